package unnamed;

public class DoneCallback implements Callback {
	public final DoneClickListener listener;

	public DoneCallback(DoneClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void call() {
		// Re-armed before the score is applied and the popup closes.
		listener.screen.canDone = true;
		listener.game.board.applyScore(listener.player, listener.total, "");
		listener.screen.close();
	}
}
