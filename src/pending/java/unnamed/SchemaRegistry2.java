package unnamed;

public final class SchemaRegistry2 {

    public static final Transformer4 fullSchema = loadFullSchema();
    public static final Transformer4 liteSchema = new LiteSchemaImpl();

    public static Transformer4 getFullSchema() {
        return fullSchema;
    }

    public static Transformer4 getLiteSchema() {
        return liteSchema;
    }

    public static Transformer4 loadFullSchema() {
        try {
            Class<?> fullSchemaImpl = Class.forName("com.google.protobuf.NewInstanceSchemaFull");
            return (Transformer4) fullSchemaImpl.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            return null;
        }
    }
}
