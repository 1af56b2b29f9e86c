/*
 * Lists car-type filters as single labels in a drop-down, with ALL first followed by two passenger
 * or two driver types, and highlights the selected label by colour and bold type. isPassengerMode
 * decides the list, and setPassengerMode rebuilds the list when the mode changes. A tap or
 * setSelectedCarType moves selectedPosition and rebinds the old and new rows. A tap also reports
 * the bound position, code 0 and the type to a CodedResultListener. refreshText replaces the
 * labels from site config.
 */
package cn.calsaza.uikit.ui.shunfengche.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import callback2.CodedResultListener;
import cn.calsaza.nativeui.server.client.SFCHomeClientFactory;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.ui.shunfengche.ResourceIds;

import java.util.ArrayList;
import java.util.List;

public class PullDownCarTypeAdapter extends RecyclerView.Adapter<PullDownCarTypeAdapter.PullDownViewHolder> {
    private final Context context;
    private final List<SFCHomeClientFactory.CarType> carTypes = new ArrayList<>();
    //文本
    private String allText;
    /**
     * Labels for the two passenger-mode types; the driver-mode types use the look-for texts below.
     */
    private String passengerCarText;
    private String cargoCarText;
    private String lookForPassengerText;
    private String lookForCargoText;
    //当前选择类型索引
    private int selectedPosition = 0;
    //是否是乘客端
    private boolean isPassengerMode = false;
    //选择变化回调
    private CodedResultListener<SFCHomeClientFactory.CarType> listener;

    public PullDownCarTypeAdapter(Context context, boolean isPassenger) {
        this.context = context;
        this.isPassengerMode = isPassenger;
        //初始化text
        allText = context.getString(ResourceIds.StringRes.text_all);
        passengerCarText = context.getString(ResourceIds.StringRes.text_look_for_passenger_car);
        cargoCarText = context.getString(ResourceIds.StringRes.text_look_for_cargo_car);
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

    @Deprecated
    public SFCHomeClientFactory.CarType getSelectedCarType() {
        // Returns ALL for an empty list, otherwise the type at selectedPosition.
        return carTypes.isEmpty() ? SFCHomeClientFactory.CarType.ALL : (carTypes.get(selectedPosition));
    }

    @Override
    public void onBindViewHolder(@NonNull PullDownViewHolder holder, int position) {
        SFCHomeClientFactory.CarType type = carTypes.get(position);
        if (type == null) return;
        switch (type) {
            case ALL:
                holder.label.setText(allText);
                break;
            case TYPE_PASSENGER_WITH_CARGO:
                holder.label.setText(cargoCarText);
                break;
            case TYPE_PASSENGER_WITH_PEOPLE:
                holder.label.setText(passengerCarText);
                break;
            case TYPE_DRIVER_LOOK_FOR_PASSENGER:
                holder.label.setText(lookForPassengerText);
                break;
            case TYPE_DRIVER_LOOK_FOR_CARGO:
                holder.label.setText(lookForCargoText);
                break;

        }
        //修改选中状态颜色
        if (position == selectedPosition) {
            holder.label.setTextColor(Color.parseColor("#FF3377FF"));
            holder.label.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            holder.label.setTextColor(Color.parseColor("#FF1A1B21"));
            holder.label.setTypeface(Typeface.DEFAULT);
        }
        // Only taps on the label view are handled.
        holder.label.setOnClickListener(v -> onItemClicked(position, holder, type, v));
    }

    private void onItemClicked(int position, PullDownViewHolder holder, SFCHomeClientFactory.CarType type, View v) {
        if (position == selectedPosition) {
            return;
        }
        // Both rows are rebound, so the highlight moves through onBindViewHolder rather than by
        // changing the holder directly.
        int previousPosition = selectedPosition;
        selectedPosition = holder.getAdapterPosition();
        notifyItemChanged(previousPosition);
        notifyItemChanged(selectedPosition);
        if (listener != null) {
            // The result code is always 0 here, and the position is the one captured at binding.
            listener.onResult(position, 0, type);
        }

    }

    @NonNull
    @Override
    public PullDownViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(ResourceIds.LayoutRes2.item_pull_down_car_type, parent, false);
        return new PullDownViewHolder(view);
    }

    public void setSelectedCarType(SFCHomeClientFactory.CarType selectType) {
        // indexOf gives -1 for a type not in the list; an equal index returns without rebinding.
        int index = carTypes.indexOf(selectType);
        if (selectedPosition == index) return;
        int previousPosition = selectedPosition;
        selectedPosition = index;
        notifyItemChanged(previousPosition);
        notifyItemChanged(selectedPosition);
    }

    public void setListener(CodedResultListener<SFCHomeClientFactory.CarType> listener) {
        this.listener = listener;
    }

    static final class PullDownViewHolder extends RecyclerView.ViewHolder {
        private final TextView label;

        PullDownViewHolder(@NonNull View itemView) {
            super(itemView);
            label = itemView.findViewById(ResourceIds.IdRes.tv_car_type);
        }
    }


    public void setPassengerMode(boolean isPassenger) {
        // The old rows are reported removed and the new three inserted. selectedPosition is kept,
        // so the same index stays highlighted: index 1 goes from TYPE_PASSENGER_WITH_PEOPLE to
        // TYPE_DRIVER_LOOK_FOR_PASSENGER.
        if (this.isPassengerMode == isPassenger) return;
        int size = this.getItemCount();
        carTypes.clear();
        if (size > 0)
            notifyItemRangeRemoved(0, size);
        this.isPassengerMode = isPassenger;
        if (isPassenger) {
            carTypes.add(SFCHomeClientFactory.CarType.ALL);
            carTypes.add(SFCHomeClientFactory.CarType.TYPE_PASSENGER_WITH_PEOPLE);
            carTypes.add(SFCHomeClientFactory.CarType.TYPE_PASSENGER_WITH_CARGO);
        } else {
            carTypes.add(SFCHomeClientFactory.CarType.ALL);
            carTypes.add(SFCHomeClientFactory.CarType.TYPE_DRIVER_LOOK_FOR_PASSENGER);
            carTypes.add(SFCHomeClientFactory.CarType.TYPE_DRIVER_LOOK_FOR_CARGO);
        }
        size = this.getItemCount();
        if (size > 0)
            notifyItemRangeInserted(0, size);
    }

    public void refreshText(TextSiteConfigResp resp) {
        // A null config keeps the current labels; otherwise all five are replaced and every row
        // rebound.
        if (resp == null) return;
        allText = resp.getTextAll();
        passengerCarText = resp.getTextLookForPassengerCar();
        cargoCarText = resp.getTextLookForCargoCar();
        lookForPassengerText = resp.getTextLookForPassenger();
        lookForCargoText = resp.getTextLookForCargo();
        int size = this.getItemCount();
        if (size > 0)
            notifyItemRangeChanged(0, size);
    }
}
