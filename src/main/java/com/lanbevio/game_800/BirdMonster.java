/*
 * Runs one bird enemy tick by tick: each RunMon call plays the death sequence, the opening intro,
 * the snow-covered state, ground and slope physics with gravity, and finally the standing and
 * flying cycle chosen by MonState. CheckFly is called inside RunMon before a pending MonNextState
 * is applied, so its turn, wrap and landing requests take effect on the same tick. State carried
 * between calls lives mostly in fields inherited from SnowMon, such as MonState, MonNextState,
 * MonFrame, SnowTime, SnowStartdownY and slopewalkUpstate. SetFrame turns an animation row of
 * ShowMonSpirit into one row of ShowMonData, whose seven values DrawMon then draws with.
 * CheckKillHero and CheckRollAttackMon resolve contact with the hero and with other monsters.
 */
package com.lanbevio.game_800;

public class BirdMonster extends SnowMon
{

	/**
	 * 0 while the flight script climbs (vertical step -1), 1 once it sinks (+1); CheckFly switches
	 * it and also uses it to decide whether landing is allowed.
	 */
	int FlyType = 0;
	/**
	 * When 1, the standing phase flips Mondir on every eighth MonFrame so the bird turns back and
	 * forth; it is set on entering a stand while facing 0 and cleared on takeoff.
	 */
	int StandTurn =0;
	/**
	 * Counts ticks of the state block up to 48 and is reset when the bird wraps from the bottom to
	 * the top of the screen; its value mod 48 picks the fall speed while snowed and above
	 * SnowStartdownY.
	 */
	int DonwNum = 0;
	/**
	 * actionCode also delays the intro takeoff by 40 frames per unit (see the IsStart branch of
	 * RunMon).
	 */
	public BirdMonster(SnowCanvas snowCanvas1,int monType,int actioncode)
	{
		SC = snowCanvas1;
		actionCode = actioncode;
		MonType = monType;
		initMon();
	}
	@Override
	public void initMon()
	{
		MonTileCountMax = 12;
		// Slot 21 of SMonImageManage is shared by all birds: the first one loads the 12-tile sheet
		// into it and later instances reuse the same array.
		if (SC.SManage.SMonImageManage[21] != null) {
			MonTiles = SC.SManage.SMonImageManage[21];
		
		} else {
			SC.SManage.SMonImageManage[21] = K_Tools.LoadSpriteImg("MonData/BirdMon_.png", MonTileCountMax);
			MonTiles = SC.SManage.SMonImageManage[21];
		
		}
		SetMonCSColl(-8, -24, 16, 24);
	}
	@Override
	boolean SetMonSnowTimeUP(int addSnowtime) {
		// Each hit taken while SnowTime is below 252 awards 10 points, before the time is raised.
		if(SnowTime<252)
		{
			SnowManage.ADDP1Score(10);
		}
		// Crossing 252 jumps by 192 instead of addSnowtime: from 240 with 20 added the sum 260
		// exceeds 252, so SnowTime becomes 432; from 200 it simply becomes 220, and 232 plus 20
		// lands exactly on 252 by the normal path. The method returns true in every case.
		if(SnowTime<252&&SnowTime + addSnowtime>252)
		{
			SnowTime += 192;
		}else
		{
			SnowTime += addSnowtime;
		}
		return true;
	}
	@Override
	public void Destroy() {

	}

	@Override
	public void InitNormal(int x, int y, int dir) {
		Mondir = dir;
		MonInitX = x;
		MonInitY = y;

		// Starts on the down pose with MonState 1; MonLline and MonRline stay 0 until the intro
		// ends and widens them.
		SetMonDown(Mondir);
		SetMonPosition(x, y);
		MonLline = 0;
		MonRline = 0;
		SetStart();
	}

	public void SetMonDown(int mDir) {
		// Reads ShowMonData directly rather than through ShowMonSpirit: row 2 when facing 0, row 3
		// otherwise.
		short frames[] = ShowMonData[mDir==0?2:3];
		MonShowFrame = frames[0];
		MonOffsetX = frames[1];
		MonOffsetY = frames[2];
		MonTransform = frames[3];
		MonEffect = frames[4];
		MonAlign = frames[5];
		MonAlpha =  frames[6];
		MonState = 1;
	}
	@Override
	void InitSpecial(int x, int y, int dir) {
		
		Mondir = dir;
		MonInitX = x;
		MonInitY = y;

		 // MonUpState 2 makes the first landing set MonNextState 6 and so move into standing;
		 // unlike InitNormal this path does not call SetStart and gives the full screen width as
		 // walk range right away.
		 MonUpState = 2;
		
		SetMonDown(Mondir);
		SetMonPosition(x, y);
		MonLline = 0;
		MonRline = K_Tools.GameWidth/GlobalClass_800.cs;
		
		
	}

	@Override
	int RunMon() {
		// Bit 2 of IsExistMon skips the whole tick; this is the only path that returns 0.
		if((IsExistMon() & 2) == 2)
		{
			return 0;
		}
		// State 4 is entered through SetDeath. DeathType 3 is the final landing: frames of row 18
		// or 19 advance every 8 ticks, so DeathConut 0 to 31 covers their 4 entries, an item is
		// dropped at 30 and the bird is hidden and flagged destroyed at 32.
		if(4 == MonState)
		{
			if(3 == DeathType)
			{
				SetFrame(Mondir == 1?18:19, DeathConut/8);
				if(++DeathConut >= 32)
				{
					isView = false;
					isDestroy = true;
				}else if(DeathConut == 30)
				{
					SC.SManage.AddItem( K_Tools.Rand(15), MonX, MonY - (GetTrueMonH() >> 1));
				}
				return 1;
			}
		// Probe point 8 px ahead in the facing direction and 8 px below MonY, used for the
		// turn-around tests.
		int x =MonX + (Mondir==0?-8:8);
		int y = MonY + 8;
		int clldata = SC.SMap.GetMapCollData(x/SC.SMap.SingleMapWitdh, y/SC.SMap.SingleMapHeight);
		// DeathType 2 is set once DeathConut2 reaches 141, and SetDeath zeroes DeathUpDistance.
		// The landing test then needs walkable ground under either edge (MonX ±7) or a slope code
		// matching the facing, plus MonY within 8 px of the tile row top; it snaps 2 px above that
		// row and starts DeathType 3.
		if(DeathType == 2 && DeathUpDistance<=0)
		{
			
			int x1 = (MonX-7)/SC.SMap.SingleMapWitdh;
		
			int x2 =(MonX+7)/SC.SMap.SingleMapWitdh;
			int y1 = y/SC.SMap.SingleMapHeight;
			int ClDateL = SC.SMap.GetMapCollData(x1, y1);
			int ClDateR = SC.SMap.GetMapCollData(x2, y1);
		
			if(( CheckMonDonwToWalk(ClDateL, MonX-7)||
					CheckMonDonwToWalk(ClDateR, MonX+7)||
					Mondir==0&&ClDateL==9||
					Mondir == 1&&ClDateL ==8 )
			   &&K_Tools.Abs(MonY - SC.SMap.SingleMapHeight*y1)<=8
							)
			{
				
				MonY = y1 * SC.SMap.SingleMapHeight-2;
				DeathType = 3;
				DeathConut = 0;
				return 1;
				
			}
			
		}
	
		
		// Reverses at the world edges, 8 px from x 0 or from SingleMapWitdh times MapColumn, or
		// when the probe tile has code 2, 6, 4 or 5.
		if( ( Mondir==0&&MonX<=8 ||
			Mondir ==1&&MonX >= SC.SMap.SingleMapWitdh *SC.SMap.MapColumn-8
			)
				
			)
			
			{
			
			Mondir = 1-Mondir;
			
			}else if(clldata ==2||clldata ==6)
			{
			
			Mondir = 1-Mondir;
			
			}else if(clldata == 4)
			{
				Mondir = 1-Mondir;
				
			}else if(clldata == 5)
			{
				Mondir = 1-Mondir;
				
			}

		
		// At the top of the screen the table index is mirrored about 71: DeathConut2 30 becomes
		// 112, so the Mon_Death_Y lookup continues from the reflected position.
		if(MonY <= 0&& DeathConut2 <71)
		{
			
			DeathConut2 = 142-DeathConut2;

			if(DeathConut<18)
			{
			
				MonY+=18;
			}
			
			
			
		}
		// Clamping at 141 keeps every later Mon_Death_Y read on that last entry, and DeathType 2
		// arms the landing test above for the next tick.
		if(DeathConut2>=141)
		{
			
			if(DeathType!=2)
			{
			
				DeathType =2;

			
				
			}
			DeathConut2 = 141;
			
			
		}
		// Each death tick moves 4 px sideways plus the Mon_Death_Y step; during the first 18 ticks
		// odd ticks add 2 more px.
		MoveMon(Mondir==0?-4:4,Mon_Death_Y[DeathConut2]);
		if(DeathConut<18)
		{
		// Row 16 has 8 entries, so DeathConut>>1 running 0 to 8 wraps its last value 8 back to
		// entry 0 inside SetFrame.
		SetFrame(16,DeathConut>>1);
		
		if(DeathConut%2==1)
		{
			MoveMon(Mondir==0?-2:2,0);
			
		}
		
		}else
		{
			SetFrame(17,(DeathConut>>1)%4);
			
		}
		
		DeathConut++;
		DeathConut2++;
		// Falling below the screen bottom plus 32 wraps the bird to y -32, so the death arc
		// continues from the top.
		if(MonY >= K_Tools.GameHeight / GlobalClass_800.cs+32)
		{
			
			MonY = -32;
			
			
			
			
		}
		
		
		
		return 1;
		}
		// The intro does not return, so the rest of RunMon still runs in the same tick. Until
		// StartSecondFrame is set the bird only shows its facing frame once StartY reaches -8.
		if(IsStart)
		{
			if(SnowMon.StartSecondFrame == 0)
	        {
	          if(SnowMon.StartY >= -8)
	          {
	              SetFrame(0 != Mondir?1:0,0);
	          }
	        }else
	        {
	        
	        // Timing from the reset: with actionCode 2 it stands until MonFrame 144, flaps from
	        // 144 to 175, and at 176 ends the intro and requests flight state 11.
	        if(SnowMon.StartFrame == SnowMon.StartSecondFrame + 1)
	        {
	        	  MonFrame = 0;
	        	  
	        	  if(Mondir == 0)
	        	  {
	        		  
	        		  StandTurn = 1;
	        	  }
	             
	          } 
	          else if(MonFrame < actionCode *40 + 64)
	          {
	        	  if(StandTurn ==1&& MonFrame %8 ==0)
	        	  {
	        		  Mondir = 1-Mondir;
	        	  }
	             SetFrame(0 == Mondir?0:1,0);
	          } 
	          else if(MonFrame < actionCode *40 + 96)
	          {
	
	              SetFrame(0 == Mondir?2:3,(MonFrame / 4)%2);
	              
	          } 
	          else if(MonFrame ==actionCode *40 + 96)
	          {
	        	  
	        	  IsStart = false;
	              MonLline = 0;								//左最大可行走坐标
	              MonRline = K_Tools.GameWidth/GlobalClass_800.cs;					//右最大可行走坐标
	              MonNextState = 11;
	              StandTurn = 0;
	            
	          }
	          
	        }
			
			
		
		}
		// Same screen wrap as in death; DonwNum restarts so the snowed fall from above uses its
		// slow first steps again.
		if(MonY >= K_Tools.GameHeight / GlobalClass_800.cs+32)
		{
			MonY = -32;
			DonwNum = 0;
			
			
		}
		// Snow branch: CheckSnowToJump runs first, then 1 px of gravity and a ground probe 10 px
		// to each side at MonY's tile row.
		if(SnowTime>0)
		{
	          int KlXL, KlXR, KlY, MonAtWitch;
	          CheckSnowToJump();
	          MoveMon(0, 1);

	          KlXL = (MonX - 10) / SC.SMap.SingleMapWitdh;
	          KlXR = (MonX + 10) / SC.SMap.SingleMapWitdh;
	          KlY = MonY / SC.SMap.SingleMapHeight;
	          
	          int klfX = SC.SMap.GetMapCollData(KlXL, KlY);
	          
	          int klXf = SC.SMap.GetMapCollData(KlXR, KlY);
	        
	       	    
	          // Airborne when neither edge is on walkable ground or MonY is more than 2 px from
	          // the tile top, and slopewalkUpstate is nonzero; the gravity pixel is undone and a
	          // fall speed is chosen from the fall so far.
	          if((!CheckMonDonwToWalk(klfX, MonX-7)&&!CheckMonDonwToWalk(klXf, MonX+7)|| K_Tools.Abs(MonY - SC.SMap.SingleMapHeight*KlY)>2)&&slopewalkUpstate!=0)
	          {
	               	MoveMon(0, -1);
	              	  if(MonState ==2)
	                   {
	                      MonNextState = 1;
	                      MonUpState = 2;
	                   }
	                  if(SnowTime > 0&& MonState != 1)
	                  {
	                      
	                      MonNextState = 1;
	                      MonUpState = 2;
	                      
	                  }
	                  
	                  if(SnowStartdownY== -1)
	                  {
	                      SnowStartdownY = MonY;
	                  }
	                  
	                  MonAtWitch = MonY - SnowStartdownY;
	                  if(SnowStartdownY!= -1)
	                  {
	                    // A negative MonAtWitch means the bird is above where the fall began, as
	                    // after wrapping to -32, so DonwNum mod 48 sets the speed; below 6 both
	                    // the first and second step run, giving 2 or 3 px.
	                    if(MonAtWitch<0)
	                    {
	                    
	                    	if(DonwNum %48<6)
	                    	{
	                    		
	                    		MoveMon(0, 1);
	                    	}
	                    	if(DonwNum %48<12)
	                    	{
	                    		
	                    		MoveMon(0, K_Tools.swFrame==0?1:2);
	                    	}else if(DonwNum %48<30)
	                    	{
	                    		MoveMon(0, 2);
	                    		
	                    	}else if(DonwNum %48<36)
	                    	{
	                    		
	                    		MoveMon(0, 3);
	                    	}else
	                    	{
	                    		MoveMon(0, 4);
	                    	}
	                    	
	                    	
	                    }	else if(MonAtWitch<6)
	                    	{
	                    		MoveMon(0, 1);
	                    		
	                    	}else if(MonAtWitch<18)
	                    	{
	                    		MoveMon(0, K_Tools.swFrame==0?1:2);
	                    		
	                    	}else if(MonAtWitch<30)
	                    	{
	                    		MoveMon(0, 2);
	                    		
	                    	}else if(MonAtWitch<36)
	                    	{
	                    		MoveMon(0, K_Tools.swFrame==0?2:3);
	                    		
	                    	}else if(MonAtWitch<48)
	                    	{
	                    		MoveMon(0, 3);
	                    		
	                    	}else
	                    	{
	                    		
	                    		MoveMon(0, 4);
	                    	}
	                  }

	          }
	          else
	          {
	                 if(MonUpState ==2)
	                 {
	                    MonNextState = 6;
	                    MonUpState = -1;
	                 }
	                 // slopewalkUpstate stays unchanged only for a drop of more than 48 px while
	                 // SnowTime is above 252; every other landing marks the bird as grounded.
	                 if(SnowTime<=252 || SnowStartdownY == -1 || MonY - SnowStartdownY <=48 )
	                 {
	                 	slopewalkUpstate = 1;
	                 	
	                	 
	                 }
	                 SnowStartdownY = -1;
	                 MonY = SC.SMap.SingleMapHeight * KlY;
	          }
	          
	          
	          
	          if(SnowTime < 252)
	          {
	              
	        	  // swFrame % 8 / 4 alternates the two struggle frames every 4 ticks.
	        	  SetFrame(0 == Mondir?12:13,K_Tools.swFrame % 8 / 4);
	        	  if(MonSnowState != 0)
	        	  {
	        		  
	        		  MonSnowState = 0;
	        	  }
	            	
	              if(SnowStartdownY!= -1)
	              {
	            		
	              	  SnowStartdownY = -1;
	            	
	              }
	               
	          }else
	          {
	        	  
	        	  // Above 252 ISRun skips SnowWalkRun for one tick, and SnowWalkRun runs on the
	        	  // ticks where ISRun is false.
	        	  if(ISRun)
	        	  {
	        		  ISRun = false;
	        		  
	        	  }else
	        	  {
	            SnowWalkRun();
	        	  }
	          }
	          // Snow wears off 2 per tick: from 432 it drops to 252 after 90 ticks. Reaching 0
	          // queues standing, and while still above 252 the tick ends here, skipping ground
	          // physics and flight.
	          SnowTime-=2;
	          
	          if(SnowTime==0)
	          {
	                MonNextState = 0;
	         	   if(Mondir==0)
	         	   {
	         		   
	         		   StandTurn = 1;
	         	   }
	              
	          }else if(SnowTime > 252)
	          {
	              return 1;
	          }
			
		}

		// Ground physics runs for a bird out of flight with no snow, or one only partly covered
		// (SnowTime between 1 and 251).
		if(
				MonState !=11&&SnowTime==0
				||
				SnowTime>0&&SnowTime<252
		)
		{
	    int MonAtWitch;
	    
	    // isDonwType 100 marks a slope landing that just queued state 6 and is kept; any other
	    // value is saved to isDonwTypeUP and cleared each tick.
	    if(isDonwType !=100)
	    {
	        isDonwTypeUP = isDonwType;
	        isDonwType = 0;
	    }
	    
	    MoveMon(0, 1);
	    int x1 = (MonX-7)/SC.SMap.SingleMapWitdh;
		
	    int x2 =(MonX+7)/SC.SMap.SingleMapWitdh;
	    int y1 = MonY/SC.SMap.SingleMapHeight;
	    int ClDateL = SC.SMap.GetMapCollData(x1, y1);
	    int ClDateR = SC.SMap.GetMapCollData(x2, y1);
	    // Code 8 at the left edge with 9 at the right is treated as flat ground: MonY snaps to the
	    // tile row top, and pending landings move to state 6, or to state 2 with snow-roll fields
	    // reset when MonUpState is 8.
	    if(ClDateL==8&&ClDateR==9)
	    {
	      if(MonUpState ==2)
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
	         
	      if(SnowTime>252&&SnowStartdownY!= -1&&MonY-SnowStartdownY>48)
	      {
	         SetSnowJump();
	      }
	      MonY = SC.SMap.SingleMapHeight * y1;
	        
	    }else

	    if(ClDateR ==8||ClDateL ==8&&ClDateR ==81
	                  ||
	       ClDateR == 82
	      )
	    {
	            
	        // KX is the right probe's offset inside its tile; code 82 uses the row above and lifts
	        // the bird by KX.
	        int KX = (MonX + 7)- SC.SMap.SingleMapWitdh * x2;
	        if(ClDateR == 82)
	        {
	        	y1--;
	            
	        	MoveMon(0, -KX);
	        }
	        // With code 81 under the right edge and 8 under the left, the lift and row choice
	        // depend on facing; slopewalkUpstate 0 is set here as well.
	        if(ClDateL ==8&&ClDateR ==81)
	            {
	                if(Mondir==1)
	                {

	              
	                    
	                	  MoveMon(0, -KX);
	                    
	                    
	                      
	                      y1--;
	                    
	                }else if(Mondir ==0)
	                {

	                    MoveMon(0, -( MonX - SC.SMap.SingleMapWitdh * x2));
	                    y1--;
	                }
	                slopewalkUpstate = 0;
	                
	            }
	        
	        
	        
	           
	        // Surface height rises as KX grows: with a tile width of 16 and KX 4 the surface sits
	        // 12 px below the row top.
	        int monY = SC.SMap.SingleMapHeight * y1 + (SC.SMap.SingleMapWitdh - KX);
	      
	        // Snaps when the bird has sunk to the surface or was grounded last tick
	        // (slopewalkUpstate 1), which keeps it on the slope when walking downhill instead of
	        // falling.
	        if(MonY >= monY                                                  
	                 || slopewalkUpstate==1
	            )
	        {
	            
	            isDonwType = 1;
	           
	            SetMonY(monY);
	            if(MonUpState ==2)
	            {
	                MonNextState = 6;
	                MonUpState = -1; 
	                isDonwType = 100;
	            }else if(MonState !=2)
	            {
	                MonNextState = 2;
	                MonUpState = -1;
	            }
	            
	            slopewalkUpstate = 0;
	        }

	    }else
	    if(ClDateL ==9||ClDateR ==9&&ClDateL ==91
	                  ||
	        ClDateL == 92
	    )
	    {
	        // Mirror of the code 8 case: KX is the left probe's offset, so the surface lies KX
	        // below the row top and gets lower to the right.
	        int KX = (MonX - 7)- SC.SMap.SingleMapWitdh * x1;
	        if(ClDateL == 92)
	        {
	        	y1--;
	        	MoveMon(0, KX);
	            
	        }
	            
	        if(ClDateR ==9&&ClDateL ==91)
	            {
	                if(Mondir==1)
	                {
	                    
	                	  MoveMon(0, KX);
	                      y1--;
	                    
	                }else if(Mondir ==0)
	                {

	                    MoveMon(0, -(MonY - SC.SMap.SingleMapHeight*y1 ));
	                    y1--;
	                }
	                
	            }
	        
	        int monY = SC.SMap.SingleMapHeight * y1  + KX;
	        
	        
	        if(MonY >= monY
	            ||slopewalkUpstate==1)
	        {
	            isDonwType = 2;
	            SetMonY(monY);
	            if(MonUpState ==2)
	            {
	                MonNextState = 6;
	                MonUpState = -1;
	            }else if(MonState != 2)
	            {
	                MonNextState = 2;
	                MonUpState = -1;
	            }
	            
	            slopewalkUpstate = 0;
	        }
	    }  else if((!CheckMonDonwToWalk(ClDateL, MonX-7)&&!CheckMonDonwToWalk(ClDateR, MonX+7)|| K_Tools.Abs(MonY - SC.SMap.SingleMapHeight*y1)>4)&&slopewalkUpstate!=0)
	      {
	            // Same airborne rule as the snow branch but with a 4 px tolerance. When
	            // slopewalkUpstate is 0, as right after a slope snap, this branch is skipped and
	            // the else below lands the bird on the tile row top.
	            MoveMon(0, -1);
	             if(MonState ==2)
	             {
	                MonNextState = 1;
	                MonUpState = 2;
	                
	             }
	            if(SnowTime > 0&& MonState != 1)
	            {

	               MonNextState = 1;
	               MonUpState = 2;

	            }
	            if(SnowStartdownY== -1)
	            {

	               SnowStartdownY = MonY;
	            }
	            
	            MonAtWitch = MonY - SnowStartdownY;
	            if(SnowStartdownY!= -1)
	            {
	                if (MonAtWitch < 6) {
	                
	                	MoveMon(0, 1);
	                    
	                }  else if (MonAtWitch < 18) 
	                {
	                	MoveMon(0, K_Tools.swFrame==0?1:2);
	                	
	                } else if (MonAtWitch < 30) 
	                {
	                	MoveMon(0, 2);
	                	
	                } else if (MonAtWitch < 36)
	                {
	                	
	                	MoveMon(0, K_Tools.swFrame==0?2:3);
	                	
	                } else if (MonAtWitch < 48)
	                {
	                	MoveMon(0, 3);
	                	
	                } else
	                {
	                	MoveMon(0, 4);
	                	
	                }
	   
	            }   
	            // Value 2 marks the bird airborne so this branch keeps applying on following ticks
	            // until ground is found.
	            slopewalkUpstate = 2;
	      }else
	      {
	              if(MonUpState ==2)
	              {
	                 MonNextState = 6;
	                 MonUpState = -1;
	              }
	              if(SnowTime<=252 || SnowStartdownY == -1 || MonY - SnowStartdownY <=48 )
	                 {
	            	   slopewalkUpstate = 1;
	                }
	              
	              SnowStartdownY = -1;
	              MonY = SC.SMap.SingleMapHeight * y1;
	              
	      }
		}
		
		// Any snow left ends the tick here, so standing and flight logic only run at SnowTime 0.
		if(SnowTime>0)
		{
			return 1;
		}
		
		 {
			 
			// 判断怪物是否起飞
			 CheckFly();
			 // A pending state replaces MonState and resets MonFrame, so CheckFly asking for 11
			 // while already flying restarts the flight script from frame 0.
			 if(MonNextState != -1)
			 {
				 MonState = MonNextState;
				 MonNextState = -1;
				 SpiritFrame[0] = 0;
				 MonFrame = 0;
				 
			 }
			 System.out.println("MonState ================"+MonState);
			 
			 // State 1 holds the facing frame while falling; state 6 lasts one tick and queues
			 // standing.
			 if(MonState == 1)
			 {
				 
				 SetFrame(0 == Mondir?0:1,0);
				 
			 }else if(MonState == 6)
			 {
				 
				 MonNextState = 0;
				 
				 if(Mondir == 0)
	        	  {
	        		  
					 StandTurn = 1;
	        	  }
				 
			 }else if(MonState == 0)
			 {
				 // Standing lasts 64 frames, flapping 32 more, and frame 96 queues takeoff into
				 // state 11.
				 if(MonFrame<64)
				 {
					 if(StandTurn ==1&& MonFrame %8 ==0)
		        	  {
		        		  Mondir = 1-Mondir;
		        	  }
					 SetFrame(0 == Mondir?0:1,0);
					 
				 }else if(MonFrame<96)
				 {
					 
					 SetFrame(0 == Mondir?2:3,(MonFrame / 4)%2);
					 
				 }else if(MonFrame == 96)
				 {
					 
					 
					 MonNextState = 11;
					 StandTurn = 0;
					 
				 }
				 
				 
			 }else if(MonState ==11)
			 {
				 System.out.println("FlyType ============"+FlyType);
				 // Flight script by MonFrame: horizontally 2 px on frames divisible by 4 and 1 px
				 // otherwise, 5 px per 4 frames. Vertically it moves every frame before 48, then
				 // only on even frames up to 116 and on odd frames from 117 to 136; 137 to 144
				 // move only sideways, and from 145 the bird sinks 1 px on even frames.
				 if(MonFrame<48)
				 {
					 
					 SetFrame(0 == Mondir?2:3,FlyType== 0?(MonFrame / 8)%2:(MonFrame / 4)%2);
					 if(MonFrame%4==0)
					 {
						 MoveMon(Mondir==0?-2:2,FlyType== 0?-1:1);
					 }else
					 {
						 MoveMon(Mondir==0?-1:1,FlyType== 0?-1:1);
					 }
				
				 }else if(MonFrame<80)
				 {
					 if(FlyType==1)
					 {
					 SetFrame(0 == Mondir?2:3,(MonFrame / 4)%2);
					 }else
					 {
						 SetFrame(0 == Mondir?2:3,(MonFrame / 8)%2);
					 }
					 if(MonFrame%4==0)
					 {
						 if(MonFrame%2==0)
						 {
							 MoveMon(Mondir==0?-2:2,FlyType== 0?-1:1);
						 }else
						 {

							 MoveMon(Mondir==0?-2:2,0);
							 
						 }
						
					 }else
					 {
						 if(MonFrame%2==0)
						 {
							 MoveMon(Mondir==0?-1:1,FlyType== 0?-1:1);
						 }else
						 {
						 
						 MoveMon(Mondir==0?-1:1,0);
						 }
					 }
				 }else if(MonFrame<84)
				 {
					 SetFrame(0 == Mondir?2:3,1);
					 if(MonFrame%4==0)
					 {
						 if(MonFrame%2==0)
						 {
							 MoveMon(Mondir==0?-2:2,FlyType== 0?-1:1);
						 }else
						 {
							 MoveMon(Mondir==0?-2:2,0);
						 }
					 }else
					 {
						 if(MonFrame%2==0)
						 {
							 MoveMon(Mondir==0?-1:1,FlyType== 0?-1:1);
						 }else
						 {
							 MoveMon(Mondir==0?-1:1,0);
						 }
					 }
					 
				 }else if(MonFrame<100)
				 {
					 if(FlyType==1)
					 {
						 SetFrame(0 == Mondir?2:3,(MonFrame / 4)%2);
					 }else
					 {
						 SetFrame(0 == Mondir?2:3,1);
					 }
					 if(MonFrame%4==0)
					 {
						 if(MonFrame%2==0)
						 {
							 MoveMon(Mondir==0?-2:2,FlyType== 0?-1:1);
						 }else
						 {
							 MoveMon(Mondir==0?-2:2,0);
						 }
					 }else
					 {
						 if(MonFrame%2==0)
						 {
							 MoveMon(Mondir==0?-1:1,FlyType== 0?-1:1);
						 }else
						 {
							 MoveMon(Mondir==0?-1:1,0);
						 }
					 }
					 
				 }else if(MonFrame<104)
				 {
					 SetFrame(0 == Mondir?2:3,1);
					 if(MonFrame%4==0)
					 {
						 if(MonFrame%2==0)
						 {
							 MoveMon(Mondir==0?-2:2,FlyType== 0?-1:1);
						 }else
						 {
							 MoveMon(Mondir==0?-2:2,0);
						 }
					 }else
					 {
						 if(MonFrame%2==0)
						 {
							 MoveMon(Mondir==0?-1:1,FlyType== 0?-1:1);
						 }else
						 {
							 MoveMon(Mondir==0?-1:1,0);
						 }
					 }
					 
				 }else if(MonFrame <=108)
				 {
					 
					 if(FlyType==1)
					 {
						 SetFrame(0 == Mondir?2:3,(MonFrame / 4)%2);
					 }else
					 {
						 SetFrame(0 == Mondir?2:3,0);
					 }
					 if(MonFrame%4==0)
					 {
						 if(MonFrame%2==0)
						 {
							 MoveMon(Mondir==0?-2:2,FlyType== 0?-1:1);
						 }else
						 {
							 MoveMon(Mondir==0?-2:2,0);
						 }
					 }else
					 {
						 if(MonFrame%2==0)
						 {
							 MoveMon(Mondir==0?-1:1,FlyType== 0?-1:1);
						 }else
						 {
							 MoveMon(Mondir==0?-1:1,0);
						 }
					 }
					 
				 }else if(MonFrame<=116)
				 {
					 
					 if(FlyType==1)
					 {
						 SetFrame(0 == Mondir?2:3,(MonFrame / 4)%2);
					 }else
					 {
						 SetFrame(0 == Mondir?2:3,1);
					 }
					 if(MonFrame%4==0)
					 {
						 if(MonFrame%2==0)
						 {
							 MoveMon(Mondir==0?-2:2,FlyType== 0?-1:1);
						 }else
						 {
							 MoveMon(Mondir==0?-2:2,0);
						 }
					 }else
					 {
						 if(MonFrame%2==0)
						 {
							 MoveMon(Mondir==0?-1:1,FlyType== 0?-1:1);
						 }else
						 {
							 MoveMon(Mondir==0?-1:1,0);
						 }
					 }
					 
				 }else if(MonFrame <=136)
				 {
					 
					 if(FlyType==1)
					 {
						 SetFrame(0 == Mondir?2:3,(MonFrame / 4)%2);
					 }else
					 {
						 
						 SetFrame(0 == Mondir?2:3,1);
					 }
					 if(MonFrame%4==0)
					 {
						 if(MonFrame%2==0)
						 {
							 MoveMon(Mondir==0?-2:2,0);
						 }else
						 {
							 MoveMon(Mondir==0?-2:2,FlyType== 0?-1:1);
						 }
					 }else
					 {
						 if(MonFrame%2==0)
						 {
							 MoveMon(Mondir==0?-1:1,0);
						 }else
						 {
							 MoveMon(Mondir==0?-1:1,FlyType== 0?-1:1);
						 }
					 }
				 }else if(MonFrame <=140)
				 {
					 
					 SetFrame(0 == Mondir?2:3,0);
					 if(MonFrame%4==0)
					 {
						 if(MonFrame%2==0)
						 {
							 MoveMon(Mondir==0?-2:2,0);
						 }else
						 {
							 MoveMon(Mondir==0?-2:2,0);
						 }
					 }else
					 {
						 if(MonFrame%2==0)
						 {
							 MoveMon(Mondir==0?-1:1,0);
						 }else
						 {
							 MoveMon(Mondir==0?-1:1,0);
						 }
					 }
					 
				 }else if(MonFrame <=144)
				 {
					 // FlyType is forced to 1 from frame 141 on, so the rest of the script sinks
					 // whatever FlyType was before.
					 FlyType=1;
					 SetFrame(0 == Mondir?2:3,1);
					 if(MonFrame%4==0)
					 {
						 
							 MoveMon(Mondir==0?-2:2,0);
					 }else
					 {
							 MoveMon(Mondir==0?-1:1,0);
					 
					 }
				 }else if(MonFrame <=204)
				 {
					 
					 SetFrame(0 == Mondir?2:3,(MonFrame / 4)%2);
					 if(MonFrame%4==0)
					 {
						 if(MonFrame%2==0)
						 {
							 MoveMon(Mondir==0?-2:2,1);
						 }else
						 {
							 MoveMon(Mondir==0?-2:2,0);
						 }
					 }else
					 {
						 if(MonFrame%2==0)
						 {
							 MoveMon(Mondir==0?-1:1,1);
						 }else
						 {
							 MoveMon(Mondir==0?-1:1,0);
						 }
					
					 }
					 
				 }else if(MonFrame>204)
				 {
					 SetFrame(0 == Mondir?2:3,(MonFrame / 4)%2);
					 if(MonFrame%4==0)
					 {
						 if(MonFrame%2==0)
						 {
							 MoveMon(Mondir==0?-2:2,1);
						 }else
						 {
							 MoveMon(Mondir==0?-2:2,0);
						 }
					 }else
					 {
						 if(MonFrame%2==0)
						 {
							 MoveMon(Mondir==0?-1:1,1);
						 }else
						 {
							 MoveMon(Mondir==0?-1:1,0);
						 }
					
					 }
					 FlyType=1;
				 }
				 
			 }
			 
			 // DonwNum stops at 48, so its mod-48 fall table stays on the fastest step until a
			 // wrap resets it.
			 MonFrame++;
			 
			 if(DonwNum<48)
			 {
				 DonwNum++;
			 }
 		}
		return 1;
	}
	public void CheckFly()
	{
		// Acts only in flight. Crossing within 8 px of MonLline or MonRline reverses direction and
		// restarts the script.
		if(MonState ==11)
		{
			if( (Mondir ==0 && MonX-8 < MonLline)
					||
				Mondir ==1 && MonX+8 > MonRline
			  )
			{
				MonNextState = 11;
				Mondir = 1-Mondir;
				
			}
			if(FlyType==0)
			{
				// While climbing, passing above 256 minus GameHeight / GlobalClass_800.cs switches
				// to sinking; while sinking, dropping 16 px below that screen height wraps the
				// bird to y 0.
				if(MonY +8 < 256 - K_Tools.GameHeight / GlobalClass_800.cs)
				{
					MonNextState = 11;
					FlyType = 1;
				}
			}else if(FlyType==1)
			{
				
  
				if(MonY>=K_Tools.GameHeight / GlobalClass_800.cs+16)
				{  
					
					MonY = 0;
					
					MonNextState = 11;
					FlyType = 1;
					
					
				}
			}
			
			int x1 =(MonX-8)/SC.SMap.SingleMapWitdh;
		    int x2 =(MonX+8)/SC.SMap.SingleMapWitdh;
		    int y1 = MonY/SC.SMap.SingleMapHeight;
		    int x1c = SC.SMap.GetMapCollData(x1, y1);
		    int x2c = SC.SMap.GetMapCollData(x2, y1);
		    
			
			// Landing needs FlyType 1, walkable ground under either probe and MonY within 4 px of
			// the tile top; it queues standing and resets FlyType to 0.
			if(FlyType ==1&&(CheckMonDonwToWalk(x1c, MonX)||CheckMonDonwToWalk(x2c, MonX)) && K_Tools.Abs(MonY - SC.SMap.SingleMapHeight*y1)<=4)
			{
				MonNextState = 0;
				if(Mondir == 0)
	        	  {
	        		  
					StandTurn = 1;
	        	  }
				FlyType = 0;
			}
			
		}
	}    
	@Override
	public void SetFrame(int FrameType,int[] FrameID) {
		int Xi;
		// ************************************************************************
		// 函 数：SetFrame
		// 功 能： 设置帧
		// 入口参数：帧类型 ,帧ID

		// ************************************************************************
		if (FrameID[0] >= 0) {  
			if (FrameID[0] >= ShowMonSpirit[FrameType].length) {
				FrameID[0] = FrameID[0] % ShowMonSpirit[FrameType].length;  

			}
			short[] temp = ShowMonData[ShowMonSpirit[FrameType][FrameID[0]]];
			Xi = 0;
			MonShowFrame = temp[Xi++];// 显示索引
			MonOffsetX = temp[Xi++];// x偏移
			MonOffsetY = temp[Xi++];// y偏移
			MonTransform = temp[Xi++];// 变换
			MonEffect = temp[Xi++];// 效果
			MonAlign = temp[Xi++];// 对齐方式
			MonAlpha = temp[Xi++]; // 透明度
		}
	}
	@Override
	public void SetFrame(int Frame,int Sort)
	{
		
			// Same lookup without writing back: SetFrame(2, 3) wraps 3 to 1 in row {2, 3}, giving
			// ShowMonData row 3.
			if (Sort >= 0) {

				if (Sort >= ShowMonSpirit[Frame].length) {

					Sort = Sort % ShowMonSpirit[Frame].length;

				}
				
				
				short[] temp = ShowMonData[ShowMonSpirit[Frame][Sort]];

				MonShowFrame = temp[0];// 显示索引
				MonOffsetX = temp[1];// x偏移
				MonOffsetY = temp[2];// y偏移
				MonTransform = temp[3];// 变换
				MonEffect = temp[4];// 效果
				MonAlign = temp[5];// 对齐方式
				MonAlpha = temp[6]; // 透明度
			}
			
	}

	@Override
	boolean IsEffectKillMon() {
		
		// Any remaining snow counts.
		return SnowTime>0;
	}

	@Override
	void KeyMon() {

	}

	@Override
	void DrawMon() {

		// Bit 2 hides the bird; bit 4 draws the bird alone without snow.
		if((IsExistMon() & 2) == 2)
		{
			return ;
		}
		if((IsExistMon() & 4) == 4)
		{
			K_Tools.DrawRegion(
					MonTiles[MonShowFrame], MonX + MonOffsetX,
					MonY + MonOffsetY + SnowMon.StartY, MonTransform,
					MonEffect, MonAlign, MonAlpha);
		}else
		{

			// The bird is drawn only at SnowTime 252 or below; above that only the snow image
			// shows.
			if( SnowTime<=252)
			{
			K_Tools.DrawRegion(
				MonTiles[MonShowFrame], MonX + MonOffsetX,
				MonY + MonOffsetY + SnowMon.StartY, MonTransform,
				MonEffect, MonAlign, MonAlpha); 
			}
			if( SnowTime >0)
			{
			
				int HSFPloxy = 0;
				int y=MonY;
				
			    // Snow image by SnowTime: above 252 index 3 plus a roll offset, above 216 index 2,
			    // above 108 index 1, else 0. MonSnowShowFrame 9 gives offset (8 / 4) % 4 = 2, so
			    // index 5.
			    if(SnowTime>252)
			    {
			        HSFPloxy = 3;
			        if(MonSnowShowFrame != 0)
			        {
			        	
			        	 HSFPloxy += (MonSnowShowFrame - 1) /4 % 4;
			        	
			        }
			       
			    } else if(SnowTime>216)
			    {
			        HSFPloxy = 2;
			    }
			    else if(SnowTime>108)
			    {
			        HSFPloxy = 1;
			    }else
			    {
			        HSFPloxy = 0 ;
			    }
				// While rolling, the snow is raised 2 px on every roll offset except 2.
				if(SnowTime>252 &&MonSnowShowFrame != 0&&((MonSnowShowFrame - 1) /4 % 4 != 2))
			    {
					
			      y -= 2;	
			    }
			K_Tools.DrawImg(
					SC.SManage.SnowImg[HSFPloxy], MonX, y+6,
					33, 255);
					
			
			}
			
			
		}
		
	}

	@Override
	int CheckKillHero()
	{
		// Returns 0 on every path; the method acts through side effects. No contact test is made
		// while dying or hidden, while snowed against a hero not in super mode, while isCheet(2)
		// is nonzero, while Hero_State is 3 or 100, or while bit 1 is set unless the hero is super
		// and MonSnowState is not 7.
		if(((IsExistMon() & 1) == 1&&!(SC.SManage.SHero.isSuper&&MonSnowState!= 7))
		 ||(IsExistMon() & 2) == 2
		 ||(4 == MonState) ||
				(!SC.SManage.SHero.isSuper && SnowTime>0)||SC.SManage.SHero.isCheet(2) !=0||SC.SManage.SHero.Hero_State==3 ||SC.SManage.SHero.Hero_State==100)
		{
			return 0;
		}
		int[] heroCs = new int[4];
		int[] monCs = new int[4];
		if(SC.SManage.SHero.isSuper)
		{
			heroCs[0] =   SC.SManage.SHero.GetHeroX() - 24;
			heroCs[1] =   SC.SManage.SHero.GetHeroTrueY() - 48;
			heroCs[2] =   48;
			heroCs[3] =   48;
		}else
		{
			heroCs[0] =   SC.SManage.SHero.GetHeroX() - 6;
			heroCs[1] =   SC.SManage.SHero.GetHeroY() - 12;
			heroCs[2] =   12;
			heroCs[3] =   12;
		}
					

		monCs[0] = GetTrueMonX() - 6;
		monCs[1] = MonY - 16;
		monCs[2]  =12;
		monCs[3] = 14;
		if(K_Tools.CheckRect(heroCs, monCs))
		{
			
			if(SC.SManage.SHero.isSuper)
			{
			
				// A super hero touching a fully snowed bird kicks it as a rolling snowball, adding
				// one only when bit 1 is clear; a partly snowed or free bird dies; a normal hero
				// dies instead.
				if(SnowTime>252)
				{
					if((IsExistMon() & 1) != 1)
					{
						SC.SManage.AddRollSnow(actionCode, SC.SManage.SHero.HeroID);
					}
					SetSnowDestroy();
					SC.SManage.KickSnowballNum++;
				}else
				{
					SetDeath();
				}
			}else
			{
				SC.SManage.SHero.SetDeath(0);
			}
			
		}
		
		
		return 0;
	}
	
	
	public void SetDeath()
	{
		// Death with no item (DeathItemLv -1); MonY rises by half of 32, that is 16 px, so the arc
		// starts from the body centre.
		_Sound.szPlaySoundEFF(12);
			MonState = 4;
			isDeath = true;
			DeathConut = 0;
			DeathConut2 = 0;
			DeathType=1;
			DeathUpDistance = 0;
			MonY-=GetTrueMonH()>>1;
			DeathItemLv=-1;
			SC.SManage.AddScore(11, GetTrueMonX(), GetTrueMonY()-(GetTrueMonH()>>1)+K_Tools.Rand(3));
			SC.SManage.KickSnowballNum++;
	       
	}
	@Override
	public void SetDeath(int ItemLv,int Index)
	{
	
		// Death caused by the monster at Index: its RollLv sets the score, capped at 8 and forced
		// to 8 when its DrawRollType is nonzero, so RollLv 3 adds 13 and RollLv 12 adds 18.
		_Sound.szPlaySoundEFF(12);
		MonState = 4;
		isDeath = true;
		DeathConut = 0;
		DeathConut2 = 0;
		DeathType=1;
		DeathUpDistance = 0;
		MonY-=GetTrueMonH()>>1;
		DeathItemLv=ItemLv;
		int escoer = SC.SManage.SMon[Index].RollLv;
		if(escoer>8||SC.SManage.SMon[Index].DrawRollType!=0)
		{
		    escoer = 8;
		}
		SC.SManage.AddScore(escoer + 10, GetTrueMonX(), GetTrueMonY()-(GetTrueMonH()>>1)+K_Tools.Rand(3));
		// Raising the roller's level makes each later kill by the same roller score one more, up
		// to the cap.
		SC.SManage.SMon[Index].RollLv++;
	}
	@Override
	int GetTrueMonX()
	{
		
		return MonX;
		
	}
	@Override
	int GetTrueMonY()
	{
		// The reference point sits 6 px below MonY; GetTrueMonW and GetTrueMonH give a fixed 32 by
		// 32 size.
		return MonY+6;

		
	}
	@Override
	int GetTrueMonW()
	{
		return 32;
		
	}
	@Override
	int GetTrueMonH()
	{
		return 32;
		
	}
	@Override
	public void CheckRollAttackMon(int monIndex) {
	
		// An empty slot is ignored.
		if(SC.SManage.SMon[monIndex] == null) return ;
		int Mon2x = SC.SManage.SMon[monIndex].GetTrueMonX();
		int Mon2y = SC.SManage.SMon[monIndex].GetTrueMonY();
		
		int Mon1x = GetTrueMonX();
		int Mon1y = GetTrueMonY();
		int Mon1w = GetTrueMonW();
		int Mon1h = GetTrueMonH();
		
		
		// The other monster's 24 by 24 box is centred on its x and ends at its reference y; this
		// bird's 32 by 32 box ends at MonY + 6. Overlap kills the bird with item level 9.
		if(K_Tools.CheckRect(Mon2x-12, Mon2y-24, 24, 24, Mon1x-(Mon1w>>1), Mon1y-Mon1h, Mon1w, Mon1h))
		{
			
			SetDeath(9,monIndex);
			
		}
	
	}
	@Override
	public void AddBossHp(int Lv)	{
		

	}
	// frame, x offset, y offset, transform, effect, align, alpha
	public static 	short ShowMonData[][] = {
			{ 0, -15, -25, 0, 0, 0,	255 },
			{ 0, -15, -25, 2, 0, 0,	255 },
			{ 1, -15, -25, 0, 0, 0,	255 },
			{ 2, -15, -25, 0, 0, 0,	255 },
			{ 1, -15, -25, 2, 0, 0,	255 },
			{ 2, -15, -25, 2, 0, 0,	255 },
			{ 5, -15, -25, 0, 0, 0,	255 },
			{ 5, -15, -25, 2, 0, 0,	255 },
			{ 1, -15, -25, 0, 0, 0,	255 },
			{ 2, -15, -25, 0, 0, 0,	255 },
			{ 3, -15, -25, 0, 0, 0,	255 },
			{ 1, -15, -25, 2, 0, 0,	255 },
			{ 2, -15, -25, 2, 0, 0,	255 },
			{ 3, -15, -25, 2, 0, 0,	255 },
			{ 7, -15, -25, 0, 0, 0,	255 },
			{ 7, -15, -25, 2, 0, 0,	255 },
			{ 9, -15, -25, 0, 0, 0,	255 },
			{ 10, -15, -25, 0, 0, 0,	255 },
			{ 9, -15, -25, 2, 0, 0,	255 },
			{ 10, -15, -25, 2, 0, 0,	255 },
			{ 11, -17, -25, 0, 0, 0,	255 },
			{ 12, -15, -25, 0, 0, 0,	255 },
			{ 11, -17, -25, 2, 0, 0,	255 },
			{ 12, -15, -25, 2, 0, 0,	255 },
			{ 3, 0, -10, 0, 0, 3,	255 },
			{ 4, 0, -10, 0, 0, 3,	255 },
			{ 1, 0, -10, 0, 0, 3,	255 },
			{ 1, 0, -10, 2, 0, 3,	255 },
			{ 11, 0, -10, 0, 0, 3,	255 },
			{ 11, 0, -10, 2, 0, 3,	255 },
			{ 5, 0, -10, 0, 0, 3,	255 },
			{ 6, 0, -10, 0, 0, 3,	255 },
			{ 7, 0, -10, 0, 0, 3,	255 },
			{ 5, 0, -10, 2, 0, 3,	255 },
			{ 6, 0, -10, 2, 0, 3,	255 },
			{ 7, 0, -10, 2, 0, 3,	255 },
			};
			/**
			 * Each row is one animation: a list of ShowMonData row indices that SetFrame indexes
			 * by frame number modulo the row length. By use in this class, rows 12 and 13 show the
			 * snow struggle, 16 and 17 the death tumble and 18 and 19 the death landing.
			 */
			public static byte ShowMonSpirit[][] = {
				{ 0 }, { 1 }, { 2, 3 }, { 4, 5 }, { 8, 4 }, { 11, 5 },
				{ 1, 6 }, { 0, 7 }, { 8, 9, 8, 10 }, { 11, 12, 11, 13 },{ 14 },
				{ 15 },{ 16,17 },{ 18,19 },{ 20,21 },{ 22,23 }
				, { 26, 26, 24, 25, 24,25,24,25 } 
				, { 26, 27, 28, 29 } 
				, { 30, 31,32, 32 } 
				, { 33, 34,35, 35 } 
				};

	}
