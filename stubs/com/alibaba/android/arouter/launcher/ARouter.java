// Stand-in for ARouter's com.alibaba.android.arouter.launcher.ARouter: routes come from the @Route paths of the manifest's activities, read from their class files.
package com.alibaba.android.arouter.launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ARouter {
    private static final String TAG = "ARouter::";
    private static final String ROUTE_DESCRIPTOR = "Lcom/alibaba/android/arouter/facade/annotation/Route;";

    private static final ARouter INSTANCE = new ARouter();
    private static volatile boolean initialized;

    /** path -> activity class name */
    private final Map<String, String> routes = new ConcurrentHashMap<>();
    private volatile Application application;
    private volatile WeakReference<Activity> resumedActivity = new WeakReference<>(null);
    private final Application.ActivityLifecycleCallbacks tracker = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityResumed(Activity activity) {
            resumedActivity = new WeakReference<>(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (resumedActivity.get() == activity) resumedActivity = new WeakReference<>(null);
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    private ARouter() {
    }

    /**
     * Reads the app's activities from the PackageManager and maps each @Route(path) to its
     * activity. @Route has CLASS retention, so the path is read from the class file. Also starts
     * tracking the resumed activity.
     */
    public static void init(Application application) {
        INSTANCE.load(application);
        initialized = true;
    }

    /**
     * This stub throws IllegalStateException here, where ARouter throws its own InitException.
     */
    public static ARouter getInstance() {
        if (!initialized) {
            throw new IllegalStateException("ARouter::Init::Invoke init(context) first!");
        }
        return INSTANCE;
    }

    public Postcard build(String path) {
        return new Postcard(path);
    }

    /**
     * Starts the routed activity with the postcard's extras: from the resumed activity if there
     * is one, else from the application with FLAG_ACTIVITY_NEW_TASK; on the main thread. An
     * unknown path is logged. Returns null either way.
     */
    public Object navigation(Postcard postcard) {
        String className = postcard.getPath() == null ? null : routes.get(postcard.getPath());
        if (className == null) {
            Log.w(TAG, "There is no route match the path [" + postcard.getPath() + "]");
            return null;
        }
        Activity activity = resumedActivity.get();
        final Context context = activity != null && !activity.isFinishing() ? activity : application;
        final Intent intent = new Intent().setClassName(context, className);
        intent.putExtras(postcard.getExtras());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            context.startActivity(intent);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    context.startActivity(intent);
                }
            });
        }
        return null;
    }

    private synchronized void load(Application app) {
        if (application != null) {
            application.unregisterActivityLifecycleCallbacks(tracker);
        }
        application = app;
        resumedActivity = new WeakReference<>(null);
        app.registerActivityLifecycleCallbacks(tracker);
        routes.clear();
        ActivityInfo[] activities = null;
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES);
            activities = info.activities;
        } catch (PackageManager.NameNotFoundException e) {
            Log.w(TAG, "package not found: " + app.getPackageName());
        }
        if (activities == null) return;
        ClassLoader loader = app.getClassLoader();
        for (ActivityInfo activity : activities) {
            String path = routePath(loader, activity.name);
            if (path != null && !path.isEmpty()) {
                routes.put(path, activity.name);
            }
        }
    }

    /** The path of the class's @Route annotation, or null. */
    private static String routePath(ClassLoader loader, String className) {
        try (InputStream in = loader.getResourceAsStream(className.replace('.', '/') + ".class")) {
            if (in == null) return null;
            return readRoutePath(new DataInputStream(in));
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "cannot read " + className, e);
            return null;
        }
    }

    // Class-file reading (JVMS chapter 4): constant pool, skip fields and methods, then look at
    // the class's Runtime(In)VisibleAnnotations attributes.
    private static String readRoutePath(DataInputStream in) throws IOException {
        if (in.readInt() != 0xCAFEBABE) return null;
        in.readUnsignedShort();
        in.readUnsignedShort();
        int count = in.readUnsignedShort();
        String[] utf8 = new String[count];
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            switch (tag) {
                case 1: utf8[i] = in.readUTF(); break;
                case 3: case 4: in.skipBytes(4); break;
                case 5: case 6: in.skipBytes(8); i++; break;
                case 7: case 8: case 16: case 19: case 20: in.skipBytes(2); break;
                case 9: case 10: case 11: case 12: case 17: case 18: in.skipBytes(4); break;
                case 15: in.skipBytes(3); break;
                default: throw new IOException("bad constant pool tag " + tag);
            }
        }
        in.skipBytes(6);
        in.skipBytes(2 * in.readUnsignedShort());
        for (int member = 0; member < 2; member++) {
            int members = in.readUnsignedShort();
            for (int m = 0; m < members; m++) {
                in.skipBytes(6);
                skipAttributes(in);
            }
        }
        int attributes = in.readUnsignedShort();
        for (int a = 0; a < attributes; a++) {
            String name = utf8[in.readUnsignedShort()];
            int length = in.readInt();
            if ("RuntimeInvisibleAnnotations".equals(name) || "RuntimeVisibleAnnotations".equals(name)) {
                int annotations = in.readUnsignedShort();
                for (int n = 0; n < annotations; n++) {
                    String path = readAnnotation(in, utf8);
                    if (path != null) return path;
                }
            } else {
                in.skipBytes(length);
            }
        }
        return null;
    }

    private static void skipAttributes(DataInputStream in) throws IOException {
        int count = in.readUnsignedShort();
        for (int i = 0; i < count; i++) {
            in.skipBytes(2);
            in.skipBytes(in.readInt());
        }
    }

    /** Reads one annotation; returns its "path" if it is @Route, else null. */
    private static String readAnnotation(DataInputStream in, String[] utf8) throws IOException {
        boolean route = ROUTE_DESCRIPTOR.equals(utf8[in.readUnsignedShort()]);
        String path = null;
        int pairs = in.readUnsignedShort();
        for (int p = 0; p < pairs; p++) {
            String element = utf8[in.readUnsignedShort()];
            String value = readElementValue(in, utf8);
            if (route && "path".equals(element)) path = value;
        }
        return route ? path : null;
    }

    /** Reads one element value; returns it when it is a string constant. */
    private static String readElementValue(DataInputStream in, String[] utf8) throws IOException {
        int tag = in.readUnsignedByte();
        switch (tag) {
            case 's':
                return utf8[in.readUnsignedShort()];
            case 'B': case 'C': case 'D': case 'F': case 'I': case 'J': case 'S': case 'Z': case 'c':
                in.skipBytes(2);
                return null;
            case 'e':
                in.skipBytes(4);
                return null;
            case '@':
                readAnnotation(in, utf8);
                return null;
            case '[':
                int n = in.readUnsignedShort();
                for (int i = 0; i < n; i++) readElementValue(in, utf8);
                return null;
            default:
                throw new IOException("bad element value tag " + (char) tag);
        }
    }
}
