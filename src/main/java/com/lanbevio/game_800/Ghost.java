/*
 * Plain record of a ghost's position, direction, frame, state and angle values.
 */
package com.lanbevio.game_800;

class Ghost {
		short ghostX;
		short ghostY;
		byte ghostDir;
		int ghostFrame;
		byte ShowFrame;
		byte ghostState;
		byte angleType;
		short radius;
		short centreX;
		short centreY;
		short angle;
}
