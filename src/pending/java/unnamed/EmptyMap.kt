/*
 * Singleton read-only map with no entries. Every query answers as an empty map would, and it
 * equals any other empty Map.
 */
package unnamed

import java.io.Serializable

/**
 * An empty read-only map without any entries.
 */
public object EmptyMap : Map<Any?, Nothing>, Serializable {
    private const val serialVersionUID: Long = 8246714829545688274

    /**
     * Deserialization returns the singleton instead of a new instance, so only one instance ever
     * exists.
     */
    private fun readResolve(): Any = EmptyMap

    override val size: Int get() = 0
    override fun isEmpty(): Boolean = true
    override fun containsKey(key: Any?): Boolean = false
    override fun containsValue(value: Nothing): Boolean = false
    override fun get(key: Any?): Nothing? = null

    override val entries: Set<Map.Entry<Any?, Nothing>> get() = emptySet()
    override val keys: Set<Any?> get() = emptySet()
    override val values: Collection<Nothing> get() = emptyList()

    /**
     * Follows the Map contract: any empty map is equal, and hashCode 0 matches the sum over no
     * entries.
     */
    override fun equals(other: Any?): Boolean = other is Map<*, *> && other.isEmpty()
    override fun hashCode(): Int = 0
    override fun toString(): String = "{}"
}
