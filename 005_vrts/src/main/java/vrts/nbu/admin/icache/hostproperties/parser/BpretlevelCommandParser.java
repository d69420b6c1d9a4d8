/*
 * Reads retention level output and impact report text from a server request packet.
 */
package vrts.nbu.admin.icache.hostproperties.parser;

import java.util.Hashtable;
import java.util.StringTokenizer;

import vrts.nbu.admin.config.HPConstants;
import vrts.nbu.admin.icache.AbstractCommandParser;
import vrts.shared.server.ServerRequestPacket;

public class BpretlevelCommandParser extends AbstractCommandParser implements HPConstants
{
  /**
   * Each non-null line yields first, third and fourth tokens, tab-terminated, under CLI_RL_RL plus
   * its line index. A null line leaves a gap in that numbering but still counts toward
   * CLI_RL_MAX_SUPPORTED, which is the total line count.
   */
  public static void parseRetentionLevelCommandOutput(ServerRequestPacket srp, Hashtable configTable)
  {
    for (int i = 0; i < srp.dataFromServer.length; i++) {
      if (srp.dataFromServer[i] != null)
      {
        StringTokenizer st = new StringTokenizer(srp.dataFromServer[i]);
        
        StringBuffer sb = new StringBuffer(st.nextToken() + "\t");
        st.nextToken();
        
        sb.append(st.nextToken()).append("\t");
        sb.append(st.nextToken()).append("\t");
        configTable.put("CLI_RL_RL" + i, sb.toString());
      }
    }
    configTable.put("CLI_RL_MAX_SUPPORTED", srp.dataFromServer.length + "");
  }
  

  /**
   * Joins the non-null lines, each ended by a newline. Output of one line or none returns an empty
   * string.
   */
  public static String parseRetentionLevelImpactReportDetail(ServerRequestPacket srp)
  {
    StringBuffer jtaReport = new StringBuffer();
    String[] impactText = srp.dataFromServer;
    if ((impactText != null) && (impactText.length > 1)) {
      for (int i = 0; i < impactText.length; i++) {
        if (impactText[i] != null)
        {
          jtaReport.append(impactText[i] + "\n");
        }
      }
    }
    return jtaReport.toString();
  }
}
