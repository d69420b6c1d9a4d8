package vrts.nbu.admin.icache.emm.adapter;

import vrts.nbu.admin.icache.PortalExceptionListener;

/**
 *
 * This class acts as an adapter to provide access to EMM Configuration Information
 * in an efficient manner.
 *
 * Each Server only has a single EMM Configuration. Other than that, there are
 * per-host EMM Settings. A cache is maintained for the EMM Configuration
 */

public interface IEMMConfigurationDelegate
{

    /**
     * This method gets the EMMConfiguration information on the master server.
     * If EMMConfiguration information is not in the cache, it will be forced
     * to be obtained. Otherwise, this method will try to use the cache.
     *
     * This method fires the portalException method of 'listener' if an error occurs
     * while refreshing the EMMConfigurationInfo.
     */

    public void getEMMConfiguration(PortalExceptionListener listener);


    /**
     * Add a model listener to the list.
     *
     * @param listener The model listener to add to the list.
     */
    public void addEMMConfigurationModelListener(EMMConfigurationModelListener listener);


    /**
     * Remove a model listener from the list.
     *
     * @param listener The model listener to remove from the list.
     */
    public void removeEMMConfigurationModelListener(EMMConfigurationModelListener listener) ;


    /**
     * Get all the model listeners registered with this model delegate.
     *
     * @return An array of model listeners.
     */
    public EMMConfigurationModelListener[] getEMMConfigurationModelListeners();


	
	/**
	 * Calls EMMConfigurationPortal API to get EMM Settings information
	 * @param _selectedHost master/media server selected in console
	 * @param _listener IEMMSettingsModelListener object to listen for the event on the settings
	 * 
	 */
	public void getEMMSettings(String _selectedHost, IEMMSettingsModelListener _listener);


	/**
	 * Calls EMMConfigurationPortal API to set EMM Settings information
	 * @param _selectedHost master/media server selected in console
	 * @param _listener IEMMSettingsModelListener object to listen for the event on the settings
	 * @param _key EMM Settings parameter for which setting needs to be changed
	 * @param _value value for the _key to be set.
	 */
	public void setEMMSettings(String _selectedHost, String _key, String _value, IEMMSettingsModelListener _listener );

 } // IEMMConfigurationDelegate


/* END CLASS DEFINITION IEMMConfigurationDelegate.java */
