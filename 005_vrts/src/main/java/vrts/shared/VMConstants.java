package vrts.shared;

import vrts.shared.utilities.ResourceTranslator;

/**
 * Constants of the media and device management (volume manager) views.
 */
public interface VMConstants {

    /** Title of the device lists and name of the devices node. */
    String NB_Devices = ResourceTranslator.translateDefaultBundle("JnBshrVMdevs", "Devices");
}
