package vrts.nbu.admin.policymgmt.common;

import java.util.Vector;

import vrts.common.utilities.framework.UIArgumentSupplier;

/**
 * Interface to be implemented by class that provides the share group related
 * data to be used by client classes.
 */
public interface IShareGroupListProvider {

    /**
     * This method is called from the client class to fetch the share group list.
     * @param argSupplier
     */
    public void fetchShareGroupList(UIArgumentSupplier argSupplier);

    /**
     * This method provides access to the data to the client class.
     * @return the share group list
     */
    public Vector provideShareGroupList();
}
