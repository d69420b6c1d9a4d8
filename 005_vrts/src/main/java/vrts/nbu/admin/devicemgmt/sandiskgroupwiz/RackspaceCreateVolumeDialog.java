/*
 * Provides a dialog for building a list of cloud volumes and asking the server portal to create
 * them on one Rackspace storage server. Typed names pass character, length and uniqueness checks
 * in the Add handler and become rows in a checkbox table, and Remove drops the checked rows.
 * Listeners on the table model and the checkbox map keep Create enabled only while rows exist and
 * Remove enabled only while a row is checked. Create sends every row to the disk group delegate
 * and leaves the dialog busy and disabled until DiskVolumePropertyListener reports success or an
 * error. Callers construct the dialog, then call initialize to reset it before each showing.
 */
package vrts.nbu.admin.devicemgmt.sandiskgroupwiz;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.text.Document;

import vrts.common.swing.CheckBoxCellEditToolkit;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.swing.table.CheckBoxTableMap;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIComponent;
import vrts.nbu.admin.common.NonModalDialog;
import vrts.nbu.admin.devicemgmt.CloudVolumesTableModel;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.IDiskGroupDelegate;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.OpenStorageFetchListener;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.DiskVolumeInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;
import vrts.shared.utilities.CharValidator;
import vrts.shared.utilities.SharedUtil;

/**
 * This class defines the dialog used to create cloud volumes
 * on a Rackspace storage server.
 *
 */
public class RackspaceCreateVolumeDialog extends NonModalDialog implements LocalizedConstants {
    /**
     * Wraps the main panel so a busy animation can cover it while server work runs; initialize,
     * OkAction and the listener callbacks show and hide it in pairs.
     */
    private UIComponent animationPanel_ = null;

    private JVLabel lblStoragePoolName;
    private JVLabel lblCloudVolumeName;
    private JVLabel lblCapacity;
    private JVLabel lblMsg1;
    private JVLabel lblMsg2;
    private JVLabel lblInfo;
    private CommonTextField txtVolumeName;
    private CommonTextField txtCapacity;
    private CommonImageButton addButton;
    private CommonImageButton removeButton;

    private CloudVolumesTableModel m_tableModel;
    private CheckBoxTableMap m_checkBoxMap;

    private JVTable m_table;
    private JVTablePane m_tablePane;
    /**
     * Names that already exist on the server; the Add handler rejects a typed name that equals one
     * of them, and null means nothing to check.
     */
    private DiskVolumeInfo []existingVolumeList;

    private StorageServerInfo storageServerInfo;
    private DiskVolumePropertyListener propertiesListener;
    /**
     * Comes from the server portal and performs the create request sent by OkAction.
     */
    private IDiskGroupDelegate m_diskGroupDelegate;
    /**
     * Brought to the front each time this dialog hides, on Cancel or on success.
     */
    private JDialog parent_;
    /**
     * Passed as both arguments to the character validator on the volume name field; the set holds
     * letters, digits and punctuation but no space.
     */
    private static final String VALID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789`~!@#$%^&*()-_+=|\\[]{}':;?><.,";

    /**
     * Constructor.
     *
     * @param serverPortal        server portal.
     * @param parent              parent.
     * @param existingVolumeList  volumes that already exist.
     * @param storageServerInfo   storage server the volumes are created on.
     */
    public RackspaceCreateVolumeDialog(ServerPortal serverPortal, JDialog parent, DiskVolumeInfo []existingVolumeList, StorageServerInfo storageServerInfo) {
        super(serverPortal, parent, LB_CreateCloudStorageVolume, true);

        m_diskGroupDelegate = serverPortal.getDiskGroupDelegate();
        propertiesListener = new DiskVolumePropertyListener();
        this.existingVolumeList = existingVolumeList;
        this.storageServerInfo =storageServerInfo;
        parent_= parent;

        // The panel must be built before the animation wrapper, because the wrapper takes it as
        // its content.
        JPanel mainPanel = createMainPanel();
        animationPanel_ = new UIComponent();
        animationPanel_.setContent(mainPanel);
        setContentPane(animationPanel_);
    }

    /**
     * Replaces the list that isExistingVolume checks, so later Add clicks compare against it.
     */
    public void setExistingVolumeList(DiskVolumeInfo []existingVolumeList) {
        this.existingVolumeList = existingVolumeList;
    }

    /**
     * Initializes the diskvolume list.
     */
    public void initialize()
    {
        // Busy and disabled first; finishInitialize at the end undoes both, so the two calls must
        // stay paired.
        animationPanel_.showBusyAnimation();
        this.setEnabled(false);

        //Show the cloud provider name
        String localizedConstant = LB_ConfigureCloudVolumesFor +storageServerInfo.getCloudProviderName();
        lblStoragePoolName.setText(localizedConstant);

        // Packing after the label text is set lets the dialog size itself to the longer provider
        // label.
        pack();
        this.setResizable(false);
        //clear existing information
        m_tableModel.setData(new ArrayList<>());
        resetCheckBoxMap();
        finishInitialize();
    }

    /**
     * Hides the busy animation and re-enables the dialog.
     */
    public void finishInitialize() {
        animationPanel_.hideBusyAnimation();
        this.setEnabled(true);
    }

    private JPanel createMainPanel() {
        JPanel mainPanel = new JPanel(new GridBagLayout());
        mainPanel.setBounds(0, 0, 400, 400);

        // Holds a default caption until initialize replaces it with one that names the provider.
        lblStoragePoolName =  new JVLabel(LB_DefaultConfigureCloudVolumesFor);
        // Must run before the table pane is placed below, since it creates m_tablePane and the
        // model the listeners use.
        initializeTable();

        //***** Storage pool name.
        GUIHelper.addTo(mainPanel, lblStoragePoolName, 0, 0, GridBagConstraints.NORTHWEST
                , GridBagConstraints.HORIZONTAL, new Insets(10,10,0,0), 0.0, 0.0, 1, 1);

        JPanel innerPanel = new JPanel(new GridBagLayout());
        innerPanel.setBorder(BorderFactory.createLineBorder(Color.gray));
        lblInfo= new JVLabel("", new ImageIcon(SharedUtil.getImage(LocalizedConstants.URL_GF_infobubble)), SwingConstants.LEFT);

        // Create the localized labels
        lblMsg1 = new JVLabel(LB_CTS_Wizard_RackspaceRule1);
        Font font = lblMsg1.getFont();
        lblMsg1.setFont(font.deriveFont( Font.PLAIN));
        lblMsg2 = new JVLabel(LB_CTS_Wizard_RackspaceRule2);
        lblMsg2.setFont(font.deriveFont( Font.PLAIN));

        // The info icon takes column 0 across two rows, with the two rule messages stacked beside
        // it in column 1; the anchor value 10 is GridBagConstraints.CENTER.
        GUIHelper.addTo(innerPanel, lblInfo, 0, 0, 10,
                GridBagConstraints.NONE,
                new Insets(5,5,5,5), 0.0, 0.0, 1, 2);
        GUIHelper.addTo(innerPanel,lblMsg2, 1, 1,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE,
                new Insets(0,0,5,5), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(innerPanel,lblMsg1, 1, 0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE,
                new Insets(5,0,0,0), 0.0, 0.0, 1, 1);

        innerPanel.revalidate();
        // Main panel rows used are 0, 1, 4, 6, 7, 8 and 9; GridBagLayout gives unused row indexes
        // no height, so the gaps do not add space.
        GUIHelper.addTo(mainPanel, innerPanel, 0, 1,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE,
                new Insets(10,10,0,10), 0.0, 0.0, 1, 3);

        JPanel addPanel= new JPanel(new GridBagLayout());
        lblCloudVolumeName =  new JVLabel(LB_CTS_Wizard_CloudVolumeName);
        lblCapacity =  new JVLabel(LB_CTS_Wizard_Capacity);
        GUIHelper.addTo(addPanel,lblCloudVolumeName, 0, 0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE,
                new Insets(0,0,0,0), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(addPanel,lblCapacity, 1, 0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL,
                new Insets(0,10,0,0), 0.0, 0.0, 1, 1);

        txtVolumeName = new CommonTextField();
        lblCloudVolumeName.setLabelFor(txtVolumeName);
        // Caps the raw text at 256 characters; the Add handler also checks the encoded length,
        // which can be longer.
        txtVolumeName.setMaximumLength(256);
        txtVolumeName.addValidator(new CharValidator(VALID_CHARS, VALID_CHARS));

        txtVolumeName.getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
                updateLog(e);
            }

            public void removeUpdate(DocumentEvent e) {
                updateLog(e);
            }

            // Attribute changes do not change the text length, so they need no update.
            public void changedUpdate(DocumentEvent e) {
            }

            // Add is enabled while the field holds any text, even spaces only; the Add handler
            // trims and reports an empty name.
            public void updateLog(DocumentEvent e) {
                Document doc = e.getDocument();
                if (doc.getLength() > 0) {
                    addButton.setEnabled(true);
                } else {
                    addButton.setEnabled(false);
                }
            }
        });
        Dimension prefSize= new Dimension(txtVolumeName.getPreferredSize());
        prefSize.width = 250;
        txtVolumeName.setPreferredSize(prefSize);
        GUIHelper.addTo(addPanel,txtVolumeName, 0, 1,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE,
                new Insets(5,0,0,0), 0.0, 0.0, 1, 1);
        txtCapacity= new CommonTextField();
        lblCapacity.setLabelFor(txtCapacity);
        // The capacity field is not editable and holds "---", which the Add checks treat as no
        // capacity entered; it is reset to "---" after each add.
        txtCapacity.setText("---");
        txtCapacity.setEditable(false);
        prefSize= new Dimension(txtCapacity.getPreferredSize());
        prefSize.width = 75;
        txtCapacity.setPreferredSize(prefSize);

        GUIHelper.addTo(addPanel,txtCapacity, 1, 1,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE,
                new Insets(5,10,0,0), 0.0, 0.0, 1, 1);

        addButton = new CommonImageButton(Btn_Add);
        addButton.addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent ev) {
                        // The checks run in order and only the first failure is shown, so one
                        // click reports at most one error.
                        boolean isAllInformationEntered = true;
                        if (txtVolumeName.getText().trim().length() == 0) {
                            isAllInformationEntered = false;
                            showErrorMessage(LocalizedConstants.ERR_ProvideCloudVolumename);
                        } else if (txtCapacity.getText().trim().length() == 0) {
                            isAllInformationEntered = false;
                            showErrorMessage(LocalizedConstants.ERR_ProvideCapacity);
                        } else if (URLEncoder.encode(txtVolumeName.getText().trim()).replace("+", "%20").length() > 256) {
                            isAllInformationEntered = false;
                            showErrorMessage(LocalizedConstants.ERR_CloudVolumeLimit);
                        } else if (!txtCapacity.getText().trim().equalsIgnoreCase("---") && !isNumeric(txtCapacity.getText().trim())) {
                            isAllInformationEntered = false;
                            showErrorMessage(LocalizedConstants.ERR_ProvideNumericCapacity);
                        } else if (!txtCapacity.getText().trim().equalsIgnoreCase("---") && isNumeric(txtCapacity.getText().trim())) {
                            isAllInformationEntered = false;
                            showErrorMessage(LocalizedConstants.ERR_SelectCapacitySize);
                        } else if (!m_tableModel.isValidName(txtVolumeName.getText().trim()) || isExistingVolume(txtVolumeName.getText().trim())) {
                            isAllInformationEntered = false;
                            showErrorMessage(LocalizedConstants.ERR_ProvideUniqueVolumeName);
                        }

                        if (isAllInformationEntered) {
                            try {
                                // The row stores the UTF-8 encoded name with "%20" for spaces, the
                                // same form whose length was checked above, plus the capacity text
                                // and an empty third value.
                                m_tableModel.addRow(URLEncoder.encode(txtVolumeName.getText().trim(), "UTF-8").replace("+", "%20"), txtCapacity.getText().trim(), "");
                            } catch (UnsupportedEncodingException e) {
                                showErrorMessage(e.getMessage());
                            }
                            // Clearing the name fires the document listener, which already
                            // disables Add; the explicit disable below keeps the same state either
                            // way.
                            txtVolumeName.setText("");
                            txtCapacity.setText("---");
                            addButton.setEnabled(false);
                        }
                    }
                }
        );
        // Starts disabled because the name field starts empty and the document listener only
        // reacts to later edits.
        addButton.setEnabled(false);

        GUIHelper.addTo(addPanel,addButton, 3, 1,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE,
                new Insets(0,10,0,0), 0.0, 0.0, 1, 1);

        // add the panel for 'cloud volume name, capacity & add'
        GUIHelper.addTo(mainPanel, addPanel, 0, 4,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH,
                new Insets(10,10,0,10), 0.0, 0.0, 1, 2);
        // A horizontal weight of 1.0 lets the table take extra width as the dialog widens.
        GUIHelper.addTo(mainPanel, m_tablePane, 0, 6,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL,
                new Insets(10,10,0,10), 1.0, 0.0, 1, 1);

        // add the remove button
        removeButton = new CommonImageButton(Btn_Remove);
        removeButton.addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent ev) {
                        // Selected rows are gathered as objects first, so removal does not depend
                        // on row indexes that shift as rows go.
                        ArrayList<DiskVolumeInfo> removeRows = new ArrayList<>();
                        for (int row=0; row < m_checkBoxMap.getRowCount(); row++) {
                            if (m_checkBoxMap.isSelected(row)) {
                                DiskVolumeInfo dvObj = (DiskVolumeInfo) m_tableModel.getRowObject(row);
                                removeRows.add(dvObj);
                            }
                        }

                        // Clicking with nothing checked leaves the table unchanged.
                        if (removeRows.size() > 0) { //To ensure some row got selected
                            // Clearing every check before removal means no row left afterwards
                            // still shows as checked.
                            resetCheckBoxMap();
                            m_tableModel.removeRows(removeRows);
                        }
                    }
                }
        );
        GUIHelper.addTo(mainPanel, removeButton, 0, 7,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE,
                new Insets(10,10,0,0), 0.0, 0.0, 1, 1);

        // add a separator
        JSeparator separator = new JSeparator(SwingConstants.HORIZONTAL);
        GUIHelper.addTo(mainPanel, separator, 0, 8,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL,
                new Insets(20,10,10,10), 1.0, 0.0, 1, 1);

        // create Create, Cancel and Help buttons
        JPanel buttonPanel = createButtonPanel(new OkAction(), null, new CancelAction(),  new HelpAction());
        GUIHelper.addTo(mainPanel, buttonPanel, 0, 9,
                GridBagConstraints.EAST,
                GridBagConstraints.NONE,
                new Insets(0,10,10,10), 0.0, 0.0, 1, 1);

        //Default disabled. Enabled on data populate.
        okButton_.setEnabled(false);

        return mainPanel;
    }

    /**
     * Every validation and server error goes through this modal error dialog owned by this dialog.
     */
    private void showErrorMessage(String message) {
        AttentionDialog.showMessageDialog(this,
                message,
                LocalizedConstants.DG_CloudStorageServer_wizard,
                JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Buttons are added in the order OK, Apply, Cancel, Help, skipping any whose listener is null;
     * the OK button is labelled Create. GridLayout(1, 0, 10, 0) gives one row with as many equal
     * columns as buttons and a 10 pixel gap, and BorderLayout.EAST keeps the group at the right
     * edge.
     */
    protected JPanel createButtonPanel(ActionListener ok, ActionListener apply, ActionListener cancel, ActionListener help) {
        Vector<Object> vec = new Vector<Object>();

        // Create the OK button if any.
        if (ok != null) {
            okButton_ = new CommonImageButton(Btn_Create);
            okButton_.addActionListener(ok);
            vec.addElement(okButton_);
        }


        // Now create the Apply button if any
        if (apply != null) {
            applyButton_ = new CommonImageButton(BT_Apply);
            applyButton_.addActionListener(apply);
            vec.addElement(applyButton_);
        }

        // Now create the Cancel button if any
        if (cancel != null) {
            cancelButton_ = new CommonImageButton(BT_Cancel);
            cancelButton_.addActionListener(cancel);
            vec.addElement(cancelButton_);
        }

        if (help != null) {
            helpButton_ = new CommonImageButton(BT_Help);
            helpButton_.addActionListener(help);
            vec.addElement(helpButton_);
        }
        int nButtons = vec.size();

        JPanel innerPanel = new JPanel();
        innerPanel.setLayout(new GridLayout(1, 0, 10, 0));

        for (int i = 0; i < nButtons; i++) {
            innerPanel.add((CommonImageButton)vec.elementAt(i));
        }

        JPanel outerPanel = new JPanel(new BorderLayout());
        outerPanel.add(innerPanel, BorderLayout.EAST);

        return outerPanel;
    }

    /**
     * It will initiate the cloud volume creation process.
     */
    private class OkAction implements ActionListener {
        /**
         * Every row in the table is sent, checked or not, and each is stamped with this dialog's
         * server name and type first. The dialog stays busy and disabled until the listener below
         * gets a callback.
         */
        public void actionPerformed(ActionEvent e) {
            animationPanel_.showBusyAnimation();
            RackspaceCreateVolumeDialog.this.setEnabled(false);
            int rowCount = m_tableModel.getRowCount();
            DiskVolumeInfo diskVolumeInfoList[] = new DiskVolumeInfo[rowCount];
            for (int i = 0; i< rowCount; i++) {
                diskVolumeInfoList[i] = (DiskVolumeInfo) m_tableModel.getRowObject(i);
                diskVolumeInfoList[i].setStorageServerName(storageServerInfo.getName());
                diskVolumeInfoList[i].setStorageServerType(storageServerInfo.getStsType());
            }
            // The empty string is passed as the second argument unchanged; results come back
            // asynchronously through propertiesListener.
            m_diskGroupDelegate.createDiskVolume(diskVolumeInfoList, "", propertiesListener);
        }
    }

    /**
     * It will close the dialog.
     */
    private class CancelAction implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            // Only hides the dialog, so the table rows remain if it is shown again without
            // initialize.
            RackspaceCreateVolumeDialog.this.setVisible(false);
            parent_.toFront();
        }
    }

    /**
     * It will display help for this dialog.
     */
    private class HelpAction implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            String helpSet = "Cloud";
            String helpTag = "HZHIDD_RACKS_CREATE_VOLUME";
            // The help topic opens against the owner window rather than this dialog.
            Window window = RackspaceCreateVolumeDialog.this.getOwner();
            Util.showHelpTopic(helpSet,helpTag, window);
        }
    }

    /* Helper method to reset checkbox map */
    private void resetCheckBoxMap() {
        // Iterates the model's current row count, so it must run before rows are removed to cover
        // all of them.
        for (int row=0; row < m_tableModel.getRowCount(); row++) {
            m_checkBoxMap.setSelected(false, row);
        }
    }

    /* Helper method to create the cloud volume table */
    @SuppressWarnings("deprecation")
    private void initializeTable() {
        m_tableModel = new CloudVolumesTableModel();

        // The model and the checkbox map each get this listener, so both row changes and check
        // toggles update the buttons.
        m_tableModel.addTableModelListener(new TableModelListener() {
            public void tableChanged(TableModelEvent e) {
                processTableModelChange();
            }
        });

        m_checkBoxMap = new CheckBoxTableMap(m_tableModel);
        m_checkBoxMap.addTableModelListener(new TableModelListener() {
            public void tableChanged(TableModelEvent e) {
                processTableModelChange();
            }
        });

        m_tablePane = new JVTablePane(m_checkBoxMap);
        m_table = m_tablePane.getTable();

        // Row selection is kept to one row; rows to remove are chosen with the checkbox column,
        // not selection.
        m_table.setMultipleSelectionAllowed(false);
        m_table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);

        Dimension dim = new Dimension(400, 150);
        m_tablePane.setPreferredSize(dim);
        m_tablePane.setMaximumSize(dim);

        CheckBoxCellEditToolkit cbToolkit = new CheckBoxCellEditToolkit();
        // Puts the checkbox editor on column 0, the column whose values m_checkBoxMap tracks.
        cbToolkit.install(m_table, 0);
    }

    /**
     * With 3 rows and only row 2 checked, Create is enabled and the loop finds row 2, so Remove is
     * enabled; with 0 rows both are disabled.
     */
    void processTableModelChange() {

        int rowCount = m_tableModel.getRowCount();

        //Enable OK on new rows added.
        if (rowCount > 0) {
            okButton_.setEnabled(true);
        } else {
            okButton_.setEnabled(false);
        }

        // see if remove button should be enabled
        boolean enableRemove = false;
        for (int i=0; i<rowCount; i++) {
            if (m_checkBoxMap.isSelected(i)) {
                enableRemove = true;
                break;
            }
        }

        if (enableRemove) {
            removeButton.setEnabled(true);
        } else {
            removeButton.setEnabled(false);
        }
    }

    /**
     * Returns the checked rows in table order, or an empty array when none is checked, never null.
     */
    private DiskVolumeInfo[] getSelectedVolumes() {
        DiskVolumeInfo []diskVolumes = null;
        ArrayList<Object> list = new ArrayList<>();
        for (int i = 0; i < m_checkBoxMap.getRowCount(); i++ ) {
            if (m_checkBoxMap.isSelected(i)) {
                list.add(m_tableModel.getRowObject(i));
            }
        }
        diskVolumes = new DiskVolumeInfo[list.size()];
        list.toArray(diskVolumes);
        return diskVolumes;
    }

    /**
     * Character.isDigit accepts any Unicode digit, not only 0 to 9, and an empty string returns
     * true because the loop never runs.
     */
    public boolean isNumeric(String s) {
        char cc[]= s.toCharArray();
        int j = cc.length;

        for (int i=0; i<j ; i++) {
            if (!Character.isDigit(cc[i])) {
                return false;
            }
        }
        return true;
    }

    //checks if the volume name already exists
    public boolean isExistingVolume(String volumeName) {
        // Comparison is exact and case-sensitive on the stored names, so "Vol1" and "vol1" do not
        // match.
        if (existingVolumeList != null) {
            for (int i = 0; i < existingVolumeList.length; i++) {
                if (existingVolumeList[i].getName().equals(volumeName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Callback target for the create request; the server-list callback has nothing to do here.
     */
    class DiskVolumePropertyListener implements OpenStorageFetchListener {
        public void openStorageServerListFetched(StorageServerInfo[] servers) {
        }

        /**
         * Success path: after clearing the busy state, the parent is cast to NBDGWizard and told
         * to show wizard panel 7 before this dialog hides.
         */
        public void openStorageServerVolumesFetched(DiskVolumeInfo[] volumes) {
            animationPanel_.hideBusyAnimation();
            RackspaceCreateVolumeDialog.this.setEnabled(true);
            ((NBDGWizard) (Object) getParent()).showWizardPanel(7, null);
            RackspaceCreateVolumeDialog.this.setVisible(false);
            parent_.toFront();
        }

        /**
         * Failure path: the dialog is re-enabled with its rows intact so the user can change them
         * and try Create again.
         */
        public void portalException(PortalExceptionEvent e) {
            animationPanel_.hideBusyAnimation();
            RackspaceCreateVolumeDialog.this.setEnabled(true);
            showErrorMessage(e.getPortalException().getMessage());
        }
    }
}
