/*
 * Stand-in for the operator billing SDK, which can't be had here. It reaches no billing server
 * and never answers paid: every order reports NOT_PAID to its listener, on the main thread, as
 * the server's answer would arrive.
 */
package mm.purchasesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class Purchase {
	private static final String TAG = "Purchase";
	private static Purchase instance;
	private String appId;

	public static synchronized Purchase getInstance() {
		if (instance == null) {
			instance = new Purchase();
		}
		return instance;
	}

	public void setAppInfo(String appId, String appKey) {
		this.appId = appId;
	}

	public void init(Context context, final OnPurchaseListener listener) {
		Log.d(TAG, "init " + appId);
		post(new Runnable() {
			public void run() {
				listener.onInitFinish(PurchaseCode.INIT_OK);
			}
		});
	}

	public void order(Context context, String payCode, final OnPurchaseListener listener) {
		Log.d(TAG, "order " + payCode + ": no billing server, not paid");
		post(new Runnable() {
			public void run() {
				listener.onBillingFinish(PurchaseCode.NOT_PAID, null);
			}
		});
	}

	public static String getReason(int code) {
		switch (code) {
		case PurchaseCode.INIT_OK:
			return "init ok";
		case PurchaseCode.QUERY_OK:
			return "already bought";
		case PurchaseCode.ORDER_OK:
			return "order ok";
		case PurchaseCode.AUTH_OK:
			return "authorised";
		case PurchaseCode.NOT_PAID:
			return "not paid";
		default:
			return "code " + code;
		}
	}

	private static void post(Runnable answer) {
		new Handler(Looper.getMainLooper()).post(answer);
	}
}
