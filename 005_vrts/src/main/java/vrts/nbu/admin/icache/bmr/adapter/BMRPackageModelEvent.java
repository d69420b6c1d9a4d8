package vrts.nbu.admin.icache.bmr.adapter;

import vrts.nbu.admin.bmr.db.Package;

/**
 * This is an event indicating a change in the status of the data in the
 * BMRPackageModel. The data may have been deleted or refreshed.
 */
public class BMRPackageModelEvent extends java.util.EventObject {
    /**
     * The array of package objects for which the operation
     * (delete/refresh)has to be performed.
     */
    Package[] m_packageInfoForEvent = null;
    /**
     * The list of package objects that are to be shown after the operation
     * has been performed.
     */
    Package[] m_completePackageInfo = null;

    /**
     *Constructor.
     *@param source Source of the event.
     *@param packageInfo Changed list of package objects to be shown.
     *@param allPackageInfo Complete list of packages that are to be shown.
     */
    public BMRPackageModelEvent(Object source, Package[] packageInfo,
                Package[] allPackageInfo) {
        // A null source makes EventObject throw IllegalArgumentException; the arrays themselves
        // are not checked.
        super(source);
        // Both arrays are kept by reference, so edits the sender makes after firing show up in
        // listeners.
        m_packageInfoForEvent = packageInfo;
        m_completePackageInfo = allPackageInfo;
    }

    /**
     *Returns the changed set of packages that are to be shown.
     *@return Changed Set of Packages of BMR.
     */
    public Package[] getChangedPackageInfo() {
        // Returns the same array on every call, possibly null.
        return  m_packageInfoForEvent;
    }

    /**
     *Returns the complete set of packages that are to be shown.
     *@return Complete Set of packages to be shown.
     */
    public Package[] getCompletePackageInfo() {
        return  m_completePackageInfo;
    }
}
