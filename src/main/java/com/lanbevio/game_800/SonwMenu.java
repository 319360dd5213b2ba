/*
 * Keeps a current menu state and byte codes for the main, start, option, help, about and exit-game
 * screens, with matching Init, Key and Paint methods for each. Init_Menu, Paint_Menu and Key_Menu
 * switch on SMenuState, and every state falls to the default case and returns.
 */
package com.lanbevio.game_800;

public class SonwMenu {

    /**
     * Holds one of the MENU_ byte codes; starts at 0, which equals MENU_MAIN.
     */
    int SMenuState;

    public final byte MENU_MAIN = 0;
    public final byte MENU_START = 1;
    public final byte MENU_OPTION = 2;
    public final byte MENU_HELP = 3;
    public final byte MENU_ABOUT = 4;
    public final byte MENU_EXITGAME = 5;

    public SonwMenu() {
        initMenu();
    }

    public void initMenu() {
        
    }

    public void Init_Menu() {
        switch (SMenuState) {
            default:
                return;
        }
    }

    public void Paint_Menu() {
        switch (SMenuState) {
            default:
                return;
        }
    }

    public void Key_Menu() {
        switch (SMenuState) {
            default:
                return;
        }
    }

    public void MENU_MAIN_Init() {
    }

    public void MENU_MAIN_Key() {
    }

    public void MENU_START_Init() {
    }

    public void MENU_START_Key() {
    }

    public void MENU_OPTION_Init() {
    }

    public void MENU_OPTION_Key() {
    }

    public void MENU_HELP_Init() {
    }

    public void MENU_HELP_Key() {
    }

    public void MENU_ABOUT_Init() {
    }

    public void MENU_ABOUT_Key() {
    }

    public void MENU_EXITGAME_Init() {
    }

    public void MENU_EXITGAME_Key() {
    }

    public void MENU_MAIN_Paint() {
    }

    public void MENU_START_Paint() {
    }

    public void MENU_OPTION_Paint() {
    }

    public void MENU_HELP_Paint() {
    }

    public void MENU_ABOUT_Paint() {
    }

    public void MENU_EXITGAME_Paint() {
    }
}
