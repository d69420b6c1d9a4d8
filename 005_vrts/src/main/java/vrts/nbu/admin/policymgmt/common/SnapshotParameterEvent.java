/*
 * Carries a snapshot parameter result to listeners as an event tagged with one of the TYPE_ codes.
 * The type is set at construction and can be changed with setType. Snapshot info, cache devices,
 * device state, validation client/device and exception each start as null or -1 until their setter
 * fills them.
 */
package vrts.nbu.admin.policymgmt.common;

import java.util.EventObject;

import vrts.nbu.admin.icache.misc.dto.SnapshotInfo;

public class SnapshotParameterEvent extends EventObject
{
    private int type_ = -1;
    private SnapshotInfo snapshotInfo_ = null;
    private String[] cacheDevices_ = null;
    /**
     * -1 differs from all three CACHE_DEVICE_STATE_ codes (0, 1, 2), so it marks that no state was
     * set.
     */
    private int cacheDeviceState_ = -1;
    private String validateCacheDeviceClient_ = null;
    private String validateCacheDevice_ = null;
    private Exception exception_ = null;

    /**
     * Type codes 0 to 4, compared against getType().
     */
    public static int TYPE_UNKNOWN = 0;
    public static int TYPE_GET_METHOD = 1;
    public static int TYPE_GET_CACHE_DEVICES = 2;
    public static int TYPE_VALIDATE_CACHE_DEVICE = 3;
    public static int TYPE_EXCEPTION = 4;

    public static int CACHE_DEVICE_STATE_AVAILABLE = 0;
    public static int CACHE_DEVICE_STATE_NOT_AVAILABLE = 1;
    public static int CACHE_DEVICE_STATE_NOT_FOUND = 2;

    public SnapshotParameterEvent(Object source)
    {
        // An event built with only a source has type TYPE_UNKNOWN (0).
        this(source, TYPE_UNKNOWN);
    }

    public SnapshotParameterEvent(Object source, int type)
    {
        super(source);
        type_ = type;
    }

    public SnapshotInfo getSnapshotInfo()
    {
        return snapshotInfo_;
    }

    public void setSnapshotInfo(SnapshotInfo info)
    {
        snapshotInfo_ = info;
    }

    public String[] getCacheDevices()
    {
        return cacheDevices_;
    }

    /**
     * Client and device are stored together and read back through separate getters.
     */
    public void setValidateCacheDeviceInfo(String client, String cacheDevice)
    {
        validateCacheDeviceClient_ = client;
        validateCacheDevice_ = cacheDevice;
    }

    public String getValidateCacheDeviceClient()
    {
        return validateCacheDeviceClient_;
    }

    public String getValidateCacheDevice()
    {
        return validateCacheDevice_;
    }

    public void setCacheDevices(String[] cacheDevices)
    {
        cacheDevices_ = cacheDevices;
    }

    public int getCacheDeviceState()
    {
        return cacheDeviceState_;
    }

    public void setCacheDeviceState(int state)
    {
        cacheDeviceState_ = state;
    }

    public int getType()
    {
        return type_;
    }

    public void setType(int type)
    {
        type_ = type;
    }

    public Exception getException()
    {
        return exception_;
    }

    public void setException(Exception exception)
    {
        exception_ = exception;
    }
}
