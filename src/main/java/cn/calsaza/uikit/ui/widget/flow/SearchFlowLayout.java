/*
 * Lays out keyword tags in wrapping rows. setKeywords or addTag creates one SearchTag per keyword
 * with right and bottom margins. onMeasure sizes the group by wrapping children against the width
 * inside the padding, and onLayout repeats that wrapping to place each row at the left, centered
 * or at the right. Clicks travel from each SearchTag back through this layout to one
 * OnKeywordClickListener, which is read at click time. The row lists are rebuilt on every layout
 * pass, and maxLineCount limits only the measured size, not which children onLayout places.
 */
package cn.calsaza.uikit.ui.widget.flow;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;

import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.uikit.model.SearchKeywords;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import res.AppResources;

public class SearchFlowLayout extends ViewGroup {
    /**
     * Alignment codes read from the alignment attribute; -1 is also the fallback when the
     * attribute is absent.
     */
    private static final int GRAVITY_DEFAULT = -1;
    private static final int GRAVITY_CENTER = 0;
    private static final int GRAVITY_END = 1;
    /**
     * Parallel row lists filled by onLayout, where entry i of lineViews, lineHeights and
     * lineWidths describes the same row; heights and widths include child margins.
     */
    private final List<List<View>> lineViews = new ArrayList<>();
    private final List<Integer> lineHeights = new ArrayList<>();
    private final List<Integer> lineWidths = new ArrayList<>();
    private final Context context;
    /**
     * Row being filled in onLayout's first pass, then reassigned to the row being placed in the
     * second pass.
     */
    private List<View> currentLine = new ArrayList<>();
    /**
     * Caps the rows that onMeasure counts; 10000 leaves it effectively unbounded.
     */
    private int maxLineCount = 10000;
    private OnKeywordClickListener listener;
    /**
     * Chooses how onLayout offsets each row; only the constructor sets it.
     */
    private int alignment;

    public SearchFlowLayout(Context context) {
        this(context, null);
    }

    public SearchFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AppResources.StyleableIds.SearchFlowLayout);
        alignment = typedArray.getInt(AppResources.StyleableIds.SearchFlowLayout_alignment, GRAVITY_DEFAULT);
        // In a right-to-left locale an unset value becomes end alignment, so rows hug the right
        // edge, and any other value falls back to default.
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL) {
            alignment = (alignment == GRAVITY_DEFAULT) ? GRAVITY_END : GRAVITY_DEFAULT;
        }
        // The TypedArray is returned here and must not be read afterwards.
        typedArray.recycle();
    }

    /**
     * Forwards only when a listener is set, so clicks before setOnClickSearchTagListener are
     * dropped.
     */
    private void onAddedTagClick(SearchKeywords keywords) {
        if (listener != null) {
            listener.onKeywordClick(keywords);
        }
    }

    private void onTagClick(SearchKeywords keywords) {
        if (listener != null) {
            listener.onKeywordClick(keywords);
        }
    }

    /**
     * Appends one tag after the existing ones; a null item adds nothing.
     */
    public void addTag(SearchKeywords item) {
        if (item == null) {
            return;
        }
        SearchTag tag = new SearchTag(context);
        tag.setSearchTag(item);
        tag.setOnClickSearchTagListener(this::onAddedTagClick);

        // The right 10dp and bottom 9dp margins form the gaps between tags.
        // LinearLayout.LayoutParams keeps them because it extends MarginLayoutParams, the type
        // that onMeasure and onLayout cast to.
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, DensityUtil.dp2px(context, 10.0F), DensityUtil.dp2px(context, 9.0F));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(params);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        tag.setLayoutParams(layoutParams);
        addView(tag);
    }

    public void clearTags() {
        removeAllViews();
    }

    /**
     * When reversed is true the caller's list is reversed in place and stays reversed afterwards;
     * all existing tags are removed first and null entries are skipped.
     */
    public void setKeywords(List<SearchKeywords> keywords, boolean reversed) {
        if (reversed) {
            Collections.reverse(keywords);
        }
        removeAllViews();
        for (SearchKeywords keyword : keywords) {
            if (keyword == null) {
                continue;
            }
            SearchTag tag = new SearchTag(context);
            tag.setSearchTag(keyword);
            tag.setOnClickSearchTagListener(this::onTagClick);

            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, DensityUtil.dp2px(context, 10.0F), DensityUtil.dp2px(context, 9.0F));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(params);
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            tag.setLayoutParams(layoutParams);

            addView(tag);
        }
    }

    // 重写此方法以支持外边距
    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Children added without params still get MarginLayoutParams, so the casts in onMeasure
        // and onLayout hold.
        return new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Reads layout_margin attributes from XML for children declared inside this layout.
        return new ViewGroup.MarginLayoutParams(getContext(), attrs);
    }

    /**
     * Groups visible children into rows using their measured sizes, then places the rows top to
     * bottom with the chosen horizontal offset.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // 清空上一次布局的数据
        lineViews.clear();
        lineHeights.clear();
        lineWidths.clear();
        currentLine.clear();

        // 获取父ViewGroup的宽度
        int parentWidth = getWidth();
        // 获取子View的个数
        int childCount = getChildCount();

        // 行高和行宽
        int lineWidth = 0;
        int lineHeight = 0;

        // 逐步将子View分配到各行
        for (int i = 0; i < childCount; i++) {
            // A child starts a new row when adding it with its horizontal margins would pass the
            // width inside the padding; a first child wider than that closes an empty, zero-height
            // row before it.
            View child = getChildAt(i);
            // 跳过不可见的View
            if (child.getVisibility() == View.GONE) continue;

            // 获取子View的布局参数
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

            // 获取子View的测量大小（不含外边距）
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            // 判断是否需要换行
            if (lineWidth + childWidth + lp.leftMargin + lp.rightMargin > parentWidth - getPaddingLeft() - getPaddingRight()) {
                // 换行
                lineHeights.add(lineHeight);
                lineViews.add(currentLine);
                lineWidths.add(lineWidth);

                // 重置行高和行宽
                lineHeight = childHeight + lp.topMargin + lp.bottomMargin;
                // The width restarts at 0 and this child's width is added just below, so the new
                // row begins with this child.
                lineWidth = 0;
                currentLine = new ArrayList<>();
            }

            // 累加行宽和行高
            lineWidth += childWidth + lp.leftMargin + lp.rightMargin;
            lineHeight = Math.max(lineHeight, childHeight + lp.topMargin + lp.bottomMargin);
            currentLine.add(child);
        }

        // 记录最后一行
        lineHeights.add(lineHeight);
        // The pending row is always recorded, so with no visible children there is one empty row.
        lineWidths.add(lineWidth);
        lineViews.add(currentLine);

        // 按对齐方式布局每一行
        int currentX = getPaddingLeft();
        // Second pass: each row restarts X by alignment, and Y advances by the row's tallest
        // margin box.
        int currentY = getPaddingTop();
        int lineCount = lineViews.size();
        for (int i = 0; i < lineCount; i++) {
            currentLine = lineViews.get(i);
            lineHeight = lineHeights.get(i);
            lineWidth = lineWidths.get(i);

            switch (alignment) {
                case GRAVITY_DEFAULT: {
                    currentX = getPaddingLeft();
                    break;
                }
                case GRAVITY_CENTER: {
                    // Splits the free space evenly; e.g. width 300, padding 10 on each side and a
                    // row 200 wide gives (280 - 200) / 2 + 10 = 50.
                    currentX = (parentWidth - getPaddingLeft() - getPaddingRight() - lineWidth) / 2 + getPaddingLeft();
                    break;
                }
                case GRAVITY_END: {
                    // Makes the row end at the right padding; with the same numbers X starts at
                    // 300 - 200 - 10 = 90.
                    currentX = parentWidth - lineWidth - getPaddingRight();
                    // Reversing the row before placing it puts the first-added tag rightmost. This
                    // only affects lists that are rebuilt on each pass.
                    Collections.reverse(currentLine);
                }
            }

            for (int j = 0; j < currentLine.size(); j++) {
                View child = currentLine.get(j);
                if (child.getVisibility() == View.GONE) continue;

                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

                // Each child sits inside its own margins, and X then moves past its full margin
                // box.
                int left = currentX + lp.leftMargin;
                int top = currentY + lp.topMargin;
                int right = left + child.getMeasuredWidth();
                int bottom = top + child.getMeasuredHeight();

                child.layout(left, top, right, bottom);

                // 布局子View后移动X坐标
                currentX += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }

            // 布局完一行后移动Y坐标
            currentY += lineHeight;
        }
    }

    /**
     * Measures every visible child against this group's specs and wraps rows by the same rule as
     * onLayout. The result is the widest row and the summed row heights, both including margins.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // 记录宽高
        int height = 0;
        int width = 0;

        // 记录每一行的宽高,width 取最大的值，height累加
        int lineWidth = 0;
        int lineHeight = 0;
        int lineCount = 0;

        // 子View的个数
        int childCount = getChildCount();

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                // 最后一位是GONE的情况
                if (i == childCount - 1) {
                    // A trailing GONE child skips the normal last-row step below, so the pending
                    // row is closed here instead.
                    width = Math.max(lineWidth, width);
                    height += lineHeight;
                }
                continue;
            }
            // 测量每一个child的宽和高
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // 得到child的 LayoutParams
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            // 当前子View 实际占据的宽度
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            // 当前子View 实际占据的高度
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // 需要换行的情况
            if (lineWidth + childWidth > widthSize - getPaddingLeft() - getPaddingRight() && lineCount < maxLineCount) {
                // 记录最大行宽
                width = Math.max(width, lineWidth);
                // Once lineCount reaches maxLineCount the condition fails, so later children pile
                // onto the last counted row in the else branch. With maxLineCount 2, the height
                // and width cover only the first two rows.
                lineWidth = childWidth;
                // 进入下一行，高度累加
                height += lineHeight;
                lineHeight = childHeight;
                lineCount += 1;
            } else {
                // 否则 累加值
                lineWidth = lineWidth + childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
            // 最后一行的情况
            if (i == childCount - 1 && lineCount < maxLineCount) {
                // The final row counts only while under the cap, which keeps the rows past the
                // limit out of the measured size.
                width = Math.max(lineWidth, width);
                height += lineHeight;
            }
        }
        // wrap_content
        width = widthMode != MeasureSpec.EXACTLY ? width + getPaddingLeft() + getPaddingRight() : widthSize;
        // Non-exact modes report content plus padding without clamping to the given size; EXACTLY
        // uses the given size as is.
        height = heightMode != MeasureSpec.EXACTLY ? height + getPaddingTop() + getPaddingBottom() : heightSize;

        setMeasuredDimension(width, height);
    }

    /**
     * Only assigned here, so it takes effect on the next measure pass.
     */
    public void setMaxLineCount(int count) {
        maxLineCount = count;
    }

    /**
     * Applies to existing tags as well, because tag clicks reach the listener through this field
     * at click time.
     */
    public void setOnClickSearchTagListener(OnKeywordClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // The constructor taking plain LayoutParams copies only width and height, so converted
        // params start with zero margins.
        return new ViewGroup.MarginLayoutParams(p);
    }

    /**
     * Receives the SearchKeywords of the tapped tag.
     */
    public interface OnKeywordClickListener {
        void onKeywordClick(SearchKeywords keywords);
    }
}
