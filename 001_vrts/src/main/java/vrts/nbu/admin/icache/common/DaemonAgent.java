package vrts.nbu.admin.icache.common;

import java.util.ArrayList;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.Agent;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.common.builder.VmoprcmdCommandBuilder;
import vrts.nbu.admin.icache.common.dto.DaemonResultInfo;
import vrts.nbu.admin.icache.common.parser.VmoprcmdCommandParser;
import vrts.nbu.admin.icache.intf.IDaemonAgent;
import vrts.shared.server.ServerRequestPacket;
import vrts.shared.utilities.Debug;

/**
 * Runs start, stop and status commands for ltid and other daemons on a remote host through the
 * agent's server connection. Each call stores its result with setStatusCode, overwriting the
 * previous one.
 */
public final class DaemonAgent extends Agent
  implements IDaemonAgent
{
  /**
   * Filled by startDaemons and stopDaemons. Lookups use whichever table was loaded last.
   */
  String startCommands[][];
  String stopCommands[][];
  String binPath;
  String adminPath;
  String vmBinPath;
  String atBinPath;
  String esfsPath;

  public DaemonAgent (Subject caller, String deviceHost)
  {
    super(caller, deviceHost);
    this.debugHeader_ = "ICACHE.DaemonAgent-> ";
    // Paths are resolved once here. The command tables append program names directly, so each path
    // must already end with a separator.
    this.binPath = getNbBinPathForBpcdExecCmd();
    this.adminPath = getNbAdminCmdPathForBpcdExecCmd();
    this.vmBinPath = getNbVmAdminCmdPathForBpcdExecCmd();
    this.atBinPath = getNbAtBinPathForBpcdExecCmd();
    this.esfsPath = getESFSPathForBpcdExecCmd();
  }

  /**
   * Start ltid on the given host
   *
   * @return status code
   * @throws PortalException
   */
  @Override
  public int startDaemon(String deviceHost) throws PortalException
  {
    // Action codes used throughout: 1 start, 2 stop, 4 ping.
    this.setStatusCode(this.executeOperation(1, deviceHost));
    return this.getStatusCode();
  }

  /**
   * Stop ltid on the given host
   *
   * @return status code
   * @throws PortalException
   */
  @Override
  public int stopDaemon(String deviceHost) throws PortalException
  {
    this.setStatusCode(this.executeOperation(2, deviceHost));
    return this.getStatusCode();
  }

  /**
   * Start the ltid on the given device host
   *
   * @param deviceHost The host on which the daemon resides
   * @return status code
   */
  @Override
  public int startLTIDDaemon(String deviceHost) throws PortalException
  {
    return this.startLTIDDaemon(deviceHost, false);
  }

  /**
   * Start the ltid on the given device host
   *
   * @param deviceHost The host on which the daemon resides
   * @param verbose    Flag to start ltid in verbose mode or not
   * @return status code
   */
  @Override
  public int startLTIDDaemon(String deviceHost, boolean verbose) throws PortalException
  {
    this.setStatusCode(this.executeOperation(1, deviceHost, verbose));
    return this.getStatusCode();
  }

  /**
   * Stop the ltid on the given device host
   *
   * @param deviceHost The host on which the daemon resides
   * @return status code
   */
  @Override
  public int stopLTIDDaemon(String deviceHost) throws PortalException
  {
    this.setStatusCode(this.executeOperation(2, deviceHost));
    return this.getStatusCode();
  }

  /**
   * Get the ltid status on the default device host.<br>
   * This is the same as calling <code>pingDaemon(deviceHost)</code>.
   *
   * @return status code
   */
  @Override
  public int pingDaemon() throws PortalException
  {
    // Uses serverName_ as the device host.
    return this.pingDaemon(this.serverName_);
  }

  /**
   * Get the ltid status on the given device host.
   *
   * @param deviceHost The host on which the daemon resides
   * @return status code
   */
  @Override
  public int pingDaemon(String deviceHost) throws PortalException
  {
    this.setStatusCode(this.executeOperation(4, deviceHost));
    return this.getStatusCode();
  }

  /**
   * Same as <code>pingDaemon()</code>
   *
   * @return status code
   * @throws PortalException
   */
  @Override
  public int pingLTIDDaemon() throws PortalException
  {
    return this.pingLTIDDaemon(this.serverName_);
  }

  /**
   * Same as <code>pingDaemon(deviceHost)</code>
   *
   * @param deviceHost The host on which the daemon resides
   * @return status code
   */
  @Override
  public int pingLTIDDaemon(String deviceHost) throws PortalException
  {
    this.setStatusCode(this.executeOperation(4, deviceHost));
    return this.getStatusCode();
  }

  /**
   * Helper method used by all API calls to perform the request via the remote agent.
   *
   * @param action the action to take (1 = start, 2 = stop, 4 = ping)
   * @return status code
   * @throws PortalException
   */
  private int executeOperation(int action, String deviceHost) throws PortalException
  {
    // Non-verbose form. The verbose flag only affects the start command that gets built.
    return this.executeOperation(action, deviceHost, false);
  }

  /**
   * Helper method used by all methods to perform the action via the remote agent.
   *
   * @param action the action to take (1 = start, 2 = stop, 4 = ping)
   * @return status code
   * @throws PortalException
   */
  private int executeOperation(int action, String deviceHost, boolean verbose) throws PortalException
  {
    switch (action)
    {
      case 1:
        this.debugPrint("executeOperation(START): Start ltid on device host: " + deviceHost);
        break;
      case 2:
        this.debugPrint("executeOperation(STOP): Stop ltid on device host: " + deviceHost);
        break;
      case 4:
        this.debugPrint("executeOperation(PING): Get status (active/inactive) of ltid on host: "
          + deviceHost);
        break;
    }

    // Unknown actions return 1 without contacting the host.
    if (action != 1 && action != 2 && action != 4)
    {
      this.debugPrint("executeOperation():  ERROR Invalid action: " + action);
      return 1;
    }

    StringBuffer cmdline = VmoprcmdCommandBuilder.buildStartStopLTIDCommand(action, deviceHost, verbose);
    
    ServerRequestPacket packet = this.sendToServer(cmdline.toString());
    
    this.debugPrint("RECEIVED SERVER REPLY: " + packet);

    // A null reply always throws with code -1 and clears messages_, so callers never get a status
    // for a lost reply.
    if (packet == null)
    {
      this.messages_ = null;
      throw new PortalException(-1, this.messages_);
    }

    if (action == 4)
    {
      // Ping status comes from the parsed reply output, not from packet.statusCode.
      return VmoprcmdCommandParser.parseLTIDStatusOutput(packet);
    }

    else if (action == 1)
    {
      // 7 is accepted as a non-error reply when starting
      if (packet.statusCode != 0 && packet.statusCode != 7)
      {
        this.messages_ = new String[] { packet.errorMessage };
        throw new PortalException(packet.statusCode, packet.errorMessage);
      }
      return packet.statusCode;
    }

    // Stop replies are returned as they are. Non-zero stop codes do not throw here.
    return packet.statusCode;
  }

  protected static String[] tokenize(String line)
  {
    Vector temp = new Vector(10);
    // This splits on StringTokenizer's default whitespace delimiters. An empty or all-blank line
    // gives an empty array. A null line throws NullPointerException from the constructor, which is
    // outside the try.
    StringTokenizer stok = new StringTokenizer(line);
    int field = 1;
    try
    {
      while (stok.hasMoreElements())
      {
        temp.addElement(stok.nextToken());
        field++;
      }
    }
    catch (Exception e)
    {
      ;
    }
    String[] tokens = new String[temp.size()];
    temp.copyInto(tokens);
    return tokens;
  }

  /**
   * Restart the daemon without the need for multiple calls. Stop daemon, pause, check
   * status, pause, start daemon.
   *
   * @param deviceHost The host on which the daemon resides
   * @throws PortalException
   */
  @Override
  public DaemonResultInfo restartDaemon(String deviceHost) throws PortalException
  {
    return this.restartDaemon(deviceHost, false);
  }

  /**
   * Restart the daemon without the need for multiple calls. Stop daemon, pause, check
   * status, pause, start daemon.
   *
   * @param deviceHost The host on which the daemon resides
   * @param verbose    Start ltid in verbose mode
   * @throws PortalException
   */
  @Override
  public DaemonResultInfo restartDaemon(String deviceHost, boolean verbose)
    throws PortalException
  {
    // Retries pause WAIT_MS times the attempt number. Polls pause WAIT_MS * 2 between pings.
    final int MAX_TRIES = 5;
    final long WAIT_MS = 500;
    int ntries = 0;
    int rc = 1;
    
    boolean doDebug = Debug.doDebug(8);

    // Check whether ltid is running on the target host.
    // Note that the restartDaemon works for both "running" and "not yet running" ltid.
    rc = this.pingLTIDDaemon(deviceHost);
    // A 70 from the first ping ends the restart before anything is stopped. The stop loop applies
    // the same rule to each attempt.
    if (rc == 70)
      return new DaemonResultInfo(rc, this.messages_);
    // Only a ping result of 7 counts as not running. Every other code except 70 counts as running,
    // and this decides which wait follows the stop.
    boolean ltidWasRunning = (rc != 7);
    if (doDebug)
      this.debugPrint("restartDaemon(): ltid is " + ((ltidWasRunning) ? "" : "not ") +
                      "running on " + deviceHost);
                
    // Stop Phase
    while (ntries++ < MAX_TRIES)
    {
      if (doDebug)
        this.debugPrint("restartDaemon(): Stop Daemon - attempt #" + ntries);
      // Stop returns the raw status without throwing, so codes such as 21 reach this loop and can
      // be tested here.
      rc = this.stopLTIDDaemon(deviceHost);
      if (rc == 70)
        return new DaemonResultInfo(rc, this.messages_);
      
      if (rc == 0 ||
          rc == 21)
      {
        // stopped or already dead
        break;
      }
      
      // give ltid sometime to stop then try again
      sleep(WAIT_MS * ntries);
    }

    if (rc == 0 ||
        rc == 21)
    {
      // we could verify that ltid is truly stopped, but
      // this seems redundant. Instead, since we are starting
      // now, we assume all is well.
    } else {
      // couldn't stop the daemon
      this.debugPrint("restartDaemon() - Unable to stop the daemon.");
      this.setStatusCode(rc);
      return new DaemonResultInfo(rc, this.messages_);
    }
    
    // A stop status of 21 skips both the polling and the fixed pause, so the start phase follows
    // immediately.
    if (rc == 21)
    {
      // do not wait since not necessary
    } else {
      if (ltidWasRunning)
      {
        final int MULTIPLIER = 2;
        final int MAX_TRIES_MULT = MAX_TRIES * MULTIPLIER;

        // poll until ltid reports down, up to 10 tries one second apart
        for (int i=0 ; i < MAX_TRIES_MULT ; i++)
        {
          // Each pass waits 1000 ms before pinging. A ping of 7 ends the wait, and after 10 passes
          // (about 10 s) the start phase runs regardless.
          sleep(WAIT_MS * MULTIPLIER);
          int status = pingLTIDDaemon(deviceHost);
          if (status == 7)
          {
            break;
          }
        }
      }
      else
      {
        // minimum wait time is 10 seconds
        if (doDebug)
          this.debugPrint("restartDaemon(): sleeping for 10 seconds...");
        // ltid was not running before the stop, so there is no state change to poll for. A fixed
        // 10 s pause is used instead.
        sleep(10 * 1000L);
      }
    }
    
    // Start Phase
    ntries = 0;
    while (ntries++ < MAX_TRIES)
    {
      this.debugPrint("restartDaemon() Start Daemon - attempt #" + ntries);
      // startLTIDDaemon throws for any status other than 0 and 7, so an exception leaves
      // restartDaemon at once. Only a 7 reaches the retry pause below.
      rc = this.startLTIDDaemon(deviceHost, verbose);
      
      if (rc == 0 ||
          rc == 96)
      {
        break;
      }
      
      // give ltid sometime to start then try again
      sleep(WAIT_MS * ntries);
    }

    if (rc == 0)
    {
      // started; verified below
    } else {
      // couldn't start the daemon
      this.debugPrint("restartDaemon() - Unable to restart the daemon.");
      this.setStatusCode(rc);
      return new DaemonResultInfo(rc, this.messages_);
    }

    // Check for ltid started
    ntries = 0;
    // Up to 10 pings, 1000 ms apart. The last ping result is returned, so a daemon that never
    // reports 0 yields that last non-zero code.
    while (ntries++ < (MAX_TRIES * 2))
    {
      this.debugPrint("restartDaemon() Verify Daemon restarted - attempt #" + ntries);
      rc = this.pingLTIDDaemon(deviceHost);
      
      if (rc == 0)
      {
        break;
      }
      
      // give ltid sometime to start then try again
      sleep(WAIT_MS * 2);
    }
    this.setStatusCode(rc);
    return new DaemonResultInfo(this.getStatusCode(), this.messages_);
  }

  private void sleep(long ms)
  {
    try
    {
      // An interrupt only cuts the current pause short, and the calling sequence continues. The
      // interrupt status is not restored.
      Thread.sleep(ms);
    }
    catch (Exception e)
    {
      ;
    }
  }

  @Override
  public DaemonResultInfo[] startDaemons(String host, String daemons[], boolean isWindows)
  {
    if (isWindows == true)
    {
      // The chosen table is stored in the field because getStartDaemonCommand reads it from there.
      // It must be assigned before the loop, and it is replaced on every call.
      this.startCommands = this.getStartDaemonCommandsForWindows();
    }
    else
    {
      this.startCommands = this.getStartDaemonCommandsForUnix();
    }

    // Example on UNIX: {"nbrb", "bprd"} becomes {"NB_dbsrv", "nbrb", "bprd"}. On Windows the same
    // list keeps its order and nothing is added.
    String[] processedDaemonList = this.processDaemonListForStartup(daemons, isWindows);

    DaemonResultInfo infoObjects[] = new DaemonResultInfo[processedDaemonList.length];
    for (int i = 0; i < processedDaemonList.length; i++)
    {
      // This overload never throws. A name with no command gives 0, a lost reply gives -1, and
      // otherwise the host's status is returned.
      this.setStatusCode(this.executeOperation(1, host, processedDaemonList[i], isWindows));
      infoObjects[i] = new DaemonResultInfo(this.getStatusCode(), this.messages_);
    }
    return infoObjects;
  }
  
  /**
   * Processes daemon list so that the database daemons (NB_dbsrv, dbsrv12) are
   * started first. On non-Windows hosts NB_dbsrv is added to the front when nbrb or
   * nbemm is requested without it.
   * @param daemons String Array of daemons to be started.
   * @return daemons Daemon list ordered as described above.
   */
  private String[] processDaemonListForStartup (String daemons[], boolean isWindows)
  {
      ArrayList orderedCmds = new ArrayList();
      for (int i = 0; i < daemons.length; i++)
      {
          // on all platforms NB_dbsrv and dbsrv12 should start first
          if (daemons[i].equals("NB_dbsrv") || daemons[i].equals("dbsrv12"))
          {
              // Inserting at index 0 reverses the relative order of the database names. For
              // example, input {"NB_dbsrv", "x", "dbsrv12"} yields {"dbsrv12", "NB_dbsrv", "x"}.
              orderedCmds.add(0, daemons[i]);
          }
          else
          {
              orderedCmds.add(daemons[i]);
          }
      }
      // nbrb and nbemm need the database daemon on non-Windows hosts
      if (!isWindows && (orderedCmds.contains("nbrb") || orderedCmds.contains("nbemm"))
          && !orderedCmds.contains("NB_dbsrv"))
      {
          // Only NB_dbsrv is added, and only when it is absent. A requested dbsrv12 does not
          // prevent the insertion.
          orderedCmds.add(0, "NB_dbsrv");
      }
      // An empty input gives an empty result, so startDaemons then returns an empty array without
      // contacting the host.
      return (String[])orderedCmds.toArray(new String[0]);
  }

  /**
   * Stop the daemons
   *
   * @return status codes
   */
  @Override
  public DaemonResultInfo[] stopDaemons(String host, String daemons[], boolean isWindows)
  {
    if (isWindows)
    {
      this.stopCommands = this.getStopDaemonCommandsForWindows();
    }
    else
    {
      this.stopCommands = this.getStopDaemonCommandsForUnix(host);
    }

    DaemonResultInfo infoObjects[] = new DaemonResultInfo[daemons.length];
    for (int i = 0; i < daemons.length; i++)
    {
      this.setStatusCode(this.executeOperation(2, host, daemons[i], isWindows));
      infoObjects[i] = new DaemonResultInfo(this.getStatusCode(), this.messages_);
    }
    return infoObjects;
  }

  /**
   * Helper method used by all API calls to perform the request via the remote agent.
   *
   * @param action the action to take (1 = start, 2 = stop)
   * @return status code
   */
  private int executeOperation(int action, String host, String daemon, boolean isWindows)
  {
    switch (action)
    {
      case 1:
        this.debugPrint("executeOperation(START): Start daemon " + daemon + "on host: " + host);
        break;
      case 2:
        this.debugPrint("executeOperation(STOP): Stop daemon " + daemon + " on host: " + host);
        break;
    }

    if (action != 1 && action != 2)
    {
      this.debugPrint("executeOperation(): ERROR Invalid action: " + action);
      return 0;
    }

    String daemonCommand = null;
    if (action == 1)
    {
      daemonCommand = this.getStartDaemonCommand(daemon, host);
    }
    else if (action == 2)
    {
      daemonCommand = this.getStopDaemonCommand(daemon, host);
    }
    else
    {
      this.debugPrint("executeOperation(action=" + action + ") " +
                      "ERROR Invalid action.");
      return 0;
    }

    // A name with no row in the loaded table returns 0 without sending anything. NB_dbsrv on
    // Windows is one such name.
    if (daemonCommand == null)
    {
      this.debugPrint("executeOperation(action=" + action + ") " +
                      "ERROR Command not found for daemon: " + daemon);
      return 0;
    }

    this.debugPrint("daemonCommand = " + daemonCommand);

    ServerRequestPacket srp;

    // Windows always uses the exec-with-status request
    if (isWindows)
    {
       srp = this.sendToServerBpcdExecWithStat(null, host, daemonCommand.trim(), false, false);
    }
    else
    {
       // UNIX and linux stop commands also use the exec-with-status request
       if (action == 2)
       {
          srp = this.sendToServerBpcdExecWithStat(null, host, daemonCommand.trim(), false, false);
       } else
       {
          // A UNIX or Linux start is the only case sent through sendToServerBpcdExec. Stops and
          // all Windows commands use the exec-with-status request.
          srp = this.sendToServerBpcdExec(null, host, daemonCommand.trim(), true, false); 
       }
    }

    if (srp == null)
    {
        // A null reply maps to -1 here rather than to an exception.
        return  -1;  /* error */
    }

    return srp.statusCode;
  }

  /**
   * Gets the command necessary to start the daemon passed in.
   *
   * @param daemon String
   * @return String
   */
  private String getStartDaemonCommand(String daemon, String host)
  {
    String daemonCommand = null;
    // The match on the first column is exact and case-sensitive. The first matching row wins, and
    // no match returns null.
    for (int i = 0; i < this.startCommands.length; i++)
    {
      if (daemon.equals(this.startCommands[i][0]))
      {
        daemonCommand = this.startCommands[i][1];
        break;
      }
    }

    return daemonCommand;
  }

  /**
   * Gets the command necessary to stop the daemon passed in.
   *
   * @param daemon String
   * @return String
   */
  private String getStopDaemonCommand(String daemon, String host)
  {
    String daemonCommand = null;
    // Same lookup rule as for starts, applied to the stop table loaded last.
    for (int i = 0; i < this.stopCommands.length; i++)
    {
      if (daemon.equals(this.stopCommands[i][0]))
      {
        daemonCommand = this.stopCommands[i][1];
        break;
      }
    }

    return daemonCommand;
  }

  /**
   * Returns the String array representing the daemon names and its associated start
   * command for UNIX and linux.
   *
   * @return String[][]
   */
  String[][] getStartDaemonCommandsForUnix()
  {
    // Each row is {daemon name, command line}. Names must match the strings passed to startDaemons
    // exactly.
    String startCommands[][] = {
      {"bpdbm", this.binPath + "initbpdbm"},
      {"bprd", this.binPath + "initbprd"},
      {"ltid", this.vmBinPath + "ltid"},  
      {"vmd", this.vmBinPath + "vmctrldbm -i"},
      {"nbemm", this.binPath + "nbemm"},
      {"nbevtmgr", this.binPath + "nbevtmgr"},
      {"nbsl", this.binPath + "nbsl"},
      {"nbvault", this.binPath + "nbvault"},
      {"nbpem", this.binPath + "nbpem"},
      {"nbjm", this.binPath + "nbjm"},
      {"nbrb", this.binPath + "nbrb"},
      {"nbwmc", this.binPath + "nbwmc"},
      {"NB_dbsrv", this.binPath + "nbdbms_start_stop start"},
      {"bmrd", this.binPath + "rc.bmrd start"},
      {"nbrmms", this.binPath + "nbrmms"},
      {"nbstserv", this.binPath + "nbstserv"},
      {"bpcompatd", this.binPath + "bpcompatd"},
      {"nbsvcmon", this.binPath + "nbsvcmon"},
      {"nbkms", this.binPath + "nbkms"},
      {"nbars", this.binPath + "nbars"},
      {"nbaudit", this.binPath + "nbaudit"},
      {"nbim", this.binPath + "nbim"}, 
      {"nbcssc", this.binPath + "nbcssc -s"}, 
      {"nbftsrvr", this.binPath + "nbftsrvr"},
      {"vxesfsd", this.esfsPath + "vxesfs start"}
    };

    return startCommands;
  }

  /**
   * Returns an array of daemon names and its associated stop command for UNIX and
   * linux.
   *
   * @return String[][]
   */
  String[][] getStopDaemonCommandsForUnix(String host)
  {
    // Row order need not match the start table, because lookup is by name. bprd is stopped through
    // adminPath, while every other row uses binPath, vmBinPath or esfsPath.
    String stopCommands[][] = {
      {"bpdbm", this.binPath + "bpdbm -terminate"},
      {"bprd", this.adminPath + "bprdreq -terminate"},
      {"ltid", this.vmBinPath + "stopltid"},
      {"vmd", this.vmBinPath + "vmctrldbm -t"},
      {"nbemm", this.binPath + "nbemm" + " -terminate"},
      {"nbsl", this.binPath + "nbsl" + " -terminate"},
      {"nbvault", this.binPath + "nbvault" + " -terminate"},
      {"nbpem", this.binPath + "nbpem" + " -terminate"},
      {"nbjm", this.binPath + "nbjm" + " -terminate"},
      {"nbrb", this.binPath + "nbrb" + " -terminate"},
      {"nbevtmgr", this.binPath + "nbevtmgr" + " -terminate"},
      {"nbwmc", this.binPath + "nbwmc" + " -terminate"},      
      {"NB_dbsrv", this.binPath + "nbdbms_start_stop stop"},
      {"bmrd", this.binPath + "rc.bmrd stop"},
      {"nbrmms", this.binPath + "nbrmms -terminate"},
      {"nbstserv", this.binPath + "nbstserv -terminate"},
      {"bpcompatd", this.binPath + "bpcompatd -terminate"},
      {"nbsvcmon", this.binPath + "nbsvcmon -terminate"},
      {"nbkms", this.binPath + "nbkms -terminate"},
      {"nbars", this.binPath + "nbars -terminate"},
      {"nbaudit", this.binPath + "nbaudit -terminate"},
      {"nbim", this.binPath + "nbim -terminate"},  
      {"nbcssc", this.binPath + "nbcssc -t"},
      {"nbftsrvr", this.binPath + "nbftsrvr -terminate"},
      {"vxesfsd", this.esfsPath + "vxesfs stop"}
    };

    return stopCommands;
  }

  /**
   * Returns an array of daemon names and its associated start command for the window
   * platform.
   *
   * @return String[][]
   */
  String[][] getStartDaemonCommandsForWindows()
  {
    // The Windows tables use dbsrv12 in place of NB_dbsrv and have no nbftsrvr or vxesfsd rows, so
    // those names find no command here. Every Windows command runs through binPath.
    String startCommands[][] = {
      {"bpdbm", this.binPath + "bpup -f -e \"CyviRa Database Manager\""},
      {"bprd", this.binPath + "bpup -f -e \"CyviRa Request Daemon\""},
      {"ltid", this.binPath + "bpup -f -e \"CyviRa Device Manager\""},
      {"vmd", this.binPath + "bpup -f -e \"CyviRa Volume Manager\""},
      {"nbemm", this.binPath + "bpup -f -e \"CyviRa Enterprise Media Manager\""},
      {"nbevtmgr", this.binPath + "bpup -f -e \"CyviRa Event Manager\""},
      {"nbsl", this.binPath + "bpup -f -e \"CyviRa Service Layer\""},
      {"nbvault", this.binPath + "bpup -f -e \"CyviRa Vault Manager\""},
      {"nbpem", this.binPath + "bpup -f -e \"CyviRa Policy Execution Manager\""},
      {"nbjm", this.binPath + "bpup -f -e \"CyviRa Job Manager\""},
      {"nbrb", this.binPath + "bpup -f -e \"CyviRa Resource Broker\""},
      {"nbwmc", this.binPath + "bpup -f -e \"CyviRa Web Management Console\""},
      {"dbsrv12", this.binPath + "bpup -f -e \"SQLANYs_VERITAS_NB\""},
      {"bmrd", this.binPath + "bpup -f -e \"BMR Master Service\""},
      {"bpcompatd", this.binPath + "bpup -f -e \"CyviRa Compatibility Service\""},
      {"nbrmms", this.binPath + "bpup -f -e \"CyviRa Remote Manager and Monitor Service\""},
      {"nbstserv", this.binPath + "bpup -f -e \"CyviRa Storage Service and Expiration Manager\""},
      {"nbsvcmon", this.binPath + "bpup -f -e \"CyviRa Service Monitor\""},
      {"nbkms", this.binPath + "bpup -f -e \"CyviRa Key Management Service\""},
      {"nbars", this.binPath + "bpup -f -e \"CyviRa Agent Request Server\""},
      {"nbaudit", this.binPath + "bpup -f -e \"CyviRa Audit Manager\""},
      {"nbim", this.binPath + "bpup -f -e \"CyviRa Indexing Manager\""},
      {"nbcssc", this.binPath + "bpup -f -e \"CyviRa CloudStore Service Container\""}
    };

    return startCommands;
  }

  /**
   * Returns an array of daemon names and its associated stop command for the window
   * platform.
   *
   * @return String[][]
   */
  String[][] getStopDaemonCommandsForWindows()
  {
    // Names here must stay aligned with the Windows start table so that a daemon can be both
    // stopped and started by the same name.
    String stopCommands[][] = {
      {"bpdbm", this.binPath + "bpdown -f -e \"CyviRa Database Manager\""},
      {"bprd", this.binPath + "bpdown -f -e \"CyviRa Request Daemon\""},
      {"ltid", this.binPath + "bpdown -f -e \"CyviRa Device Manager\""},
      {"vmd", this.binPath + "bpdown -f -e \"CyviRa Volume Manager\""},
      {"nbemm", this.binPath + "bpdown -f -e \"CyviRa Enterprise Media Manager\""},
      {"nbevtmgr", this.binPath + "bpdown -f -e \"CyviRa Event Manager\""},
      {"nbsl", this.binPath + "bpdown -f -e \"CyviRa Service Layer\""},
      {"nbvault", this.binPath + "bpdown -f -e \"CyviRa Vault Manager\""},
      {"nbpem", this.binPath + "bpdown -f -e \"CyviRa Policy Execution Manager\""},
      {"nbjm", this.binPath + "bpdown -f -e \"CyviRa Job Manager\""},
      {"nbrb", this.binPath + "bpdown -f -e \"CyviRa Resource Broker\""},
      {"nbwmc", this.binPath + "bpdown -f -e \"CyviRa Web Management Console\""},
      {"dbsrv12", this.binPath + "bpdown -f -e \"SQLANYs_VERITAS_NB\""},
      {"bmrd", this.binPath + "bpdown -f -e \"BMR Master Service\""},
      {"bpcompatd", this.binPath + "bpdown -f -e \"CyviRa Compatibility Service\""},
      {"nbrmms", this.binPath + "bpdown -f -e \"CyviRa Remote Manager and Monitor Service\""},
      {"nbstserv", this.binPath + "bpdown -f -e \"CyviRa Storage Service and Expiration Manager\""},
      {"nbsvcmon", this.binPath + "bpdown -f -e \"CyviRa Service Monitor\""},
      {"nbkms", this.binPath + "bpdown -f -e \"CyviRa Key Management Service\""},
      {"nbars", this.binPath + "bpdown -f -e \"CyviRa Agent Request Server\""},
      {"nbaudit", this.binPath + "bpdown -f -e \"CyviRa Audit Manager\""},
      {"nbim", this.binPath + "bpdown -f -e \"CyviRa Indexing Manager\""},
      {"nbcssc", this.binPath + "bpdown -f -e \"CyviRa CloudStore Service Container\""}
    };

    return stopCommands;
  }



}
