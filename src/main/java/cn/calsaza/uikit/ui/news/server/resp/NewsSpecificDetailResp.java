/*
 * Holds a special's header data and its list of named groups. Gson fills them from keys spelled
 * exactly like the fields, such as largeCover and specificGroupNameList.
 */
package cn.calsaza.uikit.ui.news.server.resp;

import java.util.List;

/**
 * Gson-mapped news specific detail from the server's JSON.
 */
public class NewsSpecificDetailResp {

    private String desc;
    private String largeCover;
    private List<NewsSpecificDetailResp.NewsSpecificGroupName> specificGroupNameList;
    private String title;

    public String getDesc() {
        return desc;
    }

    public String getLargeCover() {
        return largeCover;
    }

    public List<NewsSpecificDetailResp.NewsSpecificGroupName> getSpecificGroupNameList() {
        return specificGroupNameList;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Gson-mapped news specific group name from the server's JSON.
     */
    public static class NewsSpecificGroupName {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
