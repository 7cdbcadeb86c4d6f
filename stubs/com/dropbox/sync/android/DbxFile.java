// Stand-in for the Dropbox Sync API's file: a file in the local folder that stands for the
// account. Being local, it is always cached and latest, so its listeners are kept but have no
// change to hear of.
package com.dropbox.sync.android;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.CopyOnWriteArrayList;

public final class DbxFile {

    /** Told when the file's sync status changes. */
    public interface Listener {
        void onFileChange(DbxFile file);
    }

    private final File file;
    private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<Listener>();
    private boolean open = true;

    DbxFile(File file) {
        this.file = file;
    }

    public DbxFileStatus getSyncStatus() throws DbxException {
        checkOpen();
        // Always cached and latest; the Dropbox library reports false for isCached until the
        // contents are downloaded, and for isLatest when a newer version is on the server.
        return new DbxFileStatus(true, true);
    }

    public void addListener(Listener listener) {
        listeners.addIfAbsent(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /** Replaces the file's contents with those of src; with shouldSteal, src is removed after. */
    public void writeFromExistingFile(File src, boolean shouldSteal) throws DbxException, IOException {
        checkOpen();
        File tmp = new File(file.getParentFile(), file.getName() + ".part");
        copy(new FileInputStream(src), new FileOutputStream(tmp));
        if (!tmp.renameTo(file)) {
            file.delete();
            if (!tmp.renameTo(file)) {
                throw new IOException("cannot write " + file);
            }
        }
        if (shouldSteal) {
            src.delete();
        }
    }

    public FileInputStream getReadStream() throws DbxException, IOException {
        checkOpen();
        return new FileInputStream(file);
    }

    public void close() {
        open = false;
        listeners.clear();
    }

    private void checkOpen() throws DbxException {
        if (!open) {
            throw new DbxException("file is closed");
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        try {
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        } finally {
            in.close();
            out.close();
        }
    }
}
