package vrts.nbu.admin.configure.recoverywiz;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;

import vrts.common.swing.JVButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.JTextFieldFix;
import vrts.common.utilities.LightImageCanvas;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.LocalizedConstants;
import vrts.nbu.admin.common.browse.BrowseDialog;
import vrts.nbu.admin.common.browse.BrowseInterface;
import vrts.nbu.admin.configure.LocalizedStrings;
import vrts.nbu.admin.policymgmt.util.URLs;
import vrts.shared.utilities.SharedUtil;

/**
 * This panel is used to gather DR File path
 */

public class CatDRDataPage extends NBCatalogRecoveryWizPanel implements
                                                     LocalizedStrings, 
													 NBCatalogRecoveryWizardConstants,
													 BrowseInterface {

    private JPanel            	panel;
    private CommonLabel      	label_;
    private JTextFieldFix        ctfPath;
    private JVButton  			browseButton;
    
    /**
     * Create the panel; set the title, message, and body
     */
    public CatDRDataPage(JDialog parent) {
        // The first argument is this page's wizard index, 1. Other pages reach it through the same
        // numbers: IntroPage's getNextPanel returns 1.
        super(1,true);
		
        setBody(createPageLayout(parent));
    }

    /**
     * Get value of the field and strip any extra whitespace
     */
    private String getTrimmedFilePath() {
        String filePath = ctfPath.getText();
        // This keeps callers null-free, so canShowNext can compare the result with equals
        // directly.
        if (filePath == null) {
            return "";
        }

        return filePath.trim();
    }	

    /**
     *  Return index of new panel
     *  @return int
     */
    public int getNextPanel() {
	
		// The true flag makes MediaReqPage load the image with loadImageFromFilePath instead of
		// from tape. The stored path is trimmed, the same value canShowNext checked.
		NBCatalogRecoveryWizard.imageData.setLoadFromFileOrTape(true);
		NBCatalogRecoveryWizard.imageData.setFileLocationPath(getTrimmedFilePath());
				
        // Panel 3 is MediaReqPage, which reads the flag and path set above when it runs.
        return 3;
    }	

	public void resetPage() {
		ctfPath.setText("");
	}

    /**
     *  Return index of new panel
     *  @return int
     */
    public int getPreviousPanel() {
        // Back returns to the intro page, index 0.
        return 0;
    }

    /**
     *  Return name of this help topic
     *  @return String
     */
    public String getHelpTopic() {
        return "HDIDD_DR_FILE"; 
    }

	/**
	 * Create informational message panel
	 */
    private JPanel createInfoPanel() {
		JPanel infoPanel = new JPanel( new BorderLayout( 5 , 0 ) );

		//Tip text.
		MultilineLabel infoLabel = new MultilineLabel(LB_DRData_Panel_InfoTip);
		//Info icon.
		Image infoBubble = SharedUtil.getImage(URLs.INFOBUBBLE_GIF);
		LightImageCanvas infoBubbleCanvas = new LightImageCanvas(infoBubble , this);

		// These insets are read before the bevel and empty border are set further down, so they do
		// not include that border.
		Insets insets = infoPanel.getInsets();
		// The label gets what remains after the insets, the icon and a 5 pixel gap matching the
		// layout's horizontal gap of 5. For example, width 500, zero insets and a 32 pixel icon
		// give 463.
		int infoSize = getPreferredWidth() - insets.left - insets.right -
							infoBubbleCanvas.getSize().width - 5;
		infoLabel.setSize(infoSize, 1);

         // Add the info strip components to the panel.
		infoPanel.add( "Center" , infoLabel );
		infoPanel.add( "West" , infoBubbleCanvas );

		infoPanel.setBorder( BorderFactory.createCompoundBorder(
					BorderFactory.createBevelBorder(BevelBorder.LOWERED),
					BorderFactory.createEmptyBorder(5, 5, 5, 5)));
		return infoPanel;

    }
    /**
     * Create the panel containing the widgets on the panel
     * @return JPanel the panel that contains the body of the page
     */
    private JPanel createPageLayout(JDialog parent) {
        panel = new JPanel(new GridBagLayout());
		
		label_ = new CommonLabel(LBc_DRData_Panel_FileSpecs);
		
		ctfPath = new JTextFieldFix("", 40);	
		label_.setLabelFor(ctfPath);		
				
		Insets inset = new Insets(2, 10, 2, 2);
				
		browseButton = new JVButton(BTe_Browse_Button);
		browseButton.setDefaultCapable(false);
		
		JPanel filePanel = new JPanel(new GridBagLayout());		
		
		GUIHelper.addTo(filePanel, label_, 0, 0, 1, 1, 1, 0, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, inset, 0, 0);
		// The same Insets object is changed between adds. Later calls see the new value: top 15
		// for the field and button, then 25 for the info panel.
		inset.top = 15;
		GUIHelper.addTo(filePanel, ctfPath, 0, 1, 1, 1, 1, 1, GridBagConstraints.NORTH, GridBagConstraints.BOTH, inset, 0, 0);		
		GUIHelper.addTo(filePanel, browseButton, 1, 1, 1, 1, 1, 1, GridBagConstraints.EAST, GridBagConstraints.BOTH, inset, 0, 0);
				 
		 browseButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
						
				BrowseDialog browseDialog = new BrowseDialog(CatDRDataPage.this,
					Util.getFrame(CatDRDataPage.this));
				browseDialog.loadBrowsePanel();
				browseDialog.setVisible(true);
				
				// A modal dialog's setVisible returns only after it closes, so it can be disposed
				// here. A non-modal dialog must stay open.
				if (browseDialog.isModal()) {
					browseDialog.dispose();
					browseDialog = null;
				}					
			}
		});
		 
		 GUIHelper.addTo(panel, filePanel, 0, 0, 1, 1, 1, 1, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, inset, 0, 0);		 
		 inset.top += 10;		
		 GUIHelper.addTo(panel, createInfoPanel(), 0, 1, 1, 1, 1, 1, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, inset, 0, 0);
		return panel;	
    }
    
	protected void panelShown() {
		
		// Next is always enabled on entry. The path is checked in canShowNext instead.
		nextButton.setEnabled(true);

		super.panelShown();		
	}

    /**
     * Make sure that a path was specified
     * @return boolean true if the Next button can be shown
     */
    public boolean canShowNext() {
        boolean result = true;

        // make sure that a path was specified
        String path = getTrimmedFilePath();
        // An empty or all-blank path is rejected, as is one that fails isLegalSUBUPath. Either way
        // the field's text is selected and focused for correction.
        if (path.equals("")) {
            recoveryWizard_.showErrorMessage(ERR_NoFilePath);
            result = false;

            // move the cursor to the field

              ctfPath.selectAll();
             ctfPath.requestFocus();
        } 
		else if (!Util.isLegalSUBUPath(path)) {
            // make sure the path names have only legal characters
            recoveryWizard_.showErrorMessage(LocalizedConstants.ERR_Pathname_having_illegal_characters);
            result = false;

            // move the cursor to the field
			ctfPath.selectAll();
			ctfPath.requestFocus();
        }

        return result;
    }
	
	/*
		Sets the path chosen in the browse dialog
	*/
	public void setAbsolutePath( String path ) {
		// BrowseDialog calls this with the chosen path, which replaces whatever was typed.
		ctfPath.setText(path);
	}
		
	/**
	 * Left empty, since isMultipleSelectionAllowed returns false.
	 */
	public void addPathsToList(Vector<String> pathSelectionVector){
	}
	
	public String[] getClientList(){
		
		// Browsing is offered only on the server from the argument supplier.
		return (new String[] {recoveryWizard_.getUIArgumentSupplier().getServerName()});
	}
	
	public UIArgumentSupplier getUIArgumentSupplier() {

		return recoveryWizard_.getUIArgumentSupplier();
	}
	
	public boolean isMultipleSelectionAllowed(){
		return false;
	}
	
	public String getCurrentDirectory(){
		// The browse dialog starts from whatever is currently typed in the field.
		return (ctfPath.getText().trim());
	}	
	
	public boolean loadDirectoriesOnly(){		
		return false;			
	}

}
