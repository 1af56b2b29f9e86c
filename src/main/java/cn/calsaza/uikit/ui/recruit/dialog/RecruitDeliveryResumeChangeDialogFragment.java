/*
 * Shows a bottom-anchored dialog that lists the user's resumes so one can be picked for a
 * submission. onCreate reads the preselected resume from the arguments and builds the API client.
 * onCreateDialog then styles the window, wires the close button and the list, sets the title from
 * the site text config or a fallback string, and requests the sorted resume list. When the list
 * arrives, the passed resume is preselected if it qualifies. Each tapped item is handed to the
 * registered listener.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.client.RecruitApiClient;
import cn.calsaza.nativeui.server.resp.RecruitResumeDetailResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseDialogBindingFragment;
import cn.calsaza.uikit.common.helper.StatusBarHelper;
import cn.calsaza.uikit.ui.recruit.RecruitResources;
import cn.calsaza.uikit.ui.recruit.adapter.MySimpleResumeAdapter;
import cn.calsaza.uikit.ui.recruit.databinding.DialogFragmentRecruitDeliveryResumeChangeBinding;

import java.util.List;

import error.ApiError;
import NetworkCallbacks.ResultCallback;

/**
 * 简历投递，选择简历区域，弹窗
 */
public class RecruitDeliveryResumeChangeDialogFragment extends BaseDialogBindingFragment<DialogFragmentRecruitDeliveryResumeChangeBinding> {


    /**
     * Bundle key prefixed with the class's simple name so it cannot clash with other argument
     * keys.
     */
    private static final String SELECTED_RESUME_KEY = RecruitDeliveryResumeChangeDialogFragment.class.getSimpleName() + ".selectedResume";

    /**
     * Set in onCreate; createBinding and initDialog both read it, so both depend on onCreate
     * having run first.
     */
    private Context context;

    public interface ResumeSelectListener {
        void onResumeChosen(@Nullable RecruitResumeDetailResp resume);
    }

    /**
     * May stay null, in which case item taps are ignored.
     */
    private ResumeSelectListener listener;

    private MySimpleResumeAdapter adapter;
    private RecruitApiClient resumeClient;

    private RecruitResumeDetailResp resume;


    /**
     * Stores the default resume, possibly null, as a Parcelable argument so it comes back with the
     * fragment's arguments when the fragment is recreated.
     */
    public static RecruitDeliveryResumeChangeDialogFragment newInstance(RecruitResumeDetailResp defaultResume) {
        Bundle args = new Bundle();
        args.putParcelable(SELECTED_RESUME_KEY, defaultResume);
        RecruitDeliveryResumeChangeDialogFragment fragment = new RecruitDeliveryResumeChangeDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initDialog(Dialog dialog) {
        super.initDialog(dialog);

        // 点击关闭弹窗

        getBinding().closeView.setOnClickListener(this::onCloseClick);

        // 初始化简历选择列表
        getBinding().resumeRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        adapter = new MySimpleResumeAdapter(context);
        getBinding().resumeRecyclerView.setAdapter(adapter);
        // Item taps go to onResumeSelected, which forwards the item without closing the dialog.
        adapter.setOnClickItemListener(this::onResumeSelected);
    }

    @Override
    protected DialogFragmentRecruitDeliveryResumeChangeBinding createBinding(ViewGroup container) {
        return DialogFragmentRecruitDeliveryResumeChangeBinding.inflate(LayoutInflater.from(context), container, false);
    }

    /**
     * 设置更换简历监听
     *
     * @param listener 监听
     */
    public void setOnResumeSelectedListener(ResumeSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = requireContext();
        resumeClient = new RecruitApiClient(context);
        Bundle bundle = getArguments();
        // Without arguments the resume is null and no item is preselected later.
        this.resume = (bundle == null ? null : bundle.getParcelable(SELECTED_RESUME_KEY));
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog;
        // With no host activity the base dialog is used; otherwise the dialog gets the custom
        // resume-change style.
        if (getActivity() == null) {
            dialog = super.onCreateDialog(savedInstanceState);
        } else {
            dialog = new Dialog(getActivity(), RecruitResources.StyleRes.resume_change_dialog);
        }

        Window window = dialog.getWindow();
        if (window != null) {
            // Pins the window to the bottom, spanning the full width with a height that fits its
            // content, and applies the bottom animation style.
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.windowAnimations = RecruitResources.StyleRes.bottom_dialog_animation;
            window.setAttributes(lp);
            StatusBarHelper.setTransparentStatusBar(window);
        }

        // initDialog runs before the fetch because the fetch's callbacks use the adapter it
        // creates.
        initDialog(dialog);
        updateTipText();
        reloadResumes();

        dialog.setContentView(getBinding().getRoot());
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    private void updateTipText() {
        if (getBinding() == null) {
            return;
        }

        TextSiteConfigResp config = LanguageConfigCache.getSiteConfig(context);
        // Falls back to the bundled string when no site config is cached.
        getBinding().titleTextView.setText(config == null ? getString(RecruitResources.string.change_resume) : config.getTextChangeResume());
    }

    private void reloadResumes() {
        fetchResumes();
    }


    private void fetchResumes() {
        resumeClient.getSortedResumes(new ResultCallback<List<RecruitResumeDetailResp>, ApiError>() {
            @Override
            public void onSuccess(List<RecruitResumeDetailResp> list) {
                // Returns without touching any view when no binding exists at the moment the
                // response arrives.
                if (getBinding() == null) {
                    return;
                }
                adapter.refresh(list);
                getBinding().resumeRecyclerView.setVisibility(View.VISIBLE);

                // 默认选中传入的简历
                if (resume != null && resume.isEssentiallyCompleted() && resume.hasCheck()) {
                    // Reached only when a resume was passed and both isEssentiallyCompleted and
                    // hasCheck hold; otherwise the list shows with nothing selected.
                    adapter.selectItem(resume);
                }
            }

            @Override
            public void onFail(ApiError error) {
                if (getBinding() == null) {
                    return;
                }
                // On failure the adapter is refreshed with null and the list is still made
                // visible.
                adapter.refresh(null);
                getBinding().resumeRecyclerView.setVisibility(View.VISIBLE);
            }
        });
    }

    private void onCloseClick(View view) {
        if (getBinding() == null) {
            return;
        }

        // Taps that isFastDoubleClick reports as repeats are dropped.
        if (CommonUtil.isFastDoubleClick(getBinding().closeView)) {
            return;
        }

        // Dismisses even when the fragment state has already been saved, instead of throwing.
        dismissAllowingStateLoss();
    }


    private void onResumeSelected(int pos, int viewType, RecruitResumeDetailResp itemData) {
        if (listener != null) {
            listener.onResumeChosen(itemData);
        }
    }

}
