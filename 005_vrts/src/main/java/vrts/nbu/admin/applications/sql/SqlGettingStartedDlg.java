/*
 * Sets up the SQL Getting Started dialog by giving AGettingStartedDlg the preference name,
 * application ID and help topic ID it uses.
 */
package vrts.nbu.admin.applications.sql;

import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.applications.AGettingStartedDlg;

public class SqlGettingStartedDlg extends AGettingStartedDlg {
    public String gsGetPrefName()   {return "sql-getting-started"; }
    public String gsGetAppID()      {return "SqlGettingStartedPrefs";}
    public String gsGetHelpID()     {return "HSIDD_APP_SQL_GETTING_STARTED";}

    public SqlGettingStartedDlg(UIArgumentSupplier argSup) {
        super(argSup);
    }
}
