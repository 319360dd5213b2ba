/*
 * Moves one dart 2 pixels per tick along x. It stops at the screen edge or at a blocking map tile,
 * and calls SetDeath(1) on the hero when their boxes overlap. The static tables hold four
 * seven-value frame records and two frame sequences, one per direction. SetFrame copies a record
 * into the SnowEffect display fields that DrawSnowEffect reads. InitNormalEffect places the dart;
 * RunSnowEffect moves it until isDestrey is set, after which it returns 0 and nothing is drawn.
 */
package com.lanbevio.game_800;

public class Dart extends SnowEffect
{
  public static short[][] ShowEffectData;
  /**
   * Sequence 0 steps through records 0 and 1 and sequence 1 through records 2 and 3, so each
   * direction alternates sprite tiles 0 and 1.
   */
  public static byte[][] ShowEffectSpirit;

  static
  {
    short[][] effectData = new short[4][];
    short[] frame0 = new short[7];
    frame0[2] = -5;
    frame0[5] = 24;
    frame0[6] = 255;
    effectData[0] = frame0;
    short[] frame1 = new short[7];
    frame1[0] = 1;
    frame1[2] = -5;
    frame1[5] = 24;
    frame1[6] = 255;
    effectData[1] = frame1;
    short[] frame2 = new short[7];
    frame2[2] = -5;
    frame2[3] = 2;
    frame2[5] = 20;
    frame2[6] = 255;
    effectData[2] = frame2;
    short[] frame3 = new short[7];
    frame3[0] = 1;
    frame3[2] = -5;
    frame3[3] = 2;
    frame3[5] = 20;
    frame3[6] = 255;
    effectData[3] = frame3;
    ShowEffectData = effectData;
    byte[][] spirits = new byte[2][];
    byte[] spirit0 = new byte[2];
    spirit0[1] = 1;
    spirits[0] = spirit0;
    spirits[1] = new byte[] { 2, 3 };
    ShowEffectSpirit = spirits;
  }

  public Dart(SnowCanvas canvas, int effectId)
  {
    this.SC = canvas;
    this.effectId = effectId;
    initEffect();
  }

  @Override
  public int CheckKillAllMon()
  {
    return 0;
  }

  @Override
  public int CheckKillHero()
  {
	    // Only a hero whose isCheet() is 0 and whose Hero_State is neither 3 nor 100 can be hit.
	    if ((this.SC.SManage.SHero.isCheet() == 0) && (this.SC.SManage.SHero.Hero_State != 3) && (this.SC.SManage.SHero.Hero_State != 100))
	    {
	      // A hero at (50,80) gives a 16x16 box spanning x 42..58 and y 64..80.
	      int[] heroRect = new int[4];
	      heroRect[0] = (-8 + this.SC.SManage.SHero.GetHeroX());
	      heroRect[1] = (-16 + this.SC.SManage.SHero.GetHeroY());
	      heroRect[2] = 16;
	      heroRect[3] = 16;
	      // With effectX 100 the 14x5 box spans x 86..100 when moving left (dir 0) and 100..114
	      // when moving right, and y from effectY to effectY+5.
	      int[] effectRect = new int[4];
	      effectRect[0] = (-7 + GetEffectX());
	      effectRect[1] = (-5 + GetEffectY());
	      effectRect[2] = 14;
	      effectRect[3] = 5;
	      if (K_Tools.CheckRect(heroRect, effectRect))
	      {
	        this.SC.SManage.SHero.SetDeath(1);
	        this.effectState = 1;
	        this.isDestrey = true;
	      }
	    }

    return 0;
  }

  @Override
  public void CheckRollAttackEff(int value)
  {
  }

  /**
   * Returns true when the point 14 pixels ahead is past the left edge, past GameWidth / cs on the
   * right, or on a blocking tile. The edge case does not set isDestrey; RunSnowEffect sets it
   * whenever this returns true.
   */
  public boolean CheckStop()
  {
    boolean stopped;
    if ((this.effectDir == 0) && (this.effectX - 14 < 0)
        || (this.effectDir == 1) && (this.effectX + 14 > K_Tools.GameWidth / GlobalClass_800.cs))
    {
      this.effectState = 1;
      this.effectFrame = 0;
      stopped = true;
    }
    else
    {
      // probe the tile 14 pixels ahead in the moving direction
      int frontX = this.effectX + (this.effectDir == 0 ? -14 : 14);
      int tileX = frontX / this.SC.SMap.SingleMapWitdh;
      int tileY = this.effectY / this.SC.SMap.SingleMapHeight;
      int collData = this.SC.SMap.GetMapCollData(tileX, tileY);
      // set when the probe lies in the solid half of a half-blocking tile
      int halfBlocked = 0;
      // Codes 4 and 41 to 49 block the left half of their tile, while 5 and 51 to 59 block the
      // right half, and the tests are strict. With a tile width of 16, frontX 26 lies in tile 1
      // (16..32, midpoint 24), so code 5 blocks it and code 4 does not.
      if ((collData != 4) && ((collData <= 40) || (collData >= 50)))
      {
        if (((collData == 5) || ((collData > 50) && (collData < 60)))
            && (frontX > this.SC.SMap.SingleMapWitdh * tileX + this.SC.SMap.SingleMapWitdh / 2)
            && (frontX < this.SC.SMap.SingleMapWitdh * tileX + this.SC.SMap.SingleMapWitdh))
          halfBlocked = 1;
      }
      else if ((frontX > this.SC.SMap.SingleMapWitdh * tileX)
          && (frontX < this.SC.SMap.SingleMapWitdh * tileX + this.SC.SMap.SingleMapWitdh / 2))
      {
        halfBlocked = 1;
      }
      // Codes 2, 3, 7, 81, 83 and 91 always stop the dart, as does a half-blocked probe; any other
      // code lets it fly on.
      if ((collData != 2) && (collData != 3) && (collData != 7) && (halfBlocked == 0) && (collData != 81) && (collData != 83) && (collData != 91))
      {
        stopped = false;
      }
      else
      {
        this.effectState = 1;
        this.isDestrey = true;
        stopped = true;
      }
    }
    return stopped;
  }

  @Override
  public void DrawSnowEffect()
  {
    if (!this.isDestrey)
      K_Tools.DrawRegion(this.SC.SManage.EffectImg[this.effectId][this.EffectShowFrame], this.effectX + this.EffectOffsetX, this.effectY + this.EffectOffsetY, this.EffectTransform, this.EffectEffect, this.EffectAlign, this.EffectAlpha);
  }

  @Override
  public int GetEffectX()
  {
    int x = this.effectX;
    // The reported x sits 7 pixels ahead of effectX in the flight direction, the centre of the hit
    // box built in CheckKillHero.
    return (this.effectDir == 0 ? -7 : 7) + x;
  }

  @Override
  public int GetEffectY()
  {
    return 5 + this.effectY;
  }

  @Override
  public void InitNormalEffect(int effectX, int effectY, int effectDir)
  {
    this.effectX = effectX;
    this.effectY = effectY;
    this.effectDir = effectDir;
  }

  @Override
  public int RunSnowEffect()
  {
    int running = 0;
    if (!this.isDestrey)
    {
      if (this.effectState == 0)
      {
        // effectFrame / 2 % 2 holds each tile for two ticks, giving sequence indices 0,0,1,1,0 as
        // effectFrame counts 0 to 4.
        SetFrame(this.effectDir == 0 ? 0 : 1, this.effectFrame / 2 % 2);
        MoveEffect(this.effectDir == 0 ? -2 : 2, 0);
        if (CheckStop())
        {
          this.isDestrey = true;
          this.effectState = 1;
        }
      }
      this.effectFrame = (1 + this.effectFrame);
      running = 1;
    }
    return running;
  }

  @Override
  public boolean SetEffectSnowTimeUP(int value1, int value2, int value3, int value4, int value5)
  {
    return false;
  }

  @Override
  public void SetFrame(int spiritIndex, int frame)
  {
    // A negative frame leaves every display field unchanged, and a frame past the sequence end
    // wraps, so 5 on a two-entry sequence becomes 1.
    if (frame >= 0)
    {
      if (frame >= ShowEffectSpirit[spiritIndex].length)
        frame %= ShowEffectSpirit[spiritIndex].length;
      short[] frameData = ShowEffectData[ShowEffectSpirit[spiritIndex][frame]];
      this.EffectShowFrame = frameData[0];
      this.EffectOffsetX = frameData[1];
      this.EffectOffsetY = frameData[2];
      this.EffectTransform = frameData[3];
      this.EffectEffect = frameData[4];
      this.EffectAlign = frameData[5];
      this.EffectAlpha = frameData[6];
    }
  }

  /**
   * The wrapped index is written back into frame[0], so the caller's counter stays inside the
   * sequence.
   */
  public void SetFrame(int spiritIndex, int[] frame)
  {
    if (frame[0] >= 0)
    {
      if (frame[0] >= ShowEffectSpirit[spiritIndex].length)
        frame[0] %= ShowEffectSpirit[spiritIndex].length;
      short[] frameData = ShowEffectData[ShowEffectSpirit[spiritIndex][frame[0]]];
      this.EffectShowFrame = frameData[0];
      this.EffectOffsetX = frameData[1];
      this.EffectOffsetY = frameData[2];
      this.EffectTransform = frameData[3];
      this.EffectEffect = frameData[4];
      this.EffectAlign = frameData[5];
      this.EffectAlpha = frameData[6];
    }
  }

  public void initEffect()
  {
    this.EffectTileCountMax = 2;
    // The image is cached in the shared SManage.EffectImg slot for effectId, so later darts with
    // the same id reuse it instead of loading it again.
    if (this.SC.SManage.EffectImg[this.effectId] == null)
      this.SC.SManage.EffectImg[this.effectId] = K_Tools.LoadSpriteImg("Dart/Dart_.png", this.EffectTileCountMax);
    this.isDestrey = false;
    this.effectFrame = 0;
  }
}
