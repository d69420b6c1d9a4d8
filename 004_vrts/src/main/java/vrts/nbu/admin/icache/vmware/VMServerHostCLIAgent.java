/*
 * Lists, adds, changes and deletes VM server host entries. It builds command strings, sends them
 * through the inherited sendToServer and checks the status code in the returned packet. The
 * constructor looks up the server's host information once and caches whether it runs Windows, and
 * the add, change and delete commands are built with that flag. A nonzero status becomes a
 * PortalException carrying the status code and messages, taken from the packet or, when none came
 * back, from the agent's stored exception. A delete sends a VmoprcmdCommandBuilder command and
 * then an NbEmmCommandBuilder command for the host name. The list variant keeps going past
 * failures and reports them together.
 */
package vrts.nbu.admin.icache.vmware;

import java.util.ArrayList;
import java.util.Iterator;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.Agent;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.common.HostGenderPortal;
import vrts.nbu.admin.icache.common.dto.HostGenderInfo;
import vrts.nbu.admin.icache.devicemgmt.diskarrayhosts.constants.LocalizedConstants;
import vrts.nbu.admin.icache.intf.IHostGenderPortal;
import vrts.nbu.admin.icache.intf.IVMServerHostCLIAgent;
import vrts.nbu.admin.icache.mediadevices.builder.NbEmmCommandBuilder;
import vrts.nbu.admin.icache.vmware.builder.VmoprcmdCommandBuilder;
import vrts.nbu.admin.icache.vmware.dto.VMServerHostInfo;
import vrts.nbu.admin.icache.vmware.parser.VmoprcmdCommandParser;
import vrts.shared.HostGenderInfoProvider;
import vrts.shared.server.ServerException;
import vrts.shared.server.ServerRequestPacket;
import vrts.shared.utilities.SharedUtil;

/**
 * CLIAgent for querying and modifying VMwareServer host.
 */
public class VMServerHostCLIAgent extends Agent implements IVMServerHostCLIAgent {
    //whether the server runs Windows
    private boolean m_isWindows;

    /**
     * Constructor
     *
     * @param subject    the user's credentials
     * @param serverName the name of the server to connect to
     *
     * @throws PortalException
     */

    public VMServerHostCLIAgent(Subject subject, String serverName) throws PortalException {
        super(subject, serverName);

        IHostGenderPortal hostGenderPortal = null;
        hostGenderPortal = new HostGenderPortal(subject, serverName);
        HostGenderInfo serverInfo = hostGenderPortal.getHostGenderInfo(serverName, false);

        // The flag stays fixed for the life of the agent, so a different server platform needs a
        // new agent.
        m_isWindows = serverInfo.isWindows();
        debugHeader_ = "vmware.VMServerHostCLIAgent-> ";
    }

    /**
     * Get list of all VM servers
     *
     * @return ArrayList of VMServerHostInfo objects
     *
     * @throws PortalException
     */
    @Override
    public ArrayList getVMServerHostList() throws PortalException {
        debugPrint("Inside getVMServerHostList");
        ArrayList vmServerHostInfos = null;
        // The command is built with the master server name, while the parser below receives
        // getServerName().
        String command = VmoprcmdCommandBuilder.buildListVirtualMachinesCommand(getMasterServerName());
        ServerRequestPacket srp = sendToServer(command, false, false, true);

        if (getStatusCode(srp) == 0) {
            // Besides the raw output lines, the parser is told whether the server is
            // version-compatible with "6.5.4" and is given the server name.
            vmServerHostInfos =
                    VmoprcmdCommandParser.parseVmServerHostInfo(srp.dataFromServer,
                                                                HostGenderInfoProvider.isHostVersionCompatible(getSubject(), getServerName(), "6.5.4"),
                                                                getServerName());
            return vmServerHostInfos;
        } else {
            // With no packet and no ServerException stored, the code here is -1.
            throw new PortalException(getStatusCode(srp), getMessages(srp));
        }
    }

    /**
     * Add new VM Server host
     *
     * @param vmServerHostInfo VMServerHostInfo object
     *
     * @throws PortalException
     */
    @Override
    public void addVMServerHost(VMServerHostInfo vmServerHostInfo) throws PortalException {

        try {
            debugPrint("addVMServerHost");
            String command = VmoprcmdCommandBuilder.buildAddVirtualMachinesCommand(vmServerHostInfo, getMasterServerName(), m_isWindows);
            ServerRequestPacket srp = sendToServer(command, false, false, true);
            if (getStatusCode(srp) != 0) {
                throw new PortalException(getStatusCode(srp), getMessages(srp));
            }
        } finally {
            // The password is cleared in finally, so this happens on success, on a failed status
            // and when the builder throws. A retry with the same object carries no password.
            vmServerHostInfo.getPassWord().clear();
        }
    }

    /**
     * Change VM Server host
     *
     * @param vmServerHostInfo VMServerHostInfo object
     *
     * @throws PortalException
     */
    @Override
    public void changeVMServerHost(VMServerHostInfo vmServerHostInfo) throws PortalException {

        try {
            debugPrint("changeVMServerHost");
            String command = VmoprcmdCommandBuilder.buildChangeVirtualMachinesCommand(vmServerHostInfo, getMasterServerName(), m_isWindows);
            ServerRequestPacket srp = sendToServer(command, false, false, true);
            if (getStatusCode(srp) != 0) {
                throw new PortalException(getStatusCode(srp), getMessages(srp));
            }
        } finally {
            // As in addVMServerHost, the password is cleared on every exit path.
            vmServerHostInfo.getPassWord().clear();
        }
    }

    /**
     * Delete VM Server host
     *
     * @param vmServerHostInfo VMServerHostInfo object
     *
     * @throws PortalException
     */
    public void deleteVMServerHost(VMServerHostInfo vmServerHostInfo) throws PortalException {
        debugPrint("deleteVMServerHost");
        // If this first command fails, the exception is thrown before the second command is ever
        // sent.
        ServerRequestPacket srp = sendToServer(VmoprcmdCommandBuilder.buildDeleteVirtualMachinesCommand(vmServerHostInfo, getMasterServerName(), m_isWindows), false, false, true);

        if (getStatusCode(srp) != 0) {
            throw new PortalException(getStatusCode(srp), getMessages(srp));
        }

        // This second command runs only after the first one succeeded. If it fails, the first
        // deletion is not undone.
        srp = sendToServer(NbEmmCommandBuilder.buildDeleteVMHostCommand(vmServerHostInfo.getHostName()).toString(), false, false, true);

        if (getStatusCode(srp) != 0) {
            throw new PortalException(getStatusCode(srp), getMessages(srp));
        }
    }

    /**
     * Delete VM Server host
     *
     * @param vmServerHostInfoList ArrayList of VMServerHostInfo objects
     *
     * @throws PortalException
     */
    @Override
    public void deleteVMServerHost(ArrayList vmServerHostInfoList) throws PortalException {
        debugPrint("deleteVMServerHost");
        // Collects the names of failed hosts, each followed by "\n".
        StringBuffer failList = new StringBuffer();
        int errCode = 0;
        for (Iterator it = vmServerHostInfoList.iterator(); it.hasNext(); ) {
            VMServerHostInfo vmHostInfo = (VMServerHostInfo) it.next();
            ServerRequestPacket srp = sendToServer(VmoprcmdCommandBuilder.buildDeleteVirtualMachinesCommand(vmHostInfo, getMasterServerName(), m_isWindows), false, false, true);
            if (getStatusCode(srp) != 0) {
                failList.append(vmHostInfo.getHostName()).append("\n");
                // Only the last failure's status code is kept. For example, if host a fails with 5
                // and host b with 7, the exception carries 7 and lists "a" and "b".
                errCode = getStatusCode(srp);
                // This skips the second command for a host whose first command failed.
                continue;
            }

            srp = sendToServer(NbEmmCommandBuilder.buildDeleteVMHostCommand(vmHostInfo.getHostName()).toString(), false, false, true);

            if (getStatusCode(srp) != 0) {
                failList.append(vmHostInfo.getHostName()).append("\n");
                errCode = getStatusCode(srp);
            }
        }
        String failedStr = failList.toString();
        // An empty list, or a run where every host succeeds, throws nothing.
        if (failedStr.length() != 0) {
            // The trailing "\n" is trimmed first so the formatted list does not end with a blank
            // line.
            String errMsg = SharedUtil.format(LocalizedConstants.FMT_DELETE_VMSERVER_FAILED, new String[]{trimTrailCRLF(failedStr)});
            throw new PortalException(errCode, errMsg);
        }
    }

    /**
     * Returns the packet's own status code when a packet exists. Otherwise it returns the error
     * code of the stored exception if that is a ServerException, or -1.
     */
    private int getStatusCode(ServerRequestPacket srp) {
        int statusCode;
        if (srp == null) {
            if (exception_ != null && exception_ instanceof ServerException) {
                synchronized (this) {
                    ServerException se = (ServerException) exception_;
                    statusCode = se.getErrorCode();
                }
            } else {
                statusCode = -1;
            }
        } else {
            statusCode = srp.statusCode;
        }
        return statusCode;
    }

    /**
     * With no packet, this returns one message from the stored exception, or an empty array if
     * none is stored. With a packet, it returns dataFromServer on success and the packet's
     * errorMessage otherwise.
     */
    private String[] getMessages(ServerRequestPacket srp) {
        String[] messages = new String[0];
        if (srp == null) {
            if (exception_ != null) {
                if (exception_ instanceof ServerException) {
                    synchronized (this) {
                        ServerException se = (ServerException) exception_;
                        messages = new String[]{se.getErrorMsg()};
                    }
                } else {
                    synchronized (this) {
                        messages = new String[]{exception_.toString()};
                    }
                }
            }
        } else {
            if (isSuccess(srp)) {
                messages = srp.dataFromServer;
            } else {
                messages = new String[]{srp.errorMessage};
            }
        }
        return messages;
    }

    private boolean isSuccess(ServerRequestPacket srp) {
        // A null packet counts as a failure.
        return srp != null && srp.statusCode == 0;
    }

    /**
     * Removes at most one trailing "\n": "a\nb\n" becomes "a\nb". A null input is returned
     * unchanged.
     */
    private static String trimTrailCRLF(String inp) {
        if (inp != null && inp.endsWith("\n")) {
            return inp.substring(0, inp.length() - 1);
        } else {
            return inp;
        }
    }

}
