/*
 * Bottom banner that invites the user to turn on the full version; tapping it asks the host
 * BaseActivity to show its privacy policy, and the banner hides itself when that flow calls back.
 * attachToActivity both stores the activity and adds the banner to its content view, so it must
 * run before the button can do anything. Texts come from refreshText, with bundled strings as the
 * fallback.
 */
package cn.calsaza.uikit.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.AppResources.LayoutIds;
import res.AppResources.StringRes2;
import res.AppResources.ViewIds;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.nativeui.server.client.ServerApiClient;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseView;

public class TurnOnFullVersionHintView extends BaseView {
    private ServerApiClient serverClient;
    private TextView detailTextView;
    private TextView turnOnTextView;
    private BaseActivity activity;
    public TurnOnFullVersionHintView(@NonNull Context context) {
        super(context);
    }

    public TurnOnFullVersionHintView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TurnOnFullVersionHintView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Consumes clicks so they do not reach the views underneath.
    private static void onRootClick(View v) {
    }

    /**
     * A rapid repeat tap, judged by CommonUtil against the button, is ignored so the policy is not
     * requested twice.
     */
    private void onTurnOnClick(View v) {
        if (CommonUtil.isFastDoubleClick(turnOnTextView)) {
            return;
        }
        showPrivacyPolicy();
    }

    private void hideView() {
        setVisibility(GONE);
    }

    private void showPrivacyPolicy() {
        if (activity != null) {
            // hideView is passed as the callback, so the banner disappears only when the activity
            // runs it.
            activity.showPrivacyPolicy(this::hideView);
        }
    }

    /**
     * A null activity leaves the view detached and the button without effect.
     */
    public void attachToActivity(BaseActivity activity) {
        if (activity == null) {
            return;
        }
        this.activity = activity;
        int hintWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        int hintHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(hintWidth, hintHeight);
        // Wrap-content size pinned to the bottom of the content view and raised by a 56 dp bottom
        // margin.
        params.gravity = Gravity.BOTTOM;
        params.bottomMargin = DensityUtil.dp2px(context, 56.0F);
        activity.addContentView(this, params);
    }

    @Override
    public void initConfigBeforeView() {
        serverClient = new ServerApiClient(context);
    }

    @Override
    public void initView() {
        View rootView = View.inflate(context, LayoutIds.view_turn_on_full_version_hint, this);
        rootView.setOnClickListener(TurnOnFullVersionHintView::onRootClick);
        detailTextView = getView(rootView, ViewIds.tv_full_version_hint);
        turnOnTextView = getView(rootView, ViewIds.tv_turn_on);
        turnOnTextView.setOnClickListener(this::onTurnOnClick);
    }

    @Override
    public void refreshText(TextSiteConfigResp textResp) {
        if (turnOnTextView != null) {
            turnOnTextView.setText(textResp == null ? context.getString(StringRes2.turn_on) :
                    textResp.getTextTurnOn());
        }
        if (detailTextView != null) {
            detailTextView.setText(textResp == null ? context.getString(StringRes2.turn_on_full_version_hint) :
                    textResp.getTextTurnOnFullVersionToExperienceMoreFunction());
        }
    }

}
