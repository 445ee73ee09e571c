package kna.smart.application;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.Settings;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The program's start, run by the README's start command (not part of the test run): MainActivity
 * under Robolectric, its first screen's texts printed and its picture saved to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // A device has an id; Robolectric's has none until one is set.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5a1e00d1ce000001");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first screen is the home: its news, announcements, banners and ads arrive from the stand-in.
        Screens.until(() -> ((android.support.v7.widget.RecyclerView) activity.findViewById(R.id.recy_home_press)).getAdapter() != null);
        // Then the banner slider's first picture (the slider fetches it from the stand-in in the background).
        Screens.until(() -> {
            android.widget.ImageView banner = activity.findViewById(com.daimajia.slider.library.R.id.daimajia_slider_image);
            return banner != null && banner.getDrawable() != null;
        });
        View root = activity.getWindow().getDecorView();
        System.out.println("First screen:");
        for (String text : Screens.texts(root)) {
            System.out.println("  " + text);
        }
        // Sized from the laid-out decor view: 360x640 dp at xhdpi (2 px per dp) gives 720x1280 px.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // This first draw starts Glide's fade-ins; the picture saved is the second draw, made
        // after the clock moves on.
        root.draw(new Canvas(bitmap));
        // The pictures fade in on the main looper's clock (Glide's from their first drawing on), and the slider ends a turn.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2000));
        root.draw(new Canvas(bitmap));
        // The path is relative to the directory the run starts in.
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so Android ignores the quality argument.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getAbsolutePath());
    }
}
