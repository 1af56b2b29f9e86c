/*
 * Shows a bottom-sheet dialog that fetches area codes through LoginApiClient, lists them in an
 * AreaCodeAdapter and reports the picked code through AreaCodeSelectListener. onCreate builds the
 * API client. onCreateDialog then sizes the window, binds the views and adapter, applies localized
 * texts and starts the request, in that order, since the request needs both the client and the
 * adapter. The loading image stays up until the first reply, success or failure, after which the
 * list is shown; a failed request leaves the adapter's no-data row. The back button dismisses with
 * state loss allowed.
 */
package cn.calsaza.uikit.ui.login.dialog;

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

import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.server.client.LoginApiClient;
import cn.calsaza.nativeui.server.resp.LoginAreaCodeResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseDialogFragment;
import cn.calsaza.uikit.ui.login.adapter.AreaCodeAdapter;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;

import error.ApiError;

import java.util.List;

import NetworkCallbacks.ResultCallback;

import res.R;

public class AreaCodeDialogFragment extends BaseDialogFragment {

    private Context context;
    private TextView backView;
    private TextView selectAreaTitle;
    private ImageView loadingView;
    private RecyclerView recyclerView;
    private AreaCodeAdapter areaCodeAdapter;
    private LoginApiClient areaCodeClient;
    private AreaCodeSelectListener areaSelectedListener;

    /**
     * Acts only while the loading view is still shown, so a later call changes nothing; this is
     * the only place the list is made visible.
     */
    private void showListHideLoading() {
        if (null == loadingView) return;
        if (View.GONE == loadingView.getVisibility()) return;
        loadingView.setVisibility(View.GONE);
        if (null != recyclerView) {
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    private void loadAreaCodes() {
        requestAreaCodes();
    }

    public interface AreaCodeSelectListener {
        void onSelected(String code);
    }

    /**
     * Only the code string is passed on, and a null item is ignored; nothing here dismisses the
     * dialog.
     */
    private void onAreaSelected(int position, int tag, LoginAreaCodeResp areaCode) {
        if (null != areaSelectedListener && null != areaCode) {
            areaSelectedListener.onSelected(areaCode.getCode());
        }
    }

    /**
     * The arguments bundle is empty.
     */
    public static AreaCodeDialogFragment newInstance() {
        AreaCodeDialogFragment fragment = new AreaCodeDialogFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * On failure refresh(null) leaves the adapter empty, so it shows its no-data row; both
     * outcomes then swap the loading image for the list.
     */
    private void requestAreaCodes() {
        areaCodeClient.getAreaCodes(new ResultCallback<List<LoginAreaCodeResp>, ApiError>() {
            @Override
            public void onFail(ApiError error) {
                areaCodeAdapter.refresh(null);
                showListHideLoading();
            }

            @Override
            public void onSuccess(List<LoginAreaCodeResp> areaCodes) {
                areaCodeAdapter.refresh(areaCodes);
                showListHideLoading();
            }
        });
    }

    private void setupTexts() {
        TextSiteConfigResp textSiteConfig = LanguageConfigCache.getSiteConfig(context);
        // With no cached site config, the back and title views keep the layout's texts.
        if (null == textSiteConfig) return;
        backView.setText(textSiteConfig.getTextBack());
        selectAreaTitle.setText(textSiteConfig.getTextSelectArea());
    }

    public void setOnAreaSelectedListener(AreaCodeSelectListener areaSelectedListener) {
        this.areaSelectedListener = areaSelectedListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // The client is built from the activity context here, before onCreateDialog calls
        // requestAreaCodes through loadAreaCodes.
        areaCodeClient = new LoginApiClient(context);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog;
        if (getActivity() == null) {
            dialog = super.onCreateDialog(savedInstanceState);
        } else {
            dialog = new Dialog(getActivity(), R.style.CommonDialog);
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ViewGroup windowContainer = null;
        Window window = dialog.getWindow();
        if (null != window) {
            windowContainer = (ViewGroup) window.getDecorView();
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.gravity = Gravity.BOTTOM;
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            // The sheet leaves 219 dp free at the top: with BaseActivity.windowHeight at 2000 px
            // and density 3, 219 dp is 657 px, so the height is 1343 px. A zero or too small
            // windowHeight gives a value of 0 or below, and WRAP_CONTENT is used instead.
            int windowHeight = BaseActivity.windowHeight - DensityUtil.dp2px(context, 219.0F);
            attributes.height = windowHeight <= 0 ? WindowManager.LayoutParams.WRAP_CONTENT : windowHeight;
            attributes.windowAnimations = R.style.BottomDialogAnimation;
            window.setAttributes(attributes);
        }
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_area_code, windowContainer, false);
        // Views and adapter must exist before setupTexts and loadAreaCodes use them.
        bindRootView(rootView);
        setupTexts();
        loadAreaCodes();
        dialog.setContentView(rootView);
        dialog.setCancelable(true);
        // Unlike the privacy dialog, the back key and outside taps both close this one.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    protected void bindRootView(View rootView) {
        super.bindRootView(rootView);
        loadingView = rootView.findViewById(R.id.iv_loading);
        selectAreaTitle = rootView.findViewById(R.id.tv_title);
        backView = rootView.findViewById(R.id.tv_back);
        backView.setOnClickListener(view -> onBackClicked(view));
        recyclerView = rootView.findViewById(R.id.rv_area_code);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Both paints use the divider colour; the last divider gets its own paint built with 20.0F
        // instead of 10.0F and is drawn after the final row.
        HorizontalDividerItemDecoration divider = new HorizontalDividerItemDecoration.HorizontalDividerBuilder(context)
                .paint(PaintFactory.createColorResPaint(context, R.color.divider, 10.0F))
                .lastDividerPaint(PaintFactory.createColorResPaint(context, R.color.divider, 20.0F))
                .showLastDivider(true)
                .build();
        recyclerView.addItemDecoration(divider);
        areaCodeAdapter = new AreaCodeAdapter(context);
        recyclerView.setAdapter(areaCodeAdapter);
        // Row taps reach onAreaSelected, which forwards only the area code.
        areaCodeAdapter.setOnItemClickListener((position, tag, areaCode) -> onAreaSelected(position, tag, areaCode));
    }

    private void onBackClicked(View view) {
        // Allowing state loss lets the dismissal go through even after the host's state is saved.
        dismissAllowingStateLoss();
    }
}
