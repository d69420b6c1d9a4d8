/*
 * Supplies the summary strip for the backup/restore window: four equal columns show the server
 * name, source client, restore-to client and policy type, each as a caption above a value, beside
 * a manage button and, in stand-alone mode, a lock button. The constructor fills the value labels
 * from the given JBPConfig; the setters later replace them, and the getters read them back. Client
 * names are held with "%20" turned into spaces for display and turned back into "%20" on the way
 * out. setFieldsEnabled greys out captions and values according to the tab that is currently
 * selected.
 */
package vrts.nbu.client.JBP;

import java.awt.AWTEventMulticaster;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.ItemSelectable;
import java.awt.event.ItemListener;

import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

import vrts.common.swing.AbstractVAction;
import vrts.common.swing.JVButton;
import vrts.common.utilities.CommonLabel;

/**
 * Declares ItemSelectable, but only stores the listeners: it keeps a multicaster chain of them and
 * reports no selected objects.
 */
class OVInfoPanel extends JPanel implements LocalizedConstants, ItemSelectable
{
    /**
     * These alias the three JBPTab singletons, so callers can pass OVInfoPanel.BACKUP_PANEL and
     * similar values to setFieldsEnabled, which compares them by identity.
     */
    public static final JBPTab BACKUP_PANEL  = JBPTab.BACKUP_TAB;
    public static final JBPTab RESTORE_PANEL = JBPTab.RESTORE_TAB;
    public static final JBPTab PROGRESS_PANEL   = JBPTab.PROGRESS_TAB;

    /**
     * Value labels whose text the setters replace and the getters read.
     */
    private CommonLabel nbServerName;
    private CommonLabel sourceClient;
    private CommonLabel destinationClient;
    private CommonLabel clientType;

    /**
     * Caption labels that never change text; they are held only so setFieldsEnabled can enable or
     * disable them together with their values.
     */
    private CommonLabel lbServerName;
    private CommonLabel lbSourceClient;
    private CommonLabel lbDestinationClient;
    private CommonLabel lbClientType;

    /**
     * lockBtn stays null unless the constructor was called with standAlone true.
     */
    JVButton manageBtn, lockBtn;

    /**
     * Head of the AWTEventMulticaster chain; null means no listener is registered.
     */
    private ItemListener itemListener = null;
    protected JBPConfig jbpConfig_ = null;

    boolean sourceEnabled = true;
    boolean destinationEnabled = true;

    /**
     * Builds a one-row GridBagLayout: the info grid in column 0, manageBtn in column 1 and, only
     * when standAlone, lockBtn in column 2. The config getters are called here, so jbpConfig must
     * be non-null, and a null source or destination client throws NullPointerException at
     * replaceAll.
     */
    public OVInfoPanel(JBPConfig jbpConfig, AbstractVAction manageAction, boolean standAlone, AbstractVAction lockAction)
    {
        GridBagConstraints ct;

        jbpConfig_ = jbpConfig;

        setBorder(new EtchedBorder());
        setLayout(new GridBagLayout());

        JPanel gridPanel = new JPanel();
        // One row and four columns of equal width, filled in the order panels are added: server,
        // client, restore-to, then policy type.
        gridPanel.setLayout(new GridLayout(1, 4, 0, 0));

        ct = new GridBagConstraints();
        ct.gridx = 0; ct.gridy = 0;
        // Only the grid has weightx, so it takes all extra width and the buttons keep their
        // preferred size at the right.
        ct.weightx = 1.0;
        ct.anchor = GridBagConstraints.NORTHWEST;
        ct.fill = GridBagConstraints.HORIZONTAL;
        ct.insets = new Insets(2, 0, 2, 0);
        ((GridBagLayout)getLayout()).setConstraints(gridPanel, ct);
        add(gridPanel);

        manageBtn = new JVButton(manageAction);
        // Clears the text the action supplied, so the button shows no text and is sized by its
        // contents and the 1-pixel margin.
        manageBtn.setText("");
        manageBtn.setMargin(new Insets(1, 1, 1, 1));

        // Insert the manageProps button into the fixed panel.
        ct = new GridBagConstraints();
        ct.gridx = 1; ct.gridy = 0;
        ct.anchor = GridBagConstraints.EAST;
        ct.fill = GridBagConstraints.NONE;
        ct.insets = new Insets(0, 0, 0, 10);
        ((GridBagLayout)getLayout()).setConstraints(manageBtn, ct);
        add(manageBtn);

        if (standAlone) {
            lockBtn = new JVButton(lockAction);
            lockBtn.setText("");
            lockBtn.setMargin(new Insets(1, 1, 1, 1));

            // Insert the lock button into the fixed panel.
            ct = new GridBagConstraints();
            ct.gridx = 2; ct.gridy = 0;
            ct.anchor = GridBagConstraints.EAST;
            ct.fill = GridBagConstraints.NONE;
            ct.insets = new Insets(0, 0, 0, 10);
            ((GridBagLayout)getLayout()).setConstraints(lockBtn, ct);
            add(lockBtn);
        }


        // Each of the four sub-panels uses its own GridBagLayout, with the caption in row 0 and
        // the value in row 1, the value filling horizontally.
        JPanel panel = new JPanel();
        GridBagLayout gridBagLayout = new GridBagLayout();
        panel.setLayout(gridBagLayout);

        // NB master server label
        lbServerName = new CommonLabel(LAB_NBSERVER);
        ct = new GridBagConstraints();
        ct.gridx = 0;
        ct.gridy = 0;
        ct.weighty = 1.0;
        ct.anchor = GridBagConstraints.WEST;
        ct.fill = GridBagConstraints.NONE;
        ct.insets = new Insets(0, 5, 0, 0);
        gridBagLayout.setConstraints(lbServerName, ct);
        panel.add(lbServerName);

        //NB server name
        nbServerName = new CommonLabel(jbpConfig.getServerName());
        ct = new GridBagConstraints();
        ct.gridx = 0;
        ct.gridy = 1;
        ct.weightx = 1.0;
        ct.weighty = 1.0;
        ct.gridwidth = 1;
        ct.anchor = GridBagConstraints.WEST;
        ct.fill = GridBagConstraints.HORIZONTAL;
        ct.insets = new Insets(0, 5, 0, 5);
        gridBagLayout.setConstraints(nbServerName, ct);
        panel.add(nbServerName);

        gridPanel.add(panel);

        // create the Client label panel
        panel = new JPanel();
        gridBagLayout = new GridBagLayout();
        panel.setLayout(gridBagLayout);
        lbSourceClient = new CommonLabel(LAB_CLIENT);

        ct = new GridBagConstraints();
        ct.gridx = 0;
        ct.gridy = 0;
        ct.anchor = GridBagConstraints.WEST;
        ct.fill = GridBagConstraints.NONE;
        ct.insets = new Insets(0, 0, 0, 0);
        gridBagLayout.setConstraints(lbSourceClient, ct);
        panel.add(lbSourceClient);

        // Decodes "%20" to spaces for display; for example "my%20host" is shown as "my host".
        // getSourceClient reverses this.
        sourceClient = new CommonLabel(jbpConfig_.getSourceClient().replaceAll("%20", " "));
        ct = new GridBagConstraints();
        ct.gridx = 0;
        ct.gridy = 1;
        ct.weightx = 1.0;
        ct.gridwidth = 1;
        ct.anchor = GridBagConstraints.WEST;
        ct.fill = GridBagConstraints.HORIZONTAL;
        ct.insets = new Insets(0, 0, 0, 5);
        gridBagLayout.setConstraints(sourceClient, ct);
        panel.add(sourceClient);
        gridPanel.add(panel);


        // create the Restore To label panel
        panel = new JPanel();
        gridBagLayout = new GridBagLayout();
        panel.setLayout(gridBagLayout);
        lbDestinationClient = new CommonLabel(LAB_RESTTO);

        ct = new GridBagConstraints();
        ct.gridx = 0;
        ct.gridy = 0;
        ct.anchor = GridBagConstraints.WEST;
        ct.fill = GridBagConstraints.NONE;
        ct.insets = new Insets(0, 0, 0, 0);
        gridBagLayout.setConstraints(lbDestinationClient, ct);
        panel.add(lbDestinationClient);

        destinationClient = new CommonLabel(jbpConfig_.getDestinationClient().replaceAll("%20", " "));
        ct = new GridBagConstraints();
        ct.gridx = 0;
        ct.gridy = 1;
        ct.weightx = 1.0;
        ct.gridwidth = 1;
        ct.anchor = GridBagConstraints.WEST;
        ct.fill = GridBagConstraints.HORIZONTAL;
        ct.insets = new Insets(0, 0, 0, 5);
        gridBagLayout.setConstraints(destinationClient, ct);
        panel.add(destinationClient);
        gridPanel.add(panel);


        // create the Client Type label panel
        panel = new JPanel();
        gridBagLayout = new GridBagLayout();
        panel.setLayout(gridBagLayout);
        lbClientType = new CommonLabel(LABc_CLASS_TYPE);

        ct = new GridBagConstraints();
        ct.gridx = 0;
        ct.gridy = 0;
        ct.anchor = GridBagConstraints.WEST;
        ct.fill = GridBagConstraints.NONE;
        ct.insets = new Insets(0, 0, 0, 0);
        gridBagLayout.setConstraints(lbClientType, ct);
        panel.add(lbClientType);

        // The policy type from the config is shown under the client-type caption, and
        // getClientType returns it.
        clientType = new CommonLabel(jbpConfig_.getPolicyType());
        ct = new GridBagConstraints();
        ct.gridx = 0;
        ct.gridy = 1;
        ct.weightx = 1.0;
        ct.gridwidth = 1;
        ct.anchor = GridBagConstraints.WEST;
        ct.fill = GridBagConstraints.HORIZONTAL;
        ct.insets = new Insets(0, 0, 0, 5);
        gridBagLayout.setConstraints(clientType, ct);
        panel.add(clientType);
        gridPanel.add(panel);
    }

    public void setServerName(String serverName)
    {
        nbServerName.setText(serverName);
    }

    /**
     * Decodes every "%20" before display; a null argument throws NullPointerException.
     */
    public void setSourceClient(String srcClient)
    {
        sourceClient.setText(srcClient.replaceAll("%20", " "));
    }

    public void setDestinationClient(String destClient)
    {
        destinationClient.setText(destClient.replaceAll("%20", " "));
    }

    public void setPolicyType(String policyType)
    {
        clientType.setText(policyType);
    }

    public String getServerName()
    {
        return(nbServerName.getText());
    }

    public String getSourceClient()
    {
        // Re-encodes every space as "%20", so a displayed "my host" is returned as "my%20host".
        // Text that was set with real spaces also comes back encoded.
        return(sourceClient.getText().replaceAll(" ", "%20"));
    }

    public String getDestinationClient()
    {
        return(destinationClient.getText().replaceAll(" ", "%20"));
    }

    public String getClientType()
    {
        return(clientType.getText());
    }

    @Override
    public void addItemListener (ItemListener listener)
    {
        // AWTEventMulticaster.add returns the other argument when one side is null, so the first
        // registration stores the listener itself and later ones build a chain.
        itemListener = AWTEventMulticaster.add (itemListener, listener);
    }

    @Override
    public void removeItemListener (ItemListener listener)
    {
        itemListener = AWTEventMulticaster.remove (itemListener, listener);
    }

    public ItemListener getItemListener()
    {
        return itemListener;
    }

    @Override
    public Object[] getSelectedObjects()
    {
        // The panel has no selection, so this always returns null.
        return null;
    }

    /**
     * Determine which of the server and client fields and their labels
     * should be enabled.
     *
     *  Tab               Enabled fields
     * Backup            The server fields only.
     *
     * Restore           The server, client, restore-to and policy type
     *                   fields.
     *
     * Progress          None.
     */
    public void setFieldsEnabled(JBPTab selectedTab)
    {
        // Example: RESTORE_PANEL gives true and true, so every field is enabled; BACKUP_PANEL
        // gives true and false; PROGRESS_PANEL or any other value, including null, gives false and
        // false.
        boolean serverEnabled = (selectedTab == BACKUP_PANEL || selectedTab == RESTORE_PANEL);
        boolean clientEnabled = selectedTab == RESTORE_PANEL;

        lbServerName.setEnabled(serverEnabled);
        nbServerName.setEnabled(serverEnabled);
        lbSourceClient.setEnabled(clientEnabled);
        sourceClient.setEnabled(clientEnabled);
        lbDestinationClient.setEnabled(clientEnabled);
        destinationClient.setEnabled(clientEnabled);
        lbClientType.setEnabled(clientEnabled);
        clientType.setEnabled(clientEnabled);
    }


    /**
     * Type-safe enumeration: the constructor is private, so only the three constants exist, and ==
     * comparison in setFieldsEnabled is reliable.
     */
    static class JBPTab
    {
        static final JBPTab BACKUP_TAB  = new JBPTab("backup");
        static final JBPTab RESTORE_TAB = new JBPTab("restore");
        static final JBPTab PROGRESS_TAB   = new JBPTab("progress");

        private String name_ = null;

        private JBPTab(String name)
        {
            name_ = name;
        }
    }
}
