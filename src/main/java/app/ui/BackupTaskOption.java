package app.ui;

// shared-file placeholder (issue 12 fills it)
public final class BackupTaskOption {
}
