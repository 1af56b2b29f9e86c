/*
 * Declares an empty final helper class with no fields or methods.
 */
package cn.calsaza.uikit.common.helper;

public final class CommonHelper {
}
