package cn.calsaza.nativeui.server.resp;

/**
 * Gson-mapped history msg info from the server's JSON.
 */
public class HistoryMsgInfoResp {

}
