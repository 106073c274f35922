// Adapter (libGDX scene2d Action): runs one of the game's own GameActions on the actor it is added to, calling
// update(delta) every frame until it reports done. Handing the actor on through setTarget lets the GameAction
// return to its pool when it is removed.
package unnamed;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class GameActionRunner extends Action {
    public GameAction action;

    public GameActionRunner(GameAction action) {
        this.action = action;
    }

    @Override
    public boolean act(float delta) {
        return action == null || action.update(delta);
    }

    @Override
    public void setActor(Actor actor) {
        super.setActor(actor);
        if (action != null) {
            action.setTarget(actor);
            if (actor == null) {
                action = null;
            }
        }
    }
}
