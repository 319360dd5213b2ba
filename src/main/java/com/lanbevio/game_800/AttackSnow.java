/*
 * Holds seven int fields for one attack entry, and Clear resets all of them to zero.
 */
package com.lanbevio.game_800;

class AttackSnow
{
  int Lv;
  int ViewState;
  int dir;
  int fream;
  int power;
  int x;
  int y;

  public void Clear()
  {
    this.x = 0;
    this.y = 0;
    this.dir = 0;
    this.power = 0;
    this.Lv = 0;
    this.fream = 0;
    this.ViewState = 0;
  }
}
