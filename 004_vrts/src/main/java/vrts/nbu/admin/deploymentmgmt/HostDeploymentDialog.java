/*
 * Builds and shows a window where the user picks a deployment package, a schedule type and a media
 * server for a set of selected hosts, then sends one ad hoc deployment command for each host that
 * passes package validation. The constructor stores the hosts and argument supplier, lays out and
 * shows the window, then fetches the attributes data-fetch delegate and loads attribute data.
 * Pressing OK validates the form, resolves each host's OS through a static host-to-OS map,
 * validates the hosts against the chosen package, shows the messages and dispatches commands. The
 * OK handler and the background command listener share the Vector errs; each clears and refills it
 * before showing it.
 */
package vrts.nbu.admin.deploymentmgmt;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.ScrollPaneConstants;
import javax.swing.SpringLayout;
import javax.swing.WindowConstants;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVTable;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.config.ConfigArgsSupplier;
import vrts.nbu.admin.deploymentmgmt.command.AddScheduleCommand;
import vrts.nbu.admin.deploymentmgmt.dialogs.attributes.EditAttributesPanel;
import vrts.nbu.admin.deploymentmgmt.dialogs.schedule.EditSchedulePanel;
import vrts.nbu.admin.deploymentmgmt.util.DeploymentPoliciesUtil;
import vrts.nbu.admin.deploymentmgmt.util.DeploymentValidationUtil;
import vrts.nbu.admin.deploymentmgmt.util.ErrorDisplayUtil;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.bar.dto.Client;
import vrts.nbu.admin.icache.client.HostDBInfo;
import vrts.nbu.admin.icache.deploymentmgmt.dto.DeploymentCommandInfo;
import vrts.nbu.admin.icache.deploymentmgmt.dto.DeploymentPackageInfo;
import vrts.nbu.admin.icache.deploymentmgmt.listener.IDeploymentCommandListener;
import vrts.nbu.admin.icache.intf.IDeploymentCommandDelegate;
import vrts.nbu.admin.icache.misc.dto.ClientInfo;
import vrts.nbu.admin.policymgmt.util.URLs;
import vrts.nbu.admin.utils.ErrorMessageListDialog;
import vrts.shared.utilities.SharedUtil;

/**
 * The visible window is the CommonDialog held in attributesDialog, which this class builds and
 * fills itself; validateInput and showErrorList override the superclass behaviour for that window.
 */
public class HostDeploymentDialog extends EditAttributesPanel
		implements vrts.shared.LocalizedConstants {

	private JPanel attributesPanel;
	private JSeparator attributesSeparator;
	/**
	 * Supplies the subject, server name and parent frame used for the portal lookups, the server
	 * label and the dialog placement.
	 */
	private UIArgumentSupplier uiArgumentSupplier;

	// Label for Schedule type
	private JVLabel operationTypeLabel;

	// Schedule Type drop down
	private LightComboBox operationTypeComboBox;
	
	private JVLabel selectedHostsLabel;
	private JVLabel mediaServerDescriptionLabelIcon;

	private JVButton attributesCancelButton;
	private JVButton attributesHelpButton;
	private JVButton attributesOkButton;

	/**
	 * Window that holds every panel built in initHostComponents; all message dialogs are parented
	 * to it, and OK or Cancel dispose it.
	 */
	private CommonDialog attributesDialog;

	private static int MINIMUM_WIDTH = 900;

	private static int MINIMUM_HEIGHT = 700;

	/**
	 * Target width in pixels for the media server description; it also caps the column count
	 * computed from the text width.
	 */
	private static int TEXTAREA_WIDTH = 500;

    /**
     * Model behind the schedule type combo; disablePrecheckOperation removes and reinserts entries
     * in it when the package changes.
     */
    private EditSchedulePanel.ImageListModel imageListModel;
    
	private HostUpgradeTableModel selectedHostsModel ;

	/**
	 * Rows of the selected-host table, filled once in initHostComponents; HostUpgradeTableModel
	 * reads this list directly by row index.
	 */
	private List<ClientInfo> clInfoList ;
	
	private static final ImageIcon infoicon = new ImageIcon(URLs.INFOBUBBLE_GIF);
	
	private static final ImageIcon chkimage = new ImageIcon(SharedUtil.getURL(vrts.nbu.LocalizedConstants.GF_BlackCheckmark));
	
	private static final Image dlgIcon = SharedUtil.getImage(
		      SharedUtil.getURL(vrts.nbe.LocalizedConstants.GF_CyviRa_Mgmt));
	
      private final ImageIcon serverIcon = new ImageIcon(URLs.MASTER_SERVER_GIF);
      
    	/**
    	 * Maps a host name to its OS details so hosts can be matched to package OS names. Because
    	 * it is static, every instance of this dialog shares it, and the shown code only adds to
    	 * it, so entries from earlier OK presses remain.
    	 */
    	private static Map<String, MappingOsValues> osMapValues = new HashMap<>();

	//Error Messages list to be shown at the end if any/
	private Vector errs = new Vector();
	
	/**
	 * Hosts passed to the constructor; each element is cast to ConfigArgsSupplier both when the
	 * table is built and when OK is pressed, so every element must be one.
	 */
	Object[] selectedHosts;
	
	/*
	 * Constructor for Edit Attributes Panel for 1 or more Hosts for Edit Attributes
	 * View Requires only the services provided by UIArgumentSupplier
	 * 
	 * @param uiArgumentSupplier
	 */

	public HostDeploymentDialog(UIArgumentSupplier uiArgumentSupplier,
			Object[] selectedHostUpgrade) {

		// set up the ui argument supplier
		imageListModel = new EditSchedulePanel.ImageListModel();
		// Both fields are set before initHostComponents runs, because that method reads the server
		// name and iterates selectedHosts.
		this.uiArgumentSupplier = uiArgumentSupplier;
		selectedHosts = selectedHostUpgrade;
		clInfoList = new ArrayList<ClientInfo>() ;
		// A fresh lock is created for each dialog and registered through setAttributeDataFetchLock
		// before any attribute data is loaded.
		attributeDataFetchLock = new Object();
		setAttributeDataFetchLock(attributeDataFetchLock);
		
		// initHostComponents ends by making the window visible, so it appears before the delegate
		// below is fetched and before loadAttributesData runs.
		initHostComponents();

		// The delegate is looked up on the portal for this subject and server, and it is in place
		// before loadAttributesData is called last.
		attributesTabDataFetchDelegate = PortalControl
				.getServerPortal(uiArgumentSupplier.getSubject(),
						uiArgumentSupplier.getServerName())
				.getDeploymentAttributesTabDataFetchDelegate();

		loadAttributesData();

	}

        /*
         * Builds and shows the upgrade dialog for the selected hosts.
         */
        
	private void initHostComponents() {

		attributesPanel = new JPanel();	
		attributesPanel.setName("Deployment Attributes Panel");

		// The label for the package combo box
		packageLabel = new JVLabel();
		packageLabel.setName("Deployment Attributes Package Name Label");

		// The package combo box
		packageComboBox = new LightComboBox();
		packageComboBox.setName("Deployment Attributes Package Combo Box");
		packageLabel.setLabelFor(packageComboBox);
		// Every package selection runs PackageListener, which adjusts the schedule list to the
		// package type.
		packageComboBox.addItemListener(new PackageListener());

		operationTypeLabel = new JVLabel(LocalizedConstants.SCHEDULE_TYPE);
		operationTypeLabel.setName(LocalizedConstants.SCHEDULE_TYPE);
		// The schedule combo shares imageListModel, so entries removed or restored by
		// disablePrecheckOperation appear here at once.
		operationTypeComboBox = new LightComboBox(imageListModel);
                operationTypeComboBox.setRenderer(new EditSchedulePanel.ImageCellRenderer());
		// setSelectedIndex(0) requires the model to hold at least one entry at this point, or the
		// combo box throws.
		operationTypeComboBox.setSelectedIndex(0);
		operationTypeComboBox.setName("Schedule Types");
		operationTypeLabel.setLabelFor(operationTypeComboBox);

		// Combo box to select a media server
		mediaServerLabel = new JVLabel();
		mediaServerLabel.setName("Deployment Attributes Media Server Label");

		mediaServerComboBox = new LightComboBox();
		mediaServerComboBox
				.setName("Deployment Attributes Media Server Combo Box");
		mediaServerLabel.setLabelFor(mediaServerComboBox);

		// Description for the media server selection
		mediaServerDescriptionLabel = new MultilineLabel();
		mediaServerDescriptionLabel
				.setName("Deployment Attributes Media Server Description Label");
	
		selectedHostsLabel = new JVLabel();
	    selectedHostsLabel.setName(LocalizedConstants.DEPLOYMENT_ATTRIBUTES_SELECTED_HOSTS_LABEL);
		

		// The separator between the attributes and the host list
		attributesSeparator = new JSeparator();
		attributesSeparator.setName("Deployment Attributes Separator");

		// A cancel, help, and OK button will be provided at the bottom of the
		// dialog.
		attributesCancelButton = new JVButton(BT_Cancel);
		attributesCancelButton.addActionListener(new CancelAction());

		attributesHelpButton = new JVButton(BT_Help);
		attributesHelpButton.addActionListener(new HelpAction());

		attributesOkButton = new JVButton(BT_OK);
		attributesOkButton.addActionListener(new OkAction());

		// The icon is set on the dialog owner, which is cast to Frame below, so the owner passed
		// here must be a Frame.
		JFrame newFrame = new JFrame("");
                attributesDialog = new CommonDialog(newFrame);
		attributesDialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		attributesDialog
				.setTitle(LocalizedConstants.DEPLOYMENT_UPGRADE_CYVIRA_TITLE);
		((Frame) (attributesDialog.getOwner()))
				.setIconImage(dlgIcon);

		attributesPanel.setLayout(new GridBagLayout());

		// Top strip: the server icon and name sit in row 0, and a separator spanning three columns
		// sits in row 1.
		JPanel serverPanel = new JPanel();
		serverPanel.setLayout(new GridBagLayout());
		JLabel serverLabel = new JLabel(vrts.nbu.LocalizedConstants.LBc_Server);
		serverLabel.setIcon(serverIcon);
		JLabel serverField = new JLabel(uiArgumentSupplier.getServerName());
		GUIHelper.addTo(serverPanel, serverLabel, 1, 0, 1, 1, 0.0, 0.0,
			GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
			new Insets(10, 5, 0, 0), 0, 0);
		GUIHelper.addTo(serverPanel, serverField, 2, 0, 1, 1, 1.0, 0.0,
			GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(
				10, 5, 0, 0), 0, 0);
		GUIHelper.addTo(serverPanel, new JSeparator(JSeparator.HORIZONTAL), 0, 1, 3,
			1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
			new Insets(5, 0, 0, 0), 0, 0);

		String value = LocalizedConstants.DEPLOYMENT_ATTRIBUTES_PACKAGE_LABEL;
		packageLabel.setText(value);

		value = LocalizedConstants.DEPLOYMENT_ATTRIBUTES_MEDIA_SERVER_ATTR_LABEL;
		mediaServerLabel.setText(value);

		mediaServerDescriptionLabel = new MultilineLabel(
				LocalizedConstants.DEPLOYMENT_ATTRIBUTES_MEDIA_SERVER_DESC_LABEL,
				2, 55);
		mediaServerDescriptionLabelIcon = new JVLabel();
		mediaServerDescriptionLabelIcon.setIcon(infoicon);
		
		value = LocalizedConstants.DEPLOYMENT_ATTRIBUTES_SELECTED_HOSTS_LABEL;
		selectedHostsLabel.setText(value);

		selectedHostsModel = new HostUpgradeTableModel();
		// Builds one ClientInfo for each selected host, in selection order, for the table, and
		// puts placeholder text in place of blank OS or version values.
		for(int i=0; i<selectedHosts.length; i++) {
						
			ConfigArgsSupplier hvalue = (ConfigArgsSupplier) selectedHosts[i];
			
			// A value of unknown for an unknown OS and NBU Version
			
			String osstr = hvalue.getOS().toString();
			if((osstr == null) || (osstr.length() == 0)) {
				// An empty OS gets the same unknown text that is used for an unknown version.
				osstr = LocalizedConstants.TT_DEPLOYMENT_ATTRIBUTES_UNKNOWN_NBU_VERSION;					
			}
			
			String nbver = hvalue.getNBVersion().toString();
			if((nbver == null) || (nbver.length() == 0)) {
					nbver = LocalizedConstants.TT_DEPLOYMENT_ATTRIBUTES_UNKNOWN_NBU_VERSION;					
			}
			
			// A blank value for an unknown hardware class
			
			String hardWare = (hvalue.getClassHW().toString().length() > 0 ? hvalue.getClassHW().toString() : " ") ;
			
			ClientInfo clinfo = new ClientInfo (hvalue.getHostName().toString(), hardWare ,
				 osstr, nbver);
			clInfoList.add(clinfo) ;
		}
		
		//Now set this list into the model
		selectedHostsModel.setData(clInfoList);
		selectedHostTable = new JVTable(selectedHostsModel);
		JScrollPane hostPane = new JScrollPane(selectedHostTable,
					ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
					ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
                hostPane.getViewport().setBackground(Color.WHITE);
                hostPane.getViewport().setPreferredSize(new Dimension(625,255));
                hostPane.setPreferredSize(new Dimension(627, 255));
		// Rows of attributesPanel: package label 0, package combo 1, schedule label 2, schedule
		// combo 3, media label 4, media combo 5, description panel 6. The extra increment after
		// the description leaves row 7 empty and puts the separator in row 8.
		int gridy = 0;

		GUIHelper.addTo(attributesPanel, packageLabel, 0, gridy++, 1, 1, 0.0,
				0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(10, 10, 0, 0), 0, 0);

		GUIHelper.addTo(attributesPanel, packageComboBox, 0, gridy++, 3, 1,
				0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 10), 0, 0);

		// Adding the schedule type to the attributes Panel
		
		GUIHelper.addTo(attributesPanel, operationTypeLabel, 0, gridy++, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(10, 10, 0, 0), 0, 0);
		
		GUIHelper.addTo(attributesPanel, operationTypeComboBox, 0, gridy++, 3, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(10, 10, 0, 10), 0, 0);
		
		// Adding the media server to the attributes Panel
		GUIHelper.addTo(attributesPanel, mediaServerLabel, 0, gridy++, 3, 1,
				0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 0), 0, 0);

		GUIHelper.addTo(attributesPanel, mediaServerComboBox, 0, gridy++, 3, 1,
				0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 10), 0, 0);

		// SpringLayout places the description text 5 pixels to the right of the info icon; the
		// panel is given the icon height plus 20 as its height.
		JPanel medPanel = new JPanel();
		SpringLayout splay = new SpringLayout();
		medPanel.setLayout(splay);
		medPanel.add(mediaServerDescriptionLabelIcon);
		Dimension medSize = mediaServerDescriptionLabelIcon
				.getPreferredSize();

		mediaServerDescriptionLabel.setPreferredSize(new Dimension(
				TEXTAREA_WIDTH, medSize.height + 2));
		mediaServerDescriptionLabel.setFont(mediaServerDescriptionLabel
				.getFont().deriveFont((float) 10));
		
		AffineTransform affinetransform = new AffineTransform();
		FontRenderContext frc = new FontRenderContext(affinetransform,
				true, true);
		// The width is measured with the same 10 point font set on the label, so labfont.getSize()
		// is 10 in the column calculation below.
		Font labfont = mediaServerDescriptionLabel.getFont()
				.deriveFont((float) 10);
		int textwidth = (int) (labfont.getStringBounds(
				LocalizedConstants.DEPLOYMENT_ATTRIBUTES_MEDIA_SERVER_DESC_LABEL, frc)
				.getWidth());
		// Columns are the text width divided by the point size, capped at TEXTAREA_WIDTH. Text 300
		// pixels wide gives 300 / 10 = 30 columns, while text 800 pixels wide is capped to 500 /
		// 10 = 50.
		int charstoDisplay = (textwidth < TEXTAREA_WIDTH) ? textwidth
				/ labfont.getSize() : (TEXTAREA_WIDTH / labfont.getSize());
			
		mediaServerDescriptionLabel
				.setColumns(charstoDisplay);
		medPanel.add(mediaServerDescriptionLabel);
		splay.putConstraint(SpringLayout.WEST, mediaServerDescriptionLabel,
				5, SpringLayout.EAST, mediaServerDescriptionLabelIcon);
		medPanel.setPreferredSize(new Dimension(600, medSize.height + 20));

		// A grid width of 0 is the value of GridBagConstraints.REMAINDER, so the description panel
		// spans the rest of its row.
		GUIHelper.addTo(attributesPanel, medPanel, 0, gridy++, 0, 1, 0.0,
				0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(10, 10, 10, 10), 0, 10);
		gridy++;
		GUIHelper.addTo(attributesPanel, attributesSeparator, 0, gridy++,
				0, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 10), 0, 0);
                
                                JPanel hostPanel = new JPanel();
                    hostPanel.setLayout(new GridBagLayout());
                    // A Swing component has only one parent, so this call takes the separator out
                    // of attributesPanel and places it at the top of hostPanel.
                    GUIHelper.addTo(hostPanel, attributesSeparator, 0, 0, 0, 1, 0.0, 0.0,
			    GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
			    new Insets(10, 0, 10, 0), 0, 0);
                    GUIHelper.addTo(hostPanel, selectedHostsLabel, 0, 1, 1, 2, 0.0, 0.0,
			    GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
			    new Insets(10, 10, 0, 0), 0, 0);
                    // The host table gets weight 1.0 in both directions, so it takes any extra
                    // space in hostPanel.
                    GUIHelper.addTo(hostPanel, hostPane, 0 ,3, 1, 8, 1.0, 1.0,
			    GridBagConstraints.WEST, GridBagConstraints.BOTH,
			    new Insets(10, 10, 10, 0), 0, 0);
                
                
                // The window stacks three sections in rows 0 to 2, with the attribute and host
                // panels sharing the extra vertical space equally, and puts the button strip in
                // row 3.
                attributesDialog.setLayout(new GridBagLayout());
                GUIHelper.addTo(attributesDialog, serverPanel, 0, 0, 0, 1, 0.0, 0.0,
			GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
			new Insets(0, 0, 0, 0), 0, 0);
                GUIHelper.addTo(attributesDialog, attributesPanel, 0, 1, 0, 1, 0.0, 0.5,
			GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
			new Insets(0, 0, 0, 0), 0, 0);
                GUIHelper.addTo(attributesDialog, hostPanel, 0, 2, 0, 1, 0.0, 0.5,
			GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
			new Insets(0, 0, 0, 0), 0, 0);                
		// Fixed button text is set here, replacing the text given to the button constructors.
		attributesOkButton.setText("OK");		
		attributesCancelButton.setText("Cancel");
		attributesHelpButton.setText("Help");
		
		JPanel buttonPanel = new JPanel(new BorderLayout(0, 0));
		GUIHelper.addTo( attributesDialog, buttonPanel, 0, 3, 2, 1, 0.0, 0.0,
			 GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(10, 0, 10, 0), 0, 0);
		
		JPanel innerButtonPanel = new JPanel( new GridBagLayout() );
		buttonPanel.add( innerButtonPanel, BorderLayout.NORTH );
		
		GUIHelper.addTo( innerButtonPanel, attributesOkButton, 0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTH, GridBagConstraints.NONE, new Insets( 0, 10, 0, 0 ), 15 );
		GUIHelper.addTo( innerButtonPanel, attributesCancelButton, 1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTH, GridBagConstraints.NONE, new Insets( 0, 10, 0, 0 ), 15 );
		GUIHelper.addTo( innerButtonPanel, attributesHelpButton, 2, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTH, GridBagConstraints.NONE, new Insets(0, 10, 0, 10 ), 15 );
		
		attributesDialog.pack();
		attributesDialog.setPreferredSize(new Dimension(MINIMUM_WIDTH,MINIMUM_HEIGHT));
		attributesDialog.setLocationRelativeTo(uiArgumentSupplier
				.getFrame());
		// setVisible comes last, so the window is shown only after its contents, size and position
		// are set.
		attributesDialog.setVisible(true);
		
	}


	/**
	 * Checks run in order. A missing package or the select-a-package prompt fails. The no-packages
	 * placeholder only warns and lets validation continue. A null media server fails. Each failure
	 * shows its message on the dialog before returning false.
	 */
	@Override
	public boolean validateInput() {
		String selectedPackage = getPackageNameForValidation();
		if (selectedPackage == null
				|| selectedPackage
						.equals(LocalizedConstants.INFO_DEPLOYMENT_ATTRIBUTES_SELECT_PACKAGE))
		{
                        ErrorDisplayUtil.showErrorMessage(
				attributesDialog,
				LocalizedConstants.ERR_DEPLOYMENT_ATTRIBUTES_NO_PACKAGE_SELECTED);
			return false ;
		}
		if (selectedPackage
				.equals(LocalizedConstants.INFO_DEPLOYMENT_ATTRIBUTES_NO_PACKAGES)) // No packages available, only warn
		{
                        ErrorDisplayUtil.showErrorMessage(
				attributesDialog,
				LocalizedConstants.WAR_DEPLOYMENT_ATTRIBUTES_NO_PACKAGE_JOB_FAIL_WARNING);
		}
		if (getMediaServerName() == null) {
            ErrorDisplayUtil.showErrorMessage(attributesDialog,
		    LocalizedConstants.ERR_DEPLOYMENT_UPGRADE_ATTRIBUTES_NO_MEDIASERVER_SELECTED);
            return false;
		}
		return true ;
	}
   
    /**
     * Returns the text before the first dot, for lookups by short host name: host01.lab.local
     * gives host01. A name with no dot comes back whole, and an empty name or one made only of
     * dots gives an empty string, because the tokenizer skips delimiters.
     */
    private String getShortName(String hostname) {
        String shortHostName = "";
        StringTokenizer multiTokenizer = new StringTokenizer(hostname,".");
	if (multiTokenizer.hasMoreTokens()) {
	shortHostName = multiTokenizer.nextToken();
        }
	return shortHostName ;
    }
    
    /**
     * Fills osMapValues in two passes. Host database entries are kept only when host name, OS
     * type, OS version and CPU architecture are all non-null, the three OS fields are not all
     * empty, and the package mapping does not report Unsupported. Policy clients are then added
     * only under names not already present, so host database data wins for a host found in both.
     */
    private void constructOsMap() {
    List<HostDBInfo> hostDB = getHostDBList();
    Iterator hostDbIterator = hostDB.iterator();
    while (hostDbIterator.hasNext()) {
      HostDBInfo hinfo = (HostDBInfo)hostDbIterator.next();
        String osType = hinfo.getOsType(); 
         String osName = null;
        if(hinfo.getOsVersion() != null) {
            // The OS version is lowercased before it is mapped and stored.
            osName = hinfo.getOsVersion().toLowerCase();
        }
        String cpuArch = hinfo.getCpuArchitecture();
        String hname = hinfo.getHostName();
        if((osType != null)   && (osName != null) && (cpuArch != null) &&
             (hname != null) && (!(osType.isEmpty() && osName.isEmpty() && cpuArch.isEmpty()) ))
        {
          String retOs = DeploymentValidationUtil.mapClientToPackageOs(osType, osName, cpuArch);
         if(retOs.equals("Unsupported")) {
              continue ;
              }
        osMapValues.put(hname ,new MappingOsValues(osType, osName,cpuArch));  
          
     }}
       
    // Now populate the client list from policies           
    List<Client> polClients = getPolicyClientList();
    Iterator polClientIterator = polClients.iterator();
   while (polClientIterator.hasNext()) {
      Client clinfo = (Client)polClientIterator.next();
        String hname = clinfo.getName();
        if(osMapValues.containsKey(hname)) {
               continue ;
        } else {
              // Policy clients carry only an OS name, so type and architecture are stored as empty
              // strings. mapClientOsToPackage treats that empty architecture as the signal to
              // match by name alone.
              String osName = clinfo.getOS().toLowerCase();
              String osType = "";
              String cpuArch = "";
              osMapValues.put(hname ,new MappingOsValues(osType, osName,cpuArch));              
        }
       }
     
    }
    
    /**
     * Looks up the host by full name, then by its short name, and maps the stored values to a
     * package OS. An entry with an empty CPU architecture, such as one from a policy client, goes
     * through matchOSName; otherwise all three values go through mapClientToPackageOs. A host
     * found under neither key yields an empty string.
     */
    private String mapClientOsToPackage(String hostname) {
           
      String retOs = "";            
      MappingOsValues osValues = osMapValues.get(hostname);
      if(osValues == null) {
           String shortName = getShortName(hostname) ;
           osValues = osMapValues.get(shortName);                        
      }
     
      if((osValues) != null) {
          String osType = osValues.getOsType();
          String osName = osValues.getOsName();
          String cpuArch = osValues.getCpuArchitecture();
          if(cpuArch.isEmpty()) {
            retOs = DeploymentValidationUtil.matchOSName(osName);
          } else {
           retOs = DeploymentValidationUtil.mapClientToPackageOs(osType, osName, cpuArch);
      }} ;
       return retOs ;       
	}

	// ////////////////////////////////////////////////////////////////////////
	// ////////////////////////////////////////////////////////////////////////
	// Inner Classes
	// ////////////////////////////////////////////////////////////////////////

	// /////////////////////////////////////////////////////////
	// Button Handlers
	// OK action
	public class OkAction implements ActionListener {
		/**
		 * Acts only after validateInput passes. It rebuilds the OS map and a fresh client list,
		 * validates that list against the chosen package, shows the results, then sends one
		 * deployment command for each valid host. Nothing is validated or sent when no package
		 * index is selected.
		 */
		@Override
		public void actionPerformed(ActionEvent event) {
			if (validateInput()) {
		        List<ClientInfo> clientInfo = new ArrayList();
                        // The OS map is built before the loop, because the loop reads it through
                        // mapClientOsToPackage.
                        constructOsMap() ;
                        for(int i=0; i<selectedHosts.length; i++) {
                                ConfigArgsSupplier hvalue = (ConfigArgsSupplier) selectedHosts[i];
                                // Hardware here comes from the machine type, not from the hardware
                                // class shown in the table.
                                String hardware = hvalue.getMachineType().toString() ;
                                String hostname = hvalue.getHostName().toString();
                                String nbuver = hvalue.getNBVersion().toString() ;
                                String osstr = mapClientOsToPackage(hostname);
                                                            
                                if(hardware.length() <=0 ) {
                                  hardware = LocalizedConstants.TT_DEPLOYMENT_ATTRIBUTES_UNKNOWN_NBU_VERSION ;
                                  }
                                    
                                // Only the Unsupported result is replaced; the empty result for a
                                // host missing from the map is passed on unchanged.
                                if(osstr.equals("Unsupported")) {
                                osstr = LocalizedConstants.TT_DEPLOYMENT_ATTRIBUTES_UNKNOWN_NBU_VERSION ;
                                }
                                    
                                if((nbuver == null) || nbuver.length() <=0) {
                                  nbuver = LocalizedConstants.TT_DEPLOYMENT_ATTRIBUTES_UNKNOWN_NBU_VERSION ;
                                  }
                                ClientInfo clinfo = 
                                    new ClientInfo(hvalue.getHostName().toString(),hardware, osstr,nbuver);
                                                           
                                clientInfo.add(clinfo);
                        }
			int index = packageComboBox.getSelectedIndex();
			if (index >= 0) 
            {
                                // The selected package to validate the hosts against
                                DeploymentPackageComboBoxModel depModel = 
                                    (DeploymentPackageComboBoxModel) packageComboBox.getModel();
                                DeploymentPackageInfo packagename = 
                                    (DeploymentPackageInfo) depModel.getPackageInfo(index);
                                // The valid-host indices are later read as positions in this list
                                // through pinfo, so the same list object must serve both the
                                // validation call and the lookup below.
                                List<DeploymentPackageInfo> pkginfo = getDeploymentPackages();
                                List<String> retValue = 
                                        DeploymentValidationUtil.
                                        ValidateDeploymentPackage(packagename, clientInfo, pkginfo,
                                        uiArgumentSupplier, null, true);
                                // errs is cleared so that messages from an earlier press, or from
                                // a command listener, do not carry over.
                                errs.clear();
                                                               
                                Iterator<String> msgIter = retValue.listIterator();
                                while(msgIter.hasNext()) {
                                    String strmsg = msgIter.next();
                                    // The three version and OS compatibility messages are shown as
                                    // info rows without an icon; any other message becomes a
                                    // DataFetchError row with that class's icon.
                                    if(strmsg.equalsIgnoreCase(LocalizedConstants.DEPLOYMENT_UPGRADE_VERSION_MISMATCH) ||
                                            strmsg.equalsIgnoreCase(LocalizedConstants.DEPLOYMENT_UPGRADE_VERSION_INCOMPATIBLE_OS) ||
                                            strmsg.equalsIgnoreCase(LocalizedConstants.DEPLOYMENT_UPGRADE_VERSION_INCOMPATIBLE_EEB_OS))
                                    {
                                        errs.add(new InfoMsgNoIconList(strmsg));
                                    } else {
                                        errs.add(new DataFetchError(strmsg));            
                                }}
                                // Valid hosts are read from the utility after validation, as host
                                // names mapped to indices into pkginfo. Example: one version
                                // mismatch message and two valid hosts give four rows: the
                                // mismatch, the valid-hosts heading and two checkmarked host
                                // names.
                                Map<String, Integer> validHosts = DeploymentValidationUtil.getValidHosts();  
                                if(!validHosts.isEmpty()) {
                                  errs.add(new InfoMsgNoIconList(LocalizedConstants.DEPLOYMENT_UPGRADE_VERSION_VALID_HOSTS));
                                }
                                Set validSet = validHosts.keySet();
                                Iterator hostIterator = validSet.iterator();
                                while(hostIterator.hasNext()) {
                                  errs.add(new InfoMsgList((String)(hostIterator.next())));
                                  }
                                // Messages are shown before any command is dispatched.
                                if(!(errs.isEmpty())) {
                                   showMessages() ;
                                }
                                
                                // The dialog is disposed only when at least one host is valid;
                                // otherwise it stays open so the user can change the selection.
                                if(!(validHosts.isEmpty())) {
                                    String medServer = getMediaServerName();
                                    // The same count text, 1, is sent with every command.
                                    String strUpgrades = Integer.toString(1);
                                    DeploymentConstants.Schedule result  =  (DeploymentConstants.Schedule) operationTypeComboBox.getSelectedItem();		
                                    // The schedule value indexes AddScheduleCommand.scheduleTypes,
                                    // so it must be a valid position in that array; schedule value
                                    // 6, for example, selects scheduleTypes[6].
                                    String operationType = AddScheduleCommand.scheduleTypes[result.getScheduleValue()];
                                    hostIterator = validSet.iterator();                            
                                    while(hostIterator.hasNext()) {
                                        String hname = (String)(hostIterator.next());                                        
                                        Integer pkgindex = validHosts.get(hname);
                                        
                                        if (pkgindex != null) {
                                            Object[] pinfo = pkginfo.toArray();
                                            // The stored index picks this host's package, so
                                            // different hosts can receive different packages from
                                            // pkginfo.
                                            DeploymentPackageInfo pkgvalue = (DeploymentPackageInfo)pinfo[pkgindex.intValue()];
                                            String pkgName = null ;
                                            
                                            if(pkgvalue != null) {
                                                pkgName = DeploymentPoliciesUtil.getDBValueForPackage(pkgvalue);
                                            }
                                            
                                            // A host whose package yields no database value is
                                            // skipped without any message.
                                            if(pkgName != null) {
												DeploymentCommandInfo depCmdInfo = new DeploymentCommandInfo(operationType,pkgName, medServer, 
												uiArgumentSupplier.getServerName(),
												strUpgrades,hname, DeploymentCommandInfo.DeploymentType.ADHOC  );
												// The delegate is fetched again for each host, and
												// each command gets its own listener; when the
												// delegate is null, that host's command is not sent.
												IDeploymentCommandDelegate depCmdDelegate = PortalControl
													.getServerPortal(
														uiArgumentSupplier.getSubject(),
														uiArgumentSupplier.getServerName())
														.getDeploymentCommandDelegate();
											if (depCmdDelegate != null) {
												depCmdDelegate.executeDeploymentCommand(new DeploymentCommandListener(), depCmdInfo, uiArgumentSupplier );
											}
									}}}
                                    attributesDialog.dispose();
                                }}}
		}
        }


    // Keeps the Os mapping for item

    private static class MappingOsValues {
        /**
         * Plain holder for one host's OS type, lowercased OS name and CPU architecture; only the
         * constructor sets the values.
         */
        String osType;
        String osName;
        String cpuArchitecture;

        private MappingOsValues(String osType, String osName, String cpuArchitecture) {
          this.osType = osType;
          this.osName = osName;
          this.cpuArchitecture = cpuArchitecture;
       }
        
        private String getOsType() {
        return osType ;        
        }

        private String getOsName() {
        return osName ;        
        }
        private String getCpuArchitecture() {
        return cpuArchitecture ;
     }
}
   
	/**
	 * Removes the given schedule type from the combobox model, or adds it back
	 * at the top when it is not disabled.
	 * 
	 * @param scheduleType
	 * @param disable
	 */
	private void disablePrecheckOperation(int scheduleType, boolean disable) {
		DeploymentConstants.Schedule sched = DeploymentConstants.Schedule.getSchedule(scheduleType);
		// The two index checks make the call idempotent: disabling an absent entry or enabling a
		// present one does nothing, and a restored entry always goes back to position 0.
		int index = imageListModel.getIndexOf(sched);
		if (sched != null) {
			if(disable && index!=-1){ 
				imageListModel.removeElement(sched);
			} else if (!disable && index == -1 ) {
				imageListModel.insertElementAt(sched, 0);
			}
   	    }
	}   

	private class PackageListener implements ItemListener {
		@Override
		public void itemStateChanged(ItemEvent evt) {
			// Only SELECTED events act, so a change of package, which also fires DESELECTED for
			// the old item, updates the schedule list once.
			if (evt.getStateChange() == ItemEvent.SELECTED) {
				int index = packageComboBox.getSelectedIndex();
				if (index >= 0) {
					DeploymentPackageComboBoxModel depModel = (DeploymentPackageComboBoxModel) packageComboBox
							.getModel();
					DeploymentPackageInfo depinfo = (DeploymentPackageInfo) (depModel.getPackageInfo(index));
					// The package type is compared ignoring case against nbeeb.
					String pkgType = depinfo.getAttributes()
							.getPackageType();
					//for nbeeb type, precheck operation (schedule type 6) can be removed. and enable it other wise
					if (pkgType.equalsIgnoreCase("nbeeb")) {
                        			disablePrecheckOperation(6,true);
					}else{
						disablePrecheckOperation(6,false);
					}
				}
			}
		}
	}
        
    /**
     * Receives the results of the commands sent from OkAction and reports any portal errors in the
     * shared message list.
     */
    private class DeploymentCommandListener implements IDeploymentCommandListener {
		@Override
		public void timedOutError() {

		}

		/**
		 * Null events and events without an exception are skipped. Each remaining exception
		 * becomes its status code, a space and its message, so code 5 with message failed gives 5
		 * failed. errs is replaced and shown only when at least one such line exists.
		 */
		@Override
		public void backgroundTasksFinished(PortalExceptionEvent[] portalExceptionEvents) {

			List<String> runMsgs = new ArrayList<>();
           
			for (int i = 0; i < portalExceptionEvents.length; ++i) {
                           if(portalExceptionEvents[i] != null) {
				PortalException pexp = portalExceptionEvents[i]
						.getPortalException();
                                if(pexp != null) {
				Integer statusCode = pexp.getStatusCode();
				String errMsg = pexp.getMessage();
				String statusMsg = statusCode.toString() + " "
						+ errMsg;
				runMsgs.add(statusMsg);
			}}}
			if (runMsgs.size() > 0) {
				 errs.clear();
			  Iterator<String> msgIter = runMsgs.listIterator();
                          while(msgIter.hasNext()) {
                            errs.add(new DataFetchError(msgIter.next()));
                          }
			  showMessages();
			}
		}
     }
	

	// Cancel action
	private class CancelAction implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent event) {
                    // Closes the dialog without validating or dispatching anything.
                    attributesDialog.dispose();
		}
	}

	// Help action
	private class HelpAction implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent event) {
			// Opens the DPMUpgradeHostHelp topic in the Main help set, parented to the dialog's
			// window.
			String helpSet = "Main";
			HelpTopicInfo helpinfo = new HelpTopicInfo(helpSet, "DPMUpgradeHostHelp");
			Util.showHelpTopic(helpSet, helpinfo.helpTopic, Util.getWindow(attributesDialog));
		}
	}
        
        	// Simple class to show listing of valid hosts for package
	private class InfoMsgList extends DataFetchError {
		/**
		 * Message row for a valid host name, drawn with the checkmark image.
		 */
		public InfoMsgList(String userMessage) {
			super(userMessage);
		}

		@Override
		public Object getIcon() {
			return chkimage ;
		}
	}
        
        // Simple class to show info which does not need an icon
    private class InfoMsgNoIconList extends DataFetchError {
          public InfoMsgNoIconList(String userMessage) {
                super(userMessage);
         }
       /**
        * A null icon leaves the icon column blank for this row.
        */
       @Override
       public Object getIcon(){ return null ; }
    }
        
    // Simple host table model to show complete list of hosts which are supposed to be upgraded
    private class HostUpgradeTableModel extends HostTableModel {
            /**
             * Columns 0, 1 and 2 return the host name, version and OS from clInfoList; the stored
             * hardware value is not returned, and any other column gives null.
             */
            @Override
            public Object getValueAt(int rowIndex, int columnIndex) {
                    ClientInfo clientInfo = (ClientInfo) clInfoList.get(rowIndex);
                        switch (columnIndex) {	               
                            case 0: {
                                 return clientInfo.getClientName();
                            }			
                            case 1: {
                                return clientInfo.getNBUVersion() ;
                            }		
                            case 2: {
                                return clientInfo.getOS() ;
                            }			
                            default: {
                                return null;
                            }
                    }
            }
        }

	/**
	 * Shows errs in a two-column list, with an unlabelled icon column and a status column whose
	 * text may wrap over several lines, parented to the dialog.
	 */
	private void showMessages() { 
		   String[] columnNameList = { "", 
		       LocalizedConstants.ERR_MESSAGE_LIST_STATUS };

                  Class[] columnClassList = {String.class, String.class};

		  // create instance of ErrorMessageListDialog
		    ErrorMessageListDialog errorMessageListDialog = new ErrorMessageListDialog(
				    LocalizedConstants.DEPLOYMENT_UPGRADE_CYVIRA_TITLE,
				    columnNameList, columnClassList, errs,attributesDialog);
                  errorMessageListDialog.enableMultiLineText(1);
                  errorMessageListDialog.display();
        }
        
    /**
     * Shows the errors list, not errs, in a single error column over the dialog.
     */
    @Override
    public void showErrorList() {
        String[] columnNameList = {LocalizedConstants.ERR_MESSAGE_ERROR};
        Class[] columnClassList = {String.class};
        ErrorMessageListDialog errorMessageListDialog = new ErrorMessageListDialog(LocalizedConstants.DEPLOYMENT_UPGRADE_CYVIRA_TITLE,
                columnNameList, columnClassList, errors, attributesDialog);
        errorMessageListDialog.display();
    }


}
