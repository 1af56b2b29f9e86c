/*
 * Builds its content in code. The view itself is a dimmed full-screen layer, and a white bottom
 * panel holds a close text, a TiebaDetailReplyView for the top comment and a RecyclerView of
 * replies fed by TiebaDetailReplyAdapter. show binds both and makes the view visible; dismiss only
 * hides it and leaves the bound data in place.
 */
package cn.calsaza.uikit.ui.post.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.nativeui.server.resp.ResoldCommentResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.ui.post.adapter.TiebaDetailReplyAdapter;

/**
 * Panel over the post detail that shows one comment and all of its replies (the nested replies
 * flattened). It starts hidden; show fills it, a tap on the dimmed area or on the close text hides it.
 */
public class TiebaDetailAllReplyExpandView extends FrameLayout {

    /**
     * Asked to save an image shown in the panel.
     */
    public interface OnRequestSaveImageListener {
        void onRequestSaveImage(String url);
    }

    private final TiebaDetailReplyView headView;
    private final TiebaDetailReplyAdapter adapter;
    private OnRequestSaveImageListener saveImageListener;

    public TiebaDetailAllReplyExpandView(@NonNull Context context) {
        super(context);
        // Translucent black behind the panel; a tap on this layer, outside the panel, calls
        // dismiss.
        setBackgroundColor(Color.parseColor("#66000000"));
        setOnClickListener(v -> dismiss());

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        // Clickable so taps inside the panel are consumed there and never reach the outer dismiss
        // listener.
        panel.setClickable(true);
        // Three quarters of the screen height, pinned to the bottom; for example, 2400 px gives
        // 1800 px.
        LayoutParams panelLp = new LayoutParams(LayoutParams.MATCH_PARENT,
                getResources().getDisplayMetrics().heightPixels * 3 / 4, Gravity.BOTTOM);
        addView(panel, panelLp);

        TextView close = new TextView(context);
        close.setText("×");
        close.setTextSize(20);
        int pad = DensityUtil.dp2px(context, 12f);
        close.setPadding(pad, pad, pad, pad);
        close.setGravity(Gravity.END);
        close.setOnClickListener(v -> dismiss());
        panel.addView(close, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        headView = new TiebaDetailReplyView(context);
        panel.addView(headView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        adapter = new TiebaDetailReplyAdapter(context);
        list.setAdapter(adapter);
        // Height 0 with weight 1 lets the list take the panel space left after the close text and
        // header.
        panel.addView(list, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    /**
     * Shows the comment and its replies.
     */
    public void show(ResoldCommentResp comment) {
        // A null comment is ignored, and the view keeps its current visibility and content.
        if (comment == null) {
            return;
        }
        headView.bindComment(comment);
        // The header shows the comment itself; the list receives only its replies.
        adapter.refresh(ResoldCommentResp.getAllLowerCommentList(comment.getLowerCommentReplyList()));
        setVisibility(View.VISIBLE);
    }

    public void dismiss() {
        setVisibility(View.GONE);
    }

    /**
     * Passed only to the header view; the adapter rows do not receive it.
     */
    public void setPossessActivity(BaseActivity activity) {
        headView.setPossessActivity(activity);
    }

    public void setOnRequestSaveImageListener(OnRequestSaveImageListener listener) {
        this.saveImageListener = listener;
    }
}
