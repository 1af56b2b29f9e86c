/*
 * Inflates one mall announcement row and shows the announcement's title, or hides it when no
 * announcement is given.
 */
package app.mall.card;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.calsaza.nativeui.server.resp.MallAnnounceInfoResp;
import cn.calsaza.uikit.base.ViewProvider;
import cn.calsaza.uikit.ui.mall.MallResources;

public class MallAnnounceCard extends ViewProvider {
    private final Context context;
    private final MallAnnounceInfoResp announce;

    public MallAnnounceCard(@NonNull Context context, MallAnnounceInfoResp announce) {
        this.context = context;
        this.announce = announce;
    }

    @Override
    public View getRootView() {
        View rootView = View.inflate(context, MallResources.LayoutIds.item_mall_announce, null);
        TextView tvTitle = rootView.findViewById(MallResources.ViewIds.tv_announce_title);

        // Forces a single line ending in an ellipsis, whatever the layout sets, so long titles
        // never wrap.
        tvTitle.setMaxLines(1);
        tvTitle.setEllipsize(TextUtils.TruncateAt.END);

        if (announce != null) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(announce.getTitle());
        } else {
            // INVISIBLE keeps the title's space, so the row does not shrink when the announcement
            // is null.
            tvTitle.setVisibility(View.INVISIBLE);
        }

        return rootView;
    }
}
