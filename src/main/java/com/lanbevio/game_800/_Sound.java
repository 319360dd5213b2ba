/*
 * Plays game audio through Android AsyncPlayer: one looping music player, plus a ring of six
 * effect players so several effects can overlap. The constructor must run before any static play
 * or stop call, because it stores the activity and creates every player. Sound numbers index
 * filenames, and column 0 is turned into a raw resource URI. szPlaySound routes numbers below 34,
 * and number 47, to effects; all others go to music.
 */
package com.lanbevio.game_800;

import android.app.Activity;
import android.media.AsyncPlayer;
import android.media.AudioManager;
import android.net.Uri;

public class _Sound {
	
	/**
	 * Supplies the context that AsyncPlayer.play needs to open raw resources.
	 */
	static Activity 		m_activity=null;
	
	public static AsyncPlayer 		aplayerBMG; 
	
	
	/**
	 * Indexed by sound number. Column 0 names the raw resource, and column 1 is not read by this
	 * class. Several numbers share one file.
	 */
	public static final  String[][] filenames = {
		{"",""},//0         
		{"snow001","audio/midi"},//1
		{"snow002","audio/midi"},//2
		{"snow003","audio/midi"},//3
		{"snow004","audio/midi"},//4
		{"snow005","audio/midi"},//5
		
		{"",""},//6
		{"",""},//7
		{"snow008","audio/midi"},//8
		{"snow009","audio/midi"},//9
		{"snow010","audio/midi"},//10
		
		{"snow011","audio/midi"},//11
		{"snow012","audio/midi"},//12
		{"snow013","audio/midi"},//13
		{"snow014","audio/midi"},//14
	
		{"",""},//15
		{"",""},//16
		{"snow017","audio/midi"},//17
		{"snow018","audio/midi"},//18
		{"snow019","audio/midi"},//19
		{"",""},//20
		
		{"",""},//21
		{"",""},//22
		{"",""},//23
		{"",""},//24
		{"",""},//25
		
		{"",""},//26
		{"snow027","audio/mp3"},//27
		{"",""},//28
		{"snow029","audio/midi"},//29
		{"",""},//30
		
		{"snow031","audio/mp3"},//31
		{"snow032","audio/midi"},//32
		{"snow033","audio/midi"},//33
		{"",""},//34
		{"snow041","audio/midi"},//35
		
		
		
		{"snow041","audio/midi"},//36
		{"snow041","audio/midi"},//37
		{"",""},//38
		{"snow041","audio/midi"},//39
		{"snow041","audio/midi"},//40
		
		
		{"",""},//41
		{"",""},//42
		{"",""},//43
		{"snow041","audio/midi"},//44
		{"snow041","audio/midi"},//45
		
		{"snow046","audio/midi"},//46
		{"snow047",""},//47
	};

	
	
	//播放音乐（BGM）
	public static void szPlaySoundBMG(final int Musindex){
		
		// With music volume at zero nothing starts, and g_PlaySoundBMG keeps its old value.
		if(GlobalClass_800.SndVolumeBMG==0)
			return;
		
		// The file is resolved by name from the raw resources of package com.lanbevio.game_800.
		Uri uri=Uri.parse("android.resource://com.lanbevio.game_800/raw/"+filenames[Musindex][0]);
			
		
		// Loops until stopped; starting a new song on this same player replaces the one playing.
		aplayerBMG.play(m_activity, uri, true, AudioManager.STREAM_MUSIC);
		
		g_PlaySoundBMG = Musindex;
		
	}
	
	/**
	 * Index of the effect player the next effect will use.
	 */
	static int num=0;
	public static int g_PlaySoundEFF = -1;			
	public static int g_PlaySoundBMG = -1;
	
	//放声音（EFF）
    public static void szPlaySoundEFF(final int Soundindex){
		if(GlobalClass_800.SndVolumeEFF==0)
			return;
		
		Uri uri=Uri.parse("android.resource://com.lanbevio.game_800/raw/"+filenames[Soundindex][0]);
		aplayerEFF[num].play(m_activity, uri, false, AudioManager.STREAM_MUSIC);
		g_PlaySoundEFF = num;
		// num cycles 0 through 5, so the seventh overlapping effect reuses slot 0 and cuts it off.
		if(num<5){
			 num++;
		}else{
			num=0;
		}
	}
    
    
    
    
    
    //停止播放音乐
    public static void szStopSoundBMG(){
    	
    	
    	aplayerBMG.stop();
	}
    
    //停止放声音
    public static void szStopSoundEFF(){
    	
    	
    	// Stops only the most recently started effect, and nothing if no effect has played yet.
    	if(g_PlaySoundEFF!=-1&&null!=aplayerEFF[g_PlaySoundEFF]){
    		aplayerEFF[g_PlaySoundEFF].stop();
    	}
	}
    
    
    
    public static AsyncPlayer[] aplayerEFF = new AsyncPlayer[6];
    
    public _Sound(final Activity activity){
    	
    	
    	m_activity = activity;
    	
    	aplayerBMG = new AsyncPlayer("aplayer");
    	
    	for (int i = 0; i < aplayerEFF.length; i++) {
    		
    		aplayerEFF[i] = new AsyncPlayer("aplayer");
			
		}
    	
   }
    
    
    public void szPlaySound(int i,boolean j){
    	
    	// For example, 12 plays as an effect, 35 loops as music, and 47 is the one number above 33
    	// treated as an effect.
    	if(i<34){
    		szPlaySoundEFF(i);
    	}
    	else{
    		if (i==47) {//区分特殊效果音频
				szPlaySoundEFF(i);
			}
    		else {
    			szPlaySoundBMG(i);
			}
    		
    	}
    	
    }
}
