package cn.calsaza.nativeui.server.resp;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped post result from the server's JSON.
 */
public class PostResultResp {

    @SerializedName("info")
    private PostResultResp.PostInfo postInfo;

    public PostResultResp.PostInfo getPostInfo() {
        return postInfo;
    }

    /**
     * Gson-mapped post info from the server's JSON.
     */
    public static class PostInfo {

        private String status;
        private String url;

        public String getStatus() {
            return status;
        }

        public String getUrl() {
            return url;
        }
    }
}
