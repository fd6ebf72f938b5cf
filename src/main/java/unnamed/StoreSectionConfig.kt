package unnamed

/**
 * Which optional sections a store tab shows.
 */
object StoreSectionConfig {
    fun showsSeries(): Boolean = true
    fun showsGeneralSections(): Boolean = true
    fun showsPersonalSections(): Boolean = true
    fun hidesCategory(): Boolean = false
    fun hidesCategoryAction(): Boolean = false
}
