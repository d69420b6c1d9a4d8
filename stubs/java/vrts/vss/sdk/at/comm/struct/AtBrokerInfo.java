package vrts.vss.sdk.at.comm.struct;

/**
 * Stand-in for the broker structure of the client library of the authentication broker
 * (vrts.vss.sdk.at; not available here): the host name and port of an authentication broker.
 */
public class AtBrokerInfo {

    private final String brokerName;
    private final int brokerPort;

    public AtBrokerInfo(String brokerName, int brokerPort) {
        this.brokerName = brokerName;
        this.brokerPort = brokerPort;
    }

    public String getBrokerName() {
        return brokerName;
    }

    public String toString() {
        return brokerName + ":" + brokerPort;
    }
}
