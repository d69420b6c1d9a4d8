package vrts.nbu.admin.policymgmt;
import java.awt.EventQueue;
import java.util.EventListener;

import javax.security.auth.Subject;
import vrts.nbu.NBUHelpConstants;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceGroupsInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlAvailabilityGroupInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlInstanceInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlInstgrpInfo;
import vrts.nbu.admin.icache.misc.dto.BackupSelectionInfo;
import vrts.nbu.admin.icache.misc.dto.ClientInfo;
import vrts.nbu.admin.icache.policy.adapter.IPolicyDelegate;
import vrts.nbu.admin.icache.policy.adapter.PolicyModelAdapter;
import vrts.nbu.admin.icache.policy.adapter.PolicyModelEvent;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.icache.policy.dto.ScheduleInfo;
import vrts.nbu.admin.policymgmt.command.ListDSSUSchedulesCommand;
import vrts.nbu.admin.policymgmt.common.AttributesEditorAgent;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.PolicySnapshotMethodProvider;
import vrts.nbu.admin.policymgmt.common.UniqueClientListProvider;
import vrts.nbu.admin.policymgmt.common.VolumePoolListProvider;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyNode;
import vrts.nbu.admin.policymgmt.common.node.ClassCollection;
import vrts.nbu.admin.policymgmt.common.node.ClassNode;
import vrts.nbu.admin.policymgmt.common.node.ClientCollection;
import vrts.nbu.admin.policymgmt.common.node.ClientNode;
import vrts.nbu.admin.policymgmt.common.node.CompositeNode;
import vrts.nbu.admin.policymgmt.common.node.FileCollection;
import vrts.nbu.admin.policymgmt.common.node.FileNode;
import vrts.nbu.admin.policymgmt.common.node.OperationDelegate;
import vrts.nbu.admin.policymgmt.common.node.OracleInstanceCollection;
import vrts.nbu.admin.policymgmt.common.node.OracleInstanceGroupCollection;
import vrts.nbu.admin.policymgmt.common.node.OracleInstanceGroupNode;
import vrts.nbu.admin.policymgmt.common.node.OracleInstanceNode;
import vrts.nbu.admin.policymgmt.common.node.ScheduleCollection;
import vrts.nbu.admin.policymgmt.common.node.ScheduleNode;
import vrts.nbu.admin.policymgmt.common.node.ServerAttributesCollection;
import vrts.nbu.admin.policymgmt.common.node.ServerClientCollection;
import vrts.nbu.admin.policymgmt.common.node.ServerCompositeCollection;
import vrts.nbu.admin.policymgmt.common.node.ServerFileCollection;
import vrts.nbu.admin.policymgmt.common.node.ServerOracleInstanceCollection;
import vrts.nbu.admin.policymgmt.common.node.ServerOracleInstanceGroupCollection;
import vrts.nbu.admin.policymgmt.common.node.ServerScheduleCollection;
import vrts.nbu.admin.policymgmt.common.node.ServerSqlAvailabilityGrpCollection;
import vrts.nbu.admin.policymgmt.common.node.ServerSqlInstanceCollection;
import vrts.nbu.admin.policymgmt.common.node.ServerSqlInstanceGroupCollection;
import vrts.nbu.admin.policymgmt.common.node.SqlAvailabilityGrpCollection;
import vrts.nbu.admin.policymgmt.common.node.SqlAvailabilityGrpNode;
import vrts.nbu.admin.policymgmt.common.node.SqlInstanceCollection;
import vrts.nbu.admin.policymgmt.common.node.SqlInstanceGroupCollection;
import vrts.nbu.admin.policymgmt.common.node.SqlInstanceGroupNode;
import vrts.nbu.admin.policymgmt.common.node.SqlInstanceNode;
import vrts.nbu.admin.policymgmt.common.policymodel.BackupPoliciesModel;
import vrts.nbu.admin.policymgmt.common.policymodel.BackupPoliciesModelCallback;
import vrts.nbu.admin.policymgmt.common.policymodel.PolicyModelPortalListener;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesMessageLogger;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.BackupPolicyDialogConstants;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.wizard.WizardCommandProxy;
import vrts.shared.NBUConstants;
import vrts.shared.NbjConfig;
import vrts.shared.admin.BackupPolicyObject;
import vrts.shared.admin.Command;
import vrts.shared.admin.CommandOutputException;
import vrts.shared.utilities.AuthenticationUtil;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

/**
 * The "business logic" of the Backup Policies model.
 */
public class BackupPoliciesManager extends BackupPolicyObject implements BackupPolicyDialogConstants, NBUConstants,
		LocalizedString, VolumePoolListProvider, AttributesEditorAgent,
		UniqueClientListProvider, EventListener, NBUHelpConstants,
		PolicySnapshotMethodProvider, OperationDelegate,WizardCommandProxy
{
    private OracleInstanceLoader oiLoader = null;
    private SqlInstanceLoader siLoader = null;
    private SqlAvailabilityGrpLoader sagLoader = null;	
	
    /**
     * Populate the specified ClassCollection node in the model with the specified
     * PolicyInfo data.
     */
    public void addAllPolicies( ClassCollection classCollection, BackupPoliciesModel model,
		PolicyInfo[] policies, DefaultPolicyResources policyResources, 
		BackupPoliciesMessageLogger messageLogger )
    {
		
        // The SQL instance list from an earlier call is reused only if that loader exists, ended
        // without a PortalException and cached at least one instance. Otherwise a new loader is
        // built and awaited here, before any policy is processed.
        if ( siLoader != null && siLoader.getPortalException() == null && siLoader.getCachedInstances().size() != 0)
        {
            siLoader.loadInstancesFromCache(false);
        }
        else {

            // refresh is false only when this runs on the AWT event dispatch thread and true on
            // any other thread.
            boolean refresh = true;

            if ( EventQueue.isDispatchThread() ) {
                refresh = false;
            }

            ServerPortal serverPortal = PortalControl.getServerPortal( policyResources.getSubject(), 
                        policyResources.getServerName() );

            // Replacing the field lets the next call reuse this loader's cache if it succeeds.
            this.siLoader = new SqlInstanceLoader( refresh, serverPortal );
            // waitUntilDone blocks the calling thread. On the AWT event dispatch thread this holds
            // up all UI events until the load ends.
            siLoader.waitUntilDone();       /* wait for load finished */
        }

        // Availability groups follow the same rule as SQL instances: reuse a non-empty, error-free
        // cache, or else build a new loader and wait for it.
        if ( sagLoader != null && sagLoader.getPortalException() == null && sagLoader.getCachedAvailabilityGrps().size() != 0) {
            sagLoader.loadAvailabilityGrpFromCache(false);
        } else {
            
            boolean refresh = true;

            if ( EventQueue.isDispatchThread() ) {
                refresh = false;
            }

            ServerPortal serverPortal = PortalControl.getServerPortal( policyResources.getSubject(), policyResources.getServerName() );

            this.sagLoader = new SqlAvailabilityGrpLoader( refresh, serverPortal );
            sagLoader.waitUntilDone();      /* wait for load finished */
        }


		// For each policy, the class node gets its attributes, the schedule collection, the node
		// for its client list type and the file collection, in that order. Schedule and file
		// children are added last.
		for ( int i = 0; i < policies.length; i++ ) 
		{
			PolicyInfo policyInfo = policies[i];
			ClassNode classNode = new ClassNode( policyInfo );
			model.addNode(classCollection, classNode);			
			
			AttributesNode attributesNode = new AttributesNode(policyInfo.getAttributes() );			
			model.addNode(classNode, attributesNode);

			model.changeNode(classNode);

			// init the schedules holder
			ScheduleCollection scheduleCollection = new ScheduleCollection();
			// The schedule collection is attached now but filled only after the file collection is
			// added, at the end of the loop body.
			model.addNode(classNode, scheduleCollection);
			
			// client list type: 0 clients, 1 instances, 2 instance groups, 3 availability groups
			switch ( policyInfo.getAttributes().getClientListType() )
			{
				case 0: 
					ClientCollection clientCollection = new ClientCollection();
					model.addNode(classNode, clientCollection);

					ClientInfo[] clientInfos = policyInfo.getClients();
					for ( int j = 0; j < clientInfos.length; j++ ) 
						model.addNode(clientCollection, new ClientNode( clientInfos[j] ));
						
						// The for loop has no braces, so this break belongs to the switch and ends
						// case 0 after all clients are added.
						break;
				
				case 1:
					// policy type: 4 Oracle, 15 MS SQL Server
					switch (policyInfo.getAttributes().getPolicyType()) {
						case 4 :
							OracleInstanceCollection instanceCollection = new OracleInstanceCollection(); 
							model.addNode(classNode, instanceCollection);

							OracleInstanceInfo[] instanceInfos = policyInfo.getOracleInstances();							
							OracleInstanceInfo[] fullinstances = null;

							// All Oracle instances are fetched only when oiLoader is null or holds
							// no instances. Otherwise the existing oiLoader is passed to the
							// combine step unchanged.
							if (null == oiLoader || null == oiLoader.getAllInstances() || 0 == oiLoader.getAllInstances().size()) {
					            fetchAllOracleInstances(true, policyResources, messageLogger);
							} 
							
							// now combine instance Info fetched from policy and that fetched separately
							fullinstances = OraclePolicyHelper.INSTANCE.getCombinedFullOracleInstanceInfo(instanceInfos, oiLoader);

							// If the combined list is null or empty, the policy keeps its own
							// Oracle instances and the collection node added above stays empty.
							if (null != fullinstances && fullinstances.length > 0) {
								// put back the full Instance into PolicyInfo
								policyInfo.setOracleInstances(fullinstances);
								// Add to Model layer
								for ( int k = 0; k < fullinstances.length; k++ )
									model.addNode(instanceCollection, new OracleInstanceNode( fullinstances[k] ));
							}
							break;

                        // SQL instances are combined with siLoader, which was loaded once at the
                        // top of this method, not per policy.
                        case 15:
							SqlInstanceCollection sqlInstanceCollection = new SqlInstanceCollection();
							model.addNode(classNode, sqlInstanceCollection);
							SqlInstanceInfo[] sqlInstanceInfos = policyInfo.getSqlInstances();							
							SqlInstanceInfo[] fullsqlinstances = null;
							
							// now combine instance Info fetched from policy and that fetched separately
							fullsqlinstances = SqlPolicyHelper.INSTANCE.getCombinedFullSqlInstanceInfo(sqlInstanceInfos, siLoader);
							// If the combined list is null or empty, the policy keeps its own SQL
							// instances and the node added above has no children.
							if (null != fullsqlinstances && fullsqlinstances.length > 0) {
								// put back the full Instance into PolicyInfo
								policyInfo.setSqlInstances(fullsqlinstances);
								// Add to Model layer
								for ( int k = 0; k < fullsqlinstances.length; k++ ) {
									model.addNode(sqlInstanceCollection, new SqlInstanceNode( fullsqlinstances[k] ));
								}
							}
							break;

						// Other policy types with client list type 1 get no instance collection
						// node.
						default:
                            break;
                    }

                    break;

                case 2:
                    switch (policyInfo.getAttributes().getPolicyType()) {
                        /** The instance groups are filled in from the policy's own list; an
                        *   empty Oracle list still gets an empty instance group collection node.
                        */

                        case 4:
                            OracleInstanceGroupCollection oracleInstanceGroupCollection =  new OracleInstanceGroupCollection();
                            OracleInstanceGroupsInfo[] OracleInstanceGroupInfos = policyInfo.getOracleInstanceGroups();
                            // The Oracle instance group collection is added in both branches, so
                            // an Oracle policy of this list type always has one. It is empty when
                            // the policy lists no groups.
                            if (OracleInstanceGroupInfos.length > 0) {
                                model.addNode(classNode, oracleInstanceGroupCollection);

                                // create child node for the collection from the same list
                                for ( int j = 0; j < OracleInstanceGroupInfos.length; j++ ) 
                                    model.addNode(oracleInstanceGroupCollection,  new OracleInstanceGroupNode( OracleInstanceGroupInfos[j] ));      
                            }
							else if (OracleInstanceGroupInfos.length == 0) {
                                model.addNode(classNode, oracleInstanceGroupCollection);
							}

                            break;
							
						case 15:
							SqlInstanceGroupCollection sqlInstanceGroupCollection =  new SqlInstanceGroupCollection();
							SqlInstgrpInfo[] sqlInstanceGroupInfos = policyInfo.getSqlInstanceGroups();
							// The SQL instance group collection is added only when the policy
							// lists at least one group. An empty list leaves the policy without
							// this node.
							if (sqlInstanceGroupInfos.length > 0) {
								model.addNode(classNode, sqlInstanceGroupCollection);

								// create child node for the collection from the same list
								for ( int j = 0; j < sqlInstanceGroupInfos.length; j++ ) {
									model.addNode(sqlInstanceGroupCollection,  new SqlInstanceGroupNode( sqlInstanceGroupInfos[j] ));      
								}
							}
							break;
                        default:
                            break;
                    }
                    break;
				case 3:
					switch (policyInfo.getAttributes().getPolicyType()) {

						case 15:
							SqlAvailabilityGrpCollection sqlagCollection = new SqlAvailabilityGrpCollection();
							// The availability group collection is added before combining, so it
							// exists even when the combined list is null or empty.
							model.addNode(classNode, sqlagCollection);

							SqlAvailabilityGroupInfo[] sqlAgInfos = policyInfo.getSqlAvailabilityGroups();

							// sagLoader was set at the top of this method, so it is never null at
							// this point.
							SqlAvailabilityGroupInfo[] fullsqlag = SqlPolicyHelper.INSTANCE.getCombinedFullSqlAvailabilityGrpInfo(sqlAgInfos, sagLoader);

							if (null != fullsqlag && fullsqlag.length > 0) {
								// put back the full AG into PolicyInfo
								policyInfo.setSqlAvailabilityGroups(fullsqlag);								
								// Add to Model layer
								for ( int k = 0; k < fullsqlag.length; k++ ) {
									model.addNode(sqlagCollection, new SqlAvailabilityGrpNode( fullsqlag[k] ));
								}
							}

							break;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }

			// init the files holder
			FileCollection fileCollection = new FileCollection();
			model.addNode(classNode, fileCollection);
			
			// Load up the schedules collection for all policies.
			ScheduleInfo[] scheduleInfos = policyInfo.getSchedules();						
			// getSchedules and getBackupSelections must return non-null arrays. A null array
			// throws NullPointerException and stops the whole loop.
			for ( int j = 0; j < scheduleInfos.length; j++ ) 
				model.addNode(scheduleCollection, new ScheduleNode( scheduleInfos[j] ));

			// Load up the Backup Selections collection
			BackupSelectionInfo[] backupSelectionInfos = policyInfo.getBackupSelections();						
			for ( int j = 0; j < backupSelectionInfos.length; j++ ) 
				model.addNode(fileCollection, new FileNode( backupSelectionInfos[j] ));
						 
		}
		
	}
	
	/** 
	 * Listen on a policy delegate waiting for policy model events that come
	 * in with policy information in them.  Used when loading up new policies
	 * into the model dynamically.
	 */
	static class PolicyLoadingListener extends PolicyModelAdapter
	{
		private IPolicyDelegate policyPortal__;
		private PolicyInfo[] allPolicies__ = null;
		private PortalException portalException__ = null;
		private boolean loadFinished__ = false;

		public PolicyLoadingListener( IPolicyDelegate policyDelegate )
		{
			policyPortal__ = policyDelegate;
		}

		@Override
		public synchronized void modelChanged( PolicyModelEvent e )
		{
			// Policies are stored only when the event type has a bit of 0x18 set. Any other event
			// still ends the wait, with allPolicies__ left null.
			if ( (e.getEventType() & 0x18 ) != 0 )
			{
				allPolicies__ = e.getAllPolicies();
			}

			// The listener removes itself after the first event or exception, so each instance
			// serves exactly one load.
			policyPortal__.removePolicyModelListener( this );						
			loadFinished__ = true;
			// notifyAll wakes every thread waiting on this listener's monitor once loadFinished__
			// is set.
			notifyAll();
		}

		@Override
		public synchronized void portalException( PortalExceptionEvent e )
		{
			PortalException pe = e.getPortalException();
			portalException__ = pe;
			policyPortal__.removePolicyModelListener( this );						
			loadFinished__ = true;
			notifyAll();				
		}

		/**
		 * true once the entire transaction finished, failed or otherwise.
		 */
		public boolean isLoadFinished()
		{
			return loadFinished__;
		}

		/**
		 * returns false if a PortalException was received in the event, 
		 * otherwise returns true.  If the transaction hasn't finished, it returns true.
		 */
		public synchronized boolean isLoadSuccessful()
		{
			// This is also true while the load is still running, so check isLoadFinished first.
			return portalException__ == null;
		}

		public PolicyInfo[] getAllPolicies()
		{
			return allPolicies__;
		}

		public PortalException getPortalException()
		{
			return portalException__;
		}
	}
	
	
	
    /**
     * After policies have been added to the specified ClassCollection node in the
     * scratch model, copy the scratch model into the real model.
     */
    void loadFinished( LoadWorker worker)
    {
        /** load was either finished or interrupted */
    	BackupPoliciesModel targetModel = worker.targetModel;
		BackupPoliciesModel scratchModel = worker.scratchModel;
    	Command lastCommand = worker.lastCommand;
    	DefaultPolicyResources policyResources = worker.policyResources_;
        boolean success;

        // The load counts as failed if no command ran, the command returned non-zero, the worker
        // was interrupted or it caught an exception.
        if ( lastCommand == null || 
            lastCommand.returnCode != 0 || 
            worker.loadInterrupted == true ||
            worker.caughtException != null )
        {
            success = false;

            // Only one cause is logged. Interruption comes before a caught exception, which comes
            // before the command's return code.
            if ( worker.loadInterrupted == true )
            {
                targetModel.notifyLogMessage(0, ST_ConnInt);
            }
           else if ( worker.caughtException != null )
            {
                try
                {
                    // Rethrowing lets the catch clauses pick the logging call by the exception's
                    // type.
                    throw worker.caughtException;
                }
				catch ( PortalException pex )
				{
					targetModel.notifyLogPortalException( pex );
				}
				catch ( CommandOutputException coe )
				{
					coe.printStackTrace();
					targetModel.notifyLogMessage( 0, coe.toString() );
				}
				catch ( Throwable throwable )
				{
					targetModel.notifyLogThrowable( throwable );
				}
			}
            else if ( lastCommand != null )
            {
                if (lastCommand.returnCode == 37
                        || lastCommand.returnCode == 46) {

                    /**
                     * Can't connect to the server, or a socket exception
                     * occurred.
                     */

                    /** get the name of the current master. */
                    String loginServerName = AuthenticationUtil.getLoginHostName(worker.subject);

                    targetModel.notifyLogMessage(0, SharedUtil.format(FMT_SERVER_UNREACHABLE,
                            new String[]{worker.serverName, loginServerName}));
                }
                else
                {
            		// A non-negative return code is wrapped in a PortalException with the
            		// command's error text. A negative one logs the error text alone.
            		if( lastCommand.returnCode >= 0 )
            		{
            			PortalException ex = new PortalException( lastCommand.returnCode, 
            				lastCommand.commandErrorMessage );
            			targetModel.notifyLogPortalException( ex );
            		}
            		else
            		{
            			targetModel.notifyLogMessage( 0, lastCommand.commandErrorMessage );
            		}
                }
            }
        }
        else
        {
            success = true;
        }

		// Returning here skips the load flags, the listener registration and all notifications.
		if ( targetModel == null ) {
			System.out.println ( "BackupPoliciesManager.java -> ERROR: TargetModel is null." );
			return;
		}
		// state 4 is left alone; otherwise 2 = load succeeded, 3 = load failed
		if ( targetModel.getModelState() != 4 )
		{
			int newModelState = success ? 2
							    		:  3;

			targetModel.setModelState( newModelState );
		}

		/**
		 * Mark the root node as loaded.
		 */
		ClassCollection classCollection = worker.scratchModel.getRootNode();
		// The scratch root is marked, and it becomes the target's root below, so the loaded flag
		// carries over.
		classCollection.setLoaded(success);

		if ( policyResources != null )
			policyResources.setModelLoaded(success);

        if ( Debug.doDebug(16) )
            debugPrintln(16, "loadFinished(ClassCollection, BackupPoliciesView): returning " + success );

        /**
		 * listen for changes made to the policies on the connected server.
		 */
		IPolicyDelegate policyDelegate = 
		PortalControl.getServerPortal( worker.subject, worker.serverName ).getPolicyDelegate();
		PolicyModelPortalListener portalListener = targetModel.getPortalListener();
		// The same portal listener is registered for policy, schedule, client, backup selection,
		// instance, instance group and availability group changes.
		policyDelegate.addPolicyModelListener( portalListener );
									
		policyDelegate.addPolicyModelScheduleListener( portalListener );
		policyDelegate.addPolicyModelClientListener( portalListener );
		policyDelegate.addPolicyModelBkupSelListener( portalListener );
		policyDelegate.addPolicyModelInstanceListener( portalListener );
		policyDelegate.addPolicyModelInstanceGroupListener( portalListener );
		policyDelegate.addPolicyModelAvailabilityGrpListener( portalListener );
	
		// Adjusting is turned off before the root is swapped and the structure change fires.
		scratchModel.setModelAdjusting( false );

		// When scratch and target are the same model, the root is already in place.
		if (scratchModel != targetModel)
			targetModel.setRootNode( classCollection );

		targetModel.fireNodeStructureChanged( classCollection );

		if ( policyResources != null )
			policyResources.setPolicyModel( targetModel );

        targetModel.setPolicyResources( policyResources );
        classCollection.setPolicyResources(policyResources);

        // Interruption is reported ahead of failure, even though an interrupted load also has
        // success false.
        if ( worker.loadInterrupted == true )
        {
    		targetModel.notifyOperationInterrupted();
    	}
        else if ( !success )
	    {
	    		targetModel.notifyOperationFailed();
	    }
        else
        {
    		targetModel.notifyOperationSucceeded();
	    }
	}
 
	
	
	/**
	 * Load the DSSU schedules into the given model in a worker thread, unless
	 * a load is already in progress.
	 */
	public void loadDSSUSchedules( DSSUScheduleModel model, Subject subject, ServerPortal serverPortal, BackupPoliciesModelCallback modelCallback )
	{
		/**
		 * Establish the specified callback to listen for the model event fired
		 * by the loader.
		 */
		model.addCallback( new ModelCallbackAdapter( modelCallback, model ) );
		
		// state 1: load in progress
		if ( model.getModelState() == 1 )
		{
			/**
			 * There's another load in progress, do nothing.
			 */
		}
		else
		{
			// State 1 is set before the worker starts, so a second call during this load adds its
			// callback and does nothing else.
			model.setModelState( 1 );

			model.setModelAdjusting( true );

			// Rebuild this model in a worker thread.
			loadDSSUSchedulesInBackground( model, subject, serverPortal );			
		}
	}

	/**
	 * Re-load the DSSU schedules.  Similar to loadDSSUSchedules except that
	 * the old schedules are removed first.
	 */
	public void refreshDSSUSchedules( 	DSSUScheduleModel model, Subject subject, ServerPortal serverPortal,
										BackupPoliciesModelCallback modelCallback )
	{
		/**
		 * Establish the specified callback to listen for the model event fired
		 * by the loader.
		 */
		model.addCallback( modelCallback );
		
		// Unlike loadDSSUSchedules, the callback is added without a ModelCallbackAdapter wrapper.
		// It is added even when a load is already in progress.
		if ( model.getModelState() == 1 )
		{
			/**
			 * There's another load in progress, do nothing.
			 */
		}
		else
		{
			// The old schedules are removed only when no load is running, so an active load's
			// nodes are never removed.
			model.setModelState( 1 );

			model.setModelAdjusting( true );

			// Nuke the old DSSU schedules
			model.removeDSSUSchedules();	

			// Rebuild this model in a worker thread.
			loadDSSUSchedulesInBackground( model, subject, serverPortal );			
		}	
	}
	
	
	/**
	 * Load the specified DSSU schedule model in a worker thread.
	 */
	private void loadDSSUSchedulesInBackground( DSSUScheduleModel model, Subject subject, ServerPortal serverPortal )
	{
		if ( Debug.doDebug( 16 ) )
			debugPrintln( 16, "loadDSSUSchedulesInBackground(DSSUScheduleModel, Subject)" );

		DSSUWorker worker = new DSSUWorker( this, model, subject, serverPortal );
		worker.start();
	}

	
	/**
	 * After the DSSU schedules have been loaded, update the model state,
	 * log any error and notify the model's listeners.
	 */
	void dssuScheduleLoadFinished( DSSUWorker worker )
	{
		DSSUScheduleModel model = worker.model;
		DefaultPolicyResources policyResources = worker.policyResources_;
		boolean success = worker.success;

		// With a null model nothing is updated and no callback is notified.
		if ( model != null )
		{		
			// State 4 is left as is, the same as in loadFinished. Otherwise 2 means success and 3
			// means failure.
			if ( model.getModelState() != 4 )
			{
				int newModelState = success ? 2
											: 3;

				model.setModelState( newModelState );
			}

			/**
			 * Mark the root node as loaded.
			 */
			final ClassCollection classCollection = model.getRootNode();
			classCollection.setLoaded( success );

			// worker.policyResources_ must be non-null here. Unlike loadFinished, there is no null
			// check.
			policyResources.setModelLoaded( success );

			if ( Debug.doDebug( 16 ) )
				debugPrintln( 16, "dssuLoadFinished(DSSUWorker): returning " + success );

			if ( worker.caughtException != null )
			{
				try
				{
					throw worker.caughtException;
				}
				catch ( PortalException pex )
				{
					model.notifyLogPortalException( pex );
				}
				catch ( Throwable throwable )
				{
					model.notifyLogThrowable( throwable );
				}
			}


			// Adjusting is turned off before the structure change fires.
			model.setModelAdjusting( false );

			model.fireNodeStructureChanged( classCollection );			


			// Interruption is reported ahead of failure or success.
			if ( worker.loadInterrupted == true )
				model.notifyOperationInterrupted();
			else if ( !success )
				model.notifyOperationFailed();
			else
				model.notifyOperationSucceeded();
		}
	}


	void addDSSUSchedules( DSSUScheduleModel model, ListDSSUSchedulesCommand command )
	{
		// New DSSU schedule nodes go into the model's existing DSSU schedule collection, with log
		// messages routed to the model.
		ScheduleCollection scheduleCollection = model.findDSSUScheduleCollection();
		
		addDSSUNodesToCollection( command, scheduleCollection, new MessageLoggerAdapter( model ) );
	}
	
	/** 
	 * Add all of the server composite nodes to the model, where all the
	 * children of a composite node define global defaults for policies
	 * of a given policy type.
	 */
	void addServerCompositeNodes( ClassCollection classCollection, BackupPoliciesModel model, String serverName )
	{
		// Server Default Attributes
		CompositeNode serverComposite = new ServerCompositeCollection( serverName );
		// The composite node holds the server defaults that policies of a given type inherit. Its
		// children are added in a fixed order under it.
		model.addNode(classCollection, serverComposite);
		
		CompositeNode serverAttributes = new ServerAttributesCollection( serverName );
		model.addNode(serverComposite, serverAttributes);
		
		// Server Default Schedules
		CompositeNode serverSchedules = new ServerScheduleCollection();
		model.addNode(serverComposite, serverSchedules);

		// Server Default Clients
		CompositeNode serverClients = new ServerClientCollection();
		model.addNode(serverComposite, serverClients);

		// Server Default Files/Backup Selections
		CompositeNode serverFiles = new ServerFileCollection();
		model.addNode(serverComposite, serverFiles);

		// Server Default Oracle Instances/BackupSelections
		CompositeNode oracleInstances = new ServerOracleInstanceCollection();
		model.addNode(serverComposite, oracleInstances);

		//Server Default Oracle Instance Group/BackupSelections
		CompositeNode oracleInstanceGrp = new ServerOracleInstanceGroupCollection();
		model.addNode(serverComposite, oracleInstanceGrp);

		// Server Default Sql Instances/BackupSelections
		CompositeNode sqlInstances = new ServerSqlInstanceCollection();
		model.addNode(serverComposite, sqlInstances);

		// Server Default Sql Instance Group/BackupSelections
		CompositeNode sqlInstanceGrp = new ServerSqlInstanceGroupCollection();
		model.addNode(serverComposite, sqlInstanceGrp);

		//Server Default Sql Availability Grp/BackupSelections
		if (NbjConfig.getInstance().enableSQLAG()) {
			// Server Default SQL Availability Grp node creation only if it is enabled
			CompositeNode sqlAvailabilityGrp = new ServerSqlAvailabilityGrpCollection();
			model.addNode(serverComposite, sqlAvailabilityGrp);
		}

	}


	/**
	 * Convenience method delegates to BackupPolicyNode method.
	 */
	@Override
	public void manualBackupNode( ClassCollection node, BackupPoliciesView activeView )
	{
		/**
		 * Don't allow the manual backup to happen on a node whose model
		 * has no policies loaded.
		 */
	 	DefaultPolicyResources policyResources = (DefaultPolicyResources)node.getPolicyResources();
		// The node's policy resources must be a DefaultPolicyResources, or the cast throws
		// ClassCastException. If the model is not loaded, the call does nothing and reports
		// nothing. The cast to BackupPolicyNode selects the other overload; calling with the
		// ClassCollection type would recurse into this method.
		if ( policyResources.isModelLoaded() )
			manualBackupNode( (BackupPolicyNode)node, activeView );
	}
	
}
