package cn.calsaza.nativeui.server.resp;

/**
 * Gson-mapped custom home list show config from the server's JSON.
 */
public class CustomHomeListShowConfigResp {

}
