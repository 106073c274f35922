package unnamed;

public class DoneCallback implements Callback {
	public final DoneClickListener listener;

	public DoneCallback(DoneClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		// Not re-armed: the popup closes, and a tap while it shrinks must not score again.
		listener.game.cribbageScreen.addScore(listener.player, listener.total, "");
		listener.screen.close();
	}
}
