package vrts.nbu.admin.icache.emm.dto;

/**
 * Container for EMM settings attributes
 */

public class EMMSettingsInfo
{
    /**
     * All five flags are fixed at construction and there are no setters, so a changed setting
     * needs a new instance.
     */
    private boolean m_ejectStandalone;
    private boolean m_multipleRetPerMedia;
    private boolean m_mediaRequestDelay;
    private boolean m_disableStandaloneDriveExt;
    private boolean m_mustUseLocalDrive;




    /**
     * EMMSettingsInfo constructor
     * 
     * @param _ejectStandalone boolean
     * @param _multipleRetPerMedia boolean
     * @param _mediaRequestDelay boolean
     * @param _disableStandaloneDriveExt boolean
     * @param _mustUseLocalDrive boolean
     */
   
    public EMMSettingsInfo(boolean _ejectStandalone, boolean _multipleRetPerMedia, 
    		boolean _mediaRequestDelay, boolean _disableStandaloneDriveExt, boolean _mustUseLocalDrive)
    {
    	// Parameters run eject, multiple retentions, request delay, disable extension, local
    	// drive. Swapping two booleans still compiles, so callers must keep this order.
    	m_ejectStandalone = _ejectStandalone;        
        m_multipleRetPerMedia = _multipleRetPerMedia;
        m_mediaRequestDelay =_mediaRequestDelay;
        m_disableStandaloneDriveExt =_disableStandaloneDriveExt;
        m_mustUseLocalDrive = _mustUseLocalDrive;
    }
    
    /**
     * @return boolean
     */
    public boolean getDisableStandaloneDriveExt() {
		return m_disableStandaloneDriveExt;
	}

    /**
     * @return boolean
     */
	public boolean getEjectStandalone() {
		return m_ejectStandalone;
	}

	/**
	 * @return boolean
	 */
	public boolean getMediaRequestDelay() {
		return m_mediaRequestDelay;
	}

	/**
	 * @return boolean
	 */
	public boolean getMultipleRetPerMedia() {
		return m_multipleRetPerMedia;
	}

	/**
     * @return boolean
     */
    public boolean getMustUseLocalDrive() {
		return m_mustUseLocalDrive;
	}
}
