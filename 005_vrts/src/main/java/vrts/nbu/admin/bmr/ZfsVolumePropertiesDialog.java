/*
 * Builds a two-tab properties dialog for a ZFS volume and turns the user's edits into a list of
 * quoted attribute strings for a change request. initialize() reads the volume from the properties
 * arguments and looks up its storage pool and user-defined properties. When the dialog is
 * editable, it also creates the size and reservation inputs, whose listeners keep the shared
 * reservation and size values current. getPropertiesPanel() then builds the General and Other tabs
 * from those fields, and validateOnFinish() rejects a reservation larger than the size.
 * getDDRChangePropertiesArgSupplier() compares each control with the stored volume and emits only
 * the changed attributes, while isToMap switches the title and turns the result into a map
 * operation onto the pool.
 */
package vrts.nbu.admin.bmr;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.net.URL;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTabbedPane;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.DefaultTextField;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.SizeInUnits;
import vrts.common.utilities.Util;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.ZFS_COMPRESSION_TYPE;
import vrts.nbu.admin.bmr.db.ZfsStoragePool;
import vrts.nbu.admin.bmr.db.ZfsVolume;
import vrts.shared.utilities.SharedUtil;

public class ZfsVolumePropertiesDialog extends BaseDDRPropertiesDialog implements LocalizedConstants {

    /**
     * Volume being shown, cast from m_propArgs.bmrObject in initialize(); every tab and every
     * comparison in the change builder reads its stored values.
     */
    private ZfsVolume m_ZfsVolume;

    /**
     * Pool whose id matches the volume's pool id, or null when no pool in the list matches; its
     * name fills the General tab and, in map mode, the storagepool attribute.
     */
    private ZfsStoragePool storagePool;

    private CommonTabbedPane propertiesTabbedPane;

    /**
     * Fixed tab positions, used both when inserting the tabs and, for the Other tab, when the
     * change listener recognises the selected tab.
     */
    private static final int INDEX_GENERAL_PROPERTIES_VIEW = 0;

    private static final int INDEX_OTHER_PROPERTIES_VIEW = 1;

    /**
     * These combos are created only while the Other tab is built in editable mode, so they stay
     * null in read-only mode and the change builder skips them.
     */
    LightComboBox cmbChecksum;

    LightComboBox cmbCompression;

    LightComboBox cmbReadonly;

    /**
     * The reservation and size inputs are created in initialize() only when the dialog is
     * editable, and their listeners write into the reservation and size fields below.
     */
    CommonTextField txtReservation;

    LightComboBox cmbReservation;

    CommonTextField txtSize;

    /**
     * Shows the largest allowed reservation, first from the volume's stored length and later from
     * the edited size.
     */
    CommonLabel lblReservationMax;

    LightComboBox cmbSize;

    /**
     * Working reservation and size, built from the stored volume and then changed by the input
     * listeners; validation and the change builder compare these, not the raw text.
     */
    private SizeInUnits reservation;

    private SizeInUnits size;

    /**
     * Table of user-defined properties, filled in initialize(); its current rows are diffed
     * against the stored ones when the change is built.
     */
    private ZfsUserDefinedPropertiesPanel propertiesPanel;

    private boolean isToMap;

    /**
     * Only stores the mapping flag; all other state is built later in initialize().
     */
    ZfsVolumePropertiesDialog(DDRPropertiesArgsSupplier propArgs, boolean isToMap) {
        super(propArgs);
        this.isToMap = isToMap;
    }

    /**
     * Lays out pool name, volume name and total size in a 2x2 grid, of which three cells are
     * filled, followed by a separator, a heading and the user-property table. It reads
     * storagePool, size, propertiesPanel and, when editable, txtSize and cmbSize, all of which
     * initialize() must have set first.
     */
    private JPanel getGeneralPropertiesViewPane() {

        JPanel generalPanel = new JPanel();
        generalPanel.setLayout(new GridBagLayout());

        JPanel topPanel = new JPanel();
        topPanel.setLayout(new GridLayout(2, 2, 0, 0));

        JPanel sizePanel = new JPanel();
        sizePanel.setLayout(new GridBagLayout());

        JPanel poolNamePanel = new JPanel();
        poolNamePanel.setLayout(new GridBagLayout());

        JPanel volumeNamePanel = new JPanel();
        volumeNamePanel.setLayout(new GridBagLayout());

        CommonLabel lblPoolName = new CommonLabel(ZFS_Pool_Name);
        Utilities.constrain(lblPoolName, poolNamePanel, 0, 0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(5, 5, 0, 5), 0.0, 0.0, 1, 1);

        DefaultTextField txtPoolName = new DefaultTextField(storagePool.getName());
        txtPoolName.setEditable(false);

        Utilities.constrain(txtPoolName, poolNamePanel, 0, 1, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL,
                new Insets(5, 5, 5, 5), 1.0, 0.0, 1, 1);

        CommonLabel lblVolumeName = new CommonLabel(ZFS_Volume_Name);
        Utilities.constrain(lblVolumeName, volumeNamePanel, 0, 0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(5, 5, 0, 5), 0.0, 0.0, 1, 1);

        DefaultTextField txtVolumeName = new DefaultTextField(m_ZfsVolume.getName());
        txtVolumeName.setEditable(false);

        Utilities.constrain(txtVolumeName, volumeNamePanel, 0, 1, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL,
                new Insets(5, 5, 5, 5), 1.0, 0.0, 1, 1);

        CommonLabel lblSize = new CommonLabel(LBc_TotalSize);
        Utilities.constrain(lblSize, sizePanel, 0, 0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(0, 5, 0, 5), 0.0, 0.0, 1, 1);

        // The editable branch places the shared txtSize and cmbSize fields so that their listeners
        // keep size current; the read-only branch shows size as fixed text.
        if (m_propArgs.editable) {

            txtSize.setEditable(true);
            lblSize.setLabelFor(txtSize);
            Utilities.constrain(txtSize, sizePanel, 0, 1, GridBagConstraints.WEST,
                    GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 1.0, 0.0, 1,
                    1);

            Utilities.constrain(cmbSize, sizePanel, 1, 1, GridBagConstraints.WEST,
                    GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0.0, 0.0, 1, 1);
        }
        else {
            // This local field hides the txtSize field, so the shared input is left untouched in
            // read-only mode.
            DefaultTextField txtSize = new DefaultTextField(size.toString());
            txtSize.setEditable(false);
            lblSize.setLabelFor(txtSize);
            Utilities.constrain(txtSize, sizePanel, 0, 1, GridBagConstraints.WEST,
                    GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 1.0, 0.0, 1, 1);
        }

        topPanel.add(poolNamePanel);
        topPanel.add(volumeNamePanel);
        topPanel.add(sizePanel);

        Utilities.constrain(topPanel, generalPanel, 0, 0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 1.0, 0.0, 1, 1);

        JSeparator sepearator = new JSeparator();
        Utilities.constrain(sepearator, generalPanel, 0, 1, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0.0, 0.0, 1, 1);

        CommonLabel lblUserDefinedProperties = new CommonLabel(ZFS_USER_DEFINED_PROPERTIES);
        Utilities.constrain(lblUserDefinedProperties, generalPanel, 0, 2,
                GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(5, 15, 5, 5), 0.0, 0.0, 1, 1);

        // A weighty of 1.0 and a gridwidth of 2 let the table absorb all spare space below the top
        // grid.
        Utilities.constrain(propertiesPanel, generalPanel, 0, 3,
                GridBagConstraints.WEST,
                GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 1.0, 1.0, 2, 1);

        return generalPanel;

    }

    /**
     * Builds four cells in a 2x2 grid: reservation, checksum, read-only and compression. The grid
     * sits in the first row of the returned panel, and an empty label with weighty 1.0 in the
     * second row pushes the grid to the top.
     */
    private JPanel getOtherPropertiesViewPane() {

        JPanel emptyPanel = new JPanel();
        emptyPanel.setLayout(new GridBagLayout());

        JPanel otherPropertiesPanel = new JPanel();
        otherPropertiesPanel.setLayout(new GridLayout(2, 2, 10, 0));

        JPanel reservationPanel = new JPanel();
        reservationPanel.setLayout(new GridBagLayout());

        JPanel checksumPanel = new JPanel();
        checksumPanel.setLayout(new GridBagLayout());

        JPanel compressionPanel = new JPanel();
        compressionPanel.setLayout(new GridBagLayout());

        JPanel readonlyPanel = new JPanel();
        readonlyPanel.setLayout(new GridBagLayout());

        Insets labelInsets = new Insets(7, 5, 0, 5);
        Insets txtInsets = new Insets(0, 5, 10, 5);

        // Holds whichever control, combo or read-only field, each section creates, so the label
        // and layout calls after each branch can be shared.
        JComponent component = null;
        int gridy = 0;

        CommonLabel lblReservation = new CommonLabel(ZFS_Reservation);
        Utilities.constrain(lblReservation, reservationPanel, 0, 0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, labelInsets, 0.0, 0.0, 1, 1);

        if (m_propArgs.editable) {

            this.txtReservation.setEditable(true);
            lblReservation.setLabelFor(this.txtReservation);
            Utilities.constrain(txtReservation, reservationPanel, 0, 1, GridBagConstraints.WEST,
                    GridBagConstraints.BOTH, new Insets(0, 3, 0, 0),
                    1.0, 0.0, 1, 1);

            Utilities.constrain(cmbReservation, reservationPanel, 1, 1, GridBagConstraints.WEST,
                    GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0.0, 0.0, 1, 1);
        }
        else {
            // In read-only mode the stored reservation is shown through SizeInUnits formatting and
            // cannot be edited.
            DefaultTextField txtReservation =
                    new DefaultTextField(new SizeInUnits(m_ZfsVolume.getReservation()).toString());
            txtReservation.setEditable(false);
            lblReservation.setLabelFor(txtReservation);
            Utilities.constrain(txtReservation, reservationPanel, 0, 1, GridBagConstraints.WEST,
                    GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0),
                    1.0, 0.0, 1, 1);
        }

        // The initial text uses the stored length; in editable mode the tab change listener
        // replaces it with the current size each time this tab is selected.
        lblReservationMax =
                new CommonLabel(
                        SharedUtil.format(ZFS_LblMaximum, new SizeInUnits(m_ZfsVolume.getLength()))
                                .toString());

        Utilities.constrain(lblReservationMax, reservationPanel, 0, 2,
                GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 3, 20, 0),
                0.0, 0.0, 2, 1);

        CommonLabel lblChecksum = new CommonLabel(ZFS_Checksum);
        Utilities.constrain(lblChecksum, checksumPanel, 0, 0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, labelInsets, 0.0, 0.0, 1, 1);

        // Choices are the labels BMRConstants gives for checksum codes 1 to 5. The stored code is
        // selected by its label, and the change builder later compares labels rather than codes.
        String[] checksum =
                new String[] { BMRConstants.getZfsChecksumString(1),
                        BMRConstants.getZfsChecksumString(2),
                        BMRConstants.getZfsChecksumString(3),
                        BMRConstants.getZfsChecksumString(4),
                        BMRConstants.getZfsChecksumString(5) };

        if (m_propArgs.editable) {
            // Created here rather than in initialize(), so this combo is non-null only once the
            // Other tab has been built in editable mode.
            cmbChecksum = new LightComboBox(checksum);
            component = cmbChecksum;
            cmbChecksum.setSelectedItem(BMRConstants.getZfsChecksumString(m_ZfsVolume
                    .getCheckSum()));
        }
        else {
            DefaultTextField txtChecksum =
                    new DefaultTextField(BMRConstants.getZfsChecksumString(m_ZfsVolume
                            .getCheckSum()));
            txtChecksum.setEditable(false);
            component = txtChecksum;
        }
        lblChecksum.setLabelFor(component);
        Utilities.constrain(component, checksumPanel, 0, 1, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 0, 33, 0),
                1.0, 0.0, 1, 1);

        CommonLabel lblReadonly = new CommonLabel(ZFS_Readonly);
        Utilities.constrain(lblReadonly, readonlyPanel, 0, 0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0.0, 0.0, 1, 1);

        if (m_propArgs.editable) {

            // The On and Off labels stand for the boolean getReadOnly(); the change builder turns
            // the selection back into a boolean by comparing it with LB_On.
            String[] readOnly = new String[] { LB_On, LB_Off };

            cmbReadonly = new LightComboBox(readOnly);
            component = cmbReadonly;
            cmbReadonly.setSelectedItem(m_ZfsVolume.getReadOnly() ? LB_On : LB_Off);
        }
        else {
            DefaultTextField txtReadonly =
                    new DefaultTextField(m_ZfsVolume.getReadOnly() ? LB_On : LB_Off);
            txtReadonly.setEditable(false);
            component = txtReadonly;
        }
        lblReadonly.setLabelFor(component);
        Utilities.constrain(component, readonlyPanel, 0, 1, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0),
                1.0, 0.0, 1, 1);

        MultilineLabel lblReadonlyMsg = new MultilineLabel(2, 8);
        lblReadonlyMsg.setText(ZFS_ReadonlyMessage);
        Utilities.constrain(lblReadonlyMsg, readonlyPanel, 0, 2,
                GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 0),
                0.0, 0.0, 1, 1);

        CommonLabel lblCompression = new CommonLabel(ZFS_Compression);
        Utilities.constrain(lblCompression, compressionPanel, 0, 0,
                GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 1.0, 0.0, 1, 1);

        // Compression choices are labels; the change builder turns the selected label back into an
        // integer code with ZFS_COMPRESSION_TYPE.getIntVal.
        String[] compression =
                new String[] { ZFS_COMPRESSION_TYPE.getStringVal(1),
                        BMRConstants.getZfsCompressionString(2),
                        BMRConstants.getZfsCompressionString(3) };

        if (m_propArgs.editable) {
            cmbCompression = new LightComboBox(compression);
            cmbCompression.setSelectedItem(BMRConstants.getZfsCompressionString(m_ZfsVolume
                    .getCompression()));
            component = cmbCompression;
        }
        else {
            DefaultTextField txtCompression =
                    new DefaultTextField(BMRConstants.getZfsCompressionString(m_ZfsVolume
                            .getCompression()));
            txtCompression.setEditable(false);
            component = txtCompression;
        }
        lblCompression.setLabelFor(component);
        Utilities.constrain(component, compressionPanel, 0, 1, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 0, 31, 0),
                1.0, 0.0, 1, 1);

        otherPropertiesPanel.add(reservationPanel);
        otherPropertiesPanel.add(checksumPanel);
        otherPropertiesPanel.add(readonlyPanel);
        otherPropertiesPanel.add(compressionPanel);

        Utilities.constrain(otherPropertiesPanel, emptyPanel, 0, 0, GridBagConstraints.WEST,
                GridBagConstraints.BOTH, labelInsets, 1.0, 0.0, 1, 1);

        // This empty label exists only to take the vertical weight, so the property grid stays at
        // the top.
        CommonLabel lblEmpty = new CommonLabel("");
        Utilities.constrain(lblEmpty, emptyPanel, 0, 1, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, labelInsets, 1.0, 1.0, 1, 1);

        return emptyPanel;
    }

    /**
     * Must run before getPropertiesPanel(), because it creates the tab pane, the table, the
     * working sizes and, in editable mode, the inputs and listeners that the tab builders place.
     */
    @Override
    protected void initialize() {

        m_ZfsVolume = (ZfsVolume) m_propArgs.bmrObject;

        // Searches the bmr's pool list by the volume's pool id; when nothing matches, storagePool
        // stays null.
        Object obj =
                Bmr.getObjectById(m_propArgs.bmr.m_vZfsStoragePool, m_ZfsVolume
                        .getZfsStoragePoolId());
        if (obj != null) {
            storagePool = (ZfsStoragePool) obj;
        }

        propertiesPanel = new ZfsUserDefinedPropertiesPanel();

        // Loads the volume's user properties from the bmr; the table receives the editable flag so
        // it knows whether values may be changed.
        Vector userProperties =
                VolFind.findUserproperitesByZfsVolumeId(m_propArgs.bmr, m_ZfsVolume
                        .getId());
        propertiesPanel.updatePropertiesTable(userProperties, m_propArgs.editable);

        // The stored values are wrapped so they can be shown and edited as a unit size plus a unit
        // index.
        reservation = new SizeInUnits(m_ZfsVolume.getReservation());
        size = new SizeInUnits(m_ZfsVolume.getLength());

        propertiesTabbedPane = new CommonTabbedPane();

        if (m_propArgs.editable) {

            // The text shows the unit size and the combo the unit index; for example, a unit size
            // of 2.0 with unit index 3 shows "2.0" and selects the fourth entry of
            // Util.getSizeUnits().
            txtReservation = new CommonTextField(String.valueOf(reservation.getUnitSize()));
            txtReservation.addValidator(Utilities.getFloatValidator());

            cmbReservation = new LightComboBox(Util.getSizeUnits());
            cmbReservation.setSelectedIndex(reservation.getUnitIndex());

            txtSize = new CommonTextField(String.valueOf(size.getUnitSize()));
            txtSize.addValidator(Utilities.getFloatValidator());

            cmbSize = new LightComboBox(Util.getSizeUnits());
            cmbSize.setSelectedIndex(size.getUnitIndex());

            // A unit change takes effect on the working reservation immediately, without waiting
            // for focus to move.
            cmbReservation.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    reservation.setUnitIndex(((JComboBox) e.getSource()).getSelectedIndex());
                }
            });

            // Typed text is copied into the working reservation only when the field loses focus,
            // and only when it is not blank; blank text keeps the previous value.
            txtReservation.addFocusListener(new FocusListener() {
                public void focusLost(FocusEvent e) {
                    if (txtReservation.getText() != null
                            && txtReservation.getText().trim().length() != 0) {
                        reservation.setUnitSize(Double.valueOf(txtReservation.getText()));
                    }
                }

                public void focusGained(FocusEvent e) {
                }
            });

            // The size input follows the same pattern: the unit is applied at once, the number
            // when the field loses focus.
            cmbSize.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    size.setUnitIndex(((JComboBox) e.getSource()).getSelectedIndex());
                }
            });

            txtSize.addFocusListener(new FocusListener() {
                public void focusLost(FocusEvent e) {
                    if (txtSize.getText() != null && txtSize.getText().trim().length() != 0) {
                        size.setUnitSize(Double.valueOf(txtSize.getText()));
                    }
                }

                public void focusGained(FocusEvent e) {
                }
            });

            // Refresh the reservation maximum with the current size when the other properties tab is shown
            propertiesTabbedPane.addChangeListener(new ChangeListener() {

                public void stateChanged(ChangeEvent e) {

                    CommonTabbedPane pane = (CommonTabbedPane) e.getSource();
                    int sel = pane.getSelectedIndex();
                    if (sel == ZfsVolumePropertiesDialog.INDEX_OTHER_PROPERTIES_VIEW) {
                        lblReservationMax.setText(SharedUtil.format(
                                LocalizedConstants.ZFS_LblMaximum, size.toString()));
                        lblReservationMax.revalidate();
                    }
                }
            });
        }

        // The title depends only on whether the dialog opens for mapping or for plain properties.
        if (!isToMap) {

            m_DG_Title = DG_ZFS_Volume_Properties;
        }
        else {
            m_DG_Title = ZFS_ZfsVolumeMappingWizard;
        }
    }

    @Override
    protected boolean isConfigRefreshNeeded() {
        return true;
    }

    @Override
    protected String getEntityName() {
        return m_ZfsVolume.getName();
    }

    @Override
    protected URL getIconURL() {
        return URL_GF_Disk;
    }

    @Override
    protected void showHelpTopic() {
        Util.showHelpTopic("Bmr", "BMRDialogForZfsPoolProperties", Util.getWindow(this));
    }

    @Override
    protected JPanel getTopIconPanel(URL url, String name) {
        return null;
    }

    @Override
    protected JPanel getPropertiesPanel() {

        JPanel mainPanel = new JPanel();
        mainPanel.setLayout(new GridBagLayout());

        Utilities.constrain(propertiesTabbedPane, mainPanel, 0, 0, GridBagConstraints.WEST,
                GridBagConstraints.BOTH, new Insets(0, 0, 0, 0),
                1.0, 1.0, 1, 1);

        propertiesTabbedPane.insertTab(ZFS_General_Properties, getGeneralPropertiesViewPane(),
                null, INDEX_GENERAL_PROPERTIES_VIEW);

        propertiesTabbedPane.insertTab(ZFS_Other_Properties, getOtherPropertiesViewPane(), null,
                INDEX_OTHER_PROPERTIES_VIEW);

        return mainPanel;
    }

    @Override
    protected boolean validateOnFinish() {

        // For example, a reservation of 10 GB against a size of 8 GB compares greater than zero,
        // so the Other tab (index 1, where the reservation is edited) is selected, an error is
        // shown and false is returned; equal values pass.
        if (reservation.compareTo(size) > 0) {
            propertiesTabbedPane.setSelectedIndex(1);
            AttentionDialog.showMessageDialog(getDialog(), ZFS_VolumeResrvation_Information,
                    DG_BMRMgt, JOptionPane.ERROR_MESSAGE);
            return false;
        }
        return true;
    }

    @Override
    protected DDRChangePropertiesArgSupplier getDDRChangePropertiesArgSupplier() {

        Vector vecAttributes = new Vector();

        // Table rows are compared by position with a freshly loaded list of stored properties, so
        // both must keep the same order; each row whose value differs adds a "userproperty =
        // name=value" entry.
        if (propertiesPanel.getProperties() != null && propertiesPanel.getProperties().size() > 0) {
            for (int i = 0; i < propertiesPanel.getProperties().size(); i++) {

                Vector userProperties =
                        VolFind.findUserproperitesByZfsVolumeId(m_propArgs.bmr, m_ZfsVolume
                                .getId());

                if (!((ZfsUserDefinedProperty) propertiesPanel.getProperties().get(i)).getValue()
                        .equals(((ZfsUserDefinedProperty) userProperties.get(i)).getValue())) {

                    vecAttributes
                            .add(new String(
                                    " \"userproperty = "
                                            + ((ZfsUserDefinedProperty) propertiesPanel
                                                    .getProperties().get(i)).getName()
                                            + "="
                                            + ((ZfsUserDefinedProperty) propertiesPanel
                                                    .getProperties().get(i)).getValue() + "\" "));
                }
            }
        }

        // The checksum is compared and sent as its label text.
        if (cmbChecksum != null
                && !(((String) cmbChecksum.getSelectedItem()).equals(BMRConstants
                        .getZfsChecksumString(m_ZfsVolume.getCheckSum())))) {
            vecAttributes.add(new String(" \"checksum=" + (String) cmbChecksum.getSelectedItem()
                    + "\" "));
        }

        // Compression is compared by label but sent as the integer code that getIntVal returns for
        // the selected label.
        if (cmbCompression != null
                && !(((String) cmbCompression.getSelectedItem()).equals(BMRConstants
                        .getZfsCompressionString(m_ZfsVolume.getCompression())))) {

            vecAttributes.add(new String(" \"compression="
                    + ZFS_COMPRESSION_TYPE.getIntVal((String) cmbCompression.getSelectedItem())
                    + "\" "));
        }

        if (cmbReadonly != null) {
            // The selection is turned back into a boolean and sent as "readonly =true" or
            // "readonly =false" only when it differs from the stored flag.
            boolean m_Readonly = ((String) cmbReadonly.getSelectedItem()).equals(LB_On);
            if (m_Readonly != m_ZfsVolume.getReadOnly()) {
                vecAttributes.add(new String(" \"readonly =" + m_Readonly + "\" "));
            }
        }

        // When the working reservation differs from the stored one, its unit size and unit index
        // are converted to bytes by SharedUtil.convertSizeToBytes and sent as a whole number.
        if (txtReservation.getText() != null && txtReservation.getText().length() != 0) {

            SizeInUnits orignalReservation = new SizeInUnits(m_ZfsVolume.getReservation());
            if (orignalReservation.compareTo(reservation) != 0) {
                long m_Reservation =
                        SharedUtil.convertSizeToBytes(reservation.getUnitSize(), reservation
                                .getUnitIndex());
                vecAttributes.add(new String(" \"reservation=" + m_Reservation + "\" "));
            }
        }

        // The size is handled like the reservation, but is sent under the key "length".
        if (txtSize.getText() != null && txtSize.getText().length() != 0) {
            SizeInUnits orignalLength = new SizeInUnits(m_ZfsVolume.getLength());
            if (orignalLength.compareTo(size) != 0) {
                long m_Size =
                        SharedUtil.convertSizeToBytes(size.getUnitSize(), size.getUnitIndex());
                vecAttributes.add(new String(" \"length=" + m_Size + "\" "));
            }
        }

        DDRChangePropertiesArgSupplier changePropArgSupplier = new DDRChangePropertiesArgSupplier();

        // In map mode a request is always returned, with a map operation and the pool name added,
        // even when nothing was edited; otherwise no edits means a null result.
        if (isToMap) {
            changePropArgSupplier.setOperation("map");
            vecAttributes.add(new String(" \"storagepool=" + storagePool.getName() + "\" "));
        }
        else {
            if (vecAttributes.isEmpty()) {
                return null;
            }
        }

        // The parent is cast to EditConfigurationDialog so the request carries the configuration
        // being edited.
        changePropArgSupplier.setEditableConfig(((EditConfigurationDialog) m_propArgs.parent)
                .getConfig());
        changePropArgSupplier.setResource(m_ZfsVolume);
        changePropArgSupplier.setResourceName(getEntityName());
        changePropArgSupplier.setResourceType(VolFind.getResourceLabel(m_ZfsVolume, null));
        changePropArgSupplier.setAttributes(vecAttributes);

        return changePropArgSupplier;
    }

}
