package vrts.nbu.admin.icache.devicemgmt.ftpipe.adapter;

import java.util.Collection;
import java.util.EventObject;

import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTPipeInfoIterator;

/**
 * Event object to send back to the model listeners
 * when the model has changed.
 *
 * @see ISANClientsModelListener
 */ 
public class FTPipeModelEvent extends EventObject
{
    private String m_strHostName;

	/**
	 * Used both for client and for server pipe lists; m_strHostName tells which host the list
	 * belongs to.
	 */
	private FTPipeInfoIterator m_FTPipesIterator;


	/**
     * Constructor for the list of pipes of a server or client.
     *
	 * @param	source is the originator of the event.  
	 * @param	hostName of the server or client for which the pipes are fetched
	 * @param	ftPipesIterator List of the pipes.
	 */
	public FTPipeModelEvent(Object source, String hostName, FTPipeInfoIterator ftPipesIterator)
	{
        super(source);

		m_strHostName = hostName;
		m_FTPipesIterator = ftPipesIterator;
    } // FTPipeModelEvent.


	public String getHostName()
	{
		return m_strHostName;
	} // getHostName.


	/**
	 * @return FTPipeInfoIterator of the pipes associated with server or client
	 */
	public FTPipeInfoIterator getSANClientsModelIterator()
	{
		// Returns the pipe iterator given to the constructor.
		return m_FTPipesIterator;
	} // getSANClientsModelIterator.


	/**
	 * @return Collection of the pipes associated with server or client
	 */
	public Collection getFTPipesModel()
	{
		// Reads through the stored iterator, so a null iterator makes this throw
		// NullPointerException.
		return m_FTPipesIterator.getContainer();
	} // getFTPipesModel.

} // class FTPipeModelEvent
