/*
 * Shows a job-recruit home block with a title, a "go look for job" action and three image ad
 * slots. Taps are forwarded to one AdClickListener given through setOnClickCellAdListener.
 * updateAds and updateFunc fill the slots and the action, and bind each click handler to the data
 * item it received, so the listener later gets that item's link or config. A click is dropped when
 * CommonUtil.isFastDoubleClick reports true for its view, or when no listener is set.
 */
package cn.calsaza.uikit.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.nativeui.server.resp.FuncResp;
import cn.calsaza.nativeui.server.resp.ImageAdResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.ui.widget.ads.AdvTagLayout;

import java.util.List;

import res.R;

public class JobRecruitLayout extends HomeModuleLayout {

    /**
     * Receives ad links and the action's config; both calls come from the click handlers below
     * after the double-click check.
     */
    public interface AdClickListener {
        /**
         * 广告点击回调
         *
         * @param url 广告链接
         */
        void onAdClick(String url);

        /**
         * 点击'去找工作'
         *
         * @param data 配置数据
         */
        void onFuncClick(@NonNull FuncResp data);
    }

    private final Context context;
    private TextView titleText;
    private TextView goToLookForJobText;
    private AdvTagLayout adView1, adView2, adView3;
    /**
     * Null until setOnClickCellAdListener is called; clicks made before then are ignored.
     */
    private AdClickListener clickListener;

    public JobRecruitLayout(Context context) {
        this(context, null);
    }

    public JobRecruitLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JobRecruitLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    @Override
    public String getModuleName() {
        return "job";
    }

    /**
     * Looks up the title, the action text and the three ad slots from the inflated layout. Click
     * listeners are attached later, by updateAds and updateFunc.
     */
    private void initViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_module_job_recruit, this);
        titleText = view.findViewById(R.id.job_recruit_title);
        goToLookForJobText = view.findViewById(R.id.job_recruit_action_text);
        adView1 = view.findViewById(R.id.adv_view_1);
        adView2 = view.findViewById(R.id.adv_view_2);
        adView3 = view.findViewById(R.id.adv_view_3);
    }

    /**
     * A null item passes an empty string rather than null to onAdClick.
     */
    private void onFirstAdClick(ImageAdResp data, View v) {
        if(CommonUtil.isFastDoubleClick(adView1)) {
            return;
        }
        if(clickListener != null) {
            clickListener.onAdClick(data == null ? "" : data.getLink());
        }
    }

    private void onSecondAdClick(ImageAdResp data, View v) {
        if(CommonUtil.isFastDoubleClick(adView2)) {
            return;
        }
        if(clickListener != null) {
            clickListener.onAdClick(data == null ? "" : data.getLink());
        }
    }

    private void onThirdAdClick(ImageAdResp data, View v) {
        if(CommonUtil.isFastDoubleClick(adView3)) {
            return;
        }
        if(clickListener != null) {
            clickListener.onAdClick(data == null ? "" : data.getLink());
        }
    }

    /**
     * data is the config captured in updateFunc, which is never null there, matching the NonNull
     * contract of onFuncClick.
     */
    private void onFuncClick(FuncResp data, View v) {
        if(CommonUtil.isFastDoubleClick(goToLookForJobText)) {
            return;
        }
        if(clickListener != null) {
            clickListener.onFuncClick(data);
        }
    }

    /**
     * Fills the slots from the first three items. An empty or null list changes nothing, and a
     * shorter list leaves the later slots as they were; for example, two items update slots 1 and
     * 2 and leave slot 3 untouched. Items beyond the third are ignored.
     */
    public void updateAds(List<ImageAdResp> data) {
        if(data == null || data.isEmpty()) {
            return;
        }
        ImageAdResp item0 = data.get(0);
        // A null item gives an empty image URL, no ad tag and mark position 3.
        adView1.setImage(item0 == null ? "" : item0.getImgUrl(),item0 != null && item0.isShowAdvTag(),item0 == null ? 3 : item0.getAdvMarkPosition());
        adView1.setOnClickListener((v)-> onFirstAdClick(item0,v));
        // The size checks keep data.get from running past the end of a one- or two-item list.
        if(data.size() >= 2) {
            ImageAdResp item1 = data.get(1);
            adView2.setImage(item1 == null ? "" : item1.getImgUrl(),item1 != null && item1.isShowAdvTag(),item1 == null ? 3 : item1.getAdvMarkPosition());
            adView2.setOnClickListener((v)-> onSecondAdClick(item1,v));
        }
        if(data.size() >= 3) {
            ImageAdResp item2 = data.get(2);
            adView3.setImage(item2 == null ? "" : item2.getImgUrl(),item2 != null && item2.isShowAdvTag(),item2 == null ? 3 : item2.getAdvMarkPosition());
            adView3.setOnClickListener((v)-> onThirdAdClick(item2,v));
        }
    }

    /**
     * A null config hides the action and keeps any older click listener. A non-null one shows the
     * action and binds clicks to the new data.
     */
    public void updateFunc(FuncResp data) {
        if(data == null) {
            goToLookForJobText.setVisibility(GONE);
            return;
        }
        goToLookForJobText.setVisibility(VISIBLE);
        goToLookForJobText.setOnClickListener((v)->onFuncClick(data,v));
    }

    /**
     * A null config falls back to string resources for both labels.
     */
    public void applyTextConfig(@Nullable TextSiteConfigResp textResp) {
        if(titleText != null) {
            titleText.setText(textResp == null ? context.getString(R.string.text_job_recruit) : textResp.getTextJobRecruit());
        }
        if(goToLookForJobText != null) {
            goToLookForJobText.setText(textResp == null ? context.getString(R.string.text_go_to_look_for_job) : textResp.getTextGoToLookForJob());
        }
    }

    /**
     * Replaces any earlier listener; passing null stops clicks from being forwarded.
     */
    public void setOnClickCellAdListener(AdClickListener listener) {
        clickListener = listener;
    }

}
