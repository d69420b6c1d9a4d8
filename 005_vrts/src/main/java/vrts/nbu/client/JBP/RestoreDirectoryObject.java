package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

import vrts.common.utilities.SelectableTreeNode;
import vrts.nbu.admin.icache.bar.dto.RestoreFileInfo;

/**
 * This class represents a directory.
 */
public class RestoreDirectoryObject
        extends RestoreInfoObject implements LocalizedConstants {

    public RestoreTreeNode m_treeNode = null;
    public boolean m_PCNode = false;

    private boolean m_isRegistryKey = false;
    private int m_driveType = -1;
    public boolean m_transLog = false;

    public boolean m_placeHolder;
    public boolean m_isAFSRoot = false;

    private static ImageIcon networkNodeImage = null;
    private static ImageIcon registry_key = null;
    private static ImageIcon fixedDrive = null;
    private static ImageIcon transLog = null;
    private static ImageIcon folderImage = null;

    //Initialize all the icons.
    static {
        // Any exception from icon loading is swallowed, so an icon that fails to load stays null
        // and getImage can return null.
        try {
            folderImage = new ImageIcon(URL_TR_DIR_CLOSED);
            networkNodeImage = new ImageIcon(URL_TR_DIR_COMPUTER);
            registry_key = new ImageIcon(URL_TR_DIR_REG_KEY);
            fixedDrive = new ImageIcon(URL_TR_DIR_DRIVE);
            transLog = new ImageIcon(URL_TR_DIR_TRANS_LOGS);
        } catch (Exception e) {
            /*
             * We won't worry about exception here as we don't need any debug
             * of it
             */
        }
    }

    /**
     * Creates a RestoreDirectoryObject for the given path and filename
     * where controlDO is the DirectoryDateObject used by the RestoreFileInfo
     * for the current directory.
     *
     * @param fileInfo      the restore file info for this path
     * @param filename      the filename of this directory
     * @param path          the path to the directory
     * @param controlDO     the DirectoryDateObject used by the RestoreFileInfo
     *                      for the current directory.
     *
     */
    public RestoreDirectoryObject(RestoreFileInfo fileInfo, String filename,
                                  String path, DirectoryDateObject controlDO) {
        super(fileInfo, filename, path);

        // The literal is two backslashes, so this branch catches network names. These nodes get
        // the network icon and setSelectable never makes them selectable.
        if (filename.startsWith("\\\\")) {
            m_path = path;
            m_fileName = filename;
            m_PCNode = true;
        } else if (path.startsWith("HKEY_LOCAL_MACHINE") ||
                   path.startsWith("HKEY_USERS") ||
                   path.startsWith("/Registry/")) {
            m_isRegistryKey = true;
        } else if (path.equals("/")) {
            // A root path marks the directory with drive type 3, which getImage maps to the
            // fixed-drive icon.
            m_driveType = 3;
        }
        // Every new directory starts unselected, whatever its source.
        m_selectionState = 0;

        m_DDO = controlDO;
        m_placeHolder = false;
    }

    /**
     * Create a place holder for the given node.
     *
     * @param filename    the directory
     * @param selectState the selection state of the directory
     * @param treeNode    the tree node where this directory is located.
     */
    public RestoreDirectoryObject(String filename, int selectState,
                                  RestoreTreeNode treeNode) {
        // Placeholders drop the two leading backslashes, so a name of two backslashes then "srv"
        // is stored as "srv". The node is made unselectable directly, bypassing the m_allowChange
        // check in setSelectable.
        if (filename.startsWith("\\\\")) {
            m_fileName = filename.substring(2);
            m_selectable = false;
            m_PCNode = true;
        } else {
            m_fileName = filename;
        }
        m_selectionState = selectState;
        m_treeNode = treeNode;
        // Placeholders have no backup time until a real entry replaces them.
        m_rawBackedUp = notInit;
        m_placeHolder = true;
    }

    protected RestoreDirectoryObject() {
    }

    /**
     * Create a new RestoreDirectoryObject from the passed in RestoreInfoObject.
     *
     * @param rio the object to copy from
     * @return the new directory object
     */
    public static RestoreDirectoryObject makeRestoreObject(RestoreInfoObject rio) {
        // Copies the catalog fields of any RestoreInfoObject into a directory object. Version
        // links are cleared so the copy is not chained to the source's versions. Tree node, m_DDO
        // and selection state are left at their defaults.
        RestoreDirectoryObject rdo = new RestoreDirectoryObject();
        rdo.m_olderVersion = null;
        rdo.m_newerVersion = null;
        rdo.m_lengthField = rio.m_lengthField;
        rdo.m_gbMaskField = rio.m_gbMaskField;
        rdo.m_rawPartField = rio.m_rawPartField;
        rdo.m_gbShiftField = rio.m_gbShiftField;
        rdo.m_fileSize = rio.m_fileSize;
        rdo.m_fileNumField = rio.m_fileNumField;
        rdo.m_blkNumField = rio.m_blkNumField;
        rdo.m_devNumField = rio.m_devNumField;
        rdo.m_inImageField = rio.m_inImageField;
        rdo.m_fileName = rio.m_fileName;
        rdo.m_path = rio.m_path;
        rdo.m_pathLength = rio.m_pathLength;

        rdo.m_rawModified = rio.m_rawModified;
        rdo.m_rawBackedUp = rio.m_rawBackedUp;

        rdo.m_startDate = rio.m_startDate;
        rdo.m_endDate = rio.m_endDate;

        rdo.m_colKey = rio.m_colKey;

        rdo.m_fileType = rio.m_fileType;

        rdo.m_policy = rio.m_policy;

        rdo.m_ImageProperty = rio.m_ImageProperty;
        rdo.m_Quisced = rio.m_Quisced;
        rdo.m_DataFormat = rio.m_DataFormat;
        return rdo;
    }

    // Create a place holder copy of this directory object
    RestoreDirectoryObject makePlaceHolder() {
        // The constructor marks the copy as an unselected placeholder on the same tree node.
        // m_fileName is assigned again below, so the copy keeps this object's name as is, even
        // where the constructor stripped leading backslashes.
        RestoreDirectoryObject rdo =
                new RestoreDirectoryObject(m_fileName, 0, m_treeNode);
        rdo.m_olderVersion = null;
        rdo.m_newerVersion = null;
        rdo.m_lengthField = m_lengthField;
        rdo.m_gbMaskField = m_gbMaskField;
        rdo.m_rawPartField = m_rawPartField;
        rdo.m_gbShiftField = m_gbShiftField;
        rdo.m_fileSize = m_fileSize;
        rdo.m_fileNumField = m_fileNumField;
        rdo.m_blkNumField = m_blkNumField;
        rdo.m_devNumField = m_devNumField;
        rdo.m_inImageField = m_inImageField;
        rdo.m_fileName = m_fileName;
        rdo.m_path = m_path;
        rdo.m_pathLength = m_pathLength;

        rdo.m_rawModified = m_rawModified;
        rdo.m_rawBackedUp = m_rawBackedUp;

        rdo.m_startDate = m_startDate;
        rdo.m_endDate = m_endDate;

        rdo.m_colKey = m_colKey;

        rdo.m_fileType = m_fileType;

        rdo.m_ImageProperty = m_ImageProperty;
        rdo.m_Quisced = m_Quisced;
        rdo.m_DataFormat = m_DataFormat;

        return rdo;
    }

    public int getFileType() {
        // Fixed for every directory object, regardless of m_fileType.
        return 7;
    }

    public void setSelectable(boolean select) {
        // Ignored unless changes are allowed. Network nodes always stay unselectable.
        if (m_allowChange) {
            if (m_PCNode) {
                m_selectable = false;
            } else {
                m_selectable = select;
            }
        }
    }

    public void setDriveType(int driveType) {
        m_driveType = driveType;
    }

    public void showNoModified() {
        // Blanks the size column and marks the modified time as not initialized.
        m_displayFileSize.setNoDisplayValue();
        m_rawModified = notInit;
    }

    public ImageIcon getImage() {
        // Order sets precedence: an attached tree node's image wins over every flag, then network,
        // registry, transaction log and drive type 3. Anything else gets the plain folder.
        ImageIcon dirImage = folderImage;
        if (m_treeNode != null) {
            dirImage = m_treeNode.getImage();
        } else if (m_PCNode) {
            dirImage = networkNodeImage;
        } else if (m_isRegistryKey) {
            dirImage = registry_key;
        } else if (m_transLog) {
            dirImage = transLog;
        } else if (m_driveType == 3) {
            dirImage = fixedDrive;
        }

        return dirImage;
    }

    public boolean isContainer() {
        return true;
    }

    public boolean isSelectable() {
        // Transaction logs and AFS roots are never selectable, whatever the base class reports.
        if (m_transLog || m_isAFSRoot) {
            return false;
        } else {
            return super.isSelectable();
        }
    }

    public void setTreeNode(SelectableTreeNode treeNode) {
        // Throws ClassCastException unless the node is a RestoreTreeNode.
        m_treeNode = (RestoreTreeNode) treeNode;
    }

    public SelectableTreeNode getTreeNode() {
        return m_treeNode;
    }

    public boolean isRegistryKey() {
        return m_isRegistryKey;
    }

    public boolean isNetworkNode() {
        return m_PCNode;
    }

}
