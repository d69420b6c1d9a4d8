/*
 * Shows the current backup/restore context (server, source client, destination client, policy type
 * and workload type) as a row of caption/value label pairs, with a manage button and, in
 * standalone mode, a lock button beside it. All values start from the JBPConfig passed to the
 * constructor, and the setters replace them later. Client names are stored with %20 turned into
 * spaces for display and turned back into %20 when read. Callers pass a JBPTab to setFieldsEnabled
 * and setFieldsVisible to grey out or hide fields for the selected tab. The panel also keeps an
 * ItemListener chain for callers to add to, remove from and read.
 */
package vrts.nbu.client.JBP;

import java.awt.AWTEventMulticaster;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.ItemSelectable;
import java.awt.event.ItemListener;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

import vrts.common.swing.AbstractVAction;
import vrts.common.swing.JVButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.GUIHelper;

/**
 * ItemSelectable is implemented only through the listener chain; getSelectedObjects reports no
 * selection.
 */
class OVInfoPanel extends JPanel implements LocalizedConstants, ItemSelectable
{
	private CommonLabel 	nbServerName;
	private CommonLabel 	sourceClient;
	private CommonLabel 	destinationClient;
	private CommonLabel     lbServerName;
	private CommonLabel 	lbSourceClient;
    private CommonLabel     lbClientType;
    private CommonLabel 	lbWorkloadType;
	private CommonLabel 	lbDestinationClient;
	private CommonLabel 	clientType;
    private CommonLabel 	workloadType;
    
    /**
     * Package-visible so code in the same package can reach the buttons; lockBtn stays null unless
     * the constructor ran with standAlone true.
     */
    JVButton 	manageBtn;
    JVButton    lockBtn;
    
   	/**
   	 * Head of the AWTEventMulticaster chain; null while no listener is registered.
   	 */
   	private ItemListener itemListener = null;
	protected JBPConfig jbpConfig_ = null;
	
	boolean sourceEnabled = true;
	boolean destinationEnabled = true;
	
	/**
	 * The outer GridBagLayout has one row: the info strip in column 0 with weightx 1 takes all
	 * spare width, which pushes the buttons in columns 1 and 2 to the right edge. getSourceClient
	 * and getDestinationClient on jbpConfig must not return null, because replaceAll is called on
	 * their results here.
	 */
	public OVInfoPanel(JBPConfig jbpConfig, AbstractVAction manageAction, boolean standAlone,AbstractVAction lockAction)
    {
        Insets insets = new Insets(0, 0, 0, 0);
    	
		jbpConfig_	= jbpConfig;
		
		GridBagConstraints gc;	
		setBorder(new EtchedBorder());			
	   	setLayout(new GridBagLayout());		

	   	// Horizontal BoxLayout strip that receives the five caption/value sub-panels in order:
	   	// server, source, destination, policy type, workload type.
	   	JPanel temp = new JPanel();
	   	temp.setLayout(new BoxLayout(temp,BoxLayout.X_AXIS));
	   	gc = new GridBagConstraints();
	   	gc.gridx      = 0; gc.gridy      = 0;
	   	gc.weightx    = 1; gc.anchor     = GridBagConstraints.NORTHWEST;
	   	gc.fill       = GridBagConstraints.HORIZONTAL;
	   	gc.insets     = new Insets(2, 0, 2, 0);
	   	((GridBagLayout)getLayout()).setConstraints( temp, gc );				
	   	add(temp);

        manageBtn = new JVButton( manageAction );
        // The text is cleared so the button shows only what the action supplies besides its name,
        // such as an icon.
        manageBtn.setText("");
        manageBtn.setMargin(new Insets(1,1,1,1));
	   	gc = new GridBagConstraints();
	   	gc.gridx      = 1; gc.gridy      = 0;
	   	gc.anchor     = GridBagConstraints.EAST;
	   	gc.fill       = GridBagConstraints.NONE;
        gc.insets     = new Insets(0,0,0,10); 
	   	((GridBagLayout)getLayout()).setConstraints( manageBtn, gc );
	   	add(manageBtn);
        
        // Without standAlone no lock button is built and grid column 2 stays empty.
        if(standAlone)
        {
        	lockBtn = new JVButton(lockAction);        
            lockBtn.setText("");
            lockBtn.setMargin(new Insets(1,1,1,1));
            gc = new GridBagConstraints();
            gc.gridx      = 2; gc.gridy      = 0;
            gc.anchor     = GridBagConstraints.EAST;
            gc.fill       = GridBagConstraints.NONE;
            gc.insets     = new Insets(0,0,0,10);
            ((GridBagLayout)getLayout()).setConstraints(lockBtn, gc);
            add(lockBtn);
        }
        
        // Each sub-panel stacks its caption at gridy 0 above its value at gridy 1, and only the
        // value row gets horizontal fill.
        JPanel _temp1 = new JPanel();
        GridBagLayout gcc =  new GridBagLayout();
        _temp1.setLayout(gcc);
        
        lbServerName = new CommonLabel(LAB_NBSERVER);
        gc = new GridBagConstraints();
        gc.gridx        = 0; gc.gridy        = 0;
        gc.weighty    = 1; 
        gc.anchor       = GridBagConstraints.WEST;
        gc.fill         = GridBagConstraints.NONE;
        gc.insets       = new Insets(0,5,0,0);
        gcc.setConstraints( lbServerName, gc );
        
        _temp1.add(lbServerName);
        nbServerName = new CommonLabel(jbpConfig.getServerName());
        gc = new GridBagConstraints();
        gc.gridx = 0; gc.gridy = 1;
        gc.weightx = 1; gc.weighty    = 1;
        gc.gridwidth = 1;
        gc.anchor = GridBagConstraints.WEST;
        gc.fill = GridBagConstraints.HORIZONTAL;
        gc.insets = new Insets(0,5,0,5);
        gcc.setConstraints( nbServerName, gc );
        
        _temp1.add(nbServerName);
        temp.add(_temp1);
		
	   	_temp1 = new JPanel();
	   	gcc =  new GridBagLayout();
	   	_temp1.setLayout(gcc);
		
		//Source Client
		lbSourceClient  = new CommonLabel(LAB_CLIENT);
		gc = new GridBagConstraints();
		gc.gridx        = 0; gc.gridy        = 0;
		gc.anchor       = GridBagConstraints.WEST;
		gc.fill         = GridBagConstraints.NONE;
		gc.insets       = insets;
		gc.ipadx        = 0; gc.ipady        = 0;
		gcc.setConstraints( lbSourceClient, gc );

		_temp1.add(lbSourceClient);
		
		// Stored names encode spaces as %20, so they are decoded for display, e.g. "my%20host" is
		// shown as "my host".
		sourceClient = new CommonLabel(jbpConfig_.getSourceClient().replaceAll("%20", " "));
		gc = new GridBagConstraints();
		gc.gridx = 0; gc.gridy = 1;
		gc.weightx = 1; gc.gridwidth = 1;
		gc.anchor = GridBagConstraints.WEST;
		gc.fill = GridBagConstraints.HORIZONTAL;
    	gc.insets = new Insets(0, 0, 0, 5);
		gcc.setConstraints( sourceClient, gc );
		
		_temp1.add(sourceClient);
		temp.add(_temp1);
		
		// Destination Client
	   	_temp1 = new JPanel();
	   	gcc =  new GridBagLayout();
	   	_temp1.setLayout(gcc);

		lbDestinationClient = new CommonLabel(LAB_RESTTO);
		gc = new GridBagConstraints();
		gc.gridx        = 0; gc.gridy        = 0;
		gc.anchor       = GridBagConstraints.WEST;
		gc.fill         = GridBagConstraints.NONE;
		gc.insets       = insets;
		gc.ipadx        = 0; gc.ipady        = 0;
		gcc.setConstraints( lbDestinationClient, gc );
		
		_temp1.add(lbDestinationClient);

		destinationClient = new CommonLabel(jbpConfig_.getDestinationClient().replaceAll("%20", " "));
		gc = new GridBagConstraints();
		gc.gridx = 0; gc.gridy = 1;
		gc.weightx = 1; gc.gridwidth = 1;
		gc.anchor = GridBagConstraints.WEST;
		gc.fill = GridBagConstraints.HORIZONTAL;
    	gc.insets = new Insets(0, 0, 0, 5);
		gcc.setConstraints( destinationClient, gc );
		
		_temp1.add(destinationClient);
		temp.add(_temp1);	
		
		// Class Type
	   	_temp1 = new JPanel();
	   	gcc =  new GridBagLayout();
	   	_temp1.setLayout(gcc);

		lbClientType = new CommonLabel(LABc_CLASS_TYPE);
		gc = new GridBagConstraints();
		gc.gridx        = 0; gc.gridy        = 0;
		gc.anchor       = GridBagConstraints.WEST;
		gc.fill         = GridBagConstraints.NONE;
		gc.insets       = insets;
		gc.ipadx        = 0; gc.ipady        = 0;
		gcc.setConstraints( lbClientType, gc );
		
		_temp1.add(lbClientType);
		
		clientType = new CommonLabel(jbpConfig_.getPolicyType());
		gc = new GridBagConstraints();
		gc.gridx = 0; gc.gridy = 1;
		gc.weightx = 1; gc.gridwidth = 1;
		gc.anchor = GridBagConstraints.WEST;
		gc.fill = GridBagConstraints.HORIZONTAL;
    	gc.insets = new Insets(0, 0, 0, 5);
		gcc.setConstraints( clientType, gc );
		
		_temp1.add(clientType);
		temp.add(_temp1);
		
		// Workload Type
	   	_temp1 = new JPanel();
	   	gcc =  new GridBagLayout();
	   	_temp1.setLayout(gcc);
		
		lbWorkloadType = new CommonLabel(LAB_WORKLOAD_TYPE);
		workloadType = new CommonLabel(jbpConfig_.getWorkloadType());
		// Links the caption to the value label for accessibility and mnemonic handling.
		lbWorkloadType.setLabelFor(workloadType);
		
		GUIHelper.addTo(_temp1, lbWorkloadType, 0,  0,
		                GridBagConstraints.WEST, GridBagConstraints.NONE,
		                new Insets(0,0,0,0), 0.0, 0.0);
		GUIHelper.addTo(_temp1, workloadType, 0,  1,
		                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
		                new Insets(0, 0, 0, 5), 1.0, 0.0, 1, 1);
		temp.add(_temp1);
		
		// The workload pair stays hidden until setFieldsVisible finds a hypervisor policy type.
		lbWorkloadType.setVisible(false);
		workloadType.setVisible(false);
	}
	
	public void  setServerName(String serverName)
	{
		nbServerName.setText(serverName);
	}
		
	public void  setSourceClient(String srcClient)
	{
		// Decodes the name the same way as the constructor, so the getter below can restore the
		// %20 form.
		sourceClient.setText(srcClient.replaceAll("%20"," "));
	} 
	
	public void  setDestinationClient(String destClient)
	{
		destinationClient.setText(destClient.replaceAll("%20"," "));
	} 
	
	public void  setPolicyType(String policyType)
	{
		clientType.setText(policyType);
	} 
	
    public void setWorkloadType(String wt) {
        workloadType.setText(wt);
    }
	
	public String getServerName()
	{
		return nbServerName.getText();
	}

	/**
	 * Turns every space back into %20, e.g. "my host" becomes "my%20host"; a space that was
	 * already literal in the value that was set also comes back as %20.
	 */
	public String getSourceClient()
	{
		/** 
		* Return %20 in place of blank spaces.
		*/
		String temp = sourceClient.getText();
		temp=temp.replaceAll(" ", "%20");
		return temp;
	}
	
	public String getDestinationClient()
	{
		/** 
		* Return %20 in place of blank spaces.
		*/
		String temp = destinationClient.getText();
		temp=temp.replaceAll(" ", "%20");
		return temp;
	}
	
	public String getClientType()
	{
		return clientType.getText();
	}

    public String getWorkloadType() {
        return workloadType.getText();
    }
    
	public void addItemListener(ItemListener l) 
	{ 
      // AWTEventMulticaster.add returns the other argument when one of them is null, so the first
      // listener becomes the head of the chain.
      itemListener = AWTEventMulticaster.add(itemListener, l); 
	}
	
	public void removeItemListener(ItemListener l) 
	{ 
      // Removing a listener that is not in the chain leaves the chain as it is; removing the last
      // one sets it back to null.
      itemListener = AWTEventMulticaster.remove(itemListener, l); 
	}

	public ItemListener  getItemListener()
	{
		return itemListener;
	}
	
	/**
	 * Returning null is how ItemSelectable signals that nothing is selected.
	 */
	public Object[] getSelectedObjects()
	{
		return null;
	}	
	
	/**
	 * Type-safe enumeration: the constructor is private, so the three constants below are the only
	 * instances and callers compare them by identity.
	 */
	static class JBPTab
	{
		static final JBPTab BACKUP_TAB   = new JBPTab("backup");
		static final JBPTab RESTORE_TAB  = new JBPTab("restore");
		static final JBPTab PROGRESS_TAB = new JBPTab("progress");
		
		private String name_ = null;
		private JBPTab(String name) { name_ = name; }
	}
	
	/**
	 * Public aliases that let code outside this class name the tabs without reaching into the
	 * nested class.
	 */
	public static final JBPTab BACKUP_PANEL   = JBPTab.BACKUP_TAB;
	public static final JBPTab RESTORE_PANEL  = JBPTab.RESTORE_TAB;
	public static final JBPTab PROGRESS_PANEL = JBPTab.PROGRESS_TAB;

	// following method will be used to enable or disable various 
	// fields in the panel base on the tab selected.
	public void setFieldsEnabled(JBPTab selectedTab)
	{
        // Backup turns on only the server pair; restore turns on the server, client and
        // policy-type pairs; progress, or any other value including null, turns every field off.
        boolean lEnable=(selectedTab == BACKUP_PANEL || selectedTab == RESTORE_PANEL);
        boolean lEnableX = (selectedTab == RESTORE_PANEL); 
        // The workload pair is enabled only on the restore tab when the displayed policy type text
        // equals CTST_Hypervisor, so setPolicyType should run before this method.
        boolean restHypervisor = (selectedTab == RESTORE_PANEL) 
                                  && (getClientType().equals(CTST_Hypervisor));
		lbServerName.setEnabled(lEnable);
		nbServerName.setEnabled(lEnable);
		lbSourceClient.setEnabled(lEnableX);
		sourceClient.setEnabled(lEnableX);
		lbDestinationClient.setEnabled(lEnableX);
		destinationClient.setEnabled(lEnableX);
		lbClientType.setEnabled(lEnableX);
		clientType.setEnabled(lEnableX);
        lbWorkloadType.setEnabled(restHypervisor);
        workloadType.setEnabled(restHypervisor);
	}
	
    public void setFieldsVisible(JBPTab selectedTab) {
        // selectedTab is not consulted; visibility depends only on whether the current policy-type
        // label reads CTST_Hypervisor.
        boolean isHypervisor = getClientType().equals(CTST_Hypervisor);
        lbWorkloadType.setVisible(isHypervisor);
        workloadType.setVisible(isHypervisor);
    }
}
