/*
 * Runs one snow-game monster that is placed either at a map position (InitNormal, starting in a
 * fall) or at one of six offsets around a given centre (InitSpecial, starting with an entrance
 * move). RunMon is called once per tick and drives a state machine over MonState, using the codes
 * in the comment below, along with gravity, tile-collision landing, the snow-cover countdown and
 * the death flight. Transitions are staged in MonNextState and applied once per tick, which
 * restarts MonFrame. DrawMon renders the frame chosen by SetFrame from the two animation tables
 * and adds a snow overlay picked by SnowTime. Once BlewTime passes 284 while walking, the monster
 * leaves and flags itself for destruction.
 */
package com.lanbevio.game_800;

public class FloorBoss2Monster extends SnowMon {
	/*
	 * MonState的状态: 1：向下掉落 2：走动 3：跳上来 4:死亡 5：转身 6：落地或起跳前停顿 20：出场 51：离场
	 */
	public int BlewTime;

	public int BlewType;
	/**
	 * Offsets from the centre given to InitSpecial, indexed by its type 0..5; types 0-2 start
	 * facing left (Mondir 0) and 3-5 face right, and each pair is mirrored in x.
	 */
	public short[][] specialXY = { { -75, -6 }, { -60, -56 }, { -33, -66 },
			{ 33, -66 }, { 60, -56 }, { 75, -6 } };
	/*********************************
	 * 动画数据 0：显示帧 1：x 偏移 2：y 偏移 3：变形 4：特效 5：对齐 6：alpha 值
	 *********************************/
	public static short[][] ShowMonData = {
			{ 0, -16, -26, 0, 0, 0, 255 },
			{ 0, -16, -26, 2, 0, 0, 255 },
			{ 1, -16, -26, 0, 0, 0, 255 },
			{ 2, -16, -26, 0, 0, 0, 255 },
			{ 3, -16, -26, 0, 0, 0, 255 },
			{ 1, -16, -26, 2, 0, 0, 255 },
			{ 2, -16, -26, 2, 0, 0, 255 },
			{ 3, -16, -26, 2, 0, 0, 255 },
			{ 4, -16, -26, 0, 0, 0, 255 },
			{ 5, -16, -26, 0, 0, 0, 255 },
			{ 4, -16, -26, 2, 0, 0, 255 },
			{ 5, -16, -26, 2, 0, 0, 255 },
			{ 12, -16, -26, 0, 0, 0, 255 },
			{ 13, -16, -26, 0, 0, 0, 255 },
			{ 12, -16, -26, 2, 0, 0, 255 },
			{ 13, -16, -26, 2, 0, 0, 255 },
			{ 14, -16, -26, 0, 0, 0, 255 },
			{ 14, -16, -26, 2, 0, 0, 255 },
			{ 15, -16, -26, 0, 0, 0, 255 },
			{ 16, -16, -26, 0, 0, 0, 255 },
			{ 17, -16, -26, 0, 0, 0, 255 },
			{ 18, -16, -26, 0, 0, 0, 255 },
			{ 19, -16, -26, 0, 0, 0, 255 },
			{ 20, -16, -26, 0, 0, 0, 255 },

	};
	/*************************
	 * 0/1：站立（左/右） 2/3：走动 4/5：下落与跳跃 6/7：被雪覆盖 8/9：离场
	 * 10：消失 11/12：出场 13：死亡
	 *************************/
	public static byte[][] ShowMonSpirit = {
			{ 0 },
			{ 1 },
			{ 2, 3, 2, 4 },
			{ 5, 6, 5, 7 },
			{ 8, 9 },
			{ 10, 11 },
			{ 12, 13 },
			{ 14, 15 },
			{ 0, 18, 0, 19 },
			{ 1, 18, 1, 19 }, { 20, 21, 22, 23 }, { 16 }, { 17 }, { 18, 19 } };

	/**
	 * SC must be set before initMon, because initMon reads the shared image cache through it.
	 */
	public FloorBoss2Monster(SnowCanvas sc, int tp, int actioncode) {
		SC = sc;
		this.actionCode = actioncode;
		MonType = tp;
		this.initMon();
	}

	@Override
	public void AddBossHp(int hurt) {
	}

	@Override
	int CheckKillHero() {
		if (((IsExistMon() & 1) != 1 || (SC.SManage.SHero.isSuper && MonSnowState != 7))
				&& (IsExistMon() & 2) != 2
				&& 4 != MonState
				&& (SC.SManage.SHero.isSuper || SnowTime <= 0)
				&& SC.SManage.SHero.isCheet(2) == 0
				&& SC.SManage.SHero.Hero_State != 3
				&& SC.SManage.SHero.Hero_State != 100) {
			// Boxes are {x, y, w, h} for K_Tools.CheckRect. A super hero gets a 48x48 box centred
			// on its x above its true Y; otherwise the box is 12x12.
			int[] hero = new int[4];
			int[] mon = new int[4];
			if (SC.SManage.SHero.isSuper) {
				hero[0] = SC.SManage.SHero.GetHeroX() - 24;
				hero[1] = SC.SManage.SHero.GetHeroTrueY() - 48;
				hero[2] = 48;
				hero[3] = 48;
			} else {
				hero[0] = SC.SManage.SHero.GetHeroX() - 6;
				hero[1] = SC.SManage.SHero.GetHeroY() - 12;
				hero[2] = 12;
				hero[3] = 12;
			}
			// After a type-1 death in the leave state, the 32x32 box takes its top from the hero's
			// own Y, so the vertical test follows the hero.
			if (MonState == 20) {
				mon[0] = MonX - 5;
				mon[1] = MonY - 16;
				mon[2] = 10;
				mon[3] = 14;
			} else if (MonState == 51 && DeathType == 1) {

				mon[0] = MonX - 16;
				mon[1] = SC.SManage.SHero.GetHeroY() - 32;
				mon[2] = 32;
				mon[3] = 32;
			} else {
				mon[0] = GetTrueMonX() - 6;
				mon[1] = MonY - 16;
				mon[2] = 12;
				mon[3] = 14;
			}

			if (K_Tools.CheckRect(hero, mon)) {
				if (SC.SManage.SHero.isSuper) {
					// SnowTime above 252 is the fully covered stage (DrawMon then shows overlay
					// images 3-6).
					if (SnowTime > 252) {

						if ((IsExistMon() & 1) != 1) {
							SC.SManage.AddRollSnow(actionCode,
									SC.SManage.SHero.HeroID);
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
		}
		return 0;
	}

	@Override
	public void CheckRollAttackMon(int i) {
		// Tests the monster in slot i, as a 24x24 box standing on its true point, against this
		// monster's box centred on its true X and rising hh pixels from its true Y. A hit kills
		// with item level 9 and credits that slot. A null slot is ignored.
		if (SC.SManage.SMon[i] != null) {
			int rhtx = SC.SManage.SMon[i].GetTrueMonX();
			int rhty = SC.SManage.SMon[i].GetTrueMonY();
			int hx = this.GetTrueMonX();
			int hy = this.GetTrueMonY();
			int hw = this.GetTrueMonW();
			int hh = this.GetTrueMonH();
			if (K_Tools.CheckRect(rhtx - 12, rhty - 24, 24, 24, hx - (hw >> 1),
					hy - hh, hw, hh)) {
				SetDeath(9, i);
			}
		}
	}

	public boolean CheckStop() {
		// Stops when the point 12 px ahead would cross the patrol line on the facing side; e.g.
		// Mondir 0, MonX 30, MonLline 20: 18 < 20 stops.
		IsStop = ((Mondir == 0 && MonX - 12 < MonLline) || (Mondir == 1 && MonX
				+ 12 > MonRline)) ? true : false;
		if (IsStop) {
		} else {
			// The return value reads the field after this call, not the value computed above.
			SC.SManage.CheckStopCollAllMon(actionCode);
		}
		return IsStop;
	}

	public void CheckWalk() {
		// Only acts while walking. IsStop from an earlier call forces a turn without re-testing.
		if (MonState == 2) {
			boolean toTurn = false;
			if (IsStop || CheckStop()) {
				MonNextState = 5;
				Mondir = 1 - Mondir;
				IsStop = false;
			} else {
				int TempX = MonX / SC.SMap.SingleMapWitdh;
				// Using MonY-1 makes a monster standing exactly on a row boundary map to the row
				// it stands in, not the floor row below.
				int TempY = (MonY - 1) / SC.SMap.SingleMapHeight;
				int preMapdown = SC.SMap.GetMapCollData(TempX, TempY - 1);
				/*******************
				 * 检测怪是否要跳上去
				 *******************/
				if (CheckHero() == 2
						&& CheckMonDonwToWalk(preMapdown, MonX)) {
					MonNextState = 6;
					MonUpState = 3;
					JumpLevel = 0;
				} else {
					/*****************
					 * 判断怪是否要转身
					 *****************/
					int herox3 = MonX + (Mondir == 0 ? -6 : 6);
					int frontTileX = (herox3) / SC.SMap.SingleMapWitdh;

					TempY = (MonY - 1) / SC.SMap.SingleMapHeight;
					int frontTile = SC.SMap.GetMapCollData(frontTileX,
							TempY);
					if (frontTile == 4
							|| (frontTile > 40 && frontTile < 50)) {
						if (MonX + (Mondir == 0 ? -6 : 6) > SC.SMap.SingleMapWitdh
								* frontTileX
								&& MonX
										+ (Mondir != 0 ? 6 : -6) < SC.SMap.SingleMapWitdh
								* frontTileX + SC.SMap.SingleMapWitdh / 2)
							toTurn = true;
					} else if (frontTile == 5
							|| (frontTile > 50 && frontTile < 60)) {
						if (MonX + (Mondir == 0 ? -6 : 6) > SC.SMap.SingleMapWitdh
								* frontTileX + SC.SMap.SingleMapWitdh
								/ 2
								&& MonX
										+ (Mondir != 0 ? 6 : -6) < SC.SMap.SingleMapWitdh
								* frontTileX + SC.SMap.SingleMapWitdh)
							toTurn = true;
					}
					// A blocking tile leads to a jump when the tile two rows above the probe
					// column is 0 (JumpLevel 3 or 4 by direction); otherwise the monster turns.
					if (frontTile == 2 || frontTile == 3
							|| frontTile == 7 || frontTile == 83
							|| toTurn) {

						if (SC.SMap.GetMapCollData(frontTileX,
								TempY - 2) == 0) {
							MonNextState = 6;
							MonUpState = 3;
							JumpLevel = (Mondir == 0 ? 3 : 4);
						} else {
							MonNextState = 5;
							Mondir = 1 - Mondir;
						}
					}
				}
			}
		}
	}

	@Override
	public void Destroy() {

	}

	@Override
	void DrawMon() {
		if ((IsExistMon() & 2) != 2) {
			if ((IsExistMon() & 4) == 4) {
				K_Tools.DrawRegion(MonTiles[MonShowFrame], MonX + MonOffsetX,
						MonY + MonOffsetY + SnowMon.StartY, MonTransform,
						MonEffect, MonAlign, MonAlpha);
			} else {
				if (SnowTime <= 252)
					K_Tools.DrawRegion(MonTiles[MonShowFrame], MonX
							+ MonOffsetX, MonY + MonOffsetY
							+ SnowMon.StartY, MonTransform, MonEffect,
							MonAlign, MonAlpha);
				if (SnowTime > 0) {
					int t = 0;
					int ShowY = MonY;
					if (SnowTime > 252) {
						ShowY += 6;
						t = 3;
						if (MonSnowShowFrame != 0)
							t += (((MonSnowShowFrame - 1) / 4) % 4);
					} else if (SnowTime > 216) {
						ShowY += 6;
						t = 2;
					} else if (SnowTime > 108) {
						ShowY += 6;
						t = 1;
					} else {
						ShowY += 6;
					}
					if (SnowTime > 252) {
						if (MonSnowShowFrame != 0
								&& ((MonSnowShowFrame - 1) / 4) % 4 != 2) {
							ShowY -= 2;
						}
					}
					K_Tools.DrawImg(SC.SManage.SnowImg[t], MonX, ShowY,
							33, 255);
				}
			}
		}
	}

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

	@Override
	int GetTrueMonY() {
		// The true point is 6 px below MonY, the same shift DrawMon adds to the snow overlay.
		return MonY + 6;
	}

	@Override
	public void InitNormal(int x, int y, int i) {
		Mondir = i;
		MonInitX = x;
		MonInitY = y;
		SetMonDown(Mondir);
		SetMonPosition(x, y);
		MonLline = (Mondir == 0 ? MonX - 24 : MonX);
		MonRline = (Mondir == 1 ? MonX + 24 : MonX);
		SetStart();
	}

	@Override
	void InitSpecial(int centerx, int centery, int type) {
		SpecialType = (byte) type;
		if (type < 3)
			Mondir = 0;
		else
			Mondir = 1;
		MonInitX = specialXY[type][0] + centerx;
		MonInitY = specialXY[type][1] + centery;
		MonState = 20;
		MonFrame = 0;
		SetMonPosition(MonInitX, MonInitY);
		MonLline = 0;
		MonRline = K_Tools.GameWidth / GlobalClass_800.cs;
		BlewTime = 0;
	}

	@Override
	boolean IsEffectKillMon() {
		// Any snow at all counts, not only full cover.
		return SnowTime > 0;
	}

	@Override
	void KeyMon() {
	}

	@Override
	int RunMon() {
		if ((IsExistMon() & 2) == 2)
			return 0;
		else if (4 == MonState) {
			// During death, the probe is 8 px ahead and 8 px below, and it turns the monster on
			// codes 2, 4, 5 or 6.
			int TempBlightX = MonX
					+ (Mondir == 0 ? -8 : 8);
			int TempBlightY = MonY + 8;
			int prex = TempBlightX / SC.SMap.SingleMapWitdh;
			int prey = TempBlightY / SC.SMap.SingleMapHeight;
			int pretemp = SC.SMap.GetMapCollData(prex, prey);

			// Once the death table is exhausted (DeathType 2) and there is no rise left, a landing
			// within 8 px of a row top snaps the monster there. It then enters the leave state
			// with BlewType 1, skipping straight to the vanish animation.
			if (DeathType == 2 && DeathUpDistance <= 0) {
				int px = (MonX - 7);
				int px2 = (MonX + 7);
				px = px / SC.SMap.SingleMapWitdh;
				px2 = px2 / SC.SMap.SingleMapWitdh;
				int ty = (TempBlightY / SC.SMap.SingleMapHeight);
				int pre_mapdown1 = SC.SMap.GetMapCollData(px, ty);
				int pre_mapdown2 = SC.SMap.GetMapCollData(px2, ty);
				if ((CheckMonDonwToWalk(pre_mapdown1, MonX - 7)
						|| CheckMonDonwToWalk(pre_mapdown2, MonX + 7) || (Mondir == 0 && pre_mapdown1 == 9) || (Mondir == 1 && pre_mapdown1 == 8))
						&& K_Tools.Abs(MonY - SC.SMap.SingleMapHeight * ty) <= 8) {
					MonY = SC.SMap.SingleMapHeight * ty;
					MonState = 51;
					MonNextState = -1;
					BlewType = 1;
					SnowTime = 0;
					MonFrame = 0;
					return 1;
				}
			}

			// Reverses within 8 px of either world edge.
			if ((Mondir == 0 && MonX <= 8)
					|| (Mondir == 1 && (MonX >= SC.SMap.SingleMapWitdh
							* SC.SMap.MapColumn - 8)))
				Mondir = 1 - Mondir;
			else {
				if (pretemp == 2 || pretemp == 6) {
					Mondir = 1 - Mondir;
				} else if (pretemp == 4) {
					Mondir = 1 - Mondir;
				} else if (pretemp == 5) {
					Mondir = 1 - Mondir;
				}
			}

			// 天窗
			if (MonY <= 0 && DeathConut2 < 71) {
				// Hitting the top mirrors the table index about 71, e.g. 60 becomes 82, so the
				// vertical motion continues from the matching point past 71.
				DeathConut2 = 71 - (DeathConut2 - 71);
				if (DeathConut < 18)
					MonY += 18;
			}
			// The index is capped at 141, which also switches DeathType to 2 and enables the
			// landing test above.
			if (DeathConut2 >= 141) {
				if (DeathType != 2)
					DeathType = 2;
				DeathConut2 = 141;
			}
			MoveMon(Mondir == 0 ? -4 : 4,
					Mon_Death_Y[DeathConut2]);
			// For the first 18 ticks the frame advances every 2 ticks, and odd ticks add 2 px of
			// extra drift; after that the frames loop.
			if (DeathConut < 18) {
				SetFrame(13, DeathConut >> 1);
				if (DeathConut % 2 == 1)
					MoveMon(Mondir == 0 ? -2 : 2, 0);
			} else {
				SetFrame(13, (DeathConut >> 1) % 4);
			}
			DeathConut++;
			DeathConut2++;

			// Falling 32 px past the bottom re-enters 32 px above the top.
			if (MonY >= K_Tools.GameHeight / GlobalClass_800.cs + 32)
				MonY = -32;
			return 1;
		} else {
			// Each tick of snow cover calls CheckSnowToJump and lowers SnowTime by 2. Below 252
			// the monster shows covered frames and clears the snow-motion fields. At 252 or more
			// it runs SnowWalkRun on ticks where ISRun was not set. Reaching 0 queues walking, and
			// above 252 the rest of the tick is skipped.
			if (SnowTime > 0) {
				CheckSnowToJump();
				if (SnowTime < 252) {
					SetFrame((Mondir == 0 ? 6 : 7), (K_Tools.swFrame % 8) / 4);
					if (MonSnowState != 0)
						MonSnowState = 0;
					if (SnowStartdownY != -1)
						SnowStartdownY = -1;
				} else {
					if (ISRun)
						ISRun = false;
					else
						SnowWalkRun();
				}
				SnowTime -= 2;
				if (SnowTime == 0)
					MonNextState = 2;
				else if (SnowTime > 252)
					return 1;
			}
			// Gravity applies outside the entrance and leave states, when not jumping with no
			// snow, or when partly covered.
			if (MonState != 20 && MonState != 51
					&& ((MonState != 3 && SnowTime == 0)
					|| (SnowTime > 0 && SnowTime < 252))) {

				// The value 100 is kept across ticks; any other value is saved in isDonwTypeUP and
				// cleared before landing is re-detected.
				if (isDonwType != 100) {
					isDonwTypeUP = isDonwType;
					isDonwType = 0;
				}
				// Steps down 1 px, then reads the tiles under probes at MonX-7 and MonX+7.
				MoveMon(0, 1);
				int TempX1 = (MonX - 7) / SC.SMap.SingleMapWitdh;
				int TempX2 = (MonX + 7) / SC.SMap.SingleMapWitdh;
				int TempY = MonY / SC.SMap.SingleMapHeight;
				int TempMapCount1 = SC.SMap.GetMapCollData(TempX1, TempY);
				int TempMapCount2 = SC.SMap.GetMapCollData(TempX2, TempY);
				// On the code pair 8/9 the monster snaps to the row top. A pending fall
				// (MonUpState 2) becomes the pause state, and MonUpState 8 returns to walking with
				// the roll fields reset. A fully covered fall of more than 48 px triggers
				// SetSnowJump.
				if (TempMapCount1 == 8 && TempMapCount2 == 9) {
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
					if (SnowTime > 252 && SnowStartdownY != -1
							&& MonY - SnowStartdownY > 48)
						SetSnowJump();
					MonY = SC.SMap.SingleMapHeight * TempY;
				} else if (TempMapCount2 == 8
						|| (TempMapCount1 == 8 && TempMapCount2 == 81)
						|| TempMapCount2 == 82) {
					// The target is the row top plus the tile width minus the right probe's offset
					// in its tile; e.g. width 16 and MonX+7 = 37 give offset 5 and gotoY = row top
					// + 11. Codes 82 and 8/81 move the target one row up.
					int tempjiao2down = (MonX + 7)
							- (SC.SMap.SingleMapWitdh * TempX2);
					if (TempMapCount2 == 82) {
						TempY -= 1;
						MoveMon(0, -tempjiao2down);
					}
					if (TempMapCount1 == 8 && TempMapCount2 == 81) {

						if (Mondir == 1) {
							MoveMon(0, -tempjiao2down);
							TempY -= 1;
						} else if (Mondir == 0) {
							MoveMon(0, -(MonX
									- (SC.SMap.SingleMapWitdh * TempX2)));
							TempY -= 1;
						}
						slopewalkUpstate = 0;
					}
					tempjiao2down = SC.SMap.SingleMapWitdh - tempjiao2down;
					int gotoY = SC.SMap.SingleMapHeight * TempY
							+ tempjiao2down;
					// The monster snaps when at or below the target, or when slopewalkUpstate is
					// 1; a pending pause also sets isDonwType 100.
					if (MonY >= gotoY || slopewalkUpstate == 1) {
						isDonwType = 1;
						SetMonY(gotoY);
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
				} else if (TempMapCount1 == 9
						|| (TempMapCount2 == 9 && TempMapCount1 == 91)
						|| TempMapCount1 == 92) {
					// Same as the branch above but mirrored: the offset of the left probe is used
					// directly, so MonX-7 = 37 with width 16 gives gotoY = row top + 5.
					int tempjiao2down = (MonX - 7)
							- (SC.SMap.SingleMapWitdh * TempX1);
					if (TempMapCount1 == 92) {
						TempY -= 1;
						MoveMon(0, tempjiao2down);
					}
					if (TempMapCount2 == 9 && TempMapCount1 == 91) {

						if (Mondir == 1) {
							MoveMon(0, tempjiao2down);
							TempY -= 1;
						} else if (Mondir == 0) {
							MoveMon(0, -(MonY
									- (SC.SMap.SingleMapHeight * TempY)));
							TempY -= 1;
						}
					}
					int gotoY = SC.SMap.SingleMapHeight * TempY
							+ tempjiao2down;
					if (MonY >= gotoY || slopewalkUpstate == 1) {
						isDonwType = 2;
						SetMonY(gotoY);
						if (MonUpState == 2) {
							MonNextState = 6;
							MonUpState = -1;
						} else if (MonState != 2) {
							MonNextState = 2;
							MonUpState = -1;
						}
						slopewalkUpstate = 0;
					}
				} else if ((CheckMonDonwToWalk(TempMapCount1, MonX - 7) || CheckMonDonwToWalk(
						TempMapCount2, MonX + 7))
						&& K_Tools.Abs(MonY
								- SC.SMap.SingleMapHeight * TempY) <= 2
						|| slopewalkUpstate == 0) {
					// 落地
					if (MonUpState == 2) {
						MonNextState = 6;
						MonUpState = -1;
					}
					// After a fully covered fall of more than 48 px, slopewalkUpstate is left
					// unchanged.
					if (SnowTime <= 252 || SnowStartdownY == -1
							|| MonY - SnowStartdownY <= 48)
						slopewalkUpstate = 1;
					SnowStartdownY = -1;
					MonY = SC.SMap.SingleMapHeight * TempY;
				} else {
					// In the air, the monster undoes the test step and queues the falling state
					// with MonUpState 2 so the next landing pauses.
					MoveMon(0, -1);
					if (MonState == 2) {
						MonNextState = 1;
						MonUpState = 2;
					}
					if (SnowTime > 0 && MonState != 1) {
						MonNextState = 1;
						MonUpState = 2;
					}
					if (SnowStartdownY == -1)
						SnowStartdownY = MonY;
					// Fall speed grows with the distance since the fall started: 1 px under 6, 1-2
					// under 18, 2 under 30, 2-3 under 36, 3 under 48, then 4; e.g. at d = 20 it
					// falls 2 px per tick.
					if (SnowStartdownY != -1) {
						int d = MonY - SnowStartdownY;
						if (d < 6)
							MoveMon(0, 1);
						else if (d < 18)
							MoveMon(0, K_Tools.swFrame == 0 ? 1 : 2);
						else if (d < 30)
							MoveMon(0, 2);
						else if (d < 36)
							MoveMon(0, K_Tools.swFrame == 0 ? 2 : 3);
						else if (d < 48)
							MoveMon(0, 3);
						else
							MoveMon(0, 4);
					}
					slopewalkUpstate = 2;
				}

			}
			if (MonY >= K_Tools.GameHeight / GlobalClass_800.cs + 32)
				MonY = -32;

			// Covered monsters skip walking and state handling.
			if (SnowTime > 0)
				return 1;
			CheckWalk();
			// Applying the staged state here restarts MonFrame and SpiritFrame, so every state's
			// timeline counts from 0.
			if (MonNextState != -1) {
				MonState = MonNextState;
				MonNextState = -1;
				SpiritFrame[0] = 0;
				MonFrame = 0;
			}
			// 特殊出场的动作处理
			if (MonState == 20) {
				SetFrame((Mondir == 0 ? 11 : 12), 0);
				// Entrance paths come in mirrored pairs. Type 0/5 moves 42 px sideways (14 ticks
				// of 2, then 14 of 1) and rises 1 px at frames 4, 8, ..., 28, 7 px in total, then
				// walks.
				if (SpecialType == 0 || SpecialType == 5) {
					if (MonFrame < 14) {
						MoveMon(Mondir == 0 ? -2 : 2, 0);
					} else if (MonFrame < 28) {
						MoveMon(Mondir == 0 ? -1 : 1, 0);
					}
					if (MonFrame < 30 && MonFrame % 4 == 0 && MonFrame != 0)
						MoveMon(0, -1);
					if (MonFrame == 28)
						MonNextState = 2;
				} else if (SpecialType == 1 || SpecialType == 4) {
					if (MonFrame < 10) {
						MoveMon(Mondir == 0 ? -2 : 2, 0);
					} else if (MonFrame < 26) {
						MoveMon(Mondir == 0 ? -(1 + MonFrame % 2)
								: (1 + MonFrame % 2), 0);
					}

					if (MonFrame < 2) {
						MoveMon(0, -4);
					} else if (MonFrame < 6) {
						MoveMon(0, -3);
					} else if (MonFrame < 10) {
						MoveMon(0, -2);
					} else if (MonFrame < 14) {
						MoveMon(0, -(1 + MonFrame % 2));
					} else if (MonFrame < 18) {
						MoveMon(0, 1);
					} else if (MonFrame < 22) {
						MoveMon(0, -(MonFrame % 2));
					}
					if (MonFrame == 26)
						MonNextState = 2;
				} else if (SpecialType == 2 || SpecialType == 3) {
					if (MonFrame < 14) {
						MoveMon(Mondir == 0 ? -(MonFrame % 2)
								: (MonFrame % 2), 0);
					} else if (MonFrame < 30) {
						MoveMon(Mondir == 0 ? -2 : 2, 0);
					}
					if (MonFrame < 14) {
						MoveMon(0, -4);
					} else if (MonFrame < 22) {
						MoveMon(0, -2);
					} else if (MonFrame < 26) {
						MoveMon(0, -1);
					}
					if (MonFrame == 30)
						MonNextState = 2;
				}
			} else if (MonState == 1) {
				SetFrame((Mondir == 0 ? 4 : 5), MonFrame % 2);
			} else if (MonState == 6) {
				if (MonFrame == 0) {
					SetFrame((Mondir == 0 ? 0 : 1), 0);
				} else if (MonFrame <= 17) {
					SetFrame((Mondir == 0 ? 0 : 1), 0);
				} else if (MonFrame == 18) {
					if (MonUpState == 3) {
						MonNextState = MonUpState;
						MonUpState = -1;
					} else {
						if (isDonwType == 100)
							isDonwType = 1;
						else if (isDonwType == 200)
							isDonwType = 2;
						MonNextState = 2;
					}
				}
			} else if (MonState == 2) {
				// 如果是有爬坡这里要让他调顺
				if (isDonwType == 1) {
					if (K_Tools.swFrame % 3 == 1)
						MoveMon(-1, 1);
				} else if (isDonwType == 2) {
					if (K_Tools.swFrame % 3 == 1)
						MoveMon(1, 1);
				}
				// The x step is 2 px with SpeedMode 1, otherwise alternating 1 and 2. The y step
				// is minus the x step for isDonwType 1, equal to it for 2, and 0 otherwise.
				MoveMon(Mondir == 0 ? (SpeedMode == 1 ? -2
						: (MonFrame % 2 == 1 ? -1 : -2)) : (SpeedMode == 1 ? 2
						: (MonFrame % 2 == 1 ? 1 : 2)),
						isDonwType == 1 ? -(Mondir == 0 ? (SpeedMode == 1 ? -2
								: (MonFrame % 2 == 1 ? -1 : -2))
								: (SpeedMode == 1 ? 2
										: (MonFrame % 2 == 1 ? 1 : 2)))
								: (isDonwType == 2 ? (Mondir == 0 ? (SpeedMode == 1 ? -2
										: (MonFrame % 2 == 1 ? -1 : -2))
										: (SpeedMode == 1 ? 2
												: (MonFrame % 2 == 1 ? 1 : 2)))
										: 0));
				SetFrame((Mondir == 0 ? 2 : 3), SpiritFrame);
				// The animation advances every 4 ticks when IsStart is set, otherwise every 2.
				if (IsStart) {
					if (MonFrame != 0 && (MonFrame % 4) == 0)
						SpiritFrame[0]++;
				} else {
					if (MonFrame != 0 && (MonFrame % 2) == 0)
						SpiritFrame[0]++;
				}
			} else if (MonState == 5) {
				SetFrame((Mondir == 0 ? 0 : 1), 0);
				if (MonFrame == 12)
					MonNextState = 2;
			} else if (MonState == 3) {
				// The level-0 jump rises 18 px (frames 0-8), then 12 px (frames 9-20), then 5 px
				// on even frames 22-30, 35 px in all, and starts falling at frame 32.
				SetFrame((Mondir == 0 ? 4 : 5), MonFrame % 2);
				if (JumpLevel == 0) {
					if (MonFrame < 9) {
						MoveMon(0, -2);
					} else if (MonFrame < 21) {
						MoveMon(0, -1);
					} else if (MonFrame < 32 && MonFrame % 2 == 0) {
						MoveMon(0, -1);
					} else if (MonFrame == 32) {
						MonNextState = 1;
						MonUpState = 2;
					}
				} else if (JumpLevel == 1 || JumpLevel == 2) {
					if (MonFrame > 8 && MonFrame < 24 && MonFrame % 4 != 0)
						MoveMon(Mondir == 0 ? -1 : 1, 0);
					if (MonFrame < 11) {
						MoveMon(0, -1);
					} else if (MonFrame < 24 && MonFrame % 2 == 0) {
						MoveMon(0, -1);
					} else if (MonFrame == 24) {
						MonNextState = 1;
						MonUpState = 2;
					}

				} else if (JumpLevel == 3 || JumpLevel == 4) {
					// The level-3/4 jump rises 34 px, moves 1 px forward on frames 18-29 (12 px),
					// and falls at frame 30.
					if (MonFrame > 17 && MonFrame < 30) {
						int dtt = 1;
						if (MonFrame % 2 == 0)
							dtt = 1;
						else
							dtt = 1;
						MoveMon(Mondir == 0 ? (-dtt) : dtt, 0);
					}
					if (MonFrame < 9) {
						MoveMon(0, -2);
					} else if (MonFrame < 21) {
						MoveMon(0, -1);
					} else if (MonFrame < 30 && MonFrame % 2 == 0) {
						MoveMon(0, -1);
					} else if (MonFrame == 30) {
						MonNextState = 1;
						MonUpState = 2;
					}
				}
			} else if (MonState == 51) {
				// The first leave animation runs for 65 ticks. Setting MonFrame to -1 makes the
				// increment below start the vanish animation at 0.
				if (BlewType == 0) {
					SetFrame((Mondir == 0 ? 8 : 9), MonFrame);
					if (MonFrame == 64) {
						BlewType = 1;
						MonFrame = -1;
					}
				} else if (BlewType == 1) {
					// Group 10 plays at half speed; at frame 32 a killed monster drops a random
					// item and the monster is flagged for removal.
					SetFrame(10, MonFrame / 2);
					if (MonFrame == 32) {
						if (isDeath)
							SC.SManage.AddItem(K_Tools
									.Rand(10),
									MonX, MonY - (GetTrueMonH() >> 1));
						isDestroy = true;
					}
				}
			}
			MonFrame++;
			// This counts only ticks that reach here, so snow-covered ticks do not age the
			// monster.
			BlewTime++;
			if (BlewTime > 284 && MonState == 2)
				MonNextState = 51;
			return 1;
		}
	}

	public void SetDeath() {
		// Kill by a super hero's touch: it gives score code 11, no item level (-1) and a kicked
		// count, and lifts the monster by half its height.
		K_Tools.g.sound.szPlaySoundEFF(12);
		MonState = 4;
		isDeath = true;
		DeathConut2 = DeathConut = 0;
		DeathType = 1;
		DeathUpDistance = 0;
		MonY -= (this.GetTrueMonH() >> 1);
		DeathItemLv = -1;
		SC.SManage.AddScore(11,
				GetTrueMonX(), GetTrueMonY() - (this.GetTrueMonH() >> 1)
						+ K_Tools.Rand(3));
		SC.SManage.KickSnowballNum++;
	}

	@Override
	public void SetDeath(int itemlv, int i) {
		// Requires slot i to be non-null. The score code is 10 plus the roller's RollLv, capped at
		// 8 or forced to 8 when DrawRollType is set; e.g. RollLv 3 gives 13. The RollLv increment
		// raises the next hit's score.
		K_Tools.g.sound.szPlaySoundEFF(12);
		MonState = 4;
		isDeath = true;
		DeathConut2 = DeathConut = 0;
		DeathType = 1;
		DeathUpDistance = 0;
		MonY -= (this.GetTrueMonH() >> 1);
		DeathItemLv = itemlv;
		int temp = SC.SManage.SMon[i].RollLv;
		if (temp > 8
				|| SC.SManage.SMon[i].DrawRollType != 0) {
			temp = 8;
		}
		
		SC.SManage.AddScore(10 + temp,
				GetTrueMonX(), GetTrueMonY() - (this.GetTrueMonH() >> 1)
						+ K_Tools.Rand(3));
		SC.SManage.SMon[i].RollLv++;
	}

	@Override
	public void SetFrame(int type, int showframe) {
		// Negative frames are ignored; e.g. type 2 (length 4) with frame 6 wraps to index 2, row
		// 2, image 1.
		if (showframe >= 0) {
			int frameIndex = showframe >= ShowMonSpirit[type].length ? showframe
					% ShowMonSpirit[type].length
					: showframe;
			MonShowFrame = ShowMonData[ShowMonSpirit[type][frameIndex]][0];
			MonOffsetX = ShowMonData[ShowMonSpirit[type][frameIndex]][1];
			MonOffsetY = ShowMonData[ShowMonSpirit[type][frameIndex]][2];
			MonTransform = ShowMonData[ShowMonSpirit[type][frameIndex]][3];
			MonEffect = ShowMonData[ShowMonSpirit[type][frameIndex]][4];
			MonAlign = ShowMonData[ShowMonSpirit[type][frameIndex]][5];
			MonAlpha = ShowMonData[ShowMonSpirit[type][frameIndex]][6];
		}
	}

	/********************************************
	 * 帧序号通过数组传入，越界时回绕并写回数组
	 ********************************************/
	@Override
	public void SetFrame(int type, int[] showframe) {
		if (showframe[0] >= 0) {
			// Writing the wrapped value back keeps SpiritFrame small while RunMon keeps
			// incrementing it.
			if (showframe[0] >= ShowMonSpirit[type].length) {
				showframe[0] = showframe[0] % ShowMonSpirit[type].length;
			}
			MonShowFrame = ShowMonData[ShowMonSpirit[type][showframe[0]]][0];
			MonOffsetX = ShowMonData[ShowMonSpirit[type][showframe[0]]][1];
			MonOffsetY = ShowMonData[ShowMonSpirit[type][showframe[0]]][2];
			MonTransform = ShowMonData[ShowMonSpirit[type][showframe[0]]][3];
			MonEffect = ShowMonData[ShowMonSpirit[type][showframe[0]]][4];
			MonAlign = ShowMonData[ShowMonSpirit[type][showframe[0]]][5];
			MonAlpha = ShowMonData[ShowMonSpirit[type][showframe[0]]][6];
		}
	}

	public void SetMonDown(int dir) {
		// Reads rows 2 and 3 directly rather than through ShowMonSpirit, and enters the falling
		// state.
		MonShowFrame = ShowMonData[dir == 0 ? 2 : 3][0];
		MonOffsetX = ShowMonData[dir == 0 ? 2 : 3][1];
		MonOffsetY = ShowMonData[dir == 0 ? 2 : 3][2];
		MonTransform = ShowMonData[dir == 0 ? 2 : 3][3];
		MonEffect = ShowMonData[dir == 0 ? 2 : 3][4];
		MonAlign = ShowMonData[dir == 0 ? 2 : 3][5];
		MonAlpha = ShowMonData[dir == 0 ? 2 : 3][6];
		MonState = 1;
	}

	@Override
	boolean SetMonSnowTimeUP(int time) {
		// Refused while leaving. Below full cover each hit scores 10 for P1. A hit that would
		// cross 252 adds 192 instead of its own time, e.g. 200 + 60 becomes 392. A hit also cuts
		// the entrance short.
		if (51 == MonState)
			return false;
		if (SnowTime < 252)
			SnowManage.ADDP1Score(10);
		if (SnowTime < 252 && SnowTime + time > 252)
			SnowTime += 192;
		else
			SnowTime += time;
		if (MonState == 20)
			MonState = 2;
		return true;
	}

	@Override
	public void initMon() {
		// The image is loaded once into cache slot 14 with 21 tiles and shared by later instances.
		// The collision box matches GetTrueMonW and GetTrueMonH.
		MonTileCountMax = 21;
		if (SC.SManage.SMonImageManage[14] != null) {
			MonTiles = SC.SManage.SMonImageManage[14];
		} else {
			SC.SManage.SMonImageManage[14] = K_Tools
					.LoadSpriteImg("FloorBoss/FloorBoss2Monster_.png",
							MonTileCountMax);
			MonTiles = SC.SManage.SMonImageManage[14];
		}
		SetMonCSColl(-8, -24, 16, 24);
	}
}
