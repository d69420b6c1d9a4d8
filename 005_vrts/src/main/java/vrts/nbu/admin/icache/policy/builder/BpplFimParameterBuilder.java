package vrts.nbu.admin.icache.policy.builder;

import vrts.nbu.admin.icache.AbstractCommandBuilder;

/**
 * This class provides appropriate command strings for
 * BpplFimParameter Operations.
 */
public class BpplFimParameterBuilder extends AbstractCommandBuilder {

    /**
     * Build bpclient command for getting available FiM methods
     * @param client name 
     * @param server name
     * @param policyName policy options appended directly after the server name
     */    
    public static String buildgetAvaibleMethodsCommand( 
    		String client, 
    		String server, 
    		String policyName) {

        StringBuffer options = new StringBuffer();
        options.append(new StringBuilder().append("\"").append(getNbAdminCmdPath()).append("bpclient").append("\"").toString());
        options.append(" -client " + client );
        options.append(" -M " + server  );
        options.append(policyName + " -fimlist");
        return options.toString(); 
    }

    /**
     * Build command to get a list of available snapshot methods.
     * @param serverName server name
     */   
    public static String buildGetAvailableSnapShotMethodsCommand(String serverName) {
        StringBuffer options = new StringBuffer();
        options.append(new StringBuilder().append("\"").append(getNbAdminCmdPath()).append("bpplinfo").append("\"").toString());
        options.append(" -snapshot_list_all -M " + serverName );        //for server
        return options.toString(); 
    }

    /**
     * Build command to get a list of available client snapshot methods.
     * @param serverName server name
     * @param client name
     */   
    public static String buildGetAvailableClientSnapshotMethodsCommand(String serverName, String client) {
        StringBuffer options = new StringBuffer();
        options.append(new StringBuilder().append("\"").append(getNbAdminCmdPath()).append("bpplinfo").append("\"").toString());
        options.append(" -snapshot_list_all_for_client -M " + serverName + 
		       " -vfm_client_name " + client);
        return options.toString(); 
    }

    /**
     * Build command to fetch snapconfig informations
     * @param infoType
     * @param server name
     * @param client name
     * @param argString
     */   
    public static String buildGetClientSnapconfigInfoCommand(String infoType, String server,
                                                       String client, String argString) {
        StringBuffer options = new StringBuffer();
        options.append(new StringBuilder().append("\"").append(getNbAdminCmdPath()).append("bpsnapconfig").append("\" ").toString());
        options.append(infoType+ " -M " + server + " -c "+client +" "+argString);
        return options.toString(); 
    }

    /**
     * Build command to create mirror.
     * @param commandType
     * @param server name
     * @param client name
     * @param volume name
     * @param mirrorType mirror type
     */   
    public static String buildSnapconfigCreateMirrorCommand(String commandType, String server,
                                                       String client, String volume, String mirrorType) {
        StringBuffer options = new StringBuffer();
	options.append(new StringBuilder().append("\"").append(getNbAdminCmdPath()).append("bpsnapconfig").append("\" ").toString());
        options.append(commandType+ " -M " + server + " -c "+client +" "+volume +" mirrortype="+mirrorType);
        return options.toString();
    }


    /**
     * Build command to check if selected client and policy is valid.
     * @param server name
     * @param policyName policy name
     */   
    public static String buildValidateSnapshotPolicyCommand(String server, String policyName) {
        StringBuffer options = new StringBuffer();
        options.append(new StringBuilder().append("\"").append(getNbAdminCmdPath()).append("bpclient").append("\"").toString());
        options.append(" -M " + server + " -policy " + policyName + " -validate -force -fi");
        return options.toString(); 
    }

    /**
     * Build command to fetch frozen image configuration information.
     * @param client name
     * @param server name
     * @param policyString policy options appended directly after the server name
     */   
    public static String buildGetFrozenImageAttributesCommand(String client, 
							String server, 
							String policyString) {
	StringBuffer options = new StringBuffer();
	options.append(new StringBuilder().append("\"").append(getNbAdminCmdPath()).append("bpclient").append("\"").toString());
	options.append(" -client " +client +" -M " + server +  policyString+" -FI");

	return options.toString(); 
    }

    /**
     * Build command to validate the client cache device.
     * @param serverName
     * @param client name
     * @param cacheDevice name
     * @param BPSNAPCONFIG_VALIDATE_CACHE validate cache command type
     */   
     public static String buildvalidateClientCacheDeviceCommand(String serverName, String client, String cacheDevice, String BPSNAPCONFIG_VALIDATE_CACHE) {
        StringBuffer options = new StringBuffer();
        options.append(new StringBuilder().append("\"").append(getNbAdminCmdPath()).append("bpsnapconfig").append("\" ").toString());
	options.append(BPSNAPCONFIG_VALIDATE_CACHE +" -M "+ serverName +" -c "+ client);
	options.append(" "+ cacheDevice);

	return options.toString();
    }

    /**
     * Build command to select the method to be used to backup a client.
     * @param commandType
     * @param serverName
     * @param client name
     * @param assetType asset type
     * @param offhostParam the method and its parameters
     * @param instantRecovery
     * @param replicatedData
     */   
    public static String buildSelectMethodCommand(String commandType, String serverName, 
				String client, String assetType, String offhostParam, 
				boolean instantRecovery, boolean replicatedData) {
        StringBuffer options = new StringBuffer();
        options.append(new StringBuilder().append("\"").append(getNbAdminCmdPath()).append("bpsnapconfig").append("\" ").toString());
        options.append(commandType +" -M "+ serverName +" -c "+ client);
        options.append(" assettype="+ assetType + offhostParam + " ir="); 
	options.append(instantRecovery +" rep="+replicatedData);

	return options.toString();
    }

    /**
     * Build command to fetch server info from snapconfig.
     * @param infoType
     * @param serverName
     * @param argString
     */   
    public static String buildGetServerSnapconfigInfoCommand(String infoType,
						String serverName, String argString) {
        StringBuffer options = new StringBuffer();
        options.append(new StringBuilder().append("\"").append(getNbAdminCmdPath()).append("bpsnapconfig").append("\" ").toString());
        options.append(infoType+ " -M " + serverName + " " + argString);
        return options.toString(); 
    }

}//end of class
