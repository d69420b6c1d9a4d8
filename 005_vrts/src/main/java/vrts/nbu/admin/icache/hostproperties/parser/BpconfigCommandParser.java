/*
 * Parses configuration command output into a Hashtable or into ConfigInfo objects.
 * parseBaseCommandOutput reads key=value lines and skips listed EMM keys for hosts at release
 * 600000 or later. parseBpconfSetGlobalAttributeOutput maps positional tokens of a line to fixed
 * CLI_GA_* keys. parseBpConfigCommandOutput converts each non-null line through
 * convertConfigOutputToConfigInfo into a ConfigInfo array.
 */
package vrts.nbu.admin.icache.hostproperties.parser;

import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import vrts.nbu.admin.config.HPConstants;
import vrts.nbu.admin.icache.AbstractCommandParser;
import vrts.nbu.admin.icache.vault.dto.ConfigInfo;
import vrts.shared.server.ServerRequestPacket;
import vrts.shared.utilities.Debug;

public class BpconfigCommandParser
  extends AbstractCommandParser
  implements HPConstants
{
  /**
   * True only when both hold: the release number is at least 600000 and emmSettings contains the
   * key.
   */
  public static boolean ifAnyofEMMSettings(String key, int hostReleaseNumber, Vector emmSettings)
  {
    if ((hostReleaseNumber >= 600000) && (emmSettings.contains(key))) {
      return true;
    }
    return false;
  }
  
  public static void parseBaseCommandOutput(String[] dataFromServer, Hashtable configTable, Vector emmSettings, int hostReleaseNumber)
  {
    for (int i = 0; i < dataFromServer.length; i++) {
      if (dataFromServer[i] != null)
      {
        int mid = dataFromServer[i].indexOf("=");
        // A positive index means there is text before the first '='. A line without '=' or
        // starting with '=' falls to the else branch and is stored whole as a key with an empty
        // value.
        if ((mid > 0) && (mid < dataFromServer[i].length()))
        {
          String key = dataFromServer[i].substring(0, mid).trim();
          String value = dataFromServer[i].substring(mid + 1).trim();
          if (!ifAnyofEMMSettings(key, hostReleaseNumber, emmSettings)) {
            if (!configTable.containsKey(key)) {
              configTable.put(key, value);
            } else {
              // A repeated key accumulates its values with tabs. For example, lines "SERVER = a"
              // and "SERVER = b" give "a\tb".
              configTable.put(key, configTable.get(key) + "\t" + value);
            }
          }
        }
        else if (!ifAnyofEMMSettings(dataFromServer[i], hostReleaseNumber, emmSettings))
        {
          configTable.put(dataFromServer[i], "");
        }
      }
    }
  }
  
  public static void parseBpconfSetGlobalAttributeOutput(ServerRequestPacket srp, Hashtable configTable)
  {
    for (int i = 0; i < srp.dataFromServer.length; i++) {
      if (srp.dataFromServer[i] != null)
      {
        // Tokens are positional: 16 are required and a seventeenth is optional. The seventh, tenth
        // and fourteenth tokens are skipped, and fewer than 16 tokens throws
        // NoSuchElementException.
        StringTokenizer st = new StringTokenizer(srp.dataFromServer[i]);
        String val = st.nextToken();
        // "*NULL*" stands for an empty e-mail address.
        if (val.equals("*NULL*")) {
          val = "";
        }
        // Every non-null line writes the same keys, so the last such line wins.
        configTable.put("CLI_GA_EMAIL_ADDR", val);
        configTable.put("CLI_GA_RETRY_DELAY", st.nextToken());
        configTable.put("CLI_GA_SCH_BU_ATTEMPTS_PER", st.nextToken());
        configTable.put("CLI_GA_MAX_JOBS", st.nextToken());
        configTable.put("CLI_GA_SCH_BU_ATTEMPTS", st.nextToken());
        configTable.put("CLI_GA_RET_LOGS_DURATION", st.nextToken());
        st.nextToken();
        configTable.put("CLI_GA_COMP_CATALOG_TIME", st.nextToken());
        configTable.put("CLI_GA_MEDIA_MNT_TIMEOUT", st.nextToken());
        st.nextToken();
        configTable.put("CLEANUP_INTERVAL", st.nextToken());
        configTable.put("CLI_GA_STATUS_REP_INT", st.nextToken());
        configTable.put("CLI_GA_KEEP_TIR_INFO", st.nextToken());
        st.nextToken();
        configTable.put("CLI_GA_MAX_BU_COPY", st.nextToken());
        configTable.put("CLI_GA_POLICY_UPDATE_INTERVAL", st.nextToken());
        if (st.hasMoreTokens()) {
          configTable.put("CATALOG_CLEANUP_WAIT", st.nextToken());
        }
      }
    }
  }
  
  /**
   * Returns null rather than an empty array when fromServer is null or holds only null lines. Null
   * lines are logged and skipped, so array positions need not match line numbers.
   */
  public static ConfigInfo[] parseBpConfigCommandOutput(String[] fromServer)
  {
    if (Debug.doDebug(8)) {
      debugPrint("parseConfigInfo(): #lines returned by server including 3 line header) is " + (fromServer == null ? 0 : fromServer.length));
    }
    Vector configVector = new Vector();
    ConfigInfo[] config = null;
    for (int i = 0; fromServer != null && i < fromServer.length; i++)
    {
      String line = fromServer[i];
      if (line == null) {
        debugPrint("parseConfigInfo(): NULL LINE:  #" + i);
      } else {
        configVector.addElement(convertConfigOutputToConfigInfo(line));
      }
    }
    if (configVector.size() > 0)
    {
      config = new ConfigInfo[configVector.size()];
      configVector.copyInto(config);
    }
    if (Debug.doDebug(8)) {
      debugPrint("parseConfigInfo(): DONE.");
    }
    return config;
  }
  
  private static ConfigInfo convertConfigOutputToConfigInfo(String config_output)
  {
    ConfigInfo configInfo = new ConfigInfo();
    
    // A null result means the line could not be split. An empty ConfigInfo is then returned, so
    // callers must not assume its fields are set.
    String[] token = parseStringIntoTokens(config_output, 16);
    if (token == null)
    {
      errorPrint("CONSTRUCTOR ERROR - config_output does not tokenize.  WARNING - fields not initialized.");
      return configInfo;
    }
    try
    {
      configInfo.mailAdmin_ = dashToEmptyString(token[0]);
      configInfo.wakeInterval_ = dashToEmptyString(token[1]);
      configInfo.maxJobsPerClient_ = dashToEmptyString(token[2]);
      configInfo.backupTriesHours_ = dashToEmptyString(token[3]);
      configInfo.backupTriesAttempts_ = dashToEmptyString(token[4]);
      configInfo.keepLogs_ = dashToEmptyString(token[5]);
      configInfo.maxDrivesPerMaster_ = dashToEmptyString(token[6]);
      configInfo.compressDbFiles_ = dashToEmptyString(token[7]);
      configInfo.mediaMntTimeout_ = dashToEmptyString(token[8]);
      configInfo.sharedTimeout_ = dashToEmptyString(token[9]);
      configInfo.postProcessImage_ = dashToEmptyString(token[10]);
      configInfo.displayReports_ = dashToEmptyString(token[11]);
      configInfo.keepTIRInfo_ = dashToEmptyString(token[12]);
      configInfo.prepInterval_ = dashToEmptyString(token[13]);
      // The last two fields are converted with parseInt, with 0 and 1 given as the second
      // argument; the first fourteen pass through dashToEmptyString.
      configInfo.maxBackupCopies_ = parseInt(token[14], 0);
      configInfo.policyUpdateInterval_ = parseInt(token[15], 1);
    }
    catch (ArrayIndexOutOfBoundsException e)
    {
      // With too few tokens, fields assigned before the missing index keep their values and the
      // rest keep their defaults; the partly filled object is still returned.
      errorPrint("parse(): ERROR - config_output does not have expected number of tokens.  #tokens=" + token.length + " #expected=" + 16 + " config_output=" + config_output);
    }
    return configInfo;
  }
}
