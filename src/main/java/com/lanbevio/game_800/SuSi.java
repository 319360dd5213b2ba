/*
 * Holds an existence flag, a short x/y position and a time counter.
 */
package com.lanbevio.game_800;

class SuSi {
	boolean isExist;
	short SuSiX, SuSiY;
	int SuSiTime;
}
