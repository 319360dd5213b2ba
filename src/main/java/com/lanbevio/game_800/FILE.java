/*
 * Saves and loads whole files as byte arrays in the app's private internal storage, and packs and
 * unpacks little-endian numbers in byte buffers. Each read and write helper opens the file through
 * an activity held in a static field of another class (Graphics, MainMenuActivity_800 or
 * SelectLvActivity), so that activity must already be set when it is called. Failures never throw:
 * reads return null and writes only log. The ptr-based codecs share a cursor in a one-element int
 * array that each call advances, so values must be read back in the same order and widths they
 * were written.
 */
package com.lanbevio.game_800;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class FILE
{
	public FILE()
	{
	}
	/**
	 * openFileInput throws when the file is absent, so a missing file reaches the catch below and
	 * yields false after a stack trace is printed.
	 */
	static public boolean FileExist(String filename)
	{
		boolean flag = false;
		try
		{
			FileInputStream fs = Graphics.m_activity.openFileInput(filename);
			if (fs != null)
			{
				flag = true;
				fs.close();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			flag=false;
		}
		return flag;
	}

	
	
	/**
	 * Returns the whole file, or null when it is missing or any read fails, so callers must
	 * null-check the result.
	 */
	static public byte[] FileRead(String filename)
	{
		try
		{
			FileInputStream in = Graphics.m_activity.openFileInput(filename);
			// The buffer is sized from available() when the file is opened and is filled by a
			// single read call.
			byte[] bytes = new byte[in.available()];
			in.read(bytes);
			in.close();
			return bytes;
		}
		catch (FileNotFoundException e2)
		{
			return null;
		}
		catch (Exception e1)
		{
			return null;
		}
	}

	/**
	 * Same steps as FileRead, but opens the file through the main menu activity.
	 */
	static public byte[] FileReadMenu(String filename)
	{
		try
		{
			FileInputStream in = MainMenuActivity_800.mActivity.openFileInput(filename);
			byte[] bytes = new byte[in.available()];
			in.read(bytes);
			in.close();
			return bytes;
		}
		catch (FileNotFoundException e2)
		{
			return null;
		}
		catch (Exception e1)
		{
			return null;
		}
	}

	/**
	 * Identical to FileReadMenu and uses the same main menu activity.
	 */
	static public byte[] FileReadOption(String filename)
	{
		try
		{
			FileInputStream in = MainMenuActivity_800.mActivity.openFileInput(filename);
			byte[] bytes = new byte[in.available()];
			in.read(bytes);
			in.close();
			return bytes;
		}
		catch (FileNotFoundException e2)
		{
			return null;
		}
		catch (Exception e1)
		{
			return null;
		}
	}

	/**
	 * Same steps as FileRead, but opens the file through the level select activity.
	 */
	static public byte[] FileReadSel(String filename)
	{
		try
		{
			FileInputStream in = SelectLvActivity.selectLvActivity.openFileInput(filename);
			byte[] bytes = new byte[in.available()];
			in.read(bytes);
			in.close();
			return bytes;
		}
		catch (FileNotFoundException e2)
		{
			return null;
		}
		catch (Exception e1)
		{
			return null;
		}
	}

	/**
	 * A failure is only logged, with one message for a file that cannot be opened and another for
	 * any other error, so the caller cannot tell that the save was lost.
	 */
	static public void FileWrite(String filename, byte[] info)
	{
		try
		{
			// MODE_PRIVATE replaces any existing contents rather than appending to them.
			FileOutputStream out = Graphics.m_activity.openFileOutput(filename, Context.MODE_PRIVATE);
			out.write(info);
			out.close();
		}
		catch (FileNotFoundException e2)
		{
			MagicView.logout("write file failed1.");
		}
		catch (Exception e1)
		{
			MagicView.logout("write file failed2.");
		}
	}

	/**
	 * Same as FileWrite, but writes through the main menu activity.
	 */
	static public void FileWriteMenu(String filename, byte[] info)
	{
		try
		{
			FileOutputStream out = MainMenuActivity_800.mActivity.openFileOutput(filename, Context.MODE_PRIVATE);
			out.write(info);
			out.close();
		}
		catch (FileNotFoundException e2)
		{
			MagicView.logout("write file failed1.");
		}
		catch (Exception e1)
		{
			MagicView.logout("write file failed2.");
		}
	}

	/**
	 * Identical to FileWriteMenu.
	 */
	static public void FileWriteOption(String filename, byte[] info)
	{
		try
		{
			FileOutputStream out = MainMenuActivity_800.mActivity.openFileOutput(filename, Context.MODE_PRIVATE);
			out.write(info);
			out.close();
		}
		catch (FileNotFoundException e2)
		{
			MagicView.logout("write file failed1.");
		}
		catch (Exception e1)
		{
			MagicView.logout("write file failed2.");
		}
	}

	/**
	 * Same as FileWrite, but writes through the level select activity.
	 */
	static public void FileWriteSel(String filename, byte[] info)
	{
		try
		{
			FileOutputStream out = SelectLvActivity.selectLvActivity.openFileOutput(filename, Context.MODE_PRIVATE);
			out.write(info);
			out.close();
		}
		catch (FileNotFoundException e2)
		{
			MagicView.logout("write file failed1.");
		}
		catch (Exception e1)
		{
			MagicView.logout("write file failed2.");
		}
	}

	/**
	 * Existence is checked through FileExist, so a missing file also prints a stack trace before
	 * the delete is skipped.
	 */
	static public void RemoveFile(String filename)
	{
		try
		{
			if (FileExist(filename))
			{
				Graphics.m_activity.deleteFile(filename);
			}
		}
		catch (Exception e1)
		{
			e1.printStackTrace();
		}
	}
	/**
	 * Stores the lowest byte first at ptr[0]; for example, v = 0x12345678 writes 78 56 34 12 and
	 * moves ptr[0] on by 4.
	 */
	public static void writeInt(byte[] b, int[] ptr, int v)
	{
		// The trailing & 0xff drops the sign bits that >> copies down when v is negative.
		b[ptr[0] + 3] = (byte) (((v & 0xff000000) >> 24) & 0xff);
		b[ptr[0] + 2] = (byte) (((v & 0xff0000) >> 16) & 0xff);
		b[ptr[0] + 1] = (byte) (((v & 0xff00) >> 8) & 0xff);
		b[ptr[0]] = (byte) ((v & 0xff) & 0xff);
		ptr[0] += 4;
	}

	/**
	 * Inverse of writeInt: the bytes 78 56 34 12 give 0x12345678. Masking each byte with 0xff
	 * stops negative bytes from sign-extending across the higher bits.
	 */
	public static int readInt(byte[] b, int[] ptr)
	{
		int v;
		v = ((b[ptr[0] + 3] & 0xff) << 24) | ((b[ptr[0] + 2] & 0xff) << 16)
				| ((b[ptr[0] + 1] & 0xff) << 8) | ((b[ptr[0] + 0] & 0xff) << 0);
		ptr[0] += 4;
		return v;
	}

	/**
	 * Only the low 16 bits are kept: v = 0x12345 becomes 0x2345 and is written as 45 23.
	 */
	public static void writeShort(byte[] b, int[] ptr, int v)
	{
		short sv = (short) v;
		b[ptr[0] + 1] = (byte) (((sv & 0xff00) >> 8) & 0xff);
		b[ptr[0]] = (byte) ((sv & 0xff) & 0xff);
		ptr[0] += 2;
	}

	/**
	 * The result is signed, so the bytes FF FF read back as -1.
	 */
	public static short readShort(byte[] b, int[] ptr)
	{
		short v;
		v = (short) (((b[ptr[0] + 1] & 0xff) << 8) | ((b[ptr[0] + 0] & 0xff) << 0));
		ptr[0] += 2;
		return v;
	}

	/**
	 * Keeps only the low 8 bits of v.
	 */
	public static void writeByte(byte[] b, int[] ptr, int v)
	{
		b[ptr[0]] = (byte) (((byte) v) & 0xff);
		ptr[0] += 1;
	}

	/**
	 * Masking and casting back to byte leaves the value signed, so a stored 0xFF comes back as -1.
	 */
	public static byte readByte(byte[] b, int[] ptr)
	{
		byte v;
		v = (byte) (b[ptr[0]] & 0xff);
		ptr[0] += 1;
		return v;
	}

	/**
	 * Same byte layout as writeInt, but at a fixed offset and with no cursor to advance.
	 */
	public static void szIntToBytes(byte[] b, int startpoint, int v)
	{
		b[startpoint + 3] = (byte) (((v & 0xff000000) >> 24) & 0xff);
		b[startpoint + 2] = (byte) (((v & 0xff0000) >> 16) & 0xff);
		b[startpoint + 1] = (byte) (((v & 0xff00) >> 8) & 0xff);
		b[startpoint] = (byte) ((v & 0xff) & 0xff);
	}

	/**
	 * Reads the layout written by szIntToBytes or writeInt from a fixed offset.
	 */
	public static int szByteToInt(byte[] buf, int pos)
	{
		int ch1 = buf[pos + 3] & 0xFF;
		int ch2 = buf[pos + 2] & 0xFF;
		int ch3 = buf[pos + 1] & 0xFF;
		int ch4 = buf[pos] & 0xFF;
		// + binds tighter than |, but ch3 << 8 has a zero low byte, so adding ch4 gives the same
		// result as OR-ing it in.
		return (ch1 << 24) | (ch2 << 16) | (ch3 << 8) + ch4;
	}

	/**
	 * Copies all of src at the cursor; dst must have src.length bytes free from ptr[0].
	 */
	public static void writeByteArray(byte[] dst, int[] ptr, byte[] src)
	{
		System.arraycopy(src, 0, dst, ptr[0], src.length);
		ptr[0] += src.length;
	}

	/**
	 * Eight bytes, lowest first, using the same layout as writeInt and moving the cursor by 8.
	 */
	public static void writeLong(byte[] b, int[] ptr, long v)
	{
		b[ptr[0] + 7] = (byte) ((v >> 56) & 0xff);
		b[ptr[0] + 6] = (byte) ((v >> 48) & 0xff);
		b[ptr[0] + 5] = (byte) ((v >> 40) & 0xff);
		b[ptr[0] + 4] = (byte) ((v >> 32) & 0xff);
		b[ptr[0] + 3] = (byte) ((v >> 24) & 0xff);
		b[ptr[0] + 2] = (byte) ((v >> 16) & 0xff);
		b[ptr[0] + 1] = (byte) ((v >> 8) & 0xff);
		b[ptr[0]] = (byte) (v & 0xff);
		ptr[0] += 8;
	}

	public static long readLong(byte[] b, int[] ptr)
	{
		long v;
		// Each byte is widened to long before the shift because an int shift uses only the low 5
		// bits of its distance, so shifting an int by 56 would shift it by 24.
		v = ((long) (b[ptr[0] + 7] & 0xff) << 56)
				| ((long) (b[ptr[0] + 6] & 0xff) << 48)
				| ((long) (b[ptr[0] + 5] & 0xff) << 40)
				| ((long) (b[ptr[0] + 4] & 0xff) << 32)
				| ((long) (b[ptr[0] + 3] & 0xff) << 24)
				| ((long) (b[ptr[0] + 2] & 0xff) << 16)
				| ((long) (b[ptr[0] + 1] & 0xff) << 8)
				| ((long) (b[ptr[0]] & 0xff) << 0);
		ptr[0] += 8;
		return v;
	}

	/**
	 * Reads two bytes, lowest first, as an unsigned 16-bit value: the bytes 41 00 give the char
	 * 0x0041.
	 */
	public static char readChar(byte[] b, int[] ptr)
	{
		char v;
		v = (char) ((b[ptr[0] + 1] & 0xFF) << 8);
		v = (char) ((v & 0xFF00) | (b[ptr[0] + 0] & 0xFF));
		ptr[0] += 2;
		return v;
	}
}
