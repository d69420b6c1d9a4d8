package vrts.nbu.admin.devicemgmt;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.AbstractListModel;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVCheckBox;
import vrts.common.swing.JVCheckBoxList;
import vrts.common.swing.JVList;
import vrts.common.swing.JVScrollPane;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIComponent;
import vrts.nbu.admin.common.NonModalDialog;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.mediadevices.adapter.DeviceDelegate;
import vrts.nbu.admin.icache.misc.adapter.DeviceModelEvent;
import vrts.nbu.admin.icache.misc.adapter.DeviceModelListener;
import vrts.nbu.admin.icache.misc.dto.GlobalInfo;
import vrts.nbu.admin.icache.misc.dto.WizardHostInfo;
import vrts.shared.utilities.AlphaNumericComparator;
import vrts.shared.utilities.CharValidator;
import vrts.shared.utilities.SharedUtil;

/**
 * This dialog allows users to create and delete drive name rules
 */

public class ConfigureNameSeedDialog extends NonModalDialog implements ListSelectionListener, DocumentListener,
        LocalizedConstants {

    private JVCheckBox globalCheckbox_ = null;

    private JVList hostList_ = null;

    private JVList fieldList_ = null;

    private JVList ruleList_ = null;

    private CommonTextField customText_ = null;

    private NameSeedListModel hostListModel_ = null;

    private NameSeedListModel fieldListModel_ = null;

    private NameSeedListModel ruleListModel_ = null;

    private JVButton clearHostsButton_ = null;

    private JVButton addFieldButton_ = null;

    private JVButton addCustomTextButton_ = null;

    private JVButton removeFieldButton_ = null;

    private JVButton moveUpButton_ = null;

    private JVButton moveDownButton_ = null;

    private JVButton createRuleButton_ = null;

    private JVButton deleteRuleButton_ = null;

    private RuleTableModel ruleTableModel_ = null;

    private JVTable ruleTable_ = null;

    private UIComponent animationPanel_ = null;

    private HashMap driveNameSeedFields_ = null;

    /**
     * The set contains neither ':' nor '#'. Rule text joins tokens with ':' and marks literals
     * with a leading '#', so custom text restricted to this set can be split back into tokens.
     */
    private final static String VALID_SEED_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789.-+_";

    private final static String GLOBAL_RULE_NAME = "GLOBAL";

    private static final int INSET1 = 4;

    /**
     * STATE_OLD means the rule is on the server and unchanged. STATE_NEW means it is not on the
     * server yet. STATE_UPDATE means it is on the server with text that has been replaced.
     * OkAction turns these into no command, "add" and "upd".
     */
    public final static int STATE_OLD = 0;

    public final static int STATE_NEW = 1;

    public final static int STATE_UPDATE = 2;

    /**
     * Constructor
     */

    public ConfigureNameSeedDialog(ServerPortal serverPortal, JDialog dialog) {
        super(serverPortal, dialog, DG_CONFIGURE_NAME_SEED, true);

        JPanel mainPanel = createMainPanel();
        animationPanel_ = new UIComponent();
        animationPanel_.setContent(mainPanel);
        setContentPane(animationPanel_);
    }

    /**
     * Initializes the dialog with current configuration data. If the
     * wizardHostList is null then the host information needs to be fetched.
     * Otherwise the host names are extracted from the list.
     * 
     * @param wizardHostList
     *            a list of the hosts and their config. data
     */
    public void initialize(ArrayList wizardHostList) {
        // The dialog stays busy and disabled until finishInitialize, which runs after all awaited
        // callbacks have reported.
        animationPanel_.showBusyAnimation();
        setEnabled(false);

        // initialize the host list
        DeviceDelegate deviceDelegate = serverPortal_.getDevicePortal();
        // Each list starts with one empty-string entry while the data is being fetched. A callback
        // that arrives replaces it through setItems.
        String[] dummyData = new String[] { "" };

        // Only the host list sorts. The rule list must keep insertion order because that order is
        // the rule. The field list keeps the order in which the callback supplies the fields.
        hostListModel_ = new NameSeedListModel(true);
        hostList_.setModel(hostListModel_);
        clearHostsButton_.setEnabled(true);
        if (wizardHostList == null) {
            // The mask must be cleared before the request goes out. The host-name callback may
            // arrive at any time after the call and ORs into whatever value is already here.
            dataRecievedMask_ = 0; // reset before the data is requested
            hostListModel_.setItems(dummyData);
            try {
                deviceDelegate.getGlobalInfo(new DataListener(HOST_NAMES), true);
            } catch (PortalException e) {
                // No host names will arrive, so the host bit is set here and the dialog can still
                // finish once the rules and fields have been received.
                synchronized (dataLockObject_) {
                    dataRecievedMask_ = dataRecievedMask_ | HOST_NAMES;
                }
                AttentionDialog.showMessageDialog(this, e.getMessages()[0], null, 0);
            }
        } else {

            for (int i = 0; i < wizardHostList.size(); i++) {
                WizardHostInfo hostInfo = (WizardHostInfo) wizardHostList.get(i);
                String host = hostInfo.getHostname();
                hostListModel_.addItem(host);
            }
            // The hosts came from the wizard list, so their bit is set at once. Only the rules and
            // fields callbacks are still awaited before finishInitialize runs.
            dataRecievedMask_ = HOST_NAMES;
        }

        fieldListModel_ = new NameSeedListModel(false);
        fieldListModel_.setItems(dummyData);
        fieldList_.setModel(fieldListModel_);
        deviceDelegate.fetchDriveSeedFields(new DataListener(FIELD_NAMES));

        ruleListModel_ = new NameSeedListModel(false);
        ruleListModel_.setItems(dummyData);
        ruleList_.setModel(ruleListModel_);
        deviceDelegate.fetchDriveSeedRules(new DataListener(RULES));

        globalCheckbox_.setSelected(false);
        hostList_.setEnabled(true);
        customText_.setText("");

        pack();
        setResizable(false);

        // remove the dummy empty string that was added for initializing
        // the lists
        if ((hostListModel_.getSize() == 1) && hostListModel_.getElementAt(0).equals("")) {
            hostListModel_.removeAllItems();
        }
        if ((fieldListModel_.getSize() == 1) && fieldListModel_.getElementAt(0).equals("")) {
            fieldListModel_.removeAllItems();
        }
        // The rule list is never filled by a callback, so its placeholder is always removed.
        ruleListModel_.removeAllItems();
    }

    /**
     * When all initialization is finished (i.e. waiting for the hosts, the
     * rules, and the available fields), adjusts the rule table columns, resets
     * the button states and enables the dialog.
     */
    public void finishInitialize() {
        ruleTable_.adjustColumnWidthsToPreferredSize();
        resetButtonStates();
        animationPanel_.hideBusyAnimation();
        setEnabled(true);

    }

    /**
     * Creates the main window panel and all subpanels
     */
    private JPanel createMainPanel() {
        JPanel mainPanel = new JPanel(new GridBagLayout());
        Insets inset = new Insets(INSET1, INSET1, INSET1, INSET1);

        // Panel 1: Intro instructions
        MultilineLabel directionsLabel_ = new MultilineLabel(LB_Configure_Drive_Rules_Instructions,
                0, 40);
        GUIHelper.addTo(mainPanel, directionsLabel_, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                inset, 0.0, 0.0, 0, 1);

        // Panel 2: Host selection
        JPanel panel = getHostSelectionPanel();
        GUIHelper.addTo(mainPanel, panel, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, inset, 1.0, 1.0, 1, 1);

        // Panel 3: Fields and order
        panel = getFieldsAndOrderPanel();
        GUIHelper.addTo(mainPanel, panel, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, inset, 1.0, 1.0, 0, 1);

        // Panel 4: Create rules button bar
        panel = getCreateRuleButtonPanel();
        GUIHelper.addTo(mainPanel, panel, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, inset, 1.0, 0.0, 0, 1);

        // Panel 5: Rules already defined table
        panel = getRuleTablePanel();
        GUIHelper.addTo(mainPanel, panel, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, inset, 1.0, 1.0, 0, 1);

        // Panel 6: Buttons at the bottom
        JPanel buttonPanel = createButtonPanel(new OkAction(), null,
                new CancelAction(), new HelpAction());
        GUIHelper.addTo(mainPanel, buttonPanel, GridBagConstraints.NORTHEAST, GridBagConstraints.HORIZONTAL, inset, 0.0,
                0.0, 0, 1);

        return mainPanel;
    }

    /**
     * Creates a panel to select hosts for which the rules are to be made
     */
    private JPanel getHostSelectionPanel() {
        JPanel panel = new JPanel(new GridBagLayout());
        TitledBorder titledBorder = new TitledBorder(LB_Host_Selection);
        titledBorder.setBorder(new EtchedBorder());
        panel.setBorder(titledBorder);
        Insets insetNoBottom = new Insets(INSET1, INSET1, 0, INSET1);

        MultilineLabel hostsLabel = new MultilineLabel(LB_Host_Selection_Instruction, 2, 15);
        GUIHelper.addTo(panel, hostsLabel, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, insetNoBottom, 0.0,
                0.0, 0, 1);

        globalCheckbox_ = new JVCheckBox(LB_Global_Rule);
        globalCheckbox_.addActionListener(new GlobalRuleAction());
        GUIHelper.addTo(panel, globalCheckbox_, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                insetNoBottom, 0.0, 0.0, 0, 1);

        hostList_ = new JVCheckBoxList();
        hostList_.addListSelectionListener(this);

        JVScrollPane hostListScroller = new JVScrollPane(hostList_);
        hostListScroller.setHorizontalScrollBarPolicy(JVScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        GUIHelper.addTo(panel, hostListScroller, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, insetNoBottom,
                1.0, 1.0, 0, 1);

        clearHostsButton_ = new JVButton(BT_Clear_All_l);
        clearHostsButton_.addActionListener(new ClearHostsAction());
        GUIHelper.addTo(panel, clearHostsButton_, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(INSET1,
                INSET1, INSET1, INSET1), 0.0, 0.0, 0, 0);
        return panel;
    }

    /**
     * Creates a panel to select the fields that will be parts of the host rule
     */
    private JPanel getFieldsAndOrderPanel() {
        JPanel panel = new JPanel(new GridBagLayout());
        TitledBorder titledBorder = new TitledBorder(LB_Fields_And_Order);
        titledBorder.setBorder(new EtchedBorder());
        panel.setBorder(titledBorder);
        Insets insetNoBottom = new Insets(INSET1, INSET1, 0, INSET1);

        JPanel subPanel = getFieldListAndTextPanel();
        GUIHelper.addTo(panel, subPanel, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, insetNoBottom, 1.0, 1.0,
                1, 2);

        // Column 1, row 1: Select fields window label
        MultilineLabel orderLabel = new MultilineLabel(LB_Order_Instruction, 2, 15);
        GUIHelper.addTo(panel, orderLabel, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, insetNoBottom, 0.0,
                0.0, 1, 1);

        // Column 1, row 2: Column title (empty panel)
        GUIHelper.addTo(panel, new JPanel(), GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, insetNoBottom, 0.0,
                0.0, 0, 1);

        // Column 1, row 3: Select fields window list
        ruleList_ = new JVList();
        ruleList_.addListSelectionListener(this);

        JVScrollPane ruleListScroller = new JVScrollPane(ruleList_);
        ruleListScroller.setHorizontalScrollBarPolicy(JVScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        GUIHelper.addTo(panel, ruleListScroller, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(
                INSET1, INSET1, INSET1, INSET1), 1.0, 1.0, 1, 1);

        // Column 2: Button vertical box to right
        subPanel = getMoveButtonPanel();
        GUIHelper.addTo(panel, subPanel, GridBagConstraints.CENTER, GridBagConstraints.NONE, insetNoBottom, 1.0, 1.0, 0,
                3);

        return panel;
    }

    /**
     * Creates a panel to select the list of fields made available from all hosts to
     * be used in the host rule
     */
    private JPanel getFieldListAndTextPanel() {
        JPanel panel = new JPanel(new GridBagLayout());
        Insets insetNoBottom = new Insets(INSET1, INSET1, 0, INSET1);

        MultilineLabel fieldsLabel = new MultilineLabel(LB_Fields_Instruction, 2, 15);
        GUIHelper.addTo(panel, fieldsLabel, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, insetNoBottom, 0.0,
                0.0, 1, 1);

        GUIHelper.addTo(panel, new JPanel(), GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, insetNoBottom, 0.0,
                0.0, 0, 1);

        fieldList_ = new JVList();
        fieldList_.addListSelectionListener(this);

        JVScrollPane fieldListScroller = new JVScrollPane(fieldList_);
        fieldListScroller.setHorizontalScrollBarPolicy(JVScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        GUIHelper.addTo(panel, fieldListScroller, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, insetNoBottom,
                1.0, 1.0, 1, 1);

        addFieldButton_ = new JVButton(BT_Add_Arrow);
        addFieldButton_.addActionListener(new AddFieldAction());
        GUIHelper.addTo(panel, addFieldButton_, GridBagConstraints.CENTER, GridBagConstraints.NONE, insetNoBottom, 0.0,
                0.0, 0, 1);

        CommonLabel customTextLabel = new CommonLabel(LBc_Custom_Text);
        GUIHelper.addTo(panel, customTextLabel, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, insetNoBottom,
                0.0, 0.0, 0, 1);

        customText_ = new CommonTextField();
        customText_.getDocument().addDocumentListener(this);
        customText_.addValidator(new CharValidator(VALID_SEED_CHARS));
        GUIHelper.addTo(panel, customText_, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(INSET1,
                INSET1, INSET1, INSET1), 1.0, 0.0, 1, 1);

        addCustomTextButton_ = new JVButton(BT_Add_Custom_Text_Arrow);
        addCustomTextButton_.addActionListener(new AddCustomTextAction());
        GUIHelper.addTo(panel, addCustomTextButton_, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(
                INSET1, INSET1, INSET1, INSET1), 0.0, 0.0, 0, 1);
        return panel;
    }

    /**
     * Creates a panel of buttons to move the positions of the fields within the
     * host rule
     */
    private JPanel getMoveButtonPanel() {
        JPanel panel = new JPanel(new GridBagLayout());
        Insets inset = new Insets(0, 0, INSET1, INSET1);

        moveUpButton_ = new JVButton(BT_Move_Up);
        moveUpButton_.addActionListener(new MoveUpAction());
        GUIHelper.addTo(panel, moveUpButton_, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, inset, 0.0, 0.0,
                0, 1);

        moveDownButton_ = new JVButton(BT_Move_Down);
        moveDownButton_.addActionListener(new MoveDownAction());
        GUIHelper.addTo(panel, moveDownButton_, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, inset, 0.0,
                0.0, 0, 1);

        removeFieldButton_ = new JVButton(BT_Remove);
        removeFieldButton_.addActionListener(new RemoveFieldAction());
        GUIHelper.addTo(panel, removeFieldButton_, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, inset, 0.0,
                0.0, 0, 1);
        return panel;
    }

    /**
     * Creates a button to save the host rule
     */
    private JPanel getCreateRuleButtonPanel() {
        JPanel panel = new JPanel(new GridBagLayout());
        Insets inset = new Insets(0, 0, 0, 0);

        Line line1 = new Line();
        GUIHelper.addTo(panel, line1, GridBagConstraints.CENTER, GridBagConstraints.BOTH, inset, 1.0, 1.0, 1,
                1);

        Line line2 = new Line();

        createRuleButton_ = new JVButton(BT_Create_Rule);
        createRuleButton_.addActionListener(new CreateRuleAction());
        GUIHelper.addTo(panel, createRuleButton_, GridBagConstraints.CENTER, GridBagConstraints.BOTH, inset,
                0.0, 0.0, 1, 1);

        GUIHelper.addTo(panel, line2, GridBagConstraints.CENTER, GridBagConstraints.BOTH, inset, 1.0, 1.0, 0,
                0);

        return panel;
    }

    /**
     * Creates the panel that will contain the table of the current host rules
     */
    private JPanel getRuleTablePanel() {
        JPanel panel = new JPanel(new GridBagLayout());
        TitledBorder titledBorder = new TitledBorder(LB_Drive_Name_Rules);
        titledBorder.setBorder(new EtchedBorder());
        panel.setBorder(titledBorder);

        ruleTableModel_ = new RuleTableModel();
        JVTablePane tablePane = new JVTablePane(ruleTableModel_, true);
        tablePane.setPreferredSize(new Dimension(500, 200));

        ruleTable_ = tablePane.getTable();
        ruleTable_.addListSelectionListener(this);
        ruleTable_.setEnabled(true);
        GUIHelper.addTo(panel, tablePane, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(INSET1,
                INSET1, 0, INSET1), 1.0, 1.0, 0, 1);

        deleteRuleButton_ = new JVButton(BT_Delete_Rule);
        deleteRuleButton_.addActionListener(new DeleteRuleAction());
        GUIHelper.addTo(panel, deleteRuleButton_, GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, new Insets(
                INSET1, INSET1, INSET1, INSET1), 0.0, 0.0, 0, 1);
        return panel;
    }

    /*
     * Used by the customtext field to update the add button to show a custom text
     * string after the custom text field is populated.
     * 
     * @see javax.swing.event.DocumentListener#changedUpdate(javax.swing.event.DocumentEvent)
     */
    @Override
    public void changedUpdate(DocumentEvent e) {
        // do nothing
    }

    /*
     * Used by the customtext field to update the add button to show a custom text
     * string after the custom text field is populated.
     * 
     * @see javax.swing.event.DocumentListener#insertUpdate(javax.swing.event.DocumentEvent)
     */
    @Override
    public void insertUpdate(DocumentEvent e) {
        // This runs on every keystroke so that Add Custom Text is enabled only while the field
        // holds text.
        addCustomTextButton_.setEnabled(customText_.getText().length() > 0);
    }

    /*
     * Used by the customtext field to update the add button to show a custom text
     * string after the custom text field is populated.
     * 
     * @see javax.swing.event.DocumentListener#removeUpdate(javax.swing.event.DocumentEvent)
     */
    @Override
    public void removeUpdate(DocumentEvent e) {
        addCustomTextButton_.setEnabled(customText_.getText().length() > 0);
    }

    /*
     * Reset the button states when a new list item is selected.
     */
    @Override
    public void valueChanged(ListSelectionEvent e) {

        resetButtonStates();
    }

    /**
     * Various buttons need to be enabled or disabled based on state of lists. Here
     * are the rules: Add Field button: enabled only when fieldList has something
     * selected. Add Custom Text button: enabled only when the customTextField is not
     * blank. Move up: enabled only when the rule list has one item selected that is
     * not the first. Move down: enabled only when the rule list has one item
     * selected that is not the last. Remove: enabled only when the rule list has a
     * selection. Create Rule button: enabled only when the global rule is checked
     * or a host is selected, and the rule list is not empty. Delete Rule button:
     * enabled only when the rule table has a selection.
     */
    private void resetButtonStates() {
        addFieldButton_.setEnabled(fieldList_.getSelectedIndex() > -1);

        addCustomTextButton_.setEnabled(customText_.getText().length() > 0);

        int[] ruleListSelection = ruleList_.getSelectedIndices();
        if (ruleListSelection.length == 1) {
            moveUpButton_.setEnabled(ruleListSelection[0] != 0);
            moveDownButton_.setEnabled(ruleListSelection[0] != ruleList_.getModel().getSize() - 1);
        } else {
            moveUpButton_.setEnabled(false);
            moveDownButton_.setEnabled(false);
        }

        removeFieldButton_.setEnabled(ruleListSelection.length > 0);

        boolean hostSelected = globalCheckbox_.isSelected() || hostList_.getSelectedIndex() > -1;
        boolean ruleSpecified = ruleList_.getModel().getSize() > 0;
        createRuleButton_.setEnabled(hostSelected && ruleSpecified);

        deleteRuleButton_.setEnabled(ruleTable_.getSelectedRowCount() > 0);
    }

    /**
     * Custom ListModel utilized to provided a manageable list model that adds or
     * removed items from the list. This model can be used to hold either strings or
     * instances of FieldData
     */
    private class NameSeedListModel extends AbstractListModel {

        private boolean alphabetize_;

        private ArrayList items_ = new ArrayList(200);

        /**
         * Constructor that specifies if the list should be automatically sorted
         */
        public NameSeedListModel(boolean alphabetize) {
            alphabetize_ = alphabetize;
        }

        /**
         * Adds an array of Objects to the list. This is generally an array of all
         * hostnames or a list of all fields.
         */
        public void addItems(Object[] newItems) {
            if (newItems == null || newItems.length == 0) {
                return;
            }
            for (int i = 0; i < newItems.length; i++) {
                items_.add(newItems[i]);
            }
            if (alphabetize_) {
                Collections.sort(items_);
            }
            // The whole range is reported as added because sorting may have moved existing rows.
            fireIntervalAdded(this, 0, items_.size() - 1);
        }

        /**
         * Adds a single Object to the list. This would be from the add field rule
         * buttons
         */
        public void addItem(Object newItem) {
            if (newItem == null) {
                return;
            }
            items_.add(newItem);
            if (alphabetize_) {
                Collections.sort(items_);
            }
            // As with addItems, sorting can move the new item anywhere, so the whole range is
            // reported.
            fireIntervalAdded(this, 0, items_.size() - 1);
        }

        /**
         * Returns the Object value from the list, or null if there is no item at the
         * given index
         */
        @Override
        public Object getElementAt(int index) {
            if (items_.size() > 0 && index < items_.size()) {
                return items_.get(index);
            } else {
                return null;
            }
        }

        /**
         * Returns the list and objects in the data passed in for the JList model
         * Also, converts the array to the array type that this list contains
         */
        public Object[] getItems() {
            // The array is typed from the first element so that callers can cast the result to
            // String[] or FieldData[]. An empty list yields a plain Object[].
            Object[] items = null;
            int size = items_.size();
            if (size == 0) {
                items = new Object[0];
            } else if (items_.get(0) instanceof String) {
                items = new String[size];
            } else if (items_.get(0) instanceof FieldData) {
                items = new FieldData[size];
            }
            return (Object[]) items_.toArray(items);
        }

        /**
         * Returns the size of the list, this method is used by the JList model
         * internals
         */
        @Override
        public int getSize() {
            return items_.size();
        }

        /**
         * Move the specified item from the given index down one position. If there is
         * no item at "index", or the item is already at the physical end of the array
         * or there is only one element in the array, then this method call does
         * nothing.
         */
        public void moveDown(int index) {
            // Valid indices are 0 to size-2. For example, with 3 items, index 2 is already last
            // and nothing happens.
            if (index < 0 || index >= items_.size() - 1) {
                return;
            }
            Object item = items_.get(index);
            items_.remove(index);
            items_.add(index + 1, item);
            fireContentsChanged(this, index, index + 1);
        }

        /**
         * Move the specified item from the given index up one position. If there is no
         * item at "index", or the item is already at the physical start of the array or
         * there is only one element in the array, then this method call does nothing.
         */
        public void moveUp(int index) {
            // Valid indices are 1 to size-1. Index 0 is already first.
            if (index <= 0 || index >= getSize()) {
                return;
            }
            Object item = items_.get(index);
            items_.remove(index);
            items_.add(index - 1, item);
            fireContentsChanged(this, index - 1, index);
        }

        /**
         * Remove all the items in the given array. The positions of the elements in the
         * indices array must be in ascending order.
         */
        public void removeItems(int[] indices) {
            int oldSize = items_.size();
            // Indices are removed from highest to lowest so that each removal does not shift the
            // positions still waiting to be removed. This is why the input must be ascending.
            for (int i = indices.length - 1; i >= 0; i--)
            {
                items_.remove(indices[i]);
            }
            // The whole old range is reported removed, rather than each index, because the removed
            // rows need not be contiguous.
            fireIntervalRemoved(this, 0, Math.max(0, oldSize - 1));
        }

        /**
         * Set the list to the the given Object array. This would be from the dialog
         * initialize method.
         */
        public void setItems(Object[] newItems) {
            removeAllItems();
            addItems(newItems);
        }

        /**
         * Remove all objects from the list. This is from the init clean up.
         */
        public void removeAllItems() {
            int oldSize = items_.size();
            if (oldSize > 0) {
                items_.clear();
                fireIntervalRemoved(this, 0, oldSize - 1);
            }
        }

    } // END class NameSeedListModel

    /**
     * Table model for the table of previously made rules
     */
    private class RuleTableModel extends AbstractTableModel implements Comparator {

        private ArrayList ruleData_ = new ArrayList(100);

        private ArrayList deletedRuleData_ = new ArrayList(20);

        private String[] columnHeaders = { vrts.nbu.LocalizedConstants.CH_Host_Name, LocalizedConstants.CH_RULE };

        public RuleTableModel() {
            // do absolutely nothing
        }

        @Override
        public int getColumnCount() {
            return 2;
        }

        @Override
        public int getRowCount() {
            return ruleData_.size();
        }

        @Override
        public String getColumnName(int column) {
            return columnHeaders[column];
        }

        @Override
        public Object getValueAt(int row, int column) {
            switch (column) {
            case 0:
                return ((RuleData) ruleData_.get(row)).getHostName();

            case 1:
                return ((RuleData) ruleData_.get(row)).getDisplayRule();

            default:
                return "";
            }
        }

        /**
         * Add a row to the table, or replace the row of the same host. The row is
         * appended unordered; sort() has to be called afterwards.
         */
        public void addRow(RuleData ruleData) {

            // Both lookups match by host name, because RuleData.equals compares only host names. A
            // rule for a host therefore finds any earlier rule for that host, whatever its rule
            // text.
            int rowIndex = ruleData_.indexOf(ruleData);
            int deletedRowIndex = deletedRuleData_.indexOf(ruleData);
            if (rowIndex == -1) // Is it a new row?
            {
                // Is it also not in the deleted list?
                if (deletedRowIndex == -1) {
                    ruleData.setState(ConfigureNameSeedDialog.STATE_NEW);
                } else // if it's been deleted, just remove it from the deleted
                // list and change its state
                {
                    // The host's rule is still on the server. Taking it out of the deleted list
                    // stops a "del" from being sent, and STATE_UPDATE sends the new text as "upd"
                    // instead.
                    deletedRuleData_.remove(deletedRowIndex);
                    ruleData.setState(ConfigureNameSeedDialog.STATE_UPDATE);
                }
                ruleData_.add(ruleData);
                rowIndex = ruleData_.size() - 1;
                fireTableRowsInserted(rowIndex, rowIndex);
            } else // the row is already in the table
            {
                int oldState = ((RuleData) ruleData_.get(rowIndex)).getState();
                // A replaced rule keeps "add" if the server never had it. If the server already
                // has it, the replacement becomes "upd".
                if (oldState == ConfigureNameSeedDialog.STATE_NEW) {
                    ruleData.setState(ConfigureNameSeedDialog.STATE_NEW);
                } else if (oldState == ConfigureNameSeedDialog.STATE_OLD
                        || oldState == ConfigureNameSeedDialog.STATE_UPDATE) {
                    ruleData.setState(ConfigureNameSeedDialog.STATE_UPDATE);
                }
                ruleData_.remove(rowIndex);
                ruleData_.add(rowIndex, ruleData);
                fireTableRowsUpdated(rowIndex, rowIndex);
            }
        }

        /**
         * Remove a row from the table. Note that a removal this row does not delete it
         * from the server, it just tags it for deletion
         */
        public void removeRow(int rowIndex) {
            RuleData ruleData = (RuleData) ruleData_.get(rowIndex);
            int oldState = ruleData.getState();

            // Only rules the server already holds are remembered for a "del". A STATE_NEW row
            // never reached the server, so it is simply dropped.
            if (oldState == ConfigureNameSeedDialog.STATE_OLD || oldState == ConfigureNameSeedDialog.STATE_UPDATE) {
                deletedRuleData_.add(ruleData);
            }
            ruleData_.remove(rowIndex);
            fireTableRowsDeleted(rowIndex, rowIndex);
        }

        /**
         * Order the table as it should be, alphabetically
         */
        public void sort() {
            // Rows are ordered by host name with alphanumeric ordering.
            Collections.sort(ruleData_, this);
            fireTableDataChanged();
        }

        /**
         * The comparator method used for sorting the table
         */
        @Override
        public int compare(Object o1, Object o2) {
            String s1 = ((RuleData) o1).getHostName();
            String s2 = ((RuleData) o2).getHostName();

            return AlphaNumericComparator.INSTANCE.compare(s1, s2);
        }

        @Override
        public Class getColumnClass(int col) {

            return String.class;
        }

        @Override
        public boolean isCellEditable(int row, int column) {
            return false;
        }

        public boolean contains(RuleData rule) {
            return (ruleData_.contains(rule));
        }

        // checks whether the table already has a rule for the given host
        public boolean contains(String host) {

            for (int i = 0; i < ruleData_.size(); i++) {
                if ((((RuleData) ruleData_.get(i)).getHostName()).equals(host)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Returns the entire list of final rules Note that these may be mixture of old
         * and new rules
         */
        public RuleData[] getRules() {
            int size = ruleData_.size();
            RuleData[] ruleData = new RuleData[size];
            ruleData = (RuleData[]) ruleData_.toArray(ruleData);
            return ruleData;
        }

        /**
         * Returns the rules that were removed from the table and have to be deleted
         * on the server
         */
        public RuleData[] getDeletedRules() {
            int size = deletedRuleData_.size();
            RuleData[] ruleData = new RuleData[size];
            ruleData = (RuleData[]) deletedRuleData_.toArray(ruleData);
            return ruleData;
        }

        /*
         * Removes all the rules from the table and also clears the list of deleted
         * rules.
         */
        public void clearRules() {
            int size = ruleData_.size();
            ruleData_.clear();
            if (size > 0) {
                fireTableRowsDeleted(0, size - 1);
            }
            deletedRuleData_.clear();
        }

    } // END class RuleTableModel

    /**
     * The field data object is utilized by the rule data objects and represents
     * either a field name (seed field) from the field list or a custom text
     * string entered directly by the user. The internal name is the standard seed
     * field name, whereas the display name is used in the dialog.
     */
    private class FieldData {

        private String internalName_ = null;

        private String displayName_ = null;

        private boolean displayWithBrackets_ = false;

        /**
         * If internalName is null then the displayName represents a literal, otherwise
         * its the display name of a field
         */
        public FieldData(String internalName, String displayName) {
            internalName_ = internalName;
            displayName_ = displayName;
        }

        /**
         * Returns true if the object represents a literal, false otherwise
         */
        public boolean isLiteral() {
            return (internalName_ == null);
        }

        /**
         * Returns true if the object represents a field, false otherwise
         */
        public boolean isField() {
            return (internalName_ != null);
        }

        /**
         * Returns the internal name of the field, for a literal null will be returned
         */
        public String getInteralName() {
            return internalName_;
        }

        /**
         * Returns the display name of the field, with angle brackets around field
         * names if requested
         */
        public String getDisplayName() {
            // Literals are never bracketed, even when the flag is set.
            if (isField() && displayWithBrackets_) {
                return "<" + displayName_ + ">";
            } else {
                return displayName_;
            }
        }

        /**
         * Sets a flag to display the field name witn the angle brackets around it. The
         * default value is false, so literals and already created fielddata objects are
         * not displayed with these brackets.
         */
        public void setDisplayWithBrackets(boolean displayWithBrackets) {
            displayWithBrackets_ = displayWithBrackets;
        }

        /**
         * Returns the display name of the FieldData object
         */
        @Override
        public String toString() {
            return getDisplayName();
        }

        /**
         * Clones the FieldData object. This is used for fields objects that are copied
         * from the original list to the drive rule list
         */
        @Override
        public Object clone() {
            // The copy keeps the bracket flag of its source, not the constructor default of false.
            FieldData field = new FieldData(internalName_, displayName_);

            // override default constructor setting to show brackets
            field.setDisplayWithBrackets(displayWithBrackets_);
            return field;
        }

    } // END class FieldData

    /**
     * Each instance of this object represents the rule of a single host
     */
    private class RuleData {

        private String hostName_ = null;

        private String internalRule_ = null;

        private String displayRule_ = null;

        private int state_ = ConfigureNameSeedDialog.STATE_OLD;

        /**
         * Internal form: tokens joined by ':', with literals prefixed by '#'. Display form: the
         * tokens joined with no separator. For example, the literal "drv" followed by a field with
         * key "k" and display "Name" gives internal "#drv:k" and display "drv<Name>". The brackets
         * appear because AddFieldAction set them on the field copy.
         */
        public RuleData(String host, FieldData[] fieldData) {
            hostName_ = host;
            StringBuffer internalRule = new StringBuffer(30);
            StringBuffer displayRule = new StringBuffer(100);
            for (int i = 0; i < fieldData.length; i++) {
                FieldData field = fieldData[i];
                if (i > 0) {
                    internalRule.append(":");
                }
                if (field.isLiteral()) {
                    internalRule.append("#");
                    internalRule.append(field.getDisplayName());
                    displayRule.append(field.getDisplayName());
                } else {
                    internalRule.append(field.getInteralName());
                    displayRule.append(field.getDisplayName());
                }
            }
            internalRule_ = internalRule.toString();
            displayRule_ = displayRule.toString();
        }

        /**
         * The normal constructor is the one with an array of FieldData objects. This is
         * the one that's utilized from the create rule button. But this constructor is
         * utilized to populate the table from the server.
         */
        public RuleData(String host, String internalRule) {
            hostName_ = host;
            internalRule_ = internalRule;
            displayRule_ = parseDisplayRule(internalRule);
        }

        /*
         * Given the rule from the server, with literals prefixed by "#" and tokens
         * separated by ":", return the version that is displayed in the table, with
         * the literals as they are and the field names in angle brackets.
         */
        private String parseDisplayRule(String internalRule) {
            // A rule cannot be shown until the field map is known. The rules and fields callbacks
            // arrive independently, so this returns null and getDisplayRule tries again on a later
            // call.
            if (driveNameSeedFields_ == null || internalRule.trim().length() <= 0) {
                return null;
            }
            // For example, "#drv:k" with k mapped to "Name" gives "drv<Name>".
            String[] tokens = internalRule.split(":");
            StringBuffer displayRule = new StringBuffer(100);
            for (int i = 0; i < tokens.length; i++) {
                String token = tokens[i];
                if (token.charAt(0) == '#') // if literal
                {
                    displayRule.append(token.substring(1));
                } else // a field name
                {
                    displayRule.append("<");
                    displayRule.append(driveNameSeedFields_.get(token));
                    displayRule.append(">");
                }
            }
            return displayRule.toString();
        }

        /**
         * Returns the hostname this rule applies to
         */
        public String getHostName() {
            return hostName_;
        }

        /**
         * Returns the internal version of the rule, i.e. one that contains the internal
         * field names and a different format for literals.
         */
        public String getInternalRule() {
            return internalRule_;
        }

        /**
         * Returns the display version of the table. Note the display version is
         * normally intialized when the object is constructed and returned
         */
        public String getDisplayRule() {
            // The text is parsed lazily on each call while still null. A rule loaded before the
            // field map then gets its display text once the map is there.
            if (displayRule_ == null) {
                displayRule_ = parseDisplayRule(internalRule_);
            }
            // The table always receives a string, never null.
            if (displayRule_ == null) {
                return "";
            }
            return displayRule_;
        }

        /**
         * The state indicates whether or not the rule came from the original table, is a
         * new rule, or is a modified rule. This info is used to determine at "ok" time
         * what modifications to apply to the server
         */
        public int getState() {
            return state_;
        }

        /**
         * Sets the state for this rule
         */
        public void setState(int state) {
            state_ = state;
        }

        /**
         * For each rule, only one may be added per host, so this is used to check if
         * this rules is already in the list, if it is then replace it.
         */
        @Override
        public boolean equals(Object row) {
            if (row instanceof RuleData) {
                // Rows with the same host name are equal regardless of their rule text or state.
                return getHostName().equals(((RuleData) row).getHostName());
            } else {
                return false;
            }
        }

    } // END class RuleData

    /**
     * A JComponent that renders a simple 3D line.
     */
    private class Line extends JComponent {

        @Override
        protected void paintComponent(Graphics g) {
            if (isOpaque()) {
                g.setColor(getBackground());
                g.fillRect(0, 0, getWidth(), getHeight());
            }
            Insets inset = getInsets();
            // The line is inset 5 pixels from each side.
            int x1 = inset.left + 5;
            int x2 = getWidth() - inset.left - inset.right - 5;
            // The line is drawn at the vertical midpoint of the area inside the insets.
            int y1 = (getHeight() - inset.top - inset.bottom) / 2;
            int y2 = y1;

            g.setColor(Color.darkGray);
            g.drawLine(x1, y1, x2, y2);

            // A white line one pixel below and to the right of the dark line gives the etched 3D
            // look.
            g.setColor(Color.white);
            g.drawLine(x1 + 1, y1 + 1, x2 + 1, y2 + 1);
        }
    }

    /*
     * The action fired from the Clear Hosts button. It clear all the selections in
     * the host list.
     */
    private class ClearHostsAction implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            hostList_.clearSelection();
            resetButtonStates();
        }
    }

    /*
     * The action fired from the add field button. It add the selected field to the
     * list of fields in the drive description seed rule. Note that the field is not
     * a reference to the field in the field list and the field displayed on the
     * right with the <> brackets.
     */
    private class AddFieldAction implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            // addItem reports the whole list as added, and that would shift an existing rule-list
            // selection. Clearing it first avoids a selection that points at the wrong items.
            ruleList_.clearSelection();
            Object[] selected = fieldList_.getSelectedValues();
            for (int i = 0; i < selected.length; i++) {
                // Copy the newly selected table field and add th object, NOT
                // the actual field in the field list.
                FieldData field = (FieldData) ((FieldData) selected[i]).clone();
                field.setDisplayWithBrackets(true);
                ruleListModel_.addItem(field);
            }
            resetButtonStates();
        }
    }

    /*
     * The action fired from the add custom text button. It translates the value in
     * the text box into a literal field and adds it to the right table. Note the
     * check for a non-zero string is done in the resetbuttan action method since it
     * needs to be able to enable and disable based on text box contents.
     */
    private class AddCustomTextAction implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            String text = customText_.getText();
            if (text.length() > 0) {
                FieldData field = new FieldData(null, text);
                ruleListModel_.addItem(field);
            }
            resetButtonStates();
        }

    }

    /*
     * The action fired from the global rule checkbox. Either sets the list state
     * for global or sets it back to what it was before global rules was selecteed.
     * Note that there is added logic to handle changes in the resetbuttonstate
     * method.
     */
    private class GlobalRuleAction implements ActionListener {

        private int[] saveSelectedHosts_ = null;

        @Override
        public void actionPerformed(ActionEvent e) {
            if (globalCheckbox_.isSelected()) {
                // The selection is saved before it is cleared. Unchecking the box restores the
                // same host indices.
                saveSelectedHosts_ = hostList_.getSelectedIndices();
                hostList_.clearSelection();
                // While the global rule is checked, no host can be chosen. resetButtonStates then
                // treats the checkbox alone as a valid target.
                hostList_.setEnabled(false);
                clearHostsButton_.setEnabled(false);
            } else {
                hostList_.setEnabled(true);
                clearHostsButton_.setEnabled(true);
                hostList_.setSelectedIndices(saveSelectedHosts_);
            }

            resetButtonStates();
        }
    }

    /*
     * The action fired from the remove rule button. Removes the selected items in
     * the list of literals and fields for the drive description seed rule. The
     * added logic is only appliciable to the case of removing the last item or an
     * item where its position will be replaced by another after deletion.
     */
    private class RemoveFieldAction implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            int[] selected = ruleList_.getSelectedIndices();
            ruleListModel_.removeItems(selected);
            // After a single removal, the selection stays at the same position, which now holds
            // the next item. When the tail was removed, the selection moves back to the new last
            // item.
            if (selected.length == 1) {
                int index = selected[0];
                int last = ruleListModel_.getSize() - 1;
                if (index > last) {
                    ruleList_.setSelectedIndex(last);
                } else {
                    ruleList_.setSelectedIndex(index);
                }
            }
            resetButtonStates();
        }
    }

    /*
     * The action fired from the move up button. Moves the field up, resets the
     * selection, and updates the button states.
     */
    private class MoveUpAction implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            int index = ruleList_.getSelectedIndex();
            ruleListModel_.moveUp(index);
            // The button is only enabled for a single selection that is not the first item. The
            // selection follows the item to index - 1.
            ruleList_.setSelectedIndex(index - 1);
            resetButtonStates();
        }
    }

    /*
     * The action fired from the move down button. Moves the field down, reset the
     * selection, then updates the button states.
     */
    private class MoveDownAction implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            int index = ruleList_.getSelectedIndex();

            ruleListModel_.moveDown(index);
            // Likewise, the button excludes the last item, so index + 1 is still inside the list.
            ruleList_.setSelectedIndex(index + 1);
            resetButtonStates();
        }

    }

    /*
     * The action fired from the create rule button. Creates an instance of a
     * RuleData object for each selected host (or the global rule), asking first
     * whether rules that already exist for these hosts should be replaced. Then
     * resorts the table and resets the button states.
     */
    private class CreateRuleAction implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {

            // The rule list only ever holds FieldData objects, so getItems returns a FieldData[]
            // array. The Create Rule button is only enabled while that list is non-empty, so
            // fields[0] exists.
            FieldData[] fields = (FieldData[]) ((FieldData[]) ruleListModel_.getItems());

            // Only a leading literal is checked for a dash. A field token in first position is not
            // checked.
            if (fields[0].isLiteral() && fields[0].getDisplayName().startsWith("-")) {
                AttentionDialog.showMessageDialog(ConfigureNameSeedDialog.this,
                        LocalizedConstants.ERRORMSG_RULE_CANT_START_WITH_DASH, LocalizedConstants.DG_CREATE_RULES,
                        0);
                return;
            }

            Object[] hosts = null;
            if (globalCheckbox_.isSelected()) {
                // The global rule is stored as a table row whose host name is GLOBAL_RULE_NAME.
                // Duplicate checks and replacement treat it like any other host.
                hosts = new String[] { GLOBAL_RULE_NAME };
            } else {
                hosts = hostList_.getSelectedValues();
            }

            // Determine if any of the selected hosts already have a rule.
            StringBuffer dupHosts = new StringBuffer(50);
            for (int i = 0; i < hosts.length; i++) {
                // The check is by host name only, so any existing rule for the host counts as a
                // duplicate, whatever its text.
                if (ruleTableModel_.contains((String) hosts[i])) {
                    // The duplicate hosts are joined with ", " into the single argument of the
                    // confirmation message.
                    if (dupHosts.length() > 0) {
                        dupHosts.append(", ");
                    }
                    dupHosts.append(hosts[i]);
                }
            }

            // If any of the selected hosts have a rule, then ask the user
            // if they are sure they want to replace the rule. If the hosts
            // do not have a rule, then just create them without asking.
            if (dupHosts.length() > 0) {
                String[] args = new String[] { dupHosts.toString() };
                String msg = SharedUtil.format(LocalizedConstants.FMTq_Rule_Already_Exists, args);

                // Declining cancels the whole action, including hosts that have no rule yet.
                boolean yes = AttentionDialog.showYesNoDialog(ConfigureNameSeedDialog.this, msg,
                        LocalizedConstants.DG_CREATE_RULES, 1,
                        0);
                if (!yes) {
                    return;
                }
            }

            for (int i = 0; i < hosts.length; i++) {
                RuleData hostRule = new RuleData((String) hosts[i], fields);
                ruleTableModel_.addRow(hostRule);
            }

            // addRow appends new rows at the end, so the table has to be resorted by host name.
            ruleTableModel_.sort();
            ruleTable_.adjustColumnWidthsToPreferredSize();

            resetButtonStates();
        }
    }

    /*
     * The action fired from the delete rule button. The code notifies the table
     * model to tag the row as needing removal. Note that this does not remove the
     * rules from the server until "ok" is chosen.
     */
    private class DeleteRuleAction implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            int[] selected = ruleTable_.getSelectedDataModelRows();

            // iterate over these from the highest postions to the lowest in
            // order to maintain their relative positions before their removal
            for (int i = selected.length - 1; i >= 0; i--) {
                ruleTableModel_.removeRow(selected[i]);
            }

            // The same row position is reselected, clamped to the new last row.
            if (selected.length == 1) {
                int index = selected[0];
                int last = ruleTableModel_.getRowCount() - 1;
                index = Math.min(index, last);
                ruleTable_.setSelectedDataModelRows(new int[] { index });
            }
            resetButtonStates();
        }
    }

    /*
     * The action fired from the "ok" button at the bottom of the dialog. It
     * iterates over the current and the deleted rules and creates 3 arrays:
     * hosts, rules, and cmds. These then shipped over to the server to tell it if
     * the rules need be be added, removed, or modified.
     */
    private class OkAction implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            animationPanel_.showBusyAnimation();
            setEnabled(false);

            RuleData[] ruleData = ruleTableModel_.getRules();
            RuleData[] deleteRuleData = ruleTableModel_.getDeletedRules();

            // The arrays are sized exactly: every deleted rule plus every rule that is not
            // STATE_OLD. For example, 2 new, 1 updated, 3 unchanged and 1 deleted give 1 + 3 = 4
            // entries.
            int count = deleteRuleData.length;
            for (int i = 0; i < ruleData.length; i++) {
                if (ruleData[i].getState() != ConfigureNameSeedDialog.STATE_OLD) {
                    count++;
                }
            }

            String[] hosts = new String[count];
            String[] rules = new String[count];
            String[] cmds = new String[count];

            // "add" and "upd" entries fill the front of the arrays in table order. The "del"
            // entries follow them. All three arrays share the same index for one command.
            int pos = 0;
            for (int i = 0; i < ruleData.length; i++) {
                switch (ruleData[i].getState()) {
                case ConfigureNameSeedDialog.STATE_NEW:
                    hosts[pos] = ruleData[i].getHostName();
                    rules[pos] = ruleData[i].getInternalRule();
                    cmds[pos] = "add";
                    pos++;
                    break;
                case ConfigureNameSeedDialog.STATE_UPDATE:
                    hosts[pos] = ruleData[i].getHostName();
                    rules[pos] = ruleData[i].getInternalRule();
                    cmds[pos] = "upd";
                    pos++;
                    break;
                default:
                    // do nothing, these are STATE_OLD rules that were not
                    // modified
                    break;
                }
            }

            for (int i = 0; i < deleteRuleData.length; i++) {
                // A delete needs only the host. Its rules entry stays null.
                hosts[pos] = deleteRuleData[i].getHostName();
                cmds[pos] = "del";
                pos++;
            }

            DeviceDelegate deviceDelegate = serverPortal_.getDevicePortal();
            // The dialog stays disabled until this request's MODIFY_RULES reply hides it.
            deviceDelegate.modifyDriveSeedRules(new DataListener(MODIFY_RULES), hosts, rules, cmds);
        }
    }

    /*
     * The action fired from the "cancel" button at the bottom of the dialog. All it
     * does it close the dialog.
     */
    private class CancelAction implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            // Nothing is sent to the server. The next initialize reloads the rule table from the
            // server, which drops the edits made here.
            setVisible(false);
        }
    }

    /*
     * The action fired from the "help" button at the bottom of the dialog. All it
     * does it calls the help key.
     */
    private class HelpAction implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            String helpSet = "Main";
            String helpTag = "MMConfigureDriveSeedHelp";

            Window window = getOwner();
            Util.showHelpTopic(helpSet, helpTag, window);
        }
    }

    private Object dataLockObject_ = new Object();

    private int dataRecievedMask_ = 0;

    private static final int NONE = 0;

    private static final int HOST_NAMES = 1;

    private static final int RULES = 2;

    private static final int FIELD_NAMES = 4;

    /**
     * ALL_DONE is 7. MODIFY_RULES is 8, which is outside this mask, so a modify reply can never
     * complete initialization.
     */
    private static final int ALL_DONE = HOST_NAMES | RULES | FIELD_NAMES;

    private static final int MODIFY_RULES = 8;

    /**
     * One listener is created per request. dataType_ tells the shared callback which kind of data
     * the reply carries.
     */
    private class DataListener implements DeviceModelListener {
        int dataType_ = NONE;

        public DataListener(int dataType) {
            dataType_ = dataType;
        }

        @Override
        public void globalInfoUpdate(DeviceModelEvent e) {
            switch (dataType_) {
            case HOST_NAMES: {
                GlobalInfo globInfo = e.getGlobalInfo();
                String[] hostNames = globInfo.getHostnames();
                hostListModel_.setItems(hostNames);
                break;
            }
            case RULES: {
                // This also empties the deleted list, so every reloaded rule goes through addRow's
                // "new and not deleted" branch.
                ruleTableModel_.clearRules();
                HashMap driveNameSeedRules = e.getDriveNameRuleInfo();
                Iterator ruleIterator = driveNameSeedRules.keySet().iterator();
                int i = 0;
                while (ruleIterator.hasNext()) {
                    String host = (String) ruleIterator.next();
                    String rule = (String) driveNameSeedRules.get(host);
                    // addRow marks a rule it has not seen as STATE_NEW. The state is forced back
                    // to STATE_OLD afterwards so that rules loaded from the server are not sent
                    // back as "add" on OK. This call must therefore come after addRow.
                    RuleData dataRule = new RuleData(host, rule);
                    ruleTableModel_.addRow(dataRule);
                    dataRule.setState(ConfigureNameSeedDialog.STATE_OLD);
                    i++;
                }
                ruleTableModel_.sort();
                ruleTable_.adjustColumnWidthsToPreferredSize();
                break;
            }
            case FIELD_NAMES: {
                // This map goes from internal field key to display name. parseDisplayRule reads
                // it, so it must be set before rules can be displayed.
                driveNameSeedFields_ = e.getDriveNameRuleInfo();
                Iterator fieldIterator = driveNameSeedFields_.keySet().iterator();
                int size = driveNameSeedFields_.size();
                FieldData[] fields = new FieldData[size];

                int i = 0;
                while (fieldIterator.hasNext()) {
                    String key = (String) fieldIterator.next();
                    String value = (String) driveNameSeedFields_.get(key);
                    // The key becomes the internal name, which makes the entry a field and not a
                    // literal.
                    fields[i] = new FieldData(key, value);
                    i++;
                }
                // The fields are listed in the map's iteration order. This model does not sort.
                fieldListModel_.setItems(fields);
                break;
            }
            // The modify reply returns before the mask step. Sending the rules only closes the
            // dialog and never touches initialization state.
            case MODIFY_RULES:
                animationPanel_.hideBusyAnimation();
                setEnabled(true);
                setVisible(false);
                return;
            default:
                break;
            }
            // Every callback ORs its own bit into the mask under this lock. When all three bits
            // are present (1 | 2 | 4 = 7), the mask is reset to NONE and the dialog is enabled
            // exactly once. Resetting it means a later data update does not run finishInitialize
            // again until all three parts have arrived again.
            synchronized (dataLockObject_) {
                dataRecievedMask_ = dataRecievedMask_ | dataType_;

                if (dataRecievedMask_ == ALL_DONE) {
                    dataRecievedMask_ = NONE;
                    finishInitialize();
                }
            }
        }

        @Override
        public void askDaemonRestart(DeviceModelEvent e) {
        }

        @Override
        public void portalException(PortalExceptionEvent e) {
            // Only the first message of the exception is shown, and the dialog is then closed.
            // Nothing is shown if the dialog is already hidden.
            if (isVisible()) {
                AttentionDialog.showMessageDialog(ConfigureNameSeedDialog.this, e.getPortalException().getMessages()[0],
                        null, 0);
                setVisible(false);
            }
        }

    }

}
