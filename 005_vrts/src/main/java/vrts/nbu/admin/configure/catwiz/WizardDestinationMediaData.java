package vrts.nbu.admin.configure.catwiz;

import java.awt.Container;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.nbu.admin.configure.AbstractDestinationMediaData;
import vrts.nbu.admin.configure.NBGetMedia;
import vrts.nbu.admin.configure.ServerInfo;
import vrts.shared.utilities.Debug;

/**
 * Wizard form of the destination media data for one media number: a removable-media/disk chooser
 * plus separate input panels for the media manager and disk cases.
 */
public class WizardDestinationMediaData extends AbstractDestinationMediaData 
    implements ItemListener
{
    private static final int MEDIA_TYPE_LEFT_MARGIN = 40;
    private static final int MEDIA_TYPE_TOP_MARGIN = 10;
    static final int MOREINFO_LEFT_MARGIN = 10;
    
    
    private JPanel mediaTypePanel;
    private JPanel mmPanel;
    private JPanel diskPanel;

    private MultilineLabel hardDriveInfoLabel;
    private int myMediaNumber;
    
    private CommonLabel removableMediaInfoLabel;
    
    private int hardDriveInfoLabelWidth;
    
    private JRadioButton radioButtonRemovableMedia;
    private JRadioButton radioButtonHardDrive;
    
    public static final int DEFAULT_MEDIA_TYPE = MEDIA_MANAGER;
    /**
     * Shared constraints object; each panel builder assigns a new one before use, so no settings
     * carry over between panels.
     */
    private GridBagConstraints gbc;
    
    /** 
     *  constructor.
     */
    public WizardDestinationMediaData(NBGetMedia mediaIDInfo, 
				      ServerInfo serverInfo,
				      int wwWidth, 
				      int myMediaNumber)
    {
	super(mediaIDInfo, serverInfo, wwWidth);
	this.myMediaNumber = myMediaNumber;
    }
    
    

    /**
     *  gets the input panel for the medai manager or disk panel, depending
     *  upon what mediaType is set to.
     *
     */
    protected Container getDestinationMediaInputPanel()
    {
	return getDestinationMediaInputPanel(getMediaType());
    }
    
    /** 
     *  getDestinationMediaInputPanel() - returns the actual panel that
     *  should go with the mediaType.  
     */
    public Container getDestinationMediaInputPanel(int mediaType)
    {
	Container panel = null;
	
	// Any type other than MEDIA_DISK or MEDIA_MANAGER, including MEDIA_NONE, gives null.
	if (NBGetMedia.MEDIA_DISK == mediaType)
	{
	    panel = diskPanel;
	}
	else if (NBGetMedia.MEDIA_MANAGER == mediaType)
	{
	    panel = mmPanel;
	}
	
	return panel;
	
    }

    /** 
     *  setDialogTitle() - set the dialog title
     */
    public void setDialogTitle(String dialogTitle)
    {
	this.dialogTitle = dialogTitle;
    }
    
    /**
     *  createMediaPathname - overrides parent, creating a CommonTextField.
     */
    protected void createMediaPathname()
    {
	// Must stay a CommonTextField: addDiskComponents() and the pathname getter and setter cast to
	// it.
	mediaPathname = new CommonTextField();
    }
    
    
    /**
     *  addComponents - add the components for the window, creating the 
     *  appropriate panels for the disk or media manager components, add these
     *  panels to the global instance, and set the mediaType panel appropriately
     */
    protected void addComponents()
    {
	// createMediaTypePanel() creates the radio buttons and info labels; setMediaData() and
	// setDefaultMediaType() use them, so neither may run before this.
	addMediaManagerComponents();
	addDiskComponents();
	createMediaTypePanel();
    }
    
    
    /** 
     *  addMediaManagerComponents - add components for the CyviRa Media Manager.
     */
    private void addMediaManagerComponents()
    {
	// create the combo box pick list for the mediaID's
	
	mmPanel = new JPanel();
	// GridBagLayout
	GridBagLayout gridBagLayout = new GridBagLayout();
	mmPanel.setLayout(gridBagLayout);
	gbc = new GridBagConstraints();
	
	// label for asking for a tape
	gbc.gridx = 0;
	gbc.gridy = 0;
	gbc.fill = GridBagConstraints.NONE;
	gbc.anchor = GridBagConstraints.WEST;
	gbc.weightx = 1.0;
	gbc.insets = new Insets(0, 20, 3, 0);
	
	CommonLabel volumeLabel = new CommonLabel(LBc_Volume);

	((GridBagLayout)mmPanel.getLayout()).setConstraints(volumeLabel, gbc);
	mmPanel.add(volumeLabel);	
	
	// combo box for the tape
	
	gbc.gridy++;
	gbc.fill = GridBagConstraints.HORIZONTAL;
	// The right inset of 100 keeps the stretched pick list short of the panel's right edge.
	gbc.insets = new Insets(0, 20, 0, 100);
	
	gridBagLayout.setConstraints(mediaIDPickList, gbc);
	mmPanel.add(mediaIDPickList);	
    }
    
    
    /** 
     *  addDiskComponents - add the disk components for the CyviRa Disk
     *  type.
     */
    private void addDiskComponents()
    {
	diskPanel = new JPanel();
	GridBagLayout gridBagLayout = new GridBagLayout();
	diskPanel.setLayout(gridBagLayout);

        ((CommonTextField)mediaPathname).setEditable(true);

	gbc = new GridBagConstraints();

	gbc.gridx = 0;
	gbc.gridy = 0;
	gbc.weightx = 1.0;
	gbc.weighty = 1.0;
	gbc.anchor = GridBagConstraints.NORTHWEST;
	gbc.fill = GridBagConstraints.HORIZONTAL;
	
	gbc.insets = new Insets(0, 12, 5, 50);
	gridBagLayout.setConstraints(mediaPathname, gbc);
	diskPanel.add(mediaPathname);
    }
    
    /**
     *  setMediaPathnameText - sets the value of the media pathname
     *  to newValue
     */
    protected void setMediaPathnameText(String text)
    {
	((CommonTextField)mediaPathname).setText(text);
    }
    

    /**
     *  getMediaPathnameText - gets the value of the media pathname
     */
    protected String getMediaPathnameText()
    {
	return   ((CommonTextField)mediaPathname).getText();
    }
    
    
    /** 
     *  setDefaultMediaType() - set the default, recommended media type and,
     *  if no media type was originally configured, select the default one.
     */
    public void setDefaultMediaType()
    {
	// Text goes on exactly one info label, the one next to the recommended type; the other is
	// blanked.
	int defaultType = getDefaultMediaType();
	
   	//change the label that says we recommended media manager (essentially)
   	if (NBGetMedia.MEDIA_DISK == defaultType)
   	{
   	    removableMediaInfoLabel.setText("");
   	    hardDriveInfoLabel.setText(LB_Panel_schedules_text1);
   	}
   	else
   	{
   	    removableMediaInfoLabel.setText(LB_Recommended);
   	    hardDriveInfoLabel.setText("");
   	}

	// The default is selected only when no type was originally configured; an existing
	// configuration keeps its type.
	if (NBGetMedia.MEDIA_NONE ==
	    serverInfo.nbSyncData.getOriginalMediaType(myMediaNumber))
	{
	    debugPrintln(8,
		"setDefaultMediaType(): orig type is MEDIA_NONE, setting type to " + defaultType);
	    
	    // The type is never MEDIA_NONE here and updateAll is true, so this always reaches
	    // super.setMediaData().
	    setMediaType(defaultType, true);
	}
	
	// Invalidated because the label texts may have changed, so the next layout pass resizes them.
	removableMediaInfoLabel.invalidate();
	hardDriveInfoLabel.invalidate();
    }
    

    /** 
     *  setMediaType() - sets the media type with an empty ID and no
     *  density, passing updateAll on to setMediaData().
     * 
     *  @param  mediaType  - NBGetMedia.MEDIA_DISK or MEDIA_MANAGER or MEDIA_NONE
     */
    public void setMediaType(int mediaType, boolean updateAll)
    {
	if (Debug.doDebug(8)) 
	    debugPrintln(8, "setMediaType(): setting media type to " + 
		     (mediaType == MEDIA_DISK ? 
		      "MEDIA_DISK" : 
		      ( mediaType == MEDIA_MANAGER ? 
			"MEDIA_MANAGER" : 	mediaType == MEDIA_NONE ?
			"MEDIA_NONE" :
			"UNKNOWN TYPE!!")));
	
	// Switching type always clears the ID and passes density -1.
	setMediaData("", mediaType, -1, false, updateAll);
    }

    public int getDefaultMediaType() 
    {
        String mediaServer = (String)serverInfo.mediaServer.getSelectedItem();

	if (Debug.doDebug(8)) 
	    debugPrintln(8,
			 "getDefaultMediaType(): isRemovableMediaConfigured = " 
			 + serverInfo.currentSUData.isRemovableMediaConfigured() + 
			 ", isRobotConfigured = " + 
			 serverInfo.currentSUData.isRobotConfigured() + 
			 ", getStandaloneDriveCount = " + 
			 serverInfo.currentSUData.getStandaloneDriveCount() 
			 );

	// removable media is the default if it is configured with a robot
	// or with a standalone drive count other than one
	 if (serverInfo.currentSUData.isRemovableMediaConfigured() &&
	     (serverInfo.currentSUData.isRobotConfigured() 
		     || serverInfo.currentSUData.getStandaloneDriveCount() != 1)){
 		return NBGetMedia.MEDIA_MANAGER;
 	    }

	return NBGetMedia.MEDIA_DISK;
    }

    
    public void setMediaData(String ID, 
			     int iMediaType, 
			     int iMediaDensity, 
			     boolean originalConfiguration)
    {
	// The four-argument form always does the full update.
	setMediaData(ID, iMediaType, iMediaDensity, originalConfiguration, true);
    }

    public void setMediaData(String ID, 
			     int iMediaType, 
			     int iMediaDensity, 
			     boolean originalConfiguration,
			     boolean updateAll)
    {
	debugPrintln(8, "setMediaData(): mediaNumber = " + myMediaNumber);
	
	// Selecting a radio button that was not already selected fires itemStateChanged(), which
	// records the type too; MEDIA_NONE leaves the selection as it is.
	if (NBGetMedia.MEDIA_DISK == iMediaType)
	{
	    radioButtonHardDrive.setSelected(true);
	}
	else if (NBGetMedia.MEDIA_MANAGER == iMediaType)
	{
	    radioButtonRemovableMedia.setSelected(true);
	}

	// The parent is updated only when updateAll is set and the data is either the original
	// configuration or a real type; otherwise only the type field is stored.
	if ((originalConfiguration || !(iMediaType == NBGetMedia.MEDIA_NONE))
	    && updateAll)
	{
	    super.setMediaData(ID, iMediaType, iMediaDensity, originalConfiguration);
	}
	else
	{
	    // just set the mediaType so that if the user does a 
	    // commit for whatever reason, it's the right type
	    mediaType = iMediaType;
	}

    }
    
    /**
     * Media times are ignored in both overloads.
     */
    public void setMediaTimes(long iTimeStamp, long iTimeAllocated)
    {
    }



    /**
     *  Media times are ignored here.
     */
    public synchronized void setMediaTimes(long iTimeStamp, 
		     long iTimeAllocated, 
		     boolean doInvalid)
    {
    }
    
    
    
    public void updateInputPanels(int mediaTypeSelected)
    {
	// A selection of 0 is ignored; this only records the type and does not swap input panels.
	if (0 == mediaTypeSelected)
	    return;
	
	mediaType = mediaTypeSelected;
    }
    
    /** 
     *  createMediaTypePanel() - create the panel which lets the
     *  user switch back and forth between devices.
     */
    private void createMediaTypePanel()
    {
	// create the radio button group 
	ButtonGroup checkboxGroup = new ButtonGroup();
	
	// Removable media starts selected, and the group keeps exactly one button selected.
	radioButtonRemovableMedia = new JRadioButton(MEDIA_MANAGER_TEXT, true);
	radioButtonHardDrive = new JRadioButton(MEDIA_DISK_TEXT, false);
	checkboxGroup.add(radioButtonRemovableMedia);
	checkboxGroup.add(radioButtonHardDrive);

	// create the radio button and container panel
	
	mediaTypePanel = new JPanel();
	GridBagLayout gridBagLayout = new GridBagLayout();
	mediaTypePanel.setLayout(gridBagLayout);
	
	gbc = new GridBagConstraints();
	gbc.anchor = GridBagConstraints.NORTHWEST;
	gbc.fill = GridBagConstraints.NONE;
	gbc.weightx = 0.0;
	gbc.weighty = 0.0;

	gbc.insets = new Insets(MEDIA_TYPE_TOP_MARGIN, 
				MEDIA_TYPE_LEFT_MARGIN, 0, 0);
	
	gbc.gridx = 0;
	gbc.gridy = 0;

	((GridBagLayout)mediaTypePanel.getLayout()).setConstraints(radioButtonRemovableMedia, gbc);
	mediaTypePanel.add(radioButtonRemovableMedia);

	// Add a label to describe the removable media option
	
	removableMediaInfoLabel = new CommonLabel(LB_Recommended);
	hardDriveInfoLabel = new MultilineLabel(LB_Panel_schedules_text1);

	Font f = removableMediaInfoLabel.getFont();
	if (null != f)
	{
	    // create italic font by deriving from the original
	    Font italicFont = Util.deriveFont(f, Font.ITALIC);

	    // The italic font is applied only when derivation yields a distinct non-null font; both
	    // info labels then share it.
	    if ( (null != italicFont) && (f != italicFont) )
	    {
		debugPrintln(16, "createMediaTypePanel(): italic font: " + italicFont);

		removableMediaInfoLabel.setFont(italicFont);
		hardDriveInfoLabel.setFont(italicFont);
	    }
	}

	gbc.fill = GridBagConstraints.HORIZONTAL;
	gbc.weightx = 1.0;
	gbc.insets = new Insets(15, 0, 0, 0);
	gbc.gridx++;
	((GridBagLayout)mediaTypePanel.getLayout()).setConstraints(removableMediaInfoLabel, gbc);
	mediaTypePanel.add(removableMediaInfoLabel);
	
	//-----
	
	gbc.anchor = GridBagConstraints.NORTHWEST;
	gbc.fill = GridBagConstraints.NONE;
	gbc.weightx = 0.0;
	gbc.insets = new Insets(MEDIA_TYPE_TOP_MARGIN, MEDIA_TYPE_LEFT_MARGIN, 0, 0);
	gbc.gridx = 0;
	// Second row: the hard drive button under the removable media button, with the same margins so
	// the two line up.
	gbc.gridy++;
	((GridBagLayout)mediaTypePanel.getLayout()).setConstraints(radioButtonHardDrive, gbc);
	mediaTypePanel.add(radioButtonHardDrive);

	// label next to the hard drive option
	int offset = Math.max(radioButtonHardDrive.getMinimumSize().width,
			      radioButtonRemovableMedia.getMinimumSize().width);
	// Example: with wwWidth 500, margin 40 and a widest button of 120, the label gets 340; a
	// height of 1 leaves only the width fixed here.
	hardDriveInfoLabelWidth = wwWidth - MEDIA_TYPE_LEFT_MARGIN - offset;
	
	hardDriveInfoLabel.setSize(hardDriveInfoLabelWidth, 1);

	gbc.fill = GridBagConstraints.HORIZONTAL;
	gbc.weightx = 1.0;
	gbc.insets = new Insets(15, 0, 0, 0);
	gbc.gridx++;
	((GridBagLayout)mediaTypePanel.getLayout()).
	    setConstraints(hardDriveInfoLabel, gbc);
	mediaTypePanel.add(hardDriveInfoLabel);

	
	//---------------------------------------//
	//					 //
	// Add MoreInfo information/button       //
	//					 //
	//---------------------------------------//
	
	// create the panel so we can use a gridbag layout.

	JPanel moInfoPanel = new JPanel();
	GridBagLayout gridBagLayoutMI = new GridBagLayout();
	moInfoPanel.setLayout(gridBagLayoutMI);
	
	gbc.anchor = GridBagConstraints.NORTHWEST;
	gbc.fill = GridBagConstraints.NONE;
	gbc.weighty = 1.0;
	gbc.insets = new Insets(40, 0, 10, 0);
	gbc.gridx = 0;
	gbc.gridy++;
	// The more-info block spans both columns on the row after the hard drive option, and its
	// weighty of 1 takes the spare vertical space.
	gbc.gridwidth = 2;
	((GridBagLayout)mediaTypePanel.
	 getLayout()).setConstraints(moInfoPanel, gbc);
	mediaTypePanel.add(moInfoPanel);
	
	
	CommonImageButton moInfoButton = new CommonImageButton(BT_more_info);
	moInfoButton.setDefaultCapable(false);
	
	CommonLabel moInfoLabel = new CommonLabel(LB_Panel_media_type_more_info);
	
	// create more info label
	gbc = new GridBagConstraints();
	gbc.gridx = 0;
	gbc.gridy = 0;
	gbc.weightx = 1.0;
	gbc.weighty = 1.0;
	gbc.fill = GridBagConstraints.NONE;
	gbc.insets = new Insets(0, MOREINFO_LEFT_MARGIN, 0, 0);
	((GridBagLayout)moInfoPanel.
	 getLayout()).setConstraints( moInfoLabel, gbc );
	moInfoPanel.add( moInfoLabel );
	
	// create more info button
	gbc = new GridBagConstraints();
	gbc.anchor = GridBagConstraints.WEST;
	gbc.gridx = 0;
	// -1 is GridBagConstraints.RELATIVE: the button goes just below the label in column 0.
	gbc.gridy = -1;
	gbc.weightx = 1.0;
	gbc.weighty = 1.0;
	gbc.fill = GridBagConstraints.NONE;
	gbc.insets = new Insets(5, MOREINFO_LEFT_MARGIN, 0, 0);
	((GridBagLayout)moInfoPanel.
	 getLayout()).setConstraints( moInfoButton, gbc );
	moInfoPanel.add( moInfoButton );
	
	// action listener for more_info button
	moInfoButton.addActionListener( new ActionListener()
	    {
		public void actionPerformed( ActionEvent e)
		{
		    String helpSet = "Main";			
		    
		    // The help window is found from mmPanel, which sits in a different panel from this
		    // button.
		    Util.showHelpTopic( helpSet, "CBWizMediaHelp", 
				  Util.getWindow(mmPanel) );
		}
	    } );
	
	
	// item listeners for the media type radio buttons
	radioButtonRemovableMedia.addItemListener( this );
	radioButtonHardDrive.addItemListener( this );
    }		



    /**
     *  implements the itemStateChanged() method for the ItemLister interface
     */
    public void itemStateChanged( ItemEvent event )
    {
	// if the item is checked...
	if (event.getStateChange() == ItemEvent.SELECTED)
	{
	    if (radioButtonRemovableMedia.isSelected())
	    {
		updateInputPanels(MEDIA_MANAGER);
	    }
	    else 
	    {
		updateInputPanels(MEDIA_DISK);
	    }
	}
    }



    /**
     *  getMediaTypePanel() - returns the panel listing the media types
     *  that the user can choose from
     * 
     * @return    media type panel
     */
    public JPanel getMediaTypePanel()
    {
	return mediaTypePanel;
    }



    /**
     * Calls the parent directly, so the radio buttons keep their last selection.
     */
    public void deleteMediaConfiguration()
    {
	// clear the ID and reset the media type to MEDIA_NONE
        super.setMediaData("", MEDIA_NONE, -1, false);
    }

    /**
     * Gets the frame that is holding the window
     */
    protected Frame getFrame()
    {
	// The frame is looked up from the pick list once and then cached.
	if (myFrame == null)
	{
	    myFrame = Util.getFrame(mediaIDPickList);
	}
	return myFrame;
    }

    public void setWaitCursor(boolean tf)
    {
	// don't do anything unless we are visible
	if (!mmPanel.isVisible())
	    return;

	super.setWaitCursor(tf);
    }

    protected Window getMyParent()
    {
	return getMyParent(mmPanel);
    }
}
