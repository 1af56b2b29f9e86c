/*
 * Shows a bottom dialog that lists the user's position intentions, lets them pick one or add a new
 * one, and hands the choice back through PositionIntentionListener. The list does not travel in
 * the arguments Bundle. newInstance puts it into TempDataCache under POSITIONS_KEY. onCreate takes
 * it back out, keeping only PositionCategoryResp entries, and onSaveInstanceState puts the current
 * list back for a recreated fragment. onCreateDialog sets up the window, inflates the layout, then
 * calls bindRootView, bindTexts and refreshList in that order, because the last two use views and
 * the adapter that bindRootView assigns. Picking an item or tapping add calls the listener and
 * then dismisses.
 */
package cn.calsaza.uikit.ui.recruit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.server.resp.PositionCategoryResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseDialogFragment;
import cn.calsaza.uikit.common.helper.TempDataCache;
import cn.calsaza.uikit.ui.recruit.RecruitResources;
import cn.calsaza.uikit.ui.recruit.adapter.MyPositionIntentionAdapter;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * @description: 我的求职意向弹窗
 **/
public class MyPositionIntentionDialogFragment extends BaseDialogFragment {

    /**
     * Captured in onCreate and used later for dp conversion, text lookup, the layout manager and
     * the adapter, so it is null until onCreate has run.
     */
    private Context context;

    private TextView intentionTitleView;
    private TextView addIntentionView;
    private MyPositionIntentionAdapter adapter;

    /**
     * Holds only PositionCategoryResp items taken from the cache, and is the list handed to the
     * adapter and saved back in onSaveInstanceState.
     */
    private final List<PositionCategoryResp> positions = new ArrayList<>();

    private PositionIntentionListener listener;

    /**
     * One static key shared by every instance, so if newInstance is called again before onCreate
     * reads the key, the later list replaces the earlier one.
     */
    private static final String POSITIONS_KEY = "MyPositionIntentionDialogFragment.myPositionIntentions";

    /**
     * Every callback is followed by dismissAllowingStateLoss, so the listener runs while the
     * dialog is still attached.
     */
    public interface PositionIntentionListener {
        /**
         * 添加求职意向
         */
        void onAddIntention();

        /**
         * 选中求职意向
         */
        void onSelect(PositionCategoryResp position);
    }

    /**
     * With an empty list the add entry is shown and the adapter is not refreshed at all; otherwise
     * the add entry is hidden once three or more intentions exist.
     */
    private void refreshList() {
        if (positions.isEmpty()) {
            addIntentionView.setVisibility(View.VISIBLE);
            return;
        }
        // With 2 positions the add entry stays VISIBLE; with 3 or more it becomes GONE, so a
        // fourth cannot be added from here.
        addIntentionView.setVisibility(positions.size() >= 3 ? View.GONE : View.VISIBLE);
        adapter.refresh(positions);
    }

    private void onCloseClick(View view) {
        // The state-loss variant does not throw if the host has already saved its state.
        dismissAllowingStateLoss();
    }

    private void onAddIntentionClick(View view) {
        // The guard is keyed on addIntentionView, so rapid repeated taps call the listener only
        // once.
        if (CommonUtil.isFastDoubleClick(addIntentionView)) {
            return;
        }

        // The dialog closes even when no listener is set.
        if (Objects.nonNull(listener)) {
            listener.onAddIntention();
        }
        dismissAllowingStateLoss();
    }

    /**
     * Only the item is forwarded; groupPosition and childPosition from the adapter callback are
     * ignored here.
     */
    private void onItemSelected(int groupPosition, int childPosition, PositionCategoryResp position) {
        if (Objects.nonNull(listener)) {
            listener.onSelect(position);
        }
        dismissAllowingStateLoss();
    }

    private void addPosition(Object value) {
        // Null entries and entries of any other type are dropped without error.
        if (!Objects.isNull(value) && (value instanceof PositionCategoryResp)) {
            positions.add((PositionCategoryResp) value);
        }
    }

    /**
     * 实例弹窗
     */
    public static MyPositionIntentionDialogFragment newInstance(@NonNull List<PositionCategoryResp> myPositionIntentions) {
        Bundle args = new Bundle();
        MyPositionIntentionDialogFragment fragment = new MyPositionIntentionDialogFragment();
        fragment.setArguments(args);
        // The Bundle stays empty; the list is handed over through the cache, which onCreate reads
        // back with takeValue.
        TempDataCache.getInstance().put(POSITIONS_KEY, myPositionIntentions);
        return fragment;
    }

    private void bindTexts() {
        TextSiteConfigResp textSiteConfigResp = LanguageConfigCache.getSiteConfig(context);
        // Text from the site config wins when it is present; otherwise the bundled string resource
        // is used, and the same rule applies to the add label below.
        intentionTitleView.setText(Objects.isNull(textSiteConfigResp) ? getString(RecruitResources.StringRes2.textMyRecruitIntention) : textSiteConfigResp.getTextMyRecruitIntention());
        addIntentionView.setText(Objects.isNull(textSiteConfigResp) ? getString(RecruitResources.StringRes2.textAddIntentionPosition) : textSiteConfigResp.getTextAddIntentionPosition());
    }

    /**
     * 设置监听
     */
    public void setListener(PositionIntentionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        context = getContext();
        // Clearing first makes the list hold only what the cache returns on this creation.
        positions.clear();
        Object args = TempDataCache.getInstance().takeValue(POSITIONS_KEY, null);
        // A null value or a non-List value leaves positions empty, so refreshList then shows only
        // the add entry.
        if (!Objects.isNull(args) && (args instanceof List)) {
            List<?> items = (List<?>) args;
            if (!items.isEmpty()) {
                items.forEach(o -> addPosition(o));
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored again so a recreated fragment can take it in onCreate.
        TempDataCache.getInstance().put(POSITIONS_KEY, positions);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog;
        // Without an activity the base dialog is used, without the custom style.
        if (getActivity() == null) {
            dialog = super.onCreateDialog(savedInstanceState);
        } else {
            dialog = new Dialog(getActivity(), RecruitResources.StyleRes2.myPositionIntentionDialogStyle);
        }
        // The title feature has to be requested before setContentView is called further down.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window dialogWindow = dialog.getWindow();
        View rootView = null;
        if (null != dialogWindow) {
            // The decor view only serves as the inflate parent so the layout gets proper layout
            // params; attachToRoot is false.
            rootView = (ViewGroup) dialogWindow.getDecorView();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.BOTTOM;//底部显示
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Fixed height of 500dp converted to pixels for the current screen density.
            lp.height = DensityUtil.dp2px(context, 500f);
            lp.dimAmount = 0.5f;//透明度
            dialogWindow.setAttributes(lp);
        }

        View view = LayoutInflater.from(getActivity()).inflate(RecruitResources.Layout2.dialogFragmentMyPositionIntention, (ViewGroup) rootView, false);

        // Must run before bindTexts and refreshList, which use the title view, addIntentionView
        // and the adapter assigned here.
        bindRootView(view);

        //绑定文案
        bindTexts();
        refreshList();

        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    protected void bindRootView(View view) {
        super.bindRootView(view);
        intentionTitleView = findViewOrThrow(view,RecruitResources.Id.titleText);

        ((ImageView) findViewOrThrow(view,RecruitResources.Id.closeImage)).setOnClickListener(this::onCloseClick);

        addIntentionView = findViewOrThrow(view,RecruitResources.Id.addIntentionText);
        addIntentionView.setOnClickListener(this::onAddIntentionClick);

        addIntentionView = findViewOrThrow(view,RecruitResources.Id.addIntentionText);
        RecyclerView recyclerView = findViewOrThrow(view,RecruitResources.Id.intentionRecycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Both paints are built from dividerColor with 10f.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.b_2(context)
                .G(PaintFactory.createColorResPaint(context, RecruitResources.Color2.dividerColor, 10f))
                .c0(PaintFactory.createColorResPaint(context, RecruitResources.Color2.dividerColor, 10f))
                .J(true)
                .Y()
        );
        adapter = new MyPositionIntentionAdapter(context);
        recyclerView.setAdapter(adapter);
        // Item taps reach onItemSelected, which forwards the item and closes the dialog.
        adapter.setOnClickItemListener(this::onItemSelected);
    }
}
