/*
 * Shows a Swing panel for keeping a list of media server alias entries, where each entry is a
 * comma-separated group of names. Choosing a list row copies that entry into the edit field. The
 * Add, Delete and Change buttons share one EventHandler that edits the DefaultListModel, and Add
 * and Change first pass the field text through validateNames to reject repeated names. initialize
 * fills the model from the given array, or from the vault data manager when the array is null, and
 * getAliases reads the model back as an array. Errors are reported through the parent
 * VaultPropertiesDialog.
 */
package vrts.nbu.admin.bpvault;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.border.CompoundBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.JVScrollPane;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.StackLayout;
import vrts.shared.admin.VaultConstants;

class AltServerNamePanel extends JPanel implements LocalizedConstants, VaultConstants
{

    // general
    MultilineLabel msg1Label_; // LB_ALT_SERVER_MSG1
    MultilineLabel msg2Label_; // LB_ALT_SERVER_MSG2
    
    // media server aliases
    CommonLabel mediaServerNamesLabel_; // LBc_MEDIA_SERVER_NAMES
    JList mediaServers_;
    /**
     * Holds every alias entry: the JList displays it, the button handler changes it, and
     * getAliases copies it out.
     */
    DefaultListModel mediaServersModel_;
    
    // edit panel
    CommonTextField editField_;
    
    // buttons
    CommonImageButton addButton_;
    CommonImageButton deleteButton_;
    CommonImageButton changeButton_;
    
    EventHandler eventHandler_ = null;
    VaultPropertiesDialog parentDialog_ = null;
    
    // custom constants
    private static final int CHANGE = 1;
    private static final int NEW = 0;
    
    AltServerNamePanel(VaultPropertiesDialog parentDialog)
    {
        // create the event handlers
        eventHandler_ = new EventHandler();
        parentDialog_ = parentDialog;
        addComponents();
        setPreferredSize(new Dimension(599, 508));
    }
    
    void addComponents()
    {
        // _______________________________________
        // | Message Label                       |
        // | Media Server Label                  |
        // | Media Servers list                  |
        // | -----------------------------------
        // | Edit Field                          |
        // | B1 B2 B3                            |
        // |_____________________________________|
        msg1Label_ = new MultilineLabel(LB_ALT_SERVER_MSG1);
        msg2Label_ = new MultilineLabel(LB_ALT_SERVER_MSG2);
        mediaServerNamesLabel_ = new CommonLabel(LBc_MEDIA_SERVER_NAMES);
        mediaServerNamesLabel_.setBorder(BorderFactory.createEtchedBorder());
        
        mediaServersModel_ = new DefaultListModel();
        mediaServers_ = new JList(mediaServersModel_);
        // Single selection keeps getSelectedIndex pointing at the one row that Delete and Change
        // act on.
        mediaServers_.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        mediaServers_.addListSelectionListener(eventHandler_);
        JVScrollPane mediaServersScroller = new JVScrollPane(mediaServers_);
        FocusedLineBorder fBorder = new FocusedLineBorder(this.getBackground(),mediaServers_, mediaServersScroller);
        mediaServersScroller.setBorder(new CompoundBorder(fBorder,
							  mediaServersScroller.getBorder()));
        mediaServersScroller.setPreferredSize(new Dimension(400,200));
        
        editField_ = new CommonTextField(50);
        editField_.setMargin(new Insets(2,3,2,3));
        addButton_ = new CommonImageButton(BT_Add);
        deleteButton_ = new CommonImageButton(BT_Delete);
        changeButton_ = new CommonImageButton(BT_ChangeN);
        
        addButton_.addActionListener(eventHandler_);
        deleteButton_.addActionListener(eventHandler_);
        changeButton_.addActionListener(eventHandler_);
        
	// Keeps Delete from being chosen as the root pane's default button, so pressing Enter cannot
	// fire it.
	deleteButton_.setDefaultCapable(false);

        // layout
        JPanel pa = new JPanel(new BorderLayout());
        pa.add(mediaServerNamesLabel_, BorderLayout.NORTH);
        pa.add(mediaServersScroller, BorderLayout.CENTER);
        
        JPanel tempPanel = new JPanel();
        tempPanel.setLayout(new java.awt.GridLayout(1,3,10,0));
        tempPanel.add(addButton_);
        tempPanel.add(deleteButton_);
        tempPanel.add(changeButton_);
        
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
        buttonPanel.add(Box.createHorizontalGlue());
        buttonPanel.add(tempPanel);

	this.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
        this.setLayout(new StackLayout(1));
        this.add(msg1Label_, "Top Wide");
        this.add(msg2Label_, "Top Wide");
        this.add(Box.createRigidArea(new Dimension(1,3)), "Top");
        this.add(pa, "Top Fill");
        this.add(Box.createRigidArea(new Dimension(1,3)), "Top");
        this.add(editField_, "Top Wide");
        this.add(buttonPanel, "Top Right");

    }
    
    /**
     * Appends to the model without clearing it, so a second call duplicates entries. A null array
     * falls back to getMediaServers(false); an empty array leaves the list empty with no
     * selection.
     */
    void initialize(String[] aliases, VaultBaseMgmt vaultBaseMgmt)
    {
        if(aliases == null)
            aliases = vaultBaseMgmt.getVaultDataManager().getMediaServers(false);
        if(aliases != null)
        {
            for(int i=0;i < aliases.length;i++)
                mediaServersModel_.addElement(aliases[i]);
            // Selecting row 0 fires valueChanged, which puts the first entry into the edit field.
            if (mediaServersModel_.getSize() > 0) 
            	mediaServers_.setSelectedIndex(0);		
        }
    }
    
    private void showerrormessage(String msg)
    {
        parentDialog_.displayErrorMessage(msg);
    }
    String[] getAliases()
    {
        // An empty model gives a zero-length array.
        String[] aliases = new String[mediaServersModel_.getSize()];
        for(int i=0;i<mediaServersModel_.getSize();i++)
            aliases[i] = (String)mediaServersModel_.elementAt(i);
        return aliases;
    }

    /**
     * Splits value on commas and trims each name. It fails with an error message if a name repeats
     * inside value, or if it equals a trimmed name in any existing row. For example, "a, b, a"
     * fails on the second "a" before any row is checked.
     */
    private boolean validateNames(String value, int mode)
    {
        StringTokenizer tokenizer = new StringTokenizer(value,",",false);
        
        // first check for duplicates in the present value
        int cnt = tokenizer.countTokens();
        java.util.Vector names = new java.util.Vector(cnt);
        while(tokenizer.hasMoreTokens())
        {
            // StringTokenizer skips empty pieces between adjacent commas, so "a,,b" yields only
            // "a" and "b".
            String temp = tokenizer.nextToken().trim();
            if(names.contains(temp))
            {
                showerrormessage(ST_ALIAS_LIST_VALIDATION_ERR);
		return(false);
            }
            names.add(temp);
        }
        for(int j=0;j<names.size();j++)
        {
            String aliasname = (String)names.get(j);
            cnt = mediaServersModel_.getSize();
            for(int i=0;i<cnt;i++)
            {
		// A row is skipped only when it is the selected row and the mode is CHANGE; in NEW mode
		// every row is checked.
		if(i != mediaServers_.getSelectedIndex() || mode != CHANGE)
                {
		    String temp = (String)mediaServersModel_.get(i);	
		    // A substring hit only says the name may be present. The token comparison below
		    // decides: for alias "srv" and row "srv2, srv3", indexOf matches but neither token
		    // equals "srv", so no error is raised.
		    int has = temp.indexOf(aliasname);
		    if( has != -1 ){
			StringTokenizer tok = new StringTokenizer(temp,",",false);
			while(tok.hasMoreTokens())	
			{
			    String tp = tok.nextToken().trim();
			    if(tp.equals(aliasname))
			    {
				showerrormessage(ST_ALIAS_LIST_VALIDATION_ERR);
				return(false);
			    }
			}
		    }
                }
            }
        }
	return(true);
    }
    
    class EventHandler  implements ActionListener, ListSelectionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            Object source = e.getSource();
            if(source == addButton_)
            {
                String editvalue = editField_.getText();
                editvalue = editvalue.trim();
                // Blank or all-space input is ignored without a message, but the list still
                // scrolls and focus returns to the field.
                if(!editvalue.equals(""))
                {
                    if(validateNames(editvalue,NEW))
                    {
                        mediaServersModel_.addElement(editvalue);
                        editField_.setText("");
                        // Moving the selection to the new last row fires valueChanged, which
                        // writes the added entry back into the field that was just cleared.
                        mediaServers_.setSelectedIndex(mediaServersModel_.getSize()-1);
                    }
                }
                mediaServers_.ensureIndexIsVisible(mediaServers_.getSelectedIndex());
                editField_.grabFocus();
            }
            if(source == deleteButton_)
            {
                int index = mediaServers_.getSelectedIndex();
                if(index != -1)
                {
                    mediaServersModel_.removeElementAt(index);
                    editField_.setText("");
                }
                // Keeps the same index when a row has moved up into it, otherwise steps back one
                // row. With three rows, deleting index 2 leaves size 2, so 3 <= 2 fails and row 1
                // is selected. Deleting the only row leaves index 0 and size 0, so nothing is
                // selected.
                if(index+1 <= mediaServersModel_.getSize())
                    mediaServers_.setSelectedIndex(index);
                else if(index != 0)
                    mediaServers_.setSelectedIndex(index-1);
            }
            if(source == changeButton_)
            {
                // if not selected dont bother
                int index = mediaServers_.getSelectedIndex();
                // With no row selected, Change does nothing, and focus is not moved either.
                if(index != -1)
                {
                    String editvalue = editField_.getText();
                    editvalue = editvalue.trim();
                    if(!editvalue.equals(""))
                    {
                        if(validateNames(editvalue,CHANGE))
                        {
                            // Replaces the entry in place and leaves the selection on the same
                            // row, so no selection event refills the field before it is cleared.
                            mediaServersModel_.setElementAt(editvalue,index);
                            editField_.setText("");
                        }
                    }
                    editField_.grabFocus();
                }
            }
        }
        public void valueChanged(ListSelectionEvent e)
        {
            Object source = e.getSource();
            if(source == mediaServers_)
            {
                // getSelectedValue returns null when the selection has been cleared, as happens
                // after the last row is deleted.
                String listValue = (String)mediaServers_.getSelectedValue();
                editField_.setText(listValue);
            }
        }
    }
}
