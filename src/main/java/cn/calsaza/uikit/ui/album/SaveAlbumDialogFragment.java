/*
 * Bottom dialog with a save action and a cancel action for one image or video item; save hands the
 * stored data string to an OnSaveOptionListener and closes the dialog. newInstance parks the type
 * and data in TempDataCache and onCreate reads them back with takeValue on first creation, while
 * on recreation only the type returns from the saved Bundle. Texts load in onCreate, before
 * onCreateDialog builds the window and bindRootView fills the two buttons.
 */
package cn.calsaza.uikit.ui.album;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseDialogFragment;
import cn.calsaza.uikit.common.helper.TempDataCache;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import res.AppResources.LayoutIds;
import res.AppResources.StringRes2;
import res.AppResources.StyleRes;
import res.AppResources.ViewIds;

public class SaveAlbumDialogFragment extends BaseDialogFragment {

    @androidx.annotation.RestrictTo(androidx.annotation.RestrictTo.Scope.LIBRARY_GROUP)
    @Retention(RetentionPolicy.SOURCE)
    private @interface SaveAlbumScopeMarker {}
    private Context context;

    private String saveImageText;
    private String saveVideoText;
    private String cancelText;

    /**
     * Starts empty; set only from TempDataCache on first creation and passed unchanged to the
     * listener.
     */
    private String albumData = "";

    /**
     * ALBUM_TYPE_UNKNOWN leaves the save button with its layout text.
     */
    private int albumType;

    private static final int ALBUM_TYPE_UNKNOWN = 0;
    public static final int ALBUM_TYPE_IMAGE = 1;
    public static final int ALBUM_TYPE_VIDEO = 2;

    private void onDismissClick(View view) {
        dismissAllowingStateLoss();
    }

    /**
     * Prefixed with the simple class name; the type key also serves as the saved-state key.
     */
    private static final String ALBUM_DATA_KEY = SaveAlbumDialogFragment.class.getSimpleName() + ".albumData";
    private static final String ALBUM_TYPE_KEY = SaveAlbumDialogFragment.class.getSimpleName() + ".albumType";

    // Arguments are handed over through TempDataCache and read back in onCreate
    public static SaveAlbumDialogFragment newInstance(int type, String data) {
        SaveAlbumDialogFragment albumDialogFragment = new SaveAlbumDialogFragment();

        TempDataCache.getInstance().put(ALBUM_DATA_KEY, data);
        TempDataCache.getInstance().put(ALBUM_TYPE_KEY, type);
        return albumDialogFragment;
    }

    /**
     * Uses the cached site config texts when present, otherwise bundled string resources;
     * getString needs the fragment attached, which holds in onCreate.
     */
    private void loadTexts() {
        TextSiteConfigResp textConfig = LanguageConfigCache.getSiteConfig(context);
        saveImageText = null == textConfig ? getString(StringRes2.mo) : textConfig.getTextSaveImage();
        saveVideoText = null == textConfig ? getString(StringRes2.qo) : textConfig.getTextSaveVideo();
        cancelText = null == textConfig ? getString(StringRes2.N1) : textConfig.getTextCancel();
    }

    public interface OnSaveOptionListener {
        void onSave(String source);
    }

    /**
     * Optional; without a listener, save only dismisses.
     */
    private OnSaveOptionListener saveListener;

    private void onSaveClick(View v) {
        if (saveListener != null) {
            saveListener.onSave(this.albumData);
        }
        // dismissAllowingStateLoss lets the dismiss go through even after the host has saved its
        // state.
        dismissAllowingStateLoss();
    }

    public void setOnSaveListener(OnSaveOptionListener listener) {
        this.saveListener = listener;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the type goes into the Bundle; the data string is not written.
        outState.putInt(ALBUM_TYPE_KEY, this.albumType);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this.getContext();
        if (savedInstanceState != null) {
            this.albumType = savedInstanceState.getInt(ALBUM_TYPE_KEY, ALBUM_TYPE_UNKNOWN);
        } else {
            // The casts expect a String and an Integer under these keys; the defaults apply when
            // nothing was put.
            this.albumData = (String) TempDataCache.getInstance().takeValue(ALBUM_DATA_KEY, "");
            this.albumType = (int) TempDataCache.getInstance().takeValue(ALBUM_TYPE_KEY, ALBUM_TYPE_UNKNOWN);
        }

        loadTexts();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Without an activity the base dialog is used; otherwise a Dialog with the style from
        // StyleRes.
        Dialog dialog;
        if (getActivity() == null) {
            dialog = super.onCreateDialog(savedInstanceState);
        } else {
            dialog = new Dialog(getActivity(), StyleRes.E3);
        }

        Window mWindow = dialog.getWindow();
        ViewGroup parent = null;
        // Bottom-aligned, full width, content height, dimmed at 0.7 behind, with a window
        // animation from StyleRes.
        if (mWindow != null) {
            // The decor view is only the parent for layout params during inflation; attachToRoot
            // false leaves attaching to setContentView.
            parent = (ViewGroup) mWindow.getDecorView();
            WindowManager.LayoutParams wrLayoutParams = mWindow.getAttributes();
            wrLayoutParams.gravity = Gravity.BOTTOM;
            wrLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wrLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            wrLayoutParams.dimAmount = 0.7f;
            wrLayoutParams.windowAnimations = StyleRes.Ad;
            mWindow.setAttributes(wrLayoutParams);
        }
        View rootView = LayoutInflater.from(getActivity())
                .inflate(LayoutIds.b1,
                        parent,
                        false);
        // Runs before setContentView and depends on albumType and the texts already loaded in
        // onCreate.
        bindRootView(rootView);
        dialog.setContentView(rootView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    protected void bindRootView(View rootView) {
        super.bindRootView(rootView);

        TextView saveView = rootView.findViewById(ViewIds.Tu);
        // Any other type leaves the save view's text unchanged but still wires its click.
        switch (this.albumType) {
            case ALBUM_TYPE_IMAGE:
                saveView.setText(this.saveImageText);
                break;
            case ALBUM_TYPE_VIDEO:
                saveView.setText(this.saveVideoText);
                break;
        }
        saveView.setOnClickListener(this::onSaveClick);

        TextView cancelView = rootView.findViewById(ViewIds.ro);
        cancelView.setText(this.cancelText);
        cancelView.setOnClickListener(this::onDismissClick);

    }
}
