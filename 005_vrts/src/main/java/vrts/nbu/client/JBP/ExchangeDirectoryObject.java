package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

import vrts.nbu.admin.icache.bar.dto.RestoreFileInfo;

/**
 * Restore-tree directory for Exchange objects. The public m_Exchange flags choose its icon, and
 * callers such as ExchangeRestoreInfoFactory set them after construction.
 */
class ExchangeDirectoryObject extends RestoreDirectoryObject {
    // constant ICONS icon
    private static ImageIcon exchangeServer = null;
    private static ImageIcon exchange2000Server = null;
    private static ImageIcon exchangeInfo = null;
    private static ImageIcon exchangeDirectory = null;
    private static ImageIcon exchangeMailboxes = null;
    private static ImageIcon exchangeUsers = null;
    private static ImageIcon exchangeFolders = null;
    private static ImageIcon storageGroups = null;

    static {
        // An exception here stops loading part way, leaving this icon and every later one null, so
        // getImage may then return null.
        try {
            exchangeServer = new ImageIcon(URL_TR_DIR_EXCHANGE_SERVER);
            exchange2000Server = new ImageIcon(URL_TR_DIR_EXCHANGE_2000_SERVER);
            exchangeInfo = new ImageIcon(URL_TR_DIR_EXCHANGE_INFO);
            exchangeDirectory = new ImageIcon(URL_TR_DIR_EXCHANGE_DIRECTORY);
            exchangeMailboxes = new ImageIcon(URL_TR_DIR_EXCHANGE_MAILBOXES);
            exchangeUsers = new ImageIcon(URL_TR_DIR_EXCHANGE_USERS);
            exchangeFolders = new ImageIcon(URL_TR_DIR_EXCHANGE_FOLDERS);
            storageGroups = new ImageIcon(URL_TR_DIR_EXCHANGE_STORAGE_GROUPS);
        } catch (Exception exc) {
            // we'll live with this...
        }
    }

    // Types of icons representing Exchange object
    public boolean m_ExchangeServer = false;
    public boolean m_ExchangeInfo = false;
    public boolean m_ExchangeDirectory = false;
    public boolean m_ExchangeMailboxes = false;
    public boolean m_ExchangeUsers = false;
    public boolean m_ExchangeFolders = false;
    /**
     * m_Exchange2000 only changes the icon chosen for the server and folders flags and selects
     * nothing on its own.
     */
    public boolean m_Exchange2000 = false; // 2000 or later

    public ExchangeDirectoryObject(RestoreFileInfo fileInfo,
            String directoryName, String path, DirectoryDateObject ddo) {
        super(fileInfo, directoryName, path, ddo);
    }

    public ExchangeDirectoryObject(String name, int selState,
            RestoreTreeNode treeNode) {
        super(name, selState, treeNode);
    }

    /**
     * Used only by makeRestoreObject, which fills the object through copyAttributes afterwards.
     */
    private ExchangeDirectoryObject() {
    }

    /**
     * Create a restore directory object from the given restore information
     * object.
     * 
     * @return object that represents the desired RestoreInfo type
     */

    public static RestoreDirectoryObject makeRestoreObject(
            RestoreInfoObject rio) {
        // Only the shared restore fields are copied, so the Exchange flags stay false until the
        // caller sets them.
        ExchangeDirectoryObject edo = new ExchangeDirectoryObject();
        copyAttributes(rio, edo);
        return edo;
    }

    /**
     * Copy all the attributes from the RestoreInfoObject into the
     * ExchangeDirectoryObject
     * 
     * @param fromRIO
     *            - RestoreInfoObject to copy attributes from
     * @param toEDO
     *            - ExchangeDirectoryObject to copy attributes to
     */
    private static void copyAttributes(RestoreInfoObject fromRIO,
            ExchangeDirectoryObject toEDO) {
        // copy all the attributes into the new dir object
        toEDO.m_olderVersion = null;
        // Version links are cleared rather than copied, so the copy is not linked into the
        // source's older or newer chain.
        toEDO.m_newerVersion = null;
        toEDO.m_lengthField = fromRIO.m_lengthField;
        toEDO.m_gbMaskField = fromRIO.m_gbMaskField;
        toEDO.m_rawPartField = fromRIO.m_rawPartField;
        toEDO.m_gbShiftField = fromRIO.m_gbShiftField;
        toEDO.m_fileSize = fromRIO.m_fileSize;
        toEDO.m_fileNumField = fromRIO.m_fileNumField;
        toEDO.m_blkNumField = fromRIO.m_blkNumField;
        toEDO.m_devNumField = fromRIO.m_devNumField;
        toEDO.m_inImageField = fromRIO.m_inImageField;
        toEDO.m_fileName = fromRIO.m_fileName;
        toEDO.m_path = fromRIO.m_path;
        toEDO.m_pathLength = fromRIO.m_pathLength;
        toEDO.m_rawModified = fromRIO.m_rawModified;
        toEDO.m_rawBackedUp = fromRIO.m_rawBackedUp;
        toEDO.m_startDate = fromRIO.m_startDate;
        toEDO.m_endDate = fromRIO.m_endDate;
        toEDO.m_colKey = fromRIO.m_colKey;
        toEDO.m_fileType = fromRIO.m_fileType;
    }

    /**
     * Create place holder for comparing another directory. Copy all the
     * attributes into the new directory object
     * 
     * @return new place holder object with all attributes copied from this
     */
    RestoreDirectoryObject makePlaceHolder() {
        // The placeholder shares this tree node and starts with selection state 0. copyAttributes
        // only knows RestoreInfoObject fields, so every Exchange flag must also be copied below or
        // the placeholder shows a different icon.
        ExchangeDirectoryObject edo = new ExchangeDirectoryObject(m_fileName,
                0, m_treeNode);

        // copy all the attributes into the new dir object
        copyAttributes(this, edo);

        // copy all the attributes specific to Exchange
        edo.m_ExchangeServer = m_ExchangeServer;
        edo.m_ExchangeInfo = m_ExchangeInfo;
        edo.m_ExchangeDirectory = m_ExchangeDirectory;
        edo.m_ExchangeMailboxes = m_ExchangeMailboxes;
        edo.m_ExchangeUsers = m_ExchangeUsers;
        edo.m_ExchangeFolders = m_ExchangeFolders;
        edo.m_Exchange2000 = m_Exchange2000;

        return edo;
    }

    /**
     * Get the associated image.
     * 
     * @return the image to represent this object
     */

    public ImageIcon getImage() {
        ImageIcon dirImage = null;

        // A tree node's icon takes precedence over the flags. The flags are tested in this fixed
        // order, so when several are set the first one wins, and with none set the result is null.
        if (m_treeNode != null) // TreeNode data overrides non-tree data
            dirImage = m_treeNode.getImage(); // get an icon like the one in the
                                              // treeview
        else if (m_ExchangeServer == true) {
            if (m_Exchange2000 == true) // Exchange 2000 Server object
                dirImage = exchange2000Server;
            else
                dirImage = exchangeServer; // older Exchange Server object
        } else if (m_ExchangeInfo == true)
            dirImage = exchangeInfo;
        else if (m_ExchangeDirectory)
            dirImage = exchangeDirectory;
        else if (m_ExchangeMailboxes)
            dirImage = exchangeMailboxes;
        else if (m_ExchangeUsers)
            dirImage = exchangeUsers;
        else if (m_ExchangeFolders) {
            if (m_Exchange2000 == true)
                dirImage = storageGroups; // display "Storage Groups" object
            else
                dirImage = exchangeFolders;
        }
        // else Unknown type of restore object...

        return dirImage;
    }

    /**
     * Get the associated directory name. The name will be customized for
     * Exchange.
     * 
     * @return the directory name to display
     */

    public String getDisplayName() {
        return FileUtil.ExchangeToUnixName(m_fileName);
    }

    /**
     * Overide the toString method of the restore info object.
     * 
     * @return the string to display
     */
    public String toString() {
        return FileUtil.ExchangeToUnixName(m_fileName);
    }
}
