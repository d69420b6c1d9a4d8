package vrts.nbu.admin.configure;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JPanel;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonFrame;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonUtil;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.MultilineCheckBox;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.configure.catwiz.CatalogPathsDialog;
import vrts.nbu.admin.configure.catwiz.CatalogPathsDialogArgSupplier;
import vrts.nbu.admin.configure.catwiz.WizardDestinationMediaData;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.common.adapter.HostGenderDelegate;
import vrts.shared.NBUConstants;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.HostnameValidator;

/**
 * The Helper which does all the work for the New Catalog Backup Wizard
 *
 */
public class NBCatalogWizardHelper extends NBCatalogBackupAbstractUI
				implements NBUConstants
{	
	
	/**
	* The CommonDialog containing this object
	*/
	private CommonDialog commonDialog = null;

	/**
	* Takes over the role of filesCheckbox
	*/
	private MultilineCheckBox filesMovedCheckbox;

	// lazily obtained host gender delegate
	private HostGenderDelegate hostGenderDelegate = null;

	/**
	* The backup server panel
	*/
	private JPanel mediaServerPanel;											

	/**
    * The current list of catalog paths
    */
	private CatalogPathsList currentPathList = null;

	/**
	* The title for the UI
	*/
	private String title;

	/**
	* The Wizard Window containing this object
	*/
	private Window parent;
	

	/**
	* The argument supplier passed to the constructor
	*/
	private UIArgumentSupplier uiArgumentSupplier_ = null;

    private ServerPortal serverPortal_ = null;

	/**
	* Constructor
	* @param parent the parent window, used as the value returned by getMyParent()
	*/	
    public NBCatalogWizardHelper(UIArgumentSupplier uiArgumentSupplier, String title, Frame frame, int wwWidth,Window parent)
    {
		super(uiArgumentSupplier, frame, wwWidth);
		
        // serverPortal_ must be set here; getHostGenderAgent() reads it later without checking for
        // null.
        serverPortal_ = PortalControl.getServerPortal( uiArgumentSupplier );

        debugHeader_ = "CONFIGURE.NBCatalogWizardHelper-> ";

		this.title = title;
		this.parent = parent;
		// The two casts below require mediaData to already hold two WizardDestinationMediaData
		// entries. Otherwise they throw.
		uiArgumentSupplier_ = uiArgumentSupplier;

		((WizardDestinationMediaData) mediaData[0]).setDialogTitle(title);
		((WizardDestinationMediaData) mediaData[1]).setDialogTitle(title);
    }

	/** Reference it by its public name */
	public ServerInfo getServerInfo()
	{ return serverInfo; }


	/**
	 * Sets default schedule radiobutton
	 * based on available storage devices.
	 */
	public void setDefaultSchedule()
	{
		boolean neverIsDefault = false;

		// Settings across all mediaNumbers
		boolean mediaManagerChosen = (getMediaType(0) == 2) ||
							(getMediaType(1) == 2);
		
		getCurrentSUData();
		// serverInfo.currentSUData may still be null after the refresh above. In that case the
		// value is false and "never" is not made the default.
		boolean oneSADriveAndNoRobots =  (serverInfo.currentSUData != null) &&
										!serverInfo.currentSUData.isRobotConfigured() &&
										( serverInfo.currentSUData.getStandaloneDriveCount() == 1);

		// "never" becomes the default only when the single storage unit setup has exactly one
		// standalone drive and no robot, and either media uses type 2.
		if (oneSADriveAndNoRobots && mediaManagerChosen)
		{
			neverIsDefault = true;
		}
		
		debugPrintln(8,
					 "setDefaultSchedule(): mediaManagerChosen = " + mediaManagerChosen + 
					 ", oneSADriveAndNoRobots = " + oneSADriveAndNoRobots +
					 ", neverIsDefault = " + neverIsDefault
					);
			
		// The radio button is only changed when isCatalogBackupConfigured() is nonzero. The hint
		// labels are updated in every case.
		if (neverIsDefault)
		{
			// set the default
			if( 0 != isCatalogBackupConfigured())
			{
				never.setSelected(true);
			}
			neverInfoLabel.setText(LB_Panel_schedules_text2);
			afterAnyInfoLabel.setText("");
		}
		else
		{
			// set the default
			if( 0 != isCatalogBackupConfigured())
			{
				afterAny.setSelected(true);
			}

			afterAnyInfoLabel.setText(LB_Recommended);
			neverInfoLabel.setText("");
		}
		
		// in case I'm being called from a routine that does not include createSchedulePanel
		if (afterAnyInfoLabel.getText().trim().length() > 0)
			afterAnyInfoLabel.setVisible(true);
		else
			afterAnyInfoLabel.setVisible(false);
		
		// After the branch above, exactly one of the two hint labels has text, so exactly one is
		// shown. The other is hidden.
		if (neverInfoLabel.getText().trim().length() > 0)
			neverInfoLabel.setVisible(true);
		else
			neverInfoLabel.setVisible(false);

		// Invalidate both labels so the layout is recomputed after their text and visibility
		// change.
		neverInfoLabel.invalidate();
		afterAnyInfoLabel.invalidate();
	}
	
	/**
	 * Sets the media data for this object.
	 * @param mediaNumber the media number, 0 - primary, 1 - duplicate
	 * @param mediaType  the media type, eg, MEDIATYPE_MM, MEDIATYPE_STU
	 */
	public void setMediaType(int mediaNumber, int mediaType, boolean updateAll)
	{
		 ((WizardDestinationMediaData) mediaData[mediaNumber]).setMediaType(mediaType, updateAll);
	}
	
	/**
	 * Sets the media data for this object.
	 * @param mediaNumber the media number, 0 - primary, 1 - duplicate
	 * @param mediaType  the media type, eg, MEDIATYPE_MM, MEDIATYPE_STU
	 */
	protected void setMediaType(int mediaNumber, int mediaType)
	{
		((WizardDestinationMediaData) mediaData[mediaNumber]).setMediaType(mediaType, true);
	}
	
	/**
	 * Gets the media input panel for this object.
	 * @param mediaNumber the media number, 0 - primary, 1 - duplicate
	 * @param mediaType  the media type, eg, MEDIATYPE_MM, MEDIATYPE_STU
	 */
	public Container getMediaInputPanel(int mediaNumber, int mediaType)
	{
		WizardDestinationMediaData mediadata = (WizardDestinationMediaData) mediaData[mediaNumber];
		return mediadata.getDestinationMediaInputPanel(mediaType);
	}

	/**
	* Initializes the row height for the file list (JTable)
	*/
	public void initializeFileRowHeight()
	{
		fileList.initializeRowHeight();	
	}
	
	/**
	 * Gets the original media type (from policies, storage units).
	 * @param mediaNumber the media number, 0 - primary, 1 - duplicate
	 * @return the media type, eg. MEDIATYPE_MM, MEDIATYPE_STU
	 */
	public int getOriginalMediaType(int mediaNumber)
	{
		return serverInfo.nbSyncData.getOriginalMediaType(mediaNumber);
	}
	
	/**
	 * Determines whether choosing the media type can be skipped, depending on
	 * the original media type and the removable media configured.
	 * @param mediaNumber the media number, 0 - primary, 1 - duplicate
	 * @return true - skip this step in the wizard
	 */
	public boolean skipChoosingMediaType(int mediaNumber)
	{
		String mediaServer = (String) serverInfo.mediaServer.getSelectedItem();
		
		int originalType = getOriginalMediaType(mediaNumber);
		
		// This step is skipped when the original type is not 2 and no removable media is
		// configured, or when there is no storage unit data at all.
		boolean skipping = ((originalType != 2) &&		
				(
					                   (serverInfo.currentSUData == null) ||
					                  !(serverInfo.currentSUData.isRemovableMediaConfigured() )
				)
			);
		
		debugPrintln(8,
				 "skipChoosingMediaType("+ mediaNumber +"): skipping = " + skipping
				);
		
		return skipping;
	}
	
	/**
	 * What media type this wizard sets as the default.
	 * @param mediaNumber the media number, 0 - primary, 1 - duplicate
	 * @return the media type, eg. MEDIATYPE_MM, MEDIATYPE_STU
	 */
	public int getDefaultMediaType(int mediaNumber)
	{
		return (((WizardDestinationMediaData) mediaData[mediaNumber]).getDefaultMediaType());
	}

	/**
	* Creates the panels and the media data
	*/
	protected void init()	{

		mediaServerPanel = createBackupServerPanel();
		outerFilesPanel = createFilesPanel();
		schedulePanel = createSchedulePanel();

		// The array always has length 2: index 0 is the primary media and index 1 the duplicate.
		// Any other mediaNumber passed to the accessors throws ArrayIndexOutOfBoundsException.
		mediaData = new WizardDestinationMediaData[2];
		mediaData[0] = new WizardDestinationMediaData(nbMediaIDInfo, serverInfo, wwWidth, 0);
		mediaData[1] = new WizardDestinationMediaData(nbMediaIDInfo, serverInfo, wwWidth, 1);	
	}

	public String getTitle()
	{
		return title;	
	}

	public void setTitle(String newTitle)
	{
		title = newTitle;	
	}

	/**
	* Creates the target server panel
	* @return the target server panel
	*/
	private JPanel createBackupServerPanel()
	{
		JPanel panel = new JPanel();					
		
		GridBagLayout gridBagLayout = new GridBagLayout();
		panel.setLayout(gridBagLayout);

		// gbc is a shared field, so each panel builder replaces it.
		gbc = new GridBagConstraints();
		gbc.weightx = 1.0; 
		gbc.gridwidth = GridBagConstraints.REMAINDER; 
		gbc.gridheight = 1; 
		gbc.anchor = GridBagConstraints.SOUTHWEST; 
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(0,10,0,10);
		gridBagLayout.setConstraints(serverInfo.mediaServer, gbc);
		panel.add(serverInfo.mediaServer);

		return panel;
	}
	


	/**
	* Gets the backup server panel
	* @return the backup server panel
	*/
	public JPanel getBackupServerPanel()	{
		return mediaServerPanel;
	}

	/**
	* Creates the files panel
	* @return the files panel
	*/
	JPanel createFilesPanel() {

		outerFilesPanel = new JPanel();
		outerFilesPanel.setLayout(new BorderLayout());

			fileListPanel = new WizardFileTablePanel();
			fileListPanel.setButtonsDefaultCapable(false);

		fileList = fileListPanel.getFileTable();
		outerFilesPanel.add(fileListPanel, BorderLayout.CENTER);	

		filesMovedCheckbox = new MultilineCheckBox(LB_CatalogFilesMoved_RemoteMediaSrvAllowed, false);
		JPanel filesMovedCheckboxPanel = new JPanel();
		filesMovedCheckboxPanel.setLayout(new GridBagLayout());
		constrain(filesMovedCheckbox, filesMovedCheckboxPanel, GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL,
					  		new Insets(0,0,10,0), 1.0, 0.0, 1, 1);
		outerFilesPanel.add(filesMovedCheckboxPanel, BorderLayout.NORTH);

		// The file list can be edited only while the checkbox is ticked.
		filesMovedCheckbox.addItemListener( new ItemListener()
												{
													public void itemStateChanged(ItemEvent event)
													{
														fileListPanel.setEnabled(filesMovedCheckbox.isSelected());
													}
												}
		);			

		JPanel filesOuterPanel = new JPanel();
		Insets insets = new Insets(0,0,0,0);
		filesOuterPanel.setLayout(new GridBagLayout());
		constrain(outerFilesPanel, filesOuterPanel, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
					  insets,1.0, 1.0, 0, 0);
		// Gives the checkbox the full wizard width, minus the zero insets above, before the
		// preferred size is read on the next line.
		filesMovedCheckbox.setSize(wwWidth - (insets.left + insets.right), 1);
		// The width is fixed to wwWidth, while the height follows the content.
		filesOuterPanel.setPreferredSize( new Dimension(wwWidth, filesOuterPanel.getPreferredSize().height) );
		return filesOuterPanel;
	}

	/**
	* Gets the media type.
	* @param mediaNumber the media number, 0 - primary, 1 - duplicate
	*/	
	public int getMediaType(int mediaNumber)
	{
		return mediaData[mediaNumber].getMediaType();

	}

	 /**
	 * Gets the schedule panel
	 *
	 * @return the schedule panel
	 */
	public JPanel getSchedulePanel() {
		return schedulePanel;
	}

	/**
	* Gets the files info panel
	* @return the files panel
	*/
	public Container getFilesPanel()	{

		return outerFilesPanel;
	}

	/**
	* Gets the media type panel
	* @param mediaNumber the media number, 0 - primary, 1 - duplicate
	* @return the media type panel
	*/
	protected JPanel getMediaTypePanel(int mediaNumber)	{

		return  ((WizardDestinationMediaData) mediaData[mediaNumber]).getMediaTypePanel();
	}

	/**
	 * Returns everything up to the first "." from a hostname.
	 * If the hostname is null, has no "." or starts with ".", returns it as is.
	 * @param hostname
	 * @return "shortened" hostname
	 */
	private String shortenHostname(String hostname)
	{
		if (null != hostname)
		{
			// The test is "> 0" rather than ">= 0", so a name that starts with "." is returned
			// whole. For example, "host.example.com" becomes "host", but ".local" is returned
			// unchanged.
			int periodAt = hostname.indexOf(".");
			if (periodAt > 0)
			{
				return hostname.substring(0, periodAt);
			}
		}
		return hostname;
	}

   	/**
	 * Gets list of possible destination media servers,
	 * excluding the master server
	 * @return an array of media server names
	 */ 	
    public String[] getMediaServers() {
        // Each entry is compared, ignoring case, with the master name up to its first dot. With
        // master "alpha.corp", the entry "ALPHA" is dropped but "alpha.corp" is kept.
        String masterServer = shortenHostname(serverInfo.getCurrentServer());

        int nServers = serverInfo.mediaServer.getItemCount();
        Vector mediaServersV = new Vector(nServers);
        String server;
        for(int i=0; i<nServers; i++)
        {
            server = (String) serverInfo.mediaServer.getItemAt(i);
            if (!server.equalsIgnoreCase(masterServer))
                mediaServersV.addElement(server);
        }

        String[] mediaServers = new String[mediaServersV.size()];
        mediaServersV.copyInto(mediaServers);

		return mediaServers;
	}

	/**
	 * Adds new catalog paths to the file list.
	 * @param newPaths array of new catalog paths
	 */
	public void addNewCatalogPaths(String[] newPaths)
	{
		if(null == newPaths)
		{
			return;
		}

		// New rows are appended after the existing ones, in the given order. Null and empty
		// entries are skipped without leaving blank rows.
		int rowIndex = fileList.getRowCount();
        for (int i = 0; i < newPaths.length; i++)
		{
			if(isEmpty(newPaths[i]))
			{
				continue;
			}

			fileList.insertRow(rowIndex, newPaths[i]);
            rowIndex++;
        }
	}
	
	// updates the attributes panel, then reloads the current storage unit data
	void updateAttributesPanel() 
	{		
		// Clearing currentSUData after the base update makes the next getCurrentSUData() call
		// reload it.
		super.updateAttributesPanel(false);
		serverInfo.currentSUData = null;
		getCurrentSUData();
	}

	
	/**
	* Creates the schedule panel with no DG or IBU dependencies
	*/	
	protected JPanel createSchedulePanel() {

		neverInfoLabel = new MultilineLabel(LB_Panel_schedules_text2);
		afterAnyInfoLabel = new CommonLabel(LB_Recommended);

		// try to get readable font
		Font f = afterAnyInfoLabel.getFont();
		// Italics are applied only when a non-null font different from the current one is derived.
		// Otherwise both labels keep their default font.
		if( null != f )
		{	
			// derive italic font
			Font italicFont = Util.deriveFont( f, Font.ITALIC );
			if( null !=	italicFont && f != italicFont )
			{
				debugPrintln(16,
					  		 "setDefaultSchedule(): italic font: " + italicFont);
				neverInfoLabel.setFont( italicFont );
				afterAnyInfoLabel.setFont( italicFont );
			}
		}

		// never, afterAny and schedulePanel are used right after this call, so it must come before
		// the sizing below.
		super.createSchedulePanel( true );

		// inner labels
		int labelWidth = (wwWidth-25-5);
		never.setSize( (labelWidth)/2, 1 );
		neverInfoLabel.setSize( (labelWidth)/2, 1);

		FontMetrics fm = afterAnyInfoLabel.getFontMetrics( afterAnyInfoLabel.getFont() );
		// afterAny gets the width that remains after the hint label's text. For example, 470 minus
		// a 90-pixel text gives 380.
		afterAny.setSize( (labelWidth-fm.stringWidth(afterAnyInfoLabel.getText())), 1);
		
		JPanel newPanel = new JPanel();
		newPanel.setLayout(new GridBagLayout());
		// init() stores this method's return value in the schedulePanel field. After init(),
		// getSchedulePanel() therefore returns this wrapper, which holds both the original
		// schedule panel and the More Info button.
		constrain(newPanel, schedulePanel, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 1.0, 1.0);
		
		// Add <More Info...> button here
		CommonImageButton moInfoButton = new CommonImageButton(BT_more_info);
		moInfoButton.setDefaultCapable(false);
		// Add with large bottom insets
		Insets infoInsets = new Insets(0, 20, 5, 0);
		constrain(newPanel, moInfoButton, 1, GridBagConstraints.WEST, GridBagConstraints.NONE, infoInsets, 1.0, 0.0);
		// and Action Listener

		moInfoButton.addActionListener(
			new ActionListener() 
			{
				public void actionPerformed(ActionEvent event)
				{
					String helpSet = "Main";

					Util.showHelpTopic(helpSet, "CBWizScheduleHelp",
						Util.getWindow(schedulePanel));
				}
			}

		);
		return newPanel;
	}

	/**
	 * Deletes the media configuration (that was underlying the panel).
	 * @param mediaNumber the number of the media to delete (0 = primary, 1 = dup)
	 */
	public void deleteMediaConfiguration(int mediaNumber)
	{
		WizardDestinationMediaData panel = (WizardDestinationMediaData) mediaData[mediaNumber];
		panel.deleteMediaConfiguration();
	}

	/**
	* Handles cancel button action. Does nothing here.
	*/	
	void cancelButton_Action() {}
	
	/**
	 * Gets the preferred size of the wizard
	 * @return Dimension the preferred size
	 */
	public Dimension getMyPreferredSize() {
		// The preferred size is fixed at 500 by 500, whatever wwWidth is.
		return new Dimension(500, 500);
	}

	/**
	 * Gets the minimum size of the wizard
	 * @return Dimension the minimum size
	 */
	 public Dimension getMinimumSize() {
		 return new Dimension(500, 500);
	 }

	/**
	 * Sets the frame used by the helper.
	 */
	public void setFrame(Frame frame)
	{
		myFrame = frame;
	}

	/**
	 * Updates mediaData's input panels
	 * rather than replaces existing ones.
	 * @param mediaNumber the media number, 0 - primary, 1 - duplicate
	 * @param mediaType  the media type, eg, MEDIATYPE_MM, MEDIATYPE_STU
	 */
	public void updateMediaInputPanels(int mediaType, int mediaNumber)
	{
		mediaData[mediaNumber].updateInputPanels(mediaType);
	}

	/**
	* Checks for any loading errors
	* @exception DataDownloadException when there's a loading error
	*/
	void processLoadStatus() throws DataDownloadException {

		// need to check nbSyncData status
		super.processLoadStatus();

        // Base class errors are reported first. A nonzero nbSyncData status comes next, and
        // storage unit errors come last.
        if( serverInfo.nbSyncData.statusCode != 0 )
        {
            throw new DataDownloadException(serverInfo.nbSyncData.statusString,
                                            serverInfo.nbSyncData.statusCode);
        }

		if(serverInfo.storageUnitData.getErrorOccurred()) {

			throw new DataDownloadException(serverInfo.storageUnitData.getFormattedStatusString());
		}		
	}

    /**
     * Returns the current list of catalog paths.
     * @return the current CatalogPathsList
     */
    public CatalogPathsList getCatalogPathsList()
    {
        return currentPathList;
    }

	public void updateFilesPanel()
    {
		final boolean doDebugMed = Debug.doDebug(8);

		// start with default values
		filesMovedCheckbox.setSelected(false);
        // Every call starts from the same state: the checkbox is unticked and the list is
        // disabled.
        fileListPanel.setEnabled(false);

		if (remoteMediaServersOK)
		{
			boolean autoConfigEnabled = isAutoConfigureEnabled();

			filesMovedCheckbox.setVisible( autoConfigEnabled );
			// When auto-configure is off, the checkbox is hidden and ticked, and the table allows
			// continuous editing. When it is on, the checkbox is shown unticked.
			filesMovedCheckbox.setSelected(!autoConfigEnabled);
			fileListPanel.setContinuousEdit(!autoConfigEnabled);

			if (autoConfigEnabled)
			{
				filesMovedCheckbox.setText( LB_CatalogFilesMoved_RemoteMediaSrvAllowed );

				filesMovedCheckbox.invalidate();
				filesMovedCheckbox.validate();
			}

		}
		else
		{
			// When remote media servers are not allowed, the checkbox is always shown, with
			// different text.
			filesMovedCheckbox.setVisible( true );
			filesMovedCheckbox.setText( LB_CatalogFilesMoved_RemoteMediaSrvNotAllowed );

			filesMovedCheckbox.invalidate();
			filesMovedCheckbox.validate();
		}

		// Rows below are inserted from index 0 after this reset.
		fileListPanel.resetPanel();
		
		if (doDebugMed) {
			debugPrintln(8,
				  		 "updateFilesPanel(): remoteMediaServersOK = " + remoteMediaServersOK +
						 ", isCatalogBackupConfigured() = " + ((isCatalogBackupConfigured()
						    == CATALOG_BU_NOT_CONFIGURED) ? "CATALOG_BU_NOT_CONFIGURED" :
							"NOT CATALOG_BU_NOT_CONFIGURED") +						 
						 ", null != serverInfo.hostGenderInfo = " + (null != serverInfo.hostGenderInfo)
						 );
		}

	  	int nFiles = serverInfo.nbSyncData.includePaths.length;
	  	debugPrintln(16,"updateFilesPanel(): includePaths.length = " + nFiles);

        // The shortened current server name is used as the prefix for paths without one
        String shortenedCurrentServerName = shortenHostname(serverInfo.getCurrentServer());
        // The path list is rebuilt on every call, so getCatalogPathsList() returns the list from
        // the most recent update.
        currentPathList = new CatalogPathsList(serverInfo.nbSyncData.includePaths, shortenedCurrentServerName);

		// A prefix is added only when remote media servers are allowed, no catalog backup is
		// configured yet, and host gender info is present.
		boolean addPrefix = remoteMediaServersOK &&
							(CATALOG_BU_NOT_CONFIGURED == isCatalogBackupConfigured()) &&
							 (null != serverInfo.hostGenderInfo);

        if (doDebugMed)
        {
            debugPrintln(8,
                         "updateFilesPanel(): checking for server name prefixes = " + addPrefix
                        );
        }
        CatalogPathInfo[] paths = currentPathList.getCatalogPaths();
		int rowIndex = 0;

		for( int i = 0; i < paths.length; i++ )
	  	{
			CatalogPathInfo path = paths[i];

			if(null == path) {
				continue;
			}

			// If one path throws, the exception is logged and the path is skipped. rowIndex is not
			// advanced, so the later rows close the gap.
			try {
              String displayString;
              if ( addPrefix && ( !path.hasServerPrefix() ) )
			  {
				if (doDebugMed)
				{
					debugPrintln(8,
								 "updateFilesPanel(): adding server prefix to: " + path.getCompletePath()
								);
				}
				// This prefixes the short master name to paths that lack a server prefix. For
				// example, server "alpha.corp" and path "/db/x" give "alpha:/db/x".
				displayString = shortenedCurrentServerName + ":" + path.getPathOnly();
			  }
              else
              {
              		displayString = path.getCompletePath();
			      }

			  fileList.insertRow(rowIndex, displayString);
				rowIndex++;
			} catch (Exception e)
			{ e.printStackTrace (Debug.out); }
	  	}
	}

	// returns true if String is null or empty
	private boolean isEmpty(String s)
	{ return ( null == s ) || ( 0 == s.length() ); }
		
	/**
	 * Loads the server data
	 * @param newMaster name of the master server
	 * @exception DataDownloadException when there's a load error
	 */
	void loadServerData(String newMaster) throws DataDownloadException {

		// Clearing the cache makes the next getCurrentSUData() call reload the storage unit data
		// for the new master.
		serverInfo.currentSUData = null;			// should force lazy evaluation
	}

	public void saveConfiguration()
	{
	}

	/**
	* Gets the CommonDialog containing this object
	*/ 
	public CommonDialog getCommonDialog()
	{					
		// The dialog is found once by walking up the parents and then cached. If none is found,
		// null is returned and the search runs again on the next call.
		if (null == commonDialog)
		{
			Component component = this;
			while (component != null && !(component instanceof CommonDialog)) {
				component = component.getParent();
			}
			commonDialog = (CommonDialog) component;
		}
		return commonDialog;	
	}
	
	public boolean isAutoConfigureEnabled()
	{
		try
		{
			String masterSrvr = serverInfo.getCurrentServer();
			String loginSrvr = serverInfo.originalServer;

			// Both names must be non-null and refer to the same host. Any exception during the
			// check counts as false.
			return remoteMediaServersOK &&
			 	masterSrvr != null && loginSrvr != null &&
				HostnameValidator.isSameHost(masterSrvr, loginSrvr);
		}
		catch (Exception e)
		{
			e.printStackTrace(Debug.out);
			return false;
		}
	}

	public String getMasterServer()
	{
		if (serverInfo != null)
			return serverInfo.getCurrentServer();
		else
			return null;
	}

	/**
	* Returns the login server name
    */
    public String getLoginServer()
	{
		if (serverInfo != null)
			return (serverInfo.originalServer);
		else
			return null;
	}

    protected Window getMyParent()
    {
		return parent;
    }

    /**
     * Does nothing in the wizard
     */
	protected void updatePoliciesData()
	{
	}

	/**
	  * A FileTable Panel does not know whether it has the GUI, so
	  * the actual configuration setting is up to the concrete class.
	  */
	 class WizardFileTablePanel
	 extends vrts.nbu.admin.configure.FileTablePanel
	 implements CatalogPathsDialogArgSupplier
	 {

        //the server vector: keeps track of what server the current API operation is being
        // performed on when clicking the Server button
        Vector serverVector = null;

		/**
		  * Always returns false
		  */
		public boolean isWizardMode()
		{ return false; }

        /**
          * Creates the panel without a title
          */
        public WizardFileTablePanel() {
            // The table panel is 73% of the wizard width, truncated to an int. For example, a
            // wwWidth of 500 gives 365.0, which becomes 365.
            super(false, (int) ((long) NBCatalogWizardHelper.this.wwWidth * 0.73), true);
		 }
		 
		 /**
		 * Gets the frame 
		 */
		public CommonFrame getCommonFrame()
		{
			return (CommonFrame) NBCatalogWizardHelper.this.getFrame();
		}

        /**
         * Gets the server names used as the client names.
         * @return Vector server Names as Strings
         */
        public Vector getOriginalServerNames() {
            return serverVector;
        }

        /**
         * Gets the server info
         * @return the server info
         */
        public ServerInfo getServerInfo()
        {
            return NBCatalogWizardHelper.this.getServerInfo();
        }

        /**
         * Gets the master server
         * @return the master server
         */
        public String getMasterServer()
        {
            return NBCatalogWizardHelper.this.serverInfo.getCurrentServer();
        }

        /**
         * Gets the commonDialog for this object
         */
        public CommonDialog getCommonDialog()
        {
            // The lookup shares the outer helper's cache, but here the walk starts from this table
            // panel.
            if (null == NBCatalogWizardHelper.this.commonDialog)
            {
                Component component = this;
                while (component != null && !(component instanceof CommonDialog))
                {
                    component = component.getParent();
                }
                NBCatalogWizardHelper.this.commonDialog = (CommonDialog) component;
            }
            return NBCatalogWizardHelper.this.commonDialog;
        }

        public HostGenderDelegate getHostGenderAgent()
        {
            // The delegate is fetched from serverPortal_ on first use and reused afterwards.
            if ( NBCatalogWizardHelper.this.hostGenderDelegate == null )
                NBCatalogWizardHelper.this.hostGenderDelegate = NBCatalogWizardHelper.this.serverPortal_.getHostGenderPortal();

            return NBCatalogWizardHelper.this.hostGenderDelegate;
        }
		   
		protected void newAction()
		{
			// Without auto-configure, the base class handles adding a path.
			if( ! NBCatalogWizardHelper.this.isAutoConfigureEnabled() )
			{
				// just do whatever it does
				super.newAction();
				return;				 
			}
			else
			{
				try
				{
					SpecifyServerDialog getServerDialog = new SpecifyServerDialog(NBCatalogWizardHelper.this.parent);
					getServerDialog.setVisible(true);

					// Status 1 is set only when OK is pressed with a non-blank choice.
					if (1 == getServerDialog.getStatus())
					{
						//store the selected server in the vector
						String server = getServerDialog.getChoice();
					    // A blank typed server name ends the action without adding a row.
					    if (null == server || server.trim().equals(""))
						{	// no name
                        	return;
                    	}

                    	// serverVector holds the chosen server only while CatalogPathsDialog is in
                    	// use. At all other times getOriginalServerNames() returns null.
                    	serverVector = new Vector(1);
                    	serverVector.addElement( server );

						CatalogPathsDialog dlg = new CatalogPathsDialog( this );
						dlg.setVisible(true);

						//reset the server vector to null after use
						serverVector = null;

						if( 1 == dlg.getResult() )
						{
							//get the selected path(s)
                        	String[] newPaths = dlg.getCatalogPaths();
                        	if (null != newPaths && newPaths.length > 0)
							{
                            	NBCatalogWizardHelper.this.addNewCatalogPaths(newPaths);
                            	if (getFileTable().getRowCount() > 0)
                            	{
                                    //so the contents of the table will be valid for saving purposes
                                	getFileTable().startEditing(getFileTable().getRowCount()-1);
                                	getFileTable().stopEditing();
                            	}
                        	}
                    	}
                    	else if (0 == dlg.getResult())
						{
							// go back to the file panel and let them enter the path manually
                            int rowIndex = getFileTable().getRowCount();
                            // A result of 0 adds an editable row that holds only the server
                            // prefix, for example "beta:". Editing then starts on that row so the
                            // path can be typed after the colon.
                            getFileTable().insertRow(rowIndex, server + ":");
                            getFileTable().startEditing(rowIndex);
						}
					}
					else {
						//they hit cancel on the serverDialog
						//pass it on
						super.newAction();
					}
				}
            	catch (Exception e)
                {
					e.printStackTrace (Debug.out);
                }
			}
		}

		class SpecifyServerDialog extends OkCancelDialog {
			/**
        	* Return status of Dialog.
        	*/
	        private int status = 2;

			private int WIDTH = 300;
			private int HEIGHT = 180;

			private MultilineLabel serverLB;
			private LightComboBox serverOptionBox;
			
			public SpecifyServerDialog(Window parent)
			{
                // The parent must be a Dialog, or this cast throws ClassCastException.
                // okButton_ActionPerformed() relies on the same rule.
                super((Dialog)parent);

                setCenterComponent(createCenterPanel());

                SymWindow aSymWindow = new SymWindow();
                addWindowListener(aSymWindow);
                SymAction lSymAction = new SymAction();

                okButton.addActionListener(lSymAction);
                cancelButton.addActionListener(lSymAction);

                setTitle(LocalizedStrings.DG_Panel_Files_Specify_Server);
				// pack() below resizes the dialog to its preferred size, replacing this size.
				setSize(WIDTH, HEIGHT);

                //pack the dialog
                pack();
			}

			private JPanel createCenterPanel()
			{
				JPanel mainPanel = new JPanel();
                mainPanel.setLayout(new BorderLayout());

				serverLB = new MultilineLabel(LocalizedStrings.LBc_Panel_Files_Must_Specify_Server);
				serverLB.setSize(WIDTH, 10);

				mainPanel.add(serverLB, "North");

				JPanel optionBoxPanel = new JPanel();
				optionBoxPanel.setLayout(new GridBagLayout());

				serverOptionBox = createComboBox();
				// This reuses the enclosing panel's shared gbc field, overwriting whatever it
				// held.
				WizardFileTablePanel.this.gbc = new GridBagConstraints();
				WizardFileTablePanel.this.gbc.weighty = 1.0; 
				WizardFileTablePanel.this.gbc.weightx = 1.0; 
				WizardFileTablePanel.this.gbc.anchor = GridBagConstraints.NORTHWEST; 
				WizardFileTablePanel.this.gbc.fill = GridBagConstraints.HORIZONTAL;
				WizardFileTablePanel.this.gbc.insets = new Insets(20,20,20,20);
			    ((GridBagLayout) optionBoxPanel.getLayout()).setConstraints(serverOptionBox, WizardFileTablePanel.this.gbc);
				optionBoxPanel.add(serverOptionBox);

                mainPanel.add(optionBoxPanel, "Center");

				return mainPanel;
			}

			private LightComboBox createComboBox()
			{
				LightComboBox box = new LightComboBox();

				// The box is editable, so a server name that is not in the list can be typed.
				box.setEditable(true);

				int nServers = NBCatalogWizardHelper.this.serverInfo.mediaServer.getItemCount();
				for (int i = 0; i < nServers; i++)
                    box.addItem((String) NBCatalogWizardHelper.this.serverInfo.mediaServer.getItemAt(i));

				return box;
			}

            /**
             * Shows or hides this component depending on the value of parameter b.
             * @param b if true, shows this component; otherwise, hides this component
             */
            public void setVisible(boolean b)
			{
            	// Status and position are reset only when showing. Hiding just passes through.
            	if (b)
				{
                	status = 2;

                	Component c;

                	// The dialog is centred on the dialog field if it is set. Otherwise it is
                	// centred on the nearest Window ancestor, or on the direct parent if there is
                	// none.
                	if (null != dialog) {
                    	c = dialog;
                	}
					else {

                    	// Normal container...traverse up until we find a Window or Dialog
                    	for (c = WizardFileTablePanel.this; null != c && !(c instanceof Window);
                        					c = c.getParent());
                    	if (null == c) {
                        	c = WizardFileTablePanel.this.getParent();
						}
                	}
					
                	Rectangle bounds = c.getBounds();
                	Rectangle abounds = getBounds();

                	// For example, parent x = 100 and width = 600 with a dialog width of 300 gives
                	// x = 100 + 150 = 250.
                	setLocation(bounds.x + (bounds.width - abounds.width)/ 2,
                        				bounds.y + (bounds.height - abounds.height)/ 2);

					//Give the server box the focus
					setDefaultFocus(serverOptionBox);
                }

            	super.setVisible(b);
        	}

            public void setDefaultFocus(JComponent comp)
            {
                final JComponent jcomp = comp;

                CommonUtil.invokeLater( new Runnable()
                {
                	public void run()
                    {
                    	// Do this at a later time
                    	//  To guarantee the comp has been painted
                    	//  Else request focus will be lost
                        jcomp.requestDefaultFocus();
                        jcomp.requestFocus();
					}

                });
			}

			class SymWindow
            extends WindowAdapter
            {
                public void windowClosing(WindowEvent event)
                {
                    Object object = event.getSource();
                    try
                   {
						if (object == SpecifyServerDialog.this)
							SpecifyServerDialog.this.setVisible(false);
					}
                    catch(Exception e)
                    {
						e.printStackTrace (Debug.out);
					}
				}
			}

			class SymAction implements ActionListener
            {
                public void actionPerformed(ActionEvent event)
                {
                    Object object = event.getSource();
                    try
                   {
                        if (object == SpecifyServerDialog.this.okButton)
                            SpecifyServerDialog.this.okButton_ActionPerformed();

                        else if (object == SpecifyServerDialog.this.cancelButton)
                            SpecifyServerDialog.this.setVisible(false);
					}
                    catch(Exception e)
                   {
						e.printStackTrace (Debug.out);
					}
				}
			}
			
			void okButton_ActionPerformed()
        	{
            	String serverChosen = getChoice();

            	// A blank choice shows a warning and leaves the dialog open with status 2.
            	if (null == serverChosen || serverChosen.trim().length() == 0)
				{
                    AttentionDialog attentionDialog =
                		new AttentionDialog((Dialog) NBCatalogWizardHelper.this.parent,
                        	LocalizedStrings.LB_Panel_Files_Must_Specify_Server,
                            ST_Invalid_Input);

                    attentionDialog.setVisible(true);
                    return;
                }

            	status = 1;
            	setVisible(false);
			}

            public int getStatus()
            {
            	return status;
            }

            public String getChoice()
            {
            	return (String) serverOptionBox.getSelectedItem();
			}

            public Dimension getMinimumSize()
            {
            	return new Dimension(WIDTH, HEIGHT);
			}
		}
	}
}
