package vrts.nbu.admin.icache.ism.builder;

import vrts.common.server.VMangle;
import vrts.common.utilities.FeatureToggle;
import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.nbu.admin.icache.ism.dto.CPHostInfo;
import vrts.nbu.admin.icache.ism.dto.CPPluginInfo;
import vrts.shared.utilities.SharedUtil;

public class VmoprcmdCommandBuilder extends AbstractCommandBuilder {
    private static final String    CP_SERVER = " -cloudpoint_server ";
    private static final String    CP_USER = " -cloudpoint_server_user_id ";
    private static final String    CP_PASSWORD = " -password ";
    private static final String    CP_PORT = " -requiredport ";
    private static final String    CP_KEY = " -key ";
    private static final String    CP_LIST = " -dcloudpointservers ";
    private static final String    CP_DELETE = " -delete ";
    private static final String    CP_UPDATE = " -update ";
    private static final String    CP_ADD = " -add ";
    private static final String    CP_FP_FILE = " -fpfile ";
    private static final String    PLUGIN_TYPE = " -plugin_type ";
    private static final String    PLUGIN_PAYLOAD = " -plugin_payload ";
    private static final String    PLUGIN_ID = " -plugin_id ";
    private static final String    JAVA_GUI = " -javagui";
    private static final String    LIST_PLUGINS = " -list_plugins ";
    private static final String    ADD_PLUGIN = " -add_plugin ";
    private static final String    DELETE_PLUGIN = " -delete_plugin ";
    private static final String    MODIFY_PLUGIN = " -modify_plugin ";
    private static final String    DISCOVER_PLUGIN = " -discover_plugin ";
    private static final String    STR_QUOTE = "\\\"";
    private static final String    STR_END = " \" ";
    private static final String    LIST_SUPPORTED_PLUGINS = " -list_supported_plugins ";
    private static final String    SUPPORTED_PLUGIN_TYPE = " -cloud_provider ";
    private static final String    CP_MANAGE_WORKLOAD = " -manage_workload ";
    private static final String    CP_MANAGE_ONPREM = " ONPREM ";

    /**
     * This command builder is used to build listing the cloudpoint command
     * 
     * @param masterServerName
     *            - master server name
     * @return - command for listing the cloudpoint
     */
    public static String buildListCloudPointCommand(String masterServerName) {
        debugPrint("buildListCommand");
        StringBuffer command = new StringBuffer();
        command.append ( getCmdPrefix(masterServerName) );
        command.append ( CP_LIST );
        command.append ( STR_END );

        return command.toString();
    }

    public static String buildDiscoverCloudPointPluginCommand(final String hostName,
            final CPPluginInfo cpPluginInfo, final String masterServerName) {
        debugPrint("buildDiscoverCloudPointPluginCommand");
        StringBuffer command = new StringBuffer();
        command.append ( getCmdPrefix(masterServerName) );
        command.append ( DISCOVER_PLUGIN );
        command.append ( CP_SERVER + hostName);
        command.append ( PLUGIN_ID + cpPluginInfo.getPluginId());
        command.append ( STR_END );
        return command.toString();
    }

    /**
     * This command builder is used to build list the plugins of cloud point command
     * 
     * @param hostName
     *            - Cloudpoint host name
     * @return - command for listing the cloudpoint plugins
     */
    public static String buildListCloudPointPluginsCommand(String hostName,
            String masterServerName) {
        debugPrint("buildPluginListCommand");
        StringBuffer command = new StringBuffer();
        command.append ( getCmdPrefix(masterServerName) );
        command.append ( LIST_PLUGINS );
        command.append ( CP_SERVER + hostName);
        command.append ( JAVA_GUI );
        command.append ( STR_END );

        return command.toString();
    }

    /**
     * This command builder is used to build delete CP command
     * 
     * @param cpServerHostInfo
     *            - Cloudpoint host info
     * @return - command for delete cloud point
     */
    public static String buildDeleteCloudPointCommand(CPHostInfo cpServerHostInfo,
            String masterServerName) {
        debugPrint("buildDeleteCommand");
        StringBuffer command = new StringBuffer();
        command.append ( getCmdPrefix(masterServerName) );
        command.append ( CP_DELETE );
        command.append( CP_SERVER + cpServerHostInfo.getHostName());
        command.append ( STR_END);

        return command.toString();
    }

    /**
     * This command builder is used to build change CP command
     * 
     * @param cpServerHostInfo
     *            - Cloudpoint host info
     * @return - command for change cloudpoint
     */
    public static String buildChangeCloudPointCommand(CPHostInfo cpServerHostInfo,
            String masterServerName) {

        debugPrint("buildChangeCommand");
        StringBuffer command = new StringBuffer();
        command.append ( getCmdPrefix(masterServerName) );
        command.append ( CP_UPDATE );

        command.append ( CP_SERVER + cpServerHostInfo.getHostName());
        command.append ( CP_USER + cpServerHostInfo.getUserName());

        command.append ( CP_PASSWORD );
        String key = SharedUtil.generateRandomNumInHex();
        command.append ( getEncryptedPassword(new StringBuilder(cpServerHostInfo.getPassWord()).toString(), key));
         
        command.append ( CP_KEY).append(key);
        command.append( CP_PORT + cpServerHostInfo.getPort());
        if (!FeatureToggle.isFeatureEnabled(1, masterServerName)) {
            command.append( SUPPORTED_PLUGIN_TYPE + cpServerHostInfo.getAssociatedProviderId());
        }
        command.append( CP_MANAGE_WORKLOAD).append(CP_MANAGE_ONPREM);
        command.append ( JAVA_GUI );
        command.append ( STR_END );

        return command.toString();
    }

    /**
     * This command builder is used to build add CP command
     * 
     * @param cpServerHostInfo
     *            - Cloudpoint host info
     * @return - command for add cloudpoint
     */
    public static String buildAddCloudPointCommand(CPHostInfo cpServerHostInfo, String fpFileName,
            String masterServerName) {

        debugPrint("buildAddCommand");
        StringBuffer command = new StringBuffer();
        command.append ( getCmdPrefix(masterServerName) );
        command.append ( CP_ADD );

        command.append( CP_SERVER + cpServerHostInfo.getHostName());
        command.append ( CP_USER + cpServerHostInfo.getUserName());
        command.append ( CP_PASSWORD );
        String key = SharedUtil.generateRandomNumInHex();
        command.append ( getEncryptedPassword(new StringBuilder(cpServerHostInfo.getPassWord()).toString(), key));
        command.append ( CP_KEY).append(key);
        command.append( CP_PORT + cpServerHostInfo.getPort());
        if (!FeatureToggle.isFeatureEnabled(1, masterServerName)) {
            command.append( SUPPORTED_PLUGIN_TYPE + cpServerHostInfo.getAssociatedProviderId());
        }
        if (fpFileName != null) {
            command.append ( CP_FP_FILE ).append ( STR_QUOTE ).append(fpFileName).append ( STR_QUOTE );
        }
        command.append( CP_MANAGE_WORKLOAD).append(CP_MANAGE_ONPREM);
        command.append ( STR_END );

        return command.toString();
    }

    /**
     * This command builder is used to build add CP agent command
     * 
     * @param cpPluginInfo
     *            - Cloudpoint plugin info
     * @return - command for add cloudpoint agent
     */
    public static String buildAddCloudPointAgentCommand(CPPluginInfo cpPluginInfo,
            String masterServerName) {
        debugPrint("buildPluginAddCommand");
        StringBuffer command = new StringBuffer();
        command.append ( getCmdPrefix(masterServerName) );
        command.append ( ADD_PLUGIN );

        command.append( CP_SERVER + cpPluginInfo.getCloudpointServer());
        command.append( PLUGIN_TYPE + cpPluginInfo.getPluginType());
        command.append( PLUGIN_ID + cpPluginInfo.getPluginId());
        command.append ( PLUGIN_PAYLOAD );
        String key = SharedUtil.generateRandomNumInHex();
        command.append ( getEncryptedPassword(new StringBuilder(cpPluginInfo.getPluginPayload()).toString(), key));
        command.append ( CP_KEY).append(key);
        command.append ( STR_END );

        return command.toString();
    }

    /**
     * This command builder is used to build delete CP agent command
     * 
     * @param hostName
     *            - Cloudpoint host name
     * @param cpPluginInfo
     *            - Cloudpoint plugin info
     * @return - command for delete cloudpoint agent
     */
    public static String buildDeleleteCloudPointAgentCommand(String hostName,
            CPPluginInfo cpPluginInfo, String masterServerName) {
        debugPrint("buildPlugindeleteCommand");
        StringBuffer command = new StringBuffer();
        command.append ( getCmdPrefix(masterServerName) );
        command.append ( DELETE_PLUGIN );
        command.append ( CP_SERVER + hostName);
        command.append ( PLUGIN_ID + cpPluginInfo.getPluginId());
        command.append ( STR_END );

        return command.toString();
    }

    /**
     * This command builder is used to build modify CP agent command
     * 
     * @param hostName
     *            - Cloudpoint host name
     * @param cpPluginInfo
     *            - Cloudpoint plugin info
     * @return - command for modify cloudpoint agent
     */
    public static String buildChangeCloudPointAgentCommand(String hostName,
            CPPluginInfo cpPluginInfo, String masterServerName) {
        debugPrint("buildPluginChangeCommand");
        StringBuffer command = new StringBuffer();
        command.append ( getCmdPrefix(masterServerName) );
        command.append ( MODIFY_PLUGIN );
        command.append ( CP_SERVER + hostName);
        command.append ( PLUGIN_TYPE + cpPluginInfo.getPluginType());
        command.append ( PLUGIN_ID + cpPluginInfo.getPluginId());
        command.append ( PLUGIN_PAYLOAD );
        String key = SharedUtil.generateRandomNumInHex();
        command.append ( getEncryptedPassword(new StringBuilder(cpPluginInfo.getPluginPayload()).toString(), key));
        command.append ( CP_KEY).append(key);
        command.append ( STR_END );

        return command.toString();
    }

    /**
     * This command builder is used to build listing the Supported Plugins command
     * 
     * @param hostName
     *            - Cloudpoint host name
     * @return - command for listing the supported plugins
     */
    public static String buildListSupportedCloudPointPluginsCommand(String hostName,
            String masterServerName) {
        debugPrint("buildListSupportedPluginsCommand");
        StringBuffer command = new StringBuffer();
        command.append ( getCmdPrefix(masterServerName) );
        command.append ( LIST_SUPPORTED_PLUGINS );
        command.append ( CP_SERVER + hostName);
        command.append ( JAVA_GUI );
        command.append ( STR_END );

        return command.toString();
    }

    /**
     * @return cmd prefix => "vmoprcmd" -h master_server  -devconfig \"
     */
    private static String getCmdPrefix(String masterServerName) {
        StringBuffer command = new StringBuffer();
        command.append ( "\"").append ( getNbVmAdminCmdPath() );
        command.append ( "vmoprcmd" );
        command.append ( "\"" ).append ( " -h ").append ( masterServerName );
        command.append ( " " );
        command.append ( " -devconfig");
        command.append ( " \"" );

        return command.toString();
    }
    
    /**
     * mangles the given password with the given key
     * @param pswd
     * @param rNum
     * @return
     */
    private static String getEncryptedPassword(String pswd, String rNum) {
        return VMangle.manglevar("MANGLE_KEY_PLACEHOLDER", rNum, pswd, pswd.length());
    }

}
