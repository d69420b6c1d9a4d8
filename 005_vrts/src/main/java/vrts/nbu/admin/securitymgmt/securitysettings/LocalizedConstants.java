/*
 * Holds the user-visible text for a security settings screen with two tabs, secure communication
 * and the disaster recovery passphrase, along with the image paths and URLs for the two tab icons.
 * Every field except DR_TECHNOTE and the two URL fields comes from
 * ResourceTranslator.translateDefaultBundle, called with a short key and an English default text.
 * Because those are method calls, the fields are not compile-time constants: they are computed
 * once, top to bottom, when the interface is first initialized. Each URL field is built from the
 * path string declared just above it.
 */
package vrts.nbu.admin.securitymgmt.securitysettings;

import java.net.URL;

import vrts.shared.utilities.ResourceTranslator;
import vrts.shared.utilities.SharedUtil;

/**
 * Extending the certificate management LocalizedConstants makes its constants reachable through
 * this interface as well; a field declared here with the same name as an inherited one would hide
 * it.
 */
public interface LocalizedConstants
        extends vrts.nbu.admin.securitymgmt.certificatemgmt.LocalizedConstants {
    /**
     * Label for the option that turns on insecure communication with older hosts; LB_Allow_Secure
     * holds the longer explanation shown with it.
     */
    public static final String LB_Do_Not_Allow_Insecure_Communication = ResourceTranslator
            .translateDefaultBundle("JnBAllHstCOS",
                    "Enable insecure communication with CyviRa 8.0 and earlier hosts|I");

    public static final String LB_Allow_Secure = ResourceTranslator
            .translateDefaultBundle("JnBSe_AlwSec",
                    "CyviRa communicates insecurely with 8.0 and earlier hosts. Select this option to allow insecure communication in your CyviRa environment.");

    /**
     * Option label whose explanation is LB_HostId_Mapping below.
     */
    public static final String LB_Auto_Add_Host_Network_Mapping = ResourceTranslator
            .translateDefaultBundle("JnBAutAddHNM", "Automatically map CyviRa host ID to host names|N");

    /**
     * The default text is joined from four literals, so each piece must keep its leading or
     * trailing space or words will run together.
     */
    public static final String LB_HostId_Mapping = ResourceTranslator.translateDefaultBundle("JnBSe_HidMpg",
            "A host may have multiple hostnames or IP addresses that need to be mapped to the respective CyviRa host ID "
                    + "for successful communication. Select this option, if you want CyviRa to automatically add the "
                    + "mappings. For enhanced security, clear this option so that the CyviRa Administrator can verify the "
                    + "mappings and approve them.");

    /**
     * Plain-text message, so the \n is what splits it onto a second line.
     */
    public static final String LB_Error_Fetching_Security_Settings = ResourceTranslator
            .translateDefaultBundle("JnBSe_SecFai",
                    "An error occurred while fetching security settings.\nCheck the error logs for more details.");

    public static final String LB_Save_Settings = ResourceTranslator.translateDefaultBundle("JnBsecSETSav",
            "You have modified one or more configuration settings. Click Save or Cancel before you proceed.");

    /**
     * Same kind of fetch failure as LB_Error_Fetching_Security_Settings, but with its own key and
     * wording.
     */
    public static final String LB_Retry_Security_Settings = ResourceTranslator.translateDefaultBundle("JnB_RetryTxt",
            "Data for security settings could not be fetched.\nFor more details, refer to the CyviRa error logs.");

    /**
     * This text is HTML, where a newline character does not break the line, so the break is
     * written as <BR> instead of the \n used in LB_Retry_Security_Settings.
     */
    public static final String LB_Retry_DR_Settings = ResourceTranslator.translateDefaultBundle("JnB_RetryDRS",
            "<HTML>Data for disaster recovery settings could not be fetched.<BR>For more details, refer to the CyviRa error logs.</HTML>");

    public static final String LB_Retry_Btn = ResourceTranslator.translateDefaultBundle("JnB_BTNRetry", "Retry");

    public static final String BT_Save = ResourceTranslator.translateDefaultBundle("JjJBTSecSave", "Save|S");

    public static final String LB_TAB_SECURE_COMM = ResourceTranslator.translateDefaultBundle("JjJBTSecComm",
            "Secure Communication");

    public static final String LB_Tab_Disaster_Recovery = ResourceTranslator.translateDefaultBundle("JjJBTDisReco",
            "Disaster Recovery");

    /**
     * Not passed through ResourceTranslator and built only from literals, so it is a compile-time
     * constant that the compiler copies into any class using it; changing it requires recompiling
     * those users. The anchor shows its own target as the link text.
     */
    public static final String DR_TECHNOTE = "<HTML><U><A HREF='http://www.docs.example/docs/000125933'>"
            + "http://www.docs.example/docs/000125933</A></U></HTML>";

    /**
     * Header used when a passphrase is being changed; LB_Disaster_Recovery_Info_NotSet_header is
     * the variant for setting one for the first time.
     */
    public static final String LB_Disaster_Recovery_Info_header = ResourceTranslator
            .translateDefaultBundle("JjJLBDiheasr",
                    "Note the following before you change the passphrase for the disaster recovery package:");

    public static final String LB_Disaster_Recovery_Info_NotSet_header = ResourceTranslator
            .translateDefaultBundle("JjJLBDiheaNS",
                    "Note the following before you set a passphrase for the disaster recovery package:");

    /**
     * Bullet text ending by pointing to an article, which reads naturally when shown just before
     * DR_TECHNOTE.
     */
    public static final String LB_Disaster_Recovery_Info = ResourceTranslator
            .translateDefaultBundle("JjJLBDiReInf",
                    "<HTML><BODY align='justify'><P ALIGHN='justify'><UL><LI>-"
                            + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;The passphrase is very crucial. Ensure that you remember or "
                            + "retain the passphrase that you set here.<LI>-&nbsp;&nbsp&nbsp;&nbsp;&nbsp;"
                            + "If you fail to provide the appropriate passphrase while you reinstall CyviRa on the master "
                            + "server after a disaster,<LI>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;you may need to redeploy the "
                            + "security certificates on all CyviRa hosts. For more details, refer to the following article:</UL></P></BODY></HTML>");

    /**
     * Same wording as LB_Disaster_Recovery_Info, but fetched under a different key. The split
     * "&nbsp" + ";" across two literals still joins into a complete &nbsp; entity.
     */
    public static final String LB_Disaster_Recovery_Info_NotSet = ResourceTranslator
            .translateDefaultBundle("JjJLBDiReNot",
                    "<HTML><BODY align='justify'><P ALIGHN='justify'><UL><LI>-"
                            + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;The passphrase is very crucial. Ensure that you remember or "
                            + "retain the passphrase that you set here.<LI>-&nbsp;&nbsp&nbsp;&nbsp;&nbsp;"
                            + "If you fail to provide the appropriate passphrase while you reinstall CyviRa"
                            + " on the master server after a disaster,<LI>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp"
                            + ";you may need to redeploy the security certificates on all CyviRa hosts. For more "
                            + "details, refer to the following article:</UL></P></BODY></HTML>");

    /**
     * Bullets for the case where a passphrase already exists: the old one is still needed for
     * older packages, and new packages use the new one.
     */
    public static final String LB_Disaster_Recovery_Info_SetBullet = ResourceTranslator
            .translateDefaultBundle("JjJLBDiInSet",
                    "<HTML><BODY align='justify'><P ALIGHN='justify'><UL><LI>-&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Ensure"
                            + " that you have recorded the previous passphrase. You must provide the previous passphrase to "
                            + "recover the master<LI>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;server identity from the old "
                            + "disaster recovery packages.<LI>-&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Subsequent disaster recovery "
                            + "packages are encrypted with the new passphrase.</UL></P></BODY></HTML>");

    /**
     * Single-bullet counterpart of LB_Disaster_Recovery_Info_SetBullet for the case where no
     * passphrase has been set yet.
     */
    public static final String LB_Disaster_Recovery_Info_NotSetBullet = ResourceTranslator
            .translateDefaultBundle("JjJLBDiInNot",
                    "<HTML><BODY align='justify'><P ALIGHN='justify'><UL><LI>-&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Disaster"
                            + " recovery packages are encrypted with the passphrase that you set here.</UL></P></BODY></HTML>");

    public static final String LB_Disaster_Recovery_Title = ResourceTranslator.translateDefaultBundle("JjJLBDiReTit",
            "Encryption for Disaster Recovery Package");

    /**
     * The <BR> tags fix where the justified paragraph breaks, independent of the width of the area
     * it is shown in.
     */
    public static final String LB_Disaster_Recovery_Sub_Title = ResourceTranslator
            .translateDefaultBundle("JjJLBDRSuTit",
                    "<HTML><BODY><P align='justify'>The disaster recovery package stores the identity "
                            + "of the CyviRa master server and is created during each catalog backup.<BR>These packages "
                            + "are encrypted with the passphrase that you set here. You should provide this passphrase while "
                            + "you reinstall CyviRa<BR>on the master server after a disaster.</P></BODY></HTML>");

    /**
     * These rules are 8 to 64 characters and a passphrase different from the existing one. They
     * must stay in step with LB_Disaster_Recovery_Max_Password_Len_Exceed and LB_DR_SamePassword.
     * In this HTML, < and > must stay written as &lt; and &gt;, since raw they would be read as
     * tags.
     */
    public static final String LB_Disaster_Recovery_Rule = ResourceTranslator.translateDefaultBundle("JjJLBDRSRule",
            "<HTML><UL><LI>"
                    + "- The passphrase must contain minimum 8 and maximum 64 characters.<LI>"
                    + "- The existing and the new passphrase must be different.<LI>"
                    + "- Caution:<LI>&nbsp;&nbsp;&nbsp;Only the following characters are supported for the passphrase:"
                    + "<LI>&nbsp;&nbsp;&nbsp;White spaces, uppercase characters (A to Z), lowercase characters (a to z), "
                    + "numbers (0 to 9)<LI>&nbsp;&nbsp;&nbsp;and special characters that include:"
                    + "<LI>&nbsp;&nbsp;&nbsp;~&nbsp;&nbsp; ! &nbsp; @ &nbsp; # &nbsp; $ "
                    + "&nbsp; % &nbsp; ^ &nbsp; & &nbsp; * &nbsp; ( &nbsp; ) &nbsp; _ &nbsp; + &nbsp; - &nbsp; = &nbsp; ` "
                    + "&nbsp; { &nbsp; } &nbsp; [ &nbsp; ] &nbsp; | &nbsp; : &nbsp; ; &nbsp; ' &nbsp; , &nbsp; . &nbsp; "
                    + "&nbsp; / &nbsp; ? &nbsp; &lt; &nbsp; &gt; &nbsp; \"</UL></HTML>");

    /**
     * Shown when the two entry fields labelled by LB_DR_Password and LB_DR_Confirm_Password
     * differ.
     */
    public static final String LB_Disaster_Recovery_Mismatch = ResourceTranslator.translateDefaultBundle("JjJLBDRSPaMi",
            "The Passphrase and the Confirm Passphrase must match.");

    /**
     * The text after the bar is a single letter and is passed to the translator as part of the
     * default string, like the other labelled fields here.
     */
    public static final String LB_DR_Password = ResourceTranslator.translateDefaultBundle("JjJLBDRSPass", "Passphrase:|P");

    public static final String LB_DR_Confirm_Password = ResourceTranslator.translateDefaultBundle("JjJLBDRSCoPa",
            "Confirm Passphrase:|M");

    /**
     * Wording for the second rule in LB_Disaster_Recovery_Rule.
     */
    public static final String LB_DR_SamePassword = ResourceTranslator.translateDefaultBundle("JjJLBDRSSame",
            "The new passphrase must be different than the existing passphrase.");

    public static final String LB_Disaster_Recovery_Max_Password_Len_Exceed = ResourceTranslator
            .translateDefaultBundle("JjJLBDRSPaEx", "The Passphrase length has exceeded 64 characters.");

    /**
     * A resource path rather than display text, but still looked up through the translator, so a
     * bundle entry for this key can point to a different image.
     */
    public static final String GF_SecCommsTab = ResourceTranslator.translateDefaultBundle("JnBTabIcon05",
            "vrts/nbu/admin/config/images/SecureCommsTab.png");
    /**
     * Must stay below GF_SecCommsTab, since its initializer reads that field and the fields are
     * initialized in declaration order.
     */
    public static final URL URL_GF_SecCommsTab = SharedUtil.getURL(GF_SecCommsTab);

    /**
     * Path for the disaster recovery tab icon, resolved through the translator in the same way as
     * GF_SecCommsTab.
     */
    public static final String GF_DR_Tab = ResourceTranslator.translateDefaultBundle("JnBTabIcon06",
            "vrts/nbu/admin/config/images/DisasterRecoveryTab.png");
    /**
     * Built from GF_DR_Tab, so it has to remain after that declaration.
     */
    public static final URL URL_GF_DR_Tab = SharedUtil.getURL(GF_DR_Tab);
}
