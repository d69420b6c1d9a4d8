package com.ociweb.pbxiop2;

/**
 * Stand-in for the endpoint selector interface of the PBXIOP transport plug-in of the ORB
 * (com.ociweb.pbxiop2, not available here). The secure transport (com.ociweb.vxssiop2) makes one
 * selector per connection from the class named by the ORB property
 * "vxssiop.client.endpointselector", hands it the profile and then tries the endpoints it selects
 * in turn until one connects.
 */
public interface EndpointSelector {

    /**
     * Prepares the endpoints to try for the profile.
     */
    void initialize(PBXIOPProfile profile);

    /**
     * The next endpoint to try, or null when all have been handed out.
     */
    PBXIOPAddress selectEndpoint();
}
