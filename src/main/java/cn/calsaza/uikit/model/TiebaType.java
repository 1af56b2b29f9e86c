package cn.calsaza.uikit.model;

/**
 * Kind of a forum post file.
 */
public enum TiebaType {
    IMAGE, VIDEO
}
