package unnamed;

/**
 * Which list of a top chart: the best-selling books or the new ones.
 */
public enum ChartType {
    HIT,
    NEW
}
