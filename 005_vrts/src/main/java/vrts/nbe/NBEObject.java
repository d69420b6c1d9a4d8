package vrts.nbe;

import javax.swing.Icon;

import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.ActionTarget;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.shared.AppsPermissionConstants;
import vrts.shared.server.ServerRequest;
import vrts.shared.utilities.framework.FrameworkConstants;

/**
 * Abstract class for GUI (non-MDI) UI Object.
 */
public abstract class NBEObject implements UIObject, NBEConstants, LocalizedConstants, FrameworkConstants, AppsPermissionConstants, ActionTarget
{
	// variables
	protected    UIArgumentSupplier argumentSupplier_ = null;
	protected    Icon icon_ = null;
	protected     ServerRequest sr_ = null;
	protected     UIObject[] children_ = null;
	protected int[] childrenPermission_ = null;
	protected    UIObject parent_ = null;

	/**
	 * NBEObject Object method.
	 */
	public NBEObject(UIArgumentSupplier argumentSupplier)
	{
		// argumentSupplier must not be null, since it is dereferenced on the next line.
		argumentSupplier_ = argumentSupplier;
		sr_ = argumentSupplier.getServerRequest();
	}

	/**
	 * Gets the small icon to be displayed for this object in the left hand pane
	 *
	 * @return Icon
	 */
	public Icon getSmallIcon()
	{
		// Small and large icons both reuse getIcon, so subclasses only override getIcon.
		return getIcon();
	}

	/**
	 * Gets the large icon to be displayed for this object in the detailed view
	 * of its parent
	 * or in the expanded view of itself if appropriate
	 *
	 * @return Icon
	 */
	public Icon getLargeIcon()
	{
		return getIcon();
	}

	/**
	 * Gets the child objects to be displayed for this object in the left hand pane.
	 * Default is an empty array.
	 * In turn, each child object will be queried for its children, and so on, until
	 * hasChildren() returns false or returns null, which ends that branch of the tree
	 */
	public UIObject[] getChildren()
	{
		// The empty array is cached, so later calls return the same instance.
		if (children_ == null)
		{
			children_ = new UIObject[0];
		}
		return children_;
	}

	public int getChildCount()
	{
		// Calling getChildren first lets a subclass that builds children lazily fill children_
		// before it is counted. If children_ is still null, the count is 0.
		getChildren();
		if (children_ != null)
		{
			return children_.length;
		}
		return 0;
	}

	public Object getChild(int childIndex)
	{
		getChildren();
		// An index at or past the end gives null.
		if (children_ != null && childIndex < children_.length)
		{
			return children_[childIndex];
		}
		return null;
	}

	public int getIndexOfChild(Object child)
	{
		// Matching uses equals, and the first match wins. A null child or one not found gives -1.
		if (child != null)
		{
			int count = getChildCount();
			for (int i = 0; i < count; i++)
			{
				if (child.equals(getChild(i)))
				{
					return i;
				}
			}
		}
		return -1;
	}

	// update children when this node is selected
	// default does nothing
	public void updateChildren()
	{

	}

	/**
	 * Get has children method.
	 * If this node has children, return true. Default is false.
	 */
	public boolean hasChildren()
	{
		return false;
	}

	/**gets called when the application is ready to display the panel
	 * returned by getDisplayComponent()
	 */
	public void activate(boolean displayComponentChanged)
	{

	}


	/**gets called when the application is finished displaying the panel
	 * returned by getDisplayComponent()
	 */
	public void deactivate(boolean displayComponentChanged)
	{

	}

	/**
	* default does nothing
	*/
	public void close()
	{
	}

	/**
	 * Does this object handle change of server on the tree path that leads
	 * to it. Default is false.
	*/
	public boolean allowServerChange()
	{
		return false;
	}

	/**
	 * Should this object be allowed to return a display component to be
	 * opened in a new window for it.
	*/
	public boolean allowNewWindow()
	{
		return false;
	}


	/**
	 * Return a popup menu for this object. Return null
	 * if none is needed.
	 */
	public CommonPopupMenu getPopupMenu()
	{
		return null;
	}

	public void setParent(UIObject parent)
	{
		parent_ = parent;
	}

	public UIObject getParent()
	{
		return parent_;
	}

	public boolean isAuthorized()
	{
		// By default every node is authorized, and subclasses narrow this.
		boolean bRetVal = true;
		return bRetVal;
	}

	public boolean autoExpandNode()
	{
		return false;
	}

    public void showHelpTopic(String helpSet, java.awt.Window window)
    {
		Util.showHelpTopic(helpSet,"Help",window);
    }

	public boolean supportsHostType(int hostType)
	{
		return false;
	}

	public Object getTarget()
	{
		// Actions are dispatched to the node itself.
		return this;
	}

}
