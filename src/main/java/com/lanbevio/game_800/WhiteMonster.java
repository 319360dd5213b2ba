/*
 * Animates, moves and resolves contacts for one enemy type that walks on a tile map, can be coated
 * in snow and can be rolled into other enemies. Two static tables drive its look: each
 * ShowMonSpirit sequence lists rows of ShowMonData, and SetFrame copies the chosen row into the
 * inherited drawing fields that DrawMon reads. RunMon is the per-tick step: it plays the death
 * arc, the intro, the snow countdown and gravity with slope snapping, then calls CheckWalk and
 * advances a state machine keyed by MonState, MonNextState and MonFrame. CheckKillHero and
 * CheckRollAttackMon test hit boxes against the hero and against a rolling enemy. The constructor
 * runs initMon, which loads the shared sprite tiles.
 */
package com.lanbevio.game_800;


//白色怪 
public class WhiteMonster extends SnowMon {
	/**
	 * Frame records, one row per pose, each holding seven shorts: tile index, X offset, Y offset,
	 * transform, effect, align and alpha, in the order SetFrame copies them into MonShowFrame
	 * through MonAlpha.
	 */
	public static short[][] ShowMonData;

	/**
	 * Animation sequences: entry n lists ShowMonData row numbers for sequence n, and callers pick
	 * n by facing, usually an even n for Mondir 0 and the next odd n for Mondir 1.
	 */
	public static byte[][] ShowMonSpirit;

	/**
	 * Extra image drawn beside the body during the wind-up of state 9; it is loaded per instance
	 * in initMon.
	 */
	Image fireBallfalse;

	static {
		// Rows come in pairs where the second row repeats the first with transform 2, so each pose
		// exists for both facings; most rows use offsets -16 and -26 with align 0, and alpha is
		// 255 in all 50 rows.
		short[][] tempSp = new short[50][];

		short a1[] = new short[7];
		a1[1] = -16;
		a1[2] = -26;
		a1[6] = 255;
		tempSp[0] = a1;

		short a2[] = new short[7];
		a2[1] = -16;
		a2[2] = -26;
		a2[3] = 2;
		a2[6] = 255;
		tempSp[1] = a2;

		short a3[] = new short[7];
		a3[0] = 6;
		a3[1] = -16;
		a3[2] = -26;
		a3[6] = 255;
		tempSp[2] = a3;

		short a4[] = new short[7];
		a4[0] = 6;
		a4[1] = -16;
		a4[2] = -26;
		a4[3] = 2;
		a4[6] = 255;
		tempSp[3] = a4;

		short a5[] = new short[7];
		a5[0] = 4;
		a5[1] = -16;
		a5[2] = -26;
		a5[6] = 255;
		tempSp[4] = a5;

		short a6[] = new short[7];
		a6[0] = 4;
		a6[1] = -16;
		a6[2] = -26;
		a6[3] = 2;
		a6[6] = 255;
		tempSp[5] = a6;

		short a7[] = new short[7];
		a7[0] = 5;
		a7[1] = -16;
		a7[2] = -26;
		a7[6] = 255;
		tempSp[6] = a7;

		short a8[] = new short[7];
		a8[0] = 5;
		a8[1] = -16;
		a8[2] = -26;
		a8[3] = 2;
		a8[6] = 255;
		tempSp[7] = a8;

		short a9[] = new short[7];
		a9[0] = 1;
		a9[1] = -16;
		a9[2] = -26;
		a9[6] = 255;
		tempSp[8] = a9;

		short a10[] = new short[7];
		a10[0] = 2;
		a10[1] = -16;
		a10[2] = -26;
		a10[6] = 255;
		tempSp[9] = a10;

		short a11[] = new short[7];
		a11[0] = 3;
		a11[1] = -16;
		a11[2] = -26;
		a11[6] = 255;
		tempSp[10] = a11;

		short a12[] = new short[7];
		a12[0] = 1;
		a12[1] = -16;
		a12[2] = -26;
		a12[3] = 2;
		a12[6] = 255;
		tempSp[11] = a12;

		short a13[] = new short[7];
		a13[0] = 2;
		a13[1] = -16;
		a13[2] = -26;
		a13[3] = 2;
		a13[6] = 255;
		tempSp[12] = a13;

		short a14[] = new short[7];
		a14[0] = 3;
		a14[1] = -16;
		a14[2] = -26;
		a14[3] = 2;
		a14[6] = 255;
		tempSp[13] = a14;

		short a15[] = new short[7];
		a15[0] = 7;
		a15[1] = -16;
		a15[2] = -26;
		a15[6] = 255;
		tempSp[14] = a15;

		short a16[] = new short[7];
		a16[0] = 7;
		a16[1] = -16;
		a16[2] = -26;
		a16[3] = 2;
		a16[6] = 255;
		tempSp[15] = a16;

		short a17[] = new short[7];
		a17[0] = 9;
		a17[1] = -16;
		a17[2] = -26;
		a17[6] = 255;
		tempSp[16] = a17;

		short a18[] = new short[7];
		a18[0] = 10;
		a18[1] = -16;
		a18[2] = -26;
		a18[6] = 255;
		tempSp[17] = a18;

		short a19[] = new short[7];
		a19[0] = 9;
		a19[1] = -16;
		a19[2] = -26;
		a19[3] = 2;
		a19[6] = 255;
		tempSp[18] = a19;

		short a20[] = new short[7];
		a20[0] = 10;
		a20[1] = -16;
		a20[2] = -26;
		a20[3] = 2;
		a20[6] = 255;
		tempSp[19] = a20;

		short a21[] = new short[7];
		a21[0] = 11;
		a21[1] = -16;
		a21[2] = -26;
		a21[6] = 255;
		tempSp[20] = a21;

		short a22[] = new short[7];
		a22[0] = 12;
		a22[1] = -16;
		a22[2] = -26;
		a22[6] = 255;
		tempSp[21] = a22;

		short a23[] = new short[7];
		a23[0] = 11;
		a23[1] = -16;
		a23[2] = -26;
		a23[3] = 2;
		a23[6] = 255;
		tempSp[22] = a23;

		short a24[] = new short[7];
		a24[0] = 12;
		a24[1] = -16;
		a24[2] = -26;
		a24[3] = 2;
		a24[6] = 255;
		tempSp[23] = a24;

		// Rows 24 to 35 differ from the rest: X offset 0, Y offset -10 and align 3, and they back
		// the death sequences 16 to 19.
		short a25[] = new short[7];
		a25[0] = 13;
		a25[2] = -10;
		a25[5] = 3;
		a25[6] = 255;
		tempSp[24] = a25;

		short a26[] = new short[7];
		a26[0] = 14;
		a26[2] = -10;
		a26[5] = 3;
		a26[6] = 255;
		tempSp[25] = a26;

		short a27[] = new short[7];
		a27[0] = 15;
		a27[2] = -10;
		a27[5] = 3;
		a27[6] = 255;
		tempSp[26] = a27;

		short a28[] = new short[7];
		a28[0] = 16;
		a28[2] = -10;
		a28[5] = 3;
		a28[6] = 255;
		tempSp[27] = a28;

		short a29[] = new short[7];
		a29[0] = 17;
		a29[2] = -10;
		a29[5] = 3;
		a29[6] = 255;
		tempSp[28] = a29;

		short a30[] = new short[7];
		a30[0] = 18;
		a30[2] = -10;
		a30[5] = 3;
		a30[6] = 255;
		tempSp[29] = a30;

		short a31[] = new short[7];// 30
		a31[0] = 19;
		a31[2] = -10;
		a31[5] = 3;
		a31[6] = 255;
		tempSp[30] = a31;

		short a32[] = new short[7];
		a32[0] = 20;
		a32[2] = -10;
		a32[5] = 3;
		a32[6] = 255;
		tempSp[31] = a32;

		short a33[] = new short[7];
		a33[0] = 21;
		a33[2] = -10;
		a33[5] = 3;
		a33[6] = 255;
		tempSp[32] = a33;

		short a34[] = new short[7];// 33
		a34[0] = 19;
		a34[2] = -10;
		a34[3] = 2;
		a34[5] = 3;
		a34[6] = 255;
		tempSp[33] = a34;

		short a35[] = new short[7];
		a35[0] = 20;
		a35[2] = -10;
		a35[3] = 2;
		a35[5] = 3;
		a35[6] = 255;
		tempSp[34] = a35;

		short a36[] = new short[7];
		a36[0] = 21;
		a36[2] = -10;
		a36[3] = 2;
		a36[5] = 3;
		a36[6] = 255;
		tempSp[35] = a36;

		short a37[] = new short[7];// 36
		a37[0] = 23;
		a37[1] = -16;
		a37[2] = -26;
		a37[6] = 255;
		tempSp[36] = a37;

		short a38[] = new short[7];
		a38[0] = 24;
		a38[1] = -16;
		a38[2] = -26;
		a38[6] = 255;
		tempSp[37] = a38;

		short a39[] = new short[7];
		a39[0] = 25;
		a39[1] = -16;
		a39[2] = -26;
		a39[6] = 255;
		tempSp[38] = a39;

		short a40[] = new short[7];
		a40[0] = 23;
		a40[1] = -16;
		a40[2] = -26;
		a40[3] = 2;
		a40[6] = 255;
		tempSp[39] = a40;

		short a41[] = new short[7];// 40
		a41[0] = 24;
		a41[1] = -16;
		a41[2] = -26;
		a41[3] = 2;
		a41[6] = 255;
		tempSp[40] = a41;

		short a42[] = new short[7];
		a42[0] = 25;
		a42[1] = -16;
		a42[2] = -26;
		a42[3] = 2;
		a42[6] = 255;
		tempSp[41] = a42;

		short a43[] = new short[7];
		a43[0] = 26;
		a43[1] = -16;
		a43[2] = -26;
		a43[6] = 255;
		tempSp[42] = a43;

		short a44[] = new short[7];
		a44[0] = 27;
		a44[1] = -16;
		a44[2] = -26;
		a44[6] = 255;
		tempSp[43] = a44;

		short a45[] = new short[7];
		a45[0] = 26;
		a45[1] = -16;
		a45[2] = -26;
		a45[3] = 2;
		a45[6] = 255;
		tempSp[44] = a45;

		short a46[] = new short[7];// 45
		a46[0] = 27;
		a46[1] = -16;
		a46[2] = -26;
		a46[3] = 2;
		a46[6] = 255;
		tempSp[45] = a46;

		short a47[] = new short[7];
		a47[0] = 28;
		a47[1] = -16;
		a47[2] = -26;
		a47[6] = 255;
		tempSp[46] = a47;

		short a48[] = new short[7];
		a48[0] = 29;
		a48[1] = -16;
		a48[2] = -26;
		a48[6] = 255;
		tempSp[47] = a48;

		short a49[] = new short[7];
		a49[0] = 28;
		a49[1] = -16;
		a49[2] = -26;
		a49[3] = 2;
		a49[6] = 255;
		tempSp[48] = a49;

		short a50[] = new short[7];
		a50[0] = 29;
		a50[1] = -16;
		a50[2] = -26;
		a50[3] = 2;
		a50[6] = 255;
		tempSp[49] = a50;
		ShowMonData = tempSp;

		// Sequence lengths vary from one to eight; SetFrame wraps any index with a modulo by the
		// length, so a counter that grows past the end loops, for example index 5 in the 4-entry
		// sequence 8 maps to 1 and row 9.
		byte[][] stemp = new byte[26][];
		// new byte[1] yields the single entry 0, so sequence 0 shows row 0, and entry 7 likewise
		// reads {0, 7}.
		stemp[0] = new byte[1];
		stemp[1] = new byte[] { 1 };
		stemp[2] = new byte[] { 2 };
		stemp[3] = new byte[] { 3 };
		stemp[4] = new byte[] { 8, 4 };
		stemp[5] = new byte[] { 11, 5 };
		stemp[6] = new byte[] { 1, 6 };
		stemp[7] = new byte[2];
		stemp[7][1] = 7;
		stemp[8] = new byte[] { 8, 9, 8, 10 };
		stemp[9] = new byte[] { 11, 12, 11, 13 };
		stemp[10] = new byte[] { 14 };
		stemp[11] = new byte[] { 15 };
		stemp[12] = new byte[] { 16, 17 };
		stemp[13] = new byte[] { 18, 19 };
		stemp[14] = new byte[] { 20, 21 };
		stemp[15] = new byte[] { 22, 23 };
		stemp[16] = new byte[] { 26, 26, 24, 25, 24, 25, 24, 25 };
		stemp[17] = new byte[] { 26, 27, 28, 29 };
		stemp[18] = new byte[] { 30, 31, 32, 32 };
		stemp[19] = new byte[] { 33, 34, 35, 35 };
		stemp[20] = new byte[] { 46, 47 };
		stemp[21] = new byte[] { 48, 49 };
		stemp[22] = new byte[] { 14, 42, 43, 36 };
		stemp[23] = new byte[] { 15, 44, 45, 39 };
		stemp[24] = new byte[] { 36, 37, 38 };
		stemp[25] = new byte[] { 39, 40, 41 };

		ShowMonSpirit = stemp;
	}

	/**
	 * Stores the canvas, action code and type before initMon, because initMon reaches the image
	 * manager through SC.
	 */
	public WhiteMonster(SnowCanvas sc, int tp, int acode) {
		SC = sc;
		actionCode = acode;
		MonType = tp;
		initMon();
	}

	@Override
	public void AddBossHp(int hp) {
	}

	/**
	 * Always returns 0; its effect is in what it calls when the hero box and this enemy's box
	 * overlap.
	 */
	@Override
	int CheckKillHero() {
		// Continues only when bit 1 of IsExistMon() is clear, MonState is not 4, and either bit 0
		// is clear or the hero is super while MonSnowState is not 7.
		if (!((IsExistMon() & 0x01) != 1 || (SC.SManage.SHero.isSuper && MonSnowState != 7))
				|| (IsExistMon() & 0x02) == 2 || 4 == MonState) {
			return 0;
		}
		// A normal hero cannot be hurt by an enemy that carries any snow; only a super hero
		// interacts with it then.
		if (!SC.SManage.SHero.isSuper && SnowTime > 0) {
			return 0;
		}
		if (SC.SManage.SHero.isCheet(2) != 0) {
			return 0;
		}
		if (SC.SManage.SHero.Hero_State == 3 || SC.SManage.SHero.Hero_State == 100) {
			return 0;
		}
		// Boxes are {x, y, width, height}; a super hero gets a 48 by 48 box centred on its X with
		// its bottom at the true Y, a normal hero a 12 by 12 box, so a hero at (100, 200) gives
		// {94, 188, 12, 12}.
		int r1[] = new int[4];
		int r2[] = new int[4];
		if (SC.SManage.SHero.isSuper) {
			r1[0] = SC.SManage.SHero.GetHeroX() - 24;
			r1[1] = SC.SManage.SHero.GetHeroTrueY() - 48;
			r1[2] = 48;
			r1[3] = 48;
		} else {
			r1[0] = SC.SManage.SHero.GetHeroX() - 6;
			r1[1] = SC.SManage.SHero.GetHeroY() - 12;
			r1[2] = 12;
			r1[3] = 12;
		}
		// The enemy box is 12 wide, centred on MonX, and 14 tall, ending 2 pixels above MonY.
		r2[0] = GetTrueMonX() - 6;
		r2[1] = MonY - 16;
		r2[2] = 12;
		r2[3] = 14;
		if (K_Tools.CheckRect(r1, r2)) {
			// A super hero kicks a fully encased enemy (SnowTime above 252) into a rolling
			// snowball and raises KickSnowballNum; a partly snowed or plain enemy just dies; a
			// normal hero dies instead.
			if (SC.SManage.SHero.isSuper) {
				if (SnowTime > 252) {
					if ((IsExistMon() & 0x01) != 1) {
						SC.SManage.AddRollSnow(actionCode, SC.SManage.SHero.HeroID);
					}
					SetSnowDestroy();
					SC.SManage.KickSnowballNum++;
				} else {
					SetDeath();
				}
			} else {
				SC.SManage.SHero.SetDeath(0);
			}
		}
		return 0;
	}

	/**
	 * Kills this enemy when the enemy in slot tp overlaps it; an empty slot is skipped.
	 */
	@Override
	public void CheckRollAttackMon(int tp) {
		if (SC.SManage.SMon[tp] == null) {
			return;
		}
		int a1 = SC.SManage.SMon[tp].GetTrueMonX();
		int a2 = SC.SManage.SMon[tp].GetTrueMonY();
		int b1 = GetTrueMonX();
		int b2 = GetTrueMonY();
		int bw = GetTrueMonW();
		int bh = GetTrueMonH();
		// The roller gets a 24 by 24 box centred on its true X with its bottom at its true Y; this
		// enemy's box comes from GetTrueMonW and GetTrueMonH, 16 by 24, centred the same way.
		if (K_Tools.CheckRect(a1 - 12, a2 - 24, 24, 24, b1 - (bw >> 1), b2 - bh, bw, bh)) {
			SetDeath(9, tp);
		}
	}

	/**
	 * Sets IsStop when the enemy faces left within 8 pixels of MonLline or faces right within 8
	 * pixels of MonRline; otherwise CheckStopCollAllMon gets a chance to set IsStop, and the field
	 * is re-read after the call.
	 */
	public boolean CheckStop() {
		IsStop = ((Mondir == 0 && MonX - 8 < MonLline) || (Mondir == 1 && MonX + 8 > MonRline));
		if (IsStop) {
			return IsStop;
		}
		SC.SManage.CheckStopCollAllMon(actionCode);
		return IsStop;
	}

	/**
	 * Walking AI, run only in state 2: it picks a turn (state 5 with Mondir flipped) or a crouch
	 * into a jump (state 6 with MonUpState 3 and a JumpLevel that RunMon's state 3 uses as its
	 * jump profile).
	 */
	public void CheckWalk() {
		if (MonState != 2) {
			return;
		}
		// Tile column from MonX and tile row from MonY - 1, the row just above the feet.
		int x = MonX / SC.SMap.SingleMapWitdh;
		int y = (MonY - 1) / SC.SMap.SingleMapHeight;
		// CheckStop runs only when the first test fails, so a stale IsStop with solid ground below
		// counts as blocked without recomputing it.
		if ((SC.SMap.GetMapCollData(x, y + 1) != 0 && IsStop) || CheckStop()) {
			// At a patrol line the enemy jumps straight up only when K_Tools.Rand(10) % 10 equals
			// 1, the tile above is 1, the one above that is empty and the intro is over; every
			// other stop turns it round.
			if ((Mondir == 0 && MonX - 8 < MonLline) || (Mondir == 1 && MonX + 8 > MonRline)) {
				if (K_Tools.Rand(10) % 10 == 1) {
					if (SC.SMap.GetMapCollData(x, y - 1) == 1
							&& SC.SMap.GetMapCollData(x, y - 2) == 0 && !IsStart) {
						MonNextState = 6;
						MonUpState = 3;
						JumpLevel = 0;
					} else {
						MonNextState = 5;
						Mondir = 1 - Mondir;
					}
				} else {
					MonNextState = 5;
					Mondir = 1 - Mondir;
				}
			} else {
				// Blocked by something other than a patrol line, such as CheckStopCollAllMon
				// setting IsStop, the enemy always turns.
				MonNextState = 5;
				Mondir = 1 - Mondir;
			}
			IsStop = false;
		} else {
			x = MonX / SC.SMap.SingleMapWitdh;
			y = (MonY - 1) / SC.SMap.SingleMapHeight;
			int a1 = SC.SMap.GetMapCollData(x, y - 1);
			// If CheckHero() reports 2 and the tile above is walkable per CheckMonDonwToWalk, the
			// enemy jumps straight up with JumpLevel 0.
			if (CheckHero() == 2 && CheckMonDonwToWalk(a1, MonX)) {
				MonNextState = 6;
				MonUpState = 3;
				JumpLevel = 0;
			} else {
				// Probes the tile 6 pixels ahead in the facing direction, in the row above the
				// feet.
				int cx = MonX;
				int cy = MonY;
				int xw = (Mondir == 0 ? -6 : 6);
				x = (cx + xw) / SC.SMap.SingleMapWitdh;
				y = (cy - 1) / SC.SMap.SingleMapHeight;
				a1 = SC.SMap.GetMapCollData(x, y);
				// When Rand(5) is 0, the tile two rows up at the probe column is solid and none of
				// the codes 8, 9, 81, 82, 91, 92, three rows up is empty and the tile two rows up
				// in the column behind the probe is empty, it takes the long JumpLevel 5 or 6
				// jump.
				if (K_Tools.Rand(5) == 0 && (SC.SMap.GetMapCollData(x, y - 2) != 0)
						&& SC.SMap.GetMapCollData(x, y - 2) != 8 && SC.SMap.GetMapCollData(x, y - 2) != 9
						&& SC.SMap.GetMapCollData(x, y - 2) != 81
						&& SC.SMap.GetMapCollData(x, y - 2) != 82
						&& SC.SMap.GetMapCollData(x, y - 2) != 91
						&& SC.SMap.GetMapCollData(x, y - 2) != 92 && SC.SMap.GetMapCollData(x, y - 3) == 0
						&& ((Mondir == 0 && SC.SMap.GetMapCollData(x + 1, y - 2) == 0)
								|| (Mondir == 1 && SC.SMap.GetMapCollData(x - 1, y - 2) == 0))) {
					MonNextState = 6;
					MonUpState = 3;
					JumpLevel = (Mondir == 0 ? 5 : 6);
				} else {
					// Tile 4 and codes 41 to 49 block only when the probe point lies strictly
					// inside the left half of the tile, tile 5 and codes 51 to 59 only inside the
					// right half; with a tile width of 16 and column 3, a probe at 50 lies between
					// 48 and 56 and counts.
					boolean ccc = false;
					if (a1 == 4 || (a1 > 40 && a1 < 50)) {
						if ((cx + xw) > (SC.SMap.SingleMapWitdh * x)
								&& (cx + xw) < (SC.SMap.SingleMapWitdh * x + SC.SMap.SingleMapWitdh / 2)) {
							ccc = true;
						}

					} else if (a1 == 5 || (a1 > 50 && a1 < 60)) {
						if ((cx + xw) > (SC.SMap.SingleMapWitdh * x + SC.SMap.SingleMapWitdh / 2)
								&& (cx + xw) < (SC.SMap.SingleMapWitdh * x + SC.SMap.SingleMapWitdh)) {
							ccc = true;
						}
					}

					// A blocking tile is climbed with a one-row jump if the tile above it is
					// empty, a two-row jump if only the tile two up is empty, and otherwise the
					// enemy turns.
					if (a1 == 2 || a1 == 3 || a1 == 7 || a1 == 83 || ccc) {
						if (SC.SMap.GetMapCollData(x, y - 1) == 0) {
							MonNextState = 6;
							MonUpState = 3;
							JumpLevel = (Mondir == 0 ? 1 : 2);
						} else if (SC.SMap.GetMapCollData(x, y - 2) == 0) {
							MonNextState = 6;
							MonUpState = 3;
							JumpLevel = (Mondir == 0 ? 3 : 4);
						} else {
							MonNextState = 5;
							Mondir = 1 - Mondir;
						}
					} else {
						// On open ground it checks one column past the column found by offsetting
						// MonX by 6 against the facing, on the feet row; if that tile is empty,
						// isCheckWalkStop is set and Rand(10) gives 0, it turns once and clears
						// the flag.
						x = (MonX + (Mondir != 0 ? -6 : +6)) / SC.SMap.SingleMapWitdh;
						y = MonY / SC.SMap.SingleMapHeight;
						a1 = SC.SMap.GetMapCollData(x + (Mondir == 0 ? -1 : 1), y);
						if (K_Tools.Rand(10) == 0 && isCheckWalkStop && a1 == 0) {
							MonNextState = 5;
							Mondir = 1 - Mondir;
							isCheckWalkStop = false;
						}
					}
				}
			}
		}
	}

	@Override
	public void Destroy() {

	}

	/**
	 * Draws nothing while bit 1 of IsExistMon() is set; with bit 2 set it draws only the body
	 * frame.
	 */
	@Override
	void DrawMon() {
		if ((IsExistMon() & 0x02) == 2) {
			return;
		}
		if ((IsExistMon() & 0x04) == 4) {
			K_Tools.DrawRegion(MonTiles[MonShowFrame], MonX + MonOffsetX, MonY + MonOffsetY + StartY, MonTransform,
					MonEffect, MonAlign, MonAlpha);
			return;
		}
		// Above 252 the body is hidden and only the snowball is drawn; the fireball image appears
		// only during the first 39 frames of state 9 with no snow.
		if (SnowTime <= 252) {
			if (MonState == 9 && MonFrame < 39 && SnowTime == 0) {
				K_Tools.DrawImg(fireBallfalse, MonX + (Mondir == 0 ? -13 : 13), MonY + 4, 33, 255);
			}
			K_Tools.DrawRegion(MonTiles[MonShowFrame], MonX + MonOffsetX, MonY + MonOffsetY + StartY, MonTransform,
					MonEffect, MonAlign, MonAlpha);
		}
		// Snow overlay index: 0 for SnowTime 1 to 108, 1 up to 216, 2 up to 252, and above that 3
		// to 6 cycling every 4 steps of MonSnowShowFrame; for example MonSnowShowFrame 9 gives ((9
		// - 1) / 4) % 4 = 2, so index 5.
		if (SnowTime > 0) {
			int sf = 0;
			int f_y = MonY;
			if (SnowTime > 252) {
				sf = 3;
				if (MonSnowShowFrame != 0) {
					sf = 3 + (((MonSnowShowFrame - 1) / 4) % 4);
				}
			} else if (SnowTime > 216) {
				sf = 2;
			} else if (SnowTime > 108) {
				sf = 1;
			} else {
				sf = 0;
			}
			// The rolling ball is lifted 2 pixels in every phase of that cycle except phase 2, and
			// the image is drawn 6 pixels below the resulting Y.
			if (SnowTime > 252 && MonSnowShowFrame != 0 && (((MonSnowShowFrame - 1) / 4) % 4) != 2) {
				f_y = MonY - 2;
			}
			K_Tools.DrawImg(SC.SManage.SnowImg[sf], MonX, (f_y + 6), 33, 255);
		}
	}

	/**
	 * Height and width match the 16 by 24 box set by SetMonCSColl in initMon.
	 */
	@Override
	int GetTrueMonH() {
		return 24;
	}

	@Override
	int GetTrueMonW() {
		return 16;
	}

	@Override
	int GetTrueMonX() {
		return MonX;
	}

	/**
	 * The true Y is 6 pixels below MonY, the same 6 that DrawMon adds when placing the snow
	 * overlay.
	 */
	@Override
	int GetTrueMonY() {

		return MonY + 6;
	}

	/**
	 * Starts the enemy falling in its facing pose, then sets a 24-pixel patrol range on the facing
	 * side of the start point before the intro starts.
	 */
	@Override
	void InitNormal(int x, int y, int dir) {
		Mondir = dir;
		MonInitX = x;
		MonInitY = y;
		SetMonDown(Mondir);
		SetMonPosition(x, y);
		MonLline = (Mondir == 0 ? MonX - 24 : MonX);
		MonRline = (Mondir == 1 ? MonX + 24 : MonX);
		SetStart();
	}

	@Override
	void InitSpecial(int x, int y, int d) {

	}

	/**
	 * Any snow at all, even one tick's worth, makes this true.
	 */
	@Override
	boolean IsEffectKillMon() {
		return SnowTime > 0;
	}

	@Override
	void KeyMon() {

	}

	/**
	 * Returns 0 only when bit 1 of IsExistMon() is set and 1 otherwise; the order matters: death,
	 * intro, snow countdown, gravity, then AI and the state machine.
	 */
	@Override
	int RunMon() {
		if ((IsExistMon() & 0x02) == 2) {
			return 0;
		}

		if (4 == MonState) {
			// Final death phase: plays sequence 18 or 19 at one pose per 8 ticks, drops a random
			// item at tick 30 from the middle of the body, and hides and marks the enemy destroyed
			// at tick 32.
			if (3 == DeathType) {
				SetFrame(Mondir == 1 ? 18 : 19, DeathConut / 8);
				DeathConut++;
				if (DeathConut >= 32) {
					isView = false;
					isDestroy = true;
				} else if (DeathConut == 30) {
					SC.SManage.AddItem(K_Tools.Rand(15), MonX, MonY - (GetTrueMonH() >> 1));
				}
				return 1;
			}

			// The death arc probes the tile 8 pixels ahead and 8 pixels below MonY to decide
			// bounces off walls.
			int cx = MonX;
			int cy = MonY;

			int xw = (Mondir == 0 ? -8 : 8);
			int x = (cx + xw) / SC.SMap.SingleMapWitdh;
			int y = (cy + 8) / SC.SMap.SingleMapHeight;
			int a1 = SC.SMap.GetMapCollData(x, y);

			// Once the arc is descending (DeathType 2), landing within 8 pixels of a row top on
			// walkable ground, or on code 9 facing left or code 8 facing right, snaps MonY 2
			// pixels above that row and starts the final phase.
			if (DeathType == 2 && DeathUpDistance <= 0) {
				int x1 = (cx - 7) / SC.SMap.SingleMapWitdh;
				int x2 = (cx + 7) / SC.SMap.SingleMapWitdh;
				int a2 = SC.SMap.GetMapCollData(x1, y);
				int a3 = SC.SMap.GetMapCollData(x2, y);
				if ((CheckMonDonwToWalk(a2, (cx - 7)) || CheckMonDonwToWalk(a3, (cx + 7))
						|| (Mondir == 0 && a2 == 9) || (Mondir == 1 && a2 == 8))
						&& K_Tools.Abs(MonY - SC.SMap.SingleMapHeight * y) <= 8) {
					MonY = SC.SMap.SingleMapHeight * y - 2;
					DeathType = 3;
					DeathConut = 0;
					return 1;
				}
			}

			if ((Mondir == 0 && MonX <= 8) || (Mondir == 1 && MonX >= SC.SMap.SingleMapWitdh
					* SC.SMap.MapColumn - 8)) {// 左边落地后 ||右边以到达最外层边缘
				Mondir = 1 - Mondir;
			} else {// 判断左右边界
				if (a1 == 2 || a1 == 6) {
					Mondir = 1 - Mondir;
				} else if (a1 == 4) {
					Mondir = 1 - Mondir;
				} else if (a1 == 5) {
					Mondir = 1 - Mondir;
				}
			}

			// DeathConut2 indexes the vertical arc, so hitting the top in the first half mirrors
			// the index: 40 becomes 102, flipping upward motion into the matching downward motion.
			if (MonY <= 0 && DeathConut2 < 71) {// 反弹
				DeathConut2 = 142 - DeathConut2;
				if (DeathConut < 18) {
					MonY += 18;
				}

			}
			// Clamping at 141 keeps the index into Mon_Death_Y within 0 to 141 and holds the fall
			// speed at its last entry, while switching the arc to the descending type.
			if (DeathConut2 >= 141) {
				if (DeathType != 2) {
					DeathType = 2;
				}
				DeathConut2 = 141;
			}
			// Horizontal speed is 4 pixels a tick, plus 2 more on odd ticks during the first 18.
			MoveMon((Mondir == 0 ? -4 : 4), Mon_Death_Y[DeathConut2]);

			if (DeathConut < 18) {// 死亡动画1
				SetFrame(16, DeathConut >> 1);
				if (DeathConut % 2 == 1) {
					MoveMon((Mondir == 0 ? -2 : 2), 0);
				}
			} else {// 死亡动画2
				SetFrame(17, (DeathConut >> 1) % 4);
			}
			DeathConut++;
			DeathConut2++;
			if (MonY >= K_Tools.GameHeight + 32) {
				MonY = -32;
			}
			return 1;

		}

		// Intro handling uses the shared static SnowMon counters: it shows a jump pose until the
		// second frame is set, enters state 6 just after it, and at StartFrame 240 widens the
		// patrol lines to the full screen width in tiles of GlobalClass_800.cs.
		if (IsStart) {
			if (SnowMon.StartSecondFrame == 0) {
				if (SnowMon.StartY >= -8) {
					SetFrame((Mondir == 0 ? 10 : 11), 0);
				}

			} else if (SnowMon.StartFrame == SnowMon.StartSecondFrame + 1) {
				MonNextState = 6;
			} else if (SnowMon.StartFrame == 240) {
				IsStart = false;
				MonLline = 0;
				MonRline = K_Tools.GameWidth / GlobalClass_800.cs;
			}
		}
		// SnowTime counts down by 2 per tick; below 252 the enemy only trembles in sequences 12
		// and 13, and at 252 or more it moves as a ball through SnowWalkRun, skipping one tick
		// whenever ISRun was set.
		if (SnowTime > 0) {
			CheckSnowToJump();
			if (SnowTime < 252) {
				SetFrame((Mondir == 0 ? 12 : 13), (K_Tools.swFrame % 8) / 4);
				if (MonSnowState != 0) {
					MonSnowState = 0;
				}
				if (SnowStartdownY != -1) {
					SnowStartdownY = -1;
				}
			} else {
				if (ISRun) {
					ISRun = false;
				} else {
					SnowWalkRun();
				}
			}
			// Reaching exactly 0 sends the enemy into state 7 to shake off the snow; while still
			// above 252 the rest of the tick is skipped.
			SnowTime -= 2;
			if (SnowTime == 0) {
				MonNextState = 7;
			} else if (SnowTime > 252) {
				return 1;
			}
		}

		// Because && binds tighter than ||, gravity runs for a snow-free enemy outside state 3, or
		// for any partly snowed enemy below 252.
		if (MonState != 3 && SnowTime == 0 || (SnowTime > 0 && SnowTime < 252)) {// 不是跳跃的时候 或者 不在球时间内的时候
			if (isDonwType != 100) {
				isDonwTypeUP = isDonwType;
				isDonwType = 0;
			}

			// Gravity first moves down one pixel and then samples the tiles under both edges, 7
			// pixels either side of MonX.
			MoveMon(0, 1);// 如果在墙的底部,就不会帖地大地
			int x1 = (MonX - 7) / SC.SMap.SingleMapWitdh;
			int x2 = (MonX + 7) / SC.SMap.SingleMapWitdh;
			int y = MonY / SC.SMap.SingleMapHeight;

			int a1 = SC.SMap.GetMapCollData(x1, y);
			int a2 = SC.SMap.GetMapCollData(x2, y);

			// Codes 8 on the left and 9 on the right snap to the row top; a ball that has fallen
			// more than 48 pixels since SnowStartdownY is bounced with SetSnowJump.
			if (a1 == 8 && a2 == 9) {
				if (MonUpState == 2) {
					MonNextState = 6;
					MonUpState = -1;
				}
				if (MonUpState == 8) {
					MonNextState = 2;
					MonSnowState = 0;
					RollSnowUPConut = 0;
					SnowStartdownY = -1;
					MonUpState = -1;
				}

				if (SnowTime > 252) {
					if (SnowStartdownY != -1) {
						int height = MonY - SnowStartdownY;
						if (height > 48) {
							SetSnowJump();
						}
					}
				}

				MonY = SC.SMap.SingleMapHeight * y;
			} else if (a2 == 8 || (a1 == 8 && a2 == 81) || a2 == 82) {
				int xw = MonX + 7;

				xw = xw - x2 * SC.SMap.SingleMapWitdh;

				if (a2 == 82) {
					MoveMon(0, -xw);
					y--;
				}

				if (a1 == 8 && a2 == 81) {
					if (Mondir == 1) {
						MoveMon(0, -xw);
						y--;
					} else if (Mondir == 0) {
						MoveMon(0, -(MonX - x2 * SC.SMap.SingleMapWitdh));
						y--;
					}
					slopewalkUpstate = 0;
				}
				// The enemy snaps to the surface only if it has reached it or slopewalkUpstate is
				// 1, so an enemy still above the surface keeps falling.
				y = y * SC.SMap.SingleMapHeight + (SC.SMap.SingleMapWitdh - xw);
				if (MonY >= y || slopewalkUpstate == 1) {
					isDonwType = 1;
					SetMonY(y);
					if (MonUpState == 2) {
						MonNextState = 6;
						MonUpState = -1;
						isDonwType = 100;
					} else if (MonState != 2) {
						MonNextState = 2;
						MonUpState = -1;
					}
					slopewalkUpstate = 0;
				}
			} else if (a1 == 9 || (a2 == 9 && a1 == 91) || a1 == 92) {
				int xw = MonX - 7;
				xw = xw - x1 * SC.SMap.SingleMapWitdh;
				if (a1 == 92) {
					y--;
					MoveMon(0, xw);
				}
				if (a2 == 9 && a1 == 91) {
					if (Mondir == 1) {
						MoveMon(0, xw);
						y--;
					} else if (Mondir == 0) {
						MoveMon(0, -(MonY - SC.SMap.SingleMapHeight * y));
						y--;
					}
				}
				y = y * SC.SMap.SingleMapHeight + xw;
				if (MonY >= y || slopewalkUpstate == 1) {
					isDonwType = 2;
					SetMonY(y);
					if (MonUpState == 2) {
						MonNextState = 6;
						MonUpState = -1;
					} else if (MonState != 2) {
						MonNextState = 2;
						MonUpState = -1;
					}
					slopewalkUpstate = 0;
				}
			} else if ((!CheckMonDonwToWalk(a1, MonX - 7) && !CheckMonDonwToWalk(a2, MonX + 7)
					|| K_Tools.Abs(MonY - SC.SMap.SingleMapHeight * y) > 2) && slopewalkUpstate != 0) {
				// In the air: the extra pixel is undone, walking turns into falling with
				// CheckWalkStopConut armed, and the fall start is stored in SnowStartdownY. Speed
				// grows with distance fallen: 1 pixel under 6, 1 or 2 under 18, 2 under 30, 2 or 3
				// under 36, 3 under 48 and 4 after that. The slope branches leave slopewalkUpstate
				// at 0, which makes the next tick land instead of fall.
				MoveMon(0, -1);
				if (MonState == 2) {
					MonNextState = 1;
					MonUpState = 2;
					CheckWalkStopConut = 1;
				}
				if (SnowTime > 0) {
					if (MonState != 1) {
						MonNextState = 1;
						MonUpState = 2;
					}
				}
				if (SnowStartdownY == -1) {
					SnowStartdownY = MonY;
				}
				if (SnowStartdownY != -1) {
					int height = MonY - SnowStartdownY;
					if (height < 6) {
						MoveMon(0, 1);
					} else if (height < 18) {
						MoveMon(0, (K_Tools.swFrame == 0 ? 1 : 2));
					} else if (height < 30) {
						MoveMon(0, 2);
					} else if (height < 36) {
						MoveMon(0, K_Tools.swFrame == 0 ? 2 : 3);
					} else if (height < 48) {
						MoveMon(0, 3);
					} else {
						MoveMon(0, 4);
					}
				}

				slopewalkUpstate = 2;

			} else {
				// Landing from a fall crouches (state 6); a ball that dropped more than 48 pixels
				// leaves slopewalkUpstate unchanged, any other landing sets it to 1.
				if (MonUpState == 2) {
					MonNextState = 6;
					MonUpState = -1;
				}
				if (SnowTime > 252 && SnowStartdownY != -1) {
					int height = MonY - SnowStartdownY;
					if (height <= 48) {
						slopewalkUpstate = 1;
					}
				} else {
					slopewalkUpstate = 1;
				}

				SnowStartdownY = -1;
				MonY = SC.SMap.SingleMapHeight * y;
			}
		}

		if (MonY >= K_Tools.GameHeight + 32) {
			MonY = -32;
		}
		// Snowed enemies skip the AI and state machine entirely.
		if (SnowTime > 0) {
			return 1;
		}
		CheckWalk();
		// A pending state change resets MonFrame and the sequence index, so every state starts its
		// timing at frame 0.
		if (MonNextState != -1) {
			MonState = MonNextState;
			MonNextState = -1;
			SpiritFrame[0] = 0;
			MonFrame = 0;
		}
		if (MonState == 1) {// 掉落动画
			SetFrame((Mondir == 0 ? 2 : 3), 0);
		} else if (MonState == 7) {// 滚雪动画
			SetFrame((Mondir == 0 ? 14 : 15), (K_Tools.swFrame / 4) % 2);
			if (MonFrame > 31) {
				MonNextState = 2;
			}
		} else if (MonState == 6) {// 跳
			if (MonFrame == 0) {
				SetFrame((Mondir == 0 ? 4 : 5), 0);
			} else if (MonFrame <= 17) {
				SetFrame((Mondir == 0 ? 4 : 5), 1);
			} else if (MonFrame == 18) {
				if (MonUpState == 3) {
					MonNextState = MonUpState;
					MonUpState = -1;
				} else {
					// The values 100 and 200 hold a slope direction through the crouch; they are
					// turned back into 1 and 2 before walking resumes.
					if (isDonwType == 100) {
						isDonwType = 1;
					} else if (isDonwType == 200) {
						isDonwType = 2;
					}
					int r = K_Tools.Rand(10);
					if (CheckHero() != 0 && r == 0) {
						MonNextState = 9;
						if (CheckWalkStopConut == 1) {
							isCheckWalkStop = true;
							CheckWalkStopConut = 0;
						}
					} else {
						MonNextState = 2;
					}
				}
			}
		} else if (MonState == 2) {
			// On slopes an extra diagonal pixel is added every third swFrame.
			if (isDonwType == 1) {// 左边下坡
				if (K_Tools.swFrame % 3 == 1) {
					MoveMon(-1, 1);
				}
			} else if (isDonwType == 2) {
				if (K_Tools.swFrame % 3 == 1) {
					MoveMon(1, 1);
				}
			}

			// Speed is 3 pixels a tick when SpeedMode is 1, otherwise alternating 3 and 2 by frame
			// parity.
			int xw = 0;
			if (Mondir == 0) {
				if (SpeedMode == 1) {
					xw = -3;
				} else {
					if ((MonFrame % 2) == 1) {
						xw = -2;
					} else {
						xw = -3;
					}
				}
			} else// 右
			{
				if (SpeedMode == 1) {
					xw = 3;
				} else {
					if ((MonFrame % 2) == 1) {
						xw = 2;
					} else {
						xw = 3;
					}
				}
			}
			// On slopes the vertical step follows the horizontal one: with isDonwType 1 and xw -3
			// the enemy also moves 3 pixels down, and with isDonwType 2 it moves by xw.
			MoveMon(xw, (isDonwType == 1 ? -xw : isDonwType == 2 ? xw : 0));

			SetFrame((Mondir == 0 ? 8 : 9), SpiritFrame);
			// SpiritFrame is passed as an array so SetFrame can wrap the index in place; it
			// advances every 4 frames during the intro and every 2 otherwise.
			if (IsStart) {
				if (MonFrame != 0 && (MonFrame % 4) == 0) {
					SpiritFrame[0]++;
				}
			} else {
				if (MonFrame != 0 && (MonFrame % 2) == 0) {
					SpiritFrame[0]++;
				}
			}

		} else if (MonState == 5) {// 转向动画
			// The turn lasts until the index reaches 2, about 24 frames at one step per 12 frames.
			SetFrame(((Mondir == 0 ? 6 : 7)), SpiritFrame);
			if (MonFrame != 0 && (MonFrame % 12) == 0) {
				SpiritFrame[0]++;
			}
			if (SpiritFrame[0] == 2) {
				MonNextState = 2;
			}
		} else if (MonState == 3) {// 跳跃动画
			SetFrame((Mondir == 0 ? 10 : 11), 0);

			// JumpLevel 0 rises 18 + 12 + 5 = 35 pixels over frames 0 to 31 and then falls at
			// frame 32.
			if (JumpLevel == 0) {// 上跳
				if (MonFrame < 9) {
					MoveMon(0, -2);
				} else if (MonFrame < 21) {
					MoveMon(0, -1);
				} else if (MonFrame < 32) {
					if (MonFrame % 2 == 0) {
						MoveMon(0, -1);
					}
				} else if (MonFrame == 32) {
					MonNextState = 1;
					MonUpState = 2;
				}
			} else if (JumpLevel == 1 || JumpLevel == 2) {// 只移动 一格
				if (MonFrame > 8 && MonFrame < 24) {
					if (MonFrame % 4 == 0) {

					} else {
						MoveMon((Mondir == 0 ? -1 : 1), 0);
					}
				}
				if (MonFrame < 11) {
					MoveMon(0, -1);
				} else if (MonFrame < 24) {
					if (MonFrame % 2 == 0) {
						MoveMon(0, -1);
					}
				} else if (MonFrame == 24) {
					MonNextState = 1;
					MonUpState = 2;
				}
			} else if (JumpLevel == 3 || JumpLevel == 4) {// 只移动两个格子
				if (MonFrame > 17 && MonFrame < 30) {
					MoveMon((Mondir == 0 ? -1 : 1), 0);
				}
				if (MonFrame < 9) {
					MoveMon(0, -2);
				} else if (MonFrame < 21) {
					MoveMon(0, -1);
				} else if (MonFrame < 30) {
					if (MonFrame % 2 == 0) {
						MoveMon(0, -1);
					}
				} else if (MonFrame == 30) {
					MonNextState = 1;
					MonUpState = 2;
				}
			} else if (JumpLevel == 5 || JumpLevel == 6) {// x方向跳越3格
				if (MonFrame < 2) {
					SetFrame((Mondir == 0 ? 22 : 23), 0);
					MoveMon(0, -2);
				} else if (MonFrame < 6) {
					SetFrame((Mondir == 0 ? 22 : 23), 0);
					if (MonFrame % 2 == 0) {
						MoveMon(0, -1);
					} else {
						MoveMon(0, -2);
					}
				} else if (MonFrame < 14) {
					SetFrame((Mondir == 0 ? 22 : 23), 0);
					MoveMon(0, -1);
				} else if (MonFrame < 30) {
					SetFrame((Mondir == 0 ? 22 : 23), 0);
					if (MonFrame % 2 == 0) {
						MoveMon(0, 0);
					} else {
						MoveMon(0, -1);
					}
				} else if (MonFrame < 34) {
					SetFrame((Mondir == 0 ? 22 : 23), 0);
				} else if (MonFrame < 38) {
					SetFrame((Mondir == 0 ? 22 : 23), 1);
					MoveMon(0, -2);
				} else if (MonFrame < 42) {
					SetFrame((Mondir == 0 ? 22 : 23), 1);
				} else if (MonFrame < 46) {
					SetFrame((Mondir == 0 ? 22 : 23), 2);
				} else if (MonFrame < 50) {
					SetFrame((Mondir == 0 ? 22 : 23), 2);
					MoveMon(0, -3);
				} else if (MonFrame < 62) {
					SetFrame((Mondir == 0 ? 22 : 23), 3);
				} else if (MonFrame < 63) {
					SetFrame((Mondir == 0 ? 22 : 23), 3);
					MoveMon(Mondir == 0 ? -2 : 2, -1);
				} else if (MonFrame == 63) {
					MonNextState = 1;
					MonUpState = 2;
				}
			}
		} else if (MonState == 9) {

			// The attack holds its wind-up pose for 39 frames, spawns effect 7 13 pixels ahead of
			// the enemy at frame 39, and returns to walking at frame 64.
			if (MonFrame < 39) {
				SetFrame((Mondir == 0 ? 20 : 21), 0);
			} else {
				if (MonFrame == 39) {
					SC.SManage.ADDSEffect(7, MonX + (Mondir == 0 ? -13 : 13), MonY - 8, Mondir);
				}
				SetFrame((Mondir == 0 ? 20 : 21), 1);
			}
			if (MonFrame >= 64) {
				MonNextState = 2;
			}
		}
		MonFrame++;
		return 1;
	}

	/**
	 * Death caused by a super hero: score code 11 at mid-body, no item level, and KickSnowballNum
	 * is incremented; MonY is raised by half the height, 12 pixels, to start the arc.
	 */
	public void SetDeath() {
		MonState = 4;
		isDeath = true;
		DeathConut = 0;
		DeathConut2 = 0;
		DeathType = 1;
		DeathUpDistance = 0;
		MonY = MonY - (GetTrueMonH() >> 1);
		DeathItemLv = -1;
		SC.SManage.AddScore(11, GetTrueMonX(), GetTrueMonY() - (GetTrueMonH() >> 1) + K_Tools.Rand(3));
		SC.SManage.KickSnowballNum++;
	}

	/**
	 * Death caused by the rolling enemy in slot index; that slot must be occupied, since its
	 * fields are read without a null check.
	 */
	@Override
	public void SetDeath(int ilv, int index) {
		MonState = 4;
		isDeath = true;
		DeathConut = 0;
		DeathConut2 = 0;
		DeathType = 1;
		DeathUpDistance = 0;
		MonY = MonY - (GetTrueMonH() >> 1);
		DeathItemLv = ilv;
		int score = 0;
		// Score code is 10 plus the roller's RollLv, capped at 8 when RollLv exceeds 8 or the
		// roller's DrawRollType is nonzero: RollLv 3 gives 13, RollLv 9 gives 18.
		score = SC.SManage.SMon[index].RollLv;
		if (score > 8 || SC.SManage.SMon[index].DrawRollType != 0) {
			score = 8;
		}
		SC.SManage.AddScore(10 + score, GetTrueMonX(), GetTrueMonY() - (GetTrueMonH() >> 1) + K_Tools.Rand(3));
		// Raising RollLv makes each further enemy hit by the same roll score one code higher, up
		// to the cap.
		SC.SManage.SMon[index].RollLv++;
	}

	/**
	 * A negative index leaves the frame unchanged; an index past the sequence end wraps by modulo
	 * before the row is copied.
	 */
	@Override
	public void SetFrame(int imgtp, int sid) {
		if (sid >= 0) {
			if (sid >= ShowMonSpirit[imgtp].length) {
				sid = sid % ShowMonSpirit[imgtp].length;
			}
			short SData[] = ShowMonData[ShowMonSpirit[imgtp][sid]];
			MonShowFrame = SData[0];
			MonOffsetX = SData[1];
			MonOffsetY = SData[2];
			MonTransform = SData[3];
			MonEffect = SData[4];
			MonAlign = SData[5];
			MonAlpha = SData[6];
		}
	}

	/**
	 * Same as the int version, but the wrapped index is written back so the caller's counter stays
	 * within the sequence length.
	 */
	@Override
	public void SetFrame(int imgtp, int sid[]) {
		if (sid[0] >= 0) {
			if (sid[0] >= ShowMonSpirit[imgtp].length) {
				sid[0] = sid[0] % ShowMonSpirit[imgtp].length;
			}
			short SData[] = ShowMonData[ShowMonSpirit[imgtp][sid[0]]];
			MonShowFrame = SData[0];
			MonOffsetX = SData[1];
			MonOffsetY = SData[2];
			MonTransform = SData[3];
			MonEffect = SData[4];
			MonAlign = SData[5];
			MonAlpha = SData[6];
		}
	}

	/**
	 * Shows row 2 for Mondir 0 or row 3 otherwise and sets state 1, falling.
	 */
	public void SetMonDown(int d) {
		short SData[] = ShowMonData[(d == 0 ? 2 : 3)];
		MonShowFrame = SData[0];
		MonOffsetX = SData[1];
		MonOffsetY = SData[2];
		MonTransform = SData[3];
		MonEffect = SData[4];
		MonAlign = SData[5];
		MonAlpha = SData[6];
		MonState = 1;
	}

	/**
	 * Each hit while not fully encased scores 10 for player 1; a hit that would carry SnowTime
	 * past 252 adds 192 instead, so 200 plus 100 gives 392, not 300; it always returns true.
	 */
	@Override
	boolean SetMonSnowTimeUP(int time) {
		if (SnowTime < 252) {
			SnowManage.ADDP1Score(10);
		}
		if (SnowTime < 252 && (SnowTime + time) > 252) {
			SnowTime += 192;
		} else {
			SnowTime += time;
		}

		return true;
	}

	/**
	 * Loads 30 tiles once into slot 4 of SMonImageManage and shares them with every later enemy of
	 * this kind, then sets a 16 by 24 collision box whose bottom sits on the origin.
	 */
	@Override
	void initMon() {
		MonTileCountMax = 30;

		if (SC.SManage.SMonImageManage[4] != null) {
			MonTiles = SC.SManage.SMonImageManage[4];
		} else {
			SC.SManage.SMonImageManage[4] = K_Tools.LoadSpriteImg("MonData/WhiteMon_.png", MonTileCountMax);
			MonTiles = SC.SManage.SMonImageManage[4];
		}
		fireBallfalse = K_Tools.LoadImg("Fire/FireBall_0");
		SetMonCSColl(-8, -24, 16, 24);
	}
}
