/*
 * Gets storage unit data from the storage unit agent through ServerDelegate, not by running a
 * command line, so the command-string methods return empty strings and processResults does
 * nothing. execCommand fetches the list, and initializeList then fills a sorted list of labels and
 * a label-to-data table. The table also holds an any-available entry, keyed both by this command
 * object and by the localized any-available string. A null name is looked up under the command
 * object, so it resolves to that entry. Until a fetch succeeds, the list fields are null: counts
 * return 0 and enumerateStorageUnits returns an empty enumeration.
 */
package vrts.nbu.admin.policymgmt.command;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.Vector;

import vrts.nbu.LocalizedConstants;
import vrts.nbu.admin.StorageUnitDataEnumeration;
import vrts.nbu.admin.StorageUnitDataProvider;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerDelegate;
import vrts.nbu.admin.icache.intf.IStorageUnitAgent;
import vrts.nbu.admin.icache.intf.IStorageUnitData;
import vrts.nbu.admin.icache.misc.dto.AnyAvailableStorageUnitData;
import vrts.shared.admin.Command;
import vrts.shared.admin.CommandOutputException;
import vrts.shared.server.ServerRequest;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.ListSorter;

/**
 * A class that retrieves a list of storage units
 * through the storage unit agent.
 * <p>
 * This class is a subclass of Command.
 *
 * @see vrts.shared.admin.Command
 */

public class ListStorageUnitsCommand extends Command
        implements Cloneable, StorageUnitDataProvider {

    private IStorageUnitAgent agent;
    /**
     * Holds labels only, in sorted order. The any-available entry is never added here, so the
     * count and the enumeration leave it out.
     */
    private Vector<String> unitsList; // contains names only
    /**
     * Keys are Objects because the command instance itself is one of the keys.
     */
    private Hashtable<Object, IStorageUnitData> unitInfoHash;

    public String buildactivateDeactivateBuilder(ServerRequest server) {
        return "";
    }

    public String getCommandDirectory(ServerRequest server) {
        return "";
    }

    public void processResults()
            throws CommandOutputException {
    }

    public int getStorageUnitCount() {
        if (unitsList != null) {
            return unitsList.size();
        }
        return 0;
    }

    public int getStorageUnitType(String stunitName) {
        // An unknown name, or a lookup before a successful fetch, gives null info, and this line
        // then throws NullPointerException.
        IStorageUnitData info = getStorageUnitInfo(stunitName);
        return info.getSUDataTypeID();
    }

    private IStorageUnitData getStorageUnitInfo(String stunitName) {
        if (unitInfoHash != null) {
            Object key = (stunitName != null) ? (Object) stunitName : this;
            return unitInfoHash.get(key);
        }
        return null;
    }

    public StorageUnitDataEnumeration getStorageUnitEnumeration() {

        // Dereferences unitsList directly, so it throws NullPointerException before a successful
        // fetch; enumerateStorageUnits turns that into an empty enumeration.
        final Enumeration<String> elements = unitsList.elements();

        return new StorageUnitDataEnumeration() {
            public boolean hasMoreElements() {
                return elements.hasMoreElements();
            }

            public IStorageUnitData nextElement()
                    throws NoSuchElementException {
                return getStorageUnitInfo((String) elements.nextElement());
            }
        };
    }

    protected Object clone()
            throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * On PortalException only the error message is recorded and initializeList is skipped, so the
     * fields keep their earlier values, which are null on a first call.
     */
    public void execCommand(ServerDelegate serverPortal) {
        if (Debug.doDebug(TIMING_DEBUG_LEVEL)) {
            debugPrintln(TIMING_DEBUG_LEVEL, "execCommand(): start");
        }
        if (Debug.doDebug(HI_PRI_DEBUG_LEVEL)) {
            debugPrintln(HI_PRI_DEBUG_LEVEL,
                    "library call is: BPCD_GET_STUNIT_LIST");
        }
        agent = serverPortal.getStorageUnitAgent();
        IStorageUnitData[] list = null;
        try {
            list = agent.fetchStorageUnitDataList
                    (false);

            initializeList(list);
        } catch (PortalException portalException) {
            debugPrintln(HI_PRI_DEBUG_LEVEL,
                    "execCommand(): detected error status code " +
                            portalException.getStatusCode());
            commandErrorMessage = portalException.getMessage();
        }
        if (Debug.doDebug(TIMING_DEBUG_LEVEL)) {
            debugPrintln(TIMING_DEBUG_LEVEL, "execCommand(): end");
        }
    }

    private void initializeList(IStorageUnitData[] list) {
        unitsList = new Vector<>();
        unitInfoHash = new Hashtable<>();
        AnyAvailableStorageUnitData anyUnit =
                new AnyAvailableStorageUnitData(getServerName());
        unitInfoHash.put(this, anyUnit);
        unitInfoHash.put(LocalizedConstants.ANY_AVAILABLE_STRING, anyUnit);

        // The any-available entries above are added even when the return code is nonzero or no
        // list came back.
        if ((returnCode == 0) && (list != null)) {
            IStorageUnitData info;
            String name;

            for (int i = 0; i < list.length; i++) {
                info = list[i];
                name = info.getLabel();
                // Inserting in sorted position keeps the enumeration in label order. If a label
                // repeats, the table keeps the data of the last one.
                ListSorter.insertSorted(unitsList, name);
                unitInfoHash.put(name, info);
            }
        }
    }

    public IStorageUnitData getStorageUnit
            (String storageunitName) {
        return getStorageUnitInfo(storageunitName);
    }

    public StorageUnitDataEnumeration enumerateStorageUnits() {
        try {
            return getStorageUnitEnumeration();
        } catch (NullPointerException ex) {
            return new StorageUnitDataEnumeration() {
                public boolean hasMoreElements() {
                    return false;
                }

                public IStorageUnitData nextElement()
                        throws NoSuchElementException {
                    throw new NoSuchElementException();
                }
            };
        }
    }
}
