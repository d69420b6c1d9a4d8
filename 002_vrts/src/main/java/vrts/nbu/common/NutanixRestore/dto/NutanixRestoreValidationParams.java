/*
 * Carries the VM details that NutanixRestoreWizardUtils.getNutanixRestoreValidationParams gathers
 * from the wizard and that BpVMReqDelegate.performNutanixPreRecoveryCheck receives. It is a
 * mutable holder with no checks: setters store the given references and getters return them as is.
 * Callers therefore share the same lists, maps and set.
 */
package vrts.nbu.common.NutanixRestore.dto;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class NutanixRestoreValidationParams {

    private String vmName;
    private String vmUuid;
    private List<NutanixContainerInfo> vmStorageContainers;
    private List<String> vmNics;
    private Map<String, String> renameEntries;
    /**
     * Sizes are boxed Long values, so looking up a key with no entry yields null rather than 0,
     * and unboxing that null throws NullPointerException.
     */
    private Map<String, Long> disksProvisionedSize;
    private Map<String, Long> disksActualSize;
    /**
     * As a Set, repeated network UUIDs collapse to one entry.
     */
    private Set<String> vmNetworkUUIDS;
    /**
     * The int fields default to 0 until set, so an unset type can't be told apart from a type
     * explicitly set to 0.
     */
    private int UVMType;
    private int policyType;

    public String getVmName() {
        return vmName;
    }

    public void setVmName(String vmName) {
        this.vmName = vmName;
    }

    public String getVmUuid() {
        return vmUuid;
    }

    public void setVmUuid(String vmUuid) {
        this.vmUuid = vmUuid;
    }

    public List<NutanixContainerInfo> getVmStorageContainers() {
        return vmStorageContainers;
    }

    public void setVmStorageContainers(List<NutanixContainerInfo> vmStorageContainers) {
        this.vmStorageContainers = vmStorageContainers;
    }

    public List<String> getVmNics() {
        return vmNics;
    }

    public void setVmNics(List<String> vmNics) {
        this.vmNics = vmNics;
    }

    public Map<String, String> getRenameEntries() {
        return renameEntries;
    }

    public void setRenameEntries(Map<String, String> renameEntries) {
        this.renameEntries = renameEntries;
    }

    public Map<String, Long> getDisksProvisionedSize() {
        return disksProvisionedSize;
    }

    public void setDisksProvisionedSize(Map<String, Long> disksProvisionedSize) {
        this.disksProvisionedSize = disksProvisionedSize;
    }

    public Map<String, Long> getDisksActualSize() {
        return disksActualSize;
    }

    public void setDisksActualSize(Map<String, Long> disksActualSize) {
        this.disksActualSize = disksActualSize;
    }

    public Set<String> getvmNetworkUUIDS() {
        return vmNetworkUUIDS;
    }

    public void setvmNetworkUUIDS(Set<String> vmNetworkUUIDS) {
        this.vmNetworkUUIDS = vmNetworkUUIDS;
    }

    public int getUVMType() {
        return UVMType;
    }

    public void setUVMType(int uVMType) {
        UVMType = uVMType;
    }

    public int getPolicyType() {
        return policyType;
    }

    public void setPolicyType(int policyType) {
        this.policyType = policyType;
    }
}
