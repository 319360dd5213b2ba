/*
 * Checks the level select screen, opened from easy chapter 0 over a save on level 3. The screen's
 * Gallery is moved by synthetic flings, and each check reads which drawable a view shows. Together
 * the tests cover the level previews and digits, stepping between levels, the options panel and
 * how it blocks other input, going back, starting a level, and the trial gate on a level past the
 * saved one.
 */
package com.lanbevio.game_800;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class SelectLvTest extends AppTest
{
	/** Level select opened from easy chapter 0, on level 3 of a save with 12 lives. */
	SelectLvActivity open() throws Exception
	{
		save(12, 3, 1, 1, 2);
		chapterScreen();
		// This point on the chapter screen opens level select for easy chapter 0.
		Launcher.tap(550, 330);
		return (SelectLvActivity) Launcher.front();
	}

	Gallery gallery()
	{
		return (Gallery) Launcher.front().findViewById(R.id.gallery);
	}

	void fling(int fromX, int toX)
	{
		// Sends a down, a midway move and an up 10 ms apart along y 350, then runs 800 frames so
		// the gallery settles before views are read. A fromX greater than toX steps to the next
		// level, and the reverse steps back.
		long t = SystemClock.uptimeMillis();
		Gallery g = gallery();
		g.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 350, 0));
		g.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 350, 0));
		g.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, 350, 0));
		Launcher.frames(800);
	}

	@Test
	public void opensOnTheSavedLevelWithItsPreviewsDigitsAndStars() throws Exception
	{
		SelectLvActivity a = open();
		Gallery g = gallery();
		assertEquals("bg1_3", res(((ImageView) g.getSelectedView()).getDrawable()));
		for (int i = 0; i < 10; i++)
			assertEquals("bg1_" + (i < 9 ? "" + (i + 1) : "a"), res(((ImageView) g.getAdapter().getView(20000 + i, null, g)).getDrawable()));
		assertEquals("num_b1", bg(R.id.num_b));
		assertEquals("num_b3", bg(R.id.num_b2));
		// num_c1 and num_c2 are the two digits of the save's 12 lives.
		assertEquals("num_c1", bg(R.id.leftmax));
		assertEquals("num_c2", bg(R.id.leftmin));
		assertEquals("star_2", bg(R.id.play));
		assertEquals("ui_00", bg(R.id.ui_0c));
		assertEquals(800, a.findViewById(R.id.ground_1).getLayoutParams().width);
	}

	@Test
	public void aFlingStepsToTheNextLevel() throws Exception
	{
		open();
		fling(600, 200);
		// Level 4, past the saved level 3, shows ui_7 on the play view where levels show stars.
		// Stepping back twice reaches level 2, which shows one star where level 3 showed two.
		assertEquals("num_b4", bg(R.id.num_b2));
		assertEquals("ui_00", bg(R.id.ui_0d));
		assertEquals("num_d4", bg(R.id.num_ad));
		assertEquals("ui_0", bg(R.id.ui_0c));
		assertEquals("ui_7", bg(R.id.play));
		fling(200, 600);
		fling(200, 600);
		assertEquals("num_b2", bg(R.id.num_b2));
		assertEquals("star_1", bg(R.id.play));
	}

	@Test
	public void optionsPanelTogglesAndHoldsTheOtherControls() throws Exception
	{
		SelectLvActivity a = open();
		// (680, 37) toggles the options panel, and the three taps below it set music, effects and
		// vibration to 1, each with its own icon.
		Launcher.tap(680, 37);
		assertTrue(K_Tools.isOption);
		assertEquals(View.VISIBLE, a.findViewById(R.id.snd_bg).getVisibility());
		Launcher.tap(686, 112);
		Launcher.tap(686, 182);
		Launcher.tap(686, 252);
		assertEquals(1, GlobalClass_800.SndVolumeBMG);
		assertEquals(1, GlobalClass_800.SndVolumeEFF);
		assertEquals(1, GlobalClass_800.isVibrate);
		assertEquals("ui_11", bg(R.id.snd_bmg));
		assertEquals("ui_12", bg(R.id.snd_eff));
		assertEquals("ui_13", bg(R.id.snd_vib));
		// While the panel is open, the back view, the centre tap and a fling are all ignored: the
		// activity stays in front and level 3 stays chosen.
		Launcher.tap(760, 37);
		Launcher.tap(400, 250);
		fling(600, 200);
		assertEquals(a, Launcher.front());
		assertEquals("num_b3", bg(R.id.num_b2));
		// A second music tap turns music off again, shown as ui_14.
		Launcher.tap(686, 112);
		assertEquals("ui_14", bg(R.id.snd_bmg));
		Launcher.tap(680, 37);
		assertFalse(K_Tools.isOption);
		assertEquals(View.INVISIBLE, a.findViewById(R.id.snd_bg).getVisibility());
		assertEquals("num_b3", bg(R.id.num_b2));
	}

	@Test
	public void backViewAndBackKeyReturnToTheMenu() throws Exception
	{
		open();
		Launcher.tap(760, 37);
		assertTrue(Launcher.front() instanceof MainMenuActivity_800);
		// Reopens level select so that the back key is tried from the same screen as the back
		// view.
		Launcher.tap(550, 330);
		Launcher.back();
		assertTrue(Launcher.front() instanceof MainMenuActivity_800);
	}

	@Test
	public void playSavesTheChosenLevelAndStartsTheGame() throws Exception
	{
		open();
		// One fling back leaves level 2 chosen. Play writes 2 as the first int of the temporary
		// save and starts MainActivity.
		fling(200, 600);
		Launcher.front().findViewById(R.id.play).performClick();
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(2, FILE.szByteToInt(FILE.FileReadSel("SonwBrosTemporary.sav"), 0));
	}

	@Test
	public void trialGateOpensEasy0WhichIsRefusedAndTheGateHolds() throws Exception
	{
		SelectLvActivity a = open();
		// The centre tap on level 4 asks to activate the game. Confirming does not unlock it:
		// flagMobil[0] stays false, the same question comes again, and the save keeps level 3
		// rather than 4.
		fling(600, 200);
		Launcher.tap(400, 250);
		assertEquals("试玩结束，激活游戏！", Launcher.dialogText(Launcher.dialog()));
		Launcher.dialogButton(AlertDialog.BUTTON_POSITIVE);
		assertEquals(a, Launcher.front());
		assertFalse(MainMenuActivity_800.flagMobil[0]);
		Launcher.tap(400, 250);
		assertEquals("试玩结束，激活游戏！", Launcher.dialogText(Launcher.dialog()));
		assertEquals(3, FILE.szByteToInt(FILE.FileReadSel("SonwBrosTemporary.sav"), 0));
	}
}
