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
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.text.Document;
import javax.xml.bind.JAXBException;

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
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIComponent;
import vrts.nbu.admin.common.NonModalDialog;
import vrts.nbu.admin.devicemgmt.CloudVolumesTableModel;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.CloudInstanceListener;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.CloudstoreParserHelper;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.cloudstore.Cloudstore;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.IDiskGroupDelegate;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.OpenStorageFetchListener;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.DiskVolumeInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;
import vrts.shared.HostGenderInfoProvider;
import vrts.shared.utilities.CharValidator;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

/**
 * The dialog for creating an S3 bucket volume.
 */
public class AmazonCreateVolumeDialog extends NonModalDialog
    implements vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants{
    /**
     * The animation panel in which the main panel will be set as content.
     */
    private UIComponent animationPanel_ = null;

    /**
     * Label for displaying the instructions text.
     */
    private JVLabel lblStoragePoolName;
    private JVLabel lblCloudVolumeName;
    private JVLabel lblRegion;
    private JVLabel lblInfo;
    private MultilineLabel lblHeaderNote;

    /**
     * The text field prompting the user for bucket name
     */
    private CommonTextField txtBucketName;

    /**
     * Region List.
     */
    private LightComboBox lstRegion;

    /**
     * "Add" button for adding a bucket name to the list of
     * volumes to be created.
     */
    private CommonImageButton addButton;

    /**
     * "Remove" button for removing buckets from the list
     * of volumes to be created.
     */
    private CommonImageButton removeButton;

    /**
     * The volume table model.
     */
    private CloudVolumesTableModel m_tableModel;

    /**
     * The checkbox map for selection/de-selecting table rows.
     */
    private CheckBoxTableMap m_checkBoxMap;

    /**
     * The table for displaying list of bucket volumes to be created.
     */
    private JVTable m_table;

    /**
     * The scrollable view on the JVTable for the list of buckets.
     */
    private JVTablePane m_tablePane;

    /**
     * Existing Volume List
     */
    private DiskVolumeInfo[] existingVolumeList;

    /**
     * The storage server on which the volumes are created.
     */
    private StorageServerInfo storageServerInfo;

    /**
     * The listener that is notified once the disk volumes have been created.
     */
    private DiskVolumePropertyListener propertiesListener;

    /**
     * The delegate for the 'Disk Volume' object.
     */
    private IDiskGroupDelegate m_diskGroupDelegate;

    /**
     * The parent of this dialog box.
     */
    private JDialog parent_;

    /**
     * The allowed characters in a bucket name.
     */
    private static final String VALID_CHARS = "abcdefghijklmnopqrstuvwxyz0123456789-";

    /**
     * The allowed first characters in a bucket name.
     */
    private static final String VALID_FIRST_CHARS = "abcdefghijklmnopqrstuvwxyz0123456789";

    /** debugging details */
    private static String debugHeader_ = "S3CreateVolumeDialog -> :" ;
    private static final int DEBUG_LEVEL = 512 ;

    private CloudstoreParserHelper cloudStoreParser = new CloudstoreParserHelper();
    private Cloudstore cloudstore;
    private Cloudstore.CloudInstance cloudInstance;
    
    /**
     * Shared by the text field's length limit and the length check on Add.
     */
    public static int MAX_BUCKET_LENGTH = 63;
    
    public CreateVolumeDialogLabels volumeDialogs; 

    /**
     * Constructor.
     * @param server The server portal to use
     * @param parent The parent dialog
     * @param existingVolumeList List of existing disk volumes
     * @param storageServerInfo The storage server on which the volumes are created.
     */
    public AmazonCreateVolumeDialog(ServerPortal server, JDialog parent,
        DiskVolumeInfo[] existingVolumeList, StorageServerInfo storageServerInfo) {
        super(server, parent, Amazon_Create_Buckets, true);

        m_diskGroupDelegate = server.getDiskGroupDelegate();
        propertiesListener = new AmazonCreateVolumeDialog.DiskVolumePropertyListener();
        this.existingVolumeList = existingVolumeList;
        this.storageServerInfo = storageServerInfo;
        // Needs storageServerInfo already set, because the labels are chosen from its API type.
        // Must come before createMainPanel, which reads these labels.
        volumeDialogs = new CreateVolumeDialogLabels();
        setTitle(volumeDialogs.getCreateVolume());
        parent_ = parent;
        // Builds every control and the table model that initialize and the listeners use, so it
        // must run before initialize is called.
        JPanel mainPanel = createMainPanel();

        animationPanel_ = new UIComponent();
        animationPanel_.setContent(mainPanel);
        setContentPane(animationPanel_);
        // initialize reads serverPortal_ for the master server lookups.
        serverPortal_ = server;


    }

    /**
     * Replaces the list that Add checks for name conflicts; null turns that check off.
     */
    public void setExistingVolumeList(DiskVolumeInfo[] existingVolumeList) {
        this.existingVolumeList = existingVolumeList;
    }

    /**
     * Resets the dialog for a round of volume entry: clears the table, shows the provider name and
     * fills the region combo according to the master server version. Call after construction; it
     * may be called again to reuse the dialog, since it clears the table.
     */
    public void initialize() {

        animationPanel_.showBusyAnimation();
        this.setEnabled(false);

        // Replaces the default heading set in createMainPanel, appending the provider name.
        lblStoragePoolName.setText(volumeDialogs.getWizardConfigurVolumeFor() + storageServerInfo.getCloudProviderName());

        pack();
        setResizable(false);

        // initialize the table model with the new volume list
        m_tableModel.setData(new ArrayList());
        resetCheckBoxMap();

        String masterServerName = null;
        try
        {
            masterServerName = serverPortal_.getServerObjectDelegate().
            getMasterServerName();
        } catch (PortalException e1)
        {
            Debug.println(DEBUG_LEVEL,
                    debugHeader_ + "Error: Unable to get master server name",
                    false);
        }
        int masterServerVersion = 0;

        try
        {
			// Region setup runs only if this lookup succeeds; on a PortalException the catch
			// enables the dialog and shows the error. If the name lookup above failed,
			// masterServerName is still null when passed in.
			masterServerVersion = HostGenderInfoProvider.getServerVersion(masterServerName,
			        serverPortal_.getSubject(), serverPortal_.getServerName(),
			        false);
			
			animationPanel_.showBusyAnimation();
			// Master server versions below 7602 get a single disabled "Default" region, except
			// exactly 7506 and 7507; those two and 7602 or higher ask the server for the region
			// list. For example, 7505 and 7601 take the first branch, 7506 and 7602 the second.
			if (masterServerVersion < 7602 && masterServerVersion != 7506 && masterServerVersion != 7507) {
			    // Older version
			    lstRegion.removeAllItems();
			    lstRegion.addItem(new ComboItem("Default", ""));
			    lstRegion.setVisible(true);
			    lblRegion.setVisible(true);
			    lstRegion.setEnabled(false);
			    // With region support off, Create sends no volume_config region property. Each
			    // added row records the empty value of the Default entry as its region.
			    m_tableModel.setRegionSupported(false);
			    lblHeaderNote.setText(volumeDialogs.getOtherRegion());
			    pack();
			} else {
			    // Current version
			    
			    m_diskGroupDelegate.fetchCloudInstances(storageServerInfo.getCloudProviderShortName(), new CloudInstanceListener() {
			        
			        // These callbacks hide the busy animation and re-enable the dialog themselves,
			        // apart from finishInitialize below. On failure the region combo is left empty
			        // and region support is switched off before the error is shown.
			        public void portalException(PortalExceptionEvent ex) {
			            animationPanel_.hideBusyAnimation();
			            lstRegion.removeAllItems();
			            m_tableModel.setRegionSupported(false);
			            lblHeaderNote.setText(volumeDialogs.getOtherRegion());
			            setEnabled(true);
			            animationPanel_.hideBusyAnimation();
			            
			            showErrorMessage(ex.getPortalException().getMessage());
			        }
			        
			        public void addCloudInstance(String instanceXml) {}
			        public void updateCloudInstance(String instanceXml) {}
			        
			        public void cloudInstancesFetched(String content) {
			            
			            // A null response changes nothing, so the combo keeps what it held.
			            if (content != null) {
			                try {
			                    cloudstore = cloudStoreParser.parseCloudstore(content);
			                    animationPanel_.hideBusyAnimation();
			                    setEnabled(true);
			                    lstRegion.removeAllItems();
			                    lblHeaderNote.setText(volumeDialogs.getOtherRegion());
			                    
			     
			                    if (cloudstore != null && cloudstore.getCloudInstance() != null) {
			                        // The instance is looked up by the storage server name, used
			                        // as its alias name.
			                        cloudInstance = cloudstore.getCloudInstanceByAliasName(storageServerInfo.getName());
			                        
			                        List<Cloudstore.CloudInstance.RegionList.Region> regionList = cloudInstance.getRegionList().getRegion();
			                        
			                        // A missing or empty region list falls back to the same single
			                        // disabled "Default" entry used for older servers.
			                        if (regionList != null && regionList.size() > 0) {
			                            
			                            for (Cloudstore.CloudInstance.RegionList.Region region : regionList) {
			                                // The label shown is the region name; the value kept
			                                // for the table row is the region identifier.
			                                lstRegion.addItem(new ComboItem(region.getName(), region.getIdentifier()));
			                            }
			                                        
			                            lstRegion.setVisible(true);
			                            lblRegion.setVisible(true);
			                            m_tableModel.setRegionSupported(true);
			                        } else {
			                            lstRegion.removeAllItems();
			                            lstRegion.addItem(new ComboItem("Default", ""));
			                            lstRegion.setVisible(true);
			                            lblRegion.setVisible(true);
			                            lstRegion.setEnabled(false);
			                            m_tableModel.setRegionSupported(false);
			                        }
			  
			                        animationPanel_.hideBusyAnimation();
			                    }
			                } catch (JAXBException e) {
			                    // A parse failure is logged and reported, while any other
			                    // exception is only reported. Both paths re-enable the dialog.
			                    setEnabled(true);
			                    animationPanel_.hideBusyAnimation();
			                    Debug.println(DEBUG_LEVEL,
			                            debugHeader_ + ERR_INVALID_RESPONSE_FROM_nbcssc,
			                            false);                 
			                    showErrorMessage(ERR_INVALID_RESPONSE_FROM_nbcssc);
			                } catch (Exception e) {
			                    setEnabled(true);
			                    animationPanel_.hideBusyAnimation();
			                    showErrorMessage(ERR_INVALID_RESPONSE_FROM_nbcssc);
			                }
			            }
			        }
			    });
			}
			
			finishInitialize();
        } catch (PortalException e)
        {
            Debug.println(DEBUG_LEVEL,
                    debugHeader_ + "Error: Unable to get the release number of master server",
                    false);
            finishInitialize();
            showErrorMessage(e.getMessage());
        }
        pack();
    }

    /**
     * Hides the busy animation and enables the dialog.
     */
    public void finishInitialize() {

         animationPanel_.hideBusyAnimation();
         this.setEnabled(true);

     }

    /**
     * Create and return the main panel that
     * will be displayed on this dialog.
     * @return the main panel on this dialog.
     */
    private JPanel createMainPanel() {
        JPanel mainPanel = new JPanel(new GridBagLayout());
        mainPanel.setBounds(0, 0, 400, 400);

        // Add controls to configure the bucket (volume) creation.
        lblStoragePoolName = new JVLabel(volumeDialogs.getWizardDefaultConfigureVolume());

        // Add bucket name table
        initializeTable();

        GUIHelper.addTo(mainPanel, lblStoragePoolName, 0, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 0), 0.0, 0.0, 1, 1);

        JPanel innerPanel = new JPanel(new GridBagLayout());
        innerPanel.setBorder(BorderFactory.createLineBorder(Color.gray));

        lblInfo = new JVLabel("", new ImageIcon(SharedUtil.getImage(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.URL_GF_infobubble)), JLabel.LEFT);
        lblHeaderNote = new MultilineLabel(volumeDialogs.getOtherRegion());
        Font font = lblHeaderNote.getFont();
        lblHeaderNote.setFont(font.deriveFont(Font.PLAIN));

        GUIHelper.addTo(innerPanel, lblInfo, 0, 0, GridBagConstraints.CENTER,
                GridBagConstraints.NONE, new Insets(10, 5, 10, 5), 0.0, 0.0, 1, 5);

        GUIHelper.addTo(innerPanel, lblHeaderNote, 1, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(10, 5, 10, 5), 1.0, 0.0, 0, 5);

		GUIHelper.addTo(mainPanel, innerPanel, 0, 1,
			GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(
				5, 5, 5, 5), 0.0, 0.0, 0, 5);	
        
        innerPanel.revalidate();

        // Next line
        JPanel addPanel = new JPanel(new GridBagLayout());

        lblCloudVolumeName = new JVLabel(volumeDialogs.getVolumeType());
        lblRegion = new JVLabel(LB_CTS_Wizard_Region);

        GUIHelper.addTo(addPanel, lblCloudVolumeName, 0, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 1.0, 0.0, 1, 1);

        GUIHelper.addTo(addPanel, lblRegion, 1, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0), 0.0, 0.0, 1, 1);


        txtBucketName = new CommonTextField();

        lblCloudVolumeName.setLabelFor(txtBucketName);

        // 63 characters is also the upper bound re-checked on Add. The validator is given
        // lowercase letters, digits and hyphen as allowed characters, and the same set without
        // hyphen for the first character.
        txtBucketName.setMaximumLength(MAX_BUCKET_LENGTH);
        txtBucketName.addValidator(new CharValidator(VALID_CHARS, VALID_FIRST_CHARS));
        txtBucketName.getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
                updateLog(e);
            }
            public void removeUpdate(DocumentEvent e) {
                updateLog(e);
            }
            // Plain text documents fire this only for attribute changes, so it needs no handling.
            public void changedUpdate(DocumentEvent e) {

            }
            // Add is enabled from 3 characters, the minimum length checked on click: "ab" disables
            // it and "abc" enables it. The length counts untrimmed text, so "ab " enables Add but
            // is then rejected by the length check.
            public void updateLog(DocumentEvent e) {
                Document doc = e.getDocument();
                if (doc.getLength() >= 3) {
                    addButton.setEnabled(true);
                } else {
                    addButton.setEnabled(false);
                }
            }
        });

        // Copies the size so only the width changes; the height stays the field's default.
        Dimension prefSize = new Dimension(txtBucketName.getPreferredSize());
        prefSize.width = 254;
        txtBucketName.setPreferredSize(prefSize);

        GUIHelper.addTo(addPanel, txtBucketName, 0, 1, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0.0, 0.0, 1, 1);

        // Add region list
        lstRegion = new LightComboBox();

        lblRegion.setLabelFor(lstRegion);

        lstRegion.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent arg0) {
                lblHeaderNote.setText(volumeDialogs.getOtherRegion());
            }
        });

        // Copies the text field's preferred height so the combo lines up with it; only the width
        // differs.
        prefSize = new Dimension(txtBucketName.getPreferredSize());
        prefSize.width = 198;
        lstRegion.setPreferredSize(prefSize);

        GUIHelper.addTo(addPanel, lstRegion, 1, 1, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0.0, 0.0, 1, 1);

        addButton = new CommonImageButton(Btn_Add);

        addButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                boolean isAllInformationEntered = true;
                Pattern ipPattern = Pattern.compile("\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}");
                // One or more dot-separated labels, each starting and ending with a lowercase
                // letter or digit, with hyphens only inside a label. "a.b-c" matches; "a..b" and
                // "-a" do not.
                Pattern wordPattern = Pattern.compile("^[a-z0-9]([a-z0-9\\-]*[a-z0-9])?(\\.[a-z0-9]([a-z0-9\\-]*[a-z0-9])?)*$");

                if (txtBucketName.getText().trim().length() == 0) {
                    isAllInformationEntered = false;
                    showErrorMessage(volumeDialogs.getErrVolumeType());
                } else if (txtBucketName.getText().trim().length() < 3 || txtBucketName.getText().trim().length() > MAX_BUCKET_LENGTH) {
                    isAllInformationEntered = false;
                    showErrorMessage(volumeDialogs.getErrVolumeTypeLengthOtherRegion());
                } else if (!wordPattern.matcher(txtBucketName.getText().trim()).matches()) {
                    isAllInformationEntered = false;
                    showErrorMessage(volumeDialogs.getErrVolumeTypeOtherRegion());
                } else if (ipPattern.matcher(txtBucketName.getText().trim()).matches()) {
                    isAllInformationEntered = false;
                    showErrorMessage(volumeDialogs.getErrVolumeTypeFormat());
                } else if (!m_tableModel.isValidName(txtBucketName.getText().trim())
                        || isExistingVolume(txtBucketName.getText().trim())) {
                    // Duplicates are checked against rows already in the table and, by exact
                    // case-sensitive match, against existing volumes.
                    isAllInformationEntered = false;
                    showErrorMessage(volumeDialogs.getErrUniqueVolumeType());
                }

                if (isAllInformationEntered) {
                    if (lstRegion.isVisible() && lstRegion.getSelectedItem() != null) {
                        // The row stores the region identifier as value and the region name as
                        // label; with the combo hidden or empty, both are empty.
                        ComboItem selectedRegion = (ComboItem) lstRegion.getSelectedItem();
                        m_tableModel.addRegionRow(txtBucketName
                                .getText().trim(), selectedRegion.getValue(),
                                selectedRegion.getLabel());
                    } else {
                        m_tableModel.addRegionRow(txtBucketName
                                .getText().trim(), "",
                                "");
                    }

                    txtBucketName.setText("");
                    // Clearing the text also fires removeUpdate, which disables Add; this call
                    // keeps it disabled either way.
                    addButton.setEnabled(false);
                }
            }
        });
        // Add stays disabled until at least 3 characters are typed.
        addButton.setEnabled(false);

        GUIHelper.addTo(addPanel, addButton, 3, 1, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0.0, 0.0, 1, 1);

        GUIHelper.addTo(mainPanel, addPanel, 0, 6, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, new Insets(10, 10, 0, 10), 0.0, 0.0, 1, 2);

        // Add table
        GUIHelper
                .addTo(mainPanel, m_tablePane, 0, 8, GridBagConstraints.NORTHWEST,
                        GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 10), 1.0,
                        0.0, 1, 1);

        // Add remove button
        removeButton = new CommonImageButton(Btn_Remove);

        removeButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // Get the list of checked off volumes
                ArrayList<DiskVolumeInfo> removeRows =
                    new ArrayList<DiskVolumeInfo>();

                // Rows are collected first and removed in one call, so indices do not shift
                // mid-loop.
                for (int row = 0; row < m_checkBoxMap.getRowCount(); row++)
                {
                    if (m_checkBoxMap.isSelected(row))
                    {
                        Object rowObj = m_tableModel.getRowObject(row);
                        DiskVolumeInfo dvObj = (DiskVolumeInfo)rowObj;
                        removeRows.add(dvObj);
                    }
                }

                // Remove the selected rows.
                if (removeRows.size() > 0)
                {
                    // Checks are cleared while the row indices still match the old rows, before
                    // removal shifts them.
                    resetCheckBoxMap();
                    m_tableModel.removeRows(removeRows);
                }
            }

        });

        GUIHelper.addTo(mainPanel, removeButton, 0, 9, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0.0, 0.0, 1, 1);

        // Add the horizontal separator
        GUIHelper
                .addTo(mainPanel, new JSeparator(JSeparator.HORIZONTAL), 0,
                        10, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                        new Insets(20, 10, 10, 10), 1.0, 0.0, 1, 1);

        // Add the dialog buttons ('Create', 'Cancel', 'Help')

        JPanel buttonPanel = createButtonPanel(new OkAction(), null,
                new CancelAction(), new HelpAction());

        GUIHelper.addTo(mainPanel, buttonPanel, 0, 11, GridBagConstraints.EAST,
                GridBagConstraints.NONE, new Insets(0, 10, 10, 10), 0.0, 0.0,
                1, 1);

        // okButton_ is created by createButtonPanel above. Create stays disabled until the table
        // holds a row.
        okButton_.setEnabled(false);
        return mainPanel;
    }

    /**
     * Method for displaying error messages.
     * @param message The message to display.
     */
    private void showErrorMessage(String message) {
            AttentionDialog.showMessageDialog(this, message,
                    DG_CloudStorageServer_wizard, 0);
    }

    /**
     * Method for displaying warning messages.
     * @param message The message to display
     * @return The boolean value for Yes or No button click.
     */
    @SuppressWarnings("unused")
	private boolean showWarningMessage(String message) {
            return AttentionDialog.showYesNoDialog(this, message,
                    DG_CloudStorageServer_wizard, 0,
                    0);
    }


    /**
     * Create and return the panel that has the 'Create', 'Cancel' and 'Help'
     * buttons.
     * @param okAction The action listener for the 'Create' button
     * @param applyAction The action listener for the 'Apply' button
     * @param cancelAction The action listener for the 'Cancel' button
     * @param helpAction The action listener for the 'Help' button
     * @return The panel containing the dialog buttons.
     */
    protected JPanel createButtonPanel(ActionListener okAction,
        ActionListener applyAction, ActionListener cancelAction,
        ActionListener helpAction) {

        // Buttons appear in Create, Apply, Cancel, Help order, skipping any whose listener is
        // null; here Apply is skipped.
        Vector<CommonImageButton> vec = new Vector<CommonImageButton>();

        if (okAction != null) {
            okButton_ = new CommonImageButton(Btn_Create);
            okButton_.addActionListener(okAction);
            vec.addElement(okButton_);
        }
        if (applyAction != null) {
            applyButton_ = new CommonImageButton(BT_Apply);
            applyButton_.addActionListener(applyAction);
            vec.addElement(applyButton_);
        }
        if (cancelAction != null) {
            cancelButton_ = new CommonImageButton(BT_Cancel);
            cancelButton_.addActionListener(cancelAction);
            vec.addElement(cancelButton_);
        }
        if (helpAction != null) {
            helpButton_ = new CommonImageButton(BT_Help);
            helpButton_.addActionListener(helpAction);
            vec.addElement(helpButton_);
        }
        int nButtons = vec.size();
        JPanel innerPanel = new JPanel();
        // One row of equal-width cells with 10 pixel gaps. Placing it EAST keeps the group
        // right-aligned.
        innerPanel.setLayout(new GridLayout(1, 0, 10, 0));
        for (int i = 0; i < nButtons; i++) {
            innerPanel.add((CommonImageButton) vec.elementAt(i));
        }
        JPanel outerPanel = new JPanel(new BorderLayout());
        outerPanel.add(innerPanel, BorderLayout.EAST);
        return outerPanel;
    }

    /**
     * Chooses all user-facing text and the help tag by API type. "Azure", in any case, gets
     * container wording; any other value, including null, gets bucket wording. It reads
     * storageServerInfo when built.
     */
    private class CreateVolumeDialogLabels {

        private String volumeType;
        private String otherRegion;
        private String errVolumeType;
        private String errUniqueVolumeType;
        private String errVolumeTypeFormat;
        private String errVolumeTypeLengthOtherRegion;
        private String errVolumeTypeOtherRegion;
        private String wizardConfigurVolumeFor;
        private String wizardDefaultConfigureVolume;
        private String createVolume;
        private String helpTagId;

        public CreateVolumeDialogLabels() {
            if ("Azure".equalsIgnoreCase(storageServerInfo.getAPIType())) {
                volumeType = LB_CTS_Wizard_ContainerName;
                otherRegion = LB_CTS_Wizard_AzureRule_OtherRegion;
                errVolumeType = ERR_ProvideContainerName;
                errUniqueVolumeType = ERR_ProvideUniqueContainerName;
                errVolumeTypeFormat = ERR_BucketNameFormat;
                errVolumeTypeLengthOtherRegion = ERR_ContainerNameLength_OtherRegion;
                errVolumeTypeOtherRegion = ERR_ContainerName_OtherRegion;
                wizardConfigurVolumeFor = LB_CTS_Wizard_ConfigureContainersFor;
                wizardDefaultConfigureVolume = LB_CTS_Wizard_DefaultConfigureContainersFor;
                createVolume = Create_Containers;
                helpTagId = "HZHIDD_AZURE_CREATE_VOLUME";
            } else {
                volumeType = LB_CTS_Wizard_BucketName;
                otherRegion = LB_CTS_Wizard_AmazonRule_OtherRegion;
                errVolumeType = ERR_ProvideBucketName;
                errUniqueVolumeType = ERR_ProvideUniqueBucketName;
                errVolumeTypeFormat = ERR_ContainerNameFormat;
                errVolumeTypeLengthOtherRegion = ERR_BucketNameLength_OtherRegion;
                errVolumeTypeOtherRegion = ERR_BucketName_OtherRegion;
                wizardConfigurVolumeFor = LB_CTS_Wizard_ConfigureBucketsFor;
                wizardDefaultConfigureVolume = LB_CTS_Wizard_DefaultConfigureBucketsFor;
                createVolume = Amazon_Create_Buckets;
                helpTagId = "HZHIDD_AMAZON_CREATE_VOLUME";
            }
        }

        public String getVolumeType() {
            return volumeType;
        }

        public String getErrVolumeType() {
            return errVolumeType;
        }

        public String getOtherRegion() {
            return otherRegion;
        }

        public String getErrUniqueVolumeType() {
            return errUniqueVolumeType;
        }

        public String getErrVolumeTypeFormat() {
            return errVolumeTypeFormat;
        }

        public String getErrVolumeTypeLengthOtherRegion() {
            return errVolumeTypeLengthOtherRegion;
        }

        public String getErrVolumeTypeOtherRegion() {
            return errVolumeTypeOtherRegion;
        }

        public String getWizardConfigurVolumeFor() {
            return wizardConfigurVolumeFor;
        }

        public String getWizardDefaultConfigureVolume() {
            return wizardDefaultConfigureVolume;
        }

        public String getCreateVolume() {
            return createVolume;
        }

        public String getHelpTagId() {
            return helpTagId;
        }

    }

    /**
     * Disk volume creation action listener. Gets invoked when the user
     * presses the 'Create' button on the dialog box.
     */
    private class OkAction implements ActionListener
    {
        /**
         * Method called upon the user clicking 'Create' button.
         * @param e The action event object.
         */
        public void actionPerformed(ActionEvent e)
        {

            // Sends every row in the table, checked or not. The dialog stays disabled until the
            // listener reports success or failure.
            animationPanel_.showBusyAnimation();
            AmazonCreateVolumeDialog.this.setEnabled(false);

            // Get the volumes listed in the table
            int rowCount = m_tableModel.getRowCount();
            // Create is enabled only when the table has at least one row, so this array is
            // normally non-empty.
            DiskVolumeInfo[] diskVolumeInfoList = new DiskVolumeInfo[rowCount];

            // Set all the disk volumes being created to the same storage server and same storage server Type
            for(int i=0; i < rowCount; i++)
            {
                diskVolumeInfoList[i] = (DiskVolumeInfo)m_tableModel.getRowObject(i);

                diskVolumeInfoList[i].setStorageServerName(storageServerInfo.getName());

                diskVolumeInfoList[i].setStorageServerType(storageServerInfo.getStsType());

                // If regions are supported, pass the region as a volume config property
                if (m_tableModel.isRegionSupported()) {
                    Vector<DiskVolumeInfo.DiskVolumeProperty> otherProperties =
                                    new Vector<DiskVolumeInfo.DiskVolumeProperty>();
                    otherProperties.add(diskVolumeInfoList[i]
                            .getDiskVolumePropertyInstance("volume_config",
                                    "region:"+diskVolumeInfoList[i].getRegionUrl()));
                    // Replaces any other properties on the row with a single volume_config entry
                    // whose value is "region:" followed by the row's region URL.
                    diskVolumeInfoList[i].setOtherProperties(otherProperties);
                }
            }

            // call the API.
            m_diskGroupDelegate.createDiskVolume(diskVolumeInfoList, "",
                propertiesListener);
        }
    }

    /**
     * Action handler for 'Cancel' button to close the volume creation
     * dialog box.
     */
    private class CancelAction implements ActionListener
    {
        /**
         * Method called upon the user clicking 'Cancel' button.
         * @param e The action event object.
         */
        public void actionPerformed(ActionEvent e)
        {
            // Hides rather than disposes, so the same dialog can be shown again; initialize clears
            // the table for that.
            AmazonCreateVolumeDialog.this.setVisible(false);
            parent_.toFront();
        }
    }

    /**
     * Action handler for the 'Help' button to open the help context
     * for the volume creation dialog box.
     */
    private class HelpAction implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            String helpSet = "Cloud";
            String helpTag = volumeDialogs.getHelpTagId();
            Window window = AmazonCreateVolumeDialog.this.getOwner();
            Util.showHelpTopic(helpSet, helpTag, window);
        }
    }

    /**
     * Clears the selection of all rows in the check box map
     */
    private void resetCheckBoxMap()
    {
        for (int row = 0; row < m_tableModel.getRowCount(); row++)
        {
            m_checkBoxMap.setSelected(false,  row);
        }
    }

    /**
     * Initialize the table for displaying the list of volumes
     *
     */
    private void initializeTable()
    {
        // Create table model
        m_tableModel = new CloudVolumesTableModel();
        // Default until initialize sets it from the master server version and the region fetch.
        m_tableModel.setRegionSupported(true);

        m_tableModel.addTableModelListener(new TableModelListener()
        {
            public void tableChanged(TableModelEvent e)
            {
                processTableModelChange();
            }
        });

        // Create CheckBoxTableMap model and add listener
        m_checkBoxMap = new CheckBoxTableMap(m_tableModel);
        // Checking or unchecking a box fires this map's event, so Remove follows the selection.
        m_checkBoxMap.addTableModelListener(new TableModelListener()
        {
            public void tableChanged(TableModelEvent e)
            {
                processTableModelChange();
            }
        });

        // Create table and the table pane and configure
        m_tablePane = new JVTablePane(m_checkBoxMap);
        m_table = m_tablePane.getTable();
        // Row selection is single; several rows are picked for removal through the checkbox column
        // installed below.
        m_table.setMultipleSelectionAllowed(false);
        m_table.setAutoResizeMode(JVTable.AUTO_RESIZE_ALL_COLUMNS);

        Dimension dim = new Dimension(400,150);
        m_tablePane.setPreferredSize(dim);
        m_tablePane.setMaximumSize(dim);

        CheckBoxCellEditToolkit cbToolkit = new CheckBoxCellEditToolkit();
        cbToolkit.install(m_table, 0);
    }

    /**
     * Method called as a callback to dynamically enable and disable the
     * 'Create' and 'Remove' buttons, based on the presence or absence of data
     * in the table model.
     */
    void processTableModelChange()
    {
        // Create depends only on the row count, and Remove needs at least one checked row. Runs on
        // every model and checkbox change.
        int rowCount = m_tableModel.getRowCount();
        if (rowCount > 0)
        {
            okButton_.setEnabled(true);
        }
        else
        {
            okButton_.setEnabled(false);
        }

        // Check if a row is selected

        boolean enableRemove = false;
        for (int i = 0; i < rowCount; i++)
        {
            if (m_checkBoxMap.isSelected(i))
            {
                enableRemove = true;
                break;
            }
        }

        if (enableRemove)
        {
            removeButton.setEnabled(true);
        }
        else
        {
            removeButton.setEnabled(false);
        }
    }

    /**
     * Gets the selected volumes in the table
     * @return the volumes whose rows are checked
     */
    private DiskVolumeInfo[] getSelectedVolumes()
    {
        DiskVolumeInfo[] diskVolumes = null;

        ArrayList<DiskVolumeInfo> list = new ArrayList<DiskVolumeInfo>();
        for (int i = 0; i < m_checkBoxMap.getRowCount(); i++)
        {
            if (m_checkBoxMap.isSelected(i))
            {
                list.add((DiskVolumeInfo) m_tableModel.getRowObject(i));
            }
        }

        diskVolumes = new DiskVolumeInfo[list.size()];
        list.toArray(diskVolumes);
        return diskVolumes;
    }

    /**
     * Check if the string contains only digits.
     */
    public boolean isNumeric(String s){
        char[] c = s.toCharArray();
        for (int i = 0, j = c.length; i < j; i++){
            if (!Character.isDigit(c[i]))
                return false;
        }
        return true;
    }

    /**
     * Exact, case-sensitive name match; a null list means no existing volume conflicts.
     */
    public boolean isExistingVolume(String volumeName) {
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
     * Handles the notification that the disk volumes have been created.
     *
     */
    class DiskVolumePropertyListener implements OpenStorageFetchListener
    {

        /**
         * @param servers The openstorage servers for the given domain
         */
        public void openStorageServerListFetched(StorageServerInfo[] servers) {

        }

        /**
         * Notification that disk volume list for a given host has been fetched. this
         * gets called after add/update is performed.
         * @param diskVolumes The list of volumes for the given host
         */
        public void openStorageServerVolumesFetched(
                DiskVolumeInfo[] diskVolumes)
        {

            // If all is fine, then show the disk pool wizard page
            // that lets the user enter information for configuring the storage.
            animationPanel_.hideBusyAnimation();
            AmazonCreateVolumeDialog.this.setEnabled(true);

            // Assumes the dialog's parent is an NBDGWizard; any other parent throws
            // ClassCastException here.
            NBDGWizard wizardDialog =
                (NBDGWizard)(AmazonCreateVolumeDialog.this.getParent());
            wizardDialog.showWizardPanel(7,
                null);

            // Close this dialog.
            AmazonCreateVolumeDialog.this.setVisible(false);
            parent_.toFront();
        }

        /**
         * Handles the error condition by showing the error message.
         * @param excEvent The portal exception event object.
         */

        public void portalException(PortalExceptionEvent excEvent)
        {
            // The dialog and its rows stay in place so Create can be pressed again.
            animationPanel_.hideBusyAnimation();
            AmazonCreateVolumeDialog.this.setEnabled(true);
            showErrorMessage(excEvent.getPortalException().getMessage());
        }


    }

    /**
     * Pairs a display label with a value. toString returns the label, the text a combo shows by
     * default, while the value carries the region identifier, empty for the Default entry.
     */
    public class ComboItem
    {
        private String value;
        private String label;

        public ComboItem(String label_, String value_)
        {
            value = value_;
            label = label_;
        }

        public String getValue()
        {
            return value;
            }

        public String getLabel()
        {
            return label;
        }

        public String toString()
        {
            return label;
        }
    }
}
