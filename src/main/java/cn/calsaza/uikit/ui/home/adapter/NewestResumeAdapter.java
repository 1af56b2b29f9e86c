/*
 * Shows resume summaries in a RecyclerView, one row per item with avatar, name, expected salary,
 * sex, age, work years, education and expected position and location. Items come in through
 * refresh, which replaces the list, or appendResults, which adds to its end; each change to the
 * backing list is paired with a notify call so row positions stay in step. Age, position and
 * location are put through format strings held in fields. refreshText sets these strings once from
 * the constructor and again whenever text config changes, then rebinds every row. A row click that
 * is not dropped as a fast double click sends the position and the item's url to the listener.
 */
package cn.calsaza.uikit.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.res.AppResources;
import callback2.CodedResultListener;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.NewestResumeResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 最新简历
 */

public class NewestResumeAdapter extends RecyclerView.Adapter<NewestResumeAdapter.NewestResumeViewHolder>
        implements ListRefreshable<NewestResumeResp> {

    /**
     * Holds the child views of one row so binding does not search the layout each time; the ids
     * must exist in the layout inflated by onCreateViewHolder.
     */
    static class NewestResumeViewHolder extends RecyclerView.ViewHolder {
        private final View rootView;
        private final ImageView avatarView;
        private final TextView nameView;
        private final TextView salaryView;
        private final TextView sexView;
        private final TextView ageView;
        private final TextView workYearsView;
        private final TextView educationView;

        private final TextView expectPositionView;

        private final TextView expectLocationView;

        NewestResumeViewHolder(@NonNull View itemView) {
            super(itemView);
            this.rootView = itemView;
            avatarView = itemView.findViewById(AppResources.ViewIds.resumePhoto);
            nameView = itemView.findViewById(AppResources.ViewIds.resumeName);
            salaryView = itemView.findViewById(AppResources.ViewIds.resumeExpectSalary);
            sexView = itemView.findViewById(AppResources.ViewIds.resumeSex);
            ageView = itemView.findViewById(AppResources.ViewIds.resumeAge);
            workYearsView = itemView.findViewById(AppResources.ViewIds.resumeWorkYears);
            educationView = itemView.findViewById(AppResources.ViewIds.resumeEducation);
            expectPositionView = itemView.findViewById(AppResources.ViewIds.resumeExpectPosition);
            expectLocationView = itemView.findViewById(AppResources.ViewIds.resumeExpectLocation);
        }
    }

    /**
     * Backing list whose size is the item count; it is only changed next to the matching
     * notifyItemRange call.
     */
    private final List<NewestResumeResp> items = new ArrayList<>();

    private final Context context;

    /**
     * May be null, in which case a click passes the double-click check and then does nothing.
     */
    private CodedResultListener<String> onClickItemListener;

    /**
     * Format strings used by onBindViewHolder; a null format is replaced by an empty one, and
     * formatting an empty string gives empty text whatever the argument.
     */
    private String ageFormat;
    private String expectPositionFormat;
    private String expectLocationFormat;

    /**
     * refreshText runs here so the three formats are set before any row binds; a null site config
     * falls back to the app's string resources.
     */
    public NewestResumeAdapter(Context ctx) {
        context = ctx;
        refreshText(LanguageConfigCache.getSiteConfig(ctx));
    }

    private void handleItemClick(final NewestResumeViewHolder holder, final int position, final NewestResumeResp item,
                                 final View view) {
        // The check is keyed on the row view; when it reports a fast double click the click is
        // dropped.
        if (CommonUtil.isFastDoubleClick(holder.rootView)) {
            return;
        }
        if (onClickItemListener != null) {
            // The listener gets the position captured when the row was bound, a fixed code of 0
            // and the item's url.
            onClickItemListener.onResult(position, 0, item.getUrl());
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * A null or empty list is ignored so no empty range is notified. With 10 rows and 5 new items,
     * start is 10 and positions 10 to 14 are reported as inserted.
     */
    public void appendResults(List<NewestResumeResp> resp) {
        if (resp == null || resp.isEmpty()) {
            return;
        }
        int start = items.size();
        items.addAll(resp);
        notifyItemRangeInserted(start, resp.size());
    }


    @Override
    public void onBindViewHolder(@NonNull NewestResumeViewHolder holder, int position) {
        // A null entry returns early, leaving the holder's views as they were last bound.
        final NewestResumeResp item = items.get(position);
        if (item == null) {
            return;
        }

        // Loads the photo url into the avatar through ImageLoader, using a corner type of ALL from
        // the glide transformations library and the placeholder image.
        ImageLoader.loadStringSigned(context, item.getPhotoUrl(), 0.0F,
                RoundedCornersTransformation.CornerType.ALL, 22,
                AppResources.MipmapIds.imagePlaceholder, holder.avatarView);

        holder.nameView.setText(item.getName());
        holder.salaryView.setText(item.getExpectSalary());
        holder.sexView.setText(item.getSexName());
        // For example, if ageFormat were "Age: %s" and the age were 30, the row would read "Age:
        // 30".
        holder.ageView.setText(
                String.format(ageFormat==null?"":ageFormat, item.getAge()));
        holder.workYearsView.setText(item.getWorkYears());
        holder.educationView.setText(item.getEducationName());

        holder.expectPositionView.setText(String.format(expectPositionFormat==null?"":expectPositionFormat,
                item.getExpectPosition()));
        holder.expectLocationView.setText(String.format(expectLocationFormat==null?"":expectLocationFormat,
                item.getExpectLocation()));

        // The lambda keeps this bind's position and item, and the listener is replaced on each
        // rebind.
        holder.rootView.setOnClickListener(v -> {
            handleItemClick(holder, position, item, v);
        });
    }

    @NonNull
    @Override
    public NewestResumeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        View view = LayoutInflater.from(context).inflate(AppResources.LayoutIds.itemNewestResume, parent, false);
        return new NewestResumeViewHolder(view);
    }

    @Override
    public void refresh(List<NewestResumeResp> resp) {
        // The old count is read before clearing so the removal covers every old row. With 8 old
        // rows and 3 new items, positions 0 to 7 are removed, then appendResults inserts 0 to 2.
        int origin = getItemCount();
        if (!items.isEmpty()) {
            items.clear();
        }
        if (origin > 0) {
            notifyItemRangeRemoved(0, origin);
        }
        appendResults(resp);
    }

    @Override
    public void refreshText(TextSiteConfigResp resp) {
        // With a non-null config its values are used as they are, even null ones, which
        // onBindViewHolder turns into empty text.
        ageFormat =  resp==null? context.getString(AppResources.StringRes2.textAge) : resp.getTextAge();
        expectPositionFormat = resp==null? context.getString(AppResources.StringRes2.textExpectPosition) : resp.getTextExpectPosition();
        expectLocationFormat = resp==null? context.getString(AppResources.StringRes2.textExpectLocation) : resp.getTextExpectLocation();

        // Rebinds all current rows so their text uses the new formats.
        final int origin = getItemCount();
        if (origin > 0) {
            notifyItemRangeChanged(0, origin);
        }
    }

    /**
     * The exposure map is received and not used.
     */
    @Override
    public void updateExposure(Map<NewestResumeResp, Boolean> exposureMap) {

    }

    /**
     * Replaces any earlier listener; passing null stops clicks from being delivered.
     */
    public void setOnClickItemListener(CodedResultListener<String> onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }
}
