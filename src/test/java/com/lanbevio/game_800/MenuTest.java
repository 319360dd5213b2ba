/*
 * Drives the menu activity with taps at screen coordinates and checks the state kept in
 * GlobalClass_800 statics and in the view's fields. chapters() passes the title and asserts that
 * the chapter screen is up, so each test that uses it starts there from AppTest's cold start.
 */
package com.lanbevio.game_800;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Vibrator;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MenuTest extends AppTest
{
	MainMenuView view()
	{
		// Throws ClassCastException when the front activity is not the menu.
		return ((MainMenuActivity_800) Launcher.front()).mView;
	}

	MainMenuView chapters()
	{
		chapterScreen();
		assertEquals(GlobalClass_800.MAIN_START, GlobalClass_800.SMainState);
		return view();
	}

	@Test
	public void launchShowsTheTitle()
	{
		assertTrue(Launcher.launch() instanceof MainMenuActivity_800);
		assertEquals(GlobalClass_800.MAIN_TITLE, GlobalClass_800.SMainState);
	}

	@Test
	public void titleTakesATapOnlyAfterItHasShown()
	{
		Launcher.launch();
		// Fifty drawn frames are too few for a tap to count; one more, 51 in all, is enough, and
		// chapterScreen draws 52.
		drawFrames(50);
		Launcher.tap(400, 240);
		assertEquals(GlobalClass_800.MAIN_TITLE, GlobalClass_800.SMainState);
		drawFrames(1);
		Launcher.tap(400, 240);
		assertEquals(GlobalClass_800.MAIN_START, GlobalClass_800.SMainState);
	}

	@Test
	public void helpTurnsItsPageAndItsButtonReturns()
	{
		MainMenuView v = chapters();
		Launcher.tap(130, 60);
		assertEquals(GlobalClass_800.MAIN_HELP, GlobalClass_800.SMainState);
		// Help has two pages: taps at (300, 200) go 0 to 1 and back to 0; (550, 370) returns and
		// resets the index to 0.
		Launcher.tap(300, 200);
		assertEquals(1, v.MenuIndex);
		Launcher.tap(300, 200);
		assertEquals(0, v.MenuIndex);
		Launcher.tap(300, 200);
		Launcher.tap(550, 370);
		assertEquals(GlobalClass_800.MAIN_START, GlobalClass_800.SMainState);
		assertEquals(0, v.MenuIndex);
	}

	@Test
	public void aboutTurnsItsPagesAndReturns()
	{
		MainMenuView v = chapters();
		Launcher.tap(210, 60);
		assertEquals(GlobalClass_800.MAIN_ABOUT, GlobalClass_800.SMainState);
		// About has three pages: two taps reach 2, and a third wraps to 0.
		Launcher.tap(300, 200);
		Launcher.tap(300, 200);
		assertEquals(2, v.MenuIndex);
		Launcher.tap(300, 200);
		assertEquals(0, v.MenuIndex);
		Launcher.tap(550, 370);
		assertEquals(GlobalClass_800.MAIN_START, GlobalClass_800.SMainState);
	}

	@Test
	public void optionsPanelTogglesMusicEffectsAndVibrate()
	{
		MainMenuView v = chapters();
		Launcher.tap(40, 60);
		assertTrue(v.isOption);
		Launcher.tap(40, 160);
		Launcher.tap(40, 240);
		Launcher.tap(40, 320);
		assertEquals(1, GlobalClass_800.SndVolumeBMG);
		assertEquals(1, GlobalClass_800.SndVolumeEFF);
		assertEquals(1, GlobalClass_800.isVibrate);
		Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Vibrator.class);
		// Turning vibrate on gives a 300 ms buzz.
		assertEquals(300, shadowOf(vibrator).getMilliseconds());
		// While the panel is open the other controls do not react.
		Launcher.tap(130, 60);
		assertEquals(GlobalClass_800.MAIN_START, GlobalClass_800.SMainState);
		// The panel's own toggle still works, taking music back from 1 to 0.
		Launcher.tap(40, 160);
		assertEquals(0, GlobalClass_800.SndVolumeBMG);
		Launcher.tap(40, 60);
		assertFalse(v.isOption);
	}

	@Test
	public void easyHardToggleSwitchesTheChapterLayout()
	{
		MainMenuView v = chapters();
		Launcher.tap(740, 440);
		assertTrue(GlobalClass_800.LvButton);
		// assertEquals on arrays compares references, so coord must be the very coord_2 or coord_1
		// array.
		assertEquals(v.coord_2, v.coord);
		Launcher.tap(50, 450);
		assertFalse(GlobalClass_800.LvButton);
		assertEquals(v.coord_1, v.coord);
	}

	@Test
	public void moreGamesShowsItsDialog()
	{
		chapterScreen();
		Launcher.tap(760, 40);
		assertEquals("更多游戏，敬请期待！", Launcher.dialogText(Launcher.dialog()));
		Launcher.dialogButton(android.app.AlertDialog.BUTTON_POSITIVE);
		assertEquals(null, Launcher.dialog());
	}

	@Test
	public void backOnTheChapterScreenEndsTheApp()
	{
		chapterScreen();
		// With the trap set, System.exit throws Launcher.Exit, and fail runs only if back returns
		// normally.
		Launcher.trapExit();
		try
		{
			Launcher.back();
			fail("the app did not end");
		}
		catch (Launcher.Exit e)
		{
			assertTrue(Launcher.front().isFinishing());
		}
	}

	@Test
	public void easyChapterZeroOpensLevelSelectOnItsLevel()
	{
		chapterScreen();
		// The level select opened here has written level 1 into the first four bytes of the
		// temporary save.
		Launcher.tap(550, 330);
		assertTrue(Launcher.front() instanceof SelectLvActivity);
		assertEquals(1, FILE.szByteToInt(FILE.FileReadSel("SonwBrosTemporary.sav"), 0));
	}
}
