/*
 * resolve prefers an internal file that exists on disk and falls back to copying a classpath
 * resource into a new temporary file. It throws GdxRuntimeException when neither exists or when
 * the copy fails. Every copy is recorded in the static copies list, which deleteCopies empties.
 */
package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Finds a packaged file that must be a real file on disk (java.util.zip.ZipFile opens horse.zip
 * by path). An internal file that exists on disk is used as it is; one that only exists on the
 * classpath (inside the jar) is copied to a temporary file first. deleteCopies() deletes those copies.
 */
public class FileResolver {
    public static final ArrayList<File> copies = new ArrayList<File>();

    public static FileHandle resolve(String name) {
        FileHandle internal = Gdx.files.internal(name);
        // file().isFile() checks the real file system, so an internal path that exists only inside
        // the jar fails here and goes down the copy path.
        if (internal.file().isFile()) {
            return internal;
        }
        FileHandle resource = Gdx.files.classpath(name);
        if (!resource.exists()) {
            throw new GdxRuntimeException("File not found: " + name);
        }
        try {
            // Each call makes a new copy, so resolving the same name twice gives two temporary
            // files. deleteOnExit also removes them when the JVM exits normally.
            File copy = File.createTempFile("cribbage-", "-" + resource.name());
            copy.deleteOnExit();
            FileHandle target = Gdx.files.absolute(copy.getAbsolutePath());
            resource.copyTo(target);
            copies.add(copy);
            return target;
        } catch (IOException ex) {
            throw new GdxRuntimeException("Cannot copy " + name + " to a temporary file", ex);
        }
    }

    /**
     * Deletes the temporary copies made by resolve.
     */
    public static void deleteCopies() {
        for (File copy : copies) {
            copy.delete();
        }
        copies.clear();
    }
}
