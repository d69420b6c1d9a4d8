/*
 * A dialog for entering new cloud volume names (buckets, containers or vaults, depending on the
 * storage server), pairing each with a region and creating them all at once through the disk group
 * delegate. The constructor builds the region-specific labels and the layout. initialize() must
 * then be called to clear the table and fill the region combo, either from the locally cached
 * cloudstore or through an asynchronous cloud instance fetch that ends in updateRegionDetails. The
 * Add button validates a name and appends a row. Create sends every row to createDiskVolume, whose
 * listener either advances the parent wizard or re-enables the dialog with an error.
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
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.SwingConstants;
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
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.IDiskGroupDelegate;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.OpenStorageFetchListener;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.DiskVolumeInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;
import vrts.shared.utilities.CharValidator;
import vrts.shared.utilities.SharedUtil;

/**
 * Non-modal dialog whose controls stay disabled behind a busy animation while regions are loading
 * or volumes are being created; the listener callbacks re-enable it.
 */
@SuppressWarnings({"serial", "all"})
public class AmazonCreateVolumeDialog extends NonModalDialog implements vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants {

 
    // Wraps the main panel so that show/hideBusyAnimation can overlay it; it is the dialog's
    // content pane.
    private UIComponent animationPanel_ = null;
    private JVLabel  lblStoragePoolName;
    private JVLabel lblCloudVolumeName;
    private JVLabel lblRegion;
    private JVLabel lblInfo;
    
    private MultilineLabel lblHeaderNote;
    
    // Name entry field; its document listener drives the Add button's enabled state, and its
    // trimmed text is what gets validated and added.
    private CommonTextField txtBucketName;
    // Holds ComboItem entries; each item's value becomes the row's region and its label becomes
    // the displayed region name.
    private LightComboBox lstRegion;

    private CommonImageButton addButton;
    private CommonImageButton removeButton;
    /**
     * Table model for the container (bucket) table.
     */
    private CloudVolumesTableModel m_tableModel;
    
    /**
     * Maps checkboxes to the table model.
     */
    private CheckBoxTableMap m_checkBoxMap;
    
    /**
     * Table of new volumes.
     */
    private JVTable m_table;
    
    /**
     * Table pane for the m_table table.
     */
    private JVTablePane m_tablePane;
    
    // Volumes that already exist on the server; a new name equal to any of their names is rejected
    // as a duplicate.
    private DiskVolumeInfo[] existingVolumeList;

    private StorageServerInfo storageServerInfo;
    // Receives the result of createDiskVolume; the same instance is reused for every Create press.
    private DiskVolumePropertyListener propertiesListener;
    private IDiskGroupDelegate m_diskGroupDelegate;

    // Kept so that Cancel and a successful create can bring the owning dialog back to the front
    // after this one hides.
    private JDialog parent_;

    /**
     * The valid characters. Is a set of lower case alphanumeric + {@code '-'}.
     */
    private static final String VALID_CHARS = "abcdefghijklmnopqrstuvwxyz0123456789-";

    /**
     * The valid first characters.
     */
    private static final String VALID_FIRST_CHARS = "abcdefghijklmnopqrstuvwxyz0123456789";

    /**
     * A header string used when printing debug messages.
     */
    private static String debugHeader_ = "S3CreateVolumeDialog -> :";

    /**
     * Debug message level.
     */
    private static final int DEBUG_LEVEL = 512;
    
    // Set by updateRegionDetails from the cloudstore entry whose alias matches the storage
    // server's name.
    private Cloudstore.CloudInstance cloudInstance;
    
   // Passed to fetchCloudInstances whenever initialize cannot find the server's cloud instance
   // locally.
   private CloudInstanceListenerImpl cloudListener = new CloudInstanceListenerImpl();
    
    // Upper bound used both as the text field's maximum length and in the Add button's length
    // check, giving the accepted range 3 to 63.
    public static int MAX_BUCKET_LENGTH = 63;
    
    
    /**
     * class having labels used in CreateVolumeDialog class
     *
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
        
        /**
         * Reads the outer storageServerInfo, so it can only be built after that field is assigned,
         * as the dialog constructor does. Azure is tested first by API type, so an Azure server
         * takes the container texts even if it also reports itself as a vault.
         */
        public CreateVolumeDialogLabels() {
            
            if("Azure".equalsIgnoreCase(storageServerInfo.getAPIType())) {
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
            }else if(storageServerInfo.isVault()){
            	volumeType = LB_CTS_Wizard_VaultName;
            	otherRegion = LB_CTS_Wizard_VaultRule_OtherRegion;
                errVolumeType = ERR_ProvideVaultName;
                errUniqueVolumeType = ERR_ProvideUniqueVaultName;
                errVolumeTypeFormat = ERR_ContainerNameFormat;
                errVolumeTypeLengthOtherRegion = ERR_VaultNameLength_OtherRegion;
                errVolumeTypeOtherRegion = ERR_VaultName_OtherRegion;
                wizardConfigurVolumeFor = LB_CTS_Wizard_ConfigureVaultsFor;
                wizardDefaultConfigureVolume = LB_CTS_Wizard_DefaultConfigureVaultsFor;
                createVolume = Amazon_Create_Vaults;
                helpTagId = "HZHIDD_VAULT_CREATE_VOLUME";
            }else{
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
        
    }//end of class CreateVolumeDialogLabels
    
    // Chosen once in the constructor; every label, error message, title and help tag in the dialog
    // is taken from it.
    public CreateVolumeDialogLabels volumeDialogs;
    
    // Callback for the cloud instance fetch started in initialize; only the fetch result and the
    // error path are handled.
    public class CloudInstanceListenerImpl implements CloudInstanceListener {

		/**
		 * On a fetch error the region list is emptied and region support is turned off, so rows
		 * added afterwards carry no region property when Create is pressed.
		 */
		@Override
		public void portalException(PortalExceptionEvent e) {
        	animationPanel_.hideBusyAnimation();
        	lstRegion.removeAllItems();
        	m_tableModel.setRegionSupported(false);
            lblHeaderNote.setText(volumeDialogs.getOtherRegion());
            setEnabled(true);
        	animationPanel_.hideBusyAnimation();
            showErrorMessage(e.getPortalException().getMessage());
		}

		/**
		 * Parses the returned cloudstore XML and hands off to updateRegionDetails, which fills the
		 * combo and re-enables the dialog; a null value is ignored.
		 */
		@Override
		public void cloudInstancesFetched(String value) {
			if(value != null) {
                try {
                	CloudstoreParserHelper cloudStoreParser = new CloudstoreParserHelper();
                	Cloudstore cloudstore = cloudStoreParser.parseCloudstore(value);
                	
                	// The fetched aliases and instance are merged into storageServerInfo's
                	// cloudstore, so a later initialize can find them locally and skip the fetch.
                	// Without a cloudstore there is nothing to merge into, and updateRegionDetails
                	// offers the Default region.
                	if(storageServerInfo.getCloudstore() != null){
                	storageServerInfo.getCloudstore().getCloudInstanceAliasList().addAll(cloudstore.getCloudInstanceAliasList());
                	// The instance added is the one whose alias matches this storage server's
                	// name; that is the lookup initialize and updateRegionDetails perform.
                	storageServerInfo.getCloudstore().getCloudInstance().add(cloudstore.getCloudInstanceByAliasName(storageServerInfo.getName()));
                	}
                	updateRegionDetails();
                    return ;
                }catch(JAXBException e) {
                    animationPanel_.hideBusyAnimation();
                    setEnabled(true);
                    showErrorMessage(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.ERR_INVALID_RESPONSE_FROM_nbcssc);
                }catch(Exception e){
                    animationPanel_.hideBusyAnimation();
                    setEnabled(true);
                    showErrorMessage(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.ERR_INVALID_RESPONSE_FROM_nbcssc);
                }
            }
		}

		/**
		 * Creating and updating cloud instances are not part of this dialog, so these callbacks do
		 * nothing.
		 */
		@Override
		public void addCloudInstance(String returnValue) {}

		@Override
		public void updateCloudInstance(String returnValue) {}
    }//end of class CloudInstanceListenerImpl

	/**
	 * @param serverPortal
	 * @param parent
	 * @param existingVolumeList
	 * @param storageServerInfo
	 */
	public AmazonCreateVolumeDialog(ServerPortal serverPortal, JDialog parent, DiskVolumeInfo[] existingVolumeList, StorageServerInfo storageServerInfo) {
        // The initial title is the bucket text; it is replaced just below once the labels for this
        // server type are known.
        super(serverPortal, parent, Amazon_Create_Buckets, true);
        m_diskGroupDelegate = serverPortal.getDiskGroupDelegate();
        this.propertiesListener = new DiskVolumePropertyListener();
        this.existingVolumeList = existingVolumeList;
        this.storageServerInfo = storageServerInfo;
        // Must come after storageServerInfo is set and before createMainPanel, which reads the
        // labels for its texts.
        volumeDialogs = new CreateVolumeDialogLabels();
        setTitle(volumeDialogs.getCreateVolume());
        parent_ = parent;
        JPanel mainPanel_ = createMainPanel();
        // The main panel is built first and then placed inside the animation wrapper, so the busy
        // overlay covers every control.
        animationPanel_ = new UIComponent();
        animationPanel_.setContent(mainPanel_);
		setContentPane(animationPanel_);
		serverPortal_ = serverPortal;
	}
	
	// Lets the caller refresh the duplicate-name list before reopening the dialog; it affects only
	// later Add checks.
	public void setExistingVolumeList(DiskVolumeInfo[] existingVolumeList){
		this.existingVolumeList = existingVolumeList;
	}

    // Call before showing the dialog. It leaves the dialog disabled behind the busy animation
    // until the region combo is filled, either right away or when the fetch callback arrives.
    public void initialize() {
    	
    	animationPanel_.showBusyAnimation();
    	setEnabled(false);
    	
    	lblStoragePoolName.setText(volumeDialogs.getWizardConfigurVolumeFor() + storageServerInfo.getCloudProviderName());
        pack();
        setResizable(false);
        
        // Starts each session with an empty table, so rows left from a cancelled earlier session
        // are dropped.
        m_tableModel.setData(new ArrayList<DiskVolumeInfo>());
        resetCheckBoxMap();
        
        animationPanel_.showBusyAnimation();
        // Only when a cloudstore exists, has at least one instance and contains one aliased by the
        // server name is the combo filled locally; every other case asks the delegate for the
        // provider's instances.
        if(storageServerInfo.getCloudstore() != null){
            if(!storageServerInfo.getCloudstore().getCloudInstance().isEmpty()){
                if(null != storageServerInfo.getCloudstore().getCloudInstanceByAliasName(storageServerInfo.getName())){
                	updateRegionDetails();
                }else{
                	m_diskGroupDelegate.fetchCloudInstances(storageServerInfo.getCloudProviderShortName(), cloudListener);
                }
            }else{
            	m_diskGroupDelegate.fetchCloudInstances(storageServerInfo.getCloudProviderShortName(), cloudListener);
            }
        }else{
        	m_diskGroupDelegate.fetchCloudInstances(storageServerInfo.getCloudProviderShortName(), cloudListener);
        }
        pack();
    }
    
    // Fills the region combo from the cloudstore and sets whether rows will carry a region. Three
    // outcomes: a vault gets a single fixed region, any other server type gets all of its
    // instance's regions, and a missing cloudstore or empty region list gets one disabled Default
    // entry with region support off.
    public void updateRegionDetails(){
    	setEnabled(true);
    	lstRegion.removeAllItems();
        // The header note is reset to the other-region rule text on every path.
        lblHeaderNote.setText(volumeDialogs.getOtherRegion());
    	if(storageServerInfo.getCloudstore() != null && storageServerInfo.getCloudstore().getCloudInstance() != null){
        	List<Cloudstore.CloudInstance.RegionList.Region> regionList = null;
        	// For vaults the alias's auth identifier names the one region allowed, and the combo
        	// is disabled so that region cannot be changed.
        	if(storageServerInfo.isVault()){
        		Cloudstore.CloudInstanceAliasList.Alias alias = storageServerInfo.getCloudstore().getAlias(storageServerInfo.getName());
            	// The labelled block lets the matching-region loop leave both loops at once with
            	// break lookup, jumping straight to the vault display settings below.
            	lookup:{
            		if(null != alias){
            			String defaultRegion = alias.getRegionList().getAuthIdentifier();
                		// An empty auth identifier yields a Default item whose value is the empty
                		// string.
                		if(defaultRegion.isEmpty()){
                			lstRegion.addItem(new ComboItem("Default", ""));
                		}else{
                			cloudInstance = storageServerInfo.getCloudstore().getCloudInstanceByAliasName(storageServerInfo.getName());
                			if(null != cloudInstance) regionList = cloudInstance.getRegionList().getRegion();
                    		if (regionList != null && regionList.size() > 0) {
                    			for(Cloudstore.CloudInstance.RegionList.Region region : regionList){
                    				// Matched case-insensitively against region identifiers; for
                    				// example an identifier in upper case still matches the same
                    				// identifier in lower case. The item shows the region's name
                    				// but stores the alias's own identifier string as its value.
                    				if(0 == defaultRegion.compareToIgnoreCase(region.getIdentifier())) {
                    					lstRegion.addItem(new ComboItem(region.getName(), defaultRegion));
                    					break lookup;
                    				}
                    			}
                    		}else{
                    			// With no regions in the instance, a single disabled Default entry
                    			// is shown.
                    			lstRegion.removeAllItems();
                    			lstRegion.addItem(new ComboItem("Default", ""));
                    	        lstRegion.setVisible(true);
                                lblRegion.setVisible(true);
                                lstRegion.setEnabled(false);
                    			m_tableModel.setRegionSupported(false);
                    		}
                		}
            		}else{
                		lstRegion.addItem(new ComboItem("Default", ""));
            		}
            	}
                // Runs after every vault path, including after break lookup, so a vault's combo
                // always ends up shown, disabled, with region support set to true.
                lstRegion.setVisible(true);
                lblRegion.setVisible(true);
                lstRegion.setEnabled(false);
                m_tableModel.setRegionSupported(true);
        	}else{
                // The full region list is offered for non-vault servers; the item label is the
                // region name and the value is its identifier.
                cloudInstance = storageServerInfo.getCloudstore().getCloudInstanceByAliasName(storageServerInfo.getName());
                if(null != cloudInstance) regionList = cloudInstance.getRegionList().getRegion();
                if (regionList != null && regionList.size() > 0) {
                	for(Cloudstore.CloudInstance.RegionList.Region region : regionList){
                		lstRegion.addItem(new ComboItem(region.getName(), region.getIdentifier()));
                	}
                    lstRegion.setVisible(true);
                    lblRegion.setVisible(true);
                    m_tableModel.setRegionSupported(true);
                } else{
                	// An instance with no regions falls back to the same disabled Default entry as
                	// a missing cloudstore.
                	lstRegion.removeAllItems();
        			lstRegion.addItem(new ComboItem("Default", ""));
        	        lstRegion.setVisible(true);
                    lblRegion.setVisible(true);
                    lstRegion.setEnabled(false);
        			m_tableModel.setRegionSupported(false);
        		}
        	}
        	animationPanel_.hideBusyAnimation();
        }else{
        	// Without a cloudstore or instance list, no region can be offered: Default only,
        	// region support off, and the dialog is repacked for the header text.
        	lstRegion.removeAllItems();
			lstRegion.addItem(new ComboItem("Default", ""));
	        lstRegion.setVisible(true);
            lblRegion.setVisible(true);
            lstRegion.setEnabled(false);
			m_tableModel.setRegionSupported(false);
        	lblHeaderNote.setText(volumeDialogs.getOtherRegion());
            pack();
        }
    	// Every path ends by hiding the animation and enabling the dialog through
    	// finishInitialize.
    	animationPanel_.hideBusyAnimation();
    	finishInitialize();
    }
    
    // Clears the busy state that initialize and the fetch set up; updateRegionDetails calls it
    // last.
    public void finishInitialize() {
    	animationPanel_.hideBusyAnimation();
    	setEnabled(true);
    }
    
    /**
     * Make the main panel holding all items in the middle of the dialog box
     *
     * @return A JPanel
     */
	private JPanel createMainPanel() {
        // Lays out, top to bottom: the heading, the boxed info note, the name and region row with
        // Add, the volume table, Remove, a separator and the button row. Each row sits at its own
        // GridBagLayout row index.
        JPanel mainPanel = new JPanel( new GridBagLayout());
        mainPanel.setBounds( 0, 0, 400, 400);

        // Placeholder text; initialize replaces it with the configure text followed by the
        // provider name.
        lblStoragePoolName = new JVLabel(volumeDialogs.getWizardDefaultConfigureVolume());

        // Must run before m_tablePane is added to the panel below, since it creates the table
        // pane.
        initializeTable();
        GUIHelper.addTo(mainPanel, lblStoragePoolName, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10,
                10, 0, 0), 0, 0, 1, 1);

        JPanel innerPanel = new JPanel(new GridBagLayout());
        innerPanel.setBorder(BorderFactory.createLineBorder(Color.gray));

        // The info icon takes the first column next to the header note, which shows the naming
        // rules for the volume type.
        lblInfo = new JVLabel("", new ImageIcon(SharedUtil.getImage(URL_GF_infobubble)),SwingConstants.LEFT);
        lblHeaderNote = new MultilineLabel(volumeDialogs.getOtherRegion());
        Font font = lblHeaderNote.getFont();
        lblHeaderNote.setFont(font.deriveFont(Font.PLAIN));
        GUIHelper.addTo(innerPanel, lblInfo, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10, 5, 10, 5), 0, 0, 1,
                5);
        GUIHelper.addTo(innerPanel, lblHeaderNote, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 5, 10, 5),
                1, 0, 0, 5);
        GUIHelper.addTo(mainPanel, innerPanel, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0,
                0, 5);

        innerPanel.revalidate();

        JPanel addPanel = new JPanel(new GridBagLayout());
        lblCloudVolumeName = new JVLabel(volumeDialogs.getVolumeType());
        lblRegion = new JVLabel(LB_CTS_Wizard_Region);

        GUIHelper.addTo(addPanel, lblCloudVolumeName, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0),
                1, 0, 1, 1);
        GUIHelper.addTo(addPanel, lblRegion, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0), 0, 0,
                1, 1);

        txtBucketName = new CommonTextField();
        lblCloudVolumeName.setLabelFor(txtBucketName);
        txtBucketName.setMaximumLength(MAX_BUCKET_LENGTH);
        // Characters are checked as they are typed: lower-case letters, digits and '-' anywhere,
        // but not '-' as the first character.
        txtBucketName.addValidator(new CharValidator(VALID_CHARS, VALID_FIRST_CHARS));
        txtBucketName.getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
            	updateLog(e);
            }
            public void removeUpdate(DocumentEvent e) {
            	updateLog(e);
            }
            public void changedUpdate(DocumentEvent e) {
            }

            public void updateLog(DocumentEvent e) {
            	Document doc = e.getDocument();
                // Counts raw characters, spaces included, so for example "ab " enables Add even
                // though its trimmed text is only two characters long.
                if(doc.getLength() >= 3){
                    addButton.setEnabled(true);
                }
                else{
                    addButton.setEnabled(false);
                }
            }
        });
        // Copies the field's natural height and fixes the width at 254 pixels; the region combo
        // below reuses the same height at 198 pixels.
        Dimension prefSize = new Dimension(txtBucketName.getPreferredSize());
        prefSize.width = 254;
        txtBucketName.setPreferredSize(prefSize);
        
        GUIHelper.addTo(addPanel, txtBucketName, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0,
                1, 1);

        lstRegion = new LightComboBox();
        lblRegion.setLabelFor(lstRegion);
        // Any change of region resets the header note to the rule text.
        lstRegion.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent event) {
				lblHeaderNote.setText(volumeDialogs.getOtherRegion());
			}
		});
        prefSize = new Dimension(txtBucketName.getPreferredSize());
        prefSize.width = 198;
        lstRegion.setPreferredSize(prefSize);
        GUIHelper.addTo(addPanel, lstRegion, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0, 1, 1);

        addButton = new CommonImageButton(Btn_Add);
        // Validates the trimmed name in a fixed order (empty, length 3 to 63, word pattern, IP
        // form, uniqueness) and shows only the first error found; a valid name is appended with
        // the selected region.
        addButton.addActionListener(new ActionListener() {
        	
            public void actionPerformed(ActionEvent e) {
            	
            	boolean isAllInformationEntered = true;
            	Pattern ipPattern = Pattern.compile("\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}");
            	// Requires dot-separated labels of lower-case letters, digits and inner hyphens,
            	// each starting and ending with a letter or digit. "my-bucket.logs" matches;
            	// "my-.bucket" and "bucket-" do not.
            	Pattern wordPattern = Pattern.compile("^[a-z0-9]([a-z0-9\\-]*[a-z0-9])?(\\.[a-z0-9]([a-z0-9\\-]*[a-z0-9])?)*$");

                if( txtBucketName.getText().trim().length() == 0 ) {
                	isAllInformationEntered = false;
                	showErrorMessage(volumeDialogs.getErrVolumeType());
                } else if(txtBucketName.getText().trim().length() >= 3 &&
                		txtBucketName.getText().trim().length() <= MAX_BUCKET_LENGTH) {
                	// Only reached for trimmed lengths from 3 to MAX_BUCKET_LENGTH; a name like
                	// "ab " goes to the length error below instead.
                	if (!wordPattern.matcher(txtBucketName.getText().trim()).matches()){
                		isAllInformationEntered = false;
	            		showErrorMessage(volumeDialogs.getErrVolumeTypeOtherRegion());
                    }else if (ipPattern.matcher(txtBucketName.getText().trim()).matches()){
            			isAllInformationEntered = false;
                		showErrorMessage(volumeDialogs.getErrVolumeTypeFormat());
            		}else if (!m_tableModel.isValidName(txtBucketName.getText().trim()) || isExistingVolume(txtBucketName.getText().trim())) {
    	        			isAllInformationEntered = false;
    	                	showErrorMessage(volumeDialogs.getErrUniqueVolumeType());
            		}
                }else{
                	isAllInformationEntered = false;
            		showErrorMessage(volumeDialogs.getErrVolumeTypeLengthOtherRegion());
                }
                
                if( isAllInformationEntered ) {
                	// When the combo is shown, the selected item supplies the region value and the
                	// display name; otherwise the row gets empty strings for both.
                	if(lstRegion.isVisible()){
                		ComboItem selectedRegion = (ComboItem)lstRegion.getSelectedItem();
                		m_tableModel.addRegionRow(txtBucketName.getText().trim(), selectedRegion.getValue(), selectedRegion.getLabel());
                	}else{
                		m_tableModel.addRegionRow(txtBucketName.getText().trim(), "", "");
                	}
                    // Clearing the field also fires removeUpdate, and Add is disabled explicitly
                    // so the next name has to be typed.
                    txtBucketName.setText("");
                    addButton.setEnabled(false);
                }
            }
        });
        
        // Add starts disabled until at least three characters are typed.
        addButton.setEnabled(false);
        GUIHelper.addTo(addPanel, addButton, 3, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0, 1, 1);

        GUIHelper.addTo(mainPanel, addPanel, 0, 6, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(10, 10, 0, 10), 0, 0,
                1, 2);

        GUIHelper.addTo(mainPanel, m_tablePane, 0, 8, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 10), 1,
                0, 1, 1);

        removeButton = new CommonImageButton(Btn_Remove);
        removeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	ArrayList<DiskVolumeInfo> removeRows = new ArrayList<DiskVolumeInfo>();
                // Selected rows are collected as row objects first, so the later removal does not
                // depend on the indices of rows that shift.
                for (int row = 0; row < m_checkBoxMap.getRowCount(); row++) {
                    if (m_checkBoxMap.isSelected(row) == true) {
                    	DiskVolumeInfo dvObj = (DiskVolumeInfo)m_tableModel.getRowObject(row);
                    	removeRows.add(dvObj);
                    }
                }
                
                if (removeRows.size() > 0) {
                    // All checkboxes are cleared before removal, so no selected flag is left at an
                    // index that a surviving row moves into.
                    resetCheckBoxMap();
                    m_tableModel.removeRows(removeRows);
                }
            }
        });
        GUIHelper.addTo(mainPanel, removeButton, 0, 9, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0,
                1, 1);

        GUIHelper.addTo(mainPanel, new JSeparator(SwingConstants.HORIZONTAL), 0, 10, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(20, 10, 10, 10), 1, 0, 1, 1);

        // No Apply listener is passed, so the row holds Create, Cancel and Help.
        JPanel buttonPanel = createButtonPanel(new OkAction(), null, new CancelAction(), new HelpAction());
        GUIHelper.addTo(mainPanel, buttonPanel, 0, 11, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 10, 10, 10), 0, 0,
                1, 1);

        // Create stays disabled until processTableModelChange sees at least one row; okButton_
        // exists here only because createButtonPanel has just run.
        okButton_.setEnabled(false);


		return mainPanel;
	}

    // Show an error dialog
    private void showErrorMessage(String message) {
        // Modal error dialog with this dialog as its parent, titled with the wizard name.
        AttentionDialog.showMessageDialog(this, message, DG_CloudStorageServer_wizard, 0);
    }
    
	@SuppressWarnings("unused")
	private boolean showWarningMessage(String message) {
        return AttentionDialog.showYesNoDialog(this, message, DG_CloudStorageServer_wizard, 0, 0);
    }

     /**
      * Overrides createButtonPanel method of the NonModalDialog class
      */
     @Override
     @SuppressWarnings("deprecation")
	protected JPanel createButtonPanel(ActionListener ok, ActionListener apply, ActionListener cancel, ActionListener help) {
         // Builds a button only for each non-null listener, keeping the order Create, Apply,
         // Cancel, Help; the OK slot is labelled Create instead of OK.
         java.util.Vector<CommonImageButton> vec = new java.util.Vector<CommonImageButton>();
         if (ok != null) {
             okButton_ = new CommonImageButton(Btn_Create);
             okButton_.addActionListener (ok);
             vec.addElement (okButton_);
         }
         if (apply != null) {
             applyButton_ = new CommonImageButton(BT_Apply);
             applyButton_.addActionListener (apply);
             vec.addElement (applyButton_);
         }
         if (cancel != null) {
             cancelButton_ = new CommonImageButton(BT_Cancel);
             cancelButton_.addActionListener (cancel);
             vec.addElement (cancelButton_);
         }
         if (help != null) {
             helpButton_ = new CommonImageButton(BT_Help);
             helpButton_.addActionListener (help);
             vec.addElement (helpButton_);
         }
         int nButtons = vec.size();
         JPanel innerPanel = new JPanel();
         // One row with as many columns as there are buttons and 10-pixel gaps; placing it on the
         // East side keeps the buttons right-aligned however wide the dialog is.
         innerPanel.setLayout(new GridLayout(1, 0, 10, 0));
         for (int i=0; i < nButtons; i++) {
             innerPanel.add((CommonImageButton) vec.elementAt(i));
         }
         JPanel outerPanel = new JPanel(new BorderLayout());
         outerPanel.add(innerPanel, "East");

         return outerPanel;
     } // end of createButtonPanel method
     
	// Sends every table row, not only the checked ones, to createDiskVolume; the dialog stays
	// disabled until propertiesListener reports back.
	private class OkAction implements java.awt.event.ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {
			animationPanel_.showBusyAnimation();
			setEnabled(false);
			
			int rowCount = m_tableModel.getRowCount();
			DiskVolumeInfo[] diskVolumeInfoList = new DiskVolumeInfo[rowCount];

			for(int i=0; i < rowCount; i++) {
				// The row objects from the table model are updated directly with the server's name
				// and type before being sent.
				diskVolumeInfoList[i] = (DiskVolumeInfo) m_tableModel.getRowObject(i);
				diskVolumeInfoList[i].setStorageServerName(storageServerInfo.getName());
				diskVolumeInfoList[i].setStorageServerType(storageServerInfo.getStsType());
				
				// With region support on, each volume gets one volume_config property "region:"
				// followed by its region URL; for example the value abc becomes "region:abc". That
				// single-entry vector replaces any other properties the row held.
				if(m_tableModel.isRegionSupported()){
					Vector<DiskVolumeInfo.DiskVolumeProperty> otherProperties = new Vector<DiskVolumeInfo.DiskVolumeProperty>();
					otherProperties.add(diskVolumeInfoList[i].getDiskVolumePropertyInstance("volume_config", "region" + ":"	+ diskVolumeInfoList[i].getRegionUrl()));
				    diskVolumeInfoList[i].setOtherProperties(otherProperties);
				}
			}
			
			// Creation completes through propertiesListener, which either advances the wizard or
			// re-enables the dialog with an error.
			m_diskGroupDelegate.createDiskVolume(diskVolumeInfoList, "", propertiesListener);
		}
	}
	
	// Only hides the dialog; the table is emptied by the next initialize call.
	private class CancelAction implements java.awt.event.ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {
			setVisible(false);
            parent_.toFront();
		}
	}
	
	// Opens the help topic chosen for this volume type in the Cloud help set, with the dialog's
	// owner as the parent window.
	private class HelpAction implements java.awt.event.ActionListener {

    	public void actionPerformed(ActionEvent e) {
            String helpSet = "Cloud";
            String helpTag = volumeDialogs.getHelpTagId();
            Window window = AmazonCreateVolumeDialog.this.getOwner();
            Util.showHelpTopic(helpSet, helpTag, window);
        }
    }
	
    /**
     * Deselects all rows in the checkbox map.
     */
    private void resetCheckBoxMap() {
        // Bounded by the table model's row count, which is the number of rows the checkbox map
        // wraps.
        for (int row = 0; row < m_tableModel.getRowCount(); row++) {
            m_checkBoxMap.setSelected(false, row);
        }
    }
    
    /**
     * Initializes the table of new volumes.
     */
    private void initializeTable() {

        m_tableModel = new CloudVolumesTableModel();
        // Region support starts on; updateRegionDetails or a fetch error may turn it off before
        // any row is added.
        m_tableModel.setRegionSupported(true);
        
        // Row additions and removals reach the button logic through this listener, and checkbox
        // toggles reach it through the map's listener below, so Create and Remove track both.
        m_tableModel.addTableModelListener(new TableModelListener() {
            public void tableChanged(TableModelEvent e) {
            	processTableModelChange();
            }
        });

        // The checkbox map wraps the model and is what the table shows, adding the selection
        // column that Remove reads.
        m_checkBoxMap = new CheckBoxTableMap(m_tableModel);
        
        m_checkBoxMap.addTableModelListener(new TableModelListener() {
            public void tableChanged(TableModelEvent e) {
            	processTableModelChange();
            }
        });
        
        m_tablePane = new JVTablePane(m_checkBoxMap);
        m_table = m_tablePane.getTable();
        m_table.setMultipleSelectionAllowed(false);
        m_table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);

        // Set the preferred and maximum size of the table pane to
        // 400 x 150 pixels.
        Dimension dim = new Dimension(400, 150);
        m_tablePane.setPreferredSize(dim);
        m_tablePane.setMaximumSize(dim);

        // Monitor clicks in the checkbox column.
        CheckBoxCellEditToolkit cbToolkit = new CheckBoxCellEditToolkit();
        // Column 0 is the checkbox column the map adds.
        cbToolkit.install(m_table, 0);
    }
    
    /**
     * Enables or disables various buttons depending on settings.
     */
    void processTableModelChange() {

        // The OK button is only enabled if we have at least one volume
        // in the table.
        int rowCount = m_tableModel.getRowCount();
        
        // Runs on every model or checkbox change, so Create is also disabled again once the last
        // row is removed.
        if (rowCount > 0) {
            okButton_.setEnabled(true);
        }else{
            okButton_.setEnabled(false);
        }

        // The Remove button is only enabled if at least one volume
        // is selected.
        boolean enableRemove = false;

        // Stops at the first checked row; one is enough to enable Remove.
        for (int i = 0; i < rowCount; i++) {
            if (m_checkBoxMap.isSelected(i)) {
                enableRemove = true;
                break;
            }
        }
            
        if (enableRemove) {
            removeButton.setEnabled(true);
        }
        else {
            removeButton.setEnabled(false);
        }

    }

    /**
     * Returns a list of the user-selected volumes (via the checkboxes).
     */
    private DiskVolumeInfo[] getSelectedVolumes() {
    
        // Returns the checked rows in table order as an array, empty rather than null when nothing
        // is checked.
        DiskVolumeInfo[] diskVolumes = null;
        ArrayList<DiskVolumeInfo> list = new ArrayList<DiskVolumeInfo>();
        
        for (int i = 0; i < m_checkBoxMap.getRowCount(); i++) {
			if (m_checkBoxMap.isSelected(i))
			list.add((DiskVolumeInfo)m_tableModel.getRowObject(i));
        }
	
        diskVolumes = new DiskVolumeInfo[list.size()];
        list.toArray(diskVolumes);
        
        return diskVolumes;
    }
    
    /**
     * Determines whether or not a string is numeric.
     */
    public boolean isNumeric(String s) {
    
        // An empty string returns true because the loop never runs, and a null argument throws
        // NullPointerException at toCharArray. Character.isDigit also accepts Unicode digits
        // outside 0-9.
        char[] c = s.toCharArray();
        int j = c.length;
        
        for (int i = 0; i < j; i++) {
            if (!Character.isDigit(c[i])) {
                return false;
            }
        }

        return true;
    }
    
    public boolean isExistingVolume(String volumeName){
    	// A null list means there is nothing to clash with, so every name counts as new.
    	if(existingVolumeList != null){
			for(int i=0;i< existingVolumeList.length; i++){
				if(existingVolumeList[i].getName().equals(volumeName)){
					return true;
				}
			}
		}
    	return false;
    }

    
    // Listener for createDiskVolume: a volumes-fetched callback means creation succeeded, and an
    // exception returns control to the user.
    class DiskVolumePropertyListener implements OpenStorageFetchListener{
		
		/**
		 * @see vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.OpenStorageFetchListener#openStorageServerListFetched(vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo[])
		 */
		public void openStorageServerListFetched(StorageServerInfo[] ignored_storageServers){
		}

		/**
		 * @see vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.OpenStorageFetchListener#openStorageServerVolumesFetched(vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.DiskVolumeInfo[])
		 */
		public void openStorageServerVolumesFetched(DiskVolumeInfo [] ignored_diskVolume){
			// On success the dialog's parent must be an NBDGWizard, since it is cast here and
			// moved to wizard panel 7 before this dialog hides.
			animationPanel_.hideBusyAnimation();
			setEnabled(true);
			
			NBDGWizard stsWizard =  (NBDGWizard)AmazonCreateVolumeDialog.this.getParent();
			stsWizard.showWizardPanel(7, null);
			setVisible(false);
			parent_.toFront();
		}

		/**
		 * @see vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.OpenStorageFetchListener#portalException(vrts.nbu.admin.icache.PortalExceptionEvent)
		 */
		public void portalException(PortalExceptionEvent pe){
			// The dialog is re-enabled with its rows intact, so the user can fix them and press
			// Create again.
			animationPanel_.hideBusyAnimation();
			setEnabled(true);
			showErrorMessage(pe.getPortalException().getMessage());
		}
		
	}//End of class DiskPropertyListener
    
    // Combo entry whose toString returns the label, so the combo shows the region name while
    // getValue carries the region identifier, or the empty string for Default.
    public class ComboItem{
		
		private String value;
		private String label;
		
		public ComboItem (String label, String value) {
			this.value = value;
			this.label = label;
		}
		public String getValue() {
			return value;
		}
		public String getLabel() {
			return label;
		}
		
		@Override
		public String toString() {
			return label;
		}
	}
}
