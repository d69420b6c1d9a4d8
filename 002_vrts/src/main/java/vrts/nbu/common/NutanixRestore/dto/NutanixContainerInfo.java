/*
 * Holds one Nutanix storage container as Jackson reads it from JSON, with every value kept as a
 * String, the capacity figures included. Unknown JSON keys are ignored, so extra fields in a reply
 * don't fail the mapping. NutanixRestoreValidationParams carries a list of these to the
 * pre-recovery check.
 */
package vrts.nbu.common.NutanixRestore.dto;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NutanixContainerInfo {
    @JsonProperty("name")
    private String name;

    /**
     * Filled from either "storage_container_uuid" or "datastore_uuid" when reading. The aliases
     * apply only to reading, so on writing Jackson uses the default property name.
     */
    @JsonAlias({ "storage_container_uuid", "datastore_uuid" })
    private String storageContainerUuid;

    @JsonProperty("max_capacity")
    private String maxCapacity;

    @JsonProperty("total_explicit_reserved_capacity")
    private String totalExplicitReservedCapacity;

    @JsonProperty("total_implicit_reserved_capacity")
    private String totalImplicitReservedCapacity;

    @JsonProperty("advertised_capacity")
    private String advertisedCapacity;

    /**
     * Jackson treats the dotted key as one literal property name, not a nested path. The JSON
     * therefore needs a top-level key "storage.user_free_bytes", and its value lands in
     * containerSize.
     */
    @JsonProperty("storage.user_free_bytes")
    private String containerSize;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStorageContainerUuid() {
        return storageContainerUuid;
    }

    public void setStorageContainerUuid(String storageContainerUuid) {
        this.storageContainerUuid = storageContainerUuid;
    }

    public String getMaxCapacity() {
        return maxCapacity;
    }

    public void setMaxCapacity(String maxCapacity) {
        this.maxCapacity = maxCapacity;
    }

    public String getTotalExplicitReservedCapacity() {
        return totalExplicitReservedCapacity;
    }

    public void setTotalExplicitReservedCapacity(String totalExplicitReservedCapacity) {
        this.totalExplicitReservedCapacity = totalExplicitReservedCapacity;
    }

    public String getTotalImplicitReservedCapacity() {
        return totalImplicitReservedCapacity;
    }

    public void setTotalImplicitReservedCapacity(String totalImplicitReservedCapacity) {
        this.totalImplicitReservedCapacity = totalImplicitReservedCapacity;
    }

    public String getAdvertisedCapacity() {
        return advertisedCapacity;
    }

    public void setAdvertisedCapacity(String advertiseCapacity) {
        advertisedCapacity = advertiseCapacity;
    }

    public String getContainerSize() {
        return containerSize;
    }

    public void setContainerSize(String containerSize) {
        this.containerSize = containerSize;
    }

}
