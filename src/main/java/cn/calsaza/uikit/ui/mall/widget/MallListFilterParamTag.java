/*
 * Shows one selectable filter parameter as a text tag, with a highlighted style and a corner check
 * mark when selected. The static create factory builds the tag and binds the parameter. It then
 * sets the minimum width, the initial selection and 6dp right and bottom margins, and routes text
 * clicks to the caller with the parameter attached. The selected flag is kept both in this view
 * and in the bound SelectionParam, so setSelectStatus needs a parameter to be bound first.
 */
package cn.calsaza.uikit.ui.mall.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseView;
import cn.calsaza.uikit.model.SelectionParam;
import cn.calsaza.uikit.ui.mall.R;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import callback2.CodedResultListener;

public class MallListFilterParamTag extends BaseView {

    private TextView nameText;

    private ImageView checkIcon;

    private boolean selected = false;

    private SelectionParam selectionParam;

    private CodedResultListener<String> clickListener;

    public MallListFilterParamTag(@NonNull Context context) {
        super(context);
    }

    public MallListFilterParamTag(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MallListFilterParamTag(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Selection starts on only when selectIds is non-empty and contains the parameter's id; a null
     * or empty selectIds leaves the tag unselected. The order of calls matters, because bind must
     * store the parameter before setSelectStatus writes to it.
     */
    public static MallListFilterParamTag create(Context context, SelectionParam param, int index, int minWidth,
                                                List<String> selectIds, CodedResultListener<SelectionParam> onClickListener) {

        MallListFilterParamTag tag = new MallListFilterParamTag(context);

        // A text click goes to onTagClick, which reports (index, 0, null); dispatchClick then
        // drops the null extra and hands the caller (index, 0, param).
        tag.setOnClickParamListener((groupPosition, innerPosition, extra) -> dispatchClick(onClickListener, param, groupPosition, innerPosition, extra));

        tag.bind(index, param);

        tag.setMinWidth(minWidth);

        tag.setSelectStatus(selectIds != null && !selectIds.isEmpty() && selectIds.contains(param.getId()));

        final ViewGroup.MarginLayoutParams marginLayoutParams =
                new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        final int margin = 6;

        marginLayoutParams.setMargins(0, 0, DensityUtil.dip2px(context, margin), DensityUtil.dip2px(context, margin));

        // The margins set above carry over into LinearLayout params, so the tag fits a
        // LinearLayout parent; width and height stay wrap-content.
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(marginLayoutParams);

        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;

        layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;

        tag.setLayoutParams(layoutParams);

        return tag;
    }

    /**
     * Forwards both positions and replaces the String extra with the bound parameter; if the
     * caller's listener is null, clicks do nothing.
     */
    private static void dispatchClick(CodedResultListener<SelectionParam> clickListener, SelectionParam param, int groupPosition, int innerPosition, String extra) {

        if (clickListener == null) {
            return;
        }

        clickListener.onResult(groupPosition, innerPosition, param);
    }

    /**
     * Reports the inner position as 0 and the extra as null; the position is the one captured by
     * the most recent bind.
     */
    private void onTagClick(int position, View view) {

        if (clickListener == null) {
            return;
        }

        clickListener.onResult(position, 0, null);
    }

    /**
     * 当前是否选中
     */
    public boolean isParamSelected() {
        return selected;
    }

    /**
     * Stores a non-null parameter and copies this tag's current selected flag into it; a null
     * parameter keeps the previous one but shows empty text. Styling is re-applied, and the click
     * listener is replaced so clicks carry the new position.
     */
    public void bind(int position, @Nullable SelectionParam selectionParam) {

        if (selectionParam != null) {

            this.selectionParam = selectionParam;

            this.selectionParam.setSelected(selected);
        }

        nameText.setText(selectionParam == null ? "" : selectionParam.getName());

        setSelectStatus(selected);

        nameText.setOnClickListener(v -> onTagClick(position, v));
    }

    public SelectionParam getSelectionParam() {
        return selectionParam;
    }

    @Override
    public void initConfigBeforeView() {

    }

    @Override
    public void initView() {
        final View view = View.inflate(context,
                R.layout.mall_view_text_tag, this);

        nameText = getView(view, R.id.nameText);

        checkIcon = getView(view, R.id.checkIcon);
    }

    @Override
    public void refreshText(TextSiteConfigResp textSiteConfigResp) {

    }

    /**
     * Has no effect before the layout is inflated, while nameText is still null.
     */
    public void setMinWidth(int minWidth) {

        if (nameText == null) {
            return;
        }

        nameText.setMinWidth(minWidth);
    }

    /**
     * 点击监听
     */
    public void setOnClickParamListener(CodedResultListener<String> clickListener) {

        this.clickListener = clickListener;
    }

    /**
     * Updates the parameter and the local flag together, so isParamSelected and the parameter
     * agree. A selected tag gets the highlight text color, the selected background, bold text and
     * a visible check mark with a rounded bottom-right corner. An unselected tag goes back to the
     * normal color, the bordered background and regular text, and the mark is hidden.
     */
    public void setSelectStatus(boolean selected) {

        selectionParam.setSelected(selected);

        this.selected = selected;

        if (selected) {
            nameText.setTextColor(Color.parseColor("#FFF72A34"));

            nameText.setBackgroundResource(R.drawable.mall_participate);

            nameText.getPaint().setTypeface(Typeface.DEFAULT_BOLD);

            checkIcon.setVisibility(View.VISIBLE);

            ImageLoader.loadResourceId(context, R.drawable.mall_tag_selected_mark, 4f, RoundedCornersTransformation.CornerType.BOTTOM_RIGHT,
                    20, -1, checkIcon);
        } else {
            nameText.setTextColor(Color.parseColor("#FF333333"));

            nameText.setBackgroundResource(R.drawable.mall_border_btn_item);

            nameText.getPaint().setTypeface(Typeface.DEFAULT);

            checkIcon.setVisibility(View.GONE);
        }
    }
}
