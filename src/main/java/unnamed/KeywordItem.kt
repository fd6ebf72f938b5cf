package unnamed

data class KeywordItem(
    val text: String, val isLocal: Boolean, val searchKeyword: String
) {
    /**
     * Prints the name SearchSuggestion rather than the class name.
     */
    override fun toString() = "SearchSuggestion(text=$text, isLocal=$isLocal, searchKeyword=$searchKeyword)"
}
