package stubs.master;

/**
 * One area of the stand-in (policies, storage, media, jobs, ...): its records, held in memory, and the
 * handlers of its commands, service-layer objects and web services, which read and change the same
 * records. {@link MasterServerStandIn} installs every area when it is made.
 */
public interface Area {

    /** Registers the area's handlers with the stand-in (and seeds its records). */
    void install(MasterServerStandIn master);
}
