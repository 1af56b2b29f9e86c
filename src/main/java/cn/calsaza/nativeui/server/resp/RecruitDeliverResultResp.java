package cn.calsaza.nativeui.server.resp;

/**
 * Gson-mapped recruit deliver result from the server's JSON.
 */
public class RecruitDeliverResultResp {

    private String positionId;
    private String title;
    private boolean success;

    public String getPositionId() {
        return positionId;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSuccess() {
        return success;
    }
}
