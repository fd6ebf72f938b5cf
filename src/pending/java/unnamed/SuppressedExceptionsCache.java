/*
 * Maps each throwable to a shared list, creating the list on first request. Each call first drops
 * map entries whose references appear on referenceQueue. It then looks up with a key built without
 * the queue and, if none is found, stores a Vector under a key built with the queue.
 */
package unnamed;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

public final class SuppressedExceptionsCache {
	public final ConcurrentHashMap<ThrowableKey, List<Throwable>> throwableCache = new ConcurrentHashMap<>(16, 0.75f, 10);
	public final ReferenceQueue<Throwable> referenceQueue = new ReferenceQueue<>();

	public final List<Throwable> getSuppressed(Throwable out, boolean addIfAbsent) {
		for (Reference<? extends Throwable> reference = referenceQueue.poll(); reference != null; reference = referenceQueue.poll()) {
			throwableCache.remove(reference);
		}

		ThrowableKey key = new ThrowableKey(out, null);
		List<Throwable> thrown = throwableCache.get(key);
		if (thrown != null) {
			return thrown;
		}

		Vector<Throwable> thrownCopy = new Vector<>(2);
		// If another thread stored a list first, putIfAbsent returns it and that list is used, so
		// every caller for one throwable gets the same list.
		thrown = throwableCache.putIfAbsent(new ThrowableKey(out, referenceQueue), thrownCopy);

		return thrown == null ? thrownCopy : thrown;
	}
}
