/*
 * Turns command output lines into server group objects, one per line and in input order.
 * createServerGroup splits a line on spaces, skips the first token, and reads the next fields in
 * order as name, type, state, a colon-separated server list, and a description. createServerInfos
 * turns that list into server entries tagged with the group's name and type.
 */
package vrts.nbu.admin.icache.devicemgmt.servergroups.parser;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import vrts.nbu.admin.icache.AbstractCommandParser;
import vrts.nbu.admin.icache.devicemgmt.servergroups.dto.ServerGroupInfo;
import vrts.nbu.admin.icache.devicemgmt.servergroups.dto.ServerGroupServerInfo;

public class NbsvrgrpCommandParser
    extends AbstractCommandParser
{

    /**
     * Convert an array of Strings into an array of ServerGroupInfo
     * objects
     */
    public static ServerGroupInfo[] parseServerGroups(String[] cmdlineOutput)
    {
	ArrayList list = new ArrayList();
	
	for (int i=0; i<cmdlineOutput.length; i++){
	    list.add(createServerGroup(cmdlineOutput[i]));
	}
	
	ServerGroupInfo[] serverGrps =
	    (ServerGroupInfo[])(ServerGroupInfo[])list.toArray(new ServerGroupInfo[0]);

	return serverGrps;
    }

    private static List createServerInfos(String serverGroupName, String serverGroupType, String cmdLine)
    {
	List serverList = new ArrayList();
	StringTokenizer token =
	    new StringTokenizer(cmdLine, ":");
	while (token.hasMoreElements())
	{
	    String serverName = token.nextElement().toString();
	    // Tokens are read in name:type pairs; an unpaired name makes this call throw
	    // NoSuchElementException, and a non-numeric type makes parseInt throw
	    // NumberFormatException.
	    String serverTypeAsInt = token.nextElement().toString();
	    ServerGroupServerInfo info =
		ServerGroupServerInfo.createInfo(serverName,
						 serverGroupName,
						 serverGroupType,
						 Integer.parseInt(serverTypeAsInt));
	    serverList.add(info);
	}
	return serverList;
    }

    /**
     * Create a new ServerGroupInfo instance from the received cmdline
     * output text for one server group
     */
    private static ServerGroupInfo createServerGroup(String cmdlineOutput)
    {
	ServerGroupInfo serverGroupInfo = ServerGroupInfo.createEmpty();

	StringTokenizer token =
	    new StringTokenizer(cmdlineOutput, " ");

	// Counts the fields after the skipped first token; counts above 5 fall to the default case and
	// consume nothing.
	int field = 1;
	
	// skip the first token
	if (token.hasMoreElements()){
	    token.nextToken();
	}
	
	while (token.hasMoreElements()){
	    switch (field) {
	    case 1:
		serverGroupInfo.setServerGroupName(token.nextToken());
		break;
	    case 2:
		serverGroupInfo.setServerGroupType(token.nextToken());
		break;
	    case 3:
		serverGroupInfo.setState(token.nextToken());
		break;
	    case 4:
		// The server entries copy the group's name and type, so fields 1 and 2 must already be set
		// when field 4 is reached.
		serverGroupInfo.setServerList(createServerInfos(serverGroupInfo.getServerGroupName(),
								serverGroupInfo.getServerGroupType(),
								token.nextToken()));
		break;
	    case 5:
		// Changing the delimiter to newline keeps the rest of the line as one description, such as
		// "nightly backup group"; trim drops the leading space left behind.
		serverGroupInfo.setDescription(token.nextToken("\n").trim());
		break;
	    default:
		break;
	    }
	    field ++;
	}

	return serverGroupInfo;
    }
}
