package com.lanbevio.game_800;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Draws into an Image's own bitmap, in that bitmap's pixels. K_Tools composes a sprite on it
 * before it sets the sprite's alpha.
 */
public class MGraphics
{
	private Canvas m_canvas;
	private Paint m_paint = new Paint();

	public MGraphics(Image img)
	{
		m_canvas = new Canvas(img.m_img);
	}

	public void setColor(int rgb)
	{
		m_paint.setColor(0xff000000 | rgb);
	}

	public void fillRect(int x, int y, int w, int h)
	{
		m_canvas.drawRect(x, y, x + w, y + h, m_paint);
	}

	public void drawImage(Image img, int x, int y, int anchor)
	{
		if (img == null || img.m_img == null)
			return;
		if ((anchor & Graphics.HCENTER) > 0)
			x -= img.getWidths() / 2;
		else if ((anchor & Graphics.RIGHT) > 0)
			x -= img.getWidths();
		if ((anchor & Graphics.VCENTER) > 0)
			y -= img.getHeights() / 2;
		else if ((anchor & Graphics.BOTTOM) > 0)
			y -= img.getHeights();
		m_canvas.drawBitmap(img.m_img, x, y, null);
	}
}
