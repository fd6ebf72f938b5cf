package unnamed

sealed class UiState {
    object Loading : UiState()
    object Idle : UiState()
    /**
     * code is a constructor parameter only and is not kept, so only description can be read later.
     */
    class Error(code: Int, val description: String) : UiState()
}
