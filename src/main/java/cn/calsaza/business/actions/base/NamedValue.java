/*
 * Pairs a name with a value of any type, both fixed at construction; subclasses supply them
 * through the protected constructor.
 */
package cn.calsaza.business.actions.base;

@SuppressWarnings("unused")
public abstract class NamedValue<T> {
    private final T value;
    private final String name;

    protected NamedValue(String name, T value) {
        this.name = name;
        this.value = value;
    }

    public T getValue() {
        return value;
    }

    public String getName() {
        return name;
    }
}
