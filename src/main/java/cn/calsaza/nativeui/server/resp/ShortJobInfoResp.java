package cn.calsaza.nativeui.server.resp;

/**
 * Gson-mapped short job info from the server's JSON.
 */
public class ShortJobInfoResp {

}
