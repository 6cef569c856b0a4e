// Stand-in for DefenseCrash's com.android.tony.defenselib.DefenseCrash: uncaught exceptions go to the installed handler instead of ending the process.
package com.android.tony.defenselib;

import android.app.Application;

import com.android.tony.defenselib.handler.IExceptionHandler;

public final class DefenseCrash {
    private DefenseCrash() {
    }

    /** Nothing to prepare here: install() does the work. */
    public static void initialize(Application app) {
    }

    /** Installs a default uncaught-exception handler that reports (thread, throwable, false, false). */
    public static void install(final IExceptionHandler handler) {
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                if (handler != null) {
                    handler.onCaughtException(thread, throwable, false, false);
                }
            }
        });
    }
}
