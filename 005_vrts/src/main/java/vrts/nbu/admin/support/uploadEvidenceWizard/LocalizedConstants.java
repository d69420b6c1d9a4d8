package vrts.nbu.admin.support.uploadEvidenceWizard;

import vrts.shared.utilities.ResourceTranslator;

/**
 * Texts of the upload-evidence wizard of the support screens; the texts
 * shared by the support screens come from
 * vrts.nbu.admin.support.LocalizedConstants.
 */
public interface LocalizedConstants extends vrts.nbu.admin.support.LocalizedConstants
{
    /** {0}: the case id. */
    public static final String DG_UploadEvidence_Wizard = ResourceTranslator.translateDefaultBundle("JnBuewDGupeW",
            "Upload Evidence - Logging Assistant Record: {0}");

    public static final String LBc_StagingLocation = ResourceTranslator.translateDefaultBundle("JnBuewLBcstl",
            "Master Server location: ");

    public static final String LB_StagingLocationInfo = ResourceTranslator.translateDefaultBundle("JnBuewLBstIn",
            "The evidence is gathered at the specified location on the Master Server before it is uploaded.\n"
            + "Ensure that enough disk space is available in this location on the Master Server.");

    public static final String LBc_SupportCaseID = ResourceTranslator.translateDefaultBundle("JnBuewLBscid",
            "Support Case ID: ");
}
