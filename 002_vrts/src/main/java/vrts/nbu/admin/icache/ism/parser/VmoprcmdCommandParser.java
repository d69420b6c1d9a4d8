package vrts.nbu.admin.icache.ism.parser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.stream.Collectors;

import vrts.common.utilities.FeatureToggle;
import vrts.nbu.admin.devicemgmt.credentials.cloudpoint.AddArrayHostsDig;
import vrts.nbu.admin.icache.AbstractCommandParser;
import vrts.nbu.admin.icache.ism.dto.CPHostInfo;
import vrts.nbu.admin.icache.ism.dto.CPPluginInfo;
import vrts.nbu.admin.icache.ism.dto.SupportedProviderInfo;

/**
 * This class has static helper methods to parse data coming from vmoprcmd
 * command
 *
 */
public class VmoprcmdCommandParser extends AbstractCommandParser {

    /**
     * Builds one CPHostInfo per line, in input order. A malformed line throws out of the whole
     * call, so no partial list is returned.
     */
    public static ArrayList parseCPServerHostInfo(String[] dataFromServer,
            String serverName, Map providers) {
        ArrayList cpServerHostInfos = new ArrayList(dataFromServer.length);

        String recordLine = null;
        for (int i = 0; i < dataFromServer.length; i++) {
            recordLine = dataFromServer[i];
            cpServerHostInfos.add(
                parseCPServerHostInfo(recordLine, serverName, providers));
        }

        return cpServerHostInfos;
    }

    /*
     * parse the output returned by vmoprcmd -listplugins
     *
     * TODO : do we parse the -listplugins command when it returs an error????
     *
     * @param dataFromServer
     * @return an array list of CPPluginInfo
     */
    public static ArrayList<CPPluginInfo> parseCPPluginInfo(
            String[] dataFromServer, String serverName) {
        ArrayList<CPPluginInfo> cpPluginInfos = new ArrayList(
            dataFromServer.length);

        for (String recordLine : dataFromServer) {
            // parseCPPluginInfo will return a CPPluginInfo object for all lines
            // of the stdout, but only plugins of an allowed category are kept
            CPPluginInfo cpPluginInfo = parseCPPluginInfo(recordLine,
                serverName);
            // A record with no category token gets the first allowed category, so it is always
            // kept.
            if (AddArrayHostsDig.allowedPluginCategory
                    .contains(cpPluginInfo.getPluginCategory())) {
                cpPluginInfos.add(cpPluginInfo);
            }
        }
        return cpPluginInfos;
    }

    /**
     * Joins the lines with no separator and does no parsing; empty input returns an empty string.
     */
    public static String parsesupportedCPPlugins(String[] dataFromServer,
            String serverName) {
        String jsonOp = "";
        for (int i = 0; i < dataFromServer.length; i++) {
            jsonOp = jsonOp.concat(dataFromServer[i]);
        }
        return jsonOp;

    }

    /**
     * The record needs at least two tokens; with fewer, nextToken throws NoSuchElementException.
     */
    private static CPPluginInfo parseCPPluginInfo(String recordLine,
            String serverName) {
        // record fields: pluginId pluginType [pluginCategory] "displayName"
        // [arrayHost] [storageTypes]

        StringTokenizer strTok = new StringTokenizer(recordLine);

        CPPluginInfo cpPluginInfo = new CPPluginInfo();

        // pluginId
        // TODO: do we need to validate every field in the record???
        cpPluginInfo.setPluginId(strTok.nextToken());
        // pluginType
        cpPluginInfo.setPluginType(strTok.nextToken());

        // pluginCategory
        if (strTok.hasMoreTokens()) {
            cpPluginInfo.setPluginCategory(strTok.nextToken());
        } else {
            cpPluginInfo.setPluginCategory(
                AddArrayHostsDig.allowedPluginCategory.get(0));
        }

        // TODO: refactor the code below in a sepreate method???
        String displayName = "";
        // The display name is found by quote positions in the raw line, not by tokens, so it may
        // contain spaces. Both quotes must be present, or the name, host and storage types stay
        // unset.
        if (strTok.hasMoreTokens()) {
            int indexFirstDoubleQuote = recordLine.indexOf("\"", 0);
            if (indexFirstDoubleQuote != -1) {
                int indexLastDoubleQuote = recordLine.indexOf("\"",
                    indexFirstDoubleQuote + 1);
                if (indexLastDoubleQuote != -1) {
                    // displayName is the text between the first pair of quotes
                    displayName = recordLine.substring(
                        indexFirstDoubleQuote + 1, indexLastDoubleQuote);
                    cpPluginInfo.setDisplayName(displayName);

                    // The +2 skips the closing quote and one separator. For 'p1 t c "My Name"
                    // host1 a,b' the rest is 'host1 a,b'. If the closing quote is the last
                    // character, the rest is empty.
                    String restOfRecordString = recordLine
                            .substring(Math.min(indexLastDoubleQuote + 2,
                                recordLine.length()));

                    strTok = new StringTokenizer(restOfRecordString);

                    // arrayHost
                    if (strTok.hasMoreTokens()) {
                        cpPluginInfo.setArrayHost(strTok.nextToken());
                    }

                    // For example, 'a,b' gives the storage types [a, b].
                    if (strTok.hasMoreTokens()) {
                        // storageType - comma separated list

                        String[] storageTypes = strTok.nextToken().split(",");
                        if (storageTypes != null) {
                            // Arrays.asList returns List that does nto allow
                            // add operation
                            // methods would throw an UnsupportedOperationException
                            cpPluginInfo.setStorageType((ArrayList) Arrays
                                    .stream(storageTypes)
                                    .collect(Collectors.toList()));
                        }
                    }
                }
            }
        }

        return cpPluginInfo;
    }

    /*
     * Parse one record in the output from the -listcloudpointservers command
     */
    private static CPHostInfo parseCPServerHostInfo(String recordLine,
            String serverName, Map providers) {
        // Record fields in order: server name, host name, quoted user name, provider ids, port. A
        // missing token throws NoSuchElementException, and a non-integer port throws
        // NumberFormatException.
        StringTokenizer strTok = new StringTokenizer(recordLine);
        CPHostInfo cpServerInfo = new CPHostInfo();

        String nextToken = null;
        // server name - ignore it
        nextToken = strTok.nextToken();

        // host name
        nextToken = strTok.nextToken();

        cpServerInfo.setHostName(nextToken);

        // user name
        nextToken = strTok.nextToken();
        // Removes every double quote, so "user1" in quotes becomes user1.
        cpServerInfo.setUserName(nextToken.replaceAll("\"", ""));

        // The provider token is always consumed so that the next token read is the port. When the
        // toggle is on, associated providers are never set.
        if (!FeatureToggle.isFeatureEnabled(1,
            serverName)) {
            // providers id supported by this host
            // palceholder for cloud providers !!
            nextToken = strTok.nextToken();
            parseSupportedProviders(cpServerInfo, nextToken, providers);
        } else {
            // cloud provider - ignore this when feature toggle is on
            nextToken = strTok.nextToken();
        }
        // port
        nextToken = strTok.nextToken();
        cpServerInfo.setPort(Integer.parseInt(nextToken));

        return cpServerInfo;
    }

    /**
     * An empty string or "0" gives an empty list. Ids missing from the map are skipped, and a
     * repeated id is added twice. For "1,3" with only "1" in the map, the result holds just
     * provider 1.
     */
    private static void parseSupportedProviders(CPHostInfo cpHostInfo,
            String providersId,
            Map<String, SupportedProviderInfo> providers) {
        List<SupportedProviderInfo> supportedProviderInfoList = new ArrayList<>();
        if (!providersId.isEmpty()) {
            if (!providersId.equals("0")) {
                String[] providerId = providersId.split(",");
                for (String id : providerId) {
                    if (providers.get(id) != null) {
                        supportedProviderInfoList.add(providers.get(id));
                    }
                }
            }
        }
        // Always sets a list, never null.
        cpHostInfo.setAssociatedProviders(supportedProviderInfoList);
    }
}
