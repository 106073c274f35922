/*
 * Maps every asset name unchanged to an internal file handle, so a libGDX asset loader built with
 * this resolver finds the audio by that name alone.
 */
package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;

/**
 * Resolves the sounds and the music ("sound/....mp3"), which ship beside horse.zip, as internal
 * files (on disk next to the game, else on the classpath).
 */
public class AudioFileResolver implements FileHandleResolver {
    @Override
    public FileHandle resolve(String fileName) {
        return Gdx.files.internal(fileName);
    }
}
