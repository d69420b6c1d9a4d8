package vrts.nbu.admin.policymgmt.common.node.model;

/**
 * Model interface for backup selection node data.
 *
 */
public interface FileNodeModel {
	/**
	 * Returns the name of the backup selection.
	 * @return - the name of the backup selection.
	 */
	public String getSelectionName();
	/**
	 * Sets the name of the backup selection.
	 * @param selection - the name of the backup selection.
	 */
	public void setSelectionName(String selection);
	/**
	 * Clones this model.
	 * @return - a cloned copy of this model.
	 */	
	Object clone();
}
