package com.lanbevio.game_800;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;

import java.io.OutputStream;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class GameTest extends AppTest
{
	static void waitFor(BooleanSupplier done, int ms)
	{
		long end = System.currentTimeMillis() + ms;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end)
			Launcher.frames(50);
		assertTrue(done.getAsBoolean());
	}

	/** A pixel of the given colour, give or take the screen's colour depth. */
	static void assertColor(int rgb, int pixel)
	{
		for (int shift = 0; shift < 24; shift += 8)
			assertTrue(Integer.toHexString(pixel), Math.abs((rgb >> shift & 0xff) - (pixel >> shift & 0xff)) < 12);
	}

	static SnowCanvas game()
	{
		return (SnowCanvas) ((MainActivity) Launcher.front()).m_View.m_MainGame;
	}

	/** The game on the given level, as level select starts it, once the hero has entered. */
	static SnowCanvas play(int level) throws Exception
	{
		byte[] b = new byte[4];
		FILE.szIntToBytes(b, 0, level);
		try (OutputStream out = RuntimeEnvironment.getApplication().openFileOutput("SonwBrosTemporary.sav", 0))
		{
			out.write(b);
		}
		Launcher.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
		Launcher.settle();
		SnowCanvas g = game();
		waitFor(() -> g.SManage.SHero.Hero_State == 2 || g.SManage.SHero.Hero_State == 0, 5000);
		Launcher.frames(300);
		return g;
	}

	/** Kills every monster the way a kicked snowball does, and waits for the star screen. */
	static void clear(SnowCanvas g)
	{
		for (SnowMon m : g.SManage.SMon)
			if (m != null && !m.isDeath)
				m.SetDeath(0, 0);
		waitFor(() -> GlobalClass_800.isStar, 15000);
	}

	@Test
	public void aLevelStartsOnTheSavedLevelWithMapMonstersBarAndPad() throws Exception
	{
		chapterScreen();
		Launcher.tap(550, 330);
		Launcher.tap(400, 250);
		SnowCanvas g = game();
		assertEquals(1, SnowCanvas.GameLevel);
		int monsters = 0;
		for (SnowMon m : g.SManage.SMon)
			if (m != null)
				monsters++;
		assertEquals(3, monsters);
		Launcher.frames(500);
		Bitmap screen = Launcher.draw();
		assertColor(0x141e46, screen.getPixel(400, 10));
		assertColor(0x785028, screen.getPixel(400, 466));
		assertColor(0xdcdcdc, screen.getPixel(80, 400));
	}
}
