package cn.calsaza.nativeui.server.resp;

/**
 * Gson-mapped page newest recruit position from the server's JSON.
 */
public class PageNewestRecruitPositionResp {

}
