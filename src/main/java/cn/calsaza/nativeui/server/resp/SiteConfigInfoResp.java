package cn.calsaza.nativeui.server.resp;

/**
 * Gson-mapped site config info from the server's JSON.
 */
public class SiteConfigInfoResp {

}
