package vrts.nbu.admin.policymgmt.common.node.model;

import vrts.nbu.admin.icache.misc.dto.BackupSelectionInfo;

/**
 * FileNodeModel implementation that uses a BackupSelectionInfo DTO object.
 *
 */
public class FileNodeInfoModel implements FileNodeModel {

	/**
	 * Never null: the constructor substitutes an empty-named BackupSelectionInfo for null and
	 * setInfo rejects null.
	 */
	private BackupSelectionInfo info_;
	
	/**
	 * Default constructor.
	 */
	public FileNodeInfoModel() {
		this(null);
	}
	
	/**
	 * Constructor that takes the BackupSelectionInfo DTO object as 
	 * a parameter.
	 * @param info - the BackupSelectionInfo DTO object that this model 
	 * will use.
	 */
	public FileNodeInfoModel(BackupSelectionInfo info) {

		if(info == null)
			info_ = new BackupSelectionInfo(""); //$NON-NLS-1$
		else 
			info_ = info;
	}

	/**
	 * @return - returns the BackupSelectionInfo DTO object.
	 */
	public BackupSelectionInfo getInfo() {
		return info_;
	}

	/**
	 * Sets the BackupSelectionInfo DTO object to use.
	 * @param info - the BackupSelectionInfo DTO object to use.
	 */
	public void setInfo(BackupSelectionInfo info) {
		if(info == null)
			throw new NullPointerException("BackupSelectionInfo " //$NON-NLS-1$
					+ "cannot be null for the model"); //$NON-NLS-1$
		else
			info_ = info;
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.policymgmt.common.node.model.FileNodeModel#getSelectionName()
	 */
	public String getSelectionName() {
		return info_.getSelectionName();
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.policymgmt.common.node.model.FileNodeModel#
	 *      setSelectionName(java.lang.String)
	 */
	public void setSelectionName(String selectionName) {
		info_.setSelectionName(selectionName);
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.policymgmt.common.node.model.FileNodeModel#
	 *      clone()
	 */
	public Object clone() {

		FileNodeInfoModel	newModel  = null;

		try{
			// This class does not implement Cloneable, so unless a subclass does, super.clone()
			// throws and the catch builds the copy from a fresh model.
			newModel = (FileNodeInfoModel)super.clone();
		}
		catch(CloneNotSupportedException ex) {
			newModel = new FileNodeInfoModel();
		}
		// On either path the copy then gets its own cloned DTO, so the two models share no state.
		BackupSelectionInfo newInfo = (BackupSelectionInfo) this.info_.clone();
		newModel.setInfo(newInfo);
		return newModel;
	}
}
