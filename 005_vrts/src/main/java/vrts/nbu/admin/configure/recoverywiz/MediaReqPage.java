package vrts.nbu.admin.configure.recoverywiz;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EtchedBorder;

import vrts.common.swing.JVScrollPane;
import vrts.common.utilities.CommonAnimateImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.nbu.admin.common.LocalizedConstants;
import vrts.nbu.admin.configure.LocalizedStrings;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.catalog.dto.CatalogRecoveryInfo;
import vrts.nbu.admin.icache.catalog.dto.MediaInfo;

/**
 * This panel is used to show the results of catalog recovery actual mechanism after some
 * elapsed time, in which some command would be RUNNING in the background
 */

public class MediaReqPage extends NBCatalogRecoveryWizPanel implements
                                                     LocalizedStrings, 
													 NBCatalogRecoveryWizardConstants {

    private JPanel              panel;
	private JPanel				bsAnimationPanel;
	private JTextArea  			cmdLineResults;	
    private Vector              mediaListVector;	
	private CommonLabel clSearchingMedia;
	private CommonLabel clActionReq;
	private CommonAnimateImageButton animationImage_;
	
    /**
     * Create the panel; set the title, message, and body
     */
    public MediaReqPage() {
        // This page is index 3, reached from CatDRDataPage. Back returns to 1.
        super(3,true);

        setBody(createPageLayout());
    }


    /**
     * Create the panel containing the widgets on the panel
     * @return JPanel the panel that contains the body of the page
     */
    private JPanel createPageLayout() {
        panel = new JPanel(new GridBagLayout());	
		clSearchingMedia = new CommonLabel();
		clActionReq = new CommonLabel(LBc_ActionReq);
		
		cmdLineResults = new JTextArea();
		cmdLineResults.setEditable(false);

		JVScrollPane scrollPane = new JVScrollPane(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
			JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			
		scrollPane.setViewportView(cmdLineResults);
		
		FocusedLineBorder fBorder = new FocusedLineBorder(scrollPane.getBackground(), cmdLineResults, scrollPane );
		
	    scrollPane.setBorder(new CompoundBorder(fBorder, scrollPane.getBorder()));

		scrollPane.setPreferredSize( new Dimension( 100, 150 ) );			
		
		animationImage_ = new CommonAnimateImageButton( LocalizedConstants.GF_ActiveThreadAnim, "", 16, 16, 23, 5 );

		// createPageLayout runs only from the constructor, so this is always true here.
		if (bsAnimationPanel == null) {
			bsAnimationPanel = new JPanel( new BorderLayout( 1 , 1 ) );
			bsAnimationPanel.setBorder( new EtchedBorder() );
			bsAnimationPanel.add( animationImage_, "Center" );
		}		
		
		JPanel mainPanel = new JPanel( new BorderLayout() );
		mainPanel.add( clActionReq, "North" );
		mainPanel.add( scrollPane, "Center" );
		
		Insets inset = new Insets(2, 0, 2, 2);
		GUIHelper.addTo(panel, bsAnimationPanel, 0, 0, 1, 1, 1, 1, GridBagConstraints.CENTER, GridBagConstraints.NONE, inset, 0, 0);
		GUIHelper.addTo(panel, clSearchingMedia, 1, 0, 1, 1, 1, 1, GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0, 0);
		GUIHelper.addTo(panel, mainPanel, 0, 2, 4, 4, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, inset, 0, 10);
	
		return panel;
    }

    /**
     * Do any initialization of the panel state that is necessary every time
     * the panel is shown
     */
    public void initialize(Object initData) {
		clSearchingMedia.setText(LB_MediaResourceInfo);
		cmdLineResults.setText(LB_MediaResourceInfo);
		
		setFooterText(LB_To_continue_click_Next);
			
		// Loading runs off the calling thread. The thread is started only after startAnimation has
		// disabled the buttons, so none is usable while performTask begins.
		Thread t = new Thread(new Runnable() {
				public void run() { performTask(); }
		});		
		
        super.initialize(initData);					
		
		startAnimation();			
		t.start();
		
    }

	/*
	 * Load the catalog image from the file path or from tape and show the results.
     */
	private void performTask() {
		CatalogRecoveryInfo catRecoveryInfo = null;
		
        try {		
			// This clears the placeholder text set in initialize before the results are appended.
			cmdLineResults.setText("");			
			
			// CatDRDataPage sets this flag to true; otherwise the media chosen elsewhere is loaded
			// from tape.
			if (NBCatalogRecoveryWizard.imageData.getLoadFromFileOrTape()) {
				catRecoveryInfo = recoveryWizard_.getCatalogRecoveryDelegate().loadImageFromFilePath(NBCatalogRecoveryWizard.imageData.getFileLocationPath());

			} else {
				MediaInfo selectMediaInfo = NBCatalogRecoveryWizard.imageData.getMediaInfo();
				catRecoveryInfo = recoveryWizard_.getCatalogRecoveryDelegate().loadImageFromTape(selectMediaInfo);				
			}

			// A null result records no messages or backup ID, yet the page still completes and
			// enables Next.
			if (catRecoveryInfo != null) {
				String backUpId = catRecoveryInfo.getBackupID(); 				
				cmdLineResults.append(catRecoveryInfo.getMessages());
				
				NBCatalogRecoveryWizard.imageData.setBackupID(backUpId.trim());
			}

			clSearchingMedia.setText(LB_CompletedSearch);
			setFooterText(LB_To_continue_click_Next); 
			// Next is enabled only on this path. After a PortalException it stays disabled,
			// leaving Back or Cancel.
			nextButton.setEnabled(true);
			setDefaultButton(nextButton);
		
		} catch (PortalException pe) {
			// Each error message goes on its own line.
			for (int i=0;i < pe.getMessages().length; i++) {
				cmdLineResults.append( pe.getMessages()[i] );
				cmdLineResults.append("\n");
			}
			
			setFooterText(LB_CorrectErrorToRestart);
							
		} finally {
				
			// This runs on success and failure alike. Back and Cancel come back on, but Next does
			// not.
			stopAnimation();
			
			cancelButton.setEnabled(true);
			backButton.setEnabled(true);
		}
	}
    
    private void startAnimation() {
		animationImage_.start();
		bsAnimationPanel.setVisible(true);	
		// Next, Back and Cancel are disabled while loading runs.
		enableUIInputs(false);
    }

    /**
     * This does not re-enable inputs; performTask's finally block restores Back and Cancel itself.
     */
    private void stopAnimation() {
		animationImage_.stop();
		bsAnimationPanel.setVisible(false);	
	}
	
    private void enableUIInputs(boolean val) {
		nextButton.setEnabled(val);
		backButton.setEnabled(val);	
		cancelButton.setEnabled(val);		
	}
	
    /**
     *  Return index of new panel
     *  @return int
     */
    public int getNextPanel() {
        return 4;
    }

    /**
     *  Return index of new panel
     *  @return int
     */
    public int getPreviousPanel() {
        return 1;
    }

    /**
     *  Return name of this help topic
     *  @return String
     */
    public String getHelpTopic() {
        return "HDIDD_MEDIA";
    }
	
	/**
	 * Stop the animation before exit or cancel
	 */
	public void doBeforeExitorCancel() {
		// Only the animation is stopped here; a running performTask thread continues.
		stopAnimation();
	}
	
}
