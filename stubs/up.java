// Stand-in: libGDX scene2d Action under the ProGuard name up.
package unnamed;

public abstract class up extends com.badlogic.gdx.scenes.scene2d.Action {
}
