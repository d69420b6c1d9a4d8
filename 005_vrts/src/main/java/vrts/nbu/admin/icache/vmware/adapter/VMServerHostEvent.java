package vrts.nbu.admin.icache.vmware.adapter;

import java.util.ArrayList;
import java.util.EventObject;

/**
 * Event carrying the VM server host model and, for validation,
 * an error string and status code.
 */
public class VMServerHostEvent extends EventObject
{
    /**
     * Null when the event is built with the source-only constructor.
     */
    ArrayList m_vmServerHostModel;
    String m_errorMessage;
    /**
     * Stays 0 unless setStatusCode is called.
     */
    int m_status;
    /**
     * Create the event.
     * @param source The source.
     * @param vmServerHostModel The model.
     */
    public VMServerHostEvent( Object source, ArrayList vmServerHostModel )
    {
        super(source);
        m_vmServerHostModel = vmServerHostModel;
    }

    public VMServerHostEvent( Object source ) {
        super(source);
    }
    /**
     * Return the model.
     * @return The model.
     */
    public ArrayList getVMServerHostModel()
    {
        return m_vmServerHostModel;
    }

    public void setErrorString(Object errorMessage) {
	// Stores the argument's toString(), so the argument must be non-null or a NullPointerException
	// is thrown.
	m_errorMessage = errorMessage.toString();
    }

    public String getErrorString(){
	return m_errorMessage;
    }

    public void setStatusCode(int status) {
	m_status = status;
    }

    public int getStatusCode(){
	return m_status;
    }

}
