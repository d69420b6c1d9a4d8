/*
 * Builds a wizard page on which the user picks a recovery host, a media server and a transfer
 * type, and can open a dialog for advanced restore options. The constructor places every control
 * at fixed pixel positions in a null-layout panel, and the two populate methods then fill the
 * combo boxes. The advanced-options button keeps the dialog's results in deleteVm and
 * shutdownTimeout, which the page's getters return. validatePage reads the current selections into
 * fields and reports problems in dialogs. getResult turns that outcome into 1 or 0.
 */
package vrts.nbu.common.RestoreVmdkWizard.TransportMode;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import vrts.common.swing.JVLabel;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.FormattedWizardPanel;
import vrts.nbu.common.RestoreVmdkWizard.LocalizedConstants;
import vrts.nbu.common.vsphereRestoreWizard.VSphereRestoreVMTransferTypePanel;

public class TransportModePage extends FormattedWizardPanel implements LocalizedConstants 
{
	private boolean initialized_ = false;
	private JVLabel virtualMachineProxyServerLabel;	
	private JComboBox<String> virtualMachineProxyServerComboBox;	
	private JVLabel mediaServerLabel;
	private JComboBox<String> mediaServerComboBox;
	private CommonImageButton advancedOptions;
	private VSphereRestoreVMTransferTypePanel modepanel;
	
	private String[] recoveryHost = null;
	private String[] mediaServers = null;
	
	private String transfertype = null;
	private String selectedRecoveryHost = null;
	
	private boolean deleteVm = false;
	/**
	 * Starting value of shutdownTimeout, kept until the advanced dialog is closed with OK.
	 */
	public static final int SHUTDOWN_TIMEOUT = 900;
	public static final int MAX_SHUTDOWN_TIMEOUT = 7200;
	private int shutdownTimeout = SHUTDOWN_TIMEOUT;
	
	public TransportModePage(int panelid, DefaultWizardPanelArgSupplier arginfo) 
	{
		super(panelid, null, arginfo,VmdkRestore_RecoveryOptions, VmdkRestore_RecoveryOptionsSub, "", null, 10, 10);
        
        setBody( createMainPanel() );
        setFooterText(LocalizedConstants.LB_To_continue_click_Next);
	}
	
	protected Component createMainPanel()
	{        		
		JPanel panel = new JPanel();
		// With a null layout every child must get explicit bounds, so each control below is placed
		// using its preferred size before it is added.
		panel.setLayout(null);
		
		int x,y;
		
		virtualMachineProxyServerLabel = new JVLabel(Vsphere_proxyServerLabel,SwingConstants.RIGHT);  
		Dimension proxysize = virtualMachineProxyServerLabel.getPreferredSize();      
		int pheight = 0;
		int originalx =10;
		x = originalx;
        // The label column starts at x 10 and the combo column at label width plus 20; the first
        // row sits one label height below a 30-pixel top margin.
        y = 30 + proxysize.height;
		virtualMachineProxyServerLabel.setBounds(x, y, proxysize.width, proxysize.height);
		panel.add(virtualMachineProxyServerLabel);
		
		x = 10 + proxysize.width + 10;
		y = 30 + proxysize.height;
		virtualMachineProxyServerComboBox = new JComboBox<>(); 
		// Both combo boxes are forced to 300 by 25, so the media row starts 25 + 10 pixels below
		// the first row.
		virtualMachineProxyServerComboBox.setPreferredSize(new Dimension(300, 25));
		virtualMachineProxyServerComboBox.setEditable(true);
		virtualMachineProxyServerLabel.setLabelFor(virtualMachineProxyServerComboBox);
		Dimension rsize = virtualMachineProxyServerComboBox.getPreferredSize();
		virtualMachineProxyServerComboBox.setBounds(x, y, rsize.width, rsize.height);
		panel.add(virtualMachineProxyServerComboBox);
		
		mediaServerLabel = new JVLabel(LAB_MEDIA_SERVER_RESTORE, SwingConstants.RIGHT);
		mediaServerComboBox = new JComboBox<>();
		mediaServerComboBox.setPreferredSize(new Dimension(300, 25));		
		mediaServerLabel.setLabelFor(mediaServerComboBox);
		rsize = virtualMachineProxyServerComboBox.getPreferredSize();
		Dimension psize = mediaServerLabel.getPreferredSize();
		x = originalx;
		y = y + rsize.height + 10;
		// The media label reuses the proxy label's size so that both labels and both combo columns
		// line up.
		mediaServerLabel.setBounds(x, y, proxysize.width, proxysize.height);
		
		x = 10 + proxysize.width + 10;		
		mediaServerComboBox.setBounds(x, y, rsize.width, rsize.height);
		rsize = mediaServerComboBox.getPreferredSize();
		panel.add(mediaServerLabel);
		panel.add(mediaServerComboBox);
		
		modepanel = new VSphereRestoreVMTransferTypePanel();
		Dimension dim = this.getPreferredSize();
		x = originalx;
		y = y + rsize.height  + 30;
		JPanel modeinner = modepanel.getTransferTypePanel();
		// Passes the colon-separated list of transfer modes to the panel; what the panel does with
		// it is up to that panel's own code.
		modepanel.initializeTransferType("san:hotadd:nbd:nbdssl");
		// Width follows this page's preferred size at construction time, less 45 pixels; height is
		// fixed at 150.
		modeinner.setPreferredSize(new Dimension(dim.width-45, 150));
		rsize = modeinner.getPreferredSize();		
		modeinner.setBounds(x,y,rsize.width,rsize.height);
		panel.add(modepanel.getTransferTypePanel());	
		
		advancedOptions = new CommonImageButton(VmdkRestore_AdvancedOptions);
		psize = advancedOptions.getPreferredSize();
		// Right-aligns the button under the mode panel: its right edge lands at rsize.width + 8,
		// two pixels left of the panel's right edge at 10 + rsize.width.
		x = rsize.width + 8 - psize.width;
		y = y + rsize.height + 15;
		advancedOptions.setBounds(x, y, psize.width, psize.height);
		panel.add(advancedOptions);
		advancedOptions.addActionListener(new AdvancedOptions_Action() );
		advancedOptions.setActionCommand(VmdkRestore_AdvancedOptions);
		pheight = y + rsize.height + psize.height + 40;
		// The inner panel is sized by hand because the outer null-layout panel does not size its
		// children.
		panel.setBounds(0,0,dim.width-30,pheight + 30);
		// put core panel in outer borderless panel
		JPanel outerpanel = new JPanel();
		outerpanel.setLayout(null);
		outerpanel.add(panel);
		return outerpanel;
	}
	
	public String getSelectedRecoveryHost() 
	{
		// Because the box is editable, the selection can be text the user typed rather than one of
		// the added hosts.
		return (String)virtualMachineProxyServerComboBox.getSelectedItem();
	}
	
	public void setRecoveryHost(String[] recHost) 
	{
		// A null array leaves the box and recoveryHost unchanged; entries are appended, so calling
		// this twice lists each host twice.
		if( recHost != null )
		{
			recoveryHost = new String[recHost.length];
			for(int i =0; i < recHost.length; i++)
			{
				recoveryHost[i] = recHost[i];
				virtualMachineProxyServerComboBox.addItem(recoveryHost[i]);
			}
		}
	}
	
	public String getSelectedMediaServer() 
	{
		return (String)mediaServerComboBox.getSelectedItem();
	}
	
	public void setMediaServers(String[] medServers) 
	{
		// Null or empty input puts the single VmdkRestore_DefaultString entry in the box instead;
		// as in setRecoveryHost, entries are appended to any already there.
		if( medServers != null && medServers.length > 0 )
		{
			this.mediaServers = new String[medServers.length];
			for(int i =0; i < medServers.length; i++)
			{				
				this.mediaServers[i] = medServers[i];
				mediaServerComboBox.addItem(this.mediaServers[i]);
				
			}
		}
		else
		{
			mediaServers = new String[1];
			mediaServers[0] = VmdkRestore_DefaultString;
			mediaServerComboBox.addItem(mediaServers[0]);
		}
	}
	
	public String getTransportMode() 
	{
		return transfertype;
	}
	
	public void setTransportMode(String transmode) 
	{
		// validatePage later overwrites this value with the mode panel's current choice.
		transfertype = transmode;
	}
	
	public boolean getDeleteVm() 
	{
		return deleteVm;
	}
	
	public int getShutdownTimeout() 
	{
		return shutdownTimeout;
	}
	
	public void cleanup() 
	{
		// Clearing the flag lets the next initialize call pass its guard again.
		initialized_ = false;
	}

	@Override
	public boolean isBusy() 
	{
		return false;
	}

	@Override
	public void initialize(Object obj) 
	{
		// Only the first call after construction or cleanup sets the flag; no other state is built
		// here.
		if (initialized_)
		     return;
		
		initialized_ = true;
	}
	
	/**
	 * Seeds the advanced dialog with the page's current values and copies its values back only
	 * when it closes with OK, so any other result keeps the previous settings.
	 */
	private class AdvancedOptions_Action implements ActionListener 
	{
		public void actionPerformed(ActionEvent ae) 
    	{
    		AdvancedOptionsDlg advDlg = new AdvancedOptionsDlg(null, VmdkRestore_AdvancedTitle, true);
    		advDlg.setDeleteVm(deleteVm);
    		advDlg.setShutdownTimeout(shutdownTimeout);
    		advDlg.show();
    		if( advDlg.getResult() == AdvancedOptionsDlg.DlgResult.OK )
    		{
    			deleteVm = advDlg.getDeleteVm();
    			shutdownTimeout = advDlg.getShutdownTimeout();
    		}
    	}
		
	}
	
	public boolean validatePage(){
		// Both checks always run, so the user can see two dialogs; the page is valid only if
		// neither fails. As a side effect, selectedRecoveryHost and transfertype are refreshed
		// from the controls.
		boolean bval = true;
		
		selectedRecoveryHost = getSelectedRecoveryHost();
		if( selectedRecoveryHost == null || selectedRecoveryHost.length() <=0 )
		{
			String msg = VmdkRestore_NoRecoveryHost;
	        AttentionDialog.showMessageDialog(null,msg,VmdkRestore_wizardTitle);
			bval = false;
		}
		
		transfertype = modepanel.findTransferType();
		if( transfertype.length() <= 0 )
		{
			String msg = VmdkRestore_NoTransport;
	        AttentionDialog.showMessageDialog(null,msg,VmdkRestore_wizardTitle);
			bval = false;
		}
		
		return bval;
	}
	
	public int getResult()
    {
		boolean bval = validatePage();
		// 1 means the page validated, and 0 means at least one check failed.
		int retval = bval ? 1 : 0 ;
		return retval;
    }
}
