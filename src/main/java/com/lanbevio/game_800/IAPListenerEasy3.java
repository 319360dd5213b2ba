/*
 * Answers a purchase made from the Easy3 activity; either answer closes it.
 */
package com.lanbevio.game_800;

import android.content.Context;

public class IAPListenerEasy3 extends IAPListener
    {

        private Easy3 context;

        public IAPListenerEasy3(Context context) {
            this.context = (Easy3) context;
        }

        @Override
        void refused() {
            context.finish();
        }

        /**
         * A paid answer records the purchase, marks flagMobil[num_f] and sets GameLevel and
         * LvGameLevel_1 to 40, all before saveGame runs; finish comes only after the save.
         */
        @Override
        void paid() {
            context.write_pay(Easy3.BUYPOINT[MainMenuActivity_800.num_f], true);
            MainMenuActivity_800.flagMobil[MainMenuActivity_800.num_f] = true;
            GlobalClass_800.GameLevel = 40;
            GlobalClass_800.LvGameLevel_1 = 40;
            GlobalClass_800.saveGame();
            context.finish();
        }

    }
