/*
 * Runs support-log administration commands for one server and turns their text output into result
 * objects. Every public method follows one sequence: it builds a command line from the stored
 * server name and its arguments, borrows a ServerRequest from the shared ServerRequestPool under
 * the agent's Subject, and executes the command. It then checks the returned packet, hands the
 * output lines to a parser, and gives the request back to the pool in a finally block. Most
 * methods reject any non-zero status code, but the enable, disable and reset logging calls and the
 * host-details call route the packet through changeSRPtoSetErrorAndDataCorrectly, which searches
 * the output for an "EXIT STATUS" line. Server error text passes through parsedErrorMessage before
 * it is wrapped in a PortalException, and a ServerException is converted to PortalException with
 * its code and localized message.
 */
package vrts.nbu.admin.icache.support;

import javax.security.auth.Subject;

import vrts.nbu.admin.config.LocalizedConstants;
import vrts.nbu.admin.icache.Agent;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.intf.IBpjavaSupportValetAgent;
import vrts.nbu.admin.icache.support.builder.NblogadmCommandBuilder;
import vrts.nbu.admin.icache.support.dto.ChangeLoggingStatus;
import vrts.nbu.admin.icache.support.dto.CollectLogSummaryInfo;
import vrts.nbu.admin.icache.support.dto.CollectUploadStatus;
import vrts.nbu.admin.icache.support.dto.FreeSpaceOnMountPointList;
import vrts.nbu.admin.icache.support.dto.HostDetail;
import vrts.nbu.admin.icache.support.dto.HostFreeSpaceList;
import vrts.nbu.admin.icache.support.dto.HostLogLocation;
import vrts.nbu.admin.icache.support.dto.HostLogSizeList;
import vrts.nbu.admin.icache.support.dto.JobDetail;
import vrts.nbu.admin.icache.support.dto.NbsuSummaryInfo;
import vrts.nbu.admin.icache.support.dto.ProblemCategory;
import vrts.nbu.admin.icache.support.dto.SummaryInfo;
import vrts.nbu.admin.icache.support.dto.SupportCaseDetail;
import vrts.nbu.admin.icache.support.dto.SupportCasesInfo;
import vrts.nbu.admin.icache.support.dto.SupportValetOperationStatus;
import vrts.nbu.admin.icache.support.dto.UploadEvidenceSummaryInfo;
import vrts.nbu.admin.icache.support.parser.NblogadmCommandParser;
import vrts.nbu.admin.icache.support.parser.NblogadmListCategoriesCommandParser;
import vrts.shared.NBUConstants;
import vrts.shared.server.ServerException;
import vrts.shared.server.ServerRequest;
import vrts.shared.server.ServerRequestPacket;
import vrts.shared.server.ServerRequestPool;

/**
 * Runs the nblogadm support commands on the server and parses their output.
 * 
 *
 */

@SuppressWarnings("PMD")
public class BpjavaSupportValetAgent extends Agent implements IBpjavaSupportValetAgent, NBUConstants {

    /**
     * Host this agent works for. Every command builder receives it as the host name, and it is the
     * same value handed to the Agent superclass.
     */
    String serverName;
    /**
     * Prefix that marks a status line in command output or in an error message. Both
     * changeSRPtoSetErrorAndDataCorrectly and parsedErrorMessage test for it with startsWith, so a
     * line that carries it after other leading text is not recognised.
     */
    private static final String ERROR_STRING = "EXIT STATUS";

    /**
     * The Subject kept by Agent is what getSubject() later passes to the pool, so every command in
     * this class runs under the identity given here.
     */
    protected BpjavaSupportValetAgent(Subject subject, String serverName) {
        super(subject, serverName);
        this.serverName = serverName;
    }

    /**
     * Fetches the support cases list from server using local command.
     * 
     * @return SupportCasesInfo[]
     * @exception Throws
     *                PortalException
     */
    @Override
    public SupportCasesInfo[] fetchSupportCasesInfo() throws PortalException {
        // The local copy of serverName is what the builder embeds in the list-cases command. The
        // result stays null unless a successful run prints at least one line.
        String hostName = serverName;
        SupportCasesInfo[] supportCasesInfo = null;

        ServerRequest sr = null;
        ServerRequestPacket srp = null;
        // The pool is a process-wide singleton, so the request borrowed below is shared capacity
        // and must be handed back in the finally block on every exit.
        ServerRequestPool srPool = ServerRequestPool.getInstance();
        String command = NblogadmCommandBuilder.buildNblogadmListCasesCommand(hostName);
        try {
            // The request is borrowed before the null check on command. When the builder produced
            // no command, a request is still borrowed and returned, the server is not contacted,
            // and the method returns null.
            sr = srPool.popServerRequest(getSubject());
            if (command != null) {
                srp = sr.execCommand(command, true);

                // Order of checks: a missing packet gives code -1 with a localized access error,
                // and a non-zero status gives the server's own code with its cleaned-up message.
                // Only a zero status with output reaches the parser; a zero status with no lines
                // falls through, and null is returned.
                if (srp == null) {
                    throw new PortalException(-1, LocalizedConstants.ERROR_Error_accessing_server_0);
                } else if (srp.statusCode != 0) {
                    throw new PortalException(srp.statusCode, parsedErrorMessage(srp.errorMessage));
                } else if (srp.dataFromServer.length > 0) {
                    supportCasesInfo = NblogadmCommandParser.parseNblogadmListCasesCommandOutput(srp.dataFromServer);

                }
            }
        } catch (ServerException e) {
            // Converts pool or execution failures into the exception type the interface declares,
            // keeping the numeric code so callers can tell failures apart.
            throw new PortalException(e.getErrorCode(), e.getLocalizedMessage());
        } finally {
            // Runs on every exit, including when a PortalException is thrown inside the try, so
            // the borrowed request goes back to the pool.
            srPool.pushServerRequest(sr);
            sr = null;
        }
        return supportCasesInfo;
    }

    /**
     * Returns the problem categories printed by the list-categories command. Like
     * fetchSupportCasesInfo, it returns null when no command is built or when a successful run
     * prints nothing.
     */
    @Override
    public ProblemCategory[] fetchProblemCategory() throws PortalException {
        String hostName = serverName;

        String command = NblogadmCommandBuilder.buildNblogadmListCategoriesCommand(hostName);
        ProblemCategory[] ProblemCategory = null;

        ServerRequest sr = null;
        ServerRequestPacket srp = null;
        ServerRequestPool srPool = ServerRequestPool.getInstance();
        try {
            sr = srPool.popServerRequest(getSubject());
            if (command != null) {
                srp = sr.execCommand(command, true);

                if (srp == null) {
                    throw new PortalException(-1, LocalizedConstants.ERROR_Error_accessing_server_0);
                } else if (srp.statusCode != 0) {
                    throw new PortalException(srp.statusCode, parsedErrorMessage(srp.errorMessage));
                } else if (srp.dataFromServer.length > 0) {
                    // Category output goes to its own parser class rather than to
                    // NblogadmCommandParser. The raw lines are passed unchanged.
                    ProblemCategory = NblogadmListCategoriesCommandParser.parseNblogadmListCategoriesCommandOutput(srp.dataFromServer);
                }
            }
        } catch (ServerException e) {
            throw new PortalException(e.getErrorCode(), e.getLocalizedMessage());
        } finally {
            srPool.pushServerRequest(sr);
            sr = null;
        }
        return ProblemCategory;
    }

    /**
     * Fires the Enable Log operation at server
     * 
     * @param summaryInfo
     *            summary of the logging to enable
     * @return ChangeLoggingStatus
     * @exception Throws
     *                PortalException
     */
    @Override
    public ChangeLoggingStatus fireEnableLogging(SummaryInfo summaryInfo) throws PortalException {
        String hostName = serverName;

        String command = NblogadmCommandBuilder.buildNblogadmEnableLogCommand(hostName, summaryInfo);
        // Starts as an empty object, not null, so when the builder returns no command the caller
        // receives this empty ChangeLoggingStatus.
        ChangeLoggingStatus status = new ChangeLoggingStatus();

        ServerRequest sr = null;
        ServerRequestPacket srp = null;
        ServerRequestPool srPool = ServerRequestPool.getInstance();
        try {
            sr = srPool.popServerRequest(getSubject());
            if (command != null) {
                srp = sr.execCommand(command, true);

                if (srp == null) {
                    throw new PortalException(-1, LocalizedConstants.ERROR_Error_accessing_server_0);
                }
                // Status is not tested directly here. The helper returns the packet unchanged when
                // the status is 0 or there is no output, moves a trailing or leading EXIT STATUS
                // line into errorMessage on a failed run, and returns null when a failed run
                // printed lines without such a line.
                ServerRequestPacket newSRP = changeSRPtoSetErrorAndDataCorrectly(srp);
                if (newSRP == null) {
                    // Null means a non-zero status with output that has no EXIT STATUS line at
                    // either end, so the original packet's code and unmodified errorMessage are
                    // reported.
                    throw new PortalException(srp.statusCode, parsedErrorMessage(srp.errorMessage));
                } else if (newSRP.dataFromServer.length <= 0) {
                    // Reached for an empty output array whatever the status. A run that exits with
                    // 0 but prints nothing is therefore also reported as an exception, with code
                    // 0.
                    throw new PortalException(newSRP.statusCode, parsedErrorMessage(newSRP.errorMessage));
                } else {
                    // A failed run whose EXIT STATUS line was moved keeps its array length, with
                    // one element now empty, so it arrives here and is parsed rather than thrown.
                    // For example, status 1 with lines {"a", "EXIT STATUS 1 x"} is parsed as {"a",
                    // ""}.
                    status = NblogadmCommandParser.parseChangeLoggingCommandOutput(newSRP.dataFromServer);
                }
            }
        } catch (ServerException e) {
            throw new PortalException(e.getErrorCode(), e.getLocalizedMessage());
        } finally {
            srPool.pushServerRequest(sr);
            sr = null;
        }
        return status;
    }

    /** On a failed command, moves the "EXIT STATUS" line found as the last or first
        data line into the error message. Returns null if no such line is present.
    **/
    private ServerRequestPacket changeSRPtoSetErrorAndDataCorrectly (ServerRequestPacket srp){
        if (srp == null) {
           return null;
        }
        // Only a failed run that printed lines is rewritten. A zero status, or a failed run with
        // an empty array, comes back as the same packet untouched.
        if (srp.statusCode != 0  && srp.dataFromServer.length > 0) {
            int length = srp.dataFromServer.length;
            // The last line is checked before the first, so when both start with the prefix only
            // the last is moved. With a single line, index 0 is both first and last and matches on
            // the first test.
            int index = length - 1;
            if (srp.dataFromServer[index].startsWith(ERROR_STRING)){
                // Mutates the caller's packet in place: errorMessage is overwritten, and the line
                // is blanked rather than removed, so dataFromServer keeps its length and the
                // callers' length checks still see output.
                srp.errorMessage = srp.dataFromServer[index];
                srp.dataFromServer[index] = "";
                return srp;
            } else {
                if (srp.dataFromServer[0].startsWith(ERROR_STRING)) {
                    srp.errorMessage = srp.dataFromServer[0];
                    srp.dataFromServer[0] = "";
                    return srp;
                }
            }
           // Null tells callers that a failed run printed output without a status line at either
           // end. Lines in the middle are not searched.
           return null;
        }
        return srp;
    }

    /**
     * Fires the Disable Log operation at server
     * 
     * @param recordId
     *            id of the record
     * @return ChangeLoggingStatus
     * @exception Throws
     *                PortalException
     */
    @Override
    public ChangeLoggingStatus fireDisableLogging(final String recordId) throws PortalException {
        // Same packet handling as fireEnableLogging, but the command is built from the record id
        // alone.
        String hostName = serverName;

        String command = NblogadmCommandBuilder.buildNblogadmDisableLogCommand(hostName, recordId);
        // Starts as an empty ChangeLoggingStatus, so a missing command yields that object rather
        // than null.
        ChangeLoggingStatus status = new ChangeLoggingStatus();

        ServerRequest sr = null;
        ServerRequestPacket srp = null;
        ServerRequestPool srPool = ServerRequestPool.getInstance();
        try {
            sr = srPool.popServerRequest(getSubject());
            if (command != null) {
                srp = sr.execCommand(command, true);

                if (srp == null) {
                    throw new PortalException(-1, LocalizedConstants.ERROR_Error_accessing_server_0);
                }
                // As in the enable path, a failed run whose last or first line starts with EXIT
                // STATUS is parsed and returned. Only a null result or an empty array raises
                // PortalException.
                ServerRequestPacket newSRP = changeSRPtoSetErrorAndDataCorrectly(srp);
                if (newSRP == null) {
                    throw new PortalException(srp.statusCode, parsedErrorMessage(srp.errorMessage));
                } else if (newSRP.dataFromServer.length <= 0) {
                    throw new PortalException(newSRP.statusCode, parsedErrorMessage(newSRP.errorMessage));
                } else {
                    status = NblogadmCommandParser.parseChangeLoggingCommandOutput(newSRP.dataFromServer);
                }
            }
        } catch (ServerException e) {
            throw new PortalException(e.getErrorCode(), e.getLocalizedMessage());
        } finally {
            srPool.pushServerRequest(sr);
            sr = null;
        }
        return status;
    }

    /**
     * Fires the Reset Log operation at server
     * 
     * @param recordId
     *            id of the record
     * @return ChangeLoggingStatus
     * @exception Throws
     *                PortalException
     */

    @Override
    public ChangeLoggingStatus fireResetLogging(final String recordId) throws PortalException {
        // Third logging call with the same helper-based checks as fireEnableLogging and
        // fireDisableLogging; only the builder method differs.
        String hostName = serverName;

        String command = NblogadmCommandBuilder.buildNblogadmResetLogCommand(hostName, recordId);

        // Initialised to an empty status for the same reason as in the other logging calls: a
        // missing command returns it unchanged.
        ChangeLoggingStatus status = new ChangeLoggingStatus();

        ServerRequest sr = null;
        ServerRequestPacket srp = null;
        ServerRequestPool srPool = ServerRequestPool.getInstance();
        try {
            sr = srPool.popServerRequest(getSubject());
            if (command != null) {
                srp = sr.execCommand(command, true);

                if (srp == null) {
                    throw new PortalException(-1, LocalizedConstants.ERROR_Error_accessing_server_0);
                }
                // A zero status with output is parsed. A failed run is parsed too if its first or
                // last line carries the EXIT STATUS prefix, and is otherwise thrown with the
                // server's code.
                ServerRequestPacket newSRP = changeSRPtoSetErrorAndDataCorrectly(srp);
                if (newSRP == null) {
                    throw new PortalException(srp.statusCode, parsedErrorMessage(srp.errorMessage));
                } else if (newSRP.dataFromServer.length <= 0) {
                    throw new PortalException(newSRP.statusCode, parsedErrorMessage(newSRP.errorMessage));
                } else {
                    status = NblogadmCommandParser.parseChangeLoggingCommandOutput(newSRP.dataFromServer);
                }
            }
        } catch (ServerException e) {
            throw new PortalException(e.getErrorCode(), e.getLocalizedMessage());
        } finally {
            srPool.pushServerRequest(sr);
            sr = null;
        }
        return status;
    }

    /**
     * @param jobID
     *            id of the job
     * @return JobDetail
     * @exception Throws
     *                PortalException exception
     * 
     */
    @Override
    public JobDetail fireJobDetails(final int jobID) throws PortalException {
        String hostName = serverName;

        // The job id is passed to the builder as an int without any range check here.
        String command = NblogadmCommandBuilder.buildNblogadmJobDetailCommand(hostName, jobID);
        JobDetail jobDetail = null;
        ServerRequest sr = null;
        ServerRequestPacket srp = null;
        ServerRequestPool srPool = ServerRequestPool.getInstance();
        try {
            // popping a server request from pool
            sr = srPool.popServerRequest(getSubject());
            if (command != null) {
                srp = sr.execCommand(command, true);

                if (srp == null) {
                    throw new PortalException(-1, LocalizedConstants.ERROR_Error_accessing_server_0);
                } else if (srp.statusCode != 0) {
                    throw new PortalException(srp.statusCode,
                            parsedErrorMessage(srp.errorMessage));
                } else if (srp.dataFromServer.length > 0) {
                    // Reached only for status 0 with at least one line. Otherwise jobDetail stays
                    // null and is returned as null.
                    jobDetail = NblogadmCommandParser.parseJobDetailCommandOutput(srp.dataFromServer);

                }
            }
        } catch (ServerException e) {
            throw new PortalException(e.getErrorCode(), e.getLocalizedMessage());
        } finally {
            // pushing the server request back to pool
            srPool.pushServerRequest(sr);
            sr = null;
        }
        return jobDetail;
    }

    /**
     * Fetches the details of a support case from server using local command.
     * 
     * @return SupportCaseDetail
     * @exception Throws
     *                PortalException exception
     */
    @Override
    public SupportCaseDetail getCaseDetails(final String recordId) throws PortalException {
        String hostName = serverName;

        // The record id goes straight to the builder; no empty or null check is made here.
        String command = NblogadmCommandBuilder.buildNblogadmCaseDetailCommand(hostName, recordId);
        SupportCaseDetail caseDetail = null;
        ServerRequest sr = null;
        ServerRequestPacket srp = null;
        ServerRequestPool srPool = ServerRequestPool.getInstance();
        try {
            // popping a server request from pool
            sr = srPool.popServerRequest(getSubject());

            if (command != null) {
                srp = sr.execCommand(command, true);

                if (srp == null) {
                    throw new PortalException(-1, LocalizedConstants.ERROR_Error_accessing_server_0);
                } else if (srp.statusCode != 0) {
                    throw new PortalException(srp.statusCode,
                            parsedErrorMessage(srp.errorMessage));
                } else if (srp.dataFromServer.length > 0) {
                    // The case detail is built only from a successful run with output. A
                    // successful run that prints nothing returns null rather than throwing.
                    caseDetail = NblogadmCommandParser.parseCaseDetailCommandOutput(srp.dataFromServer);

                }
            }
        } catch (ServerException e) {
            throw new PortalException(e.getErrorCode(), e.getLocalizedMessage());
        } finally {
            // pushing the server request back to pool
            srPool.pushServerRequest(sr);
            sr = null;
        }
        return caseDetail;
    }

    /**
     * Success is signalled only by returning without an exception. status is never assigned, so
     * the method returns null on every normal exit, and any output lines are ignored.
     */
    @Override
    public SupportValetOperationStatus createNewRecord(final String recordId, final String desc) throws PortalException {
        String hostName = serverName;

        // Both the record id and the description are handed to the builder, which produces the
        // single command line run below.
        String command = NblogadmCommandBuilder.buildNblogadmCreateNewRecordCommand(hostName, recordId, desc);
        SupportValetOperationStatus status = null;

        ServerRequest sr = null;
        ServerRequestPacket srp = null;
        ServerRequestPool srPool = ServerRequestPool.getInstance();
        try {
            // popping a server request from pool
            sr = srPool.popServerRequest(getSubject());

            if (command != null) {
                srp = sr.execCommand(command, true);

                if (srp == null) {
                    throw new PortalException(-1, LocalizedConstants.ERROR_Error_accessing_server_0);
                } else if (srp.statusCode != 0) {
                    // A non-zero status is the only failure detected from the packet; its EXIT
                    // STATUS text, if present, is reshaped by parsedErrorMessage.
                    throw new PortalException(srp.statusCode,
                            parsedErrorMessage(srp.errorMessage));
                }
            }

        } catch (ServerException e) {
            throw new PortalException(e.getErrorCode(), e.getLocalizedMessage());
        } finally {
            // pushing the server request back to pool
            srPool.pushServerRequest(sr);
            sr = null;
        }
        return status;

    }

    /**
     * Turns "EXIT STATUS <code> <message>" into "<message> (<code>)"; other
     * messages are returned unchanged.
     */
    private String parsedErrorMessage(final String errMsg) {

        // A message without the prefix is returned as given. errMsg must not be null, because
        // startsWith is called on it before anything else.
        String showErrorMsg = errMsg;
        if (errMsg.startsWith(ERROR_STRING)) {
            // Skips the prefix and the single space after it. With "EXIT STATUS 20 invalid host",
            // begIndex is 0 + 11 + 1 = 12, the first character of the code.
            int begIndex = errMsg.indexOf(ERROR_STRING, 0) + ERROR_STRING.length() + 1;
            // The code ends at the next space, index 14 in the example, so statusCode is "20". If
            // no space follows the code, indexOf returns -1 and substring throws
            // StringIndexOutOfBoundsException.
            int endIndex = errMsg.indexOf(" ", begIndex);
            String statusCode = errMsg.substring(begIndex, endIndex);
            // Finds the code again from begIndex, at 12 in the example, then skips it and one
            // space: 12 + 2 + 1 = 15, so the remaining text is "invalid host".
            begIndex = errMsg.indexOf(statusCode, begIndex) + statusCode.length() + 1;
            endIndex = errMsg.length();
            String errorMsg = errMsg.substring(begIndex, endIndex);
            if (statusCode != null && !statusCode.isEmpty()) {
                // With the example, the message becomes "invalid host (20)", putting the text
                // first and the numeric code in brackets.
                errorMsg = errorMsg + " (" + statusCode + ")";
            }
            showErrorMsg = errorMsg.toString();
        }

        return showErrorMsg;
    }

    /**
     * Like createNewRecord, this returns null on every normal exit; only a thrown PortalException
     * reports failure.
     */
    @Override
    public SupportValetOperationStatus deleteRecord(final String recordId) throws PortalException {
        String hostName = serverName;

        String command = NblogadmCommandBuilder.buildNblogadmDeleteRecordCommand(hostName, recordId);
        SupportValetOperationStatus status = null;

        ServerRequest sr = null;
        ServerRequestPacket srp = null;
        ServerRequestPool srPool = ServerRequestPool.getInstance();
        try {
            // popping a server request from pool
            sr = srPool.popServerRequest(getSubject());

            if (command != null) {
                srp = sr.execCommand(command, true);

                if (srp == null) {
                    throw new PortalException(-1, LocalizedConstants.ERROR_Error_accessing_server_0);
                } else if (srp.statusCode != 0) {
                    // The server's code is kept as the exception code, so callers can compare it
                    // with the number shown in brackets in the message.
                    throw new PortalException(srp.statusCode,
                            parsedErrorMessage(srp.errorMessage));
                }
            }
        } catch (ServerException e) {
            throw new PortalException(e.getErrorCode(), e.getLocalizedMessage());
        } finally {
            // pushing the server request back to pool
            srPool.pushServerRequest(sr);
            sr = null;
        }
        return status;
    }

    /**
     * Fires the collect and upload Logs operation at server
     * 
     * @param summaryInfo
     *            summary of the logs to collect
     * @return CollectUploadStatus
     * @exception Throws
     *                PortalException exception
     */
    @Override
    public CollectUploadStatus fireCollectUploadLog(final CollectLogSummaryInfo summaryInfo) throws PortalException {
        String hostName = serverName;

        // The CollectLogSummaryInfo object is passed whole to the builder, which turns it into the
        // collect-and-upload command.
        String command = NblogadmCommandBuilder.buildNblogadmCollectUploadLogCommand(hostName, summaryInfo);
        CollectUploadStatus status = null;

        ServerRequest sr = null;
        ServerRequestPacket srp = null;
        ServerRequestPool srPool = ServerRequestPool.getInstance();
        try {
            // popping a server request from pool
            sr = srPool.popServerRequest(getSubject());

            if (command != null) {
                srp = sr.execCommand(command, true);

                if (srp == null) {
                    throw new PortalException(-1, LocalizedConstants.ERROR_Error_accessing_server_0);
                } else if (srp.statusCode != 0) {
                    throw new PortalException(srp.statusCode,
                            parsedErrorMessage(srp.errorMessage));
                } else if (srp.dataFromServer.length > 0) {
                    // Collect-and-upload, NBSU collection and plain upload all share this parser.
                    // A successful run with no output returns null.
                    status = NblogadmCommandParser.parseCollectUploadCommandOutput(srp.dataFromServer);
                }
            }
        } catch (ServerException e) {
            throw new PortalException(e.getErrorCode(), e.getLocalizedMessage());
        } finally {
            // pushing the server request back to pool
            srPool.pushServerRequest(sr);
            sr = null;
        }
        return status;
    }

    /**
     * Fires the collect and upload nbsu operation at server
     * 
     * @param summaryInfo
     *            summary of the nbsu collection
     * @return CollectUploadStatus
     * @exception Throws
     *                PortalException exception
     */
    @Override
    public CollectUploadStatus fireCollectUploadNbsu(final NbsuSummaryInfo summaryInfo) throws PortalException {
        String hostName = serverName;

        // Uses the NBSU-specific builder, but the output is parsed exactly as in
        // fireCollectUploadLog.
        String command = NblogadmCommandBuilder.buildNblogadmCollectUploadNbsuCommand(hostName, summaryInfo);
        CollectUploadStatus status = null;

        ServerRequest sr = null;
        ServerRequestPacket srp = null;
        ServerRequestPool srPool = ServerRequestPool.getInstance();
        try {
            // popping a server request from pool
            sr = srPool.popServerRequest(getSubject());

            if (command != null) {
                srp = sr.execCommand(command, true);

                if (srp == null) {
                    throw new PortalException(-1, LocalizedConstants.ERROR_Error_accessing_server_0);
                } else if (srp.statusCode != 0) {
                    // Non-zero status is fatal, with no search for an EXIT STATUS line in the
                    // output, unlike the logging calls.
                    throw new PortalException(srp.statusCode, parsedErrorMessage(srp.errorMessage));
                } else if (srp.dataFromServer.length > 0) {
                    // Only a zero status with at least one line yields a CollectUploadStatus. A
                    // missing command or empty output returns null.
                    status = NblogadmCommandParser.parseCollectUploadCommandOutput(srp.dataFromServer);
                }
            }
        } catch (ServerException e) {
            throw new PortalException(e.getErrorCode(), e.getLocalizedMessage());
        } finally {
            // pushing the server request back to pool
            srPool.pushServerRequest(sr);
            sr = null;
        }
        return status;
    }

    /**
     * Fires the calculate Logs size operation at server
     * 
     * @param summaryInfo
     *            summary of the logs to size
     * @return HostLogSizeList
     * @exception Throws
     *                PortalException exception
     */
    @Override
    public HostLogSizeList calculateLogSize(final CollectLogSummaryInfo summaryInfo) throws PortalException {
        String hostName = serverName;
        HostLogSizeList hostLogSizeList = null;

        // The summary object is the same type used for collect-and-upload; here it drives a size
        // calculation instead.
        String command = NblogadmCommandBuilder.buildCalcLogSizeCommand(hostName, summaryInfo);
        ServerRequest sr = null;
        ServerRequestPacket srp = null;
        ServerRequestPool srPool = ServerRequestPool.getInstance();
        try {
            sr = srPool.popServerRequest(getSubject());
            if (command != null) {
                srp = sr.execCommand(command, true);

                if (srp == null) {
                    throw new PortalException(-1, LocalizedConstants.ERROR_Error_accessing_server_0);
                } else if (srp.statusCode != 0) {
                    throw new PortalException(srp.statusCode, parsedErrorMessage(srp.errorMessage));
                } else if (srp.dataFromServer.length > 0) {
                    // Parsed into a HostLogSizeList only on a successful run with output;
                    // otherwise null is returned.
                    hostLogSizeList = NblogadmCommandParser.parseCalculateLogSizeCommandOutput(srp.dataFromServer);
                }
            }
        } catch (ServerException e) {
            throw new PortalException(e.getErrorCode(), e.getLocalizedMessage());
        } finally {
            srPool.pushServerRequest(sr);
            sr = null;
        }
        return hostLogSizeList;
    }

    /**
     * Fires the recalculate Logs size operation at server for the given hosts
     * 
     * @param recordId
     *            id of the record
     * @param arr_hostLogLoc
     *            hosts and their log locations
     * @return HostFreeSpaceList
     * @exception Throws
     *                PortalException exception
     */
    @Override
    public HostFreeSpaceList recalculateLogSizeForGivenHosts(final String recordId, final HostLogLocation[] arr_hostLogLoc)
            throws PortalException {
        String hostName = serverName;
        HostFreeSpaceList hostLogSizeList = null;

        // The record id and the host/location pairs are combined into one command, so every listed
        // host is handled by a single server call.
        String command = NblogadmCommandBuilder.buildRecalcLogSizeCommandForGivenHost_Location(hostName, recordId, arr_hostLogLoc);
        ServerRequest sr = null;
        ServerRequestPacket srp = null;
        ServerRequestPool srPool = ServerRequestPool.getInstance();
        try {
            sr = srPool.popServerRequest(getSubject());
            if (command != null) {
                srp = sr.execCommand(command, true);

                if (srp == null) {
                    throw new PortalException(-1, LocalizedConstants.ERROR_Error_accessing_server_0);
                } else if (srp.statusCode != 0) {
                    throw new PortalException(srp.statusCode, parsedErrorMessage(srp.errorMessage));
                } else if (srp.dataFromServer.length > 0) {
                    // The result type here is HostFreeSpaceList, produced by a parser dedicated to
                    // this recalculation output.
                    hostLogSizeList = NblogadmCommandParser.parseRecalculateLogSizeForGivenHostsCommandOutput(srp.dataFromServer);
                }
            }
        } catch (ServerException e) {
            throw new PortalException(e.getErrorCode(), e.getLocalizedMessage());
        } finally {
            srPool.pushServerRequest(sr);
            sr = null;
        }
        return hostLogSizeList;
    }

    /**
     * Fires the check free space on mount points operation at server
     * 
     * @return FreeSpaceOnMountPointList
     * @exception Throws
     *                PortalException exception
     */
    @Override
    public FreeSpaceOnMountPointList checkFreeSpaceOnMountPoints() throws PortalException {
        String hostName = serverName;
        FreeSpaceOnMountPointList freeSpaceOnMountPointList = null;

        // Needs no arguments beyond the server name; the builder alone decides what the free-space
        // command checks.
        String command = NblogadmCommandBuilder.buildCheckFreeSpaceCommand(hostName);
        ServerRequest sr = null;
        ServerRequestPacket srp = null;
        ServerRequestPool srPool = ServerRequestPool.getInstance();
        try {
            sr = srPool.popServerRequest(getSubject());
            if (command != null) {
                srp = sr.execCommand(command, true);

                if (srp == null) {
                    throw new PortalException(-1, LocalizedConstants.ERROR_Error_accessing_server_0);
                } else if (srp.statusCode != 0) {
                    throw new PortalException(srp.statusCode, parsedErrorMessage(srp.errorMessage));
                } else if (srp.dataFromServer.length > 0) {
                    // Mount-point data is parsed only from a successful run with output. An empty
                    // result gives null, not an empty list.
                    freeSpaceOnMountPointList = NblogadmCommandParser.parseCheckFreeSpaceCommandOutput(srp.dataFromServer);
                }
            }
        } catch (ServerException e) {
            throw new PortalException(e.getErrorCode(), e.getLocalizedMessage());
        } finally {
            srPool.pushServerRequest(sr);
            sr = null;
        }
        return freeSpaceOnMountPointList;

    }

    /**
     * Fires the Upload Logs operation at server
     * 
     * @param summaryInfo
     *            summary of the evidence to upload
     * @return CollectUploadStatus
     * @exception Throws
     *                PortalException
     */
    @Override
    public CollectUploadStatus fireUploadLogs(UploadEvidenceSummaryInfo summaryInfo) throws PortalException {
        String hostName = serverName;

        // Evidence upload uses its own builder but shares the collect-and-upload result parser
        // below.
        String command = NblogadmCommandBuilder.buildNblogadmUploadLogCommand(hostName, summaryInfo);
        CollectUploadStatus status = null;

        ServerRequest sr = null;
        ServerRequestPacket srp = null;
        ServerRequestPool srPool = ServerRequestPool.getInstance();
        try {
            // popping a server request from pool

            sr = srPool.popServerRequest(getSubject());

            if (command != null) {
                srp = sr.execCommand(command, true);

                if (srp == null) {
                    throw new PortalException(-1, LocalizedConstants.ERROR_Error_accessing_server_0);
                } else if (srp.statusCode != 0) {
                    throw new PortalException(srp.statusCode,
                            parsedErrorMessage(srp.errorMessage));
                } else if (srp.dataFromServer.length > 0) {
                    // Reached only for status 0 with output; otherwise the null status is
                    // returned.
                    status = NblogadmCommandParser.parseCollectUploadCommandOutput(srp.dataFromServer);
                }
            }
        } catch (ServerException e) {
            throw new PortalException(e.getErrorCode(), e.getLocalizedMessage());
        } finally {

            srPool.pushServerRequest(sr);
            sr = null;
        }
        return status;
    }

    /**
     * Returns null on every normal exit, like createNewRecord and deleteRecord, because status is
     * never assigned.
     */
    @Override
    public SupportValetOperationStatus cancelOperation(String recordId) throws PortalException {
        String hostName = serverName;

        String command = NblogadmCommandBuilder.buildNblogadmCancelOperationCommand(hostName, recordId);
        SupportValetOperationStatus status = null;

        ServerRequest sr = null;
        ServerRequestPacket srp = null;
        ServerRequestPool srPool = ServerRequestPool.getInstance();
        try {

            sr = srPool.popServerRequest(getSubject());

            if (command != null) {
                srp = sr.execCommand(command, true);

                if (srp == null) {
                    throw new PortalException(-1, LocalizedConstants.ERROR_Error_accessing_server_0);
                } else if (srp.statusCode != 0) {
                    // A failed cancel surfaces as PortalException carrying the server's code and
                    // the reshaped message.
                    throw new PortalException(srp.statusCode,
                            parsedErrorMessage(srp.errorMessage));
                }
            }

        } catch (ServerException e) {
            throw new PortalException(e.getErrorCode(), e.getLocalizedMessage());
        } finally {
            srPool.pushServerRequest(sr);
            sr = null;
        }
        return status;

    }

        /**
     * Fetches the host details.
     * @param masterhosts
     * @param mediaHosts
     * @param clientHosts
     * @return HostDetail
     * @exception Throws
     *                PortalException exception
     */
    @Override
    public HostDetail fireHostDetails(String[] masterhosts, String[] mediaHosts, String[] clientHosts)
            throws PortalException {
        String hostName = serverName;

        // The three host arrays are passed to the builder unchanged; no null or empty checks are
        // made here.
        String command = NblogadmCommandBuilder.buildNblogadmValidateHostCommand(hostName, masterhosts, mediaHosts,
                clientHosts);

        HostDetail hostDetail = null;
        ServerRequest sr = null;
        ServerRequestPacket srp = null;
        ServerRequestPool srPool = ServerRequestPool.getInstance();
        try {
            // popping a server request from pool
            sr = srPool.popServerRequest(getSubject());
            if (command != null) {
                srp = sr.execCommand(command, true);

                if (srp == null) {
                    throw new PortalException(-1, LocalizedConstants.ERROR_Error_accessing_server_0);
                }
                // Uses the same helper as the logging calls, so a failed validation with an EXIT
                // STATUS line at either end still reaches the parser.
                ServerRequestPacket newSRP = changeSRPtoSetErrorAndDataCorrectly(srp);
                if (newSRP == null) {
                    throw new PortalException(srp.statusCode, parsedErrorMessage(srp.errorMessage));
                } else if (newSRP.dataFromServer.length <= 0) {
                    // An empty output array raises an exception even for status 0, so a successful
                    // validation must print at least one line.
                    throw new PortalException(newSRP.statusCode, parsedErrorMessage(newSRP.errorMessage));
                } else {
                    // Lines are parsed after the helper may have blanked one, so the parser can
                    // receive an empty string in the first or last position.
                    hostDetail = NblogadmCommandParser.parseValidateHostCommandOutput(newSRP.dataFromServer);
                }

            }
        } catch (ServerException e) {
            throw new PortalException(e.getErrorCode(), e.getLocalizedMessage());
        } finally {
            // pushing the server request back to pool
            srPool.pushServerRequest(sr);
            sr = null;
        }
        return hostDetail;
    }

}
