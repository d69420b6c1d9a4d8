/*
 * Builds a Swing dialog that edits a server group's name, type, state and description and shows
 * two tables: servers in the group and servers outside it. The constructor creates and configures
 * every widget. packAndShow then lays them out, sizes the window and shows it. The dialog holds no
 * group logic of its own. Callers register listeners for the Add and Remove buttons, the table
 * selections, the type combo box and the OK action, and move data in and out through the getters
 * and setters.
 */
package vrts.nbu.admin.devicemgmt;

import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.CompoundBorder;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumn;

import vrts.common.swing.JVScrollPane;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.framework.BaseDialog;
import vrts.nbu.admin.icache.devicemgmt.servergroups.dto.ServerGroupServerInfo;
import vrts.shared.utilities.DefaultLabelValidator;

public class ServerGroupDialog extends BaseDialog implements LocalizedConstants {

    private CommonLabel lblServerGroupName = new CommonLabel(LBc_Server_Group_Name);

    private CommonLabel lblServerGroupType = new CommonLabel(LBc_Server_Group_Type);

    private CommonLabel lblState = new CommonLabel(LBc_State);

    private CommonLabel lblDescription = new CommonLabel(LBc_Description_D);

    private CommonLabel lblServersInGroup = new CommonLabel(LBc_Server_In_Group);

    private CommonLabel lblServersNotGroup = new CommonLabel(LBc_Server_Not_In_Group);

    private CommonTextField txtServerGroupName;

    private LightComboBox cmbServerGroupType;

    private LightComboBox cmbState;

    private CommonTextField txtDescription;

    /**
     * Both tables use their own ServerTableModel instance, and each model is filled only through
     * its own setter, setServerInGroup or setServerNotInGroup.
     */
    private ServerTableModel m_ServerTableModelServerInGroup = null;

    private JVTable m_ServerTableServerInGroup = null;

    private JVTablePane m_ServerPaneServerInGroup = null;

    private JVScrollPane m_InScroller = null;

    private ServerTableModel m_ServerTableModelServerNotInGroup = null;

    private JVTable m_ServerTableServerNotInGroup = null;

    private JVTablePane m_ServerPaneServerNotInGroup = null;

    private JVScrollPane m_NotInScroller = null;

    private CommonImageButton btnAdd;

    private CommonImageButton btnRemove;

    /**
     * Labels use 5 pixels above and 1 below. Fields use the companion inset, with 1 above and 5
     * below. Each label therefore sits tight on its field, with a wider gap before the next pair.
     */
    final Insets insets = new Insets(5, 5, 1, 5);

    final Insets inset = new Insets(1, 5, 5, 5);

    public ServerGroupDialog(Frame parent) {
        super(parent, FMT_New_Server_Group, false, null);
        // Every widget is built here, before any caller can reach the listener or setter methods,
        // which all dereference these fields without null checks.
        initilize();
    }

    public void packAndShow() {
        // The components must be added before pack so the packed size reflects real content.
        // setSize then replaces that size with a fixed 425 by 575 client area plus the frame's
        // insets. For example, insets of 4 on the sides, 30 on top and 4 at the bottom give a 433
        // by 609 window.
        addComponents();
        pack();
        setSize(getInsets().left + getInsets().right + 425, getInsets().top + getInsets().bottom + 575);
        setVisible(true);
    }

    private void initilize() {
        txtServerGroupName = new CommonTextField();
        txtServerGroupName.addValidator(new DefaultLabelValidator());
        // The name is capped at 128 characters, on top of whatever DefaultLabelValidator checks.
        txtServerGroupName.setMaximumLength(128);
        lblServerGroupName.setLabelFor(txtServerGroupName);

        cmbServerGroupType = new LightComboBox();
        lblServerGroupType.setLabelFor(cmbServerGroupType);

        cmbState = new LightComboBox();
        lblState.setLabelFor(cmbState);

        txtDescription = new CommonTextField();
        lblDescription.setLabelFor(txtDescription);

        // servers in group table set up
        m_ServerTableModelServerInGroup = new ServerTableModel();
        m_ServerPaneServerInGroup = new JVTablePane(m_ServerTableModelServerInGroup);
        m_ServerTableServerInGroup = m_ServerPaneServerInGroup.getTable();
        lblServersInGroup.setLabelFor(m_ServerPaneServerInGroup);
        // auto adjust the columns to fill the view port of the scrollpane
        m_ServerTableServerInGroup.autoAdjustColumnsToViewportSize();
        // wrap the table in a scrollpane with a focus border
        m_InScroller = new JVScrollPane(m_ServerTableServerInGroup);
        FocusedLineBorder focusedBorder = new FocusedLineBorder(getBackground(), m_ServerTableServerInGroup,
                m_InScroller);
        m_InScroller.setBorder(new CompoundBorder(focusedBorder, m_InScroller.getBorder()));

        // servers not in group table set up
        m_ServerTableModelServerNotInGroup = new ServerTableModel();
        m_ServerPaneServerNotInGroup = new JVTablePane(m_ServerTableModelServerNotInGroup);
        m_ServerTableServerNotInGroup = m_ServerPaneServerNotInGroup.getTable();

        lblServersNotGroup.setLabelFor(m_ServerPaneServerNotInGroup);
        m_NotInScroller = new JVScrollPane(m_ServerTableServerNotInGroup);
        m_ServerTableServerNotInGroup.autoAdjustColumnsToViewportSize();
        FocusedLineBorder notInFocusedBorder = new FocusedLineBorder(getBackground(), m_ServerTableServerNotInGroup,
                m_NotInScroller);
        m_NotInScroller.setBorder(new CompoundBorder(notInFocusedBorder, m_NotInScroller.getBorder()));

        // ServerTableModel carries group name and type columns, which these membership lists do
        // not need. The two columns are looked up by identifier and dropped from each table's
        // displayed columns. The variable names are crossed, but both columns are removed either
        // way.
        TableColumn serverGroupType = m_ServerTableServerInGroup.getColumn("CH_Server_Group_Name");
        m_ServerTableServerInGroup.removeColumn(serverGroupType);
        TableColumn serverGroupName = m_ServerTableServerInGroup.getColumn("CH_Server_Group_Type");
        m_ServerTableServerInGroup.removeColumn(serverGroupName);

        TableColumn groupType = m_ServerTableServerNotInGroup.getColumn("CH_Server_Group_Name");
        m_ServerTableServerNotInGroup.removeColumn(groupType);
        TableColumn groupName = m_ServerTableServerNotInGroup.getColumn("CH_Server_Group_Type");
        m_ServerTableServerNotInGroup.removeColumn(groupName);

        // The in-group table sits above the not-in-group table in createServersPanel. The Add
        // arrow therefore points up toward the group and the Remove arrow points down away from
        // it.
        btnAdd = new CommonImageButton(URL_GF_upArrow, BT_Add);
        btnRemove = new CommonImageButton(URL_GF_downArrow, BT_Remove);

        btnAdd.setAlignment(SwingConstants.LEFT);
        btnRemove.setAlignment(SwingConstants.LEFT);

        // The base dialog's OK button becomes the default button, and its click is routed to
        // okButton_clicked below.
        setDefaultButton(getButton("OK"));
    }

    /**
     * The dialog never moves rows between the tables itself. A handler attached here must rebuild
     * both tables through setServerInGroup and setServerNotInGroup.
     */
    public void addAddButtonListener(ActionListener listener) {
        btnAdd.addActionListener(listener);
    }

    public void addRemoveButtonListener(ActionListener listener) {
        btnRemove.addActionListener(listener);
    }

    /**
     * Selection listeners are the hook for turning the Add and Remove buttons on and off through
     * setAddButtonEnable and setRemoveButtonEnable as the user selects rows.
     */
    public void addServerInGroupListener(ListSelectionListener listener) {
        m_ServerTableServerInGroup.addListSelectionListener(listener);
    }

    public void addServerNotInGroupListener(ListSelectionListener listener) {
        m_ServerTableServerNotInGroup.addListSelectionListener(listener);
    }

    /**
     * Add a listener to the server group type combo box
     */
    public void addServerGroupListener(ActionListener listener) {
        cmbServerGroupType.addActionListener(listener);
    }

    /**
     * Set the server group name
     */
    public void setServerName(final String name) {
        txtServerGroupName.setText(name);
    }

    /**
     * Get the server group name
     */
    public String getServerName() {
        return txtServerGroupName.getText();
    }

    public void enableServerName(final boolean flag) {
        txtServerGroupName.setEditable(flag);
    }

    /**
     * set the server group type
     */
    public void setServerType(final Object[] types) {
        // The whole model is replaced, so any earlier selection is lost. createComboBoxModel also
        // drops the HA Appliance entry, so later indices refer to the filtered list rather than to
        // the array passed in.
        cmbServerGroupType.setModel(createComboBoxModel(types));
    }

    /**
     * @return index of server group type combo box
     */
    public int getSelectedServerType() {
        // The index counts positions in the filtered model. With types {A, TYPE_HAAPPLIANCE, B},
        // the model holds {A, B}, so choosing B returns 1, not 2.
        return cmbServerGroupType.getSelectedIndex();
    }

    /**
     * Sets the selected index of server group type combo box
     */
    public void setSelectedServerType(final int index) {
        cmbServerGroupType.setSelectedIndex(index);
    }

    /**
     * Sets the selected item of server group type combo box
     */
    public void setSelectedServerType(Object item) {
        cmbServerGroupType.setSelectedItem(item);
    }

    /**
     * set the server group state
     */
    public void setState(Object[] states) {
        // The same filtering as for the type combo box applies here, so state indices also count
        // only the entries kept by createComboBoxModel.
        cmbState.setModel(createComboBoxModel(states));
    }

    /**
     * @return index of state combo box
     */
    public int getSelectedState() {
        return cmbState.getSelectedIndex();
    }

    /**
     * Sets the selected index of state combo box
     */
    public void setSelectedState(final int index) {
        cmbState.setSelectedIndex(index);
    }

    /**
     * Sets the selected item of state combo box
     */
    public void setSelectedState(Object item) {
        cmbState.setSelectedItem(item);
    }

    /**
     * Set the decription of the server group
     */
    public void setDescription(final String name) {
        txtDescription.setText(name);
    }

    /**
     * Get the decription of the server group
     */
    public String getDescription() {
        return txtDescription.getText();
    }

    /**
     * @param serverGroupServerInfo
     *            array of values for list items
     */
    public void setServerInGroup(ServerGroupServerInfo[] serverGroupServerInfo) {
        // The given array replaces the table's current contents wholesale, so callers pass the
        // complete membership list each time.
        m_ServerTableModelServerInGroup.setData(serverGroupServerInfo);
    }

    public int[] getSelectedServerInGroup() {
        return m_ServerTableServerInGroup.getSelectedDataModelRows();
    }

    public Object[] getSelectedServerInGroupObject() {
        return m_ServerTableServerInGroup.getSelectedRowObjects();
    }

    /**
     * Does nothing.
     */
    public void setSelectedServerInGroup(final int[] indices) {
    }

    /**
     * @param serverGroupServerInfo
     *            array of values for list items
     */
    public void setServerNotInGroup(ServerGroupServerInfo[] serverGroupServerInfo) {
        m_ServerTableModelServerNotInGroup.setData(serverGroupServerInfo);
    }

    public int[] getSelectedServerNotInGroup() {
        return m_ServerTableServerNotInGroup.getSelectedDataModelRows();
    }

    public Object[] getSelectedServerNotInGroupObject() {
        return m_ServerTableServerNotInGroup.getSelectedRowObjects();
    }

    /**
     * Does nothing.
     */
    public void setSelectedServerNotInGroup(final int[] indices) {
    }

    /**
     * set add button enabling or disabling
     */
    public void setAddButtonEnable(final boolean enabled) {
        btnAdd.setEnabled(enabled);
    }

    /**
     * set remove button enabling or disabling
     */
    public void setRemoveButtonEnable(final boolean enabled) {
        btnRemove.setEnabled(enabled);
    }

    private void addComponents() {
        Container pane = getContentPane();
        // Rows are ordered by gridy 0, 10 and 20, and the gaps take no space. Only the servers
        // panel has nonzero weights, so resizing the window grows the two tables while the field
        // panel and button row keep their preferred heights.
        pane.setLayout(new GridBagLayout());

        GUIHelper.addTo(pane, createServerGroupPanel(), 0, 0, 40, 5, 0.0, 0.0, GridBagConstraints.FIRST_LINE_START,
                GridBagConstraints.BOTH, insets, 0, 0);
        GUIHelper.addTo(pane, createServersPanel(), 0, 10, 40, 5, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, insets, 0, 0);
        GUIHelper.addTo(pane, createButtonPanel(false, false), 0, 20, 40, 1, 0.0, 0.0, GridBagConstraints.LAST_LINE_END,
                GridBagConstraints.HORIZONTAL, insets, 0, 0);
    }

    /**
     * Create the server group panel.
     * 
     * @return panel JPanel server group panel
     */
    private JPanel createServerGroupPanel() {
        JPanel pane = new JPanel(new GridBagLayout());

        // Labels and fields alternate down one column, labels with insets and fields with inset.
        // The combo boxes get no horizontal weight and stay at their preferred width, while the
        // name field stretches.
        GUIHelper.addTo(pane, lblServerGroupName, 0, 0, 25, 1, 0.0, 0.0, GridBagConstraints.FIRST_LINE_START,
                GridBagConstraints.BOTH, insets, 0, 0);
        GUIHelper.addTo(pane, txtServerGroupName, 0, 1, 35, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, inset, 0, 0);
        GUIHelper.addTo(pane, lblServerGroupType, 0, 2, 25, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, insets, 0, 0);
        GUIHelper.addTo(pane, cmbServerGroupType, 0, 3, 30, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, inset, 0, 0);
        GUIHelper.addTo(pane, lblState, 0, 4, 25, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                insets, 0, 0);
        GUIHelper.addTo(pane, cmbState, 0, 5, 30, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                inset, 0, 0);
        GUIHelper.addTo(pane, lblDescription, 0, 6, 25, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, insets, 0, 0);
        // The description spans four grid rows and is the only component here with vertical
        // weight. Any extra height this panel receives goes to it.
        GUIHelper.addTo(pane, txtDescription, 0, 7, 40, 4, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, inset, 0, 0);

        return pane;
    }

    /**
     * Create the server in servers in/not in group.
     * 
     * @return panel JPanel server in panel
     */
    private JPanel createServersPanel() {
        JPanel pane = new JPanel(new GridBagLayout());

        GUIHelper.addTo(pane, lblServersInGroup, 0, 0, 5, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, insets, 0, 0);
        // The in-group table fills rows 1 to 4, the button row is 5, the second label is 6 and the
        // not-in-group table fills 7 to 10. Both tables have weight 1.0, so they split extra
        // height equally.
        GUIHelper.addTo(pane, m_InScroller, 0, 1, 8, 4, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                inset, 0, 0);
        // add a pane for the add / remove buttons
        JPanel addRemovePanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        // A right-aligned FlowLayout keeps Add and Remove together at the right edge of the row,
        // whatever the dialog's width.
        addRemovePanel.add(btnAdd);
        addRemovePanel.add(btnRemove);
        GUIHelper.addTo(pane, addRemovePanel, 0, 5, 8, 1, 0.0, 0.0, GridBagConstraints.EAST,
                GridBagConstraints.HORIZONTAL, insets, 0, 0);
        GUIHelper.addTo(pane, lblServersNotGroup, 0, 6, 8, 1, 0.0, 0.0, GridBagConstraints.SOUTHWEST,
                GridBagConstraints.HORIZONTAL, insets, 0, 0);
        GUIHelper.addTo(pane, m_NotInScroller, 0, 7, 8, 4, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                inset, 0, 0);

        return pane;
    }

    /**
     * Creates a combo box model from the values specified. However, if any of the items match the HA Appliance type, it will be removed
     * from the list.
     * 
     * @param values the combo box items, expected to be strings
     * @return The combo box model.
     */
    private DefaultComboBoxModel createComboBoxModel(Object[] values) {
        ArrayList result = new ArrayList();
        // The loop casts the argument to String[], so callers must pass a real String[] array and
        // not an Object[] holding strings. Because the comparison calls equals on the constant, a
        // null item is kept rather than causing an exception.
        for (String item : (String[]) values) {
            if (!TYPE_HAAPPLIANCE.equals(item))
                result.add(item);
        }
        // For example, {"X", TYPE_HAAPPLIANCE, "Y"} becomes a two-entry model {"X", "Y"}. The
        // filter runs for both the type and the state lists.
        Object[] newArray = (String[]) result.toArray(new String[0]);

        return new DefaultComboBoxModel(newArray);
    }

    /**
     * Overridden here to fire off an OK action event
     */
    @Override
    protected void okButton_clicked() {
        // Instead of the base class's own OK handling, an "OK" action event is fired, and whatever
        // listens for it decides how to validate and apply the input.
        fireActionPerformed("OK");
    }

}
