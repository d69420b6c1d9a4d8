package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.swift;

import java.util.Map;

import vrts.nbu.admin.icache.PortalExceptionEvent;

/**
 * Callback pair for a region fetch: implementers get either the exception event or a map from
 * region name to display name.
 */
public interface ISwiftRegionModelListener {
    /**
     * Signals that an Exception was generated
     * 
     * @param portalException The exception event
     */
    void portalException(PortalExceptionEvent portalException);

    /**
     * Signals that the Cloud Regions have been fetched and are ready to use. A Map<RegionName,DisplayName>
     * 
     * @param cloudRegions The fetched Cloud Regions
     */
    void cloudRegionsFetched(Map<String, String> cloudRegions);
}
