/*
 * Shows a full-screen, bottom-anchored dialog that lists channel names in a four-column grid.
 * Picking a channel reports it to an optional listener and closes the dialog. newInstance puts the
 * channel list into the fragment arguments, and onCreate copies it into channelList.
 * onCreateDialog then sets up the window, inflates the layout and calls setupViews, which hands
 * channelList to the adapter. This relies on the fragment lifecycle running onCreate before
 * onCreateDialog.
 */
package cn.calsaza.uikit.ui.news.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.common.helper.StatusBarHelper;
import cn.calsaza.uikit.ui.news.NewsResources;
import cn.calsaza.uikit.ui.news.adapter.NewsChannelAdapter;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import callback2.CodedResultListener;

/**
 * 新闻频道选择
 */
public class NewsChannelDialogFragment extends DialogFragment {
    /**
     * Bundle keys written by newInstance; onCreate reads back only the channel list key.
     */
    private static final String KEY_CHANNEL_LIST = "NewsChannelDialogFragment.channelList";
    private static final String KEY_WINDOW_HEIGHT = "NewsChannelDialogFragment.windowHeight";

    /**
     * Holds the names shown in the grid. It stays empty when the arguments are missing or carry a
     * null or empty list.
     */
    private final ArrayList<String> channelList = new ArrayList<>();
    /**
     * Set in onCreate to the hosting activity. It is the Context for the layout manager, the
     * divider paints and the adapter.
     */
    private Context activity;
    /**
     * May be null; a channel click still dismisses the dialog without reporting anything.
     */
    private CodedResultListener<Object> listener;

    private void setupViews(View root) {
        ViewGroup titleBarContainer = root.findViewById(NewsResources.ViewIds.title_bar_container);
        // The top padding grows by the status bar height, so the title bar sits below the status
        // bar area that the full-height window covers. The cast requires the host activity to be a
        // BaseActivity.
        titleBarContainer.setPaddingRelative(
                titleBarContainer.getPaddingStart(),
                titleBarContainer.getPaddingTop() + ((BaseActivity) getActivity()).getStatusBarHeight(),
                titleBarContainer.getPaddingEnd(),
                titleBarContainer.getPaddingBottom());

        ImageView close = root.findViewById(NewsResources.ViewIds.iv_close);
        close.setOnClickListener(this::dismissDialog);

        RecyclerView recyclerView = root.findViewById(NewsResources.ViewIds.channel_recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 4, RecyclerView.VERTICAL, false));

        // The two paints share the channel_divider color and differ only in stroke width: 10dp
        // here and 15dp for the horizontal one.
        Paint verticalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        verticalPaint.setColor(ImageUtils.getColorById(activity, NewsResources.ColorIds.channel_divider));
        verticalPaint.setStrokeWidth(DensityUtil.dp2px(activity, 10));

        Paint horizontalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        horizontalPaint.setColor(ImageUtils.getColorById(activity, NewsResources.ColorIds.channel_divider));
        horizontalPaint.setStrokeWidth(DensityUtil.dp2px(activity, 15));

        VerticalDividerItemDecoration verticalItemDecoration = new VerticalDividerItemDecoration.VerticalDividerBuilder(activity).
                paint(verticalPaint).
                showLastDivider(true).
                build();
        HorizontalDividerItemDecoration horizontalItemDecoration = new HorizontalDividerItemDecoration.HorizontalDividerBuilder(activity).
                paint(horizontalPaint).
                verticalDivider(verticalItemDecoration).
                showLastDivider(true).
                build();

        // Both decorations are added, the vertical one first.
        recyclerView.addItemDecoration(verticalItemDecoration);
        recyclerView.addItemDecoration(horizontalItemDecoration);

        NewsChannelAdapter adapter = new NewsChannelAdapter(activity);
        recyclerView.setAdapter(adapter);

        // The list is handed over once, here. Later changes to channelList are not pushed to the
        // adapter by this class.
        adapter.refresh(channelList);

        adapter.setOnItemClickListener(this::onChannelSelected);
    }

    private void dismissDialog(View view) {
        // dismissAllowingStateLoss still dismisses after the activity has saved its state, instead
        // of throwing. The View parameter exists only so this method matches View.OnClickListener.
        dismissAllowingStateLoss();
    }

    /**
     * Forwards the adapter's id, index and title unchanged, then closes the dialog whether or not
     * a listener is set.
     */
    private void onChannelSelected(int id, int index, String title) {
        if (listener != null) {
            listener.onResult(id, index, title);
        }

        dismissAllowingStateLoss();
    }

    /**
     * Values kept in the arguments Bundle come back when the system recreates the fragment.
     */
    public static NewsChannelDialogFragment newInstance(int windowHeight, ArrayList<String> channelList) {
        Bundle args = new Bundle();
        args.putInt(KEY_WINDOW_HEIGHT, windowHeight);
        args.putStringArrayList(KEY_CHANNEL_LIST, channelList);

        NewsChannelDialogFragment fragment = new NewsChannelDialogFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = getActivity();

        Bundle arguments = getArguments();
        // A non-empty list replaces the contents of channelList; a null or empty list leaves it as
        // it was.
        if (arguments != null) {
            List<String> strings = arguments.getStringArrayList(KEY_CHANNEL_LIST);
            if (strings != null && !strings.isEmpty()) {
                channelList.clear();
                channelList.addAll(strings);
            }
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // the content
        Dialog dialog = (getActivity() == null) ?
                super.onCreateDialog(savedInstanceState) :
                new Dialog(getActivity(), NewsResources.StyleIds.NewsChannelDialog);

        // hide to default title for Dialog
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // set the size
        ViewGroup root = null;
        final Window window = dialog.getWindow();
        // With no window, root stays null and the layout below is inflated without a parent. The
        // window is sized to fill the screen from the bottom, with its own enter and exit
        // animation.
        if (null != window) {
            root = (ViewGroup) window.getDecorView();
            WindowManager.LayoutParams param = window.getAttributes();
            param.gravity = Gravity.BOTTOM;
            param.width = ViewGroup.LayoutParams.MATCH_PARENT;
            param.height = ViewGroup.LayoutParams.MATCH_PARENT;
            param.windowAnimations = NewsResources.StyleIds.NewsChannelDialogAnimation;
            window.setAttributes(param);

            StatusBarHelper.setTransparentStatusBar(window);
        }

        // Passing the decor view as parent without attaching lets the layout root's layout
        // attributes be resolved against it.
        View view = LayoutInflater.from(getActivity()).inflate(NewsResources.LayoutIds.dialog_news_channel, root, false);

        // The views are wired up before setContentView, and setupViews needs channelList, which
        // onCreate has already filled.
        setupViews(view);

        // set the content to the dialog
        dialog.setContentView(view);

        // set the dialog properties
        dialog.setCancelable(true);
        // Both the back button and a tap outside the content close the dialog.
        dialog.setCanceledOnTouchOutside(true);

        return dialog;
    }

    /**
     * Kept only in this instance's field, so a fragment recreated by the system has no listener
     * until this is called again.
     */
    public void setListener(CodedResultListener<Object> listener) {
        this.listener = listener;
    }
}
