/*
 * Drives one sprite monster that either rides along with a matching effect or falls under per-tick
 * gravity onto map collision tiles, then plays a fixed 332-tick animation before removing itself.
 * On each RunMon call it first snaps onto any effect whose effectNum equals MonNum, then moves and
 * resolves collision, then advances MonState and picks a pose through SetFrame. SetFrame copies
 * one ShowMonData row into the inherited draw fields that DrawMon reads. Under several conditions,
 * CheckKillHero tests overlap with the hero, killing the hero or, for a super hero, removing this
 * monster. SnowTime above zero freezes the animation and adds a snow overlay.
 */
package com.lanbevio.game_800;

public class FloorBoss5Mon_2 extends SnowMon{

	/**
	 * Each row is one pose: sprite tile index, x offset, y offset, transform, effect, align and
	 * alpha, copied in that order into the Mon draw fields.
	 */
	public static  short ShowMonData[][] = {
		{0, -16, -26, 0, 0, 0, 255},
		{1, -16, -26, 0, 0, 0, 255},
		{2, -16, -26, 0, 0, 0, 255},
		{3, -16, -26, 0, 0, 0, 255},
		{4, -16, -26, 0, 0, 0, 255},
		{5, -16, -26, 0, 0, 0, 255},
		{6, -16, -26, 0, 0, 0, 255},
	};
	/**
	 * Animation sequences of ShowMonData row indices: sequence 0 is one still pose, 1 has two
	 * poses and 2 has four; SetFrame wraps the frame number into the chosen sequence's length.
	 */
	public static byte ShowMonSpirit[][] = {
		{0},
		{1, 2},
		{3, 4, 5, 6},
	};

	public FloorBoss5Mon_2(SnowCanvas sc,int _type , int _act,int _num)
	{
		SC=sc;
		actionCode = _act;
		this.MonType   		= _type;
		this.MonNum	= _num;
		// initMon needs SC already set, because it reads the shared image manager through it.
		initMon();
	}
	@Override
	void InitSpecial(int x,int y,int dir)
	{
		Mondir  = dir;
		MonInitX = x;
		MonInitY = y;
		// MonUpState 2 makes the first landing in RunMon queue state 6, which leads into the timed
		// state 2 animation.
		MonUpState=2;
		SetMonDown(Mondir);
		SetMonPosition(x, y);
		MonLline=0;
		// Horizontal limits run from 0 to the game width divided by the scale factor cs.
		MonRline= (K_Tools.GameWidth/GlobalClass_800.cs);
	}
	@Override
	public void AddBossHp(int Hp)
	{
	}
	@Override
	public void InitNormal(int x,int y,int dir)
	{
		Mondir  = dir;
		MonInitX = x;
		MonInitY = y;
		MonUpState=2;
		SetMonDown(Mondir);
		SetMonPosition(x, y);
		MonLline=0;
		MonRline= (K_Tools.GameWidth/GlobalClass_800.cs);
	}
	public int GetBubbleEffectX(int num)
	{
		return SC.SManage.SEffect[num].effectX;
	}
	public int GetBubbleEffectY(int num)
	{
		return SC.SManage.SEffect[num].effectY;
	}
	@Override
	int GetTrueMonX()
	{
			return MonX;
	}

	@Override
	int GetTrueMonY() 
	{
			// The collision point sits 6 pixels below the stored Y; DrawMon offsets the snow
			// overlay by the same 6.
			return MonY+6;
	}
	@Override
	int GetTrueMonW()
	{
			return 16;
	}
	@Override
	int GetTrueMonH()
	{
			return 24;
	}
	@Override
	public void initMon()
	{
		// Slot 24 of the shared image cache is loaded once with seven tiles and reused by every
		// later instance.
		MonTileCountMax=7;
		if(SC.SManage.SMonImageManage[24]!=null)
		{
			this.MonTiles=SC.SManage.SMonImageManage[24];
		}
		else
		{
			SC.SManage.SMonImageManage[24]    = K_Tools.LoadSpriteImg("Fire/FireBall_.png",MonTileCountMax);
			this.MonTiles=SC.SManage.SMonImageManage[24];
		}
		SetMonCSColl(-8,-24,16,24);
	}
	@Override
	public void	Destroy(){}
	@Override
	public void CheckRollAttackMon(int num)
	{
	}
	@Override
	boolean SetMonSnowTimeUP(int _DownDistance) {
		return true;
	}
	public void SetDeath()
	{
		// Plain removal without the death animation; used when the monster drops off screen or a
		// super hero hits it while SnowTime is at most 252.
		K_Tools.g.sound.szPlaySoundEFF(12);
		isDestroy=true;
		
	}
	@Override
	public void	SetDeath(int BubbleLV,int Bnum)
	{
		K_Tools.g.sound.szPlaySoundEFF(12);
		MonState=4;
		isDeath=true;
		DeathConut=0;
		DeathConut2=0;
		DeathType=1;
		DeathUpDistance=0;
		// Lifts the monster by half its 24-pixel height, 12 pixels, for the death state.
		MonY-=GetTrueMonH()>>1;
		
		DeathItemLv=BubbleLV;	
		
		// The bonus is the roller's RollLv capped at 8, or 8 outright when its DrawRollType is
		// nonzero; e.g. RollLv 3 with DrawRollType 0 scores 13, and RollLv then becomes 4, so each
		// further hit by the same roller scores one more, up to 18.
		int bonusLv = SC.SManage.SMon[Bnum].RollLv > 8 || SC.SManage.SMon[Bnum].DrawRollType != 0 ? 8: SC.SManage.SMon[Bnum].RollLv;
		SC.SManage.AddScore(bonusLv+10,GetTrueMonX(),GetTrueMonY()-(GetTrueMonH()>>1)+K_Tools.Rand(3));
		SC.SManage.SMon[Bnum].RollLv=SC.SManage.SMon[Bnum].RollLv+1;
	}



	
	@Override
	void DrawMon()
	{
		// Bit 2 of IsExistMon hides the monster entirely; bit 4 draws the plain sprite with no
		// snow overlay.
		if((IsExistMon()&2)!=2)
		{
			if((IsExistMon()&4)==4)
			{
				K_Tools.DrawRegion(MonTiles[MonShowFrame],MonX+MonOffsetX,MonY+MonOffsetY+StartY,MonTransform,MonEffect,MonAlign,MonAlpha);
			}
			else
			{
				// Once SnowTime passes 252, only the snow overlay is drawn in place of the sprite.
				if(SnowTime<=252)
				{
					K_Tools.DrawRegion(MonTiles[MonShowFrame],MonX+MonOffsetX,MonY+MonOffsetY+StartY,MonTransform,MonEffect,MonAlign,MonAlpha);				
				}
			
				if(SnowTime>0)
				{
					int snowindex=0;
					int posY=MonY;
					// SnowTime 1–108 uses overlay 0, 109–216 overlay 1 and 217–252 overlay 2;
					// above 252 the index cycles from 3 to 6, changing every 4 MonSnowShowFrame
					// ticks, e.g. 9 gives (8/4)%4 = 2, overlay 5.
					if(SnowTime>252)
					{
						snowindex=3+(MonSnowShowFrame!=0?((MonSnowShowFrame-1)/4)%4:0);
					}
					else
					{
						if(SnowTime>216)
						{
							snowindex=2;
						}
						else if(SnowTime>108)
						{
							snowindex=1;
						}
						
					}	
					if(SnowTime>252)
					{
						if(MonSnowShowFrame!=0)
						{
							// Every cycle phase except the third lifts the overlay by 2 pixels.
							if(((MonSnowShowFrame-1)/4)%4!=2)
							{
								posY=MonY-2;
							}
						}
					}
					K_Tools.DrawImg(SC.SManage.SnowImg[snowindex],MonX,posY+6,33,255);
				}
			}
			
		}
	}
	public void SetMonDown(int dir)
	{
		// Direction 0 selects pose row 2 and any other direction selects row 3.
		dir=dir==0?2:3;
		MonShowFrame 	= ShowMonData[dir][0];
		MonOffsetX 		= ShowMonData[dir][1];
		MonOffsetY 		= ShowMonData[dir][2];
		MonTransform 	= ShowMonData[dir][3];
		MonEffect 		= ShowMonData[dir][4];
		MonAlign 		= ShowMonData[dir][5];
		MonAlpha 		= ShowMonData[dir][6];
		MonState=1;
	}
	@Override
	public void SetFrame(int spir_index , int frame)
	{
		if(frame>=0)
		{
			// A frame past the sequence end wraps, e.g. sequence 2 with frame 5 gives 5 % 4 = 1,
			// which is row 4; a negative frame leaves the current pose unchanged.
			frame = frame>=ShowMonSpirit[spir_index].length?frame%ShowMonSpirit[spir_index].length:frame;					
			short [] monFrame = ShowMonData[ShowMonSpirit[spir_index][frame]];
			MonShowFrame 	= monFrame[0];
			MonOffsetX 		= monFrame[1];
			MonOffsetY 		= monFrame[2];
			MonTransform 	= monFrame[3];
			MonEffect 		= monFrame[4];
			MonAlign 		= monFrame[5];
			MonAlpha 		= monFrame[6];
		}
	}
	@Override
	public void SetFrame(int spir_index , int [] frame)
	{
		if(frame[0]>=0)
		{
			// The wrapped frame is written back into the caller's array, so its counter stays in
			// range.
			frame[0] = frame[0]>=ShowMonSpirit[spir_index].length?frame[0]%ShowMonSpirit[spir_index].length:frame[0];			
			short [] monFrame = ShowMonData[ShowMonSpirit[spir_index][frame[0]]];
			MonShowFrame 	= monFrame[0];
			MonOffsetX 		= monFrame[1];
			MonOffsetY 		= monFrame[2];
			MonTransform 	= monFrame[3];
			MonEffect 		= monFrame[4];
			MonAlign 		= monFrame[5];
			MonAlpha 		= monFrame[6];
		}
	}
	
	@Override
	int CheckKillHero()
	{
		// Proceeds when IsExistMon bit 1 is clear, or when the hero is super and MonSnowState is
		// not 7; bit 2 still blocks it.
		if((IsExistMon()&1)!=1||SC.SManage.SHero.isSuper&&this.MonSnowState!=7)
		{
			if((IsExistMon()&2)!=2)
			{
				// Only a monster with MonNum -1 that is not dying (state 4) can touch the hero,
				// and it can touch a normal hero only while it carries no snow.
				if(4!=MonState&&(SC.SManage.SHero.isSuper||SnowTime<=0)&&SC.SManage.SHero.isCheet(2)==0&&SC.SManage.SHero.Hero_State!=3&&SC.SManage.SHero.Hero_State!=100&&MonNum==-1)
				{
					if(SC.SManage.SHero.BubbleID==-1)
					{
						int HeroBox[];
						int MonBox [];
						if(SC.SManage.SHero.isSuper)
						{
							// A super hero uses a box 48 wide and 48 tall, centred on its X and
							// ending at its true Y; a normal hero uses a 12-by-12 box ending at
							// its Y.
							HeroBox = new int[] {
								SC.SManage.SHero.GetHeroX()  - 12 * 2,
								SC.SManage.SHero.GetHeroTrueY()  - 24 * 2,
								12 * 4, 
								24 * 2
								};				
						}
						else
						{
							HeroBox = new int[] {
									SC.SManage.SHero.GetHeroX()  - 6,
									SC.SManage.SHero.GetHeroY()  - 12,
									12, 
									12
									};									
						}
						
						// The monster box is 12 wide and 14 tall and ends 2 pixels above MonY.
						MonBox = new int[]
						{
								GetTrueMonX() - 6,
								MonY  - 16,
								12,
								14
								};
						if(K_Tools.CheckRect(HeroBox, MonBox))
						{
							if(SC.SManage.SHero.isSuper)
							{
								
								// With heavy snow (SnowTime above 252) the hit becomes a rolling
								// snowball through AddRollSnow, unless bit 1 is set, and this
								// monster is removed; with lighter snow it is simply removed.
								if( SnowTime>252)
								{
									if((IsExistMon()&1)!=1)
									SC.SManage.AddRollSnow(actionCode, SC.SManage.SHero.HeroID);
									SetSnowDestroy();
								}
								else
								{
									SetDeath();
								}
								SC.SManage.KickSnowballNum++;
							}
							else
							{
								SC.SManage.SHero.SetDeath(0);
							}
							// Both outcomes and the no-hit path return 0.
							return 0;
						}
					}
				
				}
			}
		}
		return 0;
	}
	@Override
	void KeyMon()
	{
	}
	
	@Override
	boolean IsEffectKillMon(){
		if(SnowTime>0)
		{
			return true;
		}
		return false;
	}

	
	public boolean CheckFFollow()
	{
		// Scans the first 20 effect slots; the first one with effectId 9 and effectNum equal to
		// MonNum sets the position to its point, 3 pixels higher, on every tick, so the monster
		// travels with it.
		for(int i=0;i<20;i++)
		{
			if(SC.SManage.SEffect[i]!=null&&SC.SManage.SEffect[i].effectId==9)
			{
				if(SC.SManage.SEffect[i].effectNum==MonNum)
				{
					MonX=GetBubbleEffectX(i);
					MonY=GetBubbleEffectY(i)-3;
					return true;
				}
			}
		}
		return false;
	}
	
	@Override
	int RunMon()
	{
		if((IsExistMon()&2)==2)return 0;
		CheckFFollow();	
		// Gravity and collision run when the monster has no snow and is not in state 3, or while
		// SnowTime is from 1 to 251.
		if((MonState!=3&&SnowTime==0)||(SnowTime>0&&SnowTime<252))
		{	
			// An isDonwType of 100 is kept across ticks; any other value is saved to isDonwTypeUP
			// and cleared before this tick's collision sets it again.
			if(isDonwType!=100)
			{
				isDonwTypeUP =isDonwType;
				isDonwType=0;
			}
			// Falls one pixel per tick before the tiles under it are checked.
			MoveMon(0, 1);

			// collision tiles under the left and right edges of the monster
			int XL = (MonX -  10) / SC.SMap.SingleMapWitdh;
			int XR = (MonX +  10)  / SC.SMap.SingleMapWitdh;
			int Y =  MonY / SC.SMap.SingleMapHeight;
			int TLeft  = SC.SMap.GetMapCollData(XL, Y);
			int TRight = SC.SMap.GetMapCollData(XR, Y);
			// The tile pair 8/9 under the edges snaps MonY to the top of row Y; a heavily snowed
			// monster that has dropped more than 48 pixels since SnowStartdownY also calls
			// SetSnowJump.
			if(TLeft == 8 && TRight == 9)
			{
				if(MonUpState == 2){MonNextState=6;MonUpState=-1;}
				if(MonUpState == 8){MonNextState=2;MonSnowState =0;RollSnowUPConut =0;SnowStartdownY=-1;MonUpState=-1;}
				if(SnowTime>252&&SnowStartdownY!=-1&&MonY-SnowStartdownY>48)
				{
					SetSnowJump();
				}
				MonY = Y * SC.SMap.SingleMapHeight;
			}
			else if (TRight != 8 && (TLeft != 8 || TRight != 81) && TRight != 82)
			{		
				// Here the floor height follows X inside the left tile: ymove is MonX - 7 minus
				// the tile's left edge, so the target Y grows one pixel per pixel moved right;
				// e.g. with 16-pixel tiles, MonX 30 gives XL 1 and ymove 7. Tiles 92 and 91/9 move
				// the reference up one row.
				if(TLeft == 9 || (TRight == 9 && TLeft == 91) || TLeft == 92)
				{
					
					int ymove =MonX - 7- SC.SMap.SingleMapWitdh*XL;
					
					if(TLeft == 92)
					{		
						Y--;
						MoveMon(0, ymove);
					}
					if(TRight == 9 && TLeft  == 91)
					{
						if(Mondir==1)
						{
							MoveMon(0, ymove);
							Y--;
						}
						else if(Mondir==0)
						{
							MoveMon(0, -(MonY -  SC.SMap.SingleMapHeight*Y));
							Y--;
						}
					}
					ymove=SC.SMap.SingleMapHeight*Y+ymove;
					// Snaps only when the monster has reached or passed that height, or when
					// slopewalkUpstate is 1 from a landing on the previous tick.
					if(MonY>=ymove||slopewalkUpstate==1)
					{
						isDonwType =2;
						SetMonY(  ymove);	
						if(MonUpState == 2){MonNextState=6;MonUpState=-1;}
						else if(MonState!=2)
						{
							MonNextState=2;
							MonUpState=-1;								
						}
						slopewalkUpstate=0;		
					}
					
				}
				 else if ((!CheckMonDonwToWalk(TLeft,MonX - 7) && !CheckMonDonwToWalk(TRight,MonX + 7) || K_Tools.Abs(MonY - Y * SC.SMap.SingleMapHeight) > 2) && slopewalkUpstate!=0 )
				{
					MoveMon(0, -1);

					if(this.MonState == 2){this.MonNextState = 1 ;MonUpState =2;}
					
					if(SnowTime>0&&MonState!=1){this.MonNextState = 1 ;MonUpState =2;}
					
					if(SnowStartdownY==-1) SnowStartdownY=MonY;
					if(SnowStartdownY!=-1)
					{
						int downcount= MonY-SnowStartdownY;
						MoveMon(0, 3);
					}
					slopewalkUpstate =2;

				} 
				else
				{

					// Otherwise the monster lands on the top of row Y, and the recorded fall start
					// is cleared.
					if(MonUpState == 2){MonNextState=6;MonUpState=-1;}
					if(SnowTime>252&&SnowStartdownY!=-1&&MonY-SnowStartdownY>48)
					{
					}
					else
					{
						slopewalkUpstate=1;
					}
					SnowStartdownY=-1;
					MonY = Y * SC.SMap.SingleMapHeight;
				}
	
			}
			else
			{
				
				// Mirrors the left-tile case for the right edge: the offset comes from MonX + 7,
				// and the target is the row top plus tile width minus that offset, so the target Y
				// shrinks one pixel per pixel moved right.
				int ymove =(MonX + 7) - SC.SMap.SingleMapWitdh*XR;
				
				if(TRight == 82)
				{		
					Y--;
					MoveMon(0, -ymove);
				}
				if(TLeft  == 8 && TRight  == 81)
				{
					if(Mondir==1)
					{
						MoveMon(0, -ymove);
						Y--;
					}
					else if(Mondir==0)
					{
						MoveMon(0, -( MonX -  SC.SMap.SingleMapWitdh*XR));
						Y--;
					}
					slopewalkUpstate=0;
				}
				ymove=SC.SMap.SingleMapHeight*Y+(SC.SMap.SingleMapWitdh-ymove);
				if(MonY>=ymove||slopewalkUpstate==1)
				{
					isDonwType =1;
					SetMonY(  ymove);	
					if(MonUpState == 2){MonNextState=6;MonUpState=-1;isDonwType =100;}
					else if(MonState!=2)
					{
						MonNextState=2;
						MonUpState=-1;								
					}
					slopewalkUpstate=0;		
				}
				
			}
		}
			
		// Dropping 32 pixels below the scaled screen height removes the monster.
		if(MonY>=K_Tools.GameHeight/GlobalClass_800.cs+32)
		{
			SetDeath();
		}
		// A snowed monster keeps its current pose; state and animation advance only without snow.
		if(SnowTime>0)
		{
			return 1;
		}
		// A queued state takes effect here and restarts both frame counters.
		if(MonNextState!=-1)
		{
			MonState = MonNextState;
			MonNextState=-1;
			SpiritFrame[0]=0;
			MonFrame=0;
		} 
		
		if(MonState==1)
		{
			SetFrame(0, 0);
		}else
		if(MonState==6)
		{
			// State 6 lasts one tick and hands over to state 2.
			MonNextState=2;
		}else
		if(MonState==2)
		{
			// Timeline on MonFrame: ticks 0–15 show rows 1 and 2 for 8 ticks each; 16–315 cycle
			// rows 5, 6, 3, 4 every 4 ticks, because sequence frames 2–5 wrap modulo 4; 316–323
			// show row 2; 324–331 show row 1, and tick 331 flags destruction.
			if(MonFrame<8*2)
			SetFrame(1, MonFrame/8);
			else 
			if(MonFrame<79*4)
			SetFrame(2, (MonFrame-(8*2))/4%4+2);
			else 
			if(MonFrame<81*4)
			SetFrame(1, 1);
			else 
			if(MonFrame<83*4)
			{
				SetFrame(1, 0);
				if(MonFrame==83*4-1)isDestroy=true;
			}
		}
		MonFrame++;
		return 1;	
	}

}
