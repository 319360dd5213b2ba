/*
 * Answers a purchase made from the Easy1 activity; either answer closes it.
 */
package com.lanbevio.game_800;

import android.content.Context;

public class IAPListenerEasy1 extends IAPListener
    {

        private Easy1 context;

        public IAPListenerEasy1(Context context) {
            this.context = (Easy1) context;
        }

        @Override
        void refused() {
            context.finish();
        }

        /**
         * A paid answer records the purchase, marks flagMobil[num_f] and sets GameLevel and
         * LvGameLevel_1 to 20, all before saveGame runs; finish comes only after the save.
         */
        @Override
        void paid() {
            context.write_pay(Easy1.BUYPOINT[MainMenuActivity_800.num_f], true);
            MainMenuActivity_800.flagMobil[MainMenuActivity_800.num_f] = true;
            GlobalClass_800.GameLevel = 20;
            GlobalClass_800.LvGameLevel_1 = 20;
            GlobalClass_800.saveGame();
            context.finish();
        }

    }
