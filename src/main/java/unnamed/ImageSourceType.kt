/*
 * Lists the two sources an image can come from, each with an integer code.
 */
package unnamed

enum class ImageSourceType(val type : Int)
{
    OPEN_CAMERA(0),
    OPEN_GALLARY(1)
}
