/*
 * Shows the child cities of one parent city ID, passed in through arguments by newInstance, in a
 * vertical list loaded from SiteCityClient each time the view is created. When a previously
 * selected city is among the results, its row is selected shortly after the list refresh. Tapping
 * a row stores the city and, if a listener is set, switches to the tinted background and reports
 * the row index and city. The fragment slides and fades in or out on open and close transitions,
 * and the host can toggle between a white background and a tinted one shaped by whether the
 * selected row is first or last.
 */
package cn.calsaza.uikit.ui.city;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import res.AppResources;
import NetworkCallbacks.ResultCallback;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.nativeui.server.client.SiteCityClient;
import cn.calsaza.nativeui.server.resp.SiteCityResp;
import cn.calsaza.uikit.base.BaseTabFragment;
import cn.calsaza.uikit.ui.city.adapter.LowerCityAdapter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import error.ApiError;

import java.util.ArrayList;
import java.util.List;

/**
 * 下级城市选择Fragment
 */
public class LowerCityFragment extends BaseTabFragment {

    /**
     * Both argument keys carry the class's simple name as a prefix so they stay distinct within
     * the Bundle.
     */
    private static final String UPPER_CITY_ID_KEY = LowerCityFragment.class.getSimpleName()+".upperCityId";
    private static final String SELECTED_CITY_KEY = LowerCityFragment.class.getSimpleName()+".selectedCity";

    private Context context;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private LowerCityAdapter adapter;

    private SiteCityClient cityClient;

    private OnCitySelectedListener listener;

    private String upperCityId;
    private SiteCityResp selectedCity;

    private AnimatorSet showAnimator;
    private AnimatorSet hideAnimator;

    private boolean whiteBackground = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setRefreshEnabled(false);
        context = requireContext();

        cityClient = new SiteCityClient(context);

        showAnimator = new AnimatorSet();
        // The animators have no target; the fragment framework sets the fragment's view as target
        // on the animator returned from onCreateAnimator. This set slides in from 140 dp to the
        // right while fading in.
        showAnimator.playTogether(
                ObjectAnimator.ofFloat(null, "translationX", DensityUtil.dp2px(context, 140.0F), 0).setDuration(300),
                ObjectAnimator.ofFloat(null, "alpha", 0, 1).setDuration(200)
        );
        // AnimatorSet.setDuration applies to every child, so both children run 300 ms despite
        // their own durations; the hide set below likewise runs both for 150 ms.
        showAnimator.setDuration(300);

        hideAnimator = new AnimatorSet();
        hideAnimator.playTogether(
                ObjectAnimator.ofFloat(null, "translationX", 0, DensityUtil.dp2px(context, 70.0F)).setDuration(150),
                ObjectAnimator.ofFloat(null, "alpha", 1, 0).setDuration(100)
        );
        hideAnimator.setDuration(150);

        Bundle args = getArguments();
        // A missing ID becomes an empty string, which makes loadLowerCities skip the request.
        upperCityId = args != null ? args.getString(UPPER_CITY_ID_KEY, "") : "";

        selectedCity = args !=null ? (SiteCityResp) args.getParcelable(SELECTED_CITY_KEY) : null;
    }

    @Nullable
    @Override
    public Animator onCreateAnimator(int transit, boolean enter, int nextAnim) {
        // Open and close map alike: the entering fragment gets the show set and the leaving one
        // the hide set; any other transit gets no animator, and the same set instances are
        // returned on every call.
        if(transit == FragmentTransaction.TRANSIT_FRAGMENT_OPEN) {
            return enter ? showAnimator : hideAnimator;
        }else if(transit == FragmentTransaction.TRANSIT_FRAGMENT_CLOSE) {
            return enter ? showAnimator : hideAnimator;
        }

        return null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View rootView = inflater.inflate(AppResources.LayoutIds.fragment_lower_city, container, false);
        initContentView(rootView);
        return rootView;
    }

    @Override
    public void initContentView(View rootView) {
        initViews(rootView);
        // onRefreshData does nothing here, so the load comes from onNetworkConnected.
        onRefreshData();
        onNetworkConnected();
    }

    @Override
    protected void onNetworkConnected() {
        loadLowerCities();
    }

    private void initViews(View rootView) {
        refreshLayout = (SmartRefreshLayout) findViewOrThrow(rootView, AppResources.ViewIds.refresh_layout);
        recyclerView = rootView.findViewById(AppResources.ViewIds.lower_city_list);

        // whiteBackground is read only here and when the adapter is built, so setWhiteBackground
        // must be called before the view is created.
        if(whiteBackground) {
            applyWhiteBackground();
        }else {
            applyDefaultBackground();
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));

        adapter = new LowerCityAdapter(context);
        adapter.setShowBackground(whiteBackground);
        recyclerView.setAdapter(adapter);

        // Without a listener the tap still records selectedCity but leaves the background as it
        // is.
        adapter.setOnItemClickListener((firstPos, secondPos, city)->{
            selectedCity = city;
            if(listener != null) {
                applyDefaultBackground();
                listener.onCitySelected(firstPos, city);
            }
        });
    }

    public boolean hasContent() {
        return adapter != null && adapter.hasSelection();
    }

    @Override
    protected void onRefreshData() {

    }

    public void reset() {
        if(adapter != null) {
            adapter.clearSelection();
        }

        applyWhiteBackground();
    }

    public void scrollToSelected() {
        if(adapter != null && recyclerView != null) {
            int pos = adapter.getSelectedPosition();

            // Rows strictly inside the visible window are scrolled to directly; a row at or past
            // the last visible one scrolls one further so the next row shows, and a row at or
            // before the first scrolls one back. Example: visible rows 3 to 8 give pos 8 → 9, pos
            // 3 → 2, pos 5 → 5. The first and last rows are scrolled to directly.
            if(pos != 0 && pos != adapter.getItemCount() - 1) {
                LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
                int start = layoutManager == null ? 0 : layoutManager.findFirstVisibleItemPosition();
                int end = layoutManager == null ? 0 : layoutManager.findLastVisibleItemPosition();
                if(pos < end && pos >start) {
                    recyclerView.scrollToPosition(pos);
                }else if(pos >= end) {
                    recyclerView.scrollToPosition(pos+1);
                }else {
                    recyclerView.scrollToPosition(pos-1);
                }
            }else {
                recyclerView.scrollToPosition(pos);
            }

        }
    }

    public void showLoading() {
        if(adapter != null) {
            adapter.deselect();
        }
    }

    public void hideLoading() {
        if(adapter != null) {
            adapter.showSelection();
        }
    }

    private void loadLowerCities() {
        if(TextUtils.isEmpty(upperCityId)) {
            return;
        }

        // A new list for each load, so results from an earlier load are not carried over.
        List<SiteCityResp> totalCities = new ArrayList<>();

        cityClient.loadCitiesByParent(upperCityId, new ResultCallback<List<SiteCityResp>, ApiError>() {
            @Override
            public void onSuccess(List<SiteCityResp> result) {
                // Null or empty results, like failures below, leave the adapter showing whatever
                // it had.
                if(result == null || result.isEmpty()) {
                    return;
                }

                totalCities.addAll(result);

                adapter.refresh(totalCities);

                if(selectedCity != null) {
                    for (SiteCityResp city : result) {
                        if(city == null){
                            continue;
                        }

                        if(city.getCityId().equals(selectedCity.getCityId())){
                            // The index is the matching city's position in this result, which is
                            // its row because the list was empty before addAll.
                            int selection = result.indexOf(city);
                            // Posted 50 ms later so the selection is applied after the refresh
                            // above.
                            recyclerView.postDelayed(()->selectItem(selection), 50);
                            break;
                        }
                    }
                }
            }

            @Override
            public void onFail(ApiError exception) {

            }

            private void selectItem(int selection) {
                adapter.selectPosition(selection);
            }
        });
    }

    /**
     * onCreate always creates its own client, so only a client set after onCreate is used by later
     * loads.
     */
    public void setCityClient(SiteCityClient cityClient) {
        this.cityClient = cityClient;
    }

    public void setOnCitySelectedListener(OnCitySelectedListener listener) {
        this.listener = listener;
    }

    public void setWhiteBackground(boolean whiteBackground) {
        this.whiteBackground = whiteBackground;
    }

    /**
     * The container's shape follows the selected row: the first row gets the first-row drawable,
     * the last row the last-row drawable, and any other row a plain tinted color.
     */
    public void applyDefaultBackground() {
        if(recyclerView != null) {
            recyclerView.setBackgroundColor(ImageUtils.getColorById(context, AppResources.ColorIds.lower_city_background));
        }

        if(adapter != null && refreshLayout != null) {
            int pos = adapter.getSelectedPosition();

            if (pos == 0) {
                refreshLayout.setBackgroundResource(AppResources.DrawableRes2.bg_lower_city_first);
            } else if (pos == adapter.getItemCount() - 1) {
                refreshLayout.setBackgroundResource(AppResources.DrawableRes2.bg_lower_city_last);
            } else {
                refreshLayout.setBackgroundColor(ImageUtils.getColorById(context, AppResources.ColorIds.lower_city_background));
            }
        }
    }

    public void applyWhiteBackground() {
        if(recyclerView != null) {
            recyclerView.setBackgroundColor(Color.WHITE);
        }

        if(refreshLayout != null) {
            refreshLayout.setBackgroundColor(Color.WHITE);
        }
    }

    /**
     * selectedCity may be null; the list then loads without preselecting a row.
     */
    public static LowerCityFragment newInstance(String upperCityId, SiteCityResp selectedCity) {
        LowerCityFragment fragment = new LowerCityFragment();
        Bundle args = new Bundle();
        args.putString(UPPER_CITY_ID_KEY, upperCityId);
        args.putParcelable(SELECTED_CITY_KEY, selectedCity);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * 选择城市回调
     */
    public interface OnCitySelectedListener {
        /**
         * index is the first position value the adapter passes with the tap.
         */
        void onCitySelected(int index, SiteCityResp city);
    }
}
