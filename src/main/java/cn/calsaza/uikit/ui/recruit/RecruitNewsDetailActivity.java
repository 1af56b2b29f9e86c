/*
 * Shows one recruitment news item fetched by id. open puts the id into the intent, and onCreate
 * reads it back, wires the back button and content view, then requests the detail once through
 * RecruitApiClient. On success the title, publish date and HTML body fill the layout. On failure
 * the error text takes the title's place.
 */
package cn.calsaza.uikit.ui.recruit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import NetworkCallbacks.ResultCallback;
import cn.calsaza.nativeui.server.client.RecruitApiClient;
import cn.calsaza.nativeui.server.resp.RecruitNewsDetailResp;
import cn.calsaza.uikit.base.BaseBindingActivity;
import cn.calsaza.uikit.ui.recruit.databinding.ActivityRecruitNewsDetailBinding;

import error.ApiError;

/**
 * One recruitment news article (job newsDetail): title, date and the HTML body. Links in the
 * body open through this activity.
 */
public class RecruitNewsDetailActivity extends BaseBindingActivity<ActivityRecruitNewsDetailBinding> {
    /**
     * The key is prefixed with the class's simple name so it cannot collide with extras stored
     * under a bare name. open and onCreate must both use this same key.
     */
    private static final String NEWS_ID_KEY = RecruitNewsDetailActivity.class.getSimpleName() + ".newsId";

    private String newsId;

    /**
     * A null or destroyed caller opens nothing.
     */
    public static void open(Activity activity, String newsId) {
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        Intent intent = new Intent(activity, RecruitNewsDetailActivity.class);
        intent.putExtra(NEWS_ID_KEY, newsId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is null when the activity was started without the extra, for example not through
        // open. loadDetail then asks for an empty id rather than passing null.
        newsId = getIntent().getStringExtra(NEWS_ID_KEY);
        initView();
        loadDetail();
    }

    @Override
    protected ActivityRecruitNewsDetailBinding createBinding(Context context) {
        return ActivityRecruitNewsDetailBinding.inflate(LayoutInflater.from(context));
    }

    @Override
    protected void initView() {
        super.initView();
        getBinding().ivBack.setOnClickListener(v -> finish());
        getBinding().contentView.setPossessActivity(this);
    }

    private void loadDetail() {
        new RecruitApiClient(this).getNewsDetail(newsId == null ? "" : newsId, new ResultCallback<RecruitNewsDetailResp, ApiError>() {
            @Override
            public void onSuccess(RecruitNewsDetailResp detail) {
                // Returns early when the binding is gone or the response is null, leaving every
                // view as inflated.
                if (getBinding() == null || detail == null) {
                    return;
                }
                getBinding().tvTitle.setText(detail.getTitle());
                getBinding().tvDate.setText(detail.getPubdate());
                // A null or empty publish date hides the date view entirely instead of leaving a
                // blank line under the title.
                getBinding().tvDate.setVisibility(TextUtils.isEmpty(detail.getPubdate()) ? View.GONE : View.VISIBLE);
                getBinding().contentView.setHtml(detail.getBody());
            }

            @Override
            public void onFail(@NonNull ApiError error) {
                // The message replaces the title only when it is non-empty. With an empty message
                // no view changes at all.
                if (getBinding() != null && !TextUtils.isEmpty(error.getErrorMessage())) {
                    getBinding().tvTitle.setText(error.getErrorMessage());
                }
            }
        });
    }
}
