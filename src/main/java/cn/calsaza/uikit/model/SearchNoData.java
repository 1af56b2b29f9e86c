package cn.calsaza.uikit.model;

/**
 * 无数据标记用
 */
public class SearchNoData {
}
