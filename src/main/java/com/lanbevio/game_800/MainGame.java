/*
 * Game-logic contract: speed, pause and resume with or without sound, touch and key input, menu,
 * back, per-frame Update and Render, and sound control.
 */
package com.lanbevio.game_800;

public interface MainGame
{
    int GetGameSpeed();
    void OnBack();
    
    void OnResume();
    void OnPause();
    void OnResumeNoSound();
    void OnPauseNoSound();
    
    void pointerPressed(int x, int y);
    void pointerMove(int x, int y);
    void pointerReleased(int x, int y);
    
    void keyPressed(int key);
    
    void onMenu();
    
    void onDestroy();
    
    
    void Render();
    void Update();

    void StopAllSound();
    void UpdateSound(int snum);
}
