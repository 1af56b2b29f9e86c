/*
 * Holds one page of car model results as Gson reads it, with the list key mapped onto infoList of
 * CarModelInfoResp items and pageInfo kept as a PageInfoResp; both are only stored and returned.
 */
package cn.calsaza.uikit.ui.car.server.resp;

import cn.calsaza.nativeui.server.resp.PageInfoResp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PageCarModelResp {

    @SerializedName("list")
    private List<CarModelInfoResp> infoList;

    @SerializedName("pageInfo")
    private PageInfoResp pageInfo;

    public List<CarModelInfoResp> getInfoList() {
        return infoList;
    }

    public PageInfoResp getPageInfo() {
        return pageInfo;
    }

    public void setInfoList(List<CarModelInfoResp> infoList) {
        this.infoList = infoList;
    }

    public void setPageInfo(PageInfoResp pageInfo) {
        this.pageInfo = pageInfo;
    }
}
