/*
 * Holds one set of vault configuration values as public String and int fields, filled either field
 * by field or in one call to initializeFields. The no-argument constructor leaves the defaults
 * from init, while the full constructor applies the defaults and then overwrites them with the
 * given values. toString renders every field as a tab-indented, newline-separated listing and
 * caches the result. All instances share one icon image, loaded when the class is initialized.
 */
package vrts.nbu.admin.icache.vault.dto;

import java.awt.Image;

import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.shared.utilities.SharedUtil;
import vrts.shared.utilities.framework.BaseInfo;

public class ConfigInfo extends BaseInfo implements LocalizedConstants
{

    /**
     * Static, so the image is looked up once for the class and getImage returns the same object
     * for every instance.
     */
    private static Image image_ = SharedUtil.getImage(SharedUtil.getURL(GF_volume));
    public String mailAdmin_ = null;
    public String wakeInterval_ = null;
    public String maxJobsPerClient_ = null;
    public String backupTriesHours_ = null;
    public String backupTriesAttempts_ = null;
    public String keepLogs_ = null;
    public String maxDrivesPerMaster_ = null;
    public String compressDbFiles_ = null;
    public String mediaMntTimeout_ = null;
    public String sharedTimeout_ = null;
    public String postProcessImage_ = null;
    public String displayReports_ = null;
    public String keepTIRInfo_ = null;
    public String prepInterval_ = null;
    public int maxBackupCopies_ = 0;
    public int policyUpdateInterval_ = 0;

    /**
     * Cache for toString; it is null until the first call builds the text.
     */
    private String to_string_ = null;
    /**
     * Equals the number of values initializeFields takes: fourteen Strings and two ints.
     */
    public static final int NUM_CONFIG_TOKENS = 16;

    /**
     * Assigns all sixteen fields straight from the arguments with no parsing or checks, so a null
     * argument leaves that field null instead of the empty-string default. It does not clear the
     * toString cache.
     */
    public void initializeFields(String mailAdmin, String wakeInterval, String maxJobsPerClient, String backupTriesHours, String backupTriesAttempts, String keepLogs, String maxDrivesPerMaster, String compressDbFiles, String mediaMntTimeout, String sharedTimeout, String postProcessImage, String displayReports, String keepTIRInfo, String prepInterval, int maxBackupCopies, int policyUpdateInterval)
    {
        mailAdmin_ = mailAdmin;
        wakeInterval_ = wakeInterval;
        maxJobsPerClient_ = maxJobsPerClient;
        backupTriesHours_ = backupTriesHours;
        backupTriesAttempts_ = backupTriesAttempts;
        keepLogs_ = keepLogs;
        maxDrivesPerMaster_ = maxDrivesPerMaster;
        compressDbFiles_ = compressDbFiles;
        mediaMntTimeout_ = mediaMntTimeout;
        sharedTimeout_ = sharedTimeout;
        postProcessImage_ = postProcessImage;
        displayReports_ = displayReports;
        keepTIRInfo_ = keepTIRInfo;
        prepInterval_ = prepInterval;
        maxBackupCopies_ = maxBackupCopies;
        policyUpdateInterval_ = policyUpdateInterval;

    }
    public ConfigInfo()
    {
        init();
    }

    /**
     * init runs first so the inherited debugHeader_ gets set. initializeFields then replaces every
     * value field, so none of init's defaults survive.
     */
    public ConfigInfo(String mailAdmin, String wakeInterval, String maxJobsPerClient, String backupTriesHours, String backupTriesAttempts, String keepLogs, String maxDrivesPerMaster, String compressDbFiles, String mediaMntTimeout, String sharedTimeout, String postProcessImage, String displayReports, String keepTIRInfo, String prepInterval, int maxBackupCopies, int policyUpdateInterval)
    {
        init(); // set everything to defaults
        initializeFields(mailAdmin, wakeInterval, maxJobsPerClient, backupTriesHours, backupTriesAttempts, keepLogs, maxDrivesPerMaster, compressDbFiles, mediaMntTimeout, sharedTimeout, postProcessImage, displayReports, keepTIRInfo, prepInterval, maxBackupCopies, policyUpdateInterval);
    }
    public Image getImage()
    {
            return image_;
    }
    /**
     * Defaults: every String field becomes "", maxBackupCopies_ becomes 0 and
     * policyUpdateInterval_ becomes 1, and the inherited debugHeader_ is set to "ConfigInfo".
     */
    private void init ()
    {
            mailAdmin_ = "" ;
            wakeInterval_ = "";
            maxJobsPerClient_ = "";
            backupTriesHours_= "" ;
            backupTriesAttempts_= "" ;
            keepLogs_= "" ;
            maxDrivesPerMaster_ = "";
            compressDbFiles_ = "";
            mediaMntTimeout_ = "";
            sharedTimeout_ = "";
            postProcessImage_ = "";
            displayReports_ = "";
            keepTIRInfo_ = "";
            prepInterval_ = "";
            maxBackupCopies_ = 0;
            // The two ints differ in default, so a fresh object reads 0 from getMaxBackupCopies
            // but 1 from getPolicyUpdateInterval.
            policyUpdateInterval_ = 1;
            debugHeader_ = "ConfigInfo";
    }
    public int getMaxBackupCopies()
    {
        return maxBackupCopies_;
    }
    public String getMailAdmin()
    {
            return mailAdmin_;
    }
    public String getWakeInterval()
    {
            return wakeInterval_;
    }
    public String getMaxJobsPerClient()
    {
            return maxJobsPerClient_;
    }
    public String getBackupTriesHours()
    {
            return backupTriesHours_;
    }
    public String getBackupTriesAttempts()
    {
            return backupTriesAttempts_;
    }
    public String getKeepLogs ()
    {
            return keepLogs_;
    }
    public String getMaxDrivesPerMaster()
    {
            return maxDrivesPerMaster_;
    }
    public String getCompressDbFiles()
    {
            return compressDbFiles_;
    }
    public String getMediaMntTimeout()
    {
            return mediaMntTimeout_;
    }
    public String getSharedTimeout()
    {
            return sharedTimeout_;
    }
    public String getPostProcessImage()
    {
            return postProcessImage_;
    }
    public String getDisplayReports()
    {
            return displayReports_;
    }
    public String getKeepTIRInfo()
    {
            return keepTIRInfo_;
    }
    public String getPrepInterval()
    {
            return prepInterval_;
    }
    public int getPolicyUpdateInterval()
    {
            return policyUpdateInterval_;
    }
    /**
     * Builds the listing once, in declaration order with the two ints last, and returns the cached
     * text afterwards. The cache is never reset, so changes to the public fields or a later
     * initializeFields call made after the first toString do not appear in its output.
     */
    public String toString()
    {
            if (to_string_ == null)
            {
                // 1000 is only the starting capacity; the StringBuffer grows if the values make
                // the text longer.
                StringBuffer s = new StringBuffer(1000);
                s.append("\t Mail Admin: ");
                s.append(mailAdmin_);
                s.append("\n\t Wake Interval: ");
                s.append(wakeInterval_);
                s.append("\n\t Max Jobs per Client: ");
                s.append(maxJobsPerClient_);
                s.append("\n\t Backup Tries Hours: ");
                s.append(backupTriesHours_);
                s.append("\n\t Backup Tries Attempts: ");
                s.append(backupTriesAttempts_);
                s.append("\n\t Keep Logs: ");
                s.append(keepLogs_);
                s.append("\n\t Max Drives per Master: ");
                s.append(maxDrivesPerMaster_);
                s.append("\n\t Compress DB Files: ");
                s.append(compressDbFiles_);
                s.append("\n\t Media Mnt Timeout: ");
                s.append(mediaMntTimeout_);
                s.append("\n\t Shared Timeout: ");
                s.append(sharedTimeout_);
                s.append("\n\t Post Process Image: ");
                s.append(postProcessImage_);
                s.append("\n\t Display Reports: ");
                s.append(displayReports_);
                s.append("\n\t Keep TIR Info: ");
                s.append(keepTIRInfo_);
                s.append("\n\t Prep Interval: ");
                s.append(prepInterval_);
                s.append("\n\t Max Backup Copies: ");
                s.append(maxBackupCopies_);
                s.append("\n\t Policy Update Interval: ");
                s.append(policyUpdateInterval_);

                to_string_ = s.toString();
            }
            return to_string_;
    }
    /**
     * Returns null, so ConfigInfo supplies no lookup key.
     */
    public String getKey()
    {
        return null;
    }
}
