/*
 * Fetches the valid density types for a host through the server portal's host-attribute delegate
 * and keeps them as a parallel list of ordinal, identifier and display-text items for a density
 * option box. The constructor and readValidDensityTypes fill both arrays the same way. When a
 * PortalException is logged, both arrays stay null and every lookup returns its empty result:
 * null, 0, -1 or an empty string. Lookups translate between list position, ordinal value and
 * display text, with positions in the order the delegate returned.
 */
package vrts.nbu.admin.configure;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.intf.IHostAttrPortal;
import vrts.nbu.admin.icache.mediadevices.dto.DensityType;
import vrts.shared.admin.NBConfMenuConstants;
import vrts.shared.utilities.Debug;

public class MediaDensityList implements NBConfMenuConstants {
    private IHostAttrPortal hostAttrDelegate_;
    private MediaDensityItem[] densityNameList;
    private DensityType[] densityTypes = null;

    public MediaDensityList(ServerPortal serverPortal, String hostname) {
        densityNameList = null;
        hostAttrDelegate_ = serverPortal.getHostAttrDelegate();
        // The delegate must be assigned before this call, because getValidDensityTypes reads it.
        densityTypes = getValidDensityTypes(hostname);
        if (densityTypes != null) {
            // One item per density type, in the same order, so a list index is also an index into
            // densityTypes.
            densityNameList = new MediaDensityItem[densityTypes.length];
            for (int i = 0; i < densityTypes.length; i++) {
                densityNameList[i] = new MediaDensityItem(densityTypes[i].getOrdinal(),
                        densityTypes[i].getIdentifier(),
                        densityTypes[i].getDisplayName());
            }
        }
    }

    public DensityType[] getCurrentDensityTypes() {
        return densityTypes;
    }

    public DensityType[] readValidDensityTypes(String hostname) {
        // Both arrays are cleared first, so a failed fetch for a new host leaves no stale entries
        // from the previous one.
        densityTypes = null;
        densityNameList = null;
        densityTypes = getValidDensityTypes(hostname);
        if (densityTypes != null) {
            densityNameList = new MediaDensityItem[densityTypes.length];
            for (int i = 0; i < densityTypes.length; i++) {
                densityNameList[i] = new MediaDensityItem(densityTypes[i].getOrdinal(),
                        densityTypes[i].getIdentifier(),
                        densityTypes[i].getDisplayName());
            }
        }
        // This is null when the fetch failed, and it is also what getCurrentDensityTypes returns
        // afterwards.
        return densityTypes;
    }

    private DensityType[] getValidDensityTypes(String hostname) {
        // The local shadows the field, so this helper never changes the object's state; callers
        // assign the result.
        DensityType[] densityTypes = null;
        try {
            densityTypes = hostAttrDelegate_.getValidDensityTypes(hostname);
        } catch (PortalException e) {
            // Failure is only logged at debug level 1, and null is returned to the caller.
            debugPrint(1, "getValidDensityTypes(): ERROR - "
                    + "Unable to retrieve the list of valid media types to initialize Density option box for "
                    + hostname
                    + " - " + e.getMessage());
        }
        return densityTypes;
    }

    public String getDisplayText(int index) {
        // The index must lie in range: with 3 items, index 3 or -1 gives null.
        if (densityNameList != null && 0 <= index && index < densityNameList.length) {
            return densityNameList[index].displayText.trim();
        }
        return null;
    }

    public int getListLength() {
        if (densityNameList != null) {
            return densityNameList.length;
        } else {
            return 0;
        }
    }

    public String getDensityText(String displayText) {
        if (densityNameList != null) {
            for (int index = 0; index < densityNameList.length; index++) {
                // Only the stored text is trimmed; the argument is compared as given, so " 8mm"
                // would not match "8mm".
                if (densityNameList[index].displayText.trim().compareTo(displayText) == 0) {
                    return (densityNameList[index].densityText.trim());
                }
            }
        }
        return null;
    }

    public int getOrdinalValue(String textVal) {
        if (densityNameList != null) {
            for (int index = 0; index < densityNameList.length; index++) {
                // This compares both texts trimmed, so trimmed text from getDisplayText
                // matches even when the stored text had surrounding spaces.
                if (densityNameList[index].displayText.trim().compareTo(textVal.trim()) == 0) {
                    return (densityNameList[index].ordinalValue);
                }
            }
        }
        // The result is -1 when no display text matches or the list is empty.
        return (-1);
    }

    public int getOrdinalValue(int index) {
        if (densityNameList != null && 0 <= index && index < densityNameList.length) {
            return (densityNameList[index].ordinalValue);
        }
        return (-1);
    }

    /**
     * The first position holding the ordinal wins if ordinals repeat; the result is -1 when none
     * matches.
     */
    public int getPosition(int ordValue) {
        if (densityNameList != null) {
            for (int index = 0; index < densityNameList.length; index++) {
                if (densityNameList[index].ordinalValue == ordValue) {
                    return (index);
                }
            }
        }
        return (-1);
    }

    public String getDensityStr(int index) {
        if (densityNameList != null && 0 <= index && index < densityNameList.length) {
            return (densityNameList[index].densityText.trim());
        } else {
            // Out of range gives an empty string here, unlike getDisplayText, which gives null.
            return ("");
        }
    }

    /**
     * Each item keeps a density's ordinal, identifier text and display text exactly as the
     * delegate supplied them.
     */
    private class MediaDensityItem {
        int ordinalValue;
        String densityText;
        String displayText;

        public MediaDensityItem(int ordValue, String dens_str, String textVal) {
            ordinalValue = ordValue;
            densityText = dens_str;
            displayText = textVal;
        }
    }

    private void debugPrint(int debugLevel, String msg) {
        Debug.println(debugLevel, "MediaDensityList-> " + msg, true);
    }
}
