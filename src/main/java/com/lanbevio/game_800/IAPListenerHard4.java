/*
 * Receives callbacks from the mm.purchasesdk billing SDK for the Hard4 screen and turns a
 * successful order into saved game state. Only onBillingFinish changes state: on ORDER_OK or
 * AUTH_OK it records the purchase through the Hard4 instance and static MainMenuActivity_800 and
 * GlobalClass_800 fields, then closes the screen. Any other billing status only closes it. The
 * remaining callbacks only log or print status text, and the download and apply hooks do nothing.
 */
package com.lanbevio.game_800;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;
import mm.purchasesdk.PurchaseCode;

public class IAPListenerHard4 implements OnPurchaseListener
    {

        private Hard4 context;
        private final String TAG = "IAPListener";
        
        /**
         * The Context passed in must be a Hard4, or the cast throws ClassCastException; billing
         * results later write to and finish that instance.
         */
        public IAPListenerHard4(Context context) {
        	
            this.context = (Hard4) context;         
        }

        @Override
        public void onAfterApply() {
        }

        @Override
        public void onAfterDownload() {
        }

        @Override
        public void onBeforeApply() {
        }

        @Override
        public void onBeforeDownload() {
        }

        @Override
        public void onBillingFinish(int arg0, HashMap arg1) {
        	Log.d(TAG, "billing finish, status code = " + arg0);
        	
            String result = "订购结果：订购成功";
            // Both ORDER_OK and AUTH_OK count as success; any other status closes the screen and
            // returns before any purchase state is written.
            if (arg0 != PurchaseCode.ORDER_OK && arg0 != PurchaseCode.AUTH_OK) {
                result = "订购结果：" + Purchase.getReason(arg0);
                context.finish();
                System.out.println(result);
                return;
            }
            // The order details only extend the printed message, so a success with a null map
            // still reaches the unlock below.
            if (arg1 != null) {
            // 商品详细订购信息
            HashMap<String, String> purchase = (HashMap<String, String>) arg1;

            String tradeID = purchase.get("TradeID");

            String orderType = purchase.get("OrderType");

            String paycode = purchase.get("Paycode");

            String orderID = purchase.get("OrderId");

            String leftday = purchase.get("LeftDay");
            
            // Each detail is appended only when present and not blank, so with only OrderId set
            // the message gains just the OrderID part.
            if (null != leftday && leftday.trim().length() != 0) {

                result += ",剩余时间 ： " + leftday;

            }

            if (null != orderID && orderID.trim().length() != 0) {

                result += ",OrderID ： " + orderID;

            }

            if (null != paycode && paycode.trim().length() != 0) {

                result += ",Paycode:" + paycode;

            }

            if (null != tradeID && tradeID.trim().length() != 0) {

                result += ",tradeID:" + tradeID;
            }

            if (null != orderType && orderType.trim().length() != 0) {

                result += ",ORDERTYPE:" + orderType;
            }
            }
            // MainMenuActivity_800.num_f selects both the BUYPOINT entry and the flagMobil slot,
            // so it must still index the item being bought when this callback arrives.
            context.write_pay(Hard4.BUYPOINT[MainMenuActivity_800.num_f], true);
            MainMenuActivity_800.flagMobil[MainMenuActivity_800.num_f] = true;
            // Both level fields are set before saveGame so the save includes them, and finish runs
            // only after saving.
            GlobalClass_800.GameLevel=50;
        	GlobalClass_800.LvGameLevel_2 = 50;
        	GlobalClass_800.saveGame();
            context.finish();
            go_OK();
        	System.out.println(result);
        }

        private void go_OK()
        {
        }
        
        @Override
        public void onInitFinish(int arg0) {
        	Log.d(TAG, "Init finish, status code = " + arg0);
            String result = "初始化结果：" + Purchase.getReason(arg0);
        }

        @Override
        public void onQueryFinish(int arg0, HashMap arg1) {
        	Log.d(TAG, "license finish, status code = " + arg0);
        	
            String result = "查询成功,该商品已购买";

            // Only status 101 takes the detail branch, which casts arg1 and appends non-blank
            // Paycode, OrderId and LeftDay values.
            if (arg0 != 101) {
                result = "查询结果：" + Purchase.getReason(arg0);
            } else {
                // 商品详细订购信息
                HashMap<String, String> purchase = (HashMap<String, String>) arg1;

                String paycode = purchase.get("Paycode");
                String orderID = purchase.get("OrderId");
                String leftday = purchase.get("LeftDay");

                if (leftday != null && leftday.trim().length() != 0) {

                    result += ",剩余时间 ： " + leftday;

                }

                if (orderID != null && orderID.trim().length() != 0) {

                    result += ",OrderID ： " + orderID;

                }

                if (paycode != null && paycode.trim().length() != 0) {

                    result += ",Paycode:" + paycode;
                }
            }
        	System.out.println(result);
        }

        @Override
        public void onUnsubscribeFinish(int arg0) {
            String result = "退订结果：" + Purchase.getReason(arg0);
        	System.out.println(result);
        }

    }
