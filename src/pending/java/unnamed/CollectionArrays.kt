package unnamed

object CollectionArrays {

    @JvmField
    val EMPTY_ARRAY = arrayOfNulls<Any>(0)

    /**
     * Copies the elements of [collection] into a new array, growing it when the iterator
     * yields more elements than the reported size and trimming it when it yields fewer.
     */
    @JvmStatic
    fun collectionToArray(collection: Collection<*>): Array<Any?> {
        // The reported size is only a hint; the loop below copes with the iterator yielding more
        // or fewer elements.
        val size = collection.size
        if (size == 0) {
            return EMPTY_ARRAY
        }
        val it = collection.iterator()
        if (!it.hasNext())
            return EMPTY_ARRAY

        var i = 0
        @Suppress("UNCHECKED_CAST")
        var result = arrayOfNulls<Any>(size) as Array<Any?>
        while (true) {
            result[i++] = it.next()
            if (i >= result.size) {
                if (!it.hasNext())
                    return result
                // Grows by about half: for example i = 10 gives (30 + 1) >>> 1 = 15.
                val newSize = ((i * 3) + 1).ushr(1)
                // If the growth calculation overflows, capacity is capped at the largest array
                // size allowed.
                if (newSize <= i) {
                    if (i >= 2147483645) throw OutOfMemoryError()
                    result = result.copyOf(2147483645)
                } else {
                    result = result.copyOf(newSize)
                }
            } else if (!it.hasNext()) {
                // Trims the array to the number of elements actually read.
                return result.copyOf(i)
            }
        }
    }

    /**
     * Copies the elements of [collection] into [array] when they fit, otherwise into a new array
     * of the same component type. When [array] itself is filled, the slot after the last element
     * is set to null.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun collectionToArray(collection: Collection<*>, array: Array<Any?>?): Array<Any?> {
        // A null target array is rejected up front.
        if (array == null) throw NullPointerException()
        val size = collection.size
        if (size == 0) {
            if (array.isNotEmpty())
                // Marks the end of the data for callers that read the caller-supplied array.
                array[0] = null // terminating element
            return array
        }
        val it = collection.iterator()
        if (!it.hasNext()) {
            if (array.isNotEmpty())
                array[0] = null // terminating element
            return array
        }

        var i = 0
        // The caller's array is reused when the collection fits; otherwise a new array of the same
        // component type is created.
        var result = if (size <= array.size) array else java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
        while (true) {
            result[i++] = it.next()
            if (i >= result.size) {
                if (!it.hasNext())
                    return result
                val newSize = ((i * 3) + 1).ushr(1)
                if (newSize <= i) {
                    if (i >= 2147483645) throw OutOfMemoryError()
                    result = result.copyOf(2147483645)
                } else {
                    result = result.copyOf(newSize)
                }
            } else if (!it.hasNext()) {
                if (result === array) {
                    // When the caller's array has room to spare, a null after the last element
                    // marks the end of the data.
                    result[i] = null
                    return result
                }
                return result.copyOf(i)
            }
        }
    }
}
