/*
 * Discovery test event holding either a test ID or a result array, depending on which constructor
 * built it; the other field keeps its default of 0 or null.
 */
package vrts.nbu.admin.icache.ncf.adapter;

import java.util.EventObject;

import vrts.nbu.admin.icache.ncf.dto.DiscoveryQueryTestResult;

/**
 * This class is used to fire the event after receiving test query discovery 
 * data.
 */
public class NCFTestDiscoveryEvent extends EventObject {

    private DiscoveryQueryTestResult[] discoveryResult = null;
    private int testID = 0;
    
    /**
     * NCFDelegate builds its events only with this constructor, so getDiscoveryResults is null on
     * them.
     */
    public NCFTestDiscoveryEvent(Object object, int testID) {
        super(object);
        this.testID = testID;
    }
    
    public NCFTestDiscoveryEvent(Object object, DiscoveryQueryTestResult[] results) {
        super(object);

        this.discoveryResult = results;
    }

    public DiscoveryQueryTestResult[] getDiscoveryResults() {
        return this.discoveryResult;
    }
    
    public int getTestID() {
        
        return testID;
    }
}
