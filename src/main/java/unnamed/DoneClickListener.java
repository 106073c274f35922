/*
 * Handles a Done tap on the score popup: after a click sound, it waits 0.35 seconds and then runs
 * a DoneCallback carrying this listener's screen, game, player and total.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

public class DoneClickListener extends ClickListener {
	public final CribbageScoreScreen screen;
	public final CribbageGame game;
	public final Player player;
	public final int total;

	public DoneClickListener(CribbageScoreScreen screen, CribbageGame game, Player player, int total) {
		this.screen = screen;
		this.game = game;
		this.player = player;
		this.total = total;
	}

	@Override
	public void onClick(InputEvent ev, float x, float y) {
		ev.stop();
		if (screen.canDone) {
			if(game.isSoundStatus()){game.clickSound.play();}

			// Cleared before the delay so repeat taps within those 0.35 seconds do nothing.
			screen.canDone = false;
			game.delayCallback(.35f, new DoneCallback(this));
		}
	}
}
