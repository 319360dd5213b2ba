/*
 * Runs a floor boss that drops into the arena, summons minions, then walks a fixed route of map
 * tiles, falling, rising and turning at set points until its hit points run out. RunMon advances a
 * per-frame state machine keyed on MonState and MonFrame. Each state picks a pose through
 * SetFrame, which looks it up in the static ShowMonSpirit and ShowMonData tables and stores the
 * tile, offsets and drawing flags that DrawMon later uses. Snow hits and rolling-monster hits both
 * go through AddBossHp, which also starts the death state and may clear the field. Nothing moves
 * or draws until the canvas has run 182 frames.
 */
package com.lanbevio.game_800;

public class FloorBoss4 extends SnowMon
{
  /**
   * Tile rows offered by SetBossDonwY; GetBossDonwY turns the chosen row into a pixel Y.
   */
  byte BossDownY = 8;
  byte BossDownY2 = 13;
  /**
   * Row picked by SetBossDonwY; it stays 0 until that is called, so GetBossDonwY returns 0 before
   * then.
   */
  byte BossSelectY;
  /**
   * Set from the aiType given to InitNormal; 0 and 1 choose between two waypoint routes in state
   * 53 and between minion slots 3/4 and 5/6.
   */
  int BossAIType;
  int BossStateType;
  int BossUpConut;
  int BossUpReachY;
  /**
   * Pose rows built by the static block: each holds tile index, X offset, Y offset, transform,
   * effect, align and alpha, in the order SetFrame copies them.
   */
  public static short[][] ShowMonData;
  /**
   * For each spirit, the list of ShowMonData rows it cycles through; SetFrame wraps the frame
   * number over this list's length.
   */
  public static byte[][] ShowMonSpirit;
  byte Ddir;
  float slope = 0.0F;
  int GhostMoveType = 0;
  int fireframe;
  /**
   * Turn counters for route 1 and route 0: state 54 adds one on every turn, and each waypoint test
   * in state 53 needs a given count, so the same tile can trigger different moves on different
   * passes.
   */
  int Turn_1 = 0;
  int Turn_2 = 0;
  int Drop = 0;
  int DestinationX;
  int DestinationY;
  /**
   * Move the route expects after the current waypoint move; state 53 reads it back to choose which
   * column to probe.
   */
  int MonStateNext = 0;
  int MonStateNext_1 = 0;
  public int JumpNum = 0;
  /**
   * Hit-flash countdowns: snow hits add 4 to the first and roll hits add 32 to the second, and
   * DrawMon counts them down. Both start at -1, so no flash shows before a hit.
   */
  int HpDonwShowFrame = -1;
  int HpDonwShowFrame2 = -1;
  int TmonsterX;
  int TmonsterY;

  public FloorBoss4(SnowCanvas canvas)
  {
    // Must be set before initMon, which reaches the sprite cache through it.
    this.SC = canvas;
    initMon();
  }

  @Override
  void initMon()
  {
    // Sprite slot 17 is shared: the first instance loads the 34-tile strip and later instances
    // reuse the cached array.
    this.MonTileCountMax = 34;
    if (this.SC.SManage.SMonImageManage[17] != null)
    {
      this.MonTiles = this.SC.SManage.SMonImageManage[17];
    }
    else
    {
      this.SC.SManage.SMonImageManage[17] = K_Tools.LoadSpriteImg("FloorBoss/FloorBoss4_.png", this.MonTileCountMax);
      this.MonTiles = this.SC.SManage.SMonImageManage[17];
    }
    // Horizontal walk range checked by CheckStop.
    this.MonLline = 0;
    this.MonRline = (K_Tools.GameWidth / GlobalClass_800.cs);
  }

  @Override
  boolean IsEffectKillMon()
  {
    return false;
  }

  @Override
  void InitNormal(int posX, int posY, int aiType)
  {
    // aiType serves as both the starting facing (0 walks left, 1 right) and the route choice.
    this.Mondir = aiType;
    this.MonInitX = posX;
    this.MonInitY = posY;
    SetMonPosition(posX, posY);
    this.BOSSHPMAX = 1100;
    this.BossHP = this.BOSSHPMAX;
    // State 51 drops the boss onto the floor first; snow hits and contact kills are off in this
    // state.
    this.MonState = 51;
    this.MonFrame = 0;
    this.BossAIType = aiType;
  }

  @Override
  boolean SetMonSnowTimeUP(int time)
  {
    boolean hit = false;
    // Snow only counts while the boss is neither dying (4) nor still dropping in (51); each
    // counted hit costs 1 HP.
    if ((this.MonState != 4) && (this.MonState != 51))
    {
      hit = true;
      if(this.SnowTime < 252)
        SnowManage.ADDP1Score(10);//吸雪时+10分----------------------------------
     
      // Adds 4 flash frames per hit; from -1 the first hit leaves 3 for DrawMon to count down.
      this.HpDonwShowFrame += 4;
      AddBossHp(-1);
     
    }

    return hit;
  }

  @Override
  int CheckKillHero()
  {
    // Contact kills only when isCheet() returns 0, the hero is not in state 3 or 100, and the boss
    // is active.
    if (this.SC.SManage.SHero.isCheet() == 0)
    {
      if ((this.SC.SManage.SHero.Hero_State != 3) && (this.SC.SManage.SHero.Hero_State != 100))
        if ((this.MonState != 4) && (this.MonState != 51))
        {
          int[] heroRect = new int[4];
          int[] monRect = new int[4];
          heroRect[0] = (this.SC.SManage.SHero.GetHeroX() - 6);
          heroRect[1] = (this.SC.SManage.SHero.GetHeroY() - 12);
          heroRect[2] = 12;
          heroRect[3] = 12;
          // Body box is 20 px wide and 30 px tall above the feet: with W 24 the left edge is MonX
          // - 11, so it spans MonX-11 to MonX+9, narrower than the 24 px box the roll test uses.
          monRect[0] = (GetTrueMonX() - (GetTrueMonW() - 2) / 2);
          monRect[1] = (this.MonY - GetTrueMonH());
          monRect[2] = (GetTrueMonW() - 4);
          monRect[3] = GetTrueMonH();
          if (K_Tools.CheckRect(heroRect, monRect))
          {
            this.SC.SManage.SHero.SetDeath(0);
          }
        }
    }
    // Returns 0 whether or not the hero was hit; the kill goes through the hero's SetDeath.
    return 0;
  }

  @Override
  void InitSpecial(int posX, int posY, int dir)
  {
  }

  @Override
  void KeyMon()
  {
  }

  @Override
  int RunMon()
  {
    int walkRightFrame = 3;
    int summonRightFrame = 7;
    int turnRightFrame = 5;
    int stepLeft = -1;
    // Returns 1 while waiting and leaves MonFrame untouched, so the drop-in starts from frame 0 at
    // canvas frame 182.
    if (this.SC.GameFrame < 182)
    {
      return 1;
    }

    if (this.MonState == 51)
    {
      SetFrame(this.Mondir == 0 ? 0 : 1, 0);
      // Probe: step 1 px down, then test the floor under both feet edges, 7 px either side of
      // MonX.
      MoveMon(0, 1);
      int leftTileX = (this.MonX - 7) / this.SC.SMap.SingleMapWitdh;
      int rightTileX = (this.MonX + 7) / this.SC.SMap.SingleMapWitdh;
      int tileY = this.MonY / this.SC.SMap.SingleMapHeight;
      int leftColl = this.SC.SMap.GetMapCollData(leftTileX, tileY);
      int rightColl = this.SC.SMap.GetMapCollData(rightTileX, tileY);
      // The floor is accepted only when the probed MonY is 0 to 5 px below a tile top; a 4 px fall
      // step cannot jump over that six-pixel window. Otherwise the probe is undone and the boss
      // falls 4 px.
      if (((!CheckMonDonwToWalk(leftColl, this.MonX - 7)) && (!CheckMonDonwToWalk(rightColl, this.MonX + 7))) || (K_Tools.Abs(this.MonY - tileY * this.SC.SMap.SingleMapHeight) > 5))
      {
        MoveMon(0, -1);
        if (this.SnowStartdownY == -1)
          this.SnowStartdownY = this.MonY;
        if (this.SnowStartdownY != -1)
        {
          MoveMon(0, 4);
        }
      }
      else
      {
        // Snap the feet to the tile top so later tile lookups use an exact row, then start the
        // summon; MonFrame -1 becomes 0 at the end of this call.
        this.MonY = (tileY * this.SC.SMap.SingleMapHeight);
        this.MonState = 52;
        this.MonFrame = -1;
      }
    }
    else if (this.MonState == 52)
    {
      // Frames 0-19 keep the landing pose; from 20 the summon pose runs its four phases forward,
      // holds phase 3, then plays them back.
      if(this.MonFrame >= 20)
      { 
      if (this.MonFrame < 28)
      {
        SetFrame(this.Mondir == 0 ? 6 : summonRightFrame, 0);
      }
      else if (this.MonFrame < 72)
      {
        SetFrame(this.Mondir == 0 ? 6 : summonRightFrame, 1);
      }
      else if (this.MonFrame < 80)
      {
        SetFrame(this.Mondir == 0 ? 6 : summonRightFrame, 2);
      }
      else if (this.MonFrame < 228)
      {
        SetFrame(this.Mondir == 0 ? 6 : summonRightFrame, 3);
        // Two minions, at frames 136 and 184; route 0 fills slots 3 and 4 and route 1 slots 5 and
        // 6, so the two routes never write the same slots.
        if (this.MonFrame == 136)
        {
          if (this.BossAIType == 0)
          {
            K_Tools.g.sound.szPlaySoundEFF(5);
            if (this.SC.SManage.SMon[3] != null)
              this.SC.SManage.SMon[3] = null;
            // A new FloorBoss4Monster1 replaces whatever was in the slot, placed 10 px ahead of
            // the boss in its facing direction and 20 px above its feet.
            this.SC.SManage.SMon[3] = new FloorBoss4Monster1(this.SC, 18, 3);
            this.SC.SManage.SMon[3].InitSpecial(this.MonX + (this.Mondir == 0 ? -10 : 10), 
              this.MonY - 20, 
              this.Mondir);
          }
          else {
            K_Tools.g.sound.szPlaySoundEFF(5);
            if (this.SC.SManage.SMon[5] != null)
              this.SC.SManage.SMon[5] = null;
            this.SC.SManage.SMon[5] = new FloorBoss4Monster1(this.SC, 18, 5);
            this.SC.SManage.SMon[5].InitSpecial(this.MonX + (this.Mondir == 0 ? -10 : 10), 
              this.MonY - 20, 
              this.Mondir);
          }
        }
        else if (this.MonFrame == 184)
        {
          if (this.BossAIType == 0)
          {
            K_Tools.g.sound.szPlaySoundEFF(5);
            if (this.SC.SManage.SMon[4] != null)
              this.SC.SManage.SMon[4] = null;
            this.SC.SManage.SMon[4] = new FloorBoss4Monster1(this.SC, 18, 4);
            this.SC.SManage.SMon[4].InitSpecial(this.MonX + (this.Mondir == 0 ? -10 : 10), 
              this.MonY - 20, 
              this.Mondir);
          }
          else {
            K_Tools.g.sound.szPlaySoundEFF(5);
            if (this.SC.SManage.SMon[6] != null)
              this.SC.SManage.SMon[6] = null;
            this.SC.SManage.SMon[6] = new FloorBoss4Monster1(this.SC, 18, 6);
            this.SC.SManage.SMon[6].InitSpecial(this.MonX + (this.Mondir == 0 ? -10 : 10), 
              this.MonY - 20, 
              this.Mondir);
          }
        }
      }
      else if (this.MonFrame < 236)
      {
        SetFrame(this.Mondir == 0 ? 6 : summonRightFrame, 2);
      }
      else if (this.MonFrame < 280)
      {
        SetFrame(this.Mondir == 0 ? 6 : summonRightFrame, 1);
      }
      else if (this.MonFrame < 288)
      {
        SetFrame(this.Mondir == 0 ? 6 : summonRightFrame, 0);
      }
      else if (this.MonFrame == 288)
      {
        // At frame 288 the summon ends and walking starts.
        this.MonState = 53;
        this.MonFrame = -1;
      }
      }
    }
    else if(this.MonState == 53)
    {
      // Edge check comes before any route test: if the next 20 px would cross MonLline or
      // MonRline, turn. The early return skips the MonFrame increment, so state 54 begins at -1
      // and spends one frame in the turn pose before flipping at 0.
      if(CheckStop())
      {
        this.MonState = 54;
        this.MonFrame = -1;
        return 0;
      }
      if (this.BossAIType == 1)
      {
        int tileX;
        int tileY;
        // Probe column: the boss's own column once Turn_1 passes 3, except when Turn_1 is 9 and
        // MonStateNext_1 is 56; otherwise the column 20 px behind it (+20 when facing left).
        if ((this.Turn_1 > 3) && ((this.Turn_1 != 9) || (this.MonStateNext_1 != 56)))
        {
        tileX = (this.MonX / this.SC.SMap.SingleMapWitdh);
        tileY = (this.MonY / this.SC.SMap.SingleMapHeight);
        this.SC.SMap.GetMapCollData(tileX + (this.Mondir == 0 ? stepLeft : 1), 
            tileY);
        }
        else
        {
        tileX = ((this.MonX + (this.Mondir == 0 ? 20 : -20)) / this.SC.SMap.SingleMapWitdh);
        tileY = (this.MonY / this.SC.SMap.SingleMapHeight);
        this.SC.SMap.GetMapCollData(tileX + (this.Mondir == 0 ? stepLeft : 1), 
            tileY);
        }
        // Waypoint table: a match on (column, row, Turn_1) sets the move (56 fall, 54 turn and
        // summon, 55 rise) and records the next expected move, and walking is skipped that frame.
        // Example: at (5,5) with Turn_1 0 the boss falls, lands on row 7 in the same column, and
        // (5,7) with Turn_1 still 0 turns it.
        if ((tileX == 5) && (tileY == 5) && (this.Turn_1 == 0))
        {
        this.MonState = 56;
        this.MonStateNext_1 = 54;
        this.MonFrame = -1;
        }
        else if ((tileX == 5) && (tileY == 7) && (this.Turn_1 == 0))
        {
          this.MonState = 54;
          this.MonStateNext_1 = 56;
          this.MonFrame = -1;
        }
        else if ((tileX == 3) && (tileY == 7) && (this.Turn_1 == 1))
        {
          this.MonState = 56;
          this.MonStateNext_1 = 56;
          this.MonFrame = -1;
        }
        else if ((tileX == 5) && (tileY == 9) && (this.Turn_1 == 2))
        {
          this.MonState = 56;
          this.MonStateNext_1 = 54;
          this.MonFrame = -1;
        }
        else if ((tileX == 5) && (tileY == 11) && (this.Turn_1 == 2))
        {
          this.MonState = 54;
          this.MonStateNext_1 = 56;
          this.MonFrame = -1;
        }
        else if ((tileX == 3) && (tileY == 11) && (this.Turn_1 == 3))
        {
          this.MonState = 56;
          this.MonStateNext_1 = 55;
          this.MonFrame = -1;
        }
        else if ((tileX == 11) && (tileY == 13) && (this.Turn_1 == 5))
        {
          this.MonState = 55;
          this.MonStateNext_1 = 54;
          this.MonFrame = -1;
        }
        else if ((tileX == 10) && (tileY == 11) && (this.Turn_1 == 5))
        {
          this.MonState = 54;
          this.MonStateNext_1 = 55;
          this.MonFrame = -1;
        }
        else if ((tileX == 10) && (tileY == 11) && (this.Turn_1 == 6))
        {
          this.MonState = 55;
          this.MonStateNext_1 = 55;
          this.MonFrame = -1;
        }
        else if ((tileX == 11) && (tileY == 9) && (this.Turn_1 == 7))
        {
          this.MonState = 55;
          this.MonStateNext_1 = 54;
          this.MonFrame = -1;
        }
        else if ((tileX == 10) && (tileY == 7) && (this.Turn_1 == 7))
        {
          this.MonState = 54;
          this.MonStateNext_1 = 55;
          this.MonFrame = -1;
        }
        else if ((tileX == 10) && (tileY == 7) && (this.Turn_1 == 8))
        {
          this.MonState = 55;
          this.MonStateNext_1 = 56;
          this.MonFrame = -1;
        }
        else if ((tileX == 10) && (tileY == 5) && (this.Turn_1 == 9))
        {
          this.MonState = 56;
          this.MonStateNext_1 = 55;
          this.MonFrame = -1;
        }
        else if ((tileX == 4) && (tileY == 7) && (this.Turn_1 == 9))
        {
          this.MonState = 55;
          this.MonStateNext_1 = 56;
          this.MonFrame = -1;
              
          // Last step of route 1: -1 makes the next turn's increment bring Turn_1 back to 0, so
          // the route starts over.
          this.Turn_1 = -1;
        }
        else if (this.MonFrame < 18)
        {
          SetFrame(this.Mondir == 0 ? 2 : walkRightFrame, 0);
        }
        else if (this.MonFrame < 19)
        {
          SetFrame(this.Mondir == 0 ? 2 : walkRightFrame, 1);
          MoveMon(this.Mondir == 0 ? -2 : 2, 0);
        }
        else if (this.MonFrame < 20)
        {
          SetFrame(this.Mondir == 0 ? 2 : walkRightFrame, 1);
          MoveMon(this.Mondir == 0 ? -1 : 1, 0);
        }
        else if (this.MonFrame < 30)
        {
          SetFrame(this.Mondir == 0 ? 2 : walkRightFrame, 1);
          if (this.MonFrame % 2 == 0)
          {
            MoveMon(this.Mondir == 0 ? -1 : 1, 0);
          }
        }
        else if (this.MonFrame == 30)
        {
          this.MonFrame = -1;
        }
      }
      // Route 0 follows the same scheme with Turn_2 and MonStateNext, but with its own waypoints.
      if (this.BossAIType == 0)
      {
        int tileX;
        int tileY;
        // Route 0 probes its own column only at these pairs of turn count and expected move;
        // elsewhere it uses the column 20 px behind.
        if (((this.Turn_2 == 2) && ((this.MonStateNext == 54) || (this.MonStateNext == 55))) || (
          (this.Turn_2 == 3) && (this.MonStateNext == 55)) || 
          ((this.Turn_2 == 4) && (this.MonStateNext == 55)) || 
          ((this.Turn_2 == 5) && (this.MonStateNext == 55)) || 
          ((this.Turn_2 == 10) && (this.MonStateNext == 55)) || 
          ((this.Turn_2 == 11) && (this.MonStateNext == 55)) || 
          ((this.Turn_2 == 13) && (this.MonStateNext == 55)))
        {
          tileX = (this.MonX / this.SC.SMap.SingleMapWitdh);
          tileY = (this.MonY / this.SC.SMap.SingleMapHeight);
          this.SC.SMap.GetMapCollData(tileX + (this.Mondir == 0 ? stepLeft : 1), 
            tileY);
        }
        else
        {
          tileX = ((this.MonX + (this.Mondir == 0 ? 20 : -20)) / this.SC.SMap.SingleMapWitdh);
          tileY = (this.MonY / this.SC.SMap.SingleMapHeight);
          this.SC.SMap.GetMapCollData(tileX + (this.Mondir == 0 ? stepLeft : 1), 
            tileY);
        }
        if ((tileX == 10) && (tileY == 5) && (this.Turn_2 == 0))
        {
          this.MonState = 56;
          this.MonStateNext = 54;
          this.MonFrame = -1;
        }
        else if ((tileX == 10) && (tileY == 7) && (this.Turn_2 == 0))
        {
          this.MonState = 54;
          this.MonStateNext = 56;
          this.MonFrame = -1;
        }
        else if ((tileX == 12) && (tileY == 7) && (this.Turn_2 == 1))
        {
          this.MonState = 56;
          this.MonStateNext = 55;
          this.MonFrame = -1;
        }
        else if ((tileX == 11) && (tileY == 9) && (this.Turn_2 == 2))
        {
          this.MonState = 55;
          this.MonStateNext = 54;
          this.MonFrame = -1;
        }
        else if ((tileX == 10) && (tileY == 7) && (this.Turn_2 == 2))
        {
          this.MonState = 54;
          this.MonStateNext = 55;
          this.MonFrame = -1;
        }
        else if ((tileX == 10) && (tileY == 7) && (this.Turn_2 == 3))
        {
        this.MonState = 55;
        this.MonStateNext = 56;
        this.MonFrame = -1;
        }
        else if ((tileX == 10) && (tileY == 5) && (this.Turn_2 == 4))
        {
          this.MonState = 56;
          this.MonStateNext = 55;
          this.MonFrame = -1;
        }
        else if ((tileX == 4) && (tileY == 7) && (this.Turn_2 == 4))
        {
          this.MonState = 55;
          this.MonStateNext = 56;
          this.MonFrame = -1;
        }
        else if ((tileX == 5) && (tileY == 5) && (this.Turn_2 == 5))
        {
          this.MonState = 56;
          this.MonStateNext = 54;
          this.MonFrame = -1;
        }
        else if ((tileX == 5) && (tileY == 7) && (this.Turn_2 == 5))
        {
          this.MonState = 54;
          this.MonStateNext = 56;
          this.MonFrame = -1;
        }
        else if ((tileX == 3) && (tileY == 7) && (this.Turn_2 == 6))
        {
          this.MonState = 56;
          this.MonStateNext = 56;
          this.MonFrame = -1;
        }
        else if ((tileX == 5) && (tileY == 9) && (this.Turn_2 == 7))
        {
          this.MonState = 56;
          this.MonStateNext = 54;
          this.MonFrame = -1;
        }
        else if ((tileX == 5) && (tileY == 11) && (this.Turn_2 == 7))
        {
          this.MonState = 54;
          this.MonStateNext = 56;
          this.MonFrame = -1;
        }
        else if ((tileX == 3) && (tileY == 11) && (this.Turn_2 == 8))
        {
          this.MonState = 56;
          this.MonStateNext = 55;
          this.MonFrame = -1;
        }
        else if ((tileX == 3) && (tileY == 11) && (this.Turn_2 == 8))
        {
          this.MonState = 56;
          this.MonStateNext = 55;
          this.MonFrame = -1;
        }
        else if ((tileX == 12) && (tileY == 13) && (this.Turn_2 == 10))
        {
          this.MonState = 55;
          this.MonStateNext = 54;
          this.MonFrame = -1;
        }
        else if ((tileX == 11) && (tileY == 11) && (this.Turn_2 == 10))
        {
          this.MonState = 54;
          this.MonStateNext = 55;
          this.MonFrame = -1;
        }
        else if ((tileX == 11) && (tileY == 11) && (this.Turn_2 == 11))
        {
          this.MonState = 55;
          this.MonStateNext = 55;
          this.MonFrame = -1;
        }
        else if ((tileX == 12) && (tileY == 9) && (this.Turn_2 == 12))
        {
          this.MonState = 55;
          this.MonStateNext = 54;
          this.MonFrame = -1;
        }
        else if ((tileX == 11) && (tileY == 7) && (this.Turn_2 == 12))
        {
          this.MonState = 54;
          this.MonStateNext = 55;
          this.MonFrame = -1;
        }
        else if ((tileX == 11) && (tileY == 7) && (this.Turn_2 == 13))
        {
        this.MonState = 55;
        this.MonStateNext = 54;
        this.MonFrame = -1;
          // Turn_2 drops back to 3, so the next turn makes it 4 and route 0 repeats from that
          // step, not from the start.
          this.Turn_2 = 3;
        }
        else if (this.MonFrame < 18)
        {
          SetFrame(this.Mondir == 0 ? 2 : walkRightFrame, 0);
        }
        else if (this.MonFrame < 19)
        {
          SetFrame(this.Mondir == 0 ? 2 : walkRightFrame, 1);
          MoveMon(this.Mondir == 0 ? -2 : 2, 0);
        }
        else if (this.MonFrame < 20)
        {
          SetFrame(this.Mondir == 0 ? 2 : walkRightFrame, 1);
          MoveMon(this.Mondir == 0 ? -1 : 1, 0);
        }
        else if (this.MonFrame < 30)
        {
          SetFrame(this.Mondir == 0 ? 2 : walkRightFrame, 1);
          if (this.MonFrame % 2 == 0)
          {
            MoveMon(this.Mondir == 0 ? -1 : 1, 0);
          }
        }
        else if (this.MonFrame == 30)
        {
          this.MonFrame = -1;
        }
      }
    }
    else if (this.MonState == 54)
    {
        	// Turn and summon: flip facing and count the turn at frame 0, show the two turn poses
        	// up to frame 37, then the summon cycle of state 52 shifted 18 frames later (spawns at
        	// 154 and 202, end at 306).
        	if(this.MonFrame == 0)//转身
        	{
        		 this.Mondir = (1 - this.Mondir);
        		 if(this.BossAIType == 1)
               		 this.Turn_1 += 1;
        		 if(this.BossAIType == 0)
               		 this.Turn_2 += 1;
            
        	}
        	else if (this.MonFrame < 22)
        	{
        	SetFrame(this.Mondir == 0 ? 4 : turnRightFrame, 0);
        	}
        	else if (this.MonFrame < 38)
        	{
        	SetFrame(this.Mondir == 0 ? 4 : turnRightFrame, 1);
        	}
        	else if (this.MonFrame < 46)
        	{
        	SetFrame(this.Mondir == 0 ? 6 : summonRightFrame, 0);
        	}
        	else if (this.MonFrame < 90)
        	{
        	SetFrame(this.Mondir == 0 ? 6 : summonRightFrame, 1);
        	}
        	else if (this.MonFrame < 98)
        	{
        	SetFrame(this.Mondir == 0 ? 6 : summonRightFrame, 2);
        	}
        	else if (this.MonFrame < 246)
        	{
        	SetFrame(this.Mondir == 0 ? 6 : summonRightFrame, 3);
        	if (this.MonFrame == 154)
        	{
              if (this.BossAIType == 0)
              {
                K_Tools.g.sound.szPlaySoundEFF(5);
                // Same slot choice and placement as in state 52.
                if (this.SC.SManage.SMon[3] != null)
                  this.SC.SManage.SMon[3] = null;
                this.SC.SManage.SMon[3] = new FloorBoss4Monster1(this.SC, 18, 3);
                this.SC.SManage.SMon[3].InitSpecial(this.MonX + (this.Mondir == 0 ? -10 : 10), 
                  this.MonY - 20, 
                  this.Mondir);
              }
              else {
                K_Tools.g.sound.szPlaySoundEFF(5);
                if (this.SC.SManage.SMon[5] != null)
                  this.SC.SManage.SMon[5] = null;
                this.SC.SManage.SMon[5] = new FloorBoss4Monster1(this.SC, 18, 5);
                this.SC.SManage.SMon[5].InitSpecial(this.MonX + (this.Mondir == 0 ? -10 : 10), 
                  this.MonY - 20, 
                  this.Mondir);
              }
        	}
        	else if (this.MonFrame == 202)
        	{
             if (this.BossAIType == 0)
              {
                K_Tools.g.sound.szPlaySoundEFF(5);
                if (this.SC.SManage.SMon[4] != null)
                  this.SC.SManage.SMon[4] = null;
                this.SC.SManage.SMon[4] = new FloorBoss4Monster1(this.SC, 18, 4);
                this.SC.SManage.SMon[4].InitSpecial(this.MonX + (this.Mondir == 0 ? -10 : 10), 
                  this.MonY - 20, 
                  this.Mondir);
              }
              else {
                K_Tools.g.sound.szPlaySoundEFF(5);
                if (this.SC.SManage.SMon[6] != null)
                  this.SC.SManage.SMon[6] = null;
                this.SC.SManage.SMon[6] = new FloorBoss4Monster1(this.SC, 18, 6);
                this.SC.SManage.SMon[6].InitSpecial(this.MonX + (this.Mondir == 0 ? -10 : 10), 
                  this.MonY - 20, 
                  this.Mondir);
              }
        	}
        	}
              else if (this.MonFrame < 254)
              {
                SetFrame(this.Mondir == 0 ? 6 : summonRightFrame, 2);
              }
              else if (this.MonFrame < 298)
              {
                SetFrame(this.Mondir == 0 ? 6 : summonRightFrame, 1);
              }
              else if (this.MonFrame < 306)
              {
                SetFrame(this.Mondir == 0 ? 6 : summonRightFrame, 0);
              }
              else if (this.MonFrame == 306)
              {
                // Back to walking; the turn counter changed at frame 0, so the waypoint tests now
                // look for the next step.
                this.MonState = 53;
                this.MonFrame = -1;
              }
    }
          else if (this.MonState == 55)
          {	  
            // Rise: 2 px up on each of frames 0-15, 32 px in all, then walk again at frame 16; no
            // floor test is made.
            SetFrame(this.Mondir == 0 ? 10 : 11, 0);
            if(this.MonFrame < 16)
            {
            	MoveMon(0, -2);
            }
            else if(this.MonFrame == 16)
            {
            	this.MonState = 53;
            	this.MonFrame = -1;
            }
          }
          else if (this.MonState == 56)
          {
            // Fall: probe 1 px down and test the floor under the boss's own column; land when
            // within 5 px of a tile top, else undo the probe and drop 2 px.
            SetFrame(this.Mondir == 0 ? 8 : 9, 0);
            MoveMon(0, 1);
            int tileX = (this.MonX / this.SC.SMap.SingleMapWitdh);
            int tileY = (this.MonY / this.SC.SMap.SingleMapHeight);
            if ((CheckMonDonwToWalk(this.SC.SMap.GetMapCollData(tileX, tileY), this.MonX)) && (K_Tools.Abs(this.MonY - tileY * this.SC.SMap.SingleMapHeight) <= 5))
            {
              this.MonY = (tileY * this.SC.SMap.SingleMapHeight);
              this.MonState = 53;
              this.MonFrame = -1;
            }
            else
            {
            MoveMon(0, -1);
              // Records where the fall began if no value is set yet, then drops 2 px.
              if (this.SnowStartdownY == -1)
                this.SnowStartdownY = this.MonY;
              if (this.SnowStartdownY != -1)
              {
                MoveMon(0, 2);
              }
            }
          }
          else if (this.MonState == 4)
          {
        	  // Death: rise 2 px a frame for 17 frames (34 px), then drop 4 px a frame until MonY
        	  // reaches half the full height plus 45, and mark for removal. MonY is changed
        	  // directly, so map collision plays no part.
        	  if (this.MonFrame < 17)
        	  {
        		  SetFrame(this.Mondir == 0 ? 12 : 13, 0);
        		  this.MonY -= 2;
        	  }
              else
              {
            	  if (this.MonY < K_Tools.FullHeight / 2 + 45)
            	  {
            		  SetFrame(this.Mondir == 0 ? 12 : 13, 1);
                	  this.MonY += 4;
            	  }
            	  else
            	  {
            		  this.isDestroy = true;
            	  }
              }
          }
    // States that set MonFrame to -1 get 0 here, so their next call starts at frame 0.
    this.MonFrame += 1;
    
    return 0;
  }

  public void SetDonw()
  {
    // Queues state 1 in MonNextState rather than changing MonState now.
    this.MonNextState = 1;
  }

  public int GetBossDonwY()
  {
    // Converts the chosen row to pixels, for example 13 × SingleMapHeight after SetBossDonwY(1).
    return this.BossSelectY * this.SC.SMap.SingleMapHeight;
  }

  public void SetBossDonwY(int which)
  {
    // 0 picks row 8; any other value picks row 13.
    if (which == 0)
      this.BossSelectY = this.BossDownY;
    else
      this.BossSelectY = this.BossDownY2; 
  }

  public void SetMonDown(int downType)
  {
    // Switches straight to state 1 whatever downType is.
    this.MonState = 1;
  }

  @Override
  public void SetDeath(int deathType, int monIndex)
  {
    // A roll hit: 32 flash frames, the rolling monster at monIndex is told to break up, and 100 HP
    // is lost, so 11 such hits empty a full 1100 HP.
    this.HpDonwShowFrame2 += 32;
    this.SC.SManage.SMon[monIndex].SetSnowDestroy();
    AddBossHp(-100);
    
  }

  @Override
  public void SetFrame(int spirit, int frame)
  {
    // A negative frame number leaves the current pose as it is.
    if (frame < 0)
      return;
    // Frame numbers wrap by the spirit's length: spirit 6 has four rows, so frame 5 shows row 1;
    // one-row spirits always show row 0.
    short[] frameData = ShowMonData[ShowMonSpirit[spirit][(frame >= ShowMonSpirit[spirit].length ? frame % ShowMonSpirit[spirit].length : frame)]];
    this.MonShowFrame = frameData[0];
    this.MonOffsetX = frameData[1];
    this.MonOffsetY = frameData[2];
    this.MonTransform = frameData[3];
    this.MonEffect = frameData[4];
    this.MonAlign = frameData[5];
    this.MonAlpha = frameData[6];
  }

  @Override
  public void SetFrame(int spirit, int[] frame)
  {
    if (frame[0] < 0)
      return;
    // This variant writes the wrapped value back into the caller's array, e.g. 5 becomes 1 for a
    // four-row spirit, so a counter kept there stays in range.
    if (frame[0] >= ShowMonSpirit[spirit].length)
    {
      frame[0] %= ShowMonSpirit[spirit].length;
    }
    short[] frameData = ShowMonData[ShowMonSpirit[spirit][frame[0]]];
    this.MonShowFrame = frameData[0];
    this.MonOffsetX = frameData[1];
    this.MonOffsetY = frameData[2];
    this.MonTransform = frameData[3];
    this.MonEffect = frameData[4];
    this.MonAlign = frameData[5];
    this.MonAlpha = frameData[6];
  }

  @Override
  int GetTrueMonX()
  {
    return this.MonX;
  }

  @Override
  int GetTrueMonY()
  {
    return this.MonY;
  }

  @Override
  int GetTrueMonW()
  {
    // Width and height of the body box used by the hero and roll overlap tests.
    return 24;
  }

  @Override
  int GetTrueMonH()
  {
    return 30;
  }

  @Override
  int GetMonCSCollX()
  {
    // Box relative to the feet: 24 wide from MonX-12, 44 tall from MonY-46, so it ends 2 px above
    // the feet.
    return -12;
  }

  @Override
  int GetMonCSCollY()
  {
    return -46;
  }

  @Override
  int GetMonCSCollW()
  {
    return 24;
  }

  @Override
  int GetMonCSCollH()
  {
    return 44;
  }

  @Override
  public void CheckRollAttackMon(int monIndex)
  {
    // Nothing happens for an empty slot or while the boss is already dying.
    if (this.SC.SManage.SMon[monIndex] == null)
      return;
    if (this.MonState == 4)
      return;

      int rollX = this.SC.SManage.SMon[monIndex].GetTrueMonX();
      int rollY = this.SC.SManage.SMon[monIndex].GetTrueMonY();
      int bossX = GetTrueMonX();
      int bossY = GetTrueMonY();
      int bossW = GetTrueMonW();
      int bossH = GetTrueMonH();
      // Roll box is 24×24 centered on the roller's X above its feet; the boss box is 24×30
      // centered on MonX above its feet.
      if (K_Tools.CheckRect(rollX - 12, rollY - 24, 24, 24, bossX - (bossW >> 1), bossY - bossH, bossW, bossH))
      {
        SetDeath(9, monIndex);
      }
    
  }

  @Override
  public void AddBossHp(int amount)
  {
    // No damage once death has started or is queued, so a dead boss cannot re-enter state 4 and
    // restart its fall.
    if ((this.MonState == 4) || (this.MonNextState == 4))
      return;
    this.BossHP += amount;
    // At 0 or below, switch to the death state from frame 0.
    if (this.BossHP <= 0)
    {
      this.MonState = 4;
      this.DeathType = 0;
      this.BossStateType = 0;
      this.MonFrame = 0;
      int isrole = 0;
      // When actionCode is 19 the monster in slot 18 is checked, otherwise slot 19; only if that
      // one is missing or dying are effects and minions cleared.
      if (this.actionCode == 19)
      {
        if ((this.SC.SManage.SMon[18] == null) || (this.SC.SManage.SMon[18].MonState == 4))
        {
          isrole = 1;
        }
      }
      else if ((this.SC.SManage.SMon[19] == null) || (this.SC.SManage.SMon[19].MonState == 4))
      {
        isrole = 1;
      }
      if(isrole == 1)
    	  {
	      // Clears the first 20 effect slots, flagging each as destroyed before dropping it.
	      for (int i = 0; i < 20; i++)
	      {
	        if (this.SC.SManage.SEffect[i] != null)
	        {
	          this.SC.SManage.SEffect[i].isDestrey = true;
	          this.SC.SManage.SEffect[i] = null;
	        }
	      }
    	  }
      if(isrole == 1)
    	  {
	        // Removes every non-boss monster in the first 20 slots, calling Destroy before
	        // emptying the slot; boss slots are kept.
	        for (int i = 0; i < 20; i++)
	        {
	          if ((this.SC.SManage.SMon[i] != null) && (!this.SC.SManage.SMon[i].isBoss))
	          {
	            this.SC.SManage.SMon[i].Destroy();
	            this.SC.SManage.SMon[i] = null;
	          }
	        }
    	  }
      
     
    }
  }

  @Override
  void DrawMon()
  {
    if (this.SC.GameFrame < 182)
    {
      return;
    }

    // Each pose's base tile is a multiple of 4 (0 to 28 in ShowMonData) and the tiles after it are
    // variants: HP at or below 400 adds 1, and at or below 200 adds 2.
    int i = this.MonShowFrame;
    if (this.MonState != 4)
    {
      if (this.BossHP <= 200)
      {
        i = this.MonShowFrame + 2;
      }
      else if (this.BossHP <= 400)
      {
        i = this.MonShowFrame + 1;
      }
      // Roll-hit flash comes first: on 3 of every 4 frames the tile one step further is shown (at
      // HP 300, +2 instead of +1); it also counts down any snow-hit flash.
      if (this.HpDonwShowFrame2 > 0)
      {
        if (this.HpDonwShowFrame2 % 4 != 0)
          if (this.BossHP <= 200)
          {
            i = this.MonShowFrame + 3;
          }
          else if (this.BossHP <= 400)
          {
            i = this.MonShowFrame + 2;
          }
          else {
            i = this.MonShowFrame + 1;
          }

        this.HpDonwShowFrame2 -= 1;
        if (this.HpDonwShowFrame >= 0)
          this.HpDonwShowFrame -= 1;
      }
      else if (this.HpDonwShowFrame >= 0)
      {
        if (this.HpDonwShowFrame % 4 != 0)
          if (this.BossHP <= 200)
          {
            i = this.MonShowFrame + 3;
          }
          else if (this.BossHP <= 400)
          {
            i = this.MonShowFrame + 2;
          }
          else {
            i = this.MonShowFrame + 1;
          }

        else if (this.BossHP <= 200)
        {
          i = this.MonShowFrame + 3;
        }
        else if (this.BossHP <= 400)
        {
          i = this.MonShowFrame + 2;
        }
        this.HpDonwShowFrame -= 1;
      }
    }

    // Guards the strip bounds: an index of 34 or more prints a message and skips drawing this
    // frame.
    if (i >= this.MonTileCountMax)
    {
      System.out.println("Out");
      return;
    }
   
    K_Tools.DrawRegion(this.MonTiles[i], this.MonX + this.MonOffsetX, this.MonY + this.MonOffsetY, 
      this.MonTransform, this.MonEffect, this.MonAlign, this.MonAlpha);
  }

  public boolean CheckStop()
  {
    // True when a 20 px step would leave the walk range: facing left at MonX 19 with MonLline 0
    // gives -1 < 0.
    this.IsStop = (((this.Mondir == 0) && (this.MonX - 20) < this.MonLline) || (
      (this.Mondir == 1) && (this.MonX + 20) > this.MonRline));
    
    return this.IsStop;
  }

  @Override
  public void Destroy()
  {
  }

  static
  {
    // Rows 0-7 are standing, walking and turning poses, 8-15 the four summon phases, 16-17
    // falling, 18-19 rising (same tile as falling, 18 px lower offset), 20-23 the two death tiles.
    // Each right-facing row copies a left-facing one with transform 2.
    short[] frame0 =new short[7];
    // Alpha is 255 on every row; effect and align stay 0.
    frame0[1] = -24; frame0[2] = -45; frame0[6] = 255;

    short[] frame1 = new short[7];
    frame1[0] = 4; frame1[1] = -24; frame1[2] = -45; frame1[6] = 255;

    short[] frame2 = new short[7];
    frame2[1] = -24; frame2[2] = -45; frame2[3] = 2; frame2[6] = 255;

    short[] frame3 = new short[7];
    frame3[0] = 4;
    frame3[1] = -24;
    frame3[2] = -45;
    frame3[3] = 2;
    frame3[6] = 255;

    short[] frame4 = new short[7];
    frame4[0] = 8;
    frame4[1] = -24;
    frame4[2] = -44;
    frame4[6] = 255;

    short[] frame5 = new short[7];
    frame5[1] = -24;
    frame5[2] = -45;
    frame5[6] = 255;

    short[] frame6 = new short[7];
    frame6[0] = 8;
    frame6[1] = -24;
    frame6[2] = -44;
    frame6[3] = 2;
    frame6[6] = 255;

    short[] frame7 = new short[7];
    frame7[1] = -24;
    frame7[2] = -45;
    frame7[3] = 2;
    frame7[6] = 255;

    short[] frame8 = new short[7];
    frame8[0] = 12;
    frame8[1] = -24;
    frame8[2] = -60;
    frame8[6] = 255;

    short[] frame9 = new short[7];
    frame9[0] = 16;
    frame9[1] = -24;
    frame9[2] = -60;
    frame9[6] = 255;

    short[] frame10 = new short[7];
    frame10[0] = 20;
    frame10[1] = -24;
    frame10[2] = -60;
    frame10[6] = 255;

    short[] frame11 = new short[7];
    frame11[0] = 24;
    frame11[1] = -24;
    frame11[2] = -60;
    frame11[6] = 255;

    short[] frame12 = new short[7];
    frame12[0] = 12;
    frame12[1] = -24;
    frame12[2] = -60;
    frame12[3] = 2;
    frame12[6] = 255;

    short[] frame13 = new short[7];
    frame13[0] = 16;
    frame13[1] = -24;
    frame13[2] = -60;
    frame13[3] = 2;
    frame13[6] = 255;

    short[] frame14 = new short[7];
    frame14[0] = 20;
    frame14[1] = -24;
    frame14[2] = -60;
    frame14[3] = 2;
    frame14[6] = 255;

    short[] frame15 = new short[7];
    frame15[0] = 24;
    frame15[1] = -24;
    frame15[2] = -60;
    frame15[3] = 2;
    frame15[6] = 255;

    short[] frame16 = new short[7];
    frame16[0] = 28;
    frame16[1] = -24;
    frame16[2] = -63;
    frame16[6] = 255;

    short[] frame17 = new short[7];
    frame17[0] = 28;
    frame17[1] = -24;
    frame17[2] = -63;
    frame17[3] = 2;
    frame17[6] = 255;

    short[] frame18 = new short[7];
    frame18[0] = 28;
    frame18[1] = -24;
    frame18[2] = -45;
    frame18[6] = 255;

    short[] frame19 = new short[7];
    frame19[0] = 28;
    frame19[1] = -24;
    frame19[2] = -45;
    frame19[3] = 2;
    frame19[6] = 255;

    short[] frame20 = new short[7];
    frame20[0] = 32;
    frame20[1] = -24;
    frame20[2] = -45;
    frame20[6] = 255;

    short[] frame21 = new short[7];
    frame21[0] = 33;
    frame21[1] = -24;
    frame21[2] = -45;
    frame21[6] = 255;

    short[] frame22 = new short[7];
    frame22[0] = 32;
    frame22[1] = -24;
    frame22[2] = -45;
    frame22[3] = 2;
    frame22[6] = 255;

    short[] frame23 = new short[7];
    frame23[0] = 33;
    frame23[1] = -24;
    frame23[2] = -45;
    frame23[3] = 2;
    frame23[6] = 255;

    short[][] frameTable = new short[24][];
    frameTable[0] = frame0;
    frameTable[1] = frame1;
    frameTable[2] = frame2;
    frameTable[3] = frame3;
    frameTable[4] = frame4;
    frameTable[5] = frame5;
    frameTable[6] = frame6;
    frameTable[7] = frame7;
    frameTable[8] = frame8;
    frameTable[9] = frame9;
    frameTable[10] = frame10;
    frameTable[11] = frame11;
    frameTable[12] = frame12;
    frameTable[13] = frame13;
    frameTable[14] = frame14;
    frameTable[15] = frame15;
    frameTable[16] = frame16;
    frameTable[17] = frame17;
    frameTable[18] = frame18;
    frameTable[19] = frame19;
    frameTable[20] = frame20;
    frameTable[21] = frame21;
    frameTable[22] = frame22;
    frameTable[23] = frame23;

    ShowMonData = frameTable;
    // Spirit numbers used by RunMon: the even one for Mondir 0 and the odd one after it for Mondir
    // 1; 0/1 landing, 2/3 walk, 4/5 turn, 6/7 summon, 8/9 fall, 10/11 rise, 12/13 death.
    byte[][] spiritTable = new byte[14][];
    spiritTable[0] = new byte[] { 0 };
    spiritTable[1] = new byte[] { 2 };
    spiritTable[2] = new byte[] { 0, 1 };
    spiritTable[3] = new byte[] { 2, 3 };
    spiritTable[4] = new byte[] { 4, 5 };
    spiritTable[5] = new byte[] { 6, 7 };
    spiritTable[6] = new byte[] { 8, 9, 10, 11 };
    spiritTable[7] = new byte[] { 12, 13, 14, 15 };
    spiritTable[8] = new byte[] { 16 };
    spiritTable[9] = new byte[] { 17 };
    spiritTable[10] = new byte[] { 18 };
    spiritTable[11] = new byte[] { 19 };
    spiritTable[12] = new byte[] { 20, 21 };
    spiritTable[13] = new byte[] { 22, 23 };
    ShowMonSpirit = spiritTable;
  }
}
