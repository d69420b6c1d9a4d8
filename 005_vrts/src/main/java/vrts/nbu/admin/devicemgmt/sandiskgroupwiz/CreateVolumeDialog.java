/*
 * Dialog where the user stages one new volume, with a name and an optional capacity and unit, in a
 * checkbox table, then writes it into a storage server's properties. The text fields feed the Add
 * button's checks, which append a row to the table model. Every change to the table or its check
 * marks re-evaluates whether Create and Remove are enabled. Create fetches the server's properties
 * through the storage server adapter; the inner listener fills in the name and size entries from
 * the staged row, saves the list with the same listener, and on success hides this dialog and
 * switches the parent wizard's panel.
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
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTable;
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
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIComponent;
import vrts.nbu.admin.common.NonModalDialog;
import vrts.nbu.admin.devicemgmt.CloudVolumesTableModel;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.ISTSPropertiesActionListener;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.STSCredentialActionEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.StorageServerAdapter;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.DiskVolumeInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerProperty;
import vrts.shared.utilities.CharValidator;
import vrts.shared.utilities.SharedUtil;

public class CreateVolumeDialog extends NonModalDialog implements LocalizedConstants {
    private UIComponent animationPanel_ = null;
    private JVLabel lblStoragePoolName;
    private JVLabel lblCloudVolumeName;
    private JVLabel lblCapacity;
    private JVLabel lblMsg1;
    private JVLabel lblMsg2;
    private JVLabel lblMsg3;
    private JVLabel lblInfo;
    private CommonTextField txtVolumeName;
    private CommonTextField txtCapacity;
    private LightComboBox lstCapacityUnit;
    private CommonImageButton addButton;
    private CommonImageButton removeButton;
    private CloudVolumesTableModel m_tableModel;
    private CheckBoxTableMap m_checkBoxMap;
    private JVTable m_table;
    private JVTablePane m_tablePane;
    /**
     * Names here count as taken: Add rejects a typed name that equals one of them. It may be null,
     * which disables that check, and setExistingVolumeList can replace it between uses.
     */
    private DiskVolumeInfo[] existingVolumeList;
    private StorageServerInfo storageServerInfo;
    /**
     * One listener instance serves both the fetch and the later update call, so the fetch, save
     * and error callbacks all arrive at the same object.
     */
    private StorageServerPropertyListener propertiesListener;
    private StorageServerAdapter storageServerAdapter;
    /**
     * Brought back to the front when this dialog closes through Cancel or after a successful save.
     */
    private JDialog parent_;
    /**
     * Prepended to the property-name fragments that stsPropertiesFetched searches for.
     */
    private static final String CLOUD_PROVIDER_PREFIX = "NVX:";
    /**
     * Characters accepted by the volume-name field's validator: ASCII letters, digits and the
     * listed punctuation.
     */
    private static final String VALID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789`#$_-\',";
    /**
     * Only the ASCII digits, so isNumeric never meets another kind of digit typed into the
     * capacity field.
     */
    private static final String VALID_CAPACITY_CHARS = "0123456789";
    
    /**
     * The whole component tree is built before anything is shown. The main panel is wrapped in a
     * UIComponent so that the busy-animation calls in initialize, OkAction and the listener can
     * cover the content while work is in progress.
     */
    public CreateVolumeDialog(ServerPortal serverPortal,final JDialog dialog, DiskVolumeInfo[] existingVolumeList,StorageServerInfo storageServerInfo) {
        super(serverPortal, (JDialog)dialog, LB_CreateCloudStorageVolume, true);
        storageServerAdapter = serverPortal.getStorageServerPortalAdapter();
    	propertiesListener = new StorageServerPropertyListener();
        this.existingVolumeList = existingVolumeList;
        this.storageServerInfo = storageServerInfo;
        this.parent_= dialog;
        JPanel mainPanel = createMainPanel();
		animationPanel_ = new UIComponent();
		animationPanel_.setContent( mainPanel );
		setContentPane( animationPanel_ );
    }
    
    public void setExistingVolumeList(DiskVolumeInfo[] existingVolumeList) {
        this.existingVolumeList = existingVolumeList;
    }
    
    /**
     * Must run before the dialog is shown: it puts the server's provider name into the heading and
     * empties the table. Emptying the table fires processTableModelChange, which leaves Create and
     * Remove disabled. The busy state is entered and left within this one call because no
     * background work follows.
     */
    public void initialize() {
        animationPanel_.showBusyAnimation();
        setEnabled( false );
        lblStoragePoolName.setText(LB_ConfigureCloudVolumesFor+storageServerInfo.getCloudProviderName());
        pack();
        setResizable(false);
        m_tableModel.setData(new ArrayList());
        // After setData with an empty list the row count is zero, so this loop clears nothing; it
        // only matters when rows exist.
        resetCheckBoxMap();
        finishInitialize();
    }
    
    public void finishInitialize() {
        animationPanel_.hideBusyAnimation();
        setEnabled( true );
    }
    
    /**
     * initializeTable has to run first because m_tablePane is placed further down.
     * createButtonPanel must come before okButton_ is disabled at the end. Table events call
     * processTableModelChange, which needs okButton_ and removeButton, so data is first loaded in
     * initialize rather than here.
     */
    private JPanel createMainPanel() {
        JPanel mainPanel = new JPanel(new GridBagLayout());  
        mainPanel.setBounds( 0, 0, 400, 400 );
        lblStoragePoolName = new JVLabel(LB_DefaultConfigureCloudVolumesFor);
        initializeTable();
        GUIHelper.addTo(mainPanel, lblStoragePoolName, 0, 0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(10, 10, 0, 0), 0.0, 0.0, 1, 1);
        
        JPanel innerPanel = new JPanel(new GridBagLayout());
        innerPanel.setBorder(BorderFactory.createLineBorder(Color.gray));
        
        lblInfo = new JVLabel("",new ImageIcon(SharedUtil.getImage(LocalizedConstants.URL_GF_infobubble)),JLabel.LEFT);
        lblMsg1 = new JVLabel(LB_CTS_Wizard_NirvanixRule1);
        Font font = lblMsg1.getFont();
        lblMsg1.setFont(font.deriveFont(Font.PLAIN));
        lblMsg2 = new JVLabel(LB_CTS_Wizard_AttRule2);
        lblMsg2.setFont(font.deriveFont(Font.PLAIN));
        lblMsg3 = new JVLabel(LB_CTS_Wizard_AttRule3);
        lblMsg3.setFont(font.deriveFont(Font.PLAIN));
        
        GUIHelper.addTo(innerPanel, lblInfo, 0, 0,
                GridBagConstraints.CENTER, GridBagConstraints.NONE,
                new Insets(5, 5, 5, 5), 0.0, 0.0, 1, 3);
        
        // The message labels are placed by their grid coordinates, not by the order of these
        // calls: lblMsg1 lands in row 0, lblMsg2 in row 1 and lblMsg3 in row 2. The literal 18 is
        // the value of GridBagConstraints.NORTHWEST.
        GUIHelper.addTo(innerPanel, lblMsg2, 1, 1, 18,
                GridBagConstraints.NONE, new Insets(0, 0, 0, 5), 0.0, 0.0, 1,
                1);
        
        GUIHelper.addTo(innerPanel, lblMsg1, 1, 0, 18,
                GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0.0, 0.0, 1,
                1);
        
        GUIHelper.addTo(innerPanel, lblMsg3, 1, 2, 18,
                GridBagConstraints.NONE, new Insets(0, 0, 5, 0), 0.0, 0.0, 1,
                1);
        
        innerPanel.revalidate();
        
        GUIHelper.addTo(mainPanel, innerPanel, 0, 1, 18,
                GridBagConstraints.NONE, new Insets(10, 10, 0, 10), 0.0,
                0.0, 1, 3);

        JPanel addPanel = new JPanel(new GridBagLayout());
        lblCloudVolumeName = new JVLabel(LB_CTS_Wizard_CloudVolumeName);
        lblCapacity = new JVLabel(LB_CTS_Wizard_Capacity);
        GUIHelper.addTo(addPanel, lblCloudVolumeName, 0, 0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(
                        0, 0, 0, 0), 0.0, 0.0, 1, 1);
        
        GUIHelper.addTo(addPanel, lblCapacity, 1, 0, 18,
                GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0),
                0.0, 0.0, 1, 1);
        
        txtVolumeName = new CommonTextField();
        lblCloudVolumeName.setLabelFor(txtVolumeName);
        // Limits the name to 100 characters, and the validator restricts each character to
        // VALID_CHARS.
        txtVolumeName.setMaximumLength(100);        
        txtVolumeName.addValidator(new CharValidator(VALID_CHARS, VALID_CHARS));
        txtVolumeName.getDocument().addDocumentListener(new DocumentListener(){

            public void insertUpdate(DocumentEvent e) {
               updateLog(e);
            }

            public void removeUpdate(DocumentEvent e) {
               updateLog(e);
            }

            // Attribute-only changes do not alter the text length, so they cannot change whether
            // Add should be enabled.
            public void changedUpdate(DocumentEvent e) {
                return; 
            }
            
            // The Add button is enabled only while a volume name is typed
            public void updateLog(DocumentEvent e){
             Document doc = (Document)e.getDocument();
             if(doc.getLength()>0)
             {
                 addButton.setEnabled(true);
             }
             else
             {
                 addButton.setEnabled(false);
             }
            }
            
         });
        // A copy of the preferred size is taken so that only the width is fixed, at 250 pixels,
        // while the height stays the field's own.
        Dimension prefSize = new Dimension(txtVolumeName.getPreferredSize());
        prefSize.width = 250;
        txtVolumeName.setPreferredSize(prefSize);
        GUIHelper.addTo(addPanel, txtVolumeName, 0, 1,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(
                        5, 0, 0, 0), 0.0, 0.0, 1, 1);
        
        txtCapacity = new CommonTextField();
        txtCapacity.addValidator(new CharValidator(VALID_CAPACITY_CHARS));
        lblCapacity.setLabelFor(txtCapacity);
        // "---" stands for "no capacity given". Add accepts it only while the unit list is on its
        // blank first entry, and every reset puts it back.
        txtCapacity.setText("---");
        txtCapacity.addFocusListener(new FocusAdapter(){
               // When the capacity field loses focus, "---" or any non-digit text resets the unit
               // to blank, disables the unit list and moves focus to Add. Digits enable the unit
               // list and move focus there. An empty field counts as numeric, because isNumeric
               // returns true for an empty string.
               public void focusLost(FocusEvent e) {
                   if (!isNumeric(txtCapacity.getText().trim())) {
                       lstCapacityUnit.setSelectedIndex(0);
                       lstCapacityUnit.setEnabled(false);
                       addButton.requestFocus();
                   } else {
                       lstCapacityUnit.setEnabled(true);
                       lstCapacityUnit.requestFocus();   
                   }
               }
        });
        prefSize = new Dimension(txtCapacity.getPreferredSize());
        prefSize.width = 75;
        txtCapacity.setPreferredSize(prefSize);
        GUIHelper.addTo(addPanel, txtCapacity, 1, 1,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(
                        5, 10, 0, 0), 0.0, 0.0, 1, 1);
        
        lstCapacityUnit = new LightComboBox();
        // Index 0 is a blank entry meaning "no unit"; the Add checks compare against index 0
        // rather than against the text.
        lstCapacityUnit.addItem("");
        lstCapacityUnit.addItem(LB_CTS_Wizard_CapacityUnit1);
        lstCapacityUnit.addItem(LB_CTS_Wizard_CapacityUnit2);
        lstCapacityUnit.addItem(LB_CTS_Wizard_CapacityUnit3);
        lstCapacityUnit.setEnabled(false);
        // This size is copied from the capacity field, not the combo box, so the list gets that
        // field's height with a 50-pixel width.
        prefSize = new Dimension(txtCapacity.getPreferredSize());
        prefSize.width = 50;
        lstCapacityUnit.setPreferredSize(prefSize);
        GUIHelper.addTo(addPanel, lstCapacityUnit, 2, 1, GridBagConstraints.NORTHWEST,
                        GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0.0,
                        0.0, 1, 1);

        addButton = new CommonImageButton(Btn_Add);
        addButton.addActionListener(new ActionListener(){
            // The checks run in order and only the first failure is reported. Add is refused once
            // one row exists, so at most one volume can be staged. Examples: "50" with the blank
            // unit gives the select-size error; "---" with the second unit gives the
            // unselect-capacity error; "---" with the blank unit passes and goes on to the name
            // checks. The name must satisfy the table model's isValidName and must not match an
            // existing volume.
            public void actionPerformed(ActionEvent e) {
                boolean isAllInformationEntered = true;
                if (m_tableModel.getRowCount() >=1) {
                    isAllInformationEntered = false;
                    showErrorMessage(LocalizedConstants.ERR_NirvanixCloudVolumeLimit);
                } else if (txtVolumeName.getText().trim().length() == 0){
                    isAllInformationEntered = false;
                    showErrorMessage(LocalizedConstants.ERR_ProvideCloudVolumename);
                } else if(txtCapacity.getText().trim().length() == 0){
                    isAllInformationEntered = false;
                    showErrorMessage(LocalizedConstants.ERR_ProvideCapacity);
                } else if(lstCapacityUnit.getSelectedIndex() != 0 && txtCapacity.getText().trim().equalsIgnoreCase("---") ){
                    isAllInformationEntered = false;
                    showErrorMessage(LocalizedConstants.ERR_UnselectCapacity);
                } else if(!txtCapacity.getText().trim().equalsIgnoreCase("---") && !isNumeric(txtCapacity.getText().trim())){
                    isAllInformationEntered = false;
                    showErrorMessage(LocalizedConstants.ERR_ProvideNumericCapacity);
                } else if(!txtCapacity.getText().trim().equalsIgnoreCase("---") && isNumeric(txtCapacity.getText().trim()) && lstCapacityUnit.getSelectedIndex() == 0){
                    isAllInformationEntered = false;
                    showErrorMessage(LocalizedConstants.ERR_SelectCapacitySize);
                } else if(!m_tableModel.isValidName(txtVolumeName.getText().trim()) || isExistingVolume(txtVolumeName.getText().trim())){
                    isAllInformationEntered = false;
                    showErrorMessage(LocalizedConstants.ERR_ProvideUniqueVolumeName);
                }
                
                if (isAllInformationEntered) {
                    try{
                        // addRow may throw NumberFormatException when it converts the capacity;
                        // this is reported as the size-overflow error and the fields keep their
                        // values. On success the fields go back to their initial state.
                        m_tableModel.addRow(txtVolumeName.getText().trim(),
                                txtCapacity.getText().trim(), (String) lstCapacityUnit.getSelectedItem());
                        txtVolumeName.setText("");
                        txtCapacity.setText("---");
                        lstCapacityUnit.setSelectedIndex(0);
                        // Clearing the name already disables Add through the document listener;
                        // this call sets the same state directly.
                        addButton.setEnabled(false);
                    }catch (NumberFormatException exception) {
                        showErrorMessage(LocalizedConstants.ERR_Size_Overflow);
                    }     
                }                
                
            }
        });
        
        addButton.setEnabled(false);
        GUIHelper.addTo(addPanel, addButton, 3, 1,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(0, 10, 0, 0), 0.0, 0.0, 1, 1);
        
        GUIHelper.addTo(mainPanel, addPanel, 0, 4, 18,
                GridBagConstraints.BOTH, new Insets(10, 10, 0, 10), 0.0,
                0.0, 1, 2);
        
        GUIHelper.addTo(mainPanel, this.m_tablePane, 0, 6, 18,
                GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 10), 1.0, 0.0,
                1, 1);
        removeButton = new CommonImageButton(Btn_Remove);
        removeButton.addActionListener(new ActionListener(){
            // The checked rows' objects are collected first, so removal works by object and not by
            // index.
            public void actionPerformed(ActionEvent e) {
                ArrayList removeRows = new ArrayList();
                for (int row = 0; row < m_checkBoxMap.getRowCount(); row++) {
                    if (m_checkBoxMap.isSelected(row)) {
                        DiskVolumeInfo dvObj = (DiskVolumeInfo) m_tableModel
                                .getRowObject(row);
                        removeRows.add(dvObj);
                    }
                }
                if (removeRows.size() > 0) {
                    // The check marks are cleared while the indices still refer to the rows that
                    // were checked. After removeRows the remaining rows shift up, and old marks
                    // would then point at different volumes.
                    resetCheckBoxMap();
                    m_tableModel.removeRows(removeRows);
                }
            }
       });
        GUIHelper.addTo(mainPanel, removeButton, 0, 7,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(
                        10, 10, 0, 0), 0.0, 0.0, 1, 1);
        
        JSeparator horizontalLine = new JSeparator(JSeparator.HORIZONTAL);
        GUIHelper.addTo(mainPanel, horizontalLine, 0, 8, 18,
                GridBagConstraints.HORIZONTAL, new Insets(20, 10, 10, 10),
                1.0, 0.0, 1, 1);
        
        // Define the action listeners
        ActionListener apply = null; // NO APPLY BUTTON!
        ActionListener ok = new OkAction();
        ActionListener cancel = new CancelAction();
        ActionListener help = new HelpAction();
        JPanel buttonPanel = createButtonPanel(ok, apply, cancel, help);
        GUIHelper.addTo(mainPanel, buttonPanel, 0, 9,
                GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(
                        0, 10, 10, 10), 0.0, 0.0, 1, 1);
        
        // Create stays disabled until processTableModelChange sees at least one row.
        okButton_.setEnabled(false);
        return mainPanel;
      
    }
    
    private void showErrorMessage(String message){
        AttentionDialog.showMessageDialog(this, message, LocalizedConstants.DG_CloudStorageServer_wizard, JOptionPane.ERROR_MESSAGE);
    }
    
    /**
     * Builds one button for each non-null listener, in the order Create, Apply, Cancel, Help, and
     * stores them in the superclass's button fields. GridLayout(1, 0, 10, 0) puts them in one row
     * of equal-width cells 10 pixels apart. Placing that row at BorderLayout.EAST right-aligns it
     * however wide the dialog is.
     */
    protected JPanel createButtonPanel(ActionListener ok,
            ActionListener apply, ActionListener cancel, ActionListener help){

        Vector vec = new Vector();
        if (ok != null) {
            // Have an 'OK' button
            okButton_ = new CommonImageButton(Btn_Create);
            okButton_.addActionListener(ok);
            vec.addElement(okButton_);
        }
        
        if (apply != null) {
            // Have an 'APPLY' button
            applyButton_ = new CommonImageButton(BT_Apply);
            applyButton_.addActionListener(apply);
            vec.addElement(applyButton_);
        }
        
        if (cancel != null) {
            // Have an 'CANCEL' button
            cancelButton_ = new CommonImageButton(BT_Cancel);
            cancelButton_.addActionListener(cancel);
            vec.addElement(cancelButton_);
        }
        
        if (help != null) {
            // Have a 'HELP' button
            helpButton_ = new CommonImageButton(BT_Help);
            helpButton_.addActionListener(help);
            vec.addElement(helpButton_);
        }
        
        int nButtons = vec.size();
        
        
        JPanel innerPanel = new JPanel();
        innerPanel.setLayout(new GridLayout(1, 0, 10, 0));
        
        for(int i=0; i<nButtons; i++){
         
            innerPanel.add( (CommonImageButton) vec.elementAt( i ) ); 
        }
        
        JPanel outerPanel = new JPanel(new BorderLayout());
        outerPanel.add(innerPanel, BorderLayout.EAST);
        return outerPanel;

    }

    /**
     * Create only starts the fetch: the dialog stays disabled and busy until the listener reports
     * a save or an exception, and the properties are written in stsPropertiesFetched.
     */
    private class OkAction implements ActionListener {

		public void actionPerformed( ActionEvent e ) {
        animationPanel_.showBusyAnimation();
        setEnabled(false);
        storageServerAdapter.fetchStorageServerProperties(storageServerInfo,propertiesListener);
		}
	}

    private class CancelAction implements ActionListener {

		/**
		 * Resets the input fields and hides the dialog. Rows already staged in the table stay in
		 * place for the next time it is shown.
		 */
		public void actionPerformed( ActionEvent e ) {
            txtVolumeName.setText("");
            txtCapacity.setText("---");
            lstCapacityUnit.setSelectedIndex(0);
            setVisible(false);
			parent_.toFront();
		}
	}
    
    private class HelpAction implements ActionListener {
        
        public void actionPerformed( ActionEvent e ) {
        	String helpSet = "Cloud";
        	String helpTag = "HZHIDD_CLOUD_VOLUME_CREATION";
            // The help topic is opened relative to this dialog's owner window.
            Window window = getOwner();
            Util.showHelpTopic(helpSet, helpTag, window);
        }
    }
    
    private void resetCheckBoxMap() {
        for (int row = 0; row < m_tableModel.getRowCount(); row++) {
            m_checkBoxMap.setSelected(false, row);
        }
    }

    /**
     * Two table models are stacked: CheckBoxTableMap wraps the volume model and adds the check
     * marks, and the pane shows the wrapper. Both get a listener, so adding or removing rows and
     * toggling a check mark all re-evaluate the buttons. Column 0 receives the checkbox editor.
     */
    private void initializeTable() {
        // Create a new tablemodel
        m_tableModel = new CloudVolumesTableModel();

        // Add a tablemodel listener
        m_tableModel.addTableModelListener(new TableModelListener() {
            public void tableChanged(TableModelEvent e) {
                processTableModelChange();
            }
        });

        // Create a checkbox tablemodel
        m_checkBoxMap = new CheckBoxTableMap(m_tableModel);

        // and add another tableModelListener to the CheckBox model
        m_checkBoxMap.addTableModelListener(new TableModelListener() {
            public void tableChanged(TableModelEvent e) {
                processTableModelChange();
            }
        });

        // the tablepane needs the tablemodels
        m_tablePane = new JVTablePane(m_checkBoxMap);
        m_table = m_tablePane.getTable();

        // Row selection is limited to one row; removal works through the check marks, not the
        // selection.
        m_table.setMultipleSelectionAllowed(false);
        m_table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        Dimension dim = new Dimension(400, 150);
        m_tablePane.setPreferredSize(dim);
        m_tablePane.setMaximumSize(dim);

        // Create an editor for the checkboxes
        CheckBoxCellEditToolkit cbToolkit = new CheckBoxCellEditToolkit();
        cbToolkit.install(m_table, 0);
    }
    
    /**
     * Create is enabled whenever at least one row exists, and Remove only while at least one row
     * is checked. For example, a single unchecked row enables Create and disables Remove.
     */
    void processTableModelChange() {
        int rowCount = m_tableModel.getRowCount();
        // OK Button only when we have atLeast one row
        if (rowCount > 0) {
            okButton_.setEnabled(true);
        } else {
            okButton_.setEnabled(false);
        }
        // And we'll enable Remove only when we have atleast one selection
        boolean enableRemove = false;
        for (int i = 0; i < rowCount; i++) {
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
     * Returns the volume objects of all checked rows in table order, or an empty array when none
     * is checked.
     */
    private DiskVolumeInfo[] getSelectedVolumes() {
        DiskVolumeInfo[] diskVolumes = null;
        ArrayList list = new ArrayList();
        for (int i = 0; i < m_checkBoxMap.getRowCount(); i++) {
            if (m_checkBoxMap.isSelected(i)) {
                list.add(m_tableModel.getRowObject(i));
            }
        }
        diskVolumes = new DiskVolumeInfo[list.size()];
        list.toArray(diskVolumes);
        return diskVolumes;
    }
    
    /**
     * Returns true when every character is a digit. For example, "120" gives true and "---" gives
     * false at its first character. An empty string has no characters to fail on, so it also gives
     * true.
     */
    public boolean isNumeric(String s){
    char[] c = s.toCharArray();
        for (int i=0,j=c.length;i<j;i++){
            if (!Character.isDigit(c[i])){
                 return false;
            }
        }
        return true;
    }

    /**
     * The comparison is exact and case-sensitive, so a name differing only in letter case is not
     * treated as existing. A null list gives false.
     */
    public boolean isExistingVolume(String volumeName){
        if(existingVolumeList != null){
          int existListLen = existingVolumeList.length;
          for(int i=0;i<existListLen;i++){
              if (existingVolumeList[i].getName().equals(volumeName)) {
                  return true;
              }
          }
        }
        return false;
    }
    
    /**
     * Handles the two-step exchange begun by OkAction: the fetch callback rewrites and submits the
     * properties, and the save callback closes the dialog. Each exit path, error or success, ends
     * the busy state and re-enables the dialog.
     */
    class StorageServerPropertyListener implements ISTSPropertiesActionListener {

        /**
         * On a fetch or save failure the dialog stays open with its staged row, so the user can
         * press Create again.
         */
        public void portalException( PortalExceptionEvent e ) {
            animationPanel_.hideBusyAnimation();
            setEnabled(true);
            showErrorMessage(e.getPortalException().getMessage());
        }

        /**
         * Row 0 is used because Add allows only one row and Create is enabled only when a row
         * exists. A property is matched when its name contains the prefix plus the fragment
         * anywhere, so longer names that contain it also match. The name entry receives the volume
         * name and the size entry receives getUsableSize as a decimal string. The whole list,
         * including unmatched entries, goes back through updateStorageServerProperties.
         */
        public void stsPropertiesFetched(STSCredentialActionEvent event) {
            StorageServerProperty [] storageServerPropertyList = (StorageServerProperty [])event.getData();
            DiskVolumeInfo dvObj = (DiskVolumeInfo) m_tableModel
                    .getRowObject(0);
            int cntProps = storageServerPropertyList.length;
            for (int cnt=0; cnt<cntProps; cnt++)
            {
                StorageServerProperty prop = storageServerPropertyList[cnt];
                if (prop.getName().indexOf(CLOUD_PROVIDER_PREFIX+"CHILD_ACCOUNT_NAME") >= 0){
                    prop.setValue(dvObj.getName());
                    storageServerPropertyList[cnt] = prop;
                }else if (prop.getName().indexOf(CLOUD_PROVIDER_PREFIX+"CHILD_ACCOUNT_SIZE") >= 0){
                    prop.setValue(Long.toString(dvObj.getUsableSize()));
                    storageServerPropertyList[cnt] = prop;
                }
            }
            storageServerAdapter.updateStorageServerProperties(storageServerPropertyList, storageServerInfo,propertiesListener);
            
        }

        /**
         * Runs after the update succeeds: it leaves the busy state, moves the parent wizard to
         * panel 9, hides this dialog and raises the parent.
         */
        public void stsPropertiesSaved(STSCredentialActionEvent event) {
            animationPanel_.hideBusyAnimation();    
            setEnabled(true);
            ((NBDGWizard)getParent()).showWizardPanel(9,null);
            setVisible(false);
            parent_.toFront();
        }
        
    }
}
