package app.ui;

/**
 * Marks a constructor overload of BackupTask: a null of this type starts a backup that the
 * activity does not keep. It carries nothing.
 */
public final class BackupTaskOption {
    private BackupTaskOption() {
    }
}
