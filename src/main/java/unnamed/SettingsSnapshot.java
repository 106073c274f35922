package unnamed;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so changing these fields changes the serialized
 * form.
 */
public class SettingsSnapshot implements Serializable {
    public boolean soundEnabled, musicEnabled;
    public Card.Suit quality;
    public int count;
    public float scale, alpha;

    /**
     * The saved state of one card: soundEnabled is face up, musicEnabled is played, quality is the
     * suit, count the rank (1 to 13), scale the x and alpha the y position.
     */
    public SettingsSnapshot(boolean soundEnabled, boolean musicEnabled, Card.Suit quality, int cardCount, float widthScale, float depthScale) {
        this.soundEnabled = soundEnabled;
        this.musicEnabled = musicEnabled;
        this.quality = quality;
        this.count = cardCount;
        this.scale = widthScale;
        this.alpha = depthScale;
    }
}
