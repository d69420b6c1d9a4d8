/*
 * Static parsers turn text lines from an authorization command into access-management DTOs. They
 * keep no fields, so the calls share no state and may come in any order. Permission-structure text
 * is split on commas and colons, and putInHash groups the ids under each permission name in a
 * Hashtable. Rows are then built in a fixed Browse, Read, Operate, Configure order, using names
 * from getLocalizedPermName. Group-permission output is read line by line: a GROUP header opens a
 * new entry, and each later NBU_RES_ line adds one permission set to it. Locked-user lines are
 * split on whitespace, and extractUserDetails splits their first field on colons.
 */
package vrts.nbu.admin.icache.accessmgmt.parser;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import vrts.nbu.admin.icache.AbstractCommandParser;
import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.nbu.admin.icache.accessmgmt.dto.PermissionInfo;
import vrts.nbu.admin.icache.accessmgmt.dto.PermissionSet;
import vrts.nbu.admin.icache.accessmgmt.dto.UserGroupPermissionSet;
import vrts.nbu.admin.icache.accessmgmt.dto.UserGroupPermissions;
import vrts.nbu.admin.icache.accessmgmt.dto.UserInfo;

public class BpnbazCommandParser extends AbstractCommandParser
{
    
    /**
     * Example: "obj,Browse:1,2:Read:3" gives object id "obj", a row of ids 1 and 2 named
     * ST_Browse, and a row holding id 3 named ST_Read. Every PermissionInfo is built with false.
     * An id that is not a decimal int makes parseInt throw NumberFormatException.
     */
    public static PermissionSet parsePermissionStructure(
	    String commandLineOutput) throws NumberFormatException
    {
        // commandLineOutput is a string of the form
        // <permissionobject>,Browse:id1,id2:Read:id1
        Vector operationNames = new Vector();
        StringTokenizer commaTokenizer = new StringTokenizer(
                commandLineOutput, ",");
        String objectID = commaTokenizer.nextToken();
        
        Hashtable hash = new Hashtable();
        StringTokenizer colonTokenizer = new StringTokenizer(commaTokenizer
                .nextToken(" ").substring(1), ":");
        //above takes the rest of the text up to the first blank and drops its leading ','
        String permissionName;
        while (colonTokenizer.hasMoreTokens())
        {
            // Tokens must alternate between a name and its id list. A name with no list after it
            // makes the next nextToken throw NoSuchElementException. A repeated name appends to
            // the list already stored for it.
            permissionName = colonTokenizer.nextToken();
            StringTokenizer commaSeparatedTokenizer = new StringTokenizer(
                    colonTokenizer.nextToken(), ",");
            while (commaSeparatedTokenizer.hasMoreTokens())
                putInHash(hash, permissionName,
                        commaSeparatedTokenizer.nextToken());
        }
        
        // The array gets one slot per distinct name in the hash. spot fills the slots in the fixed
        // order below, so rows follow Browse, Read, Operate, Configure rather than the order of
        // the input.
        PermissionInfo permissions[][] = new PermissionInfo[hash.size()][];
        PermissionInfo temp[];
        Vector v;
        int spot = 0;
        String foundTypes[] = { "Browse", "Read", "Operate", "Configure" };
        for (int a = 0; a < foundTypes.length; a++)
        {
            String key = foundTypes[a];
            v = (Vector) hash.get(key);
            if (v != null)
            {
                // operationNames gains an entry only when a row is stored, so each name's index
                // matches its row's index in permissions.
                operationNames.addElement(getLocalizedPermName(key));
                int vSize = v.size();
                temp = new PermissionInfo[vSize];
                for (int i = 0; i < vSize; i++)
                    temp[i] = new PermissionInfo(Integer.parseInt((String) v
                            .elementAt(i)), false);
                permissions[spot++] = temp;
            } //if (v != null)
        } //for
        return new PermissionSet(objectID, permissions, operationNames);
    } //parsePermissionStructure
    
    /**
     * Appends element to the Vector stored under key, creating and storing an empty Vector on
     * first use. Ids keep their input order, and duplicates are kept.
     */
    private static void putInHash(Hashtable hash, String key, String element)
    {
        Vector v;
        v = (Vector) hash.get(key);
        if (v == null)
        {
            v = new Vector();
            hash.put(key, v);
        }
        v.addElement(element);
    }
    
    /**
     * Only Browse, Read and Operate are tested, so any other id falls through to ST_Configure.
     */
    private static String getLocalizedPermName(String id)
    {
        if (id.equals("Browse"))
            return (LocalizedConstants.ST_Browse);
        if (id.equals("Read"))
            return (LocalizedConstants.ST_Read);
        if (id.equals("Operate"))
            return (LocalizedConstants.ST_Operate);
        return (LocalizedConstants.ST_Configure);
    }
    
    /*
     * command line is either
     * <prefix>/<UserName>
     * or
     * <DomainType>:<DomainName>:<Type>:<UserName>,<list of groups of this user>
     */
    public static UserInfo parseUserInfo(String commandLine)
    {
        String userName = null;
        String type = "";
        String domain = "";
        String domainType = "";
        String[] userGroups = null;
        
        // The slash form needs at least two non-empty parts between slashes. "/alice" yields a
        // single token and goes to the colon branch.
        StringTokenizer tok = new StringTokenizer(commandLine, "/");
        if (tok.countTokens() > 1)
        {
            // This is a local user, has no domain or type data
            userName = tok.nextToken();
            // The first token is discarded and the second becomes the name, so "pre/alice" yields
            // "alice". Any further slash-separated parts are ignored.
            userName = tok.nextToken();
            userGroups = new String[0];
        }
        else
        {
            // Example: "D:dom:T:alice,g1,g2" yields domain type "D", domain "dom", type "T", user
            // "alice" and groups g1 and g2. Fewer than four colon fields throw
            // NoSuchElementException, and colon fields after the fourth are ignored.
            tok = new StringTokenizer(commandLine, ":");
            domainType = tok.nextToken();
            domain = tok.nextToken();
            type = tok.nextToken();
            
            StringTokenizer userTokenizer = new StringTokenizer(tok
                    .nextToken(), ",");
            userName = userTokenizer.nextToken();
            
            Vector vec = new Vector();
            while (userTokenizer.hasMoreTokens())
            {
                vec.addElement(userTokenizer.nextToken());
            }
            userGroups = new String[vec.size()];
            vec.copyInto(userGroups);
        }
        
        UserInfo userInfo = new UserInfo(userName, type, domain, domainType,
                userGroups);
        return userInfo;
    }
    
    /*
     * dataFromServer[] holds, for each group granted permissions:
     * a line starting with "GROUP" whose group name begins at index 7
     * lines NBU_RES_<permission_object>,<permission>,<permission>...
     * Another group may follow and so forth
     */
    public static UserGroupPermissions[] parseGroupPerms(String[] dataFromServer)
    {
        List permissionList = new ArrayList();
        
        UserGroupPermissions permissions = null;
        List permSetList = null;
        
        for (int i = 0; i < dataFromServer.length; i++)
        {
            
            // The text from index 7 on becomes the group name. A header shorter than seven
            // characters makes substring throw StringIndexOutOfBoundsException.
            if (dataFromServer[i].startsWith("GROUP"))
            {
                //Once when we encounter a new group:
                //set the PermissionSets details to the previous set of permissions
                if (permissions != null)
                {
                    // The sets collected so far belong to the previous group, so they are attached
                    // before the new header replaces it.
                    permissions
                            .setPermissionSet((UserGroupPermissionSet[]) permSetList
                                    .toArray(new UserGroupPermissionSet[permSetList
                                            .size()]));
                    permissionList.add(permissions);
                }
                
                //as we encounter GROUP create new objects
                permissions = new UserGroupPermissions(dataFromServer[i]
                        .substring(7));
                // Resource lines must follow a GROUP header, because permSetList is created only
                // here.
                permSetList = new ArrayList();
            }
            
            if (dataFromServer[i].startsWith("NBU_RES_"))
            {
                // substring(8) strips the eight-character "NBU_RES_" prefix. For
                // "NBU_RES_Policy,1,2" the object is "Policy" and the permissions are 1 and 2.
                // countTokens is read after the object token is taken, so it counts only the
                // numbers.
                StringTokenizer permTokenizer = new StringTokenizer(
                        dataFromServer[i].substring(8), ",");
                
                UserGroupPermissionSet permSet = new UserGroupPermissionSet();
                permSet.setPermissionObject(permTokenizer.nextToken());
                int countTokens = permTokenizer.countTokens();
                int[] perms = new int[countTokens];
                for (int j = 0; j < countTokens; j++)
                {
                    // A value that is not a decimal int throws NumberFormatException and ends the
                    // parse.
                    perms[j] = (new Integer(permTokenizer.nextToken())).intValue();
                }
                permSet.setPermissions(perms);
                permSetList.add(permSet);
            }
        }
        //add the remaining last permissions only when
        //such permissions had existed and not been already added
        if (permissions != null && !permissionList.contains(permissions))
        {
            permissions
                    .setPermissionSet((UserGroupPermissionSet[]) permSetList
                            .toArray(new UserGroupPermissionSet[permSetList
                                    .size()]));
            permissionList.add(permissions);
        }
        return (UserGroupPermissions[]) permissionList.toArray(new UserGroupPermissions[permissionList.size()]);
    }
    
    public static ArrayList<vrts.nbu.admin.icache.user.dto.UserInfo> parseLockedUsersData(String[] dataFromServer) 
	{
		// Null entries and lines with fewer than five whitespace-separated tokens are skipped
		// without any report.
		final int MIN_TOKENS = 5;
		ArrayList<vrts.nbu.admin.icache.user.dto.UserInfo> userInfoList = new ArrayList<vrts.nbu.admin.icache.user.dto.UserInfo>();
		vrts.nbu.admin.icache.user.dto.UserInfo user = null;
		StringTokenizer tokens = null;
		for (int i=0; i < dataFromServer.length ; ++i) 
		{
			if (dataFromServer[i] != null) {
		 	tokens = new StringTokenizer(dataFromServer[i]);
			if (tokens.countTokens() >= MIN_TOKENS) 
			{
				user = new vrts.nbu.admin.icache.user.dto.UserInfo();
				// Example: "D:dom:alice a b c 1234" gives domain type "D", domain "dom", user
				// "alice" and locked time 1234. Tokens after the fifth are ignored. A fifth token
				// that is not a number throws NumberFormatException.
				extractUserDetails(tokens.nextToken(), user);
				//skip fields not stored in the user object
				tokens.nextToken();
				tokens.nextToken();
				tokens.nextToken();
				user.setLockedTime(new Long(tokens.nextToken()));
				userInfoList.add(user);
			}
			}
		}
		return userInfoList;
	}
    
    private static void extractUserDetails(String rawUserData, vrts.nbu.admin.icache.user.dto.UserInfo user) 
	{
		  // A field with fewer than three colon parts leaves the user's name fields unset, but the
		  // caller still adds that user with its locked time. Parts after the third are ignored.
		  StringTokenizer tokens = new StringTokenizer(rawUserData, ":");
		  if (tokens.countTokens() < 3)
		  	return;
		  user.setDomainType(tokens.nextToken());
		  user.setDomainName(tokens.nextToken());
		  user.setUserName(tokens.nextToken());
	}
}
