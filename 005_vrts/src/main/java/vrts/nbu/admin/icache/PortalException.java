package vrts.nbu.admin.icache;

import Symantec.NetBackup.SL.NBSLOpException;
import Symantec.NetBackup.TL.Framework.ServiceException;

import Veritas.NetBackup.ActionFailedException;

import java.io.UnsupportedEncodingException;

import org.omg.CORBA.SystemException;

import vrts.shared.server.ServerException;

/**
 * The premier exception class for handling specific exceptions thrown
 * by the Portal classes.
 */


public class PortalException
            extends Exception
            implements LocalizedConstants
{
    /** status code from the server */
    protected int statusCode_;

    /** display message from the server */
    protected String messages_[];

    public PortalException(int statusCode, String message)
    {
        super();

        statusCode_ = statusCode;
        messages_ = new String[]{message};
    }

    public PortalException(NBSLOpException e)
    {
        super();

        String detailedMsg = "";

        // The status comes from the first record, so an empty errRecSeq throws. Each message has
        // the form "localized(code)", a blank line, then the additional text; for example
        // "Failed(25)\n\nhost down".
        statusCode_ = e.errRecSeq[0].errorCode;

        int length = e.errRecSeq.length;

        messages_ = new String[length];

        for (int i = 0; i < length; i++)
        {
            String errorMsg = new String(e.errRecSeq[i].localizedMsg);
            detailedMsg = new String(e.errRecSeq[i].additionalMsg);

            messages_[i] = new String(errorMsg + "(" +
                e.errRecSeq[i].errorCode + ")");

            messages_[i] = new String(messages_[i] + "\n\n" + detailedMsg);
        }

    }

    public PortalException(ActionFailedException e)
    {
        super();

        // The status comes from the first event, so an empty eventSeq throws.
        statusCode_ = e.eventSeq[0].id.number;

        int length = e.eventSeq.length;

        messages_ = new String[length];

        for (int i = 0; i < length; i++)
        {
            String errorMsg;
            try 
            {
                // the message arrives as ISO-8859-1 characters holding UTF-8 bytes
                byte[] bbb = e.eventSeq[i].localizedMsg.message.getBytes("iso_8859_1");
                // ISO-8859-1 and UTF-8 are charsets every Java platform must support, so the catch
                // branch is not normally reached.
                errorMsg = new String(bbb, "UTF-8");    
            } 
            catch (UnsupportedEncodingException ex) 
            {
                errorMsg = new String(e.eventSeq[i].localizedMsg.message);
            }    
            messages_[i] = new String(errorMsg + "(" +
                e.eventSeq[i].id.number + ")");
        }

    }

    /**
     * This constructor is used by the vault service.
     * The error code for the exception is set to -101.
     */

    public PortalException(ServiceException e)
    {
        super();

        statusCode_ = -101;

        // The first message is the service name and the second is the exception class name, so
        // getMessage returns the service name.
        messages_ = new String[]{
                        e.details.originatingService,
                        e.details.exceptionClassName};
    }

    public PortalException(SystemException e)
    {
        // statusCode_ keeps its default of 0. Unlike the other constructors, this one keeps the
        // original exception as the cause.
        super(e);

        messages_ = new String[]{ST_Server_intermedia_connection_failed};
    }

    public PortalException(ServerException se)
    {
        this(se.getErrorCode(), se.getLocalizedMessage());
    }

    /**
     * Create an exception with a status code and several messages.
     */
    public PortalException(int statusCode, String[] messages)
    {
        super();

        statusCode_ = statusCode;
        messages_ = messages;
    }

    /**
     * Provide the caller with the statusCode from the throwee.
     */
    public int getStatusCode()
    {
        return statusCode_;
    }

    /**
     * Return the first message
     */
    public String getMessage()
    {
        // Falls back to fixed text when there are no messages. getMessages uses this fallback only
        // for null and returns an empty array unchanged.
        if (messages_ == null || messages_.length == 0)
        {
            return "Unknown message exception";
        }

        return messages_[0];
    }

    /**
     * Return all of the messages.
     */
    public String[] getMessages()
    {
        if (messages_ == null)
        {
            return new String[]{getMessage()}; // provide at least one msg
        }

        return messages_;
    }

    /**
     * Provide the messages in string format
     */
    public String messageToString()
    {
        if (messages_ == null || messages_.length == 0)
        {
            return "Unknown message exception";
        }

        StringBuilder message = new StringBuilder ();

        for (int i = 0; i < messages_.length; i++)
        {
            message.append(messages_[i]);
            message.append("\n");
        }

        return message.toString ();
    }

    /**
     * Provide the entire exception in string format
     */
    public String toString()
    {
        // Built from getMessage, so only the first message appears.
        return "PortalException: Status = " + statusCode_ + ":" + getMessage();
    }
}
