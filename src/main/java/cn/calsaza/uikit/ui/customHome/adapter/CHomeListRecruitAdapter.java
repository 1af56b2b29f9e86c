/*
 * Drives a RecyclerView of recruitment postings for a custom home list. It mixes posting rows with
 * a loading or no-data placeholder (shown when the list is empty), a no-more footer, a view-more
 * button and ad rows; getItemViewType picks each row's type and onCreateViewHolder builds the
 * matching holder. Layout values from the data config are read once in the constructor, and
 * localized texts are read by refreshText; every bind then uses them. setData chooses between
 * refresh, which clears and re-notifies, and appendData. Clicks go out through one
 * CodedResultListener with a type code, and opening a row can grey its title through a Bundle
 * payload handled by the three-argument onBindViewHolder.
 */
package cn.calsaza.uikit.ui.customHome.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import adapter.RecyclerViewHelper;
import res.AppResources;
import callback2.CodedResultListener;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.CustomHomeListDataConfigResp;
import cn.calsaza.nativeui.server.resp.CustomHomeListRecruitConfigResp;
import cn.calsaza.nativeui.server.resp.CustomHomeListResp;
import cn.calsaza.nativeui.server.resp.RecruitPositionResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.base.adapter.ListViewMoreHolder;
import cn.calsaza.uikit.base.adapter.LoadingHolder;
import cn.calsaza.uikit.base.adapter.NoDataHolder;
import cn.calsaza.uikit.base.adapter.NoMoreHolder;
import cn.calsaza.uikit.base.adapter.NoMoreRecyclerAdapter;
import cn.calsaza.uikit.databinding.RecyclerItemCustomHomeListRecruitBinding;
import cn.calsaza.uikit.databinding.ViewCustomHomeViewMoreBinding;
import cn.calsaza.uikit.databinding.ViewExpressAdBinding;
import cn.calsaza.uikit.databinding.ViewNoMoreBinding;
import cn.calsaza.uikit.model.ListViewMore;
import cn.calsaza.uikit.model.NoMore;
import cn.calsaza.uikit.ui.customHome.widget.CHomeRecruitPositionTag;
import cn.calsaza.uikit.ui.expressAd.ExpressAdHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import span.LetterSpacingSpan;

public class CHomeListRecruitAdapter extends NoMoreRecyclerAdapter implements ListRefreshable<RecruitPositionResp>, RecyclerViewHelper {

  /**
   * Bundle key written by markItemRead and looked for by the payload onBindViewHolder; both must
   * use this same string for the grey-out to reach the row.
   */
  private final String clickViewDetailKey = "clickViewDetail";
  // item 点击类型
  public static final int TYPE_ITEM_CLICK = 102;
  // 更多按钮点击
  public static final int TYPE_MORE_CLICK = 103;
  public static final int TYPE_SPARE_CLICK = 104;
  // 是否为卡片样式
  private final boolean isCardStyle;
  // 上下文
  private final Context context;
  // 列表item配置
  private final CustomHomeListRecruitConfigResp config;
  // 提示文本
  private String noDataText;
  // 水平间距
  private final float horizontalMargin;
  // 顶部间距
  private final float marginTop;
  // 线条高度
  private final float dividerWidth;
  // 圆角
  private final float borderRadius;
  // 卡片背景色
  private final String listBgColor;
  // 线条颜色
  private final String dividerColor;
  // 更多信息
  private final CustomHomeListResp.MoreInfo moreInfo;
  /**
   * Receives each click as (position, type code, object): TYPE_ITEM_CLICK comes with the
   * RecruitPositionResp, and TYPE_MORE_CLICK comes with moreInfo, which may be null; while unset,
   * clicks are dropped.
   */
  private CodedResultListener<Object> listener;
  /**
   * Filled by refreshText, from the site config or from string resources when that config is null.
   */
  private String salaryNegotiateText;
  private String famousEnterpriseText;
  private String deliveredText;

  /**
   * Reports the position captured when the view-more row was bound.
   */
  private void onMoreClicked(int position) {
    if (null != listener) {
      listener.onResult(position, TYPE_MORE_CLICK, moreInfo);
    }
  }

  /**
   * Runs from a posted task once the delivered badge is visible, so measured widths can be read.
   * The name gets the row width minus the badge width and a 5dp gap; for example, a 300px row, a
   * 60px badge and 5dp = 10px at density 2 cap the name at 230px.
   */
  private void updatePositionName(RecruitHolder holder, RecruitPositionResp item) {
    int maxWidth = holder.binding.tvDelivered.getMeasuredWidth() + DensityUtil.dpToPx(context, 5);
    float maxNameWidth = holder.binding.positionNameLayout.getMeasuredWidth() - maxWidth;
    holder.binding.tvPositionName.setMaxWidth((int) maxNameWidth);
    holder.binding.tvPositionName.setText(item.getPositionName());
    // Delivered rows end with this fixed blue title, whatever colour the earlier steps of the bind
    // set.
    holder.binding.tvPositionName.setTextColor(Color.parseColor("#1861F2"));
  }

  /**
   * Greys the title only when the config asks for it and the item is not yet flagged as viewed. It
   * then reports the click with the holder's current adapter position rather than the bound
   * position.
   */
  private void onItemClick(RecruitHolder holder, RecruitPositionResp item, int position, View view) {
    // 快速点击判断
    if (CommonUtil.isFastDoubleClick(holder.binding.itemLayout)) return;
    // 判断是否需要灰化
    if (null != this.config && this.config.isSetGreyAfterRead() && !item.isClickViewDetail()) {
      markItemRead(position);

    }
    if (null != listener) {
      listener.onResult(holder.getAdapterPosition(), TYPE_ITEM_CLICK, item);
    }
  }

  /**
   * Sends a partial update instead of a full rebind, so only the title colour changes; with an
   * empty list the only row is a placeholder, so nothing is sent.
   */
  private void markItemRead(int position) {
    if (items.isEmpty()) return;
    Bundle bundle = new Bundle();
    bundle.putBoolean(clickViewDetailKey, true /* 已点击 */);
    notifyItemChanged(position, bundle);
  }

  /**
   * Both styles set the container and the divider, so a recycled view does not keep the other
   * style's margins or colours.
   */
  private void applyDividerStyle(boolean isCardStyle, Context context, int position, ViewGroup container, View divider) {
    if (isCardStyle) {
      applyCardStyle(context, position, container, divider);
    } else {
      applyPlainStyle(context, position, container, divider);
    }
  }

  // 设置线条、容器样式
  private void applyCardStyle(Context context, int position, ViewGroup container, View divider) {
    // 线条
    if (null != divider) {
      // In card mode the divider is a transparent spacer whose height, dividerWidth in dp, forms
      // the gap between cards.
      divider.setBackgroundColor(Color.TRANSPARENT);
      ViewGroup.LayoutParams params = divider.getLayoutParams();
      params.height = DensityUtil.dpToPx(context, dividerWidth);
      divider.setLayoutParams(params);
    }

    // 容器
    if (null != container) {
      if (!TextUtils.isEmpty(listBgColor)) {
        container.setBackground(ImageUtils.createColorRoundRect(context, listBgColor, 0F, "", borderRadius));
      }
      // The container's layout params must be MarginLayoutParams. Margins are reset first because
      // holders are reused, and only row 0 gets marginTop, so the top gap is not repeated between
      // cards.
      ViewGroup.MarginLayoutParams cardParams = (ViewGroup.MarginLayoutParams) container.getLayoutParams();
      cardParams.topMargin = 0;
      cardParams.bottomMargin = 0;
      if (position == 0) {
        // 顶部间距
        cardParams.topMargin = DensityUtil.dpToPx(context, marginTop);
      }
      container.setLayoutParams(cardParams);
      // Fixed inner padding of 12dp on the sides, 16dp at the top and 18dp at the bottom; plain
      // style sets it back to zero.
      int paddingLeft = DensityUtil.dpToPx(context, 12);
      int paddingTop = DensityUtil.dpToPx(context, 16);
      int paddingRight = DensityUtil.dpToPx(context, 12);
      int paddingBottom = DensityUtil.dpToPx(context, 18);
      container.setPaddingRelative(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }
  }

  /**
   * Plain rows split dividerWidth into half above and half below each container and draw a 0.5dp
   * line in dividerColor.
   */
  private void applyPlainStyle(Context context, int position, ViewGroup container, View divider) {
    // 容器
    if (null != container) {
      container.setBackgroundColor(Color.TRANSPARENT);
      ViewGroup.MarginLayoutParams containerParams = (ViewGroup.MarginLayoutParams) container.getLayoutParams();
      containerParams.topMargin = 0;
      containerParams.bottomMargin = 0;
      // Example: dividerWidth 10 and marginTop 8 give row 0 a 13dp top margin and a 5dp bottom
      // margin; later rows get 5dp each, so neighbouring rows sit 10dp apart.
      containerParams.topMargin = DensityUtil.dpToPx(context, dividerWidth / 2f + (position == 0 ? marginTop : 0));
      containerParams.bottomMargin = DensityUtil.dpToPx(context, dividerWidth / 2f);
      container.setLayoutParams(containerParams);
      container.setPaddingRelative(0, 0, 0, 0);
    }
    // 线条
    if (null != divider) {
      if (!TextUtils.isEmpty(dividerColor)) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse; an empty
        // colour keeps the divider's current background.
        divider.setBackgroundColor(Color.parseColor(dividerColor));
      }
      ViewGroup.LayoutParams params = divider.getLayoutParams();
      params.height = DensityUtil.dpToPx(context, 0.5f);
      divider.setLayoutParams(params);
    }
  }

  /**
   * A null dataConfig yields plain style, zero margins and radius, and no colours. A null listResp
   * leaves moreInfo null, which the view-more bind turns into empty defaults. refreshText runs
   * last because it reads context and fires a change notification.
   */
  public CHomeListRecruitAdapter(Context context, CustomHomeListResp listResp, CustomHomeListDataConfigResp dataConfig, CustomHomeListRecruitConfigResp config) {
    this.context = context;
    this.config = config;
    this.isCardStyle = null != dataConfig && dataConfig.isCardStyle();
    this.horizontalMargin = null == dataConfig ? 0 : dataConfig.getHorizontalMargin();
    this.marginTop = null == dataConfig ? 0 : dataConfig.getMarginTop();
    this.dividerWidth = null == dataConfig ? 0 : dataConfig.getDividerWidth();
    this.borderRadius = null == dataConfig ? 0 : dataConfig.getBorderRadius();
    this.listBgColor = null == dataConfig ? null : dataConfig.getListBgColor();
    this.dividerColor = null == dataConfig ? null : dataConfig.getDividerColor();
    this.moreInfo = null == listResp ? null : listResp.getMoreInfo();
    refreshText(LanguageConfigCache.getSiteConfig(context));
  }

  /**
   * Always clears hasMore, so an empty list then shows the no-data row, not the loading row. New
   * items are announced as a range at the old end; for example, 10 existing and 5 new items give
   * positions 10 to 14. When nothing arrives and the list is still empty, position 0 is inserted
   * for the placeholder that getItemCount reports.
   */
  public void appendData(List<RecruitPositionResp> data) {
    hasMore = false;
    if (null != data && !data.isEmpty()) {
      items.addAll(data);
      notifyItemRangeInserted(items.size() - data.size(), data.size());
    } else if (items.isEmpty()) {
      notifyItemInserted(0);
    }
  }

  @Override
  public void updateExposure(Map<RecruitPositionResp, Boolean> map) {

  }

  /**
   * The first load goes through refresh even when isRefresh is false, since there is nothing to
   * append to.
   */
  public void setData(boolean isRefresh, List<RecruitPositionResp> data) {
    if (isRefresh || items.isEmpty()) {
      refresh(data);
    } else {
      appendData(data);
    }
  }

  public void setListener(CodedResultListener<Object> listener) {
    this.listener = listener;
  }

  @Override
  public void onReset() {
    addPlaceholder(items, this);
  }

  @Override
  public void onViewAttached(View view) {
    insertView(view, items, this);
  }

  @Override
  public void onViewDetached(View view) {
    removeView(view, items, this);
  }

  @Override
  public int getItemCount() {
    // An empty list still reports one row, the placeholder, and refresh and appendData count it in
    // their notifications.
    return items.isEmpty() ? 1 : items.size();
  }

  /**
   * Negative codes mark special rows: -2 for loading and -1 for no data when the list is empty, -4
   * for the no-more footer, -6 for the view-more button, and -3 for any other object, treated as
   * an ad. A posting returns its own position, so each posting row is its own view type, and
   * onCreateViewHolder builds a RecruitHolder for any value of 0 or above.
   */
  @Override
  public int getItemViewType(int position) {
    if (items.isEmpty()) {
      return hasMore ? -2 : -1;
    } else if (items.get(position) instanceof NoMore) {
      return -4;
    } else if (items.get(position) instanceof ListViewMore) {
      return -6;
    } else if (items.get(position) instanceof RecruitPositionResp) {
      return position;
    } else {
      // 广告
      return -3;
    }
  }

  @Override
  public void onViewRecycled(View view) {
    appendView(view, items, this);
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    int itemType = getItemViewType(position);
    // Placeholder and footer rows are bound by the shared helper with the localized no-data text.
    if (-1 == itemType || -2 == itemType || -4 == itemType) {
      bindViewHolder(context, holder, position, itemType, noDataText);
      return;
    }

    // 查看更多
    if (-6 == itemType) {
      ListViewMoreHolder viewMoreHolder = (ListViewMoreHolder) holder;
      // Without moreInfo the button is bound with no arrow, zero height and empty strings;
      // btnHeight is converted from dp to px.
      viewMoreHolder.bindDefault(context, null != moreInfo && moreInfo.isShowArrow(), null == moreInfo ? 0 : DensityUtil.dpToPx(context, moreInfo.getBtnHeight()),
              null == moreInfo ? "" : moreInfo.getBtnBorderColor(),
              null == moreInfo ? "" : moreInfo.getBtnBgColor(),
              borderRadius,
              null == moreInfo ? "" : moreInfo.getText(),
              null == moreInfo ? "" : moreInfo.getTextColor());
      viewMoreHolder.setListener(() -> onMoreClicked(position));
      return;
    }

    // 广告
    if (-3 == itemType) {
      // Ad rows get no content bind here; their holder and position are only passed to
      // recordExposure with viewPositions.
      recordExposure(holder, position, viewPositions);
      return;
    }

    // Only posting rows reach this point, so the cast holds; a null entry leaves the recycled view
    // unchanged.
    RecruitPositionResp item = (RecruitPositionResp) items.get(position);
    if (null == item) return;
    RecruitHolder recruitHolder = (RecruitHolder) holder;

    // 设置线条、容器样式
    applyDividerStyle(isCardStyle, context, position, recruitHolder.binding.cardContainer, recruitHolder.binding.divider);

    // 岗位名称颜色
    if (null != this.config && !TextUtils.isEmpty(this.config.getTextColor())) {
      // The delivered and non-delivered branches below each set the title colour again, so they
      // decide the final colour.
      recruitHolder.binding.tvPositionName.setTextColor(Color.parseColor(this.config.getTextColor()));
    }

    // 薪资颜色
    if (null != this.config && !TextUtils.isEmpty(this.config.getSalaryColor())) {
      // Parsed on every bind; a colour string that cannot be parsed throws.
      recruitHolder.binding.tvSalary.setTextColor(Color.parseColor(this.config.getSalaryColor()));
    }

    // 薪资 / 面议
    if (item.isNegotiateSalary()) {
      // A negotiable salary shows plain text at 14sp, while a range uses 16sp and a styled span.
      recruitHolder.binding.tvSalary.setText(salaryNegotiateText);
      recruitHolder.binding.tvSalary.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
    } else {
      recruitHolder.binding.tvSalary.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
      Typeface typeface = ResourcesCompat.getFont(context, AppResources.FontRes.salaryFont);
      // The item builds the range span from the salary font and a letter-spacing span; a null
      // result clears the text, so a recycled row does not keep an old salary.
      SpannableString salarySpannable = item.getSalaryRange(
              Typeface.create(typeface, Typeface.NORMAL),
              new LetterSpacingSpan(DensityUtil.dpToPx(context, 14), -3));
      if (null == salarySpannable) {
        recruitHolder.binding.tvSalary.setText("");
      } else {
        recruitHolder.binding.tvSalary.setText(salarySpannable);
      }
    }

    // 已投递标识
    boolean hasDelivered = item.hasDelivered();
    // 已投递标识
    recruitHolder.binding.tvDelivered.setText(this.deliveredText);
    recruitHolder.binding.tvDelivered.setVisibility(hasDelivered ? View.VISIBLE : View.GONE);
    // Deferred with a zero delay, so the name width is computed after this bind returns and the
    // badge has become visible.
    if (hasDelivered) {
      // 处理岗位名称最大宽度
      recruitHolder.binding.tvDelivered.postDelayed(() -> updatePositionName(recruitHolder, item), 0);
    } else {
      // 岗位名称
      recruitHolder.binding.tvPositionName.setText(item.getPositionName());
      // 设置岗位名称颜色：#ff000000
      recruitHolder.binding.tvPositionName.setTextColor(Color.parseColor("#ff000000"));
    }

    // 岗位标签
    if (null == item.getAllTagList() || item.getAllTagList().isEmpty()) {
      // With no tags the container is only hidden; its old child views stay until the next
      // non-empty bind clears them.
      recruitHolder.binding.tagContainer.setVisibility(View.GONE);
    } else {
      recruitHolder.binding.tagContainer.setVisibility(View.VISIBLE);
      // Clears tags from the item this reused holder last showed. It then adds working years,
      // education and each non-empty welfare tag, all in the same grey scheme; addTag drops empty
      // values.
      recruitHolder.binding.tagContainer.removeAllViews();
      recruitHolder.addTag(context, item.getWorkingYears(), true, "#FF7A8199", "#FFF5F5FA");
      recruitHolder.addTag(context, item.getEducation(), true, "#FF7A8199", "#FFF5F5FA");
      List<String> welfares = item.getWelfareTagList();
      if (null != welfares && !welfares.isEmpty()) {
        for (String welfare : welfares) {
          if (TextUtils.isEmpty(welfare)) continue;
          recruitHolder.addTag(context, welfare, true, "#FF7A8199", "#FFF5F5FA");
        }
      }
    }

    // 企业 Logo
    ImageLoader.loadStringSigned(context, item.getCompanyLogo(), 3, RoundedCornersTransformation.CornerType.ALL, 22, AppResources.DrawableRes2.companyLogoPlaceholder, recruitHolder.binding.ivCompanyLogo);
    // 企业名称
    recruitHolder.binding.tvCompanyName.setText(item.getCompanyName());
    // 知名企业
    recruitHolder.binding.tvFamousEnterprise.setText(TextUtils.concat(this.famousEnterpriseText, " "));
    // The label text always carries a trailing space; only its visibility depends on the item.
    recruitHolder.binding.tvFamousEnterprise.setVisibility(item.isCompanyFamous() ? View.VISIBLE : View.GONE);

    // 企业基本信息
    recruitHolder.setCompanyInfo(Arrays.asList(item.getCompanyNature(), item.getCompanyScale(), item.getCompanyIndustry()));
    // 工作地点
    recruitHolder.binding.tvJobAddress.setText(item.getJobAddressName());

    // 判断是否需要灰化
    if (null != this.config && this.config.isSetGreyAfterRead() && item.isClickViewDetail()) {
      // Rows already opened are greyed again here, queued behind updatePositionName on its view.
      recruitHolder.binding.tvDelivered.post(() -> recruitHolder.binding.tvPositionName.setTextColor(Color.parseColor("#80000000")));
    }

    // 点击事件
    recruitHolder.binding.itemLayout.setOnClickListener(v -> onItemClick(recruitHolder, item, position, v));
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // Mirrors getItemViewType; any type not matched here, which includes every posting's position,
    // becomes a RecruitHolder.
    if (viewType == -6) {
      return new ListViewMoreHolder(ViewCustomHomeViewMoreBinding.inflate(LayoutInflater.from(context), parent, false));
    } else if (viewType == -4) {
      return new NoMoreHolder(ViewNoMoreBinding.inflate(LayoutInflater.from(context), parent, false));
    } else if (viewType == -3) {
      return new ExpressAdHolder(ViewExpressAdBinding.inflate(LayoutInflater.from(context), parent, false));
    } else if (viewType == -2) {
      View view = LayoutInflater.from(context).inflate(AppResources.LayoutIds.loadingLayout, parent, false);
      return new LoadingHolder(view);
    } else if (viewType == -1) {
      View view = LayoutInflater.from(context).inflate(AppResources.LayoutIds.noDataLayout, parent, false);
      return new NoDataHolder(view);
    }
    return new RecruitHolder(RecyclerItemCustomHomeListRecruitBinding.inflate(LayoutInflater.from(context), parent, false));
  }

  @Override
  public void refresh(List<RecruitPositionResp> data) {
    // The count is taken before clearing, so the removal covers every old row, or the single
    // placeholder when the list was already empty. appendData then inserts the new rows or a fresh
    // placeholder.
    hasMore = false;
    int length = getItemCount();
    if (!items.isEmpty()) {
      items.clear();
    }
    if (length > 0) {
      notifyItemRangeRemoved(0, length);
    }
    appendData(data);
  }

  @Override
  public void refreshText(TextSiteConfigResp resp) {
    // Each text falls back to a string resource only when resp itself is null; a non-null resp
    // supplies all four values as they are.
    this.noDataText = null == resp ? context.getString(AppResources.StringRes2.noDataYet) : resp.getTextNoDataYet();
    this.salaryNegotiateText = null == resp ? context.getString(AppResources.StringRes2.salaryNegotiate) : resp.getTextSalaryNegotiate();
    this.famousEnterpriseText = null == resp ? context.getString(AppResources.StringRes2.famousEnterprise) : resp.getTextFamousEnterprise();
    this.deliveredText = null == resp ? context.getString(AppResources.StringRes2.hasDelivered) : resp.getTextHasDelivered();
    // Rebinds every row, placeholder included, so visible rows pick up the new texts.
    notifyItemRangeChanged(0, getItemCount());
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
    // No payload means a full bind. Otherwise each non-null payload must be a Bundle, and only the
    // clickViewDetail key has an effect: the title turns translucent black without rebinding the
    // rest of the row.
    if (payloads.isEmpty()) {
      onBindViewHolder(holder, position);
      return;
    }
    for (Object item : payloads) {
      if (item == null) continue;
      Bundle bundle = (Bundle) item;
      Iterator<String> iterator = bundle.keySet().iterator();
      while (iterator.hasNext()) {
        String key = iterator.next();
        if (TextUtils.isEmpty(key)) continue;
        if (clickViewDetailKey.equals(key)) {
          // The payload carrying this key is sent by markItemRead only from a posting row's click,
          // so the holder is a RecruitHolder.
          RecruitHolder recruitHolder = (RecruitHolder) holder;
          recruitHolder.binding.tvPositionName.setTextColor(Color.parseColor("#80000000"));
        }
      }
    }
  }

  /**
   * Holds the binding for one posting row, plus helpers that fill its tag container and company
   * line.
   */
  static class RecruitHolder extends RecyclerView.ViewHolder {

    private final RecyclerItemCustomHomeListRecruitBinding binding;

    public RecruitHolder(@NonNull RecyclerItemCustomHomeListRecruitBinding itemView) {
      super(itemView.getRoot());
      this.binding = itemView;
    }

    /**
     * Does nothing when context is null, text is empty or hasTag is false; otherwise it appends
     * one tag view with the given colours after the existing tags.
     */
    public void addTag(Context context, String text, boolean hasTag, String tagTextColor, String tagBgColor) {
      if (null == context || TextUtils.isEmpty(text) || !hasTag) return;
      CHomeRecruitPositionTag tag = CHomeRecruitPositionTag.create(context, text);
      tag.setTagTextColor(tagTextColor);
      tag.setTagBgColor(tagBgColor);
      binding.tagContainer.addView(tag);
    }

    public void setCompanyInfo(List<String> list) {
      if (null == binding) return;
      // A null or empty list clears the line; a list whose parts are all empty also ends up as
      // empty text.
      if (null == list || list.isEmpty()) {
        binding.tvCompanyInfo.setText("");
        return;
      }
      StringBuilder builder = new StringBuilder();
      // 分隔符位置，用于设置其字体颜色、字号
      List<Integer> separatorPositions = new ArrayList<>();
      for (int i = 0; i < list.size(); i++) {
        String part = list.get(i);
        if (TextUtils.isEmpty(part)) {
          continue;
        }
        if (builder.length() > 0) {
          builder.append(" \u4e28 ");
          // A separator is appended only between non-empty parts, so none leads or trails. For
          // example, after "A" the builder holds "A", a space, the separator and a space (length
          // 4), and 4 - 2 = 2 is the separator's index.
          separatorPositions.add(builder.toString().length() - 2);
        }
        builder.append(part);
      }
      SpannableString spannableString = new SpannableString(builder.toString());
      if (!separatorPositions.isEmpty()) {
        for (int position : separatorPositions) {
          // Each separator character gets a light grey colour and a 9dp size, since
          // AbsoluteSizeSpan is created with dip set to true.
          spannableString.setSpan(
                  new ForegroundColorSpan(Color.parseColor("#ffcccccc")),
                  position, position + 1,
                  Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
          spannableString.setSpan(new AbsoluteSizeSpan(9, true),
                  position, position + 1,
                  Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
      }
      binding.tvCompanyInfo.setText(spannableString);
    }

    /**
     * Adds default-styled tags and skips empty ones; a null or empty list returns before clearing,
     * so existing tags stay in place.
     */
    public void setTags(Context context, List<String> list) {
      if (null == context || null == list || list.isEmpty()) return;
      binding.tagContainer.removeAllViews();
      for (int i = 0; i < list.size(); i++) {
        String tag = list.get(i);
        if (TextUtils.isEmpty(tag)) continue;
        binding.tagContainer.addView(CHomeRecruitPositionTag.create(context, tag));
      }
    }
  }
}
