/*
 * Provides the disaster-recovery tab of the policy dialog for catalog backup policies. It combines
 * a recovery-methods subpanel with a table of critical policy names, edited through Add, Change
 * and Delete buttons. When a class node is set, it gets a policy delegate from the server portal,
 * registers the inner PolicyCache as listener and asks for all policies. Each cache update reloads
 * the table and methods panel from the cached PolicyInfo. Validation either waits for an
 * asynchronous server check through DialogEnableListener or writes the current values straight
 * into the node's PolicyInfo; saving likewise completes through the cache's callbacks, which
 * re-enable the dialog.
 */
package vrts.nbu.admin.policymgmt.dialogs.catdr;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;
import javax.swing.border.CompoundBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightImageCanvas;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.NBUHelpConstants;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.PortalExceptionListener;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.policy.adapter.IPolicyDelegate;
import vrts.nbu.admin.icache.policy.adapter.PolicyModelDRInfoEvent;
import vrts.nbu.admin.icache.policy.adapter.PolicyModelDRInfoListener;
import vrts.nbu.admin.icache.policy.adapter.PolicyModelEvent;
import vrts.nbu.admin.icache.policy.adapter.PolicyModelListener;
import vrts.nbu.admin.icache.policy.dto.DisasterRecoveryInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.policymgmt.BackupPolicyManagerHelper;
import vrts.nbu.admin.policymgmt.common.ClassVariableBaseEditPanel;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.DisasterRecoveryMethodsPanel;
import vrts.nbu.admin.policymgmt.common.EditClassOptionalTabPanel;
import vrts.nbu.admin.policymgmt.common.EditClassTabPanel;
import vrts.nbu.admin.policymgmt.common.InvalidStateException;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.common.node.ClassNode;
import vrts.nbu.admin.policymgmt.common.node.model.ClassNodeInfoModel;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.BackupPolicyDialogConstants;
import vrts.nbu.admin.policymgmt.util.ClassConfigurationValidatorListener;
import vrts.nbu.admin.policymgmt.util.ErrorDisplayUtil;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.SavePolicyDataListener;
import vrts.nbu.admin.policymgmt.util.URLs;
import vrts.nbu.admin.policymgmt.util.table.AbstractColumnModel;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableModel;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRowCollection;
import vrts.nbu.admin.policymgmt.util.table.RowCollectionSource;
import vrts.nbu.admin.policymgmt.util.widget.ButtonAdapter;
import vrts.shared.NBUConstants;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

/**
 * Acts as its own RowCollectionSource, so the table model reads its rows from criticalPolicyModel
 * through getSelectedRowCollection.
 */
public class EditDisasterRecoveryPanel
    extends ClassVariableBaseEditPanel
    implements EditClassTabPanel,
               LocalizedString,
               NBUConstants,
               EditClassOptionalTabPanel,
               NBUHelpConstants,
               RowCollectionSource,
               BackupPolicyDialogConstants
{
    private DisasterRecoveryMethodsPanel disasterRecoveryMethodsPanel = null;
    private PolicyTableModel             tableModel;
    private JVTablePane                  tablePane;
    private JVTable                      table;
    private JVButton                     addCriticalPolicyButton = null;
    private JVButton                     changeCriticalPolicyButton = null;
    private JVButton                     deleteCriticalPolicyButton = null;
    /**
     * Stays null until loadPolicyData first runs for a node, and is set back to null by
     * cleanupTab; that null is what lets the next loadPolicyData register listeners and fetch
     * policies again.
     */
    private IPolicyDelegate              policyDelegate = null;
    /**
     * Holds the server's policy list and receives every delegate callback; nulled by cleanupTab
     * and rebuilt by showTab.
     */
    private PolicyCache                  policyCache = null;
    /**
     * Working copy of the critical policy names being edited; it is what the table shows and what
     * createCurrentDisasterRecoveryInfo sends out.
     */
    private CriticalPolicyModel          criticalPolicyModel;
    private String ANY_AVALABEL_STU="<any>";
    
    /**
     * dialogMinimumWidth is used only to size the wrapping of the info label at the bottom of the
     * tab.
     */
    public EditDisasterRecoveryPanel(BackupPoliciesView view,
                                     int dialogMinimumWidth)
    {
        super(view);
        
        // Both the model and the cache must exist before the last constructor steps, because
        // addCriticalPolicyListToModel reads the cache and fills the model.
        criticalPolicyModel = new CriticalPolicyModel();
        policyCache = createPolicyCache();
        setLayout(new GridBagLayout());
        setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));
        
        disasterRecoveryMethodsPanel = 
            new DisasterRecoveryMethodsPanel(view.getUIArgumentSupplier());
        // Forwards edits in the methods subpanel as this tab's own change events, so the enclosing
        // dialog learns of them.
        disasterRecoveryMethodsPanel.addChangeListener
                                     (new ChangeListener()
                                      {
                                          public void stateChanged(ChangeEvent changeEvent)
                                          {
                                              fireStateChanged();
                                          }
                                      });
        
        JPanel criticalPoliciesPanel = new JPanel(new GridBagLayout());
        
        JPanel criticalPoliciesTablePanel = new JPanel();
        criticalPoliciesTablePanel.setLayout(new BorderLayout());
        criticalPoliciesTablePanel.setBorder(new BevelBorder(BevelBorder.LOWERED));
        AbstractColumnModel columnModel = new DialogClassAttributesColumnModel();
        // Passing this as row source ties the table's rows to criticalPolicyModel instead of a
        // list held by the table model.
        tableModel = new PolicyTableModel(this, columnModel);
        tablePane = new JVTablePane(tableModel);
        table = tablePane.getTable();
        tablePane.setBorder(new CompoundBorder(new FocusedLineBorder(getBackground(),
                                                                     1,
                                                                     table,
                                                                     tablePane),
                                               tablePane.getBorder()));
        tablePane.setPreferredSize(new Dimension(0, 0)); //<- top yielding priority
        columnModel.initializeTableCellRenderers(table);
        table.autoAdjustColumnsToViewportSize();
        
        // Any change of selection recomputes the title counts and enables or disables Change and
        // Delete.
        table.addListSelectionListener(new ListSelectionListener() {
                                           public void valueChanged(ListSelectionEvent e)
                                           {
                                               refreshTableTitle();
                                               enableCriticalPolicyButtons();
                                           }
                                       });
        // One instance serves both the table's action event and the Change button, so both paths
        // store the rows being edited in the same changingRows field.
        final ChangeCriticalPolicyActionListener changeListener = 
                                              new ChangeCriticalPolicyActionListener();
        table.addActionListener(new ActionListener() {
                                    public void actionPerformed(ActionEvent e)
                                    {
                                        changeListener.actionPerformed(e);
                                    }});
        
        criticalPoliciesTablePanel.add(tablePane, BorderLayout.CENTER);
        // Every add or remove on the model's values repaints the whole table through
        // fireTableDataChanged.
        criticalPolicyModel.addPropertyChangeListener("values",
                                                      new PropertyChangeListener() {
                                                          public void propertyChange(PropertyChangeEvent e)
                                                          {
                                                              tableModel.fireTableDataChanged();
                                                          }
                                                      });
        
        GUIHelper.addTo(criticalPoliciesPanel,
                        criticalPoliciesTablePanel,
                        0, 0, 10, 1,
                        new Insets(0, 0, 0, 0),
                        1.0, 1.0,
                        1,
                        1);
        
        JPanel criticalPoliciesButtonPanel = new JPanel(new GridBagLayout());
        addCriticalPolicyButton = new JVButton(ADD_BUTTON);
        addCriticalPolicyButton.addActionListener(new AddCriticalPolicyActionListener());
        GUIHelper.addTo(criticalPoliciesButtonPanel,
                        addCriticalPolicyButton,
                        0, 0, 11, 2,
                        new Insets(0, 0, 5, 0),
                        0.0, 0.0,
                        1,
                        1);
        
        changeCriticalPolicyButton = new JVButton(CHANGE_BUTTON);
        changeCriticalPolicyButton.addActionListener(changeListener);
        GUIHelper.addTo(criticalPoliciesButtonPanel,
                        changeCriticalPolicyButton,
                        0, 1, 11, 2,
                        new Insets(0, 0, 5, 0),
                        0.0, 0.0,
                        1,
                        1);
        
        deleteCriticalPolicyButton = new JVButton(DELETE_BUTTON);
        deleteCriticalPolicyButton.addActionListener(new DeleteCriticalPolicyActionListener());
        GUIHelper.addTo(criticalPoliciesButtonPanel,
                        deleteCriticalPolicyButton,
                        0, 2, 11, 2,
                        new Insets(0, 0, 0, 0),
                        1.0, 1.0,
                        1,
                        1);
        
        criticalPoliciesButtonPanel.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 0));
        GUIHelper.addTo(criticalPoliciesPanel,
                        criticalPoliciesButtonPanel,
                        1, 0, 10, 1,
                        new Insets(0, 0, 0, 0),
                        0.0, 1.0,
                        1,
                        1);
        
        JPanel criticalPoliciesInfoPanel = createInfoPanel(dialogMinimumWidth);
        
        GUIHelper.addTo(this,
                        disasterRecoveryMethodsPanel,
                        0, 0, 18, 1,
                        new Insets(0, 0, 0, 0),
                        1.0, 0.0,
                        1,
                        1);
        
        GUIHelper.addTo(this,
                        criticalPoliciesPanel,
                        0, 1, 18, 1,
                        new Insets(20, 0, 0, 0),
                        1.0, 1.0,
                        1,
                        1);
        
        GUIHelper.addTo(this,
                        criticalPoliciesInfoPanel,
                        0, 2, 16, 2,
                        new Insets(10, 0, 0, 0),
                        1.0, 0.0,
                        1,
                        1);
        
        // Fills the table from cached data if any exists; with no node or no cached policy info
        // yet nothing is added, and the table fills later when the cache reports policies.
        addCriticalPolicyListToModel();
        // With no selection at this point, Change and Delete start out disabled.
        enableCriticalPolicyButtons();
        refreshTableTitle();
    }
    
    ////////////////////////////////////////////////////////////////////////
    //                                                                    //
    //                    public methods                                  //
    //                                                                    //
    ////////////////////////////////////////////////////////////////////////
    
    public boolean isApplyButtonAllowed()
    {
        return true;
    }
    
    public boolean isTabAllowed()
    {
        // The tab only appears for class type 35, the same code that createNonCatalogPolicyArray
        // excludes.
        return isCatalogBackupPolicyType();
    }
    
    public void showTab()
    {
        // Rebuilds the cache that cleanupTab dropped; the new one is registered with a delegate on
        // the next loadPolicyData, because cleanupTab also cleared policyDelegate.
        if (policyCache == null)
            policyCache = createPolicyCache();
    }
    
    public void cleanupTab()
    {
        // The cache is unregistered before both references are dropped, so the delegate stops
        // calling into a cache that is about to be discarded.
        if (policyDelegate != null)
        {
            policyDelegate.removePolicyModelDRInfoListener(policyCache);
            policyDelegate.removePolicyModelListener(policyCache);
            policyDelegate = null;
        }
        
        if (policyCache != null)
        {
            policyCache.cleanup();
            policyCache = null;
        }
    }
    
    public int getTabIndex()
    {
        // Fixed position of this tab within the policy dialog.
        return 2;
    }
    
    public String getHelpID()
    {
        return "h2idd_RECOVERY";
    }
    
    public PolicyTableRowCollection getSelectedRowCollection()
    {
        // Returns the whole model, not only the selected rows; the table model takes its full row
        // set from here.
        return criticalPolicyModel;
    }
    
    public void setClassVariables(ClassNode classNode)
    {
        // The base class stores the node first; getClassNode, which loadPolicyData and later
        // lookups use, depends on that.
        super.setClassVariables(classNode);
        
        if (classNode != null)
        {
            criticalPolicyModel.setLargeIcon(classNode.getLargeIcon());
            criticalPolicyModel.setSmallIcon(classNode.getSmallIcon());
            
            DefaultPolicyResources policyResources = (DefaultPolicyResources)
                                                         classNode.getPolicyResources();
            disasterRecoveryMethodsPanel.setPolicyResources(policyResources);
            disasterRecoveryMethodsPanel.setPolicyName(classNode.getClassName());
            // Only the first call per delegate fetches policies; the result comes back through
            // PolicyCache, whose listener then runs restoreInitialValues.
            loadPolicyData(classNode);
        }
    }
    
    public boolean validateInput(ClassConfigurationValidatorListener validationListener)
    {
        if (Debug.doDebug(DEBUG_LEVEL))
            debugPrintln(DEBUG_LEVEL,
                         "validateInput:");
        
        AttributesNode attributes = getClassNode().getAttributes();
        // Work happens only when the parent dialog's result is 0; for any other result the method
        // returns true without calling the listener.
        int actionResult = getParentDialog().getResult();
        if (actionResult == 0)
        {
            // The server-side check runs only for catalog policies after OK was pressed for this
            // policy name; every other case takes the local path below.
            if (isCatalogBackupPolicyType() &&
                BackupPolicyManagerHelper.INSTANCE.
                        isOkPressed(attributes.getClassNode().getPolicyName()))
            {
                //Note that we need to override the enabling of the dialog because
                //we get back control immediately when we call the method to validate
                //the disaster recovery panel.  Otherwise, the dialog will be
                //enabled before the validation is complete.
                getParentDialog().setEnabled(false);
                try
                {
                    // The wrapper re-enables the dialog and stores the DR info before passing the
                    // outcome on, so a true return here only means the check was started.
                    DialogEnableListener listener =
                        new DialogEnableListener(validationListener);
                    disasterRecoveryMethodsPanel.validate(listener,
                                                          getView().getParentWindow());
                }
                catch (InvalidStateException e)
                {
                    // A synchronous failure undoes the disable, shows the message, clears the
                    // OK-pressed flag for this policy and returns false without calling the
                    // listener.
                    getParentDialog().setEnabled(true);
                    ErrorDisplayUtil.showErrorMessage(getView(), e.getMessage());
                    BackupPolicyManagerHelper.INSTANCE.
                            setIsOkPressed(attributes.getClassNode().getPolicyName(), false);
                    // The change event is queued on the event thread, so listeners see it after
                    // validateInput has already returned false.
                    SwingUtilities.invokeLater(new Runnable()
                                               {
                                                   public void run()
                                                   {
                                                       fireStateChanged();
                                                   }
                                               });
                    return false;
                }
            }
            else
            {
                //If we don't need to do server-side validation, then go ahead and
                //set the policy info object here
                if (validationListener != null)
                {
                    // Assumes the node's model is a ClassNodeInfoModel; the current methods and
                    // critical list are written into it before success is reported.
                    PolicyInfo policyInfo = ((ClassNodeInfoModel)getClassNode().getModel()).getInfo();
                    policyInfo.setCatalogDRInfo(createCurrentDisasterRecoveryInfo());
                    
                    validationListener.validationSucceeded();
                }
            }
        }
        
        return true;
    }
    
    /**
     * Always returns false; the real outcome reaches the listener later through PolicyCache's
     * disasterRecoveryInfoChanged or portalException. When no PolicyInfo is cached, nothing is
     * sent, the dialog stays enabled and the listener is never called. Requires policyDelegate to
     * be set, that is, setClassVariables has run with a node.
     */
    public boolean saveDisasterRecoveryInfo(SavePolicyDataListener listener)
    {
        PolicyInfo policyInfo = getPolicyInfoForPolicy();
        if (policyInfo != null)
        {
            //Disable the dialog while the policy data is being saved
            getParentDialog().setEnabled(false);
            
            DisasterRecoveryInfo disasterRecoveryInfo =
                createCurrentDisasterRecoveryInfo();
            
            // The listener is stored before the request is sent, so a callback arriving at any
            // point can reach it.
            policyCache.setSavePolicyDataListener(listener);
            policyDelegate.changeCatalogDisasterRecoveryInfo(policyInfo,
                                                           disasterRecoveryInfo,
                                                           policyCache);
        }
        
        return false;
    }
    
    /**
     * The model is cleared first because addValues appends; without that, reloading would
     * duplicate every name.
     */
    public void restoreInitialValues()
    {
        criticalPolicyModel.clearValues();
        addCriticalPolicyListToModel();
        
        PolicyInfo policyInfo = getPolicyInfoForPolicy();
        if (policyInfo != null)
        {
            DisasterRecoveryInfo disasterRecoveryInfo =
                policyInfo.getCatalogDRInfo();
            // When the cached policy has no DR info, the methods panel keeps whatever it currently
            // shows.
            if (disasterRecoveryInfo != null)
                disasterRecoveryMethodsPanel.setDisasterRecoveryInfo(disasterRecoveryInfo);
        }
    }
    
    /**
     * Compares what the user built with the cached DR info. Example: with no stored DR info and
     * default methods selected, the result is false even if critical policies were added. With
     * stored info, any content difference, or a selected value the stored info lacks, reports a
     * change.
     */
    public boolean hasDisasterRecoveryInfoChanged()
    {
        boolean hasChanged = false;
        if (isCatalogBackupPolicyType())
        {
            PolicyInfo policyInfo = getPolicyInfoForPolicy();
            if (policyInfo != null)
            {
                DisasterRecoveryInfo modelDRInfo = policyInfo.getCatalogDRInfo();
                
                DisasterRecoveryInfo usersDRInfo = createCurrentDisasterRecoveryInfo();
                
                if (modelDRInfo != null || 
                    !disasterRecoveryMethodsPanel.areDefaultValuesSelected())
                {
                    // selectedValuesSet returns true for null, so when modelDRInfo is null only
                    // contentEquals decides.
                    hasChanged = !usersDRInfo.contentEquals(modelDRInfo) ||
                                 !selectedValuesSet(modelDRInfo);
                }
            }
        }
        
        return hasChanged;
    }
    
    /**
     * Returns false when the stored info has no alternate location, or has no email address while
     * email is selected in the panel. Example: stored info with a location, no email and email now
     * ticked gives false, and hasDisasterRecoveryInfoChanged then reports a change.
     */
    private boolean selectedValuesSet(DisasterRecoveryInfo modelDRInfo)
    {
        if (modelDRInfo == null)
            return true;
        
        boolean selectedValuesSet = true;
        
        if (!modelDRInfo.isAlternateLocationSet())
            selectedValuesSet = false;
        
        if (!modelDRInfo.isEmailAddressSet())
        {
            if (disasterRecoveryMethodsPanel.isEmailSelected())
                selectedValuesSet = false;
        }

        return selectedValuesSet;
    }
    
    ////////////////////////////////////////////////////////////////////////
    //                                                                    //
    //                    private methods                                 //
    //                                                                    //
    ////////////////////////////////////////////////////////////////////////
    
    private void refreshTableTitle()
    {
        // Example: 5 names with 2 selected gives getTableTitle(5, 2).
        int rowCount = criticalPolicyModel.getSize();
        int selectedRowCount = table.getSelectedRowCount();
        
        tablePane.setTableTitleText(criticalPolicyModel.getTableTitle(rowCount,
                                                                      selectedRowCount));
    }
    
    private JPanel createInfoPanel(int dialogMinimumWidth)
    {
        JPanel panel = new JPanel(new BorderLayout(5, 0));
        
        String infoMessage = LocalizedString.DR_CRITICAL_POLICIES_INFO;

        MultilineLabel infoLabel = new MultilineLabel(infoMessage);
        Image infoBubble = SharedUtil.getImage(URLs.INFOBUBBLE_GIF);
        LightImageCanvas infoBubbleCanvas = new LightImageCanvas(infoBubble, this);
        
        // Read before the border is set below, so the bevel and 5-pixel padding are not subtracted
        // from the label width.
        Insets insets = panel.getInsets();
        // Example: with a minimum width of 500, zero insets and a 20-pixel canvas, the label wraps
        // at 500 - 20 - 5 = 475; the 5 matches the layout's horizontal gap.
        int infoSize =
            dialogMinimumWidth - insets.left - insets.right - infoBubbleCanvas.getSize().width - 5;
        infoLabel.setSize(infoSize, 1);
        
        panel.add(BorderLayout.CENTER, infoLabel);
        panel.add(BorderLayout.WEST, infoBubbleCanvas);
        
        panel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED),
                                                           BorderFactory.createEmptyBorder(5, 5, 5, 5)));
        
        return panel;
    }
    
    private void enableCriticalPolicyButtons()
    {
        // Change and Delete act on the selection, so both need at least one selected row.
        boolean enableButtons = (table.getSelectedRowCount() > 0);
        changeCriticalPolicyButton.setEnabled(enableButtons);
        deleteCriticalPolicyButton.setEnabled(enableButtons);
    }
    
    /**
     * Expects the parent window to be a Frame or a Dialog, since every other window is cast to
     * Dialog.
     */
    private AddCriticalPolicyDialog createAddCriticalPolicyDialog()
    {
        String title = SharedUtil.format(ADD_CRITICAL_POLICIES_TITLE,
                                               new Object [] {getClassNode().
                                                                  getClassName()});
        AddCriticalPolicyDialog dialog;
        Window parentWindow = getView().getParentWindow();
        if (parentWindow instanceof Frame)
        {
            dialog = new AddCriticalPolicyDialog((Frame)parentWindow,
                                                 title,
                                                 1,
                                                 0,
                                                 "");
        }
        else
        {
            dialog = new AddCriticalPolicyDialog((Dialog)parentWindow,
                                                 title,
                                                 1,
                                                 0,
                                                 "");
        }
        
        DefaultPolicyResources policyResources = (DefaultPolicyResources)
                                                     getClassNode().getPolicyResources();
        // The dialog is given the same server the policy resources name.
        dialog.setServerName(policyResources.getServerName());
        
        return dialog;
    }


    /**
     * Each cache carries a listener that reloads the table and methods panel and fires a state
     * change whenever the cached policy list is replaced or patched.
     */
    private PolicyCache createPolicyCache()
    {
        PolicyCache cache = new PolicyCache();
        cache.addPropertyChangeListener(PolicyCache.ALL_POLICIES_PROPERTY,
                                        new PropertyChangeListener()
                                        {
                                            public void propertyChange(PropertyChangeEvent event)
                                            {
                                                restoreInitialValues();
                                                fireStateChanged();
                                            }
                                        });
        return cache;
    }
    
    private void loadPolicyData(ClassNode classNode)
    {
        // The null check makes this run once per delegate, so repeated setClassVariables calls
        // neither register the cache twice nor refetch.
        if (policyDelegate == null)
        {
            DefaultPolicyResources policyResources = (DefaultPolicyResources)
                                                         classNode.getPolicyResources();
            ServerPortal serverPortal =
                PortalControl.getServerPortal(policyResources.getSubject(),
                                              policyResources.getServerName());
            policyDelegate = serverPortal.getPolicyDelegate();
            policyDelegate.addPolicyModelListener(policyCache);
            policyDelegate.addPolicyModelDRInfoListener(policyCache);

            // policyCache is passed as the receiver of the result, which arrives through its
            // listener methods.
            policyDelegate.getPolicies(policyCache);
        }
    }
    
    /**
     * Returns null when the policy is not cached or has no DR info, and callers check for null
     * before use.
     */
    private String [] getCriticalPolicyList()
    {
        String [] criticalPolicyList = null;

        PolicyInfo policyInfo = getPolicyInfoForPolicy();
        if (policyInfo != null)
        {
            DisasterRecoveryInfo
                disasterRecoveryInfo = policyInfo.getCatalogDRInfo();
            if (disasterRecoveryInfo != null)
                criticalPolicyList = disasterRecoveryInfo.getCriticalPolicies();
        }
        
        return criticalPolicyList;
    }

    /**
     * Looks up the node's string in the cache; null when there is no node, the list is not loaded
     * yet, or no entry matches.
     */
    private PolicyInfo getPolicyInfoForPolicy()
    {
        PolicyInfo policyInfo = null;
        ClassNode classNode = getClassNode();
        if (classNode != null)
            policyInfo = policyCache.search(classNode.getNodeString());
        
        return policyInfo;
    }
    
    private void addCriticalPolicyListToModel()
    {
        String [] criticalPolicyList = getCriticalPolicyList();
        if (criticalPolicyList != null)
            criticalPolicyModel.addValues(criticalPolicyList);
    }
    
    /**
     * Returns null rather than an empty array when no non-catalog policy exists, which both dialog
     * listeners test before adding values.
     */
    private String [] createNonCatalogPolicyArray()
    {
        ArrayList tmpList = new ArrayList();
        PolicyInfo [] allPolicies = policyCache.getAllPolicies();
        
        if (allPolicies != null)
        {
            for (int idx = 0; idx < allPolicies.length; idx++)
            {
                // 35 is the catalog backup policy type
                if (allPolicies[idx].getAttributes().getPolicyType() != 35)
                    tmpList.add(allPolicies[idx].getPolicyName());
            }
        }
        
        String [] policies = null;
        if (tmpList.size() > 0)
        {
            policies = new String[tmpList.size()];
            tmpList.toArray(policies);
        }
        
        return policies;
    }
    
    private boolean isCatalogBackupPolicyType()
    {
        ClassNode classNode = getClassNode();
        // -1 for a missing node never matches 35, so no node means not a catalog policy.
        int selectedClassType = (classNode != null) ?
                                classNode.getClassType() : -1;
        
        return (selectedClassType == 35);
    }
    
    ////////////////////////////////////////////////////////////////////////
    //                                                                    //
    //                    inner classes                                   //
    //                                                                    //
    ////////////////////////////////////////////////////////////////////////
    
    private class AddCriticalPolicyActionListener
        implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            // The dialog offers every non-catalog policy minus the names already listed, so a name
            // cannot be added twice through it.
            final AddCriticalPolicyDialog dialog = createAddCriticalPolicyDialog();
            dialog.addActionListener(new ButtonAdapter()
                                         {
                                             public void buttonClicked(ActionEvent event)
                                             {
                                                 dialog.setVisible(false);
                                                 processDialogSelections(event, dialog);
                                             }
                                         });
            
            String [] nonCatalogPolicies = createNonCatalogPolicyArray();
            if (nonCatalogPolicies != null)
                dialog.addValues(nonCatalogPolicies);
            
            Object [] selectedPolicies = criticalPolicyModel.getValues();
            if (selectedPolicies != null)
                dialog.removeValues(selectedPolicies);
            
            dialog.setVisible(true);
            
            // A modal dialog blocks in setVisible until closed, so it can be disposed right after;
            // a non-modal one stays alive for its button callback.
            if (dialog.isModal())
                dialog.dispose();
        }
        
        private void processDialogSelections(ActionEvent event, AddCriticalPolicyDialog dialog)
        {
            // Only the OK command changes the list; any other command closes the dialog with
            // nothing changed.
            if (event.getActionCommand().equals("OK"))
            {
                Object [] values = dialog.getSelectedValues();
                criticalPolicyModel.addValues(values);
                
                fireStateChanged();
            }
        }
    }
    
    private class ChangeCriticalPolicyActionListener
        implements ActionListener
    {
        /**
         * Model row indices captured when the dialog opens and used again when OK arrives; each
         * opening overwrites them.
         */
        private int [] changingRows = null;
        
        public void actionPerformed(ActionEvent e)
        {
            changingRows = table.getSelectedDataModelRows();
            
            final AddCriticalPolicyDialog dialog = createAddCriticalPolicyDialog();
            dialog.addActionListener(new ButtonAdapter()
                                         {
                                             public void buttonClicked(ActionEvent event)
                                             {
                                                 dialog.setVisible(false);
                                                 processDialogSelections(event, dialog);
                                             }
                                         });

            String [] nonCatalogPolicies = createNonCatalogPolicyArray();
            if (nonCatalogPolicies != null)
                dialog.addValues(nonCatalogPolicies);
            
            Object [] selectedPolicies = criticalPolicyModel.getValues();
            if (selectedPolicies != null)
                dialog.removeValues(selectedPolicies);
            
            // The rows being changed are put back into the choices after all listed names were
            // removed, so the user can keep or replace them.
            Object [] changingValues = criticalPolicyModel.getValues(changingRows);
            dialog.addValues(changingValues);
            
            dialog.setVisible(true);
            
            if (dialog.isModal())
                dialog.dispose();
        }
        
        private void processDialogSelections(ActionEvent event, AddCriticalPolicyDialog dialog)
        {
            // Example: with A, B, C listed and B being changed to D, B is removed and D added,
            // leaving A, C and D.
            if (event.getActionCommand().equals("OK"))
            {
                criticalPolicyModel.removeValuesAt(changingRows);
                Object [] values = dialog.getSelectedValues();
                criticalPolicyModel.addValues(values);
                
                fireStateChanged();
            }
        }
    }
    
    private class DeleteCriticalPolicyActionListener
        implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            // Uses data-model rows, not view rows, so deletion hits the right names even when the
            // table view is sorted.
            int [] selectedRows = table.getSelectedDataModelRows();
            criticalPolicyModel.removeValuesAt(selectedRows);
            
            fireStateChanged();
        }
    }
    
    private class PolicyCache
        implements PolicyModelListener, PolicyModelDRInfoListener,
                   PortalExceptionListener
    {
        /**
         * The one property name fired; the panel's reload listener is registered under it.
         */
        public final static String ALL_POLICIES_PROPERTY = "allPolicies";
        
        /**
         * Replaced whole on add, delete, refresh and this policy's DR change, but patched in place
         * on policyChanged.
         */
        private PolicyInfo []        allPolicies = null;
        private PropertyChangeSupport propertyChangeHelper = null;
        private SavePolicyDataListener listener_ = null;
        
        public PolicyCache()
        {
            propertyChangeHelper = new PropertyChangeSupport(this);
        }
        
        public PolicyInfo [] getAllPolicies()
        {
            return allPolicies;
        }
        
        public void setSavePolicyDataListener(SavePolicyDataListener listener)
        {
            listener_ = listener;
        }
        
        /**
         * Arrays.binarySearch needs allPolicies in ascending order under PolicyInfo's comparison
         * with a name string; with any other order the result is undefined.
         */
        public PolicyInfo search(String anItem)
        {
            if (allPolicies != null)
            {
                int idx = Arrays.binarySearch(allPolicies, anItem);
                if (idx >= 0)
                    return allPolicies[idx];
            }
            
            return null;
        }
        
        public void policyAdded(PolicyModelEvent event)
        {
            if (Debug.doDebug(DEBUG_LEVEL))
                debugPrintln(DEBUG_LEVEL,
                             "policyAdded: " + event);
            
            allPolicies = event.getAllPolicies();
            firePropertyChange();
        }
        
        public void policyChanged(PolicyModelEvent event)
        {
            if (Debug.doDebug(DEBUG_LEVEL))
                debugPrintln(DEBUG_LEVEL,
                             "policyChanged: " + event);
            
            PolicyInfo [] affectedPolicy = event.getAffectedPolicies();
            // Each affected policy replaces the entry with the same name; names not found are
            // skipped, and the event fires even when nothing matched.
            if ((allPolicies != null) && (affectedPolicy != null))
            {
                for (int i = 0; i < affectedPolicy.length; i++)
                {
                    int idx = Arrays.binarySearch(allPolicies, affectedPolicy[i].getPolicyName());
                    if (idx >= 0)
                        allPolicies[idx] = affectedPolicy[i];
                }
            }
            firePropertyChange();
        }
        
        public void policyDeleted(PolicyModelEvent event)
        {
            if (Debug.doDebug(DEBUG_LEVEL))
                debugPrintln(DEBUG_LEVEL,
                             "policyDeleted: " + event);
            
            allPolicies = event.getAllPolicies();
            firePropertyChange();
        }
        
        public void policyRefresh(PolicyModelEvent event)
        {
            if (Debug.doDebug(DEBUG_LEVEL))
                debugPrintln(DEBUG_LEVEL,
                             "policyRefresh: " + event);
            
            allPolicies = event.getAllPolicies();
            firePropertyChange();
        }
        
        public void disasterRecoveryInfoChanged(PolicyModelDRInfoEvent event)
        {
            if (Debug.doDebug(DEBUG_LEVEL))
                debugPrintln(DEBUG_LEVEL,
                             "disasterRecoveryInfoChanged: " + event);
            
            // Only a DR change for the policy this tab edits ends the save; events for other
            // policies are ignored.
            PolicyInfo thisPolicy = getPolicyInfoForPolicy();
            if ((thisPolicy != null) && thisPolicy.equals(event.getAffectedPolicy()))
            {
                //Reenable the parent dialog
                getParentDialog().setEnabled(true);
                if(listener_ != null)listener_.saveSucceeded();
                
                // The new list is stored before firing, so the reload that follows reads the saved
                // DR info.
                allPolicies = event.getAllPolicies();
                firePropertyChange();
            }
        }
        
        public void disasterRecoveryInfoValidated(PolicyModelDRInfoEvent event)
        {
        }
        
        /**
         * Any portal failure re-enables the dialog and reports a failed save if a save listener is
         * set, then logs the exception.
         */
        public void portalException(PortalExceptionEvent e)
        {
            //Reenable the parent dialog
            getParentDialog().setEnabled(true);
            if(listener_ != null)listener_.saveFailed();
            fireStateChanged();
            getView().getMessageLogger().
                logPortalException(e.getPortalException());
        }
        
        public void addPropertyChangeListener(PropertyChangeListener listener)
        {
            propertyChangeHelper.addPropertyChangeListener(listener);
        }
        
        public void addPropertyChangeListener(String propertyName,
                                              PropertyChangeListener listener)
        {
            propertyChangeHelper.addPropertyChangeListener(propertyName,
                                                           listener);
        }
        
        public void removePropertyChangeListener(PropertyChangeListener listener)
        {
            propertyChangeHelper.removePropertyChangeListener(listener);
        }
        
        public void removePropertyChangeListener(String propertyName,
                                                 PropertyChangeListener listener)
        {
            propertyChangeHelper.removePropertyChangeListener(propertyName,
                                                              listener);
        }
        
        /**
         * Removes each listener the helper reports, including the panel's reload listener, so a
         * discarded cache triggers no reloads.
         */
        public void removePropertyChangeListeners()
        {
            PropertyChangeListener [] listeners =
                propertyChangeHelper.getPropertyChangeListeners();
            for (int idx = 0; idx < listeners.length; idx++)
                propertyChangeHelper.removePropertyChangeListener(listeners[idx]);
        }
        
        public void cleanup()
        {
            removePropertyChangeListeners();
            
            // Dropping the list makes search return null until a new list arrives.
            allPolicies = null;
            listener_ = null;
        }
        
        private void firePropertyChange()
        {
            // Old and new values are both null, and PropertyChangeSupport fires unless the two are
            // equal and non-null, so every call reaches the listeners.
            PropertyChangeEvent event = new PropertyChangeEvent(this,
              ALL_POLICIES_PROPERTY,
              null,
              null);
            propertyChangeHelper.firePropertyChange(event);
        }
    }
    
    /**
     * Wraps the caller's validator listener so the dialog is re-enabled on either outcome before
     * the caller is told.
     */
    private class DialogEnableListener
        implements ClassConfigurationValidatorListener
    {
        private ClassConfigurationValidatorListener realListener_ = null;
        
        public DialogEnableListener(ClassConfigurationValidatorListener l)
        {
            realListener_ = l;
        }
        
        public void validationSucceeded()
        {
            getParentDialog().setEnabled(true);
            
            // The current values are written into the node's PolicyInfo only once validation
            // succeeds, before the caller is notified.
            PolicyInfo policyInfo =
                ((ClassNodeInfoModel)getClassNode().getModel()).getInfo();
            policyInfo.setCatalogDRInfo(createCurrentDisasterRecoveryInfo());
            
            if (realListener_ != null)
                realListener_.validationSucceeded();
        }
        
        public void validationFailed()
        {
            getParentDialog().setEnabled(true);
            
            if (realListener_ != null)
                realListener_.validationFailed();
            // Fires after forwarding the failure, so listeners see the state once the caller has
            // reacted.
            fireStateChanged();
        }
    }
    
    /**
     * Combines the methods panel's info with the current critical names. Example: a model holding
     * A and B gives the critical policies array {"A", "B"}. arraycopy requires every model value
     * to be a String.
     */
    public DisasterRecoveryInfo createCurrentDisasterRecoveryInfo()
    {
        DisasterRecoveryInfo disasterRecoveryInfo = 
            disasterRecoveryMethodsPanel.getDisasterRecoveryInfo();

        Object [] criticalPolicyValues = criticalPolicyModel.getValues();
        String [] criticalPolicyStringValues = new String[criticalPolicyValues.length];
        System.arraycopy(criticalPolicyValues, 0,
                         criticalPolicyStringValues, 0,
                         criticalPolicyValues.length);
        disasterRecoveryInfo.setCriticalPolicies(criticalPolicyStringValues);
        
        return disasterRecoveryInfo;
    }
}
