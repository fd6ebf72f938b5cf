/*
 * An open class that adds nothing to StringContainsHelper.
 */
package unnamed

open class BaseEmptyTask : StringContainsHelper()
