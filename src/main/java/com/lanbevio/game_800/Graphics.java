/*
 * Draws a game's frames and feeds it touch input on an Android view, so game code can work in
 * small logical coordinates. Every Image-based draw call multiplies positions and sizes by
 * scaleFactor and shifts them by anchor bits. All drawing goes to m_canvas, which paint() points
 * at either the view's canvas or an off-screen back buffer; it then runs the game's Render and,
 * when a buffer is used, stretches it onto the screen. Touch events go the other way: they are
 * divided back into game units and passed to m_MainGame's pointer methods. Most draw calls share
 * one paint, matrix and pair of rects, so they must all run on the painting thread and restore the
 * paint state they change.
 */
package com.lanbevio.game_800;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ImageButton;

import java.io.IOException;
import java.io.InputStream;

//<editor-fold desc="API 宏定义" defaultstate="collapsed">

public class Graphics extends MagicView {

    /**
     * Anchor flags are single bits: HCENTER, LEFT and RIGHT for horizontal placement, and VCENTER,
     * TOP, BOTTOM and BASELINE for vertical. The short names are OR-ed pairs; for example BL 0x24
     * is BOTTOM 0x20 | LEFT 0x4, and VCHC 0x3 is VCENTER | HCENTER. The anchor code tests HCENTER
     * before RIGHT and VCENTER before BOTTOM, so LEFT and TOP cause no shift.
     */
    public static final int TOP = 0x10;
    static final int BL = 0x24;
    static final int BHC = 0x21;
    static final int THC = 0x11;
    static final int TL = 0x14;
    static final int TR = 0x18;
    static final int VCL = 0x6;
    static final int VCHC = 0x3;
    static final int VCR = 0xa;
    public static final int BOTTOM = 0x20;
    static final int BR = 0x28;
    public static final int BASELINE = 0x40;
    public static final int VCENTER = 0x2;
    public static final int HCENTER = 0x1;
    public static final int RIGHT = 0x8;
    public static final int LEFT = 0x4;
    public static final int DOTTED = 1;
    public static final int SOLID = 0;
    //</editor-fold>

//<editor-fold desc="变量声明" defaultstate="collapsed">
    public Canvas m_canvas;
    /**
     * Logical screen size, recomputed on every paint: 400x240 when the device width is 480,
     * otherwise 800x480.
     */
    public static int m_lcdwid, m_lcdhei;
    /**
     * Logical screen centre, half of m_lcdwid and m_lcdhei, set in paint.
     */
    public static int m_cx, m_cy;
    /**
     * Set by the constructor. The static helpers Quit, getResourceAsStream and loadBinary read it,
     * so a Graphics must exist before they are called.
     */
    public static MainActivity m_activity = null;
    /**
     * Device pixels per logical pixel, set in paint; a 1280-wide device with an 800-wide logical
     * screen gives 1.6.
     */
    public static float ratex;
    public static float ratey;
    public MainGame m_MainGame;
    /**
     * When true, paint() skips rendering completely and leaves m_canvas unchanged.
     */
    boolean m_GamePause = false;
    /**
     * Shared decode options for createImage(byte[]) and loadImage; the constructor sets RGB_565,
     * so decoded images carry no alpha channel.
     */
    public static BitmapFactory.Options m_sBmpOption = new BitmapFactory.Options();
    /**
     * Game-unit position of the last touch-down; TouchProcess measures move distance from it and
     * resets it to 0 on release.
     */
    public static int oldx = 0;
    public static int oldy = 0;
    public _Sound sound;
    //游戏屏幕以触摸机屏幕分辨率的整数倍进行显示
    int scaleFactor = GlobalClass_800.cs;
    public SnowCanvas snowCanvas;
    ImageButton imageButton_att;
    ImageButton imageButton_jump;
    //</editor-fold>

    public Graphics(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The cast needs the Context to be a MainActivity; any other Context throws
        // ClassCastException here.
        m_activity = (MainActivity) context;
        sound = new _Sound(m_activity);

        m_sBmpOption.inPreferredConfig = Bitmap.Config.RGB_565;
        // Registers this view with Image before any paints or buffers exist, then calls AppInit.
        start();
        m_AnimPaint = new Paint();
        m_AnimPaint.setDither(true);
        m_AnimPaint.setAntiAlias(true);
        m_AnimPaint.setFilterBitmap(true);

        m_AnimPaint_h = new Paint();

        m_OverLayPaint = new Paint();
        // SCREEN blending is the overlay mode used whenever a flag or anchor of 1 is passed to the
        // draw calls.
        m_xfermode = new PorterDuffXfermode(PorterDuff.Mode.SCREEN);

        grayMatrix = new ColorMatrix();
        // Saturation 0 removes all colour, so grayFilter is the grayscale mode used by flag 2 and
        // by drawRegion1.
        grayMatrix.setSaturation(0.0F);
        grayFilter = new ColorMatrixColorFilter(grayMatrix);
        m_AnimPaint_c = new Paint();

        // Starts as the identity matrix; the alpha-and-colour drawImage overload overwrites it on
        // every call.
        tintMatrix = new ColorMatrix();
        tintFilter = new ColorMatrixColorFilter(tintMatrix);

        //<editor-fold desc="依据设备分辨率调整后备缓存区大小" defaultstate="collapsed">
        if (GlobalClass_800.deviceWidth > 800) {
            // Devices wider than 800 get an 800x480 ARGB buffer that paint stretches to full
            // screen. Width 480 gets a 400x240 buffer. Every other width leaves m_BackBuffer null,
            // and paint must then draw straight to the view canvas, so its branches have to match
            // these.
            m_BackBuffer = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
            m_LocalCanvas = new Canvas(m_BackBuffer);
            m_BackBufferpaint = new Paint();
            m_BackBufferpaint.setFilterBitmap(true);
            BackBufferSrc = new Rect();
            BackBufferDst = new Rect();
        } else if (GlobalClass_800.deviceWidth == 480) {
            m_BackBuffer = Bitmap.createBitmap(400, 240, Bitmap.Config.ARGB_8888);
            m_LocalCanvas = new Canvas(m_BackBuffer);
            m_BackBufferpaint = new Paint();
            m_BackBufferpaint.setFilterBitmap(true);
            BackBufferSrc = new Rect();
            BackBufferDst = new Rect();
        }
        //</editor-fold>

        //<editor-fold desc="创建游戏" defaultstate="collapsed">
        m_MainGame = new SnowCanvas(this);

        // Starts a thread with this view as its Runnable; it comes last so the paints, buffers and
        // m_MainGame are ready before that thread runs.
        new Thread(this).start();
        //</editor-fold>
    }

    //<editor-fold desc="系统运行状态交互 API" defaultstate="collapsed">
    @Override
    public void Release() {
        Log.d("Graphics", "Release ");
    }

    public void Pause() {
        // The game is told first; setting the flag afterwards stops paint from rendering further
        // frames.
        m_MainGame.OnPause();
        m_GamePause = true;
    }

    public void Resume() {
        // The flag is cleared before the game resumes, so frames render again as soon as the game
        // continues.
        m_GamePause = false;
        m_MainGame.OnResume();
    }

    public void AppInit() {
    }

    public void start() {
        Image.SetGraphic(this);
        AppInit();
    }

    public static void Log(String section, String msg) {
        Log.d(section, msg);
    }

    /**
     * 退出处理
     */
    public static void Quit() {
        // Ends the activity and then kills the current process, so code after a call to Quit
        // should not be expected to run.
        m_activity.finish();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    public void SetVibrator(long time) {
        // Vibration happens only while GlobalClass_800.isVibrate is non-zero.
        if (GlobalClass_800.isVibrate != 0) {
            m_activity.SetVibrator(time);
        }
    }

    public void OnBack() {
        m_MainGame.OnBack();
    }
    //</editor-fold>

    //<editor-fold desc="API" defaultstate="collapsed">
    public int GetFontWidth() {
        // These return fixed values regardless of the device or of m_lcdwid and m_lcdhei.
        return 20;
    }

    public int GetLcdHei() {
        return 800;
    }

    public int GetLcdWid() {
        return 480;
    }

    /**
     * Writes num in the given radix into p, least significant digit first, adds '-' for negatives,
     * then a 0 terminator, and reverses the text in place. For -45 in radix 10: p becomes
     * '5','4','-' with index 3, and the swap of p[0] and p[2] gives "-45". p needs room for the
     * digits, the sign and the terminator.
     */
    String ItoA(int num, char[] p, int RadixBase) {
        int index;
        int tmp_num = 0;
        int i = 0, negative = 0;
        if (0 > num) {
            num *= -1;
            negative = 1;
        }
        if (0 != num) {
            index = 0;
            while (0 < num) {
                tmp_num = num % RadixBase;
                num = num / RadixBase;
                // Digit values 0–9 map to '0'–'9', and 10 and above map to 'A' onward, so radix 16
                // gives uppercase hex.
                p[index++] = (char) (tmp_num > 9 ? (65 + (tmp_num - 10)) : 48 + tmp_num);
            }
            if (1 == negative) {
                p[index++] = '-';
            }
        } else {
            index = 0;
            // Zero skips the loop and writes a single '0'.
            p[index++] = 48;
        }
        p[index] = 0;
        // Swaps index/2 pairs using the XOR-swap idiom; with an odd length the middle character
        // stays in place.
        for (; i < index >>> 1; ++i) {
            p[i] ^= p[((index - i) - 1)];
            p[((index - i) - 1)] ^= p[i];
            p[i] ^= p[((index - i) - 1)];
        }
        return new String(p).substring(0, index);
    }

    /**
     * RGB_565 bitmaps have no alpha, so a blank image made here is opaque.
     */
    public static Bitmap createImage(int nWidth, int nHeight) {
        return Bitmap.createBitmap(nWidth, nHeight, Bitmap.Config.RGB_565);
    }

    /**
     * Copies the top-left cx by cy area of img, transformed by matrix, with filtering on.
     */
    public static Bitmap createImage(Bitmap img, int cx, int cy, Matrix matrix) {
        return Bitmap.createBitmap(img, 0, 0, cx, cy, matrix, true);
    }

    /**
     * Raw pixel coordinates: unlike the Image overloads, no scaleFactor is applied.
     */
    public void drawImage(Bitmap img, int x, int y) {
        if (img != null) {
            m_canvas.drawBitmap(img, x, y, null);
        }
    }

    /**
     * The anchor shift uses the bitmap's pixel size. A 40x20 bitmap drawn at (100,100) with
     * HCENTER|BOTTOM gets its top-left at (80,80).
     */
    public void drawImage(Bitmap img, int x, int y, int anchor) {
        if (img != null) {
            if ((anchor & HCENTER) > 0) {
                x = x - img.getWidth() / 2;
            } else if ((anchor & RIGHT) > 0) {
                x = x - img.getWidth();
            }
            if ((anchor & VCENTER) > 0) {
                y = y - img.getHeight() / 2;
            } else if ((anchor & BOTTOM) > 0) {
                y = y - img.getHeight();
            }
            m_canvas.drawBitmap(img, x, y, null);
        }
    }

    /**
     * _set_JavaType first puts the anchored top-left into m_x_offset/m_y_offset. _set_GnexType
     * then moves it by the image size for flips, because drawFlipImage mirrors about the origin
     * before translating. For trans 2, x spans 0..w and maps to -w..0, so adding w puts the image
     * back on x..x+w.
     */
    public void drawFlip(Image img, int x, int y, int tran, int anchor) {
        if (img != null) {
            _set_JavaType(img, x * scaleFactor, y * scaleFactor, anchor);
            _set_GnexType(img, m_x_offset, m_y_offset, tran);
            drawFlipImage(img.m_img, m_x_offset, m_y_offset, tran);
        }
    }

    public void drawImage(Image img, int x, int y) {
        // Scales the position only; there is no anchor, so (x,y) is the top-left corner.
        int x1 = x * scaleFactor;
        int y1 = y * scaleFactor;
        if (img != null) {
            drawImage(img.m_img, x1, y1);
        }
    }

    public void drawImage(Image img, int x, int y, int anchor) {
        int x1 = x * scaleFactor;
        int y1 = y * scaleFactor;
        if (img != null) {
            // The shift uses the Image's getTrueWidth/getTrueHeight and is applied after scaling.
            _set_JavaType(img, x1, y1, anchor);
            drawImage(img.m_img, m_x_offset, m_y_offset);
        }

    }

    /**
     * flag 为 1 时以 SCREEN 模式叠加绘制，为 2 时以灰度绘制
     */
    public void drawImage(Image img, int x, int y, int anchor, int flag) {

        int x1 = x * scaleFactor;
        int y1 = y * scaleFactor;
        if (img != null) {
            _set_JavaType(img, x1, y1, anchor);
            // Any flag other than 1 or 2 draws with m_paintColor as it currently is.
            if (flag == 1) {
                m_paintColor.setXfermode(m_xfermode);
            } else if (flag == 2) {
                m_paintColor.setColorFilter(grayFilter);
            }
            if (img.m_img != null) {
                m_canvas.drawBitmap(img.m_img, m_x_offset, m_y_offset, m_paintColor);
            }
            // Both modes are cleared even when m_img is null, so later draws with m_paintColor are
            // not left in SCREEN or gray mode.
            m_paintColor.setXfermode(null);
            m_paintColor.setColorFilter(null);
        }

    }

    /**
     * 按 alpha 与 color 通过颜色矩阵着色绘制
     */
    public void drawImage(Image img, int x, int y, int anchor, int alpha, int color) {
        int x1 = x * scaleFactor;
        int y1 = y * scaleFactor;
        if (img != null) {
            _set_JavaType(img, x1, y1, anchor);

            // The matrix rows compute R' = a·R + r, G' = a·G + gr, B' = a·B + b and leave alpha
            // unchanged. With alpha 255, a is 1 and every offset is 0, which is the identity, so
            // the image draws untinted.
            float a = alpha / 255F;
            float r = (1.0F - a) * ((color >>> 16 & 0xFF) / 255F);
            float gr = (1.0F - a) * ((color >>> 8 & 0xFF) / 255F);
            float b = (1.0F - a) * ((color >>> 0 & 0xFF) / 255F);

            float[] array = {a, 0, 0, r, 0, 0, a, 0, gr, 0, 0, 0, a, b, 0, 0, 0, 0, 1, 0,};
            tintMatrix.set(array);
            // A ColorMatrixColorFilter takes the matrix values when it is built, so each new tint
            // needs a fresh filter. m_AnimPaint_c keeps the last one between calls.
            tintFilter = new ColorMatrixColorFilter(tintMatrix);
            m_AnimPaint_c.setColorFilter(tintFilter);
            if (img.m_img != null) {
                m_canvas.drawBitmap(img.m_img, m_x_offset, m_y_offset, m_AnimPaint_c);
            }
            m_paintColor.setXfermode(null);
            m_paintColor.setColorFilter(null);
        }
    }

    public void drawAlphaImage(Image img, int x, int y, int alpha) {
        int x1 = x * scaleFactor;
        int y1 = y * scaleFactor;
        if (img != null && img.m_img != null) {
            // The int becomes the paint's whole ARGB colour, and drawBitmap uses that colour's
            // alpha byte. It stays on m_paintColor until paint() resets it to opaque white at the
            // end of the frame.
            m_paintColor.setColor(alpha);
            m_canvas.drawBitmap(img.m_img, x1, y1, m_paintColor);
        }
    }

    /**
     * Copies a width-by-height area 1:1 from (sourceX,sourceY) in the source to (x,y), with every
     * value scaled and the anchor ignored. With scaleFactor 2, x=10, y=5, w=h=8, sourceX=16,
     * sourceY=0, the source is (32,0)-(48,16) and the destination is (20,10)-(36,26).
     */
    public void drawSimpleRegion(int x, int y, int width, int height, Image sourceImage, int sourceX, int sourceY, int anchor, int flag) {
        if (sourceImage != null && sourceImage.m_img != null) {
            if (flag == 1) {
                m_paintColor.setXfermode(m_xfermode);
            } else if (flag == 2) {
                m_paintColor.setColorFilter(grayFilter);
            }
            int x1 = x * scaleFactor;
            int y1 = y * scaleFactor;
            int width1 = width * scaleFactor;
            int height1 = height * scaleFactor;
            int sourceX1 = sourceX * scaleFactor;
            int sourceY1 = sourceY * scaleFactor;
            rect_src.left = sourceX1;
            rect_src.top = sourceY1;
            rect_src.right = sourceX1 + width1;
            rect_src.bottom = sourceY1 + height1;
            rect_dst.left = x1;
            rect_dst.top = y1;
            rect_dst.right = x1 + width1;
            rect_dst.bottom = y1 + height1;
            m_canvas.drawBitmap(sourceImage.m_img, rect_src, rect_dst, m_paintColor);
            m_paintColor.setXfermode(null);
            m_paintColor.setColorFilter(null);
        }
    }

    /**
     * Builds the same rects as drawSimpleRegion but draws with a null paint, so the flag does not
     * affect the output; it also logs the scaled coordinates on every call.
     */
    public void drawSimpleRegion2(int x, int y, int width, int height, Image sourceImage, int sourceX, int sourceY, int anchor, int flag) {
        if (sourceImage != null && sourceImage.m_img != null) {
            if (flag == 1) {
                m_paintColor.setXfermode(m_xfermode);
            } else if (flag == 2) {
                m_paintColor.setColorFilter(grayFilter);
            }
            int x1 = x * scaleFactor;
            int y1 = y * scaleFactor;
            int width1 = width * scaleFactor;
            int height1 = height * scaleFactor;
            int sourceX1 = sourceX * scaleFactor;
            int sourceY1 = sourceY * scaleFactor;
            Log.d("drawSimpleRegion2", "DstX " + x1 + "DstY " + y1);
            Log.d("drawSimpleRegion2", "w " + width1 + "h " + height1);
            Log.d("drawSimpleRegion2", "Srcx " + sourceX1 + "Srcy " + sourceY1);
            rect_src.left = sourceX1;
            rect_src.top = sourceY1;
            rect_src.right = sourceX1 + width1;
            rect_src.bottom = sourceY1 + height1;
            rect_dst.left = x1;
            rect_dst.top = y1;
            rect_dst.right = x1 + width1;
            rect_dst.bottom = y1 + height1;
            m_canvas.drawBitmap(sourceImage.m_img, rect_src, rect_dst, null);
            m_paintColor.setXfermode(null);
            m_paintColor.setColorFilter(null);
        }
    }

    public void drawOverLay(Image img, int x, int y, int anchor) {

        if (img != null && img.m_img != null) {
            // Places the image by anchor and blends it with SCREEN, then clears the mode.
            _set_JavaType(img, x * scaleFactor, y * scaleFactor, anchor);
            m_paintColor.setXfermode(m_xfermode);
            m_canvas.drawBitmap(img.m_img, m_x_offset, m_y_offset, m_paintColor);
            m_paintColor.setXfermode(null);
        }
    }

    public void drawOverLay(int x, int y, Image img) {
        if (img != null && img.m_img != null) {
            int x1 = x * scaleFactor;
            int y1 = y * scaleFactor;
            // Centres the image on the scaled point using its true size.
            int x2 = x1 - img.getTrueWidth() / 2;
            int y2 = y1 - img.getTrueHeight() / 2;
            m_paintColor.setXfermode(m_xfermode);
            m_canvas.drawBitmap(img.m_img, x2, y2, m_paintColor);
            m_paintColor.setXfermode(null);
        }
    }

    public void drawRegionOverLay(int x, int y, int width, int height, Image sourceImage, int sourceX, int sourceY, int transform, int anchor) {
        if (sourceImage != null) {
            drawRegionOverLay(sourceImage.m_img, x, y, width, height, sourceX, sourceY, transform, anchor);
        }
    }

    /**
     * Here anchor picks the blend mode, as flag does elsewhere: 1 is SCREEN, 2 is gray. The
     * destination rect becomes the clip, and the whole bitmap is drawn offset so that
     * (sourceX,sourceY) lands on (x,y); only the clipped width by height shows.
     */
    public void drawRegionOverLay(Bitmap sourceImage, int x, int y, int width, int height, int sourceX, int sourceY, int transform, int anchor) {
        if (sourceImage != null) {
            int x1 = x * scaleFactor;
            int y1 = y * scaleFactor;
            int width1 = width * scaleFactor;
            int height1 = height * scaleFactor;
            int sourceX1 = sourceX * scaleFactor;
            int sourceY1 = sourceY * scaleFactor;
            if (anchor == 1) {
                m_paintColor.setXfermode(m_xfermode);
            } else if (anchor == 2) {
                m_paintColor.setColorFilter(grayFilter);
            }
            m_canvas.clipRect(x1, y1, x1 + width1, y1 + height1, Region.Op.REPLACE);
            switch (transform) {
                case 1:
                    // Horizontal mirror: pixel u maps to x1+sourceX1+width1-u, so u=sourceX1 lands
                    // at x1+width1 and u=sourceX1+width1 lands at x1. The region fills the clip
                    // reversed. Note that transform 1 is a vertical flip in drawRegion and
                    // drawFlipImage.
                    m_matrix.setScale(-1F, 1.0F);
                    m_matrix.postTranslate(x1 + sourceX1 + width1, y1 - sourceY1);
                    m_canvas.drawBitmap(sourceImage, m_matrix, m_paintColor);
                    break;
                case 2:
                    m_matrix.setScale(1.0F, -1F);
                    m_matrix.postTranslate(x1 - sourceX1, y1 + sourceY1 + height1);
                    m_canvas.drawBitmap(sourceImage, m_matrix, m_paintColor);
                    break;
                case 3:
                    m_matrix.setScale(-1F, -1F);
                    m_matrix.postTranslate(x1 + sourceX1 + width1, y1 + sourceY1 + height1);
                    m_canvas.drawBitmap(sourceImage, m_matrix, m_paintColor);
                    break;
                default:
                    m_canvas.drawBitmap(sourceImage, x1 - sourceX1, y1 - sourceY1, m_paintColor);
                    break;
            }
            m_paintColor.setXfermode(null);
            m_paintColor.setColorFilter(null);
            // Replaces the clip with a fixed 1024x600 area rather than restoring the caller's
            // previous clip.
            m_canvas.clipRect(0.0F, 0.0F, 1024F, 600F, Region.Op.REPLACE);
        }
    }

    /**
     * The parameter order differs from the other overloads: x,y is the source origin, and
     * dstX,dstY is the destination after transform. The source and destination sizes are equal.
     */
    public void drawRegionOverLay(Image sourceImage, int x, int y, int width, int height, int transform, int dstX, int dstY, int anchor) {
        if (sourceImage != null) {
            m_paintColor.setXfermode(m_xfermode);
            drawRegion(sourceImage.m_img, x, y, width, height, transform, dstX, dstY, width, height, anchor, m_paintColor);

            m_paintColor.setXfermode(null);
        }
    }

    /**
     * x,y is the source origin and clipWidth by clipHeight is the source size. clipX,clipY is the
     * destination, which is width by height, so unequal sizes stretch the image. The anchor moves
     * the destination by its own size. Transforms pivot on the destination rect inside
     * save/restore, so the canvas matrix is unchanged afterwards. Values outside 0–7 draw nothing.
     */
    public void drawRegion(Bitmap img, int x, int y, int width, int height, int transform, int clipX, int clipY, int clipWidth, int clipHeight, int anchor, Paint paint) {
        int x1 = x * scaleFactor;
        int y1 = y * scaleFactor;
        int width1 = width * scaleFactor;
        int height1 = height * scaleFactor;
        int clipX1 = clipX * scaleFactor;
        int clipY1 = clipY * scaleFactor;
        int clipWidth1 = clipWidth * scaleFactor;
        int clipHeight1 = clipHeight * scaleFactor;

        m_matrix.reset();
        if ((anchor & HCENTER) > 0) {
            // With HCENTER|VCENTER, width 20, height 10, scale 1 and clip (100,50), the
            // destination becomes (90,45)-(110,55).
            clipX1 = clipX1 - width1 / 2;
        } else if ((anchor & RIGHT) > 0) {
            clipX1 = clipX1 - width1;
        }
        if ((anchor & VCENTER) > 0) {
            clipY1 = clipY1 - height1 / 2;
        } else if ((anchor & BOTTOM) > 0) {
            clipY1 = clipY1 - height1;
        }
        rect_src.left = x1;
        rect_src.right = x1 + clipWidth1;
        rect_src.top = y1;
        rect_src.bottom = y1 + clipHeight1;
        rect_dst.left = clipX1;
        rect_dst.right = clipX1 + width1;
        rect_dst.top = clipY1;
        rect_dst.bottom = clipY1 + height1;
        switch (transform) {
            case 0:
                m_canvas.drawBitmap(img, rect_src, rect_dst, paint);
                break;
            case 1:
                m_canvas.save();
                // Transform 1 flips vertically about the rect's horizontal centre line, 2 flips
                // horizontally, and 3 does both, which equals a 180° turn.
                m_matrix.setScale(1.0F, -1F, clipX1, height1 / 2 + clipY1);
                m_canvas.concat(m_matrix);
                m_canvas.drawBitmap(img, rect_src, rect_dst, paint);
                m_canvas.restore();
                break;
            case 2:
                m_canvas.save();
                m_matrix.setScale(-1F, 1.0F, width1 / 2 + clipX1, clipY1);
                m_canvas.concat(m_matrix);
                m_canvas.drawBitmap(img, rect_src, rect_dst, paint);
                m_canvas.restore();
                break;
            case 3:
                m_canvas.save();
                m_matrix.setScale(-1F, -1F, width1 / 2 + clipX1, height1 / 2 + clipY1);
                m_canvas.concat(m_matrix);
                m_canvas.drawBitmap(img, rect_src, rect_dst, paint);
                m_canvas.restore();
                break;
            case 4:
                m_canvas.save();
                m_matrix.setScale(1.0F, -1F, clipX1, height1 / 2 + clipY1);
                // Transform 4 flips vertically and then turns 90°, and transform 7 flips and then
                // turns 270°. Turns pivot on the rect centre, so a non-square rect covers a
                // different area once rotated.
                m_matrix.postRotate(90F, width1 / 2 + clipX1, height1 / 2 + clipY1);
                m_canvas.concat(m_matrix);
                m_canvas.drawBitmap(img, rect_src, rect_dst, paint);
                m_canvas.restore();
                break;
            case 5:
                m_canvas.save();
                m_matrix.setRotate(90F, width1 / 2 + clipX1, height1 / 2 + clipY1);
                m_canvas.concat(m_matrix);
                m_canvas.drawBitmap(img, rect_src, rect_dst, paint);
                m_canvas.restore();
                break;
            case 6:
                m_canvas.save();
                m_matrix.setRotate(270F, width1 / 2 + clipX1, height1 / 2 + clipY1);
                m_canvas.concat(m_matrix);
                m_canvas.drawBitmap(img, rect_src, rect_dst, paint);
                m_canvas.restore();
                break;
            case 7:
                m_canvas.save();
                m_matrix.setScale(1.0F, -1F, clipX1, height1 / 2 + clipY1);
                m_matrix.postRotate(270F, width1 / 2 + clipX1, height1 / 2 + clipY1);
                m_canvas.concat(m_matrix);
                m_canvas.drawBitmap(img, rect_src, rect_dst, paint);
                m_canvas.restore();
                break;
        }

    }

    public void drawRegion(Image sourceImage, int x, int y, int width, int height, int transform, int clipX, int clipY, int anchor) {
        if (sourceImage != null) {
            // Source and destination sizes are equal, so nothing is stretched; it uses the default
            // paint.
            drawRegion(sourceImage.m_img, x, y, width, height, transform, clipX, clipY, width, height, anchor, null);
        }
    }

    /**
     * 黑白
     */
    public void drawRegion1(Image sourceImage, int x, int y, int width, int height, int transform, int clipX, int clipY, int anchor) {
        if (sourceImage != null) {
            // m_AnimPaint_h keeps the gray filter after the call; other users of that public paint
            // draw gray too.
            m_AnimPaint_h.setColorFilter(grayFilter);
            drawRegion(sourceImage.m_img, x, y, width, height, transform, clipX, clipY, width, height, anchor, m_AnimPaint_h);
        }
    }

    public void clipRect(int arg0, int arg1, int arg2, int arg3) {
        // Intersects the current clip with the scaled rect, which is given as width and height;
        // use setClip to replace the clip instead.
        m_canvas.clipRect(arg0 * scaleFactor, arg1 * scaleFactor, (arg0 + arg2) * scaleFactor, (arg1 + arg3) * scaleFactor);
    }

    public void drawArc(int arg0, int arg1, int arg2) {
        Paint.Style oldStyle = m_paintColor.getStyle();
        m_paintColor.setStyle(Paint.Style.STROKE);
        // Draws a full circle outline at unscaled pixel coordinates, then restores the paint's
        // previous style.
        m_canvas.drawCircle(arg0, arg1, arg2, m_paintColor);
        m_paintColor.setStyle(oldStyle);
    }

    public void drawxZoom(Image alphaImg, int x, int y, float alpha, int color) {
        int x1 = x * scaleFactor;
        int y1 = y * scaleFactor;
        if (alphaImg != null) {
            // alpha is used as the zoom factor and color is not used.
            drawZoomImage(alphaImg.m_img, x1, y1, alpha);
        }
    }

    public void drawZoomImage(Bitmap bitmap, int x, int y, float alpha) {
        matrix.reset();
        matrix.postScale(alpha, alpha);
        // Makes a new scaled bitmap on every call; a factor of 0.5 turns 100x60 into 50x30. The
        // separate matrix field leaves m_matrix untouched.
        Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        m_canvas.drawBitmap(resizedBitmap, x, y, null);
    }

    public void drawFlipImage(Bitmap bitmap, int x, int y, int transform) {

        // The flip cases (1–3) mirror about the origin, so the caller must pre-shift x,y as
        // drawFlip does. The rotation cases (5, 6, and 8 at 45°) turn about the bitmap centre and
        // then translate. Values 0, 4 and 7 fall to the plain draw.
        switch (transform) {
            case 1:
                m_matrix.setScale(1.0F, -1F);
                m_matrix.postTranslate(x, y);
                m_canvas.drawBitmap(bitmap, m_matrix, null);
                break;
            case 2:
                m_matrix.setScale(-1F, 1.0F);
                m_matrix.postTranslate(x, y);
                m_canvas.drawBitmap(bitmap, m_matrix, null);
                break;
            case 3:
                m_matrix.setScale(-1F, -1F);
                m_matrix.postTranslate(x, y);
                m_canvas.drawBitmap(bitmap, m_matrix, null);
                break;
            case 5:
                m_matrix.setRotate(90F, bitmap.getWidth() / 2F, bitmap.getHeight() / 2F);
                m_matrix.postTranslate(x, y);
                m_canvas.drawBitmap(bitmap, m_matrix, null);
                break;
            case 6:
                m_matrix.setRotate(270F, bitmap.getWidth() / 2F, bitmap.getHeight() / 2F);
                m_matrix.postTranslate(x, y);
                m_canvas.drawBitmap(bitmap, m_matrix, null);
                break;
            case 8:
                m_matrix.setRotate(45F, bitmap.getWidth() / 2F, bitmap.getHeight() / 2F);
                m_matrix.postTranslate(x, y);
                m_canvas.drawBitmap(bitmap, m_matrix, null);
                break;
            default:
                m_canvas.drawBitmap(bitmap, x, y, null);
                break;
        }
    }

    /**
     * sourceImage is read as ten equal digit cells, 0 to 9, laid left to right. For num 305 with
     * image width 100, dis_x 2: charW is 10, and imgW = 12·3−2 = 34. Anchor 2 shifts x by 17 to
     * centre the number; anchor 3 shifts it by 33 so the last pixel sits at x. Any other anchor
     * returns 0 without drawing. These anchor values are not the bit constants.
     */
    public int DrawImgNumber(int x, int y, Image sourceImage, int num, int anchor, int dis_x) {
        char[] chData = new char[10];
        String c = ItoA(num, chData, 10);
        int iLen = c.length();
        int width = sourceImage.getWidth();
        int height = sourceImage.getHeight();
        int charW = width / 10; // 单个数字宽度
        int imgW = (charW + dis_x) * iLen - dis_x;// 结果数字总宽度
        switch (anchor) {
            case 1:
                break;
            case 2:
                x -= imgW >> 1;
                break;
            case 3:
                x -= imgW - 1;
                break;
            default:
                return 0;
        }
        for (int i = 0; i < iLen; i++) {
            int x1 = x + (charW + dis_x) * i;
            try {
                // ItoA filled chData in place, so each character minus '0' picks its digit cell.
                drawSimpleRegion(x1, y, charW, height, sourceImage, (chData[i] - 48) * charW, 0, 0, 0);
            } catch (Exception ex) {
                System.out.println("DrawImgNumber Error!");
            }
        }
        return imgW;
    }

    public void drawLine(int arg0, int arg1, int arg2, int arg3) {
        // Both ends are scaled; the line uses m_paintColor's current colour and stroke width.
        int x = arg0 * scaleFactor;
        int y = arg1 * scaleFactor;
        int x2 = arg2 * scaleFactor;
        int y2 = arg3 * scaleFactor;
        m_canvas.drawLine(x, y, x2, y2, m_paintColor);
    }

    public void drawRect(int arg0, int arg1, int arg2, int arg3) {
        // Produces a filled rectangle, not an outline, and leaves m_paintColor in FILL style.
        fillRect(arg0, arg1, arg2, arg3);
    }

    public void drawRoundRect(int arg0, int arg1, int arg2, int arg3, int arg4, int arg5) {
        int x = arg0 * scaleFactor;
        int y = arg1 * scaleFactor;
        int width = arg2 * scaleFactor;
        int height = arg3 * scaleFactor;
        int arcWidth = arg4 * scaleFactor;
        int arcHeight = arg5 * scaleFactor;
        // Uses the shared RectF field named Rect. The arc radii are scaled here, but fillRoundRect
        // leaves them unscaled.
        Rect.top = y;
        Rect.left = x;
        Rect.bottom = y + height;
        Rect.right = x + width;
        Paint.Style oldStyle = m_paintColor.getStyle();
        m_paintColor.setStyle(Paint.Style.STROKE);
        // The outline uses STROKE, and the paint's previous style is restored afterwards.
        m_canvas.drawRoundRect(Rect, arcWidth, arcHeight, m_paintColor);
        m_paintColor.setStyle(oldStyle);
    }

    /**
     * Scratch output of _set_JavaType and _set_GnexType, read by the caller right after; calls on
     * another thread would overwrite it.
     */
    int m_x_offset, m_y_offset;

    /**
     * Expects offsets already in pixels and returns the top-left corner after the anchor shift,
     * using the image's true size.
     */
    public void _set_JavaType(Image img, int offset_x, int offset_y, int anchor) {

        m_x_offset = offset_x;
        m_y_offset = offset_y;
        if ((anchor & HCENTER) > 0) {
            m_x_offset -= img.getTrueWidth() / 2;
        } else if ((anchor & RIGHT) > 0) {
            m_x_offset -= img.getTrueWidth();
        }
        if ((anchor & VCENTER) > 0) {
            m_y_offset -= img.getTrueHeight() / 2;
        } else if ((anchor & BOTTOM) > 0) {
            m_y_offset -= img.getTrueHeight();
        }
    }

    /**
     * Adds the image height for trans 1, the width for trans 2, and both for trans 3, to undo the
     * origin mirroring in drawFlipImage.
     */
    void _set_GnexType(Image img, int dst_x, int dst_y, int trans) {
        m_x_offset = dst_x;
        m_y_offset = dst_y;
        switch (trans) {
            case 1:
                m_y_offset += img.getTrueHeight();
                break;
            case 2:
                m_x_offset += img.getTrueWidth();
                break;
            case 3:
                m_x_offset += img.getTrueWidth();
                m_y_offset += img.getTrueHeight();
                break;
            default:
                break;
        }
    }

    public void drawString(String msg, int offset_x, int offset_y, int anchor) {
        int x = offset_x * scaleFactor;
        // 12 game units are added before scaling to move from a top position to a baseline; with
        // scale 2 and offset_y 10, y becomes 44.
        int y = (offset_y + 12) * scaleFactor;
        // Only these anchor combinations set an alignment. Any other value keeps whatever
        // alignment m_paintColor last had, because the alignment persists across calls.
        switch (anchor) {
            case LEFT | TOP:
                m_paintColor.setTextAlign(Paint.Align.LEFT);
                break;
            case BHC:
                m_paintColor.setTextAlign(Paint.Align.CENTER);
                break;
            case BL:
                m_paintColor.setTextAlign(Paint.Align.LEFT);
                break;
            case RIGHT | TOP:
                // RIGHT|TOP also lowers the text by one more text height.
                y += m_paintColor.getTextSize();
                m_paintColor.setTextAlign(Paint.Align.RIGHT);
                break;
            case HCENTER | TOP:
                m_paintColor.setTextAlign(Paint.Align.CENTER);
                break;
            case BR:
                m_paintColor.setTextAlign(Paint.Align.RIGHT);
                break;
            default:
                break;
        }
        m_canvas.drawText(msg, x, y, m_paintColor);
    }

    public void fillRect(int x1, int y1, int width1, int height1) {
        x1 = x1 * scaleFactor;
        y1 = y1 * scaleFactor;
        width1 = width1 * scaleFactor;
        height1 = height1 * scaleFactor;
        // Leaves m_paintColor in FILL style, which later calls that do not set a style will use.
        m_paintColor.setStyle(Paint.Style.FILL);
        float left = x1;
        float top = y1;
        float right = x1 + width1;
        float bottom = y1 + height1;
        m_canvas.drawRect(left, top, right, bottom, m_paintColor);
    }

    public void fillRects(int x1, int y1, int width1, int height1) {
        x1 = x1 * scaleFactor;
        y1 = y1 * scaleFactor;
        width1 = width1 * scaleFactor;
        height1 = height1 * scaleFactor;
        // Draws an outline despite the name, and leaves m_paintColor in STROKE style.
        m_paintColor.setStyle(Paint.Style.STROKE);
        float left = x1;
        float top = y1;
        float right = x1 + width1;
        float bottom = y1 + height1;
        m_canvas.drawRect(left, top, right, bottom, m_paintColor);
    }

    public void fillRoundRect(int arg0, int arg1, int arg2, int arg3, int arg4, int arg5) {
        int x = arg0 * scaleFactor;
        int y = arg1 * scaleFactor;
        int width = arg2 * scaleFactor;
        int height = arg3 * scaleFactor;
        Rect.top = y;

        Rect.left = x;
        Rect.bottom = y + height;
        Rect.right = x + width;
        // The radii are passed unscaled, and the style is whatever m_paintColor currently has.
        m_canvas.drawRoundRect(Rect, arg4, arg5, m_paintColor);
    }

    public void fillArc(int arg0, int arg1, int arg2, int arg3, int arg4, int arg5) {
    }

    public void setColor(int rgb) {
        int a = (rgb >>> 24) & 0xFF;
        int r = (rgb >>> 16) & 0xFF;
        int g = (rgb >>> 8) & 0xFF;
        int b = (rgb >>> 0) & 0xFF;

        // An alpha byte of 0 counts as opaque, so 0xFF0000 and 0x00FF0000 both give opaque red,
        // while 0x80FF0000 gives alpha 128. A fully transparent colour needs setColorAlpha.
        if (0 == a) {
            setColorAlpha(0xFF, r, g, b);
        } else {
            setColorAlpha(a, r, g, b);
        }
    }

    public void setColor(int red, int green, int blue) {
        m_paintColor.setARGB(0xFF, red, green, blue);
    }

    protected final void setColorAlpha(int alpha, int red, int green, int blue) {
        m_paintColor.setARGB(alpha, red, green, blue);
    }

    public int getColor() {
        return m_paintColor.getColor();
    }

    public int stringWidth(String str) {
        float[] width = new float[str.length()];
        m_paintColor.getTextWidths(str, width);
        int w = 0;
        for (int i = 0; i < width.length; i++) {
            // The compound += truncates to int at every step; widths 10.6 and 10.6 sum to 20, and
            // with scaleFactor 2 that returns 10 game units.
            w += width[i];
        }
        return w / scaleFactor;
    }

    public void setFont(Font font) {
    }

    public void setClip(int arg0, int arg1, int arg2, int arg3) {
        int x = arg0 * scaleFactor;
        int y = arg1 * scaleFactor;
        int width = arg2 * scaleFactor;
        int height = arg3 * scaleFactor;
        // Before the first paint m_canvas is null, so the call logs and returns without clipping.
        if (m_canvas == null) {
            Log.d("Graphics", "m_canvas null");
            return;
        }
        // REPLACE discards any earlier clip, unlike clipRect, which intersects with it.
        m_canvas.clipRect(x, y, x + width, y + height, Region.Op.REPLACE);
    }

    public void translate(int arg0, int arg1) {
        arg0 = arg0 * scaleFactor;
        arg1 = arg1 * scaleFactor;

        // Translations add up on m_canvas until it is restored or replaced.
        m_canvas.translate(arg0, arg1);
    }

    public static Bitmap createImage(byte[] imageData, int imageOffset, int imageLength) {
        // Null data returns null, and a decode exception is logged and also yields null.
        if (imageData == null) {
            return null;
        }
        Bitmap img = null;
        try {
            img = BitmapFactory.decodeByteArray(imageData, imageOffset, imageLength, m_sBmpOption);
        } catch (Exception e) {
            Log.d("Graphics", "createImage size" + imageLength);
        }
        return img;
    }

    public static InputStream getResourceAsStream(String strFileName) {
        InputStream isFile = null;
        try {
            // Returns null when the asset cannot be opened; the caller owns the stream and must
            // close it.
            isFile = m_activity.getAssets().open(strFileName);
            if (isFile == null) {
                Log.d("getResourceAsStream", "strFileName = " + strFileName);
            }
        } catch (Exception e) {
            Log.d("getResourceAsStream", "strFileName = " + strFileName);
        }
        return isFile;
    }

    public static final byte[] loadBinary(String strFileName) {
        final byte[] bFileData;
        try {
            InputStream isFile = m_activity.getAssets().open(strFileName);
            if (isFile == null) {
                bFileData = null;
            } else {
                // The buffer is sized by available(), and reading stops when it is full or at end
                // of stream; if the stream ends early, the remaining bytes stay 0. Any exception
                // returns null.
                bFileData = new byte[isFile.available()];
                int nRead = 0;
                while (nRead < bFileData.length) {
                    int n = isFile.read(bFileData, nRead, bFileData.length - nRead);
                    if (n < 0)
                        break;
                    nRead += n;
                }
                isFile.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("loadBinary", "strFileName = " + strFileName);
            return null;
        }
        return bFileData;
    }

    public static Bitmap loadImage(String strFileName) {
        Bitmap mImage = null;
        byte[] bFileData = null;
        // Asset names are looked up under the hdpi/ folder.
        bFileData = loadBinary("hdpi/" + strFileName);
        if (bFileData == null) {
            mImage = null;
        } else {
            try {
                mImage = BitmapFactory.decodeByteArray(bFileData, 0, bFileData.length, m_sBmpOption);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        bFileData = null;
        return mImage;
    }

    /**
     * Trackball events are consumed without any effect on the game.
     */
    @Override
    public boolean onTrackballEvent(MotionEvent e) {
        e.getX();
        e.getY();
        return true;
    }

    /**
     * Holds the unshifted pointer-index bits of the last multi-touch down, 0 or 256; a
     * single-pointer event resets it to 0.
     */
    public int lastActionId;
    public int PointerCount = 0; // 有几个手指触摸屏幕
    /**
     * Pointer id of the event now being handled, or -1 before any touch.
     */
    public int mActivePointerIdNow = -1; // 当前操作的ID
    boolean m_ActiveCancel;
    boolean m_ActiveOK;
    Bitmap m_PopupBaseImg;
    Bitmap m_CancelImg;
    Bitmap m_OkImg;
    public int DirPointerID = -1;

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getPointerCount() > 1) { // 多点触摸
            int mActivePointerIndex = 0;
            int action = e.getAction();
            // These are the raw index bits, not shifted down: pointer index 1 gives 256 (1 << 8),
            // and index 0 gives 0.
            int actionPointerId = action & MotionEvent.ACTION_POINTER_ID_MASK;
            int maskedAction = action & MotionEvent.ACTION_MASK;
            mActivePointerIdNow = e.getPointerId(actionPointerId >> MotionEvent.ACTION_POINTER_ID_SHIFT);
            System.out.println("actionPointerId====" + actionPointerId);
            switch (maskedAction) {
                case MotionEvent.ACTION_POINTER_DOWN:
                case 261:
                case 517:
                    // Only a second finger (index 1) or a first finger (index 0) going down
                    // reaches TouchProcess, as a DOWN; a third finger is ignored.
                    if (actionPointerId == 256) {// 第二个手指点中
                        lastActionId = actionPointerId;
                        mActivePointerIndex = 1;
                        float lastMotionXtemp = e.getX(mActivePointerIndex);
                        float lastMotionYtemp = e.getY(mActivePointerIndex);
                        TouchProcess(MotionEvent.ACTION_DOWN, (int) lastMotionXtemp, (int) lastMotionYtemp); // 处理触摸事件
                    } else if (actionPointerId == 0) {// 第一个手指点中
                        lastActionId = actionPointerId;
                        mActivePointerIndex = 0;
                        float lastMotionXtemp = e.getX(mActivePointerIndex);
                        float lastMotionYtemp = e.getY(mActivePointerIndex);
                        TouchProcess(MotionEvent.ACTION_DOWN, (int) lastMotionXtemp, (int) lastMotionYtemp); // 处理触摸事件
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Forwards only the first pointer lying in the left two-thirds of the screen;
                    // on a 1200-wide device that means x < 800. Moves in the right third are
                    // dropped.
                    for (int j = 0; j < e.getPointerCount(); j++) {
                        float pointX = e.getX(j);
                        if (pointX < GlobalClass_800.deviceWidth * 2.0F / 3.0F) {
                            TouchProcess(MotionEvent.ACTION_MOVE, (int) e.getX(j), (int) e.getY(j));
                            break;
                        }
                    }
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                case 262:
                case 518:
                    System.err.println(actionPointerId);
                    // A lift of pointer index 1 reports pointer 1's position, and any other lift
                    // reports pointer 0's.
                    if (actionPointerId == 256) {
                        TouchProcess(MotionEvent.ACTION_UP, (int) e.getX(1), (int) e.getY(1)); // 处理触摸事件
                    } else {
                        TouchProcess(MotionEvent.ACTION_UP, (int) e.getX(0), (int) e.getY(0)); // 处理触摸事件
                    }
                    break;
            }
        } else {
            mActivePointerIdNow = e.getPointerId(0);
            // With one pointer the full action code is passed on; TouchProcess acts only on DOWN,
            // UP and MOVE.
            TouchProcess(e.getAction(), (int) e.getX(), (int) e.getY());
            lastActionId = 0;
        }
        return true;
    }

    boolean TouchProcess(int Action, int motionX, int motionY) {
        //如果设备分辨率大于800
        //我们将来源点击事件的坐标转换到缓存区域
        if (GlobalClass_800.deviceWidth > 800) {
            // Above width 800, touches map to a 400x240 space: on a 1600x960 device both divisors
            // are 4, so (800,480) becomes (200,120). Otherwise the coordinates are divided by
            // scaleFactor.
            float x = motionX / (GlobalClass_800.deviceWidth * 1.0F / 400.0F);
            float y = motionY / (GlobalClass_800.deviceHeight * 1.0F / 240.0F);
            motionX = (int) x;
            motionY = (int) y;
        } else {
            motionX = motionX / scaleFactor;
            motionY = motionY / scaleFactor;
        }
        switch (Action) {
            case MotionEvent.ACTION_DOWN:
                MainActivity.isKeyDown = true;
                // The start point is saved before the game sees the press, so move distances are
                // measured from it.
                oldx = motionX;
                oldy = motionY;
                pointerPressed(motionX, motionY);
                break;
            case MotionEvent.ACTION_UP:
                MainActivity.isKeyDown = false;
                pointerReleased(motionX, motionY);
                // Cleared only after the game has handled the release.
                oldx = 0;
                oldy = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // Squared distance from the down point; over 400 means more than 20 game units.
                // oldx/oldy are not updated on move, so every move is judged against the original
                // press.
                int dis = (oldy - motionY) * (oldy - motionY) + (oldx - motionX) * (oldx - motionX);
                if (dis > 400) {// 判定为移动
                    pointerMove(motionX, motionY);
                }
                break;
        }
        return true;
    }

    protected void pointerReleased(int motionX, int motionY) {
        m_MainGame.pointerReleased(motionX, motionY);
    }

    protected void pointerPressed(int motionX, int motionY) {
        m_MainGame.pointerPressed(motionX, motionY);
    }

    protected void pointerMove(int motionX, int motionY) {
        m_MainGame.pointerMove(motionX, motionY);
    }

    public void onDestroy() {
        // The quit flag is set before the game tears down.
        m_IsQuit = true;
        m_MainGame.onDestroy();
    }

    ColorMatrix grayMatrix;
    ColorMatrixColorFilter grayFilter;
    ColorMatrix tintMatrix;
    ColorMatrixColorFilter tintFilter;
    PorterDuffXfermode m_xfermode;
    Paint m_AnimPaint;
    public Paint m_AnimPaint_h;
    Paint m_AnimPaint_c;
    Paint m_OverLayPaint;
    Bitmap m_BackBuffer;
    Canvas m_LocalCanvas;
    Paint m_BackBufferpaint;
    Rect BackBufferSrc;
    Rect BackBufferDst;
    /**
     * Shared by drawRegion, drawRegionOverLay and drawFlipImage; each call resets or overwrites it
     * before use.
     */
    Matrix m_matrix = new Matrix();
    /**
     * Used only by drawZoomImage, so zooming does not disturb m_matrix.
     */
    Matrix matrix = new Matrix();
    /**
     * Reused by every region draw to avoid allocating on each frame.
     */
    Rect rect_src = new Rect();
    Rect rect_dst = new Rect();
    Matrix localM = new Matrix();
    /**
     * Shared by drawRoundRect and fillRoundRect.
     */
    RectF Rect = new RectF();

    public Bitmap readBitMap(int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();

        // RGB_565 decodes without alpha.
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        InputStream is = this.getResources().openRawResource(resId);
        try {
            return BitmapFactory.decodeStream(is, null, opt);
        } finally {
            // The stream is closed in finally, so it is released even when decoding throws.
            try {
                is.close();
            } catch (IOException e) {
                Log.d("Graphics", "readBitMap close");
            }
        }
    }

    public void _Paint(Canvas canvas) {
        // The canvas argument is not passed on; the game draws through m_canvas, which paint sets
        // just before this call.
        m_MainGame.Render();
    }

    @Override
    protected void paint(Canvas canvas) {

        if (!m_GamePause) {
            // Above width 800 the frame is drawn into the back buffer, otherwise directly onto the
            // view canvas; this must match the buffer setup in the constructor.
            if (GlobalClass_800.deviceWidth > 800) {
                m_canvas = m_LocalCanvas;
            } else {
                m_canvas = canvas;
            }

            getWidth();
            // Width 480 gives a 400x240 logical screen, and every other width gives 800x480.
            if (GlobalClass_800.deviceWidth == 480) {
                m_lcdwid = 400;
                m_lcdhei = 240;
            } else {
                m_lcdwid = 800;
                m_lcdhei = 480;
            }
            m_cx = m_lcdwid / 2;
            m_cy = m_lcdhei / 2;
            // A 1280x720 device with an 800x480 logical screen gives ratex 1.6 and ratey 1.5.
            ratex = GlobalClass_800.deviceWidth * 1.0f / m_lcdwid;
            ratey = GlobalClass_800.deviceHeight * 1.0f / m_lcdhei;

            _Paint(m_canvas);

            // Stretches the logical area of the buffer over the whole device, then erases it to
            // transparent so the next frame starts empty.
            if (GlobalClass_800.deviceWidth > 800) {
                BackBufferSrc.left = 0;
                BackBufferSrc.top = 0;
                BackBufferSrc.right = m_lcdwid;
                BackBufferSrc.bottom = m_lcdhei;
                BackBufferDst.left = 0;
                BackBufferDst.top = 0;
                BackBufferDst.right = GlobalClass_800.deviceWidth;
                BackBufferDst.bottom = GlobalClass_800.deviceHeight;
                canvas.drawBitmap(m_BackBuffer, BackBufferSrc, BackBufferDst,
                        m_BackBufferpaint);
                m_BackBuffer.eraseColor(Color.TRANSPARENT);
            } else if (GlobalClass_800.deviceWidth == 480) {
                BackBufferSrc.left = 0;
                BackBufferSrc.top = 0;
                BackBufferSrc.right = m_lcdwid;
                BackBufferSrc.bottom = m_lcdhei;
                BackBufferDst.left = 0;
                BackBufferDst.top = 0;
                BackBufferDst.right = GlobalClass_800.deviceWidth;
                BackBufferDst.bottom = GlobalClass_800.deviceHeight;
                canvas.drawBitmap(m_BackBuffer, BackBufferSrc, BackBufferDst, m_BackBufferpaint);
                m_BackBuffer.eraseColor(Color.TRANSPARENT);
            }
            // Resets the shared paint to opaque white after each frame, so the colour or alpha
            // from setColor or drawAlphaImage does not carry into the next frame.
            m_paintColor.setColor(0xFFFFFFFF);
        }
    }
}
//</editor-fold>
