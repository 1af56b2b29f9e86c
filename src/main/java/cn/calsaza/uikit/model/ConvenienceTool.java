/*
 * Tool entry with a name, an int resource id and a link; only the name can change after
 * construction.
 */
package cn.calsaza.uikit.model;

/**
 * Model: convenience tool.
 */
public class ConvenienceTool {

    private String toolName;
    private int toolResId;
    private String url;

    public ConvenienceTool(String toolName, int toolResId, String url) {
        this.toolName = toolName;
        this.toolResId = toolResId;
        this.url = url;
    }

    public String getToolName() {
        return toolName;
    }

    /**
     * This is the only setter, so a caller can relabel a tool without rebuilding it.
     */
    public void setToolName(String toolName) {
        this.toolName = toolName;
    }

    public int getToolResId() {
        return toolResId;
    }

    public String getUrl() {
        return url;
    }
}
