package vrts.nbu.admin.policymgmt.common;

import java.util.Vector;

import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesMessageLogger;

/**
 * Interface that specifies those operations necessary to get the list of data classification in use by various storage mechanisms
 */
public interface IDataClassificationListProvider {

    /**
     * This method is called to retrieve the latest list of data classification information
     *
     * @param argSupplier
     * @param msgLogger
     */
    public void getDataClassificationList(UIArgumentSupplier argSupplier, BackupPoliciesMessageLogger msgLogger);

    /**
     * This method provides the retrieved information from this provider
     *
     * @return the data classification list
     */
    public Vector provideDataClassificationList();
}
