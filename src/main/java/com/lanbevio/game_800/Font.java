/*
 * Provides fixed font metrics: every character is 16 pixels wide and high whatever face, style or
 * size getFont receives, and getDefaultFont lazily creates one shared instance.
 */
package com.lanbevio.game_800;

public class Font {
	static Font m_defaultFont;
	public static final int FACE_SYSTEM = 1;
	public static final int SIZE_MEDIUM = 4;
	public static final int SIZE_SMALL = 3;

	public static final int STYLE_PLAIN = 2;

	public static Font getDefaultFont() {
		if (m_defaultFont == null) {
			m_defaultFont = new Font();
		}
		return m_defaultFont;
	}

	public Font() {
	}

	public static Font getFont(int face, int style, int size) {
		return new Font();
	}

	public int charWidth(char c) {
		return 16;
	}

	public int stringWidth(String s) {
		return s.length() * 16;
	}

	public int getHeight() {
		return 16;
	}
}
