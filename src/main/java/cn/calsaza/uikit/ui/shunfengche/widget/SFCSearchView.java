/*
 * Holds the start and end address fields, a search button and a swap button for trip search. A
 * swap does not move text between the fields. Instead it slides the two fields toward each other's
 * place over ten handler steps, swaps their hints and flips swapped, so a later search passes the
 * end field's text as the start. The linked SFCStickySearchView is animated in the same swap, and
 * syncFromStickyView copies its text back in. Button text and hints come from setSiteConfig.
 */
package cn.calsaza.uikit.ui.shunfengche.widget;

import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.nativeui.common.handler.WeakReferenceHandler;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.ui.shunfengche.ResourceIds;

/**
 * 行程搜索view
 *
 */
public class SFCSearchView extends FrameLayout {

    private final Context context;

    /**
     * True while the fields sit in swapped places. It flips at the start of animatePoints, not
     * when the slide ends.
     */
    private boolean swapped = false;

    private TextView searchButton;
    private EditText startEdit;
    private EditText endEdit;

    private String searchText;
    private String startHint;
    private String endHint;

    private SFCStickySearchView stickyView;

    private ImageView swapButton;

    private OnSearchClickListener clickListener;

    /**
     * Runs the animation steps on the looper of the thread that built the view.
     */
    private final ViewHandler handler;

    /**
     * 0 when no slide is running, otherwise the number of steps taken so far, up to 10;
     * onSwapClick ignores taps unless it is 0.
     */
    private int animStep = 0;
    /**
     * Distance in dp that each field moves per step, worked out in initViews.
     */
    private float stepDistance = 0;

    public interface OnSearchClickListener {


        void onSearch(String startAddress, String endAddress);

    }


    public SFCSearchView(@NonNull Context context) {
        this(context, null);
    }

    public SFCSearchView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SFCSearchView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.handler = new ViewHandler(Looper.myLooper(), this);
        initViews();
    }

    private void initViews() {
        View view = LayoutInflater.from(context).inflate(ResourceIds.LayoutRes2.view_sfc_search, this);

        searchButton = view.findViewById(ResourceIds.IdRes.tv_search);
        // searchText and both hints are still null here, so the button and fields stay blank until
        // setSiteConfig fills them.
        searchButton.setText(searchText);
        searchButton.setOnClickListener(this::onSearchClick);

        startEdit = view.findViewById(ResourceIds.IdRes.et_start_point);
        startEdit.setHint(startHint);
        endEdit = view.findViewById(ResourceIds.IdRes.et_end_point);
        endEdit.setHint(endHint);

        swapButton = view.findViewById(ResourceIds.IdRes.iv_swap);
        swapButton.setOnClickListener(this::onSwapClick);

        // Example at 1080 px width and density 3: (1080 - 303) / 2 = 388 px, plus 24 px is 412 px,
        // about 137 dp, so each of the ten steps moves about 13.7 dp. When the sum is not
        // positive, for instance when windowWidth is 0, 13.5 dp is used.
        int dis = (BaseActivity.windowWidth - DensityUtil.dp2px(context, 101.0F)) / 2;
        int d = dis + DensityUtil.dp2px(context, 8.0F);
        stepDistance = d <= 0 ? 13.5f : DensityUtil.px2dp(context, d) / 10f;
    }

    private void onSearchClick(View view) {
        if (clickListener != null) {
            // When swapped, the end field holds the start address, so the arguments are reversed.
            if (swapped) {
                clickListener.onSearch(endEdit.getText().toString(), startEdit.getText().toString());
            } else {
                clickListener.onSearch(startEdit.getText().toString(), endEdit.getText().toString());
            }
        }
    }

    /**
     * Starts this view's slide and the sticky view's, so both flip their swapped flags together
     * and keep the same argument order.
     */
    private void onSwapClick(View view) {
        if (animStep == 0) {
            playSwapAnimation();
            animatePoints();
            if (null != stickyView) {
                stickyView.animatePoints();
            }
        }
    }

    @Override
    public void clearFocus() {
        // Only the two fields lose focus; the base clearFocus is not called.
        startEdit.clearFocus();
        endEdit.clearFocus();
    }

    /**
     * Raw end-field text with no swap adjustment; an empty string before the fields are bound.
     */
    public String getEndPoint() {
        if (null == endEdit) {
            return "";
        }
        return endEdit.getText().toString();
    }

    public String getStartPoint() {
        if (null == startEdit) {
            return "";
        }
        return startEdit.getText().toString();
    }

    public void playSwapAnimation() {
        Animation animation = AnimationUtils.loadAnimation(context, ResourceIds.AnimRes.anim_swap);
        swapButton.startAnimation(animation);
    }

    /**
     * Reads both fields' start margins once, as a fixed base. Each step sets a margin to that base
     * plus or minus stepDistance times the step number, so rounding does not pile up from step to
     * step. Alpha drops by 0.2 per step and reaches 0 at step 5. The run after step 10 restores
     * alpha, resets animStep and sets the hints for the new state. The fields stay shifted, and
     * the opposite branch moves them back.
     */
    public void animatePoints() {
        MarginLayoutParams startParams = (MarginLayoutParams) startEdit.getLayoutParams();
        MarginLayoutParams endParams = (MarginLayoutParams) endEdit.getLayoutParams();
        int startMargin = startParams.getMarginStart();
        int endMargin = endParams.getMarginStart();

        if (swapped) {
            // Unswapping: the start field's margin shrinks and the end field's margin grows.
            swapped = false;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (animStep >= 10) {
                        animStep = 0;
                        startEdit.setAlpha(1);
                        endEdit.setAlpha(1);
                        startEdit.setHint(startHint);
                        endEdit.setHint(endHint);
                        return;
                    }

                    animStep++;
                    startParams.setMarginStart(startMargin + DensityUtil.dp2px(context, -stepDistance * animStep));
                    startEdit.setLayoutParams(startParams);
                    startEdit.setAlpha((float) (1 - animStep * 0.2));

                    endParams.setMarginStart(endMargin + DensityUtil.dp2px(context, stepDistance * animStep));
                    endEdit.setLayoutParams(endParams);
                    endEdit.setAlpha((float) (1 - animStep * 0.2));
                    // Reposts itself, so one step runs per pass of the looper until the stop check
                    // returns.
                    handler.post(this);
                }
            });
        } else {
            // Swapping: the start field's margin grows and the end field's shrinks; at 13.7 dp a
            // step they end about 137 dp from where they began.
            swapped = true;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (animStep >= 10) {
                        animStep = 0;
                        startEdit.setAlpha(1);
                        endEdit.setAlpha(1);
                        // Hints follow the new places, so the start field now asks for the end
                        // address.
                        startEdit.setHint(endHint);
                        endEdit.setHint(startHint);
                        return;
                    }

                    animStep++;
                    startParams.setMarginStart(startMargin + DensityUtil.dp2px(context, stepDistance * animStep));
                    startEdit.setLayoutParams(startParams);
                    startEdit.setAlpha((float) (1 - animStep * 0.2));

                    endParams.setMarginStart(endMargin + DensityUtil.dp2px(context, -stepDistance * animStep));
                    endEdit.setLayoutParams(endParams);
                    endEdit.setAlpha((float) (1 - animStep * 0.2));
                    handler.post(this);
                }
            });
        }
    }

    /**
     * handleMessage does nothing; the handler serves only to run posted Runnables.
     */
    static class ViewHandler extends WeakReferenceHandler<SFCSearchView> {

        ViewHandler(Looper looper, SFCSearchView host) {
            super(looper, host);
        }

        @Override
        protected void handleMessage(SFCSearchView host, Message msg) {

        }
    }

    /**
     * Copies each sticky field's text into the matching field only where they differ, so an equal
     * field is left as it is. Text is copied as shown, with no swap adjustment, since a swap
     * started from either linked view flips both flags.
     */
    public void syncFromStickyView() {
        if (null == stickyView) {
            return;
        }
        if (!stickyView.getStartPoint().equals(startEdit.getText().toString())) {
            startEdit.setText(stickyView.getStartPoint());
        }

        if (!stickyView.getEndPoint().equals(endEdit.getText().toString())) {
            endEdit.setText(stickyView.getEndPoint());
        }
    }

    /**
     * Ignores a null response. Otherwise it stores the texts for later swaps and shows the hints
     * in the places that match swapped.
     */
    public void setSiteConfig(TextSiteConfigResp siteConfigResp) {
        if (null == siteConfigResp) {
            return;
        }
        searchText = siteConfigResp.getTextSearch();
        startHint = siteConfigResp.getTextStartPoint();
        endHint = siteConfigResp.getTextEndPoint();

        if (null != searchButton) {
            searchButton.setText(searchText);
        }

        if (swapped) {
            startEdit.setHint(endHint);
            endEdit.setHint(startHint);
        } else {
            startEdit.setHint(startHint);
            endEdit.setHint(endHint);
        }
    }

    public void setOnClickSearchListener(OnSearchClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setStickySearchView(SFCStickySearchView stickyView) {this.stickyView = stickyView;}
}
