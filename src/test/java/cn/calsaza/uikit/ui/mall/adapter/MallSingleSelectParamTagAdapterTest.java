/*
 * Checks that the single-select tag adapter forgets a pick when its tags are replaced: two tags
 * are bound in a real RecyclerView, the second is tapped, two new tags are refreshed in, and the
 * second row's selected mark must be gone.
 */
package cn.calsaza.uikit.ui.mall.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.List;

import cn.calsaza.uikit.model.SelectionParam;
import cn.calsaza.uikit.ui.mall.MallResources;

@RunWith(RobolectricTestRunner.class)
public class MallSingleSelectParamTagAdapterTest {

    /** A tag picked before the tags are refreshed leaves none of the new tags picked. */
    @Test
    public void refreshedTagsShowNoneSelected() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MallSingleSelectParamTagAdapter adapter = new MallSingleSelectParamTagAdapter(activity);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        // Attaching the list lets it lay out rows, so the view holders looked up below exist.
        activity.setContentView(list);
        adapter.refresh(List.of(new SelectionParam("1", "Red"), new SelectionParam("2", "Blue")));
        // Idling the main looper runs the pending layout before each lookup.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Position 1 is "Blue"; tapping its name view picks it.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(MallResources.ViewIds.tv_param_name).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        adapter.refresh(List.of(new SelectionParam("3", "Small"), new SelectionParam("4", "Large")));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Position 1 now holds "Large", the slot of the earlier pick, so a kept index would show
        // its mark here.
        View badge = list.findViewHolderForAdapterPosition(1).itemView.findViewById(MallResources.ViewIds.iv_selected_mark);
        assertEquals(View.GONE, badge.getVisibility());
    }
}
