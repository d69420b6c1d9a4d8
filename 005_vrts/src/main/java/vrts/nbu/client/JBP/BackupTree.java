package vrts.nbu.client.JBP;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeSupport;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.JApplet;

import vrts.common.swing.JVButton;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonTreeItemEvent;
import vrts.common.utilities.CommonTreeNode;
import vrts.common.utilities.MultiLineAttentionDlg;
import vrts.common.utilities.Util;
import vrts.dbext.BROracleRootNode;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.bar.adapter.BARDelegate;
import vrts.shared.utilities.SharedUtil;

public class BackupTree extends BaseTree implements ItemListener
{
	private JVButton backupButton = null;
	private BRTreeNode root;
	private BRTreeNode currentNode = null;
	private BRTreeNode previousNode = null;
	private BRTreeNode nodeInTable = null;
	private boolean m_disableTableLoad = false;
	private String m_currentDirectory;
	private String m_rootDirectory;
	private BackupTree myself;
	private boolean m_bIgnoreLoad = false;
	private static final int FIXED_DRIVE = 3;
	PropertyChangeSupport propChgSupt = null;

	private BackupTable backupTable = null;

	private boolean mouseSelectionMade = false;

	private boolean m_bLoading = false; 
    
    private BARDelegate barDelegate;
 
	public BackupTree( JBPConfig jbpConfig )
	{
		super( jbpConfig );
		m_currentDirectory = jbpConfig.getCurrentDirectory();
		m_rootDirectory = jbpConfig.getRootDirectory( "" );
		myself = this;

		try
			{
			// A failure is only printed and construction continues.
			tree.addRawMouseListener( new MyMouseAdapter() );
			}
		catch( Exception e )
			{
			e.printStackTrace();
			}
	} // BackupTree

	/**
 	*  Get the BaseTable associated with the BaseTree.
 	*/
	@Override
	public BaseTable getTable()
	{
		return backupTable;
	}

	/**
 	*  Initialize the Tree
 	*	attach it to the panel, set it up and add it to everything.
 	*/	
	public void initTree()
	{
		// Central to this methods task is to handle method "makeTree()", which does the actual creation of the tree.
		// However certain preparatory steps must be taken before calling this method.
		// The algorithm is as follows:
		// 1.	on PCs, create a root node for each drive.
		// 2.	establish tree root, which may refer to the first fixed drive or not.
		//		determine how many pathname segments will be skipped (later on) in the call to "makeTree()"
		// 3.	call "makeTree()" to establish tree, in particular the sub-nodes of the root
		// 4.	add the other roots
        
        
		boolean isPC = jbpConfig_.getPC();	// If true, we will create drive roots in addition to standard one
		BRTreeNode useAsRoot = null;
		
		//First char after / or :
		int startAt = m_rootDirectory.length();
		boolean useAsCurrent = false;
		// Selections made while the tree is built must not load the table. The flag is cleared
		// once the current node is loaded.
		m_disableTableLoad = true;

		// Add any non-standard roots
		if ( isPC )
		{
			// A drive root such as "C:\" is three characters long, so path segments start at index
			// 3. The same constant is the drive type code for a fixed drive.
			startAt = FIXED_DRIVE;	// This is correct position for PC roots

			StringTokenizer st = new StringTokenizer( jbpConfig_.getUserHome() );
			// An odd trailing token is dropped. A type that does not parse counts as 0.
			int numDrives = st.countTokens()/2;										// pairs of string tokens
			Vector driveVector = new Vector( numDrives );
			
			for( int i = 0; i < numDrives; i++ )
			{
				try
					{
					String text = st.nextToken();
					int driveType = -1;
						
					try
						{ driveType=(Integer.parseInt(st.nextToken())); }
					catch (Exception e)
						{ driveType=0; }
						
					BackupPCRootNode node = new BackupPCRootNode( text, driveType, -1, this );

					if ( driveType == FIXED_DRIVE )	// Save fixed drives in Vector
						{
						driveVector.addElement(text);
						// Default Backup tree root is first fixed drive, on PCs.
						if( useAsRoot == null )
							{
							useAsRoot = node;
							// The tree opens on this drive, replacing the configured current
							// directory.
							m_currentDirectory = text + ":\\";
							useAsCurrent = true;
							}
					    }

					tree.add(node);
					node.registerChildNodeLoader( this, tree, false );
					}
				catch( Exception e )
					{
					// A failure here ends initialization with table loading still disabled and no
					// item listener attached.
					return;
					}
			}

			driveVector.trimToSize();
			fixedDrives = new String[ driveVector.size() ];
			driveVector.copyInto( fixedDrives );
		}
		
		// Make the tree
		makeTree( m_currentDirectory, useAsRoot, startAt, useAsCurrent);
		
		// If makeTree set no node, fall back to the existing root or an empty one, so currentNode
		// is set before it is selected and loaded.
		if( currentNode == null )
			{
			if( root == null )
				{
				try	{
					root = new BRTreeNode( "", -1, this);	//Empty directory
					tree.add(root);
					}
				catch( Exception e ){ return; }
				}
			
			currentNode = root;
			}

		addOtherRoots();	// Add Lotus, Oracle and DB2 roots if present.
		
		tree.selectNode(currentNode);

		currentNode.loadNode();

		m_disableTableLoad = false;

		// Attached last, so building and selecting the initial node reach no handler here.
		// clearTree detaches it again.
		tree.addItemListener(this);
	} //initTree

	/**
 	*  Set the BackupTable associated with the BackupTree.
 	*/
	public void setTable( BackupTable bt )
	{
		backupTable = bt;
	}

	public void setBackupButton( JVButton btn )
	{
		backupButton = btn;
	}


	/**
 	*  Handle selection and expansion events from the tree, loading
 	*	the selected node into the table.
 	*/
	@Override
	public void itemStateChanged( ItemEvent ie )
	{
		boolean isExpansionEvent = false;
		boolean nodeExpanding = false;

		BRTreeNode trNode = (BRTreeNode)ie.getItem();

		// Ignore events while the tree is being cleared or this node
		// is already being loaded.
		if( m_bIgnoreLoad || trNode.isBeingLoaded() )
			return;

		// 703 is the tree expansion event id
		if( ie instanceof CommonTreeItemEvent && ie.getID() == 703 )
			{
			isExpansionEvent = true;
			nodeExpanding = ie.getStateChange() == ItemEvent.SELECTED;
			}

		// if this was a selection event
		if( ie.getStateChange() == ItemEvent.SELECTED )
			{
			// If table loading is (temporarily) disabled then get out of here
			if( m_disableTableLoad )
				return;

			// Expanding does not make a node current. previousNode is used by
			// setFocusToPreviousSelection.
			if( !nodeExpanding )
				{
				previousNode = currentNode;
				currentNode.setInTable(false);
				currentNode = trNode;
				}

			// If this node is not already loaded in the tree
			if( !trNode.isLoaded() )
				{
				try
					{
					trNode.setExpansionLoad( isExpansionEvent );	// Is this expansion load?
					// A node with no object array is loaded in full. A node that has one is
					// refreshed only when doUpdate reports a change.
					if(trNode.getNodeSTOArray() == null)
						trNode.loadNode();
					else
						{
						if(trNode.doUpdate())
							{
							trNode.loadInTable();
							updateButtons();
							} //if there is an update
						}
					}
				catch( Exception e )
					{
					}
				}
			else if( !isExpansionEvent )
				{
				trNode.loadInTable();
				updateButtons();
				}
			}
		else if( ie.getStateChange() == ItemEvent.DESELECTED )
			{
			updateButtons();
			}

		return;
	}


	/**
 	*  Add TreeListener to the BackupTree.  The BackupTree will notify
 	*	the TreeListener when the user has performed a TreeCommand
 	*/
	public void addTreeListener( TreeListener tl )
	{
		treeListener = tl;
	}
	/**
 	* Add a PropertyChangeListener to the Property Change Support of the Backup tree
 	*/
	public void setPropertyChangeSupport( PropertyChangeSupport pcs )
	{
		propChgSupt = pcs;
	}

	/**
 	*  Update the current node (and table panel)
 	*/
	public void doUpdate()
	{
		if(currentNode != null && currentNode.doUpdate())
			{
			currentNode.updateNode();
			currentNode.loadInTable();
			updateButtons();
			} //if there is an update
	
		return;
	}


	/**
 	*  Remove all nodes from the tree, ignoring events meanwhile
 	*/
	public void clearTree()
	{
		// Removing nodes can raise item events; this flag makes itemStateChanged drop them.
		m_bIgnoreLoad = true;

		tree.removeItemListener( this );
		
		CommonTreeNode trRootNode;
		CommonTreeNode currentRoots = tree.getRoot();

		while( currentRoots != null )
			{
			trRootNode = currentRoots;
			// The next sibling is read before the node is removed from the tree.
			currentRoots = trRootNode.getNextSibling();
			removeAllChildren(trRootNode);
			tree.remove(trRootNode);
			}

		root = null;
		currentNode = null;

		m_bIgnoreLoad = false;
	}
    
	/**
 	*  Remove all children from the tree
 	*/
	private void removeAllChildren( CommonTreeNode trRootNode )
	{
		if( trRootNode != null )
			{
			BRTreeNode currentNode = (BRTreeNode)trRootNode.getFirstChild();
			BRTreeNode removeNode;

			while( currentNode != null )
				{
				// Get Next Sibling
				removeNode = currentNode;
				currentNode = (BRTreeNode)currentNode.getNextSibling();

				// Call cleanup on current node
				removeNode.cleanup();

				// Remove all children of the removeNode
				removeAllChildren( removeNode );

				// Remove the current node
				tree.remove( removeNode );
				}
			} //root requires children
	} //removeAllChildren


	/**
 	*  Add the Lotus Notes, Oracle and DB2 roots when they are installed.
  	*/
	private void addOtherRoots()
	{
		if ( barDelegate == null )
            barDelegate = PortalControl.getServerPortal(jbpConfig_.getUIArgumentSupplier()).getBARDelegate();
        
		String nbBasePath = jbpConfig_.getNBVM_Dir_Pre();
                
                boolean addLotusRoot = false;
                try {
                    // A portal failure is treated as Lotus not being installed.
                    addLotusRoot = barDelegate.isLotusInstalled( nbBasePath );
                } catch ( PortalException pe ) {
                }
		if ( addLotusRoot ) {
			try
				{
				BRTreeNode lotusRoot = new BackupLotusRootNode( LAB_LOTUS_NOTES, -1, this );
				tree.add( lotusRoot );
				lotusRoot.registerChildNodeLoader( this, tree, false );
				}
			catch( Exception e )
				{
				}
		}
		
		if ( vrts.nbu.admin.icache.dbext.oracle.OraclePortal.isInstalled() )
		{
		    BROracleRootNode node = new BROracleRootNode( LAB_ORACLE, -1, this );
			tree.add( node );
			node.registerChildNodeLoader( this, tree, false );
		}
		
		if ( vrts.nbu.admin.icache.dbext.db2.adapter.DB2Delegate.isInstalled() )
		{
			vrts.dbext.db2.DB2RootNode node = new vrts.dbext.db2.DB2RootNode( LAB_DB2, -1, this );
			tree.add( node );
			node.registerChildNodeLoader( this, tree, false );
		}
	}


	/**
 	*  Expand the current tree down to the previous node
 	*/
	private void makeTree( String dirPath, BRTreeNode myRoot, int startAt, boolean useRootAsCurrent )
	{
		BRTreeNode node = null;
							    
		// The following sequence derives "dirName" from "dirPath"
		String dirName = "";
		String pathName = "";
		boolean keepGoing = true;
		// Each call consumes one path segment starting at startAt. With root directory "/" and
		// dirPath "/usr/local/", startAt 1 yields "usr" with pathName "/". startAt 5 yields
		// "local" with pathName "/usr/". startAt 11 finds no separator and leaves currentNode on
		// "local". A segment becomes a node only if a separator follows it, so "/usr/local" stops
		// at "usr".
		int firstSep = dirPath.indexOf( m_fileSeparator, startAt );
		
		if( firstSep == -1 )
			{
			keepGoing = false;
			}
		else
			{
			dirName = dirPath.substring(startAt, firstSep);
			pathName = dirPath.substring(0, startAt);
			}

		if( myRoot == null )
			{
			try
				{ 
				String rootText;
				// A root directory longer than one character loses its last character for the
				// label; "/" stays as it is.
				if( m_rootDirectory.length() > 1 )
					{ rootText = m_rootDirectory.substring( 0, m_rootDirectory.length()-1 ); }
				else
					{ rootText = m_rootDirectory; }

				BackupTreeNode rootNode = new vrts.nbu.client.JBP.BackupTreeNode( rootText, -1, this );
				root = (BRTreeNode)rootNode;
				tree.add( (BRTreeNode)rootNode );
				rootNode.registerChildNodeLoader( this, tree, false );

				// If there are nested indirectory objects
				if( keepGoing )
					{
					BackupDirectoryObject bdo;
					BackupFileObject[] bfoArray = new BackupFileObject[1];

					bdo = new BackupDirectoryObject( rootText, dirName );
					bfoArray[0] = (BackupFileObject)bdo;

					node = new BRTreeNode( dirName, -1, this);
					bdo.m_treeNode = (BRTreeNode)node;

					((BRTreeNode)root).setNodeSTOArray(bfoArray);
					node.setSTO( (BackupFileObject)bfoArray[0] );

					tree.add( (BRTreeNode)root, (BRTreeNode)node);
					// From here on the field root names the deepest directory node built, not the
					// top of the tree. The next recursion attaches its child to it.
					root = node;
					}
				}
			catch( Exception e )
				{
				return;
				}
			}
		else if( !useRootAsCurrent && keepGoing )
			{
			BackupFileObject[] bfoArray = new BackupFileObject[1];
			BackupDirectoryObject bdo = new BackupDirectoryObject( pathName, dirName );

			bfoArray[0] = (BackupFileObject)bdo;

			node = new BRTreeNode( dirName, -1, this);
			bdo.setTreeNode( ((BRTreeNode)node));

			root.setNodeSTOArray(bfoArray);
			node.setSTO( (BackupFileObject)bfoArray[0]);

			tree.add( (BRTreeNode) root, (BRTreeNode) node);
			root = node;
			}
		else
			{
			// Also reached when useRootAsCurrent is set. The first fixed drive node is reused
			// rather than given a child for its first segment.
			node = myRoot;
			}

		currentNode = node;

		if( keepGoing )
			{
			makeTree( dirPath, node, firstSep+1, false );
			}
	} //makeTree

	JApplet jApplet = null;

	private void enableBackupButton( boolean tf )
	{
		Action action;

		// setBackupButton must have been called first. Enabling also makes it the default button.
		action = backupButton.getAction();
		action.setEnabled(tf);
		if( tf ) {
			jbpConfig_.setDefaultButton( backupButton );
		}

		return;
	}


	@Override
	public void updateButtons()
	{
		if( anySelected() )
			{ enableBackupButton( true ); }
		else
			{ enableBackupButton( false ); }

		return;
	}


	public void clearAllSelections()
	{
		CommonTreeNode trRootNode = tree.getRoot();

		while( trRootNode != null )
			{
			// currentNode is only the receiver of the call, so it must be set; each root's state
			// is set to 0.
			currentNode.setNodeSelection( (BRTreeNode)trRootNode, 0 );
			trRootNode = trRootNode.getNextSibling();
			}

		backupTable.updateImages();
		backupButton.setEnabled( false );
	}

	public boolean anySelected()
	{
		boolean bRetVal = false;

		try
			{
			CommonTreeNode trRootNode = tree.getRoot();

			while( trRootNode != null )
				{
				BRTreeNode node = (BRTreeNode)trRootNode;

				// If isSelected is true
				if( node.getSelectionState() != 0 )
					{
					bRetVal = true;
					break;
					}

				trRootNode = trRootNode.getNextSibling();
				}
			} //try
		catch (Exception e)
			{}

		return bRetVal;
	} //anySelected


	// currentNode is private, so this is the way BackupTable can set this value
	@Override
	public void selectNode( BRTreeNode node )
	{
		selectNode( node, false );
	}


	@Override
	public void selectNode( BRTreeNode node, boolean fromTable )
	{
		if(node != null && currentNode != node)
			{
			// With fromTable set, currentNode is not changed here. The tree selection below may
			// still change it through itemStateChanged.
			if(!fromTable)
				currentNode = node;
			tree.selectNode(node);
			}
	}


	/**
  	* Are selections of more than one root type present in the tree?
  	*/
	public boolean multipleTypesSelected()
	{
		CommonTreeNode trRootNode = tree.getRoot();
		boolean bOneSelected = false;
		CommonTreeNode lastNode = null;

		while( trRootNode != null )
			{
			BRTreeNode brNode = (BRTreeNode)trRootNode;
			// Once some earlier root is selected, a selected root whose class differs from the
			// root just before it means more than one request type.
			if( lastNode != null && bOneSelected 
				&& brNode.getSelectionState() != 0 
				&& !trRootNode.getClass().equals(lastNode.getClass()))
				{
				return true;	// multiple request types exist in subtrees
				}

			if( brNode.getSelectionState() != 0 )
				{ bOneSelected = true; }

			lastNode = trRootNode;

			try{ trRootNode = trRootNode.getNextSibling();}
			catch (Exception e) {}
			}
            
		return false;	// only 1 request type exists in subtrees
	}
	
	
	public String[] getTypesSelected()
	{
		String[] typesSelected = null;
		Vector vector = new Vector();
		BRTreeNode rootNode = (BRTreeNode)tree.getRoot();

		while( rootNode != null )
			{
			if( rootNode.getSelectionState() != 0 )
				{
				BackupActions backupNode = (BackupActions)rootNode;
				// There is one entry per selected root, so two selected roots of one type list
				// that type twice.
				vector.addElement( backupNode.getBackupType() );
				}

			rootNode = (BRTreeNode)rootNode.getNextSibling();
                
			}
		vector.trimToSize();
		typesSelected = new String[vector.size()];
		vector.copyInto(typesSelected);
		return typesSelected;
	}


	public Vector getSelectedObjects()
	{
		CommonTreeNode rootNode = (BRTreeNode)tree.getRoot();
		CommonTreeNode lastNode = null;
                Vector vector = new Vector();
		
		while( rootNode != null )
			{
			BRTreeNode brNode = (BRTreeNode)rootNode;
                                
			if( brNode.getSelectionState() != 0 )
				{
				if( lastNode != null )
					{
					// Only roots of the first selected root's class are gathered. The first
					// selected root of another class ends the scan.
					if (!lastNode.getClass().equals(rootNode.getClass()))
						return(vector);
					}
				else
					lastNode = rootNode;
                                                
				brNode.getSelectedObjects(vector);
				}

			rootNode = rootNode.getNextSibling();
			}
		return( vector );
	}


	/**
 	* Shift focus to the previously selected backup node.
 	*/
	@Override
	public void setFocusToPreviousSelection()
	{
		if(previousNode != null)
			selectNode(previousNode);
	}
	
	/**
 	* Start a backup request for each type of selection in the tree.
 	*/
	public void doBackup()
	{
                int requestNbr = 0;
		boolean multSelected = multipleTypesSelected();
		
		if (multSelected)
			{
			String[] btnLabels = new String[2];
			btnLabels[0] = BT_OK;
			btnLabels[1] = BT_Cancel;
			String[] typesSelected = getTypesSelected();
			// The lines are a header, one line per entry, a blank line and the question; two
			// entries give five lines.
			String[] textLines = new String[typesSelected.length + 3];
			int index = 0;
			textLines[index++] = WRN_MULTIPLE_BACKUP_REQUESTS_REQ;
			
			String []args = new String[2];
                        for (int i = 0; i < typesSelected.length; i++)
				{
				args[0] = String.valueOf( i + 1 );
				args[1] = typesSelected[i];
				textLines[i+1] = SharedUtil.format( WRN_MULT_REQUEST_FMT, args );
				index++;
				}
			requestNbr = typesSelected.length;
			textLines[index++] = " ";
			textLines[index] = WRN_CONTINUE_QUESTION;

			MultiLineAttentionDlg multReqWarn = new MultiLineAttentionDlg(Util.getFrame(myself), textLines, btnLabels,
				Multiple_Requests_Required_Title);
			multReqWarn.setVisible(true);
			
			if(multReqWarn.getSelectedButtonIndex() != 0)
				return;
			}
                else
			{
			requestNbr = 1;
			}
		
		CommonTreeNode rootNode = (BRTreeNode)tree.getRoot();
		CommonTreeNode lastNode = null;
                Vector vector = new Vector();
		int requestNumber = 0;

		// With a single request the number starts at -1, so that request gets 0. With several
		// requests they are numbered from 1.
		if (requestNbr == 1)
			--requestNumber;

		// There is one slot per selected root when several types are selected, otherwise one slot.
		// That is at least as many as the requests sent.
		String[] opStrArr = new String[requestNbr];
		int opCount = 0;
		String opString = null;
		while( rootNode != null )
			{
			BRTreeNode brNode = (BRTreeNode)rootNode;
                                
			if( brNode.getSelectionState() != 0 )
				{
				// Selected roots are grouped by class in tree order. When a selected root's class
				// differs from the previous selected root's class, the objects gathered so far go
				// out as one request. For example, Normal, Normal, Oracle, all selected, gives
				// request 1 for both Normal roots and request 2 for Oracle.
				if( (lastNode != null) && 
					(!lastNode.getClass().equals(rootNode.getClass())) )
					{
					BackupActions backupNode = (BackupActions)lastNode;
					++requestNumber;
					opString = backupNode.doBackup(vector, requestNumber);
					if (opString != null)
						opStrArr[opCount++] = opString;

					vector.removeAllElements();
					}
					lastNode = rootNode;
					brNode.getSelectedObjects(vector);
				}

			rootNode = rootNode.getNextSibling();
			}

		// The last group is sent after the loop. lastNode is set only by a selected root, so at
		// least one root must be selected before doBackup is called.
		BRTreeNode brNode = (BRTreeNode)lastNode;
                                
		if( brNode.getSelectionState() != 0 )
			{
			BackupActions backupNode = (BackupActions)brNode;
			++requestNumber;
			opString = backupNode.doBackup( vector, requestNumber );

			if (opString != null)
				opStrArr[opCount++] = opString;
			
			vector.removeAllElements();
			}

		String fmtStr = OPERATION_INITIATED;
		opString = null;
		if (opCount > 0)
                        {
                        if (opCount != 1)
                        	{
                                // Several operations give a plural message: backups if any request
                                // started a backup, archives only when all were archives.
                                fmtStr = OPERATIONS_INITIATED;
				// Report backups when any backup was started, archives otherwise
				opString = LAB_ARCHIVES;
                                for (int i = 0; i < opCount; i++)
                                {
                                	// The nodes return lowercased labels, hence the
                                	// case-insensitive compare.
                                	if (opStrArr[i].equalsIgnoreCase(LAB_BACKUP))
                                	{
                                		opString = LAB_BACKUPS;
						break;
					}
                                }

				}
                        else
				opString = opStrArr[0];
			}

		if( opString != null )
			showOpInitDlg( fmtStr, opString );

		return;
	}
	
	private void showOpInitDlg( String fmtStr, String opType )
	{
		AttentionDialog opInitDlg = null;
		String opMsg = SharedUtil.format( fmtStr, opType );

		if( opInitDlg == null )
			{
			String[] btnStrings = new String[2];
			btnStrings[0] = BT_Yes;
			btnStrings[1] = BT_No;

			opInitDlg = new AttentionDialog( Util.getFrame( myself ), opMsg, INFO_IMAGE, btnStrings, 425, 125, false );
			}
		else
			opInitDlg.setText( opMsg );

		opInitDlg.setTitle( LAB_VIEW_PROGRESS );
		opInitDlg.setVisible( true );

		if( opInitDlg.getSelectedButtonIndex() == 0 && propChgSupt != null )
			propChgSupt.firePropertyChange ("showTask", null, null);

		return;
	} //showOpInitDlg


	/**
 	*  Clear the selection of a node that no longer exists and
 	*	update its parent.
 	*/
	@Override
	public void updateNodeGoneAwol( BRTreeNode node )
	{
		BRTreeNode parent;

		node.setSelectionState( 0 );
		// The selection is cleared and propagated first, so ancestors stop counting the vanished
		// node before the parent is selected and refreshed.
		node.propagateSelectionsUpward();

		if( ( ( parent = (BRTreeNode)node.getParent() ) != null ) )
			{
			selectNode( parent );
			parent.doUpdate();
			}

		updateButtons();
		return;
	} //updateNodeGoneAwol

} //class BackupTree
