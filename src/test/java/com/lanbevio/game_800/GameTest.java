/*
 * Plays levels end to end through the Launcher host. play writes a level into the temporary save
 * and starts the game activity directly; the tests then press and tap screen coordinates, or set
 * the game's statics and call its methods, and check its fields. Time passes in two ways: waitFor
 * and Launcher.frames sleep and advance the clock in 50 ms steps, while drawUntil draws as fast as
 * it can. Each test inherits AppTest's cold start, so the statics it resets begin with the same
 * values.
 */
package com.lanbevio.game_800;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.io.OutputStream;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class GameTest extends AppTest
{
	/** A pixel of the given colour, give or take the screen's colour depth. */
	static void assertColor(int rgb, int pixel)
	{
		// Blue, green and red (shifts 0, 8 and 16) must each be within 11 of the wanted value, and
		// alpha is ignored; 0x141e46 against 0xff151f44 passes, with gaps of 2, 1 and 1.
		for (int shift = 0; shift < 24; shift += 8)
			assertTrue(Integer.toHexString(pixel), Math.abs((rgb >> shift & 0xff) - (pixel >> shift & 0xff)) < 12);
	}

	/** Draws the screen as fast as it goes, for the game's clocks that run on drawn frames. */
	static void drawUntil(BooleanSupplier done, int ms)
	{
		// Unlike waitFor, this loop neither sleeps nor steps the clock; the final assert fails the
		// test when time runs out first.
		long end = System.currentTimeMillis() + ms;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end)
		{
			// settle after each draw starts or ends any activities the frame has asked for before
			// the next check.
			Launcher.draw();
			Launcher.settle();
		}
		assertTrue(done.getAsBoolean());
	}

	static SnowCanvas game()
	{
		return (SnowCanvas) ((MainActivity) Launcher.front()).m_View.m_MainGame;
	}

	/** The game on the given level, as level select starts it, once the hero has entered. */
	static SnowCanvas play(int level) throws Exception
	{
		// The level goes in as four bytes at offset 0 of the temporary save, the file that level
		// select writes (MenuTest reads 1 there), so the game starts on that level without the
		// menus.
		byte[] b = new byte[4];
		FILE.szIntToBytes(b, 0, level);
		try (OutputStream out = RuntimeEnvironment.getApplication().openFileOutput("SonwBrosTemporary.sav", 0))
		{
			out.write(b);
		}
		Launcher.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
		Launcher.settle();
		SnowCanvas g = game();
		// Waits for hero state 2 or 0, then lets 300 ms more run before the test acts.
		waitFor(() -> g.SManage.SHero.Hero_State == 2 || g.SManage.SHero.Hero_State == 0, 5000);
		Launcher.frames(300);
		return g;
	}

	/**
	 * Kills every monster the way a kicked snowball does, and waits for the star screen, which
	 * shows once the items they drop have timed out.
	 */
	static void clear(SnowCanvas g)
	{
		for (SnowMon m : g.SManage.SMon)
			if (m != null && !m.isDeath)
				m.SetDeath(0, 0);
		// Thirty seconds is the limit; reaching it without isStar fails the test.
		drawUntil(() -> GlobalClass_800.isStar, 30000);
	}

	@Test
	public void aLevelStartsOnTheSavedLevelWithMapMonstersBarAndPad() throws Exception
	{
		// From the chapter screen, (550, 330) opens level select, and (400, 250) there starts the
		// level.
		chapterScreen();
		Launcher.tap(550, 330);
		Launcher.tap(400, 250);
		SnowCanvas g = game();
		assertEquals(1, SnowCanvas.GameLevel);
		int monsters = 0;
		for (SnowMon m : g.SManage.SMon)
			if (m != null)
				monsters++;
		// Level 1 fills exactly three monster slots.
		assertEquals(3, monsters);
		// A box that starts on the map's right edge lies in no cell and collides with none.
		SnowMap map = g.SMap;
		assertFalse(map.GetMapCollData(map.MapX + map.SingleMapWitdh * map.MapColumn, map.MapY, 4, 4, 0));
		// Column index MapColumn is one past the last column, and the lookup gives -3 for it
		// rather than failing.
		assertEquals(-3, map.GetMapCollDataLsy(map.MapColumn, 0));
		Launcher.frames(500);
		Bitmap screen = Launcher.draw();
		// The top-middle, bottom-middle and lower-left samples are checked within assertColor's
		// tolerance.
		assertColor(0x141e46, screen.getPixel(400, 10));
		assertColor(0x785028, screen.getPixel(400, 466));
		assertColor(0xdcdcdc, screen.getPixel(80, 400));
	}

	@Test
	public void thePadMovesTheHeroJumpJumpsAndAttackThrowsSnow() throws Exception
	{
		SnowHero hero = play(1).SManage.SHero;
		int x = hero.HeroX;
		Launcher.press(40, 400);
		Launcher.frames(400);
		Launcher.release(40, 400);
		assertTrue(hero.HeroX < x);
		x = hero.HeroX;
		Launcher.press(150, 400);
		Launcher.frames(400);
		Launcher.release(150, 400);
		assertTrue(hero.HeroX > x);
		Launcher.frames(300);
		int y = hero.HeroY;
		// Holding (760, 330) jumps: top keeps the least HeroY seen, and since y falls as the hero
		// rises, the test needs a rise of more than 16 pixels.
		Launcher.press(760, 330);
		int[] top = { y };
		waitFor(() -> (top[0] = Math.min(top[0], hero.HeroY)) < y - 16, 2000);
		Launcher.release(760, 330);
		Launcher.frames(1000);
		// Any AttackSnow slot that leaves ViewState 0 counts as a throw, and thrown keeps it once
		// seen.
		Launcher.press(640, 400);
		boolean[] thrown = { false };
		waitFor(() -> {
			for (AttackSnow shot : hero.AS)
				thrown[0] |= shot != null && shot.ViewState != 0;
			return thrown[0];
		}, 2000);
		Launcher.release(640, 400);
	}

	@Test
	public void clearingTheMonstersScoresAndShowsTheStarScreenWhoseReplayAndNextWork() throws Exception
	{
		// Clearing level 1 moves GameLevel on to 2; after 1.5 s, (570, 400) replays and puts it
		// back to 1.
		SnowCanvas g = play(1);
		clear(g);
		assertTrue(SnowManage.P1Score > 0);
		assertEquals(2, SnowCanvas.GameLevel);
		Launcher.frames(1500);
		Launcher.tap(570, 400);
		assertEquals(1, SnowCanvas.GameLevel);
		assertFalse(GlobalClass_800.isStar);
		waitFor(() -> g.GRunState == g.GRUN_HIH, 3000);
		// A replay with a life lost earns one star and keeps the two saved before.
		assertEquals(2, GlobalClass_800.Score[0]);
		SnowManage.isP1Life = true;
		clear(g);
		assertEquals(2, GlobalClass_800.Score[0]);
		Launcher.frames(1500);
		// (230, 400) goes on to the next level, which gets up to 15 s to reach GRUN_HIH.
		Launcher.tap(230, 400);
		assertFalse(GlobalClass_800.isStar);
		waitFor(() -> g.GRunState == g.GRUN_HIH, 15000);
		assertEquals(2, SnowCanvas.GameLevel);
	}

	@Test
	public void losingALifeRespawnsAndTheLastGivesGameOverWithRetryAndMenu() throws Exception
	{
		SnowCanvas g = play(1);
		SnowHero hero = g.SManage.SHero;
		// One death from the starting three lives leaves 2, and the test then waits for Hero_State
		// to leave 3 before the next death.
		hero.SetDeath(0);
		waitFor(() -> SnowManage.P1Life == 2, 5000);
		waitFor(() -> hero.Hero_State != 3, 5000);
		// Zeroing P1Life first makes the next death the last, so game over comes without losing
		// three lives.
		SnowManage.P1Life = 0;
		hero.SetDeath(0);
		waitFor(() -> g.GRunState == g.GRUN_GAMEOVER, 5000);
		// (270, 410) is retry and restores three lives; later, (530, 410) goes to the menu.
		Launcher.tap(270, 410);
		assertEquals(3, SnowManage.P1Life);
		waitFor(() -> g.GRunState == g.GRUN_HIH, 3000);
		waitFor(() -> hero.Hero_State != 3, 5000);
		SnowManage.P1Life = 0;
		hero.SetDeath(0);
		waitFor(() -> g.GRunState == g.GRUN_GAMEOVER, 5000);
		Launcher.tap(530, 410);
		assertTrue(Launcher.front() instanceof MainMenuActivity_800);
	}

	@Test
	public void pauseResumesAndTheOptionsPanelToggles() throws Exception
	{
		SnowCanvas g = play(1);
		Launcher.tap(760, 40);
		assertTrue(g.Pause);
		Launcher.tap(520, 280);
		assertFalse(g.Pause);
		Launcher.tap(680, 40);
		assertTrue(g.isOption);
		// The three toggles down x 670 each flip their cold-start 0 to 1.
		Launcher.tap(670, 106);
		Launcher.tap(670, 170);
		Launcher.tap(670, 234);
		assertEquals(1, GlobalClass_800.SndVolumeBMG);
		assertEquals(1, GlobalClass_800.SndVolumeEFF);
		assertEquals(1, GlobalClass_800.isVibrate);
		Launcher.tap(680, 40);
		assertFalse(g.isOption);
	}

	@Test
	public void theBackKeysDialogCancelsIntoPlayOrConfirmsToTheMenu() throws Exception
	{
		SnowCanvas g = play(1);
		Launcher.back();
		assertTrue(g.Pause);
		assertEquals("是否返回菜单", Launcher.dialogText(Launcher.dialog()));
		Launcher.dialogButton(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(g.Pause);
		Launcher.back();
		Launcher.dialogButton(AlertDialog.BUTTON_POSITIVE);
		assertTrue(Launcher.front() instanceof MainMenuActivity_800);
	}

	@Test
	public void progressIsSavedAndLoaded() throws Exception
	{
		play(1);
		// The globals are saved with the game closed, then LifeUp[0] and [2] are zeroed in memory,
		// so the 1s the new game shows can only come from the save.
		Launcher.front().finish();
		Launcher.settle();
		GlobalClass_800.LifeUp[0] = 1;
		GlobalClass_800.LifeUp[2] = 1;
		GlobalClass_800.HeroLife = 5;
		GlobalClass_800.P1Score = 1234;
		GlobalClass_800.saveGame();
		GlobalClass_800.LifeUp[0] = 0;
		GlobalClass_800.LifeUp[2] = 0;
		SnowCanvas g = play(1);
		assertEquals(1, g.LifeUp[0]);
		assertEquals(0, g.LifeUp[1]);
		assertEquals(1, g.LifeUp[2]);
		assertEquals(5, SnowManage.P1Life);
		assertEquals(1234, SnowManage.P1Score);
		clear(g);
		Launcher.front().finish();
		Launcher.settle();
		// After the clear, loading gives level reached 2, two stars for level 1, and LifeUp[2]
		// still set.
		GlobalClass_800.loadGame(2);
		assertEquals(2, GlobalClass_800.LvGameLevel_1);
		assertEquals(2, GlobalClass_800.Score[0]);
		assertEquals(1, GlobalClass_800.LifeUp[2]);
	}

	@Test
	public void theStarScreenAfterLevelThreeHoldsTheTrialGateAndItsMenuButtonWorks() throws Exception
	{
		SnowCanvas g = play(3);
		clear(g);
		Launcher.frames(1500);
		// With flagMobil[0] false, next brings this dialog; its positive button leaves the game
		// and the star screen up.
		Launcher.tap(230, 400);
		assertEquals("试玩结束，激活游戏！", Launcher.dialogText(Launcher.dialog()));
		Launcher.dialogButton(AlertDialog.BUTTON_POSITIVE);
		assertTrue(Launcher.front() instanceof MainActivity);
		assertFalse(MainMenuActivity_800.flagMobil[0]);
		assertTrue(GlobalClass_800.isStar);
		Launcher.tap(400, 400);
		assertTrue(Launcher.front() instanceof MainMenuActivity_800);
	}

	/** Takes every boss's hit points, as the snowballs rolled into it do. */
	static void beatBosses(SnowCanvas g)
	{
		for (SnowMon m : g.SManage.SMon)
			if (m != null && m.isBoss)
				m.AddBossHp(-10000);
	}

	@Test
	public void aBossFloorIsClearedIntoTheNextLevel() throws Exception
	{
		// Purchase flag 0 is set as IAPListener.paid() sets it after a paid answer.
		MainMenuActivity_800.flagMobil[0] = true;
		SnowCanvas g = play(10);
		beatBosses(g);
		drawUntil(() -> SnowCanvas.GameLevel == 11, 30000);
	}

	@Test
	public void levelFiftysEndingReturnsToTheMenu() throws Exception
	{
		// Flag 4 is set the same way; SMainState 3 must come within 10 s, then the menu within 60
		// s of drawing.
		MainMenuActivity_800.flagMobil[4] = true;
		SnowCanvas g = play(50);
		beatBosses(g);
		waitFor(() -> g.SMainState == 3, 10000);
		drawUntil(() -> Launcher.front() instanceof MainMenuActivity_800, 60000);
	}

	@Test
	public void snowAMonsterAndKickTheSnowball() throws Exception
	{
		SnowCanvas g = play(1);
		SnowHero hero = g.SManage.SHero;
		Launcher.press(150, 400);
		Launcher.frames(100);
		Launcher.release(150, 400);
		SnowMon m = g.SManage.SMon[2];
		// One monster set down in front of the hero, snowed until it is a ball, then walked up to
		// and kicked.
		m.SetMonPosition(hero.HeroX + 30, 208);
		// At most 20 throws, 150 ms apart; the loop ends early once SnowTime reaches 252.
		for (int i = 0; i < 20 && m.SnowTime < 252; i++)
		{
			Launcher.tap(640, 400);
			Launcher.frames(150);
		}
		Launcher.press(150, 400);
		Launcher.frames(600);
		Launcher.release(150, 400);
		// The score is read just before the kick, so the rise checked after the death comes from
		// the kick.
		int score = SnowManage.P1Score;
		Launcher.tap(640, 400);
		waitFor(() -> m.isDeath, 5000);
		assertTrue(SnowManage.P1Score > score);
	}

	@Test
	public void aSuperHerosTouchKillsAMonsterAndCountsOneKick() throws Exception
	{
		SnowCanvas g = play(1);
		SnowHero hero = g.SManage.SHero;
		hero.SetSuper();
		for (SnowMon m : g.SManage.SMon)
		{
			if (m == null)
				continue;
			// The counter is reset for each monster, so each check needs exactly one kick counted
			// for that touch; the failure message names the monster's class.
			g.SManage.KickSnowballNum = 0;
			m.SetMonPosition(hero.GetHeroX(), hero.GetHeroY());
			waitFor(() -> m.isDeath, 2000);
			Launcher.frames(100);
			assertEquals(m.getClass().getSimpleName(), 1, g.SManage.KickSnowballNum);
		}
	}

	/** A score's pop-up, stretched to three times its size as SnowManage draws it, fades on the same spot. */
	@Test
	public void aScorePopUpFadesWhereItShowedOpaque() throws Exception
	{
		play(1);
		int[] red = new int[20 * 12];
		Arrays.fill(red, 0xffff0000);
		Image score = Image.createRGBImage(red, 20, 12, true);
		for (int alpha : new int[] { 255, 128 })
		{
			Bitmap screen = Bitmap.createBitmap(400, 240, Bitmap.Config.ARGB_8888);
			// The drawing goes into a fresh, fully transparent 400 by 240 bitmap, so any untouched
			// pixel reads 0.
			K_Tools.g.m_canvas = new Canvas(screen);
			K_Tools.DrawImageStretch(score, 50, 50, score.getWidth() * 3, score.getHeight() * 3, 0, 3, alpha);
			// The inside points are corners of a 30 by 18 area from (85, 91) to (114, 108); each
			// outside point lies one pixel past an edge, at x 84 or 115 and y 90 or 109. At alpha
			// 128 the inside alpha still reads above 100.
			for (int[] in : new int[][] { { 85, 91 }, { 114, 108 } })
				assertTrue(alpha + " at " + in[0], screen.getPixel(in[0], in[1]) >>> 24 > 100);
			for (int[] out : new int[][] { { 84, 100 }, { 115, 100 }, { 100, 90 }, { 100, 109 } })
				assertEquals(alpha + " at " + out[0], 0, screen.getPixel(out[0], out[1]));
		}
	}
}
