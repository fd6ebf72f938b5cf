package unnamed

/**
 * A text value together with its start and end offsets; value can be reassigned while the offsets
 * cannot.
 */
interface PageState2 {

    var value: String

    val start: Int

    val end: Int

}
