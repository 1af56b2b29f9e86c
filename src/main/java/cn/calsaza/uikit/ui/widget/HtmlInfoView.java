/*
 * Renders an HTML string into the binding's infoText TextView with the RichText library, showing
 * one drawable both while images load and when they fail, and sending link taps to the host
 * activity's openDetailPage. Each load clears the previous RichText before building a new one, and
 * releaseResources clears and drops it. initConfigBeforeView sets RichText's cache directory,
 * though loaded content uses no cache. Text colour and size setters do nothing while the binding
 * is absent.
 */
package cn.calsaza.uikit.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.AppResources;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseScrollBindingView;
import cn.calsaza.uikit.databinding.ViewHtmlInfoBinding;

import com.zzhoujay.richtext.CacheType;
import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.RichTextConfig;
import com.zzhoujay.richtext.callback.Callback;

import java.util.List;

/**
 * HTML信息组件
 */
public class HtmlInfoView extends BaseScrollBindingView<ViewHtmlInfoBinding> {
    /**
     * The current rendering; kept so it can be cleared before the next load and on release.
     */
    private RichText richText;
    /**
     * Receives link taps; when unset, taps are still consumed but open nothing.
     */
    private BaseActivity activity;

    public HtmlInfoView(@NonNull Context context) {
        this(context, null);
    }



    public HtmlInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HtmlInfoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initConfigBeforeView() {
        // Sets the library's cache directory before the view is inflated.
        RichText.initCacheDir(context);
    }

    @Override
    protected ViewHtmlInfoBinding createBinding() {
        return ViewHtmlInfoBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * 加载HTML内容
     *
     * @param info HTML内容
     */
    public void setHtml(String info) {
        loadHtml(info, null);
    }

    /**
     * 加载HTML内容
     *
     * @param info     HTML内容
     * @param callback 回调
     */
    public void loadHtml(String info, Callback callback) {
        // Loading before the binding exists is ignored.
        if (getBinding() == null) {
            return;
        }
        // An empty or null string leaves the previous content and its RichText in place.
        if (TextUtils.isEmpty(info)) {
            return;
        }

        // Clears the previous rendering before its field is replaced by the new one.
        if (richText != null) {
            richText.clear();
        }
        // Images are not cached, animated images play automatically, and the callback (null from
        // setHtml) is handed to done.
        richText = RichText.from(info)
                .cache(CacheType.none)
                .autoPlay(true)
                .placeHolder((holder, config, textView) -> HtmlInfoView.this.placeholderDrawable(holder, config, textView))
                .errorImage((holder, config, textView) -> HtmlInfoView.this.errorDrawable(holder, config, textView))
                .imageClick(HtmlInfoView::onImageClick)
                .urlClick(HtmlInfoView.this::openUrl)
                .done(callback)
                .into(getBinding().infoText);
    }

    /**
     * 设置点击链接跳转详情页面时的宿主Activity
     */
    public void setPossessActivity(BaseActivity activity) {
        this.activity = activity;
    }

    private Drawable placeholderDrawable(ImageHolder holder, RichTextConfig config, TextView textView) {
        // Same drawable as errorDrawable, so loading and failed images look alike.
        return ImageUtils.getDrawableById(context, AppResources.DrawableRes2.gg);
    }

    /**
     * 加载异常的图片
     *
     * @param holder   图片管理
     * @param config   富文本配置
     * @param textView TextView
     * @return 异常的图片
     */
    private Drawable errorDrawable(ImageHolder holder, RichTextConfig config, TextView textView) {
        return ImageUtils.getDrawableById(context, AppResources.DrawableRes2.gg);
    }


    /**
     * Image taps are accepted and ignored.
     */
    private static void onImageClick(List<String> imageUrls, int position) {

    }

    /**
     * Returns true whether or not an activity is set, so RichText treats every link tap as
     * handled.
     */
    private boolean openUrl(String url) {
        if (activity != null) {
            activity.openDetailPage(url);
        }
        return true;
    }

    public void setTextColor(int color) {
        if (getBinding() == null) {
            return;
        }
        getBinding().infoText.setTextColor(color);
    }

    public void setTextColor(String color) {
        if (getBinding() == null) {
            return;
        }
        // Color.parseColor accepts forms such as "#FF0000" or a colour name and throws
        // IllegalArgumentException for any other string.
        getBinding().infoText.setTextColor(Color.parseColor(color));
    }

    /**
     * The value is applied in sp units: 14 sets a 14sp text size.
     */
    public void setTextSizeDp(int spSize) {
        if (getBinding() == null) {
            return;
        }
        getBinding().infoText.setTextSize(TypedValue.COMPLEX_UNIT_SP, spSize);
    }

    @Override
    public void refreshText(TextSiteConfigResp textConfigResp) {

    }

    @Override
    public void releaseResources() {
        // Nulling the field keeps a later loadHtml from clearing the same instance twice.
        if (richText != null) {
            richText.clear();
            richText = null;
        }
    }
}
