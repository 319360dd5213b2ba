/*
 * Drives a fire projectile that travels sideways, stops at screen edges, solid tiles, monsters or
 * the hero, then plays a short end animation before it is marked destroyed. RunSnowEffect advances
 * a tick counter through two states: 0 while flying and 1 while ending. Any of CheckStop,
 * CheckKillAllMon and CheckKillHero can switch it from 0 to 1 by setting effectState to 1 and
 * restarting effectFrame. SetFrame copies one row of ShowEffectData into the drawing fields that
 * DrawSnowEffect reads. The sprite strip is loaded once per effectId into a slot in
 * SManage.EffectImg.
 */
package com.lanbevio.game_800;

public class FireHorizontal extends SnowEffect{
	
	/**
	 * Each row is image index, X offset, Y offset, transform, effect, align and alpha, copied in
	 * that order by SetFrame. Rows 0-4 and 10-13 use transform 0 and align 10, while their copies
	 * at 5-9 and 14-17 use transform 2 and align 6.
	 */
	public static short[][] ShowEffectData = {{0,0,0,0,0,10,255},{1,0,0,0,0,10,255},{2,0,0,0,0,10,255},
		{3,0,0,0,0,10,255},{4,0,0,0,0,10,255},
		{0,0,0,2,0,6,255},{1,0,0,2,0,6,255},{2,0,0,2,0,6,255},
		{3,0,0,2,0,6,255},{4,0,0,2,0,6,255},
		{5,0,0,0,0,10,255},{6,0,0,0,0,10,255},{7,0,0,0,0,10,255},
		{8,0,0,0,0,10,255},
		{5,0,0,2,0,6,255},{6,0,0,2,0,6,255},{7,0,0,2,0,6,255},
		{8,0,0,2,0,6,255}
	};
	/**
	 * Sequences of ShowEffectData row indices: 0 and 1 are the flying frames for direction 0 and
	 * direction 1, and 2 and 3 are the matching end frames. The repeated 3s and 4s hold the last
	 * images for extra steps.
	 */
	public static byte[][] ShowEffectSpirit = {{0,1,2,3,3,4,4,4},
		{5,6,7,8,8,9,9,9},
		{10,11,12,13},
		{14,15,16,17}};
	public FireHorizontal(SnowCanvas SC,int EffId)
	{
		this.SC=SC;
		effectId=EffId;
		initEffect();
	}
	
	@Override
	public int CheckKillAllMon(){
		int [] SnowMonRect=new int[4];
		int [] ThisEffRect={GetEffectX()-8,GetEffectY()-30,16,28};
		if(effectState==0){
			for(int i=0;i<20;i++){
				if(SC.SManage.RollSnowID[i]!=-1){
					// Uses a box of the shared snowball size, centred on MonX with its bottom at
					// MonY.
					if((SC.SManage.SMon[SC.SManage.RollSnowID[i]].IsExistMon()&4)!=4){
						SnowMonRect[0]=SC.SManage.SMon[SC.SManage.RollSnowID[i]].MonX-SnowMon.GetSnowCollW()/2;
						SnowMonRect[1]=SC.SManage.SMon[SC.SManage.RollSnowID[i]].MonY-SnowMon.GetSnowCollH();
						SnowMonRect[2]=SnowMon.GetSnowCollW();
						SnowMonRect[3]=SnowMon.GetSnowCollH();
						if(K_Tools.CheckRect(SnowMonRect, ThisEffRect)){
							effectState=1;
							effectFrame=0;
							return 1;
						}
					}
				}
			}
			for(int i=0;i<20;i++){
				if(SC.SManage.SMon[i]!=null){
					if((SC.SManage.SMon[i].IsExistMon()&1)!=1){
						if(SC.SManage.SMon[i].IsEffectKillMon()){
							SnowMonRect[0]=SC.SManage.SMon[i].GetTrueMonX()+SC.SManage.SMon[i].GetMonCSCollX();
							SnowMonRect[1]=SC.SManage.SMon[i].MonY+SC.SManage.SMon[i].GetMonCSCollY();
							SnowMonRect[2]=SC.SManage.SMon[i].GetMonCSCollW();
							SnowMonRect[3]=SC.SManage.SMon[i].GetMonCSCollH();
							if(K_Tools.CheckRect(SnowMonRect, ThisEffRect)){
								// shorten the monster's snow time by one stage
								if(SC.SManage.SMon[i].SnowTime>252)SC.SManage.SMon[i].SnowTime=228;
								else if(SC.SManage.SMon[i].SnowTime>216)SC.SManage.SMon[i].SnowTime=120;
								else if(SC.SManage.SMon[i].SnowTime>108)SC.SManage.SMon[i].SnowTime=12;									
								effectState=1;
								effectFrame=0;
								return 1;
							}
						}	
					}
				}
			}
		}
		return 0;
	}

	@Override
	public int CheckKillHero() {
		
		// Skipped while isCheet is nonzero or Hero_State is 3 or 100. It always returns 0, even
		// after a hit.
		if(SC.SManage.SHero.isCheet()==0&&SC.SManage.SHero.Hero_State!=3&&SC.SManage.SHero.Hero_State!=100){
			int [] HeroCSRect=new int[4];
			int [] CurEffRect=new int[4];
			HeroCSRect[0]=SC.SManage.SHero.GetHeroX()-8;
			HeroCSRect[1]=SC.SManage.SHero.GetHeroY()-16;
			HeroCSRect[2]=16;
			HeroCSRect[3]=16;
			
			CurEffRect[0]=GetEffectX()-8;
			CurEffRect[1]=GetEffectY()-30;
			CurEffRect[2]=16;
			CurEffRect[3]=28;			
			if(K_Tools.CheckRect(HeroCSRect, CurEffRect)){
				SC.SManage.SHero.SetDeath(1);
				effectState=1;
				effectFrame=0;
			}			
		}
		return 0;
	}
	
	public boolean CheckStop(){
		int CollId=0;
		
		// Checks the screen bounds first: direction 0 stops once effectX-32 drops below 8, and any
		// other direction stops once effectX+32 passes the scaled width minus 8.
		if((effectDir==0&&(effectX-32)<8)||(effectDir==1&&effectX+32>K_Tools.GameWidth/GlobalClass_800.cs-8)){
			effectState=1;
			effectFrame=0;
			return true;
		}
		else{
			// Samples the map 27 units ahead of effectX in the travel direction.
			int HeadX=effectX+(effectDir==0?-27:27);
			int tileX=HeadX/SC.SMap.SingleMapWitdh;
			int tileY=effectY/SC.SMap.SingleMapHeight;
			CollId=SC.SMap.GetMapCollData(tileX, tileY);
			int HalfColl=0;
			// Ids 4 and 41-49 block only the left half of a tile, and ids 5 and 51-59 block only
			// the right half, with strict bounds. For example, with a tile width of 16 and tileX
			// of 3, HeadX 50 lies between 48 and 56, so it is in the left half.
			if(CollId==4){
				if((HeadX)>tileX*SC.SMap.SingleMapWitdh&&HeadX<(tileX*SC.SMap.SingleMapWitdh+SC.SMap.SingleMapWitdh/2))
					HalfColl=1;				
			}
			else if(CollId==5||(CollId>50&&CollId<60)){
				if((HeadX)>tileX*SC.SMap.SingleMapWitdh+SC.SMap.SingleMapWitdh/2&&HeadX<(tileX*SC.SMap.SingleMapWitdh+SC.SMap.SingleMapWitdh))
					HalfColl=1;
			}
			else if((CollId>40&&CollId<50)){
				if((HeadX)>tileX*SC.SMap.SingleMapWitdh&&HeadX<(tileX*SC.SMap.SingleMapWitdh+SC.SMap.SingleMapWitdh/2))
					HalfColl=1;
			}
			if(CollId==2||CollId==3||CollId==7||HalfColl==1){
				effectState=1;
				effectFrame=0;
				return true;
			}
		}
		return false;
	}

	@Override
	public void DrawSnowEffect() {
		if(isDestrey==false)
		{
			K_Tools.DrawRegion(SC.SManage.EffectImg[effectId][EffectShowFrame],EffectOffsetX+effectX , EffectOffsetY+effectY,
					EffectTransform,EffectEffect, EffectAlign, EffectAlpha);
		}
		
	}

	@Override
	public int GetEffectX() {
		// The hit point sits 16 ahead of effectX in the travel direction.
		return effectX+(effectDir==0?-16:16);
	}

	@Override
	public int GetEffectY() {
		return effectY+16;
	}

	@Override
	public void InitNormalEffect(int x, int y, int dir) {
		effectX=x;
		effectY=y;
		effectDir=dir;
	}

	@Override
	public int RunSnowEffect() {
		if(isDestrey==true)return 0;
			
			if(effectState==0){
				// effectFrame/4 selects the sequence entry, so ticks 0 to 31 reach entries 0 to 7
				// of the 8-entry flying sequence. Tick 31 ends the flight.
				if(effectFrame!=0&&effectFrame%4==0)EffectShowFrame++;
					SetFrame(effectDir==0?0:1,effectFrame/4);
				MoveEffect((effectDir==0?-3:3),0);
				if(effectFrame>=31){
					effectState=1;
					effectFrame=0;
					return 1;
				}
				CheckStop();				
			}else if(effectState==1){
				if(effectFrame!=0&&effectFrame%4==0)EffectShowFrame++;
					SetFrame((effectDir==0?2:3),effectFrame/4);
				
				// The end state runs ticks 0 to 11, which gives entries 0 to 2, and is then
				// flagged destroyed. After that, RunSnowEffect returns 0.
				if(effectFrame>=11){
					isDestrey=true;
				}
			}
			effectFrame++;
		
		return 1;
	}

	@Override
	public boolean SetEffectSnowTimeUP(int SnowTimeDown, int checkX,
			int checkY, int checkW, int checkH) {
		return false;
	}

	@Override
	public void SetFrame(int index, int frame) {
		// A negative frame leaves the drawing fields unchanged. A frame past the end wraps; for
		// example, frame 9 on an 8-entry sequence becomes 1.
		if(frame>=0)
		{
			if(frame>=ShowEffectSpirit[index].length)
				frame=frame%ShowEffectSpirit[index].length;
				
			short [] spriteframe = ShowEffectData[ShowEffectSpirit[index][frame]];
			EffectShowFrame=spriteframe[0];
			EffectOffsetX=spriteframe[1];
			EffectOffsetY=spriteframe[2];
			EffectTransform=spriteframe[3];
			EffectEffect=spriteframe[4];
			EffectAlign=spriteframe[5];
			EffectAlpha=spriteframe[6];
		}
	}

	/**
	 * Same as the int version, except that the wrapped index is written back into frame[0].
	 */
	public void SetFrame(int index, int[] frame) {
		if(frame[0]>=0)
		{
			if(frame[0]>= ShowEffectSpirit[index].length)
				frame[0]%= ShowEffectSpirit[index].length;
			short [] spriteframe = ShowEffectData[ShowEffectSpirit[index][frame[0]]];
			EffectShowFrame=spriteframe[0];
			EffectOffsetX=spriteframe[1];
			EffectOffsetY=spriteframe[2];
			EffectTransform=spriteframe[3];
			EffectEffect=spriteframe[4];
			EffectAlign=spriteframe[5];
			EffectAlpha=spriteframe[6];
		}
	}
	
	/**
	 * The strip has 9 tiles, matching image indices 0-8 in ShowEffectData. It is loaded only if
	 * the slot is empty, so effects with the same effectId share it.
	 */
	public void initEffect(){		
		EffectTileCountMax=9;	
		if(SC.SManage.EffectImg[effectId]==null)
			SC.SManage.EffectImg[effectId]=K_Tools.LoadSpriteImg("Fire/Fire_.png",EffectTileCountMax);
		
		isDestrey = false;
		effectFrame=0;
	}
	@Override
	public void CheckRollAttackEff(int RollType){}
}
