/*
 * Single enum instance that either runs one stored Command or runs a Command passed in directly.
 * Both doCommand forms forward the params map and callback unchanged.
 */
package cn.calsaza.function.command.base;

import app.callback.ResultCallback;

import java.util.Map;

public enum Control {
    INSTANCE;

    private Command command = null;

    public void doCommand(Map<String, Object> params, ResultCallback callback) {
        // setCommand must be called first; if no command has been set, the field is still null and
        // this call throws NullPointerException.
        command.execute(params, callback);
    }

    public void setCommand(Command command) {
        this.command = command;
    }

    public void doCommand(Command command, Map<String, Object> params, ResultCallback callback) {
        command.execute(params, callback);
    }
}
