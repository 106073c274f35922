// Stand-in: libGDX scene2d Actor under the ProGuard name the code uses (vp). An interface with default
// methods on `(Actor) this`, so that every actor alias (tables, groups, widgets, labels, ...) can take it.
package unnamed;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Stage;

public interface vp {
    default float K() {
        return ((Actor) this).getWidth();
    }

    default float y() {
        return ((Actor) this).getHeight();
    }

    default float L() {
        return ((Actor) this).getX();
    }

    default float N() {
        return ((Actor) this).getY();
    }

    default float F() {
        return ((Actor) this).getScaleX();
    }

    default float G() {
        return ((Actor) this).getScaleY();
    }

    default float E() {
        return ((Actor) this).getRotation();
    }

    default float A() {
        return ((Actor) this).getOriginX();
    }

    default float B() {
        return ((Actor) this).getOriginY();
    }

    default String z() {
        return ((Actor) this).getName();
    }

    default Color w() {
        return ((Actor) this).getColor();
    }

    default boolean S() {
        return ((Actor) this).isVisible();
    }

    default void o0(boolean visible) {
        ((Actor) this).setVisible(visible);
    }

    default void i0(float x, float y) {
        ((Actor) this).setPosition(x, y);
    }

    default void l0(float width, float height) {
        ((Actor) this).setSize(width, height);
    }

    default void p0(float width) {
        ((Actor) this).setWidth(width);
    }

    default void f0(float height) {
        ((Actor) this).setHeight(height);
    }

    default void g0(int alignment) {
        ((Actor) this).setOrigin(alignment);
    }

    /** Group.setTransform; no effect on an actor that is not a group. */
    default void M0(boolean transform) {
        if (this instanceof com.badlogic.gdx.scenes.scene2d.Group) {
            ((com.badlogic.gdx.scenes.scene2d.Group) this).setTransform(transform);
        }
    }

    default boolean l(EventListener listener) {
        return ((Actor) this).addListener(listener);
    }

    default void j(com.badlogic.gdx.scenes.scene2d.Action action) {
        ((Actor) this).addAction(action);
    }

    /** Runs a first-commit GameAction on this actor every frame. */
    default void j(GameAction action) {
        ((Actor) this).addAction(new GameActionRunner(action));
    }

    default void addAction(GameAction action) {
        j(action);
    }

    /** Group.addActor; the child is any actor alias or a plain libGDX actor. */
    default void w0(Object child) {
        ((com.badlogic.gdx.scenes.scene2d.Group) this).addActor((Actor) child);
    }

    /** The parent when it is a yp group, else null. */
    default yp C() {
        com.badlogic.gdx.scenes.scene2d.Group parent = ((Actor) this).getParent();
        return parent instanceof yp ? (yp) parent : null;
    }

    default Stage H() {
        return ((Actor) this).getStage();
    }
}
