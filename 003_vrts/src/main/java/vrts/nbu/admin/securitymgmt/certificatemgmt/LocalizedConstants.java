package vrts.nbu.admin.securitymgmt.certificatemgmt;

import vrts.shared.utilities.ResourceTranslator;

public interface LocalizedConstants extends vrts.nbu.LocalizedConstants {                           

/** 
 * Label showing the number of host certificates and how many are selected. */
public static final String CERTIFICATE_MGMT = ResourceTranslator.translateDefaultBundle("JnBCrtHstSLT",
"{0} Host Certificate(s) ({1} selected)");

/** 
 * The menu item for configuring security settings */
public static final String Mne_Configure_Security_Settings = ResourceTranslator.translateDefaultBundle("JnBSetScConf",
"Configure Security Settings|S|alt S");

/** 
 * The menu item for showing details of CA certificate */
public static final String Mne_Certificate_Authority_Details = ResourceTranslator.translateDefaultBundle("JnBCertAutho",
"View Certificate Authority|W|alt W");

/** 
 * Menu item for Revoking certificate */
public static final String Mne_Revoke_Cert_State = ResourceTranslator.translateDefaultBundle("JnB__Revoked",
"Revoke Certificate|E|alt R");

/** 
 * Menu item for creating reissue token. */
public static final String Mne_Generate_Certificate_Reissue_Token = ResourceTranslator.translateDefaultBundle("JnBGnrtCrtRT",
"Generate Reissue Token|G|alt G");

/** 
 * ToolTip text for the Configure Security Settings button. */
public static final String TT_Configure_Security_Settings = ResourceTranslator.translateDefaultBundle("JnBTTConFSet",
"Configure Security Settings");

/** 
 * ToolTip text for the View Certificate Authority button. */
public static final String TT_Certificate_Authority = ResourceTranslator.translateDefaultBundle("JnB_CertAuth",
"View Certificate Authority");

/** 
 * Tool tip text of revoke certificate button. */
public static final String TT_Revoke_Cert_State = ResourceTranslator.translateDefaultBundle("JnBTTRevCRTS",
"Revoke Certificate");

/** 
 * Tool tip text for generate reissue token button. */
public static final String TT_Generate_Reissue_Token = ResourceTranslator.translateDefaultBundle("JnBTTGenReTk",
"Generate Reissue Token");

/** 
 * The title of Security Levels Settings panel. */
public static final String LB_Security_Level_Settings_Title = ResourceTranslator.translateDefaultBundle("JnBSecurityT",
"Security level for certificate deployment");

/** 
 * An error while Revoking certificate */
public static final String ERROR_Revoke_Certificate = ResourceTranslator.translateDefaultBundle("JnBErrNoCert",
"An error occurred during the certificate revocation operation.\nCheck the error logs for more details.");

/** 
 * The medium security level in Security Level Combo box */
public static final String LB_Security_Level_Medium = ResourceTranslator.translateDefaultBundle("JnBSecMedium",
"Medium|M");

/** 
 * Confirmation message for revoking certificate. */
public static final String LB_Confirm_Revoke_Certificate = ResourceTranslator.translateDefaultBundle("JnBCnfDelCrt",
"Are you sure you want to revoke certificate of host {0}?");

/** 
 * Label for the reason for revocation. */
public static final String LBC_Revocation_Reason = ResourceTranslator.translateDefaultBundle("JnBResForRev",
"Reason for revocation:");

/** 
 * The high security level in Security Level Combo Box */
public static final String LB_Security_Level_High = ResourceTranslator.translateDefaultBundle("JnB_Sec_High",
"High|G");

/** 
 * The very high security level in Security Combo box */
public static final String LB_Security_Level_VeryHigh = ResourceTranslator.translateDefaultBundle("JnBSeVryHigh",
"Very High|Y");

/** 
 * Medium security level related help text. */
public static final String LB_Security_Level_Medium_Text = ResourceTranslator.translateDefaultBundle("JnBTxtMedium",
"Medium:" + "\n\nCertificates are deployed on the hosts, on request." + "\nIt does not require authorization token." + "\n\nSee Help for more details.");

/** 
 * High security level help text. */
public static final String LB_Security_Level_High_Text = ResourceTranslator.translateDefaultBundle("JnBSTextHigh",
"High (Recommended):"+ "\n\nCertificates are deployed on the hosts, on request." + "\nAuthorization token is not required if the host is known to the CyviRa master server." + "\n\nThe host is considered to be known to the master server, if it exists in one of the following entities:" + "\n- CyviRa configuration files" + "\n- EMM database" + "\n- Clients that have at least one catalog image" + "\n- Clients listed in policies" + "\n- Legacy clients" + "\n\nSee Help for more details.");

/** 
 * Very high security level help text */
public static final String LB_Security_Level_VeryHigh_Text = ResourceTranslator.translateDefaultBundle("JnBTxVryHigh",
"Very High:" + "\n\nCertificates are deployed on the hosts, on request, only when an authorization token is provided." + "\nAuthorization tokens can be generated using the nbcertcmd command." + "\n\nSee Help for more details.");

/** 
 * Certificate level settings updated successfully. */
public static final String LB_Security_Settings_Success = ResourceTranslator.translateDefaultBundle("JnBSeSuccess",
"Security settings updated successfully");

/** 
 * Message shown when the security settings cannot be accessed. */
public static final String LB_Certificate_Deployment_Level = ResourceTranslator.translateDefaultBundle("JnBCertLevDi",
"The security settings cannot be accessed as the master server does not use CyviRa certificate for communication.");

/** 
 * Disaster recovery settings updated successfully */
public static final String LB_DR_Settings_Success = ResourceTranslator.translateDefaultBundle("JnBDRSuccess",
"The passphrase is successfully saved.");

/** 
 * Error while updating automatic certificate deployment level */
public static final String LB_Error_Updating_Security_Settings = ResourceTranslator.translateDefaultBundle("JnBErrUpdFlD",
"An error occurred while updating the certificate auto deployment security level.\nCheck the error logs for more details.");

/** 
 * Error message. */
public static final String LB_Error_Fetching_Cert_Deployment_Level = ResourceTranslator.translateDefaultBundle("JnBSe_Failed",
"An error occurred while setting the certificate auto deployment level.\nCheck the error logs for more details.");

/** 
 * Error fetching certificates */
public static final String LB_Error_Fetching_Certificates = ResourceTranslator.translateDefaultBundle("JnBErrFetCrT",
"An error occurred while fetching certificates.\nCheck the error logs for more details.");

/** 
 * Error while updating certificate deployment level */
public static final String LB_Error_Updating_Cert_Deployment_Level = ResourceTranslator.translateDefaultBundle("JnBErrCrtLVL",
"Error while updating automatic certificate deployment level.\nSee logs for more details.");

/** 
 * Error fetching default certificate deployment level */
public static final String LB_Error_Fetching_Default_Cert_Deployment_Level = ResourceTranslator.translateDefaultBundle("JnBDefDplLvl",
"Error while fetching default certificate deployment level.\nSee logs for more details.\nSetting default deployment level to HIGH.");

/** 
 * Message showing the generated reissue token value. */
public static final String LB_ReIssue_Token = ResourceTranslator.translateDefaultBundle("JnBReIssueTk",
"Reissue token value is {1}." + "\nYou may copy it to the Clipboard and save it for later use.");

/** 
 * Title of certificate management details panel. */
public static final String DG_Cert_Mgmt = ResourceTranslator.translateDefaultBundle("JnBDgCrtMgmt",
"Certificate Management");

/** 
 * The title of Security Levels Settings Dialog */
public static final String DG_Security_Level_Settings = ResourceTranslator.translateDefaultBundle("JnB_Security",
"Security Settings");

/** 
 * Title of revoke certificate dialog. */
public static final String DG_Revoke_Certificate = ResourceTranslator.translateDefaultBundle("JnBDGRvkCert",
"Revoke Certificate");

/** 
 * Title of generate reissue token dialog. */
public static final String DG_REISSUE_TOKEN = ResourceTranslator.translateDefaultBundle("JnBReiSueTok",
"Create Reissue Token");

/** 
 * The title of generate reissue token success dialog. */
public static final String DG_REISSUE_TOKEN_SUCCESS = ResourceTranslator.translateDefaultBundle("JnBReIssSucc",
"Reissue Token Created Successfully");

/** 
 * Continue button label */
public static final String BT_Continue = ResourceTranslator.translateDefaultBundle("JnBBTCoNTinu",
"Continue|C");

/** 
 * Description String for node.
 * */
public static final String LB_Active_Certificate_State = ResourceTranslator.translateDefaultBundle("JnBActCrtStt",
"Active");

/** 
 * Description String for node. */
public static final String LB_Revoked_Certificate_State = ResourceTranslator.translateDefaultBundle("JnBRevCrtStt",
"Revoked");

/** 
 * Description String for node. */
public static final String LB_Expired_Certificate_State = ResourceTranslator.translateDefaultBundle("JnBExpCrtStt",
"Expired");

/** 
 * String for host type. */
public static final String LB_Host_Type_Unknown = ResourceTranslator.translateDefaultBundle("JnBUnkHstTyp",
"Unknown");

/** 
 * String for host type. */
public static final String LB_Host_Type_Server = ResourceTranslator.translateDefaultBundle("JnBSrvHstTyp",
"Server");

/** 
 * String for host type. */
public static final String LB_Host_Type_Client = ResourceTranslator.translateDefaultBundle("JnBClnHstTyp",
"Client");

/** 
 * String for certificate revocation reason. */
public static final String LB_Revocation_Reason_Unspecified = ResourceTranslator.translateDefaultBundle("JnBRevResUns",
"Unspecified");

/** 
 * String for certificate revocation reason. */
public static final String LB_Revocation_Reason_Key_Compromise = ResourceTranslator.translateDefaultBundle("JnBRevResKey",
"Key Compromise");

/** 
 * String for certificate revocation reason. */
public static final String LB_Revocation_Reason_CA_Compromise = ResourceTranslator.translateDefaultBundle("JnBRevResCAC",
"CA Compromise");

/** 
 * String for certificate revocation reason. */
public static final String LB_Revocation_Reason_Affilation_Changed = ResourceTranslator.translateDefaultBundle("JnBRevResAfC",
"Affiliation Changed");

/** 
 * String for certificate revocation reason. */
public static final String LB_Revocation_Reason_Superseded = ResourceTranslator.translateDefaultBundle("JnBRevResSsd",
"Superseded");

/** 
 * String for certificate revocation reason. */
public static final String LB_Revocation_Reason_Cessation_Of_Operation = ResourceTranslator.translateDefaultBundle("JnBRevResCoO",
"Cessation of Operation");

/** 
 * String for certificate revocation reason. */
public static final String LB_Revocation_Reason_Certificate_Hold = ResourceTranslator.translateDefaultBundle("JnBRevResCrH",
"Certificate Hold");

/** 
 * Message shown when access to Certificate Management is denied. */
public static final String LB_Access_Denied = ResourceTranslator.translateDefaultBundle("JnBADSecMgmt",
"You do not have access to Certificate Management.");

/** 
 * String for certificate subject name field. */
public static final String LB_Subject_Name = ResourceTranslator.translateDefaultBundle("JnBSub__name",
"Subject Name: ");

/** 
 * String for certificate start date */
public static final String LB_Start_Date = ResourceTranslator.translateDefaultBundle("JnBStartDate",
"Start Date: ");

/** 
 * String for certificate expiry date. */
public static final String LB_Expiry_Date = ResourceTranslator.translateDefaultBundle("JnBExpryDate",
"Expiry Date: ");

/** 
 * String for certificate finger print */
public static final String LB_Fingerprint = ResourceTranslator.translateDefaultBundle("JnBFingprint",
"Fingerprint: ");

/** 
 * Button for copy fingerprint. */
public static final String BT_Fingerprint_Copy = ResourceTranslator.translateDefaultBundle("JnBFingpntBT",
"Copy Fingerprint to Clipboard|F");

/** 
 * Title of certificate authority dialog. */
public static final String Title_Certificate_Autority = ResourceTranslator.translateDefaultBundle("JnBTCertAuth",
"Certificate Authority Details");

/** 
 * Image for configure security settings menu. */
public static final String PNG_Configure_Security_Settings = ResourceTranslator.translateDefaultBundle("JnBCoNFiGSeT",
"vrts/nbu/images/SecuritySettings_16.png");

/** 
 * Image for certificate authority details menu. */
public static final String PNG_Certificate_Authority_Details = ResourceTranslator.translateDefaultBundle("JnBCert_Auth",
"vrts/nbu/images/caCert_16.png");

/** 
 * Image for hosts having active certificate. */
public static final String PNG_Active_Certificate = ResourceTranslator.translateDefaultBundle("JnBActiveCer",
"vrts/nbu/images/ActiveCertificate_16.png");

/** 
 * Image for hosts having revoked certificate. */
public static final String PNG_Revoked_Certificate = ResourceTranslator.translateDefaultBundle("JnBReVoKCeRt",
"vrts/nbu/images/RevokedCert_16.png");

/** 
 * Image for hosts having expired certificate. */
public static final String PNG_Expired_Certificate = ResourceTranslator.translateDefaultBundle("JnBExprdCeRt",
"vrts/nbu/images/ExpiredCert_16.png");

/** 
 * Image for revoke certificate action */
public static final String PNG_Revoke_Certificate_Action = ResourceTranslator.translateDefaultBundle("JnBRevCrtAct",
"vrts/nbu/images/RevokeCertificate_16.png");

/** 
 * Image for generate reissue token action. */
public static final String PNG_Generate_Reissue_Token = ResourceTranslator.translateDefaultBundle("JnBCrtRisTok",
"vrts/nbu/images/ReIssueToken_16.png");
}
