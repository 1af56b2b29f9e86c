/*
 * Holds a list of mall news responses that the constructor or setter stores as given, with no copy
 * or null check.
 */
package cn.calsaza.uikit.ui.mall;

import cn.calsaza.nativeui.server.resp.MallNewsResp;

import java.util.List;

public class MallNewsHolder {
    // 新闻列表
    private List<MallNewsResp> news;

    public MallNewsHolder(List<MallNewsResp> mMallNewsResp) {
        this.news = mMallNewsResp;
    }

    public List<MallNewsResp> getNews() {
        return news;
    }

    public void setNews(List<MallNewsResp> news) {
        this.news = news;
    }
}
