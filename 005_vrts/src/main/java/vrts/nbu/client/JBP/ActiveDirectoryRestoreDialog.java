/*
 * Modal dialog with two tabs, a general panel and an Active Directory panel, both built from the
 * same argument supplier and restore-object vector, that records whether the user chose to start
 * or cancel the restore. Callers show it, read getResult, and, when it is STARTRESTORE, fetch the
 * two panels through the getters to read their settings. The result starts as CANCELRESTORE, so
 * closing the dialog without pressing either button reads as a cancel.
 */
package vrts.nbu.client.JBP;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import vrts.common.utilities.framework.BaseDialog;

public class ActiveDirectoryRestoreDialog extends BaseDialog
	implements LocalizedConstants, ClientConstants
{
    private RestoreActiveDirectoryGeneralPanel restoreADGeneralPanel = null;
	private RestoreActiveDirectoryPanel restoreActiveDirectoryPanel = null;
	private JTabbedPane tabPane;
    private JPanel buttonPanel;
    
    public static final int STARTRESTORE = 0;
    public static final int CANCELRESTORE = 1;  
	/**
	 * Holds STARTRESTORE or CANCELRESTORE and is set only by the two button handlers.
	 */
	int m_result = CANCELRESTORE;

	public ActiveDirectoryRestoreDialog (Frame parent, RestoreTreeNodeArgSupplier argSup, Vector rios)
	{
		super(parent, LAB_AD_DIALOGLAB,true,null);

		restoreADGeneralPanel = new RestoreActiveDirectoryGeneralPanel(argSup, rios);
		restoreActiveDirectoryPanel = new RestoreActiveDirectoryPanel (argSup, rios);

        initLayout ();
    }

    private void initLayout ()
    {
		GridBagLayout gridBagLayout = new GridBagLayout ();
		setLayout (gridBagLayout);
		
		tabPane = new JTabbedPane ();
        tabPane.addTab (LAB_GENERAL,this.restoreADGeneralPanel);
		tabPane.addTab (LAB_AD_ADTABLAB, this.restoreActiveDirectoryPanel);

	// Index 1 opens the dialog on the Active Directory tab rather than the general tab.
	tabPane.setSelectedIndex (1);
		
		GridBagConstraints gbc = new GridBagConstraints ();
		gbc.gridx  = 0;
		gbc.gridy  = 0;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.insets = new Insets (10, 10, 10, 10);
		// The tab pane takes all spare space in both directions, while the button row below keeps
		// its natural size at the right edge.
		gbc.fill = GridBagConstraints.BOTH;  
		((GridBagLayout)this.getLayout ()).setConstraints (tabPane, gbc);
		this.add(tabPane);
		
		buttonPanel = this.createButtonPanel(false, false);

		gbc = new GridBagConstraints ();
		gbc.gridx  = 0;
		gbc.gridy  = 1;
		gbc.weightx = 1.0;
		gbc.anchor = GridBagConstraints.EAST;
		gbc.fill = GridBagConstraints.NONE;  
		gbc.insets = new Insets (0, 10, 10, 10);
		((GridBagLayout)this.getLayout ()).setConstraints (buttonPanel, gbc);
		this.add(buttonPanel);	
		
		// Packing after both rows are added sizes the dialog to their preferred sizes.
		pack ();
    }

    /**
     * Runs the base init first, then relabels the base dialog's OK and cancel buttons as start
     * restore and cancel.
     */
    protected void init(ActionListener listener){	
		super.init(listener);
		super.okButton_.setText(BT_STARTRES);
		super.cancelButton_.setText(BT_Cancel);
	}

	/**
	 * Hiding instead of disposing leaves the panels in place, so the caller can still read them
	 * through the getters once the dialog is gone.
	 */
	protected void okButton_clicked() {
		m_result = STARTRESTORE;
		setVisible(false);
	}

	protected void cancelButton_clicked() {
		m_result = CANCELRESTORE;
		setVisible(false);
	}
    
	public int getResult ()
	{
		return m_result;
	}
    
    public RestoreActiveDirectoryGeneralPanel getRestoreADGeneralPanel ()
    {
        return this.restoreADGeneralPanel;
    }
    
    public RestoreActiveDirectoryPanel getRestoreActiveDirectoryPanel ()
    {
        return this.restoreActiveDirectoryPanel;
    }
}
