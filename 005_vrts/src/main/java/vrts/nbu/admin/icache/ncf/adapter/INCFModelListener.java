/*
 * Callbacks that NCFDelegate uses to deliver discovery test IDs, field details and operand values,
 * plus inherited portal exception notifications.
 */
package vrts.nbu.admin.icache.ncf.adapter;

import vrts.nbu.admin.icache.PortalExceptionListener;

public interface INCFModelListener extends PortalExceptionListener {

    public void discoveryResultUpdated(NCFTestDiscoveryEvent e);

    public void fieldInfoUpdated(NCFRefreshFieldEvent e);

    public void operandValueInfoUpdated(NCFRefreshOperandValuesEvent e);
    
}
