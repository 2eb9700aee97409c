package com.milarix.prj.ciic.stub;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

/**
 * The host's part of the start: runs the stub server, boots the activity named by -Dciic.activity
 * (default CIICActivity) under Robolectric, saves target/screen.png and prints the screen's texts.
 */
public class Start {
	public static void main(String[] args) throws Exception {
		StubServer server = StubServer.start(0);
		Result result = JUnitCore.runClasses(Screen.class);
		for (Failure f : result.getFailures()) {
			System.out.println(f.getTrace());
		}
		server.stop();
		// the host's threads outlive the screen: end the run here
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@RunWith(RobolectricTestRunner.class)
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public static class Screen {
		@Test
		public void show() throws Exception {
			String name = System.getProperty("ciic.activity", "com.milarix.prj.ciic.CIICActivity");
			@SuppressWarnings("unchecked")
			Activity activity = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(name)).setup().get();
			// the screen's own loads run on background threads: let them finish
			for (int i = 0; i < 30; i++) {
				Thread.sleep(100);
				Shadows.shadowOf(Looper.getMainLooper()).idle();
			}
			View root = activity.getWindow().getDecorView();
			root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
			root.layout(0, 0, 480, 800);
			Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
			new File("target").mkdirs();
			FileOutputStream out = new FileOutputStream("target/screen.png");
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			System.out.println(activity.getClass().getName() + " (target/screen.png)");
			print(root);
		}

		private static void print(View v) {
			if (v.getVisibility() != View.VISIBLE) {
				return;
			}
			if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
				System.out.println(((TextView) v).getText());
			}
			if (v instanceof ViewGroup) {
				for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
					print(((ViewGroup) v).getChildAt(i));
				}
			}
		}
	}
}
