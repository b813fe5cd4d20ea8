package model;

/** One saved account of the account store: its name, state and encrypted login. */
public final class AdResult {
    public String id;
    public String name;
    public String value;
    public String encryptedUsername;
    public String encryptedPassword;
    public String encryptedUrl;
}
