package vrts.nbu.admin.icache.ism.adapter;

import java.util.ArrayList;
import java.util.EventObject;
import java.util.HashMap;
import java.util.List;

import vrts.nbu.admin.icache.certificatemgmt.dto.CertificateAuthorityInfo;

/**
 * This object acts as the event sent from the CPServerHostDelegate to
 * listeners when asynchronous calls to change the CP server related information 
 * finish.
 *
 */
public class CPServerHostEvent extends EventObject
{
    /**
     * Each constructor fills one payload: the host list, the CA certificate, the plugin map, or
     * the JSON text. The other payloads stay null, so which getter is meaningful depends on how
     * the event was built.
     */
    List m_cpServerHostModel;
    CertificateAuthorityInfo caCert;
    HashMap<String, ArrayList> m_cpServerHostModelMap;
    String jsonList;
    String m_errorMessage;
    /**
     * Stays 0 until setStatusCode is called.
     */
    int    m_status;
    boolean m_skipValidation;


    /**
     * Constructor.
     * @param source
     * @param cpServerHostModel
     */
    public CPServerHostEvent(Object source, List cpServerHostModel)
    {
        super(source);
        m_cpServerHostModel = cpServerHostModel;
    }
    public CPServerHostEvent(Object source, CertificateAuthorityInfo caCert)
    {
    	super(source);
    	this.caCert = caCert;
    }
    
    public CPServerHostEvent(Object source, HashMap<String, ArrayList> cpServerHostModel)
    {
        super(source);
        m_cpServerHostModelMap = cpServerHostModel;
    }
    /**
     * Holds the supported plugins as JSON text, returned by getCPSupportedPlugins.
     */
    public CPServerHostEvent(Object source, String listSupportedPlugins)
    {
        super(source);
        jsonList = listSupportedPlugins;
    }
    /**
     * Builds an event that carries no payload. Every payload getter returns null.
     */
    public CPServerHostEvent(Object source)
    {
       super(source);
    }
    /**
     * Get the cp server model returned from the refresh call 
     * of the data model.
     * @return A List containing the information on cp servers of master server.
     *         Each element is a cloudpoint server.
     */
    public List getCPServerHostModel()
    {
        return m_cpServerHostModel;
    }
    
    /**
     * Get the cp plugin model returned from the refresh call 
     * of the data model.
     * @return A map of cp server host name to its list of plugins.
     */
    public HashMap<String, ArrayList> getCPPluginModel()
    {
        return m_cpServerHostModelMap;
    }
    
    public String getCPSupportedPlugins()
    {
        return jsonList;
    }
    
    /**
     * Set an indicator that validation should be skipped.
     * @param skipValidation true if you don't want to validate.
     */
    public void setSkipValidate(boolean skipValidation)
    {
        m_skipValidation = skipValidation;
    }

    /**
     * Get the value of the skip validation flag.
     * @return true if validation will be skipped
     */
    public boolean getSkipValidate()
    {
        return m_skipValidation;
    }

    /**
     * Set the error string of the most recent call from the string form
     * of the given object.
     * @param errorMessage the object whose string form is stored
     */
    public void setErrorString(Object errorMessage)
    {
        // errorMessage must not be null, because toString() is called on it.
        m_errorMessage = errorMessage.toString();
    }

    /**
     * Get the error String that was set. Depending on the status,
     * it may not describe an error.
     */
    public String getErrorString()
    {
        return m_errorMessage;
    }

    /**
     * Set the status of the most recent call of the cmd executer.
     */
    public void setStatusCode(int status)
    {
        m_status = status;
    }

    /**
     * Get the status code of the most recent call of the cmd executer.
     */
    public int getStatusCode()
    {
        return m_status;
    } 
    
  //For certificate Data
  	public CertificateAuthorityInfo getCertificateAuthorityInfo()
  	{
  		return caCert;
  	}
}
