/*
 * Lists the car-type filters for passengers or drivers, with ALL first and two role-specific types
 * after it, and tracks one selected row. Each row carries two text views holding the same label:
 * the selected row shows the primary text and a check icon, and the rest show the secondary text.
 * A tap or setSelectedCarType moves selectedPosition and rebinds the old row through
 * previousPosition; a tap also reports the type and its label to OnCarTypeSelectedListener.
 * refreshText replaces the labels from site config and rebinds every row.
 */
package cn.calsaza.uikit.ui.shunfengche.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.nativeui.server.client.SFCHomeClientFactory;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.ui.shunfengche.ResourceIds;

import java.util.ArrayList;
import java.util.List;

public class CarTypeAdapter extends RecyclerView.Adapter<CarTypeAdapter.CarTypeViewHolder> {
    private final Context context;
    private final List<SFCHomeClientFactory.CarType> carTypes = new ArrayList<>();
    //文本
    private String allText;
    private String withPassengerText;
    private String withCargoText;
    private String lookForPassengerText;
    private String lookForCargoText;
    //当前选择类型索引
    private int selectedPosition = 0;
    private int previousPosition = 0;
    //选择变化回调
    private OnCarTypeSelectedListener listener;

    public CarTypeAdapter(Context context, boolean isPassenger) {
        this.context = context;
        //初始化text
        allText = context.getString(ResourceIds.StringRes.text_all);
        withPassengerText = context.getString(ResourceIds.StringRes.text_with_passenger);
        withCargoText = context.getString(ResourceIds.StringRes.text_with_cargo);
        lookForPassengerText = context.getString(ResourceIds.StringRes.text_look_for_passenger);
        lookForCargoText = context.getString(ResourceIds.StringRes.text_look_for_cargo);

        if (isPassenger) {
            carTypes.add(SFCHomeClientFactory.CarType.ALL);
            carTypes.add(SFCHomeClientFactory.CarType.TYPE_PASSENGER_WITH_PEOPLE);
            carTypes.add(SFCHomeClientFactory.CarType.TYPE_PASSENGER_WITH_CARGO);
        } else {
            carTypes.add(SFCHomeClientFactory.CarType.ALL);
            carTypes.add(SFCHomeClientFactory.CarType.TYPE_DRIVER_LOOK_FOR_PASSENGER);
            carTypes.add(SFCHomeClientFactory.CarType.TYPE_DRIVER_LOOK_FOR_CARGO);
        }
        int size = this.getItemCount();
        if (size > 0)
            notifyItemRangeChanged(0, size);
    }

    @Override
    public int getItemCount() {
        return carTypes.size();
    }

    public SFCHomeClientFactory.CarType getSelectedCarType() {
        // Falls back to ALL when the list is empty or the position is negative. A negative
        // position happens when setSelectedCarType gets a type not in the list and indexOf returns
        // -1.
        return carTypes.isEmpty() ? SFCHomeClientFactory.CarType.ALL : (selectedPosition >= 0 ? carTypes.get(selectedPosition) : SFCHomeClientFactory.CarType.ALL);
    }

    @Override
    public void onBindViewHolder(@NonNull CarTypeViewHolder holder, int position) {
        SFCHomeClientFactory.CarType type = carTypes.get(position);
        if (type == null) return;
        // Both text views get the same label; selection only decides which one is visible.
        switch (type) {
            case ALL:
                holder.primaryText.setText(allText);
                holder.secondaryText.setText(allText);
                break;
            case TYPE_PASSENGER_WITH_CARGO:
                holder.primaryText.setText(withCargoText);
                holder.secondaryText.setText(withCargoText);
                break;
            case TYPE_PASSENGER_WITH_PEOPLE:
                holder.primaryText.setText(withPassengerText);
                holder.secondaryText.setText(withPassengerText);
                break;

            case TYPE_DRIVER_LOOK_FOR_PASSENGER:
                holder.primaryText.setText(lookForPassengerText);
                holder.secondaryText.setText(lookForPassengerText);
                break;
            case TYPE_DRIVER_LOOK_FOR_CARGO:
                holder.primaryText.setText(lookForCargoText);
                holder.secondaryText.setText(lookForCargoText);
                break;
        }
        // Every binding sets both visibility states, since recycled holders keep the look of their
        // last row.
        if (position == selectedPosition) {
            holder.checkIcon.setVisibility(View.VISIBLE);
            holder.showPrimaryText();
        } else {
            holder.checkIcon.setVisibility(View.GONE);
            holder.showSecondaryText();
        }
        // The click captures the position of this binding; onItemClicked compares it with
        // selectedPosition to ignore taps on the already selected row.
        holder.itemView.setOnClickListener(v -> {
            onItemClicked(position, holder, type, v);
        });

        // The last row hides its divider with INVISIBLE, which keeps its space, while other rows
        // show it.
        if (position == carTypes.size() - 1) {
            //最后一个不需要显示分割线
            holder.divider.setVisibility(View.INVISIBLE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
    }

    private void onItemClicked(int position, CarTypeViewHolder holder, SFCHomeClientFactory.CarType type, View v) {
        if (position == selectedPosition) {
            return;
        }
        // Only the old row is rebound. The tapped row is switched to the selected look directly on
        // its holder below, after the listener gets the label already held in its primary text.
        previousPosition = selectedPosition;
        // The holder's current adapter position is stored, which can differ from the captured
        // position if rows moved since binding.
        selectedPosition = holder.getAdapterPosition();
        notifyItemChanged(previousPosition);
        if (listener != null)
            listener.onCarTypeSelected(type, holder.primaryText.getText().toString());
        holder.checkIcon.setVisibility(View.VISIBLE);
        holder.showPrimaryText();
    }

    @NonNull
    @Override
    public CarTypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(ResourceIds.LayoutRes2.item_car_type, parent, false);
        return new CarTypeViewHolder(view);
    }

    /**
     * Both the old and new rows are rebound. With ALL selected in passenger mode, choosing
     * TYPE_PASSENGER_WITH_CARGO gives index 2, so rows 0 and 2 change.
     */
    public void setSelectedCarType(SFCHomeClientFactory.CarType selectType) {
        int index = carTypes.indexOf(selectType);
        if (selectedPosition == index) return;
        previousPosition = selectedPosition;
        selectedPosition = index;
        notifyItemChanged(previousPosition);
        notifyItemChanged(selectedPosition);
    }

    public void setOnCarTypeSelectedListener(OnCarTypeSelectedListener listener) {
        this.listener = listener;
    }

    static final class CarTypeViewHolder extends RecyclerView.ViewHolder {
        private final View itemView;
        private final TextView primaryText;
        private final TextView secondaryText;
        private final ImageView checkIcon;
        private final TextView divider;

        CarTypeViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            checkIcon = itemView.findViewById(ResourceIds.IdRes.iv_selected);
            primaryText = itemView.findViewById(ResourceIds.IdRes.tv_car_type);
            secondaryText = itemView.findViewById(ResourceIds.IdRes.tv_car_type_normal);
            divider = itemView.findViewById(ResourceIds.IdRes.view_divider);
        }

        /**
         * Selected look: primary label visible and secondary gone; showSecondaryText is the
         * reverse.
         */
        void showPrimaryText() {
            primaryText.setVisibility(View.VISIBLE);
            secondaryText.setVisibility(View.GONE);
        }

        void showSecondaryText() {
            secondaryText.setVisibility(View.VISIBLE);
            primaryText.setVisibility(View.GONE);
        }
    }

    public interface OnCarTypeSelectedListener {
        void onCarTypeSelected(SFCHomeClientFactory.CarType type, String labelText);
    }

    public void refreshText(TextSiteConfigResp resp) {
        // A null config keeps the current labels; otherwise the five labels are replaced and all
        // rows rebound.
        if (resp == null) return;
        allText = resp.getTextAll();
        withPassengerText = resp.getTextWithPassenger();
        withCargoText = resp.getTextWithCargo();
        lookForPassengerText = resp.getTextLookForPassenger();
        lookForCargoText = resp.getTextLookForCargo();
        int size = this.getItemCount();
        if (size > 0)
            notifyItemRangeChanged(0, size);
    }
}
