/*
 * Answers a purchase made from the Easy2 activity; either answer closes it.
 */
package com.lanbevio.game_800;

import android.content.Context;

public class IAPListenerEasy2 extends IAPListener
    {

        private Easy2 context;

        public IAPListenerEasy2(Context context) {
            this.context = (Easy2) context;
        }

        @Override
        void refused() {
            context.finish();
        }

        /**
         * A paid answer records the purchase, marks flagMobil[num_f] and sets GameLevel and
         * LvGameLevel_1 to 30, all before saveGame runs; finish comes only after the save.
         */
        @Override
        void paid() {
            context.write_pay(Easy2.BUYPOINT[MainMenuActivity_800.num_f], true);
            MainMenuActivity_800.flagMobil[MainMenuActivity_800.num_f] = true;
            GlobalClass_800.GameLevel = 30;
            GlobalClass_800.LvGameLevel_1 = 30;
            GlobalClass_800.saveGame();
            context.finish();
        }

    }
