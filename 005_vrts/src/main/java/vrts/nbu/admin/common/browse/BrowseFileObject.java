/*
 * Wraps one FileDetailInfo entry as a row object for a browse table. The constructor copies the
 * name, size, owner, group, path and permissions. It then derives a display type string and a
 * numeric file type, and picks an icon from that numeric type. Sorting, equality and hashing all
 * go through a CollationKey built from the file name by one shared Collator. isContainer always
 * returns false and getTreeNode returns null, so each instance is a leaf row with no tree node
 * behind it.
 */
package vrts.nbu.admin.common.browse;

import java.text.CollationKey;
import java.text.Collator;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.swing.IconProvider;
import vrts.common.swing.table.TimeCell;
import vrts.common.utilities.RowHandle;
import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;
import vrts.nbu.admin.icache.bar.parser.FileListParser;
import vrts.nbu.client.JBP.FileUtil;
import vrts.nbu.client.JBP.LocalizedConstants;

public class BrowseFileObject implements SelectableTableObject,
        IconProvider, Comparable<BrowseFileObject> {

    /** shared collator for sorting keys */
    private static final Collator collator = Collator.getInstance();

    protected String m_fileName;
    protected long m_fileSize;
    protected TimeCell m_modifiedTime;
    protected int m_fileType = -1;
    private int m_selectionState;
    protected ImageIcon m_image;
    /**
     * Fixed at construction from the original name; setDisplayName does not rebuild it, so
     * compareTo, equals and hashCode keep using the first name.
     */
    private final CollationKey m_colKey;
    Object rowObjs[] = null;
    
    /** user permissions for this object */
    private final String m_permissions;

    /** user for this object */
    private final String m_user;

    /** group for this object */
    private final String m_group;

    /** path for this object */
    private final String m_path;

    /** file type for this object */
    protected final String m_type;

    public BrowseFileObject(FileDetailInfo fd, int selectionState)
    {
        m_fileSize = fd.getFileSize();
        // The raw modified value is divided by 1000 and narrowed to int before being wrapped; for
        // example a raw value of 1500000 gives 1500.
        m_modifiedTime = new TimeCell((int) (fd.getRawModified() / 1000L));
        m_fileName = fd.getFileName();
        m_colKey = collator.getCollationKey(fd.getFileName());
        m_user = fd.getUser();
        m_group = fd.getGroup();
        m_path = fd.getPath();
        m_permissions = fd.getPermissions();

        // only a selected state is taken over
        if (selectionState == 2) {
            // Any other value, such as 0 or 1, leaves the field at its default of 0, so a new
            // object starts either in state 2 or in state 0.
            this.m_selectionState = selectionState;
        }

        // Must run before the next line, which reads m_type to decide whether the entry is a link.
        m_type = getTypeStringFromFileDetail(fd);
        m_fileType = getFileTypeFromFileDetail(fd, m_type, m_fileName);
        m_image = FileUtil.getImageForFileType(m_fileType);
    }

    /**
     * Picks the numeric type in three steps. A UBS entry is first matched against a fixed chain of
     * UBS type codes. A link type string then overrides whatever was found with 6. Only if the
     * result is still -1 is the type taken from the file name by FileListParser. For example, a
     * UBS entry that is also a link ends as 6, and a plain file with no UBS data goes straight to
     * the name lookup.
     */
    private static int getFileTypeFromFileDetail(FileDetailInfo fd, String type, String fileName) {
        // Default the fileType to -1
        int fileType = -1;
        if(fd.isUBS())
        {
        	// Get the UBS file type
        	long ubsType = fd.getUbsType();
        	// Several codes share a result; a code not in this chain leaves fileType at -1 so the
        	// name lookup below still runs.
        	if (ubsType == 268566560L || ubsType == 271187971L)
        		fileType = 19;
        	else if (ubsType == 268566553L || ubsType == 268566554L)
        		fileType = 18;
        	else if (ubsType == 268566562L || ubsType == 268566566L || ubsType == 2752514L)
        		fileType = 21;
        	else if (ubsType == 269746179L || ubsType == 270073859L)
        		fileType = 22;
        	else if (ubsType == 269746177L || ubsType == 270073857L)
        		fileType = 17;
        	else if (ubsType == 268566565L || ubsType == 268566564L)
        		fileType = 11;
        	else if (ubsType == 270008321L)
        		fileType = 9;
        	else if (ubsType == 1572866L || ubsType == 1703938L)
        		fileType = 10;
        	else if (ubsType == 270139393L)
        		fileType = 9;
        	else if (ubsType == 269877249L || ubsType == 2752516L)
        		fileType = 9;
        	else if (ubsType == 1441794L)
        		fileType = 23;
        	else if (ubsType == 270270466L)
        		fileType = 7;
        	else if (ubsType == 268566596L)
        		fileType = 16;
        	else if (ubsType == 271187969L)
        		fileType = 15;
        }
        
        // Compared against the localized link string set by getTypeStringFromFileDetail, so this
        // holds exactly when fd.isLink() was true.
        if(type.equals(LocalizedConstants.LINK)){
            fileType = 6;
        }

        if (fileType == -1) {
            // use the file extensions if it is possible
            fileType = FileListParser.getFileType(fileName);
        }
        return fileType;
    }

    /**
     * Checks flags in a fixed order, so an entry that is both a link and a folder is reported as a
     * link, and FILE is the fallback when no flag is set.
     */
    private static String getTypeStringFromFileDetail(FileDetailInfo fd) {
        String ft;
        if (fd.isLink())
        {
            ft = LocalizedConstants.LINK;
        }
        else if (fd.isFolder())
        {
            ft = LocalizedConstants.FOLDER;
        }
        else if (fd.isOffline())
        {
            ft = LocalizedConstants.OFFLINE;
        }
        else
        {
            ft = LocalizedConstants.FILE;
        }
        return ft;
    }

    @Override
    public String toString()
    {
        return this.m_fileName;
    }

    @Override
    public CollationKey getKey()
    {
        return m_colKey;
    }

    @Override
    public int getSelectionState()
    {
        return m_selectionState;
    }

    @Override
    public void setSelectionState(int i)
    {
        m_selectionState = i;
    }

    @Override
    public boolean isSelectable()
    {
        return true;
    }

    @Override
    public void setSelectable(boolean tf)
    {
    }

    @Override
    public String getDisplayName()
    {
        return this.m_fileName;
    }

    @Override
    public SelectableTreeNode getTreeNode()
    {
        return null;
    }

    @Override
    public void setTreeNode(SelectableTreeNode selectabletreenode)
    {
    }

    public Object[] getRowObjects(boolean flag)
    {
        return null;
    }

    @Override
    public ImageIcon getImage()
    {
        return m_image;
    }

    @Override
    public void setImage(ImageIcon imageicon)
    {
        m_image = imageicon;
    }

    /**
     * The same icon serves both sizes; getLargeIcon delegates here, so setImage changes both.
     */
    public Icon getSmallIcon()
    {
        return getImage();
    }

    public Icon getLargeIcon()
    {
        return getSmallIcon();
    }

    @Override
    public boolean isContainer()
    {
        return false;
    }

    @Override
    public SelectableTableObject getFirst()
    {
        return this;
    }

    @Override
    public SelectableTableObject getNext()
    {
        return null;
    }

    public RowHandle getRowHandle()
    {
        return null;
    }

    public void setRowHandle(RowHandle rowhandle)
    {
    }

    /**
     * get the user permissions for this object
     *
     * @return permissions  file permissions
     */
    public String getPermissions(){
        return m_permissions;
    }

    /**
     * get the group for this object
     *
     * @return group  file owner group
     */
    public String getGroup(){
        return m_group;
    }

    /**
     * get the user for this object
     *
     * @return user  file owner
     */
    public String getUser(){
        return m_user;
    }

    /**
     * get the type of this object
     *
     * @return type  file type
     */
    public String getType(){
        return m_type;
    }

    /**
     * set the name of this object
     *
     * @param fileName  file name
     */
    @Override
    public void setDisplayName(String fileName) {
        // Only the shown name changes; toString and getDisplayName return the new name, but the
        // collation key, and with it ordering and equality, stay on the constructor's name.
        m_fileName = fileName;
    }

    @Override
    public int compareTo(BrowseFileObject bfo) {
        // A null argument sorts this object after it rather than throwing.
        if (null == bfo) {
            return 1;
        }
        return getKey().compareTo(bfo.getKey());
    }

    @Override
    public boolean equals(Object other) {
        // Two objects are equal when their names give equal collation keys, regardless of path,
        // size or owner, so same-named entries from different folders count as equal.
        return (other != null && (other instanceof BrowseFileObject)
                && ((BrowseFileObject) other).getKey().equals(this.getKey()));
    }

    @Override
    public int hashCode() {
        // Matches equals because both rest on the collation key.
        return this.getKey().hashCode();
    }

    /**
     * get the file size
     * @return file size
     */
    public long getFileSize() {
        return m_fileSize;
    }

    /**
     * get the last modified time for this file
     * @return file modified time
     */
    public TimeCell getModifiedTime() {
        return m_modifiedTime;
    }

    /**
     * get the path of this file
     * @return path
     */
    public String getPath() {
        return m_path;
    }

}
