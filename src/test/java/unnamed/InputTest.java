/*
 * Drives a ClickListener on a bare Actor with hand-built InputEvents, checking taps, the drag
 * tolerance, click counting, held presses and which touches it accepts. Every event goes through
 * touch, which turns coordinates local to the button into stage ones. JUnit builds a new instance
 * per test, so the button, listener and click total start fresh each time.
 */
package unnamed;

import static com.badlogic.gdx.scenes.scene2d.InputEvent.Type.*;
import static org.junit.Assert.*;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import org.junit.Test;

public class InputTest {
    final Actor button = new Actor();
    int clicks;
    /**
     * Counts every onClick; unlike the listener's own click count, this total never restarts.
     */
    final ClickListener listener = new ClickListener() {
        @Override
        public void onClick(InputEvent e, float x, float y) {
            clicks++;
        }
    };

    {
        // Away from the origin, so the router's stage-to-local conversion is part of every hit.
        button.setBounds(200, 100, 100, 100);
        button.addListener(listener);
    }

    /** Fires a pointer event at the button; x and y are local to it. */
    void touch(InputEvent.Type type, float x, float y, int pointer, int button) {
        InputEvent e = new InputEvent();
        e.setType(type);
        // The 200 and 100 must match the bounds set above, or every hit lands shifted; local 50
        // becomes stage 250.
        e.setStageX(200 + x);
        e.setStageY(100 + y);
        e.setPointer(pointer);
        e.setButton(button);
        this.button.fire(e);
    }

    /**
     * Shorthand for pointer 0 and button 0 at mid-height y 50.
     */
    void touch(InputEvent.Type type, float x) {
        touch(type, x, 50, 0, 0);
    }

    @Test
    public void aTapClicksAndADragOutOfTheToleranceSquareCancelsIt() {
        touch(touchDown, 50);
        assertTrue(listener.isPressed());
        touch(touchUp, 50);
        assertEquals(1, clicks);
        assertFalse(listener.isPressed());
        touch(touchDown, 95); // let go 10 past the edge, within 14 of the down point: a click
        touch(touchDragged, 105);
        assertTrue(listener.isPressed());
        touch(touchUp, 105);
        assertEquals(2, clicks);
        // Dragged 20 away: no longer pressed, and the down point is forgotten, so the same
        // release does not count now.
        touch(touchDown, 95);
        // 115 lies 20 from the down point at 95, farther than the 10 of the earlier drag, so the
        // press is cancelled.
        touch(touchDragged, 115);
        assertFalse(listener.isPressed());
        touch(touchUp, 105);
        assertEquals(2, clicks);
    }

    @Test
    public void clicksWithinTheTimeWindowAreCounted() {
        for (int i = 1; i <= 3; i++) {
            touch(touchDown, 50);
            touch(touchUp, 50);
            assertEquals(i, listener.getClickCount());
        }
        // Moving lastClickTime back puts the next click outside the counting window, so the count
        // restarts at 1 while the onClick total still rises to 4.
        listener.lastClickTime -= 1_000_000_000L; // the last click was a second ago
        touch(touchDown, 50);
        touch(touchUp, 50);
        assertEquals(1, listener.getClickCount());
        assertEquals(4, clicks);
    }

    @Test
    public void holdOutlastsTheReleaseAndOnlyOneTouchOfTheRightButtonIsTaken() throws InterruptedException {
        // A different button on pointer 0 is rejected before any press, so no hold begins.
        touch(touchDown, 50, 50, 0, 1); // another button on pointer 0 is refused
        assertFalse(listener.isHoldActive());
        touch(touchDown, 50);
        touch(touchDown, 60, 60, 1, 0); // a second finger while pressed is refused
        touch(touchUp, 60, 60, 1, 0);
        assertEquals(0, clicks);
        // Only the release of pointer 0 clicks; the earlier release on pointer 1 left the total at
        // 0.
        touch(touchUp, 50);
        assertEquals(1, clicks);
        assertTrue(listener.isHoldActive()); // for holdTime after the touch down
        // Sleeping 150 ms lets the hold expire, so this check depends on wall-clock time.
        Thread.sleep(150);
        assertFalse(listener.isHoldActive());
        touch(touchDown, 50);
        listener.locked = true; // no click on release, and the release unlocks
        touch(touchUp, 50);
        assertEquals(1, clicks);
        assertFalse(listener.locked);
    }
}
