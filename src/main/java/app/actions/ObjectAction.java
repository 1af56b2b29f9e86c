package app.actions;

import cn.calsaza.business.actions.base.NamedValue;

/**
 * Uses the raw NamedValue type, so the payload can be any Object.
 */
public class ObjectAction extends NamedValue {
    public ObjectAction(String action, Object data) {
        // Arguments are passed through unchanged.
        super(action, data);
    }
}
