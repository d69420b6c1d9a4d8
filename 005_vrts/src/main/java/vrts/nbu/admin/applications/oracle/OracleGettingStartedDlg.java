/*
 * Configures the shared getting-started dialog for Oracle: it supplies the preference name,
 * preferences application ID and help topic the base class requests, and hands the argument
 * supplier unchanged to the base constructor.
 */
package vrts.nbu.admin.applications.oracle;

import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.applications.AGettingStartedDlg;

/**
 *  Oracle Specific getting started dialog.
 *  @see vrts.nbu.admin.applications.AGettingStartedDlg
 */
public class OracleGettingStartedDlg  extends AGettingStartedDlg{
	
	public String gsGetPrefName(){
		return "oracle-getting-started";
	}

    public String gsGetAppID(){
           return "OracleGettingStartedPrefs";
    }

    public String gsGetHelpID(){
           return "HSIDD_APP_ORACLE_GETTING_STARTED";
    }
	
    	/**
	 * Constructor
	 * @param argSup  UIArgumentSupplier 
	 */
	public OracleGettingStartedDlg (UIArgumentSupplier argSup ){
	    super(argSup);
	}
}
