// Stand-in for DefenseCrash's com.android.tony.defenselib.handler.IExceptionHandler.
package com.android.tony.defenselib.handler;

public interface IExceptionHandler {
    void onCaughtException(Thread thread, Throwable throwable, boolean isSafeMode, boolean isCrashInChoreographer);
}
