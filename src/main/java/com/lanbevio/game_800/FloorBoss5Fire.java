/*
 * Runs a boss fire effect that cycles through four sprite tiles, kills the hero on contact, and
 * reports hits from a rolling snowball only while in state 1. The hero-kill box and the death type
 * passed to SetDeath both depend on effectState. Sprite tiles are loaded once per effect id into a
 * table shared through SManage.
 */
package com.lanbevio.game_800;

public class FloorBoss5Fire extends SnowEffect {

	int SnowStartdownY;
	
	public FloorBoss5Fire(SnowCanvas sc,int type) {
		SC = sc;
		effectId = type;
		initEffect();
	}

	@Override
	public int CheckKillAllMon() {
		return 0;
	}

	@Override
	public int CheckKillHero() {
		if(SC.SManage.SHero.isCheet()!=0)
			return 0;
		if(SC.SManage.SHero.Hero_State == 3||SC.SManage.SHero.Hero_State == 100)
			return 0;
		int rect1[] = new int[4];
		int rect2[] = new int[4];
		rect1[0] = SC.SManage.SHero.GetHeroX()-8;
		rect1[1] = SC.SManage.SHero.GetHeroY()-16;
		rect1[2] = 16;
		rect1[3] = 16;
		// State 0 uses a 14x24 box and death type 0. Any other state uses a 20x24 box and death
		// type 1.
		if(effectState == 0)
		{
			rect2[0] = GetEffectX()-7;
			rect2[1] = GetEffectY()-24;
			rect2[2] = 14;
			rect2[3] = 24;
		}
		else 
		{
			rect2[0] = GetEffectX()-10;
			rect2[1] = GetEffectY()-24;
			rect2[2] = 20;
			rect2[3] = 24;
		}
		if(K_Tools.CheckRect(rect1, rect2))
		{
			if(effectState == 0)
				SC.SManage.SHero.SetDeath(0);
			else
				SC.SManage.SHero.SetDeath(1);
				
		}
			
		return 0;		
	}

	@Override
	public void CheckRollAttackEff(int snowfigure) {
		
	}

	@Override
	public void DrawSnowEffect() {
		K_Tools.DrawRegion(SC.SManage.EffectImg[effectId][EffectShowFrame], effectX + EffectOffsetX, effectY + EffectOffsetY, EffectTransform, EffectEffect, EffectAlign, EffectAlpha);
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
	public void InitNormalEffect(int x, int y, int direct) {
		effectX = x;
		effectY = y;	
		effectDir = direct;
	}

	@Override
	public int RunSnowEffect() {
			// The index at effectFrame 0 is (-4)%4+2 = 2. At frame 4 it is (-3)%4+2 = -1, which
			// SetFrame ignores. From frame 16 on it steps 2, 3, 4, 5 every four frames, which
			// wraps to tiles 2, 3, 0, 1.
			SetFrame(0, ((effectFrame-16)/4)%4+2);
			effectFrame++;
		// Always returns 1.
		return 1;
	}

	@Override
	public boolean SetEffectSnowTimeUP(int rollx, int rolly, int rollw, int rollh, int doublerollW) {
		// Only state 1 can be hit, using a 24x20 box above the effect's anchor.
		if(effectState==1)
		{
			int rect1[] = new int[4];
			int rect2[] = new int[4];
			rect1[0] = rollx;
			rect1[1] = rolly;
			rect1[2] = rollw;
			rect1[3] = rollh;
			rect2[0] = GetEffectX()-12;
			rect2[1] = GetEffectY()-20;
			rect2[2] = 24;
			rect2[3] = 20;
			if(K_Tools.CheckRect(rect1, rect2))
				return true;
		}
		return false;
	}

	// each row: tile, offset x, offset y, transform, effect, align, alpha
	public static short ShowEffectData[][] = {
		{ 0, -16, -26, 0, 0, 0, 255 },				//0
		{ 1, -16, -26, 0, 0, 0, 255 },				//1
		{ 2, -16, -26, 0, 0, 0, 255 },				//2
		{ 3, -16, -26, 0, 0, 0, 255 },				//3
	};
	public static byte ShowEffectSpirit[][] = {
			{0,1,2,3}
	};		
	
	@Override
	public void SetFrame(int snowtype, int frame)
	{
		if(frame<0)
			return;
		if(frame>=ShowEffectSpirit[snowtype].length)
			frame = frame%ShowEffectSpirit[snowtype].length;
	    EffectShowFrame = ShowEffectData[ShowEffectSpirit[snowtype][frame]][0];
		EffectOffsetX =  ShowEffectData[ShowEffectSpirit[snowtype][frame]][1];
		EffectOffsetY = ShowEffectData[ShowEffectSpirit[snowtype][frame]][2]; 
		EffectTransform =  ShowEffectData[ShowEffectSpirit[snowtype][frame]][3];
		EffectEffect =  ShowEffectData[ShowEffectSpirit[snowtype][frame]][4];
		EffectAlign =  ShowEffectData[ShowEffectSpirit[snowtype][frame]][5];
		EffectAlpha =  ShowEffectData[ShowEffectSpirit[snowtype][frame]][6];
	}
	public void SetFrame(int snowtype,int frame[])
	{
		if(frame[0]<0)
			return;
		// This overload writes the wrapped frame back into the caller's array.
		if(frame[0]>=ShowEffectSpirit[snowtype].length)
			frame[0] = frame[0]%ShowEffectSpirit[snowtype].length;
	    EffectShowFrame = ShowEffectData[ShowEffectSpirit[snowtype][frame[0]]][0];
		EffectOffsetX =  ShowEffectData[ShowEffectSpirit[snowtype][frame[0]]][1];
		EffectOffsetY = ShowEffectData[ShowEffectSpirit[snowtype][frame[0]]][2]; 
		EffectTransform =  ShowEffectData[ShowEffectSpirit[snowtype][frame[0]]][3];
		EffectEffect =  ShowEffectData[ShowEffectSpirit[snowtype][frame[0]]][4];
		EffectAlign =  ShowEffectData[ShowEffectSpirit[snowtype][frame[0]]][5];
		EffectAlpha =  ShowEffectData[ShowEffectSpirit[snowtype][frame[0]]][6];
	}
	public void initEffect()
	{
		EffectTileCountMax = 4;
		// The sprite sheet loads only the first time an effect with this id is created.
		if(SC.SManage.EffectImg[effectId] == null)
			SC.SManage.EffectImg[effectId] = K_Tools.LoadSpriteImg("FloorBoss/FloorBoss5Fire_.png", EffectTileCountMax);
				
	}
}
