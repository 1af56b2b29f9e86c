/*
 * Builds one welfare chip for the position detail. Each constructor inflates the welfare chip
 * layout into the chip itself, and createWelfareTag sets the text and attaches LinearLayout
 * params. An empty or null welfare text hides the chip instead of leaving a blank one.
 */
package cn.calsaza.uikit.ui.recruit.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.uikit.ui.recruit.RecruitResources;

public class RecruitPositionDetailTag extends FrameLayout {

    private TextView textView;

    public RecruitPositionDetailTag(@NonNull Context context) {
        this(context, null);
    }

    public RecruitPositionDetailTag(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecruitPositionDetailTag(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Only the right and bottom margins are set, 5dp each, to space this chip from its neighbours.
     * LinearLayout.LayoutParams copies those margins, and width and height are then set to wrap
     * content.
     */
    public static RecruitPositionDetailTag createWelfareTag(@NonNull Context context, String welfare) {
        RecruitPositionDetailTag view = new RecruitPositionDetailTag(context);
        view.setEnterpriseWelfareTag(welfare);
        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        marginLayoutParams.setMargins(0, 0, DensityUtil.dp2px(context, 5), DensityUtil.dp2px(context, 5));

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(marginLayoutParams);
        layoutParams.height = LayoutParams.WRAP_CONTENT;
        layoutParams.width = LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(layoutParams);

        return view;
    }

    /**
     * Inflating with this as the parent makes the chip the returned root. Because every
     * constructor ends here, textView is set before setEnterpriseWelfareTag runs.
     */
    private void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(RecruitResources.Layout.view_recruit_position_detail_tag, this);
        textView = root.findViewById(RecruitResources.Id.tv_welfare_tag);
    }

    public void setEnterpriseWelfareTag(String welfareText) {
        if (TextUtils.isEmpty(welfareText)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);

        textView.setText(welfareText);
    }
}
