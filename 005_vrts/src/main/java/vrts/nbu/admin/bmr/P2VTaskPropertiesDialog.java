/*
 * Shows a read-only properties dialog for a physical-to-virtual restore task or for its log entry,
 * filling a recovery panel and a virtual machine panel from the profile options and the task. The
 * constructor records which of the two task kinds it got, builds and packs the dialog, then
 * registers an inner listener with the portal's restore task model. On each refresh the listener
 * does one of three things: it updates the state fields, moves the dialog from a task to its
 * matching log entry and re-keys it in the dialog manager, or closes the dialog when the object is
 * gone. Dispose removes both the registry entry and the listener.
 */
package vrts.nbu.admin.bmr;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.DefaultTextField;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.P2VRestoreTask;
import vrts.nbu.admin.bmr.db.P2VRestoreTaskLog;
import vrts.nbu.admin.bmr.db.VDISK_FORMAT;
import vrts.nbu.admin.bmr.db.VmwareProfileOptions;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.bmr.adapter.BMRRestoreTaskModelEvent;
import vrts.nbu.admin.icache.bmr.adapter.BMRRestoreTaskModelListener;
import vrts.shared.admin.SharedBMRUtil;
import vrts.shared.utilities.ResourceTranslator;

public class P2VTaskPropertiesDialog extends TaskPropertiesDialog {

	/**
	 * Either a P2VRestoreTask or a P2VRestoreTaskLog; the listener may replace it with a newer
	 * copy or with the matching log entry, and every getter branches on its runtime type.
	 */
	private Object m_task;
	/**
	 * Typed views of m_task: one is set in the constructor, and the log view is also set when the
	 * listener moves the dialog to a log, so dispose and the name getters see the current kind.
	 */
	private P2VRestoreTask p2vRestoreTask;
	private P2VRestoreTaskLog p2vRestoreTaskLog;
	/**
	 * Kept so dispose removes the same listener instance that the constructor registered.
	 */
	private P2VRestoreTasksModelAdapter m_P2VRestoreTaskModelAdapter = null;
	/**
	 * Source of every value on both option panels; the panel builders read it without a null
	 * check, so it must be non-null when the dialog is built.
	 */
	private VmwareProfileOptions vmwareProfileOptions = null;
	
	public P2VTaskPropertiesDialog (
			UIArgumentSupplier uiOptionSupplier, boolean modal, Object task, VmwareProfileOptions vmwareProfileOptions )
	{
		super(uiOptionSupplier, modal);
		m_task = task;
		this.vmwareProfileOptions = vmwareProfileOptions;
		// Any other object leaves both typed fields null; the getters then fall back to an unknown
		// state, an empty string or null.
		if(task instanceof P2VRestoreTask)
			p2vRestoreTask = (P2VRestoreTask)task;
		else if(task instanceof P2VRestoreTaskLog)
			p2vRestoreTaskLog = (P2VRestoreTaskLog)task;
		this.constructDialog();
		this.pack();
		m_P2VRestoreTaskModelAdapter = new P2VRestoreTasksModelAdapter();
		// The listener is registered only after the dialog is built and packed, so refresh
		// callbacks find the fields already in place.
		m_bmrPortal.addRestoreTasksModelListener(m_P2VRestoreTaskModelAdapter);
	}
	
	/**
	 * Stacks the recovery options panel above the VM options panel in one grid column, with 10
	 * pixels below the first.
	 */
	protected JPanel getTaskOptionsPanel() 
	{
		JPanel taskOptionsPanel = new JPanel();
		taskOptionsPanel.setLayout(new GridBagLayout());
		
		int gridy = 0;
		Utilities.constrain(getRecoveryOptionsPanel(), taskOptionsPanel, 0, gridy++, 
			GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 10, 0), 1, 1, 1, 1);

		Utilities.constrain(this.getVirtualMachineOptions(), taskOptionsPanel, 0, gridy++, 
			GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 1, 1, 1, 1);
		
		// hide SRT name
		lblSRTName.setVisible(false);
		// Keeps the dialog consistent with getSrtName, which returns null here.
		txtSRTNameVal.setVisible(false);
		
		return taskOptionsPanel;
	}
	
	/**
	 * Builds alternating rows: a row of labels placed with m_labelInsets, then a row of
	 * non-editable text fields with the value or last-line insets. Each row goes at the next gridy
	 * and spans two columns, and two items share a row side by side through m_gridlayout.
	 */
	protected JPanel getRecoveryOptionsPanel()
	{
		JPanel recoveryOptionsPanel = new JPanel();
		recoveryOptionsPanel.setLayout(new GridBagLayout());
		
		// Proxy server / Iso path
		CommonLabel lblProxyServer = new CommonLabel(Vsphere_proxyServerNLabel);
		CommonLabel lblISOPath = new CommonLabel(Vsphere_ISOPathLabel);
		JPanel tempPanel = new JPanel(m_gridlayout);
		tempPanel.add(lblProxyServer);
		tempPanel.add(lblISOPath);
		
		int gridy = 0;
		Utilities.constrain(tempPanel, recoveryOptionsPanel, 0, gridy++, 
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, m_labelInsets, 1, 1, 2, 1);
		
		// Each value comes straight from the profile options; a null field value simply gives an
		// empty-looking text field, but a null profile fails here.
		DefaultTextField txtProxyServerVal = new DefaultTextField( vmwareProfileOptions.getVICName());
		txtProxyServerVal.setEditable( false );
		
		DefaultTextField txtISOPathVal = new DefaultTextField( vmwareProfileOptions.getToolPath());
		txtISOPathVal.setEditable( false );
		tempPanel = new JPanel(m_gridlayout);
		tempPanel.add(txtProxyServerVal);
		tempPanel.add(txtISOPathVal);
		Utilities.constrain(tempPanel, recoveryOptionsPanel, 0, gridy++, 
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, m_valueInsets, 1, 1, 2, 1);
		
		//vCentre/Radio vCentre server/ESX server
		CommonLabel lblvCentreRadio = new CommonLabel(Vsphere_vCentreRadioLabel);
		CommonLabel lblesxServer = new CommonLabel(Vsphere_esxServerLabel);
		tempPanel = new JPanel(m_gridlayout);
		tempPanel.add(lblvCentreRadio);
		tempPanel.add(lblesxServer);
		Utilities.constrain(tempPanel, recoveryOptionsPanel, 0, gridy++, 
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, m_labelInsets, 1, 1, 2, 1);
		
		//vCentreFieldVal
		DefaultTextField txtvCentreRadioVal = new DefaultTextField( vmwareProfileOptions.getVCenterServer());
		txtvCentreRadioVal.setEditable( false );
		
		DefaultTextField txtesxServerVal = new DefaultTextField(vmwareProfileOptions.getEsxServer());
		txtesxServerVal.setEditable( false );
		tempPanel = new JPanel(m_gridlayout);
		tempPanel.add(txtvCentreRadioVal);
		tempPanel.add(txtesxServerVal);
		Utilities.constrain(tempPanel, recoveryOptionsPanel, 0, gridy++, 
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, m_valueInsets, 1, 1, 2, 1);
		
		//Datacentre/folder
		CommonLabel lblDatacentre = new CommonLabel(Vsphere_datacentreFolderLabel);
		CommonLabel lblFolder = new CommonLabel(Vsphere_folderLabel);
		tempPanel = new JPanel(m_gridlayout);
		tempPanel.add(lblDatacentre);
		tempPanel.add(lblFolder);
		Utilities.constrain(tempPanel, recoveryOptionsPanel, 0, gridy++, 
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, m_labelInsets, 1, 1, 2, 1);
		
		DefaultTextField txtDatacentreVal = new DefaultTextField( vmwareProfileOptions.getDataCenter());
		txtDatacentreVal.setEditable( false );
		tempPanel = new JPanel(m_gridlayout);
		tempPanel.add(txtDatacentreVal);
		DefaultTextField txtFolderVal = new DefaultTextField( vmwareProfileOptions.getFolder());
		txtFolderVal.setEditable( false );
		tempPanel.add(txtFolderVal);
		Utilities.constrain(tempPanel, recoveryOptionsPanel, 0, gridy++, 
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, m_lastLineInsets, 1, 1, 2, 1);
		
		//Display name
		CommonLabel lblDisplayName = new CommonLabel(Vsphere_VM_NAME);
		tempPanel = new JPanel(m_gridlayout);
		tempPanel.add(lblDisplayName);
		Utilities.constrain(tempPanel, recoveryOptionsPanel, 0, gridy++, 
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, m_labelInsets, 1, 1, 2, 1);
		// The VM name is the only value on this panel taken from the task rather than the profile;
		// for any other task type the field receives null.
		String displayName = null;
		if(m_task instanceof P2VRestoreTask)
			displayName = ((P2VRestoreTask)m_task).getVmName();
		else if(m_task instanceof P2VRestoreTaskLog)
			displayName = ((P2VRestoreTaskLog)m_task).getVmName();
		DefaultTextField txtDisplayName = new DefaultTextField(displayName);
		txtDisplayName.setEditable( false );
		tempPanel = new JPanel(m_gridlayout);
		tempPanel.add(txtDisplayName);
		Utilities.constrain(tempPanel, recoveryOptionsPanel, 0, gridy++, 
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, m_lastLineInsets, 1, 1, 2, 1);
		
		//Resource pool
		CommonLabel lblResourcePool = new CommonLabel(Vsphere_resourcePoolNLabel);
		tempPanel = new JPanel(m_gridlayout);
		tempPanel.add(lblResourcePool);
		Utilities.constrain(tempPanel, recoveryOptionsPanel, 0, gridy++, 
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, m_labelInsets, 1, 1, 2, 1);
		DefaultTextField txtResourcePoolVal = new DefaultTextField( vmwareProfileOptions.getResourcePool());
		txtResourcePoolVal.setEditable( false );
		tempPanel = new JPanel(m_gridlayout);
		tempPanel.add(txtResourcePoolVal);
		Utilities.constrain(tempPanel, recoveryOptionsPanel, 0, gridy++, 
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, m_lastLineInsets, 1, 1, 2, 1);
		
		
		CommonLabel lblUseDataStoreForAll = new CommonLabel(Vsphere_UseDataStoreForAll);
		tempPanel = new JPanel(m_gridlayout);
		tempPanel.add(lblUseDataStoreForAll);
		Utilities.constrain(tempPanel, recoveryOptionsPanel, 0, gridy++, 
			GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, m_labelInsets, 1, 1, 2, 1);
			DefaultTextField txtUseDataStoreForAllVal = new DefaultTextField(vmwareProfileOptions.getDataStore());
		txtUseDataStoreForAllVal.setEditable(false);
		tempPanel = new JPanel(m_gridlayout);
		tempPanel.add(txtUseDataStoreForAllVal);
		Utilities.constrain(tempPanel, recoveryOptionsPanel, 0, gridy++, 
			GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, m_lastLineInsets, 1, 1, 2, 1);
		
		gridy=0;
		
		// An empty 10 by 20 pixel margin wraps an etched, titled frame.
		recoveryOptionsPanel.setBorder(BorderFactory.createCompoundBorder(
			BorderFactory.createEmptyBorder(10, 20, 10, 20),
			BorderFactory.createTitledBorder(
				BorderFactory.createEtchedBorder(), LB_RecoveryOptions)));
		return recoveryOptionsPanel;
		
	}
	


	/**
	 * Follows the same label-row then value-row pattern as the recovery panel: booleans are shown
	 * as yes or no, and the disk format is shown through VDISK_FORMAT.getStringVal.
	 */
	public JPanel getVirtualMachineOptions()
	{
		JPanel vmOptionsPanel = new JPanel();
		vmOptionsPanel.setLayout(new GridBagLayout());
		
		// Over write check box / power on VM after restore
		CommonLabel lbloverWrite = new CommonLabel(Vsphere_overWriteCheckBoxLabel);
		CommonLabel lblPowerOnVMAfterRestore = new CommonLabel(Vsphere_powerOnVMAfterRestoreLabel);
		JPanel tempPanel = new JPanel(m_gridlayout);
		tempPanel.add(lbloverWrite);
		tempPanel.add(lblPowerOnVMAfterRestore);
		int gridy = 0;
		Utilities.constrain(tempPanel, vmOptionsPanel, 0, gridy++, 
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, m_labelInsets, 1, 1, 2, 1);
		
		// true shows LB_Yes and false shows LB_No; the same mapping is used for power-on and
		// network stripping.
		DefaultTextField txtOverWriteVal = new DefaultTextField(
				vmwareProfileOptions.getOverwriteVM() ? LB_Yes : LB_No);
		txtOverWriteVal.setEditable(false);
		
		DefaultTextField txtPowerOnVMAfterRestoreVal = new DefaultTextField(
				vmwareProfileOptions.getBootInstance() ? LB_Yes : LB_No);
		txtPowerOnVMAfterRestoreVal.setEditable( false );
		tempPanel = new JPanel(m_gridlayout);
		tempPanel.add(txtOverWriteVal);
		tempPanel.add(txtPowerOnVMAfterRestoreVal);
		Utilities.constrain(tempPanel, vmOptionsPanel, 0, gridy++, 
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, m_valueInsets, 1, 1, 2, 1);
		
		// Strip out any network interface / Restore virtual machine option
		CommonLabel lblStripNetwork = new CommonLabel(Vsphere_stripNetworkLabel);
		CommonLabel lblRestoreVMOption = new CommonLabel(Vsphere_RestoreVirtualMachineOption_FormatTitile);
		tempPanel = new JPanel(m_gridlayout);
		tempPanel.add(lblStripNetwork);
		tempPanel.add(lblRestoreVMOption);
		Utilities.constrain(tempPanel, vmOptionsPanel, 0, gridy++, 
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, m_labelInsets, 1, 1, 2, 1);
		
		DefaultTextField txtStripNetworkVal = new DefaultTextField( vmwareProfileOptions.getStripeNwInterfaces() ? LB_Yes : LB_No);
		txtStripNetworkVal.setEditable( false );
		DefaultTextField txtRestoreVMOptionVal = new DefaultTextField( VDISK_FORMAT.getStringVal(vmwareProfileOptions.getVdiskFormat()));
		txtRestoreVMOptionVal.setEditable( false );
		tempPanel = new JPanel(m_gridlayout);
		tempPanel.add(txtStripNetworkVal);
		tempPanel.add(txtRestoreVMOptionVal);
		Utilities.constrain(tempPanel, vmOptionsPanel, 0, gridy++, 
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, m_valueInsets, 1, 1, 2, 1);
		
		//Network connections
		CommonLabel lblNetworkConnections = new CommonLabel(LB_NetworkConnections);
		tempPanel = new JPanel(m_gridlayout);
		tempPanel.add(lblNetworkConnections);
		Utilities.constrain(tempPanel, vmOptionsPanel, 0, gridy++, 
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, m_labelInsets, 1, 1, 2, 1);
		DefaultTextField txtNetworkConnectionsVal = new DefaultTextField(vmwareProfileOptions.getNetwork());
		txtNetworkConnectionsVal.setEditable( false );
		tempPanel = new JPanel(m_gridlayout);
		tempPanel.add(txtNetworkConnectionsVal);
		Utilities.constrain(tempPanel, vmOptionsPanel, 0, gridy++, 
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, m_lastLineInsets, 1, 1, 2, 1);
		
		vmOptionsPanel.setBorder(BorderFactory.createCompoundBorder(
			BorderFactory.createEmptyBorder(10, 20, 10, 20),
			BorderFactory.createTitledBorder(
				BorderFactory.createEtchedBorder(), LB_VMOptions)));
		return vmOptionsPanel;
	}
			
	protected void showHelpTopic()
	{
		// Opens the BMR help topic for conversion task properties, parented to this dialog's
		// window.
		Util.showHelpTopic("Bmr", "B2VPropertiesDialogsForConversionTasks", Util.getWindow(this));	
	}
	
	public void dispose()
	{
		// Rebuilds the key this dialog is registered under: server name, then "BmrDba.", then a
		// kind tag, then the client name for a task or the id for a log. For example, server srv1
		// and client hostA give srv1BmrDba.BMR_P2VRestoreTaskhostA. This format must match the
		// keys used in tasksRefreshed.
		String dlgTitle = null;
		if(m_task instanceof P2VRestoreTask)
			dlgTitle = m_uiArgSup.getServerName()+"BmrDba."+"BMR_P2VRestoreTask"+p2vRestoreTask.getClientName();
		else if(m_task instanceof P2VRestoreTaskLog)
			dlgTitle = m_uiArgSup.getServerName()+"BmrDba."+"BMR_P2VRestoreTaskLog"+p2vRestoreTaskLog.getId();
		
		P2VPropertiesDialogManager.removeP2VPropertiesDialog(dlgTitle);
		// The listener is removed before super.dispose so later model refreshes no longer call
		// into this closed dialog.
		m_bmrPortal.removeRestoreTasksModelListener(m_P2VRestoreTaskModelAdapter);
		super.dispose();
	}
	
	private String getDisplayString(boolean val)
	{
		// Maps true to LB_Enabled and false to LB_Disabled.
		return (val) ? LB_Enabled : LB_Disabled;
	}
	
	protected String getClientName()
	{
		// Returns an empty string for an unknown task type, whereas the config and creation-time
		// getters return null in that case.
		if(m_task instanceof P2VRestoreTask)
			return p2vRestoreTask.getClientName();
		else if(m_task instanceof P2VRestoreTaskLog)
			return p2vRestoreTaskLog.getClientName();
		else
			return "";
	}
	
	protected String getConfigName()
	{
		if(m_task instanceof P2VRestoreTask)
			return p2vRestoreTask.getConfigName();
		else if(m_task instanceof P2VRestoreTaskLog)
			return p2vRestoreTaskLog.getConfigName();

		return null;
	}
	
	protected String getCreationTime()
	{
		if(m_task instanceof P2VRestoreTask)
		{
			// Create times are counted in seconds and Date wants milliseconds; the 1000L literal
			// makes the product long, so 2,000,000,000 s becomes 2,000,000,000,000 ms without int
			// overflow.
			Date date = new Date(
				p2vRestoreTask.getCreateTime() * 1000L);
			return ResourceTranslator.formatDateTime(date);
		}
		else if(m_task instanceof P2VRestoreTaskLog)
		{
			Date date = new Date(
							p2vRestoreTaskLog.getCreateTime() * 1000L);
			return ResourceTranslator.formatDateTime(date);
		}
		return null;
	}
	
	protected String getSrtName()
	{
		return null;
	}
	
	protected String getState()
	{
		// ST_Unknown remains when m_task is neither kind.
		String state = ST_Unknown;
		if(m_task instanceof P2VRestoreTask)
			state = BMRConstants.getTaskStateString(
				((P2VRestoreTask)m_task).getState());
		else if(m_task instanceof P2VRestoreTaskLog)
				state = BMRConstants.getTaskStateString(
					((P2VRestoreTaskLog)m_task).getState());
		return state;
	}
	
	protected String getOperationOrStateLabel()
	{
		// A log entry is labelled with its status, a live task with its operation;
		// getOperationOrState must make the same choice.
		if(m_task instanceof P2VRestoreTaskLog)
			return LBc_Status;
		else
			return LBc_Operation;
	}
	
	protected String getOperationOrState()
	{
		// A log's status is shown as a plain number; any non-log object is cast to P2VRestoreTask
		// without a check, so it must be that type.
		if(m_task instanceof P2VRestoreTaskLog)
			return (new Integer(((P2VRestoreTaskLog)m_task).getStatus())).toString();
		else
			return BMRConstants.getOperationalStateString(
				((P2VRestoreTask)m_task).getOperation());
	}
	
	/* ------------------------------------------------------------------------
	 * class to listen for changes in restore task objects
	 * ------------------------------------------------------------------------*/
	class P2VRestoreTasksModelAdapter implements BMRRestoreTaskModelListener 
	{

		/**
		 * Reconciles the dialog with a fresh snapshot of all tasks and logs. A log-bound dialog
		 * stays open only while its log id is still present. A task-bound dialog either refreshes
		 * its state, or, if its task has left the task list, moves to the matching log entry.
		 */
		public void tasksRefreshed(BMRRestoreTaskModelEvent e) 
		{
			Bmr bmr = e.getCompleteTasksInfo();
			
			if( m_task instanceof P2VRestoreTaskLog)
			{
				// Looks up the entry by id in the snapshot's log vector; null means the entry no
				// longer exists.
				Object obj = SharedBMRUtil.getObjectById(bmr.m_vP2VRestoreTaskLog,
						((P2VRestoreTaskLog)m_task).getId());
				
				if (obj == null)
				{	// The task is removed from DB.
					dispose();
				}
			}
			else if( m_task instanceof P2VRestoreTask)
			{
				Object obj = SharedBMRUtil.getObjectById(bmr.m_vP2VRestoreTask,
						((P2VRestoreTask)m_task).getId());
				
				if (obj == null) {
					// The task is removed from DB. Try looking at task log table
					boolean movedToP2VTL = false;
					// A task and its log entry are matched by client name and create time
					// together, and the first match ends the search.
					for(int i=0; i<bmr.m_vP2VRestoreTaskLog.size(); i++)
					{
						P2VRestoreTaskLog curr = (P2VRestoreTaskLog)bmr.m_vP2VRestoreTaskLog.get(i);
						if(curr.getClientName().equals(
								((P2VRestoreTask)m_task).getClientName()))
						{
							if(curr.getCreateTime() == 
								((P2VRestoreTask)m_task).getCreateTime())
							{
								// This is the corresponding task log entry. So UI
								// needs to map to this object.
								
								// Update task properties fields
								m_txtStateVal.setText(BMRConstants.getTaskStateString(curr.getState()));
								// Switches the label and value to the log's status, as
								// getOperationOrStateLabel and getOperationOrState would for a
								// log.
								m_lblStatusOrOper.setText(LocalizedConstants.LBc_Status);
								m_txtStatusOrOperVal.setText((new Integer(curr.getStatus())).toString());
								
								// Re-keys the dialog from the task-style key to the log-style key,
								// both built like the ones in dispose. A later lookup for the log
								// then finds this dialog, and dispose removes the right entry.
								String oldDlgId = m_uiArgSup.getServerName()+"BmrDba."+"BMR_P2VRestoreTask"+((P2VRestoreTask)m_task).getClientName();
								String newDlgId = m_uiArgSup.getServerName()+"BmrDba."+"BMR_P2VRestoreTaskLog"+curr.getId();
								P2VPropertiesDialogManager.removeP2VPropertiesDialog(oldDlgId);
								P2VPropertiesDialogManager.addP2VPropertiesDialog(newDlgId, (P2VTaskPropertiesDialog)getDialog());
								// Setting both fields makes later getters, refreshes and dispose
								// treat this as a log dialog.
								m_task = curr;
								p2vRestoreTaskLog = curr;
								
								movedToP2VTL = true;
								break;
							}
						}
					}
					// With no matching log entry, the task has disappeared entirely and the dialog
					// closes.
					if(!movedToP2VTL)
						dispose();
					
					// Returning here keeps the cast below from ever being applied to a null
					// result.
					return;
				} 
				
				// m_task is a valid restore task object, update the 
				// modifiable properties in case they have changed
				P2VRestoreTask task = (P2VRestoreTask)obj;
				m_txtStateVal.setText(
						BMRConstants.getTaskStateString(task.getState()));
				m_txtStatusOrOperVal.setText(BMRConstants.getOperationalStateString(
									task.getOperation()));
				m_task = task;
			}
		}

		/**
		 * Only log-bound dialogs react here; a dialog still bound to a live task is moved or
		 * closed by tasksRefreshed.
		 */
		public void logsRefreshed(BMRRestoreTaskModelEvent e) 
		{
			Bmr bmr = e.getCompleteTasksInfo();
			if( m_task instanceof P2VRestoreTaskLog)
			{
				Object obj = SharedBMRUtil.getObjectById(bmr.m_vP2VRestoreTaskLog,
						((P2VRestoreTaskLog)m_task).getId());
				
				if (obj == null)
				{	// The task is removed from DB.
					dispose();
				}
			}
		}
		
		/**
		 * Portal exceptions are ignored by this dialog.
		 */
		public void portalException(PortalExceptionEvent e) {}
	}
	
}
