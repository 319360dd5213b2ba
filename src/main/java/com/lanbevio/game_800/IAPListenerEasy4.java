/*
 * Answers a purchase made from the Easy4 activity; either answer closes it.
 */
package com.lanbevio.game_800;

import android.content.Context;

public class IAPListenerEasy4 extends IAPListener
    {

        private Easy4 context;

        public IAPListenerEasy4(Context context) {
            this.context = (Easy4) context;
        }

        @Override
        void refused() {
            context.finish();
        }

        /**
         * A paid answer records the purchase, marks flagMobil[num_f] and sets GameLevel and
         * LvGameLevel_1 to 50, all before saveGame runs; finish comes only after the save.
         */
        @Override
        void paid() {
            context.write_pay(Easy4.BUYPOINT[MainMenuActivity_800.num_f], true);
            MainMenuActivity_800.flagMobil[MainMenuActivity_800.num_f] = true;
            GlobalClass_800.GameLevel = 50;
            GlobalClass_800.LvGameLevel_1 = 50;
            GlobalClass_800.saveGame();
            context.finish();
        }

    }
