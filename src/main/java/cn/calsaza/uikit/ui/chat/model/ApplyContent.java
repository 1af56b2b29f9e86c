/*
 * Chat content for an apply entry: the text serves as the summary, and getRemark turns a null
 * remark into an empty string, so callers need no null check.
 */
package cn.calsaza.uikit.ui.chat.model;

public class ApplyContent implements ChatContent {

    private String remark;
    private String text;

    public ApplyContent(String remark, String text) {
        this.remark = remark;
        this.text = text;
    }

    @Override
    public ContentType getContentType() {
        return ContentType.APPLY;
    }

    @Override
    public String getSummary() {
        return text;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
