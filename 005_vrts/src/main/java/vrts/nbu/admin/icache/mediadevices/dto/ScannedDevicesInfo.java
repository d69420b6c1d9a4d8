/*
 * Holds one scanned device's name, inquiry text, serial number, four short address values (port,
 * bus, target, lun) and a device type; every field is final, set once by the constructor and
 * afterwards only read.
 */
package vrts.nbu.admin.icache.mediadevices.dto;

public final class ScannedDevicesInfo {

  private final String deviceName;

  private final String inquiry;

  private final String serialNumber;

  private final short port;

  private final short bus;

  private final short target;

  private final short lun;

  private final long deviceType;

  /**
   * No null or range checks are made, so null strings or negative shorts are stored and returned
   * as given.
   */
  public ScannedDevicesInfo(
      final String deviceName,
      final String inquiry,
      final String serialNumber,
      final short port,
      final short bus,
      final short target,
      final short lun,
      final long deviceType) {
    this.deviceName = deviceName;
    this.inquiry = inquiry;
    this.serialNumber = serialNumber;
    this.port = port;
    this.bus = bus;
    this.target = target;
    this.lun = lun;
    this.deviceType = deviceType;
  }

  public String getDeviceName() {
    return deviceName;
  }

  public String getInquiry() {
    return inquiry;
  }

  public String getSerialNumber() {
    return serialNumber;
  }

  public short getPort() {
    return port;
  }

  public short getBus() {
    return bus;
  }

  public short getTarget() {
    return target;
  }

  public short getLun() {
    return lun;
  }

  public long getDeviceType() {
    return deviceType;
  }

  /**
   * The key is just deviceName, so two records with the same name share a key even if every other
   * field differs.
   */
  public String getKey() {
    return deviceName;
  }
}
