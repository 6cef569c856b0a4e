package cn.com.jalnenor.testing;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import standin.ApiServer;

/**
 * The app's start here (README): Robolectric hosts it as a phone would, with the stand-in server
 * up. Runs the launcher, lets the app go on for a few seconds, prints the front screen and saves
 * target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        // The server starts before the app so its first requests find it. finally frees the port
        // even if the start fails.
        ApiServer server = ApiServer.start("stubs/standin/seed.json");
        try {
            Phone phone = new Phone();
            phone.launch();
            // The system property start.millis sets how long the app's clock runs; the default is
            // 3000 ms.
            Activity front = phone.run(Long.getLong("start.millis", 3000));
            System.out.println("Front activity: " + front.getClass().getName());
            for (String text : phone.texts()) System.out.println("  " + text);
            // With native graphics the drawing makes real pixels in the PNG.
            phone.screenshot(new File("target/start.png"));
            System.out.println("Screenshot: target/start.png");
        } finally {
            server.stop();
        }
    }
}
