package com.milarix.prj.ciic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;

import com.milarix.prj.ciic.stub.StubServer;

import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Base of the app's tests: the stub server runs for each test, and the helpers walk the app's
 * screens as a user does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StubTestBase {
	protected StubServer server;

	@Before
	public void startServer() throws Exception {
		server = StubServer.start(0);
	}

	@After
	public void stopServer() throws Exception {
		// the loads still running finish in this test, not in the next one's setup
		ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		for (int i = 0; i < 200 && tasks.getActiveCount() > 0; i++) {
			Thread.sleep(50);
		}
		shadowOf(Looper.getMainLooper()).idle();
		server.stop();
	}

	/** Runs the main looper, and lets background loads finish, until the condition holds (10 s at most). */
	protected static void waitFor(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			Thread.sleep(50);
		}
		fail("timed out waiting");
	}

	/** Lets background loads run for a while (for a check that something did not happen). */
	protected static void settle() throws Exception {
		for (int i = 0; i < 10; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
	}

	/**
	 * Runs the action with each AsyncTask's background part run at once and its onPostExecute
	 * left on the main looper, then lays the list out at a new height without measuring it, as a
	 * parent does that resizes it from a cached measure.
	 */
	protected static void layoutBeforePostExecute(View list, Runnable action) {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		try {
			action.run();
		} finally {
			ShadowPausedAsyncTask.overrideExecutor(null);
		}
		list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom() - 1);
	}

	/** The intent the activity started last, which must be for the class. */
	protected static Intent started(Activity from, Class<? extends Activity> expected) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing was started", intent);
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** Starts the activity the intent names, as the system would. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T open(Intent intent) throws Exception {
		Class<T> c = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(c, intent).setup().get();
	}

	/** Follows the activity's last start: checks its class, and opens it. */
	protected static <T extends Activity> T follow(Activity from, Class<T> expected) throws Exception {
		return open(started(from, expected));
	}

	/** Taps the row or cell at the position of a list or grid. */
	protected static void tap(AdapterView<?> list, int position) {
		View row = list.getAdapter().getView(position, null, list);
		list.performItemClick(row, position, list.getAdapter().getItemId(position));
	}
}
