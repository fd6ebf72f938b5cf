/*
 * Represents a major.minor.patch version packed into one Int, which alone drives equality, hashing
 * and ordering.
 */
package unnamed

class Version2(val major: Int, val minor: Int, val patch: Int) : Comparable<Version2> {

    private val code: Int

    init {
        this.code = encode(major, minor, patch)
    }

    private fun encode(major: Int, minor: Int, point: Int): Int {
        // Each part must fit in 8 bits, 0 to 255, or construction throws IllegalArgumentException.
        if (major < 0 || 0xff < major || minor < 0 || 0xff < minor || point < 0 || 0xff < point) {
            throw IllegalArgumentException("Version components are out of range: $major.$minor.$point")
        }

        // Example: 1.3.61 packs to 65536 + 768 + 61 = 66365.
        return major.shl(16) + minor.shl(8) + point
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return (other as? Version2)?.code == code
    }

    override fun hashCode(): Int {
        return code
    }

    override fun toString(): String {
        return "$major.$minor.$patch"
    }

    override fun compareTo(other: Version2): Int {
        // Codes stay below 2^24, so this subtraction cannot overflow and its sign gives the order.
        return code - other.code
    }

    companion object {

        val LATEST = Version2(1, 3, 61)
    }
}
