/*
 * Holds two NewInstanceSchema singletons created when the class loads: a lite one built directly,
 * and a full one loaded by reflection from com.google.protobuf.NewInstanceSchemaFull. If that
 * class can't be found or built, loadFullSchema catches the exception and returns null, so
 * getFullSchema then returns null.
 */
package unnamed;

public final class SchemaRegistry2 {

    public static final NewInstanceSchema fullSchema = loadFullSchema();
    public static final NewInstanceSchema liteSchema = new LiteSchemaImpl();

    public static NewInstanceSchema getFullSchema() {
        return fullSchema;
    }

    public static NewInstanceSchema getLiteSchema() {
        return liteSchema;
    }

    public static NewInstanceSchema loadFullSchema() {
        try {
            Class<?> fullSchemaImpl = Class.forName("com.google.protobuf.NewInstanceSchemaFull");
            return (NewInstanceSchema) fullSchemaImpl.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            return null;
        }
    }
}
