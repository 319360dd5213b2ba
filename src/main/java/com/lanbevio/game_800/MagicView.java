/*
 * Custom view that also serves as the game-loop thread. run keeps calling the main game's Update,
 * sleeping 30 ms, and posting a redraw until m_IsQuit is set. onDraw calls paint, which subclasses
 * override, and then updates a frames-per-second count.
 */
package com.lanbevio.game_800;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class MagicView extends View implements Runnable {
	public boolean m_IsQuit;
	public MainActivity mainActivity;

	protected long mMoveDelay = 50;

	// -----------Log 统计处理用变量----------------------
	private long m_LastTime;
	private int m_FPS;

	private int m_Counter;
	long m_LastUpdateTime;

	public static void logout(String message) {
		Log.d("slib", message);
	}

	private float mPreviousX;
	private float mPreviousY;
	Paint m_paintColor;

	public MagicView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The hosting context must be a MainActivity, or this cast throws.
		mainActivity = (MainActivity) context;
		this.setFocusable(true);

		m_paintColor = new Paint();
		if (GlobalClass_800.deviceWidth == 480) {
			m_paintColor.setTextSize(14);
		} else {
			m_paintColor.setTextSize(26);
		}
		m_FPS = 0;
		m_LastTime = 0;
		m_Counter = 0;

		mPreviousX = 0;
		mPreviousY = 0;
	}

	public void Release() {
	}

	@Override
	protected void onDraw(Canvas c) {

		paint(c);

		long Now = System.currentTimeMillis();
		// Each time more than a second has passed, the frames counted since the last reset are
		// saved as m_FPS.
		if (Now - m_LastTime > 1000) {
			m_FPS = m_Counter;
			m_Counter = 0;
			m_LastTime = Now;
		} else {
			m_Counter++;
		}

		m_paintColor.setARGB(255, 255, 255, 255);

		super.onDraw(c);
	}

	protected void paint(Canvas g) {
	}

	@Override
	public void run() {
		while (!m_IsQuit) {
			// The catch swallows every exception, including an interrupt during sleep, so the loop
			// ends only when m_IsQuit is set.
			try {
				mainActivity.m_View.m_MainGame.Update();
				Thread.sleep(30);

				postInvalidate();
			} catch (Exception e) {
			}
		}
	}

}
