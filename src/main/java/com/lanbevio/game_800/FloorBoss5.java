/*
 * Runs a floor boss that bobs up and down on a frame-counted schedule, spawns effect 9 during each
 * bob, and loses health when snowballs roll into it or when the hero's attacks hit it. RunMon
 * drives the states: 51 waits, 52 bobs, and 4 plays the death. DrawMon renders the current tile, a
 * blink while damage is shown, and blood overlays that appear as health falls. Health changes go
 * through AddBossHp. When this boss dies and its partner in monster slot 18 or 19 is also dead or
 * absent, that call clears every non-boss monster.
 */
package com.lanbevio.game_800;

public class FloorBoss5 extends SnowMon {

	int BossStateType;
	
	int BossUpConut;
	int BossUpReachY;
	byte BossDownY = 8;
	byte BossSelectY;
	byte BossDownY2 = 13;
	
	int BossAIType;
	
	Image blood[];
	
	byte Ddir;
	int DestinationX;
	int DestinationY;
	int TmonsterX;
	int TmonsterY;
	int fireframe;
	float slope = 0.0F;
	int GhostMoveType = 0;
	
	public FloorBoss5(SnowCanvas sc) {
		SC = sc;
		initMon();
	}

	@Override
	public void AddBossHp(int hp) {
		if(MonState == 4||MonNextState == 4)
			return;
		BossHP += hp;		
		if(BossHP <= 0)
		{
			MonState = 4;
			DeathType = 0;
			BossStateType = 0;
			MonFrame = 0;
			boolean showDeath = false;
			// The partner boss sits in slot 18 when this one uses action code 19, and in slot 19
			// otherwise. Minions are cleared only after both bosses are down.
			if(actionCode == 19)
				showDeath = SC.SManage.SMon[18]==null || SC.SManage.SMon[18].MonState == 4;				
			else
				showDeath = SC.SManage.SMon[19]==null || SC.SManage.SMon[19].MonState == 4;
			if(showDeath)
			{
				// Scans slots 0 to 19, destroying and nulling every monster that is not a boss.
				for(int i = 0;i<20;i++)
				{
					if(SC.SManage.SMon[i]!=null&&!SC.SManage.SMon[i].isBoss)
					{
						SC.SManage.SMon[i].Destroy();
						SC.SManage.SMon[i] = null;
					}
				}
			}
		}
	}

	@Override
	int CheckKillHero() {
		if(SC.SManage.SHero.isCheet()!=0)
			return 0;
		if(SC.SManage.SHero.Hero_State == 3||SC.SManage.SHero.Hero_State == 100)
			return 0;
		if(MonState == 4)
			return 0;				
		// the hero dies when reaching the boss area from below
		if(SC.SManage.SHero.GetHeroX()>60 && SC.SManage.SHero.GetHeroX()<195)
		{	
			// Kills the hero in the band 60 < x < 195 once the top of the hero's box (y - 12)
			// comes within 137 of the boss's map y.
			if(SC.SManage.SHero.GetHeroY()-12 <= SC.SMap.MonBossY+137)
			{
				SC.SManage.SHero.SetDeath(0);
			}
		}
		int rect1[] = new int[4];
		int rect2[] = new int[4];
		rect1[0] = SC.SManage.SHero.GetHeroX()-6;
		rect1[1] = SC.SManage.SHero.GetHeroY()-12;
		rect1[2] = 12;
		rect1[3] = 12;
		rect2[0] = GetTrueMonX()-GetTrueMonW()/2;
		rect2[1] = MonY - GetTrueMonH();
		rect2[2] = GetTrueMonW();
		// The boss box has zero height, so it is a flat line across the boss's top edge.
		rect2[3] = 0;
		if(K_Tools.CheckRect(rect1, rect2))
		{
			SC.SManage.SHero.SetDeath(0);
		}
		// Always returns 0. The effect of this method is the SetDeath calls.
		return 0;
	}

	@Override
	public void CheckRollAttackMon(int staticarrayNum) {
		if(SC.SManage.SMon[staticarrayNum] == null)
			return;
		int monx = SC.SManage.SMon[staticarrayNum].GetTrueMonX();
		int mony = SC.SManage.SMon[staticarrayNum].GetTrueMonY();
		int grundx = GetTrueMonX();
		// The boss's bottom edge is taken as the screen height in game units, not the boss's own
		// y.
		int grundy = K_Tools.GameHeight/GlobalClass_800.cs;
		int w = GetTrueMonW();
		int h = GetTrueMonH();
		// Tests a 24x24 box above the rolled snowball's foot point against the boss box, which is
		// centered on MonX.
		if(K_Tools.CheckRect(monx-12, mony-24, 24, 24, grundx-(w>>1), grundy-h, w, h))
		{
			SetDeath(9, staticarrayNum);	
		}
	}

	@Override
	public void Destroy() {

	}

	@Override
	void DrawMon() {
		// Nothing is drawn until game frame 182, the same gate RunMon uses.
		if(SC.GameFrame>=182)
		{
			int j = MonShowFrame;
			if(MonState!=4)
			{
				// blink while taking damage
				if(HpDonwShowFrame2>0)
				{
					// During hit blink, every fourth frame shows the normal tile and the other
					// frames show the next tile.
					if(HpDonwShowFrame2%4==0)
						j = MonShowFrame;
					else
						j = MonShowFrame + 1;
					HpDonwShowFrame2--;
					if(HpDonwShowFrame>=0)
						HpDonwShowFrame--;			
				}else if(HpDonwShowFrame>=0)
				{
					if(HpDonwShowFrame%4!=0)
						j = MonShowFrame + 1;
					HpDonwShowFrame--;
				}
			}
						
			// Tile index MonShowFrame + 1 must stay below the 4 loaded tiles.
			if(j >= MonTileCountMax)
			{
		    	System.out.println("Out");
		    	return;
			}
			K_Tools.DrawRegion(MonTiles[j], MonX + MonOffsetX, MonY + MonOffsetY, MonTransform, MonEffect, MonAlign, MonAlpha);
			if(MonState!=4)
			{
				// A snowball hit costs 100 of 1100 HP, so the blood overlays appear after 5, 7 and
				// 9 hits. Each overlay advances its animation every two swFrame ticks.
				if(BossHP<=600)
					K_Tools.DrawRegion(blood[(K_Tools.swFrame>>1)%4], MonX, MonY-35, Mondir==0?0:2, 0, 33, 255);
				if(BossHP<=400)
					K_Tools.DrawRegion(blood[(K_Tools.swFrame>>1)%4], MonX, MonY, Mondir==0?0:2, 0, 33, 255);
				if(BossHP<=200)
					K_Tools.DrawRegion(blood[(K_Tools.swFrame>>1)%4], MonX, MonY+30, Mondir==0?0:2, 0, 33, 255);
			}
		}
	}

	public int GetBossDonwY()
	{
		// Converts the selected row count (8 or 13, set by SetBossDonwY) into pixels.
		return BossSelectY*SC.SMap.SingleMapHeight;
	}
	@Override
	int GetMonCSCollH() {
		return 140;
	}

	@Override
	int GetMonCSCollW() {
		return 44;
	}

	@Override
	int GetMonCSCollX() {
		return -24;
	}

	@Override
	int GetMonCSCollY() {
		return -70;
	}

	@Override
	int GetTrueMonH() {
		return 48;
	}

	@Override
	int GetTrueMonW() {
		return 40;
	}

	@Override
	int GetTrueMonX() {
		return MonX;
	}

	@Override
	int GetTrueMonY() {
		return MonY;
	}

	@Override
	void InitNormal(int x, int y, int dir) {
		Mondir = dir;
		MonInitX = x;
		MonInitY = y;
		SetMonPosition(x, y);
		BOSSHPMAX = 1100;
		BossHP = BOSSHPMAX;
		MonState = 51;
		MonFrame = 0;
		// The direction value also picks the AI timing. Direction 0 gives AI type 0, and direction
		// 1 gives AI type 1.
		BossAIType = dir;
	}

	@Override
	void InitSpecial(int type, int hp, int direct) {
		
	}

	@Override
	boolean IsEffectKillMon() {
		return false;
	}

	@Override
	void KeyMon() {

	}

	@Override
	int RunMon() {
		if(SC.GameFrame<182)
			return 1;
		if(MonState==51)
		{
			SetFrame(Mondir==0?0:1,0);
			if(BossAIType==0)
			{
				// MonFrame is set to -1 here, so the increment at the end of RunMon starts state
				// 52 at frame 0.
				if(MonFrame==128)
				{
					MonState = 52;
					MonFrame = -1;
				}
			}else if(BossAIType==1)
			{
				if(MonFrame==172)
				{
					MonState = 52;
					MonFrame = -1;
				}
			}
		}else if(MonState==52)
		{
			SetFrame(Mondir==0?0:1,0);
			// Frames 0 to 31 rise 1 px on odd frames (16 px total), 32 to 59 hold, and 60 to 91
			// sink the same 16 px.
			if(MonFrame<32)
				MoveMon(0, MonFrame%2==0?0:-1);
			else if(MonFrame>=60)
			{
				if(MonFrame<92)
					MoveMon(0, MonFrame%2==0?0:1);
				else if(MonFrame==92)
				{
					if(BossAIType==0)
						MonFrame = -1;
					else if(BossAIType==1)
						MonFrame = 54-11;
					MonState = 51;
				}
			}
			if(BossAIType==0)
			{
				// At frames 32, 50 and 62, effect 9 spawns at a mirrored offset unless Rand(20)
				// returns 0.
				if(MonFrame==32)
				if(K_Tools.Rand(20)>0)
					SC.SManage.ADDSEffect(9, MonX+(Mondir==0?-15:15), MonY+18, Mondir);
				if(MonFrame==50)
				if(K_Tools.Rand(20)>0)
					SC.SManage.ADDSEffect(9, MonX+(Mondir==0?-17:17), MonY+20, Mondir);
				if(MonFrame==62)
				if(K_Tools.Rand(20)>0)
					SC.SManage.ADDSEffect(9, MonX+(Mondir==0?-10:10), MonY+20, Mondir);
			}
			if(BossAIType==1)
			{
				if(MonFrame==32)
					if(K_Tools.Rand(20)>0)
				SC.SManage.ADDSEffect(9, MonX+(Mondir==0?-15:15), MonY+18, Mondir);
				if(MonFrame==50)
					if(K_Tools.Rand(20)>0)
				SC.SManage.ADDSEffect(9, MonX+(Mondir==0?-17:17), MonY+20, Mondir);
				if(MonFrame==62)
					if(K_Tools.Rand(20)>0)
				SC.SManage.ADDSEffect(9, MonX+(Mondir==0?-10:10), MonY+20, Mondir);
			}
				
		}else if(MonState==4)
		{
			SetFrame(Mondir==0?2:3,0);			
			// The death animation climbs 1 px per frame to y 156, sinks back to y 172, and then
			// holds.
			if(BossStateType==0)	// rise to y 156, then sink back to y 172
			{
				if(DeathType==0)
				{
					if(MonY>156)
						MoveMon(0,-1);
					else if(MonY==156)
						DeathType = 1;
				}else if(DeathType==1)
				{
					if(MonY<172)
						MoveMon(0,+1);
					else if(MonY==172)
						BossStateType = 1;
				}
			}else if(BossStateType==1)
				SetFrame(Mondir==0?2:3,0);
		}
		MonFrame++;
		return 0;
	}

	public void SetBossDonwY(int c)
	{
		BossSelectY = (byte)(c==0?BossDownY:BossDownY2);
	}
	
	// each row: tile, offset x, offset y, transform, effect, align, alpha
	public static short ShowMonData[][] = {
		{ 0, -24, -60, 0, 0, 0, 255 },		//0
		{ 0, -24, -60, 2, 0, 0, 255 },		//1
		{ 2, -24, -45, 0, 0, 0, 255 },		//2
		{ 2, -24, -45, 2, 0, 0, 255 },		//3
		{ 3, 0, 0, 0, 0, 0, 255 },		//4
	};
	
	public static byte ShowMonSpirit[][] = {
			{0},
			{1},{2},{3},
			{4}
	};
	
	
	int HpDonwShowFrame = -1;
	int HpDonwShowFrame2 = -1;
	
	@Override
	public void SetDeath(int dtype, int staticarrayNum)
	{
		// The dtype argument is ignored. Each hit adds 32 blink frames, consumes the snowball, and
		// costs 100 HP.
		HpDonwShowFrame2+=32;
		SC.SManage.SMon[staticarrayNum].SetSnowDestroy();
		AddBossHp(-100);
	}
	
	@Override
	public void SetFrame(int snowtype, int frame)
	{
		if(frame<0)
			return;
		if(frame>=ShowMonSpirit[snowtype].length)
			frame = frame%ShowMonSpirit[snowtype].length;
	    MonShowFrame = ShowMonData[ShowMonSpirit[snowtype][frame]][0];
		MonOffsetX =  ShowMonData[ShowMonSpirit[snowtype][frame]][1];
		MonOffsetY = ShowMonData[ShowMonSpirit[snowtype][frame]][2]; 
		MonTransform =  ShowMonData[ShowMonSpirit[snowtype][frame]][3];
		MonEffect =  ShowMonData[ShowMonSpirit[snowtype][frame]][4];
		MonAlign =  ShowMonData[ShowMonSpirit[snowtype][frame]][5];
		MonAlpha =  ShowMonData[ShowMonSpirit[snowtype][frame]][6];
	}	
	@Override
	public void SetFrame(int snowtype,int frame[])
	{
		if(frame[0]<0)
			return;
		// This overload writes the wrapped frame back into the caller's array.
		if(frame[0]>=ShowMonSpirit[snowtype].length)
			frame[0] = frame[0]%ShowMonSpirit[snowtype].length;
	    MonShowFrame = ShowMonData[ShowMonSpirit[snowtype][frame[0]]][0];
		MonOffsetX =  ShowMonData[ShowMonSpirit[snowtype][frame[0]]][1];
		MonOffsetY = ShowMonData[ShowMonSpirit[snowtype][frame[0]]][2]; 
		MonTransform =  ShowMonData[ShowMonSpirit[snowtype][frame[0]]][3];
		MonEffect =  ShowMonData[ShowMonSpirit[snowtype][frame[0]]][4];
		MonAlign =  ShowMonData[ShowMonSpirit[snowtype][frame[0]]][5];
		MonAlpha =  ShowMonData[ShowMonSpirit[snowtype][frame[0]]][6];
	}
	@Override
	boolean SetMonSnowTimeUP(int c) {
		if(MonState==4)
			return false;
		// Score is granted only while SnowTime is below 252. Every call costs 1 HP and adds 4
		// blink frames.
		if(SnowTime<252)
		{
			SnowManage.ADDP1Score(10);
		}
		HpDonwShowFrame+=4;
		AddBossHp(-1);
		return true;
	}

	@Override
	void initMon() {
		MonTileCountMax = 4;
	    // Slot 22 caches the sprite sheet, so every instance shares one load.
	    if(SC.SManage.SMonImageManage[22]!=null)
	        MonTiles = SC.SManage.SMonImageManage[22];
	    else
	    {    	
	    	SC.SManage.SMonImageManage[22] = K_Tools.LoadSpriteImg("FloorBoss/FloorBoss5_.png", MonTileCountMax);
	    	MonTiles = SC.SManage.SMonImageManage[22];
	    }
	    
	    blood = new Image[4];
	    for(int i = 0;i<blood.length;i++)
	    	blood[i] = K_Tools.LoadImg("Other/Other" + (i + 35));
	    MonLline = 0;
	    MonRline = K_Tools.GameWidth/GlobalClass_800.cs;
	}

}
