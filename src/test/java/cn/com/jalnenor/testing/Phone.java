package cn.com.jalnenor.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * Plays the phone around the app under Robolectric: starts the activities the app asks for, keeps
 * them on a back stack, drops the ones that finish, and lets the main looper and the clock run.
 */
public final class Phone {
    /**
     * The head of the deque is the front screen: push and peek both work on the head.
     */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /** Intents the app started that no activity of its own answers (browser, settings pages...). */
    public final List<Intent> outside = new ArrayList<>();

    /** Starts the manifest's launcher activity, as the home screen does. */
    public Activity launch() {
        // setPackage keeps the lookup to this app's own launcher.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        // resolveActivity gives null when the manifest has no launcher, and then this throws.
        return start(main.setClassName(info.activityInfo.packageName, info.activityInfo.name));
    }

    @SuppressWarnings("unchecked")
    public Activity start(Intent intent) {
        Class<? extends Activity> cls;
        try {
            // Only explicit intents come here; one with no component throws a
            // NullPointerException.
            cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        ActivityController<? extends Activity> top = stack.peek();
        // The old front is paused and stopped before the new one is set up, as on a phone. A
        // finishing front is left for follow to destroy.
        if (top != null && !top.get().isFinishing()) top.pause().stop();
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
        stack.push(c);
        c.setup();
        return c.get();
    }

    /** Lets the app run for the given time of its clock, following what it starts and finishes. */
    public Activity run(long millis) {
        // Steps of 50 ms, rounded up: 300 gives 6 steps, and 120 runs 150 ms. Started and finished
        // screens are followed after each step.
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // The real sleep gives background threads time to post their results between clock
            // steps.
            sleep(5);
            follow();
        }
        // Runs the tasks that are due now, without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
        follow();
        return front();
    }

    /** Waits, in real time, until the condition holds while the app runs (network calls on IO threads). */
    public boolean await(java.util.function.BooleanSupplier condition, long timeoutMillis) {
        // The timeout is wall-clock time. Each round also moves the app's clock at least 100 ms.
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            run(100);
            if (condition.getAsBoolean()) return true;
            sleep(20);
        }
        return false;
    }

    private void follow() {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            // Intents with no component, or aimed at another package, are recorded in outside
            // rather than started.
            if (next.getComponent() == null
                    || !next.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                outside.add(next);
            } else {
                start(next);
            }
        }
        boolean removed = false;
        // Iterates over a copy, because removing from the deque while iterating it would throw.
        for (ActivityController<? extends Activity> c : new ArrayList<>(stack)) {
            if (c.get().isFinishing() || c.get().isDestroyed()) {
                stack.remove(c);
                // A screen that finished but was not destroyed is driven through the rest of its
                // lifecycle.
                if (!c.get().isDestroyed()) c.pause().stop().destroy();
                removed = true;
            }
        }
        ActivityController<? extends Activity> top = stack.peek();
        // The new top was stopped, so it is restarted, and only when something above it was
        // removed.
        if (removed && top != null && !top.get().isFinishing()) top.restart().resume();
    }

    public Activity front() {
        ActivityController<? extends Activity> top = stack.peek();
        return top == null ? null : top.get();
    }

    /** The texts a person sees on the front screen, popups included. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        Activity a = front();
        if (a != null) collect(a.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // A hidden view hides its whole subtree, so its children are skipped too.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) out.add(t.toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    /** Draws the front window into a PNG file. */
    public void screenshot(File file) throws IOException {
        View root = front().getWindow().getDecorView();
        // Before layout the size is 0, so it falls back to 1080 by 1920.
        int w = root.getWidth() > 0 ? root.getWidth() : 1080, h = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The result of mkdirs is ignored; opening the stream throws if the folder is still
        // missing.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Sets the interrupt flag again so callers can still see it.
            Thread.currentThread().interrupt();
        }
    }
}
