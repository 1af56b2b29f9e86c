/*
 * Immutable name and value pair for one order detail line, both fixed by the constructor.
 */
package cn.calsaza.uikit.model;

/**
 * Model: order item.
 */
public class OrderItem {

    private String itemName;
    private String itemValue;

    public OrderItem(String itemName, String itemValue) {
        this.itemName = itemName;
        this.itemValue = itemValue;
    }

    public String getItemName() {
        return itemName;
    }

    public String getItemValue() {
        return itemValue;
    }
}
