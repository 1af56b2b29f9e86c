/*
 * Shows a topic title with one of three status labels and forwards title clicks as the topic's
 * URL. initViews inflates topic_tag into this frame and looks up its views. bind then sets the
 * title, installs a click handler that captures the topic, and picks a label from the
 * recommendation flag or the topic count compared with an average.
 */
package cn.calsaza.uikit.ui.widget.flow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.nativeui.server.resp.TopicResp;

import res.AppResources;

import callback2.OnCommodityClickListener;

public class TopicTag extends FrameLayout {
    /**
     * Read when the title is clicked, so it may be set before or after bind.
     */
    private OnCommodityClickListener listener;
    private TextView normalLabel, recLabel, countLabel;
    private TextView titleView;

    public TopicTag(Context context) {
        this(context,null);
    }

    public TopicTag(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopicTag(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(AppResources.LayoutIds.topic_tag, this);
        normalLabel = view.findViewById(AppResources.ViewIds.topic_normal_label);
        recLabel = view.findViewById(AppResources.ViewIds.topic_rec_label);
        countLabel = view.findViewById(AppResources.ViewIds.topic_count_label);
        titleView = view.findViewById(AppResources.ViewIds.topic_title);
    }

    /**
     * Returns early when CommonUtil.isFastDoubleClick reports true for the title view; otherwise
     * passes the captured topic's URL to the listener if one is set.
     */
    private void onTitleClick(TopicResp topic, View view) {
        if (CommonUtil.isFastDoubleClick(titleView)) {
            return;
        }
        if (listener != null) {
            listener.onCommodityClick(topic.getUrl());
        }
    }

    /**
     * Each show method leaves exactly one of the three labels visible and sets the other two to
     * GONE.
     */
    private void showNormalState() {
        recLabel.setVisibility(GONE);
        normalLabel.setVisibility(VISIBLE);
        countLabel.setVisibility(GONE);
    }

    private void showCountState() {
        recLabel.setVisibility(GONE);
        normalLabel.setVisibility(GONE);
        countLabel.setVisibility(VISIBLE);
    }

    private void showRecState() {
        recLabel.setVisibility(VISIBLE);
        normalLabel.setVisibility(GONE);
        countLabel.setVisibility(GONE);
    }

    /**
     * A null topic leaves the previous title, label and handler unchanged. The recommendation flag
     * wins first; otherwise a count strictly above average shows the normal label. For example,
     * with average 5.0 a count of 8 shows normal, while 5 shows the count label.
     */
    public void bind(TopicResp topic, float average) {
        if (topic == null) {
            return;
        }
        titleView.setText(topic.getTitle());
        titleView.setOnClickListener(v -> onTitleClick(topic, v));
        if (topic.isRec()) {
            showRecState();
        } else if (topic.getTopicCount() > average) {
            showNormalState();
        } else {
            showCountState();
        }
    }

    /**
     * Stored only; bind's click handler reads it at click time.
     */
    public void setOnClickTopicListener(OnCommodityClickListener listener) {
        this.listener = listener;
    }
}
