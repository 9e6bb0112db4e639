/*
 * Starts the test server on a data folder, launches the app against it, draws the screen the app
 * reaches into a PNG under target and prints the texts visible on it. The server stays up for the
 * whole run and is stopped in the finally block, even when launching or drawing throws. The root
 * view is measured, laid out and drawn at a fixed 1280 by 800, in that order, because drawing uses
 * the bounds that layout sets.
 */
package pl.selvario.echeckme.start;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import pl.selvario.echeckme.TestServer;

/**
 * The start command: {@code mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false}. Starts the
 * replacement server on a copy of its data folder (stubs/server/data, or -Decheckme.data=DIR) and the app from its
 * launcher, pointed at the server; saves a picture of the screen the app reaches (target/start-screen.png) and
 * prints its texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        TestServer server = TestServer.start(TestServer.copy(System.getProperty("echeckme.data", "stubs/server/data")));
        try {
            Activity shown = AppHost.launch();
            View root = shown.getWindow().getDecorView();
            // EXACTLY specs force the root to 1280 by 800 whatever its views ask for, so it
            // matches the bitmap it is drawn into.
            root.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1280, 800);
            Bitmap picture = Bitmap.createBitmap(1280, 800, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(picture));
            Path png = Paths.get("target", "start-screen.png");
            Files.createDirectories(png.getParent());
            try (OutputStream out = Files.newOutputStream(png)) {
                // PNG is lossless, so the quality argument 100 does not change the output.
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Server " + server.server.host() + ", screen " + shown.getClass().getSimpleName()
                    + ", picture " + png.toAbsolutePath());
            printTexts(root);
        } finally {
            server.stop();
        }
    }

    private static void printTexts(View view) {
        // isShown is false when this view or any ancestor is not visible, so a hidden subtree is
        // skipped whole, children included.
        if (!view.isShown()) return;
        // Empty texts are skipped, so only labels with content are printed, each indented by two
        // spaces.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
