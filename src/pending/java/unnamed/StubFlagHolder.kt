/*
 * Reading isEnabled always throws NullPointerException, so it never returns a value.
 */
package unnamed

class StubFlagHolder {
    val isEnabled: Boolean
        get() {
            throw NullPointerException()
        }
}
