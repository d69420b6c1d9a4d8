/*
 * Pairs a localized display name with a numeric device type code; toString returns the name, so
 * list widgets show the label while callers read the code.
 */
package vrts.nbu.admin;

public class DeviceType implements LocalizedConstants {
    String localizedName;
    int deviceType;

    public DeviceType(String name, int type) {
        localizedName = name;
        deviceType = type;
    }

    @Override
    public String toString() {
        return localizedName;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int t) {
        deviceType = t;
    }
}
