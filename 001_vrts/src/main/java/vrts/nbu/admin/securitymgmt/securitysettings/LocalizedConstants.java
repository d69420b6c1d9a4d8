/*
 * Holds the user-visible text and icon locations for the security settings screens as interface
 * constants, so implementing classes use them unqualified. Each string is resolved once, when the
 * interface is initialized, by ResourceTranslator.translateDefaultBundle from a bundle key and the
 * English default written beside it. Many defaults are HTML built by concatenating literals, and
 * they rely on runs of &nbsp; for indentation; others are plain text that breaks lines with \n.
 * Icon paths are translated like text and then turned into URLs through SharedUtil.getURL.
 */
package vrts.nbu.admin.securitymgmt.securitysettings;

import java.net.URL;

import vrts.shared.utilities.ResourceTranslator;
import vrts.shared.utilities.SharedUtil;

/**
 * Extending the certificate management constants lets GlobalSecuritySettingsManager, which
 * implements this interface, see both sets of names; a name declared here hides one of the same
 * name there.
 */
public interface LocalizedConstants extends vrts.nbu.admin.securitymgmt.certificatemgmt.LocalizedConstants {
    /**
     * Labels such as this one end their default in a vertical bar and one letter, and the constant
     * keeps that suffix as part of its value, so whatever displays it has to deal with it.
     */
    public static final String LB_Do_Not_Allow_Insecure_Communication = ResourceTranslator.translateDefaultBundle("JnBAllHstCOS", "Enable insecure communication with CyviRa 8.0 and earlier hosts|I");
    /**
     * Adjacent literals are joined with +, so the default is one run of text with no line breaks
     * of its own, and any wrapping is left to the component that shows it.
     */
    public static final String LB_Allow_Secure = ResourceTranslator.translateDefaultBundle("JnBSe_AlwSec",
        "CyviRa communicates insecurely with 8.0 and earlier hosts. "
            + "Select this option to allow insecure communication in your CyviRa environment.");
    public static final String LB_Auto_Add_Host_Network_Mapping = ResourceTranslator.translateDefaultBundle("JnBAutAddHNM","Automatically map CyviRa host ID to host names|A");
    public static final String LB_HostId_Mapping= ResourceTranslator.translateDefaultBundle("JnBSe_HidMpg",
        "A host may have multiple hostnames or IP addresses that need to be mapped "
            + "to the respective CyviRa host ID for successful communication. Select this option, "
            + "if you want CyviRa to automatically add the mappings. For enhanced security, "
            + "clear this option so that the CyviRa Administrator can verify the mappings and approve them.");
    /**
     * Plain text with \n, unlike LB_Retry_DR_Settings, which wraps its text in <HTML> so that <BR>
     * gives the same kind of break when a Swing component renders it.
     */
    public static final String LB_Error_Fetching_Security_Settings = ResourceTranslator.translateDefaultBundle("JnBSe_SecFai","An error occurred while fetching security settings.\nCheck the error logs for more details.");
    /**
     * GlobalSecuritySettingsManager shows this in its warning dialog whenever a tab switch or a
     * refresh is refused.
     */
    public static final String LB_Save_Settings = ResourceTranslator.translateDefaultBundle("JnBsecSETSav","You have modified one or more configuration settings. Click Save or Cancel before you proceed.");
    public static final String LB_Retry_Security_Settings = ResourceTranslator.translateDefaultBundle("JnB_RetryTxt",
            "Data for security settings could not be fetched.\n"
            + "For more details, refer to the CyviRa error logs.");
    public static final String LB_Retry_DR_Settings = ResourceTranslator.translateDefaultBundle("JnB_RetryDRS",
            "<HTML>Data for disaster recovery settings could not be fetched.<BR>"
            + "For more details, refer to the CyviRa error logs.</HTML>");
    public static final String LB_Retry_Btn = ResourceTranslator.translateDefaultBundle("JnB_BTNRetry","Retry"); 
    /**
     * Carries the same trailing vertical bar and letter as the labels above.
     */
    public static final String BT_Save = ResourceTranslator.translateDefaultBundle("JjJBTSecSave","Save|S");
    /**
     * Title of the first tab, while LB_Tab_Disaster_Recovery titles the second, optional tab.
     */
    public static final String LB_TAB_SECURE_COMM = ResourceTranslator.translateDefaultBundle("JjJBTSecComm","Secure Communication");
    public static final String LB_Tab_Disaster_Recovery = ResourceTranslator.translateDefaultBundle("JjJBTDisReco","Disaster Recovery");
    /**
     * Unlike the other String constants, this is a plain literal that is not passed through the
     * translator, so it reads the same in every locale.
     */
    public static final String DR_TECHNOTE = "<HTML><U><A HREF='http://docs.example/article/000125933'>http://docs.example/article/000125933" +
    		"</A></U></HTML>";
    /**
     * This header and the one below differ only in the wording "change" versus "set", and each has
     * its own key.
     */
    public static final String LB_Disaster_Recovery_Info_header = ResourceTranslator.translateDefaultBundle("JjJLBDiheasr",
        "Note the following before you change the passphrase for the disaster recovery package:");
    public static final String LB_Disaster_Recovery_Info_NotSet_header = ResourceTranslator.translateDefaultBundle("JjJLBDiheaNS",
        "Note the following before you set a passphrase for the disaster recovery package:");

    /**
     * Each bullet is a "-" followed by five &nbsp;, six positions in all. Continuation items start
     * with six &nbsp; so they line up under the bullet text. The text ends on a lead-in to an
     * article, and DR_TECHNOTE is the only article link in this file.
     */
    public static final String LB_Disaster_Recovery_Info = ResourceTranslator.translateDefaultBundle("JjJLBDiReInf",
        "<HTML><BODY align='justify'><P ALIGHN='justify'><UL><LI>-&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;The passphrase is very crucial. Ensure that you remember or "
        + "retain the passphrase that you set here."
        + "<LI>-&nbsp;&nbsp&nbsp;&nbsp;&nbsp;If you fail to provide the appropriate passphrase while you reinstall "
        + "CyviRa on the master server after a disaster,<LI>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
        + "you may need to redeploy the security certificates on all CyviRa hosts. For more details, refer " + 
            "to the following article:</UL>" 
        + "</P></BODY></HTML>");

    /**
     * The default is identical to LB_Disaster_Recovery_Info; the separate key lets a bundle word
     * the two cases differently.
     */
    public static final String LB_Disaster_Recovery_Info_NotSet = ResourceTranslator.translateDefaultBundle("JjJLBDiReNot",
        "<HTML><BODY align='justify'><P ALIGHN='justify'><UL><LI>-&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;The passphrase is very crucial. Ensure that you remember or "
        + "retain the passphrase that you set here."
        + "<LI>-&nbsp;&nbsp&nbsp;&nbsp;&nbsp;If you fail to provide the appropriate passphrase while you reinstall "
        + "CyviRa on the master server after a disaster,<LI>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
        + "you may need to redeploy the security certificates on all CyviRa hosts. For more details, refer " + 
            "to the following article:</UL>" 
        + "</P></BODY></HTML>");


    /**
     * The text is rendered as HTML, so translations must keep the tags and the &nbsp; indents
     * intact.
     */
    public static final String LB_Disaster_Recovery_Info_SetBullet = ResourceTranslator.translateDefaultBundle("JjJLBDiInSet",
        "<HTML><BODY align='justify'><P ALIGHN='justify'><UL><LI>-&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Ensure that you have recorded the previous passphrase. You must provide "
        + "the previous passphrase to recover the master"
        + "<LI>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;server identity from the old disaster recovery packages."
        + "<LI>-&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Subsequent disaster recovery packages are encrypted with the new passphrase.</UL>"
        + "</P></BODY></HTML>");

    /**
     * A single bullet, the counterpart of LB_Disaster_Recovery_Info_SetBullet, whose two bullets
     * also include a continuation line indented with six &nbsp;.
     */
    public static final String LB_Disaster_Recovery_Info_NotSetBullet = ResourceTranslator.translateDefaultBundle("JjJLBDiInNot",
            "<HTML><BODY align='justify'><P ALIGHN='justify'><UL><LI>-&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Disaster recovery packages are encrypted with " 
            + "the passphrase that you set here.</UL>"
            + "</P></BODY></HTML>");

    
    public static final String LB_Disaster_Recovery_Title = ResourceTranslator.translateDefaultBundle("JjJLBDiReTit","Encryption for Disaster Recovery Package");
    /**
     * The <BR> tags set fixed line breaks inside one justified paragraph, so the wrap points come
     * from the text and do not move when the window widens.
     */
    public static final String LB_Disaster_Recovery_Sub_Title = ResourceTranslator.translateDefaultBundle("JjJLBDRSuTit", 
        "<HTML><BODY><P align='justify'>The disaster recovery package stores the identity of the "
        + "CyviRa master server and is created during each catalog backup.<BR>"
        + "These packages are encrypted with the passphrase that you set here. You should provide "
        + "this passphrase while you reinstall CyviRa<BR>"
        + "on the master server after a disaster.</P></BODY></HTML>");
    /**
     * The limits of 8 and 20 characters are only text here. The 20 must stay in step with
     * LB_Disaster_Recovery_Max_Password_Len_Exceed. The angle brackets and quote are written as
     * &lt;, &gt; and \" so that they show as characters instead of ending the HTML or the Java
     * string.
     */
    public static final String LB_Disaster_Recovery_Rule = ResourceTranslator.translateDefaultBundle("JjJLBDRSRule",
        "<HTML><UL><LI>- The passphrase must contain minimum 8 and maximum 20 characters.<LI>- The existing and the new passphrase must be different."
        + "<LI>- Caution:<LI>&nbsp;&nbsp;&nbsp;Only the following characters are supported for the passphrase:" +
        "<LI>&nbsp;&nbsp;&nbsp;White spaces, uppercase characters (A to Z), lowercase characters " +
        "(a to z), numbers (0 to 9)<LI>&nbsp;&nbsp;&nbsp;and special characters that include:" +
        "<LI>&nbsp;&nbsp;&nbsp;~&nbsp;&nbsp; ! &nbsp; @ &nbsp; # &nbsp; $ &nbsp; % &nbsp; ^ &nbsp; & &nbsp; * &nbsp; ( &nbsp; ) &nbsp; _ &nbsp; "
        + "+ &nbsp; - &nbsp; = &nbsp; ` &nbsp; { &nbsp; } &nbsp; [ &nbsp; ] &nbsp; | &nbsp; : &nbsp; ; &nbsp; ' &nbsp; , &nbsp; . &nbsp; "
        + "&nbsp; / &nbsp; ? &nbsp; &lt; &nbsp; &gt; &nbsp; \"</UL></HTML>"
        );
    /**
     * These defaults are messages only; no length, match or character check is done in this
     * interface.
     */
    public static final String LB_Disaster_Recovery_Mismatch = ResourceTranslator.translateDefaultBundle("JjJLBDRSPaMi","The Passphrase and the Confirm Passphrase must match.");
    /**
     * The field labels use the same trailing vertical bar and letter as the other labels.
     */
    public static final String LB_DR_Password= ResourceTranslator.translateDefaultBundle("JjJLBDRSPass","Passphrase:|P");
    public static final String LB_DR_Confirm_Password = ResourceTranslator.translateDefaultBundle("JjJLBDRSCoPa","Confirm Passphrase:|M");    
    public static final String LB_DR_SamePassword = ResourceTranslator.translateDefaultBundle("JjJLBDRSSame","The new passphrase must be different than the existing passphrase.");
    public static final String LB_Disaster_Recovery_Max_Password_Len_Exceed = ResourceTranslator.translateDefaultBundle("JjJLBDRSPaEx", "The Passphrase length has exceeded 20 characters.");
    /**
     * The image path itself goes through the translator, so a bundle entry can point to a
     * different image, and the URL below is computed from whatever path results.
     */
    public static final String GF_SecCommsTab = ResourceTranslator.translateDefaultBundle("JnBTabIcon05", "vrts/nbu/admin/config/images/SecureCommsTab.png");
    /**
     * Resolved once when the interface loads; GlobalSecuritySettingsManager builds the Secure
     * Communication tab icon from it.
     */
    public static final URL URL_GF_SecCommsTab = SharedUtil.getURL(GF_SecCommsTab);
    public static final String GF_DR_Tab = ResourceTranslator.translateDefaultBundle("JnBTabIcon06", "vrts/nbu/admin/config/images/DisasterRecoveryTab.png");
    /**
     * Used for the Disaster Recovery tab icon, which is set only when the feature toggle lets that
     * tab be added.
     */
    public static final URL URL_GF_DR_Tab = SharedUtil.getURL(GF_DR_Tab);
}
