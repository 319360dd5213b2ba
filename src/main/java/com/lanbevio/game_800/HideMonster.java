/*
 * A monster that drops in from above the screen, settles into a patrol, and can be frozen in snow.
 * RunMon is the per-frame driver: entry drop, then snow countdown, then gravity and slope snapping
 * against map collision codes, then walk, turn and landing states. SetFrame turns a sequence
 * number plus a step into the draw fields that DrawMon reads. Transitions are requested through
 * MonNextState and applied once per frame in RunMon, which also resets MonFrame and SpiritFrame so
 * each new state starts its animation at step zero. HideMonRun and HideMonStartType gate drawing,
 * collision and movement until the entry finishes.
 */
package com.lanbevio.game_800;

public class HideMonster extends SnowMon {
    // Each row: tile index, offset x, offset y, transform, effect, align, alpha
    public static short[][] ShowMonData;
    // Animation sequences, each entry an index into ShowMonData
    public static byte[][] ShowMonSpirit;
    static {
        ShowMonData = new short[][]{new short[]{(short) 0, (short) -16, (short) -27, (short) 0, (short) 0, (short) 0, (short) 255}, new short[]{(short) 0, (short) -16, (short) -27, (short) 2, (short) 0, (short) 0, (short) 255}, new short[]{(short) 1, (short) -16, (short) -27, (short) 0, (short) 0, (short) 0, (short) 255}, new short[]{(short) 2, (short) -16, (short) -27, (short) 0, (short) 0, (short) 0, (short) 255}, new short[]{(short) 1, (short) -16, (short) -27, (short) 2, (short) 0, (short) 0, (short) 255}, new short[]{(short) 2, (short) -16, (short) -27, (short) 2, (short) 0, (short) 0, (short) 255}, new short[]{(short) 3, (short) -16, (short) -27, (short) 0, (short) 0, (short) 0, (short) 255}, new short[]{(short) 3, (short) -16, (short) -27, (short) 2, (short) 0, (short) 0, (short) 255}, new short[]{(short) 4, (short) -16, (short) -27, (short) 0, (short) 0, (short) 0, (short) 255}, new short[]{(short) 5, (short) -16, (short) -27, (short) 0, (short) 0, (short) 0, (short) 255}, new short[]{(short) 4, (short) -16, (short) -27, (short) 2, (short) 0, (short) 0, (short) 255}, new short[]{(short) 5, (short) -16, (short) -27, (short) 2, (short) 0, (short) 0, (short) 255}, new short[]{(short) 6, (short) -16, (short) -27, (short) 0, (short) 0, (short) 0, (short) 255}};
        ShowMonSpirit = new byte[][]{new byte[]{(byte) 0, (byte) 2, (byte) 0, (byte) 3}, new byte[]{(byte) 1, (byte) 4, (byte) 1, (byte) 5}, new byte[]{(byte) 6}, new byte[]{(byte) 7}, new byte[]{(byte) 8, (byte) 9}, new byte[]{(byte) 10, (byte) 11}, new byte[]{(byte) 12}};
    }
    /**
     * Holds K_Tools.swFrame while the entry pose plays; once the monster is active, a value above
     * 18 widens the patrol limits a single time, after which it is set to -1 so that step does not
     * repeat.
     */
    int tmptime;

    public HideMonster(SnowCanvas maincan, int prtotype, int prmoncount) {
        this.SC = maincan;
        // actionCode is this monster's index, passed to the manager so that collision checks can
        // leave this monster out or refer to it.
        this.actionCode = prmoncount;
        this.MonType = prtotype;
        initMon();
    }

    @Override
    void initMon() {
        // The sprite strip is cut into 20 tiles. Indices 0 to 6 are body poses from ShowMonData,
        // and DrawMon uses index 7 and above for the snow overlays.
        this.MonTileCountMax = 20;
        // Slot 8 of the shared image cache is owned by this monster type. The strip is loaded the
        // first time any instance is created, and later instances reuse the same array.
        if (this.SC.SManage.SMonImageManage[8] != null) {
            this.MonTiles = this.SC.SManage.SMonImageManage[8];
        } else {
            this.SC.SManage.SMonImageManage[8] = K_Tools.LoadSpriteImg("MonData/HideMon_.png", this.MonTileCountMax);
            this.MonTiles = this.SC.SManage.SMonImageManage[8];
        }
        // The 16 by 20 box centred on MonX and ending at MonY matches GetTrueMonW and GetTrueMonH,
        // so both collision paths use the same footprint.
        SetMonCSColl(-8, -20, 16, 20);
    }

    @Override
    void InitNormal(int prX, int prY, int prdir) {
        this.Mondir = prdir;
        this.MonInitX = prX;
        this.MonInitY = prY;
        // The start point is raised by one screen height (GameHeight / cs). The entry phase in
        // RunMon then drops the monster 4 pixels per frame back down to prY.
        SetMonPosition(prX, prY - (K_Tools.GameHeight / GlobalClass_800.cs));
        // The first patrol range spans only 24 pixels on the facing side. Facing 0 gives Lline =
        // X-24 and Rline = X, and facing 1 gives Lline = X and Rline = X+24. RunMon widens it to
        // the full screen later.
        this.MonLline = this.Mondir == 0 ? this.MonX - 24 : this.MonX;
        this.MonRline = this.Mondir == 1 ? this.MonX + 24 : this.MonX;
    }

    @Override
    void InitSpecial(int monspecialX, int monspecialY, int moninitmons) {
    }

    @Override
    void KeyMon() {
    }

    /**
     * Only runs while walking (state 2). It requests a turn (state 5 with the facing flipped) when
     * the patrol limits or the manager report a stop, or when the tile 6 pixels ahead blocks the
     * way.
     */
    public void CheckWalk() {
        if (this.MonState == 2) {
            if (this.IsStop || CheckStop()) {
                this.MonNextState = 5;
                this.Mondir = 1 - this.Mondir;
                this.IsStop = false;
                return;
            }
            // The row is taken one pixel above the feet, so the probe reads the tile the body is
            // in, not the floor tile beneath it.
            int cury = (this.MonY - 1) / this.SC.SMap.SingleMapHeight;
            int next_cx = (this.MonX + (this.Mondir == 0 ? -6 : 6)) / this.SC.SMap.SingleMapWitdh;
            int val = this.SC.SMap.GetMapCollData(next_cx, cury);
            boolean iscans = false;
            // Codes 4 and 41 to 49 block only the left half of their tile, and codes 5 and 51 to
            // 59 block only the right half. For example, with a 16-pixel tile at next_cx = 3, the
            // tile spans x 48 to 63. Code 4 blocks probe points 49 to 55, and code 5 blocks 57 to
            // 63.
            if (!(val == 4 || (val > 40 && val < 50))) {
                if (val == 5 || (val > 50 && val < 60)) {
                    int temx = this.MonX + (this.Mondir == 0 ? -6 : 6);
                    int mapx = next_cx * this.SC.SMap.SingleMapWitdh;
                    if (temx > (this.SC.SMap.SingleMapWitdh / 2) + mapx && this.MonX + (this.Mondir == 0 ? -6 : 6) < mapx + this.SC.SMap.SingleMapWitdh) {
                        iscans = true;
                    }
                }
            } else if (this.MonX + (this.Mondir == 0 ? -6 : 6) > this.SC.SMap.SingleMapWitdh * next_cx && this.MonX + (this.Mondir == 0 ? -6 : 6) < (this.SC.SMap.SingleMapWitdh / 2) + (this.SC.SMap.SingleMapWitdh * next_cx)) {
                iscans = true;
            }
            // Codes 2, 3, 7 and 83 turn the monster wherever the probe falls in the tile.
            if (val == 2 || val == 3 || val == 7 || val == 83 || iscans) {
                this.MonNextState = 5;
                this.Mondir = 1 - this.Mondir;
            }
        }
    }

    public boolean CheckStop() {
        // The 12-pixel margin makes the monster turn back before its centre reaches the limit. If
        // the limits give no stop, the manager is asked, and IsStop is read again after that call,
        // so any value the call stores there is what gets returned.
        this.IsStop = (this.Mondir == 0 && this.MonX - 12 < this.MonLline) || (this.Mondir == 1 && this.MonX + 12 > this.MonRline);
        if (this.IsStop) {
            return this.IsStop;
        }
        this.SC.SManage.CheckStopCollAllMon(this.actionCode);
        return this.IsStop;
    }

    @Override
    void DrawMon() {
        // Nothing is drawn before HideMonRun is set or while bit 2 of IsExistMon is set. RunMon
        // uses the same two checks to skip updates.
        if (this.HideMonRun && (IsExistMon() & 2) != 2) {
            // A dying monster is drawn as its body even if snow remains, so the death rise is
            // visible.
            if (this.SnowTime <= 0 || this.MonState == 4) {
                K_Tools.DrawRegion(this.MonTiles[this.MonShowFrame], this.MonX + this.MonOffsetX, this.MonY + this.MonOffsetY + SnowMon.StartY, this.MonTransform, this.MonEffect, this.MonAlign, this.MonAlpha);
                return;
            }
            // The snow overlay grows in three steps as SnowTime rises. Up to 108 it uses tile 7
            // for every HideMonType, 109 to 216 uses 1, 217 to 252 uses 2, and above 252 uses 3.
            // Steps 1 to 3 are shifted by 3 per HideMonType, so type 1 at SnowTime 230 gives ftyp
            // 5 and draws tile 12.
            int ftyp = 0;
            int drawy = this.MonY;
            if (this.SnowTime > 252) {
                ftyp = 3 + (this.HideMonType * 3);
            } else if (this.SnowTime > 216) {
                ftyp = 2 + (this.HideMonType * 3);
            } else if (this.SnowTime > 108) {
                ftyp = 1 + (this.HideMonType * 3);
            }
            // When fully encased, even non-zero MonSnowShowFrame values lift the overlay by one
            // pixel, making it bob.
            if (this.SnowTime > 252 && this.MonSnowShowFrame != 0 && this.MonSnowShowFrame % 2 == 0) {
                drawy--;
            }
            K_Tools.DrawImg(this.MonTiles[ftyp + 7], this.MonX, drawy + 6, 33, 255);
        }
    }

    @Override
    public void SetDeath(int skillid, int skillactioncode) {
        // Any death plays sound 12, enters state 4 and sets MonFrame to -1, so the increment at
        // the end of RunMon starts the death rise at frame 0. The skill arguments are not used.
        K_Tools.g.sound.szPlaySoundEFF(12);
        this.MonState = 4;
        this.MonFrame = -1;
    }

    public void SetDeath() {
        K_Tools.g.sound.szPlaySoundEFF(12);
        this.MonState = 4;
        this.MonFrame = -1;
    }

    @Override
    boolean IsEffectKillMon() {
        // Any amount of snow makes the monster count as an effect kill.
        return this.SnowTime > 0;
    }

    @Override
    public void Destroy() {
    }

    /**
     * Returns 0 on every path. The contact outcome is applied directly to the hero or this monster
     * instead of being reported.
     */
    @Override
    int CheckKillHero() {
        // Contact is tested only while the monster is active and not dying, and only if the hero
        // is super or the monster is snow-free. When bit 1 of IsExistMon is set, contact
        // additionally needs a super hero and a MonSnowState other than 7.
        if (((IsExistMon() & 1) != 1 || (this.SC.SManage.SHero.isSuper && this.MonSnowState != 7)) && this.HideMonRun && 4 != this.MonState && (this.SC.SManage.SHero.isSuper || this.SnowTime <= 0)) {
            // Hero cheat flag 2, hero states 3 and 100, and an unfinished entry (HideMonStartType
            // below 2) all skip contact.
            if (!(this.SC.SManage.SHero.isCheet(2) != 0 || this.SC.SManage.SHero.Hero_State == 3 || this.SC.SManage.SHero.Hero_State == 100 || this.HideMonStartType < 2)) {
                int[] herorect = new int[4];
                int[] monrect = new int[4];
                // A super hero gets a 48 by 48 box standing on its true Y. Otherwise a 12 by 12
                // box sits above GetHeroY.
                if (this.SC.SManage.SHero.isSuper) {
                    herorect[0] = this.SC.SManage.SHero.GetHeroX() - 24;
                    herorect[1] = this.SC.SManage.SHero.GetHeroTrueY() - 48;
                    herorect[2] = 48;
                    herorect[3] = 48;
                } else {
                    herorect[0] = this.SC.SManage.SHero.GetHeroX() - 6;
                    herorect[1] = this.SC.SManage.SHero.GetHeroY() - 12;
                    herorect[2] = 12;
                    herorect[3] = 12;
                }
                monrect[0] = GetTrueMonX() - 6;
                monrect[1] = this.MonY - 16;
                monrect[2] = 12;
                monrect[3] = 14;
                // On overlap, a super hero rolls a fully encased monster (SnowTime above 252) as a
                // snowball, adding the roll only when bit 1 is clear, and kills a partly snowed or
                // free monster outright. A normal hero is killed instead.
                if (K_Tools.CheckRect(herorect, monrect)) {
                    if (this.SC.SManage.SHero.isSuper) {
                        if (this.SnowTime > 252) {
                            if ((IsExistMon() & 1) != 1) {
                                this.SC.SManage.AddRollSnow(this.actionCode, this.SC.SManage.SHero.HeroID);
                            }
                            SetSnowDestroy();
                        } else {
                            SetDeath();
                        }
                    } else {
                        this.SC.SManage.SHero.SetDeath(0);
                    }
                }
            }
        }
        return 0;
    }

    @Override
    public void CheckRollAttackMon(int monid) {
        if (this.SC.SManage.SMon[monid] != null) {
            int destx = this.SC.SManage.SMon[monid].GetTrueMonX();
            int desty = this.SC.SManage.SMon[monid].GetTrueMonY();
            int cx = GetTrueMonX();
            int cy = GetTrueMonY();
            int cw = GetTrueMonW();
            int ch = GetTrueMonH();
            // The other monster gets a 24 by 24 box above its feet, and this one uses its 16 by 20
            // box centred on MonX. Any overlap kills this monster.
            if (K_Tools.CheckRect(destx - 12, desty - 24, 24, 24, cx - (cw >> 1), cy - ch, cw, ch)) {
                SetDeath(9, monid);
            }
        }
    }

    @Override
    public void AddBossHp(int prhp) {
    }

    @Override
    int RunMon() {
        if (!this.HideMonRun) {
            return 0;
        }
        if ((IsExistMon() & 2) == 2) {
            return 0;
        }
        // Wraps the counter long before an int overflow could make frame tests misbehave.
        if (this.MonFrame > 899999) {
            this.MonFrame = 0;
        }
        // Death rise: the monster moves up 4 pixels per frame. Once MonFrame * 4 passes the screen
        // height it is deactivated and HideMonStartType is reset to 0, so a later activation
        // replays the drop-in.
        if (this.MonState == 4) {
            this.MonY -= 4;
            if (this.MonFrame * 4 > K_Tools.GameHeight / GlobalClass_800.cs) {
                this.HideMonStartType = 0;
                this.MonFrame = -1;
                this.HideMonRun = false;
            }
            // Alternates between the two steps of the death sequence on the global frame parity.
            SetFrame(this.Mondir == 0 ? 4 : 5, K_Tools.swFrame % 2);
            this.MonFrame++;
            return 1;
        } else if (this.HideMonStartType == 0) {
            this.MonY += 4;
            if (this.MonFrame * 4 > (K_Tools.GameHeight / GlobalClass_800.cs) - 4) {
                this.HideMonStartType = 1;
                this.MonFrame = -1;
            }
            SetFrame(this.Mondir == 0 ? 2 : 3, 0);
        } else if (this.HideMonStartType == 1) {
            if (this.MonFrame == 0) {
                SetFrame(this.Mondir == 0 ? 0 : 1, 1);
            } else if (this.MonFrame == 1) {
                SetFrame(this.Mondir == 0 ? 0 : 1, 0);
                this.HideMonStartType = 2;
                this.MonFrame = -1;
                this.MonUpState = 2;
            }
            this.tmptime = K_Tools.swFrame;
        } else {
            // Runs once after entry. The patrol limits become 0 to the screen width, so from then
            // on only map tiles and the manager stop the walk.
            if (this.tmptime > 0 && this.tmptime > 18) {
                this.MonLline = 0;
                this.MonRline = K_Tools.GameWidth / GlobalClass_800.cs;
                this.tmptime = -1;
            }
        }
        // No snow, gravity or walking is applied during the entry.
        if (this.HideMonStartType < 2) {
            this.MonFrame++;
            return 1;
        }
        // Snow decays by 2 per frame. While fully encased (still above 252 after the decrement)
        // the frame ends here, so gravity and walking wait until the snow drops to 252 or below.
        if (this.SnowTime > 0) {
            CheckSnowToJump();
            if (this.SnowTime < 252) {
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
            if (!(this.SnowTime == 0 || this.SnowTime <= 252)) {
                return 1;
            }
        }
        // Gravity applies to a snow-free monster not in state 3, and to one that is partly snowed
        // (1 to 251), which is held in place but can still fall.
        if ((this.MonState != 3 && this.SnowTime == 0) || (this.SnowTime > 0 && this.SnowTime < 252)) {
            // Remembers the previous slope kind and clears it so the tile checks below choose it
            // again. The value 100, set when a landing pause starts on a type 1 slope, is kept so
            // state 6 can restore it.
            if (this.isDonwType != 100) {
                this.isDonwTypeUP = this.isDonwType;
                this.isDonwType = 0;
            }
            // Each frame first pushes the monster 1 pixel down, and the tile tests below then snap
            // it back onto whatever surface they find.
            MoveMon(0, 1);
            // Probes the tiles under points 7 pixels left and right of centre, on the row
            // containing the feet.
            int tunx = (this.MonX - 7) / this.SC.SMap.SingleMapWitdh;
            int tunx2 = (this.MonX + 7) / this.SC.SMap.SingleMapWitdh;
            int tuny = this.MonY / this.SC.SMap.SingleMapHeight;
            int key = this.SC.SMap.GetMapCollData(tunx, tuny);
            int key2 = this.SC.SMap.GetMapCollData(tunx2, tuny);
            // Code 8 under the left probe next to 9 under the right is treated as flat: the
            // monster snaps to the top of the row. MonUpState 2 starts the landing pause, and
            // MonUpState 8 resets the roll and snow state and resumes walking.
            if (key == 8 && key2 == 9) {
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
                this.MonY = this.SC.SMap.SingleMapHeight * tuny;
            } else if (key2 == 8 || ((key == 8 && key2 == 81) || key2 == 82)) {
                int templ = (this.MonX + 7) - (this.SC.SMap.SingleMapWitdh * tunx2);
                if (key2 == 82) {
                    tuny--;
                    MoveMon(0, templ * -1);
                }
                if (key == 8 && key2 == 81) {
                    if (this.Mondir == 1) {
                        MoveMon(0, templ * -1);
                        tuny--;
                    } else if (this.Mondir == 0) {
                        MoveMon(0, (this.MonX - (this.SC.SMap.SingleMapWitdh * tunx2)) * -1);
                        tuny--;
                    }
                    this.slopewalkUpstate = 0;
                }
                templ = (this.SC.SMap.SingleMapHeight * tuny) + (this.SC.SMap.SingleMapWitdh - templ);
                // A slopewalkUpstate of 1 means the monster was on ground last frame, so it is
                // snapped even if the downward push left it above the line. This keeps it glued to
                // the slope while walking down.
                if (this.MonY >= templ || this.slopewalkUpstate == 1) {
                    this.isDonwType = 1;
                    SetMonY(templ);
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
            } else if (key == 9 || ((key2 == 9 && key == 91) || key == 92)) {
                int templ = (this.MonX - 7) - (this.SC.SMap.SingleMapWitdh * tunx);
                if (key == 92) {
                    tuny--;
                    MoveMon(0, templ);
                }
                if (key2 == 9 && key == 91) {
                    if (this.Mondir == 1) {
                        MoveMon(0, templ);
                        tuny--;
                    } else if (this.Mondir == 0) {
                        MoveMon(0, (this.MonY - (this.SC.SMap.SingleMapHeight * tuny)) * -1);
                        tuny--;
                    }
                }
                templ = (this.SC.SMap.SingleMapHeight * tuny) + templ;
                if (this.MonY >= templ || this.slopewalkUpstate == 1) {
                    this.isDonwType = 2;
                    SetMonY(templ);
                    if (this.MonUpState == 2) {
                        this.MonNextState = 6;
                        this.MonUpState = -1;
                    } else if (this.MonState != 2) {
                        this.MonNextState = 2;
                        this.MonUpState = -1;
                    }
                    this.slopewalkUpstate = 0;
                }
            } else {
                // Flat ground only catches the monster within 2 pixels of the row top, so a fast
                // fall does not snap from far above.
                if ((CheckMonDonwToWalk(key, this.MonX - 7) || CheckMonDonwToWalk(key2, this.MonX + 7)) && K_Tools.Abs(this.MonY - (this.SC.SMap.SingleMapHeight * tuny)) <= 2) {
                    if (this.MonUpState == 2) {
                        this.MonNextState = 6;
                        this.MonUpState = -1;
                    }
                    if (this.SnowTime <= 252 || this.SnowStartdownY == -1 || this.MonY - this.SnowStartdownY <= 48) {
                        this.slopewalkUpstate = 1;
                    }
                    this.SnowStartdownY = -1;
                    this.MonY = this.SC.SMap.SingleMapHeight * tuny;
                } else if (this.slopewalkUpstate != 0) {
                    MoveMon(0, -1);
                    if (this.MonState == 2) {
                        this.MonNextState = 1;
                        this.MonUpState = 2;
                    }
                    if (this.SnowTime > 0 && this.MonState != 1) {
                        this.MonNextState = 1;
                        this.MonUpState = 2;
                    }
                    if (this.SnowStartdownY == -1) {
                        this.SnowStartdownY = this.MonY;
                    }
                    if (this.SnowStartdownY != -1) {
                        // Fall speed grows with the distance already fallen
                        int templ = this.MonY - this.SnowStartdownY;
                        // For example, 20 pixels below the start it moves 2 per frame, and beyond
                        // 48 pixels it moves 4.
                        if (templ < 6) {
                            MoveMon(0, 1);
                        } else if (templ < 18) {
                            MoveMon(0, K_Tools.swFrame == 0 ? 1 : 2);
                        } else if (templ < 30) {
                            MoveMon(0, 2);
                        } else if (templ < 36) {
                            MoveMon(0, K_Tools.swFrame == 0 ? 2 : 3);
                        } else if (templ < 48) {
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
                    if (this.SnowTime <= 252 || this.SnowStartdownY == -1 || this.MonY - this.SnowStartdownY <= 48) {
                        this.slopewalkUpstate = 1;
                    }
                    this.SnowStartdownY = -1;
                    this.MonY = this.SC.SMap.SingleMapHeight * tuny;
                }
            }
        }
        // Falling past 32 pixels below the screen brings the monster back in 32 pixels above the
        // top.
        if (this.MonY >= (K_Tools.GameHeight / GlobalClass_800.cs) + 32) {
            this.MonY = -32;
        }
        // A partly snowed monster ends its frame here, after gravity but before walking and state
        // changes.
        if (this.SnowTime > 0) {
            return 1;
        }
        CheckWalk();
        // Pending state changes take effect only here, once per frame, restarting both the frame
        // counter and the sequence step.
        if (this.MonNextState != -1) {
            this.MonState = this.MonNextState;
            this.MonNextState = -1;
            this.SpiritFrame[0] = 0;
            this.MonFrame = 0;
        }
        if (this.MonState == 1) {
            SetFrame(this.Mondir == 0 ? 2 : 3, 0);
        } else if (this.MonState == 2) {
            // Walking on a type 1 slope adds a 1-pixel drift left and down every third global
            // frame, on top of the normal step.
            if (this.isDonwType == 1) {
                if (K_Tools.swFrame % 3 == 1) {
                    MoveMon(-1, 1);
                }
            } else if (this.isDonwType == 2 && K_Tools.swFrame % 3 == 1) {
                MoveMon(1, 1);
            }
            int i;
            if (this.Mondir != 0) {
                i = 1;
            } else {
                i = -1;
            }
            // Moves one pixel in the facing direction. On a type 1 slope, moving right also moves
            // up and moving left moves down. A type 2 slope does the opposite, and flat ground
            // adds no vertical change.
            MoveMon(i, this.isDonwType == 1 ? i * -1 : this.isDonwType == 2 ? i : 0);
            SetFrame(this.Mondir == 0 ? 0 : 1, this.SpiritFrame);
            // The walk sequence advances one step every 4 frames, and SetFrame wraps the step
            // within the sequence.
            if (this.MonFrame != 0 && this.MonFrame % 4 == 0) {
                this.SpiritFrame[0]++;
            }
        } else if (this.MonState == 5) {
            // Mondir has already been flipped, so the first 8 frames show the old facing and the
            // rest the new one. The walk resumes once MonFrame passes 16.
            if (this.MonFrame < 8) {
                SetFrame(this.Mondir == 0 ? 1 : 0, this.SpiritFrame);
            } else {
                SetFrame(this.Mondir == 0 ? 0 : 1, this.SpiritFrame);
            }
            if (this.MonFrame != 0 && this.MonFrame % 4 == 0) {
                this.SpiritFrame[0]++;
            }
            if (this.MonFrame > 16) {
                this.MonNextState = 2;
            }
        } else if (this.MonState == 6) {
            // Landing pause: one walk-pose frame, 17 frames of pose sequence 6, then the saved
            // slope kind is restored from 100 or 200 and walking resumes.
            if (this.MonFrame == 0) {
                SetFrame(this.Mondir == 0 ? 0 : 1, 0);
            } else if (this.MonFrame <= 17) {
                SetFrame(6, 0);
            } else if (this.MonFrame == 18) {
                if (this.isDonwType == 100) {
                    this.isDonwType = 1;
                } else if (this.isDonwType == 200) {
                    this.isDonwType = 2;
                }
                this.MonNextState = 2;
            }
        }
        this.MonFrame++;
        return 1;
    }

    @Override
    boolean SetMonSnowTimeUP(int prpuls) {
        // Snow can only be added once the monster is active and its entry is finished. The return
        // value tells the caller whether it was applied.
        boolean rbl = false;
        if (this.HideMonStartType >= 2 && this.HideMonRun) {
            // Each hit on a monster that is not yet fully encased scores 10 points.
            if (this.SnowTime < 252) {
                SnowManage.ADDP1Score(10);
            }
            // A hit that would carry the snow past 252 adds a fixed 192 instead of prpuls. For
            // example, SnowTime 200 with prpuls 60 becomes 392, not 260. Hits below the threshold,
            // or on an already encased monster, add prpuls as given.
            if (this.SnowTime >= 252 || this.SnowTime + prpuls <= 252) {
                this.SnowTime += prpuls;
            } else {
                this.SnowTime += 192;
            }
            rbl = true;
        }
        return rbl;
    }

    @Override
    public void SetFrame(int prSpiritmode, int[] prSprimiteframe) {
        // A negative step leaves the current draw fields unchanged. An overlong step is wrapped
        // and written back into the caller's array, so SpiritFrame[0] stays in range as RunMon
        // keeps increasing it. For example, step 5 of sequence 0 (length 4) becomes 1, selecting
        // ShowMonData row 2, which is tile 1.
        if (prSprimiteframe[0] >= 0) {
            if (prSprimiteframe[0] >= ShowMonSpirit[prSpiritmode].length) {
                prSprimiteframe[0] = prSprimiteframe[0] % ShowMonSpirit[prSpiritmode].length;
            }
            short[] templetframedata = ShowMonData[ShowMonSpirit[prSpiritmode][prSprimiteframe[0]]];
            this.MonShowFrame = templetframedata[0];
            this.MonOffsetX = templetframedata[1];
            this.MonOffsetY = templetframedata[2];
            this.MonTransform = templetframedata[3];
            this.MonEffect = templetframedata[4];
            this.MonAlign = templetframedata[5];
            this.MonAlpha = templetframedata[6];
        }
    }

    @Override
    public void SetFrame(int prSpiritmode, int prSprimiteframe) {
        // Same lookup as the array overload, but the wrapped step is not written back.
        if (prSprimiteframe >= 0) {
            if (prSprimiteframe >= ShowMonSpirit[prSpiritmode].length) {
                prSprimiteframe %= ShowMonSpirit[prSpiritmode].length;
            }
            short[] templetframedata = ShowMonData[ShowMonSpirit[prSpiritmode][prSprimiteframe]];
            this.MonShowFrame = templetframedata[0];
            this.MonOffsetX = templetframedata[1];
            this.MonOffsetY = templetframedata[2];
            this.MonTransform = templetframedata[3];
            this.MonEffect = templetframedata[4];
            this.MonAlign = templetframedata[5];
            this.MonAlpha = templetframedata[6];
        }
    }

    @Override
    int GetTrueMonH() {
        // Height and width match the collision box given to SetMonCSColl in initMon.
        return 20;
    }

    @Override
    int GetTrueMonW() {
        return 16;
    }

    @Override
    int GetTrueMonX() {
        // MonX is the horizontal centre and MonY the feet, with no offset, as the collision boxes
        // above assume.
        return this.MonX;
    }

    @Override
    int GetTrueMonY() {
        return this.MonY;
    }
}
