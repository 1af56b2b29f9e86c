/*
 * Empty base type that every receiver class in this package extends, so a Command can hold any of
 * them as its target.
 */
package cn.calsaza.function.command.base;

public abstract class CommandTarget {
}
