/*
 * A snow-bros style enemy that walks a patrol range, jumps over obstacles, falls faster the longer
 * it drops, can be encased in snow and kicked, and dies with a tumbling arc. RunMon is the
 * per-tick driver: it runs the death animation, or else the start sequence, snow countdown,
 * gravity and slope snapping, then CheckWalk, and finally commits the staged MonNextState and
 * animates the current state. Decisions are staged in MonNextState and applied in one place, which
 * also resets MonFrame and SpiritFrame. SetFrame turns a state number into a ShowMonSpirit
 * sequence and copies the chosen ShowMonData row into the fields DrawMon uses.
 */
package com.lanbevio.game_800;

public class RedMonster extends SnowMon {

	public RedMonster(SnowCanvas snowCanvas, int MonID, int plyerID) {

		// initMon reads SC.SManage, so the canvas must be stored before that call; actionCode is
		// the index this monster passes to the manager's roll-snow and blocking checks.
		this.SC = snowCanvas;
		this.actionCode = plyerID;
		this.MonType = MonID;

		initMon();
	}

	@Override
	public void AddBossHp(int addhp) {
	}

	/**
	 * Tests hero-versus-monster contact and resolves it; always returns 0. Rectangles are x, y,
	 * width, height, the same order the eight-argument CheckRect call uses.
	 */
	@Override
	int CheckKillHero() {
		// Contact only counts while the monster is alive (state 4 is dying), IsExistMon bit 2 is
		// clear, the hero is not in state 3 or 100, and either the hero is super or the monster
		// carries no snow.
		if (((this.IsExistMon() & 1) != 1 || SC.SManage.SHero.isSuper && MonSnowState != 7)
				&& (this.IsExistMon() & 2) != 2 && 4 != this.MonState
				&& (SC.SManage.SHero.isSuper || SnowTime <= 0)
				&& SC.SManage.SHero.isCheet(2) == 0
				&& SC.SManage.SHero.Hero_State != 3
				&& SC.SManage.SHero.Hero_State != 100) {
			int[] heroRect = new int[4];
			int[] monRect = new int[4];
			// 超级状态下英雄的碰撞区域更大
			if (SC.SManage.SHero.isSuper) {
				// Example: super hero at X=100, true Y=200 gives a box spanning x 76..124 and y
				// 152..200; a monster at MonX=110, MonY=190 spans x 104..116 and y 174..188, so
				// they overlap.
				heroRect[0] = SC.SManage.SHero.GetHeroX() - 24;
				heroRect[1] = SC.SManage.SHero.GetHeroTrueY() - 48;
				heroRect[2] = 48;
				heroRect[3] = 48;
			} else {
				heroRect[0] = SC.SManage.SHero.GetHeroX() - 6;
				heroRect[1] = SC.SManage.SHero.GetHeroY() - 12;
				heroRect[2] = 12;
				heroRect[3] = 12;
			}
			monRect[0] = this.GetTrueMonX() - 6;
			monRect[1] = this.MonY - 16;
			monRect[2] = 12;
			monRect[3] = 14;
			if (K_Tools.CheckRect(heroRect, monRect)) {
				if (SC.SManage.SHero.isSuper) {
					// Above 252 the monster is fully encased (DrawMon hides its sprite), so a
					// super hero turns it into a rolling snowball instead of killing it.
					if (SnowTime > 252) {
						if ((this.IsExistMon() & 1) != 1) {
							SC.SManage.AddRollSnow(this.actionCode,
									SC.SManage.SHero.HeroID);
						}
						SetSnowDestroy();
						SC.SManage.KickSnowballNum++;
					} else {
						SetDeath();
					}
				} else {
					// A hero without the super state loses on any contact.
					SC.SManage.SHero.SetDeath(0);
				}
			}
		}
		return 0;
	}

	@Override
	public void CheckRollAttackMon(int monIndex) {
		if (SC.SManage.SMon[monIndex] != null) {
			int rollX = SC.SManage.SMon[monIndex].GetTrueMonX();
			int rollY = SC.SManage.SMon[monIndex].GetTrueMonY();
			int monX = this.GetTrueMonX();
			int monY = this.GetTrueMonY();
			int monW = this.GetTrueMonW();
			int monH = this.GetTrueMonH();
			if (K_Tools.CheckRect(rollX - 12, rollY - 24, 24, 24, monX
					- (monW >> 1), monY - monH, monW, monH)) {
				// Drop level 9 goes to SetDeath, which also scores by the roller's RollLv and
				// raises it.
				SetDeath(9, monIndex);
			}
		}
	}

	/**
	 * Stops when walking left (Mondir 0) with X-8 past MonLline or right with X+12 past MonRline;
	 * the margins are not symmetric.
	 */
	public boolean CheckStop() {
		this.IsStop = this.Mondir == 0 && this.MonX - 8 < this.MonLline
				|| this.Mondir == 1 && this.MonX + 12 > this.MonRline;
		if (!this.IsStop) {
			// 检查是否被其他怪物挡住
			SC.SManage.CheckStopCollAllMon(this.actionCode);
		}
		// IsStop is read again after the manager call, so the result reflects whatever that call
		// leaves in the field.
		return this.IsStop;
	}

	/**
	 * Only acts in walking state 2. It either schedules a jump through state 6 (MonUpState 3 makes
	 * state 6 hand over to the jump) or a turn through state 5.
	 */
	public void CheckWalk() {
		if (this.MonState == 2) {
			if (!this.IsStop && !CheckStop()) {
				int collX = this.MonX / SC.SMap.SingleMapWitdh;
				// MonY-1 keeps a monster standing exactly on a tile boundary in the tile it stands
				// in rather than the one below.
				int collY = (this.MonY - 1) / SC.SMap.SingleMapHeight;
				int upColl = SC.SMap.GetMapCollData(collX, collY - 1);
				if (CheckHero() == 2 && CheckMonDonwToWalk(upColl, this.MonX)) {
					this.MonNextState = 6;
					this.MonUpState = 3;
					JumpLevel = 0;
				} else {
					// Probes 6 px ahead in the walking direction.
					int frontX = this.MonX + (this.Mondir == 0 ? -6 : 6);
					int frontCollX = frontX / SC.SMap.SingleMapWitdh;
					int frontCollY = (this.MonY - 1) / SC.SMap.SingleMapHeight;
					int frontColl = SC.SMap.GetMapCollData(frontCollX, frontCollY);
					boolean isHalfBlock = false;
					// 半格障碍物：只检查格子的一半
					if (frontColl == 4 || frontColl > 40 && frontColl < 50) {
						if (frontX > SC.SMap.SingleMapWitdh * frontCollX
								&& frontX < SC.SMap.SingleMapWitdh * frontCollX
										+ SC.SMap.SingleMapWitdh / 2) {
							isHalfBlock = true;
						}
					} else if (frontColl == 5 || frontColl > 50 && frontColl < 60) {
						if (frontX > SC.SMap.SingleMapWitdh * frontCollX
								+ SC.SMap.SingleMapWitdh / 2
								&& frontX < SC.SMap.SingleMapWitdh * frontCollX
										+ SC.SMap.SingleMapWitdh) {
							isHalfBlock = true;
						}
					}
					if (frontColl == 2 || frontColl == 3 || frontColl == 7
							|| frontColl == 83 || isHalfBlock) {
						// If the cell above the obstacle is empty a medium jump is chosen, if only
						// the cell two above is empty a big jump; odd and even levels encode left
						// and right.
						if (SC.SMap.GetMapCollData(frontCollX, frontCollY - 1) == 0) {
							this.MonNextState = 6;
							this.MonUpState = 3;
							JumpLevel = this.Mondir == 0 ? 1 : 2;
						} else if (SC.SMap.GetMapCollData(frontCollX, frontCollY - 2) == 0) {
							this.MonNextState = 6;
							this.MonUpState = 3;
							JumpLevel = this.Mondir == 0 ? 3 : 4;
						} else {
							this.MonNextState = 5;
							this.Mondir = 1 - this.Mondir;
						}
					}
				}
			} else {
				// At a patrol edge (8 px margin on both sides here) there is a chance, when
				// K_Tools.Rand(10) % 10 is 1, to hop up onto a type-1 tile with an empty cell
				// above it, but never during the start sequence.
				if ((this.Mondir == 0 && this.MonX - 8 < this.MonLline || this.Mondir == 1
						&& this.MonX + 8 > this.MonRline)
						&& K_Tools.Rand(10) % 10 == 1) {
					int collX = this.MonX / SC.SMap.SingleMapWitdh;
					int collY = (this.MonY - 1) / SC.SMap.SingleMapHeight;
					if (SC.SMap.GetMapCollData(collX, collY - 1) == 1
							&& SC.SMap.GetMapCollData(collX, collY - 2) == 0
							&& !this.IsStart) {
						this.MonNextState = 6;
						this.MonUpState = 3;
						JumpLevel = 0;
					} else {
						this.MonNextState = 5;
						this.Mondir = 1 - this.Mondir;
					}
				} else {
					this.MonNextState = 5;
					this.Mondir = 1 - this.Mondir;
				}
				// Cleared so the next tick re-evaluates CheckStop instead of turning again.
				this.IsStop = false;
			}
		}
	}

	@Override
	public void Destroy() {
	}

	@Override
	void DrawMon() {
		// Bit 2 of IsExistMon hides the monster completely; bit 4 draws the bare sprite with no
		// snow overlay.
		if ((this.IsExistMon() & 2) != 2) {
			if ((this.IsExistMon() & 4) == 4) {
				K_Tools.DrawRegion(this.MonTiles[this.MonShowFrame],
						this.MonX + this.MonOffsetX, this.MonY + this.MonOffsetY
								+ StartY, this.MonTransform, this.MonEffect,
						this.MonAlign, this.MonAlpha);
			} else {
				if (SnowTime <= 252) {
					K_Tools.DrawRegion(this.MonTiles[this.MonShowFrame],
							this.MonX + this.MonOffsetX, this.MonY
									+ this.MonOffsetY + StartY,
							this.MonTransform, this.MonEffect, this.MonAlign,
							this.MonAlpha);
				}
				// Overlay frame by SnowTime: 1..108 gives 0, 109..216 gives 1, 217..252 gives 2,
				// above 252 gives 3..6, cycling every 4 ticks of MonSnowShowFrame. Example:
				// MonSnowShowFrame 9 gives (8/4)%4 = 2, so frame 5 with no lift; the other phases
				// lift the ball 2 px.
				if (SnowTime > 0) {
					int spFrame = 0;
					int spY = MonY;
					if (SnowTime > 252) {
						spFrame = 3;
						if (MonSnowShowFrame != 0) {
							spFrame += ((MonSnowShowFrame - 1) / 4) % 4;
						}
					} else if (SnowTime > 216)
						spFrame = 2;
					else if (SnowTime > 108)
						spFrame = 1;
					if (SnowTime > 252) {
						if (MonSnowShowFrame != 0) {
							if (((MonSnowShowFrame - 1) / 4) % 4 != 2) {
								spY -= 2;
							}
						}
					}
					K_Tools.DrawImg(SC.SManage.SnowImg[spFrame],
							MonX, spY + 6, 33, 0xFF);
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
		return MonY + 6;
	}

	@Override
	public void InitNormal(int MonX, int MonY, int Mondir) {
		this.Mondir = Mondir;
		this.MonInitX = MonX;
		this.MonInitY = MonY;
		SetMonDown(this.Mondir);
		SetMonPosition(MonX, MonY);
		this.MonLline = this.Mondir == 0 ? this.MonX - 24 : this.MonX;
		this.MonRline = this.Mondir == 1 ? this.MonX + 24 : this.MonX;
		SetStart();

	}

	@Override
	void InitSpecial(int MonX, int MonY, int Mondir) {
		this.Mondir = Mondir;
		this.MonInitX = MonX;
		this.MonInitY = MonY;
		// MonUpState 2 marks the monster as coming from a fall, so its first landing goes through
		// state 6.
		MonUpState = 2;

		SetMonDown(this.Mondir);
		SetMonPosition(MonX, MonY);

		this.MonLline = 0;
		// The patrol range is the whole screen width divided by GlobalClass_800.cs.
		this.MonRline = K_Tools.GameWidth / GlobalClass_800.cs;

	}

	@Override
	boolean IsEffectKillMon() {
		return SnowTime > 0;
	}

	@Override
	void KeyMon() {

	}

	/**
	 * Returns 0 only when IsExistMon bit 2 is set, otherwise 1.
	 */
	@Override
	int RunMon() {
		if ((this.IsExistMon() & 2) == 2) {
			return 0;
		}
		int RetunValue = 1;
		if (4 == this.MonState)// 死亡
		{
			// 墜落死亡
			if (3 == this.DeathType) {
				// Final death pose: frames advance every 8 ticks. At tick 30 a random item drops,
				// and at 32 the monster is hidden and marked destroyed.
				this.SetFrame(this.Mondir == 1 ? 18 : 19, this.DeathConut / 8);
				this.DeathConut++;
				if (this.DeathConut >= 4 * 8) {
					this.isView = false;
					this.isDestroy = true;
				} else if (this.DeathConut == 4 * 7 + 2) {
					SC.SManage
							.AddItem(
									K_Tools.Rand(15),
									this.MonX,
									this.MonY
											- (this.GetTrueMonH() >> 1));
				}
				return 1;
			} else {
				// 翻滾死亡
				int collX = this.MonX
						+ (this.Mondir == 0 ? -8 : 8);
				int collY = (this.MonY + 8)
						/ SC.SMap.SingleMapHeight;
				int collNum = SC.SMap
						.GetMapCollData(
								collX
										/ SC.SMap.SingleMapWitdh,
								collY);
				// 检查是否落到地面
				if (DeathType == 2) {
					// Once descending (DeathType 2), ground under either foot, or a slope tile
					// facing the motion, within 8 px of the tile top snaps the body 2 px above the
					// top and switches to the final pose.
					if (DeathUpDistance <= 0) {
						int collXleft = (this.MonX - 7)
								/ SC.SMap.SingleMapWitdh;
						int collXRight = (this.MonX + 7)
								/ SC.SMap.SingleMapWitdh;
						int collleft = SC.SMap
								.GetMapCollData(collXleft, collY);
						int collRight = SC.SMap
								.GetMapCollData(collXRight, collY);
						boolean iscoll = CheckMonDonwToWalk(
								collleft, this.MonX - 7)
								|| CheckMonDonwToWalk(
										collRight,
										this.MonX + 7)
								|| (this.Mondir == 0 && collleft == 9 || this.Mondir == 1
										&& collleft == 8);
						if (iscoll) {
							if (K_Tools.Abs(this.MonY
									- this.SC.SMap.SingleMapHeight
									* collY) <= 8) {
								this.MonY = this.SC.SMap.SingleMapHeight
										* collY - 2;
								DeathType = 3;
								DeathConut = 0;
								return 1;
							}
						}
					}
				}

				// 检查是否碰到墙壁
				if ((this.Mondir == 0 && this.MonX <= 8)
						|| (this.Mondir == 1 && this.MonX >= this.SC.SMap.SingleMapWitdh
								* this.SC.SMap.MapColumn
								- 8)) {
					this.Mondir = 1 - this.Mondir;
				} else if (collNum == 2 || collNum == 6)// 墙壁
				{
					this.Mondir = 1 - this.Mondir;
				} else if (collNum == 4)// 墙壁
				{
					this.Mondir = 1 - this.Mondir;
				} else if (collNum == 5) {
					this.Mondir = 1 - this.Mondir;
				}
				// Hitting the top while still rising mirrors the arc index into the falling half.
				// Example: 40 becomes 102.
				if (this.MonY <= 0 && this.DeathConut2 < 71) {
					this.DeathConut2 = 142 - this.DeathConut2;
					if (DeathConut < 18)
						this.MonY += 18;
				}

				// 設置死亡狀態
				if (this.DeathConut2 >= 141) {
					if (this.DeathType != 2)
						this.DeathType = 2;
					this.DeathConut2 = 141;
				}
				int x = Mondir == 0 ? -4 : 4;
				this.MoveMon(x, this.Mon_Death_Y[this.DeathConut2]);
				if (DeathConut < 18) {
					// The first 18 ticks show the spin sequence with an extra 2 px push on odd
					// ticks, then the rolling sequence loops.
					this.SetFrame(16, (DeathConut >> 1));
					if (DeathConut % 2 == 1) {
						this.MoveMon(this.Mondir == 0 ? -2 : 2, 0);
					}
				} else {
					this.SetFrame(17, (DeathConut >> 1) % 4);
				}
				this.DeathConut++;
				this.DeathConut2++;
				// Falling below the screen by 32 px wraps the monster to 32 px above the top, for
				// both dying and living monsters.
				if (MonY >= K_Tools.GameHeight / GlobalClass_800.cs + 32) {
					this.MonY = -32;
				}
				return 1;
			}

		} else {
			if (this.IsStart) {

				// Entry sequence: the jump pose shows once StartY reaches -8, state 6 starts one
				// tick after StartSecondFrame, and at StartFrame 240 the patrol range widens to
				// the screen.
				if (StartSecondFrame == 0) {

					if (StartY >= -8)
						this.SetFrame(this.Mondir == 0 ? 10 : 11, 0);

				} else if (StartFrame == StartSecondFrame + 1) {
					this.MonNextState = 6;
				} else if (StartFrame == 240) {
					this.IsStart = false;
					this.MonLline = 0;
					this.MonRline = K_Tools.GameWidth / GlobalClass_800.cs;
				}

			}

			if (SnowTime > 0) {
				CheckSnowToJump();
				// Partly snowed monsters show the struggling pose, alternating every 4 swFrame
				// ticks, and drop any stored fall start height.
				if (SnowTime < 252) {
					this.SetFrame(this.Mondir == 0 ? 12 : 13,
							(K_Tools.swFrame
									% 8)
									/ 4);
					if (MonSnowState != 0) {
						MonSnowState = 0;
					}
					if (SnowStartdownY != -1) {
						SnowStartdownY = -1;
					}
				} else {
					// ISRun skips SnowWalkRun for one tick and is then cleared.
					if (ISRun) {

						ISRun = false;
					} else {
						SnowWalkRun();
					}
				}

				// Snow melts by 2 per tick; reaching 0 schedules the recovery state 7. Fully
				// encased monsters return here and skip gravity and walking.
				SnowTime -= 2;
				if (SnowTime == 0) {
					this.MonNextState = 7;
				} else if (SnowTime > 252) {
					return 1;
				}
			}

			if (((this.MonState != 3) && (SnowTime == 0))
					|| (SnowTime > 0 && SnowTime < 252)) {

				// isDonwType 100 marks a slope landing still pending in state 6, so it is kept
				// instead of cleared.
				if (isDonwType != 100) {
					this.isDonwTypeUP = this.isDonwType;
					this.isDonwType = 0;
				}
				// Gravity probe: move down 1 px, then sample the tiles under both feet (7 px each
				// side of X).
				this.MoveMon(0, 1);
				int MonCollLeft = (this.MonX - 7)
						/ this.SC.SMap.SingleMapWitdh;
				int MonCollRight = (this.MonX + 7)
						/ this.SC.SMap.SingleMapWitdh;
				int MonColl = this.MonY / this.SC.SMap.SingleMapHeight;

				int MapCollData = this.SC.SMap.GetMapCollData(
						MonCollLeft, MonColl);
				int MapCollDataRight = this.SC.SMap.GetMapCollData(
						MonCollRight, MonColl);
				boolean iscoll = false;
				// A type 8 tile under the left foot and type 9 under the right is treated as flat
				// ground at the tile top. An encased monster that fell more than 48 px onto it
				// gets SetSnowJump.
				if (MapCollData == 8 && MapCollDataRight == 9) {
					if (this.MonUpState == 2)// 来自跳跃
					{
						this.MonNextState = 6;
						this.MonUpState = -1;
					}

					if (this.MonUpState == 8) {
						this.MonNextState = 2;
						MonSnowState = 0;

						RollSnowUPConut = 0;
						SnowStartdownY = -1;

						this.MonUpState = -1;
					}
					if (SnowTime > 252 && SnowStartdownY != -1) {
						int vMonHeig = this.MonY - SnowStartdownY;
						if (vMonHeig > 48) {
							SetSnowJump();

						}
					}

					MonY = this.SC.SMap.SingleMapHeight * MonColl;

				} else if (MapCollDataRight == 8
						|| (MapCollData == 8 && MapCollDataRight == 81)
						|| (MapCollDataRight == 82)) {
					// 斜坡
					int y = 0;
					// y is the right foot's offset into its tile. The surface is tileWidth -
					// offset above the row base, so it rises one pixel per pixel moved right.
					// Example: 16 px tiles, MonX 100, MonCollRight 6: offset 11, surface 5 +
					// 16*MonColl. Types 81 and 82 continue the slope into the row above.
					y = MonX + 7
							- (this.SC.SMap.SingleMapWitdh)
							* MonCollRight;
					if (MapCollDataRight == 82) {
						MonColl--;
						MoveMon(0, -y);
					}
					if (MapCollData == 8 && MapCollDataRight == 81) {
						if (this.Mondir == 1) {
							MoveMon(0, -y);
							MonColl--;
						} else if (this.Mondir == 0) {
							MoveMon(0, -(MonX - (this.SC.SMap.SingleMapWitdh)
									* MonCollRight));
							MonColl--;
						}
						slopewalkUpstate = 0;
					}
					y = this.SC.SMap.SingleMapWitdh - y;
					y += this.SC.SMap.SingleMapHeight * MonColl;
					// slopewalkUpstate 1 means the monster was grounded last tick, so it stays
					// glued to the slope even when the surface is above the probe.
					if (MonY >= y || slopewalkUpstate == 1) {
						isDonwType = 1;
						SetMonY(y);
						if (this.MonUpState == 2) {
							this.MonNextState = 6;
							this.MonUpState = -1;

							// State 6 turns 100 back into 1 when it finishes.
							this.isDonwType = 100;
						} else if (this.MonState != 2) {
							this.MonNextState = 2;
							this.MonUpState = -1;
						}
						slopewalkUpstate = 0;
					}
				} else if (MapCollData == 9 || (MapCollDataRight == 9 && MapCollData == 91)
						|| MapCollData == 92) {
					// 斜坡
					int y = 0;
					// Mirror case: the surface is the left foot's offset below the row base, so it
					// descends to the right; isDonwType 2 is used for walking on it.
					y = MonX - 7
							- (this.SC.SMap.SingleMapWitdh)
							* MonCollLeft;

					if (MapCollData == 92) {
						MonColl--;

						MoveMon(0, y);
					}

					if (MapCollDataRight == 9 && MapCollData == 91) {
						if (this.Mondir == 1) {
							MoveMon(0, y);
							MonColl--;
						} else if (this.Mondir == 0) {
							MoveMon(0, -(MonY - (this.SC.SMap.SingleMapHeight)
									* MonColl));
							MonColl--;
						}
					}

					y = this.SC.SMap.SingleMapHeight * MonColl + y;
					if (MonY >= y || slopewalkUpstate == 1) {
						this.isDonwType = 2;
						SetMonY(y);
						if (MonUpState == 2) {
							this.MonNextState = 6;
							this.MonUpState = -1;
						} else if (this.MonState != 2) {
							this.MonNextState = 2;
							this.MonUpState = -1;
						}
						slopewalkUpstate = 0;
					}
				} else {
					// Grounded only with walkable ground under a foot and Y within 2 px of the
					// tile top.
					if ((CheckMonDonwToWalk(MapCollData, MonX
							- 7) || CheckMonDonwToWalk(
							MapCollDataRight, MonX + 7))
							&& K_Tools.Abs(MonY
									- SC.SMap.SingleMapHeight * MonColl) <= 2) {
						iscoll = true;
					}

					// Falling cancels the probe pixel, enters state 1 with MonUpState 2, and
					// records the start height on the first tick.
					if (!iscoll && slopewalkUpstate != 0) {
						// 下落
						MoveMon(0, -1);
						if (this.MonState == 2) {
							this.MonNextState = 1;
							this.MonUpState = 2;
						}
						if (SnowTime > 0 && this.MonState != 1) {
							this.MonNextState = 1;
							this.MonUpState = 2;
						}

						if (SnowStartdownY == -1) {
							SnowStartdownY = MonY;
						}
						if (SnowStartdownY != -1) {
							// 下落越久速度越快
							int vMonHeig = MonY - SnowStartdownY;
							// Fall speed ramps with distance: 1 px under 6, then 1 or 2 (by
							// swFrame), 2, then 2 or 3, 3, and 4 px from 48 px on. Example: 20 px
							// fallen gives 2 px per tick.
							if (vMonHeig < 6) {
								MoveMon(0, 1);
							} else if (vMonHeig < 18) {
								MoveMon(0, K_Tools.swFrame == 0 ? 1 : 2);
							} else if (vMonHeig < 30) {
								MoveMon(0, 2);
							} else if (vMonHeig < 36) {
								MoveMon(0, K_Tools.swFrame == 0 ? 2 : 3);
							} else if (vMonHeig < 48) {
								MoveMon(0, 3);
							} else {
								MoveMon(0, 4);
							}
						}

						slopewalkUpstate = 2;
					} else {
						if (this.MonUpState == 2) {
							this.MonNextState = 6;
							this.MonUpState = -1;
						}
						// After a long encased fall slopewalkUpstate is not set to 1, so the
						// landing is not treated as a grounded walk.
						if (!(SnowTime > 252 && SnowStartdownY != -1
								&& MonY - SnowStartdownY > 48)) {
							slopewalkUpstate = 1;
						}
						SnowStartdownY = -1;
						MonY = this.SC.SMap.SingleMapHeight * MonColl;
					}
				}
			}

			if (MonY >= K_Tools.GameHeight / GlobalClass_800.cs + 32) {
				this.MonY = -32;
			}

			// Snowed monsters neither walk nor animate; everything below only runs with SnowTime
			// 0.
			if (this.SnowTime > 0) {
				RetunValue = 1;
			} else // 如果它被雪球打中，它就不会移动
			{
				// 检查怪物是否已转弯
				CheckWalk();
				// Committing MonNextState restarts both the state tick counter and its animation
				// index.
				if (this.MonNextState != -1) {
					this.MonState = this.MonNextState;
					this.MonNextState = -1;
					SpiritFrame[0] = 0;
					MonFrame = 0;
				}
				if (this.MonState == 1) {
					this.SetFrame(this.Mondir == 0 ? 2 : 3, 0);
				} else if (this.MonState == 7) {

					this.SetFrame(this.Mondir == 0 ? 14 : 15,
							(K_Tools.swFrame / 4) % 2);
					// Recovery pose lasts until MonFrame passes 31, then walking resumes.
					if (MonFrame > 31) {
						this.MonNextState = 2;
					}

				} else if (this.MonState == 6) {
					// State 6 holds one pose for 18 ticks, then becomes the queued jump
					// (MonUpState 3) or walking.
					if (this.MonFrame == 0)
						this.SetFrame(this.Mondir == 0 ? 4 : 5, 0);
					else if (this.MonFrame <= 17) {
						this.SetFrame(this.Mondir == 0 ? 4 : 5, 1);
					} else if (this.MonFrame == 18) {

						if (this.MonUpState == 3) {

							this.MonNextState = this.MonUpState;
							this.MonUpState = -1;

						} else {
							if (this.isDonwType == 100)
								this.isDonwType = 1;

							else if (this.isDonwType == 200)
								this.isDonwType = 2;

							this.MonNextState = 2;
						}
					}
				} else if (this.MonState == 2) {
					// On slopes the monster drifts diagonally once every third swFrame tick.
					if (this.isDonwType == 1) {
						if (((K_Tools.swFrame) % 3) == 1) {
							MoveMon(-1, 1);
						}
					} else if (this.isDonwType == 2) {
						if (((K_Tools.swFrame) % 3) == 1) {
							this.MoveMon(1, 1);
						}
					}
					// Speed is 2 px per tick with SpeedMode 1, otherwise 1 and 2 alternately. On a
					// slope the vertical step follows the horizontal one so the feet track the
					// surface.
					int w = this.Mondir == 0 ? (SpeedMode == 1 ? -2
							: (this.MonFrame % 2 == 1 ? -1 : -2))
							: (SpeedMode == 1 ? 2
									: (this.MonFrame % 2 == 1 ? 1 : 2));

					this.MoveMon(w, this.isDonwType == 1 ? -w
							: (this.isDonwType == 2 ? w : 0));
					this.SetFrame(this.Mondir == 0 ? 8 : 9, this.SpiritFrame);

					// Walk frames advance every 4 ticks during the start sequence and every 2
					// otherwise.
					if (this.IsStart) {
						if (this.MonFrame != 0 && this.MonFrame % 4 == 0) {
							this.SpiritFrame[0]++;
						}
					} else if (this.MonFrame != 0 && this.MonFrame % 2 == 0) {
						this.SpiritFrame[0]++;
					}
				} else if (this.MonState == 5)// 转向
				{

					this.SetFrame(this.Mondir == 0 ? 6 : 7, this.SpiritFrame);
					// Two turn frames of 12 ticks each. The check below sees SpiritFrame[0] reach
					// 2 before the next SetFrame call would wrap it back to 0.
					if (this.MonFrame != 0 && this.MonFrame % 12 == 0) {
						this.SpiritFrame[0]++;
					}
					if (this.SpiritFrame[0] == 2) {
						this.MonNextState = 2;
					}
				} else if (this.MonState == 3)// 跳跃
				{
					this.SetFrame(this.Mondir == 0 ? 10 : 11, 0);
					// Small jump rises 18 + 12 + 5 = 35 px with no sideways motion and starts
					// falling at tick 32.
					if (JumpLevel == 0) {
						/*
						 * 小跳：
						 */
						if (this.MonFrame < 9)
							this.MoveMon(0, -2);
						else if (this.MonFrame < 21) {
							this.MoveMon(0, -1);
						} else if (this.MonFrame < 32) {
							if (this.MonFrame % 2 == 0)
								this.MoveMon(0, -1);
						} else if (this.MonFrame == 32) {
							this.MonNextState = 1;// 下落
							this.MonUpState = 2;
						}
					}

					else if (JumpLevel == 1 || JumpLevel == 2)// 中跳
					{
						/*
						 * 中跳
						 */
						if (this.MonFrame > 8 && this.MonFrame < 24) {
							if (this.MonFrame % 4 != 0) {
								this.MoveMon(Mondir == 0 ? -1 : 1, 0);
							}
						}

						if (this.MonFrame < 11)
							this.MoveMon(0, -1);
						else if (this.MonFrame < 24) {
							if (this.MonFrame % 2 == 0)
								this.MoveMon(0, -1);
						} else if (this.MonFrame == 24) {
							this.MonNextState = 1;// 下落
							this.MonUpState = 2;
						}
					}

					else if (JumpLevel == 3 || JumpLevel == 4)// 大跳
					{
						/*
						 * 大跳：
						 */
						if (this.MonFrame > 17 && this.MonFrame < 30) {
							// Big jump moves 1 px per tick toward Mondir for ticks 18..29, rises
							// 34 px, and starts falling at tick 30.
							this.MoveMon(Mondir == 0 ? -1 : 2 -1, 0);
						}

						if (this.MonFrame < 9)
							this.MoveMon(0, -2);
						else if (this.MonFrame < 21) {
							this.MoveMon(0, -1);
						} else if (this.MonFrame < 30) {
							if (this.MonFrame % 2 == 0)
								this.MoveMon(0, -1);
						} else if (this.MonFrame == 30) {
							this.MonNextState = 1;// 下落
							this.MonUpState = 2;
						}
					}
				}
				this.MonFrame++;
				RetunValue = 1;
			}
		}
		return RetunValue;
	}

	/**
	 * Kill without a roller: starts the tumbling death lifted by half the height, drops no item,
	 * scores 11 and counts a kicked snowball.
	 */
	public void SetDeath() {
		K_Tools.g.sound.szPlaySoundEFF(12);
		this.MonState = 4;
		this.isDeath = true;
		this.DeathConut = 0;
		this.DeathConut2 = 0;
		this.DeathType = 1;// 飞行死亡
		this.DeathUpDistance = 0;
		this.MonY -= this.GetTrueMonH() >> 1;
		this.DeathItemLv = -1;// 死亡怪物扔道具
		SC.SManage.AddScore(11,
				this.GetTrueMonX(),
				this.GetTrueMonY() - (this.GetTrueMonH() >> 1)
						+ K_Tools.Rand(3));
		SC.SManage.KickSnowballNum++;
	}

	@Override
	public void SetDeath(int droplv, int actor1) {

		K_Tools.g.sound.szPlaySoundEFF(12);
		this.MonState = 4;
		this.isDeath = true;
		this.DeathConut = 0;
		this.DeathConut2 = 0;
		this.DeathType = 1;// 飞行死亡
		this.DeathUpDistance = 0;
		this.MonY -= this.GetTrueMonH() >> 1;
		this.DeathItemLv = droplv;// 死亡怪物扔道具
		// Score grows with the roller's RollLv, capped at 8, and is always 8 when DrawRollType is
		// not 0. Example: RollLv 3 passes 13 to AddScore, then RollLv becomes 4.
		int driftNum = this.SC.SManage.SMon[actor1].RollLv > 8
				|| this.SC.SManage.SMon[actor1].DrawRollType != 0 ? 8
				: this.SC.SManage.SMon[actor1].RollLv;
		SC.SManage.AddScore(10 + driftNum,
				this.GetTrueMonX(), this.GetTrueMonY()
						- (this.GetTrueMonH() >> 1) + K_Tools.Rand(3));
		this.SC.SManage.SMon[actor1].RollLv++;
	}

	@Override
	public void SetFrame(int State, int indexframe) {
		// Negative indexes leave the current frame unchanged; larger ones wrap. Example: state 17
		// has 4 entries, so index 6 uses entry 2 (row 28).
		if (indexframe >= 0) {
			if (indexframe >= ShowMonSpirit[State].length) {
				indexframe = indexframe % ShowMonSpirit[State].length;

			}
			int index = ShowMonSpirit[State][indexframe];
			this.MonShowFrame = ShowMonData[index][0];
			this.MonOffsetX = ShowMonData[index][1];
			this.MonOffsetY = ShowMonData[index][2];
			this.MonTransform = ShowMonData[index][3];
			this.MonEffect = ShowMonData[index][4];
			this.MonAlign = ShowMonData[index][5];
			this.MonAlpha = ShowMonData[index][6];

		}
	}

	@Override
	public void SetFrame(int State, int[] indexframe) {
		// Writes the wrapped index back into indexframe[0], so callers' counters such as
		// SpiritFrame stay in range.
		if (indexframe[0] >= 0) {
			if (indexframe[0] >= ShowMonSpirit[State].length) {
				indexframe[0] = indexframe[0] % ShowMonSpirit[State].length;

			}
			int index = ShowMonSpirit[State][indexframe[0]];
			this.MonShowFrame = ShowMonData[index][0];
			this.MonOffsetX = ShowMonData[index][1];
			this.MonOffsetY = ShowMonData[index][2];
			this.MonTransform = ShowMonData[index][3];
			this.MonEffect = ShowMonData[index][4];
			this.MonAlign = ShowMonData[index][5];
			this.MonAlpha = ShowMonData[index][6];

		}
	}

	public void SetMonDown(int ISLeftOrR) {

		// Reads ShowMonData rows 2 and 3 directly, bypassing ShowMonSpirit, and puts the monster
		// in falling state 1.
		int SpiritID = ISLeftOrR == 0 ? 2 : 3;

		this.MonShowFrame = ShowMonData[SpiritID][0];
		this.MonOffsetX = ShowMonData[SpiritID][1];
		this.MonOffsetY = ShowMonData[SpiritID][2];
		this.MonTransform = ShowMonData[SpiritID][3];
		this.MonEffect = ShowMonData[SpiritID][4];
		this.MonAlign = ShowMonData[SpiritID][5];
		this.MonAlpha = ShowMonData[SpiritID][6];
		this.MonState = 1;
	}

	@Override
	boolean SetMonSnowTimeUP(int SnowtimeAdd) {
		// While not fully encased each hit adds 10 points. A hit that would cross 252 from below
		// adds 192 instead. Example: 200 with an add of 100 becomes 392.
		if (this.SnowTime < 252)
			SnowManage.ADDP1Score(10);
		if (this.SnowTime < 252 && this.SnowTime + SnowtimeAdd > 252) {
			this.SnowTime += 252 - 60;
		} else {
			this.SnowTime += SnowtimeAdd;
		}
		return true;
	}

	@Override
	public void initMon() {

		this.MonTileCountMax = 28;
		// The sprite sheet of 28 tiles is cached in manager slot 0 and shared by every red
		// monster, so it loads once.
		if (SC.SManage.SMonImageManage[0] != null)
			MonTiles = SC.SManage.SMonImageManage[0];
		else {
			SC.SManage.SMonImageManage[0] = K_Tools
					.LoadSpriteImg("MonData/RedMon_.png",
							this.MonTileCountMax);
			MonTiles = SC.SManage.SMonImageManage[0];
		}
		// 雪球碰撞，怪物
		this.SetMonCSColl(-8, -24, 16, 24);
	}

	/**
	 * 红魔
	 */
	public static short[][] ShowMonData = {
			{ 0, -16, -26, 0, 0, 0, 255 },// 0
			{ 0, -16, -26, 2, 0, 0, 255 },// 1
			{ 6, -16, -26, 0, 0, 0, 255 },// 2
			{ 6, -16, -26, 2, 0, 0, 255 },// 3
			{ 4, -16, -26, 0, 0, 0, 255 },// 4
			{ 4, -16, -26, 2, 0, 0, 255 },// 5
			{ 5, -16, -26, 0, 0, 0, 255 },// 6
			{ 5, -16, -26, 2, 0, 0, 255 },
			{ 1, -16, -26, 0, 0, 0, 255 },
			{ 2, -16, -26, 0, 0, 0, 255 },
			{ 3, -16, -26, 0, 0, 0, 255 },
			{ 1, -16, -26, 2, 0, 0, 255 },
			{ 2, -16, -26, 2, 0, 0, 255 },
			{ 3, -16, -26, 2, 0, 0, 255 },
			{ 7, -16, -26, 0, 0, 0, 255 },// 14
			{ 7, -16, -26, 2, 0, 0, 255 },// 15
			{ 9, -16, -26, 0, 0, 0, 255 },// 16
			{ 10, -16, -26, 0, 0, 0, 255 },// 17
			{ 9, -16, -26, 2, 0, 0, 255 },// 18
			{ 10, -16, -26, 2, 0, 0, 255 },// 19
			{ 11, -16, -26, 0, 0, 0, 255 },// 20
			{ 12, -16, -26, 0, 0, 0, 255 },// 21
			{ 11, -16, -26, 2, 0, 0, 255 },// 22
			{ 12, -16, -26, 2, 0, 0, 255 },// 23
			{ 13, 0, -10, 0, 0, 3, 255 }, { 14, 0, -10, 0, 0, 3, 255 },
			{ 15, 0, -10, 0, 0, 3, 255 }, { 16, 0, -10, 0, 0, 3, 255 },
			{ 17, 0, -10, 0, 0, 3, 255 }, { 18, 0, -10, 0, 0, 3, 255 },
			{ 19, 0, -10, 0, 0, 3, 255 }, { 20, 0, -10, 0, 0, 3, 255 },
			{ 21, 0, -10, 0, 0, 3, 255 }, { 19, 0, -10, 2, 0, 3, 255 },
			{ 20, 0, -10, 2, 0, 3, 255 }, { 21, 0, -10, 2, 0, 3, 255 } };
	// 每个动作状态对应的帧序列（ShowMonData下标）
	public static byte[][] ShowMonSpirit = { { 0 }, { 1 }, { 2 }, { 3 }, { 8, 4 },
			{ 11, 5 }, { 1, 6 }, { 0, 7 },
			{ 8, 9, 8, 10 }, /* 行走 */
			{ 11, 12, 11, 13 }, /* 行走 */
			{ 14 }, { 15 }, { 16, 17 },
			{ 18, 19 },
			{ 20, 21 }, { 22, 23 },
			{ 26, 26, 24, 25, 24, 25, 24, 25 }, /* 翻滾死亡 */
			{ 26, 27, 28, 29 },

			{ 30, 31, 32, 32 },
			{ 33, 34, 35, 35 } };

}
