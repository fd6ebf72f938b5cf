package unnamed;

/**
 * A store category as the older store screens filter by it: its id and the name they show.
 */
public class Category {
    private final int id;
    private String name;

    public Category(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
