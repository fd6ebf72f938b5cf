/*
 * Lists the names of CSS parse-tree node kinds, from whole rules such as styleRule and mediaRule
 * down to selectors, expressions and error-recovery entries.
 */
package unnamed;

public interface CssTokenNames {

    /**
     * Position is the only link from a number to a name: index 0 is void, 2 is Root, and the last,
     * 60, is invalid. Interface fields are static and final, but the array's elements can still be
     * changed.
     */
    String[] tokenNames = new String[] {"void", "errorSkipTo", "Root", "url", "function", "mathUnit", "mathProductOperator", "mathProduct", "mathSumOperator", "math", "exprTerm", "exprOperator", "expr", "charsetRule", "importRule", "namespaceRulePrefix", "namespaceRuleURL", "namespaceRule", "namespacePrefix", "elementName", "hash", "Class", "attribOperator", "attribValue", "attrib", "nth", "pseudo", "negation", "selectorCombinator", "selector", "property", "important", "styleDeclaration", "styleDeclarationList", "styleRule", "mediaModifier", "medium", "mediaFeature", "mediaExpr", "mediaQuery", "mediaList", "mediaRule", "pageSelector", "pageMarginSymbol", "pageRuleBlock", "pageRule", "fontfaceRule", "keyframesIdentifier", "singleKeyframeSelector", "keyframesSelector", "keyframesRule", "viewportRule", "supportsConditionInParens", "supportsNegation", "supportsConditionOperator", "supportsCondition", "supportsRule", "unknownRuleParameterList", "unknownRuleBody", "unknownRule", "invalid"
    };
}
