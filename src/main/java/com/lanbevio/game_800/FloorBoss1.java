/*
 * A snow-game floor boss drops in from above, lands on one of two floor rows, then cycles through
 * idle, a shaking attack, a bouncing attack and jumps between the rows while spawning minions into
 * the manager's monster array. RunMon drives a state machine keyed by MonState; transitions are
 * queued in MonNextState and applied at the start of a tick, which also resets MonFrame. SetFrame
 * picks pose data from the static tables, and DrawMon renders it. Damage arrives through SetDeath
 * (-200) and SetMonSnowTimeUP (-1), both ending in AddBossHp, which starts the death sequence at
 * zero HP.
 */
package com.lanbevio.game_800;


public class FloorBoss1 extends SnowMon 
{
	/**
	 * Row index, not pixels; GetBossDonwY multiplies the selected row by the map's
	 * SingleMapHeight.
	 */
	byte BossDownY = 8;		// 第一个Y轴
	byte BossDownY2 = 13;	// 第二个用于做跳跃的Y轴

	/**
	 * Holds either BossDownY or BossDownY2, and is written only by SetBossDonwY.
	 */
	byte BossSelectY;		// 选择状态的Y
	/**
	 * Toggles between 0 and 1; 0 selects BossDownY and 1 selects BossDownY2, and RunMon also uses
	 * it to pick the rise length and the minion spawn pattern.
	 */
	int BossSelectYindex = 0;

	/**
	 * SetJump increments this, idle reads it to choose the next attack, and the bounce resets it
	 * to -1 after jump 9, restarting the sequence.
	 */
	public int JumpNum = -1;					// 一共跳多少次,用于算落在哪里
	/**
	 * -1 until the first SetJump; after that RunMon increments it every tick and spawns minions at
	 * fixed counts.
	 */
	public int jumpAddMonframe = -1;

	/**
	 * Flash ticks left after a hit. From -1, one SetDeath makes it 15, so DrawMon flashes for 16
	 * ticks.
	 */
	int HpDonwShowFrame = -1;

	public FloorBoss1(SnowCanvas snc) 
	{
		SC = snc;
		initMon();
	}

	public void AddBossHp(int V) 
	{
		// Ignores damage once death is current or queued, so the cleanup below runs once.
		if (MonState != 4 && MonNextState != 4) 
		{
			BossHP += V;

			if (BossHP <= 0) 
			{
				MonNextState = 4;
				DeathType = 0;
				// Targets the second row for the death fall in RunMon.
				SetBossDonwY(1);
				// Clears every non-boss monster in the first 20 slots, which removes the spawned
				// minions.
				for (int i = 0; i < 20; i++) 
				{
					if (SC.SManage.SMon[i] != null && !SC.SManage.SMon[i].isBoss) 
					{
						SC.SManage.SMon[i].Destroy();
						SC.SManage.SMon[i] = null;
					}
				}
			}
		}
	}

	void initMon() 
	{
		MonTileCountMax = 15;

		// Slot 11 of the manager's image cache shares one loaded sprite sheet across instances.
		if (SC.SManage.SMonImageManage[11] != null) 
		{
			MonTiles = SC.SManage.SMonImageManage[11];
		} 
		else 
		{
			SC.SManage.SMonImageManage[11] = K_Tools.LoadSpriteImg("FloorBoss/Floor1Boss_.png", MonTileCountMax);

			MonTiles = SC.SManage.SMonImageManage[11];
		}

		blood = new Image[4];
		// Loads Other/Other35 through Other/Other38, which DrawMon cycles as damage overlays.
		for (int i = 0; i < blood.length; i++) 
		{
			blood[i] = K_Tools.LoadImg("Other/Other" + (35 + i));
		}
	}

	public void ChangBossDownY() 
	{
		// Flips the index, e.g. 1 becomes 0, and applies the matching row.
		BossSelectYindex = 1 - BossSelectYindex;
		SetBossDonwY(BossSelectYindex);
	}

	int CheckKillHero() 
	{
		// The hero's box is 12x12, centred on the hero's X and ending at the hero's Y. The boss
		// box is 46 wide and starts 24 left of MonX. The method always returns 0.
		if (SC.SManage.SHero.isCheet() == 0 && SC.SManage.SHero.Hero_State != 3 && SC.SManage.SHero.Hero_State != 100 && MonState != 4) 
		{
			int R1[] = new int[4];
			int R2[] = new int[4];
			R1[0] = SC.SManage.SHero.GetHeroX() - 6;
			R1[1] = SC.SManage.SHero.GetHeroY() - 12;
			R1[2] = 12;
			R1[3] = 12;
			R2[0] = GetTrueMonX() - ((GetTrueMonW() - 2) / 2);
			R2[1] = MonY - GetTrueMonH();
			R2[2] = GetTrueMonW() - 4;
			R2[3] = GetTrueMonH();
			
			if (K_Tools.CheckRect(R1, R2)) 
			{
				SC.SManage.SHero.SetDeath(0);
			}
		}

		return 0;
	}

	/**
	 * j indexes a rolling snowball in SMon. A 24x24 box above its position that overlaps the
	 * boss's 50x65 body counts as a hit.
	 */
	public void CheckRollAttackMon(int j)
	{
		// 滚动的雪球是否撞到了BOSS
		if (SC.SManage.SMon[j] != null) 
		{
			int x1 = SC.SManage.SMon[j].GetTrueMonX();
			int y1 = SC.SManage.SMon[j].GetTrueMonY();
			
			int x2 = GetTrueMonX();
			int y2 = GetTrueMonY();
			int w2 = GetTrueMonW();
			int h2 = GetTrueMonH();

			if (K_Tools.CheckRect(x1 - 12, y1 - 24, 24, 24, x2 - (w2 >> 1), y2 - h2, w2, h2)) 
			{
				SetDeath(9, j);
			}
		}
	}

	public void Destroy() 
	{
	}

	void DrawMon() 
	{
		int CurrentMonFrame = MonShowFrame;
		// While flashing, ticks divisible by 4 show the normal tile and the others show the tile
		// eight further on. For 15 down to 0, only 12, 8, 4 and 0 are normal.
		if (HpDonwShowFrame >= 0) 
		{
			if(HpDonwShowFrame % 4 == 0)
				CurrentMonFrame = MonShowFrame;
			else
				CurrentMonFrame = MonShowFrame + 8;
			HpDonwShowFrame --;
		}
		else
		{
			// After 135 ticks of the final pose, tile 6 is swapped for tile 7.
			if (CurrentMonFrame == 6 && MonFrame >= 135)
			{
				CurrentMonFrame = 7;
			}
		}
		
		K_Tools.DrawRegion(MonTiles[CurrentMonFrame], MonX + MonOffsetX, MonY + MonOffsetY - 32, MonTransform, MonEffect, MonAlign, MonAlpha);
		if (MonState != 4) 
		{
			int dis = 1;
			// Overlays add up as HP falls below 600, 400 and 200 of 1400. The shift is applied
			// after the addition. With swFrame 5, the indexes are (5>>1)%4=2, (7>>1)%4=3 and
			// (9>>1)%4=0.
			if (BossHP <= 600) 
			{
				K_Tools.DrawImg(blood[(K_Tools.swFrame >> dis) % 4], MonX - 6, MonY - 42 - 32, 33, 255);
			}
			
			if (BossHP <= 400)
			{
				K_Tools.DrawImg(blood[(K_Tools.swFrame + 2 >> dis) % 4], MonX + 14, MonY - 28 - 32, 33, 255);
			}
			
			if (BossHP <= 200)
			{
				K_Tools.DrawImg(blood[(K_Tools.swFrame + 4 >> dis) % 4], MonX + 6, MonY - 32, 33, 255);
			}
		}
	}

	public int GetBossDonwY()
	{
		// Converts the selected row index to a pixel Y.
		return BossSelectY * SC.SMap.SingleMapHeight;
	}

	/**
	 * The collision box is wider and flatter while tile 6, the downed pose, is shown.
	 */
	int GetMonCSCollH() 
	{
		return MonShowFrame == 6 ? 30 : 70;
	}

	int GetMonCSCollW() 
	{
		return MonShowFrame == 6 ? 100 : 52;
	}

	int GetMonCSCollX() 
	{
		return MonShowFrame == 6 ? -44 : -26;
	}

	int GetMonCSCollY() 
	{
		return MonShowFrame == 6 ? -30 : -70;
	}

	/**
	 * A fixed 50x65 body is used by the hit tests whatever the frame.
	 */
	int GetTrueMonH() 
	{
		return 65;
	}

	int GetTrueMonW() 
	{
		return 50;
	}

	int GetTrueMonX() 
	{
		return MonX;
	}

	int GetTrueMonY() 
	{
		return MonY;
	}

	void InitNormal(int X, int Y, int Face) 
	{
		Mondir = Face;
		MonInitX = X;
		MonInitY = Y;

		SetMonDown(Mondir);
		SetMonPosition(X, Y);

		// Setting 1 before the flip makes the boss first land on BossDownY. With 1400 HP, seven
		// snowball hits of 200 kill it.
		BossSelectYindex = 1;
		ChangBossDownY();

		BOSSHPMAX = 1400;
		BossHP = BOSSHPMAX;

		SetStart();
	}

	void InitSpecial(int X, int Y, int F)
	{
	}

	boolean IsEffectKillMon() 
	{
		return false;
	}

	void KeyMon() 
	{
	}

	int RunMon() 
	{
		int Status = 0;

		// Returns 0 and does nothing until GameFrame reaches 176.
		if (SC.GameFrame >= 176) 
		{
			if (MonState == 1)			// 开始状态
			{
				// Falls 4px per tick, then snaps to the row and queues idle unless death is
				// already queued.
				if (MonY < GetBossDonwY()) 
				{
					MoveMon(0, 4);
				}
				else if (MonY >= GetBossDonwY()) 
				{
					MonY = GetBossDonwY();
					if (MonNextState != 4)
					{
						MonNextState = 2;
					}
				}
			}

			// Applying the queued state here means each state's first tick sees MonFrame 0.
			if (MonNextState != -1) 
			{
				MonState = MonNextState;
				MonNextState = -1;
				SpiritFrame[0] = 0;
				MonFrame = 0;
			}

			if (MonState == 4) 
			{
				// Holds for 30 ticks, then falls 2px per tick to the row. MonFrame is set to -1 so
				// the increment at the end of the tick makes it 0 for DeathType 1.
				if (DeathType == 0) 
				{
					if (MonFrame > 30) 
					{
						MoveMon(0, 2);
						if (MonY >= GetBossDonwY()) 
						{
							MonY = GetBossDonwY();
							DeathType = 1;
							MonFrame = -1;
						}
					}
					else
					{
						if (MonY >= GetBossDonwY())
						{
							MonY = GetBossDonwY();
						}
					}
					SetFrame(2, 0);
				}
				else if (DeathType == 1) 
				{
					// Uses pose 2 until tick 34. At tick 34 the boss shifts 32 down and 56 left
					// into pose 4, switches to pose 5 from tick 85, and is flagged for destruction
					// at 380.
					if (MonFrame < 35) 
					{
						SetFrame(2, 0);
						if (MonFrame == 34) 
						{
							MonY = GetBossDonwY() + 32;
							MonX -= 56;
							SetFrame(4, 0);
						}
					}
					else if (MonFrame < 85) 
					{
						SetFrame(4, 0);
					}
					else if (MonFrame < 380) 
					{
						SetFrame(5, 0);
					}

					if (MonFrame >= 380) 
					{
						isDestroy = true;
					}
				}
			}
			else if (MonState == 1) 
			{
				// Poses depend on the distance above the row: more than 40 gives pose 2, 16 to 40
				// gives pose 1, and less gives pose 0.
				if (MonY < (GetBossDonwY() - 40)) 
				{
					SetFrame(2, 0);
				}
				else if (MonY >= (GetBossDonwY() - 40) && MonY < (GetBossDonwY() - 16)) 
				{
					SetFrame(1, 0);
				}
				else 
				{
					SetFrame(0, 0);
				}
			}
			else if (MonState == 2) 
			{
				SetFrame(0, 0);

				if (MonFrame >= 9) 
				{
					// After 9 ticks, JumpNum -1, 1, 3, 6 and 8 go to the shake and 0, 5, 7 and 9
					// go to the bounce. JumpNum 2 and 4 jump at tick 36. From the start, -1
					// shakes, and its jump makes 0, which bounces.
					if (JumpNum == -1 || JumpNum == 1 || JumpNum == 3 || JumpNum == 6 || JumpNum == 8) 
					{
						MonNextState = 51;
					}
					else if (JumpNum == 0 || JumpNum == 5 || JumpNum == 7 || JumpNum == 9) 
					{
						MonNextState = 52;
					}
					else if (MonFrame >= 36) 
					{
						SetJump();
					}
				}
			}
			else if (MonState == 51) 
			{
				// Steps through the five frames of pose 3 every 9 ticks and jumps after 180 ticks.
				SetFrame(3, MonFrame / 9 % 5);

				if (MonFrame > 180)
				{
					SetJump();
				}
			}
			else if (MonState == 52)
			{
				// Moves up in even 18-tick halves and down in odd ones. Three up and three down
				// over 108 ticks net zero, and the upward move is skipped from tick 108.
				if (MonFrame / 18 % 2 == 0) 
				{
					if (MonFrame < 108)
					{
						MoveMon(0, -2);
					}
				}
				else 
				{
					MoveMon(0, 2);
				}
				
				if (MonY >= (GetBossDonwY() - 40) && MonY < (GetBossDonwY() - 16)) 
				{
					SetFrame(1, 0);
				}
				else 
				{
					SetFrame(0, 0);
				}

				if (MonFrame >= 108) 
				{
					if (JumpNum == 9) 
					{
						JumpNum = -1;
						MonNextState = 2;
					}
					else 
					{
						SetJump();
					}
				}
			}
			else if (MonState == 3) 
			{
				// Rises 3px per tick toward the smaller row index for 33 ticks (99px), or for 22
				// ticks (66px) toward the other. SetDonw then hands over to the 4px fall of state
				// 1.
				if (BossSelectYindex == 0) 
				{
					if (MonFrame < 11) 
					{
						SetFrame(1, 0);
						MoveMon(0, -3);
					}
					else if (MonFrame < 33) 
					{
						SetFrame(2, 0);
						MoveMon(0, -3);
					}
					else 
					{
						SetDonw();
					}
				}
				else 
				{
					if (MonFrame < 11) 
					{
						SetFrame(1, 0);
						MoveMon(0, -3);
					}
					else if (MonFrame < 22) 
					{
						SetFrame(2, 0);
						MoveMon(0, -3);
					} 
					else 
					{
						SetDonw();
					}
				}
			}

			// Odd jumps drift 1px every third tick: jumps 1 and 3 go left, 7 and 9 go right, and 5
			// does not move. In Java -1 % 2 is -1, so the initial drop is excluded.
			if ((MonState == 3 || MonState == 1) && JumpNum % 2 == 1) 
			{
				if (JumpNum < 4) 
				{
					if (MonFrame != 0 && MonFrame % 3 == 0) 
					{
						MoveMon(-1, 0);
					}
				}
				else 
				{
					if (JumpNum != 5) 
					{
						if (MonFrame != 0 && MonFrame % 3 == 0) 
						{
							MoveMon(1, 0);
						}
					}
				}
			}

			// Each jump spawns at most three minions at fixed tick counts and heights. The pattern
			// depends on JumpNum and the target row, whose index sets the last InitSpecial
			// argument. A spawn is skipped when the manager returns -1.
			if (jumpAddMonframe != -1) 
			{
				jumpAddMonframe++;

				if (JumpNum > 5) 
				{
					if (BossSelectYindex == 0) 
					{
						if (jumpAddMonframe == 8) 
						{
							K_Tools.g.sound.szPlaySound(4, false);
							int j = SC.SManage.GetBossAddMonsterIndex();
							if (j != -1) 
							{
								SC.SManage.SMon[j] = new FloorBoss1Monster(SC, 0, j);
								SC.SManage.SMon[j].InitSpecial(MonX - 30, 149, 1);
							}
						} 
						else if (jumpAddMonframe == 28) 
						{
							K_Tools.g.sound.szPlaySound(4, false);
							int j = SC.SManage.GetBossAddMonsterIndex();
							if (j != -1) 
							{
								SC.SManage.SMon[j] = new FloorBoss1Monster(SC, 0, j);
								SC.SManage.SMon[j].InitSpecial(MonX - 30, 69, 1);
							}
						} 
						else if (jumpAddMonframe == 40) 
						{
							K_Tools.g.sound.szPlaySound(4, false);
							int j = SC.SManage.GetBossAddMonsterIndex();
							if (j != -1) 
							{
								SC.SManage.SMon[j] = new FloorBoss1Monster(SC, 0, j);
								SC.SManage.SMon[j].InitSpecial(MonX - 30, 22, 1);
							}
						}
					}
					else 
					{
						if (jumpAddMonframe == 26) 
						{
							K_Tools.g.sound.szPlaySound(4, false);
							int j = SC.SManage.GetBossAddMonsterIndex();
							if (j != -1)
							{
								SC.SManage.SMon[j] = new FloorBoss1Monster(SC, 0, j);
								SC.SManage.SMon[j].InitSpecial(MonX - 30, 30, 0);
							}
						} 
						else if (jumpAddMonframe == 50) 
						{
							K_Tools.g.sound.szPlaySound(4, false);
							int j = SC.SManage.GetBossAddMonsterIndex();
							if (j != -1) 
							{
								SC.SManage.SMon[j] = new FloorBoss1Monster(SC, 0, j);
								SC.SManage.SMon[j].InitSpecial(MonX - 30, 109, 0);
							}
						}
						else if (jumpAddMonframe == 61) 
						{
							K_Tools.g.sound.szPlaySound(4, false);
							int j = SC.SManage.GetBossAddMonsterIndex();
							if (j != -1) 
							{
								SC.SManage.SMon[j] = new FloorBoss1Monster(SC, 0, j);
								SC.SManage.SMon[j].InitSpecial(MonX - 30, 148, 0);
							}
						}
					}
				}
				else 
				{
					if (BossSelectYindex == 0) 
					{
						if (jumpAddMonframe == 12) 
						{
							K_Tools.g.sound.szPlaySound(4, false);
							int j = SC.SManage.GetBossAddMonsterIndex();
							if (j != -1) 
							{
								SC.SManage.SMon[j] = new FloorBoss1Monster(SC, 0, j);
								SC.SManage.SMon[j].InitSpecial(MonX - 30, 134, 1);
							}
						} 
						else if (jumpAddMonframe == 23) 
						{
							K_Tools.g.sound.szPlaySound(4, false);
							int j = SC.SManage.GetBossAddMonsterIndex();
							if (j != -1) 
							{
								SC.SManage.SMon[j] = new FloorBoss1Monster(SC, 0, j);
								SC.SManage.SMon[j].InitSpecial(MonX - 30, 90, 1);
							}
						}
						else if (jumpAddMonframe == 34)
						{
							K_Tools.g.sound.szPlaySound(4, false);
							int j = SC.SManage.GetBossAddMonsterIndex();
							if (j != -1) 
							{
								SC.SManage.SMon[j] = new FloorBoss1Monster(SC, 0, j);
								SC.SManage.SMon[j].InitSpecial(MonX - 30, 22, 1);
							}
						}
					}
					else 
					{
						if (jumpAddMonframe == 3) 
						{
							K_Tools.g.sound.szPlaySound(4, false);
							int j = SC.SManage.GetBossAddMonsterIndex();
							if (j != -1) 
							{
								SC.SManage.SMon[j] = new FloorBoss1Monster(SC, 0, j);
								SC.SManage.SMon[j].InitSpecial(MonX - 30, 89, 0);
							}
						}
						else if (jumpAddMonframe == 14) 
						{
							K_Tools.g.sound.szPlaySound(4, false);
							int j = SC.SManage.GetBossAddMonsterIndex();
							if (j != -1) 
							{
								SC.SManage.SMon[j] = new FloorBoss1Monster(SC, 0, j);
								SC.SManage.SMon[j].InitSpecial(MonX - 30, 45, 0);
							}
						}
					}
				}
			}

			// MonFrame advances after all state logic, so timings count from 0.
			MonFrame++;

			Status = 1;
		}

		return Status;

	}

	public void SetBossDonwY(int X) 
	{
		BossSelectY = X == 0 ? BossDownY : BossDownY2;
	}

	/**
	 * Calls SetSnowDestroy on the snowball in slot I, adds 16 flash ticks and deals 200 damage.
	 */
	public void SetDeath(int W, int I) 
	{
		HpDonwShowFrame += 16;
		SC.SManage.SMon[I].SetSnowDestroy();
		AddBossHp(-200);
	}

	public void SetDonw() 
	{
		MonNextState = 1;
	}

	public void SetFrame(int State, int Frame)
	{
		// Wraps the frame by pose length, e.g. Frame 7 in pose 3 (length 5) becomes 2. A negative
		// frame leaves the pose unchanged.
		if (Frame >= 0) 
		{
			if (Frame >= ShowMonSpirit[State].length) 
			{
				Frame %= ShowMonSpirit[State].length;
			}

			short sFrame[] = ShowMonData[ShowMonSpirit[State][Frame]];
			MonShowFrame = sFrame[0];
			MonOffsetX = sFrame[1];
			MonOffsetY = sFrame[2];
			MonTransform = sFrame[3];
			MonEffect = sFrame[4];
			MonAlign = sFrame[5];
			MonAlpha = sFrame[6];
		}
	}

	public void SetFrame(int State, int Frames[]) 
	{
		// Same as the int version, but also writes the wrapped index back into Frames[0].
		if (Frames[0] >= 0) 
		{
			if (Frames[0] >= ShowMonSpirit[State].length) 
			{
				Frames[0] %= ShowMonSpirit[State].length;
			}

			short sFrame[] = ShowMonData[ShowMonSpirit[State][Frames[0]]];
			MonShowFrame = sFrame[0];
			MonOffsetX = sFrame[1];
			MonOffsetY = sFrame[2];
			MonTransform = sFrame[3];
			MonEffect = sFrame[4];
			MonAlign = sFrame[5];
			MonAlpha = sFrame[6];
		}
	}

	public void SetJump() 
	{
		// The steps are: advance JumpNum, restart the spawn counter, flip the target row, then
		// queue the rise state.
		JumpNum++;
		jumpAddMonframe = 0;
		ChangBossDownY();
		MonNextState = 3;
	}

	public void SetMonDown(int Dir) 
	{
		MonState = 1;
	}

	boolean SetMonSnowTimeUP(int DestrotType) 
	{
		// Returns false while dying. Otherwise it awards 10 points if SnowTime is below 252, adds
		// 4 flash ticks and deals 1 damage.
		if (MonState == 4) 
		{
			return false;
		}

		if (SnowTime < 252) 
		{
			SnowManage.ADDP1Score(10);
		}

		HpDonwShowFrame += 4;
		AddBossHp(-1);

		return true;
	}

	// 尽量别改动
	public static short ShowMonData[][] = 
	{
		{0, -56, -77, 0, 0, 0, 255},
		{1, -56, -77, 0, 0, 0, 255},
		{2, -56, -77, 0, 0, 0, 255},
		{3, -56, -77, 0, 0, 0, 255},
		{4, -56, -77, 0, 0, 0, 255},
		{5, -56, -108, 0, 0, 0, 255},
		{6, -56, -108, 0, 0, 0, 255},
		{7, -56, -108, 0, 0, 0, 255},
	};

	/**
	 * Each row lists ShowMonData indexes for one pose. SetFrame copies a data row as tile,
	 * offsetX, offsetY, transform, effect, align and alpha.
	 */
	public static byte ShowMonSpirit[][] = 
	{
		{0},
		{3},
		{4},
		{0, 1, 2, 1, 0},
		{5},
		{6},
		{7},
	};

	Image blood[];
}
