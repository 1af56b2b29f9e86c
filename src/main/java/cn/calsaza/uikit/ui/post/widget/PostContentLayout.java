/*
 * Keeps a vertical post editor in which text editors alternate with media rows (pictures, voice
 * clips, web-linked videos and local videos). Each child is tracked in viewMap under the same
 * integer that is its child index and its tag. Each add method first splits the focused editor at
 * its cursor into a head and remainingText. It then shifts later entries down by two, inserts the
 * media row after the given key, and adds a new editor holding the tail after that row. Delete
 * listeners read a row's tag as its key, so every shift or removal rewrites map keys and tags
 * together to keep key, tag and child position in step.
 */
package cn.calsaza.uikit.ui.post.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cn.calsaza.function.util.Logger;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.uikit.ui.post.PostResources.ColorIds;
import cn.calsaza.uikit.ui.widget.FaceEditText;
import cn.calsaza.uikit.ui.widget.face.FaceView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class PostContentLayout extends LinearLayout {
    private static final String TAG = PostContentLayout.class.getSimpleName();
    /**
     * Maps key to child in key order; registerChild keeps each view's tag equal to its key, and
     * the shift methods renumber both at once.
     */
    private TreeMap<Integer, View> viewMap;
    private Context context;
    private int topMargin;
    private static final int spacing = 10;

    // 移除 key 及其后一项，之后的条目前移两位
    private void removeTwoEntriesAt(int key) {
        // Entries key+2 through size are collected in order, every key from key on is cleared, and
        // the collected views are packed from key upward. With keys 1..5 and key 2, the views at 4
        // and 5 end at 2 and 3 and keys 4 and 5 vanish; null slots are skipped, so the survivors
        // are packed without gaps.
        int size = viewMap.size();
        List<View> tempList = new ArrayList<>();
        for (int i = key + 2; i <= size; i++) {
            View v = viewMap.get(i);
            if (v != null) {
                v.setTag(i - 2);
                tempList.add(v);
            }
        }
        for (int i = key; i <= size; i++) {
            viewMap.remove(i);
        }
        for (int i = 0; i < tempList.size(); i++) {
            viewMap.put(key + i, tempList.get(i));
        }
    }
    private String remainingText;

    // 移除 key 对应项，之后的条目前移一位
    private void removeEntryAt(int key) {
        // Same packing with a shift of one: with keys 1..4 and key 2, the views at 3 and 4 move to
        // 2 and 3 and are retagged 2 and 3.
        int size = viewMap.size();
        List<View> tempList = new ArrayList<>();
        for (int i = key + 1; i <= size; i++) {
            View v = viewMap.get(i);
            if (v != null) {
                v.setTag(i - 1);
                tempList.add(v);
            }
        }
        for (int i = key; i <= size; i++) {
            viewMap.remove(i);
        }
        for (int i = 0; i < tempList.size(); i++) {
            viewMap.put(key + i, tempList.get(i));
        }
    }

    // key 及之后的条目后移两位，为新插入的两项腾出位置
    private void shiftDown(int key) {
        // Frees key and key+1 for a media row and its trailing editor: with keys 1..4 and key 3,
        // the views at 3 and 4 move to 5 and 6 and are retagged 5 and 6. Callers only come here
        // when key <= size.
        int size = viewMap.size();
        List<View> tempList = new ArrayList<>();
        for (int i = key; i <= size; i++) {
            View v = viewMap.get(i);
            if (v != null) {
                v.setTag(i + 2);
                tempList.add(v);
            }
        }
        for (int i = key; i <= size; i++) {
            viewMap.remove(i);
        }
        for (int i = 0; i < tempList.size(); i++) {
            viewMap.put(key + 2 + i, tempList.get(i));
        }
    }

    /**
     * Splits the focused editor at its cursor, leaving the head in place and passing the tail to a
     * new editor that addTextEditor places right after key. Returns without change when the
     * focused view has no tag or its tag maps to no entry.
     */
    private void insertFaceAtFocus(FaceView faceView, int key) {
        View focused = findFocus();
        if (focused.getTag() == null) {
            return;
        }
        Integer index = (Integer) focused.getTag();
        if (index == null) {
            return;
        }
        EditText focusedEditor = (EditText) viewMap.get(index);
        if (focusedEditor == null) {
            return;
        }
        int cursorIndex = focusedEditor.getSelectionStart();
        remainingText = focusedEditor.getText().toString().substring(cursorIndex);
        focusedEditor.setText(focusedEditor.getText().subSequence(0, cursorIndex));
        focusedEditor.setSelection(focusedEditor.getText().toString().length());

        addTextEditor(faceView, remainingText, key);
    }

    /**
     * The tag is read at click time, so it reflects any renumbering that happened after the row
     * was added.
     */
    private void onLinkVideoDelete(PostLinkVideoLayout item, View view) {
        int index = (int) item.getTag();
        deleteEntry(index);
    }

    /**
     * Adds a FaceEditText holding text at child index and key key+1, gives it focus and registers
     * it. key is the entry the editor follows, which from the add methods is the media row just
     * inserted.
     */
    private void addTextEditor(FaceView faceView, String text, int key) {
        // Restores wrap-content height on an editor at key; has no effect when key holds a media
        // row or nothing.
        resetEditorHeight(key);

        key += 1;
        final FaceEditText editText = new FaceEditText(context);
        // Added before its params are read: addView without params gives the child this
        // LinearLayout's default LayoutParams, which the cast below relies on.
        addView(editText, key);
        faceView.setHideToggle(editText);
        editText.setTextColor(ContextCompat.getColor(context, ColorIds.post_text));
        editText.setCursorVisible(true);
        editText.setMinLines(1);
        editText.setPadding(0, 8, 0, 8);

        // Resource 0 clears the editor's default background.
        editText.setBackgroundResource(0);
        LayoutParams lp = (LayoutParams) editText.getLayoutParams();
        // Written into the params object the child already holds, so it takes effect at the next
        // layout pass.
        lp.topMargin = topMargin;
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        // Focus moves to the new editor, so the next insert splits from here.
        editText.requestFocus();
        registerChild(editText, key);
        // 设置text
        editText.setMixedText(text);

        // Logs key, tag and class for each entry from 1 to size, showing whether tags and keys
        // agree.
        for (int i = 1; i <= viewMap.size(); i++) {
            View view = viewMap.get(i);
            if (view != null) {
                Logger.i(TAG + ", key=" + i + ", tag=" + view.getTag() + ", name=" + view.getClass().getSimpleName());
            }
        }
    }

    private void onPictureDelete(PostPictureLayout postPictureLayout, View view) {
        int key = (int) postPictureLayout.getTag();
        deleteEntry(key);
    }

    /**
     * After the row leaves the layout, its player is released and its scheduled auto-stop
     * cancelled, so neither playback nor a stop message outlives the row.
     */
    private void onRecordDelete(PostRecordLayout postPictureLayout, View view) {
        int key = (int) postPictureLayout.getTag();
        deleteEntry(key);
        postPictureLayout.release();
        postPictureLayout.cancelCountdown();
    }

    /**
     * releaseVideo releases every player of the video library, not only this row's.
     */
    private void onVideoDelete(PostVideoLayout postPictureLayout, View view) {
        int key = (int) postPictureLayout.getTag();
        deleteEntry(key);
        postPictureLayout.releaseVideo();
    }

    private void resetEditorHeight(int key) {
        View view = viewMap.get(key);
        if (view == null) {
            return;
        }
        LayoutParams lp = (LayoutParams) view.getLayoutParams();
        // Only editors are changed, and setLayoutParams is called only when the height actually
        // differs.
        if (view instanceof FaceEditText && lp.height != LayoutParams.WRAP_CONTENT) {
            lp.height = LayoutParams.WRAP_CONTENT;

            view.setLayoutParams(lp);
        }
    }

    /**
     * Removes the row at key and decides whether the following editor goes with it. If key+1 holds
     * text, the editor stays and moves up to key; otherwise it is removed too. With editor "a" at
     * 1, a picture at 2 and an empty editor at 3, deleting 2 leaves only 1; if 3 held "b", "b"
     * moves to key 2.
     */
    private void deleteEntry(int key) {
        int nextKey = key + 1;
        // 判断下一个输入框是否有内容
        EditText nextEditText = (EditText) viewMap.get(nextKey);
        if (nextEditText != null && nextEditText.getText() != null
                && !TextUtils.isEmpty(nextEditText.getText().toString())) {
            removeEntryAt(key);
            // removeViewsInLayout does not request a layout itself, hence the requestLayout call.
            // Map and child list shrink by the same count, so indexes still match.
            removeViewsInLayout(key, 1);
            requestLayout();
        } else {
            removeTwoEntriesAt(key);
            removeViewsInLayout(key, 2);
            requestLayout();
        }
    }

    /**
     * Called by every add method after the media row is registered, so the new editor lands right
     * after that row.
     */
    private void insertRemainingText(FaceView faceView, int key) {
        addTextEditor(faceView, remainingText, key);
    }

    private void splitFocusedText() {
        // Cleared first, so when nothing is focused or the focus is not a tracked editor, the
        // caller still inserts an empty editor.
        remainingText = "";
        View focused = findFocus();
        if (focused == null) {
            return;
        }
        Integer index = (Integer) focused.getTag();
        if (index == null) {
            return;
        }
        EditText focusedEditor = (EditText) viewMap.get(index);
        if (focusedEditor == null) {
            return;
        }
        int cursorIndex = focusedEditor.getSelectionStart();
        // With "hello world" and the cursor at 5, the focused editor keeps "hello" and
        // remainingText becomes " world".
        remainingText = focusedEditor.getText().toString().substring(cursorIndex);
        focusedEditor.setText(focusedEditor.getText().subSequence(0, cursorIndex));
        focusedEditor.setSelection(focusedEditor.getText().toString().length());
    }

    /**
     * Returns the live map rather than a copy; changing it changes the bookkeeping that the delete
     * and shift methods rely on.
     */
    public TreeMap<Integer, View> getViewMap() {
        return viewMap;
    }

    /**
     * 在当前焦点后插入视频
     */
    public void addLinkVideo(FaceView faceView, String link, int key) {
        // With the focused editor at 2 and entries 1..4, the link row lands at 3, the old 3 and 4
        // move to 5 and 6, and the new editor with the tail takes 4.
        resetEditorHeight(key);
        // Must run before rows are added, while the original editor still has focus; the new
        // editor takes focus afterwards.
        splitFocusedText();

        // 先插入视频
        final PostLinkVideoLayout item = new PostLinkVideoLayout(context);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        item.setVideoLink(link);
        item.setOnDeleteVideoListener((View view) -> onLinkVideoDelete(item, view));

        key += 1;
        // When key is past the last entry, the row is appended and nothing needs shifting.
        if (key <= viewMap.size()) {
            shiftDown(key);
        }
        // Child index and key are the same number, keeping layout position and viewMap aligned.
        addView(item, key, lp);
        registerChild(item, key);

        // 插入剩余的字符串
        insertRemainingText(faceView, key);
    }

    /**
     * Same insertion sequence as addLinkVideo, with a picture row built from bitmap and url.
     */
    public void addPicture(FaceView faceView, Bitmap bitmap, int key, String url) {
        resetEditorHeight(key);
        splitFocusedText();

        // 先插入图片
        PostPictureLayout item = new PostPictureLayout(context);
        item.setPostUrl(url);

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        item.showBitmap(context, bitmap);
        item.setDeletePictureClickListener((View view) -> onPictureDelete(item, view));

        key += 1;
        if (key <= viewMap.size()) {
            shiftDown(key);
        }
        addView(item, key, lp);
        registerChild(item, key);

        // 插入剩余的字符串
        insertRemainingText(faceView, key);
    }

    /**
     * Same insertion sequence with a voice-clip row; setRecordPath throws on a null or empty path
     * before the row is added.
     */
    public void addRecord(FaceView faceView, int recordTime, String recordPath, int key, String url) {
        resetEditorHeight(key);
        splitFocusedText();

        // 先插入录音
        PostRecordLayout item = new PostRecordLayout(context);
        item.setPostUrl(url);

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        item.setRecordTime(recordTime);
        item.setRecordPath(recordPath);
        item.setDeletePictureClickListener((View view) -> onRecordDelete(item, view));

        key += 1;
        if (key <= viewMap.size()) {
            shiftDown(key);
        }
        addView(item, key, lp);
        registerChild(item, key);

        // 插入剩余的字符串
        insertRemainingText(faceView, key);
    }

    /**
     * Same insertion sequence; the video row is built with activity rather than the layout's own
     * context.
     */
    public void addVideo(Activity activity, FaceView faceView, String videoPath,
                         Bitmap bitmap, int key, String url) {
        resetEditorHeight(key);
        splitFocusedText();

        // 先插入视频
        PostVideoLayout item = new PostVideoLayout(activity);
        item.setPostUrl(url);

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        item.setVideoPath(videoPath);
        item.setVideoImage(bitmap);
        item.setOnDeleteVideoListener((View view) -> onVideoDelete(item, view));

        key += 1;
        if (key <= viewMap.size()) {
            shiftDown(key);
        }
        addView(item, key, lp);
        registerChild(item, key);

        // 插入剩余的字符串
        insertRemainingText(faceView, key);
    }

    /**
     * Releases the players and cancels the pending countdowns.
     */
    public void stopAllRecords() {
        // Acts only on PostRecordLayout entries; other rows are left as they are.
        Iterator iterator = viewMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, View> entry = (Map.Entry<Integer, View>) iterator.next();
            View child = entry.getValue();
            if (child instanceof PostRecordLayout) {
                ((PostRecordLayout) child).release();
                ((PostRecordLayout) child).cancelCountdown();
            }
        }
    }

    /**
     * Unlike deleteEntry, always removes exactly one entry and one child, without looking at the
     * editor that follows.
     */
    public void removeEntry(int key) {
        removeEntryAt(key);
        removeViewsInLayout(key, 1);
        requestLayout();
    }

    /**
     * Tag and key are set together, and the delete handlers read the tag back as the key, so
     * callers must pass the row's child index.
     */
    public void registerChild(View view, int key) {
        view.setTag(key);
        viewMap.put(key, view);
    }

    /**
     * Every constructor runs init, so the map and margin exist whether the layout is created in
     * code or inflated.
     */
    public PostContentLayout(Context context) {
        super(context);
        init(context);
    }

    public PostContentLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PostContentLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        viewMap = new TreeMap<>();
        // 10dp converted to pixels, used as the top margin of each new editor.
        topMargin = DensityUtil.dpToPx(this.context, 10);
    }

}
