/*
 * Wizard page that asks whether to recover the whole catalog or only part of it. On servers where
 * isNbuVersion652AndAbove() is true, it also asks for a job priority. On Next, the choices go into
 * the shared NBCatalogRecoveryWizard.imageData and the wizard moves to page 5. The constructor
 * loads the server's default priority before building the layout, so the spinner starts at that
 * value. A listener registered with JobPriorityChangeNotifier later reloads the default and pushes
 * it into the spinner.
 */
package vrts.nbu.admin.configure.recoverywiz;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;

import vrts.common.swing.JVNumberSpinner;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.MultilineRadioButton;
import vrts.nbu.IJobPriorityChangeListener;
import vrts.nbu.JobPriorityChangeNotifier;
import vrts.nbu.JobPriorityDefaultsProvider;
import vrts.nbu.LocalizedConstants;
import vrts.nbu.admin.configure.LocalizedStrings;

/**
 * This panel is used to set the recovery type and the recovery
 * job priority.
 */

public class CatRecTypePage extends NBCatalogRecoveryWizPanel implements
                                                     LocalizedStrings, 
													 NBCatalogRecoveryWizardConstants{

    private JPanel               mainPanel;
    private MultilineRadioButton crbWhole;
	private MultilineRadioButton crbPartial;
    private ButtonGroup          btngrp; 
	private MultilineLabel		   label;
	
	private CommonLabel jobLabel;
	private JVNumberSpinner jobPrioritySpinner;
	private CommonLabel jobInfoLabel;
	/**
	 * Stays 0 on older servers, because populateDefaultPriorities only assigns it when the version
	 * check passes.
	 */
	private int defBPConfPriority;
	private JobPriorityListener jobPriorityListener = new JobPriorityListener();
	
    /**
     * Create the panel; set the title, message, and body
     */
    public CatRecTypePage() {
        super(4,true);
		
		if(recoveryWizard_.isNbuVersion652AndAbove())
			JobPriorityChangeNotifier.registerLoadListener( jobPriorityListener );		
		// Must run before createPageLayout, since the spinner is constructed with
		// defBPConfPriority as its initial value.
		populateDefaultPriorities();

        setBody(createPageLayout());	
    }

    /**
     * Create the panel containing the widgets on the panel
     * @return JPanel the panel that contains the body of the page
     */
    private JPanel createPageLayout() {
        mainPanel = new JPanel(new GridBagLayout());
		
		// recovery types
		
		crbWhole = new MultilineRadioButton(BT_RecType1,true);
		crbPartial = new MultilineRadioButton(BT_RecType2);
		
		// Group the radio buttons
		btngrp = new ButtonGroup();
		btngrp.add(crbWhole);
		btngrp.add(crbPartial);
		
		// One Insets object serves every row: no top gap, 5 pixels on the left and a 15-pixel gap
		// below each row.
		Insets inset = new Insets(0, 5, 15, 0);
		
		GUIHelper.addTo(mainPanel, crbWhole, 0, 0, 1, 1, 1, 1, GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL, inset, 0, 0);
		GUIHelper.addTo(mainPanel, crbPartial, 0, 1, 1, 1, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, inset, 0, 0);

		// The priority panel exists only on newer servers; otherwise jobPrioritySpinner stays
		// null, which is why getNextPanel repeats this same check before reading it.
		if(recoveryWizard_.isNbuVersion652AndAbove())
			GUIHelper.addTo(mainPanel , getJobPriorityPanel() , 0, 2, 1, 1, 1, 1,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, inset, 0, 0 );
		
		return mainPanel; 
    }

	/**
     * Create recover priority panel.
     * @return JPanel
     */
		private JPanel getJobPriorityPanel()
		{
			JPanel jobPriorityPanel = new JPanel( new GridBagLayout() );
			jobPriorityPanel.setBorder( BorderFactory.createEtchedBorder() );

			jobLabel = new CommonLabel( LocalizedConstants.LAB_SET_JOB_PRIORITY );
			GUIHelper.addTo(jobPriorityPanel, jobLabel, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5,10,5,5), 0.0, 0.0, 1, 1);
			
			// Allowed range is 0 to 99999 in steps of 1; the parseInt/toString calls just yield
			// the ints 0 and 99999.
			jobPrioritySpinner = new JVNumberSpinner( defBPConfPriority,
														Integer.parseInt( Long.toString( 0 ) ),
														Integer.parseInt( Long.toString( 99999 ) ),
														1);
			jobPrioritySpinner.setFieldWidth( 5 );
			jobPrioritySpinner.setEmulateCommonNumberSpinner( true );

			jobLabel.setLabelFor( jobPrioritySpinner );
			GUIHelper.addTo(jobPriorityPanel, jobPrioritySpinner, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5,5,5,5), 0.0, 0.0, 1, 1);
			jobInfoLabel = new CommonLabel( LocalizedConstants.LAB_JOB_PRIORITY_INFO );
			GUIHelper.addTo(jobPriorityPanel, jobInfoLabel, 0, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets( 5 , 10 , 5 , 5), 0.0, 0.0, 2, 1);
			
			return jobPriorityPanel;
		}

    /**
     *  Return index of new panel
     *  @return int
     */
    public int getNextPanel() {
		
		// Whole recovery stores 1 and partial stores 0; FinalPage later compares this value with 1
		// to pick its full or partial completion panel.
		if (crbWhole.isSelected())
			NBCatalogRecoveryWizard.imageData.setRecoveryMethod_(1);
		else
			NBCatalogRecoveryWizard.imageData.setRecoveryMethod_(0);
		
		// Older servers get -1, which records that no priority was chosen on this page.
		if( recoveryWizard_.isNbuVersion652AndAbove() )
			NBCatalogRecoveryWizard.imageData.setJobPriority( jobPrioritySpinner.getCurrentValue() );
		else
			NBCatalogRecoveryWizard.imageData.setJobPriority(-1);


        return 5;
    }

    /**
     *  Return index of new panel
     *  @return int
     */
    public int getPreviousPanel() {
        // Going back returns to page 3, the media results page.
        return 3;
    }

    /**
     *  Return name of this help topic
     *  @return String
     */
    public String getHelpTopic() {
        return "HDIDD_METHOD";
    }
	
	/**
	 * Load the default job priority for the server
	 */
	public void populateDefaultPriorities(){
		if( recoveryWizard_.isNbuVersion652AndAbove() )
		{
			// The returned string must be a plain integer, or parseInt throws
			// NumberFormatException out of the constructor or listener.
			String backupPriority = JobPriorityDefaultsProvider.getPriorityForJobType(uiArgumentSupplier_.getSubject(),uiArgumentSupplier_.getServerName(),"3" );
						defBPConfPriority = Integer.parseInt( backupPriority );
			
		}
	}

	/**
	 * Registered only when the version check passes, so the spinner it updates has already been
	 * built by then.
	 */
	private class JobPriorityListener implements IJobPriorityChangeListener
	{
		public void updateJobPriority()
		{
			populateDefaultPriorities();
			// Replaces any value the user already entered with the freshly loaded default.
			CatRecTypePage.this.jobPrioritySpinner.setCurrentValue(defBPConfPriority);
			CatRecTypePage.this.jobPrioritySpinner.repaint();
		}
	}
	
}
