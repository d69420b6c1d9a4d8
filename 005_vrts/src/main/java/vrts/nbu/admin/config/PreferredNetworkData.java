/*
 * Holds one preferred-network row as three strings (network, specified-as and interface) and
 * compares rows by value. The constructor passes hpd to TriStateTableRowObject and sets none of
 * the fields, so each stays null until its setter runs. hashCode and equals both use all three
 * fields and both treat null as a matching value, so two equal rows always hash alike.
 */
package vrts.nbu.admin.config;

class PreferredNetworkData extends TriStateTableRowObject {

    private String network;
    private String specifiedAs;
    private String specifiedInterface;

    PreferredNetworkData(HPD hpd) {
        super(hpd);
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public void setSpecifiedAs(String specifiedAs) {
        this.specifiedAs = specifiedAs;
    }

    public void setSpecifiedInterface(String spInterface) {
        this.specifiedInterface = spInterface;
    }

    public String getNetwork() {
        return network;
    }

    public String getSpecifiedAs() {
        return specifiedAs;
    }

    public String getSpecifiedInterface() {
        return specifiedInterface;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        // Folds the three fields in order, multiplying the running result by 31 and adding the
        // field's hash, or 0 for null; with every field null this gives ((31 + 0) * 31 + 0) * 31 +
        // 0 = 29791.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((network == null) ? 0 : network.hashCode());
        result = prime * result
                + ((specifiedAs == null) ? 0 : specifiedAs.hashCode());
        result = prime
                * result
                + ((specifiedInterface == null) ? 0 : specifiedInterface
                        .hashCode());
        return result;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Exact class match rather than instanceof, so a subclass instance never equals a plain
        // PreferredNetworkData even when the three values match.
        if (getClass() != obj.getClass())
            return false;
        PreferredNetworkData other = (PreferredNetworkData) obj;
        if (network == null) {
            if (other.network != null)
                return false;
        } else if (!network.equals(other.network))
            return false;
        if (specifiedAs == null) {
            if (other.specifiedAs != null)
                return false;
        } else if (!specifiedAs.equals(other.specifiedAs))
            return false;
        if (specifiedInterface == null) {
            if (other.specifiedInterface != null)
                return false;
        } else if (!specifiedInterface.equals(other.specifiedInterface))
            return false;
        return true;
    }

}
