/*
 * An enemy built on SnowMon that walks between patrol bounds, falls under gravity onto flat and
 * sloped map tiles, can be covered in snow, and dies when kicked or hit by a rolling snowball.
 * RunMon is the per-frame driver: it ages the snow timer, settles the body against map collision
 * codes, lets CheckWalk decide turns, then runs a state machine (1 stand, 2 walk, 5 turn, 6 land,
 * 20 scripted entry). Each state picks its picture through SetFrame, which maps ShowMonSpirit rows
 * to ShowMonData entries. SnowTime above 252 means a full snowball, which DrawMon shows as snow
 * only.
 */
package com.lanbevio.game_800;

public class FloorBoss1Monster extends SnowMon{
	/**
	 * Chosen by InitSpecial; in state 20, RunMon uses 0 or 1 to pick which scripted entry path to
	 * follow.
	 */
	public byte SpecialType;
	public FloorBoss1Monster(SnowCanvas snowCanvas,int rollSnowType,int actionCode)
	{
		// SC must be set before initMon, because initMon reads SC.SManage.
		this.SC=snowCanvas;
		this.actionCode=actionCode;
		MonType=rollSnowType;//ActionCode只是代表自己从ManageMon数组里排位的索引值
		this.initMon();
	}
	@Override
	public void AddBossHp(int hp){}
	@Override
	public void Destroy(){}
	@Override
	public void initMon()
	{	
		// Seven tiles, matching the tile indices 0 to 6 in the first column of ShowMonData.
		MonTileCountMax=7;
		// The strip is cached in shared slot 12, so only the first instance loads it and later
		// ones reuse it.
		if(SC.SManage.SMonImageManage[12]!=null)
		{
			MonTiles=SC.SManage.SMonImageManage[12];
		}
		else
		{
			SC.SManage.SMonImageManage[12]=K_Tools.LoadSpriteImg("FloorBoss/FloorBoss1Monster_.png",MonTileCountMax);
			MonTiles=SC.SManage.SMonImageManage[12];
		}
		// The box values match GetTrueMonW and GetTrueMonH (16 by 24).
		SetMonCSColl(-8,-24,16,24);	
	}

	@Override
	public void InitNormal(int x, int y,int dir) {
		Mondir=dir;
		MonInitX=x;
		MonInitY=y;
		SetMonDown(Mondir);
		SetMonPosition(x,y);
		// The bounds are taken from MonX after SetMonPosition; for example, x=100 facing 0 gives
		// MonLline 76 and MonRline 100.
		MonLline=Mondir==0?MonX-24:MonX;
		MonRline=Mondir==1?MonX+24:MonX;
		SetStart();
	}

	@Override
	void InitSpecial(int x, int y,int specialtype) {
		// The special type also serves as the facing, and the patrol bounds span the whole screen
		// width in map units.
		Mondir=specialtype;
		MonInitX=x;
		MonInitY=y;
		SpecialType=(byte) specialtype;
		this.MonNextState=20;
		SetMonPosition(x,y);
		MonLline=0;
		MonRline=K_Tools.GameWidth/GlobalClass_800.cs;
		this.isSnowJump=false;
	}
	/**
	 * 对攻击的主角进行哪些杀伤逻辑
	 * @return 0什么也没有干，1对他造成伤害，2主角跳，3主角死亡
	 */
	@Override
	int CheckKillHero()
	{
		// Contact is tested only when bit 2 of IsExistMon is clear, the state is not 4, isCheet(2)
		// is 0, and the monster has no snow unless the hero is super.
		if(((IsExistMon()&1)!=1 || SC.SManage.SHero.isSuper&&!(MonSnowState==7)) && ((IsExistMon()&2)!=2) && !(4==MonState) && (SC.SManage.SHero.isSuper || SnowTime<=0) && SC.SManage.SHero.isCheet(2)==0){
			if(SC.SManage.SHero.Hero_State!=3 && SC.SManage.SHero.Hero_State!=100)
			{
				int[] rect1=new int[4];
				int[] rect2=new int[4];
				// A super hero uses a 48 by 48 box above its true Y, and a normal hero a 12 by 12
				// box; the monster's box is 12 by 14, ending 2 px above MonY.
				if(SC.SManage.SHero.isSuper){
					 rect1[0]=(SC.SManage.SHero.GetHeroX())-24;
					 rect1[1]= SC.SManage.SHero.GetHeroTrueY()-48;
					 rect1[2]=48;
					 rect1[3]=48;
				}else{
					 rect1[0]=(SC.SManage.SHero.GetHeroX())-6;
					 rect1[1]= SC.SManage.SHero.GetHeroY()-12;
					 rect1[2]=12;
					 rect1[3]=12;
				}
				rect2[0]=GetTrueMonX()-6;
				rect2[1]= MonY-16;
				rect2[2]=12;
				rect2[3]=14;
				if(K_Tools.CheckRect(rect1, rect2))
				{
					// A super hero kicks a full snowball (it is registered as a roll only when bit
					// 1 is clear) and kills a partly snowed monster; a normal hero dies instead.
					if(SC.SManage.SHero.isSuper){
						if(SnowTime>252)
						{
							if((IsExistMon()&1)!=1)
							{
								SC.SManage.AddRollSnow(actionCode, SC.SManage.SHero.HeroID);
							}
							SetSnowDestroy();
							SC.SManage.KickSnowballNum++;
						}
						else SetDeath();
					}else{
						SC.SManage.SHero.SetDeath(0);
					}
				}
			}
		}
		return 0;
	}
	@Override
	public void CheckRollAttackMon(int index)
	{
		if(SC.SManage.SMon[index]!=null){
			int temX1=SC.SManage.SMon[index].GetTrueMonX(),temY1=SC.SManage.SMon[index].GetTrueMonY();
			int temX2=GetTrueMonX(),temY2=GetTrueMonY();
			int monW=GetTrueMonW(),monH=GetTrueMonH();
			// The ball at index uses a 24 by 24 box standing on its true position; on overlap the
			// monster dies with item level 9, scored from that ball.
			if(K_Tools.CheckRect(temX1-12,temY1-24,24, 24,temX2-monW/2,temY2-monH,monW,monH))
			{
				SetDeath(9,index);	
			}
		}
	}
	@Override
	boolean IsEffectKillMon(){return SnowTime>0;}
	
	@Override
	void KeyMon() {
		
	}

	@Override
	int GetTrueMonX()
	{
		return MonX;
	}
	@Override
	int GetTrueMonY()
	{
		// The 6 px offset matches the snow overlay, which DrawMon draws at MonY+6.
		return MonY+6;
	}
	/**
	 * Stops when the 12 px half-width edge passes the bound in the facing direction, except on
	 * tile row 12. For example, Mondir 0, MonX 86 and MonLline 76 give 74<76, so it stops.
	 * Otherwise the manager's monster-to-monster check may set IsStop.
	 */
	public boolean CheckStop(){
		IsStop=false;
		// Using MonY-1 puts feet that sit exactly on a tile border in the tile above.
		int temY = (MonY-1)/SC.SMap.SingleMapHeight;
		if((Mondir==0 && MonX-12<MonLline)||
				Mondir==1 && MonX+12>MonRline){
			if(temY!=12){
				IsStop=true;
				return IsStop;
				}
			}
		
		SC.SManage.CheckStopCollAllMon(actionCode);
		return IsStop;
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
	
	/**
	 * The dir argument is not used; this always shows entry 0 and enters state 1.
	 */
	public void SetMonDown(int dir){
		MonShowFrame=ShowMonData[0][0];
		MonOffsetX=ShowMonData[0][1];
		MonOffsetY=ShowMonData[0][2];
		MonTransform=ShowMonData[0][3];
		MonEffect= ShowMonData[0][4];
		MonAlign=ShowMonData[0][5];
		MonAlpha= ShowMonData[0][6];
		MonState=1;
	}
	/**
	 * Only walking monsters turn. They turn when stopped, or when the tile 6 px ahead at foot
	 * height is code 2, 3, 7 or 83. They also turn at a slope tile when the probe x lies in its
	 * blocking half: the left half for codes 4 and 41-49, the right half for 5 and 51-59.
	 */
	public void CheckWalk(){
		if(MonState==2){
			if(IsStop ||CheckStop()){
				MonNextState=5;
				Mondir=1-Mondir;
				IsStop=false;
			}else{
					int x=MonX+(Mondir==0?-6:6);
					int mapx=x/SC.SMap.SingleMapWitdh;
					int mapy=(MonY-1)/SC.SMap.SingleMapHeight;
					int coll =SC.SMap.GetMapCollData(mapx, mapy);
					boolean boo_bl=false;
					if(coll==4 ||(coll>40&&coll<50)) //下坡
					{
						if(MonX+(Mondir==0?-6:6)>mapx*SC.SMap.SingleMapWitdh &&
								MonX+(Mondir!=0?6:-6)<mapx*SC.SMap.SingleMapWitdh+SC.SMap.SingleMapWitdh/2)
						{
								boo_bl=true;
						}
					
					}else
					if(coll==5 || ((coll>50)&&coll<60)) //上坡
					{
						if(MonX+(Mondir==0?-6:6)>mapx*SC.SMap.SingleMapWitdh+SC.SMap.SingleMapWitdh/2 &&
								MonX+(Mondir!=0?6:-6)<mapx*SC.SMap.SingleMapWitdh+SC.SMap.SingleMapWitdh)
						{
								boo_bl=true;
						}
					
					}
					if(coll==2 || coll==3|| coll==7 || coll==83||boo_bl) 
					{
						MonNextState=5;
						Mondir=1-Mondir;
					}
				}
			}
	}
	@Override
	int RunMon(){
		// Returns 0 only when bit 2 of IsExistMon is set; every other path returns 1.
		if((IsExistMon()&2)==2)
		{
			return 0;
		}
		// SnowTime drops by 2 per frame. Below 252 the monster shows struggle rows 8 and 9, and
		// above 252 it returns before gravity. Reaching exactly 0 queues walking.
		if(SnowTime>0)
		{
			this.CheckSnowToJump();
			if(SnowTime<252)
			{
				SetFrame(Mondir==0?8:9,(K_Tools.swFrame%8)/4);
				if(MonSnowState!=0)MonSnowState=0;
				if(SnowStartdownY!=-1)	SnowStartdownY=-1;
			}else if(ISRun)
			{
				ISRun=false;
			}
			else
			{
				 this.SnowWalkRun();
			}
			SnowTime-=2;
			if(SnowTime==0)
			{
				MonNextState=2;
			}else if(SnowTime>252)
			{
				return 1 ;
			}
		}
		// Gravity is skipped during the scripted entry unless the monster is partly snowed.
		if(MonState!=20 || (SnowTime>0&&SnowTime<252))
		{
			// The value 100 marks a landing on a slope that is still waiting for the end of the
			// landing animation, so it is kept.
			if(isDonwType!=100)
			{
				isDonwTypeUP=isDonwType;
				isDonwType=0;
			}
			// Step 1 px down, then probe both feet at 7 px on either side.
			MoveMon(0, 1);
			int mapx_1=(MonX-7)/SC.SMap.SingleMapWitdh;
			int mapx_2=(MonX+7)/SC.SMap.SingleMapWitdh;
			int mapy=MonY/SC.SMap.SingleMapHeight;
			int coll1 =SC.SMap.GetMapCollData(mapx_1, mapy);
			int coll2 =SC.SMap.GetMapCollData(mapx_2, mapy);
			// Codes 8 and 9 side by side form a flat peak; the feet snap to the row top. A full
			// snowball that has fallen more than 48 px bounces through SetSnowJump.
			if(coll1==8&&coll2==9)
			{
					if(MonUpState==2)
					{
						MonNextState=6;MonUpState=-1;
					}
					if(MonUpState==8)
					{
						MonNextState=2;
						MonSnowState=0;
						RollSnowUPConut=0;
						SnowStartdownY=-1;
						MonUpState=-1;
					}
					if(this.SnowTime>252 && SnowStartdownY!=-1 && MonY-SnowStartdownY>48)
					{
						SetSnowJump();
					}
					MonY=mapy*SC.SMap.SingleMapHeight;
			}else
			if(coll2==8||(coll1==8&&coll2==81)||coll2==82) //上坡
			{
				// countY is how far the right foot is into its tile, and the floor is at row top +
				// (width - countY). With width 16 and the foot 5 px in, the floor is 11 px below
				// the row top.
				int countY=MonX+7-mapx_2*SC.SMap.SingleMapWitdh;
				if(coll2==82){
					mapy-=1;
					this.MoveMon(0, -countY);
				}
				if(coll1==8&&coll2==81){//人在地图块中间
					if(this.Mondir==1)
					{
						this.MoveMon(0, -countY);
						mapy-=1;
					}else if(this.Mondir==0)
					{
						this.MoveMon(0, -(MonX-mapx_2*SC.SMap.SingleMapWitdh));
						mapy-=1;
					}
					slopewalkUpstate=0;
					}
				int newYMAX=mapy*SC.SMap.SingleMapHeight+(SC.SMap.SingleMapWitdh-countY);
				// slopewalkUpstate 1 (standing last frame) forces the snap, so a walker keeps
				// contact while the floor moves away.
				if(MonY>=newYMAX || this.slopewalkUpstate==1)
				{
					isDonwType=1;
					SetMonY(newYMAX);
					if(MonUpState==2)
					{
						MonNextState=6;MonUpState=-1;
						isDonwType=100;
					}else if(MonState!=2)
					{
						MonNextState=2;
						MonUpState=-1;
					}
					slopewalkUpstate=0;
				}
			}
			else if(coll1==9||(coll2==9&&coll1==91)||coll1==92) //下坡
			{
				// This mirrors the rising case: the floor sits countY px below the row top,
				// measured from the left foot.
				int countY=MonX-7-mapx_1*SC.SMap.SingleMapWitdh;
				if(coll1==92){
					mapy-=1;
					this.MoveMon(0, countY);
				}
				if(coll2==9&&coll1==91){//人在地图块中间
					if(this.Mondir==1)
					{
						this.MoveMon(0, countY);
						mapy-=1;
					}else if(this.Mondir==0)
					{
						this.MoveMon(0, -(MonY-mapy*SC.SMap.SingleMapHeight));
						mapy-=1;
					}
				}
				int newYMAX=mapy*SC.SMap.SingleMapHeight+countY;
				if(MonY>=newYMAX	|| this.slopewalkUpstate==1)
				{
					isDonwType=2;
					SetMonY(newYMAX);
					if(MonUpState==2)
					{
						MonNextState=6;MonUpState=-1;
					}else if(MonState!=2)
					{
						MonNextState=2;
						MonUpState=-1;
					}
					slopewalkUpstate=0;
				}
			}
			else
			{
				// temY2 is how far the feet are below the row top. The monster keeps falling if
				// neither foot can stand, or if it is above the row, or more than 5 px in (8 px
				// after a fall over 36 px).
				int temY2 = (MonY- mapy*SC.SMap.SingleMapHeight);
				// 脚下不能站立，或者离地面太远时继续下落
				if(!CheckMonDonwToWalk(coll1,MonX-7)&&!CheckMonDonwToWalk(coll2,MonX+7) || temY2<0 || temY2>(MonY-SnowStartdownY>36?8:5))
				{
					// This undoes the probe step, then adds a fall speed that grows with the
					// distance fallen since SnowStartdownY, from 1 px up to 4 px per frame beyond
					// 48 px.
					MoveMon(0, -1);
					if(MonState==2)
					{
						MonNextState=1;MonUpState=2;//人在落下坡
					}if(SnowTime>0)
					{
						if(MonState!=1){
						MonNextState=1;MonUpState=2;
						}
					}
					if(SnowStartdownY==-1)
					{
						SnowStartdownY=MonY;
					}
					if(SnowStartdownY!=-1)
					{
						int temY=MonY-SnowStartdownY;
						if(temY<6)
						{
							MoveMon(0, 1);
						}else if(temY<18)
						{
							MoveMon(0, K_Tools.swFrame==0?1:2);
						}else if(temY<30)
						{
							MoveMon(0, 2);
						}else if(temY<36)
						{
							MoveMon(0, K_Tools.swFrame==0?2:3);
						}else if(temY<48)
						{
							MoveMon(0, 3);
						}else
						{
							MoveMon(0, 4);
						}
					}
					// Marks the monster as airborne, so the slope branches snap only on real
					// contact.
					slopewalkUpstate=2;
				}else
				{
					if(MonUpState==2)
					{
						MonNextState=6;MonUpState=-1;
				
					}
					// After a full-snowball fall of over 48 px the monster is not marked as
					// standing; the peak branch handles that bounce.
					if(SnowTime<=252 || SnowStartdownY==-1 || MonY-SnowStartdownY<=48)
					{
						slopewalkUpstate=1;
					}
					SnowStartdownY=-1;
					MonY=mapy*SC.SMap.SingleMapHeight;
				}
			}
		}
		// A snowed monster gets physics only, with no walking logic.
		if(SnowTime>0)
		{
			return 1;
		}
		CheckWalk();
			if(this.MonNextState!=-1)
			{
				// Changing state restarts both animation counters.
				MonState=MonNextState;MonNextState=-1;SpiritFrame[0] = 0;MonFrame=0;
			}
			if(MonState==1)
				{
					SetFrame(Mondir==0?0:1,0);
				}else if(MonState==20)
				{
					SetFrame(Mondir==0?0:1,0);
					if(SpecialType==0)
					{
						// The path covers 18+16+15+7 = 56 px leftward while sinking, and after
						// frame 44 the monster drops through state 1.
						if(MonFrame<6)
						{
							MonX-=3;
						}else if(MonFrame<14)
						{
							MonX-=2;
						}
						else if(MonFrame<29)
						{
							MonX-=1;
						}
						else if(MonFrame<43)
						{
							MonX-=MonFrame%2==1?1:0;
						}
						if(MonFrame<6)
						{
							MonY+=MonFrame%2==0?1:0;
						}else if(MonFrame==15 ||MonFrame==19 ||MonFrame==22 ||MonFrame==24||MonFrame==25)
						{
							MonY+=1;
						}else if(MonFrame>25 && MonFrame<35)
						{
							MonY+=MonFrame%2==0?1:2;
						}else if(MonFrame>=35)
						{
							MonY+=2;
						}
						if(MonFrame>=44)
						{
							MonUpState=2;MonNextState=1;
						}
					}else if(SpecialType==1)
					{
						// The path covers 40+72+24+8 = 144 px leftward over frames 0 to 53, and
						// the monster drops at frame 54.
						if(MonFrame<10)
						{
							MonX-=4;
						}else if(MonFrame<34)
						{
							MonX-=3;
						}
						else if(MonFrame<46)
						{
							MonX-=2;
						}else if(MonFrame<54)
						{
							MonX-=1;
						}
						if(MonFrame<2 || ((MonFrame-5)%4==0&&MonFrame<49)||((MonFrame-49)%2==0&&MonFrame<55) || ((MonFrame-55)>=55&&MonFrame<49))
						{
							MonY+=1;
						}
						if(MonFrame>=54)
						{
							MonUpState=2;MonNextState=1;
						}
					}
				}else if(MonState==6)
				{
					// Four pictures, 8 frames each; after 32 frames the pending slope markers
					// 100/200 become 1/2 and walking resumes.
					SetFrame(Mondir==0?2:3,(MonFrame/8)%4);
					if(MonFrame>=31)
					{
						if(isDonwType==100)
						{
							isDonwType=1;
						}else if(isDonwType==200)
						{
							isDonwType=2;
						}
						MonNextState=2;
					}
				} else
				if(MonState==2)
				{
					// Type 1 is set by the rising-slope branch, and the vertical step is minus the
					// horizontal one: walking right moves (2,-2). Every third swFrame adds a
					// one-pixel nudge.
					if(isDonwType==1 ) //下坡
					{
						if(K_Tools.swFrame%3==1)MoveMon(-1, 1);
					}else if(isDonwType==2)
					{
						if(K_Tools.swFrame%3==1)MoveMon(1, 1);
					}
					MoveMon((Mondir==0?-2:2),isDonwType==1?-(Mondir==0?-2:2):(isDonwType==2?(Mondir==0?-2:2):0));
					SetFrame(Mondir==0?6:7,SpiritFrame);
					// The walk animation advances every 4 frames while IsStart is set, and every 2
					// frames otherwise.
					if(IsStart)
					{						
						if(MonFrame!=0 && MonFrame%(4)==0)
							{SpiritFrame[0]++;	}
					}else 
					if(MonFrame!=0 && MonFrame%(2)==0)
						{SpiritFrame[0]++;	}
				}else if(MonState==5)
				{
					// Three turn pictures, 4 frames each; walking resumes at frame 11.
					SetFrame(Mondir==0?4:5,(MonFrame/4)%3);
					if(MonFrame>=11)
					{
						MonNextState=2;
					}
				}
			MonFrame++;
		
			// A 5 px margin past either screen edge removes the monster.
			if(MonX>K_Tools.GameWidth/GlobalClass_800.cs+5||MonX<-5)
			{
				isView=false;
				isDestroy=true;
			}
			return 1;
	}
	@Override
	 void DrawMon()
	 {
		 if((IsExistMon()&2)==2)
		 {
			 return;
		 }
		 // The body is hidden at full snow; the overlay uses image 0 (SnowTime up to 108), 1 (up
		 // to 216), 2 (up to 252), or 3 to 6 cycling with MonSnowShowFrame. Every cycle picture
		 // except the third is raised 2 px.
		 if(this.SnowTime<=252){
			 	K_Tools.DrawRegion(MonTiles[MonShowFrame],	MonX + MonOffsetX, this.MonY + MonOffsetY,
						MonTransform, MonEffect, MonAlign, MonAlpha);
		 }
		if(SnowTime>0){
			int imgSnowID=0,decideCGY=MonY;

			if(SnowTime>252){ imgSnowID=3;
			if(MonSnowShowFrame!=0)imgSnowID+=((((MonSnowShowFrame-1)/4)%4));
			}
			else if(SnowTime>216)imgSnowID=2;
			else if(SnowTime>108)imgSnowID=1;
			decideCGY=SnowTime>252&&MonSnowShowFrame!=0&&((((MonSnowShowFrame-1)/4)%4)!=2)?decideCGY-2:decideCGY;
			K_Tools.DrawImg(SC.SManage.SnowImg[imgSnowID],MonX,decideCGY+6,33 ,255);
		}
	 }
	/**
	 * Called after a super hero's contact; it scores with code 11 and sets item level -1.
	 */
	public void SetDeath()
	{
		K_Tools.g.sound.szPlaySoundEFF(12);
		isView=false;
		isDestroy=true;
		DeathItemLv=-1;
		SC.SManage.AddScore(11, GetTrueMonX(), GetTrueMonY()-(GetTrueMonH()>>1)+K_Tools.Rand(3));
		SC.SManage.KickSnowballNum++;
		SC.SManage.AddItem(K_Tools.Rand(10), MonX, MonY-(GetTrueMonH()>>1));
	}
	@Override
	public void SetDeath(int itemLv,int rollIndex)
	{
		K_Tools.g.sound.szPlaySoundEFF(12);
		isView=false;
		isDestroy=true;
		DeathItemLv=itemLv;
		int rollLv=SC.SManage.SMon[rollIndex].RollLv;
		// The score is 10 plus the ball's roll level, capped at 8, or 8 when DrawRollType is
		// nonzero. The ball's level then rises, so RollLv 3 scores 13 and the next victim scores
		// 14.
		int scoreLv=rollLv>8||SC.SManage.SMon[rollIndex].DrawRollType!=0?8:rollLv;
		SC.SManage.AddScore(scoreLv+10, GetTrueMonX(), GetTrueMonY()-(GetTrueMonH()>>1)+K_Tools.Rand(3));
		SC.SManage.AddItem(K_Tools.Rand(10), MonX, MonY-(GetTrueMonH()>>1));
		SC.SManage.SMon[rollIndex].RollLv++;
	}
	@Override
	boolean SetMonSnowTimeUP(int time)
	{
		// Points are awarded only while not fully covered. Crossing 252 from below adds 192
		// instead of time: 240 with 30 added becomes 432. Snow also cancels the scripted entry.
		if(SnowTime<252)
		{
			SnowManage.ADDP1Score(10);
		}
		if(SnowTime<252&&SnowTime+time>252)
		{
			SnowTime+=192;
		}else
		{
			SnowTime+=time;
		}
		if(MonState==20)
		{
			MonState=1;
		}
		return true;
	}
		@Override
		public void SetFrame(int soli,int frameindex){
			if(frameindex>=0)
			{

				// Indexes past the row wrap modulo its length, and negative ones leave the frame
				// unchanged.
				frameindex=frameindex>=ShowMonSpirit[soli].length?frameindex%ShowMonSpirit[soli].length:frameindex;
				int index=ShowMonSpirit[soli][frameindex];
			MonShowFrame=ShowMonData[index][0];
			MonOffsetX=ShowMonData[index][1];
			MonOffsetY=ShowMonData[index][2];
			MonTransform=ShowMonData[index][3];
			MonEffect= ShowMonData[index][4];
			MonAlign=ShowMonData[index][5];
			MonAlpha= ShowMonData[index][6];
			}			
		}
		@Override
		public void SetFrame(int soli,int []frameindexs){
			if(frameindexs[0]>=0)
			{
				
			// The wrapped value is written back, so the caller's counter (SpiritFrame) stays in
			// range.
			if(frameindexs[0]>=ShowMonSpirit[soli].length){frameindexs[0]%=ShowMonSpirit[soli].length;	}
			int index=ShowMonSpirit[soli][frameindexs[0]];
			MonShowFrame=ShowMonData[index][0];
			MonOffsetX=ShowMonData[index][1];
			MonOffsetY=ShowMonData[index][2];
			MonTransform=ShowMonData[index][3];
			MonEffect= ShowMonData[index][4];
			MonAlign=ShowMonData[index][5];
			MonAlpha= ShowMonData[index][6];
			}			
		}
	/**
	 * Columns are tile index, x offset, y offset, transform, effect, align and alpha, as read by
	 * SetFrame and SetMonDown.
	 */
	public static short[][] ShowMonData={
	    	{0, -16, -26, 0, 0, 0, 255},//无
	    	{0, -16, -26, 2, 0, 0, 255},
	    	{1, -16, -26, 0, 0, 0, 255}, 
	    	{2, -16, -26, 0, 0, 0, 255}, 
	    	{3, -16, -26, 0, 0, 0, 255}, 
	    	{1, -16, -26, 2, 0, 0, 255}, //5
	    	{2, -16, -26, 2, 0, 0, 255},
	    	{3, -16, -26, 2, 0, 0, 255},
	    	{4, -16, -26, 0, 0, 0, 255},
	    	{5, -16, -26, 0, 0, 0, 255},
	    	{6, -16, -26, 0, 0, 0, 255},//10
	    	{4, -16, -26, 2, 0, 0, 255},
	    	{5, -16, -26, 2, 0, 0, 255},
			{6, -16, -26, 2, 0, 0, 255},
	};
	 /**
	  * Rows are indexed by soli, even for Mondir 0 and odd for 1: stand, land, turn, walk,
	  * struggle. The entries are row indices into ShowMonData.
	  */
	 public static byte[][] ShowMonSpirit={
	    	{0},//无
					{1},
					{0,2,3,4},
					{1,5,6,7},
					{1,2,3,4},
					{0,5,6,7},
					{9,8,9,10},
					{12,11,12,13},
					{2,3,2,3},
					{6,7,6,7},
	};
}
