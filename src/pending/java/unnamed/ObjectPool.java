package unnamed;

/**
 * A pool of reusable objects.
 *
 * @param <R> the type of object that pool holds.
 */
public abstract interface ObjectPool<R> {
	
	/**
	 * Takes an object from the pool.
	 * @return the object
	 */
	public abstract R acquire();
	/**
	 * Returns an object to the pool.
	 * @param object the object to return
	 */
	public abstract boolean release(R object);

	/**
	 * Returns several objects to the pool.
	 */
	public abstract void releaseAll(R[] join, int fromIndex);
}
