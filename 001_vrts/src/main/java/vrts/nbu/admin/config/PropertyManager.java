/*
 * Keeps the property state for a group of hosts that are configured together, and writes edits
 * back to them. Three tables keyed as host name, a dot and a property name share the work:
 * hostProps_ holds the values last read or saved, scratchProps_ holds the edited values that
 * getters and setters act on, and changedHostProps_ holds the differences that compareProperties
 * finds. updateSettings relies on that changed table being filled first. It sends each host its
 * share through the HPD's DataManager and, on success, copies that host's scratch values into
 * hostProps_. Other members answer questions across all hosts, such as shared OS, machine type,
 * release range and licensing, and hold server objects that callers hand in.
 */
package vrts.nbu.admin.config;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.ABOLicenseVerifier;
import vrts.nbu.admin.NBAttributes;
import vrts.nbu.admin.devicemgmt.credentials.openstorage.wizard.StorageServerLicenseVerifier;
import vrts.nbu.admin.devicemgmt.diskgroup.DiskPoolsLicenseVerifier;
import vrts.nbu.admin.devicemgmt.ftpipe.SANClientLicenseVerifier;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.dataclassification.dto.DataClassificationIterator;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTServerConfigurationIterator;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTUsageInfoIterator;
import vrts.nbu.admin.icache.hostproperties.dto.NamedResourceIterator;
import vrts.nbu.admin.icache.misc.adapter.GlobalAttrDelegate;
import vrts.nbu.admin.icache.misc.dto.CredentialInfo;
import vrts.nbu.admin.icache.misc.dto.GlobalAttrInfo;
import vrts.shared.HostGenderInfoProvider;
import vrts.shared.server.ServerException;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.HostnameValidator;
import vrts.shared.utilities.SharedUtil;
import vrts.shared.utilities.framework.FrameworkConstants;

/*
 * This is a helper class of HPD, it does some of the actual working of storing / retrieving information from host properties
 * for HPD. Hence we have a lot of getter / setter methods here that talk to the HPD.
 */

public class PropertyManager implements LocalizedConstants, HPConstants, FrameworkConstants {

    /**
     * The cross-host checks and the per-host key building loop over this array;
     * getHostsIfFailedToConnect may set entries in it to null.
     */
    private ConfigArgsSupplier[] hosts;

    /**
     * Set once in the constructor; it supplies the subject and server name used by the license
     * checks and getActiveFeatures.
     */
    private UIArgumentSupplier uiArgSup_;        // Framework accessor class
    private DataClassificationIterator m_dcIterator = null;
    private NamedResourceIterator m_rlIterator = null;
    private FTUsageInfoIterator ftUsageInfoIterator = null;
    private FTServerConfigurationIterator ftServerInfoIterator = null;
    private CredentialInfo m_globalCredential = null;
    private String m_SPR_Setting = null;
    private Map m_mapLoginBannerConfiguration = null;
    private Map m_cloudGlobalProperties = null;
    private ArrayList m_slpParameters = null;
    private ArrayList m_CldStParameters = null;
    /**
     * Holds the values as last read from or saved to the servers, keyed host.PROPERTY.
     * compareProperties diffs scratch values against it, and updatePropertyStore refreshes it
     * after a successful save.
     */
    private Hashtable hostProps_;
    /**
     * Working copy the dialog edits, with the same keys. getProperty and the setters act on it,
     * and updateScratchProps replaces it as a whole.
     */
    private Hashtable scratchProps_;
    /**
     * Holds the key/value pairs whose scratch value differs from hostProps_. compareProperties
     * fills it and updateSettings reads it.
     */
    private Hashtable changedHostProps_;
    private Hashtable ht_licensedFeatures = new Hashtable(); // keyed by "host.featureId", NDMP = 4

    /*
     * Returns the configured host matching the given name, or null if there is none.
     */
    ConfigArgsSupplier getHost(String hostName) {
        // Compares through HostnameValidator rather than equals, so any name the validator treats
        // as the same host matches; the first match wins.
        for (int idx = 0; idx < hosts.length; idx++) {
            if (HostnameValidator.isSameHost(hosts[idx].getHostName().toString(), hostName)) {
                return hosts[idx];
            }
        }
        return null;
    }

    public void setHosts(ConfigArgsSupplier cas[]) {
        // Copies the references into a new array, so later changes to the caller's array do not
        // alter the host list; the host objects themselves are shared.
        hosts = new ConfigArgsSupplier[cas.length];
        for(int idx = 0; idx < cas.length; idx++) {
            hosts[idx] = cas[idx];
        }

    }

    public ConfigArgsSupplier[] getHosts() {
        // Returns a clone so callers can reorder or replace entries without touching the internal
        // array; the elements are the same objects.
        return (ConfigArgsSupplier[])hosts.clone();
    }

    public int getHostCount() {
        return hosts.length;
    }

    /**
     * Returns the live hostProps_ table, not a copy, so any change the caller makes shows up here.
     */
    public Hashtable getExportData() { // method for getting the hostProperties for exporting
        return hostProps_;
    }

    public String getFirstHostName() {
        if (hosts.length > 0) {
            return hosts[0].getHostName().toString();
        } else {
            return null;
        }
    }

    ConfigArgsSupplier getFirstHost() {
        if (hosts.length > 0) {
            // Looks the first host up again by its name through getHost, which returns the first
            // entry the validator matches.
            return getHost(hosts[0].getHostName().toString());
        } else {
            return null;
        }
    }

    public String getHostNames() {
        if (hosts.length > 0) {
            // Joins the names with SS_CommaSpace between them, so hosts a and b give a, the
            // separator, then b; an empty host list gives null.
            StringBuffer sb = new StringBuffer(hosts[0].getHostName().toString());
            for (int idx = 1; idx < hosts.length; idx++) {
                sb.append(SS_CommaSpace).append(hosts[idx].getHostName());
            }
            return sb.toString();
        } else {
            return null;
        }
    }

    public Enumeration getHostNamesEnum() {
        // The enumeration reads the hosts field on each call rather than a snapshot, so it follows
        // whatever array the latest setHosts installed.
        return new Enumeration() {
            int count = 0;

            public boolean hasMoreElements() {
                return count < hosts.length;
            }

            public Object nextElement() {
                if (count < hosts.length) {
                    return hosts[count++].getHostName().toString();
                }
                throw new NoSuchElementException(SS_attempttogetinexistentelement);
            }

        };
    }

    /* Returns the OS shared by all hosts, or the multiple operating systems text if they differ. */
    public String getOSForAllHosts() {
        // Needs at least one host, since cArgs[0] is read before the loop. The loop does not stop
        // early; any host whose OS differs from the first host's turns the result into
        // SS_MultipleOperatingSystem.
        ConfigArgsSupplier[] cArgs = getHosts();
        int count = cArgs.length;
        String temp = cArgs[0].getOS().toString();
        String os = temp;
        for (int i = 1; i < count; i++) {
            if (!temp.equals(String.valueOf(cArgs[i].getOS()))) {
                os = SS_MultipleOperatingSystem;
            }
        }

        return os;
    }

    /**
     * True as soon as any host's machine type is exactly NetWare; an empty list gives false.
     */
    public boolean checkIfNetwareClients() {
        ConfigArgsSupplier[] cArgs = getHosts();
        int count = cArgs.length;
        for (int i = 0; i < count; i++) {
            String temp = cArgs[i].getMachineType().toString();
            if (temp.equals("NetWare")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Every host must report FT enabled; an empty list gives true.
     */
    public boolean checkIfFTEnabled() {
        ConfigArgsSupplier[] cArgs = getHosts();
        int count = cArgs.length;
        for (int i = 0; i < count; i++) {
            if (!cArgs[i].isFTEnabled()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Reads each host's EMMSERVER value from the scratch table, empty when absent, and needs it to
     * name that host itself. The result is true only if this holds for every host, which includes
     * the empty case.
     */
    public boolean checkifEMMServer() {
        for (int idx = 0; idx < hosts.length; idx++) {
            String hName = hosts[idx].getHostName().toString();
            String emmServer = getProperty(hName + "." + "EMMSERVER");
            if (!HostnameValidator.isSameHost(emmServer.trim(), hName.trim())) { // one of the hosts is not an emm server
                return false;
            }
        }
        return true;
    }

    /*
     * This method checks if the all host are of same type or not. If all the hosts are of same machine type then it returns
     * its machine type. If hosts are not of same type then it returns int value that represents that they are not same.
     */
    public int getMachineTypeForAllHosts() {
        // Needs at least one host. Example: Windows and Windows give 4. Windows and UNIX return 7
        // from inside the loop. A single type other than the three checked names also falls
        // through to 7.
        ConfigArgsSupplier[] cArgs = getHosts();
        int count = cArgs.length;
        String temp = cArgs[0].getMachineType().toString();
        String mctype = temp;
        for (int i = 1; i < count; i++) {
            if (!temp.equals(cArgs[i].getMachineType().toString())) {
                mctype = SS_MultipleMachineTypes;
                return 7;
            }
        }

        if (mctype.equals("Windows")) {
            return 4; // BUAGENT_WINDOWS;
        }
        if (mctype.equals("UNIX")) {
            return 5; // BUAGENT_UNIX;
        }
        if (mctype.equals("NetWare")) {
            return 6; // BUAGENT_NETWARE;
        }

        return 7; // Multiple Machine Types
    }

    /* This function gets the minimum version number of all selected host */
    public int getMinReleaseNumberOfAllHosts() {
        // Needs at least one host. Example: release numbers 700, 650 and 710 give 650.
        ConfigArgsSupplier[] cArgs = getHosts();
        int count = cArgs.length;
        int[] version = new int[count];

        for (int j = 0; j < count; j++) {
            version[j] = cArgs[j].getReleaseNumber();
        }
        int min = version[0];

        for (int i = 1; i < count; i++) {
            if (version[i] < min) {
                min = version[i];
            }
        }
        return min;
    }

    /* This function gets the maximum version number of all selected host */
    public int getMaxReleaseNumberOfAllHosts() {
        // Needs at least one host. With the same releases 700, 650 and 710 the result is 710.
        ConfigArgsSupplier[] cArgs = getHosts();
        int count = cArgs.length;
        int[] version = new int[count];

        for (int j = 0; j < count; j++) {
            version[j] = cArgs[j].getReleaseNumber();
        }
        int max = version[0];

        for (int i = 1; i < count; i++) {
            if (version[i] > max) {
                max = version[i];
            }
        }
        return max;
    }

    /*
     * This function checks whether any of the selected hosts is version compatible with the given release.
     * It checks on the basis of release string, not release number.
     * Use HostGenderInfoProvider class's release gender constants as a parameter of this API.
     */
    public boolean isAnyHostVersionCompatible(String releaseConstant) {

        // Stops at the first compatible host; an empty list gives false because the loop never
        // runs.
        ConfigArgsSupplier[] cArgs = getHosts();
        int count = cArgs.length;
        String[] version = new String[count];

        for (int j = 0; j < count; j++) {
            version[j] = cArgs[j].getReleaseString();
        }

        for (int i = 0; i < count; i++) {
            if (HostGenderInfoProvider.isReleaseVersionCompatible(version[i], releaseConstant)) {
                return true;
            }
        }

        return false;
    }

    /* This function checks whether all selected hosts are version compatible with the given release */
    public boolean isAllHostVersionCompatible(String releaseConstant) {

        ConfigArgsSupplier[] cArgs = getHosts();
        int count = cArgs.length;
        if (count < 1) {
            // No hosts selected.
            return false;
        }
        String[] version = new String[count];

        for (int j = 0; j < count; j++) {
            version[j] = cArgs[j].getReleaseString();
        }

        // Every member needs to be compatible.
        for (int i = 0; i < count; i++) {
            // Stops at the first incompatible host.
            if (!HostGenderInfoProvider.isReleaseVersionCompatible(version[i], releaseConstant)) {
                return false;
            }
        }
        return true;
    }

    public String[] parseData(String keyVal) {
        // Returns a two-element array holding the key and the value; a null input leaves both
        // elements null.
        String[] keyValue = new String[2];
        if (keyVal != null && keyVal != "") {
            StringTokenizer st = new StringTokenizer(keyVal, "=");
            int i = 0;
            // The first pass splits on '='. On the second pass, nextToken with an empty delimiter
            // set returns the rest of the text starting at the separator, and substring(1) drops
            // that separator. Example: a=b=c gives key a and value b=c. Because the delimiter set
            // is now empty, the loop ends after the second pass.
            while (st.hasMoreTokens()) {
                // Everything after the first separator is the value, including any further '='.
                keyValue[i] = (i == 0) ? st.nextToken() : st.nextToken("").substring(1);
                i++;
            }
            // Example: a= yields key a and no second token, so the value becomes the empty string.
            if (keyValue[0] == null) {
                keyValue[0] = "";
            } else if (keyValue[1] == null) {
                keyValue[1] = "";
            }
        }
        return keyValue;
    }

    public void clearHostPropertiesTable() {
        // With the originals gone, every scratch key counts as changed on the next
        // compareProperties.
        hostProps_.clear();
    }

    public void clearChangedPropertiesTable() {
        // Changed entries otherwise accumulate across compareProperties calls; clearing them
        // resets what updateSettings will send.
        changedHostProps_.clear();
    }

    public void clearLicenseTable() {
        // After clearing, isFeatureActive treats every feature as active until getActiveFeatures
        // fills the table again.
        ht_licensedFeatures.clear();
    }

    /* update server logic, this method writes the changed properties to the servers and reports servers that fail to update */
    public boolean updateSettings (HashSet hostsUpdated, HPD hpd, boolean updateHostProps, boolean successFlag) {
        // Must run off the event dispatch thread, because SwingUtilities.invokeAndWait throws an
        // Error when called on it. successFlag comes back unchanged unless a host fails.
        // hostsUpdated gains the names whose filtered set was not empty.
        DataManager dm = hpd.getDataManager();
                for (int idx = 0; idx < hosts.length; idx++) { // update each host
                    String hName = hosts[idx].getHostName().toString();
                                    debugPrint(16, "Updating " + hName);
                    try {
                        // DataManager picks this host's entries out of the shared changed table;
                        // setHostConfig is called even when that set is empty.
                        final Hashtable filterHash = dm.filterHostProps(changedHostProps_, hName);
                        if (!filterHash.isEmpty()) {
                            hostsUpdated.add(hName);
                        }
                        dm.setHostConfig(hName, filterHash, hpd.getHostType(), hosts[idx].getReleaseNumber()); // save it
                        // also if this host has a cluster info, save cluster namespace as well if said so in the copy dialog
                        if (hosts[idx].getClusterInfo() != null) {
                            final ConfigArgsSupplier arg = hosts[idx];
                            // For a clustered host, the copy dialog runs on the event dispatch
                            // thread and this loop waits for the user's choice. Choice 2 pushes
                            // the same filtered settings to the other cluster nodes on a separate
                            // thread. This method does not wait for that thread, so its outcome
                            // never affects successFlag.
                            SwingUtilities.invokeAndWait(new Runnable() {
                                public void run() {
                                    CopySettingsDialog dlg = new CopySettingsDialog (hpd);
                                    dlg.setVisible(true);
                                    int choice = dlg.getChoice();
                                    if (choice == 2) {
                                        new Thread (new Runnable() {
                                            public void run() {
                                                updateClusterNodes(arg, filterHash, hpd);
                                            }
                                        }).start();
                                    }
                                    dlg.dispose();
                                }
                            });
                        }

                    } catch (ServerException se) {
                        // Each failure reports the host and clears successFlag, and continue skips
                        // updatePropertyStore. The host's scratch values therefore still differ
                        // from hostProps_ and show up as changes on the next compare.
                        se.printStackTrace();
                        AttentionDialog.showMessageDialog(
                                    hpd,
                                    se.getErrorMsg(),
                                    ERROR_Errorupdatingserver + hName,
                                    JOptionPane.ERROR_MESSAGE);
                        successFlag = false;
                        continue;
                    } catch (PortalException e) {
                        e.printStackTrace();
                        String errorMessage = this.getDetailedErrorString(e);

                        AttentionDialog.showMessageDialog(
                                    hpd,
                                    errorMessage,
                                    ERROR_Errorupdatingserver + hName,
                                    JOptionPane.ERROR_MESSAGE);
                        successFlag = false;
                        continue;
                    } catch (InterruptedException exp) {
                        // This and the next catch come from invokeAndWait, so the host's own
                        // settings were already written by setHostConfig. The host is still
                        // reported as failed and its originals are not refreshed.
                        exp.printStackTrace();
                        AttentionDialog.showMessageDialog(
                                    hpd,
                                    exp.getLocalizedMessage(),
                                    ERROR_Errorupdatingserver + hName,
                                    JOptionPane.ERROR_MESSAGE);
                        successFlag = false;
                        continue;

                    } catch (InvocationTargetException invEx) {
                        invEx.printStackTrace();
                        AttentionDialog.showMessageDialog(
                                    hpd,
                                    invEx.getLocalizedMessage(),
                                    ERROR_Errorupdatingserver + hName,
                                    JOptionPane.ERROR_MESSAGE);
                        successFlag = false;
                        continue;
                    }
                    // Copying scratch values into hostProps_ only after a successful save keeps
                    // the originals in line with what the server was sent.
                    if (updateHostProps) {
                        updatePropertyStore(hName); // remember it
                    }
                }
                debugPrint(16, "In total, " + changedHostProps_.size() + " properties were changed: " + changedHostProps_);
  
        return successFlag;
}

private String getDetailedErrorString (PortalException e) {
     // Joins the exception's messages with newlines and turns null entries into empty text; a null
     // message array gives an empty string.
     String[] messages_ = e.getMessages();
    StringBuffer msgBuffer = new StringBuffer("");
    if (messages_ != null) {
        for (int i = 0; i < messages_.length; i++) {
            if (i != 0) {
                msgBuffer.append("\n");
            }
            msgBuffer.append(SharedUtil.nullToEmptyString(messages_[i]));
        }
    }
    String errorMessage = msgBuffer.toString();
    return errorMessage;
}
/*
 * Called when a cluster node is to be updated (called by updateSettings)
 */
private boolean updateClusterNodes (ConfigArgsSupplier cArg, Hashtable filterHash, HPD hpd) {
    // Runs on the thread that updateSettings starts. The active node is skipped, and every other
    // node gets the filtered table through setSingle with BASE_COMMAND. A failing node is reported
    // and clears status, and the loop goes on to the remaining nodes.
    boolean status = true;
    DataManager dm = hpd.getDataManager();
    if (cArg.getNodeList() != null) {
        for (int i = 0; i < cArg.getNodeList().length; i++) {
            String nodeName = cArg.getNodeList()[i].getServerName();
            if (!nodeName.equals(cArg.getActiveNode().toString())) { // update configuration manually for other nodes
                try {
                    dm.setSingle(nodeName, hpd.getHostType(), DataManager.BASE_COMMAND, filterHash);
                } catch (PortalException e) {
                    AttentionDialog.showMessageDialog(
                                hpd,
                                e.getMessage(),
                                ERROR_Errorupdatingserver + nodeName,
                                JOptionPane.ERROR_MESSAGE);
                    status = false;
                }
            }
        }
        // The status text is cleared only when a node list exists.
        hpd.setStatusText("");
    }
    return status;
}

private void updatePropertyStore (String hName) {
    // adds the saved hnames and properties to the hostProp Store
    String hNameDot = hName + ".";
    // Copies only keys that start with the host name and a dot, so a.X is copied for host a but
    // ab.X is not.
    Enumeration e = scratchProps_.keys();
    while (e.hasMoreElements()) {
        String key = (String) e.nextElement();
        if (key.startsWith(hNameDot)) {
            String val = (String) scratchProps_.get(key);
            hostProps_.put(key, val);
        }
    }
}

public Hashtable getHostProps() {
    if (hostProps_ == null) {
        // Created lazily with room for about 100 properties per host; getHostCount needs setHosts
        // to have run first.
        hostProps_ = new Hashtable(100 * getHostCount()); // just a guess
    }
    return hostProps_;

}

public void setHostProps_(Hashtable hostProps_) {
    this.hostProps_ = hostProps_;
}

public Hashtable getChangedHostProps() {
    if (changedHostProps_ == null) {
        changedHostProps_ = new Hashtable(16);
    }
    return changedHostProps_;

}

/*
 * Replaces the scratch properties with the given table; further edits work on it
 */
public void updateScratchProps (Hashtable table) {
    // Replaces the reference, not the contents: the caller's table becomes the one that edits go
    // into.
    scratchProps_ = table;
}

// to access host properties
public String getOriginalProperty(String key) {
    // Keys are trimmed on lookup and values are trimmed on return. A missing key reads as the
    // empty string, so an absent value and an empty one look the same.
    String value = (String) hostProps_.get(key.trim());
    return value == null ? "" : value.trim();
}

public void setOriginalProperty(String key, String value) {
    // Only the key is trimmed; the value is stored as given.
    hostProps_.put(key.trim(), value);
}

public String getProperty(String key) {
    // Uses the same trimming and empty-string default as getOriginalProperty, but reads the edited
    // scratch values.
    String value = (String) scratchProps_.get(key.trim());
    return value == null ? "" : value.trim();
}

public boolean isPropertySame(String key) {
    String value = null;
    String oldValue = null;
    // Takes the bare property name; each host's key is built as the host name plus this dotted
    // suffix.
    key = "." + key;

    // A single host always agrees with itself, and an empty host list also yields true because the
    // loop never runs.
    if (hosts.length == 1) {
        return true;
    }
    for (int idx = 0; idx < hosts.length; idx++) {
        if (oldValue == null) {
            // A host missing the key gets an empty scratch entry and the check fails at once;
            // hosts after it are not visited. Example: hosts a and b with a.X=1 and b.X=1 give
            // true, while b.X=2 gives false.
            oldValue = (String) scratchProps_.get(hosts[idx].getHostName() + key);

            if (oldValue == null) {
                debugPrint(key + " does not get read in if it is not configured!!\n\n\n");
                                scratchProps_.put(hosts[idx].getHostName() + key, "");
                return false;
            }
        } else {
            value = (String) scratchProps_.get(hosts[idx].getHostName() + key);
            if (value == null) {
                debugPrint(key + " does not get read in if it is not configured!!\n\n\n");
                                scratchProps_.put(hosts[idx].getHostName() + key, "");
                return false;
            }
            if (!value.equals(oldValue)) {
                return false;
            }
        }
    }
    return true;
}

public boolean isSubPropertySame(String key, int index, String delim) {
    String value = null;
    String oldValue = null;

    if (hosts.length == 1) {
        return true;
    }

    // When the whole values already match, every part matches too. isPropertySame may have added
    // empty entries for missing keys; those tokenize to nothing below, and the check fails.
    if (isPropertySame(key)) {
        return true;
    }

    key = "." + key;
    int subPropIdx = index;
    for (int idx = 0; idx < this.hosts.length; idx++) {
        if (oldValue == null) {
            oldValue = (String) scratchProps_.get(hosts[idx].getHostName() + key);
            if (oldValue == null) {
                debugPrint(key + " doesn't get read in if it is not configured!!\n\n\n");
                return false;
            }
            subPropIdx = index;
            // Reads index+1 tokens so that the last one read is the wanted part, and subPropIdx
            // ends at -1 only when enough tokens exist. Example: 10,20,30 with index 1 and delim ,
            // gives 20. With index 3, subPropIdx stops at 0 and the check fails.
            StringTokenizer st = new StringTokenizer(oldValue, delim);

            while (subPropIdx >= 0 && st.hasMoreTokens()) {
                oldValue = st.nextToken();
                subPropIdx--;
            }

            if (subPropIdx != -1) {
                debugPrint("Invalid index for sub property:" + subPropIdx);
                return false;
            }
        } else {
            value = (String) scratchProps_.get(hosts[idx].getHostName() + key);
            if (value == null) {
                debugPrint(key + " doesn't get read in if it is not configured!!\n\n\n");
                return false;
            }
            subPropIdx = index;
            StringTokenizer st = new StringTokenizer(value, delim);
            while (subPropIdx >= 0 && st.hasMoreTokens()) {
                value = st.nextToken();
                subPropIdx--;
            }
            if (subPropIdx != -1) {
                debugPrint("Invalid index for sub property:" + subPropIdx);
                return false;
            }
            // Each later host's part is compared against the first host's part.
            if (!value.equals(oldValue)) {
                return false;
            }
        }
    }
    return true;
}

public void setPropertyForAllHosts(String key, String value) {
    Enumeration e = getHostNamesEnum();
    while (e.hasMoreElements()) {
        // Writes straight into the scratch table for each host; the value is not trimmed.
        scratchProps_.put((String) e.nextElement() + "." + key, value);
    }
}

public void resetProperty(String key) {
    // Expects the full host-prefixed key, unlike the other reset methods. A key with no original
    // restores the empty string.
    scratchProps_.put(key, getOriginalProperty(key));
}

public void resetPropertyToDefault(String hName, String key) {
    // The default is looked up by the bare property name and written under the host-prefixed key.
    scratchProps_.put(hName + "." + key, HPDManager.getDefaultProperty(key));
}

public void resetToDefaultForAllHosts(String key) {
    Enumeration e = getHostNamesEnum();
    while (e.hasMoreElements()) {
        String hkey = (String) e.nextElement() + "." + key;
        scratchProps_.put(hkey, HPDManager.getDefaultProperty(key));
    }
}

public void setSubPropertyForAllHosts(String key, int index, String delim, String value) {
    Enumeration e = getHostNamesEnum();
    while (e.hasMoreElements()) {
        setSubProperty((String) e.nextElement() + "." + key, index, delim, value);
    }
}

public void setSubProperty(String key, int index, String delim, String value) {
    StringBuffer sb = new StringBuffer();
    // Tokenizes the trimmed scratch value, replaces the part at index and joins the parts again
    // with delim. Example: a,b,c with index 1 and value x gives a,x,c.
    StringTokenizer st = new StringTokenizer(getProperty(key), delim);
    String[] arr = new String[st.countTokens()];
    // An index at or past the token count only logs and leaves the property unchanged.
    if (index+1 > arr.length) {
        debugPrint("Invalid sub property index for setSubProperty");
        return;

    }
    int idx = 0;
    while (st.hasMoreTokens()) {
        arr[idx] = (String)st.nextElement();
        idx ++;
    }
    arr[index] = value;

    for (int idx1 = 0; idx1 < arr.length; idx1++) {
        sb.append(arr[idx1]).append(delim);
    }
    // Removes the delimiter appended after the last part; with a one-character delimiter, this
    // deletes exactly that character.
    if (sb.length() > 0) {
        sb.deleteCharAt(sb.length() - delim.length());
    }
    this.setProperty(key, sb.toString());
}

public void setProperty(String key, String value) {
    // Unlike getProperty, the key is stored without trimming.
    scratchProps_.put(key, value);
    value = (String) scratchProps_.get(key);
}

// checks if features are active or not based on the licenseinfo obtained from server
public boolean isFeatureActive(int id, String host) {
    StringBuffer sb = new StringBuffer();
    // The key is the host name, a dot and the feature id, built the same way getActiveFeatures
    // builds it.
    sb.append(host).append(".").append(id);
    if (ht_licensedFeatures.containsKey(sb.toString())) {
        Boolean b = (Boolean)ht_licensedFeatures.get(sb.toString());
        return b.booleanValue(); // return feature active or not based on the value set
    } else {
        return true; // features without license info are treated as active
    }
}

public boolean isFeatureActiveForAllHosts(int id) {
    int i = 0;
    boolean active = true;

    // Stops at the first host with the feature inactive; an empty host list gives true.
    Enumeration e = getHostNamesEnum();
    i = 0;
    while (e.hasMoreElements()) {
        active = isFeatureActive(id, (String) e.nextElement());
        if (!active) {
            return false;
        }
        i++;
    }
    return true;
}

public PropertyManager () {
    // The framework accessor is fetched once here; the license checks and getActiveFeatures use
    // it.
    uiArgSup_ = HPDManager.getUIArgumentSupplier();
}

/*
 * Remembers the data classification info for the hosts being configured.
 */
public void setDataClassification(DataClassificationIterator dcIterator) {
    m_dcIterator = dcIterator;
}

public DataClassificationIterator getDataClassification() {
    return m_dcIterator;
}

public void setResourceLimit(NamedResourceIterator rlIterator) {
    m_rlIterator = rlIterator;
}

public NamedResourceIterator getResourceLimit() {
    return m_rlIterator;
}


/**
 * Prefix for each debugPrint message. DEFAULT_DEBUG_LEVEL is the level used when the caller passes
 * none.
 */
protected String debugHeader_ =  "Config.PropertyManager-> ";
protected final int DEFAULT_DEBUG_LEVEL = 8;

public void setFTUsagePrefListIterator(FTUsageInfoIterator iterator) {
    this.ftUsageInfoIterator = iterator;
}

public FTUsageInfoIterator getFTUsagePrefListIterator() {
    return this.ftUsageInfoIterator;
}

public void setFTServerInfoIterator(
              FTServerConfigurationIterator iterator) {
    this.ftServerInfoIterator = iterator;
}

public FTServerConfigurationIterator getFTServerInfoIterator() {
    return this.ftServerInfoIterator;
}

public void setSPRSetting(String setting) {
    m_SPR_Setting = setting;
}

public String getSPRSetting() {
    return m_SPR_Setting;
}
public CredentialInfo getGlobalCredential() {
    return m_globalCredential;
}

public void setGlobalCredential(CredentialInfo globalCredential) {
   m_globalCredential = globalCredential;
}

public void getActiveFeatures (String host) {
    try {
        // Refreshes the host's attributes from the server and stores four flags under host.id: 4
        // from allowNDMP, 1 from allowInlineCloning, 2 from allowVault and 5 from allowCoreFI.
        // These are the ids that isFeatureActive looks up.
        NBAttributes nbAttr = NBAttributes.refreshNBAttributes(uiArgSup_.getSubject(), host);
        GlobalAttrInfo ga = nbAttr.getGlobals();
        StringBuffer sb = new StringBuffer();
        sb.append(host).append(".").append(4);
        ht_licensedFeatures.put(sb.toString(),new Boolean(ga.allowNDMP));
        sb.setLength(0);
        sb.append(host).append(".").append(1);
        ht_licensedFeatures.put(sb.toString(),new Boolean(ga.allowInlineCloning));
        sb.setLength(0);
        sb.append(host).append(".").append(2);
        ht_licensedFeatures.put(sb.toString(),new Boolean(ga.allowVault));
        sb.setLength(0);
        sb.append(host).append(".").append(5);
        ht_licensedFeatures.put(sb.toString(),new Boolean(ga.allowCoreFI));
        sb.setLength(0);
    } catch (Exception e) {
        // on failure the features keep their defaults
        e.printStackTrace();
    }
}

public boolean isSANClientLicensed() {
    // Delegates to the shared verifier, passing the framework accessor.
    return SANClientLicenseVerifier.isSANClientLicensed(this.uiArgSup_);
}

public boolean isSureScaleClientLicensed() {
    return StorageServerLicenseVerifier.isLicensedForSureScaleSS(this.uiArgSup_.getSubject(), this.uiArgSup_.getServerName());
}

public boolean isSharePointLicensed() {
    // Asks the server named by the accessor for its global attributes. A PortalException leaves
    // them null, which reads as not licensed.
    ServerPortal serverPortal_  = PortalControl.getServerPortal(this.uiArgSup_.getSubject(), this.uiArgSup_.getServerName());
    GlobalAttrDelegate globalAttrDelegate_ = serverPortal_.getGlobalAttrDelegate();
    GlobalAttrInfo attributes = null;
    try {
        attributes = globalAttrDelegate_.getGlobalAttributes(this.uiArgSup_.getServerName());
    } catch (PortalException e) {
        e.printStackTrace();
    }
    if (attributes != null &&
        attributes.allowSharePoint == true) {
        return true;
    }
    return false;
}

public boolean isSSOForDiskLicensed() {
    return DiskPoolsLicenseVerifier.isLicensedForDiskPools(this.uiArgSup_);
}

public boolean isABOLicensed() {
    return ABOLicenseVerifier.isABOLicensed(this.uiArgSup_);
}


/**
 * @return true if CFI license is available
 */
public boolean isLicensedForVMHosts()   {
    // A missing portal or a failed lookup both leave allow false; otherwise the answer is the
    // server's allowPersistentFrozenImage flag.
    boolean allow = false;
    GlobalAttrInfo globalAttrInfo = null;

    ServerPortal serverPortal = PortalControl.getServerPortal(
                                            this.uiArgSup_.getSubject(),
                                            this.uiArgSup_.getServerName());

    if (serverPortal != null)   {
        GlobalAttrDelegate delegate = serverPortal.getGlobalAttrDelegate();

        try {
            globalAttrInfo = delegate.getGlobalAttributes(this.uiArgSup_.getServerName());

            if (globalAttrInfo != null) {
                allow = globalAttrInfo.allowPersistentFrozenImage;
            }

        }
        catch (PortalException e) {
            Debug.println(e);
        }
    }
    return allow;
}

/* compares the original hostProps with the scratch properties, records every differing scratch value in the changed
 * properties table and returns the number of changed properties
 */
public int compareProperties () {
    // Only scratch keys are walked, so a key present only in hostProps_ is never reported, while a
    // key absent from hostProps_ counts as changed. Example: hostProps_ a.X=1 and scratch a.X=2
    // put a.X=2 into the changed table.
    Enumeration e = scratchProps_.keys();
    while (e.hasMoreElements()) {
        String key = (String) e.nextElement();
        String hpVal = (String) hostProps_.get(key);
        String scVal = (String) scratchProps_.get(key);
        if (hpVal != null && hpVal.equals(scVal)) {
            continue;
            }
        // Entries from earlier calls stay until clearChangedPropertiesTable, so the returned size
        // includes them too.
        changedHostProps_.put(key, scVal);
        debugPrint(16, " = hpVal:-" + hpVal + "- scVal:-" + scVal + "-");
    }
    return changedHostProps_.size();
}

public String getHostsIfFailedToConnect() {
    StringBuffer sb = new StringBuffer();
    for (int idx = 0; idx < hosts.length; idx ++) {
        // Because of the short-circuit, fillMissingInfo runs only for hosts whose connect state is
        // not 2. Each rejected host adds its name plus SS_CommaSpace, so a non-empty result ends
        // with that separator, and no rejects gives an empty string.
        if (hosts[idx].getConnectState() == 2 ||
                    !hosts[idx].fillMissingInfo()) {
            sb.append(hosts[idx].getHostName()).append(SS_CommaSpace);
            hosts[idx] = null; // host didn't qualify for configuring
        }
    }
    return sb.toString();
}

protected void debugPrint(String msg) {
    Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + msg,true);
}

protected void debugPrint(int level, String msg) {
    Debug.println(level, debugHeader_ + msg,true);
}

protected void debugPrint(String msg, Exception e) {
    // Writes to standard output and prints the stack trace, rather than going through the Debug
    // log.
    System.out.println(msg);
    e.printStackTrace();
}

/**
 * @return the m_mapLoginBannerConfiguration
 */
public Map getLoginBannerConfiguration() {
    return this.m_mapLoginBannerConfiguration;
}

/**
 * @param loginBannerConfiguration
*                            the m_mapLoginBannerConfiguration to set
 */
public void setLoginBannerConfiguration(Map loginBannerConfiguration) {
    this.m_mapLoginBannerConfiguration = loginBannerConfiguration;
}

/*
 * Remembers the global properties of cloud servers
 */
public Map getCloudGlobalProperties() {
    return m_cloudGlobalProperties;
}

public void setCloudGlobalProperties(Map mCloudGlobalProperties) {
    m_cloudGlobalProperties = mCloudGlobalProperties;
}

/*
 * Remembers the SLP parameters, kept as an ArrayList
 */
public void setSLPParameters(ArrayList params) {
    // Stores the given list reference as is; getSLPParameters returns that same object.
    m_slpParameters = params;
}

public ArrayList getSLPParameters() {
    return m_slpParameters;
}


    public void setCldStParameters(ArrayList params){
        // Held as the given list reference, the same way as the SLP parameters.
        m_CldStParameters = params;
    }

    public ArrayList getCldStParameters(){
        return m_CldStParameters;
    }

}
