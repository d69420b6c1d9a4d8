/*
 * Shows a read-only properties dialog for one SRT. The left column lists name, BMR version, boot
 * server and path, and the right column lists operating system, architecture, state and type; the
 * description and an installed-software table sit below them. The constructor finds or creates the
 * server portal, registers an inner listener on its BMR resource portal, builds and packs the
 * layout, then sets a wait cursor and asks the portal for the SRT's package info. Listener
 * callbacks fill the table and restore the cursor, or close the dialog when the SRT is deleted or
 * missing after a refresh. dispose unregisters the listener and drops the dialog from
 * SrtPropertiesDialogManager under the key server name plus SRT name.
 */
package vrts.nbu.admin.bmr;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JPanel;

import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.DefaultTextField;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.bmr.db.Srt;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.bmr.adapter.BMRSRTModelEvent;
import vrts.nbu.admin.icache.bmr.adapter.BMRSRTModelListener;
import vrts.nbu.admin.icache.bmr.adapter.BMRSrtPackageModelEvent;
import vrts.nbu.admin.icache.bmr.adapter.IBMRResourceDelegate;
import vrts.shared.admin.SharedBMRUtil;

public class SrtPropertiesDialog extends CommonDialog implements LocalizedConstants, ActionListener
{
    /**
     * Supplies the owner frame, subject and server name; the server name is also the first half of
     * the key used to drop this dialog from SrtPropertiesDialogManager.
     */
    private UIArgumentSupplier m_uiArgSup;
    /**
     * The SRT being shown; its id filters portal events and its name completes the manager key.
     */
    private Srt m_srt;
    /**
     * Boot server name shown exactly as passed in, since it is not read from the Srt object.
     */
    private String m_bsName;

    /**
     * Source of SRT events and of the package query; the listener added in the constructor is
     * removed from it in dispose.
     */
    private IBMRResourceDelegate m_bmrResourcePortal =null;
    private MyBMRSRTModelAdapter m_bmrSRTModelAdapter = null;
    private JVTablePane m_mvpInstSoftware = null;
    /**
     * Backing model for the installed-software table; it starts empty and is filled only when
     * package info for this SRT's id arrives.
     */
    private SrtSoftwareTableModel m_instSoftwareTableModel = null;

    public SrtPropertiesDialog(UIArgumentSupplier argSup, boolean modal, Srt selectedSRT, String bsName)
    {
        super(argSup.getFrame(),modal);

        m_uiArgSup = argSup;
        m_srt = selectedSRT;
        m_bsName = bsName;

        ServerPortal serverPortal = null;
        try
        {
            // Reuses the portal already registered for this argument supplier; a RuntimeException
            // from the lookup is treated as meaning none exists yet, so one is created from the
            // supplier's subject and server name.
            serverPortal = PortalControl.getServerPortal(m_uiArgSup);
        }
        catch (RuntimeException re)
        {
            serverPortal = PortalControl.createServerPortal(m_uiArgSup, m_uiArgSup.getSubject(), m_uiArgSup.getServerName());
        }
        m_bmrResourcePortal = serverPortal.getBMRResourcePortal();
        m_bmrSRTModelAdapter = new MyBMRSRTModelAdapter();

        // Registration comes before the package request below so the reply event can reach this
        // dialog's adapter.
        m_bmrResourcePortal.addSRTModelListener(m_bmrSRTModelAdapter);

        // Closing the window goes through the overridden dispose, so the listener and manager
        // entry are cleaned up just as for the Close button.
        addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent e)
            {
                dispose();
            }
        });

        constructDialog();
        pack();

        // The wait cursor stays until srtPackageInfoRetrieved sees this SRT's id or
        // portalException resets it.
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        m_bmrResourcePortal.refreshSrtPackageInfo(m_srt.getId(), m_bmrSRTModelAdapter);
    }

    private void constructDialog()
    {
        // Labels get a 10-pixel top gap that separates each label/value pair, values sit flush
        // under their label, and both keep 20-pixel side margins.
        Insets labelInsets = new Insets(10, 20, 0, 20);
        Insets valueInsets = new Insets(0, 20, 0, 20);

        // Set the main dialog layout;
        setLayout(new BorderLayout());

        JPanel leftPanel = new JPanel();
        leftPanel.setLayout(new GridBagLayout());

        JPanel rightPanel = new JPanel();
        rightPanel.setLayout(new GridBagLayout());

        // populate left panel: general settings
        int gridy = 0;

        // Each label/value pair takes two rows, with gridy incremented after every placement, so
        // the left column fills rows 0 to 7.
        CommonLabel lblName = new CommonLabel(LBc_Name);
        Utilities.constrain(lblName, leftPanel,  0, gridy++, GridBagConstraints.WEST, GridBagConstraints.NONE, labelInsets, 1.0, 1.0, 1, 1);

        DefaultTextField txtNameVal = new DefaultTextField(m_srt.getName());
        txtNameVal.setEditable(false);
        Utilities.constrain(txtNameVal, leftPanel,  0, gridy++, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, valueInsets, 1.0, 1.0, 1, 1);

        CommonLabel lblBMRVersion = new CommonLabel(LBc_BareMetalRestoreVersion);
        Utilities.constrain(lblBMRVersion, leftPanel,  0, gridy++, GridBagConstraints.WEST, GridBagConstraints.NONE, labelInsets, 1.0, 1.0, 1, 1);

        DefaultTextField txtBMRVersionVal = new DefaultTextField(m_srt.getBmrVersion());
        txtBMRVersionVal.setEditable(false);
        Utilities.constrain(txtBMRVersionVal, leftPanel,  0, gridy++, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, valueInsets, 1.0, 1.0, 1, 1);


        CommonLabel lblBS = new CommonLabel(LBc_BootServer);
        Utilities.constrain(lblBS, leftPanel,  0, gridy++, GridBagConstraints.WEST, GridBagConstraints.NONE, labelInsets, 1.0, 1.0, 1, 1);

        DefaultTextField txtBSVal = new DefaultTextField(m_bsName);
        txtBSVal.setEditable(false);
        Utilities.constrain(txtBSVal, leftPanel,  0, gridy++, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, valueInsets, 1.0, 1.0, 1, 1);

        CommonLabel lblPath = new CommonLabel(LBc_Path);
        Utilities.constrain(lblPath, leftPanel,  0, gridy++, GridBagConstraints.WEST, GridBagConstraints.NONE, labelInsets, 1.0, 1.0, 1, 1);

        DefaultTextField txtPathVal = new DefaultTextField(m_srt.getPath());
        txtPathVal.setEditable(false);
        Utilities.constrain(txtPathVal, leftPanel,  0, gridy++, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, valueInsets, 1.0, 1.0, 1, 1);

        // populate right panel: general settings
        gridy = 0;

        // The right column restarts at row 0, so its four pairs line up row by row with the left
        // column.
        CommonLabel lblOS = new CommonLabel(LBc_OperatingSystem);
        Utilities.constrain(lblOS, rightPanel,  0, gridy++, GridBagConstraints.WEST, GridBagConstraints.NONE, labelInsets, 1.0, 1.0, 1, 1);

        // The OS text is built from the OS, its level and its qualifier through BMRConstants, not
        // shown as the raw OS field.
        DefaultTextField txtOSVal = new DefaultTextField(BMRConstants.getDisplayableOSValue(m_srt.getOs(),m_srt.getOsLevel(),m_srt.getOsQualifier()));
        txtOSVal.setEditable(false);
        Utilities.constrain(txtOSVal, rightPanel,  0, gridy++, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, valueInsets, 1.0, 1.0, 1, 1);

        CommonLabel lblArchitecture = new CommonLabel(LBc_Architecture);
        Utilities.constrain(lblArchitecture, rightPanel,  0, gridy++, GridBagConstraints.WEST, GridBagConstraints.NONE, labelInsets, 1.0, 1.0, 1, 1);

        DefaultTextField txtArchVal = new DefaultTextField(m_srt.getArchitecture());
        txtArchVal.setEditable(false);
        Utilities.constrain(txtArchVal, rightPanel,  0, gridy++, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, valueInsets, 1.0, 1.0, 1, 1);

        CommonLabel lblState = new CommonLabel(LBc_State);
        Utilities.constrain(lblState, rightPanel,  0, gridy++, GridBagConstraints.WEST, GridBagConstraints.NONE, labelInsets, 1.0, 1.0, 1, 1);

        DefaultTextField txtStateVal = new DefaultTextField(BMRConstants.getSRTStateString(m_srt.getState()));
        txtStateVal.setEditable(false);
        Utilities.constrain(txtStateVal, rightPanel,  0, gridy++, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, valueInsets, 1.0, 1.0, 1, 1);

        CommonLabel lblType = new CommonLabel(LBc_Type);
        Utilities.constrain(lblType, rightPanel,  0, gridy++, GridBagConstraints.WEST, GridBagConstraints.NONE, labelInsets, 1.0, 1.0, 1, 1);

        DefaultTextField txtTypeVal = new DefaultTextField(BMRConstants.getSRTTypeString(m_srt));
        txtTypeVal.setEditable(false);
        Utilities.constrain(txtTypeVal, rightPanel,  0, gridy++, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, valueInsets, 1.0, 1.0, 1, 1);

        // Create the north panel with two panels
        gridy = 0;
        JPanel northPanel = new JPanel();
        // A one-row, two-column GridLayout gives both property columns equal width.
        northPanel.setLayout(new GridLayout(1, 2));
        northPanel.add(leftPanel);
        northPanel.add(rightPanel);

        // The main panel stacks, top to bottom, the property columns, description label,
        // description field, software table and buttons, each in column 0 on its own row.
        JPanel mainPanel = new JPanel(new GridBagLayout());

        // Add the properties panel
        Utilities.constrain(northPanel, mainPanel,  0, gridy++, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 1.0, 0.0, 1, 1);

        // Add the Description label
        CommonLabel lblDesc = new CommonLabel(LB_Description);
        Utilities.constrain(lblDesc, mainPanel,  0, gridy++, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, labelInsets, 1.0, 0.0, 1, 1);

        // Add the Description field
        DefaultTextField txtDesc = new DefaultTextField(m_srt.getDescription());
        txtDesc.setEditable(false);
        Utilities.constrain(txtDesc, mainPanel,  0, gridy++, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 20, 10, 20), 1.0, 0.0, 1, 1);

        // Add the Software Table.
        m_instSoftwareTableModel = new SrtSoftwareTableModel();
        m_mvpInstSoftware = new JVTablePane(m_instSoftwareTableModel);
        JVTable swTable = m_mvpInstSoftware.getTable();
        // Selection and focus are all turned off, so the table is display-only.
        swTable.setMultipleSelectionAllowed(false);
        swTable.setRowSelectionAllowed(false);
        swTable.setColumnSelectionAllowed(false);
        swTable.setShowGrid(false);
        swTable.setFocusable(false);
        m_mvpInstSoftware.setTableTitleText(TA_InstalledSoftware);
        // The table is the only row with vertical weight and BOTH fill, so it takes any extra
        // height when the dialog is resized.
        Utilities.constrain(m_mvpInstSoftware, mainPanel,  0, gridy++, GridBagConstraints.WEST, GridBagConstraints.BOTH, labelInsets, 1.0, 1.0, 1, 1);

        Utilities.constrain(getButtonPanel(), mainPanel,  0, gridy++, GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE, new Insets(20, 0, 10, 20), 1.0, 0.0, 1, 1);

        getContentPane().add(mainPanel, BorderLayout.CENTER);
        // Packing here lays out the components so the north panel's preferred height is settled
        // before it is copied to the table.
        pack();
        // The table pane keeps its preferred width but takes the property columns' preferred
        // height; the constructor's second pack then sizes the dialog with it.
        m_mvpInstSoftware.setPreferredSize(new Dimension(m_mvpInstSoftware.getPreferredSize().width, northPanel.getPreferredSize().height));
    }

    private JPanel getButtonPanel()
    {
        // One row of two equal cells with 3-pixel gaps makes Close and Help the same size.
        JPanel jp = new JPanel(new GridLayout(1, 2, 3, 3));
        JPanel bottomButtonPanel = new JPanel(new BorderLayout());

        CommonImageButton cmdClose = new CommonImageButton(BT_Close);
        // Action commands are set to the button label constants so that actionPerformed can match
        // on them.
        cmdClose.setActionCommand(BT_Close);
        cmdClose.addActionListener(this);

        CommonImageButton cmdHelp = new CommonImageButton(BT_Help);
        cmdHelp.setActionCommand(BT_Help);
        cmdHelp.addActionListener(this);

        jp.add(cmdClose);
        jp.add(cmdHelp);

        setDefaultButton(cmdClose);
        // Putting the button pair at EAST of a BorderLayout keeps it right-aligned.
        bottomButtonPanel.add(jp, BorderLayout.EAST);
        return bottomButtonPanel;
    }

    public void actionPerformed(ActionEvent e)
    {
        // Dispatches on the action command; any command other than the two set in getButtonPanel
        // is ignored.
        if (e.getActionCommand().equals(BT_Close))
        {
            dispose();
        }
        else if (e.getActionCommand().equals(BT_Help))
        {
            Util.showHelpTopic("Bmr", "BMRPropertiesDialogForSrts", Util.getWindow(this));
        }
    }

    public void dispose()
    {
        // Unregistering first stops further SRT events from reaching a closed dialog.
        m_bmrResourcePortal.removeSRTModelListener(m_bmrSRTModelAdapter);

        // The key is the server name concatenated with the SRT name, so whatever code registers
        // the dialog in SrtPropertiesDialogManager must use the same key for this removal to find
        // it.
        SrtPropertiesDialogManager.removeSrtPropertiesDialog(m_uiArgSup.getServerName()+m_srt.getName());

        super.dispose(); // Invoke default handler
    }

    /**
     * Lets the inner adapter pass this dialog, because this inside the adapter refers to the
     * adapter itself.
     */
    private CommonDialog getDialog()
    {
        return this;
    }

    /**
     * Reacts to BMR resource portal events for m_srt: deletion, or absence after a refresh, closes
     * the dialog; package info fills the table; errors are reported; copies are ignored.
     */
    class MyBMRSRTModelAdapter implements BMRSRTModelListener
    {
        public void srtDeleted(BMRSRTModelEvent event)
        {
            Srt[] delSrts = event.getChangedSRTInfo();
            boolean deleted = false;
            // Linear scan by id that stops at the first match; for example, with deleted ids 3, 7,
            // 9 and m_srt id 7, the loop breaks at index 1 and the dialog closes.
            for ( int i = 0; i < delSrts.length; i++)
            {
                if ( delSrts[i].getId() == m_srt.getId() )
                {
                    deleted = true;
                    break;
                }
            }
            if ( deleted == true )
            {
                dispose();
            }
        }

        public void srtCopied(BMRSRTModelEvent event){}

        public void srtRefreshed(BMRSRTModelEvent event)
        {
            Srt[] srts = event.getCompleteSRTInfo();
            // Looks this SRT's id up in the complete refreshed list; a null result means the SRT
            // is gone, so the dialog closes.
            Object refSrt = (Object)SharedBMRUtil.getObjectById(srts, m_srt.getId());
            if ( refSrt == null  )
            {
                dispose();
            }
        }

        public void srtPackageInfoRetrieved(BMRSrtPackageModelEvent event)
        {
            // The id check makes the handler ignore package info for any other SRT, leaving both
            // the table and the wait cursor untouched.
            if ( event.getSrtId() == m_srt.getId() )
            {
                // populate installed software table
                m_instSoftwareTableModel.updateModel(event.getPackageInfo());
                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            }
        }

        public void portalException(PortalExceptionEvent event)
        {
            // After the error is shown, the cursors of both the owner frame and this dialog are
            // reset, clearing the wait cursor set in the constructor, and the dialog is shown and
            // raised again.
            Utilities.handlePortalException(event, getDialog());
            m_uiArgSup.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            setVisible(true);
            toFront();
        }
    }
}
