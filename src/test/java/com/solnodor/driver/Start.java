/*
 * Runs the whole app headlessly in one long test: the main looper is advanced in 200 ms slices of
 * its own clock while real time passes for the network threads. In each slice it takes the next
 * started intent, if that intent names a class, and sets up the activity. It then walks every
 * window root, and each root not seen before is rendered with native graphics and has its visible
 * texts printed. The list of root names already saved is the only state carried across slices, and
 * it also numbers the files.
 */
package com.solnodor.driver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.solnodor.driver.base.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stub.server.StubServer;

/**
 * The start: brings up the stub server, points the app's hosts at it, creates the application from the manifest and
 * opens the launcher activity, then lets the app run on its own clock, printing each screen (and popup window) that
 * comes up and saving it as a PNG under target/screens. It asserts nothing; `mvn test` does not run it (see README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void run() throws Exception {
        // The port is 0 unless the stub.port property says otherwise; the port actually bound is
        // read back for the proxy setting below.
        StubServer server = StubServer.start(Integer.getInteger("stub.port", 0));
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        File dir = new File("target/screens");
        dir.mkdirs();
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        List<String> shown = new ArrayList<>();
        // The run length comes from start.seconds, 20 by default: -Dstart.seconds=5 stops the loop
        // after 5000 ms.
        long end = System.currentTimeMillis() + 1000L * Integer.getInteger("start.seconds", 20);
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Implicit intents carry no component and are left alone, since classOf needs a class
            // name.
            if (next != null && next.getComponent() != null) {
                Class<? extends Activity> type = AppTestBase.classOf(next);
                Robolectric.buildActivity(type, next).setup();
            }
            String[] roots = WindowManagerGlobal.getInstance().getViewRootNames();
            for (String name : roots) {
                View root = WindowManagerGlobal.getInstance().getRootView(name);
                if (root != null && root.isShown() && !shown.contains(name)) {
                    shown.add(name);
                    // Files are numbered in order of first appearance and keep only the letters,
                    // digits and dots of the root name: the third root, named a/b:1, becomes
                    // 03-a_b_1.png.
                    save(root, new File(dir, String.format("%02d-%s.png", shown.size(), name.replaceAll("[^A-Za-z0-9.]", "_"))));
                    System.out.println("screen " + shown.size() + ": " + name + "\n  texts: " + texts(root, new ArrayList<>()));
                }
            }
            Thread.sleep(50);
        }
        server.stop();
    }

    private static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    private static void save(View root, File file) throws Exception {
        // A root not yet laid out has no size, and a zero-sized bitmap cannot be created, so
        // nothing is written.
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
