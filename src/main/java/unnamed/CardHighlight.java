/*
 * An image that reacts to its tap listener on every frame. draw() polls the listener, shrinks the
 * image to 0.85 while it is pressed, and on release bounces it through 1.1 back to 1.0.
 * updateParticles() then removes finished particles, draws the rest and may spawn a new one at the
 * centre while the press lasts. The animating flag blocks a new scale action until the running
 * action's callback clears it. With no tap listener set, there is no animation and no spawning.
 */
package unnamed;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;
import java.util.Iterator;

public class CardHighlight extends AlignedImage{
    public ClickListener tapListener;
    public boolean animating = false;
    public ArrayList<Particle> particles = new ArrayList<>();
    public CribbageGame game;

    public CardHighlight(CribbageGame game, Bounded bounds){
        super(bounds);
        setOrigin(Align.center);
        this.game = game;
    }

    /**
     * The listener is kept so that draw() can poll isPressed every frame.
     */
    public void setTapListener(ClickListener clickListener){
        super.addListener(clickListener);
        tapListener = clickListener;
    }

    public final void updateParticles(Batch batch){
        // Removing through the iterator lets finished particles leave the list during the loop
        // without a ConcurrentModificationException.
        Iterator<Particle> iterator = particles.iterator();
        while (iterator.hasNext()){
            Particle particle = iterator.next();
            if(particle.isDone()){
                iterator.remove();
            } else particle.draw(batch);
        }

        // While pressed, about half of the calls add a particle at the image centre, so the spawn
        // rate follows the frame rate.
        if(MathUtils.randomBoolean(0.5f) && tapListener != null && tapListener.isPressed()){
            particles.add(new Particle(game.gameScreen.particleAtlas, getX() + getWidth()/2f, getY() + getHeight()/2f));
        }
    }

    @Override
    public void draw(Batch batch, float dt) {
        super.draw(batch, dt);

        if(!animating && tapListener != null){
            // A press only starts the shrink from exactly full scale 1.0.
            if(tapListener.isPressed() && getScaleX() == 1.0f){
                animating = true;
                addAction(new GameActionRunner(ActionFactory.sequence(ActionFactory.scaleRotateTo(0.85f, 0.85f, 0.1f), ActionFactory.runCallback(new Runnable() {
                    @Override
                    public void run() {
                        animating = false;
                    }
                }))));
            }
            else if(!tapListener.isPressed() && getScaleX() < 1.0f){
                // On release from a shrunken scale, the image overshoots to 1.1 and settles at 1.0
                // over 0.2 in total.
                animating = true;
                addAction(new GameActionRunner(ActionFactory.sequenceOfThree(ActionFactory.scaleRotateTo(1.1f, 1.1f, 0.1f), ActionFactory.scaleRotateTo(1.0f, 1.0f, 0.1f), ActionFactory.runCallback(new Runnable() {
                    @Override
                    public void run() {
                        animating = false;
                    }
                }))));
            }
        }

        // Particles are drawn after the image, so they appear on top of it.
        updateParticles(batch);
    }
}
