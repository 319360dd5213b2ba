/*
 * Static drawing and math helpers for the game. Drawing goes through the shared static Graphics g,
 * so g must be assigned before any draw, clip, colour or string-width call. The alpha-blending
 * paths build a new image on every call by copying pixels, recolouring them and redrawing. Sin and
 * Cos read the quarter-wave table K_Sin. All the Rand variants advance the one shared seed g_rand,
 * so calling one changes what the others return next. Image loaders return null or leave null
 * entries when a resource fails to load.
 */
package com.lanbevio.game_800;

import android.graphics.Matrix;

public class K_Tools {
	static boolean Debug = true;
	public static final int ALPHA_00 = 0;
	public static final int ALPHA_25 = 64;
	public static final int ALPHA_50 = 128;
	public static final int ALPHA_65 = 160;
	public static final int ALPHA_75 = 192;
	public static final int ALPHA_85 = 224;

	public static final int ALPHA_100 = 255;
	public static final int KEY_NUM0 = 48;
	public static final int KEY_NUM1 = 49;
	public static final int KEY_NUM2 = 50;
	public static final int KEY_NUM3 = 51;
	public static final int KEY_NUM4 = 52;

	public static final int KEY_NUM5 = 53;
	public static final int KEY_NUM6 = 54;
	public static final int KEY_NUM7 = 55;
	public static final int KEY_NUM8 = 56;
	public static final int KEY_NUM9 = 57;
	public static final int KEY_STAR = 42;
	public static final int KEY_POUND = 35;

	public static final int KEY_UP = -1;
	public static final int KEY_DOWN = -2;
	public static final int KEY_LEFT = -3;
	public static final int KEY_RIGHT = -4;
	public static final int KEY_FIRE = -5;
	public static final int KEY_SOFTL = -6;
	public static final int KEY_SOFTR = -7;
	
	public static final int TL = 20;
	public static final int TR = 24;
	public static final int TH = 17;
	
	public static final int VL = 6;
	public static final int VR = 10;
	public static final int VH = 3;
	
	public static final int BL = 36;
	public static final int BR = 40;
	public static final int BH = 33;
	
	public static int OffSetX;
	public static int OffSetY;
	public static int GameWidth, GameHeight;
	public static int FullWidth, FullHeight;
	public static int swFrame;
	public static int swFrame2;
	public static int swFrame4;
	public static int FontH = 12;
	public static int FontW = 12;
	public static boolean isOption = false;

	public static int Abs(int paramInt) {

		return paramInt < 0 ? -paramInt : paramInt;
	}

	/**
	 * True only for a point strictly inside the box, never on its edges: with x=10 and width=20,
	 * p1X of 10 or 30 fails and 11 to 29 passes.
	 */
	public static boolean CheckRect(int p1X, int p1Y, int x, int y, int width,
			int height) {

		if (p1X > x && p1X < x + width) {

			if (p1Y > y && p1Y < y + height) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Overlap test with strict comparisons, so boxes that only share an edge do not count: x=0,
	 * mw=10 against ox=10 gives 10 > 10, which is false.
	 */
	public static boolean CheckRect(int x, int y, int mw, int mh, int ox,
			int oy, int ow, int oh) {

		return (x + mw > ox && y + mh > oy && ox + ow > x && oy + oh > y);

	}

	/**
	 * Each array is laid out as {x, y, width, height} and must hold at least four entries; the
	 * overlap rule is the same as the eight-argument form.
	 */
	public static boolean CheckRect(int src[], int dest[]) {
		int x = src[0], y = src[1], width = src[2], height = src[3];
		return (x + width > (int) (dest[0])
				&& y + height > (int) (dest[1])
				&& (int) (dest[0]) + (int) dest[2] > x && (int) (dest[1])
				+ (int) (dest[3]) > y);
	}



	/**
	 * Returns the cosine scaled like the K_Sin entries, between -1000 and 1000, by mirroring the
	 * angle into the 0..90 range the table covers.
	 */
	public static int Cos(int degrees) {
		
		int i;
		// Folds any angle, negative ones included, into 0..359: -30 gives -30 % 360 = -30, plus
		// 360 is 330, and 330 % 360 is 330.
		degrees = (degrees % 360 + 360) % 360;

		if ((degrees >= 0) && (degrees <= 90)) {
			i = K_Sin[(90 - degrees)];

		} else if ((degrees > 90) && (degrees <= 180)) {
			i = -K_Sin[(degrees - 90)];
		} else if ((degrees > 180) && (degrees <= 270)) {
			i = -K_Sin[(270 - degrees)];
		} else if (degrees > 270) {
			i = K_Sin[(degrees - 270)];

		} else {
			i = 0;
		}
		return i;
	}

	public static Image CreatAlphaImage(Image bimg, int alpha) {
		/**
		 * 返回一张半透明的图片
		 * 
		 * @param Image
		 *            bimg 源图片
		 * @param int alpha 透明度(0,255)
		 * 
		 *            return Image
		 * */

		int dat[] = new int[bimg.getWidths() * bimg.getHeights()];

		bimg.m_img.getPixels(dat, 0, bimg.getWidths(), 0, 0, bimg.getWidths(),
				bimg.getHeights());
		for (int i = 0; i < dat.length; i++) {

			// 判断是否有透明的
			int at = (dat[i] & 0xff000000) >> 24;
			// The arithmetic shift keeps the top byte's bits, so this is non-zero exactly when the
			// pixel's alpha byte is non-zero; fully transparent pixels are left as they are.
			if (at != 0) {
				dat[i] = (int) ((alpha & 0xff) << 24)
						| (int) (((dat[i] >> 16) & 0xff) << 16)
						| (int) (((dat[i] >> 8) & 0xff) << 8)
						| (int) (dat[i] & 0xff);
			}
		}

		Image img = Image.createRGBImage(dat, bimg.getWidths(),
				bimg.getHeights(), true);

		return img;
	}

	/**
	 * 按像素灰度值加上偏移量设置透明度
	 */
	public static Image CreatAlphaImage(Image bimg, int height_set, int alpha) {

		// The result's alpha is the average of r, g and b plus the alpha argument, kept to its low
		// byte, so it wraps: r=g=b=200 with alpha 100 gives 300, and 300 & 0xff is 44.
		int dat[] = new int[bimg.getWidths() * bimg.getHeights()];

		bimg.m_img.getPixels(dat, 0, bimg.getWidths(), 0, 0, bimg.getWidths(),
				bimg.getHeights());
		for (int i = 0; i < dat.length; i++) {

			// 判断是否有透明的
			int at = (dat[i] & 0xff000000) >> 24;
			if (at != 0) {

				int r = (dat[i] >> 16) & 0xff;
				int g = (dat[i] >> 8) & 0xff;
				int b = dat[i] & 0xff;
				int m = (r + g + b) / 3;// 求出三原色的灰色
				m += alpha;
				dat[i] = (int) ((m & 0xff) << 24) | (int) ((r & 0xff) << 16)
						| (int) ((g & 0xff) << 8) | (int) (b & 0xff);
			}
		}

		Image img = Image.createRGBImage(dat, bimg.getWidths(),
				bimg.getHeights(), true);

		return img;
	}

	/**
	 * Nearest-neighbour resize that returns the source itself when the size already matches;
	 * otherwise it builds a new image.
	 */
	public static Image CreateZoomImage(Image source, int w, int h) {

		int sw = source.getWidths();
		int sh = source.getHeights();

		if (sw == w && sh == h)
			return source;

		int m_imgDat[] = new int[sw * sh];
		Image m_img;
		source.m_img.getPixels(m_imgDat, 0, sw, 0, 0, sw, sh);

		// 构造精灵图片
		m_img = Image.createImage(w, h);

		// 生成缩放图片
		int dat[] = new int[w * h];

		for (int j = 0; j < h; j++) {

			for (int i = 0; i < w; i++) {

				// Picks the source row and column by integer scaling: for a 100x50 source shrunk
				// to 50x25, j=3 gives row 3*50/25 = 6 and i=4 gives column 4*100/50 = 8, so index
				// 6*100+8 = 608.
				int wl = j * sh * 1000 / h / 1000 * sw + i * sw * 1000 / w
						/ 1000;

				// 判断是否有透明的
				if ((m_imgDat[wl] & 0xff000000) != 0) {
					dat[j * w + i] = m_imgDat[wl];
				} else {
					dat[j * w + i] = 0;
				}
			}
		}

		Image img = Image.createRGBImage(dat, m_img.getWidths(),
				m_img.getHeights(), true);

		return img;

	}

	/**
	 * Steps down and wraps to Max once below min: DownLoop(0, 0, 5) returns 5.
	 */
	public static int DownLoop(int cur, int min, int Max) {

		cur--;

		return cur >= min ? cur : Max;

	}

	/**
	 * Draws one letter from a grid of Sz-by-Sz cells, indexed from 'A'. It clips to one cell and
	 * offsets the whole sheet so that cell lands at x, y: with Sz=16 and a 128-wide sheet, rw is 8
	 * and 'K' (index 10) is column 2, row 1, so the sheet is drawn at x-32, y-16.
	 */
	public static void DrawAbc(char c, int x, int y, int lpos, int Alpha,
			int Sz, Image img) {
		int m_s = (int) (c - 'A');

		// Bit 8 moves the box one full size to the left and bit 1 moves it half a size; bits 0x20
		// and 2 do the same upward.
		if ((lpos & 8) == 8) {
			x -= Sz;
		} else if ((lpos & 1) == 1) {
			x -= Sz / 2;
		}

		if ((lpos & 0x20) == 0x20) {
			y -= Sz;
		} else if ((lpos & 2) == 2) {
			y -= Sz / 2;
		}

		int rw = img.getWidth() / Sz;// 每行字符数
		SetClip(x, y, Sz, Sz);

		DrawImg(img, x - (m_s % rw * Sz), y - (m_s / rw * Sz),
				TL, Alpha);
		// This restores the full-screen clip rather than any clip that was set before the call.
		ResetClip();
	}

	public static void DrawImageStretch(Image s, int Dest_X, int Dest_Y,
			int ClipWidth, int ClipHeight, int Transform, int lpos, int Alpha) {

		// A scaled copy is made on each call unless the requested size equals the source size.
		Image m_img = CreateZoomImage(s, ClipWidth, ClipHeight);

		DrawRegion(m_img, 0, 0, ClipWidth, ClipHeight, Transform, Dest_X,
				Dest_Y, lpos, Alpha);

	}


	/**
	 * When Alpha is not 255, the source is first composited onto a magenta background. Pixels that
	 * come out magenta, one of the two nearby shades, or all zero become transparent, and every
	 * other pixel gets the requested alpha. A source pixel that really has one of those colours is
	 * dropped as well.
	 */
	public static void DrawImg(Image s, int x, int y, int lpos, int Alpha) {

		if (Alpha != 255) {
			int w = s.getWidths();
			int h = s.getHeights();

			int dat[] = new int[w * h];
			Image img = Image.createImage(w, h);

			MGraphics gc = new MGraphics(img);
			gc.setColor(0xff00ff);
			gc.fillRect(0, 0, w, h);
			gc.drawImage(s, 0, 0, 0);

			// 关键代码
			img.m_img.getPixels(dat, 0, w, 0, 0, w, h);
			for (int i = 0; i < dat.length; i++) {

				// 0xff00ff 等底色视为透明
				if (((dat[i] & 0xffffff) != 0xff00ff)
						&& ((dat[i] & 0xffffff) != 0xfc00fc)
						&& ((dat[i] & 0xffffff) != 0xf800f8)
						&& ((dat[i] & 0xffffffff) != 0)) {

					dat[i] = (int) ((Alpha & 0xff) << 24)
							| (int) (((dat[i] >> 16) & 0xff) << 16)
							| (int) (((dat[i] >> 8) & 0xff) << 8)
							| (int) (dat[i] & 0xff);

				} else {

					dat[i] = 0;
				}
			}

			Image _img = null;
			try {

				_img = Image.createRGBImage(dat, w, h, true);
				g.drawImage(_img, x, y, lpos);

			} catch (Exception e) {

				e.printStackTrace();
			}
			

		} else {
			g.drawImage(s, x, y, lpos);
		}
	}

	/**
	 * Draws a non-negative number one digit image at a time from Src, indexed by digit value, so
	 * Src needs ten entries. The digits advance by w + h each.
	 */
	public static void DrawNum(long Num, int x, int y, int lpos, int Alpha,
			int w, int h, boolean IsPng, Image[] Src) {
		// 计算位数
		int m_Size = 1;
		long m_pow10 = 10;

		// Counts digits by growing m_pow10: for 305 it stops at 1000 with m_Size 3.
		while (Num > (m_pow10 - 1)) {
			m_pow10 *= 10;
			m_Size++;
		}

		int m_x = 0;

		// 计算起始点
		if ((lpos & 8) == 8) {
			// For bit 8 the run starts its full extent, 3*h + 2*w for three digits, to the left of
			// x; for bit 1 it starts half that.
			m_x = -(m_Size * h + (m_Size - 1) * w);
		} else if ((lpos & 1) == 1) {
			m_x = -(m_Size * h + (m_Size - 1) * w) / 2;
		}

		// Only the vertical anchor bits are passed on to each digit; the horizontal placement is
		// already folded into m_x.
		int m_a = TL;

		if ((lpos & 0x20) == 0x20) {
			m_a = BL;
		} else if ((lpos & 2) == 2) {
			m_a = VL;
		}

		// Each pass divides m_pow10 first, so the leading digit comes out first: 305 yields 3,
		// then 0, then 5.
		while (m_pow10 != 1) {
			m_pow10 /= 10;
			DrawImg(Src[(int) (Num / m_pow10)], x + m_x, y, m_a, Alpha);
			Num = (int) (Num % m_pow10);
			// 偏移
			m_x += w + (h);
		}

	}

	public static void DrawRect(int x, int y, int w, int h, int color) {

		g.setColor(color);
		g.drawRect(x, y, w, h);

	}

	/**
	 * With no transform the whole image goes through DrawImg; otherwise the full image is sent as
	 * one region with the transform.
	 */
	public static void DrawRegion(Image src, int x_dest, int y_dest,
			int transform, int opt, int lpos, int Alpha) {
		// 无变换时直接绘制整张图

		if (transform == 0) {
			DrawImg(src, x_dest, y_dest, lpos, Alpha);
		} else {
			DrawRegion(src, 0, 0, src.getWidths(), src.getHeights(), transform,
					x_dest, y_dest, lpos, Alpha);
		}

	}

	public static void DrawRegion(Image src, int x_src, int y_src, int width,
			int height, int transform, int x_dest, int y_dest, int anchor,
			int Alpha) {

		// Regions that are empty or lie wholly above or left of the source are skipped, as are
		// regions starting at or past its right or bottom edge.
		if (width <= 0 || height <= 0 || x_src + width <= 0 || y_src + height <= 0) {
			return;
		}
		if (x_src >= src.getWidth() || y_src >= src.getHeight()) {
			return;
		}

		// Clamps the region to the source: with a source 100 wide, x_src 80 and width 40, the
		// width becomes 20.
		if (x_src + width >= src.getWidth()) {
			width = src.getWidth() - x_src;
		}
		if (y_src + height >= src.getHeight()) {
			height = src.getHeight() - y_src;
		}

		{

			if (Alpha != 255) {
				// The faded copy is built in pixels, twice the game units that drawRegion takes.
				width *= 2;
				height *= 2;

				
				
				int dat[] = new int[width * height];
				Image img = Image.createImage(width, height);

				MGraphics gc = new MGraphics(img);
				gc.setColor(0xff00ff);
				gc.fillRect(0, 0, width, height);
				// Drawing at the negated source offset puts the wanted region at the buffer's
				// origin before the magenta pixels are cleared.
				gc.drawImage(src, 0 - x_src, 0 - y_src, 0);

				// 关键代码
				img.m_img.getPixels(dat, 0, width, 0, 0, width, height);
				for (int i = 0; i < dat.length; i++) {
					// 底色及全零像素置为透明
					if (((dat[i] & 0xffffff) != 0xff00ff)
							&& ((dat[i] & 0xffffff) != 0xfc00fc)
							&& ((dat[i] & 0xffffff) != 0xf800f8)
							&& ((dat[i] & 0xffffffff) != 0)) {

						dat[i] = (int) ((Alpha & 0xff) << 24)
								| (int) (((dat[i] >> 16) & 0xff) << 16)
								| (int) (((dat[i] >> 8) & 0xff) << 8)
								| (int) (dat[i] & 0xff);

					} else {

						dat[i] = 0;
					}

				}

				Image _img = null;

				try {
					_img = Image.createRGBImage(dat, width, height, true);
					// Halving the doubled size draws the same region extent the caller asked for.
					g.drawRegion(_img, 0, 0, width / 2, height / 2,
							transform, x_dest, y_dest, anchor);

				} catch (Exception e) {

					e.printStackTrace();
				}

			} else {
				g.drawRegion(src, x_src, y_src, width, height,
						transform, x_dest, y_dest, anchor);
			}

		}
	}

	public static void DrawStr(String str, int x, int y, int lpos) {

		g.drawString(str, x, y, lpos);

	}

	public static void FillRect(int x, int y, int w, int h, int color) {
		g.setColor(color);
		g.fillRect(x, y, w, h);

	}

	public static Image LoadImg(int id) {

		Image img = null;
		try {
			img = Image.createImage(id);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return img;
	}

	/**
	 * Loads the resource and returns a copy scaled by two with the shared matrix mXatrix, then
	 * releases the unscaled image.
	 */
	public static Image LoadImg(int id, int opt) {

		// The matrix is shared, so it is reset before the scale is set; otherwise scales would
		// pile up across calls.
		mXatrix.reset();

		mXatrix.postScale(2.0F, 2.0F);
		Image img = LoadImg(id);

		Image scaled = Image.createImage(img, img.getTrueWidth(), img.getTrueHeight(),
				mXatrix);
		img.Release();

		return scaled;
	}

	/**
	 * Appends ".png" to the name and returns null if loading throws; the warning shows only when
	 * Debug is set.
	 */
	public static Image LoadImg(String Name) {

		// Name 不包含 .png

		Image img = null;
		try {
			img = Image.createImage(Name + ".png");
		} catch (Exception e) {
			
			e.printStackTrace();
			SysOut("警告:不能加载" + Name + ".png图片,请确认图片是否存在");
		}

		return img;
	}

	/**
	 * Loads numbered frames by inserting the index before the last dot: "hero.png" with count 3
	 * loads hero0.png, hero1.png and hero2.png. A name with no dot just gets the index appended,
	 * and frames that fail stay null.
	 */
	public static Image[] LoadSpriteImg(String imgName, int count) {

		String name = null;
		String ext = null;

		for (int i = imgName.length() - 1; i >= 0; i--) {

			if (imgName.charAt(i) == '.') {
				ext = imgName.substring(i);
				name = imgName.substring(0, i);
				break;
			}
		}

		if (ext == null) {
			name = imgName;
			ext = "";
		}

		Image[] img = new Image[count];

		for (int i = 0; i < count; i++) {
			String subName = name + i + ext;
			Image subImg = null;

			try {
				subImg = Image.createImage(subName);

			} catch (Exception e) {
				System.out.println("can't load spx image Name " + subName + "\n");
			}
			img[i] = subImg;
		}
		return img;
	}

	public static int Max(int x, int y) {

		return x > y ? x : y;
	}

	public static int Min(int x, int y) {

		return x < y ? x : y;
	}

	/**
	 * Linear congruential step on g_rand; bits 16 to 30 give 0..32767, which is then reduced
	 * modulo maxNum. A maxNum of 1 or less returns 0 without advancing the seed.
	 */
	public static int Rand(int maxNum) {

		if (maxNum <= 1)
			return 0;
		g_rand = g_rand * 214013L + 2531011L;
		int result = (int) (g_rand >> 16 & 0x7fff) % maxNum;
		return result;
	}

	public static short RandC(int num) {

		return (short) Rand(num);

	}

	public static int RandEX(int max) {
		if (max <= 0)
			return 0;
		// Mixes in the current time and folds negative seeds positive; the result ranges over
		// 0..max inclusive, while RandEX2 gives 0..max-1.
		g_rand = (g_rand * 63641) + (int) System.currentTimeMillis();
		if (g_rand < 0)
			g_rand *= (-1);
		return (int) (g_rand % (max + 1));

	}

	public static int RandEX2(int max) {
		if (max <= 0)
			return 0;
		g_rand = (g_rand * 63641) + (int) System.currentTimeMillis();
		if (g_rand < 0)
			g_rand *= (-1);
		return (int) (g_rand % max);

	}

	/**
	 * Inclusive range: RandEx(3, 6) calls Rand(4) for 0..3, giving 3..6. If end is not above
	 * start, start is returned.
	 */
	public static int RandEx(int start, int end) {
		int m = 0;
		if (end > start) {
			m = start + Rand(end + 1 - start);
		} else {
			m = start;
		}

		return m;

	}

	public static int RandExC(int start, int end) {

		int m = 0;

		if (end > start) {
			m = start + Rand(end + 1 - start);
		} else {
			m = start;
		}
		return m;

	}

	public static int RandExS(int start, int end) {

		int m = 0;

		if (end > start) {
			m = start + Rand(end + 1 - start);
		} else {
			m = start;
		}

		return m;

	}

	public static int RandS(int maxNum) {

		return Rand(maxNum);

	}

	public static void ResetClip() {
		g.setClip(0, 0, FullWidth, FullHeight);
	}

	public static void SetClip(int x, int y, int w, int h) {
		g.setClip(x, y, w, h);

	}

	public static void SetColor(int color) {
		g.setColor(color);
	}

	public static void SetColor(int red, int green, int blue) {

		g.setColor(red, green, blue);
	}

	public static int Sin(int degrees) {
		int i;

		degrees = (degrees % 360 + 360) % 360;

		if ((degrees >= 0) && (degrees <= 90)) {
			i = K_Sin[degrees];

		} else if ((degrees > 90) && (degrees <= 180)) {
			i = K_Sin[(180 - degrees)];
		} else if ((degrees > 180) && (degrees <= 270)) {
			i = -K_Sin[(degrees - 180)];
		} else if (degrees > 270) {
			i = -K_Sin[(360 - degrees)];

		} else {
			i = 0;
		}

		return i;
	}

	public static void SysOut(String str) {

		if (Debug) {

			System.out.println("" + str);
		}

	}

	/**
	 * Steps up and wraps to min past Max: UpLoop(5, 0, 5) returns 0.
	 */
	public static int UpLoop(int cur, int min, int Max) {

		cur++;

		return cur <= Max ? cur : min;

	}

	public static int getStringHight() {

		return FontH;

	}

	public static int getStringWidth(String str) {

		return g.stringWidth(str);

	}

	/**
	 * Assumes every character has the same width, so the result is the character count times the
	 * font width; bad indexes make substring throw.
	 */
	public static int getSubStringWidth(String str, int ss, int se) {

		int count = 0;
		String strOut = str.substring(ss, se);

		count = strOut.length();

		return g.GetFontWidth() * count;

	}

	/**
	 * Quarter-wave table indexed 0..90, running from 0 up to 1000, which Sin and Cos mirror to
	 * cover the full circle.
	 */
	static final short[] K_Sin = { 0, 17, 34, 52, 69, 87, 104, 121, 139, 156,
			173, 190, 207, 224, 241, 258, 275, 292, 309, 325, 342, 358, 374,
			390, 406, 422, 438, 453, 469, 484, 499, 515, 529, 544, 559, 573,
			587, 601, 615, 629, 642, 656, 669, 681, 694, 707, 719, 731, 743,
			754, 766, 777, 788, 798, 809, 819, 829, 838, 848, 857, 866, 874,
			882, 891, 898, 906, 913, 920, 927, 933, 939, 945, 951, 956, 961,
			965, 970, 974, 978, 981, 984, 987, 990, 992, 994, 996, 997, 998,
			999, 999, 1000, };


	static Graphics Main_g_gameOver;


	static Graphics g;
	static int keyCode, keyReCode;

	static long g_rand;

	static Matrix mXatrix = new Matrix();

}
