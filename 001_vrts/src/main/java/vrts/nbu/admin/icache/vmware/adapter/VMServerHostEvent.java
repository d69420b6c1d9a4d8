package vrts.nbu.admin.icache.vmware.adapter;

import java.util.ArrayList;
import java.util.EventObject;

/**
 * Container object for a model change.
 **/
public class VMServerHostEvent extends EventObject
{
    /**
     * Until set, the model and error are null, the status is 0 and skipValidation is false.
     */
    ArrayList m_vmServerHostModel;
    String m_errorMessage;
    int m_status;
    boolean m_skipValidation;


    /**
     * Constructor. This variant is used if there is no data to be
     * passed along with the event.
     **/
    public VMServerHostEvent( Object source )
    {
        // With this constructor, getVMServerHostModel returns null.
        super( source );
    }

    /**
     * Constructor. This variant is used when there is data to
     * be passed along with the event.
     *
     * @param source event source.
     * @param vmServerHostModel current state of the vmware host model.
     **/
    public VMServerHostEvent( Object source, ArrayList vmServerHostModel )
    {
        super( source );
        m_vmServerHostModel = vmServerHostModel;
    }

    /**
     * Gets the vmware host model carried by this event.
     */
    public ArrayList getVMServerHostModel()
    {
        return m_vmServerHostModel;
    }

    /**
     * Sets the skip validate.
     */
    public void setSkipValidate( boolean skipValidate )
    {
        m_skipValidation = skipValidate ;
    }
    /**
     * Gets a flag whether to skip validation or not
     */
    public boolean getSkipValidate()
    {
        return m_skipValidation ;
    }

    /**
     * Sets the error.
     */
    public void setErrorString( Object error )
    {
        // Only the string form is kept. A null error throws NullPointerException here.
        m_errorMessage = error.toString () ;
    }
    /**
     * Gets a error message
     */
    public String getErrorString()
    {
        return m_errorMessage ;
    }

    /**
     * Sets the status code.
     */
    public void setStatusCode( int status )
    {
        m_status = status ;
    }
    /**
     * Gets a status code
     */
    public int getStatusCode()
    {
        return m_status ;
    }
}
