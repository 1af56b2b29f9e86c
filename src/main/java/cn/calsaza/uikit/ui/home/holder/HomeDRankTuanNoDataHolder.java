/*
 * Empty-state row holder that, when constructed, looks up the no-data text view in its item view
 * and exposes it through a public final field.
 */
package cn.calsaza.uikit.ui.home.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import res.AppResources;
import cn.calsaza.uikit.base.adapter.NoDataHolder;

public class HomeDRankTuanNoDataHolder extends NoDataHolder {

    public final TextView noDataView;

    public HomeDRankTuanNoDataHolder(@NonNull View itemView) {
        super(itemView);
        noDataView = itemView.findViewById(AppResources.ViewIds.noDataText);
    }

}
