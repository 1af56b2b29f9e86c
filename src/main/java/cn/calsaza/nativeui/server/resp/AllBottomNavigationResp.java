package cn.calsaza.nativeui.server.resp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson-mapped bottom navigation config: its state and the tabs.
 */
public class AllBottomNavigationResp {

    private int state;
    // the touchHomePageFooter answer holds its tabs in info, as ServerApiClient.loadTabList reads it
    @SerializedName("info")
    private List<BottomNavigationResp> allBottomNavigationList;

    public int getState() {
        return state;
    }

    public List<BottomNavigationResp> getAllBottomNavigationList() {
        return allBottomNavigationList;
    }
}
