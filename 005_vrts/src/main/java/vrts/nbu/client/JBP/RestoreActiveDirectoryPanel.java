package vrts.nbu.client.JBP;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import vrts.common.utilities.CommonCheckBox;
import vrts.common.utilities.MultilineLabel;

/**
 * The "Active Directory" tab of the Active Directory restore dialog: it
 * explains where deleted objects are restored from and lets the user choose
 * to recreate those that are no longer in the Deleted Objects container
 * (tombstone recreation).
 */
public class RestoreActiveDirectoryPanel extends JPanel implements LocalizedConstants {

    private final CommonCheckBox tombStoneCheckBox = new CommonCheckBox(LAB_AD_TOMBSTONE);

    /**
     * @param argSup the restore tree's arguments
     * @param rios   the objects selected for restore
     */
    public RestoreActiveDirectoryPanel(RestoreTreeNodeArgSupplier argSup, Vector rios) {
        setLayout(new GridBagLayout());
        setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(5, 0, 5, 0);

        gbc.gridy = 0;
        add(new MultilineLabel(LAB_AD_DESCRIPTION), gbc);
        gbc.gridy = 1;
        add(tombStoneCheckBox, gbc);
        gbc.gridy = 2;
        add(new MultilineLabel(LAB_AD_NOTE), gbc);
        gbc.gridy = 3;
        gbc.weighty = 1.0;
        add(new JPanel(), gbc);
    }

    /** True when deleted objects are to be recreated. */
    public boolean getTombStone() {
        return tombStoneCheckBox.isSelected();
    }
}
