/*
 * A fireball effect built on SnowEffect. While in flight (effectState 0) it follows a scripted arc
 * in the direction effectDir; from frame 28 it falls through the tile map, probing collision codes
 * beside it and following slope tiles, until it lands. Once landed (state 1) it plays a long
 * looping animation, cuts the SnowTime of monsters it overlaps, and after 432 frames marks itself
 * destroyed in state 2. Hero contact calls SetDeath in either state. Every drawn frame comes from
 * two static tables: SetFrame maps a sequence and step through ShowEffectSpirit to a
 * ShowEffectData row, whose values DrawSnowEffect uses.
 */
package com.lanbevio.game_800;

public class FireBall extends SnowEffect {
    /**
     * Fourteen rows of seven values that SetFrame reads as image index, X offset, Y offset,
     * transform, effect, align and alpha. Rows 0 and 1 use image 0, rows 2 to 7 use images 1 to 6,
     * and rows 8 to 13 repeat images 1 to 6 with transform value 2.
     */
    public static short[][] ShowEffectData = new short[][]{new short[7], new short[7], new short[7], new short[7], new short[7], new short[7], new short[7], new short[7], new short[7], new short[7], new short[7], new short[7], new short[7], new short[7]};
    /**
     * Four sequences of ShowEffectData row numbers: sequences 0 and 1 have one step each (used in
     * flight) and sequences 2 and 3 have six steps each (used after landing). Sequences 0 and 2
     * are chosen when effectDir is 0, and 1 and 3 otherwise.
     */
    public static byte[][] ShowEffectSpirit = new byte[][]{new byte[1], new byte[1], new byte[6], new byte[6]};
    /**
     * The Y at which the current free fall began, or -1 before the first fall. RunSnowEffect
     * derives the fall speed from it.
     */
    int SnowStartdownY = -1;
    /**
     * Cooldown in frames after a monster hit: it is set to 16 by CheckKillAllMon and counted down
     * by RunSnowEffect, and hits are applied only when it is 0.
     */
    int fireballtime;

    static {
        // Entries that are not set stay 0, so the offsets are always (-16, -24) or (-16, -26) and
        // the alpha is always 255.
        ShowEffectData[0][1] = -16;
        ShowEffectData[0][2] = -24;
        ShowEffectData[0][6] = 255;
        ShowEffectData[1][1] = -16;
        ShowEffectData[1][2] = -24;
        ShowEffectData[1][3] = 2;
        ShowEffectData[1][6] = 255;
        ShowEffectData[2][0] = 1;
        ShowEffectData[2][1] = -16;
        ShowEffectData[2][2] = -26;
        ShowEffectData[2][6] = 255;
        ShowEffectData[3][0] = 2;
        ShowEffectData[3][1] = -16;
        ShowEffectData[3][2] = -26;
        ShowEffectData[3][6] = 255;
        ShowEffectData[4][0] = 3;
        ShowEffectData[4][1] = -16;
        ShowEffectData[4][2] = -26;
        ShowEffectData[4][6] = 255;
        ShowEffectData[5][0] = 4;
        ShowEffectData[5][1] = -16;
        ShowEffectData[5][2] = -26;
        ShowEffectData[5][6] = 255;
        ShowEffectData[6][0] = 5;
        ShowEffectData[6][1] = -16;
        ShowEffectData[6][2] = -26;
        ShowEffectData[6][6] = 255;
        ShowEffectData[7][0] = 6;
        ShowEffectData[7][1] = -16;
        ShowEffectData[7][2] = -26;
        ShowEffectData[7][6] = 255;
        ShowEffectData[8][0] = 1;
        ShowEffectData[8][1] = -16;
        ShowEffectData[8][2] = -26;
        ShowEffectData[8][3] = 2;
        ShowEffectData[8][6] = 255;
        ShowEffectData[9][0] = 2;
        ShowEffectData[9][1] = -16;
        ShowEffectData[9][2] = -26;
        ShowEffectData[9][3] = 2;
        ShowEffectData[9][6] = 255;
        ShowEffectData[10][0] = 3;
        ShowEffectData[10][1] = -16;
        ShowEffectData[10][2] = -26;
        ShowEffectData[10][3] = 2;
        ShowEffectData[10][6] = 255;
        ShowEffectData[11][0] = 4;
        ShowEffectData[11][1] = -16;
        ShowEffectData[11][2] = -26;
        ShowEffectData[11][3] = 2;
        ShowEffectData[11][6] = 255;
        ShowEffectData[12][0] = 5;
        ShowEffectData[12][1] = -16;
        ShowEffectData[12][2] = -26;
        ShowEffectData[12][3] = 2;
        ShowEffectData[12][6] = 255;
        ShowEffectData[13][0] = 6;
        ShowEffectData[13][1] = -16;
        ShowEffectData[13][2] = -26;
        ShowEffectData[13][3] = 2;
        ShowEffectData[13][6] = 255;

        // Sequence 2 walks rows 2 to 7 and sequence 3 walks rows 8 to 13.
        ShowEffectSpirit[0][0] = 0;
        ShowEffectSpirit[1][0] = 1;
        ShowEffectSpirit[2][0] = 2;
        ShowEffectSpirit[2][1] = 3;
        ShowEffectSpirit[2][2] = 4;
        ShowEffectSpirit[2][3] = 5;
        ShowEffectSpirit[2][4] = 6;
        ShowEffectSpirit[2][5] = 7;
        ShowEffectSpirit[3][0] = 8;
        ShowEffectSpirit[3][1] = 9;
        ShowEffectSpirit[3][2] = 10;
        ShowEffectSpirit[3][3] = 11;
        ShowEffectSpirit[3][4] = 12;
        ShowEffectSpirit[3][5] = 13;
    }

    /**
     * SC must be assigned before initEffect, which reads the shared image slot through SC.SManage.
     */
    public FireBall(SnowCanvas _SC, int _effectid) {
        this.SC = _SC;
        effectId = _effectid;
        initEffect();
    }

    @Override
    public boolean CheckEffectDonwToWalk(int mapcoll, int tempx) {
        switch (mapcoll) {
            case 0:
                return false;
            case 1:
            case 7:
            case 41:
            case 51:
                return true;
            case 42:
                // jstartx2 is the left edge of the tile that holds tempx. With a tile width of 16
                // and tempx 41, the edge is 32 and 41 > 40, so the result is true.
                int jstartx2 = (tempx / SC.SMap.SingleMapWitdh) * SC.SMap.SingleMapWitdh;
                if (tempx > jstartx2 + SC.SMap.SingleMapWitdh / 2 && tempx <= jstartx2 + SC.SMap.SingleMapWitdh) {
                    return true;
                }
                return false;
            case 52:
                int jstartx = (tempx / SC.SMap.SingleMapWitdh) * SC.SMap.SingleMapWitdh;
                if (tempx >= jstartx && tempx < jstartx + SC.SMap.SingleMapWitdh / 2) {
                    return true;
                }
                return false;
            default:
                return true;
        }
    }

    @Override
    public int CheckKillAllMon() {
        if (effectState == 1 && fireballtime == 0) {
            int[] monr = new int[4];
            // A 24 by 28 box centred horizontally on effectX, with its bottom edge at effectY.
            int[] EffectRect = {this.GetEffectX() - 12, this.GetEffectY() - 28, 24, 28};
            boolean isok = false;
            for (int k = 0; k < 20; k++) {
                if (SC.SManage.SMon[k] != null) {
                    if ((SC.SManage.SMon[k].IsExistMon() & 0x01) == 0x01)
                        continue;
                    if (SC.SManage.SMon[k].IsEffectKillMon()) {
                        // The monster's box is its position plus its collision offsets and size.
                        monr[0] = SC.SManage.SMon[k].GetTrueMonX() + SC.SManage.SMon[k].GetMonCSCollX();
                        monr[1] = SC.SManage.SMon[k].MonY + SC.SManage.SMon[k].GetMonCSCollY();
                        monr[2] = SC.SManage.SMon[k].GetMonCSCollW();
                        monr[3] = SC.SManage.SMon[k].GetMonCSCollH();
                        if (K_Tools.CheckRect(monr, EffectRect)) {
                            // Cuts SnowTime down by bands: above 252 it becomes 228, above 216 it
                            // becomes 120, and above 108 it becomes 12. For example, 240 becomes
                            // 120, and values of 108 or less are left as they are.
                            if (SC.SManage.SMon[k].SnowTime > 252) {
                                SC.SManage.SMon[k].SnowTime = 228;
                            } else if (SC.SManage.SMon[k].SnowTime > 216) {
                                SC.SManage.SMon[k].SnowTime = 120;
                            } else if (SC.SManage.SMon[k].SnowTime > 108) {
                                SC.SManage.SMon[k].SnowTime = 12;
                            }
                            isok = true;
                        }
                    }
                }
            }
            // One cooldown is started however many monsters were hit on this frame.
            if (isok)
                fireballtime = 16;
        }
        return 0;
    }

    @Override
    public int CheckKillHero() {
        if (SC.SManage.SHero.isCheet() != 0 || SC.SManage.SHero.Hero_State == 3 || SC.SManage.SHero.Hero_State == 100) {
            return 0;
        }
        int[] herorect = new int[4];
        int[] monrect = new int[4];
        // A 16 by 16 box above the hero's point and centred on it.
        herorect[0] = SC.SManage.SHero.GetHeroX() - 8;
        herorect[1] = SC.SManage.SHero.GetHeroY() - 16;
        herorect[2] = 16;
        herorect[3] = 16;
        // The box is 14 by 24 in flight and widens to 20 by 24 after landing.
        if (effectState == 0) {
            monrect[0] = this.GetEffectX() - 7;
            monrect[1] = this.GetEffectY() - 24;
            monrect[2] = 14;
            monrect[3] = 24;
        } else {
            monrect[0] = this.GetEffectX() - 10;
            monrect[1] = this.GetEffectY() - 24;
            monrect[2] = 20;
            monrect[3] = 24;
        }
        // The SetDeath argument tells the two states apart: 0 for contact in flight and 1 for
        // contact after landing.
        if (K_Tools.CheckRect(herorect, monrect)) {
            if (effectState == 0) {
                SC.SManage.SHero.SetDeath(0);
            } else {
                SC.SManage.SHero.SetDeath(1);
            }
        }
        return 0;
    }

    @Override
    public void CheckRollAttackEff(int mode) {

    }

    /**
     * Returns false while the bottom of the sprite, effectY + 28, is at least 16 units above the
     * screen bottom (GameHeight divided by cs). Otherwise it switches to the landed state at frame
     * 0 and returns true.
     */
    public boolean CheckStop() {
        if (effectY + 28 <= K_Tools.GameHeight / GlobalClass_800.cs - 16) {
            return false;
        } else {
            effectState = 1;
            effectFrame = 0;
            return true;
        }
    }

    @Override
    public void DrawSnowEffect() {
        // Uses the image index and draw values stored by the most recent SetFrame call.
        if (!isDestrey) {
            K_Tools.DrawRegion(SC.SManage.EffectImg[effectId][EffectShowFrame], effectX + EffectOffsetX,
                    effectY + EffectOffsetY, EffectTransform, EffectEffect, EffectAlign, EffectAlpha);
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
    public void InitNormalEffect(int _effectX, int _effectY, int _dir) {
        this.effectX = _effectX;
        this.effectY = _effectY;
        this.effectDir = _dir;
    }

    @Override
    public int RunSnowEffect() {
        if (isDestrey) {
            return 0;
        }
        if (effectState == 0)
        {
            // In flight the effect always shows step 0 of the one-step sequence 0 or 1.
            SetFrame(effectDir == 0 ? 0 : 1, 0);
            // Horizontal motion is 1 px on frames 2 to 8, 10 to 24 and 26, 23 px in total; there
            // is no horizontal motion from frame 27 on.
            if (effectFrame >= 2 && effectFrame < 9) {
                MoveEffect(effectDir == 0 ? -1 : 1, 0);
            } else if (effectFrame >= 10) {
                if (effectFrame < 25) {

                    MoveEffect(effectDir == 0 ? -1 : 1, 0);
                } else if (effectFrame >= 26) {
                    if (effectFrame < 27) {
                        MoveEffect(effectDir == 0 ? -1 : 1, 0);
                    }

                }
            }

            {
                // Scripted arc: -4 px per frame on frames 2 to 4 and -1 px on frames 5 to 9, then
                // +1 px on frames 20 to 23 and +2 px on frames 24 to 27. By frame 28 the ball is 5
                // px above its start.
                if (effectFrame >= 2) {
                    if (effectFrame < 5) {

                        MoveEffect(0, -4);
                    } else if (effectFrame < 10) {

                        MoveEffect(0, -1);
                    } else if (effectFrame >= 20) {
                        if (effectFrame < 24) {

                            MoveEffect(0, 1);
                        } else if (effectFrame < 28) {

                            MoveEffect(0, 2);
                        }

                    }
                }

            }

            // From frame 28 the ball drops 1 px, then probes the tile row that holds effectY.
            if (effectFrame >= 28) {
                MoveEffect(0, 1);


                // Tile columns probed 6 px left and right of effectX, on the tile row.
                int leftCol = (effectX - 6) / SC.SMap.SingleMapWitdh;
                int rightCol = (effectX + 6) / SC.SMap.SingleMapWitdh;
                int row = effectY / SC.SMap.SingleMapHeight;
                int leftColl = SC.SMap.GetMapCollData(leftCol, row);
                int rightColl = SC.SMap.GetMapCollData(rightCol, row);
                // When the left probe reads 8 and the right reads 9 together, only the 1 px drop
                // happens on this tick.
                if (leftColl != 8 || rightColl != 9) {
                    // Slope case using codes 8, 81 and 82 on the right side. Code 82, and the 8/81
                    // pair when moving right, step the row up and lift the ball by jy.
                    if (rightColl == 8 || (leftColl == 8 && rightColl == 81) || rightColl == 82) {
                        // jy is the offset of effectX + 7 within the right tile column. With a
                        // tile width of 16 and effectX 40, rightCol is 2 and jy = 47 - 32 = 15.
                        int jy = effectX + 7 - rightCol * SC.SMap.SingleMapWitdh;
                        if (rightColl == 82) {
                            row = row - 1;
                            MoveEffect(0, -jy);
                        }
                        if (leftColl == 8 && rightColl == 81) {
                            if (effectDir == 1) {
                                MoveEffect(0, -jy);
                                row = row - 1;
                            } else if (effectDir == 0) {
                                MoveEffect(0, -(effectX - rightCol * SC.SMap.SingleMapWitdh));
                                row = row - 1;
                            }
                        }
                        // Surface height on this slope: with 16 px tiles, row 3 and jy 15, fy = 48
                        // + 1 = 49. An effectY of 50 then lands, and effectFrame -1 becomes 0
                        // after the increment at the end of the tick.
                        int fy = row * SC.SMap.SingleMapHeight + (SC.SMap.SingleMapWitdh - jy);
                        if (effectY >= fy) {
                            effectState = 1;
                            effectFrame = -1;
                        }
                    } else if (leftColl == 9 || (rightColl == 9 && leftColl == 91) || leftColl == 92) {
                        int jy = effectX - 7 - leftCol * SC.SMap.SingleMapWitdh;
                        if (leftColl == 92) {
                            row = row - 1;
                            MoveEffect(0, jy);
                        }
                        if (rightColl == 9 && leftColl == 91) {
                            if (effectDir == 1) {
                                MoveEffect(0, jy);
                                row = row - 1;
                            } else if (effectDir == 0) {
                                MoveEffect(0, -(effectY - row * SC.SMap.SingleMapHeight));
                                row = row - 1;
                            }
                        }
                        int fy = row * SC.SMap.SingleMapHeight + jy;
                        if (effectY >= fy) {
                            effectState = 1;
                            effectFrame = -1;
                        }
                    } else if ((!CheckEffectDonwToWalk(leftColl, effectX - 6)
                            && !CheckEffectDonwToWalk(rightColl, effectX + 6))
                            || effectY - SC.SMap.SingleMapHeight * row <= 0
                            || K_Tools.Abs(effectY - SC.SMap.SingleMapHeight * row) > 7) {
                        // This branch runs when neither probe is ground, or when effectY is not 1
                        // to 7 px into its tile row (for non-negative Y). It undoes the 1 px drop
                        // and falls at a speed set by the distance fallen.
                        MoveEffect(0, -1);
                        if (SnowStartdownY == -1) {
                            SnowStartdownY = effectY;
                        }
                        if (SnowStartdownY != -1) {
                            // fall speed grows with the distance fallen
                            int ttty = effectY - SnowStartdownY;
                            // Speeds: 1 px below 6 px fallen, alternating 1 and 2 below 18, 2
                            // below 30, alternating 2 and 3 below 36, 3 below 48, and 4 px after
                            // that. For example, a ball that started at Y 100 and is now at 120
                            // moves 2 px.
                            if (ttty < 6) {
                                MoveEffect(0, 1);
                            } else if (ttty < 18) {
                                MoveEffect(0, K_Tools.swFrame == 0 ? 1 : 2);

                            } else if (ttty < 30) {

                                MoveEffect(0, 2);
                            } else if (ttty < 36) {

                                MoveEffect(0, K_Tools.swFrame == 0 ? 2 : 3);
                            } else if (ttty < 48) {

                                MoveEffect(0, 3);
                            } else {

                                MoveEffect(0, 4);
                            }

                        }
                    } else {
                        // Ground lies 1 to 7 px below the row edge, so the ball lands.
                        effectState = 1;
                        effectFrame = -1;
                    }
                }
            }
        } else if (effectState == 1) {
            // Landed animation over 432 frames: steps 0 and 1 for 8 frames each, steps 2 to 5
            // cycling every 4 frames up to frame 415, step 1 for frames 416 to 423, then step 0
            // until frame 431 destroys the effect.
            if (effectFrame < 4 * 4) {
                SetFrame(effectDir == 0 ? 2 : 3, effectFrame / 8);
            } else if (effectFrame < 104 * 4) {
                // For example, at frame 30, (14 / 4) % 4 + 2 gives step 5.
                SetFrame(effectDir == 0 ? 2 : 3, ((effectFrame - 4 * 4) / 4) % 4 + 2);
            } else if (effectFrame < 106 * 4) {
                SetFrame(effectDir == 0 ? 2 : 3, 1);
            } else if (effectFrame < 108 * 4) {
                SetFrame(effectDir == 0 ? 2 : 3, 0);
                if (effectFrame == 108 * 4 - 1) {
                    isDestrey = true;

                    effectState = 2;
                }
            }
        }
        // Runs in every state, so the state 1 timings above count from the frame that is set on
        // landing.
        effectFrame++;
        if (fireballtime > 0) {
            fireballtime--;
        }
        // Leaving the screen destroys the ball only after landing: 8 units from either side or 32
        // units below the bottom, in game units divided by cs.
        if (effectState == 1 && (effectX < 8
                || effectX > K_Tools.GameWidth / GlobalClass_800.cs - 8
                || effectY > K_Tools.GameHeight / GlobalClass_800.cs + 32)) {
            isDestrey = true;
        }
        return 1;

    }

    @Override
    public boolean SetEffectSnowTimeUP(int sx, int sy, int sw, int sh, int shiftperson) {
        boolean isok = false;
        if (effectState == 1) {
            int[] monrect = new int[4];
            int[] EffectRect = {sx, sy, sw, sh};
            monrect[0] = GetEffectX() - 12;
            monrect[1] = GetEffectY() - 20;
            monrect[2] = 24;
            monrect[3] = 20;
            if (K_Tools.CheckRect(EffectRect, monrect)) {
                isok = true;
            }
        }
        return isok;
    }

    @Override
    public void SetFrame(int effsptp, int effacttp) {
        if (effacttp < 0) {
            return;
        }
        if (effacttp >= ShowEffectSpirit[effsptp].length) {
            effacttp %= ShowEffectSpirit[effsptp].length;
        }
        EffectShowFrame = ShowEffectData[ShowEffectSpirit[effsptp][effacttp]][0];
        EffectOffsetX = ShowEffectData[ShowEffectSpirit[effsptp][effacttp]][1];
        EffectOffsetY = ShowEffectData[ShowEffectSpirit[effsptp][effacttp]][2];
        EffectTransform = ShowEffectData[ShowEffectSpirit[effsptp][effacttp]][3];
        EffectEffect = ShowEffectData[ShowEffectSpirit[effsptp][effacttp]][4];
        EffectAlign = ShowEffectData[ShowEffectSpirit[effsptp][effacttp]][5];
        EffectAlpha = ShowEffectData[ShowEffectSpirit[effsptp][effacttp]][6];
    }
    /**
     * Same lookup as the int overload, but the wrapped step is written back into the caller's
     * array.
     */
    public void SetFrame(int effsptp, int[] effacttp) {
        if (effacttp[0] < 0) {
            return;
        }
        if (effacttp[0] >= ShowEffectSpirit[effsptp].length) {
            effacttp[0] %= ShowEffectSpirit[effsptp].length;
        }
        EffectShowFrame = ShowEffectData[ShowEffectSpirit[effsptp][effacttp[0]]][0];
        EffectOffsetX = ShowEffectData[ShowEffectSpirit[effsptp][effacttp[0]]][1];
        EffectOffsetY = ShowEffectData[ShowEffectSpirit[effsptp][effacttp[0]]][2];
        EffectTransform = ShowEffectData[ShowEffectSpirit[effsptp][effacttp[0]]][3];
        EffectEffect = ShowEffectData[ShowEffectSpirit[effsptp][effacttp[0]]][4];
        EffectAlign = ShowEffectData[ShowEffectSpirit[effsptp][effacttp[0]]][5];
        EffectAlpha = ShowEffectData[ShowEffectSpirit[effsptp][effacttp[0]]][6];
    }
    /**
     * The image is loaded only when its slot in SC.SManage.EffectImg is empty, so every effect
     * with the same effectId shares one image. The images used by ShowEffectData are numbered 0 to
     * 6.
     */
    public void initEffect() {
        EffectTileCountMax = 7;
        if (SC.SManage.EffectImg[effectId] == null)
            SC.SManage.EffectImg[effectId] = K_Tools.LoadSpriteImg("Fire/FireBall_.png", EffectTileCountMax);
        isDestrey = false;
        // Effect id 8 starts already landed at frame 16, so it begins with the looping part of the
        // landed animation.
        if (effectId == 8) {
            effectState = 1;
            effectFrame = 16;
        } else {
            effectFrame = 0;
        }
    }

}
