/*
 * Runs the main menu. onCreate sets a fullscreen untitled window, stores the screen size in
 * GlobalClass_800, creates the sound object, calls GlobalClass_800.loadGame(0) and shows a
 * MainMenuView. It then initializes the purchase SDK with an IAPListener and copies each
 * BUYPOINT's paid flag from the "data" preferences into flagMobil. Touch releases are scaled to an
 * 800x480 space and routed to the view by GlobalClass_800.SMainState. Back returns states 3, 4 and
 * 5 to state 2 and otherwise exits through dialog 0. order starts a purchase, and read_pay and
 * write_pay persist paid flags keyed by the purchase-point string.
 */
package com.lanbevio.game_800;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Process;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import com.chinaMobile.MobileAgent;

import mm.purchasesdk.Purchase;

public class MainMenuActivity_800 extends Activity{
	/**
	 * Static singleton taken from Purchase.getInstance in onCreate; order uses it, so order needs
	 * onCreate to have run first.
	 */
	public static Purchase purchase;//创建购买对象 
	/**
	 * Receives the purchase callbacks; the same listener is passed to init and to every order
	 * call.
	 */
	public IAPListener mListener; //创建监听
	private Context context;	
	/*注意替换APPID和APPKEY*/
	private static final String APPID = "YOUR_APP_ID";  
	private static final String APPKEY = "YOUR_APP_KEY";
	
	MainMenuView mView;
	
	/*第一个参数为计费点，开发者可根据需求自行修改*/
	public static final String[] BUYPOINT = Hard4.BUYPOINT;

	/**
	 * flagMobil[i] is true when BUYPOINT[i] is stored as paid; it is filled only after
	 * purchase.init succeeds.
	 */
	public static boolean[] flagMobil = new boolean[10];
	public _Sound sound;
	
	public static MainMenuActivity_800 mActivity;

	private Vibrator m_Vibrator;
	public int judge_num = 100;
	private String appId = "YOUR_SECOND_APP_ID";
	private String channelId ="channe_mm";
	
	public void SetVibrator(long time)
	{
	    m_Vibrator.vibrate(time);
	}
	
	/**
	 * finish() marks the activity as finishing, then the own process is killed, which drops all
	 * static state such as flagMobil and mActivity.
	 */
	public void ShowExitUI()
	{
	    mActivity.finish();
        Process.killProcess(Process.myPid());
        System.exit(0);
	}
	/**
	 * Reads the int at offset 0 of the menu save file into GlobalClass_800.GameTemporaryLevel.
	 */
	public void loadTemporaryLV()
    {
        byte Bar[]=FILE.FileReadMenu("SonwBrosTemporary.sav");
        GlobalClass_800.GameTemporaryLevel=FILE.szByteToInt(Bar,0);
    }
    public void saveTemporaryLV(int data)
    {
        // Same 245-byte layout as Pay.sav, with the value in the first int and the rest zero.
        int totalbyte = 245;
        byte Bar[] = new byte[totalbyte];
        FILE.szIntToBytes(Bar, 0, data);
        FILE.FileWriteMenu("SonwBrosTemporary.sav",Bar);
    }

	@Override
    public void onCreate(Bundle savedInstanceState)
    {
        // The window flags and the title request come before super.onCreate and setContentView,
        // because a feature requested after content is set makes Android throw.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        mActivity=this;
        
    	/*2.系统初始化*/
    	DisplayMetrics dm = new DisplayMetrics();  
        //取得窗口属性  
        getWindowManager().getDefaultDisplay().getMetrics(dm);  
        //窗口的宽度  
        GlobalClass_800.deviceWidth = dm.widthPixels;  
        //窗口高度  
        GlobalClass_800.deviceHeight = dm.heightPixels;  
        System.out.println("480x =======================900");
        
        sound=new _Sound(this);
        
        GlobalClass_800.loadGame(0);
	    m_Vibrator = (Vibrator) getApplication().getSystemService(Service.VIBRATOR_SERVICE);
        mView=new MainMenuView(this);
        setContentView(mView);
        
        //			进行IAP初始化 
        context = this;//首先将当前上下文，即当前Activity对象传入参数，以供后续使用
        mListener = new IAPListener(this);
        purchase = Purchase.getInstance(); 
        // A setAppInfo failure is only printed, and init is still attempted.
        try {
                purchase.setAppInfo(APPID,APPKEY);
        } catch (Exception e) {
                e.printStackTrace();
        }
        // If init throws, onCreate returns here, so flagMobil stays all false and savePay(1) is
        // skipped for this launch.
        try{
                purchase.init(context,mListener);
        }
        catch(Exception e)
        {
                e.printStackTrace();
                return;
        }
        
        for(int i = 0;i <=4;i++) {
        	flagMobil[i] = read_pay(i);
    	}	
        // Each index looks up BUYPOINT[i] in preferences, giving false if it was never written;
        // afterwards read_pay has left num_f at 9.
        for(int i=0;i<10;i++)
        {
        	flagMobil[i] = read_pay(i);
        }
		// Writes 1 at the start of Pay.sav, which MainActivity.loadPay then reads back as 1.
		savePay(1);        
    }

    /**
     * Id 0 never builds a dialog: it ends the app through ShowExitUI, and null is returned for
     * every id.
     */
    @Override
    protected Dialog onCreateDialog(int id)
    {
        Dialog dialog = null;
        switch(id)
        {
       case 0:
    	   ShowExitUI();
       	   break;
        }
        return null;
    }
    
    @Override
    protected void onDestroy()
    {
    	// Each menu bitmap held by mView is recycled if not already recycled, and its slot is
    	// nulled; recycled bitmaps cannot be drawn, so this must run only once the view will not
    	// draw again.
    	for(int i=0;i<mView.img_game.length;i++)
    	{
    		if(mView.img_game[i]!=null)
    		{
    			if(mView.img_game[i].isRecycled()==false)mView.img_game[i].recycle();
    			mView.img_game[i]=null;
    		}
    	}
    	
    	for(int i=0;i<mView.title.length;i++)
    	{
    		if(mView.title[i]!=null)
    		{
    			if(mView.title[i].isRecycled()==false)mView.title[i].recycle();
    			mView.title[i]=null;
    		}
    	}
    	
    	for(int i=0;i<mView.img_Option.length;i++)
    	{
    		if(mView.img_Option[i]!=null)
    		{
    			if(mView.img_Option[i].isRecycled()==false)mView.img_Option[i].recycle();
    			mView.img_Option[i]=null;
    		}
    	}
    	
    	if(mView.img_About!=null)
		{
			if(mView.img_About.isRecycled()==false)mView.img_About.recycle();
			mView.img_About=null;
		}
    	
    	if(mView.img_Help_bg!=null)
		{
			if(mView.img_Help_bg.isRecycled()==false)mView.img_Help_bg.recycle();
			mView.img_Help_bg=null;
		}
    	
    	if(mView.img_Help_page1!=null)
		{
			if(mView.img_Help_page1.isRecycled()==false)mView.img_Help_page1.recycle();
			mView.img_Help_page1=null;
		}
    	if(mView.img_Help_page2!=null)
		{
			if(mView.img_Help_page2.isRecycled()==false)mView.img_Help_page2.recycle();
			mView.img_Help_page2=null;
		}
    	
    	for(int i=0;i<mView.startImage.length;i++)
        {
            if(mView.startImage[i]!=null)
            {
                if(mView.startImage[i].isRecycled()==false)mView.startImage[i].recycle();
                mView.startImage[i]=null;
            }
        }
    	
    	if(mView.img_Button!=null)
    	{
    		if(mView.img_Button.isRecycled()==false)mView.img_Button.recycle();
    		mView.img_Button=null;
    	}

        for(int i=0;i<mView.img_Num.length;i++)
        {
            if(mView.img_Num!=null)
            {
                if(mView.img_Num[i].isRecycled()==false)mView.img_Num[i].recycle();
                mView.img_Num[i]=null;
            }
        }
    	super.onDestroy();
    }
    
    /**
     * Stores the index in the static num_f, then returns the boolean saved under BUYPOINT[num_f]
     * in the private "data" preferences, or false if none exists.
     */
    public boolean read_pay(int num_f){
    	MainMenuActivity_800.num_f = num_f;
    	SharedPreferences preferences = getSharedPreferences("data",Activity.MODE_PRIVATE);		
    	boolean isPaid = preferences.getBoolean(BUYPOINT[num_f],false);
    	return isPaid;
    }
    public void savePay(int data)
    {
        int totalbyte = 245;
        byte Bar[] = new byte[totalbyte];
        FILE.szIntToBytes(Bar, 0, data);
        FILE.FileWrite("Pay.sav",Bar);
    }
    /**
     * The key is the given string itself, so read_pay finds the value only if pay equals a
     * BUYPOINT entry; commit writes synchronously.
     */
    public void write_pay(String pay,boolean data){
		SharedPreferences preferences = getSharedPreferences("data", Activity.MODE_PRIVATE);    
    	SharedPreferences.Editor editor = preferences.edit();
    	editor.putBoolean(pay, data); 
    	editor.commit(); 
    	System.out.println("写入==="+data);
	}
    /**
     * Last index passed to read_pay.
     */
    public static int num_f = 0;
    /**
     * Starts the purchase of BUYPOINT[num] with the shared listener; failures are only printed and
     * nothing is returned, so the outcome arrives through mListener alone.
     */
    public void order(int num){
    	    try {
				purchase.order(context,
						BUYPOINT[num],
						mListener
						);
			} catch (Exception e) {
				e.printStackTrace();
			}
	
    }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){// 處理手機上的硬體按鈕事件
		// On a key-down in state 3, 4 or 5, the screen goes back to state 2; in any other case
		// back shows dialog 0, which ends the app.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			if(event.getAction() == KeyEvent.ACTION_DOWN)
			{
				if(GlobalClass_800.SMainState==3)
				{
					//option
					GlobalClass_800.SMainState = 2;
					return true;
				}
				if(GlobalClass_800.SMainState==4)
				{
					// help
					GlobalClass_800.SMainState = 2;
					return true;
				}
				if(GlobalClass_800.SMainState==5)
				{
					// about
					GlobalClass_800.SMainState = 2;
					return true;
				}
			}
			
			showDialog(0);
			return true;
		}
		else{
			return super.onKeyDown(keyCode, event);
		}
	}
	
	@Override
	protected void onPause() {
	        // Both music and effects stop whenever the menu leaves the foreground.
	        _Sound.szStopSoundBMG();
	        _Sound.szStopSoundEFF();
	        super.onPause();
	                // 集成统计平台
	        MobileAgent.onPause(this);
	}
	
	@Override
	protected void onResume() {
	    // Restarts background track 37 on every resume, after onPause stopped it.
	    _Sound.szPlaySoundBMG(37);
		super.onResume();
		// 集成统计平台
		MobileAgent.onResume(this);

	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		int x = (int) event.getX();
		int y = (int) event.getY();
		
		// Only screens wider than 800 are scaled; at or below 800 the raw coordinates pass
		// through. Example: on a 1600x960 screen both factors are 2, so a touch at (1000,600)
		// becomes (500,300), and compound division truncates back to int.
		if(GlobalClass_800.deviceWidth>800)
		{
			x /= (GlobalClass_800.deviceWidth*1.f)/800.f;
			y /= (GlobalClass_800.deviceHeight*1.f)/480.f;
		}
	    // Only ACTION_UP is routed; state 1 and any state outside 0 and 2 to 6 ignore touches.
	    if (event.getAction() == MotionEvent.ACTION_UP)
	    {
	    	if(GlobalClass_800.SMainState==0)
	    	{
	    		mView.onTouchTitle(x, y);
	    	}
	    	else if(GlobalClass_800.SMainState==2)
	    	{
	    		mView.onTouchStart(x, y);
	    	}
	    	else if(GlobalClass_800.SMainState==3)
	    	{
	    		mView.onTouchOption(x, y);
	    	}
	    	else if(GlobalClass_800.SMainState==4)
	    	{
	    		mView.onTouchHelp(x, y);
	    	}
	    	else if(GlobalClass_800.SMainState==5)
	    	{
	    		mView.onTouchAbout(x, y);
	    	}
	    	else if(GlobalClass_800.SMainState==6)
	    	{
	    		mView.onTouchExit(x, y);
	    	}
	    }
	    return super.onTouchEvent(event);
	}
}
