/*
 * No-op INCFModelListener, so a listener can extend it and override only the callbacks it needs.
 */
package vrts.nbu.admin.icache.ncf.adapter;

import vrts.nbu.admin.icache.PortalExceptionEvent;

public class NCFModelAdapter implements INCFModelListener {
    /**
     * INCFModelListener interface methods
     */
    public void discoveryResultUpdated(NCFTestDiscoveryEvent e) {}

    public void fieldInfoUpdated(NCFRefreshFieldEvent e) {}

    public void operandValueInfoUpdated(NCFRefreshOperandValuesEvent e) {}

    public void portalException(PortalExceptionEvent e) {}

}
