/*
 * Implemented by whoever starts a rewarded video, to be told its outcome.
 */
package unnamed;

/**
 * Hears how a rewarded video ended (CribbageGame.notifyListenerX): onReward when the reward was
 * earned, onClose when the video closed.
 */
public interface ResultListener {
    void onClose();

    void onReward(boolean rewarded);
}
