package vrts.nbu.admin.icache.licensing.adapter;

import java.util.ArrayList;
import java.util.EventObject;

import vrts.nbu.admin.icache.licensing.dto.LicenseFeature;

/**
 * LicensedFeatureInfoEvent object is dispatched by an object of
 * LicFeaturesPortalSwingWorker class to all listeners that had registered
 * themselves with LicFeaturesPortalSwingWorker class for information regarding
 * license features.
 * 
 *
 */
public class LicensedFeatureInfoEvent extends EventObject 
{
    /** All active original license features. */
    private LicenseFeature[] m_activeLicFeatureInfo = null;
    
    /** All active capacity license features, filtered lazily. */
    private LicenseFeature[] m_activeCapacityLicFeatureInfo = null;
    
    
    /**
     * Constructs an Event object with an Object type source and
     * LicenseFeature[].
     * 
     * @param activeFeatureInfo
     *            LicenseFeature typed array that contains all active license
     *            feature information.
     * @param source
     *            Object type source event.
     */
    public LicensedFeatureInfoEvent(Object source , LicenseFeature[] activeFeatureInfo)
    {
        super(source);
        m_activeLicFeatureInfo = activeFeatureInfo;
    }
    
    
    /**
     * Returns all active original license features.
     * 
     * @return All active original LicenseFeature objects.
     */
    public LicenseFeature[] getAllActiveLicFeatures()
    {
        return m_activeLicFeatureInfo;
    }    
    
    
    /**
     * Returns all active capacity licensed features.
     * 
     * @return All active capacity requiring LicenseFeature objects.
     */
    public LicenseFeature[] getAllActiveCapacityLicFeatures()
    {    	
    	// The filter runs on the first call only and the result is reused afterwards. Later edits
    	// to elements of the source array do not refresh it.
    	if(m_activeCapacityLicFeatureInfo == null)
    	{
    		m_activeCapacityLicFeatureInfo = filterCapacityLicInfo( m_activeLicFeatureInfo );
    	}
        return m_activeCapacityLicFeatureInfo;
    }    
    
    
    /**
     * This method filters the capacity license feature information from all
     * active license features.
     * @return LicenseFeature[] of license features, with capacity information.
     */
    private LicenseFeature[] filterCapacityLicInfo(
            LicenseFeature[] allLicFeatures )
    {
    	// The list is raw, so the cast on return is needed to get a LicenseFeature array back.
    	ArrayList capacityLicFeatures = new ArrayList();
    	
        // The active array must not be null, or the first capacity request throws
        // NullPointerException here.
        for( int i = 0; i < allLicFeatures.length; i++ )
        {
        	// Any nonzero capacity unit counts as capacity. For example, units 0, 4 and 0 yield a
        	// one-element array.
        	if( allLicFeatures[ i ].getCapacityUnit() != 0 )
        	{
        		capacityLicFeatures.add( allLicFeatures[ i ] );
        	}
        }
        // When nothing matches, the result is an empty array rather than null, so it is still
        // cached and never filtered again.
        return ( LicenseFeature[] )capacityLicFeatures
                .toArray( new LicenseFeature[ capacityLicFeatures.size() ] );
    }
}
