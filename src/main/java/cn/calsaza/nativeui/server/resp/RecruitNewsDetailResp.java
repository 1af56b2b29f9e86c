package cn.calsaza.nativeui.server.resp;

/**
 * Gson-mapped recruit news detail from the server's JSON.
 */
public class RecruitNewsDetailResp {

}
