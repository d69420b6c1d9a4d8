/*
 * Button bound to an action that can fire that action from code: sendActionEvent builds an
 * ACTION_PERFORMED event with an empty command and redispatches it, but only while the button is
 * enabled.
 */
package vrts.nbu.admin.policymgmt.util.widget;

import java.awt.event.ActionEvent;

import vrts.common.swing.AbstractVAction;
import vrts.common.utilities.CommonImageButton;

public class EventDispatcher extends CommonImageButton {    
    public EventDispatcher(AbstractVAction action) {
        setAction(action);
    }

    /**
     * Send an action event.
     */
    public void sendActionEvent() {
        if (isEnabled()) {
            ActionEvent e = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "");
            super.redispatch(e);
        }            
    }
}
