package vrts.nbu.admin.icache;

import Symantec.NetBackup.SL.ErrorRecord;
import Symantec.NetBackup.SL.NBSLOpException;
import Symantec.NetBackup.SL.NBSLOpExceptionHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.omg.CORBA.Any;
import org.omg.CORBA.LocalObject;
import org.omg.PortableInterceptor.ClientRequestInfo;
import org.omg.PortableInterceptor.ClientRequestInterceptor;
import org.omg.PortableInterceptor.LOCATION_FORWARD;
import org.omg.PortableInterceptor.SUCCESSFUL;
import org.omg.PortableInterceptor.SYSTEM_EXCEPTION;
import org.omg.PortableInterceptor.TRANSPORT_RETRY;
import org.omg.PortableInterceptor.USER_EXCEPTION;

import vrts.shared.utilities.Debug;

/**
 * Interceptor class which specifies the ORB logging of NBSLOpException info.
 *
 */
public class ORBLogger
    extends LocalObject
    implements ClientRequestInterceptor
{
    /**
     * Server name to log.
     */
    private String serverName_;

    /**
     * Map to store ORBLogInfo objects.
     */
    private Map logInfos = new HashMap();

    /**
     * Debug level for debug output.
     */
    private static final int DEBUG_LEVEL = 0x00040000;

    /**
     * Debug header for debug output.
     */
    private String debugHeader_ = "(ObjSvc)";


    /**
     * Constructs a ORBLogger.
     * @param serverName Server name to log.
     */
    public ORBLogger(String serverName) {
        serverName_ = serverName;
    }


    /**
     * Clean up before destruction.
     */
	public void destroy() {
	}

    /**
     * Interceptor name.
     * @return A string that identifies the name of the interceptor.
     */
	public String name() {
	    return "NBORBLogger";
	}

    /**
     * Called before the request is sent.
     * @param info Reference to info on this object.
     */
	public void send_request(ClientRequestInfo info) {
	    // Every hook applies the same filter. receive_* looks up what send_* stored, so a request
	    // skipped here must also be skipped there.
	    if (!isTrackable(info)) {
	        return;
	    }

	    // The start time is taken before the bookkeeping, so map work is not counted as request
	    // time.
	    long startTime = System.currentTimeMillis();
	    ORBLogInfo logInfo = createORBLogInfo(info, false);
	    logInfo.setRequestStartTime(startTime);
	}

    /**
     * Called before polling to determine if a response has arrived.
     * @param info Reference to info on this object.
     */
	public void send_poll(ClientRequestInfo info) {
	    if (!isTrackable(info)) {
	        return;
	    }

	    long startTime = System.currentTimeMillis();
	    // A poll for the same request id replaces the entry stored by send_request, restarting its
	    // timing.
	    ORBLogInfo logInfo = createORBLogInfo(info, true);
	    logInfo.setRequestStartTime(startTime);
	}

    /**
     * Called after the reply has been returned to the client and before
     * control is returned to the client.
     * @param info Reference to info on this object.
     */
	public void receive_reply(ClientRequestInfo info) {
	    if (!isTrackable(info)) {
	        return;
	    }

	    long endTime = System.currentTimeMillis();
	    // This is null unless send_request or send_poll stored an entry for this request id.
	    ORBLogInfo logInfo = getORBLogInfo(info);

        // This also computes time taken from the stored start time, so the start must already be
        // set.
        logInfo.setRequestEndTime(endTime);
        logInfo.setReplyStatus(info.reply_status());

	    short replyStatus = info.reply_status();
	  	// Only SUCCESSFUL is expected here; any other status is kept as status info.
	  	switch (replyStatus) {
	  	case SUCCESSFUL.value:
	  	    break;
	  	default:
	  	    logInfo.setInfo(
	  	        "Unknown reply status for receive_reply: " + replyStatus);
	  	    break;
	  	}

	    debugPrint(logInfo.toString());
	}

    /**
     * Called after the exception has been returned to the client and before
     * control is returned to the client.
     * @param info Reference to info on this object.
     */
	public void receive_exception(ClientRequestInfo info) {
	    if (!isTrackable(info)) {
	        return;
	    }

	    long endTime = System.currentTimeMillis();
	    ORBLogInfo logInfo = getORBLogInfo(info);

        logInfo.setRequestEndTime(endTime);
        logInfo.setReplyStatus(info.reply_status());

	    short replyStatus = info.reply_status();
		switch (replyStatus) {
		case SYSTEM_EXCEPTION.value:
	        // A repository id such as "IDL:omg.org/CORBA/TRANSIENT:1.0" becomes
	        // "org.omg.CORBA.TRANSIENT". Ids not in that form are logged raw.
	        String exceptionId = info.received_exception_id();
		    String systemException = stripIDLIntfDef(exceptionId);
		    logInfo.setSystemExceptionType(
		        (systemException == null ? exceptionId : systemException));
		    break;
		case USER_EXCEPTION.value:
		    String userException
		        = stripIDLIntfDef(info.received_exception_id());
            if (userException != null) {
		        logInfo.setUserExceptionType(userException);

		        // This is a substring match on the stripped type name. Any extraction failure is
		        // recorded as info so nothing propagates out of the interceptor.
		        if (userException.indexOf("NBSLOpException") != -1) {
		            Any exceptionAny = info.received_exception();
		            try {
		                NBSLOpException exception
		                    = NBSLOpExceptionHelper.extract(exceptionAny);
                        logInfo.setNBSLOpException(exception);
		            } catch (Exception e) {
		                logInfo.setInfo("Unable to parse NBSLOpException");
		            }
		        }
		    } else {
		        // The id did not have the IDL:...:1.0 form, so it is logged as received.
		        logInfo.setUserExceptionType(info.received_exception_id());
		    }
		    break;
		default:
		    logInfo.setInfo(
		        "Unknown reply status for receive_exception: " + replyStatus);
            break;
		}

	    debugPrint(logInfo.toString());
	}

    /**
     * Called after the "other" has been returned to the client and before
     * control is returned to the client.
     * @param info Reference to info on this object.
     */
	public void receive_other(ClientRequestInfo info) {
	    if (!isTrackable(info)) {
	        return;
	    }

	    long endTime = System.currentTimeMillis();
	    ORBLogInfo logInfo = getORBLogInfo(info);

        logInfo.setRequestEndTime(endTime);
        logInfo.setReplyStatus(info.reply_status());

	    debugPrint(logInfo.toString());
	}


    /**
     * Determines whether the object access is trackable.
     * @param info The ClientRequestInfo instance.
     * @return boolean indicator if object is tracked.
     */
    private boolean isTrackable(ClientRequestInfo info) {
        String operationName = info.operation();
        // Requests whose operation is "_interface" are never timed or logged.
        return !operationName.equals("_interface");
    }

    /**
     * Creates and returns ORBLogInfo object for the request.
     * @param info The ClientRequestInfo instance.
     * @param polling Whether this is a poll request.
     * @return Associated ORBLogInfo instance.
     */
    private ORBLogInfo createORBLogInfo(ClientRequestInfo info, boolean polling) {
        int requestId = info.request_id();
        ORBLogInfo logInfo = new ORBLogInfo();
        logInfo.setServerName(serverName_);
        logInfo.setObjectType(getObjectType(info.effective_target()));
        logInfo.setOperationName(info.operation());
        logInfo.setRequestId(requestId);
        logInfo.setPolling(polling);

        // Entries are keyed by request id; a later put for the same id replaces the earlier entry.
        logInfos.put(new Integer(requestId), logInfo);

        return logInfo;
    }

    /**
     * Removes and returns the stored ORBLogInfo object for the request.
     * @param info The ClientRequestInfo instance.
     * @return Associated ORBLogInfo instance.
     */
    private ORBLogInfo getORBLogInfo(ClientRequestInfo info) {
        int requestId = info.request_id();
        ORBLogInfo logInfo = (ORBLogInfo) logInfos.remove(new Integer(requestId));
        return logInfo;
    }

    /**
     * Returns the object type of the object.
     * @param target The Object.
     * @return The object type.
     */
    private String getObjectType(org.omg.CORBA.Object target) {
        String objectType = null;

        // For example, "a.b._FooStub" becomes "a.b.Foo". Names not in that form keep the full
        // class name.
        objectType = convertStubName(target.getClass().getName());
        if (objectType == null) {
           objectType = target.getClass().getName();
        }

        return objectType;
    }

    /**
     * Returns the object type with the 'Stub' suffix and '_' infix removed,
     * or null if no suffix/infix is present.
     * @param name The object type.
     * @return The object type with suffix and infix removed, or null.
     */
    private String convertStubName(String name) {
        int lastPeriodIdx = name.lastIndexOf('.');
        int lastUnderscoreIdx = name.lastIndexOf('_');
        // The last '_' must start the simple class name: right after the last '.', or at index 0
        // when there is no package.
        if (lastUnderscoreIdx == -1
            || (lastPeriodIdx != -1
                && lastUnderscoreIdx != lastPeriodIdx + 1)
            || (lastPeriodIdx == -1
                && lastUnderscoreIdx != 0)) {
            return null;
        }

        int lastStubIdx = name.lastIndexOf("Stub");
        // "Stub" must end the name, not merely occur in it.
        if (lastStubIdx == -1 || lastStubIdx != name.length() - 4) {
            return null;
        }

        StringBuffer buf = new StringBuffer(name);
        buf.deleteCharAt(lastUnderscoreIdx);
        // The -1 offsets the underscore deleted just above, which shifted "Stub" one place left.
        buf.delete(lastStubIdx - 1, buf.length());

        return buf.toString();
    }

    /**
     * Returns the object name in 'normal' form.
     * @param intf The IDL interface definition.
     * @return The object name, or null.
     */
    private String stripIDLIntfDef(String intf) {
        if (intf.startsWith("IDL:")
            && intf.endsWith(":1.0")) {

            // Drops the four-character "IDL:" prefix and ":1.0" suffix; ids with any other version
            // return null.
            String name = intf.substring(4, intf.length() - 4);
            // "omg.org/CORBA/X" becomes "org.omg/CORBA/X", then "org.omg.CORBA.X" after the slash
            // replacement.
            if (name.startsWith("omg.org")) {
                name = name.substring(7);
                name = "org.omg" + name;
            }
            name = name.replace('/', '.');
            return name;
        }

        return null;
    }

    /**
      * Helper method for debug output. Prints the message prefixed
      * with the debug header.
      *
      * @param msg String containing output text.
      */
    private void debugPrint(String msg) {
        Debug.println(DEBUG_LEVEL, debugHeader_ + msg, false);
    }

    /**
     * Internal class which holds the logging info of a single request.
     */
    private static class ORBLogInfo {
        private String serverName_ = null;
        private String objectType_ = null;
        private String operationName_ = null;
        private int requestId_;
        /**
         * This stays null until setPolling. toString unboxes it, which relies on createORBLogInfo
         * always calling setPolling.
         */
        private Boolean polling_ = null;
        private long requestStartTime_;
        private long requestEndTime_;
        private long requestTimeTaken_;
        private Boolean completed_ = null;
        private String systemExceptionType_ = null;
        private String userExceptionType_ = null;
        private String info_ = null;
        /**
         * This starts empty, so toString prints no Data lines unless setNBSLOpException fills it.
         */
        private String[] messages_ = new String[] { };
        private String replyStatus_ = null;

        /**
         * Default (no-arg) constructor.
         */
        public ORBLogInfo() {
        }

        /**
         * Returns string representation of ORBLoginfo.
         */
        public String toString() {
            StringBuffer buf = new StringBuffer();

            buf.append(objectType_).append(".").append(operationName_)
                .append(",," + requestTimeTaken_).append("\n");

            buf.append("    Request ID: ").append(requestId_).append("\n");
            buf.append("    Server: ").append(serverName_).append("\n");
            if (polling_) {
                buf.append("    Polling: ").append(polling_);
            }
            buf.append("    Time Taken: ").append(requestTimeTaken_)
                .append("ms\n").append("    Successful: ").append("\n");
            if (info_ != null) {
                buf.append("    Status Info: ").append(info_).append("\n");
            }
            if (completed_ != null) {
                buf.append("    Completed: ").append(completed_).append("\n");
            }
            if (replyStatus_ != null) {
                buf.append("    Reply Status: ").append(replyStatus_)
                    .append("\n");
            }
            if (systemExceptionType_ != null) {
                buf.append("    SystemException: ").append(systemExceptionType_)
                    .append("\n");
            }
            if (userExceptionType_ != null) {
                buf.append("    UserException: ").append(userExceptionType_)
                    .append("\n");
            }
            if (messages_.length > 0) {
                for (int i = 0; i < messages_.length; i++) {
                    buf.append("    Data[").append(i)
                        .append("]: ").append(messages_[i]);
                }
            }

            return buf.toString();
        }

        public void setServerName(String serverName) {
            serverName_ = serverName;
        }

        public void setObjectType(String objectType) {
            objectType_ = objectType;
        }

        public void setOperationName(String operationName) {
            operationName_ = operationName;
        }

        public void setRequestId(int requestId) {
            requestId_ = requestId;
        }

        public void setPolling(boolean polling) {
            polling_ = polling ? Boolean.TRUE : Boolean.FALSE;
        }

        public void setRequestStartTime(long requestStartTime) {
            requestStartTime_ = requestStartTime;
        }

        public void setRequestEndTime(long requestEndTime) {
            requestEndTime_ = requestEndTime;
            setRequestTimeTaken(requestEndTime_ - requestStartTime_);
        }

        public void setRequestTimeTaken(long requestTimeTaken) {
            requestTimeTaken_ = requestTimeTaken;
        }

        public void setCompleted(boolean completed) {
            completed_ = completed ? Boolean.TRUE : Boolean.FALSE;
        }

        public void setSystemExceptionType(String systemExceptionType) {
            systemExceptionType_ = systemExceptionType;
        }

        public void setUserExceptionType(String userExceptionType) {
            userExceptionType_ = userExceptionType;
        }

        public void setInfo(String info) {
            info_ = info;
        }

        public void setMessages(String[] messages) {
            messages_ = messages;
        }

        public void setNBSLOpException(NBSLOpException e) {
            ErrorRecord[] errRec = e.errRecSeq;
            // A null errRecSeq leaves messages_ as it was.
            if (errRec != null) {
                List list = new ArrayList();
                for (int i = 0; i < errRec.length; i++) {
                    StringBuffer buf = new StringBuffer();
                    buf.append("Host: ").append(e.hostName)
                        .append(" Error Code: ").append(errRec[i].errorCode);
                    // If reading the message fields fails, the line still keeps the host and error
                    // code.
                    try {
                    	buf.append(" Error Msg: ").append(errRec[i].localizedMsg)
                    		.append(" Additional Info: ")
                    		.append(errRec[i].additionalMsg);
                    } catch (Exception e1) {
                    	// Handle localized messages not being retrieved and
                    	// ignore
                    }
                    list.add(buf.toString());
                }
                messages_ = new String[list.size()];
                list.toArray(messages_);
            }
        }

        public void setReplyStatus(short replyStatus) {
        	// Any other status, including SYSTEM_EXCEPTION and USER_EXCEPTION, is shown as
        	// "Unknown".
        	switch (replyStatus) {
        	case SUCCESSFUL.value:
        		replyStatus_ = "Successful";
        		break;
            case LOCATION_FORWARD.value:
                replyStatus_ = "Location Forward";
                break;
            case TRANSPORT_RETRY.value:
                replyStatus_ = "Transport Retry";
                break;
            default:
                replyStatus_ = "Unknown";
        	}
        }
    }

}
