/*
 * Builds the command strings that run vmoprcmd against a master server. They list, add, update and
 * delete the servers named by -cloudpoint_server, and they list, add, modify, delete and discover
 * those servers' plugins. Each public builder starts with getCmdPrefix, which opens a
 * double-quoted -devconfig argument. It then appends its options inside that quote and ends with
 * STR_END to close it. Builders that carry a password or plugin payload pass it, with a fresh
 * random hex key, through getEncryptedPassword and then append that same key after -key. Every
 * method is static, keeps no state and returns a new string.
 */
package vrts.nbu.admin.icache.ism.builder;

import vrts.common.server.VMangle;
import vrts.common.utilities.FeatureToggle;
import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.nbu.admin.icache.ism.dto.CPHostInfo;
import vrts.nbu.admin.icache.ism.dto.CPPluginInfo;
import vrts.shared.utilities.SharedUtil;

public class VmoprcmdCommandBuilder extends AbstractCommandBuilder {
    /**
     * Each option constant has its own leading and trailing space, so appending them back to back
     * keeps the tokens apart; JAVA_GUI has no trailing space and relies on the next piece, always
     * STR_END here, starting with one.
     */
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
    // Escaped quote, used inside the quoted -devconfig argument
    private static final String STR_QUOTE = "\\\"";
    // Closes the quote opened by the -devconfig argument in getCmdPrefix
    private static final String STR_END = " \" ";
    private static final String LIST_SUPPORTED_PLUGINS = " -list_supported_plugins ";
    private static final String SUPPORTED_PLUGIN_TYPE = " -cloud_provider ";
    private static final String CP_MANAGE_WORKLOAD = " -manage_workload ";
    private static final String DISCOVER_PLUGIN = " -discover_plugin ";
    /**
     * Appended right after CP_MANAGE_WORKLOAD, so the pair reads "-manage_workload ONPREM" inside
     * the quoted argument.
     */
    private static final String CP_MANAGE_ONPREM = " ONPREM ";

    /**
     * With masterServerName "ms1" this returns "\"<path>vmoprcmd\" -h ms1  -devconfig \"
     * -dcloudpointservers  \" ", the prefix, the list option and the closing quote.
     */
    public static String buildListCloudPointCommand(final String masterServerName) {
        debugPrint("buildListCommand");
        StringBuffer command = new StringBuffer();
        command.append(getCmdPrefix(masterServerName));
        command.append(CP_LIST);
        command.append(STR_END);
        return command.toString();
    }

    public static String buildListCloudPointPluginsCommand(final String hostName,
            final String masterServerName) {
        debugPrint("buildPluginListCommand");
        StringBuffer command = new StringBuffer();
        command.append(getCmdPrefix(masterServerName));
        command.append(LIST_PLUGINS);
        // Plain string concatenation, so a null hostName becomes the text "null" in the command
        // rather than throwing.
        command.append(CP_SERVER + hostName);
        command.append(JAVA_GUI);
        command.append(STR_END);
        return command.toString();
    }

    /**
     * Only the host name is read from cpServerHostInfo; a null cpServerHostInfo throws
     * NullPointerException.
     */
    public static String buildDeleteCloudPointCommand(final CPHostInfo cpServerHostInfo,
            final String masterServerName) {
        debugPrint("buildDeleteCommand");
        StringBuffer command = new StringBuffer();
        command.append(getCmdPrefix(masterServerName));
        command.append(CP_DELETE);
        command.append(CP_SERVER + cpServerHostInfo.getHostName());
        command.append(STR_END);
        return command.toString();
    }

    public static String buildChangeCloudPointCommand(final CPHostInfo cpServerHostInfo,
            final String masterServerName) {
        debugPrint("buildChangeCommand");
        StringBuffer command = new StringBuffer();
        command.append(getCmdPrefix(masterServerName));
        command.append(CP_UPDATE);
        command.append(CP_SERVER + cpServerHostInfo.getHostName());
        command.append(CP_USER + cpServerHostInfo.getUserName());
        command.append(CP_PASSWORD);
        // The key is kept in a local because the exact value given to getEncryptedPassword must
        // also be appended after -key.
        String key = SharedUtil.generateRandomNumInHex();
        command.append(
                getEncryptedPassword(new StringBuilder(cpServerHostInfo.getPassWord()).toString(), key));
        command.append(CP_KEY).append(key);
        command.append(CP_PORT + cpServerHostInfo.getPort());
        // When feature toggle 1 is off for this master server, -cloud_provider is added with the
        // associated provider id; when it is on, the option is left out.
        if (!FeatureToggle.isFeatureEnabled(1, masterServerName)) {
            command.append(SUPPORTED_PLUGIN_TYPE + cpServerHostInfo.getAssociatedProviderId());
        }
        command.append(CP_MANAGE_WORKLOAD).append(CP_MANAGE_ONPREM);
        command.append(JAVA_GUI);
        command.append(STR_END);
        return command.toString();
    }

    /**
     * Differs from the update command in two ways: it can carry an -fpfile option, and it ends
     * without -javagui.
     */
    public static String buildAddCloudPointCommand(final CPHostInfo cpServerHostInfo,
            final String fpFileName, final String masterServerName) {
        debugPrint("buildAddCommand");
        StringBuffer command = new StringBuffer();
        command.append(getCmdPrefix(masterServerName));
        command.append(CP_ADD);
        command.append(CP_SERVER + cpServerHostInfo.getHostName());
        command.append(CP_USER + cpServerHostInfo.getUserName());
        command.append(CP_PASSWORD);
        String key = SharedUtil.generateRandomNumInHex();
        command.append(
                getEncryptedPassword(new StringBuilder(cpServerHostInfo.getPassWord()).toString(), key));
        command.append(CP_KEY).append(key);
        command.append(CP_PORT + cpServerHostInfo.getPort());
        if (!FeatureToggle.isFeatureEnabled(1, masterServerName)) {
            command.append(SUPPORTED_PLUGIN_TYPE + cpServerHostInfo.getAssociatedProviderId());
        }
        // A null fpFileName drops the option entirely; a non-null name is wrapped in escaped
        // quotes because it sits inside the already quoted -devconfig argument.
        if (null != fpFileName) {
            command.append(CP_FP_FILE).append(STR_QUOTE).append(fpFileName).append(STR_QUOTE);
        }
        command.append(CP_MANAGE_WORKLOAD).append(CP_MANAGE_ONPREM);
        command.append(STR_END);
        return command.toString();
    }

    /**
     * The server comes from cpPluginInfo.getCloudpointServer(), not from a separate host parameter
     * as in the modify and delete builders.
     */
    public static String buildAddCloudPointAgentCommand(final CPPluginInfo cpPluginInfo,
            final String masterServerName) {
        debugPrint("buildPluginAddCommand");
        StringBuffer command = new StringBuffer();
        command.append(getCmdPrefix(masterServerName));
        command.append(ADD_PLUGIN);
        command.append(CP_SERVER + cpPluginInfo.getCloudpointServer());
        command.append(PLUGIN_TYPE + cpPluginInfo.getPluginType());
        command.append(PLUGIN_ID + cpPluginInfo.getPluginId());
        command.append(PLUGIN_PAYLOAD);
        String key = SharedUtil.generateRandomNumInHex();
        // The plugin payload gets the same treatment as a password: it is passed with a new key,
        // and that key follows after -key.
        command.append(
                getEncryptedPassword(new StringBuilder(cpPluginInfo.getPluginPayload()).toString(), key));
        command.append(CP_KEY).append(key);
        command.append(STR_END);
        return command.toString();
    }

    /**
     * Only the plugin id is read from cpPluginInfo; the server is the hostName argument.
     */
    public static String buildDeleleteCloudPointAgentCommand(final String hostName,
            final CPPluginInfo cpPluginInfo, final String masterServerName) {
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
     * Sends type, id and payload for the plugin on hostName; cpPluginInfo's own cloudpointServer
     * field is not used here.
     */
    public static String buildChangeCloudPointAgentCommand(final String hostName,
            final CPPluginInfo cpPluginInfo, final String masterServerName) {
        debugPrint("buildPluginChangeCommand");
        StringBuffer command = new StringBuffer();
        command.append(getCmdPrefix(masterServerName));
        command.append(MODIFY_PLUGIN);
        command.append(CP_SERVER + hostName);
        command.append(PLUGIN_TYPE + cpPluginInfo.getPluginType());
        command.append(PLUGIN_ID + cpPluginInfo.getPluginId());
        command.append(PLUGIN_PAYLOAD);
        String key = SharedUtil.generateRandomNumInHex();
        command.append(
                getEncryptedPassword(new StringBuilder(cpPluginInfo.getPluginPayload()).toString(), key));
        command.append(CP_KEY).append(key);
        command.append(STR_END);
        return command.toString();
    }

    /**
     * Only hostName and the plugin id are sent, with no payload or key.
     */
    public static String buildDiscoverCloudPointPluginCommand(final String hostName,
            final CPPluginInfo cpPluginInfo, final String masterServerName) {
        debugPrint("buildDiscoverCloudPointPluginCommand");
        StringBuilder command = new StringBuilder();
        command.append(getCmdPrefix(masterServerName));
        command.append(DISCOVER_PLUGIN);
        command.append(CP_SERVER).append(hostName);
        command.append(PLUGIN_ID).append(cpPluginInfo.getPluginId());
        command.append(STR_END);
        return command.toString();
    }

    /**
     * Same shape as the plugin list command but with -list_supported_plugins, and it also ends
     * with -javagui.
     */
    public static String buildListSupportedCloudPointPluginsCommand(final String hostName,
            final String masterServerName) {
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
     * Quotes the vmoprcmd path so a path with spaces stays one token, then leaves an unclosed
     * quote after -devconfig. Every caller must end with STR_END, or the command line keeps an
     * open quote.
     */
    private static String getCmdPrefix(final String masterServerName) {
        StringBuffer command = new StringBuffer();
        command.append('"').append(AbstractCommandBuilder.getNbVmAdminCmdPath());
        command.append("vmoprcmd");
        command.append('"').append(" -h ").append(masterServerName);
        command.append("  -devconfig \"");
        return command.toString();
    }

    /**
     * Passes a fixed string, the per-call key rNum, the text and the text's length to
     * VMangle.manglevar, and returns its result unchanged for direct appending; a null pswd throws
     * on length().
     */
    private static String getEncryptedPassword(final String pswd, final String rNum) {
        return VMangle.manglevar("<ENCRYPTION_KEY>", rNum, pswd, pswd.length());
    }
}
