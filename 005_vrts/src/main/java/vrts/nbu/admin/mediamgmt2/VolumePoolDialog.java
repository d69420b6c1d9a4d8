/*
 * Drives a dialog that either creates a volume pool or edits an existing one, and collects the
 * result as a VolumePortalInfo. The constructor builds the widgets. One of the two initialize
 * methods then sets the mode string and pre-fills the fields. For a new pool, or a non-scratch
 * pool being changed, the dialog is shown only by the listener callback after the volume delegate
 * is asked for pool info. The scratch and catalog checkboxes are kept mutually exclusive in
 * itemStateChanged, which also enables or disables the partially-full-media spinner. OK runs
 * validateInput, and only on success the inherited fireOkButtonClicked.
 */
package vrts.nbu.admin.mediamgmt2;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import vrts.common.swing.JVNumberSpinner;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.nbu.admin.MMLocalizedConstants;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.mediadevices.adapter.IVolumeDelegate;
import vrts.nbu.admin.icache.mediadevices.dto.VolumePortalInfo;
import vrts.nbu.admin.icache.misc.adapter.VolumeModelAdapter;
import vrts.nbu.admin.icache.misc.adapter.VolumeModelEvent;
import vrts.nbu.admin.icache.misc.adapter.VolumeModelListener;
import vrts.nbu.admin.icache.misc.dto.VolumePoolInfo;
import vrts.shared.VMConstants;
import vrts.shared.utilities.DefaultLabelValidator;
import vrts.shared.utilities.HostnameValidator;
import vrts.shared.utilities.SharedUtil;

/**
 * Registers itself as the ItemListener of its own two checkboxes, so itemStateChanged sees events
 * from both.
 */
final class VolumePoolDialog extends CommonBaseDialog
    implements ItemListener, LocalizedConstants, VMConstants, MediaManagerMgmtConstants {

    private MediaManagerPanel     mediaManagerPanel_;
    private CommonTextField       poolnameTextField_;
    private CommonTextField       descriptionTextField_;
    private JCheckBox             scratchPoolCheckbox_;
    private JCheckBox             catalogPoolCheckbox_;
    private CommonLabel           lblSpinnerMPF;
    private JVNumberSpinner       spinnerMPF;

    private static int TEXT_FIELD_WIDTH = 25;

    /**
     * Only the two literals "new-volume-pool" and "change-volume-pool" are ever assigned, and
     * readers compare with ==, which matches because identical string literals are the same
     * interned object.
     */
    private String mode = "new-volume-pool";

    /**
     * Set only by the change-mode initialize; the listener callback compares fetched pools against
     * it.
     */
    private VolumePoolInfo pool_ = null;

    private DefaultLabelValidator labelValidator_;
    private HostnameValidator hostnameValidator_;

    private DeviceMgmtInf m_DeviceMgmtInf;

    public VolumePoolDialog(DeviceMgmtInf deviceMgmtInf, ServerPortal serverPortal,
                            ActionListener listener) {
        // Starts with the new-pool title; the change-mode initialize replaces it with
        // DG_CHANGE_VOLUME_POOL.
        super(deviceMgmtInf.getFrame(), DG_NEW_VOLUME_POOL, /*parentModal=*/ false, listener );
        setParentModal( /*parentModal=*/ false );

        setHelpTopicInfo("MMPoolNewHelp");
        m_DeviceMgmtInf = deviceMgmtInf;

        final int preferredWidth = 420;
        final int preferredHeight = 300;
        // Adds the current frame insets to 420x300 so the insets do not eat into that space.
        setSize(getInsets().left + getInsets().right + preferredWidth ,
                    getInsets().top + getInsets().bottom + preferredHeight );

        JPanel mainPanel = new JPanel( new BorderLayout( 0, 8 ) );
        mainPanel.setBorder(new EmptyBorder(8, 8, 8, 8));
        mainPanel.add(createMainPanel(), BorderLayout.CENTER);
        mainPanel.add(createButtonPanel(), BorderLayout.SOUTH);

        setContentPane(mainPanel);

        setDefaultButton(okButton_);

        labelValidator_ = new DefaultLabelValidator();
        hostnameValidator_ = new HostnameValidator();
    }

    /**
     * Each failing check overwrites msg, so only the last failure is reported: an invalid name
     * together with a 31-character description shows only the description-length error.
     */
    private boolean validateInput() {

        String msg = null;

        if( ! labelValidator_.isValid(getPoolname()) ) {
            msg = ERRORMSG_INVALID_VOLUME_POOLNAME;
        }
        // getHostAccess returns the constant "ANYHOST", so this check always sees the same input.
        if( ! hostnameValidator_.isValid(getHostAccess()) ) {
            msg = ERRORMSG_INVALID_HOSTNAME;
        }
        // The text field is also capped at 30 characters, and a blank description skips the length
        // check.
        if( ! SharedUtil.isBlank(getDescription()) &&
             30 < getDescription().length() ) {

            msg = ERRORMSG_INVALID_VOLUME_POOL_DESCRIPTION_LENGTH;
        }

        if( msg != null ) {
            displayErrorMessage(msg);
            return false;
        }

        return true;
    }

    public void okButton_clicked() {

        if( validateInput() ) {
            fireOkButtonClicked();
        }
    }

    /**
     * The scratch and catalog values may be null when their checkbox is disabled (see
     * isScratchPool and isCatalogPool).
     */
    public VolumePortalInfo getVolumePoolInfo()  {
        return new VolumePortalInfo(getPoolname(), getHostAccess(), getDescription(),
                                    isScratchPool(), isCatalogPool(), getMPF());
    }

    public void initialize(IVolumeDelegate volumeDelegate, VolumePoolInfo pool) {

        mode = "change-volume-pool";
        setTitle(DG_CHANGE_VOLUME_POOL);
        setHelpTopicInfo("MMPoolChangeHelp");

        pool_ = pool;

        mediaManagerPanel_.initialize(volumeDelegate.getServerName());
        poolnameTextField_.setText(pool.getVolumePoolName());
        // An existing pool keeps its name; only the other fields are editable.
        poolnameTextField_.setEditable(false);
        descriptionTextField_.setText(pool.getDescription());
        descriptionTextField_.requestFocus(true);
        scratchPoolCheckbox_.setEnabled(true);
        // Cleared here so the branch below, or the listener callback, decides the final tick.
        scratchPoolCheckbox_.setSelected(false);
        catalogPoolCheckbox_.setEnabled(true);
        spinnerMPF.setValue( new Integer (pool.getPartiallyFullMedia()) );

        // A scratch pool is shown at once without a fetch; setVisible is called before the catalog
        // and spinner states below are set.
        if(pool.isScratchPool()) {
            scratchPoolCheckbox_.setSelected(true);
            m_DeviceMgmtInf.setWaitCursor(false);
            setVisible(true);
        } else {
            // The callback ticks and enables scratch if the fetched list reports this pool as
            // scratch, then shows the dialog.
            volumeDelegate.getVolumePoolInfo(createVolumeModelListener(), true);

            // Pool numbers 0 and 1 and the pools named DataStore and CatalogBackup cannot be
            // switched to scratch here.
            if(pool.getPoolNumber() <= 1 || pool.getVolumePoolName().equals("DataStore")|| pool.getVolumePoolName().equals("CatalogBackup")) {
                scratchPoolCheckbox_.setEnabled(false);
            }

        }

        catalogPoolCheckbox_.setSelected(false);
        // The CatalogBackup pool keeps its catalog tick locked; a non-catalog pool numbered 1 or
        // less, or named DataStore, cannot become a catalog pool.
        if(pool.isCatalogPool()) {
           catalogPoolCheckbox_.setSelected(true);
           if(pool.getVolumePoolName().equals("CatalogBackup") ) {
                catalogPoolCheckbox_.setEnabled(false);
           }
        } else if (pool.getPoolNumber() <= 1 || pool.getVolumePoolName().equals("DataStore")) {
                 catalogPoolCheckbox_.setEnabled(false);
        }

        // Disable MPF field for non-editable pool or catalog / scratch pool.
        if(pool.getVolumePoolName().equals("None") || pool.isScratchPool() || pool.isCatalogPool() ) {
            setMPFEnabled(false);
        } else {
            setMPFEnabled(true);
        }

    }

    /**
     * Resets every field to blank or unticked and enables all controls; the dialog appears only
     * when the pool-info callback below fires.
     */
    public void initialize(IVolumeDelegate volumeDelegate) {

        mode = "new-volume-pool";

        mediaManagerPanel_.initialize(volumeDelegate.getServerName());
        poolnameTextField_.setText("");
        poolnameTextField_.requestFocus(true);
        descriptionTextField_.setText("");
        scratchPoolCheckbox_.setEnabled(true);
        scratchPoolCheckbox_.setSelected(false);
        catalogPoolCheckbox_.setEnabled(true);
        catalogPoolCheckbox_.setSelected(false);
        setMPFEnabled(true);

        volumeDelegate.getVolumePoolInfo(createVolumeModelListener(), true);
    }

    private VolumeModelListener createVolumeModelListener() {
        return new VolumeModelAdapter() {

            public void volumePoolInfoUpdate(VolumeModelEvent e) {

                // In new mode no pool_ exists, so the scan is skipped and the callback only shows
                // the dialog.
                if(mode == "change-volume-pool") {
                    VolumePoolInfo[] volumePoolInfo = e.getVolumePoolInfo();
                    for (int i = 0; i < volumePoolInfo.length; i++) {

                        // Matches the edited pool with VolumePoolInfo.equals and re-enables
                        // scratch if the server reports it as scratch.
                        if (pool_.equals(volumePoolInfo[i]) && volumePoolInfo[i].isScratchPool()) {
                            scratchPoolCheckbox_.setEnabled(true);
                            scratchPoolCheckbox_.setSelected(true);
                        }
                    }
                }

                // Both modes finish here: clear the wait cursor, then show the dialog.
                m_DeviceMgmtInf.setWaitCursor(false);
                setVisible(true);
            }

            // Reports the portal's status code and messages against the parent window; this path
            // does not show the dialog or touch the wait cursor.
            public void portalException(PortalExceptionEvent e) {
                displayMMErrorMessage(VolumePoolDialog.this.getParent(), MMLocalizedConstants.DG_Media_and_Device_Management_CyviRa,
                                        e.getPortalException().getStatusCode(), e.getPortalException().getMessages());
            }
        };
    }

    private Component createMainPanel() {

        mediaManagerPanel_ = new MediaManagerPanel();

        poolnameTextField_ = new CommonTextField(TEXT_FIELD_WIDTH);
        descriptionTextField_ = new CommonTextField(TEXT_FIELD_WIDTH);
        poolnameTextField_.setText("");
        // Pool names are limited to 20 characters and restricted to label characters before
        // validateInput checks them again.
        poolnameTextField_.setMaximumLength(20);
        poolnameTextField_.allowLabelCharsOnly(true);
        descriptionTextField_.setText("");
        descriptionTextField_.setMaximumLength(30);
        scratchPoolCheckbox_ = new JCheckBox(LB_Scratch_pool, /*checked=*/false);
        catalogPoolCheckbox_ = new JCheckBox(LB_Catalog_backup_pool, /*checked=*/false);
        scratchPoolCheckbox_.addItemListener(this);
        catalogPoolCheckbox_.addItemListener(this);
        spinnerMPF = new JVNumberSpinner(0, 0, Short.MAX_VALUE, 1);
        // Fixes the spinner width at 75 pixels while keeping its natural height.
        spinnerMPF.setPreferredSize(new Dimension(75, spinnerMPF.getPreferredSize().height));

        JPanel panel = new JPanel();
        panel.setLayout(new GridBagLayout());
        GUIHelper.addTo(panel, mediaManagerPanel_, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                        new Insets(0, 5, 0, 5), 1.0d, 0.0, GridBagConstraints.NONE, 1);
        GUIHelper.addTo(panel, GUIHelper.createLabelWidgetPanel(LBc_Pool_name, poolnameTextField_),
                        GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                        new Insets(5, 5, 0, 5), 0.0d, 0.0, GridBagConstraints.NONE, 1);
        GUIHelper.addTo(panel, GUIHelper.createLabelWidgetPanel(LBc_Description, descriptionTextField_),
                        GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                        new Insets(5, 5, 2, 5), 0.0d, 0.0, GridBagConstraints.NONE, 1);
        // The spinner sits left of its label in a left-aligned row.
        JPanel spinnerPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        lblSpinnerMPF = new CommonLabel(LB_Max_Num_Partially_Full);
        spinnerPanel.add(spinnerMPF);
        spinnerPanel.add(lblSpinnerMPF);
        GUIHelper.addTo(panel, spinnerPanel,
                         GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(2, 6, 2, 5), 0.0d, 0.0, GridBagConstraints.NONE, 1);
        GUIHelper.addTo(panel, scratchPoolCheckbox_,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                        new Insets(0, 6, 2, 5), 0.0d, 0.0, GridBagConstraints.NONE, 1);
        GUIHelper.addTo(panel, catalogPoolCheckbox_,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                        new Insets(0, 6, 2, 5), 0.0d, 0.0, GridBagConstraints.NONE, 0);

        return panel;
    }

    /**
     * The label and spinner are always enabled or disabled together.
     */
    private void setMPFEnabled(boolean args) {
        lblSpinnerMPF.setEnabled(args);
        spinnerMPF.setEnabled(args);
    }

    /**
     * Swing fires item events synchronously from setSelected. Ticking catalog while scratch is
     * ticked clears scratch, whose event runs setMPFEnabled(true) first. Control then returns and
     * runs setMPFEnabled(false), so the spinner ends disabled. That order is why the disable
     * follows the deselect.
     */
    public void itemStateChanged(ItemEvent e) {

        if(e.getSource() == catalogPoolCheckbox_) {
            if(catalogPoolCheckbox_.isSelected()) {
                scratchPoolCheckbox_.setSelected(false);
                setMPFEnabled(false);
            } else {
                setMPFEnabled(true);
            }
        }

        if(e.getSource() == scratchPoolCheckbox_) {
            if(scratchPoolCheckbox_.isSelected()) {
                catalogPoolCheckbox_.setSelected(false);
                setMPFEnabled(false);
            } else {
                setMPFEnabled(true);
            }
        }
    }

    private String getDescription() {
        return descriptionTextField_.getText();
    }

    /**
     * New mode yields TRUE only when scratch is enabled and ticked, otherwise null. Change mode
     * yields the tick state when enabled and null when disabled.
     */
    private Boolean isScratchPool() {

        if(mode == "new-volume-pool") {
            if (scratchPoolCheckbox_.isEnabled()) {
                if (scratchPoolCheckbox_.isSelected()) {
                    return new Boolean(true);
                }
            }
        }else if (scratchPoolCheckbox_.isEnabled()){
                if (scratchPoolCheckbox_.isSelected()) {

                    // Reached only when selected, so this is always TRUE.
                    return new Boolean(scratchPoolCheckbox_.isSelected());
                }

            return new Boolean(false);
        }
        return null;
    }

    /**
     * New mode yields TRUE only when enabled and ticked, else null. Change mode yields the tick
     * state when enabled and null when disabled.
     */
    private Boolean isCatalogPool() {

       if(mode == "new-volume-pool") {
           if (catalogPoolCheckbox_.isEnabled()) {
               if (catalogPoolCheckbox_.isSelected()) {
                   return new Boolean(true);
               }
           }
       }else if (catalogPoolCheckbox_.isEnabled()){
            return new Boolean(catalogPoolCheckbox_.isSelected());
            }else{
                return null;
        }
        return null;
    }

    private String getHostAccess() {
        // Every pool built by this dialog gets this fixed host access value.
        return "ANYHOST";
    }

    public void setMPF(int value) {
        spinnerMPF.setValue( new Integer (value) );
    }

    public int getMPF(){
        // The spinner's value is read back as an Integer, the type stored by setMPF and by the
        // change-mode initialize.
        return ((Integer) spinnerMPF.getValue()).intValue();
    }

    private String getPoolname() {
        return poolnameTextField_.getText();
    }
}
