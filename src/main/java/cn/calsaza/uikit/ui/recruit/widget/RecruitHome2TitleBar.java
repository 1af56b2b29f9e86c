/*
 * A top bar for the recruit home page with a back button, a city label, a title and two recruit
 * entries. The two entries show the same site text and send the same callback; showRecruitFirst
 * and showRecruitSecond pick which one is visible. Taps on city and recruit are debounced with
 * CommonUtil.isFastDoubleClick and then sent to a single TitleBarListener, which may be null.
 * setTitleAndRecruitAlpha fades the title, the first recruit entry and the city together, and
 * removes them from layout at zero.
 */
package cn.calsaza.uikit.ui.recruit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseBindingView;
import cn.calsaza.uikit.ui.recruit.RecruitResources;
import cn.calsaza.uikit.ui.recruit.databinding.ViewRecruitHome2TitleBarBinding;

public class RecruitHome2TitleBar extends BaseBindingView<ViewRecruitHome2TitleBarBinding> {

    public RecruitHome2TitleBar(@NonNull Context context) {
        super(context);
    }

    public RecruitHome2TitleBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecruitHome2TitleBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void refreshText(TextSiteConfigResp siteConfig) {
        if (getBinding() == null){
            return;
        }
        // With no site config, both entries fall back to the same string resource; otherwise both
        // use getTextIWantRecruit.
        getBinding().tvRecruit.setText(siteConfig == null ? context.getString(RecruitResources.StringRes2.recruit_i_want_recruit) : siteConfig.getTextIWantRecruit());
        getBinding().tvRecruitSecond.setText(siteConfig == null ? context.getString(RecruitResources.StringRes2.recruit_i_want_recruit) : siteConfig.getTextIWantRecruit());
    }

    @Override
    public void initConfigBeforeView() {
    }

    @Override
    public void initView() {
        super.initView();
        // Unlike the other methods, this one reads the binding without a null check, so it relies
        // on the binding being present once super.initView returns.
        getBinding().btnBack.setOnClickListener(this::onBackClick);
        getBinding().tvCity.setOnClickListener(this::onCityClick);
        getBinding().tvRecruit.setOnClickListener(this::onRecruitFirstClick);
        getBinding().tvRecruitSecond.setOnClickListener(this::onRecruitSecondClick);

        // Fills the recruit text once at setup from the cached site config; later changes need
        // another refreshText call.
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    @Override
    protected ViewRecruitHome2TitleBarBinding createBinding() {
        return ViewRecruitHome2TitleBarBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * 隐藏返回按钮，标题左边距改为13dp
     */
    public void hideBackButton() {
        if (getBinding() == null){
            return;
        }
        getBinding().btnBack.setVisibility(GONE);
        // Besides hiding it, the button is made disabled and unclickable, so it cannot receive
        // taps even if it is shown again.
        getBinding().btnBack.setEnabled(false);
        getBinding().btnBack.setClickable(false);

        // The cast requires the title's layout params to be MarginLayoutParams; the 13 dp start
        // margin takes the space the back button used.
        ViewGroup.MarginLayoutParams titleLp = (MarginLayoutParams) getBinding().tvTitle.getLayoutParams();
        titleLp.setMarginStart(DensityUtil.dp2px(context, 13.0F));
        getBinding().tvTitle.setLayoutParams(titleLp);
    }

    public void showRecruitFirst(){
        if (getBinding() == null){
            return;
        }
        getBinding().tvRecruitSecond.setVisibility(GONE);
        getBinding().tvRecruit.setVisibility(VISIBLE);
    }

    public void showRecruitSecond(){
        if (getBinding() == null){
            return;
        }
        getBinding().tvRecruit.setVisibility(GONE);
        getBinding().tvRecruitSecond.setVisibility(VISIBLE);
    }


    //region 填充数据

    public TextView getCityTV(){
        if (getBinding() == null){
            return null;
        }
        return getBinding().tvCity;
    }

    public void setCity(String city){
        if (getBinding() == null){
            return;
        }
        getBinding().tvCity.setText(city);
    }

    public void setTitle(String title){
        if (getBinding() == null){
            return;
        }
        getBinding().tvTitle.setText(title);
    }

    public void setTitleAndRecruitAlpha(float alpha){
        // 设置透明度
        if (getBinding() == null){
            return;
        }
        // tvRecruitSecond and btnBack are left out, so the second recruit entry keeps its opacity
        // while the rest fade.
        getBinding().tvTitle.setAlpha(alpha);
        getBinding().tvRecruit.setAlpha(alpha);
        getBinding().tvCity.setAlpha(alpha);

        // 透明度为0时隐藏，否则显示
        if (alpha <= 0.0f){
            getBinding().tvTitle.setVisibility(GONE);
            getBinding().tvRecruit.setVisibility(GONE);
            getBinding().tvCity.setVisibility(GONE);
        }else{
            getBinding().tvTitle.setVisibility(VISIBLE);
            getBinding().tvRecruit.setVisibility(VISIBLE);
            getBinding().tvCity.setVisibility(VISIBLE);
        }
    }

    //endregion


    //region 页面逻辑

    private void onBackClick(View view){
        // Back taps are not debounced and do not check the binding; they reach the listener
        // directly.
        if (listener != null){
            listener.onBackClicked();
        }
    }

    private void onCityClick(View view){
        if (getBinding() == null){
            return;
        }
        // 防止快速重复点击
        if (CommonUtil.isFastDoubleClick(getBinding().tvCity)){
            return;
        }
        if (listener != null){
            // Hands the city TextView itself to the listener.
            listener.onCityClicked(getBinding().tvCity);
        }
    }

    private void onRecruitFirstClick(View view){
        if (getBinding() == null){
            return;
        }
        // 防止快速重复点击
        if (CommonUtil.isFastDoubleClick(getBinding().tvRecruit)){
            return;
        }
        if (listener != null){
            listener.onRecruitClicked();
        }
    }

    private void onRecruitSecondClick(View view){
        if (getBinding() == null){
            return;
        }
        // 防止快速重复点击
        if (CommonUtil.isFastDoubleClick(getBinding().tvRecruitSecond)){
            return;
        }
        if (listener != null){
            // Both recruit entries end in the same onRecruitClicked callback.
            listener.onRecruitClicked();
        }
    }

    //endregion


    //region 接口回调相关

    public interface TitleBarListener{
        void onBackClicked();

        void onCityClicked(TextView cityTV);

        void onRecruitClicked();
    }

    /**
     * Null until setOnClickTitleBarListener is called; each handler skips the callback while it is
     * null.
     */
    private TitleBarListener listener;

    public void setOnClickTitleBarListener(TitleBarListener listener){
        this.listener = listener;
    }

    //endregion
}
