/*
 * Drives a fire-breathing floor boss that rises in from below, loops through flame volleys, idles,
 * climbs and descents, and sinks off screen when its 2000 hit points run out. RunMon advances
 * MonFrame once per tick and switches on MonState (51 entry, 52 ordered volley, 53 timed volley,
 * 54 rise, 55 descend, 56 stepped climb, 4 death). MonNextState and BossUpReachY tell each
 * movement state where to stop and what comes next. Each flame is both a draw counter in
 * fireConut, which DrawMon burns down, and a FloorBoss2Monster projectile placed in a free slot of
 * SC.SManage.SMon. Snowball hits and snow time feed AddBossHp, which starts the death state, while
 * HpDonwShowFrame makes DrawMon flicker hurt tiles.
 */
package com.lanbevio.game_800;


public class FloorBoss2 extends SnowMon {
	/**
	 * Each row holds the shown frame, x offset, y offset, transform, effect, align and alpha,
	 * which SetFrame copies field by field.
	 */
	public static short[][] ShowMonData = {
		{ 
			0,-56, -64, 0, 0, 0, 255,
		},
		{  
			1,-56, -64, 0, 0, 0, 255,
		},
		{
			2,-56, -64, 0, 0, 0, 255,
		},
		{
			3,-56, -64, 0, 0, 0, 255,
		}
};
	
		/**
		 * Each animation lists a single row, so SetFrame(n, 0) resolves to ShowMonData row n and
		 * any larger frame index wraps back to 0.
		 */
		public static byte[][] ShowMonSpirit = {
			{
		    	0
			},
			{
		    	1
			},
			{
		    	2
			},
			
			{
		    	3
			},
	};  

		/**
		 * Effect images loaded in initMon: blood drips that appear as HP drops, a four-phase snow
		 * strip under the boss, and flame tiles where 0-2 are normal and 3-5 are the hurt-flash
		 * versions.
		 */
		Image[] fire,blood,snow;
		/**
		 * snowConut picks the image phase of each of the four snow tiles; fireConut counts the
		 * remaining draws for each of the six flame positions; fireOpen is the fire order read by
		 * state 52.
		 */
		int[] snowConut = new int[4];
		int[] fireConut = new int[6];
		int[] fireOpen = new int[7];
		public FloorBoss2(SnowCanvas canvas) {
			super();
			SC = canvas;
			initMon();
		}

		/**
		 * Row numbers of the two drop heights; GetBossDonwY scales the selected one by map tile
		 * height, e.g. row 8 gives 8 * SingleMapHeight.
		 */
		byte BossDownY = 8 , BossDownY2 = 13 , BossSelectY;
		int BossSelectYindex = 0;
		public void ChangBossDownY(){
			BossSelectYindex = 1 - BossSelectYindex;
			SetBossDonwY(BossSelectYindex);
		}
		public int GetBossDonwY(){
			return BossSelectY * SC.SMap.SingleMapHeight;
		}
		public void SetBossDonwY(int selectb){
			BossSelectY = (selectb == 0?BossDownY:BossDownY2);
		}
		public void SetDonw(){
			MonNextState = 1;
		}
		/**
		 * Shares the 10-tile sprite sheet through slot 13 of SMonImageManage, so it is loaded once
		 * and reused by later instances, then loads blood from Other35-38, snow from Other39-42
		 * and fire from Other43-48.
		 */
		@Override
		void initMon() {
			MonTileCountMax = 10; // 保存并指定需要的图片数量
			if(SC.SManage.SMonImageManage[13]!=null)
				MonTiles = SC.SManage.SMonImageManage[13];
			else {
				SC.SManage.SMonImageManage[13] = K_Tools.LoadSpriteImg("FloorBoss/Floor2Boss_.png", MonTileCountMax);
				MonTiles = SC.SManage.SMonImageManage[13];
			}
			blood = new Image[4];
			snow = new Image[4];
			fire = new Image[6];
			for(int c=0;c<blood.length;c++)
			{
			  blood[c] = K_Tools.LoadImg("Other/Other" + (c + 35));
			  snow[c] = K_Tools.LoadImg("Other/Other" + (c + 39));
			}
			for(int c=0;c<fire.length;c++)
			{
			  fire[c] = K_Tools.LoadImg("Other/Other" + (c + 43));
			}
			// SetFireOpen never writes fireOpen[6], so it stays -1 as an end marker.
			fireOpen[fireOpen.length-1] = -1;
		}
		
		@Override
		boolean IsEffectKillMon() {//雪球喷射后是否杀死
			
			return false;
		}
		
		@Override
		int GetMonCSCollH() {
			return 50;
		}

		@Override
		int GetMonCSCollW() {
			return 100;
		}

		@Override
		int GetMonCSCollX() {
			return -56;
		}

		@Override
		int GetMonCSCollY() {
			return -60;
		}

		/*
		 * 获取真实怪物的高 
		 */
		@Override
		int GetTrueMonH() {
			return 50;
		}

		/*
		 * 获取真实怪物的宽
		 */
		@Override
		int GetTrueMonW() {
			return 100;
		}

		/*
		 * 获取真实怪物的X值
		 */
		@Override
		int GetTrueMonX() {
			return MonX;
		}

		/*
		 * 获真实怪物的Y轴，中心点在下面
		 */
		@Override
		int GetTrueMonY() {
			return MonY;
		}

		/*
		 * 初始化，mDir为怪物处于的方向
		 */
		@Override
		void InitNormal(int X, int Y,int mDir) {
			Mondir = mDir;
			 
				MonInitX = X;
				MonInitY = Y;
				SetMonPosition(X, Y);
				// Setting the index to 1 before toggling leaves BossSelectY at BossDownY (row 8).
				BossSelectYindex = 1;
				ChangBossDownY();
			 
			// At 2000 HP, twenty roll hits of 100 each kill the boss; state 51 starts the rise-in
			// entry.
			BOSSHPMAX = 2000;
			BossHP = BOSSHPMAX;
			MonState = 51;
			MonFrame = 0;
		}

		int fireframe;
         public int JumpNum = 0;
		/**
		 * Returns 0 and does nothing until the canvas has run 72 frames; otherwise it advances one
		 * tick and returns 1. A finished state sets MonFrame to -1, so the increment at the end
		 * starts the next state at frame 0.
		 */
		@Override
		int RunMon() {
			if(SC.GameFrame<72)
				{}
			else
			{
				if(MonState == 51)//出场上升
				{
					// At frame 96 the snow phases are staggered 0..3 and each flame is set to draw
					// once, just before the rise starts at 1 pixel every second frame.
					if(MonFrame == 96)
					{
						snowConut[0] = 0;
						snowConut[1] = 1;
						snowConut[2] = 2;
						snowConut[3] = 3;
						fireConut[0] = 1;
						fireConut[1] = 1;
						fireConut[2] = 1;
						fireConut[3] = 1;
						fireConut[4] = 1;
						fireConut[5] = 1;
					}
					if(MonFrame > 96 && MonFrame%2==0)
					{
						MonY--;
					}
					SetFrame(0,0);
					// Stops one map tile above the screen bottom (GameHeight / cs). It then fires
					// flames 2, 3, 1, 4 in state 52 and climbs to GameHeight / cs - 112 in state
					// 54.
					if(MonY <= (K_Tools.GameHeight/GlobalClass_800.cs-SC.SMap.SingleMapHeight))
					{
						MonY = (K_Tools.GameHeight/GlobalClass_800.cs-SC.SMap.SingleMapHeight);
						SetFireOpen(2, 3, 1, 4, -1, -1);
						MonState = 52;
						MonNextState = 54;
						BossUpReachY = K_Tools.GameHeight/GlobalClass_800.cs-112;
						MonFrame = -1;
					}
				}
				
				else if(MonState == 52)//按fireOpen依次喷火
				{
					 // Timeline: frame 1 for 18 ticks, frame 2 up to tick 60, then from tick 61
					 // one flame every 7 ticks from fireOpen in order, frame 1 again, and at tick
					 // 114 a hand-over to MonNextState.
					 if(MonFrame < 18)
					{
						SetFrame(1,0);
						
					}
					else  if(MonFrame < 18 + 8 + 6 + 29)
					{
						SetFrame(2,0);
						
					}
					else if(MonFrame >= 18 + 8 + 6 + 29 && MonFrame < 18 + 8 + 6 + 29 + 36)
					{
					    // Ticks 61, 68, 75, 82, 89 and 96 read fireOpen[0..5], switching between
					    // mouth frames 2 and 3 on even and odd slots.
					    if((MonFrame - (18 + 8 + 6 + 29))%7==0)
					    {
					      if(fireOpen[(MonFrame - (18 + 8 + 6 + 29))/7] != -1)
					      {
					    	 
						     SetFrame((MonFrame - (18 + 8 + 6 + 29))/7%2==0?2:3,0);
					         SetOneFireTrue(fireOpen[(MonFrame - (18 + 8 + 6 + 29))/7]);
					      }
					      else
					      {
					    	  // A -1 slot ends the volley early: with order 2, 3, 1, 4, -1, -1,
					    	  // flames fire at ticks 61 to 82, and tick 89 jumps to the closing
					    	  // phase.
					    	  MonFrame = 18 + 8 + 6 + 29 + 36;
					      }
					    }
					}
					else if(MonFrame >= 18 + 8 + 6 + 29 + 36 && MonFrame < 18 + 8 + 6 + 29 + 36 + 17)
					{
						SetFrame(1, 0);
					}
					else if(MonFrame == 18 + 8 + 6 + 29 + 36 + 17)
					{
					 	// The 52 written here is what a following state 54 climb returns to, so
					 	// the entry runs 52, 54, then 52 again with all six flames.
					 	MonState = MonNextState;
					 	MonNextState = 52;
					 	MonFrame = -1;	
					}
				}
				else if(MonState == 53)//停留后喷火
				{
					// Idles on frame 0 for 256 ticks and winds up, then fires six flames seven
					// ticks apart: 2, 4, 0, and after a 57-tick pause 1, 3, 5.
					if(MonFrame < 256)
					{
						SetFrame(0,0);
					}
					else if(MonFrame < 256 + 18)
					{
						SetFrame(1,0);
					}
					else if(MonFrame < 256 + 18 + 43)
					{
						SetFrame(2,0);
					}
					else if(MonFrame == 256 + 18 + 43 + 7)//324
					{
						SetOneFireTrue(2);
						SetFrame(2,0);
					}
					else if(MonFrame == 256 + 18 + 43 + 7 + 7)//331
					{
						SetOneFireTrue(4);
						SetFrame(3,0);
					}
					else if(MonFrame == 256 + 18 + 43 + 7 + 7 + 7)//338
					{
						SetOneFireTrue(0);
						SetFrame(2,0);
					}
					else if(MonFrame == 256 + 18 + 43 + 7 + 7 + 7 + 57)//395
					{
						SetOneFireTrue(1);
						SetFrame(3,0);
					}
					else if(MonFrame == 256 + 18 + 43 + 7 + 7 + 7 + 57 + 7 )//402
					{
						SetOneFireTrue(3);
						SetFrame(2,0);
					}
					else if(MonFrame == 256 + 18 + 43 + 7 + 7 + 7 + 57 + 7 + 7)//409
					{
						SetOneFireTrue(5);
						SetFrame(3,0);
					}
					else if(MonFrame > 256 + 18 + 43 + 7 + 7 + 7 + 57 + 7 + 7 && MonFrame < 256 + 18 + 43 + 7 + 7 + 7 + 57 + 7 + 7 + 18)//427
					{
						SetFrame(1,0);
					}
					else if(MonFrame == 256 + 18 + 43 + 7 + 7 + 7 + 57 + 7 + 7 + 18)//427
					{
						 // At tick 427 a boss on the bottom line (GameHeight / cs - 16) climbs
						 // with 54 when JumpNum is odd, or starts the stepped climb when it is
						 // even; a boss above that line descends with 55.
						 MonState = MonY == K_Tools.GameHeight/GlobalClass_800.cs-16?JumpNum%2==0?56:54:55;
						 if(MonState ==54)
						 {
							BossUpReachY = K_Tools.GameHeight/GlobalClass_800.cs-112;
						 	MonNextState = 53;
						 }
						 else if(MonState ==56)
						 {
							 // The stepped climb first rises to 32 above the bottom line, then
							 // state 56 takes over, with BossUpConut counting its stages.
							 MonState = 54;
							 MonNextState = 56;
							 BossUpReachY = K_Tools.GameHeight/GlobalClass_800.cs-16-32;
							 BossUpConut = 0;
						 }
						 MonFrame = -1;
						 	
					}
				}
				else if(MonState == 54)//向上
				{
					SetFrame(0,0);
					 // Moves 1 pixel every 4 ticks, so a 32-pixel step takes 128 ticks.
					 if(MonFrame != 0 && MonFrame%4==0 )
					 {
						MoveMon(0, -1);
					 }
					// On arrival all six flames are queued in the order 2, 3, 1, 4, 0, 5, ready
					// for the next time state 52 runs.
					if(MonY<=BossUpReachY ){
						MonY=BossUpReachY;
						SetFireOpen(2, 3, 1, 4, 0, 5);
						MonState=MonNextState;
						MonNextState=53;
						MonFrame=-1;
					}
				}
				else if(MonState==55)//向下
				{
					SetFrame(0,0);
					 if(MonFrame != 0 && MonFrame%4==0 )
					 {
						MoveMon(0, 1);
					 }
					// The descent ends on the bottom line with a full six-flame state 52 volley,
					// followed by state 53.
					if(MonY>=K_Tools.GameHeight/GlobalClass_800.cs-16){
						MonY=K_Tools.GameHeight/GlobalClass_800.cs-16;
						SetFireOpen(2, 3, 1, 4, 0, 5);
						MonState=52;
						MonNextState=53;
						MonFrame=-1;
					}
				}
				else if(MonState == 56)//分段上升并喷火
				{
					// Fires a two-flame volley (0, then 5) at ticks 68 and 75; at tick 93
					// BossUpConut picks the next stage.
					if(MonFrame < 18)
					{
						SetFrame(1,0);
					}
					else if(MonFrame < 18 + 43)
					{
						SetFrame(2,0);
					}
					else if(MonFrame == 18 + 43 + 7)//68
					{
						SetOneFireTrue(0);
						SetFrame(3,0);
					}
					else if(MonFrame == 18 + 43 + 7 + 7)//75
					{
						SetOneFireTrue(5);
						SetFrame(2,0);
					}
					else if(MonFrame > 18 + 43 + 7 + 7 && MonFrame < 18 + 43 + 7 + 7 + 18)//93
					{
						SetFrame(1,0);
					}
					else if(MonFrame == 18 + 43 + 7 + 7 + 18)//93
					{
						// Stages in turn: 0 repeats the volley in place, 1 climbs to 64 above the
						// bottom line and volleys again, and 2 climbs to GameHeight / cs - 112 and
						// runs a state 52 volley.
						if(BossUpConut == 0)
						 {
							 MonState = 56;
							 MonNextState = 53;
						 }
						 else if(BossUpConut == 1)
						 {
							 BossUpReachY = K_Tools.GameHeight/GlobalClass_800.cs-16-64;
							 MonState = 54;
							 MonNextState = 56;
						 }
						 else if(BossUpConut == 2)
						 {
							 MonState = 54;
							 MonNextState = 52;
							 BossUpReachY = K_Tools.GameHeight/GlobalClass_800.cs-112;
						 }
						 BossUpConut ++ ;
						 MonFrame = -1;
					}
				}
				else if(MonState == 4)//死亡
				{
					// Death falls in two phases: frame 3 dropping 1 pixel per 2 ticks to the
					// bottom line, then frame 0 sinking 1 pixel per 4 ticks until MonY passes
					// GameHeight / cs + 70, when isDestroy is set.
					if(DeathType == 0)
					{
						SetFrame(3,0);
						if(MonFrame%2==0 && MonFrame!=0)
							MonY ++;
						if(MonY >= K_Tools.GameHeight/GlobalClass_800.cs-16)
						{
							MonY = K_Tools.GameHeight/GlobalClass_800.cs-16;
							DeathType = 1;
							MonFrame = -1;
						}
					}
					else if(DeathType == 1)
					{
						SetFrame(0,0);
						if(MonFrame % 4==0 &&MonFrame!=0)
							MonY ++;
						if(MonY > K_Tools.GameHeight/GlobalClass_800.cs+70)
							isDestroy = true;
					}
					
				}
				// Every fourth tick each snow tile steps to its next image mod 4, except before
				// the entry rise and while dying; the staggered start keeps neighbouring tiles out
				// of phase.
				if((MonState != 51 || MonFrame>=96) && MonFrame%4 ==0 && MonState != 4)
				{
					for(int c=0;c<4;c++)
					{
						snowConut[c] ++;
						snowConut[c] = snowConut[c]%4;
					}
				}
				MonFrame ++;
			return 1;
			}
			return 0;
		}
		/**
		 * Ignored once dying. Otherwise each call costs 1 HP and adds a 4-tick hurt flicker; while
		 * SnowTime is under 252 it also gives player 1 ten points. It returns true.
		 */
		@Override
		boolean SetMonSnowTimeUP(int DeathType) {
			boolean AddBossHP = false;
			if(MonState == 4)
				return false;
			else
			{
			  if(SnowTime < 252)
				SnowManage.ADDP1Score(10);//添加一个分数
			  AddBossHP = true;
			  
			  HpDonwShowFrame += 4;
			  AddBossHp(-1);
			  
			  return AddBossHP;
			}
		}
		int BossUpConut;
		int BossUpReachY;

		/**
		 * Writes only slots 0-5, so slot 6 keeps its -1.
		 */
		public void SetFireOpen(int f0 , int f1 , int f2 , int f3 , int f4 , int f5)
		{
			fireOpen[0] = f0;
			fireOpen[1] = f1;
			fireOpen[2] = f2;
			fireOpen[3] = f3;
			fireOpen[4] = f4;
			fireOpen[5] = f5;
		}
		/**
		 * Plays sound 5 and shows flame fireIndex for the next 8 draws. When
		 * GetBossAddMonsterIndex finds a slot (-1 means none), it also spawns a FloorBoss2Monster
		 * at the boss position, passing fireIndex as the third InitSpecial argument.
		 */
		public void SetOneFireTrue(int fireIndex)
		{
			K_Tools.g.sound.szPlaySoundEFF(5);
			fireConut[fireIndex] = 8;
			int index = SC.SManage.GetBossAddMonsterIndex();
			if(index != -1)
			{
					SC.SManage.SMon[index] = new FloorBoss2Monster(SC,0,index);//添加一个火球
					SC.SManage.SMon[index].InitSpecial(MonX, MonY,fireIndex);
		    }
		     
		}
		/**
		 * A negative index skips the update; an index past the animation length wraps and is
		 * written back into the caller's array.
		 */
		@Override
		public void SetFrame(int MonSpirit, int[] MonFrameIndex) {//强制播放指定动画，不播放则改为=-1； 
			if (MonFrameIndex[0] >= 0) {
				if(MonFrameIndex[0]>= ShowMonSpirit[MonSpirit].length)
					MonFrameIndex[0] = MonFrameIndex[0] % ShowMonSpirit[MonSpirit].length ;
				short[] dat = ShowMonData[ShowMonSpirit[MonSpirit][MonFrameIndex[0]]];
				MonShowFrame = dat[0];
				MonOffsetX = dat[1];
				MonOffsetY = dat[2];
				MonTransform = dat[3];
				MonEffect = dat[4];
				MonAlign = dat[5];
				MonAlpha = dat[6];
			}
		}
		/**
		 * Same lookup with a plain int, so the wrapped index stays local.
		 */
		@Override
		public void SetFrame(int MonSpirit , int MonFrame)
		{
			if(MonFrame>=0)
			{
				if(MonFrame>=ShowMonSpirit[MonSpirit].length)
					MonFrame = MonFrame%ShowMonSpirit[MonSpirit].length;
				short[] dat = ShowMonData[ShowMonSpirit[MonSpirit][MonFrame]];
				MonShowFrame = dat[0];
				MonOffsetX = dat[1];
				MonOffsetY = dat[2];
				MonTransform = dat[3];
				MonEffect = dat[4];
				MonAlign = dat[5];
				MonAlpha = dat[6];
			}
		}
		/**
		 * The rolling snowball is a 24x24 box centred on its X with its bottom at its Y. The boss
		 * box is centred on MonX with its bottom at MonY, e.g. MonX-50 to MonX+50 and MonY-50 to
		 * MonY. Any overlap counts as a hit through SetDeath.
		 */
		@Override
		public void CheckRollAttackMon(int Attackindex) {
			if( SC.SManage.SMon[Attackindex] == null )
				return ;
			int Attack_X = SC.SManage.SMon[Attackindex].GetTrueMonX();
			int Attack_Y = SC.SManage.SMon[Attackindex].GetTrueMonY();
			int Att_l = Attack_X - 12;
			int Att_t = Attack_Y - 24;
			
			int M_X= GetTrueMonX();
			int M_Y = GetTrueMonY();
			int M_Width = GetTrueMonW();
			int M_Height = GetTrueMonH();
			int M_l = M_X - (M_Width >> 1) ;
			int M_t = M_Y - M_Height ;
			//调用检测矩形碰撞方法
			if(K_Tools.CheckRect(Att_l, Att_t, 24, 24, M_l, M_t, M_Width, M_Height))
			{
			    SetDeath(9, Attackindex);	
			}
				
		}
		@Override
		void KeyMon() {
		}
		@Override
		public void Destroy() {
		}
		public void SetMonDown(int i) {
			MonState = 1;
		}
		/**
		 * Does nothing once dying or about to die, so the clearing below runs once. At 0 HP or
		 * less the boss enters state 4 with DeathType 0, the snow strip is reset to phase 0, and
		 * every non-boss monster in slots 0-19 is destroyed.
		 */
		@Override
		public void AddBossHp(int Hp) {
			if ( (MonState == 4) || (MonNextState == 4))
				return;
			BossHP = BossHP + Hp;
					if(BossHP <= 0)
					{
						MonState = 4 ;
						DeathType = 0;
						
						
						snowConut[0] = 0;
						snowConut[1] = 0;
						snowConut[2] = 0;
						snowConut[3] = 0;
						for(int c=0;c<20;c++)//把场景中除Boss外的怪物清除
						{
							if(SC.SManage.SMon[c] != null && (!SC.SManage.SMon[c].isBoss))
							{
								SC.SManage.SMon[c].Destroy();
								SC.SManage.SMon[c] = null;
							}
						}
					}
		}
		
		/**
		 * Hurt flicker countdown. At -1 it is off; DrawMon decrements it each draw and shows hurt
		 * tiles whenever it is non-negative and not a multiple of 4.
		 */
		int HpDonwShowFrame = -1;
		/**
		 * A roll hit removes the snowball, costs 100 HP and adds 16 flicker ticks. From -1 that
		 * gives 15: draws at 15, 14 and 13 are hurt, 12 is normal, and the pattern repeats four
		 * times.
		 */
		@Override
		public void SetDeath(int RoleNo,int Attackindex)
		{
			HpDonwShowFrame += 4*4;
			SC.SManage.SMon[Attackindex].SetSnowDestroy();
			AddBossHp(-100);
		}
		/**
		 * Checked only while the hero is not cheating and not in state 3 or 100, and the boss is
		 * neither entering nor dying; it always returns 0.
		 */
		@Override
		int CheckKillHero() {
			if((SC.SManage.SHero.isCheet() == 0) && SC.SManage.SHero.Hero_State != 3 && 
				SC.SManage.SHero.Hero_State != 100 && 
				MonState != 4 && MonState != 51)
			{
				int[] hero = new int[4];
				hero[0] = SC.SManage.SHero.GetHeroX()-6;
				hero[1] = SC.SManage.SHero.GetHeroY()-12;
				hero[2] = 12;
				hero[3] = 12;
				
				int[] mon = new int[4];
				// The boss box is inset, starting at MonX-49 and 96 wide, GetTrueMonH tall above
				// MonY. The hero box is 12x12, centred on its X and above its Y.
				mon[0] = GetTrueMonX()-(GetTrueMonW()-2)/2;
				mon[1] = MonY - GetTrueMonH();
				mon[2] = GetTrueMonW()-4;
				mon[3] = GetTrueMonH();	
				if(K_Tools.CheckRect(hero, mon))
				{
					SC.SManage.SHero.SetDeath(0);
				}
				
				
			}
			return 0;
		}
		@Override
		void InitSpecial(int X, int Y, int mDir) {
			
		}
		/**
		 * Draws nothing before game frame 72, matching RunMon.
		 */
		@Override    	 
		void DrawMon() {//画出怪物
			if(SC.GameFrame<72)
				{}
			else
			{
				int DrawFrame = MonShowFrame;
				if(MonState ==4)
				{
					// Dying tiles: idle frame 0 draws tile 4, and frame 3 draws tile 5.
					if(MonShowFrame == 0)
					 DrawFrame = MonShowFrame + 4;
					else 
						DrawFrame = MonShowFrame + 2;
				}
				// The hurt flicker overrides that choice with tile frame + 6, e.g. frame 3 gives
				// tile 9, the last of the 10 loaded tiles.
				if(HpDonwShowFrame >= 0 && HpDonwShowFrame%4 != 0)
					DrawFrame = MonShowFrame + 6;
				
				K_Tools.DrawRegion(MonTiles[DrawFrame], MonX+MonOffsetX, MonY+MonOffsetY,MonTransform, MonEffect, MonAlign, MonAlpha);
				
				if(MonState != 4)
				{
				// Blood drips appear at 1200, 1000 and 600 HP or less; the +2 and +4 shifts on
				// swFrame put the three out of step.
				if(BossHP <= BOSSHPMAX - 800)
					K_Tools.DrawImg(blood[(K_Tools.swFrame>>1)%4], MonX, MonY-50, 33, 255);
				if(BossHP <= BOSSHPMAX - 1000)
					K_Tools.DrawImg(blood[((K_Tools.swFrame+2)>>1)%4], MonX-33, MonY-42, 33, 255);
				
				if(BossHP <= BOSSHPMAX - 1400)
					K_Tools.DrawImg(blood[((K_Tools.swFrame+4)>>1)%4], MonX+33, MonY-42, 33, 255);
				}
				int mAlpha = 255 ,snowY = MonY+16;
				// During the entry and the final sink the snow strip is pinned to the screen
				// bottom instead of following the boss.
				if(MonState == 51 || (MonState ==4 && DeathType == 1))
				{
				   snowY = K_Tools.GameHeight/GlobalClass_800.cs;
				}
				K_Tools.DrawImg(snow[snowConut[0]], MonX-64, snowY, 36, mAlpha);
				K_Tools.DrawImg(snow[snowConut[1]], MonX-32, snowY, 36, mAlpha);
				K_Tools.DrawImg(snow[snowConut[2]], MonX, snowY, 36, mAlpha);
				K_Tools.DrawImg(snow[snowConut[3]], MonX+32, snowY, 36, mAlpha);
				int fire_y3 = 0;
				
				if(HpDonwShowFrame >= 0 && HpDonwShowFrame%4 != 0)
					fire_y3 = 3;
				// The six flames sit symmetrically around MonX at ±56, ±40 and ±16. fire_y3 swaps
				// in hurt tiles 3-5, and each counter drops once per draw, so a flame set to 8
				// shows for 8 draws.
				if(fireConut[0] > 0)
				{
					K_Tools.DrawRegion(fire[2+fire_y3],MonX-56,MonY, 2, 0, 40, mAlpha);
					fireConut[0] --;
				}
				if(fireConut[1] > 0)
				{
					K_Tools.DrawRegion(fire[1+fire_y3],MonX-40,MonY-46, 2, 0, 40, mAlpha);
					fireConut[1] --;
				}
				if(fireConut[2] > 0)
				{
					K_Tools.DrawRegion(fire[0+fire_y3],MonX-16,MonY-55, 2, 0, 40, mAlpha);
					fireConut[2] --;
				}
				if(fireConut[3] > 0)
				{
					K_Tools.DrawRegion(fire[0+fire_y3],MonX+16,MonY-55, 0, 0, 36, mAlpha);
					fireConut[3] --;
				}
				if(fireConut[4] > 0)
				{
					K_Tools.DrawRegion(fire[1+fire_y3],MonX+40,MonY-46, 0, 0, 36, mAlpha);
					fireConut[4] --;
				}
				if(fireConut[5] > 0)
				{
					K_Tools.DrawRegion(fire[2+fire_y3],MonX+56,MonY, 0, 0, 36, mAlpha);
					fireConut[5] --;
				}
				// Stops at -1, which turns the flicker off.
				if(HpDonwShowFrame >= 0)
				HpDonwShowFrame -- ;
			}
		}
		
	}
