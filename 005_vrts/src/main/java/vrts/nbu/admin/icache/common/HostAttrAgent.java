/*
 * Sends command lines to a server on behalf of a subject and parses the replies into a host type,
 * a PBX port number or an ExternalInfo. Each query follows the same path: reject a blank hostname,
 * build the command line, call sendToServer, then turn a null packet into a PortalException with
 * code -1. A nonzero packet status becomes the agent's status code, the server lines become
 * messages_, and a PortalException carrying both is thrown. External info also goes through
 * ExternalInfoCache and a per-agent back-off table of hosts that recently answered with status 70.
 * A static simulation flag lets that query parse built-in sample lines instead of contacting the
 * server.
 */
package vrts.nbu.admin.icache.common;

import java.util.Hashtable;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.Agent;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.common.dto.ExternalInfo;
import vrts.nbu.admin.icache.intf.IHostAttrAgent;
import vrts.nbu.admin.icache.mediadevices.builder.BpclntCommandBuilder;
import vrts.nbu.admin.icache.mediadevices.builder.VmoprcmdCommandBuilder;
import vrts.nbu.admin.icache.mediadevices.parser.VmoprcmdCommandParser;
import vrts.shared.admin.HostType;
import vrts.shared.server.ServerRequestPacket;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

public final class HostAttrAgent extends Agent implements IHostAttrAgent {

  /**
   * Both the subject and the server name go to Agent, which sendToServer relies on; debugHeader_
   * prefixes this agent's debug output.
   */
  public HostAttrAgent(Subject subject, String serverName) {
    super(subject, serverName);
    debugHeader_ = "ICACHE.HostAttrAgent-> ";
  }


  /**
   * Static, so setting it to true switches every HostAttrAgent to the sample data in
   * testingServerData. Only getExternalInfo(String) reads it.
   */
  public static boolean completeSimulation_ = false;

  /**
   * Hosts whose last external info request failed, mapped to the time until which they are skipped.
   */
  Hashtable failedHostHash =  new Hashtable();

  /**
   * Reports whether hostname is still inside its back-off window and removes entries whose window
   * has passed. For example, an entry of 10000 is true at time 9999 and is removed at time 10000.
   */
  private boolean failedRecently(String hostname) {
    if( failedHostHash.get(hostname) == null )
      return false;

    long waitPeriod = ((Long)failedHostHash.get(hostname)).longValue();

    // The stored value is an absolute deadline in milliseconds rather than a duration, so a plain
    // comparison with the current time is enough.
    if( System.currentTimeMillis() < waitPeriod ) 
      return true;

    failedHostHash.remove(hostname); // remove from the hash
    return false;
  }


  /**
   * Gets the HostType given the hostname
   */
  public HostType getHostType(String hostname)
    throws PortalException {
    // A blank hostname returns null here, whereas getPBXPort throws for the same input, so callers
    // must handle both outcomes.
    HostType hostType = null;

    if (SharedUtil.isBlank(hostname)) {
      debugPrint("getHostType(): ERROR - null/empty hostname");
      return null;
    }

    StringBuffer cmdline = VmoprcmdCommandBuilder.
      buildGetHostTypeCommand(hostname);

    ServerRequestPacket packet = sendToServer(cmdline.toString());

    if (packet == null) {
	setStatusCode(-1);
	if (Debug.doDebug(4)) {
	    errorPrint("getHostType(): Null packet");
	}
	throw new PortalException(-1, vrts.nbu.admin.icache.LocalizedConstants.ERRORMSG_DEFAULT);
    }

    // The server's output lines are kept in messages_ as well as in the exception, so the caller
    // can read them from either.
    if (packet.statusCode != 0) {
      setStatusCode(packet.statusCode);
      messages_ = packet.dataFromServer;
      throw new PortalException(packet.statusCode, packet.dataFromServer);
    }

    hostType = VmoprcmdCommandParser.parseVmoprcmdHostTypeOutput(
		   packet.dataFromServer);
    return hostType;
  }

  /**
   * Get PBX port
   */
  public int getPBXPort(String hostname) throws PortalException {
    // Returns the integer on the last line of the server output and ignores any earlier lines.
    Integer port = null;

    if (SharedUtil.isBlank(hostname)) {
      debugPrint("getExternalInfo(): ERROR - null/blank hostname.");
      throw new PortalException(-1, vrts.nbu.admin.icache.LocalizedConstants.ERRORMSG_DEFAULT);
    }

    StringBuffer cmdline = BpclntCommandBuilder.
        buildGetPBXPortCommand(hostname);

    ServerRequestPacket packet = sendToServer(cmdline.toString());

    if (packet == null) {
	setStatusCode(-1);
	if (Debug.doDebug(4)) {
	    errorPrint("getExternalInfo(): Null packet");
	}
	throw new PortalException(-1, vrts.nbu.admin.icache.LocalizedConstants.ERRORMSG_DEFAULT);
    }

    if (packet.statusCode != 0) {
      setStatusCode(packet.statusCode);
      messages_ = packet.dataFromServer;
      throw new PortalException(packet.statusCode, packet.dataFromServer);
    }

    //get the lastone as pbxport is returned with the lastline of buf
    port = new Integer(packet.dataFromServer[packet.dataFromServer.length-1]);
    return port;
  }

  /**
   * When refresh is false, a cached entry for hostname is returned without contacting the server.
   * When refresh is true, or nothing is cached, the server is queried and its result replaces the
   * cache entry.
   */
  public ExternalInfo getExternalInfo(String hostname, boolean refresh)
     throws PortalException {

      ExternalInfo externalInfoFromCache = ExternalInfoCache.getCachedData(hostname);
      if( externalInfoFromCache != null && refresh == false ) {
          debugPrint("Found cached ExternalInfo dto for media server: "+ hostname);
	  return externalInfoFromCache;
      }

      debugPrint("No cached ExternalInfo entry exists for media server: "+ hostname +" fetching from server");
      // If this call throws, for example because the host is in back-off, the cache is left
      // unchanged and the exception reaches the caller.
      ExternalInfo externalInfoFromServer = getExternalInfo(hostname);
      // The fetched value is stored exactly as returned, including the null that a blank hostname
      // produces.
      ExternalInfoCache.updateCache(hostname, externalInfoFromServer);
      debugPrint("updated ExternalInfoCache for media server: "+ hostname);

      return externalInfoFromServer;
  }
  
  /**
   * Gets the External Info given the hostname
   */
  public ExternalInfo getExternalInfo(String hostname)
     throws PortalException {

    ExternalInfo extInfo = null;

    if (SharedUtil.isBlank(hostname)) {
      debugPrint("getExternalInfo(): ERROR - null/blank hostname.");
      return null;
    }

    // Simulation runs before the back-off check and the server call, so a simulated request never
    // fails and never touches failedHostHash.
    if (completeSimulation_ == true)
	return VmoprcmdCommandParser.parseExternalInfoOutput(hostname, testingServerData);

    // A host still in back-off fails at once with status 70 and a localized message, without
    // sending the command again.
    if( failedRecently(hostname) ) {
      String[] messages = {SharedUtil.format( vrts.nbu.admin.icache.LocalizedConstants.FMT_could_not_connection_to_vmd, hostname)};
      debugPrint("Skipping "+hostname);
      throw new PortalException(70, messages);
    }

    StringBuffer cmdline = VmoprcmdCommandBuilder.
      buildExternalInfoCommand(hostname);

    // The round trip is timed because a status-70 failure uses its duration to size the back-off
    // window.
    long startTime = System.currentTimeMillis();
    ServerRequestPacket packet = sendToServer(cmdline.toString());
    long elapsedTime = System.currentTimeMillis() - startTime;

    if (packet == null) {
      setStatusCode(-1);
      if(Debug.doDebug(4)){
         errorPrint("getExternalInfo(): Null packet");//$NON-NLS-1$
      }
      throw new PortalException(-1, vrts.nbu.admin.icache.LocalizedConstants.ERRORMSG_DEFAULT);
    }

    if (packet.statusCode != 0) {
      setStatusCode(packet.statusCode);
      messages_ = packet.dataFromServer;
      // Only status 70 starts a back-off; every other nonzero status is thrown without recording
      // the host.
      if( getStatusCode() == 70 ) {
        // The deadline is three times the failed call's duration. For example, a 2000 ms failure
        // blocks the host for 6000 ms, and the debug line prints 6.0 Sec.
        failedHostHash.put(hostname, Long.valueOf( System.currentTimeMillis() + 3 * elapsedTime ));
       	debugPrint("Will not try extall for "+hostname+" in next "+ (3 * elapsedTime)/1000.00 + " Sec");
      }
      throw new PortalException(packet.statusCode, packet.dataFromServer);
    }

    // A successful reply clears any back-off entry for this host, so an earlier failure no longer
    // delays the next request.
    failedHostHash.remove(hostname); // remove from the hash, in case an entry in there

    extInfo = VmoprcmdCommandParser.parseExternalInfoOutput(
                                          hostname, packet.dataFromServer);

    return extInfo;
  }

  /**
   * Sample lines in the same text format as the server's external-info output, parsed only when
   * completeSimulation_ is true. Each line starts with a record keyword such as ROBOTIC, DENSITY,
   * DRIVETYPE, MEDIATYPE or ATTRIBUTE.
   */
  String[]  testingServerData = {
	    "ROBOTIC 0 none NONE 1073741823 1048575 13 11 -1 -1 -1 -1 1 0 0 NONE - Not Robotic",
	    "ROBOTIC 1 acs ACS 251918401 200200 6 6 0 0 -1 -1 3 268435454 0 ACS - Automated Cartridge System",
	    "ROBOTIC 17 lmf LMF 16793665 66568 6 6 0 0 -1 256 0 14 0 LMF - Library Management Facility",
	    "ROBOTIC 5 odl ODL 7 64 9 1 1 490 980 12 0 0 0 ODL - Optical Disk Library",
	    "ROBOTIC 18 rsm RSM 1058013040 474889 6 6 0 0 -1 256 0 950270 0 RSM - Removable Storage Manager",
	    "ROBOTIC 7 tl4 TL4 1537 256 12 9 1 15 15 2 0 0 0 TL4 - Tape Library 4MM",
	    "ROBOTIC 6 tl8 TL8 806092849 274578 16 4 0 16000 16000 -1 1 0 0 TL8 - Tape Library 8MM",
	    "ROBOTIC 8 tld TLD 1070594161 507400 13 11 1 16000 16000 -1 3 0 0 TLD - Tape Library DLT",
	    "ROBOTIC 12 tlh TLH 16793665 66568 6 6 0 0 -1 256 1 62 0 TLH - Tape Library Half-inch",
	    "ROBOTIC 13 tlm TLM 1070595703 507866 6 6 0 0 -1 250 1 1249910 0 TLM - Tape Library Multimedia",
	    "ROBOTIC 2 ts8 TS8 806092849 274578 16 4 0 20 21 2 0 0 0 TS8 - Tape Stacker 8MM",
	    "ROBOTIC 10 tsd TSD 201529345 133632 13 11 0 13 14 1 0 0 0 TSD - Tape Stacker DLT",
	    "ROBOTIC 11 tsh TSH 50389057 66568 6 6 1 10 10 1 0 0 0 TSH - Tape Stacker Half-inch",
	    "DENSITY 12 4mm 270977 9 0 0 4mm - 4mm Cartridge",
	    "DENSITY 16 8mm 270661 4 0 0 8mm - 8mm Cartridge",
	    "DENSITY 17 8mm2 270661 18 0 0 8mm2 - 8mm Cartridge 2",
	    "DENSITY 22 8mm3 270661 28 0 0 8mm3 - 8mm Cartridge 3",
	    "DENSITY 13 dlt 271619 11 0 0 dlt - DLT Cartridge",
	    "DENSITY 15 dlt2 271619 16 0 0 dlt2 - DLT Cartridge 2",
	    "DENSITY 21 dlt3 271619 26 0 0 dlt3 - DLT Cartridge 3",
	    "DENSITY 19 dtf 8449 22 0 0 dtf - DTF Cartridge",
	    "DENSITY 6 hcart 407811 6 0 0 hcart - 1/2 Inch Cartridge",
	    "DENSITY 14 hcart2 407811 14 0 0 hcart2 - 1/2 Inch Cartridge 2",
	    "DENSITY 20 hcart3 407811 24 0 0 hcart3 - 1/2 Inch Cartridge 3",
	    "DENSITY 9 odiskwm 8225 1 0 0 odiskwm - Optical Disk Write-Many",
	    "DENSITY 10 odiskwo 8225 2 0 0 odiskwo - Optical Disk Write-Once",
	    "DENSITY 0 qscsi 262145 8 0 0 qscsi - 1/4 Inch Cartridge",
	    "DRIVETYPE 0 qscsi 0 8 1/4\" Cartridge (qscsi)",
	    "DRIVETYPE 3 hcart 6 6 1/2\" Cartridge (hcart)",
	    "DRIVETYPE 10 hcart2 14 14 1/2\" Cartridge 2 (hcart2)",
	    "DRIVETYPE 16 hcart3 20 24 1/2\" Cartridge 3 (hcart3)",
	    "DRIVETYPE 8 4mm 12 9 4mm Cartridge (4mm)",
	    "DRIVETYPE 12 8mm 16 4 8mm Cartridge (8mm)",
	    "DRIVETYPE 13 8mm2 17 18 8mm Cartridge 2 (8mm2)",
	    "DRIVETYPE 18 8mm3 22 28 8mm Cartridge 3 (8mm3)",
	    "DRIVETYPE 9 dlt 13 11 DLT Cartridge (dlt)",
	    "DRIVETYPE 11 dlt2 15 16 DLT Cartridge 2 (dlt2)",
	    "DRIVETYPE 17 dlt3 21 26 DLT Cartridge 3 (dlt3)",
	    "DRIVETYPE 15 dtf 19 22 DTF Cartridge (dtf)",
	    "DRIVETYPE 6 odisk 9 1 Optical Disk (odisk)",
	    "MEDIATYPE 0 default DEFAULT  0 0 DEFAULT",
	    "MEDIATYPE 8 qcart QCART    1 0 1/4\" cartridge tape",
	    "MEDIATYPE 6 hcart HCART    8 0 1/2\" cartridge tape",
	    "MEDIATYPE 14 hcart2 HCART2   1024 0 1/2\" cartridge tape 2",
	    "MEDIATYPE 24 hcart3 HCART3   65536 0 1/2\" cartridge tape 3",
	    "MEDIATYPE 9 4mm 4MM      256 0 4MM cartridge tape",
	    "MEDIATYPE 4 8mm 8MM      4242 0 8MM cartridge tape",
	    "MEDIATYPE 18 8mm2 8MM2     8192 0 8MM cartridge tape 2",
	    "MEDIATYPE 28 8mm3 8MM3     262144 0 8MM cartridge tape 3",
	    "MEDIATYPE 11 dlt DLT      512 0 DLT cartridge tape",
	    "MEDIATYPE 16 dlt2 DLT2     2048 0 DLT cartridge tape 2",
	    "MEDIATYPE 26 dlt3 DLT3     131072 0 DLT cartridge tape 3",
	    "MEDIATYPE 22 dtf DTF      32768 0 DTF cartridge tape",
	    "MEDIATYPE 1 odiskwm REWR_OPT 64 0 Optical disk rewritable",
	    "MEDIATYPE 2 odiskwo WORM_OPT 64 0 Optical disk WORM",
	    "MEDIATYPE 13 hcart_clean HC_CLN   8 0 1/2\" cleaning tape",
	    "MEDIATYPE 15 hcart2_clean HC2_CLN  1024 0 1/2\" cleaning tape 2",
	    "MEDIATYPE 25 hcart3_clean HC3_CLN  65536 0 1/2\" cleaning tape 3",
	    "MEDIATYPE 10 4mm_clean 4MM_CLN  256 0 4MM cleaning tape",
	    "MEDIATYPE 5 8mm_clean 8MM_CLN  4242 0 8MM cleaning tape",
	    "MEDIATYPE 19 8mm2_clean 8MM2_CLN 8192 0 8MM cleaning tape 2",
	    "MEDIATYPE 29 8mm3_clean 8MM3_CLN 262144 0 8MM cleaning tape 3",
	    "MEDIATYPE 12 dlt_clean DLT_CLN  512 0 DLT cleaning tape",
	    "MEDIATYPE 17 dlt2_clean DLT2_CLN 2048 0 DLT cleaning tape 2",
	    "MEDIATYPE 27 dlt3_clean DLT3_CLN 131072 0 DLT cleaning tape 3",
	    "MEDIATYPE 23 dtf_clean DTF_CLN  32768 0 DTF cleaning tape",
	    "ATTRIBUTE PRODUCT_ID 6",
	    "ATTRIBUTE REMOTE_HOST_SUPPORT y",
	    "ATTRIBUTE LIBRARY_SHARING y",
	    "ATTRIBUTE NDMP y",
	    "ATTRIBUTE MAX_ROBOTS_PER_SERVER 128",
	    "ATTRIBUTE MAX_DRIVES_PER_SERVER 128",
	    "ATTRIBUTE MAX_SLOTS_PER_DEVICE 0",
	    "ATTRIBUTE DEVICE_QUALIFICATION y",
	    "ATTRIBUTE MULTIHOSTED_DRIVES y"
  };
}
