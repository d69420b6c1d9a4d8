package vrts.nbu.admin.policymgmt.dialogs;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.security.auth.Subject;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVLabel;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.common.utilities.VectorComboBox;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.common.browse.BrowseDialog;
import vrts.nbu.admin.common.browse.BrowseInterface;
import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.nbu.admin.icache.policy.dto.ClassTemplate;
import vrts.nbu.admin.icache.policy.dto.TemplatesList;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.common.node.ClassNode;
import vrts.nbu.admin.policymgmt.common.node.ClientCollection;
import vrts.nbu.admin.policymgmt.common.node.FileCollection;
import vrts.nbu.admin.policymgmt.common.node.FileNode;
import vrts.nbu.admin.policymgmt.util.BackupPolicyEditDialog;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.shared.ClassTypeStrings;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;
import vrts.shared.utilities.VectorSorter;

/**
 * instance of BackupPolicyEditDialog allows the user to enter a path 
 * to add to the file list.
 *
 */

public class EditFileDialog extends BackupPolicyEditDialog implements BrowseInterface
{
    public static int DEBUG_LEVEL = 16;

    private static int minimumWidth = 495;
    private static int minimumHeight = 106;

    /**
     * This vector is the data of absolutePathComboBox. Changing it must be followed by
     * vectorContentsChanged so the combo shows the new contents.
     */
    private Vector<String> absolutePathVector = new Vector<String> (20);

    private TemplatesList templatesList = null;

    private final int classType;

    private String[] selectedTemplates = null;

    /** 
    * Updates the "Add to List" button state whenever the text of the
    * combo box's edit field {@link #getComboBoxTextField} changes.
    */
    private PathTextChangeHandler pathTextChangeHandler = new PathTextChangeHandler ();

    private JVLabel browseLabel = null;
    private JVButton browseButton = null;

    private final int dialogMode;

    private NewNDMPClientBrowseDialog newNDMPClientBrowseDialog;

    private String[] ndmpHostList;

    //Passed in from Parent
    private final UIArgumentSupplier uiArgs;

    private final ClientCollection clientList;

    private final boolean isGranularRestore;
    
    private final int selListType;
    

    /**
     * Initializes a new instance of EditFileDialog with the
     * specified title and absolute path.
     */
    public EditFileDialog(Frame parent, String title, int classType, boolean isGranularRestore,
    		int dialogMode, String path, int selListType, UIArgumentSupplier uiArgs, ClientCollection clientList )
    {
        super( parent, true, 1, 1, "" );
        this.uiArgs=uiArgs;
        this.clientList=clientList;
        this.dialogMode = dialogMode;
        this.classType = classType;
        this.isGranularRestore = isGranularRestore;
        this.selListType = selListType;
        commonConstructor( title, path );
    }

    /**
     * Initializes a new instance of EditFileDialog with the
     * specified title a(n) (optional) absolute path.
     * @param dialogMode mode that this dialog is to operate in.
     */
    public EditFileDialog(Dialog parent, String title, int classType, boolean isGranularRestore,
    		int dialogMode, String path, int selListType, UIArgumentSupplier uiArgs, ClientCollection clientList)
    {
        super( parent, true, 1, 1, "" );
        this.uiArgs=uiArgs;
        this.clientList=clientList;
        this.dialogMode = dialogMode;
        this.classType = classType;
        this.isGranularRestore = isGranularRestore;
        this.selListType = selListType;
        commonConstructor( title, path );
    }

    /**
     * common constructor
     */
    private  void commonConstructor( String title, String path )
    {
        int gridY = 0;

        GridBagLayout gbLayout = new GridBagLayout();
        
        mainPanel.setLayout( gbLayout );

        // mode 1 shows no list editing controls
        if( dialogMode != 1 )
        {
            hintsLabel = new MultilineLabel(
                		EditFileDialogStrings.getEditFileDialogStrings(
                			0, classType, dialogMode ) );

	        GUIHelper.addTo( mainPanel, hintsLabel,
	                            0, gridY++, 1, 1,
	                            1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
	                            new Insets( 15, 10, 0, 10 ), 0 );
        }


        //
        // templatePanel ...
        //

        templatesPanel = new JPanel( new GridBagLayout() );

        int row = 0;
        JVLabel templatesLabel = new JVLabel(
                                    EditFileDialogStrings.getEditFileDialogStrings(
                                        1, classType, dialogMode ) );

        GUIHelper.addTo( templatesPanel, templatesLabel,
                            0, row++, new Insets(0,0,0,0) );

        templatesComboBox = new VectorComboBox( new ActionListener()
            {
                public void actionPerformed( ActionEvent ae )
                {
                    processTemplateSelectionEvent();
                }
            }
        );
        templatesComboBox.setUsingSteppedPopup( true );
        templatesLabel.setLabelFor( templatesComboBox );
        templatesComboBox.setEditable( false );


        GUIHelper.addTo( templatesPanel, templatesComboBox,
                            0, row, 1, 1,
                            20.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                            new Insets( 4, 0, 0, 0 ), 0 );

        if (dialogMode != 1) {
	        addTemplateButton = new CommonImageButton( ADD_TO_LIST_BUTTON1 );
	        addTemplateButton.setEnabled( false );
	        GUIHelper.addTo( templatesPanel, addTemplateButton,
	                            1, row++, 1, 1,
	                            0.0, 1.0, GridBagConstraints.NORTHEAST, GridBagConstraints.VERTICAL,
	                            new Insets( 4, 5, 0, 0 ), 5 );
	        addTemplateButton.addActionListener( new ActionListener()
	            {
	                public void actionPerformed( ActionEvent ae )
	                {
	                	processAddTemplateActionEvent(selListType);
	                }
	            }
	        );
        }

        GUIHelper.addTo( mainPanel, templatesPanel,
                            0, gridY++, 1, 1,
                            1.0, 1.0,
                            GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                            new Insets( 17, 10, 0, 10 ), 0 );
        // The panel stays hidden until initialize decides whether templates apply.
        templatesPanel.setVisible( false );

        //
        // absolutePathPanel ...
        //
        absolutePathPanel = new JPanel( new GridBagLayout() );
        GUIHelper.addTo( mainPanel, absolutePathPanel,
            0, gridY++, 1, 1,
            1.0, 1.0,
            GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
            new Insets( 17, 10, 3, 10 ), 0 );

        row = 0;
        absolutePathLabel = new JVLabel(
            EditFileDialogStrings.getEditFileDialogStrings(
                2, classType, dialogMode ) );

        GUIHelper.addTo( absolutePathPanel, absolutePathLabel,
             0, row++, 1, 1,
                20.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets( 0, 0, 0, 0 ), 0 );

        absolutePathComboBox = new VectorComboBox( new ActionListener()
            {
                public void actionPerformed( ActionEvent ae )
                {
                    processPathSelectionEvent();
                }
            }, absolutePathVector
        );
        absolutePathComboBox.setUsingSteppedPopup( true );
        absolutePathLabel.setLabelFor( absolutePathComboBox );
        absolutePathComboBox.setEditable( true );
        absolutePathComboBox.setSelectedItem( path, false );

        GUIHelper.addTo( absolutePathPanel, absolutePathComboBox,
             0, row++, 1, 1,
                20.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                new Insets( 4, 0, 0, 0 ), 0 );

        browseLabel = new JVLabel( BROWSE_NDMP_CLIENT );
        GUIHelper.addTo( absolutePathPanel, browseLabel,
                0, row, 1, 1,
                20.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets( 4, 0, 0, 0 ), 0 );

        browseButton = new JVButton( BROWSE_NDMP_CLIENT_STRING );
        browseLabel.setLabelFor( browseButton );

        GUIHelper.addTo(absolutePathPanel, browseButton,
		    1, row++, 1, 1,
		    0.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets( 4, 5, 0, 0 ), 5 );

        //Hide these by default
        browseButton.setVisible(false);
        browseLabel.setVisible(false);

        browseButton.addActionListener( new ActionListener()
		    {
		        public void actionPerformed( ActionEvent arg0 )
		        {
		            setWaitCursor( true );
		            // The host list is handed over on every click, before the dialog is shown.
		            newNDMPClientBrowseDialog.setHostList(ndmpHostList);
		            setWaitCursor( false );
		            newNDMPClientBrowseDialog.show();
		        }
		    }
		);

		        // all paths scroll pane/text area ...
        allPaths = new JTextArea( 10, 50 );

        JVLabel allPathsLabel = null;
        int gridXaddToListButton=1;

        // No browse button for these policy types or for database-specific selection lists
        if( classType != 19 &&
        		classType != 39 &&
        		( classType != 4 || classType == 4 && selListType == 0 ) &&
        		( classType != 15 || classType == 15 && selListType == 0 )
               ) {
                	
        	
            browseFileButton = new CommonImageButton( BROWSE_BUTTON );
            if( classType == 44 )
               browseFileButton.setEnabled( false );

            browseFileButton.addActionListener( new ActionListener()
            {
                public void actionPerformed( ActionEvent e )
                {
                	// Browsing needs at least one client name. A null or empty client list shows
                	// an error message instead.
                	if(clientList !=null && clientList.getClientNames() !=null &&
                			clientList.getClientNames().length !=0) {
                		BrowseDialog browseDialog = new BrowseDialog(EditFileDialog.this,
                                Util.getFrame(EditFileDialog.this), classType, isGranularRestore);
                        browseDialog.loadBrowsePanel();
                        browseDialog.setVisible(true);
                        // Only a modal browse dialog is disposed here, because for it setVisible
                        // returns only after it closes. A non-modal one is left open.
                        if (browseDialog.isModal()) {
                            browseDialog.dispose();
                        }
                	}else {
                		AttentionDialog.showMessageDialog(Util.getFrame(EditFileDialog.this),
                                LocalizedConstants.ERRORMSG_NO_HOST_DEFINED_MSG,
                                vrts.nbu.admin.LocalizedConstants.ST_Browse,
                                JOptionPane.ERROR_MESSAGE);
                	}
                }
            }
            );

            // The browse button takes column 1 of the edit row, so Add to List moves to column 2.
            gridXaddToListButton=2;

            GUIHelper.addTo( absolutePathPanel, browseFileButton,
                                1, gridXaddToListButton-1, 1, 1,
                                0.0, 1.0, GridBagConstraints.EAST, GridBagConstraints.VERTICAL,
                                new Insets( 4, 5, 0, 0 ), 5 );
        }

        if( dialogMode != 1 )
        {
            addPathFieldTextListener();

            addToListButton = new CommonImageButton( ADD_TO_LIST_BUTTON2 );
            addToListButton.addActionListener( new ActionListener()
                {
                    public void actionPerformed( ActionEvent ae )
                    {
                        processAddToListActionEvent(selListType);
                    }
                }
            );
            addToListButton.setEnabled( false );
            	
            GUIHelper.addTo( absolutePathPanel, addToListButton,
                                gridXaddToListButton, 1, 1, 1,
                                0.0, 1.0, GridBagConstraints.EAST, GridBagConstraints.VERTICAL,
                                new Insets( 4, 5, 0, 0 ), 5 );

	        allPathsLabel = new JVLabel(
	                    EditFileDialogStrings.getEditFileDialogStrings(
	                        3, classType, dialogMode ) );
	        GUIHelper.addTo( mainPanel, allPathsLabel,
	                            0, gridY++, 1, 1,
	                            1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
	                            new Insets( 10, 10, 0, 10 ), 0 );

	        allPaths = new JTextArea( 10, 50 );
            allPathsLabel.setLabelFor( allPaths );

            // Clearing the area's own traversal keys makes it inherit the default ones. Tab and
            // Shift+Tab then move focus out of the area instead of inserting tab characters.
            allPaths.setFocusTraversalKeys( KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, null );
            allPaths.setFocusTraversalKeys( KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, null );

            allPaths.setBackground( Color.white );

            JScrollPane scroller = new JScrollPane( allPaths,
                    JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
                    JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS );

            GUIHelper.addTo( mainPanel, scroller,
	                            0, gridY++, 1, 1,
	                            1.0, 10.0,
	                            GridBagConstraints.WEST, GridBagConstraints.BOTH,
	                            new Insets( 4, 10, 3, 10 ), 0 );
        }

        //
        // secondary textual initializations ...
        this.setTitle( title );

        // Only the listed type and list combinations supply a label part for the database hints.
        if( selListType != 0 )
        {
            String hintStringPart = null;

            if( classType == 4 )
            {
                switch( selListType )
                {
                    case 2:
                        hintStringPart = vrts.nbu.LocalizedConstants.TR_Tablespace;
                        break;

                    case 3:
                        hintStringPart = vrts.nbu.LocalizedConstants.TR_Datafiles;
                        break;

                    case 5:
                        hintStringPart = vrts.nbu.LocalizedConstants.TR_DumpArea;
                        break;

                    case 6:
                        hintStringPart = vrts.nbu.LocalizedConstants.TR_DFCopyArea;
                        break;
                }
            }
            else if( classType == 15 )
            {
                switch( selListType )
                {
                    case 3:
                        hintStringPart = vrts.nbu.LocalizedConstants.CH_Files;
                        break;

                    case 7:
                        hintStringPart = vrts.nbu.LocalizedConstants.TR_Filegroups;
                        break;
                }
            }

            // hintsLabel, allPathsLabel and addTemplateButton are created only when dialogMode is
            // not 1, hence this guard.
            if( dialogMode != 1 )
            {
                hintsLabel.setText(
                    SharedUtil.format(
                        LocalizedString.INSERT_DB_HINT_STRING, hintStringPart ) );

                allPathsLabel.setText(
                    SharedUtil.format( LocalizedString.LIST_DB_TO_ADD_LABEL, hintStringPart ) );

                // On database-specific lists templates are not used, so their button and combo are
                // hidden.
                addTemplateButton.setVisible( false );
            }
            absolutePathLabel.setText( hintStringPart + ":" );
            templatesLabel.setVisible( false );
            templatesComboBox.setVisible( false );
        }

        // Focusing the edit field selects the value after '=' (see focusGained).
        getComboBoxTextField( absolutePathComboBox ).addFocusListener( this );

        this.pack();

        //
        // "want focus on open" ...
        setWantsFocusOnOpen( getComboBoxTextField( absolutePathComboBox ) );
    }

    /**
     * Initializes a new instance of EditFileDialog with the
     * specified caption, parent frame, dialog mode and a {@link 
     * ClientCollection} of servers.  
     */
    public EditFileDialog(Frame parent, String title, int classType,
    			boolean isGranularRestore, int dialogMode, int selListType,
    			UIArgumentSupplier uiArgs,ClientCollection clientList) {
        this(parent, title, classType, isGranularRestore, dialogMode, "",selListType, uiArgs, clientList);
    }

    /**
     * Initializes a new instance of EditFileDialog with the
     * specified caption, parent dialog, dialog mode and a {@link 
     * ClientCollection} of servers.  
     */
    public EditFileDialog(Dialog parent, String title, int classType,
    			boolean isGranularRestore, int dialogMode, int selListType,
    			UIArgumentSupplier uiArgs,ClientCollection clientList) {
        this(parent, title, classType, isGranularRestore, dialogMode, "",selListType, uiArgs, clientList);
    }

    /**
     * initialize an empty dialog populated by an existing {@link 
     * FileCollection}.  Typically, the initialization of a FileCollection
     * object involves the setting of the filelist for a class node.  
     * 
     * If the collection contains policy resources, it is necessary to acquire
     * those for use populate the list of templates.  Note that the display of 
     * the templates list is context specific to the {@link BackupPolicyEditDialog}.
     */
    public void initialize( FileCollection fileCollection ) {
        // The collection's policy resources are cast to DefaultPolicyResources. Any other type
        // throws ClassCastException.
        DefaultPolicyResources policyResources =
            (DefaultPolicyResources )fileCollection.getPolicyResources();

        initialize( fileCollection,
        			policyResources.getServerName(),
        			policyResources.getTemplatesList() );
    }

    /**
     * initialize an empty dialog populated by an existing {@link 
     * FileCollection}.  Typically, the initialization of a FileCollection
     * object involves the setting of the filelist for a class node.  
     * 
     * If the collection contains policy resources, it is necessary to acquire
     * those for use populate the list of templates.  Note that the display of 
     * the templates list is context specific to the {@link BackupPolicyEditDialog}.
     */
    public void initialize( FileCollection fileCollection, String serverName, TemplatesList templateList ) {
        setServerName( serverName );

        // OK may have been disabled by a previous accepted OK, so it is enabled again for the new
        // session.
        if( okButton != null ) {
            okButton.setEnabled( true );
        }

        templatesPanel.setVisible( false );

        // The dialog can be initialized more than once, so earlier path entries are cleared first.
        absolutePathVector.removeAllElements();

        Vector templateNames = new Vector();
        templatesList = templateList;

        ClassNode classNode = fileCollection.getClassNode();
        
        final AttributesNode attributes = classNode.getAttributes();

        //
        // templates ...
        if( null != templatesList && (classType != 4 || (selListType == 0) ))
        {
            Enumeration templates = templatesList.getTemplates( classType );
            while( templates.hasMoreElements() )
            {
                ClassTemplate template = (ClassTemplate )templates.nextElement();
                // Templates with no files are skipped, except for types 4 and 15.
                if( template.getFileCount() > 0 || classType == 4 || classType == 15)
                    VectorSorter.addSortedElement( templateNames, template.getName(), true );
            }
        }

        if( templateNames.size() > 0 )
        {
        	// Preselect the first template whose name contains "basic"
        	
        	boolean basicTemplateFound = false;
        	int basicTemplateIndex = 0 ;
        	for(int i=0;i<templateNames.size();i++)
        	{
        		String name = (String)templateNames.elementAt(i);
        		// The match is case-sensitive and takes the first hit in sorted order. Without a
        		// hit, index 0 is preselected.
        		if(!basicTemplateFound && name.indexOf("basic")>=0)
        		{
        			basicTemplateFound = true;
        			basicTemplateIndex = i;
        		break;
        		}
        	}
            templatesComboBox.changeData( templateNames, false );
            templatesComboBox.setSelectedIndex( basicTemplateIndex, false );
            // Display browse volume dialog for NDMP templates
            if(templateNames != null && templateNames.get(0).equals("NDMP")) {
            	if(dialogMode != 1 ) {
	            	setNDMPBrowseVolumeDialog(classNode,
	            							((DefaultPolicyResources)
	            					          fileCollection.getPolicyResources()).getSubject(),
	            					          serverName);
            	}
            }
            // This fills the path list for the preselected template, and it runs after any NDMP
            // browse setup.
            processTemplateSelectionEvent();
        }
        else
        {
            // Directive options are offered for non-database classes only;
            // a full virtual machine backup is taken into account for ALL_LOCAL_DRIVES.
            if( !ClassTypeStrings.isDataBase( classType ) ) {
                int value = 0; // used when getting the virtual machine prop
                
                if(attributes.getSnapshotMethodArgs() != null) {
                	String val = attributes.getSnapshotMethodArgs().getProperty("Virtual_machine_backup");
                    if(val != null)
                    	value = Integer.parseInt(val);
                }
                
            	// A full virtual machine backup needs both the use-VM flag and the property value
            	// 1.
            	boolean isFullVM = attributes.isUseVirtualMachine() && value == 1;
                if( ClassTypeStrings.allowAllLocalDrivesOption(
                            classType, attributes.getConcurrentDataStreams(), isFullVM ) ) {
                    absolutePathVector.addElement( "ALL_LOCAL_DRIVES" );
                }
                
                // Allow additional options if concurrent data streams is checked.
                if( attributes.getConcurrentDataStreams() ) {
                    absolutePathVector.addElement( "NEW_STREAM" );
                    absolutePathVector.addElement( "UNSET_ALL" );
                    absolutePathVector.addElement( "UNSET" );
                }
            }
            // Directives appear in a fixed order: ALL_LOCAL_DRIVES first, then the stream
            // directives.
            absolutePathComboBox.vectorContentsChanged( 0, absolutePathVector.size() - 1, false );
        }

        // For classType 4 the templates panel is shown even when no template names were found.
        if( classType == 4 ) {
            templatesPanel.setVisible( true );
        } else {
            templatesPanel.setVisible( templateNames.size() > 0 );
        }
        templatesPanel.invalidate();

        this.pack();
    }
  
    /**
     * The host list is captured from the class's clients at initialize time. Creating the browse
     * dialog here is what makes the browse button usable.
     */
    private void setNDMPBrowseVolumeDialog(ClassNode classNode,
    										Subject subject, String serverName) {
        ndmpHostList =  classNode.getClients().getClientNames();
        newNDMPClientBrowseDialog =  new NewNDMPClientBrowseDialog(this,subject,serverName,true);
        browseButton.setVisible(true);
        browseLabel.setVisible(true);
        absolutePathPanel.repaint();
    }

    /**
     * initialize an dialog populated by an existing {@link 
     * FileCollection} and the selected {@link FileNode}.  Typically, 
     * the initialization of a FileCollection object involves the setting 
     * of the filelist for a class node.  
     * 
     * If the collection contains policy resources, it is necessary to acquire
     * those for use populate the list of templates.  Note that the display of 
     * the templates list is context specific to the {@link BackupPolicyEditDialog}.
     */
    public void initialize( FileNode fileNode ) {
        // get enclosing collection for subsequent setup
        initialize( (FileCollection )fileNode.getParent() );
        // This must follow initialize, which clears the path list and may preselect a template
        // path. Otherwise the node's path would be replaced.
        setAbsolutePath( fileNode.toString() );
    }

    /**
     * initialize an dialog populated by an existing {@link 
     * FileCollection} and the selected {@link FileNode}.  Typically, 
     * the initialization of a FileCollection object involves the setting 
     * of the filelist for a class node.  
     * 
     * If the collection contains policy resources, it is necessary to acquire
     * those for use populate the list of templates.  Note that the display of 
     * the templates list is context specific to the {@link BackupPolicyEditDialog}.
     */
    public void initialize( FileNode fileNode, String serverName ) {
        // get enclosing collection for subsequent setup
        initialize( (FileCollection )fileNode.getParent(), serverName, null );
        // Passing no templates list leaves only the directive entries. The templates panel shows
        // only for classType 4.
        setAbsolutePath( fileNode.toString() );
    }

    /**
     * Return the new path entered into the dialog
     */
    public String getAbsolutePath() {
        String absolutePath =
            (String)(absolutePathComboBox.getEditorItem());

        if( absolutePath != null )
            absolutePath = absolutePath.trim();
        return absolutePath;
    }

    /**
     * Return the new path entered into the dialog
     */
    public String[] getAbsolutePaths() {
        String[] paths = new String[ 0 ];

        // (1) acquire the currently specified paths
        // (2) parse the text stream and return it
        // (3) if, no paths found, return the path in the
        //      directives combo box
        paths = getAllPathTextContents();

        // The fallback is always a one-element array holding the trimmed edit text, which may be
        // "" or null. It never returns an empty array.
        if( paths.length == 0 )
            paths = new String[] { getAbsolutePath() };

        return paths;
    }

    /**
     * gets the contents of the text stream from the text area
     * and formats the path names  in an string array
     */
    private String[] getAllPathTextContents() {
        String[] paths = new String[ 0 ];

        if( allPaths != null )
        {
            String text = allPaths.getText();

            // use the String tokenizer to parse the text by
            // line separators

            ArrayList<String> pathList = new ArrayList<String>();

            // Splitting on "\n" and trimming also strips a trailing '\r', and blank lines are
            // skipped. For example, " /a \n\n/b" -> {"/a","/b"}.
            StringTokenizer t = new StringTokenizer( text, "\n" );
            while( t.hasMoreTokens() ) {
                String path = t.nextToken();
                path = path.trim();

                if( path.length() > 0 )
                    pathList.add( path );
            }

            paths = new String[ pathList.size() ];
            pathList.toArray( paths );
        }
        return paths;
    }

    /**
     * Set the absolute path for the dialog.
     */
    @Override
    public void setAbsolutePath( String absolutePath ) {
        absolutePathComboBox.setSelectedItem( absolutePath, false );
    }

    //-----------------------------------------------------------------------
    // getMinimumWidth()
    // getMinimumHeight()
    // Return the minimum dimensions for this component.
    //
    // @return int pixel size
    //
    @Override
    public int getMinimumWidth() {
        if( Debug.doDebug( DEBUG_LEVEL ) ) {
            debugPrintln( DEBUG_LEVEL, "getMinimumWidth(): returning " + minimumWidth );
        }
        // Extra width when the list editing controls are shown
        return minimumWidth + ( dialogMode == 1 ? 0 : 50) ;
    }

    @Override
    public int getMinimumHeight() {
        if( Debug.doDebug( DEBUG_LEVEL ) ) {
            debugPrintln( DEBUG_LEVEL, "getMinimumHeight(): returning " + minimumHeight );
        }
        return minimumHeight;
    }

    /**
     * Called when the addToList button is clicked.
     * @param selectionListType
     */
    private void processAddToListActionEvent( int selectionListType) {
        addPathFieldToList( selectionListType );
        //Clear out the add directive field
        absolutePathComboBox.setSelectedItem( "", false );
        // Focus goes back to the cleared edit field so the next path can be typed straight away.
        getComboBoxTextField(absolutePathComboBox).requestFocus();
    }

    private void addPathFieldToList() {
        addPathFieldToList( 0 );
    }

   /**
    * Called when the add path button is clicked
    * (or invoked via code).
    * Updates the Edit Pane and adds the filename to the list pane.
    * @param selectionListType
    */
    private void addPathFieldToList( int selectionListType )
    {
        boolean isDuplicate = false;
        // Duplicate input is rejected only for selection list types 2, 3 and 5. The comparison
        // ignores case and is made against the trimmed list entries.
        if( selectionListType == 3 ||
            selectionListType == 5 ||
            selectionListType == 2 )
        {
            isDuplicate = validateInputForDuplicate();
        }

        if( !isDuplicate ) {
            endCurrentEdit(); // verifies prior control-enter exit conditions

            String path = (String)absolutePathComboBox.getEditorItem();
            // The raw edit text is appended after endCurrentEdit has ensured the previous entry
            // ends with a newline.
            allPaths.append( path + "\n" );
        }
    }

    /*
     * This method validates path, directive or alias entered
     * against duplicate entry in the list
     */
    private boolean validateInputForDuplicate() {
        String inputString = (String)absolutePathComboBox.getEditorItem();
        return isDuplicatePath(inputString);
    }

    private boolean isDuplicatePath(String path){
    	boolean retValue = false;
    	String[] exstingPaths = getAllPathTextContents();
    	
    	for(int i=0; i< exstingPaths.length; i++) {
    		if(path.equalsIgnoreCase(exstingPaths[i])) {
    			retValue = true;
    			break;
    		}
     	}
    	return retValue;
    }

    /**
     * Called when a user clicks the Add Templates button
     */
    private void processAddTemplateActionEvent( int selType ) {
        boolean isDuplicate = false;
        if( selType == 3 ||
            selType == 2 ||
            selType == 5 ) {
            isDuplicate = validateInputForDuplicate();
        }

        if( !isDuplicate ) {
            endCurrentEdit(); // verifies prior control-enter exit conditions

            // selectedTemplates is filled by processTemplateSelectionEvent. Template paths already
            // in the list are skipped case-insensitively, for every list type.
            for( int i = 0; i < selectedTemplates.length; i++ ) {
        		if(!isDuplicatePath(selectedTemplates[i]))
        			 allPaths.append( selectedTemplates[i] + "\n" );
            }
            // Focus moves to OK after templates are added, but only while OK is enabled.
            if (okButton.isEnabled()) {
                setDefaultButton( okButton );
                okButton.requestFocus();
            }
        }
    }
    /**
     * Appends the given volumes to the current paths and replaces
     * the contents of the paths text area with the result.
     */
    protected void addToAllPaths(final String volumes[]) {
    	final List<String> selectedVolumesAndDirectives = new ArrayList<String>();
    	// When the text area is empty, this picks up the edit field's path instead, so that path
    	// is kept ahead of the new volumes.
    	Collections.addAll(selectedVolumesAndDirectives, getAbsolutePaths());
    	Collections.addAll(selectedVolumesAndDirectives, volumes);

        //Append all directives using a stringbuffer
        final StringBuilder stringBuffer = new StringBuilder();
        // Eliminate an empty entry
        selectedVolumesAndDirectives.remove("");

        for(final String volume: selectedVolumesAndDirectives) {
    		stringBuffer.append( "\n" + volume );
    	}
        // Remove the leading new line char
        stringBuffer.replace(stringBuffer.indexOf("\n"),
				stringBuffer.indexOf("\n") + 1, "");
        allPaths.setText( stringBuffer.toString() );
	}

    /**
     * Ensures that the last entry in the allPaths text area ends with a
     * return character before more text is appended.
     */
    private void endCurrentEdit() {
        String currentText = allPaths.getText();
        // Blank or whitespace-only text is left as it is, so no empty first line is created.
        if( currentText != null
            && !currentText.trim().isEmpty()
            && !currentText.endsWith( "\n" ) ) {
            allPaths.append( "\n" );
        }
    }

    /**
     * accesses the LightComboBox's editor TextField.
     */
    private JTextField getComboBoxTextField( LightComboBox comboBox ) {
        return (JTextField )(comboBox.getEditor().getEditorComponent() );
    }

    /**
     * Adds a TextListener to the editing field of absolutePathComboBox.
     * Currently, if the text value of absolutePathComboBox is more than zero
     * characters, set the default button to "Add to List".
     */
    private void addPathFieldTextListener() {
        try {
            JTextField editField =
                getComboBoxTextField( absolutePathComboBox  );

            editField.getDocument().addDocumentListener( new DocumentListener() {
                public void changedUpdate(DocumentEvent e) {
                    processPathTextEvent();
                }
                public void insertUpdate(DocumentEvent e) {
                    processPathTextEvent();
                }
                public void removeUpdate(DocumentEvent e) {
                    processPathTextEvent();
                }
            });
        } catch( Exception ex ) {
            System.out.println( this.getClass().getName()
                + "-> addPathFieldTextListener() exception: " + ex );
            ex.printStackTrace( System.out );
        }
    }

    /**
     * This method is called when the text value in the absolutePathComboBox changes.
     * instead of carrying this code on the AWT thread, the code is
     * placed on the thread queue for asynchronous processing.
     */
    private void processPathTextEvent() {
        // The handler runs after the current document notification has finished, so it reads the
        // completed edit text.
        SwingUtilities.invokeLater( pathTextChangeHandler );
    }

    /**
     * the code that contains the direction / handling of the actual change processing
     *
     * Currently, if the text value of absolutePathComboBox is more than zero
     * characters, set the default button to "Add to List".
     */
    class PathTextChangeHandler implements Runnable
    {
        public void run()
        {
            //Check the length of the new String
            String text = "";
            try
            {
                text = (String)absolutePathComboBox.getEditor().getItem();
            }
            catch( Exception e )
            {
                // If the text cannot be acquired, the button state is
                // updated from the default empty text
            }

            // Whitespace-only text counts as empty. In that case Add is disabled and Enter goes
            // back to OK.
            if( null != text && text.trim().length() > 0 )
            {
                addToListButton.setEnabled( true );
                setDefaultButton( addToListButton );
            }
            else
            {
                addToListButton.setEnabled( false );
                setDefaultButton( okButton );
            }
        }
    }

    /**
     * This method is called when the selected index in absolutePathComboBox changes.
     * It selects the value portion of the path text in the edit field.
     */
    private void processPathSelectionEvent() {
         selectPathText();
    }

    /**
     * Called when the a selection event (sel changes) on the templatesComboBox.
     * This handles the event where the user selects a new value, and starts
     * filling out the list of available paths.
     */
    private void processTemplateSelectionEvent() {
        ArrayList<String> pathList = new ArrayList<String>();

        // The edited text is remembered so that changing templates does not overwrite it. If
        // nothing was typed, the first template path is selected.
        String currentPath = (String)absolutePathComboBox.getEditorItem();

        absolutePathVector.removeAllElements();
        String choice = (String)templatesComboBox.getSelectedItem();
        boolean enableAddTemplate = false;

        if( ( null != choice )
            && ( choice.trim().length() > 0 )
            && ( null != templatesList )
            && classType >= 0 )
        {
            Enumeration e = templatesList.getFileTemplates( classType, choice );
            while( e.hasMoreElements() )
            {
                String next = (String)e.nextElement();
                absolutePathVector.addElement( next );
                pathList.add( next );
            }
        }
        // absolutePathVector is the combo's own data vector, so the combo is refreshed after the
        // vector is refilled.
        absolutePathComboBox.vectorContentsChanged( 0, absolutePathVector.size() - 1, false );

        if( absolutePathVector.size() > 0 )
        {
            enableAddTemplate = true;
            if( currentPath != null )
                absolutePathComboBox.setSelectedItem( currentPath, false );
            else
                absolutePathComboBox.setSelectedIndex( 0, false );
        }

        // immediately update the selected templates ...
        selectedTemplates = new String[ pathList.size() ];
        // The zero-length array already matches an empty pathList, so copying is only needed when
        // paths exist.
        if( selectedTemplates.length > 0 )
            pathList.toArray( selectedTemplates );

        if( addTemplateButton != null )
        {
            addTemplateButton.setEnabled( enableAddTemplate );

            // With template paths available, Enter adds the whole template.
            if( enableAddTemplate )
                setDefaultButton( addTemplateButton );
        }
    }

    /**
     * overridden from the FocusListener interface.
     * the custom focus provides the user with a "selection" active state
     * to focus on just the directive portion of the string.  For example,
     * a text value of:
     *
     * SERVER=XYZ
     *
     * the the highlight will be positioned around the entity value "XYZ".
     */
    @Override
    public void focusGained( FocusEvent event ) {
        debugPrintln( DEBUG_LEVEL, "focusGained(): " + event );

        // Only the combo's edit field gets the value selection, and other focus sources are
        // ignored.
        if( getComboBoxTextField( absolutePathComboBox ).equals( event.getSource() ) ) {
            debugPrintln( DEBUG_LEVEL, "focusGained(): setting caret position" );
            selectPathText();
        }
    }

    private void selectPathText()
    {
        String text = (String)(absolutePathComboBox.getEditorItem());

        int startOffset = 0;
        if( text != null )
        {
            // With no '=' this gives 0, and the whole text is selected. For "SERVER=XYZ" the start
            // is 7 and the end is 10, which selects "XYZ". Text ending in '=' gives start == end,
            // so nothing is selected.
            startOffset = text.indexOf( "=" ) + 1;
            int endOffset = text.length();

            if( startOffset < endOffset ) {
                JTextField textField =
                    getComboBoxTextField( absolutePathComboBox );

                textField.select( startOffset, endOffset );
            }
        }
    }

    private Object okBusyLock = new Object();
    private boolean okBusy = false;

    MultilineLabel hintsLabel;

    // templatesPanel ...
    JPanel templatesPanel;
    VectorComboBox templatesComboBox;
    @Override
    protected void processActionEvent( ActionEvent ae ) {
        boolean consumeEvent = false;
        Object button = ae.getSource();

        if( button == okButton ) {
            boolean alreadyBusy = false;
            // The flag is read and set under the lock, so only the first OK action runs the
            // pending-change prompt. The modal AttentionDialog keeps dispatching events while it
            // is open, so a second OK action can arrive before this one finishes. Any OK action
            // that finds the flag already set is consumed.
            synchronized( okBusyLock ) {
                alreadyBusy = okBusy;
                okBusy = true;
            }
            if( !alreadyBusy ) {
                //Check for pending changes
                if( pendingChanges() ) {
                    String[] buttons = new String[] {
                        YES_BUTTON, NO_BUTTON, CANCEL_BUTTON };

                    String message = SharedUtil.format(
                        ABORT_FILE_CHANGE_MSG, (String)absolutePathComboBox.getEditorItem() );

                    AttentionDialog d =
                        new AttentionDialog( this, message, buttons, DIALOG_TITLE );

                    AttentionDialog.resizeDialog( d );
                    d.setVisible( true );

                    int index = d.getSelectedButtonIndex();
                    d.dispose();

                    // An index outside the button array is treated the same as Cancel. The OK
                    // event is consumed and focus returns to the edit line. Choosing No falls
                    // through, and the dialog closes without adding the edited text.
                    if( ( index < 0 )
                        || ( index >= buttons.length )
                        || buttons[ index ].equals( CANCEL_BUTTON ) ) {
                        // select the edit line so the user can decide what to do
                        getComboBoxTextField( absolutePathComboBox ).requestFocus();
                        consumeEvent = true;
                    } else if( buttons[ index ].equals( YES_BUTTON ) ) {
                        // based on user selection.
                        addPathFieldToList();
                    }
                }
                // The flag is cleared whatever the user picked, so the next OK click is handled
                // again.
                synchronized( okBusyLock ) {
                    okBusy = false;
                }
            } else {
                consumeEvent = true;
            }

            // After an accepted OK in the editing modes, the OK button stays disabled until
            // initialize enables it again.
            if( !consumeEvent ) {
                if( dialogMode != 1 ) {
                    okButton.setEnabled( false );
                }
            }
        }

        if( !consumeEvent ) {
            super.processActionEvent( ae );
        }
    }

    /**
     * Changes count as pending only when both the list and the edit field hold non-blank text.
     * With an empty list, getAbsolutePaths already falls back to the edit field, so nothing would
     * be lost.
     */
    private boolean pendingChanges() {
        boolean pendingChanges = false;
        if( dialogMode != 1 ) {
	        String listData = allPaths.getText();
	        if( listData != null && listData.trim().length() > 0 ) {
	            String text = getAbsolutePath();
	            if( text != null && text.trim().length() > 0 ) {
	                pendingChanges = true;
	            }
	        }
        }
        return pendingChanges;
    }

    // primary entry panel ...
    CommonImageButton addTemplateButton = null;

    JPanel absolutePathPanel;
    JVLabel absolutePathLabel;
    VectorComboBox absolutePathComboBox;

    CommonImageButton addToListButton = null;
    CommonImageButton browseFileButton = null;

    // all paths scroll pane/text area ...
    JTextArea allPaths = null;

	@Override
	public UIArgumentSupplier getUIArgumentSupplier() {
		return this.uiArgs;
	}

	@Override
	public String[] getClientList() {
		// With no client collection, there is no client list to return.
		if(clientList !=null) {
			return this.clientList.getClientNames();
		}
		return null;
	}

	@Override
	public void addPathsToList(Vector<String> paths) {
		for(String path:paths) {
			// Each incoming path is checked against the text as it stands after earlier appends.
			// Repeats within the vector are therefore dropped as well, ignoring case.
			if(!isDuplicatePath(path)) {
				endCurrentEdit();
	            allPaths.append( path + "\n" );
			}
		}
	}

	@Override
	public boolean isMultipleSelectionAllowed() {
        // Operator precedence groups this as (classType != 4 && classType != 15) || selListType !=
        // 0. Types 4 and 15 get a browse button only with selListType 0, so browsing for them
        // always allows a single selection. Mode 1 never allows more than one.
        if( classType != 4 && classType != 15 || selListType != 0 ) {
        	return (dialogMode != 1);
        }
		return false;
	}

	@Override
	public String getCurrentDirectory() {
		return (String)this.absolutePathComboBox.getSelectedItem();
	}

	@Override
	public boolean loadDirectoriesOnly() {
		return false;
	}
}
