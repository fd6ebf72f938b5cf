package unnamed

/**
 * The shelf's stored view-mode value as the mode it names.
 */
object ViewModeMapper {
    fun toDisplayMode(data: Int): ViewMode = ViewMode.fromTypeData(data)
}
