package unnamed;

public class DoneCallback implements Callback {
	public final DoneClickListener listener;

	public DoneCallback(DoneClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		// Re-armed before the score is applied and the popup closes.
		listener.screen.canDone = true;
		listener.game.cribbageScreen.addScore(listener.player, listener.total, "");
		listener.screen.close();
	}
}
