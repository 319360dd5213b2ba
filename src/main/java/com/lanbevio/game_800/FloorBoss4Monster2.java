/*
 * A small enemy on a floor-boss stage that walks, turns at its patrol limits, falls, is frozen
 * into a snowball by the hero's shots, and can be kicked or struck by rolling monsters. RunMon is
 * the per-tick update: it plays the death flight when MonState is 4; otherwise it counts down
 * SnowTime, snaps the body onto flat tiles and slopes from the map collision codes, applies any
 * queued MonNextState, and animates the current state. State changes are queued in MonNextState
 * and applied only after movement, so one tick's collision results steer the next. DrawMon draws
 * the body plus a snow overlay chosen by SnowTime. CheckKillHero and CheckRollAttackMon test
 * rectangle overlaps and route to the two SetDeath variants. ShowMonSpirit maps an animation type
 * and step to a ShowMonData row, which SetFrame copies into the draw fields.
 */
package com.lanbevio.game_800;

public class FloorBoss4Monster2 extends SnowMon {
	/**
	 * Fields are stored before initMon, because initMon reads SC.SManage to share the sprite
	 * sheet.
	 */
	public FloorBoss4Monster2(SnowCanvas snowCanvas, int MonType, int actionCode) {
		this.SC = snowCanvas;
		this.actionCode = actionCode;
		this.MonType = MonType;
		initMon();
	}

	@Override
	int CheckKillHero() {
		// No contact is possible when bit 1 of IsExistMon is set and the hero is not super, or is
		// set with snow state 7 while super; when bit 2 is set; while dying; or while partly
		// snowed against a normal hero.
		if (((((IsExistMon() & 1) == 1) && !SC.SManage.SHero.isSuper) || ((IsExistMon() & 1) == 1 && MonSnowState == 7 && SC.SManage.SHero.isSuper)) || (IsExistMon() & 2) == 2 || MonState == 4 || (SnowTime > 0 && !SC.SManage.SHero.isSuper)) {
			return 0;
		} else if (SC.SManage.SHero.isCheet(2) != 0) {
			return 0;
		} else if (SC.SManage.SHero.Hero_State == 3 || SC.SManage.SHero.Hero_State == 100) {
			return 0;
		}

		int[] HeroRect = new int[4];
		int[] MonRect = new int[4];
		// A super hero uses a 48x48 box ending at its true Y. A normal hero uses a 12x12 box just
		// above Y; for example, X=100 gives x from 94 to 106.
		if (SC.SManage.SHero.isSuper) {
			HeroRect[0] = SC.SManage.SHero.GetHeroX() - 24;
			HeroRect[1] = SC.SManage.SHero.GetHeroTrueY() - 24 * 2;
			HeroRect[2] = 24 * 2;
			HeroRect[3] = 24 * 2;
		} else {
			HeroRect[0] = SC.SManage.SHero.GetHeroX() - 6;
			HeroRect[1] = SC.SManage.SHero.GetHeroY() - 24 / 2;
			HeroRect[2] = 6 * 2;
			HeroRect[3] = 24 / 2;
		}

		// The monster's box is 12 wide and 14 tall, starting 16 above MonY.
		MonRect[0] = GetTrueMonX() - 6;
		MonRect[1] = MonY - 8 * 2;
		MonRect[2] = 6 * 2;
		MonRect[3] = 7 * 2;

		if (!K_Tools.CheckRect(HeroRect, MonRect)) {
			return 0;
		}

		// A super hero kicks a fully frozen monster (SnowTime above 252): a rolling snowball is
		// spawned for this action code unless bit 1 is set, then this monster is removed. A less
		// frozen monster dies with a score instead, and a normal hero dies.
		if (SC.SManage.SHero.isSuper) {
			if (SnowTime > 252) {
				if ((IsExistMon() & 1) != 1) {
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

		return 0;
	}

	@Override
	public void CheckRollAttackMon(int i) {
		if (SC.SManage.SMon[i] == null) {
			return;
		}

		int MonX = SC.SManage.SMon[i].GetTrueMonX();

		int MonY = SC.SManage.SMon[i].GetTrueMonY();

		int snowball_x = GetTrueMonX();
		int snowball_y = GetTrueMonY();
		int snowball_w = GetTrueMonW();
		int snowball_h = GetTrueMonH();

		if (K_Tools.CheckRect(MonX - 12, MonY - 24, 24, 24,
				snowball_x - (snowball_w >> 1), snowball_y - snowball_h,
				snowball_w, snowball_h)) {
			SetDeath(9, i);
		}
	}

	public boolean CheckStop() {
		// Using MonY - 1 makes a foot exactly on a tile boundary count as the row above.
		int row = (MonY - 1) / SC.SMap.SingleMapHeight;
		// Stops when heading left past MonLline or right past MonRline, each tested 12 pixels
		// ahead, except in map row 12; otherwise the manager checks monster-to-monster collisions
		// for this action code.
		IsStop = (Mondir == 0 && MonX - 12 < MonLline || Mondir == 1
				&& MonX + 12 > MonRline) && row != 12;
		if (!IsStop) {
			SC.SManage.CheckStopCollAllMon(actionCode);
		} else {
			return IsStop;
		}

		return IsStop;
	}

	public void CheckWalk() { // 走的state
		// Acts only in walk state 2. A pending IsStop or a fresh limit hit queues turn state 5,
		// flips the direction and clears the flag.
		if (MonState != 2) {
			return;
		}
		if (IsStop || CheckStop()) {
			MonNextState = 5;
			Mondir = 1 - Mondir;
			IsStop = false;
		}
	}

	@Override
	public void Destroy() {

	}

	@Override
	void DrawMon() {
		// Bit 2 hides the monster entirely; bit 4 draws the body with no snow overlay.
		if ((IsExistMon() & 2) == 2) {
			return;
		}
		if ((IsExistMon() & 4) == 4) {
			K_Tools.DrawRegion(MonTiles[MonShowFrame], MonX + MonOffsetX, MonY
					+ MonOffsetY + StartY, MonTransform, MonEffect, MonAlign,
					MonAlpha);
			return;
		}

		// The body is drawn only up to SnowTime 252; above that only the snowball image shows.
		if (SnowTime <= 252) {
			K_Tools.DrawRegion(MonTiles[MonShowFrame], MonX + MonOffsetX, MonY
					+ MonOffsetY + StartY, MonTransform, MonEffect, MonAlign,
					MonAlpha);
		}
		if (SnowTime > 0) {
			int showState = 0;
			int y = MonY;
			// Overlay index: above 252 it is 3 plus the roll step (MonSnowShowFrame - 1) / 4 % 4,
			// so frames 1 to 4 give 3 and frames 5 to 8 give 4. Above 216 the index is 2, above
			// 108 it is 1, and otherwise 0.
			if (SnowTime > 252) {
				showState = 3;
				if (MonSnowShowFrame != 0) {
					showState += (MonSnowShowFrame - 1) / 4 % 4;
				}
			} else if (SnowTime > 54 * 4) {
				showState = 2;
			} else if (SnowTime > 27 * 4) {
				showState = 1;
			}
			// The rolling ball is raised 2 pixels on every roll step except step 2.
			if (SnowTime > 252
					&& MonSnowShowFrame != 0
					&& (MonSnowShowFrame - 1) / 4 % 4 != 2) {
				y -= 2;
			}
			K_Tools.DrawImg(SC.SManage.SnowImg[showState], MonX, y + 24 / 4, 33, 255);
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
		return MonY + 24 / 4;
	}

	@Override
	public void InitNormal(int x, int y, int dir) {
		// Starts in falling state 1 with ShowMonData row 2 or 3. The patrol range is 24 pixels on
		// the facing side, so start x=100 facing left gives MonLline 76 and MonRline 100.
		Mondir = dir;
		MonInitX = x;
		MonInitY = y;
		SetMonDown(Mondir);
		SetMonPosition(x, y);
		MonLline = Mondir == 0 ? MonX - 24 : MonX;
		MonRline = Mondir == 1 ? MonX + 24 : MonX;

		SetStart();
	}

	@Override
	void InitSpecial(int x, int y, int dir) {
		Mondir = dir;
		MonInitX = x;
		MonInitY = y;
		// State 20 is an entry drop with limits spanning the whole screen in game units.
		MonState = 20;
		SetMonPosition(x, y);
		MonLline = 0;
		MonRline = K_Tools.GameWidth / GlobalClass_800.cs;
	}

	@Override
	boolean IsEffectKillMon() {
		// Any amount of snow counts.
		return SnowTime > 0 ? true : false;
	}

	@Override
	void KeyMon() {
	}

	@Override
	int RunMon() {
		// Returns 0 only when hidden by bit 2; every other path returns 1.
		if ((IsExistMon() & 2) == 2) {
			return 0;
		}
		if (4 == MonState) {
			// The landed death (type 3) plays 4 frames of 8 ticks each. It drops a random item at
			// count 30 and removes the monster at 32, setting Level40Time for its action code to
			// 128.
			if (3 == DeathType) {
				SetFrame(Mondir == 1 ? 18 : 19, DeathConut / 8);
				DeathConut++;
				if (DeathConut >= 32) {

					isView = false;
					isDestroy = true;
					SC.SManage.Level40Time[actionCode] = 128;
				} else if (DeathConut == 30) {
					SC.SManage.AddItem(K_Tools.Rand(10), MonX,
							MonY - this.GetTrueMonH() / 2);
				}
			} else {
				int x = MonX;
				// The flying death probes the tile 8 pixels ahead and 8 pixels below.
				int column = (x + (Mondir == 0 ? -8 : 8)) / SC.SMap.SingleMapWitdh;
				int row = (MonY + 8) / SC.SMap.SingleMapHeight;

				int collData = SC.SMap.GetMapCollData(column, row);
				// 如果Death type = 2 脖子死亡状态,
				// 需要判断 落在了什么地方 
				// 如果 是可走的地面的话 就还原状态;
				// 脖子爆炸后落地经常会出现边上有冲突的问题
				// 应该只判断脚来处理污;

				if (DeathType == 2 && DeathUpDistance <= 0) {
					// Once in type 2 and descending, the monster lands when either foot column is
					// walkable ground or a matching slope within 8 pixels of the row top. It is
					// then placed 2 pixels above the row, enters type 3, and the tick ends.
					int column_l = (MonX - 7) / SC.SMap.SingleMapWitdh;

					int column_r = (MonX + 7) / SC.SMap.SingleMapWitdh;
					int collData_l = SC.SMap.GetMapCollData(column_l,
							row);
					int collData_r = SC.SMap.GetMapCollData(column_r,
							row);

					if ((CheckMonDonwToWalk(collData_l, MonX - 7)
							|| CheckMonDonwToWalk(collData_r, MonX + 7)
							|| (Mondir == 0 && collData_l == 9)
							|| (Mondir == 1 && collData_l == 8))
							&& K_Tools.Abs(MonY
									- (SC.SMap.SingleMapHeight * row)) <= 8) {
						MonY = SC.SMap.SingleMapHeight * row - 2;
						DeathType = 3;
						DeathConut = 0;
						return 1;
					}
				}
				// The flight bounces off the map's side edges and off collision codes 2, 4, 5 and
				// 6.
				if (Mondir == 0 && MonX <= 8 || Mondir == 1
						&& MonX >= SC.SMap.SingleMapWitdh
								* SC.SMap.MapColumn - 8) {
					Mondir = 1 - Mondir;
				} else if (collData == 2 || collData == 6) {
					Mondir = 1 - Mondir;
				} else if (collData == 4) {
					Mondir = 1 - Mondir;
				} else if (collData == 5) {
					Mondir = 1 - Mondir;
				}

				// Rising above the top before table index 71 mirrors the index to 142 minus
				// itself, so 40 becomes 102 and the flight continues from the matching point of
				// the table's second half.
				if (MonY <= 0 && DeathConut2 < 71) {
					DeathConut2 = 142 - DeathConut2;
					if (DeathConut < 18) {
						MonY += 18;
					}
				}
				// The index is held at 141, and from there death type 2 enables the landing check.
				if (DeathConut2 >= 141) {
					if (DeathType != 2) {
						DeathType = 2;
					}
					DeathConut2 = 141;
				}
				MoveMon(Mondir == 0 ? -4 : 4, Mon_Death_Y[DeathConut2]);
				// The first 18 ticks show the spin frames and add 2 extra pixels on odd ticks.
				if (DeathConut < 18) {
					SetFrame(16, DeathConut >> 1);
					if (DeathConut % 2 == 1) {
						MoveMon(Mondir == 0 ? -2 : 2, 0);
					}
				} else {
					SetFrame(17, (DeathConut >> 1) % 4);
				}
				DeathConut++;
				DeathConut2++;

				// Falling 32 pixels below the screen wraps the monster to just above the top.
				if (MonY >= K_Tools.GameHeight / GlobalClass_800.cs + 32) {
					MonY = -32;
				}

			}
			return 1;
		}

		if (IsStart) {
			// On the first entry the frame changes once StartY reaches -8. On repeated entries a
			// turn is queued one frame after StartSecondFrame, and at StartFrame 240 the start
			// phase ends and the limits widen to the screen.
			if (StartSecondFrame == 0) { // 第一次开始下处移出下落,不会回去，用跳跃来处理虚拟坐标
				if (StartY >= -8) {
					SetFrame(Mondir == 0 ? 10 : 11, 0);
				}
			} else { // 连续冲撞下落
				if (StartFrame == StartSecondFrame + 1) {
					MonNextState = 6; // 可以准备转向了
				} else if (StartFrame == 240) { // 结束状态
					IsStart = false;
					MonLline = 0;
					MonRline = K_Tools.GameWidth / GlobalClass_800.cs;
				}
			}
		}

		if (SnowTime > 0) {
			CheckSnowToJump(); // 检测砸地情况;

			// Below 252 the monster struggles, and the roll state is reset so a later freeze
			// starts from zero. At 252 or more, an ISRun flag consumes one tick before SnowWalkRun
			// resumes.
			if (SnowTime < 252) {
				SetFrame(Mondir == 0 ? 12 : 13,
						K_Tools.swFrame % 8 / 4);
				// 避免收缩的时候冲巩时跳舞，跳跃后需要从0开始收回;
				if (MonSnowState != 0) {
					MonSnowState = 0;
				}

				if (SnowStartdownY != -1) {
					SnowStartdownY = -1;
				}
			} else if (ISRun) {
				ISRun = false;
			} else {
				SnowWalkRun();
			}

			// SnowTime drops by 2 per tick. At exactly 0 a thaw (state 7) is queued; above 252 the
			// tick ends here, skipping ground snapping and the state logic.
			SnowTime -= 2;
			if (SnowTime == 0) {
				MonNextState = 7;
			} else if (SnowTime > 252) {
				return 1;
			}
		}

		// Ground snapping runs for an unfrozen monster outside state 3, for a partly frozen one,
		// and in state 20.
		if ((MonState != 3 && SnowTime == 0)
				|| (SnowTime > 0 && SnowTime < 252) || MonState == 20) { // 根据图层设定把人物贴在地图上

			// The last slope type is saved in isDonwTypeUP unless 100 is held for a pending turn.
			if (isDonwType != 100) {
				isDonwTypeUP = isDonwType;
				isDonwType = 0;
			}

			// Sinking one pixel first puts the feet inside the floor tile, so the foot columns at
			// X±7 read it.
			MoveMon(0, 1); // 全体下落一格子，准备判断

			int column_l = (MonX - 7) / SC.SMap.SingleMapWitdh;

			int column_r = (MonX + 7) / SC.SMap.SingleMapWitdh;

			int row = MonY / SC.SMap.SingleMapHeight;
			int collData_l = SC.SMap.GetMapCollData(column_l, row);
			int collData_r = SC.SMap.GetMapCollData(column_r, row);

			// Left code 8 with right code 9 snaps to the row top. It ends a fall (MonUpState 2
			// turns) or a snow roll (8 walks), and a frozen fall of more than 48 pixels calls
			// SetSnowJump.
			if ((collData_l == 8 && collData_r == 9)) { // 墙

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
						if (MonY - SnowStartdownY > 24 * 2) {
							SetSnowJump();
						}
					}
				}
				MonY = SC.SMap.SingleMapHeight * row;

			} else if (collData_r == 8 || (collData_l == 8 && collData_r == 81)
					|| collData_r == 82) { // 右斜 向上走

				// y_d is how far the right foot lies into its column. The target is row top plus
				// SingleMapWitdh minus y_d, so a foot 4 pixels in gives row*H + w - 4. Codes 82
				// and 81 move the check to the row above.
				int y_d = MonX + 7
						- (SC.SMap.SingleMapWitdh * column_r);
				if (collData_r == 82) {
					row -= 1;
					MoveMon(0, -y_d);
				}
				if (collData_l == 8 && collData_r == 81) {
					if (Mondir == 1) {
						MoveMon(0, -y_d);
						row -= 1;
					} else if (Mondir == 0) {
						MoveMon(0, -(MonX
								- (SC.SMap.SingleMapWitdh * column_r)));
						row -= 1;
					}
					slopewalkUpstate = 0;
				}

				int y = (row * SC.SMap.SingleMapHeight)
						+ (SC.SMap.SingleMapWitdh - y_d);

				// The body snaps only after reaching the slope line or while already walking a
				// slope (slopewalkUpstate 1).
				if (MonY >= y || slopewalkUpstate == 1) {

					isDonwType = 1;
					this.SetMonY(y);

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

			} else if (collData_l == 9 || (collData_r == 9 && collData_l == 91)
					|| collData_l == 92) { // 左斜 向下走
				// This mirrors the right-slope case for code 9 slopes, with the target at row top
				// plus y_d.
				int y_d = MonX - 7
						- (SC.SMap.SingleMapWitdh * column_l);
				if (collData_l == 92) {
					row -= 1;
					MoveMon(0, y_d);
				}

				if (collData_r == 9 && collData_l == 91) {
					if (Mondir == 1) {
						MoveMon(0, y_d);
						row -= 1;
					} else if (Mondir == 0) {
						MoveMon(0, -(MonY
								- (SC.SMap.SingleMapHeight * row)));
						row -= 1;
					}
				}

				int y = (row * SC.SMap.SingleMapHeight) + y_d;

				if (MonY >= y || slopewalkUpstate == 1) {
					isDonwType = 2;
					this.SetMonY(y);

					if (MonUpState == 2) {
						MonNextState = 6;
						MonUpState = -1;
					} else if (MonState != 2) {
						MonNextState = 2;
						MonUpState = -1;
					}
					slopewalkUpstate = 0;
				}

			} else if ((!CheckMonDonwToWalk(collData_l, MonX - 7)
					&& !CheckMonDonwToWalk(collData_r, MonX + 7)
					|| K_Tools.Abs(MonY - (SC.SMap.SingleMapHeight * row)) > 4)
					&& slopewalkUpstate != 0) {
				// 脚下无地面，下落
				MoveMon(0, -1);
				// With no ground under either foot, the sink is undone. State 20 drops 4 per tick;
				// other states enter fall state 1 with MonUpState 2 and record where the fall
				// began.
				if (MonState == 20) {
					MoveMon(0, 4);
				} else {
					if (MonState == 2) {
						MonNextState = 1;
						MonUpState = 2;
					}

					if (SnowTime > 0 && MonState != 1) {
						MonNextState = 1;
						MonUpState = 2;
					}

					if (SnowStartdownY == -1) {
						SnowStartdownY = MonY;
					}

					if (SnowStartdownY != -1) {
						int distance = MonY - SnowStartdownY;

						// Fall speed ramps with distance: 1 pixel under 6, alternating 1 and 2
						// under 18, 2 under 30, alternating 2 and 3 under 36, 3 under 48, and 4
						// beyond.
						if (distance < 6) {
							MoveMon(0, 1);
						} else if (distance < 18) {
							MoveMon(0, K_Tools.swFrame == 0 ? +1 : +2);
						} else if (distance < 30) {
							MoveMon(0, 2);
						} else if (distance < 36) {
							MoveMon(0, K_Tools.swFrame == 0 ? +2 : +3);
						} else if (distance < 48) {
							MoveMon(0, 3);
						} else {
							MoveMon(0, 4);
						}
					}
					slopewalkUpstate = 2;
				}
			} else {
				// On landing, a finished fall queues turn state 6. A state-20 entry queues state 6
				// with MonUpState 20, so it then walks without flipping.
				if (MonUpState == 2) {
					MonNextState = 6;
					MonUpState = -1;
				}

				if (MonState == 20) {
					MonUpState = 20;
					MonNextState = 6;
				}

				// Slope walking is enabled unless a frozen monster just fell more than 48 pixels.
				if (SnowTime > 252) {
					if (SnowStartdownY != -1) {
						if (MonY - SnowStartdownY > 24 * 2) {
						} else {
							slopewalkUpstate = 1;
						}

					} else {
						slopewalkUpstate = 1;
					}
				} else {
					slopewalkUpstate = 1;
				}
				SnowStartdownY = -1;

				MonY = SC.SMap.SingleMapHeight * row;
			}
		}

		if (MonY >= K_Tools.GameHeight / GlobalClass_800.cs + 32) {
			MonY = -32;
		}

		// A frozen monster skips patrol and the state machine.
		if (SnowTime > 0) {
			return 1;
		}

		CheckWalk();
		// Applying a queued state resets both animation counters.
		if (MonNextState != -1) {
			MonState = MonNextState;
			MonNextState = -1;
			SpiritFrame[0] = 0;
			MonFrame = 0;
		}

		if (MonState == 1) {
			SetFrame(Mondir == 0 ? 2 : 3, 0);
		} else if (MonState == 7) {
			// The thaw shake lasts 32 frames, then the monster walks.
			SetFrame(Mondir == 0 ? 14 : 15, K_Tools.swFrame / 4 % 2);
			if (MonFrame > 31) {
				MonNextState = 2; // 可以转向了
			}

		} else if (MonState == 6) {
			// The turn pose holds for frames 1 to 17. At frame 18 a MonUpState of 3 is passed on;
			// otherwise the held slope type is restored, and the monster either turns (state 5
			// with the direction flipped) or, after entry, walks.
			if (MonFrame == 0) {
				SetFrame(Mondir == 0 ? 4 : 5, 0);
			} else if (MonFrame <= 17) {
				SetFrame(Mondir == 0 ? 4 : 5, 1);
			} else if (MonFrame == 18) {
				if (MonUpState == 3) {
					MonNextState = MonUpState; // 第一次跳跃
					MonUpState = -1;
				} else {

					if (isDonwType == 100) {
						isDonwType = 1;
					} else if (isDonwType == 200) {
						isDonwType = 2;
					}

					if (MonUpState != 20) {
						MonNextState = 5;
						Mondir = 1 - Mondir;
					} else {
						MonNextState = 2;
						MonUpState = -1;
					}
				}
			}

		} else if (MonState == 2) {
			// On a slope, a diagonal pixel is added every third tick. The 2-pixel vertical step
			// rises when walking right on type 1 and falls when walking left; type 2 is the
			// reverse.
			if (isDonwType == 1) {
				if (K_Tools.swFrame % 3 == 1) {
					MoveMon(-1, +1);
				}
			} else if (isDonwType == 2) {
				if (K_Tools.swFrame % 3 == 1) {
					MoveMon(+1, +1);
				}
			}

			MoveMon(
					Mondir == 0 ? -2 : 2,
					isDonwType == 1 ? -(Mondir == 0 ? -2 : 2)
							: (isDonwType == 2 ? (Mondir == 0 ? -2 : 2) : 0)); // 上下斜移动
			SetFrame(Mondir == 0 ? 8 : 9, SpiritFrame);
			// The walk animation steps every 4 frames during the start phase and every 2 frames
			// otherwise.
			if (IsStart) {
				if (MonFrame != 0 && MonFrame % 4 == 0) {
					SpiritFrame[0] = SpiritFrame[0] + 1;
				}
			} else {
				if (MonFrame != 0 && MonFrame % 2 == 0) {
					SpiritFrame[0] = SpiritFrame[0] + 1;
				}
			}
		} else if (MonState == 5) {
			SetFrame(Mondir == 0 ? 6 : 7, SpiritFrame);
			// The turn animation steps every 12 frames and ends after 24, switching to walking.
			if (MonFrame != 0 && MonFrame % 12 == 0) {
				SpiritFrame[0] = SpiritFrame[0] + 1;
			}

			if (SpiritFrame[0] == 2) {
				MonNextState = 2;
			}
		} else if (MonState == 20) {
			SetFrame(Mondir == 0 ? 2 : 3, 0);
		}

		// Leaving more than 5 pixels past either screen edge removes the monster and sets
		// Level40Time for its action code.
		if (MonX > K_Tools.GameWidth / GlobalClass_800.cs + 5 || MonX < -5) {
			isView = false;
			isDestroy = true;
			SC.SManage.Level40Time[actionCode] = 128;
		}

		MonFrame++;

		return 1;
	}

	/**
	 * A kick or contact death plays sound 12 and lifts the body by half its height (12 pixels). It
	 * awards score 11 at a small random height and counts a kicked snowball.
	 */
	public void SetDeath() {

		K_Tools.g.sound.szPlaySoundEFF(12);
		MonState = 4;
		isDeath = true;
		DeathConut = 0;
		DeathConut2 = 0;
		DeathType = 1;
		DeathUpDistance = 0;
		MonY -= (this.GetTrueMonH() / 2);
		DeathItemLv = -1;

		SC.SManage.AddScore(
				11,
				this.GetTrueMonX(),
				this.GetTrueMonY() - this.GetTrueMonH() / 2 + K_Tools.Rand(3));
		SC.SManage.KickSnowballNum++;

	}

	@Override
	public void SetDeath(int DeathItemLv, int j) {

		K_Tools.g.sound.szPlaySoundEFF(12);
		MonState = 4;
		isDeath = true;
		DeathConut = 0;
		DeathConut2 = 0;
		DeathType = 1;
		DeathUpDistance = 0;
		MonY -= (this.GetTrueMonH() / 2);
		this.DeathItemLv = DeathItemLv;

		int lv = SC.SManage.SMon[j].RollLv > 8
				|| SC.SManage.SMon[j].DrawRollType != 0 ? 8
				: SC.SManage.SMon[j].RollLv;

		SC.SManage.AddScore(
				lv + 2 + 8,
				this.GetTrueMonX(),
				this.GetTrueMonY() - this.GetTrueMonH() / 2 + K_Tools.Rand(3));

		SC.SManage.SMon[j].RollLv++;
	
	}

	@Override
	public void SetFrame(int SetType, int f) { // 根据规则去叠加矩阵
		// A negative step draws nothing. An out-of-range step wraps: type 8 has 4 entries, so step
		// 6 becomes 2, which is ShowMonData row 8.
		if (f < 0) {
			return;
		}
		if (f >= ShowMonSpirit[SetType].length) {
			f = f % ShowMonSpirit[SetType].length;
		}
		short[] Frame = ShowMonData[ShowMonSpirit[SetType][f]];
		MonShowFrame = Frame[0];
		MonOffsetX = Frame[1];
		MonOffsetY = Frame[2];
		MonTransform = Frame[3];
		MonEffect = Frame[4];
		MonAlign = Frame[5];
		MonAlpha = Frame[6];
	}

	@Override
	public void SetFrame(int SetType, int[] SpiritFrame) { // 根据规则去叠加矩阵
		if (SpiritFrame[0] < 0) {
			return;
		}
		// The wrapped step is written back into SpiritFrame, so the caller's counter stays in
		// range.
		if (SpiritFrame[0] >= ShowMonSpirit[SetType].length) {
			SpiritFrame[0] = SpiritFrame[0] % ShowMonSpirit[SetType].length;
		}
		short[] Frame = ShowMonData[ShowMonSpirit[SetType][SpiritFrame[0]]];
		MonShowFrame = Frame[0];
		MonOffsetX = Frame[1];
		MonOffsetY = Frame[2];
		MonTransform = Frame[3];
		MonEffect = Frame[4];
		MonAlign = Frame[5];
		MonAlpha = Frame[6];

	}

	public void SetMonDown(int dir) { // 根据规则去叠加矩阵
		// Reads ShowMonData rows 2 and 3 directly, bypassing ShowMonSpirit, and enters falling
		// state 1.
		short[] Frame = ShowMonData[dir == 0 ? 2 : 3];
		MonShowFrame = Frame[0];
		MonOffsetX = Frame[1];
		MonOffsetY = Frame[2];
		MonTransform = Frame[3];
		MonEffect = Frame[4];
		MonAlign = Frame[5];
		MonAlpha = Frame[6];
		MonState = 1;
	}

	@Override
	boolean SetMonSnowTimeUP(int color) {
		// A hit below 252 awards 10 points. If the added color would cross 252 from below, 192 is
		// added instead, so 200 plus 100 gives 392 rather than 300.
		if (SnowTime < 252) {
			SnowManage.ADDP1Score(10);
		}
		if (SnowTime < 252
				&& (SnowTime + color) > 252) {

			SnowTime += 192;
		} else {
			SnowTime += color;
		}
		return true;
	}

	@Override
	public void initMon() {

		// All instances share the 22-tile sheet cached in image slot 19. The collision box is
		// 16x24, placed 8 left of and 24 above the position.
		this.MonTileCountMax = 22;
		if (SC.SManage.SMonImageManage[19] != null) {
			MonTiles = SC.SManage.SMonImageManage[19];

		} else {
			SC.SManage.SMonImageManage[19] = K_Tools
					.LoadSpriteImg(
							"FloorBoss/FloorBoss4Monster2_.png", MonTileCountMax);
			MonTiles = SC.SManage.SMonImageManage[19];
		}
		this.SetMonCSColl(-8, -24, 16, 24);
	}

	@Override
	public void AddBossHp(int LossHP) {

	}

	
	/**
	 * Each row holds the image tile, x offset, y offset, transform, effect, align and alpha, in
	 * the order SetFrame copies them. Rows 24 onward are used by the death animations.
	 */
	public static short[][] ShowMonData = new short[][] {
			/** 0 */
			new short[] { 0, -16, -26, 0, 0, 0, 255 },
			/** 1 */
			new short[] { 0, -16, -26, 2, 0, 0, 255 },
			/** 2 */
			new short[] { 6, -16, -26, 0, 0, 0, 255 },
			/** 3 */
			new short[] { 6, -16, -26, 2, 0, 0, 255 },
			/** 4 */
			new short[] { 4, -16, -26, 0, 0, 0, 255 },
			/** 5 */
			new short[] { 4, -16, -26, 2, 0, 0, 255 },
			/** 6 */
			new short[] { 5, -16, -26, 0, 0, 0, 255 },
			/** 7 */
			new short[] { 5, -16, -26, 2, 0, 0, 255 },
			/** 8 */
			new short[] { 1, -16, -26, 0, 0, 0, 255 },
			/** 9 */
			new short[] { 2, -16, -26, 0, 0, 0, 255 },
			/** 10 */
			new short[] { 3, -16, -26, 0, 0, 0, 255 },
			/** 11 */
			new short[] { 1, -16, -26, 2, 0, 0, 255 },
			/** 12 */
			new short[] { 2, -16, -26, 2, 0, 0, 255 },
			/** 13 */
			new short[] { 3, -16, -26, 2, 0, 0, 255 },
			/** 14 */
			new short[] { 7, -16, -26, 0, 0, 0, 255 },
			/** 15 */
			new short[] { 7, -16, -26, 2, 0, 0, 255 },
			/** 16 */
			new short[] { 9, -16, -26, 0, 0, 0, 255 },
			/** 17 */
			new short[] { 10, -16, -26, 0, 0, 0, 255 },
			/** 18 */
			new short[] { 9, -16, -26, 2, 0, 0, 255 },
			/** 19 */
			new short[] { 10, -16, -26, 2, 0, 0, 255 },
			/** 20 */
			new short[] { 11, -16, -26, 0, 0, 0, 255 },
			/** 21 */
			new short[] { 12, -16, -26, 0, 0, 0, 255 },
			/** 22 */
			new short[] { 11, -16, -26, 2, 0, 0, 255 },
			/** 23 */
			new short[] { 12, -16, -26, 2, 0, 0, 255 },
			/** 24 */
			new short[] { 13, 0, -10, 0, 0, 3, 255 },
			/** 25 */
			new short[] { 14, 0, -10, 0, 0, 3, 255 },
			/** 26 */
			new short[] { 15, 0, -10, 0, 0, 3, 255 },
			/** 27 */
			new short[] { 16, 0, -10, 0, 0, 3, 255 },
			/** 28 */
			new short[] { 17, 0, -10, 0, 0, 3, 255 },
			/** 29 */
			new short[] { 18, 0, -10, 0, 0, 3, 255 },
			/** 30 */
			new short[] { 19, 0, -10, 0, 0, 3, 255 },
			/** 31 */
			new short[] { 20, 0, -10, 0, 0, 3, 255 },
			/** 32 */
			new short[] { 21, 0, -10, 0, 0, 3, 255 },
			/** 33 */
			new short[] { 19, 0, -10, 2, 0, 3, 255 },
			/** 34 */
			new short[] { 20, 0, -10, 2, 0, 3, 255 },
			/** 35 */
			new short[] { 21, 0, -10, 2, 0, 3, 255 } };

	/**
	 * Indexed by animation type, each entry lists ShowMonData rows per step. Most pairs are chosen
	 * by Mondir, with the first used for direction 0.
	 */
	public static byte[][] ShowMonSpirit = new byte[][] {
			/** 0 */
			new byte[] { 0 },
			/** 1 */
			new byte[] { 1 },
			/** 2 */
			new byte[] { 2 },
			/** 3 */
			new byte[] { 3 },
			/** 4 */
			new byte[] { 8, 4 },
			/** 5 */
			new byte[] { 11, 5 },
			/** 6 */
			new byte[] { 1, 6 },
			/** 7 */
			new byte[] { 0, 7 },
			/** 8 */
			new byte[] { 8, 9, 8, 10 },
			/** 9 */
			new byte[] { 11, 12, 11, 13 },
			/** 10 */
			new byte[] { 14 },
			/** 11 */
			new byte[] { 15 },
			/** 12 */
			new byte[] { 16, 17 },
			/** 13 */
			new byte[] { 18, 19 },
			/** 14 */
			new byte[] { 20, 21 },
			
			/** 15 */
			new byte[] { 22, 23, },
			
			/** 16 */
			new byte[] { 26, 26, 24, 25, 24, 25, 24, 25 },
			/** 17 */
			new byte[] { 26, 27, 28, 29 }, 
			/** 18 */
			new byte[] { 30, 31, 32, 32 },
			/** 19 */
			new byte[] { 33, 34, 35, 35 }  };
}
