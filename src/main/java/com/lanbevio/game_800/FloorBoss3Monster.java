/*
 * Runs one monster each tick. RunMon handles snow encasement, gravity and slope snapping, a
 * scripted entry arc (state 20) that leads into a landing animation (state 51), and walking (state
 * 2). DrawMon draws the sprite and a snow overlay, both chosen by the same SnowTime thresholds. A
 * sprite is picked by taking an action index, looking it up in ShowMonSpirit to get a row of
 * ShowMonData, and having SetFrame copy that row into the inherited Mon* draw fields. Hero contact
 * is handled in CheckKillHero and rolling-snowball hits in CheckRollAttackMon; both end in the
 * SetDeath overloads, which award score and items through SC.SManage. SetMonSnowTimeUP raises
 * SnowTime, and RunMon lowers it by 2 each tick.
 */
package com.lanbevio.game_800;

/**
 * ShowMonData rows 0-5 use tile frames 0-2, rows 6-9 use frames 3-4 and rows 10-17 use frames 5-8,
 * each once with transform 0 and once with transform 2. ShowMonSpirit uses even actions (0, 2, 4)
 * when Mondir is 0 and odd actions when Mondir is 1; for example, walk action 1 cycles rows 3, 4,
 * 3, 5.
 */
public class FloorBoss3Monster extends SnowMon
{    
	// frame, offsetX, offsetY, transform, effect, align, alpha
	public static short[][] ShowMonData =
    {
		{0,-16,-26,0,0,0,255},
		{1,-16,-26,0,0,0,255},
		{2,-16,-26,0,0,0,255},
		{0,-16,-26,2,0,0,255},
		{1,-16,-26,2,0,0,255},
		{2,-16,-26,2,0,0,255},
		{3,-16,-26,0,0,0,255},
		{4,-16,-26,0,0,0,255},
		{3,-16,-26,2,0,0,255},
		{4,-16,-26,2,0,0,255},
		{5,-16,-26,0,0,0,255},
		{6,-16,-26,0,0,0,255},
		{7,-16,-26,0,0,0,255},
		{8,-16,-26,0,0,0,255},
		{5,-16,-26,2,0,0,255},
		{6,-16,-26,2,0,0,255},
		{7,-16,-26,2,0,0,255},
		{8,-16,-26,2,0,0,255},
    };
    // rows of ShowMonData per action
    public static byte[][] ShowMonSpirit =
    {	    	
        {0, 1, 0, 2,  },
        {3, 4, 3, 5,  },
        {6, 7,  },
        {8, 9,  },
        {10, 11, 12, 13,  },
        {14, 15, 16, 17,  }
    };
    public int BlewTime,BlewType;
    /**
     * initMon reads the shared image cache through SC, so SC must be assigned before it runs.
     */
    public FloorBoss3Monster(SnowCanvas sc, int MonType, int ac)
    {
        SC = sc;        
        
        actionCode = ac;
        
        this.MonType = MonType;
        
        initMon();
        
    }
        
    @Override
    public void Destroy()
    {

    }
    
    @Override
	public void initMon()
    {
        MonTileCountMax = 9;
        
        // Slot 16 of the manager's image array is shared by all instances, so the first one
        // constructed loads the 9-frame sheet and later ones reuse it.
        if (SC.SManage.SMonImageManage[16] != null)
        {
            MonTiles = SC.SManage.SMonImageManage[16];
        }
        else
        {
            SC.SManage.SMonImageManage[16] = K_Tools.LoadSpriteImg("FloorBoss/FloorBoss3Monster_.png", MonTileCountMax);
            MonTiles = SC.SManage.SMonImageManage[16];
        }
        // Box 16 wide and 24 tall, centered on MonX and extending up from MonY; the same size
        // GetTrueMonW and GetTrueMonH report.
        SetMonCSColl(-8, -24, 16, 24);
    }
    @Override
	void KeyMon()
    {
    }
    
    @Override
	int RunMon()
    {
        // Bit 2 of IsExistMon stops all updating, and this is the only path on which RunMon
        // returns 0.
        if ((IsExistMon() & 2) == 2)
        {
            return 0;
        }        
        // SnowTime above 0 means the monster is encased; from 252 up it is a full snowball, rolled
        // by SnowWalkRun instead of walking.
        if (SnowTime >0)
        {
        	CheckSnowToJump();   
        	if(SnowTime <252)
        	{
        		// Partly encased, it struggles with action 2 or 3, switching between that action's
        		// two rows every 4 ticks via swFrame%8/4.
        		SetFrame((Mondir==0)?2:3,K_Tools.swFrame%8/4);
        		if(MonSnowState!=0)
        			MonSnowState=0;
        		
        		if(SnowStartdownY!=-1)
        			SnowStartdownY=-1;             	
        	}else
        	{
        		// ISRun skips SnowWalkRun for one tick and clears itself.
        		if(ISRun)
            		ISRun=false;
        		else
        			SnowWalkRun();
        	}
            // Snow melts 2 per tick, and reaching exactly 0 sends the monster back to walking. A
            // full snowball returns here, so the ground block below never handles it.
            SnowTime -= 2;
            if (SnowTime == 0) 
            {
                MonNextState = 2;
            }else if (SnowTime > 0 && SnowTime > 252) 
            {
                return 1;
            }
        }
        
        // Ground and fall handling runs while SnowTime < 252, with or without snow, and outside
        // the entry arc; full snowballs have already returned above.
        if(MonState!=20 && SnowTime <252)
        {
        	// isDonwType holds last tick's slope type; it is copied to isDonwTypeUP and cleared,
        	// so it is set again only if the monster still stands on a slope. The value 100, set
        	// on landing into state 6, is not cleared here.
        	if(isDonwType!=100)
        	{
        		isDonwTypeUP=isDonwType;
        		isDonwType=0;
        	}
	        // Probe one pixel down, then read the collision codes under both feet (MonX-7 and
	        // MonX+7) in the row containing MonY.
	        MoveMon(0, 1);
	        int x=(MonX-7)/SC.SMap.SingleMapWitdh;
	        int x1=(MonX+7)/SC.SMap.SingleMapWitdh;
	        int y=(MonY)/SC.SMap.SingleMapHeight;
	        int coll=SC.SMap.GetMapCollData(x, y);
	        int coll1=SC.SMap.GetMapCollData(x1, y);
	        // Code 8 under the left foot with 9 under the right is handled as level ground: the
	        // monster snaps to the row top.
	        if((coll==8 && coll1==9) )
	        {   
	        	if(MonUpState==2)
	        	{
	        		MonNextState=6;
	        		MonUpState=-1;
	        	}
	        	if(MonUpState==8)
	        	{
	        		MonNextState=2;
	        		MonSnowState=0;
	        		RollSnowUPConut=0;
	        		SnowStartdownY=-1;
	        		MonUpState=-1;
	        	}
	        	if(SnowTime >252)
	        	{
	        		if(SnowStartdownY!=-1)
	        		{
	        			if(MonY-SnowStartdownY>48)
	            			SetSnowJump();
	        		}       		
	        	}
	        	MonY=y*SC.SMap.SingleMapHeight;
	        }
	        else if((coll1==8 || (coll==8&&coll1==81)) || coll1==82 )
	        {
	        	int ddddy=MonX+7 -  x1*SC.SMap.SingleMapWitdh;	        
	        	// Code 82 takes its surface from the row above, so the target row moves up one.
	        	if(coll1==82)
	        	{        
	            	y=y-1;
	            	MoveMon(0,-ddddy);
	            }		        	
	        	// At the 8/81 join the row above is used. Facing right, the monster is raised by
	        	// ddddy; facing left, it is raised by MonX's distance past the left edge of the
	        	// right foot's column.
	        	if((coll==8&&coll1==81) ) 
	        	{
	        		if(Mondir==1)
		            {
	        			MoveMon(0,-ddddy);
	        			y=y-1;
		            }
	        		else if(Mondir==0)
	        		{
	        			MoveMon(0,-(MonX -  x1*SC.SMap.SingleMapWitdh));
	        			y=y-1;
	        		}	        			       		
	        		slopewalkUpstate=0;
	        	}  
	        	y=y*SC.SMap.SingleMapHeight+(SC.SMap.SingleMapWitdh-ddddy);
	        	// Snap when the surface is reached, or when the monster was grounded last tick
	        	// (slopewalkUpstate 1), so it stays on a slope it walks down instead of dropping
	        	// off. isDonwType 1 makes a rightward walk step move up.
	        	if(MonY>=y || slopewalkUpstate==1 )
	        	{
	        		isDonwType=1;
	        		SetMonY(y);
	        		// Landing from a fall (MonUpState 2) goes to state 6 and sets isDonwType to
	        		// 100, so the slope type is not cleared next tick.
	        		if(MonUpState==2)
		        	{
		        		MonNextState=6;
		        		MonUpState=-1;
		        		isDonwType=100;
		        	}
	        		else if(MonState!=2)		        	
	        		{
	        			MonNextState=2;
	        			MonUpState=-1;
	        		}
	        		slopewalkUpstate=0;
	        	}
	        }
	        else if((coll==9 || (coll1==9&&coll==91) ) || coll==92 )
	        {
	        	int ddddy=MonX-7 -  x*SC.SMap.SingleMapWitdh;	        	
	        	if(coll==92)
	        	{
	            	y=y-1;
	            	MoveMon(0,ddddy);
	            }
		        if(coll1==9 && coll==91 )
	        	{
	        		if(Mondir==1)
		            {
	        			MoveMon(0,ddddy);
	        			y=y-1;
		            }
	        		else if(Mondir==0)
	        		{
	        			// Facing left, the monster is first lifted to the top of its current row,
	        			// then the row above is used.
	        			MoveMon(0,-(MonY-y*SC.SMap.SingleMapHeight));
	        			y=y-1;	
	        		}        		
	        	}	        	
	        	y=y*SC.SMap.SingleMapHeight+ddddy;
	        	if(MonY>=y || slopewalkUpstate==1 )
	        	{
	        		isDonwType=2;		        	
		        	SetMonY(y);
		        	if(MonUpState==2)
		        	{
		        		MonNextState=6;
		        		MonUpState=-1;
		        	}
	        		else if(MonState!=2)		        	
	        		{
	        			MonNextState=2;
	        			MonUpState=-1;
	        		}
	        		slopewalkUpstate=0;
	        	}
	        }
	        
	        else if(((CheckMonDonwToWalk(coll,MonX-7) || 
	        		CheckMonDonwToWalk(coll1,MonX+7) ) &&
	        			K_Tools.Abs(MonY - y*SC.SMap.SingleMapHeight ) <=2) || slopewalkUpstate==0 )
	        {        	
	        	// Reached with a foot on walkable ground within 2 px of the row top, or on the
	        	// tick after snapping to a slope (slopewalkUpstate 0), so leaving a slope snaps to
	        	// the row instead of falling. Value 1 marks the monster as grounded for the slope
	        	// snap.
	        	if(SnowTime <=252 || SnowStartdownY==-1 || MonY-SnowStartdownY<=48)
	        		slopewalkUpstate=1;
	        	SnowStartdownY=-1;
	        	MonY=y*SC.SMap.SingleMapHeight;	        	
	        }
	        else
	        {
	        	// Nothing underfoot, so undo the probe and fall. A walking or snowed monster
	        	// switches to state 1 with MonUpState 2, so its next landing leads to state 6.
	        	MoveMon(0, -1);
	        	if(MonState ==2 )
	        	{
	        		MonNextState=1;
	        		MonUpState=2;
	        	}
	        	if(SnowTime >0 && MonState!=1)
	        	{
	        		MonNextState=1;
	        		MonUpState=2;
	        	}
	        	// The fall starts at the first airborne tick's MonY, and fall speed grows with the
	        	// distance fallen from there.
	        	if(SnowStartdownY==-1)
	        	{
	        		SnowStartdownY=MonY;
	        	}
	        	if(SnowStartdownY!=-1)
	        	{
	        		// Example: 20 px below the start falls in the 18-29 band at 2 px a tick; from
	        		// 48 px on it falls 4 px a tick.
	        		int ddy=MonY-SnowStartdownY;
		        	if(ddy<6)
		        		MoveMon(0, 1);
		        	else if(ddy<18)
		        		MoveMon(0, (K_Tools.swFrame==0)?1:2);
		        	else if(ddy<30)
		        		MoveMon(0, 2);
		        	else if(ddy<36)
		        		MoveMon(0, (K_Tools.swFrame==0)?2:3);
		        	else if(ddy<48)
		        		MoveMon(0, 3);
		        	else
		        		MoveMon(0, 4);
	        	}
	        	// Value 2 marks the monster airborne, so the slope snap waits until the surface is
	        	// actually reached.
	        	slopewalkUpstate=2;
	        }	    	
        } 
        // Falling 32 px past the bottom of the screen wraps the monster to 32 px above the top.
        if (MonY >= K_Tools.GameHeight / GlobalClass_800.cs + 32)
        {
            MonY=(-32);
        }	        
        
        // A snowed monster skips state changes, walking and off-screen removal.
        if (SnowTime >0)
        {
            return 1;
        }	        
        
        CheckWalk();
                
        // A pending state takes effect here and restarts both the tick counter and the animation
        // index.
        if (MonNextState != -1)
        {
        	MonState = MonNextState;
            MonNextState = -1;
        	SpiritFrame[0] = 0;
            MonFrame = 0;	            
            
        }
        
        // Entry arc: SpecialType picks one of three scripted paths in which horizontal speed fades
        // and downward speed grows with MonFrame, each then handing over to SpecialType 4. Mondir
        // 0 moves left and 1 moves right; gravity is off in this state.
        if(MonState==20)
        {   	
        	SetFrame((Mondir==0)?4:5,0);  
		    	if(SpecialType==0)
		    	{
		    		if(MonFrame <6)
		    		{    			
		    			// Example: swFrame%2+2 gives 2 or 3 px per tick during frames 0-5.
		    			MoveMon(((Mondir==0)?-(K_Tools.swFrame%2+2):(K_Tools.swFrame%2+2)), 0);  
		    		}else if(MonFrame <14)
		    		{
		    			MoveMon((Mondir==0)?-(K_Tools.swFrame%2+1):(K_Tools.swFrame%2+1), 0); 
		    		}else if(MonFrame <30)
		    		{    			
		    			MoveMon((Mondir==0)?-(K_Tools.swFrame%2):(K_Tools.swFrame%2), 0);  
		    		}else if(MonFrame <46)
	        		{
	        			MoveMon(((Mondir==0)?-((K_Tools.swFrame%4==3)?1:0):((K_Tools.swFrame%4==3)?1:0)), 0); 
	        		}	
		    		//上下移动
		    		if(MonFrame <9)
	        			MoveMon(0,((K_Tools.swFrame%3==0)?1:0));
	    			else if(MonFrame <15)    			
	    			{
	    				MoveMon(0,K_Tools.swFrame%2); 
	    			}   				
	    			else if(MonFrame <23)    			
	    				MoveMon(0,1);  	    			  
	    			else if(MonFrame <37)
	    			{
	    				MoveMon(0,K_Tools.swFrame%2+1); 	
	    			}    				
	    			else if(MonFrame <46)
	    				MoveMon(0,2);
	        		
	        		if(MonFrame ==46)
	        		{
	        			SpecialType=4;
	        		}
		    	}else if(SpecialType==1)
		    	{
		    		if(MonFrame <6)
		    		{    			
		    			MoveMon(((Mondir==0)?-(K_Tools.swFrame%2+1):(K_Tools.swFrame%2+1)), 0);  
		    		}else if(MonFrame <14)
		    		{
		    			MoveMon((Mondir==0)?-1:1, 0); 
		    		}else if(MonFrame <28)
		    		{    			
		    			MoveMon((Mondir==0)?-(K_Tools.swFrame%2):(K_Tools.swFrame%2), 0);  
		    		}else if(MonFrame <48)
	        		{
	        			MoveMon(((Mondir==0)?-((K_Tools.swFrame%4==0)?1:0):((K_Tools.swFrame%4==0)?1:0)), 0); 
	        		}
		    		//上下移动
		    		if(MonFrame <38)
	        			MoveMon(0,K_Tools.swFrame%2+1); 
	    			else if(MonFrame <48)    			
	    				MoveMon(0,2);    				
	        		if(MonFrame ==48)
	        		{
	        			SpecialType=4;
	        		}
		    	}else if(SpecialType==2)
		    	{
		    		if(MonFrame <12)
		    		{    			
		    			MoveMon(((Mondir==0)?-(K_Tools.swFrame%2):(K_Tools.swFrame%2)), 0);  
		    		}else if(MonFrame <20)
	        		{
	        			MoveMon(((Mondir==0)?-((K_Tools.swFrame%4==3)?1:0):((K_Tools.swFrame%4==0)?1:0)), 0); 
	        		}else if(MonFrame ==26)
	        		{    			
	        			MoveMon(((Mondir==0)?-1:1),0);  
	        		}else if(MonFrame ==34)
		    		{
		    			MoveMon(((Mondir==0)?-1:1),0); 
		    		}
		    		//上下移动
		    		if(MonFrame <36)
	        			MoveMon(0,(K_Tools.swFrame%4==3)?3:2); 
	    			else if(MonFrame <38)    			    				
	        				MoveMon(0,2);
		    		else if(MonFrame <46)
	        				MoveMon(0,3);
	        		if(MonFrame ==46)
	        		{
	        			SpecialType=4;
	        		}
		    	}else if(SpecialType==4)
		    	{
		    		// SpecialType 4 drops 4 px a tick until the tile under MonX is walkable, then
		    		// snaps to its top and starts the landing state.
		    		int x=(MonX)/SC.SMap.SingleMapWitdh;
			        int y=(MonY)/SC.SMap.SingleMapHeight;
			        int DownData=SC.SMap.GetMapCollData(x, y);
			        if(CheckMonDonwToWalk(DownData,MonX))
	            	{
			        	SnowStartdownY=-1;
			        	MonY=y*SC.SMap.SingleMapHeight;
	            		MonNextState=51;
	            	}else
	            	{
	            		MoveMon(0,4);	    		
	            	}
		    	}
        }else if(MonState==51)
        {
        	// Landing plays action 4 or 5 at one row per 4 ticks; its 4 rows take 16 ticks, and
        	// then the monster walks.
        	SetFrame((Mondir==0)?4:5,MonFrame/4);  
        	if(MonFrame >=16)
        	{
        		MonNextState=2;
        	}
        }        
        
        else if (MonState == 2)//walk	            
        {
        	// Step size is 2 px every tick when SpeedMode is 1; otherwise it alternates 2 and 1
        	// px, giving 3 px per 2 ticks.
        	int ddd2=0;
        	if (Mondir==0)
            {
	        	if(SpeedMode==1)
	        		ddd2= -2;
	        	else
	        	{
	        		if(MonFrame%2==1)
	        			ddd2= -1;
	        		else
	        			ddd2= -2;
	        	}
            }
            else
            {
            	if(SpeedMode==1)
	        		ddd2= 2;
	        	else
	        	{
	        		if(MonFrame%2==1)
	        			ddd2= 1;
	        		else
	        			ddd2= 2;
	        	}
            }        	 
        	// On a slope the same step is also applied vertically. The second move bobs +1 and -1
        	// over each 4 swFrame values, with no net drift.
        	MoveMon(ddd2, (isDonwType==1)?-ddd2:((isDonwType==2)?ddd2:0));
        	MoveMon(0, (K_Tools.swFrame%4==1)?1:(K_Tools.swFrame%4==3)?-1:0);
        	SetFrame((Mondir==0)?0:1,this.SpiritFrame);
        	// The walk row advances every other tick, and SetFrame wraps SpiritFrame[0] back into
        	// the 4-row cycle.
        	if(MonFrame!=0 && MonFrame%2==0)
        		this.SpiritFrame[0]++;
        }
        

        // Leaving the screen sideways by more than 20 px removes the monster.
        if((MonX<-20) || (MonX>K_Tools.GameWidth / GlobalClass_800.cs+20))
        {
        	isView=false;
        	isDestroy=true;
        }
        
        MonFrame++;
        return 1;
}
	@Override
	public void AddBossHp(int hp) {
		
	}
    @Override
    int CheckKillHero()
    {
    	// Every path returns 0; contact takes effect only through the calls below. No contact
    	// check happens when bit 1 is set and the hero is not super (or MonSnowState is 7), when
    	// bit 2 is set or in state 4, when a non-super hero meets snow, when isCheet(2) is
    	// nonzero, or when the hero is in state 3 or 100.
    	if((IsExistMon() & 1) == 1&&(!SC.SManage.SHero.isSuper ||MonSnowState==7) )
        { 
    		return 0;
        }
    	if ((IsExistMon() & 2) == 2 || 4== MonState)
        {
    		return 0;
        }
    	else if(!SC.SManage.SHero.isSuper && SnowTime >0)
        {
    		return 0;//怪物是雪球 主角不是无敌 不判断
        }
    	else if(SC.SManage.SHero.isCheet(2)!=0)
    	{
    		return 0;
    	}
    	else if(SC.SManage.SHero.Hero_State==3 ||SC.SManage.SHero.Hero_State==100)
    	{
    		return 0;
    	}
    	
    	int[] Hero = new int[4];
        int[] Mon = new int[4];
    	
        // A super hero uses a 48x48 box centered on its X and ending at its true Y; otherwise the
        // hero box is 12x12.
        if (SC.SManage.SHero.isSuper)
        {
            Hero[0] = SC.SManage.SHero.GetHeroX() - 24;
            Hero[1] = SC.SManage.SHero.GetHeroTrueY() - 48;
            Hero[2] = 48;
            Hero[3] = 48;
        }
        else
        {
            Hero[0] = SC.SManage.SHero.GetHeroX() - 6;
            Hero[1] = SC.SManage.SHero.GetHeroY() - 12;
            Hero[2] = 12;
            Hero[3] = 12;
        }
                
        if(MonState==20)
        {        	
        	Mon[0] = MonX- 5;
            Mon[1] = MonY-16 ;
            Mon[2] = 10;
            Mon[3] = 14;
        }else if(MonState==51 && DeathType==1)//下落重击
        {
        	Mon[0] = MonX - 16;
            Mon[1] = SC.SManage.SHero.GetHeroY() - 32;
            Mon[2] = 32;
            Mon[3] = 32;
        }else
        {
	        Mon[0] = GetTrueMonX() - 6;
	        Mon[1] = MonY - 16;
	        Mon[2] = 12;
	        Mon[3] = 14;
        }
        
        if (K_Tools.CheckRect(Hero, Mon) && 
        		 SC.SManage.SHero.Hero_State!=3 && 
        		 SC.SManage.SHero.Hero_State!=100)
	    { 
        	// A super hero kicks a full snowball away, recording it once via AddRollSnow unless
        	// bit 1 is set, or else kills the monster outright; a normal hero dies. Given the
        	// earlier return, a normal hero only reaches this point when SnowTime is not above 0.
        	if (SC.SManage.SHero.isSuper)
            {
	        	if(SnowTime >252)
	        	{
	        		if ((IsExistMon() & 1) != 1)
	        		{
		        		SC.SManage.AddRollSnow(actionCode, SC.SManage.SHero.HeroID);//记录已经被砸到的怪物
	        		}
		        	SetSnowDestroy();
		        	SC.SManage.KickSnowballNum++;
	        	}
	        	else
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
      
    @Override
    public void CheckRollAttackMon(int SnowSNum)
    {
    	// Compares a 24x24 box centered on and above the snowball's true position with this
    	// monster's 16x24 box, whose bottom is at MonY+6.
    	if(SC.SManage.SMon[SnowSNum]!=null)
    	{
    		int monx=SC.SManage.SMon[SnowSNum].GetTrueMonX();
    		int mony=SC.SManage.SMon[SnowSNum].GetTrueMonY();
	    	int monX=GetTrueMonX();
	        int monY=GetTrueMonY();
	        int monAttR=GetTrueMonW();
	        int monAttH=GetTrueMonH();
	        if (K_Tools.CheckRect(monx-12, mony-24, 24, 24, 
	        		monX-(monAttR>>1), 
	        		monY-(monAttH), monAttR, monAttH))
	        {	
	        	SetDeath(9,SnowSNum);   
	        }
    	}
    	
    }
    @Override
	void DrawMon()
    {
    	// Bit 2 hides the monster, and bit 4 draws only the sprite.
    	if((IsExistMon() & 2) !=2)
        {
    		if ((IsExistMon() & 4) == 4)
            {
                K_Tools.DrawRegion(MonTiles[MonShowFrame], MonX + MonOffsetX, MonY + MonOffsetY + StartY, MonTransform, MonEffect, MonAlign, MonAlpha);
            }else
            {
	        // A full snowball hides the body, so only the snow image shows.
	        if((SnowTime <=252))
	        {
	        	K_Tools.DrawRegion(MonTiles[MonShowFrame], MonX + MonOffsetX, MonY + MonOffsetY + StartY, MonTransform, MonEffect, MonAlign, MonAlpha);
	        }	        
	        if(SnowTime >0)
	        {	
	        	int cc=0;
		        int ymm=MonY;
		        // The snow image depends on SnowTime: 0 up to 108, 1 up to 216, 2 up to 252, and
		        // above that 3 to 6, cycling every 4 MonSnowShowFrame steps. Example: SnowTime 150
		        // gives image 1.
		        if(SnowTime >252)
	        	{
		        	if(MonSnowShowFrame!=0)
		        		cc=3+(((MonSnowShowFrame-1)/4)%4);
		        	else
		        		cc=3;
	        	}else if(SnowTime >216)
	        	{
		        	cc=2;
	        	}else if(SnowTime >108)
	        	{
	        		cc=1;
	        	}else	
	        	{
	        		cc=0;
	        	}
	        // While rolling, every phase except index 2 is drawn 2 px higher.
	        if(SnowTime >252 && MonSnowShowFrame!=0 && (((MonSnowShowFrame-1)/4)%4)!=2)
	        	ymm-=2;
	        K_Tools.DrawImg(SC.SManage.SnowImg[cc], MonX, ymm+6, 33, 255);        	
	        }	    
	        }   
        }
     }	
    @Override
	void InitSpecial(int x, int y, int dir)
    {
        Mondir = dir;
        MonInitX = (x);
        MonInitY = (y);
        MonState =20;
        MonFrame = 0;
        SetMonPosition(MonInitX, MonInitY);

        MonLline =0;
        // The bounds span the full screen width.
        MonRline = K_Tools.GameWidth / GlobalClass_800.cs;
    }
    
    @Override
	public  void InitNormal(int x, int y, int dir) {
        Mondir = dir;
        MonInitX = (x);
        MonInitY = (y);
        // Shows the standing row and sets state 1 before positioning. The walk bounds reach 24 px
        // from the start in the facing direction only.
        SetMonDown(Mondir);
        SetMonPosition(x, y);
        MonLline = (Mondir == 0) ? MonX - 24 : MonX;
        MonRline = (Mondir == 1) ? MonX + 24 : MonX;
        SetStart();
    }
    @Override
	public 
    void SetFrame(int actions, int frame)
    {
    	// A negative frame leaves the current sprite unchanged, and a larger one wraps. Example:
    	// action 2 has 2 rows, so frame 3 becomes 1, which is row 7, tile frame 4.
    	if (frame >= 0)
        {
            if (frame >= ShowMonSpirit[actions].length)
            {
               frame=frame%ShowMonSpirit[actions].length;
            }
            frame = ShowMonSpirit[actions][frame];
            short[] SpriteInfo = ShowMonData[frame];
            MonShowFrame = SpriteInfo[0];
            MonOffsetX = SpriteInfo[1];
            MonOffsetY = SpriteInfo[2];
            MonTransform = SpriteInfo[3];
            MonEffect = SpriteInfo[4];
            MonAlign = SpriteInfo[5];
            MonAlpha = SpriteInfo[6];
        }
    }
    @Override
	public 
    void SetFrame(int actions, int[] frame)
    {
        // Same lookup, but the wrapped index is written back into the caller's array, so a counter
        // such as SpiritFrame stays within the action length.
        if (frame[0] >= 0)
        {
            if (frame[0] >= ShowMonSpirit[actions].length)
            {
               frame[0]=frame[0]%ShowMonSpirit[actions].length;
            }
            short[] SpriteInfo = ShowMonData[ShowMonSpirit[actions][frame[0]]];
            MonShowFrame = SpriteInfo[0];
            MonOffsetX = SpriteInfo[1];
            MonOffsetY = SpriteInfo[2];
            MonTransform = SpriteInfo[3];
            MonEffect = SpriteInfo[4];
            MonAlign = SpriteInfo[5];
            MonAlpha = SpriteInfo[6];
        }
    }
    public void SetMonDown(int Dir)
    {
    	// Reads ShowMonData directly: row 2 (tile 2) for direction 0, row 3 (tile 0, transform 2)
    	// for direction 1.
    	short[] SpriteInfo = ShowMonData[(Dir==0)?2:3];
        MonShowFrame = SpriteInfo[0];
        MonOffsetX = SpriteInfo[1];
        MonOffsetY = SpriteInfo[2];
        MonTransform = SpriteInfo[3];
        MonEffect = SpriteInfo[4];
        MonAlign = SpriteInfo[5];
        MonAlpha = SpriteInfo[6];
        MonState =1;
    }   
    
    @Override
    int GetTrueMonX() 
	{
		return MonX; 
	}
	@Override
	int GetTrueMonY()
	{
		// The true position is 6 px below MonY, the same offset the snow overlay is drawn at.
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
	
	/**
	 * Death from a super hero: fixed score code 11, a random item, one counted kick, and
	 * DeathItemLv set to -1 rather than to a death type.
	 */
	public void SetDeath() 
    {
		_Sound sound = K_Tools.g.sound;
		sound.szPlaySoundEFF(12);
		
    	isView=false;
    	isDestroy=true;   
    	DeathItemLv=-1;
    	SC.SManage.AddScore(11, GetTrueMonX(), GetTrueMonY()-(GetTrueMonH()>>1)+
    					K_Tools.Rand(3));
    	SC.SManage.KickSnowballNum++;    	   	
    	SC.SManage.AddItem(K_Tools.Rand(10), MonX, MonY-(GetTrueMonH()>>1));
    }
	@Override
	 public void SetDeath(int DeathType,int SSnowNum) 
    {
		_Sound sound = K_Tools.g.sound;
		sound.szPlaySoundEFF(12);
		
	 	isView=false;
    	isDestroy=true;   
    	DeathItemLv=DeathType;
    	// The score follows the snowball's chain: code RollLv+10, capped at 18 when RollLv exceeds
    	// 8 or DrawRollType is nonzero. RollLv then increments, so the next monster that snowball
    	// hits scores one more. Example: RollLv 2 scores code 12 and leaves RollLv at 3.
    	int sslv=SC.SManage.SMon[SSnowNum].RollLv;
    	if(sslv>8   || SC.SManage.SMon[SSnowNum].DrawRollType!=0)
    		sslv=8;
    	SC.SManage.AddScore(sslv+10, GetTrueMonX(), GetTrueMonY()-(GetTrueMonH()>>1)+
    					K_Tools.Rand(3));
    	SC.SManage.AddItem(K_Tools.Rand(10), MonX, MonY-(GetTrueMonH()>>1));  
    	SC.SManage.SMon[SSnowNum].RollLv++;
    }
	@Override
	boolean SetMonSnowTimeUP(int sTime) 
    { 
		// Returns false and adds no snow during the entry arc or landing.
		if(51 == MonState || MonState ==20)
        	return false;
        // Score 10 is given only while the monster is not yet a full snowball.
        if (SnowTime < 252) 
        {
        	SnowManage.ADDP1Score(10);
        }
        // Crossing 252 adds 192 instead of sTime. Example: SnowTime 200 plus sTime 60 would pass
        // 252, so SnowTime becomes 392, a full snowball.
        if(SnowTime <252 && (SnowTime +sTime )>252)
        {
        	SnowTime+=192;
        }else
        	SnowTime += sTime;
        
        if(MonState ==20)
        	MonState =2;        
        return true;
    }
	@Override
	boolean IsEffectKillMon() {
		return (SnowTime > 0) ? true : false;
	}
	public void CheckWalk() 
	{
		
	}
	public boolean CheckStop() 
    {    	
    	// Stops within 12 px of the bound in the facing direction. Otherwise the manager's check
    	// against other monsters may set IsStop, which is returned as it stands after that call.
    	IsStop = ((Mondir == 0 && MonX - 12 < MonLline) ||
                (Mondir == 1 && MonX + 12 > MonRline)) ? true : false;
    	
    	if(IsStop)
    		return IsStop;
    	
    	SC.SManage.CheckStopCollAllMon(actionCode);
    	
    	return IsStop;
    }
}
