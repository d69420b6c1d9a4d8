/*
 * Holds one front-end host name and one component host name as a pair.
 */
package vrts.nbu.admin.config;

/* Class to hold Enterprise vault specific data */

class EnterpriseVaultHostData {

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

    /**
     * Equal only when the class names match and both fields are equal. obj and both of its fields
     * must be non-null, since getClass and equals are called on them.
     */
    public boolean equals(Object obj) {
        if (!obj.getClass().getName().equals(this.getClass().getName())) {
            return false;
        }

        EnterpriseVaultHostData dataObj = (EnterpriseVaultHostData) obj;
        if((dataObj.farmComponentHost.equals(this.farmComponentHost)) && (dataObj.farmFrontEndHost.equals(this.farmFrontEndHost))) {
            return true;   
        } else {
            return false;
        }
        
    }

}
