/*
 * Shows and edits one ZFS file system of a bare metal restore configuration. initialize reads the
 * file system, its pool, its user-defined properties and the reservation from the arguments, and
 * getPropertiesPanel lays them out in two tabs. When the arguments are editable, the general tab
 * uses combo boxes and a reservation field; otherwise it shows read-only fields and leaves those
 * controls null. getDDRChangePropertiesArgSupplier compares the controls with the stored file
 * system and builds quoted attribute strings for the change, or a "map" request when the dialog
 * was opened for mapping. The hooks use fields that initialize sets, so initialize must run before
 * the panel or the change request is built.
 */
package vrts.nbu.admin.bmr;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.net.URL;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JPanel;

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTabbedPane;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.DefaultTextField;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.SizeInUnits;
import vrts.common.utilities.Util;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.ZFS_COMPRESSION_TYPE;
import vrts.nbu.admin.bmr.db.ZfsFileSystem;
import vrts.nbu.admin.bmr.db.ZfsStoragePool;
import vrts.shared.utilities.SharedUtil;

/**
 * Properties dialog for one ZFS file system, with a general tab (pool, name, mount point, sizes,
 * reservation, checksum, compression, read-only) and a tab of user-defined properties. When
 * editable, OK sends the values that differ from the stored file system, in the same attribute
 * form as the ZFS volume dialog; from the pool map wizard (isToMap) OK maps the file system to
 * its pool.
 */
public class ZfsFileSystemPropertiesDialog extends BaseDDRPropertiesDialog implements LocalizedConstants {

    /**
     * This is taken from bmrObject, and every later hook reads the name, sizes and settings from
     * it.
     */
    private ZfsFileSystem m_ZfsFileSystem;

    /**
     * This stays null when no pool has the file system's pool id; the pool name then shows as
     * empty, and a mapping then adds no storagepool attribute.
     */
    private ZfsStoragePool storagePool;

    private CommonTabbedPane propertiesTabbedPane;

    /**
     * The edited rows of this panel are later compared by position with the stored properties.
     */
    private ZfsUserDefinedPropertiesPanel propertiesPanel;

    /**
     * The four editing controls are created only when the arguments are editable; a null control
     * tells getDDRChangePropertiesArgSupplier to skip that attribute.
     */
    private LightComboBox cmbChecksum;

    private LightComboBox cmbCompression;

    private LightComboBox cmbReadonly;

    private CommonTextField txtReservation;

    private LightComboBox cmbReservation;

    /**
     * This is the edited reservation, changed by the field's focus listener and the unit combo. It
     * is compared with a fresh copy of the stored value.
     */
    private SizeInUnits reservation;

    private boolean isToMap;

    /**
     * isToMap is true when the dialog is shown from the pool map wizard: it then has the mapping
     * title and OK maps the file system.
     */
    ZfsFileSystemPropertiesDialog(DDRPropertiesArgsSupplier propArgs, boolean isToMap) {
        // Any hook that super(propArgs) runs still sees isToMap as false, because the field is set
        // only after it returns.
        super(propArgs);
        this.isToMap = isToMap;
        if (isToMap) {
            // the base constructor has set the title before this flag was known
            m_DG_Title = ZFS_ZfsFileSystemMappingWizard;
            setTitle(m_DG_Title);
        }
    }

    @Override
    protected void initialize() {
        // bmrObject must be a ZfsFileSystem for this cast to succeed.
        m_ZfsFileSystem = (ZfsFileSystem) m_propArgs.bmrObject;

        // The pool is looked up by id in the configuration's pool vector.
        Object obj = Bmr.getObjectById(m_propArgs.bmr.m_vZfsStoragePool, m_ZfsFileSystem.getZfsStoragePoolId());
        if (obj != null) {
            storagePool = (ZfsStoragePool) obj;
        }

        propertiesPanel = new ZfsUserDefinedPropertiesPanel();
        Vector userProperties = VolFind.findUserproperitesByZfsFileSystemId(m_propArgs.bmr, m_ZfsFileSystem.getId());
        // The panel is given the editable flag, so user properties can be changed only when the
        // general tab is editable too.
        propertiesPanel.updatePropertiesTable(userProperties, m_propArgs.editable);

        // This copy is what is shown and edited, so the stored file system value stays available
        // for the comparison.
        reservation = new SizeInUnits(m_ZfsFileSystem.getReservation());
        propertiesTabbedPane = new CommonTabbedPane();
        m_DG_Title = DG_ZFS_FileSystems_Properties;
    }

    private JPanel getGeneralPropertiesViewPane() {
        JPanel panel = new JPanel(new GridBagLayout());
        int row = 0;
        // Each addRow call returns the next free row, which keeps the rows stacked in order.
        row = addRow(panel, row, ZFS_Pool_Name, readOnlyField(storagePool == null ? "" : storagePool.getName()), null);
        row = addRow(panel, row, ZFS_Filesystem_Name, readOnlyField(m_ZfsFileSystem.getName()), null);
        row = addRow(panel, row, ZFS_MountPoint, readOnlyField(m_ZfsFileSystem.getMountPoint()), null);
        row = addRow(panel, row, LBc_TotalSize, readOnlyField(new SizeInUnits(m_ZfsFileSystem.getLength()).toString()), null);
        row = addRow(panel, row, ZFS_UsedSize, readOnlyField(new SizeInUnits(m_ZfsFileSystem.getUsed()).toString()), null);
        row = addRow(panel, row, ZFS_AvaialableSize, readOnlyField(new SizeInUnits(m_ZfsFileSystem.getAvailable()).toString()), null);

        String checksum = BMRConstants.getZfsChecksumString(m_ZfsFileSystem.getCheckSum());
        String compression = BMRConstants.getZfsCompressionString(m_ZfsFileSystem.getCompression());
        // These display strings fill both the read-only fields and the initial selection of the
        // combos.
        String readonly = m_ZfsFileSystem.getReadOnly() ? LB_On : LB_Off;

        if (m_propArgs.editable) {
            // The field shows the size in its current unit and accepts only floating-point text.
            txtReservation = new CommonTextField(String.valueOf(reservation.getUnitSize()));
            txtReservation.addValidator(Utilities.getFloatValidator());
            txtReservation.addFocusListener(new FocusAdapter() {
                public void focusLost(FocusEvent e) {
                    // The typed number reaches reservation when the field loses focus; blank text
                    // leaves it unchanged.
                    if (txtReservation.getText() != null && txtReservation.getText().trim().length() != 0) {
                        reservation.setUnitSize(Double.valueOf(txtReservation.getText()));
                    }
                }
            });
            cmbReservation = new LightComboBox(Util.getSizeUnits());
            cmbReservation.setSelectedIndex(reservation.getUnitIndex());
            cmbReservation.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // Changing the unit changes the unit index only, so the same number is read in
                    // the new unit.
                    reservation.setUnitIndex(cmbReservation.getSelectedIndex());
                }
            });
            row = addRow(panel, row, ZFS_Reservation, txtReservation, cmbReservation);

            // The choices are the display strings for checksum codes 1 to 5, and the stored code's
            // string is preselected.
            cmbChecksum = new LightComboBox(new String[] { BMRConstants.getZfsChecksumString(1),
                    BMRConstants.getZfsChecksumString(2), BMRConstants.getZfsChecksumString(3),
                    BMRConstants.getZfsChecksumString(4), BMRConstants.getZfsChecksumString(5) });
            cmbChecksum.setSelectedItem(checksum);
            row = addRow(panel, row, ZFS_Checksum, cmbChecksum, null);

            cmbCompression = new LightComboBox(new String[] { ZFS_COMPRESSION_TYPE.getStringVal(1),
                    BMRConstants.getZfsCompressionString(2), BMRConstants.getZfsCompressionString(3) });
            cmbCompression.setSelectedItem(compression);
            row = addRow(panel, row, ZFS_Compression, cmbCompression, null);

            cmbReadonly = new LightComboBox(new String[] { LB_On, LB_Off });
            cmbReadonly.setSelectedItem(readonly);
            row = addRow(panel, row, ZFS_Readonly, cmbReadonly, null);
        } else {
            row = addRow(panel, row, ZFS_Reservation, readOnlyField(reservation.toString()), null);
            row = addRow(panel, row, ZFS_Checksum, readOnlyField(checksum), null);
            row = addRow(panel, row, ZFS_Compression, readOnlyField(compression), null);
            row = addRow(panel, row, ZFS_Readonly, readOnlyField(readonly), null);
        }
        // This empty filler takes all extra space across three columns, which keeps the rows at
        // the top.
        Utilities.constrain(new JPanel(), panel, 0, row, GridBagConstraints.WEST, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 1.0, 1.0, 3, 1);
        return panel;
    }

    private static DefaultTextField readOnlyField(String value) {
        // Null values show as an empty field.
        DefaultTextField txt = new DefaultTextField(value == null ? "" : value);
        txt.setEditable(false);
        return txt;
    }

    /**
     * The label goes in column 0 and the field in column 1. Without an extra component the field
     * spans two columns; with one, the extra goes in column 2. Returns row + 1.
     */
    private int addRow(JPanel panel, int row, String label, JComponent field, JComponent extra) {
        CommonLabel lbl = new CommonLabel(label);
        lbl.setLabelFor(field);
        Utilities.constrain(lbl, panel, 0, row, GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(5, 5, 5, 5), 0.0, 0.0, 1, 1);
        Utilities.constrain(field, panel, 1, row, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                new Insets(5, 5, 5, 5), 1.0, 0.0, extra == null ? 2 : 1, 1);
        if (extra != null) {
            Utilities.constrain(extra, panel, 2, row, GridBagConstraints.WEST, GridBagConstraints.NONE,
                    new Insets(5, 0, 5, 5), 0.0, 0.0, 1, 1);
        }
        return row + 1;
    }

    @Override
    protected boolean isConfigRefreshNeeded() {
        // This always reports that the configuration must be reloaded after this dialog.
        return true;
    }

    @Override
    protected String getEntityName() {
        return m_ZfsFileSystem.getName();
    }

    @Override
    protected URL getIconURL() {
        return URL_GF_ZFS_FILESYSTEM;
    }

    @Override
    protected void showHelpTopic() {
        Util.showHelpTopic("Bmr", "BMRDialogForZfsPoolProperties", Util.getWindow(this));
    }

    @Override
    protected JPanel getTopIconPanel(URL url, String name) {
        // Returning null means no top icon panel is given.
        return null;
    }

    @Override
    protected JPanel getPropertiesPanel() {
        JPanel mainPanel = new JPanel(new GridBagLayout());
        Utilities.constrain(propertiesTabbedPane, mainPanel, 0, 0, GridBagConstraints.WEST,
                GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 1.0, 1.0, 1, 1);
        // The general pane is built here, so its controls exist only after getPropertiesPanel has
        // run.
        propertiesTabbedPane.addTab(ZFS_General_Properties, getGeneralPropertiesViewPane());
        propertiesTabbedPane.addTab(ZFS_Other_Properties, propertiesPanel);
        return mainPanel;
    }

    /**
     * The changed values as attributes; null when nothing changed, except that a mapping always
     * gives a "map" request naming the pool.
     */
    @Override
    protected DDRChangePropertiesArgSupplier getDDRChangePropertiesArgSupplier() {
        // Each attribute is a quoted "name=value" string padded with spaces.
        Vector vecAttributes = new Vector();

        Vector edited = propertiesPanel.getProperties();
        if (edited != null && edited.size() > 0) {
            // The stored vector is fetched again and matched by index, which expects the same
            // order and count as the rows loaded in initialize. Only the values that differ are
            // sent.
            Vector stored = VolFind.findUserproperitesByZfsFileSystemId(m_propArgs.bmr, m_ZfsFileSystem.getId());
            for (int i = 0; i < edited.size(); i++) {
                ZfsUserDefinedProperty p = (ZfsUserDefinedProperty) edited.get(i);
                if (!p.getValue().equals(((ZfsUserDefinedProperty) stored.get(i)).getValue())) {
                    vecAttributes.add(" \"userproperty = " + p.getName() + "=" + p.getValue() + "\" ");
                }
            }
        }

        // The checksum is compared and sent as its display string.
        if (cmbChecksum != null && !cmbChecksum.getSelectedItem()
                .equals(BMRConstants.getZfsChecksumString(m_ZfsFileSystem.getCheckSum()))) {
            vecAttributes.add(" \"checksum=" + cmbChecksum.getSelectedItem() + "\" ");
        }

        if (cmbCompression != null && !cmbCompression.getSelectedItem()
                .equals(BMRConstants.getZfsCompressionString(m_ZfsFileSystem.getCompression()))) {
            // The compression is sent as the integer code that getIntVal gives for the selected
            // string, not as text.
            vecAttributes.add(" \"compression="
                    + ZFS_COMPRESSION_TYPE.getIntVal((String) cmbCompression.getSelectedItem()) + "\" ");
        }

        if (cmbReadonly != null) {
            // Read-only is on only when the selection equals LB_On.
            boolean readonly = LB_On.equals(cmbReadonly.getSelectedItem());
            if (readonly != m_ZfsFileSystem.getReadOnly()) {
                vecAttributes.add(" \"readonly =" + readonly + "\" ");
            }
        }

        // The reservation is sent only when the field has text and the edited size differs from
        // the stored one; it is converted to bytes from its unit size and unit index.
        if (txtReservation != null && txtReservation.getText() != null && txtReservation.getText().length() != 0
                && new SizeInUnits(m_ZfsFileSystem.getReservation()).compareTo(reservation) != 0) {
            long bytes = SharedUtil.convertSizeToBytes(reservation.getUnitSize(), reservation.getUnitIndex());
            vecAttributes.add(" \"reservation=" + bytes + "\" ");
        }

        DDRChangePropertiesArgSupplier changePropArgSupplier = new DDRChangePropertiesArgSupplier();
        // A mapping always returns a request with operation "map", even with no changed
        // attributes. A plain edit with no changes returns null.
        if (isToMap) {
            changePropArgSupplier.setOperation("map");
            if (storagePool != null) {
                vecAttributes.add(" \"storagepool=" + storagePool.getName() + "\" ");
            }
        } else if (vecAttributes.isEmpty()) {
            return null;
        }

        // The parent must be an EditConfigurationDialog for this cast to succeed, since the change
        // is applied to that dialog's configuration.
        changePropArgSupplier.setEditableConfig(((EditConfigurationDialog) m_propArgs.parent).getConfig());
        changePropArgSupplier.setResource(m_ZfsFileSystem);
        changePropArgSupplier.setResourceName(getEntityName());
        changePropArgSupplier.setResourceType(VolFind.getResourceLabel(m_ZfsFileSystem, null));
        changePropArgSupplier.setAttributes(vecAttributes);
        return changePropArgSupplier;
    }
}
