/*
 * Dialog that hosts an S3AdvancedPropertiesPanel to edit the advanced settings held in the wizard
 * info, wrapped in a UIComponent that can show a busy animation. The constructor builds the panel
 * and the button row. initialize then disables the dialog behind the animation, has the panel fill
 * its controls, repacks and re-enables it. OK writes the panel's values back only after the panel
 * validates. Cancel hides the dialog without writing and brings the parent dialog to the front.
 */
package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JPanel;

import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIComponent;
import vrts.nbu.admin.common.NonModalDialog;

public class GenericS3AdvancedPropertiesDialog extends NonModalDialog implements LocalizedConstants{
	private static final long serialVersionUID = -7745600918489165445L;
	private UIComponent animationPanel_ = null;
	private CloudStorageServerWizardInfo m_storageServerInfo;
	private S3AdvancedPropertiesPanel m_s3AdvancedPropertiesPanel;
	private JDialog	parent_ = null;
	private JPanel buttonPanel;
	/** Contains all the widgets. */
    private JPanel mainPanel=null;
    
	
	/*Wizard Information which stores all the information about the cloud object store*/
	public GenericS3AdvancedPropertiesDialog(CloudStorageServerWizardInfo storageServerInfo,JDialog parentDialog) {
		
		//create dialog
		super(null, parentDialog, Advanced_Settings, true);
		this.m_storageServerInfo = storageServerInfo;
		parent_ = parentDialog;
		
		//create mainPanel
		createMainPanel();
		
		animationPanel_ = new UIComponent();
		animationPanel_.setContent(mainPanel);
    	setContentPane(animationPanel_);
	}
	
	
	/**
	 * The order matters: the dialog is disabled and packed before the panel fills its controls,
	 * and is only re-enabled once population has finished.
	 */
	public void initialize() {
		startInitialize();
		populateInformation();
		finishInitialize();	
	}
	
	
	private void startInitialize(){
		animationPanel_.showBusyAnimation();
		setEnabled(false);
		pack();
		setResizable(false);
	}
	
	private void populateInformation(){
		m_s3AdvancedPropertiesPanel.populateControl();
		
    	// Packs again because the filled controls can change the preferred size.
    	pack();
    	
    	revalidate();
	}
	
	private void finishInitialize(){
		animationPanel_.hideBusyAnimation();
    	setEnabled(true);
	}
	

	private void createMainPanel(){
		//define main panel containing working area
		mainPanel = new JPanel(new GridBagLayout());
		 
		// cloud object store properties panel is generic for all the cloud providers
		// here we have called s3advanced panel which is being reused as a generic advanced panel for all the cloud providers. 
		m_s3AdvancedPropertiesPanel = new S3AdvancedPropertiesPanel(m_storageServerInfo, this);
		m_s3AdvancedPropertiesPanel.initialize();
		JPanel s3Panel = m_s3AdvancedPropertiesPanel.getPanel();
		
		GUIHelper.addTo(mainPanel, s3Panel, 0,1,GridBagConstraints.EAST,
        		GridBagConstraints.NONE, new Insets(0,10,10,10),0.0,0,GridBagConstraints.NONE,1);
		
		// No action is given for the second button slot.
		buttonPanel = createButtonPanel(new OkAction(), null, new CancelAction(), new HelpAction());
		
		// Grid row 11 places the buttons below the properties panel in row 1.
		GUIHelper.addTo(mainPanel, buttonPanel, 0,10+1,GridBagConstraints.EAST,
		    GridBagConstraints.NONE, new Insets(0,10,10,10),0.0,0,GridBagConstraints.NONE,1);
	}
	
	/*
	For Ok button click
	*/
	private class OkAction implements ActionListener{
		public void actionPerformed(ActionEvent e){
			// When validation fails, the dialog stays open and nothing is written to the wizard
			// info.
			if(m_s3AdvancedPropertiesPanel.validatePanel()){
				m_s3AdvancedPropertiesPanel.populateInformation();
				setVisible(false);
			}
		}
	}
	
	/*
	 * Cancel button action
	 */
	private class CancelAction implements ActionListener{
		public void actionPerformed(ActionEvent e){
			setVisible(false);
			parent_.toFront();
		}
	}
	// help button
	private class HelpAction implements ActionListener{
		
		public void actionPerformed(ActionEvent e){
			String helpSet = "Cloud"; 
			String helpTag;
			// The help topic is chosen by API type: "Azure", in any case, gets the Azure topic and
			// every other type gets the S3 topic.
			if("Azure".equalsIgnoreCase(m_storageServerInfo.getApiType())){
				helpTag = "HZLIDD_AZR_ADV_SVR_CONFIG" ; //$NON-NLS-1$
			}else{
				helpTag = "HZLIDD_S3_ADV_SVR_CONFIG" ; //$NON-NLS-1$
			}
			Window w = GenericS3AdvancedPropertiesDialog.this.getOwner();
			Util.showHelpTopic(helpSet,helpTag , w);
		}
	}
}
