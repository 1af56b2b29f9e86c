package cn.calsaza.nativeui.server.resp;

/**
 * Gson-mapped post category list from the server's JSON.
 */
public class PostCategoryListResp {

}
