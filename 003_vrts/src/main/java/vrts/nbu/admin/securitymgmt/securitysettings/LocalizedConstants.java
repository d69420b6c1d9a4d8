/*
 * Holds the user-facing text, passphrase rules and icon locations for a security settings screen
 * with secure communication and disaster recovery tabs, all as interface constants. Most values
 * come from ResourceTranslator.translateDefaultBundle, called with a short key and English default
 * text. The text a locale sees is therefore fixed when the interface is first initialized, not at
 * each use. Classes get these names by implementing the interface, which also brings in the
 * certificate management constants it extends. Each icon appears twice: as a path string, then as
 * a URL built from that string by SharedUtil.getURL.
 */
package vrts.nbu.admin.securitymgmt.securitysettings;

import java.net.URL;

import vrts.shared.utilities.ResourceTranslator;
import vrts.shared.utilities.SharedUtil;

/**
 * Extending the certificate management constants means one implements clause gives a class both
 * sets. A name declared here with the same spelling as one in the parent would hide the parent's
 * value wherever the simple name is used.
 */
public interface LocalizedConstants
        extends
        vrts.nbu.admin.securitymgmt.certificatemgmt.LocalizedConstants
{
    /**
     * The four certificate authority strings form one group: a title, a lead-in sentence ending in
     * a colon, and one label for each of the two authority types it introduces.
     */
    public final static String LB_MS_CERTIFICATE_CONFIG_TITLE =
            ResourceTranslator.translateDefaultBundle(
                    "JnBMSCertcon",
                    "Certificate authority");
    public final static String LB_MS_CERTIFICATE_CONFIG_SUB_TITLE =
            ResourceTranslator.translateDefaultBundle(
                    "JnBMSCompati",
                    "The CyviRa domain supports the following types of certificate authorities(CAs):");
    public final static String LB_MS_CERTIFICATE_CONFIG_ECA =
            ResourceTranslator.translateDefaultBundle(
                    "JnBMSCertECA",
                    "External certificates");
    public final static String LB_MS_CERTIFICATE_CONFIG_NBCA =
            ResourceTranslator.translateDefaultBundle(
                    "JnBMSCertNBC",
                    "CyviRa certificates");
    /**
     * The vertical bar and letter at the end belong to the default text itself. The host mapping
     * label, the Save button and both passphrase labels follow the same pattern, so keep it when
     * editing any of them.
     */
    public static final String LB_Do_Not_Allow_Insecure_Communication =
            ResourceTranslator.translateDefaultBundle("JnBAllHstCOS",
                    "Enable insecure communication with CyviRa 8.0 and earlier hosts|I");
    /**
     * Long help text for the option above. It holds no line breaks, so wrapping is left to
     * whatever component shows it.
     */
    public static final String LB_Allow_Secure =
            ResourceTranslator.translateDefaultBundle("JnBSe_AlwSec",
                    "CyviRa communicates insecurely with 8.0 and earlier hosts. Select this option to allow insecure communication in your CyviRa environment.");
    public static final String LB_Auto_Add_Host_Network_Mapping =
            ResourceTranslator.translateDefaultBundle("JnBAutAddHNM",
                    "Automatically map CyviRa host ID to host names|N");
    public static final String LB_HostId_Mapping =
            ResourceTranslator.translateDefaultBundle("JnBSe_HidMpg",
                    "A host may have multiple hostnames or IP addresses that need to be mapped to the respective CyviRa host ID for successful communication. Select this option, if you want CyviRa to automatically add the mappings. For enhanced security, clear this option so that the CyviRa Administrator can verify the mappings and approve them.");
    /**
     * Fetch failure message that breaks its line with a plain \n, unlike the disaster recovery
     * retry text further down.
     */
    public static final String LB_Error_Fetching_Security_Settings =
            ResourceTranslator.translateDefaultBundle("JnBSe_SecFai",
                    "An error occurred while fetching security settings.\nCheck the error logs for more details.");
    /**
     * Its wording names the Save and Cancel buttons, so keep it in step with BT_Save and any
     * cancel label if those captions change.
     */
    public static final String LB_Save_Settings =
            ResourceTranslator.translateDefaultBundle("JnBsecSETSav",
                    "You have modified one or more configuration settings. Click Save or Cancel before you proceed.");
    public static final String LB_Retry_Security_Settings =
            ResourceTranslator.translateDefaultBundle("JnB_RetryTxt",
                    "Data for security settings could not be fetched.\nFor more details, refer to the CyviRa error logs.");
    /**
     * Wrapped in HTML with a BR tag, so a Swing component that renders HTML breaks the line there.
     * The security settings retry text just above relies on a \n that the showing component has to
     * honour.
     */
    public static final String LB_Retry_DR_Settings =
            ResourceTranslator.translateDefaultBundle("JnB_RetryDRS",
                    "<HTML>Data for disaster recovery settings could not be fetched.<BR>For more details, refer to the CyviRa error logs.</HTML>");
    public final static String LB_Retry_Btn =
            ResourceTranslator.translateDefaultBundle("JnB_BTNRetry",
                    "Retry");
    public final static String BT_Save =
            ResourceTranslator.translateDefaultBundle("JjJBTSecSave",
                    "Save|S");
    /**
     * Tab captions; the matching tab icons are GF_SecCommsTab and GF_DR_Tab near the end of the
     * interface.
     */
    public static final String LB_TAB_SECURE_COMM =
            ResourceTranslator.translateDefaultBundle(
                    "JjJBTSecComm",
                    "Secure Communication");
    public static final String LB_Tab_Disaster_Recovery =
            ResourceTranslator.translateDefaultBundle(
                    "JjJBTDisReco",
                    "Disaster Recovery");
    /**
     * Built only from string literals and not passed through the translator, so it is a
     * compile-time constant and the same in every locale. Java copies its value into the classes
     * that use it, so a change needs those classes rebuilt. The \' escapes are plain single quotes
     * around the link target, which is also the visible text.
     */
    public final static String DR_TECHNOTE =
            "<HTML><U><A HREF=\'"
                    + "http://www.veritas.com/docs/000125933"
                    + "\'>"
                    + "http://www.veritas.com/docs/000125933"
                    + "</A></U></HTML>";
    /**
     * This header's text is about changing the passphrase, while the NotSet header below is about
     * setting one. This matches the set and not set pairs of info and bullet messages that follow.
     */
    public final static String LB_Disaster_Recovery_Info_header =
            ResourceTranslator.translateDefaultBundle(
                    "JjJLBDiheasr",
                    "Note the following before you change the passphrase for the disaster recovery package:");
    public final static String LB_Disaster_Recovery_Info_NotSet_header =
            ResourceTranslator.translateDefaultBundle(
                    "JjJLBDiheaNS",
                    "Note the following before you set a passphrase for the disaster recovery package:");
    // Following message is used when the dr passphrase is set
    public final static String LB_Disaster_Recovery_Info =
            ResourceTranslator.translateDefaultBundle(
                    "JjJLBDiReInf",
                    "<HTML><BODY align=\'justify\'><P ALIGHN=\'justify\'><UL><LI>-&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;The passphrase is very crucial. Ensure that you remember or retain the passphrase that you set here.<LI>-&nbsp;&nbsp&nbsp;&nbsp;&nbsp;If you fail to provide the appropriate passphrase while you reinstall CyviRa on the master server after a disaster,<LI>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;you may need to redeploy the security certificates on all CyviRa hosts. For more details, refer to the following article:</UL></P></BODY></HTML>");
    // Following message is used when the dr passphrase is not set    
    public final static String LB_Disaster_Recovery_Info_NotSet =
            ResourceTranslator.translateDefaultBundle(
                    "JjJLBDiReNot",
                    "<HTML><BODY align=\'justify\'><P ALIGHN=\'justify\'><UL><LI>-&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;The passphrase is very crucial. Ensure that you remember or retain the passphrase that you set here.<LI>-&nbsp;&nbsp&nbsp;&nbsp;&nbsp;If you fail to provide the appropriate passphrase while you reinstall CyviRa on the master server after a disaster,<LI>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;you may need to redeploy the security certificates on all CyviRa hosts. For more details, refer to the following article:</UL></P></BODY></HTML>");
    // Following message is used when the dr passphrase is set
    public final static String LB_Disaster_Recovery_Info_SetBullet =
            ResourceTranslator.translateDefaultBundle(
                    "JjJLBDiInSet",
                    "<HTML><BODY align=\'justify\'><P ALIGHN=\'justify\'><UL><LI>-&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Ensure that you have recorded the previous passphrase. You must provide the previous passphrase to recover the master<LI>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;server identity from the old disaster recovery packages.<LI>-&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Subsequent disaster recovery packages are encrypted with the new passphrase.</UL></P></BODY></HTML>");
    // Following message is used when the dr passphrase is not set.
    public final static String LB_Disaster_Recovery_Info_NotSetBullet =
            ResourceTranslator.translateDefaultBundle(
                    "JjJLBDiInNot",
                    "<HTML><BODY align=\'justify\'><P ALIGHN=\'justify\'><UL><LI>-&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Disaster recovery packages are encrypted with the passphrase that you set here.</UL></P></BODY></HTML>");
    public final static String LB_Disaster_Recovery_Title =
            ResourceTranslator.translateDefaultBundle(
                    "JjJLBDiReTit",
                    "Encryption for Disaster Recovery Package");
    /**
     * The fixed BR tags decide where the subtitle's lines break, so a translation that changes
     * sentence length may need them moved.
     */
    public final static String LB_Disaster_Recovery_Sub_Title =
            ResourceTranslator.translateDefaultBundle(
                    "JjJLBDRSuTit",
                    "<HTML><BODY><P align=\'justify\'>The disaster recovery package stores the identity of the CyviRa master server and is created during each catalog backup.<BR>These packages are encrypted with the passphrase that you set here. You should provide this passphrase while you reinstall CyviRa<BR>on the master server after a disaster.</P></BODY></HTML>");
    /**
     * The pieces are all literals, so they join at compile time and the one key covers the whole
     * list. Inside HTML, &lt; and &gt; stand for the angle brackets, and the closing double quote
     * is the last listed character. Keep the 8 and 1024 limits in step with the length-exceeded
     * message and any length check.
     */
    public final static String LB_Disaster_Recovery_Rule =
            ResourceTranslator.translateDefaultBundle(
                    "JjJLBDRSRule",
                    "<HTML><UL>" + "<LI>- The passphrase must contain minimum 8 and maximum 1024 characters."
                    + "<LI>- The existing and the new passphrase must be different."
                    + "<LI>- Caution:"
                    + "<LI>&nbsp;&nbsp;&nbsp;Only the following characters are supported for the passphrase:"
                    + "<LI>&nbsp;&nbsp;&nbsp;White spaces, uppercase characters (A to Z), lowercase characters (a to z), numbers (0 to 9)"
                    + "<LI>&nbsp;&nbsp;&nbsp;and special characters that include:"
                    + "<LI>&nbsp;&nbsp;&nbsp;~&nbsp;&nbsp; ! &nbsp; @ &nbsp; # &nbsp; $ &nbsp; % &nbsp; ^ &nbsp; & &nbsp; * &nbsp; ( &nbsp; ) &nbsp; _ &nbsp; + &nbsp; - &nbsp; = &nbsp; ` &nbsp; { &nbsp; } &nbsp; [ &nbsp; ] &nbsp; | &nbsp; : &nbsp; ; &nbsp; ' &nbsp; , &nbsp; . &nbsp; &nbsp; / &nbsp; ? &nbsp; &lt; &nbsp; &gt; &nbsp; "
                    + "\"</UL></HTML>");
    /**
     * The two field labels this message names are LB_DR_Password and LB_DR_Confirm_Password just
     * below, so reword them together.
     */
    public final static String LB_Disaster_Recovery_Mismatch =
            ResourceTranslator.translateDefaultBundle(
                    "JjJLBDRSPaMi",
                    "The Passphrase and the Confirm Passphrase must match.");
    public final static String LB_DR_Password =
            ResourceTranslator.translateDefaultBundle(
                    "JjJLBDRSPass",
                    "Passphrase:|P");
    public final static String LB_DR_Confirm_Password =
            ResourceTranslator.translateDefaultBundle(
                    "JjJLBDRSCoPa",
                    "Confirm Passphrase:|M");
    /**
     * Message for the second rule in LB_Disaster_Recovery_Rule, which requires the new passphrase
     * to differ from the existing one.
     */
    public final static String LB_DR_SamePassword =
            ResourceTranslator.translateDefaultBundle(
                    "JjJLBDRSSame",
                    "The new passphrase must be different than the existing passphrase.");
    /**
     * The limit is written inside the translatable text, so every locale's translation carries the
     * number too and must be updated if the limit moves.
     */
    public final static String LB_Disaster_Recovery_Max_Password_Len_Exceed =
            ResourceTranslator.translateDefaultBundle(
                    "JjJLBDRSPaEx",
                    "The Passphrase length has exceeded 1024 characters.");

    /**
     * Image paths also go through the translator, so a locale bundle may point a key at a
     * different image file. The URL field after each path is computed from whatever path that
     * lookup returned.
     */
    public final static String GF_SecCommsTab =
            ResourceTranslator.translateDefaultBundle(
                    "JnBTabIcon05",
                    "vrts/nbu/admin/config/images/SecureCommsTab.png");

    /**
     * Must stay below GF_SecCommsTab: it reads that field by simple name, and Java rejects that as
     * an illegal forward reference if the two are swapped.
     */
    public final static URL URL_GF_SecCommsTab =
            SharedUtil.getURL(GF_SecCommsTab);

    public final static String GF_DR_Tab =
            ResourceTranslator.translateDefaultBundle(
                    "JnBTabIcon06",
                    "vrts/nbu/admin/config/images/DisasterRecoveryTab.png");

    /**
     * Same ordering rule as URL_GF_SecCommsTab: it follows the path string it is built from.
     */
    public final static URL URL_GF_DR_Tab =
            SharedUtil.getURL(GF_DR_Tab);

    /**
     * The tick and cross images sit under a different base folder from the tab icons, and their
     * keys continue the JnBCerIcon numbering rather than JnBTabIcon.
     */
    public final static String GF_GreenTickMark =
            ResourceTranslator.translateDefaultBundle(
                    "JnBCerIcon07",
                    "vrts/nbu/images/GreenTickMark.png");

    /**
     * Declared after GF_GreenTickMark for the same forward-reference reason as the other URL
     * fields.
     */
    public final static URL URL_GF_GreenTickMark =
            SharedUtil.getURL(GF_GreenTickMark);

    public final static String GF_RedCrossMark =
            ResourceTranslator.translateDefaultBundle(
                    "JnBCerIcon08",
                    "vrts/nbu/images/RedCrossMark.png");

    /**
     * Last of the path and URL pairs; it too must follow the path string it reads.
     */
    public final static URL URL_GF_RedCrossMark =
            SharedUtil.getURL(GF_RedCrossMark);

}
