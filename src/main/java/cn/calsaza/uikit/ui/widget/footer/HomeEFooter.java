package cn.calsaza.uikit.ui.widget.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scwang.smart.refresh.layout.simple.SimpleComponent;
import com.scwang.smartrefresh.layout.api.RefreshFooter;

import cn.calsaza.uikit.databinding.ViewHomeEFooterBinding;
import res.R;

/**
 * The home style E page's refresh footer: its one image shows while a page loads; the refresh
 * layout's no-more call hides it (the deal tab shows its own no-more line).
 */
public class HomeEFooter extends SimpleComponent implements RefreshFooter {

    private final ImageView footerImage;

    public HomeEFooter(@NonNull Context context) {
        this(context, null);
    }

    public HomeEFooter(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        footerImage = ViewHomeEFooterBinding.inflate(LayoutInflater.from(context), this, true).footerImage;
        footerImage.setImageResource(R.drawable.ic_refresh);
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        footerImage.setVisibility(noMoreData ? GONE : VISIBLE);
        return true;
    }
}
