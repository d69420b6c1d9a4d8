package vrts.nbu.admin.icache.bmr.adapter;

/**
 * This is a listener that needs to be implemented if the device ids
 * retrieved for the disc configs on a machine without discovered device ids
 * need to be updated.
 */
public interface BMRDeviceIdsRefreshListener extends
    vrts.nbu.admin.icache.PortalExceptionListener
{
    /**
     *All the device ids for the machine have been refreshed.
     */
    public void deviceIdsRefreshed(BMRDeviceIDRefreshedEvent e);
}
