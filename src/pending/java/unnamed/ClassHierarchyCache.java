/*
 * Caches, per class name, the list of a class and all its superclasses and interfaces, held as
 * weak references. getHierarchy reads the shared map under the read lock. On a miss it takes the
 * write lock and checks again before building, so two threads missing together store one entry.
 * The map is a BoundedMap created with a size of 1000.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class ClassHierarchyCache {
    public static final ReadWriteLock lock;
    public static final Map<String, Hierarchy> cache;

    static {
        LogFactory.getLog(ClassHierarchyCache.class);
        lock = new ReentrantReadWriteLock();
        cache = new BoundedMap<>(1000);
        new ClassHierarchyCache();
    }

    public static Iterable<WeakReference<Class<?>>> iterateHierarchy(Class<?> clazz) {
        return getHierarchy(clazz);
    }

    public static Hierarchy getHierarchy(Class<?> clazz) {
        Checks.notNull(clazz, "Class");
        // Keyed by name, so same-named classes from different class loaders share one cached
        // entry.
        String clazzName = clazz.getName();
        lock.readLock().lock();

        Hierarchy hierarchy;
        try {
            hierarchy = cache.get(clazzName);
        } finally {
            lock.readLock().unlock();
        }

        if (hierarchy == null) {
            lock.writeLock().lock();

            try {
                // Checked again because another thread may have stored the entry between releasing
                // the read lock and taking the write lock.
                hierarchy = cache.get(clazzName);
                if (hierarchy == null) {
                    hierarchy = new Hierarchy(clazz);
                    cache.put(clazzName, hierarchy);
                }
            } finally {
                lock.writeLock().unlock();
            }
        }

        return hierarchy;
    }

    public static final class Hierarchy implements Iterable<WeakReference<Class<?>>> {
        public final List<WeakReference<Class<?>>> classes = new ArrayList<>();

        public Hierarchy(Class<?> clazz) {
            Checks.notNull(clazz, "Class");
            Set<Class<?>> set = new LinkedHashSet<>();
            List<Class<?>> queue = new ArrayList<>();
            queue.add(clazz);

            // Depth-first walk: the superclass is visited before the interfaces
            while(!queue.isEmpty()) {
                Class<?> c = queue.remove(0);
                // The LinkedHashSet keeps first-visit order; an interface reached by two paths is
                // walked again but stored once.
                set.add(c);
                Class<?>[] interfaces = c.getInterfaces();
                for (Class<?> i : interfaces) {
                    // Each type is pushed to the front, so for C extends B implements I1, I2 the
                    // queue becomes [B, I2, I1], and interfaces come out in reverse declaration
                    // order.
                    queue.add(0, i);
                }

                if (c.getSuperclass() != null) {
                    queue.add(0, c.getSuperclass());
                }
            }

            for (Class<?> c : set) {
                // Weak references let the cache avoid keeping classes reachable; get() returns
                // null once a class has been collected.
                this.classes.add(new WeakReference<>(c));
            }

        }

        @Override
        public String toString() {
            ToStringBuilder builder = new ToStringBuilder(this);
            builder.append("list", this.classes);
            return builder.toString();
        }

        @Override
        public ReadOnlyIterator<WeakReference<Class<?>>> iterator() {
            return IteratorWrapper.from(this.classes);
        }
    }
}
