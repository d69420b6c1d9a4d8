/*
 * A directory-type restore entry for an Exchange DAG node that is always selectable and shows the
 * Exchange DAG icon. The factory makeRestoreObject turns a generic RestoreInfoObject into this
 * type by copying its catalog fields, and makePlaceHolder copies this entry into an unselected
 * copy tied to the same tree node. In both copies the older and newer version links are cleared,
 * so each copy stands apart from any version chain. toString shows the name in UNIX form.
 */
package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

import vrts.nbu.admin.icache.bar.dto.RestoreFileInfo;

class ExchangeDAGNodeRestoreInfoObject extends RestoreDirectoryObject implements LocalizedConstants {

	/**
	 * Loaded once per class; if loading throws, the icon stays null and getImage returns null.
	 */
	private static ImageIcon image = null;
	static {
		try {
			image = new ImageIcon(URL_TR_DIR_EXCHANGE_DAG);
		} catch (Exception e) {
		}
	}

	public ExchangeDAGNodeRestoreInfoObject(RestoreFileInfo fileInfo, String directoryName, String path,
			DirectoryDateObject ddo) {
		super(fileInfo, directoryName, path, ddo);
		setSelectable(true);
	}

	public ExchangeDAGNodeRestoreInfoObject(String name, int selState, RestoreTreeNode treeNode) {
		super(name, selState, treeNode);
		setSelectable(true);
	}

	/**
	 * Used only by makeRestoreObject, which fills every copied field itself.
	 */
	private ExchangeDAGNodeRestoreInfoObject() {
		setSelectable(true);
	}

	/**
	 * Copies the catalog fields of rio one by one and leaves rio unchanged; a null rio throws at
	 * the first field read.
	 */
	public static RestoreDirectoryObject makeRestoreObject(RestoreInfoObject rio) {
		ExchangeDAGNodeRestoreInfoObject edo = new ExchangeDAGNodeRestoreInfoObject();

		edo.m_olderVersion = null;
		edo.m_newerVersion = null;
		edo.m_lengthField = rio.m_lengthField;
		edo.m_gbMaskField = rio.m_gbMaskField;
		edo.m_rawPartField = rio.m_rawPartField;
		edo.m_gbShiftField = rio.m_gbShiftField;
		edo.m_fileSize = rio.m_fileSize;
		edo.m_fileNumField = rio.m_fileNumField;
		edo.m_blkNumField = rio.m_blkNumField;
		edo.m_devNumField = rio.m_devNumField;
		edo.m_inImageField = rio.m_inImageField;
		edo.m_fileName = rio.m_fileName;
		edo.m_path = rio.m_path;
		edo.m_pathLength = rio.m_pathLength;
		edo.m_rawModified = rio.m_rawModified;
		edo.m_rawBackedUp = rio.m_rawBackedUp;
		edo.m_startDate = rio.m_startDate;
		edo.m_endDate = rio.m_endDate;
		edo.m_colKey = rio.m_colKey;
		edo.m_fileType = rio.m_fileType;
		return edo;
	}

	RestoreDirectoryObject makePlaceHolder() {
		// Selection state 0 and the same m_fileName and m_treeNode as this entry; the fields below
		// are then copied as in makeRestoreObject.
		ExchangeDAGNodeRestoreInfoObject edo = new ExchangeDAGNodeRestoreInfoObject(m_fileName, 0, m_treeNode);

		edo.m_olderVersion = null;
		edo.m_newerVersion = null;
		edo.m_lengthField = m_lengthField;
		edo.m_gbMaskField = m_gbMaskField;
		edo.m_rawPartField = m_rawPartField;
		edo.m_gbShiftField = m_gbShiftField;
		edo.m_fileSize = m_fileSize;
		edo.m_fileNumField = m_fileNumField;
		edo.m_blkNumField = m_blkNumField;
		edo.m_devNumField = m_devNumField;
		edo.m_inImageField = m_inImageField;
		edo.m_fileName = m_fileName;
		edo.m_path = m_path;
		edo.m_pathLength = m_pathLength;
		edo.m_rawModified = m_rawModified;
		edo.m_rawBackedUp = m_rawBackedUp;
		edo.m_startDate = m_startDate;
		edo.m_endDate = m_endDate;
		edo.m_colKey = m_colKey;
		edo.m_fileType = m_fileType;
		return edo;
	}

	public ImageIcon getImage() {
		return image;
	}

	/**
	 * Return the name of the file converted from the Exchange form to a UNIX
	 * name.
	 *
	 * @see RestoreDirectoryObject#getName
	 */
	public String toString() {
		// Displays m_fileName converted from Exchange form to UNIX form by
		// FileUtil.ExchangeToUnixName.
		return FileUtil.ExchangeToUnixName(m_fileName);
	}
}
