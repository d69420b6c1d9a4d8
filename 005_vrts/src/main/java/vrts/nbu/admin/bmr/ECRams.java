package vrts.nbu.admin.bmr;

import javax.swing.JPanel;

import vrts.common.swing.JVLabel;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.DefaultTextField;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.SizeInUnits;
import vrts.common.utilities.Util;
import vrts.shared.utilities.SharedUtil;

/**
 * This class is responsible to solve the problem of changing a configuration
 * RAM object.
 */
public class ECRams extends BaseConfigObject implements
  vrts.nbu.admin.bmr.LocalizedConstants {
    /**
     * Shown as this view's name through getDisplayName.
     */
    private String m_title = ECRams.TR_RAM;

    private vrts.common.utilities.SizeInUnits originalSize;

    private vrts.common.utilities.SizeInUnits newSize;

    private vrts.common.utilities.CommonTextField txtNewSize;

    private vrts.common.utilities.DefaultTextField txtOriginalSize;

    private vrts.common.utilities.CommonLabel lblOriginalSize;

    private vrts.common.utilities.LightComboBox cmbNewSize;

    private boolean m_refreshDataNeeded;

    private RAMClientConfigModelAdapter m_bmrConfigModelAdapter;

    private vrts.nbu.admin.icache.bmr.adapter.IBMRClientConfigurationDelegate m_bmrConfigPortal;

    /**
     * Constructor to create an instance of the class.
     * 
     * @param editConf
     *            object of EditConfigurationDialog.
     */
    ECRams(EditConfigurationDialog editConf) {
        super(editConf);
    }

    /**
     * Returns the display name of the object.
     * 
     * @return name of the object.
     */
    String getDisplayName() {
        return m_title;
    }

    /**
     * This method returns a main panel containing the parameters for changing
     * RAM configuration.
     * 
     * @return a panel where the RAM size is configurable.
     */
    protected javax.swing.JPanel getMainDisplayComponent() {
        final javax.swing.JPanel mainPanel = new javax.swing.JPanel(
          new java.awt.GridBagLayout());
        JPanel topPanel = new JPanel(new java.awt.GridBagLayout());

        // Labels with the model names
        CommonLabel lblOriginal = new CommonLabel(RAM_CPU_Original);
        CommonLabel lblNew = new CommonLabel(RAM_CPU_New);

        // Filters to the test fields
        txtNewSize = new CommonTextField();
        txtNewSize.addValidator(Utilities.getFloatValidator());

        cmbNewSize = new LightComboBox(vrts.common.utilities.Util.getSizeUnits());

        lblNew.setLabelFor(txtNewSize);

        // A fresh new size holds zero bytes. isUpdateNeeded rejects a unit size of zero or less,
        // so no change is reported until a value has been committed.
        newSize = new SizeInUnits(0L);

        // Listener to update the ram values
        cmbNewSize.setEnabled(false);
        // The unit combo stays disabled until a nonzero number is typed. The typed value is copied
        // into newSize only when the field loses focus, not on every keystroke.
        txtNewSize.addFocusListener(new java.awt.event.FocusListener() {
            public void focusGained(java.awt.event.FocusEvent e) {
            }

            public void focusLost(java.awt.event.FocusEvent e) {
                updateNewSize(e.getSource());
            }
        });

        // This listener only enables or disables the unit combo. It never changes newSize.
        txtNewSize.getDocument().addDocumentListener(
          new javax.swing.event.DocumentListener() {
              public void changedUpdate(javax.swing.event.DocumentEvent e) {
                  checkSizeUpdate();
              }

              public void insertUpdate(javax.swing.event.DocumentEvent e) {
                  checkSizeUpdate();
              }

              public void removeUpdate(javax.swing.event.DocumentEvent e) {
                  checkSizeUpdate();
              }

              // Empty text, "0" and "0.0" all leave the combo disabled, because only the parsed
              // value is compared with zero.
              public void checkSizeUpdate() {
                  if (txtNewSize.getText() != null
                    && txtNewSize.getText().length() > 0
                    && Double.valueOf(txtNewSize.getText().trim()).doubleValue() != 0) {
                      cmbNewSize.setEnabled(true);
                  } else {
                      cmbNewSize.setEnabled(false);
                  }
              }

          });
        // Changing the unit updates only newSize's unit index. The typed number is taken in by the
        // focus listener.
        cmbNewSize.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                updateNewSize(e.getSource());
            }
        });

        // Get the system
        vrts.nbu.admin.bmr.db.System system = (vrts.nbu.admin.bmr.db.System) m_editConf
          .getBmrObject().m_vSystem.get(0);
        // Creates the original size instance with the configuration RAM size
        originalSize = new SizeInUnits(system.getTotalPhysicalMemorySize());
        // The original size is shown in the unit SizeInUnits chooses for it. The label takes the
        // unit name from getSizeUnits at the same index, so the two arrays must agree.
        txtOriginalSize = new DefaultTextField(String.valueOf(originalSize
          .getUnitSize()));
        txtOriginalSize.setEditable(false);
        // Set the label with unit
        lblOriginalSize = new CommonLabel(vrts.common.utilities.Util.getSizeUnits()[originalSize
          .getUnitIndex()]);

        // Add objects on the top (or second) panel
        Utilities.constrain(lblOriginal, topPanel, 0, 0,
          java.awt.GridBagConstraints.WEST,
          java.awt.GridBagConstraints.HORIZONTAL, new java.awt.Insets(30, 50, 5, 10),
          0, 0, 1, 1);

        Utilities.constrain(txtOriginalSize, topPanel, 0, 1,
          java.awt.GridBagConstraints.WEST, java.awt.GridBagConstraints.HORIZONTAL,
          new java.awt.Insets(5, 50, 5, 0), 0, 0, 1, 1);
        Utilities.constrain(lblOriginalSize, topPanel, 1, 1,
          java.awt.GridBagConstraints.WEST, java.awt.GridBagConstraints.HORIZONTAL,
          new java.awt.Insets(5, 5, 5, 10), 0, 0, 1, 1);
        // This empty label has weightx 1, so column 2 takes the extra width and the field and unit
        // stay at the left.
        Utilities.constrain(new JVLabel(), topPanel, 2, 1,
          java.awt.GridBagConstraints.WEST, java.awt.GridBagConstraints.HORIZONTAL,
          new java.awt.Insets(5, 5, 5, 10), 1, 0, 1, 1);
        // Add seprator
        Utilities.constrain(new javax.swing.JSeparator(), topPanel, 0, 2,
          java.awt.GridBagConstraints.WEST,
          java.awt.GridBagConstraints.HORIZONTAL,
          new java.awt.Insets(10, 50, 5, 10), 1, 0, 3, 1);

        Utilities.constrain(lblNew, topPanel, 0, 3,
          java.awt.GridBagConstraints.WEST,
          java.awt.GridBagConstraints.HORIZONTAL, new java.awt.Insets(5, 50, 5, 10),
          0, 0, 1, 1);
        Utilities.constrain(txtNewSize, topPanel, 0, 4,
          java.awt.GridBagConstraints.WEST,
          java.awt.GridBagConstraints.BOTH,
          new java.awt.Insets(5, 50, 5, 0), 0, 0, 1, 1);
        Utilities.constrain(cmbNewSize, topPanel, 1, 4,
          java.awt.GridBagConstraints.WEST, java.awt.GridBagConstraints.HORIZONTAL,
          new java.awt.Insets(5, 5, 5, 10), 0, 0, 1, 1);
        Utilities.constrain(new JVLabel(), topPanel, 2, 4,
          java.awt.GridBagConstraints.WEST, java.awt.GridBagConstraints.HORIZONTAL,
          new java.awt.Insets(5, 5, 5, 10), 1, 0, 1, 1);

        // Add blank space to grow the panel
        Utilities.constrain(new JVLabel(), topPanel, 0, 5,
          java.awt.GridBagConstraints.WEST,
          java.awt.GridBagConstraints.BOTH,
          new java.awt.Insets(5, 50, 5, 10), 1, 1, 3, 1);

        // Add the top panel on the main panel
        Utilities.constrain(topPanel, mainPanel, 0, 0,
          java.awt.GridBagConstraints.NORTH,
          java.awt.GridBagConstraints.BOTH, new java.awt.Insets(0, 0, 0, 0), 1,
          1, 1, 1);

        return mainPanel;
    }

    /**
     * Auxiliar method to monitor the textField and combo box.
     * 
     * @param comp
     *            component (JComboBox or JTextField) to check the new value of
     *            the RAM size.
     */
    private void updateNewSize(Object comp) {
        // Empty or zero text is ignored, so newSize keeps its last value. A combo event sets only
        // the unit index; any other source sets only the unit size.
        if (txtNewSize.getText() != null && txtNewSize.getText().length() > 0
          && Double.valueOf(txtNewSize.getText().trim()).doubleValue() != 0) {
            if (comp instanceof javax.swing.JComboBox) {
                newSize.setUnitIndex(cmbNewSize.getSelectedIndex());
            } else {
                newSize
                  .setUnitSize(Double.valueOf(txtNewSize.getText().trim()));
            }
        }
    }

    /**
     * Sets the update refresh flag for the current view.
     * 
     * @param refreshNeeded
     *            a refresh needed flag.
     */
    protected void setRefreshNeeded(boolean refreshNeeded) {
        m_refreshDataNeeded = refreshNeeded;
    }

    /**
     * Returns a boolean flag indicating whether a refresh is needed.
     * 
     * @return a value indicating whether a refresh is needed
     */
    protected boolean isRefreshNeeded() {
        // A pending, unsaved change suppresses the refresh so the typed value is not lost.
        if (isUpdateNeeded()) {
            return false;
        }
        return m_refreshDataNeeded;
    }

    /**
     * Returns a boolean flag indicating whether an update is needed.
     * 
     * @return a value indicating whether an update is needed
     */
    protected boolean isUpdateNeeded() {
        // An update is needed only when the text is nonzero, newSize is positive and newSize
        // differs from the original size according to compareTo.
        if (txtNewSize.getText() != null && txtNewSize.getText().length() > 0
          && Double.valueOf(txtNewSize.getText().trim()).doubleValue() != 0
          && newSize != null && !(newSize.getUnitSize() <= 0)
          && originalSize.compareTo(newSize) != 0) {
            return true;
        }
        return false;
    }

    /**
     * Saves the settings in the configuration dialog.
     */
    protected void saveSettings() {
        // The listener must be registered before the request is sent, so the completion or failure
        // event reaches this view.
        initializeClientConfigPortal();
        ((EditConfigurationDialog) getDialog())
          .startProgressStatus(LB_Saving_Changes);
        // newSize is converted to bytes from its unit size and unit index before it is sent.
        m_bmrConfigPortal.changeRAMSize(getConfig(),
          SharedUtil.convertSizeToBytes(newSize.getUnitSize(), newSize
            .getUnitIndex()), m_bmrConfigModelAdapter);
    }

    /**
     * Private method that initialize the config portal and its listener.
     */
    private void initializeClientConfigPortal() {
        getClientConfigPortal();
        // A new adapter is created on every save. removePortalListener removes only the most
        // recent one.
        m_bmrConfigModelAdapter = new RAMClientConfigModelAdapter();
        m_bmrConfigPortal.addClientConfigurationModelListener(m_bmrConfigModelAdapter);
    }

    /**
     * Updates the current dialog's view. Used when the data is changed either
     * internally or externally.
     */
    protected void updateCurrentView() {
        // Skipped while there is no Bmr object. The RAM size is read from the first System in
        // m_vSystem, as in getMainDisplayComponent.
        if (m_editConf.getBmrObject() != null) {
            // Get the system
            vrts.nbu.admin.bmr.db.System system = (vrts.nbu.admin.bmr.db.System) m_editConf
              .getBmrObject().m_vSystem.get(0);
            // Creates the original size instance with the configuration RAM
            // size
            originalSize = new SizeInUnits(system.getTotalPhysicalMemorySize());
            txtOriginalSize.setText(String.valueOf(originalSize.getUnitSize()));
            // Set the label with unit
            lblOriginalSize.setText(vrts.common.utilities.Util.getSizeUnits()[originalSize
              .getUnitIndex()]);

            // Resetting newSize and clearing the field makes isUpdateNeeded false after a reload.
            newSize = new SizeInUnits(0L);
            txtNewSize.setText("");
            cmbNewSize.setSelectedIndex(0);
        }
    }

    /**
     * Refreshes the data fields shown in the configuration dialog.
     */
    protected void refreshData() {
        vrts.nbu.admin.icache.bmr.adapter.IBMRClientConfigurationDelegate portal = getClientConfigPortal();

        m_editConf.startProgressStatus(LB_Refreshing_Data);
        // The refresh result goes to the dialog's config listener, not to this view's adapter.
        portal.refreshConfigDetails(getConfig().getId(), m_editConf
          .getConfigListener(), false);
    }

    /**
     * Returns the id of the tree node for this view.
     */
    protected int getNodeID() {
        // Fixed id of this view's node in the configuration tree.
        return 8;
    }

    /**
     * Help event which is invoked when Help has to be presented
     */
    protected void helpClicked() {
        Util.showHelpTopic("Bmr", "B2VChangeConfig_RAMSSelected",
          vrts.common.utilities.Util.getWindow(m_editConf));
    }

    /**
     * returns the portal instance either by creating new one or from the
     * EditConfigurationDialog object.
     * 
     * @return returns the client config portal.
     */
    vrts.nbu.admin.icache.bmr.adapter.IBMRClientConfigurationDelegate getClientConfigPortal() {
        // Fetched from the dialog once and cached. Later calls return the same instance.
        if (m_bmrConfigPortal == null) {
            m_bmrConfigPortal = m_editConf.getConfigPortal();
        }
        return m_bmrConfigPortal;
    }

    /**
     * Removes the model listener.
     */
    protected void removePortalListener() {
        // Relies on initializeClientConfigPortal having set both the portal and the adapter.
        // Otherwise there is nothing to remove.
        m_bmrConfigPortal.removeClientConfigurationModelListener(m_bmrConfigModelAdapter);
    }

    /**
     * class Overrides the BMRClientConfigurationAdapter with the portal
     * specific functionality.
     */
    class RAMClientConfigModelAdapter extends
      vrts.nbu.admin.icache.bmr.adapter.BMRClientConfigurationModelAdapter {
        /**
         * One-shot listener for a single save. Both outcomes unregister it before doing anything
         * else.
         */
        public void clientConfigChanged(
          vrts.nbu.admin.icache.bmr.adapter.BMRConfigChangeModelEvent evt) {
            // Unregistering first keeps later portal events from reaching this adapter. The
            // refresh then reloads the changed RAM size.
            removePortalListener();
            // The RAM was changed, so reload the view
            refreshData();
            ((EditConfigurationDialog) getDialog()).stopProgressStatus();
        }

        public void portalException(
          vrts.nbu.admin.icache.PortalExceptionEvent pvEx) {
            // On failure the view is reloaded only if a refresh was requested through
            // setRefreshNeeded.
            removePortalListener();
            Utilities.handlePortalException(pvEx, getDialog());
            ((EditConfigurationDialog) getDialog()).stopProgressStatus();
            // reload the view if a refresh was requested
            if (m_refreshDataNeeded) {
                refreshData();
            }
        }
    }
}
