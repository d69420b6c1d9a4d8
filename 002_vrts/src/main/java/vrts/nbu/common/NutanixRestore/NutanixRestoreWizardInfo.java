/*
 * Holds the mutable state of a Nutanix restore wizard, which NutanixRestoreWizardUtils reads to
 * build validation parameters and rename-file lines. The constructor gives most collections empty
 * instances, seeds every rename entry with its default value, and sets the two integer type fields
 * to -1. Getters hand out the live collections and setters store the caller's reference, so edits
 * made through either are seen by every later reader. Fields the constructor leaves alone stay
 * null or false until a setter is called.
 */
package vrts.nbu.common.NutanixRestore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.common.NutanixRestore.dto.NutanixContainerInfo;

public class NutanixRestoreWizardInfo {

    /**
     * Starts true; while it is true the utilities skip the alternate-server and container-remap
     * rename lines entirely.
     */
    private boolean originalLocationRestore = true;
    private String vmDisplayName;
    private String sourceApplicationServer;
    private String destinationApplicationServer;
    /**
     * Set to false again in the constructor, so a new VM name counts as chosen only after an
     * explicit setter call.
     */
    private boolean newVMName;
    private String changedVMDisplayName;
    private String vmUUID;
    private boolean overrideJobPriority;
    /**
     * The constructor does not set this, so it stays at 0 until setJobPriority is called.
     */
    private long jobPriority;
    /**
     * Held as one String, not a list, and null until set.
     */
    private String nutanixAppServerList;
    /**
     * Container names taken from the backup image; getVmStorageContainers keeps only the source
     * containers whose name appears here.
     */
    private List<String> bkpContainerList;

    /**
     * Represents list of destination Prism Servers.
     */
    private List<String> nutanixApplicationServerList;

    /**
     * List of containers in source Prism server for which intersection list with
     * containers associated with VM is generated.
     */
    private List<NutanixContainerInfo> srcNutanixContainerList;

    /**
     * List of containers in the destination Prism server for which user maps the
     * containers from the intersection list self
     */
    private List<NutanixContainerInfo> destNutanixContainerList;
    /**
     * Null until set; the constructor does not touch it.
     */
    private String backupHost;
    private boolean restoreFiredSuccessfully = false;
    private UIArgumentSupplier uiargs;
    /**
     * Keyed by every NutanixRenameFileEntry constant, each starting at its default value; the
     * utilities emit only the entries whose value no longer equals that default.
     */
    private Map<NutanixRenameFileEntry, String> renameFileEntries;
    /**
     * Passed on as the disks' provisioned size in the validation parameters.
     */
    private Map<String, Long> disksContainerSize;
    private Map<String, Long> disksActualSize;
    /**
     * Null until set; passed on unchanged as the VM NIC list for validation.
     */
    private List<String> vmMacAddresses;
    /**
     * Maps a source container name to a destination container name; for alternate-location
     * restores each pair becomes a "/source" to "/destination" rename.
     */
    private Map<String, String> changeContainerMap;
    private DefaultWizardPanelArgSupplier wizard;
    private boolean isPreRecoveryChecked;

    /**
     * Used to display VmNetworkUUIDs on  the vm information page.
     */
    private Set<String> vmNetworkUUIDs;

    /**
     *Used to display the selected VM type.
     */
    private Integer UVM;

    /**
     * Represents the Prism backup entity type.
     */
    private Integer policyType;

    /**
     * Returns the live map, so callers can fill it in place.
     */
    public Map<String, List<String>> getContainerDisksMap() {
        return containerDisksMap;
    }

    public void setContainerDisksMap(Map<String, List<String>> containerDisksMap) {
        this.containerDisksMap = containerDisksMap;
    }

    /**
     * Maps a source container name to the disk ids on it; the HMI rename file writes one line per
     * disk of each remapped container, so each key of changeContainerMap needs an entry here.
     */
    private Map<String, List<String>> containerDisksMap;

    public Map<String, Long> getDisksActualSize() {
        return disksActualSize;
    }

    public void setDisksActualSize(Map<String, Long> disksActualSize) {
        this.disksActualSize = disksActualSize;
    }

    /**
     * Sets the defaults the utilities depend on, such as non-null rename, container and size maps.
     * UVM and policyType start at -1, which marks them as not yet chosen.
     */
    public NutanixRestoreWizardInfo() {
        newVMName = false;
        overrideJobPriority = false;
        bkpContainerList = new ArrayList<>();
        changeContainerMap = new HashMap<>();
        srcNutanixContainerList = new ArrayList<>();
        destNutanixContainerList = new ArrayList<>();
        renameFileEntries = new HashMap<>();
        disksContainerSize = new HashMap<>();
        disksActualSize = new HashMap<>();
        UVM = -1;
        policyType = -1;

        // Seeds every constant with its default, so an untouched entry compares equal to its
        // default and is filtered out. For example, an entry whose value is never changed produces
        // no rename line.
        for (NutanixRenameFileEntry entry : NutanixRenameFileEntry.values()) {
            renameFileEntries.put(entry, entry.getDefaultValue());
        }

        // Redundant with the field default, but this keeps every reset in one place.
        isPreRecoveryChecked = false;
        // Created empty, so getContainerDisksMap never returns null unless a caller sets null.
        containerDisksMap = new HashMap<>();

    }

    public boolean isOriginalLocationRestore() {
        return originalLocationRestore;
    }

    /**
     * Passing false switches the restore to an alternate location, which makes the destination
     * server and the container map part of the output.
     */
    public void setOriginalLocationRestore(boolean originalLocatioRestore) {
        this.originalLocationRestore = originalLocatioRestore;
    }

    public String getVmDisplayName() {
        return vmDisplayName;
    }

    public void setVmDisplayName(String vmDisplayName) {
        this.vmDisplayName = vmDisplayName;
    }

    public boolean isNewVMName() {
        return newVMName;
    }

    public void setNewVMName(boolean newVMName) {
        this.newVMName = newVMName;
    }

    public String getChangedVMDisplayName() {
        return changedVMDisplayName;
    }

    public void setChangedVMDisplayName(String changedVMDisplayName) {
        this.changedVMDisplayName = changedVMDisplayName;
    }

    public String getVmUUID() {
        return vmUUID;
    }

    public void setVmUUID(String vmUUID) {
        this.vmUUID = vmUUID;
    }

    public boolean isOverrideJobPriority() {
        return overrideJobPriority;
    }

    public void setOverrideJobPriority(boolean overrideJobPriority) {
        this.overrideJobPriority = overrideJobPriority;
    }

    public long getJobPriority() {
        return jobPriority;
    }

    public void setJobPriority(long jobPriority) {
        this.jobPriority = jobPriority;
    }

    public String getNutanixAppServerList() {
        return nutanixAppServerList;
    }

    public void setNutanixAppServerList(String nutanixAppServerList) {
        this.nutanixAppServerList = nutanixAppServerList;
    }

    public Integer getUVM() {
        return UVM;
    }

    public void setUVM(Integer uVM) {
        UVM = uVM;
    }

    public List<String> getNutanixApplicationServerList() {
        return nutanixApplicationServerList;
    }

    /**
     * Stores the caller's list as is; the constructor never creates a default list, so this stays
     * null until set.
     */
    public void setNutanixApplicationServerList(List<String> nutanixApplicationServerList) {
        this.nutanixApplicationServerList = nutanixApplicationServerList;
    }

    public List<NutanixContainerInfo> getSrcNutanixContainerList() {
        return srcNutanixContainerList;
    }

    public void setSrcNutanixContainerList(List<NutanixContainerInfo> srcNutanixContainerList) {
        this.srcNutanixContainerList = srcNutanixContainerList;
    }

    public List<NutanixContainerInfo> getDestNutanixContainerList() {
        return destNutanixContainerList;
    }

    public void setDestNutanixContainerList(List<NutanixContainerInfo> destNutanixContainerList) {
        this.destNutanixContainerList = destNutanixContainerList;
    }

    public String getBackupHost() {
        return backupHost;
    }

    public void setBackupHost(String backupHost) {
        this.backupHost = backupHost;
    }

    public boolean isRestoreFiredSuccessfully() {
        return restoreFiredSuccessfully;
    }

    public void setRestoreFiredSuccessfully(boolean restoreFiredSuccessfully) {
        this.restoreFiredSuccessfully = restoreFiredSuccessfully;
    }

    public UIArgumentSupplier getUiargs() {
        return uiargs;
    }

    public void setUiargs(UIArgumentSupplier uiargs) {
        this.uiargs = uiargs;
    }

    public DefaultWizardPanelArgSupplier getWizard() {
        return wizard;
    }

    public void setWizard(DefaultWizardPanelArgSupplier wizard) {
        this.wizard = wizard;
    }

    public void setBkpContainerList(List<String> bkpContainerList) {
        this.bkpContainerList = bkpContainerList;
    }

    public List<String> getBkpContainerList() {
        return bkpContainerList;
    }

    /**
     * Returns the live map, so a put through it changes what the rename-file and validation
     * builders produce.
     */
    public Map<NutanixRenameFileEntry, String> getRenameFileEntries() {
        return renameFileEntries;
    }

    /**
     * Replacing the map drops the seeded defaults; any constant missing from the new map is then
     * not considered at all.
     */
    public void setRenameFileEntries(Map<NutanixRenameFileEntry, String> renameFileEntries) {
        this.renameFileEntries = renameFileEntries;
    }

    public Map<String, Long> getDisksContainerSize() {
        return disksContainerSize;
    }

    /**
     * Stores the given map by reference, replacing the empty map made in the constructor.
     */
    public void setDisksContainerSize(Map<String, Long> diskContainerSize) {
        this.disksContainerSize = diskContainerSize;
    }

    public List<String> getVmMacAddresses() {
        return vmMacAddresses;
    }

    public void setVmMacAddresses(List<String> vmMacAddresses) {
        this.vmMacAddresses = vmMacAddresses;
    }

    public String getSourceApplicationServer() {
        return sourceApplicationServer;
    }

    public void setSourceApplicationServer(String sourceApplicationServer) {
        this.sourceApplicationServer = sourceApplicationServer;
    }

    public String getDestinationApplicationServer() {
        return destinationApplicationServer;
    }

    public void setDestinationApplicationServer(String destinationApplicationServer) {
        this.destinationApplicationServer = destinationApplicationServer;
    }

    public Map<String, String> getChangeContainerMap() {
        return changeContainerMap;
    }

    public void setChangeContainerMap(Map<String, String> changeContainerMap) {
        this.changeContainerMap = changeContainerMap;
    }

    public boolean isPreRecoveryChecked() {
        return isPreRecoveryChecked;
    }

    /**
     * The constructor sets this to false; it changes only through this setter.
     */
    public void setPreRecoveryChecked(boolean isPreRecoveryChecked) {
        this.isPreRecoveryChecked = isPreRecoveryChecked;
    }

    public Set<String> getVmNetworkUUIDs() {
        return vmNetworkUUIDs;
    }

    /**
     * Null until set, because the constructor gives this set no default.
     */
    public void setVmNetworkUUIDs(Set<String> vmNetworkUUIDs) {
        this.vmNetworkUUIDs = vmNetworkUUIDs;
    }

    public Integer getPolicyType() {
        return policyType;
    }

    /**
     * Overwrites the -1 default; the value is copied into the validation parameters as is.
     */
    public void setPolicyType(Integer policyType) {
        this.policyType = policyType;
    }
}
