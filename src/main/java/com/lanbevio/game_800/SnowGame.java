/*
 * Game-loop hooks for running, key press, key release and drawing, all currently with empty
 * bodies.
 */
package com.lanbevio.game_800;

public class SnowGame {
	public void RunGame() {

	}

	// 按键事件处理
	public void  KeyPreGame(){
		
	}
	public void  KeyRelGame(){
		
	}
	
  public void DrawGame(){
	  
  }
	
}
