package cn.calsaza.uikit.ui.recruit.widget;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.model.RecruitFilterParams;

/**
 * Filter panel of the recruitment home (salary, education, experience, company scale and type,
 * industry). It is the job-list filter panel, reporting to the home through ConfigParamListener.
 */
public class RecruitHome2ParamSelectionExpandView extends RecruitPositionListParamSelectionExpandView {

    public interface ConfigParamListener {
        void onReset();

        void onConfirm(RecruitFilterParams filterParams, int count);

        void onCountChanged(int count);
    }

    private BaseActivity baseActivity;

    public RecruitHome2ParamSelectionExpandView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void setBaseActivity(BaseActivity activity) {
        super.setBaseActivity(activity);
        baseActivity = activity;
    }

    /** As the home's area and category panels, the panel adds itself over the page the first time it opens. */
    @Override
    public void toggle() {
        if (getParent() == null && baseActivity != null) {
            baseActivity.addContentView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        super.toggle();
    }

    public void setOnConfigParamListener(ConfigParamListener listener) {
        setOnConfigParamListener(listener == null ? null : new OnParamConfigListener() {
            @Override
            public void onReset() {
                listener.onReset();
                listener.onCountChanged(0);
            }

            @Override
            public void onConfirm(RecruitFilterParams params, int totalCount) {
                listener.onConfirm(params, totalCount);
                listener.onCountChanged(totalCount);
            }
        });
    }

    /** Clears every filter, as the reset button does. */
    public void reset() {
        resetFilters();
    }
}
