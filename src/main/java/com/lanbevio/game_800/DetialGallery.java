/*
 * A Gallery that turns every fling into one step by passing key code 21 (DPAD left) or 22 (DPAD
 * right) to onKeyDown. It handles touches only while K_Tools.isOption is false.
 */
package com.lanbevio.game_800;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Gallery;

public class DetialGallery extends Gallery
{
  public boolean ActivityFlag;

  public DetialGallery(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  /**
   * Up x greater than down x means the finger moved right, which maps to key 21.
   */
  private boolean isScrollingLeft(MotionEvent downEvent, MotionEvent upEvent)
  {
    return upEvent.getX() > downEvent.getX();
  }

  @Override
  public boolean onFling(MotionEvent downEvent, MotionEvent upEvent, float velocityX, float velocityY)
  {
    // turn a fling into a single left/right key step
    onKeyDown(isScrollingLeft(downEvent, upEvent) ? 21 : 22, null);
    return true;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event)
  {
    return K_Tools.isOption ? false : super.onTouchEvent(event);
  }
}
