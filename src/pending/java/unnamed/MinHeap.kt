/*
 * Keeps HeapNode elements in an array-backed binary min-heap, where slot k has parent (k-1)/2 and
 * children 2k+1 and 2k+2, so slot 0 holds the smallest. Each node records the heap holding it
 * through setPageItem and its slot through setPage. add, swap and removeAt keep these in step, so
 * remove can delete a node directly from its slot. poll, remove and peekLocked lock on the heap
 * object, while add, removeAt and the sift helpers take no lock themselves.
 */
package unnamed

internal class MinHeap<T>
where T : HeapNode, T : Comparable<T> {

    @Volatile
    private var size = 0
    private var items: Array<T?>? = null

    val isEmpty: Boolean
        get() = size == 0

    fun peekLocked(): T? = synchronized(this) { peek() }

    fun peek(): T? = items?.get(0)

    fun poll(): T? = synchronized(this) { if (size > 0) removeAt(0) else null }

    fun remove(node: T): Boolean = synchronized(this) {
        val index = node.getCurrentItem()
        if (index == null) false else {
            val slot = node.getPage()
            check(slot >= 0)
            removeAt(slot)
            true
        }
    }

    /**
     * The last element fills the hole, then moves up if it is smaller than its new parent and down
     * otherwise. Example: removing slot 5 at size 8 moves slot 7 into slot 5, which is then
     * compared with parent slot 2.
     */
    fun removeAt(index: Int): T {
        check(size > 0)
        val arr = items!!
        size--
        if (index < size) {
            swap(index, size)
            val pIndex = (index - 1) / 2
            when {
                index <= 0 -> {
                    siftDown(index)
                }
                arr[index]!!.compareTo(arr[pIndex]!!) < 0 -> {
                    swap(index, pIndex)
                    siftUp(pIndex)
                }
                else -> {
                    siftDown(index)
                }
            }
        }
        // After the swap, the removed node sits in the old last slot. Its heap link and slot are
        // cleared to null and -1 so it can be added again.
        val result = arr[size]!!
        check(result.getCurrentItem() === this)
        result.setPageItem(null)
        result.setPage(-1)
        arr[size] = null
        return result
    }

    fun add(node: T) {
        check(node.getCurrentItem() == null)
        node.setPageItem(this)
        val elements = ensureCapacity()
        elements[size++] = node
        node.setPage(size - 1)
        siftUp(size - 1)
    }

    /**
     * Starts with 4 slots and doubles when full, so a size of 4 grows the array to 8.
     */
    fun ensureCapacity(): Array<T?> {
        var elements = items
        if (elements == null) {
            elements = arrayOfNulls<HeapNode>(4) as Array<T?>
            items = elements
        } else if (size >= elements.size) {
            items = elements.copyOf(2 * size)
            elements = items
        }
        return elements!!
    }

    fun swap(a: Int, b: Int) {
        val arr = items!!
        val other = arr[b]!!
        val tmp = arr[a]!!
        arr[a] = other
        arr[b] = tmp
        other.setPage(a)
        tmp.setPage(b)
    }

    fun siftUp(index: Int) {
        var k = index
        while (k > 0) {
            val elements = items!!
            val parent = (k - 1) / 2
            val e1 = elements[parent]
            val e2 = elements[k]!!
            if (e1!!.compareTo(e2) <= 0) break
            swap(k, parent)
            k = parent
        }
    }

    fun siftDown(index: Int) {
        var k = index
        while (true) {
            var first = 2 * k + 1
            if (first >= size) {
                return
            }
            val elements = items!!
            val half = first + 1
            if (first + 1 < size && elements[half]!!.compareTo(elements[first]!!) < 0) {
                first += 1
            }

            if (elements[k]!!.compareTo(elements[first]!!) <= 0) {
                return
            }

            swap(k, first)
            k = first
        }
    }
}
