/*
 * Turns server command replies into lookup maps and a disk description, using static methods with
 * no shared state. The two map parsers accept only a single reply line of space-separated tokens
 * that starts with the marker "TPAC60" and is followed by key/value pairs. The volume parser reads
 * one line per volume and builds a DiskInfo, adding retention details only for volumes flagged as
 * WORM.
 */
package vrts.nbu.admin.icache.mediadevices.parser;

import java.util.HashMap;
import java.util.StringTokenizer;

import vrts.nbu.admin.icache.AbstractCommandParser;
import vrts.nbu.admin.icache.misc.dto.DiskInfo;
import vrts.shared.VMConstants;
import vrts.shared.server.ServerRequestPacket;
import vrts.shared.utilities.Debug;

public class TpAutoConfCommandParser extends AbstractCommandParser implements VMConstants {

  /**
   * Returns a map from internal field name to display label. When the status is nonzero or the
   * reply has the wrong shape, it returns an empty map rather than null. For example, "TPAC60 a
   * b~c" yields {a="b c"}.
   */
  public static HashMap parseGetFieldNamesCommandOutput( ServerRequestPacket packet) {
    HashMap fields = new HashMap( 20);
    int statusCode_ = packet.statusCode;
    if( statusCode_ == 0) {
      String[] output = packet.dataFromServer;
      if ((output != null) && (output.length == 1)) {
        String[] tokens = output[0].split(" ");
        // At least the marker and one more token are required; the loop then walks the tokens as
        // name/label pairs starting at index 1.
        if ((tokens.length > 1) && (tokens[0].equals("TPAC60"))) {
          for (int i = 1; i < tokens.length; i += 2) {
            String internal = tokens[i];
            // A name starting with '#' is skipped together with its label, because the index still
            // advances by two.
            if (internal.substring(0,1).equals("#")) {
              continue;
            }
            String display = tokens[i + 1];
            //Convert the '~' symbols in the string to SPACE character ie ' '.
            display = display.replace('~',' ');
            fields.put(internal, display);
          }
        } else Debug.println("getDriveSeedFields(): unknown drive seed field output");
      } else Debug.println("getDriveSeedFields(): unknown drive seed field output");
    }
    return fields;
  }

  /**
   * Unlike the field-name parser, this returns null on a nonzero status or when the reply is not
   * exactly one line. When there is one line with the wrong marker, it returns an empty map. A
   * repeated host keeps the rule from its last pair.
   */
  public static HashMap parseDriveRulesCommandOutput(ServerRequestPacket packet ) {
    HashMap rules = null;
    int statusCode_ = packet.statusCode;
    if( statusCode_ == 0) {
      String[] output = packet.dataFromServer;
      if( (output != null) && (output.length == 1)) {
        rules = new HashMap( 50);
        String[] tokens = output[0].split(" ");
        if ((tokens.length > 1) && (tokens[0].equals("TPAC60"))) {
          for (int i = 1; i < tokens.length; i += 2) {
            String host = tokens[i];
            String rule = tokens[i + 1];
            rules.put(host,rule);
          }
        } else Debug.println("getDriveSeedRules(): unknown drive seed rule output");
      } else Debug.println("getDriveSeedRules(): unknown drive seed rule output");
    }
    return( rules);
  }

  /**
   * Builds a type-3 DiskInfo for one media server and filer, with one volume entry per line. Each
   * line is read as: TPAC60, SVVOLUME, an ignored token, name, capacity, available, WORM flag,
   * then three retention value/unit pairs. It returns null at the first line whose marker differs,
   * and a non-numeric size throws NumberFormatException.
   */
  public static DiskInfo parseSnapVaultVolumeData(String mediaServer, String filer, String[] data) {
    DiskInfo diskInfo = new DiskInfo();

    diskInfo.setDiskType(3);
    diskInfo.setMediaServerName(mediaServer);
    diskInfo.setFilerName(filer);

    for (int i=0;i<data.length;i++) {
      StringTokenizer  stok     = new StringTokenizer(data[i]);
      String           volumeName = null;
      long             volumeCapacity = 0;
      long             availableStorage = 0;

      boolean          worm = false;

      int              retentionMin = 0;
      String           retentionMinUnit = null;
      int              retentionMax = 0;
      String           retentionMaxUnit = null;
      int              retentionDef = 0;
      String           retentionDefUnit = null;

      // A line with no tokens skips every check, so it still adds a volume with a null name and
      // zero sizes. Missing trailing tokens likewise keep their defaults of 0 or null.
      if (stok.hasMoreElements()) {
        String version = stok.nextToken();
        if (!version.equals("TPAC60")) return null;
      }
      if (stok.hasMoreElements()) {
        String version = stok.nextToken();
        if (!version.equals("SVVOLUME")) return null;
      }
      if (stok.hasMoreElements()) {stok.nextToken();}   // consume but not use

      if (stok.hasMoreElements()) volumeName = stok.nextToken();
      if (stok.hasMoreElements()) {String temp = stok.nextToken(); volumeCapacity = Long.parseLong(temp);}
      if (stok.hasMoreElements()) {String temp = stok.nextToken(); availableStorage = Long.parseLong(temp);}
      // Only the exact token "1" marks the volume as WORM.
      if (stok.hasMoreElements()) {String temp = stok.nextToken(); worm = temp.equals("1");}
      // WORM volumes use the overload that carries minimum, maximum and default retention; other
      // volumes store only name and sizes.
      if (worm) {
        if (stok.hasMoreElements()) {String temp = stok.nextToken(); retentionMin = Integer.parseInt(temp);}
        if (stok.hasMoreElements()) retentionMinUnit = stok.nextToken();
        if (stok.hasMoreElements()) {String temp = stok.nextToken(); retentionMax = Integer.parseInt(temp);}
        if (stok.hasMoreElements()) retentionMaxUnit = stok.nextToken();
        if (stok.hasMoreElements()) {String temp = stok.nextToken(); retentionDef = Integer.parseInt(temp);}
        if (stok.hasMoreElements()) retentionDefUnit = stok.nextToken();

        diskInfo.addVolumeInfo(volumeName,
                               volumeCapacity,
                               availableStorage,
                               retentionMin,
                               retentionMinUnit,
                               retentionMax,
                               retentionMaxUnit,
                               retentionDef,
                               retentionDefUnit);
      } else {
        diskInfo.addVolumeInfo(volumeName,
                               volumeCapacity,
                               availableStorage);

      }
    }
    return diskInfo;
  }
}
