/*
 * Hosts the gameplay screen. It opens a fullscreen landscape window, inflates main_800, keeps the
 * Graphics view it finds there, and forwards pause, resume and destroy to that view. The back key
 * pauses the game through m_View.m_MainGame and shows dialog 0. Cancelling that dialog resumes
 * play, while confirming sets the view's quit flag, starts MainMenuActivity_800 with a fade and
 * finishes this activity. loadPay and savePay keep a single int at the start of Pay.sav through
 * FILE.
 */
package com.lanbevio.game_800;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.chinaMobile.MobileAgent;

import java.util.HashMap;

public class MainActivity extends Activity
{
    public static boolean isKeyDown = false;
    
    public Graphics m_View;
    /**
     * Assigned in onCreate, giving static access to the most recently created instance.
     */
    public static MainActivity mActivity;
    
    ImageButton imageButton_jump,imageButton_att;
    
    private Vibrator m_Vibrator;

	
	/**
	 * m_Vibrator is set only in onCreate, so this must not be called before it; time is in
	 * milliseconds.
	 */
	public void SetVibrator(long time)
	{
	    m_Vibrator.vibrate(time);
	}
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
		int flag = WindowManager.LayoutParams.FLAG_FULLSCREEN; 
		getWindow().addFlags(flag); 
		// Called before setContentView below, since Android throws if a window feature is
		// requested after content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//设置手机横屏
        mActivity=MainActivity.this;
		GlobalClass_800.cs = 2;
		setContentView(R.layout.main_800);
        
        // The layout's gameview must be a Graphics view, or this cast throws ClassCastException.
        m_View=(Graphics)findViewById(R.id.gameview);
        m_View.setKeepScreenOn(true);

	    m_Vibrator = (Vibrator) getApplication().getSystemService(Service.VIBRATOR_SERVICE);
        
		Log.d("MainActivity", "onCreate");

    }

    

	/**
	 * Android builds the dialog for an id once and reuses it on later showDialog calls, so both
	 * listeners belong to that one instance; ids other than 0 get null.
	 */
	@Override
    protected Dialog onCreateDialog(int id)
    {
        Dialog dialog = null;
        switch(id)
        {
       case 0:
    	   dialog = new AlertDialog.Builder(MainActivity.this)      //此处的this为Activity对象，
        		.setTitle("是否返回菜单")
                                        .setNegativeButton("取消",new android.content.DialogInterface.OnClickListener()
               {
                             public void onClick(DialogInterface dialog, int which)
                             {
                            	 // Undoes the OnPause done in onKeyDown just before the dialog was
                            	 // shown.
                            	 dialog.cancel();
                                m_View.m_MainGame.OnResume();
                             }
                  })
                        .setPositiveButton("确认",new android.content.DialogInterface.OnClickListener()
                        {
					public void onClick(DialogInterface dialog, int which)
						{
				                        m_View.m_IsQuit = true;
				
				                        Intent intent = new Intent();
				                        intent.setClass(MainActivity.this , MainMenuActivity_800.class);
				                        startActivity(intent);
				                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
						
				                        // Finishing removes the game from the back stack, so
				                        // pressing back on the menu does not return here.
				                        MainActivity.this.finish();
						}
                      }).create();
                      return dialog;      
        }
        return null;
    }
    
    @Override
    protected void onDestroy()
    {
        // The view is shut down before super.onDestroy, and the null check covers a destroy that
        // happens before the view was found.
        if(m_View!=null)m_View. onDestroy();
        super.onDestroy();
        Log.d("Activity", "onDestroy");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if(keyCode==KeyEvent.KEYCODE_BACK)
        {
            m_View.m_MainGame.OnPause();
            showDialog(0);
            // Consuming the key stops the default back handling, which would otherwise finish the
            // activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause()
    {
        if(m_View!=null)m_View.Pause();
        Log.d("Activity", "onPause");
        super.onPause();
        MobileAgent.onPause(this);
    }

    @Override
    protected void onResume()
    {
        if(m_View!=null)m_View.Resume();
        Log.d("Activity", "onResume");
        super.onResume();
        MobileAgent.onResume(this);
    }
    
	public int loadPay(){
	    byte Bar[]=FILE.FileRead("Pay.sav");
		int pay_num = 0;
		// If FILE.FileRead gives null, pay_num stays 0 and 0 is returned.
		if(Bar!=null){
				pay_num = FILE.szByteToInt(Bar,0);
		}
		return pay_num;
	}
	public void savePay(int data)
	{
	    // Only the first int is filled; the remaining bytes of the 245-byte record stay zero.
	    int totalbyte = 245;
	    byte Bar[] = new byte[totalbyte];
	    FILE.szIntToBytes(Bar, 0, data);
	    FILE.FileWrite("Pay.sav",Bar);
	}
	
	public void Pay( HashMap<String, String> hashMap)
	{
	
	};
}
