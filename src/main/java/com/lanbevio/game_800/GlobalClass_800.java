/*
 * Holds the game's shared static state: lives, power-up flags, score tables, level and difficulty
 * choices, menu state and settings. It persists this state as a fixed layout of 4-byte integers.
 * loadGame fills the fields from a save file or resets them to defaults, then picks GameLevel from
 * one of two level counters. saveGame writes the same fields back at the same offsets, so the two
 * methods must change together. A separate small file holds a single temporary level number.
 */
package com.lanbevio.game_800;

public class GlobalClass_800 {
	public static int GameTemporaryLevel;
	public static int HeroLife;
	public static int P1Score;
	public static int isPass;
	public static int isPassLv;
	public static int LvGameLevel_1;
	public static int LvGameLevel_2;
	public static int[] Difficulty = new int[5];
	public static int deviceWidth = 800;
	public static int deviceHeight = 480;
	public static int SMainState = -1;
	public static boolean LvButton = false;
	public static boolean LvButtonTime = false;
	public static int[] Score = new int[50];
	public static int[] LvScore = new int[50];
	public static boolean SpeedUp, PowerUp, RadiusUp;
	public static boolean Score10000;
	public static int[] LifeUp = new int[4];
	public static final int MAIN_TITLE = 0;
	public static final int MAIN_MENU = 1;
	public static final int MAIN_START = 2;
	public static final int MAIN_OPTION = 3;
	public static final int MAIN_HELP = 4;
	public static final int MAIN_ABOUT = 5;
	public static final int MAIN_EXIT = 6;
	public static int isVibrate = 0;
	/**
	 * Scale factor that other code divides the game width and height by to get logical
	 * coordinates.
	 */
	public static int cs = 2;
	public static int isDifficulty = 0;
	public static boolean isStar = false;
	public static int StarNum = 1;
	public static boolean isBossPass = false;
	public static int SndVolumeBMG;
	public static int SndVolumeEFF;
	public static int GameLevel;
	public static void loadTemporaryLV() {
		byte[] byteArrayData =FILE.FileRead("SonwBrosTemporary.sav");
		if (byteArrayData == null) {
			// A missing file starts at level 1.
			GameTemporaryLevel = 1;
		}else
		{
			GameTemporaryLevel= FILE.szByteToInt(byteArrayData, 0);
		}	
	}

	public static void loadGame(int index) {
		byte[] byteArrayData;
		// Index 0 reads through the menu reader, 1 through the selection reader and any other
		// index through the plain reader; all three read the same file name.
		if (index == 0) {
			byteArrayData = FILE.FileReadMenu("SonwBros.sav");
		} else {
			if (index == 1) {
				byteArrayData = FILE.FileReadSel("SonwBros.sav");
			} 
			else
			{
				byteArrayData = FILE.FileRead("SonwBros.sav");
			}
		}
		// With no save data the game gets three lives, no power-ups, level 1 in both modes, and
		// all scores and difficulties at zero.
		if (byteArrayData == null) {
			HeroLife = 3;
			SpeedUp =false;
			PowerUp =false;
			RadiusUp =false;
			LifeUp[0] =0;
			LifeUp[1] =0;
			LifeUp[2] =0;
			LifeUp[3] =0;
			P1Score = 0;
			isPass = 0;
			isPassLv = 0;
			LvGameLevel_1 = 1;
			LvGameLevel_2 = 1;
			for (int i = 0; i < 5; i++) {
				Difficulty[i] = 0;
			}
			for (int i = 0; i < Score.length; i++) {
				Score[i] = 0;
			}
			for (int i = 0; i < LvScore.length; i++) {
				LvScore[i] = 0;
			}

		} else {
			HeroLife = FILE.szByteToInt(byteArrayData, 0);
			// Power-up flags are stored inverted: 1 means off, and any other value (0 when saved
			// here) means on.
			if(FILE.szByteToInt(byteArrayData, 4)==1)
			{
				SpeedUp =false;
			}
			else
			{
				SpeedUp =true;
			}	
			if(FILE.szByteToInt(byteArrayData, 8)==1)
			{
				PowerUp =false;
			}
			else
			{
				PowerUp =true;
			}				
			if(FILE.szByteToInt(byteArrayData, 12)==1)
			{
				RadiusUp =false;
			}
			else
			{
				RadiusUp =true;
			}			
			LifeUp[0]=FILE.szByteToInt(byteArrayData, 16);
			LifeUp[1]=FILE.szByteToInt(byteArrayData, 20);
			LifeUp[2]=FILE.szByteToInt(byteArrayData, 24);
			LifeUp[3]=FILE.szByteToInt(byteArrayData, 28);
			P1Score = FILE.szByteToInt(byteArrayData,32);
			isPass = FILE.szByteToInt(byteArrayData, 36);
			isPassLv = FILE.szByteToInt(byteArrayData, 40);
			LvGameLevel_1 = FILE.szByteToInt(byteArrayData, 44);
			// Difficulty occupies offsets 48–67 and Score 72–271; LvGameLevel_2 sits at 276 and
			// LvScore at 280–479, so offsets 272–275 are not used.
			for (int i = 0; i < 5; i++) {
				Difficulty[i] = FILE.szByteToInt(byteArrayData, 4 * i + 48);
			}
			for (int i = 0; i < Score.length; i++) {
				Score[i] = FILE.szByteToInt(byteArrayData, 4 * i + 72);
			}
			LvGameLevel_2 = FILE.szByteToInt(byteArrayData, 72+51*4);
			for (int i = 0; i < LvScore.length; i++) {
				LvScore[i] = FILE.szByteToInt(byteArrayData, 4 * i + 76+51*4);
			}
		
		}
		// LvButton picks which of the two stored level counters becomes the current GameLevel.
		if(!LvButton)
		{
			GameLevel=LvGameLevel_1;
		}else
		{
			GameLevel=LvGameLevel_2;
		}
	}
	public static void saveTemporaryLV(int LV)
	{
		// Four bytes hold the single level, written through the selection writer.
		byte[] byteArrayData = new byte[4];
		FILE.szIntToBytes(byteArrayData, 0, LV);	
		FILE.FileWriteSel("SonwBrosTemporary.sav",byteArrayData);

	}

	public static void saveGame() {
		// The buffer is larger than the 480 bytes filled, so the remaining bytes are written as
		// zero.
		byte[] byteArrayData = new byte[1024];
		FILE.szIntToBytes(byteArrayData, 0,HeroLife);
		// true is saved as 0 and false as 1, matching the inverted reading in loadGame.
		FILE.szIntToBytes(byteArrayData, 4,SpeedUp?0:1);
		FILE.szIntToBytes(byteArrayData, 8,PowerUp?0:1);
		FILE.szIntToBytes(byteArrayData, 12,RadiusUp?0:1);
		FILE.szIntToBytes(byteArrayData, 16,LifeUp[0]);
		FILE.szIntToBytes(byteArrayData, 20,LifeUp[1]);
		FILE.szIntToBytes(byteArrayData, 24,LifeUp[2]);
		FILE.szIntToBytes(byteArrayData, 28,LifeUp[3]);
		FILE.szIntToBytes(byteArrayData, 32, P1Score);
		FILE.szIntToBytes(byteArrayData, 36, isPass);
		FILE.szIntToBytes(byteArrayData, 40, isPassLv);
		FILE.szIntToBytes(byteArrayData, 44, LvGameLevel_1);
		for (int i = 0; i < 5; i++) {
			FILE.szIntToBytes(byteArrayData, 4 * i + 48, Difficulty[i]);
		}
		for (int i = 0; i < Score.length; i++) {
			FILE.szIntToBytes(byteArrayData, 4 * i + 72, Score[i]);
		}
		FILE.szIntToBytes(byteArrayData,  72+51*4, LvGameLevel_2);
		for (int i = 0; i < LvScore.length; i++) {
			FILE.szIntToBytes(byteArrayData, 4 * i + 76+51*4, LvScore[i]);
		}
		FILE.FileWrite("SonwBros.sav", byteArrayData);
	}

}
