package net.cyvarel.player.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start under Robolectric, its host here (README: "Start the app"). It starts the
 * stand-in server, launches SplashActivity as the launcher would, follows the screens that the app
 * opens by itself, prints the screen it reaches and saves it as target/screen.png.
 * Not part of the test suite: surefire runs it only when named with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		TestSupport.useStandInServer();
		System.out.println("Stand-in server: " + System.getProperty("selsavia.api.url"));
		Activity current = Robolectric.buildActivity(SplashActivity.class).setup().get();
		while (true) {
			final Activity shown = current;
			final Intent[] next = new Intent[1];
			try {
				TestSupport.waitUntil(() -> (next[0] = shadowOf(shown).getNextStartedActivity()) != null);
			} catch (AssertionError settled) {
				break;
			}
			Class<? extends Activity> screen = Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class);
			current = Robolectric.buildActivity(screen, next[0]).setup().get();
		}
		System.out.println("Screen reached: " + current.getClass().getSimpleName());
		View root = current.getWindow().getDecorView();
		printTexts(root);
		File png = new File("target/screen.png");
		Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (OutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen saved: " + png.getAbsolutePath());
	}

	private static void printTexts(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  [" + ((TextView) view).getText() + "]");
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
