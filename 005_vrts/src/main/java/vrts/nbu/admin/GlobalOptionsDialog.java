package vrts.nbu.admin;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.border.EmptyBorder;

import vrts.common.utilities.framework.BaseDialog;
import vrts.nbu.admin.amtr2.OptionsPanel;

/**
 * This class contains the GUI for all options.
 * Each options category will appear as a seperate tab in this dialog.
 */
public class GlobalOptionsDialog extends BaseDialog {

    /**
     * Parent Tabbed Pane
     */
    private JTabbedPane jtab = null;

    /**
     * This keeps a reference to GlobalOptions.
     */
    private GlobalOptions globalOptions = null;

    /**
     * Bottom panel that holds OK, Cancel ... buttons etc.
     */
    private JPanel buttonPanel = null;

    /**
     * Constructor
     * <p>
     *
     * @param go GlobalOptions
     */
    public GlobalOptionsDialog(GlobalOptions go) {
        // The parent frame comes from the options object, so go must not be null.
        super(go.getFrame(),
                vrts.nbu.admin.common.LocalizedConstants.LB_Options);

        globalOptions = go;
        // initGUI must run before the tabs are added, since it creates jtab.
        initGUI();
        setAllAppOptions(globalOptions.getAllAppOptions());
        // Packing after the tabs are added sizes the dialog to the largest tab. Centring comes
        // after, so it uses the final size.
        pack();
        setLocationRelativeTo(getParent());
    }

    /**
     * This method initializes the GUI for the Applications dialog.
     */
    private void initGUI() {
        JPanel content = new JPanel();
        content.setLayout(new BorderLayout());
        content.setBorder(new EmptyBorder(5, 5, 5, 5));

        jtab = new JTabbedPane();
        content.add("Center", jtab);

        buttonPanel = createButtonPanel(true, false);
        buttonPanel.setBorder(new EmptyBorder(10, 10, 10, 10));
        content.add(buttonPanel, "South");

        // Enter in the dialog triggers OK.
        setDefaultButton(getButton("OK"));

        setContentPane(content);
    }

    /**
     * @see java.awt.Window#dispose()
     */
    public void dispose() {
        // Drops the options reference and every tab panel. jtab is null afterwards, so
        // show(Component) cannot be used after dispose.
        globalOptions = null;
        if (jtab != null) {
            jtab.removeAll();
            jtab = null;
        }
        super.dispose();
    }

    /**
     * Adds a tab for each of the given options.
     */
    private void setAllAppOptions(AppOptions[] aos) {
        // A null array adds no tabs, leaving only the buttons.
        if (aos == null) {
            return;
        }

        for (int i = 0; i < aos.length; i++) {
            addAppOptions(aos[i]);
        }
    }

    /**
     * This method gets the display panel for an options tab
     * and adds that tab to the options dialog.
     *
     * @param aOptions AppOptions
     */
    private void addAppOptions(AppOptions aOptions) {
        String displayName = aOptions.getAppName();
        JPanel displayPanel = aOptions.getOptionsDisplayPanel();
        // The AdministrativeOptions entry never gets a tab, although its name and panel are still
        // fetched. JTabbedPane.add(Component) takes the tab title from the component name, so the
        // name is set first.
        if (!aOptions.getAppID().equals("AdministrativeOptions")) {
            displayPanel.setName(displayName);
            jtab.add(displayPanel);
        }
        displayName = null;
        displayPanel = null;
    }

    /**
     * Shows the dialog with the given tab selected.
     */
    void show(Component shownComp) {

        // shownComp must be one of the added tab panels. JTabbedPane rejects any other component.
        // Null keeps the current selection.
        if (shownComp != null) {
            jtab.setSelectedComponent(shownComp);
        }

        show();
    }

    /**
     * This method passes OK on and closes the dialog unless a panel reports an error.
     */
    public void okButton_clicked() {
        // Call the GlobalOption routine here
        globalOptions.okButtonClickedInDialog();

        // The dialog stays open while any OptionsPanel tab reports an error. Panels of other types
        // are not checked. Options are handed OK before this check runs.
        boolean status = true;
        AppOptions alloptions[] = globalOptions.getAllAppOptions();
        if (alloptions != null) {
            for (AppOptions app : alloptions) {
                // we hav to get the status on only if its our OptionsPanel
                if (app.getOptionsDisplayPanel() instanceof OptionsPanel) {
                    if (((OptionsPanel) app.getOptionsDisplayPanel()).isError()) status = false;
                }
            }
        }

        if (status) {
            hide();
        }
    }

    /**
     * This method applies the options.
     */
    public void applyButton_clicked() {
        // Call the apply of Global options
        globalOptions.applyButtonClickedInDialog();
    }

    /**
     * This method resets the options.
     */
    public void resetButton_clicked() {
        // Call the reset of Global options
        globalOptions.resetButtonClickedInDialog();
    }

    /**
     * This method just closes the panel
     */
    public void cancelButton_clicked() {
        // The base class closes the dialog before the options are told about Cancel.
        super.cancelButton_clicked();
        // CAll the cancel of Global options
        globalOptions.cancelButtonClickedInDialog();
    }

    /**
     * This method starts help
     */
    public void helpButton_clicked() {
        // CAll the Help of Global options
        globalOptions.helpButtonClickedInDialog();
    }
}
