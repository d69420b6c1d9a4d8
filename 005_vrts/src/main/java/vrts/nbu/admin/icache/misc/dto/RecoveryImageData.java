package vrts.nbu.admin.icache.misc.dto;

import vrts.shared.utilities.framework.BaseInfo;

/**This class is the DTO class for the usual recovery parameter
 * of every snapshot recovery request
 */
public final class RecoveryImageData extends BaseInfo
{
    /**
     * These are the only values the code names for recoveryMethod_. The setter does not check the
     * range, and the default of 0 means partial recovery.
     */
    public final static int PARTIALLY_RECOVER = 0;
    public final static int FULL_RECOVER = 1;

    //RecoveryMethod=1 means Full Recovery
    //RecoveryMethod=0 means Partial Recovery
    private int recoveryMethod_;

    private String backupID;
    /**
     * true means recover from file and false means tape. The default is false.
     */
    private boolean loadFromFileOrTape;

    private String fileLocationPath;


    /**String holding the Media ID for the recovery source image
     */
    private String mediaID;
    /**String holding the Media density for the recovery source image
     */
    private String mediaDensity;
    /**String holding the Media server for the recovery source image
     */
    private String mediaServer;

    /**String holding the NDMP tape recovery log path
     */
    private String logPath;

    /**priority of the restore image job
     */
    private int jobPriority;


    public String getKey()
    {
        // Every instance returns the same key.
        return "";
    }

    /**Obtains the path of the catalog file which will be used for
     * recovery
     * @return String containing the path of the catalog file
     */
    public String getFileLocationPath()
    {
        return fileLocationPath;
    }

    /**Sets the path of the recovery catalog file
     * @param fileLocationPath String containing the catalog file path to be set
     */

    public void setFileLocationPath(String fileLocationPath)
    {
        this.fileLocationPath = fileLocationPath;
    }

    /**Obtains the backupID of the image on which the recovery will
     * be performed.
     * @return String containing backupID of the snapshot
     */

    public String getBackupID()
    {
        return backupID;
    }
    /**Sets the backupID of the snapshot for whose recovery request
     * will be submitted.
     * @param imageID backupID of the snapshot for recovery
     */
    public void setBackupID(String imageID)
    {
        backupID = imageID;
    }

    /**Determines whether to recover from file or Tape
     * @return boolean indicating if its from file(true) or tape(false)
     */
    public boolean getLoadFromFileOrTape()
    {
        return this.loadFromFileOrTape;
    }

    /**Sets whether to recover from file or Tape
     *  @param fromFileOrTape boolean indicating if to be recovered from file(true) or tape(false)
     */
    public void setLoadFromFileOrTape(boolean fromFileOrTape)
    {
        this.loadFromFileOrTape = fromFileOrTape;
    }

    /**Obtains the Media ID of the image which contains the snapshot data
     * for which recovery will be performed.
     * @return String holding the Media ID
     */
    public String getMediaID()
    {
        return mediaID;
    }

    /** Sets the MediaID of the image on which the recovery will be performed
     * @param mediaID String containing the MediaID
     */
    public void setMediaID(String mediaID)
    {
        this.mediaID = mediaID;
    }

    /**Obtains the Recovery method Value
     * @return int value whether it is full or partial(1 or 0)
     */
    public int getRecoveryMethod_()
    {
        return recoveryMethod_;
    }

    /**This methods sets the type of recovery as partial(0) or full(1)
     * @param recoveryMethod_ int value of the recovery type
     */
    public void setRecoveryMethod_(int recoveryMethod_)
    {
        this.recoveryMethod_ = recoveryMethod_;
    }

    /**This method returns the density of the Media ID of the image
     * which contains the snapshot data for recovery
     * @return String containing the media density as string
     */
    public String getMediaDensity()
    {
        return mediaDensity;
    }

    /**This method sets the density of the Media ID on which recovery
     * will be performed
     * @param mediaDensity String value for the density of media
     */
    public void setMediaDensity(String mediaDensity)
    {
        this.mediaDensity = mediaDensity;
    }

    /**This method returns the media server host on which recovery will be performed
     * @return String containing the media server name
     */
    public String getMediaHost()
    {
        // The media host accessors read and write the mediaServer field.
        return mediaServer;
    }

    /**This method sets the media server host on which tape recovery will be performed
     * @param mediaServer String containing the media server name
     */
    public void setMediaHost(String mediaServer)
    {
        this.mediaServer = mediaServer;
    }

    /**The log path for tape recovery is obtained using this method
     * @return String holding the tape recovery log file path
     */
    public String getLogPath()
    {
        return logPath;
    }

    /**Set the tape restore log file path
     * @param path String contains the path to be set
     */
    public void setLogPath(String path)
    {
        logPath = path;
    }

    /**Obtains the Priority of the restore image job to be activated
     * @return int value for the priority
     */
    public int getJobPriority()
    {
        return jobPriority;
    }

    /**Sets the priority of the restore image job
     * @param priority_  int value for the priority
     */
    public void setJobPriority(int priority_)
    {
        jobPriority = priority_;
    }
    
    /** Retrieves a MediaInfo object which holds information about the media
     * @return MediaInfo object which has complete information about the media
     */
    public vrts.nbu.admin.icache.catalog.dto.MediaInfo getMediaInfo()
    {
        // A new MediaInfo is built on each call from media ID, density and server. Later changes
        // to this object are not reflected in a MediaInfo already returned.
        vrts.nbu.admin.icache.catalog.dto.MediaInfo mediaInfo = new vrts.nbu.admin.icache.catalog.dto.MediaInfo();
        mediaInfo.setMediaID(mediaID);
        mediaInfo.setMediaDensity(mediaDensity);
        mediaInfo.setMediaHost(mediaServer);
        return mediaInfo;
    }

}
