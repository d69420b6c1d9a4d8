/*
 * Edits one backup policy in a dialog whose tabbed pane holds a panel per area: attributes,
 * schedules, clients or instances, selections, and optional tabs for disaster recovery, VMware,
 * Hyper-V, VM backup settings, Oracle and SQL settings. The constructor builds every panel and
 * wires each panel's change events to handlers that track unsaved changes or re-evaluate which
 * tabs should show. TabDisplayer adds or removes one optional tab according to its panel's
 * isTabAllowed and getTabIndex, and displayTabs runs it for each optional tab. Every tab selection
 * passes through ExtendedTabbedPane into processTabSelectionEvent, which saves or validates the
 * tab being left and can veto the switch. Once show has bound a class node, the dialog listens to
 * the policy model and mirrors node changes into the matching panels, closing itself when its
 * policy disappears.
 */
package vrts.nbu.admin.policymgmt.dialogs;

import java.awt.Component;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Window;
import java.util.HashMap;
import java.util.Properties;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import vrts.common.swing.HiddenFrame;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonTabbedPane;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.policymgmt.BackupPoliciesManager;
import vrts.nbu.admin.policymgmt.common.AttributesEditorAgent;
import vrts.nbu.admin.policymgmt.common.ClassVariableBaseEditPanel;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.EditClassOptionalTabPanel;
import vrts.nbu.admin.policymgmt.common.EditClassTabPanel;
import vrts.nbu.admin.policymgmt.common.IStorageServiceListProvider;
import vrts.nbu.admin.policymgmt.common.PolicySnapshotMethodProvider;
import vrts.nbu.admin.policymgmt.common.VolumePoolListProvider;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyEndNode;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyLeafNode;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyNode;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyParentNode;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyTabPanelNode;
import vrts.nbu.admin.policymgmt.common.node.ClassCollection;
import vrts.nbu.admin.policymgmt.common.node.ClassNode;
import vrts.nbu.admin.policymgmt.common.node.ClientCollection;
import vrts.nbu.admin.policymgmt.common.node.FileCollection;
import vrts.nbu.admin.policymgmt.common.node.OperationDelegate;
import vrts.nbu.admin.policymgmt.common.node.OracleInstanceCollection;
import vrts.nbu.admin.policymgmt.common.node.ScheduleCollection;
import vrts.nbu.admin.policymgmt.common.node.SqlInstanceCollection;
import vrts.nbu.admin.policymgmt.common.node.model.ClassNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.policymodel.BackupPoliciesModel;
import vrts.nbu.admin.policymgmt.common.policymodel.BackupPoliciesModelEvent;
import vrts.nbu.admin.policymgmt.common.policymodel.BackupPoliciesModelListener;
import vrts.nbu.admin.policymgmt.dialogs.attributes.EditAttributesPanel;
import vrts.nbu.admin.policymgmt.dialogs.attributes.EditHyperVPanel;
import vrts.nbu.admin.policymgmt.dialogs.attributes.EditOracleInstancesPanel;
import vrts.nbu.admin.policymgmt.dialogs.attributes.EditOracleRMANAttributesPanel;
import vrts.nbu.admin.policymgmt.dialogs.attributes.EditSqlAttributesPanel;
import vrts.nbu.admin.policymgmt.dialogs.attributes.EditSqlInstancesPanel;
import vrts.nbu.admin.policymgmt.dialogs.attributes.EditVMBackupSettingsPanel;
import vrts.nbu.admin.policymgmt.dialogs.attributes.EditVMWarePanel;
import vrts.nbu.admin.policymgmt.dialogs.catdr.EditDisasterRecoveryPanel;
import vrts.nbu.admin.policymgmt.dialogs.policy.ClassNodeProvider;
import vrts.nbu.admin.policymgmt.dialogs.policy.EditClassClientsPanel;
import vrts.nbu.admin.policymgmt.dialogs.policy.EditClassElementsPanel;
import vrts.nbu.admin.policymgmt.dialogs.policy.EditClassFilesPanel;
import vrts.nbu.admin.policymgmt.dialogs.policy.EditClassSchedulesPanel;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesMessageLogger;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.ClassConfigurationValidatorListener;
import vrts.nbu.admin.policymgmt.util.SavePolicyDataListener;
import vrts.nbu.admin.policymgmt.util.ViewTreeNode;
import vrts.nbu.admin.utils.LocalizedStrings;
import vrts.shared.NBUConstants;
import vrts.shared.admin.ClassAttributeRules;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

/**
 * Dialog used to provide edit panels for backup policy class properties.
 */

public class EditClassDialog extends AbstractAttributesEditorDialog
	implements	ChangeListener,
	BackupPoliciesModelListener,
	BackupPoliciesView,
	ClassNodeProvider,
	NBUConstants
{	
    /**
     * Debug level passed to Debug.doDebug, Debug.print and debugPrintln for all of this dialog's
     * trace output, including the validation listener's.
     */
    public static int DEBUG_LEVEL = 16;
        
    /**
     * Reported by getMinimumWidth and also handed to the disaster recovery panel's constructor as
     * its width.
     */
    private int minimumWidth = 750;
    private int minimumHeight = 300;
    
    /**
     * Its setSelectedIndex override routes every selection change through
     * processTabSelectionEvent, so leaving a tab can first save that tab's changes or veto the
     * switch.
     */
    private ExtendedTabbedPane tabbedPane = new ExtendedTabbedPane();
    
    private EditAttributesPanel attributesPanel;
    private EditClassSchedulesPanel schedulesPanel;
    private EditClassClientsPanel clientsPanel;
    private EditClassFilesPanel filesPanel;    
    private EditDisasterRecoveryPanel disasterRecoveryPanel; 
    private EditVMWarePanel vmwarePanel;
    private EditHyperVPanel hyperVPanel;
    private EditVMBackupSettingsPanel backupsettingsPanel;
    private EditOracleRMANAttributesPanel oracleRMANPanel;              
    private EditOracleInstancesPanel oracleInstancePanel; 
    private EditSqlAttributesPanel sqlAttrPanel;
    private EditSqlInstancesPanel sqlInstancePanel;    
    /**
     * Each displayer owns one optional tab and can add, remove or retitle it in tabbedPane; the
     * attributes and schedules tabs have no displayer.
     */
    private TabDisplayer clientsTabDisplayer;
    private TabDisplayer filesTabDisplayer;
    private TabDisplayer disasterRecoveryTabDisplayer;
    private TabDisplayer vmwareTabDisplayer;
    private TabDisplayer hyperVTabDisplayer;
    private TabDisplayer backupTabDisplayer;
    private TabDisplayer instanceTabDisplayer;
    private TabDisplayer instanceDbTabDisplayer;
    private TabDisplayer oracleRManTabDisplayer;
    private TabDisplayer sqlAttrTabDisplayer;
    
    private OperationDelegate opDelegate = null;
        
    private AttributesEditorAgent attributesEditorAgent = null;
    private BackupPoliciesView parentView = null;
    /**
     * Package-visible; replaced by changeClassNode and by nodeStructureChanged after a refresh,
     * and set to null by nodeChildrenRemoved while a refresh of the policy list is in progress.
     */
    ClassNode classNode = null;
    /**
     * Set by nodeChildrenRemoved when a ClassCollection loses children; nodeStructureChanged acts
     * only while it is true and clears it on entry.
     */
    private boolean refreshInProgress_ = false;
    /**
     * Captured once at construction and never replaced, so it still names the policy after
     * classNode is set to null; nodeStructureChanged uses it to find the refreshed policy, and
     * conditionalSaveAttributes passes it to BackupPoliciesManager.isOkPressed.
     */
    private String policyName_ = null;
      
    
    public ClassNode getCurrentClassNode() {
    	  return classNode;
    }
    
    
    /**
     * Last class type seen by hasClassTypeChanged; starting at -1 makes the first call report a
     * change unless getClassType itself returns -1.
     */
    private int selectedClassType = -1;
    /**
     * Set in the constructor without registering a listener; the dialog starts receiving model
     * events only when changeClassNode adds it with a non-null node.
     */
    BackupPoliciesModel dataModel=null;    
    private AttentionDialog clientConfirmationDialog = null;
    private String serverName = null;
    /**
     * Set once the dialog has been placed, either by setLocation() or by setLocation(Point), so
     * later calls to setLocation() leave the current position alone.
     */
    private boolean locationSet = false;
    /**
     * tabSwitchDeferred and nextTabIndex are written by
     * DisasterRecoveryInfoValidationListener.saveSucceeded and consumed by
     * disasterRecoveryInfoChanged, which performs the postponed tab switch.
     */
    private boolean tabSwitchDeferred = false;
    private int nextTabIndex = -1;
    
    /**
     * Shared icons so changeInstanceTabTitle can switch the instance tabs between the client look
     * and the Oracle or SQL instance look.
     */
    public static final ImageIcon CLIENT_TAB_ICON = new ImageIcon( ClientCollection.smallImage );
    public static final ImageIcon ORACLE_INSTANCE_TAB_ICON = new ImageIcon( OracleInstanceCollection.smallImage  );
    public static final ImageIcon SQL_INSTANCE_TAB_ICON = new ImageIcon( SqlInstanceCollection.smallImage  );
      
    /**
     * Panels are built in dependency order: the attributes panel first, since the clients, files,
     * VMware, Hyper-V and backup settings panels take it, and Hyper-V before backup settings,
     * which takes the Hyper-V panel's preferred size. All optional tabs are appended
     * unconditionally; displayTabs later removes those whose panels disallow them. classNode must
     * be non-null and its policy resources must be a DefaultPolicyResources or the cast throws.
     */
    public EditClassDialog( Frame parent,
	    			    	VolumePoolListProvider volumePoolProvider,
	    			    	OperationDelegate operationDelegate,
	    			    	AttributesEditorAgent attributesEditorAgent,
	    			    	BackupPoliciesView parentView,
	    			    	ClassNode classNode, PolicySnapshotMethodProvider policySnapshotMethodProvider, 
	    			    	IStorageServiceListProvider ssListProvider, HashMap defPrioritiesMap )
    {
		
	// The owner is a HiddenFrame wrapping the given frame; dispose disposes that wrapper too, and
	// setLocation centers against the frame it wraps.
	super(
	    new HiddenFrame(parent),
	    parentView,
	    true,
	    0 );

	this.opDelegate = operationDelegate;
	this.attributesEditorAgent = attributesEditorAgent;
	this.parentView = parentView;
	this.classNode = classNode;
	policyName_ = classNode.getPolicyName();
	
	// setup model for treenodes
	DefaultPolicyResources policyResources = (DefaultPolicyResources) classNode.getPolicyResources();
	// Only stored here; changeClassNode later replaces it and registers the dialog as a listener.
	this.dataModel= policyResources.getPolicyModel();
	
		
	// remove add button
	innerButtonPanel.remove( addButton );
	
	//setup attribute UI (Attributes tab)
	attributesPanel = new EditAttributesPanel(
		this,
		volumePoolProvider, ssListProvider, policySnapshotMethodProvider , defPrioritiesMap);
	
        // The attributes panel is the base editor; its change events go to attributesChanged,
        // which tracks unsaved changes and redisplays tabs when the class type changes.
        setEditor(attributesPanel);
        attributesPanel.addChangeListener(new ChangeListener()
        	{
        		public void stateChanged(ChangeEvent e)
        		{
        			attributesChanged();
        		}
        	} );
	schedulesPanel =
	    new EditClassSchedulesPanel(
		opDelegate,
		this,
		this );
        
	// setup the client list tab too
	clientsPanel = new EditClassClientsPanel(
		opDelegate,
		this,
		this, attributesPanel );
	
	//add listener if any changes for NB Client
        clientsPanel.addChangeListener(new ChangeListener()
    	{
    		public void stateChanged(ChangeEvent e)
    		{
    			attributesChanged();
    		}
    	} );
	
	filesPanel =
	    new EditClassFilesPanel(
		opDelegate,
		this,
		this, attributesPanel);

	// VCS catalog backup tab
	disasterRecoveryPanel = new EditDisasterRecoveryPanel(this, minimumWidth);
	
	//add listener if any changes for VCS catalog
        disasterRecoveryPanel.addChangeListener(new ChangeListener()
    	{
    		public void stateChanged(ChangeEvent e)
    		{
    			disasterRecoveryInfoChanged();
    		}
    	} );
        
	// VMWare tab
	ClassNodeInfoModel classInfo = (ClassNodeInfoModel) classNode.getModel();
        // The VMware, Hyper-V, backup settings, Oracle RMAN and SQL attribute panels all receive
        // the same policy info object taken from the class node's model.
        vmwarePanel = new EditVMWarePanel(this, classInfo.getInfo(), attributesPanel);
        
      //add listener for vmware tab
        vmwarePanel.addChangeListener(new ChangeListener()
    	{
    		public void stateChanged(ChangeEvent e)
    		{
			// ignore change events sent before the tab has finished loading
			if( vmwarePanel.tabLoadComplete )
				{
					vmwareInfoChanged();
				}
    		}
    	} );
        
    	// HYPER-V TAB
	hyperVPanel = new EditHyperVPanel(this, classInfo.getInfo(), attributesPanel);
        //add listener for hyperV tab
        hyperVPanel.addChangeListener(new ChangeListener()
    	{
    		public void stateChanged(ChangeEvent e)
    		{
    			// Like the VMware listener, change events fired before the Hyper-V tab has
    			// finished loading are ignored.
    			if(hyperVPanel.tabLoadComplete)
    				hyperVInfoChanged();
    			
    		}
    	} );
        	
    	//VM Backups settings tab
    	backupsettingsPanel = new EditVMBackupSettingsPanel(this, classInfo.getInfo(), attributesPanel, hyperVPanel.getPreferredSize());
        //add listener for VM backup settings tab
        backupsettingsPanel.addChangeListener(new ChangeListener()
    	{
    		public void stateChanged(ChangeEvent e)
    		{
    			vmwareInfoChanged();
    		}
    	} );
        
    	oracleRMANPanel = new EditOracleRMANAttributesPanel(this,this, classInfo.getInfo());        
        //add listener for oracle RMAN tab
		  oracleRMANPanel.addChangeListener(new ChangeListener()
    	{
    		public void stateChanged(ChangeEvent e)
    		{
    			oracleAttrChanged();
    		}
    	} );
	oracleInstancePanel =
	    new EditOracleInstancesPanel(
		opDelegate,
		this,
		this, attributesPanel );
	
	//SQL BU Attributes
	sqlAttrPanel = new EditSqlAttributesPanel(this,this, classInfo.getInfo());        
       //add listener for  SQL  tab
		sqlAttrPanel.addChangeListener(new ChangeListener()
    	{
    		public void stateChanged(ChangeEvent e)
    		{
    			sqlAttrChanged();
    		}
    	} );
	// The SQL instances panel is built without the attributes panel and without a change listener,
	// unlike the Oracle instances panel.
	sqlInstancePanel = new EditSqlInstancesPanel( opDelegate, this, this );
	
	JPanel outerPanel = new JPanel();
	outerPanel.setLayout (new GridBagLayout() );
        
        // The attributes and schedules tabs are added directly rather than through a TabDisplayer,
        // so displayTabs never removes them.
        tabbedPane.addTab(
	    TAB_ATTRIBUTES,
	    new ImageIcon( AttributesNode.smallImage ),
	    attributesPanel );
        tabbedPane.addTab(
    	    TAB_SCHEDULES,
    	    new ImageIcon( ScheduleCollection.smallImage ),
    	    schedulesPanel ); 

      
     // tabName and tabIcon start as the client title and icon and are reused below for the two
     // instance tabs unless the switch picks an instance title.
     String tabName = TAB_CLIENTS;
     ImageIcon tabIcon = CLIENT_TAB_ICON;
     
     clientsTabDisplayer = new TabDisplayer( tabbedPane, tabName, tabIcon, clientsPanel );
     clientsTabDisplayer.addTab();
    
     
    // A non-zero client list type with class type 4 gives TAB_INSTANCES_AND_DATABASES with the
    // Oracle icon, and class type 15 gives the same title with the SQL icon; any other combination
    // leaves the client title and icon.
    if( classNode.getAttributes().getClientListType() != 0){
	switch( classNode.getClassType() ) {
		  case 4: //oracle type
		  	tabName = TAB_INSTANCES_AND_DATABASES;
		  	tabIcon = ORACLE_INSTANCE_TAB_ICON;
	   	break;
		  case 15: //mssql type
		  	tabName = TAB_INSTANCES_AND_DATABASES;
		  	tabIcon = SQL_INSTANCE_TAB_ICON;
	   	break;
	}
    }
    // Both instance displayers share the title and icon chosen above; which of them stays in the
    // pane is decided later by each panel's isTabAllowed in displayTabs.
    instanceTabDisplayer = new TabDisplayer(tabbedPane, tabName, tabIcon, oracleInstancePanel ); 
    instanceTabDisplayer.addTab();
     
    instanceDbTabDisplayer = new TabDisplayer(tabbedPane, tabName, tabIcon, sqlInstancePanel ); 
    instanceDbTabDisplayer.addTab();
    
    
    
    filesTabDisplayer = new TabDisplayer( tabbedPane, TAB_SELECTIONS, new ImageIcon(FileCollection.smallImage), filesPanel );
    filesTabDisplayer.addTab();
              
    // Each optional tab's image is loaded from a resource URL through SharedUtil.getImage and
    // wrapped in an ImageIcon.
    Image				disasterRecoveryImage;
    
		disasterRecoveryImage = SharedUtil.getImage( LocalizedStrings.URL_catBackupAction );
    disasterRecoveryTabDisplayer = new TabDisplayer( tabbedPane, TAB_DISASTER_RECOVERY, new ImageIcon(disasterRecoveryImage), disasterRecoveryPanel );
    disasterRecoveryTabDisplayer.addTab();      
      
    Image				VMWare;
    VMWare = SharedUtil.getImage( LocalizedStrings.URL_VMWare );
    vmwareTabDisplayer = new TabDisplayer( tabbedPane, TAB_VMWARE, new ImageIcon(VMWare), vmwarePanel );
    vmwareTabDisplayer.addTab(); 
    
    Image				HyperV;
    HyperV = SharedUtil.getImage( LocalizedStrings.URL_VMWare );
    hyperVTabDisplayer = new TabDisplayer( tabbedPane, TAB_HYPERV, new ImageIcon(HyperV), hyperVPanel ); 	
    hyperVTabDisplayer.addTab();
    
    Image				VMware_backup;
    VMware_backup = SharedUtil.getImage( LocalizedStrings.URL_VMWare );
    backupTabDisplayer = new TabDisplayer( tabbedPane, TAB_EXCLUDEDISKS, new ImageIcon(VMWare), backupsettingsPanel ); 	
    backupTabDisplayer.addTab();
    
    Image   oracleImg = SharedUtil.getImage( LocalizedStrings.URL_Applications_Oracle_Node );     
    oracleRManTabDisplayer = new TabDisplayer( tabbedPane, TAB_ORACLE, new ImageIcon(oracleImg), oracleRMANPanel ); 	
    oracleRManTabDisplayer.addTab();
    
    Image sqlImg =  SharedUtil.getImage( vrts.nbu.admin.utils.LocalizedStrings.URL_Apps_Sql_Node );
    sqlAttrTabDisplayer = new TabDisplayer( tabbedPane, TAB_MSSQL, new ImageIcon(sqlImg), sqlAttrPanel );
    sqlAttrTabDisplayer.addTab();
    
    
    // Added only after every tab is in place, so filling the pane does not trigger
    // changeButtonOptions before the dialog is set up.
    tabbedPane.addChangeListener( this );
    
    // The tabbed pane fills the single grid cell with weights of 1.0 in both directions, so it
    // grows and shrinks with the dialog.
    GUIHelper.addTo (outerPanel,
    					tabbedPane,
    					0, 0, 1, 1, 1.0, 1.0, 
   	   				18, 
   	   				GridBagConstraints.BOTH,
   	   				new Insets (0, 0, 0, 0), 0, 0);
    setPanel (outerPanel);
    
        
  } // end EditClassDialog constructor	    
    
    
    /**
     * Guards dispose so that the HiddenFrame owner is disposed only once even if dispose is called
     * repeatedly.
     */
    private boolean disposed = false;
    
    /**
     * The parent is read before super.dispose so the HiddenFrame created in the constructor can be
     * disposed afterwards and does not outlive the dialog.
     */
    public void dispose()
    {
    	if ( !disposed )
    	{
	    Component parent = getParent();
	    super.dispose();
	    disposed = true;
	    if ( parent instanceof HiddenFrame )
	    {
		((HiddenFrame)parent).dispose();
	    }
    	}
    }
    
    
    /**
     * Runs its positioning only once: relative to the frame wrapped by the HiddenFrame (its pseudo
     * parent) when the owner is one, otherwise relative to the plain parent.
     */
    protected void setLocation()
    {
    	if ( !locationSet )
    	{
	    Component parent = getParent();
	    if ( parent instanceof HiddenFrame )
	    {
		    setLocationRelativeTo( ((HiddenFrame)parent).getPseudoParent() );
	    }
	    else
	    {
		    super.setLocationRelativeTo( parent );
	    }
	    locationSet = true;
    	}
    }




    /**
     * An explicit position also marks the location as set, so a later setLocation() call keeps
     * this position instead of recentering.
     */
    public void setLocation( Point p )
    {
    	locationSet = true;
    	super.setLocation( p );
    }





    /**
     * Both minimum-size getters only log at DEBUG_LEVEL and return fixed fields.
     */
    public int getMinimumWidth()
    {
        if (Debug.doDebug(DEBUG_LEVEL))
	{
            debugPrintln(DEBUG_LEVEL, 
                "getMinimumWidth(): returning " + minimumWidth);
        }
	    	return minimumWidth;
    }
    
    public int getMinimumHeight()
    {
        if (Debug.doDebug(DEBUG_LEVEL))
	{
            debugPrintln(DEBUG_LEVEL, 
                "getMinimumHeight(): returning " + minimumHeight);
        }
    	return minimumHeight; 
    }

    public OperationDelegate getOperationDelegate()
    {
    	return opDelegate;
    }
    
    /**
     * Methods from BackupPoliciesView
     */
     
    public Window getParentWindow()
    {
	// As a BackupPoliciesView the dialog is its own parent window, so windows opened through this
	// view are owned by the dialog.
	return this;
    }
     
    public void selectNode( ViewTreeNode node )
    {
	
    }
    
    public void expandNode( ViewTreeNode node )
    {
	
    }

    /**
     * Argument supply is delegated to the view that opened the dialog.
     */
    public UIArgumentSupplier getUIArgumentSupplier()
    {
	return parentView.getUIArgumentSupplier();	
    }
    
    public BackupPoliciesMessageLogger getMessageLogger()
    {
		// The dialog itself serves as the message logger for anything logging through this view.
		return this;
    }
    
    public void showBusy( boolean state )
    {
		
    }
    
    /**
     * The base editor receives the attributes node first; the disaster recovery, VMware, Hyper-V
     * and backup settings panels are not reached through the base class, so each gets the owning
     * class node here.
     */
    public void setClassVariables( AttributesNode node )
    {
		super.setClassVariables( node );
		disasterRecoveryPanel.setClassVariables( node.getClassNode() );
		vmwarePanel.setClassVariables( node.getClassNode() );
		hyperVPanel.setClassVariables( node.getClassNode());
		backupsettingsPanel.setClassVariables(node.getClassNode());
    }

    /**
     * Same fan-out as setClassVariables: base rules first, then the four panels that keep their
     * own copy of the rules.
     */
    public void setRules( ClassAttributeRules rules ) {
		super.setRules(rules);
		
		disasterRecoveryPanel.setRules(rules);
		vmwarePanel.setRules(rules);
		hyperVPanel.setRules(rules);
		backupsettingsPanel.setRules(rules);
		
    }

    /**
     * Base validation runs first and the disaster recovery panel is validated only if it passed;
     * on either failure a non-null listener gets validationFailed, and a null listener is allowed.
     * Success is not reported to the listener here.
     */
    public boolean validateInput( ClassConfigurationValidatorListener
	    										validationListener )
    {
	boolean valid;
	
	valid = validateInput();
	if( valid )
	{
	    valid = disasterRecoveryPanel.validateInput( validationListener );
	}

	if( !valid && validationListener != null )
	{
	    validationListener.validationFailed();
	}

	return valid;
    }
    /**
     * These getters return the panel fields as they are; the constructor assigns each of them.
     */
    public EditVMWarePanel getVMPanel()
    {
    	if(vmwarePanel!=null)
    	{
    		return vmwarePanel;
    	}
    	else return null;
    }

    public EditVMBackupSettingsPanel getBackupExcludePanel()
    {
    	if(backupsettingsPanel!=null)
    	{
    		return backupsettingsPanel;
    	}
    	else return null;
    }
    
    public EditAttributesPanel getAttributesPanel()
    {
    	return (attributesPanel!=null)?attributesPanel:null;    	
    }

    public EditHyperVPanel gethyperVPanel()
    {
    	if(hyperVPanel!=null)
    	{
    		return hyperVPanel;
    	}
    	else return null;
    }
    
    public EditOracleRMANAttributesPanel getOracleAttributesPanel(){
    	return oracleRMANPanel;
    }
    
    public EditSqlAttributesPanel getSqlAttributesPanel(){
    	return sqlAttrPanel;
    }
    
    
    /**
     * Covers only the two areas the attributes editor does not track: disaster recovery info for
     * class type 35, and client advanced options when the policy uses virtual machines. For
     * example, class type 35 with an enabled panel whose info changed returns true before the
     * client check runs.
     */
    public boolean hasPolicyDataChanged()
    {
    	/* Checking if VCS catalog DR info changed */
    	if(classNode.getClassType()==35) 
    	{
	    	if(disasterRecoveryPanel.isEnabled() && disasterRecoveryPanel.hasDisasterRecoveryInfoChanged())
	    	{
	    		return true;
	    	}
    	}
    	
    	/* Checking if client advanced options changed */
    	if(clientsPanel.isEnabled() && classNode.getAttributes().isUseVirtualMachine()
    	    					&& clientsPanel.hasClientAttributesChanged())
    	{
    		return true;  
    	}
    	
    	return false;    	
    }


    /**
     * Uses the same tests as hasPolicyDataChanged but saves only the first changed area and
     * returns its result, so when both areas changed only the disaster recovery info is saved in
     * this call. Returns false when neither area changed.
     */
    public boolean savePolicyData(SavePolicyDataListener l)
    {
    	
    	/* saves VCS Catalog DR Attributes */
    	if(classNode.getClassType()==35) 
    	{
	    	if(disasterRecoveryPanel.isEnabled() && disasterRecoveryPanel.hasDisasterRecoveryInfoChanged())
	    	{
	    		return saveDisasterRecoveryInfo(l);
	    	}
    	}
    	
    	// saves client advanced options
    	if(clientsPanel.isEnabled() && classNode.getAttributes().isUseVirtualMachine() && clientsPanel.hasClientAttributesChanged())
    	{
    		return saveClientAdvanceoptions();
    	}
    	
    	return false;
    }

    
     /**
     * Change the current class node.
     * If classNode is set to null then remove references to collections
     * and stop listening to model events.
     *
     * @param classNode The new class node or null.
     */
    private void changeClassNode(ClassNode classNode)
    {     
       	// Unregistering from the old model first keeps the dialog from listening to two policy
       	// models at once; with a null argument it ends up listening to none.
       	if(dataModel!=null)
    	{
       		dataModel.removeModelListener( this );
    		dataModel = null;
    	}
    
       	this.classNode = classNode;
        if ( classNode != null ) 
        {    
        	DefaultPolicyResources policyResources = (DefaultPolicyResources) classNode.getPolicyResources();         
        	// The only place the listener is added, so model events reach the dialog only after
        	// show or another caller has bound a class node.
        	dataModel= policyResources.getPolicyModel();
            dataModel.addModelListener( this );     
        }
    }
    
    

    /**
     * Every component in the pane is cast to EditClassTabPanel, so each tab panel must implement
     * it or cleanup throws ClassCastException. Model listening stops before the base cleanup runs.
     */
    protected void doCleanup()
    {
        
        // cleanup all the tabs
        int tabCount = tabbedPane.getTabCount();
        for( int i=0; i<tabCount; i++ ) {
            EditClassTabPanel panel = (EditClassTabPanel)tabbedPane.getComponentAt(i);
            panel.cleanupTab();
        }
        
        // stop listening to model events
        changeClassNode( null );
               
	super.doCleanup();    
    }

	/**
	 * Each optional tab is checked against its panel's isTabAllowed in this fixed order, then the
	 * instance tabs are retitled; for class type 15 the clients tab is removed at the end even if
	 * its displayer just kept or added it.
	 */
	public void displayTabs()
	{
		clientsTabDisplayer.display();
		instanceTabDisplayer.display();
		instanceDbTabDisplayer.display();
		filesTabDisplayer.display();
		disasterRecoveryTabDisplayer.display();
		vmwareTabDisplayer.display();
		backupTabDisplayer.display();
		hyperVTabDisplayer.display();
		oracleRManTabDisplayer.display();
		sqlAttrTabDisplayer.display();
		changeInstanceTabTitle();
		
	}// end displayTabs
	
	
	/**
	 * The helper is called through instanceTabDisplayer but receives each component explicitly, so
	 * whichever of the two instance panels is in the pane gets the new title and icon.
	 */
	public void changeInstanceTabTitle( String name, ImageIcon img)
	{
	  instanceTabDisplayer.changeTabTitle( name, img, instanceTabDisplayer.component );
	  instanceTabDisplayer.changeTabTitle( name, img, instanceDbTabDisplayer.component );
	  
	}
	
	/**
	 * Client list type 0 restores the client title and icon; otherwise class types 4 and 15 get
	 * the instance title with their own icon, and any other class type keeps the current titles.
	 */
	public void changeInstanceTabTitle()
	{
	
	
		if( classNode.getAttributes().getClientListType() == 0 ){
 			changeInstanceTabTitle( TAB_CLIENTS, CLIENT_TAB_ICON );
	      
	
	    }else{
	    switch( classNode.getClassType() ) {
		  case 4: //oracle type
		  	changeInstanceTabTitle( TAB_INSTANCES_AND_DATABASES, ORACLE_INSTANCE_TAB_ICON );
	   	break;
		  case 15: //mssql type
		  	changeInstanceTabTitle( TAB_INSTANCES_AND_DATABASES, SQL_INSTANCE_TAB_ICON );
	   	break;
	    }
	    }
	    // Class type 15 always loses the clients tab here, whatever the client list type.
	    if ( classNode.getClassType() == 15 ) //mssql type
	    	{
		    clientsTabDisplayer.removeTab();
	    	}
	
	}	

	/**
	 * Holds one optional tab's title, icon and component; display can manage the tab only when the
	 * component is an EditClassOptionalTabPanel, which supplies isTabAllowed and the insert
	 * position.
	 */
	private class TabDisplayer
	{

		private ExtendedTabbedPane tabbedPane = null; 
		private String name = null;
		private ImageIcon icon = null;
		private Component component = null;
		private EditClassOptionalTabPanel tab = null;
		
		public TabDisplayer( ExtendedTabbedPane tabbedPane, String name, ImageIcon icon, Component component )
			{
		  this.tabbedPane = tabbedPane;
			this.name = name;
		  this.icon = icon;
		  this.component = component;
		  // Components of any other type leave tab null, which display treats as not allowed.
		  if( component instanceof EditClassOptionalTabPanel )
		  {
		  	tab = (EditClassOptionalTabPanel)component;
		  }
		}
		
		/**
		 * Appends at the end of the pane; used by the constructor, before any panel has decided
		 * whether its tab is allowed.
		 */
		public void addTab()
		{
		  tabbedPane.addTab( name, icon, component );
		}
		
		/**
		 * Inserts at the position the panel asks for, with an empty tooltip; JTabbedPane.insertTab
		 * throws IndexOutOfBoundsException if that index exceeds the current tab count.
		 */
		public void addTab( int index )
		{
			tabbedPane.insertTab( name, icon, component, "", index ); //NOI18N
		}
		
		/**
		 * A selected tab is deselected first by choosing index 0; that selection goes through
		 * processTabSelectionEvent, so the tab being removed may first save its pending changes.
		 */
		public void removeTab()
		{
			if( tabbedPane.getSelectedComponent() == component )
			{
				tabbedPane.setSelectedIndex( 0 );
			}
			tabbedPane.remove( component );
		}
		
		/**
		 * Only the mismatched cases act: an allowed panel missing from the pane is inserted at
		 * getTabIndex, and a disallowed panel still present is removed. For example, an allowed
		 * panel reporting index 3 and absent is inserted at index 3; a panel already present and
		 * allowed is left where it is.
		 */
		public void display()
		{
			boolean allowed = false;
			int index = 0;
			if( tab != null )
			{
				allowed = tab.isTabAllowed();
				index = tab.getTabIndex();
			}
			
			int idx = tabbedPane.indexOfComponent( component );
			
			if( allowed && idx < 0 )
		 	{
		 		addTab( index );
		 	}
		 	else if( !allowed && idx >= 0 )
		 	{
		 		removeTab();
		 	}
		}
		
		/**
		 * Only indexes above 0 are changed, so a component at index 0 or not in the pane (index
		 * -1) keeps its title and icon.
		 */
		public void changeTabTitle( String newName, ImageIcon tempIcon, Component component ){
	    int idx = tabbedPane.indexOfComponent( component );
	    if (idx > 0) {
	      tabbedPane.setTitleAt( idx, newName);
		  tabbedPane.setIconAt( idx, tempIcon );
		}
	  }
	
	}

	
	/**
	 * Rebinds the dialog to the node's class node, refreshes the optional tabs, selects the
	 * requested panel or the first tab when that panel is not in the pane, then shows the dialog.
	 */
	private void show(Component panel, BackupPolicyLeafNode node)
    {
		changeClassNode(node.getClassNode());
    // Hide and proactively show the tab if it is showed.
		
		displayTabs();
		// Clearing the selection passes -1 straight through ExtendedTabbedPane, so the following
		// selection starts with nothing selected: no save check runs for the previous tab, and
		// processTabSelectionEvent's index-0 branch can prepare the VMware or Hyper-V tab.
		tabbedPane.setSelectedIndex(-1);
		int idx= tabbedPane.indexOfComponent(panel);
		
		
		if (idx>=0)
		{
			tabbedPane.setSelectedIndex(idx);
		} 
		else
		{
			tabbedPane.setSelectedIndex(0);
		}
		
	    
		this.setVisible(true);
    }//end show(component)


	/**
	 * Kept locally as well, because setVisible builds the PolicyDialogManager key from the title
	 * plus this server name.
	 */
	public void setServerName(String serverName) {
		this.serverName = serverName;
		super.setServerName(serverName);
		if(backupsettingsPanel != null)
			backupsettingsPanel.setServer(serverName);
	}
	
	/**
	 * The dialog is registered under title plus server name on show and removed under the same key
	 * on hide, so both must stay unchanged while it is visible for the removal to match.
	 */
	public void setVisible(boolean tf)
	{
		if(tf)
		{
			PolicyDialogManager.addEditClassDialog(this.getTitle() + serverName, this);
		}
		else{
			PolicyDialogManager.removeEditClassDialog(this.getTitle() + serverName);
		}
		
		super.setVisible(tf);
	}
	
    
    
    /**
     * Tab type selects the panel: 0 attributes, 1 files, 2 clients, 3 schedules, and 4 the Oracle
     * or SQL instances panel for class type 4 or 15; type 4 with any other class type returns
     * without showing the dialog, and unknown types are only logged.
     */
    public void show( BackupPolicyTabPanelNode node )
    {
    	int tabType = node.getTabType();
    	
    	switch( tabType ) {
    	
		case 0: // attributes
	    	show( attributesPanel, node );
	    	break;
	
		case 1: // files
	    	show( filesPanel, node );
	    	break;
	    
		case 2: // clients
	    	show( clientsPanel, node );
	    	break;
	    
		case 3: // schedules
	    	show( schedulesPanel, node );
	    	break;	
	    	
		case 4:
  		// instances panel
  			switch( classNode.getClassType() ) {
  				case 4: //oracle type
  					show( oracleInstancePanel, node );
  					return;

  				case 15: //mssql type
  					show( sqlInstancePanel, node );
  					return;
  					
  				default:
					   return;
  			}
    	// Tab type 4 never falls through to here, since each branch of the inner switch returns.
    	default:
    		Debug.print(DEBUG_LEVEL, "show() called.  Node doesn't support EditClassDialog:" + 
    				node.getClass().getName());
    		break;
    	}
    }//end show( node )
    
    
    /**
     * Uses the same mapping as show but neither rebinds the class node nor changes visibility; it
     * only moves the selection to a panel already in the pane.
     */
    public void selectPanel( BackupPolicyTabPanelNode node )
    {
    	int tabType = node.getTabType();
    	
    	switch( tabType ) {
	    	case 0: // attributes
	    		selectPanelIfVisible( attributesPanel );
	    		break;
   	
	    	case 1: // files
	    		selectPanelIfVisible( filesPanel );
  				break;
 					    
	    	case 2: // clients
  				selectPanelIfVisible( clientsPanel );
  				break;
   	 
  			case 3: // schedules
	    		selectPanelIfVisible( schedulesPanel );
   				break; 
   			
   			case 4:
				// instances panel
					switch( classNode.getClassType() ) {
   					case 4: //oracle type
  						selectPanelIfVisible( oracleInstancePanel );
  						return;
  						
		  			case 15: //mssql type
  						selectPanelIfVisible( sqlInstancePanel );
  						return;

		  			default:
		  				return;
  				}
	    	default:
	    		Debug.print(DEBUG_LEVEL, "selectPanel() called.  Node doesn't support EditClassDialog:" + 
	    				node.getClass().getName());
	    		break;
    	}
    }//end selectPanel( node )
    
    
    /**
     * JTabbedPane.setSelectedComponent throws IllegalArgumentException for a component not in the
     * pane, so removed optional tabs are skipped.
     */
    private void selectPanelIfVisible( Component component )
    {
    	if( tabbedPane.indexOfComponent( component ) >= 0 ) {
    		tabbedPane.setSelectedComponent( component );
    	}
    }

    
    /**
     * Tab types 2 and 4 both resolve by class type: 4 gives the Oracle instances panel, 15 the SQL
     * instances panel, anything else the clients panel. So a clients node of a class type 4 policy
     * yields the Oracle instances panel. Unknown tab types fall back to the attributes panel after
     * logging.
     */
    public EditClassTabPanel getTabPanel( BackupPolicyTabPanelNode node )
    {
    	int tabType = node.getTabType();
    	EditClassTabPanel panel = null;
    	switch( tabType ) {
    	
			case 0: // attributes
	    		panel = attributesPanel;
	    		break;
	
			case 1: // files
	    		panel = filesPanel;
	    		break;
	    
			case 2: // clients
			// Deliberately shares the class-type switch with case 2; each inner branch returns, so
			// it never reaches the schedules case.
			case 4: // instances
	    		switch( classNode.getClassType() ) {
	    			case 4: //oracle type
	    				panel = oracleInstancePanel;
	    				return panel;
	    			case 15: //mssql type
	    				panel = sqlInstancePanel;
	    				return panel;
	    			default:
	    				panel = clientsPanel;
	    				return panel;
	    		}
	    
			case 3: // schedules
	    		panel = schedulesPanel;
	    		break;	    
			default:
	    		panel = attributesPanel;
	    		Debug.print(DEBUG_LEVEL, "getTabPanel() called.  Node doesn't support EditClassDialog:" + 
	    				node.getClass().getName());
	    		break;
    	}

    	return panel;
    }
    
    /**
     * These overloads pick the panel from the node type alone, without the class-type mapping used
     * for BackupPolicyTabPanelNode.
     */
    public EditClassTabPanel getTabPanel( AttributesNode node )
    {
    	return attributesPanel;
    }
    
    public EditClassTabPanel getTabPanel( ScheduleCollection node )
    {
    	return schedulesPanel;
    }

    public EditClassTabPanel getTabPanel( FileCollection node )
    {
    	return filesPanel;
    }

    public EditClassTabPanel getTabPanel( ClientCollection node )
    {
    	return clientsPanel;
    }
    
	public EditClassClientsPanel getClientsPanel()
    {
    	return clientsPanel;
    }
	
	
    
    
    

    
    
    /**
     * -1 is passed through to clear the selection; any other request that comes back -1 is dropped
     * and the current tab stays selected, while a non-negative result can differ from the request
     * when a save rearranged the tabs.
     */
    private class ExtendedTabbedPane extends CommonTabbedPane
    {
    	public void setSelectedIndex( int index )
    	{
	    int i = processTabSelectionEvent( index );
	    if( index == -1 || i >= 0 )
	    {
	        super.setSelectedIndex( i );
	    }
    	}
    }
    
    /**
     * Set true on every selection attempt, then overwritten by attributesChanged with whether the
     * visible tab has unsaved changes.
     */
    public boolean isTabSwitch = false; 
    /**
     * Only the tab being left is checked: if it is one of the editable panels and the target is a
     * different tab with changes pending, those changes are saved or validated, and a failed step
     * returns -1 to veto. Any accepted non-negative index has its panel prepared before it shows.
     */
    public int processTabSelectionEvent( int requestedIndex )
    {
	int index = requestedIndex;		
	isTabSwitch = true;
	
	// The branches are exclusive by which panel is currently selected; reselecting the same panel
	// skips every save.
	if(index >= 0 && tabbedPane.getSelectedComponent() == attributesPanel &&
	    tabbedPane.getComponentAt( index ) != attributesPanel)
	{
	    if( attributesPanel.isEnabled() && attributesPanel.haveAttributesChanged() )
	    {
		if( !conditionalSaveAttributes() )
		{
		    return -1;
		}
			    
			// Since this has changed args could filter the policy display
		// Saving can change which tabs are allowed. The requested component is found again after
		// the update. When it is no longer in the pane, selection falls back to the first tab and
		// the buttons are updated for it.
		Component requestedTab = tabbedPane.getComponentAt( index );
		displayTabs();
		index = tabbedPane.indexOfComponent( requestedTab );
		if( index < 0 )
		{
		    index = 0;
		    changeButtonOptions( tabbedPane.getComponentAt( index ) );
		}
		}
	}
	else if(index >= 0 && tabbedPane.getSelectedComponent() == disasterRecoveryPanel &&
		tabbedPane.getComponentAt( index ) != disasterRecoveryPanel)
	{
	    if( disasterRecoveryPanel.isEnabled() && disasterRecoveryPanel.hasDisasterRecoveryInfoChanged() )
	    {
		// Validation reports back through the listener, so the switch is allowed at once; after a
		// successful save the listener records the requested index for disasterRecoveryInfoChanged
		// to apply later.
		if( !conditionalSaveDisasterRecoveryInfo( index ) )
		{
		    return -1;
		}			    
		}
	}
	else if(index >= 0 && tabbedPane.getSelectedComponent() == vmwarePanel &&
		tabbedPane.getComponentAt( index ) != vmwarePanel)
	{
	    // A successful VMware save is followed by the SharePoint configuration check.
	    if( vmwarePanel.isEnabled() && vmwarePanel.hasVMWareInfoChanged() )
	    {
		if( !conditionalSaveVMWareInfo( index ) )
		{
		    return -1;
		}
		   //show config change dialog if required
		      showConfigChangeDialog(this);
		}
	}
	else if(index >= 0 && tabbedPane.getSelectedComponent() == backupsettingsPanel &&
			tabbedPane.getComponentAt( index ) != backupsettingsPanel)
			{
			    if( backupsettingsPanel.isEnabled() && backupsettingsPanel.hasVMBackupSettingsChanged() )
			    {
				// Backup settings changes go through the VMware save path, which also validates
				// them and merges their parameters into the snapshot method args.
				if( !conditionalSaveVMWareInfo( index ) )
				{
				    return -1;
				}
				//show config change dialog if required
					showConfigChangeDialog(this);
				}
			}
	else if(index >= 0 && tabbedPane.getSelectedComponent() == hyperVPanel &&
			tabbedPane.getComponentAt( index ) != hyperVPanel)
	{
		if( hyperVPanel.isEnabled() && hyperVPanel.hasHyperVInfoChanged() )
		{
			// Hyper-V input is validated before saving so that an error message shown by
			// validateHypervTab also blocks the switch.
			if( !validateHypervTab())
			{
				return -1;
			}
			if( !conditionalSaveHyperVInfo( index ) )
			{
			    return -1;
			}			    
			}
	}
	else if(index >= 0 && tabbedPane.getSelectedComponent() == clientsPanel &&
			tabbedPane.getComponentAt( index ) != clientsPanel)
	{
		
		  // Client changes are saved on leaving only while the clients panel reports it is in
		  // client tab mode.
		  if( clientsPanel.isClientTab() )
		    {
			  if( clientsPanel.isEnabled() && clientsPanel.hasClientAttributesChanged() )
			  {
				if( !ConditionalClientSave() )
				{
			    		return -1;
				}			    
			  }
		    }
	}
	else if(index >= 0 && tabbedPane.getSelectedComponent() == oracleRMANPanel &&
			tabbedPane.getComponentAt( index ) != oracleRMANPanel)
	{
	    // Oracle and SQL attribute tabs share conditionalSaveAttrInfo, which commits through the
	    // attributes editor.
	    if( oracleRMANPanel.isEnabled() && oracleRMANPanel.hasAttributesChanged() )
	    {
		if( !conditionalSaveAttrInfo()) 
		{
		    return -1;
		}
	}
	}
	else if(index >= 0 && tabbedPane.getSelectedComponent()==sqlAttrPanel &&
			tabbedPane.getComponentAt(index)!=sqlAttrPanel)
	{
	    if( sqlAttrPanel.isEnabled() && sqlAttrPanel.haveAttributesChanged())
	    {
		if( !conditionalSaveAttrInfo()) 
		{
		    return -1;
		}
	}
	}
	
	// Preparation runs after any save above, so the target tab loads from the saved state; a
	// vetoed switch prepares nothing.
	if (index >= 0) { // only do tasks before a tab displays if the tab will be displayed
	    EditClassTabPanel panel = (EditClassTabPanel) tabbedPane.getComponentAt(index); 

			// prepare the tab - any last minute loading
	    prepareTab( panel);
	  
	

	
	// With nothing selected yet, as after show clears the selection, choosing the first tab also
	// prepares the VMware tab for class type 40 or the Hyper-V tab for class type 41.
	if( index == 0 &&			
			null == tabbedPane.getSelectedComponent() ){
		
		if(  ( attributesPanel.getClassType() == 40 )  ){ //vmware type
			if( null != vmwarePanel )
				prepareTab( vmwarePanel);
			 } else if(( attributesPanel.getClassType() == 41 )) //hyper-v type
			 {
			 	if(null != hyperVPanel)
			 		prepareTab( hyperVPanel);
			 }
    }
	}
	return index;
    }//end processTabSelectionEvent

    
    /**
     * Returns false to veto when validation fails or the commit fails, and true when the save
     * succeeded or the declined edits were restored.
     */
    private boolean conditionalSaveAttributes()
    {		
		if ( confirmSaveAttributes() )
		{
			// validation is skipped only when the class type changed
			// and OK was not pressed
			if ( (!BackupPoliciesManager.sharedInstance().isOkPressed( policyName_ ) && 
					attributesPanel.isClassTypeChanged) || validateInput() )
			{					   
				if ( !saveAttributes() )
				{
					return false;
				}
			}
			else
			{
				return false;
			}    			    		
		}    		
		else
		{
			// Declining the save reverts the attributes panel to its stored values so the switch
			// can proceed.
			attributesPanel.restoreAttributes();
		}
	return true;    	
    }

    /**
     * The switch is allowed only when the clients panel saves its advanced options successfully.
     */
    private boolean ConditionalClientSave() {
    	boolean allowTabSwitch = false;
    	
    	
    	// save client related settings
    	if ( !saveClientAdvanceoptions() )
    	{
    		return allowTabSwitch;
    	}
    	
    	allowTabSwitch = true;
    return allowTabSwitch;
    }
    
    
    /**
     * Returns true regardless of the validation outcome; failures and successes are reported
     * through the listener, which also carries nextTabIndex.
     */
    private boolean conditionalSaveDisasterRecoveryInfo(int nextTabIndex)
    {
		boolean allowTabSwitch = true;
		
		if( confirmSaveAttributes() )
		{
		    validateInput( new DisasterRecoveryInfoValidationListener( nextTabIndex ) );	
		}
		else
		{
		    disasterRecoveryPanel.restoreInitialValues();
		}
		
		return allowTabSwitch;
    }
    
    /**
     * Returns true whatever saveAttributes reports, so leaving the Oracle or SQL attribute tabs is
     * never vetoed here.
     */
    private boolean conditionalSaveAttrInfo()
    {
		boolean allowTabSwitch = true;
		if( confirmSaveAttributes() )
		    saveAttributes();	
		return allowTabSwitch;
    }
    
    
    /**
     * Vetoes when the VMware panel is visible, loaded and invalid, or when the backup settings
     * panel is visible and rejects its settings; otherwise it pushes the snapshot method args into
     * the panels, commits, and allows the switch.
     */
    private boolean conditionalSaveVMWareInfo(int nextTabIndex)
    {
    	
		boolean allowTabSwitch = true;
		
		if( !vmwarePanel.validateInput() && vmwarePanel.isVisible() && vmwarePanel.tabLoadComplete)
		{
				  AttentionDialog.showMessageDialog(this, 
			    			VM_SNAPSHOT_METHOD_SELECTION_ERROR,
			    			DIALOG_TITLE, 0 );
				  return false;
		}
		
		  // The true argument is passed to the backup settings validation, which returns false to
		  // block the switch.
		  if( backupsettingsPanel.isVisible() && !backupsettingsPanel.validateVMBackupSettings(true)) {
			  		return false;
		  }
		
		if( confirmSaveAttributes()) {
			// The policy's current snapshot method args are handed to the VMware panel before the
			// commit.
			Properties pros = classNode.getAttributes().getModel().getSnapshotMethodArgs();
		    	vmwarePanel.updateSnapShotMethodArgs(pros);
			
			if ( backupsettingsPanel.isVisible() ){
		    	// Backup settings parameters are added after the policy's args, so they win on
		    	// shared keys; for example, args {a=1} and parameters {a=2, b=3} merge to {a=2,
		    	// b=3}.
		    	Properties merged = new Properties();
		    	merged.putAll(pros);
		    	Properties temp = backupsettingsPanel.fillVmBackupSettingsParameters();
		    	merged.putAll(temp);
		    	backupsettingsPanel.updateSnapShotMethodArgs(merged);
		    }
		    saveAttributes();
		    }
		else {
			vmwarePanel.restoreValues();
		    }
		return allowTabSwitch;
    }    
    
    /**
     * The Hyper-V panel returns an error message for invalid input or null when valid; a message
     * is shown and false blocks the switch.
     */
    private boolean validateHypervTab(){
	    String errorMsg=hyperVPanel.validateInput();
	    if(errorMsg!=null){
        	showErrorMessage(errorMsg);
        	return false;
    	}
	return true;   
    }
    
    /**
     * Always allows the switch; the Hyper-V panel writes its snapshot method args before the
     * attributes are committed.
     */
    private boolean conditionalSaveHyperVInfo(int nextTabIndex)
    {
		boolean allowTabSwitch = true;
		if( confirmSaveAttributes() )
		{		
		    hyperVPanel.updateSnapShotMethodArgs();
		    saveAttributes();	
		}
		
		return allowTabSwitch;
    }
    /**
     * Returns true, so every conditional save proceeds to its save path and the callers' restore
     * branches are not taken.
     */
    private boolean confirmSaveAttributes()
    {    	
    	return true;
    }
    
    
    /**
     * Commits through the editor agent with the attributes node and this dialog as its other three
     * arguments; the boolean result is the save outcome seen by callers.
     */
    private boolean saveAttributes()
    {    	
			
		return attributesEditorAgent.commitChangedAttributes( getAttributesNode(), this, this, this );	
    }
    
    private boolean saveDisasterRecoveryInfo(SavePolicyDataListener l)
    {
    	return disasterRecoveryPanel.saveDisasterRecoveryInfo( l );	
    }
    
    
    private boolean saveClientAdvanceoptions()
    {
    	return clientsPanel.saveClientAdvanceoptions();	
    }
    
    /**
     * Wherever the base class asks for its add button it gets an apply button; the constructor
     * then removes that button from innerButtonPanel.
     */
    protected CommonImageButton createAddButton() 
    {
	return createApplyButton();
    }
    
    /**
     * The message is shown only when the given dialog's VMware panel exists, is visible and asks
     * for SharePoint configuration.
     */
    public void showConfigChangeDialog(EditClassDialog parent ){
    	EditVMWarePanel editVMPanel = parent.getVMPanel();

	if(editVMPanel != null && editVMPanel.isVisible()){
	    boolean showDlg = editVMPanel.showSharePointConfigDialog(); 
	    if(showDlg){
		AttentionDialog.showMessageDialog(parent,
		    						    CONFIGURE_SHAREPOINT_HOST_MESSAGE,
		    						    ST_Backup_Policy_Management,
		    						    1);		
	    }
	}

    }

    /**
     * Runs on every selection change of the pane, and with a null event from applyActionDone, to
     * recompute the buttons for the selected tab.
     */
    public void stateChanged( ChangeEvent e )
    {	
	Component selectedComponent = tabbedPane.getSelectedComponent();
			
	//change top button options
	changeButtonOptions( selectedComponent );
    }


    
    /**
     * showTab lets the panel do any last loading before it becomes visible.
     */
    private void prepareTab( EditClassTabPanel tabPanel )
    {
        tabPanel.showTab(); 
	
    }
    
    
    
   
    /**
     * OK is visible only when the tab is a ClassVariableBaseEditPanel that allows apply, and
     * enabled only when the tab is also enabled; the default button becomes OK in that case and
     * cancel/close otherwise. Focus moves to the default button unless the tab strip has focus, so
     * keyboard tab navigation is not interrupted.
     */
    private void changeButtonOptions( Component selectedComponent )
    {	
	boolean applyButtonAllowed = false;
	if( selectedComponent instanceof ClassVariableBaseEditPanel )
	{
	    ClassVariableBaseEditPanel panel = (ClassVariableBaseEditPanel)selectedComponent;
	    applyButtonAllowed = panel.isApplyButtonAllowed();
	}
	
	// A null selection, as when the pane is cleared, disables the buttons.
	boolean buttonsEnabled = selectedComponent != null &&
	    selectedComponent.isEnabled() && applyButtonAllowed;
	
	changeButtonState( okButton, buttonsEnabled, applyButtonAllowed );

	CommonImageButton defaultButton = cancelCloseButton;
	if( applyButtonAllowed && buttonsEnabled )
	{
	    defaultButton = okButton;
	}
	// Remembered so applyActionDone can tell whether OK is the current default.
	primaryDefaultButton = defaultButton;
	setDefaultButton( defaultButton );
	if( !tabbedPane.hasFocus() )
	{
	    defaultButton.requestFocusInWindow();
	
	}
    	
    }
    
    private void changeButtonState( CommonImageButton button, boolean buttonEnabled,
    			    boolean buttonVisible)
    {
    	button.setEnabled( buttonEnabled );
	
		button.setVisible( buttonVisible );
    }
    
    
    /**
     * An apply can change which tabs are allowed, so tabs are redisplayed and the buttons
     * recomputed for the resulting selection.
     */
    protected void applyActionDone()
    {
		displayTabs();
			
		stateChanged( null );
		
		// if the ok button is the default button then move the focus to it
		if( okButton == primaryDefaultButton )
		{
		    okButton.requestFocus();
		}
    }
    
    /**
     * Each check overwrites isTabSwitch with whether the visible tab has unsaved changes. After a
     * class type change the optional tabs are redisplayed, and selection falls back to index 0
     * when the selected tab was removed.
     */
    private void attributesChanged()
    {		
		if ( isVisible() &&
				tabbedPane.getSelectedComponent() == attributesPanel && 
		 attributesPanel.isEnabled() )
		{
				// Preferred server changes count as unsaved changes alongside the attribute
				// values.
				isTabSwitch = haveAttributesChanged() || attributesPanel.havePreferredServersChanged();
		}
		
		if ( isVisible() && tabbedPane.getSelectedComponent() == clientsPanel )
		{
			isTabSwitch = clientsPanel.hasClientAttributesChanged();			
		}
		if ( isVisible() &&
				tabbedPane.getSelectedComponent() == vmwarePanel &&
		 vmwarePanel.isEnabled() )
		{
			isTabSwitch = vmwarePanel.hasVMWareInfoChanged();
		}
	
		// hasClassTypeChanged records the new type, so the redisplay runs once per distinct class
		// type.
		if ( isVisible() && hasClassTypeChanged() )
		{
		    Component component = tabbedPane.getSelectedComponent();
		
			displayTabs();
		
		    if( tabbedPane.indexOfComponent(component) < 0 )
		    {
		    	tabbedPane.setSelectedIndex( 0 );
		    }
		}
		
    }//end attributesChanged
    
    /**
     * Applies a switch deferred by a successful disaster recovery save; invokeLater lets the
     * current event finish first, and the flag is cleared immediately so the switch is queued only
     * once.
     */
    private void disasterRecoveryInfoChanged()
    {
	if( isVisible() && tabbedPane.getSelectedComponent() == disasterRecoveryPanel
	    		&& disasterRecoveryPanel.isEnabled()
	    		&& classNode.getClassType()==35)
	
	{
	    if( tabSwitchDeferred )
	    {
		SwingUtilities.invokeLater(new Runnable()
			{
			    public void run()
			    {
				// The deferred switch goes through processTabSelectionEvent like any other
				// selection.
				tabbedPane.setSelectedIndex( nextTabIndex );
				nextTabIndex = -1;
			    }
			} );
		tabSwitchDeferred = false;
	    }
	}
    }
       
    private void vmwareInfoChanged() {
	if( isVisible() && tabbedPane.getSelectedComponent() == vmwarePanel
		&& vmwarePanel.isEnabled()
		&& classNode.getClassType()==40) {
	}
    }
    
    private void vmBackupSettingsChanged() {
	    if( isVisible() && tabbedPane.getSelectedComponent() == backupsettingsPanel &&
					backupsettingsPanel.isEnabled() && classNode.getClassType()==40) {
			}
	}
    
    private void hyperVInfoChanged(){
	    if (isVisible() && tabbedPane.getSelectedComponent() == hyperVPanel
			&& hyperVPanel.isEnabled()
			&& classNode.getClassType()==41){		
		
    }
}
    
    
    private void oracleAttrChanged()
    {
    	if( isVisible() && tabbedPane.getSelectedComponent() == oracleRMANPanel
    			&& oracleRMANPanel.isEnabled()
    		&& classNode.getClassType()==4)
    	{
    	    
    	}
    }
    
    private void sqlAttrChanged() 
    {
    	if( isVisible() && tabbedPane.getSelectedComponent() == sqlAttrPanel
    			&& sqlAttrPanel.isEnabled()
    		&& classNode.getClassType()==15)
    	{
    	    
    	}
    }
    

   
    /**
     * Compare and update in one call: with -1 stored and class type 4 it returns true and stores
     * 4; a second call with 4 returns false.
     */
    private boolean hasClassTypeChanged()
    {
        int classType = classNode.getClassType();
        boolean changed = ( selectedClassType != classType );
        if( changed )
        {
            selectedClassType = classType;
        }
        return changed;
   
        
    }
    
    
    /**
     * The parent of the first node picks the panel for the whole array, and only element panels
     * receive the changes.
     */
    private void changeNodesInView( BackupPolicyNode[] nodes )
    {    	
  		if( nodes != null && nodes.length > 0 )
  		{
			BackupPolicyParentNode parent = nodes[0].getParent();
  			if( parent != null && parent instanceof BackupPolicyTabPanelNode )
  			{
		    	EditClassTabPanel panel = getTabPanel( (BackupPolicyTabPanelNode)parent );
  				if( panel instanceof EditClassElementsPanel )
  				{
  					((EditClassElementsPanel)panel).changeNodes( nodes );
  				}
  			}	
  		}
    }// end changeNodesInView
    
    
    /**
     * Additions reach element panels and instance panels; the instance checks run separately from
     * the element check.
     */
    private void addNodesToView( BackupPolicyEndNode[] nodes, BackupPolicyTabPanelNode parent )
    {	    	
			EditClassTabPanel panel = getTabPanel( parent );		
  				if( panel instanceof EditClassElementsPanel )
  				{
  					((EditClassElementsPanel)panel).addNodes( nodes, parent );
  				}
  				if( panel instanceof EditOracleInstancesPanel )
 				{
  					((EditOracleInstancesPanel)panel).addNodes( nodes, parent );
 				}
 				else if( panel instanceof EditSqlInstancesPanel )
 				{
	    			((EditSqlInstancesPanel)panel).addNodes( nodes, parent );
 				}		
 		}
    
    
    /**
     * The resolved panel is cast to EditClassElementsPanel; any other panel throws
     * ClassCastException, which endNodesInserted catches.
     */
    private void insertNodesInView(
	BackupPolicyEndNode[] nodes,
	BackupPolicyEndNode sibling,
	BackupPolicyTabPanelNode parent )
    {	    	
	EditClassElementsPanel panel =
	    (EditClassElementsPanel)getTabPanel( parent );
	panel.insertNodes( nodes, sibling, parent );
    }
    
    /**
     * Notifies every element tab that its class node is gone when any removed node equals this
     * dialog's class node, or when classNode is already null.
     */
    private void removeNodesFromView( BackupPolicyParentNode[] nodes, BackupPolicyParentNode parent )
    {
		
		if( nodes != null )
		{
// this handles class nodes
// class nodes may not be in the parent nodes after deletion, but
// originally could or were the root item of the edit class dialog.
			int i = 0;
			while( i<nodes.length )
			{
				// classNode may be null here; equals is called on the removed node, so a null
				// classNode simply compares false and the null test below triggers notification.
				boolean classNodeFound = nodes[i].equals( classNode  );
				if( classNodeFound || classNode == null )
				{
				int tabCount = tabbedPane.getTabCount();
					for( int ii=0; ii<tabCount; ii++ )
					{
						Component panel = tabbedPane.getComponentAt(ii);
						if( panel instanceof EditClassElementsPanel )
						{
							((EditClassElementsPanel)panel).classNodeRemoved();
						}							
					}// end for()
					// One notification per call is enough, so the scan ends at the first matching
					// node.
					break;
// once the class node is in here the rest of the nodes could be deleted before 
//the for has a chance to complete	
				}// end if()
				i++;
			}// end	while()	   
		
		}
    
    } // end removeNodesFromView( nodes )


    /**
     * Removals resolve the panel like additions but as an exclusive chain: element panel, then
     * Oracle instances, then SQL instances.
     */
    private void removeNodesFromView( BackupPolicyEndNode[] nodes, BackupPolicyTabPanelNode parent )
    {	    	
		EditClassTabPanel panel = getTabPanel( parent );		
  			if( panel instanceof EditClassElementsPanel )
  			{
  				((EditClassElementsPanel)panel).removeNodes( nodes, parent );
  			}
  			else if( panel instanceof EditOracleInstancesPanel )
   			{
  				((EditOracleInstancesPanel)panel).removeNodes( nodes, parent );
   			}
   			else if( panel instanceof EditSqlInstancesPanel )
   			{
	    		((EditSqlInstancesPanel)panel).removeNodes( nodes, parent );
   			}		
 	} // end removeNodesFromView( nodes, parent )

    
    public void setRoot( BackupPoliciesModelEvent e )
    {
	
    }
   
    /**
     * Completes the refresh begun by nodeChildrenRemoved: it re-enables input, looks the policy up
     * by name in the event's class collection, then either ends the dialog or rebinds every tab to
     * the refreshed nodes.
     */
    public void nodeStructureChanged( BackupPoliciesModelEvent e )
    {
	// if a refresh isn't in progress then ignore these events
	if( !refreshInProgress_ )
	{
	    return;
	}

	// cancel the refresh progress 
	refreshInProgress_ = false;

	// allow user input
	allowInput();

	// get the class collection
	ClassCollection classCollection = (ClassCollection)e.getParent();

	// find the corresponding class
	ClassNode classNode = classCollection.findClass( policyName_ );

	// If the policy is no longer in the collection, it was deleted and the dialog ends.
	if( classNode == null )
	{
	    // Ends the dialog with result 6 through processActionEvent, the same path
	    // nodeChildrenRemoved takes when the policy itself is removed.
	    setResult( 6 );
	    processActionEvent( null );
	    return;
	}

	// switch to the refreshed class node
	this.classNode = classNode;

	// get the attributes node
	AttributesNode attributesNode = classNode.getAttributes();

	// loop through each tab in the dialog
	int tabCount = tabbedPane.getTabCount();
	// Only panels currently in the pane are rebound; optional tabs removed earlier are not updated
	// here.
	for( int i=0; i<tabCount; i++ )
	{
	    Component panel = tabbedPane.getComponentAt(i);

	    // if the panel is the attributes panel then send it the new attributes
	    // node
	    if( panel instanceof EditAttributesPanel )
	    {
			((EditAttributesPanel)panel).setClassVariables( attributesNode );
	    }

	    // if the panel is the disaster recovery panel then send it the new 
	    // class node
	    else if( panel instanceof EditDisasterRecoveryPanel )
	    {
			EditDisasterRecoveryPanel drPanel = (EditDisasterRecoveryPanel)panel;
			drPanel.setClassVariables( classNode );
			// Discards edits in the disaster recovery panel so it matches the refreshed node.
			drPanel.restoreInitialValues();
	    }

		else if( panel instanceof EditClassElementsPanel )
		{	
			((EditClassElementsPanel)panel).tableModelRefreshed();
		}
		else if( panel instanceof EditOracleInstancesPanel )
		{
			((EditOracleInstancesPanel)panel).tableModelRefreshed();
		}

	}
    }
    
    /**
     * A node array of the wrong type is printed to standard output and otherwise ignored.
     */
    public void nodesChanged( BackupPoliciesModelEvent e)
    {
		if (Debug.doDebug(DEBUG_LEVEL)) {
			debugPrintln(DEBUG_LEVEL, "nodesChanged: " + e);
		}

		try { 
			changeNodesInView( (BackupPolicyNode[])e.getNodes() );
		}
		catch (ClassCastException ex)
		{
			System.out.println(ex.getLocalizedMessage());
		}
    }
    

    public void compositeNodeAdded( BackupPoliciesModelEvent e )
    {
    }

    public void classNodeAdded( BackupPoliciesModelEvent e )
    {
    }

    public void attributesNodeAdded( BackupPoliciesModelEvent e )
    {
    }

    public void scheduleCollectionAdded( BackupPoliciesModelEvent e )
    {
    }

    public void fileCollectionAdded( BackupPoliciesModelEvent e )
    {
    }

    public void clientCollectionAdded( BackupPoliciesModelEvent e )
    {
    }

	public void oracleInstanceCollectionAdded( BackupPoliciesModelEvent e )
    {
    }

	public void oracleInstanceGroupCollectionAdded( BackupPoliciesModelEvent e )
    {
    }


	public void sqlInstanceCollectionAdded( BackupPoliciesModelEvent e )
    {
    }
    
    public void sqlAvailabilityGrpCollectionAdded( BackupPoliciesModelEvent e )
    {
    }
       
     public void sqlInstanceGroupCollectionAdded( BackupPoliciesModelEvent e )
    {
    }


	
    /**
     * Additions whose nodes or parent have the wrong type print a stack trace and change nothing.
     */
    public void endNodesAdded(BackupPoliciesModelEvent e)
    {
		if (Debug.doDebug(DEBUG_LEVEL)) {
			debugPrintln(DEBUG_LEVEL, "endNodesAdded: " + e);
		}
		
		try {
  			addNodesToView( (BackupPolicyEndNode[])e.getNodes(), (BackupPolicyTabPanelNode)e.getParent() );
  		}
  		catch (ClassCastException ex)
  		{
    		ex.printStackTrace();
      	}
    }

		
    public void parentNodesInserted( BackupPoliciesModelEvent e )
    {
    }
    
    /**
     * Cast failures here, including the one inside insertNodesInView, are silently ignored.
     */
    public void endNodesInserted( BackupPoliciesModelEvent e )
    {
		if ( Debug.doDebug( DEBUG_LEVEL ) )
		{
			debugPrintln( DEBUG_LEVEL, "endNodesInserted: " + e );
		}
		
		try { 
	    insertNodesInView(
		(BackupPolicyEndNode[])e.getNodes(),
		(BackupPolicyEndNode)e.getSibling(),
		(BackupPolicyTabPanelNode)e.getParent());
  		}
  		catch (ClassCastException ex) {}
    }

    
    /**
     * The event's parent is passed without a cast; the class node check in removeNodesFromView
     * uses only the removed nodes.
     */
    public void parentNodesRemoved(BackupPoliciesModelEvent e)
    {
		if ( Debug.doDebug( DEBUG_LEVEL ) ) {
			debugPrintln( DEBUG_LEVEL, "parentNodesRemoved: " + e );
		}		

		try {
  			removeNodesFromView(
	    		(BackupPolicyParentNode[])e.getNodes(),
  				e.getParent() );
  		}
  		catch (ClassCastException ex) {}	
    }

    /**
     * Routed to the end-node overload; wrong event types are ignored.
     */
    public void endNodesRemoved(BackupPoliciesModelEvent e)
    {
		if ( Debug.doDebug( DEBUG_LEVEL ) ) {
			debugPrintln( DEBUG_LEVEL, "endNodesRemoved: " + e );
		}
		try {
  			removeNodesFromView(
  				(BackupPolicyEndNode[])e.getNodes(),
  				(BackupPolicyTabPanelNode)e.getParent() );
  		}
  		catch (ClassCastException ex) {}	
    }


    /**
     * Process when nodes are removed from this collection.
     */
    public void nodeChildrenRemoved( BackupPoliciesModelEvent e )
    {
        /*
	 * One client has changed the policy so set it to null.  Set in progress
         * and disable the components.
         */     
	BackupPolicyParentNode parentNode = e.getParent();
	
        // Children removed from a ClassCollection mean the policy list is being rebuilt: the class
        // node is dropped, input is blocked, and nodeStructureChanged finishes the refresh.
        if(parentNode instanceof ClassCollection){
        	classNode=null;
        	refreshInProgress_ = true;
        	blockInput(true);
        }
        // When classNode was just set to null, removeNodesFromView notifies every element tab that
        // its class node is gone.
        removeNodesFromView( new BackupPolicyParentNode[]{parentNode} , null);
        // Ends the dialog with result 6 when the node that lost children is this dialog's own
        // class node.
        if ( parentNode == classNode ){
        	// user deleted the policy in the db/auth case
            setResult( 6 );
			processActionEvent( null );
        }           
    } // end nodeChildrenRemoved( e )  
    /**
     * Both validation flags are read from the attributes panel.
     */
    public boolean isFrozenImageValidationIndicated(){
    	return attributesPanel.isFrozenImageValidationIndicated();
    }

    protected boolean isSLPStorageIndicated(){
	return attributesPanel.isTopologyValidationRequired();
    }
    
    /**
     * Help follows the selected tab, which must be an EditClassTabPanel.
     */
    public String getHelpID() {
	return ((EditClassTabPanel)tabbedPane.getSelectedComponent()).getHelpID();	
    }
    
    
    
    /**
     * Carries the requested tab index through a disaster recovery validation and save: on
     * validation success it copies the panel's info into the policy info, and on save success it
     * hands the index to the dialog for a deferred switch.
     */
    private class DisasterRecoveryInfoValidationListener
	implements ClassConfigurationValidatorListener, SavePolicyDataListener
    {
	private int nextTabIndex = -1;
	
	public DisasterRecoveryInfoValidationListener( int nextTabIndex )
	{
	    this.nextTabIndex = nextTabIndex;
	}
	
	/**
	 * Called when the ValidatorTask has finished unsuccessfully.
	 */
	public void validationFailed()
	{
	    if( Debug.doDebug( DEBUG_LEVEL ) )
	    {
                debugPrintln( DEBUG_LEVEL, "validatationFailed" );
	    }
	}		
	
	
	/**
	 * Called when the ValidatorTask has finished successfully.
	 */
	public void validationSucceeded()
	{
	    if( Debug.doDebug( DEBUG_LEVEL ) )
	    {
                debugPrintln( DEBUG_LEVEL, "validatationSucceeded" );
	    }
	    
	    // The current values of the disaster recovery panel become the catalog DR info of the
	    // bound class node.
	    ClassNodeInfoModel classInfo = (ClassNodeInfoModel)classNode.getModel();
	    classInfo.getInfo().setCatalogDRInfo( disasterRecoveryPanel.createCurrentDisasterRecoveryInfo() );
	}

	
	/**
	 * Called when the save operation has failed.
	 */
	public void saveFailed()
	{
	    if( Debug.doDebug( DEBUG_LEVEL ) )
	    {
                debugPrintln( DEBUG_LEVEL, "saveFailed" );
	    }		
	}

	
	/**	
	 * Called when the save operation has succeeded.
	 */
	public void saveSucceeded()
	{
	    if( Debug.doDebug( DEBUG_LEVEL ) )
	    {
                debugPrintln( DEBUG_LEVEL, "saveSucceeded" );
	    }
	    
	    // disasterRecoveryInfoChanged reads these the next time the disaster recovery panel fires
	    // a change and performs the switch then.
	    tabSwitchDeferred = true;
	    EditClassDialog.this.nextTabIndex = nextTabIndex;
	}
    }

}
