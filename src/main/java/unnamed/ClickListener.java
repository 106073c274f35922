package unnamed;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.utils.TimeUtils;

public class ClickListener extends InputEventRouter {

    public static float holdTime = 0.1f;

    public long holdUntil;

    public boolean pressed, hovered; // pressed is whether actually pressed. isHoveredOrPressed checks both
    public boolean locked;
    public int requiredButton, clickCount;


    public float downX = -1f, downY = -1f;
    public float tolerance = 14f; // maximum distance from the touch-down point that still counts as a hit

    public int pointerId = -1;

    // maximum time window (nanoseconds) between clicks that still counts as a consecutive click
    public long multiClickWindow = 400_000_000L; // 0.4s
    public long lastClickTime = 0L;

    public ClickListener(){}

    @Override
    public void onEnter(InputEvent e, float x, float y, int p, Actor a) {
        if (p == -1 && !locked)
            hovered = true;
    }

    @Override
    public void onExit(InputEvent e, float x, float y, int p, Actor a) {
        if (p == -1 && !locked)
            hovered = false;
    }

    @Override
    public boolean onTouchDown(InputEvent e, float x, float y, int p, int button) {
        // Only one touch is tracked at a time; a second touch while pressed is refused.
        if (pressed) return false;
        // A requiredButton of -1 accepts any button. The check applies only to pointer 0.
        if (p == 0 && requiredButton != -1 && button != requiredButton)
            return false;

        pressed = true;
        pointerId = p;
        downX = x;
        downY = y;

        // The hold window starts at touch down, so a tap shorter than holdTime still reports a
        // hold until 100 ms after down.
        setHold(true);
        return true;
    }

    @Override
    public void onTouchDragged(InputEvent e, float x, float y, int p) {
        if(p == pointerId && !locked){
            // Leaving the target also forgets the down point, so the tolerance fallback stays off
            // until the next touch down.
            pressed = hitTest(e.getTarget(), x, y);
            if(!pressed) resetDown();
        }
    }

    @Override
    public void onTouchUp(InputEvent e, float x, float y, int p, int button) {
        if(p == pointerId){
            if(!locked){
                boolean hit = hitTest(e.getTarget(), x, y);

                if(hit && p == 0 && requiredButton != -1 && button != requiredButton){
                    hit = false;
                }

                if(hit){
                    long now = TimeUtils.nanoTime();

                    // if last click was too long ago, reset counter
                    if(now - lastClickTime > multiClickWindow) clickCount = 0;

                    // count this click (double, triple, ...)
                    clickCount++;
                    lastClickTime = now;

                    onClick(e, x, y);
                }
            }

            // This runs whether or not the release counted as a click, and it also clears locked.
            pressed = false;
            pointerId = -1;
            locked = false;
        }
    }

    public int getClickCount(){
        return clickCount;
    }

    /*
     * are we near the place we started pressing?
     */
    public boolean isNearDown(float x, float y){
        if (downX == -1 && downY == -1) return false; //no reference point yet
        // Strict comparison: exactly 14 units away from the down point is not near.
        return Math.abs(x - downX) < tolerance && Math.abs(y - downY) < tolerance;
    }

    public void resetDown(){
        downX = -1f;
        downY = -1f;
    }

    public boolean isHoveredOrPressed(){
        return hovered || pressed;
    }

    public boolean hitTest(Actor a, float x, float y){
        Actor hitted = a.hit(x, y, true);
        if(hitted != null && hitted.isDescendantOf(a))
            return true;

        // Used when the actor under the point fails the isDescendantOf(a) test, or when nothing is found there.
        return isNearDown(x, y); // fallback tolerance
    }

    public boolean isPressed(){
        return pressed;
    }

    /**
     * True while pressed. After release it stays true until holdUntil passes, and is then cleared.
     */
    public boolean isHoldActive(){
        if (pressed)
            return true;

        if (holdUntil <= 0)
            return false;
        if (holdUntil > TimeUtils.millis())
            return true;

        holdUntil = 0;
        return false;
    }
    public void setHold(boolean hold) {
        if (hold) {
            // With holdTime 0.1 this is 100 ms.
            holdUntil = TimeUtils.millis() + (long) (holdTime * 1000);
        } else
            holdUntil = 0;
    }

    public void onClick(InputEvent e, float x, float y){}
}
