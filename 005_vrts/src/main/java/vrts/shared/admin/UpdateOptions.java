package vrts.shared.admin;

import vrts.nbu.admin.icache.mediadevices.dto.MediaType;
import vrts.nbu.admin.icache.misc.dto.VolumePoolInfo;

/**
 * The options of a robot inventory update (vmupdate): media type, volume groups, media ID
 * prefix, volume pool and the inport and barcode choices. A null value means "not set".
 */
public class UpdateOptions {

    public MediaType mediaType_ = null;
    public String inVolumeGroup_ = null;
    public String outVolumeGroup_ = null;
    public String mediaIDPrefix_ = null;
    public VolumePoolInfo volumePool_ = null;
    public boolean emptyInport_ = false;
    public boolean useBarcodeRules_ = false;
    public int labelOpticalMediaOption_ = 0;

    public UpdateOptions() {
    }
}
