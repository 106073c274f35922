/*
 * Runs scene2d-style actions on an AlignedImage in fixed 0.05 s frames and checks their end
 * values, how many times callbacks fire, and that each finished action, nested ones included, ends
 * up among its pool's free objects. Sequences and repeats run inside a GameActionRunner added to
 * the actor. The colour fades run directly on plain Actors. JUnit builds a new instance for each
 * test, so actor and runs start fresh every time.
 */
package unnamed;

import static org.junit.Assert.*;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import org.junit.Test;

public class ActionTest {
    final AlignedImage actor = new AlignedImage();
    /**
     * Incremented by the callback actions, so a test can count how often a callback fired.
     */
    int runs;

    /** Acts the actor for the given number of 0.05 s frames. */
    void frames(int count) {
        // Four frames make 0.2 s, which is the duration of every timed action below.
        for (int i = 0; i < count; i++) actor.act(0.05f);
    }

    @SuppressWarnings("unchecked")
    static boolean pooled(GameAction action) {
        // Looks up the pool for the action's own runtime class, not the declared type. It then
        // checks that this exact instance is among the pool's free objects.
        return ((ObjectPool<GameAction>) Pools.getPool((Class) action.getClass())).freeObjects.contains(action, true);
    }

    @Test
    public void aSequenceRunsItsActionsInTurnToTheirEndValuesAndReturnsThemToTheirPools() {
        WaitAction delay = ActionFactory.delay();
        delay.setDuration(0.2f);
        // The array keeps every action, including the two sequences built next, so the last loop
        // can check that all seven were freed. delay is used both alone and inside all[5].
        GameAction[] all = {ActionFactory.fadeOut(0.2f, null), ActionFactory.moveRotateTo(30, 40, 0.2f),
            ActionFactory.scaleRotateTo(2, 3, 0.2f), delay, ActionFactory.runCallback(() -> runs++), null, null};
        all[5] = ActionFactory.sequence(delay, all[4]);
        all[6] = ActionFactory.sequenceOfFour(all[0], all[1], all[2], all[5]);
        // Wrapping the outer sequence in a runner is what hands it to the actor.
        actor.addAction(new GameActionRunner(all[6]));
        frames(2);
        // Two frames are 0.1 s, half of the 0.2 s fade, so alpha is 1 - 0.5 = 0.5. x is still 0
        // because the move waits for the fade to end.
        assertEquals(0.5f, actor.getColor().a, 1e-4f);
        assertEquals(0, actor.getX(), 0);
        // After 16 frames (0.8 s) the fade, move and scale have each taken 0.2 s and finished by
        // 0.6 s. The last 0.2 s delay is still running.
        frames(12);
        assertArrayEquals(new float[] {0, 30, 40, 2, 3}, new float[] {actor.getColor().a, actor.getX(),
            actor.getY(), actor.getScaleX(), actor.getScaleY()}, 0);
        assertEquals(0, runs); // still in the delay
        // 0.95 s in total: the delay ended at 0.8 s and the callback ran once.
        frames(5);
        assertEquals(1, runs);
        assertEquals(0, actor.getActions().size);
        for (GameAction action : all) assertTrue(action + " back in its pool", pooled(action));
    }

    @Test
    public void repeatRunsItsChildCountTimesOrUntilToldToStop() {
        CallbackAction child = ActionFactory.runCallback(() -> runs++);
        // The child is instant, so ten frames are more than enough for three passes.
        RepeatTween repeat = ActionFactory.repeat(3, child);
        actor.addAction(new GameActionRunner(repeat));
        frames(10);
        assertEquals(3, runs);
        assertTrue(actor.getActions().isEmpty() && pooled(repeat) && pooled(child));
        // A count of 0 never runs its child, so runs stays at 3.
        actor.addAction(new GameActionRunner(ActionFactory.repeat(0, ActionFactory.runCallback(() -> runs++))));
        frames(2);
        assertEquals(3, runs);
        // A negative count repeats until waiting is set, then ends with the pass under way.
        RepeatTween forever = ActionFactory.repeat(-1, ActionFactory.sequence(
            ActionFactory.moveTo(0, 0), ActionFactory.moveRotateTo(10, 0, 0.1f)));
        actor.addAction(new GameActionRunner(forever));
        // Each pass snaps to x 0, then moves to 10 over 0.1 s (two frames). After 20 frames the
        // repeat is still on the actor.
        frames(20);
        assertEquals(1, actor.getActions().size);
        forever.waiting = true;
        // Four frames are enough to end the pass under way at x 10 and remove the runner.
        frames(4);
        assertEquals(10, actor.getX(), 0);
        assertEquals(0, actor.getActions().size);
    }

    static ColorAction fade(float end, Color target) {
        // Actions.action takes the instance from libGDX's pool, so the next call can get back this
        // same object once it has been freed.
        ColorAction fade = Actions.action(ColorAction.class);
        fade.setEnd(end);
        fade.setDuration(1);
        // With no target given, the assertions below show the fade works on the colour of the
        // actor it runs on.
        if (target != null) fade.target = target;
        return fade;
    }

    @Test
    public void colorActionFadesTheActorsOwnColorOrAGivenOneExactlyToTheEnd() {
        Actor first = new Actor(), second = new Actor();
        first.addAction(fade(0.2f, null));
        first.act(0.5f);
        // Halfway through the 1 s fade from alpha 1 to 0.2: 1 + (0.2 - 1) * 0.5 = 0.6.
        assertEquals(0.6f, first.getColor().a, 1e-5f);
        first.act(0.5f);
        // The full second lands exactly on the end value, with no tolerance.
        assertEquals(0.2f, first.getColor().a, 0);
        second.addAction(fade(0, null)); // back from its pool: the next actor's own color
        second.act(1);
        assertEquals(0, second.getColor().a, 0);
        // A copy, so the fade never changes the shared Color.WHITE constant.
        Color tint = new Color(Color.WHITE);
        first.addAction(fade(0, tint)); // a given color changes, the actor's stays
        first.act(1);
        assertEquals(0, tint.a, 0);
        assertEquals(0.2f, first.getColor().a, 0);
    }
}
