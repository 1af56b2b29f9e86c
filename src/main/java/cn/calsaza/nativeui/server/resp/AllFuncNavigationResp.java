package cn.calsaza.nativeui.server.resp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson-mapped function navigation config: its state and the entries.
 */
public class AllFuncNavigationResp {

    private int state;
    // the siteModule answer holds its entries in info, as HomePageClient2.getFuncs reads it
    @SerializedName("info")
    private List<FuncResp> funcRespList;

    public int getState() {
        return state;
    }

    public List<FuncResp> getFuncRespList() {
        return funcRespList;
    }
}
