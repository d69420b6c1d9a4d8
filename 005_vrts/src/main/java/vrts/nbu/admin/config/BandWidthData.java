package vrts.nbu.admin.config;

/**
 * One row of the bandwidth limits of the host properties: the range of
 * addresses (from, to) and the bandwidth allowed for it.
 */
class BandWidthData {

    private String fromHost;
    private String toHost;
    private Long bandwidth;

    public String getFromHost() {
        return fromHost;
    }

    public void setFromHost(String fromHost) {
        this.fromHost = fromHost;
    }

    public String getToHost() {
        return toHost;
    }

    public void setToHost(String toHost) {
        this.toHost = toHost;
    }

    /** The bandwidth, or null when it has not been set. */
    public Long getBandwidth() {
        return bandwidth;
    }

    public void setBandwidth(long bandwidth) {
        this.bandwidth = Long.valueOf(bandwidth);
    }
}
