/*
 * Answers a purchase made from the Hard0 activity; either answer closes it.
 */
package com.lanbevio.game_800;

import android.content.Context;

public class IAPListenerHard0 extends IAPListener
    {

        private Hard0 context;

        public IAPListenerHard0(Context context) {
            this.context = (Hard0) context;
        }

        @Override
        void refused() {
            context.finish();
        }

        /**
         * A paid answer records the purchase, marks flagMobil[num_f] and sets GameLevel and
         * LvGameLevel_2 to 10, all before saveGame runs; finish comes only after the save.
         */
        @Override
        void paid() {
            context.write_pay(Hard0.BUYPOINT[MainMenuActivity_800.num_f], true);
            MainMenuActivity_800.flagMobil[MainMenuActivity_800.num_f] = true;
            GlobalClass_800.GameLevel = 10;
            GlobalClass_800.LvGameLevel_2 = 10;
            GlobalClass_800.saveGame();
            context.finish();
        }

    }
