/*
 * Runs policy administration against one server: each request becomes a command or protocol string
 * from a builder class and is sent through the inherited sendToServer. After every send,
 * setServerReturnVals copies the reply's status and lines into the agent's status, exception and
 * messages. isSuccess then picks one outcome: parse the lines, raise the local policy generation,
 * or throw a PortalException built from that state. Each call overwrites that state, so read
 * getStatusCode and getMessages before the next call. Backup selections and answer files are first
 * written to a server file through a pooled ServerRequest, and commands then use the returned file
 * name.
 */
package vrts.nbu.admin.icache.policy;

import Symantec.NetBackup.SL.VMServerMgmt.VMVirtualServerInfo;

import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Properties;
import java.util.Vector;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.nbu.admin.icache.Agent;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceGroupsInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlAvailabilityGroupInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlInstanceInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlInstgrpInfo;
import vrts.nbu.admin.icache.intf.IpolicyAgent;
import vrts.nbu.admin.icache.misc.dto.BackupSelectionInfo;
import vrts.nbu.admin.icache.misc.dto.ClientInfo;
import vrts.nbu.admin.icache.policy.builder.BpBackupCommandBuilder;
import vrts.nbu.admin.icache.policy.builder.BpplCatDrInfoCommandBuilder;
import vrts.nbu.admin.icache.policy.builder.BpplClientsCommandBuilder;
import vrts.nbu.admin.icache.policy.builder.BpplIncludeCommandBuilder;
import vrts.nbu.admin.icache.policy.builder.BpplInfoProtocolBuilder;
import vrts.nbu.admin.icache.policy.builder.BpplSchedCommandBuilder;
import vrts.nbu.admin.icache.policy.builder.BpplSchedRepCommandBuilder;
import vrts.nbu.admin.icache.policy.builder.BpplShedWinCommandBuilder;
import vrts.nbu.admin.icache.policy.builder.BpplValidCommandBuilder;
import vrts.nbu.admin.icache.policy.builder.BpplinfoCommandBuilder;
import vrts.nbu.admin.icache.policy.builder.BppllistCommandBuilder;
import vrts.nbu.admin.icache.policy.builder.BppolicynewCommandBuilder;
import vrts.nbu.admin.icache.policy.dto.DisasterRecoveryInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyAttrInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.icache.policy.dto.ScheduleInfo;
import vrts.nbu.admin.icache.policy.dto.ScheduleWindowInfo;
import vrts.nbu.admin.icache.policy.dto.TemplatesList;
import vrts.nbu.admin.icache.policy.parser.BpplinfoParser;
import vrts.nbu.admin.icache.policy.parser.DisasterRecoveryParser;
import vrts.nbu.admin.icache.policy.parser.ScheduleInfoParser;
import vrts.nbu.admin.icache.slp.dto.ImpactReportInfo;
import vrts.shared.HostGenderInfoProvider;
import vrts.shared.admin.NBUCommandOutputException;
import vrts.shared.server.ServerException;
import vrts.shared.server.ServerRequest;
import vrts.shared.server.ServerRequestPacket;
import vrts.shared.server.ServerRequestPool;
import vrts.common.utilities.AdjustTimeZone;
import vrts.shared.utilities.ListSorter;

/**
 * Implements the policy agent interface on top of the inherited command channel. Each instance is
 * bound to one subject and server name, and its version flag is decided once for that pair.
 */
public class PolicyAgent extends Agent implements IpolicyAgent {

    public static final String SHELL_CHARS_TO_ESCAPE = "$`";
    public static final int DR_PWD_ENCRYPTED = 1;
    /**
     * Set in the constructor and passed to most builders. It is public and not final, so code that
     * changes it alters every command this agent builds afterwards.
     */
    public boolean isNBUVersion652OrHigher = false;
    public static final String CA_CERTIFICATE_FINGERPRINT = "CA_CERTIFICATE_FINGERPRINT";
    public static final String AUTHORIZATION_TOKEN = "AUTHORIZATION_TOKEN";
    /**
     * Maps a numeric policy type code to its display name by index. Codes with no entry (5, 31,
     * 32, 34, 37, 38, 42 and 43) stay null. Codes 9 and 13 share one name, and any code of 45 or
     * more is outside the array and throws ArrayIndexOutOfBoundsException.
     */
    public static final String[] policyTypes = new String[45];

    static{
        policyTypes[0] = "Standard";
        policyTypes[1] = "Proxy";
        policyTypes[2] = "Non-Standard";
        policyTypes[3] = "Apollo-wbak";
        policyTypes[4] = "Oracle";
        policyTypes[6] = "Informix-On-BAR";
        policyTypes[7] = "Sybase";
        policyTypes[8] = "MS-SharePoint";
        policyTypes[16] = "MS-Exchange-Server";
        policyTypes[15] = "MS-SQL-Server";
        policyTypes[17] = "SAP";
        policyTypes[18] = "DB2";
        policyTypes[19] = "NDMP";
        policyTypes[11] = "DataTools-SQL-BackTrack";
        policyTypes[12] = "Auspex-FastBackup";
        policyTypes[33] = "Macintosh";
        policyTypes[10] = "NetWare";
        policyTypes[9] = "MS-Windows";
        policyTypes[13] = "MS-Windows";
        policyTypes[14] = "OS/2";
        policyTypes[20] = "FlashBackup";
        policyTypes[21] = "Split-Mirror";
        policyTypes[29] = "FlashBackup-Windows";
        policyTypes[22] = "AFS";
        policyTypes[23] = "DFS";
        policyTypes[24] = "DataStore";
        policyTypes[25] = "Lotus-Notes";
        policyTypes[26] = "Teradata";
        policyTypes[27] = "OpenVMS";
        policyTypes[28] = "MPE/iX";
        policyTypes[30] = "Vault";
        policyTypes[35] = "NBU-Catalog";
        policyTypes[36] = "Generic";
        policyTypes[39] = "Enterprise-Vault";
        policyTypes[40] = "VMware";
        policyTypes[41] = "Hyper-V";
        policyTypes[44] = "BigData";
    }
    /**
     * Maps a schedule type code to its short name. Only codes 0 through 4 are filled, so codes 5
     * to 8 give null. doManualBackupTest compares schedule types against code 0, the first entry
     * here.
     */
    public static final String[] scheduleTypes = new String[9];
    static{
	      scheduleTypes[0] = "FULL";
	      scheduleTypes[1] = "INCR";
	      scheduleTypes[2] = "UBAK";
	      scheduleTypes[3] = "UARC";
	      scheduleTypes[4] = "CINC";
    }

    /**
     * The version check runs once here, so every later command uses the same answer for the life
     * of the agent. A server upgraded while the agent lives is not noticed.
     */
    public PolicyAgent(Subject subject, String serverName) {
        super(subject, serverName);
        debugHeader_ = "ICACHE.PolicyAgent-> ";
        isNBUVersion652OrHigher = HostGenderInfoProvider.isHostVersionCompatible(subject, serverName, "6.5.2");
    }

    /**
     * Creates an empty policy. Success returns nothing; a failure status becomes a PortalException
     * carrying the single error message that setServerReturnVals kept from the reply.
     */
    public void createPolicy(String policyName, boolean isInternal) throws PortalException {
        String cmdline;
        ServerRequestPacket srp;

            cmdline = BppolicynewCommandBuilder.
                buildBpplnewCommand(policyName, isInternal, getServerName());

            srp = sendToServer(cmdline);
            setServerReturnVals(srp);

            if (!isSuccess(srp)) {
                throw new PortalException(getStatusCode(), getMessages());
            }
    }

    /**
     * Copies srcPolicy to a policy named newPolicy. It returns true on success and throws
     * otherwise, so false is never returned.
     */
    public boolean copyToNewPolicy(String srcPolicy, String newPolicy) throws PortalException {
        String cmdline;
        ServerRequestPacket srp;

            cmdline = BppolicynewCommandBuilder.
                buildCopyPolicyCommand(srcPolicy, newPolicy, getServerName());

            srp = sendToServer(cmdline);
            setServerReturnVals(srp);

            if (!isSuccess(srp)) {
                throw new PortalException(getStatusCode(), getMessages());
            }
        return true;
    }

    /**
     * Sends the new attribute values, with times adjusted through the shared AdjustTimeZone
     * instance. On success the generation held in policy goes up by one, so later commands built
     * from the same object carry the count that matches the change just made.
     */
    public boolean updatePolicyAttrs(PolicyInfo policy, PolicyAttrInfo newAttrs, boolean isInternal)
                                     throws PortalException {
        String cmdline;
        ServerRequestPacket srp;

            AdjustTimeZone adjustTimeZone = AdjustTimeZone.getInstance();
            cmdline = BpplinfoCommandBuilder.
                buildBpplinfoCommand(policy, newAttrs, isInternal, adjustTimeZone, getServerName(), isNBUVersion652OrHigher);
            srp = sendToServer(cmdline);
            setServerReturnVals(srp);
            if (isSuccess(srp)) {
                policy.getAttributes().setGeneration(policy.getAttributes().getGeneration() + 1);
                return true;
            } else {
                throw new PortalException(getStatusCode(), getMessages());
            }
    }

    /**
     * Returns whether or not the PolicyAgent is connected to a PC
     * server.
     *
     * @return true if connected to a PC server, false otherwise.
     */
    public boolean isPC() {
        // The answer comes from a static call on the pool class, so it is the same for every agent
        // rather than tied to this agent's server.
        return ServerRequestPool.isPC();
    }

    /**
     * Deletes each policy with its own command and returns only those whose command succeeded, in
     * input order; failures are not thrown. An empty input sends nothing and returns an empty
     * array.
     */
    public PolicyInfo[] deletePolicies(PolicyInfo[] policies, boolean isInternal) {
      ServerPacket[] packets = new ServerPacket[policies.length];
        ServerRequestPacket srp;
        StringBuffer cmdline = new StringBuffer(100);
        // The command path is wrapped in quotes so that a path containing spaces stays one token
        // on the command line.
        cmdline.append("\"").append(getNbAdminCmdPath()).append("bppldelete\" ");
        PolicyInfo[] deletedPolicy = new PolicyInfo[policies.length];
        int start;
        int end ;
        int count = 0;
        // start marks where the policy name goes, just after the quoted command path. end tracks
        // the end of the name inserted by the previous pass, so start and end are equal before the
        // first pass.
        start = end = cmdline.length();  // We begin at the end of the bppldelete command.

            // These options go after the name slot, so each pass can swap only the name and
            // generation without rebuilding the options.
            cmdline.append(" -M ").append(getServerName());
            if (isInternal) {
                cmdline.append(" -internal ");
            }
            for (int i = 0; i < policies.length; i++) {
                // Example: p1 at generation 3, then p2 at generation 5. Pass one inserts 'p1
                // -generation 3' at start, so the name sits before ' -M server'. Pass two replaces
                // exactly those 16 characters with 'p2 -generation 5', because end was moved to
                // start plus 16.
                String policyName = policies[i].getPolicyName() + " -generation " + policies[i].getAttributes().getGeneration();
                cmdline.replace(start, end, policyName);
                end = start + policyName.length();

                srp = sendToServer(cmdline.toString());
                setServerReturnVals(srp);
                // Only a policy whose command succeeded is copied into the result.
                // The per-policy status lives only in the agent's status and messages, which the
                // next pass overwrites.
                if (isSuccess(srp)) {
                    deletedPolicy[count++] = policies[i];
                }

                packets[i] = new ServerPacket(getStatusCode(), exception_, messages_,
                                              new PolicyInfo[]{policies[i]});
            }

        // Trims the result to the number of successes. With three policies where the second fails,
        // count is 2 and the array holds the first and the third.
        return Arrays.copyOf(deletedPolicy, count);
    }

    /**
     * Deletes one policy, sending its current generation after the name. It returns true or
     * throws, so false is never returned.
     */
    public boolean deletePolicies(PolicyInfo policy, boolean isInternal) throws PortalException {
        ServerRequestPacket srp;
        StringBuffer cmdline = new StringBuffer(100);
        cmdline.append("\"").append(getNbAdminCmdPath()).append("bppldelete\" ");

            cmdline.append(policy.getPolicyName() + " -generation " + policy.getAttributes().getGeneration());
            cmdline.append(" -M ").append(getServerName());
            if (isInternal) {
                cmdline.append(" -internal ");
            }
            srp = sendToServer(cmdline.toString());
            setServerReturnVals(srp);

            if (isSuccess(srp)) {
                return true;
            } else {
                throw new PortalException(getStatusCode(), getMessages());
            }
    }

    /**
     * Fetches one policy by name. The parser gets a null position, so it reads the whole reply as
     * a single policy. A parse failure is not thrown: status becomes -1, the exception text is put
     * first in the messages, and the method returns null.
     */
    public PolicyInfo[] fetchPolicy(String policyName, boolean isInternal)
                                    throws PortalException {
        String cmdline;
        ServerRequestPacket srp;
        PolicyInfo infos[] = null;

            AdjustTimeZone adjustTimeZone = AdjustTimeZone.getInstance();
            cmdline = BppllistCommandBuilder.
                buildBpplistCommand(getServerName(), policyName, isInternal, adjustTimeZone);
            srp = sendToServer(cmdline);
            setServerReturnVals(srp);
            if (isSuccess(srp)) {
                try {
                    // Wrapped in a one-element array so the return type matches the list methods.
                    infos = new PolicyInfo[]{BpplinfoParser.parseBpplinfo(getMessages(), null)};
                } catch (NBUCommandOutputException e) {
                    setStatusCode(-1);
                    exception_ = e;
                    addExceptionToMessagesArray();
                }
            } else {
                throw new PortalException(getStatusCode(), getMessages());
            }

        return infos;
    }

    /**
     * Lists every policy and never throws. Any failure is reported inside the returned
     * ServerPacket, whose policy array is null when either the command or the parsing failed.
     */
    public ServerPacket fetchPoliciesList(boolean isInternal) {
        String cmdline;
        ServerRequestPacket srp;
        PolicyInfo policyArray[] = null;

        AdjustTimeZone adjustTimeZone = AdjustTimeZone.getInstance();
        java.util.Vector infos = new java.util.Vector();
        ParsePosition newPolicyLine;

            cmdline = BppllistCommandBuilder.
                buildFetchPolicyListCommand(isInternal, adjustTimeZone, getServerName());
            srp = sendToServer(cmdline);
            setServerReturnVals(srp);
            if (isSuccess(srp)) {
                try {
                    messages_ = getMessages();
                    newPolicyLine = new ParsePosition(0);
                    // Each parser call must move newPolicyLine past the lines of the policy it
                    // read; the loop stops once the position reaches the end of the messages. An
                    // empty reply therefore yields an empty array, not null.
                    while (newPolicyLine.getIndex() < messages_.length) {
                        infos.addElement(BpplinfoParser.parseBpplinfo(messages_, newPolicyLine));
                    }
                    policyArray = new PolicyInfo[infos.size()];
                    infos.copyInto(policyArray);
                } catch (NBUCommandOutputException e) {
                    setStatusCode(-1);
                    exception_ = e;
                    addExceptionToMessagesArray();
                }
            }

        return new ServerPacket(getStatusCode(), exception_, messages_, policyArray);
    }


    /**
     * Lists only internal policies, because the list command is built with the internal flag fixed
     * to true. If the command fails the method returns null without throwing; if parsing fails it
     * throws a PortalException with status -1 and the parser's localized message.
     */
    public PolicyInfo[] fetchLiveUpdatePolicies() throws PortalException {
        PolicyInfo policyArray[] = null;

        AdjustTimeZone adjustTimeZone = AdjustTimeZone.getInstance();
        java.util.Vector infos = new java.util.Vector();
        ParsePosition newPolicyLine;
        String cmdline = BppllistCommandBuilder.buildFetchPolicyListCommand(true, adjustTimeZone, getServerName());
        ServerRequestPacket srp = sendToServer(cmdline);
        setServerReturnVals(srp);

        if (isSuccess(srp)) {
            try {
                messages_ = getMessages();
                newPolicyLine = new ParsePosition(0);

                while (newPolicyLine.getIndex() < messages_.length) {
                    infos.addElement(BpplinfoParser.parseBpplinfo(messages_, newPolicyLine));
                }
                policyArray = new PolicyInfo[infos.size()];
                infos.copyInto(policyArray);
            } catch (NBUCommandOutputException e) {
                setStatusCode(-1);
                exception_ = e;
                throw new PortalException(-1, e.getLocalizedMessage());
            }
        }
        return policyArray;
    }

    /**
     * Adds a schedule named schedName to policy and raises the local generation on success.
     */
    public boolean createSchedule(PolicyInfo policy, String schedName)
                                  throws PortalException {
        String cmdline;
        ServerRequestPacket srp;

            AdjustTimeZone adjustTimeZone = AdjustTimeZone.getInstance();
            // The builder is called statically, so this agent's version flag is handed over
            // through the builder's static setter right before each build rather than as a call
            // argument.
            BpplSchedCommandBuilder.setNBUVersion652OrHigher(isNBUVersion652OrHigher);
            cmdline =BpplSchedCommandBuilder.
                buildAddScheduleCommand(policy, schedName, adjustTimeZone, getServerName());

            srp = sendToServer(cmdline);
            setServerReturnVals(srp);

            if (isSuccess(srp)) {
                policy.getAttributes().setGeneration(policy.getAttributes().getGeneration() + 1);
                return true;
            } else {
                throw new PortalException(getStatusCode(), getMessages());
            }
    }


    /**
     * Replaces an existing schedule with the values in newSched and raises the local generation on
     * success; the schedule builder gets the version flag through its setter first.
     */
    public boolean updateSchedule(PolicyInfo policy, ScheduleInfo newSched)
                                  throws PortalException {
        String cmdline;
        ServerRequestPacket srp;

            AdjustTimeZone adjustTimeZone = AdjustTimeZone.getInstance();
            BpplSchedRepCommandBuilder.setNBUVersion652OrHigher(isNBUVersion652OrHigher);
            cmdline = BpplSchedRepCommandBuilder.
                buildBpplSchedRepCommand(policy, newSched, adjustTimeZone, getServerName());

            srp = sendToServer(cmdline);
            setServerReturnVals(srp);

            if (isSuccess(srp)) {
                policy.getAttributes().setGeneration(policy.getAttributes().getGeneration() + 1);
                return true;
            } else {
                throw new PortalException(getStatusCode(), getMessages());
            }
    }


        /**
         * Same flow as updateSchedule, but through the other replace builder, which also receives
         * isInternal.
         */
        public boolean updateScheduleInfoWithoutWindoOption(PolicyInfo policy, ScheduleInfo scheduleInfo, boolean isInternal)
                                                            throws PortalException {
            String cmdline;
        ServerRequestPacket srp;

            AdjustTimeZone adjustTimeZone = AdjustTimeZone.getInstance();
            BpplSchedRepCommandBuilder.setNBUVersion652OrHigher(isNBUVersion652OrHigher);
            cmdline = BpplSchedRepCommandBuilder.
                buildBpplSchedRepCommandWithoutScheduleWindow(policy, scheduleInfo, adjustTimeZone, getServerName(), isInternal);

            srp = sendToServer(cmdline);
            setServerReturnVals(srp);

            if (isSuccess(srp)) {
                policy.getAttributes().setGeneration(policy.getAttributes().getGeneration() + 1);
                return true;
            } else {
                throw new PortalException(getStatusCode(), getMessages());
            }

    }

    /**
     * Removes every schedule in scheds with a single command, so one generation increase covers
     * the whole batch.
     */
    public boolean deleteSchedule(PolicyInfo policy, ScheduleInfo[] scheds) throws PortalException {
        String cmdline;
        ServerRequestPacket srp;
            cmdline = BpplSchedCommandBuilder.
                buildDeleteScheduleCommand(policy, scheds, getServerName());

            srp = sendToServer(cmdline);
            setServerReturnVals(srp);

            if (isSuccess(srp)) {
                policy.getAttributes().setGeneration(policy.getAttributes().getGeneration() + 1);
                return true;
            } else {
                throw new PortalException(getStatusCode(), getMessages());
            }
    }

    /**
     * Fetches one schedule. An empty reply gives an empty array; otherwise leading blank lines are
     * skipped and parsing starts at the first line with text. A parse failure puts the exception
     * text into the messages, sets status 0 and returns null instead of throwing.
     */
    public ScheduleInfo[] fetchSchedule(PolicyInfo policy, String schedName) throws PortalException {
        String cmdline;
        ServerRequestPacket srp;
        ScheduleInfo infos[] = null;

            AdjustTimeZone adjustTimeZone = AdjustTimeZone.getInstance();
            cmdline = BpplSchedCommandBuilder.
                buildFetchScheduleCommand(policy, schedName, adjustTimeZone, getServerName());
            srp = sendToServer(cmdline);
            setServerReturnVals(srp);

            if (isSuccess(srp)) {
                if (getMessages().length == 0) {
                    infos = new ScheduleInfo[0];
                }

                else {

                    // Skip past blank lines

                    int i;
                    // i stops at the first line that still has text after trimming. With two
                    // whitespace-only lines at the top of the reply, i ends at 2.
                    for (i = 0; "".equals(getMessages()[i].trim()); ++i) {;}

                    ParsePosition firstNonBlankLine = new ParsePosition(i);

                    try {
                        infos = new ScheduleInfo[]{ScheduleInfoParser.parseScheduleInfo(getMessages(),
                                                                                                  firstNonBlankLine)};
                    } catch (NBUCommandOutputException e) {
                        setStatusCode(0);
                        exception_ = e;
                        addExceptionToMessagesArray();
                    }
                }
            } else {
                throw new PortalException(getStatusCode(), getMessages());
            }

        return infos;
    }

    /**
     * Writes the selection names to a server file, then runs the include command against that
     * file's name. The file step sets the agent's status and messages itself, so a failed write
     * throws with the write's status and text.
     */
    public void createBackupSelection(PolicyInfo policy, BackupSelectionInfo[] selections)
                                      throws PortalException {

        ServerPacket fileResult;
        ServerRequestPacket srp;
        String cmdline;
        String fileName;

            fileResult = createBackupSelectionsFile(selections);

            if (0 != fileResult.getStatusCode()) {
                throw new PortalException(getStatusCode(), getMessages());
            }

            // On a successful write, the first object returned is the name of the file on the
            // server.
            fileName = (String) fileResult.getObjects()[0];

            BpplIncludeCommandBuilder.setNBUVersion652OrHigher(isNBUVersion652OrHigher);
            cmdline = BpplIncludeCommandBuilder.
                buildBpplincludeCommand(policy, fileName, getServerName());

            srp = sendToServer(cmdline);
            setServerReturnVals(srp);

            if (isSuccess(srp)) {
                policy.getAttributes().setGeneration(policy.getAttributes().getGeneration() + 1);
            } else {
                throw new PortalException(getStatusCode(), getMessages());
            }
    }


    /**
     * Same two steps as createBackupSelection, but the command built from the file is the delete
     * variant, and the generation goes up on success.
     */
    public void deleteBackupSelection(PolicyInfo policy, BackupSelectionInfo[] selections)
                                      throws PortalException {

        ServerRequestPacket srp;
        String cmdline;
        ServerPacket fileResult = null;
        String fileName;

            fileResult = createBackupSelectionsFile(selections);

            if (0 != fileResult.getStatusCode()) {
                throw new PortalException(getStatusCode(), getMessages());
            }

            fileName = (String) fileResult.getObjects()[0];

            cmdline = BpplIncludeCommandBuilder.
                buildDeleteBackupSelectionCommand(policy, fileName, getServerName());

            srp = sendToServer(cmdline);
            setServerReturnVals(srp);

            if (isSuccess(srp)) {
                policy.getAttributes().setGeneration(policy.getAttributes().getGeneration() + 1);
            } else {
               throw new PortalException(getStatusCode(), getMessages());
            }
    }

    /**
     * Lists the backup selections of policy. The parser moves newSelectionLine past each entry's
     * lines. A parse failure sets status -1, puts the exception text into the messages and returns
     * null rather than throwing.
     */
    public BackupSelectionInfo[] fetchBackupSelectionList(PolicyInfo policy) throws PortalException {

        String cmdline;
        ServerRequestPacket srp;
        java.util.Vector infos = new java.util.Vector();
        BackupSelectionInfo selectionArray[] = null;
        ParsePosition newSelectionLine;


            cmdline = BpplIncludeCommandBuilder.
                buildFetchIncludeListCommand(policy, getServerName());
            srp = sendToServer(cmdline);
            setServerReturnVals(srp);

            if (isSuccess(srp)) {

                try {
                    newSelectionLine = new ParsePosition(0);
                    while (newSelectionLine.getIndex() < messages_.length) {
                        infos.addElement(BpplinfoParser.
                                         parseBackupSelection(messages_, newSelectionLine));
                    }
                    selectionArray = new BackupSelectionInfo[infos.size()];
                    infos.copyInto(selectionArray);
                } catch (NBUCommandOutputException e) {
                    setStatusCode(-1);
                    exception_ = e;
                    addExceptionToMessagesArray();
                }
            } else {
                throw new PortalException(getStatusCode(), getMessages());
            }
            return selectionArray;
    }

    /**
     * Turns each selection into one line, holding its name, and asks the server to write the lines
     * to a file. Returns a ServerPacket whose objects are the reply's data lines on success and
     * null otherwise. It never throws: an exception from the write leaves srp null, and
     * setServerReturnVals turns that into a failure status.
     */
    ServerPacket createBackupSelectionsFile(BackupSelectionInfo[] selections) {

        String lines[] = new String[selections.length];
        for (int i = 0; i < lines.length; i++) {
            lines[i] = selections[i].getSelectionName();}

        // Clears the agent's status, exception and messages first, so the result below reflects
        // only this write.
        setStatusCode(0);
        exception_ = null;
        messages_ = null;
        java.lang.Object objects[] = null;
        ServerRequestPacket srp = null;
        ServerRequest sr = getServerRequest();
        try {
            // Any exception from the write is kept in exception_, where setServerReturnVals uses
            // it to build the failure status and message.
            srp = sr.writeFile(lines);
        } catch (Exception e) {
            exception_ = e; }
        finally {
            // The ServerRequest goes back to the pool whether or not the write threw.
            pushServerRequest(sr); }
        setServerReturnVals(srp);
        if (isSuccess(srp)) {
            objects = srp.dataFromServer;
        }

        return new ServerPacket(getStatusCode(), exception_, messages_, objects);
    }




    /**
     * Adds client to policy. The client builder gets this agent's version flag through its static
     * setter first, and the generation goes up on success.
     */
    public void createClient(PolicyInfo policy, ClientInfo client, boolean isInternal)
                             throws PortalException {

        String cmdline;
        ServerRequestPacket srp;

            BpplClientsCommandBuilder.setNBUVersion652OrHigher(isNBUVersion652OrHigher);
            cmdline = BpplClientsCommandBuilder.
                buildCreateClientCommand(policy, client, isInternal, getServerName());




            srp = sendToServer(cmdline);
            setServerReturnVals(srp);

            if (isSuccess(srp)) {
                policy.getAttributes().setGeneration(policy.getAttributes().getGeneration() + 1);
            } else {
                throw new PortalException(getStatusCode(), getMessages());
            }
    }



    /**
     * Renames a client and returns true or throws. Unlike the other client changes here, it leaves
     * the local generation unchanged.
     */
    public boolean renameClient(PolicyInfo policy, ClientInfo oldClient, ClientInfo newClient, boolean isInternal) throws PortalException {
        String cmdline;
        ServerRequestPacket srp;

            cmdline = BpplClientsCommandBuilder.buildRenameClientCommand(policy, oldClient, newClient, isInternal, getServerName());
            srp = sendToServer(cmdline);
            setServerReturnVals(srp);

            if (!isSuccess(srp)) {
                throw new PortalException(getStatusCode(), getMessages());
            }
            return true;

    }

    /**
     * Sends the whole clients array as one change-list command and raises the generation once on
     * success.
     */
    public void updateClient(PolicyInfo policy, ClientInfo[] clients, boolean isInternal)
                             throws PortalException {
        String cmdline = null;
        ServerRequestPacket srp;

            cmdline = BpplClientsCommandBuilder.
                buildChangeClientListCommand(policy, clients, isInternal, getServerName());

            srp = sendToServer(cmdline);
            setServerReturnVals(srp);
            if (isSuccess(srp)) {
                policy.getAttributes().setGeneration(policy.getAttributes().getGeneration() + 1);
            } else {
                throw new PortalException(getStatusCode(), getMessages());
            }
    }



    /**
     * Removes every client in clients with one command and raises the generation once on success.
     */
    public void deleteClient(PolicyInfo policy, ClientInfo[] clients, boolean isInternal) throws PortalException {



        String cmdline;
        ServerRequestPacket srp;

            cmdline = BpplClientsCommandBuilder.
                buildDeleteClientListCommand(policy, clients, isInternal, getServerName());
            srp = sendToServer(cmdline);
            setServerReturnVals(srp);
            if (isSuccess(srp)) {
                policy.getAttributes().setGeneration(policy.getAttributes().getGeneration() + 1);
            } else {
                throw new PortalException(getStatusCode(), getMessages());
            }
    }

    /**
     * Lists the clients of policy. Each ClientInfo is built directly from the reply lines, and its
     * constructor moves newClientLine past the lines it used. A parse failure sets status -1, puts
     * the exception text into the messages and returns null.
     */
    public ClientInfo[] fetchClients(PolicyInfo policy, boolean isInternal) throws PortalException {
        String cmdline;
        ServerRequestPacket srp;
        java.util.Vector infos = new java.util.Vector();
        ClientInfo clientArray[] = null;
        ParsePosition newClientLine;


            cmdline = BpplClientsCommandBuilder.
                buildFetchClientListCommand(policy, isInternal, getServerName());
            srp = sendToServer(cmdline);
            setServerReturnVals(srp);
            if (isSuccess(srp)) {
                try {
                    newClientLine = new ParsePosition(0);
                    while (newClientLine.getIndex() < messages_.length) {
                        infos.addElement(new ClientInfo(messages_, newClientLine));
                    }
                    clientArray = new ClientInfo[infos.size()];
                    infos.copyInto(clientArray);
                } catch (NBUCommandOutputException e) {
                    setStatusCode(-1);
                    exception_ = e;
                    addExceptionToMessagesArray();
                }
            } else {
                 throw new PortalException(getStatusCode(), getMessages());
            }
            return clientArray;
    }

    /**
     * Fetches the catalog disaster recovery settings of policy. An empty reply gives an empty
     * array; otherwise the whole reply is parsed as one entry. A parse failure sets status -1 and
     * returns null.
     */
    public DisasterRecoveryInfo[] fetchCatalogDisasterRecovery(PolicyInfo policy) throws PortalException {

        String cmdline;
        ServerRequestPacket srp;
        DisasterRecoveryInfo[] infos = null;

            cmdline = BpplCatDrInfoCommandBuilder.
                buildDisasterRecoveryCommand(policy, getServerName());

            srp = sendToServer(cmdline);
            setServerReturnVals(srp);

            if (isSuccess(srp)) {
                if (messages_.length == 0) {
                    infos = new DisasterRecoveryInfo[0];
                }

                else {

                    try {
                        infos = new DisasterRecoveryInfo[]{DisasterRecoveryParser.
                                                                   parseDisasterRecoveryInfo(messages_, null
                                          )};
                    } catch (NBUCommandOutputException e) {
                        setStatusCode(-1);
                        exception_ = e;
                        addExceptionToMessagesArray();
                    }
                }
            } else {
                throw new PortalException(getStatusCode(), getMessages());
            }

            return infos;
    }

    /**
     * Sends drInfo as the new disaster recovery settings and raises the generation on success.
     */
    public boolean updateCatalogDisasterRecovery(PolicyInfo policy, DisasterRecoveryInfo drInfo)
                                                 throws PortalException {
        String cmdline;
        ServerRequestPacket srp;

            cmdline = BpplCatDrInfoCommandBuilder.
                buildChangeDisasterRecoveryCommand(policy, drInfo, getServerName());

            srp = sendToServer(cmdline);
            setServerReturnVals(srp);

            if (isSuccess(srp)) {
                policy.getAttributes().setGeneration(policy.getAttributes().getGeneration() + 1);
                return true;
            } else {
                throw new PortalException(getStatusCode(), getMessages());
            }
    }

    /**
     * Checks drInfo on the server without a generation change here; it returns true or throws.
     */
    public boolean validateCatalogDisasterRecovery(PolicyInfo policy, DisasterRecoveryInfo drInfo)
                                                   throws PortalException {
        String cmdline;
        ServerRequestPacket srp;

            cmdline = BpplCatDrInfoCommandBuilder.buildValidateCDRCommand(policy, drInfo, getServerName());
            srp = sendToServer(cmdline);
            setServerReturnVals(srp);
            if (!isSuccess(srp)) {
                throw new PortalException(getStatusCode(), getMessages());
            }
        return true;
    }

    /**
     * Starts a backup of policy using the name of its first schedule with type code 0. With no
     * such schedule, schedName stays empty and is still passed to the builder.
     */
    public boolean doManualBackupTest(PolicyInfo policy) throws PortalException {
        String cmdline;
        ServerRequestPacket srp;
        String schedName = "";
        boolean foundFullSchedule = false;

        ScheduleInfo[] sched = policy.getSchedules();
        // Use the first full schedule of the policy
        for (int i = 0; !foundFullSchedule && i < sched.length; i++) {
            if (sched[i].getScheduleType() == 0) {
                foundFullSchedule = true;
                schedName = sched[i].getScheduleName();
            }
        }

        cmdline = BpBackupCommandBuilder.
            buildManualBackupCommand(policy, schedName, getServerName());
        srp = sendToServer(cmdline);
        setServerReturnVals(srp);
        if (!isSuccess(srp)) {
            throw new PortalException(getStatusCode(), getMessages());
        }
        return true;
    }

    /*
     * The logic is that 0 status is returned upon successful
     * execution and nbjava was able to communicate with ADM
     * and got a dataFromServer array in response.
     */
    public boolean isSuccess(ServerRequestPacket srp) {

        // AdM returns 108 for some successful commands, so it counts as success too.

        return srp != null && (srp.statusCode == 0 || srp.statusCode == 108);
    }

    /**
     * Called after every send to copy the outcome into the agent's state. With no reply, a
     * ServerException already held in exception_ supplies the code and message; otherwise status
     * becomes -1 and the exception text is added to the messages. With a reply, success keeps all
     * data lines, while failure keeps only the one error message.
     */
    public void setServerReturnVals(ServerRequestPacket srp) {
        if (srp == null) {

            // No response from the server, so report the failure.
            
            if (null != exception_ && exception_ instanceof ServerException) {
                ServerException se = (ServerException)exception_; 
                setStatusCode   (se.getErrorCode());
                setMessages     (new String[]{se.getErrorMsg()});
            } else {
                setStatusCode(-1);
                addExceptionToMessagesArray();
            }
        } else {
            setStatusCode(srp.statusCode);

            // Uses the same rule as callers do, so a reply counted as success here always has its
            // data lines kept.
            if (isSuccess(srp)) {

                // valid response so pass server strings back.

                setMessages(srp.dataFromServer);
            } else {

                // send back what ADM said about the error.

                setMessages(new String[]{srp.errorMessage});
            }
        }
    }

    /**
     * Puts the exception text first in the messages. Example: messages 'a' and 'b' become the
     * exception text, then 'a', then 'b'. When messages are null, the result is a single element
     * holding the exception text, or an empty array when no exception is held either.
     */
    private void addExceptionToMessagesArray() {
        if (messages_ == null) {
            if (exception_ != null) {
                messages_ = new String[]{exception_.toString()};
            } else {
                messages_ = new String[0];
            }
        } else {
            String tmp[] = new String[messages_.length + 1];
            tmp[0] = exception_.toString();
            System.arraycopy(messages_, 0, tmp, 1, messages_.length);
            messages_ = tmp;
        }
    }

    /**
     * Delegates to the shared builder helper, so callers of this agent can build the snapshot
     * arguments option without calling the builder class themselves.
     */
    public String getSnapshotMethodArgsOption
        (Properties val, int argCount) {

        return AbstractCommandBuilder.getSnapshotMethodArgsOption(val, argCount);
    }


        
        /**
         * Sends the command that activates or deactivates the policy, chosen by active, and raises
         * the local generation on success.
         */
        public void activateDeactivateProcessInBackgrnd (PolicyInfo policyInfo, boolean active) throws PortalException{

            String comand = BpplInfoProtocolBuilder.buildactivateDeactivateCommand(policyInfo,active,isNBUVersion652OrHigher,getServerName());
                    ServerRequestPacket srp = sendToServer(comand);
                            setServerReturnVals(srp);
                                if (isSuccess(srp)) {
                                policyInfo.getAttributes().setGeneration(policyInfo.getAttributes().getGeneration() + 1);
                            } else {
                                    throw new PortalException(getStatusCode(), getMessages());
                            }
            
        } 
        
        
        /**
         * Sends the attribute protocol string through a dedicated ServerRequest call instead of
         * sendToServer, along with the first of the builder's other arguments. It uses the
         * serverName argument rather than the agent's own server name. A ServerException becomes a
         * PortalException with its error code; other failures go through setServerReturnVals and
         * isSuccess as elsewhere.
         */
        public void updatePolicyAttributes( PolicyInfo policyInfo,
                                             String serverName,
                                             boolean validateSLP )
        throws PortalException
        {

            BpplInfoProtocolBuilder.setNBUVersion652OrHigher(isNBUVersion652OrHigher);
            String comand = BpplInfoProtocolBuilder.buildBpplinfoProtocol(policyInfo, serverName);
            ServerRequest serverRequest = null;
            ServerRequestPacket srp=null;
            try 
            {
                // The request is taken inside the try, so the finally block can hand it back even
                // when the protocol call throws.
                serverRequest = getServerRequest(); 
                srp = serverRequest.execModifyPolicyAttributesCommand(comand,BpplInfoProtocolBuilder.getOtherArgs(policyInfo)[0], isNBUVersion652OrHigher);
                setServerReturnVals(srp);
            } 
            catch(ServerException e)
            {
                throw new PortalException(e.getErrorCode(),e.getMessage());
            }
            finally
            {
                if(serverRequest!=null)
                {
                    // Only a request that was actually obtained is handed back.
                    returnServerRequest(serverRequest);
                }
            }
            
            if (isSuccess(srp)) {
            policyInfo.getAttributes().setGeneration(policyInfo.getAttributes().getGeneration() + 1);
            } else {
                    throw new PortalException(getStatusCode(), getMessages());
            }

            
        }

        
        /**
         * Pushes the request onto the pool singleton rather than through the inherited
         * pushServerRequest.
         */
        private void returnServerRequest(ServerRequest serverRequest) {
            ServerRequestPool pool = ServerRequestPool.getInstance();
            pool.pushServerRequest(serverRequest);
            
        }
        
   /**
    * Adds or updates a schedule from scheduleInfo in one command. Unlike createSchedule, the
    * version flag is passed as a call argument rather than through a static setter.
    */
   public void createOrUpdateSchedule(PolicyInfo policyInfo, ScheduleInfo scheduleInfo, boolean isInternal )
                                      throws PortalException {
        String cmdline = BpplSchedCommandBuilder.
            buildAddScheduleCommand(scheduleInfo ,policyInfo, isNBUVersion652OrHigher, getServerName(), isInternal);
        ServerRequestPacket srp = sendToServer(cmdline);
        setServerReturnVals(srp);

        if (isSuccess(srp)) {

            policyInfo.getAttributes().
                setGeneration(policyInfo.getAttributes().getGeneration() + 1);
            return;
        }

        // Report messages issued from the ADM.

        if (null != srp.dataFromServer && srp.dataFromServer.length > 0) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < srp.dataFromServer.length; i ++) {
                builder.append(srp.dataFromServer[i]);
                builder.append("\n");
            }
            setMessages(new String[]{builder.toString()});
        }

        throw new PortalException(getStatusCode(), getMessages());
    }
   
    /**
     * Changes a schedule window of policyInfo and raises the local generation on success.
     */
    public void changeScheduleWindow(PolicyInfo policyInfo,
                                         ScheduleWindowInfo scheduleWindowInfo) 
                                         throws PortalException {
          
          String cmdline = BpplShedWinCommandBuilder.
        buildbpplshedWinCommand(scheduleWindowInfo, policyInfo, isNBUVersion652OrHigher, getServerName());
                                         
                                         
    
    ServerRequestPacket srp = sendToServer(cmdline);
    setServerReturnVals(srp);

    if (isSuccess(srp)) {
        policyInfo.getAttributes().setGeneration(policyInfo.getAttributes().getGeneration() + 1);
    } else {
    throw new PortalException(getStatusCode(), getMessages());
    }
  }

    /**
     * Returns the reply's String array of lines unparsed, typed as Object.
     */
    public Object fetchClassAttributeRule() throws PortalException {
        String command = BpplValidCommandBuilder.buildBpplValidCommand(getServerName());
        ServerRequestPacket srp = sendToServer(command);
        setServerReturnVals(srp);
        if (isSuccess(srp)) {
            return srp.dataFromServer;
        } else {
            throw new PortalException(getStatusCode(), getMessages());
        }
    }

    /**
     * Returns the reply lines as they are, as the snapshot method list for policyInfo; nothing is
     * parsed here.
     */
    public String[] fetchSnapshotMethodList(PolicyInfo policyInfo) throws PortalException {
        String command = BpplInfoProtocolBuilder.
            buildListSnapshotMethodCommand(policyInfo, getServerName());
        ServerRequestPacket srp = sendToServer(command);
        setServerReturnVals(srp);
        if(isSuccess(srp)) {
            return srp.dataFromServer;
    }
        throw new PortalException(getStatusCode(), getMessages());
    }


    public PolicyInfo[] fetchPolicyInfoList(boolean isInternal, long mruTime)
        throws PortalException {
        return null;}
    
    public String[] fetchAllPolicyNames() throws PortalException {
        return null;
    }


    public boolean deletePolicy(PolicyInfo policy, boolean isInternal)
        throws PortalException {

        return false;
    }


    public TemplatesList fetchTemplates() throws PortalException {
        return null;
    }


    public java.util.Vector fetchClientOS() throws PortalException {
        return null;
    }

    /**
     * Removes the live update selections of policy and raises the generation on success. Unlike
     * the other commands here, this builder is not given the server name.
     */
    public void deleteLiveUpdateBackupSelection(PolicyInfo policy, BackupSelectionInfo[] selections)
        throws PortalException {
        String cmdline = BpplIncludeCommandBuilder.buildBpplLiveUpdateDeleteCommand(policy, selections);
        ServerRequestPacket srp = sendToServer(cmdline);
        setServerReturnVals(srp);
        if (isSuccess(srp)) {
            policy.getAttributes().setGeneration(policy.getAttributes().getGeneration() + 1);
        } else {
            throw new PortalException(getStatusCode(), getMessages());
        }
    }

    /**
     * Adds a live update selection built from useLiveUpdateServer and serverProtocol, and raises
     * the generation on success.
     */
    public void createLiveUpdateBackupSelection(
        PolicyInfo policy, boolean useLiveUpdateServer, java.lang.String serverProtocol)
        throws PortalException {
        String cmdline = BpplIncludeCommandBuilder.
            buildBpplLiveUpdateincludeCommand(policy, useLiveUpdateServer, serverProtocol);
        ServerRequestPacket srp = sendToServer(cmdline);
        setServerReturnVals(srp);
        if (isSuccess(srp)) {
            policy.getAttributes().setGeneration(policy.getAttributes().getGeneration() + 1);
        } else {
            throw new PortalException(getStatusCode(), getMessages());
        }
    }

    /**
     * Asks the server to shred fileName through a request popped from the pool for this agent's
     * subject. Status 0 gives true. Any other status throws with the reply's code and error text,
     * and no reply at all gives false.
     */
    public boolean shredFile(java.lang.String fileName) throws PortalException {
        ServerRequestPool pool = ServerRequestPool.getInstance();
        ServerRequest sr = null;
        try {
            sr = pool.popServerRequest(getSubject());
            ServerRequestPacket srp = sr.shredFile(fileName);
            if ( null != srp && srp.statusCode == 0)
                  return true;
            else if ( null != srp )
                  throw new PortalException(srp.statusCode, srp.errorMessage);
            else
                  return false;
        } catch (vrts.shared.server.ServerException e)
        {
            throw new PortalException(e.getErrorCode(), e.getMessage());
        } finally {  
                 // Runs after every outcome, including the throws above, so the pool gets the
                 // request back.
                 pool.pushServerRequest(sr);
        }
    }

    public void addInstances(PolicyInfo policy, SqlInstanceInfo[] clients) throws PortalException {
        
    }
    public void deleteInstances(PolicyInfo policy, SqlInstanceInfo[] instances) throws PortalException {
        
    }
    
    public void createInstanceGroups(PolicyInfo policy, SqlInstgrpInfo[] groups) throws PortalException {
        
    }
    
    public void deleteInstanceGroups(PolicyInfo policy, SqlInstgrpInfo[] group) throws PortalException {
        
    }

    public void createAvailabilityGroups(PolicyInfo policy, SqlAvailabilityGroupInfo[] groups) 
            throws PortalException {
        
    }

    public void deleteAvailabilityGroups(PolicyInfo policy, SqlAvailabilityGroupInfo[] group) 
            throws PortalException {
        
    }

    public Vector fetchPreferredServersList(String policyName) throws PortalException {
        return null;
    }

    public void updatePreferredServersList(String policyName, int generationNo, Vector vectPreferredServers) throws PortalException {
    }

    public ImpactReportInfo[] checkConsistencyWithOnePolicy(PolicyInfo policyInfo, String oldSchduleName, ScheduleInfo scheduleInfo) throws PortalException {
        return null;
    }
    
    public void validateFastBackupResidence(PolicyInfo policyInfo, boolean isSchedulevalidation) throws PortalException {
        return ;
    }

    public HashMap<String, ArrayList<String>> fetchValidSTSTypeForAccBackup() throws PortalException {
        return null;
    }


    public void addInstances(PolicyInfo policy, OracleInstanceInfo[] clients) throws PortalException {
    }

    public void deleteInstances(PolicyInfo policy, OracleInstanceInfo[] instances) throws PortalException {
    }

    public void createInstanceGroups(PolicyInfo policy, OracleInstanceGroupsInfo[] groups) throws PortalException {
    }

    public void deleteInstanceGroups(PolicyInfo policy, OracleInstanceGroupsInfo[] group) throws PortalException {
    }

    /**
     * Expands the policy's instance groups into client entries. Each parsed client is added
     * through ListSorter.insertSorted, so the order comes from that helper, not from the reply. A
     * reply status of 222 is not thrown and yields an empty array. A parse failure returns the
     * clients read so far, with status -1.
     */
    public ClientInfo[] expandPolicyInstanceGroups(PolicyInfo policy) throws PortalException {
        
        ArrayList<ClientInfo> clientInfoList = new ArrayList<ClientInfo>();
        String cmdline =
            BpplClientsCommandBuilder.
                buildExpandInstanceGroupCommand(policy.getPolicyName(), getServerName());
        ServerRequestPacket srp = sendToServer(cmdline);
        setServerReturnVals(srp);
        if (isSuccess(srp)) {
            try {
                ClientInfo client = null;
                ParsePosition newSelectionLine = new ParsePosition(0);
                while (newSelectionLine.getIndex() < messages_.length) {
                    client = BpplinfoParser.parseClientAttrInfo(messages_, newSelectionLine);
                    ListSorter.insertSorted(clientInfoList, client, null);
                }
                
            } catch (NBUCommandOutputException e) {
                setStatusCode(-1);
                exception_ = e;
                addExceptionToMessagesArray();
            }
        } else if(srp.statusCode != 222) {
            throw new PortalException(getStatusCode(), getMessages());
        } 

        return (ClientInfo[])clientInfoList.toArray(new ClientInfo[clientInfoList.size()]);
    }

    public PolicyInfo correctClassAndSchedDef(PolicyInfo policy) throws PortalException {        
        return null;
    }

    public VMVirtualServerInfo[] fetchVMsList(String vmProxyServer, int cacheFlags) throws PortalException {

        return null;
    }

    public void validateEVPolicy(PolicyInfo evPolicy) throws PortalException {

    }
    public String validateHyperVMachine(String hypervName) throws PortalException {
        return null;
    }

    public long getServerDate() throws PortalException {

        return 0;
    }   

    /**
     * Builds one answer file line as key, equals sign, value; for example key K and value v give
     * 'K=v'. If either part is null, it returns null.
     */
    private String getAnsweFileEntry(String key, String value){
        if(key == null || value == null){
            return null;
        }
        StringBuilder valueBuilder = new StringBuilder();
        valueBuilder.append(key);
        valueBuilder.append("=");
        valueBuilder.append(value);          
        return valueBuilder.toString();

    }
    /**
     * Writes the certificate fingerprint and authorization token to a server file as two key=value
     * lines and returns the file's name. The write uses a request popped from the pool for this
     * agent's subject. A ServerException becomes a PortalException with its error code.
     */
    public String generateClientAnswerFile(String fingerPrint, String token) throws PortalException{     
        String answerFileName = null;
        ServerRequestPool pool = ServerRequestPool.getInstance();
        ServerRequest sr = null;
        ServerRequestPacket srp = null;
        try {
            sr = pool.popServerRequest(getSubject());
            String values[] = new String[2]; 
            values[0] = getAnsweFileEntry(CA_CERTIFICATE_FINGERPRINT, fingerPrint);
            values[1] = getAnsweFileEntry(AUTHORIZATION_TOKEN, token);


            srp = sr.writeFile(values);
            if(srp.statusCode != 0)
            { 
                throw new PortalException(getStatusCode(), getMessages());
            }
            // The first data line of a successful write holds the name the server gave the file.
            answerFileName= srp.dataFromServer[0];          

        } catch (vrts.shared.server.ServerException e) {
            throw new PortalException(e.getErrorCode(), e.getMessage());
        }
        finally{
            // The request goes back to the pool on every path, including the throws above.
            pool.pushServerRequest(sr);

        }

        return answerFileName;
    }

}
