package vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter;

import vrts.nbu.admin.icache.PortalExceptionListener;

/**
 * Interface for adding listener for Single Storage Pool Global attributes
 * 
 */

public interface SSOGlobalAttrModelListener extends PortalExceptionListener {
    /**
     * Fetch and update results both arrive as SSOGlobalAttrEvent. Read the value with
     * getGlobalAttributeSetting.
     */
    public void globalAttrSettingFetched(SSOGlobalAttrEvent globalAttrEvent);
    public void globalAttrSettingUpdated(SSOGlobalAttrEvent globalAttrEvent);
}
