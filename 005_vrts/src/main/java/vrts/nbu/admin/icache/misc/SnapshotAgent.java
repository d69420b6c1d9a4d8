package vrts.nbu.admin.icache.misc;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.Agent;
import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.misc.dto.SnapshotInfo;
import vrts.nbu.admin.icache.policy.builder.BpplFimParameterBuilder;
import vrts.nbu.admin.icache.policy.parser.FrozenImageParser;
import vrts.shared.admin.FrozenImageConstants;
import vrts.shared.admin.FrozenImageLocalizedStrings;
import vrts.shared.server.ServerRequestPacket;

/**
 * Agent class for snapshot configuration information.
 *
 */
public class SnapshotAgent extends Agent 
    implements FrozenImageConstants, 
	       FrozenImageLocalizedStrings,
	       LocalizedConstants {

    /**
     * Constructor.
     * @param subject Subject
     * @param serverName Server Name
     */
    public SnapshotAgent(Subject subject, String serverName) {
        super (subject, serverName);
    }

    public ServerPacket getAvailableSnapshotMethods() {

	getServerName();


	ServerRequestPacket srp = null;
	ServerPacket packet = null;
	String[] tmpStr1 = null;
	Exception e = null;
	Object[] obj = null;

	String cmd = 
            "\"" + getNbAdminCmdPath() + "bpplinfo" + "\"" +
	    " -snapshot_list_all" +         // snapshot list
	    " -M " + serverName_;

	// Send command
	srp = sendToServer(cmd);

	if (srp == null) {
	    packet = new ServerPacket(-1, 
				      null, 
                                      new String[] {ERRMSG_SNAP_SERVER_METHOD_UNEXPECTED},
                                      tmpStr1);
	} else if (srp.statusCode != 0) {
            // Here we will set the error message from the
            // command's output, and build the ServerPacket. 
	    packet = new ServerPacket (srp.statusCode, e, 
                                       new String[] {srp.errorMessage},
                                       obj);
	    
	} else {

	    tmpStr1 = srp.dataFromServer;
	    
	    SnapshotInfo[] tmpSnapInfo = null;

	    if (tmpStr1 != null && tmpStr1.length > 0) {
		tmpSnapInfo = new SnapshotInfo[tmpStr1.length];
		for (int ix=0;ix<tmpStr1.length;ix++) {
		    tmpSnapInfo[ix] = FrozenImageParser.parseClientParameters(FrozenImageAgent.PARAMS_FORMAT_BPPLINFO_ON_SERVER,tmpStr1[ix]);
		}
	    }

	    // Success - create the data object
	    packet = 
		new ServerPacket(srp.statusCode, 
				 null, 
				 null,
				 tmpSnapInfo);

	}
	return packet;


    }

    public ServerPacket getAvailableClientSnapshotMethods(String client) {

	String hashKey = serverName_ + ":bpplinfo:" + client; 

	ServerRequestPacket srp = null;
	ServerPacket packet = null;
	String[] tmpStr1 = null;
	Exception e = null;
	Object[] obj = null;

	String cmd = BpplFimParameterBuilder.buildGetAvailableClientSnapshotMethodsCommand(serverName_,client);
	SnapshotInfo[] tmpSnapInfo = null;

	srp = sendToServer(cmd);

	// Parse server response, and build the ServerPacket. 

	// If the result of the sendToServer() was bad, return an
	// appropriate packet.
	if (srp == null) {
	    packet = new ServerPacket(-1, 
				      null, 
                                      new String[] {ERRMSG_SNAP_CLIENT_METHOD_UNEXPECTED},
                                      tmpStr1);
	} else if (srp.statusCode != 0) {
            // Here we will set the error message from the
            // command's output, and build the ServerPacket. 
	    packet = new ServerPacket (srp.statusCode, e, 
                                       new String[] {srp.errorMessage},
                                       obj);
	} else {
            // Otherwise, data was successfully retrieved from 
	    // the server to build a good ServerPacket.
	    tmpStr1 = srp.dataFromServer;
	    if (tmpStr1 != null && tmpStr1.length > 0) 
		{
		    tmpSnapInfo = new SnapshotInfo[tmpStr1.length];
		    for (int ix=0;ix<tmpStr1.length;ix++) {
		      tmpSnapInfo[ix] = FrozenImageParser.parseClientParameters(FrozenImageAgent.PARAMS_FORMAT_BPPLINFO_ON_CLIENT,tmpStr1[ix]);
		    }
		}
	    	
	    packet = new  ServerPacket(srp.statusCode, 
				    null, 
                                   null, 
                                   tmpSnapInfo);
	    			 
	}
	
	return packet;
    }

    public ServerPacket getClientSnapconfigInfo(String client, String infoType, String[] args) {
	ServerRequestPacket srp = null;
        ServerPacket packet = null;
	Exception e = null;
	String[] messages = null;  
        String[] tmpStr1 = null;

	// Get the arguments as a string
	String argsString = "";

	if (args != null && args.length > 0) {
	  for (int ix=0;ix<args.length;ix++) {
	    argsString+= " "+ args[ix];
	  }
	}

	argsString = argsString.trim();

	// build the command string
	String cmd = BpplFimParameterBuilder.buildGetClientSnapconfigInfoCommand(infoType,getServerName(),client,argsString);


	// Send command
	srp = sendToServer(cmd);
	
	// Parse server response, and build the ServerPacket. 
	
	// If the result of the sendToServer() was bad, return an
	// appropriate packet.
	if (srp == null) {
	    packet = new ServerPacket(-1, 
				      null, 
                                      new String[] {ERRMSG_SNAP_CLIENT_CONFIG_UNEXPECTED},
                                      tmpStr1);
	} else {

          // Pass the command's output back with its status code.
          tmpStr1 = srp.dataFromServer;
	  packet = 
	    new ServerPacket(srp.statusCode, 
			     e, 
			     messages,
			     tmpStr1);

	}
	return packet;
    }

    public ServerPacket getServerSnapconfigInfo(String infoType, String[] args) {
	ServerRequestPacket srp = null;
        ServerPacket packet = null;
	Exception e = null;
        String[] tmpStr1 = null;

	// Get the arguments as a string
	String argsString = "";

	if (args != null && args.length > 0) {
	  for (int ix=0;ix<args.length;ix++) {
	    argsString += args[ix]+" ";
	  }
	}
	
	if (argsString.length() > 0) {
	  argsString = argsString.trim();
	}

	String cmd = BpplFimParameterBuilder.buildGetServerSnapconfigInfoCommand(infoType,getServerName(),argsString);

	// Send command
	srp = sendToServer(cmd);
	
	// Parse server response, and build the ServerPacket. 
	
	
	// If the result of the sendToServer() was bad, return an
	// appropriate packet.
	if (srp == null) {
	    packet = new ServerPacket(-1, 
				      null, 
                                      new String[] {ERRMSG_SNAP_SERVER_CONFIG_UNEXPECTED},
                                      tmpStr1);
	} else if (srp.statusCode != 0) {
            // Pass the command's output back with the failing
            // status code.
	    packet = new ServerPacket (srp.statusCode, e, 
                                       null,
                                       srp.dataFromServer); 
	} else {

          // Success - create the data object
          tmpStr1 = srp.dataFromServer;
 
	  packet = 
	    new ServerPacket(srp.statusCode, 
			     null, 
			     null,
                             tmpStr1);

	}
	return packet;
    }

    public ServerPacket snapconfigCreateMirror(String client, String commandType, String volume, String mirrorType) {

	ServerRequestPacket srp = null;
        ServerPacket packet = null;
	Exception e = null;
	String[] messages = null;  
        String[] tmpStr1 = null;
	
	// build the command string
	String cmd = BpplFimParameterBuilder.buildSnapconfigCreateMirrorCommand(commandType,getServerName(),client,volume,mirrorType);

	// Send command
	srp = sendToServer(cmd);
	
	// Parse server response, and build the ServerPacket. 
	
	// If the result of the sendToServer() was bad, return an
	// appropriate packet.
	if (srp == null) {
	    packet = new ServerPacket(-1, 
				      null, 
                                      new String[] {ERRMSG_SNAP_CREATE_MIRROR_UNEXPECTED},
                                      tmpStr1);
	} else {

          // Pass the command's output back with its status code.
          tmpStr1 = srp.dataFromServer;

	  packet = 
	    new ServerPacket(srp.statusCode, 
			     e, 
			     messages,
			     tmpStr1);

	}
	return packet;
    }
    public ServerPacket validateSnapshotPolicy(String policyName) {

	ServerRequestPacket srp = null;
        ServerPacket packet = null;
	Exception e = null;
	String[] messages = null;  
        String[] tmpStr1 = null;
	
	// build the command string
	String cmd = BpplFimParameterBuilder.buildValidateSnapshotPolicyCommand(getServerName(),policyName);

	// Send command
	srp = sendToServer(cmd);
	
	// Parse server response, and build the ServerPacket. 
	
	// If the result of the sendToServer() was bad, return an
	// appropriate packet.
	if (srp == null) {
	    packet = new ServerPacket(-1, 
				      null, 
                                      new String[] {ERRMSG_SNAP_VALIDATE_POLICY_UNEXPECTED},
                                      tmpStr1);
	} else {

          // Pass the command's output back with its status code.
          tmpStr1 = srp.dataFromServer;
 
	  packet = 
	    new ServerPacket(srp.statusCode, 
			     e, 
			     messages,
			     tmpStr1);

	}
	return packet;
    }

    public ServerPacket validateClientCacheDevice(String client, String cacheDevice) {
        ServerPacket returnPacket = null;
        String[] tmpString = null;
	Exception exception = null;
        String[] messages = null;


        String Command = BpplFimParameterBuilder.buildvalidateClientCacheDeviceCommand(getServerName(),
                                                                                       client,
                                                                                       cacheDevice,
                                                                                       "validatecache");
        ServerRequestPacket sp = sendToServer(Command);

        if (sp == null) {
            returnPacket = new ServerPacket (-1, exception,
                                             new String[] {ERRMSG_SNAP_SELECT_METHOD_UNEXPECTED},
                                             tmpString);
        } else {
            tmpString = sp.dataFromServer;
            returnPacket = new ServerPacket (sp.statusCode, exception,
                                             messages, tmpString);
        }
        return returnPacket;
    }


    public ServerPacket selectMethod(String client, String commandType, String assetType, String offhost, 
				     boolean instantRecovery, boolean replicatedData) {

        ServerPacket returnPacket = null;
        String[] tmpString = null;
	Exception exception = null;
        String[] messages = null;


	if (offhost == null || offhost.trim().equals("") || offhost.equals("none")) {
	  offhost = "";
	} else {
	  offhost = " offhost="+offhost;
	}

        String Command = BpplFimParameterBuilder.buildSelectMethodCommand(commandType, getServerName(), client, assetType, offhost, instantRecovery, replicatedData);
        ServerRequestPacket sp = sendToServer (Command);

        if (sp == null) {
            returnPacket = new ServerPacket (-1, exception,
                                             new String[] {ERRMSG_SNAP_SELECT_METHOD_UNEXPECTED},
                                             tmpString);
        } else {
            tmpString = sp.dataFromServer;
            returnPacket = new ServerPacket (sp.statusCode, exception,
                                             messages, tmpString);
        }
        return returnPacket;
    }

    public ServerPacket getCacheDeviceList(String client){
      ServerPacket returnPacket = null;
      Exception exc = null;

      String[] cacheDeviceList = new String[1];

      // Only the default cache device is returned.

      cacheDeviceList[0] = DEFAULT_CACHE_DEVICE;

      returnPacket = new ServerPacket(0,
				      null,
				      null,
				      cacheDeviceList);
      return returnPacket;

    }


   
}
