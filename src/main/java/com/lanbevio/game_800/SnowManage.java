/*
 * Runs one stage of a snowball arcade game. It owns the hero, a 20-slot monster array, a 20-slot
 * effect array, pooled pickups, floating score pop-ups, falling bonus pickups (Susi) and six
 * chasing ghosts. ChangInit clears these pools and fills monsters and Susi from the stage's binary
 * data. RunManage then advances everything once per frame in a fixed order and checks for stage
 * clear or boss defeat, and DrawManage renders back to front with the hero on top. Items, score
 * pop-ups and Susi are kept packed below an index counter and compacted by their Check*Death
 * methods, while monsters and effects use null slots. All points pass through the static
 * ADDP1Score, which also tracks the high score.
 */
package com.lanbevio.game_800;

import android.util.Log;

public class SnowManage {
    public static final byte ALL_CHECK = 2;
    public static final byte LEFT_CHECK = 0;
    public static final byte RIEHGT_CHECK = 1;

    /**
     * Rolling-snowball slots, each holding an SMon index or -1 for free. GetRollSnow also treats a
     * slot as free when its monster slot has become null, and RunManage resets such slots to -1.
     */
    int[] RollSnowID = new int[MAX_ROLLSNOWID];

    /**
     * Static lives counter shared across stages, starting at 3. isKickSnowBall raises it by one
     * for a full set of four hidden monsters, never beyond 99.
     */
    public static int P1Life = 3;
    public static boolean P1Control;
    /**
     * Running player score. In this class it changes only inside ADDP1Score.
     */
    public static int P1Score;
    public static int P1ScoreBigTime;

    SnowHero SHero;

    /**
     * Pickup lifetime in frames. DrawItem advances ItemTime once per draw, items flash once
     * ItemTime passes 356 (406 - 50), and CheckItemDeath removes them once it passes 406.
     */
    public final short ITEM_EXISTTIEM = 406;

    public static final short SNOWEFFECTMAX = 20;
    static final byte SNOWMONMAX = 20;
    /**
     * Count of occupied SEffect slots. ADDSEffect raises it, CheckSEffectDeath lowers it when it
     * nulls a destroyed effect, and the effect loops return early when it is 0.
     */
    public byte SEffectNum;
    byte CheckEffectNum;

    /**
     * 30 rows are allocated, but ChangInit clears only the first SNOWMONMAX (20) of them.
     */
    Image[][] SMonImageManage = new Image[30][];
    /**
     * ChangInit clears EffectImg over EFFECT_MAX entries, which matches this length of 20.
     */
    Image[][] EffectImg = new Image[20][];

    SnowCanvas SC;

    /**
     * Pre-builds every pooled Item and SuSi object plus the 40 score pop-ups, so AddItem, AddScore
     * and LoadSUSI only overwrite fields. SHero is not assigned here, and SMon stays null until
     * LoadMon or AddMon creates it.
     */
    public SnowManage(SnowCanvas snowCanvas) {
        this.SC = snowCanvas;
        // 20 matches ITEM_MAX, the length of both the Item and Susi arrays.
        for (int i = 0; i < 20; i++) {
            this.Item[i] = new Item();
            this.Susi[i] = new SuSi();
        }
        // 40 matches SCOREMAX, the length of the Score pool.
        for (int i = 0; i < 40; i++) {
            this.Score[i] = new Item();
        }
    }

    /**
     * Puts the hero into its entry sequence, zeroes the start-animation frame counters and the
     * canvas frame counter, then loads four level-strip images into UIImg[6..9]. Each image is a
     * resource id computed as a base plus an offset taken from GameLevel.
     */
    public void InitStart() {
        SHero.Set_Enter();
        SnowMon.StartFrame = 0;
        SnowMon.StartSecondFrame = 0;
        this.SC.GameFrame = 0;

        // The digit images are loaded on the first call only and kept on the canvas for later
        // stages.
        if (this.SC.PinkNum == null) {
            this.SC.PinkNum = new Image[10];
            for (int i = 0; i < 10; i++) {
                this.SC.PinkNum[i] = K_Tools.LoadImg("UI/Score_" + i);
            }
        }
        // Level 11: slot 6 uses the other base plus 11/10*10 = 10, and slots 7-9 use base+10, +11,
        // +12. Level 19, through the next branch: base+17, +18, +19, then base+10 (19-9). Level
        // 20, through the third branch: base+18, +19, +10, +11. Level 12, through the last branch:
        // base+10, +11, +12, +13.
        if (SnowCanvas.GameLevel % 10 == 1) {
            this.SC.UIImg[6] = K_Tools.LoadImg(2130837517 + SnowCanvas.GameLevel / 10 * 10, 0);
            this.SC.UIImg[7] = K_Tools.LoadImg(2130837508 + (SnowCanvas.GameLevel - 1), 0);
            this.SC.UIImg[8] = K_Tools.LoadImg(2130837508 + (SnowCanvas.GameLevel), 0);
            this.SC.UIImg[9] = K_Tools.LoadImg(2130837508 + (SnowCanvas.GameLevel + 1), 0);
        } else if ((SnowCanvas.GameLevel + 1) % 10 == 0) {
            this.SC.UIImg[6] = K_Tools.LoadImg(2130837508 + (SnowCanvas.GameLevel - 2), 0);
            this.SC.UIImg[7] = K_Tools.LoadImg(2130837508 + (SnowCanvas.GameLevel - 1), 0);
            this.SC.UIImg[8] = K_Tools.LoadImg(2130837508 + (SnowCanvas.GameLevel), 0);
            this.SC.UIImg[9] = K_Tools.LoadImg(2130837508 + (SnowCanvas.GameLevel - 9), 0);
        } else if ((SnowCanvas.GameLevel) % 10 == 0) {
            this.SC.UIImg[6] = K_Tools.LoadImg(2130837508 + (SnowCanvas.GameLevel - 2), 0);
            this.SC.UIImg[7] = K_Tools.LoadImg(2130837508 + (SnowCanvas.GameLevel - 1), 0);
            this.SC.UIImg[8] = K_Tools.LoadImg(2130837508 + (SnowCanvas.GameLevel - 10), 0);
            this.SC.UIImg[9] = K_Tools.LoadImg(2130837508 + (SnowCanvas.GameLevel - 10 + 1), 0);
        } else {
            this.SC.UIImg[6] = K_Tools.LoadImg(2130837508 + (SnowCanvas.GameLevel - 2), 0);
            this.SC.UIImg[7] = K_Tools.LoadImg(2130837508 + (SnowCanvas.GameLevel - 1), 0);
            this.SC.UIImg[8] = K_Tools.LoadImg(2130837508 + (SnowCanvas.GameLevel), 0);
            this.SC.UIImg[9] = K_Tools.LoadImg(2130837508 + (SnowCanvas.GameLevel + 1), 0);
        }
    }

    /**
     * Resets all per-stage state before a stage starts: roll slots, image caches, effects, items
     * and scores, flags and ghosts. It then builds the stage's monsters and Susi pickups for
     * SnowCanvas.GameLevel. The shared image arrays further down are loaded only while they are
     * still null, so each loads once and is reused on later stages.
     */
    public void ChangInit() {
        for (int i = 0; i < MAX_ROLLSNOWID; i++) {
            RollSnowID[i] = -1;
        }
        for (int i = 0; i < SNOWMONMAX; i++) {
            SMonImageManage[i] = null;
        }
        // Effects must be cleared, and SEffectNum zeroed below, before LoadMon runs, because the
        // level-50 branch of LoadMon adds two effects that would otherwise be wiped.
        for (int i = 0; i < SNOWEFFECTMAX; i++) {
            SEffect[i] = null;
        }
        for (int i = 0; i < EFFECT_MAX; i++) {
            EffectImg[i] = null;
        }
        SEffectNum = 0;
        // Only the first ITEM_MAX (20) score entries are flagged dead, but scoreIndex is reset to
        // 0 just below. Every loop over scores stops at that counter, and AddScore sets isExist
        // again when it reuses an entry.
        for (int i = 0; i < ITEM_MAX; i++) {
            Item[i].isExist = false;
            Score[i].isExist = false;
        }
        // With both counters at 0 the item and score pools are empty, and AddItem and AddScore
        // start writing again from slot 0.
        itemIndex = 0;
        scoreIndex = 0;
        LoadMon(SnowCanvas.GameLevel);
        LoadSUSI(SnowCanvas.GameLevel);
        // ResetGhost creates the six Ghost objects on its first call. RunGhost, DrawGhost,
        // AddGhost and DeathGhost index ghost[0..5] without null checks, so this must run before
        // any of them.
        ResetGhost();
        // While isOneKill is false, RunSusi, DrawSusi and CheckSusiDeath do nothing. RunManage
        // sets it when the stage is won with a single kick.
        isOneKill = false;
        KickSnowballNum = 0;
        isAHL = false;

        // File numbering by loop index: DeathImg loads Other27-Other30, SnowImg loads
        // Other8-Other22, and SnowEffectImg loads Other23-Other26.
        if (DeathImg == null) {
            DeathImg = new Image[4];
            for (int i = 0; i < 4; i++) {
                DeathImg[i] = K_Tools.LoadImg("Other/Other" + (i + 27));
            }
        }
        if (SnowImg == null) {
            SnowImg = new Image[15];
            for (int i = 0; i < 15; i++) {
                SnowImg[i] = K_Tools.LoadImg("Other/Other" + (i + 8));
            }
        }
        if (SnowEffectImg == null) {
            SnowEffectImg = new Image[4];
            for (int i = 0; i < 4; i++) {
                SnowEffectImg[i] = K_Tools.LoadImg("Other/Other" + (i + 23));
            }
        }
        if (ItemImg == null) {
            ItemImg = new Image[22];
            for (int i = 0; i < 22; i++) {
                ItemImg[i] = K_Tools.LoadImg("Item/Item" + i);
            }
        }
        if (ScoreImg == null) {
            ScoreImg = new Image[21];
            for (int i = 0; i < 21; i++) {
                ScoreImg[i] = K_Tools.LoadImg("Score/Score" + i);
            }
        }
        if (ghostImg == null) {
            ghostImg = new Image[10];
            for (int i = 0; i < 10; i++) {
                ghostImg[i] = K_Tools.LoadImg("Ghost/Ghost" + i);
            }
        }
    }

    /**
     * Read only at stage clear in RunManage: a false value adds one star.
     */
    public static boolean isP1Life;

    public static boolean P2Control;
    public static int P2Life;
    public static long P2Score;

    /**
     * Static best score. ADDP1Score raises it whenever P1Score passes it.
     */
    public static int HighScore;
    public final static byte ADDLIFEMAX = 3;

    /**
     * Points gathered since the last 10000-point step. ADDP1Score keeps the remainder after each
     * step.
     */
    static int P1ScoreUp;
    public static boolean isP1ScoreBig;
    /**
     * Set when pop-up 20 (10000 points) is awarded. At stage clear it adds one star.
     */
    public static boolean P1Score10000;
    public int P1Score10000Time;

    /**
     * Adds points to the running score and to the threshold accumulator. When the accumulator goes
     * strictly above 10000, the big-score flag is raised and 10000 is subtracted. Example: 9800 +
     * 500 = 10300 sets the flag and keeps 300, while a total of exactly 10000 does not trigger.
     * Only one 10000 is subtracted per call, so a single award of 25000 from 0 leaves 15000 and
     * raises the flag once.
     */
    public static void ADDP1Score(int Score) {
        P1ScoreUp += Score;
        P1Score += Score;
        if (P1ScoreUp > 10000) {
            isP1ScoreBig = true;
            P1ScoreUp -= 10000;
        }

        if (P1Score > HighScore) {
            HighScore = P1Score;
        }

    }


    /**
     * Places a new effect of the given kind in the first null SEffect slot and initialises it at
     * (x, y) facing dir. It returns true when a slot was used and false when all 20 slots are
     * occupied. The SEffectNum guard also passes at exactly 20, so the slot search is what turns
     * the request away.
     */
    public boolean ADDSEffect(int Effecid, int x, int y, int dir) {
        boolean isAdd = false;
        if (SEffectNum <= SNOWEFFECTMAX) {
            int i = 0;
            // After this loop, i is the first null slot, or SNOWEFFECTMAX when none is free.
            for (i = 0; i < SNOWEFFECTMAX; i++) {
                if (SEffect[i] == null) {
                    break;
                }
            }

            if (i < SNOWEFFECTMAX) {
                switch (Effecid) {
                    case 0:
                        SEffect[i] = new FireHorizontal(SC, Effecid);
                        SEffect[i].InitNormalEffect(x, y, dir);
                        break;
                    case 1:
                        SEffect[i] = new Dart(SC, Effecid);
                        SEffect[i].InitNormalEffect(x, y, dir);
                        break;
                    case 2:
                        SEffect[i] = new FireVertical(SC, Effecid);
                        SEffect[i].InitNormalEffect(x, y, dir);
                        break;
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        // Ids 3 to 6 all build a FireRing with id 3 and differ only in effectType,
                        // which is set after init. Example: id 5 gives effectType 2.
                        SEffect[i] = new FireRing(SC, 3);
                        SEffect[i].InitNormalEffect(x, y, dir);
                        SEffect[i].effectType = Effecid - 3;
                        break;
                    case 7:
                        SEffect[i] = new FireBall(SC, Effecid);
                        SEffect[i].InitNormalEffect(x, y, dir);
                        break;
                    case 8:
                        SEffect[i] = new FireBall(SC, Effecid);
                        SEffect[i].InitNormalEffect(x, y, dir);
                        break;
                    case 9:
                        // The bubble is also handed its own slot index. CheckItemFollow matches an
                        // item's ItemNum against the bubble's effectNum and then uses that same
                        // ItemNum as the SEffect index for its position.
                        SEffect[i] = new Bubble(SC, Effecid, i);
                        SEffect[i].InitNormalEffect(x, y, dir);
                        break;
                    case 10:
                        SEffect[i] = new FloorBoss5Fire(SC, Effecid);
                        SEffect[i].InitNormalEffect(x, y, dir);
                        break;
                }
                SEffectNum++;
                isAdd = true;
            }
        }
        return isAdd;
    }

    /**
     * Records which effect slot the bubble uses, then draws a random item type. Values 0, 1 and 2
     * add pickups 10, 11 and 12, and any other value adds nothing. New items start at (-100,
     * -100), off screen.
     */
    public void AddBubbleItem(int EffectNum) {
        ItemType = K_Tools.Rand(4);

        BubbleNum = EffectNum;
        switch (ItemType) {
            case 0:
                this.SC.SManage.AddItem(10, -100, -100);
                break;
            case 1:
                this.SC.SManage.AddItem(11, -100, -100);
                break;
            case 2:
                this.SC.SManage.AddItem(12, -100, -100);
                break;
        }
    }

    /**
     * Appends a pickup at itemIndex with age 0. Id 14 is dropped entirely on stages that are
     * multiples of 10 (0 included) and plays a sound otherwise. Id 13 is counted toward
     * KickSnowballNum, the counter the one-kill bonus checks for exactly 1.
     */
    public void AddItem(int id, int x, int y) {
        if (SnowCanvas.GameLevel % 10 == 0 && id == 14)
            return;
        if (id == 14) {
            _Sound.szPlaySoundEFF(14);
        }

        if (id == 13) {
            KickSnowballNum++;
        }

        this.Item[itemIndex].ItemID = (byte) id;
        this.Item[itemIndex].ItemX = (short) x;
        this.Item[itemIndex].ItemY = (short) y;
        this.Item[itemIndex].ItemTime = 0;
        this.Item[itemIndex].isExist = true;
        itemIndex++;
    }

    /**
     * Places boss minion 10 or 11 in the first null monster slot and passes that slot index and
     * BossID to its constructor. The monster array is created on first use if LoadMon has not
     * built it.
     */
    public void AddMon(int x, int y, int MonID, int MonDir, int BossID) {

        if (this.SMon == null) {
            this.SMon = new SnowMon[SNOWMONMAX];
        }

        for (int i = 0; i < SNOWMONMAX; i++) {
            if (this.SMon[i] == null) {
                switch (MonID) {
                    case 10:
                        this.SMon[i] = new FloorBoss5Mon_1(SC, MonID, i, BossID);
                        break;
                    case 11:
                        this.SMon[i] = new FloorBoss5Mon_2(SC, MonID, i, BossID);
                        break;
                }

                this.SMon[i].InitNormal(x, y, MonDir);
                break;
            }

        }
    }

    /**
     * Reserves a roll slot for the kicked monster, starts it rolling in the hero's current
     * direction, records which hero kicked it and resets its roll level to 1. If GetRollSnow finds
     * no free slot, the monster is left unchanged.
     */
    public void AddRollSnow(int MonID, int HeroID) {
        int rollNumID = GetRollSnow();
        if (rollNumID != -1) {
            int Monstate = 0;
            Monstate = this.SHero.direction;
            this.SMon[MonID].SetRollState(Monstate);
            RollSnowID[rollNumID] = MonID;
            this.SMon[MonID].KickRollHeroID = HeroID;
            this.SMon[MonID].RollLv = 1;
        }
    }

    /**
     * Like AddRollSnow, but the direction is given by the caller and no kicker is recorded.
     * Because RollSnowID[rollNumID] has just been set to MonID, the RollLv assignment reads the
     * monster's own value, so its roll level carries over.
     */
    public void AddRollSnowEx(int MonID, int MonDir) {
        int rollNumID = GetRollSnow();
        if (rollNumID != -1) {
            this.SMon[MonID].SetRollState(MonDir);
            RollSnowID[rollNumID] = MonID;
            this.SMon[MonID].RollLv = this.SMon[RollSnowID[rollNumID]].RollLv;
        }
    }

    //	Score----------------------------------
    public static final byte ITEMID_SCORELV = 0;
    /**
     * Lifetimes checked by CheckScoreDeath: ids 0-9 live 68 frames, ids 10-18 live 156, id 19
     * lives 68 and id 20 lives 87.
     */
    public final short SCORE_EXISTTIEM_LV0 = 68;
    public final short SCORE_EXISTTIEM_LV1 = 156;
    public final short SCORE_EXISTTIEM_LV2 = 68;
    public final short SCORE_EXISTTIEM_LV3 = 87;

    /**
     * Pool of score pop-ups. The live ones are packed in [0, scoreIndex).
     */
    Item[] Score = new Item[40];
    public final byte SCOREMAX = 40;
    int scoreIndex;
    Image[] ScoreImg;

    /**
     * Awards points by pop-up id and appends a pop-up at (x, y). Ids 0-9 pay 100, 200, 300, 400,
     * 600, 800, 1000, 1200, 1500 and 2000. Id 10 pays 500, ids 11-18 pay (ID-10)*1000, id 19 pays
     * 1000 and id 20 pays 10000. The id also indexes ScoreImg, whose 21 images cover ids 0-20.
     */
    public void AddScore(int ID, int x, int y) {//ID=ItemID
        switch (ID) {

            case 0:
                ADDP1Score(100);
                break;
            case 1:
                ADDP1Score(200);
                break;

            case 2:
                ADDP1Score(300);
                break;
            case 3:
                ADDP1Score(400);
                break;

            case 4:
                ADDP1Score(600);
                break;
            case 5:
                ADDP1Score(800);
                break;
            case 6:
                ADDP1Score(1000);
                break;
            case 7:
                ADDP1Score(1200);
                break;
            case 8:
                ADDP1Score(1500);
                break;
            case 9:
                ADDP1Score(2000);
                break;
            case 10:
                ADDP1Score(500);
                break;
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
                // Example: id 13 gives (13 - 11 + 1) * 1000 = 3000, and id 18 gives 8000.
                ADDP1Score((ID - 11 + 1) * 1000);
                break;
            case 19:
                ADDP1Score(1000);
                break;
            case 20:
                ADDP1Score(10000);
                // Pop-up 20 is the only path shown that sets this flag.
                P1Score10000 = true;
                break;

        }

        this.Score[scoreIndex].ItemID = (byte) (ID);
        this.Score[scoreIndex].ItemX = (short) x;
        this.Score[scoreIndex].ItemY = (short) y;

        this.Score[scoreIndex].ItemTime = 0;

        this.Score[scoreIndex].isExist = true;
        scoreIndex++;
    }

    /**
     * Pop-ups with ids below 10, and id 19, rise one pixel on every odd ItemTime. Over their
     * 68-frame life they climb about 34 pixels, while other ids stay in place. ItemTime advances
     * every frame and drives both the lifetime and the DrawScore phases.
     */
    public void RunScore(Item item) {
        if (item.ItemID < 10 || item.ItemID == 19) {
            if (item.ItemTime % 2 == 1) {
                item.ItemY--;
            }
        }
        item.ItemTime++;

    }

    /**
     * Draws by age: ItemTime 0-8 at double size and full opacity, 9-27 at triple size and full
     * opacity, 28-45 at triple size and alpha 128. From 46 on nothing is drawn, even though ids
     * 10-18 stay alive until 156.
     */
    public void DrawScore(Item item) {
        switch (item.ItemTime) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                K_Tools.DrawImageStretch(ScoreImg[item.ItemID], (int) item.ItemX, (int) item.ItemY,
                        ScoreImg[item.ItemID].getWidth() * 2, ScoreImg[item.ItemID].getHeight() * 2,
                        0, 3, 255);
                break;
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
                K_Tools.DrawImageStretch(ScoreImg[item.ItemID], (int) item.ItemX, (int) item.ItemY,
                        ScoreImg[item.ItemID].getWidth() * 3, ScoreImg[item.ItemID].getHeight() * 3,
                        0, 3, 255);
                break;

            case 28:
            case 29:
            case 30:
            case 31:
            case 32:
            case 33:
            case 34:
            case 35:
            case 36:
            case 37:
            case 38:
            case 39:
            case 40:
            case 41:
            case 42:
            case 43:
            case 44:
            case 45:
                K_Tools.DrawImageStretch(ScoreImg[item.ItemID], (int) item.ItemX, (int) item.ItemY,
                        ScoreImg[item.ItemID].getWidth() * 3, ScoreImg[item.ItemID].getHeight() * 3,
                        0, 3, 128);
                break;
        }

    }

    /**
     * Finds the first pop-up that is dead or past its lifetime, then compacts the rest of the pool
     * in one pass. Later live entries are swapped down to position i, dead ones are counted in
     * num, and the counter shrinks by num. Example: [A live, B expired, C live, D expired] with a
     * count of 4 gives i=1, C swapped to 1, D counted, and a count of 4-2=2, leaving [A, C].
     * RunManage adds the returned count to its stage-clear tally.
     */
    public int CheckScoreDeath() {
        for (int i = 0; i < scoreIndex; i++) {
            if (!Score[i].isExist || ((Score[i].ItemID < 10 && Score[i].ItemTime > SCORE_EXISTTIEM_LV0))
                    || ((Score[i].ItemID < 19 && Score[i].ItemTime > SCORE_EXISTTIEM_LV1))
                    || (Score[i].ItemID == 19 && Score[i].ItemTime > SCORE_EXISTTIEM_LV2)
                    || (Score[i].ItemID == 20 && Score[i].ItemTime > SCORE_EXISTTIEM_LV3)) {

                Score[i].isExist = false;
                // --------------------------------- //
                int cur = i + 1, num = 1;
                // When the dead entry is the last live one, shrinking the counter by one is
                // enough.
                if (i == scoreIndex - 1) {
                    scoreIndex--;
                    return scoreIndex;
                } else {

                    // The loop body runs at least once, because reaching here means cur = i+1 is
                    // still below scoreIndex.
                    do {
                        if (!Score[cur].isExist
                                || ((Score[cur].ItemID < 10 && Score[cur].ItemTime > SCORE_EXISTTIEM_LV0))
                                || ((Score[cur].ItemID < 19 && Score[cur].ItemTime > SCORE_EXISTTIEM_LV1))
                                || (Score[cur].ItemID == 19 && Score[cur].ItemTime > SCORE_EXISTTIEM_LV2)
                                || (Score[cur].ItemID == 20 && Score[cur].ItemTime > SCORE_EXISTTIEM_LV3)) {
                            Score[cur].isExist = false;
                            num++;
                        } else {

                            Item temp = Score[i];
                            Score[i] = Score[cur];
                            Score[cur] = temp;
                            i++;
                        }
                        cur++;
                        if (cur >= scoreIndex) {
                            break;
                        }

                    } while (true);

                    scoreIndex -= num;
                }
                return scoreIndex;
                // --------------------------------- //
            }
        }
        return scoreIndex;
    }

    // Item--------------------------------------------------------
    public final static byte ITEMID_ITEM = 10;
    public final static byte ITEMID_SCOREMAX = 15;

    static final byte ITEM_MAX = 20;
    Item[] Item = new Item[ITEM_MAX];
    int itemIndex;

    /**
     * Handles one pickup per frame. First CheckItemFollow lets an item inside a bubble take the
     * bubble's position. A bubble-held item can be collected only when its ItemNum equals the
     * hero's BubbleID. On contact it plays a sound, applies the item and marks it dead so
     * CheckItemDeath compacts it away.
     */
    public void RunItem(Item item) {
        CheckItemFollow(item);

        if (item.isBubbleItem && SC.SManage.SHero.BubbleID != item.ItemNum)
            return;

        int ChatchPeopleX = SHero.GetHeroX();
        int ChatchPeopleY = SHero.GetHeroY();
        int ChatchPeopleW = SHero.GetHeroW();
        int ChatchPeopleH = SHero.GetHeroH();

        // The hero box is centred horizontally on the hero X and extends up from the hero Y by its
        // height. The item box is 16x16, centred on ItemX and ItemY.
        if (K_Tools.CheckRect(ChatchPeopleX - (ChatchPeopleW >> 1),
                ChatchPeopleY - ChatchPeopleH, ChatchPeopleW, ChatchPeopleH,
                item.ItemX - 8, item.ItemY - 8, 16, 16)) {
            _Sound.szPlaySoundEFF(13);
            // Ids 0-9 are score pickups whose pop-up id equals the item id. Ids 10-14 are effects,
            // and id 15 pays pop-up 20 (10000 points).
            if (item.ItemID < 10) {
                AddScore(item.ItemID, item.ItemX, item.ItemY);
            } else if (item.ItemID < 15) {
                switch (item.ItemID - ITEMID_ITEM) {
                    case 0:
                        // The first pickup switches the boost on. Later pickups restart
                        // ItemTimeGet and raise the level until it reaches 3. Past that, each
                        // pickup pays pop-up 19 (1000 points) instead. The same pattern applies to
                        // the radius and power boosts below.
                        if (!SHero.SpeedUp) {
                            SHero.SpeedUp = true;
                        } else if (SHero.SpeedUpNum < 3) {
                            SHero.ItemTimeGet = 0;
                            SHero.SpeedUpNum++;
                        } else {
                            AddScore(19, item.ItemX,
                                    item.ItemY);
                        }
                        break;
                    case 1:
                        if (!SHero.RadiusUp) {
                            SHero.RadiusUp = true;
                        } else if (SHero.RadiusUpNum < 3) {
                            SHero.ItemTimeGet = 0;
                            SHero.RadiusUpNum++;
                        } else {
                            AddScore(19, item.ItemX,
                                    item.ItemY);
                        }
                        break;
                    case 2:
                        if (!SHero.PowerUp) {
                            SHero.PowerUp = true;
                        } else if (SHero.PowerUpNum < 3) {
                            SHero.ItemTimeGet = 0;
                            SHero.PowerUpNum++;
                        } else {
                            AddScore(19, item.ItemX,
                                    item.ItemY);
                        }
                        break;
                    case 3:
                        // Item 13 starts hide mode, which assigns roles to the hidden monsters and
                        // restricts which monsters RunManage moves.
                        SC.SManage.SetChangHide();
                        break;
                    case 4:
                        SHero.SetSuper();
                        break;
                }
            } else if (item.ItemID == ITEMID_SCOREMAX) {
                AddScore(ITEMID_SCOREMAX + 5, item.ItemX, item.ItemY);
            }
            item.isExist = false;
        }
    }

    /**
     * DrawSusi starts blinking a landed Susi at SuSiTime 31 (50 - 20). CheckSusiDeath uses the
     * literal 50 as the end of life.
     */
    public final byte SUSI_EXISTTIEM = 50;

    /**
     * Pool of falling bonus pickups, filled by LoadSUSI and packed in [0, SusiIndex).
     */
    SuSi[] Susi = new SuSi[ITEM_MAX];
    int SusiIndex;

    /**
     * Uses the same compaction as CheckScoreDeath, removing Susi that were caught or have spent
     * more than 50 frames on the ground. While isOneKill is false it returns 0, so idle Susi never
     * hold up the stage-clear check in RunManage.
     */
    public int CheckSusiDeath() {
        if (!isOneKill)
            return 0;
        for (int i = 0; i < SusiIndex; i++) {
            if (!Susi[i].isExist || Susi[i].SuSiTime > 50) {
                Susi[i].isExist = false;
                // --------------------------------- //
                int cur = i + 1, num = 1;
                if (i == SusiIndex - 1) {
                    SusiIndex--;
                    return SusiIndex;
                } else {

                    do {
                        if (!Susi[cur].isExist
                                || (Susi[cur].SuSiTime > 50)) {
                            Susi[cur].isExist = false;
                            num++;

                        } else {

                            SuSi temp = Susi[i];
                            Susi[i] = Susi[cur];
                            Susi[cur] = temp;
                            i++;
                        }
                        cur++;
                        if (cur >= SusiIndex) {
                            break;
                        }

                    } while (true);

                    SusiIndex -= num;
                }
                break;
            }
        }
        return SusiIndex;
    }

    /**
     * Only after a one-kill win: each live Susi falls 3 pixels per frame until it reaches the
     * ground line (game height in units minus 16). There it is clamped and SuSiTime starts
     * counting. A catch pays pop-up 20 (10000 points). The catch box sits 16 pixels above SuSiY,
     * matching where DrawSusi draws it.
     */
    public void RunSusi() {
        if (!isOneKill)
            return;
        for (int i = 0; i < SusiIndex; i++) {
            if (!Susi[i].isExist) {
                continue;
            }
            int ChatchPeopleX = SHero.GetHeroX();
            int ChatchPeopleY = SHero.GetHeroY();
            int ChatchPeopleW = SHero.GetHeroW();
            int ChatchPeopleH = SHero.GetHeroH();
            if (K_Tools.CheckRect(ChatchPeopleX - (ChatchPeopleW >> 1),
                    ChatchPeopleY - ChatchPeopleH, ChatchPeopleW, ChatchPeopleH,
                    Susi[i].SuSiX - 8, Susi[i].SuSiY - 8 - 16, 16, 16)) {
                _Sound.szPlaySoundEFF(11);
                Susi[i].isExist = false;
                AddScore(20, Susi[i].SuSiX, Susi[i].SuSiY - 16);

            } else if (Susi[i].SuSiY >= K_Tools.GameHeight
                    / GlobalClass_800.cs - 16) {
                Susi[i].SuSiY = (short) (K_Tools.GameHeight
                        / GlobalClass_800.cs - 16);
                Susi[i].SuSiTime++;

            } else {
                Susi[i].SuSiY += 3;
            }
        }
    }

    /**
     * In its last 20 frames a landed Susi switches between alpha 224 and 160 every four frames
     * using (time>>2)%2. Example: time 31 gives 7%2=1, so 224, and time 32 gives 8%2=0, so 160.
     */
    public void DrawSusi() {
        if (!isOneKill)
            return;

        for (int i = 0; i < SusiIndex; i++) {
            if (!Susi[i].isExist) {
                continue;
            }
            if (Susi[i].SuSiTime > SUSI_EXISTTIEM - 20) {
                if (((Susi[i].SuSiTime) >> 2) % 2 == 1) {
                    K_Tools.DrawImg(ItemImg[21], Susi[i].SuSiX, Susi[i].SuSiY - 16,
                            3, 224);
                } else {
                    K_Tools.DrawImg(ItemImg[21], Susi[i].SuSiX, Susi[i].SuSiY - 16,
                            3, 160);
                }

            } else {
                K_Tools.DrawImg(ItemImg[21], Susi[i].SuSiX, Susi[i].SuSiY - 16,
                        3, 255);
            }
        }
    }

    Image[] ItemImg;

    /**
     * Draws a live pickup and advances its age, so item lifetime counts drawn frames rather than
     * RunItem calls. Ids 0-9 use the image with the same index. Ids 10-14 use a two-image
     * animation starting at (ID-10)*2+10 that switches every four frames; for example id 12 uses
     * images 14 and 15. Id 15 uses image 20.
     */
    public void DrawItem(Item item) {
        if (!item.isExist) {
            return;
        }

        int ImgID = 0;
        if (item.ItemID < 10) {
            ImgID = item.ItemID;
        } else if (item.ItemID < ITEMID_SCOREMAX) {
            ImgID = (item.ItemID - ITEMID_ITEM) * 2 + 10;
            if (((item.ItemTime) >> 2) % 2 == 1) {
                ImgID += 1;
            }
        } else if (item.ItemID == ITEMID_SCOREMAX) {
            ImgID = 20;
        }

        // In the last 50 frames the alpha cycles over six frames: 224 for two frames, then 160 for
        // two, then 128 for two.
        if (item.ItemTime > ITEM_EXISTTIEM - 50) {
            if ((item.ItemTime) % 6 < 2) {
                K_Tools.DrawImg(ItemImg[ImgID], item.ItemX, item.ItemY,
                        3, 224);
            } else if ((item.ItemTime) % 6 < 4) {
                K_Tools.DrawImg(ItemImg[ImgID], item.ItemX, item.ItemY,
                        3, 160);
            } else if ((item.ItemTime) % 6 < 6) {
                K_Tools.DrawImg(ItemImg[ImgID], item.ItemX, item.ItemY,
                        3, 128);
            }
        } else {
            K_Tools.DrawImg(ItemImg[ImgID], item.ItemX, item.ItemY,
                    3, 255);
        }

        item.ItemTime++;
    }

    /**
     * Compacts the item pool like CheckScoreDeath and also removes a live item 14 whenever
     * AllMonNum is 0. If a live item 20 was seen before the scan finishes, it returns -1 instead
     * of the count. That -1 can only come back on a call that removes something, because when
     * nothing expires the loop ends and the count is returned.
     */
    public int CheckItemDeath(int AllMonNum) {
        boolean isThelf = false;
        for (int i = 0; i < itemIndex; i++) {
            if (Item[i].ItemID == 14 && Item[i].isExist
                    && AllMonNum == 0) {
                Item[i].isExist = false;
            }
            if (Item[i].ItemID == 20
                    && Item[i].isExist) {
                isThelf = true;
            }
            if (Item[i].isExist && Item[i].ItemTime <= ITEM_EXISTTIEM) {
                continue;
            }

            Item[i].isExist = false;

            // --------------------------------- //
            int cur = i + 1, num = 1;
            if (i == itemIndex - 1) {
                itemIndex--;
                if (isThelf) {
                    return -1;
                }
                return itemIndex;
            } else {

                do {
                    if (Item[cur].ItemID == 14 && Item[cur].isExist
                            && AllMonNum == 0) {
                        Item[cur].isExist = false;
                    }
                    if (Item[cur].ItemID == 20
                            && Item[cur].isExist) {
                        isThelf = true;
                    }
                    if (!Item[cur].isExist
                            || Item[cur].ItemTime > ITEM_EXISTTIEM) {
                        Item[cur].isExist = false;
                        num++;

                    } else {

                        Item temp = Item[i];
                        Item[i] = Item[cur];
                        Item[cur] = temp;
                        i++;
                    }
                    cur++;
                    if (cur >= itemIndex) {
                        break;
                    }

                } while (true);

                itemIndex -= num;
                if (isThelf) {
                    return -1;
                }

            }
            return itemIndex;
            // --------------------------------- //
        }
        return itemIndex;
    }

    /**
     * Reads the position of the effect in slot i. The caller must pass the index of a non-null
     * slot.
     */
    public int GetBubbleEffectX(int i) {
        return SC.SManage.SEffect[i].effectX;
    }

    public int GetBubbleEffectY(int i) {
        return SC.SManage.SEffect[i].effectY;
    }

    /**
     * Scans bubble effects (effectId 9) that carry an item and stops at the first destroyed one it
     * meets. When a bubble's effectNum equals item.ItemNum, the item is marked as bubble-held and
     * placed at the bubble's position, 3 pixels higher.
     */
    public void CheckItemFollow(Item item) {
        if (!item.isExist)
            return;
        for (int i = 0; i < SNOWEFFECTMAX; i++) {
            if (SC.SManage.SEffect[i] == null) {
                continue;
            }
            if (SC.SManage.SEffect[i].effectId != 9) {
                continue;
            }
            if (SC.SManage.SEffect[i].BubbleItem) {
                if (SC.SManage.SEffect[i].isDestrey) {
                    break;
                }
                if (item.ItemNum == SC.SManage.SEffect[i].effectNum) {
                    item.isBubbleItem = true;
                    item.ItemX = (short) GetBubbleEffectX(item.ItemNum);
                    item.ItemY = (short) (GetBubbleEffectY(item.ItemNum) - 3);
                }
            }
        }

    }

    /**
     * Draws every live effect in slot order, skipping the loop when SEffectNum is 0.
     */
    public void DrawSEffect() {
        if (SEffectNum == 0) {
            return;
        }
        for (int i = 0; i < SNOWEFFECTMAX; i++) {
            if (this.SEffect[i] == null || this.SEffect[i].isDestrey) {
                continue;
            }
            this.SEffect[i].DrawSnowEffect();
        }
    }

    /**
     * Returns the first roll slot that is free or whose monster slot is now null, or -1 when all
     * 20 are in use. It reads SMon for any slot that is not -1, so it relies on LoadMon having
     * created the monster array.
     */
    public int GetRollSnow() {
        for (int i = 0; i < MAX_ROLLSNOWID; i++) {
            if (RollSnowID[i] == -1) {
                return i;
            }
            if (this.SMon[RollSnowID[i]] == null) {
                return i;
            }
        }
        return -1;
    }

    public void KeyPrManage() {
        SHero.KeyPrHero();
    }

    public void KeyReManage(int key) {
        SHero.KeyReHero(key);
    }

    /**
     * Draws in layers: rolling snowballs, fully snow-covered monsters (SnowTime above 252), the
     * other monsters, effects, items, Susi, ghosts and score pop-ups, with the hero drawn last so
     * it appears on top.
     */
    public void DrawManage() {
        for (int i = 0; i < MAX_ROLLSNOWID; i++) {
            if (RollSnowID[i] == -1) {
                continue;
            }
            if (this.SMon[RollSnowID[i]] == null) {
                continue;
            }
            this.SMon[RollSnowID[i]].DrawRollSnow();
        }

        // snowballs are drawn first, the remaining monsters after them
        for (int i = 0; i < SNOWMONMAX; i++) {
            if (this.SMon[i] == null
                    || (this.SMon[i].IsExistMon() & 1) == 1 || this.SMon[i].SnowTime <= 252) {
                continue;
            }
            SMon[i].DrawMon();
            // The flag stops the next loop from drawing this monster a second time. That loop also
            // clears it for the next frame.
            this.SMon[i].isDrawMon = true;
        }
        for (int i = 0; i < SNOWMONMAX; i++) {
            if (SMon[i] != null) {
                if ((this.SMon[i].IsExistMon() & 1) != 1 && !SMon[i].isDrawMon) {
                    SMon[i].DrawMon();
                }
                if (SMon[i] != null) {
                    SMon[i].isDrawMon = false;
                }
            }
        }

        for (int i = 0; i < SNOWEFFECTMAX; i++) {
            if (this.SEffect[i] == null || this.SEffect[i].isDestrey) {
                continue;
            }
            this.SEffect[i].DrawSnowEffect();
        }

        for (int i = 0; i < itemIndex; i++) {
            DrawItem(Item[i]);
        }

        DrawSusi();
        DrawGhost();

        for (int i = 0; i < scoreIndex; i++) {
            DrawScore(Score[i]);
        }
        this.SHero.DrawHero();
    }

    /**
     * Advances one frame. The Check*Num tallies are zeroed first and then rebuilt as this frame's
     * counts of active rollers, monsters, items, pop-ups, Susi and effects. The non-boss stage
     * counts as cleared only when all of them are 0. The monster-count tally also gates RunGhost
     * and DrawGhost, so its value affects more than the clear check.
     */
    public void RunManage() {

        SHero.RunHero();
        SHero.CheckAttackSnow();

        this.CheckRollSnowNum = 0;
        this.CheckRunMonNum = 0;
        this.CheckRunItemNum = 0;
        this.CheckScoreNum = 0;
        this.CheckSusiNum = 0;
        this.CheckEffectNum = 0;

        // 滚雪球怪
        for (int i = 0; i < MAX_ROLLSNOWID; i++) {
            if (RollSnowID[i] == -1) {
                continue;
            }
            if (this.SMon[RollSnowID[i]] == null) {
                RollSnowID[i] = -1;
            } else {
                // A roller whose existence flags have bit 4 set is neither run nor counted this
                // frame.
                if ((this.SMon[RollSnowID[i]].IsExistMon() & 4) == 4) {
                    continue;
                }
                this.SMon[RollSnowID[i]].RunRollSnow();
                this.CheckRollSnowNum++;
            }
        }
        for (int i = 0; i < itemIndex; i++) {
            RunItem(Item[i]);
        }

        for (int i = 0; i < scoreIndex; i++) {
            RunScore(Score[i]);
        }

        for (int i = 0; i < SNOWMONMAX; i++) {
            if (this.SMon[i] == null) {
                continue;
            }
            // Each monster checks for contact with the hero before any monster moves this frame.
            this.SMon[i].CheckKillHero();
        }
        RunSusi();
        int PumpkinViewID = 0;
        boolean isPumpkinview = false;

        for (int i = 0; i < SNOWMONMAX; i++) {
            if (this.SMon[i] == null
                    || (this.SMon[i].IsExistMon() & 1) == 1) {
                continue;
            }

            // During hide mode only hidden monsters (type 8) and monsters in state 4 run, and
            // their results are not added to CheckRunMonNum. The count therefore stays 0, which
            // also freezes and hides the ghosts, and the stage cannot clear because the checks
            // below also require hide mode to be off.
            if (isHideTrue) {

                if (this.SMon[i].MonType == 8
                        || this.SMon[i].MonState == 4) {
                    this.SMon[i].RunMon();
                }
            } else {
                this.CheckRunMonNum += this.SMon[i].RunMon();
                if (this.SMon[i] != null && this.SMon[i].MonType == 9) {
                    if (this.SMon[i].isView) {
                        PumpkinViewID = i;
                        isPumpkinview = true;
                    }
                }
            }
        }
        for (int i = 0; i < SNOWEFFECTMAX; i++) {
            if (this.SEffect[i] == null || this.SEffect[i].isDestrey) {
                continue;
            }
            this.SEffect[i].RunSnowEffect();
        }

        // A pumpkin in view with other monsters still active forces the count to -120, keeping it
        // non-zero. If nothing else is active, the pumpkin's view flag is dropped instead.
        if (isPumpkinview) {
            if (this.CheckRunMonNum == 0) {
                this.SMon[PumpkinViewID].isView = false;
            } else {
                CheckRunMonNum = -120;
            }
        }
        // Passing the monster count lets CheckItemDeath remove item 14 once no monster is active.
        CheckRunItemNum += CheckItemDeath(CheckRunMonNum);

        // Once an item-20 compaction has returned -1, isAHL stays set for the stage and blocks the
        // one-kill bonus below.
        if (CheckRunItemNum == -1 && !isAHL) {
            isAHL = true;
        }
        CheckScoreNum += CheckScoreDeath();

        // The one-kill bonus is granted when no roller or monster is active, no item-20 event
        // occurred, exactly one kick was counted and hide mode is off. Setting it activates the
        // Susi pickups from this frame on.
        if (CheckRollSnowNum == 0 && CheckRunMonNum == 0 && !isOneKill
                && !isAHL && KickSnowballNum == 1 && !isHideTrue) {
            isOneKill = true;
        }
        CheckSusiNum += CheckSusiDeath();
        CheckEffectNum += CheckSEffectDeath();

        for (int i = 0; i < SNOWEFFECTMAX; i++) {
            if (this.SEffect[i] == null || this.SEffect[i].isDestrey) {
                continue;
            }
            this.SEffect[i].CheckKillHero();
            this.SEffect[i].CheckKillAllMon();
        }
        // On boss stages (10, 20, 30, 40, 50) victory is decided by boss state instead of the
        // tallies, and only while the hero is not rolling.
        if (SnowCanvas.GameLevel != 0 && SnowCanvas.GameLevel % 10 == 0) {
            if (SnowCanvas.GameLevel == 10 && !SHero.isRolling) {
                Log.d("Kestrel", "====10");
                // Stages 10-40 advance once neither slot 19 nor slot 18 holds a boss.
                // CheckMonsterDestroy nulls a boss slot after the boss reports isDestroy.
                if ((SMon[19] != null && SMon[19].isBoss)
                        || (SMon[18] != null && SMon[18].isBoss)) {

                } else {
                    // Outside LvButton mode the current StarNum is stored as this stage's rating.
                    // If any of the nine preceding stages has fewer than 3 stars, the game moves
                    // on without marking the block. Otherwise Difficulty for the block of ten is
                    // set to 1. Example at level 10: Score[0..8] is checked and
                    // Difficulty[(10-1)/10] = Difficulty[0] is set.
                    if (!GlobalClass_800.LvButton) {
                        GlobalClass_800.Score[SnowCanvas.GameLevel - 1] = GlobalClass_800.StarNum;
                        for (int i = SnowCanvas.GameLevel - 10; i < SnowCanvas.GameLevel - 1; i++) {
                            if (GlobalClass_800.Score[i] < 3) {
                                SnowCanvas.GameLevel++;
                                SC.SetGameStart();
                                return;
                            }
                        }
                        GlobalClass_800.Difficulty[(SnowCanvas.GameLevel - 1) / 10] = 1;
                        GlobalClass_800.LvButtonTime = true;
                    }
                    SnowCanvas.GameLevel++;
                    SC.SetGameStart();
                }
            } else if (SnowCanvas.GameLevel == 20 && !SHero.isRolling) {
                Log.d("Kestrel", "====20");
                if ((SMon[19] != null && SMon[19].isBoss)
                        || (SMon[18] != null && SMon[18].isBoss)) {

                } else {
                    if (!GlobalClass_800.LvButton) {
                        GlobalClass_800.Score[SnowCanvas.GameLevel - 1] = GlobalClass_800.StarNum;
                        // At level 20 this checks Score[10..18] and sets Difficulty[1].
                        for (int i = SnowCanvas.GameLevel - 10; i < SnowCanvas.GameLevel - 1; i++) {
                            if (GlobalClass_800.Score[i] < 3) {
                                SnowCanvas.GameLevel++;
                                SC.SetGameStart();
                                return;
                            }
                        }
                        System.out.println("GlobalClass.GameLeve2================" + GlobalClass_800.GameLevel);
                        GlobalClass_800.Difficulty[(SnowCanvas.GameLevel - 1) / 10] = 1;
                        GlobalClass_800.LvButtonTime = true;
                    }
                    SnowCanvas.GameLevel++;
                    SC.SetGameStart();
                }
            } else if (SnowCanvas.GameLevel == 30 && !SHero.isRolling) {
                Log.d("Kestrel", "====30");
                if ((SMon[19] != null && SMon[19].isBoss)
                        || (SMon[18] != null && SMon[18].isBoss)) {

                } else {
                    if (!GlobalClass_800.LvButton) {
                        GlobalClass_800.Score[SnowCanvas.GameLevel - 1] = GlobalClass_800.StarNum;
                        for (int i = SnowCanvas.GameLevel - 10; i < SnowCanvas.GameLevel - 1; i++) {
                            if (GlobalClass_800.Score[i] < 3) {
                                SnowCanvas.GameLevel++;
                                SC.SetGameStart();
                                return;
                            }
                        }
                        System.out.println("GlobalClass.GameLeve3================" + GlobalClass_800.GameLevel);
                        GlobalClass_800.Difficulty[(SnowCanvas.GameLevel - 1) / 10] = 1;
                        GlobalClass_800.LvButtonTime = true;
                    }
                    SnowCanvas.GameLevel++;
                    SC.SetGameStart();
                }
            } else if (SnowCanvas.GameLevel == 40 && !SHero.isRolling) {
                Log.d("Kestrel", "====40");
                if ((SMon[19] != null && SMon[19].isBoss)
                        || (SMon[18] != null && SMon[18].isBoss)) {

                } else {
                    if (!GlobalClass_800.LvButton) {
                        GlobalClass_800.Score[SnowCanvas.GameLevel - 1] = GlobalClass_800.StarNum;
                        for (int i = SnowCanvas.GameLevel - 10; i < SnowCanvas.GameLevel - 1; i++) {
                            if (GlobalClass_800.Score[i] < 3) {
                                SnowCanvas.GameLevel++;
                                SC.SetGameStart();
                                return;
                            }
                        }
                        System.out.println("GlobalClass.GameLeve4================" + GlobalClass_800.GameLevel);
                        GlobalClass_800.Difficulty[(SnowCanvas.GameLevel - 1) / 10] = 1;
                        GlobalClass_800.LvButtonTime = true;
                    }
                    SnowCanvas.GameLevel++;
                    SC.SetGameStart();
                }
            } else if (SnowCanvas.GameLevel == 50 && !SHero.isRolling) {
                Log.d("Kestrel", "====50");
                // The final boss stage reads slots 19 and 18 directly. It counts as won when each
                // of them is either in state 4 or not a boss. All effects are then removed and
                // items killed before the game is saved and the main state becomes 3.
                if ((SMon[19].MonState == 4 || !SMon[19].isBoss)
                        && (SMon[18].MonState == 4 || !SMon[18].isBoss)) {
                    for (int i = 0; i < SNOWEFFECTMAX; i++) {
                        if (SEffect[i] != null) {
                            SEffect[i] = null;
                        }
                    }
                    for (int i = 0; i < ITEM_MAX; i++) {
                        if (Item[i] != null) {
                            Item[i].isExist = false;
                        }
                    }
                    if (!GlobalClass_800.LvButton) {
                        GlobalClass_800.Score[SnowCanvas.GameLevel - 1] = GlobalClass_800.StarNum;
                        for (int i = SnowCanvas.GameLevel - 10; i < SnowCanvas.GameLevel - 1; i++) {
                            if (GlobalClass_800.Score[i] < 3) {
                                // Outside LvButton mode, a missing 3-star rating among levels
                                // 41-49 saves with isPass set to 1. When all are present, the
                                // final block's Difficulty entry is set to 1 instead.
                                GlobalClass_800.isPass = 1;
                                SC.saveGame();
                                SC.SMainState = 3;
                                return;
                            }
                        }
                        System.out.println("GlobalClass.GameLeve5================" + GlobalClass_800.GameLevel);
                        GlobalClass_800.Difficulty[(SnowCanvas.GameLevel - 1) / 10] = 1;
                        GlobalClass_800.LvButtonTime = true;
                    } else {
                        GlobalClass_800.isPassLv = 1;
                    }
                    SC.saveGame();
                    SC.SMainState = 3;

                }
            }
        } else {
            Log.d("Kestrel", "====0");
            // Normal stage: everything that moves or is shown on screen has finished.
            if (CheckRollSnowNum == 0 && CheckRunMonNum == 0
                    && CheckRunItemNum == 0 && CheckScoreNum == 0
                    && CheckEffectNum == 0 && CheckSusiNum == 0 && !isHideTrue) {
                // A hero still in super mode has its counter raised to at least 348.
                if (SHero.isSuper) {
                    if (SHero.SuperConut < 348) {
                        SHero.SuperConut = 348;
                    }

                } else if (SHero.Hero_State != 3 && (SnowManage.P1Control || SnowManage.P2Control)) {
                    if (P1Score10000Time < 100) {
                        if (P1Score10000Time == 0) {
                            if (P1Score10000) {
                                System.out.println("第" + GlobalClass_800.StarNum + "个星星。。。。。。。。。。。。");
                                GlobalClass_800.StarNum++;
                            }
                            if (!isP1Life) {
                                System.out.println("三个星星。。。。。。。。。。。。");
                                GlobalClass_800.StarNum++;
                            }
                        }
                        GlobalClass_800.isStar = true;
                    }
                    SC.SetGRun_Chang();
                }
            }
        }

        RunGhost();

        // Hide mode ends either after more than 405 frames, killing every hidden monster still
        // running, or sooner once no running hidden monster remains. In both cases the stage music
        // restarts by level band: 35 below 10, 36 below 20, 35 below 30, 36 below 40, 40 below 50
        // and 44 at 50.
        if (isHideTrue) {
            if (HideTrueTime > 405) {
                for (int i = 0; i < SnowManage.SNOWMONMAX; i++) {
                    if (SMon[i] != null && SMon[i].MonType == 8 && SMon[i].MonState != 4 && SMon[i].HideMonRun) {
                        SMon[i].SetDeath(0, 0);
                    }
                }
                isHideTrue = false;
                if (SnowCanvas.GameLevel < 10) {
                    K_Tools.g.sound.szPlaySound(35, true);
                } else if (SnowCanvas.GameLevel < 20) {
                    K_Tools.g.sound.szPlaySound(36, true);
                } else if (SnowCanvas.GameLevel < 30) {
                    K_Tools.g.sound.szPlaySound(35, true);
                } else if (SnowCanvas.GameLevel < 40) {
                    K_Tools.g.sound.szPlaySound(36, true);
                } else if (SnowCanvas.GameLevel < 50) {
                    K_Tools.g.sound.szPlaySound(40, true);
                } else if (SnowCanvas.GameLevel == 50) {
                    K_Tools.g.sound.szPlaySound(44, true);
                }
            } else {
                int i = 0;
                for (i = 0; i < SNOWMONMAX; i++) {
                    if (SMon[i] != null && SMon[i].MonType == 8 && SMon[i].MonState != 4 && SMon[i].HideMonRun) {
                        break;
                    }
                }
                if (i == SNOWMONMAX) {
                    isHideTrue = false;
                    if (SnowCanvas.GameLevel < 10) {
                        K_Tools.g.sound.szPlaySound(35, true);
                    } else if (SnowCanvas.GameLevel < 20) {
                        K_Tools.g.sound.szPlaySound(36, true);
                    } else if (SnowCanvas.GameLevel < 30) {
                        K_Tools.g.sound.szPlaySound(35, true);
                    } else if (SnowCanvas.GameLevel < 40) {
                        K_Tools.g.sound.szPlaySound(36, true);
                    } else if (SnowCanvas.GameLevel < 50) {
                        K_Tools.g.sound.szPlaySound(40, true);
                    } else if (SnowCanvas.GameLevel == 50) {
                        K_Tools.g.sound.szPlaySound(44, true);
                    }
                }
            }

            HideTrueTime++;
        }

        // Stage 40 spawns extra monsters into slots 0-2. Level40Time holds per-slot countdowns and
        // Level40Time2 is a shared cooldown, and all of them drop by one per frame until they
        // reach 0.
        if (SnowCanvas.GameLevel == 40) {
            if (Level40Time2 == 0) {
                // A pair spawns when slots 0 and 1 are both empty, at least one of their timers
                // has reached 0 and the two timers differ by less than 40. One spawns at x 48
                // facing 1 and the other at x 208 facing 0, and all three timers restart at 64.
                if (SMon[0] == null && SMon[1] == null && (Level40Time[0] == 0 || Level40Time[1] == 0) && K_Tools.Abs(Level40Time[0] - Level40Time[1]) < 40) {
                    SMon[0] = new FloorBoss4Monster2(SC, 19, 0);
                    SMon[0].InitSpecial(48, 0, 1);
                    SMon[1] = new FloorBoss4Monster2(SC, 19, 1);
                    SMon[1].InitSpecial(208, 0, 0);
                    Level40Time[0] = 64;
                    Level40Time[1] = 64;
                    Level40Time2 = 64;
                } else if (SMon[0] == null || SMon[1] == null || SMon[2] == null) {
                    // Otherwise the first of slots 0-2 whose timer is 0 and whose slot is empty
                    // gets one monster: at x 208 when dir is 0, at x 48 otherwise. Only the
                    // cooldown restarts.
                    for (int i = 0; i < Level40Time.length; i++) {
                        if (Level40Time[i] == 0 && SMon[i] == null) {
                            int dir = 1 - K_Tools.Rand(2);
                            SMon[i] = new FloorBoss4Monster2(SC, 19, i);
                            SMon[i].InitSpecial(dir == 0 ? 208 : 48, 0, dir);
                            Level40Time2 = 64;
                            break;
                        }
                    }
                }
            }
            if (Level40Time2 > 0) {
                Level40Time2--;
            }
            for (int i = 0; i < Level40Time.length; i++) {
                if (Level40Time[i] > 0) {
                    Level40Time[i]--;
                }
            }
        }
        // Destroyed monsters are released after all of this frame's logic. Roll slots that pointed
        // at them are reset on the next frame's pass.
        this.CheckMonsterDestroy();
        // Until StartSecondFrame is set, StartY grows by 4 per frame once StartFrame passes 7. The
        // frame on which StartY equals 0 is stored in StartSecondFrame, which ends this step.
        if (SnowMon.StartSecondFrame == 0) {

            if (SnowMon.StartFrame > 7) {
                SnowMon.StartY += 4;
            }
            if (SnowMon.StartY == 0) {
                SnowMon.StartSecondFrame = SnowMon.StartFrame;
            }
        }
        SnowMon.StartFrame++;

    }

    /**
     * Returns the first empty monster slot, or -1 when all 20 are taken.
     */
    public int GetBossAddMonsterIndex() {
        for (int i = 0; i < SNOWMONMAX; i++) {
            if (SMon[i] == null) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Nulls destroyed effects and lowers SEffectNum for each one. It returns the number of effects
     * still alive, which RunManage uses in its stage-clear tally.
     */
    public int CheckSEffectDeath() {
        int ret = 0;
        if (SEffectNum == 0) {
            return 0;
        }
        for (int i = 0; i < SNOWEFFECTMAX; i++) {
            if (SEffect[i] == null) {
                continue;
            }
            if (SEffect[i].isDestrey) {
                SEffect[i] = null;
                SEffectNum--;
                continue;
            }
            ret++;
        }
        return ret;
    }

    public void RunSEffect() {
        if (SEffectNum == 0) {
            return;
        }
        for (int i = 0; i < SNOWEFFECTMAX; i++) {
            if (this.SEffect[i] == null || this.SEffect[i].isDestrey) {
                continue;
            }
            this.SEffect[i].RunSnowEffect();
        }
    }

    /**
     * Ghost states: 0 free, 1 spawn drift, 2 chase, 3 orbit. The method does nothing while the
     * frame's monster count is 0. Each active ghost tests hero contact before it moves.
     */
    public void RunGhost() {
        if (CheckRunMonNum == 0) {
            return;
        }
        for (int i = 0; i < 6; i++) {
            if (ghost[i].ghostState == 0) {
                continue;
            }
            CheckKillHero(ghost[i]);
            if (ghost[i].ghostState == 1) {
                // The drift alternates 1 and 2 pixels per frame, negative for direction 0, so the
                // 32 drift frames cover 16*1 + 16*2 = 48 pixels. ShowFrame = frame/4 + 2 runs
                // through images 2 to 9.
                int speed = 1;
                if (ghost[i].ghostFrame % 2 == 0) {
                    if (ghost[i].ghostDir == 0)
                        speed = -1;
                } else {
                    speed *= 2;
                    if (ghost[i].ghostDir == 0)
                        speed = -2;
                }
                ghost[i].ghostX += speed;
                ghost[i].ShowFrame = (byte) (ghost[i].ghostFrame / 4 + 2);
                ghost[i].ghostFrame++;
                if (ghost[i].ghostFrame == 32) {
                    ghost[i].ghostState = 2;
                    ghost[i].ghostFrame = 0;
                }
            } else if (ghost[i].ghostState == 2) {
                // Chasing switches between images 0 and 1 every four frames and faces the hero.
                // The target is the hero X and the hero's true Y minus 16.
                ghost[i].ShowFrame = (byte) (ghost[i].ghostFrame / 4 % 2);
                if (ghost[i].ghostX > SHero.GetHeroX()) {
                    ghost[i].ghostDir = 0;
                } else {
                    ghost[i].ghostDir = 1;
                }
                int targetX = SHero.GetHeroX();
                int targetY = SHero.GetHeroTrueY() - 16;
                float k = 0;
                // k is the slope of the line from the ghost to the target. It stays 0 when the two
                // are vertically aligned.
                if (ghost[i].ghostX - targetX != 0)
                    k = (float) (ghost[i].ghostY * 1.0 - targetY)
                            / (ghost[i].ghostX - targetX);
                boolean istrue = false;
                if (K_Tools.Abs(ghost[i].ghostY - targetY) > K_Tools
                        .Abs(ghost[i].ghostX - targetX)) {
                    istrue = true;
                }
                // The ghost steps one pixel along the dominant axis and takes the other coordinate
                // from the line, rounded by +0.5. Example: ghost (100,50) and target (80,40): |dy|
                // 10 is not above |dx| 20, so x becomes 99, k = 10/20 = 0.5 and y = 0.5*19 + 40 +
                // 0.5 = 50.
                if (!istrue) {
                    ghost[i].ghostX += (ghost[i].ghostDir == 0 ? -1 : 1);
                    ghost[i].ghostY = (short) (k * (ghost[i].ghostX - targetX)
                            + targetY + 0.5);
                } else if (istrue) {
                    ghost[i].ghostY += (ghost[i].ghostY > targetY ? -1 : 1);
                    if (ghost[i].ghostX - targetX != 0)
                        ghost[i].ghostX = (short) (ghost[i].ghostY / k
                                - targetY / k + targetX + 0.5);
                }
                ghost[i].ghostFrame++;
                // Reaching the target exactly starts an orbit of radius 20 + Rand(5). The centre
                // is placed so that the starting angle puts the ghost at its current position.
                // Example: type 0 puts the centre radius pixels to the left, with angle 0.
                if (ghost[i].ghostX == targetX && ghost[i].ghostY == targetY) {
                    ghost[i].ghostFrame = 0;
                    ghost[i].ghostState = 3;
                    ghost[i].angleType = (byte) K_Tools.Rand(4);
                    ghost[i].radius = (short) (20 + K_Tools.Rand(5));
                    if (ghost[i].angleType == 0) {
                        ghost[i].centreX = (short) (ghost[i].ghostX - ghost[i].radius);
                        ghost[i].centreY = (short) (ghost[i].ghostY);
                        ghost[i].angle = 0;
                    } else if (ghost[i].angleType == 1) {
                        ghost[i].centreX = (short) (ghost[i].ghostX + ghost[i].radius);
                        ghost[i].centreY = (short) (ghost[i].ghostY);
                        ghost[i].angle = 180;
                    } else if (ghost[i].angleType == 2) {
                        ghost[i].centreX = (short) (ghost[i].ghostX);
                        ghost[i].centreY = (short) (ghost[i].ghostY - ghost[i].radius);
                        ghost[i].angle = 270;
                    } else if (ghost[i].angleType == 3) {
                        ghost[i].centreX = (short) (ghost[i].ghostX);
                        ghost[i].centreY = (short) (ghost[i].ghostY + ghost[i].radius);
                        ghost[i].angle = 90;
                    }

                }
            } else if (ghost[i].ghostState == 3) {
                int targetX = SHero.GetHeroX();
                int targetY = SHero.GetHeroTrueY() - 16;
                // If the hero moves more than radius + 16 from the orbit centre, the ghost goes
                // back to chasing. The return ends the whole method, so the ghosts after this one
                // are not moved this frame.
                if ((ghost[i].centreX - targetX) * (ghost[i].centreX - targetX)
                        + (ghost[i].centreY - targetY)
                        * (ghost[i].centreY - targetY) > (ghost[i].radius + 16)
                        * (ghost[i].radius + 16)) {
                    ghost[i].ghostState = 2;
                    return;
                }
                if (ghost[i].angle >= 0 && ghost[i].angle < 180) {
                    ghost[i].ghostDir = 0;
                } else {
                    ghost[i].ghostDir = 1;
                }
                // The angle advances 3 degrees per frame, so a full circle takes 120 frames. The
                // trig results are divided by 1000, and the angle is wrapped to 0-359 only after
                // the position is computed.
                ghost[i].angle += 3;
                ghost[i].ghostX = (short) (ghost[i].centreX + ghost[i].radius
                        * K_Tools.Cos(ghost[i].angle) / 1000);
                ghost[i].ghostY = (short) (ghost[i].centreY - ghost[i].radius
                        * K_Tools.Sin(ghost[i].angle) / 1000);
                ghost[i].angle = (short) (ghost[i].angle % 360);
                ghost[i].ghostFrame++;
            }
        }
    }

    /**
     * Kills the hero on contact unless the hero is in super mode or in state 3 or 100. The method
     * returns 0 on every path.
     */
    int CheckKillHero(Ghost ghost) {
        if (this.SC.SManage.SHero.isSuper == true
                || this.SC.SManage.SHero.Hero_State == 3
                || this.SC.SManage.SHero.Hero_State == 100) {
            return 0;
        }

        int[] KillHero = new int[4];
        int[] HeroRect = new int[4];
        int KillCloseW = 12;
        int KillCloseH = 12;
        // The hero's hit box is 12x12, lying left of the hero X and ending 12 pixels above the
        // hero Y. The ghost box is 32x32, ending at the ghost position.
        KillHero[0] = this.SC.SManage.SHero.GetHeroX()
                - (KillCloseW);
        KillHero[1] = this.SC.SManage.SHero.GetHeroY()
                - (KillCloseH * 2);
        KillHero[2] = KillCloseW;
        KillHero[3] = KillCloseH;

        HeroRect[0] = ghost.ghostX - 32;
        HeroRect[1] = ghost.ghostY - 32;
        HeroRect[2] = 32;
        HeroRect[3] = 32;

        if (K_Tools.CheckRect(KillHero, HeroRect)) {

            this.SC.SManage.SHero.SetDeath(0);
        }
        return 0;
    }

    /**
     * Stops a monster, or the one it walks into, when the two overlap. The checking monster uses a
     * box half its width: it starts at X-W/2 when facing 0 and at X+W/2 otherwise. Snowballs,
     * itself, pumpkins and monsters with SnowTime 0 in states 1 or 3 are skipped.
     */
    public void CheckStopCollAllMon(int CheckID) {
        int ChatchPeopleX = SMon[CheckID].GetTrueMonX() + (SMon[CheckID].Mondir == 0 ? -SMon[CheckID].GetTrueMonW() / 2 : SMon[CheckID].GetTrueMonW() / 2);
        int ChatchPeopleY = SMon[CheckID].GetTrueMonY() - SMon[CheckID].GetTrueMonH();
        int ChatchPeopleW = SMon[CheckID].GetTrueMonW() / 2;
        int ChatchPeopleH = SMon[CheckID].GetTrueMonH();
        for (int i = 0; i < SNOWMONMAX; i++) {
            if (SMon[i] == null
                    || SMon[i].IsExistMon() != 0
                    || SMon[i].SnowTime > 252
                    || i == CheckID
                    || SMon[i].MonType == 9
                    || (SMon[i].SnowTime == 0 && (SMon[i].MonState == 1 || SMon[i].MonState == 3))) {
                continue;
            }
            int monX, monY, monW, monH;
            int isMon = 0;
            // A walking non-boss that is not stopped and not snowed on is tested with the same
            // half box. Any other monster uses its full body.
            if (!SMon[i].isBoss && SMon[i].SnowTime <= 0 && SMon[i].MonState == 2 && !SMon[i].IsStop) {
                monX = SMon[i].GetTrueMonX() + (SMon[i].Mondir == 0 ? -SMon[i].GetTrueMonW() / 2 : SMon[i].GetTrueMonW() / 2);
                monY = SMon[i].GetTrueMonY() - SMon[i].GetTrueMonH();
                monW = SMon[i].GetTrueMonW() / 2;
                monH = SMon[i].GetTrueMonH();
                isMon = 1;
            } else {
                monX = SMon[i].GetTrueMonX() - SMon[i].GetTrueMonW() / 2;
                monY = SMon[i].GetTrueMonY() - SMon[i].GetTrueMonH();
                monW = SMon[i].GetTrueMonW();
                monH = SMon[i].GetTrueMonH();
            }
            if (!K_Tools.CheckRect(ChatchPeopleX, ChatchPeopleY, ChatchPeopleW, ChatchPeopleH, monX, monY, monW, monH)) {
                continue;
            }

            // Against a boss or a non-walking monster, the checker stops unless it is already past
            // the other's edge in its own direction. Against a walking monster, the other one
            // stops unless both face the same way and it is already ahead.
            if (SMon[i].isBoss || isMon == 0) {
                if (!(SMon[CheckID].Mondir == 0 && (SMon[CheckID].GetTrueMonX() - SMon[CheckID].GetTrueMonW() / 2) < (SMon[i].GetTrueMonX() - SMon[i].GetTrueMonW() / 2))
                        && !(SMon[CheckID].Mondir == 1 && (SMon[CheckID].GetTrueMonX() + SMon[CheckID].GetTrueMonW() / 2) > (SMon[i].GetTrueMonX() + SMon[i].GetTrueMonW() / 2))) {
                    SMon[CheckID].IsStop = true;
                }
            } else {
                if (!(SMon[i].Mondir == 0 && SMon[CheckID].Mondir == 0 && SMon[i].GetTrueMonX() < SMon[CheckID].GetTrueMonX())
                        && !(SMon[i].Mondir == 1 && SMon[CheckID].Mondir == 1 && SMon[i].GetTrueMonX() > SMon[CheckID].GetTrueMonX())) {
                    SMon[i].IsStop = true;
                }
            }
        }
    }

    // 检测是否与其他怪碰撞
    public int CheckStopCollAllMonEx3(int CheckID) {
        int ChatchPeopleX = SMon[CheckID].GetTrueMonX();
        int ChatchPeopleY = SMon[CheckID].GetTrueMonY();
        int ChatchPeopleW = 24 >> 1;
        int ChatchPeopleH = 24;
        ChatchPeopleX -= ChatchPeopleW;
        ChatchPeopleY -= ChatchPeopleH;

        for (int i = 0; i < SNOWMONMAX; i++) {
            if (SMon[i] == null
                    || SMon[i].IsExistMon() != 0
                    || SMon[i].SnowTime < 252
                    || i == CheckID) {
                continue;
            }

            int monX = SMon[i].GetTrueMonX() - (24 >> 1);
            int monY = SMon[i].GetTrueMonY() - 24;
            int monW = 24;
            int monH = 24;

            if (K_Tools.CheckRect(ChatchPeopleX, ChatchPeopleY, monW, monH, monX, monY, monW, monH)) {
                return SMon[i].actionCode;
            }
        }
        return -1;
    }

    /**
     * Probes the map tile 6 pixels ahead in dir, on the row 7 pixels above the monster's feet. A
     * blocking tile returns -1. Otherwise it looks for another snowball overlapping on the dir
     * side. When isKickSnow is true, it pushes that ball according to its MonSnowState, marks this
     * one as running and returns the other's index. Without a kick the result is -1. Example: X
     * 100, dir 1 and a tile width of 16 probe column 106/16 = 6.
     */
    public int CheckStopCollAllMonEx2(int CheckID, int dir, boolean isKickSnow) {
        if (!CheckMonMoveToStop(this.SC.SMap.GetMapCollData(((dir == 0 ? -6 : 6) + SMon[CheckID].GetTrueMonX()) / SC.SMap.SingleMapWitdh, (SMon[CheckID].GetTrueMonY() - 7) / SC.SMap.SingleMapHeight)
                , (dir == 0 ? -6 : 6) + SMon[CheckID].GetTrueMonX())) {

            int ChatchPeopleX = SMon[CheckID].GetTrueMonX();
            int ChatchPeopleY = SMon[CheckID].GetTrueMonY();
            int ChatchPeopleW = SnowMon.GetSnowCollW() >> 1;
            int ChatchPeopleH = SnowMon.GetSnowCollH();
            ChatchPeopleX -= ChatchPeopleW;
            ChatchPeopleY -= ChatchPeopleH;

            for (int i = 0; i < SNOWMONMAX; i++) {
                if (SMon[i] == null
                        || SMon[i].IsExistMon() != 0
                        || i == CheckID
                        || SMon[i].SnowTime < 252) {
                    continue;
                }
                int monX = SMon[i].GetTrueMonX();
                int monY = SMon[i].GetTrueMonY();
                monX -= SnowMon.GetSnowCollW() >> 1;
                monY -= SnowMon.GetSnowCollH();

                if (K_Tools.CheckRect(ChatchPeopleX, ChatchPeopleY, SnowMon.GetSnowCollW(), SnowMon.GetSnowCollH(), monX, monY, SnowMon.GetSnowCollW(), SnowMon.GetSnowCollH())) {
                    if (dir == 0 && monX < ChatchPeopleX) {
                        if (isKickSnow) {
                            // Moving toward 0: a ball in state 0 gets move 2, a ball in state 3 or
                            // 4 gets move 0 and a ball in state 1 or 2 is left as it is. The dir 1
                            // branch mirrors this with move 4.
                            if (SMon[i].MonSnowState == 0) {
                                SMon[i].SetSnowMove(2);
                                SMon[CheckID].ISRun = true;
                                return i;
                            } else if (SMon[i].MonSnowState == 3 || SMon[i].MonSnowState == 4) {
                                SMon[i].SetSnowMove(0);
                                SMon[CheckID].ISRun = true;
                                return i;
                            } else if (SMon[i].MonSnowState == 1 || SMon[i].MonSnowState == 2) {
                                SMon[CheckID].ISRun = true;
                                return i;
                            }
                        }
                        return -1;
                    } else if (dir == 1 && monX > ChatchPeopleX) {
                        if (isKickSnow) {
                            if (SMon[i].MonSnowState == 0) {
                                SMon[i].SetSnowMove(4);
                                SMon[CheckID].ISRun = true;
                                return i;
                            } else if (SMon[i].MonSnowState == 1 || SMon[i].MonSnowState == 2) {
                                SMon[i].SetSnowMove(0);
                                SMon[CheckID].ISRun = true;
                                return i;
                            } else if (SMon[i].MonSnowState == 3 || SMon[i].MonSnowState == 4) {
                                SMon[CheckID].ISRun = true;
                                return i;
                            }
                        }
                        return -1;
                    }

                }
            }
        } else {
            return -1;
        }
        return -1;
    }

    /**
     * Same probe as CheckStopCollAllMonEx2, with a status result instead of an index. It returns 1
     * when blocked by the map edge in SnowJumpDir, by a wall tile or by a snowball without a kick,
     * 2 when it pushed another snowball, and 0 when the way is clear.
     */
    public int CheckStopCollAllMonEx(int CheckID, int dir, boolean isKickSnow) {
        if ((SMon[CheckID].SnowJumpDir == 0 && SMon[CheckID].GetTrueMonX() - (SMon[CheckID].GetTrueMonW() >> 1) < 0)
                || (SMon[CheckID].SnowJumpDir == 1 && SMon[CheckID].GetTrueMonX() + (SMon[CheckID].GetTrueMonW() >> 1) > this.SC.SMap.MapColumn * SC.SMap.SingleMapWitdh)) {
            return 1;
        }
        if (!CheckMonMoveToStop(this.SC.SMap.GetMapCollData(((dir == 0 ? -6 : 6) + SMon[CheckID].GetTrueMonX()) / SC.SMap.SingleMapWitdh, (SMon[CheckID].GetTrueMonY() - 7) / SC.SMap.SingleMapHeight)
                , (dir == 0 ? -6 : 6) + SMon[CheckID].GetTrueMonX())) {

            int ChatchPeopleX = SMon[CheckID].GetTrueMonX();
            int ChatchPeopleY = SMon[CheckID].GetTrueMonY();
            int ChatchPeopleW = SnowMon.GetSnowCollW() >> 1;
            int ChatchPeopleH = SnowMon.GetSnowCollH();
            ChatchPeopleX -= ChatchPeopleW;
            ChatchPeopleY -= ChatchPeopleH;

            for (int i = 0; i < SNOWMONMAX; i++) {
                if (SMon[i] == null
                        || SMon[i].IsExistMon() != 0
                        || i == CheckID
                        || SMon[i].SnowTime < 252) {
                    continue;
                }
                int monX = SMon[i].GetTrueMonX();
                int monY = SMon[i].GetTrueMonY();
                monX -= SnowMon.GetSnowCollW() >> 1;
                monY -= SnowMon.GetSnowCollH();

                if (K_Tools.CheckRect(ChatchPeopleX, ChatchPeopleY, SnowMon.GetSnowCollW(), SnowMon.GetSnowCollH(), monX, monY, SnowMon.GetSnowCollW(), SnowMon.GetSnowCollH())) {
                    if (dir == 0 && monX < ChatchPeopleX) {
                        if (isKickSnow) {
                            if (SMon[i].MonSnowState == 0) {
                                SMon[i].SetSnowMove(2);
                                SMon[CheckID].ISRun = true;
                                return 2;
                            } else if (SMon[i].MonSnowState == 3 || SMon[i].MonSnowState == 4) {
                                SMon[i].SetSnowMove(0);
                                SMon[CheckID].ISRun = true;
                                return 2;
                            } else if (SMon[i].MonSnowState == 1 || SMon[i].MonSnowState == 2) {
                                SMon[CheckID].ISRun = true;
                                return 2;

                            }
                        }
                        return 1;
                    } else if (dir == 1 && monX > ChatchPeopleX) {
                        if (isKickSnow) {
                            if (SMon[i].MonSnowState == 0) {
                                SMon[i].SetSnowMove(4);
                                SMon[CheckID].ISRun = true;
                                return 2;
                            } else if (SMon[i].MonSnowState == 1 || SMon[i].MonSnowState == 2) {
                                SMon[i].SetSnowMove(0);
                                SMon[CheckID].ISRun = true;
                                return 2;
                            } else if (SMon[i].MonSnowState == 3 || SMon[i].MonSnowState == 4) {
                                SMon[CheckID].ISRun = true;
                                return 2;
                            }

                        }
                        return 1;
                    }
                }
            }
        } else {
            return 1;
        }
        return 0;
    }

    //滚雪球伤害
    public void CheckRollAttackEff(int CheckID) {
        for (int i = 0; i < SNOWEFFECTMAX; i++) {
            if (SEffect[i] == null || SEffect[i].isDestrey) {
                continue;
            }
            SEffect[i].CheckRollAttackEff(CheckID);
        }
    }

    /**
     * Lets every present monster that is not fully snowed on, other than the roller, test itself
     * against roller CheckID.
     */
    public void CheckRollAttackMon(int CheckID) {
        for (int i = 0; i < SNOWMONMAX; i++) {
            if (SMon[i] == null || SMon[i].IsExistMon() != 0
                    || SMon[i].SnowTime > 252 || i == CheckID) {
                continue;
            }
            SMon[i].CheckRollAttackMon(CheckID);
        }
    }

    //滚雪球伤害
    public void CheckRollAttackHero(int CheckID) {
        if (this.SC.SManage.SHero.isCheet(8) != 0 || SHero.Hero_State == 4 || SMon[CheckID] == null) {
            return;
        }

        // Only after RollConut reaches 10, the roller's 16x16 box is checked against the hero's
        // 16x16 box. On overlap the hero is set rolling with this monster.
        if (SMon[CheckID].RollConut >= 10) {
            if (K_Tools.CheckRect(SMon[CheckID].GetTrueMonX() - 8, SMon[CheckID].MonY - 6 - 16, 16, 16, SHero.GetHeroX() - 8, SHero.GetHeroY() - 3 - 16, 16, 16)) {
                SHero.SetRolling(CheckID);
            }
        }

    }

    /**
     * For every other full snowball overlapping snowball MonID, MonID gets move 4 when the other
     * lies to its left and move 2 when it lies to its right. With equal X it does not move.
     */
    public void CheckMonAtAll(int MonID) {
        int ChatchPeopleX = SMon[MonID].GetTrueMonX();
        int ChatchPeopleY = SMon[MonID].GetTrueMonY();
        ChatchPeopleX -= SnowMon.GetSnowCollW() >> 1;
        ChatchPeopleY -= SnowMon.GetSnowCollH();

        for (int i = 0; i < SNOWMONMAX; i++) {
            if (i == MonID
                    || SMon[i] == null
                    || SMon[i].IsExistMon() != 0
                    || SMon[i].SnowTime < 252) {
                continue;
            }
            int monX = SMon[i].GetTrueMonX();
            int monY = SMon[i].GetTrueMonY();
            monX -= SnowMon.GetSnowCollW() >> 1;
            monY -= SnowMon.GetSnowCollH();
            if (K_Tools.CheckRect(ChatchPeopleX, ChatchPeopleY, SnowMon.GetSnowCollW(), SnowMon.GetSnowCollH(), monX, monY, SnowMon.GetSnowCollW(), SnowMon.GetSnowCollH())) {
                if (monX < ChatchPeopleX) {
                    SMon[MonID].SetSnowMove(4);
                } else if (monX > ChatchPeopleX) {
                    SMon[MonID].SetSnowMove(2);
                }
            }
        }
    }

    /**
     * Tests the hero box against a 12-pixel-wide strip centred on each full snowball. It returns
     * false as soon as the hero is left of a ball with direction 0 or right of it with direction
     * 1. Otherwise it returns true when any ball was touched. Each touched ball gets move 4 or 2
     * first, depending on which side the hero is on.
     */
    public boolean CheckHeroWalkAll() {
        int heroX = SHero.GetHeroX();
        int heroY = SHero.GetHeroY();
        int heroW = SHero.GetHeroW();
        int heroH = SHero.GetHeroH();
        heroX -= heroW >> 1;
        heroY -= heroH;
        boolean isTouch = false;

        for (int i = 0; i < SNOWMONMAX; i++) {
            if (SMon[i] == null
                    || SMon[i].IsExistMon() != 0
                    || SMon[i].SnowTime < 252) {
                continue;
            }
            int monX = SMon[i].GetTrueMonX() - 6;
            int monY = SMon[i].GetTrueMonY();
            if (K_Tools.CheckRect(heroX, heroY, heroW, heroH, monX, monY - SnowMon.GetSnowCollH(), 12, SnowMon.GetSnowCollH())) {
                // the hero pushes the snowball; walking into it is blocked
                if (heroX < monX) {
                    SMon[i].SetSnowMove(4);
                    if (SHero.direction == 0) {
                        return false;
                    }
                } else if (monX < heroX) {
                    SMon[i].SetSnowMove(2);
                    if (SHero.direction == 1) {
                        return false;
                    }
                }
                isTouch = true;
            }
        }
        return isTouch;
    }

    /**
     * True while at least one of the six ghost slots is free.
     */
    public boolean CheckAddGhost() {
        for (int i = 0; i < 6; i++) {
            if (ghost[i].ghostState == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Spawns a ghost in the first free slot, 14 pixels to the side given by dir (left for 0) and 9
     * pixels above HeroY, in the drift state. It returns false when all six ghosts are in use.
     */
    public boolean AddGhost(int dir, int HeroX, int HeroY) {
        for (int i = 0; i < 6; i++) {
            if (ghost[i].ghostState == 0) {
                ghost[i].ghostX = (short) ((dir == 0 ? -14 : 14) + HeroX);
                ghost[i].ghostY = (short) (HeroY - 9);
                ghost[i].ghostState = 1;
                ghost[i].ghostDir = (byte) dir;
                ghost[i].ghostFrame = 0;
                return true;
            }
        }

        return false;
    }

    /**
     * Per-frame tallies rebuilt by RunManage. Besides the stage-clear check, CheckRunMonNum also
     * gates RunGhost and DrawGhost.
     */
    byte CheckRunMonNum;
    byte CheckRollSnowNum;
    byte CheckRunItemNum;
    byte CheckScoreNum;
    byte CheckSusiNum;
    boolean isAHL;

    /**
     * Gives each hidden monster (type 8) a distinct role from {0,1,2,3} by drawing without
     * replacement. A random index among the unused roles is taken, and that entry is overwritten
     * by the last unused one. Example: first pick Rand(4)=1 takes role 1 and the array becomes
     * {0,3,2,3}, so the next Rand(3) chooses from 0, 3 and 2. The role later indexes SC.LifeUp in
     * isKickSnowBall.
     */
    public void SetChangHide() {
        byte hidename[] = {0, 1, 2, 3};
        int MonNum = 0;

        for (int i = 0; i < SNOWMONMAX; i++) {

            if (SMon[i] == null || SMon[i].MonType != 8) {
                continue;
            }

            int num = K_Tools.Rand(4 - MonNum);

            SMon[i].HideMonType = hidename[num];
            hidename[num] = hidename[3 - MonNum];
            SMon[i].HideMonRun = true;
            MonNum++;
        }

        // Hide mode starts with its frame counter at 0. RunManage ends it after 405 frames or
        // earlier.
        isHideTrue = true;
        HideTrueTime = 0;
        _Sound.szPlaySoundBMG(45);
    }

    boolean isHideTrue;
    int HideTrueTime;
    boolean isOneKill;
    static final byte MAX_ROLLSNOWID = 20;
    Ghost[] ghost = new Ghost[6];
    public final byte EFFECT_MAX = 20;

    Image[] ghostImg;
    Image[] DeathImg;
    Image[] SnowImg;
    Image[] SnowEffectImg;
    public byte KickSnowballNum;

    /**
     * Frees all six ghosts. If any pumpkin is present, it also resets the shared static
     * Pumpkin.PumpkinTime.
     */
    public void DeathGhost() {
        for (int i = 0; i < 6; i++) {
            ghost[i].ghostState = 0;
        }

        for (int i = 0; i < SNOWMONMAX; i++) {
            if (SMon[i] == null || SMon[i].MonType != 9) {
                continue;
            }

            Pumpkin.PumpkinTime = 0;
        }
    }

    /**
     * Draws nothing while the frame's monster count is 0, which is the case during hide mode.
     * Ghosts with direction 0 are drawn unflipped, and the others use region transform 2.
     */
    public void DrawGhost() {
        if (CheckRunMonNum == 0) {
            return;
        }
        for (int i = 0; i < 6; i++) {
            if (ghost[i].ghostState == 0) {
                continue;
            }
            // blinks while chasing or circling
            if (ghost[i].ghostFrame % 2 == 0 && (ghost[i].ghostState == 2 || ghost[i].ghostState == 3)) {
                continue;
            }

            K_Tools.DrawRegion(ghostImg[ghost[i].ShowFrame], ghost[i].ghostX, ghost[i].ghostY, ghost[i].ghostDir == 0 ? 0 : 2, 0, 3, 255);
        }
    }

    public void ResetGhost() {
        for (int i = 0; i < 6; i++) {
            if (ghost[i] == null) {
                ghost[i] = new Ghost();
            }
            ghost[i].ghostState = 0;
        }
    }

    /**
     * Map collision codes 2, 3 and 7 always block. Codes 4 and 41-49 block only the left half of a
     * tile, and codes 5 and 51-59 only the right half, with strict bounds. Example with a tile
     * width of 16: x 37 on code 4 is blocked (32 < 37 < 40), while x 32 is not. Code 5 blocks 40 <
     * x < 48 within that tile.
     */
    public boolean CheckMonMoveToStop(int collision, int abs) {
        if (collision == 3 || collision == 2 || collision == 7) {
            return true;
        }
        if (collision == 4 || (collision > 40 && collision < 50)) {
            int abs2 = (abs / SC.SMap.SingleMapWitdh) * SC.SMap.SingleMapWitdh;
            if (abs > abs2 && abs < abs2 + SC.SMap.SingleMapWitdh / 2) {
                return true;
            }
        } else if (collision == 5 || (collision > 50 && collision < 60)) {
            int abs2 = (abs / SC.SMap.SingleMapWitdh) * SC.SMap.SingleMapWitdh + SC.SMap.SingleMapWitdh / 2;
            if (abs > abs2 && abs < abs2 + SC.SMap.SingleMapWitdh) {
                return true;
            }
        }
        return false;
    }

    /**
     * Boss stages get a fixed layout in slots 19 and 18, and stage 50 also adds two floor-fire
     * effects. Other stages, level 0 included, read a binary monster list: the first four bytes
     * are summed to get the count, then each 8-byte record holds x, y, type, one skipped byte, a
     * parameter byte and a direction. Monster i goes into slot i. Any exception is printed,
     * leaving the slots filled so far.
     */
    public int LoadMon(int level) {

        if (SMon != null) {
            for (int i = 0; i < SNOWMONMAX; i++) {
                SMon[i] = null;
            }
        }

        if (level != 0 && level % 10 == 0) {
            SMon = new SnowMon[SNOWMONMAX];
            switch (level) {
                case 10:

                    SMon[19] = new FloorBoss1(SC);
                    SMon[19].InitNormal(K_Tools.GameWidth / GlobalClass_800.cs - 50, 0, 0);
                    SMon[19].isBoss = true;
                    break;
                case 20:
                    SMon[19] = new FloorBoss2(SC);
                    SMon[19].InitNormal(K_Tools.GameWidth / (GlobalClass_800.cs * 2), (K_Tools.GameHeight / GlobalClass_800.cs) + 64 + 20, 0);
                    SMon[19].isBoss = true;
                    break;
                case 30:
                    SMon[19] = new FloorBoss3(SC);
                    SMon[19].InitNormal((K_Tools.GameWidth / GlobalClass_800.cs) - 15, -24, 0);
                    SMon[19].isBoss = true;
                    SMon[18] = new FloorBoss3(SC);
                    SMon[18].InitNormal(15, -24, 1);
                    SMon[18].isBoss = true;
                    break;
                case 40:
                    SMon[19] = new FloorBoss4(SC);
                    SMon[19].InitNormal(16, 0, 1);
                    SMon[19].isBoss = true;
                    SMon[18] = new FloorBoss4(SC);
                    SMon[18].InitNormal(238, 0, 0);
                    SMon[18].isBoss = true;
                    break;
                case 50:
                    SMon[19] = new FloorBoss5(SC);
                    SMon[19].InitNormal(24, 172, 1);
                    SMon[19].isBoss = true;
                    SMon[18] = new FloorBoss5(SC);
                    SMon[18].InitNormal(232, 172, 0);
                    SMon[18].isBoss = true;

                    SC.SManage.ADDSEffect(10, 48, K_Tools.GameHeight / GlobalClass_800.cs, 0);
                    SC.SManage.ADDSEffect(10, 208, K_Tools.GameHeight / GlobalClass_800.cs, 1);

                    break;
            }
        } else {
            try {
                byte[] filedate;
                // Outside LvButton mode the file name has an extra "s" before the ".kmd"
                // extension.
                if (!GlobalClass_800.LvButton) {
                    filedate = Graphics.loadBinary("hdpi/DataMap/" + (level) + "s.kmd");
                } else {
                    filedate = Graphics.loadBinary("hdpi/DataMap/" + (level) + ".kmd");
                }
                int[] tmppos = new int[1];

                int AL = FILE.readByte(filedate, tmppos) + FILE.readByte(filedate, tmppos) +
                        FILE.readByte(filedate, tmppos) + FILE.readByte(filedate, tmppos);

                if (SMon != null) {
                    for (int i = 0; i < SNOWMONMAX; i++) {

                        SMon[i] = null;
                    }
                }

                SMon = new SnowMon[SNOWMONMAX];

                for (int i = 0; i < AL; i++) {
                    short MonX = FILE.readShort(filedate, tmppos);
                    short MonY = FILE.readShort(filedate, tmppos);
                    byte MonID = FILE.readByte(filedate, tmppos);
                    FILE.readByte(filedate, tmppos);
                    byte tmpAL = FILE.readByte(filedate, tmppos);
                    System.out.println("TmpAL_" + i + "================" + tmpAL);
                    byte Mondir = FILE.readByte(filedate, tmppos);
                    if (SMon[i] != null) {
                        SMon[i] = null;
                    }

                    switch (MonID) {
                        case 0:
                            SMon[i] = new RedMonster(SC, MonID, i);
                            break;

                        case 1:
                            SMon[i] = new GreenMonster(SC, MonID, i);
                            // A green monster whose parameter byte is 2 gets phenomenon 1.
                            if (tmpAL == 2) {
                                SMon[i].phenomenon = 1;
                            }
                            break;

                        case 2:
                            SMon[i] = new YellowMonster(SC, MonID, i);
                            break;

                        case 3:
                            SMon[i] = new BlueMonster(SC, MonID, i);
                            break;

                        case 4:
                            SMon[i] = new WhiteMonster(SC, MonID, i);
                            break;
                        case 5:
                            SMon[i] = new RedMonster_1(SC, MonID, i);
                            break;
                        case 6:
                            SMon[i] = new BirdMonster(SC, MonID, i);
                            break;
                        case 7:
                            SMon[i] = new Unusual(SC, MonID, i);
                            break;
                        case 8:
                            SMon[i] = new HideMonster(SC, MonID, i);
                            break;
                        case 9:
                            SMon[i] = new Pumpkin(SC, MonID, i);
                            break;
                    }

                    SMon[i].InitNormal(MonX, MonY, Mondir);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }


        }
        return 0;
    }

    /**
     * Fills the Susi pool from the stage's ".kokd" file. A count byte is followed by x and y
     * shorts for each Susi. Stages that are multiples of 10 have none.
     */
    public int LoadSUSI(int level) {
        if (level % 10 == 0) {
            return 0;
        }
        try {
            byte[] filedate = Graphics.loadBinary("hdpi/DataMap/" + (level) + ".kokd");
            int[] tmppos = new int[1];

            int AL = FILE.readByte(filedate, tmppos);

            SusiIndex = 0;
            while (SusiIndex < AL) {
                Susi[SusiIndex].SuSiX = FILE.readShort(filedate, tmppos);
                // Y is shifted up by the screen height in game units, so each Susi starts above
                // the screen and falls into place through RunSusi. Example: a stored y of 200 on a
                // 240-unit screen starts at -40.
                Susi[SusiIndex].SuSiY = (short) (FILE.readShort(filedate, tmppos) - K_Tools.GameHeight / GlobalClass_800.cs);
                Susi[SusiIndex].isExist = true;
                Susi[SusiIndex].SuSiTime = 0;
                SusiIndex++;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    SnowMon[] SMon;

    SnowEffect[] SEffect = new SnowEffect[SNOWEFFECTMAX];

    /**
     * Calls Destroy on each monster that reports isDestroy and frees its slot for AddMon,
     * GetBossAddMonsterIndex and the stage-40 spawner.
     */
    public void CheckMonsterDestroy() {

        for (int i = 0; i < SNOWMONMAX; i++) {
            if (SMon[i] == null || !SMon[i].isDestroy) {
                continue;
            }

            SMon[i].Destroy();
            SMon[i] = null;


        }
    }

    /**
     * The kick box is 16x19 in front of the hero: from the hero X when direction is 1, otherwise
     * 16 pixels to its left. It is tested against a 14x30 box on each full snowball. Each ball
     * touched starts rolling, counts one kick and pays pop-up 10 (500 points) at a slightly random
     * height.
     */
    public boolean isKickSnowBall() {
        boolean isKick = false;
        int heroX = SHero.GetHeroX();
        int heroY = SHero.GetHeroY();
        int kickX = heroX - (SHero.direction == 1 ? 0 : 16);
        int kickY = heroY - 19;

        for (int i = 0; i < SNOWMONMAX; i++) {
            if (SMon[i] == null
                    || SMon[i].IsExistMon() != 0
                    || SMon[i].SnowTime < 252) {
                continue;
            }
            if (!K_Tools.CheckRect(kickX, kickY, 16, 19, SMon[i].GetTrueMonX() - 7, SMon[i].GetTrueMonY() - 30, 14, 30)) {
                continue;
            }
            isKick = true;
            KickSnowballNum++;
            // actionCode, not the loop index i, is passed as the SMon index that AddRollSnow
            // stores in the roll slot.
            AddRollSnow(SMon[i].actionCode, SHero.HeroID);
            AddScore(10, SMon[i].GetTrueMonX(), SMon[i].GetTrueMonY() - 15 + K_Tools.Rand(3));
            if (SMon[i].MonType == 8) {
                SC.LifeUp[SMon[i].HideMonType] = 1;
                // all four hidden monsters kicked: one extra life
                if (SC.LifeUp[0] != 0 && SC.LifeUp[1] != 0 && SC.LifeUp[2] != 0 && SC.LifeUp[3] != 0) {
                    if (P1Life < 99) {
                        P1Life++;
                    }
                    SC.LifeUp[0] = 0;
                    SC.LifeUp[1] = 0;
                    SC.LifeUp[2] = 0;
                    SC.LifeUp[3] = 0;
                    SC.saveGame();
                }
            }
        }
        return isKick;
    }

    /**
     * Stage-40 spawn countdowns for monster slots 0, 1 and 2, in that order.
     */
    int[] Level40Time = new int[]{64, 64, 128};
    /**
     * Shared stage-40 spawn cooldown. While it is above 0, no new monster is spawned.
     */
    int Level40Time2;

    public boolean isSend = false;
    /**
     * Effect slot of the last bubble passed to AddBubbleItem.
     */
    public int BubbleNum = 0;
    public int ItemType = 0;
    int Zoom = 0;


}
