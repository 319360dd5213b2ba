/*
 * Mutable fields describing one item's id, count, time, position and state flags.
 */
package com.lanbevio.game_800;

class Item {
    byte ItemID;
    int ItemNum;
    int ItemTime;
    int ItemX;
    int ItemY;
    boolean isBubbleItem;
    boolean isExist;
}
