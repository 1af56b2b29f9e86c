/*
 * Stacks a title over a horizontal list of organizers. The adapter reports every click through
 * onItemResult, which tells item taps apart from follow taps. A follow tap checks the signed-in
 * user and then calls the client, whose callback sets the adapter's follow state for that
 * position. Both setPossessFragment and setHdClientFactory must be called before taps have any
 * effect.
 */
package cn.calsaza.uikit.ui.huodong.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import NetworkCallbacks.ResultCallback;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.server.client.HdClient;
import cn.calsaza.nativeui.server.resp.HuoDongOrganizerResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseFragment;
import cn.calsaza.uikit.ui.huodong.adapter.HDOrganizerAdapter;
import error.ApiError;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * 主办方: the organizers in a horizontal row under their title. A card tap opens the organizer's
 * page; the follow button toggles the follow through the client (sign-in first when signed out).
 */
public class HDOrganizerLayout extends LinearLayout {

    private final TextView titleText;
    private final HDOrganizerAdapter adapter;
    /**
     * Opens links and starts sign-in; while it is null, item taps and the sign-in prompt do
     * nothing.
     */
    private BaseFragment possessFragment;
    /**
     * Sends follow requests; while it is null, follow taps from a signed-in user are dropped.
     */
    private HdClient hdClient;

    public HDOrganizerLayout(@NonNull Context context) {
        this(context, null);
    }

    public HDOrganizerLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HDOrganizerLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        titleText = new TextView(context);
        int padding = DensityUtil.dpToPx(context, 10);
        titleText.setPadding(padding * 2, padding, padding * 2, padding);
        titleText.setTextSize(16);
        addView(titleText);
        RecyclerView list = new RecyclerView(context);
        // The final false keeps normal left-to-right order rather than reversed layout.
        list.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        adapter = new HDOrganizerAdapter(context);
        adapter.setOnClickItemListener(this::onItemResult);
        list.setAdapter(adapter);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Sets the bundled title once at construction, so a title shows before any config arrives.
        refreshText(null);
    }

    /** The adapter reports (position, click type, data). */
    private void onItemResult(int position, int type, Object data) {
        // Click types other than the two handled here are ignored.
        if (type == HDOrganizerAdapter.ITEM_CLICK_TYPE) {
            // For item clicks the adapter is expected to pass a String url; any other type throws
            // ClassCastException.
            if (possessFragment != null) possessFragment.openLoadPage((String) data);
        } else if (type == HDOrganizerAdapter.FOLLOW_CLICK_TYPE) {
            follow(position, (HuoDongOrganizerResp) data);
        }
    }

    private void follow(int position, HuoDongOrganizerResp organizer) {
        // An empty or null user ID counts as signed out, so sign-in opens instead of a request.
        if (TextUtils.isEmpty(UserSessionStore.getCurrentUserId(getContext()))) {
            if (possessFragment != null) possessFragment.startSignIn();
            return;
        }
        if (hdClient == null || organizer == null) return;
        // Reads the state before the asynchronous call so both callbacks work from the value at
        // tap time: if followed is true, success sets false and failure sets true again.
        boolean followed = organizer.isFollow();
        hdClient.followOrganizer(organizer.getId(), new ResultCallback<JsonObject, ApiError>() {
            @Override
            public void onSuccess(JsonObject result) {
                // The request went through, so the adapter shows the opposite of the earlier
                // state.
                adapter.updateFollowStatus(position, !followed);
            }

            @Override
            public void onFail(ApiError error) {
                // On failure the earlier state is written back, undoing any change the adapter may
                // have shown.
                adapter.updateFollowStatus(position, followed);
            }
        });
    }

    /**
     * Despite the name, this takes a client instance, not a factory.
     */
    public void setHdClientFactory(HdClient hdClient) {
        this.hdClient = hdClient;
    }

    /**
     * Replaces the adapter's organizers.
     */
    public void setData(List<HuoDongOrganizerResp> organizers) {
        adapter.refresh(organizers);
    }

    /** A null config falls back to the bundled title. */
    public void refreshText(TextSiteConfigResp config) {
        // Falls back to the bundled string when the config or its organizer text is null, and the
        // adapter gets the same config, null included.
        titleText.setText(config == null || config.getTextOrganizerOrHost() == null
                ? getContext().getString(res.R.string.organizer_or_host_unit) : config.getTextOrganizerOrHost());
        adapter.refreshText(config);
    }

    public void setPossessFragment(BaseFragment fragment) {
        this.possessFragment = fragment;
    }
}
