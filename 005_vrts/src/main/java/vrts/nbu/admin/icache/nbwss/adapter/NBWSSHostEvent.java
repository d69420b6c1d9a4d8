package vrts.nbu.admin.icache.nbwss.adapter;

import java.util.ArrayList;
import java.util.EventObject;

import vrts.nbu.admin.devicemgmt.credentials.nbwss.NBWebSocketServerInfo;

/**
 * event that model has been updated. Also holds a single NBWebSocketServerInfo to send single host data
 * 
 */
public class NBWSSHostEvent extends EventObject {

    /**
     * var to hold the model.
     */
    private ArrayList<NBWebSocketServerInfo> m_nbWebSocketServerHostModel;

    /**
     * NBWebSocketServerHost variable holding the details of one NBWebSocketServer host
     */
    private NBWebSocketServerInfo m_nbWebSocketServerInfo;

    /**
     * error message to be displayed
     */
    String m_errorMessage;

    /**
     * error status
     */
    int m_status;

    /**
     * Create a new instanceof <code>NBWSSHostEvent</code> object.
     * 
     * @param source
     *            The source of the event.
     * @param u
     *            The data model.
     */
    public NBWSSHostEvent(Object source, ArrayList<NBWebSocketServerInfo> u) {
        super(source);
        // The caller's list reference is kept as is, not copied, so later changes to that list
        // show through this event.
        m_nbWebSocketServerHostModel = u;
    }

    /**
     * Create a new instanceof <code>NBWSSHostEvent</code> object.
     * 
     * @param source
     *            The source of the event.
     */
    public NBWSSHostEvent(Object source) {
        // Both the list and the single host stay null.
        super(source);

    }

    /**
     * Create a new instanceof <code>NBWSSHostEvent</code> object.
     * 
     * @param source
     *            The source of the event.
     * @param nbWebSocketServerInfo
     */
    public NBWSSHostEvent(Object source, NBWebSocketServerInfo nbWebSocketServerInfo) {
        super(source);
        // The list stays null, so getNBWebSocketServerHostModel returns null for this event.
        m_nbWebSocketServerInfo = nbWebSocketServerInfo;
    }

    /**
     * return the model after update.
     * 
     * @return The data model.
     */
    public ArrayList<NBWebSocketServerInfo> getNBWebSocketServerHostModel() {
        return m_nbWebSocketServerHostModel;
    }

    /**
     * set the data model
     * 
     * @param u
     *            model full of data.
     */
    public void setNBWebSocketServerHostModel(ArrayList<NBWebSocketServerInfo> u) {
        m_nbWebSocketServerHostModel = u;
    }

    /**
     * get the error message
     * 
     * @return message to be displayed
     */
    public String getErrorMessage() {
        // Returns null until set; the status below defaults to 0 the same way.
        return m_errorMessage;
    }

    /**
     * set the error message
     * 
     * @param errorMessage
     *            message to be shown.
     */
    public void setErrorMessage(String errorMessage) {
        this.m_errorMessage = errorMessage;
    }

    /**
     * get the error status
     * 
     * @return status of the error
     */
    public int getStatus() {
        return m_status;
    }

    /**
     * set the status of the error
     * 
     * @param status
     *            integer value of the status
     */
    public void setStatus(int status) {
        this.m_status = status;
    }

    /**
     * Get the NB WebSocketServer Host details
     * 
     * @return NBWebSocketServerHost details
     */
    public NBWebSocketServerInfo getNBWebSocketServerInfo() {
        return m_nbWebSocketServerInfo;
    }

    /**
     * Set the NB WebSocketServerHost details
     * 
     * @param nbWebSocketServerInfo
     */
    public void setNBWebSocketServerInfo(NBWebSocketServerInfo nbWebSocketServerInfo) {
        this.m_nbWebSocketServerInfo = nbWebSocketServerInfo;
    }
}
