/*
 * Takes the billing SDK's callbacks for a purchase: onBillingFinish sorts the status code into
 * paid() or refused(), and the other callbacks only log or do nothing. paid() records the item at
 * index MainMenuActivity_800.num_f and reads that static only when the answer arrives, so it must
 * hold the right index by then. Subclasses replace both hooks for their own activities.
 */
package com.lanbevio.game_800;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;
import mm.purchasesdk.PurchaseCode;

/**
 * The menu's purchase listener; the billing activities' listeners extend it and say in paid()
 * and refused() what an order's answer does.
 */
public class IAPListener implements OnPurchaseListener
    {

        /**
         * Stays null under the package-private constructor, which the subclass constructors call
         * implicitly; only the base paid() reads it.
         */
        private MainMenuActivity_800 context;
        private final String TAG = "IAPListener";

        public IAPListener(Context context) {
            // Any context other than the menu activity throws ClassCastException here.
            this.context = (MainMenuActivity_800) context;
        }

        IAPListener() {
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
            // Any code but these two, failures included, goes to refused() and skips paid().
            if (arg0 != PurchaseCode.ORDER_OK && arg0 != PurchaseCode.AUTH_OK) {
                System.out.println("订购结果：" + Purchase.getReason(arg0));
                refused();
                return;
            }
            paid();
            System.out.println("订购结果：订购成功");
        }

        /** The menu stays open whatever the answer. */
        void refused() {
        }

        void paid() {
            context.write_pay(MainMenuActivity_800.BUYPOINT[MainMenuActivity_800.num_f], true);
            MainMenuActivity_800.flagMobil[MainMenuActivity_800.num_f] = true;
        }

        @Override
        public void onInitFinish(int arg0) {
            Log.d(TAG, "Init finish, status code = " + arg0);
        }

        @Override
        public void onQueryFinish(int arg0, HashMap arg1) {
            Log.d(TAG, "query finish, " + Purchase.getReason(arg0));
        }

        @Override
        public void onUnsubscribeFinish(int arg0) {
            Log.d(TAG, "unsubscribe finish, " + Purchase.getReason(arg0));
        }

    }
