/*
 * A dialog that collects new objects, each a name plus a type, and on OK hands them all to the
 * parent object-group dialog. The user types a name, picks a type from a combo filled from
 * ObjectType's internal type set, and presses Add. Add appends a RbacObjectInfo to
 * m_newObjectList, unless contains finds an equal one, and pushes the list to the table model. OK
 * forwards every collected object through addNewObject and then closes. Cancel and the window's
 * close box only close. Closing disposes the dialog and then calls the notify callback, if one was
 * given.
 */
package vrts.nbu.admin.rbac;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import vrts.common.swing.JVLabel;
import vrts.common.swing.JVMultiViewPane;
import vrts.common.utilities.ComboItem;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.framework.BaseDialog;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.rbac.dto.IObjectType;
import vrts.nbu.admin.icache.rbac.dto.ObjectType;
import vrts.nbu.admin.icache.rbac.dto.RbacObjectInfo;
import vrts.nbu.admin.policymgmt.util.ErrorDisplayUtil;

public class RbacAddNewObjectToObjectGroupDlg extends BaseDialog implements LocalizedConstants, ActionListener {

    /**
     * Optional callback, run after the dialog is disposed; null means nobody is told.
     */
    private IRbacNotify m_notify;
    /**
     * Receives each collected object, one addNewObject call per object, when OK is pressed.
     */
    private RbacAddModifyObjectGroupDlg m_addModObjGrpDlg;

    private JPanel m_mainPanel;

    private JVLabel m_lblNewObjectName;
    private CommonTextField m_txtNewObjectName;

    private JVLabel m_lblNewObjectType;
    private LightComboBox m_cbNewObjectType;

    private CommonImageButton m_btnAdd;
    private CommonImageButton m_btnOK;
    private CommonImageButton m_btnCancel;
    private CommonImageButton m_btnHelp;

    private ButtonListener m_listener;
    private TextListener m_textListener;

    private RbacObjectsTableModel m_newObjectsTableModel = null;
    private JVMultiViewPane m_newObjectsJVTablePane;

    /**
     * Objects in the order they were added; an object equal to one already here is skipped, so
     * each appears once.
     */
    List<RbacObjectInfo> m_newObjectList = new ArrayList<RbacObjectInfo>();

    /**
     * Initializes a new instance of RbacAddNewObjectToObjectGroupDlg class.
     * @param argSup Supplies UI related arguments
     * @param _objectGroupName name of the object group, appended to the title
     * @param _notify notified when the dialog closes
     * @param parentDlg dialog that receives the new objects
     */

    public RbacAddNewObjectToObjectGroupDlg(UIArgumentSupplier argSup, String _objectGroupName, IRbacNotify _notify,
            RbacAddModifyObjectGroupDlg parentDlg) {
        // The base title is empty here and the real title is set just below.
        super(argSup.getFrame(), "", true, null);
        String title = DLG_New_Object;
        // A null or empty group name keeps the plain title; for group "Sales" the title becomes
        // DLG_New_Object followed by "- Group Sales".
        if ((_objectGroupName != null) && (!_objectGroupName.isEmpty())) {
            title = title.concat("- Group " + _objectGroupName);
        }
        setTitle(title);
        m_notify = _notify;
        m_addModObjGrpDlg = parentDlg;
        m_listener = new ButtonListener();
        m_textListener = new TextListener();
        super.addActionListener(m_listener);

        // initialize must run before addListeners, because addListeners uses the buttons and the
        // text field that initialize creates.
        initialize();
        addListeners();
        this.setVisible(true);
    }

    /**
     * Picks the action by comparing the event source with each button; on OK the parent is updated
     * before closing, so it has the objects before the notify callback runs.
     */
    class ButtonListener implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            Object src = e.getSource();
            if (src == m_btnOK) {
                do_updateParentDlg();
                _commonClose();
            }
            else if (src == m_btnAdd) {
                do_updateNewObjectList();
            }
            else if (src == m_btnCancel) {
                _commonClose();
            }
            else if (src == m_btnHelp) {
                helpButton_clicked();
            }
        }
    }

    private void addListeners() {
        /**
         * Add ActionListener
         */
        m_btnAdd.addActionListener(m_listener);
        m_btnOK.addActionListener(m_listener);
        m_btnCancel.addActionListener(m_listener);
        m_btnHelp.addActionListener(m_listener);
        m_txtNewObjectName.getDocument().addDocumentListener(m_textListener);

        /**
         * Add window closing listener
         */
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent event) {
                _commonClose();
            }
        });

    }

    /**
     * Returns false only for a blank name, after showing an error; a duplicate is ignored silently
     * and still returns true.
     */
    private boolean do_updateNewObjectList() {
        // The selected combo item's string form is mapped back to an IObjectType.
        IObjectType newObjectType = ObjectType.from_ObjectType(m_cbNewObjectType.getSelectedItem().toString());
        String newObjectName = m_txtNewObjectName.getText();
        // Clearing the field fires the document listener, which enables Add; disabling Add
        // afterwards keeps it off until the user types again.
        m_txtNewObjectName.setText("");
        m_txtNewObjectName.requestFocusInWindow();
        m_btnAdd.setEnabled(false);
        if ((newObjectName == null) || (newObjectName.trim().length() == 0)) {
            ErrorDisplayUtil.showErrorMessage(this, Empty_Object_Msg);
            return false;
        }
        // The name is stored untrimmed, so "  a " and "a" count as different objects.
        RbacObjectInfo newObject = new RbacObjectInfo(newObjectType, newObjectName);
        if (!m_newObjectList.contains(newObject)) {
            m_newObjectList.add(newObject);
            m_newObjectsTableModel.setTableData(m_newObjectList);
            // Once the list has an object, OK becomes the default button, so Enter confirms
            // instead of adding.
            if (m_newObjectList.size() > 0) {
                m_btnOK.setEnabled(true);
                setDefaultButton(m_btnOK);
            }
        }
        return true;
    }

    /**
     * Forwards each object's name and type in list order; with an empty list the parent gets
     * nothing.
     */
    private void do_updateParentDlg() {
        for (int i = 0; i < m_newObjectList.size(); i++) {
            m_addModObjGrpDlg.addNewObject(m_newObjectList.get(i).getName(), m_newObjectList.get(i).getType());
        }
    }

    /**
     * The dialog is disposed first, so the callback sees an already closed dialog.
     */
    private void _commonClose() {
        this.dispose();
        if (m_notify != null)
            m_notify.doNotify(this);
    }

    @Override
    public void helpButton_clicked() {
        // The help topic is set on each click, before the base class shows help from
        // helpTopicInfo.
        String helpSet = "Main";
        super.helpTopicInfo = new HelpTopicInfo(helpSet, "HSIDD_RBAC_ADD_USER_OR_GROUP_DLG");
        super.helpButton_clicked();
    }

    /**
     * Every text change recomputes the button state.
     */
    class TextListener implements DocumentListener {
        @Override
        public void changedUpdate(DocumentEvent e) {
            enable_btnAddAndOk();
        }

        @Override
        public void insertUpdate(DocumentEvent e) {
            enable_btnAddAndOk();
        }

        @Override
        public void removeUpdate(DocumentEvent e) {
            enable_btnAddAndOk();
        }
    }

    /**
     * A non-blank trimmed name enables OK and Add and makes Add the default button. A blank name
     * leaves both enabled and makes Cancel the default. Because of this, OK becomes usable after
     * the first keystroke even when no object has been added.
     */
    private void enable_btnAddAndOk() {
        String name = m_txtNewObjectName.getText().trim();
        if (name.length() != 0) {
            m_btnOK.setEnabled(true);
            m_btnAdd.setEnabled(name.length() != 0);
            setDefaultButton(m_btnAdd);
        }
        else {
            m_btnOK.setEnabled(true);
            m_btnAdd.setEnabled(true);
            setDefaultButton(m_btnCancel);
        }
    }

    /**
     * Kept empty; the buttons are handled by ButtonListener.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
    }

    /**
     * Constructs user interface elements for this component.
     */
    void initialize() {
        this.setLayout(new BorderLayout());
        m_mainPanel = new JPanel(new BorderLayout());
        m_mainPanel.setBorder(new EmptyBorder(5, 5, 5, 5));

        m_mainPanel.add(addNewObjectControlsToPanel(), BorderLayout.CENTER);
        m_mainPanel.add(addButtonControlsToPanel(), BorderLayout.SOUTH);
        // Runs after addNewObjectControlsToPanel, which creates the combo being filled.
        displayObjectTypes(ObjectType.get_AllObjectTypesInternal());
        setContentPane(m_mainPanel);
        pack();
        // pack sizes the dialog to its contents first, so centering on the parent uses the final
        // size.
        setLocationRelativeTo(getParent());
    }

    private void displayObjectTypes(Set<String> objectTypes) {
        Iterator<String> objTypeItr = objectTypes.iterator();
        // The loop runs size times and advances the iterator once per pass; each type gets its
        // iteration index as key, e.g. a set iterating X then Y gives "0" for X and "1" for Y.
        for (int i = 0; i < objectTypes.size(); i++) {
            m_cbNewObjectType.addItem(new ComboItem(String.valueOf(i), objTypeItr.next()));
        }
    }

    /**
     * Adds the new object name and type controls, the Add button and the
     * table of added objects to a panel.
     * @return the panel
     */
    private JPanel addNewObjectControlsToPanel() {
        JPanel panel = new JPanel();

        panel.setBorder(new EmptyBorder(15, 5, 5, 10));
        panel.setLayout(new GridBagLayout());
        // gridY is pre-incremented per row: row 0 holds the name, row 1 the type and the Add
        // button, row 2 the table.
        int gridY = 0;

        // Add the row
        m_lblNewObjectName = new JVLabel(LB_New_Object_Name);
        GUIHelper.addTo(panel, m_lblNewObjectName, 0, gridY, new Insets(10, 10, 10, 10), 1, 0.0,
                0.0, 0, 0);
        m_txtNewObjectName = new CommonTextField();
        m_txtNewObjectName.setToolTipText(TT_New_Object_Name);
        m_txtNewObjectName.setColumns(10);

        m_lblNewObjectName.setLabelFor(m_txtNewObjectName);
        // Use GUIHelper to add the cell.
        GUIHelper.addTo(panel, m_txtNewObjectName, 1, gridY, new Insets(10, 0, 10, 5), 1, 1.0,
                0.0, 0, 0, 5, 1);
        // Add the second row
        m_lblNewObjectType = new JVLabel(LB_New_Object_Type);
        GUIHelper.addTo(panel, m_lblNewObjectType, 0, ++gridY, new Insets(10, 10, 10, 10), 1, 0.0,
                0.0, 0, 0);
        m_cbNewObjectType = new LightComboBox();
        m_cbNewObjectType.setToolTipText(TT_NewObjectTypes);

        m_lblNewObjectType.setLabelFor(m_cbNewObjectType);
        // Use GUIHelper to add the cell.
        GUIHelper.addTo(panel, m_cbNewObjectType, 1, gridY, new Insets(10, 0, 10, 5), 1, 0.0,
                0.0, 0, 0, 5, 1);

        m_btnAdd = new CommonImageButton(BT_Add);
        GUIHelper.addTo(panel, m_btnAdd, 6, gridY, 10, 2,
                new Insets(10, 0, 10, 80), 0.0, 0.0, 1, 1);
        // Add starts disabled and is enabled only by typing in the name field.
        m_btnAdd.setEnabled(false);

        // The table model shows m_newObjectList once do_updateNewObjectList passes the list to it.
        m_newObjectsTableModel = new RbacObjectsTableModel();
        m_newObjectsJVTablePane = new JVMultiViewPane(m_newObjectsTableModel);
        m_newObjectsJVTablePane.setTableTitleText(ST_NewObjectsAdded);
        m_newObjectsJVTablePane.setPreferredSize(new Dimension(550, 400));
        GUIHelper.addTo(panel, m_newObjectsJVTablePane, 0, ++gridY, new Insets(10, 10, 10, 10),
                1, 0.0, 0.0, 0, 0, 10, 1);

        return panel;
    }

    /**
     * Helper method that adds buttons to the panel and positions them appropriately
     * @return JPanel
     */
    protected JPanel addButtonControlsToPanel() {
        JPanel bottomPanel = new JPanel(new BorderLayout(3, 5));
        JPanel bottomButtonPanel = new JPanel(new GridLayout(1, 2, 5, 5));

        bottomPanel.setBorder(new EmptyBorder(10, 2, 5, 3));

        m_btnOK = new CommonImageButton(BT_OK);
        m_btnCancel = new CommonImageButton(BT_Cancel);
        m_btnHelp = new CommonImageButton(BT_Help);
        bottomButtonPanel.add(m_btnOK);
        bottomButtonPanel.add(m_btnCancel);
        bottomButtonPanel.add(m_btnHelp);
        // OK starts disabled and Cancel is the default, so Enter closes an untouched dialog.
        m_btnOK.setEnabled(false);
        setDefaultButton(m_btnCancel);
        m_btnCancel.requestFocus();

        bottomPanel.add(bottomButtonPanel, BorderLayout.EAST);

        return bottomPanel;
    }
}
