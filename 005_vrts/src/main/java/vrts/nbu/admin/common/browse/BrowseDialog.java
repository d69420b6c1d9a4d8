/*
 * A modal dialog for picking one or more paths from a client's files. initialize builds a
 * BrowseConfig that points back at this dialog and at the caller, places a BrowsePanel above OK,
 * Cancel and Help buttons, and packs. loadBrowsePanel must then be called: it fills the panel on a
 * SwingWorker and hooks the table and tree selection listeners that enable OK. Pressing OK hands
 * the result to the BrowseInterface: the first selection through setAbsolutePath in
 * single-selection mode, otherwise the whole vector through addPathsToList.
 */
package vrts.nbu.admin.common.browse;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.SwingWorker;
import vrts.common.utilities.Util;
import vrts.nbu.admin.LocalizedConstants;
import vrts.nbu.admin.policymgmt.util.BackupPolicyDialogConstants;
import vrts.shared.utilities.Debug;

public class BrowseDialog extends CommonDialog implements BackupPolicyDialogConstants
																			, ListSelectionListener 
																			, ItemListener
																			, TreeSelectionListener 

{
    /**  
    * This is objects DEBUG level.
    */
    public static int DEBUG_LEVEL = 16;
    
    /**
     * Also used as the browse panel's preferred size in initialize, so pack sizes the dialog
     * around an 800 by 600 panel plus the button row.
     */
    private static int minimumWidth = 800;
    private static int minimumHeight = 600;
    
    private BrowsePanel browsePanel;
    
    /**
     * The BrowseInterface that receives the chosen paths, not the AWT parent; getParent() still
     * returns the owning frame.
     */
    private BrowseInterface parent = null;
    private BrowseConfig browseConfig = null;
    
    private CommonImageButton okBTN_;
    private CommonImageButton cancelBTN_;
    private CommonImageButton helpBTN_;
    
    protected ActionListener actionListener = null;
   
    protected JPanel mainPanel ;    
    private int classType_ = 0;
    private boolean isGranularRestore_ = false;
   

    /**
     * classType_ and isGranularRestore_ keep their defaults of 0 and false.
     */
    public BrowseDialog(BrowseInterface parent, Frame frame) {
        super(frame, true);
        this.parent = parent;
        initialize( );
    }
    
    public BrowseDialog(BrowseInterface parent, Frame frame, int classType, boolean isGranularRestore) {
        super(frame, true);
        // These must be set before initialize runs, since initialize passes them into the
        // BrowseConfig.
        classType_ = classType;
        isGranularRestore_ = isGranularRestore;
        this.parent = parent;
        initialize( );
    }

    /**
     *  Minimum width of the browse dialog
     */
    public int getMinimumWidth() {
        if (Debug.doDebug(DEBUG_LEVEL))
            debugPrintln(DEBUG_LEVEL, "getMinimumWidth(): returning " + minimumWidth );

        return minimumWidth;

    } // getMinimumWidth()

    /**
     *  Minimum height of the browse dialog
     */
    public int getMinimumHeight() {
        if (Debug.doDebug(DEBUG_LEVEL))
            debugPrintln(DEBUG_LEVEL, "getMinimumHeight(): returning " + minimumHeight );

        return minimumHeight;

    } // getMinimumHeight()

    
    private void initialize( ) {
        setTitle( LocalizedConstants.ST_Browse );
        paintOnShow = true;
        setLayout(new BorderLayout(10,10));
        mainPanel = new JPanel(new BorderLayout(10,10));
        this.add(mainPanel, BorderLayout.CENTER);  
        
        // This dialog is passed as the CommonDialog, so the config's setEnabled and
        // setDefaultButton calls come back to this object.
        browseConfig = new BrowseConfig( this, parent, classType_, isGranularRestore_);
        browsePanel = new BrowsePanel( browseConfig );

        browsePanel.setPreferredSize(new Dimension(
                                              minimumWidth,
                                              minimumHeight));
        
        browsePanel.setDividerLocation(250);
        mainPanel.add( browsePanel, BorderLayout.CENTER);
        
        
        // Add Ok/Cancel buttons
        mainPanel.add( createBottomPanel(), BorderLayout.SOUTH);       
        
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        
        // Register callback for button events
        ButtonAction buttonAction = new ButtonAction();
        // createBottomPanel, called just above, creates the three buttons; registering listeners
        // before it would dereference null fields.
        okBTN_.addActionListener( buttonAction );
        cancelBTN_.addActionListener( buttonAction );
        helpBTN_.addActionListener( buttonAction );
        pack();
       
    } 
    
    public void loadBrowsePanel() {
    	// refreshPanel runs off the event thread, and the selection listeners are attached only
    	// once it returns, so OK is not re-evaluated while loading; finished does nothing, so the
    	// wait cursor set below is not cleared here.
    	final SwingWorker loadBrowsePanelWorker = new SwingWorker() {
            public Object construct() {
            	browsePanel.refreshPanel();

            	// Enable the Ok button when something is selected in the browse table
            	// or the browse tree, disable it when nothing is selected.
            	browsePanel.getBrowseTable().table_.addListSelectionListener(BrowseDialog.this);
            	browsePanel.getBrowseTree().tree.tree.addTreeSelectionListener(BrowseDialog.this);
                return null;
            }
            public void finished() {
            }
        };
        browsePanel.setWaitCursor(true);
        loadBrowsePanelWorker.start();
    }
    
    
    private JPanel createBottomPanel() {
        JPanel outerPanel = new JPanel(new BorderLayout());
        JPanel bottomPanel    = new JPanel();
        GridBagLayout bottomGBL = new GridBagLayout();
        bottomPanel.setLayout(bottomGBL);
        GridBagConstraints gbc;
        
        // Ok button
        okBTN_    = new CommonImageButton(vrts.shared.LocalizedConstants.BT_OK);
        // OK starts disabled and is enabled only by the selection callbacks, or by setEnabled in
        // multi-selection mode.
        okBTN_.setEnabled(false);
        gbc = new GridBagConstraints();
        // gridx 0, 1 and 2 lay the buttons out left to right in one row; only Help gets a right
        // inset of 10.
        gbc.gridx=0; gbc.gridy=0;  gbc.anchor=gbc.SOUTHEAST;
        gbc.fill = gbc.NONE;
        gbc.insets = new Insets( 10, 10, 10 , 0);
        bottomGBL.setConstraints( okBTN_, gbc );
        bottomPanel.add( okBTN_);
        
        // Cancel button
        cancelBTN_    = new CommonImageButton(vrts.shared.LocalizedConstants.BT_Cancel);
        gbc = new GridBagConstraints();
        gbc.gridx=1; gbc.gridy=0;  gbc.anchor=gbc.SOUTHEAST;
        gbc.fill = gbc.NONE;
        gbc.insets = new Insets( 10, 10, 10 , 0);
        bottomGBL.setConstraints( cancelBTN_, gbc );
        bottomPanel.add( cancelBTN_);
        
        // Help button
        helpBTN_    = new CommonImageButton(vrts.shared.LocalizedConstants.BT_Help);
        gbc = new GridBagConstraints();
        gbc.gridx=2; gbc.gridy=0;  gbc.anchor=gbc.SOUTHEAST;
        gbc.fill = gbc.NONE;
        gbc.insets = new Insets( 10, 10, 10 , 10);
        bottomGBL.setConstraints( helpBTN_, gbc );
        bottomPanel.add( helpBTN_);

        // Placing the row in EAST pushes the buttons to the dialog's right edge.
        outerPanel.add(bottomPanel, BorderLayout.EAST);
        
        return outerPanel;
    }
    
    /**
     *  Define action listener for the buttons
     */
    class ButtonAction implements ActionListener {
        public ButtonAction() {
        }
        public void actionPerformed( ActionEvent event ) {
            Object object = event.getSource();
            
            if (object == okBTN_) {
                Vector<String> selections=browsePanel.getAllSelections();
                // In single-selection mode only element 0 is used, read from a fresh
                // getAllSelections call rather than the vector held above.
                if(parent.isMultipleSelectionAllowed() == false){
                    if(selections != null){
                        parent.setAbsolutePath(browsePanel.getAllSelections().get(0).toString());
                    }
                }else{
                    parent.addPathsToList(selections);
                }
                // OK and Cancel only hide the dialog; DISPOSE_ON_CLOSE applies only when the
                // window is closed.
                setVisible(false);
            }
             else if (object == cancelBTN_) {
                setVisible(false);
        	} else if ( object == helpBTN_) {                
                Util.showHelpTopic( "Main", "HSIDD_BROWSE", Util.getWindow( BrowseDialog.this ) );
            }
        }
    }
    
     /**
     * Print the specified string to the debug log at the given level.
     *
     * @param szDebugMsg  message to print to log file
     */
    protected void debugPrintln( int level, String szDebugMsg ) {
        Debug.println(this,level, szDebugMsg);
    }
    
    
    public void setVisible(boolean b)
    {
    
        if( b ) {
            // Centers over the parent: a parent at x 100 and width 1000 with a dialog width of 800
            // gives x = 100 + (1000 - 800) / 2 = 200, and y is found the same way.
            Rectangle bounds = getParent().getBounds();
            Rectangle abounds = getBounds();
            
            setLocation(bounds.x + (bounds.width - abounds.width)/ 2,
                                bounds.y + (bounds.height - abounds.height)/2);  
            
            // The default button is set again each time the dialog is shown.
            setDefaultButton(okBTN_);
    	}
        super.setVisible(b);
        
    }
   
 
    public void show()
    {
        // show() positions with setLocationRelativeTo instead of the manual centering in
        // setVisible.
        setLocation();
    	super.show();
    }

    
    protected void setLocation(){
        setLocationRelativeTo(getParent());
       
    }
    
    
    public void valueChanged(ListSelectionEvent e){
        // OK is enabled exactly when the panel reports at least one selection; the tree and item
        // callbacks below apply the same rule.
        if(!browsePanel.getAllSelections().isEmpty()){
            okBTN_.setEnabled(true);
        }else{
            okBTN_.setEnabled(false);
        }
    }

    public void setEnabled(boolean tf){
        // Overrides the component's setEnabled: the dialog itself is never disabled, and in
        // single-selection mode the call is ignored, leaving OK to the selection rule.
        if(browseConfig.isMultipleSelectionAllowed()){
            okBTN_.setEnabled(tf);
        }
    }
    
    public CommonImageButton getOkButton() {
        return okBTN_;
    }
    
 
    public void itemStateChanged(ItemEvent e) {
        if(!browsePanel.getAllSelections().isEmpty()){
            okBTN_.setEnabled(true);
        }else{
            okBTN_.setEnabled(false);
        }
    }

    
    public void valueChanged(TreeSelectionEvent e) {
        if(!browsePanel.getAllSelections().isEmpty()){
            okBTN_.setEnabled(true);
        }else{
            okBTN_.setEnabled(false);
        }
    }

   
    
}
