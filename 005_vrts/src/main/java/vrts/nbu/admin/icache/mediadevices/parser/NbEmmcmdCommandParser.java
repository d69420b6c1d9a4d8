/*
 * Loads key=value lines from nbemmcmd output into the caller's Hashtable, skipping a line whose
 * key is already present. It trims keys and values, upper-cases every value except
 * SHAREDDISK_MOUNT_POINT, and strips quotes through SharedUtil.removeQuotes.
 */
package vrts.nbu.admin.icache.mediadevices.parser;

import java.util.Hashtable;

import vrts.nbu.admin.config.HPConstants;
import vrts.nbu.admin.icache.AbstractCommandParser;
import vrts.shared.server.ServerRequestPacket;
import vrts.shared.utilities.SharedUtil;

/**
 * Parses the output of the 'nbemmcmd' CLI.
 */
public class NbEmmcmdCommandParser extends AbstractCommandParser implements HPConstants {

    /**
     * This method parses all the lines of the data from the server and populates configTable
     *
     * @param srp
     * @param configTable
     */
    public static void parseNbemmcmdCommandOutput(ServerRequestPacket srp, Hashtable configTable) {
        for (int i = 0; i < srp.dataFromServer.length; i++) {
            if (srp.dataFromServer[i] != null) {
                // For "HOST = abc", mid is 5, so the key is "HOST" and the value is "abc".
                int mid = srp.dataFromServer[i].indexOf("=");
                // mid > 0 rejects lines with no '=' (indexOf gives -1) and lines starting with '='
                // (index 0). An index found by indexOf is always below the length, so the second
                // test never rejects a line.
                if (mid > 0 && mid < srp.dataFromServer[i].length()) {
                    if (!configTable.containsKey(srp.dataFromServer[i].substring(0, mid).trim())) {
                        String value = srp.dataFromServer[i].substring(mid + 1).trim();
                        String key;
                        // The containsKey check above uses the raw name, so a
                        // NON_ROBOTIC_MEDIA_ID_PREFIX line is written under MEDIA_ID_PREFIX even
                        // when that key is already present, replacing its value.
                        if("NON_ROBOTIC_MEDIA_ID_PREFIX".equals(srp.dataFromServer[i].substring(0, mid).trim())) {
                        /*
                         A NON_ROBOTIC_MEDIA_ID_PREFIX entry is stored under MEDIA_ID_PREFIX
                        */
                            key = "MEDIA_ID_PREFIX";
                        }
                        else
                        {
                            key = srp.dataFromServer[i].substring(0, mid).trim();                                                        
                        }                               
                        // Mount point values keep their case; every other value is upper-cased
                        // before its quotes are removed.
                        if (!key.equals("SHAREDDISK_MOUNT_POINT")) {
                            configTable.put(key.trim(), SharedUtil.removeQuotes((String) value.toUpperCase()));
                        }
                        else {
                            configTable.put(key.trim(), SharedUtil.removeQuotes((String) value));
                        }
                    }
                }
                else {
                    // A line with no '=' or with '=' first is stored whole as a key with an empty
                    // string value.
                    configTable.put(srp.dataFromServer[i], "");
                }
            }
        }
    }
}
