/*
 * Checks that a locked chapter opens only after payment, driving the chapter screen through
 * Launcher. A locked chapter's tap asks for confirmation, and confirming starts a chapter activity
 * whose order goes through Purchase, which posts NOT_PAID, so nothing unlocks or is saved. The
 * paid cases hand ORDER_OK straight to the activity's mListener. They then clear
 * MainMenuActivity_800.flagMobil and relaunch, to show that the unlock is read back.
 */
package com.lanbevio.game_800;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import java.util.Arrays;

import mm.purchasesdk.PurchaseCode;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

public class PurchaseTest extends AppTest
{
	/**
	 * Screen point of chapter 1. While flagMobil[1] is false a tap here asks to unlock; once it is
	 * true the tap opens level select.
	 */
	static final int CHAPTER1_X = 570, CHAPTER1_Y = 140;

	@Test
	public void aLockedChapterUnpaidIsRefusedAndStaysLocked()
	{
		chapterScreen();
		Launcher.tap(CHAPTER1_X, CHAPTER1_Y);
		assertEquals("是否开启简单模式1？", Launcher.dialogText(Launcher.dialog()));
		Launcher.dialogButton(AlertDialog.BUTTON_NEGATIVE);
		assertNull(Launcher.dialog());
		assertTrue(Launcher.front() instanceof MainMenuActivity_800);

		Launcher.tap(CHAPTER1_X, CHAPTER1_Y);
		Launcher.dialogButton(AlertDialog.BUTTON_POSITIVE);
		assertEquals(1, Easy1.num_f);
		// The line that Purchase.order writes for this chapter's pay code is the second entry
		// logged under the tag "Purchase".
		assertEquals("order 30000274616002: no billing server, not paid", ShadowLog.getLogsForTag("Purchase").get(1).msg);
		assertTrue(Launcher.front() instanceof MainMenuActivity_800);
		assertFalse(MainMenuActivity_800.flagMobil[1]);
		// An unpaid answer writes neither the "data" preferences nor the temporary save file.
		assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("data", 0).getAll().isEmpty());
		assertNull(FILE.FileReadMenu("SonwBrosTemporary.sav"));
		Launcher.tap(CHAPTER1_X, CHAPTER1_Y);
		assertEquals("是否开启简单模式1？", Launcher.dialogText(Launcher.dialog()));
	}

	@Test
	public void aPaidChapterOpensAndIsRestoredAtTheNextStart()
	{
		chapterScreen();
		Launcher.tap(CHAPTER1_X, CHAPTER1_Y);
		((AlertDialog) Launcher.dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs the posted work so that the billing activity's intent has been issued; the test
		// starts that intent itself.
		Launcher.runDue();
		Intent billing = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		Launcher.start(billing);
		// The billing server's paid answer, played by the test.
		((Easy1) Launcher.front()).mListener.onBillingFinish(PurchaseCode.ORDER_OK, null);
		Launcher.settle();
		assertTrue(Launcher.front() instanceof MainMenuActivity_800);
		assertTrue(MainMenuActivity_800.flagMobil[1]);

		Launcher.tap(CHAPTER1_X, CHAPTER1_Y);
		assertTrue(Launcher.front() instanceof SelectLvActivity);
		assertEquals(11, GlobalClass_800.GameTemporaryLevel);

		Launcher.front().finish();
		Launcher.settle();
		// Once the flags are cleared, flagMobil[1] can only be true again if launch reads the
		// payment back. flagMobil[2] staying false shows that only the paid chapter returns.
		Arrays.fill(MainMenuActivity_800.flagMobil, false);
		Launcher.launch();
		assertTrue(MainMenuActivity_800.flagMobil[1]);
		assertFalse(MainMenuActivity_800.flagMobil[2]);
	}

	@Test
	public void aPaidHardChapterIsRestoredUnderItsOwnPayCode()
	{
		chapterScreen();
		// These two taps reach hard chapter 4, whose dialog is checked next.
		Launcher.tap(740, 440);
		Launcher.tap(290, 370);
		assertEquals("是否开启困难模式4？", Launcher.dialogText(Launcher.dialog()));
		((AlertDialog) Launcher.dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Launcher.runDue();
		Launcher.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		((Hard4) Launcher.front()).mListener.onBillingFinish(PurchaseCode.ORDER_OK, null);
		Launcher.settle();
		assertTrue(MainMenuActivity_800.flagMobil[9]);
		assertEquals(50, GlobalClass_800.LvGameLevel_2);

		Launcher.front().finish();
		Launcher.settle();
		Arrays.fill(MainMenuActivity_800.flagMobil, false);
		Launcher.launch();
		// Index 9 is restored while index 5 is not, so this flag is kept apart from the other
		// chapters' flags.
		assertTrue(MainMenuActivity_800.flagMobil[9]);
		assertFalse(MainMenuActivity_800.flagMobil[5]);
	}
}
