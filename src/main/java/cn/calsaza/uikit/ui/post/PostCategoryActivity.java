/*
 * Shows a two-level list of post categories and reports the one the user taps. On create, the API
 * client loads the first-level categories. It drops null entries and any entry that carries a
 * redirect URL. It then sends one request per kept category and fills that category's lower list
 * with the same filter. The adapter is refreshed once, when the count of answered requests reaches
 * the number of first-level categories, and the loading bar is hidden at that point. A tap closes
 * the screen and posts the chosen category on the default EventBus, so the choice goes to whoever
 * subscribes to that event.
 */
package cn.calsaza.uikit.ui.post;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.Logger;
import cn.calsaza.nativeui.server.client.HomeApiClient2;
import cn.calsaza.nativeui.server.resp.CategoryResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.ui.post.adapter.FirstCategoryAdapter;
import cn.calsaza.uikit.ui.post.event.EventOnSelectPostCategory;
import cn.calsaza.uikit.ui.post.model.PostCategory;
import cn.calsaza.uikit.ui.widget.layoutManager.FixLinearLayoutManager;

import NetworkCallbacks.ResultCallback;

import java.util.ArrayList;
import java.util.List;

import error.ApiError;

import org.greenrobot.eventbus.EventBus;

public class PostCategoryActivity extends BaseActivity {

    private final String tag = PostCategoryActivity.class.getSimpleName();

    private Context context;
    private FirstCategoryAdapter adapter;
    /**
     * First-level categories in server order. initData fills this list once, and the second-level
     * callbacks then change its items in place, which is why the adapter is refreshed with this
     * same list.
     */
    private final List<PostCategory> categories = new ArrayList<>();
    /**
     * Counts answered second-level requests, successes and failures alike. With three categories
     * the adapter refresh fires on the third answer, whatever order the answers arrive in.
     */
    private int completedCount = 0;
    private HomeApiClient2 client;

    private TextView titleView;;

    private ProgressBar loadingBar;

    /**
     * Null categories are ignored. The screen finishes before the event is posted, and the choice
     * leaves this screen only through that event, not through an activity result.
     */
    private void onCategoryClicked(final PostCategory category) {
        if (category == null) {
            return;
        }
        finish();
        EventBus.getDefault().post(new EventOnSelectPostCategory(category));
    }

    /**
     * Sends one request per first-level category. Each callback writes into the category it
     * captured, so answers may arrive in any order. With an empty list no request is sent; the
     * adapter is refreshed at once and the loading bar is hidden.
     */
    private void loadSecondCategories() {
        if (categories.isEmpty()) {
            adapter.refresh(categories);
            loadingBar.setVisibility(View.GONE);
            return;
        }
        for (int i=0; i<categories.size(); i++) {
            final PostCategory category = categories.get(i);
            client.getSecondCategoryList(category.getCategoryId(), new ResultCallback<List<CategoryResp>, ApiError>() {
                @Override
                public void onSuccess(List<CategoryResp> data) {
                    List<PostCategory> secondList = new ArrayList<>();
                    for (CategoryResp resp : data) {
                        // Entries with a redirect URL are left out, the same filter initData
                        // applies to the first level.
                        if (resp == null || !TextUtils.isEmpty(resp.getRedirectUrl())) {
                            continue;
                        }
                        PostCategory category2 = new PostCategory();
                        category2.setSelect(false);
                        category2.setCategoryId(resp.getCategoryId());
                        category2.setCategoryName(resp.getTypeName());
                        secondList.add(category2);
                    }
                    // Writes into the captured first-level object, so the list already held in
                    // categories sees the result without being rebuilt.
                    category.setLowerCategoryList(secondList);

                    completedCount += 1;
                    if (completedCount == categories.size()) {
                        PostCategoryActivity.this.adapter.refresh(categories);
                        loadingBar.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFail(ApiError err) {
                    Logger.i(tag + ", get second category list failed, errCode:" + err.getErrCode() + "  errMsg:" + err.getErrMsg());
                    // A failed request still gets an empty, non-null lower list, so the category
                    // shows with no children. The count must still advance here, or the final
                    // refresh would never run.
                    category.setLowerCategoryList(new ArrayList<>());
                    completedCount += 1;
                    if (completedCount == categories.size()) {
                        PostCategoryActivity.this.adapter.refresh(categories);
                        loadingBar.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * Started without asking for a result, since the selection comes back over EventBus.
     */
    public static void open(Activity activity) {
        activity.startActivity(new Intent(activity, PostCategoryActivity.class));
    }

    /**
     * Sets the title from the cached site text config. With no cached config the layout's own
     * title stays, and a null text clears the title.
     */
    private void refreshText() {
        TextSiteConfigResp languageResp = LanguageConfigCache.getSiteConfig(getApplicationContext());
        if (languageResp == null) {
            return;
        }
        titleView.setText(languageResp.getTextPostCategory() == null ? "" : languageResp.getTextPostCategory());
    }

    @Override
    protected void initData() {
        // Relies on initView having run, because loadingBar is bound there.
        loadingBar.setVisibility(View.VISIBLE);
        client.getPostFirstCategoryList(new ResultCallback<List<CategoryResp>, ApiError>() {
            @Override
            public void onSuccess(List<CategoryResp> data) {
                for (CategoryResp resp : data) {
                    if (resp == null || !TextUtils.isEmpty(resp.getRedirectUrl())) {
                        continue;
                    }
                    PostCategory category = new PostCategory();
                    category.setSelect(false);
                    category.setCategoryId(resp.getCategoryId());
                    category.setCategoryName(resp.getTypeName());
                    categories.add(category);
                }
                // Runs even when every entry was filtered out; loadSecondCategories then refreshes
                // with the empty list and hides the bar itself.
                loadSecondCategories();
            }

            // Logged; the loading bar is hidden and the list stays empty.
            @Override
            public void onFail(ApiError apiError) {
                Logger.i(tag + ", getPostFirstCategoryList failed, errCode:" + apiError.getErrCode() + "  errMsg:" + apiError.getErrMsg());
                loadingBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void initView() {
        // Pads the title bar by the status bar height so its content sits below the status bar.
        findViewById(cn.calsaza.uikit.ui.post.PostResources.ViewIds.ll_title_bar).setPadding(0, super.getStatusBarHeight(), 0, 0);

        titleView = findViewById(PostResources.ViewIds.tv_post_category_title);

        findViewById(cn.calsaza.uikit.ui.post.PostResources.ViewIds.iv_back).setOnClickListener(v -> {
            finish();
        });

        RecyclerView recyclerView = findViewById(cn.calsaza.uikit.ui.post.PostResources.ViewIds.rv_post_category);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setLayoutManager(new FixLinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // context must already be set here, which onCreate does before calling initView.
        PostCategoryActivity.this.adapter = new FirstCategoryAdapter(context);
        recyclerView.setAdapter(adapter);

        adapter.setListener(PostCategoryActivity.this::onCategoryClicked);

        loadingBar = findViewById(cn.calsaza.uikit.ui.post.PostResources.ViewIds.pb_loading);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(PostResources.LayoutIds.activity_post_category);
        // The order matters: context and client are needed by initView and initData, and initView
        // binds the title and loading bar that refreshText and initData then use.
        context = this;
        client = new HomeApiClient2(context);
        initView();
        refreshText();
        initData();
    }
}
