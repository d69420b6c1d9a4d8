/*
 * Shows one list of applications, each with its resource limits, and lets the user edit those
 * limits in a table beside it; the data comes from and goes back to the server's
 * HostPropertiesDelegate. refreshPanel asks the inner content provider for an asynchronous fetch,
 * and the listener callbacks pass the result to refreshUI. refreshUI calls populateData, which
 * keeps the fetched objects in listData as a baseline and fills the visible list with their
 * clones. Selecting an application fires valueChanged, which sets the column widths and reloads
 * the table model; the model reads and writes the nested entries of the selected list object. On
 * save, updateChangedProperties compares the list's objects with listData and sends them to the
 * delegate only when they differ. The flag m_isRefresh gates populateData, and cleanUp removes the
 * listener that the constructor registered.
 */
package vrts.nbu.admin.config;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.Vector;

import javax.swing.AbstractCellEditor;
import javax.swing.DefaultListCellRenderer;
import javax.swing.ImageIcon;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import vrts.common.swing.JVLabel;
import vrts.common.swing.JVList;
import vrts.common.swing.JVNumberSpinner;
import vrts.common.swing.JVScrollPane;
import vrts.common.swing.JVTable;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.hostproperties.adapter.HostPropertiesDelegate;
import vrts.nbu.admin.icache.hostproperties.adapter.IResourceLimitModelListener;
import vrts.nbu.admin.icache.hostproperties.adapter.ResourceLimitEvent;
import vrts.nbu.admin.icache.hostproperties.dto.NamedResourceInfo;
import vrts.nbu.admin.icache.hostproperties.dto.NamedResourceIterator;
import vrts.nbu.admin.policymgmt.common.VMWareHyperVPropertiesPanel;

/**
* This Class used to show and edit the limit of resources for each application.
* The resource limits list is fetched through the HostPropertiesDelegate.
*/

public class ResourceLimit extends ConfigObject implements ListSelectionListener {

    /**
     * Baseline copy of the objects from the last populate; haveRLAttributesChanged compares the
     * list's edited clones against these entries, in order.
     */
    private Vector listData= new Vector();
    private ResourcesLimitTableModel tmResourcesModel;
    private JVList lsApplication;
    private JVLabel lbResForSelectedApp;
    private JVLabel lbApplication;
    private JVLabel lbTitleLabel;
    private JVTable tbResources;
    private JPanel infoPanel;
    private MultilineLabel paramInfoLabel;
    private JScrollPane tbpResources;
    /**
     * True when fresh data is waiting to be shown: refreshUI sets it, and populateData clears it
     * once the list has been rebuilt, so refreshPanel fetches again only after a callback has set
     * it back.
     */
    boolean m_isRefresh=true;
    private ResourceLimitContentProvider m_contentProvider;
    /**
     * Message of the most recent portal exception reported through the listener callbacks.
     */
    private String m_errMessage = null;

    /**
     * Building the content provider registers it with the delegate at once, so callbacks can
     * arrive before the GUI exists; populateData then leaves m_isRefresh set until lsApplication
     * has been created.
     */
    ResourceLimit(HPD hpdInstance) {
        super(hpdInstance);
        m_contentProvider = new ResourceLimitContentProvider();
    }//constructor

    /**
    *Create and return GUI built for this node.
    *@return the JPanel that has the attributes of this node.
    **/
    protected JPanel getMyDisplayComponent() {
        //create GUI
        JPanel displayPanel = new JPanel(new GridBagLayout());
        lbTitleLabel = new JVLabel(LB_Title_Resource_Limit);
        lbApplication = new JVLabel(LB_Title_Application);
        lbResForSelectedApp = new JVLabel(LB_ResForSelectedApp);

        // The list starts with listData, which is usually empty here; populateData later replaces
        // its contents with clones, and this class listens so that each selection change reloads
        // the table.
        lsApplication = new JVList(listData);
        lsApplication.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        lsApplication.setVisibleRowCount(5);
        lsApplication.addListSelectionListener(this);

        // The list holds NamedResourceInfo objects, but the renderer passes only each one's
        // resource name to the default renderer, so the name is all that is shown.
        lsApplication.setCellRenderer(new DefaultListCellRenderer() {

            public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
                NamedResourceInfo rlInfo = (NamedResourceInfo) value;
                return super.getListCellRendererComponent(list, rlInfo.getResourceName(), index, isSelected, cellHasFocus);
            }
        });

        JVScrollPane jspApplication = new JVScrollPane(lsApplication);
        FocusedLineBorder addlBorder = new FocusedLineBorder(jspApplication.getBackground(), lsApplication, jspApplication);
        jspApplication.setBorder(new CompoundBorder(addlBorder, jspApplication.getBorder()));
             
        // Must run before valueChanged can be called, because it creates tbResources and
        // tmResourcesModel, which valueChanged and the table model use.
        tbpResources = createParamsScrollPane();

        // Title at row 0 of the outer grid; the bordered inner panel goes in row 1 below it.
        GUIHelper.addTo(displayPanel, lbTitleLabel,
        0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
        new Insets(5, 10, 5, 5), 0, 0);
        JPanel innerPanel = new JPanel(new GridBagLayout());
        innerPanel.setBorder(new TitledBorder(""));
        
	lbApplication.setLabelFor(jspApplication);
        lbResForSelectedApp.setLabelFor(tbpResources);
        JPanel applicationPanel = new JPanel(new GridBagLayout());
        GUIHelper.addTo(applicationPanel, lbApplication, 0, 0, GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, new Insets(0, 10, 5, 5), 0, 0);

        // Weights of 1 in both directions let the application list take the extra space in its
        // column.
        GUIHelper.addTo(applicationPanel, jspApplication, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 10, 5, 5), 1, 1);

        JPanel resourcesForSelectedApplicationPanel = new JPanel(new GridBagLayout());
        GUIHelper.addTo(resourcesForSelectedApplicationPanel, lbResForSelectedApp, 0, 0, GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, new Insets(0, 10, 5, 5), 0, 0);
        // The table scroll pane sits in row 1 of the right column, above the help panel added in
        // row 2.
        GUIHelper.addTo(resourcesForSelectedApplicationPanel, tbpResources, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 10, 5, 5), 0.5, 1);

        //parameters information panel

        infoPanel = createInfoPanel();
        // Pins the preferred size to the default-text size; updateHelpParameterInfo later replaces
        // it whenever the help text changes.
        infoPanel.setPreferredSize(infoPanel.getPreferredSize());
        // A vertical weight of 0 keeps the help panel at its preferred height while the table
        // above it takes the extra vertical space.
        GUIHelper.addTo(resourcesForSelectedApplicationPanel, infoPanel, 0, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 10, 5, 5), 0.5, 0);

        GUIHelper.addTo(innerPanel, applicationPanel, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 1, 1);
        GUIHelper.addTo(innerPanel, resourcesForSelectedApplicationPanel, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 1, 1);
        GUIHelper.addTo(displayPanel, innerPanel,    0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 10, 5, 5), 1, 1);

        return displayPanel;
    }//getMyDisplayComponent

    /**
    *  <code>JPanel createInfoPanel</code> added for displaying the help information for the resource limit parameters
    * @return        The infoPanel
    */
    public JPanel createInfoPanel() {
        // added for displaying the help information for
        // the resource limit parameters
        JPanel infoPanel = new JPanel(new GridBagLayout());
        // Icon in grid column 0 and the text in column 1; the text label is kept in paramInfoLabel
        // so the table's selection listener can change it later.
        infoPanel.setBorder(new EtchedBorder());
        CommonLabel infoIconLabel = new CommonLabel(new ImageIcon(URL_GF_large_info));

        paramInfoLabel = new MultilineLabel(LB_RL_Default_Text);
        GUIHelper.addTo(infoPanel, infoIconLabel, 0, 0, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 15, 5, 5), 0, 0);
        GUIHelper.addTo(infoPanel, paramInfoLabel, 1, 0, 1, 1, 0.5, 0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 5, 5, 40), 0, 0);
        return infoPanel;
    }

    //get display name of this node
    String getDisplayName() {
        return SS_ResourceLimit;
    }// getDisplayName()

    //get image icon for this node
    ImageIcon getImageIcon() {
        ImageIcon ii = new ImageIcon(URL_GF_ResourceLimit);
        return ii;
    }// getImageIcon()

    //get ID of this node
    protected int getNodeID() {
        return 55;
    }//end getNodeID()

    //called if panel components need updating
    protected void refreshPanel(boolean refreshAll) {
        // Fetches only when a full refresh is requested and the data has not yet been shown; with
        // inSync false the result comes back through resourceLimitListFetched or portalException,
        // which stop the animation started here.
        if (refreshAll && m_isRefresh) {
            hpd.startAnimation();
            hpd.setStatusText(LBc_Loading_Resource_Limit);
            m_contentProvider.fetchResourceLimitList(true,false);
        }// if
    }//refreshPanel

    /**
    * Called when properties are to be updated.
    * Always returns null.
    */
    String updateChangedProperties() {
        String errMsg = null;
        // The save is sent asynchronously and only if something changed, so its errors reach
        // portalException rather than the return value.
        m_contentProvider.updateResourceLimit();
        return errMsg;
    }//updateChangedProps()

    // Check if Resource Limit attributes are changed for a record.
    private boolean haveRLAttributesChanged(NamedResourceIterator changedIterator ) {
        // The caller may already have read the iterator, so rewind it so that the comparison
        // starts with the first entry.
        changedIterator.reset();

        // Walks both sequences in step and uses equals on each pair; for example, with originals
        // [A, B] and changed [A, B'], the second pair differs and true is returned, and with three
        // changed entries against two originals the loop ends and the length check below returns
        // true.
        NamedResourceIterator originalIteretor= new NamedResourceIterator(listData.toArray());
        while (changedIterator.hasNext() && originalIteretor.hasNext()) {
            NamedResourceInfo changedInfo=changedIterator.nextResourceLimitInfo();
            NamedResourceInfo originalInfo= originalIteretor.nextResourceLimitInfo();
            if (!originalInfo.equals(changedInfo)) {
                return true;
            }          
        }

        if (changedIterator.hasNext() || originalIteretor.hasNext()) {
            return true;
        }

        return false;
    }

    /**
     * Rebuilds the list only when flagged and only after the GUI has created lsApplication;
     * otherwise the flag stays set for a later call.
     */
    private void populateData()    {
       
        if (m_isRefresh) {
            NamedResourceIterator iterator=m_contentProvider.getResourceLimit();
            if (lsApplication != null) {

                // The selection is restored by position, not by object, because the list is
                // refilled with new objects.
                int selectedItem= lsApplication.getSelectedIndex();

                // listData receives the objects exactly as the provider returned them; this
                // becomes the baseline for change detection.
                listData  = new Vector(iterator.size());

                while (iterator.hasNext()) {
                    NamedResourceInfo info=iterator.nextResourceLimitInfo();   
                    listData.add(info); 
                }

                //Clone the list to avoid the direct DTO update
                iterator.reset();                                               
                // The second pass re-reads the same rewound iterator and puts clone() results in
                // the list, so table edits go to these objects while listData keeps the entries as
                // fetched.
                Vector clonedList = new Vector(50);

                while (iterator.hasNext()) {
                    NamedResourceInfo info=(NamedResourceInfo)iterator.nextResourceLimitInfo().clone();                                       
                    clonedList.add(info); 
                }

                // Replacing the list data clears the selection and setting the index selects
                // again; both changes fire valueChanged, which reloads the table for the newly
                // selected object.
                lsApplication.setListData(clonedList);      
                lsApplication.setSelectedIndex(selectedItem);               
                // Cleared so that later calls without a new fetch leave the list and the user's
                // edits alone.
                m_isRefresh=false;
            }
        }
    }

    // fetches the resource limits from the server synchronously
    protected void getTransferable() {
        // Blocks until the server answers, then stores the iterator and passes it to pm; unlike
        // the async path it does not go through refreshUI, so the list is not refilled here.
        m_contentProvider.fetchResourceLimitList(true,true);
    }

    /*
    * called when removing a node, to clean up any loose ends 
    */
    protected void cleanUp() {
        // Removes the provider from the delegate so that no callbacks reach this node after it is
        // removed.
        m_contentProvider.deRegisterListener();
    }//cleanUp

    /**
     * Sits between this node and the HostPropertiesDelegate: it requests fetches and saves,
     * receives the listener callbacks, and keeps the last iterator received in rlIterator.
     */
    private class ResourceLimitContentProvider implements IResourceLimitModelListener {
        private HostPropertiesDelegate hpDelegate = null;
        private NamedResourceIterator rlIterator = null;
        public ResourceLimitContentProvider() {
            initialize();
        }

        /**
        * Initialize HostPropertiesDelegate,register a listener for notifications .
        */
        private void initialize() {
            // Registration happens here, when ResourceLimit is constructed, and stays until
            // deRegisterListener is called.
            ServerPortal serverPortal = HPDManager.getServerPortal();
            hpDelegate = serverPortal.getHostPropertiesDelegate();
            hpDelegate.addResourceLimitModelListener(this);
        }

        /**
        * Pass-through method to fetch the resource limit list
        * @param refreshFromServer 
        */
        public void fetchResourceLimitList(boolean refreshFromServer, boolean inSync) {
            // When inSync is false, passes this object as the listener and returns at once; when
            // it is true, waits for the result. If that call throws, rlIterator keeps its previous
            // value, and the error is shown with the server status code.
            if (hpDelegate != null) {
                if (!inSync)
                    hpDelegate.fetchNamedResourceList(refreshFromServer, this);
                else {
                    try {
                        rlIterator = hpDelegate.fetchNamedResourceList(refreshFromServer);
                        pm.setResourceLimit(rlIterator);
                    } catch (PortalException e) {
                        CommonBaseDialog.displayNBUErrorMessage(hpd, getNodeTitle(), e.getStatusCode(), new String[] {e.getMessage()});
                    }
                }

            }// if

        }// fetchResourceLimitList

        /**
        * Save the changed resource limits to remote server
        */
        public void updateResourceLimit() {
            // The animation is stopped by resourceLimitUpdated or portalException once the
            // delegate answers.
            hpd.startAnimation();
            // Collects the list's current objects, which are the clones holding any edits, in
            // display order.
            int size = lsApplication.getModel().getSize();
            ArrayList changedToSave= new ArrayList(50);
            for (int i = 0; i < size; i++) {
                NamedResourceInfo rlInfo= (NamedResourceInfo)(lsApplication.getModel().getElementAt(i));
                changedToSave.add(rlInfo);

            }

            // The comparison uses up this iterator, so a new one built over the same list is
            // passed to the delegate and starts from the first entry.
            NamedResourceIterator changedIterator= new NamedResourceIterator(changedToSave);
            if(haveRLAttributesChanged(changedIterator)) {
                hpDelegate.updateNamedResource(new NamedResourceIterator(changedToSave), this);
            }

        }//updateResourceLimit

        /**
        * Callback into the IResourceLimitModelListener interface
        * @param e 
        */
        public void resourceLimitListFetched(ResourceLimitEvent e) {
            // Clears the loading text set by refreshPanel before showing the fetched data.
            hpd.stopAnimation();
            hpd.setStatusText("");
            rlIterator = e.getRLListIterator();
            refreshUI();
        }//resourceLimitListFetched

        /**
         * The iterator returned after a save is shown through refreshUI, which also rebuilds
         * listData, so later comparisons are made against the saved values.
         */
        public void resourceLimitUpdated(ResourceLimitEvent e) {
            hpd.stopAnimation();
            rlIterator = e.getRLListIterator();
            refreshUI();
        }//resourceLimitUpdated

        /**
        * portal exception occurred while fetching or updating resource limits
        * @param e PortalExceptionEvent
        */
        public void portalException(PortalExceptionEvent e) {
            hpd.stopAnimation();
            hpd.setStatusText("");
            // Keeps the message in m_errMessage and shows it with the exception's status code in
            // an error dialog titled with this node's title.
            m_errMessage = e.getPortalException().getMessage();
            CommonBaseDialog.displayNBUErrorMessage(hpd, getNodeTitle(),e.getPortalException().getStatusCode() , new String []{m_errMessage});           
        }//portalException

        /**
        * update GUI with the data received from remote server
        */
        private void refreshUI() {
            // Setting the flag first is what makes populateData rebuild; pm then receives the same
            // iterator.
            m_isRefresh=true;
            populateData();
            pm.setResourceLimit(rlIterator);
        }

        /**
        * De-register  listeners
        */
        public void deRegisterListener() {
            if (hpDelegate != null) {
                hpDelegate.removeResourceLimitModelListener(this);
            }// if
        }// deRegisterListener

        /**
         * Rewinds before returning so that each caller reads from the first entry; returns null if
         * nothing has been fetched yet.
         */
        public  NamedResourceIterator  getResourceLimit() {
            if(rlIterator != null)
                rlIterator.reset();
            return rlIterator;
        }
    } //ResourceLimitContentProvider


    /**
     * Column indexes 0 to 2 stay stable because ResourcesLimitTable disallows reordering; the
     * event's adjusting state is not checked, so this runs on every selection event.
     */
    public void valueChanged(ListSelectionEvent listselectionevent) {

        TableColumn tableColumnResourceType = tbResources.getColumnModel().getColumn(0);
        TableColumn tableColumnHyperVBackupMethod = tbResources.getColumnModel().getColumn(1);
        TableColumn tableColumnResourceLimit = tbResources.getColumnModel().getColumn(2);

        // With the feature on, widths change only when an application is selected; with no
        // selection the current widths are kept.
        if(VMWareHyperVPropertiesPanel.isFasterHyperVBackupFeatureON()) {

            NamedResourceInfo info = (NamedResourceInfo) lsApplication.getSelectedValue();
            if (info != null) {
                // Minimum widths are set before preferred widths, so the preferred values below
                // are not cut back to an older minimum.
                tableColumnResourceType.setMinWidth(100);
                tableColumnResourceLimit.setMinWidth(100);

                // An exact name match on "Hyper-V" shows the backup method column; any other
                // application hides it.
                if (info.getResourceName().contentEquals("Hyper-V")) {
                    tableColumnHyperVBackupMethod.setMinWidth(100);
                    // Raising the maximum to 1000 reopens the column after an earlier zero maximum
                    // had collapsed it.
                    tableColumnHyperVBackupMethod.setMaxWidth(1000);
                    tableColumnHyperVBackupMethod.setPreferredWidth(135);
                    tableColumnResourceType.setPreferredWidth(200);
                    tableColumnResourceLimit.setPreferredWidth(115);

                } else {
                    tableColumnResourceType.setPreferredWidth(225);
                    tableColumnResourceLimit.setPreferredWidth(225);

                    //disappear the hyper-V backup method column
                    tableColumnHyperVBackupMethod.setPreferredWidth(0);
                    tableColumnHyperVBackupMethod.setMinWidth(0);
                    tableColumnHyperVBackupMethod.setMaxWidth(0);
                    
                }

            }

        } else {
            tableColumnHyperVBackupMethod.setPreferredWidth(0);
            tableColumnHyperVBackupMethod.setMinWidth(0);
            tableColumnHyperVBackupMethod.setMaxWidth(0);
        }

        // Rows are read from the selected object, so the whole table is reloaded after each
        // selection change.
        tmResourcesModel.fireTableDataChanged();

    }//valueChanged

    /**
     * Renders the limit column from an Integer: -1 or less shows blank, 0 shows the localized
     * no-limit text, and any positive value shows its digits, so 5 shows as "5".
     */
    class LimitTableCellRenderer extends DefaultTableCellRenderer {

        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            
            String StringValue = null;          
            Integer in = (Integer) value;
            int limit = in.intValue();
            if (limit <= -1) {
                StringValue="";
            } else if (limit == 0) {
                StringValue = LocalizedConstants.LB_No_limit;
            } else {
                StringValue = in.toString();
            }

            if(VMWareHyperVPropertiesPanel.isFasterHyperVBackupFeatureON()) {
                Component c = super.getTableCellRendererComponent(table, StringValue, isSelected, hasFocus, row, column);

                // Colours are set explicitly because the table's own background is light grey;
                // unselected cells are painted white instead.
                if(isSelected) {
                    c.setBackground(table.getSelectionBackground());
                    c.setForeground(table.getSelectionForeground());
                }
                else                   
                {
                    c.setBackground(Color.white);
                    c.setForeground(table.getForeground());
                }

                return c;
            }

            return super.getTableCellRendererComponent(table, StringValue, isSelected, hasFocus, row, column);
        }
    }

    /**
     * Gives the type and method columns the same white and selection colours as the limit column
     * when the feature is on.
     */
    class LimitTableOtherCellRenderer extends DefaultTableCellRenderer {
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        
            Component c=super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

            if(isSelected) {
                c.setBackground(table.getSelectionBackground());
                c.setForeground(table.getSelectionForeground());
            }
            else                   
            {
                c.setBackground(Color.white);
                c.setForeground(table.getForeground());
            }

            return c;
        }
    }

    /**
     * A new spinner with range 0 to 99999 and step 1 is built for each edit; its change listener
     * writes each value straight into the selected application's nested entry, so the edit is
     * stored before editing stops.
     */
    class SpinnerEditor extends AbstractCellEditor implements TableCellEditor {
        JVNumberSpinner spinner=null;

        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
            spinner = new JVNumberSpinner(0, 0, 99999, 1);

            spinner.addChangeListener(new ChangeListener() {
                public void stateChanged(ChangeEvent e) {
                    // getEditingRow is -1 when no edit is active, so the bounds check skips writes
                    // that have no row.
                    int row = tbResources.getEditingRow();
                    if (row >= 0 && row < tbResources.getRowCount()) {
                        // getCellEditorValue returns the spinner's number; it is parsed through
                        // toString to get an int.
                        int in= Integer.parseInt(SpinnerEditor.this.getCellEditorValue().toString());
                        NamedResourceInfo nsInfo = (NamedResourceInfo) lsApplication.getSelectedValue();
                        NamedResourceInfo nsInnerInfo = nsInfo.getNamedResourceInfo()[row];
                        nsInnerInfo.setResourceLimit(in); 
                    }

                }//statechanged
            });

            spinner.setStepSize(new Integer(1));
            spinner.setEditable(true);
            spinner.setTableCellEditor(this);
            spinner.setValue(value);
            return (JVNumberSpinner) spinner;
        } 

        /**
         * Mouse edits start on a single click when the feature is on and on a double click
         * otherwise; any other kind of event, such as a key, always starts editing.
         */
        public boolean isCellEditable(EventObject evt) {
            if (evt instanceof MouseEvent) {
                if(VMWareHyperVPropertiesPanel.isFasterHyperVBackupFeatureON()){
                    return ((MouseEvent) evt).getClickCount() >= 1;
                }
                else
                    return ((MouseEvent) evt).getClickCount() >= 2;
            }
            return true;
        }

        public boolean shouldSelectCell(EventObject event) {
            return true;
        }

        public Object getCellEditorValue() {
            return spinner.getNumber();
        }

    }// SpinnerEditor

    class ResourcesLimitTableModel extends AbstractTableModel {

        /**
         * Only the length of this array is used, as the column count; the header order of type,
         * backup method and limit matches the cases in getValueAt.
         */
        private int [] columnIDs = {0, 1, 2};
        private String [] columnHeaders = {
        LocalizedConstants.CH_RL_Type,
        LocalizedConstants.CH_RL_HyperV_Backup_Method,
        LocalizedConstants.CH_RL_Limit
        };

        /**
        * Returns the number of columns that this model supports.
        * @return The number of columns of data the table displays.
        */
        public int getColumnCount() {
            return columnIDs.length;
        }//getColumnCount

        /**
        * Returns the name of the column at the specified index.
        * @param column - index of the column.
        * @return The name of the column.
        */
        public String getColumnName(int column) {
            return columnHeaders[column];
        }//getColumnName

        /**
        * Returns the type of the data in the column at the specified
        * index.
        * @param column - index of the column.
        * @return The class of the objects returned in the requested column.
        */
        public Class getColumnClass(int column) {
            switch (column) {
                case (0) : {
                    return String.class;
                }
                case (1) : {
                     return String.class;
                }
                case (2) : {
                    return Integer.class;
                }
                default: {
                    return String.class;
                }
            }//switch
        }//getColumnClass

        /**
        * Indicates whether or not the cell at the specified location
        * can be edited. For this implementation, the limit cell is
        * the only editable cell in the row.
        * @param rowIndex - index of the row.
        * @param columnIndex - index of the column.
        * @return true if the requested cell is editable, false otherwise.
        */
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            // Only the limit column can be edited; the type and backup method columns are
            // read-only.
            if (columnIndex == 2){
                return true;
            }    
            return false;
        }//isCellEditable

        /**
        * Returns the number of rows that this data model holds.
        * @return The number of rows in the model.
        */
        public int getRowCount() {
            // Rows are the nested entries of the selected application: 0 when nothing is selected
            // or its nested array is null.
            if (lsApplication.getSelectedIndex() >= 0) {
                NamedResourceInfo nsInfo = (NamedResourceInfo)lsApplication.getSelectedValue();
                return nsInfo.getNamedResourceInfo() == null ? 0 : nsInfo.getNamedResourceInfo().length;
            }
            return 0;
        }//getRowCount

        /**
        * Returns the object stored in the cell at the specified location.
        * @param row - row index of the data.
        * @param column - column index of the data.
        * @return The object at the specified location.
        */
        public Object getValueAt(int row, int column) {
            // Reads from the selected list object, which is a clone from populateData; column 2 is
            // boxed as an Integer for LimitTableCellRenderer and SpinnerEditor.
            if (lsApplication.getSelectedIndex() >= 0) {
                NamedResourceInfo nsInfo = (NamedResourceInfo)lsApplication.getSelectedValue();

                switch (column) {
                    case (0) : { return nsInfo.getNamedResourceInfo()[row].getResourceName(); }
                    case (1) : { return nsInfo.getNamedResourceInfo()[row].getBackupMethod();}
                    case (2) : { return new Integer(nsInfo.getNamedResourceInfo()[row].getResourceLimit()); }
                    default: { return null; }
                }//switch
            } 
            return null;
        }//getValueAt

        /**
        * Sets the object value for the cell at the specified location.
        * In this implementation, only column 2's value (the resource limit)
        * is updated.
        * @param value - the object to set into the cell.
        * @param rowIndex - index of the row.
        * @param columnIndex - index of the column.
        */
        public void setValueAt(Object value, int rowIndex, int columnIndex) {
            // Only the limit column is written, and only when the row index is below the table's
            // current row count.
            if (columnIndex == 2) {
                if (tbResources.getRowCount() > rowIndex) {
                    int in = Integer.parseInt(value.toString());
                    NamedResourceInfo nsInfo = (NamedResourceInfo) lsApplication.getSelectedValue();
                    NamedResourceInfo nsInnerInfo = nsInfo.getNamedResourceInfo()[rowIndex];
                    nsInnerInfo.setResourceLimit(in);
                }
            }

        }//setValueAt
    }//class ResourcesLimitTableModel

    /**
     * Builds the model and table, installs the limit renderer and spinner editor on column 2, and
     * starts with the backup method column collapsed until valueChanged shows it for Hyper-V.
     */
    private JScrollPane createParamsScrollPane() {

        tmResourcesModel = new ResourcesLimitTableModel();
        tbResources = new ResourcesLimitTable(tmResourcesModel);       
        tbResources.setColumnCellRenderer(2, new LimitTableCellRenderer());
        if (VMWareHyperVPropertiesPanel.isFasterHyperVBackupFeatureON()) {
            tbResources.setRowHeight(20);
        }

        //set Editor for 3rd Column
        TableColumn col = tbResources.getColumnModel().getColumn(2);
        col.setCellRenderer(new LimitTableCellRenderer());
        col.setCellEditor(new SpinnerEditor());

        //set invisible for Backup Method Column initially
        TableColumn tableColumnHyperVBackupMethod = tbResources.getColumnModel().getColumn(1);
        tableColumnHyperVBackupMethod.setPreferredWidth(0);
        tableColumnHyperVBackupMethod.setMinWidth(0);
        tableColumnHyperVBackupMethod.setMaxWidth(0);
        
        if(VMWareHyperVPropertiesPanel.isFasterHyperVBackupFeatureON()) {
            col = tbResources.getColumnModel().getColumn(0);
            col.setCellRenderer(new LimitTableOtherCellRenderer());
            col = tbResources.getColumnModel().getColumn(1);
            col.setCellRenderer(new LimitTableOtherCellRenderer());
        }

        // A null set makes the table inherit focus traversal keys from its parent, so Tab and
        // Shift+Tab move focus out of the table.
        tbResources.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, null);
        tbResources.setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, null);

        JScrollPane paramsScrollPane = new JScrollPane(tbResources, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED) {

            public Dimension getPreferredSize() {
                Dimension d = super.getPreferredSize();
                // Preferred height = all rows + header height + a bit more.
                int rowCount = tbResources.getRowCount();
                // With row height 20, margin 1 and 3 rows: 21 × 3 + 50 = 113, plus the header
                // height, plus 2 because there are fewer than 4 rows; a single row gets both
                // additions, 4 in all.
                int height = ((tbResources.getRowHeight() + tbResources.getRowMargin()) * rowCount) + 50;
                height += (tbResources.getTableHeader()).getPreferredSize().height;
                if (rowCount < 4)
                    height += 2;    // add borders
                if (rowCount == 1)
                    height += 2;    // add borders
                d = new Dimension(d.width, height);
                return d;
            }//end getPreferredSize()

            public Dimension getMinimumSize() {
                Dimension d = super.getMinimumSize();

                //  Minimum height = one row + header height + row margin + a bit more.
                int height = tbResources.getRowHeight() +
                (tbResources.getTableHeader()).getPreferredSize().height +
                tbResources.getRowMargin() + 5;
                d = new Dimension(d.width, height);
                return d;
            }//end getMinimumSize

        };//end JScrollPane() creation

        FocusedLineBorder focusBorder = new FocusedLineBorder(tbResources.getBackground(), tbResources, paramsScrollPane);
        paramsScrollPane.setBorder(new CompoundBorder(focusBorder, new LineBorder(Color.gray)));

        return paramsScrollPane;
    }// createParamsScrollPane

    /**
     * Table with no grid lines and a light grey background, fixed column order, limit editing on
     * focus, and a selection listener that updates the help text below it.
     */
    class ResourcesLimitTable extends JVTable implements FocusListener {
        boolean firstTime = true;

        ResourcesLimitTable(TableModel paramsModel) {
            super(paramsModel);

            setShowHorizontalLines(false);
            setShowVerticalLines(false);

            getTableHeader().repaint();

            setBackground(Color.lightGray);

            setCellSelectionEnabled(true);
            setColumnSelectionAllowed(false);
            // Row selection is enabled only when the feature is on; column selection is always
            // off.
            if(VMWareHyperVPropertiesPanel.isFasterHyperVBackupFeatureON()){
                setRowSelectionAllowed(true);
            } else {
                setRowSelectionAllowed(false);
            }

            getTableHeader().setReorderingAllowed(false);

            setSurrendersFocusOnKeystroke(true);

            // The three shares, in view order, go to JVTable's autoAdjustColumnsToViewportSize:
            // half for the type column and a quarter each for the method and limit columns.
            final double[] sizes = {0.50, 0.25, 0.25};
            autoAdjustColumnsToViewportSize(sizes);
            setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);

            addFocusListener(this);
            
            getSelectionModel().addListSelectionListener(new ListSelectionListener(){                      
                public void  valueChanged(ListSelectionEvent e) { 
                        int rowNumber=getSelectedRow();
                        updateHelpParameterInfo(rowNumber);                    
                }
        });
        }//constructor


        /**
         * Row -1, meaning no selection, restores the default text; any other row shows the help
         * text of that nested entry of the selected application.
         */
        private void updateHelpParameterInfo(int rowNumber) {
            String helpInfo = "";
            if (rowNumber==-1) {
                paramInfoLabel.setText(LocalizedConstants.LB_RL_Default_Text);
            } else {
                NamedResourceInfo nsInfo = (NamedResourceInfo) lsApplication.getSelectedValue();
                helpInfo = nsInfo.getNamedResourceInfo()[rowNumber].getHelpInfo();
                paramInfoLabel.setText(helpInfo);
            }
            // The help panel's preferred size is reset to the new text's size plus 30 pixels of
            // height, so longer help text gets room.
            Dimension d = paramInfoLabel.getPreferredSize();
            infoPanel.setPreferredSize(new Dimension(d.width, d.height+30));
        }

        public void focusGained(FocusEvent e) {
            int selectedRow = getSelectedRow();
            if (selectedRow < 0) {
                changeSelection(selectedRow, 2, false, false);
                editCellAt(selectedRow, 2);
            }
        }

        public void focusLost(FocusEvent e) {
        }

        /**
         * The first edit request on this table starts the editor, removes it and starts it again;
         * firstTime is then cleared, so later requests go straight to JTable.
         */
        public boolean editCellAt(int row, int column, EventObject e) {
            boolean result = super.editCellAt(row, column, e);
            if (firstTime) {
                firstTime = false;
                removeEditor();

                result = super.editCellAt(row, column, e);
            }
            return result;
        }

        /**
         * Returning false for Enter when no edit is active keeps the table's own Enter action from
         * running and lets enclosing components' bindings handle the key.
         */
        public boolean processKeyBinding(KeyStroke ks, KeyEvent ke, int condition, boolean pressed) {
            if (!isEditing() && ke.getKeyCode() == KeyEvent.VK_ENTER) {
                return false;
            } else
                return super.processKeyBinding(ks, ke, condition, pressed);
        }
    }//class ResourcesLimitTable

    /**
     * Queued on the event thread; if the limit column is being edited, the editor's value is
     * written to the currently selected row before the table is invalidated.
     */
    public void updateTable() {
        final Runnable r= new Runnable() {
            public void run() {
                int row = tbResources.getEditingRow();
                int column = tbResources.getEditingColumn();
                // Acts only when an edit is active in column 2 and the editing row is still within
                // the table.
                if (row >= 0 && column >= 0 && row < tbResources.getRowCount() && column == 2) {
                    TableCellEditor tableCellEditor=tbResources.getCellEditor(row, column);              
                    if(tableCellEditor != null) { 
                        Object object=tableCellEditor.getCellEditorValue();
                        tbResources.setValueAt(object, tbResources.getSelectedRow(),2);
                    }
                }
                tbResources.invalidate();
            }               
        };
        SwingUtilities.invokeLater(r );
    }

    /**
     * Only the selected application and its nested entries are reset; the table is reloaded
     * whether or not anything was selected.
     */
    protected void resetToDefaults() {
        // set default limit
        if(lsApplication.getSelectedIndex() >= 0) {
            NamedResourceInfo resInfo = (NamedResourceInfo)lsApplication.getSelectedValue();
            resetNamedResourceInfo(resInfo);
        }
        tmResourcesModel.fireTableDataChanged();
    }

    /**
     * Sets this entry's limit to 0, which LimitTableCellRenderer shows as no limit, then recurses
     * depth-first into each nested entry; a null nested array ends the recursion.
     */
    private void resetNamedResourceInfo(NamedResourceInfo resInfo) {
        resInfo.setResourceLimit(0);
        if(resInfo.getNamedResourceInfo() != null) {        
            for(int i=0; i < resInfo.getNamedResourceInfo().length; i++) {
                resetNamedResourceInfo(resInfo.getNamedResourceInfo()[i]);
            }
        }
    }
}//class ResourceLimit
