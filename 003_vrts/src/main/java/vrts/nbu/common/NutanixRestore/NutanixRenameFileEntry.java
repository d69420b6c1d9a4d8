/*
 * Lists the keywords a restore rename file can hold, each paired with a string default. vmname
 * defaults to empty text, and each flag defaults to "true" or "false" as produced by
 * Boolean.toString.
 */
package vrts.nbu.common.NutanixRestore;

public enum NutanixRenameFileEntry {
    VM_NAME("vmname", ""),
    OVERWRITE_EXISTING_VM("overwriteexistingvm", Boolean.FALSE.toString()),
    RETAIN_VM_UUID("retainvmuuid", Boolean.TRUE.toString()),
    POWER_ON_AFTER_RECOVERY("poweronafterrecovery", Boolean.FALSE.toString()),
    REMOVE_NETWORK_INTERFACES("removenetworkinterfaces", Boolean.FALSE.toString()),
    RETAIN_MAC_ADDR("retainnicmacaddress", Boolean.TRUE.toString());

    private String entryName;
    private String defaultValue;

    private NutanixRenameFileEntry(String entryName, String defaultValue) {
        this.entryName = entryName;
        this.defaultValue = defaultValue;
    }

    public String getEntryName() {
        return this.entryName;
    }

    public String getDefaultValue() {
        return this.defaultValue;
    }
}
