package cn.calsaza.nativeui.server.resp;

/**
 * Gson-mapped post video link from the server's JSON.
 */
public class PostVideoLinkResp {

}
