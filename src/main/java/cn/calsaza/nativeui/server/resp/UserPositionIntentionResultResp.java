package cn.calsaza.nativeui.server.resp;

/**
 * Gson-mapped user position intention result from the server's JSON.
 */
public class UserPositionIntentionResultResp {

    private String selectedPositionCategoryList;

    public String getSelectedPositionCategoryList() {
        return selectedPositionCategoryList;
    }
}
