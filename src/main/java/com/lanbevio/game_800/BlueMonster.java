/*
 * Drives one enemy each tick through a state machine that RunMon advances: falling, walking,
 * turning, crouching before a jump, jumping, attacking, a homing special and a death throw.
 * Gravity and slope tiles are resolved from map collision codes. Snow hits raise SnowTime through
 * SetMonSnowTimeUP. Above 252 the body is no longer drawn and RunMon returns before the walking
 * and gravity code, leaving the motion to the snow block and SnowWalkRun. CheckKillHero and
 * CheckRollAttackMon test contact with the hero and with rolling monsters, and both can end in a
 * SetDeath overload, whose throw RunMon then plays out. SetFrame maps a sequence id and a frame
 * index through the two static tables to the sprite fields that DrawMon reads.
 */
package com.lanbevio.game_800;

public class BlueMonster extends SnowMon {
   /**
    * Tick counter that RunMon raises by one per alive, unsnowed tick up to a cap of 48, and resets
    * when the monster wraps from the bottom of the screen to the top; DonwNum % 48 sets the fall
    * speed of a snowed monster that is above its recorded fall start.
    */
   int DonwNum = 0;
   /**
    * Phase of state 20: 0 spins up, 1 homes in on the hero, 2 spins down. While state 20 is in
    * phase 1, snow hits, rolling monsters and contact with a super hero have no effect on it.
    */
   public int SpecialStateType;
   /**
    * Animation sequences: row N lists indexes into ShowMonData, and SetFrame(N, i) uses entry i
    * wrapped by the row length; for example, row 8 {8,9,8,10} is the left walk cycle.
    */
   public static byte[][] ShowMonSpirit;
   /**
    * Frame table; column 0 is a tile index into MonTiles, so each value there must stay below
    * MonTileCountMax (33) set in initMon.
    */
   public static short[][] ShowMonData;

   static {
      // each entry: tile, offsetX, offsetY, transform, effect, align, alpha
      ShowMonData = new short[][]{
              {0, -16, -26, 0, 0, 0, 255},
              {0, -16, -26, 2, 0, 0, 255},
              {6, -16, -26, 0, 0, 0, 255},
              {6, -16, -26, 2, 0, 0, 255},
              {4, -16, -26, 0, 0, 0, 255},
              {4, -16, -26, 2, 0, 0, 255},
              {5, -16, -26, 0, 0, 0, 255},
              {5, -16, -26, 2, 0, 0, 255},
              {1, -16, -26, 0, 0, 0, 255},
              {2, -16, -26, 0, 0, 0, 255},
              {3, -16, -26, 0, 0, 0, 255},
              {1, -16, -26, 2, 0, 0, 255},
              {2, -16, -26, 2, 0, 0, 255},
              {3, -16, -26, 2, 0, 0, 255},
              {7, -16, -26, 0, 0, 0, 255},
              {7, -16, -26, 2, 0, 0, 255},
              {9, -16, -26, 0, 0, 0, 255},
              {10, -16, -26, 0, 0, 0, 255},
              {9, -16, -26, 2, 0, 0, 255},
              {10, -16, -26, 2, 0, 0, 255},
              {11, -16, -26, 0, 0, 0, 255},
              {12, -16, -26, 0, 0, 0, 255},
              {11, -16, -26, 2, 0, 0, 255},
              {12, -16, -26, 2, 0, 0, 255},
              {13, 0, -10, 0, 0, 3, 255},
              {14, 0, -10, 0, 0, 3, 255},
              {15, 0, -10, 0, 0, 3, 255},
              {16, 0, -10, 0, 0, 3, 255},
              {17, 0, -10, 0, 0, 3, 255},
              {18, 0, -10, 0, 0, 3, 255},
              {19, 0, -10, 0, 0, 3, 255},
              {20, 0, -10, 0, 0, 3, 255},
              {21, 0, -10, 0, 0, 3, 255},
              {19, 0, -10, 2, 0, 3, 255},
              {20, 0, -10, 2, 0, 3, 255},
              {21, 0, -10, 2, 0, 3, 255},
              {22, -16, -26, 0, 0, 0, 255},
              {22, -16, -26, 2, 0, 0, 255},
              {23, -16, -26, 0, 0, 0, 255},
              {24, -16, -26, 0, 0, 0, 255},
              {23, -16, -26, 2, 0, 0, 255},
              {24, -16, -26, 2, 0, 0, 255},
              {25, -16, -26, 0, 0, 0, 255},
              {26, -16, -26, 0, 0, 0, 255},
              {27, -16, -26, 0, 0, 0, 255},
              {28, -16, -26, 0, 0, 0, 255},
              {29, -16, -26, 0, 0, 0, 255},
              {30, -16, -26, 0, 0, 0, 255},
              {31, -16, -26, 0, 0, 0, 255},
              {32, -16, -26, 0, 0, 0, 255}
      };
      // Even sequence ids are used for facing left (Mondir 0) and odd ids for facing right, except
      // the death sequences 18 and 19, which RunMon selects the other way round.
      ShowMonSpirit = new byte[][]{
              {0},
              {1},
              {2},
              {3},
              {8, 4},
              {11, 5},
              {37, 6},
              {36, 7},
              {8, 9, 8, 10},
              {11, 12, 11, 13},
              {14},
              {15},
              {16, 17},
              {18, 19},
              {20, 21},
              {22, 23},
              {26, 26, 24, 25, 24, 25, 24, 25},
              {26, 27, 28, 29},
              {30, 31, 32, 32},
              {33, 34, 35, 35},
              {38, 39},
              {40, 41},
              {42, 43, 44, 45},
              {46, 42, 47, 43, 48, 44, 48, 49},
              {46, 47, 48, 49}};
   }

   /**
    * Stores the canvas, action code and type before initMon, because initMon reads SC.SManage to
    * fetch the shared sprite sheet.
    */
   public BlueMonster(SnowCanvas canvas, int monType, int actionCode) {
      this.SC = canvas;
      this.actionCode = actionCode;
      this.MonType = monType;
      this.initMon();
   }

   /**
    * No-op, so boss HP requests have no effect on this monster.
    */
   @Override
   public void AddBossHp(int HP) {
   }

   /**
    * Kills the hero on contact unless the hero is super. A super hero kicks a full snowball or
    * kills a partly snowed or unsnowed monster. Always returns 0.
    */
   @Override
   int CheckKillHero() {
      // Java groups this as: bit 1 of IsExistMon clear, or (hero super and MonSnowState not 7);
      // bit 2 set skips everything.
      if ((IsExistMon() & 1) != 1 || this.SC.SManage.SHero.isSuper && this.MonSnowState != 7) {
         if ((IsExistMon() & 2) != 2) {
            // State 4 is the death throw; a dying monster touches nothing.
            if (4 != this.MonState) {
               // A normal hero is only hurt by a monster with no snow. A super hero reaches the
               // contact test at any snow level, as long as isCheet(2) is 0 and Hero_State is
               // neither 3 nor 100.
               if ((this.SC.SManage.SHero.isSuper || this.SnowTime <= 0)
                       && this.SC.SManage.SHero.isCheet(2) == 0
                       && this.SC.SManage.SHero.Hero_State != 3
                       && this.SC.SManage.SHero.Hero_State != 100) {
                  int[] m1 = new int[4];
                  int[] m2 = new int[4];
                  // A super hero gets a 48x48 box centred on its X with its bottom at
                  // GetHeroTrueY; otherwise a 12x12 box sits above (GetHeroX, GetHeroY).
                  if (this.SC.SManage.SHero.isSuper) {
                     m1[0] = this.SC.SManage.SHero.GetHeroX() - 24;
                     m1[1] = this.SC.SManage.SHero.GetHeroTrueY() - 48;
                     m1[2] = 48;
                     m1[3] = 48;
                  } else {
                     m1[0] = this.SC.SManage.SHero.GetHeroX() - 6;
                     m1[1] = this.SC.SManage.SHero.GetHeroY() - 12;
                     m1[2] = 12;
                     m1[3] = 12;
                  }

                  // Monster box: 12 wide and 14 tall, centred on MonX, with its bottom 2 px above
                  // MonY.
                  m2[0] = this.GetTrueMonX() - 6;
                  m2[1] = this.MonY - 16;
                  m2[2] = 12;
                  m2[3] = 14;
                  if (K_Tools.CheckRect(m1, m2)) {
                     if (this.SC.SManage.SHero.isSuper) {
                        // In the homing phase the monster ignores a super hero's touch.
                        if (this.MonState != 20 || this.SpecialStateType != 1) {
                           // Above 252 the monster is fully encased; the touch turns it into a
                           // rolling snowball and counts a kick, and a lower snow level gets the
                           // plain SetDeath instead.
                           if (this.SnowTime > 252) {
                              // Adds the rolling ball only when bit 1 of IsExistMon is clear;
                              // SetSnowDestroy and the kick count still run when it is set.
                              if ((this.IsExistMon() & 1) != 1) {
                                 this.SC.SManage.AddRollSnow(this.actionCode, this.SC.SManage.SHero.HeroID);
                              }

                              this.SetSnowDestroy();
                              ++this.SC.SManage.KickSnowballNum;
                           } else {
                              this.SetDeath();
                           }
                        }
                     } else {
                        // Reached only when the hero is not super, which the check above limits to
                        // an unsnowed monster.
                        this.SC.SManage.SHero.SetDeath(0);
                     }
                  }
               }
            }
         }
      }

      return 0;
   }

   @Override
   public void CheckRollAttackMon(int RollMonID) {
      // RollMonID indexes SManage.SMon; an empty slot means there is no roller to test.
      if (this.SC.SManage.SMon[RollMonID] != null) {
         if (this.MonState != 20 || this.SpecialStateType != 1) {
            int m1X = this.SC.SManage.SMon[RollMonID].GetTrueMonX();
            int m1Y = this.SC.SManage.SMon[RollMonID].GetTrueMonY();
            int m2X = this.GetTrueMonX();
            int m2Y = this.GetTrueMonY();
            int m2W = this.GetTrueMonW();
            int m2H = this.GetTrueMonH();
            // Roller box: 24x24, centred horizontally on the roller's true X, with its bottom at
            // its true Y. It is tested against this monster's 16x24 box, whose bottom is at
            // GetTrueMonY (MonY + 6).
            if (K_Tools.CheckRect(m1X - 12, m1Y - 24, 24, 24, m2X - (m2W >> 1), m2Y - m2H, m2W, m2H)) {
               // Death type 9 is stored as DeathItemLv; this overload also scores by the roller's
               // RollLv.
               this.SetDeath(9, RollMonID);
            }

         }
      }
   }

   /**
    * Stops the monster at the edge of its walk window [MonLline, MonRline], using a 12 px margin
    * on the facing side.
    */
   public boolean CheckStop() {
      // Example: facing left with MonX 40 and MonLline 30 gives 40 - 12 = 28 < 30, so the monster
      // is stopped.
      this.IsStop = this.Mondir == 0 && this.MonX - 12 < this.MonLline || this.Mondir == 1 && this.MonX + 12 > this.MonRline;
      if (!this.IsStop) {
         // Only a monster still free to walk asks the manager to test it against the other
         // monsters; the value returned is IsStop as it stands after that call.
         this.SC.SManage.CheckStopCollAllMon(this.actionCode);
      }

      return this.IsStop;
   }

   /**
    * Runs only in walk state 2 and only chooses MonNextState (plus direction and jump settings);
    * RunMon applies the chosen state afterwards.
    */
   public void CheckWalk() {
      if (this.MonState == 2) {
         // IsStop short-circuits the test, so CheckStop, and with it the manager's collision pass,
         // runs only when the monster is not already stopped.
         if (!this.IsStop && !this.CheckStop()) {
            int walkTileX = this.MonX / this.SC.SMap.SingleMapWitdh;
            int walkTileY = (this.MonY - 1) / this.SC.SMap.SingleMapHeight;
            this.SC.SMap.GetMapCollData(walkTileX, walkTileY - 1);
            // Probe point 6 px ahead in the facing direction, on the row just above the feet (MonY
            // - 1).
            int xBack = this.MonX + (this.Mondir == 0 ? -6 : 6);
            walkTileX = xBack / this.SC.SMap.SingleMapWitdh;
            walkTileY = (this.MonY - 1) / this.SC.SMap.SingleMapHeight;
            int walkMapdata = this.SC.SMap.GetMapCollData(walkTileX, walkTileY);
            boolean isWalkNext = false;
            // For codes 4 and 41..49 the probe must lie in the left half of its tile to count as
            // blocking. For 5 and 51..59 it must lie in the right half. Example with 16 px tiles:
            // a probe at x 70 in tile 4 (64..79) is in the left half.
            if (walkMapdata != 4 && (walkMapdata <= 40 || walkMapdata >= 50)) {
               if (walkMapdata == 5 || walkMapdata > 50 && walkMapdata < 60) {
                  if (this.MonX + (this.Mondir == 0 ? -6 : 6) > this.SC.SMap.SingleMapWitdh * walkTileX + this.SC.SMap.SingleMapWitdh / 2 && this.MonX + (this.Mondir == 0 ? -6 : 6) < this.SC.SMap.SingleMapWitdh * walkTileX + this.SC.SMap.SingleMapWitdh) {
                     isWalkNext = true;
                  }
               }
            } else if (this.MonX + (this.Mondir == 0 ? -6 : 6) > this.SC.SMap.SingleMapWitdh * walkTileX && this.MonX + (this.Mondir == 0 ? -6 : 6) < this.SC.SMap.SingleMapWitdh * walkTileX + this.SC.SMap.SingleMapWitdh / 2) {
               isWalkNext = true;
            }

            // A blocking tile ahead makes the monster jump if the tile above it is empty (0);
            // otherwise it turns around. JumpLevel 1 or 2 picks the diagonal jump toward the
            // facing side.
            if (walkMapdata == 2 || walkMapdata == 3 || walkMapdata == 7 || walkMapdata == 83 || isWalkNext) {
               if (this.SC.SMap.GetMapCollData(walkTileX, walkTileY - 1) == 0) {
                  this.MonNextState = 6;
                  this.MonUpState = 3;
                  this.JumpLevel = this.Mondir == 0 ? 1 : 2;
               } else {
                  this.MonNextState = 5;
                  this.Mondir = 1 - this.Mondir;
               }
            } else {
               // With nothing blocking, the offset here is 6 px the other way from the probe
               // above. The tile one column further in the facing direction is read at the feet
               // row (MonY, not MonY - 1).
               walkTileX = (this.MonX + (this.Mondir == 0 ? 6 : -6)) / this.SC.SMap.SingleMapWitdh;
               walkTileY = this.MonY / this.SC.SMap.SingleMapHeight;
               walkMapdata = this.SC.SMap.GetMapCollData(walkTileX + (this.Mondir == 0 ? -1 : 1), walkTileY);
               // isCheckWalkStop is armed after a fall from a walk (state 6 end) and is spent
               // here: on the first empty tile found ahead, the monster turns back instead of
               // walking off.
               if (this.isCheckWalkStop && walkMapdata == 0) {
                  this.MonNextState = 5;
                  this.Mondir = 1 - this.Mondir;
                  this.isCheckWalkStop = false;
               }
            }

            // Random actions are rolled only after every 32 px of travel since isEventX. For
            // example, isEventX 68 and MonX 100 triggers a roll, and isEventX then becomes 100.
            if (K_Tools.Abs(this.isEventX - this.MonX) >= 32) {
               // Roll below 15: attack state 9; 15..39: special state 20; 40..69: drop through the
               // floor if the tile under the feet allows it; otherwise no action.
               int emRand = K_Tools.Rand(100);
               if (emRand < 15) {
                  this.MonNextState = 9;
               } else if (emRand >= 15 && emRand < 40) {
                  this.SetSpecail();
               } else {
                  walkTileX = this.MonX / this.SC.SMap.SingleMapWitdh;
                  walkTileY = (this.MonY - 1) / this.SC.SMap.SingleMapHeight;
                  walkMapdata = this.SC.SMap.GetMapCollData(walkTileX, walkTileY - 1);
                  // Jump state 6 with JumpLevel 0 and MonUpState 3 is the straight vertical jump
                  // in RunMon.
                  if (emRand >= 40 && emRand < 70 && this.CheckMonDonwToWalk(walkMapdata, this.MonX)) {
                     this.MonNextState = 6;
                     this.MonUpState = 3;
                     this.JumpLevel = 0;
                  }
               }

               this.isEventX = this.MonX;
            }
         } else {
            // At a window edge there is a chance, from Rand(10) % 10 == 1, to jump up instead of
            // turning.
            if ((this.Mondir == 0 && this.MonX - 8 < this.MonLline || this.Mondir == 1 && this.MonX + 8 > this.MonRline)
                    && K_Tools.Rand(10) % 10 == 1) {
               int walkTileX = this.MonX / this.SC.SMap.SingleMapWitdh;
               int walkTileY = (this.MonY - 1) / this.SC.SMap.SingleMapHeight;
               // The jump needs tile code 1 directly above the feet row and an empty tile (0)
               // above that, and it is never taken during the entrance (IsStart).
               if (this.SC.SMap.GetMapCollData(walkTileX, walkTileY - 1) == 1 && this.SC.SMap.GetMapCollData(walkTileX, walkTileY - 2) == 0 && !this.IsStart) {
                  this.MonNextState = 6;
                  this.MonUpState = 3;
                  this.JumpLevel = 0;
               } else {
                  this.MonNextState = 5;
                  this.Mondir = 1 - this.Mondir;
               }
            } else {
               this.MonNextState = 5;
               this.Mondir = 1 - this.Mondir;
            }

            // Cleared so the next walk tick re-evaluates CheckStop after the turn or jump.
            this.IsStop = false;
         }

      }
   }

   @Override
   public void Destroy() {
   }

   /**
    * Bit 2 of IsExistMon hides the monster. Bit 4 draws only the body and no snow.
    */
   @Override
   void DrawMon() {
      if ((this.IsExistMon() & 2) != 2) {
         if ((this.IsExistMon() & 4) == 4) {
            K_Tools.DrawRegion(this.MonTiles[this.MonShowFrame], this.MonX + this.MonOffsetX, this.MonY + this.MonOffsetY + StartY, this.MonTransform, this.MonEffect, this.MonAlign, this.MonAlpha);
         } else {
            // Past 252 the snow image covers the monster completely, so only the snow is drawn.
            if (this.SnowTime <= 252) {
               K_Tools.DrawRegion(this.MonTiles[this.MonShowFrame], this.MonX + this.MonOffsetX, this.MonY + this.MonOffsetY + StartY, this.MonTransform, this.MonEffect, this.MonAlign, this.MonAlpha);
            }

            if (this.SnowTime > 0) {
               int Type = 0;
               int Y = this.MonY;
               // Snow image index: 1..108 gives 0, 109..216 gives 1, 217..252 gives 2, and above
               // 252 gives 3 plus the rolling phase. For example, MonSnowShowFrame 9 gives (9 - 1)
               // / 4 % 4 = 2, so index 5.
               if (this.SnowTime > 252) {
                  Type = 3;
                  if (this.MonSnowShowFrame != 0) {
                     Type += (this.MonSnowShowFrame - 1) / 4 % 4;
                  }
               } else if (this.SnowTime > 216) {
                  Type = 2;
               } else if (this.SnowTime > 108) {
                  Type = 1;
               }

               Y += 6;
               // The image is drawn 6 px below MonY. While a full ball is rolling it is lifted 2
               // px more, except in rolling phase 2.
               Y = (this.SnowTime > 252 && this.MonSnowShowFrame != 0 && (this.MonSnowShowFrame - 1) / 4 % 4 != 2 ? Y - 2 : Y);
               K_Tools.DrawImg(this.SC.SManage.SnowImg[Type], this.MonX, Y, 33, 255);
            }
         }

      }
   }

   @Override
   int GetTrueMonH() {
      return 24;
   }

   @Override
   int GetTrueMonW() {
      return 16;
   }

   @Override
   int GetTrueMonX() {
      int x = this.MonX;
      return x;
   }

   /**
    * True Y is 6 px below MonY; the roll hit box and the score position both build on it.
    */
   @Override
   int GetTrueMonY() {
      return this.MonY + 6;
   }

   /**
    * The monster starts in falling state 1 with the down frame, then SetStart begins the entrance.
    */
   @Override
   void InitNormal(int MonX, int MonY, int Mondir) {
      this.Mondir = Mondir;
      this.MonInitX = MonX;
      this.MonInitY = MonY;
      this.SetMonDown(this.Mondir);
      this.SetMonPosition(MonX, MonY);
      // The walk window spans 24 px from the start X toward the facing side: facing left gives [X
      // - 24, X], facing right gives [X, X + 24]. The entrance end in RunMon widens it to the
      // whole screen.
      this.MonLline = this.Mondir == 0 ? this.MonX - 24 : this.MonX;
      this.MonRline = this.Mondir == 1 ? this.MonX + 24 : this.MonX;
      // isEventX is the reference point for the 32 px random-action distance in CheckWalk.
      this.isEventX = MonX;
      this.SetStart();
   }

   @Override
   void InitSpecial(int MonX, int MonY, int Mondir) {
   }

   /**
    * Any snow at all counts here.
    */
   @Override
   boolean IsEffectKillMon() {
      boolean result = this.SnowTime > 0;
      return result;
   }

   @Override
   void KeyMon() {
   }

   /**
    * Returns 0 when hidden (bit 2 of IsExistMon) and 1 otherwise. Each tick runs, in order: the
    * death throw or entrance, then the snow fall, then normal gravity and slopes, then CheckWalk,
    * then the per-state animation and motion.
    */
   @Override
   int RunMon() {
      int walkTileY;
      int walkUpMapdata;
      int walkTileX;
      int walkMapdata;
      int headTileX;
      int Oy;
      if ((this.IsExistMon() & 2) == 2) {
         return 0;
      } else {
         int px;
         if (4 == this.MonState) {
            // DeathType 3 is the landed death. Frames advance every 8 ticks (DeathConut / 8 gives
            // 0..3), an item drops at tick 30, and the monster is destroyed at 32.
            if (3 == this.DeathType) {
               this.SetFrame(this.Mondir == 1 ? 18 : 19, this.DeathConut / 8);
               ++this.DeathConut;
               if (this.DeathConut >= 32) {
                  this.isView = false;
                  this.isDestroy = true;
               } else if (this.DeathConut == 30) {
                  this.SC.SManage.AddItem(K_Tools.Rand(15), this.MonX, this.MonY - (this.GetTrueMonH() >> 1));
               }
            } else {
               // Front tile 8 px ahead, on the row 8 px below MonY, decides bounces during the
               // throw.
               px = this.MonX + (this.Mondir == 0 ? -8 : 8);
               headTileX = px / this.SC.SMap.SingleMapWitdh;
               walkTileY = (this.MonY + 8) / this.SC.SMap.SingleMapHeight;
               int frontMapdata = this.SC.SMap.GetMapCollData(headTileX, walkTileY);
               // Once the throw is falling (type 2), the monster lands on walkable ground or a
               // matching slope within 8 px of a tile top. It is snapped to 2 px above that top
               // and switches to the landed death.
               if (this.DeathType == 2 && this.DeathUpDistance <= 0) {
                  walkTileX = (this.MonX - 7) / this.SC.SMap.SingleMapWitdh;
                  headTileX = (this.MonX + 7) / this.SC.SMap.SingleMapWitdh;
                  walkMapdata = this.SC.SMap.GetMapCollData(walkTileX, walkTileY);
                  walkUpMapdata = this.SC.SMap.GetMapCollData(headTileX, walkTileY);
                  if ((this.CheckMonDonwToWalk(walkMapdata, this.MonX - 7) || this.CheckMonDonwToWalk(walkUpMapdata, this.MonX + 7) || this.Mondir == 0 && walkMapdata == 9 || this.Mondir == 1 && walkMapdata == 8) && K_Tools.Abs(this.MonY - this.SC.SMap.SingleMapHeight * walkTileY) <= 8) {
                     this.MonY = this.SC.SMap.SingleMapHeight * walkTileY - 2;
                     this.DeathType = 3;
                     this.DeathConut = 0;
                     return 1;
                  }
               }

               // The throw bounces off the map's left and right edges (8 px margin, map width =
               // tile width * MapColumn) and off front tiles 2, 4, 5 and 6.
               if (this.Mondir == 0 && this.MonX <= 8 || this.Mondir == 1 && this.MonX >= this.SC.SMap.SingleMapWitdh * this.SC.SMap.MapColumn - 8) {
                  this.Mondir = 1 - this.Mondir;
               } else if (frontMapdata == 2 || frontMapdata == 6) {
                  this.Mondir = 1 - this.Mondir;
               } else if (frontMapdata == 4) {
                  this.Mondir = 1 - this.Mondir;
               } else if (frontMapdata == 5) {
                  this.Mondir = 1 - this.Mondir;
               }

               // Hitting the top of the screen while still rising (DeathConut2 below 71) mirrors
               // the trajectory index into the falling half. For example, 40 becomes 142 - 40 =
               // 102. During the first 18 ticks it is also pushed 18 px down.
               if (this.MonY <= 0 && this.DeathConut2 < 71) {
                  this.DeathConut2 = 142 - this.DeathConut2;
                  if (this.DeathConut < 18) {
                     this.MonY += 18;
                  }
               }

               // Caps the index at 141, so Mon_Death_Y is read at most at index 141; reaching the
               // cap marks the throw as falling (type 2).
               if (this.DeathConut2 >= 141) {
                  if (this.DeathType != 2) {
                     this.DeathType = 2;
                  }

                  this.DeathConut2 = 141;
               }

               // 4 px sideways per tick plus the vertical step from Mon_Death_Y. During the first
               // 18 ticks, odd ticks add 2 more px, giving 6 px.
               this.MoveMon(this.Mondir == 0 ? -4 : 4, Mon_Death_Y[this.DeathConut2]);
               // Sequence 16 has 8 entries read at DeathConut / 2, so index 8 at ticks 16..17
               // wraps back to entry 0. After that, sequence 17 loops.
               if (this.DeathConut < 18) {
                  this.SetFrame(16, this.DeathConut >> 1);
                  if (this.DeathConut % 2 == 1) {
                     this.MoveMon(this.Mondir == 0 ? -2 : 2, 0);
                  }
               } else {
                  this.SetFrame(17, (this.DeathConut >> 1) % 4);
               }

               ++this.DeathConut;
               ++this.DeathConut2;
               // Falling below the screen (height / GlobalClass_800.cs + 32) re-enters at the top
               // at -32.
               if (this.MonY >= K_Tools.GameHeight / GlobalClass_800.cs + 32) {
                  this.MonY = -32;
               }
            }

            return 1;
         } else {
            if (this.IsStart) {
               // Entrance: show the jump frame once StartY reaches -8. Later, one frame after
               // StartSecondFrame, crouch (state 6). At StartFrame 240 the entrance ends and the
               // walk window widens to the full screen width.
               if (this.StartSecondFrame == 0) {
                  if (this.StartY >= -8) {
                     this.SetFrame(this.Mondir == 0 ? 10 : 11, 0);
                  }
               } else if (this.StartFrame == this.StartSecondFrame + 1) {
                  this.MonNextState = 6;
               } else if (this.StartFrame == 240) {
                  this.IsStart = false;
                  this.MonLline = 0;
                  this.MonRline = K_Tools.GameWidth / GlobalClass_800.cs;
               }
            }

            // Screen wrap for a live monster; DonwNum restarts so the snowed fall ramp begins
            // again.
            if (this.MonY >= K_Tools.GameHeight / GlobalClass_800.cs + 32) {
               this.MonY = -32;
               this.DonwNum = 0;
            }

            // Snow block. It probes 1 px down, and if there is no ground under MonX ± 10 within 2
            // px of the tile top, it undoes the probe and falls. Fall speed grows with distance
            // from SnowStartdownY.
            if (this.SnowTime > 0) {
               this.CheckSnowToJump();
               this.MoveMon(0, 1);
               walkTileX = (this.MonX - 10) / this.SC.SMap.SingleMapWitdh;
               headTileX = (this.MonX + 10) / this.SC.SMap.SingleMapWitdh;
               walkTileY = this.MonY / this.SC.SMap.SingleMapHeight;
               walkMapdata = this.SC.SMap.GetMapCollData(walkTileX, walkTileY);
               walkUpMapdata = this.SC.SMap.GetMapCollData(headTileX, walkTileY);
               // slopewalkUpstate 0 means the monster was just placed on a slope, so the
               // flat-ground fall test is skipped for that tick.
               if ((!this.CheckMonDonwToWalk(walkMapdata, this.MonX - 7) && !this.CheckMonDonwToWalk(walkUpMapdata, this.MonX + 7)
                       || K_Tools.Abs(this.MonY - this.SC.SMap.SingleMapHeight * walkTileY) > 2) && this.slopewalkUpstate != 0) {
                  this.MoveMon(0, -1);
                  if (this.MonState == 2) {
                     this.MonNextState = 1;
                     this.MonUpState = 2;
                  }

                  if (this.SnowTime > 0 && this.MonState != 1) {
                     this.MonNextState = 1;
                     this.MonUpState = 2;
                  }

                  // SnowStartdownY records the Y where the fall began; -1 means not falling.
                  if (this.SnowStartdownY == -1) {
                     this.SnowStartdownY = this.MonY;
                  }

                  if (this.SnowStartdownY != -1) {
                     Oy = this.MonY - this.SnowStartdownY;
                     // A negative distance means the monster is above its fall start, as after the
                     // screen wrap. Speed then ramps with DonwNum % 48: for example 2 or 3 px per
                     // tick below 6, and 4 px from 36 on.
                     if (Oy < 0) {
                        if (this.DonwNum % 48 < 6) {
                           this.MoveMon(0, 1);
                        }

                        if (this.DonwNum % 48 < 12) {
                           this.MoveMon(0, K_Tools.swFrame == 0 ? 1 : 2);
                        } else if (this.DonwNum % 48 < 30) {
                           this.MoveMon(0, 2);
                        } else if (this.DonwNum % 48 < 36) {
                           this.MoveMon(0, 3);
                        } else if (this.DonwNum % 48 < 48) {
                           this.MoveMon(0, 4);
                        }
                     } else if (Oy < 6) {
                        this.MoveMon(0, 1);
                     } else if (Oy < 18) {
                        this.MoveMon(0, K_Tools.swFrame == 0 ? 1 : 2);
                     } else if (Oy < 30) {
                        this.MoveMon(0, 2);
                     } else if (Oy < 36) {
                        this.MoveMon(0, K_Tools.swFrame == 0 ? 2 : 3);
                     } else if (Oy < 48) {
                        this.MoveMon(0, 3);
                     } else {
                        this.MoveMon(0, 4);
                     }
                  }
               } else {
                  // On landing, a monster that was falling goes to crouch state 6.
                  // slopewalkUpstate becomes 1 unless a full ball fell more than 48 px, and Y
                  // snaps to the tile top.
                  if (this.MonUpState == 2) {
                     this.MonNextState = 6;
                     this.MonUpState = -1;
                  }

                  if (this.SnowTime <= 252 || this.SnowStartdownY == -1 || this.MonY - this.SnowStartdownY <= 48) {
                     this.slopewalkUpstate = 1;
                  }

                  this.SnowStartdownY = -1;
                  this.MonY = this.SC.SMap.SingleMapHeight * walkTileY;
               }

               // A partly snowed monster shows the struggle frames, switching every 4 swFrame
               // ticks, and clears the snow roll state. A full ball alternates ticks: SnowWalkRun
               // runs on one and is skipped on the next by clearing ISRun.
               if (this.SnowTime < 252) {
                  this.SetFrame(this.Mondir == 0 ? 12 : 13, K_Tools.swFrame % 8 / 4);
                  if (this.MonSnowState != 0) {
                     this.MonSnowState = 0;
                  }

                  if (this.SnowStartdownY != -1) {
                     this.SnowStartdownY = -1;
                  }
               } else if (!this.ISRun) {
                  this.SnowWalkRun();
               } else {
                  this.ISRun = false;
               }

               // Snow melts by 2 per tick. Reaching exactly 0 starts shake-off state 7. A full
               // ball returns here so that normal gravity and CheckWalk are skipped.
               this.SnowTime -= 2;
               if (this.SnowTime == 0) {
                  this.MonNextState = 7;
               } else if (this.SnowTime > 252) {
                  return 1;
               }
            }

            // Normal gravity applies when unsnowed and not in jump state 3, or when partly snowed
            // below 252. Attack (9) and special (20) always float.
            if ((this.MonState != 3 && this.SnowTime == 0 || this.SnowTime > 0 && this.SnowTime < 252)
                    && this.MonState != 9 && this.MonState != 20) {
               // isDonwType keeps the current slope direction (1 or 2) and is recomputed each
               // tick. 100 is the exception: it survives until state 6 turns it back into 1.
               if (this.isDonwType != 100) {
                  this.isDonwTypeUP = this.isDonwType;
                  this.isDonwType = 0;
               }

               this.MoveMon(0, 1);
               // Feet are probed at MonX - 7 and MonX + 7, one pixel below the current Y.
               walkTileX = (this.MonX - 7) / this.SC.SMap.SingleMapWitdh;
               headTileX = (this.MonX + 7) / this.SC.SMap.SingleMapWitdh;
               walkTileY = this.MonY / this.SC.SMap.SingleMapHeight;
               walkMapdata = this.SC.SMap.GetMapCollData(walkTileX, walkTileY);
               walkUpMapdata = this.SC.SMap.GetMapCollData(headTileX, walkTileY);
               // Codes 8 on the left and 9 on the right form a valley; the monster stands at the
               // tile top there.
               if (walkMapdata == 8 && walkUpMapdata == 9) {
                  if (this.MonUpState == 2) {
                     this.MonNextState = 6;
                     this.MonUpState = -1;
                  }

                  // MonUpState 8 resumes walking and resets the snow-rolling counters.
                  if (this.MonUpState == 8) {
                     this.MonNextState = 2;
                     this.MonSnowState = 0;
                     this.RollSnowUPConut = 0;
                     this.SnowStartdownY = -1;
                     this.MonUpState = -1;
                  }

                  // A full ball that fell more than 48 px bounces when it lands in a valley.
                  if (this.SnowTime > 252 && this.SnowStartdownY != -1 && this.MonY - this.SnowStartdownY > 48) {
                     this.SetSnowJump();
                  }

                  this.MonY = this.SC.SMap.SingleMapHeight * walkTileY;
               } else if (walkUpMapdata != 8 && (walkMapdata != 8 || walkUpMapdata != 81) && walkUpMapdata != 82) {
                  // The flat-ground branch runs unless the left foot is on the code-9 family (9,
                  // 91, 92).
                  if (walkMapdata != 9 && (walkUpMapdata != 9 || walkMapdata != 91) && walkMapdata != 92) {
                     if ((!this.CheckMonDonwToWalk(walkMapdata, this.MonX - 7) && !this.CheckMonDonwToWalk(walkUpMapdata, this.MonX + 7)
                             || K_Tools.Abs(this.MonY - this.SC.SMap.SingleMapHeight * walkTileY) > 2) && this.slopewalkUpstate != 0) {
                        this.MoveMon(0, -1);
                        if (this.MonState == 2) {
                           this.MonNextState = 1;
                           this.MonUpState = 2;
                           // A walker that starts falling sets CheckWalkStopConut; the next crouch
                           // end turns it into isCheckWalkStop for CheckWalk.
                           this.CheckWalkStopConut = 1;
                        }

                        if (this.SnowTime > 0 && this.MonState != 1) {
                           this.MonNextState = 1;
                           this.MonUpState = 2;
                        }

                        if (this.SnowStartdownY == -1) {
                           this.SnowStartdownY = this.MonY;
                        }

                        if (this.SnowStartdownY != -1) {
                           Oy = this.MonY - this.SnowStartdownY;
                           if (Oy < 6) {
                              this.MoveMon(0, 1);
                           } else if (Oy < 18) {
                              this.MoveMon(0, K_Tools.swFrame == 0 ? 1 : 2);
                           } else if (Oy < 30) {
                              this.MoveMon(0, 2);
                           } else if (Oy < 36) {
                              this.MoveMon(0, K_Tools.swFrame == 0 ? 2 : 3);
                           } else if (Oy < 48) {
                              this.MoveMon(0, 3);
                           } else {
                              this.MoveMon(0, 4);
                           }
                        }

                        // While falling over flat ground slopewalkUpstate is 2, so the slope
                        // branches below snap only once the monster actually reaches the slope
                        // line.
                        this.slopewalkUpstate = 2;
                     } else {
                        if (this.MonUpState == 2) {
                           this.MonNextState = 6;
                           this.MonUpState = -1;
                        }

                        if (this.SnowTime <= 252 || this.SnowStartdownY == -1 || this.MonY - this.SnowStartdownY <= 48) {
                           this.slopewalkUpstate = 1;
                        }

                        this.SnowStartdownY = -1;
                        this.MonY = this.SC.SMap.SingleMapHeight * walkTileY;
                     }
                  } else {
                     // Code-9 slope: the ground height is the tile top plus the left foot's X
                     // offset inside its tile, so the ground drops 1 px for each px to the right.
                     // Codes 92 and 91 raise the base by one tile.
                     Oy = this.MonX - 7 - this.SC.SMap.SingleMapWitdh * walkTileX;
                     if (walkMapdata == 92) {
                        --walkTileY;
                        this.MoveMon(0, Oy);
                     }

                     if (walkUpMapdata == 9 && walkMapdata == 91) {
                        if (this.Mondir == 1) {
                           this.MoveMon(0, Oy);
                           --walkTileY;
                        } else if (this.Mondir == 0) {
                           this.MoveMon(0, -(this.MonY - this.SC.SMap.SingleMapHeight * walkTileY));
                           --walkTileY;
                        }
                     }

                     // Example with 16 px tiles: walkTileY 5 and an offset of 3 put the ground at
                     // 5 * 16 + 3 = 83.
                     px = this.SC.SMap.SingleMapHeight * walkTileY + Oy;
                     // Snaps onto the slope when at or below the line, or when slopewalkUpstate 1
                     // says the monster was on ground last tick. isDonwType 2 makes the walk step
                     // add the X step to Y as well.
                     if (this.MonY >= px || this.slopewalkUpstate == 1) {
                        this.isDonwType = 2;
                        this.SetMonY(px);
                        if (this.MonUpState == 2) {
                           this.MonNextState = 6;
                           this.MonUpState = -1;
                        } else if (this.MonState != 2) {
                           this.MonNextState = 2;
                           this.MonUpState = -1;
                        }

                        this.slopewalkUpstate = 0;
                     }
                  }
               } else {
                  // Code-8 slope, mirrored: the ground is the tile top plus (tile width - offset
                  // of the right foot). For example, with 16 px tiles, an offset of 5 puts the
                  // ground 11 px below the tile top.
                  Oy = this.MonX + 7 - this.SC.SMap.SingleMapWitdh * headTileX;
                  if (walkUpMapdata == 82) {
                     --walkTileY;
                     this.MoveMon(0, -Oy);
                  }

                  if (walkMapdata == 8 && walkUpMapdata == 81) {
                     if (this.Mondir == 1) {
                        this.MoveMon(0, -Oy);
                        --walkTileY;
                     } else if (this.Mondir == 0) {
                        this.MoveMon(0, -(this.MonX - this.SC.SMap.SingleMapWitdh * headTileX));
                        --walkTileY;
                     }

                     this.slopewalkUpstate = 0;
                  }

                  px = this.SC.SMap.SingleMapHeight * walkTileY + (this.SC.SMap.SingleMapWitdh - Oy);
                  if (this.MonY >= px || this.slopewalkUpstate == 1) {
                     this.isDonwType = 1;
                     this.SetMonY(px);
                     if (this.MonUpState == 2) {
                        this.MonNextState = 6;
                        this.MonUpState = -1;
                        // Landing from a fall onto this slope marks isDonwType 100, so the 0 reset
                        // above leaves it alone; crouch state 6 turns it back into 1 at frame 18.
                        this.isDonwType = 100;
                     } else if (this.MonState != 2) {
                        this.MonNextState = 2;
                        this.MonUpState = -1;
                     }

                     this.slopewalkUpstate = 0;
                  }
               }
            }

            // Any snow suspends the AI: no CheckWalk and no state animation.
            if (this.SnowTime > 0) {
               return 1;
            } else {
               this.CheckWalk();
               // A pending state takes effect at the start of the tick and restarts MonFrame and
               // the sequence index.
               if (this.MonNextState != -1) {
                  this.MonState = this.MonNextState;
                  this.MonNextState = -1;
                  this.SpiritFrame[0] = 0;
                  this.MonFrame = 0;
               }

               if (this.MonState == 1) {
                  this.SetFrame(this.Mondir == 0 ? 2 : 3, 0);
               } else if (this.MonState == 7) {
                  // Shake-off alternates two frames every 4 swFrame ticks and returns to walking
                  // after MonFrame passes 31.
                  this.SetFrame(this.Mondir == 0 ? 14 : 15, K_Tools.swFrame / 4 % 2);
                  if (this.MonFrame > 31) {
                     this.MonNextState = 2;
                  }
               } else if (this.MonState == 6) {
                  // Crouch: entry 0 on the first tick, entry 1 until frame 17. At 18 it either
                  // starts the queued jump (MonUpState 3) or resumes walking.
                  if (this.MonFrame == 0) {
                     this.SetFrame(this.Mondir == 0 ? 4 : 5, 0);
                  } else if (this.MonFrame <= 17) {
                     this.SetFrame(this.Mondir == 0 ? 4 : 5, 1);
                  } else if (this.MonFrame == 18) {
                     if (this.MonUpState == 3) {
                        this.MonNextState = this.MonUpState;
                        this.MonUpState = -1;
                     } else {
                        if (this.isDonwType == 100) {
                           this.isDonwType = 1;
                        } else if (this.isDonwType == 200) {
                           this.isDonwType = 2;
                        }

                        this.MonNextState = 2;
                        if (!this.IsStart && this.CheckWalkStopConut == 1) {
                           this.isCheckWalkStop = true;
                           this.CheckWalkStopConut = 0;
                        }
                     }
                  }
               } else if (this.MonState != 2) {
                  int SpeedSetp;
                  if (this.MonState == 5) {
                     this.SetFrame(this.Mondir == 0 ? 6 : 7, this.SpiritFrame);
                     // The turn shows each of sequence 6/7's two entries for 12 ticks. At MonFrame
                     // 24 the index reaches 2 and walking resumes, before SetFrame can wrap it.
                     if (this.MonFrame != 0 && this.MonFrame % 12 == 0) {
                        this.SpiritFrame[0]++;
                     }

                     if (this.SpiritFrame[0] == 2) {
                        this.MonNextState = 2;
                     }
                  } else {
                     byte value;
                     if (this.MonState == 3) {
                        this.SetFrame(this.Mondir == 0 ? 10 : 11, 0);
                        // Straight jump: 9 ticks at 2 px, 12 at 1 px, then 1 px on the 5 even
                        // frames 22..30. That is 18 + 12 + 5 = 35 px up, and the monster falls at
                        // frame 32.
                        if (this.JumpLevel == 0) {
                           if (this.MonFrame < 9) {
                              value = -2;
                              this.MoveMon(0, value);
                           } else if (this.MonFrame < 21) {
                              this.MoveMon(0, -1);
                           } else if (this.MonFrame < 32 && this.MonFrame % 2 == 0) {
                              this.MoveMon(0, -1);
                           } else if (this.MonFrame == 32) {
                              this.MonNextState = 1;
                              this.MonUpState = 2;
                           }
                        } else if (this.JumpLevel != 1 && this.JumpLevel != 2) {
                           // Levels 3 and 4 drift 1 px sideways on frames 18..29 (12 px).
                           // Vertically they follow the straight jump, ending in a fall at frame
                           // 30.
                           if (this.JumpLevel == 3 || this.JumpLevel == 4) {
                              SpeedSetp = 0;
                              if (this.MonFrame > 17 && this.MonFrame < 30) {
                                 if (this.MonFrame % 2 == 0) {
                                    SpeedSetp = 1;
                                 } else {
                                    SpeedSetp = 1;
                                 }

                                 this.MoveMon(this.Mondir == 0 ? -1 : SpeedSetp, 0);
                              }

                              if (this.MonFrame < 9) {
                                 this.MoveMon(0, -2);
                              } else if (this.MonFrame < 21) {
                                 this.MoveMon(0, -1);
                              } else if (this.MonFrame < 30 && this.MonFrame % 2 == 0) {
                                 this.MoveMon(0, -1);
                              } else if (this.MonFrame == 30) {
                                 this.MonNextState = 1;
                                 this.MonUpState = 2;
                              }
                           }
                        } else {
                           // Diagonal jump (levels 1 and 2): 1 px sideways on frames 9..23 that
                           // are not multiples of 4 (12 px). It rises 11 + 6 = 17 px and falls at
                           // frame 24.
                           if (this.MonFrame > 8 && this.MonFrame < 24 && this.MonFrame % 4 != 0) {
                              this.MoveMon(this.Mondir == 0 ? -1 : 1, 0);
                           }

                           if (this.MonFrame < 11) {
                              this.MoveMon(0, -1);
                           } else if (this.MonFrame < 24 && this.MonFrame % 2 == 0) {
                              this.MoveMon(0, -1);
                           } else if (this.MonFrame == 24) {
                              this.MonNextState = 1;
                              this.MonUpState = 2;
                           }
                        }
                     } else if (this.MonState == 9) {
                        // Attack: wind-up frame for 40 ticks, then the strike frame. The effect
                        // spawns on frame 41, 16 px in front and 10 px above MonY. Walking resumes
                        // at 64.
                        if (this.MonFrame < 40) {
                           this.SetFrame(this.Mondir == 0 ? 20 : 21, 0);
                        } else if (this.MonFrame < 64) {
                           this.SetFrame(this.Mondir == 0 ? 20 : 21, 1);
                           if (this.MonFrame == 41) {
                              this.SC.SManage.ADDSEffect(1, this.MonX + (this.Mondir == 0 ? -16 : 16), this.MonY - 10, this.Mondir);
                           }
                        } else if (this.MonFrame == 64) {
                           this.MonNextState = 2;
                        }
                     } else if (this.MonState == 20) {
                        if (this.SpecialStateType == 0) {
                           // Spin-up: sequence 22's frame index is MonFrame / 8, then / 4, / 2 and
                           // / 1, so the spin speeds up. Frames 120..127 play sequence 23 once.
                           if (this.MonFrame < 120) {
                              SpeedSetp = 1;
                              if (this.MonFrame < 32) {
                                 SpeedSetp = 8;
                              } else if (this.MonFrame < 64) {
                                 SpeedSetp = 4;
                              } else if (this.MonFrame < 88) {
                                 SpeedSetp = 2;
                              } else if (this.MonFrame < 120) {
                                 SpeedSetp = 1;
                              }

                              this.SetFrame(22, this.MonFrame / SpeedSetp);
                           } else if (this.MonFrame < 128) {
                              this.SetFrame(23, this.MonFrame - 120);
                           } else if (this.MonFrame == 128) {
                              // MonFrame -1 becomes 0 after the increment at the end of the tick,
                              // so the next phase starts at frame 0.
                              this.SpecialStateType = 1;
                              this.MonFrame = -1;
                           }
                        } else {
                           int MonCX;
                           int MonCY;
                           int HeroX;
                           int HeroY;
                           boolean Atype;
                           float a;
                           if (this.SpecialStateType == 1) {
                              if (this.MonFrame < 208) {
                                 this.SetFrame(24, this.MonFrame % 4);
                                 HeroX = this.SC.SManage.SHero.GetHeroX();
                                 HeroY = this.SC.SManage.SHero.HeroY;
                                 MonCX = this.GetTrueMonX();
                                 MonCY = this.MonY + 5;
                                 // a is the slope dy/dx from the hero to the monster's centre,
                                 // left 0 when dx is 0. It is nonzero in the vertical branch
                                 // because |dy| > |dx| ≥ 1 there.
                                 a = 0.0F;
                                 if (MonCX - HeroX != 0) {
                                    a = (float)(MonCY * 1.0 - HeroY) / (float)(MonCX - HeroX);
                                 }

                                 // move along the steeper axis toward the hero, derive the other coordinate from the line
                                 if (K_Tools.Abs(MonCY - HeroY) > K_Tools.Abs(MonCX - HeroX)) {
                                    Atype = true;
                                 } else {
                                    Atype = false;
                                 }

                                 if (!Atype) {
                                    this.MoveMon(MonCX > HeroX ? -1 : 1, 0);
                                    this.MonY = (int)((MonCX - HeroX) * a + HeroY + 0.5) - 5;
                                 } else if (Atype) {
                                    this.MoveMon(0, MonCY > HeroY ? -1 : 1);
                                    if (MonCX - HeroX != 0) {
                                       this.MonX = (int)(MonCY / a - HeroY / a + HeroX + 0.5);
                                    }
                                 }
                              } else {
                                 // The homing phase lasts 208 ticks, with sequence 24 advancing
                                 // every tick.
                                 this.SpecialStateType = 2;
                                 this.MonFrame = -1;
                              }
                           } else if (this.SpecialStateType == 2) {
                              if (this.MonFrame < 8) {
                                 this.SetFrame(23, this.MonFrame);
                              } else if (this.MonFrame < 128) {
                                 // Spin-down: frame index is MonFrame / 2 below 40, / 4 below 64,
                                 // and / 8 after that, so the spin slows. At 128 it resets to
                                 // phase 0 and falls (state 1).
                                 SpeedSetp = 8;
                                 if (this.MonFrame < 8) {
                                    SpeedSetp = 1;
                                 } else if (this.MonFrame < 40) {
                                    SpeedSetp = 2;
                                 } else if (this.MonFrame < 64) {
                                    SpeedSetp = 4;
                                 } else if (this.MonFrame < 96) {
                                    SpeedSetp = 8;
                                 }

                                 this.SetFrame(22, this.MonFrame / SpeedSetp);
                              } else if (this.MonFrame == 128) {
                                 this.SpecialStateType = 0;
                                 this.MonFrame = -1;
                                 this.MonUpState = 2;
                                 this.MonNextState = 1;
                              }
                           }
                        }
                     }
                  }
               } else {
                  // On a slope, every third swFrame tick adds a 1 px diagonal step: (-1, +1) for
                  // type 1 and (+1, +1) for type 2.
                  if (this.isDonwType == 1) {
                     if (K_Tools.swFrame % 3 == 1) {
                        this.MoveMon(-1, 1);
                     }
                  } else if (this.isDonwType == 2 && K_Tools.swFrame % 3 == 1) {
                     this.MoveMon(1, 1);
                  }

                  int SpeedSetp;
                  // SpeedMode 1 walks 2 px per tick; otherwise odd frames step 1 and even frames
                  // step 2, about 1.5 px per tick.
                  if (this.Mondir == 0) {
                     if (this.SpeedMode == 1) {
                        SpeedSetp = -2;
                     } else if (this.MonFrame % 2 == 1) {
                        SpeedSetp = -1;
                     } else {
                        SpeedSetp = -2;
                     }
                  } else if (this.SpeedMode == 1) {
                     SpeedSetp = 2;
                  } else if (this.MonFrame % 2 == 1) {
                     SpeedSetp = 1;
                  } else {
                     SpeedSetp = 2;
                  }

                  // On a slope the same step is applied to Y: negated for type 1, as is for type
                  // 2.
                  this.MoveMon(SpeedSetp, this.isDonwType == 1 ? -SpeedSetp : (this.isDonwType == 2 ? SpeedSetp : 0));
                  this.SetFrame(this.Mondir == 0 ? 8 : 9, this.SpiritFrame);
                  // The walk sequence advances every 4 ticks during the entrance and every 2 ticks
                  // otherwise.
                  if (this.IsStart) {
                     if (this.MonFrame != 0 && this.MonFrame % 4 == 0) {
                        this.SpiritFrame[0]++;
                     }
                  } else if (this.MonFrame != 0 && this.MonFrame % 2 == 0) {
                     this.SpiritFrame[0]++;
                  }
               }

               ++this.MonFrame;
               if (this.DonwNum < 48) {
                  ++this.DonwNum;
               }

               return 1;
            }
         }
      }
   }

   /**
    * Plain kill by a super hero. It scores with type 11 and counts a kick. DeathItemLv -1 marks a
    * death with no roller.
    */
   public void SetDeath() {
      K_Tools.g.sound.szPlaySoundEFF(12);
      this.MonState = 4;
      this.isDeath = true;
      this.DeathConut = 0;
      this.DeathConut2 = 0;
      this.DeathType = 1;
      this.DeathUpDistance = 0;
      // Lifts the monster by half its true height (12 px) at the start of the throw.
      this.MonY -= this.GetTrueMonH() >> 1;
      this.DeathItemLv = -1;
      // The score pops up at the body's middle with a small random vertical jitter.
      this.SC.SManage.AddScore(11, this.GetTrueMonX(), this.GetTrueMonY() - (this.GetTrueMonH() >> 1) + K_Tools.Rand(3));
      ++this.SC.SManage.KickSnowballNum;
   }

   /**
    * Kill by a rolling monster: the parameter DeathType is stored in DeathItemLv, while the field
    * DeathType starts the throw at 1.
    */
   @Override
   public void SetDeath(int DeathType, int RollMonID) {
      K_Tools.g.sound.szPlaySoundEFF(12);
      this.MonState = 4;
      this.isDeath = true;
      this.DeathConut = 0;
      this.DeathConut2 = 0;
      this.DeathType = 1;
      this.DeathUpDistance = 0;
      this.MonY -= this.GetTrueMonH() >> 1;
      this.DeathItemLv = DeathType;
      int ItemType = this.SC.SManage.SMon[RollMonID].RollLv;
      // Score type is 10 + the roller's RollLv, held at 18 once RollLv passes 8 or DrawRollType is
      // nonzero. For example, RollLv 3 gives 13.
      if (this.SC.SManage.SMon[RollMonID].RollLv > 8 || this.SC.SManage.SMon[RollMonID].DrawRollType != 0) {
         ItemType = 8;
      }

      this.SC.SManage.AddScore(10 + ItemType, this.GetTrueMonX(), this.GetTrueMonY() - (this.GetTrueMonH() >> 1) + K_Tools.Rand(3));
      // Each victim raises the roller's RollLv, so later victims of the same roll score higher.
      this.SC.SManage.SMon[RollMonID].RollLv++;
   }

   /**
    * Negative indexes draw nothing new. Larger ones wrap: SetFrame(17, 5) with 4 entries uses
    * entry 1, which is data row 27, tile 14.
    */
   @Override
   public void SetFrame(int SpiritID, int Spirit) {
      if (Spirit >= 0) {
         if (Spirit >= ShowMonSpirit[SpiritID].length) {
            Spirit %= ShowMonSpirit[SpiritID].length;
         }

         this.MonShowFrame = ShowMonData[ShowMonSpirit[SpiritID][Spirit]][0];
         this.MonOffsetX = ShowMonData[ShowMonSpirit[SpiritID][Spirit]][1];
         this.MonOffsetY = ShowMonData[ShowMonSpirit[SpiritID][Spirit]][2];
         this.MonTransform = ShowMonData[ShowMonSpirit[SpiritID][Spirit]][3];
         this.MonEffect = ShowMonData[ShowMonSpirit[SpiritID][Spirit]][4];
         this.MonAlign = ShowMonData[ShowMonSpirit[SpiritID][Spirit]][5];
         this.MonAlpha = ShowMonData[ShowMonSpirit[SpiritID][Spirit]][6];
      }
   }

   /**
    * Same as the int overload, but the wrapped index is written back into Spirit[0], so the
    * caller's counter stays in range. Tests like SpiritFrame[0] == 2 only hold between an
    * increment and the next call.
    */
   @Override
   public void SetFrame(int SpiritID, int[] Spirit) {
      if (Spirit[0] >= 0) {
         if (Spirit[0] >= ShowMonSpirit[SpiritID].length) {
            Spirit[0] %= ShowMonSpirit[SpiritID].length;
         }

         this.MonShowFrame = ShowMonData[ShowMonSpirit[SpiritID][Spirit[0]]][0];
         this.MonOffsetX = ShowMonData[ShowMonSpirit[SpiritID][Spirit[0]]][1];
         this.MonOffsetY = ShowMonData[ShowMonSpirit[SpiritID][Spirit[0]]][2];
         this.MonTransform = ShowMonData[ShowMonSpirit[SpiritID][Spirit[0]]][3];
         this.MonEffect = ShowMonData[ShowMonSpirit[SpiritID][Spirit[0]]][4];
         this.MonAlign = ShowMonData[ShowMonSpirit[SpiritID][Spirit[0]]][5];
         this.MonAlpha = ShowMonData[ShowMonSpirit[SpiritID][Spirit[0]]][6];
      }
   }

   /**
    * Uses ShowMonData rows 2 and 3 directly, not sequences, and puts the monster in falling state
    * 1.
    */
   public void SetMonDown(int Dir) {
      int SpiritID = Dir == 0 ? 2 : 3;
      this.MonShowFrame = ShowMonData[SpiritID][0];
      this.MonOffsetX = ShowMonData[SpiritID][1];
      this.MonOffsetY = ShowMonData[SpiritID][2];
      this.MonTransform = ShowMonData[SpiritID][3];
      this.MonEffect = ShowMonData[SpiritID][4];
      this.MonAlign = ShowMonData[SpiritID][5];
      this.MonAlpha = ShowMonData[SpiritID][6];
      this.MonState = 1;
   }

   /**
    * Returns false and ignores the snow while homing (state 20, phase 1).
    */
   @Override
   boolean SetMonSnowTimeUP(int Time) {
      boolean IsAdd = false;
      if (this.MonState != 20 || this.SpecialStateType != 1) {
         // Awards 10 points while not yet a full ball.
         if (this.SnowTime < 252) {
            SnowManage.ADDP1Score(10);
         }

         if (this.MonState != 20 || this.SpecialStateType != 1) {
            // A hit that pushes snow past 252 adds a fixed 192 instead of Time. For example, 200 +
            // 60 crosses 252 and gives 392. From 252 up, Time is added as is.
            if (this.SnowTime < 252 && this.SnowTime + Time > 252) {
               this.SnowTime += 192;
            } else {
               this.SnowTime += Time;
            }

            // Snow interrupts the spin-up and spin-down phases and returns the monster to walking.
            if (this.MonState == 20) {
               this.MonState = 2;
            }

            IsAdd = true;
         }
      }

      return IsAdd;
   }

   /**
    * Only queues the special. RunMon applies it at the next state change, and phase 0 starts the
    * spin-up.
    */
   public void SetSpecail() {
      this.MonNextState = 20;
      this.SpecialStateType = 0;
   }

   @Override
   void initMon() {
      // 33 tiles cover indexes 0..32, the highest in ShowMonData.
      this.MonTileCountMax = 33;
      // Slot 3 of SMonImageManage caches the sheet, so it is loaded once and shared by every
      // monster of this kind.
      if (this.SC.SManage.SMonImageManage[3] != null) {
         this.MonTiles = this.SC.SManage.SMonImageManage[3];
      } else {
         this.SC.SManage.SMonImageManage[3] = K_Tools.LoadSpriteImg("MonData/BlueMon_.png", this.MonTileCountMax);
         this.MonTiles = this.SC.SManage.SMonImageManage[3];
      }

      // Collision box 16 wide and 24 tall, above and centred on the position, matching GetTrueMonW
      // and GetTrueMonH.
      this.SetMonCSColl(-8, -24, 16, 24);
   }
}
