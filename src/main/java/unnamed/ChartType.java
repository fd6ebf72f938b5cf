package unnamed;

/**
 * Which top chart a category row shows.
 */
public enum ChartType {
    HIT, NEW
}
