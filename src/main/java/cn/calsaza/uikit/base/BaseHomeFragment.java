/*
 * Base for home-screen fragments that turns a FuncResp entry into navigation. handleFuncResp
 * switches on the entry's code. The home and message codes open HomeActivity, and the cart code
 * goes through openCartModule, which picks a route by the host activity's type. The member code
 * goes through openMemberModule, which loads the tab list and opens the home page only if the URL
 * matches a tab. Other non-empty codes open a module unless it is the current one, and an empty
 * code opens a plain page. Subclasses supply view setup, listeners and data loading.
 */
package cn.calsaza.uikit.base;

import android.content.Context;
import android.text.TextUtils;

import cn.calsaza.nativeui.server.client.ServerApiClient;
import cn.calsaza.nativeui.server.resp.BottomNavigationResp;
import cn.calsaza.nativeui.server.resp.FuncResp;
import cn.calsaza.uikit.common.helper.SkinHelper;
import cn.calsaza.uikit.ui.ModuleActivity;
import cn.calsaza.uikit.ui.home.HomeActivity;
import cn.calsaza.uikit.ui.home.HomeModuleActivity;

import java.util.List;

public abstract class BaseHomeFragment extends BaseFragment {

    public abstract void setupViews();

    public abstract void bindListeners();

    public abstract void loadData();

    public void onHomeShown() {
    }

    public void onHomeHidden() {
    }

    /**
     * No-op default that returns this fragment unchanged, allowing chained calls.
     */
    public BaseHomeFragment selectTab(int position) {
        return this;
    }

    /**
     * 打开购物车
     */
    private void openCartModule(String url) {
        // ModuleActivity is checked before HomeModuleActivity. Any other host, including a null
        // activity, falls through to the static opener.
        if (getActivity() instanceof ModuleActivity) {
            ((ModuleActivity) getActivity()).switchToCart("cart", url);
        } else if (getActivity() instanceof HomeModuleActivity) {
            ((HomeModuleActivity) getActivity()).openCartOrModule("cart", url);
        } else {
            ModuleActivity.openModule(getActivity(), "cart", url);
        }
    }

    /**
     * 打开会员中心
     */
    private void openMemberModule(Context context, String pageUrl) {
        ServerApiClient appServerApiClient;
        // Reuses the host activity's client when there is one, otherwise builds a new client from
        // the given context.
        if (getActivity() instanceof BaseActivity) {
            appServerApiClient = ((BaseActivity) getActivity()).clientFactory;
        } else {
            appServerApiClient = new ServerApiClient(context);
        }

        // Reset before the request. The callback sets it to the matching tab index, so -1
        // afterwards means no tab matched.
        lastState = -1;
        appServerApiClient.loadTabList(SkinHelper.getSkin(context), new NetworkCallbacks.ResultCallback<List<BottomNavigationResp>, error.ApiError>() {
            @Override
            public void onSuccess(List<BottomNavigationResp> data) {
                // With no tabs, or on failure in onFail, the URL is opened as a plain page
                // instead.
                if (data == null || data.isEmpty()) {
                    openLoadPage(pageUrl);
                    return;
                }

                // Drops the query and then one trailing slash, so a/b/?x=1 becomes a/b. Tab URLs
                // get the same treatment below so the two compare equal.
                String targetUrl = pageUrl;
                if (targetUrl.contains("?")) {
                    targetUrl = targetUrl.substring(0, targetUrl.lastIndexOf("?"));
                }
                if (targetUrl.endsWith("/")) {
                    targetUrl = targetUrl.substring(0, targetUrl.lastIndexOf("/"));
                }


                for (int i = 0; i < data.size(); i++) {
                    String url = data.get(i).getPageUrl();
                    if (url.contains("?")) {
                        url = url.substring(0, url.lastIndexOf("?"));
                    }
                    if (url.endsWith("/")) {
                        url = url.substring(0, url.lastIndexOf("/"));
                    }
                    // The first matching tab wins and ends the search.
                    if (url.equals(targetUrl)) {
                        lastState = i;
                        break;
                    }
                }


                if (lastState == -1) {
                    openLoadPage(pageUrl);
                } else {
                    // Passes the original URL, query included, not the trimmed one used for
                    // matching.
                    HomeActivity.openHomePage(getActivity(), pageUrl, SkinHelper.getSkin(context));
                }

            }

            @Override
            public void onFail(error.ApiError error) {
                openLoadPage(pageUrl);
            }
        });
    }


    public void handleFuncResp(Context context, FuncResp item, String currentModuleType) {
        if (item == null) {
            return;
        }

        String type = item.getCode();
        String url = item.getUrl();

        switch (type) {
            case "index":
                // 打开首页
                HomeActivity.openHomePage(getActivity(), "", SkinHelper.getSkin(context));
                break;
            case "cart":
                // 打开购物车
                openCartModule(url);
                break;
            case "member":
                // 打开会员中心
                openMemberModule(context, url);
                break;
            case "message":
                // 打开消息通知
                HomeActivity.openHomePage(getActivity(), url, SkinHelper.getSkin(context));
                break;
            default:
                // Reached by codes not matched above. An empty code means a plain page rather than
                // a module.
                if (TextUtils.isEmpty(type)) {
                    // 打开普通页面
                    openLoadPage(url);
                } else {
                    // 打开各模块页面
                    if (currentModuleType.equals(type)) {
                        // 已在目标模块中, 不再跳转
                    } else {
                        ModuleActivity.openModule(getActivity(), type, url);
                    }
                }
                break;
        }
    }
}
