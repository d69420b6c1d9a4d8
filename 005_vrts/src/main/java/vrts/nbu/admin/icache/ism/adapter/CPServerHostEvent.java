package vrts.nbu.admin.icache.ism.adapter;

import java.util.ArrayList;
import java.util.EventObject;
import java.util.HashMap;

import vrts.nbu.admin.icache.certificatemgmt.dto.CertificateAuthorityInfo;

/**
 * Model creation event fired when fetched from the portal.
 */

public class CPServerHostEvent extends EventObject {

    /**
     * Each constructor fills only one payload. The other payload getters return null, the status
     * code stays 0 and skip-validation stays false unless set.
     */
    ArrayList m_cpServerHostModel;

    HashMap<String, ArrayList> m_cpServerHostModelMap;

    String jsonList;

    String m_errorMessage;

    int m_status;

    boolean m_skipValidation;

    CertificateAuthorityInfo caCert;

    /**
     * Constructor.
     *
     * @param source
     *            of where this event originated
     * @param cpServerModel
     *            the data model being distributed
     */
    public CPServerHostEvent(Object source, ArrayList cpServerModel) {
        super(source);
        this.m_cpServerHostModel = cpServerModel;
    }

    public CPServerHostEvent(Object source, CertificateAuthorityInfo info) {
        super(source);
        this.caCert = info;

    }

    /**
     * Because the two-argument constructors differ only in payload type, a bare null second
     * argument is ambiguous and needs a cast.
     */
    public CPServerHostEvent(Object source, HashMap<String, ArrayList> cpPluginModelMap) {
        super(source);
         this.m_cpServerHostModelMap = cpPluginModelMap;
    }

    public CPServerHostEvent(final Object source, final String listSupportedPlugins) {
        super(source);
        this.jsonList  = listSupportedPlugins;
    }

    public CPServerHostEvent(Object source) {
        super(source);

    }

    /**
     * @return CP Server data model
     */
    public ArrayList getCPServerHostModel() {
        return m_cpServerHostModel;
    }
    public  HashMap<String, ArrayList> getCPPluginModel() {
        return m_cpServerHostModelMap;
    }

    public String getCPSupportedPlugins() {
        return jsonList;
    }

    /**
     * whether or not to skip server validation.
     *
     * @param skipValidationIn
     *            skip server validation if true
     */

    public void setSkipValidate(boolean skipValidationIn) {
        this.m_skipValidation = skipValidationIn;
    }

    /**
     * get whether or not to skip server validation.
     *
     * @return whether or not to skip server validation
     */
    public boolean getSkipValidate() {
        return this.m_skipValidation;
    }

    /**
     * set the error string if any.
     *
     * @param message
     *            the error string if any
     */
    public void setErrorString(Object message) {
        // message must not be null, since toString() is called on it.
        this.m_errorMessage = message.toString();
    }

    /**
     * @return the error string if any
     */
    public String getErrorString() {
        return this.m_errorMessage;
    }

    /**
     * set the status code.
     *
     * @param statusIn
     *            the status code
     */
    public void setStatusCode(int statusIn) {
        this.m_status = statusIn;
    }

    /**
     * @return the status code
     */
    public int getStatusCode() {
        return this.m_status;
    }

    public CertificateAuthorityInfo getCertificateAuthorityInfo() {
        return caCert;
    }
}
