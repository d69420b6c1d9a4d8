/*
 * Builds the command lines that an administration client runs through the bpnbaz program for
 * users, groups, permissions and locked accounts. Every builder starts with an opening quote, the
 * admin command path from AbstractCommandBuilder, the program name and a closing quote, so that
 * the path and program stay together as one token. The builders then add an operation flag and its
 * arguments. Single operations return one String. Batch operations return a String array or a
 * List, with one command per user, group or permission object, in input order. Principals are
 * written as domainType:domain:name. getEnabledPerms turns a PermissionSet into the
 * comma-separated permission numbers used by the permission commands.
 */
package vrts.nbu.admin.icache.accessmgmt.builder;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.nbu.admin.icache.accessmgmt.dto.PermissionInfo;
import vrts.nbu.admin.icache.accessmgmt.dto.PermissionSet;
import vrts.nbu.admin.icache.accessmgmt.dto.UserGroupInfo;
import vrts.nbu.admin.icache.accessmgmt.dto.UserInfo;

/**
 * Every member is static and the class keeps no fields, so the builders can be called in any order
 * and share nothing between calls; nothing here runs the commands.
 */
public class BpnbazCommandBuilder extends AbstractCommandBuilder {

    /**
     * Command which lists the permission sub sets.
     */
    public static String buildPermissionStructureCommand()
    {
	StringBuffer commandline = new StringBuffer(100);
	// The closing quote is not added here; it comes at the start of the next literal, right after
	// the program name.
	commandline.append("\"");
	commandline.append(AbstractCommandBuilder.getNbAdminCmdPath());
	commandline.append("bpnbaz\" -J -GetSubSets");

	return commandline.toString();
    }


    /**
     * This command is a specialized call to determine if the user
     * is a security administrator.
     */
    public static String buildIsSecAdminCommand()
    {
	StringBuffer commandline = new StringBuffer(100);
	commandline.append("\"");
	commandline.append(AbstractCommandBuilder.getNbAdminCmdPath());
	commandline.append("bpnbaz\" -J -IsSecAdmin");

	return commandline.toString();
    }

    public static String buildGetUserInfoCommand()
    {
	StringBuffer commandline = new StringBuffer(100);
	commandline.append("\"");
	commandline.append(AbstractCommandBuilder.getNbAdminCmdPath());
	commandline.append("bpnbaz\" -J -ListUsersWithGroups");

	return commandline.toString();
    }



    /**
     * @param type GRP for an OS group, AZ for an AZ group
     */
    public static String buildAddUserCommand(String user, String type, String domain, String domainType)
    {
	StringBuffer commandline = new StringBuffer(100);
	commandline.append("\"");
	commandline.append(AbstractCommandBuilder.getNbAdminCmdPath());
	commandline.append("bpnbaz\" -J -AddUser");
	commandline.append(" Administrators");

	commandline.append(" ");

	// The principal is written as domainType:domain:user, so domainType "D", domain "dom" and user
	// "u1" give "D:dom:u1". It is not wrapped in quotes the way getNameForCommandline does it.
	commandline.append(domainType);
	commandline.append(":");
	commandline.append(domain);
	commandline.append(":");
	commandline.append(user);

	// A null type throws NullPointerException here, and a type other than GRP or AZ adds no flag.
	if (type.equals("GRP"))
	{
	    commandline.append(" -OSGroup");
	} else if (type.equals("AZ")) {
	    commandline.append(" -AzGroup");
	}

	return commandline.toString();
    }



    /**
     * Build up a command which will delete users.  This is done
     * by using a loop to construct one command per iteration.  The
     * commands will be an array of Strings.
     */
    public static String[] buildDeleteUserCommands(UserInfo[] users)
    {
	// Commands are collected in a Vector and copied into an array of exactly its size, so an empty
	// users array gives an empty array.
	Vector vec = new Vector();

	StringBuffer commandline = new StringBuffer(100);
	commandline.append("\"");
	commandline.append(AbstractCommandBuilder.getNbAdminCmdPath());
	commandline.append("bpnbaz\" -J -DelUser ");


	String start = commandline.toString();

	for (int i=0; i<users.length; i++)
	{
	    // Each command starts from a fresh buffer built from the shared prefix, so one user's
	    // principal never carries into the next command.
	    commandline = new StringBuffer(start);

	    commandline.append(users[i].getDomainType());
	    commandline.append(":");
	    commandline.append(users[i].getDomain());
	    commandline.append(":");
	    commandline.append(users[i].getUserName());

	    vec.addElement(commandline.toString());
	}

	String[] commands = new String[vec.size()];
	vec.copyInto(commands);

	return commands;
    }







    public static String buildValidateUserCommand(String user, String type, String domain, String domainType)
    {
	StringBuffer commandline = new StringBuffer(100);
	commandline.append("\"");
	commandline.append(AbstractCommandBuilder.getNbAdminCmdPath());
	commandline.append("bpnbaz\" -J -ValidateID ");

	commandline.append(domainType);
	commandline.append(":");
	commandline.append(domain);
	commandline.append(":");
	commandline.append(user);

	// Only GRP adds a flag here; an AZ type adds nothing, unlike the add builders.
	if (type.equals("GRP"))
	{
	    commandline.append(" -OSGroup");
	}

	return commandline.toString();
    }




    /**
     * Only the opening quote is added, so cmd must begin with the program name followed by its
     * closing quote. For example, "bpnbaz\" -J -ListGroups " gives a quote, the path, then bpnbaz"
     * -J -ListGroups with a trailing space.
     */
    public static String baseCommandline(String cmd)
    {
	StringBuffer commandline = new StringBuffer(100);
	commandline.append("\"");
	commandline.append(AbstractCommandBuilder.getNbAdminCmdPath());
	commandline.append(cmd);

	return commandline.toString();
    }



    public static String buildGetUserGroupCommand()
    {
	return baseCommandline("bpnbaz\" -J -ListGroups ");
    }


    public static String buildGroupMemberListCommand(String name)
    {
	// The group name is wrapped in quotes so that a name containing spaces stays one argument.
	StringBuffer commandline = new StringBuffer(baseCommandline("bpnbaz\" -J -ListGroupMembers "));
	commandline.append("\"");
	commandline.append(name);
	commandline.append("\"");
	return commandline.toString();
    }


    public static String buildGroupPermissionsCommand()
    {
	return baseCommandline("bpnbaz\" -J -ListMainObjects ");
    }


    public static String[] buildDeleteUserGroupCommands(UserGroupInfo[] userGroups)
    {
	Vector vec = new Vector();

	for (int i=0; i<userGroups.length; i++)
	{
	    // Each group gets its own command; the order of userGroups is kept in the returned array.
	    StringBuffer commandline = new StringBuffer(baseCommandline("bpnbaz\" -J -DelGroup "));
	    commandline.append("\"");
	    commandline.append(userGroups[i].getUserGroupName());
	    commandline.append("\"");

	    vec.addElement(commandline.toString());
	}

	String[] commands = new String[vec.size()];
	vec.copyInto(commands);

	return commands;
    }

    public static String buildAddGroupCommand(UserGroupInfo userGroup)
    {
	StringBuffer commandline = new StringBuffer(baseCommandline("bpnbaz\" -J -AddGroup "));
	commandline.append("\"");
	commandline.append(userGroup.getUserGroupName());
	commandline.append("\"");

	return commandline.toString();
    }


    public static List buildAddUserCommands(UserGroupInfo userGroup, UserInfo[] users)
    {
	// The prefix holds the quoted group name and a space, and each user's quoted principal and
	// optional group flag are added after it. The strings match those built by
	// buildAddUserCommands2.
	StringBuffer commandline = new StringBuffer(baseCommandline("bpnbaz\" -J -AddUser "));
	commandline.append("\"");
	commandline.append(userGroup.getUserGroupName());
	commandline.append("\"");
	commandline.append(" ");

	String start = commandline.toString();

	List commands = new ArrayList();

	for (int i=0; i<users.length; i++)
	{
	    commandline = new StringBuffer(start);
	    commandline.append(getNameForCommandline(users[i]));

	    if (users[i].getType().equals("GRP"))
	    {
		commandline.append(" -OSGroup");
	    } else if (users[i].getType().equals("AZ")) {
		commandline.append(" -AzGroup");
	    }

	    commands.add(commandline.toString());
	}

	return commands;
    }




    public static List buildSetPermissionsCommand(UserGroupInfo userGroup, PermissionSet[] permSet)
    {
	StringBuffer commandline = new StringBuffer(baseCommandline("bpnbaz\" -J -AddPerms "));

	String start = commandline.toString();

	String perms = null;

	List commands = new ArrayList();

	for (int i=0; i<permSet.length; i++)
	{
	    // A set with no enabled permission gives an empty string and is skipped, so the list can
	    // be shorter than permSet. For example, perms "3,7", group "ops" and object ID "42" give
	    // -AddPerms 3,7 -Group "ops" -Object NBU_RES_42.
	    perms = getEnabledPerms(permSet[i]);

	    if (perms.length() >= 1)
	    {
		commandline = new StringBuffer(start);

		commandline.append(perms);
		commandline.append(" -Group ");
		commandline.append("\"");
		commandline.append(userGroup.getUserGroupName());
		commandline.append("\"");

		commandline.append(" -Object NBU_RES_");
		commandline.append(permSet[i].getPermissionObjectID());

		commands.add(commandline.toString());
	    }
	}

	return commands;
    }


    /**
     * Build up a list of commands to add users to a user group.
     */
    public static List buildAddUserCommands2(UserGroupInfo userGroup, UserInfo[] addUsers)
    {
	StringBuffer commandline = new StringBuffer(baseCommandline("bpnbaz\" -J -AddUser "));
	commandline.append("\"");
	commandline.append(userGroup.getUserGroupName());
	commandline.append("\"");
	commandline.append(" ");

	String start = commandline.toString();

	List commands = new ArrayList();

	for (int i=0; i<addUsers.length; i++)
	{
	    commandline = new StringBuffer(start);
	    commandline.append(getNameForCommandline(addUsers[i]));

	    if (addUsers[i].getType().equals("GRP"))
	    {
		commandline.append(" -OSGroup");
	    } else if (addUsers[i].getType().equals("AZ")) {
		commandline.append(" -AzGroup");
	    }

	    commands.add(commandline.toString());
	}

	return commands;
    }



    /**
     * Build up a list of commands to delete users from a user group.
     */
    public static List buildDeleteUserCommands(UserGroupInfo userGroup, UserInfo[] deleteUsers)
    {
	// This overload removes members from one group and quotes each principal, while the array-only
	// overload above writes unquoted principals and names no group.
	StringBuffer commandline = new StringBuffer(baseCommandline("bpnbaz\" -J -DelUser "));
	commandline.append("\"");
	commandline.append(userGroup.getUserGroupName());
	commandline.append("\"");
	commandline.append(" ");

	String start = commandline.toString();

	List commands = new ArrayList();

	for (int i=0; i<deleteUsers.length; i++)
	{
	    commandline = new StringBuffer(start);
	    commandline.append(getNameForCommandline(deleteUsers[i]));

	    if (deleteUsers[i].getType().equals("GRP"))
	    {
		commandline.append(" -OSGroup");
	    } else if (deleteUsers[i].getType().equals("AZ")) {
		commandline.append(" -AzGroup");
	    }

	    commands.add(commandline.toString());
	}

	return commands;
    }


    /**
     * Build up a list of commands to set permissions for a user group.  Only
     * objects whose enabled permissions changed get a command: -SetPerms with
     * the new operation IDs, or -DelPerms when no permission is left enabled.

    bpnbaz -J -SetPerms <operationID>,<operationID> -Group "<userGroup>" -Object NBU_RES_<objectID>

     */
    public static List buildSetPermsCommands(UserGroupInfo userGroup, PermissionSet[] newPermSet, PermissionSet[] oldPermSet)
    {
	List commandList = new ArrayList();


	// The old and new sets are paired by index, so oldPermSet must be at least as long and list
	// the same objects in the same order; only the new set's object ID is written.
	for (int i=0; i<newPermSet.length; i++)
	{
	    String newPerms = getEnabledPerms(newPermSet[i]);

	    // The comparison is exact string equality on the number lists. Their order follows the
	    // loops in getEnabledPerms, so the same permissions in a different position count as a
	    // change.
	    String oldPerms = getEnabledPerms(oldPermSet[i]);

	    // If the two sets of perms (old vs. new) are not
	    // identical, it means that we're here because we
	    // need to change the perms.
	    if (!oldPerms.equals(newPerms))
	    {
		// The permissions list was different, so
		// we're going to do something about it
		StringBuffer commandline = null;

		if (newPerms.length() < 1)
		{
		    if (oldPerms.length() <= 0)
		    {
			continue;
		    } else {
			// When every permission has been switched off, -DelPerms is sent with no operation
			// IDs, only the group and object.
			commandline = new StringBuffer(baseCommandline("bpnbaz\" -J -DelPerms "));
		    }

		} else {
		    // For example, new numbers "1,4" give -SetPerms 1,4 followed by the same -Group and
		    // -Object arguments.
		    commandline = new StringBuffer(baseCommandline("bpnbaz\" -J -SetPerms "));
		    commandline.append(newPerms);
		}

		commandline.append(" -Group ");
		commandline.append("\"");
		commandline.append(userGroup.getUserGroupName());
		commandline.append("\"");

		commandline.append(" -Object NBU_RES_");
		commandline.append(newPermSet[i].getPermissionObjectID());

		commandList.add(commandline.toString());
	    }

	}

	return commandList;
    }


    private static String getNameForCommandline(UserInfo userInfo)
    {
	StringBuffer buf = new StringBuffer("\"");

	buf.append(userInfo.getDomainType());
	buf.append(":");

	// A null domain leaves the middle field empty, so domainType "D" and user "u1" give "D::u1" in
	// quotes; a domain that is present is trimmed first.
	if (userInfo.getDomain() != null)
	{
	    buf.append(userInfo.getDomain().trim());
	}

	buf.append(":");
	buf.append(userInfo.getUserName());

	buf.append("\"");

	return buf.toString();
    }


    /**
     * The nested loops walk every row of PermissionInfo entries. Each enabled permission name
     * counts only once, and its number is the value that gets written.
     */
    private static String getEnabledPerms(PermissionSet permissionSet)
    {
	StringBuffer buf = new StringBuffer("");

	boolean chop = false;

	Vector vec = new Vector();

	for (int i=0; i<permissionSet.getPermissions().length; i++)
	{
	    PermissionInfo[] permInfo = permissionSet.getPermissions()[i];

	    for (int j=0; j<permInfo.length; j++)
	    {
		// each permission name is listed only once
		if (permInfo[j].isEnabled())
		{
		    if (!vec.contains(permInfo[j].getPermissionName()))
		    {
			 vec.addElement(permInfo[j].getPermissionName());

			// A trailing comma is added after each number and removed at the end. For example,
			// enabled entries Read=1, Write=2 and then Read=1 again in another row give "1,2".
			buf.append(permInfo[j].getPermissionNumber());
			buf.append(",");

			chop = true;
		    }
		}
	    }
	}

	// chop is set only when at least one number was added, so an all-disabled set returns the
	// empty string with nothing trimmed.
	if (chop)
	{
	    String tmp = buf.toString();
	    return tmp.substring(0, tmp.length() - 1);
	} else {
	    return buf.toString();
	}
    }

   
     /**
    * Builds the cmd for fetching all the locked users.
    * @return the cmd for fetching all the locked users.
    * 
    */
   public static String buildFetchLockedUsersCommand() {
       final String COMMAND = "bpnbaz";
       StringBuilder cmdline = new StringBuilder(100);
       // Unlike the builders above, this line has no -J flag, and the space after the closing
       // quote is added here rather than inside the literal.
       cmdline.append("\"").append(getNbAdminCmdPath()).append(COMMAND).append("\" ")
               .append("-ListLockedUsers");
       return cmdline.toString();
   }
   
   /**
    * Builds the cmd for the selected user.
    * @param userInfo selected user
    * @return the command to unlock selected user.
    */   
   public static String buildUnlockUserCommand(final vrts.nbu.admin.icache.user.dto.UserInfo userInfo) {
       final String COMMAND = "bpnbaz";
       StringBuilder cmdLine = new StringBuilder(100);
       final StringBuilder user = new StringBuilder(100);
       // This takes the UserInfo from the user.dto package. Only domainType is trimmed; the domain
       // name and user name are used as given.
       user.append(userInfo.getDomainType().trim()).append(":").append(userInfo.getDomainName())
               .append(":").append(userInfo.getUserName()).append("");
       
       cmdLine.append("\"").append(getNbAdminCmdPath()).append(COMMAND).append("\" ")
               .append(" -UnlockUser ").append(" -user ");
       // Quotes are added only when the user name holds a space. For example, user "a b" gives
       // "D:dom:a b" in quotes, while a space that appears only in the domain name adds no quotes.
       if (userInfo.getUserName().contains(" ")){
          cmdLine.append("\"" + user.toString() + "\"");
       } else {
          cmdLine.append(user.toString());
       }
       return cmdLine.toString();
   }

}
