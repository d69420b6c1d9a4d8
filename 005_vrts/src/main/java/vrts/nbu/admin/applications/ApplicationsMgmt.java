package vrts.nbu.admin.applications;

import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.BitSet;

import javax.swing.JMenuBar;
import javax.swing.JTable;
import javax.swing.JToolBar;

import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVTable;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIContext;
import vrts.common.utilities.framework.UIObject;
import vrts.common.utilities.framework.UIParentNode;
import vrts.nbu.admin.common.CommonBaseMgmt;

/**
 * Lists application types in a single-selection table. Activating a row selects that object in the
 * console context.
 */
public class ApplicationsMgmt extends CommonBaseMgmt implements
        LocalizedConstants {

    private UIObject m_uiObject;

    private UIArgumentSupplier m_uiArgumentSupplier;

    /** data model for the applications table. */
    protected ApplicationsTableModel applicationsTableModel;

    /** table of cells to display the application objects. */
    private JVTable applicationsTable;

    private JVMultiViewPane mvpApplications;

    /*---------------------------------------------------------------------
     * public methods
     *---------------------------------------------------------------------*/

    /**
     *  Constructor
     */
    public ApplicationsMgmt(UIArgumentSupplier contextMgmt, UIObject uiObject) {
        super(contextMgmt, uiObject);
        m_uiObject = uiObject;
        m_uiArgumentSupplier = contextMgmt;
        // The table must be created first, because it assigns mvpApplications, which is added
        // here.
        createTable();
        addToMainPanel(mvpApplications);
    }

    private void createTable() {
        applicationsTableModel = new ApplicationsTableModel();
        mvpApplications = new JVMultiViewPane(applicationsTableModel);
        applicationsTable = mvpApplications.getTable();
        // Single selection, because the action listener uses only the first selected row.
        applicationsTable.setMultipleSelectionAllowed(false);
        applicationsTable.setRowSelectionAllowed(true);
        applicationsTable.setColumnSelectionAllowed(false);
        applicationsTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        mvpApplications
                .setTableTitleText(LocalizedConstants.CH_Application_Type);
        applicationsTable.addActionListener(createActionListener());

    }

    public void setChildren(UIObject[] UIObjects) {
        if (UIObjects == null) {
            return; // null indicates no change in children.
        }

        // An empty array clears the table. Only null leaves the current rows in place.
        applicationsTableModel.setData(UIObjects);
    }

    private ActionListener createActionListener() {
        return new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                // the user has triggered a select/activate in the applications table
                UIContext c = m_uiArgumentSupplier.getUIContext();
                // This relies on a row being selected when the action fires. An empty selection
                // would throw ArrayIndexOutOfBoundsException.
                UIObject selectedAppTypeObject = ((UIObject) applicationsTableModel
                        .getRowObject(applicationsTable
                                .getSelectedDataModelRows()[0]));

                // Each row's parent must be a UIParentNode, or the cast throws ClassCastException.
                c.select((UIParentNode) selectedAppTypeObject.getParent(),
                        selectedAppTypeObject);
            }
        };
    }

    /**
     * Returns a Transferable containing the currently selected rows and
     * columns of the table.
     * 
     * @return Transferable containing the selected cells
     */
    @Override
    public Transferable getTransferable() {
        return applicationsTable.getTransferable();
    }

    /**
     * Handle actions for this class. This is being declared at this class level
     * here so it can be used by the subclass
     * 
     * @param cmd
     *            The String command for the action
     */
    protected void doAction(String cmd) {
    }

    public void refreshDisplay(BitSet updateFields, boolean readyToResize,
            boolean selectFirstRow) {
    }

    /**
     * Get the toolbar that will be used by this UI object.
     * 
     * @return The toolbar. Null is ok
     */
    public JToolBar getToolBar() {
        return m_uiObject.getAppToolBar();
    }

    /**
     * Get the menu bar that will be used by this UI object.
     * 
     * @return The JMenuBar. Null is ok
     */
    public JMenuBar getMenuBar() {
        return m_uiObject.getAppMenuBar();
    }

    /**
     * Returns the array of currently selected objects in this management panel
     * 
     * @return An array of selected object(s) in this panel
     */
    @Override
    public Object[] getSelectedObjects() {
        // need to implement this.
        return null;
    }

    /**
     * Returns the currently selected object in this management panel
     * 
     * @return The selected object in this panel
     */
    @Override
    public Object getSelectedObject() {
        // need to implement this.
        return null;
    }

    @Override
    protected void resetMenuAndToolbarWidgets(boolean refreshOnlyFlag) {

    }

    public void showHelp() {
        String helpSetID = "Main";

        Util.showHelpTopic(helpSetID, "H8IDD_STORAGE_SERVICE_MAIN", getFrame());
    }

} // class
