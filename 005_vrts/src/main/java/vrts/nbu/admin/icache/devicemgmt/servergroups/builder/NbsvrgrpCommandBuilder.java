/*
 * Builds nbsvrgrp command lines as text for adding, updating, deleting and listing server groups,
 * and for looking up a media server's group membership. Each builder starts with the quoted
 * command path and an operation flag, then appends the group name and the master server passed in.
 * Add and update also append a server list from createServerList, and the type, state and
 * description from fillCommonDetails. The builders only format text and keep no state; running the
 * command is left to the caller.
 */
package vrts.nbu.admin.icache.devicemgmt.servergroups.builder;

import java.util.List;

import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.nbu.admin.icache.devicemgmt.servergroups.dto.ServerGroupInfo;
import vrts.nbu.admin.icache.devicemgmt.servergroups.dto.ServerGroupServerInfo;
import vrts.shared.utilities.SharedUtil;

/**
 * Creates command lines for nbsvrgrp command.
 *
 */
public class NbsvrgrpCommandBuilder extends AbstractCommandBuilder {

    public NbsvrgrpCommandBuilder() {
        super();
    }

    public static String buildAddServerGroupCommand(ServerGroupInfo serverGroupInfo,
                                                    String masterServerName) {
        StringBuffer cmdLine = new StringBuffer(100);
        // Quoting the path together with the program name keeps a path with spaces as one shell
        // token.
        cmdLine.append("\"").append(AbstractCommandBuilder.getNbAdminCmdPath()).append("nbsvrgrp\" ").append(
                " -add ");
        cmdLine.append(" -grpname ").append(serverGroupInfo.getServerGroupName());
        cmdLine.append(" -M ").append(masterServerName);
        // Takes every server currently in the group; with an empty list, nothing follows -server.
        cmdLine.append(" -server ").append(createServerList(serverGroupInfo.getServers()));
        cmdLine.append(fillCommonDetails(serverGroupInfo));
        return cmdLine.toString();
    }

    /**
     * Returns a StringBuffer rather than a String, unlike the other builders.
     */
    public static StringBuffer buildChangeServerGroupCommand(ServerGroupInfo serverGroupInfo,
                                                             String masterServerName) {
        StringBuffer cmdLine = new StringBuffer(100);
        cmdLine.append("\"").append(AbstractCommandBuilder.getNbAdminCmdPath()).append("nbsvrgrp\" ").append(
                " -update ");
        cmdLine.append(" -grpname ").append(serverGroupInfo.getServerGroupName());
        cmdLine.append(" -M ").append(masterServerName);

        // getAddServers and getRemoveServers compare the current list with the list loaded by
        // setServerList, so only servers that differ are sent; if nothing changed, both flags are
        // left out and only the common details are sent.
        if (serverGroupInfo.getAddServers().size() != 0) {
            cmdLine.append(" -addsvr ").append(createServerList(serverGroupInfo.getAddServers()));
        }
        if (serverGroupInfo.getRemoveServers().size() != 0) {
            cmdLine.append(" -remsvr ").append(createServerList(serverGroupInfo.getRemoveServers()));
        }
        cmdLine.append(fillCommonDetails(serverGroupInfo));
        return cmdLine;
    }

    public static String buildDeleteServerGroupCommand(ServerGroupInfo serverGroupInfo,
                                                       String masterServerName) {
        StringBuffer cmdLine = new StringBuffer(100);
        cmdLine.append("\"").append(AbstractCommandBuilder.getNbAdminCmdPath()).append("nbsvrgrp\" ").append(
                " -delete ");
        cmdLine.append(" -grpname ").append(serverGroupInfo.getServerGroupName());
        cmdLine.append(" -M ").append(masterServerName);
        return cmdLine.toString();
    }

    /**
     * Lists all groups without verbose output; buildGetServerGroupsByTypeCommand adds -grptype to
     * narrow the list to one group type.
     */
    public static String buildGetServerGroupsCommand(String masterServerName) {
        StringBuffer cmdLine = new StringBuffer(100);
        cmdLine.append("\"").append(AbstractCommandBuilder.getNbAdminCmdPath()).append("nbsvrgrp\" ").append(
                " -list ");
        cmdLine.append(" -noverbose ");
        cmdLine.append(" -M ").append(masterServerName);
        return cmdLine.toString();
    }

    public static String buildGetServerGroupsByTypeCommand(String type, String masterServerName) {
        StringBuffer cmdLine = new StringBuffer(100);
        cmdLine.append("\"").append(AbstractCommandBuilder.getNbAdminCmdPath()).append("nbsvrgrp\" ").append(
                " -list ");
        cmdLine.append(" -noverbose ");
        cmdLine.append(" -M ").append(masterServerName);
        cmdLine.append(" -grptype ").append(type);
        return cmdLine.toString();
    }

    /**
     * Asks which groups a machine belongs to, with the machine type fixed as media.
     */
    public static String buildGetServerGroupName(String mediaServerName, String masterServerName) {
        StringBuffer cmdLine = new StringBuffer(100);
        cmdLine.append("\"").append(AbstractCommandBuilder.getNbAdminCmdPath()).append("nbsvrgrp\" ").append(
                " -list_machine_membership ");
        cmdLine.append(" -noverbose ");
        cmdLine.append(" -M ").append(masterServerName);
        cmdLine.append(" -m ").append(mediaServerName);
        cmdLine.append(" -t media ");
        return cmdLine.toString();
    }

    /**
     * Shared by add and update; the type and state strings are appended without quotes.
     */
    private static String fillCommonDetails(ServerGroupInfo serverGroupInfo) {
        StringBuffer cmdLine = new StringBuffer();
        cmdLine.append(" -grptype ").append(serverGroupInfo.getServerGroupType());
        cmdLine.append(" -grpstate ").append(serverGroupInfo.getState());

        // the description is quoted so it may contain spaces
        cmdLine.append(" -description ").append("\"").append(
                SharedUtil.getShellSafeStringWithoutQuotes(serverGroupInfo.getDescription(), "", isPC()));
        cmdLine.append("\"");

        return cmdLine.toString();
    }

    /**
     * Joins servers as name:type pairs with a colon between every field; for example, hostA media
     * and hostB ndmp give hostA:media:hostB:ndmp. Every element must be a ServerGroupServerInfo
     * with a non-null type, or the cast or the getName call throws.
     */
    private static String createServerList(List serverNames) {
        StringBuffer serverList = new StringBuffer();
        for (int count = 0; count < serverNames.size(); count++) {
            ServerGroupServerInfo info = (ServerGroupServerInfo) serverNames.get(count);
            serverList.append(info.getServerName());
            serverList.append(":");
            serverList.append(info.getServerType().getName());
            // Skipping the colon after the last pair keeps the string from ending in a separator.
            if (count != serverNames.size() - 1) {
                serverList.append(":");
            }
        }
        return serverList.toString();
    }
}
