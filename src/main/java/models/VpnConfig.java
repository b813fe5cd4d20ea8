package models;

/**
 * A stored OpenVPN profile (data.MessageDialog kind 0): a server of the downloaded server list or
 * a profile the user added. configUrl is the profile's config: the address to download it from,
 * or the config text itself for an added profile.
 */
public final class VpnConfig {
    public String id;
    public String name;
    public String server;
    public String authType;
    public String username;
    public String password;
    public String configUrl;
}
