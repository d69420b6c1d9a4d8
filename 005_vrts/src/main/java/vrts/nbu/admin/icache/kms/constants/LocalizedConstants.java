/*
 * Resolves the KMS dialog labels, notes and button texts once, when the class initializes, each
 * through ResourceTranslator with a resource key and an English default text.
 */
package vrts.nbu.admin.icache.kms.constants;

import vrts.shared.utilities.ResourceTranslator;

/**
 * This class contains the localized KMS labels and messages.
 * 
 */
public class LocalizedConstants 
{
	/**
	 * Each constant is fixed when the class initializes, so a later change of locale does not
	 * alter values already read.
	 */
	public static final String Key_Group_Name = ResourceTranslator.translateDefaultBundle("JnBkmsLB0007","Key Group Name:");
	public static final String Key_Name = ResourceTranslator.translateDefaultBundle("JnBkmsLB0002","Key Name:");
	public static final String Key_Tag = ResourceTranslator.translateDefaultBundle("JnBkmsLB0003","Key Tag:");
	public static final String Salt = ResourceTranslator.translateDefaultBundle("JnBkmsLB0004","Salt:");
	public static final String Passphrase = ResourceTranslator.translateDefaultBundle("JnBkmsLB0005","Passphrase:");
	public static final String Passphrase_Provided = ResourceTranslator.translateDefaultBundle("JnBkmsLB0006","<passphrase you provided>");
	/**
	 * The two literals are joined at compile time into one default string.
	 */
	public static final String LB_KMS_DB_Passphrase_Note = ResourceTranslator.translateDefaultBundle("JnBkmsLB0008","You must remember the HMK and KPK passphrases to recover the KMS " +
								"keystore during disaster recovery and the key passphrase to recover the lost key.");
	public static final String LB_KMS_Passphrase_Note = ResourceTranslator.translateDefaultBundle("JnBkmsLB0009","You must remember the key passphrase to recover the lost key.");
	/**
	 * The default text keeps its trailing space as part of the string.
	 */
	public static final String LB_KMS_DB_Only_Passphrase_Note = ResourceTranslator.translateDefaultBundle("JnBkmsLB0010","You must remember the HMK and KPK passphrases to recover the KMS " +
								"keystore during disaster recovery ");
	public static final String LB_PROGRES_NOTE = ResourceTranslator.translateDefaultBundle("JnBkmsLB0011","The following key groups and keys are created. You will require the following information " +
			"along with the passphrase to recover the lost keys. Click Copy and save them for future use.");
	 /**
	  * The default text holds a bar and one letter after the label words, and this class does not
	  * split them off.
	  */
	 public static final String Btn_Copy =    ResourceTranslator.translateDefaultBundle( "JnBkmsBT0001", "Copy|O" );
	 public static final String ChkBox_Acknowledge =    ResourceTranslator.translateDefaultBundle( "JnBkmsBT0002", "I acknowledge that the required information is saved.|A" );
};
