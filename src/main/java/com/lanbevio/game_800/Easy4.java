/*
 * An Activity that, on creation, orders the fifth of ten billing codes through the Purchase object
 * from Purchase.getInstance(), reporting to an IAPListenerEasy4. context, mListener and purchase
 * are set first because order passes all three to purchase.order. read_pay and write_pay keep a
 * per-code bought flag in the private "data" preferences, and MobileAgent follows pause and
 * resume.
 */
package com.lanbevio.game_800;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.chinaMobile.MobileAgent;

import mm.purchasesdk.Purchase;

public class Easy4 extends Activity {
	public IAPListenerEasy4 mListener;
	private Context context;
	private static final String APPID = "YOUR_APP_ID";
	private static final String APPKEY = "YOUR_APP_KEY";

	public static Purchase purchase;
	public int judge_num = 100;

	public static boolean[] flagMobil = new boolean[10];
	public static final String[] BUYPOINT = { "30000274616001",
			"30000274616002", "30000274616003", "30000274616004",
			"30000274616005", "30000274616006", "30000274616007",
			"30000274616008", "30000274616009", "30000274616010" }; // 10个计费点
	public static int num_f = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		context = this;
		mListener = new IAPListenerEasy4(this);
		purchase = Purchase.getInstance();

		// Index 4 is recorded in both MainMenuActivity_800.num_f and this class's num_f before the
		// order.
		MainMenuActivity_800.num_f = 4;
		num_f = 4;
		order(4);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobileAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobileAgent.onResume(this);
	}

	public void order(int num_f) {
		// An exception from the order is printed and swallowed.
		try {
			purchase.order(context, BUYPOINT[num_f], mListener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sets the static num_f to num; an unwritten code returns false, and a num outside 0..9
	 * throws.
	 */
	public boolean read_pay(int num) {
		boolean flag = false;
		num_f = num;
		SharedPreferences settings = getSharedPreferences("data",
				Context.MODE_PRIVATE);
		flag = settings.getBoolean(BUYPOINT[num], false);
		return flag;
	}

	public void write_pay(String key, boolean value) {
		SharedPreferences settings = getSharedPreferences("data",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(key, value);
		editor.commit();
		System.out.println("写入===" + value);
	}

}
