package unnamed;

import java.util.List;

/**
 * A category row of a top chart: the hit books or the new ones.
 */
public class TopChartCategory extends CategoryRow {
    private final ChartType chartType;

    public TopChartCategory(int categoryId, String categoryName, List<Book> books, ChartType chartType) {
        super(categoryId, categoryName, books);
        this.chartType = chartType;
    }

    public ChartType getChartType() {
        return chartType;
    }
}
