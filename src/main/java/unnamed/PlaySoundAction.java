/*
 * A pooled GameAction that fires a sound once. The played flag makes later updates do nothing
 * until onReset clears it.
 */
package unnamed;

import com.badlogic.gdx.audio.Sound;

/**
 * Starts the sound on its first update, once or looping, and finishes at once. A restart lets it
 * play again.
 */
public class PlaySoundAction extends GameAction {

    public Sound sound;
    public boolean looping;
    public boolean played;

    public void setSound(Sound sound) {
        this.sound = sound;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    @Override
    public boolean update(float delta) {
        if (!played) {
            played = true;
            if (sound != null) {
                if (looping) {
                    sound.loop();
                } else {
                    sound.play();
                }
            }
        }
        // Always reports finished, so it completes in the same update that starts the sound.
        return true;
    }

    @Override
    public void onReset() {
        played = false;
    }

    @Override
    public void reset() {
        super.reset();
        // Clears the sound and the looping choice, so a reused instance does not replay the last
        // one.
        sound = null;
        looping = false;
    }
}
