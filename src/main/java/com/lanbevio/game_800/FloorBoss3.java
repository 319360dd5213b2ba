/*
 * Runs one floor boss with 600 hit points through a state machine in RunMon. The states are: a
 * falling entrance (51), a climb to a fixed height (52), a pause that spawns three
 * FloorBoss3Monster minions (53), a straight-line dive toward a random floor point (54), a rest
 * (55) that loops back to the climb, a fall after being hit mid-dive (56), and a death exit (4).
 * Damage arrives through SetMonSnowTimeUP at 1 point and SetDeath at 200 points; both go through
 * AddBossHp. DrawMon and RunMon each wait for a GameFrame threshold chosen by BossAIType. SetFrame
 * maps a status and step through ShowMonSpirit into ShowMonData, and DrawMon shifts the resulting
 * tile by HP band and hit flashes.
 */
package com.lanbevio.game_800;

public class FloorBoss3 extends SnowMon {
	/**
	 * Each row is read by SetFrame as tile, offset X, offset Y, transform, effect, align and
	 * alpha, in that order; rows 10 and 11 reuse tiles 8 and 9 with transform 2.
	 */
	public static short[][] ShowMonData = { { 0, -24, -45, 0, 0, 0, 255 }, { 1, -24, -45, 0, 0, 0, 255 }, { 2, -24, -45, 0, 0, 0, 255 }, { 3, -24, -45, 0, 0, 0, 255 }, { 4, -24, -45, 0, 0, 0, 255 }, { 5, -24, -45, 0, 0, 0, 255 },{ 6, -24, -45, 0, 0, 0, 255 }, { 7, -24, -45, 0, 0, 0, 255 }, { 8, -24, -45, 0, 0, 0, 255 },{ 9, -24, -45, 0, 0, 0, 255 }, { 8, -24, -45, 2, 0, 0, 255 },{ 9, -24, -45, 2, 0, 0, 255 },{ 10, -24, -45, 0, 0, 0, 255 },{ 11, -24, -45, 0, 0, 0, 255 },{ 12, -24, -45, 0, 0, 0, 255 },{ 13, -24, -45, 0, 0, 0, 255 },{ 14, -24, -45, 0, 0, 0, 255 } };
	/**
	 * Each row is a status listing row indices into ShowMonData: 0 entrance, 1 rest, 2 climb, 3
	 * and 4 movement by Mondir, 5 fall after a hit, 6 and 7 death.
	 */
	public static byte[][] ShowMonSpirit = { { 0, 1, 2, 3, 4, 5 }, { 5 }, { 6, 7 }, { 8, 9 }, { 10, 11 }, { 12, 13 }, { 6, 14 }, { 15, 16 } };

	byte BossDownY = (byte) 8;
	byte BossDownY2 = (byte) 13;
	byte BossSelectY;
	int BossUpConut;
	int BossUpReachY;
	/**
	 * Sub-step inside states 51 and 4; reset to 0 when HP runs out so the death sequence starts at
	 * its first step.
	 */
	int BossStateType;
	/**
	 * Copied from the spawn direction; picks the start delay, drawing from GameFrame 72 or 172 and
	 * running from 220 or 320.
	 */
	int BossAIType;
 
	/**
	 * Slope dy/dx of the dive line from the start point to the destination, or 0 when both share
	 * an X.
	 */
	float slope = 0;
	int DestinationX;
	int DestinationY;
	int TmonsterX;
	int TmonsterY;
	byte Ddir;
	/**
	 * Dive step mode: 0 steps X left, 2 steps X right, 1 steps Y up, 3 steps Y down.
	 */
	int GhostMoveType = 0;
	int fireframe;
	
	public int JumpNum = 0;

	public FloorBoss3(SnowCanvas gc) {
		this.SC = gc;
		this.initMon();
	}

	/**
	 * Flash countdowns, -1 when idle; snow hits add 4 and rolled-monster hits add 16 to the second
	 * one.
	 */
	int HpDonwShowFrame = -1;
	int HpDonwShowFrame2 = -1;

	@Override
	void InitNormal(int x, int y, int direction) {
		Mondir = direction;
		MonInitX = x;
		MonInitY = y;
		SetMonPosition(x, y);
		BOSSHPMAX = BossHP = 600;
		// State 51 is the entrance drop, during which the boss neither takes snow damage nor kills
		// the hero.
		MonState = 51;
		MonFrame = 0;
		BossAIType = direction;
	}

	@Override
	void initMon() {
		MonTileCountMax = 34;
		// Slot 15 caches the 34 loaded tiles, so only the first instance loads the image and later
		// ones reuse it.
		if (SC.SManage.SMonImageManage[15] != null) {
			MonTiles = SC.SManage.SMonImageManage[15];
		} else {
			SC.SManage.SMonImageManage[15] = K_Tools.LoadSpriteImg(
					"FloorBoss/Floor3Boss_.png", MonTileCountMax);
			MonTiles = SC.SManage.SMonImageManage[15];
		}
	}

	@Override
	boolean SetMonSnowTimeUP(int HERODIR) {
		// 死亡或登场下落时不受伤害
		if (MonState != 4
				&& MonState != 51) {
			if (SnowTime < 252)
				SnowManage.ADDP1Score(10);
			HpDonwShowFrame += 4;
			AddBossHp(-1);
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void AddBossHp(int Value) {
		// Once the state or next state is 4, further damage is ignored, so the death setup below
		// runs only once.
		if ((MonState != 4)
				&& (MonNextState != 4)) {
			BossHP = BossHP + Value;
			if (BossHP <= 0) {
				MonState = 4;
				DeathType = 0;
				BossStateType = 0;
				MonFrame = 0;
				// 另一个BOSS也已死亡时，清除所有非BOSS怪物
				boolean bCanKillMons = false;
				// With actionCode 19 the partner is read from slot 18, otherwise from slot 19; an
				// empty partner slot counts as dead.
				if(actionCode==19){
					if((SC.SManage.SMon[18]==null)||(SC.SManage.SMon[18].MonState==4)){
						bCanKillMons = true;
					}
				}else{
					if(SC.SManage.SMon[19]==null||(SC.SManage.SMon[19].MonState==4)){
						bCanKillMons = true;
					}						
				}
				if(bCanKillMons){
					// Only slots 0 to 19 are scanned; bosses stay, and Destroy runs before the
					// slot is cleared.
					for(int i=0;i<20;i++){
						if(SC.SManage.SMon[i]!=null&&(!SC.SManage.SMon[i].isBoss)){
							SC.SManage.SMon[i].Destroy();
							SC.SManage.SMon[i] =null;
							}
					}
				}
			}
		}
	}

	@Override
	int CheckKillHero() {
		if (SC.SManage.SHero.isCheet() == 0 && SC.SManage.SHero.Hero_State != 3
				&& SC.SManage.SHero.Hero_State != 100
				&& MonState != 4 && MonState != 51) {
			int HeroRect[] = new int[4];
			int MonRect[] = new int[4];
			HeroRect[0] = SC.SManage.SHero.GetHeroX() - 6;
			HeroRect[1] = SC.SManage.SHero.GetHeroY() - 12;
			HeroRect[2] = 12;
			HeroRect[3] = 12;
			// With width 24 the boss box starts at X minus 11 and is 20 wide and 48 tall above
			// MonY; the hero box is 12 by 12 ending at the hero's Y.
			MonRect[0] = GetTrueMonX() - (GetTrueMonW() - 2) / 2;
			MonRect[1] = MonY - GetTrueMonH();
			MonRect[2] = GetTrueMonW() - 4;
			MonRect[3] = GetTrueMonH();
			if (K_Tools.CheckRect(HeroRect, MonRect)) {
				SC.SManage.SHero.SetDeath(0);
			}
		}
		// The return value is 0 in every case; a kill happens only through SetDeath on the hero.
		return 0;
	}

	public void SetBossDonwY(int Select) {
		// Select 0 picks 8 rows and any other value 13; GetBossDonwY scales the choice by
		// SingleMapHeight.
		BossSelectY = Select == 0 ? BossDownY : BossDownY2;
	}

	public int GetBossDonwY() {
		return (int) ((BossSelectY) * SC.SMap.SingleMapHeight);
	}

	public void SetDonw() {
		MonNextState = 1;
	}

	@Override
	public void Destroy() {

	}

	@Override
	public void CheckRollAttackMon(int index) {
		if (SC.SManage.SMon[index] == null)
			return;
		if (MonState == 4) {
			return;
		}
		int HeroX = SC.SManage.SMon[index].GetTrueMonX();
		int HeroY = SC.SManage.SMon[index].GetTrueMonY();

		int MonRectX = GetTrueMonX();
		int MonRectY = GetTrueMonY();
		int MonRectW = GetTrueMonW();
		int MonRectH = GetTrueMonH();

		// The rolled monster's box is 24 by 24 above its point; the boss box is 24 by 48 centred
		// on MonX above MonY.
		if (K_Tools.CheckRect(HeroX - 12, HeroY - 24, 24, 24,
				MonRectX - (MonRectW >> 1), MonRectY - MonRectH, MonRectW, MonRectH)) {
			// Each rolled hit costs 200 HP, so three hits kill the boss from 600.
			SetDeath(9, index);
			// 碰触了，
			if (MonState == 54) {
				MonState = 56;
				MonFrame = 0;
				Mondir = 1 - Mondir;
				if (MonX < 60) {
					Mondir = 1;
				} else if (MonX > K_Tools.GameWidth
						/ GlobalClass_800.cs
						- 60) {
					Mondir = 0;
				}
			}

		}
	}

	@Override
	public void SetDeath(int DeathStyle, int Index) {
		HpDonwShowFrame2 += 16;
		// Here SetDeath damages the boss rather than killing it, and flags the rolling monster in
		// that slot through SetSnowDestroy.
		SC.SManage.SMon[Index].SetSnowDestroy();
		AddBossHp(-200);
	}

	@Override
	void KeyMon() {

	}

	public void SetMonDown(int BossSelet) {
		MonState = 1;
	}

	@Override
	void DrawMon() {
		// The boss is drawn from frame 72 or 172 but moves only from frame 220 or 320, so it waits
		// visibly at its spawn point.
		if (SC.GameFrame < (BossAIType == 0 ? 72 : 172)) {
			return;
		}
		int Temp_Frame = MonShowFrame;
		if (MonState != 4) {
			// HP bands: above 400 uses the base tile, 201 to 400 adds 10, 200 or less adds 17; for
			// example HP 350 with show frame 3 draws tile 13.
			if (BossHP <= 200) {
				Temp_Frame = MonShowFrame + 17;
			} else if (BossHP <= 400) {
				Temp_Frame = MonShowFrame + 10;
			}

			if (HpDonwShowFrame2 > 0) {
				// During a rolled-hit flash, counts not divisible by 4 keep the band tile and
				// multiples of 4 show the next healthier band.
				if (HpDonwShowFrame2 % 4 != 0) {
					if (BossHP <= 200) {
						Temp_Frame = MonShowFrame + 17;
					} else if (BossHP <= 400) {
						Temp_Frame = MonShowFrame + 10;
					}
				} else {
					if (BossHP <= 200) {
						Temp_Frame = MonShowFrame + 10;
					} else if (BossHP <= 400) {
						Temp_Frame = MonShowFrame + 0;
					}
				}
				HpDonwShowFrame2--;
				if (HpDonwShowFrame >= 0)
					HpDonwShowFrame--;
			} else if (HpDonwShowFrame >= 0) {
				// During a snow flash, counts not divisible by 4 show one band deeper (+10, +17,
				// +24); for example HP 500 with a count of 3 adds 10.
				if (HpDonwShowFrame % 4 != 0) {
					if (BossHP <= 200) {
						Temp_Frame = MonShowFrame + 24;
					} else if (BossHP <= 400) {
						Temp_Frame = MonShowFrame + 17;
					} else {
						Temp_Frame = MonShowFrame + 10;
					}
				} else {
					if (BossHP <= 200) {
						Temp_Frame = MonShowFrame + 10;
					} else if (BossHP <= 400) {
						Temp_Frame = MonShowFrame + 0;
					}
				}
				HpDonwShowFrame--;
			}
		} else {
			// While dying, show frame 6 is replaced by tile 23.
			if (MonShowFrame == 6)
				Temp_Frame = 23;
		}

		// Indices past the 34 loaded tiles are not drawn, for example show frame 14 plus 24 gives
		// 38.
		if (Temp_Frame >= MonTileCountMax) {
			System.out.println("Out");
			return;
		}
		K_Tools.DrawRegion(MonTiles[Temp_Frame], MonX + MonOffsetX, MonY
				+ MonOffsetY, MonTransform, MonEffect, MonAlign, MonAlpha);
	}

	@Override
	int GetTrueMonX() {
		return MonX;
	}

	@Override
	int GetTrueMonY() {
		return MonY;
	}

	@Override
	int GetTrueMonW() {
		return 24;
	}

	@Override
	int GetTrueMonH() {
		return 48;
	}

	@Override
	void InitSpecial(int x, int y, int direction) {
	}

	@Override
	boolean IsEffectKillMon() {
		return false;
	}

	@Override
	int GetMonCSCollX() {
		return -12;
	}

	@Override
	int GetMonCSCollY() {
		return -46;
	}

	@Override
	int GetMonCSCollW() {
		return 24;
	}

	@Override
	int GetMonCSCollH() {
		return 44;
	}


	@Override
	public void SetFrame(int nStatus, int[] inf) {
		if (inf[0] < 0)
			return;
		// A step past the status length wraps by modulo and is written back into inf[0]; for
		// example status 2 with step 5 becomes 1.
		if (inf[0] >= ShowMonSpirit[nStatus].length) {
			inf[0] = inf[0] % ShowMonSpirit[nStatus].length;
		}
		int nIndex = ShowMonSpirit[nStatus][inf[0]];
		MonShowFrame = ShowMonData[nIndex][0];
		MonOffsetX = ShowMonData[nIndex][1];
		MonOffsetY = ShowMonData[nIndex][2];
		MonTransform = ShowMonData[nIndex][3];
		MonEffect = ShowMonData[nIndex][4];
		MonAlign = ShowMonData[nIndex][5];
		MonAlpha = ShowMonData[nIndex][6];

	}

	@Override
	public void SetFrame(int nStatus, int inf) {
		// Same mapping as the array overload, but the wrapped step stays local; a negative step
		// leaves the current frame unchanged.
		if (inf < 0)
			return;
		if (inf >= ShowMonSpirit[nStatus].length) {
			inf = inf % ShowMonSpirit[nStatus].length;
		}
		int nIndex = ShowMonSpirit[nStatus][inf];
		MonShowFrame = ShowMonData[nIndex][0];
		MonOffsetX = ShowMonData[nIndex][1];
		MonOffsetY = ShowMonData[nIndex][2];
		MonTransform = ShowMonData[nIndex][3];
		MonEffect = ShowMonData[nIndex][4];
		MonAlign = ShowMonData[nIndex][5];
		MonAlpha = ShowMonData[nIndex][6];
	}

	@Override
	int RunMon() {
		if (SC.GameFrame < (BossAIType == 0 ? 220 : 320)) {
			return 0;
		}
		if (MonState == 51) {
			// 登场：落到地面后播放落地动画
			if (BossStateType == 0) {
				SetFrame(0, 0);
				// Drops 4 per tick and is clamped to 16 above the height bound, then plays the
				// landing steps.
				MoveMon(0, (int) ((4)));
				if (MonY >= K_Tools.GameHeight / GlobalClass_800.cs
						- 16) {
					MonY = (int) (K_Tools.GameHeight / GlobalClass_800.cs
							- 16);
					BossStateType = 1;
					// Set to -1 because the increment at the end of RunMon makes the next tick
					// start at 0.
					MonFrame = -1;
				}
			} else if (BossStateType == 1) {
				// Steps 1 to 5 of status 0 last 5 ticks each; after tick 24 the climb begins.
				SetFrame(0, (MonFrame / 5) + 1);
				if (MonFrame > 24) {
					MonState = 52;
					MonFrame = -1;
				}
			}
		} else if (MonState == 52) {
			// In each 12-tick cycle the first 10 ticks rise 1 on even and 2 on odd frames, and the
			// last 2 hold a pose, until 146 below the height bound.
			if (MonFrame % 12 < 10) {
				MoveMon(0, -((int) (MonFrame % 2) + 1));
				SetFrame(2, 0);
			} else {
				SetFrame(2, 1);
			}
			if (MonY < K_Tools.GameHeight / GlobalClass_800.cs
					- 146) {
				MonY = (int) (K_Tools.GameHeight / GlobalClass_800.cs
						- 146);
				MonState = 53;
				MonFrame = -1;
			}
		} else if (MonState == 53) {
			if (MonFrame < 2) {
				SetFrame(2, 1);
			} else if (MonFrame < 42) {
				SetFrame((Mondir == 0) ? 3 : 4,
						(MonFrame / 5) % 2);
				// Fires at ticks 12, 22 and 32, spawning minions at Y plus 6, 15 and 29 with
				// SpecialType 0, 1 and 2, each only when GetBossAddMonsterIndex returns a slot
				// other than -1.
				if (MonFrame != 2 && (((MonFrame - 2) % 10) == 0)) {
					int Index = SC.SManage.GetBossAddMonsterIndex();
					if ((MonFrame - 2) / 10 == 1) {
						if (Index != -1) {
							K_Tools.g.sound.szPlaySoundEFF(4);
							SC.SManage.SMon[Index] = new FloorBoss3Monster(
									SC, 0, Index);
							SC.SManage.SMon[Index].InitSpecial(MonX,
									MonY + 6, Mondir);
							((SnowMon) (SC.SManage.SMon[Index])).SpecialType = 0;
						}
					} else if ((MonFrame - 2) / 10 == 2) {
						if (Index != -1) {
							K_Tools.g.sound.szPlaySoundEFF(4);
							SC.SManage.SMon[Index] = new FloorBoss3Monster(
									SC, 0, Index);
							SC.SManage.SMon[Index].InitSpecial(MonX,
									MonY + 15, Mondir);
							((SnowMon) (SC.SManage.SMon[Index])).SpecialType = 1;
						}
					}

					if ((MonFrame - 2) / 10 == 3) {
						if (Index != -1) {
							K_Tools.g.sound.szPlaySoundEFF(4);
							SC.SManage.SMon[Index] = new FloorBoss3Monster(
									SC, 0, Index);
							SC.SManage.SMon[Index].InitSpecial(MonX,
									MonY + 29, Mondir);
							((SnowMon) (SC.SManage.SMon[Index])).SpecialType = 2;
						}
					}
				}
			} else if (MonFrame == 42) {
				MonFrame = -1;
				MonState = 54;
			}
		} else if (MonState == 54) {

			SetFrame((Mondir == 0) ? 3 : 4,
					(MonFrame / 5) % 2);
			// The target is chosen on the first tick only. With a 20 percent chance it lies beyond
			// the edge the boss faces; otherwise it is on screen on that side. The target Y is the
			// floor level.
			if (MonFrame == 0) {
				if (Mondir == 0) {
					DestinationX = K_Tools.Rand(100) < 20 ? -K_Tools
							.Rand((K_Tools.GameWidth
									/ GlobalClass_800.cs - 30)) : K_Tools
							.Rand(((MonX) - 30));                      
				} else {
					DestinationX = K_Tools.Rand(100) < 20 ? (K_Tools.GameWidth
							/ GlobalClass_800.cs + K_Tools
							.Rand((K_Tools.GameWidth
									/ GlobalClass_800.cs - 30))) : (K_Tools.GameWidth
							/ GlobalClass_800.cs - K_Tools
							.Rand((((MonX) + 30))));
				}

				DestinationY = K_Tools.GameHeight / GlobalClass_800.cs
						- 16;
				TmonsterX = MonX;
				TmonsterY = MonY;

				if ((int) (TmonsterX - DestinationX) != 0) {
					slope = (float) (TmonsterY * 1.0 - DestinationY) / (TmonsterX - DestinationX);
				} else {
					slope = 0;
				}

				// 按主要位移方向选择沿X或沿Y步进
				if ((K_Tools.Abs(TmonsterY - DestinationY)) > K_Tools
						.Abs(TmonsterX - DestinationX)) {
					int dwDis_Type = ((TmonsterY
							- DestinationY > 0) ? 0 : 2);
					dwDis_Type++;
					GhostMoveType = dwDis_Type;
				} else {
					int dwDis_Type = ((TmonsterX
							- DestinationX > 0) ? 0 : 2);
					dwDis_Type += 0;
					GhostMoveType = dwDis_Type;
				}
				Ddir = (byte) Mondir;
			}
			int mul = 2;
			if (GhostMoveType == 0 || GhostMoveType == 2) {
				int prevX = TmonsterX;
				int prevY = TmonsterY;
				TmonsterX = ((GhostMoveType == 0) ? (prevX - (mul)) : (prevX + (mul)));
				// Y is taken from the line through the destination and rounded by adding 0.5.
				TmonsterY = (int) (slope * (TmonsterX - DestinationX) + DestinationY + 0.5);
				// Within 20 of the wall it is heading for, the boss turns inward and mirrors its X
				// move, while TmonsterX keeps following the line.
				if ((Ddir != 1 && (TmonsterX < 20))
						|| (Ddir != 0 && (TmonsterX > K_Tools.GameWidth
						/ GlobalClass_800.cs
						- 20))) {
					Mondir = (TmonsterX < 20 ? (1) : (0));
					MoveMon(-((int) (TmonsterX - prevX)), 0);
				} else {
					MoveMon(((int) (TmonsterX - prevX)), 0);
				}
				MonY = TmonsterY;
			} else if (GhostMoveType == 1 || GhostMoveType == 3) {
				int stepY = GhostMoveType == 1 ? -((mul)) : ((mul));
				TmonsterY += stepY;
				// With slope 0, X stays where it is while Y steps.
				if (slope != 0) {
					TmonsterX = (int) (TmonsterY / slope - DestinationY
							/ slope + DestinationX + 0.5);
				}
				MonX = TmonsterX;
				MonY = TmonsterY;
			}

			// Within 3 of the target on both axes, Y snaps to the floor and the boss rests, facing
			// the other way and forced inward near the edges.
			if (K_Tools.Abs((int) (TmonsterX - DestinationX)) < 3
					&& K_Tools.Abs(TmonsterY - DestinationY) < 3) {
				MonY = (int) DestinationY;
				DestinationX = -1;
				DestinationY = -1;
				MonState = 55;
				MonFrame = -1;
				Mondir = 1 - Mondir;
				if (MonX < 60) {
					Mondir = 1;
				} else if (MonX > K_Tools.GameWidth
						/ GlobalClass_800.cs
						- 60) {
					Mondir = 0;
				}
			}
		} else if (MonState == 55) {
			SetFrame(1, 0);
			// Rests for 32 ticks, then climbs again.
			if (MonFrame == 6 * 5 + 2) {
				MonFrame = -1;
				MonState = 52;
			}
		} else if (MonState == 56) {
			SetFrame(5, (MonFrame / 5) % 2);
			MonY += 1;
			if (MonY >= K_Tools.GameHeight / GlobalClass_800.cs
					- 16) {
				MonFrame = -1;
				MonState = 55;
			}
		} else if (MonState == 4) {
			if (BossStateType == 0) {
				// Shakes for 120 ticks, then exits: from the right half it heads left (Ddir 0),
				// otherwise right.
				SetFrame(6, (MonFrame / 3) % 2);
				if (MonFrame > 40 * 3) {
					BossStateType = 1;
					MonFrame = -1;
					Ddir = (byte) (MonX >= K_Tools.GameWidth
							/ GlobalClass_800.cs >> (1) ? (1 - (1))
							: (1));
				}
			} else if (BossStateType == 1) {
				SetFrame(7, (MonFrame / 3) % 2);
				// Crosses to within 24 of the far edge at 2 per tick while rising 0 to 2 per tick.
				MoveMon(Ddir == 0 ? -2 : 2, -(MonFrame % 3));
				if ((Ddir == 0 && MonX < 24)
						|| (Ddir == 1 && MonX > K_Tools.GameWidth
								/ GlobalClass_800.cs
								- 24)) {
					BossStateType = 2;
					MonFrame = -1;
				}
			} else if (BossStateType == 2) {
				SetFrame(7, (MonFrame / 3) % 2);
				if (MonFrame % 2 == 0) {
					// The sign is flipped from the previous step, so the boss reverses and climbs
					// 4 to 5 per tick until it is above -100, where it is marked destroyed.
					MoveMon(Ddir == 1 ? -3 : 3, -5);
				} else {
					MoveMon(Ddir == 1 ? -4 : 4, -4);
				}
				if (MonY < -100) {
					isDestroy = true;
					BossStateType = 3;
				}
			}
		}
		// One tick per call for every state; the -1 resets above make the next state start at 0.
		MonFrame++;
		return 0;
	}
}
