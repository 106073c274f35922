// Stand-in: libGDX scene2d.actions.Actions under the readable name the code uses, with the other names its callers
// use for the same factories: n/o = scaleTo, scaleRotateTo = scaleTo(x, y, duration), g/h = moveTo,
// moveRotateTo = moveTo(x, y, duration), m/runCallback = run, q/r/s/sequenceOfThree/sequenceOfFour = sequence,
// c/fadeTo = alpha.
package unnamed;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

public class Actions extends com.badlogic.gdx.scenes.scene2d.actions.Actions {

    public static ScaleToAction n(float x, float y) {
        return scaleTo(x, y);
    }

    public static ScaleToAction o(float x, float y, float duration) {
        return scaleTo(x, y, duration);
    }

    public static ScaleToAction scaleRotateTo(float x, float y, float duration) {
        return scaleTo(x, y, duration);
    }

    public static MoveToAction g(float x, float y) {
        return moveTo(x, y);
    }

    public static MoveToAction h(float x, float y, float duration) {
        return moveTo(x, y, duration);
    }

    public static MoveToAction moveRotateTo(float x, float y, float duration) {
        return moveTo(x, y, duration);
    }

    public static RunnableAction m(Runnable runnable) {
        return run(runnable);
    }

    public static RunnableAction runCallback(Runnable runnable) {
        return run(runnable);
    }

    public static SequenceAction q(Action... actions) {
        return sequence(actions);
    }

    public static SequenceAction r(Action... actions) {
        return sequence(actions);
    }

    public static SequenceAction s(Action... actions) {
        return sequence(actions);
    }

    public static SequenceAction sequenceOfThree(Action action1, Action action2, Action action3) {
        return sequence(action1, action2, action3);
    }

    public static SequenceAction sequenceOfFour(Action action1, Action action2, Action action3, Action action4) {
        return sequence(action1, action2, action3, action4);
    }

    public static AlphaAction c(float alpha, float duration) {
        return alpha(alpha, duration);
    }

    public static AlphaAction fadeTo(float alpha) {
        return alpha(alpha);
    }
}
