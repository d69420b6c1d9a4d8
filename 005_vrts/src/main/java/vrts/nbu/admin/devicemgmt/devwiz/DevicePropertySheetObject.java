package vrts.nbu.admin.devicemgmt.devwiz;

import vrts.nbu.admin.icache.misc.dto.GlobalDeviceInfo;

/**
 * A robot or drive shown in the device wizard's property dialog: gives the device it
 * describes and can be made read-only.
 */
interface DevicePropertySheetObject {

    /**
     * @return the robot or drive whose properties are shown
     */
    public GlobalDeviceInfo getDevice();

    /**
     * Turns editing of the properties off (true) or on (false).
     */
    public void setReadOnly(boolean readOnly);
}
