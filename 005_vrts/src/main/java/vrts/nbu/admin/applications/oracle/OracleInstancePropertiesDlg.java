package vrts.nbu.admin.applications.oracle;

import vrts.common.utilities.framework.UIArgumentSupplier;

/**
 * The Oracle instance properties dialog used when the newer dialog's
 * feature is off. Both show and register the same instance information, so
 * it is the newer dialog, OracleInstancePropertiesDlg2.
 */
public class OracleInstancePropertiesDlg extends OracleInstancePropertiesDlg2 {

    public OracleInstancePropertiesDlg(UIArgumentSupplier argSup) {
        super(argSup);
    }
}
