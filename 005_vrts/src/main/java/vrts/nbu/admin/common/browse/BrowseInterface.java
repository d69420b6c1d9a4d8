package vrts.nbu.admin.common.browse;

import java.util.Vector;

import vrts.common.utilities.framework.UIArgumentSupplier;

/**
 * What a BrowseTree and BrowseTable need from their host: the clients to browse, the UI argument
 * supplier, the selection mode, the current directory, and whether to load folders only. The host
 * also receives the chosen paths.
 */
public interface BrowseInterface {
	/**
	 * Set the absolute path of this object.
	 *
	 * @param absolutePath  absolute path of this object
	 */
	public void setAbsolutePath(String absolutePath);

	/**
	 * Add the given paths to the corresponding view.
	 *
	 * @param botables  a Vector of paths
	 */
	public void addPathsToList(Vector<String> botables);

	/**
	 * Return the list of clients to be browsed for the
	 * operative BrowseTree and BrowseTable.
	 *
	 * @return  clientList  list of clients to be browsed
	 */
	public String[] getClientList();

	/**
	 *  Return the argument supplier of the UI.
	 *
	 *  @return  UIArgumentSupplier  UIArgumentSupplier
	 */
	public UIArgumentSupplier getUIArgumentSupplier();

	/**
	 * Answers whether this type of BrowseTable allow the user to
	 * select more than one object at time.
	 *
	 * @return  isMulti  whether this type of BrowseTable allow multiple selects
	 */
	public boolean isMultipleSelectionAllowed();

	/**
	 * Return the current directory of the view of the file system.
	 *
	 * @return  currentDirectory  the current directory in file/folder view
	 */
	public String getCurrentDirectory();

	/**
	 * Answers whether to show the directory objects only in the tree,
	 * and no other objects in the table.
	 *
	 * @return  foldersOnly  whether to load only the directories in the tree
	 */
	public boolean loadDirectoriesOnly();
}
