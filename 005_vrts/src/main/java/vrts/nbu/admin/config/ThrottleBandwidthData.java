/*
 * Holds one throttle entry: a network host name and its bandwidth, stored as a long and returned
 * boxed as a Long.
 */
package vrts.nbu.admin.config;

class ThrottleBandwidthData {

    private String		Network;
    private long	bandwidth;


    public String getNetwork() {

	return (Network);
    }

    public void setNetwork(String network) {

	Network = network;
    }


    public void setBandwidth(long bwd) {

	bandwidth = bwd;
    }

    public Long getBandwidth() {

	return (new Long(bandwidth));
    }


}
