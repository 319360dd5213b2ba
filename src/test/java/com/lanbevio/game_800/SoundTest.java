/*
 * Checks the game's sound and vibration against Robolectric's MediaPlayer and Vibrator shadows.
 * Before each test, listen records every data source a player is given and every player shadow
 * created. played(uri) then asks whether a raw resource URI was loaded. The tests poll these lists
 * with waitFor rather than reading them at once. The volume and vibrate flags in GlobalClass_800
 * decide which sounds and vibrations occur.
 */
package com.lanbevio.game_800;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.Vibrator;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.shadows.util.DataSource;

public class SoundTest extends AppTest
{
	/**
	 * Synchronized because the shadow callbacks add to these lists while waitFor reads them.
	 */
	final List<DataSource> played = Collections.synchronizedList(new ArrayList<>());
	final List<ShadowMediaPlayer> players = Collections.synchronizedList(new ArrayList<>());

	@Before
	public void listen()
	{
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			played.add(source);
			// Reports a 60000 ms duration with no preparation delay, so a prepared player can
			// start at once.
			return new ShadowMediaPlayer.MediaInfo(60000, 0);
		});
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
	}

	static final String MUSIC = "android.resource://com.lanbevio.game_800/raw/snow041";
	static final String CLICK = "android.resource://com.lanbevio.game_800/raw/snow013";

	boolean played(String uri)
	{
		// Builds the DataSource from the application context and the parsed URI, so that contains
		// compares it with what the players were given.
		return played.contains(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(uri)));
	}

	static byte[] read(InputStream in) throws Exception
	{
		try (InputStream s = in)
		{
			return s.readAllBytes();
		}
	}

	@Test
	public void menuMusicAndAnEffectResolveToTheirRawResources() throws Exception
	{
		// With both volume flags on, the tap at (130, 60) loads both the menu music and the click
		// effect.
		GlobalClass_800.SndVolumeBMG = 1;
		GlobalClass_800.SndVolumeEFF = 1;
		chapterScreen();
		Launcher.tap(130, 60);
		waitFor(() -> played(MUSIC) && played(CLICK), 5000);
		Context app = RuntimeEnvironment.getApplication();
		// Reading each resource both ways must give identical bytes, showing that each
		// android.resource URI resolves to its raw resource.
		assertArrayEquals(read(app.getResources().openRawResource(R.raw.snow041)), read(app.getContentResolver().openInputStream(Uri.parse(MUSIC))));
		assertArrayEquals(read(app.getResources().openRawResource(R.raw.snow013)), read(app.getContentResolver().openInputStream(Uri.parse(CLICK))));
	}

	@Test
	public void musicOffPlaysNothingAndTheOptionToggleStartsAndStopsIt()
	{
		chapterScreen();
		Launcher.tap(130, 60);
		Launcher.frames(300);
		// With the flags as the test starts, no player is given a source, even after 300 frames.
		assertTrue(played.isEmpty());
		// These taps reach the music toggle. Its first press starts the first player created, and
		// a second press takes that player out of STARTED.
		Launcher.tap(550, 370);
		Launcher.tap(40, 60);
		Launcher.tap(40, 160);
		waitFor(() -> !players.isEmpty() && players.get(0).getState() == ShadowMediaPlayer.State.STARTED, 5000);
		assertTrue(played(MUSIC));
		Launcher.tap(40, 160);
		waitFor(() -> players.get(0).getState() != ShadowMediaPlayer.State.STARTED, 5000);
	}

	@Test
	public void aHerosDeathVibratesOnlyWithVibrateOn() throws Exception
	{
		SnowHero hero = GameTest.play(1).SManage.SHero;
		ShadowVibrator vibrator = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Vibrator.class));
		// Before isVibrate is set to 1, a death does not vibrate. After it is set, a death
		// vibrates for 300 ms.
		hero.SetDeath(0);
		assertFalse(vibrator.isVibrating());
		waitFor(() -> hero.Hero_State != 3, 5000);
		GlobalClass_800.isVibrate = 1;
		hero.SetDeath(0);
		assertTrue(vibrator.isVibrating());
		assertEquals(300, vibrator.getMilliseconds());
	}

	@Test
	public void turningEffectsOffStopsTheEffectThatPlays() throws Exception
	{
		chapterScreen();
		Launcher.tap(550, 330);
		Launcher.tap(680, 37);
		// Turning effects on plays the click through exactly one player, and turning them off
		// again takes that player out of STARTED.
		Launcher.tap(686, 182);
		waitFor(() -> played(CLICK), 5000);
		waitFor(() -> players.size() == 1 && players.get(0).getState() == ShadowMediaPlayer.State.STARTED, 5000);
		Launcher.tap(686, 182);
		waitFor(() -> players.get(0).getState() != ShadowMediaPlayer.State.STARTED, 5000);
	}
}
