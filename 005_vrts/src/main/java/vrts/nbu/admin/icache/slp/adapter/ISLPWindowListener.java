package vrts.nbu.admin.icache.slp.adapter;

import vrts.nbu.admin.icache.PortalExceptionListener;

/**
 * The listener that the storage lifecycle policy screens tell when an SLP
 * window was added, so that the SLP window view reloads its data.
 */
public interface ISLPWindowListener extends PortalExceptionListener {

    /** An SLP window was added. */
    public void fireSlpWindowAdded();

} // ISLPWindowListener
