/*
 * A falling fire effect that moves down the screen and bursts when it hits something.
 * RunSnowEffect drives it each tick: in state 0 it moves down and plays a falling animation, and
 * in state 1 it plays a short burst. The switch to state 1 happens when CheckStop finds the screen
 * bottom, or when CheckKillAllMon or CheckKillHero find an overlap with the effect's 16x28 box.
 * Once the burst ends, isDestrey stops both running and drawing. The tile image is loaded once per
 * effectId and shared through SC.SManage.EffectImg.
 */
package com.lanbevio.game_800;

public class FireVertical extends SnowEffect {
	/**
	 * Each row holds image tile, x offset, y offset, transform, effect, align and alpha, in the
	 * order SetFrame reads them; rows 5-9 and 14-17 repeat tiles with transform 2.
	 */
	public static short[][] ShowEffectData = new short[][] {
			{ 0, 0, 0, 0, 0, 17, 255 }, { 1, 0, 0, 0, 0, 17, 255 },
			{ 2, 0, 0, 0, 0, 17, 255 }, { 3, 0, 0, 0, 0, 17, 255 },
			{ 4, 0, 0, 0, 0, 17, 255 }, { 0, 0, 0, 2, 0, 17, 255 },
			{ 1, 0, 0, 2, 0, 17, 255 }, { 2, 0, 0, 2, 0, 17, 255 },
			{ 3, 0, 0, 2, 0, 17, 255 }, { 4, 0, 0, 2, 0, 17, 255 },
			{ 5, 0, 0, 0, 0, 17, 255 }, { 6, 0, 0, 0, 0, 17, 255 },
			{ 7, 0, 0, 0, 0, 17, 255 }, { 8, 0, 0, 0, 0, 17, 255 },
			{ 5, 0, 0, 2, 0, 17, 255 }, { 6, 0, 0, 2, 0, 17, 255 },
			{ 7, 0, 0, 2, 0, 17, 255 }, { 8, 0, 0, 2, 0, 17, 255 } };

	/**
	 * SetFrame picks a row by Spirit_id: row 0 or 1 for falling (direction 0 or any other), row 2
	 * or 3 for bursting. Repeated trailing entries hold the last pose, e.g. row 0 index 6 gives
	 * entry 9, tile 4 with transform 2.
	 */
	public static byte[][] ShowEffectSpirit = new byte[][] {
			{ 5, 6, 7, 8, 8, 9, 9, 9 }, { 0, 1, 2, 3, 3, 4, 4, 4 },
			{ 14, 15, 16, 17 }, { 10, 11, 12, 13 }, };

	/**
	 * SC and effectId must be set before initEffect, which indexes the shared image array by
	 * effectId.
	 */
	public FireVertical(SnowCanvas temSC, int temEffectID) {
		this.SC = temSC;
		this.effectId = temEffectID;
		initEffect();
	}

	@Override
	public int CheckKillAllMon() {
		// Only a falling effect can hit anything; during the burst this returns 0.
		if (effectState != 0) {
			return 0;
		}
		int[] temR1 = new int[4];
		// The effect box is 16 wide, centred on effectX, and reaches 28 down from effectY.
		int[] temR2 = new int[] { this.GetEffectX() - 8, this.GetEffectY(), 16,
				28 };
		// 雪人判定
		for (int i = 0; i < 20; i++) {
			// Rolling snowballs come first; a slot counts if its id is not -1 and its monster's
			// IsExistMon bit 4 is clear. Its box is the snow collision size, centred on MonX, with
			// its bottom at MonY.
			if ((SC.SManage.RollSnowID[i] != -1)
					&& ((SC.SManage.SMon[SC.SManage.RollSnowID[i]]
							.IsExistMon() & 4) != 4)) {
				temR1[0] = SC.SManage.SMon[SC.SManage.RollSnowID[i]].MonX
						- (SnowMon.GetSnowCollW() / 2);
				temR1[1] = SC.SManage.SMon[SC.SManage.RollSnowID[i]].MonY
						- (SnowMon.GetSnowCollH());
				temR1[2] = SnowMon.GetSnowCollW();
				temR1[3] = SnowMon.GetSnowCollH();
				// Hitting a snowball ends the effect without changing the snowball.
				if (K_Tools.CheckRect(temR1, temR2)) {
					effectState = 1;
					effectFrame = 0;
					return 1;
				}

			}
		}
		// 非雪人怪物
		for (int i = 0; i < 20; i++) {
			// 如果怪物存在并且不是不可发动魔法攻击状态
			if ((SC.SManage.SMon[i] != null)
					&& ((SC.SManage.SMon[i].IsExistMon() & 1) != 1)
					&& SC.SManage.SMon[i].IsEffectKillMon()) {
				temR1[0] = SC.SManage.SMon[i].GetTrueMonX()
						+ SC.SManage.SMon[i].GetMonCSCollX();
				temR1[1] = SC.SManage.SMon[i].MonY
						+ SC.SManage.SMon[i].GetMonCSCollY();
				temR1[2] = SC.SManage.SMon[i].GetMonCSCollW();
				temR1[3] = SC.SManage.SMon[i].GetMonCSCollH();
				if (K_Tools.CheckRect(temR1, temR2)) {
					// 缩短怪物的冻结时间
					if (SC.SManage.SMon[i].SnowTime > 252) {
						SC.SManage.SMon[i].SnowTime = 228;
					} else if (SC.SManage.SMon[i].SnowTime > 216) {
						SC.SManage.SMon[i].SnowTime = 120;
					} else if (SC.SManage.SMon[i].SnowTime > 108) {
						SC.SManage.SMon[i].SnowTime = 12;
					}
					effectState = 1;
					effectFrame = 0;
					return 1;
				}
			}
		}
		return 0;
	}

	@Override
	public int CheckKillHero() {
		// The hero cannot be hit while isCheet is nonzero or Hero_State is 3 or 100.
		if ((SC.SManage.SHero.isCheet() != 0)
				|| (SC.SManage.SHero.Hero_State == 3)
				|| (SC.SManage.SHero.Hero_State == 100)) {
			return 0;
		}

		int[] temR1 = new int[4];
		int[] temR2 = new int[4];
		// The hero box is 16x16, centred horizontally on the hero, and sits just above the hero's
		// Y.
		temR1[0] = SC.SManage.SHero.GetHeroX() - 8;
		temR1[1] = SC.SManage.SHero.GetHeroY() - 16;
		temR1[2] = 16;
		temR1[3] = 16;
		temR2[0] = this.GetEffectX() - 8;
		temR2[1] = this.GetEffectY();
		temR2[2] = 16;
		temR2[3] = 28;

		if (K_Tools.CheckRect(temR1, temR2)) {
			SC.SManage.SHero.SetDeath(1);
			effectState = 1;
			effectFrame = 0;
		}
		// Returns 0 even on a hit; the hit shows only through SetDeath and the switch to the burst
		// state.
		return 0;
	}

	@Override
	public void CheckRollAttackEff(int rollPower) {
	}

	public boolean CheckStop() {
		boolean temReturn = true;
		// 到达屏幕底部时，动画状态切换为状态"1"
		if (effectY + 28 > (K_Tools.GameHeight / GlobalClass_800.cs) - 16) {
			effectState = 1;
			effectFrame = 0;
		} else {
			temReturn = false;
		}
		return temReturn;
	}

	@Override
	public void DrawSnowEffect() {
		if (isDestrey) {
			return;
		}
		K_Tools.DrawRegion(SC.SManage.EffectImg[effectId][EffectShowFrame],
				effectX + EffectOffsetX, effectY + EffectOffsetY,
				EffectTransform, EffectEffect, EffectAlign, EffectAlpha);
	}

	@Override
	public int GetEffectX() {
		return this.effectX;
	}

	@Override
	public int GetEffectY() {
		return this.effectY;
	}

	@Override
	public void InitNormalEffect(int X, int Y, int Dir) {
		this.effectX = X;
		this.effectY = Y;
		this.effectDir = Dir;
	}

	@Override
	public int RunSnowEffect() {
		int flag = 0;
		if (isDestrey) {
			return flag;
		}
		switch (effectState) {
		case 0:
			if ((effectFrame != 0) && ((effectFrame % 4) == 0)) {
				EffectShowFrame = EffectShowFrame + 1;
			}
			// Ticks 0-27 step through row indices 0-6, one every 4 ticks; after that, index 6 is
			// held.
			if (effectFrame < 28) {
				SetFrame((effectDir == 0) ? 0 : 1, (effectFrame / 4));
			} else {
				SetFrame((effectDir == 0) ? 0 : 1, 6);
			}
			MoveEffect(0, 3);
			// The bottom check runs after the move, so the burst can start on the same tick the
			// limit is crossed.
			CheckStop();
			break;
		case 1:
			if ((effectFrame != 0) && ((effectFrame % 4) == 0)) {
				EffectShowFrame = EffectShowFrame + 1;
			}
			// Burst ticks 0-11 give indices 0-2; on tick 11 isDestrey is set, so index 3 is never
			// drawn.
			SetFrame((effectDir == 0) ? 2 : 3, (effectFrame / 4));
			if (effectFrame >= 11) {
				isDestrey = true;
			}
			break;
		default:
			break;
		}
		effectFrame++;
		flag = 1;
		return flag;
	}

	@Override
	public boolean SetEffectSnowTimeUP(int SnowType, int Rand, int ShowX,
			int ShowY, int Map) {
		return false;
	}

	@Override
	public void SetFrame(int Spirit_id, int Sprite_id) {

		if (Sprite_id < 0) {
			return;
		}

		// An out-of-range index wraps around, e.g. 9 in a 4-entry row becomes 1.
		if (Sprite_id >= ShowEffectSpirit[Spirit_id].length) {
			Sprite_id = Sprite_id % ShowEffectSpirit[Spirit_id].length;
		}
		EffectShowFrame = ShowEffectData[ShowEffectSpirit[Spirit_id][Sprite_id]][0];
		EffectOffsetX = ShowEffectData[ShowEffectSpirit[Spirit_id][Sprite_id]][1];
		EffectOffsetY = ShowEffectData[ShowEffectSpirit[Spirit_id][Sprite_id]][2];
		EffectTransform = ShowEffectData[ShowEffectSpirit[Spirit_id][Sprite_id]][3];
		EffectEffect = ShowEffectData[ShowEffectSpirit[Spirit_id][Sprite_id]][4];
		EffectAlign = ShowEffectData[ShowEffectSpirit[Spirit_id][Sprite_id]][5];
		EffectAlpha = ShowEffectData[ShowEffectSpirit[Spirit_id][Sprite_id]][6];

	}

	public void SetFrame(int Spirit_id, int[] Sprite_id) {

		if (Sprite_id[0] < 0) {
			return;
		}

		// This variant also writes the wrapped index back into the caller's array.
		if (Sprite_id[0] >= ShowEffectSpirit[Spirit_id].length) {
			Sprite_id[0] = Sprite_id[0] % ShowEffectSpirit[Spirit_id].length;
		}
		EffectShowFrame = ShowEffectData[ShowEffectSpirit[Spirit_id][Sprite_id[0]]][0];
		EffectOffsetX = ShowEffectData[ShowEffectSpirit[Spirit_id][Sprite_id[0]]][1];
		EffectOffsetY = ShowEffectData[ShowEffectSpirit[Spirit_id][Sprite_id[0]]][2];
		EffectTransform = ShowEffectData[ShowEffectSpirit[Spirit_id][Sprite_id[0]]][3];
		EffectEffect = ShowEffectData[ShowEffectSpirit[Spirit_id][Sprite_id[0]]][4];
		EffectAlign = ShowEffectData[ShowEffectSpirit[Spirit_id][Sprite_id[0]]][5];
		EffectAlpha = ShowEffectData[ShowEffectSpirit[Spirit_id][Sprite_id[0]]][6];

	}

	public void initEffect() {
		// 同种特效图片共享
		EffectTileCountMax = 9;
		// The 9-tile image is loaded only for the first effect with this id; later ones reuse it.
		if (SC.SManage.EffectImg[effectId] == null) {
			SC.SManage.EffectImg[effectId] = K_Tools.LoadSpriteImg(
					"Fire/FireV_.png", EffectTileCountMax);
		}
		isDestrey = false;
		effectFrame = 0;
	}
}
