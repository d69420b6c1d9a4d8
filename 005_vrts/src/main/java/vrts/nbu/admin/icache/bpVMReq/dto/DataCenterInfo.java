package vrts.nbu.admin.icache.bpVMReq.dto;

/**
 * VMware server information data model
 * 
 */

public class DataCenterInfo {
	private String dataCenterName = null;
	private String[] eSXServerNames = null;
	
	/**
	 * Only the name is set here; the ESX server list stays null until setESXServerNames is called.
	 */
	public DataCenterInfo(String dataCenterName){
		this.dataCenterName = dataCenterName;
	}
	
	public String[] getESXServerNames() {
		return eSXServerNames;
	}
	
	/**
	 * The array is stored as given, so later changes by the caller show through getESXServerNames.
	 */
	public void setESXServerNames(String[] serverNames) {
		this.eSXServerNames = serverNames;
	}

	public String getDataCenterName() {
		return dataCenterName;
	}

	public void setDataCenterName(String dataCenterName) {
		this.dataCenterName = dataCenterName;
	}	
	
	public String toString() {
		// Shows the data center name, or an empty string when it is not set
		if(getDataCenterName() != null) {
			return getDataCenterName();
		}else {return "";}
	}
}
