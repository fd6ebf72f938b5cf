/*
 * Serializable holder of three values with structural equality. equals compares each field in
 * turn, and hashCode combines the three field hashes with the multiplier 31, counting null as 0.
 */
package unnamed

import java.io.Serializable

class Triple3<A, B, C>(
    val first: A,
    val second: B,
    val third: C
) : Serializable {

  override fun toString() = "($first, $second, $third)"

  override fun equals(other: Any?): Boolean {
    return this === other || (
        other is Triple3<*, *, *>
            && first == other.first
            && second == other.second
            && third == other.third
    )
  }

  override fun hashCode(): Int {
    var result = first?.hashCode() ?: 0
    result = 31 * result + (second?.hashCode() ?: 0)
    result = 31 * result + (third?.hashCode() ?: 0)
    return result
  }
}
