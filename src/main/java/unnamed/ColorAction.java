/*
 * Animates only the alpha of a color over the action's duration. begin falls back to the actor's
 * own color when no target was set and records its current alpha as the start, update blends
 * linearly toward end, and reset clears the target so a pooled instance picks up the next actor's
 * color.
 */
package unnamed;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

/**
 * Changes the alpha of the target's color.
 */
public class ColorAction extends TemporalAction {
    public float start, end;
    public Color target;

    @Override
    public void begin () {
        if (target == null) 
            target = actor.getColor();
        
        start = target.a;
    }

    @Override
    public void update (float percent) {
        // Exact endpoints are assigned directly so percent 0 and 1 give start and end exactly; in
        // between, e.g. start 1, end 0 and percent 0.25 give 1 + (0 - 1) * 0.25 = 0.75.
        if (percent == 0)
            target.a = start;
        else if (percent == 1)
            target.a = end;
        else
            target.a = start + (end - start) * percent;
    }

    /** The alpha to animate the target's color to. */
    public void setEnd (float end) {
        this.end = end;
    }

    @Override
    public void reset () {
        super.reset();
        target = null;
    }
}
