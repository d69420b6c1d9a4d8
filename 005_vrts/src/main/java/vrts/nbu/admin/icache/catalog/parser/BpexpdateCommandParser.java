/*
 * Turns the reply packet of an expiry-date change into a list of CatalogExpiryInfo entries. A null
 * packet raises PortalException with status -1, and status 0 yields an empty list. Any other
 * status scans each server line against two regular expressions, the detailed one first, and keeps
 * one entry per matching line while skipping lines that match neither.
 */
package vrts.nbu.admin.icache.catalog.parser;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.catalog.dto.CatalogExpiryInfo;
import vrts.shared.server.ServerRequestPacket;
import vrts.shared.utilities.Debug;

public class BpexpdateCommandParser {

    /**
     * db_update_and_change_expire_query failed: Backup id: client_1376383958 Copy number: 1. Cannot change expire date for retention level 0. in
     * bp.log.7 .
     */
    private static final Pattern imageErrorPpattern = Pattern.compile("db_update_and_change_expire_query\\s*failed:\\s*Backup\\s*id:\\s*(\\S*)\\s*Copy\\s*number:\\s*(\\S*)\\.\\s*(.*)\\.",
            Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);

    /**
     * Fallback for failure lines that carry no backup id and copy number. It would also match the
     * detailed form, which is why that pattern is tried first.
     */
    private static final Pattern imageGenericErrorPattern = Pattern.compile("db_update_and_change_expire_query\\s*failed:\\s*\\s*(.*)\\.",
            Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);

    /**
     * Collects the expiry errors reported by the server; empty if the command succeeded.
     */
    public static ArrayList<CatalogExpiryInfo> parseLoadImageResultPacket(ServerRequestPacket packet) throws PortalException {
        ArrayList<CatalogExpiryInfo> messageList = new ArrayList<CatalogExpiryInfo>();
        if (packet == null) {
            final int statusCode_ = -1;

            if (Debug.doDebug(4)) {
                Debug.print("load image from file- nullPacket");
            }

            throw new PortalException(statusCode_, LocalizedConstants.ERRORMSG_DEFAULT);
        }

        int statusCode_ = packet.statusCode;

        if (statusCode_ != 0) {

            try {
                // A null dataFromServer or a failing line lands in the catch below, so the caller
                // still gets the entries gathered up to that point.
                for (String strMessage : packet.dataFromServer) {
                    final Matcher imageErrorMatcher = imageErrorPpattern.matcher(strMessage);
                    final Matcher imageGenericErrorMatcher = imageGenericErrorPattern.matcher(strMessage);
                    if (imageErrorMatcher.matches()) {
                        // For "db_update_and_change_expire_query failed: Backup id: c_1 Copy
                        // number: 2. Expire failed." this adds id c_1, copy 2 and the message
                        // Expire failed, without the closing period.
                        messageList.add(new CatalogExpiryInfo(imageErrorMatcher.group(1), imageErrorMatcher.group(2), imageErrorMatcher.group(3)));
                    } else if (imageGenericErrorMatcher.matches()) {
                        messageList.add(new CatalogExpiryInfo(null, null, imageGenericErrorMatcher.group(1)));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return messageList;
    }
}
