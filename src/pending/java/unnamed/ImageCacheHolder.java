/*
 * Lazily creates two shared image caches, a resource memory cache and a bitmap pool, each sized by
 * CacheSizeCalculator from the app context on first access.
 */
package unnamed;

public class ImageCacheHolder {
	
    public static ResourceMemoryCache memoryCache;
    public static BitmapPool diskCache;

    public static ResourceMemoryCache getMemoryCache() {
        // Double-checked creation: the outer check skips locking once the cache exists, and the
        // inner check stops two racing threads from both building one.
        if (memoryCache == null) {
            synchronized (ImageCacheHolder.class) {
                if (memoryCache == null) {
                    memoryCache = new LruResourceMemoryCache(new CacheSizeCalculator.Builder(App.getAppContext()).build().getMemoryCacheSize());
                    // Evicted resources are recycled, so callers must not go on using a resource
                    // after the cache drops it.
                    memoryCache.setRemovalListener((ResourceMemoryCache.RemovalListener) resource -> resource.recycle());
                }
            }
        }
        return memoryCache;
    }

    public static BitmapPool getDiskCache() {
        if (diskCache == null) {
            synchronized (ImageCacheHolder.class) {
                if (diskCache == null) {
                    diskCache = new SizedBitmapPool(new CacheSizeCalculator.Builder(App.getAppContext()).build().getBitmapPoolSize());
                }
            }
        }
        return diskCache;
    }
}
