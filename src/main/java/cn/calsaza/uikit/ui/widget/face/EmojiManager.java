/*
 * Holds the fixed sets of face icons for the face picker in one shared instance, pairing each
 * image path or emoji character with a drawable resource. The private constructor zips parallel
 * arrays into two SparseArrays keyed 0..n-1, one for image faces and one for emoji faces.
 * getInstance creates that instance once, using double-checked locking. Callers then page through
 * emojis with getEmojiCount and getEmojiRange, or map a name back to its FaceItem with
 * findImageFace and findEmojiFace. Both find methods scan linearly and return null when nothing
 * matches.
 */
package cn.calsaza.uikit.ui.widget.face;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

import res.AppResources;

public class EmojiManager {
    /**
     * Volatile so that a thread which sees a non-null reference in the unlocked check of
     * getInstance also sees the maps the constructor filled in.
     */
    private static volatile EmojiManager instance;
    /**
     * Wraps each image name on both sides, as in the imagePaths entries; the find methods strip
     * every occurrence of it before comparing, so it must not appear inside a real name.
     */
    public static final String delimiter = "△";

    /**
     * Matches a single character: either a code point inside one of the listed ranges, written
     * with Java's \x{...} syntax so a supplementary character counts as one, or any character in
     * the Unicode "other symbol" category through \p{So}.
     */
    public String emojiRegex = "[\\x{1F600}-\\x{1F64F}\\x{1F300}-\\x{1F5FF}\\x{1F680}-\\x{1F6FF}\\x{1F1E0}-\\x{1F1FF}\\x{2600}-\\x{26FF}\\x{2700}-\\x{27BF}\\x{FE0F}]|\\p{So}";

    /**
     * Emoji characters in picker order; the constructor pairs entry i with emojiResIds[i], so the
     * order matters, and the array must be at least as long as emojiResIds or construction throws
     * ArrayIndexOutOfBoundsException.
     */
    private static final String[] emojiCodes = new String[]{
            "\uD83D\uDE04", "\uD83D\uDE1D", "\uD83D\uDE1C", "\uD83D\uDE2A", "\uD83D\uDE1E",
            "\uD83D\uDE1A", "\uD83D\uDE0F", "\uD83D\uDE0E", "\uD83D\uDE0C", "\uD83D\uDE0B",
            "\uD83D\uDE0A", "\uD83D\uDE0D", "\uD83D\uDE37", "\uD83D\uDE18", "\uD83D\uDE16",
            "\uD83D\uDE33", "\uD83D\uDE32", "\uD83D\uDE31", "\uD83D\uDE30", "\uD83D\uDE29",
            "\uD83D\uDE28", "\uD83D\uDE2D", "\uD83D\uDE25", "\uD83D\uDE24", "\uD83D\uDE23",
            "\uD83D\uDE22", "\uD83D\uDE21", "\uD83D\uDE20", "\uD83D\uDE06", "\uD83D\uDE05",
            "\uD83D\uDE03", "\uD83D\uDE02", "\uD83D\uDE14", "\uD83D\uDE13", "\uD83D\uDE12",
            "\uD83D\uDE2B", "\uD83D\uDE10", "\uD83D\uDE09", "\uD83D\uDE08", "\uD83D\uDE07",
            "\uD83D\uDE01", "\uD83D\uDC7D", "\uD83D\uDE4A", "\uD83D\uDC3B", "\uD83D\uDE97",
            "\uD83C\uDFB5", "\u2764",    "\uD83D\uDC94", "\uD83D\uDC7B", "\uD83C\uDF81",
            "\uD83C\uDF89", "\uD83C\uDF82", "\uD83D\uDC40", "\uD83D\uDE4B", "\uD83D\uDE4F",
            "\uD83C\uDF39", "\uD83D\uDC34", "\uD83D\uDC36", "\uD83D\uDC20", "\uD83D\uDC14",
            "\uD83D\uDC3C", "\uD83D\uDC3A", "\uD83D\uDC2D", "\uD83D\uDC0C", "\uD83D\uDC37",
            "\uD83D\uDC2F", "\uD83D\uDC0D", "\uD83D\uDC2E", "\uD83D\uDC1D", "\u26BD",
            "\uD83D\uDC8A", "\uD83C\uDF54", "\uD83C\uDF4A", "\uD83C\uDF4E", "\uD83C\uDF49",
            "\u2615",    "\uD83C\uDF5C", "\uD83C\uDF5A", "\uD83C\uDF5E", "\uD83C\uDF7A",
            "\u2600",    "\u26C5",    "\u2601",    "\u2614",    "\u26A1",
            "\u26C4",    "\uD83D\uDCB0", "\uD83D\uDC95", "\uD83D\uDC8F", "\uD83D\uDC8E",
            "\uD83D\uDC8D", "\u270C",    "\uD83D\uDC4D", "\uD83D\uDC4E", "\uD83D\uDC4F",
            "\uD83D\uDC4C"
    };

    /**
     * Drawables for the emoji faces, each paired with the emojiCodes entry at the same index; this
     * array's length decides how many emoji faces are built and so what getEmojiCount returns.
     */
    private final int[] emojiResIds = new int[]{
            AppResources.DrawableRes2.emoji_face_01, AppResources.DrawableRes2.emoji_face_02, AppResources.DrawableRes2.emoji_face_03,
            AppResources.DrawableRes2.emoji_face_04, AppResources.DrawableRes2.emoji_face_05, AppResources.DrawableRes2.emoji_face_06,
            AppResources.DrawableRes2.emoji_face_07, AppResources.DrawableRes2.emoji_face_08, AppResources.DrawableRes2.emoji_face_09,
            AppResources.DrawableRes2.emoji_face_10, AppResources.DrawableRes2.emoji_face_11, AppResources.DrawableRes2.emoji_face_12,
            AppResources.DrawableRes2.emoji_face_13, AppResources.DrawableRes2.emoji_face_14, AppResources.DrawableRes2.emoji_face_15,
            AppResources.DrawableRes2.emoji_face_16, AppResources.DrawableRes2.emoji_face_17, AppResources.DrawableRes2.emoji_face_18,
            AppResources.DrawableRes2.emoji_face_19, AppResources.DrawableRes2.emoji_face_20, AppResources.DrawableRes2.emoji_face_21,
            AppResources.DrawableRes2.emoji_face_22, AppResources.DrawableRes2.emoji_face_23, AppResources.DrawableRes2.emoji_face_24,
            AppResources.DrawableRes2.emoji_face_25, AppResources.DrawableRes2.emoji_face_26, AppResources.DrawableRes2.emoji_face_27,
            AppResources.DrawableRes2.emoji_face_28, AppResources.DrawableRes2.emoji_face_29, AppResources.DrawableRes2.emoji_face_30,
            AppResources.DrawableRes2.emoji_face_31, AppResources.DrawableRes2.emoji_face_32, AppResources.DrawableRes2.emoji_face_33,
            AppResources.DrawableRes2.emoji_face_34, AppResources.DrawableRes2.emoji_face_35, AppResources.DrawableRes2.emoji_face_36,
            AppResources.DrawableRes2.emoji_face_37, AppResources.DrawableRes2.emoji_face_38, AppResources.DrawableRes2.emoji_face_39,
            AppResources.DrawableRes2.emoji_face_40, AppResources.DrawableRes2.emoji_face_41, AppResources.DrawableRes2.emoji_face_42,
            AppResources.DrawableRes2.emoji_face_43, AppResources.DrawableRes2.emoji_face_44, AppResources.DrawableRes2.emoji_face_45,
            AppResources.DrawableRes2.emoji_face_46, AppResources.DrawableRes2.emoji_face_47, AppResources.DrawableRes2.emoji_face_48,
            AppResources.DrawableRes2.emoji_face_49, AppResources.DrawableRes2.emoji_face_50, AppResources.DrawableRes2.emoji_face_51,
            AppResources.DrawableRes2.emoji_face_52, AppResources.DrawableRes2.emoji_face_53, AppResources.DrawableRes2.emoji_face_54,
            AppResources.DrawableRes2.emoji_face_55, AppResources.DrawableRes2.emoji_face_56, AppResources.DrawableRes2.emoji_face_57,
            AppResources.DrawableRes2.emoji_face_58, AppResources.DrawableRes2.emoji_face_59, AppResources.DrawableRes2.emoji_face_60,
            AppResources.DrawableRes2.emoji_face_61, AppResources.DrawableRes2.emoji_face_62, AppResources.DrawableRes2.emoji_face_63,
            AppResources.DrawableRes2.emoji_face_64, AppResources.DrawableRes2.emoji_face_65, AppResources.DrawableRes2.emoji_face_66,
            AppResources.DrawableRes2.emoji_face_67, AppResources.DrawableRes2.emoji_face_68, AppResources.DrawableRes2.emoji_face_69,
            AppResources.DrawableRes2.emoji_face_70, AppResources.DrawableRes2.emoji_face_71, AppResources.DrawableRes2.emoji_face_72,
            AppResources.DrawableRes2.emoji_face_73, AppResources.DrawableRes2.emoji_face_74, AppResources.DrawableRes2.emoji_face_75,
            AppResources.DrawableRes2.emoji_face_76, AppResources.DrawableRes2.emoji_face_77, AppResources.DrawableRes2.emoji_face_78,
            AppResources.DrawableRes2.emoji_face_79, AppResources.DrawableRes2.emoji_face_80, AppResources.DrawableRes2.emoji_face_81,
            AppResources.DrawableRes2.emoji_face_82, AppResources.DrawableRes2.emoji_face_83, AppResources.DrawableRes2.emoji_face_84,
            AppResources.DrawableRes2.emoji_face_85, AppResources.DrawableRes2.emoji_face_86, AppResources.DrawableRes2.emoji_face_87,
            AppResources.DrawableRes2.emoji_face_88, AppResources.DrawableRes2.emoji_face_89, AppResources.DrawableRes2.emoji_face_90,
            AppResources.DrawableRes2.emoji_face_91, AppResources.DrawableRes2.emoji_face_92, AppResources.DrawableRes2.emoji_face_93,
            AppResources.DrawableRes2.emoji_face_94, AppResources.DrawableRes2.emoji_face_95, AppResources.DrawableRes2.emoji_face_96
    };

    /**
     * Drawables for the image faces; this array's length drives the image loop, so imagePaths
     * needs a matching entry at every index.
     */
    private final int[] imageResIds = new int[]{
            AppResources.DrawableRes2.face_image_01, AppResources.DrawableRes2.face_image_02, AppResources.DrawableRes2.face_image_03,
            AppResources.DrawableRes2.face_image_04, AppResources.DrawableRes2.face_image_05, AppResources.DrawableRes2.face_image_06,
            AppResources.DrawableRes2.face_image_07, AppResources.DrawableRes2.face_image_08, AppResources.DrawableRes2.face_image_09,
            AppResources.DrawableRes2.face_image_10, AppResources.DrawableRes2.face_image_11, AppResources.DrawableRes2.face_image_12,
            AppResources.DrawableRes2.face_image_13, AppResources.DrawableRes2.face_image_14, AppResources.DrawableRes2.face_image_15,
            AppResources.DrawableRes2.face_image_16, AppResources.DrawableRes2.face_image_17, AppResources.DrawableRes2.face_image_18,
            AppResources.DrawableRes2.face_image_19, AppResources.DrawableRes2.face_image_20, AppResources.DrawableRes2.face_image_21,
            AppResources.DrawableRes2.face_image_22, AppResources.DrawableRes2.face_image_23, AppResources.DrawableRes2.face_image_24,
            AppResources.DrawableRes2.face_image_25, AppResources.DrawableRes2.face_image_26, AppResources.DrawableRes2.face_image_27,
            AppResources.DrawableRes2.face_image_28, AppResources.DrawableRes2.face_image_29, AppResources.DrawableRes2.face_image_30,
            AppResources.DrawableRes2.face_image_31, AppResources.DrawableRes2.face_image_32, AppResources.DrawableRes2.face_image_33,
            AppResources.DrawableRes2.face_image_34, AppResources.DrawableRes2.face_image_35, AppResources.DrawableRes2.face_image_36,
            AppResources.DrawableRes2.face_image_37, AppResources.DrawableRes2.face_image_38, AppResources.DrawableRes2.face_image_39,
            AppResources.DrawableRes2.face_image_40
    };

    /**
     * Image face names, each wrapped in the delimiter by a leading literal and a trailing
     * concatenation, so every stored name is delimiter + path + delimiter; findImageFace compares
     * a caller's string against the bare path.
     */
    private final String[] imagePaths = new String[]{
            "△/static/images/ui/emot/baidu/i_f01.png" + delimiter,
            "△/static/images/ui/emot/baidu/i_f02.png" + delimiter,
            "△/static/images/ui/emot/baidu/i_f03.png" + delimiter,
            "△/static/images/ui/emot/baidu/i_f04.png" + delimiter,
            "△/static/images/ui/emot/baidu/i_f05.png" + delimiter,
            "△/static/images/ui/emot/baidu/i_f06.png" + delimiter,
            "△/static/images/ui/emot/baidu/i_f07.png" + delimiter,
            "△/static/images/ui/emot/baidu/i_f08.png" + delimiter,
            "△/static/images/ui/emot/baidu/i_f09.png" + delimiter,
            "△/static/images/ui/emot/baidu/i_f10.png" + delimiter,
            "△/static/images/ui/emot/baidu/i_f11.png" + delimiter,
            "△/static/images/ui/emot/baidu/i_f12.png" + delimiter,
            "△/static/images/ui/emot/baidu/i_f13.png" + delimiter,
            "△/static/images/ui/emot/baidu/i_f14.png" + delimiter,
            "△/static/images/ui/emot/baidu/i_f15.png" + delimiter,
            "△/static/images/ui/emot/baidu/i_f16.png" + delimiter,
            "△/static/images/ui/emot/baidu/i_f17.png" + delimiter,
            "△/static/images/ui/emot/baidu/i_f18.png" + delimiter,
            "△/static/images/ui/emot/baidu/i_f19.png" + delimiter,
            "△/static/images/ui/emot/baidu/i_f20.png" + delimiter,
            "△/static/images/ui/emot/baidu/i_f21.png" + delimiter,
            "△/static/images/ui/emot/baidu/i_f22.png" + delimiter,
            "△/static/images/ui/emot/baidu/i_f23.png" + delimiter,
            "△/static/images/ui/emot/baidu/i_f24.png" + delimiter,
            "△/static/images/ui/emot/baidu/i_f25.png" + delimiter,
            "△/static/images/ui/emot/baidu/i_f26.png" + delimiter,
            "△/static/images/ui/emot/baidu/i_f27.png" + delimiter,
            "△/static/images/ui/emot/baidu/i_f28.png" + delimiter,
            "△/static/images/ui/emot/baidu/i_f29.png" + delimiter,
            "△/static/images/ui/emot/baidu/i_f30.png" + delimiter,
            "△/static/images/ui/emot/baidu/i_f31.png" + delimiter,
            "△/static/images/ui/emot/baidu/i_f32.png" + delimiter,
            "△/static/images/ui/emot/baidu/i_f33.png" + delimiter,
            "△/static/images/ui/emot/baidu/i_f34.png" + delimiter,
            "△/static/images/ui/emot/baidu/i_f35.png" + delimiter,
            "△/static/images/ui/emot/baidu/i_f36.png" + delimiter,
            "△/static/images/ui/emot/baidu/i_f37.png" + delimiter,
            "△/static/images/ui/emot/baidu/i_f38.png" + delimiter,
            "△/static/images/ui/emot/baidu/i_f39.png" + delimiter,
            "△/static/images/ui/emot/baidu/i_f40.png" + delimiter
    };

    /**
     * Both maps use keys 0..n-1 with no gaps, which lets the find and range methods walk them by
     * index and call get(i) directly.
     */
    private final SparseArray<FaceItem> imageFaces = new SparseArray<>();
    private final SparseArray<FaceItem> emojiFaces = new SparseArray<>();

    private EmojiManager() {
        // Name and drawable come from the same index i, so an image's path and its resource stay
        // paired only while both arrays keep the same order.
        for (int i = 0; i < imageResIds.length; i++) {
            FaceItem item = new FaceItem();
            item.setName(imagePaths[i]);
            item.setResId(imageResIds[i]);
            imageFaces.put(i, item);
        }
        // Key i is the emoji's position in the picker; getEmojiRange relies on these keys being
        // consecutive.
        for (int i = 0; i < emojiResIds.length; i++) {
            FaceItem item = new FaceItem();
            item.setName(emojiCodes[i]);
            item.setResId(emojiResIds[i]);
            emojiFaces.put(i, item);
        }
    }

    /**
     * The first null test skips the lock once the instance exists; the second test, inside the
     * lock, stops two threads that both saw null from each building an instance.
     */
    public static EmojiManager getInstance() {
        if (instance == null) {
            synchronized (EmojiManager.class) {
                if (instance == null) {
                    instance = new EmojiManager();
                }
            }
        }
        return instance;
    }

    // Stored names are wrapped in the delimiter; compare without it
    public FaceItem findImageFace(String name) {
        // Scans in key order and returns the first match; a null name throws NullPointerException
        // at equals. Example: a stored name of delimiter + ".../i_f01.png" + delimiter becomes
        // ".../i_f01.png" after the replace, so passing that bare path returns the face_image_01
        // item.
        for (int i = 0; i < imageFaces.size(); i++) {
            FaceItem item = imageFaces.get(i);
            if (name.equals(item.getName().replace(delimiter, ""))) {
                return item;
            }
        }
        // Null means the name is not one of the built-in images, and callers must handle that
        // case.
        return null;
    }

    /**
     * Equals emojiResIds.length, because the constructor puts exactly one entry per resource id.
     */
    int getEmojiCount() {
        return emojiFaces.size();
    }

    /**
     * Covers the half-open range [start, end). Example: getEmojiRange(20, 40) returns keys 20
     * through 39, which is 20 items. When start >= end the list is empty. SparseArray.get returns
     * null for a missing key, so an end past getEmojiCount adds null items instead of throwing.
     */
    List<FaceItem> getEmojiRange(int start, int end) {
        List<FaceItem> list = new ArrayList<>();
        for (int i = start; i < end; i++) {
            list.add(emojiFaces.get(i));
        }
        return list;
    }

    public FaceItem findEmojiFace(String name) {
        for (int i = 0; i < emojiFaces.size(); i++) {
            FaceItem item = emojiFaces.get(i);
            // Emoji names carry no delimiter, so the replace leaves them unchanged and a match
            // needs exact equality with the stored character sequence; a null name throws
            // NullPointerException.
            if (name.equals(item.getName().replace(delimiter, ""))) {
                return item;
            }
        }
        return null;
    }
}
