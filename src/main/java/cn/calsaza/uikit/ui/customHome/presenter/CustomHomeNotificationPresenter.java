/*
 * Renders a notification card in one of three forms chosen by its style type: a single-line title,
 * a two-line title, or a vertical list of all notifications. The constructor copies the
 * notification list. getRootView inflates the layout, and bindContent sets up the list adapter and
 * reads the first notification for the text styles. The text styles build the title in a
 * mixed-content text view: an optional tag bitmap and a space come first, then the title. The
 * card's colour and text size are applied after that when they are set.
 */
package cn.calsaza.uikit.ui.customHome.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.res.AppResources;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.server.resp.CustomHomeNotificationCardResp;
import cn.calsaza.uikit.base.ViewProvider;
import cn.calsaza.uikit.ui.customHome.adapter.CHomeMultiNotificationAdapter;
import cn.calsaza.uikit.ui.widget.MixedContentTextView;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class CustomHomeNotificationPresenter extends ViewProvider {

    private final Context context;
    private final CustomHomeNotificationCardResp card;
    private final int styleType;

    private final List<CustomHomeNotificationCardResp.RollNotification> notifications;

    private MixedContentTextView textView;
    private int displayMode;

    public CustomHomeNotificationPresenter(Context context, @NonNull CustomHomeNotificationCardResp card, @NonNull List<CustomHomeNotificationCardResp.RollNotification> notifications) {
        this.context = context;
        this.card = card;
        this.styleType = card.getStyleType();
        // The list is copied, so later changes to the caller's list do not reach the view. It must
        // not be empty, because bindContent reads index 0.
        this.notifications = new ArrayList<>(notifications);
    }

    @Override
    public View getRootView() {
        @SuppressLint("InflateParams") View view = View.inflate(context, AppResources.LayoutIds.customHomeNotificationPresenter, null);
        bindContent(view);
        return view;
    }

    private void bindContent(View view) {
        ViewGroup textViewRl = view.findViewById(AppResources.ViewIds.textLayout);
        textView = view.findViewById(AppResources.ViewIds.mixedText);
        RecyclerView rv = view.findViewById(AppResources.ViewIds.notificationList);

        rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rv.addItemDecoration(new HorizontalDividerItemDecoration.HorizontalDividerBuilder(context)
                .paint(PaintFactory.createColorResPaint(context, AppResources.ColorIds.dividerColor, 6f))
                .showLastDivider(false)
                .build());

        CHomeMultiNotificationAdapter multiNotificationAdapter = new CHomeMultiNotificationAdapter(context, card);
        rv.setAdapter(multiNotificationAdapter);

        // The first notification drives the text styles. If it is null, bindContent returns here,
        // even for the list style, which then never receives its notifications.
        CustomHomeNotificationCardResp.RollNotification notification = notifications.get(0);
        if (notification == null)
            return;

        String title = notification.getTitle();
        // A tag shows only when the message type is neither 1 nor 2, the card enables tags and the
        // notification has tag text.
        boolean hasTag = card.getMsgType() != 1 && card.getMsgType() != 2 && card.isShowTag() && !TextUtils.isEmpty(notification.getTag());
        // An empty colour becomes null, so the later isEmpty check skips setTextColor. A size of
        // zero or less becomes -1, which likewise skips setTextSize.
        String cardTextCol = TextUtils.isEmpty(card.getTextColor()) ? null : card.getTextColor();
        float cardTextSize = card.getTextSize() > 0 ? card.getTextSize() : -1;

        switch (styleType) {
            // Styles 1 and 3 share the single-line layout.
            case 1:
            case 3: {
                // 单行文本
                rv.setVisibility(View.GONE);
                textViewRl.setVisibility(View.VISIBLE);
                // title tag
                if (hasTag) {
                    // The tag text defaults to white. The tag background and border take their
                    // alphas from the card through withAlphaHex. The sizes that follow are fixed
                    // dp values converted by dp2px.
                    String tagColor = TextUtils.isEmpty(card.getTagColor()) ? "#ffffff" : card.getTagColor();
                    textView.insertTextBitmap(notification.getTag(), 11, Typeface.DEFAULT, Color.parseColor(tagColor), ImageUtils.withAlphaHex(card.getTagBgAlpha(), card.getTagBgColor()), ImageUtils.withAlphaHex(card.getTagBorderAlpha(), card.getTagBorderColor()), DensityUtil.dp2px(context, 7.5f), DensityUtil.dp2px(context, 1f), DensityUtil.dp2px(context, 6.5f), DensityUtil.dp2px(context, 15f));
                    // The space separates the tag bitmap from the title that showTitle inserts
                    // next.
                    textView.insertText(" ");
                }
                // title
                showTitle(title, 1);
                // title color
                if (!TextUtils.isEmpty(cardTextCol))
                    textView.setTextColor(Color.parseColor(cardTextCol));
                // title font
                if (cardTextSize > 0)
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, cardTextSize);
                break;
            }
            case 2: {
                // 列表
                textViewRl.setVisibility(View.GONE);
                rv.setVisibility(View.VISIBLE);
                // Only the list style hands the notifications to the adapter; the other styles
                // leave it empty.
                multiNotificationAdapter.refresh(notifications);
                break;
            }
            case 4: {
                // 两行文本
                rv.setVisibility(View.GONE);
                textViewRl.setVisibility(View.VISIBLE);

                // title line space
                textView.setLineSpacing(DensityUtil.dp2px(context, 5), 1f);
                // title tag
                if (hasTag) {
                    String tagColor = TextUtils.isEmpty(card.getTagColor()) ? "#ffffff" : card.getTagColor();
                    textView.insertTextBitmap(notification.getTag(), 11, Typeface.DEFAULT, Color.parseColor(tagColor), ImageUtils.withAlphaHex(card.getTagBgAlpha(), card.getTagBgColor()), ImageUtils.withAlphaHex(card.getTagBorderAlpha(), card.getTagBorderColor()), DensityUtil.dp2px(context, 7.5f), DensityUtil.dp2px(context, 1f), DensityUtil.dp2px(context, 6.5f), DensityUtil.dp2px(context, 15f));
                    textView.insertText(" ");
                }
                // title
                showTitle(title, 2);
                // title color
                if (!TextUtils.isEmpty(cardTextCol))
                    textView.setTextColor(Color.parseColor(cardTextCol));
                // title font
                if (cardTextSize > 0)
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, cardTextSize);
                break;
            }
        }
    }

    /**
     * The title is appended after anything already inserted, such as the tag, and the view is
     * capped at maxLine lines.
     */
    private void showTitle(String title, int maxLine) {
        textView.setMaxLine(maxLine);
        textView.insertText(title);
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }
}
