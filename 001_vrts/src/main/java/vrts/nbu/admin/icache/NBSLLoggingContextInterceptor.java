package vrts.nbu.admin.icache;

import Symantec.NetBackup.SL.LoggingContext;
import Symantec.NetBackup.SL.LoggingContextHelper;

import org.jacorb.orb.CDROutputStream;
import org.omg.CORBA.LocalObject;
import org.omg.IOP.ServiceContext;
import org.omg.PortableInterceptor.ClientRequestInfo;
import org.omg.PortableInterceptor.ClientRequestInterceptor;

import vrts.shared.utilities.Debug;

/**
 * This class implements client interceptor (org.omg.PortableInterceptor.ClientRequestInterceptor).
 * Each time a client generates a Corba invocation, a client interceptor is provided the opportunity
 * to take the action of adding service context to the message to be sent. This class bundles a
 * service context to include the request id of the current request.
 */
public class NBSLLoggingContextInterceptor extends LocalObject implements ClientRequestInterceptor {

    private static final long serialVersionUID = 1L;

    private static final int DEBUG_LEVEL = 262144;

    private String debugHeader_ = "ICACHE.NBSLLoggingContextInterceptor-> ";
    
	/**
	 * Constructor
	 */
	public NBSLLoggingContextInterceptor() {
		
	}

    /**
     * {@inheritDoc}
     */
    public void destroy() {
        // Do nothing here
    }

    /**
     * {@inheritDoc}
     */
    public String name() {
        return "NBSLLoggingContextInterceptor";
    }

    /**
     * Adds service context to the message to be sent. Bundles a service context to include the
     * request id of the current request.
     */
    public void send_request(ClientRequestInfo info) {
        LoggingContext loggingContext = new LoggingContext();
        loggingContext.isLittleEndian = false;
        // The ORB's request id is sent as a decimal string, which ties server-side logs to this
        // call.
        loggingContext.requestId = String.valueOf(info.request_id());
        
        // The context is encoded with JacORB's CDR stream, and getBufferCopy hands a separate byte
        // array to the ServiceContext.
        CDROutputStream out = new CDROutputStream();
        LoggingContextHelper.write(out, loggingContext);
    	
        // Logged on every outgoing request before the context is added.
        debugPrint(info);
        
        // The encoded LoggingContext bytes travel under service context id 1323. Passing true
        // replaces any existing context with that id instead of raising an error.
        ServiceContext credentialsContext = new ServiceContext(1323, out.getBufferCopy());
        info.add_request_service_context(credentialsContext, true);
    }

    private String getObjectType(org.omg.CORBA.Object o) {
        
        String objectType = null;

        // try to get the type from the stub name
        objectType = convertStubName(o.getClass().getName());
        
        // Class names that don't match the stub pattern are logged in full.
        if (objectType == null) {
            objectType = o.getClass().getName();
        }
        return objectType;
    }
    
    /**
     * Turns a generated stub class name into its interface name. For example, "a.b._FooStub"
     * becomes "a.b.Foo" and "_FooStub" becomes "Foo". It returns null unless '_' starts the simple
     * name and the name ends in "Stub".
     */
    private String convertStubName(String str) {
        int lastPeriodIdx = str.lastIndexOf('.');
        int lastUnderscoreIdx = str.lastIndexOf('_');
        if (lastUnderscoreIdx == -1 || 
            (lastPeriodIdx != -1 && lastUnderscoreIdx != lastPeriodIdx + 1) || 
            (lastPeriodIdx == -1 && lastUnderscoreIdx != 0)) {
        
            // name doesn't look like one that would be generated
            return null;
        }
            
        int lastStubIdx = str.lastIndexOf("Stub");
        if (lastStubIdx == -1 || lastStubIdx != str.length() - 4) {
        
            // name doesn't look like one that would be generated
            return null;
        }
            
        StringBuffer buf = new StringBuffer(str);
        buf.deleteCharAt(lastUnderscoreIdx);
        // After deleteCharAt, "Stub" starts at lastStubIdx - 1, so everything from there to the
        // end is removed.
        buf.delete(lastStubIdx - 1, buf.length());
            
        return buf.toString();
    }

    /**
     * Debug prints the request details.
     * @param info Request details are retrieved from this ClientRequestInfo object.
     */
    private void debugPrint(ClientRequestInfo info){
        StringBuffer buf = new StringBuffer();
        buf.append("Request ID ").append(info.request_id()).append(" for Corba API ");
        buf.append(getObjectType(info.effective_target())).append(".").append(info.operation());

        Debug.println(DEBUG_LEVEL, debugHeader_ + buf.toString(), false);
    }

    public void send_poll(ClientRequestInfo info) {
        // Do nothing here
    }

    public void receive_reply(ClientRequestInfo info) {
        // Do nothing here
    }

    public void receive_exception(ClientRequestInfo info) {
        // Do nothing here
    }

    public void receive_other(ClientRequestInfo info) {
        // Do nothing here
    }
}
