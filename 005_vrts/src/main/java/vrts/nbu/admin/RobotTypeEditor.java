/*
 * Shows the available robot types in a combo box and maps the selection back to a RobotType
 * object. The robot types are fetched once, in the constructor, from the host attribute portal.
 * getValue uses the selected combo index as an index into robotTypes_, and setValue selects by
 * display name. The text, listener and painting methods of the PropertyEditor interface only log
 * or return fixed values.
 */
package vrts.nbu.admin;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.beans.PropertyChangeListener;
import java.beans.PropertyEditor;

import vrts.common.utilities.LightComboBox;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.intf.IHostAttrPortal;
import vrts.nbu.admin.icache.mediadevices.dto.RobotType;
import vrts.shared.utilities.Debug;

/**
 * Paint-free custom editor for picking a robot type value
 * from a list of valid robot types.
 */

public class RobotTypeEditor
implements PropertyEditor
{
    private static final int DEBUG_LEVEL_LOW = 4;

    private LightComboBox     picklist;
    private RobotType[]       robotTypes_;

    public RobotTypeEditor( IHostAttrPortal hostAttrDelegate,
			    String hostname,
			    String currentServer)
    {
	robotTypes_ = null;
	picklist = new LightComboBox();

	try {
	    // If this throws, robotTypes_ stays null and the loop below adds nothing, so the picklist
	    // is left empty.
	    robotTypes_ = hostAttrDelegate.getFailSafeRobotTypes(
		hostname, currentServer);
	} catch (PortalException e) {
	    debugPrint("RobotTypeEditor - could not get robot types - " +
		       e.getMessage());
	}

	// Treating a null array as zero entries lets the loop run without a separate null check.
	int ntypes = (robotTypes_ == null) ? 0 : robotTypes_.length;

	for (int i = 0; i < ntypes; i++) {
	    if (robotTypes_[i] == null)
		debugPrint("CONSTRUCTOR(): WARNING - null robotType[] index");
	    else
		picklist.addItem(robotTypes_[i].getFullDisplayName());
        }
    }

    /***
     *** PropertyEditor interface methods
     ***/

    public Component getCustomEditor()
    {
	return picklist;
    }

    public boolean supportsCustomEditor()
    {
	return true;
    }

    public void addPropertyChangeListener(PropertyChangeListener l)
    {
	debugPrint("addPropertyChangeListener()");
    }

    public void removePropertyChangeListener(PropertyChangeListener l)
    {
	debugPrint("removePropertyChangeListener()");
    }

    public void setAsText(String str)
    throws IllegalArgumentException
    {
	debugPrint("setAsText(" + str + ")");
    }

   public String getAsText()
   {
       debugPrint("getAsText()");
       return("get-as-text");
   }

    public String getJavaInitializationString()
    {
	debugPrint("getJavaInitializationString()");
        return("");
    }

    public void paintValue(Graphics gfx,
                           Rectangle box)
    {}

    public boolean isPaintable()
    {
        return false;
    }

    public Object getValue()
    {
        int index = picklist.getSelectedIndex();
        // A negative index means nothing is selected.
        if (index < 0) return null;

	try {
	    return robotTypes_[index];
	} catch (ArrayIndexOutOfBoundsException e) {
	    e.printStackTrace(Debug.out);
	    return null;
	}
    }

    public void setValue(Object value)
    {
	boolean doDebug = Debug.doDebug(DEBUG_LEVEL_LOW);

	if (value == null) {
	    picklist.setSelectedItem(null);
	    return;
	}

	// Anything that is not a RobotType clears the selection instead of throwing.
	if ( ! (value instanceof RobotType)
	     ) {
	    errorPrint("setValue(): ERROR - wrong data type of arg: " + value);
	    picklist.setSelectedItem(null);
	    return;
	}

	RobotType   robotType   = (RobotType) value;
	String      displayName = robotType.getFullDisplayName();

	if (doDebug) {
	    debugPrint("setValue(): " + robotType);
	    debugPrint("setValue(): displayName = " + displayName);
	}

	// The comparison below finds a display name that the picklist did not select, such as a type
	// missing from the fetched list. It then clears the selection so an earlier choice is not left
	// in place.
	picklist.setSelectedItem(displayName);

	if (!displayName.equals(picklist.getSelectedItem())) {
	    errorPrint("setValue(): ERROR - display name not found in picklist: " +
		       displayName);
	    picklist.setSelectedItem(null);
	}
    }

    public String[] getTags()
    {
	return null;
    }


private void debugPrint(String ms)
{
    Debug.println(DEBUG_LEVEL_LOW, "ADMIN.RobotTypeEditor-> " + ms);
}

private void errorPrint(String ms)
{
    // Logs at level -1, while debugPrint logs at DEBUG_LEVEL_LOW.
    Debug.println(-1, "ADMIN.RobotTypeEditor-> " + ms);
}


}
