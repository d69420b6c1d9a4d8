/*
 * Holds the localized texts and image paths for the certificate-management screens as interface
 * constants that implementing classes, such as the table model, use without qualification. Each
 * value is resolved once, when the interface is initialized, by
 * ResourceTranslator.translateDefaultBundle from a resource key and a default text. It extends
 * vrts.nbu.LocalizedConstants, so those shared constants are reachable through this type too. Menu
 * strings pack label, mnemonic and accelerator separated by '|'. Some messages carry {0} or {1}
 * placeholders that callers fill in before display, and image entries are classpath-relative paths
 * resolved through the same translator.
 */
package vrts.nbu.admin.securitymgmt.certificatemgmt;

import vrts.shared.utilities.ResourceTranslator;

public interface LocalizedConstants extends vrts.nbu.LocalizedConstants {

    /**
     * Two placeholders: {0} takes the number of host certificates and {1} the number selected, as
     * the default text shows.
     */
    public static final String CERTIFICATE_MGMT = ResourceTranslator
            .translateDefaultBundle("JnBCrtHstSLT",
                    "{0} Host Certificate(s) ({1} selected)");
    
    /** Menu's Mnemonics and Titles. */
    String Mne_Configure_Security_Settings = ResourceTranslator
            .translateDefaultBundle("JnBSetScConf",
                    "Configure Security Settings|S|alt S");
    /**
     * Three '|'-separated parts: the menu label, the mnemonic letter (W) and the accelerator
     * keystroke ("alt W").
     */
    String Mne_Certificate_Authority_Details = ResourceTranslator
            .translateDefaultBundle("JnBCertAutho",
                    "View Certificate Authority|W|alt W");
    /**
     * The mnemonic letter and the accelerator key are given separately, so they need not share a
     * letter.
     */
    String Mne_Revoke_Cert_State = ResourceTranslator
            .translateDefaultBundle("JnB__Revoked", "Revoke Certificate|E|alt R");
    /**
     * Same label|mnemonic|accelerator layout, with G as both the mnemonic and the accelerator key.
     */
    String Mne_Generate_Certificate_Reissue_Token = ResourceTranslator
            .translateDefaultBundle("JnBGnrtCrtRT",
                    "Generate Reissue Token|G|alt G");

    /** Tooltips. */
    String TT_Configure_Security_Settings = ResourceTranslator
            .translateDefaultBundle("JnBTTConFSet",
                    "Configure Security Settings");
    /**
     * Tooltip texts are plain strings with no '|' parts.
     */
    String TT_Certificate_Authority = ResourceTranslator
            .translateDefaultBundle("JnB_CertAuth",
                    "View Certificate Authority");
    String TT_Revoke_Cert_State = ResourceTranslator
            .translateDefaultBundle("JnBTTRevCRTS",
                    "Revoke Certificate State");
    String TT_Generate_Reissue_Token = ResourceTranslator
            .translateDefaultBundle("JnBTTGenReTk",
                    "Generate Reissue Token");

    /** Labels */
    String LB_Security_Level_Settings_Title = ResourceTranslator
            .translateDefaultBundle("JnBSecurityT",
                    "Security level for certificate deployment");
    /**
     * The embedded \n splits the message into two lines wherever it is displayed.
     */
    String ERROR_Revoke_Certificate = ResourceTranslator.translateDefaultBundle(
            "JnBErrNoCert", "An error occurred during the certificate revocation operation.\nCheck the error logs for more details.");
    
    /**
     * Only two parts here: the radio label and its mnemonic, with no accelerator.
     */
    String LB_Security_Level_Medium = ResourceTranslator
            .translateDefaultBundle("JnBSecMedium",
                    "Medium|M");
    /**
     * {0} is filled with the name of the host whose certificate is to be revoked.
     */
    String LB_Confirm_Revoke_Certificate = ResourceTranslator.translateDefaultBundle(
            "JnBCnfDelCrt", "Are you sure you want to revoke certificate of host {0}?");
    String LBC_Revocation_Reason = ResourceTranslator
            .translateDefaultBundle("JnBResForRev",
                    "Reason for revocation:");
    /**
     * Mnemonic G for High, so it does not clash with the 'H' in other labels on the same dialog.
     */
    String LB_Security_Level_High = ResourceTranslator
            .translateDefaultBundle("JnB_Sec_High",
                    "High|G");
    String LB_Security_Level_VeryHigh = ResourceTranslator
            .translateDefaultBundle("JnBSeVryHigh",
                    "Very High|Y");
    /**
     * Explanation texts shown for each security level; \n\n separates paragraphs.
     */
    String LB_Security_Level_Medium_Text = ResourceTranslator
            .translateDefaultBundle("JnBTxtMedium",
            "Medium:\n\nCertificates are deployed on the hosts, on request.\nIt does not require authorization token.\n\nSee Help for more details.");
    /**
     * Longest explanation: it lists the sources by which a host counts as known, one entry per "-
     * " line.
     */
    String LB_Security_Level_High_Text = ResourceTranslator
            .translateDefaultBundle("JnBSTextHigh",
            "High (Recommended):\n\nCertificates are deployed on the hosts, on request.\nAuthorization token is not required if the host is known to the CyviRa master server.\n\nThe host is considered to be known to the master server, if it exists in one of the following entities:\n- CyviRa configuration files\n- EMM database\n- Clients that have at least one catalog image\n- Clients listed in policies\n- Legacy clients\n\nSee Help for more details.");
    /**
     * Explains the strictest level, where a certificate is deployed only when an authorization
     * token is supplied.
     */
    String LB_Security_Level_VeryHigh_Text = ResourceTranslator
            .translateDefaultBundle("JnBTxVryHigh",
            "Very High:\n\nCertificates are deployed on the hosts, on request, only when an authorization token is provided.\nAuthorization tokens can be generated using the nbcertcmd command.\n\nSee Help for more details.");
    String LB_Security_Settings_Success = ResourceTranslator
            .translateDefaultBundle("JnBSeSuccess",
            "Security settings updated successfully");
    /**
     * Success text for the passphrase setting, kept with the security-settings messages.
     */
    String LB_DR_Settings_Success = ResourceTranslator
            .translateDefaultBundle("JnBDRSuccess",
            "The passphrase is successfully saved.");
    String LB_Error_Updating_Security_Settings = ResourceTranslator
            .translateDefaultBundle("JnBErrUpdFlD",
            "An error occurred while updating the certificate auto deployment security level.\nCheck the error logs for more details.");
    String LB_Error_Fetching_Cert_Deployment_Level = ResourceTranslator
            .translateDefaultBundle("JnBSe_Failed",
            "An error occurred while setting the certificate auto deployment level.\nCheck the error logs for more details.");
    
    String LB_Error_Fetching_Certificates = ResourceTranslator
            .translateDefaultBundle("JnBErrFetCrT",
            "An error occurred while fetching certificates.\nCheck the error logs for more details.");
    String LB_Error_Updating_Cert_Deployment_Level = ResourceTranslator
            .translateDefaultBundle("JnBErrCrtLVL",
            "Error while updating automatic certificate deployment level.\nSee logs for more details.");
    /**
     * The message itself tells the user that the level falls back to HIGH.
     */
    String LB_Error_Fetching_Default_Cert_Deployment_Level = ResourceTranslator
            .translateDefaultBundle("JnBDefDplLvl",
            "Error while fetching default certificate deployment level.\nSee logs for more details.\nSetting default deployment level to HIGH.");
    /**
     * Uses only {1}, so the token value must be passed as the second format argument, with the
     * first left unused.
     */
    String LB_ReIssue_Token = ResourceTranslator
            .translateDefaultBundle("JnBReIssueTk",
                    "Reissue token value is {1}.\nYou may copy it to the Clipboard and save it for later use.");

    /** Dialog Titles. */
    String DG_Cert_Mgmt = ResourceTranslator.translateDefaultBundle(
            "JnBDgCrtMgmt", "Certificate Management");
    /**
     * Dialog titles for the security settings, revoke and reissue-token dialogs.
     */
    String DG_Security_Level_Settings = ResourceTranslator.translateDefaultBundle(
            "JnB_Security", "Security Settings");
    String DG_Revoke_Certificate = ResourceTranslator.translateDefaultBundle(
            "JnBDGRvkCert", "Revoke Certificate");
    String DG_REISSUE_TOKEN = ResourceTranslator.translateDefaultBundle(
            "JnBReiSueTok",
            "Create Reissue Token");
    String DG_REISSUE_TOKEN_SUCCESS = ResourceTranslator.translateDefaultBundle(
            "JnBReIssSucc",
            "Reissue Token Created Successfully");

    /** Buttons Titles. */
    String BT_Continue = ResourceTranslator.translateDefaultBundle("JnBBTCoNTinu",
            "Continue");

    /** Certificate States. */
    String LB_Active_Certificate_State = ResourceTranslator.translateDefaultBundle(
            "JnBActCrtStt", "Active");
    /**
     * Shown in the table model's state column; any state other than active or revoked is labeled
     * Expired there.
     */
    String LB_Revoked_Certificate_State = ResourceTranslator.translateDefaultBundle(
            "JnBRevCrtStt", "Revoked");
    String LB_Expired_Certificate_State = ResourceTranslator.translateDefaultBundle(
            "JnBExpCrtStt", "Expired");

    /** Host Types. */
    String LB_Host_Type_Unknown = ResourceTranslator.translateDefaultBundle(
            "JnBUnkHstTyp", "Unknown");
    /**
     * Host-type labels used by the table model's host type column, with Unknown as the fallback.
     */
    String LB_Host_Type_Server = ResourceTranslator.translateDefaultBundle(
            "JnBSrvHstTyp", "Server");
    String LB_Host_Type_Client = ResourceTranslator.translateDefaultBundle(
            "JnBClnHstTyp", "Client");

    // Reasons for revocation
    String LB_Revocation_Reason_Unspecified = ResourceTranslator
            .translateDefaultBundle("JnBRevResUns", "Unspecified");
    /**
     * Display names for revocation reasons, one constant per reason offered.
     */
    String LB_Revocation_Reason_Key_Compromise = ResourceTranslator
            .translateDefaultBundle("JnBRevResKey", "Key Compromise");
    String LB_Revocation_Reason_CA_Compromise = ResourceTranslator
            .translateDefaultBundle("JnBRevResCAC", "CA Compromise");
    String LB_Revocation_Reason_Affilation_Changed = ResourceTranslator
            .translateDefaultBundle("JnBRevResAfC", "Affiliation Changed");
    String LB_Revocation_Reason_Superseded = ResourceTranslator
            .translateDefaultBundle("JnBRevResSsd", "Superseded");
    String LB_Revocation_Reason_Cessation_Of_Operation = ResourceTranslator
            .translateDefaultBundle("JnBRevResCoO", "Cessation of Operation");
    String LB_Revocation_Reason_Certificate_Hold = ResourceTranslator
            .translateDefaultBundle("JnBRevResCrH", "Certificate Hold");
    /**
     * Message shown when the user may not open certificate management.
     */
    String LB_Access_Denied = ResourceTranslator.translateDefaultBundle(
            "JnBADSecMgmt", "You do not have access to Certificate Management.");

    /** Certificate authority details. */
    String LB_Subject_Name = ResourceTranslator.translateDefaultBundle("JnBSub__name",
            "Subject Name: ");
    /**
     * Labels end with ": " so the value can be appended directly after them.
     */
    String LB_Start_Date = ResourceTranslator.translateDefaultBundle("JnBStartDate",
            "Start Date: ");
    String LB_Expiry_Date = ResourceTranslator.translateDefaultBundle("JnBExpryDate",
            "Expiry Date: ");
    String LB_Fingerprint = ResourceTranslator.translateDefaultBundle("JnBFingprint",
            "Fingerprint: ");
    /**
     * Copy button label with mnemonic F and no accelerator part.
     */
    String BT_Fingerprint_Copy = ResourceTranslator.translateDefaultBundle(
            "JnBFingpntBT",
            "Copy Fingerprint to Clipboard|F");

    /** Titlebar strings. */
    String Title_Certificate_Autority = ResourceTranslator.translateDefaultBundle(
            "JnBTCertAuth",
            "Certificate Authority Details");

    /** Images. */
    String PNG_Configure_Security_Settings = ResourceTranslator
            .translateDefaultBundle("JnBCoNFiGSeT",
                    "vrts/nbu/images/SecuritySettings_16.png");
    /**
     * The active, revoked and expired paths below are loaded into static icons by
     * CertificateMgmtTableModel when that class initializes.
     */
    String PNG_Certificate_Authority_Details = ResourceTranslator
            .translateDefaultBundle("JnBCert_Auth", "vrts/nbu/images/caCert_16.png");
    String PNG_Active_Certificate = ResourceTranslator.translateDefaultBundle(
            "JnBActiveCer", "vrts/nbu/images/ActiveCertificate_16.png");
    String PNG_Revoked_Certificate = ResourceTranslator.translateDefaultBundle(
            "JnBReVoKCeRt", "vrts/nbu/images/RevokedCert_16.png");
    String PNG_Expired_Certificate = ResourceTranslator.translateDefaultBundle(
            "JnBExprdCeRt", "vrts/nbu/images/ExpiredCert_16.png");
    /**
     * Action icons for the revoke and reissue-token commands, sized like the state icons.
     */
    String PNG_Revoke_Certificate_Action = ResourceTranslator
            .translateDefaultBundle("JnBRevCrtAct",
                    "vrts/nbu/images/RevokeCertificate_16.png");
    String PNG_Generate_Reissue_Token = ResourceTranslator
            .translateDefaultBundle("JnBCrtRisTok",
                    "vrts/nbu/images/ReIssueToken_16.png");
}
