/*
 * Declares a final class with no members, so it holds no values.
 */
package cn.calsaza.uikit.common.helper;

public final class ConstantsHolder {
}
