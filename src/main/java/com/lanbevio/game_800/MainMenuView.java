/*
 * Draws and handles touches for the game's main menu as a custom View, switching between a title
 * splash, a level-start screen (easy or hard layout), options, help, about and exit according to
 * the shared state GlobalClass_800.SMainState. The constructor loads every bitmap up front and
 * then starts a thread that calls postInvalidate about every 50 ms, so onDraw acts as a frame loop
 * that advances the timeCount and LvTime counters used for fades and blinking. onDraw picks one
 * Draw* method per state; touch handlers change SMainState, MenuIndex, isOption and the shared
 * sound, vibration and mode flags, and the next frame shows the result. On screens wider than 800
 * px the frame is drawn into an 800x480 back buffer and scaled to the device size.
 */
package com.lanbevio.game_800;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

/**
 * A View that is also its own Runnable, so the redraw thread needs no separate class.
 */
public class MainMenuView extends View implements Runnable
{
	Bitmap logo;
	Bitmap[] title;
	/**
	 * Current page in the help and about screens (0..1 and 0..2). initStart and the back buttons
	 * reset it to 0.
	 */
	int MenuIndex = 0;
	String[] str = { "开始游戏", "游戏设置", "游戏帮助", "游戏关于", "退出游戏" };

	Bitmap[] startImage, img_Num;
	/**
	 * Stepped from 0 to 5 and back to 0 every second frame by DrawTitle.
	 */
	int TitleIndex = 0;
	/**
	 * Fade-in alpha for the logo. It starts at 0 and is raised by 32 per title frame up to 255.
	 */
	int alpha = 0;
	/**
	 * Top-left corners of the five level icons in easy mode. Each icon is hit-tested as a 120x120
	 * box from these points.
	 */
	int[][] coord_1 = { { 493, 275 }, { 515, 86 }, { 310, 70 }, { 129, 135 }, { 210, 315 } };
	/**
	 * Icon corners for hard mode, used when GlobalClass_800.LvButton is true.
	 */
	int[][] coord_2 = { { 640, 67 }, { 467, 188 }, { 290, 110 }, { 103, 160 }, { 235, 310 } };
	/**
	 * Points at coord_1 or coord_2. It is reassigned whenever the mode flips, so the drawing and
	 * hit tests always use the same layout.
	 */
	int[][] coord;

	/**
	 * Target canvas for the current frame: the back-buffer canvas on wide screens, otherwise the
	 * canvas passed to onDraw.
	 */
	private Canvas m_canvas;

	private Thread m_thread;

	/**
	 * Count of level icons shown as unlocked in easy mode, computed as (GameLevel - 1) / 10 + 1.
	 * For example, GameLevel 1 gives 1, 11 gives 2 and 25 gives 3.
	 */
	int index;

	/**
	 * Frame counter for the blinking buttons. It is incremented once per start-screen frame, and
	 * bit 2 flips every 4 frames.
	 */
	int LvTime = 0;

	Bitmap[] img_game;

	/**
	 * The context must be a MainMenuActivity_800, because the cast below throws for any other
	 * type.
	 */
	public MainMenuView(Context context)
	{
		super(context);

		mActivity = (MainMenuActivity_800) context;

		// Drawing coordinates are fixed at 800x480 whatever the real screen size. Layout math and
		// hit tests all use this space.
		deviceWidth = 800;
		deviceHeight = 480;
		m_paintColor = new Paint();
		m_paintColor.setTextSize(30);
		// Only screens wider than 800 px or exactly 480 px wide get a back buffer. For any other
		// width, m_BackBuffer and the Rects stay null, and onDraw never touches them in that case.
		if (GlobalClass_800.deviceWidth > 800)
		{
			m_BackBuffer = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);

			m_LocalCanvas = new Canvas(m_BackBuffer);
			m_BackBufferpaint = new Paint();
			m_BackBufferpaint.setFilterBitmap(true);
			BackBufferSrc = new Rect();
			BackBufferDst = new Rect();
		}
		else if (GlobalClass_800.deviceWidth == 480)
		{
			m_BackBuffer = Bitmap.createBitmap(400, 240, Bitmap.Config.ARGB_8888);

			m_LocalCanvas = new Canvas(m_BackBuffer);
			m_BackBufferpaint = new Paint();
			m_BackBufferpaint.setFilterBitmap(true);
			BackBufferSrc = new Rect();
			BackBufferDst = new Rect();
		}

		// Resources are loaded before the thread starts, because onDraw dereferences startImage,
		// img_Option and the other arrays without null checks.
		initStart();

		initOption();

		initAbout();

		initHelp();

		// -1 marks a first entry and shows the title splash (state 0). Any other value goes
		// straight to the start screen (state 2).
		if (GlobalClass_800.SMainState == -1)
		{
			GlobalClass_800.SMainState = 0;
		}
		else
		{
			GlobalClass_800.SMainState = 2;
		}

		// Choose the icon layout that matches the mode currently stored in
		// GlobalClass_800.LvButton.
		if (!GlobalClass_800.LvButton)
		{
			coord = coord_1;
		}
		else
		{
			coord = coord_2;
		}

		System.out.println("GlobalClass_800.SndVolumeBMG ======================" + GlobalClass_800.SndVolumeBMG);

		// Starts background music when the view is created. Whether it is audible depends on
		// _Sound and the volume flags.
		_Sound.szPlaySoundBMG(37);

		// The thread drives redraws. onAttachedToWindow will not start a second one while this
		// field is non-null.
		m_thread = new Thread(this);
		m_thread.start();
	}

	// 绘制游戏关于
	Bitmap img_About;

	/**
	 * The about screen has three text pages selected by MenuIndex. Each page draws five entries of
	 * ss, starting at index MenuIndex * 5.
	 */
	public void DrawAbout(Canvas paint)
	{
		// The background is four quadrant images. All are offset by the size of startImage[20], so
		// the four pieces must share its dimensions. Hard mode uses the 24..27 set instead of
		// 20..23.
		if (!GlobalClass_800.LvButton)
		{
			paint.drawBitmap(startImage[20], 0, 0, m_paintColor);
			paint.drawBitmap(startImage[21], startImage[20].getWidth(), 0, m_paintColor);
			paint.drawBitmap(startImage[22], 0, startImage[20].getHeight(), m_paintColor);
			paint.drawBitmap(startImage[23], startImage[20].getWidth(), startImage[20].getHeight(), m_paintColor);
		}
		else
		{
			paint.drawBitmap(startImage[24], 0, 0, m_paintColor);
			paint.drawBitmap(startImage[25], startImage[20].getWidth(), 0, m_paintColor);
			paint.drawBitmap(startImage[26], 0, startImage[20].getHeight(), m_paintColor);
			paint.drawBitmap(startImage[27], startImage[20].getWidth(), startImage[20].getHeight(), m_paintColor);
		}

		// 绘制游戏关于背景
		paint.drawBitmap(img_About,(deviceWidth - img_Help_bg.getWidth()) / 2, (deviceHeight - img_Help_bg.getHeight()) / 2, m_paintColor);

		// 绘制跳转按钮
		paint.drawBitmap(img_Button, deviceWidth / 2 + 80, deviceHeight / 2 + 100, m_paintColor);
		// 绘制页码
		paint.drawBitmap(img_Num[MenuIndex + 1], deviceWidth / 2 - 45, deviceHeight / 2 + 102, m_paintColor);
		// Page indicator "current / total": img_Num[MenuIndex + 1] on the left, img_Num[10] as the
		// separator and img_Num[3] as the total of three pages.
		paint.drawBitmap(img_Num[10], deviceWidth / 2 - img_Num[10].getWidth() / 2, deviceHeight / 2 + 100, m_paintColor);
		paint.drawBitmap(img_Num[3], deviceWidth / 2 + 35, deviceHeight / 2 + 102, m_paintColor);

		
		// m_paintColor is shared by every draw call. Its color, alignment and alpha set here carry
		// into later frames.
		m_paintColor.setColor(Color.WHITE);
		String[] ss = { "开发商:示例游戏","工作室","客服电话:000-00000000","-100","网址:www.studio.example","客服信箱:game@studio.example",
				"免责声明:本游戏的版权","归示例游戏工作室","所有，游戏","中的文字、图片等内容","均为游戏版权所有者的","个人态度或立场。","","","" };
		m_paintColor.setTextAlign(Paint.Align.CENTER);
		if (MenuIndex == 0)
		{
			for (int i = 0; i < 5; i++)
			{
				// Row baseline = panel top + (textSize + 20) + (textSize + 4) * row. With text
				// size 30 this gives top + 50, top + 84, top + 118 and so on.
				paint.drawText(ss[i], deviceWidth / 2, (deviceHeight - img_Help_bg.getHeight()) / 2 + (m_paintColor.getTextSize() + 20) + (m_paintColor.getTextSize() + 4) * i, m_paintColor);
			}

		}
		else if (MenuIndex == 1)
		{
			for (int i = 5; i < 10; i++)
			{
				paint.drawText(ss[i], deviceWidth / 2, (deviceHeight - img_Help_bg.getHeight()) / 2 + (m_paintColor.getTextSize() + 20) + (m_paintColor.getTextSize() + 4) * (i - 5), m_paintColor);
			}
		}
		else if (MenuIndex == 2)
		{
			for (int i = 10; i < 15; i++)
			{
				paint.drawText(ss[i], deviceWidth / 2, (deviceHeight - img_Help_bg.getHeight()) / 2 + (m_paintColor.getTextSize() + 20) + (m_paintColor.getTextSize() + 4) * (i - 10), m_paintColor);
			}
		}
	}

	// 绘制游戏退出
	public void DrawExit(Canvas paint)
	{
	}

	/**
	 * The back button bitmap. Touch handlers treat it as a 150x60 box at (deviceWidth / 2 + 80,
	 * deviceHeight / 2 + 100).
	 */
	Bitmap img_Button;
	Bitmap img_Help_bg;
	Bitmap img_Help_page1, img_Help_page2;

	// 绘制游戏帮助
	public void DrawHelp(Canvas paint)
	{
		if (!GlobalClass_800.LvButton)
		{
			paint.drawBitmap(startImage[20], 0, 0, m_paintColor);
			paint.drawBitmap(startImage[21], startImage[20].getWidth(), 0, m_paintColor);
			paint.drawBitmap(startImage[22], 0, startImage[20].getHeight(), m_paintColor);
			paint.drawBitmap(startImage[23], startImage[20].getWidth(), startImage[20].getHeight(), m_paintColor);
		}
		else
		{
			paint.drawBitmap(startImage[24], 0, 0, m_paintColor);
			paint.drawBitmap(startImage[25], startImage[20].getWidth(), 0, m_paintColor);
			paint.drawBitmap(startImage[26], 0, startImage[20].getHeight(), m_paintColor);
			paint.drawBitmap(startImage[27], startImage[20].getWidth(), startImage[20].getHeight(), m_paintColor);
		}

		// 绘制游戏帮助背景
		paint.drawBitmap(img_Help_bg, (deviceWidth - img_Help_bg.getWidth()) / 2, (deviceHeight - img_Help_bg.getHeight()) / 2, m_paintColor);
		// 绘制跳转按钮
		paint.drawBitmap(img_Button, deviceWidth / 2 + 80, deviceHeight / 2 + 100, m_paintColor);
		// 绘制页码
		paint.drawBitmap(img_Num[MenuIndex + 1], deviceWidth / 2 - 45, deviceHeight / 2 + 102, m_paintColor);
		// The same page indicator as the about screen, but img_Num[2] shows a total of two pages,
		// matching the MenuIndex ^= 1 toggle in onTouchHelp.
		paint.drawBitmap(img_Num[10], deviceWidth / 2 - img_Num[10].getWidth() / 2, deviceHeight / 2 + 100, m_paintColor);
		paint.drawBitmap(img_Num[2], deviceWidth / 2 + 35, deviceHeight / 2 + 102, m_paintColor);

		m_paintColor.setColor(Color.WHITE);
		if (MenuIndex == 0)
		{
			// MenuIndex selects which of the two help page images is drawn over the help
			// background.
			paint.drawBitmap(img_Help_page1, (deviceWidth - img_Help_page1.getWidth()) / 2, (deviceHeight - img_Help_page1.getHeight()) / 2, m_paintColor);
		}
		if (MenuIndex == 1)
		{
			paint.drawBitmap(img_Help_page2, (deviceWidth - img_Help_page2.getWidth()) / 2, (deviceHeight - img_Help_page2.getHeight()) / 2, m_paintColor);
		}
	}

	/**
	 * Read only by DrawOption. This class never assigns it, so it keeps its default unless set
	 * from outside.
	 */
	int SndVolume;

	// 绘制游戏设置
	public void DrawOption(Canvas paint)
	{
		if (!GlobalClass_800.LvButton)
		{
			paint.drawBitmap(startImage[20], 0, 0, m_paintColor);
			paint.drawBitmap(startImage[21], startImage[20].getWidth(), 0, m_paintColor);
			paint.drawBitmap(startImage[22], 0, startImage[20].getHeight(), m_paintColor);
			paint.drawBitmap(startImage[23], startImage[20].getWidth(), startImage[20].getHeight(), m_paintColor);
		}
		else
		{
			paint.drawBitmap(startImage[24], 0, 0, m_paintColor);
			paint.drawBitmap(startImage[25], startImage[20].getWidth(), 0, m_paintColor);
			paint.drawBitmap(startImage[26], 0, startImage[20].getHeight(), m_paintColor);
			paint.drawBitmap(startImage[27], startImage[20].getWidth(), startImage[20].getHeight(), m_paintColor);
		}

		// 绘制游戏设置背景
		paint.drawBitmap(img_Option[0], (deviceWidth - img_Option[0].getWidth()) / 2, (deviceHeight - img_Option[0].getHeight()) / 2, m_paintColor);
		// 绘制跳转按钮
		paint.drawBitmap(img_Button, deviceWidth / 2 + 80, deviceHeight / 2 + 100, m_paintColor);

		m_paintColor.setColor(Color.WHITE);
		// 绘制音量大小
		for (int i = 0; i < SndVolume - 1; i++)
		{
			// Volume marks are laid out in a row 50 px apart, starting 80 px in from the left edge
			// of the options panel.
			paint.drawBitmap(img_Option[1], (deviceWidth - img_Option[0].getWidth()) / 2 + 80 + i * 50, (deviceHeight - img_Option[0].getHeight()) / 2 + 90, m_paintColor);
		}
	}

	// 绘制游戏开始
	public void DrawStart(Canvas paint)
	{
		// The easy start screen always uses background set 20..23, whatever the mode.
		paint.drawBitmap(startImage[20], 0, 0, m_paintColor);
		paint.drawBitmap(startImage[21], startImage[20].getWidth(), 0, m_paintColor);
		paint.drawBitmap(startImage[22], 0, startImage[20].getHeight(), m_paintColor);
		paint.drawBitmap(startImage[23], startImage[20].getWidth(), startImage[20].getHeight(), m_paintColor);

		// 绘制LOGO
		paint.drawBitmap(startImage[4], (deviceWidth - startImage[4].getWidth()) / 2, (deviceHeight - startImage[4].getHeight()) / 2 + 20, m_paintColor);
		// Places the top-bar icons to the right of the options button (startImage[1]):
		// startImage[2] goes 15 px past it, and startImage[0] goes a further 17 px past
		// startImage[2].
		paint.drawBitmap(startImage[0], startImage[1].getWidth() + 5 + startImage[2].getWidth() + 17, 22, m_paintColor);
		paint.drawBitmap(startImage[2], startImage[1].getWidth() + 5 + 10, 20, m_paintColor);

		// LvTime is read before this frame's increment. The "more games" button alternates between
		// its two images every 4 frames, about 200 ms at the thread's 50 ms pace.
		if ((LvTime >> 2 & 1) == 1)
		{
			paint.drawBitmap(img_game[0], deviceWidth - img_game[0].getWidth() - 5, 0, m_paintColor);
		}
		else
		{
			paint.drawBitmap(img_game[1], deviceWidth - img_game[0].getWidth() - 5, 0, m_paintColor);
		}

		// Icons below index use the 5..9 image set and the rest use 10..14. For example, index 2
		// draws icons 0 and 1 from the first set and icons 2..4 from the second.
		for (int i = 0; i < 5; i++)
		{
			if (i < index)
				paint.drawBitmap(startImage[i + 5], coord[i][0], coord[i][1], m_paintColor);
			else
				paint.drawBitmap(startImage[i + 10], coord[i][0], coord[i][1], m_paintColor);
		}
		// The options panel is drawn after the icons, so it covers them. Its rows sit at y = h * k
		// + 20 + 3 * (k - 1) - 60, where h is the height of startImage[1] and k runs from 1 to 4.
		if (isOption)
		{
			paint.drawBitmap(img_Option[7], 0, 0, m_paintColor);

			// 绘制游戏设置
			paint.drawBitmap(img_Option[0], 15, startImage[1].getHeight() + 20 - 60, m_paintColor);
			// 背景音乐
			if (GlobalClass_800.SndVolumeBMG == 1)
				paint.drawBitmap(img_Option[1], 15, startImage[1].getHeight() * 2 + 20 + 6 - 60, m_paintColor);
			else
				paint.drawBitmap(img_Option[4], 15, startImage[1].getHeight() * 2 + 20 + 6 - 60, m_paintColor);

			// 音效
			if (GlobalClass_800.SndVolumeEFF == 1)
				paint.drawBitmap(img_Option[2], 15, startImage[1].getHeight() * 3 + 20 + 9 - 60, m_paintColor);
			else
				paint.drawBitmap(img_Option[5], 15, startImage[1].getHeight() * 3 + 20 + 9 - 60, m_paintColor);

			// 振动
			if (GlobalClass_800.isVibrate == 1)
				paint.drawBitmap(img_Option[3], 15, startImage[1].getHeight() * 4 + 20 + 12 - 60, m_paintColor);
			else
				paint.drawBitmap(img_Option[6], 15, startImage[1].getHeight() * 4 + 20 + 12 - 60, m_paintColor);
		}

		// 绘制选项
		paint.drawBitmap(startImage[1], 5, 20, m_paintColor);

		// Advances the blink counter after the top-bar check above has used the old value. This
		// frame's bottom button therefore uses the new value.
		LvTime++;
		if ((LvTime >> 2 & 1) == 1)
		{
			// Mode switch button in the bottom-right corner. Its two frames use different margins
			// (10 px versus 27/26 px), which keeps the differently sized images in place.
			paint.drawBitmap(startImage[16], deviceWidth - startImage[16].getWidth() - 10, deviceHeight - startImage[16].getHeight() - 10, m_paintColor);
		}
		else
		{
			paint.drawBitmap(startImage[17], deviceWidth - startImage[17].getWidth() - 27, deviceHeight - startImage[17].getHeight() - 26, m_paintColor);
		}
	}

	// 绘制游戏开始(困难模式)
	public void DrawStartLv(Canvas paint)
	{
		// Hard-mode version of DrawStart. It always uses background set 24..27 and icon layout
		// coord_2, and its mode switch sits in the bottom-left corner.
		paint.drawBitmap(startImage[24], 0, 0, m_paintColor);
		paint.drawBitmap(startImage[25], startImage[20].getWidth(), 0, m_paintColor);
		paint.drawBitmap(startImage[26], 0, startImage[20].getHeight(), m_paintColor);
		paint.drawBitmap(startImage[27], startImage[20].getWidth(), startImage[20].getHeight(), m_paintColor);

		// 绘制LOGO
		paint.drawBitmap(startImage[15], (deviceWidth - startImage[15].getWidth()) / 2 + 40, (deviceHeight - startImage[15].getHeight()) / 2 + 25, m_paintColor);
		paint.drawBitmap(startImage[0], startImage[1].getWidth() + 5 + startImage[2].getWidth() + 17, 22, m_paintColor);
		paint.drawBitmap(startImage[2], startImage[1].getWidth() + 5 + 10, 20, m_paintColor);

		if ((LvTime >> 2 & 1) == 1)
		{
			paint.drawBitmap(img_game[0], deviceWidth - img_game[0].getWidth() - 5, 0, m_paintColor);
		}
		else
		{
			paint.drawBitmap(img_game[1], deviceWidth - img_game[0].getWidth() - 5, 0, m_paintColor);
		}
		for (int i = 0; i < 5; i++)
		{
			// In hard mode the unlock state of each icon comes from GlobalClass_800.Difficulty[i]
			// rather than index. A value of 0 gives the 10..14 image and any other value gives
			// 5..9.
			if (GlobalClass_800.Difficulty[i] == 0)
				paint.drawBitmap(startImage[i + 10], coord[i][0], coord[i][1], m_paintColor);
			else
				paint.drawBitmap(startImage[i + 5], coord[i][0], coord[i][1], m_paintColor);
		}
		if (isOption)
		{
			paint.drawBitmap(img_Option[7], 0, 0, m_paintColor);

			// 绘制游戏设置
			paint.drawBitmap(img_Option[0], 16, startImage[1].getHeight() + 20 - 60, m_paintColor);
			// 背景音乐
			if (GlobalClass_800.SndVolumeBMG == 1)
				paint.drawBitmap(img_Option[1], 15, startImage[1].getHeight() * 2 + 20 + 6 - 60, m_paintColor);
			else
				paint.drawBitmap(img_Option[4], 15, startImage[1].getHeight() * 2 + 20 + 6 - 60, m_paintColor);

			// 音效
			if (GlobalClass_800.SndVolumeEFF == 1)
				paint.drawBitmap(img_Option[2], 15, startImage[1].getHeight() * 3 + 20 + 9 - 60, m_paintColor);
			else
				paint.drawBitmap(img_Option[5], 15, startImage[1].getHeight() * 3 + 20 + 9 - 60, m_paintColor);

			// 振动
			if (GlobalClass_800.isVibrate == 1)
				paint.drawBitmap(img_Option[3], 15, startImage[1].getHeight() * 4 + 20 + 12 - 60, m_paintColor);
			else
				paint.drawBitmap(img_Option[6], 15, startImage[1].getHeight() * 4 + 20 + 12 - 60, m_paintColor);
		}

		// 绘制选项
		paint.drawBitmap(startImage[1], 5, 20, m_paintColor);

		LvTime++;
		if ((LvTime >> 2 & 1) == 1)
		{
			// Bottom-left mode button. onTouchStart hit-tests it against the size of
			// startImage[18].
			paint.drawBitmap(startImage[19], 10, deviceHeight - startImage[19].getHeight() - 10, m_paintColor);
		}
		else
		{
			paint.drawBitmap(startImage[18], 27, deviceHeight - startImage[18].getHeight() - 26, m_paintColor);
		}
	}

	/**
	 * Title splash. It fades the logo in for the first 51 frames and then shows the composed title
	 * images. onTouchTitle only leaves this state once timeCount has passed 50.
	 */
	public void DrawTitle(Canvas paint)
	{

		if (timeCount % 2 == 0)
		{
			if (TitleIndex < 5)
			{
				TitleIndex++;
			}
			else
			{
				TitleIndex = 0;
			}
		}

		// At 32 per frame, alpha reaches 224 on the 7th frame and is clamped to 255 on the 8th.
		// The fade therefore lasts about 0.4 s of the 2.5 s logo phase.
		if (timeCount <= 50)
		{
			alpha += 32;
			if (alpha > 255)
			{
				alpha = 255;
			}
			// This alpha stays on the shared paint after the splash. It ends at 255, so later
			// screens draw fully opaque.
			m_paintColor.setAlpha(alpha);

			// 绘制LOGO
			paint.drawBitmap(logo, 0, 0, m_paintColor);
		}
		else
		{
			// Only slots 0, 6, 7 and 8 of title are loaded by initStart, and these are the only
			// ones drawn.
			paint.drawBitmap(title[0], deviceWidth / 2 - title[0].getWidth() / 2, deviceHeight / 2 - title[0].getHeight() / 2, m_paintColor);

			paint.drawBitmap(title[6], deviceWidth / 3 - title[6].getWidth() / 2, deviceHeight / 2 - title[6].getHeight() / 2, m_paintColor);

			paint.drawBitmap(title[8], deviceWidth / 2 - title[8].getWidth() / 2, deviceHeight - title[8].getHeight(), m_paintColor);

			paint.drawBitmap(title[7], deviceWidth / 2 + title[7].getWidth(), deviceHeight / 2 - 30, m_paintColor);

		}
		timeCount++;
	}

	/**
	 * Opens SelectLvActivity with a fade transition and finishes the menu activity, so Back does
	 * not return here. Callers store the starting level with saveTemporaryLV first.
	 */
	public void GoSelectLvActivity()
	{
		Intent intent = new Intent();
		intent.setClass(mActivity, SelectLvActivity.class);
		mActivity.startActivity(intent);

		mActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

		mActivity.finish();
	}

	public void initAbout()
	{
		// 初始化资源
		img_Num = new Bitmap[11];
		// Loads the page-number digits Menu/0.png to Menu/9.png plus Menu/10.png, which is the
		// separator drawn between page numbers.
		for (int i = 0; i < img_Num.length; i++)
		{
			img_Num[i] = loadImage("Menu/" + i + ".png");
		}

		img_About = loadImage("Menu/about_bg.png");
	}

	/**
	 * Loads the back button, page digits and help images. All asset loads go through loadImage,
	 * which returns null if an asset is missing.
	 */
	public void initHelp()
	{
		// 初始化跳转按钮
		img_Button = loadImage("Menu/break.png");
		// 初始化页码资源
		img_Num = new Bitmap[11];
		for (int i = 0; i < img_Num.length; i++)
		{
			img_Num[i] = loadImage("Menu/" + i + ".png");
		}

		// 初始化帮助背景
		img_Help_bg = loadImage("Menu/help_bg.png");
		// 初始化帮助页面
		img_Help_page1 = loadImage("Menu/help_page1.png");
		img_Help_page2 = loadImage("Menu/help_page2.png");
	}

	Bitmap[] img_Option;

	/**
	 * Reads the eight option-panel images from drawable resources once. A repeated call keeps the
	 * existing array.
	 */
	public void initOption()
	{
		// 初始化资源
		if (img_Option == null)
		{
			img_Option = new Bitmap[8];

			// 设置背景
			img_Option[0] = readBitMap(R.drawable.ui_10);
			img_Option[1] = readBitMap(R.drawable.ui_11);
			img_Option[2] = readBitMap(R.drawable.ui_12);
			img_Option[3] = readBitMap(R.drawable.ui_13);
			img_Option[4] = readBitMap(R.drawable.ui_14);
			img_Option[5] = readBitMap(R.drawable.ui_15);
			img_Option[6] = readBitMap(R.drawable.ui_16);
			img_Option[7] = readBitMap(R.drawable.ui_17);
		}
	}

	public void initStart()
	{
		// Recomputes the unlocked-icon count from the saved level each time the start screen is
		// initialised.
		index = (GlobalClass_800.GameLevel - 1) / 10 + 1;

		MenuIndex = 0;

		if (logo == null)
		{
			// 初始化Logo
			logo = readBitMap(R.drawable.title);
		}

		if (img_game == null)
		{
			// 初始化更多游戏按钮
			img_game = new Bitmap[2];

			img_game[0] = readBitMap(R.drawable.game_1);
			img_game[1] = readBitMap(R.drawable.game_2);
		}

		// Only slots 0, 6, 7 and 8 are filled. The rest stay null and must not be drawn.
		if (title == null){
			// 初始化TITLE
			title = new Bitmap[10];
			title[0] = readBitMap(R.drawable.title_1);
			title[6] = readBitMap(R.drawable.title_7);
			title[7] = readBitMap(R.drawable.title_8);
			title[8] = readBitMap(R.drawable.title_9);
		}

		// Slots 0..19 come from assets under Start/, and slots 20..27 from drawables: the easy
		// background quadrants (20..23) and the hard ones (24..27).
		if (startImage == null)
		{
			// 加载图片资源
			startImage = new Bitmap[28];
			for (int i = 0; i < 20; i++)
			{

				startImage[i] = loadImage("Start/" + i + ".png");
			}

			startImage[20] = readBitMap(R.drawable.ground);
			startImage[21] = readBitMap(R.drawable.zground_1);
			startImage[22] = readBitMap(R.drawable.zground_2);
			startImage[23] = readBitMap(R.drawable.zground_3);

			startImage[24] = readBitMap(R.drawable.advanced);
			startImage[25] = readBitMap(R.drawable.advanced_2);
			startImage[26] = readBitMap(R.drawable.advanced_3);
			startImage[27] = readBitMap(R.drawable.advanced_4);
		}
	}

	/**
	 * Logical screen size and centre, written on every onDraw. They are static, so any instance of
	 * this view overwrites them.
	 */
	public static int m_lcdwid, m_lcdhei, m_cx, m_cy;
	Canvas canvas;
	public int deviceWidth, deviceHeight;

	/**
	 * Reads a whole asset into memory. The buffer is sized from available(), then filled by
	 * looping over read() until it is full or EOF.
	 */
	public final byte[] loadBinary(String strFileName)
	{
		byte[] abytBuf = null;
		try
		{
			AssetManager assetManager = mActivity.getAssets();
			InputStream iStr = assetManager.open(strFileName);
			if (iStr != null)
			{
				// read() may return fewer bytes than asked for, so the loop advances nRead until
				// the buffer is full. A negative return stops it early, leaving the tail
				// zero-filled.
				abytBuf = new byte[iStr.available()];
				int nRead = 0;
				while (nRead < abytBuf.length)
				{
					int n = iStr.read(abytBuf, nRead, abytBuf.length - nRead);
					if (n < 0)
						break;
					nRead += n;
				}
				iStr.close();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			Log.d("loadBinary", "strFileName = " + strFileName);
			abytBuf = null;
		}
		return abytBuf;
	}

	/**
	 * A single default Options object reused for every asset decode in loadImage.
	 */
	public BitmapFactory.Options m_sBmpOption = new BitmapFactory.Options();

	/**
	 * Decodes an image from the hdpi/ asset folder. It returns null when the file cannot be read
	 * or decoded, so a bad asset shows up later as a NullPointerException at draw time.
	 */
	public Bitmap loadImage(String strImageName)
	{
		Bitmap img = null;
		byte[] abytBuf = null;

		abytBuf = loadBinary("hdpi/" + strImageName);
		if (abytBuf != null)
		{
			try
			{
				// decodeByteArray returns null rather than throwing for data it cannot decode, so
				// img may be null even without an exception.
				img = BitmapFactory.decodeByteArray(abytBuf, 0, abytBuf.length, m_sBmpOption);
			}
			catch (Exception e)
			{
				e.printStackTrace();
				img = null;
			}
		}
		return img;
	}

	Paint m_paintColor;

	Bitmap m_BackBuffer;
	Canvas m_LocalCanvas;// 备份图纸画笔
	Paint m_BackBufferpaint;
	Rect BackBufferSrc;// 备份图纸的部分区域(rect矩形)
	Rect BackBufferDst;// 屏幕的部分区域(rect矩形)

	@Override
	protected void onDraw(Canvas paint)
	{
		// On screens wider than 800 px, every Draw* call below renders into the 800x480 back
		// buffer, which is scaled up at the end of this method.
		if (GlobalClass_800.deviceWidth > 800)
			m_canvas = m_LocalCanvas;// 面板的设置
		else
			m_canvas = paint;

		m_lcdwid = getWidth();
		// Logical size is 400x240 for a 480-wide device and 800x480 otherwise. m_cx and m_cy are
		// its centre.
		if (GlobalClass_800.deviceWidth == 480)
		{
			m_lcdwid = 400;
			m_lcdhei = 240;
		}
		else
		{
			m_lcdwid = 800;
			m_lcdhei = 480;
		}
		m_cx = m_lcdwid / 2;
		m_cy = m_lcdhei / 2;
		// Scale from logical to physical pixels. For example, a 1280x720 device gives ratex = 1280
		// / 800 = 1.6 and ratey = 720 / 480 = 1.5. Neither is read in this class.
		ratex = GlobalClass_800.deviceWidth * 1f / m_lcdwid;
		ratey = GlobalClass_800.deviceHeight * 1f / m_lcdhei;
		super.onDraw(paint);

		// States 0 and 2..6 each have a drawer. State 1 and any other value fall to default and
		// draw nothing beyond the base View.
		switch (GlobalClass_800.SMainState)
		{
		case 0:
			DrawTitle(m_canvas);
			break;
		case 2:
			if (!GlobalClass_800.LvButton)
				DrawStart(m_canvas);
			else
				DrawStartLv(m_canvas);
			break;
		case 3:
			DrawOption(m_canvas);
			break;
		case 4:
			DrawHelp(m_canvas);
			break;
		case 5:
			DrawAbout(m_canvas);
			break;
		case 6:
			DrawExit(m_canvas);
			break;
		default:
			break;
		}

		// 判断屏幕大小
		if (GlobalClass_800.deviceWidth > 800)
		{
			// 备份画布上的的某一小部分的位图得到部分区域大小
			BackBufferSrc.left = 0;
			BackBufferSrc.top = 0;
			BackBufferSrc.right = m_lcdwid;
			BackBufferSrc.bottom = m_lcdhei;

			BackBufferDst.left = 0;
			BackBufferDst.top = 0;
			BackBufferDst.right = GlobalClass_800.deviceWidth;
			BackBufferDst.bottom = GlobalClass_800.deviceHeight;

			paint.drawBitmap(m_BackBuffer, BackBufferSrc, BackBufferDst, m_BackBufferpaint);

			// Clears the buffer to transparent so the next frame starts empty, since the Draw*
			// methods paint over it rather than replacing it.
			m_BackBuffer.eraseColor(Color.TRANSPARENT);
		}
		else if (GlobalClass_800.deviceWidth == 480)
		{
			// 备份画布上的的某一小部分的位图得到部分区域大小
			BackBufferSrc.left = 0;
			BackBufferSrc.top = 0;
			BackBufferSrc.right = m_lcdwid;
			BackBufferSrc.bottom = m_lcdhei;

			BackBufferDst.left = 0;
			BackBufferDst.top = 0;
			BackBufferDst.right = GlobalClass_800.deviceWidth;
			BackBufferDst.bottom = GlobalClass_800.deviceHeight;

			paint.drawBitmap(m_BackBuffer, BackBufferSrc, BackBufferDst, m_BackBufferpaint);

			m_BackBuffer.eraseColor(Color.TRANSPARENT);
		}
	}

	/**
	 * timeCount counts title frames. It grows without bound and only resets when a new view is
	 * created.
	 */
	int timeCount, move_x, move_y;

	/**
	 * Logical-to-physical scale factors, recomputed on every frame.
	 */
	public static float ratex;
	public static float ratey;

	/**
	 * True while the options panel is open on the start screen. While it is set, onTouchStart only
	 * handles the panel's own controls.
	 */
	boolean isOption = false;

	public void onTouchAbout(int x, int y)
	{
		// 播放音效
		_Sound.szPlaySoundEFF(13);
		// Back button box: with the fixed 800x480 logical size this spans x 481..629 and y
		// 341..399, since the bounds are exclusive. A hit returns to the start screen, and any
		// other tap turns the page 0 → 1 → 2 → 0.
		if (x > deviceWidth / 2 + 80 && x < deviceWidth / 2 + 80 + 150 && y > deviceHeight / 2 + 100 && y < deviceHeight / 2 + 100 + 60)
		{
			MenuIndex = 0;
			GlobalClass_800.SMainState = 2;
		}
		else
		{
			MenuIndex++;
			if (MenuIndex > 2)
				MenuIndex = 0;
		}
	}

	public void onTouchExit(int x, int y)
	{
		// Dialog id 0 is handled by the activity's dialog callbacks, so the exit prompt's contents
		// live there.
		mActivity.showDialog(0);
	}

	MainMenuActivity_800 mActivity;

	public void onTouchHelp(int x, int y)
	{
		// 播放音效
		_Sound.szPlaySoundEFF(13);
		// 跳转到开始界面
		if (x > deviceWidth / 2 + 80 && x < deviceWidth / 2 + 80 + 150 && y > deviceHeight / 2 + 100 && y < deviceHeight / 2 + 100 + 60)
		{
			MenuIndex = 0;
			GlobalClass_800.SMainState = 2;
		}
		else
		{
			// 跳转到另一页
			MenuIndex ^= 1;
		}
	}

	public void onTouchOption(int x, int y)
	{
	}

	/**
	 * Start-screen touch handler. The if/else chains test the options panel, then the top-bar
	 * buttons, then the mode switch. The level icons are tested in a separate if that follows the
	 * chain.
	 */
	public void onTouchStart(int x, int y)
	{
		System.out.println("");

		if (isOption)
		{
			// 关闭选项
			if (x > 5 && x < startImage[1].getWidth() + 5 && y > 20 && y < startImage[1].getHeight() + 20)
			{
				// 音效
				_Sound.szPlaySoundEFF(13);

				isOption = false;
			}
			else if (x > 0 && x < startImage[1].getWidth() * 1 + 15 && y > startImage[1].getHeight() * 2 + 20 + 6 - 60 && y < startImage[1].getHeight() * 3 + 20 + 6 - 60)
			{
				// 背景音乐
				_Sound.szPlaySoundEFF(13);

				// XOR with 1 flips the stored 0/1 flag. Music is then restarted or stopped to
				// match.
				GlobalClass_800.SndVolumeBMG ^= 1;

				if (GlobalClass_800.SndVolumeBMG == 1)
				{
					_Sound.szPlaySoundBMG(37);
				}
				else
				{
					_Sound.szStopSoundBMG();
				}
			}
			else if (x > 0 && x < startImage[1].getWidth() * 1 + 15 && y > startImage[1].getHeight() * 3 + 20 + 6 - 60 && y < startImage[1].getHeight() * 4 + 20 + 6 - 60)
			{
				// 音效
				_Sound.szPlaySoundEFF(13);

				GlobalClass_800.SndVolumeEFF ^= 1;

				if (GlobalClass_800.SndVolumeEFF == 1)
				{
					// Plays a click right after re-enabling effects, so the user hears the change.
					_Sound.szPlaySoundEFF(13);
				}
				else
				{
					_Sound.szStopSoundEFF();
				}

			}
			else if (x > 0 && x < startImage[1].getWidth() * 1 + 15 && y > startImage[1].getHeight() * 4 + 20 + 6 - 60 && y < startImage[1].getHeight() * 5 + 20 + 6 - 60)
			{
				// 振动
				GlobalClass_800.isVibrate ^= 1;

				if (GlobalClass_800.isVibrate == 1)
				{
					// Gives a 300 ms vibration when vibration is turned on. Turning it off gives
					// no feedback.
					mActivity.SetVibrator(300L);
				}
			}

		}
		else
		{
			// 更多游戏按钮
			if (x > deviceWidth - img_game[0].getWidth() - 5 && y > 0 && y < img_game[0].getHeight())
			{
				Builder builder = new Builder(mActivity);
				builder.setMessage("更多游戏，敬请期待！");
				builder.setCancelable(false);
				builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which)
					{
						dialog.dismiss();
					}
				});
				AlertDialog alert = builder.create();
				alert.show();
			}
			// 游戏帮助
			else if (x > startImage[1].getWidth() + 5 + 5 && x < startImage[1].getWidth() + 5 + 5 + startImage[1].getWidth() && y > 20 && y < startImage[1].getHeight() + 20)
			{
				// 音效
				_Sound.szPlaySoundEFF(13);

				MenuIndex = 0;
				GlobalClass_800.SMainState = 4;
			}
			// 游戏选项
			else if (x > 5 && x < startImage[1].getWidth() + 5 && y > 20 && y < startImage[1].getHeight() + 20)
			{
				// 音效
				_Sound.szPlaySoundEFF(13);

				// Opens the panel. Closing is handled by the isOption branch above, because while
				// the panel is open this branch is never reached.
				if (isOption == false)
				{
					isOption = true;
				}
			}
			// 游戏关于
			else if (x > startImage[1].getWidth() + 5 + startImage[2].getWidth() + 5 && x < startImage[1].getWidth() + 5 + startImage[2].getWidth() + 5 + startImage[1].getWidth() && y > 20
					&& y < startImage[1].getHeight() + 20)
			{
				// 音效
				_Sound.szPlaySoundEFF(13);

				MenuIndex = 0;
				GlobalClass_800.SMainState = 5;
			}
			else if (!GlobalClass_800.LvButton)
			{
				if (x > deviceWidth - startImage[16].getWidth() - 20 && x < deviceWidth && y > deviceHeight - startImage[16].getHeight() - 20 && y < deviceHeight)
				{
					_Sound.szPlaySoundEFF(13);

					// On the first press after LvButtonTime was set, the mode is forced to hard
					// and the flag is cleared. Every later press toggles between the two modes.
					if (GlobalClass_800.LvButtonTime == true)
					{
						GlobalClass_800.LvButton = true;
						GlobalClass_800.LvButtonTime = false;
					}
					else
					{
						GlobalClass_800.LvButton ^= true;
					}

					if (GlobalClass_800.LvButton == false)
					{
						coord = coord_1;
					}
					else
					{
						coord = coord_2;
					}

					// Reloads saved game state for the new mode, then recomputes index from the
					// GameLevel it leaves behind.
					GlobalClass_800.loadGame(0);

					index = (GlobalClass_800.GameLevel - 1) / 10 + 1;

				}
			}
			else if (x > 10 && x < startImage[18].getWidth() + 10 && y > deviceHeight - startImage[18].getHeight() - 10 && y < deviceHeight)
			{
				_Sound.szPlaySoundEFF(13);

				if (GlobalClass_800.LvButtonTime == true)
				{
					GlobalClass_800.LvButton = true;
					GlobalClass_800.LvButtonTime = false;
				}
				else
				{
					GlobalClass_800.LvButton ^= true;
				}

				if (GlobalClass_800.LvButton == false)
				{
					coord = coord_1;
				}
				else
				{
					coord = coord_2;
				}

				GlobalClass_800.loadGame(0);

				index = (GlobalClass_800.GameLevel - 1) / 10 + 1;
			}

			/**简单困难模式*/
			if (x > coord[0][0] && x < coord[0][0] + 120 && y > coord[0][1] && y < coord[0][1] + 120)
			{
				if (GlobalClass_800.LvButton)
				{
					// In hard mode, flagMobil[5..9] gate icons 0..4. In easy mode, flagMobil[1..4]
					// gate icons 1..4, and icon 0 has no gate.
					if (!MainMenuActivity_800.flagMobil[5])
					{
						Log.d("MenuView", "GlobalClass_800.LvButton==" + (GlobalClass_800.LvButton));
						Builder builder = new Builder(mActivity);
						builder.setMessage("是否开启困难模式0？");
						builder.setCancelable(false);
						builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which)
							{
								Intent intent = new Intent();
								intent.setClass(mActivity, Hard0.class);
								mActivity.startActivity(intent);
							}
						});
						builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which)
							{
								dialog.cancel();
							}
						});
						AlertDialog alert = builder.create();
						alert.show();
						// Returns without storing a level or leaving the menu. Only the dialog's
						// "yes" button acts, and it opens the matching HardN or EasyN activity.
						return;
					}
					mActivity.saveTemporaryLV(1);
				}
				else
				{
					// In easy mode the first icon resumes at the saved level only while it is in
					// 1..10. Any later level restarts this group at level 1.
					if (GlobalClass_800.GameLevel > 10)
					{
						mActivity.saveTemporaryLV(1);
					}
					else
					{
						mActivity.saveTemporaryLV(GlobalClass_800.GameLevel);
					}
				}
				// Reached only when no dialog was shown, after a starting level has been stored.
				GoSelectLvActivity();
			}
			else if (x > coord[1][0] && x < coord[1][0] + 120 && y > coord[1][1] && y < coord[1][1] + 120)
			{
				if (GlobalClass_800.LvButton)
				{
					if (!MainMenuActivity_800.flagMobil[6])
					{
						Log.d("MenuView", "GlobalClass_800.LvButton==" + (GlobalClass_800.LvButton));
						Builder builder = new Builder(mActivity);
						builder.setMessage("是否开启困难模式1？");
						builder.setCancelable(false);
						builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which)
							{
								Intent intent = new Intent();
								intent.setClass(mActivity, Hard1.class);
								mActivity.startActivity(intent);
							}
						});
						builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which)
							{
								dialog.cancel();
							}
						});
						AlertDialog alert = builder.create();
						alert.show();
						return;
					}
					// In both modes the second icon starts at level 11, once its flag is set.
					mActivity.saveTemporaryLV(11);
				}
				else
				{
					if (!MainMenuActivity_800.flagMobil[1])
					{
						Log.d("MenuView", "GlobalClass_800.LvButton==" + (GlobalClass_800.LvButton));
						Builder builder = new Builder(mActivity);
						builder.setMessage("是否开启简单模式1？");
						builder.setCancelable(false);
						builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which)
							{
								Intent intent = new Intent();
								intent.setClass(mActivity, Easy1.class);
								mActivity.startActivity(intent);
							}
						});
						builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which)
							{
								dialog.cancel();
							}
						});
						AlertDialog alert = builder.create();
						alert.show();
						return;
					}
					mActivity.saveTemporaryLV(11);
				}
				GoSelectLvActivity();
			}
			else if (x > coord[2][0] && x < coord[2][0] + 120 && y > coord[2][1] && y < coord[2][1] + 120)
			{
				if (GlobalClass_800.LvButton)
				{
					if (!MainMenuActivity_800.flagMobil[7])
					{
						Log.d("MenuView", "GlobalClass_800.LvButton==" + (GlobalClass_800.LvButton));
						Builder builder = new Builder(mActivity);
						builder.setMessage("是否开启困难模式2？");
						builder.setCancelable(false);
						builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which)
							{
								Intent intent = new Intent();
								intent.setClass(mActivity, Hard2.class);
								mActivity.startActivity(intent);
							}
						});
						builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which)
							{
								dialog.cancel();
							}
						});
						AlertDialog alert = builder.create();
						alert.show();
						return;
					}
					// The third icon starts at level 21 in both modes.
					mActivity.saveTemporaryLV(21);
				}
				else
				{
					if (!MainMenuActivity_800.flagMobil[2])
					{
						Log.d("MenuView", "GlobalClass_800.LvButton==" + (GlobalClass_800.LvButton));
						Builder builder = new Builder(mActivity);
						builder.setMessage("是否开启简单模式2？");
						builder.setCancelable(false);
						builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which)
							{
								Intent intent = new Intent();
								intent.setClass(mActivity, Easy2.class);
								mActivity.startActivity(intent);
							}
						});
						builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which)
							{
								dialog.cancel();
							}
						});
						AlertDialog alert = builder.create();
						alert.show();
						return;
					}
					mActivity.saveTemporaryLV(21);
				}
				GoSelectLvActivity();
			}
			else if (x > coord[3][0] && x < coord[3][0] + 120 && y > coord[3][1] && y < coord[3][1] + 120)
			{
				if (GlobalClass_800.LvButton)
				{
					if (!MainMenuActivity_800.flagMobil[8])
					{
						Log.d("MenuView", "GlobalClass_800.LvButton==" + (GlobalClass_800.LvButton));
						Builder builder = new Builder(mActivity);
						builder.setMessage("是否开启困难模式3？");
						builder.setCancelable(false);
						builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which)
							{
								Intent intent = new Intent();
								intent.setClass(mActivity, Hard3.class);
								mActivity.startActivity(intent);
							}
						});
						builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which)
							{
								dialog.cancel();
							}
						});
						AlertDialog alert = builder.create();
						alert.show();
						return;
					}
					// The fourth icon starts at level 31 in both modes.
					mActivity.saveTemporaryLV(31);
				}
				else
				{
					if (!MainMenuActivity_800.flagMobil[3])
					{
						Log.d("MenuView", "GlobalClass_800.LvButton==" + (GlobalClass_800.LvButton));
						Builder builder = new Builder(mActivity);
						builder.setMessage("是否开启简单模式3？");
						builder.setCancelable(false);
						builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which)
							{
								Intent intent = new Intent();
								intent.setClass(mActivity, Easy3.class);
								mActivity.startActivity(intent);
							}
						});
						builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which)
							{
								dialog.cancel();
							}
						});
						AlertDialog alert = builder.create();
						alert.show();
						return;
					}
					mActivity.saveTemporaryLV(31);
				}
				GoSelectLvActivity();
			}
			else if (x > coord[4][0] && x < coord[4][0] + 120 && y > coord[4][1] && y < coord[4][1] + 120)
			{
				if (GlobalClass_800.LvButton)
				{
					if (!MainMenuActivity_800.flagMobil[9])
					{
						Log.d("MenuView", "GlobalClass_800.LvButton==" + (GlobalClass_800.LvButton));
						Builder builder = new Builder(mActivity);
						builder.setMessage("是否开启困难模式4？");
						builder.setCancelable(false);
						builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which)
							{
								Intent intent = new Intent();
								intent.setClass(mActivity, Hard4.class);
								mActivity.startActivity(intent);
							}
						});
						builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which)
							{
								dialog.cancel();
							}
						});
						AlertDialog alert = builder.create();
						alert.show();
						return;
					}
					// The fifth icon starts at level 41 in both modes.
					mActivity.saveTemporaryLV(41);
				}
				else
				{
					if (!MainMenuActivity_800.flagMobil[4])
					{
						Log.d("MenuView", "GlobalClass_800.LvButton==" + (GlobalClass_800.LvButton));
						Builder builder = new Builder(mActivity);
						builder.setMessage("是否开启简单模式4？");
						builder.setCancelable(false);
						builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which)
							{
								Intent intent = new Intent();
								intent.setClass(mActivity, Easy4.class);
								mActivity.startActivity(intent);
							}
						});
						builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which)
							{
								dialog.cancel();
							}
						});
						AlertDialog alert = builder.create();
						alert.show();
						return;
					}
					mActivity.saveTemporaryLV(41);
				}
				GoSelectLvActivity();
			}
		}
	}

	/**
	 * Taps during the logo fade (timeCount up to 50) are ignored. After that, any tap moves to the
	 * start screen.
	 */
	public void onTouchTitle(int x, int y)
	{
		// 跳转
		if (timeCount > 50)
		{
			GlobalClass_800.SMainState = 2;
		}
	}

	/**
	 * 根据Id来读取Bitmap
	 */
	public Bitmap readBitMap(int resId)
	{
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		opt.inPurgeable = true;
		opt.inInputShareable = true;
		// 获取资源图片
		InputStream is = getResources().openRawResource(resId);
		try
		{
			// The finally block closes the resource stream whether decoding returns or throws. A
			// failure in close is only logged.
			return BitmapFactory.decodeStream(is, null, opt);
		}
		finally
		{
			try
			{
				is.close();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		// Restarts the redraw thread when the view is re-attached after onDetachedFromWindow
		// cleared the field. Skipping the null check would start a second loop.
		if (m_thread == null)
		{
			m_thread = new Thread(this);
			m_thread.start();
		}
	}

	@Override
	protected void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
		if (m_thread != null)
		{
			// The interrupt ends the run loop, either through the sleep's InterruptedException or
			// through the loop condition.
			m_thread.interrupt();
			m_thread = null;
		}
	}

	public void run()
	{
		// About 20 redraws per second. Each onDraw advances the frame counters once, so fade and
		// blink timings are counted in 50 ms steps.
		while (!Thread.currentThread().isInterrupted())
		{
			try
			{
				Thread.sleep(50);
				postInvalidate();
			}
			catch (InterruptedException e)
			{
				// sleep clears the interrupt flag when it throws, so the loop must break here or
				// it would keep running.
				break;
			}
			catch (Exception e)
			{
				// Any other exception is logged and the loop carries on, so one failure does not
				// stop redraws.
				e.printStackTrace();
			}

		}
	}
}
