/*
 * Opens a paid purchase of item 6 when the activity is created and keeps one boolean per purchase
 * code in the private "data" preferences, shared by key with the other HardN activities. onCreate
 * sets both num_f fields to 6, then order hands BUYPOINT[6], the seventh code, and a listener
 * built on this activity to the shared Purchase instance.
 */
package com.lanbevio.game_800;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.chinaMobile.MobileAgent;

import mm.purchasesdk.Purchase;

public class Hard1 extends Activity {
	private static final String APPID = "YOUR_APP_ID";
	private static final String APPKEY = "YOUR_APP_KEY";

	public static Purchase purchase;// 计费对象
	public static boolean[] flagMobil = new boolean[10];
	// 计费监听对象
	public IAPListenerHard1 mListener;
	// 控制参数
	public int judge_num = 100;
	public static final String[] BUYPOINT = { "30000274616001", "30000274616002", "30000274616003",
			"30000274616004", "30000274616005", "30000274616006", "30000274616007", "30000274616008",
			"30000274616009", "30000274616010"
	};
	private Context context;
	public static int num_f = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		context = this;
		mListener = new IAPListenerHard1(this);
		purchase = Purchase.getInstance();
		//选择物品编号
		MainMenuActivity_800.num_f = 6;
		num_f = 6;
		order(6);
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

	public void order(int index) {
		try {
			purchase.order(context, BUYPOINT[index], mListener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean read_pay(int num) {
		// Overwrites num_f with the index being read, so each read changes what num_f reports
		// afterwards.
		num_f = num;
		SharedPreferences data = getSharedPreferences("data", 0);
		return data.getBoolean(BUYPOINT[num], false);
	}

	public void write_pay(String id, boolean key) {

		SharedPreferences data = getSharedPreferences("data", 0);
		SharedPreferences.Editor Bpay = data.edit();
		Bpay.putBoolean(id, key);
		// commit writes synchronously, and its success result is ignored.
		Bpay.commit();
		System.out.println("写入===" + key);
	}

}
