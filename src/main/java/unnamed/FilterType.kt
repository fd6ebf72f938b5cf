/*
 * Defines the two filter kinds, each paired with its string value.
 */
package unnamed

enum class FilterType(val type:String){
    CATEGORY("category"),
    TAG("tag")
}
