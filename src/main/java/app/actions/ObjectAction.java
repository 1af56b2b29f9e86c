package app.actions;

import cn.calsaza.business.actions.base.BaseAction;

/**
 * Uses the raw BaseAction type, so the payload can be any Object.
 */
public class ObjectAction extends BaseAction {
    public ObjectAction(String action, Object data) {
        // Arguments are passed through unchanged.
        super(action, data);
    }
}
