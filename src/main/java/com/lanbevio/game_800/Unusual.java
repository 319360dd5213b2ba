/*
 * Runs one walking enemy that blinks in on spawn, patrols tile ground, and stops now and then to
 * play an attack with fire effects. Each frame, RunMon does nothing until SnowMon.StartFrame
 * reaches 180. After that it applies gravity and slope or platform snapping, then calls CheckWalk
 * for turning and attack timing, then commits MonNextState into MonState, and finally animates the
 * current state. Every state change goes through MonNextState and takes effect once per frame,
 * which resets MonFrame and SpiritFrame. SetDeath only switches to state 4, after which RunMon
 * blinks the monster for 33 frames, drops item 15 and marks it destroyed.
 */
package com.lanbevio.game_800;

public class Unusual extends SnowMon{
	/**
	 * SC must be assigned before initMon, because initMon reads SC.SManage for its shared image
	 * slots.
	 */
	public Unusual(SnowCanvas gcv,int type,int SNseq)
	{
		SC 	= gcv;
		MonType 	= type;
		actionCode	= SNseq;
		initMon();
	}
	
	/**
	 * Equals 80; CheckWalk counts walking frames and starts the attack on the 81st.
	 */
	public final int 	ATTACKTIMEMAX		= 1*48+32;
	
	/**
	 * True during the first 50 frames of attack state 9, which makes DrawMon overlay the fire
	 * ring.
	 */
	boolean isShowEffect;
	
	
	@Override
	public void AddBossHp(int addhp) {}
	
	@Override
	int CheckKillHero() {
		

				  // The early exits skip contact in these cases: the bit-1 exist flag unless a
				  // super hero meets a snow state other than 7; the bit-2 flag; the dying state 4;
				  // snow time left on a normal hero; cheat 2; hero states 3 and 100. Every path
				  // returns 0, so the hit is applied only through side effects.
				  if((IsExistMon() & 1)==1
					 && !(SC.SManage.SHero.isSuper && MonSnowState != 7))						return 0;
			 else if((IsExistMon() & 2)==2 || 4==MonState)										return 0;
			 else if(!SC.SManage.SHero.isSuper && SnowTime>0)								 	return 0;
			 else if(SC.SManage.SHero.isCheet(2)!=0)											return 0;
			 else if(SC.SManage.SHero.Hero_State == 3 ||
					 SC.SManage.SHero.Hero_State == 100)										return 0;
			
			// Both arrays hold {x, y, width, height} for K_Tools.CheckRect.
			int _Hurt[] = new int[4];
			int _Mon[]  = new int[4];
				
			if(SC.SManage.SHero.isSuper){
				
				
				// A super hero hits with a 48×48 box centred on its X and ending at its true Y,
				// far larger than the normal 12×12 box.
				_Hurt[0] = SC.SManage.SHero.GetHeroX()-24;
				_Hurt[1] = SC.SManage.SHero.GetHeroTrueY()-48;
				_Hurt[2] = 48;
				_Hurt[3] = 48;
			}
			else{
				_Hurt[0] = SC.SManage.SHero.GetHeroX()-6;
				_Hurt[1] = SC.SManage.SHero.GetHeroY()-12;
				_Hurt[2] = 12;
				_Hurt[3] = 12;
			}

			// For example, MonX=100 and MonY=200 give the box x=94, y=184, 12 wide and 14 high,
			// just above the feet point.
			_Mon[0] = GetTrueMonX()-6;
			_Mon[1] = MonY-16;
			_Mon[2] = 12;
			_Mon[3] = 14;
			
			if(K_Tools.CheckRect(_Hurt, _Mon)){
				if(SC.SManage.SHero.isSuper){
					// Above 252 the monster is destroyed as snow and the hero's roll count is
					// credited, unless exist bit 1 is set; otherwise it simply dies. Both paths
					// count one kicked snowball.
					if(SnowTime>252){
							if((IsExistMon() & 1)!=1){						
								SC.SManage.AddRollSnow(actionCode, SC.SManage.SHero.HeroID);	//雪球累加数量
							}
							SetSnowDestroy();																//摧毁
						}
						else{	
							SetDeath(0,0);																	//死亡
						}
					SC.SManage.KickSnowballNum++;
				}
				else{
					SC.SManage.SHero.SetDeath(0);													//玩家死亡
				}
			}		
			return 0;

	}

	@Override
	public void CheckRollAttackMon(int mid) {
		
		
		
		// Empty slots are ignored. The other monster's 24×24 box spans 12 px either side of its X
		// and 24 px above its Y. It is tested against this monster's 28×28 box, which is laid out
		// the same way, and an overlap kills with roll type 9.
		if(SC.SManage.SMon[mid]!=null){
			
			int attx=SC.SManage.SMon[mid].GetTrueMonX();
			int atty=SC.SManage.SMon[mid].GetTrueMonY();
			int attw=GetTrueMonX();
			int atth=GetTrueMonY();
			int attww=GetTrueMonW();
			int atthh=GetTrueMonH();
			
			if(K_Tools.CheckRect(attx-12, atty-24, 1*12*2, 1*12*2, attw-(attww>>1), atth-atthh, attww, atthh)){
			SetDeath(9,mid);
			}
			
		}
		
	}

	
	

	public void CheckWalk(){
		
		
		
		// This simplifies to walking state 2 with no pending fall (1) or pending 100, so a monster
		// that has just stepped off an edge does not turn or count attack time.
		if(MonState==2&&(MonState!=2||MonNextState!=1)&&MonNextState!=100)
		{
			AttackTime++;
			// Once the limit is passed the counter resets and the attack is requested; no turning
			// check runs on that frame.
			if(AttackTime>ATTACKTIMEMAX){
				AttackTime=0;
				MonNextState=9;
			}
			else
			{
		// 撞到边界
		if((Mondir==0&&MonX-8<MonLline)||
		  (Mondir==1&&MonX+8>MonRline))
		{			
			// Turns back within 8 px of the bounds that InitNormal set.
			Mondir=1-Mondir;
		}
		else
		{
			
			int TMx_int = (MonX)/SC.SMap.SingleMapWitdh;			
			int TMy_int = (MonY-1)/SC.SMap.SingleMapHeight;
			
			// Looks 6 px ahead in the walking direction (direction 0 is left) and samples the tile
			// row 4 px above the feet.
			int nextx=MonX+(Mondir==0?-6:6);
			
			TMx_int = nextx/SC.SMap.SingleMapWitdh;			
			TMy_int = (MonY-4)/SC.SMap.SingleMapHeight;
			
			int _CollData = SC.SMap.GetMapCollData(TMx_int, TMy_int);
						
			if(_CollData==4||
					(_CollData>40 && _CollData<50))
			{				
				// The other operand equals nextx, so for codes 4 and 41–49 the monster turns only
				// when the lookahead point lies strictly inside the tile's left half.
				if(nextx>(TMx_int*SC.SMap.SingleMapWitdh)&& 
						(MonX+(Mondir!=0?6:-6)<(TMx_int*SC.SMap.SingleMapWitdh+SC.SMap.SingleMapWitdh/2)))
				{
		  			Mondir = 1-Mondir;
				}				
			}
			else if(_CollData==5||
				   (_CollData>50 && _CollData<60))
			{
				// For codes 5 and 51–59 the same test uses the tile's right half.
				if(nextx>(TMx_int*SC.SMap.SingleMapWitdh+SC.SMap.SingleMapWitdh/2) &&
			    	(MonX+(Mondir!=0?6:-6)<(TMx_int*SC.SMap.SingleMapWitdh+SC.SMap.SingleMapWitdh)))
			  	{
			   		Mondir = 1-Mondir;
			  	}				
			}
			else if(_CollData==2||_CollData==3||_CollData==83)
			{
			   // Codes 2, 3 and 83 always turn the monster back.
			   Mondir = 1-Mondir;
			}
			else
			{
				//检测脚下是否为空
				int _MTx_int =(MonX+(Mondir==0?8:-8))/SC.SMap.SingleMapWitdh;				
				// The base column is 8 px behind the monster. UP is the next column in the walking
				// direction, and DOWN is the base column, both on the feet row. The monster turns
				// when UP is empty and DOWN is not a slope edge (8 or 9), so it does not walk off
				// ledges.
				int MTy_int	=MonY/SC.SMap.SingleMapHeight;
							
				int _MCollDataUP = SC.SMap.GetMapCollData(_MTx_int+(Mondir==0?-1:1),MTy_int);
				int _MCollDataDOWN = SC.SMap.GetMapCollData(_MTx_int,MTy_int);
					
				if((_MCollDataUP==0&&_MCollDataDOWN!=9&&_MCollDataDOWN!=8))
				{
					Mondir = 1-Mondir;
				}				
			}			
		}
	}
	}
}
	@Override
	public void Destroy(){
		
		
		
	}
	
	
	@Override
	void DrawMon() 
	{
		if(isView)
		{
			// Skipping the draw for exactly one frame, paired with RunMon setting the flag on odd
			// frames, produces the blink.
			if(IsFlicker)
			    IsFlicker = false;
			else{
				
				K_Tools.DrawRegion(MonTiles[MonShowFrame], MonX+MonOffsetX,
			       MonY+MonOffsetY,MonTransform, MonEffect,MonAlign, MonAlpha);
				
				
				// Cycles the four fire-ring frames with MonFrame.
				if(isShowEffect)K_Tools.DrawImg(SC.SManage.EffectImg[3][MonFrame%4], MonX, MonY, 33, 255);
				
			}
		}
	}

	@Override
	int GetTrueMonH() 
	{
		// Sets the 28×28 box used by roll hits and the item drop height.
		return(28);
	}

	@Override
	int GetTrueMonW()
	{
		return(28);
	}

	@Override
	int GetTrueMonX()
	{
		// The position is the feet point; the sprite rows shift the image up and left from it.
		return(MonX);
	}

	@Override
	int GetTrueMonY() 
	{
		return(MonY);
	}
	@Override
	void InitNormal(int x, int y, int dir) 
	{
		Mondir 		= dir;
		MonInitX 	= x;
		MonInitY 	= y;				
		SetMonPosition(MonInitX,MonInitY);//坐标设置
		MonLline 	= 0;
		// Patrol bounds run from 0 to the screen width divided by GlobalClass_800.cs, and spawning
		// starts in the blink state 20.
		MonRline 	= K_Tools.GameWidth/GlobalClass_800.cs;				
		
		MonState = 20;
		MonFrame = 0;
		
	}

	@Override
	void InitSpecial(int x, int y, int dir) 
	{
	}

	@Override
	boolean IsEffectKillMon() 
	{
		return(false);
	}

	@Override
	void KeyMon() 
	{
		
		
		
		
		
	}

	@Override
	int RunMon() {

		if(SnowMon.StartFrame >= 180)		// 休眠刚结束
		{
			// Dying: hidden on odd frames, the facing pose on even frames. At frame 32, item 15 is
			// dropped 14 px above the feet.
			if(MonState == 4){
				if(MonFrame%2==1){
					IsFlicker = true;
				}
				else
				{
					SetFrame((Mondir == 0 ? 0:1), 0);  // 死之前闪一下
				}
				
				if(MonFrame==32)
				{
				
					SC.SManage.AddItem(15, MonX, MonY-(GetTrueMonH()>>1));
					 
					isDestroy = true;
					isDeath   = true;
					isView    = false;
				}					
				MonFrame++;
			}
			else
			{
				
				// Attack state 9 skips gravity and terrain handling, so the monster stays put
				// while attacking.
				if(MonState != 9)
				{	
					
					// The slope type is cleared every frame and set again only if a slope is still
					// underfoot. The value 100 protects it for one landing.
					if(isDonwType != 100)
					{
						isDonwTypeUP = isDonwType;
						isDonwType = 0;
					}
					
					// Probes 1 px downward, then samples tiles 7 px left and right of X on the
					// feet row.
					MoveMon(0,1);
					
					int TMx_int = (MonX-7)/SC.SMap.SingleMapWitdh;
					int TMx2_int = (MonX+7)/SC.SMap.SingleMapWitdh;
					int TMy_int = MonY/SC.SMap.SingleMapHeight;
							
					int _CollData = SC.SMap.GetMapCollData(TMx_int, TMy_int);  // 左边数据
					int _CollData2 = SC.SMap.GetMapCollData(TMx2_int,TMy_int);  // 右边数据
					if(_CollData==8&&_CollData2==9)//遇到平台
					{
						if(MonUpState == 2)
						{
							MonNextState = 6;
            				MonUpState   = -1;
						}		
						if(MonUpState == 8)
						{
							MonNextState = 2;
							MonSnowState = 0;
							RollSnowUPConut = 0;
							SnowStartdownY = -1;
            				MonUpState   = -1;
						}
						
						// A snowed monster (time above 252) that has fallen more than 48 px onto a
						// platform bounces with SetSnowJump.
						if(SnowTime>252
								&&SnowStartdownY!=-1
								&&MonY-SnowStartdownY>48){
							SetSnowJump();
						}
						
						// Snaps the feet to the top of the platform's tile row.
						MonY = TMy_int*SC.SMap.SingleMapHeight;
					}
					else if(_CollData2==8||
							(_CollData==8&&_CollData2==81)||_CollData2 == 82)//遇到右滑坡斜坡或顶点
					{
						// yy is how far the right probe sits into its tile.
						int yy = MonX + (7) - TMx2_int*SC.SMap.SingleMapWitdh;
						
						if(_CollData2==82)
						{
							TMy_int-=1;
							
							MoveMon(0,-yy);
						}
						if((_CollData==8&&_CollData2 == 81))
						{
							if(Mondir==1)
							{
								MoveMon(0,-yy);
								TMy_int-=1;
							}
							else if(Mondir==0)
							{
								MoveMon(0,-(MonX-TMx2_int*SC.SMap.SingleMapWitdh));
								TMy_int-=1;
							}
							slopewalkUpstate = 0;
						}
						// The surface height is the row top plus the tile width minus yy. At yy=0
						// it lies a full width below the row top, and it rises as yy grows, so
						// this slope climbs to the right.
						int yyy = TMy_int*SC.SMap.SingleMapHeight + (SC.SMap.SingleMapWitdh-yy);
						if(MonY>=yyy||slopewalkUpstate==1)
						{
							// Type 1 makes the walking step move up while going right, and it
							// slides left and down on every third swFrame.
							isDonwType = 1;
							
							SetMonY(yyy);
							
							if(MonUpState == 2)
							{
								MonNextState = 6;
            					MonUpState   = -1;
            					
            					isDonwType=100;
							}
							else if(MonState != 2)
							{
								MonNextState = 2;
		            			MonUpState   = -1;
							}
							slopewalkUpstate = 0;
						}
					}
					else if(_CollData==9||
						   (_CollData2==9&&_CollData==91)||_CollData == 92)//遇到左滑坡斜坡或顶点
					{
						// yy is how far the left probe sits into its tile; the surface is the row
						// top plus yy, so this slope descends to the right.
						int yy =(MonX) - (7) - TMx_int*SC.SMap.SingleMapWitdh;
						
						if(_CollData==92)
						{
							TMy_int-=1;
							
							MoveMon(0,yy);
						}
						if((_CollData2==9&&_CollData == 91))
						{
							if(Mondir==1)
							{
								MoveMon(0,yy);
								TMy_int-=1;
							}
							else if(Mondir==0)
							{
								MoveMon(0,-(MonY-TMy_int*SC.SMap.SingleMapHeight));
								TMy_int-=1;
							}
						}
					
					int	yyy = TMy_int*SC.SMap.SingleMapHeight + yy;

					if(MonY>=yyy||slopewalkUpstate==1)
						{
							isDonwType = 2;
							SetMonY(yyy);
							
							if(MonUpState == 2)
							{
								MonNextState = 6;
            					MonUpState   = -1;
							}
							else if(MonState != 2)
							{
								MonNextState = 2;
		            			MonUpState   = -1;
							}	
							slopewalkUpstate = 0;
						}
					}	
					else
					{
						// Lands when a probe finds walkable ground within 4 px of the row top, or
						// when slopewalkUpstate is 0. It then sits 3 px below the row top and
						// returns to walking.
						if(((CheckMonDonwToWalk(_CollData,MonX - 7)||
								CheckMonDonwToWalk(_CollData2,MonX + 7))
								&&K_Tools.Abs(MonY-SC.SMap.SingleMapHeight*TMy_int)<=4)
								||slopewalkUpstate==0)
						{
							MonY = SC.SMap.SingleMapHeight*TMy_int+3;   
							if(MonState != 2){
								MonNextState = 2; 
							}
						
							SnowStartdownY=-1;
						}
						else{
													 
							// The 1-px probe is undone, so the fall speed below controls the
							// descent on its own.
							MoveMon(0,-1);
							
							 if(MonState == 2)
							 {
								MonNextState = 1;
								MonUpState   = 2;
								
								CheckWalkStopConut = 1;
							 }
							
							if(SnowTime>0&&MonState!=1){
								MonNextState = 1; 
								MonUpState   = 2;
							}
							
							// Fall speed grows with distance from the recorded start Y: 1 px per
							// frame, then 1 and 2 alternating, 2, 2 and 3 alternating, 3, and
							// finally 4 from 48 px on. For example, after 20 px the monster falls
							// 2 px per frame.
							if(SnowStartdownY==-1){
								SnowStartdownY = MonY;
							}
							if(SnowStartdownY!=-1){
								if(MonY-SnowStartdownY<6)MoveMon(0,1);
								else if(MonY-SnowStartdownY<18)MoveMon(0,K_Tools.swFrame==0?1:2);
								else if(MonY-SnowStartdownY<30)MoveMon(0,2);
								else if(MonY-SnowStartdownY<36)MoveMon(0,K_Tools.swFrame==0?2:3);
								else if(MonY-SnowStartdownY<48)MoveMon(0,3);
								else MoveMon(0,4);
							}			
							
							slopewalkUpstate = 2;
						}
					}
				}
				CheckWalk();
				// Commits the pending state and restarts its animation at frame 0.
				if(MonNextState != -1){
					MonState = MonNextState;
					MonNextState = -1;
				
					SpiritFrame[0]=0;
					MonFrame = 0;
				}

				if(MonState==20)
				{
					if(MonFrame%2==1){
						IsFlicker = true;
					}
					else
					{
						SetFrame((Mondir == 0 ? 0:1), 0);
					}
					
					if(MonFrame==32)
					{
					
						 
						// Set to -1 so that the increment at the end gives 0 while the walk
						// request is pending.
						MonFrame=-1;
						MonNextState = 2;
					}
				}
				else if(MonState == 2)
				{
					
					
					if(isDonwType==1){
						if(K_Tools.swFrame%3==1)
							MoveMon(-1,1);
					}
					else if(isDonwType==2){
						if(K_Tools.swFrame%3==1)
							MoveMon(1,1);
					}
					// The horizontal step is 1 px. On slope type 1 the vertical step is the
					// negative of it, on type 2 it equals it, and on flat ground it is zero.
					MoveMon((Mondir==0)?-1:1,isDonwType==1?-((Mondir==0)?-1:1):
						isDonwType==2?((Mondir==0)?-1:1):0);	
					
					SetFrame((Mondir == 0 ? 0:1), SpiritFrame);					
					// Advances the walk pose every 8 frames; SetFrame wraps the counter in place.
					if(MonFrame!=0&&MonFrame%8==0)SpiritFrame[0]++;
					
				}
				else if(MonState == 9)
				{
					// Frames 0–49 show the windup pose with the ring. Frame 50 spawns effects 3
					// and 6 plus a random choice: both 4 and 5 half the time, only 4 a quarter of
					// the time, only 5 a quarter of the time. Frames 50–54 show the release pose,
					// and frame 55 returns to walking.
					if(MonFrame<2*25)
					{
						SetFrame(2, 0);
						isShowEffect = true;
					}
					else if(MonFrame<55)
					{
						isShowEffect = false;
						
						if(MonFrame==2*25){
							SC.SManage.ADDSEffect(3, MonX, MonY, 0);
							SC.SManage.ADDSEffect(6, MonX, MonY, 1);
							
							
							
							
							
							if((K_Tools.Rand(100)<50)){
								SC.SManage.ADDSEffect(4, MonX, MonY, 0);
								SC.SManage.ADDSEffect(5, MonX, MonY, 1);
							}
							else if(K_Tools.Rand(100)<50){
								SC.SManage.ADDSEffect(4, MonX, MonY, 0);
							}
							else{
								SC.SManage.ADDSEffect(5, MonX, MonY, 1);
							}
						}
						
						
						SetFrame(3, 0);	
					}
					else if(MonFrame==55)
					{
						MonNextState = 2;
					}
					
				}
				MonFrame++;
			}
			
		}
		return 0;
	}

	@Override
	public void SetDeath(int rolltype,int mid3) 
	{			
		// Both arguments are ignored, so every kind of death takes the same 33-frame blink-out.
		K_Tools.g.sound.szPlaySoundEFF(12);
		
		MonState = 4;
		MonFrame = 0;
	}

	@Override
	public void SetFrame(int seq, int spirit) {
		// A negative index leaves all draw fields unchanged. Larger indices wrap by the sequence
		// length; for example, 3 in the two-entry walk sequence selects entry 1.
		if(spirit>=0){
			if(spirit>=ShowMonSpirit[seq].length)
				spirit%=ShowMonSpirit[seq].length;					
			MonShowFrame = ShowMonData[ShowMonSpirit[seq][spirit]][0];
			MonOffsetX 	 = ShowMonData[ShowMonSpirit[seq][spirit]][1];
			MonOffsetY 	 = ShowMonData[ShowMonSpirit[seq][spirit]][2];
			MonTransform = ShowMonData[ShowMonSpirit[seq][spirit]][3];
			MonEffect 	 = ShowMonData[ShowMonSpirit[seq][spirit]][4];
			MonAlign 	 = ShowMonData[ShowMonSpirit[seq][spirit]][5];
			MonAlpha 	 = ShowMonData[ShowMonSpirit[seq][spirit]][6];
		}
	}
	
	@Override
	public void SetFrame(int seq, int[]spirit) {
		// Same as the int overload, except that the wrapped index is written back into the
		// caller's array, which keeps SpiritFrame in range.
		if(spirit[0]>=0){
			if(spirit[0]>=ShowMonSpirit[seq].length)
				spirit[0]%=ShowMonSpirit[seq].length;					
			MonShowFrame = ShowMonData[ShowMonSpirit[seq][spirit[0]]][0];
			MonOffsetX 	 = ShowMonData[ShowMonSpirit[seq][spirit[0]]][1];
			MonOffsetY 	 = ShowMonData[ShowMonSpirit[seq][spirit[0]]][2];
			MonTransform = ShowMonData[ShowMonSpirit[seq][spirit[0]]][3];
			MonEffect 	 = ShowMonData[ShowMonSpirit[seq][spirit[0]]][4];
			MonAlign 	 = ShowMonData[ShowMonSpirit[seq][spirit[0]]][5];
			MonAlpha 	 = ShowMonData[ShowMonSpirit[seq][spirit[0]]][6];
		}
	}

	@Override
	boolean SetMonSnowTimeUP(int SnowStartFrame) {
		
		// After the startup delay, running out of snow time kills this monster and returns true.
		if(SnowMon.StartFrame >= 180)		// 休眠刚结束	
			{
				SetDeath(0,0);	
				
				return(true);
			}
		return false;
	}

	@Override
	void initMon() {
		MonTileCountMax = 4;		
		// Image slot 7 and effect slot 3 are loaded once and then shared by every instance.
		if(SC.SManage.SMonImageManage[7]!= null)
			MonTiles = SC.SManage.SMonImageManage[7];
		else{
			SC.SManage.SMonImageManage[7] = K_Tools.LoadSpriteImg("MonData/Unusual_.png",MonTileCountMax);						
			MonTiles  							               = SC.SManage.SMonImageManage[7];
		}
		
		if(SC.SManage.EffectImg[3] == null)
			SC.SManage.EffectImg[3] = K_Tools.LoadSpriteImg("Fire/FireRing_.png",2*2);
		
		SetMonCSColl(-28, -32, 28, 32);
	}

	public final short PUMPKINTIMEMAX	= 39*60;
		

	/**
	 * Counts walking frames toward ATTACKTIMEMAX; it is reset by CheckWalk.
	 */
	public int AttackTime = 0;
	
	public int PumpkinStartY;
	public int PumpkinStartType 	= 0;
	
	public short PumpkinTime;
	

	
	/**
	 * Each row is an animation sequence of indices into ShowMonData. Sequences 0 and 1 are left
	 * and mirrored right walking, 2 is the windup and 3 is the release.
	 */
	public static byte[][] ShowMonSpirit = {
		{0,1,},
		{2,3,},
		{4},
		{5,},
		};
	
	// 帧, X偏移, Y偏移, 翻转, 效果, 对齐, 透明度
	public static short[][] ShowMonData =
	{
		{0,		-16,		-32,		0,		0,		0,		255},
		{1,		-16,		-32,		0,		0,		0,		255},
		{0,		-16,		-32,		2,		0,		0,		255},
		{1,		-16,		-32,		2,		0,		0,		255},
		{2,		-16,		-32,		0,		0,		0,		255},
		{3,		-16,		-32,		0,		0,		0,		255},
		                                                  
	};
}
