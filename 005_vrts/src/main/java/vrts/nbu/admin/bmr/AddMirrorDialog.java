/*
 * Shows a modal dialog that mirrors a Windows or SFW volume onto a second disk. Construction reads
 * the volume's size and first disk from the Bmr object held by the parent EditConfigurationDialog,
 * and fills a single-selection table of candidate disks with its first row preselected. Pressing
 * OK turns the chosen row into a change request asking for a mirror layout on that disk. It then
 * registers the inner adapter with the configuration portal, sends the request, and starts the
 * progress animation with input blocked. The adapter either closes the dialog when the change
 * event's trigger is this volume, or reports a portal error and unblocks input.
 */
package vrts.nbu.admin.bmr;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JPanel;

import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.Util;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Disk;
import vrts.nbu.admin.bmr.db.SfwVolume;
import vrts.nbu.admin.bmr.db.Volume;
import vrts.nbu.admin.bmr.db.WindowsVolume;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.bmr.adapter.BMRClientConfigurationModelAdapter;
import vrts.nbu.admin.icache.bmr.adapter.BMRConfigChangeModelEvent;
import vrts.nbu.admin.icache.bmr.adapter.IBMRClientConfigurationDelegate;

/**
 * This class : Presents the GUI for 'Add Mirror' operation.
 *
 */

public class AddMirrorDialog extends CommonDialog implements LocalizedConstants, ActionListener
{
	private CommonLabel m_clOriginalSize = null;
	private CommonTextField m_ctOriginalSize = null;
	private CommonLabel m_clDiskForPrimaryCopy = null;
	private CommonTextField m_ctDiskForPrimaryCopy = null;
	private CommonLabel m_clSelectDisk = null;
	/**
	 * Filled once at construction from VolFind.getDiskDataForAddMirror; its rows are DiskData
	 * objects that actionPerformed reads back to find the chosen disk.
	 */
	private Name_FreeSpaceTableModel m_avlDisksModel;
	private JVTablePane m_avlDisks;
	private JVTable m_avlDisksTable;
	/**
	 * Source of the action events handled in actionPerformed, and the animation driven by
	 * startProgressStatus and stopProgressStatus.
	 */
	private AnimationStatusButtonPanel southPanel;
	
	/**
	 * Registered with the portal only while a change request is outstanding; both outcomes in the
	 * adapter remove it again.
	 */
	private MyBMRClientConfigModelAdapter m_bmrConfigModelAdapter = null;
	private IBMRClientConfigurationDelegate m_bmrConfigPortal = null;
	
	/**
	 * Volume being mirrored; the adapter compares change-event triggers against this reference by
	 * identity.
	 */
	private Volume m_vol;
    private EditConfigurationDialog m_editConf = null;
        
	AddMirrorDialog( EditConfigurationDialog dialog , Volume vol)
	 {
		 super(dialog , true);
		 
		 // For any other volume kind the constructor returns before building controls or fetching
		 // the portal, so m_vol, the controls and the portal all stay null.
		 if(!(vol instanceof WindowsVolume) && !(vol instanceof SfwVolume))
		        return;
		 
		 m_vol = vol;       
		 m_editConf = dialog;
		 
		 constructDialog();               
		 setLocationRelativeTo(dialog);
		 
		 // The portal and adapter are set after the controls exist; they are first used when OK is
		 // pressed.
		 m_bmrConfigPortal = m_editConf.getConfigPortal();
		 m_bmrConfigModelAdapter = new MyBMRClientConfigModelAdapter();
		 pack();
	}

    private void constructDialog() {

        Insets valueInsets = new Insets(5, 20, 2, 30);
        Insets topInsets = new Insets(30, 20, 2, 30);
        Insets middleInsets = new Insets(0, 20, 5, 30);
        Insets bottomInsets = new Insets(0, 20, 15, 30);
        setTitle(DG_AddMirrorToSystemVolume);
        JPanel mainPanel = new JPanel();
        GridBagLayout gbc = new GridBagLayout();
        mainPanel.setLayout(gbc);

        m_clOriginalSize = new CommonLabel(LBc_OriginalSize);
        m_ctOriginalSize = new CommonTextField(
                Utilities.sizeToString(m_vol.getLength()));
        m_ctOriginalSize.setEditable(false);
        Bmr bmrObject = m_editConf.getBmrObject();
        Vector disks = null;
        // The cast picks the findDisks overload matching the volume's actual type.
        if (m_vol instanceof WindowsVolume) {
            disks = VolFind.findDisks(bmrObject, (WindowsVolume) m_vol);
        } else if (m_vol instanceof SfwVolume) {
            disks = VolFind.findDisks(bmrObject, (SfwVolume) m_vol);
        }
        Disk diskForPrimaryCopy = null;
        // The first disk returned is shown as holding the primary copy; if the lookup yields null
        // or no disks, the field stays empty.
        if (disks != null && disks.size() > 0) {
            diskForPrimaryCopy = (Disk) disks.get(0);
        }

        m_clDiskForPrimaryCopy = new CommonLabel(LBc_DiskForPrimaryCopy);
        m_ctDiskForPrimaryCopy = new CommonTextField();
        if (diskForPrimaryCopy != null) {
            m_ctDiskForPrimaryCopy.setText(diskForPrimaryCopy.getName());
        }
        m_ctDiskForPrimaryCopy.setEditable(false);
        m_clSelectDisk = new CommonLabel(LBc_SelectDiskFromAvailableList);

        // The model is given a size unit chosen from the volume's length rather than from each
        // disk's size.
        m_avlDisksModel = new Name_FreeSpaceTableModel(
                Utilities.getUnit(m_vol.getLength()));
        // A null result leaves the table with no rows; OK then does nothing because no row can be
        // selected.
        Vector tableModelVector = VolFind.getDiskDataForAddMirror(bmrObject, m_vol);
        if (tableModelVector != null) {
            m_avlDisksModel.updateModel(tableModelVector);
        }
        m_avlDisks = new JVTablePane(m_avlDisksModel);
        m_clSelectDisk.setLabelFor(m_avlDisks);
        m_avlDisksTable = m_avlDisks.getTable();
        // Single selection matters because actionPerformed reads only the first selected row.
        m_avlDisksTable.setMultipleSelectionAllowed(false);
        m_avlDisksTable.autoAdjustColumnsToViewportSize();

        JPanel upperPanel = new JPanel();
        GridBagLayout gbcUP = new GridBagLayout();
        upperPanel.setLayout(gbcUP);
        southPanel = new AnimationStatusButtonPanel();
        setDefaultButton(
                southPanel.getButtonReference(AnimationStatusButtonPanel.OK_BUTTON));
        southPanel.addActionListener(this);


        // The table is sized from the button panel, so a 300 by 30 panel gives a 290 by 60 table,
        // used as both preferred and minimum size.
        Dimension dim = new Dimension(southPanel.getPreferredSize().width - 10,
                southPanel.getPreferredSize().height * 2);
        m_avlDisks.setPreferredSize(dim);
        m_avlDisks.setMinimumSize(dim);

        Utilities.constrain(
                m_clOriginalSize,
                mainPanel,
                0, 0,
                GridBagConstraints.WEST,
                0,
                topInsets,
                1, 0,
                1, 1);
        Utilities.constrain(
                m_ctOriginalSize,
                mainPanel,
                0, 1,
                GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL,
                middleInsets,
                1, 0,
                1, 1);

        Utilities.constrain(
                m_clDiskForPrimaryCopy,
                mainPanel,
                0, 2,
                GridBagConstraints.WEST,
                0,
                valueInsets,
                1, 0,
                1, 1);

        Utilities.constrain(
                m_ctDiskForPrimaryCopy,
                mainPanel,
                0, 3,
                GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL,
                middleInsets,
                1, 0,
                1, 1);

        Utilities.constrain(
                m_clSelectDisk,
                mainPanel,
                0, 4,
                GridBagConstraints.WEST,
                0,
                valueInsets,
                1, 0,
                1, 1);

        // The table is the only component with BOTH fill, so it is the one that stretches when the
        // dialog grows; the button panel below it is placed at row 7.
        Utilities.constrain(
                m_avlDisks,
                mainPanel,
                0, 5,
                GridBagConstraints.WEST,
                GridBagConstraints.BOTH,
                bottomInsets,
                1, 1,
                1, 2);

        Utilities.constrain(
                southPanel,
                mainPanel,
                0, 7,
                GridBagConstraints.EAST,
                GridBagConstraints.HORIZONTAL,
                new Insets(10, 0, 0, 0),
                1, 0,
                1, 1);
        add(mainPanel);

        // Preselecting the first row lets OK work without a click whenever the list is non-empty.
        if (m_avlDisksTable.getSelectedRowCount() == 0
                && m_avlDisksTable.getRowCount() > 0)
         {
            m_avlDisksTable.setSelectedViewRows(new int[]{0});
        }
        // Closing the window disposes the dialog the same way Cancel does.
        addWindowListener(new WindowAdapter() {

            public void windowClosing(WindowEvent e) {
                dispose();
            }
        });
    }
	
	/**
	 * Lets the inner adapter pass the dialog itself, since a bare this there would mean the
	 * adapter.
	 */
	private CommonDialog getDialog()
    {
		return this;
    }
	/**
	 * Paired with stopProgressStatus, which the adapter calls on both success and error.
	 */
	private void startProgressStatus()
    {
		southPanel.start();
		blockInput(true);
    }
	private void stopProgressStatus()
    {
		southPanel.stop();
		allowInput();
    }
	
	public void actionPerformed(ActionEvent ae)
	{
		if(ae.getActionCommand().equals(BT_OK))
		{
			Disk selDisk = null;
			// Rows are taken in model order because getRowObject indexes the model.
			int[] rows = m_avlDisksTable.getSelectedDataModelRows();
			if(rows.length > 0)
			{
				DiskData diskdata = (DiskData) m_avlDisksModel.getRowObject(rows[0]);
				selDisk = diskdata.getDiskObj();
			}
			// With nothing selected, or a row whose DiskData carries no disk, OK is ignored and no
			// request is sent.
			if(selDisk == null)
				return;
			

			  //Commit option representing the discovered volume data. 
			  DDRChangePropertiesArgSupplier changePropArgSupplier = new DDRChangePropertiesArgSupplier();   
			  changePropArgSupplier.setEditableConfig(m_editConf.getConfig());
			  changePropArgSupplier.setResource(m_vol);
			  changePropArgSupplier.setResourceName(m_vol.getName());
			  changePropArgSupplier.setResourceType("volume");
			  Vector vecAttributes = new Vector();                
			  // For a disk named Harddisk1 the two attributes become  "layout=mirror"  and
			  // "disk=Harddisk1" , each quoted and padded with spaces as built here.
			  vecAttributes.add(new String(" \"layout=mirror\" "));
			  vecAttributes.add(new String(" \"disk=" + selDisk.getName() + "\" "));                
			  changePropArgSupplier.setAttributes(vecAttributes);

			  // The listener is added before changeResourceAttributes so an event raised by that
			  // call is not missed.
			  m_bmrConfigPortal.addClientConfigurationModelListener(m_bmrConfigModelAdapter);
			  m_bmrConfigPortal.changeResourceAttributes(changePropArgSupplier,m_bmrConfigModelAdapter);

			  // Input stays blocked until the adapter receives either the configuration change or
			  // a portal exception.
			  startProgressStatus();            
		}
		if(ae.getActionCommand().equals(BT_Help))
		{
			Util.showHelpTopic("Bmr" , "BMRAddMirrorToWindowsSystemVolumeDialog",Util.getWindow(this));
		}
		if(ae.getActionCommand().equals(BT_Cancel))
		{
			dispose();	
		}
	}

	/**
	 * Receives the outcome of the request sent in actionPerformed.
	 */
	class MyBMRClientConfigModelAdapter extends BMRClientConfigurationModelAdapter
    {
        public void clientConfigChanged(BMRConfigChangeModelEvent evt)
         {
        	// Events for other resources are ignored; only one whose trigger is this very volume
        	// object ends the wait.
        	if(m_vol != null && evt.getTrigger() == m_vol)
            {
                //Commit of changed was successful, continue with the processing
        		m_bmrConfigPortal.removeClientConfigurationModelListener(m_bmrConfigModelAdapter);
                stopProgressStatus();
                dispose();
            }
        }
        public void portalException(PortalExceptionEvent evt)
        {
               // After the error is reported the dialog stays open with input restored, so another
               // disk can be picked and OK pressed again.
               Utilities.handlePortalException(evt,getDialog());
               m_bmrConfigPortal.removeClientConfigurationModelListener(m_bmrConfigModelAdapter);
               stopProgressStatus();
        }
    }    

}
