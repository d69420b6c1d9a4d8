package vrts.nbu.admin.icache.licensing.adapter;

import java.util.EventObject;

import vrts.nbu.admin.icache.licensing.dto.LicenseKey;
import vrts.nbu.admin.icache.licensing.dto.SlicLicenseKey;

/**
 * LicenseKeyInfoEvent object is dispatched by an object of
 * LicKeysPortalSwingWorker class to all listeners that had registered
 * themselves with LicKeysPortalSwingWorker class for
 * information regarding license keys.
 * 
 *
 */
public class LicenseKeyInfoEvent extends EventObject
{
    
    /** Key info of keys that is changed. */
    private LicenseKey[] m_changedLicKeyInfo  = null;
     
	/** SLIC key info of keys that is changed. */
    private SlicLicenseKey[] m_changedSlicLicKeyInfo  = null;
    
    /** All active keys */
    private LicenseKey[] m_activeLicKeyInfo = null;
    
    /** All active SLIC keys */
    private SlicLicenseKey[] m_activeSlicLicKeyInfo = null;
    
    
    /**
     * Constructs an Event object with an Object type source and
     * LicenseKey[] key information.
     * 
     * @param changedKeyInfo
     *            LicenseKey typed array that contains key information.
     * @param source
     *            Object type source event.
     * 
     */
    public LicenseKeyInfoEvent(Object source , LicenseKey[] changedKeyInfo,
            LicenseKey[] activeKeys )
    {
        // Only the plain key arrays are set, so both SLIC getters return null for an event built
        // this way.
        super(source);
        // Both arrays are stored as passed, not copied, so changes the sender makes to them
        // afterwards show through the getters.
        m_changedLicKeyInfo = changedKeyInfo;
        m_activeLicKeyInfo = activeKeys;
    }
    
    
    /**
     * Constructs an Event object with an Object type source and
     * SlicLicenseKey[] SLIC key information.
     * 
     * @param changedKeyInfo
     *            SlicLicenseKey typed array that contains key information.
     * @param source
     *            Object type source event.
     * 
     */
    public LicenseKeyInfoEvent( Object source, SlicLicenseKey[] changedKeyInfo,
            SlicLicenseKey[] activeKeys )
    {
    	// Only the SLIC arrays are set, so getAllActiveKeys and getAllChangedKeys return null for
    	// an event built this way.
    	super( source );
    	m_changedSlicLicKeyInfo = changedKeyInfo;
    	m_activeSlicLicKeyInfo = activeKeys;
    }
    
    
    /**
     * Constructs an Event object with an Object type source and
     * the active SlicLicenseKey[] key information only.
     * 
     * @param activeLicInfo
     *            SlicLicenseKey typed array that contains key information.
     * @param source
     *            Object type source event.
     * 
     */
    public LicenseKeyInfoEvent( Object source, SlicLicenseKey[] activeLicInfo )
    {
    	// Only the active SLIC keys are set, so the other three getters return null. Listeners
    	// must check for null rather than expect an empty changed list.
    	super( source );
        m_activeSlicLicKeyInfo = activeLicInfo;
    }

    
    /**
     * Returns all active license keys.
     * 
     * @return All active original LicenseKey objects.
     */
    public LicenseKey[] getAllActiveKeys()
    {
        return m_activeLicKeyInfo;
    }
        
    
    /**
     * Returns all active SlicLicenseKey object.
     *
     * @return All active original SlicLicenseKey objects.
     */
    public SlicLicenseKey[] getAllActiveSlicKeys()
    {
    	// This may be null when the event was built with plain LicenseKey arrays, so callers
    	// should check before use.
    	return m_activeSlicLicKeyInfo;
    }
    
    
    /**
     * Returns the changed keys information present in the license key info holder.
     * 
     * @return Original license keys which were changed.
     */
    public LicenseKey[] getAllChangedKeys()
    {
        return m_changedLicKeyInfo;
    }
    

    /**
     * Returns the changed slic keys information present in the license key info holder.
     *
     * @return Original slic license keys which were changed.
     */
    public SlicLicenseKey[] getAllChangedSlicKeys()
    {
    	return m_changedSlicLicKeyInfo;
    }
}
