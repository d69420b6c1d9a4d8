/*
 * Builds one command string: the executable path and the nbdevquery name wrapped together in the
 * quote string, then fixed flags, then each media ID made shell-safe for the target platform, and
 * finally -incms.
 */
package vrts.nbu.admin.icache.bar.builder;

import java.util.List;

import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.shared.utilities.SharedUtil;

public class NbdevqueryCommandBuilder extends AbstractCommandBuilder
{
  public static String NBDEVQUERY_CMD                        = "nbdevquery";

  public static String buildNbdevqueryCommand( List<String> mediaIdList, boolean isPC )
  {
    StringBuffer cmdline = new StringBuffer();
    cmdline.append(getQuoteString());
    cmdline.append(getNbAdminCmdPath());
    cmdline.append(NBDEVQUERY_CMD);
    cmdline.append(getQuoteString());
    cmdline.append(" -l");
    cmdline.append(" -listmediaid");
    // IDs are appended in list order, each after one space, so an empty list gives the flags with
    // no IDs between them and a null list throws NullPointerException.
    for ( int i=0; i< mediaIdList.size(); i++)
    {
      cmdline.append(" "+SharedUtil.getShellSafeString(mediaIdList.get(i), isPC));
    }
    cmdline.append(" -incms ");
    return cmdline.toString();
  }
}
