/*
 * Wraps an Android Bitmap, building it through Graphics from a resource id, a size, a transformed
 * source, a file name, encoded bytes or ARGB pixels. SetGraphic must run first, because resource
 * loading and the scaled getWidth and getHeight use the static m_grp. Sizes come in two forms:
 * scaled, divided by m_grp.scaleFactor, and raw bitmap pixels.
 */
package com.lanbevio.game_800;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class Image
{
	public Bitmap m_img;
	/**
	 * Shared by every Image and null until SetGraphic runs; createImage(int) and the scaled size
	 * getters dereference it.
	 */
	static Graphics m_grp;


	static void SetGraphic(Graphics grp)
	{
		m_grp = grp;
	}
	
	public static Image createImage( int recId )
	{
		Image tmp= new Image();	
		tmp.m_img = m_grp.readBitMap( recId );
		
		return tmp;
	}
	
	public static Image createImage( int width, int height )
	{
		Image tmp= new Image();	
		tmp.m_img = Graphics.createImage( width, height );
		return tmp;
	}
	 
	public static Image createImage( Image source, int x, int y, Matrix matrix )
	{
		Image tmp= new Image();	
		tmp.m_img = Graphics.createImage( source.m_img, x, y, matrix );		
		return tmp;
	}
	
	public static Image createImage(String filename)
	{

		Image tmp= new Image();	
		if (GlobalClass_800.deviceWidth==480)
		{
			tmp.m_img = Graphics.loadImage(filename);
		}
		else
		tmp.m_img = Graphics.loadImage(filename);
		return tmp;
	}
	
	public static Image createImage(byte data[], int offset, int length)
	{
		Image tmp= new Image();	
		tmp.m_img = Graphics.createImage( data, offset, length);
		return tmp;
	
	}
	
	public static Image createRGBImage(int[] rgb, int width, int height, boolean processAlpha)
	{
		Image tmp= new Image();
		// Pixels are stored as ARGB_4444, four bits per channel, so the 8-bit channels in rgb lose
		// precision.
		tmp.m_img=Bitmap.createBitmap(rgb, width, height, Bitmap.Config.ARGB_4444);
		return tmp;
	}

	public void Release()
	{
		
		// Checking both null and isRecycled makes a second Release, or one on an empty Image, do
		// nothing.
		if( m_img!=null )
		{
			if( !m_img.isRecycled() )
			{
				m_img.recycle();
			}				
		}		
	}

	public int getHeight()
	{	
		// Integer division by scaleFactor: a 960-pixel-tall bitmap with scaleFactor 2 reports 480,
		// and 961 also reports 480; no bitmap reports 0.
		if(m_img!=null)
		return m_img.getHeight()/m_grp.scaleFactor;
		else
			return 0;
	}
	
	/**
	 * Returns raw bitmap pixels with no scaling, the same value as getTrueHeight.
	 */
	public int getHeights()
	{	
		if(m_img!=null)
		return m_img.getHeight();
		else
			return 0;
	}
	
	public int getTrueHeight()
	{	
		if(m_img!=null)
		return m_img.getHeight();
		else
			return 0;
	}
	
	public int getTrueWidth()
	{	
		if(m_img!=null)
		return m_img.getWidth();
		else
			return 0;
	}

	public int getWidth()
	{		
		if(m_img!=null)
			return m_img.getWidth()/m_grp.scaleFactor;
		else
			return 0;
	}
	public int getWidths()
	{		
		if(m_img!=null)
			return m_img.getWidth();
		else
			return 0;
	}
}
