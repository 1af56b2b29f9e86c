/*
 * Renders a configurable notification card whose items cycle inside a ViewFlipper. bindCard styles
 * the card from the response (background, margins, padding, title image or text, divider). It then
 * gets the items either from the card's manually added list or through the injected MineClient.
 * showNotifications rebuilds one child view per item and keeps a list in the same order, so the
 * flipper's current child index maps back to its notification when the card is tapped.
 * setMineClientFactory must be called before bindCard for remotely loaded items, and
 * setPossessFragment supplies the fragment used for routing and the preview check.
 */
package cn.calsaza.uikit.ui.mine.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.nativeui.server.client.MineClient;
import cn.calsaza.nativeui.server.resp.BusinessMineMsgNotificationCardResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseBindingView;
import cn.calsaza.uikit.base.BaseFragment;
import cn.calsaza.uikit.common.helper.HomeLinkRouter;
import cn.calsaza.uikit.databinding.ViewBusinessMineRollNotificationCardBinding;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import NetworkCallbacks.ResultCallback;

import error.ApiError;

import notification.RollNotificationItem;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class BusinessMineRollNotificationCardView extends BaseBindingView<ViewBusinessMineRollNotificationCardBinding> {

    /**
     * Three seconds in milliseconds, the same literal value initView passes to the flipper.
     */
    private final int flipInterval = 3 * 1000;

    /**
     * Kept in the same order as the flipper's children, so child i shows notification i; it is
     * replaced only when showNotifications receives a non-empty list.
     */
    private final List<BusinessMineMsgNotificationCardResp.RollNotification> notifications = new ArrayList<>();
    /**
     * When this is null and the card is not manually filled, bindCard stops after styling and
     * shows no items.
     */
    private MineClient mineClientFactory;
    /**
     * Host fragment used as the routing source for taps and to reach its activity for the preview
     * hint.
     */
    private BaseFragment possessFragment;

    public BusinessMineRollNotificationCardView(@NonNull Context context) {
        super(context);
    }

    public BusinessMineRollNotificationCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BusinessMineRollNotificationCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Stops cycling and drops every child so the flipper can be refilled from scratch; a null
     * flipper is ignored.
     */
    private void resetFlipper(ViewFlipper viewFlipper){
        if(viewFlipper == null){
            return;
        }
        viewFlipper.stopFlipping();
        viewFlipper.removeAllViews();
        viewFlipper.removeAllViewsInLayout();
    }

    /**
     * Ignores rapid repeated taps on the flipper. In DIY home preview mode, with an attached
     * activity, it shows a hint instead of navigating; the activity is cast, so it must be a
     * BaseActivity. Otherwise it opens the link info and URL of the item currently on screen.
     */
    private void onCardClick(View v){
        if(CommonUtil.isFastDoubleClick(getBinding().flipperNotifications)){
            return;
        }
        BusinessMineMsgNotificationCardResp.RollNotification rollNotification = getCurrentNotification();
        if(possessFragment != null && possessFragment.getActivity() != null && AppPreferenceUtils.isDiyHomePreview(context)){
            ((BaseActivity)possessFragment.getActivity()).showPreviewHint();
            return;
        }
        HomeLinkRouter.openLinkFromFragment(possessFragment, rollNotification.getLinkInfoResp(), rollNotification.getUrl());
    }

    @Override
    protected ViewBusinessMineRollNotificationCardBinding createBinding() {
        // Inflates with attachToRoot true, so the layout root becomes a child of this view.
        return ViewBusinessMineRollNotificationCardBinding.inflate(LayoutInflater.from(context), this , true);
    }

    /**
     * A null or empty list hides the whole card and leaves the previous items and children in
     * place. Otherwise the list is copied and the children are rebuilt in the same order. Each
     * item view also receives the card, and cycling starts only when there are at least two
     * children.
     */
    public void showNotifications(@NonNull BusinessMineMsgNotificationCardResp card,
                                   List<BusinessMineMsgNotificationCardResp.RollNotification> notificationList){
        if(getBinding() == null){
            return;
        }
        if(notificationList == null || notificationList.isEmpty()){
            getBinding().layoutNotificationCard.setVisibility(View.GONE);
        }else {
            getBinding().layoutNotificationCard.setVisibility(View.VISIBLE);
            // Clearing and refilling before the rebuild keeps list indexes aligned with child
            // indexes.
            notifications.clear();
            notifications.addAll(notificationList);
            getBinding().flipperNotifications.setVisibility(View.VISIBLE);
            resetFlipper(getBinding().flipperNotifications);
            for (BusinessMineMsgNotificationCardResp.RollNotification no : notificationList) {
                View v = new RollNotificationItem(context, card, no).createView();
                getBinding().flipperNotifications.addView(v);
            }
            getBinding().flipperNotifications.setOnClickListener(this::onCardClick);
            // With three items the flipper advances every three seconds; a single item stays
            // static.
            if(getBinding().flipperNotifications.getChildCount() > 1){
                getBinding().flipperNotifications.startFlipping();
            }
        }
    }

    /**
     * Looks up the index of the displayed child and returns the item at that index. It returns
     * null when no child is shown or the index is beyond the stored list.
     */
    public BusinessMineMsgNotificationCardResp.RollNotification getCurrentNotification(){
        View currentView = getBinding().flipperNotifications.getCurrentView();
        if(currentView != null){
            int index = getBinding().flipperNotifications.indexOfChild(currentView);
            if(index >= 0 && notifications.size() > index){
                return notifications.get(index);
            }
        }
        return null;
    }

    /**
     * A null card hides the card layout. Otherwise styling is applied first, and then items are
     * shown directly or after an asynchronous load.
     */
    public void bindCard(BusinessMineMsgNotificationCardResp card){
        if(getBinding() == null){
            return;
        }
        if(card == null){
            getBinding().layoutNotificationCard.setVisibility(View.GONE);
            return;
        }

        // The background is replaced only when a colour is given; both top corners use the top
        // radius and both bottom corners use the bottom radius.
        if(!TextUtils.isEmpty(card.getBgColor())){
            getBinding().layoutNotificationCard.setBackground(
                    ImageUtils.createCornerColorDrawable(context, card.getBgColor()
                            , 0f
                            , ""
                            , card.getBorderTopRadius(),
                            card.getBorderTopRadius(),
                            card.getBorderBottomRadius(),
                            card.getBorderBottomRadius())
            );
        }

        // 适配布局
        float horizontalPadding = card.getHorizontalMargin();
        // Margins and height come in dp and are converted to pixels; the cast requires the parent
        // to supply MarginLayoutParams.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getBinding().layoutNotificationCard.getLayoutParams();
        layoutParams.topMargin = DensityUtil.dp2px(context, card.getMarginTop());
        layoutParams.leftMargin = DensityUtil.dp2px(context, horizontalPadding);
        layoutParams.rightMargin = DensityUtil.dp2px(context, horizontalPadding);
        layoutParams.height = DensityUtil.dp2px(context,  card.getLayoutHeight());
        getBinding().layoutNotificationCard.setLayoutParams(layoutParams);

        // Inner horizontal padding is applied only when the horizontal margin is zero or negative;
        // with a positive margin the padding is left untouched.
        if(horizontalPadding <= 0){
            int paddingHorizontal = DensityUtil.dp2px(context, card.getHorizontalPadding());
            getBinding().layoutNotificationCard.setPaddingRelative(paddingHorizontal, 0, paddingHorizontal, 0);
        }

        // 标题
        if(card.isTitleShowImage()){
            getBinding().ivTitleImage.setVisibility(View.VISIBLE);
            getBinding().tvTitle.setVisibility(View.GONE);
            // First load is used to read the image's intrinsic size and size the view; the final
            // styled image is loaded afterwards by applyTitleImage.
            ImageLoader.loadStringWithListener(context, card.getTitleImage(), new RequestOptions(), new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // 按图片宽高比调整标题图宽度
                    int mw = resource.getIntrinsicWidth();
                    int mh = resource.getIntrinsicHeight();
                    // The width follows the image's aspect ratio at the view's current height,
                    // e.g. a 200x50 image gives ratio 4, and a 30px tall view gets a width of
                    // 120px.
                    float ms = mw / (float)mh;
                    float designWidth = ms * getBinding().ivTitleImage.getHeight();
                    ViewGroup.LayoutParams layoutParams = getBinding().ivTitleImage.getLayoutParams();
                    layoutParams.width = (int) designWidth;
                    getBinding().ivTitleImage.setLayoutParams(layoutParams);
                    // Posted so the reload runs after this callback, once the new width has been
                    // requested.
                    getBinding().ivTitleImage.post(() -> {
                        applyTitleImage(card);
                    });
                    // Returning false lets Glide go on to deliver the drawable to the target
                    // itself.
                    return false;
                }
            }, getBinding().ivTitleImage);
        }else {
            getBinding().ivTitleImage.setVisibility(View.GONE);
            getBinding().tvTitle.setVisibility(View.VISIBLE);
            // Falls back to a fixed default label when no title text is configured.
            String text = TextUtils.isEmpty(card.getTitleText()) ? "通知" : card.getTitleText();
            getBinding().tvTitle.setVisibility(View.VISIBLE);
            getBinding().tvTitle.setText(text);
            if(!TextUtils.isEmpty(card.getTitleTextColor())){
                getBinding().tvTitle.setTextColor(Color.parseColor(card.getTitleTextColor()));
            }
        }

        // 分割线
        int dividePos = card.getDividerPosition();
        String divideColor = card.getDividerColor();
        // Position 0 hides both dividers, 1 shows only the start one and 2 shows only the end one;
        // any other value leaves both as they were. An empty colour gives 0, which is fully
        // transparent.
        if(dividePos == 0){
            getBinding().viewDividerStart.setVisibility(View.GONE);
            getBinding().viewDividerEnd.setVisibility(View.GONE);
        }else if(dividePos == 1){
            getBinding().viewDividerStart.setVisibility(View.VISIBLE);
            getBinding().viewDividerStart.setBackgroundColor(TextUtils.isEmpty(divideColor) ? 0 : Color.parseColor(divideColor));
            getBinding().viewDividerEnd.setVisibility(View.GONE);
        }else if(dividePos == 2){
            getBinding().viewDividerStart.setVisibility(View.GONE);
            getBinding().viewDividerEnd.setVisibility(View.VISIBLE);
            getBinding().viewDividerEnd.setBackgroundColor(TextUtils.isEmpty(divideColor) ? 0 : Color.parseColor(divideColor));
        }

        // Manually added cards carry their own list; otherwise items are fetched with the
        // configured show count.
        if(card.isMsgManualAdd()){
            showNotifications(card, card.getManualAddNotificationList());
        }else {
            if(mineClientFactory == null){
                return;
            }
            mineClientFactory.loadNotifications(
                    card.getShowCountValue(),
                    new ResultCallback<List<BusinessMineMsgNotificationCardResp.RollNotification>, ApiError>() {
                        @Override
                        public void onFail(ApiError error) {
                            // A failed load hides the card through the empty-list branch of
                            // showNotifications.
                            showNotifications(card, null);
                        }

                        @Override
                        public void onSuccess(List<BusinessMineMsgNotificationCardResp.RollNotification> result) {
                            showNotifications(card, result);
                        }
                    });
        }
    }

    /**
     * Reloads the title image with CENTER_INSIDE scaling and a rounded-corner transformation on
     * all corners, into the view already resized by the first load.
     */
    private void applyTitleImage(BusinessMineMsgNotificationCardResp resp){
        getBinding().ivTitleImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        ImageLoader.loadStringSigned(
                context, resp.getTitleImage(), 0f,
                RoundedCornersTransformation.CornerType.ALL, 21, -1,
                getBinding().ivTitleImage);
    }

    /**
     * Uses the same two-child threshold as showNotifications, so a single item never starts
     * cycling.
     */
    public void startRolling(){
        if(getBinding() == null){
            return;
        }
        if (getBinding().flipperNotifications.getChildCount() > 1){
            getBinding().flipperNotifications.startFlipping();
        }
    }

    /**
     * Auto start is disabled, so cycling begins only from showNotifications or startRolling.
     */
    @Override
    public void initView() {
        super.initView();
        getBinding().flipperNotifications.setAutoStart(false);
        getBinding().flipperNotifications.setFlipInterval(3 * 1000);
    }

    /**
     * Lets the host pause cycling; a flipper with one child was never started, so it is skipped.
     */
    public void stopRolling(){
        if(getBinding() == null){
            return;
        }
        if (getBinding().flipperNotifications.getChildCount() > 1){
            getBinding().flipperNotifications.stopFlipping();
        }
    }

    /**
     * Must be set before bindCard for cards that are not manually filled.
     */
    public void setMineClientFactory(MineClient mineClientFactory) {
        this.mineClientFactory = mineClientFactory;
    }

    /**
     * Needed by onCardClick for both routing and the preview check.
     */
    public void setPossessFragment(BaseFragment possessFragment) {
        this.possessFragment = possessFragment;
    }

    /**
     * Intentionally empty: this card needs nothing before its view is created.
     */
    @Override
    public void initConfigBeforeView() {

    }

    /**
     * Intentionally empty: site text configuration does not change this card.
     */
    @Override
    public void refreshText(TextSiteConfigResp textSiteConfigResp) {

    }
}
