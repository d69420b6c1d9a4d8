/*
 * Holds one front-end/component host pair of a SharePoint farm. equals treats two pairs as equal
 * when they have the same class name and both host names match as strings.
 */
package vrts.nbu.admin.config;

class SharePointHostData {
	
	private String farmFrontEndHost;
	private String farmComponentHost;
	
	public void setFarmFrontEndHost(String farmFrontEndHost) {
		this.farmFrontEndHost = farmFrontEndHost;
	}

	public void setFarmComponentHost(String farmComponentHost) {
		this.farmComponentHost = farmComponentHost;
	}

	public String getFarmFrontEndHost() {
		return farmFrontEndHost;
	}

	public String getFarmComponentHost() {
		return farmComponentHost;
	}

	@Override
	public boolean equals(Object obj) {
		// Classes are compared by name, so an object of a subclass never equals one of this class.
		if(obj == null || !obj.getClass().getName().equals(this.getClass().getName())) return false;
		SharePointHostData dataObj = (SharePointHostData) obj;
		if (dataObj.farmComponentHost.equals(farmComponentHost) && dataObj.farmFrontEndHost.equals(farmFrontEndHost)) {
			return true;
		} else 
			return false;
	}
}
