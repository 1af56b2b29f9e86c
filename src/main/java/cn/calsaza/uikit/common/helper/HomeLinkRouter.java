/*
 * Turns a home-page entry and its raw link into an in-app destination and opens it. Both open
 * methods pass the link through resolveLink, which uses the cached merchant privilege data to do
 * one of two things: return the configured home-page link for the entry's code, or append appPage,
 * appPath and appPathId query parameters worked out from the entry's mini path. resolveLink may
 * also set the entry's code for module index pages, so the later getCode check sends those entries
 * to directMenuModule. Otherwise the entry's type value picks the scanner, a phone dial or the
 * detail page.
 */
package cn.calsaza.uikit.common.helper;

import android.net.Uri;
import android.text.TextUtils;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.nativeui.server.resp.BusinessMineMerchantPrivilegeResp;
import cn.calsaza.nativeui.server.resp.CustomHomeLinkInfoResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseFragment;
import cn.calsaza.uikit.ui.scan.CaptureActivity;

public class HomeLinkRouter {

    // 缓存首页切换接口返回的数据，地址解析时需要使用它
    public static BusinessMineMerchantPrivilegeResp merchantPrivilege;

    /**
     * A non-empty home page code takes priority, and mini is consulted only when the code is
     * empty. Any case not matched below falls through to the unchanged link.
     */
    private static String resolveLink(CustomHomeLinkInfoResp homeModule, String link,
                                      BusinessMineMerchantPrivilegeResp merchantPrivilege) {

        if (homeModule == null || merchantPrivilege == null || merchantPrivilege.getHomePageList() == null) {
            return link;
        }

        String code = homeModule.getHomePageCode();
        String mini = homeModule.getMini();

        if (!TextUtils.isEmpty(code)) {
            // Looks up the merchant's configured link for this code. For every code except job,
            // that link is returned instead of the passed one.
            String str = merchantPrivilege.getHomepageLink(code);
            Uri parseUrl = Uri.parse(str);
            // getQueryParameter throws UnsupportedOperationException on an opaque URI such as a
            // mailto: form, so such links are returned untouched before any query is read.
            if (parseUrl.isOpaque()) {
                return link;
            }
            switch (code) {
                case "job":
                    String id = parseUrl.getQueryParameter("id");
                    // &appPathId=112
                    str = link + getLinkSeparator(link) + "appPage=job&appPath=company&appPathId=" + id;
                    break;
            }
            return str;
        }

        if (!TextUtils.isEmpty(mini)) {

            Uri uri = Uri.parse(mini);

            // params holds the text between the first and second "?" of mini, or stays empty when
            // there is none. Only the branches that forward it append it, after an "&".
            String params = "";
            if (mini.contains("?")) {
                String[] array = mini.split("\\?");
                if (array.length > 1) {
                    params = array[1];
                }
            }
            // The branch is picked by substring and tested in the order job, info, tieba, sfcar,
            // article. A mini containing "job" anywhere takes the job branch. Suffixes are
            // compared against the whole mini string, query included, except the job detail
            // suffix, which is compared against the path only.
            if (mini.contains("job")) {
                // An index page rewrites nothing. It records the module code on the entry, which
                // the open methods then read to route through directMenuModule with the original
                // link.
                if (mini.endsWith("/index")) {
                    homeModule.setCode("job");
                    return link;
                }
                // Uri.getPath excludes the query, so a job detail such as "p/job/job?id=7" matches
                // here and yields appPathId=7, even though the whole string does not end with
                // "/job".
                String miniPath = uri.getPath();
                if (miniPath != null && miniPath.endsWith("/job")) {
                    String id = uri.getQueryParameter("id");
                    return link + getLinkSeparator(link) + "appPage=job&appPath=job&appPathId=" + id;
                }
                if (mini.endsWith("/job-list")) {
                    return link + getLinkSeparator(link) + "appPage=job&appPath=job-list";
                }
                if (mini.endsWith("/company")) {
                    String id = uri.getQueryParameter("id");
                    return link + getLinkSeparator(link) + "appPage=job&appPath=company&appPathId=" + id;
                }
                if (mini.endsWith("/company-list")) {
                    return link + getLinkSeparator(link) + "appPage=job&appPath=company-list";
                }
                if (mini.endsWith("/search-list")) {
                    return link + getLinkSeparator(link) + "appPage=job&appPath=search" + (!TextUtils.isEmpty(params) ? ("&" + params) : "");
                }
                if (mini.endsWith("/general")) {
                    return link + getLinkSeparator(link) + "appPage=job&appPath=general" + (!TextUtils.isEmpty(params) ? ("&" + params) : "");
                }
                if (mini.endsWith("/general-search")) {
                    return link + getLinkSeparator(link) + "appPage=job&appPath=general-search" + (!TextUtils.isEmpty(params) ? ("&" + params) : "");
                }
                if (mini.endsWith("/general-detailzg")) {
                    return link + getLinkSeparator(link) + "appPage=job&appPath=general-detailzg" + (!TextUtils.isEmpty(params) ? ("&" + params) : "");
                }
                if (mini.endsWith("/general-detailqz")) {
                    return link + getLinkSeparator(link) + "appPage=job&appPath=general-detailqz" + (!TextUtils.isEmpty(params) ? ("&" + params) : "");
                }
                if (mini.endsWith("/zhaopinhui")) {
                    return link + getLinkSeparator(link) + "appPage=job&appPath=zhaopinhui" + (!TextUtils.isEmpty(params) ? ("&" + params) : "");
                }
                if (mini.endsWith("/zhaopinhui-detail")) {
                    String id = uri.getQueryParameter("id");
                    return link + getLinkSeparator(link) + "appPage=job&appPath=zhaopinhui-detail&appPathId=" + id + (!TextUtils.isEmpty(params) ? ("&" + params) : "");
                }
                if (mini.endsWith("/zhaopinhui-search")) {
                    String id = uri.getQueryParameter("id");
                    return link + getLinkSeparator(link) + "appPage=job&appPath=zhaopinhui-search&appPathId=" + id + (!TextUtils.isEmpty(params) ? ("&" + params) : "");
                }
                if (mini.endsWith("/news")) {
                    return link + getLinkSeparator(link) + "appPage=job&appPath=news";
                }
                if (mini.endsWith("/search-news")) {
                    return link + getLinkSeparator(link) + "appPage=job&appPath=search-news" + (!TextUtils.isEmpty(params) ? ("&" + params) : "");
                }
                if (mini.endsWith("/news-detail")) {
                    String id = uri.getQueryParameter("id");
                    return link + getLinkSeparator(link) + "appPage=job&appPath=news-detail&appPathId=" + id;
                }
                if (mini.endsWith("/resume")) {

                }
                if (mini.endsWith("/choseposi")) {

                }
                if (mini.endsWith("/talent")) {

                }
            } else if (mini.contains("info")) {
                // As in the job branch, the index page sets the code on the entry and returns link
                // as is, while the other matched pages append appPage=info with their own appPath
                // and the id from mini's query.
                if (mini.endsWith("/index")) {
                    homeModule.setCode("info");
                    return link;
                }
                if (mini.endsWith("/detail")) {
                    String id = uri.getQueryParameter("id");
                    return link + getLinkSeparator(link) + "appPage=info&appPath=detail&appPathId=" + id;
                }
                if (mini.endsWith("/business")) {
                    String id = uri.getQueryParameter("id");
                    return link + getLinkSeparator(link) + "appPage=info&appPath=business&appPathId=" + id;
                }
                if (mini.endsWith("/category")) {
                    String id = uri.getQueryParameter("id");
                    return link + getLinkSeparator(link) + "appPage=info&appPath=category&appPathId=" + id;
                }
                if (mini.endsWith("/list")) {
                    String id = uri.getQueryParameter("id");
                    return link + getLinkSeparator(link) + "appPage=info&appPath=list&appPathId=" + id;
                }
                if (mini.endsWith("/payreturn")) {

                }
            } else if (mini.contains("tieba")) {
                if (mini.endsWith("/index")) {
                    homeModule.setCode("tieba");
                    return link;
                }
                if (mini.endsWith("/list")) {

                }
                if (mini.endsWith("/detail")) {
                    String id = uri.getQueryParameter("id");
                    return link + getLinkSeparator(link) + "appPage=tieba&appPath=detail&appPathId=" + id;
                }
                if (mini.endsWith("/search")) {

                }
                if (mini.endsWith("/payreturn")) {

                }
            } else if (mini.contains("sfcar")) {
                if (mini.endsWith("/index")) {
                    homeModule.setCode("sfcar");
                    return link;
                }
                if (mini.endsWith("/list")) {

                }
                if (mini.endsWith("/detail")) {
                    String id = uri.getQueryParameter("id");
                    return link + getLinkSeparator(link) + "appPage=sfcar&appPath=detail&appPathId=" + id;
                }
            } else if (mini.contains("article")) {
                if (mini.endsWith("/index")) {
                    homeModule.setCode("article");
                    return link;
                }
                if (mini.endsWith("/detail")) {
                    String id = uri.getQueryParameter("id");
                    return link + getLinkSeparator(link) + "appPage=article&appPath=detail&appPathId=" + id;
                }
                // endsWith("/detail") above does not match a string ending in "/detailvideo", so
                // the video page reaches this branch despite the shared prefix.
                if (mini.endsWith("/detailvideo")) {
                    String id = uri.getQueryParameter("id");
                    return link + getLinkSeparator(link) + "appPage=article&appPath=detailvideo&appPathId=" + id;
                }
                if (mini.endsWith("/search")) {

                }
                if (mini.endsWith("/zt_detail")) {
                    String id = uri.getQueryParameter("id");
                    return link + getLinkSeparator(link) + "appPage=article&appPath=zt_detail&appPathId=" + id;
                }
                if (mini.endsWith("/mddetail")) {

                }
            }
        }

        // Reached when mini is empty, when no module name is found, or when no branch returned.
        return link;
    }

    private static String getLinkSeparator(String link) {
        return TextUtils.isEmpty(link) ? "" : link.contains("?") ? "&" : "?";
    }

    /**
     * 打开链接
     * @param homeModule 首页切换模块
     * @param path 链接地址
     */
    public static void openLink(BaseActivity activity, CustomHomeLinkInfoResp homeModule, String path) {

        if (activity == null) {
            return;
        }

        // Resolution must come before reading the code, because resolveLink may set the code on
        // homeModule for module index pages.
        String link = resolveLink(homeModule, path, merchantPrivilege);

        // Without an entry there is no code or type to route by, so the link, which resolveLink
        // left unchanged, goes to the detail page.
        if (homeModule == null) {
            activity.openDetailPage(link);
            return;
        }

        String code = homeModule.getCode();
        // A non-empty code, whether preset on the entry or set during resolution, takes precedence
        // over the type value.
        if (!TextUtils.isEmpty(code)) {
            activity.directMenuModule(code, link);
            return;
        }

        // Type 2 opens CaptureActivity and ignores the link, type 4 passes the link to
        // CommonUtil.dialPhone, and any other value opens the link as a detail page.
        switch (homeModule.getTypeValue()) {
            case 2:
                CaptureActivity.open(activity);
                break;
            case 4:
                CommonUtil.dialPhone(activity, link);
                break;
            default:
                activity.openDetailPage(link);
                break;
        }
    }

    /**
     * Same routing as openLink for calls from a fragment. It returns silently when the fragment is
     * detached, and the host activity must be a BaseActivity or the cast throws
     * ClassCastException.
     */
    public static void openLinkFromFragment(BaseFragment fragment, CustomHomeLinkInfoResp homeModule, String path) {
        if (fragment == null || fragment.getActivity() == null) {
            return;
        }

        BaseActivity activity = (BaseActivity) fragment.getActivity();

        String link = resolveLink(homeModule, path, merchantPrivilege);

        if (homeModule == null) {
            activity.openDetailPage(link);
            return;
        }

        String code = homeModule.getCode();
        if (!TextUtils.isEmpty(code)) {
            activity.directMenuModule(code, link);
            return;
        }

        switch (homeModule.getTypeValue()) {
            case 2:
                // Unlike openLink, the scanner is started through the fragment variant rather than
                // through the host activity.
                CaptureActivity.openFromFragment(fragment);
                break;
            case 4:
                CommonUtil.dialPhone(activity, link);
                break;
            default:
                activity.openDetailPage(link);
                break;
        }
    }
}
