/*
 * Wraps one RestoreOptions object in an event for listeners; getChangedROInfo returns whatever
 * reference the constructor received, which may be null.
 */
package vrts.nbu.admin.icache.bmr.adapter;

import vrts.nbu.admin.bmr.db.RestoreOptions;

public class BMRClientRestoreOptionsModelEvent extends java.util.EventObject {
    RestoreOptions m_restoreOptionsForEvent = null;

    public BMRClientRestoreOptionsModelEvent(Object source, RestoreOptions ro) {
        super(source);
        m_restoreOptionsForEvent = ro;
    }

    public RestoreOptions getChangedROInfo() {
        return  m_restoreOptionsForEvent;
    }
}
