package vrts.nbu.admin.policymgmt.dialogs.bkupsel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

import vrts.common.swing.JVCheckBox;
import vrts.nbu.admin.policymgmt.util.LocalizedString;

/**
 * Panel that chooses the Exchange backup selections of a policy: the Information Store and the
 * Directory. It remembers the states it was given, so the caller can tell what the user changed.
 */
public class EditExchangeFilePanel extends JPanel {

    private final JVCheckBox informationStoreCheckBox = new JVCheckBox(LocalizedString.INFORMATION_STORE_LABEL);

    private final JVCheckBox directoryCheckBox = new JVCheckBox(LocalizedString.DIRECTORY_LABEL);

    private boolean initialInformationStore = false;

    private boolean initialDirectory = false;

    public EditExchangeFilePanel() {
        super(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(10, 10, 0, 10), 0, 0);
        add(informationStoreCheckBox, c);
        c.gridy = 1;
        c.weighty = 1.0;
        c.insets = new Insets(5, 10, 10, 10);
        add(directoryCheckBox, c);
    }

    /** Shows the Information Store as selected or not, and remembers that state. */
    public void setInformationStoreSelected(boolean state) {
        initialInformationStore = state;
        informationStoreCheckBox.setSelected(state);
    }

    public boolean isInformationStoreSelected() {
        return informationStoreCheckBox.isSelected();
    }

    /** @return true if the Information Store selection differs from the one last set */
    public boolean hasInformationStoreSelectionChanged() {
        return informationStoreCheckBox.isSelected() != initialInformationStore;
    }

    /** Shows the Directory as selected or not, and remembers that state. */
    public void setDirectorySelected(boolean state) {
        initialDirectory = state;
        directoryCheckBox.setSelected(state);
    }

    public boolean isDirectorySelected() {
        return directoryCheckBox.isSelected();
    }

    /** @return true if the Directory selection differs from the one last set */
    public boolean hasDirectorySelectionChanged() {
        return directoryCheckBox.isSelected() != initialDirectory;
    }
}
