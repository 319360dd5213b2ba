/*
 * Runs one enemy on top of SnowMon. Each game frame, RunMon advances a state machine with
 * horizontal walking, turning, landing, a rising jump, a scripted entry run and a death sequence.
 * CheckWalk and CheckStop decide when the enemy turns, and DrawMon renders the chosen tile plus a
 * snow overlay. Animation goes through the static tables: SetFrame picks a row of ShowMonSpirit,
 * wraps the frame index, and copies that ShowMonData row into the inherited fields that DrawMon
 * reads. Most state changes are queued in MonNextState and applied in one place after CheckWalk.
 * While SnowTime is positive the snow handling takes over and most movement is skipped.
 */
package com.lanbevio.game_800;

public class FloorBoss4Monster1 extends SnowMon
{
    /**
     * Extra vertical draw offset for the walking bob. It swings between 0 and -6 in steps of 3 and
     * is reset to 0 on every applied state change and on death.
     */
    int showWalkY;
    /**
     * Direction of the bob: 0 while showWalkY moves up toward -6, 1 while it moves back down to 0.
     */
    int showWalkType;
    // frame data: tile, offset x, offset y, transform, effect, align, alpha
    public static short ShowMonData[][] = {
        {
            0, -16, -26, 0, 0, 0, 255
        }, {
            1, -16, -26, 0, 0, 0, 255
        }, {
            0, -16, -26, 2, 0, 0, 255
        }, {
            1, -16, -26, 2, 0, 0, 255
        }, {
            5, -16, -26, 0, 0, 0, 255
        }, {
            6, -16, -26, 0, 0, 0, 255
        }, {
            5, -16, -26, 2, 0, 0, 255
        }, {
            6, -16, -26, 2, 0, 0, 255
        }, {
            2, -16, -26, 0, 0, 0, 255
        }, {
            2, -16, -26, 2, 0, 0, 255
        }, {
            0, -16, -26, 0, 0, 0, 255
        }, {
            2, -16, -26, 0, 0, 0, 255
        }, {
            2, -16, -26, 0, 0, 0, 255
        }, {
            0, -16, -26, 2, 0, 0, 255
        }, {
            1, -16, -26, 2, 0, 0, 255
        }, {
            2, -16, -26, 2, 0, 0, 255
        }, {
            3, -16, -26, 0, 0, 0, 255
        }, {
            4, -16, -26, 0, 0, 0, 255
        }, {
            3, -16, -26, 2, 0, 0, 255
        }, {
            4, -16, -26, 2, 0, 0, 255
        }, {
            7, -16, -26, 0, 0, 0, 255
        }, {
            8, -16, -26, 0, 0, 0, 255
        }, {
            9, -16, -24, 0, 0, 0, 255
        }, {
            10, -16, -24, 0, 0, 0, 255
        }, {
            11, -16, -24, 0, 0, 0, 255
        }, {
            12, -16, -24, 0, 0, 0, 255
        }, {
            9, -16, -24, 2, 0, 0, 255
        }, {
            10, -16, -24, 2, 0, 0, 255
        }, {
            11, -16, -24, 2, 0, 0, 255
        }, {
            12, -16, -24, 2, 0, 0, 255
        }
    };
    // animation sequences: indices into ShowMonData
    public static byte ShowMonSpirit[][] = {
        {
            0, 2
        }, {
            1, 3
        }, {
            4, 5
        }, {
            6, 7
        }, {
            0, 1
        }, {
            2, 3
        }, {
            10, 11, 12, 11
        }, {
            13, 14, 15, 14
        }, {
            16, 17
        }, {
            18, 19
        }, {
            4, 20, 5, 21
        }, {
            6, 20, 7, 21
        }, {
            22, 23, 24, 25
        }, {
            26, 27, 28, 29
        }
    };
    /**
     * Counts frames that reach the end of RunMon's live path; at 300 it triggers SetDeath.
     */
    public int BlewTime;

    /**
     * SC must be assigned before initMon runs, because initMon reads the shared image cache
     * through SC.SManage; the bob fields start at rest.
     */
    public FloorBoss4Monster1(SnowCanvas snowcanvas, int monType, int action)
    {
        showWalkY = 0;
        showWalkType = 0;
        SC = snowcanvas;
        actionCode = action;
        MonType = monType;
        initMon();
    }

    /**
     * True for as long as any snow remains on the enemy; SnowTime counts down by 2 in each RunMon
     * frame.
     */
    @Override
    boolean IsEffectKillMon()
    {
        return SnowTime > 0;
    }

    @Override
    void KeyMon() {}

    /**
     * Loads the 13-tile sprite sheet only when slot 18 of the manager's image array is empty, so
     * later instances share the cached tiles, then registers the collision box through
     * SetMonCSColl.
     */
    @Override
    public void initMon()
    {
        MonTileCountMax = 13;
        if(SC.SManage.SMonImageManage[18] != null)
        {
            MonTiles = SC.SManage.SMonImageManage[18];
        } else
        {
            SC.SManage.SMonImageManage[18] = K_Tools.LoadSpriteImg("FloorBoss/FloorBoss4Monster1_.png", MonTileCountMax);
            MonTiles = SC.SManage.SMonImageManage[18];
        }
        SetMonCSColl(-8, -24, 16, 24);
    }

    /**
     * Entry for the scripted spawn: state 20 makes RunMon play the horizontal entry run and keeps
     * gravity off, and the patrol bounds span the whole screen width in GlobalClass_800.cs units.
     */
    @Override
    void InitSpecial(int x, int y, int dir)
    {
        Mondir = dir;
        MonInitX = x;
        MonInitY = y;
        MonState = 20;
        SetMonPosition(x, y);
        MonLline = 0;
        MonRline = K_Tools.GameWidth / GlobalClass_800.cs;
    }

    /**
     * Places the enemy for normal play: SetMonDown shows the still pose and sets state 1, a
     * 24-pixel patrol range is set on the side it faces, and SetStart is called only after
     * position and bounds exist.
     */
    @Override
    public void InitNormal(int x, int y, int dir)
    {
        Mondir = dir;
        MonInitX = x;
        MonInitY = y;
        SetMonDown(Mondir);
        SetMonPosition(x, y);
        // Facing left (0) at X 100 gives MonLline 76 and MonRline 100; facing right gives 100 and
        // 124. CheckStop keeps a 12-pixel margin, so a left walker turns once MonX drops below 88.
        MonLline = Mondir == 0 ? MonX - 24 : MonX;
        MonRline = Mondir == 1 ? MonX + 24 : MonX;
        SetStart();
    }

    @Override
    public void AddBossHp(int i) {}

    /**
     * Ends snow time by killing the enemy unless it is in the entry run (20) or already dying (4);
     * always reports true.
     */
    @Override
    boolean SetMonSnowTimeUP(int i)
    {
        if(MonState != 20 && MonState != 4)
            SetDeath();
        return true;
    }

    /**
     * Both arguments are ignored; sound 12 plays on every call, even when the guarded SetDeath
     * below changes nothing.
     */
    @Override
    public void SetDeath(int monTransform, int hero)
    {
        K_Tools.g.sound.szPlaySoundEFF(12);
        SetDeath();
    }

    /**
     * Starts the death sequence once: DeathType 0 makes RunMon drop the body to the ground, then
     * DeathType 1 plays the final frames. The guard stops repeated calls from restarting it and
     * leaves the entry run untouched.
     */
    public void SetDeath()
    {
        if(MonState != 20 && MonState != 4)
        {
            DeathType = 0;
            MonState = 4;
            showWalkY = 0;
        }
    }

    @Override
    int CheckKillHero()
    {
        // The test runs only if IsExistMon bit 1 is clear (or the hero is super while MonSnowState
        // is not 7), bit 2 is clear, the enemy is not dying, the hero is super or no snow remains,
        // isCheet(2) returns 0, and Hero_State is neither 3 nor 100. The method always returns 0;
        // its effects happen through the calls below.
        if(((IsExistMon() & 1) != 1 || SC.SManage.SHero.isSuper && MonSnowState != 7) && (IsExistMon() & 2) != 2 && 4 != MonState && (SC.SManage.SHero.isSuper || SnowTime <= 0) && 
            SC.SManage.SHero.isCheet(2) == 0 && SC.SManage.SHero.Hero_State != 3 && SC.SManage.SHero.Hero_State != 100)
        {
            int heroRect[] = new int[4];
            int monRect[] = new int[4];
            // A super hero gets a 48×48 box centred on its X and ending at its true Y; otherwise a
            // 12×12 box around its position is used.
            if(SC.SManage.SHero.isSuper)
            {
                heroRect[0] = SC.SManage.SHero.GetHeroX() - 24;
                heroRect[1] = SC.SManage.SHero.GetHeroTrueY() - 48;
                heroRect[2] = 48;
                heroRect[3] = 48;
            } else
            {
                heroRect[0] = SC.SManage.SHero.GetHeroX() - 6;
                heroRect[1] = SC.SManage.SHero.GetHeroY() - 12;
                heroRect[2] = 12;
                heroRect[3] = 12;
            }
            // During the entry run the enemy uses a wider, flatter box (26×16, top at MonY-18);
            // otherwise 14×24, ending at MonY.
            if(MonState == 20)
            {
                monRect[0] = GetTrueMonX() - 13;
                monRect[1] = (MonY - 20) + 2;
                monRect[2] = 26;
                monRect[3] = 16;
            } else
            {
                monRect[0] = GetTrueMonX() - 7;
                monRect[1] = MonY - 24;
                monRect[2] = 14;
                monRect[3] = 24;
            }
            if(K_Tools.CheckRect(heroRect, monRect))
                if(SC.SManage.SHero.isSuper)
                {
                    // With SnowTime above 252, a super hero's touch calls AddRollSnow for this
                    // action code and hero unless bit 1 is set, then SetSnowDestroy. With less
                    // snow, the touch simply kills the enemy.
                    if(SnowTime > 252)
                    {
                        if((IsExistMon() & 1) != 1)
                            SC.SManage.AddRollSnow(actionCode, SC.SManage.SHero.HeroID);
                        SetSnowDestroy();
                    } else
                    {
                        SetDeath();
                    }
                    // Counted on every super-hero contact, whichever branch ran.
                    SC.SManage.KickSnowballNum++;
                } else
                {
                    // A hero that is not super dies on contact.
                    SC.SManage.SHero.SetDeath(0);
                }
        }
        return 0;
    }

    /**
     * Kills this enemy when the other monster's 24×24 box overlaps this enemy's 16×24 box. The
     * other box is centred on that monster's true X and ends at its true Y; this one is centred on
     * MonX and ends at MonY+6. An empty slot is ignored.
     */
    @Override
    public void CheckRollAttackMon(int index)
    {
        if(SC.SManage.SMon[index] == null)
            return;
        int otherX = SC.SManage.SMon[index].GetTrueMonX();
        int otherY = SC.SManage.SMon[index].GetTrueMonY();
        int monX = GetTrueMonX();
        int monY = GetTrueMonY();
        int monW = GetTrueMonW();
        int monH = GetTrueMonH();
        if(K_Tools.CheckRect(otherX - 12, otherY - 24, 24, 24, monX - (monW >> 1), monY - monH, monW, monH))
            SetDeath(9, index);
    }

    /**
     * Returns 0 only when IsExistMon bit 2 is set, otherwise 1. Order per frame: death sequence
     * (returns early), start sequence, snow countdown (may return early), gravity and ground
     * probe, screen wrap, CheckWalk, pending state change, per-state motion, then the frame and
     * lifetime counters.
     */
    @Override
    int RunMon()
    {
        if((IsExistMon() & 2) == 2)
            return 0;
        // Death sequence: DeathType 0 lets the body fall using the same ground probe as the live
        // code below, but with a 5-pixel landing tolerance. After landing, DeathType 1 plays 32
        // frames; then the enemy is destroyed, hidden, and effect 8 is added at its position.
        if(4 == MonState)
        {
            if(DeathType == 0)
            {
                SetFrame(Mondir != 0 ? 3 : 2, K_Tools.swFrame / 4 % 2);
                if(isDonwType != 100)
                {
                    isDonwTypeUP = isDonwType;
                    isDonwType = 0;
                }
                // Probe one pixel down, then read the map collision under both foot points, 7
                // pixels either side of MonX, in the row MonY now falls in.
                MoveMon(0, 1);
                int leftCol = (MonX - 7) / SC.SMap.SingleMapWitdh;
                int rightCol = (MonX + 7) / SC.SMap.SingleMapWitdh;
                int row = MonY / SC.SMap.SingleMapHeight;
                int leftColl = SC.SMap.GetMapCollData(leftCol, row);
                int rightColl = SC.SMap.GetMapCollData(rightCol, row);
                if(leftColl == 8 && rightColl == 9)
                {
                    if(MonUpState == 2)
                    {
                        MonNextState = 6;
                        MonUpState = -1;
                    }
                    if(MonUpState == 8)
                    {
                        MonNextState = 2;
                        MonSnowState = 0;
                        RollSnowUPConut = 0;
                        SnowStartdownY = -1;
                        MonUpState = -1;
                    }
                    if(SnowTime > 252)
                        if(SnowStartdownY != -1 && MonY - SnowStartdownY > 48)
                            SetSnowJump();
                    // Snap to the top of the tile row.
                    MonY = SC.SMap.SingleMapHeight * row;
                } else
                if(rightColl == 8 || leftColl == 8 && rightColl == 81 || rightColl == 82)
                {
                    // Since && binds tighter than ||, this branch runs for rightColl 8, for
                    // rightColl 82, or for leftColl 8 with rightColl 81; the ground line moves
                    // with the right foot's offset inside its tile.
                    int slopeOffset = (MonX + 7) - SC.SMap.SingleMapWitdh * rightCol;
                    if(rightColl == 82)
                    {
                        row--;
                        MoveMon(0, -slopeOffset);
                    }
                    if(leftColl == 8 && rightColl == 81)
                    {
                        if(Mondir == 1)
                        {
                            MoveMon(0, -slopeOffset);
                            row--;
                        } else
                        if(Mondir == 0)
                        {
                            row--;
                            MoveMon(0, -(MonX - SC.SMap.SingleMapWitdh * rightCol));
                        }
                        slopewalkUpstate = 0;
                    }
                    int slopeY = (SC.SMap.SingleMapHeight * row + SC.SMap.SingleMapWitdh) - slopeOffset;
                    if(MonY >= slopeY || slopewalkUpstate == 1)
                    {
                        isDonwType = 1;
                        SetMonY(slopeY);
                        if(MonUpState == 2)
                        {
                            MonNextState = 6;
                            MonUpState = -1;
                            isDonwType = 100;
                        } else
                        if(MonState != 2)
                        {
                            MonNextState = 2;
                            MonUpState = -1;
                        }
                        slopewalkUpstate = 0;
                    }
                } else
                if(leftColl == 9 || rightColl == 9 && leftColl == 91 || leftColl == 92)
                {
                    int slopeOffset = (MonX - 7) - SC.SMap.SingleMapWitdh * leftCol;
                    if(leftColl == 92)
                    {
                        row--;
                        MoveMon(0, slopeOffset);
                    }
                    if(rightColl == 9 && leftColl == 91)
                    {
                        if(Mondir == 1)
                        {
                            MoveMon(0, slopeOffset);
                            row--;
                        } else
                        if(Mondir == 0)
                        {
                            MoveMon(0, -(MonY - SC.SMap.SingleMapHeight * row));
                            row--;
                        }
                    }
                    int slopeY = SC.SMap.SingleMapHeight * row + slopeOffset;
                    if(MonY >= slopeY || slopewalkUpstate == 1)
                    {
                        isDonwType = 2;
                        SetMonY(slopeY);
                        if(MonUpState == 2)
                        {
                            MonNextState = 6;
                            MonUpState = -1;
                        } else
                        if(MonState != 2)
                        {
                            MonNextState = 2;
                            MonUpState = -1;
                        }
                        slopewalkUpstate = 0;
                    }
                } else
                if((CheckMonDonwToWalk(leftColl, MonX - 7) || CheckMonDonwToWalk(rightColl, MonX + 7)) && K_Tools.Abs(MonY - SC.SMap.SingleMapHeight * row) <= 5 || slopewalkUpstate == 0)
                {
                    // Reached on walkable ground within 5 pixels of the row top, or whenever
                    // slopewalkUpstate is 0. MonFrame -1 makes the increment below start DeathType
                    // 1 at frame 0.
                    SnowStartdownY = -1;
                    MonY = SC.SMap.SingleMapHeight * row;
                    DeathType = 1;
                    MonFrame = -1;
                } else
                {
                    // No ground: undo the probe step, then fall at a speed chosen by the distance
                    // since the fall began.
                    MoveMon(0, -1);
                    if(SnowStartdownY == -1)
                        SnowStartdownY = MonY;
                    if(SnowStartdownY != -1)
                    {
                        int fallDistance = MonY - SnowStartdownY;
                        if(fallDistance < 6)
                            MoveMon(0, 1);
                        else
                        if(fallDistance < 18)
                            MoveMon(0, K_Tools.swFrame != 0 ? 2 : 1);
                        else
                        if(fallDistance < 30)
                            MoveMon(0, 2);
                        else
                        if(fallDistance < 36)
                            MoveMon(0, K_Tools.swFrame != 0 ? 3 : 2);
                        else
                        if(fallDistance < 48)
                            MoveMon(0, 3);
                        else
                            MoveMon(0, 4);
                    }
                    slopewalkUpstate = 2;
                }
            } else
            if(DeathType == 1)
            {
                SetFrame(Mondir != 0 ? 11 : 10, K_Tools.swFrame % 4);
                // The final animation cycles sequence 10/11 for 32 frames before removal;
                // DeathType 3 matches neither branch afterwards.
                if(MonFrame == 32)
                {
                    DeathType = 3;
                    isDestroy = true;
                    isView = false;
                    SC.SManage.ADDSEffect(8, MonX, MonY, Mondir);
                }
            }
            MonFrame++;
            return 1;
        }
        if(IsStart)
            if(StartSecondFrame == 0)
            {
                // With StartSecondFrame 0, the first frame of sequence 10/11 is shown once StartY
                // reaches -8. One frame after StartSecondFrame, a landing (state 6) is requested.
                if(StartY >= -8)
                    SetFrame(Mondir != 0 ? 11 : 10, 0);
            } else
            if(StartFrame == StartSecondFrame + 1)
                MonNextState = 6;
            else
            if(StartFrame == 240)
            {
                // At StartFrame 240 the start sequence ends and the patrol bounds widen to the
                // full screen width.
                IsStart = false;
                MonLline = 0;
                MonRline = K_Tools.GameWidth / GlobalClass_800.cs;
            }
        if(SnowTime > 0)
        {
            // Below 252 the enemy shows frames of sequence 12/13, switching every 4 ticks of
            // swFrame, and its snow state and fall start are cleared. At 252 or more, ISRun
            // alternates between skipping a frame and calling SnowWalkRun.
            CheckSnowToJump();
            if(SnowTime < 252)
            {
                SetFrame(Mondir != 0 ? 13 : 12, K_Tools.swFrame % 8 / 4);
                if(MonSnowState != 0)
                    MonSnowState = 0;
                if(SnowStartdownY != -1)
                    SnowStartdownY = -1;
            } else
            if(ISRun)
                ISRun = false;
            else
                SnowWalkRun();
            SnowTime -= 2;
            // Reaching exactly 0 requests state 7. While more than 252 remains, the rest of the
            // frame is skipped, so the enemy neither falls nor walks.
            if(SnowTime == 0)
                MonNextState = 7;
            else
            if(SnowTime > 252)
                return 1;
        }
        // Gravity applies outside the entry run in two cases: no snow and not in state 3 (the jump
        // moves itself), or partial snow below 252.
        if(MonState != 20 && (MonState != 3 && SnowTime == 0 || SnowTime > 0 && SnowTime < 252))
        {
            if(isDonwType != 100)
            {
                isDonwTypeUP = isDonwType;
                isDonwType = 0;
            }
            MoveMon(0, 1);
            int leftCol = (MonX - 7) / SC.SMap.SingleMapWitdh;
            int rightCol = (MonX + 7) / SC.SMap.SingleMapWitdh;
            int row = MonY / SC.SMap.SingleMapHeight;
            int leftColl = SC.SMap.GetMapCollData(leftCol, row);
            int rightColl = SC.SMap.GetMapCollData(rightCol, row);
            // Collision 8 under the left foot and 9 under the right: settle on the row. A queued
            // MonUpState 2 becomes a landing (state 6), and 8 resets the rolling-snow fields and
            // returns to walking. With heavy snow, a fall of more than 48 pixels calls
            // SetSnowJump.
            if(leftColl == 8 && rightColl == 9)
            {
                if(MonUpState == 2)
                {
                    MonNextState = 6;
                    MonUpState = -1;
                }
                if(MonUpState == 8)
                {
                    MonNextState = 2;
                    MonSnowState = 0;
                    RollSnowUPConut = 0;
                    SnowStartdownY = -1;
                    MonUpState = -1;
                }
                if(SnowTime > 252)
                    if(SnowStartdownY != -1 && MonY - SnowStartdownY > 48)
                        SetSnowJump();
                MonY = SC.SMap.SingleMapHeight * row;
            } else
            if(rightColl == 8 || leftColl == 8 && rightColl == 81 || rightColl == 82)
            {
                // Example with 16-pixel tiles: MonX 40 gives rightCol 2 and slopeOffset 47-32 =
                // 15, so row 3 gives slopeY = 48+16-15 = 49. Moving right raises the ground line.
                int slopeOffset = (MonX + 7) - SC.SMap.SingleMapWitdh * rightCol;
                if(rightColl == 82)
                {
                    row--;
                    MoveMon(0, -slopeOffset);
                }
                if(leftColl == 8 && rightColl == 81)
                {
                    if(Mondir == 1)
                    {
                        MoveMon(0, -slopeOffset);
                        row--;
                    } else
                    if(Mondir == 0)
                    {
                        row--;
                        MoveMon(0, -(MonX - SC.SMap.SingleMapWitdh * rightCol));
                    }
                    slopewalkUpstate = 0;
                }
                // slopewalkUpstate 1, set by the previous landing, keeps the enemy on the slope
                // even when the probe left it above slopeY. A queued fall becomes a landing with
                // isDonwType 100, which state 6 turns back into 1.
                int slopeY = (SC.SMap.SingleMapHeight * row + SC.SMap.SingleMapWitdh) - slopeOffset;
                if(MonY >= slopeY || slopewalkUpstate == 1)
                {
                    isDonwType = 1;
                    SetMonY(slopeY);
                    if(MonUpState == 2)
                    {
                        MonNextState = 6;
                        MonUpState = -1;
                        isDonwType = 100;
                    } else
                    if(MonState != 2)
                    {
                        MonNextState = 2;
                        MonUpState = -1;
                    }
                    slopewalkUpstate = 0;
                }
            } else
            if(leftColl == 9 || rightColl == 9 && leftColl == 91 || leftColl == 92)
            {
                // Mirror of the branch above, for leftColl 9, leftColl 92, or rightColl 9 with
                // leftColl 91. Here slopeY is the row top plus the left foot's offset, and
                // isDonwType 2 makes the walk step follow this slope.
                int slopeOffset = (MonX - 7) - SC.SMap.SingleMapWitdh * leftCol;
                if(leftColl == 92)
                {
                    row--;
                    MoveMon(0, slopeOffset);
                }
                if(rightColl == 9 && leftColl == 91)
                {
                    if(Mondir == 1)
                    {
                        MoveMon(0, slopeOffset);
                        row--;
                    } else
                    if(Mondir == 0)
                    {
                        MoveMon(0, -(MonY - SC.SMap.SingleMapHeight * row));
                        row--;
                    }
                }
                int slopeY = SC.SMap.SingleMapHeight * row + slopeOffset;
                if(MonY >= slopeY || slopewalkUpstate == 1)
                {
                    isDonwType = 2;
                    SetMonY(slopeY);
                    if(MonUpState == 2)
                    {
                        MonNextState = 6;
                        MonUpState = -1;
                    } else
                    if(MonState != 2)
                    {
                        MonNextState = 2;
                        MonUpState = -1;
                    }
                    slopewalkUpstate = 0;
                }
            } else
            if((CheckMonDonwToWalk(leftColl, MonX - 7) || CheckMonDonwToWalk(rightColl, MonX + 7)) && K_Tools.Abs(MonY - SC.SMap.SingleMapHeight * row) <= 4 || slopewalkUpstate == 0)
            {
                // Flat ground within 4 pixels of the row top, or any frame with slopewalkUpstate
                // 0: finish a fall with a landing and snap. slopewalkUpstate becomes 1 unless a
                // heavily snowed enemy fell more than 48 pixels.
                if(MonUpState == 2)
                {
                    MonNextState = 6;
                    MonUpState = -1;
                }
                if(SnowTime <= 252 || SnowStartdownY == -1 || MonY - SnowStartdownY <= 48)
                    slopewalkUpstate = 1;
                SnowStartdownY = -1;
                MonY = SC.SMap.SingleMapHeight * row;
            } else
            {
                // Airborne: undo the probe. A walker, or a snowed enemy not yet in state 1, queues
                // state 1 with MonUpState 2, so it plays the state 6 landing when it touches down.
                MoveMon(0, -1);
                if(MonState == 2 || SnowTime > 0 && MonState != 1)
                {
                    MonNextState = 1;
                    MonUpState = 2;
                }
                if(SnowStartdownY == -1)
                    SnowStartdownY = MonY;
                if(SnowStartdownY != -1)
                {
                    // Speed by distance fallen: 1 under 6 pixels, then 1 or 2 by swFrame, 2, 2 or
                    // 3, 3, and 4 from 48 on. Example: started at Y 100 and now at 120, distance
                    // 20 gives 2 pixels.
                    int fallDistance = MonY - SnowStartdownY;
                    if(fallDistance < 6)
                        MoveMon(0, 1);
                    else
                    if(fallDistance < 18)
                        MoveMon(0, K_Tools.swFrame != 0 ? 2 : 1);
                    else
                    if(fallDistance < 30)
                        MoveMon(0, 2);
                    else
                    if(fallDistance < 36)
                        MoveMon(0, K_Tools.swFrame != 0 ? 3 : 2);
                    else
                    if(fallDistance < 48)
                        MoveMon(0, 3);
                    else
                        MoveMon(0, 4);
                }
                // Marks an airborne frame, so the next frame snaps to ground only on real contact.
                slopewalkUpstate = 2;
            }
        }
        // wrap to the top after falling below the screen
        if(MonY >= K_Tools.GameHeight / GlobalClass_800.cs + 32)
            MonY = -32;
        // Snowed enemies stop here: no walk checks, state changes or lifetime counting.
        if(SnowTime > 0)
            return 1;
        // Runs before the pending state is applied, so a turn or jump it queues takes effect in
        // this same frame.
        CheckWalk();
        if(MonNextState != -1)
        {
            MonState = MonNextState;
            MonNextState = -1;
            // Restarting the counters lets each state time itself from 0, as in state 6 at frame
            // 16 and state 3 at frame 32.
            SpiritFrame[0] = 0;
            MonFrame = 0;
            showWalkY = 0;
            showWalkType = 0;
        }
        if(MonState == 1)
        {
            SetFrame(Mondir != 0 ? 3 : 2, K_Tools.swFrame / 4 % 2);
        } else
        if(MonState == 6)
        {
            // Landing pause: after 16 frames it starts the jump queued by CheckWalk (MonUpState 3)
            // or returns to walking. On the way back to walking, the markers 100 and 200 become
            // slope types 1 and 2 again.
            SetFrame(Mondir != 0 ? 5 : 4, K_Tools.swFrame / 4 % 2);
            if(MonFrame == 16)
                if(MonUpState == 3)
                {
                    MonNextState = MonUpState;
                    MonUpState = -1;
                } else
                {
                    if(isDonwType == 100)
                        isDonwType = 1;
                    else
                    if(isDonwType == 200)
                        isDonwType = 2;
                    MonNextState = 2;
                    MonUpState = -1;
                }
        } else
        if(MonState == 2)
        {
            // Walking moves 2 pixels per frame in the facing direction. On slope type 1 the
            // vertical step is the negative of the horizontal step; on type 2 it is the same. Each
            // slope adds a (-1,1) or (1,1) nudge on every third swFrame tick. Example: facing left
            // (step -2) on type 1 moves (-2,+2).
            if(isDonwType == 1)
            {
                if(K_Tools.swFrame % 3 == 1)
                    MoveMon(-1, 1);
            } else
            if(isDonwType == 2 && K_Tools.swFrame % 3 == 1)
                MoveMon(1, 1);
            int step = Mondir == 0 ? -2 : 2;
            MoveMon(step, isDonwType != 1 ? isDonwType != 2 ? 0 : step : -step);
            SetFrame(Mondir != 0 ? 7 : 6, SpiritFrame);
            // bob up and down while walking
            if((SpiritFrame[0] == 0 || SpiritFrame[0] == 2) && MonFrame % 2 == 1)
                if(showWalkType == 0)
                {
                    // Moves in steps of 3 on odd MonFrames while SpiritFrame is 0 or 2: 0, -3, -6,
                    // then back through -3 to 0.
                    showWalkY -= 3;
                    if(showWalkY <= -6)
                        showWalkType = 1;
                } else
                if(showWalkType == 1)
                {
                    showWalkY += 3;
                    if(showWalkY >= 0)
                        showWalkType = 0;
                }
            // SpiritFrame advances on every second frame, and SetFrame wraps it to the 4-entry
            // walk sequence.
            if(MonFrame != 0 && MonFrame % 2 == 0)
                SpiritFrame[0]++;
        } else
        if(MonState == 5)
        {
            // Turn: plays the walk sequence of the opposite facing for 28 frames, then sets
            // walking directly.
            SetFrame(Mondir != 0 ? 6 : 7, K_Tools.swFrame / 2 % 4);
            if(MonFrame == 28)
                MonState = 2;
        } else
        if(MonState == 20)
        {
            // Entry run: 3 pixels per frame for frames 0-2, then 2 per frame through frame 26 (57
            // pixels in all), dropping 1 pixel per frame from frame 19 on. Frames 3-26 step
            // through entries 1-3 of sequence 12/13, changing every 8 frames.
            if(MonFrame < 3)
            {
                SetFrame(Mondir != 0 ? 13 : 12, 0);
                MoveMon(Mondir != 0 ? 3 : -3, 0);
            } else
            if(MonFrame < 27)
            {
                SetFrame(Mondir != 0 ? 13 : 12, (MonFrame - 3) / 8 % 3 + 1);
                if(MonFrame < 11)
                    MoveMon(Mondir != 0 ? 2 : -2, 0);
                else
                if(MonFrame < 19)
                    MoveMon(Mondir != 0 ? 2 : -2, 0);
                else
                if(MonFrame < 27)
                    MoveMon(Mondir != 0 ? 2 : -2, 1);
            } else
            if(MonFrame == 27)
            {
                // Hands over to falling with a landing queued.
                MonNextState = 1;
                MonUpState = 2;
            }
        } else
        if(MonState == 3)
        {
            // With JumpLevel 0 the enemy rises 2 per frame for frames 0-8, 1 per frame for 9-20,
            // and 1 on even frames 22-30. That is 35 pixels, after which it falls with a landing
            // queued.
            SetFrame(Mondir != 0 ? 9 : 8, K_Tools.swFrame / 4 % 2);
            if(JumpLevel == 0)
            {
                if(MonFrame < 9)
                    MoveMon(0, -2);
                else
                if(MonFrame < 21)
                    MoveMon(0, -1);
                else
                if(MonFrame < 32 && MonFrame % 2 == 0)
                    MoveMon(0, -1);
                else
                if(MonFrame == 32)
                {
                    MonNextState = 1;
                    MonUpState = 2;
                }
            }
        }
        MonFrame++;
        // dies on its own after a fixed number of frames
        BlewTime++;
        // Lifetime limit: 300 counted frames end in the normal death sequence.
        if(BlewTime >= 300)
            SetDeath();
        return 1;
    }

    @Override
    void DrawMon()
    {
        // Nothing is drawn while IsExistMon bit 2 is set; with bit 4 set, the plain tile is drawn
        // with no bob and no snow.
        if((IsExistMon() & 2) != 2)
            if((IsExistMon() & 4) == 4)
            {
                K_Tools.DrawRegion(MonTiles[MonShowFrame], MonX + MonOffsetX, MonY + MonOffsetY + SnowMon.StartY, MonTransform, MonEffect, MonAlign, MonAlpha);
            } else
            {
                // Above 252 the body is not drawn; only the snow image shows.
                if(SnowTime <= 252)
                    K_Tools.DrawRegion(MonTiles[MonShowFrame], MonX + MonOffsetX, MonY + MonOffsetY + SnowMon.StartY + showWalkY, MonTransform, MonEffect, MonAlign, MonAlpha);
                if(SnowTime > 0)
                {
                    int snowFrame = 0;
                    int snowY = MonY;
                    // Snow image by amount: above 252, images 3-6 cycle every 4 MonSnowShowFrame
                    // ticks; above 216 image 2; above 108 image 1; otherwise 0. Example:
                    // MonSnowShowFrame 9 gives (9-1)/4%4 = 2, which selects image 5.
                    if(SnowTime > 252)
                    {
                        snowFrame = 3;
                        if(MonSnowShowFrame != 0)
                            snowFrame = 3 + (MonSnowShowFrame - 1) / 4 % 4;
                    } else
                    if(SnowTime > 216)
                        snowFrame = 2;
                    else
                    if(SnowTime > 108)
                        snowFrame = 1;
                    // The overlay is lifted 2 pixels on the animated heavy-snow images, except
                    // when the cycle index is 2.
                    if((SnowTime > 252) && MonSnowShowFrame != 0 && (MonSnowShowFrame - 1) / 4 % 4 != 2)
                        snowY -= 2;
                    K_Tools.DrawImg(SC.SManage.SnowImg[snowFrame], MonX, snowY + 6, 33, 255);
                }
            }
    }

    /**
     * Acts only in walking state 2. A stop flag, or CheckStop at a patrol bound, makes the enemy
     * turn: state 5 with the direction flipped. IsStop is tested first, so a flag already set is
     * consumed here without checking the bounds.
     */
    public void CheckWalk()
    {
        if(MonState == 2)
            if(!IsStop && !CheckStop())
            {
                int col = MonX / SC.SMap.SingleMapWitdh;
                int row = (MonY - 1) / SC.SMap.SingleMapHeight;
                int upperColl = SC.SMap.GetMapCollData(col, row - 1);
                // When CheckHero returns 2 and the tile above is walkable, a pause (state 6) is
                // queued that ends in a jump (MonUpState 3).
                if(CheckHero() == 2 && CheckMonDonwToWalk(upperColl, MonX))
                {
                    MonNextState = 6;
                    MonUpState = 3;
                    JumpLevel = 0;
                } else
                {
                    // Otherwise probe 6 pixels ahead in the current row. Collision 4 or 41-49
                    // blocks only when the probe is strictly inside the left half of its tile, and
                    // 5 or 51-59 only inside the right half. With 16-pixel tiles and frontCol 3, a
                    // 4 blocks for frontX 49 to 55.
                    int frontX = MonX + (Mondir != 0 ? 6 : -6);
                    int frontCol = frontX / SC.SMap.SingleMapWitdh;
                    int frontRow = (MonY - 1) / SC.SMap.SingleMapHeight;
                    int frontColl = SC.SMap.GetMapCollData(frontCol, frontRow);
                    boolean blocked = false;
                    if(frontColl == 4 || frontColl > 40 && frontColl < 50)
                    {
                        if(frontX > SC.SMap.SingleMapWitdh * frontCol && MonX + (Mondir != 0 ? 6 : -6) < SC.SMap.SingleMapWitdh * frontCol + SC.SMap.SingleMapWitdh / 2)
                            blocked = true;
                    } else
                    if(frontColl == 5 || frontColl > 50 && frontColl < 60)
                    {
                        if(frontX > SC.SMap.SingleMapWitdh * frontCol + SC.SMap.SingleMapWitdh / 2 && MonX + (Mondir != 0 ? 6 : -6) < SC.SMap.SingleMapWitdh * frontCol + SC.SMap.SingleMapWitdh)
                            blocked = true;
                    }
                    // Collisions 2, 3, 7 and 83 always block; any block turns the enemy round.
                    if(frontColl == 2 || frontColl == 3 || frontColl == 7 || frontColl == 83 || blocked)
                    {
                        MonNextState = 5;
                        Mondir = 1 - Mondir;
                    }
                }
            } else
            {
                MonNextState = 5;
                Mondir = 1 - Mondir;
                IsStop = false;
            }
    }

    /**
     * Sets IsStop as a side effect and returns it. A stop is reported 12 pixels before the patrol
     * line in the facing direction.
     */
    public boolean CheckStop()
    {
        IsStop = Mondir == 0 && MonX - 12 < MonLline || Mondir == 1 && MonX + 12 > MonRline;
        if(IsStop)
            return IsStop;
        else
            return IsStop;
    }

    /**
     * Shows the still pose from ShowMonData row 2 for dir 0 or row 3 otherwise (the same tile,
     * mirrored with transform 2), and enters state 1.
     */
    public void SetMonDown(int dir)
    {
        MonShowFrame = ShowMonData[dir != 0 ? 3 : 2][0];
        MonOffsetX = ShowMonData[dir != 0 ? 3 : 2][1];
        MonOffsetY = ShowMonData[dir != 0 ? 3 : 2][2];
        MonTransform = ShowMonData[dir != 0 ? 3 : 2][3];
        MonEffect = ShowMonData[dir != 0 ? 3 : 2][4];
        MonAlign = ShowMonData[dir != 0 ? 3 : 2][5];
        MonAlpha = ShowMonData[dir != 0 ? 3 : 2][6];
        MonState = 1;
    }

    @Override
    public void SetFrame(int action, int frame)
    {
        // Negative frames are ignored and larger ones wrap. Action 6 has 4 entries, so frame 5
        // becomes 1, which maps to ShowMonData row 11 (tile 2). Even actions serve Mondir 0, odd
        // actions the other facing.
        if(frame >= 0)
        {
            if(frame >= ShowMonSpirit[action].length)
                frame %= ShowMonSpirit[action].length;
            MonShowFrame = ShowMonData[ShowMonSpirit[action][frame]][0];
            MonOffsetX = ShowMonData[ShowMonSpirit[action][frame]][1];
            MonOffsetY = ShowMonData[ShowMonSpirit[action][frame]][2];
            MonTransform = ShowMonData[ShowMonSpirit[action][frame]][3];
            MonEffect = ShowMonData[ShowMonSpirit[action][frame]][4];
            MonAlign = ShowMonData[ShowMonSpirit[action][frame]][5];
            MonAlpha = ShowMonData[ShowMonSpirit[action][frame]][6];
        }
    }

    @Override
    public void SetFrame(int action, int frame[])
    {
        // Same lookup, but it wraps the caller's counter in place, so RunMon's SpiritFrame stays
        // inside the sequence.
        if(frame[0] >= 0)
        {
            if(frame[0] >= ShowMonSpirit[action].length)
                frame[0] %= ShowMonSpirit[action].length;
            MonShowFrame = ShowMonData[ShowMonSpirit[action][frame[0]]][0];
            MonOffsetX = ShowMonData[ShowMonSpirit[action][frame[0]]][1];
            MonOffsetY = ShowMonData[ShowMonSpirit[action][frame[0]]][2];
            MonTransform = ShowMonData[ShowMonSpirit[action][frame[0]]][3];
            MonEffect = ShowMonData[ShowMonSpirit[action][frame[0]]][4];
            MonAlign = ShowMonData[ShowMonSpirit[action][frame[0]]][5];
            MonAlpha = ShowMonData[ShowMonSpirit[action][frame[0]]][6];
        }
    }

    /**
     * Hit box reported to other code: centred on MonX, with its bottom at MonY+6, 16 wide and 24
     * high, as CheckRollAttackMon uses it.
     */
    @Override
    int GetTrueMonX()
    {
        return MonX;
    }

    @Override
    int GetTrueMonY()
    {
        return MonY + 6;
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
     * Nothing to release; the shared tiles stay in the manager's cache.
     */
    @Override
    public void Destroy()
    {
    }
}
