package vrts.nbu.admin.icache.bar.builder;

import java.text.ParseException;

import vrts.nbu.admin.icache.AbstractBuilder;
import vrts.nbu.admin.icache.AbstractCommandBuilder;

public class SPSRecoveryAsstCommandBuilder extends AbstractCommandBuilder {

    private static final String COMMAND_SPSRECOVERYASST = "SPSRecoveryAsst";

    // command-line parameter values

    private Long startDate;
    private Long endDate;
    private String sharePointObject;
    private String sourceClient;
    private String destinationClient;
    private String masterServer;
    private String logFileName;
    private String redirectionHost;
    private String redirectionVirtualServer;
    private int spsrediroptions;
    private boolean mountDB;
    private char whiteSpace = ' ';
    private char doubleQuote = '"';
    // number of parameters set so far
    private int setParamCount = 0; 
    private final int minParamCount = 9;

    // Path+File-name for SPS Restore file
    private String spsRestoreFileName = null;

    // version restore options
    private int versionEnabledOverwrite;
    private boolean versionReleaseLock;
    private boolean preserveIIS;
    private boolean restoreRecentVersion;
    private boolean includeSecInfo;
    private boolean overWrite;

    // when set, the version restore options are added to the command
    private boolean releaseVersionCompatible;

    public SPSRecoveryAsstCommandBuilder(String sourceClient,
                                         String destinationClient,
                                         String serverName){

        this.setSourceClient(sourceClient);
        this.setDestinationClient(destinationClient);
        this.setMasterServer(serverName);
        
    }

   
    public void setReleaseVersionCompatible(boolean releaseVersionCompatible){
        this.releaseVersionCompatible = releaseVersionCompatible;
    }
    public int getVersionEnabledOverWrite() 
    {
        return versionEnabledOverwrite;
    }
    public void setVersionEnabledOverWrite(int overwrite) 
    {
        this.versionEnabledOverwrite = overwrite;
    }

    public boolean getVersionReleaseLock() 
    {
        return versionReleaseLock;
    }
    public void setVersionReleaseLock(boolean lock) 
    {
        this.versionReleaseLock = lock;
    }

    public boolean getPreserveIIS() 
    {
        return preserveIIS;
    }
    public void setPreserveIIS(boolean preserveIIS) 
    {
        this.preserveIIS = preserveIIS;
    }

    public boolean getRestoreRecentVersion() 
    {
        return restoreRecentVersion;
    }
    public void setRestoreRecentVersion(boolean restoreRecentVersion) 
    {
        this.restoreRecentVersion = restoreRecentVersion;
    }

    public boolean getIncludeSecInfo() 
    {
        return includeSecInfo;
    }
    public void setIncludeSecInfo(boolean includeSecInfo) 
    {
        this.includeSecInfo = includeSecInfo;
    }  
   
    /**
     * Gets destinationClient attribute for restore
     * @return 
     *      The destinationClient value.
     */
    public String getDestinationClient(){
        return destinationClient;
    }

    /**
     * sets the destination client for restore
     * @param destinationClient 
     *      The new destinationClient value.
     */
    public void setDestinationClient(String destinationClient){
        this.destinationClient = destinationClient;
        setParamCount ++;
    }

    /** 
     * Gets the endDate value
     * @return
     *      endDate
     */
    public Long getEndDate(){
        return endDate;
    }

    /**
     * Sets the end date
     * @param endDate
     *      end date for restore
     */
    public void setEndDate(Long endDate){
        this.endDate = endDate;
        setParamCount ++;
    }

    /**
     * Gets the path to the progress log file, without the ".log" extension.
     * @return 
     *      The logFileName value.
     */
    public String getLogFileName(){
        return logFileName;
    }

    /**
     * sets the path to the progress log file, without the ".log" extension.
     * @param logFileName 
     *      The new logFileName value.
     */
    public void setLogFileName(String logFileName){
        this.logFileName = logFileName;
        setParamCount ++;
    }

    /**
     * Gets the name of the master server. 
     * @return
     *      The masterServer value.
     */
    public String getMasterServer(){
        return masterServer;
    }

    /**
     * Sets the name of the master server.
     * @param masterServer 
     *      The new masterServer value.
     */
    public void setMasterServer( String masterServer ){
        this.masterServer = masterServer;
        setParamCount ++;
    }

    /**
     * Gets the name of Redirection host.
     * @return 
     *      The redirectionHost value.
     */
    public String getRedirectionHost(){
        return redirectionHost;
    }

    /**
     * Sets the name of Redirection host.
     * optional field
     * @param redirectionHost 
     *      The new redirectionHost value.
     */
    public void setRedirectionHost( String redirectionHost ){
        this.redirectionHost = redirectionHost;
        setParamCount ++;
    }

    /**
     * Gets the name of the Redirection Virtual Server
     * @return 
     *      The redirectionVirtualServer value.
     */
    public String getRedirectionVirtualServer(){
        return redirectionVirtualServer;
    }

    /**
     * Optional field
     * name of the Redirection Virtual Server; it is enclosed in double
     * quotation marks on the command line.
     * @param redirectionVirtualServer 
     *      The new redirectionVirtualServer value.
     */
    public void setRedirectionVirtualServer( String redirectionVirtualServer ){
        this.redirectionVirtualServer = redirectionVirtualServer;
        setParamCount ++;
    }
    /**
     * Gets the redirect options , optional field
     * @return 
     *      The redirect options
     */
    public int getSpsRediroOtions(){
        return spsrediroptions;
    }

    /**
     * Sets the Redirect options, optional field
     * @param spsrediroptions 
     *      The new spsrediroptions value.
     */
    public void setSpsRedirOptions(int spsrediroptions){
        this.spsrediroptions = spsrediroptions;
        setParamCount ++;
    }

    /**
     * gets the sharepoint object for restore.
     * @return 
     *      The sharePointObject value.
     */
    public String getSharePointObject(){
        return sharePointObject;
    }

    /**
     * Sets the sharepoint object.
     * Used when no restore file name is set.
     * @param sharePointObject 
     *      The new sharePointObject value.
     */
    public void setSharePointObject(String sharePointObject){
        this.sharePointObject = sharePointObject;
        setParamCount ++;
    }

    /**
     * gets the source client
     * @return 
     *      The sourceClient value.
     */
    public String getSourceClient(){
        return sourceClient;
    }

    /**
     * Sets the source client.
     * @param sourceClient 
     *      The new sourceClient value.
     */
    public void setSourceClient(String sourceClient){
        this.sourceClient = sourceClient;
        setParamCount ++;
    }

    /**
     * gets the start date for restore
     * @return 
     *      The startDate value.
     */
    public Long getStartDate(){
        return startDate;
    }

    /**
     * sets the start date for restore
     * @param startDate 
     *      The new startDate value.
     */
    public void setStartDate(Long startDate){
        this.startDate = startDate;
        setParamCount ++;
    }

    /**
     * gets the boolean value for mounting DB
     * true- mount after restore
     * false - don't mount
     * @return 
     *      The mountDB value.
     */
    public boolean isMountDB(){
        return mountDB;
    }

    /**
     * sets the overwrite flag
     * true - overwrite the files with same name
     * false - don't overwrite the files with same name
     * @param overWrite 
     *      The new overWrite value.
     */
    public void setOverWrite ( boolean overWrite ){
        this.overWrite = overWrite;
    }

    /**
     * sets the boolean value for mounting DB
     * true- mount after restore
     * false - don't mount
     * @param mount 
     *      The new mountDB value.
     */
    public void setMountDB (boolean mount ){
        this.mountDB = mount;
        setParamCount ++;
    }

    /**
     * builds the SPS Restore command according to the set values
     * SPSRecoveryAsst
     *         --object_file "<file>" | --SPSObject "<object>"
     *         --start_date <start_date_time>
     *         --end_date <end_date_time>
     *         --clientname <client_name>
     *         --desthost <destination_host>
     *         --master <master_server>
     *         --keep <1 or 0>                                    # 0 when overwrite is set, otherwise 1
     *         --progresslog "<log file>.log"
     *         [--redirection_host <redirection_host>]            # when host and virtual server are set
     *         [--redirection_virtual_server "<virtual_server>"]  # when host and virtual server are set
     *         [--spsrediroptions <options>]                      # when host and virtual server are set
     *         [--nomount 1]                                      # when the DB is not mounted
     *         [--spsignorelock]                                  # version restore option
     *         [--spspreserveiis]                                 # version restore option
     *         [--spsverkeep <n>]                                 # version restore option
     *         [--spscurver]                                      # version restore option
     *         [--spsrestoresecurity]                             # version restore option
     * @return
     *      Command line to perform the SharePoint Server restore
     * @throws ParseException 
     *      if fewer than the minimum number of parameters are set
     */

    public String buildCommand() throws ParseException{

        // check that the minimum parameter set is set;
        // as a quick shortcut , minParamCount is used here instead of accessing all
        // mandatory variables

        if ( setParamCount < minParamCount ){
            throw new ParseException ("Required field Count < 8", setParamCount);
        }
        String quoteString = AbstractBuilder.getQuoteString();
        StringBuffer commandBuf = new StringBuffer();

        commandBuf.append(quoteString);
        commandBuf.append(AbstractCommandBuilder.getNbBinPath());
        commandBuf.append(COMMAND_SPSRECOVERYASST);
        commandBuf.append(quoteString);
        commandBuf.append(whiteSpace);

        if (spsRestoreFileName != null ){
            commandBuf.append("--object_file");
            commandBuf.append(whiteSpace);
            commandBuf.append(quoteString);
            commandBuf.append(spsRestoreFileName);
            commandBuf.append(quoteString);
            commandBuf.append(whiteSpace);
        }
        else{
            commandBuf.append("--SPSObject");
            commandBuf.append(whiteSpace);
            commandBuf.append(quoteString);
            commandBuf.append(sharePointObject);
            commandBuf.append(quoteString);
            commandBuf.append(whiteSpace);
        }
        commandBuf.append("--start_date");
        commandBuf.append(whiteSpace);
        commandBuf.append(startDate);
        commandBuf.append(whiteSpace);
        commandBuf.append("--end_date");
        commandBuf.append(whiteSpace);
        commandBuf.append(endDate);
        commandBuf.append(whiteSpace);
        commandBuf.append("--clientname");
        commandBuf.append(whiteSpace);
        commandBuf.append(sourceClient);
        commandBuf.append(whiteSpace);
        commandBuf.append("--desthost");
        commandBuf.append(whiteSpace);
        commandBuf.append(destinationClient);
        commandBuf.append(whiteSpace);
        
        commandBuf.append("--master");
        commandBuf.append(whiteSpace);
        commandBuf.append(masterServer);
        commandBuf.append(whiteSpace);
        commandBuf.append(" --keep");
        if (overWrite){
           commandBuf.append (" 0 ");
        }
        else{
           commandBuf.append (" 1 ");
        }
        commandBuf.append("--progresslog");
        commandBuf.append(whiteSpace);
        commandBuf.append(quoteString);
        commandBuf.append(logFileName);
        commandBuf.append(".log");
        commandBuf.append(quoteString);
        commandBuf.append(whiteSpace);

         // optional part of the command

        if ( redirectionHost != null && redirectionVirtualServer != null){
            commandBuf.append("--redirection_host");
            commandBuf.append(whiteSpace);
            commandBuf.append(redirectionHost);
            commandBuf.append(whiteSpace);
            commandBuf.append("--redirection_virtual_server");
            commandBuf.append(whiteSpace);
            commandBuf.append(doubleQuote);
            commandBuf.append(redirectionVirtualServer);
            commandBuf.append(doubleQuote);
            commandBuf.append(whiteSpace);
            commandBuf.append("--spsrediroptions");
            commandBuf.append(whiteSpace);
            commandBuf.append(spsrediroptions);
            commandBuf.append(whiteSpace);        
        }
        if (!mountDB){
           commandBuf.append("--nomount 1");
        }

    // Version enabled change 
    if(releaseVersionCompatible) {

        if(versionReleaseLock) {
            commandBuf.append(whiteSpace);
            commandBuf.append("--spsignorelock");
        }


        if(preserveIIS) {
            commandBuf.append(whiteSpace);
            commandBuf.append("--spspreserveiis");
        }


        commandBuf.append(whiteSpace);
        commandBuf.append("--spsverkeep");
        commandBuf.append(whiteSpace);
        commandBuf.append(versionEnabledOverwrite);

        if(restoreRecentVersion) {
            commandBuf.append(whiteSpace);
            commandBuf.append("--spscurver");
        }
        if(includeSecInfo){
            commandBuf.append(whiteSpace);
            commandBuf.append("--spsrestoresecurity");
        }
    }
    return commandBuf.toString();
    }


    /**
     * @return the spsRestoreFileName
     */
    public String getSpsRestoreFileName() {
        return spsRestoreFileName;
    }

    /**
     * @param spsRestoreFileName the spsRestoreFileName to set
     */
    public void setSpsRestoreFileName(String spsRestoreFileName) {
        this.spsRestoreFileName = spsRestoreFileName;
       setParamCount ++;
    }

}
