package topnews;

import android.app.Activity;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.model.TopNewsInfo;
import cn.calsaza.uikit.ui.homemaking.databinding.FlipperItemHomemakingNewsBinding;

/**
 * One headline of a flipping news strip: the item's title followed by the site's "settled" label.
 * A tap hands the item to the listener.
 */
public class TopNewsItem {

    public interface OnNewsClickListener {
        void onClick(TopNewsInfo news);
    }

    private final TopNewsInfo news;
    private final FlipperItemHomemakingNewsBinding binding;
    private OnNewsClickListener listener;
    private String label = "";

    public TopNewsItem(Activity activity, TopNewsInfo news) {
        this.news = news;
        binding = FlipperItemHomemakingNewsBinding.inflate(LayoutInflater.from(activity), null, false);
        binding.getRoot().setOnClickListener(v -> {
            if (CommonUtil.isFastDoubleClick(v)) return;
            if (listener != null) listener.onClick(news);
        });
        render();
    }

    private void render() {
        String title = news == null || news.getTitle() == null ? "" : news.getTitle();
        binding.newsText.setText(TextUtils.isEmpty(label) ? title : title + " " + label);
    }

    public View getView() {
        return binding.getRoot();
    }

    /** A null config drops the label. */
    public void refreshText(TextSiteConfigResp config) {
        label = config == null || config.getTextSettle() == null ? "" : config.getTextSettle();
        render();
    }

    /** Takes over the text size and typeface of the strip's title. */
    public void setTextPaint(TextPaint paint) {
        if (paint == null) return;
        binding.newsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, paint.getTextSize());
        binding.newsText.setTypeface(paint.getTypeface());
    }

    public void setOnNewsClickListener(OnNewsClickListener listener) {
        this.listener = listener;
    }
}
