/*
 * Turns touches on the left half of the screen into the game's key events and draws the on-screen
 * pad and two action buttons. TouchPress, TouchDrag and TouchRelease take screen points and work
 * out the point's angle around the pad centre. They then call keyPressed or keyReleased on the
 * canvas with direction codes -1 to -4 or button codes 55 and 56, and DrawTouch reads the flags
 * those calls leave behind. The pad's current key is kept in touch_key and its owning pointer in
 * K_Tools.g.DirPointerID. The hero's isSuper flag picks between two mappings: half-pad taps plus
 * four uneven drag sectors, or four equal 90-degree sectors.
 */
package com.lanbevio.game_800;

import android.graphics.Matrix;

public class Touch {
	SnowCanvas g_MainCanvas;
	Graphics graphics;
	int itemID;
	public Image[] touchimg = new Image[7];
	/**
	 * Half of K_Tools.FullWidth and FullHeight; all layout and hit boxes below are measured from
	 * these.
	 */
	int WIDTH, HEIGHT;
	/**
	 * touch_press means the knob is held, and the four direction flags mirror the key the pad
	 * pressed last; touch_NUM7 and touch_NUM8 make DrawTouch show the pressed button images.
	 */
	public boolean touch_press, touch_UP, touch_DOWN, touch_LEFT, touch_RIGHT,
			touch_NUM7, touch_NUM8;
	int[] round = new int[16];
	int[] angle = new int[] { 180, 210, 240, 270, 300, 330, 360, 390 };
	boolean touch_SELECT;
	int touch_count, touch_index = 1;
	/**
	 * Top-left corner for the held knob image, kept on a circle of radius around origin; Move_x
	 * and Move_y are only zeroed here.
	 */
	public int touch_x, touch_y, Move_x, Move_y;
	Matrix mXatrix = new Matrix();
	float scale = 1.2f;
	/**
	 * Holds the last angle in degrees, in the range -180 to 180.
	 */
	double radian_index;
	/**
	 * Top-left point the knob is positioned from; the idle knob is drawn 4 px right and down of
	 * it.
	 */
	int origin_x, origin_y, radius;
	/**
	 * Direction code last pressed by the pad (-1 to -4), released before a different one is
	 * pressed.
	 */
	int touch_key;
	/**
	 * Each TouchDrag direction branch acts only while its flag is false; TouchPress sets all four
	 * to false.
	 */
	boolean pointerUP, pointerDOWN, pointerLEFT, pointerRIGHT, pointerSELECT;
	int pointerCount;

	public Touch(Graphics g, SnowCanvas MainCanvas) {
		this.g_MainCanvas = MainCanvas;
		this.graphics = g;
		WIDTH = K_Tools.FullWidth / 2;
		HEIGHT = K_Tools.FullHeight / 2;
		for (int i = 0; i < touchimg.length; i++) {
			// Loads touch/0.png to touch/6.png: 0 pad base, 1 idle knob, 2 held knob, 3 and 4 NUM7
			// idle and pressed, 5 and 6 NUM8 idle and pressed.
			touchimg[i] = Image.createImage("touch/" + i + ".png");
		}

		// Centres the idle knob on the base: with a 100 px base and 40 px knob, origin_x = 6+50-20
		// = 36, the knob is drawn at 40 and its centre lands at 60, the base's centre.
		origin_x = 6 + touchimg[0].getWidth() / 2 - touchimg[1].getWidth() / 2;
		origin_y = HEIGHT - 14 - touchimg[0].getHeight() / 2
				- touchimg[1].getHeight() / 2;
		radius = 26;
	}

	public void DrawTouch() {
		// Base sits 10 px in from the left and bottom edges of the half-size area.
		graphics.drawImage(touchimg[0], 10, HEIGHT - touchimg[0].getHeight()
				- 10);
		if (touch_press) {
			graphics.drawImage(touchimg[2], touch_x, touch_y);

		} else {
			graphics.drawImage(touchimg[1], origin_x + 4, origin_y + 4);

		}
		if (touch_NUM7 == false) {
			graphics.drawImage(touchimg[3], WIDTH - touchimg[3].getWidth()
					- 70, HEIGHT - touchimg[3].getHeight() - 25);
		} else {
			// Pressed button images are shifted 8 px right and down from the idle ones.
			graphics.drawImage(touchimg[4], WIDTH - touchimg[4].getWidth()
					- 70 + 8, HEIGHT - touchimg[4].getHeight() - 25 + 8);
		}
		if (touch_NUM8 == false) {
			graphics.drawImage(touchimg[5], WIDTH - touchimg[5].getWidth() - 15,
					HEIGHT - touchimg[5].getHeight() - 60);
		} else {
			graphics.drawImage(touchimg[6], WIDTH - touchimg[6].getWidth()
					- 15 + 8, HEIGHT - touchimg[6].getHeight() - 60 + 8);
		}
	}

	public void TouchDrag(int x, int y) {
		System.out.println("TouchDrag  x , y === " + x + ",   " + y);
		// Any pointer landing inside the base's box takes over the pad by recording its id.
		if (x > 10 && x < touchimg[0].getWidth() + 10
				&& y > HEIGHT - touchimg[0].getHeight() - 10 && y < HEIGHT) {
			touch_press = true;
			K_Tools.g.DirPointerID = K_Tools.g.mActivePointerIdNow;
		}
		// Reduces to DirPointerID >= 0 and equal to the current pointer, so other fingers' moves
		// are ignored.
		if (K_Tools.g.DirPointerID >= 0
				&& (K_Tools.g.DirPointerID < 0 || K_Tools.g.DirPointerID == K_Tools.g.mActivePointerIdNow)) {
			if (touch_press) {
				// Angle from acos of dx over distance: a touch 10 px straight below origin gives
				// dis 10, acos(0) = 90 degrees.
				double dis = Math.sqrt((x - origin_x) * (x - origin_x)
						+ (y - origin_y) * (y - origin_y));
				double radian = Math.acos((x - origin_x) / dis);
				radian = radian * 180 / Math.PI;
				// Screen y grows downward, so points above origin get negative angles and points
				// below get positive ones. A touch exactly at origin makes dis 0 and the angle
				// NaN, so no sector matches.
				if (y < origin_y) {
					radian = -radian;
				}
				radian_index = radian;
				double r = Math.toRadians(radian_index);
				// Knob distance is fixed at radius whatever the finger distance: at 0 degrees the
				// knob goes to (origin_x+26, origin_y).
				touch_x = (int) (origin_x + radius * Math.cos(r));
				touch_y = (int) (origin_y + radius * Math.sin(r));

				if (g_MainCanvas.SManage.SHero.isSuper == false) {
					// Non-super sectors: beyond ±110 degrees is left, within ±70 is right, 70 to
					// 110 sends -2, -110 to -70 sends -1; an angle of exactly 110 counts as left.
					if (((radian >= -180 && radian <= -110) || (radian >= 110 && radian <= 180))) {
						if (pointerLEFT == false) {
							// The old key is released only when the sector changes, but keyPressed
							// runs again on every drag event inside the same sector.
							if (touch_key != -3) {
								touch_UP = touch_DOWN = touch_LEFT = touch_RIGHT = false;
								g_MainCanvas.keyReleased(touch_key);
								touch_key = -3;
							}
							// heroKey bits pair with keys as 2 with -3, 4 with -4, 8 with -1 and
							// 16 with -2, so any other held direction key is released first.
							if ((g_MainCanvas.SManage.SHero.heroKey & 4) == 4) {
								g_MainCanvas.keyReleased(-4);
							}
							if ((g_MainCanvas.SManage.SHero.heroKey & 8) == 8) {
								g_MainCanvas.keyReleased(-1);
							}
							if ((g_MainCanvas.SManage.SHero.heroKey & 0x10) == 16) {
								g_MainCanvas.keyReleased(-2);
							}
							g_MainCanvas.keyPressed(-3);
							touch_LEFT = true;
						}

					} else if (((radian >= -70 && radian <= 0) || (radian >= 0 && radian <= 70))) {
						if (pointerRIGHT == false) {
							if (touch_key != -4) {
								touch_UP = touch_DOWN = touch_LEFT = touch_RIGHT = false;
								g_MainCanvas.keyReleased(touch_key);
								touch_key = -4;
							}
							if ((g_MainCanvas.SManage.SHero.heroKey & 2) == 2) {
								g_MainCanvas.keyReleased(-3);
							}
							if ((g_MainCanvas.SManage.SHero.heroKey & 8) == 8) {
								g_MainCanvas.keyReleased(-1);
							}
							if ((g_MainCanvas.SManage.SHero.heroKey & 0x10) == 16) {
								g_MainCanvas.keyReleased(-2);
							}
							g_MainCanvas.keyPressed(-4);
							touch_RIGHT = true;
						}

					} else if (((radian > 70 && radian <= 90) || (radian > 90 && radian < 110))) {
						if (pointerUP == false) {
							if (touch_key != -2) {
								touch_UP = touch_DOWN = touch_LEFT = touch_RIGHT = false;
								g_MainCanvas.keyReleased(touch_key);
								touch_key = -2;
							}
							if ((g_MainCanvas.SManage.SHero.heroKey & 2) == 2) {
								g_MainCanvas.keyReleased(-3);
							}
							if ((g_MainCanvas.SManage.SHero.heroKey & 8) == 8) {
								g_MainCanvas.keyReleased(-1);
							}
							if ((g_MainCanvas.SManage.SHero.heroKey & 4) == 4) {
								g_MainCanvas.keyReleased(-4);
							}
							g_MainCanvas.keyPressed(-2);
							touch_DOWN = true;
						}

					} else if (((radian > -110 && radian <= -90) || (radian > -90 && radian < -70))) {
						if (pointerUP == false) {
							if (touch_key != -1) {
								touch_UP = touch_DOWN = touch_LEFT = touch_RIGHT = false;
								g_MainCanvas.keyReleased(touch_key);
								touch_key = -1;
							}
							if ((g_MainCanvas.SManage.SHero.heroKey & 2) == 2) {
								g_MainCanvas.keyReleased(-3);
							}
							if ((g_MainCanvas.SManage.SHero.heroKey & 4) == 4) {
								g_MainCanvas.keyReleased(-4);
							}
							if ((g_MainCanvas.SManage.SHero.heroKey & 0x10) == 16) {
								g_MainCanvas.keyReleased(-2);
							}
							g_MainCanvas.keyPressed(-1);
							touch_UP = true;
						}
					}
				} else {
					// In super mode only touches in the left quarter (x <= WIDTH/2) steer, with
					// four 90-degree sectors; -45 falls in the right sector and 45 and 135 in the
					// -2 sector.
					if (x <= WIDTH / 2) {
						if (((radian >= -135 && radian <= -90) || (radian > -90 && radian < -45))) {
							if (pointerUP == false) {
								if (touch_key != -1) {
									touch_UP = touch_DOWN = touch_LEFT = touch_RIGHT = false;
									g_MainCanvas.keyReleased(touch_key);
									touch_key = -1;
								}
								if ((g_MainCanvas.SManage.SHero.heroKey & 2) == 2) {
									g_MainCanvas.keyReleased(-3);
								}
								if ((g_MainCanvas.SManage.SHero.heroKey & 4) == 4) {
									g_MainCanvas.keyReleased(-4);
								}
								if ((g_MainCanvas.SManage.SHero.heroKey & 0x10) == 16) {
									g_MainCanvas.keyReleased(-2);
								}
								g_MainCanvas.keyPressed(-1);
								touch_UP = true;
							}

						} else if (((radian >= 45 && radian <= 90) || (radian > 90 && radian <= 135))) {
							if (pointerDOWN == false) {
								if (touch_key != -2) {
									touch_UP = touch_DOWN = touch_LEFT = touch_RIGHT = false;
									g_MainCanvas.keyReleased(touch_key);
									touch_key = -2;
								}
								if ((g_MainCanvas.SManage.SHero.heroKey & 2) == 2) {
									g_MainCanvas.keyReleased(-3);
								}
								if ((g_MainCanvas.SManage.SHero.heroKey & 4) == 4) {
									g_MainCanvas.keyReleased(-4);
								}

								if ((g_MainCanvas.SManage.SHero.heroKey & 8) == 8) {
									g_MainCanvas.keyReleased(-1);
								}
								g_MainCanvas.keyPressed(-2);
								touch_DOWN = true;
							}

						} else if (((radian > 135 && radian <= 180) || (radian >= -180 && radian < -135))) {
							if (pointerLEFT == false) {
								if (touch_key != -3) {
									touch_UP = touch_DOWN = touch_LEFT = touch_RIGHT = false;
									g_MainCanvas.keyReleased(touch_key);
									touch_key = -3;
								}
								if ((g_MainCanvas.SManage.SHero.heroKey & 4) == 4) {
									g_MainCanvas.keyReleased(-4);
								}
								if ((g_MainCanvas.SManage.SHero.heroKey & 8) == 8) {
									g_MainCanvas.keyReleased(-1);
								}

								if ((g_MainCanvas.SManage.SHero.heroKey & 0x10) == 16) {
									g_MainCanvas.keyReleased(-2);
								}
								g_MainCanvas.keyPressed(-3);
								touch_LEFT = true;
							}

						} else if (((radian >= 0 && radian < 45) || (radian >= -45 && radian < 0))) {
							if (pointerRIGHT == false) {

								if (touch_key != -4) {
									touch_UP = touch_DOWN = touch_LEFT = touch_RIGHT = false;
									g_MainCanvas.keyReleased(touch_key);
									touch_key = -4;
								}

								if ((g_MainCanvas.SManage.SHero.heroKey & 2) == 2) {
									g_MainCanvas.keyReleased(-3);
								}

								if ((g_MainCanvas.SManage.SHero.heroKey & 8) == 8) {
									g_MainCanvas.keyReleased(-1);
								}

								if ((g_MainCanvas.SManage.SHero.heroKey & 0x10) == 16) {
									g_MainCanvas.keyReleased(-2);
								}
								g_MainCanvas.keyPressed(-4);
								touch_RIGHT = true;
							}
						}

					}
				}

			}
		}
	}

	public void TouchPress(int x, int y) {
		System.out.println("TouchPress  x , y === " + x + ",   " + y);
		// The angle is worked out before any hit test; non-super taps use it only to place the
		// knob.
		double dis = Math.sqrt((x - origin_x) * (x - origin_x)
				+ (y - origin_y) * (y - origin_y));
		double radian = Math.acos((x - origin_x) / dis);
		radian = radian * 180 / Math.PI;
		if (y < origin_y) {
			radian = -radian;
		}
		radian_index = radian;
		double r = Math.toRadians(radian_index);
		// Touches on the right half of the screen do nothing here.
		if (x < WIDTH) {// 如果 在屏幕的左边区域点击
			if (g_MainCanvas.SManage.SHero.isSuper == false) {
				// Non-super taps pick a key by which half of the pad is hit, not by angle. A tap
				// at exactly x = base width/2 + 20 matches neither half.
				if (x > 0 && x < touchimg[0].getWidth() / 2 + 20
						&& y > HEIGHT - 10 - touchimg[0].getHeight() - 10
						&& y < HEIGHT - 10) {
					touch_press = true;
					touch_x = (int) (origin_x + radius * Math.cos(r));
					touch_y = (int) (origin_y + radius * Math.sin(r));
					g_MainCanvas.keyPressed(-3);
					touch_key = -3;
					touch_LEFT = true;
					// Clearing these lets the following TouchDrag calls switch direction.
					pointerUP = pointerDOWN = pointerLEFT = pointerRIGHT = false;
					K_Tools.g.DirPointerID = K_Tools.g.mActivePointerIdNow;
				} else if (x > touchimg[0].getWidth() / 2 + 20
						&& x < touchimg[0].getWidth() + 20 + 10
						&& y > HEIGHT - 10 - touchimg[0].getHeight() - 10
						&& y < HEIGHT - 10) {
					touch_press = true;
					touch_x = (int) (origin_x + radius * Math.cos(r));
					touch_y = (int) (origin_y + radius * Math.sin(r));
					g_MainCanvas.keyPressed(-4);
					touch_key = -4;
					touch_RIGHT = true;
					pointerUP = pointerDOWN = pointerLEFT = pointerRIGHT = false;
					K_Tools.g.DirPointerID = K_Tools.g.mActivePointerIdNow;
				} else if (x > WIDTH - touchimg[2].getWidth() - 15
						&& x < WIDTH
						&& y > HEIGHT - touchimg[2].getHeight() - 85
						&& y < HEIGHT - 35) {
					System.out
							.println("g_MainCanvas.SManage.SHero.Hero_State ==========="
									+ g_MainCanvas.SManage.SHero.Hero_State);
					// Hero_State 4 and 1 block this button; otherwise it plays sound 31 and sends
					// key 56.
					if (g_MainCanvas.SManage.SHero.Hero_State != 4
							&& g_MainCanvas.SManage.SHero.Hero_State != 1) {
						K_Tools.g.sound
								.szPlaySoundEFF(31);
						g_MainCanvas.keyPressed(56);
						touch_NUM8 = true;
					}

				} else if (x > WIDTH - touchimg[4].getWidth() - 80
						&& x < WIDTH - 50
						&& y > HEIGHT - touchimg[4].getHeight() - 45
						&& y < HEIGHT - 10) {
					// Hero_State 5 blocks this button; otherwise it plays sound 27 and sends key
					// 55.
					if (g_MainCanvas.SManage.SHero.Hero_State != 5) {
						K_Tools.g.sound
								.szPlaySoundEFF(27);
						g_MainCanvas.keyPressed(55);
						touch_NUM7 = true;
					}
				}
			} else {
				// Super mode has no button handling and uses the same four sectors as TouchDrag.
				if (x <= WIDTH / 2) {
					if (((radian >= -135 && radian <= -90) || (radian > -90 && radian < -45))) {
						touch_press = true;
						touch_x = (int) (origin_x + radius * Math.cos(r));
						touch_y = (int) (origin_y + radius * Math.sin(r));
						g_MainCanvas.keyPressed(-1);
						touch_key = -1;
						touch_UP = true;
						pointerUP = pointerDOWN = pointerLEFT = pointerRIGHT = false;
						K_Tools.g.DirPointerID = K_Tools.g.mActivePointerIdNow;
					} else if (((radian >= 45 && radian <= 90) || (radian > 90 && radian <= 135))) {
						touch_press = true;
						touch_x = (int) (origin_x + radius * Math.cos(r));
						touch_y = (int) (origin_y + radius * Math.sin(r));
						g_MainCanvas.keyPressed(-2);
						touch_key = -2;
						touch_DOWN = true;
						pointerUP = pointerDOWN = pointerLEFT = pointerRIGHT = false;
						K_Tools.g.DirPointerID = K_Tools.g.mActivePointerIdNow;
					} else if (((radian > 135 && radian <= 180) || (radian >= -180 && radian < -135))) {
						touch_press = true;
						touch_x = (int) (origin_x + radius * Math.cos(r));
						touch_y = (int) (origin_y + radius * Math.sin(r));
						g_MainCanvas.keyPressed(-3);
						touch_key = -3;
						touch_LEFT = true;
						pointerUP = pointerDOWN = pointerLEFT = pointerRIGHT = false;
						K_Tools.g.DirPointerID = K_Tools.g.mActivePointerIdNow;
					} else if (((radian >= 0 && radian < 45) || (radian >= -45 && radian < 0))) {
						touch_press = true;
						touch_x = (int) (origin_x + radius * Math.cos(r));
						touch_y = (int) (origin_y + radius * Math.sin(r));
						g_MainCanvas.keyPressed(-4);
						touch_key = -4;
						touch_RIGHT = true;
						pointerUP = pointerDOWN = pointerLEFT = pointerRIGHT = false;
						K_Tools.g.DirPointerID = K_Tools.g.mActivePointerIdNow;
					}
				}
			}
		}
	}

	public void TouchRelease(int x, int y) {
		if (g_MainCanvas.SManage.SHero.isSuper == false) {
			// Only lifting the pad's own pointer releases all four direction keys and resets the
			// knob.
			if (K_Tools.g.DirPointerID >= 0
					&& K_Tools.g.DirPointerID == K_Tools.g.mActivePointerIdNow) {
				g_MainCanvas.keyReleased(-1);
				g_MainCanvas.keyReleased(-2);
				g_MainCanvas.keyReleased(-3);
				g_MainCanvas.keyReleased(-4);

				touch_press = touch_UP = touch_DOWN = touch_LEFT = touch_RIGHT = touch_NUM7 = touch_NUM8 = false;
				touch_x = touch_y = Move_x = Move_y = 0;
				// With -1 stored, TouchDrag ignores moves until a pointer enters the pad box
				// again.
				K_Tools.g.DirPointerID = -1;
			} else {
				// Lifting any other finger only resets the button images; keys 55 and 56 are not
				// released here.
				touch_NUM7 = touch_NUM8 = false;
			}
		} else {
			// In super mode any release resets the pad and releases only touch_key, leaving
			// DirPointerID as it was.
			touch_press = touch_UP = touch_DOWN = touch_LEFT = touch_RIGHT = touch_NUM7 = touch_NUM8 = false;
			touch_x = touch_y = Move_x = Move_y = 0;
			g_MainCanvas.keyReleased(touch_key);
		}

	}
}
