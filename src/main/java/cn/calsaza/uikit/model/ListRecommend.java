/*
 * Declares an empty model class with no fields or methods.
 */
package cn.calsaza.uikit.model;

public class ListRecommend {
}
