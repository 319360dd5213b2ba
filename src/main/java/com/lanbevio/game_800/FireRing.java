/*
 * Drives a small fire projectile that moves along a fixed path chosen by effectType and is removed
 * at once, with no end animation, when it hits a monster or the hero or leaves the screen.
 * RunSnowEffect cycles one 4-image sequence and steps the position each tick while effectState is
 * 0, then calls CheckStop. The hit and stop checks set isDestrey directly, which makes
 * RunSnowEffect return 0 and DrawSnowEffect skip drawing. The sprite strip is cached per effectId
 * in SManage.EffectImg.
 */
package com.lanbevio.game_800;

public class FireRing extends SnowEffect{
	/**
	 * Columns are image index, X offset, Y offset, transform, effect, align and alpha. All rows
	 * sit 5 higher than the position, and rows 2-3 use transform 2.
	 */
	public static short[][] ShowEffectData = {{0,0,-5,0,0,33,255},{1,0,-5,0,0,33,255},{2,0,-5,2,0,33,255},{3,0,-5,2,0,33,255}
	};
	public static byte[][] ShowEffectSpirit = {{0,1,2,3}
	};
	public FireRing(SnowCanvas SC,int EffId)
	{
		this.SC=SC;
		effectId=EffId;
		initEffect();
	}
	@Override
	public int CheckKillAllMon(){
		int [] SnowMonRect=new int[4];
		int [] ThisEffRect={GetEffectX()-8,GetEffectY()-16,16,16};
		if(effectState==0){
			for(int i=0;i<20;i++){
				if(SC.SManage.RollSnowID[i]!=-1){
					if((SC.SManage.SMon[SC.SManage.RollSnowID[i]].IsExistMon()&4)!=4){
						SnowMonRect[0]=SC.SManage.SMon[SC.SManage.RollSnowID[i]].MonX-SnowMon.GetSnowCollW()/2;
						SnowMonRect[1]=SC.SManage.SMon[SC.SManage.RollSnowID[i]].MonY-SnowMon.GetSnowCollH();
						SnowMonRect[2]=SnowMon.GetSnowCollW();
						SnowMonRect[3]=SnowMon.GetSnowCollH();
						if(K_Tools.CheckRect(SnowMonRect, ThisEffRect)){
							isDestrey=true;
							effectState=0;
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
								isDestrey=true;
								effectState=0;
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
		// The hero test uses a 14 by 12 box, slightly smaller than the monster box. It always
		// returns 0.
		if(SC.SManage.SHero.isCheet()==0&&SC.SManage.SHero.Hero_State!=3&&SC.SManage.SHero.Hero_State!=100){
			int [] HeroCSRect=new int[4];
			int [] CurEffRect=new int[4];
			HeroCSRect[0]=SC.SManage.SHero.GetHeroX()-8;
			HeroCSRect[1]=SC.SManage.SHero.GetHeroY()-16;
			HeroCSRect[2]=16;
			HeroCSRect[3]=16;
			
			CurEffRect[0]=GetEffectX()-7;
			CurEffRect[1]=GetEffectY()-14;
			CurEffRect[2]=14;
			CurEffRect[3]=12;			
			if(K_Tools.CheckRect(HeroCSRect, CurEffRect)){
				SC.SManage.SHero.SetDeath(1);
				effectState=1;
				isDestrey=true;
			}			
		}
		return 0;
	}
	
	public boolean CheckStop(){
		// There is no top bound, so the ring can rise above the screen. It is removed only once it
		// passes 16 beyond either side or 32 below the scaled height.
		if(effectX<-16||effectX>(K_Tools.GameWidth/GlobalClass_800.cs)+16||effectY>(K_Tools.GameHeight/GlobalClass_800.cs)+32){
			isDestrey=true;
			effectState=0;
		}
		// Always returns false, so callers learn of removal only through isDestrey.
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
		
		return effectX;
	}

	@Override
	public int GetEffectY() {
		return effectY;
	}

	@Override
	public void InitNormalEffect(int x, int y, int dir) {
		effectX=x;
		effectY=y;
		effectDir=dir;
		// Unlike the horizontal effect, this also resets effectState to 0, so the ring starts
		// flying.
		effectState=0;
		
	}

	@Override
	public int RunSnowEffect() {
		
		if(isDestrey==true)return 0;
			
			if(effectState==0){
					// Advances one image every 2 ticks, cycling all 4 images every 8 ticks.
					SetFrame(0,(effectFrame/2)%4);
				// Types 0 and 3 move 2 per tick in x, negative for type 0. The y step is -1 for
				// ticks 0-11, 1 for ticks 12-23, and 4 after that. Any effectType other than 0 to
				// 3 leaves the ring in place.
				if(effectType==0||effectType==3){				
					if(effectFrame<12)
						MoveEffect((effectType==0?-2:2),-1);
					else if(effectFrame<24)
						MoveEffect((effectType==0?-2:2),1);
					else
						MoveEffect((effectType==0?-2:2),4);
				}
				else if(effectType==1||effectType==2){
					// Types 1 and 2 form a narrower, quicker path: 1 per tick in x, negative for
					// type 1. The y step is -1 for 6 ticks, then 1 for 6 ticks, then 4.
					if(effectFrame<6){
						MoveEffect((effectType==1?-1:1),-1);
					}
					else if(effectFrame<12)
						MoveEffect((effectType==1?-1:1),1);
					else
						MoveEffect((effectType==1?-1:1),4);
						
					
				}
				CheckStop();				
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
		// A negative frame is ignored. A frame of 4 or more wraps onto the single 4-entry
		// sequence.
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

	public void SetFrame(int index, int[] frame) {
		if(frame[0]>=0)
		{
			// Writes the wrapped index back into the caller's array.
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
	
	public void initEffect(){		
		// The strip has 4 tiles, matching image indices 0-3 in ShowEffectData, and is loaded only
		// if its slot is empty.
		EffectTileCountMax=4;	
		if(SC.SManage.EffectImg[effectId]==null)
			SC.SManage.EffectImg[effectId]=K_Tools.LoadSpriteImg("Fire/FireRing_.png",EffectTileCountMax);
		
		isDestrey = false;	
		effectFrame=0;
	}

	@Override
	public void CheckRollAttackEff(int RollType) {
		
		
	}

}
