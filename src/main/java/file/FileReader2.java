/*
 * Loads a file's whole content into a byte array, or encodes a bitmap into one. Each read opens
 * and closes its own stream, and failures come back as null rather than as exceptions.
 */
package file;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a whole file (or a bitmap) into bytes. A missing or unreadable file gives null.
 */
public final class FileReader2 {

    private FileReader2() {
    }

    public static byte[] readBytes(String path) {
        if (path == null) {
            return null;
        }
        File file = new File(path);
        // isFile is false both for a missing path and for a directory.
        if (!file.isFile()) {
            return null;
        }
        // try-with-resources closes the stream even when a read fails.
        try (InputStream in = new FileInputStream(file)) {
            // The buffer starts at the file's length, but never below 16 bytes.
            ByteArrayOutputStream out = new ByteArrayOutputStream((int) Math.max(16, file.length()));
            byte[] buf = new byte[8192];
            int n;
            // read returns -1 at the end; only the n bytes read are copied, since the last chunk
            // is usually partial.
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }

    public static byte[] readFileBytes(String path) {
        return readBytes(path);
    }

    public static byte[] bitmapToBytes(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG at quality 100; JPEG has no alpha channel, so transparency is lost.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return out.toByteArray();
    }
}
