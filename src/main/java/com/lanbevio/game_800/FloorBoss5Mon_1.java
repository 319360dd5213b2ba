/*
 * Drives one enemy that walks a tile map, can be packed in snow and rolled, and on contact either
 * kills the hero or is destroyed by a super hero. Each RunMon call first pins it to a matching
 * bubble effect if there is one. It then counts the snow timer down, applies gravity and slope
 * snapping from map collision codes, and, when not snowed, lets CheckWalk choose a next state that
 * RunMon applies before animating. SetFrame turns an action and frame into a ShowMonData row
 * through ShowMonSpirit, and DrawMon draws that tile plus a snow overlay chosen from SnowTime.
 * SnowTime is the shared state: SetMonSnowTimeUP raises it, RunMon lowers it by 2 per call, and
 * values above 252 mean fully encased.
 */
package com.lanbevio.game_800;

public class FloorBoss5Mon_1 extends SnowMon{
	/**
	 * Each row holds tile index, X offset, Y offset, transform, effect, align and alpha, copied
	 * field by field into the Mon* draw fields. Tiles 0 to 6 each appear twice: row 2k with
	 * transform 0 and row 2k+1 with transform 2.
	 */
	public static short[][] ShowMonData = {
		{0, -16, -26, 0, 0, 0, 255},	
		{0, -16, -26, 2, 0, 0, 255},

		{1, -16, -26, 0, 0, 0, 255},	
		{1, -16, -26, 2, 0, 0, 255},	

		{2, -16, -26, 0, 0, 0, 255},	
		{2, -16, -26, 2, 0, 0, 255},
		

		{3, -16, -26, 0, 0, 0, 255},	
		{3, -16, -26, 2, 0, 0, 255},		

		{4, -16, -26, 0, 0, 0, 255},	
		{4, -16, -26, 2, 0, 0, 255},
				
		{5, -16, -26, 0, 0, 0, 255},	
		{5, -16, -26, 2, 0, 0, 255},
		
		{6, -16, -26, 0, 0, 0, 255},
		{6, -16, -26, 2, 0, 0, 255},
	};
	
	/**
	 * Maps an action ID to ShowMonData rows. Even actions use only transform-0 rows and odd
	 * actions only transform-2 rows, and callers pick the even action for Mondir 0. Actions 0/1
	 * have one frame, 2/3 have four and 4/5 have three.
	 */
	public static byte[][] ShowMonSpirit = {
		{0},
		{1},
		{0,2,4,6},
		{1,3,5,7},
		{8,10,12},
		{9,11,13}
	};

	public FloorBoss5Mon_1(SnowCanvas main,int setType, int setActionCode, int num){
		SC = main;
		actionCode = setActionCode;
		MonType = setType;
		MonNum = num;
		// initMon reads SC.SManage, so SC must be assigned before this call.
		initMon(); 
	}

	/**
	 * Scans the 20 effect slots and stops at the first one with effectId 9 whose effectNum equals
	 * MonNum. It copies that effect's position into MonX and MonY (Y raised by 3), so while such
	 * an effect exists the monster rides it and any movement made this frame is overwritten.
	 */
	public boolean CheckFFollow(){
		for (int i=0 ; i<20 ; i++){
			if(SC.SManage.SEffect[i] != null){
				if(SC.SManage.SEffect[i].effectId == 9 && SC.SManage.SEffect[i].effectNum == MonNum){
					MonX = GetBubbleEffectX(i);

					MonY = GetBubbleEffectY(i)-3;
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Assumes SEffect[index] is non-null; CheckFFollow checks this before calling.
	 */
	public int GetBubbleEffectX(int index){
		return SC.SManage.SEffect[index].effectX;
	}
	
	public int GetBubbleEffectY(int index){
		return SC.SManage.SEffect[index].effectY;
	}
	@Override
	public void AddBossHp(int value) {
		
	}

	@Override
	int CheckKillHero() {
		//是否被Hero消滅
		if(((IsExistMon() & 1)==1 && (!SC.SManage.SHero.isSuper||MonSnowState == 7 )) || (IsExistMon() & 2)==2 || (4 == MonState)||(!SC.SManage.SHero.isSuper && SnowTime>0 )){
			
		}else if(SC.SManage.SHero.isCheet(2)!=0||SC.SManage.SHero.Hero_State == 3||SC.SManage.SHero.Hero_State == 100){
			
		}else if(MonNum != -1 || SC.SManage.SHero.BubbleID != -1){
			
		}else{
			// Rectangles are x, y, width, height. Collision is only tested when none of the
			// earlier branches matched, i.e. MonNum is -1 and the hero has no BubbleID.
			int HeroRect[] = new int[4];
			int MonRect[] = new int[4];
			
			if(SC.SManage.SHero.isSuper){

				// A super hero gets a 48x48 box centred on X with its bottom on the true Y; a
				// normal hero gets a 12x12 box ending at its Y.
				HeroRect[0] = SC.SManage.SHero.GetHeroX() - 24;
				HeroRect[1] = SC.SManage.SHero.GetHeroTrueY() - 48;
				HeroRect[2] = 24*2;
				HeroRect[3] = 24*2;
			}else{
				HeroRect[0] = SC.SManage.SHero.GetHeroX() - 6;
				HeroRect[1] = SC.SManage.SHero.GetHeroY() -12;
				HeroRect[2] = 12;
				HeroRect[3] = 12;
			}
			
			MonRect[0] = GetTrueMonX() - 6;
			MonRect[1] = MonY - 16;
			MonRect[2] = 12;
			MonRect[3] = 14;

			if(K_Tools.CheckRect(HeroRect, MonRect)){				
				if(SC.SManage.SHero.isSuper){
					// Above 252 the monster is a full snowball, so contact by a super hero spawns
					// a rolling snowball (unless IsExistMon bit 1 is set) instead of a plain
					// death.
					if(SnowTime > 252){
						if((IsExistMon() & 1)!=1){
							SC.SManage.AddRollSnow(actionCode,SC.SManage.SHero.HeroID);
						}
						SetSnowDestroy();
					}else{
						SetDeath();
					}
					SC.SManage.KickSnowballNum++;
				}else{					
					// A non-super hero touching the monster dies, whatever the snow state.
					SC.SManage.SHero.SetDeath(0);
				}
			}
		}		
		return 0;
	}
	
	@Override
	public void CheckRollAttackMon(int index){
		if(SC.SManage.SMon[index] !=null){
			int lx = SC.SManage.SMon[index].GetTrueMonX(),
	        	ly = SC.SManage.SMon[index].GetTrueMonY(),
					lrw = 12*2,
					lrh = 12*2;		
			
			int rx = GetTrueMonX(),
	        	ry = GetTrueMonY(),
	        	rrw = GetTrueMonW(),
	        	rrh = GetTrueMonH();
			
			// The other monster gets a 24x24 box and this one a 16x24 box, both centred on true X
			// with their bottoms on true Y; any overlap destroys this monster.
			if(K_Tools.CheckRect(lx-(lrw>>1), ly-lrh, lrw, lrh, rx-(rrw>>1), ry-rrh, rrw, rrh)){
				SetDeath();
			}
		}
	}
	
	//小兵撞牆
	public boolean CheckStop(){
		//是否被擋住
		if((Mondir==0 && MonX-12<MonLline)||(Mondir==1 && MonX+12>MonRline)){
			// Mondir 0 moves left and 1 moves right; the monster stops 12 px before MonLline or
			// MonRline.
			IsStop = true;
		}else{		
			IsStop = false;
			// The manager is only asked about collisions with other monsters when no bound is hit.
			SC.SManage.CheckStopCollAllMon(actionCode);
		}
		
		return IsStop;
	}
		
	//(小兵已走動)檢測是否要轉頭之類的
	public void CheckWalk(){
		// Only walking monsters (state 2) change direction or jump here; state 6 is the transition
		// used for both turning and jumping.
		if(MonState == 2){
			if(IsStop || CheckStop()){//撞牆或是與Hero同行轉換方向
				// Within 8 px of the bound, a draw where Rand(10)%10 equals 1 may send the monster
				// up onto the tile above, if that tile has code 1 with open space (0) above it and
				// IsStart is false; otherwise it turns around.
				if((Mondir==0 && MonX-8<MonLline)||(Mondir==1 && MonX+8>MonRline)){
					if(K_Tools.Rand(10)%10==1){
						int MapX = MonX/SC.SMap.SingleMapWitdh;
						int MapY = (MonY-1)/SC.SMap.SingleMapHeight;
						int UpCoilData = SC.SMap.GetMapCollData(MapX,MapY-1);
						if((UpCoilData==1 && SC.SMap.GetMapCollData(MapX,MapY-2)==0)&& !IsStart){
							MonNextState = 6;
							MonUpState = 3;
							JumpLevel = 0;
						}else{
							MonNextState = 6;
							Mondir = 1 - Mondir;
						}
					}else{
						MonNextState = 6;
						Mondir = 1 - Mondir;
					}
				}else{
					MonNextState = 6;
					Mondir = 1 - Mondir;
				}
				IsStop = false;
			}else if(CheckHero()==2 && CheckMonDonwToWalk(SC.SMap.GetMapCollData((MonX/SC.SMap.SingleMapWitdh),((MonY-1)/SC.SMap.SingleMapHeight)-1),MonX)){
				MonNextState = 6;	
				MonUpState = 3;
				JumpLevel = 0;
			}else{
				//判斷前方
				int mapX = (MonX + (Mondir==0?-6:6))/SC.SMap.SingleMapWitdh;
				int mapY =(MonY-1)/SC.SMap.SingleMapHeight;

				// The probe point is 6 px ahead of MonX. Codes 4 and 41-49 block only in the left
				// half of a tile, and 5 and 51-59 only in the right half. Example with 16-px
				// tiles: MonX 40 moving right probes x 46 in tile 2 (32-47), which is past the
				// middle at 40, so code 5 blocks.
				int Coil = SC.SMap.GetMapCollData(mapX, mapY);
				boolean isblock = false;
				if(Coil == 4 || (Coil>40 && Coil<50)){
					if(MonX + (Mondir==0?-6:6) > SC.SMap.SingleMapWitdh*mapX
							&& MonX + (Mondir==0?-6:6) < (SC.SMap.SingleMapWitdh*mapX+SC.SMap.SingleMapWitdh/2)){
						isblock = true;//block	
					}
				}else if(Coil == 5 || (Coil>50 && Coil<60)){
					if(MonX + (Mondir==0?-6:6) > (SC.SMap.SingleMapWitdh*mapX+SC.SMap.SingleMapWitdh/2) &&
						MonX + (Mondir==0?-6:6) < SC.SMap.SingleMapWitdh*mapX+SC.SMap.SingleMapWitdh ){
						isblock =true;
					}
				}
				
				if(Coil == 2 || Coil == 3 || Coil==7 || Coil == 83 || isblock ){//block
					int UpCoilData = SC.SMap.GetMapCollData(mapX, mapY-1);
					// One open tile above the obstacle gives JumpLevel 1 (left) or 2 (right); two
					// tiles up gives 3 or 4; a taller wall turns the monster around.
					if(UpCoilData==0){
						MonNextState = 6;	
						MonUpState = 3;
						JumpLevel = (Mondir==0?1:2);
					}else if(SC.SMap.GetMapCollData(mapX, mapY-2)==0){
						MonNextState = 6;	
						MonUpState = 3;
						JumpLevel = (Mondir==0?3:4);
					}else{
						MonNextState = 6;					
						Mondir = 1 - Mondir;					
					}
				}
			}
		}
	}

	@Override
	void DrawMon() {
		// IsExistMon bit 2 means nothing is drawn; bit 4 draws only the sprite with no snow
		// overlay.
		if((IsExistMon() & 2) == 2){
		}else{
			if((IsExistMon() & 4) == 4){
				K_Tools.DrawRegion(MonTiles[MonShowFrame], MonX+ MonOffsetX, MonY + MonOffsetY+ SnowMon.StartY, MonTransform, MonEffect, MonAlign,MonAlpha);	
			}else{
				//是否出現雪球包住
				if(SnowTime <= 252){
					// Up to 252 the body is drawn under the snow; above 252 only the snowball is
					// drawn.
					K_Tools.DrawRegion(MonTiles[MonShowFrame], MonX+ MonOffsetX, MonY + MonOffsetY+ SnowMon.StartY, MonTransform, MonEffect, MonAlign,MonAlpha);
				}				
				if(SnowTime > 0){
					// Snow frame 0 covers SnowTime 1-108, 1 covers 109-216 and 2 covers 217-252.
					// Above 252, frames 3-6 cycle every 4 ticks of MonSnowShowFrame; e.g.
					// MonSnowShowFrame 9 gives (8/4)%4 = 2, so frame 5.
					int sframe = 0;
					int sy = MonY;
					if(SnowTime > 252){
						sframe = 3;
						if(MonSnowShowFrame != 0){
							sframe = 3+(((MonSnowShowFrame-1)/4)%4);
						}
					}else{
						if(SnowTime > 216){							
							sframe = 2;					
						}else{
							if(SnowTime > 108){
								sframe = 1;
							}	
						}
					}
										
					if(SnowTime > 252){
						// The ball is raised 2 px on every rolling frame except the third, which
						// gives a bounce.
						if(MonSnowShowFrame != 0 && ((MonSnowShowFrame-1)/4)%4 != 2 ){
							sy = MonY-2;
						}
					}
					K_Tools.DrawImg(SC.SManage.SnowImg[sframe], MonX,  sy +6, 33, 255);
				}
			}
		}
	}

	@Override
	int GetTrueMonH() {
		// Together with GetTrueMonW and GetTrueMonY this gives a 16x24 box whose bottom is 6 px
		// below MonY; CheckRollAttackMon uses it.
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
		return MonY+6;
	}
	
	@Override
	public void InitNormal(int initX,int initY,int initMondir ) {
		// Starts in the falling pose with MonUpState 2, and allows horizontal movement across the
		// whole screen width in game units.
		Mondir = initMondir;
		MonInitX = initX;
		MonInitY = initY;
		MonUpState = 2;
		SetMonDown(Mondir);
		SetMonPosition(initX,initY);
		MonLline = 0;
		MonRline = K_Tools.GameWidth/GlobalClass_800.cs;
	}

	@Override
	void InitSpecial(int initX,int initY,int initMondir) {
		// Does the same setup as InitNormal.
		Mondir = initMondir;
		MonInitX = initX;
		MonInitY = initY;
		MonUpState = 2;
		SetMonDown(Mondir);
		SetMonPosition(initX,initY);
		MonLline = 0;
		MonRline = K_Tools.GameWidth/GlobalClass_800.cs;
	}

	@Override
	void KeyMon() {
		
	}

	@Override
	int RunMon() {
		// IsExistMon bit 2 makes the monster inert: it neither moves nor follows.
		if((IsExistMon() & 2) == 2){
			return 0;
		}else{
			CheckFFollow();
			//進入打雪狀態.雪球狀態
			if(SnowTime > 0){
				CheckSnowToJump();
				if(SnowTime < 252){//滾雪狀態不能動
					// While partly snowed the monster only shakes between the first two frames of
					// action 2/3, at swFrame%8/4.
					SetFrame(Mondir==0?2:3,K_Tools.swFrame%(4*2)/4);
					if(MonSnowState != 0){
						MonSnowState = 0;
					}
					if(SnowStartdownY != -1){
						SnowStartdownY = -1;
					}					
				}else if(ISRun){					
					ISRun = false;					
				}else{
					SnowWalkRun();
				}
				
				// The timer drops by 2 per call. Reaching 0 queues the roll-out state 7; still
				// above 252 returns at once, so a full snowball skips gravity and walking below.
				SnowTime-=2;
				if(SnowTime == 0){
					MonNextState = 7;
				}else if(SnowTime > 252){
					return 1;
				}				
			}
			
			// Gravity runs when the monster is unsnowed and not in state 3, or partly snowed.
			if((MonState != 3&& SnowTime == 0)||(SnowTime > 0 && SnowTime<252)){
				// isDonwType 100 is kept across frames and gives no vertical step while walking;
				// any other value is saved in isDonwTypeUP and cleared until a slope sets it
				// again.
				if(isDonwType != 100){//使用上一張
					isDonwTypeUP = isDonwType;
					isDonwType = 0;
				}		
				// A 1 px fall is applied first, then slope or ground tests correct it.
				MoveMon(0,1);//下墜
															
				// The floor is probed 10 px each side of MonX on the row containing MonY.
				int LeftSideX1 = (MonX-10)/SC.SMap.SingleMapWitdh;
				int RightSideX2 = (MonX+10)/SC.SMap.SingleMapWitdh;
				int MapY1 = MonY/SC.SMap.SingleMapHeight;	
				int CoilDataLeft = SC.SMap.GetMapCollData(LeftSideX1,MapY1);
				int CoilDataRight = SC.SMap.GetMapCollData(RightSideX2,MapY1);

				if(CoilDataLeft == 8 && CoilDataRight ==9){//上坡
					if(MonUpState == 2){//上坡
						MonNextState = 6;
						MonUpState = -1;
					}
					if(MonUpState == 8){//爬坡動作
						MonNextState = 2;
						MonSnowState = 0;
						RollSnowUPConut =0;
						SnowStartdownY = -1;
						MonUpState = -1;
					}				
					if(SnowTime > 252 && SnowStartdownY != -1 &&  MonY-SnowStartdownY >48){
						SetSnowJump();
					}
					
					// Codes 8 and 9 side by side form a peak, so the monster is put on the row
					// top.
					MonY =  MapY1*SC.SMap.SingleMapHeight;
				}else if(CoilDataRight == 8 || (CoilDataLeft==8 && CoilDataRight == 81)|| CoilDataRight == 82){//右下坡
					// Slopes assume square tiles, since the row height is offset by a width-based
					// value. Example with 16-px tiles: MonX 45 probes tile 3 (x 48), OffYValue =
					// 52-48 = 4, and GoalY = row*16 + 12.
					int OffYValue = (MonX + 7) - SC.SMap.SingleMapWitdh*RightSideX2;
					
					if(CoilDataRight == 82){
						MapY1-=1;
						MoveMon(0,-OffYValue);
					}
					
					if(CoilDataLeft==8 && CoilDataRight==81){
						if(Mondir==1){
							MoveMon(0,-OffYValue);	
							MapY1-=1;
						}else if(Mondir==0){
							MoveMon(0,-(MonX - SC.SMap.SingleMapWitdh*RightSideX2));
							MapY1-=1;
						}
						slopewalkUpstate = 0;
					}
					
					// Reaching or passing GoalY (or slopewalkUpstate 1) lands the monster.
					// isDonwType 1 then makes each walk step move Y by -runSpeed, so the monster
					// follows the slope diagonally.
					int GoalY = MapY1*SC.SMap.SingleMapHeight + (SC.SMap.SingleMapWitdh - OffYValue);

					if(MonY>=GoalY ||slopewalkUpstate == 1){
						 isDonwType = 1;
						SetMonY(GoalY);
						if(MonUpState == 2){//上坡模式
							MonNextState = 6;
							MonUpState = -1;
							isDonwType = 100 ;
						}else if(MonState != 2){//非遊走
							MonNextState = 2;	
							MonUpState = -1;
						}
						slopewalkUpstate = 0;
					}
				}else if(CoilDataLeft == 9 || (CoilDataRight==9 && CoilDataLeft == 91)||CoilDataLeft == 92){//左下坡
					// This is the mirror of the right slope: the height grows with OffYValue, and
					// isDonwType 2 moves Y by +runSpeed while walking.
					int OffYValue = (MonX - 7) - SC.SMap.SingleMapWitdh*LeftSideX1;
					
					if(CoilDataLeft == 92){
						MapY1-=1;
						MoveMon(0,OffYValue);
					}
					
					if(CoilDataRight == 9 && CoilDataLeft == 91 ){						
						if(Mondir==1){
							MoveMon(0,OffYValue);	
							MapY1-=1;	
						}else if(Mondir==0){
							MoveMon(0,-(MonY - (MapY1)*SC.SMap.SingleMapHeight));
							MapY1-=1;	
						}
					}
					
					int GoalY = MapY1*SC.SMap.SingleMapHeight + OffYValue;
					if(MonY>=GoalY ||slopewalkUpstate == 1){
						isDonwType = 2;
						SetMonY(GoalY);
						if(MonUpState == 2){//上坡模式
							MonNextState = 6;
							MonUpState = -1;
						}else if(MonState != 2){//停止或是移動
							MonNextState = 2;	
							MonUpState = -1;
						}
						slopewalkUpstate = 0;
					}
				}else if(((!CheckMonDonwToWalk(CoilDataLeft, MonX-7) && !CheckMonDonwToWalk(CoilDataRight, MonX+7))
						|| K_Tools.Abs(MonY-(MapY1*SC.SMap.SingleMapHeight))>2) && slopewalkUpstate != 0){
					//懸空下墜
					MoveMon(0,-1);
					// The 1 px fall is undone and a 3 px move is added, so a fall descends 3 px
					// per frame. A walking monster switches to falling state 1.
					if(MonState == 2){
						MonNextState = 1;
						MonUpState = 2;
					}
					if(SnowTime > 0 && MonState != 1){
						MonNextState = 1;
						MonUpState = 2;
					}
					if(SnowStartdownY == -1){
						SnowStartdownY = MonY;
					}
					if(SnowStartdownY != -1){
						int dropHeight = MonY - SnowStartdownY;
						MoveMon(0,3);
					}
					// A slopewalkUpstate of 0 (set on slope landings) skips this fall branch, so
					// leaving a slope snaps the monster to the row instead of dropping it for a
					// frame.
					slopewalkUpstate = 2;
				}else{
					//落地調整
					if(MonUpState == 2){//上坡模式
						MonNextState = 6;
						MonUpState = -1;
					}
					if(SnowTime <= 252 || SnowStartdownY == -1 || MonY-SnowStartdownY <= 48){
						slopewalkUpstate = 1;
					}
					SnowStartdownY = -1;
					// Landing snaps the feet to the top of the current row.
					MonY = MapY1*SC.SMap.SingleMapHeight;
				}
			}
		
			// Reaching 32 below the screen height in game units removes it.
			if(MonY >= K_Tools.GameHeight/GlobalClass_800.cs+32){
				SetDeath();
			}
			
			// Non-snowed updates return 1; an inert monster returns 0.
			int returnvalue = 1;
			if(SnowTime > 0){
				
			}else{
				CheckWalk();
				// A queued state takes effect here and restarts both the frame counter and the
				// sprite frame.
				if(MonNextState != -1){
					MonState = MonNextState;
					MonNextState = -1;
					SpiritFrame[0]=0;
					MonFrame = 0;
				}
				
				if(MonState == 1){//下墜動作
					SetFrame(Mondir==0?0:1,0);
				}else if(MonState == 7){//滾雪
					// The roll-out lasts six frames (MonFrame 0 to 5) before walking resumes.
					SetFrame(Mondir==0?2:3,3);
					if(MonFrame > 4){
						MonNextState = 2;
					}
				}else if(MonState == 6){//受傷震動
					// Shows four frames of 8 ticks each; at MonFrame 32 walking is queued.
					if(MonFrame<32){
						SetFrame(Mondir==0?2:3,MonFrame/8);
					}else if(MonFrame == 32){
						MonNextState = 2;
					}			
				}else if(MonState == 2){//一般動作
					// Step size alternates between 1 and 2 px (1.5 px on average) unless SpeedMode
					// is 1, which gives a steady 2 px; the sign follows Mondir.
					int runSpeed = 0;
					if(Mondir==0){
						if(SpeedMode == 1){
							runSpeed = -2;
						}else if(MonFrame % 2 == 1){
							runSpeed = -1;	
						}else{
							runSpeed = -2;
						}							
					}else{
						if(SpeedMode == 1){
							runSpeed = 2;
						}else if(MonFrame % 2 == 1){
							runSpeed = 1;	
						}else{
							runSpeed = 2;	
						}	
					}
					
					MoveMon(runSpeed, isDonwType==1?-runSpeed:(isDonwType==2?+runSpeed:0) );
					
					SetFrame(Mondir==0?4:5,SpiritFrame);
					// The walk frame advances every 4 ticks when IsStart is set, otherwise every
					// 2; SetFrame wraps it modulo 3 in place.
					if(IsStart){
						if(MonFrame != 0 && MonFrame % 4 == 0){
							SpiritFrame[0]++;
						}
					}else{
						if(MonFrame != 0 && MonFrame % 2 == 0){
							SpiritFrame[0]++;
						}
					}					
				}
				MonFrame++;
			}
		
			return returnvalue;
		}
		
	}
	
	@Override
	boolean IsEffectKillMon() {
	
		// Any snow at all counts, not only a full snowball.
		if(SnowTime > 0){
			return true;
		}
		return false;
	}	
	
	public void SetDeath(){
		// Both SetDeath forms play effect sound 12 and mark the monster for removal; the death
		// arguments are ignored.
		K_Tools.g.sound.szPlaySoundEFF(12);
		isDestroy = true;
	}
	
	@Override
	public void SetDeath(int deathType ,int explodeID) {
		K_Tools.g.sound.szPlaySoundEFF(12);
		isDestroy = true;
	}
	
	@Override
	public void SetFrame(int actionID, int frameCount) {
		// Negative frames are ignored; larger ones wrap. Example: action 4 with frame 5 becomes
		// 5%3 = 2, row 12, tile 6.
		if(frameCount >= 0){
			if(frameCount >= ShowMonSpirit[actionID].length){
				frameCount = frameCount % ShowMonSpirit[actionID].length;
			}
			MonShowFrame = ShowMonData[ShowMonSpirit[actionID][frameCount]][0];
			MonOffsetX = ShowMonData[ShowMonSpirit[actionID][frameCount]][1];
			MonOffsetY = ShowMonData[ShowMonSpirit[actionID][frameCount]][2];
			MonTransform = ShowMonData[ShowMonSpirit[actionID][frameCount]][3];
			MonEffect = ShowMonData[ShowMonSpirit[actionID][frameCount]][4];
			MonAlign = ShowMonData[ShowMonSpirit[actionID][frameCount]][5];
			MonAlpha = ShowMonData[ShowMonSpirit[actionID][frameCount]][6];
		}
	}
	
	@Override
	public void SetFrame(int actionID, int[] frameCount) {
		
		// The wrapped value is written back into the array, so the caller's counter stays in
		// range.
		if(frameCount[0] >= 0){
			if(frameCount[0] >= ShowMonSpirit[actionID].length){
				frameCount[0] = frameCount[0] % ShowMonSpirit[actionID].length;
			}
			MonShowFrame = ShowMonData[ShowMonSpirit[actionID][frameCount[0]]][0];
			MonOffsetX = ShowMonData[ShowMonSpirit[actionID][frameCount[0]]][1];
			MonOffsetY = ShowMonData[ShowMonSpirit[actionID][frameCount[0]]][2];
			MonTransform = ShowMonData[ShowMonSpirit[actionID][frameCount[0]]][3];
			MonEffect = ShowMonData[ShowMonSpirit[actionID][frameCount[0]]][4];
			MonAlign = ShowMonData[ShowMonSpirit[actionID][frameCount[0]]][5];
			MonAlpha = ShowMonData[ShowMonSpirit[actionID][frameCount[0]]][6];			
		}
	}
	
	public void SetMonDown(int setMonDir){
		// The value 2 or 3 indexes ShowMonData rows directly, not ShowMonSpirit, so the pose is
		// tile 1 with transform 0 or 2.
		int actionId = (setMonDir==0?2:3);

		MonShowFrame = ShowMonData[actionId][0];
		MonOffsetX = ShowMonData[actionId][1];
		MonOffsetY = ShowMonData[actionId][2];
		MonTransform = ShowMonData[actionId][3];
		MonEffect = ShowMonData[actionId][4];
		MonAlign = ShowMonData[actionId][5];
		MonAlpha = ShowMonData[actionId][6];
		
		MonState = 1;
	}
	//SetSnow
	@Override
	boolean SetMonSnowTimeUP(int timeValue) {
		// A monster riding a bubble effect cannot be snowed, and the check also snaps it to that
		// effect.
		if(CheckFFollow()){
			return false;
		}
		
		// Each hit scores 10 until the monster is fully encased.
		if(SnowTime < 252){
			 SnowManage.ADDP1Score(10);
		}
		
		// A hit that would cross 252 adds a fixed 192 instead of timeValue. Example: SnowTime 200
		// with timeValue 60 becomes 392.
		if(SnowTime < 252 && SnowTime+timeValue > 252){
			SnowTime+=(258-66);
		}else{
			SnowTime+=timeValue;
		}
	
		return true;
	}
	
	@Override
	public void initMon() {
		MonTileCountMax = 7;
		
		// Image slot 23 is shared by all instances; the first instance loads the 7-tile sheet that
		// ShowMonData's tile indices 0-6 refer to.
		if(SC.SManage.SMonImageManage[23] != null){
			MonTiles = SC.SManage.SMonImageManage[23];
		}else{
			SC.SManage.SMonImageManage[23] = K_Tools.LoadSpriteImg("FloorBoss/FloorBoss5Monster1_.png", MonTileCountMax);
			MonTiles = SC.SManage.SMonImageManage[23];
		}

		// The collision box matches the true size: 16x24, centred on X, with its bottom at the
		// origin.
		SetMonCSColl(-8, -24, 16, 24);
	}
	@Override
	public void	Destroy(){}

}
