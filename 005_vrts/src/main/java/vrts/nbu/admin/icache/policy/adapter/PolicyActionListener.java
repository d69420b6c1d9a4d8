/*
 * A PortalExceptionListener that is also notified through actionCompleted.
 */
package vrts.nbu.admin.icache.policy.adapter;

import vrts.nbu.admin.icache.PortalExceptionListener;

public interface PolicyActionListener extends PortalExceptionListener {
    public void actionCompleted();
}
