/*
 * Runs one floating bubble: initEffect loads the shared sprite sheet and randomly seeds the bubble
 * with an item or a captive monster. RunSnowEffect then plays a per-tick script that drifts the
 * bubble sideways and lifts it until it reaches a burst zone. DrawSnowEffect renders whatever
 * sprite row SetFrame last copied into the Effect* fields. The collision methods link the bubble
 * to the rest of the game through its effectNum: while the hero rides it or something is carried,
 * the hero's BubbleID, a monster's MonNum or an item's ItemNum holds that number. Bursting is
 * effectState 1; a few ticks in, the bubble marks itself destroyed and sets every matching
 * reference back to -1.
 */
package com.lanbevio.game_800;

/**
 * Fills in the SnowEffect hooks. effectState 0 is the scripted flight, effectState 1 the burst,
 * and isDestrey ends both.
 */
public class Bubble extends SnowEffect
{
    /**
     * Sprite rows of seven values each, copied in order by SetFrame: sheet tile index, x and y
     * draw offsets, transform, effect, align and alpha. Rows 0 to 5 and rows 6 to 11 both use
     * tiles 0 to 5, with transform 0 and transform 2. Rows 12 to 15 pair tiles 6 and 7 with those
     * same two transforms.
     */
    public static short[][] ShowEffectData = new short[][] {
        new short[] { 0, (short)-16, (short)-24, (short)0, (short)0, (short)0, (short)255 }, 
        new short[] { 1, (short)-16, (short)-24, (short)0, (short)0, (short)0, (short)255 }, 
        new short[] { 2, (short)-16, (short)-24, (short)0, (short)0, (short)0, (short)255 }, 
        new short[] { 3, (short)-16, (short)-24, (short)0, (short)0, (short)0, (short)255 }, 
        new short[] { 4, (short)-16, (short)-24, (short)0, (short)0, (short)0, (short)255 }, 
        new short[] { 5, (short)-16, (short)-24, (short)0, (short)0, (short)0, (short)255 }, 
        new short[] { 0, (short)-16, (short)-24, (short)2, (short)0, (short)0, (short)255 }, 
        new short[] { 1, (short)-16, (short)-24, (short)2, (short)0, (short)0, (short)255 }, 
        new short[] { 2, (short)-16, (short)-24, (short)2, (short)0, (short)0, (short)255 }, 
        new short[] { 3, (short)-16, (short)-24, (short)2, (short)0, (short)0, (short)255 }, 
        new short[] { 4, (short)-16, (short)-24, (short)2, (short)0, (short)0, (short)255 }, 
        new short[] { 5, (short)-16, (short)-24, (short)2, (short)0, (short)0, (short)255 }, 
        new short[] { 6, (short)-16, (short)-24, (short)0, (short)0, (short)0, (short)255 }, 
        new short[] { 6, (short)-16, (short)-24, (short)2, (short)0, (short)0, (short)255 }, 
        new short[] { 7, (short)-16, (short)-24, (short)0, (short)0, (short)0, (short)255 }, 
        new short[] { 7, (short)-16, (short)-24, (short)2, (short)0, (short)0, (short)255 } };
    /**
     * Animation sequences given as lists of ShowEffectData row indices. RunSnowEffect picks
     * sequence 0 or 1 by flight direction. Sequences 2 to 5 each hold a single row and are used
     * for the burst, so SetFrame(k, 0) for k from 2 to 5 shows rows 12 to 15.
     */
    public static byte[][] ShowEffectSpirit = new byte[][] {
        new byte[] { 0, 1, 2, 3, 4, 5 }, new byte[] { 6, 7, 8, 9, 10, 11 }, new byte[] { 12 }, new byte[] { 13 }, new byte[] { 14 }, new byte[] { 15 }
    };
    int SnowStartdownY;
    /**
     * Burst sequence shown for the current pair of ticks; it starts at -1, equal to numUP, so the
     * first burst tick is forced to pick one.
     */
    int num = -1;
    /**
     * Sequence shown on the previous burst tick; RunSnowEffect keeps drawing until num differs
     * from it.
     */
    int numUP = -1;
    
    /**
     * effectNum is the bubble's identity in every cross reference. BubbleEmpty is cleared before
     * initEffect because initEffect sets it again when it seeds a captive monster.
     */
    public Bubble(final SnowCanvas sc, final int effectId, final int effectNum) {
        this.SC = sc;
        this.effectId = effectId;
        this.effectNum = effectNum;
        this.BubbleEmpty = false;
        this.initEffect();
    }
    
    /**
     * Returns whether position n2 may be stood on for tile kind n. Kind 0 is never walkable. For
     * non-negative positions, kind 42 is walkable only past the middle of its cell and kind 52
     * only in the left half; any other kind always is. The cell starts at n2 rounded down to a
     * multiple of SingleMapWitdh. With width 16 and n2 = 37, the cell starts at 32 and its middle
     * is 40, so kind 42 returns false and kind 52 returns true.
     */
    @Override
    public boolean CheckEffectDonwToWalk(final int n, final int n2) {
        boolean b = true;
        switch (n) {
            case 0: {
                b = false;
                break;
            }
            case 42: {
                final int n3 = n2 / this.SC.SMap.SingleMapWitdh * this.SC.SMap.SingleMapWitdh;
                if (n2 <= n3 + this.SC.SMap.SingleMapWitdh / 2 || n2 > n3 + this.SC.SMap.SingleMapWitdh) {
                    b = false;
                    break;
                }
                break;
            }
            case 52: {
                final int n4 = n2 / this.SC.SMap.SingleMapWitdh * this.SC.SMap.SingleMapWitdh;
                if (n2 < n4 || n2 >= n4 + this.SC.SMap.SingleMapWitdh / 2) {
                    b = false;
                    break;
                }
                break;
            }
        }
        return b;
    }
    
    /**
     * Keeps this bubble from overlapping the effect the hero currently rides. It scans the 20
     * effect slots for a live effect, other than this one, whose effectNum equals the hero's
     * BubbleID. Around that effect's point it builds a box the size of this bubble, then tests it
     * against a 20 by 16 box on this bubble. On overlap it nudges this bubble 3 pixels and returns
     * 1; otherwise it returns 0.
     */
    @Override
    public int CheckKillAllMon() {
        final int[] array = new int[4];
        final int[] array2 = { this.GetEffectX() - 10, this.GetEffectY() - 16, 20, 16 };
        for (int i = 0; i < 20; ++i) {
            if (this.SC.SManage.SEffect[i] != null && !this.SC.SManage.SEffect[i].isDestrey && this.SC.SManage.SEffect[i].effectNum != this.effectNum && this.SC.SManage.SEffect[i].effectNum == this.SC.SManage.SHero.BubbleID) {
                // The other effect's box takes this bubble's width and height, centred on its x
                // and ending at its y.
                array[0] = this.SC.SManage.SEffect[i].effectX - this.GetEffectW() / 2;
                array[1] = this.SC.SManage.SEffect[i].effectY - this.GetEffectH();
                array[2] = this.GetEffectW();
                array[3] = this.GetEffectH();
                if (K_Tools.CheckRect(array, array2)) {
                    // Direction 1 is pushed left by 3 and any other direction right by 3, so the
                    // nudge opposes the right-hand drift RunSnowEffect gives to non-zero
                    // directions.
                    this.effectX += ((this.effectDir == 1) ? -3 : 3);
                    return 1;
                }
            }
        }
        return 0;
    }
    
    /**
     * Lets the hero climb into this bubble and always returns 0. Nothing happens while the hero's
     * cheat flag is nonzero, while Hero_State is 3 or 100, or while the bubble holds a monster
     * (BubbleEmpty true). The hero's 16 by 16 box, centred on its x and ending at its y, is tested
     * against a 10 by 10 box at (x - 7, y - 14) on the bubble.
     */
    @Override
    public int CheckKillHero() {
        if (this.SC.SManage.SHero.isCheet() != 0 || this.SC.SManage.SHero.Hero_State == 3 || this.SC.SManage.SHero.Hero_State == 100) {
            return 0;
        }
        final int[] array = new int[4];
        final int[] array2 = new int[4];
        if (!this.BubbleEmpty) {
            array[0] = this.SC.SManage.SHero.GetHeroX() - 8;
            array[1] = this.SC.SManage.SHero.GetHeroY() - 16;
            array[2] = 16;
            array[3] = 16;
            array2[0] = this.GetEffectX() - 7;
            array2[1] = this.GetEffectY() - 14;
            array2[2] = 10;
            array2[3] = 10;
            // BubbleID -1 means the hero rides nothing, so the first bubble touched keeps the hero
            // and later overlaps with other bubbles change nothing.
            if (K_Tools.CheckRect(array, array2) && this.SC.SManage.SHero.BubbleID == -1) {
                this.SC.SManage.SHero.isFollow = true;
                this.SC.SManage.SHero.BubbleID = this.effectNum;
            }
        }
        return 0;
    }
    
    /**
     * Bursts the bubble when monster slot n touches it, and turns that monster around. A null
     * slot, or a bubble that is already bursting, is ignored, so one bubble flips a monster only
     * once. Mondir = 1 - Mondir swaps 0 and 1.
     */
    @Override
    public void CheckRollAttackEff(final int n) {
        if (this.SC.SManage.SMon[n] == null || this.effectState == 1) {
            return;
        }
        // The monster box is 24 by 24, centred on its true x and ending at its true y. The bubble
        // box is GetEffectW by GetEffectH, laid out the same way.
        if (K_Tools.CheckRect(this.SC.SManage.SMon[n].GetTrueMonX() - 12, this.SC.SManage.SMon[n].GetTrueMonY() - 24, 24, 24, this.GetEffectX() - (this.GetEffectW() >> 1), this.GetEffectY() - this.GetEffectH(), this.GetEffectW(), this.GetEffectH())) {
            this.effectState = 1;
            this.effectFrame = 0;
            this.SC.SManage.SMon[n].Mondir = 1 - this.SC.SManage.SMon[n].Mondir;
        }
    }
    
    public boolean CheckStop() {
        boolean b = true;
        if (this.effectY + 28 > K_Tools.GameHeight / GlobalClass_800.cs - 16) {
            // Frame 0 restarts the counter that the burst branch of RunSnowEffect checks against
            // 6.
            this.effectState = 1;
            this.effectFrame = 0;
        }
        else {
            b = false;
        }
        return b;
    }
    
    /**
     * Draws the sheet tile and placement that SetFrame last stored. The sheet is cached per
     * effectId in SManage.EffectImg, so bubbles with the same id share one image.
     */
    @Override
    public void DrawSnowEffect() {
        if (!this.isDestrey) {
            K_Tools.DrawRegion(this.SC.SManage.EffectImg[this.effectId][this.EffectShowFrame], this.effectX + this.EffectOffsetX, this.effectY + this.EffectOffsetY, this.EffectTransform, this.EffectEffect, this.EffectAlign, this.EffectAlpha);
        }
    }
    
    /**
     * Collision box height. It is paired with GetEffectW for boxes centred on effectX that end at
     * effectY.
     */
    public int GetEffectH() {
        return 16;
    }
    
    /**
     * Collision box width; it is halved to centre boxes on effectX.
     */
    public int GetEffectW() {
        return 24;
    }
    
    @Override
    public int GetEffectX() {
        return this.effectX;
    }
    
    @Override
    public int GetEffectY() {
        return this.effectY;
    }
    
    /**
     * Places the bubble and sets its direction. In RunSnowEffect, 0 drifts left with sprite
     * sequence 0; any other value drifts right with sequence 1.
     */
    @Override
    public void InitNormalEffect(final int effectX, final int effectY, final int effectDir) {
        this.effectX = effectX;
        this.effectY = effectY;
        this.effectDir = effectDir;
    }
    
    /**
     * Advances one tick and returns 1. Once the bubble is destroyed it does nothing and returns 0.
     * effectFrame counts ticks within the current state and is incremented at the end of every
     * live call. In state 0, effectNum chooses one of three scripted flights (2 or 5, 3 or 6, 4 or
     * 7); any other effectNum leaves state 0 idle while the counter still grows. Each flight ends
     * in an open-ended rise and hands over to state 1 when it reaches the burst zone.
     */
    @Override
    public int RunSnowEffect() {
        int result = 0;
        if (!this.isDestrey) {
            if (this.effectState == 0) {
                // First flight: a fast diagonal start, then a slower drift with pauses, then the
                // rise. Over ticks 0 to 7 with direction 0, the MoveEffect x arguments sum to -20
                // and the y arguments to 12. With any other direction both sums are 12.
                if (this.effectNum == 2 || this.effectNum == 5) {
                    if (this.effectFrame < 8) {
                        // The first argument picks sequence 0 or 1 by direction; the second is the
                        // step in it. Steps 5 and 4 alternate across the phases up to tick 32.
                        this.SetFrame((this.effectDir != 0) ? 1 : 0, 5);
                        if (this.effectFrame % 2 == 0) {
                            this.MoveEffect((this.effectDir == 0) ? -3 : 2, 2);
                        }
                        else {
                            this.MoveEffect((this.effectDir == 0) ? -2 : 1, 1);
                        }
                    }
                    else if (this.effectFrame < 12) {
                        this.SetFrame((this.effectDir != 0) ? 1 : 0, 4);
                        if (this.effectFrame % 2 == 0) {
                            // The vertical step comes from K_Tools.Rand(3), so each bubble wobbles
                            // differently along this stretch.
                            this.MoveEffect((this.effectDir == 0) ? -3 : 2, K_Tools.Rand(3));
                        }
                        else {
                            this.MoveEffect((this.effectDir == 0) ? -2 : 1, K_Tools.Rand(3));
                        }
                    }
                    else if (this.effectFrame < 16) {
                        this.SetFrame((this.effectDir != 0) ? 1 : 0, 5);
                        if (this.effectFrame % 2 == 0) {
                            this.MoveEffect((this.effectDir == 0) ? -3 : 2, K_Tools.Rand(3));
                        }
                        else {
                            this.MoveEffect((this.effectDir == 0) ? -2 : 1, K_Tools.Rand(3));
                        }
                    }
                    else if (this.effectFrame < 20) {
                        this.SetFrame((this.effectDir != 0) ? 1 : 0, 4);
                        if (this.effectFrame % 2 == 0) {
                            this.MoveEffect((this.effectDir == 0) ? -3 : 2, K_Tools.Rand(2));
                        }
                        else {
                            this.MoveEffect((this.effectDir == 0) ? -2 : 1, 0);
                        }
                    }
                    else if (this.effectFrame < 24) {
                        this.SetFrame((this.effectDir != 0) ? 1 : 0, 5);
                        if (this.effectFrame % 2 == 0) {
                            // The horizontal step comes from K_Tools.RandExC; for direction 0 the
                            // drawn value is negated.
                            this.MoveEffect((this.effectDir == 0) ? -K_Tools.RandExC(0, 1) : K_Tools.RandExC(1, 2), 1);
                        }
                        else {
                            this.MoveEffect((this.effectDir == 0) ? -1 : 1, 0);
                        }
                    }
                    else if (this.effectFrame < 32) {
                        this.SetFrame((this.effectDir != 0) ? 1 : 0, 4);
                        if (this.effectFrame % 2 == 0) {
                            this.MoveEffect((this.effectDir == 0) ? -K_Tools.RandExC(0, 1) : K_Tools.RandExC(1, 2), 1);
                        }
                        else {
                            this.MoveEffect((this.effectDir == 0) ? -1 : 1, 0);
                        }
                    }
                    else if (this.effectFrame < 40) {
                        this.SetFrame((this.effectDir != 0) ? 1 : 0, 2);
                        if (this.effectFrame % 2 == 0) {
                            this.MoveEffect((this.effectDir == 0) ? -1 : 1, 0);
                        }
                        else {
                            this.MoveEffect((this.effectDir == 0) ? -1 : 1, 0);
                        }
                    }
                    else if (this.effectFrame < 48) {
                        this.SetFrame((this.effectDir != 0) ? 1 : 0, 3);
                        if (this.effectFrame % 2 == 0) {
                            this.MoveEffect((this.effectDir == 0) ? -1 : 1, 0);
                        }
                        else {
                            this.MoveEffect((this.effectDir == 0) ? -1 : 1, 0);
                        }
                    }
                    else if (this.effectFrame < 49) {
                        this.SetFrame((this.effectDir != 0) ? 1 : 0, 2);
                    }
                    else if (this.effectFrame < 51) {
                        this.SetFrame((this.effectDir != 0) ? 1 : 0, 2);
                        this.MoveEffect((this.effectDir == 0) ? -1 : 1, 0);
                    }
                    else if (this.effectFrame < 53) {
                        this.SetFrame((this.effectDir != 0) ? 1 : 0, 2);
                        this.MoveEffect((this.effectDir == 0) ? -1 : 1, 0);
                    }
                    else if (this.effectFrame < 54) {
                        this.SetFrame((this.effectDir != 0) ? 1 : 0, 2);
                    }
                    else if (this.effectFrame < 55) {
                        this.SetFrame((this.effectDir != 0) ? 1 : 0, 2);
                        this.MoveEffect(0, 0);
                    }
                    else if (this.effectFrame < 58) {
                        this.SetFrame((this.effectDir != 0) ? 1 : 0, 2);
                        this.MoveEffect((this.effectDir == 0) ? -1 : 1, 0);
                    }
                    else if (this.effectFrame >= 58) {
                        // Open-ended rise: the y argument is -1 every tick, and x drifts only on
                        // ticks divisible by 4. effectFrame % 10 / 5 is 0 when the last digit is 0
                        // to 4 and 1 when it is 5 to 9, so the sprite switches between steps 2 and
                        // 3 every five ticks. Tick 58 gives 8 / 5 = 1, which is step 3.
                        this.SetFrame((this.effectDir != 0) ? 1 : 0, 2 + this.effectFrame % 10 / 5);
                        if (this.effectFrame % 4 == 0) {
                            this.MoveEffect((this.effectDir == 0) ? -1 : 1, -1);
                        }
                        else {
                            this.MoveEffect(0, -1);
                        }
                    }
                    // Burst zone: x strictly between 60 and 195 with y at most SMap.MonBossY +
                    // 137, or y below 20 at any x. With MonBossY 0, a bubble at x 100 bursts once
                    // y reaches 137. effectFrame is set to -1 because the increment at the end of
                    // this call turns it into 0 for the first burst tick.
                    if ((this.effectX > 60 && this.effectX < 195 && this.effectY <= this.SC.SMap.MonBossY + 137) || this.effectY < 20) {
                        this.effectState = 1;
                        this.effectFrame = -1;
                    }
                }
                else if (this.effectNum == 3 || this.effectNum == 6) {
                    // Second flight: a tick-by-tick script of small diagonal hops and pauses,
                    // alternating steps 5 and 1, followed from tick 32 by the same kind of rise.
                    if (this.effectFrame < 1) {
                        this.SetFrame((this.effectDir != 0) ? 1 : 0, 5);
                    }
                    else if (this.effectFrame < 2) {
                        this.SetFrame((this.effectDir != 0) ? 1 : 0, 5);
                        this.MoveEffect((this.effectDir == 0) ? -2 : 2, -1);
                    }
                    else if (this.effectFrame < 3) {
                        this.SetFrame((this.effectDir != 0) ? 1 : 0, 5);
                        this.MoveEffect((this.effectDir == 0) ? -2 : 2, 0);
                    }
                    else if (this.effectFrame < 5) {
                        this.SetFrame((this.effectDir != 0) ? 1 : 0, 5);
                        this.MoveEffect((this.effectDir == 0) ? -2 : 2, -1);
                    }
                    else if (this.effectFrame < 6) {
                        this.SetFrame((this.effectDir != 0) ? 1 : 0, 5);
                        this.MoveEffect((this.effectDir == 0) ? -2 : 2, 0);
                    }
                    else if (this.effectFrame < 8) {
                        this.SetFrame((this.effectDir != 0) ? 1 : 0, 5);
                        this.MoveEffect((this.effectDir == 0) ? -2 : 2, -1);
                    }
                    else if (this.effectFrame < 13) {
                        this.SetFrame((this.effectDir != 0) ? 1 : 0, 1);
                        if (this.effectFrame == 8) {
                            this.MoveEffect((this.effectDir == 0) ? -2 : 2, 0);
                        }
                        else if (this.effectFrame == 9) {
                            this.MoveEffect((this.effectDir == 0) ? -2 : 2, -1);
                        }
                        else if (this.effectFrame == 10) {
                            this.MoveEffect((this.effectDir == 0) ? -2 : 2, -1);
                        }
                        else if (this.effectFrame == 11) {
                            this.MoveEffect((this.effectDir == 0) ? -2 : 2, 0);
                        }
                    }
                    else if (this.effectFrame < 16) {
                        this.SetFrame((this.effectDir != 0) ? 1 : 0, 5);
                        if (this.effectFrame == 12) {}
                        else if (this.effectFrame == 13) {
                            this.MoveEffect((this.effectDir == 0) ? -2 : 2, -2);
                        }
                        else if (this.effectFrame == 14) {
                            this.MoveEffect((this.effectDir == 0) ? -2 : 2, 0);
                        }
                        else if (this.effectFrame == 15) {
                            this.MoveEffect((this.effectDir == 0) ? -2 : 2, -1);
                        }
                    }
                    else if (this.effectFrame < 20) {
                        this.SetFrame((this.effectDir != 0) ? 1 : 0, 1);
                        if (this.effectFrame == 16) {}
                        else if (this.effectFrame == 17) {
                            this.MoveEffect((this.effectDir == 0) ? -1 : 1, 0);
                        }
                        else if (this.effectFrame == 18) {
                            this.MoveEffect((this.effectDir == 0) ? -1 : 1, -1);
                        }
                        else if (this.effectFrame == 19) {
                            this.MoveEffect((this.effectDir == 0) ? -1 : 1, 0);
                        }
                    }
                    else if (this.effectFrame < 24) {
                        this.SetFrame((this.effectDir != 0) ? 1 : 0, 5);
                        if (this.effectFrame == 20) {}
                        else if (this.effectFrame == 21) {
                            this.MoveEffect((this.effectDir == 0) ? -2 : 2, -2);
                        }
                        else if (this.effectFrame == 22) {
                            this.MoveEffect((this.effectDir == 0) ? -1 : 1, 0);
                        }
                        else if (this.effectFrame == 23) {
                            this.MoveEffect((this.effectDir == 0) ? -1 : 1, -1);
                        }
                    }
                    else if (this.effectFrame < 32) {
                        this.SetFrame((this.effectDir != 0) ? 1 : 0, 1);
                        if (this.effectFrame == 24) {}
                        else if (this.effectFrame == 25) {
                            this.MoveEffect((this.effectDir == 0) ? -1 : 1, -1);
                        }
                        else if (this.effectFrame == 26) {
                            this.MoveEffect((this.effectDir == 0) ? -1 : 1, 0);
                        }
                        else if (this.effectFrame == 27) {
                            this.MoveEffect((this.effectDir == 0) ? -2 : 2, -1);
                        }
                        else if (this.effectFrame == 28) {
                            this.MoveEffect((this.effectDir == 0) ? -1 : 1, -1);
                        }
                        else if (this.effectFrame == 29) {
                            this.MoveEffect((this.effectDir == 0) ? -2 : 2, 0);
                        }
                        else if (this.effectFrame == 30) {
                            this.MoveEffect((this.effectDir == 0) ? -1 : 1, -1);
                        }
                        else if (this.effectFrame == 31) {
                            this.MoveEffect((this.effectDir == 0) ? -1 : 1, 0);
                        }
                    }
                    else if (this.effectFrame > 31) {
                        // Rise as in the first flight, but it switches between steps 0 and 1.
                        this.SetFrame((this.effectDir != 0) ? 1 : 0, this.effectFrame % 10 / 5);
                        if (this.effectFrame % 4 == 0) {
                            this.MoveEffect((this.effectDir == 0) ? -1 : 1, -1);
                        }
                        else {
                            this.MoveEffect(0, -1);
                        }
                    }
                    if ((this.effectX > 60 && this.effectX < 195 && this.effectY <= this.SC.SMap.MonBossY + 137) || this.effectY < 20) {
                        this.effectState = 1;
                        this.effectFrame = -1;
                    }
                }
                else if (this.effectNum == 4 || this.effectNum == 7) {
                    // Third flight: mostly level at 1 or 2 pixels per tick until tick 38, then a
                    // short climb and scripted hops over ticks 40 to 47, then the rise from tick
                    // 48.
                    if (this.effectFrame < 8) {
                        this.SetFrame((this.effectDir != 0) ? 1 : 0, 5);
                        if (this.effectFrame % 2 == 0) {
                            this.MoveEffect((this.effectDir == 0) ? -1 : 1, 0);
                        }
                        else {
                            this.MoveEffect((this.effectDir == 0) ? -2 : 2, 0);
                        }
                    }
                    else if (this.effectFrame < 12) {
                        this.SetFrame((this.effectDir != 0) ? 1 : 0, 4);
                        this.MoveEffect((this.effectDir == 0) ? -2 : 2, 0);
                    }
                    else if (this.effectFrame < 16) {
                        this.SetFrame((this.effectDir != 0) ? 1 : 0, 5);
                        this.MoveEffect((this.effectDir == 0) ? -2 : 2, 0);
                    }
                    else if (this.effectFrame < 20) {
                        this.SetFrame((this.effectDir != 0) ? 1 : 0, 4);
                        this.MoveEffect((this.effectDir == 0) ? -2 : 2, 0);
                    }
                    else if (this.effectFrame < 24) {
                        this.SetFrame((this.effectDir != 0) ? 1 : 0, 5);
                        this.MoveEffect((this.effectDir == 0) ? -2 : 2, 0);
                    }
                    else if (this.effectFrame < 32) {
                        this.SetFrame((this.effectDir != 0) ? 1 : 0, 4);
                        this.MoveEffect((this.effectDir == 0) ? -2 : 2, 0);
                    }
                    else if (this.effectFrame < 38) {
                        this.SetFrame((this.effectDir != 0) ? 1 : 0, 2);
                        this.MoveEffect((this.effectDir == 0) ? -1 : 1, 0);
                    }
                    else if (this.effectFrame < 38) {
                        this.SetFrame((this.effectDir != 0) ? 1 : 0, 2);
                        this.MoveEffect((this.effectDir == 0) ? -1 : 1, 0);
                    }
                    else if (this.effectFrame < 40) {
                        this.SetFrame((this.effectDir != 0) ? 1 : 0, 2);
                        this.MoveEffect((this.effectDir == 0) ? -1 : 1, -1);
                    }
                    else if (this.effectFrame < 48) {
                        this.SetFrame((this.effectDir != 0) ? 1 : 0, 3);
                        if (this.effectFrame == 40) {}
                        else if (this.effectFrame == 41) {
                            this.MoveEffect((this.effectDir == 0) ? -2 : 2, -2);
                        }
                        else if (this.effectFrame == 42) {
                            this.MoveEffect((this.effectDir == 0) ? -1 : 1, 0);
                        }
                        else if (this.effectFrame == 43) {
                            this.MoveEffect((this.effectDir == 0) ? -1 : 1, -1);
                        }
                        else if (this.effectFrame == 44) {
                            this.MoveEffect((this.effectDir == 0) ? -2 : 2, 0);
                        }
                        else if (this.effectFrame == 45) {
                            this.MoveEffect((this.effectDir == 0) ? -1 : 1, -1);
                        }
                        else if (this.effectFrame == 46) {
                            this.MoveEffect((this.effectDir == 0) ? -1 : 1, -1);
                        }
                        else if (this.effectFrame == 47) {
                            this.MoveEffect((this.effectDir == 0) ? -2 : 2, 0);
                        }
                    }
                    else if (this.effectFrame >= 48) {
                        this.SetFrame((this.effectDir != 0) ? 1 : 0, this.effectFrame % 10 / 5);
                        if (this.effectFrame % 4 == 0) {
                            this.MoveEffect((this.effectDir == 0) ? -1 : 1, -1);
                        }
                        else {
                            this.MoveEffect(0, -1);
                        }
                    }
                    if ((this.effectX > 60 && this.effectX < 195 && this.effectY <= this.SC.SMap.MonBossY + 137) || this.effectY < 20) {
                        this.effectState = 1;
                        this.effectFrame = -1;
                    }
                }
            }
            else if (this.effectState == 1) {
                // Bursting: pick a different random burst sprite every other frame
                if (this.effectFrame % 2 == 0) {
                    // The loop runs only while num equals the previous tick's value. numUP is set
                    // to num right after, so every even tick forces a new value from RandExC(2, 5)
                    // and every odd tick keeps it. Each burst sprite therefore holds for two
                    // ticks.
                    while (this.num == this.numUP) {
                        this.num = K_Tools.RandExC(2, 5);
                    }
                }
                // With num from 2 to 5 this shows one of rows 12 to 15, since those sequences hold
                // a single row.
                this.SetFrame(this.num, 0);
                this.numUP = this.num;
                // Tick 6 is the seventh burst tick. This call still returns 1, and the next call
                // returns 0.
                if (this.effectFrame == 6) {
                    // Release the hero and any monsters or items bound to this bubble
                    this.isDestrey = true;
                    if (this.SC.SManage.SHero.BubbleID == this.effectNum) {
                        this.SC.SManage.SHero.isFollow = false;
                        this.SC.SManage.SHero.BubbleID = -1;
                    }
                    // Monster types 10 and 11 are the kinds initEffect seeds into bubbles; setting
                    // MonNum to -1 detaches such a monster from this bubble.
                    for (int i = 0; i < 20; ++i) {
                        if (this.SC.SManage.SMon[i] != null) {
                            if (this.SC.SManage.SMon[i].MonType == 10) {
                                if (this.effectNum == this.SC.SManage.SMon[i].MonNum) {
                                    this.SC.SManage.SMon[i].MonNum = -1;
                                }
                            }
                            else if (this.SC.SManage.SMon[i].MonType == 11) {
                                if (this.effectNum == this.SC.SManage.SMon[i].MonNum) {
                                    this.SC.SManage.SMon[i].MonNum = -1;
                                }
                            }
                        }
                    }
                    // Only entries below itemIndex are visited, and each one is dereferenced
                    // directly.
                    for (int j = 0; j < this.SC.SManage.itemIndex; ++j) {
                        if (this.effectNum == this.SC.SManage.Item[j].ItemNum) {
                            this.SC.SManage.Item[j].ItemNum = -1;
                        }
                    }
                }
            }
            ++this.effectFrame;
            result = 1;
        }
        return result;
    }
    
    /**
     * Marks the bubble destroyed at once. Unlike the tick-6 step in RunSnowEffect, it does not
     * release the hero, monsters or items tied to this effectNum.
     */
    public void SetDeath(final int n, final int n2) {
        this.isDestrey = true;
    }
    
    /**
     * Tests the box (n, n2, n3, n4) against a 24 by 20 box centred on the bubble's x and ending at
     * its y, and returns whether they overlap. Hits wear the bubble down only while the hero rides
     * it. effectHp starts at 4 in initEffect, so the fourth overlapping call with the hero inside
     * starts the burst.
     */
    @Override
    public boolean SetEffectSnowTimeUP(final int n, final int n2, final int n3, final int n4, final int n5) {
        final int[] array2 = { n, n2, n3, n4 };
        final int[] array3 = new int[4];
        array3[0] = this.GetEffectX() - 12;
        array3[1] = this.GetEffectY() - 20;
        array3[2] = 24;
        array3[3] = 20;
        final boolean checkRect = K_Tools.CheckRect(array2, array3);
        if (checkRect) {
            if (this.SC.SManage.SHero.BubbleID == this.effectNum) {
                --this.effectHp;
            }
            if (this.effectHp == 0) {
                this.effectState = 1;
                this.effectFrame = 0;
            }
        }
        return checkRect;
    }
    
    /**
     * Copies one ShowEffectData row into the draw fields that DrawSnowEffect reads. n picks a
     * ShowEffectSpirit sequence and n2 a step in it, wrapped by the sequence length; a negative
     * step leaves the fields unchanged. Example: n = 0, n2 = 8 wraps to step 2 of the six-step
     * sequence and selects row 2.
     */
    @Override
    public void SetFrame(final int n, final int n2) {
        if (n2 >= 0) {
            int n3;
            if (n2 >= Bubble.ShowEffectSpirit[n].length) {
                n3 = n2 % Bubble.ShowEffectSpirit[n].length;
            }
            else {
                n3 = n2;
            }
            final short[] array = Bubble.ShowEffectData[Bubble.ShowEffectSpirit[n][n3]];
            this.EffectShowFrame = array[0];
            this.EffectOffsetX = array[1];
            this.EffectOffsetY = array[2];
            this.EffectTransform = array[3];
            this.EffectEffect = array[4];
            this.EffectAlign = array[5];
            this.EffectAlpha = array[6];
        }
    }
    
    /**
     * Same lookup, but the wrapped step is written back into array[0], which keeps the caller's
     * counter within the sequence length. For sequence 1, a value of 7 becomes 1 and shows row 7.
     */
    public void SetFrame(final int n, final int[] array) {
        if (array[0] >= 0) {
            if (array[0] >= Bubble.ShowEffectSpirit[n].length) {
                array[0] %= Bubble.ShowEffectSpirit[n].length;
            }
            final short[] array3 = Bubble.ShowEffectData[Bubble.ShowEffectSpirit[n][array[0]]];
            this.EffectShowFrame = array3[0];
            this.EffectOffsetX = array3[1];
            this.EffectOffsetY = array3[2];
            this.EffectTransform = array3[3];
            this.EffectEffect = array3[4];
            this.EffectAlign = array3[5];
            this.EffectAlpha = array3[6];
        }
    }
    
    /**
     * Prepares a fresh bubble with an eight-tile sheet, loaded once per effectId, and 4 hit
     * points. A roll of K_Tools.Rand(60) then decides the contents. Below 10 it adds an item if
     * fewer than two items exist; 26 to 39 adds a type 10 monster; 51 to 59 adds a type 11
     * monster. Any other roll leaves the bubble open for the hero.
     */
    public void initEffect() {
        // ShowEffectData refers to tiles 0 to 7 of this sheet.
        this.EffectTileCountMax = 8;
        if (this.SC.SManage.EffectImg[this.effectId] == null) {
            this.SC.SManage.EffectImg[this.effectId] = K_Tools.LoadSpriteImg("FloorBoss/FloorBoss5Bubble_.png", this.EffectTileCountMax);
        }
        this.isDestrey = false;
        this.effectHp = 4;
        // Randomly make the bubble carry an item or trap a monster
        final int rand = K_Tools.Rand(60);
        if (rand < 10) {
            // BubbleEmpty stays false for an item bubble, so the hero can still enter a bubble
            // that carries an item.
            if (this.SC.SManage.itemIndex < 2) {
                this.BubbleItem = true;
                this.SC.SManage.AddBubbleItem(this.effectNum);
            }
        }
        else if (rand > 25 && rand < 40) {
            // A captive monster makes CheckKillHero skip this bubble. effectNum is passed along,
            // and when the bubble bursts, RunSnowEffect clears the MonNum that matches it.
            this.BubbleEmpty = true;
            this.SC.SManage.AddMon(0, 0, 10, K_Tools.Rand(2), this.effectNum);
        }
        else if (rand > 50 && rand < 60) {
            this.BubbleEmpty = true;
            this.SC.SManage.AddMon(0, 0, 11, K_Tools.Rand(2), this.effectNum);
        }
    }
}
