package vrts.shared;

/**
 * Constants of the media and device management (volume manager) views. The device views' texts
 * (such as NB_Devices) are in LocalizedConstants.
 */
public interface VMConstants {
}
