package cn.calsaza.nativeui.server.resp;

/**
 * Gson-mapped dating auth video from the server's JSON.
 */
public class DatingAuthVideoResp {

}
