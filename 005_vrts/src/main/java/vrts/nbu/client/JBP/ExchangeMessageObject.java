package vrts.nbu.client.JBP;

import vrts.nbu.admin.icache.bar.dto.RestoreFileInfo;

public class ExchangeMessageObject extends RestoreFileObject {
    // data members
    public String m_exchangeKey = null; // key used to identify the message in
                                        // Exchange

    public boolean m_mailboxStore = false; // uses right to private mailbox
                                           // store or public folder tree store

    /**
     * Constructor.
     */
    public ExchangeMessageObject(RestoreFileInfo fileInfo, String filename,
            String path, DirectoryDateObject ddo) {
        super(fileInfo, filename, path, ddo);
        // A name of the form "name<key>" is split so the key is kept apart from the shown name.
        // For "Status<A1B2>" the name becomes "Status" and m_exchangeKey becomes "<A1B2>",
        // brackets included. A name starting with "<" is left whole, so the name is never emptied.
        if (m_fileName.endsWith(">")) {
            int index = m_fileName.lastIndexOf("<");
            if (index > 0) {
                m_exchangeKey = m_fileName.substring(index);
                m_fileName = m_fileName.substring(0, index);
            }
        }
        // if Total Size is less than Data Size,
        // set the status again so that Table will
        // know to display blank field in FileSize Column.
        if (isTotalSizeLessThanDataSize()) {
            // m_displayFileSize must be non-null here. The check above parses the size fields and
            // throws NumberFormatException out of this constructor on non-numeric text.
            FileSize fileSize = m_displayFileSize;
            fileSize.setNoDisplayValue();
        }
    }

    /**
     * private constructor.
     */
    private ExchangeMessageObject() {
    }

    /**
     * Create place holder for comparing another file. Copy all the attributes
     * into the new file object.
     * 
     * @return new place holder object with all attributes copied from this
     */
    RestoreFileObject makePlaceHolder() {
        // Built with the private constructor, so the key split and size check do not run again,
        // and the key is copied already split.
        ExchangeMessageObject emo = new ExchangeMessageObject();

        // copy all the attributes into the new dir object
        emo.m_olderVersion = null;
        emo.m_newerVersion = null;
        emo.m_lengthField = m_lengthField;
        emo.m_gbMaskField = m_gbMaskField;
        emo.m_rawPartField = m_rawPartField;
        emo.m_gbShiftField = m_gbShiftField;
        emo.m_fileSize = m_fileSize;
        emo.m_fileNumField = m_fileNumField;
        emo.m_blkNumField = m_blkNumField;
        emo.m_devNumField = m_devNumField;
        emo.m_inImageField = m_inImageField;
        emo.m_fileName = m_fileName;
        emo.m_path = m_path;
        emo.m_pathLength = m_pathLength;
        emo.m_rawModified = m_rawModified;
        emo.m_rawBackedUp = m_rawBackedUp;
        emo.m_startDate = m_startDate;
        emo.m_endDate = m_endDate;
        emo.m_colKey = m_colKey;
        emo.m_fileType = m_fileType;

        // copy all the attributes specific to Exchange
        emo.m_exchangeKey = m_exchangeKey;
        emo.m_mailboxStore = m_mailboxStore;

        return emo; // return the place holder
    }

    /**
     * Should return the file type of the Exchange email message restore type
     * now.
     * 
     * @return file type
     */
    public int getFileType() {
        if (m_mailboxStore)
            return 10;
        else
            return 8;

    }

    private String fullPath = null;

    /**
     * Retrieves the full path of the selected object in the restore tree. The
     * full path is the current path contatenated with the file name.
     * 
     * @return the full path of the selected object
     */
    public String getFullPath() {
        // Computed once and cached, so later changes to m_path, m_fileName or m_exchangeKey are
        // not reflected.
        if (fullPath == null) {
            if (m_exchangeKey != null)
                fullPath = m_path + m_fileName + m_exchangeKey;
            else
                fullPath = m_path + m_fileName;
        }
        return fullPath;
    }

    private String fileName = null;

    /**
     * Retrieves the file name. The file name does not include path
     * information. If the name carried an Exchange key, it was split off into
     * m_exchangeKey during the constructor, so we append it back on here.
     * 
     * @return the file name without path information
     */
    public String getFileName() {
        // Cached like fullPath, and gives back the name with its key as it was before the
        // constructor split it.
        if (fileName == null) {
            if (m_exchangeKey != null) {
                fileName = m_fileName + m_exchangeKey;
            } else {
                fileName = m_fileName;
            }
        }
        return fileName;
    }

    /**
     * Overide the toString method of the restore info object.
     * 
     * @return the string to display
     */
    public String toString() {
        return FileUtil.ExchangeToUnixName(m_fileName);
    }

    private boolean isTotalSizeLessThanDataSize() {
        long totalSize = calculateSize(m_gbMaskField, m_lengthField);
        long dataSize = calculateSize(m_gbShiftField, m_fileSize);
        if (totalSize < dataSize)
            return true;
        return false;
    }

    /**
     * Returns KB: each whole gigabyte counts 1024*1024 KB, plus the remaining bytes divided by
     * 1024. For example, shift "1" and size "2048" give 1048576 + 2 = 1048578.
     */
    private long calculateSize(String gigabyteShift, String filesize) {
        int gbShift = Integer.parseInt(gigabyteShift);
        long size = Long.parseLong(filesize);
        long realSize = size;
        if (gbShift > 0) {
            realSize = size / 1024 + (gbShift * 1024 * 1024);
        } else {
            realSize = size / 1024;
        }
        return realSize;
    }

}
