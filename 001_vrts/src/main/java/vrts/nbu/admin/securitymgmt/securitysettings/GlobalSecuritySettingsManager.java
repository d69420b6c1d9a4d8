/*
 * Builds a tabbed security-settings view with a Secure Communication tab and, when FeatureToggle
 * allows it for the server, a Disaster Recovery tab. getDisplayComponent builds the tab pane once
 * and re-fetches the selected tab's data on each later call. The Disaster Recovery panel is
 * created only the first time its tab is selected, when it replaces a placeholder. Both a tab
 * change and the Refresh action first check the tab being left for unsaved edits; if there are
 * any, they show a warning instead of switching or reloading. getAppMenuBar creates the shared
 * refresh action, so it has to run before getAppToolBar.
 */
package vrts.nbu.admin.securitymgmt.securitysettings;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import vrts.common.swing.JVButton;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonAbstractAction;
import vrts.common.utilities.CommonMenu;
import vrts.common.utilities.CommonTabbedPane;
import vrts.common.utilities.FeatureToggle;
import vrts.common.utilities.framework.UIArgumentSupplier;

public class GlobalSecuritySettingsManager
    implements LocalizedConstants, ChangeListener {
    
    /*
     * UIArgumentSupplier instance handed over to us by the framework. We need
     * this to fetch the server machine name.
     */
    private UIArgumentSupplier argumentSupplier = null;
    /**
     * Created in getAppMenuBar and reused by getAppToolBar, so the menu item and the toolbar
     * button fire the same action instance.
     */
    private RefreshAction refreshAction;
    /**
     * The tabbed pane that hosts individual subsystem tabs.
     */
    private CommonTabbedPane securitySettingsTabs = null;
    //Disaster Recovery panel instance
    private DisasterRecoverySettingsPanel disasterRecoveryPanel = null;
    /**
     * Built in getDisplayComponent together with the tab pane and null until then, which
     * isSettingUnSaved and fetchSettings guard against.
     */
    private SecureCommSettingsPanel secureCommSettings = null;
    /**
     * Tab positions follow the order of addTab in getDisplayComponent: Secure Communication is
     * added first, and Disaster Recovery second, only when the feature toggle passes.
     */
    private static final int SECURE_COMMUNICATION_TAB = 0;
    private static final int DISASTER_RECOVERY_TAB = 1;
    /**
     * Index of the last tab accepted in stateChanged. It starts at 0 to match the first tab, which
     * is selected once added, and is used to put the selection back when the old tab has unsaved
     * edits.
     */
    private int previousTabIndex = 0;    

    public GlobalSecuritySettingsManager(UIArgumentSupplier as) {
        argumentSupplier = as;
    }

    public Component getDisplayComponent() {
        // On the first call the pane is still null, so fetchSettings returns at once; on later
        // calls it reloads whichever tab is selected before the existing pane is returned.
        fetchSettings();
        
        if (securitySettingsTabs == null) {
            securitySettingsTabs = new CommonTabbedPane();
            securitySettingsTabs.setTabPlacement(SwingConstants.BOTTOM);
            // The listener is registered before any tab exists, and adding the first tab selects
            // it, so stateChanged can already run during the addTab below; secureCommSettings is
            // assigned first so it is not null at that point.
            securitySettingsTabs.addChangeListener(this);
            secureCommSettings = new SecureCommSettingsPanel(argumentSupplier);
            securitySettingsTabs.addTab(
                LB_TAB_SECURE_COMM,
                secureCommSettings.getDisplayComponent());
            securitySettingsTabs.setIconAt(SECURE_COMMUNICATION_TAB, new ImageIcon(URL_GF_SecCommsTab));
            securitySettingsTabs.getComponentAt(SECURE_COMMUNICATION_TAB).setName(
                "secureCommunicationTab");
            if(FeatureToggle.isFeatureEnabled(1,
                argumentSupplier.getServerName())){
                    // Only a placeholder panel goes in here; stateChanged swaps in the real
                    // DisasterRecoverySettingsPanel the first time this tab is selected.
                    securitySettingsTabs.addTab(  LB_Tab_Disaster_Recovery,     //"Disaster Recovery" 
                        new JPanel());
                    securitySettingsTabs.setIconAt(DISASTER_RECOVERY_TAB, new ImageIcon(URL_GF_DR_Tab));
            }
        }
        
        return securitySettingsTabs;
    }
    
    /**
     * Checks if current tab has any unsaved settings
     * 
     * @return boolean
     */
    public boolean isSettingUnSaved() {
        // Both branches yield previousTabIndex, because when the selection equals it the selection
        // is that same number. The check is therefore made on the tab the user was on before the
        // current change: moving from tab 0 to tab 1 still asks the Secure Communication panel.
        int selectedIndex = securitySettingsTabs.getSelectedIndex() == previousTabIndex 
            ? securitySettingsTabs.getSelectedIndex() : previousTabIndex;
        switch(selectedIndex) {
            case SECURE_COMMUNICATION_TAB :                
                return (secureCommSettings != null)
                    ? secureCommSettings.isSettingUnSaved()
                    : false;
            // Before the Disaster Recovery tab is first opened, the panel is null and counts as
            // having nothing unsaved.
            case DISASTER_RECOVERY_TAB :                
                return (disasterRecoveryPanel != null)
                    ? disasterRecoveryPanel.isSettingUnSaved() : false;                    
        }
        return false;        
    }
    
    public void showHelp() {
        // Delegates to the selected tab's panel; an index matching neither constant does nothing.
        switch(securitySettingsTabs.getSelectedIndex()) {
            case SECURE_COMMUNICATION_TAB :
                secureCommSettings.showHelp();
                break;
            case DISASTER_RECOVERY_TAB :
                disasterRecoveryPanel.showHelp();
                break;
        }
    }
    public JMenuBar getAppMenuBar() {
        JMenuBar menu_bar = new JMenuBar();
        // A new action is made on each call, replacing any instance that a toolbar built earlier
        // may still hold.
        refreshAction = new RefreshAction();
        CommonMenu menu_action = new CommonMenu(MN_Actions);
        menu_action.add(refreshAction);
        
        menu_bar.add(menu_action);
        
        return menu_bar;
    }
    
    public JToolBar getAppToolBar() {
        JToolBar tool_bar = new JToolBar();
        tool_bar.setFloatable(false);
        // refreshAction is null unless getAppMenuBar ran first.
        tool_bar.add(JVButton.createToolBarButton(refreshAction));
        
        return tool_bar;
    }
    
    private class RefreshAction extends CommonAbstractAction {
        public RefreshAction() {
            super(vrts.shared.LocalizedConstants.MN_Refresh, new ImageIcon(vrts.nbu.LocalizedConstants.URL_Gs_Refresh));
            putValue(Action.SHORT_DESCRIPTION, vrts.shared.LocalizedConstants.TT_Refresh);
            setEnabled(true);
        }

        /**
         * Refresh is refused with a warning while the tab being checked has unsaved edits.
         * Otherwise it reloads the selected tab in the same way fetchSettings does, but without
         * the setFocusOnSaveButton call for the Disaster Recovery tab.
         */
        public void actionPerformed(ActionEvent e) {
            if(isSettingUnSaved()) {                
                displayWarningMessage(
                    securitySettingsTabs.getComponentAt(securitySettingsTabs.getSelectedIndex()));                
            } else {
                if(securitySettingsTabs.getSelectedIndex() == SECURE_COMMUNICATION_TAB)
                    secureCommSettings.getSecuritySettings();
                else if(securitySettingsTabs.getSelectedIndex() == DISASTER_RECOVERY_TAB)
                    disasterRecoveryPanel.isDRCredentialsSet();
            }
        }
    }    
    public void displayWarningMessage(Component component) {
        // The given component is the dialog's parent, and LB_Save_Settings tells the user to click
        // Save or Cancel first.
        AttentionDialog.showMessageDialog(
                component,
                LocalizedConstants.LB_Save_Settings,
                vrts.nbe.LocalizedConstants.TR_GLOBAL_SECURITY_SETTINGS,
                0);            
    }

    /**
     * To handle the notification of individual tabs selected.
     * 
     * @param event
     *                ChangeEvent
     */
    public void stateChanged(ChangeEvent event) {

        // If the tab being left has unsaved edits, the selection is put back. The listener is
        // detached around setSelectedIndex so that the call does not run this method again and
        // repeat the check and warning.
        if(isSettingUnSaved()) {
            securitySettingsTabs.removeChangeListener(this);
            securitySettingsTabs.setSelectedIndex(previousTabIndex);
            securitySettingsTabs.addChangeListener(this);
            displayWarningMessage(securitySettingsTabs);
        } else {
            // Reloads the newly selected tab; a Disaster Recovery panel that does not exist yet is
            // skipped here and built below.
            fetchSettings();
        }
        // After a reverted change this equals the old previousTabIndex, so the tab with unsaved
        // edits stays the one checked next time.
        previousTabIndex = securitySettingsTabs.getSelectedIndex();
        
        // The panel is created only once: later selections find it non-null and keep it, so its
        // state persists across tab switches.
        if((securitySettingsTabs.getSelectedIndex() == DISASTER_RECOVERY_TAB) && disasterRecoveryPanel == null) {
            disasterRecoveryPanel = new DisasterRecoverySettingsPanel(argumentSupplier);
            securitySettingsTabs.setComponentAt(DISASTER_RECOVERY_TAB, disasterRecoveryPanel.getDisplayComponent());
            securitySettingsTabs.getComponentAt(DISASTER_RECOVERY_TAB).setName(
                "disasterRecoveryTab");
        }
    }
    
    private void fetchSettings() {
        
        // getDisplayComponent calls this before the pane exists, so null means there is nothing to
        // fetch yet.
        if (securitySettingsTabs == null) {
            return;
        }

        if (securitySettingsTabs.getSelectedIndex() == SECURE_COMMUNICATION_TAB) {
        	if (secureCommSettings != null) {
        		secureCommSettings.getSecuritySettings();
        	}
        }
        else if (securitySettingsTabs.getSelectedIndex() == DISASTER_RECOVERY_TAB) {
        	if (disasterRecoveryPanel != null) {
        		disasterRecoveryPanel.isDRCredentialsSet();
        	       // Runs after isDRCredentialsSet for this tab only; the Refresh action calls
        	       // isDRCredentialsSet without it.
        	       disasterRecoveryPanel.setFocusOnSaveButton();
        	}
        }

    }

}
