/*
 * Turns the whitespace-separated record lines that a server command prints into DTOs. Host records
 * become CPHostInfo objects whose providers are looked up in a map the caller supplies. Plugin
 * records become CPPluginInfo objects, kept only when their category is in AddArrayHostsDig's
 * allowed list. The supported-plugin output is joined back into one string. Each public array
 * method loops over the lines in order and hands each one to a private per-line parser.
 */
package vrts.nbu.admin.icache.ism.parser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import vrts.nbu.admin.devicemgmt.credentials.cloudpoint.AddArrayHostsDig;
import vrts.nbu.admin.icache.AbstractCommandParser;
import vrts.nbu.admin.icache.ism.dto.CPHostInfo;
import vrts.nbu.admin.icache.ism.dto.CPPluginInfo;
import vrts.nbu.admin.icache.ism.dto.SupportedProviderInfo;

public class VmoprcmdCommandParser extends AbstractCommandParser {

	/**
	 * Returns one CPHostInfo per input line, in input order. A line with fewer than five tokens
	 * makes nextToken throw NoSuchElementException, and a non-numeric port throws
	 * NumberFormatException, so one bad line aborts the whole list.
	 */
	public static ArrayList parseCPServerHostInfo(String[] dataFromServer, String serverName, Map providers) {

		ArrayList cpServerHostInfos = new ArrayList(dataFromServer.length);
		for (int i = 0; i < dataFromServer.length; i++) {
			cpServerHostInfos.add(parseCPServerHostInfo(dataFromServer[i], serverName, providers));
		}
		return cpServerHostInfos;
	}

	public static ArrayList<CPPluginInfo> parseCPPluginInfo(String[] dataFromServer, String serverName) {

		ArrayList<CPPluginInfo> pluginList = new ArrayList<>(dataFromServer.length);
		for (String data : dataFromServer) {
			CPPluginInfo plugin = parseCPPluginInfo(data, serverName);
			// A plugin line without a category has already been given the first allowed category,
			// so it always passes this check; only lines with an explicit category outside the
			// list are dropped.
			if (AddArrayHostsDig.allowedPluginCategory.contains(plugin.getPluginCategory())) {
				pluginList.add(plugin);
			}
		}
		return pluginList;
	}

	// all lines from the server are concatenated to one string
	public static String parsesupportedCPPlugins(String[] dataFromServer, String serverName) {

		String jsonOp = "";
		for (int i = 0; i < dataFromServer.length; i++) {
			// Lines are joined with no separator, so line breaks are lost; an empty array yields
			// an empty string.
			jsonOp = jsonOp.concat(dataFromServer[i]);
		}

		return jsonOp;
	}

	// a record line holds the plugin id, the plugin type and an optional category
	private static CPPluginInfo parseCPPluginInfo(String recordLine, String serverName) {

		// The default delimiters are space, tab, newline, carriage return and form feed; a line
		// with fewer than two tokens throws NoSuchElementException.
		StringTokenizer strTok = new StringTokenizer(recordLine);
		CPPluginInfo pluginInfo = new CPPluginInfo();
		pluginInfo.setPluginId(strTok.nextToken());
		pluginInfo.setPluginType(strTok.nextToken());
		if (strTok.hasMoreTokens()) {
			pluginInfo.setPluginCategory(strTok.nextToken());
		} else {
			// if a plugin does not have a category, we set it to
			// the first allowed category
			pluginInfo.setPluginCategory(AddArrayHostsDig.allowedPluginCategory.get(0));
		}
		return pluginInfo;
	}

	private static CPHostInfo parseCPServerHostInfo(String recordLine, String serverName, Map providers) {

		// The tokens are read by position. For example, the record x host1 "admin" 1,3 443 gives
		// host host1, user admin with its quotes stripped, provider ids 1,3 and port 443.
		StringTokenizer strTok = new StringTokenizer(recordLine);
		CPHostInfo cpServerInfo = new CPHostInfo();
		// first token is skipped
		strTok.nextToken();
		// Host Name
		cpServerInfo.setHostName(strTok.nextToken());
		// UserName
		cpServerInfo.setUserName(strTok.nextToken().replaceAll("\"", ""));
		// Supported Providers
		String providersId = strTok.nextToken();

		// Port
		cpServerInfo.setPort(Integer.parseInt(strTok.nextToken()));

		// Providers are resolved last, after the port has parsed, so a bad port fails before any
		// map lookup.
		parseSupportedProviders(cpServerInfo, providersId, providers);

		return cpServerInfo;
	}

	private static void parseSupportedProviders(CPHostInfo cpHostInfo, String providersId,
			Map<String, SupportedProviderInfo> providers) {
		List<SupportedProviderInfo> supportedProviderInfoList = new ArrayList<SupportedProviderInfo>();
		// An empty id string or 0 means no providers. Otherwise ids are split on commas and ids
		// missing from the map are skipped, so 1,3 with only 1 in the map yields a one-element
		// list.
		if (!(providersId.isEmpty()) && !(providersId.equals("0"))) {
			for (String id : providersId.split(",")) 
				if( providers.get(id) != null) {
					supportedProviderInfoList.add(providers.get(id));
				}
		}
		// The host always receives a non-null list, empty when nothing matched.
		cpHostInfo.setAssociatedProviders(supportedProviderInfoList);
	}
}
