package vrts.nbu.admin.icache.devicemgmt.ftpipe.adapter;

import java.util.EventObject;

import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTServerConfigurationIterator;

/**
 * Event returned from calling into FT server Server configuration info
 */ 
public class FTServerConfigurationEvent extends EventObject {

	private FTServerConfigurationIterator m_ServerConfIterator;

	/**
	 * Set only by the boolean constructor; an iterator event leaves it false.
	 */
	private boolean m_UpdatedState;
   

	/**
	 * @param   source is the originator of the event.  
	 * @param itr new FTServerConfigurationIterator
	 */
	public FTServerConfigurationEvent(Object source, FTServerConfigurationIterator itr)
	{
        super(source);
		m_ServerConfIterator = itr;
    } // FTServerConfigurationEvent

	/**
	 * @param   source is the originator of the event.  
	 * @param success
	 */
	public FTServerConfigurationEvent(Object source, boolean success)
	  {
        super(source);
		m_UpdatedState = success;
	  } // FTServerConfigurationEvent


	/**
	 * @return FTServerConfigurationIterator of the servers
	 */
	public FTServerConfigurationIterator getServerConfInfoItr() 
	{
		// Null for events built with the boolean constructor.
		return m_ServerConfIterator;
	} // getServerConfInfoItr.


	/**
	 * 
	 * @return boolean
	 */
	public boolean getUpdatedState() 
	{
		return m_UpdatedState;
	} // getUpdatedState.

} // class FTServerConfigurationEvent
