package vrts.nbu.admin.configure.catwiz;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Insets;

import javax.swing.JPanel;

import vrts.common.utilities.MultilineImagePanel;
import vrts.nbu.GettingStartedWizardConstants;
import vrts.nbu.admin.configure.NBCatalogConfigStrings;
import vrts.shared.LocalizedConstants;
import vrts.shared.admin.NBCatalogConfigConstants;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

/**
 * Panel for select each alternate media type.
 */
 class PanelConfigMedia extends NBCatalogConfigWizPanel
	implements LocalizedConstants, NBCatalogConfigConstants, NBCatalogConfigStrings
{

    /**
     * Indexed as TITLES[media number][type index]. Row 0 holds the first-media titles and row 1
     * the alternate titles. Column 0 is disk and column 1 is removable.
     */
    private static final String [][] TITLES = new String [2][];
    private static final String[] SUB_TEXT_STRINGS = new String[2];   
    private static final String[] TEXT_STRINGS = new String[2];
    private static final String[] WARNING_LABELS = new String[2];
    
	private static final int MEDIA_DISK_INDEX = 0;
    private static final int MEDIA_MANAGER_INDEX = 1;
    
	/**
	 * Index of the media type with the longer total text. The constructor builds the panel from it
	 * so the initial layout holds the larger content.
	 */
	private static int INITIAL_MEDIA_TYPE_INDEX; // determines order of title text
    
	private int[] previousPanel = new int[2];
    private int mediaType;
	private MultilineImagePanel warningPanel;

    /**  Runs once when this class is loaded into memory */
    static {

    	// If anything here throws, the trace is printed and INITIAL_MEDIA_TYPE_INDEX stays 0.
    	try
    	{
    		TITLES[0] = new String[2];
    		TITLES[1] = new String[2];
    		TITLES[0][0] = LB_Panel_media_disk_title;
    		TITLES[1][0] = LB_Panel_media_disk_title_alt;
    		TITLES[0][1] = LB_Panel_media_removable_title;
    		TITLES[1][1] = LB_Panel_media_removable_title_alt;
    		SUB_TEXT_STRINGS[0] = LB_Panel_media_disk_SubHeader;
    		SUB_TEXT_STRINGS[1] = LB_Panel_media_removable_SubHeader;
    		TEXT_STRINGS[0] = LB_Panel_media_disk_text;
    		TEXT_STRINGS[1] = SharedUtil.format(LB_Panel_media_removable_text, LB_Browse_Button);
    		WARNING_LABELS[0] = LB_Panel_media_disk_warning;
    		WARNING_LABELS[1] = LB_Panel_media_removable_warning;

    		// A tie selects MEDIA_MANAGER_INDEX.
    		if (getTotalTextLength(MEDIA_DISK_INDEX) > getTotalTextLength(MEDIA_MANAGER_INDEX))
				INITIAL_MEDIA_TYPE_INDEX = MEDIA_DISK_INDEX;
    		else
				INITIAL_MEDIA_TYPE_INDEX = MEDIA_MANAGER_INDEX;

    	} // end try
    	catch (Exception e)
    	{
    		e.printStackTrace(Debug.out);
    	} // end catch

    } // end static


    /**
     * class constructor called from the wizard.
     */
     public PanelConfigMedia()
    {
        // Panel ID 9. Row 1 titles are used, the same row getTotalTextLength measures.
        super(
            9, // my ID
            TITLES[1][INITIAL_MEDIA_TYPE_INDEX],
            SUB_TEXT_STRINGS[INITIAL_MEDIA_TYPE_INDEX],
            TEXT_STRINGS[INITIAL_MEDIA_TYPE_INDEX]);
		// Input panel 1 is disk and 2 is media manager. The taller one becomes the initial body;
		// initialize swaps in the panel for the actual type.
		Container diskInputPanel = getMediaData().getDestinationMediaInputPanel(1);    	        
        Container mmInputPanel = getMediaData().getDestinationMediaInputPanel(2);
        setBody(
					diskInputPanel.getPreferredSize().height >
					mmInputPanel.getPreferredSize().height?
					diskInputPanel : mmInputPanel);
        // makeWarningPanel also assigns warningPanel, which initialize dereferences.
        setFooterComponent(makeWarningPanel(WARNING_LABELS[INITIAL_MEDIA_TYPE_INDEX]));        
    } // end constructor


    /**
	 * Clean up.
	 */
	public void cleanUp() {
		// Passes false here; initialize passes true when moving forward.
		getMediaData().resetOptionBox(false);
	}
	/**
	 * Returns the help topic associated with this panel.
	 */
	public String getHelpTopic() {
		// Media type 2 uses the media ID topic. Every other type uses the path topic.
		if (mediaType == 2) {
			return "HGIDD_MEDIA_ID";
		} // end if
		else {
			return "HGIDD_PATH";
		} // end else
	} // end helpTopic


    public void initialize(Object initObj, boolean movingBack) {
        try {
            // Set mediaType based on media number
            // for this panel: can have different value
            // for the same panel depending on which media
            // number we're currently processing
            mediaType = getMediaData().getMediaType();          
			// Type 1 maps to disk. Any other value maps to the media manager index.
			int mediaTypeIndex = (mediaType == 1 ?
															MEDIA_DISK_INDEX : MEDIA_MANAGER_INDEX);
			// The current media number must be 0 or 1. Any other value throws, and the catch below
			// logs it as an invalid initObj.
			setMainHeader(TITLES[getCurrentMediaNumber()][mediaTypeIndex]);
			setSubHeader(SUB_TEXT_STRINGS[mediaTypeIndex]);
			setMainText(TEXT_STRINGS[mediaTypeIndex]);
			
			warningPanel.setLongText(WARNING_LABELS[mediaTypeIndex]);
			
			setBody(helper.getMediaInputPanel(getCurrentMediaNumber(), mediaType));
			// The option box is reset only when moving forward, so going back keeps what was
			// entered.
			if (!movingBack)
				getMediaData().resetOptionBox(true);
		}  // end try
		catch (java.lang.Exception ex) {
			errorPrintln("initialize(): ERROR - initObj is invalid: "
					+ initObj);
		} // end catch
    } // end initialize


 	/**
 	 * Each media number has its own destination data.
 	 */
 	public WizardDestinationMediaData getMediaData() {
		return (WizardDestinationMediaData)
								helper.getDestinationMediaData(getCurrentMediaNumber());
 	} // end getMediaData

	/** Returns the ID of the next panel to show */
	public int getNextPanel() {
		// After the first media (0) comes the alternate media question, panel 10. After the
		// alternate media comes panel 12.
		if (getCurrentMediaNumber() == 0)
			return 10;
		else
			return 12;
	} // end getNextPanel


	public int getPreviousPanel() {
		if (Debug.doDebug(8)) {
			String s = (getCurrentMediaNumber() == 0) ? "MEDIA1" :
                    ((getCurrentMediaNumber() == 1) ? "MEDIA2" : "INVALID");
			debugPrintln(
					8,
					"getPreviousPanel(): media number = "
							+ s
							+ ", previousPanel ["
							+ getCurrentMediaNumber()
							+ "] = "
							+ previousPanel[getCurrentMediaNumber()]);
		} // end if

		// One panel instance serves both media numbers, so the previous panel is kept per media
		// number (0 or 1).
		return previousPanel[getCurrentMediaNumber()];
	} // end getPreviousPanel


	public void setPreviousPanel(int previousPanelID) {
		if (Debug.doDebug(8)) {
			String s = (getCurrentMediaNumber() == 0) ? "MEDIA1" :
			    ((getCurrentMediaNumber() == 1) ? "MEDIA2" : "INVALID");
			debugPrintln(
					8,
					"setPreviousPanel(): media number = "
							+ s
							+ ", setting previousPanel ["
							+ getCurrentMediaNumber()
							+ "] to "
							+ previousPanelID);

		} // end if

		previousPanel[getCurrentMediaNumber()] = previousPanelID;
	} // end setPreviousPanel


  /**
   * Sets up and returns a panel containing the warning box.
   * 
   * @param warning String containing the warning text
   *
   * @return JPanel containing the warning
   */
  private JPanel makeWarningPanel(String warning) {
 	// The same inset sets the image spacing and the padding on all four sides.
 	final int PANEL_INSET =  5;
	JPanel panel = new JPanel();
	panel.setLayout(new BorderLayout(0,0));

	warningPanel = 
	  	new MultilineImagePanel(GettingStartedWizardConstants.WARNING_IMAGE,
								warning,
								PANEL_INSET);
   warningPanel.setInternalPadding(new Insets(PANEL_INSET,PANEL_INSET,PANEL_INSET,PANEL_INSET));
   warningPanel.setPreferredWidth(getPreferredWidth());
   panel.add(warningPanel, BorderLayout.CENTER);
   return panel;
  } // end makeWarningPanel
  
  
  /**
   * @return int the total number of characters that could be displayed
   * on the panel
   */
  private static int getTotalTextLength(int mediaTypeIndex) {
		// Measures the row 1 (alternate) title, the one the constructor displays.
		return (TITLES[1][mediaTypeIndex].length() +
						SUB_TEXT_STRINGS[mediaTypeIndex].length() +
						TEXT_STRINGS[mediaTypeIndex].length() +
						WARNING_LABELS[mediaTypeIndex].length());
  } // end getTotalTextLength
  

} // end class PanelConfigMedia
