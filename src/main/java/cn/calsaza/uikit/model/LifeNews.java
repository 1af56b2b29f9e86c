/*
 * Holds one life news item for display, built either from explicit values or from a LifeNewsResp.
 * Besides plain getters, it derives several display values: the image paths of its group images, a
 * layout type chosen by whether any group image path exists, a date string from a seconds
 * timestamp, and a single column name taken from the type array.
 */
package cn.calsaza.uikit.model;

import cn.calsaza.function.util.DateFormatUtils;
import cn.calsaza.nativeui.server.resp.LifeNewsGroupImgResp;
import cn.calsaza.nativeui.server.resp.LifeNewsResp;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LifeNews {

    private final String TAG = LifeNews.class.getSimpleName();

    public static final int TYPE_NORMAL_PIC = 22; // 普通图片
    public static final int TYPE_MULTI_PIC = 23; // 多张图片
    public static final int TYPE_LARGE_PIC = 24;

    private String id;
    private String title;
    /**
     * 栏目数组，getType 返回最后一项
     */
    private String[] type;
    private int commentNum;
    private long publishDate; // 发布时间
    private String lifeNewsShowUrl;
    private LifeNewsGroupImgResp[] groupImgInfoResps;
    private String url;// 资讯跳转外链地址

    public int getCommentNum() {
        return commentNum;
    }

    /**
     * Builds a fresh list on every call, with one path per group image entry in array order; a
     * null array gives an empty list.
     */
    public List<String> getGroupImgShowUrlList() {
        final List<String> list = new ArrayList<>();
        if (groupImgInfoResps == null) {
            return list;
        }
        for (LifeNewsGroupImgResp resp : groupImgInfoResps) {
            list.add(resp.getPath());
        }
        return list;
    }

    public String getId() {
        return id;
    }

    public String getLifeNewsShowUrl() {
        return lifeNewsShowUrl;
    }

    /**
     * Returns TYPE_MULTI_PIC when the group image array yields at least one path, and
     * TYPE_NORMAL_PIC when the array is null or empty or yields no path.
     */
    public int getNewsType() {
        final boolean isNormal;
        if (groupImgInfoResps == null || groupImgInfoResps.length == 0) {
            // 普通图片
            isNormal = true;
        } else {
            final List<String> listPic = getGroupImgShowUrlList();
            if (listPic.isEmpty()) {
                isNormal = true;
            } else {
                isNormal = false;
            }
        }

        return isNormal ? TYPE_NORMAL_PIC : TYPE_MULTI_PIC;
    }

    public String getPublishDate(final String zoneId) {
        // publishDate is stored in seconds and multiplied by 1000L to get the milliseconds that
        // Date expects, so 1600000000 becomes 1600000000000. The result is formatted as yyyy-MM-dd
        // in the given zone.
        return DateFormatUtils.formatDateInZone(new Date(publishDate * 1000L), "yyyy-MM-dd", zoneId);
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        // Picks the last column name, so {"a", "b"} gives "b"; a null or empty array gives "".
        return type == null || type.length == 0 ? "" : type[type.length - 1];
    }

    public String getUrl() {
        return url;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public void setGroupImgInfoResps(LifeNewsGroupImgResp[] groupImgInfoResps) {
        this.groupImgInfoResps = groupImgInfoResps;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLifeNewsShowUrl(String lifeNewsShowUrl) {
        this.lifeNewsShowUrl = lifeNewsShowUrl;
    }

    public void setPublishDate(long publishDate) {
        this.publishDate = publishDate;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String[] type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public LifeNews(String id, String title, String[] type, int commentNum, long publishDate, String lifeNewsShowUrl, LifeNewsGroupImgResp[] groupImgInfoResps, String url) {
        this.id = id;
        this.title = title;
        this.type = type;
        this.commentNum = commentNum;
        this.publishDate = publishDate;
        this.lifeNewsShowUrl = lifeNewsShowUrl;
        this.groupImgInfoResps = groupImgInfoResps;
        this.url = url;
    }

    /**
     * A null resp yields an item with empty strings, null arrays, and zero for the count and the
     * time, so the getters above still work on it.
     */
    public LifeNews(LifeNewsResp resp) {
        this(
                resp == null ? "" : resp.getId(),
                resp == null ? "" : resp.getTitle(),
                resp == null ? null : resp.getType(),
                resp == null ? 0 : resp.getCommentNum(),
                resp == null ? 0L : resp.getPublishDate(),
                resp == null ? "" : resp.getLifeNewsShowUrl(),
                resp == null ? null : resp.getGroupImgResps(),
                resp == null ? "" : resp.getUrl()
        );
    }
}
