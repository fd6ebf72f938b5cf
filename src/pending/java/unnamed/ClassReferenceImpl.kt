/*
 * Class reference wrapping a Java class when reflection is unavailable: reading its annotations
 * throws, while equality, hashing and text work without reflection.
 */
package unnamed

import java.lang.annotation.Annotation

/**
 * Class reference for the case when Kotlin reflection is not available.
 */
class ClassReferenceImpl(
    override val jClass: Class<*>
) : TypedMarker<Any>,
    TargetClassProvider {
    fun throwNotAvailable(): Nothing = throw ReflectionUnavailableError()

    override val annotations: List<Annotation>
        get() = throwNotAvailable()

    /**
     * Two references are equal when JvmClassMapping gives the same object type for both.
     */
    override fun equals(other: Any?): Boolean =
        other is ClassReferenceImpl && JvmClassMapping.getJavaObjectType(this) == JvmClassMapping.getJavaObjectType(other)

    /**
     * Uses the same value as equals so the two stay consistent.
     */
    override fun hashCode(): Int =
        JvmClassMapping.getJavaObjectType(this).hashCode()

    override fun toString(): String =
        "$jClass (Kotlin reflection is not available)"
}
