/*
 * Abstract command that keeps a target of type T and, when executed with a parameter map, delivers
 * a result of type K through the given callback.
 */
package cn.calsaza.function.command.base;

import app.callback.ResultCallback;

import java.util.Map;

public abstract class Command<K, T extends CommandTarget> {

    protected T target;

    protected Command(T target) {
        this.target = target;
    }

    public abstract void execute(Map<String, Object> params, ResultCallback<K> callback);

}
