/*
 * Runs one enemy type in a snow-throwing platform game: it loads and shares its sprite sheet,
 * picks animation poses, moves the enemy over the tile map, and resolves its contact with the hero
 * and with rolling snowballs. Each tick RunMon advances a state machine held in MonState;
 * CheckWalk and the gravity code only queue the next state in MonNextState, and it is applied at
 * one point before the per-state animation. Poses come from ShowMonSpirit sequences that point
 * into ShowMonData rows, copied into the drawing fields by SetFrame and read by DrawMon. SnowTime
 * measures snow coverage, with thresholds 108, 216 and 252 shared by RunMon, DrawMon,
 * CheckKillHero and SetMonSnowTimeUP. The two SetDeath overloads start a death flight in state 4,
 * which ends in a landing animation, an item drop and destruction.
 */
package com.lanbevio.game_800;

/**
 * All per-instance state (position, state, counters, snow coverage) is inherited from SnowMon;
 * this class only supplies the behaviour and the two pose tables.
 */
public class YellowMonster extends SnowMon {
    /**
     * Each row holds seven values copied in order into MonShowFrame (tile index into MonTiles),
     * MonOffsetX, MonOffsetY, MonTransform, MonEffect, MonAlign and MonAlpha. Most poses appear as
     * two rows that differ only in the transform column (0 or 2), so the left-facing and
     * right-facing sequences can share tile images.
     */
    public static short[][] ShowMonData = {new short[]{0, -16, -26, 0, 0, 0, 255}, new short[]{0, -16, -26, 2, 0, 0, 255}, new short[]{6, -16, -26, 0, 0, 0, 255}, new short[]{6, -16, -26, 2, 0, 0, 255}, new short[]{4, -16, -26, 0, 0, 0, 255}, new short[]{4, -16, -26, 2, 0, 0, 255}, new short[]{5, -16, -26, 0, 0, 0, 255}, new short[]{5, -16, -26, 2, 0, 0, 255}, new short[]{1, -16, -26, 0, 0, 0, 255}, new short[]{2, -16, -26, 0, 0, 0, 255}, new short[]{3, -16, -26, 0, 0, 0, 255}, new short[]{1, -16, -26, 2, 0, 0, 255}, new short[]{2, -16, -26, 2, 0, 0, 255}, new short[]{3, -16, -26, 2, 0, 0, 255}, new short[]{7, -16, -26, 0, 0, 0, 255}, new short[]{7, -16, -26, 2, 0, 0, 255}, new short[]{9, -16, -26, 0, 0, 0, 255}, new short[]{10, -16, -26, 0, 0, 0, 255}, new short[]{9, -16, -26, 2, 0, 0, 255}, new short[]{10, -16, -26, 2, 0, 0, 255}, new short[]{11, -16, -26, 0, 0, 0, 255}, new short[]{12, -16, -26, 0, 0, 0, 255}, new short[]{11, -16, -26, 2, 0, 0, 255}, new short[]{12, -16, -26, 2, 0, 0, 255}, new short[]{13, 0, -10, 0, 0, 3, 255}, new short[]{14, 0, -10, 0, 0, 3, 255}, new short[]{15, 0, -10, 0, 0, 3, 255}, new short[]{16, 0, -10, 0, 0, 3, 255}, new short[]{17, 0, -10, 0, 0, 3, 255}, new short[]{18, 0, -10, 0, 0, 3, 255}, new short[]{19, 0, -10, 0, 0, 3, 255}, new short[]{20, 0, -10, 0, 0, 3, 255}, new short[]{21, 0, -10, 0, 0, 3, 255}, new short[]{19, 0, -10, 2, 0, 3, 255}, new short[]{20, 0, -10, 2, 0, 3, 255}, new short[]{21, 0, -10, 2, 0, 3, 255}, new short[]{22, -16, -26, 0, 0, 0, 255}, new short[]{27, -16, -26, 0, 0, 0, 255}, new short[]{26, -16, -26, 0, 0, 0, 255}, new short[]{23, -16, -26, 0, 0, 0, 255}, new short[]{8, -16, -26, 0, 0, 0, 255}, new short[]{22, -16, -26, 2, 0, 0, 255}, new short[]{27, -16, -26, 2, 0, 0, 255}, new short[]{26, -16, -26, 2, 0, 0, 255}, new short[]{23, -16, -26, 2, 0, 0, 255}, new short[]{8, -16, -26, 2, 0, 0, 255}, new short[]{23, -16, -26, 0, 0, 0, 255}, new short[]{23, -16, -26, 2, 0, 0, 255}, new short[]{24, -16, -26, 0, 0, 0, 255}, new short[]{25, -16, -26, 0, 0, 0, 255}, new short[]{4, -16, -26, 0, 0, 0, 255}, new short[]{23, -16, -26, 2, 0, 0, 255}, new short[]{23, -16, -26, 0, 0, 0, 255}, new short[]{24, -16, -26, 2, 0, 0, 255}, new short[]{25, -16, -26, 2, 0, 0, 255}, new short[]{4, -16, -26, 2, 0, 0, 255}};
    /**
     * Each entry is one animation sequence listing ShowMonData row numbers. Even/odd pairs are
     * picked by direction in RunMon: 8/9 walk, 6/7 turn, 12/13 partly snowed, 16 and 17 the death
     * spin, 18/19 the death landing, 22/23 the high jump. For example ShowMonSpirit[8] is {8, 9,
     * 8, 10}.
     */
    public static byte[][] ShowMonSpirit = {new byte[]{0}, new byte[]{1}, new byte[]{2}, new byte[]{3}, new byte[]{8, 4}, new byte[]{11, 5}, new byte[]{1, 6}, new byte[]{0, 7}, new byte[]{8, 9, 8, 10}, new byte[]{11, 12, 11, 13}, new byte[]{14}, new byte[]{15}, new byte[]{16, 17}, new byte[]{18, 19}, new byte[]{20, 21}, new byte[]{22, 23}, new byte[]{26, 26, 24, 25, 24, 25, 24, 25}, new byte[]{26, 27, 28, 29}, new byte[]{30, 31, 32, 32}, new byte[]{33, 34, 35, 35}, new byte[]{6, 0, 6, 1, 6, 0, 6}, new byte[]{7, 1, 7, 0, 7, 1, 7}, new byte[]{36, 14, 37, 38, 39, 40}, new byte[]{41, 15, 42, 43, 44, 45}, new byte[]{46, 47, 48, 49, 50}, new byte[]{51, 52, 53, 54, 55}};

    /**
     * ma is stored as MonType and ai as actionCode; actionCode is the identifier this object
     * passes to the manager in CheckStop and AddRollSnow. The canvas must be stored before
     * initMon, which reads the manager through it.
     */
    public YellowMonster(SnowCanvas sc, int ma, int ai) {
        this.SC = sc;
        this.actionCode = ai;
        this.MonType = ma;
        initMon();
    }

    @Override
    void initMon() {
        // The count of 29 is passed to the sprite loader to split the sheet, so every MonShowFrame
        // value in ShowMonData must stay below it.
        this.MonTileCountMax = 29;
        // The sheet is cached in manager slot 2 and loaded only by the first instance; every later
        // instance reuses the same tile array instead of loading the image again.
        if (this.SC.SManage.SMonImageManage[2] != null) {
            this.MonTiles = this.SC.SManage.SMonImageManage[2];
        } else {
            this.SC.SManage.SMonImageManage[2] = K_Tools.LoadSpriteImg("MonData/YellowMon_.png", this.MonTileCountMax);
            this.MonTiles = this.SC.SManage.SMonImageManage[2];
        }
        // Sets a 16 by 24 box offset by (-8, -24), centred on MonX and ending at MonY, which
        // matches GetTrueMonW and GetTrueMonH.
        SetMonCSColl(-8, -24, 16, 24);
    }

    @Override
    void DrawMon() {
        // Bit 2 of IsExistMon suppresses drawing entirely, and bit 4 draws the plain sprite with
        // no snow overlay; other bits are ignored here.
        if ((IsExistMon() & 2) != 2) {
            if ((IsExistMon() & 4) == 4) {
                K_Tools.DrawRegion(this.MonTiles[this.MonShowFrame], this.MonX + this.MonOffsetX, this.MonY + this.MonOffsetY + SnowMon.StartY, this.MonTransform, this.MonEffect, this.MonAlign, this.MonAlpha);
                return;
            }
            // Above 252 the snow overlay alone is drawn, so a fully covered monster shows only the
            // snowball.
            if (this.SnowTime <= 252) {
                K_Tools.DrawRegion(this.MonTiles[this.MonShowFrame], this.MonX + this.MonOffsetX, this.MonY + this.MonOffsetY + SnowMon.StartY, this.MonTransform, this.MonEffect, this.MonAlign, this.MonAlpha);
            }
            // Overlay frame by coverage: 1 to 108 gives frame 0, 109 to 216 frame 1, 217 to 252
            // frame 2, and above 252 frames 3 to 6 cycle.
            if (this.SnowTime > 0) {
                int snowFrame = 0;
                int snowY = this.MonY;
                if (this.SnowTime > 252) {
                    snowFrame = 3;
                    if (this.MonSnowShowFrame != 0) {
                        // MonSnowShowFrame drives a four-step cycle, one step per four counts. For
                        // example MonSnowShowFrame 9 gives (8 / 4) % 4 = 2, so frame 5; a value of
                        // 0 leaves frame 3 without animating.
                        snowFrame += (this.MonSnowShowFrame - 1) / 4 % 4;
                    }
                } else if (this.SnowTime > 216) {
                    snowFrame = 2;
                } else if (this.SnowTime > 108) {
                    snowFrame = 1;
                }
                // The overlay is drawn 2 pixels higher on every cycle step except step 2, giving a
                // bounce while fully covered; partial coverage is always drawn at the base height.
                if (this.SnowTime <= 252 || this.MonSnowShowFrame == 0 || (this.MonSnowShowFrame - 1) / 4 % 4 == 2) {
                    K_Tools.DrawImg(this.SC.SManage.SnowImg[snowFrame], this.MonX, snowY + 6, 33, 255);
                } else {
                    K_Tools.DrawImg(this.SC.SManage.SnowImg[snowFrame], this.MonX, (snowY + 6) - 2, 33, 255);
                }
            }
        }
    }

    @Override
    void InitNormal(int x, int y, int monsterDirection) {
        // The spawn point is kept in MonInitX and MonInitY before SetMonPosition places the
        // monster there.
        this.Mondir = monsterDirection;
        this.MonInitX = x;
        this.MonInitY = y;
        SetMonDown(this.Mondir);
        SetMonPosition(x, y);
        this.MonLline = this.Mondir == 0 ? this.MonX - 24 : this.MonX;
        this.MonRline = this.Mondir == 1 ? this.MonX + 24 : this.MonX;
        SetStart();
    }

    @Override
    void InitSpecial(int x, int y, int direction) {
    }

    @Override
    int GetTrueMonX() {
        // MonX is the horizontal centre; CheckRollAttackMon and CheckKillHero build boxes around
        // it.
        return this.MonX;
    }

    @Override
    int GetTrueMonY() {
        // The true Y is the bottom of the hit box, 6 pixels below MonY, and boxes extend upward
        // from it. With MonX 100 and MonY 50 the box in CheckRollAttackMon is (92, 32, 16, 24).
        return this.MonY + 6;
    }

    @Override
    int GetTrueMonW() {
        return 16;
    }

    @Override
    int GetTrueMonH() {
        return 24;
    }

    public void SetMonDown(int direction) {
        // Applies ShowMonData row 2 (facing left) or row 3 (any other direction) directly,
        // bypassing the sequence table, and puts the monster in the standing state 1.
        this.MonShowFrame = ShowMonData[direction == 0 ? 2 : 3][0];
        this.MonOffsetX = ShowMonData[direction == 0 ? 2 : 3][1];
        this.MonOffsetY = ShowMonData[direction == 0 ? 2 : 3][2];
        this.MonTransform = ShowMonData[direction == 0 ? 2 : 3][3];
        this.MonEffect = ShowMonData[direction == 0 ? 2 : 3][4];
        this.MonAlign = ShowMonData[direction == 0 ? 2 : 3][5];
        this.MonAlpha = ShowMonData[direction == 0 ? 2 : 3][6];
        this.MonState = 1;
    }

    @Override
    public void SetFrame(int spirit_index, int frame) {
        // A negative frame leaves the current pose unchanged. A frame past the end wraps; for
        // example SetFrame(8, 5) wraps 5 to 1, picks row 9 and sets tile 2 with offsets (-16,
        // -26).
        if (frame >= 0) {
            if (frame >= ShowMonSpirit[spirit_index].length) {
                frame %= ShowMonSpirit[spirit_index].length;
            }
            this.MonShowFrame = ShowMonData[ShowMonSpirit[spirit_index][frame]][0];
            this.MonOffsetX = ShowMonData[ShowMonSpirit[spirit_index][frame]][1];
            this.MonOffsetY = ShowMonData[ShowMonSpirit[spirit_index][frame]][2];
            this.MonTransform = ShowMonData[ShowMonSpirit[spirit_index][frame]][3];
            this.MonEffect = ShowMonData[ShowMonSpirit[spirit_index][frame]][4];
            this.MonAlign = ShowMonData[ShowMonSpirit[spirit_index][frame]][5];
            this.MonAlpha = ShowMonData[ShowMonSpirit[spirit_index][frame]][6];
        }
    }

    @Override
    public void SetFrame(int spirit_index, int[] spirit_frame) {
        // Same lookup as the other overload, but the wrapped index is written back into
        // spirit_frame[0], so a counter the caller keeps incrementing, such as SpiritFrame, stays
        // inside the sequence.
        if (spirit_frame[0] >= 0) {
            int current = spirit_frame[0];
            if (current >= ShowMonSpirit[spirit_index].length) {
                spirit_frame[0] = spirit_frame[0] % ShowMonSpirit[spirit_index].length;
            }
            this.MonShowFrame = ShowMonData[ShowMonSpirit[spirit_index][spirit_frame[0]]][0];
            this.MonOffsetX = ShowMonData[ShowMonSpirit[spirit_index][spirit_frame[0]]][1];
            this.MonOffsetY = ShowMonData[ShowMonSpirit[spirit_index][spirit_frame[0]]][2];
            this.MonTransform = ShowMonData[ShowMonSpirit[spirit_index][spirit_frame[0]]][3];
            this.MonEffect = ShowMonData[ShowMonSpirit[spirit_index][spirit_frame[0]]][4];
            this.MonAlign = ShowMonData[ShowMonSpirit[spirit_index][spirit_frame[0]]][5];
            this.MonAlpha = ShowMonData[ShowMonSpirit[spirit_index][spirit_frame[0]]][6];
        }
    }

    @Override
    int RunMon() {
        int result;
        // Returns 0 only when bit 2 of IsExistMon is set, leaving the monster frozen; every other
        // path returns 1.
        if ((IsExistMon() & 2) == 2) {
            result = 0;
        } else if (4 == this.MonState) {
            // DeathType 3 is the landing after the death flight. The four-pose sequence advances
            // every 8 ticks, the item drop happens once at count 30, and at 32 the monster is
            // hidden and marked for destruction.
            if (3 == this.DeathType) {
                SetFrame(this.Mondir == 1 ? 18 : 19, this.DeathConut / 8);
                this.DeathConut++;
                if (this.DeathConut >= 32) {
                    this.isView = false;
                    this.isDestroy = true;
                } else if (this.DeathConut == 30) {
                    // The item is dropped at the monster's centre height, half of the 24-pixel box
                    // above MonY.
                    this.SC.SManage.AddItem(K_Tools.Rand(15), this.MonX, this.MonY - (GetTrueMonH() >> 1));
                }
                result = 1;
            } else {
                // The tile 8 pixels ahead on the row 8 pixels below MonY is sampled to decide
                // whether the flight bounces off a wall.
                int frontCol = ((this.Mondir == 0 ? -8 : 8) + this.MonX) / this.SC.SMap.SingleMapWitdh;
                int row = (this.MonY + 8) / this.SC.SMap.SingleMapHeight;
                int frontColl = this.SC.SMap.GetMapCollData(frontCol, row);
                // a falling monster that reaches walkable ground starts its landing animation
                if (this.DeathType == 2 && this.DeathUpDistance <= 0) {
                    // Landing is tested with the same two foot points, 7 pixels either side of
                    // MonX, used by the walking code, and succeeds only within 8 pixels of the
                    // row's top edge.
                    int leftCol = (this.MonX - 7) / this.SC.SMap.SingleMapWitdh;
                    int rightCol = (this.MonX + 7) / this.SC.SMap.SingleMapWitdh;
                    int leftColl = this.SC.SMap.GetMapCollData(leftCol, row);
                    int rightColl = this.SC.SMap.GetMapCollData(rightCol, row);
                    if ((CheckMonDonwToWalk(leftColl, this.MonX - 7) || CheckMonDonwToWalk(rightColl, this.MonX + 7) || this.Mondir == 0 && leftColl == 9
                            || this.Mondir == 1 && leftColl == 8) && K_Tools.Abs(this.MonY - this.SC.SMap.SingleMapHeight * row) <= 8) {
                        // The monster is placed 2 pixels above the row top and the landing counter
                        // restarts, so the next tick runs the DeathType 3 branch.
                        this.MonY = this.SC.SMap.SingleMapHeight * row - 2;
                        this.DeathType = 3;
                        this.DeathConut = 0;
                        return 1;
                    }
                }
                // The flight reverses within 8 pixels of either map edge, and otherwise when the
                // tile ahead has collision value 2, 4, 5 or 6.
                if (this.Mondir == 0 && this.MonX <= 8 || this.Mondir == 1 && this.MonX >= this.SC.SMap.SingleMapWitdh * this.SC.SMap.MapColumn - 8) {
                    this.Mondir = 1 - this.Mondir;
                } else if (frontColl != 2 && frontColl != 6) {
                    if (frontColl == 4) {
                        this.Mondir = 1 - this.Mondir;
                    } else if (frontColl == 5) {
                        this.Mondir = 1 - this.Mondir;
                    }
                } else {
                    this.Mondir = 1 - this.Mondir;
                }
                // Hitting the top of the screen in the first half of the arc mirrors the index
                // into Mon_Death_Y (for example 20 becomes 122), skipping ahead to the matching
                // point of the fall. Early in the flight the monster is also pushed down 18
                // pixels.
                if (this.MonY <= 0 && this.DeathConut2 < 71) {
                    this.DeathConut2 = 142 - this.DeathConut2;
                    if (this.DeathConut < 18) {
                        this.MonY += 18;
                    }
                }
                // The arc index is capped at 141, so later ticks reuse the last vertical step, and
                // from then on DeathType 2 lets the landing test above run.
                if (this.DeathConut2 >= 141) {
                    if (this.DeathType != 2) {
                        this.DeathType = 2;
                    }
                    this.DeathConut2 = 141;
                }
                // Mon_Death_Y gives the vertical step for each tick of the arc while the
                // horizontal step is a fixed 4 pixels.
                MoveMon(this.Mondir == 0 ? -4 : 4, this.Mon_Death_Y[this.DeathConut2]);
                if (this.DeathConut < 18) {
                    // The first 18 ticks play the spin sequence at half speed, index 0 to 8, where
                    // 8 wraps back to 0, and odd ticks add 2 more pixels of horizontal travel.
                    SetFrame(16, this.DeathConut >> 1);
                    if (this.DeathConut % 2 == 1) {
                        MoveMon(this.Mondir == 0 ? -2 : 2, 0);
                    }
                } else {
                    SetFrame(17, (this.DeathConut >> 1) % 4);
                }
                this.DeathConut++;
                this.DeathConut2++;
                // Falling 32 pixels below the screen wraps the monster to 32 pixels above it, so
                // the flight continues from the top.
                if (this.MonY >= K_Tools.GameHeight + 32) {
                    this.MonY = -32;
                }
                result = 1;
            }
        } else {
            // Intro timing comes from shared static counters on SnowMon, so every monster leaves
            // its intro on the same frame. The jump pose is held until StartSecondFrame is set,
            // then state 6 is queued once, and at StartFrame 240 the patrol range becomes the
            // whole screen width divided by GlobalClass_800.cs.
            if (this.IsStart) {
                if (SnowMon.StartSecondFrame == 0) {
                    if (SnowMon.StartY >= -8) {
                        SetFrame(this.Mondir == 0 ? 10 : 11, 0);
                    }
                } else if (SnowMon.StartFrame == SnowMon.StartSecondFrame + 1) {
                    this.MonNextState = 6;
                } else if (SnowMon.StartFrame == 240) {
                    this.IsStart = false;
                    this.MonLline = 0;
                    this.MonRline = K_Tools.GameWidth / GlobalClass_800.cs;
                }
            }
            // SnowTime drops by 2 per tick. Below 252 the monster plays a two-pose struggle and
            // pending snow states are cleared. At 252 or more the snowball movement runs through
            // SnowWalkRun, skipped for one tick whenever ISRun is set.
            if (this.SnowTime > 0) {
                CheckSnowToJump();
                if (this.SnowTime < 252) {
                    SetFrame(this.Mondir == 0 ? 12 : 13, K_Tools.swFrame % 8 / 4);
                    if (this.MonSnowState != 0) {
                        this.MonSnowState = 0;
                    }
                    if (this.SnowStartdownY != -1) {
                        this.SnowStartdownY = -1;
                    }
                } else if (this.ISRun) {
                    this.ISRun = false;
                } else {
                    SnowWalkRun();
                }
                this.SnowTime -= 2;
                // Reaching exactly 0 queues state 7. While still above 252 the rest of the tick is
                // skipped, so no gravity or walking applies to a fully covered monster.
                if (this.SnowTime == 0) {
                    this.MonNextState = 7;
                } else if (this.SnowTime > 252) {
                    return 1;
                }
            }
            // gravity and slope handling
            if (this.MonState != 3 && this.SnowTime == 0 || this.SnowTime > 0 && this.SnowTime < 252) {
                // The previous slope type is kept in isDonwTypeUP and cleared before the probe.
                // The value 100 is left in place because state 6 later turns it back into 1.
                if (this.isDonwType != 100) {
                    this.isDonwTypeUP = this.isDonwType;
                    this.isDonwType = 0;
                }
                // One pixel is probed downward; the branches below either snap to a surface,
                // follow a slope, or undo the probe and fall.
                MoveMon(0, 1);
                int leftCol = (this.MonX - 7) / this.SC.SMap.SingleMapWitdh;
                int rightCol = (this.MonX + 7) / this.SC.SMap.SingleMapWitdh;
                // row is the tile row holding MonY after the probe, and the surface is taken as
                // that row's top edge (SingleMapHeight * row).
                int row = this.MonY / this.SC.SMap.SingleMapHeight;
                int leftColl = this.SC.SMap.GetMapCollData(leftCol, row);
                int rightColl = this.SC.SMap.GetMapCollData(rightCol, row);
                // Value 8 under the left foot with 9 under the right: the monster is snapped to
                // the row top and any pending landing is completed. A fully covered monster that
                // has dropped more than 48 pixels gets SetSnowJump.
                if (leftColl == 8 && rightColl == 9) {
                    if (this.MonUpState == 2) {
                        this.MonNextState = 6;
                        this.MonUpState = -1;
                    }
                    if (this.MonUpState == 8) {
                        this.MonNextState = 2;
                        this.MonSnowState = 0;
                        this.RollSnowUPConut = 0;
                        this.SnowStartdownY = -1;
                        this.MonUpState = -1;
                    }
                    if (this.SnowTime > 252 && this.SnowStartdownY != -1 && this.MonY - this.SnowStartdownY > 48) {
                        SetSnowJump();
                    }
                    this.MonY = this.SC.SMap.SingleMapHeight * row;
                } else if (rightColl != 8 && (leftColl != 8 || rightColl != 81) && rightColl != 82) {
                    if (leftColl != 9 && (rightColl != 9 || leftColl != 91) && leftColl != 92) {
                        // The monster counts as airborne when neither foot is over walkable ground
                        // or it is more than 2 pixels from the row top. While slopewalkUpstate is
                        // 0, set after settling on a slope, this branch is skipped and the monster
                        // is snapped to the row instead of falling.
                        if ((!CheckMonDonwToWalk(leftColl, this.MonX - 7) && !CheckMonDonwToWalk(rightColl, this.MonX + 7)
                                || K_Tools.Abs(this.MonY - this.SC.SMap.SingleMapHeight * row) > 2) && this.slopewalkUpstate != 0) {
                            MoveMon(0, -1);
                            // A walking monster that leaves the ground goes to state 1 with
                            // MonUpState 2, so the next landing queues state 6; CheckWalkStopConut
                            // marks the fall for the isCheckWalkStop handling in state 6.
                            if (this.MonState == 2) {
                                this.MonNextState = 1;
                                this.MonUpState = 2;
                                this.CheckWalkStopConut = 1;
                            }
                            if (this.SnowTime > 0 && this.MonState != 1) {
                                this.MonNextState = 1;
                                this.MonUpState = 2;
                            }
                            // SnowStartdownY records where the fall began, so the first falling
                            // tick always moves 1 pixel.
                            if (this.SnowStartdownY == -1) {
                                this.SnowStartdownY = this.MonY;
                            }
                            if (this.SnowStartdownY != -1) {
                                // falling speed grows with the distance fallen
                                int fallDistance = this.MonY - this.SnowStartdownY;
                                // Speed is stepped by distance fallen: under 6 pixels it is 1 per
                                // tick, under 18 it is 1 or 2 depending on swFrame, under 30 it is
                                // 2, under 36 it is 2 or 3, under 48 it is 3, then 4. A fall that
                                // began at Y 40 and is now at Y 60 has covered 20 pixels and moves
                                // 2.
                                if (fallDistance < 6) {
                                    MoveMon(0, 1);
                                } else if (fallDistance < 18) {
                                    MoveMon(0, K_Tools.swFrame == 0 ? 1 : 2);
                                } else if (fallDistance < 30) {
                                    MoveMon(0, 2);
                                } else if (fallDistance < 36) {
                                    MoveMon(0, K_Tools.swFrame == 0 ? 2 : 3);
                                } else if (fallDistance < 48) {
                                    MoveMon(0, 3);
                                } else {
                                    MoveMon(0, 4);
                                }
                            }
                            this.slopewalkUpstate = 2;
                        } else {
                            if (this.MonUpState == 2) {
                                this.MonNextState = 6;
                                this.MonUpState = -1;
                            }
                            // Landing from a fully covered drop of more than 48 pixels leaves
                            // slopewalkUpstate unchanged; any other landing sets it to 1, which
                            // lets a following slope tile capture the monster even above its
                            // surface.
                            if (this.SnowTime <= 252 || this.SnowStartdownY == -1 || this.MonY - this.SnowStartdownY <= 48) {
                                this.slopewalkUpstate = 1;
                            }
                            this.SnowStartdownY = -1;
                            this.MonY = this.SC.SMap.SingleMapHeight * row;
                        }
                    } else {
                        // Slope with values 9, 91 or 92 under the left foot. The surface drops one
                        // pixel per pixel moved right: its Y is the row top plus the left foot's
                        // offset into its column. For example a foot 5 pixels into the column with
                        // row top 64 gives surface 69. A 92 tile lifts the surface one row.
                        int slopeOffset = this.MonX - 7 - this.SC.SMap.SingleMapWitdh * leftCol;
                        if (leftColl == 92) {
                            row--;
                            MoveMon(0, slopeOffset);
                        }
                        if (rightColl == 9 && leftColl == 91) {
                            if (this.Mondir == 1) {
                                MoveMon(0, slopeOffset);
                                row--;
                            } else if (this.Mondir == 0) {
                                MoveMon(0, -(this.MonY - this.SC.SMap.SingleMapHeight * row));
                                row--;
                            }
                        }
                        int slopeY = this.SC.SMap.SingleMapHeight * row + slopeOffset;
                        // The monster is held on the slope surface once it reaches it, or at once
                        // after a landing (slopewalkUpstate 1). isDonwType 2 makes walking in
                        // state 2 add the horizontal step to Y as well.
                        if (this.MonY >= slopeY || this.slopewalkUpstate == 1) {
                            this.isDonwType = 2;
                            SetMonY(slopeY);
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
                    // Slope with values 8, 81 or 82 under the right foot, rising to the right. The
                    // surface is the row top plus the tile width minus the right foot's offset, so
                    // an offset of 5 lies 5 pixels above the bottom of that tile. An 82 tile lifts
                    // it one row.
                    int slopeOffset = this.MonX + 7 - this.SC.SMap.SingleMapWitdh * rightCol;
                    if (rightColl == 82) {
                        row--;
                        MoveMon(0, -slopeOffset);
                    }
                    if (leftColl == 8 && rightColl == 81) {
                        if (this.Mondir == 1) {
                            MoveMon(0, -slopeOffset);
                            row--;
                        } else if (this.Mondir == 0) {
                            MoveMon(0, -(this.MonX - this.SC.SMap.SingleMapWitdh * rightCol));
                            row--;
                        }
                        this.slopewalkUpstate = 0;
                    }
                    int slopeY = this.SC.SMap.SingleMapHeight * row + (this.SC.SMap.SingleMapWitdh - slopeOffset);
                    // isDonwType 1 makes walking subtract the horizontal step from Y. When a
                    // landing completes here, 100 is stored so the value survives the clearing at
                    // the start of the next ticks until state 6 turns it back into 1.
                    if (this.MonY >= slopeY || this.slopewalkUpstate == 1) {
                        this.isDonwType = 1;
                        SetMonY(slopeY);
                        if (this.MonUpState == 2) {
                            this.MonNextState = 6;
                            this.MonUpState = -1;
                            this.isDonwType = 100;
                        } else if (this.MonState != 2) {
                            this.MonNextState = 2;
                            this.MonUpState = -1;
                        }
                        this.slopewalkUpstate = 0;
                    }
                }
            }
            // The same vertical wrap as in the death flight applies to a living monster that falls
            // out of the map.
            if (this.MonY >= K_Tools.GameHeight + 32) {
                this.MonY = -32;
            }
            if (this.SnowTime > 0) {
                result = 1;
            } else {
                // CheckWalk may queue a state, and a queued state is applied only here. The pose
                // counter and frame counter restart, so every state animates from its first frame.
                CheckWalk();
                if (this.MonNextState != -1) {
                    this.MonState = this.MonNextState;
                    this.MonNextState = -1;
                    this.SpiritFrame[0] = 0;
                    this.MonFrame = 0;
                }
                if (this.MonState == 1) {
                    SetFrame(this.Mondir == 0 ? 2 : 3, 0);
                } else if (this.MonState == 7) {
                    // State 7, entered when snow fully melts, flips between two poses every 4
                    // swFrame ticks and returns to walking after 32 frames.
                    SetFrame(this.Mondir == 0 ? 14 : 15, K_Tools.swFrame / 4 % 2);
                    if (this.MonFrame > 31) {
                        this.MonNextState = 2;
                    }
                } else if (this.MonState == 6) {
                    // State 6 holds pose 0 for one frame and pose 1 for frames 1 to 17, then
                    // decides at frame 18: a pending jump (MonUpState 3) becomes state 3,
                    // otherwise the monster either enters state 20 when CheckHero reports a value
                    // other than 0, or turns toward the hero's X and walks.
                    if (this.MonFrame == 0) {
                        SetFrame(this.Mondir == 0 ? 4 : 5, 0);
                    } else if (this.MonFrame <= 17) {
                        SetFrame(this.Mondir == 0 ? 4 : 5, 1);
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
                            if (CheckHero() != 0) {
                                this.MonNextState = 20;
                                if (this.CheckWalkStopConut == 1) {
                                    this.isCheckWalkStop = true;
                                    this.CheckWalkStopConut = 0;
                                }
                            } else {
                                if (this.MonX > this.SC.SManage.SHero.HeroX) {
                                    this.Mondir = 0;
                                } else {
                                    this.Mondir = 1;
                                }
                                this.MonNextState = 2;
                            }
                        }
                    }
                } else if (this.MonState == 2) {
                    // On a slope every third swFrame tick adds a one-pixel diagonal step, on top
                    // of the regular step taken below.
                    if (this.isDonwType == 1) {
                        if (K_Tools.swFrame % 3 == 1) {
                            MoveMon(-1, 1);
                        }
                    } else if (this.isDonwType == 2 && K_Tools.swFrame % 3 == 1) {
                        MoveMon(1, 1);
                    }
                    int stepX;
                    // SpeedMode 1 moves 3 pixels every frame; otherwise the step alternates 3 and
                    // 2 by MonFrame parity, averaging 2.5 pixels per frame.
                    if (this.Mondir == 0) {
                        if (this.SpeedMode == 1) {
                            stepX = -3;
                        } else if (this.MonFrame % 2 == 1) {
                            stepX = -2;
                        } else {
                            stepX = -3;
                        }
                    } else if (this.SpeedMode == 1) {
                        stepX = 3;
                    } else if (this.MonFrame % 2 == 1) {
                        stepX = 2;
                    } else {
                        stepX = 3;
                    }
                    MoveMon(stepX, this.isDonwType == 1 ? -stepX : this.isDonwType == 2 ? stepX : 0);
                    SetFrame(this.Mondir == 0 ? 8 : 9, this.SpiritFrame);
                    // During the intro the walk cycle advances every 4 frames instead of every 2,
                    // so intro walking is shown at half the animation speed.
                    if (this.IsStart) {
                        if (this.MonFrame != 0 && this.MonFrame % 4 == 0) {
                            this.SpiritFrame[0]++;
                        }
                    } else if (this.MonFrame != 0 && this.MonFrame % 2 == 0) {
                        this.SpiritFrame[0]++;
                    }
                } else if (this.MonState == 5) {
                    // The two-pose turn advances every 12 frames and queues walking once the pose
                    // counter reaches 2, so a turn lasts about 24 frames.
                    SetFrame(this.Mondir == 0 ? 6 : 7, this.SpiritFrame);
                    if (this.MonFrame != 0 && this.MonFrame % 12 == 0) {
                        this.SpiritFrame[0]++;
                    }
                    if (this.SpiritFrame[0] == 2) {
                        this.MonNextState = 2;
                    }
                } else if (this.MonState == 3) {
                    SetFrame(this.Mondir == 0 ? 10 : 11, 0);
                    // Level 0 is a straight jump that rises 18 pixels in frames 0 to 8, 12 pixels
                    // in frames 9 to 20 and 6 pixels in frames 21 to 31, 36 pixels in all. At
                    // frame 32 state 1 with MonUpState 2 hands the descent to the gravity code.
                    if (this.JumpLevel == 0) {
                        if (this.MonFrame < 9) {
                            MoveMon(0, -2);
                        } else if (this.MonFrame < 21) {
                            MoveMon(0, -1);
                        } else if (this.MonFrame < 32 && this.MonFrame % 2 == 0) {
                            MoveMon(0, -1);
                        } else if (this.MonFrame == 32) {
                            this.MonNextState = 1;
                            this.MonUpState = 2;
                        }
                    } else if (this.JumpLevel == 1 || this.JumpLevel == 2) {
                        // Levels 1 and 2, chosen by CheckWalk when only the cell one row up ahead
                        // is empty, rise 17 pixels and move 12 pixels forward, on frames 9 to 23
                        // that are not multiples of 4, ending at frame 24.
                        if (this.MonFrame > 8 && this.MonFrame < 24 && this.MonFrame % 4 != 0) {
                            MoveMon(this.Mondir == 0 ? -1 : 1, 0);
                        }
                        if (this.MonFrame < 11) {
                            MoveMon(0, -1);
                        } else if (this.MonFrame < 24 && this.MonFrame % 2 == 0) {
                            MoveMon(0, -1);
                        } else if (this.MonFrame == 24) {
                            this.MonNextState = 1;
                            this.MonUpState = 2;
                        }
                    } else if (this.JumpLevel == 3 || this.JumpLevel == 4) {
                        // Levels 3 and 4, chosen when the cell two rows up ahead is empty, rise 34
                        // pixels and move one pixel per frame toward Mondir during frames 18 to
                        // 29, ending at frame 30.
                        if (this.MonFrame > 17 && this.MonFrame < 30) {
                            int stepX = this.MonFrame % 2 == 0 ? 1 : 1;
                            MoveMon(this.Mondir == 0 ? -1 : stepX, 0);
                        }
                        if (this.MonFrame < 9) {
                            MoveMon(0, -2);
                        } else if (this.MonFrame < 21) {
                            MoveMon(0, -1);
                        } else if (this.MonFrame < 30 && this.MonFrame % 2 == 0) {
                            MoveMon(0, -1);
                        } else if (this.MonFrame == 30) {
                            this.MonNextState = 1;
                            this.MonUpState = 2;
                        }
                    } else if (this.JumpLevel == 5 || this.JumpLevel == 6) {
                        // high jump onto a ledge two tiles up
                        if (this.MonFrame < 16) {
                            // The pose and movement change at fixed frame boundaries. Net rise is
                            // 51 pixels, including the 8-pixel dip in frames 65 to 68, plus a
                            // single 4-pixel forward step at frame 99. Frames 104 to 107 change
                            // nothing, and state 1 is queued at frame 108.
                            SetFrame(this.Mondir == 0 ? 22 : 23, 0);
                        } else if (this.MonFrame < 18) {
                            SetFrame(this.Mondir == 0 ? 22 : 23, 1);
                            MoveMon(0, -2);
                        } else if (this.MonFrame < 22) {
                            SetFrame(this.Mondir == 0 ? 22 : 23, 1);
                            if (this.MonFrame % 2 == 0) {
                                MoveMon(0, -1);
                            } else {
                                MoveMon(0, -2);
                            }
                        } else if (this.MonFrame < 30) {
                            SetFrame(this.Mondir == 0 ? 22 : 23, 1);
                            MoveMon(0, -1);
                        } else if (this.MonFrame < 46) {
                            SetFrame(this.Mondir == 0 ? 22 : 23, 1);
                            if (this.MonFrame % 2 != 0) {
                                MoveMon(0, -1);
                            }
                        } else if (this.MonFrame < 50) {
                            SetFrame(this.Mondir == 0 ? 22 : 23, 1);
                        } else if (this.MonFrame < 58) {
                            SetFrame(this.Mondir == 0 ? 22 : 23, 2);
                            MoveMon(0, -2);
                        } else if (this.MonFrame < 65) {
                            SetFrame(this.Mondir == 0 ? 22 : 23, 3);
                        } else if (this.MonFrame < 69) {
                            SetFrame(this.Mondir == 0 ? 22 : 23, 3);
                            MoveMon(0, 2);
                        } else if (this.MonFrame < 73) {
                            SetFrame(this.Mondir == 0 ? 22 : 23, 2);
                        } else if (this.MonFrame < 77) {
                            SetFrame(this.Mondir == 0 ? 22 : 23, 2);
                            MoveMon(0, -2);
                        } else if (this.MonFrame < 87) {
                            SetFrame(this.Mondir == 0 ? 22 : 23, 3);
                        } else if (this.MonFrame < 91) {
                            SetFrame(this.Mondir == 0 ? 22 : 23, 3);
                            MoveMon(0, -2);
                        } else if (this.MonFrame < 99) {
                            SetFrame(this.Mondir == 0 ? 22 : 23, 4);
                        } else if (this.MonFrame < 100) {
                            SetFrame(this.Mondir == 0 ? 22 : 23, 4);
                            MoveMon(this.Mondir == 0 ? -4 : 4, -1);
                        } else if (this.MonFrame < 104) {
                            SetFrame(this.Mondir == 0 ? 22 : 23, 5);
                        } else if (this.MonFrame == 108) {
                            this.MonNextState = 1;
                            this.MonUpState = 2;
                        }
                    }
                } else if (this.MonState == 20) {
                    // State 20 plays its seven poses at 8 frames each and queues walking at frame
                    // 55.
                    SetFrame(this.Mondir == 0 ? 20 : 21, this.MonFrame / 8);
                    if (this.MonFrame >= 55) {
                        this.MonNextState = 2;
                    }
                }
                // MonFrame counts frames in the current state and is reset to 0 whenever a queued
                // state is applied.
                this.MonFrame++;
                result = 1;
            }
        }
        return result;
    }

    @Override
    void KeyMon() {
    }

    public void SetDeath() {
        // Starts the same death flight as the other overload, but with no item level, a fixed
        // score type of 11 and an increment of the manager's kicked-snowball count.
        this.MonState = 4;
        this.isDeath = true;
        this.DeathConut = 0;
        this.DeathConut2 = 0;
        this.DeathType = 1;
        this.DeathUpDistance = 0;
        // Lifting MonY by half the 24-pixel height starts the flight from the body's centre.
        this.MonY -= GetTrueMonH() >> 1;
        this.DeathItemLv = -1;
        // The score popup appears at the centre of the box, moved down by a random amount from
        // Rand(3).
        this.SC.SManage.AddScore(11, GetTrueMonX(), GetTrueMonY() - (GetTrueMonH() >> 1) + K_Tools.Rand(3));
        this.SC.SManage.KickSnowballNum++;
    }

    @Override
    public void SetDeath(int ItemLv, int snowrollIndex) {
        int n;
        this.MonState = 4;
        this.isDeath = true;
        this.DeathConut = 0;
        this.DeathConut2 = 0;
        this.DeathType = 1;
        this.DeathUpDistance = 0;
        this.MonY -= GetTrueMonH() >> 1;
        // DeathItemLv keeps the item level passed by the caller, 9 when the hit comes from
        // CheckRollAttackMon.
        this.DeathItemLv = ItemLv;
        int sr = this.SC.SManage.SMon[snowrollIndex].RollLv;
        // Score type is 10 plus the snowball's RollLv, capped at 8, and 18 whenever DrawRollType
        // is nonzero. Each victim raises RollLv, so a ball that has already hit 3 monsters scores
        // type 13, then 14 for the next.
        if (sr > 8 || this.SC.SManage.SMon[snowrollIndex].DrawRollType != 0) {
            n = 8;
        } else {
            n = sr;
        }
        this.SC.SManage.AddScore(n + 10, GetTrueMonX(), GetTrueMonY() - (GetTrueMonH() >> 1) + K_Tools.Rand(3));
        this.SC.SManage.SMon[snowrollIndex].RollLv++;
    }

    @Override
    public void CheckRollAttackMon(int snowIndex) {
        if (this.SC.SManage.SMon[snowIndex] != null) {
            int SmonX = this.SC.SManage.SMon[snowIndex].GetTrueMonX();
            int SmonY = this.SC.SManage.SMon[snowIndex].GetTrueMonY();
            int SmonX1 = GetTrueMonX();
            int SmonY1 = GetTrueMonY();
            int SmonW2 = GetTrueMonW();
            int SmonH2 = GetTrueMonH();
            // The snowball's box is 24 by 24, centred on its X and ending at its true Y; this
            // monster's box uses GetTrueMonW and GetTrueMonH the same way.
            if (K_Tools.CheckRect(SmonX - 12, SmonY - 24, 24, 24, SmonX1 - (SmonW2 >> 1), SmonY1 - SmonH2, SmonW2, SmonH2)) {
                SetDeath(9, snowIndex);
            }
        }
    }

    @Override
    int CheckKillHero() {
        // A hero in normal form only touches monsters with no snow on them; a hero in super form
        // also touches snowed monsters. Monsters hidden by bit 2, already dying, or flagged by bit
        // 1 (unless the hero is super and MonSnowState is not 7) are skipped. Every path returns
        // 0.
        if (((IsExistMon() & 1) != 1 || (this.SC.SManage.SHero.isSuper && this.MonSnowState != 7)) && (IsExistMon() & 2) != 2 && 4 != this.MonState && (this.SC.SManage.SHero.isSuper || this.SnowTime <= 0)) {
            if (this.SC.SManage.SHero.isCheet(2) != 0 || this.SC.SManage.SHero.Hero_State == 3 || this.SC.SManage.SHero.Hero_State == 100) {
                return 0;
            }
            int[] myCollRect = new int[4];
            int[] monCollRect = new int[4];
            // A super hero uses a 48 by 48 box ending at its true Y; the normal form uses a 12 by
            // 12 box ending at GetHeroY.
            if (this.SC.SManage.SHero.isSuper) {
                myCollRect[0] = this.SC.SManage.SHero.GetHeroX() - 24;
                myCollRect[1] = this.SC.SManage.SHero.GetHeroTrueY() - 48;
                myCollRect[2] = 48;
                myCollRect[3] = 48;
            } else {
                myCollRect[0] = this.SC.SManage.SHero.GetHeroX() - 6;
                myCollRect[1] = this.SC.SManage.SHero.GetHeroY() - 12;
                myCollRect[2] = 12;
                myCollRect[3] = 12;
            }
            // The monster's box here is 12 by 14, ending 2 pixels above MonY, smaller than the 16
            // by 24 box used against snowballs.
            monCollRect[0] = GetTrueMonX() - 6;
            monCollRect[1] = this.MonY - 16;
            monCollRect[2] = 12;
            monCollRect[3] = 14;
            if (K_Tools.CheckRect(myCollRect, monCollRect)) {
                if (this.SC.SManage.SHero.isSuper) {
                    // A super hero turns a fully covered monster into a rolling snowball (unless
                    // bit 1 is set) and removes its snow form; a monster with less snow is killed
                    // outright. Without super form the hero dies instead.
                    if (this.SnowTime > 252) {
                        if ((IsExistMon() & 1) != 1) {
                            this.SC.SManage.AddRollSnow(this.actionCode, this.SC.SManage.SHero.HeroID);
                        }
                        SetSnowDestroy();
                        this.SC.SManage.KickSnowballNum++;
                    } else {
                        SetDeath();
                    }
                } else {
                    this.SC.SManage.SHero.SetDeath(0);
                }
            }
            return 0;
        }
        return 0;
    }

    public boolean CheckStop() {
        // IsStop is set when the next 8 pixels ahead pass a patrol line. Otherwise the manager
        // runs CheckStopCollAllMon with this monster's actionCode, and the field, not a local, is
        // returned so that any value stored in IsStop during that call is what the caller sees.
        this.IsStop = this.Mondir == 0 && this.MonX - 8 < this.MonLline || this.Mondir == 1 && this.MonX + 8 > this.MonRline;
        if (this.IsStop) {
            return this.IsStop;
        }
        this.SC.SManage.CheckStopCollAllMon(this.actionCode);
        return this.IsStop;
    }

    public void CheckWalk() {
        boolean isnext;
        // Walking decisions are made only in state 2; every result is queued in MonNextState or
        // Mondir and applied by RunMon.
        if (this.MonState == 2) {
            int mx = this.MonX / this.SC.SMap.SingleMapWitdh;
            // MonY sits on a row's top edge when grounded, so (MonY - 1) is the row the body
            // occupies and my + 1 is the row under the feet. With 16-pixel rows and MonY 64, my is
            // 3 and the ground row is 4.
            int my = (this.MonY - 1) / this.SC.SMap.SingleMapHeight;
            if ((this.SC.SMap.GetMapCollData(mx, my + 1) == 0 || !this.IsStop) && !CheckStop()) {
                int ni = this.MonX / this.SC.SMap.SingleMapWitdh;
                int nj = (this.MonY - 1) / this.SC.SMap.SingleMapHeight;
                int cc = this.SC.SMap.GetMapCollData(ni, nj - 1);
                // When CheckHero returns 2 and the cell directly above is walkable at this X, the
                // monster jumps straight up with level 0 instead of walking on.
                if (CheckHero() != 2 || !CheckMonDonwToWalk(cc, this.MonX)) {
                    int nix = (this.MonX + (this.Mondir == 0 ? -6 : 6)) / this.SC.SMap.SingleMapWitdh;
                    int njy = (this.MonY - 1) / this.SC.SMap.SingleMapHeight;
                    int ncc = this.SC.SMap.GetMapCollData(nix, njy);
                    // The high jump (levels 5 and 6) is taken by chance only once in five checks.
                    // It also needs the cell two rows up ahead to be solid and not a slope, the
                    // cell three rows up ahead to be empty, and the cell two rows up in the
                    // neighbouring column on the monster's side to be empty. Otherwise the normal
                    // checks below run.
                    if (K_Tools.Rand(5) != 0 || this.SC.SMap.GetMapCollData(nix, njy - 2) == 0 || this.SC.SMap.GetMapCollData(nix, njy - 2) == 8 || this.SC.SMap.GetMapCollData(nix, njy - 2) == 9 || this.SC.SMap.GetMapCollData(nix, njy - 2) == 81 || this.SC.SMap.GetMapCollData(nix, njy - 2) == 82 || this.SC.SMap.GetMapCollData(nix, njy - 2) == 91 || this.SC.SMap.GetMapCollData(nix, njy - 2) == 92 || this.SC.SMap.GetMapCollData(nix, njy - 3) != 0 || ((this.Mondir != 0 || this.SC.SMap.GetMapCollData(nix + 1, njy - 2) != 0) && (this.Mondir != 1 || this.SC.SMap.GetMapCollData(nix - 1, njy - 2) != 0))) {
                        // isnext marks a probe point that lies inside the blocking half of a 4 or
                        // 41 to 49 cell (its left half) or of a 5 or 51 to 59 cell (its right
                        // half).
                        if (ncc == 4 || (ncc > 40 && ncc < 50)) {
                            if (this.MonX + (this.Mondir == 0 ? -6 : 6) > this.SC.SMap.SingleMapWitdh * nix && this.MonX + (this.Mondir == 0 ? -6 : 6) < (this.SC.SMap.SingleMapWitdh * nix) + (this.SC.SMap.SingleMapWitdh / 2)) {
                                isnext = true;
                            } else {
                                isnext = false;
                            }
                        } else if ((ncc == 5 || (ncc > 50 && ncc < 60)) && this.MonX + (this.Mondir == 0 ? -6 : 6) > (this.SC.SMap.SingleMapWitdh * nix) + (this.SC.SMap.SingleMapWitdh / 2) && this.MonX + (this.Mondir == 0 ? -6 : 6) < (this.SC.SMap.SingleMapWitdh * nix) + this.SC.SMap.SingleMapWitdh) {
                            isnext = true;
                        } else {
                            isnext = false;
                        }
                        // With no blocking cell ahead the monster keeps walking. Only after a fall
                        // that set isCheckWalkStop, and then by a 1-in-10 chance when the cell
                        // checked near its back is empty, does it turn around and clear the flag.
                        if (ncc != 2 && ncc != 3 && ncc != 7 && ncc != 83 && !isnext) {
                            int njy4 = (this.MonX + (this.Mondir == 0 ? 6 : -6)) / this.SC.SMap.SingleMapWitdh;
                            int njy5 = this.MonY / this.SC.SMap.SingleMapHeight;
                            int ncc5 = this.SC.SMap.GetMapCollData(njy4 + (this.Mondir == 0 ? -1 : 1), njy5);
                            if (K_Tools.Rand(10) != 0 || !this.isCheckWalkStop || ncc5 != 0) {
                                return;
                            }
                            this.MonNextState = 5;
                            this.Mondir = 1 - this.Mondir;
                            this.isCheckWalkStop = false;
                            return;
                        } else if (this.SC.SMap.GetMapCollData(nix, njy - 1) == 0) {
                            this.MonNextState = 6;
                            this.MonUpState = 3;
                            this.JumpLevel = this.Mondir == 0 ? 1 : 2;
                            return;
                        } else if (this.SC.SMap.GetMapCollData(nix, njy - 2) == 0) {
                            this.MonNextState = 6;
                            this.MonUpState = 3;
                            this.JumpLevel = this.Mondir == 0 ? 3 : 4;
                            return;
                        } else {
                            this.MonNextState = 5;
                            this.Mondir = 1 - this.Mondir;
                            return;
                        }
                    } else {
                        this.MonNextState = 6;
                        this.MonUpState = 3;
                        this.JumpLevel = this.Mondir == 0 ? 5 : 6;
                        return;
                    }
                } else {
                    this.MonNextState = 6;
                    this.MonUpState = 3;
                    this.JumpLevel = 0;
                    return;
                }
            } else {
                // Reached when there is no ground below while stopped, or when CheckStop reports a
                // stop. Inside the patrol range the monster turns. At a line it usually turns too,
                // and jumps with level 0 only by chance, outside the intro, when the cell above is
                // value 1 and the one above that is empty.
                if ((this.Mondir != 0 || this.MonX - 8 >= this.MonLline) && (this.Mondir != 1 || this.MonX + 8 <= this.MonRline)) {
                    this.MonNextState = 5;
                    this.Mondir = 1 - this.Mondir;
                } else if (K_Tools.Rand(10) % 10 != 1) {
                    this.MonNextState = 5;
                    this.Mondir = 1 - this.Mondir;
                } else if (this.SC.SMap.GetMapCollData(mx, my - 1) != 1 || this.SC.SMap.GetMapCollData(mx, my - 2) != 0 || this.IsStart) {
                    this.MonNextState = 5;
                    this.Mondir = 1 - this.Mondir;
                } else {
                    this.MonNextState = 6;
                    this.MonUpState = 3;
                    this.JumpLevel = 0;
                }
                // The stop flag is cleared after each decision so the next walking tick evaluates
                // CheckStop again.
                this.IsStop = false;
            }
        }
    }

    @Override
    public void Destroy() {
    }

    @Override
    public void AddBossHp(int addtime) {
    }

    @Override
    boolean IsEffectKillMon() {
        // Any snow coverage makes this monster count as an effect kill target.
        return this.SnowTime > 0;
    }

    @Override
    boolean SetMonSnowTimeUP(int addsnowtime) {
        // Each snow hit on a monster not yet fully covered adds 10 to player one's score.
        if (this.SnowTime < 252) {
            SnowManage.ADDP1Score(10);
        }
        // Hits that stay at or below 252, or land on a monster already past it, add their full
        // amount. A hit that would cross 252 adds 192 instead: 200 plus 60 becomes 392, not 260,
        // while 100 plus 60 becomes 160. Every path returns true.
        if (this.SnowTime >= 252 || this.SnowTime + addsnowtime <= 252) {
            this.SnowTime += addsnowtime;
            return true;
        }
        this.SnowTime += 192;
        return true;
    }
}
