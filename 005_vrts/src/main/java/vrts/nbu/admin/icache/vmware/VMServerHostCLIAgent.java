/*
 * Runs VM server host operations on the master server by building command lines, sending them
 * through the inherited sendToServer, and turning the reply into either parsed data or a
 * PortalException. Each operation checks the reply's status code, and a null reply falls back to
 * the agent's stored exception for the code and message. Deleting a host takes two commands, one
 * from the vmoprcmd builder and one from the nbemm builder, and the second runs only after the
 * first succeeds. The list delete keeps going past failures and reports every failed host name in
 * one exception at the end.
 */
package vrts.nbu.admin.icache.vmware;

import java.util.ArrayList;
import java.util.Iterator;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.Agent;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.devicemgmt.diskarrayhosts.constants.LocalizedConstants;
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
 * This is the Agent class that talks to the command line interface to perform
 * vmware specific operations on the VM Server Host objects. The commands are 
 * executed NBU master server host. All non-parameterized public methods of this
 * class are run using the vmoprcmd command line utility.
 * 
 */
public class VMServerHostCLIAgent extends Agent implements IVMServerHostCLIAgent
{
	
	
    public VMServerHostCLIAgent(Subject subject, String serverName) 
	{
		super(subject, serverName);
        // Prefix added to this agent's debug output.
        debugHeader_ = "vmware.VMServerHostCLIAgent-> ";
	}
	
	
	
    @Override
    public ArrayList getVMServerHostList() throws PortalException 
    {
    	debugPrint("Inside getVMServerHostList");
    	ArrayList vmServerHostInfos = null;
        
        String command = VmoprcmdCommandBuilder.buildListVirtualMachinesCommand(getMasterServerName());
                
        ServerRequestPacket srp = sendToServer(command, false);
      
        if(getStatusCode(srp) == 0)
        {
           // Besides the reply lines, the parser receives whether the server host passes the
           // version check against "6.5.4".
           vmServerHostInfos = VmoprcmdCommandParser.parseVmServerHostInfo(srp.dataFromServer, HostGenderInfoProvider.isHostVersionCompatible(getSubject(), getServerName(),"6.5.4"));
        }
        else
           throw new PortalException(getStatusCode(srp), getMessages(srp));
   
        return vmServerHostInfos;
    }
	
	
    @Override
    public void addVMServerHost(VMServerHostInfo vmServerHostInfo) throws PortalException 
    {
    	debugPrint("addVMServerHost");
    	String command = VmoprcmdCommandBuilder.buildAddVirtualMachinesCommand(vmServerHostInfo, getMasterServerName());
        ServerRequestPacket srp = sendToServer(command, false);
                      
		if (getStatusCode(srp) != 0)
		{
		   throw new PortalException(getStatusCode(srp), getMessages(srp));
		}
        
    }

	
    @Override
    public void changeVMServerHost(VMServerHostInfo vmServerHostInfo) throws PortalException 
    {
    	debugPrint("changeVMServerHost");
    	String command = VmoprcmdCommandBuilder.buildChangeVirtualMachinesCommand(vmServerHostInfo, getMasterServerName());
        ServerRequestPacket srp = sendToServer(command, false);
                      
		if (getStatusCode(srp) != 0)
		{
		   throw new PortalException(getStatusCode(srp), getMessages(srp));
		}         	
    }
    
    
    /**
     * Removes one host in two steps and stops at the first failing step, so a failure in the
     * second step is thrown after the first step has already succeeded.
     */
    public void deleteVMServerHost(VMServerHostInfo vmServerHostInfo) throws PortalException 
    {
    	debugPrint("deleteVMServerHost");
        
    	//delete VM Server from vmoprcmd tool 
        ServerRequestPacket srp = sendToServer(VmoprcmdCommandBuilder.buildDeleteVirtualMachinesCommand(vmServerHostInfo, getMasterServerName()), false);
                
		if (getStatusCode(srp) != 0)
		{
		   throw new PortalException(getStatusCode(srp), getMessages(srp));
		}        
       
        //delete VM Server details from embedded db on master server
        srp = sendToServer(NbEmmCommandBuilder.buildDeleteVMHostCommand(vmServerHostInfo.getHostName()).toString(), false);

        if (getStatusCode(srp) != 0)
	    {
		   throw new PortalException(getStatusCode(srp), getMessages(srp));
		} 
    }
        
    /**
     * Example: with hosts A, B and C where B's first command fails, B is skipped, C is still
     * tried, and the final exception names B and carries the status of the last failure seen.
     */
    @Override
    public void deleteVMServerHost(ArrayList vmServerHostInfoList) throws PortalException 
    {
    	debugPrint("deleteVMServerHost");
        VMServerHostInfo vmHostInfo;
        
        StringBuffer failList = new StringBuffer();
        int errCode = 0;
        
        Iterator it = vmServerHostInfoList.iterator();
        while(it.hasNext()) 
        {
            vmHostInfo = (VMServerHostInfo)it.next();
            ServerRequestPacket srp = sendToServer(VmoprcmdCommandBuilder.buildDeleteVirtualMachinesCommand(vmHostInfo, getMasterServerName()), false);
            if (getStatusCode(srp) != 0)
            {
      		    failList.append(vmHostInfo.getHostName()).append("\n");
   			    errCode = getStatusCode(srp);
   			    // Skipping the database step for a host whose first command failed keeps that host
   			    // listed only once.
   			    continue;
            } 
        
			//delete VM Server details from embedded db on master server
			srp = sendToServer(NbEmmCommandBuilder.buildDeleteVMHostCommand(vmHostInfo.getHostName()).toString(), false);

			if (getStatusCode(srp) != 0)
			{
				failList.append(vmHostInfo.getHostName()).append("\n");
				errCode = getStatusCode(srp);
			} 
        }
        
    	String failedStr = failList.toString();
    	if (failedStr.length() != 0)
    	{
    		// One trailing newline is stripped so the host list ends without an empty line in the
    		// formatted message.
    		String errMsg = SharedUtil.format(LocalizedConstants.FMT_DELETE_VMSERVER_FAILED, new String[]{ trimTrailCRLF(failedStr) });
			throw new PortalException(errCode, errMsg);         		
    	}
    }
    
    /**
     * Returns the packet's status, or with no packet the error code of a stored ServerException,
     * else -1; every caller here treats any nonzero value as failure.
     */
    private int getStatusCode(ServerRequestPacket srp)
    {
        int statusCode;
        
        if (srp == null)
        {
           if (exception_ != null && exception_ instanceof ServerException)
           {
               synchronized (this)
               {
                   ServerException se = (ServerException) exception_;        
                   statusCode = se.getErrorCode();
               }
           }
           else
              statusCode = -1;
        }
        else
           statusCode = srp.statusCode;

        return statusCode;
    }
    
    
    /**
     * With no packet it uses the stored exception's error message or toString, with a successful
     * packet its data lines, and otherwise its single error message; it starts as an empty array,
     * so a null packet with no stored exception gives no messages.
     */
    private String[] getMessages(ServerRequestPacket srp)
    {
        String[] messages = new String[0];

        if (srp == null)
        {
          if (exception_ != null)
          {
              if (exception_ instanceof ServerException)
              {
                  synchronized (this)
                  {
                      ServerException se = (ServerException) exception_;        
                      messages = new String[] {se.getErrorMsg()};
                  }
              }
		      else
		      {
		          synchronized (this)
		          {
		              messages = new String[] { exception_.toString()};
		          }
              }
          }
        }
        else
        {
            if (isSuccess(srp))
            {
                messages = srp.dataFromServer;
            }
            else
            {
                messages = new String[] { srp.errorMessage };
            }
        }
        
        return messages;
    }

    
    private boolean isSuccess(ServerRequestPacket srp)
    {
        return (srp != null && srp.statusCode == 0);
    }
    
        
    /**
     * Drops only one trailing newline: "a\nb\n" becomes "a\nb", and null is returned as is.
     */
    private static String trimTrailCRLF(String inp)
    {
    	if(inp != null && inp.endsWith("\n"))
    	{
    		return inp.substring(0,inp.length()-1);
    	}
    	
    	return inp;
    }
	
}
