package unnamed;

public final class ServerConfig {
    public static final String apiHost = AppConfig2.apiHost;

    private ServerConfig() {
    }
}
