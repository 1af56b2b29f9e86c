package cn.calsaza.nativeui.server.resp;

/**
 * Gson-mapped custom home top menu from the server's JSON.
 */
public class CustomHomeTopMenuResp {

}
