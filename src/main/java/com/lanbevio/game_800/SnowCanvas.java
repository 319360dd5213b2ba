/*
 * Runs one level screen of a snowball game on a fixed 800x480 canvas. The host calls Update and
 * Render once per frame: Update goes to Main_Run for game logic, and Render goes to paint, which
 * calls Main_Paint for the world and then DrawUI for the overlay on top. SMainState picks the
 * top-level mode and GRunState picks the phase inside a level. Both are shared with SnowMap and
 * SnowManage, which receive this object when they are built. saveGame and loadGame copy the run
 * state (level, lives, score, power-ups, LifeUp slots) between this object, SnowManage statics,
 * the hero and GlobalClass_800. pointerPressed hit-tests fixed screen rectangles to open options,
 * pause, retry or leave, and release recycles the bitmaps this screen and its helpers hold.
 */
package com.lanbevio.game_800;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Matrix;
import android.util.Log;

public class SnowCanvas implements MainGame {

	public static final boolean MUTEKI = false;
	/**** Main_State *****/
	// ------------------------------------------
	public final byte MAIN_LOGO = 0;
	/**
	 * Values stored in SMainState. The constructor sets MAIN_GRUN directly, and the switches in
	 * this class handle only MAIN_GRUN and MAIN_ANIMATION.
	 */
	public final byte MAIN_MENU = 1;
	public final byte MAIN_GRUN = 2;
	public final byte MAIN_ANIMATION = 3;

	/**
	 * Starts at -1, which matches no switch case, so nothing runs or draws until the constructor
	 * assigns MAIN_GRUN.
	 */
	public int SMainState = -1;
	// ------------------------------------------
	/******* GameState *********/
	// -------------------------------------------
	public final byte GRUN_SATRT = 0;
	/**
	 * Values for GRunState. Main_Paint has drawing only for GRUN_GAMEOVER, GRUN_HIH (active play)
	 * and GRUN_CHANGE (scrolling to the next map). Main_Run also advances GRUN_INPUT.
	 */
	public final byte GRUN_HIH = 1;
	public final byte GRUN_CHANGE = 2;
	public final byte GRUN_WIN = 3;
	public final byte GRUN_INPUT = 4;
	public final byte GRUN_GAMEOVER = 5;
	public final byte GRUN_BOSSCHANG = 6;

	/**
	 * Holds -1 until SetGameStart sets GRUN_HIH; the other setters in this class are
	 * SetGRun_Chang, SetGameOver and the retry paths in pointerPressed.
	 */
	public int GRunState = -1;
	// ------------------------------------------------

	int selLvMax = 0;
	int selLvMin = 0;
	/**
	 * The 1-based level number, used as index GameLevel - 1 into the score arrays and as the
	 * argument for loading map images and data. The level logic here goes up to 50. It must be at
	 * least 1, because the pause overlay computes (GameLevel - 1) % 10, which is -1 for level 0.
	 */
	static int GameLevel;

	String RankinName = "SnowRanking.Save";

	/**
	 * Set by OnPause and OnPauseNoSound. While it is true, Main_Run skips all logic and
	 * pointerPressed tests only the resume and quit areas of the pause panel.
	 */
	public boolean Pause;

	public int AniMationFrame;// 开场动画帧
	/**
	 * A frame counter for the current phase. It is reset to 0 or -1 whenever the phase changes,
	 * and Main_Run drops it back to 10000 after it passes 999999, so the GameFrame / 8 % 2 blink
	 * in the game-over screen always gets a nonnegative value.
	 */
	public int GameFrame;

	/**
	 * While DeathType is true, Main_Run adds 1 to DeathTime on each unpaused tick and calls
	 * SetGameOver when it reaches exactly 1000. This class only ever sets DeathType to false, in
	 * the retry and menu taps.
	 */
	int DeathTime = 0;
	boolean DeathType = false;
	int GameOverCartoonTime = 0;// 结束动画
	/**
	 * Sub-timer for the hopping loop at the end of the ending animation. Steps 0-63 animate the
	 * right figure and steps 64-127 the left figure; at 128 it is set to -1 and the increment
	 * brings it back to 0.
	 */
	int GameOverTime = 0;
	/**
	 * Vertical offset of the figure that is hopping. Each half of the loop subtracts 2 on 15 steps
	 * (-30), then adds 1 on 30 steps (+30), so it always returns to 0 before the next figure
	 * starts.
	 */
	int UpHeight = 0;
	/**
	 * Pixels the sun image has risen. It goes up by 1 on each frame that is a multiple of 16 from
	 * frame 208 on. It also sets the height of the clip window that reveals the image.
	 */
	int sunMove = 0;
	/**
	 * Walking frame for the hero sprite in the ending animation, cycling 0, 1, 2 and advancing on
	 * even swFrame ticks.
	 */
	int Walkframe = 0;
	/**
	 * Offset of the walking hero from the centre of the 256-wide game area, kept between -20 and
	 * +20. heroDir 0 walks left and heroDir 1 walks right; heroDir flips at each limit, and 1 also
	 * mirrors the sprite.
	 */
	int heroX = 0;
	int heroDir = 0;

	Image Main_BuffCanvas;

	Image Main_BuffCanvas_gameOver;
	/**
	 * Only index 0 is loaded by LoadUI. release checks each element for null, so the empty second
	 * slot is skipped there.
	 */
	Image[] Life;// 生命图片
	Image[] UIImg;// UI图片
	Image[] gameoverImg;
	Image[] YellBlueNum;// 生命数值图片
	Image[] PinkNum;// 得分数值图片
	Image[] PinkNumBig;
	/**
	 * Three button images drawn in a row under the level-result panel. They sit over the three
	 * touch columns that pointerPressed tests while that panel is up.
	 */
	Image[] button;
	/**
	 * Advances by 4 per painted frame during a map change, but only while the map offset is
	 * negative and no overlay is open. At exactly 264 (66 steps) the next level is swapped in, so
	 * the step must keep dividing 264 or the swap never fires.
	 */
	int changTime = 0;
	public static int flushconut;

	Matrix mMatrix = new Matrix();

	/**
	 * Map and actor managers, built in the constructor with this canvas passed in. release sets
	 * SMap to null and drops the hero, so paint and run must not be called after onDestroy.
	 */
	SnowMap SMap;
	SnowManage SManage;

	public void Flush() {
	}

	boolean m_IsQuit = false;

	/**
	 * Builds the screen straight into play. It sets the 800x480 canvas and the cs-scaled 256x224
	 * game area, then creates the map, the manager, the hero and the touch layer. It loads the
	 * pause and result images and saved progress, and finally starts the stored level with
	 * SetGameStart.
	 */
	public SnowCanvas(Graphics g) {
		K_Tools.FullWidth = 800;
		K_Tools.FullHeight = 480;
		K_Tools.GameWidth = GlobalClass_800.cs * 256;
		K_Tools.GameHeight = GlobalClass_800.cs * 224;
		K_Tools.OffSetX = 0;
		K_Tools.OffSetY = 0;
		// Must be assigned before the helpers below are created, because Touch is handed K_Tools.g
		// directly and the others draw through it.
		K_Tools.g = g;
		SMap = new SnowMap(this);
		SManage = new SnowManage(this);
		// The hero has to exist before loadGame runs, because loadGame writes its SpeedUp, PowerUp
		// and RadiusUp fields.
		SManage.SHero = new SnowHero(this, 1);
		touch = new Touch(K_Tools.g, this);
		SnowManage.P1Control = true;
		SMainState = MAIN_GRUN;
		initPause();
		initStar();
		// loadGame must come before SetGameStart: it sets GameLevel, which SetGameStart uses to
		// load the map and pick the music.
		loadGame();
		SetGameStart();
	}

	// 关卡暂停文件
	Image[] img_Pause;

	/**
	 * Loads Pause_0 to Pause_13. The pause overlay uses indices 0-9 as digits for the level number
	 * and 10-12 as panel pieces; index 13 is repeated side by side as a horizontal strip.
	 */
	public void initPause() {
		img_Pause = new Image[14];
		for (int i = 0; i < img_Pause.length; i++) {
			img_Pause[i] = K_Tools.LoadImg("Pause/Pause_" + i);
		}
	}

	/**
	 * Draws in plain screen coordinates after Main_Paint: the top bar, lives, score and LifeUp
	 * icons, then the full overlays for the result panel, pause and options. The touch controls
	 * are drawn last, and only when the game is not over and no overlay is open.
	 */
	public void DrawUI() {
		K_Tools.g.setClip(0, 0, K_Tools.FullWidth, K_Tools.FullHeight);
		K_Tools.g.drawImage(UIImg[6], -188 - changTime, 32);
		K_Tools.g.drawImage(UIImg[8], 332 - changTime, 32);
		K_Tools.g.drawImage(UIImg[9], 592 - changTime, 32);
		// During normal play the top strip is covered by two runs of 18 tiles, one starting at x 0
		// and one at x 328. These runs are skipped while paused or while the map is scrolling.
		if (!Pause && GRunState != GRUN_CHANGE) {
			for (int i = 0; i < 18; i++) {
				K_Tools.DrawImg(img_Pause[13], img_Pause[13].getWidth() * i, 0, 0, 255);
			}
			for (int i = 0; i < 18; i++) {
				K_Tools.DrawImg(img_Pause[13], img_Pause[13].getWidth() * i + 328, 0, 0, 255);
			}
		}
		K_Tools.DrawImg(UIImg[0], 0, 0, 0, 255);
		// When no result panel is up, UIImg 18 and 19 are drawn at the top; while the panel is up
		// they are left out.
		if (!GlobalClass_800.isStar) {
			K_Tools.DrawImg(UIImg[18], K_Tools.FullWidth / 2 - 81, 1, 0, 255);
			K_Tools.DrawImg(UIImg[19], 416 - 38, 16, 3, 255);
		}
		K_Tools.DrawImg(Life[0], 10, 7, 20, 255);
		// The lives digits start at twice the heart width plus 34. With a 20-pixel heart that puts
		// them at x 74, at y 10.
		K_Tools.DrawNum(SnowManage.P1Life, Life[0].getWidth() + 5 + Life[0].getWidth() + 29 + 0, 10, 20, 255, 0, 11,
				false, YellBlueNum);
		K_Tools.DrawNum(SnowManage.P1Score, 150, 18, 10, 255, 0, 13, false, PinkNum);

		// 游戏过程中显示球的图片
		if (SMainState == MAIN_GRUN && (GRunState == GRUN_HIH || GRunState == GRUN_CHANGE)) {
			// Only while playing or changing map: each nonzero LifeUp slot draws UIImg[2 + i] at x
			// 77 + i * (width + 2). The y is GameHeight / cs, which is always 224 because
			// GameHeight is cs * 224.
			for (int i = 0; i < 4; i++) {
				if (LifeUp[i] != 0) {
					K_Tools.DrawImg(UIImg[i + 2], ((UIImg[i + 2].getWidth() + 2) * i) + 72 + 5, K_Tools.GameHeight
							/ GlobalClass_800.cs, 0, 255);
				}
			}
		}

		// While the result panel is up, the two strips are drawn again with the clip starting at y
		// 32, so they cannot cover the top 32 rows.
		if (GlobalClass_800.isStar) {
			K_Tools.g.setClip(0, 32, K_Tools.FullWidth, K_Tools.FullHeight);
			for (int i = 0; i < 18; i++) {
				K_Tools.DrawImg(img_Pause[13], img_Pause[13].getWidth() * i, 0, 0, 255);
			}
			for (int i = 0; i < 18; i++) {
				K_Tools.DrawImg(img_Pause[13], img_Pause[13].getWidth() * i + 328, 0, 0, 255);
			}
		}
		// 游戏暂停
		if (Pause) {
			// 100 tiles cover the full width. The level is split into tens and units of GameLevel
			// - 1, and each part picks a digit image: level 23 picks img_Pause[2] twice, and level
			// 10 picks [0] and [9].
			for (int i = 0; i < 100; i++) {
				K_Tools.DrawImg(img_Pause[13], img_Pause[13].getWidth() * i, 0, 0, 255);
			}
			K_Tools.DrawImg(UIImg[10], 416 - 38, 16, 3, 255);
			int level_ten = (GameLevel - 1) / 10;
			int level_indi = (GameLevel - 1) % 10;
			K_Tools.DrawImg(img_Pause[level_ten], K_Tools.GameWidth / 4 + 72 - 40, K_Tools.GameHeight / 4 + 7 - 40, 1
					| 16, 255);
			K_Tools.DrawImg(img_Pause[10], K_Tools.GameWidth / 4 + 72, K_Tools.GameHeight / 4 + 15 - 45, 1 | 16, 255);
			K_Tools.DrawImg(img_Pause[level_indi], K_Tools.GameWidth / 4 + 72 + 40, K_Tools.GameHeight / 4 + 7 - 40, 1
					| 16, 255);

			K_Tools.DrawImg(img_Pause[11], K_Tools.GameWidth / 4 + 72 - 50, K_Tools.GameHeight / 4 + 15, 1 | 16, 255);
			K_Tools.DrawImg(img_Pause[12], K_Tools.GameWidth / 4 + 72 + 10, K_Tools.GameHeight / 4 + 15, 1 | 16, 255);
		}
		// 选项设置
		if (isOption) {
			// Options overlay: UIImg 12, 13 and 14 are drawn for settings whose flag is 1, and 15,
			// 16 and 17 otherwise. The three rows are at y 37, 69 and 101, the same 32-pixel bands
			// that pointerPressed tests.
			for (int i = 0; i < 100; i++) {
				K_Tools.DrawImg(img_Pause[13], img_Pause[13].getWidth() * i, 0, 0, 255);
			}
			K_Tools.DrawImg(UIImg[11], K_Tools.FullWidth / 2 - 60 - 17, 5, 0, 255);
			K_Tools.DrawImg(UIImg[18], K_Tools.FullWidth / 2 - 81, 1, 0, 255);

			if (GlobalClass_800.SndVolumeBMG == 1) {
				K_Tools.DrawImg(UIImg[12], K_Tools.FullWidth / 2 - UIImg[10].getWidth() - UIImg[11].getWidth() - 6, 37,
						0, 255);
			} else {
				K_Tools.DrawImg(UIImg[15], K_Tools.FullWidth / 2 - UIImg[10].getWidth() - UIImg[11].getWidth() - 6, 37,
						0, 255);
			}
			if (GlobalClass_800.SndVolumeEFF == 1) {
				K_Tools.DrawImg(UIImg[13], K_Tools.FullWidth / 2 - UIImg[10].getWidth() - UIImg[11].getWidth() - 6, 69,
						0, 255);
			} else {
				K_Tools.DrawImg(UIImg[16], K_Tools.FullWidth / 2 - UIImg[10].getWidth() - UIImg[11].getWidth() - 6, 69,
						0, 255);
			}
			if (GlobalClass_800.isVibrate == 1) {
				K_Tools.DrawImg(UIImg[14], K_Tools.FullWidth / 2 - UIImg[10].getWidth() - UIImg[11].getWidth() - 6,
						101, 0, 255);
			} else {
				K_Tools.DrawImg(UIImg[17], K_Tools.FullWidth / 2 - UIImg[10].getWidth() - UIImg[11].getWidth() - 6,
						101, 0, 255);
			}
		}
		// The touch controls are hidden under the same four conditions that make pointerPressed
		// and pointerMove skip touch input.
		if (GRunState != GRUN_GAMEOVER && !Pause && !isOption && !GlobalClass_800.isStar) {
			touch.DrawTouch();
		}
	}

	/**
	 * Called by keyPressed while K_Tools.keyCode holds the key. Keys reach the manager only during
	 * active play and are ignored in every other state.
	 */
	public void Main_Key() {
		switch (SMainState) {
		case MAIN_LOGO:// 启动界面
			break;
		case MAIN_GRUN:
			switch (GRunState) {
			case GRUN_HIH:
				SManage.KeyPrManage();
				break;
			case GRUN_GAMEOVER:
				break;
			case GRUN_INPUT:

				break;
			case GRUN_WIN:

				break;

			}
		}
	}

	/**
	 * Draws the world in game coordinates. paint translates the canvas by (72, 16) around this
	 * call, so x 0 here lands at screen x 72.
	 */
	public void Main_Paint() {

		switch (SMainState) {
		// Ending animation. Its counters (GameOverCartoonTime, sunMove, heroX, Walkframe and
		// GameOverTime) advance here once per painted frame; Main_Run only increments
		// AniMationFrame.
		case MAIN_ANIMATION:// 动画

			K_Tools.g.drawImage(SMap.RaniImg[13], 0, 16, 0);
			// The sun is still rising while its computed top is at 150 or more. Example with a
			// 100-pixel RaniImg[12]: the top is 224 - 50 + 52 - sunMove, which falls below 150
			// once sunMove reaches 77, at frame 1424. From then on RaniImg[14] is drawn centred
			// instead.
			if (K_Tools.GameHeight / (GlobalClass_800.cs)
					- SMap.RaniImg[12].getHeight() / 2 + 52 - sunMove < 150) {

				K_Tools.g.drawImage(SMap.RaniImg[14], (K_Tools.GameWidth / (GlobalClass_800.cs) - SMap.RaniImg[14]
						.getWidth()) / 2, (K_Tools.GameHeight / (GlobalClass_800.cs) - SMap.RaniImg[14].getHeight()) / 2
						+ 52 - sunMove, 0);
				// The check is for exactly 2000, so the return to the menu happens only if the sun
				// has finished rising before that frame.
				if (GameOverCartoonTime == 2000) {
					OnBackMenu();
				}
			} else {
				if (GameOverCartoonTime % 16 == 0 && GameOverCartoonTime >= 198) {
					sunMove++;
				}

				// The clip shows only sunMove + 20 rows from the image top, so the sun seems to
				// come up from behind. The next setClip restores the whole game area for the rest
				// of the scene.
				K_Tools.g.setClip((K_Tools.GameWidth / 2 - SMap.RaniImg[12].getWidth()) / 2,
						(K_Tools.FullHeight / 2 - SMap.RaniImg[12].getHeight()) / 2 + 52 - sunMove, 108,
						sunMove + 20);
				K_Tools.g.drawImage(SMap.RaniImg[12], (K_Tools.GameWidth / 2 - SMap.RaniImg[12].getWidth()) / 2,
						(K_Tools.FullHeight / 2 - SMap.RaniImg[12].getHeight()) / 2 + 52 - sunMove, 0);

				K_Tools.g.setClip(0, 0, K_Tools.GameWidth, K_Tools.GameHeight);
			}
			if (K_Tools.swFrame % 2 == 0) {
				Walkframe = ++Walkframe % 3;
			}
			// The hero moves one pixel per frame toward the current limit, and heroDir flips on
			// the frame it reaches -20 or +20.
			if (heroDir == 0) {
				if (K_Tools.GameWidth / 2 / GlobalClass_800.cs + heroX > K_Tools.GameWidth / 2 / GlobalClass_800.cs - 20) {
					heroX--;
				} else {
					heroDir = 1 - heroDir;
				}
			} else {
				if (K_Tools.GameWidth / 2 / GlobalClass_800.cs + heroX < K_Tools.GameWidth / 2 / GlobalClass_800.cs + 20) {
					heroX++;
				} else {
					heroDir = 1 - heroDir;
				}
			}
			// 0 = no transform, 2 = mirrored
			K_Tools.DrawRegion(SManage.SHero.tiles[14 + Walkframe], K_Tools.GameWidth / 2 / GlobalClass_800.cs
					+ heroX, -SMap.RaniImg[8].getHeight() + 95 + 120, heroDir == 0 ? 0 : 2, 0, 3, 255);

			// Two figures fall one pixel per frame, at y = frame + 15 - image height. They
			// alternate RaniImg 6 and 7 every 8 frames until y reaches 136, show image 11 until
			// 165, then stand on image 8 until frame 198, when the hopping loop begins.
			if (-SMap.RaniImg[6].getHeight() + 75 + GameOverCartoonTime - 60 < 136) {
				if (GameOverCartoonTime % 16 < 8) {
					K_Tools.g.drawImage(SMap.RaniImg[6], (K_Tools.GameWidth / 2) / GlobalClass_800.cs + 60,
							(-SMap.RaniImg[6].getHeight() + 75) + GameOverCartoonTime - 60, 1 | 16);
					K_Tools.g.drawImage(SMap.RaniImg[6], (K_Tools.GameWidth / 2) / GlobalClass_800.cs - 60,
							(-SMap.RaniImg[6].getHeight() + 75) + GameOverCartoonTime - 60, 1 | 16);
				} else {
					K_Tools.g.drawImage(SMap.RaniImg[7], (K_Tools.GameWidth / 2) / GlobalClass_800.cs + 60,
							(-SMap.RaniImg[7].getHeight() + 75) + GameOverCartoonTime - 60, 1 | 16);
					K_Tools.g.drawImage(SMap.RaniImg[7], (K_Tools.GameWidth / 2) / GlobalClass_800.cs - 60,
							(-SMap.RaniImg[7].getHeight() + 75) + GameOverCartoonTime - 60, 1 | 16);
				}
			} else if (-SMap.RaniImg[6].getHeight() + 75 + GameOverCartoonTime - 60 < 165) {
				K_Tools.g.drawImage(SMap.RaniImg[11], (K_Tools.GameWidth / 2) / GlobalClass_800.cs + 60,
						(-SMap.RaniImg[11].getHeight() + 75) + GameOverCartoonTime - 60, 1 | 16);
				K_Tools.g.drawImage(SMap.RaniImg[11], (K_Tools.GameWidth / 2) / GlobalClass_800.cs - 60,
						(-SMap.RaniImg[11].getHeight() + 75) + GameOverCartoonTime - 60, 1 | 16);

			} else if (GameOverCartoonTime < 198) {
				K_Tools.g.drawImage(SMap.RaniImg[8], (K_Tools.GameWidth / 2) / GlobalClass_800.cs + 60,
						(-SMap.RaniImg[8].getHeight() + 75) + 120, 1 | 16);
				K_Tools.g.drawImage(SMap.RaniImg[8], (K_Tools.GameWidth / 2) / GlobalClass_800.cs - 60,
						(-SMap.RaniImg[8].getHeight() + 75) + 120, 1 | 16);
			} else {

				// For the first 64 steps the right figure hops while the left one stands. The else
				// branch repeats the same timing for the left figure, shifted by 64.
				if (GameOverTime < 64) {
					// On step 0 the standing image is drawn under the take-off image, which is
					// drawn on steps 0 and 1.
					if (GameOverTime < 1) {
						K_Tools.g.drawImage(SMap.RaniImg[8],
								(K_Tools.GameWidth / 2) / GlobalClass_800.cs + 60,
								(-SMap.RaniImg[8].getHeight() + 75) + 120, 1 | 16);
					}
					if (GameOverTime < 2) {
						K_Tools.g.drawImage(SMap.RaniImg[7],
								(K_Tools.GameWidth / 2) / GlobalClass_800.cs + 60,
								(-SMap.RaniImg[7].getHeight() + 75) + 120, 1 | 16);
					} else if (GameOverTime < 9) {
						UpHeight -= 2;
						K_Tools.g.drawImage(SMap.RaniImg[7],
								(K_Tools.GameWidth / 2) / GlobalClass_800.cs + 60,
								(-SMap.RaniImg[7].getHeight() + 75) + 120 + UpHeight, 1 | 16);
					} else if (GameOverTime < 17) {
						UpHeight -= 2;
						K_Tools.g.drawImage(SMap.RaniImg[6],
								(K_Tools.GameWidth / 2) / GlobalClass_800.cs + 60,
								(-SMap.RaniImg[6].getHeight() + 75) + 120 + UpHeight, 1 | 16);
					} else if (GameOverTime < 18) {
						K_Tools.g.drawImage(SMap.RaniImg[7],
								(K_Tools.GameWidth / 2) / GlobalClass_800.cs + 60,
								(-SMap.RaniImg[7].getHeight() + 75) + 120 + UpHeight, 1 | 16);
					} else if (GameOverTime < 25) {
						UpHeight++;
						K_Tools.g.drawImage(SMap.RaniImg[7],
								(K_Tools.GameWidth / 2) / GlobalClass_800.cs + 60,
								(-SMap.RaniImg[7].getHeight() + 75) + 120 + UpHeight, 1 | 16);
					} else if (GameOverTime < 33) {
						UpHeight++;
						K_Tools.g.drawImage(SMap.RaniImg[6],
								(K_Tools.GameWidth / 2) / GlobalClass_800.cs + 60,
								(-SMap.RaniImg[6].getHeight() + 75) + 120 + UpHeight, 1 | 16);
					} else if (GameOverTime < 40) {
						UpHeight++;
						K_Tools.g.drawImage(SMap.RaniImg[7],
								(K_Tools.GameWidth / 2) / GlobalClass_800.cs + 60,
								(-SMap.RaniImg[7].getHeight() + 75) + 120 + UpHeight, 1 | 16);
					} else if (GameOverTime < 48) {
						UpHeight++;
						K_Tools.g.drawImage(SMap.RaniImg[6],
								(K_Tools.GameWidth / 2) / GlobalClass_800.cs + 60,
								(-SMap.RaniImg[6].getHeight() + 75) + 120 + UpHeight, 1 | 16);
					} else if (GameOverTime >= 48) {
						K_Tools.g.drawImage(SMap.RaniImg[8],
								(K_Tools.GameWidth / 2) / GlobalClass_800.cs + 60,
								(-SMap.RaniImg[8].getHeight() + 75) + 120 + UpHeight, 1 | 16);
					}
					K_Tools.g
							.drawImage(SMap.RaniImg[8], (K_Tools.GameWidth / 2) / GlobalClass_800.cs - 60,
									(-SMap.RaniImg[8].getHeight() + 75) + 120, 1 | 16);
				} else {
					if (GameOverTime < 65) {
						K_Tools.g
								.drawImage(SMap.RaniImg[8], (K_Tools.GameWidth / 2) / GlobalClass_800.cs - 60,
										(-SMap.RaniImg[8].getHeight() + 75) + 120, 1 | 16);
					}
					if (GameOverTime < 66) {
						K_Tools.g.drawImage(SMap.RaniImg[7],
								(K_Tools.GameWidth / 2) / GlobalClass_800.cs - 60,
								(-SMap.RaniImg[7].getHeight() + 75) + 120, 1 | 16);
					} else if (GameOverTime < 73) {
						UpHeight -= 2;
						K_Tools.g.drawImage(SMap.RaniImg[7],
								(K_Tools.GameWidth / 2) / GlobalClass_800.cs - 60,
								(-SMap.RaniImg[7].getHeight() + 75) + 120 + UpHeight, 1 | 16);
					} else if (GameOverTime < 81) {
						UpHeight -= 2;
						K_Tools.g.drawImage(SMap.RaniImg[6],
								(K_Tools.GameWidth / 2) / GlobalClass_800.cs - 60,
								(-SMap.RaniImg[6].getHeight() + 75) + 120 + UpHeight, 1 | 16);
					} else if (GameOverTime < 82) {
						K_Tools.g.drawImage(SMap.RaniImg[7],
								(K_Tools.GameWidth / 2) / GlobalClass_800.cs - 60,
								(-SMap.RaniImg[7].getHeight() + 75) + 120 + UpHeight, 1 | 16);
					} else if (GameOverTime < 89) {
						UpHeight++;
						K_Tools.g.drawImage(SMap.RaniImg[7],
								(K_Tools.GameWidth / 2) / GlobalClass_800.cs - 60,
								(-SMap.RaniImg[7].getHeight() + 75) + 120 + UpHeight, 1 | 16);
					} else if (GameOverTime < 97) {
						UpHeight++;
						K_Tools.g.drawImage(SMap.RaniImg[6],
								(K_Tools.GameWidth / 2) / GlobalClass_800.cs - 60,
								(-SMap.RaniImg[6].getHeight() + 75) + 120 + UpHeight, 1 | 16);
					} else if (GameOverTime < 104) {
						UpHeight++;
						K_Tools.g.drawImage(SMap.RaniImg[7],
								(K_Tools.GameWidth / 2) / GlobalClass_800.cs - 60,
								(-SMap.RaniImg[7].getHeight() + 75) + 120 + UpHeight, 1 | 16);
					} else if (GameOverTime < 112) {
						UpHeight++;
						K_Tools.g.drawImage(SMap.RaniImg[6],
								(K_Tools.GameWidth / 2) / GlobalClass_800.cs - 60,
								(-SMap.RaniImg[6].getHeight() + 75) + 120 + UpHeight, 1 | 16);
					} else if (GameOverTime >= 112) {
						K_Tools.g.drawImage(SMap.RaniImg[8],
								(K_Tools.GameWidth / 2) / GlobalClass_800.cs - 60,
								(-SMap.RaniImg[8].getHeight() + 75) + 120 + UpHeight, 1 | 16);
						// Set to -1 so that the increment below restarts the 128-step cycle at 0.
						if (GameOverTime == 128) {
							GameOverTime = -1;
						}
					}
					K_Tools.g
							.drawImage(SMap.RaniImg[8], (K_Tools.GameWidth / 2) / GlobalClass_800.cs + 60,
									(-SMap.RaniImg[8].getHeight() + 75) + 120, 1 | 16);
				}

				GameOverTime++;

			}

			GameOverCartoonTime++;
			break;
		case MAIN_GRUN:
			switch (GRunState) {
			// Game-over screen. Four pieces swap between two images every 8 frames using GameFrame
			// / 8 % 2; the first two are drawn with transform 2 and the last two without. Two
			// buttons are drawn near the bottom.
			case GRUN_GAMEOVER:
				K_Tools.DrawImg(gameoverImg[11], K_Tools.GameWidth / 4, K_Tools.GameHeight / 4 + 7, 3, 255);
				K_Tools.DrawImg(gameoverImg[8], K_Tools.GameWidth / 4 + 10 + 0, K_Tools.GameHeight / 4 - 45, 3, 255);
				K_Tools.DrawRegion(gameoverImg[GameFrame / 8 % 2], K_Tools.GameWidth / 4 - 53, K_Tools.GameHeight / 4
						+ 50, 2, 0, 33, 255);
				K_Tools.DrawRegion(gameoverImg[2 + GameFrame / 8 % 2], K_Tools.GameWidth / 4 - 21, K_Tools.GameHeight / 4
						+ 50, 2, 0, 33, 255);
				K_Tools.DrawImg(gameoverImg[4 + GameFrame / 8 % 2], K_Tools.GameWidth / 4 + 16, K_Tools.GameHeight / 4
						+ 50, 33, 255);
				K_Tools.DrawImg(gameoverImg[6 + GameFrame / 8 % 2], K_Tools.GameWidth / 4 + 48, K_Tools.GameHeight / 4
						+ 50, 33, 255);
				K_Tools.DrawImg(gameoverImg[12], K_Tools.GameWidth / 4 + 10 - 60, K_Tools.GameHeight / 4 + 75, 3, 255);
				K_Tools.DrawImg(gameoverImg[13], K_Tools.GameWidth / 4 + 10 + 50, K_Tools.GameHeight / 4 + 75, 3, 255);
				break;

			// The map is drawn first and the actors over it. Level 50 adds the RaniImg layer, and
			// the boss-pass panel goes on top when its flag is set.
			case GRUN_HIH:

				SMap.DrawMap();
				SManage.DrawManage();
				if (GameLevel == 50) {
					SMap.DrawRani();
				}
				if (GlobalClass_800.isBossPass) {
					DrawBossPass();
				}

				break;
			// The hero moves up 4 per painted frame while Main_Run lowers MapChangY by 2 per tick.
			// changTime counts only after MapChangY has gone negative and while no overlay is
			// open.
			case GRUN_CHANGE:
				SManage.SHero.MoveHero(0, -4);
				if (SMap.MapChangY < 0 && !Pause && !isOption && !GlobalClass_800.isStar) {
					changTime += 4;
				}
				// scrolling to the next map is done: swap in the next level's data
				if (changTime == 264 && !GlobalClass_800.isStar) {
					// The preloaded next-level map and collision arrays become the current ones,
					// and the second slots are cleared so only one copy of each stays referenced.
					SMap.MapData = null;
					SMap.MapData = SMap.MapData2;
					SMap.MapData2 = null;
					SMap.MapCollData = null;
					SMap.MapCollData = SMap.MapCollData2;
					SMap.MapCollData2 = null;
					// GameLevel was already advanced in SetGRun_Chang, so these are the new
					// level's images. The manager restarts, and changTime and GameFrame return to
					// 0 for the next change.
					SMap.LoadMapImg(GameLevel);
					SManage.InitStart();
					GRunState = GRUN_HIH;
					changTime = 0;
					GameFrame = 0;
					// Music by level band: 1-9 and 20-29 play sound 35, 10-19 and 30-39 play 36,
					// 40-49 play 40 and level 50 plays 44. SetGameStart and OnResume choose
					// differently for every tenth level.
					if (GameLevel < 10) {
						K_Tools.g.sound.szPlaySound(35, true);
					} else if (GameLevel < 20) {
						K_Tools.g.sound.szPlaySound(36, true);
					} else if (GameLevel < 30) {
						K_Tools.g.sound.szPlaySound(35, true);
					} else if (GameLevel < 40) {
						K_Tools.g.sound.szPlaySound(36, true);
					} else if (GameLevel < 50) {
						K_Tools.g.sound.szPlaySound(40, true);
					} else if (GameLevel == 50) {
						K_Tools.g.sound.szPlaySound(44, true);
					}
				}
				// Drawn after the swap so that the swapped map is the one shown on the frame it
				// happens. The result panel goes over both.
				SMap.DrawChangMap();
				SManage.SHero.DrawHero();
				if (GlobalClass_800.isStar) {
					DrawStar();
				}
				break;

			}
			break;
		}
	}

	/**
	 * Advances the logic by one tick. Nothing here runs while paused or in options, so the death
	 * timer, frame counters and map scroll all freeze too.
	 */
	public void Main_Run() {

		if (!Pause && !isOption) {

			// swFrame wraps to 0 after 999999 and GameFrame drops back to 10000, which keeps both
			// counters well away from int overflow.
			K_Tools.swFrame++;
			if (K_Tools.swFrame > 999999) {
				K_Tools.swFrame = 0;
			}
			if (GameFrame > 999999) {
				GameFrame = 10000;
			}

			// The death countdown runs in every state, even during a map change, as long as
			// DeathType stays true.
			if (DeathType) {
				DeathTime++;
				if (DeathTime >= 1000 && DeathTime == 1000) {

					SetGameOver();

				}
			}
			switch (SMainState) {
			case MAIN_ANIMATION:
				AniMationFrame++;
				break;
			case MAIN_GRUN:

				switch (GRunState) {
				case GRUN_HIH:

					SManage.RunManage();
					GameFrame++;

					break;
				// During a map change the hero keeps running and the map offset falls by 2 per
				// tick. At GameFrame 5 the music stops and sound 33 plays when the new GameLevel
				// is a multiple of 10, otherwise sound 29.
				case GRUN_CHANGE:
					SManage.SHero.RunHero();
					SMap.MapChangY -= 2;
					if (GameFrame == 5) {
						_Sound.szStopSoundBMG();
						if (GameLevel % 10 == 0) {
							K_Tools.g.sound.szPlaySound(33, false);
						} else {
							K_Tools.g.sound.szPlaySound(29, false);
						}
					}
					GameFrame++;
					break;
				// GRUN_WIN has no logic. GRUN_INPUT runs the manager but does not advance
				// GameFrame.
				case GRUN_WIN:
					break;
				case GRUN_INPUT:
					SManage.RunManage();
					break;
				case GRUN_GAMEOVER:

					GameFrame++;
					break;

				}
				break;
			}
		}
	}

	/**
	 * Boss-pass panel: the score over banner 3, and banner 4 beneath it. P1Score10000Time counts
	 * only unpaused frames here, and DrawStar advances the same counter.
	 */
	public void DrawBossPass() {
		K_Tools.DrawImg(img_Star[3], K_Tools.GameWidth / 4, K_Tools.GameHeight / 4 - 20, 3, 255);
		K_Tools.DrawNum(SnowManage.P1Score, K_Tools.GameWidth / 4, K_Tools.GameHeight / 4 - 20, 3, 255, 0, 8, false,
				img_Score);
		K_Tools.DrawImg(img_Star[4], K_Tools.GameWidth / 4, K_Tools.GameHeight / 4, 3, 255);
		if (!Pause) {
			SManage.P1Score10000Time++;
		}
		// When RandExC(0, 10) returns 3, an empty slot at the cursor gets a new spark. If the slot
		// is full, the cursor only moves to the next slot mod 10, so spawning into a full slot
		// takes a second hit.
		if (K_Tools.RandExC(0, 10) == 3) {
			if (victory[victory_index] == null) {
				victory[victory_index] = new Victory();
			} else {
				victory_index = (victory_index + 1) % victory.length;
			}
		}
		// Each spark draws itself and is freed as soon as its frame index reaches 3, which makes
		// its slot reusable.
		for (int i = 0; i < victory.length; i++) {

			if (victory[i] != null) {
				victory[i].DarwVictory();
				if (victory[i].index == 3) {
					victory[i] = null;
				}
			}
		}
	}

	/**
	 * Result-panel animation: Num is the star slot being filled (0-2) and StarIndex its current
	 * frame image (0-2). Slots before Num show image 2.
	 */
	int StarIndex = 0;
	int StarIndex_over = 0;
	Image[] img_Star;
	Image[] img_Score;
	int Num = 0;

	/**
	 * Loads the score digits 0-9 and five result-panel images: 0-2 are star frames, 3 is the
	 * banner behind the score, and 4 is drawn only by DrawBossPass.
	 */
	public void initStar() {
		img_Score = new Image[10];
		for (int i = 0; i < img_Score.length; i++) {
			img_Score[i] = K_Tools.LoadImg("Star/Score_" + i);
		}
		img_Star = new Image[5];
		for (int i = 0; i < img_Star.length; i++) {
			img_Star[i] = K_Tools.LoadImg("Star/" + i);
		}
	}

	/**
	 * Level-result panel drawn during a map change. It lays out three slots and fills them one
	 * after another, up to StarNum. On every even tick of P1Score10000Time, StarIndex steps 0 to 2
	 * and then moves to the next slot. With StarNum 3 the slots finish at ticks 4, 10 and 14, and
	 * the last one stays at frame 2.
	 */
	public void DrawStar() {

		K_Tools.DrawImg(img_Star[3], K_Tools.GameWidth / 4, K_Tools.GameHeight / 4 - 20, 3, 255);
		K_Tools.DrawImg(img_Star[0], K_Tools.GameWidth / 4 - 5 - img_Star[0].getWidth(), K_Tools.GameHeight / 4, 3,
				255);
		K_Tools.DrawImg(img_Star[0], K_Tools.GameWidth / 4, K_Tools.GameHeight / 4, 3, 255);
		K_Tools.DrawImg(img_Star[0], K_Tools.GameWidth / 4 + 5 + img_Star[0].getWidth(), K_Tools.GameHeight / 4, 3,
				255);
		K_Tools.DrawNum(SnowManage.P1Score, K_Tools.GameWidth / 4, K_Tools.GameHeight / 4 - 20, 3, 255, 0, 8, false,
				img_Score);

		// Num selects how many slots are finished: those show image 2, and the slot after them
		// shows StarIndex.
		switch (Num) {
		case 0:
			K_Tools.DrawImg(img_Star[StarIndex], K_Tools.GameWidth / 4 - 5 - img_Star[0].getWidth(),
					K_Tools.GameHeight / 4, 3, 255);
			break;
		case 1:
			K_Tools.DrawImg(img_Star[2], K_Tools.GameWidth / 4 - 5 - img_Star[1].getWidth(), K_Tools.GameHeight / 4,
					3, 255);
			K_Tools.DrawImg(img_Star[StarIndex], K_Tools.GameWidth / 4 - 5 - img_Star[0].getWidth()
					+ (img_Star[0].getWidth() + 5), K_Tools.GameHeight / 4, 3, 255);
			break;
		case 2:
			K_Tools.DrawImg(img_Star[2], K_Tools.GameWidth / 4 - 5 - img_Star[1].getWidth(), K_Tools.GameHeight / 4,
					3, 255);
			K_Tools.DrawImg(img_Star[2], K_Tools.GameWidth / 4 - 5 - img_Star[1].getWidth()
					+ (img_Star[1].getWidth() + 5), K_Tools.GameHeight / 4, 3, 255);
			K_Tools.DrawImg(img_Star[StarIndex], K_Tools.GameWidth / 4 - 5 - img_Star[0].getWidth()
					+ (img_Star[0].getWidth() + 5) * 2, K_Tools.GameHeight / 4, 3, 255);
			break;
		}
		// The counter freezes while paused, so the fill carries on where it stopped after resume.
		if (!Pause) {
			if (SManage.P1Score10000Time % 2 == 0) {
				if (StarIndex < 2) {
					StarIndex++;
				} else {
					if (Num < GlobalClass_800.StarNum - 1) {
						Num++;
						StarIndex = 0;
					}
				}
			}
			// Sound 11 plays at ticks 20, 41 and 62, with as many plays as Num + 1. Because Num
			// settles by tick 10, this gives StarNum chimes for StarNum 1 to 3.
			if (Num == 2
					&& (SManage.P1Score10000Time == 20 || SManage.P1Score10000Time == 41 || SManage.P1Score10000Time == 62)) {

				_Sound.szPlaySoundEFF(11);
			} else {
				if (Num == 1 && (SManage.P1Score10000Time == 20 || SManage.P1Score10000Time == 41)) {
					_Sound.szPlaySoundEFF(11);

				} else {
					if (Num == 0 && SManage.P1Score10000Time == 20) {
						_Sound.szPlaySoundEFF(11);
					}
				}
			}
			// Capped at 120, so the even-tick stepping keeps firing after the fill ends, but once
			// Num reaches StarNum - 1 and StarIndex reaches 2 the display no longer changes.
			if (SManage.P1Score10000Time < 120) {
				SManage.P1Score10000Time++;
			}
		}
		// Buttons sit at GameHeight / 4 + 70, inside the columns starting at x 72 that
		// pointerPressed tests while isStar is set.
		K_Tools.DrawImg(button[0], K_Tools.GameWidth / 4 - 5 - button[0].getWidth(), K_Tools.GameHeight / 4 + 70,
				3, 255);
		K_Tools.DrawImg(button[1], K_Tools.GameWidth / 4, K_Tools.GameHeight / 4 + 70, 3, 255);
		K_Tools.DrawImg(button[2], K_Tools.GameWidth / 4 + 5 + button[0].getWidth(), K_Tools.GameHeight / 4 + 70,
				3, 255);
	}

	/**
	 * A ring of 10 spark slots; victory_index is the spawn cursor.
	 */
	Victory[] victory = new Victory[10];
	int victory_index = 0;

	/**
	 * One spark at a random position. x and y are halved when drawn, so the ranges 200-450 and
	 * 160-320 become roughly 100-225 by 80-160 in game coordinates. Each new instance loads its
	 * own four images.
	 */
	class Victory {
		int x = K_Tools.RandExC(200, 450);
		int y = K_Tools.RandExC(160, 320);
		int time;
		Image[] img_Victory = new Image[4];
		int index;

		Victory() {
			for (int i = 0; i < img_Victory.length; i++) {
				img_Victory[i] = K_Tools.LoadImg("Star/victory_" + i);
			}
		}

		/**
		 * The image for each draw comes from the previous draw's time: frame 0 on draws 1-5, frame
		 * 1 on draws 6-10 and frame 2 on draws 11-12. Draw 12 sets index 3, and DrawBossPass
		 * removes the spark on seeing that.
		 */
		public void DarwVictory() {
			K_Tools.DrawImg(img_Victory[index], x / 2, y / 2, 3, 255);
			time++;
			if (time < 5) {
				index = 0;
			} else if (time < 10) {
				index = 1;
			} else if (time < 12) {
				index = 2;
			} else if (time < 14) {
				index = 3;
			}
		}
	}

	/**
	 * Ends the current level. It records the star result, advances GameLevel, saves, and starts
	 * the map-change scroll from the hero's y. In normal mode the best result goes to Score; when
	 * LvButton is set it goes to LvScore.
	 */
	public void SetGRun_Chang() {
		System.out.println("GameLevel ===================" + GameLevel);
		if (!GlobalClass_800.LvButton) {
			// A normal-mode score that is already 3 or more is never changed; a lower one is only
			// raised, never lowered.
			if (GlobalClass_800.Score[GameLevel - 1] < 3) {
				if (GlobalClass_800.Score[GameLevel - 1] < GlobalClass_800.StarNum) {
					GlobalClass_800.Score[GameLevel - 1] = GlobalClass_800.StarNum;
				}
				// Checks the block of ten that contains GameLevel (levels 1-10 use indices 0-9,
				// 11-20 use 10-19, and so on). If that block's first nine scores are exactly 3 and
				// the tenth is exactly 4, Difficulty[block] is set to 1 and LvButtonTime to true.
				if (GameLevel <= 10) {
					if (GlobalClass_800.Score[0] == 3 && GlobalClass_800.Score[1] == 3 && GlobalClass_800.Score[2] == 3
							&& GlobalClass_800.Score[3] == 3 && GlobalClass_800.Score[4] == 3
							&& GlobalClass_800.Score[5] == 3 && GlobalClass_800.Score[6] == 3
							&& GlobalClass_800.Score[7] == 3 && GlobalClass_800.Score[8] == 3
							&& GlobalClass_800.Score[9] == 4) {
						GlobalClass_800.Difficulty[0] = 1;
						GlobalClass_800.LvButtonTime = true;
					}
				} else if (GameLevel <= 20) {
					if (GlobalClass_800.Score[10] == 3 && GlobalClass_800.Score[11] == 3
							&& GlobalClass_800.Score[12] == 3 && GlobalClass_800.Score[13] == 3
							&& GlobalClass_800.Score[14] == 3 && GlobalClass_800.Score[15] == 3
							&& GlobalClass_800.Score[16] == 3 && GlobalClass_800.Score[17] == 3
							&& GlobalClass_800.Score[18] == 3 && GlobalClass_800.Score[19] == 4) {
						GlobalClass_800.Difficulty[1] = 1;
						GlobalClass_800.LvButtonTime = true;
					}
				} else if (GameLevel <= 30) {
					if (GlobalClass_800.Score[20] == 3 && GlobalClass_800.Score[21] == 3
							&& GlobalClass_800.Score[22] == 3 && GlobalClass_800.Score[23] == 3
							&& GlobalClass_800.Score[24] == 3 && GlobalClass_800.Score[25] == 3
							&& GlobalClass_800.Score[26] == 3 && GlobalClass_800.Score[27] == 3
							&& GlobalClass_800.Score[28] == 3 && GlobalClass_800.Score[29] == 4) {
						GlobalClass_800.Difficulty[2] = 1;
						GlobalClass_800.LvButtonTime = true;
					}

				} else if (GameLevel <= 40) {
					if (GlobalClass_800.Score[30] == 3 && GlobalClass_800.Score[31] == 3
							&& GlobalClass_800.Score[32] == 3 && GlobalClass_800.Score[33] == 3
							&& GlobalClass_800.Score[34] == 3 && GlobalClass_800.Score[35] == 3
							&& GlobalClass_800.Score[36] == 3 && GlobalClass_800.Score[37] == 3
							&& GlobalClass_800.Score[38] == 3 && GlobalClass_800.Score[39] == 4) {
						GlobalClass_800.Difficulty[3] = 1;
						GlobalClass_800.LvButtonTime = true;
					}
				} else if (GameLevel <= 50) {
					if (GlobalClass_800.Score[40] == 3 && GlobalClass_800.Score[41] == 3
							&& GlobalClass_800.Score[42] == 3 && GlobalClass_800.Score[43] == 3
							&& GlobalClass_800.Score[44] == 3 && GlobalClass_800.Score[45] == 3
							&& GlobalClass_800.Score[46] == 3 && GlobalClass_800.Score[47] == 3
							&& GlobalClass_800.Score[48] == 3 && GlobalClass_800.Score[49] == 4) {
						GlobalClass_800.Difficulty[4] = 1;
						GlobalClass_800.LvButtonTime = true;
					}
				}
			}
		} else {
			// In LvButton mode the best result is kept in LvScore. It has no cap at 3, so it is
			// raised whenever StarNum is higher.
			if (GlobalClass_800.LvScore[GameLevel - 1] < GlobalClass_800.StarNum) {
				GlobalClass_800.LvScore[GameLevel - 1] = GlobalClass_800.StarNum;
			}
		}

		// The increment must come before saveGame so that the stored progress already points at
		// the next level.
		GameLevel++;
		saveGame();
		SManage.SHero.SetLevelChang();
		GRunState = GRUN_CHANGE;

		GameFrame = 0;
		// The scroll starts from the hero's y. Main_Run then lowers MapChangY, and the paint side
		// counts changTime once it is negative.
		SMap.MapChangY = SManage.SHero.HeroY;
		// Resets the view state of all 20 AS entries on the hero so that none carry over into the
		// next map.
		for (int i = 0; i < 20; i++) {
			SManage.SHero.AS[i].ViewState = 0;
		}
	}

	/**
	 * Raises the highest reached level for the current mode (LvGameLevel_1 normally, LvGameLevel_2
	 * when LvButton is set) but never lowers it. For example, reaching level 7 with 5 stored saves
	 * 7, while replaying level 3 keeps 5.
	 */
	public void saveGame() {
		if (!GlobalClass_800.LvButton) {
			if (GlobalClass_800.LvGameLevel_1 < GameLevel) {
				GlobalClass_800.LvGameLevel_1 = GameLevel;
				GlobalClass_800.LvGameLevel_2 = GlobalClass_800.LvGameLevel_2;
			} else {
				GlobalClass_800.LvGameLevel_1 = GlobalClass_800.LvGameLevel_1;
				GlobalClass_800.LvGameLevel_2 = GlobalClass_800.LvGameLevel_2;
			}
		} else {
			if (GlobalClass_800.LvGameLevel_2 < GameLevel) {
				GlobalClass_800.LvGameLevel_2 = GameLevel;
				GlobalClass_800.LvGameLevel_1 = GlobalClass_800.LvGameLevel_1;
			} else {
				GlobalClass_800.LvGameLevel_1 = GlobalClass_800.LvGameLevel_1;
				GlobalClass_800.LvGameLevel_2 = GlobalClass_800.LvGameLevel_2;
			}
		}
		// Copies the run state into GlobalClass_800 before persisting, in the same field order
		// that loadGame reads back.
		GlobalClass_800.Score10000 = SnowManage.P1Score10000;
		GlobalClass_800.SpeedUp = SManage.SHero.SpeedUp;
		GlobalClass_800.PowerUp = SManage.SHero.PowerUp;
		GlobalClass_800.RadiusUp = SManage.SHero.RadiusUp;
		GlobalClass_800.HeroLife = SnowManage.P1Life;
		GlobalClass_800.LifeUp[0] = LifeUp[0];
		GlobalClass_800.LifeUp[1] = LifeUp[1];
		GlobalClass_800.LifeUp[2] = LifeUp[2];
		GlobalClass_800.LifeUp[3] = LifeUp[3];
		GlobalClass_800.P1Score = SnowManage.P1Score;
		GlobalClass_800.saveGame();

	}

	/**
	 * Four slots kept across levels and saves; DrawUI shows the icon of each nonzero slot.
	 */
	int[] LifeUp = new int[4];

	/**
	 * Reverses saveGame for the run state. The level, however, is taken from GameTemporaryLevel,
	 * which loadTemporaryLV fills, and not from the highest-reached fields.
	 */
	public void loadGame() {
		GlobalClass_800.loadGame(2);
		GlobalClass_800.loadTemporaryLV();
		GameLevel = GlobalClass_800.GameTemporaryLevel;
		SnowManage.P1Score10000 = GlobalClass_800.Score10000;
		SManage.SHero.SpeedUp = GlobalClass_800.SpeedUp;
		SManage.SHero.PowerUp = GlobalClass_800.PowerUp;
		SManage.SHero.RadiusUp = GlobalClass_800.RadiusUp;
		SnowManage.P1Life = GlobalClass_800.HeroLife;
		LifeUp[0] = GlobalClass_800.LifeUp[0];
		LifeUp[1] = GlobalClass_800.LifeUp[1];
		LifeUp[2] = GlobalClass_800.LifeUp[2];
		LifeUp[3] = GlobalClass_800.LifeUp[3];
		SnowManage.P1Score = GlobalClass_800.P1Score;
	}

	/**
	 * Plays sound 46, loads the 14 game-over images the first time only (kept until release), and
	 * resets DeathTime and GameFrame before switching state, so the blink starts from frame 0.
	 */
	public void SetGameOver() {
		K_Tools.g.sound.szPlaySound(46, true);// GAME OVER
		// The null check keeps repeated game overs from reloading images that are already held.
		if (gameoverImg == null) {
			gameoverImg = new Image[14];
			for (int i = 0; i < 14; i++) {
				gameoverImg[i] = K_Tools.LoadImg("GameOver/GameOver_" + i);
			}
		}
		DeathTime = 0;
		GameFrame = 0;
		GRunState = GRUN_GAMEOVER;

	}

	/**
	 * Starts a level from scratch: save, load the UI images once, load the hero, map images and
	 * map data, initialise the manager, then enter play with the level's music.
	 */
	public void SetGameStart() {
		saveGame();
		LoadUI();
		StartLevel();
		SManage.InitStart();
		GRunState = GRUN_HIH;
		// Starts at -1, so the first Main_Run tick in play makes it 0.
		GameFrame = -1;

		// The tenth-level test must stay first. Otherwise level 10 would match the < 20 test and
		// play 36 instead of 40. Levels 40-49 that are not multiples of ten play 39.
		if (GameLevel % 10 == 0 && GameLevel < 50) {
			K_Tools.g.sound.szPlaySound(40, true);

		} else if (GameLevel == 50) {
			K_Tools.g.sound.szPlaySound(44, true);

		} else if (GameLevel < 10) {
			K_Tools.g.sound.szPlaySound(35, true);
		} else if (GameLevel < 20) {
			K_Tools.g.sound.szPlaySound(36, true);
		} else if (GameLevel < 30) {
			K_Tools.g.sound.szPlaySound(35, true);
		} else if (GameLevel < 40) {
			K_Tools.g.sound.szPlaySound(36, true);
		} else if (GameLevel < 50) {
			K_Tools.g.sound.szPlaySound(39, true);
		}
	}

	/**
	 * Each image group is loaded only when its array is still null, so later level starts reuse
	 * it. Assets come from path names and from R.drawable ids through the two LoadImg overloads.
	 */
	public void LoadUI() {
		if (Life == null) {
			Life = new Image[2];
			Life[0] = K_Tools.LoadImg("UI/Life");
		}
		if (UIImg == null) {
			UIImg = new Image[20];
			UIImg[0] = K_Tools.LoadImg("UI/UI_4");
			UIImg[1] = K_Tools.LoadImg("UI/UI_5");
			UIImg[2] = K_Tools.LoadImg("UI/UI_0");
			UIImg[3] = K_Tools.LoadImg("UI/UI_1");
			UIImg[4] = K_Tools.LoadImg("UI/UI_2");
			UIImg[5] = K_Tools.LoadImg("UI/UI_3");
			UIImg[10] = K_Tools.LoadImg(R.drawable.ui_5);
			UIImg[11] = K_Tools.LoadImg(R.drawable.ui_10);
			UIImg[12] = K_Tools.LoadImg(R.drawable.ui_11);
			UIImg[13] = K_Tools.LoadImg(R.drawable.ui_12);
			UIImg[14] = K_Tools.LoadImg(R.drawable.ui_13);
			UIImg[15] = K_Tools.LoadImg(R.drawable.ui_14);
			UIImg[16] = K_Tools.LoadImg(R.drawable.ui_15);
			UIImg[17] = K_Tools.LoadImg(R.drawable.ui_16);
			UIImg[18] = K_Tools.LoadImg(R.drawable.ui_9);
			UIImg[19] = K_Tools.LoadImg("UI/UI_6");
		}
		if (YellBlueNum == null) {
			YellBlueNum = new Image[10];
			for (int i = 0; i < 10; i++) {
				YellBlueNum[i] = K_Tools.LoadImg("UI/Life_" + i);
			}
		}
		if (PinkNum == null) {
			PinkNum = new Image[10];
			for (int i = 0; i < 10; i++) {
				PinkNum[i] = K_Tools.LoadImg("UI/Score_" + i);
			}
		}
		if (button == null) {
			button = new Image[3];
			button[0] = K_Tools.LoadImg("UI/Boutton_0");
			button[1] = K_Tools.LoadImg("UI/Boutton_1");
			button[2] = K_Tools.LoadImg("UI/Boutton_2");
		}
	}

	/**
	 * Loads map data with mode 0. The result panel's first button reloads the map with mode 1
	 * instead.
	 */
	public void StartLevel() {
		SManage.SHero.LoadHero();
		SMap.LoadMapImg(GameLevel);
		SMap.LoadMapData(GameLevel, 0);
		SManage.ChangInit();
	}

	/**
	 * Entry points for the host loop: Update runs one logic tick and Render draws one frame.
	 */
	@Override
	public void Update() {
		run();
	}

	@Override
	public void Render() {
		paint();
	}

	@Override
	public void StopAllSound() {

	}

	@Override
	public void UpdateSound(int vidoID) {

	}

	@Override
	public int GetGameSpeed() {
		return 0;
	}

	/**
	 * Touch releases are always forwarded, even with overlays open, so the touch layer still sees
	 * the end of a press.
	 */
	@Override
	public void pointerReleased(int x, int y) {
		touch.TouchRelease(x, y);

	}

	/**
	 * Key releases reach the manager only during active play.
	 */
	public void keyReleased(int keyCode) {
		switch (SMainState) {
		case MAIN_GRUN:
			switch (GRunState) {
			case GRUN_HIH:
				SManage.KeyReManage(keyCode);
				break;
			}
			break;
		}

	}

	/**
	 * Sets only the flag and, unlike OnPause, leaves sound playing.
	 */
	@Override
	public void OnPauseNoSound() {
		Pause = true;
	}

	@Override
	public void OnResumeNoSound() {
		Pause = false;
	}

	/**
	 * Pauses and stops both effects and background music. OnResume restarts the music only if it
	 * is enabled.
	 */
	@Override
	public void OnPause() {
		Pause = true;
		_Sound.szStopSoundEFF();
		_Sound.szStopSoundBMG();
	}

	/**
	 * Also called from the pause panel's resume area. It uses the same level-band music choice as
	 * SetGameStart.
	 */
	@Override
	public void OnResume() {
		Pause = false;
		if (GlobalClass_800.SndVolumeBMG == 1) {
			if (GameLevel % 10 == 0 && GameLevel < 50) {
				K_Tools.g.sound.szPlaySound(40, true);
			} else if (GameLevel == 50) {
				K_Tools.g.sound.szPlaySound(44, true);
			} else if (GameLevel < 10) {
				K_Tools.g.sound.szPlaySound(35, true);
			} else if (GameLevel < 20) {
				K_Tools.g.sound.szPlaySound(36, true);
			} else if (GameLevel < 30) {
				K_Tools.g.sound.szPlaySound(35, true);
			} else if (GameLevel < 40) {
				K_Tools.g.sound.szPlaySound(36, true);
			} else if (GameLevel < 50) {
				K_Tools.g.sound.szPlaySound(39, true);
			}
		}
	}

	@Override
	public void OnBack() {

	}

	/**
	 * Stops all sound, then starts the menu activity with a fade transition and finishes the
	 * current activity.
	 */
	public void OnBackMenu() {
		_Sound.szStopSoundEFF();
		_Sound.szStopSoundBMG();
		Intent intent = new Intent();
		intent.setClass(MainActivity.mActivity, MainMenuActivity_800.class);
		// 开始Activity
		MainActivity.mActivity.startActivity(intent);
		MainActivity.mActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		MainActivity.mActivity.finish();

	}

	@Override
	public void onMenu() {

	}

	/**
	 * Saves progress before release frees the images. It then resets the result-panel state and
	 * the static SnowManage flags, and StarNum goes back to 1.
	 */
	@Override
	public void onDestroy() {
		saveGame();
		release();
		StarIndex = 0;
		Num = 0;
		GlobalClass_800.isStar = false;
		SManage.P1Score10000Time = 0;
		GlobalClass_800.StarNum = 1;
		SnowManage.isP1Life = false;
		SnowManage.P1Score10000 = false;

	}

	/**
	 * Recycles every bitmap not already recycled and then drops the references. SMap, the hero and
	 * the monsters are set to null, so nothing may draw or run afterwards. The array loops here
	 * with no per-element null check expect every slot to hold an image.
	 */
	public void release() {

		if (SMap != null) {
			if (SMap.MapImg != null) {
				if (!SMap.MapImg.m_img.isRecycled()) {
					SMap.MapImg.m_img.recycle();
				}
				SMap.MapImg = null;
			}

			if (SMap.BgImg != null) {
				if (!SMap.BgImg.m_img.isRecycled()) {
					SMap.BgImg.m_img.recycle();
				}
				SMap.BgImg = null;
			}
			if (SMap.MapImg2 != null) {
				if (!SMap.MapImg2.m_img.isRecycled()) {
					SMap.MapImg2.m_img.recycle();
				}
				SMap.MapImg2 = null;
			}

			if (SMap.BgImg2 != null) {
				if (!SMap.BgImg2.m_img.isRecycled()) {
					SMap.BgImg2.m_img.recycle();
				}
				SMap.BgImg2 = null;
			}
			if (SMap.RaniImg != null) {
				for (int i = 0; i < SMap.RaniImg.length; i++) {
					if (!SMap.RaniImg[i].m_img.isRecycled()) {
						SMap.RaniImg[i].m_img.recycle();
					}
				}
				SMap.RaniImg = null;
			}

			if (SMap.MonBoss != null) {
				if (!SMap.MonBoss.m_img.isRecycled()) {
					SMap.MonBoss.m_img.recycle();
				}
				SMap.MonBoss = null;
			}
			SMap.MapData = null;
			SMap.MapCollData = null;
			SMap.MapData2 = null;
			SMap.MapCollData2 = null;
			SMap = null;
		}

		if (UIImg != null) {
			for (int i = 0; i < UIImg.length; i++) {
				if (UIImg[i] != null && !UIImg[i].m_img.isRecycled()) {
					UIImg[i].m_img.recycle();
				}

			}
			UIImg = null;
		}
		// img_Star and PinkNum keep their arrays; only the slots are recycled and set to null.
		for (int i = 0; i < img_Star.length; i++) {
			if (img_Star[i] != null) {
				if (!img_Star[i].m_img.isRecycled()) {
					img_Star[i].m_img.recycle();
				}
				img_Star[i] = null;

			}
		}
		if (img_Pause != null) {
			for (int i = 0; i < img_Pause.length; i++) {
				if (!img_Pause[i].m_img.isRecycled()) {
					img_Pause[i].m_img.recycle();
				}

			}
			img_Pause = null;
		}

		for (int i = 0; i < PinkNum.length; i++) {
			if (PinkNum[i] != null) {
				if (!PinkNum[i].m_img.isRecycled()) {
					PinkNum[i].m_img.recycle();
				}
				PinkNum[i] = null;

			}
		}
		for (int i = 0; i < Life.length; i++) {
			if (Life[i] != null) {
				if (!Life[i].m_img.isRecycled()) {
					Life[i].m_img.recycle();
				}
				Life[i] = null;

			}
		}
		if (YellBlueNum != null) {
			for (int i = 0; i < YellBlueNum.length; i++) {
				if (!YellBlueNum[i].m_img.isRecycled()) {
					YellBlueNum[i].m_img.recycle();
				}

			}
			YellBlueNum = null;
		}

		if (gameoverImg != null) {

			for (int i = 0; i < gameoverImg.length; i++) {
				if (!gameoverImg[i].m_img.isRecycled()) {
					gameoverImg[i].m_img.recycle();
				}

			}
			gameoverImg = null;
		}

		if (SManage != null) {
			// SManage stays alive: its 20-entry tables are reset, with roll ids set to -1 and the
			// other entries set to null, and its image arrays are recycled before the hero and
			// monster references are dropped.
			for (int i = 0; i < 20; i++) {
				// 滚动雪球
				SManage.RollSnowID[i] = -1;
			}

			for (int i = 0; i < 20; i++) {
				SManage.SEffect[i] = null;
			}

			for (int i = 0; i < 20; i++) {
				SManage.SMonImageManage[i] = null;
			}

			for (int i = 0; i < 20; i++) {
				SManage.EffectImg[i] = null;
			}

			if (SManage.ScoreImg != null) {

				for (int i = 0; i < SManage.ScoreImg.length; i++) {
					if (!SManage.ScoreImg[i].m_img.isRecycled()) {
						SManage.ScoreImg[i].m_img.recycle();
					}

				}
				SManage.ScoreImg = null;
			}
			if (SManage.DeathImg != null) {

				for (int i = 0; i < SManage.DeathImg.length; i++) {
					if (!SManage.DeathImg[i].m_img.isRecycled()) {
						SManage.DeathImg[i].m_img.recycle();
					}

				}
				SManage.DeathImg = null;
			}

			if (SManage.SnowEffectImg != null) {

				for (int i = 0; i < SManage.SnowEffectImg.length; i++) {
					if (!SManage.SnowEffectImg[i].m_img.isRecycled()) {
						SManage.SnowEffectImg[i].m_img.recycle();
					}

				}
				SManage.SnowEffectImg = null;
			}
			if (SManage.ItemImg != null) {

				for (int i = 0; i < SManage.ItemImg.length; i++) {
					if (!SManage.ItemImg[i].m_img.isRecycled()) {
						SManage.ItemImg[i].m_img.recycle();
					}

				}
				SManage.ItemImg = null;
			}

			if (SManage.ghostImg != null) {

				for (int i = 0; i < SManage.ghostImg.length; i++) {
					if (!SManage.ghostImg[i].m_img.isRecycled()) {
						SManage.ghostImg[i].m_img.recycle();
					}

				}
				SManage.ghostImg = null;
			}
			if (SManage.SnowImg != null) {

				for (int i = 0; i < SManage.SnowImg.length; i++) {
					if (!SManage.SnowImg[i].m_img.isRecycled()) {
						SManage.SnowImg[i].m_img.recycle();
					}

				}
				SManage.SnowImg = null;
			}

			// SHero
			if (SManage.SHero.ASImg != null) {

				for (int i = 0; i < SManage.SHero.ASImg.length; i++) {
					if (!SManage.SHero.ASImg[i].m_img.isRecycled()) {
						SManage.SHero.ASImg[i].m_img.recycle();
					}

				}
				SManage.SHero.ASImg = null;
			}

			if (SManage.SHero.tiles != null) {

				for (int i = 0; i < SManage.SHero.tiles.length; i++) {
					if (!SManage.SHero.tiles[i].m_img.isRecycled()) {
						SManage.SHero.tiles[i].m_img.recycle();
					}

				}
				SManage.SHero.tiles = null;
			}
			if (SManage.Score != null) {

				for (int i = 0; i < SManage.Score.length; i++) {
					SManage.Score[i] = null;
				}
				SManage.Score = null;
			}
			if (SManage.SHero != null) {
				SManage.SHero = null;
			}
			if (SManage.SMon != null) {
				SManage.SMon = null;
			}
		}
		// The touch layer stays, but its images are recycled and removed one slot at a time.
		if (touch != null) {
			for (int i = 0; i < touch.touchimg.length; i++) {
				if (touch.touchimg[i] != null) {
					if (!touch.touchimg[i].m_img.isRecycled()) {
						touch.touchimg[i].m_img.recycle();
					}
					touch.touchimg[i] = null;

				}
			}
		}
	}

	/**
	 * K_Tools.keyCode acts as a busy marker. It holds the code only while Main_Key runs and then
	 * returns to 0, so a press that arrives while it is nonzero is ignored.
	 */
	@Override
	public void keyPressed(int keyCode) {
		if (K_Tools.keyCode == 0) {
			K_Tools.keyCode = keyCode;
			Main_Key();
			K_Tools.keyCode = 0;

		}
	}

	Touch touch;

	/**
	 * True while the options overlay is open. Like Pause, it stops Main_Run and hides the touch
	 * controls.
	 */
	boolean isOption = false;

	@Override
	public void pointerPressed(int x, int y) {

		// Taps are ignored during the ending animation. Otherwise they go by priority: the options
		// overlay first, then the pause panel, then the play-screen cases.
		if (SMainState != MAIN_ANIMATION) {
			if (this.isOption) {
				// The options button's box is x 320-360, y 0-40 with FullWidth 800. The same box
				// opens the overlay during play and closes it here.
				if (x > K_Tools.FullWidth / 2 - 40 - 40 && x < K_Tools.FullWidth / 2 - 40 && y > 0 && y < 40) {
					_Sound.szPlaySoundEFF(13);
					if (this.isOption) {
						this.isOption = false;
					}
				} else if (x > K_Tools.FullWidth / 2 - UIImg[10].getWidth() - UIImg[11].getWidth() - 2
						&& x < K_Tools.FullWidth / 2 - UIImg[10].getWidth() - 2 && y > 37 && y < 69) {
					// Each setting row is a 32-pixel band (37-69, 69-101 and 101-133), and a tap
					// flips its flag with XOR 1. Turning music back on restarts the level-band
					// music at once.
					GlobalClass_800.SndVolumeBMG ^= 1;
					if (GlobalClass_800.SndVolumeBMG == 1) {
						if (GameLevel % 10 == 0 && GameLevel < 50) {
							K_Tools.g.sound.szPlaySound(40, true);
						} else if (GameLevel == 50) {
							K_Tools.g.sound.szPlaySound(44, true);
						} else if (GameLevel < 10) {
							K_Tools.g.sound.szPlaySound(35, true);
						} else if (GameLevel < 20) {
							K_Tools.g.sound.szPlaySound(36, true);
						} else if (GameLevel < 30) {
							K_Tools.g.sound.szPlaySound(35, true);
						} else if (GameLevel < 40) {
							K_Tools.g.sound.szPlaySound(36, true);
						} else if (GameLevel < 50) {
							K_Tools.g.sound.szPlaySound(39, true);
						}
					} else {
						_Sound.szStopSoundBMG();
					}
				} else if (x > K_Tools.FullWidth / 2 - UIImg[10].getWidth() - UIImg[11].getWidth() - 2
						&& x < K_Tools.FullWidth / 2 - UIImg[10].getWidth() - 2 && y > 69 && y < 101) {
					// Turning effects on plays sound 11 as feedback; turning them off stops any
					// effect that is playing.
					GlobalClass_800.SndVolumeEFF ^= 1;
					if (GlobalClass_800.SndVolumeEFF == 1) {
						_Sound.szPlaySoundEFF(13);
					} else {
						_Sound.szStopSoundEFF();
					}
				} else if (x > K_Tools.FullWidth / 2 - UIImg[10].getWidth() - UIImg[11].getWidth() - 2
						&& x < K_Tools.FullWidth / 2 - UIImg[10].getWidth() - 2 && y > 101 && y < 133) {
					// Turning vibration on vibrates once with the value 300L.
					GlobalClass_800.isVibrate ^= 1;
					if (GlobalClass_800.isVibrate == 1) {
						K_Tools.g.SetVibrator(300L);
					}

				}
			}

			else if (Pause) {
				// The resume area surrounds img_Pause[12] around the horizontal centre of the game
				// area. The box at x 325-400, y 0-40 opens dialog 0 instead.
				if (x > K_Tools.GameWidth / 2 - img_Pause[12].getWidth()
						&& x < K_Tools.GameWidth / 2 + img_Pause[12].getWidth() + 10 && y > K_Tools.GameHeight / 4
						&& y < K_Tools.GameHeight / 4 + 30 + img_Pause[12].getHeight()) {
					OnResume();
				} else if (x > K_Tools.FullWidth / 2 - 75 && x < K_Tools.FullWidth / 2 && y > 0 && y < 40) {
					Graphics.m_activity.showDialog(0);
				}
			} else {
				if (SMainState == MAIN_GRUN) {

					// Result panel: three columns, each GameWidth / 6 wide, starting at x 72. The
					// first column's box starts at GameHeight / 4 + 50 and the other two at + 30.
					if (GlobalClass_800.isStar) {

						if (x > 72 && x < K_Tools.GameWidth / 2 / 3 + 72 && y > K_Tools.GameHeight / 4 + 50
								&& y < K_Tools.GameHeight) {
							Log.d("CYL", "GameLevel===" + GameLevel);
							// On level 4 in normal mode, unless flagMobil[0] is set, the first
							// button shows a dialog that cannot be cancelled. Its button starts
							// the Easy0 activity instead of continuing.
							if (!MainMenuActivity_800.flagMobil[0] && !GlobalClass_800.LvButton && GameLevel == 4) {
								AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.mActivity);
								builder.setMessage("试玩结束，激活游戏！");
								builder.setCancelable(false);
								builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface arg0, int arg1) {
										Intent intent = new Intent();
										intent.setClass(MainActivity.mActivity, Easy0.class);
										MainActivity.mActivity.startActivity(intent);

									}
								});
								builder.create().show();
							} else {
								// Clears the result-panel state and the static flags, then loads
								// map data for the current GameLevel with mode 1.
								StarIndex = 0;
								Num = 0;
								GlobalClass_800.isStar = false;
								GlobalClass_800.StarNum = 1;
								SnowManage.isP1Life = false;
								SnowManage.P1Score10000 = false;
								SManage.P1Score10000Time = 0;
								SMap.LoadMapData(GameLevel, 1);
								SManage.ChangInit();
							}
						} else if (x > K_Tools.GameWidth / 2 / 3 + 72 && x < (K_Tools.GameWidth / 2) / 3 * 2 + 72
								&& y > K_Tools.GameHeight / 4 + 30 && y < K_Tools.GameHeight) {
							// The middle column leaves for the menu.
							OnBackMenu();
						} else if (x > (K_Tools.GameWidth / 2) / 3 * 2 + 72
								&& x < (K_Tools.GameWidth / 2) / 3 * 3 + 72 && y > K_Tools.GameHeight / 4 + 30
								&& y < K_Tools.GameHeight) {
							Log.d("CYL", "ssssssssssssssssssssssssssssssssssssss");
							// Steps GameLevel back one and saves, then restarts play on that level
							// with counters, control and music reset.
							GameLevel -= 1;
							saveGame();
							StarIndex = 0;
							Num = 0;
							GlobalClass_800.isStar = false;
							SManage.P1Score10000Time = 0;
							GlobalClass_800.StarNum = 1;
							SnowManage.isP1Life = false;
							SnowManage.P1Score10000 = false;
							SManage.ChangInit();
							SManage.InitStart();
							GRunState = GRUN_HIH;
							DeathType = false;
							DeathTime = 0;
							GameFrame = 0;
							SnowManage.P1Control = true;

							if (GameLevel % 10 == 0 && GameLevel < 50) {
								K_Tools.g.sound.szPlaySound(40, true);

							} else if (GameLevel == 50) {
								K_Tools.g.sound.szPlaySound(44, true);

							} else if (GameLevel < 10) {
								K_Tools.g.sound.szPlaySound(35, true);

							} else if (GameLevel < 20) {
								K_Tools.g.sound.szPlaySound(36, true);

							} else if (GameLevel < 30) {
								K_Tools.g.sound.szPlaySound(35, true);

							} else if (GameLevel < 40) {
								K_Tools.g.sound.szPlaySound(36, true);

							} else if (GameLevel < 50) {
								K_Tools.g.sound.szPlaySound(39, true);

							}
						}

					} else if (GRunState == GRUN_GAMEOVER) {
						// Continue box: lives go back to 3 and the same level restarts with its
						// level-band music.
						if (x > 100 && x < 170 && y > 190 && y < 225) {
							SnowManage.P1Life = 3;
							SManage.ChangInit();
							SManage.InitStart();
							GRunState = GRUN_HIH;
							DeathType = false;
							DeathTime = 0;
							GameFrame = 0;
							SnowManage.P1Control = true;

							if (GameLevel % 10 == 0 && GameLevel < 50) {
								K_Tools.g.sound.szPlaySound(40, true);

							} else if (GameLevel == 50) {
								K_Tools.g.sound.szPlaySound(44, true);

							} else if (GameLevel < 10) {
								K_Tools.g.sound.szPlaySound(35, true);

							} else if (GameLevel < 20) {
								K_Tools.g.sound.szPlaySound(36, true);

							} else if (GameLevel < 30) {
								K_Tools.g.sound.szPlaySound(35, true);

							} else if (GameLevel < 40) {
								K_Tools.g.sound.szPlaySound(36, true);

							} else if (GameLevel < 50) {
								K_Tools.g.sound.szPlaySound(39, true);

							}
						}
						// Menu box: lives are set to 3 and the death and frame counters are
						// cleared before leaving.
						if (x > 235 && x < 300 && y > 190 && y < 225) {
							SnowManage.P1Life = 3;
							DeathType = false;
							DeathTime = 0;
							GameFrame = 0;
							OnBackMenu();
						}
					} else {
						// During play the box at x 360-400, y 0-40 pauses and the box at x 320-360
						// opens options; any other tap goes to the touch controls.
						if (x > K_Tools.FullWidth / 2 - 40 && x < K_Tools.FullWidth / 2 && y > 0 && y < 40) {
							OnPause();
						} else if (x > K_Tools.FullWidth / 2 - 40 - 40 && x < K_Tools.FullWidth / 2 - 40 && y > 0
								&& y < 40) {
							_Sound.szPlaySoundEFF(13);
							if (!this.isOption) {
								this.isOption = true;
							}
						} else {
							// These checks repeat the outer conditions, so the touch layer only
							// gets presses in plain play.
							if (GRunState != GRUN_GAMEOVER && !Pause && !isOption && !GlobalClass_800.isStar) {
								touch.TouchPress(x, y);
							}

						}
					}
				}
			}
		}
	}

	@Override
	public void pointerMove(int x, int y) {

		// Drags use the same four conditions as presses, so the touch layer gets no moves while an
		// overlay is open.
		if (GRunState != GRUN_GAMEOVER && !Pause && !isOption && !GlobalClass_800.isStar) {
			touch.TouchDrag(x, y);
		}
	}

	public final byte GOSTIME1 = 8;
	public final byte GOSTIME2 = 15;
	public final byte GOSTIME3 = 22;
	public final byte GOSTIME4 = 29;
	public final byte GOSTIME5 = 36;
	public final byte GOSTIME6 = 43;
	public final byte GOSTIME7 = 50;
	public final byte GOSTIME8 = 57;
	public final byte GOSVIEWMONTIME = 86;

	public void run() {
		Main_Run();
	}

	public int RangeWidth = (K_Tools.FullWidth - 512) / 2;

	/**
	 * The translate by (72, 16) covers only Main_Paint: the world is drawn shifted, and DrawUI
	 * keeps raw screen coordinates. The reverse translate must run before DrawUI. Nothing is drawn
	 * when no graphics context is set.
	 */
	public void paint() {
		if (K_Tools.g != null) {
			K_Tools.g.translate(72, 16);
			Main_Paint();
			K_Tools.g.translate(-72, -16);
			DrawUI();
		}
	}
}
