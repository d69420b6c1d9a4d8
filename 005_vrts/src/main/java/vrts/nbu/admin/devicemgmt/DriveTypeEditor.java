/*
 * Provides a JavaBeans property editor whose custom editor is a combo box of drive types, fetched
 * once in the constructor from the host attribute portal for the given host and automation id. The
 * combo lists each type's display name. getValue maps the selected index back into the same
 * fetched array, and setValue selects by display name, clearing the selection for null, a
 * non-DriveType argument or a name not in the list. The text, painting and listener methods do no
 * editing: they log a trace or return fixed values.
 */
package vrts.nbu.admin.devicemgmt;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.beans.PropertyChangeListener;
import java.beans.PropertyEditor;

import vrts.common.utilities.LightComboBox;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.intf.IHostAttrPortal;
import vrts.nbu.admin.icache.mediadevices.dto.DriveType;
import vrts.shared.utilities.Debug;

//*******************************************************************************
/**
  * Editor used to select a drive type.
  */
public class DriveTypeEditor implements PropertyEditor {
	/**
	 * Trace level that debugPrint passes to Debug.println; errorPrint passes -1 instead.
	 */
	private static final int DEBUG_LEVEL_LOW = 4;

    private LightComboBox picklist_;
	/**
	 * Set once by the constructor; stays null when the portal lookup throws a PortalException.
	 */
	private DriveType[] driveTypes_ = null;

/** Standard constructor */
	public DriveTypeEditor(String host, String automanId, ServerPortal s) {
		picklist_ = new LightComboBox();

        IHostAttrPortal hostAttrPortal = s.getHostAttrDelegate();
        try {
            driveTypes_ = hostAttrPortal.getFailSafeDriveTypes(host, automanId);
        } catch (PortalException e) {
            e.printStackTrace();
        }
        // the lookup may have failed; leave the picklist empty then
        int ntypes = (driveTypes_ == null) ? 0 : driveTypes_.length;
		for (int i=0; i<ntypes; i++) {
			// A null entry gets a warning and no picklist item.
			if (driveTypes_[i] == null) {
				debugPrint("<init>: WARNING - null DriveType[] index");
			} else {
				picklist_.addItem(driveTypes_[i].getDisplayName());
			}
		}
	}

//-------------------------------------------------------------------------------

    public Component getCustomEditor() { return picklist_; }
	/**
	 * True because the whole editing UI is the picklist returned by getCustomEditor.
	 */
	public boolean supportsCustomEditor() { return true; }

//---------------------------------------------------------

    public void addPropertyChangeListener(PropertyChangeListener l)
	{
		debugPrint("addPropertyChangeListener()");
	}

	public void removePropertyChangeListener(PropertyChangeListener l)
	{
		debugPrint("removePropertyChangeListener()");
	}

	/**
	 * Text input is only traced at the low debug level; a drive type is selected through setValue.
	 */
	public void setAsText(String text) throws IllegalArgumentException
	{
		if (Debug.doDebug(DEBUG_LEVEL_LOW))
			debugPrint("setAsText(" + text + ")");
	}

	public String getAsText()
	{
		debugPrint("getAsText()");
		return "get-as-text";
	}

	public String getJavaInitializationString()
	{
		debugPrint("getJavaInitializationString()");
		return "";
	}

//---------------------------------------------------------

	public void paintValue(Graphics gfx, Rectangle box) {
	}

	public boolean isPaintable()
	{
		return false;
	}

//---------------------------------------------------------

	public Object getValue() {
        // The selected index is used directly as an index into driveTypes_, relying on items
        // having been added in array order, so selecting the third item returns driveTypes_[2].
        int index = picklist_.getSelectedIndex();
        if (index < 0) return null; // no item is selected.
        try {
            return driveTypes_[index];
        } catch (ArrayIndexOutOfBoundsException e) {
            // An index past the end of driveTypes_ is logged to Debug.out and yields null rather
            // than throwing.
            e.printStackTrace(Debug.out);
            return null;
        }
	}

	public void setValue(Object value) {
		String displayName;
		boolean doDebug = Debug.doDebug(DEBUG_LEVEL_LOW);

		// Null clears the selection, so getValue then reports no value.
		if (value == null) {
            picklist_.setSelectedItem(null);
            return;
		}
		// Any non-DriveType argument is logged as an error and clears the selection.
		if (!(value instanceof DriveType)) {
			errorPrint("setValue(): ERROR - wrong data type of arg: " + value);
            picklist_.setSelectedItem(null);
			return;
		} else {
			DriveType driveType = (DriveType) value;
			displayName = driveType.getDisplayName();
			if (doDebug) {
				debugPrint("setValue(): " + driveType);
				debugPrint("setValue(): displayName = " + displayName);
			}
		}

        // get the index of the corresponding display name.
        picklist_.setSelectedItem(displayName);

        // Comparing the selection after the attempt detects a display name with no matching item;
        // clearing it then keeps getValue from returning a drive type other than the one passed
        // in.
        if (!displayName.equals(picklist_.getSelectedItem())) {
            // when the display name cannot be found in the items, display name
            // will not equal to item selected.
            errorPrint("setValue(): ERROR - display name not found in picklist: " +
                    displayName);
            picklist_.setSelectedItem(null);
        }
		return;
	}

	public String[] getTags()
	{
		return null;
	}

//---------------------------------------------------------

	private void debugPrint(String s) {
		Debug.println(DEBUG_LEVEL_LOW, "MM.DriveTypeEditor-> " + s);
	}

	private void errorPrint(String s) {
		Debug.println(-1, "DEVICEMGMT.DriveTypeEditor-> " + s);
	}
}
