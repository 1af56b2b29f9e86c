package cn.calsaza.nativeui.server.resp;

import java.util.List;

/**
 * Gson-mapped user position intention result from the server's JSON.
 */
public class UserPositionIntentionResultResp {

    private List<PositionCategoryResp> selectedPositionCategoryList;

    public List<PositionCategoryResp> getSelectedPositionCategoryList() {
        return selectedPositionCategoryList;
    }
}
