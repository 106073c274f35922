package unnamed;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so changing these fields changes the serialized
 * form.
 */
public class SettingsSnapshot implements Serializable {
    public boolean soundEnabled, musicEnabled;
    public Card.Quality quality;
    public int count;
    public float scale, alpha;

    /**
     * style is accepted but not kept. cardCount goes to count, widthScale to scale, and depthScale
     * to alpha.
     */
    public SettingsSnapshot(boolean soundEnabled, boolean musicEnabled, Card.Quality quality, Card.Style style, int cardCount, float widthScale, float depthScale) {
        this.soundEnabled = soundEnabled;
        this.musicEnabled = musicEnabled;
        this.quality = quality;
        this.count = cardCount;
        this.scale = widthScale;
        this.alpha = depthScale;
    }
}
