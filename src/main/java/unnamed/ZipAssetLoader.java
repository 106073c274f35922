/*
 * Lets libGDX loaders read assets from one open ZipFile: resolve wraps each name in a
 * ZipEntryHandle, which normalises the path once and looks up its entry. Reads open the entry's
 * stream, directories are inferred from entry names, and child, parent and sibling build new
 * handles from the normalised name. Every handle shares the ZipFile, which must stay open while
 * any handle is read.
 */
package unnamed;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Resolves asset names to entries of a zip file (horse.zip): the atlas and its pages, the
 * images and the fonts with their pages. The handles read straight from the zip, and their
 * parent, child and sibling stay inside it, so an atlas or font finds its pages there.
 */
public class ZipAssetLoader implements FileHandleResolver {
    public final ZipFile zip;

    public ZipAssetLoader(ZipFile zip) {
        this.zip = zip;
    }

    @Override
    public FileHandle resolve(String fileName) {
        // A new handle is made on each call and nothing is cached, so each resolve repeats the
        // normalisation and the lookup.
        return new ZipEntryHandle(zip, fileName);
    }

    /**
     * "a/./b/../c" and "a\c" become "a/c"; a leading "/" is dropped. The zip root is "".
     */
    public static String normalize(String path) {
        ArrayList<String> parts = new ArrayList<String>();
        // Worked: "/a/./b/../c" splits into "", "a", ".", "b", "..", "c"; the "" and "." parts are
        // skipped and ".." drops "b", giving "a/c".
        for (String part : path.replace('\\', '/').split("/")) {
            if (part.isEmpty() || part.equals(".")) {
                continue;
            }
            if (part.equals("..")) {
                // A ".." at the root is dropped, so "../x" becomes "x".
                if (!parts.isEmpty()) {
                    parts.remove(parts.size() - 1);
                }
                continue;
            }
            parts.add(part);
        }
        return String.join("/", parts);
    }

    /**
     * A read-only handle on one entry (or directory) of the zip. Writing is not supported.
     */
    public static class ZipEntryHandle extends FileHandle {
        public final ZipFile zip;
        public final String entryName;
        public final ZipEntry entry;

        public ZipEntryHandle(ZipFile zip, String path) {
            // The File carries the normalised name, so FileHandle methods not overridden here see
            // the same name as entryName.
            super(new File(normalize(path)), FileType.Internal);
            this.zip = zip;
            this.entryName = normalize(path);
            // The root "" has no entry, and getEntry also gives null for a name that is not in the
            // zip.
            this.entry = entryName.isEmpty() ? null : zip.getEntry(entryName);
        }

        @Override
        public String path() {
            return entryName;
        }

        @Override
        public String name() {
            int slash = entryName.lastIndexOf('/');
            return slash < 0 ? entryName : entryName.substring(slash + 1);
        }

        @Override
        public InputStream read() {
            // Missing names and directories both throw, so a stream is returned only for a file
            // entry.
            if (entry == null || entry.isDirectory()) {
                throw new GdxRuntimeException("File not found in " + zip.getName() + ": " + entryName);
            }
            try {
                return zip.getInputStream(entry);
            } catch (IOException ex) {
                throw new GdxRuntimeException("Error reading " + entryName + " from " + zip.getName(), ex);
            }
        }

        @Override
        public boolean exists() {
            // A name with no entry still exists when some entry lies under name + "/", as in zips
            // that store no separate directory entries.
            return entry != null || isDirectory();
        }

        @Override
        public boolean isDirectory() {
            if (entry != null) {
                return entry.isDirectory();
            }
            if (entryName.isEmpty()) {
                return true;
            }
            // Scans every entry on each call, so the cost grows with the size of the zip.
            String prefix = entryName + "/";
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                if (entries.nextElement().getName().startsWith(prefix)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public long length() {
            // getSize is -1 when the size is unknown; that value is clamped to 0.
            return entry == null || entry.isDirectory() ? 0 : Math.max(0, entry.getSize());
        }

        @Override
        public long lastModified() {
            return entry == null ? 0 : entry.getTime();
        }

        @Override
        public FileHandle[] list() {
            String prefix = entryName.isEmpty() ? "" : entryName + "/";
            ArrayList<FileHandle> children = new ArrayList<FileHandle>();
            ArrayList<String> seen = new ArrayList<String>();
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                // Skips entries outside this directory and the directory's own entry, such as "a/"
                // under the prefix "a/".
                if (!name.startsWith(prefix) || name.length() == prefix.length()) {
                    continue;
                }
                String rest = name.substring(prefix.length());
                int slash = rest.indexOf('/');
                // Only the first part below this directory counts: under "a", the entry
                // "a/b/c.png" gives "b", and seen keeps "b" from being listed once for each file
                // inside it.
                String child = slash < 0 ? rest : rest.substring(0, slash);
                if (!seen.contains(child)) {
                    seen.add(child);
                    children.add(child(child));
                }
            }
            return children.toArray(new FileHandle[0]);
        }

        @Override
        public FileHandle child(String name) {
            // At the root the name stands alone, so no leading "/" is built.
            return new ZipEntryHandle(zip, entryName.isEmpty() ? name : entryName + "/" + name);
        }

        @Override
        public FileHandle sibling(String name) {
            return parent().child(name);
        }

        @Override
        public FileHandle parent() {
            int slash = entryName.lastIndexOf('/');
            // A top-level name's parent is the root "", and the root's parent is the root again.
            return new ZipEntryHandle(zip, slash < 0 ? "" : entryName.substring(0, slash));
        }

        @Override
        public String toString() {
            return entryName;
        }
    }
}
