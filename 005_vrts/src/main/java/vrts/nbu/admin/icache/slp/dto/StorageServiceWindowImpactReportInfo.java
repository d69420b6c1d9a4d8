package vrts.nbu.admin.icache.slp.dto;

/**
 * Plain mutable holder for one row of a window impact report. Every field is null until its setter
 * is called, and no value is checked.
 */
public class StorageServiceWindowImpactReportInfo {

	private String sourceStorage;
	private String destinationStorage;
	private String slpName;
	private String operation;
	
	/**
	 * @return the sourceStorage
	 */
	public String getSourceStorage() {
		return sourceStorage;
	}
	/**
	 * @param sourceStorage the sourceStorage to set
	 */
	public void setSourceStorage(String sourceStorage) {
		this.sourceStorage = sourceStorage;
	}
	/**
	 * @return the destinationStorage
	 */
	public String getDestinationStorage() {
		return destinationStorage;
	}
	/**
	 * @param destinationStorage the destinationStorage to set
	 */
	public void setDestinationStorage(String destinationStorage) {
		this.destinationStorage = destinationStorage;
	}
	/**
	 * @return the slpName
	 */
	public String getSlpName() {
		return slpName;
	}
	/**
	 * @param slpName the slpName to set
	 */
	public void setSlpName(String slpName) {
		this.slpName = slpName;
	}
	/**
	 * @return the operation
	 */
	public String getOperation() {
		return operation;
	}
	/**
	 * @param operation the operation to set
	 */
	public void setOperation(String operation) {
		this.operation = operation;
	}

	
}
