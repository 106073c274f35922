// Stand-in: the Universal Tween Engine's TweenManager under the name the code constructs
// (EffectsManager), with its ProGuard member names.
package unnamed;

import aurelienribon.tweenengine.TweenManager;

public class EffectsManager extends TweenManager {
    /** update(delta) */
    public void c(float delta) {
        update(delta);
    }

    /** killAll() */
    public void clear() {
        killAll();
    }
}
