/*
 * Supplies executors for an ExecutorProvider: a one-thread pool whose idle thread exits after 60
 * seconds, and a one-thread scheduled pool. Both are wrapped so callers cannot reconfigure them.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ExecutorFactory implements ExecutorProvider {

    public ExecutorFactory() {
    }

    @Override
    public final ExecutorService newSingleThreadExecutor(ThreadFactory threadFactory, int i) {
        int coresc = 1;
        int threads = coresc;
        // Core and maximum sizes are both 1 and the queue is unbounded, so tasks run one at a time
        // in submission order.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(coresc, threads, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), threadFactory);
        // The core thread may also time out, so after 60 idle seconds the pool holds no thread.
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        return Executors.unconfigurableExecutorService(threadPoolExecutor);
    }

    public ExecutorFactory(ExecutorFactoryAccessor accessor) {
        this();
    }

    @Override
    public final ScheduledExecutorService newScheduledExecutor(int cores, ThreadFactory threadFactory, int threads) {
        // Always a single-thread scheduled pool, so tasks that fall due together run one after
        // another.
        return Executors.unconfigurableScheduledExecutorService(Executors.newScheduledThreadPool(1, threadFactory));
    }

}
