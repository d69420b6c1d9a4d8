package vrts.nbu.admin.icache.slp.parser;

import Symantec.NetBackup.SL.StorageServiceMgmt.SLPValidationInfo;

import vrts.nbu.admin.icache.slp.dto.StorageServiceValidationInfo;

/**
 * This class parses the SLPValidationInfo valueObject begin from server and
 * translates results into a StorageServices Validation Bean.
 */

public class SLPValidationInfoParser {

    /** Creates an empty SLPValidationInfoParser. */
    public SLPValidationInfoParser() {
        super();
    }

    /**
     * parseValidationInfoResult.
     * @param slpValidationInfos All Storage Services
     * @return StorageServiceValidationInfo[]
     */
    public static StorageServiceValidationInfo[] parseValidationInfoResult(SLPValidationInfo[] slpValidationInfos) {
        StorageServiceValidationInfo[] ssValidationInfos = null;
        // Null and empty input both return null, not an empty array, so callers must check for
        // null.
        if (null != slpValidationInfos && slpValidationInfos.length != 0) {
            ssValidationInfos = new StorageServiceValidationInfo[slpValidationInfos.length];
            
            for (int i = 0; i < slpValidationInfos.length; i++) {
                // Each server entry is wrapped one to one, keeping its index.
                ssValidationInfos[i] = new StorageServiceValidationInfo(slpValidationInfos[i]);
            }
        }
        return ssValidationInfos;
    }
}
