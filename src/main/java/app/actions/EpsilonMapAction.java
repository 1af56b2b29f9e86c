package app.actions;

import cn.calsaza.business.actions.base.NamedValue;

import java.util.Map;

/**
 * Typed action whose payload is a string-keyed map; both arguments go straight to NamedValue.
 */
public class EpsilonMapAction extends NamedValue<Map<String, Object>> {
    public EpsilonMapAction(String controller, Map<String, Object> params) {
        // Arguments are passed through unchanged.
        super(controller, params);
    }
}
