/*
 * Builds a landscape level-select screen. onCreate loads the saved level and splits it into a tens
 * part (MaxLv) and a ones part (MinLv), then places every view by absolute margins computed from
 * measured drawable sizes. A wrapping Gallery of ten previews drives the selection: its listener
 * updates MinLv, the ones digit, the highlighted bottom marker and the play button's art. The play
 * button either saves the level and opens MainActivity, or shows a dialog leading to Easy0 when
 * flagMobil[0] and LvButton are false and the level is 4 to 10. An options panel, tracked by
 * K_Tools.isOption, flips the music, effects and vibration flags in GlobalClass_800, and back and
 * play do nothing while it is open. The asset loaders go through the static selectLvActivity
 * reference, so they need onCreate to have run first.
 */
package com.lanbevio.game_800;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chinaMobile.MobileAgent;

import java.io.InputStream;

public class SelectLvActivity extends Activity{
	/**
	 * Set to the current instance in onCreate. The static loadBinary opens assets through it and
	 * the play dialog is built on it, so both need onCreate to have run first.
	 */
	public static SelectLvActivity selectLvActivity;
	Bitmap m_BackBuffer,m_BackBuffer_1,m_BackBuffer_2,m_BackBuffer_3,m_BackBuffer_4,m_BackBuffer_5,m_BackBuffer_6,m_BackBuffer_7,m_BackBuffer_8,m_BackBuffer_9,m_BackBuffer_10;
	Canvas canvas;
	/**
	 * These are separate from GlobalClass_800.deviceWidth and deviceHeight. Only loadImage reads
	 * deviceWidth; layout uses the GlobalClass_800 values. ratex and ratey are not read: the
	 * background width is scaled by the menu's MainMenuView.ratex.
	 */
	public static int deviceWidth,deviceHeight;
	public static float ratex,ratey;
	/**
	 * Used only by the vibration toggle, for a 300 ms pulse when vibration is switched on.
	 */
	private Vibrator m_Vibrator;
	/**
	 * Shared decode options passed to every BitmapFactory.decodeByteArray call in loadImage.
	 */
	public static BitmapFactory.Options m_sBmpOption = new BitmapFactory.Options();

	int LvUp = 0;
	
	ImageView imageViewSnd,imageViewSndBG,imageViewSndBG_1,imageViewSndBMG,imageViewSndEFF,imageViewSndVIB;
	ImageView imageViewBg_1,imageViewBack,imageViewLv,imageViewLife,imageViewLifeMax,imageViewLifeMin,imageViewMaxLv,imageViewMinLv,imageViewFace,imageViewStar_1,imageViewStar_2,imageViewStar_3;
	ImageView imageViewLvNum1Arc,imageViewLvNum1,imageViewLvNum2Arc,imageViewLvNum2,imageViewLvNum3Arc,imageViewLvNum3,imageViewLvNum4Arc,imageViewLvNum4,imageViewLvNum5Arc,imageViewLvNum5,imageViewLvNum6Arc,imageViewLvNum6;
	ImageView imageViewLvNum7Arc,imageViewLvNum7,imageViewLvNum8Arc,imageViewLvNum8,imageViewLvNum9Arc,imageViewLvNum9,imageViewLvNum10Arc,imageViewLvNum10;
	/**
	 * Scratch reference reused for each view's layout parameters. Every view gets a fresh instance
	 * except the back button, whose inflated parameters are edited in place.
	 */
	RelativeLayout.LayoutParams LayoutParams;
	/**
	 * Header values of the last map parsed by LoadMapData, one byte each. MapRow and MapColumn
	 * size both grids.
	 */
	int SingleMapWitdh;
	int SingleMapHeight;
	int MapRow;
	int MapColumn;
	/**
	 * Tens part of the level, (GameTemporaryLevel-1)/10. It is never changed after onCreate and
	 * picks which block of ten previews the gallery shows.
	 */
	int MaxLv;
	/**
	 * Ones part, 0 to 9. It starts as (GameTemporaryLevel-1)%10 and is replaced by the gallery
	 * listener on each selection.
	 */
	int MinLv;
	/**
	 * Tile grid and collision grid of a map parsed with fg 0 by LoadMapData. The fields ending in
	 * 2 hold a map parsed with fg 1.
	 */
	short[][] MapData;
	short[][] MapData2;
	short[][] MapCollData;
	short[][] MapCollData2;
	public _Sound sound; 
	ImageButton imageButton;

	/**
	 * Left edge of the options toggle. Each panel item is placed 9 px to the right of it.
	 */
	int snd_bg_left = 0;
	/**
	 * Left edge of the centred level header. The tens digit sits 100 px to its left and the ones
	 * digit 100 px to its right.
	 */
	int Lv_left = 0;
	
	
	/**
	 * Left edges of the two markers nearest the screen centre. Act_top is the shared top of the
	 * whole marker row.
	 */
	int Act_left_6 = 0;
	int Act_left_7 = 0;
	int Act_top = 0;
	
	/**
	 * Num_top is the shared top of the digits drawn on the markers.
	 */
	int Num_left = 0;
	int Num_top = 0;
	
	
	int Act_space = 0;
	int Num_space = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// requestWindowFeature must be called before setContentView below, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		selectLvActivity = this;
		m_Vibrator = (Vibrator) getApplication().getSystemService(this.VIBRATOR_SERVICE);
		GlobalClass_800.loadGame(1);
		// Must run before the split below, because it sets GlobalClass_800.GameTemporaryLevel from
		// the save file.
		loadTemporaryLV();
		// Splits the 1-based level into tens and ones. Level 23 gives 22/10 = 2 and 22%10 = 2. The
		// split assumes GameTemporaryLevel is at least 1; for 0, Java's remainder makes MinLv -1.
		MaxLv = (int)((GlobalClass_800.GameTemporaryLevel-1)/10);
		MinLv = (int)((GlobalClass_800.GameTemporaryLevel-1)%10);
		// level preview drawables have consecutive resource ids
		for(int i=0;i<10;i++)
			IMAGES_1[i] = 2130837508 + MaxLv*10 + i;
		// Every findViewById below needs this layout to be inflated first.
		setContentView(R.layout.gallery);
		
		imageViewBg_1 = (ImageView)findViewById(R.id.ground_1);
		imageViewBg_1.setBackgroundResource(R.drawable.ground_1);
		imageViewBg_1.measure(0, 0);
		// measure(0, 0) passes UNSPECIFIED specs, so the measured size is the background's own
		// size even before layout. Every placement below relies on this. Only this view's width is
		// scaled, by the menu's MainMenuView.ratex.
		LayoutParams = new RelativeLayout.LayoutParams((int)((float)imageViewBg_1.getMeasuredWidth()*MainMenuView.ratex), imageViewBg_1.getMeasuredHeight());		              
		LayoutParams.leftMargin = 0;   
		LayoutParams.topMargin = 0; 
		imageViewBg_1.setLayoutParams(LayoutParams);
		
		
		imageViewBack = (ImageView)findViewById(R.id.back);    	
        imageViewBack.setBackgroundResource(R.drawable.ui_5);
        // Returns to the main menu and closes this screen, unless the options panel is open.
        // Returning false leaves the touch unconsumed.
        imageViewBack.setOnTouchListener(new OnTouchListener() {
			
			public boolean onTouch(View v, MotionEvent event) {
				if(!K_Tools.isOption)
				{
					// Effect 13 is the sound played by every control on this screen.
					_Sound.szPlaySoundEFF(13);
					Intent intent = new Intent();
					intent.setClass(SelectLvActivity.this, MainMenuActivity_800.class);
					SelectLvActivity.this.startActivity(intent);
					// The fade must follow startActivity so that it applies to this transition.
					SelectLvActivity.this.overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
			        SelectLvActivity.this.finish();
				}
	            return false;
			}
		});
        imageViewBack.measure(0, 0);
		// This view keeps its inflated layout parameters and only has its margins changed. It is
		// right-aligned with a 5 px gap, 2 px from the top.
		LayoutParams = (RelativeLayout.LayoutParams) imageViewBack.getLayoutParams();		              
		LayoutParams.leftMargin = GlobalClass_800.deviceWidth - imageViewBack.getMeasuredWidth()-5;   
		LayoutParams.topMargin = 2; 
		imageViewBack.setLayoutParams(LayoutParams);
		
		
		// The panel backdrop is only shown and hidden. It keeps the position it has in the layout.
		imageViewSndBG = (ImageView)findViewById(R.id.snd_bg); 
        imageViewSndBG.setBackgroundResource(R.drawable.ui_17);
        imageViewSndBG.setVisibility(View.INVISIBLE);
        
        
        imageViewSnd = (ImageView)findViewById(R.id.snd);    	
        // Flips K_Tools.isOption and shows or hides the five panel views to match. Back and play
        // check the same flag and do nothing while it is true. The sound plays on both open and
        // close.
        imageViewSnd.setOnTouchListener(new OnTouchListener() {
			
			public boolean onTouch(View v, MotionEvent event) {
				_Sound.szPlaySoundEFF(13);
				if(!K_Tools.isOption)
				{
					K_Tools.isOption = true;
					imageViewSndBG.setVisibility(View.VISIBLE);
					imageViewSndBG_1.setVisibility(View.VISIBLE);
					imageViewSndBMG.setVisibility(View.VISIBLE);
					imageViewSndEFF.setVisibility(View.VISIBLE);
					imageViewSndVIB.setVisibility(View.VISIBLE);
				}
				else
				{
					K_Tools.isOption = false;
					imageViewSndBG.setVisibility(View.INVISIBLE);
					imageViewSndBG_1.setVisibility(View.INVISIBLE);
					imageViewSndBMG.setVisibility(View.INVISIBLE);
					imageViewSndEFF.setVisibility(View.INVISIBLE);
					imageViewSndVIB.setVisibility(View.INVISIBLE);
				}
	            
				return false;
			}
		});
		imageViewSnd.setBackgroundResource(R.drawable.ui_9);
		imageViewSnd.measure(0, 0);
		LayoutParams = new RelativeLayout.LayoutParams(imageViewSnd.getMeasuredWidth(), imageViewSnd.getMeasuredHeight());		              
		// Two icon widths plus 15 px in from the right edge. For example, on an 800 px screen with
		// a 40 px icon the left edge is 800-80-15 = 705.
		snd_bg_left = LayoutParams.leftMargin = GlobalClass_800.deviceWidth - imageViewSnd.getMeasuredWidth()*2-15;   
		LayoutParams.topMargin = 2; 
		imageViewSnd.setLayoutParams(LayoutParams);
		
		imageViewSndBG_1 = (ImageView)findViewById(R.id.snd_bg_1);    	
		imageViewSndBG_1.setBackgroundResource(R.drawable.ui_10);
		imageViewSndBG_1.setVisibility(View.INVISIBLE);
		imageViewSndBG_1.measure(0, 0);
		LayoutParams = new RelativeLayout.LayoutParams(imageViewSndBG_1.getMeasuredWidth(), imageViewSndBG_1.getMeasuredHeight());		              
		// All panel items share this left edge and stack downward at tops 15, 80, 150 and 220.
		LayoutParams.leftMargin = snd_bg_left+9;   
		LayoutParams.topMargin = 15; 
		imageViewSndBG_1.setLayoutParams(LayoutParams);
		
		imageViewSndBMG = (ImageView)findViewById(R.id.snd_bmg);    	
		// The icon reflects the stored flag; 1 is the state in which the toggle plays music.
		if(GlobalClass_800.SndVolumeBMG == 1)
			imageViewSndBMG.setBackgroundResource(R.drawable.ui_11);
		else
			imageViewSndBMG.setBackgroundResource(R.drawable.ui_14);
		imageViewSndBMG.setOnTouchListener(new OnTouchListener() {
			
			public boolean onTouch(View v, MotionEvent event) {
				// XOR with 1 swaps 0 and 1. Any other stored value would only flip its low bit,
				// and the == 1 checks below treat such a value as off.
				GlobalClass_800.SndVolumeBMG ^= 1;
				if(GlobalClass_800.SndVolumeBMG == 1)
					imageViewSndBMG.setBackgroundResource(R.drawable.ui_11);
				else
					imageViewSndBMG.setBackgroundResource(R.drawable.ui_14);
				
				// Switching music on starts track 39, the same track onResume starts. Switching it
				// off stops the track at once.
				if(GlobalClass_800.SndVolumeBMG == 1)
					_Sound.szPlaySoundBMG(39);
				else
					_Sound.szStopSoundBMG();
	            return false;
			}
		});
		imageViewSndBMG.setVisibility(View.INVISIBLE);
		imageViewSndBMG.measure(0, 0);
		LayoutParams = new RelativeLayout.LayoutParams(imageViewSndBMG.getMeasuredWidth(), imageViewSndBMG.getMeasuredHeight());		              
		LayoutParams.leftMargin = snd_bg_left+9;   
		LayoutParams.topMargin = 80; 
		imageViewSndBMG.setLayoutParams(LayoutParams);
		
		
		imageViewSndEFF = (ImageView)findViewById(R.id.snd_eff);    	
		if(GlobalClass_800.SndVolumeEFF == 1)
			imageViewSndEFF.setBackgroundResource(R.drawable.ui_12);
		else
			imageViewSndEFF.setBackgroundResource(R.drawable.ui_15);
		imageViewSndEFF.setOnTouchListener(new OnTouchListener() {
			
			public boolean onTouch(View v, MotionEvent event) {
				// Same flip as the music toggle. Effect 13 plays only when effects have just been
				// switched on.
				GlobalClass_800.SndVolumeEFF ^= 1;
				if(GlobalClass_800.SndVolumeEFF == 1)
					imageViewSndEFF.setBackgroundResource(R.drawable.ui_12);
				else
					imageViewSndEFF.setBackgroundResource(R.drawable.ui_15);
				
				if(GlobalClass_800.SndVolumeEFF == 1)
					_Sound.szPlaySoundEFF(13);
				else
					_Sound.szStopSoundEFF();
	            return false;
			}
		});
		imageViewSndEFF.setVisibility(View.INVISIBLE);
		imageViewSndEFF.measure(0, 0);
		LayoutParams = new RelativeLayout.LayoutParams(imageViewSndEFF.getMeasuredWidth(), imageViewSndEFF.getMeasuredHeight());		              
		LayoutParams.leftMargin = snd_bg_left+9;   
		LayoutParams.topMargin = 150; 
		imageViewSndEFF.setLayoutParams(LayoutParams);
		
		
		imageViewSndVIB = (ImageView)findViewById(R.id.snd_vib);    	
		if(GlobalClass_800.isVibrate == 1)
			imageViewSndVIB.setBackgroundResource(R.drawable.ui_13);
		else
			imageViewSndVIB.setBackgroundResource(R.drawable.ui_16);
		imageViewSndVIB.setOnTouchListener(new OnTouchListener() {
			
			public boolean onTouch(View v, MotionEvent event) {
				// Vibration switched on gives an immediate 300 ms pulse through m_Vibrator.
				GlobalClass_800.isVibrate ^= 1;
				if(GlobalClass_800.isVibrate == 1)
					imageViewSndVIB.setBackgroundResource(R.drawable.ui_13);
				else
					imageViewSndVIB.setBackgroundResource(R.drawable.ui_16);
				
				if(GlobalClass_800.isVibrate == 1)
					m_Vibrator.vibrate(300);
	            return false;
			}
		});
		imageViewSndVIB.setVisibility(View.INVISIBLE);
		imageViewSndVIB.measure(0, 0);
		LayoutParams = new RelativeLayout.LayoutParams(imageViewSndVIB.getMeasuredWidth(), imageViewSndVIB.getMeasuredHeight());		              
		LayoutParams.leftMargin = snd_bg_left+9;   
		LayoutParams.topMargin = 220; 
		imageViewSndVIB.setLayoutParams(LayoutParams);
		
		
		imageViewLife = (ImageView)findViewById(R.id.lift1);    	
		imageViewLife.setBackgroundResource(R.drawable.life);
		
		// Splits the life count into two digits: HeroLife 27 gives 2 and 7. Only values 0 to 99
		// map to single-digit offsets.
		int num_a = GlobalClass_800.HeroLife/10;
		int num_b = GlobalClass_800.HeroLife%10;
		
		// life digit drawables have consecutive resource ids
		imageViewLifeMax = (ImageView)findViewById(R.id.leftmax);
		imageViewLifeMax.setBackgroundResource(2130837586 + num_a);
		// A zero tens digit is hidden, so a life count below 10 shows one digit. The ones digit is
		// always shown.
		if(num_a == 0)
			imageViewLifeMax.setVisibility(View.INVISIBLE);
		imageViewLifeMin = (ImageView)findViewById(R.id.leftmin);
		imageViewLifeMin.setBackgroundResource(2130837586 + num_b);
		imageViewLv = (ImageView)findViewById(R.id.num_ba);    	
		imageViewLv.setBackgroundResource(R.drawable.num_bb);
		imageViewLv.measure(0, 0);
		LayoutParams = new RelativeLayout.LayoutParams(imageViewLv.getMeasuredWidth(), imageViewLv.getMeasuredHeight());		              
		// Centres the header horizontally, 120 px above the vertical middle. Both level digits use
		// the same top.
		Lv_left = LayoutParams.leftMargin = GlobalClass_800.deviceWidth /2 - imageViewLv.getMeasuredWidth()/2;   
		LayoutParams.topMargin = GlobalClass_800.deviceHeight /2 -120; 
		imageViewLv.setLayoutParams(LayoutParams);

		// level digit drawables have consecutive resource ids
		imageViewMaxLv = (ImageView)findViewById(R.id.num_b);    	
		// The tens digit art is chosen by an offset from a fixed id, as with the life digits.
		imageViewMaxLv.setBackgroundResource(2130837575 + MaxLv);
		imageViewMaxLv.measure(0, 0);
		LayoutParams = new RelativeLayout.LayoutParams(imageViewMaxLv.getMeasuredWidth(), imageViewMaxLv.getMeasuredHeight());		              
		LayoutParams.leftMargin = Lv_left - 100;   
		LayoutParams.topMargin = GlobalClass_800.deviceHeight /2 -120; 
		imageViewMaxLv.setLayoutParams(LayoutParams);
		
		imageViewMinLv = (ImageView)findViewById(R.id.num_b2);    	
		// The gallery listener updates this digit whenever MinLv changes.
		imageViewMinLv.setBackgroundResource(2130837575 + MinLv);
		
		imageViewMinLv.measure(0, 0);
		LayoutParams = new RelativeLayout.LayoutParams(imageViewMinLv.getMeasuredWidth(), imageViewMinLv.getMeasuredHeight());		              
		LayoutParams.leftMargin = Lv_left + 100;   
		LayoutParams.topMargin = GlobalClass_800.deviceHeight /2 -120; 
		imageViewMinLv.setLayoutParams(LayoutParams);


		imageButton = (ImageButton)this.findViewById(R.id.play);
		// Rebuilds the level index from the two parts. The string concatenation equals MaxLv*10 +
		// MinLv: 2 and 5 give "25" and so 25, while 0 and 5 give 5.
		imageButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if(!K_Tools.isOption)
				{
					_Sound.szPlaySoundEFF(13);
					String num1 = String.valueOf(MaxLv);
					String num2 = String.valueOf(MinLv);   
					int num = 0;
					if(num1.equals("0"))
						num = Integer.parseInt(num2);
					else
						num = Integer.parseInt(num1+num2);
					// With flagMobil[0] and LvButton both false, 1-based levels 4 to 10 (num 3 to
					// 9) open a dialog instead of the game. Example: MaxLv 0 and MinLv 3 give num
					// 3, level 4, so the dialog appears.
					if((MainMenuActivity_800.flagMobil[0]==false)&&(GlobalClass_800.LvButton == false)&&((num+1>=4)&&(num+1<=10))){
				    	AlertDialog.Builder builder = new AlertDialog.Builder(selectLvActivity);
						builder.setMessage("试玩结束，激活游戏！");
						// The dialog can only be left through its button, which starts Easy0
						// without finishing this screen.
						builder.setCancelable(false);
						builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								Intent intent = new Intent();
								intent.setClass(selectLvActivity, Easy0.class);
								selectLvActivity.startActivity(intent);
							}
						});
						AlertDialog alert = builder.create();
						alert.show();
					}
					else{
						// Stores the 1-based level through GlobalClass_800.saveTemporaryLV, not
						// this class's own saveTemporaryLV, then opens MainActivity and finishes
						// this screen.
						GlobalClass_800.saveTemporaryLV(num+1);
						Intent intent = new Intent(); 
						intent.setClass(SelectLvActivity.this, MainActivity.class); 
						SelectLvActivity.this.startActivityForResult(intent, 11); 
						SelectLvActivity.this.overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
						SelectLvActivity.this.finish();
					}
				}
			}
		});	

		// Centred horizontally, 30 px above the vertical middle, between the header and the marker
		// row.
		imageButton.measure(0, 0);
		LayoutParams = new RelativeLayout.LayoutParams(imageButton.getMeasuredWidth(), imageButton.getMeasuredHeight());		              
		LayoutParams.leftMargin = GlobalClass_800.deviceWidth /2 -imageButton.getMeasuredWidth()/2;    
		LayoutParams.topMargin = GlobalClass_800.deviceHeight /2 -30; 
		imageButton.setLayoutParams(LayoutParams);	
		
		
        
        
        
        // Sets the initial play-button art for the starting level, using the same index rule as
        // the play button. Scores other than 1 to 3 leave the background from the layout.
        String num1 = String.valueOf(MaxLv);
		String num2 = String.valueOf(MinLv);   
		int num = 0;
		if(num1.equals("0"))
			num = Integer.parseInt(num2);
		else
			num = Integer.parseInt(num1+num2);
		// LvButton selects the score table: Score when false, LvScore when true. num must be a
		// valid index in whichever table is read.
		if(GlobalClass_800.LvButton == false){
			switch(GlobalClass_800.Score[num])
			{
				case 1:
					imageButton.setBackgroundResource(R.drawable.star_1);
					break;
				case 2:
					imageButton.setBackgroundResource(R.drawable.star_2);
					break;
				case 3:
					imageButton.setBackgroundResource(R.drawable.star_3);
					break;
			}
		}else{
			switch(GlobalClass_800.LvScore[num])
			{
				case 1:
					imageButton.setBackgroundResource(R.drawable.star_1);
					break;
				case 2:
					imageButton.setBackgroundResource(R.drawable.star_2);
					break;
				case 3:
					imageButton.setBackgroundResource(R.drawable.star_3);
					break;
			}
		}
        
        
        

		//Act 6
		imageViewLvNum6Arc = (ImageView)findViewById(R.id.ui_0f);    	
		imageViewLvNum6Arc.setBackgroundResource(R.drawable.ui_0);
		imageViewLvNum6Arc.measure(0, 0);
		LayoutParams = new RelativeLayout.LayoutParams(imageViewLvNum6Arc.getMeasuredWidth(), imageViewLvNum6Arc.getMeasuredHeight());		              
		// Act_width and Num_width are measured once here. They are reused to space all ten markers
		// and to centre each digit on its marker.
		int Act_width = imageViewLvNum6Arc.getMeasuredWidth();
		// Marker 6's left edge is the screen centre minus the marker's height, so a roughly square
		// marker ends just left of centre.
		Act_left_6 = LayoutParams.leftMargin = GlobalClass_800.deviceWidth/2-imageViewLvNum6Arc.getMeasuredHeight();   
		// Markers sit 5 px above the bottom edge; their digits sit 18 px above it.
		Act_top = LayoutParams.topMargin = GlobalClass_800.deviceHeight -imageViewLvNum6Arc.getMeasuredHeight() -5; 
		imageViewLvNum6Arc.setLayoutParams(LayoutParams);	
		
		imageViewLvNum6 = (ImageView)findViewById(R.id.num_af);    	
		imageViewLvNum6.setBackgroundResource(R.drawable.num_a6);
		imageViewLvNum6.measure(0, 0);
		LayoutParams = new RelativeLayout.LayoutParams(imageViewLvNum6.getMeasuredWidth(), imageViewLvNum6.getMeasuredHeight());		              
		int Num_width = imageViewLvNum6.getMeasuredWidth();
		// Centres the digit on its marker. With a 50 px marker and a 20 px digit, the digit starts
		// 25-10 = 15 px in.
		Num_left = LayoutParams.leftMargin = Act_left_6+(Act_width/2- Num_width/2);   
		Num_top = LayoutParams.topMargin = GlobalClass_800.deviceHeight -imageViewLvNum6.getMeasuredHeight() -18; 
		imageViewLvNum6.setLayoutParams(LayoutParams);	
		
		
		//Act 7
		imageViewLvNum7Arc = (ImageView)findViewById(R.id.ui_0g);    	
		imageViewLvNum7Arc.setBackgroundResource(R.drawable.ui_0);
		imageViewLvNum7Arc.measure(0, 0);
		LayoutParams = new RelativeLayout.LayoutParams(imageViewLvNum7Arc.getMeasuredWidth(), imageViewLvNum7Arc.getMeasuredHeight());		              
		// Marker 7 starts 10 px right of the centre. Markers 8 to 10 follow at fixed steps from
		// the centre.
		Act_left_7 = LayoutParams.leftMargin = GlobalClass_800.deviceWidth/2+10;   
		LayoutParams.topMargin = Act_top; 
		imageViewLvNum7Arc.setLayoutParams(LayoutParams);	
		
		imageViewLvNum7 = (ImageView)findViewById(R.id.num_ag);    	
		imageViewLvNum7.setBackgroundResource(R.drawable.num_a7);
		imageViewLvNum7.measure(0, 0);
		LayoutParams = new RelativeLayout.LayoutParams(imageViewLvNum7.getMeasuredWidth(), imageViewLvNum7.getMeasuredHeight());		              
		LayoutParams.leftMargin = Act_left_7+(Act_width/2- Num_width/2);   
		LayoutParams.topMargin = Num_top; 
		imageViewLvNum7.setLayoutParams(LayoutParams);
		
		
		//Act 1
		imageViewLvNum1Arc = (ImageView)findViewById(R.id.ui_0a);    	
		imageViewLvNum1Arc.setBackgroundResource(R.drawable.ui_0);
		imageViewLvNum1Arc.measure(0, 0);
		LayoutParams = new RelativeLayout.LayoutParams(imageViewLvNum1Arc.getMeasuredWidth(), imageViewLvNum1Arc.getMeasuredHeight());		              
		// Markers 1 to 5 step leftward from the centre by Act_width+10 each. With a 50 px marker
		// on an 800 px screen, marker 1 starts at 400-60*6 = 40 and marker 5 at 400-60*2 = 280.
		LayoutParams.leftMargin = GlobalClass_800.deviceWidth/2 - (Act_width+10)*6;   
		LayoutParams.topMargin = Act_top; 
		imageViewLvNum1Arc.setLayoutParams(LayoutParams);
		
		imageViewLvNum1 = (ImageView)findViewById(R.id.num_aa);    	
		imageViewLvNum1.setBackgroundResource(R.drawable.num_a1);
		imageViewLvNum1.measure(0, 0);
		LayoutParams = new RelativeLayout.LayoutParams(imageViewLvNum1.getMeasuredWidth(), imageViewLvNum1.getMeasuredHeight());		              
		LayoutParams.leftMargin = GlobalClass_800.deviceWidth/2 - (Act_width+10)*6+(Act_width/2- Num_width/2);   
		LayoutParams.topMargin = Num_top; 
		imageViewLvNum1.setLayoutParams(LayoutParams);
		
		
		//Act 2
		imageViewLvNum2Arc = (ImageView)findViewById(R.id.ui_0b);    	
		imageViewLvNum2Arc.setBackgroundResource(R.drawable.ui_0);
		imageViewLvNum2Arc.measure(0, 0);
		LayoutParams = new RelativeLayout.LayoutParams(imageViewLvNum2Arc.getMeasuredWidth(), imageViewLvNum2Arc.getMeasuredHeight());		              
		LayoutParams.leftMargin = GlobalClass_800.deviceWidth/2 - (Act_width+10)*5;   
		LayoutParams.topMargin = Act_top; 
		imageViewLvNum2Arc.setLayoutParams(LayoutParams);
		
		imageViewLvNum2 = (ImageView)findViewById(R.id.num_ab);    	
		imageViewLvNum2.setBackgroundResource(R.drawable.num_a2);
		imageViewLvNum2.measure(0, 0);
		LayoutParams = new RelativeLayout.LayoutParams(imageViewLvNum2.getMeasuredWidth(), imageViewLvNum2.getMeasuredHeight());		              
		LayoutParams.leftMargin = GlobalClass_800.deviceWidth/2 - (Act_width+10)*5+(Act_width/2- Num_width/2);   
		LayoutParams.topMargin = Num_top; 
		imageViewLvNum2.setLayoutParams(LayoutParams);
		

		//Act 3
		imageViewLvNum3Arc = (ImageView)findViewById(R.id.ui_0c);    	
		imageViewLvNum3Arc.setBackgroundResource(R.drawable.ui_0);
		imageViewLvNum3Arc.measure(0, 0);
		LayoutParams = new RelativeLayout.LayoutParams(imageViewLvNum3Arc.getMeasuredWidth(), imageViewLvNum3Arc.getMeasuredHeight());		              
		LayoutParams.leftMargin = GlobalClass_800.deviceWidth/2 - (Act_width+10)*4;   
		LayoutParams.topMargin = Act_top; 
		imageViewLvNum3Arc.setLayoutParams(LayoutParams);
		
		imageViewLvNum3 = (ImageView)findViewById(R.id.num_ac);    	
		imageViewLvNum3.setBackgroundResource(R.drawable.num_a3);
		imageViewLvNum3.measure(0, 0);
		LayoutParams = new RelativeLayout.LayoutParams(imageViewLvNum3.getMeasuredWidth(), imageViewLvNum3.getMeasuredHeight());		              
		LayoutParams.leftMargin = GlobalClass_800.deviceWidth/2 - (Act_width+10)*4+(Act_width/2- Num_width/2);   
		LayoutParams.topMargin = Num_top; 
		imageViewLvNum3.setLayoutParams(LayoutParams);
		

		//Act 4
		imageViewLvNum4Arc = (ImageView)findViewById(R.id.ui_0d);    	
		imageViewLvNum4Arc.setBackgroundResource(R.drawable.ui_0);
		imageViewLvNum4Arc.measure(0, 0);
		LayoutParams = new RelativeLayout.LayoutParams(imageViewLvNum4Arc.getMeasuredWidth(), imageViewLvNum4Arc.getMeasuredHeight());		              
		LayoutParams.leftMargin = GlobalClass_800.deviceWidth/2 - (Act_width+10)*3;   
		LayoutParams.topMargin = Act_top; 
		imageViewLvNum4Arc.setLayoutParams(LayoutParams);
		
		imageViewLvNum4 = (ImageView)findViewById(R.id.num_ad);    	
		imageViewLvNum4.setBackgroundResource(R.drawable.num_a4);
		imageViewLvNum4.measure(0, 0);
		LayoutParams = new RelativeLayout.LayoutParams(imageViewLvNum4.getMeasuredWidth(), imageViewLvNum4.getMeasuredHeight());		              
		LayoutParams.leftMargin = GlobalClass_800.deviceWidth/2 - (Act_width+10)*3+(Act_width/2- Num_width/2);   
		LayoutParams.topMargin = Num_top; 
		imageViewLvNum4.setLayoutParams(LayoutParams);
		

		//Act 5
		imageViewLvNum5Arc = (ImageView)findViewById(R.id.ui_0e);    	
		imageViewLvNum5Arc.setBackgroundResource(R.drawable.ui_0);
		imageViewLvNum5Arc.measure(0, 0);
		LayoutParams = new RelativeLayout.LayoutParams(imageViewLvNum5Arc.getMeasuredWidth(), imageViewLvNum5Arc.getMeasuredHeight());		              
		System.out.println("Act_width ===================="+Act_width);
		LayoutParams.leftMargin = GlobalClass_800.deviceWidth/2 - (Act_width+10)*2;  
		LayoutParams.topMargin = Act_top; 
		imageViewLvNum5Arc.setLayoutParams(LayoutParams);
		
		imageViewLvNum5 = (ImageView)findViewById(R.id.num_ae);    	
		imageViewLvNum5.setBackgroundResource(R.drawable.num_a5);
		imageViewLvNum5.measure(0, 0);
		LayoutParams = new RelativeLayout.LayoutParams(imageViewLvNum5.getMeasuredWidth(), imageViewLvNum5.getMeasuredHeight());		              
		LayoutParams.leftMargin = GlobalClass_800.deviceWidth/2 - (Act_width+10)*2+(Act_width/2- Num_width/2);   
		LayoutParams.topMargin = Num_top; 
		imageViewLvNum5.setLayoutParams(LayoutParams);
		
		
		//Act 8
		imageViewLvNum8Arc = (ImageView)findViewById(R.id.ui_0h);    	
		imageViewLvNum8Arc.setBackgroundResource(R.drawable.ui_0);
		imageViewLvNum8Arc.measure(0, 0);
		LayoutParams = new RelativeLayout.LayoutParams(imageViewLvNum8Arc.getMeasuredWidth(), imageViewLvNum8Arc.getMeasuredHeight());		              
		// Markers 8, 9 and 10 start at the centre plus Act_width+20, 2*Act_width+30 and
		// 3*Act_width+40, which spaces them Act_width+10 apart. With a 50 px marker on an 800 px
		// screen that gives 470, 530 and 590.
		LayoutParams.leftMargin = GlobalClass_800.deviceWidth/2 + (Act_width+20);   
		LayoutParams.topMargin = Act_top; 
		imageViewLvNum8Arc.setLayoutParams(LayoutParams);	
		
		imageViewLvNum8 = (ImageView)findViewById(R.id.num_ah);    	
		imageViewLvNum8.setBackgroundResource(R.drawable.num_a8);
		imageViewLvNum8.measure(0, 0);
		LayoutParams = new RelativeLayout.LayoutParams(imageViewLvNum8.getMeasuredWidth(), imageViewLvNum8.getMeasuredHeight());		              
		LayoutParams.leftMargin = GlobalClass_800.deviceWidth/2+(Act_width+20)+(Act_width/2- Num_width/2);   
		LayoutParams.topMargin = Num_top; 
		imageViewLvNum8.setLayoutParams(LayoutParams);
		
		
		//Act 9
		imageViewLvNum9Arc = (ImageView)findViewById(R.id.ui_0i);    	
		imageViewLvNum9Arc.setBackgroundResource(R.drawable.ui_0);
		imageViewLvNum9Arc.measure(0, 0);
		LayoutParams = new RelativeLayout.LayoutParams(imageViewLvNum9Arc.getMeasuredWidth(), imageViewLvNum9Arc.getMeasuredHeight());		              
		LayoutParams.leftMargin = GlobalClass_800.deviceWidth/2 + Act_width*2+30;   
		LayoutParams.topMargin = Act_top; 
		imageViewLvNum9Arc.setLayoutParams(LayoutParams);	
		
		imageViewLvNum9 = (ImageView)findViewById(R.id.num_ai);    	
		imageViewLvNum9.setBackgroundResource(R.drawable.num_a9);
		imageViewLvNum9.measure(0, 0);
		LayoutParams = new RelativeLayout.LayoutParams(imageViewLvNum9.getMeasuredWidth(), imageViewLvNum9.getMeasuredHeight());		              
		LayoutParams.leftMargin = GlobalClass_800.deviceWidth/2+Act_width*2+30+(Act_width/2- Num_width/2);   
		LayoutParams.topMargin = Num_top; 
		imageViewLvNum9.setLayoutParams(LayoutParams);		
		
		
		//Act 10
		imageViewLvNum10Arc = (ImageView)findViewById(R.id.ui_0j);    	
		imageViewLvNum10Arc.setBackgroundResource(R.drawable.ui_0);
		imageViewLvNum10Arc.measure(0, 0);
		LayoutParams = new RelativeLayout.LayoutParams(imageViewLvNum10Arc.getMeasuredWidth(), imageViewLvNum10Arc.getMeasuredHeight());		              
		LayoutParams.leftMargin = GlobalClass_800.deviceWidth/2 + Act_width*3+40;   
		LayoutParams.topMargin = Act_top; 
		imageViewLvNum10Arc.setLayoutParams(LayoutParams);	
		
		imageViewLvNum10 = (ImageView)findViewById(R.id.num_aj);    	
		// Marker 10 uses num_aa as its digit art, and num_da when highlighted.
		imageViewLvNum10.setBackgroundResource(R.drawable.num_aa);
		imageViewLvNum10.measure(0, 0);
		LayoutParams = new RelativeLayout.LayoutParams(imageViewLvNum10.getMeasuredWidth(), imageViewLvNum10.getMeasuredHeight());		              
		LayoutParams.leftMargin = GlobalClass_800.deviceWidth/2+Act_width*3+40+(Act_width/2- Num_width/2);   
		LayoutParams.topMargin = Num_top; 
		imageViewLvNum10.setLayoutParams(LayoutParams);	
		
		
        // Set up after all the marker views, because the selection listener updates them.
        gallery = (Gallery) findViewById(R.id.gallery);
        gallery.setAdapter(new ImageAdapter(this));
        // Starts deep inside the adapter's huge range so the user can scroll both ways. 20000 is a
        // multiple of 10, so position % 10 still equals MinLv; for example, MinLv 3 selects
        // position 20003.
        gallery.setSelection(MinLv + 20000);
        gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Folds the wrapping position back to 0..9. MaxLv never changes here, so only the
				// ones part of the level can change on this screen.
				MinLv = position % IMAGES_1.length;
				imageViewMinLv.setBackgroundResource(2130837575 + MinLv);
				_Sound.szPlaySoundEFF(13);
				// highlight the selected level marker, reset its neighbours
				if(MinLv == 0){
					imageViewLvNum1Arc.setBackgroundResource(R.drawable.ui_00);
					imageViewLvNum1.setBackgroundResource(R.drawable.num_d1);
					imageViewLvNum10Arc.setBackgroundResource(R.drawable.ui_0);
					imageViewLvNum10.setBackgroundResource(R.drawable.num_aa);
					imageViewLvNum2Arc.setBackgroundResource(R.drawable.ui_0);
					imageViewLvNum2.setBackgroundResource(R.drawable.num_a2);
				}else if(MinLv == 1){
					imageViewLvNum2Arc.setBackgroundResource(R.drawable.ui_00);
					imageViewLvNum2.setBackgroundResource(R.drawable.num_d2);
					imageViewLvNum1Arc.setBackgroundResource(R.drawable.ui_0);
					imageViewLvNum1.setBackgroundResource(R.drawable.num_a1);
					imageViewLvNum3Arc.setBackgroundResource(R.drawable.ui_0);
					imageViewLvNum3.setBackgroundResource(R.drawable.num_a3);
				}else if(MinLv == 2){
					imageViewLvNum3Arc.setBackgroundResource(R.drawable.ui_00);
					imageViewLvNum3.setBackgroundResource(R.drawable.num_d3);
					imageViewLvNum2Arc.setBackgroundResource(R.drawable.ui_0);
					imageViewLvNum2.setBackgroundResource(R.drawable.num_a2);
					imageViewLvNum4Arc.setBackgroundResource(R.drawable.ui_0);
					imageViewLvNum4.setBackgroundResource(R.drawable.num_a4);
				}else if(MinLv == 3){
					imageViewLvNum4Arc.setBackgroundResource(R.drawable.ui_00);
					imageViewLvNum4.setBackgroundResource(R.drawable.num_d4);
					imageViewLvNum3Arc.setBackgroundResource(R.drawable.ui_0);
					imageViewLvNum3.setBackgroundResource(R.drawable.num_a3);
					imageViewLvNum5Arc.setBackgroundResource(R.drawable.ui_0);
					imageViewLvNum5.setBackgroundResource(R.drawable.num_a5);
				}else if(MinLv == 4){
					imageViewLvNum5Arc.setBackgroundResource(R.drawable.ui_00);
					imageViewLvNum5.setBackgroundResource(R.drawable.num_d5);
					imageViewLvNum4Arc.setBackgroundResource(R.drawable.ui_0);
					imageViewLvNum4.setBackgroundResource(R.drawable.num_a4);
					imageViewLvNum6Arc.setBackgroundResource(R.drawable.ui_0);
					imageViewLvNum6.setBackgroundResource(R.drawable.num_a6);
				}else if(MinLv == 5){
					imageViewLvNum6Arc.setBackgroundResource(R.drawable.ui_00);
					imageViewLvNum6.setBackgroundResource(R.drawable.num_d6);
					imageViewLvNum5Arc.setBackgroundResource(R.drawable.ui_0);
					imageViewLvNum5.setBackgroundResource(R.drawable.num_a5);
					imageViewLvNum7Arc.setBackgroundResource(R.drawable.ui_0);
					imageViewLvNum7.setBackgroundResource(R.drawable.num_a7);
				}else if(MinLv == 6){
					imageViewLvNum7Arc.setBackgroundResource(R.drawable.ui_00);
					imageViewLvNum7.setBackgroundResource(R.drawable.num_d7);
					imageViewLvNum6Arc.setBackgroundResource(R.drawable.ui_0);
					imageViewLvNum6.setBackgroundResource(R.drawable.num_a6);
					imageViewLvNum8Arc.setBackgroundResource(R.drawable.ui_0);
					imageViewLvNum8.setBackgroundResource(R.drawable.num_a8);
				}else if(MinLv == 7){
					imageViewLvNum8Arc.setBackgroundResource(R.drawable.ui_00);
					imageViewLvNum8.setBackgroundResource(R.drawable.num_d8);
					imageViewLvNum7Arc.setBackgroundResource(R.drawable.ui_0);
					imageViewLvNum7.setBackgroundResource(R.drawable.num_a7);
					imageViewLvNum9Arc.setBackgroundResource(R.drawable.ui_0);
					imageViewLvNum9.setBackgroundResource(R.drawable.num_a9);
				}else if(MinLv == 8){
					imageViewLvNum9Arc.setBackgroundResource(R.drawable.ui_00);
					imageViewLvNum9.setBackgroundResource(R.drawable.num_d9);
					imageViewLvNum8Arc.setBackgroundResource(R.drawable.ui_0);
					imageViewLvNum8.setBackgroundResource(R.drawable.num_a8);
					imageViewLvNum10Arc.setBackgroundResource(R.drawable.ui_0);
					imageViewLvNum10.setBackgroundResource(R.drawable.num_aa);
				}else if(MinLv == 9){
					imageViewLvNum10Arc.setBackgroundResource(R.drawable.ui_00);
					imageViewLvNum10.setBackgroundResource(R.drawable.num_da);
					imageViewLvNum9Arc.setBackgroundResource(R.drawable.ui_0);
					imageViewLvNum9.setBackgroundResource(R.drawable.num_a9);
					imageViewLvNum1Arc.setBackgroundResource(R.drawable.ui_0);
					imageViewLvNum1.setBackgroundResource(R.drawable.num_a1);
				}
				// Same index rule as the play button.
				String num1 = String.valueOf(MaxLv);
				String num2 = String.valueOf(MinLv);   
				int num = 0;
				if(num1.equals("0"))
					num = Integer.parseInt(num2);
				else
					num = Integer.parseInt(num1+num2);
				// Picks the base play-button art first: ui_7 when play would show the dialog, ui_3
				// otherwise. The star switch below then replaces it for scores 1 to 3.
				if((MainMenuActivity_800.flagMobil[0]==false)&&(GlobalClass_800.LvButton == false)&&((num+1>=4)&&(num+1<=10)))
					imageButton.setBackgroundResource(R.drawable.ui_7);
				else
					imageButton.setBackgroundResource(R.drawable.ui_3);
				System.out.println("GlobalClass_800.Score[num] =============="+GlobalClass_800.Score[num]);
				// Same score-table choice as in onCreate.
				if(GlobalClass_800.LvButton == false){
					switch(GlobalClass_800.Score[num])
					{
						case 1:
							imageButton.setBackgroundResource(R.drawable.star_1);
							break;
						case 2:
							imageButton.setBackgroundResource(R.drawable.star_2);
							break;
						case 3:
							imageButton.setBackgroundResource(R.drawable.star_3);
							break;
					}
				}else{
					switch(GlobalClass_800.LvScore[num])
					{
						case 1:
							imageButton.setBackgroundResource(R.drawable.star_1);
							break;
						case 2:
							imageButton.setBackgroundResource(R.drawable.star_2);
							break;
						case 3:
							imageButton.setBackgroundResource(R.drawable.star_3);
							break;
					}
				}
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
  
	} 

    public void Draw() {
    }

    /**
     * Parses a map file from the assets. It reads five header bytes (SingleMapWitdh,
     * SingleMapHeight, MapRow, MapColumn, one ignored byte), then MapRow×MapColumn shorts of tile
     * data, then the same count of collision data, row by row. fg 0 stores the grids in MapData
     * and MapCollData, fg 1 in MapData2 and MapCollData2; any other fg parses the file and
     * discards the result.
     */
    public int LoadMapData(int data, int fg) {
		int returnVal = 0;
		try {
			// The path always names the ldpi folder, unlike loadImage, which chooses a folder by
			// width.
			byte[] byMapFileData = Graphics.loadBinary("ldpi/DataMap/"+data+".kad");
			// A one-element array, so the position can advance across the successive read calls.
			int[] posInArray = new int[1];
			
			SingleMapWitdh = FILE.readByte(byMapFileData, posInArray);
			SingleMapHeight = FILE.readByte(byMapFileData, posInArray);
			MapRow = FILE.readByte(byMapFileData, posInArray);
			MapColumn = FILE.readByte(byMapFileData, posInArray);
			// The fifth header byte is read only to advance the position.
			FILE.readByte(byMapFileData, posInArray);
			
			// The data is parsed into temporaries first, so an exception partway through leaves
			// the stored grids as they were.
			short[][] tmpData = new short[MapRow][MapColumn];
			short[][] tmpCollData = new short[MapRow][MapColumn];
			
			int i = 0, j = 0;
			for (j = 0; j < MapRow; j++) {
				for (i = 0; i < MapColumn; i++) {
					tmpData[j][i] = FILE.readShort(byMapFileData, posInArray);
				}
			}
			for (j = 0; j < MapRow; j++) {
				for (i = 0; i < MapColumn; i++) {
					tmpCollData[j][i] = FILE.readShort(byMapFileData,posInArray);
				}
			}
			
			if(fg == 0) {
				if(MapData != null){
					MapData = null;
				}
				if(MapCollData != null){
					MapCollData = null;
				}
				MapData = new short[MapRow][MapColumn];
				MapCollData = new short[MapRow][MapColumn];
				// System.arraycopy on a short[][] copies row references. The stored grid therefore
				// shares its rows with tmpData, and the rows just allocated for it are dropped.
				System.arraycopy(tmpData, 0, MapData, 0, MapRow);
				System.arraycopy(tmpCollData, 0, MapCollData, 0, MapRow);
			} else if(fg == 1) {
				if(MapData2 != null){
					MapData2 = null;
				}
				if(MapCollData2 != null){
					MapCollData2 = null;
				}
				MapData2 = new short[MapRow][MapColumn];
				MapCollData2 = new short[MapRow][MapColumn];
				System.arraycopy(tmpData, 0, MapData2, 0, MapRow);
				System.arraycopy(tmpCollData, 0, MapCollData2, 0, MapRow);
			}
		} catch (Exception e) {
			e.printStackTrace();
			returnVal = 0;
		}
		return returnVal;
	}
    
    
    /**
     * Results of LoadMapImg. Each call overwrites them, except that Data 50 leaves MapImg
     * unchanged.
     */
    Bitmap MapImg = null;
    Bitmap BgImg = null;
    /**
     * Data 50 loads only its background. Other values load a tileset named from (Data-1)/10+1,
     * with suffix _2 for 4 to 6 and _3 for 7 to 9, plus the background DataMap/<Data>bg. Example:
     * Data 5 gives 4/10+1 = 1 and so DataMap/1_2; Data 25 gives DataMap/3.
     */
    public void LoadMapImg(int Data)
    {
       	if(Data == 50){
	    	BgImg = loadImage("DataMap/"+Data+"bg");
    	}else{
	    	if(Data < 4){
	    		MapImg = loadImage("DataMap/"+((Data-1)/10+1));
	    	} else if(Data < 7){
	    		MapImg = loadImage("DataMap/"+((Data-1)/10+1)+"_2");
	    	} else if(Data < 10){
	    		MapImg = loadImage("DataMap/"+((Data-1)/10+1)+"_3");
	    	} else{	
	    		MapImg = loadImage("DataMap/"+((Data-1)/10+1));
	    	}
			BgImg = loadImage("DataMap/"+Data+"bg");
		}
    }
    /**
     * Decodes DataMap/<Data>bg repeatedly into m_BackBuffer. Only the last decoded bitmap stays
     * referenced.
     */
    public void Paint(int Data) {    
		for(int i=0;i<10;i++)
		{
	       	m_BackBuffer = loadImage("DataMap/"+Data+"bg");
	       	m_BackBuffer = loadImage("DataMap/"+Data+"bg");
	       	m_BackBuffer = loadImage("DataMap/"+Data+"bg");
	       	m_BackBuffer = loadImage("DataMap/"+Data+"bg");
	       	m_BackBuffer = loadImage("DataMap/"+Data+"bg");
	       	m_BackBuffer = loadImage("DataMap/"+Data+"bg");
	       	m_BackBuffer = loadImage("DataMap/"+Data+"bg");
	       	m_BackBuffer = loadImage("DataMap/"+Data+"bg");
		}
           
    }
    
    /**
     * Reads a whole asset into an array sized by available(), looping because read may return
     * fewer bytes than asked. If the stream ends early, the loop stops and the rest of the array
     * stays zero. Any exception, including a missing file or an unset selectLvActivity, is logged
     * and yields null.
     */
    public static final byte[] loadBinary(String strFileName) {
		InputStream inputStream = null;
		byte[] byTempFile = null;
		try {
			inputStream = selectLvActivity.getAssets().open(strFileName);
			if (inputStream != null) {
				byTempFile = new byte[inputStream.available()];
				int nRead = 0;
				while (nRead < byTempFile.length) {
					int n = inputStream.read(byTempFile, nRead, byTempFile.length - nRead);
					if (n < 0)
						break;
					nRead += n;
				}
				inputStream.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.d("loadBinary", "strFileName = " + strFileName);
			byTempFile = null;
		}
		return byTempFile;
	}
	
	/**
	 * Picks the hdpi or ldpi asset folder from this class's static deviceWidth, then decodes with
	 * the shared options. Returns null if the file cannot be read, and decodeByteArray itself
	 * returns null for data it cannot decode.
	 */
	public static Bitmap loadImage(String pString) {
		Bitmap m_BackBuffer = null;
		byte[] byTempFile = null;
		if (deviceWidth >= 800)
			byTempFile = loadBinary("hdpi/" + pString);
		else
			byTempFile = loadBinary("ldpi/" + pString);

		if (byTempFile != null) {
			try {
				m_BackBuffer = BitmapFactory.decodeByteArray(byTempFile, 0,
						byTempFile.length, m_sBmpOption);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return m_BackBuffer;
	}
	
	@Override
	protected void onDestroy()
	{
		// Drops this instance's view references before the platform teardown in super.onDestroy.
		imageViewSnd = null;
		imageViewSndBG = null;
		imageViewSndBG_1 = null;
		imageViewSndBMG = null;
		imageViewSndEFF = null;
		imageViewSndVIB = null;
		gallery = null;
		imageViewBack = null;
		imageViewLife = null;
		imageViewMaxLv = null;
		imageViewLv = null;
		imageViewMinLv = null;
		imageViewFace = null;
		imageViewStar_1 = null;
		imageViewStar_2 = null;
		imageViewStar_3 = null;
		imageViewLvNum1Arc = null;
		imageViewLvNum1 = null;
		imageViewLvNum2Arc = null;
		imageViewLvNum2 = null;
		imageViewLvNum3Arc = null;
		imageViewLvNum3 = null;
		imageViewLvNum4Arc = null;
		imageViewLvNum4 = null;
		imageViewLvNum5Arc = null;
		imageViewLvNum5 = null;
		imageViewLvNum6Arc = null;
		imageViewLvNum6 = null;
		imageViewLvNum7Arc = null;
		imageViewLvNum7 = null;
		imageViewLvNum8Arc = null;
		imageViewLvNum8 = null;
		imageViewLvNum9Arc = null;
		imageViewLvNum9 = null;
		imageViewLvNum10Arc = null;
		imageViewLvNum10 = null;
		imageViewBg_1 = null;
		super.onDestroy();
	}
	
	/**
	 * Reports Integer.MAX_VALUE items so the gallery wraps. Each position shows IMAGES_1[position
	 * % 10] at a fixed 512×416, not scaled by MainMenuView.ratex.
	 */
	public class ImageAdapter extends BaseAdapter {
	    private final Context mContext;
	 
	    public ImageAdapter(Context context) {
	        mContext = context;
	    }
	 
	    public int getCount() {
	        return Integer.MAX_VALUE;
	    }
	 
	    /**
	     * The position itself serves as both the item and its id.
	     */
	    public Object getItem(int position) {
	        return position;
	    }
	 
	    public long getItemId(int position) {
	        return position;
	    }
	    
	    /**
	     * A new ImageView is built on every call; convertView is not reused.
	     */
	    public View getView(int position, View convertView, ViewGroup parent) {
	        ImageView imageView = new ImageView(mContext);
	 
	        imageView.setImageResource(IMAGES_1[position % IMAGES_1.length]);
	        
	        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
	        imageView.setLayoutParams(new Gallery.LayoutParams(512, 416));
	        return imageView;
	    }
	}
	/**
	 * Filled in onCreate before the adapter is attached, with ten consecutive ids starting at the
	 * block chosen by MaxLv.
	 */
	int[] IMAGES_1 = new int[10];
	Gallery gallery;
	
	
	/**
	 * Reads the int at offset 0 of SonwBrosTemporary.sav into GlobalClass_800.GameTemporaryLevel.
	 * onCreate calls it before splitting the level into MaxLv and MinLv.
	 */
	public static void loadTemporaryLV(){
		byte szSaveData[] = FILE.FileReadSel("SonwBrosTemporary.sav");		 
		GlobalClass_800.GameTemporaryLevel= FILE.szByteToInt(szSaveData,0);
	}
	
	/**
	 * Writes the level as an int at the start of a 245-byte buffer and saves it under the same
	 * file name that loadTemporaryLV reads.
	 */
	public static void saveTemporaryLV(int temporary){
    	byte szSaveData[] = new byte[245];
    	FILE.szIntToBytes(szSaveData,0,temporary);		 
		FILE.FileWriteSel("SonwBrosTemporary.sav",szSaveData);
    }

	@Override
	public boolean onKeyDown(int keyCode,KeyEvent event){
		// The hardware back key leads to the same menu as the on-screen back control, but ignores
		// K_Tools.isOption. The event is still passed to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent();
			intent.setClass(this, MainMenuActivity_800.class);
			startActivity(intent);
			overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	
	/**
	 * Stops music and effects while the screen is hidden. MobileAgent is notified after the
	 * superclass call.
	 */
	protected void onPause() {
		_Sound.szStopSoundBMG();
		_Sound.szStopSoundEFF();
		super.onPause();
		MobileAgent.onPause(this);
	}
	
	/**
	 * Starts music track 39 on every resume, including the first one after onCreate. MobileAgent
	 * is notified after the superclass call.
	 */
	protected void onResume() {
		_Sound.szPlaySoundBMG(39);
		super.onResume();
		MobileAgent.onResume(this);
	}
}
