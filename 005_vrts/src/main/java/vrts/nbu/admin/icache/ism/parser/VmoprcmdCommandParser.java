/*
 * Turns whitespace-separated text records from a server command into host and plugin DTOs. Each
 * public list method loops over the record array and hands each line to a private per-line parser.
 * Plugin records whose category is not in the allowed list are dropped. Host parsing reads tokens
 * in a fixed order, and a feature toggle decides whether the provider-ID token is matched against
 * the caller's provider map or skipped.
 */
package vrts.nbu.admin.icache.ism.parser;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.stream.Collectors;

import vrts.common.utilities.FeatureToggle;
import vrts.nbu.admin.devicemgmt.credentials.cloudpoint.AddArrayHostsDig;
import vrts.nbu.admin.devicemgmt.credentials.cloudpoint.LocalizedConstants;
import vrts.nbu.admin.icache.AbstractCommandParser;
import vrts.nbu.admin.icache.ism.dto.CPHostInfo;
import vrts.nbu.admin.icache.ism.dto.CPPluginInfo;
import vrts.nbu.admin.icache.ism.dto.SupportedProviderInfo;

public class VmoprcmdCommandParser extends AbstractCommandParser {

	/**
	 * Returns one CPHostInfo per line, in input order. A line with too few tokens throws
	 * NoSuchElementException from the tokenizer.
	 */
	public static ArrayList parseCPServerHostInfo(String[] dataFromServer,
			String serverName, Map providers) {
		ArrayList cpServerHostInfos = new ArrayList(dataFromServer.length);

		for (int index = 0; index < dataFromServer.length; index++) {
			cpServerHostInfos.add(parseCPServerHostInfo(dataFromServer[index],
					serverName, providers));
		}

		return cpServerHostInfos;
	}

	public static ArrayList<CPPluginInfo> parseCPPluginInfo(String[] dataFromServer,
			String serverName) {
		ArrayList<CPPluginInfo> cpPluginInfos = new ArrayList<CPPluginInfo>(dataFromServer.length);

		for(String data : dataFromServer)
		{
			CPPluginInfo pluginInfo = parseCPPluginInfo(data, serverName);
			// A record with no category token gets the first allowed category, so it passes this
			// check.
			if(AddArrayHostsDig.allowedPluginCategory.contains(pluginInfo.getPluginCategory()))
			{
				cpPluginInfos.add(pluginInfo);
			}
		}
		return cpPluginInfos;
	}


	/**
	 * Joins the lines with no separator; an empty array gives an empty string.
	 */
	public static String parsesupportedCPPlugins(String[] dataFromServer, String serverName) {
		String jsonOp = "";
		for(int index = 0; index < dataFromServer.length; index++)
		{
			jsonOp = jsonOp.concat(dataFromServer[index]);
		}
		return jsonOp;
	}

	/**
	 * Token layout is id, type, optional category, a quoted display name, array host,
	 * comma-separated storage types, epoch seconds and status.
	 */
	private static CPPluginInfo parseCPPluginInfo(String recordLine, String serverName)
	{
		StringTokenizer strTok = new StringTokenizer(recordLine);
		CPPluginInfo cpPluginInfo = new CPPluginInfo();
		String token;
		String displayName;

		token = strTok.nextToken();
		cpPluginInfo.setPluginId(token);
		token = strTok.nextToken();
		cpPluginInfo.setPluginType(token);
		if (strTok.hasMoreTokens()) {
			token = strTok.nextToken();
			cpPluginInfo.setPluginCategory(token);
		}
		else
		{
			cpPluginInfo.setPluginCategory(AddArrayHostsDig.allowedPluginCategory.get(0));
		}
		displayName = "";
		if (strTok.hasMoreTokens()) {
			// Finds the first and second double quote. For `p1 t c "My Plugin" h1 a,b 12 OK`, the
			// display name becomes "My Plugin".
			int firstColonIndex = recordLine.indexOf("\"", 0);
			if(firstColonIndex != -1)
			{
				int secondColonIndex = recordLine.indexOf("\"", firstColonIndex + 1);
				if(secondColonIndex != -1)
				{
					displayName = recordLine.substring(firstColonIndex + 1, secondColonIndex);
					cpPluginInfo.setDisplayName(displayName);
					// Skipping the quote and the space after it, a new tokenizer starts at `h1 a,b
					// 12 OK`. If no quoted name is found, the old tokenizer goes on after the
					// category, so its next token is read as the epoch.
					strTok = new StringTokenizer(recordLine.substring(secondColonIndex + 2));
					if (strTok.hasMoreTokens()) {
						token = strTok.nextToken();
						cpPluginInfo.setArrayHost(token);
					}
					if (strTok.hasMoreTokens()) {
						token = strTok.nextToken();
						String[] storageTypes = token.split(",");
						if(storageTypes != null) {
							cpPluginInfo.setStorageType((ArrayList<String>) Arrays.stream(storageTypes).collect(Collectors.toList()));
						}
					}

				}
			}
		}

		if (strTok.hasMoreTokens()) {
			// Epoch seconds
			double epoch = Double.parseDouble(strTok.nextToken());
			// Zero leaves the discovery time unset; the long cast drops any fraction, so 12.9
			// becomes 12 seconds.
			if (epoch != 0) {
				cpPluginInfo.setDiscoveryTime(Instant.ofEpochSecond((long) epoch));
			}
		}

		if (strTok.hasMoreTokens()) {
			// Discovery status, capitalized: first letter upper case, rest lower case
			String discoverStatus = strTok.nextToken();
			// An empty status or the literal "NULL" gives the localized not-available text and
			// returns early.
			if (discoverStatus == null || discoverStatus.isEmpty() || discoverStatus.equals("NULL")) {
				cpPluginInfo.setDiscoveryStatus(LocalizedConstants.ERRORMSG_NOT_AVAILABLE);
				return cpPluginInfo;
			}

			StringBuilder resultPlaceHolder = new StringBuilder(discoverStatus.length());
			// "SUCCESS" becomes "Success"; a single letter is only upper-cased, so "s" becomes
			// "S".
			if (discoverStatus.length() > 1) {
				resultPlaceHolder.append(discoverStatus.substring(0, 1).toUpperCase())
						.append(discoverStatus.substring(1).toLowerCase());
			} else {
				resultPlaceHolder.append(discoverStatus.toUpperCase());
			}
			cpPluginInfo.setDiscoveryStatus(resultPlaceHolder.toString());
		}
		return cpPluginInfo;
	}

	private static CPHostInfo parseCPServerHostInfo(String recordLine,
			String serverName, Map providers) {
		StringTokenizer strTok = new StringTokenizer(recordLine);
		CPHostInfo cpServerInfo = new CPHostInfo();
		String token;

		// ISM Id
		strTok.nextToken();
		// Host Name
		token = strTok.nextToken();
		cpServerInfo.setHostName(token);

		// User Name
		token = strTok.nextToken();
		// Strips the quotes, so `"admin"` becomes admin.
		cpServerInfo.setUserName(token.replaceAll("\"", ""));

		// Associated <Provider ID>(s)
		// 0 means no provider is associated with the host,
		if (!FeatureToggle.isFeatureEnabled(
				1, serverName)) {
			// The provider IDs are resolved only when the toggle is off.
			token = strTok.nextToken();
			parseSupportedProviders(cpServerInfo, token, providers);
		} else {
			// The token is still read so the port stays in the fifth position.
			strTok.nextToken();
		}
		// Host Port Number
		token = strTok.nextToken();
		// A port that is not a number throws NumberFormatException.
		cpServerInfo.setPort(Integer.parseInt(token));

		return cpServerInfo;
	}

	private static void parseSupportedProviders(
			CPHostInfo cpHostInfo,
			String providersId,
			Map<String, SupportedProviderInfo> providers) {

		List<SupportedProviderInfo> supportedProviderInfoList = new ArrayList<>();

		// "0" or an empty token means no providers. For "3,7" where only "3" is in the map, the
		// list holds one entry. Unknown IDs are skipped, and a list is always set, even if it is
		// empty.
		if (!providersId.isEmpty() && !providersId.equals("0")) {
			String[] ids = providersId.split(",");
			for (String id : ids) {
				if (providers.get(id) != null) {
					supportedProviderInfoList.add(providers.get(id));
				}
			}
		}

		cpHostInfo.setAssociatedProviders(supportedProviderInfoList);
	}
}
