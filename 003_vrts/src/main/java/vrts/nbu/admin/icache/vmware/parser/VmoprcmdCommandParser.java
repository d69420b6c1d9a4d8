/*
 * Turns whitespace-separated server lines into VMServerHostInfo objects one line at a time,
 * reading host name, type id, user name and port, and skipping a quoted field when is654AndAbove
 * is set.
 */
package vrts.nbu.admin.icache.vmware.parser;

import java.util.ArrayList;
import java.util.StringTokenizer;

import vrts.common.utilities.FeatureToggle;
import vrts.nbu.admin.icache.AbstractCommandParser;
import vrts.nbu.admin.icache.vmware.dto.VMServerHostInfo;
import vrts.nbu.admin.icache.vmware.dto.VMServerType;

public class VmoprcmdCommandParser extends AbstractCommandParser {

  public static ArrayList parseVmServerHostInfo(String[] a_DataFromServer, boolean is654AndAbove,
      String ServerName) {
    ArrayList vmServerHostInfos = new ArrayList(a_DataFromServer.length);
    for (int i = 0; i < a_DataFromServer.length; i++) {
      VMServerHostInfo vmServerInfo = parseVmServerHostInfo(a_DataFromServer[i], is654AndAbove, ServerName);
      // Entries whose type id is RHV_MANAGER_ID (10) or VMWARE_GUEST_ID (11) are dropped, so the
      // result can be shorter than the input.
      if (vmServerInfo.getVMServerType().getId() != VMServerType.RHV_MANAGER_ID && vmServerInfo.getVMServerType().getId() != VMServerType.VMWARE_GUEST_ID)
        vmServerHostInfos.add(vmServerInfo);
    }
    return vmServerHostInfos;
  }

  private static VMServerHostInfo parseVmServerHostInfo(String a_Content, boolean is654AndAbove, String ServerName) {
    StringTokenizer l_StrTok = new StringTokenizer(a_Content);
    VMServerHostInfo vmServerInfo = new VMServerHostInfo();
    // The first two tokens are discarded; too few tokens makes nextToken throw
    // NoSuchElementException, and a non-numeric type id or port makes parseInt throw
    // NumberFormatException.
    l_StrTok.nextToken();
    l_StrTok.nextToken();
    vmServerInfo.setHostName(l_StrTok.nextToken());
    int vmServerTypeId = Integer.parseInt(l_StrTok.nextToken());
    // A Nutanix id (9) is reported as VIRTUAL_CENTER unless feature toggle 1 is enabled for
    // ServerName.
    if (vmServerTypeId == VMServerType.NUTANIX_AHV_ID && !(FeatureToggle.isFeatureEnabled(1, ServerName))) {
      vmServerInfo.setVMServerType(VMServerType.VIRTUAL_CENTER);
    } else {
      vmServerInfo.setVMServerType(VMServerType.from_VMServerType(vmServerTypeId));
    }
    if(is654AndAbove) {
      // skip the quoted field that may span several tokens
      l_StrTok.nextToken();
      String str= l_StrTok.nextToken();
      // One token is skipped, then tokens are read until one ends with a double quote; for x "my
      // vc" user 443 after the type id, x, "my and vc" are consumed, leaving user and 443.
      while(!str.endsWith("\"")) {
        str= l_StrTok.nextToken();
      }
    }
    vmServerInfo.setUserName(l_StrTok.nextToken());
    vmServerInfo.setPortNumber(Integer.parseInt(l_StrTok.nextToken()));
    return vmServerInfo;
  }
}
