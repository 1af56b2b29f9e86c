/*
 * Shows a centered dialog that asks the recruit API for a share URL for the given position IDs and
 * template, then loads that URL as a rounded bitmap sized to the window width. The constructor
 * values reach onCreate through TempDataCache on first creation and through the saved-state bundle
 * after recreation. onCreateDialog binds the views, sets the localized texts and only then starts
 * the request, because the image callback writes into the bound view fields. The close and save
 * controls get full opacity and their click listeners only once the bitmap is ready, and then
 * forward to the PosterActionListener.
 */
package cn.calsaza.uikit.ui.recruit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Outline;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import NetworkCallbacks.ResultCallback;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.client.RecruitApiClient;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseDialogFragment;
import cn.calsaza.uikit.common.helper.StatusBarHelper;
import cn.calsaza.uikit.common.helper.TempDataCache;
import cn.calsaza.uikit.ui.recruit.R;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import error.ApiError;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 招聘企业端海报预览弹窗
 */
public class RecruitEnterprisePosterDialogFragment extends BaseDialogFragment {

    /**
     * Keys for passing the constructor values through TempDataCache and the saved state. The
     * class-name prefix keeps them apart from other keys in the cache.
     */
    private static final String POSITION_ID_LIST_KEY = RecruitEnterprisePosterDialogFragment.class.getSimpleName() + ".positionIdList";
    private static final String POSTER_TEMPLATE_ID_KEY = RecruitEnterprisePosterDialogFragment.class.getSimpleName() + ".posterTemplateId";

    /**
     * Created in onCreate with the hosting activity as its context.
     */
    private RecruitApiClient client;
    /**
     * Final, so it is emptied and refilled in onCreate rather than replaced; only String elements
     * are ever added.
     */
    private final List<String> positionIds = new ArrayList<>();
    private String templateId;

    /**
     * Set only when the API returns a non-empty URL, just before the image load that reads it.
     */
    private String posterUrl;
    /**
     * 451dp converted to pixels in onCreate; caps the container height, not the image height.
     */
    private int maxHeight;
    private Context context;
    /**
     * Not kept in the saved state, so after recreation it stays null until set again and the close
     * and save clicks do nothing.
     */
    private PosterActionListener listener;

    private ViewGroup posterContainer;
    private ProgressBar progressBar;
    private TextView hintText;
    private ImageView posterImage;
    private ImageView closeButton;
    private TextView saveText;

    /**
     * A null or empty URL returns early, which leaves the progress bar and the generating hint
     * showing; only a usable URL leads to loadPosterImage.
     */
    private void requestPoster() {
        client.getShareUrl(positionIds, templateId, new ResultCallback<String, ApiError>() {
            @Override
            public void onSuccess(String url) {
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                posterUrl = url;
                loadPosterImage();
            }

            @Override
            public void onFail(ApiError apiError) {
            }
        });
    }

    /**
     * A second tap on the root within the fast-double-click window is ignored; otherwise the
     * dialog is dismissed allowing state loss, so the dismissal does not throw if the host state
     * was already saved.
     */
    private void dismissIfOutside(@NonNull ViewGroup container, @NonNull View view) {
        if (CommonUtil.isFastDoubleClick(container)) {
            return;
        }
        dismissAllowingStateLoss();
    }

    /**
     * Elements come from an untyped list out of the cache or bundle, so null and non-String values
     * are dropped here.
     */
    private void addPositionId(@Nullable Object positionId) {
        if (Objects.isNull(positionId)) {
            return;
        }
        if (positionId instanceof String) {
            positionIds.add((String) positionId);
        }
    }

    /**
     * The values go into the shared TempDataCache rather than the arguments Bundle, which stays
     * empty. The keys are fixed for the class, so a second newInstance before the first fragment's
     * onCreate puts new values under the same keys.
     */
    public static RecruitEnterprisePosterDialogFragment newInstance(List<String> positionIds, String templateId) {
        TempDataCache.getInstance().put(POSITION_ID_LIST_KEY, positionIds);
        TempDataCache.getInstance().put(POSTER_TEMPLATE_ID_KEY, templateId);

        RecruitEnterprisePosterDialogFragment fragment = new RecruitEnterprisePosterDialogFragment();
        Bundle arguments = new Bundle();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Prefers the site config strings and falls back to bundled resources when no config is
     * cached; saveText and hintText must already be bound.
     */
    private void refreshText() {
        TextSiteConfigResp config = LanguageConfigCache.getSiteConfig(context);
        saveText.setText(config == null ? getString(R.string.text_save_the_image) : config.getTextSaveTheImage());
        hintText.setText(config == null ? getString(R.string.text_in_generate_poster) : config.getTextInGeneratePoster());
    }

    /**
     * Applies FitCenter, then rounds all four corners by 20dp, the same radius as the container
     * outline. Both callbacks return false, so Glide continues its own handling of the result.
     */
    private void loadPosterImage() {
        RequestOptions options = new RequestOptions()
                .transform(new FitCenter(),
                        new RoundedCornersTransformation(DensityUtil.dpToPx(context, 20.0F), 0, RoundedCornersTransformation.CornerType.ALL));
        ImageLoader.loadStringAsBitmap(context, posterUrl, options, new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                // A missing or recycled bitmap is skipped, so the progress state stays on screen.
                if (resource == null || resource.isRecycled()) {
                    return false;
                }
                posterImage.setImageBitmap(resource);
                // 获取海报实际宽高
                float posterWidth = BaseActivity.windowWidth - DensityUtil.dpToPx(context, 86.0F);
                // Keeps the bitmap's aspect ratio. With 822px of width, a 750x1334 bitmap gives
                // 822 / 750 * 1334 = 1462.08, which is truncated by the int cast to 1462.
                float posterHeight = (int) (posterWidth / resource.getWidth() * resource.getHeight());
                // 动态设置海报LP
                ViewGroup.LayoutParams imageParams = posterImage.getLayoutParams();
                imageParams.width = (int) posterWidth;
                imageParams.height = (int) posterHeight;
                // 动态设置ImageView容器LP
                ViewGroup.LayoutParams containerParams = posterContainer.getLayoutParams();
                // At density 3, maxHeight is 1353px, so the 1462px poster gets a 1353px container
                // while the image keeps its full height.
                containerParams.height = (int) Math.min(maxHeight, posterHeight);
                progressBar.setVisibility(View.GONE);
                hintText.setVisibility(View.GONE);
                closeButton.setAlpha(1f);
                // Listeners are attached only here, so taps before the bitmap is ready do nothing.
                closeButton.setOnClickListener(view -> onCloseClick(view));
                saveText.setAlpha(1f);
                // The lambda captures this load's bitmap, so onSave receives the same instance
                // that is shown.
                saveText.setOnClickListener(view -> onSaveClick(resource, view));
                return false;
            }

            // Does not dismiss the dialog itself; closing is left to the listener.
            private void onCloseClick(@NonNull View view) {
                if (listener != null) {
                    listener.onClose();
                }
            }

            private void onSaveClick(@NonNull Bitmap resource, @NonNull View view) {
                if (listener != null) {
                    listener.onSave(resource);
                }
            }
        }, posterImage);
    }

    public void setPosterActionListener(PosterActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity, which is null if the fragment is not attached; the later dpToPx and client
        // calls use it.
        context = getActivity();
        maxHeight = DensityUtil.dpToPx(context, 451.0F);
        client = new RecruitApiClient(context);

        // Clearing first keeps the list to exactly the restored values.
        positionIds.clear();
        // The saved state wins when present, because on recreation the values were written there
        // by onSaveInstanceState.
        Object positionIdObj = savedInstanceState != null ? savedInstanceState.getStringArrayList(POSITION_ID_LIST_KEY)
                : TempDataCache.getInstance().takeValue(POSITION_ID_LIST_KEY, null);
        if (Objects.nonNull(positionIdObj) && positionIdObj instanceof List) {
            ((List<?>) positionIdObj).forEach(positionId -> addPositionId(positionId));
        }

        // Stays null if neither the bundle nor the cache holds a template ID.
        templateId = savedInstanceState != null ? savedInstanceState.getString(POSTER_TEMPLATE_ID_KEY)
                : (String) TempDataCache.getInstance().takeValue(POSTER_TEMPLATE_ID_KEY, null);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Kept in the saved state so a fragment recreated, even in a new process, reads them in onCreate.
        outState.putStringArrayList(POSITION_ID_LIST_KEY, new ArrayList<>(positionIds));
        outState.putString(POSTER_TEMPLATE_ID_KEY, templateId);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog;
        // Falls back to the base dialog when no activity is attached; otherwise the themed dialog
        // is used.
        if (getActivity() == null) {
            dialog = super.onCreateDialog(savedInstanceState);
        } else {
            dialog = new Dialog(getActivity(), R.style.dialog_theme);
        }
        // Must come before setContentView, since Android rejects window feature requests after
        // content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        ViewGroup window = null;
        Window sheetDialogWindow = dialog.getWindow();
        if (null != sheetDialogWindow) {
            window = (ViewGroup) sheetDialogWindow.getDecorView();
            WindowManager.LayoutParams params = sheetDialogWindow.getAttributes();
            params.gravity = Gravity.CENTER;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Fills the screen minus the status bar; this casts the activity to BaseActivity, so
            // the host must be one.
            params.height = BaseActivity.windowHeight - ((BaseActivity) getActivity()).getStatusBarHeight();
            params.dimAmount = 0.7f;
            params.windowAnimations = R.style.center_dialog_animation;
            sheetDialogWindow.setAttributes(params);
            StatusBarHelper.setTransparentStatusBar(sheetDialogWindow);
        }

        // The decor view is passed only to resolve layout params; the view is not attached until
        // setContentView.
        View root = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_recruit_enterprise_poster, window, false);
        // The order matters: views are bound before refreshText and requestPoster use them.
        bindRootView(root);
        refreshText();
        requestPoster();
        dialog.setContentView(root);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        return dialog;
    }

    @Override
    protected void bindRootView(View root) {
        super.bindRootView(root);
        // Any click that reaches the root layout dismisses the dialog.
        ViewGroup vgRoot = findViewOrThrow(root, R.id.layout_root);
        vgRoot.setOnClickListener(view -> dismissIfOutside(vgRoot, view));

        posterContainer = findViewOrThrow(root, R.id.layout_poster);
        // Rounds the container's clip at 20dp so content taller than the capped height is cut with
        // rounded corners.
        posterContainer.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                int radius = DensityUtil.dpToPx(context, 20.0F);
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        posterContainer.setClipToOutline(true);

        progressBar = findViewOrThrow(root, R.id.progress_poster);
        hintText = findViewOrThrow(root, R.id.tv_generating_poster);
        posterImage = findViewOrThrow(root, R.id.iv_poster);
        closeButton = findViewOrThrow(root, R.id.iv_close);
        saveText = findViewOrThrow(root, R.id.tv_save_image);
    }

    /**
     * Receives the ready poster bitmap on save and the close tap; neither is called before the
     * image loads.
     */
    public interface PosterActionListener {

        void onSave(@NonNull Bitmap poster);

        void onClose();

    }

}
