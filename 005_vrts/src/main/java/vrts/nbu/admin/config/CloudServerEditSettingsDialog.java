/*
 * Shows the settings of a cloud storage server as tabs and saves alias changes through the storage
 * server adapter. The constructor fills m_settings with ICloudServerEditSettings panels and builds
 * one tab from each; initialize() must be called afterwards to load current values into the
 * controls and size the dialog. OK validates every panel, copies their values into the shared
 * CloudStorageServerWizardInfo, then updateAlias turns the selected instance and alias into
 * Cloudstore XML and sends it with updateCloudAlias. Errors raised while marshalling or reported
 * back through the listener appear as error dialogs.
 */
package vrts.nbu.admin.config;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.xml.bind.JAXBException;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonTabbedPane;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.Util;
import vrts.nbu.admin.common.NonModalDialog;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.CloudAliasListener;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.CloudServerCredentialsBrokerPanel;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.CloudStorageServerWizardInfo;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.S3AdvancedPropertiesPanel;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.CloudstoreParserHelper;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.cloudstore.Cloudstore;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.cloudstore.CloudstoreObjectFactory;
import vrts.nbu.admin.icache.PortalExceptionEvent;

public class CloudServerEditSettingsDialog extends NonModalDialog implements LocalizedConstants
{
    private static final long serialVersionUID = -7745600918489165445L;

    private CloudStorageServerWizardInfo m_storageServerInfo = null;
    private CloudAliasListenerImpl m_cloudAliasListener = null;
    private Vector<ICloudServerEditSettings> m_settings = null;

    public CloudServerEditSettingsDialog(
            CloudStorageServerWizardInfo storageServerInfo, JDialog parent)
    {
        super(null, parent, LB_EditStorageServerDlgTitle, true);

        m_storageServerInfo = storageServerInfo;
        m_cloudAliasListener = new CloudAliasListenerImpl();
        m_settings = new Vector<ICloudServerEditSettings>();
        // Settings must exist before createMainPanel, which makes one tab per entry in m_settings.
        initializeSettings();
        createMainPanel();
    }

    public void initialize()
    {
        // Each panel loads its controls from the wizard info here, after createMainPanel has
        // already called initialize on it.
        Iterator<ICloudServerEditSettings> iterator = m_settings.iterator();

        while(iterator.hasNext())
        {
            iterator.next().populateControl();
        }

        this.setSize(new Dimension(600, 470));
    }

    private void initializeSettings()
    {
        // Advanced Properties tabPanel is always added to settings array
        m_settings.add(0, new S3AdvancedPropertiesPanel(
                m_storageServerInfo, (this)));

        // The advanced properties panel sits at index 0 as the first tab; the credentials broker
        // tab is added at index 1 only when the selected authentication method string contains
        // "CREDS_CAP", and a null method counts as not containing it.
        if (m_storageServerInfo.getSelectedAuthMethod() != null && m_storageServerInfo.getSelectedAuthMethod().contains(
                "CREDS_CAP"))
        {
            // Add CloudServerCredentialsBrokerPanel tabPanel
            m_settings.add(1, new CloudServerCredentialsBrokerPanel(
                    m_storageServerInfo, null));
        }
        else if (m_settings.size() > 1)
        {
            m_settings.remove(1);
        }
    }

    private void createMainPanel()
    {
        JPanel mainPanel = new JPanel(new GridBagLayout());

        CommonTabbedPane tabbedPane = new CommonTabbedPane();
        Iterator<ICloudServerEditSettings> iterator = m_settings.iterator();

        while (iterator.hasNext())
        {
            // Every panel gets the same preferred width of 550 and is initialized before its panel
            // is fetched, and tabs appear in m_settings order.
            ICloudServerEditSettings setting = iterator.next();
            setting.setPreferredWidth(550);
            setting.initialize();
            JPanel panel = setting.getPanel();
            tabbedPane.addTab(setting.getPanelName(), panel);
        }

        GUIHelper.addTo(mainPanel, tabbedPane, 0, 2, 1, 1, 1.0, 1.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(
                        20, 20, 20, 20), 0, 0);

        // create button panel
        JPanel buttonPanel = createButtonPanel(new OkAction(), null,
                new CancelAction(), new HelpAction());

        GUIHelper.addTo(mainPanel, buttonPanel, 0, 11, 13, 0, new Insets(0, 0,
                10, 20), 0.0, 0.0, 0, 1);

        setContentPane(mainPanel);
    }

    /**
     * Builds a Cloudstore from the wizard's store whose instance list holds only the selected
     * instance and whose alias list holds a single entry for that instance with only the selected
     * alias. When JAXB marshalling fails it shows the error and returns false without contacting
     * the server; on success the XML goes to updateCloudAlias and results arrive through
     * m_cloudAliasListener.
     */
    private boolean updateAlias()
    {
        CloudStorageServerWizardInfo wizardInfo = m_storageServerInfo;
        // A selected alias must be set, because its name is read directly and names the alias to
        // update.
        String aliasName = wizardInfo.getSelectedAlias().getName();
        String storageServerName = wizardInfo.getStorageServerName();

        Cloudstore newCloudstore = new Cloudstore(wizardInfo.getCloudStoreInstance());
        List<Cloudstore.CloudInstance> cloudInstance = newCloudstore.getCloudInstance();
        cloudInstance.clear();
        cloudInstance.add(wizardInfo.getSelectedInstance());

        Cloudstore.CloudInstanceAliasList cloudInstanceAliasList = (new CloudstoreObjectFactory()).createCloudstoreCloudInstanceAliasList();
        cloudInstanceAliasList.setInstanceName(wizardInfo.getSelectedInstance().getName());
        List<Cloudstore.CloudInstanceAliasList.Alias> aliasList = cloudInstanceAliasList.getAlias();
        aliasList.clear();
        aliasList.add(wizardInfo.getSelectedAlias());

        List<Cloudstore.CloudInstanceAliasList> instanceAliasList = newCloudstore.getCloudInstanceAliasList();
        instanceAliasList.clear();
        instanceAliasList.add(cloudInstanceAliasList);

        String instanceXML = "";
        try
        {
            instanceXML = new CloudstoreParserHelper()
                    .marshalCloudstore(newCloudstore);
        }
        catch (JAXBException e)
        {
            instanceXML = "";
            showErrorMessage(e.getMessage());
            return false;
        }
        wizardInfo.getStorageServerAdapter().updateCloudAlias(
                m_cloudAliasListener, aliasName, storageServerName,
                instanceXML);

        return true;
    }

    private void showErrorMessage(String message)
    {
        AttentionDialog.showMessageDialog(this, message,
                LB_EditStorageServerDlgTitle, JOptionPane.ERROR_MESSAGE);
    }

    private class OkAction implements ActionListener
    {
        /**
         * Validation runs over all panels first and returns at the first panel that fails, so no
         * values are copied unless every panel is valid.
         */
        public void actionPerformed(ActionEvent e)
        {
            Iterator<ICloudServerEditSettings> iterator = CloudServerEditSettingsDialog.this.m_settings.iterator();

            while(iterator.hasNext())
            {
                if (!iterator.next().validatePanel())
                {
                    return;
                }
            }

            // A fresh iterator is needed because the first one was used up by validation.
            iterator = CloudServerEditSettingsDialog.this.m_settings.iterator();

            while(iterator.hasNext())
            {
                iterator.next().populateInformation();
            }

            CloudServerEditSettingsDialog.this.updateAlias();
            CloudServerEditSettingsDialog.this.setVisible(false);
            CloudServerEditSettingsDialog.this.dispose();
        }
    }

    private class CancelAction implements ActionListener
    {
        /**
         * Only hides the dialog; panels keep whatever the user entered.
         */
        public void actionPerformed(ActionEvent e)
        {
            CloudServerEditSettingsDialog.this.setVisible(false);
        }
    }

    private class HelpAction implements ActionListener
    {
        /**
         * Opens a fixed help topic with the dialog's owner window as the parent.
         */
        public void actionPerformed(ActionEvent e)
        {
            String helpSet = "Cloud";
            String helpTag = "HZLIDD_S3_CLD_STS_EDIT";

            Window window = CloudServerEditSettingsDialog.this.getOwner();

            Util.showHelpTopic(helpSet, helpTag, window);
        }
    }

    /**
     * Only exceptions are acted on; the add, update and delete callbacks ignore their return
     * values.
     */
    private class CloudAliasListenerImpl implements CloudAliasListener
    {

        public void portalException(PortalExceptionEvent e)
        {
            showErrorMessage(e.getPortalException().getMessage());
        }

        public void addAlias(String returnValue)
        {
        }

        public void updateAlias(String returnValue)
        {
        }

        public void deleteAlias(String returnValue)
        {
        }

    }
}
