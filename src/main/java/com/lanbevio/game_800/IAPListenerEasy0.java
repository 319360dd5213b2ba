/*
 * Answers a purchase made from the Easy0 activity; either answer closes it.
 */
package com.lanbevio.game_800;

import android.content.Context;

public class IAPListenerEasy0 extends IAPListener
    {

        private Easy0 context;

        public IAPListenerEasy0(Context context) {
            this.context = (Easy0) context;
        }

        @Override
        void refused() {
            context.finish();
        }

        /**
         * A paid answer records the purchase under Easy0's BUYPOINT, marks flagMobil[num_f],
         * saves, then finishes; unlike the other billing subclasses, it changes no level.
         */
        @Override
        void paid() {
            context.write_pay(Easy0.BUYPOINT[MainMenuActivity_800.num_f], true);
            MainMenuActivity_800.flagMobil[MainMenuActivity_800.num_f] = true;
            GlobalClass_800.saveGame();
            context.finish();
        }

    }
