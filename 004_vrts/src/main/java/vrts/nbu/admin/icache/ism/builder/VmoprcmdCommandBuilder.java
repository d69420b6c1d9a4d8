package vrts.nbu.admin.icache.ism.builder;

import vrts.common.server.VMangle;
import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.nbu.admin.icache.ism.dto.CPHostInfo;
import vrts.nbu.admin.icache.ism.dto.CPPluginInfo;
import vrts.shared.utilities.SharedUtil;

public class VmoprcmdCommandBuilder extends AbstractCommandBuilder {
    private static final String CP_SERVER = " -cloudpoint_server ";
    private static final String CP_USER = " -cloudpoint_server_user_id ";
    private static final String CP_PASSWORD = " -password ";
    private static final String CP_PORT = " -requiredport ";
    private static final String CP_KEY = " -key ";
    private static final String CP_LIST = " -dcloudpointservers ";
    private static final String CP_DELETE = " -delete ";
    private static final String CP_UPDATE = " -update ";
    private static final String CP_ADD = " -add ";
    private static final String CP_FP_FILE = " -fpfile ";
    private static final String PLUGIN_TYPE = " -plugin_type ";
    private static final String PLUGIN_PAYLOAD = " -plugin_payload ";
    private static final String PLUGIN_ID = " -plugin_id ";
    private static final String JAVA_GUI = " -javagui";
    private static final String LIST_PLUGINS = " -list_plugins ";
    private static final String ADD_PLUGIN = " -add_plugin ";
    private static final String DELETE_PLUGIN = " -delete_plugin ";
    private static final String MODIFY_PLUGIN = " -modify_plugin ";
    private static final String STR_QUOTE = "\\\"";


    private static final String STR_END = " \" ";
    private static final String LIST_SUPPORTED_PLUGINS = " -list_supported_plugins ";
    private static final String SUPPORTED_PLUGIN_TYPE = " -cloud_provider ";

    /**
     * This method builds the command to list the CloudPoint servers for the given master server
     * 
     * @return String - Command to list the CloudPoint servers for the given master server
     */
    public static String buildListCloudPointCommand(String masterServerName) {
        debugPrint("buildListCommand");
        StringBuffer command = new StringBuffer();
        command.append(getCmdPrefix(masterServerName));
        command.append(CP_LIST);
        command.append(STR_END);
        return command.toString();
    }

    /**
     * This method builds the command to list the plugins for the given master server and CloudPoint server
     * 
     * @return String - Command to list the plugins for the given master server and CloudPoint server
     */
    public static String buildListCloudPointPluginsCommand(String hostName, String masterServerName) {
        debugPrint("buildPluginListCommand");
        StringBuffer command = new StringBuffer();
        command.append(getCmdPrefix(masterServerName));
        command.append(LIST_PLUGINS);
        command.append(CP_SERVER + hostName);
        command.append(JAVA_GUI);
        command.append(STR_END);
        return command.toString();
    }

    /**
     * This method builds the command to delete the given CloudPoint server
     * 
     * @return String - Command to delete the given CloudPoint server
     */
    public static String buildDeleteCloudPointCommand(CPHostInfo cpServerHostInfo, String masterServerName) {
        debugPrint("buildDeleteCommand");
        StringBuffer command = new StringBuffer();
        command.append(getCmdPrefix(masterServerName));
        command.append(CP_DELETE);
        command.append(CP_SERVER + cpServerHostInfo.getHostName());
        command.append(STR_END);
        return command.toString();
    }

    /**
     * This method builds the command to change the given CloudPoint server
     * 
     * @return String - Command to update the given CloudPoint server for the given master server
     */
    public static String buildChangeCloudPointCommand(CPHostInfo cpServerHostInfo, String masterServerName) {
        debugPrint("buildChangeCommand");
        StringBuffer command = new StringBuffer();
        command.append(getCmdPrefix(masterServerName));
        command.append(CP_UPDATE);
        command.append(CP_SERVER + cpServerHostInfo.getHostName());
        command.append(CP_USER + cpServerHostInfo.getUserName());
        command.append(CP_PASSWORD);
        String key = SharedUtil.generateRandomNumInHex();
        command.append(getEncryptedPassword(new StringBuilder(cpServerHostInfo.getPassWord()).toString(), key));
        command.append(CP_KEY).append(key);
        command.append(CP_PORT + cpServerHostInfo.getPort());
        command.append(SUPPORTED_PLUGIN_TYPE + cpServerHostInfo.getAssociatedProviderId());
        command.append(JAVA_GUI);
        command.append(STR_END);
        return command.toString();
    }

    /**
     * This method builds the command to add a new CloudPoint server for the given master server and fingerprint
     * path
     * 
     * @return String - Command to add the new CloudPoint server
     */
    public static String buildAddCloudPointCommand(CPHostInfo cpServerHostInfo, String fpFileName, String masterServerName) {
        debugPrint("buildAddCommand");
        StringBuffer command = new StringBuffer();
        command.append(getCmdPrefix(masterServerName));
        command.append(CP_ADD);
        command.append(CP_SERVER + cpServerHostInfo.getHostName());
        command.append(CP_USER + cpServerHostInfo.getUserName());
        command.append(CP_PASSWORD);
        String key = SharedUtil.generateRandomNumInHex();
        command.append(getEncryptedPassword(new StringBuilder(cpServerHostInfo.getPassWord()).toString(), key));
        command.append(CP_KEY).append(key);
        command.append(CP_PORT + cpServerHostInfo.getPort());
        command.append(SUPPORTED_PLUGIN_TYPE + cpServerHostInfo.getAssociatedProviderId());
        command.append(CP_FP_FILE).append(STR_QUOTE).append(fpFileName).append(STR_QUOTE);
        command.append(STR_END);
        return command.toString();
    }

    /**
     * This method builds the command to add a plugin
     * 
     * @return String - Command to add a plugin to the CloudPoint server
     */
    public static String buildAddCloudPointAgentCommand(CPPluginInfo cpPluginInfo, String masterServerName) {
        debugPrint("buildPluginAddCommand");
        StringBuffer command = new StringBuffer();
        command.append(getCmdPrefix(masterServerName));
        command.append(ADD_PLUGIN);
        command.append(CP_SERVER + cpPluginInfo.getCloudpointServer());
        command.append(PLUGIN_TYPE + cpPluginInfo.getPluginType());
        command.append(PLUGIN_ID + cpPluginInfo.getPluginId());
        command.append(PLUGIN_PAYLOAD);
        String key = SharedUtil.generateRandomNumInHex();
        command.append(getEncryptedPassword(new StringBuilder(cpPluginInfo.getPluginPayload()).toString(), key));
        command.append(CP_KEY).append(key);
        command.append(STR_END);
        return command.toString();
    }

    /**
     * This method builds the command to delete a plugin
     * 
     * @return String - Command to delete a plugin from the CloudPoint server
     */
    public static String buildDeleleteCloudPointAgentCommand(String hostName, CPPluginInfo cpPluginInfo,
        String masterServerName) {
        debugPrint("buildPlugindeleteCommand");
        StringBuffer command = new StringBuffer();
        command.append(getCmdPrefix(masterServerName));
        command.append(DELETE_PLUGIN);
        command.append(CP_SERVER + hostName);
        command.append(PLUGIN_ID + cpPluginInfo.getPluginId());
        command.append(STR_END);
        return command.toString();
    }

    /**
     * This method builds the command to change a plugin
     * 
     * @return String - Command to change a plugin on the CloudPoint server
     */
    public static String buildChangeCloudPointAgentCommand(String hostName, CPPluginInfo cpPluginInfo,
        String masterServerName) {
        debugPrint("buildPluginChangeCommand");
        StringBuffer command = new StringBuffer();
        command.append(getCmdPrefix(masterServerName));
        command.append(MODIFY_PLUGIN);
        command.append(CP_SERVER + hostName);
        command.append(PLUGIN_TYPE + cpPluginInfo.getPluginType());
        command.append(PLUGIN_ID + cpPluginInfo.getPluginId());
        command.append(PLUGIN_PAYLOAD);
        String key = SharedUtil.generateRandomNumInHex();
        command.append(getEncryptedPassword(new StringBuilder(cpPluginInfo.getPluginPayload()).toString(), key));
        command.append(CP_KEY).append(key);
        command.append(STR_END);
        return command.toString();
    }

    /**
     * This method builds the command to list the supported plugins for the given master server and CloudPoint server
     * 
     * @return String - Command to list the supported plugins for the given master server and CloudPoint server
     */
    public static String buildListSupportedCloudPointPluginsCommand(String hostName, String masterServerName) {
        debugPrint("buildListSupportedPluginsCommand");
        StringBuffer command = new StringBuffer();
        command.append(getCmdPrefix(masterServerName));
        command.append(LIST_SUPPORTED_PLUGINS);
        command.append(CP_SERVER + hostName);
        command.append(JAVA_GUI);
        command.append(STR_END);
        return command.toString();
    }

    /**
     * Returns the common prefix for all commands of for vmoprcmd.
     * 
     * @return command prefix <String>
     */
    private static String getCmdPrefix(String masterServerName) {
        StringBuffer command = new StringBuffer();
        command.append("\"").append(AbstractCommandBuilder.getNbVmAdminCmdPath());
        command.append("vmoprcmd");
        command.append("\" -h ").append(masterServerName);
        command.append("  -devconfig \"");
        return command.toString();
    }

    private static String getEncryptedPassword(String pswd, String rNum) {
        return VMangle.manglevar("<ENCRYPTION_KEY>", rNum, pswd, pswd.length());
    }
}
