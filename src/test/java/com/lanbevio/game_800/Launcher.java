package com.lanbevio.game_800;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * Starts the program under Robolectric, the device stand-in, and does the host's part: it starts
 * the manifest's launcher activity, replays the steps of -Dsteps, starts each activity that the
 * front one starts, returns to the one below when the front one finishes, draws the screen every
 * 50 ms, prints each dialog's text and saves a screenshot after each step as
 * target/screen-NN.png. Steps, split by spaces: tap:X,Y (screen pixels), hold:X,Y,MS, back,
 * yes, no (a dialog's positive or negative button), wait:MS.
 *
 * The tests use the same host through its static methods.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher
{
	static Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
	static Dialog shownDialog;

	/** Thrown in place of the JVM's exit when the app ends its process. */
	public static class Exit extends SecurityException
	{
	}

	/** Ends the app, not the JVM, where the app calls System.exit. */
	public static void trapExit()
	{
		System.setSecurityManager(new SecurityManager()
		{
			@Override
			public void checkPermission(java.security.Permission perm)
			{
			}

			@Override
			public void checkExit(int status)
			{
				throw new Exit();
			}
		});
	}

	@Test
	public void start() throws Exception
	{
		trapExit();
		try
		{
			replay();
		}
		finally
		{
			System.setSecurityManager(null);
		}
	}

	void replay() throws Exception
	{
		launch();
		screenshot(0);
		String[] steps = System.getProperty("steps", "").trim().split("\\s+");
		int n = 0;
		for (String step : steps)
		{
			if (step.isEmpty())
				continue;
			System.out.println("step " + (++n) + ": " + step);
			String[] a = step.split("[:,]");
			switch (a[0])
			{
			case "tap":
				tap(Integer.parseInt(a[1]), Integer.parseInt(a[2]));
				break;
			case "hold":
				press(Integer.parseInt(a[1]), Integer.parseInt(a[2]));
				frames(Integer.parseInt(a[3]));
				release(Integer.parseInt(a[1]), Integer.parseInt(a[2]));
				break;
			case "back":
				try
				{
					back();
				}
				catch (Exit e)
				{
					System.out.println("the app has ended its process");
					return;
				}
				break;
			case "yes":
				dialogButton(AlertDialog.BUTTON_POSITIVE);
				break;
			case "no":
				dialogButton(AlertDialog.BUTTON_NEGATIVE);
				break;
			case "wait":
				frames(Integer.parseInt(a[1]));
				break;
			default:
				System.out.println("unknown step " + step);
			}
			frames(100);
			System.out.println("front: " + (front() == null ? "none (the app has ended)" : front().getClass().getSimpleName()));
			screenshot(n);
		}
	}

	/** Starts the activity that the manifest names MAIN/LAUNCHER. */
	public static Activity launch()
	{
		stack.clear();
		shownDialog = null;
		String pkg = RuntimeEnvironment.getApplication().getPackageName();
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
		start(intent);
		settle();
		return front();
	}

	static void start(Intent intent)
	{
		try
		{
			Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			if (!stack.isEmpty())
				stack.peek().pause().stop();
			stack.push(Robolectric.buildActivity(cls, intent).setup());
		}
		catch (ClassNotFoundException e)
		{
			throw new IllegalStateException(e);
		}
	}

	public static Activity front()
	{
		return stack.isEmpty() ? null : stack.peek().get();
	}

	/** Runs the main thread's due work, then starts and ends activities as the system would. */
	public static void settle()
	{
		for (int round = 0; round < 20; round++)
		{
			runDue();
			boolean changed = false;
			Intent next;
			while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null)
			{
				start(next);
				changed = true;
			}
			for (ActivityController<? extends Activity> c : stack.toArray(new ActivityController[0]))
			{
				if (c.get().isFinishing())
				{
					boolean top = c == stack.peek();
					stack.remove(c);
					if (top)
						c.pause();
					c.stop().destroy();
					if (top && !stack.isEmpty())
						stack.peek().restart().start().resume().visible();
					changed = true;
				}
			}
			Dialog d = ShadowDialog.getLatestDialog();
			if (d != null && d != shownDialog && d.isShowing())
			{
				shownDialog = d;
				System.out.println("dialog: " + dialogText(d));
			}
			if (!changed)
				return;
		}
	}

	/**
	 * Runs the main thread's due tasks, a millisecond passing for each as on a device, so that
	 * work that posts itself again (a scroll) ends; at most two seconds of them.
	 */
	static void runDue()
	{
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		for (int i = 0; i < 2000; i++)
		{
			Duration next = looper.getNextScheduledTaskTime();
			if (next.isZero() || next.toMillis() > SystemClock.uptimeMillis())
				return;
			looper.runOneTask();
			ShadowSystemClock.advanceBy(Duration.ofMillis(1));
		}
	}

	/** The dialog on screen, or null. */
	public static Dialog dialog()
	{
		Dialog d = ShadowDialog.getLatestDialog();
		return d != null && d.isShowing() ? d : null;
	}

	public static String dialogText(Dialog d)
	{
		if (d instanceof AlertDialog)
		{
			TextView title = d.findViewById(android.R.id.message);
			CharSequence message = title == null ? null : title.getText();
			return String.valueOf(message != null && message.length() > 0 ? message : shadowOf((AlertDialog) d).getTitle());
		}
		return String.valueOf(d);
	}

	public static void dialogButton(int which)
	{
		Dialog d = dialog();
		if (d instanceof AlertDialog)
			((AlertDialog) d).getButton(which).performClick();
		settle();
	}

	/** Lets the given time pass, drawing the front screen every 50 ms as the display would. */
	public static void frames(int ms)
	{
		for (int t = 0; t < ms; t += 50)
		{
			try
			{
				Thread.sleep(50);
			}
			catch (InterruptedException e)
			{
				return;
			}
			ShadowSystemClock.advanceBy(Duration.ofMillis(50));
			settle();
			draw();
		}
	}

	public static Bitmap draw()
	{
		Activity a = front();
		if (a == null)
			return null;
		View root = a.getWindow().getDecorView();
		if (root.getWidth() == 0)
			return null;
		Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(b));
		return b;
	}

	static void touch(int action, int x, int y)
	{
		long now = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
		Activity a = front();
		if (a != null)
			a.dispatchTouchEvent(e);
		e.recycle();
	}

	public static void press(int x, int y)
	{
		touch(MotionEvent.ACTION_DOWN, x, y);
		settle();
	}

	public static void release(int x, int y)
	{
		touch(MotionEvent.ACTION_UP, x, y);
		settle();
	}

	public static void tap(int x, int y)
	{
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		settle();
	}

	/** The back key: down to the front activity, up to the dialog that it may have opened. */
	public static void back()
	{
		Activity a = front();
		if (a == null)
			return;
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		runDue();
		KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
		Dialog d = dialog();
		if (d != null)
			d.dispatchKeyEvent(up);
		else
			a.dispatchKeyEvent(up);
		settle();
	}

	static void screenshot(int n) throws Exception
	{
		Bitmap b = draw();
		if (b == null)
			return;
		File f = new File("target/screen-" + String.format("%02d", n) + ".png");
		try (FileOutputStream out = new FileOutputStream(f))
		{
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot: " + f.getPath());
	}
}
