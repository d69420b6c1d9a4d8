package vrts.nbu.admin.icache.catalog.parser;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.catalog.dto.CatalogExpiryInfo;
import vrts.shared.server.ServerRequestPacket;
import vrts.shared.utilities.Debug;

/**
 * The Class BpexpdateCommandParser.
 * Utility class to help parse output from bpexpdate operations.
 */
public class BpexpdateCommandParser {
	/**
	 * Parses the load image result packet.
	 *
	 * @param packet the packet
	 * @return the array list
	 * @throws PortalException the portal exception
	 */
	public static ArrayList<CatalogExpiryInfo> parseLoadImageResultPacket(final ServerRequestPacket packet)
			throws PortalException {
		final ArrayList<CatalogExpiryInfo> messageList = new ArrayList<>();

		// A missing packet is reported as failure status -1 with the default message, not as an
		// empty result.
		if (packet == null) {
			final int statusCode_ = -1;
			if (Debug.doDebug(4)) {
				Debug.print("load image from file- nullPacket");
			}
			throw new PortalException(statusCode_, LocalizedConstants.ERRORMSG_DEFAULT);
		}

		// on failure, go through the results. Create messages from each
		// response line and add it to results
		final int statusCode_ = packet.statusCode;
		// Status 0 returns an empty list, never null. Only a failing status has lines worth
		// parsing.
		if (statusCode_ != 0) {
			try {
				for (final String strMessage : packet.dataFromServer) {
					final Matcher imageErrorMatcher = imageErrorPattern
							.matcher(strMessage);
					final Matcher imageGenericErrorMatcher = imageGenericErrorPattern
							.matcher(strMessage);
					// The specific pattern is tried first because every line it matches also
					// matches the generic one. For example, "Expire failed: Backup id: h_1 Copy
					// number: 2. Image locked." gives h_1, 2 and "Image locked". Lines matching
					// neither pattern are skipped.
					if (imageErrorMatcher.matches()) {
						messageList.add(new CatalogExpiryInfo(imageErrorMatcher
								.group(1), imageErrorMatcher.group(2),
								imageErrorMatcher.group(3)));
					} else if (imageGenericErrorMatcher.matches()) {
						messageList.add(new CatalogExpiryInfo(null, null,
								imageGenericErrorMatcher.group(1)));
					}
				}
			} catch (final Exception e) {
				// Errors are only printed, and the messages collected so far are still returned.
				e.printStackTrace();
			}
		}
		return messageList;

	}

	/**
	 * The Constant imageErrorPattern.
	 */
	private static final Pattern imageErrorPattern = Pattern
			.compile(
					"[a-zA-Z_0-9 ]+failed:\\s*Backup\\s*id:\\s*(\\S*)\\s*Copy\\s*number:\\s*(\\S*)\\.\\s*(.*)\\.",
					Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

	/**
	 * The Constant imageGenericErrorPattern.
	 */
	private static final Pattern imageGenericErrorPattern = Pattern
			.compile(
					"[a-zA-Z_0-9 ]+failed:\\s*\\s*(.*)\\.",
					Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

}
