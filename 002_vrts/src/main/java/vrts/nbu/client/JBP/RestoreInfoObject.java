/*
 * Holds the catalog metadata for one backed-up version of a file, and writes it back out as the
 * space-separated line used for a restore request. The constructor copies a RestoreFileInfo record
 * and turns its numeric codes (schedule index, data format, image-property bits) into display
 * labels. Versions of the same file are chained newest-first through m_newerVersion and
 * m_olderVersion. addVersion builds that chain, and getFirst, getNext, getOldestStartDate and
 * getYoungestEndDate walk it. Tables get their columns from the cached getRowObjects arrays, and
 * compareTo sorts by the collation key that addVersion shares across versions.
 */
package vrts.nbu.client.JBP;

import java.text.CollationKey;
import java.util.StringTokenizer;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.swing.IconProvider;
import vrts.common.utilities.RowHandle;
import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;
import vrts.nbu.admin.icache.bar.dto.RestoreFileInfo;
import vrts.shared.utilities.Debug;

public class RestoreInfoObject implements ClientConstants, SelectableTableObject, DDOProvider, LocalizedConstants, IconProvider, Comparable<RestoreInfoObject>{

    /**
     * Sentinel stored in m_rawModified when the record's modified time is zero, so the modified
     * column shows -1 instead of 0.
     */
    public static final Long notInit = new Long(-1);
    public String m_lengthField;
    public String m_gbMaskField;
    public String m_rawPartField;
    public String m_gbShiftField;
    public String m_fileSize;
    public FileSize m_displayFileSize;
    public String m_fileNumField;
    public String m_blkNumField;
    public String m_devNumField;
    public String m_inImageField;
    public String m_pathLength;
    public String m_fileName;
    public String m_path;
    public String m_DataFormat;
    public String m_ImageProperty;
    public String m_Quisced;
    public Long m_rawModified;
    public Long m_rawBackedUp;
    /**
     * Both dates are set to the backup time in the constructor, so a version covers a single
     * instant.
     */
    public long m_startDate;
    public long m_endDate;
    public String m_policyLength;
    public String m_policy;
    public String m_schedule;
    public int m_selectionState;
    public int m_fileType;
    protected boolean m_selectable = true;
    public boolean m_allowChange = true;

    /**
     * Chain links: newer points toward the head (latest backup), older toward the tail; each is
     * null at its end of the chain.
     */
    RestoreInfoObject m_newerVersion = null;
    RestoreInfoObject m_olderVersion = null;
    RowHandle m_rowHandle = null;
    /**
     * When set, addVersion removes this object from it if it turns out to duplicate a backup time
     * already in the chain.
     */
    DirectoryDateObject m_DDO = null;
    /**
     * Copied from the chain head by addVersion, so every version of a file sorts under the same
     * key.
     */
    CollationKey m_colKey;

    protected ImageIcon image;
    protected Icon icon_;

    /**
     * Lazily built by getRowObjects and then reused, so later field changes do not reach an
     * already-built row.
     */
    Object[] shortRowObjs = null;
    Object[] verboseRowObjs = null;

    /**
     * Indexed by the parsed schedule field: 0 is full, 1 differential incremental, 2 user backup,
     * 3 user archive, 4 cumulative incremental.
     */
    private static final String[] SchedTypeArr =
        {
            RestoreInfoObject.STST_Full_Backup, RestoreInfoObject.STST_Differential_Incremental_Backup,
            RestoreInfoObject.STST_User_Backup, RestoreInfoObject.STST_User_Archive,
            RestoreInfoObject.STST_Cumulative_Incremental_Backup
        };

    public RestoreInfoObject( RestoreFileInfo fileInfo, String filename, String path )
    {
        m_lengthField = fileInfo.getLengthField();
        m_gbMaskField = fileInfo.getGbMaskField();
        m_rawPartField = fileInfo.getRawPartField();
        m_gbShiftField = fileInfo.getGbShiftField();
        m_fileSize = fileInfo.getFileSize();
        m_displayFileSize =
            new FileSize( m_gbShiftField, m_fileSize, m_rawPartField );
        m_fileNumField = fileInfo.getFileNum();
        m_blkNumField = fileInfo.getBlkNum();
        m_devNumField = fileInfo.getDeviceNum();
        m_inImageField = fileInfo.getInImageValue();
        m_pathLength = fileInfo.getPathLengthField();

        // A non-numeric field throws NumberFormatException, and a value outside 0..4 throws
        // ArrayIndexOutOfBoundsException from the array lookup.
        int scheduleIndex =  Integer.parseInt(fileInfo.getScheduleField());
        m_schedule = SchedTypeArr[scheduleIndex];
        m_policyLength = fileInfo.getPolicyLength();
        m_policy = fileInfo.getPolicy();

        m_fileName = filename;
        m_path = path;

        m_rawModified = new Long( fileInfo.getModifiedTime() );

        // if a time is zero we assume it has not been initialized
        if( m_rawModified == 0 )
        {
            // The sentinel replaces the value, and the size column is blanked as well.
            m_rawModified = notInit;
            m_displayFileSize.displayValue = "";
        }

        m_rawBackedUp = new Long( fileInfo.getBackupTime() );

        // since this is a file, start date should be same as end date
        m_startDate =  m_rawBackedUp;
        m_endDate =  m_rawBackedUp;

        // Only snapshot data (code 2) reports a quiesced Yes/No. Tar (1), NDMP (3) and unknown
        // codes show "---", and unknown codes also get an empty format label.
        switch (fileInfo.getDataFormat()) {
        case 1:
            m_DataFormat = LB_Tar;
            m_Quisced = "---";
            break;
        case 2:    // Snapshot
            m_DataFormat = LB_Snapshot;
            m_Quisced = (fileInfo.getQuisced() == 1 ? LB_Yes : LB_No);
            break;
        case 3:
            m_DataFormat = LB_NDMP;
            m_Quisced = "---";
            break;
        default:
            m_DataFormat = "";
            m_Quisced = "---";
            break;
        }

        // image property is a bit mask
        int imageProperty = fileInfo.getImageProperty();
        // (bit | x) == x is true only when that bit is already set in x. For example, 3 sets bits
        // 1 and 2 and gives both NDMP labels. 5 matches the bit-1 branch and gives plain NDMP,
        // because bit 4 is reported only when bits 1 and 2 are both clear.
        if (((1|imageProperty) == imageProperty)
                && ((2|imageProperty) == imageProperty)) {
            m_ImageProperty = LB_NDMP + ", " + LB_NDMP_OST_FIM;
        } else if ((1 |imageProperty) == imageProperty) {
            m_ImageProperty = LB_NDMP;
        } else if ((2 |imageProperty) == imageProperty) {
            m_ImageProperty = LB_NDMP_OST_FIM;
        } else if ((4 | imageProperty) == imageProperty) {
            m_ImageProperty = LB_VSO_FIM;
        } else {
            m_ImageProperty = "---";
        }
    }

    /**
     * Used by makeCopy; every field keeps its Java default (null strings and Longs, zero dates).
     */
    public RestoreInfoObject() {

    }

    /**
     * Links this version into the chain whose head is first and returns the new head. Example:
     * chain 300→200→100 and this at 250. The walk moves to 200, sees 200 < 250 and inserts between
     * 300 and 200. At 50 the walk reaches 100 with no older link and appends after it. At 400 the
     * else branch makes this the head. At 200 the loop stops on the equal time and this is dropped
     * as a duplicate, with head unchanged.
     */
    public RestoreInfoObject addVersion(RestoreInfoObject first)
    {
        RestoreInfoObject firstInList = first;
        m_colKey = first.m_colKey;
        if (first.m_rawBackedUp >= m_rawBackedUp)
        { // we have to insert this into an already existing list
            // find the correct place
        	RestoreInfoObject current = first;
            boolean foundPlace = false;
            // equals compares the Long values; == would compare boxed references.
            while (current.m_olderVersion != null && !current.m_rawBackedUp.equals(m_rawBackedUp))
              {
                current = current.m_olderVersion;
                if (current.m_rawBackedUp < m_rawBackedUp)
                  { // if the files date is older then the current version do the insert
                    m_newerVersion = current.m_newerVersion;
                    m_olderVersion = current;
                    // current.m_newerVersion is non-null here because current was reached by
                    // following at least one older link from first.
                    current.m_newerVersion.m_olderVersion = this;
                    current.m_newerVersion = this;
                    foundPlace = true;
                    break; // no need to look more
                  }
              } // end while loop
            // if we go to the end without finding anything we go after the last version
            if (!current.m_rawBackedUp.equals(m_rawBackedUp))
              { // we did not find a match so go ahead and add this
                if (!foundPlace)
                  {
                    current.m_olderVersion = this;
                    m_newerVersion = current;
                  }
              }
            else
              { // same backup time already listed, drop this duplicate
                if (m_DDO != null)
                  {
                    m_DDO.removeElement(this);
                    m_DDO = null;
                  }
              }
          }
        else
          { // if we get here then first becomes the duplicate
          	// This is newer than the old head, so it becomes the head and the old head becomes its
          	// older version.
          	firstInList = this;
            m_olderVersion = first;
            first.m_newerVersion = this;
          }
        return firstInList;
    } // end method
    /**
     * Follows newer links up to the head of the chain.
     */
    public SelectableTableObject getFirst()
    {
      RestoreInfoObject current = this;
      while (current.m_newerVersion != null)
        {
          current = current.m_newerVersion;
        }
      return (current);
    } // end getFirst method
    /**
     * Returns the next older version, or null at the tail.
     */
    public SelectableTableObject getNext()
    {
      return (m_olderVersion);
    }
    public RowHandle getRowHandle()
    {
        return m_rowHandle;
    }
    public void setRowHandle(RowHandle rowHandle)
    {
        m_rowHandle = rowHandle;
    }

    /**
     * Copies the catalog fields and sort key only. Chain links, row handle, DDO, selection state,
     * cached rows, m_displayFileSize, schedule and policy stay at their defaults in the copy.
     */
    RestoreInfoObject makeCopy()
    {
      RestoreInfoObject rio = new RestoreInfoObject();
      rio.m_lengthField = m_lengthField;
      rio.m_gbMaskField = m_gbMaskField;
      rio.m_rawPartField = m_rawPartField;
      rio.m_gbShiftField = m_gbShiftField;
      rio.m_fileSize = m_fileSize;
      rio.m_fileNumField = m_fileNumField;
      rio.m_blkNumField = m_blkNumField;
      rio.m_devNumField = m_devNumField;
      rio.m_inImageField = m_inImageField;
      rio.m_fileName = m_fileName;
      rio.m_path = m_path;
      rio.m_pathLength = m_pathLength;
      rio.m_rawModified = m_rawModified;
      rio.m_rawBackedUp = m_rawBackedUp;
      rio.m_startDate = m_startDate;
      rio.m_endDate = m_endDate;
      rio.m_colKey = m_colKey;
      rio.m_fileType = m_fileType;
      rio.m_DataFormat = m_DataFormat;
      rio.m_ImageProperty = m_ImageProperty;
      rio.m_Quisced = m_Quisced;

      return rio;
    }

    public String getRestoreInfo(String path, boolean performEscaping) {
        // Delegates with adRestore false, so on the non-escaping branch a '{' is wrapped in
        // brackets.
        return getRestoreInfo(path, performEscaping, false);
    }

    /*
     * getRestoreInfo(String path, boolean performEscaping, boolean adRestore)
     *
     * Returns a string containing the metadata for a tar format restore file
     * the path and pathLength values are generated by the caller so you don't have
     * to know what they area prior to this call ie) you could be uppper level
     * restore folder and want to restore all of the files under it.
     * if performEscaping, characters in CHARS_TO_ESCAPE are prefixed with a backslash;
     * otherwise '{' is wrapped (in backslashes for adRestore, else in brackets)
     * and '[' and ']' are prefixed with a backslash
     */
    public String getRestoreInfo(String path, boolean performEscaping, boolean adRestore) {
        // if we are escaping then we assume we are dealing with UNIX paths otherwise we assume we are dealing
        // with PC paths
        int escapedCount = 0;
        StringBuffer escapedPath = null;
        // Path escaping is skipped for RestoreFileObject instances, leaving escapedCount at 0 so
        // the caller's path is written unchanged.
        if (!(this instanceof RestoreFileObject)) {
            if (performEscaping) { // performEscaping
            	escapedPath = new StringBuffer();
                // With returnDelims true, each delimiter character comes back as its own
                // one-character token, so it can be matched and prefixed.
                StringTokenizer t = new StringTokenizer(path, CHARS_TO_ESCAPE, true);
                while (t.hasMoreTokens()) {
                    String token = t.nextToken();
                    if (CHARS_TO_ESCAPE.indexOf(token) >= 0) {
                    	escapedPath.append("\\");
                        escapedCount++;
                    }
                    escapedPath.append(token);
                }
            } else { // !performEscaping - Windows
            	escapedPath = new StringBuffer();
                StringTokenizer t = new StringTokenizer(path, PC_CHARS_TO_ESCAPE, true);
                while (t.hasMoreTokens()) {
                    String token = t.nextToken();
                    // For example, a path a{b whose '{' comes back as its own token becomes a[{]b,
                    // or a\{\b when adRestore is true.
                    if ("{".indexOf(token) >= 0) {
                    	if (adRestore) {
                        	escapedPath.append("\\");escapedPath.append(token);escapedPath.append("\\");
                        } else {
                        	escapedPath.append("[");escapedPath.append(token);escapedPath.append("]");
                        }
                        // Two characters were added around the '{', so the written path length
                        // grows by 2.
                        escapedCount += 2;
                    } else if ("[]".indexOf(token) >= 0) {
                    	escapedPath.append("\\");escapedPath.append(token);
                        escapedCount++;
                    } else {
                    	escapedPath.append(token);
                    }
                }
            }
        }
        StringBuffer strBuff = new StringBuffer(80);
        // for the root path the path length is taken from the path itself
        if ("/".equals(path))
        {
            m_pathLength = Integer.toString(path.length());
        }
        strBuff.append(m_lengthField);strBuff.append(" ");
        strBuff.append(m_gbMaskField);strBuff.append(" ");
        strBuff.append(m_rawPartField);strBuff.append(" ");
        strBuff.append(m_gbShiftField);strBuff.append(" ");
        strBuff.append(m_fileSize);strBuff.append(" ");
        strBuff.append(m_fileNumField);strBuff.append(" ");
        strBuff.append(m_blkNumField);strBuff.append(" ");
        strBuff.append(m_devNumField);strBuff.append(" ");
        strBuff.append(m_inImageField);strBuff.append(" ");
        if (escapedCount > 0) {
            // The stored length is adjusted by the added characters: a length of "10" with two
            // escapes is written as 12. m_pathLength must hold a decimal integer, or
            // Integer.valueOf throws.
            int pathLength = Integer.valueOf(m_pathLength).intValue() + escapedCount;
            strBuff.append(String.valueOf(pathLength));strBuff.append(" ");
            strBuff.append(escapedPath.toString());
        }
        else {
            strBuff.append(m_pathLength);strBuff.append(" ");
            strBuff.append(path);
        }
        // Dates are written as raw long values, followed by the format, image-property and
        // quiesced labels.
        strBuff.append(" ");strBuff.append(m_startDate);
        strBuff.append(" ");strBuff.append(m_endDate);
        strBuff.append(" ");strBuff.append(m_DataFormat);
        strBuff.append(" ");strBuff.append(m_ImageProperty);
        strBuff.append(" ");strBuff.append(m_Quisced);
        return strBuff.toString();
    }
    
    public String handleSpecialCharacter(String name) {
        
        // The ~1 and ~2 mappings are applied first, then ~0. The replacement "\\\\" yields a
        // single backslash, because replaceAll treats a backslash in the replacement as an escape.
        name = name.replaceAll("~1", "/");
        name = name.replaceAll("~2", "\\\\");
        // Because ~0 runs last, "~01" becomes "~1" and is not turned into "/".
        name = name.replaceAll("~0", "~");
        
        return name;
       
       
    }

    public String toString() {
        // Tables and trees that render this object through toString show the file name.
        return getDisplayName();
    }


    public CollationKey getKey()
    {
        return m_colKey;
    }

    public void setKey(CollationKey key)
    {
        m_colKey = key;
    }

    public int getSelectionState() {
        return m_selectionState;
    }

   public void setSelectionState(int state) {
        m_selectionState = state;
    }

    public int getFileType() {
        // Always returns -1, whatever m_fileType holds.
        return -1;
    }

    public boolean isSelectable()
    {
        return m_selectable;
    }

    public void setSelectable(boolean tf)
    {
        m_selectable = tf;
    }

    public ImageIcon getImage()
    {
        // Always returns null, whatever setImage stored, so getSmallIcon and getLargeIcon return
        // null here as well.
        return null;
    }

    public void setImage(ImageIcon icon)
    {
       image = icon;
    }

    public Icon getSmallIcon()
    {
        return getImage();
    }

    public Icon getLargeIcon()
    {
        return getSmallIcon();
    }

    public SelectableTreeNode getTreeNode() {
        return null;
    }

    public void setTreeNode(SelectableTreeNode node) {
    }

    /**
     * Returns the cached column array for the requested mode. verbose returns verboseRowObjs as it
     * stands.
     */
    public Object[] getRowObjects(boolean verbose)
    {
        Object[] rowObjs = null;

        if (verbose)
        {
            if (verboseRowObjs == null) {
            }
            rowObjs = verboseRowObjs;
        }
        else
        {
            if (shortRowObjs == null)
            {
                // Short row columns: this object (rendered by toString), backup time, display
                // size, and modified time (-1 when unknown).
                shortRowObjs = new Object[4];
                shortRowObjs[0] = this;
                shortRowObjs[1] = m_rawBackedUp;
                shortRowObjs[2] = m_displayFileSize;
                shortRowObjs[3] = m_rawModified;
            }
            rowObjs = shortRowObjs;
        }

        return rowObjs;
    }

    public boolean isContainer()
    {
        return false;
    }

    public String getDisplayName()
    {
        return m_fileName;
    }

    public void setDisplayName(String name)
    {
        m_fileName = name;
    }

    public String getFullPath()
    {
        // Plain concatenation with no separator added, so m_path must already end with one.
        return m_path + m_fileName;
    }

    public String getPath()
    {
        return m_path;
    }
    public String getFileName()
    {
      return m_fileName;
    }

    public DirectoryDateObject getDDO() {
        return m_DDO;
    }

    public int getDDOState()
    {
        // Returns the selection state of the attached DirectoryDateObject, or 0 when the
        // instanceof check fails.
        int state = 0;
        if (this instanceof DDOProvider)
        {
            state = getDDO().getSelectionState();
        }
        return state;
    }

    /**
     * Walks older links to the tail and returns its start date, the earliest in the chain.
     */
    public long getOldestStartDate()
    {
        RestoreInfoObject current = this;
        while (current.m_olderVersion != null)
          {
            current = current.m_olderVersion;
          }
        long oldestDate = current.m_startDate;
        // Logs the tail's end date, which the constructor sets equal to its start date.
        Debug.println( this.getClass().getName() +
                       " getOldestStartDate " +
                       getDisplayName() + " <> " +
                       current.m_endDate );
        return oldestDate;
    } // end method
    /**
     * Walks newer links to the head and returns its end date, the latest in the chain.
     */
    public long getYoungestEndDate()
    {
        RestoreInfoObject current = this;
        while (current.m_newerVersion != null)
          {
            current = current.m_newerVersion;
          }
        long youngestDate = current.m_endDate;
        Debug.println( this.getClass().getName() +
                       " getYoungestEndDate " +
                       getDisplayName() + " <> " +
                       current.m_endDate );
        return youngestDate;
    } // end method

	/**
	 * A null argument returns 1, so this object sorts after null; otherwise the result comes from
	 * the collation keys.
	 */
	@Override
	public int compareTo(RestoreInfoObject rio) {
		if (null == rio) {
			return 1;
		} else {
            return getKey().compareTo(rio.getKey());
        }
	}

}
