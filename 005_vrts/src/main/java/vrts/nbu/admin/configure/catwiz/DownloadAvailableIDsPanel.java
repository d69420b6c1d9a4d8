package vrts.nbu.admin.configure.catwiz;

/**
 * The abstract base class for panels for determining whether media IDs are 
 * available for the media server. 
 *
 */
abstract class DownloadAvailableIDsPanel extends NBCatalogConfigWizPanel
    implements NBCatalogConfigWizardConstants {
    
    /**
     * Result of the last determineNextPanel call, read by getNextPanel.
     */
    private int nextPanelId;
    private boolean downloadError;
    
    /**
     * Constructs DownloadAvailableIDsPanel  with the given panel id number.
     * 
     * @param panelID integer ID to assign to the panel.
     */
    public DownloadAvailableIDsPanel(int panelID) {
        super(panelID);
    }
    
    
    /**
     * Internal method for determining the next panel given a media type.
     * Note that the media type is an argument and not obtained internally.
     *
     * @param mediaType  integer media type 
     * @return next panel number               
     */
    protected int determineNextPanel(int mediaType) {    
        // Reset first so that an error from an earlier check does not carry over.
        downloadError = false;    
        nextPanelId = 9;
        // Only media type 2 needs available media IDs. Every other type goes straight to panel 9.
        if (mediaType == 2) {
            // IDsAreAvailable sets downloadError, so it must run before the flag is read. With no
            // IDs, a clean load leads to the subclass's instruction panel and a failed or
            // interrupted load leads to -1.
            if (!IDsAreAvailable()) {   
                if (!downloadError) {    
                    nextPanelId = getNextInstructionPanel();
                } else {    
                    nextPanelId = -1;    
                }
            }
        }
        debugPrintln(8, "determineNextPanel(): mediaType = " + mediaType +
            ", mediaNumber = " + getCurrentMediaNumber() + ", nextPanelId = " + nextPanelId);
        return nextPanelId;
    }

    /**
     * Gets the WizardDestinationMediaData for the current media number.
     *
     * @return WizardDestinationMediaData object.
     */
    protected WizardDestinationMediaData getMediaData() {
        return getMediaData(getCurrentMediaNumber());
    }
    
    /**
     * Gets the WizardDestinationMediaData with the given mediaNumber.
     * 
     * @param mediaNumber integer media number to use to get an 
     *        WizardDestinationMediaData object
     *
     * @return WizardDestinationMediaData object.
     */
    protected WizardDestinationMediaData getMediaData(int mediaNumber) {
        WizardDestinationMediaData data =             
                (WizardDestinationMediaData) helper.getDestinationMediaData(mediaNumber);         
        
        return data;
    }
    
    /**
     * Determines the next panel to return when the wizard moves forward.
     *
     * @return next panel number in the wizard sequence.
     */
    public int determineNextPanel() {
        downloadError = false;
        return determineNextPanel(getMediaData().getMediaType());
    }

    /**
     * Gets the next panel number.
     *
     * @return int integer panel number.
     */
    public int getNextPanel() {
        debugPrintln(8, "getNextPanel(): returning " + nextPanelId);
        return nextPanelId;
    }

    
    /**
     * Refreshes media ID info and checks whether any media IDs are available.
     * Records a download error if the load was interrupted or failed.
     *
     * @return true if there are available media IDs. False otherwise. 
     */
    protected boolean IDsAreAvailable() {
        // The load flags are read after this refresh. A null or empty result counts as no IDs
        // available.
        String[] items = getMediaIDInfo();
            
        if (getMediaData().getLoadInterrupted() ||  getMediaData().getErrOccurred()) {
            downloadError = true;
        }
        
        return ((null != items) && (items.length > 0));
    }
    
    /**
     * Returns the next panel number to use when no media IDs are available.
     * Implemented by subclasses.
     * 
     * @return integer of next panel number
     */
    protected abstract int getNextInstructionPanel();
    
    /**
     * Refreshes the media ID info and returns a String array of the media IDs.
     *
     * @return String array of media IDs.  
     */
    protected String[] getMediaIDInfo() {
        String[] items = getMediaData().refreshMediaIDInfo();
        
        return items;
    }
    
    /**
     * Sets the wait cursor and enables/disables next, back, and cancel buttons
     * based on the showComponent state.
     *
     * @param showComponent if true, enable all elements and clear the wait
     * cursor.  If false, disable all elements and show the wait cursor.
     */
    public void setInputEnabled(boolean showComponent) {
	    // Show the wait cursor while input is disabled.
	    setWaitCursor(!showComponent);
	    super.setEnabled(showComponent);       
	
	    getParent().setEnabled(showComponent);


	    mainPanel.setEnabled(showComponent);
	    
	    // The buttons are changed only when this panel is the current one. Otherwise the mismatch
	    // is logged and the buttons are left alone.
	    if (argSupplier.getCurrentPanel().getID() == getID()) {
	        if(!showComponent) {
	    		cancelButton.setEnabled(false);
	            nextButton.setEnabled(false);
	            backButton.setEnabled(false);
	    	}
	    	else {
	    		cancelButton.setEnabled(true);
	            nextButton.setEnabled(true);
	            backButton.setEnabled(true);
	    	}    
	    } else {
	        errorPrintln("BUG: setInputEnabled(): wizard.getCurrentPanel().getID() != getID()," +
	            "wizard.getCurrentPanel().getID() = " + argSupplier.getCurrentPanel().getID());
	    }
    }
        
}
