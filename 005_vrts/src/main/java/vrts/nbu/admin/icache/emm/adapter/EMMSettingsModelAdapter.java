package vrts.nbu.admin.icache.emm.adapter;

import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.intf.EMMSettingsFetchedEvent;

/**
 * Adapter class to the interface IEMMSettingsModelListener.
 */
public class EMMSettingsModelAdapter implements IEMMSettingsModelListener {
			
	public EMMSettingsModelAdapter() {
	}

	public void portalException(PortalExceptionEvent e) {
	}

	/**
	* This method is implemented by listeners who have
	* registered with the delegate for EMM Settings information .
	*/
	public void emmSettingsFetched(EMMSettingsFetchedEvent event) {
	}

	/**
	* This method is implemented by listeners who have
	* registered with the delegate for implementing EMM Settings information change.
	*/
	public void emmSettingsSaved() {
	}	

}

/* END CLASS DEFINITION EMMSettingsModelAdapter */
