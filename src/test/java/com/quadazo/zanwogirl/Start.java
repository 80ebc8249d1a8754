package com.quadazo.zanwogirl;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): the seeded stand-in server, MainActivity launched through Robolectric; prints
 * the texts in sight on the home screen once its feed is in and writes the screen to target/start.png.
 * Not a test of the normal run (surefire's patterns don't match its name).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {
	static {
		TestServer.url();
	}

	@Test
	public void start() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView feed = (ListView) activity.findViewById(R.id.shoulist);
		long end = System.currentTimeMillis() + 30000;
		while (feed.getAdapter() == null || feed.getChildCount() == 0) {
			assertTrue("the feed did not show", System.currentTimeMillis() < end);
			idle();
		}
		idle();
		View screen = activity.getWindow().getDecorView();
		Rect seen = new Rect();
		for (TextView text : textViews(screen, new ArrayList<TextView>()))
			if (text.getGlobalVisibleRect(seen))
				System.out.println(text.getText().toString().trim());
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		File png = new File("target/start.png");
		FileOutputStream out = new FileOutputStream(png);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("screen written to " + png.getAbsolutePath());
	}

	/** Runs what the main looper has due (replies, frames), letting background requests finish. */
	static void idle() throws InterruptedException {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		Thread.sleep(10);
	}

	/** The shown text views that hold text, in screen order (also those scrolled out of sight). */
	static List<TextView> textViews(View view, List<TextView> out) {
		if (!view.isShown())
			return out;
		if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0)
			out.add((TextView) view);
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				textViews(((ViewGroup) view).getChildAt(i), out);
		return out;
	}
}
