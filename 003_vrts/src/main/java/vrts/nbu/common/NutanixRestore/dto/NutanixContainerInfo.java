/*
 * Jackson-mapped description of one storage container: its name, its UUID and several capacity
 * figures. Every capacity figure is kept as a String exactly as it arrives, so callers must parse
 * it before doing arithmetic. Unknown JSON properties are skipped, and any listed key missing from
 * the input leaves its field null.
 */
package vrts.nbu.common.NutanixRestore.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NutanixContainerInfo {

	@JsonProperty("name")
	private String name;

	@JsonProperty("storage_container_uuid")
	private String storageContainerUuid;

	/**
	 * The capacity fields are Strings, not numbers, so no numeric check or conversion happens
	 * while parsing.
	 */
	@JsonProperty("max_capacity")
	private String maxCapacity;
	
	@JsonProperty("total_explicit_reserved_capacity")
	private String totalExplicitReservedCapacity;
	
	@JsonProperty("total_implicit_reserved_capacity")
	private String totalImplicitReservedCapacity;
	
	@JsonProperty("advertised_capacity")
	private String advertisedCapacity;
	
	/**
	 * Jackson matches this name as one literal key that contains a dot, not as a nested "storage"
	 * object with a "user_free_bytes" child. The field name says size, but it holds the value of
	 * that free-bytes key.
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

	/**
	 * Stores the value read from "advertised_capacity"; the parameter spelling differs from the
	 * field but maps to it.
	 */
	public void setAdvertisedCapacity(String advertiseCapacity) {
		this.advertisedCapacity = advertiseCapacity;
	}
	
	public String getContainerSize() {
		return containerSize;
	}

	public void setContainerSize(String containerSize) {
		this.containerSize = containerSize;
	}
}
