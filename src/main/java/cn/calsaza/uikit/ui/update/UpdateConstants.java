/*
 * Declares a final class in the update package that has no members.
 */
package cn.calsaza.uikit.ui.update;

public final class UpdateConstants {
}
