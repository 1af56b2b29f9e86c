package audio;

import android.text.TextUtils;

import java.io.File;

/**
 * Looks up a recorded audio file.
 */
public class AudioFileHelper {

    /**
     * The file at path when it exists and holds data, otherwise null.
     */
    public static File resolvePath(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        File file = new File(path);
        return file.isFile() && file.length() > 0 ? file : null;
    }
}
