package cn.calsaza;

/**
 * Final and without members; it holds no state or behaviour.
 */
public final class EmptyPlaceholder {
}
