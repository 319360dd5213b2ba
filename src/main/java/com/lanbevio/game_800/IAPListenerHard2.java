/*
 * Answers a purchase made from the Hard2 activity; either answer closes it.
 */
package com.lanbevio.game_800;

import android.content.Context;

public class IAPListenerHard2 extends IAPListener
    {

        private Hard2 context;

        public IAPListenerHard2(Context context) {
            this.context = (Hard2) context;
        }

        @Override
        void refused() {
            context.finish();
        }

        /**
         * A paid answer records the purchase, marks flagMobil[num_f] and sets GameLevel and
         * LvGameLevel_2 to 30, all before saveGame runs; finish comes only after the save.
         */
        @Override
        void paid() {
            context.write_pay(Hard2.BUYPOINT[MainMenuActivity_800.num_f], true);
            MainMenuActivity_800.flagMobil[MainMenuActivity_800.num_f] = true;
            GlobalClass_800.GameLevel = 30;
            GlobalClass_800.LvGameLevel_2 = 30;
            GlobalClass_800.saveGame();
            context.finish();
        }

    }
