/*
 * Callback interface that receives SupportServerTypeEvent updates and also inherits the
 * PortalExceptionListener methods.
 */
package vrts.nbu.admin.icache.misc.adapter;

import vrts.nbu.admin.icache.PortalExceptionListener;

public interface SupportServerTypeListener extends PortalExceptionListener {
    public void supportServerTypeInfoUpdate(SupportServerTypeEvent sste);
}
