/*
 * Provides the shared modal dialog for putting one disk into a volume group, leaving two decisions
 * to subclasses: an optional panel of volume-manager options and the attribute strings to commit.
 * The constructor builds the controls, which calls getVMOptionsPanel while the superclass is still
 * constructing, and then fetches the configuration portal from the parent dialog. The group combo
 * box is backed by m_vgsModel, which subclasses fill through setVGs. OK sends a change request for
 * the disk with the subclass's attributes, then shows a wait cursor and disables buttons. The
 * inner adapter closes the dialog on the disk's change event, or restores the buttons on a portal
 * exception.
 */
package vrts.nbu.admin.bmr;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Collections;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonRadioButton;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.DefaultVectorComboBoxModel;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.Util;
import vrts.nbu.admin.bmr.db.Disk;
import vrts.nbu.admin.bmr.db.SfwDisk;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.bmr.adapter.BMRClientConfigurationModelAdapter;
import vrts.nbu.admin.icache.bmr.adapter.BMRConfigChangeModelEvent;
import vrts.nbu.admin.icache.bmr.adapter.IBMRClientConfigurationDelegate;

public abstract class AddToVGDialog extends CommonDialog implements
        LocalizedConstants,
        ActionListener {

    private MyBMRClientConfigModelAdapter m_bmrConfigModelAdapter = null;
    private IBMRClientConfigurationDelegate m_bmrConfigPortal = null;
    protected EditConfigurationDialog m_editConf = null;
    protected Disk m_disk = null;
    /**
     * Created by subclasses inside getVMOptionsPanel; the base class itself never reads them.
     */
    protected CommonRadioButton m_radNative = null, m_radVxvm = null;
    protected LightComboBox m_cmbVGs = null;
    protected DefaultVectorComboBoxModel m_vgsModel = null;
    private BottomButtonPanel m_buttonPanel = null;
    /**
     * Called from the superclass constructor, before any subclass field initializers run;
     * returning null omits the panel.
     */
    abstract JPanel getVMOptionsPanel();
    /**
     * Called when OK is pressed; the returned vector is handed to the change request as is.
     */
    abstract Vector getAttributeVecForCommit();

    AddToVGDialog(EditConfigurationDialog dialog, Disk disk) {
        super(dialog, true);

        m_disk  = disk;
        m_editConf = dialog;
        // Controls are built before the portal is fetched, which is first needed only when OK is
        // pressed.
        constructDialog();

        m_bmrConfigPortal = m_editConf.getConfigPortal();
        m_bmrConfigModelAdapter = new MyBMRClientConfigModelAdapter();
        pack();
    }

    protected String getDialogTitle(){
        return DG_AddPhysicalVolumeToVolumeGroup;
    }

    private void constructDialog() {
        setTitle(getDialogTitle());
        // The model must exist before getSelVGPanel runs, because a subclass may call setVGs from
        // getVMOptionsPanel before the combo box over this model is created.
        m_vgsModel = new DefaultVectorComboBoxModel();
        JPanel mainPanel = new JPanel(new GridBagLayout());

        // Rows are pre-incremented, so the disk label lands in row 1, its text field in row 2 and
        // the group panel in row 3, while the buttons use a fixed row 7.
        int gridy = 0;
        CommonLabel lblSelDisk = new CommonLabel(LBc_SelectedDisk);
        Utilities.constrain(lblSelDisk, mainPanel, 0, ++gridy,
                GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(20, 20, 0, 30), 1.0, 1.0, 1,								
                1);
        CommonTextField txtSelDisk = new CommonTextField(m_disk.getName());
        txtSelDisk.setEditable(false);
        Utilities.constrain(txtSelDisk, mainPanel, 0, ++gridy,
                GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(2, 20, 2, 30), 1.0, 1.0, 1,								
                1);
        JPanel selVGPanel = getSelVGPanel();
        Utilities.constrain(selVGPanel, mainPanel, 0, ++gridy,
                GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 1.0, 1.0, 1,								
                1);
        m_buttonPanel = new BottomButtonPanel();
        // Button index 0 becomes the default button and is also one of the two buttons
        // enableButtons toggles.
        setDefaultButton(
                m_buttonPanel.getButtonReference(0));
        m_buttonPanel.addActionListener(this);
        Utilities.constrain(m_buttonPanel, mainPanel, 0, 7,
                GridBagConstraints.EAST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 1.0, 0.0, 1,								
                1);
        add(mainPanel);
        addWindowListener(new WindowAdapter() {

            public void windowClosing(WindowEvent e) {
                dispose();
            }
        });
    }

    /**
     * Hook for subclasses to change the label above the group combo box.
     */
    protected String getGourpLabel() {
        return LBc_Volume_GroupG;
    }

    private JPanel getSelVGPanel() {
        JPanel selVGPanel = new JPanel(new GridBagLayout());
        int gridy = 0;
        Insets valueInsets = new Insets(5, 20, 2, 30);

        // gridy++ puts the options panel in row 0, and the later ++gridy calls put the label in
        // row 2 and the combo in row 3; without an options panel they land in rows 1 and 2.
        JPanel vmOptionsPanel = getVMOptionsPanel();
        if(vmOptionsPanel != null)
            Utilities.constrain(vmOptionsPanel, selVGPanel, 0, gridy++,
                    GridBagConstraints.WEST,
                    GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 1.0, 1.0, 1,								
                    1);

        CommonLabel lblVG = new CommonLabel(getGourpLabel());
        Utilities.constrain(lblVG, selVGPanel, 0, ++gridy,
                GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, valueInsets, 1.0, 1.0, 1,								
                1);
        m_cmbVGs = new LightComboBox(m_vgsModel);
        Dimension prefSize = new Dimension(m_cmbVGs.getPreferredSize());
        // Width is fixed at 270 while the height keeps the combo's own preferred value; the popup
        // shows at most four rows.
        prefSize.width = 270;
        m_cmbVGs.setMaximumRowCount(4);
        m_cmbVGs.setPreferredSize(prefSize);
        m_cmbVGs.setUsingSteppedPopup(true);
        lblVG.setLabelFor(m_cmbVGs);
        Utilities.constrain(m_cmbVGs, selVGPanel, 0, ++gridy,
                GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 20, 2, 30), 1.0, 1.0, 1,								
                1);
        selVGPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(10, 20, 20, 30),BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),getTitledBorder())));
        return selVGPanel;
    }

    /**
     * Hook for subclasses to change the titled border text around the group selector.
     */
    protected String getTitledBorder() {
        return ST_SelectVolumeGroup;
    }

    private CommonDialog getDialog() {
        return this;
    }

    public void actionPerformed(ActionEvent ae) {
        if (ae.getActionCommand().equals(BT_OK)) {
            DDRChangePropertiesArgSupplier changePropArgSupplier = new DDRChangePropertiesArgSupplier();
            changePropArgSupplier.setEditableConfig(m_editConf.getConfig());
            changePropArgSupplier.setResource(m_disk);
            changePropArgSupplier.setResourceName(m_disk.getName());
            // The resource type comes from VolFind for this disk; SFW disks also set the force
            // flag on the request.
            changePropArgSupplier.setResourceType(
                    VolFind.getResourceLabel(m_disk, null));
            if(m_disk instanceof SfwDisk)
                changePropArgSupplier.setForceNeeded(true);
            Vector vecAttributes = getAttributeVecForCommit();
            changePropArgSupplier.setAttributes(vecAttributes);

            // Registered before the request is sent so the adapter can receive its result.
            m_bmrConfigPortal.addClientConfigurationModelListener(
                    m_bmrConfigModelAdapter);
            m_bmrConfigPortal.changeResourceAttributes(changePropArgSupplier,
                    m_bmrConfigModelAdapter);
            // Only the cursor and the two buttons mark the pending request; portalException
            // restores both.
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            enableButtons(false);
        }
        if (ae.getActionCommand().equals(BT_Help)) {
            Util.showHelpTopic("Bmr", "BMRDDRAddToVGDialog",
                    Util.getWindow(this));
        }
        if (ae.getActionCommand().equals(BT_Cancel)) {
            dispose();
        }
    }

    private void enableButtons(boolean flag) {
        m_buttonPanel.enableButton(0, flag);
        m_buttonPanel.enableButton(1, flag);
    }

    /**
     * Ignores null or empty input, keeping the previous list and selection. Otherwise it sorts the
     * given vector in place by NameComparator, which reorders the caller's vector, then loads it
     * into the model and selects its first element.
     */
    public void setVGs(Vector vgs) {
        if (vgs == null || vgs.isEmpty()) {
            return;
        }
        Collections.sort(vgs, new NameComparator());
        m_vgsModel.changeModel(vgs);
        m_vgsModel.setSelectedItem(vgs.firstElement());
    }

    class MyBMRClientConfigModelAdapter extends
            BMRClientConfigurationModelAdapter {

        public void clientConfigChanged(BMRConfigChangeModelEvent evt) {
            // Only an event triggered by this same disk object counts as success; all others are
            // ignored.
            if (m_disk != null && evt.getTrigger() == m_disk) {
                // Commit of changed was successful, continue with the processing
                m_bmrConfigPortal.removeClientConfigurationModelListener(
                        m_bmrConfigModelAdapter);
                dispose();
            }
        }

        public void portalException(PortalExceptionEvent evt) {
            // On error the dialog stays open with buttons and cursor restored, so OK can be
            // retried.
            Utilities.handlePortalException(evt, getDialog());
            m_bmrConfigPortal.removeClientConfigurationModelListener(
                    m_bmrConfigModelAdapter);
            enableButtons(true);
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    }
}
