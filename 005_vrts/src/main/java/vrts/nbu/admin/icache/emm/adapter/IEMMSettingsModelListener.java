package vrts.nbu.admin.icache.emm.adapter;

import vrts.nbu.admin.icache.PortalExceptionListener;
import vrts.nbu.admin.icache.intf.EMMSettingsFetchedEvent;

/**
 * Listener for portal operations related to EMM settings
 */
public interface IEMMSettingsModelListener extends PortalExceptionListener
{
    /**
     * Called once EMM settings are saved. Unlike the fetch callback, it carries no event.
     */
    void emmSettingsSaved();

    /**
     * @param event EMMSettingsFetchedEvent
     */
    void emmSettingsFetched(EMMSettingsFetchedEvent event);
}
