/*
 * Abstract base for game effects: it holds an effect's position, type, state, direction, frame,
 * hit points and drawing settings, plus a reference to the canvas SC whose map row width drives
 * tile checks. Subclasses supply drawing, per-frame running, kill checks, frame setup and
 * initialization, while the base only sets or shifts the position and decides which tile ids allow
 * walking down.
 */
package com.lanbevio.game_800;

/**效果类
 */
public abstract  class SnowEffect {
	   int effectX;
	   int effectY;
	   int effectType;
	   int effectState;
	   int effectId;
	   int effectDir;
	   int effectNum;
	   int effectFrame;
	   
	   boolean BubbleMove;
	   boolean BubbleItem;
	   boolean BubbleEmpty;
	   
	   boolean isAttect;
	   boolean isDestrey;
	   
       int effectHpMix;  
       int effectHp;
	  SnowCanvas SC;
	   
	   int EffectAlign; 
	   int EffectShowFrame;
	   int EffectTileCountMax;
	   int EffectOffsetX;
	   int EffectOffsetY;
	   int EffectTransform;
	   int EffectEffect;
	   int EffectAlpha;

	   public final byte EFFECT_STATE_ZERO = 0;
	   public final byte EFFECT_STATE_ONE = 1;
	   public final byte EFFECT_STATE_TWO = 2;
	   public final byte EFEECT_STATE_THREE = 3;
	   public final byte EFFECT_STATE_FOUR = 4;
	   
	   public abstract int GetEffectX();
       
       public abstract int GetEffectY();
       
       
       public abstract boolean SetEffectSnowTimeUP(int index, int x, int y, int startx, int starty);
       
       public abstract void DrawSnowEffect();
       
       public abstract int RunSnowEffect();
       
       public void MoveEffect(int x, int y){
    	   effectX += x;
    	   effectY += y;
       }

       public abstract void CheckRollAttackEff(int attackWay);
       
       //检测kill
       public abstract int CheckKillAllMon();
       public abstract int CheckKillHero();
       
       public void SetEffectX(int x){
    	   effectX = x;
       }
       public void SetEffectY(int y){
    	   effectY = y;
       }
       /**
        * Ids 1, 41, 51 and 7 allow it outright, and ids 42 and 52 depend on where index sits
        * within its map row; any other id gives false.
        */
       public boolean CheckEffectDonwToWalk(int id, int index){
    	   switch(id){
    	   case 1:
    	   case 41:
    	   case 51:
    	   case 7:
    	        return true;
                 
    	   // Here col is the row number, and the test passes only when the offset inside the row
    	   // is above half the width: with width 10, index 27 gives offset 7 and true, while 25
    	   // gives offset 5 and false.
    	   case 42:
    		   int col = index/SC.SMap.SingleMapWitdh;
    		   if(index>col*SC.SMap.SingleMapWitdh + SC.SMap.SingleMapWitdh/2
    			   && index<=col*SC.SMap.SingleMapWitdh + SC.SMap.SingleMapWitdh){
    			   return true;
    		   }
    		   return false;
    	   // The left-half twin of case 42: with width 10, index 24 (offset 4) gives true, and
    	   // offset 5 fails both cases.
    	   case 52:
        	   int col2 = index/SC.SMap.SingleMapWitdh;
        	   if(index>=col2*SC.SMap.SingleMapWitdh 
        			   && index<col2*SC.SMap.SingleMapWitdh + SC.SMap.SingleMapWitdh/2){
        		   return true;
        	   }
    	      return false;
    	   default:
    		   return false;	   
    	   }
       }
       
       public  void SetEffectPosition(int x, int y) {
   		effectX = x;
   		effectY = y;
   	}
   	
   	public abstract void SetFrame(int length, int offest);
   	
   	public abstract void InitNormalEffect(int dir, int startX, int startY);
   	
   }
