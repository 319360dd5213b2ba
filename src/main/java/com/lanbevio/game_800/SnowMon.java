/*
 * Models a monster that can be packed in snow, pushed, bounced, kicked into a rolling ball and
 * finally burst, while each subclass supplies its own per-type behaviour through the abstract
 * methods. Each frame a pushed ball goes through SnowWalkRun and a kicked one through RunRollSnow.
 * Both read tile codes from SC.SMap under and beside MonX/MonY to follow slopes, fall and land,
 * and the rolling path calls CheckSnowRun to reverse off walls and tiles. Every reversal in
 * CheckSnowRun and every monster knocked over raises antimissile, and at ANTIMISSILEMAX
 * SetSnowDestroy starts the burst that RunRollSnow animates and DrawRollSnow draws. SetRollState
 * must run before RunRollSnow so the roll counters start at zero, and SC must be set before any of
 * this runs.
 */
package com.lanbevio.game_800;

/**
 * Subclasses supply position, size, drawing, initialisation and death; the snow code here relies
 * on GetTrueMonX, GetTrueMonY and GetTrueMonW for bounce limits, fragment placement and hero
 * checks.
 */
public abstract class SnowMon {
    /* Snow ball monster */
    public static final byte DEATH_EFFECT = 3;
    public static final byte DEATH_UP = 1;
    public static final byte DEATH_DONW = 2;
    /**
     * EXIST_ROLL, EXIST_VIEW and EXIST_DEATH are separate bits that IsExistMon adds together, so a
     * rolling dead monster reports 1 + 4 = 5; EXIST_NULL asks for the full mask.
     */
    public static final byte EXIST_NULL = 0;
    public static final byte EXIST_ROLL = 1;
    public static final byte EXIST_VIEW = 2;
    public static final byte EXIST_DEATH = 4;
    public static final byte MON_PUMPRESET = 100;
    /* Move state */
    public static final byte MON_STAND = 0;
    public static final byte MON_DOWN = 1;
    public static final byte MON_WALK = 2;
    public static final byte MON_N_JUMP = 3;
    public static final byte MON_DEATH = 4;
    public static final byte MON_STOP = 5;
    public static final byte MON_DONWSTOP = 6;
    public static final byte MON_FLOUNDER = 7;
    public static final byte MON_ATTACK = 9;
    public static final byte MON_ATTACKSTOP = 10;
    public static final byte MON_FLY = 11;
    public static final byte MON_DROP = 12;		// Drop state
    public static final byte MON_SPECIAL = 20;	// Special state (running)
    public static final byte MON_CRAWL = 21;	// Climb
    public static final byte MON_CRAWL_DONW = 22;	// Climb down
    public static final byte MON_CRAWL_DONWS = 23;	// Climbing stop
    /* Boss monster types */
    public static final byte MON_BOSS1 = 51;
    public static final byte MON_BOSS2 = 52;
    public static final byte MON_BOSS3 = 53;
    public static final byte MON_BOSS4 = 54;
    public static final byte MON_BOSS5 = 55;
    public static final byte MON_BOSS6 = 56;
    public static final byte MON_BOSS7 = 57;
    public static final byte MON_BOSS8 = 58;

    /**
     * Values held in MonSnowState. Plain LEFT/RIGHT pushes move one pixel only on odd swFrame and
     * the POWER forms move one on every call; UP is a bounce, RUN a kicked roll and DESTROY the
     * burst animation.
     */
    public static final byte MON_SNOWNONE = 0;
    public static final byte MON_SNOWLEFT = 1;
    public static final byte MON_SNOWLEFTPOWER = 2;
    public static final byte MON_SNOWRIGHT = 3;
    public static final byte MON_SNOWRIGHTPOWER = 4;
    public static final byte MON_SNOWUP = 5;
    public static final byte MON_SNOWRUN = 6;
    public static final byte MON_SNOWDESTROY = 7;
    public static final byte MON_SNOWJUMP = 8;

    /**
     * These match the 0/1/2 meanings of slopewalkUpstate, which the movement code compares as
     * plain literals.
     */
    public final byte SLOPE_UP_SLOPE = 0;
    public final byte SLOPE_UP_WALK = 1;
    public final byte SLOPE_UP_DONW = 2;

    /* Snow levels */
    public static final int SNOWLV1 = 108;
    public static final int SNOWLV2 = 216;
    public static final int SNOWMAX = 252;

    // Snow rolling related state
    public static final byte SNOWUNUSUAL = 7;	// Destroyed state
    /**
     * Values for SnowWalkRunDir: SnowWalkRun sets LEFT or RIGHT while handling a push and drops
     * back to NONE once MonSnowFrame has counted down to 0.
     */
    public static final byte SNOWWALKRUNNONE = 0;
    public static final byte SNOWWALKRUNLEFT = 1;
    public static final byte SNOWWALKRUNRIGHT = 2;

    /**
     * Values for SnowJumpDir; during a walk-mode bounce 0 moves the ball one pixel left per frame
     * and 1 one pixel right.
     */
    public static final byte SNOWJUMPLEFT = 0;
    public static final byte SNOWJUMPRIGHT = 1;

    public static final byte FIREMONID = 18;	// Fire monster id
    public static final byte PUMPKINID = 9;		// Pumpkin monster id

    /**
     * RunRollSnow bursts a rolling ball when antimissile reaches this; each reversal in
     * CheckSnowRun and each monster the ball knocks over adds one, so 15 rebounds and hits
     * together end the roll.
     */
    public final byte ANTIMISSILEMAX = 15;

    public static final byte[] Mon_Death_Y = {
            -3, -4, -3, -3, -3, -3,
            -3, -3, -3, -3, -3, -3,
            -3, -2, -3, -3, -2, -3,
            -2, -3, -2, -2, -3, -2,
            -2, -2, -3, -2, -2, -2,
            -1, -2, -2, -2, -2, -1,
            -2, -2, -1, -2, -1, -2,
            -1, -1, -2, -1, -1, -1,
            -1, -1, -1, -1, -1, -1,
            -1,  0, -1, -1,  0, -1,
             0, -1,  0, -1,  0,  0,
            -1,  0,  0,  0,  0,  0,
             0,  0,  0,  0,  1,  0,
             0,  1,  0,  1,  0,  1,
             0,  1,  1,  0,  1,  1,
             1,  1,  1,  1,  1,  1,
             1,  1,  2,  1,  1,  2,
             1,  2,  1,  2,  2,  1,
             2,  2,  2,  2,  1,  2,
             2,  2,  3,  2,  2,  2,
             3,  2,  2,  3,  2,  3,
             2,  3,  3,  2,  3,  3,
             3,  3,  3,  3,  3,  3,
             3,  3,  3,  4};


    /**
     * Shared by all instances; the offsets are relative to the monster position, and
     * GetSnowCollW/H return the last two entries, 16 by 24.
     */
    static int[] SnowColl = {	// X Y w h
            -10, -24, 16, 24	// Collision area
    };				// Coordinate is relative
    /**
     * Static, so SetStart on any one monster changes it for all of them.
     */
    static int StartY;
    /**
     * While false, CheckHero and CheckOrigin compare tile rows; SetStart sets it, after which both
     * return -1.
     */
    boolean IsStart;			// Monster starting phase
    public boolean isDestroy;			// Destroyed
    public boolean isDeath;				// Dying
    public static int StartFrame;
    public static int StartSecondFrame;

    // For rolling display
    public int DrawRollType;

    // Monster slot index
    public int actionCode = -1;

    public int MonState;		// Monster state
    /**
     * -1 means no pending state. SnowWalkRun writes 2 when a bounce that has peaked ends on
     * ground, and 6 when the 8/9 landing is reached while MonUpState is 2.
     */
    public int MonNextState = -1;	// Next state
    /**
     * SnowWalkRun sets 8 when a bounce reaches its top, and its landing branches test for 8 and
     * then put -1 back.
     */
    public int MonUpState = -1;		//上一个状态

    public int MonType;		// Monster type
    public byte DeathType;	// Death type
    public int	DeathItemLv; 		// Death drop item
    /* Snow ball variables */
    public int MonSnowState;		// Snow ball state
    /**
     * Receives the push state that SnowWalkRun has just carried out or cancelled.
     */
    public int MonSnowState_Up;		// Previous state
    public int SnowWalkRunDir;	// Snow rolling direction
    /**
     * Set to 1 by a push, or by a blocked push whose check returns 2, and counted down once per
     * idle call; at 0 the push animation frame and SnowWalkRunDir are reset.
     */
    public int MonSnowFrame;		// Snow frame
    public int MonSnowShowFrame;	// Snow display frame
    public int SnowJumpDir;	// Snow jump direction (left/right)
    /**
     * Written as 2 while a fall is under way, 1 after landing on flat ground and 0 after snapping
     * to a slope; a value of 1 also makes the next slope probe snap even while the ball is above
     * the surface.
     */
    public int slopewalkUpstate; // 0 on slope, 1 walking, 2 falling

    public int JumpLevel;//跳跃类怪物的跳跃力度
    public int Mondir;		// Monster direction
    public int phenomenon;
    /**
     * Pixel coordinates; columns and rows come from dividing by SingleMapWitdh and
     * SingleMapHeight, and a landing on flat ground snaps MonY to a row boundary (exactly in
     * SnowWalkRun, one pixel above it in RunRollSnow).
     */
    public int MonX;		// Monster position
    public int MonY;
    public int MonOffsetX;
    public int MonOffsetY;
    public int MonNum;
    public int MonAlign;		// Alignment mode
    public int MonLline;		// Left/right bounds
    public int MonRline;
    public int BossHP;
    public int BOSSHPMAX;
    public int SpeedMode;	// Running mode
    public int SuperJumpEndY;
    public boolean isBoss;
    boolean IsStop;
    boolean IsFlicker; // Whether the monster flickers
    boolean HideMonRun; // Whether hidden monster can run
    byte HideMonType;   // Hidden monster type
    byte HideMonStartType; // Hidden monster initial position
    boolean ISRun;
    boolean isDrawMon;
    public int MonInitX;	// Initial position for refresh
    public int MonInitY;
    public int MonShowFrame; // Display frame (animation)
    public int CheckWalkStopConut; // Walk check counter (continuous)
    public int isEventX;
    /**
     * Read here only, against 252: below that value a snow ball never bounces after a fall and
     * CheckSnowToJump does nothing.
     */
    int SnowTime;
    int[] SpiritFrame = {0};

    /**
     * Cleared when the burst finishes; while false, IsExistMon reports EXIST_VIEW.
     */
    public boolean isView = true; // Whether visible
    public boolean isCheckWalkStop;  // Whether wall check is needed
    /**
     * Set by SetRollState; reported as EXIST_ROLL, and it stops CheckSnowToJump from starting a
     * bounce.
     */
    public boolean isRoll;
    /**
     * When false, a rolling ball lands from any fall without the bounce RunRollSnow would
     * otherwise start.
     */
    public boolean isSnowJump = true;

    // ACT collision, other monsters can attack when touched
    int[] MonACTColl = new int[4];
    // CS collision, hero can touch when colliding
    int[] MonCSColl = new int[4];

    public void SetMonPosition(int x, int y) {
        MonX = x;
        MonY = y;
    }

    /**
     * True position and size come from the subclass; SnowWalkRun uses X and half of W to keep a
     * bouncing ball inside the map, and X/Y to pick the tile ahead of it.
     */
    abstract int GetTrueMonX();

    abstract int GetTrueMonY();

    abstract int GetTrueMonW();

    abstract int GetTrueMonH();

    abstract int CheckKillHero();

    abstract void KeyMon();

    abstract int RunMon();

    abstract void InitNormal(int mtype, int Monx, int Mony);

    abstract void InitSpecial(int mtype, int Monx, int Mony);

    /**
     * Stores the box as X, Y, width, height at indices 0 to 3, the same layout the CS getters
     * below read back from MonCSColl.
     */
    public void SetMonACTColl(int X, int Y, int w, int h) {
        MonACTColl[0] = X;
        MonACTColl[1] = Y;
        MonACTColl[2] = w;
        MonACTColl[3] = h;
    }

    public void SetMonCSColl(int X, int Y, int w, int h) {
        MonCSColl[0] = X;
        MonCSColl[1] = Y;
        MonCSColl[2] = w;
        MonCSColl[3] = h;
    }

    int GetMonCSCollW() {
        return MonCSColl[2];
    }

    int GetMonCSCollH() {
        return MonCSColl[3];
    }

    int GetMonCSCollX() {
        return MonCSColl[0];
    }

    int GetMonCSCollY() {
        return MonCSColl[1];
    }

    public Image[] MonTiles;	// Mon frame tiles
    public byte SpecialType;	// Special monster type
    /**
     * Byte counter that SetRollState clears and RunRollSnow compares with ANTIMISSILEMAX.
     */
    public byte antimissile;	// Number of rebounds while rolling
    public short DeathUpDistance;	// Rise amount
    int MonFrame;		// Frame number
    int MonTileCountMax;

    /**
     * Supplies the tile map (SMap: GetMapCollData, tile size, MapColumn) and the manager (SManage:
     * other monsters, hero, images, score); every snow method here dereferences it.
     */
    SnowCanvas SC;
    public int MonEffect;      // Effect type
    public int MonAlpha;		// Transparency
    public int MonTransform;	// Transformation type

    public static int GetSnowCollW() {
        return (SnowColl[2]);
    }

    public static int GetSnowCollH() {
        return (SnowColl[3]);
    }

    /**
     * Clearing SnowStartdownY ends any tracked fall so the later landing does not count the old
     * height, and zeroing RollSnowUPConut restarts the rise schedule: 4, 3, then 2 px per frame in
     * SnowWalkRun, 3, 2, then 1 in RunRollSnow.
     */
    public void SetSnowJump() {
        MonSnowState = MON_SNOWUP;
        SnowStartdownY = -1;
        RollSnowUPConut = 0;
    }


    /**
     * Starts a kicked roll; attype becomes Mondir, where 0 rolls toward negative x and 1 toward
     * positive x. Clearing RollConut holds off the hazard-tile bursts in CheckSnowRun for the
     * first ten frames, and clearing antimissile gives the ball a fresh 15 rebounds.
     */
    public void SetRollState(int attype) {
        isRoll = true;
        Mondir = attype;
        SetSnowMove(MON_SNOWRUN);
        RollConut = 0;
        antimissile = 0;
    }

    /**
     * Incremented by RunRollSnow for every monster this ball knocks over.
     */
    public int RollLv = 0;//累计Lv数
    /**
     * Counts RunRollSnow calls that get past the burst branch; it drives the roll animation and
     * the ten-frame hazard delays in CheckSnowRun.
     */
    public int RollConut = 0;
    public final short DEATHUPDISTANCEMAX = 128;// Maximum rise distance after death

    /**
     * True while a rolling ball is bouncing; it raises the horizontal speed to 7/8 px and lets
     * CheckSnowRun drop the ball onto slope-edge codes that match its direction instead of
     * reversing.
     */
    boolean isRollSnowUP;
    /**
     * Frames spent in the current bounce; RunRollSnow ends its bounce once this exceeds 15, and
     * SnowWalkRun resumes gravity once it exceeds 14.
     */
    int RollSnowUPConut;

    public void SetMonX(int nx) {
        MonX = nx;
    }

    public void SetMonY(int ny) {
        MonY = ny;
    }

    /**
     * Burst state: SnowDesR is the fragment radius in pixels, SnowDesRadians the rotation fed to
     * K_Tools.Cos/Sin in the same units as the 45-step offsets, and SnowDesState is 0 while the
     * ring closes in and 1 while it spreads out.
     */
    public int SnowDesR = 0;
    public int SnowDesRadians = 0;
    public int SnowDesState = 0;

    abstract void DrawMon();

    /**
     * Draws nothing once EXIST_DEATH is set. During a burst it places eight fragments 45 apart on
     * a circle of radius SnowDesR, centred 16 px above GetTrueMonY(), with opposite fragments
     * sharing one of SnowEffectImg[0..3]; Cos/Sin results are divided by 1000 to give pixel
     * offsets.
     */
    public void DrawRollSnow() {
        if ((IsExistMon() & EXIST_DEATH) != EXIST_DEATH) {
            if (MonSnowState == MON_SNOWDESTROY) {
                // Eight fragments circling around the snow ball
                K_Tools.DrawImg(SC.SManage.SnowEffectImg[3],
                        MonX + SnowDesR * K_Tools.Cos(SnowDesRadians + 135) / 1000,
                        GetTrueMonY() - 16 + SnowDesR * K_Tools.Sin(SnowDesRadians + 135) / 1000, 3, 255);
                K_Tools.DrawImg(SC.SManage.SnowEffectImg[2],
                        MonX + SnowDesR * K_Tools.Cos(SnowDesRadians + 90) / 1000,
                        GetTrueMonY() - 16 + SnowDesR * K_Tools.Sin(SnowDesRadians + 90) / 1000, 3, 255);
                K_Tools.DrawImg(SC.SManage.SnowEffectImg[1],
                        MonX + SnowDesR * K_Tools.Cos(SnowDesRadians + 45) / 1000,
                        GetTrueMonY() - 16 + SnowDesR * K_Tools.Sin(SnowDesRadians + 45) / 1000, 3, 255);
                K_Tools.DrawImg(SC.SManage.SnowEffectImg[0],
                        MonX + SnowDesR * K_Tools.Cos(SnowDesRadians) / 1000,
                        GetTrueMonY() - 16 + SnowDesR * K_Tools.Sin(SnowDesRadians) / 1000, 3, 255);
                K_Tools.DrawImg(SC.SManage.SnowEffectImg[3],
                        MonX + SnowDesR * K_Tools.Cos(SnowDesRadians + 315) / 1000,
                        GetTrueMonY() - 16 + SnowDesR * K_Tools.Sin(SnowDesRadians + 315) / 1000, 3, 255);
                K_Tools.DrawImg(SC.SManage.SnowEffectImg[2],
                        MonX + SnowDesR * K_Tools.Cos(SnowDesRadians + 270) / 1000,
                        GetTrueMonY() - 16 + SnowDesR * K_Tools.Sin(SnowDesRadians + 270) / 1000, 3, 255);
                K_Tools.DrawImg(SC.SManage.SnowEffectImg[1],
                        MonX + SnowDesR * K_Tools.Cos(SnowDesRadians + 225) / 1000,
                        GetTrueMonY() - 16 + SnowDesR * K_Tools.Sin(SnowDesRadians + 225) / 1000, 3, 255);
                K_Tools.DrawImg(SC.SManage.SnowEffectImg[0],
                        MonX + SnowDesR * K_Tools.Cos(SnowDesRadians + 180) / 1000,
                        GetTrueMonY() - 16 + SnowDesR * K_Tools.Sin(SnowDesRadians + 180) / 1000, 3, 255);
            }
            else if (DrawRollType == 0) {
                // RollConut % 8 >> 1 evaluates as (RollConut % 8) >> 1, giving 0 to 3 with each
                // image held for two frames; DrawRollType 0, 1 and 2 select runs starting at
                // SnowImg[3], [7] and [11], and other values draw nothing. Example: RollConut 13
                // with type 1 gives 5 >> 1 = 2, so SnowImg[9].
                K_Tools.DrawImg(SC.SManage.SnowImg[(RollConut % 8 >> 1) + 3], MonX, MonY + 5, 33, 255);
            }
            else if (DrawRollType == 1) {
                K_Tools.DrawImg(SC.SManage.SnowImg[(RollConut % 8 >> 1) + 7], MonX, MonY + 5, 33, 255);
            }
            else if (DrawRollType == 2) {
                K_Tools.DrawImg(SC.SManage.SnowImg[(RollConut % 8 >> 1) + 11], MonX, MonY + 5, 33, 255);
            }
        }
    }

    /**
     * Advances a kicked ball by one frame: burst animation, then gravity and slope following, then
     * the bounce rise, then horizontal rolling with wall and monster collisions. The order matters
     * because the slope probes set isDonwType, which the rolling step reads to move diagonally
     * along the slope.
     */
    public void RunRollSnow() {
        int k, v;
        // The radius shrinks by one on each even swFrame from 8 to 0 while the ring turns 30 per
        // step, then grows back out to 24, so the burst takes 8 + 24 = 32 even frames before the
        // monster is marked dead, hidden and destroyed. The early return keeps a bursting ball
        // from moving or colliding.
        if (MonSnowState == MON_SNOWDESTROY) {
            if (SnowDesState == 0) {
                if (K_Tools.swFrame % 2 == 0) {
                    SnowDesR--;
                    SnowDesRadians += 30;
                }
                if (SnowDesR <= 0) {
                    SnowDesState = 1;
                }
            }
            else if (SnowDesState == 1) {
                if (K_Tools.swFrame % 2 == 0) {
                    SnowDesR++;
                    SnowDesRadians += 30;
                }
                if (SnowDesR >= 24) {
                    isDeath = true;
                    isView = false;
                    isDestroy = true;
                    // Level40Time is indexed by actionCode, so this relies on actionCode holding a
                    // valid slot rather than its initial -1.
                    if (MonType == 19) {
                        SC.SManage.Level40Time[actionCode] = 128;
                    }
                }
            }
            return;
        }
        // The previous frame's slope type is kept before clearing; a slope branch below sets it
        // again: 1 on a right-half slope, 2 on a left-half slope, and 0 otherwise.
        isDonwTypeUP = isDonwType;
        isDonwType = 0;
        if (MonSnowState != MON_SNOWUP) {
            // Except while bouncing, the ball is nudged down 1 px and the tile codes under two
            // points 7 px left and right of MonX are read in MonY's row; the branches below decide
            // whether this probe lands on a slope, flat ground or nothing.
            MoveMon(0, 1);
            int ny;
            int colll = (MonX - 7) / SC.SMap.SingleMapWitdh;
            int colrr = (MonX + 7) / SC.SMap.SingleMapWitdh;
            ny = MonY / SC.SMap.SingleMapHeight;
            int tembl = SC.SMap.GetMapCollData(colll, ny);
            int tembr = SC.SMap.GetMapCollData(colrr, ny);
            // Left point on code 8 and right point on code 9 at once: the ball keeps rolling with
            // MonY set 4 px below the row top.
            if (tembl == 8 && tembr == 9) {
                MonSnowState = MON_SNOWRUN;
                SnowStartdownY = -1;
                MonY = ny * SC.SMap.SingleMapHeight + 3 + 1;
            }
            else if (tembr == 8 || (tembl == 8 && tembr == 81) || tembr == 82) { //右半坡
                // temp is the right point's offset inside its tile, and the surface sits at the
                // row top plus (tile width - temp), rising toward the right. Example with 16 px
                // tiles: MonX + 7 = 37 gives column 2, temp 5 and a surface 11 px below the row
                // top. Code 82 and the 8/81 pair put the surface in the row above.
                int temp = MonX + 7 - colrr * SC.SMap.SingleMapWitdh;
                if (tembr == 82) {
                    ny -= 1;
                    MoveMon(0, -temp);
                }
                if (tembl == 8 && tembr == 81) {
                    if (Mondir == 1) {
                        MoveMon(0, -temp);
                        ny -= 1;
                    }
                    else if (Mondir == 0) {
                        MoveMon(0, -((MonX - SC.SMap.SingleMapWitdh * colrr)));
                        ny -= 1;
                    }
                }
                int my2 = ny * SC.SMap.SingleMapHeight + ((SC.SMap.SingleMapWitdh) - temp);
                // Snapping when the ball is at or below the surface, or when it was on flat ground
                // last frame, pulls a ball that rolls onto the slope down onto it.
                if (MonY >= my2 || slopewalkUpstate == 1) {
                    SetMonY(my2);
                    isDonwType = 1;
                    MonSnowState = MON_SNOWRUN;
                    slopewalkUpstate = 0;
                    SnowStartdownY = -1;
                }
            }
            else if (tembl == 9 || (tembr == 9 && tembl == 91) || tembl == 92) { //左半坡
                // Mirror of the right-half slope: the surface is the row top plus temp, which
                // descends toward the right.
                int temp = MonX - 7 - colll * SC.SMap.SingleMapWitdh;
                if (tembl == 92) {
                    MoveMon(0, temp);
                    ny -= 1;
                }
                if (tembr == 9 && tembl == 91) {
                    if (Mondir == 1) {
                        MoveMon(0, temp);
                        ny -= 1;
                    }
                    else if (Mondir == 0) {
                        MoveMon(0, -((MonY - SC.SMap.SingleMapHeight * ny)));
                        ny -= 1;
                    }
                }
                int my2 = ny * SC.SMap.SingleMapHeight + temp;
                if (MonY >= my2 || slopewalkUpstate == 1) {
                    SetMonY(my2);
                    isDonwType = 2;
                    MonSnowState = MON_SNOWRUN;
                    slopewalkUpstate = 0;
                    SnowStartdownY = -1;
                }
            }
            else if ((!CheckMonDonwToWalk(tembl, MonX - 7) &&
                    !CheckMonDonwToWalk(tembr, MonX + 7))//排除那些中间是空的情况
                    || ((MonY - SC.SMap.SingleMapHeight * ny < 0
                    || MonY - SC.SMap.SingleMapHeight * ny >
                    (((MonY - SnowStartdownY) > 36) ? 14 : 8))
                    && (slopewalkUpstate != 0))) {
                MoveMon(0, -1);
                if (SnowStartdownY == -1) {
                    SnowStartdownY = MonY;
                }
                // The probe pixel has been undone and the fall start recorded; the speed grows
                // with the distance fallen: 4, 4/5, 5, 5/6, 6, then 7 px per frame. Example: 20 px
                // fallen so far gives 5 px.
                if (SnowStartdownY != -1) {
                    if (MonY - SnowStartdownY < 6)
                        MoveMon(0, 4);
                    else if (MonY - SnowStartdownY < 18)
                        MoveMon(0, (K_Tools.swFrame == 0) ? 4 : 5);
                    else if (MonY - SnowStartdownY < 30)
                        MoveMon(0, 5);
                    else if (MonY - SnowStartdownY < 36)
                        MoveMon(0, (K_Tools.swFrame == 0) ? 5 : 6);
                    else if (MonY - SnowStartdownY < 48)
                        MoveMon(0, 6);
                    else
                        MoveMon(0, 7);

                }
                slopewalkUpstate = 2;
            }
            else // Landed; bounce up after a long enough fall
            {
                // A bounce needs SnowTime above 252, a recorded fall start, more than 48 px fallen
                // and isSnowJump; without all four the ball keeps rolling, and slopewalkUpstate 1
                // makes the next slope probe snap.
                if ((SnowTime > 252) && (SnowStartdownY != -1) &&
                        (MonY - SnowStartdownY > 48) && isSnowJump) {
                    SnowStartdownY = -1;
                    MonSnowState = MON_SNOWUP;
                    RollSnowUPConut = 0;
                }
                else {
                    MonSnowState = MON_SNOWRUN;
                    SnowStartdownY = -1;
                    slopewalkUpstate = 1;
                }
                // Placed one pixel above the boundary of the row the probe ended in.
                MonY = ny * SC.SMap.SingleMapHeight - 1;
            }
        }
        // Once the ball falls 32 px past the bound derived from GameHeight, it is moved to -32,
        // above the top.
        if (MonY >= K_Tools.GameHeight / GlobalClass_800.cs + 32) {
            MonY = -32;
        }
        // Rising 3 px for six frames, 2 for six, then 1: ending when the counter passes 15 gives
        // 18 + 12 + 5 = 35 px in all, unless a slope surface under the ball ends the bounce
        // sooner.
        if (MonSnowState == MON_SNOWUP) {
            isRollSnowUP = true;
            if (RollSnowUPConut < 6) {
                MoveMon(0, -3);
            }
            else if (RollSnowUPConut < 12) {
                MoveMon(0, -2);
            }
            else {
                MoveMon(0, -1);
            }
            // Wall checks still run in the air, so the ball can reverse mid-bounce; the hazard
            // check ahead of the ball is skipped while in MON_SNOWUP.
            CheckSnowRun();
            //增加一个左右两个检测点检测碰撞模块
            int ny;
            int colll = (MonX - 7) / SC.SMap.SingleMapWitdh;
            int colrr = (MonX + 7) / SC.SMap.SingleMapWitdh;
            ny = MonY / SC.SMap.SingleMapHeight;
            int tembl = SC.SMap.GetMapCollData(colll, ny);
            int tembr = SC.SMap.GetMapCollData(colrr, ny);
            if (tembr == 8 || (tembl == 8 && tembr == 81) || tembr == 82) { //右半坡
                int temp = MonX + 7 - colrr * SC.SMap.SingleMapWitdh;
                if (tembr == 82 || (tembl == 8 && tembr == 81)) {
                    ny -= 1;
                }
                int my2 = ny * SC.SMap.SingleMapHeight + ((SC.SMap.SingleMapWitdh) - temp);
                // Reaching the slope surface ends the bounce at once and marks the ball as
                // walking, so the next probe snaps it onto the slope.
                if (MonY >= my2) {
                    slopewalkUpstate = 1;
                    MonSnowState = MON_SNOWRUN;
                    isRollSnowUP = false;
                }
            }
            else if (tembl == 9 || (tembr == 9 && tembl == 91) || tembl == 92) { //左半坡
                int temp = MonX - 7 - colll * SC.SMap.SingleMapWitdh;
                if (tembl == 92 || (tembr == 9 && tembl == 91))
                    ny -= 1;
                int my2 = ny * SC.SMap.SingleMapHeight + temp;
                if (MonY >= my2) {
                    slopewalkUpstate = 1;
                    MonSnowState = MON_SNOWRUN;
                    isRollSnowUP = false;
                }
            }
            // isRollSnowUP is cleared here or on a slope landing. It keeps the faster 7/8 px
            // horizontal speed below in effect until then.
            if (RollSnowUPConut > 15) {
                isRollSnowUP = false;
                MonSnowState = MON_SNOWRUN;
            }
            RollSnowUPConut++;
        }
        // Speed alternates 5 and 6 px by swFrame parity, or 7 and 8 while bouncing. The vertical
        // step copies k with a sign chosen from direction and slope type, so the ball moves
        // diagonally along the slope: Mondir 1 on a type 1 slope on an even frame moves (5, -5),
        // uphill.
        if (MonSnowState == MON_SNOWRUN || isRollSnowUP) {
            k = (K_Tools.swFrame % 2 == 0) ? 5 : 6;
            if (isRollSnowUP) {
                k = (K_Tools.swFrame % 2 == 0) ? 7 : 8;
            }
            v = (Mondir == 0) ? -k : k;
            int v2 = 0;
            if (Mondir == 0) {
                if (isDonwType == 1) {
                    v2 = k;
                }
                else if (isDonwType == 2) {
                    v2 = -k;
                }
                else {
                    v2 = 0;
                }
            }
            else {
                if (isDonwType == 1) {
                    v2 = -k;
                }
                else if (isDonwType == 2) {
                    v2 = k;
                }
                else {
                    v2 = 0;
                }
            }
            MoveMon(v, v2);
            CheckSnowRun();
            // Check if hit other monsters
            int temp = SC.SManage.CheckStopCollAllMonEx3(actionCode);
            // The manager reports another monster this ball touches, or -1. That monster starts
            // rolling the same way through AddRollSnowEx and takes this ball's KickRollHeroID as
            // its own and as its sprite set, while this ball reverses, plays sound 17, scores and
            // counts the hit in RollLv and antimissile.
            if (temp != -1) {
                SC.SManage.AddRollSnowEx(temp, Mondir);
                SC.SManage.SMon[temp].DrawRollType = KickRollHeroID;
                SC.SManage.SMon[temp].KickRollHeroID = KickRollHeroID;

                Mondir = 1 - Mondir;
                K_Tools.g.sound.szPlaySoundEFF(17);
                SC.SManage.AddScore(11, SC.SManage.SMon[temp].MonX, SC.SManage.SMon[temp].MonY); //增加的score

                RollLv++;
                antimissile++;
            }
            // CheckSnowRun may already have started a burst this frame; the guard keeps
            // SetSnowDestroy from resetting the radius and replaying the effect.
            if (MonSnowState != MON_SNOWDESTROY) {
                if (antimissile >= ANTIMISSILEMAX) {
                    SetSnowDestroy();
                }
            }
            // The manager then tests this ball, by its actionCode, against effects, monsters and
            // the hero.
            SC.SManage.CheckRollAttackEff(actionCode);
            SC.SManage.CheckRollAttackMon(actionCode);
            SC.SManage.CheckRollAttackHero(actionCode);
        }
        // Counts every frame that reaches this point, whether the ball is rolling, bouncing or
        // falling.
        RollConut++;
    }

    public abstract void CheckRollAttackMon(int mode);

    public abstract void Destroy();

    /**
     * Decides whether the rolling ball reverses or bursts where it is; each reversal flips Mondir,
     * plays sound 17 and adds one to antimissile. Every path returns false, so callers learn the
     * outcome only from Mondir and MonSnowState.
     */
    public boolean CheckSnowRun() {
        // Map edges: within 10 px of the left side while moving left, or of the right side
        // (MapColumn tiles wide) while moving right. A ball that has rolled over 10 frames on flat
        // ground also bursts here if the tile at its centre, 8 px above MonY, is 6, 61, 62 or 83.
        if (Mondir == 0 && MonX < 10 || (Mondir == 1 && MonX > SC.SMap.MapColumn * SC.SMap.SingleMapWitdh - 10)) {
            Mondir = 1 - Mondir;
            K_Tools.g.sound.szPlaySoundEFF(17);
            antimissile++;
            if (slopewalkUpstate == 1 && RollConut > 10) {
                int ll = MonX / SC.SMap.SingleMapWitdh;
                int yll = (MonY - 8) / SC.SMap.SingleMapHeight;
                int tem = SC.SMap.GetMapCollData(ll, yll);
                if (tem == 6
                        || tem == 61
                        || tem == 62
                        || tem == 83) {
                    SetSnowDestroy();
                }
            }
        }
        else {// 没碰墙
            int ll = MonX;
            int llh = MonX;
            // Both probe points lie ahead in the direction of travel, 4 px and 12 px from MonX, in
            // the row 8 px above MonY.
            int xll = (ll + ((Mondir == 0) ? -4 : 4)) / SC.SMap.SingleMapWitdh;//前脚位置
            int xllh = (llh + ((Mondir == 0) ? -12 : 12)) / SC.SMap.SingleMapWitdh;//后脚位置
            int yll = (MonY - 8) / SC.SMap.SingleMapHeight;

            int temll = SC.SMap.GetMapCollData(xll, yll);
            int temllh = SC.SMap.GetMapCollData(xllh, yll);
            // Code 7 at either point sends the ball to the reversal at the end of this chain.
            if (!(temll == 7 || temllh == 7)) {
                // Codes 6, 61, 62 and 83 at the near point are hazards; they are ignored while
                // bouncing and otherwise burst the ball only once RollConut reaches 10.
                if (!(temll == 6 || temll == 61 || temll == 62 || temll == 83)
                        || MonSnowState == MON_SNOWUP) {// Bombs are not triggered while bouncing up
                    // 先判断是不是斜坡，再判断下一步是否与斜坡边缘碰撞
                    if (temll == 2 || temll == 3
                            || temllh == 2 || temllh == 3) {
                        // 再判断是否可以掉到坡上
                        if (!isRollSnowUP || !((temll == 2 && Mondir == 0) || (temll == 3 && Mondir == 1)
                                || (temllh == 2 && Mondir == 0) || (temllh == 3 && Mondir == 1))) {
                            // Codes 2 and 3 at either point reverse the ball, except during a
                            // rolling bounce heading onto a matching code (2 moving left, 3 moving
                            // right), when the ball is let through onto the slope.
                            Mondir = 1 - Mondir;
                            K_Tools.g.sound.szPlaySoundEFF(17);
                            antimissile++;
                        }
                    }
                    else if (temll == 4 || (temll > 40 && temll < 50)
                            || temllh == 4 || (temllh > 40 && temllh < 50)) {
                        // Codes 4 and 41-49 reverse only when the probe point that hit them lies
                        // strictly inside the left half of column xll; with 16 px tiles and xll 3,
                        // bX must be 49 to 55.
                        int bX = (temll == 4 || (temll > 40 && temll < 50)) ?
                                (MonX + ((Mondir == 0) ? -4 : 4)) : (MonX + ((Mondir == 0) ? -12 : 12));
                        if (bX > (SC.SMap.SingleMapWitdh * xll) &&
                                (bX < (SC.SMap.SingleMapWitdh * xll + SC.SMap.SingleMapWitdh / 2))) {
                            Mondir = 1 - Mondir;
                            K_Tools.g.sound.szPlaySoundEFF(17);
                            antimissile++;
                        }
                    }
                    else if (temll == 5 || (temll > 50 && temll < 60)
                            || temllh == 5 || (temllh > 50 && temllh < 60)) {

                        // Codes 5 and 51-59 use the right half instead: with 16 px tiles and xll
                        // 3, bX must be 57 to 63.
                        int bX = (temll == 5 || (temll > 50 && temll < 60)) ?
                                (MonX + ((Mondir == 0) ? -4 : 4)) : (MonX + ((Mondir == 0) ? -12 : 12));
                        if (bX > (SC.SMap.SingleMapWitdh * xll + SC.SMap.SingleMapWitdh / 2) &&
                                (bX < (SC.SMap.SingleMapWitdh * xll + SC.SMap.SingleMapWitdh))) {
                            Mondir = 1 - Mondir;
                            K_Tools.g.sound.szPlaySoundEFF(17);
                            antimissile++;
                        }
                    }
                }
                else if (RollConut >= 10) {
                    // 61 and 62 burst only when the near probe lies strictly inside the left or
                    // right half of its tile, and return at once; 6 and 83 burst anywhere in the
                    // tile.
                    if (temll == 61 && (MonX + ((Mondir == 0) ? -4 : 4)) > (SC.SMap.SingleMapWitdh * xll)
                            && (MonX + ((Mondir == 0) ? -4 : 4)) < (SC.SMap.SingleMapWitdh * xll + SC.SMap.SingleMapWitdh / 2)) {
                        SetSnowDestroy();
                        return false;
                    }
                    if (temll == 62 && (MonX + ((Mondir == 0) ? -4 : 4)) > (SC.SMap.SingleMapWitdh * xll + SC.SMap.SingleMapWitdh / 2)
                            && (MonX + ((Mondir == 0) ? -4 : 4)) < (SC.SMap.SingleMapWitdh * xll + SC.SMap.SingleMapWitdh)) {
                        SetSnowDestroy();
                        return false;
                    }
                    if (temll == 6 || temll == 83) {
                        SetSnowDestroy();
                    }
                }
            }
            else {
                Mondir = 1 - Mondir;
                K_Tools.g.sound.szPlaySoundEFF(17);
                antimissile++;
            }
        }
        return false;
    }

    public abstract void SetDeath(int deathType, int typesub);

    public void MoveMon(int x, int y) {
        MonX += x;
        MonY += y;
    }

    /**
     * Full flag mask with no bits excluded.
     */
    public int IsExistMon() {
        return (IsExistMon(EXIST_NULL));
    }

    /**
     * Before SetStart, compares the monster's row index (from MonY - 1) with the hero's (from
     * HeroY - 4): 0 for the same row, 1 when the monster's row is smaller, 2 when it is larger;
     * afterwards -1.
     */
    public int CheckHero() {
        if (!IsStart) {
            int monY = (MonY - 1) / SC.SMap.SingleMapWitdh;
            int heroY = (SC.SManage.SHero.HeroY - 4) / SC.SMap.SingleMapHeight;
            return (monY == heroY) ? 0 : (monY < heroY) ? 1 : 2;//转置为0:同高，1:高，2:低
        }
        return -1;
    }

    /**
     * Same comparison as CheckHero, made against the row of the initial height MonInitY.
     */
    public int CheckOrigin() {
        if (!IsStart) {
            int monY = (MonY - 1) / SC.SMap.SingleMapWitdh;
            int heroY = (MonInitY - 4) / SC.SMap.SingleMapHeight;
            return (monY == heroY) ? 0 : (monY < heroY) ? 1 : 2;//转置为0:同高，1:高，2:低
        }
        return -1;
    }

    // Whether the tile id can be stood on at x position tileTemp
    public boolean CheckMonDonwToWalk(int id, int tileTemp) {
        switch (id) {
            case 11:
            case 52:
                if (tileTemp >= (tileTemp / SC.SMap.SingleMapWitdh) * SC.SMap.SingleMapWitdh && tileTemp < (tileTemp / SC.SMap.SingleMapWitdh) * SC.SMap.SingleMapWitdh + SC.SMap.SingleMapWitdh / 2) {
                    return true;
                }
                break;
            case 1:
            case 41:
            case 51:
                return true;
            case 12:
            case 42:
                if (tileTemp > (tileTemp / SC.SMap.SingleMapWitdh) * SC.SMap.SingleMapWitdh + SC.SMap.SingleMapWitdh / 2 && tileTemp <= (tileTemp / SC.SMap.SingleMapWitdh) * SC.SMap.SingleMapWitdh + SC.SMap.SingleMapWitdh) {
                    return true;
                }
                break;
            case 83:
                return true;
            case 7:
                return true;
        }
        return false;
    }

    /**
     * Builds the flag mask, then temp ^= temp & type clears whichever bits are named in type.
     * Example: a rolling dead monster has mask 5, and IsExistMon(EXIST_ROLL) returns 4; EXIST_NULL
     * returns the mask unchanged.
     */
    public int IsExistMon(int type) {
        int temp = 0;
        if (isRoll) {
            temp += EXIST_ROLL;
        }
        if (!isView) {
            temp += EXIST_VIEW;
        }
        if (isDeath) {
            temp += EXIST_DEATH;
        }
        if (type == EXIST_NULL) {
            return temp;
        }
        temp ^= temp & type;
        return temp;
    }

    public int DeathConut;
    public int DeathConut2;

    abstract boolean SetMonSnowTimeUP(int time);


    public abstract void AddBossHp(int sub);

    abstract void SetFrame(int frameGroup, int frameNum);

    abstract void SetFrame(int frameGroup, int[] frameNums);

    abstract void initMon();

    abstract boolean IsEffectKillMon();

    /**
     * Starts the burst at radius 8, which RunRollSnow then shrinks and regrows. If the hero is
     * riding this ball (isRolling with RollingId equal to actionCode), he is put into a jump in
     * his facing direction and released, with CheetTime set to 96.
     */
    public void SetSnowDestroy() {
        K_Tools.g.sound.szPlaySoundEFF(19);
        K_Tools.g.SetVibrator(300);
        MonSnowState = MON_SNOWDESTROY;
        SnowDesState = 0;
        SnowDesR = 8;
        if (SC.SManage.SHero.isRolling && SC.SManage.SHero.RollingId == actionCode) {
            SC.SManage.SHero.SetJump(SC.SManage.SHero.direction);
            SC.SManage.SHero.isRolling = false;
            SC.SManage.SHero.CheetTime = 48 * 2;
        }
    }

    /**
     * 0 means flat, 1 a right-half slope and 2 a left-half slope; SnowWalkRun leaves a value of
     * 100 in place instead of clearing it each frame.
     */
    int isDonwType;
    /**
     * The isDonwType value from the previous frame.
     */
    int isDonwTypeUP;

    public void SetSnowMove(int move) {
        MonSnowState = move;
    }


    /**
     * StartY is static, so this resets it for every monster; IsStart then makes CheckHero and
     * CheckOrigin return -1.
     */
    public void SetStart() {
        StartY = -K_Tools.GameHeight;
        IsStart = true;
    }

    boolean SnowISRun;

    /**
     * Per-frame update for a snow-packed monster that is pushed rather than kicked: gravity and
     * slope following, a slow slide down slopes, then the push or bounce requested in
     * MonSnowState. Gravity is skipped while the bounce counter is 14 or less, so the rise is not
     * cancelled.
     */
    public void SnowWalkRun() {
        if ((MonSnowState == MON_SNOWUP && RollSnowUPConut > 14) || (MonSnowState != MON_SNOWUP)) {
            if (isDonwType != 100) {
                isDonwTypeUP = isDonwType;
                isDonwType = 0;
            }
            MoveMon(0, 1);
            int ny;
            int colll = (MonX - 7) / SC.SMap.SingleMapWitdh;
            int colrr = (MonX + 7) / SC.SMap.SingleMapWitdh;
            ny = MonY / SC.SMap.SingleMapHeight;

            int tembl = SC.SMap.GetMapCollData(colll, ny);
            int tembr = SC.SMap.GetMapCollData(colrr, ny);
            // On the 8/9 pair the ball stands on the row boundary; a bounce that has peaked
            // (MonUpState 8) hands the monster MonNextState 2 with the snow state cleared, and a
            // long enough fall starts a new bounce.
            if (tembl == 8 && tembr == 9) {
                if (MonUpState == 2) {
                    MonNextState = 6;
                    MonUpState = -1;
                }
                if (MonUpState == 8) {
                    MonNextState = 2;
                    MonSnowState = 0;
                    RollSnowUPConut = 0;
                    SnowStartdownY = -1;
                    MonUpState = -1;
                }
                if (SnowTime > 252 && SnowStartdownY != -1 &&
                        MonY - SnowStartdownY > 48) {
                    SetSnowJump();
                }
                MonY = ny * SC.SMap.SingleMapHeight;
            }
            else if (tembr == 8 || (tembl == 8 && tembr == 81) || tembr == 82) { //右半坡
                // Same slope snapping as in RunRollSnow, with SnowWalkRunDir taking the place of
                // Mondir for the 8/81 and 9/91 pairs.
                int temp = MonX + 7 - colrr * SC.SMap.SingleMapWitdh;
                if (tembr == 82) {
                    ny -= 1;
                    MoveMon(0, -temp);
                }
                if (tembl == 8 && tembr == 81) {
                    if (SnowWalkRunDir == 2) {
                        MoveMon(0, -temp);
                        ny -= 1;
                    }
                    else if (SnowWalkRunDir == 1 || SnowWalkRunDir == 0) {
                        MoveMon(0, -((MonX - SC.SMap.SingleMapWitdh * colrr)));
                        ny -= 1;
                    }
                }

                int my2 = ny * SC.SMap.SingleMapHeight + ((SC.SMap.SingleMapWitdh) - temp);
                if (MonY >= my2 || slopewalkUpstate == 1) {
                    isDonwType = 1;
                    SetMonY(my2);
                    slopewalkUpstate = 0;
                }
            }
            else if (tembl == 9 || (tembr == 9 && tembl == 91) || tembl == 92) { //左半坡
                int temp = MonX - 7 - colll * SC.SMap.SingleMapWitdh;
                if (tembl == 92) {
                    MoveMon(0, temp);
                    ny -= 1;
                }
                if (tembr == 9 && tembl == 91) {
                    if (SnowWalkRunDir == 1 || SnowWalkRunDir == 0) {
                        MoveMon(0, temp);
                        ny -= 1;
                    }
                    else if (SnowWalkRunDir == 2) {
                        MoveMon(0, -((MonY - SC.SMap.SingleMapHeight * ny)));
                        ny -= 1;
                    }
                }


                int my2 = ny * SC.SMap.SingleMapHeight + temp;
                if (MonY >= my2 || slopewalkUpstate == 1) {
                    isDonwType = 2;
                    SetMonY(my2);
                    slopewalkUpstate = 0;
                }
            }
            else {
                // Airborne when neither probe point is standable or MonY is more than 4 px from
                // the row boundary (8 px after a fall of over 36), but only while not resting on a
                // slope. Falls here are slower than a rolled ball's: 1, 1/2, 2, 2/3, 3, then 4 px
                // per frame.
                if (((!CheckMonDonwToWalk(tembl, MonX - 7) &&
                        !CheckMonDonwToWalk(tembr, MonX + 7))//排除那些中间是空的情况
                        || (K_Tools.
                        Abs(MonY - SC.SMap.SingleMapHeight * ny) > (((MonY - SnowStartdownY) > 36) ? 8 : 4)))
                        && (slopewalkUpstate != 0)) {
                    MoveMon(0, -1);
                    if (SnowStartdownY == -1) {
                        SnowStartdownY = MonY;
                    }
                    if (SnowStartdownY != -1) {
                        if (MonY - SnowStartdownY < 6)
                            MoveMon(0, 1);
                        else if (MonY - SnowStartdownY < 18)
                            MoveMon(0, (K_Tools.swFrame == 0) ? 1 : 2);
                        else if (MonY - SnowStartdownY < 30)
                            MoveMon(0, 2);
                        else if (MonY - SnowStartdownY < 36)
                            MoveMon(0, (K_Tools.swFrame == 0) ? 2 : 3);
                        else if (MonY - SnowStartdownY < 48)
                            MoveMon(0, 3);
                        else
                            MoveMon(0, 4);
                    }
                    slopewalkUpstate = 2;
                }
                else {
                    // On a flat landing, a bounce that has peaked ends with MonNextState 2 and the
                    // snow state cleared; a fall of over 48 px with SnowTime above 252 starts
                    // another bounce, and otherwise slopewalkUpstate 1 makes the next slope probe
                    // snap.
                    if (MonUpState == 8) {
                        MonNextState = 2;
                        MonSnowState = 0;
                        MonUpState = 0;
                        RollSnowUPConut = 0;
                        MonUpState = -1;
                    }
                    if (SnowTime > 252 && SnowStartdownY != -1 &&
                            MonY - SnowStartdownY > 48) {
                        SetSnowJump();
                    }
                    else {
                        slopewalkUpstate = 1;
                    }
                    SnowStartdownY = -1;
                    MonY = ny * SC.SMap.SingleMapHeight;
                }
            }
        }
        //俩个格子的坡
        if (isDonwType == 1) {
            // On a slope the ball slides downhill by one pixel on each axis every third swFrame:
            // left on type 1, right on type 2.
            if (K_Tools.swFrame % 3 == 1) MoveMon(-1, 1);
        }
        else if (isDonwType == 2) {
            if (K_Tools.swFrame % 3 == 1) MoveMon(1, 1);
        }
        if (MonSnowState == MON_SNOWNONE) {
            // While idle the manager checks this monster against the others, and MonSnowFrame
            // counts down the push pose.
            SC.SManage.CheckMonAtAll(actionCode);
            if (MonSnowFrame == 0) {
                MonSnowShowFrame = 0;
                SnowWalkRunDir = SNOWWALKRUNNONE;
            }
            if (MonSnowFrame > 0) MonSnowFrame--;
        }
        else {
            if (MonSnowState == MON_SNOWLEFT || MonSnowState == MON_SNOWLEFTPOWER) {
                // Blocking is tested before moving: a non-zero result cancels the push by dropping
                // to MON_SNOWNONE, so the move block below is skipped, and a result of 2 also
                // holds the push pose for one more frame.
                int temp = SC.SManage.CheckStopCollAllMonEx(actionCode, 0, true);
                if (temp == 2) MonSnowFrame = 1;
                if (temp != 0) {
                    MonSnowState_Up = MonSnowState;
                    MonSnowState = MON_SNOWNONE;
                }
                SnowJumpDir = 0;
                SnowWalkRunDir = SNOWWALKRUNLEFT;
            }
            else if (MonSnowState == MON_SNOWRIGHT || MonSnowState == MON_SNOWRIGHTPOWER) {
                int temp = SC.SManage.CheckStopCollAllMonEx(actionCode, 1, true);
                if (temp == 2) MonSnowFrame = 1;
                if (temp != 0) {
                    MonSnowState_Up = MonSnowState;
                    MonSnowState = MON_SNOWNONE;
                }
                SnowJumpDir = 1;
                SnowWalkRunDir = SNOWWALKRUNRIGHT;
            }

            if (MonSnowState == MON_SNOWLEFT || MonSnowState == MON_SNOWLEFTPOWER) {
                MonSnowFrame = 1;
                // Plain pushes move 1 px on odd swFrame only and POWER pushes on every frame; the
                // vertical part follows the slope so the ball stays on it. The state then returns
                // to MON_SNOWNONE, so a push must be requested again each frame to keep the ball
                // moving.
                int k = (MonSnowState == MON_SNOWLEFT) ?
                        ((K_Tools.swFrame % 2 == 0) ? 0 : -1) : (-1);
                MoveMon(k, (isDonwType == 1) ? -k :
                        ((isDonwType == 2) ? k : 0));
                MonSnowShowFrame += 1;
                MonSnowState_Up = MonSnowState;
                MonSnowState = MON_SNOWNONE;
                SnowJumpDir = 0;
                SnowWalkRunDir = SNOWWALKRUNLEFT;
            }
            else if (MonSnowState == MON_SNOWRIGHT || MonSnowState == MON_SNOWRIGHTPOWER) {
                MonSnowFrame = 1;
                int k = (MonSnowState == MON_SNOWRIGHT) ?
                        ((K_Tools.swFrame % 2 == 0) ? 0 : 1) : (1);
                MoveMon(k, (isDonwType == 1) ? -k :
                        ((isDonwType == 2) ? k : 0));
                MonSnowShowFrame += 1;
                MonSnowState_Up = MonSnowState;
                MonSnowState = MON_SNOWNONE;
                SnowJumpDir = 1;
                SnowWalkRunDir = SNOWWALKRUNRIGHT;
            }
            else if (MonSnowState == MON_SNOWUP) {
                // The ball rises 4 px once, 3 px for four frames and 2 px for eight, 32 px in all,
                // then MonUpState 8 marks the top; on a slope the bounce ends there at once. Each
                // frame the ball also drifts 1 px along SnowJumpDir.
                if (RollSnowUPConut < 1) {
                    MoveMon(0, -4);
                }
                else if (RollSnowUPConut < 5) {
                    MoveMon(0, -3);
                }
                else if (RollSnowUPConut < 13) {
                    MoveMon(0, -2);
                }
                else {
                    MonUpState = 8;
                    if (isDonwType != 0) if (MonUpState == 8) {
                        MonNextState = 2;
                        MonSnowState = 0;
                        MonUpState = 0;
                        RollSnowUPConut = 0;
                        MonUpState = -1;
                    }
                }
                MoveMon((SnowJumpDir == 0) ? -1 : 1, 0);
                // Half the true width is used, so the ball turns once its side crosses the left
                // edge or comes within 8 px of the right edge; otherwise CheckMonMoveToStop can
                // turn it at the tile 6 px ahead.
                if ((SnowJumpDir == 0 && GetTrueMonX() - (GetTrueMonW() >> 1) < 0) ||
                        (SnowJumpDir == 1 && GetTrueMonX() + (GetTrueMonW() >> 1) >
                                SC.SMap.MapColumn * SC.SMap.SingleMapWitdh - 8)) {
                    SnowJumpDir = 1 - SnowJumpDir;
                }
                else {
                    int v = SC.SMap.GetMapCollData
                            ((GetTrueMonX() + ((SnowJumpDir == 0) ? -6 : 6)) / SC.SMap.SingleMapWitdh,
                                    (GetTrueMonY() - 7) / SC.SMap.SingleMapHeight);
                    if (SC.SManage.CheckMonMoveToStop(v,
                            GetTrueMonX() + ((SnowJumpDir == 0) ? -6 : 6))) {
                        SnowJumpDir = 1 - SnowJumpDir;
                    }
                }
                RollSnowUPConut++;
            }
            else if (MonSnowState == MON_SNOWNONE) {
                if (MonSnowFrame == 0) {
                    MonSnowShowFrame = 0;
                    SnowWalkRunDir = SNOWWALKRUNNONE;
                }
                if (MonSnowFrame > 0) MonSnowFrame--;
            }
        }
    }


    /**
     * Starts a bounce when the hero comes close to a snow ball that is not rolling and whose
     * SnowTime is at least 252; a ball already bouncing can restart only once its counter reaches
     * 18. The hero must be within 8 px horizontally, and GetHeroTrueY() must exceed MonY by 3 to
     * 6, e.g. 103 to 106 for MonY 100. The ball moves away from the hero, rightward when he is
     * level or to its left, and unless Hero_State is 4 the hero gets SetFrame(26 or 27, 0) by
     * facing.
     */
    public void CheckSnowToJump() {
        if (!isRoll && SnowTime >= 252) {
            if (MonSnowState != MON_SNOWUP || RollSnowUPConut >= 18) {
                int HY = (SC.SManage.SHero.GetHeroTrueY() - 16);
                int MY = MonY + 2 - 16;
                if (K_Tools.Abs(SC.SManage.SHero.GetHeroX() - GetTrueMonX()) < 9
                        && HY - MY > 0 && HY - MY < 5) {
                    SetSnowJump();
                    if (SC.SManage.SHero.GetHeroX() - GetTrueMonX() <= 0) {
                        SnowJumpDir = 1;
                    }
                    else {
                        SnowJumpDir = 0;
                    }
                    if (SC.SManage.SHero.Hero_State != 4) {
                        SC.SManage.SHero.SetFrame((SC.SManage.SHero.direction == 0) ?
                                26 : 27, 0);
                    }
                }
            }
        }
    }

    /**
     * -1 while no fall is tracked; otherwise the MonY where the current fall began, which sets the
     * fall speed and decides whether the landing bounces.
     */
    public int SnowStartdownY = -1;
    /**
     * Copied into DrawRollType and KickRollHeroID of the monsters this ball knocks over, so a
     * chain of hits keeps one roll sprite set.
     */
    public int KickRollHeroID = 0;
}
