package com.lanbevio.game_800;

import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Runs the app from a cold start: the statics it keeps between runs start as a new process has them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest
{
	@Before
	public void coldStart()
	{
		GlobalClass_800.SMainState = -1;
		GlobalClass_800.LvButton = false;
		GlobalClass_800.LvButtonTime = false;
		GlobalClass_800.SndVolumeBMG = 0;
		GlobalClass_800.SndVolumeEFF = 0;
		GlobalClass_800.isVibrate = 0;
		GlobalClass_800.GameLevel = 0;
		GlobalClass_800.isStar = false;
		GlobalClass_800.StarNum = 1;
		K_Tools.isOption = false;
		Arrays.fill(MainMenuActivity_800.flagMobil, false);
		Arrays.fill(GlobalClass_800.LifeUp, 0);
		Graphics.m_activity = null;
		MainMenuActivity_800.mActivity = null;
		SelectLvActivity.selectLvActivity = null;
	}

	/** A save as the game writes it: lives, easy level reached and easy stars. */
	static void save(int lives, int levelReached, int... stars) throws Exception
	{
		byte[] b = new byte[1024];
		FILE.szIntToBytes(b, 0, lives);
		FILE.szIntToBytes(b, 44, levelReached);
		FILE.szIntToBytes(b, 72 + 51 * 4, 1);
		for (int i = 0; i < stars.length; i++)
			FILE.szIntToBytes(b, 72 + 4 * i, stars[i]);
		try (java.io.OutputStream out = RuntimeEnvironment.getApplication().openFileOutput("SonwBros.sav", 0))
		{
			out.write(b);
		}
	}

	/** The name of the resource that a drawable was made from. */
	static String res(android.graphics.drawable.Drawable d)
	{
		return RuntimeEnvironment.getApplication().getResources().getResourceEntryName(org.robolectric.Shadows.shadowOf(d).getCreatedFromResId());
	}

	static String bg(int id)
	{
		return res(Launcher.front().findViewById(id).getBackground());
	}

	/** Through the title to the chapter screen. */
	static void chapterScreen()
	{
		Launcher.launch();
		drawFrames(52);
		Launcher.tap(400, 240);
	}

	@After
	public void endApp()
	{
		while (Launcher.front() != null)
		{
			Launcher.front().finish();
			Launcher.settle();
		}
		System.setSecurityManager(null);
	}

	/** Lets the app run, the screen drawn every 50 ms, until done holds; at most ms. */
	static void waitFor(BooleanSupplier done, int ms)
	{
		long end = System.currentTimeMillis() + ms;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end)
			Launcher.frames(50);
		assertTrue(done.getAsBoolean());
	}

	/** The menu view drawn n times, as its 50 ms redraw thread has it drawn. */
	static void drawFrames(int n)
	{
		for (int i = 0; i < n; i++)
			Launcher.draw();
	}
}
