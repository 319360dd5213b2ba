/*
 * Runs the player character of a tile-based platform game: its state machine, movement over the
 * map, animation and a pool of 20 thrown snow shots. KeyPrHero and KeyReHero keep held directions
 * in the heroKey bitmask and start state changes. RunHero reads that mask each tick to move the
 * hero, resolves ground contact through SC.SMap and pushes monsters held in SC.SManage.
 * CheckAttackSnow advances the shots and applies hits to monsters and effects. Most visual changes
 * go through SetFrame, which fills the Show* and Offset fields that DrawHero paints; LoadHero must
 * run before shots or drawing are used, because the constructor leaves the AS slots null.
 */
package com.lanbevio.game_800;

public class SnowHero {
    /**
     * Values for Hero_State. RunHero, KeyPrHero and KeyReHero compare against the literals 1, 2,
     * 3, 4 and 100 rather than these names, so a changed value here would not reach those
     * branches. State 0 is set by SetStand and has no movement block in RunHero, which still
     * applies its ground probe to it.
     */
    public static final byte HERO_STAND = 0;
    public static final byte HERO_DOWN = 1;
    public static final byte HERO_WALK = 2;
    public static final byte HERO_DEATH = 3;
    public static final byte HERO_JUMP = 4;
    public static final byte HERO_SHOVE = 5;
    public static final byte HERO_ATTACK = 5;
    public static final byte HERO_ENTER = 100;
    /**
     * Bit values of the mask isCheet builds: 1 while CheetTime is above zero, 2 while isSuper and
     * 4 while isRolling.
     */
    public static final byte CHEET_NULL = 0;
    public static final byte CHEET_SUPER = 2;
    public static final byte CHEET_MUTEKI = 8;
    public static final byte CHEET_ROLLING = 4;
    public static final byte CHEETT_TIME = 1;
    public static final byte CHEETIMEMAX = 96;
    /**
     * Countdown set to 96 after leaving a carrying monster or finishing the entry drop, and
     * lowered by one per RunHero tick outside the death and level-change branches. While it is
     * nonzero DrawHero skips the hero on even values, so it blinks, and isCheet reports bit 1.
     */
    public int CheetTime;
    /**
     * Rotates which of the four SManage.DeathImg images is drawn at each circling position;
     * RunHero advances it during the circling phase and wraps it from 100 back to 0, and Set_Enter
     * resets it.
     */
    public byte DeathIndex;
    /**
     * Chooses the death sequence: 0 and 1 play different lead-in animations taken from SetDeath's
     * argument, and RunHero switches both to 2, the phase where four images circle the hero.
     */
    public int DeathType;
    /**
     * Direction of the circling radius during DeathType 2: 0 while HeroDesR grows toward 18, 1
     * while it shrinks back to zero.
     */
    public int DeathType2;
    public int Hero_State;
    /**
     * Radius of the circling death images around the point 16 above HeroY; grows and shrinks by
     * one per circling tick.
     */
    public int HeroDesR;
    /**
     * Angle passed to K_Tools.Cos and K_Tools.Sin; RunHero adds 16 per circling tick and DrawHero
     * places the four images at offsets 0, 90, 180 and 270 from it.
     */
    public int HeroDesRadians;
    /**
     * HeroY at which the current fall began, or -1 when no fall is in progress; RunHero sizes each
     * fall step from the distance below it and clears it on landing.
     */
    public int HeroDownStartY;
    public int HeroX;
    public int HeroY;
    public int IsDown;
    /**
     * True when the current attack is a kick: RunHero samples SManage.isKickSnowBall() at
     * Battleframe 3 and throws a shot instead when it is false; it also selects the kick frames.
     */
    boolean IsKick;
    /**
     * While true RunHero only alternates the two frames of animation 30 and skips all movement;
     * SetLevelChang sets it and Set_Enter clears it.
     */
    boolean IsLevelChang;
    public int ItemTimeGet;
    /**
     * Draw offset from HeroX and HeroY, copied from the second and third values of a ShowHeroData
     * row.
     */
    public int OffsetX;
    public int OffsetY;
    /**
     * Gives new shots power 2 instead of 1: a larger hit box in CheckHeroAttack, 96 instead of 36
     * snow time added, and the second pair of flight images. SetDeath clears it.
     */
    public boolean PowerUp;
    public int PowerUpNum;
    /**
     * Gives new shots Lv 2, which moves them by SnowData_1 instead of SnowData_0; SetDeath clears
     * it.
     */
    public boolean RadiusUp;
    public int RadiusUpNum;
    /**
     * Index into SC.SManage.SMon of the monster carrying the hero while isRolling.
     */
    public int RollingId;
    public int ShowAlign;
    public int ShowAlpha;
    public int ShowEffect;
    /**
     * ShowFrame holds the first value of the last chosen ShowHeroData row and ShowTransform,
     * ShowEffect, ShowAlign and ShowAlpha the fourth to seventh; DrawHero hands all of them to
     * K_Tools.DrawRegion.
     */
    public int ShowFrame;
    public int ShowTransform;
    /**
     * Horizontal step in pixels per tick for walking, steering while falling and jumping; InitInfo
     * sets it to 2, and with SpeedUp the walk and jump steering use twice this value.
     */
    public int SpeedMax;
    /**
     * Speed bonus: walk frames advance every 2 ticks instead of every 8, jump frames by 2 instead
     * of 1, walking moves 2 × SpeedMax, jumps use the steeper rise table, and steering a carrying
     * effect moves it 2 pixels instead of 1. SetDeath clears it.
     */
    public boolean SpeedUp;
    public int SpeedUpNum;
    /**
     * Ticks since SetSuper; the SUPERTIMELV values split it into intro, blinking and outro phases,
     * and the mode ends at 496.
     */
    public int SuperConut;
    public int SuperNum;
    public int Superlv;
    public int deathframe;
    /**
     * Facing: 0 toward smaller x, 1 toward larger x. It picks the left or right member of each
     * animation pair and the side new shots spawn on.
     */
    public int direction;
    public int frame;
    /**
     * Ground kind found by this tick's probe: 0 flat or airborne, 1 after snapping in the slope
     * branch keyed on value 8, 2 after the branch keyed on value 9. Walking adds a matching
     * vertical part and a slow slide.
     */
    public int isDonwType;
    /**
     * While true the hero is carried by the SManage.SEffect entry BubbleID: RunHero copies that
     * effect's position to the hero and steers the effect instead of the hero.
     */
    public boolean isFollow;
    public boolean isRolling;
    public boolean isSuper;
    /**
     * Ticks since the jump began; indexes the rise table in RunHero and is reset by SetJump.
     */
    int jumpConut;
    /**
     * Set to 2 on each tick the hero touches a pushable monster and lowered by one at the end of
     * every normal RunHero tick, so push frames persist for one tick after contact ends (value 1)
     * and plain walking resumes at 0.
     */
    public int pushsnowframe;
    /**
     * Ground contact kind of the last probe, using the SLOPE_UP_* values: 0 after snapping to a
     * slope, 1 after landing on flat ground, 2 while falling. At 1 the slope branches snap at once
     * instead of letting the hero creep down a pixel per tick.
     */
    public int slopewalkUpstate;
    /**
     * Sprite frames loaded once by LoadHero from Hero/Hero.png, tileCountMax of them, indexed by
     * ShowFrame.
     */
    Image[] tiles;
    /**
     * Set to 4 when an attack key is pressed mid-jump, which makes the jump loop hold the still
     * frame of animation 2 or 3 instead of advancing the jump animation; reset to -1 when the jump
     * ends.
     */
    public int Hero_State_up = -1;
    int tileCountMax = 73;
    /**
     * SuperConut thresholds: below 32 the intro frames play, from 348 to 463 DrawHero hides the
     * hero on even counts, from 464 the outro plays backward, and at 496 the mode ends. Only
     * SUPERTIMELV4 is read by name; the others appear as literals.
     */
    public final short SUPERTIMELV1 = 32;
    public final short SUPERTIMELV2 = 348;
    public final short SUPERTIMELV3 = 464;
    public final short SUPERTIMELV4 = 496;
    /**
     * Frame table, one row per displayable frame: tile index into tiles, x and y draw offsets,
     * transform, effect, align and alpha, copied field by field into the Show* and Offset fields.
     * Many rows repeat a tile with only the transform changed to serve the other facing; rows 0
     * and 1, which SetStand uses for direction 0 and 1, are such a pair.
     */
    public final short[][] ShowHeroData = {new short[]{0, -16, -29, 0, 0, 0, 255}, new short[]{0, -16, -29, 2, 0, 0, 255}, new short[]{7, -16, -29, 0, 0, 0, 255}, new short[]{7, -16, -29, 2, 0, 0, 255}, new short[]{1, -16, -29, 0, 0, 0, 255}, new short[]{2, -16, -29, 0, 0, 0, 255}, new short[]{3, -16, -29, 0, 0, 0, 255}, new short[]{1, -16, -29, 2, 0, 0, 255}, new short[]{2, -16, -29, 2, 0, 0, 255}, new short[]{3, -16, -29, 2, 0, 0, 255}, new short[]{14, -16, -29, 0, 0, 0, 255}, new short[]{15, -16, -29, 0, 0, 0, 255}, new short[]{16, -16, -29, 0, 0, 0, 255}, new short[]{14, -16, -29, 2, 0, 0, 255}, new short[]{15, -16, -29, 2, 0, 0, 255}, new short[]{16, -16, -29, 2, 0, 0, 255}, new short[]{8, -16, -29, 0, 0, 0, 255}, new short[]{9, -16, -29, 0, 0, 0, 255}, new short[]{10, -16, -29, 0, 0, 0, 255}, new short[]{11, -16, -29, 0, 0, 0, 255}, new short[]{12, -16, -29, 0, 0, 0, 255}, new short[]{13, -16, -29, 0, 0, 0, 255}, new short[]{8, -16, -29, 2, 0, 0, 255}, new short[]{9, -16, -29, 2, 0, 0, 255}, new short[]{10, -16, -29, 2, 0, 0, 255}, new short[]{11, -16, -29, 2, 0, 0, 255}, new short[]{12, -16, -29, 2, 0, 0, 255}, new short[]{13, -16, -29, 2, 0, 0, 255}, new short[]{56, -24, -44, 0, 0, 0, 255}, new short[]{57, -24, -44, 0, 0, 0, 255}, new short[]{58, -24, -44, 0, 0, 0, 255}, new short[]{59, -24, -44, 0, 0, 0, 255}, new short[]{60, -24, -44, 0, 0, 0, 255}, new short[]{61, -24, -44, 0, 0, 0, 255}, new short[]{62, -24, -44, 0, 0, 0, 255}, new short[]{59, -24, -44, 0, 0, 0, 255}, new short[]{60, -24, -44, 0, 0, 0, 255}, new short[]{61, -24, -44, 0, 0, 0, 255}, new short[]{62, -24, -44, 0, 0, 0, 255}, new short[]{52, -16, -29, 0, 0, 0, 255}, new short[]{53, -16, -29, 0, 0, 0, 255}, new short[]{54, -16, -29, 0, 0, 0, 255}, new short[]{55, -16, -29, 0, 0, 0, 255}, new short[]{20, -16, -29, 0, 0, 0, 255}, new short[]{21, -16, -29, 0, 0, 0, 255}, new short[]{22, -16, -29, 0, 0, 0, 255}, new short[]{23, -16, -29, 0, 0, 0, 255}, new short[]{20, -16, -29, 2, 0, 0, 255}, new short[]{21, -16, -29, 2, 0, 0, 255}, new short[]{22, -16, -29, 2, 0, 0, 255}, new short[]{23, -16, -29, 2, 0, 0, 255}, new short[]{20, -16, -29, 0, 0, 0, 255}, new short[]{24, -16, -29, 0, 0, 0, 255}, new short[]{25, -16, -29, 0, 0, 0, 255}, new short[]{26, -16, -29, 0, 0, 0, 255}, new short[]{27, -16, -29, 0, 0, 0, 255}, new short[]{24, -16, -29, 2, 0, 0, 255}, new short[]{25, -16, -29, 2, 0, 0, 255}, new short[]{26, -16, -29, 2, 0, 0, 255}, new short[]{27, -16, -29, 2, 0, 0, 255}, new short[]{4, -16, -29, 0, 0, 0, 255}, new short[]{5, -16, -29, 0, 0, 0, 255}, new short[]{6, -16, -29, 0, 0, 0, 255}, new short[]{4, -16, -29, 2, 0, 0, 255}, new short[]{5, -16, -29, 2, 0, 0, 255}, new short[]{6, -16, -29, 2, 0, 0, 255}, new short[]{17, -16, -29, 0, 0, 0, 255}, new short[]{18, -16, -29, 0, 0, 0, 255}, new short[]{19, -16, -29, 0, 0, 0, 255}, new short[]{17, -16, -29, 2, 0, 0, 255}, new short[]{18, -16, -29, 2, 0, 0, 255}, new short[]{19, -16, -29, 2, 0, 0, 255}, new short[]{31, -16, -29, 0, 0, 0, 255}, new short[]{28, -16, -29, 0, 0, 0, 255}, new short[]{29, -16, -29, 0, 0, 0, 255}, new short[]{31, -16, -29, 2, 0, 0, 255}, new short[]{28, -16, -29, 2, 0, 0, 255}, new short[]{29, -16, -29, 2, 0, 0, 255}, new short[]{65, -16, -29, 0, 0, 0, 255}, new short[]{66, -16, -29, 0, 0, 0, 255}, new short[]{63, -24, -35, 0, 0, 0, 255}, new short[]{64, -24, -35, 0, 0, 0, 255}, new short[]{65, -16, -29, 2, 0, 0, 255}, new short[]{66, -16, -29, 2, 0, 0, 255}, new short[]{63, -24, -35, 2, 0, 0, 255}, new short[]{64, -24, -35, 2, 0, 0, 255}, new short[]{48, -24, -35, 0, 0, 0, 255}, new short[]{49, -24, -35, 0, 0, 0, 255}, new short[]{50, -24, -35, 0, 0, 0, 255}, new short[]{51, -24, -35, 0, 0, 0, 255}, new short[]{50, -24, -35, 2, 0, 0, 255}, new short[]{51, -24, -35, 2, 0, 0, 255}, new short[]{67, -16, -29, 0, 0, 0, 255}, new short[]{67, -16, -29, 2, 0, 0, 255}, new short[]{44, -16, -27, 0, 0, 0, 255}, new short[]{45, -16, -27, 0, 0, 0, 255}, new short[]{44, -16, -27, 2, 0, 0, 255}, new short[]{45, -16, -27, 2, 0, 0, 255}, new short[]{46, -16, -29, 0, 0, 0, 255}, new short[]{47, -16, -29, 0, 0, 0, 255}, new short[]{32, -16, -29, 0, 0, 0, 255}, new short[]{33, -16, -29, 0, 0, 0, 255}, new short[]{34, -16, -37, 0, 0, 0, 255}, new short[]{35, -16, -37, 0, 0, 0, 255}, new short[]{36, -16, -37, 0, 0, 0, 255}, new short[]{37, -16, -37, 0, 0, 0, 255}, new short[]{38, -16, -37, 0, 0, 0, 255}, new short[]{39, -16, -29, 0, 0, 0, 255}, new short[]{40, -16, -29, 0, 0, 0, 255}, new short[]{41, -16, -29, 0, 0, 0, 255}, new short[]{42, -16, -29, 0, 0, 0, 255}, new short[]{43, -16, -29, 0, 0, 0, 255}, new short[]{39, -16, -29, 2, 0, 0, 255}, new short[]{40, -16, -29, 2, 0, 0, 255}, new short[]{41, -16, -29, 2, 0, 0, 255}, new short[]{42, -16, -29, 2, 0, 0, 255}, new short[]{43, -16, -29, 2, 0, 0, 255}, new short[]{68, -16, -44, 2, 0, 0, 255}, new short[]{69, -16, -44, 2, 0, 0, 255}, new short[]{70, -16, -44, 2, 0, 0, 255}, new short[]{71, -16, -44, 2, 0, 0, 255}, new short[]{72, -16, -44, 2, 0, 0, 255}};
    /**
     * Animations, each a list of ShowHeroData row indices. SetFrame(spirit, frame) wraps frame by
     * the list length, so SetFrame(4, 5) reads entry 1 of {4, 5, 4, 6}, row 5, tile 2. The code
     * uses pairs by facing: 0/1 stand, 2/3 fall, 4/5 walk, 6/7 dash, 8/9 jump, 11/12 ground
     * attack, 13/14 air attack, 15 to 18 push, 19/20 kick, 21/22 super transition, 23 to 25 super
     * movement, 28/29 carried, 10 and 34 entry, 30 level change, 31 to 33 death.
     */
    public final byte[][] ShowHeroSpirit = {new byte[]{0}, new byte[]{1}, new byte[]{2}, new byte[]{3}, new byte[]{4, 5, 4, 6}, new byte[]{7, 8, 7, 9}, new byte[]{10, 11, 12, 11}, new byte[]{13, 14, 15, 14}, new byte[]{2, 2, 16, 17, 18, 19, 20, 21}, new byte[]{3, 3, 22, 23, 24, 25, 26, 27}, new byte[]{30, 28, 28, 28, 29, 29, 29, 29, 30, 30, 30, 30, 31, 31, 31, 31, 32, 32, 32, 32, 33, 33, 33, 33, 34, 34, 34, 34, 35, 35, 35, 35, 36, 36, 36, 36, 37, 37, 37, 37, 38, 38, 38, 38, 39, 0, 40, 0, 41, 0, 42, 39, 0, 40, 0, 41, 0, 42, 39, 0, 40, 0, 41, 0, 42, 39, 0, 40, 0, 41, 0, 42, 39, 0, 40, 0, 41, 0, 42, 39, 0, 40, 0, 41, 0, 42, 39, 0, 40, 0, 41, 0, 42, 39, 0, 40, 0, 41, 0, 42}, new byte[]{43, 44, 45, 46}, new byte[]{47, 48, 49, 50}, new byte[]{51, 53, 54, 55}, new byte[]{56, 57, 58, 59}, new byte[]{60, 61, 60, 62}, new byte[]{63, 64, 63, 65}, new byte[]{66, 67, 68, 67}, new byte[]{69, 70, 71, 70}, new byte[]{43, 72, 73, 74}, new byte[]{47, 75, 76, 77}, new byte[]{78, 78, 79, 79, 80, 80, 81, 81}, new byte[]{82, 82, 83, 83, 84, 84, 85, 85}, new byte[]{86, 87}, new byte[]{88, 89}, new byte[]{90, 91}, new byte[]{92}, new byte[]{93}, new byte[]{94, 95}, new byte[]{96, 97}, new byte[]{98, 99}, new byte[]{100, 101}, new byte[]{102, 103, 104, 105, 106, 106}, new byte[]{107, 107, 108, 108, 108, 109, 109, 109, 110, 110, 111, 111}, new byte[]{117, 118, 119, 120, 121}};
    /**
     * Eight shot images, Other/Other0 to Other7: 0 to 3 for flight, the upper two for power 2, and
     * 4 to 7 for the burst, as chosen through AttackSnowSpirit.
     */
    Image[] ASImg = new Image[8];
    public final int ATTACKSNOWMAX = 20;
    /**
     * Shot pool of ATTACKSNOWMAX slots; ViewState 0 is free, 1 flying, 2 bursting. LoadHero
     * creates the slots and AddAS reuses free ones.
     */
    public AttackSnow[] AS = new AttackSnow[20];
    /**
     * Image index per shot tick: row 0 during flight (fream 0 to 31), row 1 during the burst
     * (fream 0 to 6).
     */
    public byte[][] AttackSnowSpirit = {new byte[]{0, 1, 1, 0, 0, 1, 1, 0, 0, 1, 1, 0, 0, 1, 1, 0, 0, 1, 1, 0, 0, 1, 1, 0, 0, 1, 1, 0, 0, 1, 1, 0, 0, 1, 1, 1}, new byte[]{4, 5, 6, 7, 4, 5, 6}};
    public byte[][] ASColl = {new byte[]{-5, -5, 7, 11}, new byte[]{-2, -5, 7, 11}, new byte[]{-4, -5, 14, 16}};
    /**
     * Per-tick {dx, dy} for a Lv 1 shot, indexed by fream; dx is negated for facing 0 and a
     * negative dy moves up. Summing dx over all 32 rows gives 57 pixels of travel when nothing
     * stops the shot.
     */
    public byte[][] SnowData_0 = {new byte[]{8, 0}, new byte[]{4, -1}, new byte[]{5, -2}, new byte[]{4, -1}, new byte[]{3, -1}, new byte[]{4, 0}, new byte[]{3, 0}, new byte[]{4, 0}, new byte[]{2, 0}, new byte[]{2, 0}, new byte[]{2, 1}, new byte[]{2, 2}, new byte[]{1, 1}, new byte[]{2, 1}, new byte[]{1, 1}, new byte[]{2, 1}, new byte[]{1, 1}, new byte[]{1, 1}, new byte[]{1, 2}, new byte[]{1, 2}, new byte[]{1, 2}, new byte[]{1, 2}, new byte[]{1, 2}, new byte[]{1, 2}, new byte[]{0, 2}, new byte[]{0, 3}, new byte[]{0, 2}, new byte[]{0, 3}, new byte[]{0, 3}, new byte[]{0, 3}, new byte[]{0, 3}, new byte[]{0, 0}};
    /**
     * Per-tick {dx, dy} for a Lv 2 shot; it keeps dx 8 for the first eight ticks and sums to 92
     * pixels over 32 rows, against 57 for SnowData_0.
     */
    public byte[][] SnowData_1 = {new byte[]{8, 0}, new byte[]{8, -1}, new byte[]{8, -1}, new byte[]{8, -1}, new byte[]{8, -1}, new byte[]{8, 0}, new byte[]{8, 0}, new byte[]{8, 0}, new byte[]{3, 1}, new byte[]{3, 2}, new byte[]{3, 1}, new byte[]{3, 2}, new byte[]{1, 1}, new byte[]{2, 1}, new byte[]{1, 1}, new byte[]{2, 1}, new byte[]{1, 1}, new byte[]{1, 2}, new byte[]{1, 1}, new byte[]{1, 2}, new byte[]{1, 2}, new byte[]{1, 2}, new byte[]{1, 2}, new byte[]{1, 2}, new byte[]{0, 2}, new byte[]{1, 3}, new byte[]{0, 2}, new byte[]{1, 3}, new byte[]{0, 3}, new byte[]{0, 3}, new byte[]{0, 3}, new byte[]{0, 0}};
    /**
     * Index into SC.SManage.SEffect of the effect carrying the hero while isFollow.
     */
    public int BubbleID = -1;
    /**
     * Held-key bitmask: 2 left, 4 right, 8 up and 16 down, the last two set only while isSuper.
     * The key handlers write it and RunHero reads it; bits 2 and 4 together (value 6) are treated
     * like no horizontal key.
     */
    int heroKey = 0;
    /**
     * Values stored in slopewalkUpstate.
     */
    public final byte SLOPE_UP_SLOPE = 0;
    public final byte SLOPE_UP_WALK = 1;
    public final byte SLOPE_UP_DONW = 2;
    /**
     * One-element arrays so SetFrame(int, int[]) can wrap the walk and jump counters in place and
     * keep them inside the animation length.
     */
    int[] Walkframe = new int[1];
    int[] Jumpframe = new int[1];
    /**
     * Step through animation 10 after the entry drop reaches its end height; Set_Enter resets it
     * to 0.
     */
    public int Enterframe = 0;
    /**
     * Attack countdown: -1 idle, SetBattle sets 3, RunHero shows frame 3 - Battleframe and lowers
     * it by one per tick, releasing the shot or kick on the tick it equals 3.
     */
    public int Battleframe = -1;
    /**
     * Type codes for IsWalkMove; types 0 and 2 are handled identically, as are 1 and 3, and within
     * a side only the jump-time slope test depends on them.
     */
    public final byte LEFTMOVE = 0;
    public final byte RIGHTMOVE = 1;
    public final byte LEFTDASH = 2;
    public final byte RIGHTDASH = 3;
    /**
     * Owning canvas: map collision comes from SC.SMap, and monsters, effects and shared images
     * from SC.SManage.
     */
    SnowCanvas SC;
    public int HeroID;

    /**
     * Stores only the canvas and id; LoadHero must run before any method touches the AS pool or
     * tiles.
     */
    public SnowHero(SnowCanvas sc, int heroId) {
        this.SC = sc;
        this.HeroID = heroId;
    }

    /**
     * Starts a shot in the first free slot and returns 1, or returns 0 with nothing spawned when
     * all 20 slots are busy.
     */
    public int AddAS() {
        int i = 0;
        int ret = 1;
        while (i < this.ATTACKSNOWMAX) {
            if (this.AS[i].ViewState != 0) {
                i++;
            } else {
                // Spawns 4 pixels ahead in the facing direction and 12 above HeroY, taking power
                // and range from PowerUp and RadiusUp at the moment of the throw.
                this.AS[i].x = this.HeroX + (this.direction == 0 ? -4 : 4);
                this.AS[i].y = this.HeroY + -12;
                this.AS[i].dir = this.direction;
                this.AS[i].ViewState = (byte) 1;
                this.AS[i].power = (byte) (this.PowerUp ? 2 : 1);
                this.AS[i].Lv = (byte) (this.RadiusUp ? 2 : 1);
                this.AS[i].fream = 0;
                return ret;
            }
        }
        return 0;
    }

    /**
     * Advances each active shot by one tick: a flying shot first tests hits against monsters and
     * effects, then map cells around its position, then moves by its SnowData row; a bursting shot
     * counts up to six ticks and frees its slot.
     */
    public void CheckAttackSnow() {
        for (int i = 0; i < this.ATTACKSNOWMAX; i++) {
            if (this.AS[i].ViewState != 0) {
                if (this.AS[i].ViewState == 1) {
                    // A hit accepted by a monster or effect ends the flight before any map test
                    // runs.
                    boolean isClear = CheckHeroAttack(this.AS[i]);
                    if (!isClear) {
                        // Wall test: a nonzero collision value in the cell at the shot's position
                        // stops it when the shot also passes a position check within that cell
                        // that depends on its direction.
                        int mapx = (this.AS[i].x - this.SC.SMap.MapX) / this.SC.SMap.SingleMapWitdh;
                        int mapy = (this.AS[i].y - this.SC.SMap.MapY) / this.SC.SMap.SingleMapHeight;
                        int coll = this.SC.SMap.GetMapCollData(mapx, mapy);
                        if (coll != 0 && ((this.AS[i].dir == (byte) 0 && this.AS[i].x < (this.SC.SMap.SingleMapWitdh * mapx) + (this.SC.SMap.SingleMapWitdh * 2)) || (this.AS[i].dir == (byte) 1 && this.AS[i].x > this.SC.SMap.SingleMapWitdh * mapx))) {
                            isClear = true;
                        }
                    }
                    if (!isClear) {
                        // Floor test 5 pixels below: value 3 stops the shot anywhere, value 1 only
                        // when that point lies within the top 5 pixels of its cell. With 16-pixel
                        // cells and mapy2 = 4, y + 5 must lie strictly between 64 and 69.
                        int mapx2 = (this.AS[i].x - this.SC.SMap.MapX) / this.SC.SMap.SingleMapWitdh;
                        int mapy2 = ((this.AS[i].y + 5) - this.SC.SMap.MapY) / this.SC.SMap.SingleMapHeight;
                        int coll2 = this.SC.SMap.GetMapCollData(mapx2, mapy2);
                        if ((coll2 == 1 && this.AS[i].y + 5 > this.SC.SMap.SingleMapHeight * mapy2 && this.AS[i].y + 5 < (this.SC.SMap.SingleMapHeight * mapy2) + 5) || coll2 == 3) {
                            isClear = true;
                        }
                        // Ceiling test 5 pixels above by the same rule; the shot also stops when
                        // the lower cell is nonzero and differs from the upper one.
                        int mapx3 = (this.AS[i].x - this.SC.SMap.MapX) / this.SC.SMap.SingleMapWitdh;
                        int mapy3 = ((this.AS[i].y - 5) - this.SC.SMap.MapY) / this.SC.SMap.SingleMapHeight;
                        int coll3 = this.SC.SMap.GetMapCollData(mapx3, mapy3);
                        if ((coll3 == 1 && this.AS[i].y - 5 > this.SC.SMap.SingleMapHeight * mapy3 && this.AS[i].y - 5 < (this.SC.SMap.SingleMapHeight * mapy3) + 5) || coll3 == 3 || (coll2 != 0 && coll2 != coll3)) {
                            isClear = true;
                        }
                    }
                    // Switches to the burst from tick 0, so DrawHero reads row 1 of
                    // AttackSnowSpirit.
                    if (isClear) {
                        this.AS[i].ViewState = (byte) 2;
                        this.AS[i].fream = (byte) 0;
                    }
                }
                // Moves by the row for the current fream before the end-of-flight check below, so
                // row 31 is applied too.
                if (this.AS[i].ViewState == 1) {
                    int snowX;
                    byte Y;
                    if (this.AS[i].Lv != (byte) 1) {
                        snowX = this.SnowData_1[this.AS[i].fream][0];
                    } else {
                        snowX = this.SnowData_0[this.AS[i].fream][0];
                    }
                    if (this.AS[i].Lv != (byte) 1) {
                        Y = this.SnowData_1[this.AS[i].fream][1];
                    } else {
                        Y = this.SnowData_0[this.AS[i].fream][1];
                    }
                    AttackSnow attackSnow = this.AS[i];
                    int i2 = this.AS[i].x;
                    // Table dx values are written for facing 1; facing 0 mirrors them.
                    if (this.AS[i].dir == (byte) 0) {
                        snowX = -snowX;
                    }
                    attackSnow.x = i2 + snowX;
                    AttackSnow attackSnow2 = this.AS[i];
                    attackSnow2.y += Y;
                }
                // The burst lasts until fream 6; Clear hands the slot back to AddAS.
                if (this.AS[i].ViewState == 2 && this.AS[i].fream >= (byte) 6) {
                    this.AS[i].Clear();
                }
                // Flight ends after fream 31: the shot bursts in place and the 16 by 16 burst box
                // is tested once more, so a shot landing next to a monster still reaches it. fream
                // -1 becomes 0 through the increment below.
                if (this.AS[i].ViewState == 1 && this.AS[i].fream >= (byte) 31) {
                    this.AS[i].ViewState = (byte) 2;
                    this.AS[i].fream = (byte) -1;
                    CheckHeroAttack(this.AS[i]);
                }
                AttackSnow attackSnow3 = this.AS[i];
                // Runs for every slot active at the start of this pass, including one just
                // switched to the burst.
                attackSnow3.fream = (byte) (attackSnow3.fream + 1);
            }
        }
    }

    /**
     * Applies a shot to the first monster, or failing that the first effect, that accepts it, and
     * returns whether one did. Monsters are scanned by index 0 to 19 and the first whose
     * SetMonSnowTimeUP returns true ends the scan, so one shot adds snow to at most one target; an
     * overlapping monster that refuses does not stop the scan.
     */
    public boolean CheckHeroAttack(AttackSnow as) {
        int y;
        int x;
        int w;
        int h;
        boolean isAttack = false;
        // The burst box is 16 by 16 centred on the shot; a flying shot uses 8 by 12 shifted by -4,
        // -5 at power 1 and 12 by 14 shifted by -6, -7 at other powers.
        if (as.ViewState == 2) {
            x = as.x - 8;
            y = as.y - 8;
            w = 16;
            h = 16;
        } else {
            x = as.x + (as.power == (byte) 1 ? -4 : -6);
            y = as.y + (as.power == (byte) 1 ? -5 : -7);
            w = as.power == (byte) 1 ? 8 : 12;
            h = as.power == (byte) 1 ? 12 : 14;
        }
        int j = 0;
        while (true) {
            if (j < 20) {
                // Only non-null monster slots whose IsExistMon() returns 0 take part.
                if (this.SC.SManage.SMon[j] != null && this.SC.SManage.SMon[j].IsExistMon() == 0) {
                    int mx = 0;
                    int my = 0;
                    int mw = 0;
                    int mh = 0;
                    // Monsters with SnowTime above 252 are tested with a fixed 24 by 8 box
                    // starting 12 left of their true x and 10 above MonY, instead of their own
                    // collision box.
                    if (this.SC.SManage.SMon[j].SnowTime > 252) {
                        mx = this.SC.SManage.SMon[j].GetTrueMonX() + -12;
                        my = (this.SC.SManage.SMon[j].MonY + 2) + -12;
                        mw = 24;
                        mh = 8;
                    } else {
                        mx = this.SC.SManage.SMon[j].GetTrueMonX() + ((int) this.SC.SManage.SMon[j].GetMonCSCollX());
                        my = this.SC.SManage.SMon[j].MonY + ((int) this.SC.SManage.SMon[j].GetMonCSCollY());
                        mw = (int) this.SC.SManage.SMon[j].GetMonCSCollW();
                        mh = (int) this.SC.SManage.SMon[j].GetMonCSCollH();
                    }
                    if (K_Tools.CheckRect(mx, my, mw, mh, x, y, w, h)) {
                        // A monster with no snow yet gets MonSnowState_Up reset to 0 before its
                        // snow time is raised.
                        if (this.SC.SManage.SMon[j].SnowTime == 0) {
                            this.SC.SManage.SMon[j].MonSnowState_Up = 0;
                        }
                        // Power 1 adds 36 snow time and other powers 96; the monster's return
                        // value decides whether the shot is spent.
                        isAttack = this.SC.SManage.SMon[j].SetMonSnowTimeUP(as.power == (byte) 1 ? 36 : 96);
                        if (isAttack) {
                            break;
                        }
                    }
                }
                j++;
            } else {
                break;
            }
        }
        // Effects receive the shot box and amount directly through SetEffectSnowTimeUP; the first
        // that returns true stops the scan.
        if (!isAttack) {
            for (int k = 0; k < 20; k++) {
                if (this.SC.SManage.SEffect[k] != null) {
                    isAttack = this.SC.SManage.SEffect[k].SetEffectSnowTimeUP(x, y, w, h, as.power == (byte) 1 ? 36 : 96);
                    if (isAttack) {
                        break;
                    }
                }
            }
        }
        return isAttack;
    }

    /**
     * Reports whether collision value coll gives footing at absolute x: 1, 7, 41, 51 and 83 over
     * the whole cell, 11 and 52 over its left half, 12 and 42 over its right half, anything else
     * nowhere.
     */
    public boolean CheckHeroDonwToWalk(int coll, int x) {
        switch (coll) {
            case 1:
            case 7:
            case 41:
            case 51:
            case 83:
                return true;
            // Left half: from the cell's left edge up to but not including the midpoint. With
            // 16-pixel cells, x = 37 gives TmpX 32 and footing for x from 32 to 39.
            case 11:
            case 52:
                int TmpX = (x / this.SC.SMap.SingleMapWitdh) * this.SC.SMap.SingleMapWitdh;
                if (x < TmpX || x >= (this.SC.SMap.SingleMapWitdh / 2) + TmpX) {
                    return false;
                }
                return true;
            // Right half: strictly past the midpoint; with 16-pixel cells and TmpX 32 that is x
            // from 41 to 47, since TmpX is derived from x itself.
            case 12:
            case 42:
                int TmpX2 = (x / this.SC.SMap.SingleMapWitdh) * this.SC.SMap.SingleMapWitdh;
                if (x <= (this.SC.SMap.SingleMapWitdh / 2) + TmpX2 || x > this.SC.SMap.SingleMapWitdh + TmpX2) {
                    return false;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Finds a pushable monster directly ahead: returns the first index whose 4 by 24 box beside it
     * overlaps a 4 by 19 probe at the hero's front, or -1. md 0 probes at HeroX - 8 against MonX +
     * 6, md 1 at HeroX + 4 against MonX - 6.
     */
    int CheckSnowBoll(int md) {
        int MonY2 = this.HeroY - 19;
        int MonX1 = 0;
        if (md == 0) {
            MonX1 = this.HeroX - 8;
        } else if (md == 1) {
            MonX1 = this.HeroX + 4;
        }
        for (int i = 0; i < 20; i++) {
            int MonX2 = 0;
            // Candidates exist, have SnowTime of at least 252, and are either not in MonSnowState
            // 5 or have RollSnowUPConut of 18 or more.
            if (this.SC.SManage.SMon[i] != null && this.SC.SManage.SMon[i].IsExistMon() == 0 && this.SC.SManage.SMon[i].SnowTime >= 252 && (this.SC.SManage.SMon[i].MonSnowState != 5 || this.SC.SManage.SMon[i].RollSnowUPConut >= 18)) {
                if (md == 0) {
                    MonX2 = this.SC.SManage.SMon[i].MonX + 6;
                } else if (md == 1) {
                    MonX2 = this.SC.SManage.SMon[i].MonX - 6;
                }
                if (K_Tools.CheckRect(MonX1, MonY2, 4, 19, MonX2, this.SC.SManage.SMon[i].MonY - 24, 4, 24)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Checks one known monster: false unless its IsExistMon() returns 0 and its SnowTime is at
     * least 252, otherwise the result of K_Tools.CheckRect on the hero probe and monster
     * positions. RunHero lets the hero step forward after a normal-speed push only when this is
     * false.
     */
    boolean CheckSnowBoll(int md, int MonID) {
        int MonY2 = this.HeroY - 16;
        int MonX1 = 0;
        boolean isCheck = true;
        if (md == 0) {
            MonX1 = this.HeroX - 4;
        } else if (md == 1) {
            MonX1 = this.HeroX + 4;
        }
        int MonX2 = 0;
        if (this.SC.SManage.SMon[MonID].IsExistMon() == 0 && this.SC.SManage.SMon[MonID].SnowTime >= 252) {
            if (md == 0) {
                MonX2 = this.SC.SManage.SMon[MonID].MonX + 6;
            } else if (md == 1) {
                MonX2 = this.SC.SManage.SMon[MonID].MonX - 6;
            }
            if (!K_Tools.CheckRect(MonX1, MonY2, MonX2, this.SC.SManage.SMon[MonID].MonY - 24, 4, 24)) {
                isCheck = false;
            }
        } else {
            isCheck = false;
        }
        return isCheck;
    }

    /**
     * Paints shots and then the hero for the current tick from stored state only; nothing is drawn
     * without P1Control.
     */
    public void DrawHero() {
        if (SnowManage.P1Control) {
            // In the circling phase of death only the four death images are drawn; shots and the
            // hero sprite are skipped.
            if (this.Hero_State == 3 && this.DeathType == 2) {
                int x = this.HeroX + ((this.HeroDesR * K_Tools.Cos(this.HeroDesRadians + 0)) / 1000);
                int y = (this.HeroY - 16) + ((this.HeroDesR * K_Tools.Sin(this.HeroDesRadians + 0)) / 1000);
                // Each position adds a different offset to DeathIndex before taking it mod 4, so
                // as DeathIndex advances the images trade places around the circle.
                K_Tools.DrawImg(this.SC.SManage.DeathImg[this.DeathIndex % 4], x, y, 3, 255);
                int x2 = this.HeroX + ((this.HeroDesR * K_Tools.Cos(this.HeroDesRadians + 90)) / 1000);
                int y2 = (this.HeroY - 16) + ((this.HeroDesR * K_Tools.Sin(this.HeroDesRadians + 90)) / 1000);
                K_Tools.DrawImg(this.SC.SManage.DeathImg[(this.DeathIndex + 1) % 4], x2, y2, 3, 255);
                int x3 = this.HeroX + ((this.HeroDesR * K_Tools.Cos(this.HeroDesRadians + 180)) / 1000);
                int y3 = (this.HeroY - 16) + ((this.HeroDesR * K_Tools.Sin(this.HeroDesRadians + 180)) / 1000);
                K_Tools.DrawImg(this.SC.SManage.DeathImg[(this.DeathIndex + 2) % 4], x3, y3, 3, 255);
                int x4 = this.HeroX + ((this.HeroDesR * K_Tools.Cos(this.HeroDesRadians + 270)) / 1000);
                int y4 = (this.HeroY - 16) + ((this.HeroDesR * K_Tools.Sin(this.HeroDesRadians + 270)) / 1000);
                K_Tools.DrawImg(this.SC.SManage.DeathImg[(this.DeathIndex + 3) % 4], x4, y4, 3, 255);
                return;
            }
            // Shots are painted before the hero, so the hero sprite covers them where they
            // overlap.
            for (int i = 0; i < 20; i++) {
                if (this.AS[i].ViewState != 0) {
                    // Flight images 0 and 1 from row 0, moved up to 2 and 3 for any power other
                    // than 1; bursts use row 1 instead.
                    int index = this.AttackSnowSpirit[0][this.AS[i].fream] + (this.AS[i].power == (byte) 1 ? 0 : 2);
                    if (this.AS[i].ViewState == 2) {
                        index = this.AttackSnowSpirit[1][this.AS[i].fream];
                    }
                    // Transform 0 for facing 0 and 2 otherwise, the same values the ShowHeroData
                    // facing pairs use.
                    K_Tools.DrawRegion(this.ASImg[index], this.AS[i].x, this.AS[i].y, this.AS[i].dir == (byte) 0 ? 0 : 2, 0, 3, 255);
                }
            }
            // Blink in super mode: from SuperConut 348 to 463 the hero is hidden on even counts.
            if (this.isSuper && this.SuperConut >= 348 && this.SuperConut < 464 && this.SuperConut % 2 == 0) {
                return;
            }
            // Blink while CheetTime runs: drawn when it is 0 or odd, so starting from 96 the hero
            // is hidden at 96, shown at 95, hidden at 94 and so on.
            if (this.CheetTime == 0 || this.CheetTime % 2 != 0) {
                K_Tools.DrawRegion(this.tiles[this.ShowFrame], this.HeroX + this.OffsetX, this.HeroY + this.OffsetY, this.ShowTransform, this.ShowEffect, this.ShowAlign, this.ShowAlpha);
            }
        }
    }

    public int GetHeroH() {
        return 19;
    }

    /**
     * Point 3 pixels above HeroY; RunHero divides it by the cell height to find the map row under
     * the feet.
     */
    public int GetHeroTrueY() {
        return this.HeroY - 3;
    }

    public int GetHeroW() {
        return 16;
    }

    public int GetHeroX() {
        return this.HeroX;
    }

    public int GetHeroY() {
        return this.HeroY;
    }

    /**
     * Resets walk speed to 2 and marks no fall in progress; LoadHero calls it before the first
     * SetWalk.
     */
    public void InitInfo() {
        this.SpeedMax = 2;
        this.HeroDownStartY = -1;
    }

    /**
     * Returns whether a horizontal step is allowed, testing the one map cell at 7 pixels to the
     * side and 14 pixels above HeroY. The screen-edge limits use the facing direction rather than
     * type.
     */
    public boolean IsWalkMove(int type) {
        boolean isWalk = false;
        int dirX = 0;
        int mapX = 0;
        int my = (this.HeroY - 14) / this.SC.SMap.SingleMapHeight;
        // An unknown type leaves dirX and mapX at 0, so column 0 is probed.
        switch (type) {
            case 0:
                dirX = this.HeroX - 7;
                mapX = dirX / this.SC.SMap.SingleMapWitdh;
                break;
            case 1:
                dirX = this.HeroX + 7;
                mapX = dirX / this.SC.SMap.SingleMapWitdh;
                break;
            case 2:
                dirX = this.HeroX - 7;
                mapX = dirX / this.SC.SMap.SingleMapWitdh;
                break;
            case 3:
                dirX = this.HeroX + 7;
                mapX = dirX / this.SC.SMap.SingleMapWitdh;
                break;
            default:
                break;
        }
        int coll = this.SC.SMap.GetMapCollData(mapX, my);
        // These collision values block at any point in the cell.
        if (coll == 3 || coll == 2 || coll == 7 || coll == 81 || coll == 82 || coll == 83 || coll == 91 || coll == 92) {
            isWalk = false;
        } else if (((coll == 4 || (coll > 40 && coll < 50)) && dirX > this.SC.SMap.SingleMapWitdh * mapX && dirX < (this.SC.SMap.SingleMapWitdh * mapX) + (this.SC.SMap.SingleMapWitdh / 2))
                || ((coll == 5 || (coll > 50 && coll < 60)) && dirX > (this.SC.SMap.SingleMapWitdh * mapX) + (this.SC.SMap.SingleMapWitdh / 2) && dirX < (this.SC.SMap.SingleMapWitdh * mapX) + this.SC.SMap.SingleMapWitdh)
                || (this.Hero_State == 4 && ((coll == 8 && (type == 0 || type == 2)) || (coll == 9 && (type == 1 || type == 3))))
                || (this.direction == 0 && this.HeroX < 20)
                || (this.direction == 1 && this.HeroX > (this.SC.SMap.SingleMapWitdh * this.SC.SMap.MapColumn) - 20)) {
            // Reached for value 4 or 41 to 49 with the probe strictly inside the cell's left half,
            // 5 or 51 to 59 strictly inside the right half, a jump meeting 8 going left or 9 going
            // right, or facing left with HeroX under 20 or facing right within 20 of the map's
            // right edge. With 16-pixel cells, HeroX 50 and type 1 the probe is 57 in cell 3, and
            // value 5 blocks since 56 < 57 < 64.
            isWalk = false;
        } else {
            isWalk = true;
        }
        return isWalk;
    }

    /**
     * Handles a press read from K_Tools.keyCode: updates held-key bits and facing, then starts
     * whatever state change the current state allows. Ignored during the entry drop and without
     * P1Control.
     */
    public void KeyPrHero() {
        if (SnowManage.P1Control) {
            boolean isPressKey = false;
            if (this.Hero_State != 100) {
                // While carried by a monster only code 56 acts: the hero jumps off, the carrying
                // ends and CheetTime starts at 96.
                if (this.isRolling) {
                    if (K_Tools.keyCode == 56) {
                        SetJump(this.direction);
                        this.isRolling = false;
                        this.CheetTime = 96;
                    }
                } else {
                    // The bit test keeps a repeated press from counting twice, and facing changes
                    // only if the other horizontal key is not already held, so the first key held
                    // keeps the facing.
                    if ((this.heroKey & 2) != 2 && (K_Tools.keyCode == -3 || K_Tools.keyCode == 52)) {
                        this.heroKey |= 2;
                        if ((this.heroKey & 4) != 4) {
                            this.direction = 0;
                        }
                        isPressKey = true;
                    }
                    if ((this.heroKey & 4) != 4 && (K_Tools.keyCode == -4 || K_Tools.keyCode == 54)) {
                        this.heroKey |= 4;
                        if ((this.heroKey & 2) != 2) {
                            this.direction = 1;
                        }
                        isPressKey = true;
                    }
                    // In super mode codes -1 or 50 set bit 8 and -2 or 56 set bit 16 for vertical
                    // movement; no state change happens.
                    if (this.isSuper) {
                        System.out.println("KeyPrHero heroKey ==================" + this.heroKey);
                        if (!(K_Tools.keyCode == -1 || K_Tools.keyCode == 50)) {
                            if (K_Tools.keyCode == -2 || K_Tools.keyCode == 56) {
                                this.heroKey |= 16;
                            }
                        } else {
                            this.heroKey |= 8;
                        }
                    } else {
                        switch (this.Hero_State) {
                            // While falling, a new horizontal press refreshes the falling frame
                            // for the new facing; code 55 starts an attack.
                            case 1:
                                if (isPressKey) {
                                    SetDown(this.direction);
                                }
                                if (K_Tools.keyCode == 55) {
                                    SetBattle(this.direction);
                                    return;
                                }
                                return;
                            // While walking, a new horizontal press refreshes the walk frame, code
                            // 56 jumps and code 55 attacks.
                            case 2:
                                if (isPressKey) {
                                    SetWalk(this.direction);
                                }
                                if (K_Tools.keyCode == 56) {
                                    SetJump(this.direction);
                                }
                                if (K_Tools.keyCode == 55) {
                                    SetBattle(this.direction);
                                    return;
                                }
                                return;
                            // Mid-jump, code 55 attacks and marks Hero_State_up so the jump shows
                            // a still frame during the attack.
                            case 4:
                                if (K_Tools.keyCode == 55) {
                                    SetBattle(this.direction);
                                    this.Hero_State_up = 4;
                                    return;
                                }
                                return;
                            default:
                                return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles a release: clears the matching held bits, re-faces toward a horizontal key still
     * held and refreshes the current state's frame.
     */
    public void KeyReHero(int keycode) {
        if (SnowManage.P1Control) {
            boolean isRealese = false;
            // XOR acts as a clear here only because the test just confirmed the bit is set.
            if ((this.heroKey & 2) == 2 && (keycode == -3 || keycode == 52)) {
                this.heroKey ^= 2;
                isRealese = true;
            }
            if ((this.heroKey & 4) == 4 && (keycode == -4 || keycode == 54)) {
                this.heroKey ^= 4;
                isRealese = true;
            }
            // In super mode a release clears only the vertical bits and leaves facing alone.
            if (this.isSuper) {
                System.out.println("KeyReHero heroKey ==================" + this.heroKey);
                if (!(keycode == -1 || keycode == 50)) {
                    if (keycode == -2 || keycode == 56) {
                        this.heroKey &= ~16;
                    }
                } else {
                    this.heroKey &= ~8;
                }
            } else {
                switch (this.Hero_State) {
                    // While falling, facing follows the horizontal key still held, if any, and the
                    // falling frame is redrawn for it.
                    case 1:
                        if (isRealese && (this.heroKey & 6) != 6) {
                            if ((this.heroKey & 2) == 2) {
                                this.direction = 0;
                                SetDown(this.direction);
                                return;
                            } else if ((this.heroKey & 4) == 4) {
                                this.direction = 1;
                                SetDown(this.direction);
                                return;
                            } else {
                                return;
                            }
                        }
                        return;
                    // While walking, SetWalk picks the standing frame when no horizontal key
                    // remains held.
                    case 2:
                        if (isRealese) {
                            if ((this.heroKey & 6) != 6) {
                                if ((this.heroKey & 2) == 2) {
                                    this.direction = 0;
                                } else if ((this.heroKey & 4) == 4) {
                                    this.direction = 1;
                                }
                            }
                            SetWalk(this.direction);
                            return;
                        }
                        return;
                    // Mid-jump this does not restart the jump: in state 4 SetJump only refreshes
                    // the jump frame for the new facing.
                    case 4:
                        if (isRealese) {
                            if ((this.heroKey & 6) != 6) {
                                if ((this.heroKey & 2) == 2) {
                                    this.direction = 0;
                                } else if ((this.heroKey & 4) == 4) {
                                    this.direction = 1;
                                }
                            }
                            SetJump(this.direction);
                            return;
                        }
                        return;
                    default:
                        return;
                }
            }
        }
    }

    /**
     * Prepares the hero for play and returns 0: creates or frees all 20 shot slots, loads images
     * only the first time, resets speed and fall data, and starts walking toward smaller x. A
     * repeat call keeps the loaded images.
     */
    public int LoadHero() {
        for (int i = 0; i < 20; i++) {
            if (this.AS[i] == null) {
                this.AS[i] = new AttackSnow();
            } else {
                this.AS[i].ViewState = (byte) 0;
            }
        }
        for (int i2 = 0; i2 < 8; i2++) {
            if (this.ASImg[i2] == null) {
                this.ASImg[i2] = K_Tools.LoadImg("Other/Other" + i2);
            }
        }
        if (this.tiles == null) {
            this.tiles = K_Tools.LoadSpriteImg("Hero/Hero.png", this.tileCountMax);
        }
        InitInfo();
        SetWalk(0);
        return 0;
    }

    /**
     * Relative move with no collision or bounds test; callers check IsWalkMove beforehand or clamp
     * afterward.
     */
    public void MoveHero(int f_mx, int f_my) {
        this.HeroX += f_mx;
        this.HeroY += f_my;
    }

    /**
     * One tick for the hero, in priority order: level-change pause, death sequence, then, after
     * the CheetTime countdown, carrying effect, carrying monster, super mode, entry drop or normal
     * play. Only normal play applies gravity, map collision, walking, jumping and the bottom wrap;
     * the attack sequence also runs while an effect carries the hero.
     */
    public void RunHero() {
        if (SnowManage.P1Control) {
            // Alternates the two frames of animation 30 every 4 swFrame ticks and does nothing
            // else until Set_Enter.
            if (this.IsLevelChang) {
                SetFrame(30, K_Tools.swFrame / 4 % 2);
            } else if (this.Hero_State == 3) {
                if (this.DeathType == 2) {
                    // Circling phase: the angle advances 16 per tick.
                    this.HeroDesRadians += 16;
                    // deathframe advances by 4 per tick from 0 or -4, so both modulo tests pass on
                    // every tick except the one where deathframe is 0: DeathIndex steps every
                    // tick, and the radius grows by 1 up to 18 and then shrinks by 1 per tick back
                    // to 0.
                    if (this.deathframe % 2 == 0 && this.deathframe != 0) {
                        this.DeathIndex = (byte) (this.DeathIndex + 1);
                        if (this.DeathIndex > (byte) 99) {
                            this.DeathIndex = (byte) 0;
                        }
                    }
                    if (this.deathframe % 4 == 0 && this.deathframe != 0) {
                        if (this.DeathType2 == 0) {
                            this.HeroDesR++;
                            if (this.HeroDesR >= 18) {
                                this.DeathType2 = 1;
                            }
                        } else {
                            this.HeroDesR--;
                        }
                    }
                    // Circling finished: held keys are dropped, then either play ends or a life is
                    // spent.
                    if (this.DeathType2 == 1 && this.HeroDesR <= 0) {
                        this.heroKey = 0;
                        // With no lives left, control and score are reset; if the hero is not
                        // being carried, level 50 sets SC.DeathType and any other level calls
                        // SC.SetGameOver.
                        if (SnowManage.P1Life <= 0) {
                            SnowManage.P1Control = false;
                            SnowManage.P1Score = 0;
                            if (!this.isRolling) {
                                if (SnowCanvas.GameLevel == 50) {
                                    this.SC.DeathType = true;
                                } else {
                                    this.SC.SetGameOver();
                                }
                            }
                            return;
                        }
                        // Lives are checked before the decrement, so a hero with 1 life re-enters
                        // with 0 and the next finished death takes the no-lives path.
                        SnowManage.P1Life--;
                        this.SC.saveGame();
                        Set_Enter();
                    }
                } else if (this.deathframe < 16) {
                    SetFrame(31, (this.deathframe / 2) % 2);
                } else if (this.DeathType == 0) {
                    if (this.deathframe < 20) {
                        SetFrame(31, (this.deathframe / 2) % 2);
                        MoveHero(0, -2);
                    } else if (this.deathframe < 40) {
                        SetFrame(31, (this.deathframe / 4) % 2);
                    } else if (this.deathframe < 64) {
                        // (deathframe - 50) / 4 is negative at 40 and 44; SetFrame ignores
                        // negative frames, so the previous frame stays on screen.
                        SetFrame(32, (this.deathframe - 50) / 4);
                    } else if (this.deathframe == 64) {
                        this.DeathType = 2;
                        this.deathframe = -4;
                        this.DeathType2 = 0;
                        this.HeroY -= 8;
                    }
                } else if (this.DeathType == 1) {
                    if (this.deathframe < 52) {
                        SetFrame(33, (this.deathframe - 16) / 4);
                    } else if (this.deathframe == 52) {
                        this.DeathType = 2;
                        this.deathframe = -4;
                        this.DeathType2 = 0;
                        this.HeroY += 8;
                    }
                }
                this.deathframe += 4;
            } else {
                // CheetTime only counts down outside the death and level-change branches.
                if (this.CheetTime > 0) {
                    this.CheetTime--;
                }
                if (this.isFollow) {
                    // The position is copied before this tick's steering moves the effect, so the
                    // hero trails the effect by one tick.
                    this.HeroX = this.SC.SManage.SEffect[this.BubbleID].effectX;
                    this.HeroY = this.SC.SManage.SEffect[this.BubbleID].effectY + 5;
                    // With SpeedUp the dash animation steps every 2 swFrame ticks, otherwise the
                    // walk animation every 8.
                    if (this.SpeedUp) {
                        if (K_Tools.swFrame % 2 == 0) {
                            this.Walkframe[0] = (this.Walkframe[0] + 1) % 4;
                        }
                        SetFrame(this.direction == 0 ? 6 : 7, this.Walkframe);
                    } else {
                        if (K_Tools.swFrame % 8 == 0) {
                            this.Walkframe[0] = (this.Walkframe[0] + 1) % 4;
                        }
                        SetFrame(this.direction == 0 ? 4 : 5, this.Walkframe);
                    }
                    // Held keys steer the carrying effect, not the hero: 1 pixel, or 2 with
                    // SpeedUp, on ticks where swFrame % 3 is 1, and a facing change is copied into
                    // effectDir. Code 55 attacks only when no horizontal key is held.
                    if ((this.heroKey & 2) == 2) {
                        if (this.direction != 0) {
                            this.direction = 0;
                            this.SC.SManage.SEffect[this.BubbleID].effectDir = (byte) 0;
                        }
                        if (this.SpeedUp) {
                            if (K_Tools.swFrame % 3 == 1) {
                                this.SC.SManage.SEffect[this.BubbleID].effectX -= 2;
                            }
                        } else if (K_Tools.swFrame % 3 == 1) {
                            this.SC.SManage.SEffect[this.BubbleID].effectX -= 1;
                        }
                    } else if ((this.heroKey & 4) == 4) {
                        if (this.direction != 1) {
                            this.direction = 1;
                            this.SC.SManage.SEffect[this.BubbleID].effectDir = (byte) 1;
                        }
                        if (this.SpeedUp) {
                            if (K_Tools.swFrame % 3 == 1) {
                                this.SC.SManage.SEffect[this.BubbleID].effectX += 2;
                            }
                        } else if (K_Tools.swFrame % 3 == 1) {
                            this.SC.SManage.SEffect[this.BubbleID].effectX += 1;
                        }
                    } else if (K_Tools.keyCode == 55) {
                        SetBattle(this.direction);
                    }
                    // Same attack timing as normal play, always with the ground attack frames.
                    if (this.Battleframe != -1) {
                        if (this.Battleframe == 3) {
                            this.IsKick = this.SC.SManage.isKickSnowBall();
                            if (!this.IsKick) {
                                AddAS();
                            }
                        }
                        if (this.IsKick) {
                            SetFrame(this.direction == 0 ? 19 : 20, 3 - this.Battleframe);
                        } else {
                            SetFrame(this.direction == 0 ? 11 : 12, 3 - this.Battleframe);
                        }
                        this.Battleframe--;
                    }
                } else if (this.isRolling) {
                    // The carrying monster's slot is empty: jump off with 96 ticks of CheetTime.
                    if (this.SC.SManage.SMon[this.RollingId] == null) {
                        SetJump(this.SC.SManage.SHero.direction);
                        this.isRolling = false;
                        this.CheetTime = 96;
                    } else {
                        // Stick to the carrying monster at its MonY, 3 pixels toward larger x when
                        // its Mondir is 0 and 3 toward smaller x otherwise.
                        int monX = this.SC.SManage.SMon[this.RollingId].MonX;
                        int rollX = (this.SC.SManage.SMon[this.RollingId].Mondir == 0 ? 3 : -3) + monX;
                        SetHeroPosition(rollX, this.SC.SManage.SMon[this.RollingId].MonY);
                        SetFrame(this.direction == 0 ? 28 : 29, K_Tools.swFrame / 4 % 2);
                    }
                } else if (this.isSuper) {
                    System.out.println("RunHero heroKey ==================" + this.heroKey);
                    // No horizontal key, or both: hover frames.
                    if (this.heroKey == 0 || (this.heroKey & 6) == 6) {
                        SetFrame(23, this.SuperConut / 4 % 2);
                    } else if ((this.heroKey & 2) == 2) {
                        if (this.direction != 0) {
                            this.direction = 0;
                        }
                        MoveHero(-3, 0);
                        if (this.HeroX < 24) {
                            this.HeroX = 24;
                        }
                        SetFrame(24, this.SuperConut / 4 % 2);
                    } else if ((this.heroKey & 4) == 4) {
                        if (this.direction != 1) {
                            this.direction = 1;
                        }
                        MoveHero(3, 0);
                        if (this.HeroX > (K_Tools.GameWidth / 2) - 24) {
                            this.HeroX = (K_Tools.GameWidth / 2) - 24;
                        }
                        SetFrame(25, this.SuperConut / 4 % 2);
                    } else {
                        SetFrame(23, this.SuperConut / 4 % 2);
                    }
                    if ((this.heroKey & 8) == 8) {
                        MoveHero(0, -3);
                        if (this.HeroY < 32) {
                            this.HeroY = 32;
                        }
                    } else if ((this.heroKey & 16) == 16) {
                        MoveHero(0, 3);
                        if (this.HeroY > ((K_Tools.GameHeight / 2) - 16) + K_Tools.OffSetY) {
                            this.HeroY = ((K_Tools.GameHeight / 2) - 16) + K_Tools.OffSetY;
                        }
                    }
                    // Intro: the first 32 ticks show frames 0 to 7 of the transition animation,
                    // overriding the movement frame.
                    if (this.SuperConut < 32) {
                        SetFrame(this.direction == 0 ? 21 : 22, this.SuperConut / 4);
                    }
                    // Outro from 464: (496 - SuperConut) / 4 is 8 at 464, which SetFrame wraps to
                    // 0, then counts down from 7 to 0, playing the transition in reverse.
                    if (this.SuperConut >= 464) {
                        SetFrame(this.direction == 0 ? 21 : 22, (SUPERTIMELV4 - this.SuperConut) / 4);
                    }
                    // The tick that reaches 496 clears isSuper, so normal play resumes on the next
                    // tick.
                    if (this.SuperConut >= 496) {
                        this.isSuper = false;
                    }
                    this.SuperConut++;
                } else if (this.Hero_State == 100) {
                    // HeroY under 40 shows frame 0, under 68 frame 1, otherwise frame 2.
                    if (GetHeroY() < (K_Tools.GameHeight / GlobalClass_800.cs) - 16) {
                        if (GetHeroY() < 16) {
                            SetFrame(34, 0);
                        } else if (GetHeroY() < 28) {
                            SetFrame(34, 0);
                        } else if (GetHeroY() < 40) {
                            SetFrame(34, 0);
                        } else if (GetHeroY() < 56) {
                            SetFrame(34, 1);
                        } else if (GetHeroY() < 68) {
                            SetFrame(34, 1);
                        } else {
                            SetFrame(34, 2);
                        }
                        MoveHero(0, 12);
                    } else {
                        // Vibrates only on the first tick at the end height.
                        if (this.Enterframe == 0) {
                            K_Tools.g.SetVibrator(300L);
                        }
                        this.Enterframe++;
                        // The increment makes the first shown step 1, so entry 0 of animation 10
                        // appears only through Set_Enter.
                        if (this.Enterframe < this.ShowHeroSpirit[10].length) {
                            SetFrame(10, this.Enterframe);
                        } else {
                            // After the last frame the hero walks in its current facing and
                            // CheetTime starts at 96.
                            SetWalk(this.direction, false);
                            this.CheetTime = 96;
                        }
                    }
                } else {
                    // Normal play. Outside a jump the hero is pushed down 1 pixel as a ground
                    // probe and is then held up by a monster, snapped to a slope or floor, or left
                    // falling.
                    boolean isBorder = false;
                    if (this.Hero_State != 4) {
                        MoveHero(0, 1);
                        this.isDonwType = 0;
                        // standing on a frozen snowball holds the hero up
                        for (int j = 0; j < 20; j++) {
                            // Support needs a monster with SnowTime above 252 whose true position
                            // has HeroX within 6 pixels either side and HeroY within 24 pixels
                            // above it; the probe pixel is then undone and a fall turns into
                            // walking.
                            if (!(this.SC.SManage.SMon[j] == null || this.SC.SManage.SMon[j].IsExistMon() != 0 || this.SC.SManage.SMon[j].SnowTime <= 252)) {
                                int MonX = this.SC.SManage.SMon[j].GetTrueMonX();
                                int MonY = this.SC.SManage.SMon[j].GetTrueMonY();
                                if (this.HeroX > MonX + -6 && this.HeroX < MonX + 6 && this.HeroY > MonY - 24 && this.HeroY < MonY) {
                                    isBorder = true;
                                    this.HeroY--;
                                    if (this.Hero_State == 1) {
                                        SetWalk(this.direction, false);
                                    }
                                    break;
                                }
                            }
                        }
                        // Map footing uses two probes 4 pixels either side of HeroX, both in the
                        // row containing GetHeroTrueY.
                        if (!isBorder) {
                            int leftX = (this.HeroX - 4) / this.SC.SMap.SingleMapWitdh;
                            int rightX = (this.HeroX + 4) / this.SC.SMap.SingleMapWitdh;
                            int my = GetHeroTrueY() / this.SC.SMap.SingleMapHeight;
                            int coll = this.SC.SMap.GetMapCollData(leftX, my);
                            int coll2 = this.SC.SMap.GetMapCollData(rightX, my);
                            // Value 8 under the left probe with 9 under the right is treated as
                            // flat ground, with HeroY set to the row top plus 4.
                            if (coll == 8 && coll2 == 9) {
                                if (this.Hero_State == 1) {
                                    SetWalk(this.direction, false);
                                }
                                this.HeroY = (this.SC.SMap.SingleMapHeight * my) + 3;
                                this.HeroY++;
                            } else if (coll2 == 8 || (coll == 8 && coll2 == 81) || (coll2 == 82 && this.HeroY - 3 - (this.SC.SMap.SingleMapHeight * my) <= 3)) {
                                int offX = this.HeroX + 7 - (this.SC.SMap.SingleMapWitdh * rightX);
                                if ((coll == 8 && coll2 == 81) || coll2 == 82) {
                                    my--;
                                    MoveHero(0, -1);
                                }
                                // slopeY drops by one per pixel of x: with 16-pixel cells, my 5,
                                // rightX 2 and HeroX 36, offX is 11 and slopeY is 80 + 3 + 5 = 88;
                                // at HeroX 40 it is 84.
                                int slopeY = ((this.SC.SMap.SingleMapHeight * my) + 3) + (this.SC.SMap.SingleMapWitdh - offX);
                                // Above the slope and not just landed on flat ground: creep down 1
                                // pixel this tick; otherwise snap to it, mark isDonwType 1 and end
                                // any fall.
                                if (this.HeroY < slopeY && this.slopewalkUpstate != 1) {
                                    this.HeroY++;
                                } else {
                                    SetHeroY(slopeY);
                                    this.isDonwType = 1;
                                    if (this.Hero_State == 1) {
                                        SetWalk(this.direction, false);
                                    }
                                    this.slopewalkUpstate = 0;
                                }
                            } else if (coll == 9 || (coll2 == 9 && coll == 91) || (coll == 92 && this.HeroY - 3 - (this.SC.SMap.SingleMapHeight * my) <= 3)) {
                                if ((coll2 == 9 && coll == 91) || coll == 92) {
                                    my--;
                                    MoveHero(0, -1);
                                }
                                int offX = this.HeroX - 7 - (this.SC.SMap.SingleMapWitdh * leftX);
                                int slopeY = ((this.SC.SMap.SingleMapHeight * my) + 3) + offX;
                                if (this.HeroY < slopeY && this.slopewalkUpstate != 1) {
                                    this.HeroY++;
                                } else {
                                    SetHeroY(slopeY);
                                    this.isDonwType = 2;
                                    if (this.Hero_State == 1) {
                                        SetWalk(this.direction, false);
                                    }
                                    this.slopewalkUpstate = 0;
                                }
                            } else if ((!CheckHeroDonwToWalk(coll, this.HeroX - 7) && !CheckHeroDonwToWalk(coll2, this.HeroX + 7)) || this.HeroY - 3 - (this.SC.SMap.SingleMapHeight * my) > 4) {
                                MoveHero(0, -1);
                                SetDown(this.direction);
                                if (this.HeroDownStartY == -1) {
                                    this.HeroDownStartY = this.HeroY;
                                }
                                this.slopewalkUpstate = 2;
                                // fall is 0 on the tick the start is recorded, giving a 1-pixel
                                // step.
                                if (this.HeroDownStartY != -1) {
                                    int fall = this.HeroY - this.HeroDownStartY;
                                    // Negative fall happens when HeroY is above the recorded
                                    // start, as after the bottom wrap sets HeroY to 0; the step is
                                    // 4 pixels up to 158 above the start and drops to 1 pixel
                                    // beyond 204 above it.
                                    if (fall < 0) {
                                        if (fall < -204) {
                                            MoveHero(0, 1);
                                        } else if (fall < -192) {
                                            MoveHero(0, K_Tools.swFrame == 0 ? 1 : 2);
                                        } else if (fall < -180) {
                                            MoveHero(0, 2);
                                        } else if (fall < -170) {
                                            MoveHero(0, K_Tools.swFrame == 0 ? 2 : 3);
                                        } else if (fall < -158) {
                                            MoveHero(0, 3);
                                        } else {
                                            MoveHero(0, 4);
                                        }
                                    } else if (fall < 6) {
                                        MoveHero(0, 1);
                                    } else if (fall < 18) {
                                        MoveHero(0, K_Tools.swFrame == 0 ? 1 : 2);
                                    } else if (fall < 30) {
                                        MoveHero(0, 2);
                                    } else if (fall < 36) {
                                        MoveHero(0, K_Tools.swFrame == 0 ? 2 : 3);
                                    } else if (fall < 48) {
                                        MoveHero(0, 3);
                                    } else {
                                        MoveHero(0, 4);
                                    }
                                }
                            } else {
                                if (this.Hero_State == 1) {
                                    SetWalk(this.direction, false);
                                }
                                // HeroY ends at the row top + 2; with 16-pixel cells and my 5 that
                                // is 82, next tick's probe makes it 83 with GetHeroTrueY 80 in the
                                // same row, and it snaps back to 82.
                                this.HeroY = (this.SC.SMap.SingleMapHeight * my) + 3;
                                this.HeroY--;
                                this.slopewalkUpstate = 1;
                                this.HeroDownStartY = -1;
                            }
                        }
                    }
                    // While falling, a single held horizontal key steers by SpeedMax when
                    // SManage.CheckHeroWalkAll() is false and IsWalkMove allows it; a changed key
                    // re-faces the falling frame.
                    if (this.Hero_State == 1) {
                        if (this.heroKey != 0 && (this.heroKey & 6) != 6) {
                            if ((this.heroKey & 2) == 2) {
                                if (this.direction != 0) {
                                    this.direction = 0;
                                    SetDown(this.direction);
                                }
                                if (!this.SC.SManage.CheckHeroWalkAll() && IsWalkMove(0)) {
                                    MoveHero(-this.SpeedMax, 0);
                                }
                            } else if ((this.heroKey & 4) == 4) {
                                if (this.direction != 1) {
                                    this.direction = 1;
                                    SetDown(this.direction);
                                }
                                if (!this.SC.SManage.CheckHeroWalkAll() && IsWalkMove(1)) {
                                    MoveHero(this.SpeedMax, 0);
                                }
                            }
                        }
                    } else if (this.Hero_State == 2) {
                        if (this.isDonwType == 1) {
                            if (K_Tools.swFrame % 3 == 1) {
                                MoveHero(-1, 1);
                            }
                        } else if (this.isDonwType == 2 && K_Tools.swFrame % 3 == 1) {
                            MoveHero(1, 1);
                        }
                        // No horizontal key or both: with SpeedUp the dash animation keeps cycling
                        // in place, otherwise the standing frame shows.
                        if (this.heroKey == 0 || (this.heroKey & 6) == 6) {
                            if (this.SpeedUp) {
                                if (K_Tools.swFrame % 2 == 0) {
                                    this.Walkframe[0] = (this.Walkframe[0] + 1) % 4;
                                }
                                SetFrame(this.direction == 0 ? 6 : 7, this.Walkframe);
                            } else {
                                SetFrame(this.direction == 0 ? 0 : 1, 0);
                            }
                        } else {
                            // One key held: the SpeedUp branch dashes at 2 × SpeedMax and the
                            // other walks at SpeedMax, unless a pushable monster is ahead.
                            int index = 0;
                            if ((this.heroKey & 2) == 2) {
                                if (this.direction != 0) {
                                    this.direction = 0;
                                }
                                int mon;
                                if (this.SpeedUp) {
                                    if (K_Tools.swFrame % 2 == 0) {
                                        this.Walkframe[0] = (this.Walkframe[0] + 1) % 4;
                                    }
                                    // A monster found ahead is set moving and the push frames
                                    // shown; setting pushsnowframe to 2 keeps the checks further
                                    // down this tick from also walking.
                                    mon = CheckSnowBoll(0);
                                    if (mon != -1) {
                                        this.SC.SManage.SMon[mon].SetSnowMove(2);
                                        this.pushsnowframe = 2;
                                        SetFrame(17, this.Walkframe);
                                        // When CheckStopCollAllMonEx returns nonzero, the loop
                                        // follows CheckStopCollAllMonEx2 from monster to monster
                                        // until it returns -1 and calls SnowWalkRun on the last
                                        // one reached; the hero does not move.
                                        index = this.SC.SManage.CheckStopCollAllMonEx(mon, 0, true);
                                        if (index != 0) {
                                            while (mon != -1) {
                                                index = mon;
                                                mon = this.SC.SManage.CheckStopCollAllMonEx2(mon, 0, true);
                                                if (mon == -1) {
                                                    this.SC.SManage.SMon[index].SnowWalkRun();
                                                }
                                            }
                                        } else {
                                            // Otherwise the pushed monster runs and the hero
                                            // follows by SpeedMax when IsWalkMove allows.
                                            this.SC.SManage.SMon[mon].ISRun = true;
                                            this.SC.SManage.SMon[mon].SnowWalkRun();
                                            if (IsWalkMove(2)) {
                                                // The vertical part keeps the hero on the slope
                                                // line: going left on isDonwType 1 adds SpeedMax
                                                // downward, on 2 it moves up by SpeedMax.
                                                MoveHero(-this.SpeedMax, this.isDonwType == 1 ? this.SpeedMax : this.isDonwType == 2 ? -this.SpeedMax : 0);
                                            }
                                        }
                                    }
                                    // One tick after contact ends only the push frame shows; from
                                    // 0 the hero dashes at 2 × SpeedMax.
                                    if (this.pushsnowframe == 1) {
                                        SetFrame(17, this.Walkframe);
                                    } else if (this.pushsnowframe == 0) {
                                        if (IsWalkMove(2)) {
                                            MoveHero(-this.SpeedMax * 2, this.isDonwType == 1 ? this.SpeedMax * 2 : this.isDonwType == 2 ? (-this.SpeedMax) * 2 : 0);
                                        }
                                        SetFrame(6, this.Walkframe);
                                    }
                                } else {
                                    if (K_Tools.swFrame % 8 == 0) {
                                        this.Walkframe[0] = (this.Walkframe[0] + 1) % 4;
                                    }
                                    // Normal speed: walk frames step every 8 ticks, and the push
                                    // uses SetSnowMove(1) and animation 15.
                                    mon = CheckSnowBoll(0);
                                    if (mon != -1) {
                                        this.SC.SManage.SMon[mon].SetSnowMove(1);
                                        this.pushsnowframe = 2;
                                        SetFrame(15, this.Walkframe);
                                        index = this.SC.SManage.CheckStopCollAllMonEx(mon, 0, true);
                                        if (index != 0) {
                                            while (mon != -1) {
                                                index = mon;
                                                mon = this.SC.SManage.CheckStopCollAllMonEx2(mon, 0, true);
                                                if (mon == -1) {
                                                    this.SC.SManage.SMon[index].SnowWalkRun();
                                                }
                                            }
                                        } else {
                                            this.SC.SManage.SMon[mon].ISRun = true;
                                            this.SC.SManage.SMon[mon].SnowWalkRun();
                                            // After a normal-speed push the hero advances only
                                            // when CheckSnowBoll(0, mon) is false.
                                            if (!CheckSnowBoll(0, mon)) {
                                                MoveHero(-this.SpeedMax, this.isDonwType == 1 ? this.SpeedMax : this.isDonwType == 2 ? -this.SpeedMax : 0);
                                            }
                                        }
                                    }
                                    if (this.pushsnowframe == 1) {
                                        SetFrame(15, this.Walkframe);
                                    } else if (this.pushsnowframe == 0) {
                                        if (IsWalkMove(0)) {
                                            MoveHero(-this.SpeedMax, this.isDonwType == 1 ? this.SpeedMax : this.isDonwType == 2 ? -this.SpeedMax : 0);
                                        }
                                        SetFrame(4, this.Walkframe);
                                    }
                                }
                            } else if ((this.heroKey & 4) == 4) {
                                if (this.direction != 1) {
                                    this.direction = 1;
                                }
                                int mon;
                                if (this.SpeedUp) {
                                    if (K_Tools.swFrame % 2 == 0) {
                                        this.Walkframe[0] = (this.Walkframe[0] + 1) % 4;
                                    }
                                    mon = CheckSnowBoll(1);
                                    if (mon != -1) {
                                        this.SC.SManage.SMon[mon].SetSnowMove(4);
                                        this.pushsnowframe = 2;
                                        SetFrame(18, this.Walkframe);
                                        index = this.SC.SManage.CheckStopCollAllMonEx(mon, 1, true);
                                        if (index != 0) {
                                            while (mon != -1) {
                                                index = mon;
                                                mon = this.SC.SManage.CheckStopCollAllMonEx2(mon, 1, true);
                                                if (mon == -1) {
                                                    this.SC.SManage.SMon[index].SnowWalkRun();
                                                }
                                            }
                                        } else {
                                            this.SC.SManage.SMon[mon].ISRun = true;
                                            this.SC.SManage.SMon[mon].SnowWalkRun();
                                            if (IsWalkMove(3)) {
                                                MoveHero(this.SpeedMax, this.isDonwType == 1 ? -this.SpeedMax : this.isDonwType == 2 ? this.SpeedMax : 0);
                                            }
                                        }
                                    }
                                    if (this.pushsnowframe == 1) {
                                        SetFrame(18, this.Walkframe);
                                    } else if (this.pushsnowframe == 0) {
                                        if (IsWalkMove(3)) {
                                            MoveHero(this.SpeedMax * 2, this.isDonwType == 1 ? (-this.SpeedMax) * 2 : this.isDonwType == 2 ? this.SpeedMax * 2 : 0);
                                        }
                                        SetFrame(7, this.Walkframe);
                                    }
                                } else {
                                    if (K_Tools.swFrame % 8 == 0) {
                                        this.Walkframe[0] = (this.Walkframe[0] + 1) % 4;
                                    }
                                    mon = CheckSnowBoll(1);
                                    if (mon != -1) {
                                        this.SC.SManage.SMon[mon].SetSnowMove(3);
                                        this.pushsnowframe = 2;
                                        SetFrame(16, this.Walkframe);
                                        index = this.SC.SManage.CheckStopCollAllMonEx(mon, 1, true);
                                        if (index != 0) {
                                            while (mon != -1) {
                                                index = mon;
                                                mon = this.SC.SManage.CheckStopCollAllMonEx2(mon, 1, true);
                                                if (mon == -1) {
                                                    this.SC.SManage.SMon[index].SnowWalkRun();
                                                }
                                            }
                                        } else {
                                            this.SC.SManage.SMon[mon].ISRun = true;
                                            this.SC.SManage.SMon[mon].SnowWalkRun();
                                            if (!CheckSnowBoll(1, mon)) {
                                                MoveHero(this.SpeedMax, this.isDonwType == 1 ? -this.SpeedMax : this.isDonwType == 2 ? this.SpeedMax : 0);
                                            }
                                        }
                                    }
                                    if (this.pushsnowframe == 1) {
                                        SetFrame(16, this.Walkframe);
                                    } else if (this.pushsnowframe == 0) {
                                        if (IsWalkMove(1)) {
                                            MoveHero(this.SpeedMax, this.isDonwType == 1 ? -this.SpeedMax : this.isDonwType == 2 ? this.SpeedMax : 0);
                                        }
                                        SetFrame(5, this.Walkframe);
                                    }
                                }
                            }
                        }
                    } else {
                        // Jumping: the ground probe is skipped, so only the rise table moves the
                        // hero vertically until the jump ends.
                        if (this.Hero_State == 4) {
                            // Air steering uses IsWalkMove types 2 and 3 with SpeedUp and 0 and 1
                            // otherwise; in state 4 these also block on value 8 going left and 9
                            // going right.
                            if (this.heroKey != 0 && (this.heroKey & 6) != 6) {
                                if ((this.heroKey & 2) == 2) {
                                    if (this.SpeedUp) {
                                        if (IsWalkMove(2)) {
                                            MoveHero(-this.SpeedMax * 2, 0);
                                        }
                                    } else if (IsWalkMove(0)) {
                                        MoveHero(-this.SpeedMax, 0);
                                    }
                                } else if ((this.heroKey & 4) == 4) {
                                    if (this.SpeedUp) {
                                        if (IsWalkMove(3)) {
                                            MoveHero(this.SpeedMax * 2, 0);
                                        }
                                    } else if (IsWalkMove(1)) {
                                        MoveHero(this.SpeedMax, 0);
                                    }
                                }
                            }
                            // SpeedUp rise: 4 pixels for counts 0 to 3, 3 for 4 and 5, 2 for 6 to
                            // 8 and 1 for 9 to 14, 34 pixels in all.
                            if (this.SpeedUp) {
                                if (this.jumpConut < 4) {
                                    MoveHero(0, -4);
                                } else if (this.jumpConut < 6) {
                                    MoveHero(0, -3);
                                } else if (this.jumpConut < 9) {
                                    MoveHero(0, -2);
                                } else if (this.jumpConut < 15) {
                                    MoveHero(0, -1);
                                }
                            } else if (this.jumpConut < 9) {
                                MoveHero(0, -2);
                            } else if (this.jumpConut < 20) {
                                MoveHero(0, -1);
                            } else if (this.jumpConut < 32 && this.jumpConut % 2 == 1) {
                                MoveHero(0, -1);
                            }
                            // Jump frames step on even swFrame ticks, by 2 with SpeedUp, which
                            // also ends the jump sooner.
                            if (this.SpeedUp) {
                                if (K_Tools.swFrame % 2 == 0) {
                                    this.Jumpframe[0] += 2;
                                }
                            } else if (K_Tools.swFrame % 2 == 0) {
                                this.Jumpframe[0]++;
                            }
                            // Once Jumpframe passes 7 the hero turns to falling, and the next
                            // tick's probe takes over.
                            if (this.Jumpframe[0] > 7) {
                                SetDown(this.direction);
                                this.Hero_State_up = -1;
                            } else if (this.Hero_State_up != 4) {
                                SetFrame(this.direction == 0 ? 8 : 9, this.Jumpframe);
                            } else {
                                SetFrame(this.direction == 0 ? 2 : 3, 0);
                            }
                            this.jumpConut++;
                        }
                    }
                    // Attack timing: at 3 the kick or throw is decided and released, then frames 0
                    // to 3 play for the hero's current state.
                    if (this.Battleframe != -1) {
                        if (this.Battleframe == 3) {
                            this.IsKick = this.SC.SManage.isKickSnowBall();
                            if (!this.IsKick) {
                                AddAS();
                            }
                        }
                        if (this.IsKick) {
                            SetFrame(this.direction == 0 ? 19 : 20, 3 - this.Battleframe);
                        } else if (this.Hero_State == 4 || this.Hero_State == 1) {
                            SetFrame(this.direction == 0 ? 13 : 14, 3 - this.Battleframe);
                            if (this.Battleframe == 0 && this.Hero_State == 1) {
                                SetFrame(this.direction == 0 ? 2 : 3, 0);
                            }
                        } else if (this.Hero_State == 2) {
                            SetFrame(this.direction == 0 ? 11 : 12, 3 - this.Battleframe);
                        }
                        this.Battleframe--;
                    }
                    // Counts down the push hold-over described at pushsnowframe.
                    if (this.pushsnowframe > 0) {
                        this.pushsnowframe--;
                    }
                    // More than 32 pixels below GameHeight / GlobalClass_800.cs the hero is put
                    // back at y 0 while HeroDownStartY keeps its value.
                    if (this.HeroY - 16 > (K_Tools.GameHeight / GlobalClass_800.cs) + 16) {
                        this.HeroY = 0;
                    }
                    this.frame++;
                }
            }
        }
    }

    /**
     * Starts an attack only when none is running; facing comes from the direction field.
     */
    public void SetBattle(int dir) {
        if (this.Battleframe == -1) {
            if (this.IsKick) {
                this.IsKick = false;
            }
            this.Battleframe = 3;
        }
    }

    /**
     * Enters the death sequence: state 3, power bonuses cleared, game saved, isP1Life set,
     * vibration and sound effect 8, then SManage.DeathGhost(); type picks the lead-in animation.
     */
    public void SetDeath(int type) {
        this.Hero_State = 3;
        this.SpeedUp = false;
        this.PowerUp = false;
        this.RadiusUp = false;
        this.SC.saveGame();
        SnowManage.isP1Life = true;
        K_Tools.g.SetVibrator(300L);
        _Sound _sound = K_Tools.g.sound;
        _Sound.szPlaySoundEFF(8);
        this.DeathType = type;
        this.deathframe = 0;
        this.SC.SManage.DeathGhost();
    }

    /**
     * Falling state with the still frame of animation 2 or 3; the frame follows the direction
     * field, so callers set it first, as KeyReHero does.
     */
    public void SetDown(int dir) {
        SetFrame(this.direction == 0 ? 2 : 3, 0);
        this.Hero_State = 1;
    }

    /**
     * Copies one frame's display values into the Show* and Offset fields. A negative frame changes
     * nothing; an index past the end wraps, so frame 5 of a 4-frame animation shows frame 1.
     */
    public void SetFrame(int spirit, int frame) {
        if (frame >= 0) {
            if (frame >= this.ShowHeroSpirit[spirit].length) {
                frame %= this.ShowHeroSpirit[spirit].length;
            }
            short[] sd = this.ShowHeroData[this.ShowHeroSpirit[spirit][frame]];
            this.ShowFrame = sd[0];
            this.OffsetX = sd[1];
            this.OffsetY = sd[2];
            this.ShowTransform = sd[3];
            this.ShowEffect = sd[4];
            this.ShowAlign = sd[5];
            this.ShowAlpha = sd[6];
        }
    }

    /**
     * Like SetFrame(int, int) but writes the wrapped index back, so a counter such as Walkframe
     * stays inside the animation it was last used with.
     */
    public void SetFrame(int spirit, int[] pFrame) {
        if (pFrame[0] >= 0) {
            if (pFrame[0] >= this.ShowHeroSpirit[spirit].length) {
                pFrame[0] = pFrame[0] % this.ShowHeroSpirit[spirit].length;
            }
            short[] sd = this.ShowHeroData[this.ShowHeroSpirit[spirit][pFrame[0]]];
            this.ShowFrame = sd[0];
            this.OffsetX = sd[1];
            this.OffsetY = sd[2];
            this.ShowTransform = sd[3];
            this.ShowEffect = sd[4];
            this.ShowAlign = sd[5];
            this.ShowAlpha = sd[6];
        }
    }

    public void SetHeroPosition(int x, int y) {
        this.HeroX = x;
        this.HeroY = y;
    }

    public void SetHeroX(int x) {
        this.HeroX = x;
    }

    public void SetHeroY(int y) {
        this.HeroY = y;
    }

    /**
     * Starts a jump with the 4-pixel initial lift.
     */
    public void SetJump(int dir) {
        SetJump(dir, true);
    }

    public void SetJump(int dir, boolean isKick) {
        // Already jumping: only the frame is refreshed for the current facing and the counters
        // keep running.
        if (this.Hero_State == 4) {
            SetFrame(this.direction == 0 ? 8 : 9, this.Jumpframe);
            return;
        }
        SetFrame(this.direction == 0 ? 8 : 9, 0);
        // Lifts the hero 4 pixels clear of the ground before the rise table starts.
        if (isKick) {
            MoveHero(0, -4);
        }
        this.Jumpframe[0] = 0;
        this.jumpConut = 0;
        this.Hero_State = 4;
    }

    /**
     * Freezes the hero for a level change and drops CheetTime, super mode, carrying and held keys;
     * Set_Enter ends it.
     */
    public void SetLevelChang() {
        this.IsLevelChang = true;
        this.CheetTime = 0;
        this.isSuper = false;
        this.isRolling = false;
        this.heroKey = 0;
    }

    /**
     * Starts carrying by monster Id; RunHero then places the hero on it each tick until its slot
     * empties or code 56 jumps off.
     */
    public void SetRolling(int Id) {
        this.isRolling = true;
        this.RollingId = Id;
    }

    /**
     * Standing state with the plain standing frame, or the first dash frame with SpeedUp, written
     * directly rather than through SetFrame.
     */
    public void SetStand(int direction) {
        this.Hero_State = 0;
        this.direction = direction;
        short[] sd = null;
        if (!this.SpeedUp) {
            sd = this.ShowHeroData[this.direction == 0 ? 0 : 1];
        } else {
            sd = this.ShowHeroData[this.ShowHeroSpirit[this.direction == 0 ? 6 : 7][0]];
        }
        this.ShowFrame = sd[0];
        this.OffsetX = sd[1];
        this.OffsetY = sd[2];
        this.ShowTransform = sd[3];
        this.ShowEffect = sd[4];
        this.ShowAlign = sd[5];
        this.ShowAlpha = sd[6];
    }

    /**
     * Starts super mode from count 0 and cancels any CheetTime; RunHero ends it at count 496.
     */
    public void SetSuper() {
        this.isSuper = true;
        this.SuperConut = 0;
        this.Superlv = 1;
        if (this.CheetTime != 0) {
            this.CheetTime = 0;
        }
    }

    public void SetWalk(int dir) {
        SetWalk(dir, true);
    }

    public void SetWalk(int direction, boolean isCA) {
        this.direction = direction;
        // SpeedUp uses the dash frame; otherwise the walk frame when heroKey is neither 0 nor
        // holding both horizontal bits, and the standing frame in those two cases.
        if (this.SpeedUp || !(this.heroKey == 0 || (this.heroKey & 6) == 6)) {
            if (this.SpeedUp) {
                SetFrame(this.direction == 0 ? 6 : 7, 0);
            } else {
                SetFrame(this.direction == 0 ? 4 : 5, 0);
            }
        } else {
            SetFrame(this.direction == 0 ? 0 : 1, 0);
        }
        this.Hero_State = 2;
    }

    /**
     * Respawn: clears the level-change pause, places the hero at (104, -20), shows entry frame 0,
     * sets state 100 and plays sound effect 10.
     */
    public void Set_Enter() {
        this.IsLevelChang = false;
        SetHeroPosition(104, -20);
        this.Enterframe = 0;
        SetFrame(10, this.Enterframe);
        this.Hero_State = 100;
        _Sound _sound = K_Tools.g.sound;
        _Sound.szPlaySoundEFF(10);
        this.DeathIndex = (byte) 0;
    }

    /**
     * All active bits; see isCheet(int).
     */
    public int isCheet() {
        return isCheet(0);
    }

    /**
     * Builds the mask of 1 while CheetTime runs, 2 in super mode and 4 while carried, then clears
     * any bits also set in ischeet.
     */
    public int isCheet(int ischeet) {
        int cheet = 0;
        if (this.CheetTime > 0) {
            cheet = 0 | 1;
        }
        if (this.isSuper) {
            cheet |= 2;
        }
        if (this.isRolling) {
            cheet |= 4;
        }
        if (ischeet == 0) {
            return cheet;
        }
        // cheet ^ (ischeet & cheet) clears exactly the shared bits: with CheetTime running and
        // super mode on, cheet is 3, and ischeet 1 gives 3 ^ 1 = 2.
        return cheet ^ (ischeet & cheet);
    }
}
