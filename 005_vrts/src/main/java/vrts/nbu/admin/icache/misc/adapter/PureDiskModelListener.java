/*
 * Adds a callback for PureDisk logical device info to the device model callbacks.
 */
package vrts.nbu.admin.icache.misc.adapter;

public interface PureDiskModelListener extends DeviceModelListener {
   public void getPureDiskLogicalDeviceInfo(DeviceModelEvent ae);	
}
