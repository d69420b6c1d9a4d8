package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

import Symantec.NetBackup.SL.CloudMgmt.ConfigProperty;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import vrts.common.swing.JVLabel;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIComponent;
import vrts.nbu.admin.common.NonModalDialog;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.ISTSPropertiesActionListener;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.STSCredentialActionEvent;
import vrts.shared.utilities.SharedUtil;

/**
 * Non-modal dialog for editing the maximum connections value held in CloudStorageServerWizardInfo.
 * A blank value is fetched from the media server, and only OK writes the value back.
 */
public class AdvancedPlatformDialog
        extends NonModalDialog
        implements LocalizedConstants
{
	private UIComponent animationPanel_ = null;
			
    private CommonTextField txtMaximumConnections;
    private JVLabel lblMaximumConnections;
    private JVLabel lblHelpText1;
    private JVLabel lblHelpText2;
    private CloudStorageServerWizardInfo m_storageServerInfo;
    
    private JDialog parent_ = null;
    private StorageServerPropertyListener propertiesListener;
    /**
     * Constructor.
     *
     * @param m_storageServerInfo storage server wizard information
     * @param dialog parent dialog
     */
    public AdvancedPlatformDialog(CloudStorageServerWizardInfo m_storageServerInfo,JDialog dialog)
    {
        super(null, dialog, Advanced_Server_Configuration, true);
        
        this.m_storageServerInfo = m_storageServerInfo;
        parent_ = dialog;

        //Create main panel.
        JPanel mainPanel = createMainPanel();
        // The panel is wrapped in a UIComponent so a busy animation can cover it while properties
        // are being fetched.
        animationPanel_ = new UIComponent();
        animationPanel_.setContent(mainPanel);

        //Make the animation panel show up at start.
        setContentPane(animationPanel_);
        propertiesListener = new StorageServerPropertyListener();
    }
    
    /**
     * Call this before setVisible. It leaves the dialog disabled with the animation running until
     * finishInitialize runs, either right away or from propertiesListener once the fetch returns
     * or fails.
     */
    public void initialize() {
    		   	
    	animationPanel_.showBusyAnimation();
    	setEnabled(false);

    	// The stored value is shown first. If it is blank, the fetch callback may overwrite it.
    	txtMaximumConnections.setText(m_storageServerInfo.getMaximumConnections());
    	pack();
    	setResizable(false);
    	
        // A non-blank stored value skips the fetch entirely. A null or blank value triggers one.
        if( m_storageServerInfo.getMaximumConnections() != null && (m_storageServerInfo.getMaximumConnections().trim().length()  != 0) )  {
        	finishInitialize();
        }
        else {
        	// Only the media server is queried, so the fetched map is expected to hold that one
        	// host.
        	m_storageServerInfo.getStorageServerAdapter().fetchConfigProperties(new String[] {m_storageServerInfo.getMediaServerName()}, propertiesListener);
        }
        
    }
    
    /**
     * Every initialize path must end here, or the dialog stays disabled behind the animation.
     */
    public void finishInitialize() {
	   	animationPanel_.hideBusyAnimation();
    	setEnabled(true);
    }
    
    /**
     * Create main panel
     */
    private JPanel createMainPanel() {
        JPanel mainPanel = new JPanel(new GridBagLayout()); 
        
        final JPanel jpNetworkConnection = new JPanel( new GridBagLayout());   
        jpNetworkConnection.setToolTipText(LB_NetworkConnectionsHelpText);
        GUIHelper.addTo(mainPanel, jpNetworkConnection, 0,4,18,2, new Insets(0,5,15,5), 0.0D, 0.0D, 2, 1);
        
        //Create help description for maximum connections.
        lblHelpText1 = new JVLabel(LB_DefaultNetworkConnections);     
        
        Icon icon = new ImageIcon(SharedUtil.getImage(LocalizedConstants.URL_GF_warning));
        lblHelpText2 = new JVLabel(LB_GlobalNetworkConnections, icon, SwingConstants.LEFT);
        
        //Remove the bold from description.
        Font font = lblHelpText1.getFont();        
        // Both help labels derive from lblHelpText1's font, so they share the same size and
        // family.
        lblHelpText1.setFont(font.deriveFont(Font.PLAIN));
        lblHelpText2.setFont(font.deriveFont(Font.PLAIN));
        
        GUIHelper.addTo(jpNetworkConnection, lblHelpText1, 0,0,18,0, new Insets(5,5,0,0), 0.0D, 0.0D, 2, 1);
        
        //Create label and text field to take input for maximum connections.
        lblMaximumConnections = new JVLabel(LB_CTS_Wizard_MaximumConnections);        
        GUIHelper.addTo(jpNetworkConnection, lblMaximumConnections, 0,1,18,0, new Insets(10,5,0,0), 0.0D, 0.0D, 1, 1);

        txtMaximumConnections = new CommonTextField();
        // OkAction still rejects values of zero or less separately.
        txtMaximumConnections.allowPositiveNumericOnly(true);
        
        // The preferred size is copied so only the width is fixed at 100, and the field keeps its
        // own default height.
        Dimension prefSize = new Dimension(txtMaximumConnections.getPreferredSize());
        prefSize.width = 100;
        txtMaximumConnections.setPreferredSize(prefSize);            

        lblMaximumConnections.setLabelFor(txtMaximumConnections);
        
    	// These listeners enable OK only while the field holds non-blank text.
    	KeyListener keyListener = new MyKeyAdapter();
    	txtMaximumConnections.addKeyListener(keyListener);
    	FocusListener focuslistener = new TextFieldFocusListener();
    	txtMaximumConnections.addFocusListener(focuslistener);
        
    	GUIHelper.addTo(jpNetworkConnection, txtMaximumConnections, 1,1,18,0, new Insets(10,5,0,10), 1.0D, 0.0D, 1, 1);
        
    	GUIHelper.addTo(jpNetworkConnection, lblHelpText2, 0,2,18,0, new Insets(10,5,10,0), 0.0D, 0.0D, 2, 1);
    	
        // A null apply listener means no Apply button is created.
        JPanel buttonPanel = createButtonPanel(new OkAction(),null,new CancelAction(), new HelpAction());
        
        GUIHelper.addTo(mainPanel,buttonPanel , 0,5,13,0, new Insets(0,10,10,10), 0.0D, 0.0D, 0, 1);
        
        return mainPanel;
    }

    /**
     * Creates the panel holding the buttons.  The buttons are laid out
     * in a single row.
     *
     * @param ok              ActionListener of the object that will
     *                        respond to the user clicking on the
     *                        OK button.
     * @param apply           ActionListener respond the user's clicking
     *                        on the Apply button.  If null there should
     *                        be no Apply button.
     * @param cancel          ActionListener respond to the user's clicking
     *                        on the Cancel button.
     * @param help            ActionListener that responds to clicking
     *                        on the Help button.
     *
     * @return the JPanel that holds the buttons.
     */
    protected JPanel createButtonPanel(
                                    ActionListener ok,
                                    ActionListener apply,
                                    ActionListener cancel,
                                    ActionListener help)
    {
        //Create vector to hold enabled buttons.
        
        Vector vec = new Vector();
        // A null listener leaves out its button and does not assign the matching button field.
        if ( ok != null )
        {
            okButton_ = new CommonImageButton(Btn_Ok);
            okButton_.addActionListener(ok);
            vec.addElement(okButton_);
        }
        if (apply != null)
        {
            applyButton_ = new CommonImageButton(BT_Apply);
            applyButton_.addActionListener(apply);
            vec.addElement(applyButton_);
        }
        if (cancel != null)
        {
            cancelButton_ = new CommonImageButton(BT_Cancel);
            cancelButton_.addActionListener(cancel);
            vec.addElement(cancelButton_);
        }
        if (help != null)
        {
            helpButton_ = new CommonImageButton(BT_Help);
            helpButton_.addActionListener(help);
            vec.addElement(helpButton_);
        }

        //Place buttons into panel.
        int nButtons = vec.size();
        JPanel innerPanel = new JPanel();
        // One row with as many columns as buttons and 10 pixels between them. GridLayout gives
        // every button the same width.
        innerPanel.setLayout(new GridLayout(1, 0, 10, 0));

        for (int i = 0; i < nButtons; i++)
        {
            innerPanel.add((CommonImageButton)vec.elementAt(i));
        }
        
        //Place buttons in an outer panel, so that the buttons will be at the preferred size.
        JPanel outerPanel = new JPanel(new BorderLayout());
        // Placing the row in EAST keeps the buttons at their preferred size and right-aligned.
        outerPanel.add(innerPanel,BorderLayout.EAST);

        return outerPanel;
    }
    
	private void showErrorMessage( String message )
	{			
		AttentionDialog.showMessageDialog( this,
										   message,
										   Advanced_Server_Configuration,
										   JOptionPane.ERROR_MESSAGE);						
	}
	
	private class OkAction
	        implements ActionListener
	{

	    /**
	     * A blank field and a value of zero or less each show an error and keep the dialog open.
	     * Only a valid value is saved, and it is saved as typed, since trim is used only for the
	     * checks.
	     */
	    public void actionPerformed(ActionEvent e) {
	    	
	    	boolean isAllInformationEntered = true;
	    	
	    	if(txtMaximumConnections.getText().trim().length() == 0) {
	    		isAllInformationEntered = false;
            	showErrorMessage(ERR_Select_MaximumConnections);	    		
	    	} else {
	    		if(Long.parseLong(txtMaximumConnections.getText().trim()) <= 0) {
	        		isAllInformationEntered = false;
	            	showErrorMessage(ERR_Select_MaximumConnectionsLimit);	    		    			    			    			
	    		}
	    	}
	    	
	    	if( isAllInformationEntered ) {
	    		m_storageServerInfo.setMaximumConnections(txtMaximumConnections.getText());
	    	    setVisible(false);
	    	    // The parent is raised after hiding, because this dialog is non-modal.
	    	    parent_.toFront();
	    	}
	    }
	}
	
	/**
	 * Responds to Cancel button.
	 */
	private class CancelAction
	        implements ActionListener
	{
	    /**
	     * Hides the dialog and brings the parent to front.
	     *
	     * @param event the cancel button event
	     */
	    public void actionPerformed(ActionEvent event)
	    {        
	        setVisible(false);
	        parent_.toFront();
	    }
	}
	
	private class HelpAction implements ActionListener
	{
	    String helpSet = "Cloud";

	    public void actionPerformed(ActionEvent e)
	    {
	        String helpTag = "HZLIDD_ADV_SVR_CONFIG";

	        // The help topic opens against this dialog's owner window.
	        Window     window     = getOwner();
	        //this is in vrts.common.utilities.Util
	        Util.showHelpTopic(helpSet, helpTag, window);
	    }
	}
	

	/**
	 * Used when the propertiesdialog is first opened.
	 */
	 class StorageServerPropertyListener implements ISTSPropertiesActionListener {
	        /**
	         * Nothing to do once properties are saved.
	         *
	         * @param event STS action event.
	         */
	        public void stsPropertiesSaved(STSCredentialActionEvent event) {
	        	
	        }
	    
	        /**
	         * Populate the maximum connections field from the fetched properties.
	         *
	         * @param event STS action event holding the properties per host.
	         */
	        public void stsPropertiesFetched(STSCredentialActionEvent event) {
	        	
	        	// The event data must be a HashMap keyed by host whose values are ConfigProperty
	        	// arrays, or these casts throw.
	        	HashMap mapconfigPropertyListOnHosts = (HashMap)event.getData();
	        	//Irrespective of the number of servers, we will use only the first one's last used parameters as 
	        	//default values.	        	
	        	if( mapconfigPropertyListOnHosts.size() > 0 ) {
		        	Set mapConfigInfo = mapconfigPropertyListOnHosts.entrySet();
		        	//Should be only one entry, but oh, well
		        	Iterator itr = mapConfigInfo.iterator();        	
		        	// Only the first entry is read. HashMap has no defined order, so this relies
		        	// on a single host having been queried.
		        	Map.Entry mapEntry = (Map.Entry)itr.next();
		        	ConfigProperty[] configPropertyList = (ConfigProperty[])mapEntry.getValue();
		        	
		        	int cntProps = configPropertyList.length;
		        	for(int cnt = 0 ; cnt< cntProps; cnt++) {
		        		ConfigProperty prop = configPropertyList[cnt];
		        		
		        		// The property name is matched ignoring case, and the first match wins.
		        		// With no match, the field keeps its earlier text.
		        		if( prop.name.equalsIgnoreCase("THR:DEFAULT_MAX_CONNECTIONS")) {
		        			txtMaximumConnections.setText(prop.value.toString());
		        			break;		        			
		        		}
		        	}
	        		
	        	}
	        	
	        	// This runs whether or not the property was found, so the dialog is always
	        	// re-enabled.
	        	finishInitialize();
	        }
	    
	    
	        public void portalException(PortalExceptionEvent e) {
	        	// On a fetch failure, the field falls back to LB_Ten and the dialog is still
	        	// re-enabled so the user can edit it.
	        	txtMaximumConnections.setText(LB_Ten);
	        	finishInitialize();	        	
	        }
	    }
	 
	 class MyKeyAdapter extends KeyAdapter 
	 {
        public void keyTyped(KeyEvent ke)
         {        	 
             if( (txtMaximumConnections.getText().trim().length() > 0 )) 
             {        	
            	 // This relies on okButton_ having been created, since createMainPanel always
            	 // passes an OK listener.
            	 okButton_.setEnabled(true);        
             } else {
            	 okButton_.setEnabled(false);             
             }             
         }		 
	 }	
	 
	 /**
	 * Validate when there is a change in focus.
	 */
	 class TextFieldFocusListener extends FocusAdapter 
	 {
        /**
         * Leaving a non-blank field enables OK. Focus then moves to OK only when the event came
         * from the text field.
         */
        public void focusLost(FocusEvent e) 
        {	                	
        	if( (txtMaximumConnections.getText().trim().length() > 0)) 
        	{
        		 okButton_.setEnabled(true);        		 
        		 if( e.getSource().equals(txtMaximumConnections)) {
        			 okButton_.requestFocus();
        		 }
        	} else {
        		okButton_.setEnabled(false);          		 
        	}
        	
        }	   
	 }
}
