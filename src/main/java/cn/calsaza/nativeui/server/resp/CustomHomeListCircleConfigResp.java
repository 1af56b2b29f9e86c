package cn.calsaza.nativeui.server.resp;

/**
 * Gson-mapped custom home list circle config from the server's JSON.
 */
public class CustomHomeListCircleConfigResp {

}
