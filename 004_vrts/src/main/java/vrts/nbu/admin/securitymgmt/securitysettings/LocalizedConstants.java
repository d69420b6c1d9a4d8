/*
 * Holds the display strings and tab icon locations for the security settings screens, covering
 * secure communication and the disaster recovery passphrase. Almost every value is the result of
 * ResourceTranslator.translateDefaultBundle, given a lookup key and default English text. The
 * values are computed once, in textual order, when the interface is initialized. The two URL
 * fields are derived from the icon path strings declared just above them, so those paths must be
 * resolved first.
 */
package vrts.nbu.admin.securitymgmt.securitysettings;

import java.net.URL;

import vrts.shared.utilities.ResourceTranslator;
import vrts.shared.utilities.SharedUtil;

/**
 * Extends the certificate management constants, so those fields are also reachable through this
 * type; a field added here with the same name as an inherited one hides the inherited one.
 */
public interface LocalizedConstants extends vrts.nbu.admin.securitymgmt.certificatemgmt.LocalizedConstants 

{
	

	/**
	 * The default text describes enabling insecure communication with older hosts, so go by that
	 * text rather than the field name when wiring the option.
	 */
	static String LB_Do_Not_Allow_Insecure_Communication = 
		ResourceTranslator.translateDefaultBundle("JnBAllHstCOS",
			"Enable insecure communication with CyviRa 8.0 and earlier hosts|I");
	
	/**
	 * Explanatory text that goes with the insecure communication option above.
	 */
	static String LB_Allow_Secure = 
		ResourceTranslator.translateDefaultBundle("JnBSe_AlwSec",
			"CyviRa communicates insecurely with 8.0 and earlier hosts. Select this option to allow insecure communication in your CyviRa environment.");
	
	static String LB_Auto_Add_Host_Network_Mapping = 
		ResourceTranslator.translateDefaultBundle("JnBAutAddHNM",
			"Automatically map CyviRa host ID to host names|N");
	/**
	 * Explanatory text for the host ID mapping option above; the three literals are joined into a
	 * single default string.
	 */
	static String LB_HostId_Mapping = 
		ResourceTranslator.translateDefaultBundle("JnBSe_HidMpg",
			"A host may have multiple hostnames or IP addresses that need to be mapped to the respective CyviRa host ID for successful communication. Select this option, " +
			"if you want CyviRa to automatically add the mappings. " +
			"For enhanced security, clear this option so that the CyviRa Administrator can verify the mappings and approve them.");

	/**
	 * Plain text, so the line break is written as \n, whereas the HTML messages below use <BR>.
	 */
	static String LB_Error_Fetching_Security_Settings= 
		ResourceTranslator.translateDefaultBundle("JnBSe_SecFai",
			"An error occurred while fetching security settings.\nCheck the error logs for more details.");
	
	static String LB_Save_Settings = 
		ResourceTranslator.translateDefaultBundle("JnBsecSETSav",
			"You have modified one or more configuration settings. Click Save or Cancel before you proceed.");
	
	/**
	 * Also plain text with \n, unlike its disaster recovery counterpart below, which is HTML.
	 */
	static String LB_Retry_Security_Settings= 
		ResourceTranslator.translateDefaultBundle("JnB_RetryTxt",
			"Data for security settings could not be fetched.\nFor more details, refer to the CyviRa error logs.");
	
	/**
	 * Wrapped in <HTML> so the <BR> tag renders as a line break where the text is shown as HTML.
	 */
	static String LB_Retry_DR_Settings= 
		ResourceTranslator.translateDefaultBundle("JnB_RetryDRS",
			"<HTML>Data for disaster recovery settings could not be fetched.<BR>For more details, refer to the CyviRa error logs.</HTML>");
	
	static String LB_Retry_Btn = 
		ResourceTranslator.translateDefaultBundle("JnB_BTNRetry",
		 	"Retry");
	static String BT_Save = 
		ResourceTranslator.translateDefaultBundle("JjJBTSecSave", 
			"Save|S");
	
	static String LB_TAB_SECURE_COMM = 
		ResourceTranslator.translateDefaultBundle(
		"JjJBTSecComm", "Secure Communication");
	
	static String LB_Tab_Disaster_Recovery = 
		ResourceTranslator.translateDefaultBundle("JjJBTDisReco",
			"Disaster Recovery"); 
	
	/**
	 * Not passed through translateDefaultBundle, so this value stays the same in every locale.
	 */
	static String DR_TECHNOTE="<HTML><U><A HREF='http://www.vendor.example/docs/000125933'>" +
			"http://www.vendor.example/docs/000125933</A></U></HTML>";
	
	/**
	 * Header for when a passphrase already exists; the text speaks of changing it.
	 */
	static String LB_Disaster_Recovery_Info_header = 
		ResourceTranslator.translateDefaultBundle("JjJLBDiheasr",
			"Note the following before you change the passphrase for the disaster recovery package:");
	
	/**
	 * Header for when no passphrase exists yet; the text speaks of setting one.
	 */
	static String LB_Disaster_Recovery_Info_NotSet_header = 
		ResourceTranslator.translateDefaultBundle("JjJLBDiheaNS",
			"Note the following before you set a passphrase for the disaster recovery package:");
	
	static String LB_Disaster_Recovery_Info = 
		ResourceTranslator.translateDefaultBundle("JjJLBDiReInf",
			"<HTML><BODY align='justify'><P ALIGHN='justify'><UL><LI>-&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;The passphrase is very crucial. Ensure that you remember "
			+ "or retain the passphrase that you set here.<LI>-&nbsp;&nbsp&nbsp;&nbsp;&nbsp;If you fail to provide the appropriate passphrase while you reinstall "
			+ "CyviRa on the master server after a disaster,<LI>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;you may need to redeploy the security certificates "
			+ "on all CyviRa hosts. For more details, refer to the following article:</UL></P></BODY></HTML>");
	
	/**
	 * Same default text as LB_Disaster_Recovery_Info but under its own key, so the two can be
	 * translated differently.
	 */
	static String LB_Disaster_Recovery_Info_NotSet = 
		ResourceTranslator.translateDefaultBundle("JjJLBDiReNot",
			"<HTML><BODY align='justify'><P ALIGHN='justify'><UL><LI>-&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;The passphrase is very crucial. Ensure that you remember "
			+ "or retain the passphrase that you set here.<LI>-&nbsp;&nbsp&nbsp;&nbsp;&nbsp;If you fail to provide the appropriate passphrase while you reinstall "
			+ "CyviRa on the master server after a disaster,<LI>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;you may need to redeploy the security certificates "
			+ "on all CyviRa hosts. For more details, refer to the following article:</UL></P></BODY></HTML>");
	/**
	 * Bullets for replacing an existing passphrase: keep the old one for older packages, and new
	 * packages use the new one.
	 */
	static String LB_Disaster_Recovery_Info_SetBullet = 
		ResourceTranslator.translateDefaultBundle("JjJLBDiInSet",
			"<HTML><BODY align='justify'><P ALIGHN='justify'><UL><LI>-&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Ensure that you have recorded the previous passphrase. You must provide the previous passphrase to recover the master"
			+ "<LI>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;server identity from the old disaster recovery packages.<LI>-&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Subsequent disaster recovery "
			+ "packages are encrypted with the new passphrase.</UL></P></BODY></HTML>");
	/**
	 * Single bullet for first-time setup.
	 */
	static String LB_Disaster_Recovery_Info_NotSetBullet = 
		ResourceTranslator.translateDefaultBundle("JjJLBDiInNot",
			"<HTML><BODY align='justify'><P ALIGHN='justify'><UL><LI>-&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Disaster recovery packages are encrypted with the passphrase that you set here.</UL></P></BODY></HTML>");
	
	static String LB_Disaster_Recovery_Title = 
		ResourceTranslator.translateDefaultBundle("JjJLBDiReTit",
			"Encryption for Disaster Recovery Package");
	
	static String LB_Disaster_Recovery_Sub_Title = 
		ResourceTranslator.translateDefaultBundle("JjJLBDRSuTit",
			"<HTML><BODY><P align='justify'>The disaster recovery package stores the identity of the CyviRa master server and is created during each catalog backup.<BR>"
			+ "These packages are encrypted with the passphrase that you set here. You should provide this passphrase while you reinstall CyviRa<BR>"
			+ "on the master server after a disaster.</P></BODY></HTML>");
	
	/**
	 * The 8 and 1024 limits here must agree with LB_Disaster_Recovery_Max_Password_Len_Exceed.
	 * Inside HTML, "<" and ">" must stay escaped as &lt; and &gt; or they are read as tags. \" is
	 * the Java escape for the double quote character.
	 */
	static String LB_Disaster_Recovery_Rule = 
		ResourceTranslator.translateDefaultBundle("JjJLBDRSRule",
			"<HTML><UL><LI>- The passphrase must contain minimum 8 and maximum 1024 characters.<LI>- The existing and the new passphrase must be different." +
			"<LI>- Caution:<LI>&nbsp;&nbsp;&nbsp;Only the following characters are supported for the passphrase:<LI>&nbsp;&nbsp;&nbsp;White spaces, uppercase characters (A to Z), " +
			"lowercase characters (a to z), numbers (0 to 9)<LI>&nbsp;&nbsp;&nbsp;and special characters that include:<LI>&nbsp;&nbsp;&nbsp;~&nbsp;&nbsp; ! &nbsp; @ &nbsp; # &nbsp; $ &nbsp; " +
			"% &nbsp; ^ &nbsp; & &nbsp; * &nbsp; ( &nbsp; ) &nbsp; _ &nbsp; + &nbsp; - &nbsp; = &nbsp; ` &nbsp; { &nbsp; } &nbsp; [ &nbsp; ] &nbsp; | &nbsp; : &nbsp; " +
			"; &nbsp; ' &nbsp; , &nbsp; . &nbsp; &nbsp; / &nbsp; ? &nbsp; &lt; &nbsp; &gt; &nbsp; \"</UL></HTML>");
	
	/**
	 * Shown when the two passphrase entries differ.
	 */
	static String LB_Disaster_Recovery_Mismatch = 
		ResourceTranslator.translateDefaultBundle("JjJLBDRSPaMi",
			"The Passphrase and the Confirm Passphrase must match.");

	static String LB_DR_Password = 
		ResourceTranslator.translateDefaultBundle("JjJLBDRSPass",
			"Passphrase:|P");
	
	static String LB_DR_Confirm_Password = 
		ResourceTranslator.translateDefaultBundle("JjJLBDRSCoPa",
			"Confirm Passphrase:|M");

	/**
	 * Matches the rule text above that the existing and new passphrase must be different.
	 */
	static String LB_DR_SamePassword = 
		ResourceTranslator.translateDefaultBundle("JjJLBDRSSame",
			"The new passphrase must be different than the existing passphrase.");


	/**
	 * The 1024 figure must agree with the maximum stated in LB_Disaster_Recovery_Rule.
	 */
	static String LB_Disaster_Recovery_Max_Password_Len_Exceed = 
		ResourceTranslator.translateDefaultBundle("JjJLBDRSPaEx",
			"The Passphrase length has exceeded 1024 characters.");
	
	/**
	 * The image path goes through the translator like the labels, so a bundle entry for this key
	 * can replace the path; the NOI18N marker tags the literal.
	 */
	static String GF_SecCommsTab =
		ResourceTranslator.translateDefaultBundle(
		    "JnBTabIcon05", "vrts/nbu/admin/config/images/SecureCommsTab.png");// NOI18N

	/**
	 * Must stay below GF_SecCommsTab: interface fields initialize in textual order, and a
	 * simple-name reference to a field declared later is a compile error.
	 */
	static URL URL_GF_SecCommsTab = SharedUtil.getURL(GF_SecCommsTab);

	/**
	 * Icon path for the disaster recovery tab, resolved the same way as the secure communication
	 * icon.
	 */
	static String GF_DR_Tab =
		ResourceTranslator.translateDefaultBundle(
		    "JnBTabIcon06", "vrts/nbu/admin/config/images/DisasterRecoveryTab.png");// NOI18N

	/**
	 * Built from GF_DR_Tab, so it has the same ordering requirement as URL_GF_SecCommsTab.
	 */
	static URL URL_GF_DR_Tab = SharedUtil.getURL(GF_DR_Tab);
}
