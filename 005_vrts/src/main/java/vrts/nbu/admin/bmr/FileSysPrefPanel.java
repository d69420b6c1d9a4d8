/*
 * Builds a titled panel of four mutually exclusive radio buttons for how file systems are handled
 * during recovery, and maps between the chosen button and an integer option from 0 to 3. The same
 * index order (create and restore, create only, create without mounting, do not create) is shared
 * by getSelectedOption, setSelectedOption, enableOption and getSelectedOptionString, so an index
 * read from one can be passed to the others. Callers attach a single listener to all four buttons
 * through addActionListener.
 */
package vrts.nbu.admin.bmr;

import java.awt.Insets;

import vrts.common.utilities.CommonRadioButton;
import vrts.shared.utilities.Debug;

/**
 * The panel displays file system options of BMR recover.
 */
public class FileSysPrefPanel extends javax.swing.JPanel implements LocalizedConstants {
    /*
     * create and restore the local fs
     */
    private CommonRadioButton m_radCreateRestoreFS = null;

    /*
     * create fs but do not restore
     */
    private CommonRadioButton m_radCreateOnlyFS = null;

    /*
     * Creates files system but does not mounts it
     */
    private CommonRadioButton m_radCreateDoNotMountFS = null;

    /*
     * do not create anything using these file
     */
    private CommonRadioButton m_radNoCreateFS = null;

    private Insets m_zeroInsets = new Insets(0, 0, 0, 0);

    /**
     * The class' constructor.
     */
    FileSysPrefPanel() {
        // The button group makes selection exclusive, so selecting one button deselects whichever
        // was selected before.
        javax.swing.ButtonGroup grp = new javax.swing.ButtonGroup();
        // y is post-incremented for each button, placing them on rows 0 to 3 in the same order as
        // the option indexes.
        int y = 0;

        setLayout(new java.awt.GridBagLayout());

        m_radCreateRestoreFS = new CommonRadioButton(RB_CreateAndRestoreFileSystem, true);
        grp.add(m_radCreateRestoreFS);
        Utilities.constrain(m_radCreateRestoreFS, this, 0, y++, 
                java.awt.GridBagConstraints.WEST, java.awt.GridBagConstraints.NONE, m_zeroInsets,
                1.0, 1.0, 1, 1);

        m_radCreateOnlyFS = new CommonRadioButton(RB_CreateFileSystemButDoNotRestoreIt);
        grp.add(m_radCreateOnlyFS);
        Utilities.constrain(m_radCreateOnlyFS, this, 0, y++,
                java.awt.GridBagConstraints.WEST, java.awt.GridBagConstraints.NONE, m_zeroInsets,
                1.0, 1.0, 1, 1);

        m_radCreateDoNotMountFS = new CommonRadioButton(RB_CreateDoNotMountFileSystem);
        grp.add(m_radCreateDoNotMountFS);
        Utilities.constrain(m_radCreateDoNotMountFS, this, 0, y++, 
                java.awt.GridBagConstraints.WEST, java.awt.GridBagConstraints.NONE, m_zeroInsets,
                1.0, 1.0, 1, 1);

        m_radNoCreateFS = new CommonRadioButton(RB_DoNotCreateFileSystem);
        grp.add(m_radNoCreateFS);
        Utilities.constrain(m_radNoCreateFS, this, 0, y++,
                java.awt.GridBagConstraints.WEST, java.awt.GridBagConstraints.NONE, m_zeroInsets,
                1.0, 1.0, 1, 1);
        // The outer empty border adds 10 pixels above and 20 below the etched titled border.
        setBorder(javax.swing.BorderFactory.createCompoundBorder(javax.swing.BorderFactory
                .createEmptyBorder(10, 0, 20,0), javax.swing.BorderFactory.createTitledBorder(
                javax.swing.BorderFactory.createEtchedBorder(), LB_FileSystem)));
    }

	/**
	 * The same listener is added to each button, so it fires whichever option the user picks; the
	 * event source tells which one.
	 */
	public void addActionListener(final java.awt.event.ActionListener aList) {
    	m_radCreateRestoreFS.addActionListener(aList);
    	m_radCreateOnlyFS.addActionListener(aList);
    	m_radCreateDoNotMountFS.addActionListener(aList);
    	m_radNoCreateFS.addActionListener(aList);
    }

    /**
     * This method returns the string for the selection option.
     * 
     * @param sel
     *            the selected option
     * @return string representation of the selected option.
     */
    public static String getSelectedOptionString(int sel) {
        // Static so the text can be obtained from a stored index without a panel instance; case
        // order must stay in step with getSelectedOption.
        switch (sel) {
        case 0:
            return ST_CreateAndRestoreFileSystem;

        case 1:
            return ST_CreateFileSystemButDoNotRestoreIt;

        case 2:
            return ST_CreateDoNotMountFileSystem;

        case 3:
            return ST_DoNotCreateFileSystem;

        default:
            Debug.println("FileSysPrefPanel, getSelectedOptionString() : Can't recognize option");
        }

        // Any index outside 0 to 3 is only logged, and null is returned, so callers must handle a
        // null string.
        return null;
    }

    /**
     * Returns the selected option.
     * 
     * @return the selected option.
     */
    public int getSelectedOption() {
        // The buttons are checked in index order and anything not matched falls through to 3, so 3
        // is also returned if no button is selected.
        if (m_radCreateRestoreFS.isSelected()) {
            return 0;
        } else if (m_radCreateOnlyFS.isSelected()) {
            return 1;
        } else if (m_radCreateDoNotMountFS.isSelected()) {
            return 2;
        } else {
            return 3;
        }
    }

    /**
     * set the preferences for given options.
     * 
     * @param createFSPreferences
     */
    public void setSelectedOption(int createFSPreferences) {
        // An unrecognised value is only logged and leaves the current selection unchanged.
        switch (createFSPreferences) {
        case 0:
            m_radCreateRestoreFS.setSelected(true);
            break;
        case 1:
            m_radCreateOnlyFS.setSelected(true);
            break;
        case 2:
            m_radCreateDoNotMountFS.setSelected(true);
            break;
        case 3:
            m_radNoCreateFS.setSelected(true);
            break;
        default:
            Debug.println("FileSysPrefPanel, setSelectedOption() : Can't recognize option");
            break;
        }
    }

    /**
     * activate/deactivate options depending upo the given flag.
     * 
     * @param option
     * @param enable
     */
    public void enableOption(int option, boolean enable) {
        // Disabling a button does not deselect it, so getSelectedOption can still report a
        // disabled option.
        switch (option) {
        case 0:
            m_radCreateRestoreFS.setEnabled(enable);
            break;
        case 1:
            m_radCreateOnlyFS.setEnabled(enable);
            break;
        case 2:
            m_radCreateDoNotMountFS.setEnabled(enable);
            break;
        case 3:
            m_radNoCreateFS.setEnabled(enable);
            break;
        default:
            Debug.println("FileSysPrefPanel, enableOption() : Can't recognize option");
            break;
        }
    }
}
