package vrts.nbu.client.JBP;

import java.text.CollationKey;
import java.text.Collator;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.swing.IconProvider;
import vrts.common.utilities.RowHandle;
import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;
import vrts.nbu.admin.icache.bar.dto.BackupFileInfo;
import vrts.nbu.admin.icache.bar.parser.FileListParser;

/**
 * A file entry in the backup table. Ordering uses only the collation key of the file name, while
 * equals and hashCode use name, type and path, so two objects can compare as 0 without being
 * equal.
 */
public class BackupFileObject implements ClientConstants, SelectableTableObject,
        IconProvider, Comparable<BackupFileObject> {

	protected static final Collator collator = Collator.getInstance();
	/**
	 * Shared zero used as the size and modified time of the invalid state.
	 */
	public final static Long defMod = new Long(0);
	public String m_fileName; // File name
	public Long m_fileSize;
	public Long m_rawModified;
	public String m_path;
	public int m_fileType;
	public int m_selectionState;
	public boolean m_valid;
	protected ImageIcon image;
	CollationKey m_colKey;
	// Buffer this object's info
	Object[] rowObjs = null;

	/**
	 * Constructor
	 * 
	 * @param fileInfo directory info
	 * @param stat display checkbox checked or not
	 */
	public BackupFileObject(BackupFileInfo fileInfo, int stat) {
		// Defaults are set first so any field processTokens leaves alone keeps its invalid value,
		// e.g. type -1 or selection 0.
		init();
		processTokens(fileInfo, stat);
	}

	/*
	 * Creates an empty, invalid object.
	 */
	public BackupFileObject() {
		init();
	}

	/*
	 * Break fileInfo into tokens
	 */
	private void processTokens(BackupFileInfo fileInfo, int stat) {
		String mode = fileInfo.getMode();
		if (mode != null) {
			// A mode starting with "l" gives type 6 and a mode without "r" gives 5. Otherwise, or
			// for a null mode, the type stays -1 and is later derived from the name.
			if (mode.startsWith("l"))
				m_fileType = 6; // can be dir or file
			else if (mode.indexOf("r") == -1)
				m_fileType = 5;
		}
		m_fileSize = fileInfo.getFileSize();
		m_rawModified = fileInfo.getRawModified();
		m_fileName = fileInfo.getFileName();
		// The key is made only here. The no-arg constructor leaves it null, and setDisplayName
		// does not renew it, so sorting follows the name given at construction.
		m_colKey = collator.getCollationKey(m_fileName);
		m_path = fileInfo.getPath();
		// Only state 2 is kept; any other value leaves the selection at 0.
		if (stat == 2) {
			m_selectionState = stat;
		}
		// Fills in the type from the file name only if the mode did not already set it.
		getFileType(); // Calling this will set m_fileType for real.
		// Set last, after every field is filled; callers drop entries where this is false.
		m_valid = true;

	}

	protected void init() {
		// This is the 'invalid' state
		m_fileType = -1;
		m_fileName = "";
		m_fileSize = defMod;
		m_rawModified = defMod;
		m_path = "";
		m_selectionState = 0;
		m_valid = false;
	}

	public String toString() {
		return m_fileName;
	}

	public CollationKey getKey() {
		return m_colKey;
	}

	public int getSelectionState() {
		return m_selectionState;
	}

	public void setSelectionState(int selectionState) {
		m_selectionState = selectionState;
	}

	public void setFileType(int fileType) {
		m_fileType = fileType;
	}

	public int getFileType() {
		// -1 means not yet known. The derived type is cached, so later name changes do not alter
		// it.
		if (m_fileType == -1) {
			m_fileType = FileListParser.getFileType(m_fileName);
		}
		return m_fileType;
	}

	/**
	 * @return true if the item is selectable
	 */
	public boolean isSelectable() {
		return true;
	}

	/**
	 * Ignored; objects are always selectable.
	 * @param tf unused
	 */
	public void setSelectable(boolean tf) {
	}

	/**
	 * Gets the file name
	 * @return String Name of the file
	 */
	public String getDisplayName() {
		return m_fileName;
	}

	public void setDisplayName(String n) {
		m_fileName = n;
	}

	/**
	 * @return null; files have no tree node
	 */
	public SelectableTreeNode getTreeNode() {
		return null;
	}

	/**
	 * Ignored; files have no tree node.
	 * @param n unused
	 */
	public void setTreeNode(SelectableTreeNode n) {
	}

	/**
	 * Returns an Object array for display in the selectable table.
	 * @param fullFormat column format for the information; unused
	 * @return the object, its size and its modification time
	 */
	public Object[] getRowObjects(boolean fullFormat) {
		// Built once and reused, so later changes to size or modified time do not show. Column 0
		// is the object itself, shown by its toString, the file name.
		if (rowObjs == null) {
			rowObjs = new Object[3];
			rowObjs[0] = this;
			rowObjs[1] = m_fileSize;
			rowObjs[2] = m_rawModified;
		}
		return rowObjs;
	}

	/**
	 * Returns an ImageIcon based on the file type
	 * @return ImageIcon for the file type
	 */
	public ImageIcon getImage() {
		// Cached on first use, so setFileType after that does not change the icon.
		if (image == null) {
			image = FileUtil.getImageForFileType(getFileType());
		}
		return image;
	}

	public void setImage(ImageIcon img) {
		image = img;
	}

	public Icon getSmallIcon() {
		return getImage();
	}

	public Icon getLargeIcon() {
		return getSmallIcon();
	}

	/**
	 * Checks if this object is a container of other objects i.e. may have
	 * children
	 * @return Flag indicating True for containers
	 */
	public boolean isContainer() {
		return false;
	}

	/**
	 * Gets start of linked list. Used for containers to return a linked list of
	 * child objects.
	 * @return SelectableTableObject
	 */
	public SelectableTableObject getFirst() {
		// A plain file acts as a one-element list: first is itself and next is null.
		return this;
	}

	/**
	 * Gets the nxt item in the linked list. Used for containers to return a
	 * linked list of child objects
	 * @return SelectableTableObject
	 */
	public SelectableTableObject getNext() {
		return null;
	}

	/**
	 * Gets the RowHandle object that owns this item.
	 * @return RowHandle
	 */
	public RowHandle getRowHandle() {
		return null;
	}

	/**
	 * Sets the RowHandle object that will own this item.
	 * @param owner Reference to the RowHandle object containing this item
	 */
	public void setRowHandle(RowHandle owner) {
	}

	@Override
	public int compareTo(BackupFileObject bfo) {
		// A null argument sorts before this object.
		if (null == bfo) {
			return 1;
		}

		return getKey().compareTo(bfo.getKey());
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Uses the same three fields as equals, so equal objects hash alike.
		result = prime * result + ((m_fileName == null) ? 0 : m_fileName.hashCode());
		result = prime * result + m_fileType;
		result = prime * result + ((m_path == null) ? 0 : m_path.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		BackupFileObject other = (BackupFileObject) obj;
		if (m_fileName == null) {
			if (other.m_fileName != null) {
				return false;
			}
		} else if (!m_fileName.equals(other.m_fileName)) {
			return false;
		}
		if (m_fileType != other.m_fileType) {
			return false;
		}
		if (m_path == null) {
			if (other.m_path != null) {
				return false;
			}
		} else if (!m_path.equals(other.m_path)) {
			return false;
		}
		return true;
	}
}
