package vrts.nbu.admin.icache.reports;

import java.util.ArrayList;
import java.util.Date;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import vrts.nbu.admin.LocalizedConstants;
import vrts.nbu.admin.icache.reports.dto.ReportsMediaBaseInfo;
import vrts.nbu.admin.icache.reports.dto.ReportsMediaDiskInfo;
import vrts.nbu.admin.icache.reports.dto.ReportsMediaInfo;
import vrts.nbu.admin.icache.reports.dto.ReportsMediaTapeInfo;
import vrts.shared.server.ServerRequestPool;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

/**
 * Support methods for building ImagesOn reports
 */
public class ImagesOnMediaHelper
{
  protected static final int ALL_DISK_TYPES = 0;
  String m_serverName = null;

  public ImagesOnMediaHelper(String _serverName) {
    super();
    m_serverName = _serverName;
  }

  /**
   * Creates the command to run for a Media report with parameters
   *
   * @param _clientName client to filter on, or null for all clients
   * @return the command line
   */
  protected String getImagesOnMediaRptCmd(String _clientName) {
    String strTmp;
    Debug.println("getImagesOnMediaRptCmd: Construction of CLI Start");
    StringBuffer sbCmd = new StringBuffer();
    sbCmd.append("\"").append(ServerRequestPool.getNbAdminCmdPath()).append("bpimmedia\" -l");
    strTmp = _clientName;
    if (strTmp != null) {
      sbCmd.append(" -client ").append(strTmp);
    }
    sbCmd.append(" -M ").append(m_serverName);

    Debug.println("getImagesOnMediaRptCmd: Construction of CLI End");
    return sbCmd.toString();
  }

  /**
   * Creates the command to run for a Tape report with parameters
   *
   * @param _clientName client to filter on, or null for all clients
   * @param _mediaID media id to filter on, or null/empty for all media
   * @return the command line
   */
  protected String getImagesOnTapeRptCmd(String _clientName, String _mediaID) {
    String strTmp = null;

    Debug.println("getImagesOnTapeRptCmd: Construction of CLI Start");
    StringBuffer sbCmd = new StringBuffer();
    sbCmd.append("\"").append(ServerRequestPool.getNbAdminCmdPath()).append("bpimmedia\" -l -tape");
    strTmp = _clientName;
    if (strTmp != null) {
      sbCmd.append(" -client ").append(strTmp);
    }
    strTmp = _mediaID;

    if (strTmp != null && strTmp.length() > 0) {
      sbCmd.append(" -mediaid ").append(strTmp);
    }
    sbCmd.append(" -M ").append(m_serverName);
    Debug.println("getImagesOnTapeRptCmd: Construction of CLI End");
    return sbCmd.toString();
  }

  /**
   * Creates the command to run for a DiskGroup report with parameters
   *
   * @param _clientName client to filter on, or null for all clients
   * @param _path media path to filter on, or null
   * @param _diskTypeString storage type
   * @param _diskGroupName disk pool to filter on, or null
   * @param _diskVolumeName disk volume to filter on, or null
   * @return the command line
   */
  protected String getImagesOnDiskGroupRptCmd(String _clientName, String _path, String _diskTypeString, String _diskGroupName, String _diskVolumeName) {
    Debug.println("getImagesOnDiskRptCmd: Construction of CLI DiskGroup Start");
    StringBuffer sbCmd = new StringBuffer();
    String cmdStr;

    cmdStr = getImagesOnDiskRptCmd(_clientName, _path, _diskTypeString);

    sbCmd.append(cmdStr);
    if (_diskGroupName != null) {
      sbCmd.append(" -dp ").append(_diskGroupName);
    }
    if (_diskVolumeName != null) {
      sbCmd.append(" -dv ").append(_diskVolumeName);
    }
    Debug.println("getImagesOnDiskRptCmd: Construction of CLI DiskGroup Finish");
    return sbCmd.toString();
  }

  /**
   * Creates the command to run for a Disk report with parameters
   *
   * @param _clientName client to filter on, or null for all clients
   * @param _path media path to filter on, or null/empty
   * @param _diskType disk type, or ALL_DISK_TYPES
   * @return the command line
   */
  protected String getImagesOnDiskRptCmd(String _clientName, String _path, int _diskType) {
    String strTmp;

    Debug.println("getImagesOnDiskRptCmd: Construction of CLI Start");
    StringBuffer sbCmd = new StringBuffer();

    sbCmd.append("\"").append(ServerRequestPool.getNbAdminCmdPath()).append("bpimmedia\" -disk ");
    if (_diskType != ALL_DISK_TYPES) {
      sbCmd.append(" -dt ").append(_diskType);
    }

    strTmp = _clientName;
    if (strTmp != null) {
      sbCmd.append(" -client ").append(strTmp);
    }
    strTmp = _path;
    if (strTmp != null && strTmp.length() > 0) {
      sbCmd.append(" -mediaid ").append("\"").append(strTmp).append("\"");
    }
    sbCmd.append(" -M ").append(m_serverName);

    Debug.println("getImagesOnDiskRptCmd: Construction of CLI End");
    return sbCmd.toString();
  }

  protected String getImagesOnDiskRptCmd(String _clientName, String _path, String _diskTypeString) {
    String strTmp;

    Debug.println("getImagesOnDiskRptCmd: Construction of CLI Start");
    StringBuffer sbCmd = new StringBuffer();
    sbCmd.append("\"").append(ServerRequestPool.getNbAdminCmdPath()).append("bpimmedia\" -l ");
    sbCmd.append(" -stype ").append(_diskTypeString);
    strTmp = _clientName;
    if (strTmp != null) {
      sbCmd.append(" -client ").append(strTmp);
    }
    strTmp = _path;
    if (strTmp != null) {
      sbCmd.append(" -mediaid ").append("\"").append(strTmp).append("\"");
    }
    sbCmd.append(" -M ").append(m_serverName);

    Debug.println("getImagesOnDiskRptCmd: Construction of CLI End");
    return sbCmd.toString();
  }

  /**
   * Parses the bpimmedia output and fills the corresponding portions of
   * the DTOs.
   *
   * @param _srp - String[] with the output lines
   * @return ReportsMediaInfo[] containing array of DTOs with data for additional
   * processing
   */

  public ReportsMediaInfo[] parseImagesOnMedia(String[] _srp) {
    StringTokenizer st;
    String str = null;
    String[] data = _srp;
    ArrayList infoArray;
    int indexcnt = 0;
    ImageInfo imgInfo;
    int row;
    ReportsMediaInfo[] mediaInfoArray;

    Debug.println("parseImagesOnMedia: parsing for Media Start");

    if (data.length <= 0 || (data[0].equals(LocalizedConstants.ERROR_No_Report_Available))) {
      return null;
    }

    infoArray = new ArrayList();
    imgInfo = new ImageInfo();

    Debug.println("Number of rows " + data.length);
    for (row = 0; row < data.length; row++) {
      if (data[row].length() > 0) {
        try {
          st = new StringTokenizer(data[row]);
          str = st.nextToken();
          if (str.equals("IMAGE")) {
            imgInfo.clear();
            str = st.nextToken();
            // check for "?" - null
            if (str.equals("?") || str.equals("*NULL*")) {
              str = "";
            }

            imgInfo.m_clientName = str;

            st.nextToken(); // client timestamp
            imgInfo.m_backupID = st.nextToken(); // backup id
            str = st.nextToken(); // policy
            imgInfo.m_policy = str;
            imgInfo.m_policyType = Integer.parseInt(st.nextToken());
            str = st.nextToken(); // schedule
            imgInfo.m_schedule = str;
            imgInfo.m_scheduleType = Integer.parseInt(st.nextToken());
            st.nextToken(); // recs
            imgInfo.m_numberOfFiles = Integer.parseInt(st.nextToken());
            st.nextToken(); // kbytes
            imgInfo.m_compressed = Integer.parseInt(st.nextToken()) > 0 ? 1 : 0;
            imgInfo.m_encrypted = Integer.parseInt(st.nextToken()) > 0 ? 1 : 0;;
            imgInfo.m_hold = SharedUtil.parseBoolean(st.nextToken());
          }
          else if (str.equals("FRAG")) { // fill the fragment data from the current image
            ReportsMediaInfo mediaInfo;
            String tag;
            int blockmap;
            mediaInfo = new ReportsMediaInfo();
            mediaInfo.setTag("FRAG");
            mediaInfo.setClientName(imgInfo.m_clientName);
            mediaInfo.setBackupID(imgInfo.m_backupID);
            mediaInfo.setPolicy(imgInfo.m_policy);
            mediaInfo.setPolicyType(imgInfo.m_policyType);
            mediaInfo.setSchedule(imgInfo.m_schedule);
            mediaInfo.setScheduleType(imgInfo.m_scheduleType);
            mediaInfo.setNumberOfFiles(imgInfo.m_numberOfFiles);
            mediaInfo.setCompressed(imgInfo.m_compressed);
            mediaInfo.setEncrypted(imgInfo.m_encrypted);
            // copy #
            mediaInfo.setCopyNumber(Integer.parseInt(st.nextToken()));
            // frag #
            mediaInfo.setFragmentNumber(Integer.parseInt(st.nextToken()));
            // size
            mediaInfo.setFragmentSize(new Long(st.nextToken()));
            // remainder
            mediaInfo.setRemainder(Integer.parseInt(st.nextToken()));
            // media type
            mediaInfo.setMediaType(Integer.parseInt(st.nextToken()));
            // density
            str = st.nextToken();
            mediaInfo.setDensity(str);
            // file #
            mediaInfo.setfileNumber(st.nextToken());
            // Media ID
            str = st.nextToken();
            mediaInfo.setMediaID(str);
            // Media Server Name
            str = st.nextToken();
            mediaInfo.setMediaServer(str);
            // Block Size
            mediaInfo.setBlockSize(Integer.parseInt(st.nextToken()));
            // Offset
            str = st.nextToken();
            mediaInfo.setOffSet(str);
            // Media Date
            str = st.nextToken();
            // Set the media date
            if (!"0".equals(str)) {
              mediaInfo.setMediaDateTime(new Date(Long.parseLong(str) * 1000));
            } else {
              mediaInfo.setMediaDateTime(null);
            }

            // Device written on
            mediaInfo.setDeviceWrittenOn(st.nextToken());
            // Block Map
            blockmap = Integer.parseInt(st.nextToken());
            // Set the block map
            mediaInfo.setBlockMap(blockmap);
            // turn blockmap into a boolean value (0x0040 is encrypted bit)
            mediaInfo.setDeviceEncripted((blockmap & 0x0040) != 0);

            // format is "hostname;host type;host name;disk pool;vol id"
            // We're concerned with host name (3rd token), disk pool (4th token),
            // and volume (5th token))
            parseDiskPoolInfo(st.nextToken(), mediaInfo);

            // Only the first fragment's values are kept
            if (mediaInfo.getFragmentNumber() == 1) {
              // Expiration Time
              mediaInfo.setExpireDateTime(new Date(Long.parseLong(st.nextToken()) * 1000));
              // Multiplexed
              mediaInfo.setMultiplexed(Integer.parseInt(st.nextToken()) > 0 ? 1 : 0);
              // Retention Level
              mediaInfo.setRetentionLevel(Integer.parseInt(st.nextToken()));
            } else {
              // Expiration Time
              st.nextToken();
              // Multiplexed
              st.nextToken();
              // Retention Level
              st.nextToken();
            }
            // Disk type
            mediaInfo.setDiskType(st.nextToken());
            tag = null;
            try {
              // Encryption Key Tag
              tag = st.nextToken();
              // check for "?" - null
              if ("?".equals(tag) || "*NULL*".equals(tag)) {
                tag = "";
              }
            } catch (NoSuchElementException ex) {
            }
            mediaInfo.setEncryptionKeyTag(tag);

            // Image hold
            mediaInfo.setHold(SharedUtil.parseBoolean(st.nextToken()));
            infoArray.add(mediaInfo);
            indexcnt++;
          } // FRAG

        } // end try - if any exception present skip this record and continue till finish the file
        catch (Exception e) {
        }
      }

    }
    Debug.println("parseImagesOnMedia: parsing for Media End");
    mediaInfoArray = new ReportsMediaInfo[0];
    mediaInfoArray = (ReportsMediaInfo[]) infoArray.toArray(mediaInfoArray);
    return mediaInfoArray;
  }

  /**
   * Parses the bpimmedia output and fills the corresponding portions of
   * the DTOs.
   *
   * @param _srp - String[] with the output lines
   * @return ReportsMediaInfo[] containing array of DTOs with data for additional
   * processing
   */

  public ReportsMediaInfo[] parseImagesOnDiskGroup(String[] _srp) {
    StringTokenizer st;
    String str = null;
    String[] data = _srp;
    ArrayList infoArray;
    int indexcnt = 0;
    ImageInfo imgInfo;
    int row;
    ReportsMediaInfo[] mediaInfoArray;

    Debug.println("parseImagesOnDiskGroup: parsing for Disk Group Start");

    if (data.length <= 0 || (data[0].equals(LocalizedConstants.ERROR_No_Report_Available))) {
      return null;
    }

    infoArray = new ArrayList();
    imgInfo = new ImageInfo();

    Debug.println("Number of rows " + data.length);
    for (row = 0; row < data.length; row++) {
      if (data[row].length() > 0) {
        try {
          st = new StringTokenizer(data[row]);
          str = st.nextToken();
          if (str.equals("IMAGE")) {
            imgInfo.clear();
            str = st.nextToken();
            // check for "?" - null
            if (str.equals("?") || str.equals("*NULL*")) {
              str = "";
            }

            imgInfo.m_clientName = str;

            imgInfo.m_backupID = st.nextToken(); // backup id
            str = st.nextToken(); // policy
            imgInfo.m_policy = str;
            imgInfo.m_policyType = Integer.parseInt(st.nextToken());
            imgInfo.m_scheduleType = Integer.parseInt(st.nextToken());
            imgInfo.m_hold = SharedUtil.parseBoolean(st.nextToken());
          } else if (str.equals("FRAG")) { // fill the fragment data from the current image
            ReportsMediaInfo mediaInfo;
            mediaInfo = new ReportsMediaInfo();
            mediaInfo.setTag("FRAG");
            mediaInfo.setClientName(imgInfo.m_clientName);
            mediaInfo.setBackupID(imgInfo.m_backupID);
            mediaInfo.setPolicy(imgInfo.m_policy);
            mediaInfo.setPolicyType(imgInfo.m_policyType);
            mediaInfo.setScheduleType(imgInfo.m_scheduleType);
            mediaInfo.setHold(imgInfo.m_hold);
            // copy #
            mediaInfo.setCopyNumber(Integer.parseInt(st.nextToken()));
            // frag #
            mediaInfo.setFragmentNumber(Integer.parseInt(st.nextToken()));
            // Expiration Time
            mediaInfo.setExpireDateTime(new Date(Long.parseLong(st.nextToken()) * 1000));
            // Disk type
            mediaInfo.setDiskType(String.valueOf(Integer.parseInt(st.nextToken())));
            // name of disk group
            str = st.nextToken();
            mediaInfo.setDiskGroup(str);
            // Media ID
            mediaInfo.setMediaID(st.nextToken());
            // Media Server Name
            mediaInfo.setMediaServer(st.nextToken());
            infoArray.add(mediaInfo);
            indexcnt++;
          } // FRAG
        } // end try - if any exception present skip this record and continue till finish the file
        catch (Exception e) {
        }
      }

    }
    Debug.println("parseImagesOnDiskGroup: parsing for Disk Group End");
    mediaInfoArray = new ReportsMediaInfo[0];
    mediaInfoArray = (ReportsMediaInfo[]) infoArray.toArray(mediaInfoArray);
    return mediaInfoArray;
  }

  /**
   * Seeks the human-readable info from the output, and puts it in the _mediaInfo
   * object.
   *
   * @param cmdStr - String formatted as "hostname;host type;host name;disk
   * pool;volume id"
   * @param _mediaInfo - ReportsMediaInfo (DTO) object that will contain the parsed
   * info.
   */
  private void parseDiskPoolInfo(String cmdStr, ReportsMediaInfo _mediaInfo) {
    StringTokenizer stk = new StringTokenizer(cmdStr, ";");
    int count = stk.countTokens();

    if (count > 2) {
      // host name
      stk.nextToken();
      // host type
      stk.nextToken();
      // host name
      String hostName = stk.nextToken();
      _mediaInfo.setHost(hostName);

      // disk pool
      String diskPool = stk.nextToken();
      _mediaInfo.setDiskGroup(diskPool);

      // volume id
      String volumeId = stk.nextToken();
      _mediaInfo.setMediaID(volumeId);
    }
  }

  /**
   * fill the common portion of the DTO
   *
   * @param _infoObject Tape or Disk Report Info Matched Array
   * @param _mediaInfo MediaInfo Array
   *
   * @return the filled _infoObject array
   */
  public Object[] commonFillInfoObject(ReportsMediaBaseInfo[] _infoObject, ReportsMediaInfo[] _mediaInfo) {
    int i;

    Debug.println("commonFillInfoObject: fill Object Start");

    for (i = 0; i < _mediaInfo.length; i++) {
      _infoObject[i].setBackupID(_mediaInfo[i].getBackupID());
      _infoObject[i].setHost(_mediaInfo[i].getHost());
      _infoObject[i].setMediaServer(_mediaInfo[i].getMediaServer());
      _infoObject[i].setfileNumber(_mediaInfo[i].getfileNumber());
      _infoObject[i].setClientName(_mediaInfo[i].getClientName());
      _infoObject[i].setSchedule(_mediaInfo[i].getSchedule());
      _infoObject[i].setOffSet(_mediaInfo[i].getOffSet());
      _infoObject[i].setPolicy(_mediaInfo[i].getPolicy());
      _infoObject[i].setFragmentSize(_mediaInfo[i].getFragmentSize());
      _infoObject[i].setScheduleType(_mediaInfo[i].getScheduleType());
      _infoObject[i].setRetentionLevel(_mediaInfo[i].getRetentionLevel());
      _infoObject[i].setNumberOfFiles(_mediaInfo[i].getNumberOfFiles());
      _infoObject[i].setCopyNumber(_mediaInfo[i].getCopyNumber());
      _infoObject[i].setFragmentNumber(_mediaInfo[i].getFragmentNumber());
      _infoObject[i].setMultiplexed(_mediaInfo[i].IsMultiplexed());
      _infoObject[i].setCompressed(_mediaInfo[i].IsCompressed());
      _infoObject[i].setEncrypted(_mediaInfo[i].IsEncrypted());
      _infoObject[i].setPolicyType(_mediaInfo[i].getPolicyType());

      _infoObject[i].setRemainder(_mediaInfo[i].getRemainder());
      _infoObject[i].setBlockSize(_mediaInfo[i].getBlockSize());
      _infoObject[i].setBlockMap(_mediaInfo[i].getBlockMap());
      _infoObject[i].setDeviceEncripted(_mediaInfo[i].isDeviceEncripted());
      _infoObject[i].setExpireDateTime(_mediaInfo[i].getExpireDateTime());
      _infoObject[i].setHold(_mediaInfo[i].isHold());

    }

    Debug.println("commonFillInfoObject: fill Object Finished");

    return _infoObject;
  }

  /**
   * fill the tape portion of the info object
   *
   * @param _tapeInfo Tape Report Info Matched Array
   * @param _mediaInfo MediaInfo Array
   *
   * @return ReportsMediaTapeInfo[]
   */
  public ReportsMediaTapeInfo[] fillInfoForTape(ReportsMediaTapeInfo[] _tapeInfo, ReportsMediaInfo[] _mediaInfo) {
    int i;

    Debug.println("fillInfoForTape: fill Object Start");
    for (i = 0; i < _mediaInfo.length; i++) {
      _tapeInfo[i].setDensity(_mediaInfo[i].getDensity());
      _tapeInfo[i].setDeviceWrittenOn(_mediaInfo[i].getDeviceWrittenOn());
      _tapeInfo[i].setMediaID(_mediaInfo[i].getMediaID());
      _tapeInfo[i].setMediaType(_mediaInfo[i].getMediaType());
      _tapeInfo[i].setMediaDateTime(_mediaInfo[i].getMediaDateTime());
      _tapeInfo[i].setEncryptionKeyTag(_mediaInfo[i].getEncryptionKeyTag());
    }

    Debug.println("fillInfoForTape: fill Object End");
    return _tapeInfo;
  }

  /**
   * fill the disk portion of the info object
   *
   * @param _diskInfo Disk Report Info Matched Array
   * @param _mediaInfo MediaInfo Array
   *
   * @return ReportsMediaDiskInfo[]
   */
  public ReportsMediaDiskInfo[] fillInfoForDisk(ReportsMediaDiskInfo[] _diskInfo, ReportsMediaInfo[] _mediaInfo) {
    int i;

    Debug.println("fillInfoForDisk: fill Object Start");
    for (i = 0; i < _mediaInfo.length; i++) {
      _diskInfo[i].setDiskType(_mediaInfo[i].getDiskType());
      _diskInfo[i].setPath(_mediaInfo[i].getMediaID());
      _diskInfo[i].setDiskGroup(_mediaInfo[i].getDiskGroup());
    }

    Debug.println("fillInfoForDisk: fill Object End");
    return _diskInfo;
  }

}
