// Stand-in for JPush's cn.jpush.android.api.JPushInterface: no push server; registers locally and lets tests deliver messages.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.List;
import java.util.UUID;

import cn.jpush.android.service.JPushMessageService;

public class JPushInterface {
    private static final String TAG = "JPushInterface";
    /** Intent action the app's JPushMessageService subclass declares in the manifest. */
    public static final String ACTION_SERVICE_MESSAGE = "cn.jpush.android.intent.SERVICE_MESSAGE";
    private static final String PREFS = "cn.jpush.android.preferences";
    private static final String KEY_REGISTRATION_ID = "registration_id";

    /**
     * Empty in this stub, unlike JPush, where this switches the SDK's debug logging.
     */
    public static void setDebugMode(boolean debug) {
    }

    /**
     * Finds the app's JPushMessageService subclass in the manifest and, on the main looper, calls
     * its onRegister with this install's registration id (generated once, then kept in
     * SharedPreferences).
     */
    public static void init(Context context) {
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        final String registrationId = getRegistrationID(app);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                JPushMessageService s = messageService(app);
                if (s != null) {
                    s.onRegister(app, registrationId);
                }
            }
        });
    }

    public static String getRegistrationID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_REGISTRATION_ID, null);
        if (id == null) {
            // Made locally instead of by a push server: the first 19 of the UUID's 32 hex digits.
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            prefs.edit().putString(KEY_REGISTRATION_ID, id).commit();
        }
        return id;
    }

    /**
     * Stand-in test entry point: delivers a custom message to the app's JPushMessageService
     * (onMessage). Runs at once on the main thread, otherwise it is posted to the main looper.
     */
    public static void deliverMessage(final Context context, final CustomMessage message) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                JPushMessageService s = messageService(context);
                if (s != null) s.onMessage(context, message);
            }
        });
    }

    /**
     * Stand-in test entry point: tells the app's JPushMessageService that the user opened a
     * notification (onNotifyMessageOpened). Runs at once on the main thread, otherwise it is
     * posted to the main looper.
     */
    public static void deliverNotificationOpened(final Context context, final NotificationMessage message) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                JPushMessageService s = messageService(context);
                if (s != null) s.onNotifyMessageOpened(context, message);
            }
        });
    }

    private static void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }

    /** A new instance of the first manifest service that extends JPushMessageService, or null. */
    private static JPushMessageService messageService(Context context) {
        String name = findServiceClass(context);
        if (name == null) {
            Log.w(TAG, "no JPushMessageService subclass declared in the manifest");
            return null;
        }
        try {
            Class<?> cls = Class.forName(name, true, context.getClassLoader());
            return (JPushMessageService) cls.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | ClassCastException e) {
            Log.w(TAG, "cannot create " + name, e);
            return null;
        }
    }

    private static String findServiceClass(Context context) {
        PackageManager pm = context.getPackageManager();
        String pkg = context.getPackageName();
        List<ResolveInfo> found = pm.queryIntentServices(new Intent(ACTION_SERVICE_MESSAGE).setPackage(pkg), 0);
        for (ResolveInfo info : found) {
            if (info.serviceInfo != null && isMessageService(context, info.serviceInfo.name)) {
                return info.serviceInfo.name;
            }
        }
        return null;
    }

    private static boolean isMessageService(Context context, String name) {
        try {
            return JPushMessageService.class.isAssignableFrom(Class.forName(name, false, context.getClassLoader()));
        } catch (ClassNotFoundException | LinkageError e) {
            return false;
        }
    }
}
