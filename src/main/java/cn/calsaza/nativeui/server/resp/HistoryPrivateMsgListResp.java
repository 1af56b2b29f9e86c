package cn.calsaza.nativeui.server.resp;

/**
 * Gson-mapped history private msg list from the server's JSON.
 */
public class HistoryPrivateMsgListResp {

    private HistoryMsgInfoResp info;

    public HistoryMsgInfoResp getInfo() {
        return info;
    }
}
