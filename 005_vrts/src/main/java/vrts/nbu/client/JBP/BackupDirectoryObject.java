/*
 * Represents a directory entry in the backup tree that always reports itself as a container and
 * shows one folder icon, loaded once and shared by all instances.
 */
package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

import vrts.common.utilities.SelectableTreeNode;
import vrts.nbu.admin.icache.bar.dto.BackupFileInfo;

public class BackupDirectoryObject extends BackupFileObject implements LocalizedConstants {
	public BRTreeNode m_treeNode = null;
	private static ImageIcon folderImage = null;

	static {
		try {
			// A failed icon load is swallowed and leaves the shared icon null.
			folderImage = new ImageIcon(URL_TR_DIR_CLOSED);
		} catch (Exception ex) {
		}
	}

	public BackupDirectoryObject(BackupFileInfo backupFileInfo, int state) {
		super(backupFileInfo, state);
		this.image = folderImage;
	}

	/*
	 * This constructor is needed for drive functionality.
	 */
	public BackupDirectoryObject(String pathname, String filename) {
		init();
		m_path = pathname;
		m_fileName = filename;
		// The sort key comes from the file name only, not from the path.
		m_colKey = collator.getCollationKey(m_fileName);
		m_valid = true;
		this.image = folderImage;
	}

	public ImageIcon getImage() {
		return image;
	}

	public SelectableTreeNode getTreeNode() {
		return m_treeNode;
	}

	public void setTreeNode(SelectableTreeNode treeNode) {
		// Any node that is not a BRTreeNode makes this cast throw ClassCastException.
		m_treeNode = (BRTreeNode) treeNode;
	}

	public boolean isContainer() {
		return true;
	}
}
