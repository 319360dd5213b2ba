/*
 * Application subclass that only adds a static isOnce flag, initially true.
 */
package com.lanbevio.game_800;

import android.app.Application;

public class MobileTestApplication extends Application 
{

    public static boolean isOnce = true;
    @Override
    public void onCreate() 
    {
        super.onCreate();
    }   
}
