/*
 * Loads storage unit data from the server portal, keeps only the disk storage units, and serves
 * them as a name list and as a report table model. There are two ways to fetch.
 * fetchDiskStorageUnits blocks the caller on lockObjDiskSTUs until a DiskStorageUnitAdapter
 * callback wakes it. fetchDataForReport returns at once and signals the registered
 * IDataLoadedListener later. Both callbacks store the event's array in stuInfoArray, rebuild
 * m_dsuInfoHash by label and then notify the listener, so registerListener must be called before
 * any fetch. getSTUNameList and getStuTableModel only read that cached state.
 */
package vrts.nbu.admin.reports2;

import java.util.Hashtable;

import javax.swing.SwingUtilities;

import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.common.IDataLoadedListener;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.storageunit.StorageUnitListFilter;
import vrts.nbu.admin.icache.storageunit.adapter.StorageUnitDelegate;
import vrts.nbu.admin.icache.storageunit.adapter.StorageUnitModelAdapter;
import vrts.nbu.admin.icache.storageunit.adapter.StorageUnitModelEvent;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitInfo;
import vrts.shared.NBUConstants;
import vrts.shared.utilities.Debug;

public class DsuStatusReportDataGenerator
        implements NBUConstants, LocalizedConstants, ReportsConstants {

    /**
     * Monitor that a thread in fetchDiskStorageUnits waits on and that DiskStorageUnitAdapter's
     * refresh and exception callbacks notify.
     */
    private Object lockObjDiskSTUs = new Object();

    private UIArgumentSupplier m_uiArg;

    private ServerPortal serverPortal;

    /**
     * Adapter created by the most recent fetchDiskStorageUnits call; removeChangeListeners
     * detaches only this one.
     */
    private DiskStorageUnitAdapter suAdapter;

    private StorageUnitDelegate storageUnitAdapter_;

    private IDataLoadedListener dataListener;

    /**
     * Set by getStuTableModel: true when the chosen selection gave a null or zero-length unit
     * array.
     */
    private boolean isEmptyData = false;

    /**
     * After prepareHashtable runs, this holds only the disk subset of what the portal returned,
     * not the full list.
     */
    private StorageUnitInfo[] stuInfoArray;

    /**
     * Keyed by storage unit label. When two units share a label, the one later in the array
     * replaces the earlier one.
     */
    private Hashtable m_dsuInfoHash = null; // Hashtable to Hold DSU information

    private int debugLevel = 3;

    public DsuStatusReportDataGenerator(UIArgumentSupplier argSupplier) {

        m_uiArg = argSupplier;

        Debug.println(this, debugLevel, "Entered the constructor");

        serverPortal = PortalControl.getServerPortal(argSupplier);

        storageUnitAdapter_ = serverPortal.getStorageUnitAdapter();

        m_dsuInfoHash = new Hashtable();
    }

    /**
     * This Function should be called initial to get the list of DSU names.
     * 
     * @param diskType
     * @return String[]
     */

    public String[] fetchDiskStorageUnits(int diskType) {

        // The wait below needs this monitor. wait releases it, so the portal callbacks can enter
        // their own blocks on the same lock to notify.
        synchronized (lockObjDiskSTUs) {

            Debug.println(this,
                          debugLevel,
                          "Placing the getStorageUnitInfo call on Storage Unit portal"
                                  + Thread.currentThread()
                                  + (SwingUtilities.isEventDispatchThread() ? " EVD thread"
                                          : " worker thread"));

            suAdapter = new DiskStorageUnitAdapter();

            // The listener also gets add and delete events, so the cache stays current after this
            // fetch has returned.
            storageUnitAdapter_.addStorageUnitModelListener(suAdapter);

            storageUnitAdapter_.getStorageUnitInfo(suAdapter);

            try {
                Debug.println("--lockObjDiskSTUs: entering wait");
                // There is no timeout. The thread resumes only on notifyAll from
                // storageUnitRefreshed or portalException, or on interrupt. It then goes on with
                // whatever stuInfoArray holds.
                lockObjDiskSTUs.wait();
                Debug.println("--lockObjDiskSTUs: came out of wait");

            } catch (InterruptedException ie) {
                Debug.println("---lockObjDiskSTUs: interrupted, ignored.");
            }

        } // end synch block

        Debug.println("--came out of lockObjDiskSTUs synch block");

        // After a portal exception stuInfoArray is unchanged, so the names come from earlier data,
        // or only the "all" entry if nothing was loaded.
        return getSTUNameList(diskType);

    }

    /**
     * This method will get the names of the Disk Storage Units After getting
     * the Disk storage Units The caller should Call getStuTableModel if he
     * wishes to get the model
     * 
     * @param diskType.
     * @return String[].
     */

    public String[] getSTUNameList(int diskType) {

        Debug.println(this, debugLevel, "Disk Type > " + diskType);

        StorageUnitInfo[] stuUnits = null;

        StorageUnitListFilter stuFilter = new StorageUnitListFilter();

        // checking for disk type specifically.
        if (diskType == 0) {
            stuUnits = stuFilter.getDiskSUList(stuInfoArray);

        } else {

            stuUnits = stuFilter.getDiskSUList(stuInfoArray, diskType);
        }

        if (stuUnits != null) {

            // One extra slot because index 0 is reserved for the "all" label. For example, 3 units
            // give {all, u1, u2, u3}.
            String[] names = new String[stuUnits.length + 1];

            names[0] = LB_ALL_Disk_Stu;

            int i = 1;
            for (int j = 0; j < stuUnits.length; j++) {

                names[i] = stuUnits[j].getLabel();
                i++;
            }

            Debug.println(this,
                          debugLevel,
                          "Exiting getSTUNameList method");
            return names;
        }

        // Reached when the filter returns null, for example before any data has loaded.
        return new String[] { LB_ALL_Disk_Stu };

    }

    /**
     * Returns a table model to access the Disk STU details for the DSU and
     * diskType passed as arguments DsuName == null means return all Disk
     * DiskType == 0 means return all disk STU
     * 
     * @param dsuName
     * @param diskType
     * 
     */
    public BaseReportTableModel getStuTableModel(String dsuName, int diskType) {

        Debug.println(this,
                      debugLevel,
                      "DSU Name > " + dsuName + "Disk Type > " + diskType);

        StorageUnitInfo[] stuInfo = null;

        // When a name is given, both branches look it up in the hash by label, so diskType has no
        // effect on the result.
        if (diskType != 0) {

            if (dsuName == null) {

                stuInfo = new StorageUnitListFilter().getDiskSUList(stuInfoArray,
                                                                    diskType);

            } else {

                stuInfo = getStorageUnit(dsuName);
            }

        } else {

            if (dsuName == null) {

                stuInfo = new StorageUnitListFilter().getDiskSUList(stuInfoArray);
            } else {

                stuInfo = getStorageUnit(dsuName);
            }

        } // end else

        // The argument is true exactly when there is no unit, which makes isEmptyData() true.
        setDataNonEmpty(stuInfo == null || stuInfo.length <= 0);
        return new DsuStatusReportTableModelCreator(stuInfo, m_dsuInfoHash).getTableModel();

    } // end getStuTableModel

    /**
     * Non-blocking fetch. The result arrives through the anonymous adapter below, which calls
     * notifyListener on success and on failure alike.
     */
    public void fetchDataForReport() {

        // Issue getStorageUnitInfo
        // Register for model updates
        // Update the list
        StorageUnitModelAdapter suAdapter = new StorageUnitModelAdapter() {

            public void portalException(PortalExceptionEvent event) {
                Debug.println(this,
                              debugLevel,
                              "Portal Exception occured");
                // Shows the error and then still calls notifyListener, so a listener waiting for
                // dataLoaded is released. The cached data stays as it was.
                ReportsDataManager.showNBUErrorMessage(m_uiArg.getFrame(),
                                                       null,
                                                       event.getPortalException());
                notifyListener();
            }

            public void storageUnitRefreshed(StorageUnitModelEvent event) {
                Debug.println(this,
                              debugLevel,
                              "Entered storageUnitRefereshed method");
                stuInfoArray = event.getStorageUnitInfo();
                prepareHashtable();
                notifyListener();
            }

        };

        Debug.println(this,
                      debugLevel,
                      "Placing the getStorageUnitInfo call on Storage Unit portal"
                              + Thread.currentThread()
                              + (SwingUtilities.isEventDispatchThread() ? " EVD thread"
                                      : " worker thread"));
        // Detaches the adapter left by fetchDiskStorageUnits before the new one is registered.
        removeChangeListeners();
        storageUnitAdapter_.addStorageUnitModelListener(suAdapter);
        storageUnitAdapter_.getStorageUnitInfo(suAdapter);
    }

    public boolean isEmptyData() {
        return isEmptyData;

    }

    /**
     * Always returns a one-element array. The element is null when no cached unit has that label,
     * so the caller sees length 1 rather than an empty result.
     */
    private StorageUnitInfo[] getStorageUnit(String dsuName) {

        StorageUnitInfo[] suInfo = new StorageUnitInfo[1];

        suInfo[0] = (StorageUnitInfo) m_dsuInfoHash.get(dsuName);

        return suInfo;

    } // end getStorageUnit

    /**
     * Synchronized on this, like notifyListener, so a rebuild and a listener notification never
     * run at the same time.
     */
    private synchronized void prepareHashtable() {

        m_dsuInfoHash.clear();

        // Filters again on every call, whether the array came from a refresh, an add or a delete
        // event.
        stuInfoArray = new StorageUnitListFilter().getDiskSUList(stuInfoArray);

        if (stuInfoArray != null) {

            for (int i = 0; i < stuInfoArray.length; i++)
                m_dsuInfoHash.put(stuInfoArray[i].getLabel(), stuInfoArray[i]);

        } // end if

    } // end prepareHashtable

    private void setDataNonEmpty(boolean flag) {
        isEmptyData = flag;
    }

    class DiskStorageUnitAdapter extends StorageUnitModelAdapter {
        public void portalException(PortalExceptionEvent event) {
            Debug.println(this,
                          debugLevel,
                          "Portal Exception occured");

            // The waiting fetch thread is released before the error dialog is shown. It then
            // returns names from the unchanged cache.
            synchronized (lockObjDiskSTUs) {

                lockObjDiskSTUs.notifyAll();
                Debug.println("--notified lockObjDiskSTUs: failure");
            }

            ReportsDataManager.showNBUErrorMessage(m_uiArg.getFrame(),
                                                   null,
                                                   event.getPortalException());
            notifyListener();
        }

        public void storageUnitRefreshed(StorageUnitModelEvent event) {
            Debug.println(this,
                          debugLevel,
                          "Entered storageUnitRefereshed method");
            stuInfoArray = event.getStorageUnitInfo();
            prepareHashtable();
            notifyListener();

            // Notifies only after prepareHashtable, so the woken fetchDiskStorageUnits thread
            // reads the rebuilt stuInfoArray.
            synchronized (lockObjDiskSTUs) {
                lockObjDiskSTUs.notifyAll();

            }
        }

        /**
         * Add and delete events refresh the cache but neither wake a waiting thread nor call the
         * data listener.
         */
        public void storageUnitAdded(StorageUnitModelEvent event) {
            stuInfoArray = event.getStorageUnitInfo();
            prepareHashtable();
        }

        public void storageUnitDeleted(StorageUnitModelEvent event) {
            stuInfoArray = event.getStorageUnitInfo();
            prepareHashtable();
        }
    }

    /**
     * remove listeners
     */
    public void removeChangeListeners() {
        if (suAdapter != null)
            storageUnitAdapter_.removeStorageUnitModelListener(suAdapter);
    }

    public void registerListener(IDataLoadedListener listener) {
        dataListener = listener;
    }

    /**
     * Throws NullPointerException if no listener was registered before a callback arrives.
     */
    synchronized private void notifyListener() {
        dataListener.dataLoaded();
    }

}
