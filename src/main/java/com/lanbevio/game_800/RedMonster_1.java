/*
 * An enemy that patrols, turns at walls or patrol bounds, jumps upward, charges along its own tile
 * row, can be packed in snow, and tumbles across the screen after SetDeath. The constructor loads
 * the shared sprite sheet through initMon, then InitNormal or InitSpecial places it; after that
 * RunMon runs once per game frame, and DrawMon renders the pose fields that SetMonDown and
 * SetFrame copy out of ShowMonData. Inside RunMon the only write to MonState is applying
 * MonNextState, which CheckWalk, AttackCheck, the landing logic and the state handlers fill in;
 * applying it resets MonFrame and SpiritFrame. SnowTime is a shared meter: SetMonSnowTimeUP fills
 * it, RunMon drains it by 2 per frame, and CheckKillHero and DrawMon branch on it around 252.
 */
package com.lanbevio.game_800;

public class RedMonster_1 extends SnowMon
{
    /**
     * Each row is one drawable pose, copied column by column into MonShowFrame, MonOffsetX,
     * MonOffsetY, MonTransform, MonEffect, MonAlign and MonAlpha. Column 0 indexes MonTiles and
     * never exceeds 23, so it stays within the 24 tiles loaded by initMon. Paired rows that differ
     * only in column 3 (0 versus 2) serve the two facing directions. Rows 24 onward use offsets
     * (0, -10) and align 3, while the earlier rows use (-16, -26) and align 0.
     */
    public static short[][] ShowMonData = new short[][] {{0,(short)-16,(short)-26,0,0,0,(short)255},{0,(short)-16,(short)-26,2,0,0,(short)255},{6,(short)-17,(short)-26,0,0,0,(short)255},{6,(short)-15,(short)-26,2,0,0,(short)255},{4,(short)-16,(short)-26,0,0,0,(short)255},{4,(short)-16,(short)-26,2,0,0,(short)255},{5,(short)-16,(short)-26,0,0,0,(short)255},{5,(short)-16,(short)-26,2,0,0,(short)255},{1,(short)-16,(short)-26,0,0,0,(short)255},{2,(short)-16,(short)-26,0,0,0,(short)255},{3,(short)-16,(short)-26,0,0,0,(short)255},{1,(short)-16,(short)-26,2,0,0,(short)255},{2,(short)-16,(short)-26,2,0,0,(short)255},{3,(short)-16,(short)-26,2,0,0,(short)255},{7,(short)-16,(short)-26,0,0,0,(short)255},{7,(short)-16,(short)-26,2,0,0,(short)255},{9,(short)-16,(short)-26,0,0,0,(short)255},{10,(short)-16,(short)-26,0,0,0,(short)255},{9,(short)-16,(short)-26,2,0,0,(short)255},{10,(short)-16,(short)-26,2,0,0,(short)255},{11,(short)-16,(short)-26,0,0,0,(short)255},{12,(short)-16,(short)-26,0,0,0,(short)255},{11,(short)-16,(short)-26,2,0,0,(short)255},{12,(short)-16,(short)-26,2,0,0,(short)255},{13,(short)0,(short)-10,0,0,3,(short)255},{14,(short)0,(short)-10,0,0,3,(short)255},{15,(short)0,(short)-10,0,0,3,(short)255},{16,(short)0,(short)-10,0,0,3,(short)255},{17,(short)0,(short)-10,0,0,3,(short)255},{18,(short)0,(short)-10,0,0,3,(short)255},{19,(short)0,(short)-10,0,0,3,(short)255},{20,(short)0,(short)-10,0,0,3,(short)255},{21,(short)0,(short)-10,0,0,3,(short)255},{19,(short)0,(short)-10,2,0,3,(short)255},{20,(short)0,(short)-10,2,0,3,(short)255},{21,(short)0,(short)-10,2,0,3,(short)255},{22,(short)0,(short)-9,0,0,3,(short)255},{23,(short)0,(short)-10,0,0,3,(short)255},{22,(short)0,(short)-9,2,0,3,(short)255},{23,(short)0,(short)-9,2,0,3,(short)255}};
    /**
     * Indexed by the State argument of SetFrame; each entry lists ShowMonData row numbers that
     * make up that animation, and the frame index wraps modulo its length. Even states are used
     * when Mondir is 0 and odd states when it is 1. Example: state 16 has 8 entries and the death
     * branch asks for DeathConut >> 1, which runs 0..8, so frame 8 wraps to 0 and shows row 26
     * again.
     */
    public static byte[][] ShowMonSpirit = new byte[][] {{0},{1},{2},{3},{8,4},{11,5},{1,6},{0,7},{8,9,8,10},{11,12,11,13},{14},{15},{16,17},{18,19},{20,21},{22,23},{26,26,24,25,24,25,24,25},{26,27,28,29},{30,31,32,32},{33,34,35,35},{36,37},{38,39}};
    /**
     * Counts live frames up to a cap of 48 and is reset to 0 when the monster wraps from the
     * bottom of the screen to the top; the fall code reads DonwNum % 48 to pick a speed while the
     * monster is above the height where its fall began.
     */
    int DonwNum;
    
    @Override
	public void initMon()
    {
        // Must be set before the load below, because LoadSpriteImg is told to cut the sheet into
        // this many tiles.
        this.MonTileCountMax = 24;
        // Slot 20 of SMonImageManage is shared by every instance of this monster, so the sheet is
        // loaded only by the first one built and reused afterwards.
        if (this.SC.SManage.SMonImageManage[20] != null)
        {
            this.MonTiles = this.SC.SManage.SMonImageManage[20];
        }
        else
        {
            this.SC.SManage.SMonImageManage[20] = K_Tools.LoadSpriteImg("MonData/RedMon1_.png", this.MonTileCountMax);
            this.MonTiles = this.SC.SManage.SMonImageManage[20];
        }
        // Collision box of the same 16 by 24 size that GetTrueMonW and GetTrueMonH report.
        this.SetMonCSColl(-8, -24, 16, 24);
    }
    
    public RedMonster_1(final SnowCanvas sc, final int MonsTypes, final int snowcode)
    {
        // SC is stored before initMon runs because initMon reads this.SC.SManage.
        this.DonwNum = 0;
        this.SC = sc;
        // actionCode is this monster's id when it is passed to CheckStopCollAllMon and
        // AddRollSnow.
        this.actionCode = snowcode;
        this.MonType = MonsTypes;
        this.initMon();
    }
    
    @Override
    void InitSpecial(final int x, final int y, final int Dir)
    {
        this.Mondir = Dir;
        this.MonInitX = x;
        this.MonInitY = y;
        this.MonUpState = 2;
        this.SetMonDown(this.Mondir);
        this.SetMonPosition(x, y);
        this.MonLline = 0;
        // Screen width divided by GlobalClass_800.cs; the same right bound is set when the start
        // sequence reaches StartFrame 240.
        this.MonRline = K_Tools.GameWidth / GlobalClass_800.cs;
    }
    
    public void SetMonDown(final int MonDir)
    {
        this.MonShowFrame = RedMonster_1.ShowMonData[(MonDir == 0) ? 2 : 3][0];
        this.MonOffsetX = RedMonster_1.ShowMonData[(MonDir == 0) ? 2 : 3][1];
        this.MonOffsetY = RedMonster_1.ShowMonData[(MonDir == 0) ? 2 : 3][2];
        this.MonTransform = RedMonster_1.ShowMonData[(MonDir == 0) ? 2 : 3][3];
        this.MonEffect = RedMonster_1.ShowMonData[(MonDir == 0) ? 2 : 3][4];
        this.MonAlign = RedMonster_1.ShowMonData[(MonDir == 0) ? 2 : 3][5];
        this.MonAlpha = RedMonster_1.ShowMonData[(MonDir == 0) ? 2 : 3][6];
        this.MonState = 1;
    }
    
	public void SetDeath()
    {
        K_Tools.g.sound.szPlaySoundEFF(12);
        this.MonState = 4;
        this.isDeath = true;
        this.DeathConut = 0;
        this.DeathConut2 = 0;
        this.DeathType = 1;
        this.DeathUpDistance = 0;
        // Lifts MonY by half the 24 px height, 12 px, so the death arc begins from the middle of
        // the body; the score position below is computed after this lift.
        this.MonY -= this.GetTrueMonH() >> 1;
        this.DeathItemLv = -1;
        this.SC.SManage.AddScore(11, this.GetTrueMonX(), this.GetTrueMonY() - (this.GetTrueMonH() >> 1) + K_Tools.Rand(3));
        ++this.SC.SManage.KickSnowballNum;
    }
    
    @Override
	public void SetDeath(final int Type, final int index)
    {
        K_Tools.g.sound.szPlaySoundEFF(12);
        this.MonState = 4;
        this.isDeath = true;
        this.DeathConut = 0;
        this.DeathConut2 = 0;
        this.DeathType = 1;
        this.DeathUpDistance = 0;
        this.MonY -= this.GetTrueMonH() >> 1;
        this.DeathItemLv = Type;
        final int tempRollLv = (this.SC.SManage.SMon[index].RollLv > 8 || this.SC.SManage.SMon[index].DrawRollType != 0) ? 8 : this.SC.SManage.SMon[index].RollLv;
        this.SC.SManage.AddScore(tempRollLv + 10, this.GetTrueMonX(), this.GetTrueMonY() - (this.GetTrueMonH() >> 1) + K_Tools.Rand(3));
        ++this.SC.SManage.SMon[index].RollLv;
    }
    
    @Override
	public void InitNormal(final int x, final int y, final int Dir)
    {
        this.Mondir = Dir;
        this.MonInitX = x;
        this.MonInitY = y;
        this.SetMonDown(this.Mondir);
        this.SetMonPosition(x, y);
        // Uses MonX as set by SetMonPosition just above, so the order matters. Facing 0 gives the
        // range [MonX - 24, MonX]; facing 1 gives [MonX, MonX + 24].
        this.MonLline = ((this.Mondir == 0) ? (this.MonX - 24) : this.MonX);
        this.MonRline = ((this.Mondir == 1) ? (this.MonX + 24) : this.MonX);
        this.SetStart();
    }
    
    @Override
	public void SetFrame(final int State, final int[] iFrame)
    {
        if (iFrame[0] >= 0)
        {
            if (iFrame[0] >= RedMonster_1.ShowMonSpirit[State].length)
            {
                iFrame[0] %= RedMonster_1.ShowMonSpirit[State].length;
            }
            this.MonShowFrame = RedMonster_1.ShowMonData[RedMonster_1.ShowMonSpirit[State][iFrame[0]]][0];
            this.MonOffsetX = RedMonster_1.ShowMonData[RedMonster_1.ShowMonSpirit[State][iFrame[0]]][1];
            this.MonOffsetY = RedMonster_1.ShowMonData[RedMonster_1.ShowMonSpirit[State][iFrame[0]]][2];
            this.MonTransform = RedMonster_1.ShowMonData[RedMonster_1.ShowMonSpirit[State][iFrame[0]]][3];
            this.MonEffect = RedMonster_1.ShowMonData[RedMonster_1.ShowMonSpirit[State][iFrame[0]]][4];
            this.MonAlign = RedMonster_1.ShowMonData[RedMonster_1.ShowMonSpirit[State][iFrame[0]]][5];
            this.MonAlpha = RedMonster_1.ShowMonData[RedMonster_1.ShowMonSpirit[State][iFrame[0]]][6];
        }
    }
    
    @Override
	public void SetFrame(final int State, final int iFrame)
    {
        if (iFrame >= 0)
        {
            final int Frame = (iFrame >= RedMonster_1.ShowMonSpirit[State].length) ? (iFrame % RedMonster_1.ShowMonSpirit[State].length) : iFrame;
            this.MonShowFrame = RedMonster_1.ShowMonData[RedMonster_1.ShowMonSpirit[State][Frame]][0];
            this.MonOffsetX = RedMonster_1.ShowMonData[RedMonster_1.ShowMonSpirit[State][Frame]][1];
            this.MonOffsetY = RedMonster_1.ShowMonData[RedMonster_1.ShowMonSpirit[State][Frame]][2];
            this.MonTransform = RedMonster_1.ShowMonData[RedMonster_1.ShowMonSpirit[State][Frame]][3];
            this.MonEffect = RedMonster_1.ShowMonData[RedMonster_1.ShowMonSpirit[State][Frame]][4];
            this.MonAlign = RedMonster_1.ShowMonData[RedMonster_1.ShowMonSpirit[State][Frame]][5];
            this.MonAlpha = RedMonster_1.ShowMonData[RedMonster_1.ShowMonSpirit[State][Frame]][6];
        }
    }
    
    @Override
	public void CheckRollAttackMon(final int j)
    {
        if (this.SC.SManage.SMon[j] != null)
        {
            final int Mon2X = this.SC.SManage.SMon[j].GetTrueMonX();
            final int Mon2Y = this.SC.SManage.SMon[j].GetTrueMonY();
            final int Mon1X = this.GetTrueMonX();
            final int Mon1Y = this.GetTrueMonY();
            final int Mon1W = this.GetTrueMonW();
            final int Mon1H = this.GetTrueMonH();
            if (K_Tools.CheckRect(Mon2X - 12, Mon2Y - 24, 24, 24, Mon1X - (Mon1W >> 1), Mon1Y - Mon1H, Mon1W, Mon1H))
            {
                this.SetDeath(9, j);
            }
        }
    }
    
    @Override
	int RunMon()
    {
        if ((this.IsExistMon() & 0x2) == 0x2)
        {
            return 0;
        }
        if (4 == this.MonState)
        {
            // Landed phase of death: DeathConut / 8 steps through the four poses of sprite state
            // 18 or 19 over 32 frames. An item of type K_Tools.Rand(15) is dropped at frame 30,
            // and at 32 the monster is hidden and flagged for destruction.
            if (3 == this.DeathType)
            {
                this.SetFrame((this.Mondir == 1) ? 18 : 19, this.DeathConut / 8);
                ++this.DeathConut;
                if (this.DeathConut >= 32)
                {
                    this.isView = false;
                    this.isDestroy = true;
                }
                else if (this.DeathConut == 30)
                {
                    this.SC.SManage.AddItem(K_Tools.Rand(15), this.MonX, this.MonY - (this.GetTrueMonH() >> 1));
                }
                return 1;
            }
            // Wall probe taken 8 px ahead in the facing direction and 8 px below MonY.
            final int ColX = (this.Mondir == 0) ? (this.MonX - 8) : (this.MonX + 8);
            final int ColCx = ColX / this.SC.SMap.SingleMapWitdh;
            final int ColCy = (this.MonY + 8) / this.SC.SMap.SingleMapHeight;
            final int Coll = this.SC.SMap.GetMapCollData(ColCx, ColCy);
            // Landing is tried only after the arc has reached its clamped end (DeathType 2) and
            // DeathUpDistance is not positive. Probes 7 px to each side must find a walkable tile,
            // or a code 9 (facing 0) or code 8 (facing 1) on the left probe, with MonY within 8 px
            // of that tile row's top; the monster then snaps 2 px above the row top and switches
            // to DeathType 3.
            if (this.DeathType == 2 && this.DeathUpDistance <= 0)
            {
                final int ColL_X = (this.MonX - 7) / this.SC.SMap.SingleMapWitdh;
                final int ColR_X = (this.MonX + 7) / this.SC.SMap.SingleMapWitdh;
                final int CollL = this.SC.SMap.GetMapCollData(ColL_X, ColCy);
                final int CollR = this.SC.SMap.GetMapCollData(ColR_X, ColCy);
                if ((this.CheckMonDonwToWalk(CollL, this.MonX - 7) || this.CheckMonDonwToWalk(CollR, this.MonX + 7) || (this.Mondir == 0 && CollL == 9) || (this.Mondir == 1 && CollL == 8)) && K_Tools.Abs(this.MonY - ColCy * this.SC.SMap.SingleMapHeight) <= 8)
                {
                    this.MonY = ColCy * this.SC.SMap.SingleMapHeight - 2;
                    this.DeathType = 3;
                    this.DeathConut = 0;
                    return 1;
                }
            }
            // The tumbling body bounces back when within 8 px of either world edge or when the
            // tile ahead has code 2, 4, 5 or 6.
            if ((this.Mondir == 0 && this.MonX <= 8) || (this.Mondir == 1 && this.MonX >= this.SC.SMap.SingleMapWitdh * this.SC.SMap.MapColumn - 8))
            {
                this.Mondir = 1 - this.Mondir;
            }
            else if (Coll == 2 || Coll == 6)
            {
                this.Mondir = 1 - this.Mondir;
            }
            else if (Coll == 4)
            {
                this.Mondir = 1 - this.Mondir;
            }
            else if (Coll == 5)
            {
                this.Mondir = 1 - this.Mondir;
            }
            // DeathConut2 indexes Mon_Death_Y for the vertical step. Reaching the top of the
            // screen before index 71 mirrors the index to 142 minus itself, for example 20 becomes
            // 122; during the first 18 frames the body is also pushed 18 px down.
            if (this.MonY <= 0 && this.DeathConut2 < 71)
            {
                this.DeathConut2 = 142 - this.DeathConut2;
                if (this.DeathConut < 18)
                {
                    this.MonY += 18;
                }
            }
            // The index is clamped at 141, and from then on DeathType 2 enables the landing test
            // above. The increment below makes it 142, but it is clamped back before the next
            // lookup.
            if (this.DeathConut2 >= 141)
            {
                if (this.DeathType != 2)
                {
                    this.DeathType = 2;
                }
                this.DeathConut2 = 141;
            }
            // Horizontal speed is 4 px per frame; during the first 18 frames odd frames add 2
            // more, so early frames average 5 px, and the pose uses state 16 before switching to
            // the 4-frame cycle of state 17.
            this.MoveMon((this.Mondir == 0) ? -4 : 4, this.Mon_Death_Y[this.DeathConut2]);
            if (this.DeathConut < 18)
            {
                this.SetFrame(16, this.DeathConut >> 1);
                if (this.DeathConut % 2 == 1)
                {
                    this.MoveMon((this.Mondir == 0) ? -2 : 2, 0);
                }
            }
            else
            {
                this.SetFrame(17, (this.DeathConut >> 1) % 4);
            }
            ++this.DeathConut;
            ++this.DeathConut2;
            // Falling past the bottom edge by 32 px wraps the body to 32 px above the top.
            if (this.MonY >= K_Tools.GameHeight / GlobalClass_800.cs + 32)
            {
                this.MonY = -32;
            }
            return 1;
        }
        else
        {
            // Start sequence driven by the SnowMon static counters shared by all monsters. With
            // StartSecondFrame 0 the jump pose appears once StartY is at least -8. The frame after
            // StartSecondFrame queues the crouch state 6, and at frame 240 the sequence ends and
            // the patrol range widens to the full screen.
            if (this.IsStart)
            {
                if (SnowMon.StartSecondFrame == 0)
                {
                    if (SnowMon.StartY >= -8)
                    {
                        this.SetFrame((this.Mondir == 0) ? 10 : 11, 0);
                    }
                }
                else if (SnowMon.StartFrame == SnowMon.StartSecondFrame + 1)
                {
                    this.MonNextState = 6;
                }
                else if (SnowMon.StartFrame == 240)
                {
                    this.IsStart = false;
                    this.MonLline = 0;
                    this.MonRline = K_Tools.GameWidth / GlobalClass_800.cs;
                }
            }
            // Same bottom-to-top wrap as in death; DonwNum restarts so the fall speed ramps up
            // again from the top.
            if (this.MonY >= K_Tools.GameHeight / GlobalClass_800.cs + 32)
            {
                this.MonY = -32;
                this.DonwNum = 0;
            }
            // Snow-covered path. CheckSnowToJump runs first, then the floor is tested by stepping
            // 1 px down.
            if (this.SnowTime > 0)
            {
                this.CheckSnowToJump();
                this.MoveMon(0, 1);
                final int ColL_X2 = (this.MonX - 10) / this.SC.SMap.SingleMapWitdh;
                final int ColR_X2 = (this.MonX + 10) / this.SC.SMap.SingleMapWitdh;
                final int ColCy2 = this.MonY / this.SC.SMap.SingleMapHeight;
                final int CollL2 = this.SC.SMap.GetMapCollData(ColL_X2, ColCy2);
                final int CollR2 = this.SC.SMap.GetMapCollData(ColR_X2, ColCy2);
                // Counts as landed when either side probe, 10 px from centre, passes
                // CheckMonDonwToWalk and MonY is within 2 px of that row's top, or when
                // slopewalkUpstate is 0; MonY then snaps to the row top and the recorded fall
                // start is cleared.
                if (((this.CheckMonDonwToWalk(CollL2, this.MonX - 7) || this.CheckMonDonwToWalk(CollR2, this.MonX + 7)) && K_Tools.Abs(this.MonY - this.SC.SMap.SingleMapHeight * ColCy2) <= 2) || this.slopewalkUpstate == 0)
                {
                    if (this.MonUpState == 2)
                    {
                        this.MonNextState = 6;
                        this.MonUpState = -1;
                    }
                    // slopewalkUpstate is set back to 1 unless all three hold: SnowTime is above
                    // 252, a fall start was recorded, and the fall so far exceeds 48 px.
                    if (this.SnowTime <= 252 || this.SnowStartdownY == -1 || this.MonY - this.SnowStartdownY <= 48)
                    {
                        this.slopewalkUpstate = 1;
                    }
                    this.SnowStartdownY = -1;
                    this.MonY = ColCy2 * this.SC.SMap.SingleMapHeight;
                }
                else
                {
                    // Not landed: the test step is undone, the monster is put into falling state 1
                    // with MonUpState 2 so it crouches on landing, and the height where the fall
                    // began is recorded once.
                    this.MoveMon(0, -1);
                    if (this.MonState == 2)
                    {
                        this.MonNextState = 1;
                        this.MonUpState = 2;
                    }
                    if (this.SnowTime > 0 && this.MonState != 1)
                    {
                        this.MonNextState = 1;
                        this.MonUpState = 2;
                    }
                    if (this.SnowStartdownY == -1)
                    {
                        this.SnowStartdownY = this.MonY;
                    }
                    if (this.SnowStartdownY != -1)
                    {
                        // Fall speed grows with distance fallen since SnowStartdownY: under 6 px
                        // it is 1, under 18 it is 1 or 2 depending on K_Tools.swFrame, under 30 it
                        // is 2, under 36 it is 2 or 3, under 48 it is 3, then 4. Example: 20 px
                        // fallen gives 2 px per frame. A negative distance, after a wrap to the
                        // top, uses DonwNum % 48 instead; below 6 both the first test and the
                        // under-12 branch apply, giving 2 or 3 px.
                        final int SnowDown_Y = this.MonY - this.SnowStartdownY;
                        if (SnowDown_Y < 0)
                        {
                            if (this.DonwNum % 48 < 6)
                            {
                                this.MoveMon(0, 1);
                            }
                            if (this.DonwNum % 48 < 12)
                            {
                                this.MoveMon(0, (K_Tools.swFrame == 0) ? 1 : 2);
                            }
                            else if (this.DonwNum % 48 < 30)
                            {
                                this.MoveMon(0, 2);
                            }
                            else if (this.DonwNum % 48 < 36)
                            {
                                this.MoveMon(0, 3);
                            }
                            else if (this.DonwNum % 48 < 48)
                            {
                                this.MoveMon(0, 4);
                            }
                        }
                        else if (SnowDown_Y < 6)
                        {
                            this.MoveMon(0, 1);
                        }
                        else if (SnowDown_Y < 18)
                        {
                            this.MoveMon(0, (K_Tools.swFrame == 0) ? 1 : 2);
                        }
                        else if (SnowDown_Y < 30)
                        {
                            this.MoveMon(0, 2);
                        }
                        else if (SnowDown_Y < 36)
                        {
                            this.MoveMon(0, (K_Tools.swFrame == 0) ? 2 : 3);
                        }
                        else if (SnowDown_Y < 48)
                        {
                            this.MoveMon(0, 3);
                        }
                        else
                        {
                            this.MoveMon(0, 4);
                        }
                    }
                }
                // Partly covered (under 252): the struggle pose alternates every 4 swFrame ticks
                // through swFrame % 8 / 4, and snow-walk state is cleared. When fully covered, a
                // pending ISRun flag consumes one frame; otherwise SnowWalkRun moves the snowball.
                if (this.SnowTime < 252)
                {
                    this.SetFrame((this.Mondir == 0) ? 12 : 13, K_Tools.swFrame % 8 / 4);
                    if (this.MonSnowState != 0)
                    {
                        this.MonSnowState = 0;
                    }
                    if (this.SnowStartdownY != -1)
                    {
                        this.SnowStartdownY = -1;
                    }
                }
                else if (this.ISRun)
                {
                    this.ISRun = false;
                }
                else
                {
                    this.SnowWalkRun();
                }
                // Snow drains 2 per frame, so 252 lasts 126 frames. Reaching exactly 0 queues the
                // shake state 7, and a fully covered monster returns here, skipping gravity and
                // AI.
                this.SnowTime -= 2;
                if (this.SnowTime == 0)
                {
                    this.MonNextState = 7;
                }
                else if (this.SnowTime > 252)
                {
                    return 1;
                }
            }
            // Gravity applies unless jumping/attacking, or while partly covered in snow
            if ((this.MonState != 3 && this.SnowTime == 0 && this.MonState != 9 && this.SnowTime == 0 && this.MonState != 10 && this.SnowTime == 0) || (this.SnowTime > 0 && this.SnowTime < 252))
            {
                // isDonwType is saved to isDonwTypeUP and cleared each time this block runs,
                // unless it is 100; the walk step later reads values 1 and 2 as a vertical slope
                // direction.
                if (this.isDonwType != 100)
                {
                    this.isDonwTypeUP = this.isDonwType;
                    this.isDonwType = 0;
                }
                // Same landing and fall-speed logic as the snow branch above. When SnowTime is
                // between 0 and 252 both blocks run in one frame, so a partly covered monster
                // tests the floor twice.
                this.MoveMon(0, 1);
                final int ColL_X2 = (this.MonX - 10) / this.SC.SMap.SingleMapWitdh;
                final int ColR_X2 = (this.MonX + 10) / this.SC.SMap.SingleMapWitdh;
                final int ColCy2 = this.MonY / this.SC.SMap.SingleMapHeight;
                final int CollL2 = this.SC.SMap.GetMapCollData(ColL_X2, ColCy2);
                final int CollR2 = this.SC.SMap.GetMapCollData(ColR_X2, ColCy2);
                if (((this.CheckMonDonwToWalk(CollL2, this.MonX - 7) || this.CheckMonDonwToWalk(CollR2, this.MonX + 7)) && K_Tools.Abs(this.MonY - this.SC.SMap.SingleMapHeight * ColCy2) <= 2) || this.slopewalkUpstate == 0)
                {
                    if (this.MonUpState == 2)
                    {
                        this.MonNextState = 6;
                        this.MonUpState = -1;
                    }
                    if (this.SnowTime <= 252 || this.SnowStartdownY == -1 || this.MonY - this.SnowStartdownY <= 48)
                    {
                        this.slopewalkUpstate = 1;
                    }
                    this.SnowStartdownY = -1;
                    this.MonY = ColCy2 * this.SC.SMap.SingleMapHeight;
                }
                else
                {
                    this.MoveMon(0, -1);
                    if (this.MonState == 2)
                    {
                        this.MonNextState = 1;
                        this.MonUpState = 2;
                    }
                    if (this.SnowTime > 0 && this.MonState != 1)
                    {
                        this.MonNextState = 1;
                        this.MonUpState = 2;
                    }
                    if (this.SnowStartdownY == -1)
                    {
                        this.SnowStartdownY = this.MonY;
                    }
                    if (this.SnowStartdownY != -1)
                    {
                        final int SnowDown_Y = this.MonY - this.SnowStartdownY;
                        if (SnowDown_Y < 0)
                        {
                            if (this.DonwNum % 48 < 6)
                            {
                                this.MoveMon(0, 1);
                            }
                            if (this.DonwNum % 48 < 12)
                            {
                                this.MoveMon(0, (K_Tools.swFrame == 0) ? 1 : 2);
                            }
                            else if (this.DonwNum % 48 < 30)
                            {
                                this.MoveMon(0, 2);
                            }
                            else if (this.DonwNum % 48 < 36)
                            {
                                this.MoveMon(0, 3);
                            }
                            else if (this.DonwNum % 48 < 48)
                            {
                                this.MoveMon(0, 4);
                            }
                        }
                        else if (SnowDown_Y < 6)
                        {
                            this.MoveMon(0, 1);
                        }
                        else if (SnowDown_Y < 18)
                        {
                            this.MoveMon(0, (K_Tools.swFrame == 0) ? 1 : 2);
                        }
                        else if (SnowDown_Y < 30)
                        {
                            this.MoveMon(0, 2);
                        }
                        else if (SnowDown_Y < 36)
                        {
                            this.MoveMon(0, (K_Tools.swFrame == 0) ? 2 : 3);
                        }
                        else if (SnowDown_Y < 48)
                        {
                            this.MoveMon(0, 3);
                        }
                        else
                        {
                            this.MoveMon(0, 4);
                        }
                    }
                }
            }
            // Any snow, partial or full, ends the frame here before walking or attacking.
            if (this.SnowTime > 0)
            {
                return 1;
            }
            // CheckWalk may queue a turn, a jump or nothing. The queued state, including one set
            // earlier in this frame by the snow or landing code, takes effect now with MonFrame
            // and SpiritFrame reset, so each state's timings below count from 0. A state queued by
            // the handlers below takes effect on the next frame.
            this.CheckWalk();
            if (this.MonNextState != -1)
            {
                this.MonState = this.MonNextState;
                this.MonNextState = -1;
                this.SpiritFrame[0] = 0;
                this.MonFrame = 0;
            }
            if (this.MonState == 1)
            {
                this.SetFrame((this.Mondir == 0) ? 2 : 3, 0);
            }
            else if (this.MonState == 7)
            {
                this.SetFrame((this.Mondir == 0) ? 14 : 15, K_Tools.swFrame / 4 % 2);
                if (this.MonFrame > 31)
                {
                    this.MonNextState = 2;
                }
            }
            else if (this.MonState == 6)
            {
                if (this.MonFrame == 0)
                {
                    this.SetFrame((this.Mondir == 0) ? 4 : 5, 0);
                }
                else if (this.MonFrame <= 17)
                {
                    this.SetFrame((this.Mondir == 0) ? 4 : 5, 1);
                }
                else if (this.MonFrame == 18)
                {
                    if (this.MonUpState == 3)
                    {
                        this.MonNextState = this.MonUpState;
                        this.MonUpState = -1;
                    }
                    else
                    {
                        this.MonNextState = 2;
                    }
                }
            }
            else if (this.MonState == 2)
            {
                this.AttackCheck();
                int Move_dis;
                if (this.Mondir == 0)
                {
                    if (this.SpeedMode == 1)
                    {
                        Move_dis = -2;
                    }
                    else if (this.MonFrame % 2 == 1)
                    {
                        Move_dis = -1;
                    }
                    else
                    {
                        Move_dis = -2;
                    }
                }
                else if (this.SpeedMode == 1)
                {
                    Move_dis = 2;
                }
                else if (this.MonFrame % 2 == 1)
                {
                    Move_dis = 1;
                }
                else
                {
                    Move_dis = 2;
                }
                // The vertical part follows the slope flag: isDonwType 1 moves up as far as
                // sideways, 2 moves down as far, and any other value keeps the step level.
                this.MoveMon(Move_dis, (this.isDonwType == 1) ? (-Move_dis) : ((this.isDonwType == 2) ? Move_dis : 0));
                this.SetFrame((this.Mondir == 0) ? 8 : 9, this.SpiritFrame);
                if (this.IsStart)
                {
                    if (this.MonFrame != 0 && this.MonFrame % 4 == 0)
                    {
                        ++this.SpiritFrame[0];
                    }
                }
                else if (this.MonFrame != 0 && this.MonFrame % 2 == 0)
                {
                    ++this.SpiritFrame[0];
                }
            }
            else if (this.MonState == 5)
            {
                this.SetFrame((this.Mondir == 0) ? 6 : 7, this.SpiritFrame);
                if (this.MonFrame != 0 && this.MonFrame % 12 == 0)
                {
                    ++this.SpiritFrame[0];
                }
                if (this.SpiritFrame[0] == 2)
                {
                    this.MonNextState = 2;
                }
            }
            else if (this.MonState == 3)
            {
                this.SetFrame((this.Mondir == 0) ? 10 : 11, 0);
                if (this.JumpLevel == 0)
                {
                    if (this.MonFrame < 9)
                    {
                        this.MoveMon(0, -2);
                    }
                    else if (this.MonFrame < 21)
                    {
                        this.MoveMon(0, -1);
                    }
                    else if (this.MonFrame < 32)
                    {
                        if (this.MonFrame % 2 == 0)
                        {
                            this.MoveMon(0, -1);
                        }
                    }
                    else if (this.MonFrame == 32)
                    {
                        this.MonNextState = 1;
                        this.MonUpState = 2;
                    }
                }
                else if (this.JumpLevel != 1 && this.JumpLevel != 2)
                {
                    // JumpLevel 3 or 4: drifts 1 px forward on frames 18-29 (12 px) while rising
                    // 18 + 12 + 4 = 34 px, then falls from frame 30.
                    if (this.JumpLevel == 3 || this.JumpLevel == 4)
                    {
                        if (this.MonFrame > 17 && this.MonFrame < 30)
                        {
                            final int avgspeed = (this.MonFrame % 2 == 0) ? 1 : 1;
                            this.MoveMon((this.Mondir == 0) ? (-avgspeed) : avgspeed, 0);
                        }
                        if (this.MonFrame < 9)
                        {
                            this.MoveMon(0, -2);
                        }
                        else if (this.MonFrame < 21)
                        {
                            this.MoveMon(0, -1);
                        }
                        else if (this.MonFrame < 30)
                        {
                            if (this.MonFrame % 2 == 0)
                            {
                                this.MoveMon(0, -1);
                            }
                        }
                        else if (this.MonFrame == 30)
                        {
                            this.MonNextState = 1;
                            this.MonUpState = 2;
                        }
                    }
                }
                else
                {
                    // JumpLevel 1 or 2: drifts 1 px forward on frames 9-23 that are not multiples
                    // of 4 (12 px), rises 1 px for frames 0-10 and then on even frames 12-22, 17
                    // px in all, and falls from frame 24.
                    if (this.MonFrame > 8 && this.MonFrame < 24 && this.MonFrame % 4 != 0)
                    {
                        this.MoveMon((this.Mondir == 0) ? -1 : 1, 0);
                    }
                    if (this.MonFrame < 11)
                    {
                        this.MoveMon(0, -1);
                    }
                    else if (this.MonFrame < 24)
                    {
                        if (this.MonFrame % 2 == 0)
                        {
                            this.MoveMon(0, -1);
                        }
                    }
                    else if (this.MonFrame == 24)
                    {
                        this.MonNextState = 1;
                        this.MonUpState = 2;
                    }
                }
            }
            else if (this.MonState == 9)
            {
                if (this.MonFrame < 32)
                {
                    this.SetFrame((this.Mondir == 0) ? 20 : 21, 0);
                }
                else if (this.AttackCheckStop())
                {
                    this.MonNextState = 10;
                }
                else
                {
                    this.SetFrame((this.Mondir == 0) ? 20 : 21, 1);
                    if (this.MonFrame % 3 == 0)
                    {
                        this.MoveMon((this.Mondir == 0) ? -3 : 3, 0);
                    }
                    else if (this.MonFrame % 3 == 1)
                    {
                        this.MoveMon((this.Mondir == 0) ? -3 : 3, 0);
                    }
                    else if (this.MonFrame % 3 == 2)
                    {
                        this.MoveMon((this.Mondir == 0) ? -4 : 4, 0);
                    }
                }
            }
            else if (this.MonState == 10)
            {
                this.SetFrame((this.Mondir == 0) ? 20 : 21, 1);
                if (this.MonFrame < 32)
                {
                    if (this.MonFrame % 2 == 0)
                    {
                        this.MoveMon(0, -3);
                    }
                    else if (this.MonFrame % 2 == 1)
                    {
                        this.MoveMon(0, 3);
                    }
                }
                else if (this.MonFrame == 32)
                {
                    final int ColX = this.MonX;
                    final int ColCx = ColX / this.SC.SMap.SingleMapWitdh;
                    final int ColCy = (this.MonY - 1 + 6) / this.SC.SMap.SingleMapHeight;
                    final int Coll = this.SC.SMap.GetMapCollData(ColCx, ColCy);
                    if (Coll == 1 || Coll == 7)
                    {
                        this.MonNextState = 7;
                    }
                    else
                    {
                        this.MonNextState = 1;
                        this.MonUpState = 2;
                    }
                }
            }
            // MonFrame drives every state's timing; DonwNum stops at 48, where 48 % 48 is 0.
            ++this.MonFrame;
            if (this.DonwNum < 48)
            {
                ++this.DonwNum;
            }
            return 1;
        }
    }
    
    /**
     * Patrol-bound test used during the start sequence, with a 6 px margin instead of the 14 px
     * used in CheckStop; it records the result in IsStop and returns it.
     */
    public boolean IsStartCheckStop()
    {
        this.IsStop = ((this.Mondir == 0 && this.MonX - 6 < this.MonLline) || (this.Mondir == 1 && this.MonX + 6 > this.MonRline));
        if (this.IsStop)
        {
            return this.IsStop;
        }
        return this.IsStop;
    }
    
    /**
     * Patrol-bound test with a 14 px margin, for example facing 0 with MonX 30 and MonLline 20
     * stops because 16 < 20.
     */
    public boolean CheckStop()
    {
        this.IsStop = ((this.Mondir == 0 && this.MonX - 14 < this.MonLline) || (this.Mondir == 1 && this.MonX + 14 > this.MonRline));
        if (this.IsStop)
        {
            return this.IsStop;
        }
        // Not stopped by the patrol bounds: let the manager test collisions with other monsters
        this.SC.SManage.CheckStopCollAllMon(this.actionCode);
        // Returns IsStop as it stands after CheckStopCollAllMon.
        return this.IsStop;
    }
    
    @Override
	boolean IsEffectKillMon()
    {
        return this.SnowTime > 0;
    }
    
    @Override
    boolean SetMonSnowTimeUP(final int _SnowTime)
    {
        if (this.SnowTime < 252)
        {
            SnowManage.ADDP1Score(10);
        }
        this.SnowTime += ((this.SnowTime < 252 && this.SnowTime + _SnowTime > 252) ? 192 : _SnowTime);
        return true;
    }
    
    @Override
    int CheckKillHero()
    {
        if (((this.IsExistMon() & 0x1) != 0x1 || (this.SC.SManage.SHero.isSuper && this.MonSnowState != 7)) && (this.IsExistMon() & 0x2) != 0x2 && 4 != this.MonState && (this.SC.SManage.SHero.isSuper || this.SnowTime <= 0) && this.SC.SManage.SHero.isCheet(2) == 0 && this.SC.SManage.SHero.Hero_State != 3 && this.SC.SManage.SHero.Hero_State != 100)
        {
            final int[] Hero = new int[4];
            final int[] Mon = new int[4];
            // A super hero uses a 48 by 48 box standing on GetHeroTrueY, while a normal hero uses
            // 12 by 12 above GetHeroY; the monster's box is 12 by 14 ending 2 px above MonY.
            if (this.SC.SManage.SHero.isSuper)
            {
                Hero[0] = this.SC.SManage.SHero.GetHeroX() - 24;
                Hero[1] = this.SC.SManage.SHero.GetHeroTrueY() - 48;
                Hero[2] = 48;
                Hero[3] = 48;
            }
            else
            {
                Hero[0] = this.SC.SManage.SHero.GetHeroX() - 6;
                Hero[1] = this.SC.SManage.SHero.GetHeroY() - 12;
                Hero[2] = 12;
                Hero[3] = 12;
            }
            Mon[0] = this.GetTrueMonX() - 6;
            Mon[1] = this.MonY - 16;
            Mon[2] = 12;
            Mon[3] = 14;
            if (K_Tools.CheckRect(Hero, Mon))
            {
                // A super hero kicks a fully covered monster away, registering a rolling snowball
                // unless bit 0x1 is set, and kills any other monster outright. Otherwise the hero
                // dies. The method returns 0 in every case.
                if (this.SC.SManage.SHero.isSuper)
                {
                    if (this.SnowTime > 252)
                    {
                        if ((this.IsExistMon() & 0x1) != 0x1)
                        {
                            this.SC.SManage.AddRollSnow(this.actionCode, this.SC.SManage.SHero.HeroID);
                        }
                        this.SetSnowDestroy();
                        ++this.SC.SManage.KickSnowballNum;
                    }
                    else
                    {
                        this.SetDeath();
                    }
                }
                else
                {
                    this.SC.SManage.SHero.SetDeath(0);
                }
            }
        }
        return 0;
    }
    
    @Override
	void KeyMon()
    {
    }
    
    @Override
	public void AddBossHp(final int hp)
    {
    }
    
    @Override
	public void Destroy()
    {
    }
    
    @Override
    void DrawMon()
    {
        if ((this.IsExistMon() & 0x2) != 0x2)
        {
            if ((this.IsExistMon() & 0x4) == 0x4)
            {
                K_Tools.DrawRegion(this.MonTiles[this.MonShowFrame], this.MonX + this.MonOffsetX, this.MonY + this.MonOffsetY + SnowMon.StartY, this.MonTransform, this.MonEffect, this.MonAlign, this.MonAlpha);
            }
            else
            {
                if (this.SnowTime <= 252)
                {
                    K_Tools.DrawRegion(this.MonTiles[this.MonShowFrame], this.MonX + this.MonOffsetX, this.MonY + this.MonOffsetY + SnowMon.StartY, this.MonTransform, this.MonEffect, this.MonAlign, this.MonAlpha);
                }
                if (this.SnowTime > 0)
                {
                    // Snow overlay image grows with SnowTime; fully covered ones animate
                    int snowImgIndex = 0;
                    final int baseY = this.MonY;
                    if (this.SnowTime > 252)
                    {
                        // Overlay choice: above 252 it uses images 3 to 6, cycling every 4
                        // MonSnowShowFrame ticks; above 216 image 2; above 108 image 1; otherwise
                        // 0. Example: SnowTime 150 gives image 1, and MonSnowShowFrame 9 gives (8
                        // / 4) % 4 = 2, so image 5.
                        snowImgIndex = 3;
                        if (this.MonSnowShowFrame != 0)
                        {
                            snowImgIndex = 3 + (this.MonSnowShowFrame - 1) / 4 % 4;
                        }
                    }
                    else if (this.SnowTime > 216)
                    {
                        snowImgIndex = 2;
                    }
                    else if (this.SnowTime > 108)
                    {
                        snowImgIndex = 1;
                    }
                    // The cycling snowball is drawn 2 px higher on every step of its 4-step cycle
                    // except step 2; it sits at MonY + 6, the same point as GetTrueMonY.
                    final int snowY = (this.SnowTime > 252 && this.MonSnowShowFrame != 0 && (this.MonSnowShowFrame - 1) / 4 % 4 != 2) ? (baseY - 2) : baseY;
                    K_Tools.DrawImg(this.SC.SManage.SnowImg[snowImgIndex], this.MonX, snowY + 6, 33, 255);
                }
            }
        }
    }
    
    @Override
    int GetTrueMonH()
    {
        return 24;
    }
    
    @Override
    int GetTrueMonW()
    {
        return 16;
    }
    
    @Override
    int GetTrueMonX()
    {
        return this.MonX;
    }
    
    @Override
    int GetTrueMonY()
    {
        // The reference point lies 6 px below MonY; CheckRollAttackMon and the score popups use
        // this shifted Y.
        return this.MonY + 6;
    }
    
	/**
	 * Only acts while walking. Hitting a patrol bound, with the 6 px start-sequence margin or the
	 * 14 px normal margin, turns the monster into the pause state 5.
	 */
	public void CheckWalk()
    {
        if (this.MonState == 2)
        {
            if (!this.IsStart)
            {
                if (this.IsStop || this.CheckStop())
                {
                    this.MonNextState = 5;
                    this.Mondir = 1 - this.Mondir;
                    this.IsStop = false;
                    return;
                }
            }
            else if (this.IsStop || this.IsStartCheckStop())
            {
                this.MonNextState = 5;
                this.Mondir = 1 - this.Mondir;
                this.IsStop = false;
                return;
            }
            // When CheckHero returns 2 and the tile one row above the monster's own row passes
            // CheckMonDonwToWalk and is not code 7, a crouch-then-jump (JumpLevel 0) is queued.
            final int ColCx = this.MonX / this.SC.SMap.SingleMapWitdh;
            final int ColCy = (this.MonY - 1) / this.SC.SMap.SingleMapHeight;
            final int Donwcoll = this.SC.SMap.GetMapCollData(ColCx, ColCy - 1);
            if (this.CheckHero() == 2 && this.CheckMonDonwToWalk(Donwcoll, this.MonX))
            {
                if (Donwcoll != 7)
                {
                    this.MonNextState = 6;
                    this.MonUpState = 3;
                    this.JumpLevel = 0;
                }
            }
            else
            {
                // Otherwise the tile 6 px ahead at MonY - 1 is read. Codes 2, 3, 7 and 83 block.
                // Slope codes block only in part of the tile: code 4 or 41-49 when the probe lies
                // strictly inside the left half, code 5 or 51-59 inside the right half. For a tile
                // width of 16 and tile column 3, code 4 blocks probes at x 49 to 55.
                final int ColX2 = (this.MonX + ((this.Mondir == 0) ? -6 : 6)) / this.SC.SMap.SingleMapWitdh;
                final int ColY2 = (this.MonY - 1) / this.SC.SMap.SingleMapHeight;
                final int coll2 = this.SC.SMap.GetMapCollData(ColX2, ColY2);
                boolean flag = false;
                if (coll2 == 4 || (coll2 > 40 && coll2 < 50))
                {
                    if (this.MonX + ((this.Mondir == 0) ? -6 : 6) > this.SC.SMap.SingleMapWitdh * ColX2 && this.MonX + ((this.Mondir != 0) ? 6 : -6) < this.SC.SMap.SingleMapWitdh * ColX2 + this.SC.SMap.SingleMapWitdh / 2)
                    {
                        flag = true;
                    }
                }
                else if (coll2 == 5 || (coll2 > 50 && coll2 < 60))
                {
                    if (this.MonX + ((this.Mondir == 0) ? -6 : 6) > this.SC.SMap.SingleMapWitdh * ColX2 + this.SC.SMap.SingleMapWitdh / 2 && this.MonX + ((this.Mondir != 0) ? 6 : -6) < this.SC.SMap.SingleMapWitdh * ColX2 + this.SC.SMap.SingleMapWitdh)
                    {
                        flag = true;
                    }
                }
                if (coll2 == 2 || coll2 == 3 || coll2 == 7 || coll2 == 83 || flag)
                {
                    // Any blocking tile ahead turns the monster around into the pause state 5,
                    // whatever the two tiles above it hold.
                    if (this.SC.SMap.GetMapCollData(ColX2, ColY2 - 1) == 0)
                    {
                        this.MonNextState = 5;
                        this.Mondir = 1 - this.Mondir;
                    }
                    else if (this.SC.SMap.GetMapCollData(ColX2, ColY2 - 2) == 0)
                    {
                        this.MonNextState = 5;
                        this.Mondir = 1 - this.Mondir;
                    }
                    else
                    {
                        this.MonNextState = 5;
                        this.Mondir = 1 - this.Mondir;
                    }
                }
            }
        }
    }
    
    public boolean AttackCheckStop()
    {
        final int ColX = this.MonX + ((this.Mondir == 0) ? -14 : 14);
        final int ColCx = ColX / this.SC.SMap.SingleMapWitdh;
        final int ColCy = (this.MonY - 1) / this.SC.SMap.SingleMapHeight;
        final int coll = this.SC.SMap.GetMapCollData(ColCx, ColCy);
        boolean flag = false;
        if (coll == 4 || (coll > 40 && coll < 50))
        {
            if (this.MonX + ((this.Mondir == 0) ? -14 : 14) > this.SC.SMap.SingleMapWitdh * ColCx && this.MonX + ((this.Mondir != 0) ? 14 : -14) < this.SC.SMap.SingleMapWitdh * ColCx + this.SC.SMap.SingleMapWitdh / 2)
            {
                flag = true;
            }
        }
        else if (coll == 5 || (coll > 50 && coll < 60))
        {
            if (this.MonX + ((this.Mondir == 0) ? -14 : 14) > this.SC.SMap.SingleMapWitdh * ColCx + this.SC.SMap.SingleMapWitdh / 2 && this.MonX + ((this.Mondir != 0) ? 14 : -14) < this.SC.SMap.SingleMapWitdh * ColCx + this.SC.SMap.SingleMapWitdh)
            {
                flag = true;
            }
        }
        boolean flag2 = coll == 2 || coll == 3 || coll == 7 || flag;
        if (!flag2)
        {
            this.IsStop = ((this.Mondir == 0 && this.MonX - 14 < this.MonLline) || (this.Mondir == 1 && this.MonX + 14 > this.MonRline));
            flag2 = this.IsStop;
        }
        return flag2;
    }
    
    public void AttackCheck()
    {
        if (!this.IsStart)
        {
            final int HeroX = this.SC.SManage.SHero.HeroX;
            final int HeroColX = (HeroX + ((this.SC.SManage.SHero.direction == 0) ? -4 : 4)) / this.SC.SMap.SingleMapWitdh;
            final int HeroColY = (this.SC.SManage.SHero.HeroY - 4) / this.SC.SMap.SingleMapHeight;
            final int ColX = this.MonX + ((this.Mondir == 0) ? -6 : 6);
            final int ColCx = ColX / this.SC.SMap.SingleMapWitdh;
            final int MonColY = (this.MonY - 1) / this.SC.SMap.SingleMapHeight;
            if (HeroColY == MonColY)
            {
                this.MonNextState = 9;
                this.MonUpState = 1;
            }
        }
    }
}
