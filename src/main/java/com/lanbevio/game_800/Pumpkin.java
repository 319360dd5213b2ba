/*
 * A monster that stays hidden until a shared tick counter reaches 2340, then drops in from above
 * the screen, plays two intro animations and joins a walk, turn, climb, fall and ghost-spawning
 * state machine. Each tick RunMon moves through the intro phases, then applies gravity and slope
 * snapping against map collision codes, then lets CheckWalk queue MonNextState, applies it and
 * animates the current state. SetFrame turns a sequence row and a step, through ShowMonSpirit and
 * ShowMonData, into the drawing fields that DrawMon reads. PumpkinTime and PumpkinStartType are
 * static, so every Pumpkin object shares them.
 */
package com.lanbevio.game_800;

public class Pumpkin extends SnowMon {
	/**
	 * Intro phase: 0 falls in, 1 and 2 play animations, 3 is active; hits, deaths and the time-up
	 * kill are ignored below 3.
	 */
	public static int PumpkinStartType;
	/**
	 * Ticks counted while visible; above 29999 it wraps to 2341, so it stays past the threshold
	 * and the intro never replays.
	 */
	public static short PumpkinTime;
	/**
	 * Ticks since the last ghost attempt, compared with ATTACKTIMEMAX in CheckWalk.
	 */
	public int AttackTime;
	/**
	 * Vertical draw offset for the drop-in: it starts one screen height above and rises by 4 per
	 * tick until it reaches 0 or more.
	 */
	public int PumpkinStartY;
	/**
	 * Each row holds the tile index, offset X, offset Y, transform, effect, align and alpha,
	 * copied in that order by SetFrame; tile indexes stay below MonTileCountMax 14.
	 */
	public static short[][] ShowMonData =
	{
		new short[] {0,-16,-26,0,0,0,255},
		new short[] {1,-16,-26,0,0,0,255},
		new short[] {0,-16,-26,2,0,0,255},
		new short[] {1,-16,-26,2,0,0,255},
		new short[] {2,-16,-26,0,0,0,255},
		new short[] {3,-16,-26,0,0,0,255},
		new short[] {2,-16,-26,2,0,0,255},
		new short[] {3,-16,-26,2,0,0,255},
		new short[] {4,-16,-26,0,0,0,255},
		new short[] {4,-16,-26,2,0,0,255},
		new short[] {5,-16,-26,0,0,0,255},
		new short[] {5,-16,-26,2,0,0,255},
		new short[] {6,-16,-26,0,0,0,255},
		
		new short[] {7,-16,-26,0,0,0,255},
		new short[] {8,-16,-26,0,0,0,255},
		new short[] {9,-16,-26,0,0,0,255},
		new short[] {10,-16,-26,0,0,0,255},
		new short[] {11,-16,-26,0,0,0,255},
		new short[] {12,-16,-26,0,0,0,255},
		new short[] {13,-16,-26,0,0,0,255},
	};
	/**
	 * Each row is an animation sequence of ShowMonData row indexes; for example, row 7 has 16
	 * steps, and RunMon uses step (MonFrame/4)%16, so one pass takes 64 ticks, matching the
	 * MonFrame >= 64 exit from intro phase 1.
	 */
	public static byte[][] ShowMonSpirit =
	{
		new byte[] {0,1},
		new byte[] {2,3},
		new byte[] {4,5},
		new byte[] {6,7},
		new byte[] {0,8},
		new byte[] {2,9},
		new byte[] {10,11},
		new byte[] {12,12,12,12,13,13,14,14,15,15,16,16,17,17,18,18},
		new byte[] {19},
		new byte[] {2,19},
		new byte[] {0,19},
	};
	/**
	 * Before this many visible ticks, DrawMon draws nothing and RunMon skips all movement.
	 */
	public final short PUMPKINTIMEMAX = 2340;

	public Pumpkin(SnowCanvas canvas, int monType, int actionCode)
	{
		SC = canvas;
		MonType = monType;
		this.actionCode = actionCode;
		// initMon reads SC, so SC must be assigned first.
		initMon();
	}

	/**
	 * Runs only while walking (state 2) with no fall or death queued, and tries in order a ghost
	 * attack roll, the screen-edge turn, a climb toward the hero, wall and slope checks ahead, and
	 * a random turn at a drop-off.
	 */
	public void CheckWalk()//检测怪向前方移动 是否值得停止查找下一个地点
	{
		if(MonState != 2)
		{
			return;
		}
		if(MonState == 2 && MonNextState == 1)
		{
			return;
		}
		if(MonNextState == 100)//死亡
		{
			return;
		}
		int i, ix;
		// Every 80 ticks with room for a ghost, the counter resets and a 50% roll queues the spawn
		// state 9; on a failed roll the other checks still run.
		if(AttackTime > ATTACKTIMEMAX && SC.SManage.CheckAddGhost())
		{
			AttackTime = 0;
			if(K_Tools.Rand(100) < 50)
			{
				MonNextState = 9;
				return;
			}
		}
		
		if(Mondir == 0 && MonX - 8 < MonLline || Mondir == 1 && MonX + 12 > MonRline)
		{
			MonNextState = 5;
			Mondir = 1 - Mondir;
			return;
		}
		ix = MonX / SC.SMap.SingleMapWitdh;
		i = (MonY - 1) / SC.SMap.SingleMapHeight;
		int temp = 0;
		
		if(CheckHero() == 2)
		{
			int j = 1;
			// Scans upward tile by tile until the map returns a negative code; the first standable
			// tile queues crouch state 6 with MonUpState 3, which leads to jump state 3 rising to
			// that row's top, (i - j) times the tile height.
			while ((temp = SC.SMap.GetMapCollData(ix, i - j)) >= 0)//向上逐格查找可以跳上去的平台
			{
				if(CheckMonDonwToWalk(temp, ix))
				{
					MonNextState = 6;
					MonUpState = 3;
					JumpLevel = 0;
					SuperJumpEndY = (i - j) * SC.SMap.SingleMapHeight;
					
					return;
				}
				++j;
			}
		}
		// Probes 6 pixels ahead in the facing direction, 4 pixels above the feet.
		ix = (MonX + 0 + ((Mondir == 0)?(-6):6)) / SC.SMap.SingleMapWitdh;
		i = (MonY - 4) / SC.SMap.SingleMapHeight;
		
		temp = SC.SMap.GetMapCollData(ix, i);
		// Codes 4 and 41–49 cause a turn only when the probe point is in the left half of the
		// tile, codes 5 and 51–59 only in the right half, and codes 2, 3 and 83 always.
		if(temp == 4 || temp > 40 && temp < 50)
		{
			if(MonX + ((Mondir == 0)?(-6):6) > ix * SC.SMap.SingleMapWitdh 
					&& MonX + ((Mondir == 0)?(-6):6) < ix * SC.SMap.SingleMapWitdh + SC.SMap.SingleMapWitdh / 2)
			{
				MonNextState = 5;
				Mondir = 1 - Mondir;
			}
			return;
		}else if(temp == 5 || temp > 50 && temp < 60)
		{
			if(MonX + ((Mondir == 0)?(-6):6) > ix * SC.SMap.SingleMapWitdh + SC.SMap.SingleMapWitdh / 2 
					&& MonX + ((Mondir == 0)?(-6):6) < ix * SC.SMap.SingleMapWitdh + SC.SMap.SingleMapWitdh)
			{
				MonNextState = 5;
				Mondir = 1 - Mondir;
			}
			return;
		}else if(temp == 2 || temp == 3 || temp == 83)
		{
			MonNextState = 5;
			Mondir = 1 - Mondir;
			return;
		}
		ix = (MonX + 0 + (Mondir == 0?8:-8)) / SC.SMap.SingleMapWitdh;
		i = (MonY - 0) / SC.SMap.SingleMapHeight;
		
		temp = SC.SMap.GetMapCollData(ix + (Mondir == 0?(-1):1), i);
		int temp2 = SC.SMap.GetMapCollData(ix, i);
		// A code 0 one tile toward the facing side counts as a drop-off; half the time it turns,
		// and otherwise isCheckWalkStop blocks the test until the next state change clears it.
		if(!isCheckWalkStop && temp == 0 && temp2 != 9 && temp2 != 8)//防止单一地点不断反复的走
		{
			if(K_Tools.Rand(100) < 50)
			{
				MonNextState = 5;
				Mondir = 1 - Mondir;
				if(CheckWalkStopConut > 0)
				{
					--CheckWalkStopConut;
				}
			}else
			{
				isCheckWalkStop = true;
			}
		}
	}
	@Override
	void DrawMon()
	{
		// IsFlicker hides exactly one drawn frame and is cleared; RunMon sets it on odd swFrame
		// ticks, which makes the monster blink.
		if(!isView)
		{
			return;
		}
		if(IsFlicker)
		{
			IsFlicker = false;
			return;
		}
		if(PumpkinTime >= PUMPKINTIMEMAX)
		{
			K_Tools.DrawRegion(MonTiles[MonShowFrame], MonX + MonOffsetX, MonY + MonOffsetY + PumpkinStartY, MonTransform, MonEffect, MonAlign, MonAlpha);
		}
	}
	
	/**
	 * The box is 20 by 32 anchored at the feet centre; CheckRollAttackMon places it at X minus
	 * half the width and Y minus the height.
	 */
	@Override
	int GetTrueMonH()
	{
		return 32;
	}
	@Override
	int GetTrueMonW()
	{
		return 20;
	}
	@Override
	int GetTrueMonX()
	{
		return MonX;
	}
	
	@Override
	int GetTrueMonY()
	{
		return MonY;
	}
	
	@Override
	void InitNormal(int ix, int iy, int idir) {
		// Resets the static PumpkinTime, so initializing any Pumpkin restarts the hidden delay for
		// all of them.
		Mondir = idir;
		MonInitX = ix;
		MonInitY = iy;
		SetMonPosition(ix, iy);
		
		MonLline = 0;
		MonRline = K_Tools.GameWidth / GlobalClass_800.cs;
		MonFrame = 0;
		PumpkinTime = 0;
	}
	@Override
	void InitSpecial(int ix, int iy, int idir) {
	}
	@Override
	boolean IsEffectKillMon() {
		return false;
	}
	@Override
	void KeyMon() {
		
	}
	@Override
	int RunMon()
	{
		// Stays 0, so every path returns 0.
		int outCount = 0;
		int temp = 0;
		int i, ix ;
		if(isView)
		{
			++PumpkinTime;
			if(PumpkinTime > 29999)
			{
				PumpkinTime = 2341;
			}
			if(AttackTime > 29999)
			{
				AttackTime = 0;
			}
			if(MonFrame > 29999)
			{
				MonFrame = 0;
			}
			if(PumpkinTime < PUMPKINTIMEMAX)
			{
				PumpkinStartType = 0;
			}else
			{
				// At exactly the threshold tick the drop-in starts one screen height above; at 4
				// pixels per tick, a 240-pixel screen height would take 60 ticks to land.
				if(PumpkinTime == PUMPKINTIMEMAX)
				{
					PumpkinStartType = 0;
					PumpkinStartY = -K_Tools.GameHeight / GlobalClass_800.cs;
				}else if(PumpkinStartType == 0)
				{
					PumpkinStartY += 4;
					SetFrame(6, (K_Tools.swFrame / 4) % 2);
					if(PumpkinStartY >= 0)
					{
						PumpkinStartType = 1;
						MonFrame = 0;
					}
				}else if(PumpkinStartType == 1)
				{
					SetFrame(7, (MonFrame / 4)%16);
					if(K_Tools.swFrame % 2 == 1)
					{
						IsFlicker =true;
					}
					if(MonFrame >= 64)
					{
						MonFrame = 0;
						PumpkinStartType = 2;
					}
				}else if(PumpkinStartType == 2)
				{
					SetFrame(8, MonFrame / 4);
					if(K_Tools.swFrame % 2 == 1)
					{
						IsFlicker =true;
					}
					if(MonFrame >= 72)
					{
						MonFrame = 0;
						PumpkinStartType = 3;
						MonState = 2;
					}
				}
				// During the intro it returns before gravity, collisions and state logic run.
				if(PumpkinStartType < 3)
				{
					++MonFrame;
					return outCount;
				}
				// Gravity is skipped while rising (state 3) or dying (state 100), unless a death
				// is queued.
				if(MonState != 3 && MonState != 100 || MonNextState == 100)
				{
					// The value 100 is kept as a marker set on the uphill slope branch and turned
					// back into 1 when the crouch state ends.
					if(isDonwType != 100)
					{
						isDonwTypeUP = isDonwType;
						isDonwType = 0;
					}
					// Steps down one pixel and then tests the tiles under both feet, 7 pixels
					// either side of centre.
					MoveMon(0, 1);
					int ix1 = (MonX - 7) / SC.SMap.SingleMapWitdh;//左脚
					int ix2 = (MonX + 7) / SC.SMap.SingleMapWitdh;//右脚
					i = MonY / SC.SMap.SingleMapHeight;
					int Temp1 = SC.SMap.GetMapCollData(ix1, i);//左脚地图数据
					int Temp2 = SC.SMap.GetMapCollData(ix2, i);//右脚地图数据
					
					if(Temp1 == 8 && Temp2 == 9)
					{
						if(MonUpState == 2)
						{
							MonNextState = 6;
							MonUpState = -1;
						}
						if(MonUpState == 8)
						{
							MonNextState = 2;
							MonSnowState = 0;
							RollSnowUPConut = 0;
							SnowStartdownY = -1;
							MonUpState = -1;
						}
						if(SnowTime > 252 && SnowStartdownY != -1 && MonY - SnowStartdownY > 48)//下坡
						{
							SetSnowJump();
						}
						MonY = i * SC.SMap.SingleMapHeight;
					}else if(Temp2 == 8 || Temp1 == 8 && Temp2 == 81 || Temp2 == 82)//右脚是升坡 地图数据是  高(下)低(上)
					{
						// m is the right foot's offset inside its tile, so the uphill surface sits
						// at row top plus (width − m); with a 16-pixel tile and m = 4, the surface
						// is 12 pixels below the row top.
						int m = MonX + 7 - ix2 * SC.SMap.SingleMapWitdh;
						if(Temp2 ==82)//上方是一个台阶 角度为45度
						{
							i -= 1;
							MoveMon(0, -m);
						}
						if(Temp1 ==8 && Temp2 ==81) //如果能确定上方一定是一个单独的三角形  才将他向上提
						{
							if(Mondir == 0)
							{
								MoveMon(0, -(MonX - SC.SMap.SingleMapWitdh * ix2));
								--i;
							}else if(Mondir == 1)
							{
								MoveMon(0, -m);
								--i;
							}
							slopewalkUpstate = 0;
						}
						
						temp = SC.SMap.SingleMapHeight * i + (SC.SMap.SingleMapWitdh - m);//斜坡下方 (右下角 45当前的坡度)距离左上角 的 Y
						// Snaps onto the slope once the feet reach the surface, or at once if it
						// was standing last tick (slopewalkUpstate 1).
						if((MonY >= temp) || slopewalkUpstate == 1)//已经在这个坡度上面了  或者 （反向走）
						{
							
							isDonwType = 1;
							
							SetMonY(temp);
							if(MonUpState == 2)
							{
								MonNextState = 6;
								MonUpState = -1;
								isDonwType = 100;
							}else if(MonState == 2)
							{
								
							}else
							{
								MonNextState = 2;
								MonUpState = -1;
							}
							slopewalkUpstate = 0;
						}
					}else if(Temp1 == 9 || Temp2 == 9 && Temp1 == 91 || Temp1 == 92)//左脚是降坡 地图数据是  高(上)低(下)
					{
						// Mirror of the uphill case: m is the left foot's offset, and the surface
						// is row top plus m.
						int m = MonX - 7 - ix1 * SC.SMap.SingleMapWitdh;

						if(Temp1 ==92)//下方是一个台阶 角度为45度
						{
							i--;
							
							MoveMon(0, m);
						}
						if(Temp2 ==9 && Temp1 ==91) //如果能确定下方一定是一个单独的三角形  才将他向上提
						{
							if(Mondir == 1)
							{
								MoveMon(0, m);
								--i;
							}else if(Mondir == 0)
							{
								MoveMon(0, -(MonY - SC.SMap.SingleMapHeight * i));
								--i;
							}
						}
						
						temp = SC.SMap.SingleMapHeight * i + m;//斜坡下方 (右下角 45当前的坡度)距离左上角 的 Y
						if((MonY >= temp) || slopewalkUpstate == 1)//已经在这个坡度上面了  或者 （反向走）
						{
							
							isDonwType = 2;
							
							SetMonY(temp);
							if(MonUpState == 2)
							{
								MonNextState = 6;
								MonUpState = -1;
							}else if(MonState == 2)
							{
								
							}else
							{
								MonNextState = 2;
								MonUpState = -1;
							}
							slopewalkUpstate = 0;
						}
					}else if((!CheckMonDonwToWalk(Temp1, MonX - 7) && !CheckMonDonwToWalk(Temp2, MonX + 7)
							|| K_Tools.Abs((MonY - (i * SC.SMap.SingleMapHeight))) > 2)
							&& slopewalkUpstate != 0)//脚下没有可站立的地面 继续下落
					{
						// Undoes the test step, then falls faster the farther it has dropped since
						// SnowStartdownY; for example, after 20 pixels it moves 2 per tick, and
						// past 48 pixels it moves 4.
						MoveMon(0, -1);
						if(MonState == 2)
						{
							// A walker that loses the ground changes to falling state 1, and
							// MonUpState 2 makes it crouch (state 6) on landing.
							MonNextState = 1;
							MonUpState = 2;
						}
						if(SnowStartdownY == -1)
						{
							SnowStartdownY = MonY - 1;
						}
						if(SnowStartdownY != -1) // 雪球效果 下坡
						{
							int stepCount = MonY - SnowStartdownY;
							
							if(stepCount < 6 )
							{
								MoveMon(0, 1);
							}else if(stepCount < 18)
							{
								MoveMon(0, K_Tools.swFrame == 0?1:2);
							}else if(stepCount < 30)
							{
								MoveMon(0, 2);
							}else if(stepCount < 36)
							{
								MoveMon(0, K_Tools.swFrame == 0?2:3);
							}else if(stepCount < 48)
							{
								MoveMon(0, 3);
							}else
								MoveMon(0, 4);
						}
						slopewalkUpstate = 2;
					}else
					{
						if(MonUpState == 2)
						{
							MonNextState = 6;
							MonUpState = -1;
						}
						slopewalkUpstate = 1;
						SnowStartdownY = -1;
						// Landed on flat ground: snaps to the row top and clears the fall start so
						// the next fall accelerates from zero.
						MonY = (i * SC.SMap.SingleMapHeight);
					}
				}
				if(MonY >= K_Tools.GameHeight / GlobalClass_800.cs + 32)//掉到地平线下
				{
					// Below the screen bottom it wraps to 32 pixels above the top and falls back
					// in.
					MonY = -32;
				}
				CheckWalk();
				if(MonNextState != -1) //执行下个动作
				{
					// State changes reset the animation step, the state timer and the drop-off
					// block.
					if(MonNextState == 5)//赋值 停止走路检测次数
					{
						CheckWalkStopConut = 1;
					}
					MonState = MonNextState;
					MonNextState = -1;
					SpiritFrame[0] = 0;
					MonFrame = 0;
					isCheckWalkStop = false;
				}
				switch (MonState) {
				case 1:
				{
					SetFrame(Mondir == 0?2:3, 0);
				}
					break;
				case 6:
				{
					SetFrame(Mondir == 0?0:1, 0);
					// The crouch lasts 18 ticks and then goes to jump state 3 if MonUpState is 3,
					// or else to walking, turning the 100 and 200 markers back into slope types 1
					// and 2.
					if(MonFrame == 18)
					{
						if(MonUpState == 3)//刚开始要移动。要跳
						{
							MonNextState = MonUpState;
							MonUpState = -1;
						}else
						{
							if(isDonwType == 100)
							{
								isDonwType = 1;
							}else if(isDonwType == 200)
							{
								isDonwType = 2;
							}
							MonNextState = 2;
						}
					}
				}
					break;
				case 3:
				{
					SetFrame(Mondir == 0?2:3, 0);
					if(MonY > SuperJumpEndY)
					{
						// Rise speed depends on the distance left: 4 pixels per tick at 34 or
						// more, down to 1 pixel every other tick under 11; on arrival it switches
						// to falling.
						temp = (MonY - SuperJumpEndY);
						if(temp < 11)
						{
							MoveMon(0, K_Tools.swFrame % 2 == 0?-1:0);
						}else if(temp < 19)
						{
							MoveMon(0, -1);
						}else if(temp < 34)
						{
							MoveMon(0, -2);
						}else
						{
							MoveMon(0, -4);
						}
					}else
					{
						MonNextState = 1;
						MonUpState = 2;
					}
				}
					break;
				case 2:
				{
					// On a slope it drifts one pixel diagonally every third tick, then uses the
					// vertical move −ix or ix to follow the slope with the horizontal step.
					if(isDonwType == 1)//下落的三角形
					{
						if(K_Tools.swFrame % 3 == 1)
						{
							MoveMon(-1, 1);
						}
					}else if(isDonwType == 2)//下落的三角形
					{
						if(K_Tools.swFrame % 3 == 1)
						{
							MoveMon(1, 1);
						}
					}
					
					if(Mondir == 0)
					{
						if(SpeedMode == 1)
						{
							ix = -3;
						}else if(MonFrame % 2 == 1)
						{
							ix = -2;
						}else
						{
							ix = -3;
						}
					}else
					{
						if(SpeedMode == 1)
						{
							ix =  3;
						}else if(MonFrame % 2 == 1)
						{
							ix =  2;
						}else
						{
							ix =  3;
						}
					}
					MoveMon(ix ,(isDonwType == 1)?-ix:((isDonwType == 2)?ix:0));
					SetFrame(Mondir == 0?0:1, SpiritFrame);
					if(K_Tools.swFrame % 4 == 0)
					{
						SpiritFrame[0] += 1;
					}
				}
					break;
				case 5:
				{
					SetFrame(Mondir == 0?9:10, SpiritFrame);
					// The step advances every 12 ticks, so after 24 ticks it reaches step 2 and
					// walking resumes.
					if(MonFrame != 0 && MonFrame % 12 == 0)
					{
						SpiritFrame[0] += 1;
					}
					if(SpiritFrame[0] == 2)
					{
						MonNextState = 2;
					}
				}
					break;
				case 9: //怪发射怪
				{
					SetFrame(Mondir == 0?4:5, MonFrame % 2);
					// The ghost is launched at tick 12 and walking resumes at tick 36.
					if(MonFrame == 12)
					{
						SC.SManage.AddGhost(Mondir, MonX, MonY);
					}else if(MonFrame == 36)
					{
						MonNextState = 2;
					}
				}
					break;
				case 100:
				{
					// Dying blinks, moves to a random ResetPosition at tick 36 and returns to
					// walking at tick 92, so the object is reused rather than removed.
					SetFrame(Mondir == 0?2:3, MonFrame % 2);
					if(MonFrame != 0 && MonFrame % 2 == 0)
					{
						IsFlicker = true;
					}
					if(MonFrame == 36)//随机换到一个复位点
					{
						ix = K_Tools.Rand(ResetPosition.length);
						SetMonPosition(ResetPosition[ix][0], ResetPosition[ix][1]);
					}else if(MonFrame == 92)
					{
						MonState = 2;
					}
				}
					break;
				}
				++AttackTime;
				++MonFrame;
			}
		}
		return outCount;
	}
	@Override
	public void SetDeath(int deathType, int MonNum)
	{
		// Only queues the death state; it does nothing during the intro or while already dying.
		if(PumpkinStartType < 3 || MonState == 100)
		{
			return;
		}
		MonNextState = 100;
	}
	@Override
	public void SetFrame(int setS, int set)
	{
		// A negative step draws nothing new; a step past the row length wraps by modulo.
		if(set < 0)
		{
			return;
		}
		if(set >= ShowMonSpirit[setS].length)
		{
			set %= ShowMonSpirit[setS].length;
		}
		short[] temp = ShowMonData[ShowMonSpirit[setS][set]];
		MonShowFrame = temp[0];
		MonOffsetX = temp[1];
		MonOffsetY = temp[2];
		MonTransform = temp[3];
		MonEffect = temp[4];
		MonAlign = temp[5];
		MonAlpha = temp[6];
	}
	@Override
	public void SetFrame(int setS, int[] set)
	{
		if(set[0] < 0)
		{
			return;
		}
		if(set[0] >= ShowMonSpirit[setS].length)
		{
			// Writes the wrapped step back into the caller's array, so SpiritFrame keeps counting
			// inside the row.
			set[0] %= ShowMonSpirit[setS].length;
		}
		short[] temp = ShowMonData[ShowMonSpirit[setS][set[0]]];
		MonShowFrame = temp[0];
		MonOffsetX = temp[1];
		MonOffsetY = temp[2];
		MonTransform = temp[3];
		MonEffect = temp[4];
		MonAlign = temp[5];
		MonAlpha = temp[6];
	}
	@Override
	boolean SetMonSnowTimeUP(int MonNum) //怪物存在时间太长时 准备杀掉
	{
		if(PumpkinStartType < 3 || MonState == 100)
		{
			return false;
		}
		MonNextState = 100;
		// Besides queueing death, it sets ghostState to 0 for ghost slots 0–5; it returns true
		// only when it acted.
		for(int i = 0; i < 6; ++i)
		{
			SC.SManage.ghost[i].ghostState = 0;
		}
		return true;
	}
	@Override
	void initMon()
	{
		MonTileCountMax = 14;
		// Image slot 9 is shared, so the sprite sheet loads once and later Pumpkins reuse it.
		if(SC.SManage.SMonImageManage[9] != null)
		{
			MonTiles = SC.SManage.SMonImageManage[9];
		}else
		{
			SC.SManage.SMonImageManage[9] = K_Tools.LoadSpriteImg("MonData/Pumpkin_.png", MonTileCountMax);
			MonTiles = SC.SManage.SMonImageManage[9];
		}
		
		SetMonCSColl(-10, -32, 20, 32);

	}

	@Override
	public void CheckRollAttackMon(int MonNum) {
		if(PumpkinStartType < 3 || MonState == 100)
		{
			return;
		}
		if(SC.SManage.SMon[MonNum] == null)
		{
			return;
		}
		int x1 = SC.SManage.SMon[MonNum].GetTrueMonX();
		int y1 = SC.SManage.SMon[MonNum].GetTrueMonY();
		int x2 = GetTrueMonX();
		int y2 = GetTrueMonY();
		int w2 = GetTrueMonW();
		int h2 = GetTrueMonH();
		
		// Tests a 24 by 24 box above the other monster's feet against this monster's body box.
		if(K_Tools.CheckRect(x1 - 12, y1 - 24, 24, 24, x2 - (w2 >> 1), y2 - h2, w2, h2))
		{
			System.out.println("1111111111111111111111111");
			SetDeath(9, MonNum);//被团压扁
		}
	}
	@Override
	int CheckKillHero() {
		// Always returns 0; the hero dies only through SetDeath when the two small boxes overlap.
		if(isView == false || PumpkinStartType < 3 || MonState == 100 || (IsExistMon() & 2) == 2 || 4 == MonState || SC.SManage.SHero.isCheet(2) != 0 || SC.SManage.SHero.Hero_State == 3 || SC.SManage.SHero.Hero_State == 100 || SC.SManage.SHero.isSuper)
		{
			return 0;
		}
		int x1 = SC.SManage.SHero.GetHeroX() - 6;
		int y1 = SC.SManage.SHero.GetHeroY() - 12;
		int x2 = GetTrueMonX() - 6;
		int y2 = MonY - 16;
		
		int w1 = 12 - 0;
		int h1 = 12 - 0;
		int w2 = 12 - 0;
		int h2 = 14 - 0;
		int[] rect1 = new int[]{x1, y1, w1, h1};
		int[] rect2 = new int[]{x2, y2, w2, h2};
		
		if(K_Tools.CheckRect(rect1, rect2)) //如果英雄的与怪的当前行动碰撞范围重叠 则英雄挂掉
		{
			SC.SManage.SHero.SetDeath(0);
		}
		return 0;
	}
	@Override
	public void Destroy() {

	}
	@Override
	public void AddBossHp(int hp) {

	}
	/**
	 * Ticks needed between ghost attempts in CheckWalk.
	 */
	public final int ATTACKTIMEMAX = 80;
	/**
	 * Respawn points from which the dying state picks one at random.
	 */
	public final short[][] ResetPosition = 
	{
	{80,56},
	{192,56},
	{32,104},
	{160,104},
	{32,152},
	{160,152},
	{96,200},
	{192,200},
	};
}
