package vrts.nbu.admin.config;

/**
 * One row of the resilient network settings of the host properties: a
 * host (or network) and its resiliency setting, with the hosts whose
 * settings hold the row. Two rows are equal when host and resiliency are
 * (so the same row read from several hosts is shown once).
 */
class ResilientNetworkData extends TriStateTableRowObject {

    private String host;
    private String resiliency;

    ResilientNetworkData(HPD hpd) {
        super(hpd);
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getResiliency() {
        return resiliency;
    }

    public void setResiliency(String resiliency) {
        this.resiliency = resiliency;
    }

    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((host == null) ? 0 : host.hashCode());
        result = prime * result + ((resiliency == null) ? 0 : resiliency.hashCode());
        return result;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ResilientNetworkData)) {
            return false;
        }
        ResilientNetworkData other = (ResilientNetworkData) obj;
        return (host == null ? other.host == null : host.equals(other.host))
                && (resiliency == null ? other.resiliency == null : resiliency.equals(other.resiliency));
    }

    /** "host resiliency", as the setting is written. */
    public String toString() {
        return host + " " + resiliency;
    }
}
