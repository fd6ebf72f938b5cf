/*
 * Exposes AppConfig's API host as a constant; the private constructor blocks instances.
 */
package unnamed;

public final class ServerConfig {
    public static final String apiHost = AppConfig.apiHost;

    private ServerConfig() {
    }
}
