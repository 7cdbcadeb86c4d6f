/*
 * Packs a list of files into one zip archive, with every file stored flat at the archive root.
 */
package com.seltavio.common;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class ZipUtil {

    /**
     * Writes each file into zipFile as an entry named by the file's bare name.
     */
    public static void zip(List<File> src, File zipFile) throws IOException {
        // An existing zipFile is overwritten.
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFile));
        try {
            byte[] buf = new byte[8192];
            for (File file : src) {
                // Entries are named by bare file name, so two sources with the same name in
                // different folders collide, and putNextEntry throws ZipException on the
                // duplicate.
                out.putNextEntry(new ZipEntry(file.getName()));
                InputStream in = new FileInputStream(file);
                try {
                    int len;
                    while ((len = in.read(buf)) > 0) {
                        out.write(buf, 0, len);
                    }
                } finally {
                    in.close();
                }
                out.closeEntry();
            }
        } finally {
            // The archive is closed even when a source fails to read, which leaves a partial zip
            // on disk.
            out.close();
        }
    }
}
