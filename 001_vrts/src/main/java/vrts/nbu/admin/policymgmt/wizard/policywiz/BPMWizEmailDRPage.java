package vrts.nbu.admin.policymgmt.wizard.policywiz;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;

import vrts.common.swing.JVLabel;
import vrts.common.swing.JVRadioButton;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.LightImageCanvas;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.URLs;
import vrts.shared.utilities.SharedUtil;

/**
 * Represents the "email DR" page of the Policy Wizard.
 */
public class BPMWizEmailDRPage extends BackupPoliciesWizardPage {

    // Help text info
    protected HelpTopicInfo helpTopicInfo_ = null;
    
    private JVRadioButton yesRadio_;
    private JVRadioButton noRadio_;
    private JVLabel emailLabel_;
    private JTextField emailTextField_;

    
    public BPMWizEmailDRPage(int panelID, BackupPoliciesWizard wizard) {
        super(panelID, wizard);

        // add header and sub-header labels
        int gridy = addHeader(LocalizedString.WIZ_EMAIL_DR_HEADER, LocalizedString.WIZ_EMAIL_DR_SUB_HEADER);

        Insets insets = new Insets(20, 10, 20, 10);
        gridy++;

        // createFormPanel assigns the radio buttons and email field. It must run before resetPage,
        // canShowNext or getEmailAddress touch them.
        JPanel questionPanel = createFormPanel();
        JPanel personPanel = createInfoPanel();
        JPanel subPanel = new JPanel(new GridBagLayout());
       	
        GUIHelper.addTo(this, subPanel, 0, gridy, 
        		  GridBagConstraints.NORTHWEST,
		             GridBagConstraints.BOTH, 
        		  insets, 1.0D, 1.0D, 0, 0);

        insets = new Insets(0, 0, 0, 0);

        GUIHelper.addTo(subPanel, questionPanel, 0, 0, 
                 GridBagConstraints.WEST, 
		           GridBagConstraints.HORIZONTAL, 
		           insets, 1.0D, 1.0D, 1, 1);

        insets.top = 20;
        GUIHelper.addTo(subPanel, personPanel, 0, 1, 
                 GridBagConstraints.SOUTHWEST, 
		           GridBagConstraints.HORIZONTAL, 
		           insets, 1.0D, 1.0D, 1, 1);

        
    }

    /**
     * Reset all fields in this page.
     *
     * @param name the policy name
     */
    public void resetPage(String name) {
       // setSelected fires no ActionEvent, so the yes listener does not run from this call.
       emailTextField_.setText(null);
       setEmailEnabled(true);
       yesRadio_.setSelected(true);       
    }

    /**
     * Returns which panel should follow next when the Next
     * button is pressed
     *
     * @return the number of the next panel
     */
    public int getNextPanel() {
    	return 10;
    }

    /**
     * Returns the entered email address.
     *
     * @return the email address
      */    
    public String getEmailAddress(){
    	
    	return emailTextField_.getText(); 	
    } 

    /**
     * Return true, if user can click the next button otherwise false.
     */
 
    public boolean canShowNext() {

    	
    	boolean gotoNextPage = true;
    	
        // Checking for a NULL Email ID
        if(yesRadio_.isSelected() == true){
            String email = emailTextField_.getText();
            if(email == null || email.equals("")){
                wizard.showErrorMessage(
                        LocalizedString.WIZ_EMAIL_DR_ERR_NO_EMAIL);
                emailTextField_.selectAll();
                emailTextField_.requestFocus();
                gotoNextPage = false;
            }
        }
        return gotoNextPage;
    }

    public HelpTopicInfo getHelpTopicInfo() {
        if (helpTopicInfo_ == null) {
            helpTopicInfo_ = new HelpTopicInfo(
                "Wizard", "HJIDD_CAT_RECOVERY2");
        }
        return helpTopicInfo_;
    }
    
    /**
     * Creates the panel containing the form that appears
     * on the Email DR wizard page.
     *
     * @return the new form panel
     */
    protected JPanel createFormPanel() {

        JPanel panel = new JPanel(new GridBagLayout());
        MultilineLabel questionLabel = new MultilineLabel(
                                 LocalizedString.WIZ_EMAIL_DR_EMAIL_QUESTION);
        
        this.yesRadio_ = new JVRadioButton(
                                  LocalizedString.WIZ_EMAIL_DR_YES_RECOMMENDED);
        this.noRadio_ = new JVRadioButton(
								  LocalizedString.LABEL_NO);
    
    // set up the button group
        ButtonGroup buttonGroup = new ButtonGroup();
        // The group keeps exactly one of yes and no selected; yes is the initial choice.
        buttonGroup.add(yesRadio_);
        buttonGroup.add(noRadio_);
        this.yesRadio_.setSelected(true);

        this.emailTextField_ = new JTextField();
        emailLabel_ = new JVLabel(LocalizedString.DR_EMAIL_TEXT_LABEL);
        emailLabel_.setLabelFor(emailTextField_);

        Insets insets = new Insets(0, 0, 5, 0);
        
        GUIHelper.addTo(panel, questionLabel, 0, GridBagConstraints.RELATIVE,
                                     GridBagConstraints.NORTHWEST,
                                     GridBagConstraints.HORIZONTAL,
                                     insets, 1.0, 0.0,
                                     1, 1);

        GUIHelper.addTo(panel, yesRadio_, 0, GridBagConstraints.RELATIVE,    
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL,
                insets, 1.0, 0.0,
                1, 1);

        GUIHelper.addTo(panel, noRadio_, 0, GridBagConstraints.RELATIVE,    
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL,
                insets, 1.0, 0.0,
                1, 1);

        insets.top = 5;
        GUIHelper.addTo(panel, emailLabel_, 0, GridBagConstraints.RELATIVE,    
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL,
                insets, 1.0, 0.0,
                1, 1);

        insets.top = 0;
        GUIHelper.addTo(panel, emailTextField_, 0, GridBagConstraints.RELATIVE,    
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL,
                insets, 1.0, 0.0,
                1, 1);
        
		// enable the email field only while "yes" is chosen
        yesRadio_.addActionListener(
		    new ActionListener() {
        		public void actionPerformed(ActionEvent e) {
        			setEmailEnabled(true);
        		}
		    }
        );
        noRadio_.addActionListener(
		    new ActionListener() {
        		public void actionPerformed(ActionEvent e) {
        			setEmailEnabled(false);
        		}
		    }
        );      

        return panel;
    }

    /**
     * Creates the panel containing the info text that appears
     * on the Email DR wizard page.
     *
     * @return the new info panel
     */
    protected JPanel createInfoPanel() {

        // The 5-pixel horizontal gap separates the bubble canvas from the text.
        JPanel panel = new JPanel(new BorderLayout(5,0));
        MultilineLabel infoLabel = new MultilineLabel(LocalizedString.WIZ_EMAIL_DR_INFO);
        
        Image infoBubble = SharedUtil.getImage(URLs.INFOBUBBLE_GIF);
        
        LightImageCanvas infoBubbleCanvas = 
            new LightImageCanvas(infoBubble, this);

        // Set the width of the label to be the width of the page less
        // the width of the canvas and the slop factors as well as the
        // insets of this panel
        Insets insets = panel.getInsets();
        int infoSize = getPreferredTextWidth() - insets.left
	   	    - insets.right - 
		  	   infoBubbleCanvas.getSize().width - 5;
        infoLabel.setSize(infoSize, 1);

        // Place the label and canvas in the panel
        panel.add("Center", infoLabel);
        panel.add("West", infoBubbleCanvas);

        // Surround the whole panel with a bevel
        // border and 5 pixel empty border (space between the
        // text and the bevel border)
        panel.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createBevelBorder(BevelBorder.LOWERED),
                BorderFactory.createEmptyBorder(5, 5, 5, 5)));            

        return panel;
    }
    
    private void setEmailEnabled(boolean b) {
    	emailLabel_.setEnabled(b);
    	emailTextField_.setEnabled(b);
    	// Disabled and non-editable together, so the field rejects input while "no" is chosen.
    	emailTextField_.setEditable(b);        	
    }	
}
