/*
 * Decodes an error record that the server may attach to a CORBA reply and publishes it in two
 * ways. Each thread can read it through getErrorInfo. It is also sent as an ErrorEvent to every
 * registered IErrorStateListener when the record carries a non-empty message. receive_reply is the
 * only hook with behaviour. The thread-local slot and the listener list are static, so all
 * instances share them.
 */
package vrts.nbu.admin.icache;

import Symantec.NetBackup.SL.PartialErrorInfo;
import Symantec.NetBackup.SL.PartialErrorInfoHelper;

import java.io.UnsupportedEncodingException;

import javax.swing.event.EventListenerList;

import org.jacorb.orb.CDRInputStream;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.IOP.ServiceContext;
import org.omg.PortableInterceptor.ClientRequestInfo;
import org.omg.PortableInterceptor.ClientRequestInterceptor;
import org.omg.PortableInterceptor.ForwardRequest;

import vrts.nbu.admin.icache.intf.IErrorStateListener;
import vrts.nbu.admin.icache.misc.dto.ErrorInfo;
import vrts.shared.ErrorEvent;
import vrts.shared.utilities.Debug;

/**
Client request interceptor that reads error information from the reply service context
and passes it on to the registered error status listeners.
*/

public class ErrorInterceptor extends LocalObject implements ClientRequestInterceptor {

    private static final int DEBUG_LEVEL = 262144;
    private String debugHeader_ = "ErrorHandler--->";

    /**
     * Holds the ErrorInfo from the latest reply handled on each thread; getErrorInfo reads only
     * the calling thread's value.
     */
    private static ThreadLocal errorContext = new ThreadLocal();

    /**
     * Guards every access to errorStatusListeners, including delivery, so adding or removing a
     * listener never overlaps a notification.
     */
    private static Object errorStatusListenersLock = new Object();

    private static EventListenerList errorStatusListeners = new EventListenerList( );


    public void send_request( ClientRequestInfo ri ) throws ForwardRequest{

    }

    public void send_poll( ClientRequestInfo ri ){

    }

    public void receive_reply( ClientRequestInfo ri ) {

        ServiceContext sc = null;

        try{
            // Under the Portable Interceptor rules this throws BAD_PARAM when the reply has no
            // context under this id, which lands in the catch at the end.
            sc = ri.get_reply_service_context(1322);
            byte[] data=sc.context_data;
            if(data==null)
            {
                debugPrint("No data received");
                errorContext.set(null);
                return;
            }
            // The first octet of a CDR encapsulation gives the byte order: nonzero means
            // little-endian.
            boolean littleEndian = data[0]!=0;
            CDRInputStream is = new CDRInputStream(ORB.init(), data, littleEndian );
            // Skips that byte-order octet so the stream is positioned at the start of the
            // PartialErrorInfo record.
            is.read_octet();
            PartialErrorInfo errorRecord = PartialErrorInfoHelper.read(is);
            ErrorInfo errorInfo = new  ErrorInfo();

            errorInfo.setRequestId(ri.request_id());
            errorInfo.setOperationName(ri.operation());
            errorInfo.setErrorCode(errorRecord.errorCode);
            // localized messages arrive as UTF-8 bytes in ISO8859_1 strings
            try{
            	// Reverses a Latin-1 reading of UTF-8 bytes: "é" sent as bytes C3 A9 arrives as
            	// the two characters "Ã©", getBytes("ISO8859_1") restores C3 A9, and decoding
            	// those as UTF-8 gives "é".
            	errorInfo.setErrorMessage(new String(errorRecord.localizedMsg.getBytes("ISO8859_1"),"UTF-8"));
            	errorInfo.setAdditionalErrorMessage(new String(errorRecord.additionalMsg.getBytes("ISO8859_1"),"UTF-8"));
            }
            catch(UnsupportedEncodingException e)
            {
            	// messages stay unset if the encoding is unavailable
            }
            // Stored before the event fires, so a listener that calls getErrorInfo on this thread
            // sees this record.
            errorContext.set(errorInfo);
            debugPrint("(" + ri.operation() + ") Status Code: " + errorInfo.getErrorCode() + " -> " + errorInfo.getErrorMessage() + "." + errorInfo.getAdditionalErrorMessage() );


            // Records with a null or empty message, including ones whose decoding failed above,
            // update the thread-local slot but raise no event.
            if( (errorInfo.getErrorMessage() != null) && !errorInfo.getErrorMessage().equals("") )
            {
                ErrorEvent errorStatusEvent = new ErrorEvent( this, errorInfo );
                fireErrorStatusEvent( errorStatusEvent );
            }

        }catch(BAD_PARAM bp){

            // A reply without the context clears the slot, so an error from an earlier call on
            // this thread is not reported again.
            errorContext.set(null);
        }    // handle  if the service context attiribute is not mine...
    }

    public static ErrorInfo getErrorInfo(){

        // Returns null when the last reply handled on this thread had no error context or empty
        // context data, or when no reply has been handled on it.
        return (ErrorInfo)errorContext.get();

    }

    public void receive_exception( ClientRequestInfo ri ) throws ForwardRequest{

    }

    public void receive_other( ClientRequestInfo ri ) throws ForwardRequest{

    }

    public String  name(){

        return "ErrorInterceptor";
    }

    public void destroy(){}

    private void debugPrint(String msg){
        Debug.println(DEBUG_LEVEL, debugHeader_ + msg, false);
    }


    /**
     * Add the specified error status listener to start recieving events.
     *
     */

    public static void addErrorStatusListener( IErrorStateListener l )
    {
        synchronized ( errorStatusListenersLock )
        {
            errorStatusListeners.add(IErrorStateListener.class, l );
        }
    }

    /**
     * Remove the specified error status listener to stop recieving events.
     *
     */

    public static void removeErrorStatusListener( IErrorStateListener l )
    {
        synchronized ( errorStatusListenersLock )
        {
            errorStatusListeners.remove(IErrorStateListener.class, l );
        }
    }

    /**
     * Notify all listeners of a changed status.
     *
     */

    private void fireErrorStatusEvent( ErrorEvent errorStatusEvent )
    {
        synchronized ( errorStatusListenersLock )
        {
            Object[] listenerList = errorStatusListeners.getListenerList();
            // EventListenerList stores flat class/listener pairs, so the loop starts at the last
            // pair and steps by two; with two listeners (length 4) it visits index 2, then 0,
            // notifying the most recently added first.
            for ( int index = listenerList.length-2; index>=0; index-=2 )
            {
                // Callbacks run while the lock is held, so a listener that blocks also delays add
                // and remove calls from other threads.
                if ( listenerList[index] == IErrorStateListener.class )
                {
                    ((IErrorStateListener)listenerList[index+1]).updateError( errorStatusEvent );
                }
            }
        }
    }
}
