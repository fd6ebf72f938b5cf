package unnamed;

/**
 * The comment formatter's names for the span renderer's style sheet and style.
 */
public final class CssStyles {

    public static class StyleSheet extends SpanResult.StyleSheet {
    }

    public static class Style extends SpanResult.Style {
    }
}
