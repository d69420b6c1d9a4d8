package vrts.nbu.admin.bmr;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.DefaultTextField;
import vrts.common.utilities.DefaultVectorComboBoxModel;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.bmr.db.BootServer;
import vrts.nbu.admin.bmr.db.EmbeddedSrtPackage;
import vrts.nbu.admin.bmr.db.Srt;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.bmr.adapter.BMRBSModelEvent;
import vrts.nbu.admin.icache.bmr.adapter.BMRBSModelListener;
import vrts.nbu.admin.icache.bmr.adapter.BMRSRTModelEvent;
import vrts.nbu.admin.icache.bmr.adapter.BMRSRTModelListener;
import vrts.nbu.admin.icache.bmr.adapter.BMRSrtPackageModelEvent;
import vrts.nbu.admin.icache.bmr.adapter.IBMRDelegate;
import vrts.nbu.admin.icache.bmr.adapter.IBMRResourceDelegate;
import vrts.shared.utilities.SharedUtil;

/**
 * CopySRTDialog is a dialog box which copies a source SRT to a given destination SRT.
 * The copying can be to the same or different Boot Server.
 *
 */

public class CopySRTDialog extends CommonDialog implements LocalizedConstants, ActionListener {
    // the text fields and the boot server combo box
    private DefaultTextField m_txtSourceBootServerName = null;
    private DefaultTextField m_txtNBUVersionValue = null;
    private CommonTextField m_txtDestinationSRTName = null;
    private CommonTextField m_txtDestinationSRTPath = null;
    private LightComboBox m_cmbBootServers = null;

    private DefaultVectorComboBoxModel m_bootServersModel = null;

    private UIArgumentSupplier m_uiArgSup;  // The current argument supplier

    private Srt m_srt = null;  // The source SRT

    private EmbeddedSrtPackage[] m_embPackages = null;

    // listeners to the backend server
    private MyBMRSRTModelAdapter m_bmrSRTModelAdapter;
    private IBMRResourceDelegate m_bmrResourcePortal;
    private BootServer m_bs[];
    private MyBMRBSModelAdapter m_bmrBSModelAdapter;
    private IBMRDelegate m_bmrHostsPortal;

    /**
     * Builds the dialog and starts loading what it cannot show yet. bootServers may be null, and
     * then the list is fetched from the hosts portal. sourceSRT must not be null, since its name,
     * OS and id are read at once.
     */
    public CopySRTDialog(UIArgumentSupplier argSup, boolean modal, Srt sourceSRT, BootServer[] bootServers) {
        super(argSup.getFrame(), modal);
        m_srt = sourceSRT;
        m_uiArgSup = argSup;
        m_bs = bootServers;
        //get the portal handle
        ServerPortal serverPortal = null;
        // getServerPortal signals a missing portal with a RuntimeException. A new portal is then
        // created for the same subject and server name.
        try {
            serverPortal = PortalControl.getServerPortal(m_uiArgSup);
        } catch (RuntimeException re) {
            serverPortal = PortalControl.createServerPortal(m_uiArgSup, m_uiArgSup.getSubject(), m_uiArgSup.getServerName());
        }
        m_bmrResourcePortal = serverPortal.getBMRResourcePortal();
        m_bmrHostsPortal = serverPortal.getBMRPortal();

        //register the event listeners
        m_bmrSRTModelAdapter = new MyBMRSRTModelAdapter();
        // Registered before any request is sent, so package info and copy results sent to this
        // adapter are not missed. dispose() removes it again.
        m_bmrResourcePortal.addSRTModelListener(m_bmrSRTModelAdapter);
        m_bmrBSModelAdapter = new MyBMRBSModelAdapter();

        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                dispose();
            }
        });

        // Must run before setBootServers, which writes into the combo box model created here. It
        // must also run after m_bs is assigned, because m_bs fills the source boot server name.
        constructDialog();

        // Packed while the version field and combo box are still empty. The combo box width is
        // fixed at 250, so content loaded later keeps the same layout width.
        pack();
        if (m_bs == null)  // go for refresh
        {
            m_bs = m_bmrHostsPortal.getBootServers();
            // With no cached boot servers, the list is requested asynchronously.
            // MyBMRBSModelAdapter fills the combo box and the source name when it arrives, and
            // resets the wait cursor. A cached list fills them the same way at once.
            if (m_bs == null || m_bs.length == 0) {
                m_bmrHostsPortal.addBSModelListener(m_bmrBSModelAdapter);
                setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                m_bmrHostsPortal.refreshBSInfo(m_bmrBSModelAdapter);
            }
            else {
                m_bmrBSModelAdapter.reflectBS(new BMRBSModelEvent(this, m_bs, m_bs));
            }
        }
        else {
            // we got list of the boot server objects
            setBootServers(m_bs);
        }
        m_embPackages = m_bmrResourcePortal.getSrtPackageInfo(m_srt.getId());
        // Null means the package info is not cached yet. srtPackageInfoRetrieved sets the version
        // and resets the cursor once it is loaded.
        if ((m_embPackages == null)) {
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            m_bmrResourcePortal.refreshSrtPackageInfo(m_srt.getId(), m_bmrSRTModelAdapter);
        }
        else {
            // refresh panel
            setNBUVersionForSrt(m_embPackages);
        }
    }

    /**
     * Method to construct the interface.
     */

    private void constructDialog() {
        //passes the SRT name
        setTitle(SharedUtil.format(DG_CopyBMRSRT, m_srt.getName()));

        Insets labelInsets = new Insets(10, 20, 2, 10);
        Insets valueInsets = new Insets(0, 20, 0, 60);

        setLayout(new BorderLayout());

        // Source panel: SRT name, OS type, CyviRa version and boot server
        JPanel northPanel = new JPanel();
        northPanel.setLayout(new GridBagLayout());

        int gridy = 0;

        // Line 1: Name
        CommonLabel lblSRT = new CommonLabel(LBc_SharedResourceTree);
        Utilities.constrain(lblSRT, northPanel, 0, gridy, GridBagConstraints.WEST, GridBagConstraints.NONE, labelInsets, 1.0, 1.0, 1, 1);
        DefaultTextField txtSRTNameValue = new DefaultTextField(m_srt.getName());
        txtSRTNameValue.setEditable(false);
        Utilities.constrain(txtSRTNameValue, northPanel, 0, ++gridy, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, valueInsets, 1.0, 1.0, 1, 1);

        // the OSType Label created
        CommonLabel lblOSType = new CommonLabel(LBc_OperatingSystem);
        Utilities.constrain(lblOSType, northPanel, 0, ++gridy, GridBagConstraints.WEST, GridBagConstraints.NONE, labelInsets, 1.0, 1.0, 1, 1);
        String os = BMRConstants.getDisplayableOSValue(m_srt.getOs(), m_srt.getOsLevel(), m_srt.getOsQualifier());
        DefaultTextField txtOSTypeValue = new DefaultTextField(os);
        txtOSTypeValue.setEditable(false);
        Utilities.constrain(txtOSTypeValue, northPanel, 0, ++gridy, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, valueInsets, 1.0, 1.0, 1, 1);

        //Line: NBU Version
        CommonLabel lblNBUVersion = new CommonLabel(LBc_CyviRaVersion);
        Utilities.constrain(lblNBUVersion, northPanel, 0, ++gridy, GridBagConstraints.WEST, GridBagConstraints.NONE, labelInsets, 1.0, 1.0, 1, 1);
        m_txtNBUVersionValue = new DefaultTextField();
        m_txtNBUVersionValue.setEditable(false);
        Utilities.constrain(m_txtNBUVersionValue, northPanel, 0, ++gridy, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, valueInsets, 1.0, 1.0, 1, 1);

        //Line: Boot Server
        CommonLabel lblBootServer = new CommonLabel(LBc_BootServer);
        Utilities.constrain(lblBootServer, northPanel, 0, ++gridy, GridBagConstraints.WEST, GridBagConstraints.NONE, labelInsets, 1.0, 1.0, 1, 1);
        String sourceBSname = null;
        if (m_bs != null) {
            // Boot servers are matched by id. If none matches, or m_bs is still null, the source
            // boot server field starts empty.
            for (int i = 0; i < m_bs.length; i++) {
                if (m_bs[i].getId() == m_srt.getBootServerId()) {
                    sourceBSname = m_bs[i].getName();
                    break;
                }
            }
        }

        this.m_txtSourceBootServerName = new DefaultTextField(sourceBSname);
        this.m_txtSourceBootServerName.setEditable(false);
        Utilities.constrain(this.m_txtSourceBootServerName, northPanel, 0, ++gridy, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 20, 10, 60), 1.0, 1.0, 1, 1);

        // Destination panel: boot server (combo box), SRT name and path
        JPanel northPanelDest = new JPanel();
        northPanelDest.setLayout(new GridBagLayout());
        gridy = 0;

        // Line -1 Boot Server
        lblBootServer = new CommonLabel(LBc_BootServerB);
        Utilities.constrain(lblBootServer, northPanelDest, 0, gridy, GridBagConstraints.WEST, GridBagConstraints.NONE, labelInsets, 1.0, 1.0, 1, 1);
        m_bootServersModel = new DefaultVectorComboBoxModel();
        m_cmbBootServers = new LightComboBox(m_bootServersModel);

        Dimension prefSize;
        lblBootServer.setLabelFor(m_cmbBootServers);
        prefSize = new Dimension(m_cmbBootServers.getPreferredSize());
        // Only the width is fixed; the height keeps the combo box's own preferred value.
        prefSize.width = 250;
        m_cmbBootServers.setMaximumRowCount(4);
        m_cmbBootServers.setPreferredSize(prefSize);
        m_cmbBootServers.setUsingSteppedPopup(true);
        Utilities.constrain(m_cmbBootServers, northPanelDest, 0, ++gridy, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, valueInsets, 1.0, 1.0, 1, 1);

        // Line 2: Name
        lblSRT = new CommonLabel(LBc_SharedResourceTreeS);
        Utilities.constrain(lblSRT, northPanelDest, 0, ++gridy, GridBagConstraints.WEST, GridBagConstraints.NONE, labelInsets, 1.0, 1.0, 1, 1);

        // Line 3.... the SRT  textfield
        m_txtDestinationSRTName = new CommonTextField();
        m_txtDestinationSRTName.addValidator(new DefaultValidator());

        lblSRT.setLabelFor(m_txtDestinationSRTName);

        // SRT names of this OS type are limited to 8 characters
        if (m_srt.getOs() == 1) {
            m_txtDestinationSRTName.setDocument(new MyTextFieldLimit(8));
        }

        Utilities.constrain(m_txtDestinationSRTName, northPanelDest, 0, ++gridy, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, valueInsets, 1.0, 1.0, 1, 1);

        // the Base Path Label
        CommonLabel lblPath = new CommonLabel(LBc_PathP);
        Utilities.constrain(lblPath, northPanelDest, 0, ++gridy, GridBagConstraints.WEST, GridBagConstraints.NONE, labelInsets, 1.0, 1.0, 1, 1);

        // the Base Path textfield
        this.m_txtDestinationSRTPath = new CommonTextField();
        this.m_txtDestinationSRTPath.addValidator(new DefaultAbsolutePathValidator());

        lblPath.setLabelFor(this.m_txtDestinationSRTPath);

        Utilities.constrain(this.m_txtDestinationSRTPath, northPanelDest, 0, ++gridy, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 20, 10, 60), 1.0, 1.0, 1, 1);

        /* ..........................................................
         * THE THIRD PANEL HAS
         * the 'ok', 'cancel' and 'help' Button
         * .........................................................
         */
        BottomButtonPanel southPanel = new BottomButtonPanel();
        // The button at index 0 becomes the default, so Enter triggers it.
        setDefaultButton(southPanel.getButtonReference(0));

        //add Listeners for the buttons on the third panel
        southPanel.addActionListener(this);


        // Create a main panel and add both panels to it.
        JPanel mainPanel = new JPanel();
        mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));

        northPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(10, 20, 10, 30), BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), LB_Source)));
        northPanelDest.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(10, 20, 20, 30), BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), LB_Destination)));

        //both panels are added here
        mainPanel.add(northPanel);
        mainPanel.add(northPanelDest);

        // "Center" and "South" are the BorderLayout constraint strings.
        getContentPane().add(mainPanel, "Center");
        getContentPane().add(southPanel, "South");
    }

    /**
     * Sets the list of Boot Servers in the destination boot server combo box.
     *
     */
    public void setBootServers(Vector bs) {
        // A null or empty vector leaves no selection; otherwise the first entry is selected.
        m_bootServersModel.changeModel(bs);

        // set the first item in the list as the selected string
        if ((bs != null) && (bs.size() != 0)) {
            m_bootServersModel.setSelectedItem(bs.elementAt(0));
        }
    }

    /**
     * Sets the Boot Servers whose OS level is compatible with the source SRT
     * in the destination boot server combo box, sorted by name.
     *
     */

    public void setBootServers(BootServer bs[]) {
        // The passed array is sorted in place, so the caller's order changes too. Only servers
        // whose OS and level Utilities.compareLevels accepts against the source SRT are listed.
        // They are listed by name, so the combo box selection is a name String.
        Vector vec = new Vector();

        if (bs != null) {
            Arrays.sort(bs, new NameComparator());
            for (int i = 0; i < bs.length; i++) {
                if (Utilities.compareLevels(bs[i].getOs(), bs[i].getOsLevel(), m_srt.getOs(), m_srt.getOsLevel())) {
                    vec.add(bs[i].getName());
                }
            }
        }
        setBootServers(vec);
    }

    private void setNBUVersionForSrt(EmbeddedSrtPackage pkgs[]) {
        // Null means nothing is loaded yet, and the field is left as it is. The first package of
        // kind 1 sets the version and later ones are ignored. If there is none, the field stays
        // empty.
        if (pkgs == null) {
            return;
        }
        for (int i = 0; i < pkgs.length; i++) {
            if (pkgs[i].getKind() == 1) {
                m_txtNBUVersionValue.setText(pkgs[i].getVersion());
                break;
            }
        }
    }

    /**
     * Implementation of the ActionListener interface method for the button pressed of third panel
     * here.........
     * this method has implementation of actions to be performed on clicking any of the buttons on
     * the third panel.
     *
     * @param e      ActionEvent
     */
    public void actionPerformed(ActionEvent e) {
        // The fields are checked in order, name then path. The first one that is empty after
        // trimming gets an error message and the focus, and nothing is sent. With no destination
        // boot server selected the combo box gets the focus, and nothing is sent either.
        if (e.getActionCommand().equals(BT_OK)) {
            //we have the validation of the fields here
            if (m_txtDestinationSRTName.getText().trim().length() == 0) {
                AttentionDialog.showMessageDialog(this, ERROR_EnterDestSRTname, DG_BMRMgt, JOptionPane.ERROR_MESSAGE);
                m_txtDestinationSRTName.requestFocus();
                return;
            }
            else if (m_txtDestinationSRTPath.getText().trim().length() == 0) {
                AttentionDialog.showMessageDialog(this, ERROR_EnterDestSRTPath, DG_BMRMgt, JOptionPane.ERROR_MESSAGE);
                m_txtDestinationSRTPath.requestFocus();
                return;
            }
            else if (m_cmbBootServers.getSelectedItem() == null) {
                m_cmbBootServers.requestFocus();
                return;
            }
            else {
                // The dialog stays open, with wait cursors on it and on the frame, until srtCopied
                // or portalException resets them. Trimmed values are sent, and srtCopied compares
                // against the trimmed name.
                setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                m_uiArgSup.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                m_bmrResourcePortal.copySRT(m_srt, m_txtDestinationSRTName.getText().trim(), m_cmbBootServers.getSelectedItem().toString(), m_txtDestinationSRTPath.getText().trim(), m_bmrSRTModelAdapter);
            }
        } // end for the if condition of OK
        else if (e.getActionCommand().equals(BT_Cancel)) {
            dispose();
        }
        // this needs to be added
        else if (e.getActionCommand().equals(BT_Help)) {
        }
    }

    public void dispose() {
        // Stops SRT events from reaching a closed dialog. The manager key is the title plus the
        // server name, so it matches only if the dialog was added under that same string.
        m_bmrResourcePortal.removeSRTModelListener(m_bmrSRTModelAdapter);
        CopySRTDialogManager.removeCopySRTDialog(getTitle() + m_uiArgSup.getServerName());
        super.dispose();
    }

    /* Returns this dialog as the parent for portal exception messages.
     */
    private CommonDialog getDialog() {
        return this;
    }

    //this class handles events on the backend
    class MyBMRSRTModelAdapter implements BMRSRTModelListener {
        public void srtAdded(BMRSRTModelEvent event) {
        }

        public void srtDeleted(BMRSRTModelEvent event) {
            Srt[] srtArr = event.getChangedSRTInfo();
            // Matched by name, not by id; deleting the source SRT closes this dialog.
            Srt srtSource = (Srt) srtArr[0];
            if (srtSource.getName().equals(m_srt.getName())) {
                dispose();
            }
        }

        public void srtCopied(BMRSRTModelEvent event) {
            m_uiArgSup.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            CopySRTDialog.this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            Srt srtArr[] = event.getChangedSRTInfo();
            // An event with no SRTs only resets the cursors.
            if (srtArr.length <= 0) {
                return;
            }
            Srt srtSource = (Srt) srtArr[0];
            //close the dialog and report success

            if (srtSource.getName().equals(m_txtDestinationSRTName.getText().trim())) {
                // Disposed first, so the success message is parented to the frame, which stays
                // open.
                dispose();
                String msg = SharedUtil.format(LocalizedConstants.FMT_CopySRTSuccessful, m_srt.getName());
                AttentionDialog.showMessageDialog(m_uiArgSup.getFrame(), msg, DG_BMRMgt, JOptionPane.INFORMATION_MESSAGE);
            }
        }

        public void srtRefreshed(BMRSRTModelEvent event) {
        }


        public void srtPackageInfoRetrieved(BMRSrtPackageModelEvent event) {
            // The adapter may receive package info for other SRTs; only the source SRT's packages
            // are used.
            if (event.getSrtId() == m_srt.getId()) {
                setNBUVersionForSrt(event.getPackageInfo());
                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            }
        }

        public void portalException(PortalExceptionEvent event) {
            Utilities.handlePortalException(event, getDialog());
            // make it visible in case not visible
            m_uiArgSup.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            CopySRTDialog.this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            // The dialog is shown again and brought to the front after the error message.
            setLocationRelativeTo(m_uiArgSup.getFrame());
            setVisible(true);
            CopySRTDialog.this.toFront();
        }
    }  //end of inner class SRTModelAdapter

// inner class to handle Portal "boot server info refreshed" events
    class MyBMRBSModelAdapter implements BMRBSModelListener {
        public void bootServerRefreshed(BMRBSModelEvent event) {
            reflectBS(event);
            CopySRTDialog.this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }

        public void reflectBS(BMRBSModelEvent event) {
            // m_bs is replaced by the full refreshed list, which later lookups also use.
            m_bs = event.getCompleteBSInfo();
            // set source bootserver textfield name from the refreshed m_bs
            if (m_bs != null && m_txtSourceBootServerName.getText().length() == 0) {
                for (int i = 0; i < m_bs.length; i++) {
                    if (m_bs[i].getId() == m_srt.getBootServerId()) {
                        m_txtSourceBootServerName.setText(m_bs[i].getName());
                        break;
                    }
                }
            }
            // Rebuilding the list selects its first entry, so the previous selection is put back
            // afterwards.
            Object sel = m_cmbBootServers.getSelectedItem();
            setBootServers(m_bs);  // now the machines in the combobox would be existing only
            if (sel != null) m_cmbBootServers.setSelectedItem(sel);
        }

        /**
         * Method called when a portal exception occurs.
         */
        public void portalException(PortalExceptionEvent event) {
            // Resets both cursors that were set while the refresh was pending.
            Utilities.handlePortalException(event, getDialog());
            m_uiArgSup.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            CopySRTDialog.this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    }  // end of inner class to handle Portal "boot server info refreshed" Events
}
