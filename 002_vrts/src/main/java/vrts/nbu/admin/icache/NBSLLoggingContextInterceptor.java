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
 * This class is a ClientRequestInterceptor for the NBSL Logging context.
 *
 * An interceptor gets a last chance to modify a Client
 * request before it is sent. We are using it here to add a
 * logging context to the client requests.
 */

public class NBSLLoggingContextInterceptor extends LocalObject
	implements ClientRequestInterceptor {
	
	private static final long serialVersionUID = 1L;
    private static final int DEBUG_LEVEL = 0x40000;
	private String debugHeader_ = "ICACHE.NBSLLoggingContextInterceptor-> ";

    public void destroy() {return;}

	// Return the name of the interceptor.
    public String name() {
    	// The ORB rejects a second client interceptor registered under the same non-empty name.
    	return "NBSLLoggingContextInterceptor";
    }

    public void send_request(ClientRequestInfo info) {
    	//Create the logging context.
    	LoggingContext loggingContext = new LoggingContext();
    	loggingContext.isLittleEndian = false;
    	// The request id is sent as decimal text; for example, request 42 is sent as "42".
    	loggingContext.requestId = String.valueOf(info.request_id());
		// Create the out stream to capture the context. 
		CDROutputStream  out = new CDROutputStream();
		LoggingContextHelper.write(out, loggingContext);
		debugPrint(info);
		// The receiving side finds this context by the same id, so both ends must use the same
		// value. Passing true replaces any context with this id instead of raising BAD_INV_ORDER.
		int serviceId = 0x52b; 
    	//Create a Service context from the Logging context captured 
    	//in CDR stream.
		ServiceContext credentialsContext = new ServiceContext(serviceId, 
					out.getBufferCopy());
		//Add this Service context to the request.
		info.add_request_service_context(credentialsContext, true);
		
		// getBufferCopy already copied the bytes, so closing the stream does not affect the
		// context added above.
		out.close();
    }

	// Returns a readable type name for the given object, using the
	// converted stub name when available and the class name otherwise.
	private String getObjectType(org.omg.CORBA.Object object) {
		String objectType = null;
		objectType = convertStubName(object.getClass().getName());
		if(objectType == null)
			objectType =  object.getClass().getName();
		return objectType;
	}

	// Converts a stub class name such as pkg._FooStub to pkg.Foo by
	// removing the leading underscore of the simple name and the
	// trailing Stub string. Returns null for other names.
	private String convertStubName(String className) {
		// For pkg._FooStub, the last '.' is at 3, the '_' at 4, and "Stub" at 8 in a name of
		// length 12. After the underscore is deleted, "Stub" starts at 7, hence lastStubIdx - 1;
		// the result is pkg.Foo.
		int lastPeriodIdx = className.lastIndexOf('.');
		int lastUnderscoreIdx = className.lastIndexOf('_');
		// The underscore must come right after the last period, or at index 0 when there is no
		// period.
		if(lastUnderscoreIdx == -1  
				|| ((lastPeriodIdx != -1) 
					&& (lastUnderscoreIdx != (lastPeriodIdx + 1)))
				|| ((lastPeriodIdx == -1) && (lastUnderscoreIdx != 0)))
			return null;
		int lastStubIdx = className.lastIndexOf("Stub");
		if(lastStubIdx == -1  || (lastStubIdx != (className.length() - 4)))
			return null;
		StringBuffer buf = new StringBuffer(className);
		//Remove the last underscore
		buf.deleteCharAt(lastUnderscoreIdx);
	    //Remove the trailing Stub
		buf.delete(lastStubIdx - 1, buf.length());
		return buf.toString();
	}
												  
	private void debugPrint(ClientRequestInfo info) {
		StringBuffer buf = new StringBuffer();
		buf.append("Request ID ").append(info.request_id()).append(" for Corba API ");
		buf.append(getObjectType(info.effective_target())).append(".");
		buf.append(info.operation());
		Debug.println(DEBUG_LEVEL, debugHeader_+buf.toString(),false);
	}
						
    /**
     * Only send_request acts; the other interception points leave requests unchanged.
     */
    public void send_poll(ClientRequestInfo info) {return;}
    public void receive_reply(ClientRequestInfo info) {return;}
    public void receive_exception(ClientRequestInfo info) {return;}
    public void receive_other(ClientRequestInfo info) {return;}
}
