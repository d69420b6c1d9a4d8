package vrts.nbu.admin.configure.catwiz;

import java.awt.BorderLayout;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import vrts.common.utilities.CommonLabel;
import vrts.nbu.admin.configure.LocalizedStrings;

/**
 * Media type step of the wizard for one media number: the type chooser from that media's data
 * object, shown under an explanatory label.
 */
class PanelMediaType
    extends DownloadAvailableIDsPanel
    implements
        NBCatalogConfigWizardConstants,
        LocalizedStrings
{

    private int mediaNumber;
    
    private String text = LB_Panel_media_type_text;
	
    public PanelMediaType(int mediaNumber)
    {
	// Media 0 uses panel ID 5 and any other media uses 11; PanelNewVolumeIntro.getPreviousPanel()
	// uses the same mapping, so keep the two in step.
	super( mediaNumber == 0 ? 
	       5 :
	       11
	    );
	
	this.mediaNumber = mediaNumber;
	
	setBody( createBody(getMediaData(mediaNumber).getMediaTypePanel()) );
    }
    
    public JPanel createBody( JPanel inputPanel)
    {
	JPanel panel = new JPanel(new BorderLayout());
	panel.setBorder(new EmptyBorder(new Insets(40, 0, 0, 0)));
	panel.add(new CommonLabel(text), BorderLayout.NORTH);
	panel.add(inputPanel, BorderLayout.CENTER);
	
	return panel;
    }
    
  
    /**
     *  When moving forward, enable the next button and set the default
     *  media type.
     */
    public void initialize(Object init, boolean goingBack )
    {
	if (!goingBack)
	{
	    setEnabled(8102, true);

	    // Only on forward moves, so a type picked earlier survives going back to this panel.
	    getMediaData(mediaNumber).setDefaultMediaType();
	}
    }
    
    /**
     *  IDsAreAvailable() - returns true if a media ID is already configured,
     *  otherwise falls back to the default check.
     *
     *  @return true if the IDs are available
     */
    protected boolean IDsAreAvailable()
    {
	String configuredID = 
	    getMediaData(mediaNumber).getConfiguredID();
	debugPrintln(8, "IDsAreAvailable(): configuredID = <" + 
		     configuredID + ">");
	
	// A null, empty or whitespace-only ID counts as not configured and falls through to the parent
	// check; any other ID returns true without calling it.
	return ((null != configuredID) && (!configuredID.trim().equals("")) ) ?
	    true : super.IDsAreAvailable();
    }
    
    
    /**
     *  getNextInstructionPanel() - return the instruction panel that follows.
     *      @return next panel ID
     */
    protected int getNextInstructionPanel()
    {
	// 6 is the ID PanelNewVolumeIntro passes to its constructor.
	return 6;
    }
    
    public String getHelpTopic()
    {
	return "HGIDD_MEDIA_TYPE";
    }
    
}
