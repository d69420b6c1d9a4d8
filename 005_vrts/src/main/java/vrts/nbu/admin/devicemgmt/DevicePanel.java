/*
 * Shows the configured devices in a one-column table and turns a table action into a selection in
 * the shared UI context. The constructor wraps a DeviceTableModel in a JVMultiViewPane and
 * registers this panel as the table's action listener. setDevices replaces the model's rows, and
 * actionPerformed maps the selected row back to its UIObject.
 */
package vrts.nbu.admin.devicemgmt;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVTable;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIContext;
import vrts.common.utilities.framework.UIObject;
import vrts.common.utilities.framework.UIParentNode;

/*
 * This class represents the main panel for the Device tab.
 * It is a table that shows all the devices configured.
 *
 */


public class DevicePanel extends JPanel implements ActionListener {
    private UIArgumentSupplier uiArg;
    private DeviceTableModel deviceTableModel = null;
    private JVMultiViewPane deviceJVTablePane = null;
    private JVTable deviceJVTable = null;
 
    /**
     * Constructor
     **/	  
    public DevicePanel(UIArgumentSupplier arg) {
	uiArg = arg;
	setLayout(new BorderLayout());
	deviceTableModel = new DeviceTableModel();
	try {
	    deviceJVTablePane = new JVMultiViewPane(deviceTableModel);
	    deviceJVTable     = deviceJVTablePane.getTable();
	    deviceJVTable.addActionListener(this);
	}
	catch (Exception e)  {
	    System.out.println(e);
	    e.printStackTrace();
	}
	deviceJVTablePane.setTableTitleText ( LocalizedConstants.LB_Devices );
	add(deviceJVTablePane, BorderLayout.CENTER);
    }

    public void setDevices(UIObject[] devices) {
	// A null array is ignored, so the table keeps its previous rows.
	if(devices != null)
	    deviceTableModel.setData(devices);
    }
	
    /***  ActionListener Interface ****/
    public void actionPerformed(ActionEvent ae) {
	UIContext context = uiArg.getUIContext();
	// Only the first selected row is used. Its data model row index goes straight into
	// deviceTableModel, and the object is then selected under its parent node.
	UIObject selectedObject = (UIObject)deviceTableModel.getRowObject(deviceJVTable.getSelectedDataModelRows()[0]);
    	context.select((UIParentNode)(selectedObject.getParent()), selectedObject);

    }

}
