/*
 * Runs the dialog in which the user names a new configuration for one client and chooses its
 * source: either a copy of one of the client's existing configurations, or a policy plus a backup
 * end date. The constructor gets a server portal, registers two listener adapters, builds the
 * widgets and then fills the source list, either from cached configurations or from a refresh that
 * the configuration adapter delivers later. Selecting the retrieve option asks once for end dates,
 * which the client adapter turns into the policy and date lists. OK sends newConfig and blocks
 * input until an added event with the typed name closes the dialog, or until a portal exception
 * gives input back. dispose unregisters both adapters and drops the dialog from
 * NewConfigurationDialogManager under the key title plus server name.
 */
package vrts.nbu.admin.bmr;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonRadioButton;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.DefaultVectorComboBoxModel;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.bmr.db.Config;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.bmr.adapter.BMRClientBackupEndDateModelEvent;
import vrts.nbu.admin.icache.bmr.adapter.BMRClientConfigurationModelAdapter;
import vrts.nbu.admin.icache.bmr.adapter.BMRClientConfigurationModelEvent;
import vrts.nbu.admin.icache.bmr.adapter.BMRClientModelAdapter;
import vrts.nbu.admin.icache.bmr.adapter.BMRClientModelEvent;
import vrts.nbu.admin.icache.bmr.adapter.IBMRClientConfigurationDelegate;
import vrts.nbu.admin.icache.bmr.adapter.IBMRDelegate;
import vrts.shared.utilities.CharValidator;
import vrts.shared.utilities.ResourceTranslator;

/**
 * The dialog for creating a new BMR configuration.
 * A new BMR configuration is created either by copying an existing
 * configuration of the client, or by retrieving one for a chosen
 * policy and backup end date.
 */
public class NewConfigurationDialog extends CommonDialog implements LocalizedConstants, ActionListener, ItemListener
{

    private CommonLabel 		m_lblNewConfigName = null;
    private CommonLabel         m_lblSourceConfig = null;
    private CommonLabel         m_lblPolicy = null;
    private CommonLabel         m_lblEndDate = null;

    /**
     * The two radio buttons share a ButtonGroup, and each one enables its own set of source
     * widgets through setCopyImportSelected.
     */
    private CommonRadioButton   m_radCopyImportConfig = null;
    private CommonRadioButton   m_radRetrieveFromNBU = null;
    private CommonTextField     m_txtNewConfigNameVal  = null;
    private LightComboBox       m_cmbSourceConfigs = null;
    private LightComboBox       m_cmbPolicy = null;
    private LightComboBox       m_cmbEndDates = null;

    /**
     * The models back the three combos and are replaced as a whole with changeModel whenever new
     * data arrives.
     */
    private DefaultVectorComboBoxModel m_configsModel = null;
    private DefaultVectorComboBoxModel m_policyModel = null;
    private DefaultVectorComboBoxModel m_endDatesModel = null;

    private UIArgumentSupplier      m_uiArgSup;
    private Client                  m_selClient;
    /**
     * This is the source configuration to preselect, and it may be null. When it is null,
     * setConfigurations picks a configuration whose getType() is 2.
     */
    private Config                  m_selConfig = null;
    private IBMRDelegate           m_bmrHostsPortal = null;
    private MyBMRClientModelAdapter  m_bmrClientModelAdapter = null;
    /**
     * Holds the client's configurations, or null until a refresh arrives.
     * setConfigurations(Config[]) sorts this same array in place by name.
     */
    private Config[]                m_configs = null;
    private IBMRClientConfigurationDelegate m_bmrClientConfigPortal = null;
    private MyBMRClientConfigurationModelAdapter  m_bmrConfigModelAdapter = null;
    /**
     * Maps each policy name to a Vector of Long end dates in epoch seconds, as received in the
     * end-date event. The OK handler reads it to turn the chosen display text back into seconds.
     */
    private Hashtable               m_policiesEndDates = null;
    /**
     * Has the same keys as m_policiesEndDates, with each date formatted as display text for the
     * end-date combo. It is built only by setPolicyEndDates.
     */
    private Hashtable               m_formattedPoliciesEndDates = null;
    /**
     * This flag is not read by the dialog itself and is only passed on to newConfig.
     */
    private boolean                 isB2VClient;
    private  AnimationStatusButtonPanel southPanel;
    /**
     * These are the only characters the CharValidator lets the user type into the new-name field.
     */
    private static String           m_confNameValidChars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-+._";

    /**
     * The modal flag goes straight to CommonDialog. selConf may be null, in which case a type-2
     * configuration is preselected instead.
     */
    public NewConfigurationDialog(UIArgumentSupplier argSup, boolean modal, Client selClient, Config selConf,boolean isB2VClient)
    {
        super(argSup.getFrame(),modal);

        this.isB2VClient = isB2VClient;
        m_uiArgSup = argSup;
        m_selClient = selClient;
        m_selConfig = selConf;

        ServerPortal serverPortal;
        try {
            serverPortal = PortalControl.getServerPortal(m_uiArgSup);
        } catch(RuntimeException re) {
            // No existing server portal could be obtained, so create one.
            serverPortal = PortalControl.createServerPortal(m_uiArgSup, m_uiArgSup.getSubject(),
                m_uiArgSup.getServerName());
        }

        m_bmrHostsPortal = serverPortal.getBMRPortal();
        m_bmrClientModelAdapter = new MyBMRClientModelAdapter();
        // Each listener added here is removed again in dispose, so the dialog must be closed
        // through dispose.
        m_bmrHostsPortal.addClientModelListener(m_bmrClientModelAdapter);
        m_bmrClientConfigPortal = serverPortal.getBMRClientConfigurationPortal();
        m_bmrConfigModelAdapter = new MyBMRClientConfigurationModelAdapter();
        m_bmrClientConfigPortal.addClientConfigurationModelListener(m_bmrConfigModelAdapter);

        addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent e)
            {
                dispose();
            }
        });

        // The widgets are built and packed before any data arrives, so the combo sizes come from
        // the preferred sizes set in constructDialog, not from their contents.
        constructDialog();

        pack();

        // A null result means the client's configurations are not cached yet. The dialog shows a
        // wait cursor and requests a refresh, and clientConfigurationRefreshed later fills the
        // list and restores the cursor.
        m_configs = m_bmrClientConfigPortal.getClientConfigurations(selClient.getHostName());
        if (m_configs == null)
        {
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            m_bmrClientConfigPortal.refreshClientConfigurationInfo(selClient.getHostName(), m_bmrConfigModelAdapter);
        } else
            setConfigurations(m_configs);
    }

    private void constructDialog()
    {

        // Labels and combos are indented 40 pixels, which places them under the radio buttons at
        // 20 pixels.
        Insets labelInsets = new Insets(10, 40, 0, 40);
        Insets valueInsets = new Insets(3,40, 0, 40);

        setLayout(new BorderLayout());

        // North panel
        JPanel northPanel = new JPanel();
        northPanel.setLayout(new GridBagLayout());

        int gridy = 0;
        m_lblNewConfigName = new CommonLabel(LBc_NewConfigName);
        Utilities.constrain(m_lblNewConfigName, northPanel, 0, gridy, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(10, 20, 0, 10), 1.0, 1.0, 1, 1);
        m_txtNewConfigNameVal = new CommonTextField();
        m_txtNewConfigNameVal.addValidator(new CharValidator(m_confNameValidChars));
        m_lblNewConfigName.setLabelFor(m_txtNewConfigNameVal);
        Utilities.constrain(m_txtNewConfigNameVal, northPanel, 0, ++gridy, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(3, 20, 20, 30), 1.0, 1.0, 1, 1);

        // Second sub-panel of north panel
        JPanel northPanelDest = new JPanel();
        northPanelDest.setLayout(new GridBagLayout());

        gridy = 0;
        // The copy option starts selected, so the policy and end-date label and combo pairs below
        // are created disabled to match it.
        m_radCopyImportConfig = new CommonRadioButton(LB_CopyConfig, true);
        m_radCopyImportConfig.addItemListener(this);
        Utilities.constrain(m_radCopyImportConfig, northPanelDest, 0, ++gridy, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 20, 0, 10), 1.0, 1.0, 1, 1);
        m_lblSourceConfig = new CommonLabel(LBc_SourceConfiguration);
        Utilities.constrain(m_lblSourceConfig, northPanelDest, 0, ++gridy, GridBagConstraints.WEST, GridBagConstraints.NONE, labelInsets, 1.0, 1.0, 1, 1);
        m_configsModel = new DefaultVectorComboBoxModel();
        m_cmbSourceConfigs = new LightComboBox(m_configsModel);
        m_cmbSourceConfigs.setMaximumRowCount(6);
        // The size is copied before its width is set to 250, and this same object is later given
        // to the end-date combo. As a result both of those combos are 250 wide, while the policy
        // combo keeps its natural width.
        Dimension prefSize = new Dimension(m_cmbSourceConfigs.getPreferredSize());
        prefSize.width = 250;
        m_cmbSourceConfigs.setPreferredSize(prefSize);
        m_cmbSourceConfigs.setUsingSteppedPopup(true);
        m_cmbSourceConfigs.addActionListener(this);
        m_lblSourceConfig.setLabelFor(m_cmbSourceConfigs);
        Utilities.constrain(m_cmbSourceConfigs, northPanelDest, 0, ++gridy, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, valueInsets, 1.0, 1.0, 1, 1);
        m_radRetrieveFromNBU = new CommonRadioButton(LB_RetrieveAPITConfig, false);
        m_radRetrieveFromNBU.addItemListener(this);
        Utilities.constrain(m_radRetrieveFromNBU, northPanelDest, 0, ++gridy, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 20, 0, 10), 1.0, 1.0, 1, 1);

        // Add m_radCopyImportConfig & m_radRetrieveFromNBU to a button group
        ButtonGroup buttongroup = new ButtonGroup();
        buttongroup.add(m_radCopyImportConfig);
        buttongroup.add(m_radRetrieveFromNBU);

        m_lblPolicy = new CommonLabel(LBc_Policy);
        m_lblPolicy.setEnabled(false);
        Utilities.constrain(m_lblPolicy, northPanelDest, 0, ++gridy, GridBagConstraints.WEST, GridBagConstraints.NONE, labelInsets, 1.0, 1.0, 1, 1);
        m_policyModel = new DefaultVectorComboBoxModel();
        m_cmbPolicy = new LightComboBox(m_policyModel);
        m_cmbPolicy.setMaximumRowCount(6);
        m_cmbPolicy.setUsingSteppedPopup(true);
        m_cmbPolicy.setEnabled(false);
        m_cmbPolicy.addActionListener(this);
        m_lblPolicy.setLabelFor(m_cmbPolicy);
        Utilities.constrain(m_cmbPolicy, northPanelDest, 0, ++gridy, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, valueInsets, 1.0, 1.0, 1, 1);
        m_lblEndDate = new CommonLabel(LBc_EndDate);
        m_lblEndDate.setEnabled(false);
        Utilities.constrain(m_lblEndDate, northPanelDest, 0, ++gridy, GridBagConstraints.WEST, GridBagConstraints.NONE, labelInsets, 1.0, 1.0, 1, 1);
        m_endDatesModel = new DefaultVectorComboBoxModel();
        m_cmbEndDates = new LightComboBox(m_endDatesModel);
        m_cmbEndDates.setMaximumRowCount(6);
        m_cmbEndDates.setPreferredSize(prefSize);
        m_cmbEndDates.setEnabled(false);
        m_cmbEndDates.addActionListener(this);
        m_lblEndDate.setLabelFor(m_cmbEndDates);
        Utilities.constrain(m_cmbEndDates, northPanelDest, 0, ++gridy, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(3, 40, 20, 40), 1.0, 1.0, 1, 1);

        // The button panel
        southPanel = new AnimationStatusButtonPanel();
        southPanel.addActionListener(this);

        // Pressing Enter triggers OK, which goes through the same validation path in
        // actionPerformed.
        setDefaultButton(southPanel.getButtonReference(AnimationStatusButtonPanel.OK_BUTTON));

        JPanel mainPanel = new JPanel();

        mainPanel.setLayout(new BoxLayout(mainPanel,BoxLayout.Y_AXIS));

        northPanelDest.setBorder(BorderFactory.createCompoundBorder(
                                                BorderFactory.createEmptyBorder(10,20,20,30),
                                                BorderFactory.createTitledBorder(
                                                BorderFactory.createEtchedBorder(),CH_Operation)));

        mainPanel.add(northPanel);
        mainPanel.add(northPanelDest);

        getContentPane().add(mainPanel,BorderLayout.CENTER);
        getContentPane().add(southPanel,BorderLayout.SOUTH);

    }

    /**
     * Deselection also fires item events, so each branch acts only when its button has become
     * selected.
     */
    public void itemStateChanged(ItemEvent e)
    {
        if (e.getSource() == m_radCopyImportConfig)
        {
            if(m_radCopyImportConfig.isSelected())
                setCopyImportSelected(true);
        }

        else if (e.getSource() == m_radRetrieveFromNBU)
        {
            if(m_radRetrieveFromNBU.isSelected())
            {
                    setCopyImportSelected(false);
                // An empty end-date combo is taken to mean the dates are not loaded yet, so they
                // are requested only on the first switch to retrieve mode. If the request fails,
                // portalException selects the copy option again.
                if (m_cmbEndDates.getItemCount() == 0)
                {
                    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

                    m_bmrHostsPortal.addClientModelListener(m_bmrClientModelAdapter);
                    m_bmrHostsPortal.refreshBackupEndDatesInfo(m_selClient, m_bmrClientModelAdapter);
                }
            }
        }
    }

    /**
     * Replaces the list, then selects m_selConfig if it was given. Otherwise the loop has no break
     * and selects every type-2 entry in turn, so the last one in list order stays selected. With
     * no type-2 entry, the selection is whatever the model keeps.
     */
    public void setConfigurations(Vector configs)
    {
        m_configsModel.changeModel(configs);
        if (m_selConfig != null)
            m_configsModel.setSelectedItem(m_selConfig);
        else
        {
            for(int i = 0; i < configs.size(); i++)
                if(((Config)configs.get(i)).getType() == 2)
                    m_configsModel.setSelectedItem((Config)configs.get(i));
        }
    }

    /**
     * A null array gives an empty list. Sorting happens in place, so the caller's array, usually
     * m_configs, is reordered as well.
     */
    public void setConfigurations(Config[] configs)
    {
        Vector vec = new Vector();
        if(configs != null)
        {
            Arrays.sort(configs,new NameComparator());
            for (int i = 0; i < configs.length; i++)
                vec.add(configs[i]);
        }
        setConfigurations(vec);
    }

    /**
     * A null config with loaded configurations selects the first type-2 entry and returns. If
     * there is none, the selection is left unchanged. A null config before any configurations are
     * loaded falls to the else branch and selects null.
     */
    public void setSelectedConfiguration(Config config)
    {
       if (config == null && m_configs != null)
       {
           for (int i = 0; i < m_configs.length; i++)
           {
                if(m_configs[i].getType() == 2)
                {
                    m_cmbSourceConfigs.setSelectedItem(m_configs[i]);
                    return;
                }
            }
       }
       else
       {
           m_cmbSourceConfigs.setSelectedItem(config);
       }
    }

    /**
     * setPolicyEndDates must have built m_formattedPoliciesEndDates before this is called. The
     * first date in received order is selected, since the dates are not sorted.
     */
    public void setEndDates(String policyName)
    {
        if(policyName != null)
        {
            Vector vecCurrPolicyEndDates = (Vector)m_formattedPoliciesEndDates.get(policyName);
            m_endDatesModel.changeModel(vecCurrPolicyEndDates);
            if(vecCurrPolicyEndDates != null && vecCurrPolicyEndDates.size() > 0)
                m_cmbEndDates.setSelectedItem(vecCurrPolicyEndDates.firstElement());
        }
    }

    /**
     * Rebuilds both display tables from m_policiesEndDates. When that table is null or empty,
     * nothing changes and the previous combo contents remain.
     */
    public void setPolicyEndDates()
    {
        Vector vecPolicies = null;
        if(m_policiesEndDates != null && !m_policiesEndDates.isEmpty())
        {
            m_formattedPoliciesEndDates = new Hashtable();
            Enumeration enumPolicy = m_policiesEndDates.keys();
            vecPolicies = new Vector();
            while(enumPolicy.hasMoreElements())
            {
                String policyName = (String)enumPolicy.nextElement();
                Vector vecDates = (Vector) m_policiesEndDates.get(policyName);
                vecPolicies.add(policyName);
                Vector vecFormattedDates = null;
                if(vecDates != null)
                {
                    vecFormattedDates = new Vector();
                    for(int i=0; i<vecDates.size(); i++)
                    {
                        // Event values are epoch seconds while Date expects milliseconds, so 1234
                        // becomes 1234000 ms before it is formatted.
                        Date date =  new Date(((Long)vecDates.get(i)).longValue()*1000);
                        vecFormattedDates.add(ResourceTranslator.formatDateTime(date));
                    }
                }
                m_formattedPoliciesEndDates.put(policyName,vecFormattedDates);
            }
        }

        if(vecPolicies != null)
        {
            String[] arrPolicies = new String[vecPolicies.size()];
            vecPolicies.copyInto(arrPolicies);
            // Only policy names are sorted. The table is non-empty here, so firstElement below
            // always exists.
            Arrays.sort(arrPolicies,new NameComparator());
            Vector vecSortedPolicies = new Vector();
            for (int i = 0; i < arrPolicies.length; i++)
                vecSortedPolicies.add(arrPolicies[i]);
            m_policyModel.changeModel(vecSortedPolicies);
            m_cmbPolicy.setSelectedItem((String)vecSortedPolicies.firstElement());
            setEndDates((String)vecSortedPolicies.firstElement());
        }

    }

    /**
     * Switches the two option groups against each other: the copy widgets take tf, and the policy
     * and end-date widgets take its opposite.
     */
    public void setCopyImportSelected(boolean tf)
    {
        m_lblSourceConfig.setEnabled(tf);
        m_cmbSourceConfigs.setEnabled(tf);
        m_lblEndDate.setEnabled(!tf);
        m_cmbEndDates.setEnabled(!tf);
        m_lblPolicy.setEnabled(!tf);
        m_cmbPolicy.setEnabled(!tf);
    }

    public void actionPerformed(ActionEvent e)
    {
        // Choosing another policy reloads the end-date combo with that policy's formatted dates.
        if(e.getSource() == m_cmbPolicy)
            setEndDates((String)m_policyModel.getSelectedItem());
        else if(e.getActionCommand().equals(LocalizedConstants.BT_OK))
        {
            if (m_txtNewConfigNameVal.getText().trim().length() == 0)
            {
                AttentionDialog.showMessageDialog(this,ERROR_EnterNewConfigName,DG_BMRMgt,0);
                m_txtNewConfigNameVal.requestFocus();
                return;
            }

            // Retrive the ending date of the backup
            long epochEndDate = 0;
            String policyName = null;
            // In copy mode the end-date combo is disabled, so the request goes out with
            // epochEndDate 0 and a null policy name.
            if(m_cmbEndDates.isEnabled() && m_policiesEndDates != null)
            {
                policyName = (String)m_cmbPolicy.getSelectedItem();
                Vector vecDatesForCurrPolicy = (Vector)m_policiesEndDates.get(policyName);
                for(int i=0; vecDatesForCurrPolicy != null && i<vecDatesForCurrPolicy.size(); i++)
                {
                    Date dateLocal = new Date(((Long) vecDatesForCurrPolicy.get(i)).longValue()* 1000);
                    // The date text gives no direct way back to its Long, so each stored value is
                    // formatted again and compared with the selected text. For example, 1234
                    // becomes 1234000 ms, and dividing by 1000 sends 1234. If two values format to
                    // the same text, the first one wins.
                    if(ResourceTranslator.formatDateTime(dateLocal).equals(m_cmbEndDates.getSelectedItem().toString()))
                    {
                        epochEndDate = dateLocal.getTime()/1000;
                        break;
                    }
                }
            }

            // The selected source configuration is read in both modes, so its name is sent even
            // when the retrieve option is chosen.
            Config confObj = null;
            Object obj = m_cmbSourceConfigs.getSelectedItem();
            if (obj != null)
                confObj = (Config)obj;
            // The result does not come back from this call. It arrives on m_bmrConfigModelAdapter
            // as clientConfigurationAdded or portalException, and input stays blocked until then.
            m_bmrClientConfigPortal.newConfig(m_txtNewConfigNameVal.getText().trim(), m_selClient.getHostName(), (confObj == null?null:confObj.getName()), policyName, epochEndDate,isB2VClient, m_bmrConfigModelAdapter);
            startProgressStatus();
        }
        else if(e.getActionCommand().equals(LocalizedConstants.BT_Cancel))
            dispose();

        else if(e.getActionCommand().equals(BT_Help))
            Util.showHelpTopic("Bmr", "BMRNewConfigurationDialog",Util.getWindow(this));

    }

    /**
     * The manager key must match the one used at registration, which is the title followed by the
     * server name. Otherwise the manager keeps a reference to this closed dialog.
     */
    public void dispose()
    {
        m_bmrHostsPortal.removeClientModelListener(m_bmrClientModelAdapter);
        m_bmrClientConfigPortal.removeClientConfigurationModelListener(m_bmrConfigModelAdapter);
        NewConfigurationDialogManager.removeNewConfigurationDialog(getTitle()+m_uiArgSup.getServerName());
        southPanel.stop();
        super.dispose();
    }

    /**
     * Input stays blocked and the animation runs until stopProgressStatus is called by one of the
     * configuration adapter's handlers.
     */
    private void startProgressStatus()
    {
        blockInput(true);
        southPanel.start();
    }

    private void stopProgressStatus()
    {
        allowInput();
        southPanel.stop();
    }

    /**
     * Inside the inner adapters, this refers to the adapter, so they call this method to pass the
     * dialog as the parent for error messages.
     */
    private CommonDialog getDialog()
    {
        return this;
    }


    /**
     * Closes the dialog when its client disappears, and turns the end-date event into the policy
     * and date lists.
     */
    class MyBMRClientModelAdapter extends BMRClientModelAdapter
    {

        public void clientsDeleted(BMRClientModelEvent event)
        {
            Client [] clients = event.getChangedClientInfo();
            for (int i = 0; i < clients.length; i++)
            {
                if (m_selClient.getHostName().equals(clients[i].getHostName()))
                {
                    NewConfigurationDialog.this.dispose();
                }
            }
        }

        /**
         * The dialog closes when its client's host name is missing from the complete client list.
         */
        public void clientsRefreshed(BMRClientModelEvent event)
        {
            Client [] clients = event.getCompleteClientInfo();
            boolean found = false;
            for (int i = 0; i < clients.length; i++)
            {
                if (m_selClient.getHostName().equals(clients[i].getHostName()))
                {
                    found = true;
                    break;
                }
            }
            if (found == false)
            {
                NewConfigurationDialog.this.dispose();
            }
        }//clientsRefreshed

        /**
         * Events for other clients are ignored. The raw table is stored first because
         * setPolicyEndDates reads it, and the OK handler needs it later.
         */
        public void clientBackupEndDatesRetrieved(BMRClientBackupEndDateModelEvent event)
        {
            if(event.getClientName().equals(m_selClient.getHostName()))
            {
                m_policiesEndDates = event.getCompleteEndDateInfo();
                setPolicyEndDates();
                NewConfigurationDialog.this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            }
        }

        /**
         * Reports the error, clears both wait cursors and selects the copy option again. That
         * selection disables the policy and date widgets through itemStateChanged.
         */
        public void portalException(PortalExceptionEvent event)
        {
            Utilities.handlePortalException(event,getDialog());
            m_uiArgSup.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

            NewConfigurationDialog.this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            m_radCopyImportConfig.setSelected(true);
        }

    }

    class MyBMRClientConfigurationModelAdapter extends BMRClientConfigurationModelAdapter
    {

        /**
         * Only the first entry of the changed list is examined. If its name matches the trimmed
         * text, the pending creation is finished and the dialog closes. Any other added
         * configuration only reloads the list.
         */
        public void clientConfigurationAdded(BMRClientConfigurationModelEvent event)
        {
            if (event.getClientName().equals(m_selClient.getHostName()))
            {
                Config[] newconfs = (Config [])event.getChangedClientConfigurationInfo();
                Config confAdded;
                confAdded = newconfs[0];
                if(confAdded.getName().equals(m_txtNewConfigNameVal.getText().trim()))
                {
                    stopProgressStatus();

                    m_uiArgSup.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                    NewConfigurationDialog.this.dispose();
                }
                else
                {

                    // The selection is captured before reloading because setConfigurations may
                    // reselect m_selConfig or a type-2 entry. Restoring it afterwards keeps the
                    // user's choice.
                    Object obj = m_cmbSourceConfigs.getSelectedItem();
                    m_configs = event.getCompleteClientConfigurationInfo();
                    setConfigurations(m_configs);
                    if (obj != null)
                        m_cmbSourceConfigs.setSelectedItem(obj);
                }
            }
        }

        public void clientConfigurationsDeleted(BMRClientConfigurationModelEvent event)
        {
            // Like the other handlers, this one only reloads the list for deletions of this
            // dialog's client.
            if (!m_selClient.getHostName().equals(event.getClientName()))
                return;
            Object obj = m_cmbSourceConfigs.getSelectedItem();
            m_configs = event.getCompleteClientConfigurationInfo();
            setConfigurations(m_configs);
            if (obj != null)
                m_cmbSourceConfigs.setSelectedItem(obj);
        }

        public void clientConfigurationRefreshed(BMRClientConfigurationModelEvent event)
        {
            if (m_selClient.getHostName().equals(event.getClientName()))
            {
                Object obj = m_cmbSourceConfigs.getSelectedItem();
                m_configs = event.getCompleteClientConfigurationInfo();
                setConfigurations(m_configs);
                if (obj != null)
                    m_cmbSourceConfigs.setSelectedItem(obj);

                NewConfigurationDialog.this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            }
        }//clientConfigurationRefreshed

        /**
         * Gives input back and reports the error, then raises the dialog again so the user can
         * correct the entry and press OK again.
         */
        public void portalException(PortalExceptionEvent event)
        {
            stopProgressStatus();

            Utilities.handlePortalException(event,getDialog());
            m_uiArgSup.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            // Bring the dialog back to the front
            NewConfigurationDialog.this.setVisible(true);
            NewConfigurationDialog.this.toFront();
            NewConfigurationDialog.this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    }

}
