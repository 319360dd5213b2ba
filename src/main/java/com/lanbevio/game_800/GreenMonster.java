/*
 * Runs one green monster of the snowball game. Each tick RunMon handles, in order, the death
 * flight, the start sequence, the snow cover, gravity and slopes, the walking decisions and the
 * action of the current state, and DrawMon draws the result. Behaviour is a state machine on
 * MonState (1 fall, 2 walk, 3 jump, 4 death, 5 turn, 6 crouch, 7 shake off, 9 attack): code queues
 * MonNextState, and RunMon commits it once per tick, resetting MonFrame and SpiritFrame. SnowTime
 * below 252 is a partial snow coat that stops walking, and 252 or more is a full snowball that a
 * super hero can kick. SetFrame maps an action and frame through ShowMonSpirit to a ShowMonData
 * row, and DrawMon paints from that row's seven values.
 */
package com.lanbevio.game_800;

/**
 * Adds the frame tables and the per-tick behaviour to SnowMon; every other field used here is
 * declared outside this class.
 */
public class GreenMonster extends SnowMon
{

    // Each row: tile frame, offset x, offset y, transform, effect, align, alpha
    public static short ShowMonData[][] = 
    {
        {
            0, -16, -26, 0, 0, 0, 255
        }, {
            0, -16, -26, 2, 0, 0, 255
        }, {
            6, -16, -26, 0, 0, 0, 255
        }, {
            6, -16, -26, 2, 0, 0, 255
        }, {
            4, -16, -26, 0, 0, 0, 255
        }, {
            4, -16, -26, 2, 0, 0, 255
        }, {
            5, -16, -26, 0, 0, 0, 255
        }, {
            5, -16, -26, 2, 0, 0, 255
        }, {
            1, -16, -26, 0, 0, 0, 255
        }, {
            2, -16, -26, 0, 0, 0, 255
        }, {
            3, -16, -26, 0, 0, 0, 255
        }, {
            1, -16, -26, 2, 0, 0, 255
        }, {
            2, -16, -26, 2, 0, 0, 255
        }, {
            3, -16, -26, 2, 0, 0, 255
        }, {
            7, -16, -26, 0, 0, 0, 255
        }, {
            7, -16, -26, 2, 0, 0, 255
        }, {
            9, -16, -26, 0, 0, 0, 255
        }, {
            10, -16, -26, 0, 0, 0, 255
        }, {
            9, -16, -26, 2, 0, 0, 255
        }, {
            10, -16, -26, 2, 0, 0, 255
        }, {
            11, -16, -26, 0, 0, 0, 255
        }, {
            12, -16, -26, 0, 0, 0, 255
        }, {
            11, -16, -26, 2, 0, 0, 255
        }, {
            12, -16, -26, 2, 0, 0, 255
        }, {
            13, 0, -10, 0, 0, 3, 255
        }, {
            14, 0, -10, 0, 0, 3, 255
        }, {
            15, 0, -10, 0, 0, 3, 255
        }, {
            16, 0, -10, 0, 0, 3, 255
        }, {
            17, 0, -10, 0, 0, 3, 255
        }, {
            18, 0, -10, 0, 0, 3, 255
        }, {
            19, 0, -10, 0, 0, 3, 255
        }, {
            20, 0, -10, 0, 0, 3, 255
        }, {
            21, 0, -10, 0, 0, 3, 255
        }, {
            19, 0, -10, 2, 0, 3, 255
        }, {
            20, 0, -10, 2, 0, 3, 255
        }, {
            21, 0, -10, 2, 0, 3, 255
        }, {
            22, -16, -26, 0, 0, 0, 255
        }, {
            22, -16, -26, 2, 0, 0, 255
        }, {
            23, -16, -26, 0, 0, 0, 255
        }, {
            23, -16, -26, 2, 0, 0, 255
        }, {
            24, -16, -26, 0, 0, 0, 255
        }, {
            25, -16, -26, 0, 0, 0, 255
        }
    };
    // Each row: the ShowMonData rows that make up one animation
    public static byte ShowMonSpirit[][] = 
    {
        {
            0
        }, {
            1
        }, {
            2
        }, {
            3
        }, {
            8, 4
        }, {
            11, 5
        }, {
            37, 6
        }, {
            36, 7
        }, {
            8, 9, 8, 10
        }, {
            11, 12, 11, 13
        }, {
            14
        }, {
            15
        }, {
            16, 17
        }, {
            18, 19
        }, {
            20, 21
        }, {
            22, 23
        }, {
            26, 26, 24, 25, 24, 25, 
            24, 25
        }, {
            26, 27, 28, 29
        }, {
            30, 31, 32, 32
        }, {
            33, 34, 35, 35
        }, {
            38
        }, {
            39
        }, {
            40, 41
        }
    };

    public GreenMonster(SnowCanvas canvas, int type, int code)
    {
        SC = canvas;
        actionCode = code;
        MonType = type;
        // Runs after SC is set, because initMon reaches the shared image cache through SC.SManage.
        initMon();
    }

    /**
     * Advances the monster by one tick and returns 1. It returns 0, doing nothing, when bit 2 of
     * IsExistMon is set. MonFrame counts the ticks spent in the current state and is incremented
     * at the very end.
     */
    @Override
    int RunMon()
    {
        if((IsExistMon() & 2) == 2)
        {
            return 0;
        }
        // State 4 is death. DeathType 1 and 2 fly the body across the screen, and DeathType 3
        // plays the final animation where it landed.
        if(4 == MonState)
        {
            // Action 18/19 has 4 entries shown for 8 ticks each, so the body is hidden and
            // destroyed after 32 ticks. The item drop at tick 30 is placed half the hitbox height,
            // 12 px, above MonY.
            if(3 == DeathType)
            {
                SetFrame(Mondir != 1 ? 19 : 18, DeathConut / 8);
                DeathConut++;
                if(DeathConut >= 32)
                {
                    isView = false;
                    isDestroy = true;
                } else
                if(DeathConut == 30)
                {
                    SC.SManage.AddItem(K_Tools.Rand(15), MonX, MonY - (GetTrueMonH() >> 1));
                }
                return 1;
            }
            // Samples the collision tile 8 px ahead in the flight direction, 8 px below the feet,
            // so that walls bounce the body.
            int aheadX = MonX + (Mondir != 0 ? 8 : -8);
            int aheadCol = aheadX / SC.SMap.SingleMapWitdh;
            int row = (MonY + 8) / SC.SMap.SingleMapHeight;
            int aheadTile = SC.SMap.GetMapCollData(aheadCol, row);
            // Landing is tested only after the arc index has been clamped (DeathType 2) and while
            // DeathUpDistance is not positive. A floor under either edge within 8 px snaps the
            // body 2 px above that row and starts DeathType 3.
            if(DeathType == 2 && DeathUpDistance <= 0)
            {
                int leftCol = (MonX - 7) / SC.SMap.SingleMapWitdh;
                int rightCol = (MonX + 7) / SC.SMap.SingleMapWitdh;
                int leftTile = SC.SMap.GetMapCollData(leftCol, row);
                int rightTile = SC.SMap.GetMapCollData(rightCol, row);
                if((CheckMonDonwToWalk(leftTile, MonX - 7) || CheckMonDonwToWalk(rightTile, MonX + 7) || Mondir == 0 && leftTile == 9 || Mondir == 1 && leftTile == 8) && K_Tools.Abs(MonY - row * SC.SMap.SingleMapHeight) <= 8)
                {
                    MonY = row * SC.SMap.SingleMapHeight - 2;
                    DeathType = 3;
                    DeathConut = 0;
                    return 1;
                }
            }
            // Reverses the flight at either map edge, with an 8 px margin, or when wall tile 2, 4,
            // 5 or 6 lies ahead.
            if(Mondir == 0 && MonX <= 8 || Mondir == 1 && MonX >= SC.SMap.SingleMapWitdh * SC.SMap.MapColumn - 8)
            {
                Mondir = 1 - Mondir;
            } else
            if(aheadTile == 2 || aheadTile == 6)
            {
                Mondir = 1 - Mondir;
            } else
            if(aheadTile == 4)
            {
                Mondir = 1 - Mondir;
            } else
            if(aheadTile == 5)
            {
                Mondir = 1 - Mondir;
            }
            // Hitting the top of the screen in the first half of the arc moves the Mon_Death_Y
            // index to its mirror, 142 minus the index; for example, 20 becomes 122, and the
            // flight continues from there. During the first 18 ticks the body is also pushed 18 px
            // down.
            if(MonY <= 0 && DeathConut2 < 71)
            {
                DeathConut2 = 142 - DeathConut2;
                if(DeathConut < 18)
                {
                    MonY += 18;
                }
            }
            // Index 141 is the last entry ever read. The index is held there, and DeathType 2
            // enables the landing test above.
            if(DeathConut2 >= 141)
            {
                if(DeathType != 2)
                {
                    DeathType = 2;
                }
                DeathConut2 = 141;
            }
            // Horizontal speed is a constant 4 px per tick, and the vertical step comes from the
            // table at the current index.
            int deathDy = Mon_Death_Y[DeathConut2];
            MoveMon(Mondir == 0 ? -4 : 4, deathDy);
            // For the first 18 ticks action 16 advances every 2 ticks, with its 8 entries wrapping
            // at tick 16, and odd ticks add a 2 px push. After that, action 17 loops its 4
            // entries.
            if(DeathConut < 18)
            {
                SetFrame(16, DeathConut >> 1);
                if(DeathConut % 2 == 1)
                {
                    MoveMon(Mondir == 0 ? -2 : 2, 0);
                }
            } else
            {
                SetFrame(17, (DeathConut >> 1) % 4);
            }
            DeathConut++;
            DeathConut2++;
            // Passing 32 px below the screen bottom (screen height divided by cs) wraps the body
            // to 32 px above the top.
            if(MonY >= K_Tools.GameHeight / GlobalClass_800.cs + 32)
            {
                MonY = -32;
            }
            return 1;
        }
        // With no StartSecondFrame, only the airborne pose is set, once StartY is at least -8.
        // Otherwise the monster crouches (state 6) one tick after StartSecondFrame. At StartFrame
        // 180 the start ends and the patrol limits widen to the full screen width.
        if(IsStart)
        {
            if(StartSecondFrame == 0)
            {
                if(StartY >= -8)
                {
                    SetFrame(Mondir != 0 ? 11 : 10, 0);
                }
            } else
            if(StartFrame == StartSecondFrame + 1)
            {
                MonNextState = 6;
            } else
            if(StartFrame == 180)
            {
                IsStart = false;
                MonLline = 0;
                MonRline = K_Tools.GameWidth / GlobalClass_800.cs;
            }
        }
        // SnowTime drops by 2 each tick, so any cover thaws. Below 252 the monster is partly
        // covered; at 252 or more it is a full snowball.
        if(SnowTime > 0)
        {
            CheckSnowToJump();
            // While partly covered, the struggle pose flips every 4 swFrame ticks, and any
            // snowball roll and fall-start tracking is cleared.
            if(SnowTime < 252)
            {
                SetFrame(Mondir != 0 ? 13 : 12, K_Tools.swFrame % 8 / 4);
                if(MonSnowState != 0)
                {
                    MonSnowState = 0;
                }
                if(SnowStartdownY != -1)
                {
                    SnowStartdownY = -1;
                }
            } else
            if(ISRun)
            {
                // A full snowball with ISRun set skips SnowWalkRun for this one tick and clears
                // the flag.
                ISRun = false;
            } else
            {
                SnowWalkRun();
            }
            // Reaching exactly 0 queues state 7, the shake-off. A full snowball returns here, so
            // gravity, walking and state actions are skipped.
            SnowTime -= 2;
            if(SnowTime == 0)
            {
                MonNextState = 7;
            } else
            if(SnowTime > 252)
            {
                return 1;
            }
        }
        // Gravity runs unless the monster is jumping (state 3) or is a full snowball. It probes
        // one pixel down, then classifies the tiles under the left and right edges at MonX minus
        // and plus 7.
        if(MonState != 3 && SnowTime == 0 || SnowTime > 0 && SnowTime < 252)
        {
            // isDonwType 100 survives across ticks as a marker that state 6 later turns into 1.
            // Any other value is saved in isDonwTypeUP and cleared, so each tick must find its
            // slope again.
            if(isDonwType != 100)
            {
                isDonwTypeUP = isDonwType;
                isDonwType = 0;
            }
            MoveMon(0, 1);
            int leftCol = (MonX - 7) / SC.SMap.SingleMapWitdh;
            int rightCol = (MonX + 7) / SC.SMap.SingleMapWitdh;
            int row = MonY / SC.SMap.SingleMapHeight;
            int leftTile = SC.SMap.GetMapCollData(leftCol, row);
            int rightTile = SC.SMap.GetMapCollData(rightCol, row);
            // A left slope tile 8 and a right slope tile 9 meet under the body, and the feet snap
            // to the top of that row.
            if(leftTile == 8 && rightTile == 9)
            {
                // MonUpState 2 means the monster was falling, so it lands into the crouch (state
                // 6). MonUpState 8 goes straight back to walking and resets the snowball roll
                // fields.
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
                if(SnowTime > 252 && SnowStartdownY != -1 && MonY - SnowStartdownY > 48)
                {
                    SetSnowJump();
                }
                MonY = SC.SMap.SingleMapHeight * row;
            } else
            if(rightTile == 8 || leftTile == 8 && rightTile == 81 || rightTile == 82)
            {
                // standing on a slope that rises to the left
                int slopeOffset = 0;
                // slopeOffset is how far the right edge sits into its tile, and the ground lies
                // tile width minus that offset below the row top. For example, with 16-pixel
                // tiles, row 5 and offset 4, groundY is 80 + 12 = 92.
                slopeOffset = (MonX + 7) - SC.SMap.SingleMapWitdh * rightCol;
                // Tiles 81 and 82 continue the slope one row up, so row is decremented and the
                // body is lifted to match.
                if(rightTile == 82)
                {
                    row--;
                    MoveMon(0, -slopeOffset);
                }
                if(leftTile == 8 && rightTile == 81)
                {
                    if(Mondir == 1)
                    {
                        MoveMon(0, -slopeOffset);
                        row--;
                    } else
                    if(Mondir == 0)
                    {
                        MoveMon(0, -(MonX - SC.SMap.SingleMapWitdh * rightCol));
                        row--;
                    }
                    slopewalkUpstate = 0;
                }
                int groundY = row * SC.SMap.SingleMapHeight + (SC.SMap.SingleMapWitdh - slopeOffset);
                // slopewalkUpstate is 0 after snapping to a slope, 1 after snapping to flat floor
                // and 2 while falling. The body snaps here when the probe reached the surface or
                // when it stood on flat floor last tick. isDonwType 1 makes walking follow this
                // slope, and a landing from a fall sets 100 so that the crouch keeps the slope
                // type.
                if(MonY >= groundY || slopewalkUpstate == 1)
                {
                    isDonwType = 1;
                    SetMonY(groundY);
                    if(MonUpState == 2)
                    {
                        MonNextState = 6;
                        MonUpState = -1;
                        isDonwType = 100;
                    } else
                    if(MonState != 2)
                    {
                        // Any state other than walking is queued to walk once the body rests on
                        // the slope.
                        MonNextState = 2;
                        MonUpState = -1;
                    }
                    slopewalkUpstate = 0;
                }
            } else
            if(leftTile == 9 || rightTile == 9 && leftTile == 91 || leftTile == 92)
            {
                // standing on a slope that rises to the right
                int slopeOffset = 0;
                // This is the mirror case: the offset is the left edge's position in its tile, and
                // the ground is the row top plus that offset. For example, with 16-pixel tiles,
                // row 5 and offset 4, groundY is 84.
                slopeOffset = (MonX - 7) - SC.SMap.SingleMapWitdh * leftCol;
                if(leftTile == 92)
                {
                    row--;
                    MoveMon(0, slopeOffset);
                }
                if(rightTile == 9 && leftTile == 91)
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
                int groundY = row * SC.SMap.SingleMapHeight + slopeOffset;
                if(MonY >= groundY || slopewalkUpstate == 1)
                {
                    // isDonwType 2 makes the walking step use dy equal to dx.
                    isDonwType = 2;
                    SetMonY(groundY);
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
            if((CheckMonDonwToWalk(leftTile, MonX - 7) || CheckMonDonwToWalk(rightTile, MonX + 7)) && K_Tools.Abs(MonY - SC.SMap.SingleMapHeight * row) <= 2 || slopewalkUpstate == 0)
            {
                // Reached when there is flat floor under either edge within 2 px of the row top,
                // or when the last tick ended on a slope. In the second case, stepping off a slope
                // onto plain tiles snaps to the row top instead of starting a fall.
                if(MonUpState == 2)
                {
                    MonNextState = 6;
                    MonUpState = -1;
                }
                if(SnowTime <= 252 || SnowStartdownY == -1 || MonY - SnowStartdownY <= 48)
                {
                    slopewalkUpstate = 1;
                }
                SnowStartdownY = -1;
                MonY = SC.SMap.SingleMapHeight * row;
            } else
            {
                // falling: speed grows with the distance fallen
                MoveMon(0, -1);
                // Undoes the one-pixel probe. A walking monster queues the fall pose (state 1)
                // with MonUpState 2, so the next landing crouches. CheckWalkStopConut arms the
                // ledge check for after that landing.
                if(MonState == 2)
                {
                    MonNextState = 1;
                    MonUpState = 2;
                    CheckWalkStopConut = 1;
                }
                if(SnowTime > 0 && MonState != 1)
                {
                    MonNextState = 1;
                    MonUpState = 2;
                }
                // SnowStartdownY records where the fall began. The speed ladder gives 1 px per
                // tick for the first 6 px, 2 px except on swFrame 0 ticks up to 18, and so on, up
                // to 4 px once 48 px have been fallen.
                if(SnowStartdownY == -1)
                {
                    SnowStartdownY = MonY;
                }
                if(SnowStartdownY != -1)
                {
                    int fallDistance = MonY - SnowStartdownY;
                    if(fallDistance < 6)
                    {
                        MoveMon(0, 1);
                    } else
                    if(fallDistance < 18)
                    {
                        MoveMon(0, K_Tools.swFrame != 0 ? 2 : 1);
                    } else
                    if(fallDistance < 30)
                    {
                        MoveMon(0, 2);
                    } else
                    if(fallDistance < 36)
                    {
                        MoveMon(0, K_Tools.swFrame != 0 ? 3 : 2);
                    } else
                    if(fallDistance < 48)
                    {
                        MoveMon(0, 3);
                    } else
                    {
                        MoveMon(0, 4);
                    }
                }
                // Marks the body as airborne, so the next contact must be found by the probe
                // itself.
                slopewalkUpstate = 2;
            }
        }
        if(MonY >= K_Tools.GameHeight / GlobalClass_800.cs + 32)
        {
            MonY = -32;
        }
        // A partly covered monster does no walking and no state action this tick.
        if(SnowTime > 0)
        {
            return 1;
        }
        // phenomenon 1 selects the variant that also attacks when the hero's X is within 8 px.
        if(phenomenon == 1)
        {
            CheckWalkVertical();
        } else
        {
            CheckWalk();
        }
        // The queued state is committed once per tick here. Resetting SpiritFrame and MonFrame
        // makes each state's timing start at 0.
        if(MonNextState != -1)
        {
            MonState = MonNextState;
            MonNextState = -1;
            SpiritFrame[0] = 0;
            MonFrame = 0;
        }
        // State 1 only shows the falling pose; gravity moves the body, and the landing queues the
        // next state.
        if(MonState == 1)
        {
            SetFrame(Mondir != 0 ? 3 : 2, 0);
        } else
        if(MonState == 7)
        {
            // State 7 shakes off the snow, flipping its pose every 4 swFrame ticks, and after 32
            // ticks the monster walks again.
            SetFrame(Mondir != 0 ? 15 : 14, K_Tools.swFrame / 4 % 2);
            if(MonFrame > 31)
            {
                MonNextState = 2;
            }
        } else
        if(MonState == 6)
        {
            // In state 6, MonFrame 0 shows entry 0 of action 4/5 and ticks 1 to 17 show entry 1.
            // Tick 18 either jumps (MonUpState 3) or walks, restoring the slope marker 100 to 1 or
            // 200 to 2.
            if(MonFrame == 0)
            {
                SetFrame(Mondir != 0 ? 5 : 4, 0);
            } else
            if(MonFrame <= 17)
            {
                SetFrame(Mondir != 0 ? 5 : 4, 1);
            } else
            if(MonFrame == 18)
            {
                if(MonUpState == 3)
                {
                    MonNextState = MonUpState;
                    MonUpState = -1;
                } else
                {
                    if(isDonwType == 100)
                    {
                        isDonwType = 1;
                    } else
                    if(isDonwType == 200)
                    {
                        isDonwType = 2;
                    }
                    MonNextState = 2;
                    // Outside the start sequence, the first landing after a fall arms
                    // isCheckWalkStop, so the walking check may turn back at the next ledge.
                    if(!IsStart && CheckWalkStopConut == 1)
                    {
                        isCheckWalkStop = true;
                        CheckWalkStopConut = 0;
                    }
                }
            }
        } else
        if(MonState == 2)
        {
            // On a slope, an extra slide of (-1, 1) for type 1 or (1, 1) for type 2 happens on
            // ticks where swFrame % 3 is 1.
            if(isDonwType == 1)
            {
                if(K_Tools.swFrame % 3 == 1)
                {
                    MoveMon(-1, 1);
                }
            } else
            if(isDonwType == 2 && K_Tools.swFrame % 3 == 1)
            {
                MoveMon(1, 1);
            }
            // SpeedMode 1 walks 2 px per tick. Otherwise odd MonFrame ticks move 1 px and even
            // ticks 2 px, which gives 3 px every 2 ticks.
            int dx = 0;
            int dy = 0;
            if(Mondir == 0)
            {
                if(SpeedMode == 1)
                {
                    dx = -2;
                } else
                if(MonFrame % 2 == 1)
                {
                    dx = -1;
                } else
                {
                    dx = -2;
                }
            } else
            if(SpeedMode == 1)
            {
                dx = 2;
            } else
            if(MonFrame % 2 == 1)
            {
                dx = 1;
            } else
            {
                dx = 2;
            }
            // On a slope the vertical step copies the horizontal one. Type 1 uses dy = -dx, so dx
            // 2 gives dy -2; type 2 uses dy = dx.
            if(isDonwType == 1)
            {
                dy = -dx;
            } else
            if(isDonwType == 2)
            {
                dy = dx;
            } else
            {
                dy = 0;
            }
            MoveMon(dx, dy);
            SetFrame(Mondir != 0 ? 9 : 8, SpiritFrame);
            // During the start sequence the 4-entry walk cycle advances every 4 ticks, and
            // otherwise every 2. SetFrame wraps the counter back into range.
            if(IsStart)
            {
                if(MonFrame != 0 && MonFrame % 4 == 0)
                {
                    SpiritFrame[0]++;
                }
            } else
            if(MonFrame != 0 && MonFrame % 2 == 0)
            {
                SpiritFrame[0]++;
            }
        } else
        if(MonState == 5)
        {
            // State 5, the turn, shows the two entries of action 6/7 for 12 ticks each, and the
            // counter reaching 2 at tick 24 ends it. The monster attacks (state 9) afterwards only
            // outside the start sequence and not with phenomenon 1.
            SetFrame(Mondir != 0 ? 7 : 6, SpiritFrame);
            if(MonFrame != 0 && MonFrame % 12 == 0)
            {
                SpiritFrame[0]++;
            }
            if(SpiritFrame[0] == 2)
            {
                if(phenomenon == 1)
                {
                    MonNextState = 2;
                } else
                if(!IsStart)
                {
                    MonNextState = 9;
                } else
                {
                    MonNextState = 2;
                }
            }
        } else
        if(MonState == 3)
        {
            // State 3 is the jump. Gravity is skipped, so only these steps move the body.
            // JumpLevel 0 rises 18 px over ticks 0 to 8, 12 px over ticks 9 to 20 and 5 px on even
            // ticks 22 to 30, 35 px in all, then falls at tick 32.
            SetFrame(Mondir != 0 ? 11 : 10, 0);
            if(JumpLevel == 0)
            {
                if(MonFrame < 9)
                {
                    MoveMon(0, -2);
                } else
                if(MonFrame < 21)
                {
                    MoveMon(0, -1);
                } else
                if(MonFrame < 32)
                {
                    if(MonFrame % 2 == 0)
                    {
                        MoveMon(0, -1);
                    }
                } else
                if(MonFrame == 32)
                {
                    MonNextState = 1;
                    MonUpState = 2;
                }
            } else
            if(JumpLevel == 1 || JumpLevel == 2)
            {
                // Levels 1 and 2 drift 12 px forward over ticks 9 to 23, skipping multiples of 4.
                // They rise 17 px (11 + 6) and fall at tick 24.
                if(MonFrame > 8 && MonFrame < 24 && MonFrame % 4 != 0)
                {
                    MoveMon(Mondir == 0 ? -1 : 1, 0);
                }
                if(MonFrame < 11)
                {
                    MoveMon(0, -1);
                } else
                if(MonFrame < 24)
                {
                    if(MonFrame % 2 == 0)
                    {
                        MoveMon(0, -1);
                    }
                } else
                if(MonFrame == 24)
                {
                    MonNextState = 1;
                    MonUpState = 2;
                }
            } else
            if(JumpLevel == 3 || JumpLevel == 4)
            {
                // Levels 3 and 4 drift 1 px per tick over ticks 18 to 29, 12 px in all, and rise
                // 34 px (18 + 12 + 4) before falling at tick 30.
                if(MonFrame > 17 && MonFrame < 30)
                {
                    int step = MonFrame % 2 == 0 ? 1 : 1;
                    MoveMon(Mondir == 0 ? -1 : step, 0);
                }
                if(MonFrame < 9)
                {
                    MoveMon(0, -2);
                } else
                if(MonFrame < 21)
                {
                    MoveMon(0, -1);
                } else
                if(MonFrame < 30)
                {
                    if(MonFrame % 2 == 0)
                    {
                        MoveMon(0, -1);
                    }
                } else
                if(MonFrame == 30)
                {
                    MonNextState = 1;
                    MonUpState = 2;
                }
            }
        } else
        if(MonState == 9)
        {
            // State 9 is the attack. With phenomenon 1, action 22 switches entry at tick 15, when
            // effect 2 spawns at the feet, and walking resumes at tick 64. Otherwise the pose
            // holds for 40 ticks, and effect 0 spawns at tick 12, 14 px above the feet.
            if(phenomenon == 1)
            {
                if(MonFrame < 64)
                {
                    if(MonFrame < 15)
                    {
                        SetFrame(22, 0);
                    } else
                    {
                        SetFrame(22, 1);
                    }
                    if(MonFrame == 15)
                    {
                        SC.SManage.ADDSEffect(2, MonX, MonY, Mondir);
                    }
                } else
                if(MonFrame == 64)
                {
                    MonNextState = 2;
                }
            } else
            if(MonFrame < 40)
            {
                SetFrame(Mondir != 0 ? 21 : 20, 0);
                if(MonFrame == 12)
                {
                    SC.SManage.ADDSEffect(0, MonX, MonY - 14, Mondir);
                }
            } else
            if(MonFrame == 40)
            {
                MonNextState = 2;
            }
        }
        // Counts the ticks since the last state change; each state's timing reads it.
        MonFrame++;
        return 1;
    }

    /**
     * Effects count as hitting the monster only while it carries any snow.
     */
    @Override
    boolean IsEffectKillMon()
    {
        return SnowTime > 0;
    }

    /**
     * Draws nothing when bit 2 of IsExistMon is set. With bit 4 set, the plain sprite is drawn
     * without snow. Otherwise the body shows until it is fully covered, and the snow overlay is
     * drawn on top.
     */
    @Override
    void DrawMon()
    {
        if((IsExistMon() & 2) == 2)
        {
            return;
        }
        if((IsExistMon() & 4) == 4)
        {
            K_Tools.DrawRegion(MonTiles[MonShowFrame], MonX + MonOffsetX, MonY + MonOffsetY + StartY, MonTransform, MonEffect, MonAlign, MonAlpha);
        } else
        {
            if(SnowTime <= 252)
            {
                K_Tools.DrawRegion(MonTiles[MonShowFrame], MonX + MonOffsetX, MonY + MonOffsetY + StartY, MonTransform, MonEffect, MonAlign, MonAlpha);
            }
            if(SnowTime > 0)
            {
                // The overlay image is 0 for SnowTime up to 108, 1 up to 216 and 2 up to 252. A
                // full snowball uses images 3 to 6, advancing every 4 steps of MonSnowShowFrame.
                int snowFrame = 0;
                int snowY = MonY;
                if(SnowTime > 252)
                {
                    snowFrame = 3;
                    if(MonSnowShowFrame != 0)
                    {
                        snowFrame += (MonSnowShowFrame - 1) / 4 % 4;
                    }
                } else
                if(SnowTime > 216)
                {
                    snowFrame = 2;
                } else
                if(SnowTime > 108)
                {
                    snowFrame = 1;
                }
                // The snowball is raised 2 px in every roll phase except phase 2, so it bobs as it
                // rolls.
                if(SnowTime > 252 && MonSnowShowFrame != 0 && (MonSnowShowFrame - 1) / 4 % 4 != 2)
                {
                    snowY -= 2;
                }
                K_Tools.DrawImg(SC.SManage.SnowImg[snowFrame], MonX, snowY + 6, 33, 255);
            }
        }
    }

    @Override
    void KeyMon()
    {
    }

    @Override
    public void Destroy()
    {
    }

    @Override
    void InitSpecial(int x, int y, int dir)
    {
    }

    @Override
    public void InitNormal(int x, int y, int dir)
    {
        Mondir = dir;
        MonInitX = x;
        MonInitY = y;
        SetMonDown(Mondir);
        SetMonPosition(x, y);
        // The patrol span is the 24 px in front of the spawn point. For example, facing left from
        // MonX 100 gives limits 76 and 100. The start sequence later widens the span to the
        // screen.
        MonLline = Mondir != 0 ? MonX : MonX - 24;
        MonRline = Mondir != 1 ? MonX : MonX + 24;
        SetStart();
    }

    /**
     * Adds snow and always returns true. Each hit before full cover scores 10. A hit that would
     * cross 252 adds 192 instead of amount; for example, 200 plus a hit of 100 becomes 392, not
     * 300.
     */
    @Override
    boolean SetMonSnowTimeUP(int amount)
    {
        if(SnowTime < 252)
        {
            SnowManage.ADDP1Score(10);
        }
        if(SnowTime < 252 && SnowTime + amount > 252)
        {
            SnowTime += 192;
        } else
        {
            SnowTime += amount;
        }
        return true;
    }

    @Override
    public void AddBossHp(int hp)
    {
    }

    /**
     * Loads one ShowMonData row into the draw fields. A frame past the end wraps; for example,
     * frame 9 of the 4-entry walk action becomes 1. A negative frame leaves the fields unchanged.
     */
    @Override
    public void SetFrame(int action, int frame)
    {
        if(frame >= 0)
        {
            if(frame >= ShowMonSpirit[action].length)
            {
                frame %= ShowMonSpirit[action].length;
            }
            short s[] = ShowMonData[ShowMonSpirit[action][frame]];
            MonShowFrame = s[0];
            MonOffsetX = s[1];
            MonOffsetY = s[2];
            MonTransform = s[3];
            MonEffect = s[4];
            MonAlign = s[5];
            MonAlpha = s[6];
        }
    }

    /**
     * Works like the int form, but writes the wrapped index back into frame[0], so callers that
     * keep incrementing SpiritFrame stay in range.
     */
    @Override
    public void SetFrame(int action, int frame[])
    {
        if(frame[0] >= 0)
        {
            if(frame[0] >= ShowMonSpirit[action].length)
            {
                frame[0] %= ShowMonSpirit[action].length;
            }
            short s[] = ShowMonData[ShowMonSpirit[action][frame[0]]];
            MonShowFrame = s[0];
            MonOffsetX = s[1];
            MonOffsetY = s[2];
            MonTransform = s[3];
            MonEffect = s[4];
            MonAlign = s[5];
            MonAlpha = s[6];
        }
    }

    @Override
    int GetTrueMonX()
    {
        return MonX;
    }

    /**
     * The hitbox foot is 6 px below MonY. The width of 16 and height of 24 match SetMonCSColl in
     * initMon.
     */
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
     * Applies row 2 or 3, the pose that state 1 shows, and enters state 1, so a newly placed
     * monster first falls to the floor.
     */
    public void SetMonDown(int dir)
    {
        short s[] = ShowMonData[dir != 0 ? 3 : 2];
        MonShowFrame = s[0];
        MonOffsetX = s[1];
        MonOffsetY = s[2];
        MonTransform = s[3];
        MonEffect = s[4];
        MonAlign = s[5];
        MonAlpha = s[6];
        MonState = 1;
    }

    /**
     * Always returns 0, and the effects of contact are applied directly. A 12×12 box above the
     * hero's Y (48×48 around a super hero) is tested against a 12×14 box just above MonY.
     */
    @Override
    int CheckKillHero()
    {
        // There is no contact when the monster is dying or bit 2 is set. There is also none while
        // it is snowed and the hero is not super, or when the hero's isCheet(2) is nonzero or
        // Hero_State is 3 or 100. Bit 1 blocks contact unless the hero is super and MonSnowState
        // is not 7.
        if((IsExistMon() & 1) == 1 && (!SC.SManage.SHero.isSuper || MonSnowState == 7) || (IsExistMon() & 2) == 2 || 4 == MonState || !SC.SManage.SHero.isSuper && SnowTime > 0 || SC.SManage.SHero.isCheet(2) != 0 || SC.SManage.SHero.Hero_State == 3 || SC.SManage.SHero.Hero_State == 100)
        {
            return 0;
        }
        int heroRect[] = new int[4];
        int monRect[] = new int[4];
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
        monRect[0] = GetTrueMonX() - 6;
        monRect[1] = MonY - 16;
        monRect[2] = 12;
        monRect[3] = 14;
        if(K_Tools.CheckRect(heroRect, monRect))
        {
            if(SC.SManage.SHero.isSuper)
            {
                // A super hero turns a full snowball into a rolling snowball for that hero, unless
                // bit 1 is set, and this monster is removed. A partly covered or free monster
                // simply dies.
                if(SnowTime > 252)
                {
                    if((IsExistMon() & 1) != 1)
                    {
                        SC.SManage.AddRollSnow(actionCode, SC.SManage.SHero.HeroID);
                    }
                    SetSnowDestroy();
                    SC.SManage.KickSnowballNum++;
                } else
                {
                    SetDeath();
                }
            } else
            {
                // A hero that is not super dies on contact with an uncovered monster.
                SC.SManage.SHero.SetDeath(0);
            }
        }
        return 0;
    }

    /**
     * Stops at the patrol limits, with 8 px of margin on the left and 12 on the right. Inside
     * them, the manager's check against the other monsters runs, and IsStop is returned as it
     * stands afterwards.
     */
    public boolean CheckStop()
    {
        IsStop = Mondir == 0 && MonX - 8 < MonLline || Mondir == 1 && MonX + 12 > MonRline;
        if(IsStop)
        {
            return IsStop;
        } else
        {
            SC.SManage.CheckStopCollAllMon(actionCode);
            return IsStop;
        }
    }

    /**
     * Kills the monster when the 24×24 box above the roller at index overlaps its hitbox, passing
     * item level 9 and that roller.
     */
    @Override
    public void CheckRollAttackMon(int index)
    {
        if(SC.SManage.SMon[index] == null)
        {
            return;
        }
        int rollX = SC.SManage.SMon[index].GetTrueMonX();
        int rollY = SC.SManage.SMon[index].GetTrueMonY();
        int monX = GetTrueMonX();
        int monY = GetTrueMonY();
        int monW = GetTrueMonW();
        int monH = GetTrueMonH();
        if(K_Tools.CheckRect(rollX - 12, rollY - 24, 24, 24, monX - (monW >> 1), monY - monH, monW, monH))
        {
            SetDeath(9, index);
        }
    }

    /**
     * Kick death: plays sound 12, lifts the body by half its hitbox height (12 px), gives a fixed
     * score level of 11 and sets no item level.
     */
    public void SetDeath()
    {
        K_Tools.g.sound.szPlaySoundEFF(12);
        MonState = 4;
        isDeath = true;
        DeathConut = 0;
        DeathConut2 = 0;
        DeathType = 1;
        DeathUpDistance = 0;
        MonY -= GetTrueMonH() >> 1;
        DeathItemLv = -1;
        SC.SManage.AddScore(11, GetTrueMonX(), (GetTrueMonY() - (GetTrueMonH() >> 1)) + K_Tools.Rand(3));
        SC.SManage.KickSnowballNum++;
    }

    /**
     * Roller death: the score level is 10 plus the roller's RollLv, capped at 18 and forced to 18
     * when DrawRollType is nonzero. RollLv then grows, so a roller at RollLv 0 scores levels 10,
     * 11 and 12 for its first three kills.
     */
    @Override
    public void SetDeath(int itemLv, int rollerIndex)
    {
        K_Tools.g.sound.szPlaySoundEFF(12);
        MonState = 4;
        isDeath = true;
        DeathConut = 0;
        DeathConut2 = 0;
        DeathType = 1;
        DeathUpDistance = 0;
        MonY -= GetTrueMonH() >> 1;
        DeathItemLv = itemLv;
        int rollLv = SC.SManage.SMon[rollerIndex].RollLv;
        if(rollLv > 8 || SC.SManage.SMon[rollerIndex].DrawRollType != 0)
        {
            rollLv = 8;
        }
        SC.SManage.AddScore(rollLv + 10, GetTrueMonX(), (GetTrueMonY() - (GetTrueMonH() >> 1)) + K_Tools.Rand(3));
        SC.SManage.SMon[rollerIndex].RollLv++;
    }

    /**
     * Runs only in state 2. The monster turns at the patrol limits or when CheckStop says so, and
     * hops up when CheckOrigin is 2 and the tile above is standable. It turns at walls ahead, and
     * once the check is armed it usually turns at a ledge.
     */
    public void CheckWalk()
    {
        if(MonState == 2)
        {
            if(IsStop || CheckStop())
            {
                if(Mondir == 0 && MonX - 8 < MonLline || Mondir == 1 && MonX + 8 > MonRline)
                {
                    int col = MonX / SC.SMap.SingleMapWitdh;
                    int row = (MonY - 1) / SC.SMap.SingleMapHeight;
                    MonNextState = 5;
                    Mondir = 1 - Mondir;
                } else
                {
                    MonNextState = 5;
                    Mondir = 1 - Mondir;
                }
                IsStop = false;
            } else
            {
                int col = MonX / SC.SMap.SingleMapWitdh;
                int row = (MonY - 1) / SC.SMap.SingleMapHeight;
                // This is the tile directly above the one the feet are in.
                int upTile = SC.SMap.GetMapCollData(col, row - 1);
                if(CheckOrigin() == 2 && CheckMonDonwToWalk(upTile, MonX))
                {
                    MonNextState = 6;
                    MonUpState = 3;
                    JumpLevel = 0;
                } else
                {
                    int aheadCol = (MonX + (Mondir != 0 ? 6 : -6)) / SC.SMap.SingleMapWitdh;
                    int aheadRow = (MonY - 1) / SC.SMap.SingleMapHeight;
                    int aheadTile = SC.SMap.GetMapCollData(aheadCol, aheadRow);
                    boolean blocked = false;
                    // Half-wall tiles block only part of the tile, judged at the point 6 px ahead:
                    // tiles 4 and 41 to 49 block in the left half, and tiles 5 and 51 to 59 in the
                    // right half.
                    if(aheadTile == 4 || aheadTile > 40 && aheadTile < 50)
                    {
                        if(MonX + (Mondir != 0 ? 6 : -6) > SC.SMap.SingleMapWitdh * aheadCol && MonX + (Mondir != 0 ? 6 : -6) < SC.SMap.SingleMapWitdh * aheadCol + SC.SMap.SingleMapWitdh / 2)
                        {
                            blocked = true;
                        }
                    } else
                    if(aheadTile == 5 || aheadTile > 50 && aheadTile < 60)
                    {
                        if(MonX + (Mondir != 0 ? 6 : -6) > SC.SMap.SingleMapWitdh * aheadCol + SC.SMap.SingleMapWitdh / 2 && MonX + (Mondir != 0 ? 6 : -6) < SC.SMap.SingleMapWitdh * aheadCol + SC.SMap.SingleMapWitdh)
                        {
                            blocked = true;
                        }
                    }
                    // Full walls 2, 3, 7 and 83, or a blocked half-wall, turn the monster through
                    // state 5.
                    if(aheadTile == 2 || aheadTile == 3 || aheadTile == 7 || aheadTile == 83 || blocked)
                    {
                        MonNextState = 5;
                        Mondir = 1 - Mondir;
                    } else
                    {
                        // The ledge probe looks one column forward of the column 6 px behind the
                        // centre, on the feet's row.
                        int nextCol = (MonX + (Mondir != 0 ? -6 : 6)) / SC.SMap.SingleMapWitdh;
                        int nextRow = MonY / SC.SMap.SingleMapHeight;
                        int nextTile = SC.SMap.GetMapCollData(nextCol + (Mondir == 0 ? -1 : 1), nextRow);
                        if(isCheckWalkStop && nextTile == 0)
                        {
                            // An empty tile there turns the monster unless Rand(100) returns 5 or
                            // less. The check is disarmed either way.
                            if(K_Tools.Rand(100) > 5)
                            {
                                MonNextState = 5;
                                Mondir = 1 - Mondir;
                            }
                            isCheckWalkStop = false;
                        }
                    }
                }
            }
        }
    }

    /**
     * Makes the same decisions as CheckWalk, but a hero within 8 px horizontally triggers the
     * attack state, and the hop up needs only a standable tile above.
     */
    public void CheckWalkVertical()
    {
        if(MonState == 2)
        {
            if(IsStop || CheckStop())
            {
                if(Mondir == 0 && MonX - 8 < MonLline || Mondir == 1 && MonX + 8 > MonRline)
                {
                    int col = MonX / SC.SMap.SingleMapWitdh;
                    int row = (MonY - 1) / SC.SMap.SingleMapHeight;
                    MonNextState = 5;
                    Mondir = 1 - Mondir;
                } else
                {
                    MonNextState = 5;
                    Mondir = 1 - Mondir;
                }
                IsStop = false;
            } else
            if(K_Tools.Abs(SC.SManage.SHero.GetHeroX() - GetTrueMonX()) < 8)
            {
                MonNextState = 9;
            } else
            {
                int col = MonX / SC.SMap.SingleMapWitdh;
                int row = (MonY - 1) / SC.SMap.SingleMapHeight;
                int upTile = SC.SMap.GetMapCollData(col, row - 1);
                if(CheckMonDonwToWalk(upTile, MonX))
                {
                    MonNextState = 6;
                    MonUpState = 3;
                    JumpLevel = 0;
                } else
                {
                    int aheadCol = (MonX + (Mondir != 0 ? 6 : -6)) / SC.SMap.SingleMapWitdh;
                    int aheadRow = (MonY - 1) / SC.SMap.SingleMapHeight;
                    int aheadTile = SC.SMap.GetMapCollData(aheadCol, aheadRow);
                    boolean blocked = false;
                    if(aheadTile == 4 || aheadTile > 40 && aheadTile < 50)
                    {
                        if(MonX + (Mondir != 0 ? 6 : -6) > SC.SMap.SingleMapWitdh * aheadCol && MonX + (Mondir != 0 ? 6 : -6) < SC.SMap.SingleMapWitdh * aheadCol + SC.SMap.SingleMapWitdh / 2)
                        {
                            blocked = true;
                        }
                    } else
                    if(aheadTile == 5 || aheadTile > 50 && aheadTile < 60)
                    {
                        if(MonX + (Mondir != 0 ? 6 : -6) > SC.SMap.SingleMapWitdh * aheadCol + SC.SMap.SingleMapWitdh / 2 && MonX + (Mondir != 0 ? 6 : -6) < SC.SMap.SingleMapWitdh * aheadCol + SC.SMap.SingleMapWitdh)
                        {
                            blocked = true;
                        }
                    }
                    if(aheadTile == 2 || aheadTile == 3 || aheadTile == 7 || aheadTile == 83 || blocked)
                    {
                        MonNextState = 5;
                        Mondir = 1 - Mondir;
                    } else
                    {
                        int nextCol = (MonX + (Mondir != 0 ? -6 : 6)) / SC.SMap.SingleMapWitdh;
                        int nextRow = MonY / SC.SMap.SingleMapHeight;
                        int nextTile = SC.SMap.GetMapCollData(nextCol + (Mondir == 0 ? -1 : 1), nextRow);
                        // A turn at the ledge leaves isCheckWalkStop armed here, so the flag is
                        // cleared only when the monster walks on.
                        if(isCheckWalkStop && nextTile == 0)
                        {
                            if(K_Tools.Rand(100) > 5)
                            {
                                MonNextState = 5;
                                Mondir = 1 - Mondir;
                            } else
                            {
                                isCheckWalkStop = false;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Image slot 1 of SMonImageManage is loaded once and reused by every GreenMonster, and its 26
     * tiles cover frames 0 to 25 of ShowMonData. The collision box is 16×24, centred on MonX and
     * ending at MonY.
     */
    @Override
    public void initMon()
    {
        MonTileCountMax = 26;
        if(SC.SManage.SMonImageManage[1] != null)
        {
            MonTiles = SC.SManage.SMonImageManage[1];
        } else
        {
            SC.SManage.SMonImageManage[1] = K_Tools.LoadSpriteImg("MonData/GreenMon_.png", MonTileCountMax);
            MonTiles = SC.SManage.SMonImageManage[1];
        }
        SetMonCSColl(-8, -24, 16, 24);
    }
}
