/*
 * Lists, adds, changes and deletes VM server host entries by building command lines, sending each
 * one through the inherited sendToServer and turning a non-zero status into a PortalException. The
 * constructor asks the host-gender portal whether the server runs Windows and keeps the answer,
 * which every add, change and delete passes to its command builder. getStatusCode and getMessages
 * take the status and text from the reply packet, or from exception_ when no packet came back.
 * Each deletion runs a vmoprcmd delete and then an NbEmm delete for the same host name.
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

public class VMServerHostCLIAgent extends Agent implements IVMServerHostCLIAgent {

    /**
     * Set only in the constructor and passed to the command builders for add, change and delete.
     */
    private boolean m_isWindows = false;

    public VMServerHostCLIAgent(Subject subject, String serverName)
            throws PortalException {

        super(subject, serverName);
        IHostGenderPortal hostGenderPortal = null;
        hostGenderPortal = new HostGenderPortal(subject, serverName);
        HostGenderInfo serverInfo = hostGenderPortal.getHostGenderInfo(serverName, false);
        m_isWindows = serverInfo.isWindows();
        debugHeader_ = "vmware." + "VMServerHostCLIAgent-> ";
    }

    @Override
    public ArrayList getVMServerHostList() throws PortalException {
        debugPrint("Inside getVMServerHostList");
        ArrayList vmServerHostInfos = null;
        String command;
        ServerRequestPacket srp;

        command = VmoprcmdCommandBuilder.buildListVirtualMachinesCommand(getMasterServerName());
        // The reply's dataFromServer lines are parsed only on status 0; otherwise the status and
        // messages become the thrown exception.
        srp = sendToServer(command, false, false, true);

        if (getStatusCode(srp) == 0) {
            // The second argument is a version check of the server against 6.5.4, made again on
            // every call.
            vmServerHostInfos = VmoprcmdCommandParser.parseVmServerHostInfo(srp.dataFromServer,
            		HostGenderInfoProvider.isHostVersionCompatible(getSubject(), getServerName(), "6.5.4"),getServerName());
            return vmServerHostInfos;
        }
        throw new PortalException(getStatusCode(srp), getMessages(srp));
    }

    @Override
    public ArrayList getVMServerHostList_HMI() throws PortalException {
        debugPrint("Inside getVMServerHostList");
        ArrayList vmServerHostInfos = null;
        String command;
        ServerRequestPacket srp;

        command = VmoprcmdCommandBuilder.buildListVirtualMachinesCommand(getMasterServerName());
        srp = sendToServer(command, false, false, true);

        if (getStatusCode(srp) == 0) {
            // Unlike getVMServerHostList, this always passes true for the version flag and makes
            // no version check.
            vmServerHostInfos = VmoprcmdCommandParser.parseVmServerHostInfo(srp.dataFromServer, true, getServerName());
            return vmServerHostInfos;
        }
        throw new PortalException(getStatusCode(srp), getMessages(srp));
    }

    @Override
    public void addVMServerHost(VMServerHostInfo vmServerHostInfo) throws PortalException {
        // The finally block clears the password held in vmServerHostInfo on every exit path,
        // including a non-zero status or an exception from sending.
        try {
            debugPrint("addVMServerHost");
            String command;
            ServerRequestPacket srp;

            command = VmoprcmdCommandBuilder.buildAddVirtualMachinesCommand(vmServerHostInfo,getMasterServerName(), m_isWindows);
            srp = sendToServer(command, false, false, true);
            if (getStatusCode(srp) != 0) {
                throw new PortalException(getStatusCode(srp), getMessages(srp));
            }
        }
        finally {
            vmServerHostInfo.getPassWord().clear();
        }
    }

    @Override
    public void changeVMServerHost(VMServerHostInfo vmServerHostInfo)
        throws PortalException {
        // As in addVMServerHost, the password is cleared whether the change succeeds or not.
        try {
    		debugPrint("changeVMServerHost");
            String command;
            ServerRequestPacket srp;

            command = VmoprcmdCommandBuilder.buildChangeVirtualMachinesCommand(vmServerHostInfo,
            		getMasterServerName(), m_isWindows);
 
            srp = sendToServer(command, false, false, true);
            if (getStatusCode(srp) != 0) {
                throw new PortalException(getStatusCode(srp), getMessages(srp));
            }
        }
        finally {
            vmServerHostInfo.getPassWord().clear();
        }
    }

    public void deleteVMServerHost(VMServerHostInfo vmServerHostInfo)
        throws PortalException {
    	
    	debugPrint("deleteVMServerHost");
        String command;
        ServerRequestPacket srp;

        command = VmoprcmdCommandBuilder.buildDeleteVirtualMachinesCommand(vmServerHostInfo,
        		getMasterServerName(), m_isWindows);
        // The NbEmm delete runs only after the first delete succeeds. If the NbEmm delete then
        // fails, the first deletion is not undone.
        srp = sendToServer(command, false, false, true);
        if (getStatusCode(srp) != 0) {
            throw new PortalException(getStatusCode(srp), getMessages(srp));
        }
        
        command = NbEmmCommandBuilder.buildDeleteVMHostCommand(vmServerHostInfo.getHostName()).toString();
        srp = sendToServer(command, false, false, true);
        if (getStatusCode(srp) != 0) {
        	throw new PortalException(getStatusCode(srp), getMessages(srp));	
        }
    }

    @Override
    public void deleteVMServerHost(ArrayList vmServerHostInfoList)
        throws PortalException {

    	debugPrint("deleteVMServerHost");
        String command;
        ServerRequestPacket srp;
        StringBuffer failList = new StringBuffer();
        int errCode = 0;
        
        // Failures do not stop the loop: each failed host name is appended with a newline, and
        // errCode keeps the status of the last failure, so one exception reports every failed host
        // at the end.
        for (Iterator it = vmServerHostInfoList.iterator(); it.hasNext();) {
            VMServerHostInfo vmHostInfo = (VMServerHostInfo)it.next();
            command = VmoprcmdCommandBuilder.buildDeleteVirtualMachinesCommand(vmHostInfo,
            		getMasterServerName(), m_isWindows);
            srp = sendToServer(command, false, false, true);
            if (getStatusCode(srp) != 0) {
                failList.append(vmHostInfo.getHostName()).append("\n");
                errCode = getStatusCode(srp);
                // A host whose first delete failed skips the NbEmm delete.
                continue;
            }
            
            // now lets remove this vmwarehost entry from nbemm too.
            command = NbEmmCommandBuilder.buildDeleteVMHostCommand(vmHostInfo.getHostName()).toString();
            srp = sendToServer(command, false, false, true);
            if (getStatusCode(srp) != 0) {
                failList.append(vmHostInfo.getHostName()).append("\n");
                errCode = getStatusCode(srp);
            }
        }
        String failedStr = failList.toString();
        // If hosts a and b fail, the text is "a\nb\n", which is trimmed to "a\nb" before it is
        // formatted into the localized message.
        if (failedStr.length() != 0) {
            String errMsg = SharedUtil.format(LocalizedConstants.FMT_DELETE_VMSERVER_FAILED,
                					new String[] {trimTrailCRLF(failedStr)});
            throw new PortalException(errCode, errMsg);
        }
    }
    /**
     * A null packet means no reply came back. The status is then taken from exception_ when it is
     * a ServerException, or is -1 when exception_ is null or another exception type.
     */
    private int getStatusCode(ServerRequestPacket srp) {
        int statusCode;
        if (srp == null) {
            if (exception_ != null && exception_ instanceof ServerException) {
                synchronized (this) {
                    ServerException se = (ServerException)exception_;
                    statusCode = se.getErrorCode();
                }
            }
            else {
                statusCode = -1;
            }
        }
        else { // ServerRequestPacket is not null.
            statusCode = srp.statusCode;
        }
        return statusCode;
    }

    /**
     * A successful reply yields its data lines and a failed reply yields its single error message.
     * With no reply, the text comes from exception_, or the result is an empty array when
     * exception_ is null.
     */
    private String[] getMessages(ServerRequestPacket srp) {
        String[] messages = new String[0];
        if (srp == null) {
            if (exception_ != null) {
                if (exception_ instanceof ServerException) {
                    synchronized (this) {
                        ServerException se = (ServerException)exception_;
                        messages = new String[] { se.getErrorMsg()};
                    }
                }
                else {
                    synchronized (this) {
                        messages = new String[] { exception_.toString()};
                    }
                }
            }
        }
        else { // srp is not null
            if (isSuccess(srp)) { // command successful
                messages = srp.dataFromServer;
            }
            else { // not success
                messages = new String[] { srp.errorMessage};
            }
        }
        return messages;
    }

    private boolean isSuccess(ServerRequestPacket srp) {
        // A null packet counts as failure.
        return (srp == null ? false : srp.statusCode == 0);
    }
    
    /**
     * Removes at most one trailing newline; null and other strings are returned unchanged.
     */
    private static String trimTrailCRLF(String inp) {
        if (inp != null && inp.endsWith("\n")) {
            return inp.substring(0, inp.length() - 1);
        }
        return inp;
    }
}
