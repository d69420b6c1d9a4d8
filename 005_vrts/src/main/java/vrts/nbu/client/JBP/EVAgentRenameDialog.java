package vrts.nbu.client.JBP;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

import javax.swing.JToolTip;

import vrts.common.swing.JVButton;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.MultiLineToolTip;

/**
 * Rename dialog
 *
 */
public class EVAgentRenameDialog extends RenameDialog implements LocalizedConstants, TextListener
{
	// Reference to instance of Restore General panel
    RestoreEVAgentGeneralPanel restoreDlg = null;

	/*
     * Constructor Create the dialog
     */
    public EVAgentRenameDialog( Frame f )
    {
        // The base text field is removed and replaced so the source field can show a multi-line
        // tooltip. The replacement must be re-added to panel1 at row 1, or it never appears.
        super( f );
        panel1.remove( sourceTF ); // removing text box for source
        sourceTF = new CommonTextField()
        {
            
            @Override
        	public JToolTip createToolTip()
            {
                MultiLineToolTip tip = new MultiLineToolTip();
                tip.setComponent( this );
                return tip;
            }   // end of createToolTip method            
        };        
        // Both fields report edits to textValueChanged, which keeps the source tooltip and the
        // default button state current.
        sourceTF.addTextListener( this );
        destinationTF.addTextListener( this );
        
        GridBagConstraints gbc = new GridBagConstraints( );
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.weightx = 1;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets( 0, 10, 0, 10 );
        
        ( (GridBagLayout) panel1.getLayout( ) ).setConstraints( sourceTF, gbc );
        panel1.add( sourceTF );
        panel1.validate( );
        panel1.repaint( );
        // The inherited buttons are discarded, so OK and Cancel are handled only by SymAction and
        // go through doOK.
        panel3.removeAll( );
        // creating new buttons for handling actions
        m_OKButton = new JVButton( BT_OK );
        m_cancelButton = new JVButton( BT_Cancel );
        EVAgentRenameDialog.SymAction lSymAction =
            new EVAgentRenameDialog.SymAction( );
        m_OKButton.addActionListener( lSymAction );
        m_cancelButton.addActionListener( lSymAction );
        panel3.add( m_OKButton );
        panel3.add( m_cancelButton );
        panel3.validate( );
        panel3.repaint( );

        
    }

    /*
     * Constructor Create the dialog according to request and make is modal/non-
     * modal wrt Frame
     */
    public EVAgentRenameDialog( Frame parent , boolean modal )
    {
        this( parent );
        setModal( modal );
    }

    /*
     * Constructor Create the dialog according to request and make is modal/non-
     * modal wrt Frame and set title
     */
    public EVAgentRenameDialog( Frame parent , String title , boolean modal )
    {
        this( parent, modal );
        setTitle( title );
    }

    // Class to handle Action names
    class SymAction implements ActionListener
    {
        @Override
    	public void actionPerformed( ActionEvent ae )
        {
            Object object = ae.getSource( );
            // Cancel only hides the dialog; no rename is applied.
            if( object == m_cancelButton )
                setVisible( false );
            else if( object == m_OKButton )
            {
                String src = EVAgentRenameDialog.this.getSourcePath();
                String dest =
                	EVAgentRenameDialog.this.getDestinationPath( );                

                // if OK call back returns true, hide the dialog,
                // otherwise focus in the very fist
                // field to update correctly
                if( doOK( src , dest ) )
                {
                    setVisible( false );
                }
                else
                {
                	EVAgentRenameDialog.this.sourceTF.requestFocus( );
                }
            }
        }
    } // end of SymAction class
    
    
    /**
     * The given path is ignored; the destination field is always cleared.
     */
    @Override
    public void setDestinationPath( String dest )
    {
        destinationTF.setText( "" );
    }
    
    // enabled the source TF
	@Override
	public void setSourceEnabled( boolean enabled )
	{
		sourceTF.setEnabled( enabled );
	}

	// make it editable
	public void setSourceEditable( boolean editable )
	{
		sourceTF.setEditable( editable );
	}
	
	/**
	 * Fires on every edit of either field, so the tooltip is rebuilt from the full source text
	 * each time.
	 */
	@Override
	public void textValueChanged( TextEvent event )
    {
        // update the tool tip for the modified directory path
        sourceTF.setToolTipText(multiLineTooltipText(sourceTF.getText()));
        updateDefaultButton( );
    }
    
	/**
     * Method that formats the Tooltip text of the given directory path into String of fixed length with newline character
     * @param path
     *        Directory path 
     * @return
     *        String containing Directory path with new line characters
     */
    private String multiLineTooltipText(String path)
    {   int pathLength = path.length(); //Length of directory path
    	// Splits the path into 50-character chunks, each followed by a newline. For example, a
    	// 120-character path gives lines of 50, 50 and 20 characters. An empty path gives an empty
    	// string.
    	int startIndex = 0; //Counter for starting location of sub-string
    	int linelength = 50; //Length of each line
    	String htmlString = "";
		while(startIndex < pathLength)
		{
		    String pathSubString ="";
		    if(startIndex +  linelength < pathLength)
		    {
				pathSubString = path.substring(startIndex,startIndex +  linelength);
				startIndex = startIndex + linelength;
		    }
		    else
		    {
		    	pathSubString = path.substring(startIndex,pathLength);
		    	startIndex = pathLength;
		    }
		    htmlString +=pathSubString; 
		    htmlString+="\n";
		} 
		return htmlString;
    }
	/**
     * Method called upon user Selecting OK from the Dialog box     
     */
    private boolean doOK( String src , String dest )
    {
        // Any renameType other than 0 counts as success and closes the dialog. Type 0 requires
        // restoreDlg to be set first.
        boolean changeStatus = true;
        // call the appropriate child panel method
        if( renameType == 0 )
            changeStatus = restoreDlg.changeDestination(src, dest, false );
        return changeStatus;
    }
	
}
