package vrts.nbu.admin.policymgmt.wizard.policywiz;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVScrollPane;
import vrts.common.swing.JVTable;
import vrts.common.utilities.EditableTable;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightWizardPanel;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.hostproperties.FimMethodInfo;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.wizard.BackupPoliciesWizardConstants;

/**
 * This is the base class used by all Backup Wizard pages.
 * It provides common functionality used by all pages.
 */
public abstract class BackupPoliciesWizardPage extends LightWizardPanel implements LocalizedString, BackupPoliciesWizardConstants {
   
   /**
    * Width in pixels used for the text-width calculations in addHeader and getPreferredTextWidth.
    */
   protected static final int minimumWidth = 500;
   boolean relayout = true;
   protected BackupPoliciesWizard wizard = null;
   
   JLabel header = null;
   Component firstFocus = null;
   
   public BackupPoliciesWizardPage(int id, BackupPoliciesWizard wizard) {
      // Every page uses GridBagLayout, which addHeader and the grid-based addTo helpers rely on.
      super(id);
      this.wizard = wizard;
      setLayout(new GridBagLayout());
   }
   /**
    * Runs each time the page becomes displayable. header stays null unless addHeader was called,
    * and then nothing changes.
    */
   public void addNotify() {
      super.addNotify();
      // make the header bold once the page is displayable
      if (header != null) {
         Font f = header.getFont();
         header.setFont(Util.deriveFont(f, Font.BOLD));
      }
   }
   
   /**
    * Empty hook; subclasses override it when they need setup.
    */
   protected void initializePage(String label, DefaultPolicyResources defResources) {
      // NOOP
   }
   
   protected void resetPage(String label) {
      // NOOP
   }
   
   protected void cleanupPage() {
      // NOOP
   }
   
   /**
    * Puts the title in row 0 and the body in row 1, then returns 2, the first free row for the
    * caller's content. Replaces header, which addNotify later makes bold.
    */
   protected int addHeader(String title, String body) {
      int gridy = 0;
      // add the title label
      header = new JVLabel(title);
      Insets insets = new Insets(0, 0, 0, 0);
      insets.top = 20;
      insets.bottom = 0;
      insets.left = 10;
      insets.right = 10;
      addTo(this, header, 0, gridy++, 1, 1, 0.0, 0.0, 
      GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 0);	    
      // add the multiline label here
      insets.top = 0;
      insets.bottom = 0;
      insets.left = 20;
      insets.right = 20;
      MultilineLabel mlabel = new MultilineLabel(body);
      // Fixes the wrap width at 500 - 20 - 20 = 460 pixels: the minimum width less both indents.
      mlabel.setSize(minimumWidth - insets.left - insets.right, 1);
      addTo(this, mlabel, 0, gridy++, 1, 1, 0.0, 0, 
      GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 
      1);
      return gridy;  
   }
   // Each page may override this to control whether "Next" is enabled.
   // By default, it is enabled.
   protected boolean canShowNext() {
      return true;   
   }   
   
   /**
    * Focus goes only to a component that a subclass has placed in firstFocus; otherwise focus is
    * left alone.
    */
   protected void pageShown() {
      if (firstFocus != null) {
         firstFocus.requestFocus();
      }
   }
   
   /**
    * Returns true only on the first call and false on every later call, because it clears the flag
    * it reads.
    */
   boolean forceRelayout() {
      boolean tmp = relayout;
      relayout = false;
      return tmp;
   }   
   
   /**
    * Support method to adjust the width for Multi-line and paragraph 
    * labels. The indent, which is the right ad left distance between
    * the panel and the label text, may be adjusted for a particular
    * label. In order for the label to span the entire width of the
    * displayed panel, the MultiliLabel/JLabel has to be given a size
    * which is:
    * <p> For MultiLineLabel
    * <pre>
    *		panel width - left indent - right indent
    * </pre>
    * <p> For JLabels
    * <pre>
    *		panel width - (2 * indent)
    * </pre>
    * @see MultilineLabel#setSize(int, int)
    * @see	javax.swing.JLabel#setSize(int, int)
    */
   protected int getPreferredTextWidth() {
      // With the default indent this is 500 - 2 * 10 = 480. Overriding getIndent changes the
      // result.
      return minimumWidth - (2 * getIndent());      
   }
   
   /**
    * Method to describe the indentation of the labels (left and right)
    * on each panel. Default behavior is to indent 10 pixels on left
    * and right of any MultiLineLabel.
    * 
    * @see getPreferredTextWidth
    */
   int getIndent() {
      return 10;
   }   
   
   /**
    * Convenience method delegating to GUIHelper.
    */
   protected void addTo(Container parent, Component component, int gridx, 
   int gridy, int gridwidth, int gridheight, 
   double weightx, double weighty, 
   int anchor, int fill, Insets insets, int ipadx, 
   int ipady) {
      // Takes separate horizontal and vertical padding; the twelve-argument overload below takes a
      // single ipad.
      GUIHelper.addTo(parent, component, gridx, gridy, gridwidth, gridheight, 
      weightx, weighty, anchor, fill, insets, ipadx, ipady);
   }
   
   /**
    * Convenience method delegating to GUIHelper.
    */
   protected void addTo(Container parent, Component component, int gridx, 
   int gridy, int gridwidth, int gridheight, 
   double weightx, double weighty, 
   int anchor, int fill, Insets insets, int ipad) {
      GUIHelper.addTo(parent, component, gridx, gridy, gridwidth, gridheight,
      weightx, weighty, anchor, fill, insets, ipad);	
   }
   
   /**
    * Convenience method delegating to GUIHelper.
    */
   protected void addTo(Container parent, Component component, int gridx, 
   int gridy, Insets insets) {
      GUIHelper.addTo(parent, component, gridx, gridy, insets);
   }
   
   /**
    * Convenience method delegating to GUIHelper.
    */
   protected void addTo(Container parent, Component component, int gridx, 
   int gridy, int fill, Insets insets) {
      GUIHelper.addTo(parent, component, gridx, gridy, fill, insets);
   }
   
   /**
    * Package-private, unlike the other addTo overloads.
    */
   void addTo(Container parent, Component component, int gridx, 
   int gridy, int fill, Insets insets, int ipadx) {
      GUIHelper.addTo(parent, component, gridx, gridy, 
      fill, insets, ipadx);
   }
   
   /* Add a <code>JVScrollPane</code> with table and list of buttons.
    * @param parent the parent <code>Container</code>
    * @param scroller the <code>JVScrollPane</code>
    * @param table the <code>JVTable</code>
    * @param buttons	an <code>array</code> of buttons for the table
    * @param gridx the x position in the grid
    * @param gridy the y position in the grid
    * @param gridWidth the width of the control
    * @param gridHeight the height of the control
    * @param weightX the initial relative extra horizontal space allocation
    * @param weightY the initial relative extra vertical
    *													 allocation
    * @param anchor the component placement within the space 
    *						reserved for it
    * @param fillStyle the component sizing space within its
    *									 allocated space
    * @param insets the inset space around the control
    */
   protected void addTo(Container parent, JVScrollPane scroller, JVTable table,
   JVButton[] buttons, int gridx, int gridy, 
   int gridWidth, int gridHeight, 
   double weightX, double weightY, 
   int anchor, int fillStyle, Insets insets) {
      
      // Passes the scroller as the pane that receives the focus border.
      addTable( parent, scroller, table, buttons, gridx, 
      gridy, gridWidth, gridHeight, weightX, weightY, 
      anchor, fillStyle, insets);
      
   } // addTo for <code>JVTable inside a JVScrollPane</code> 
   
   /* Add a <code>EditableTable</code> with list of buttons.
    * @param parent the parent <code>Container</code>
    * @param tablePane the <code>EditableTable</code>
    * @param buttons	an <code>array</code> of buttons for the table
    * @param gridx the x position in the grid
    * @param gridy the y position in the grid
    * @param gridWidth the width of the control
    * @param gridHeight the height of the control
    * @param weightX the initial relative extra horizontal space allocation
    * @param weightY the initial relative extra vertical
    *													 allocation
    * @param anchor the component placement within the space 
    *						reserved for it
    * @param fillStyle the component sizing space within its
    *									 allocated space
    * @param insets the inset space around the control
    *
    * @see #addTo(Container, JVScrollPane, JVTable, JVButton[], 
    * int, int, int, int, double, double, int, int, Insets )
    */
   protected void addTo(Container parent, EditableTable tablePane,
   JVButton[] buttons, int gridx, int gridy, 
   int gridWidth, int gridHeight, 
   double weightX, double weightY, 
   int anchor, int fillStyle, Insets insets) {
      
      // Uses the table inside the EditableTable; the EditableTable itself receives the border.
      addTable( parent, tablePane, tablePane.getTable(), buttons,
      gridx, gridy,
      gridWidth, gridHeight, 
      weightX, weightY,
      anchor, fillStyle,
      insets);
   }
   
   /* Add a table pane with list of buttons.
    * @param parent the parent <code>Container</code>
    * @param tablePane the component holding the table
    * @param table the <code>JVTable</code>
    * @param buttons	an <code>array</code> of buttons for the table
    * @param gridx the x position in the grid
    * @param gridy the y position in the grid
    * @param gridWidth the width of the control
    * @param gridHeight the height of the control
    * @param weightX the initial relative extra horizontal space allocation
    * @param weightY the initial relative extra vertical
    *													 allocation
    * @param anchor the component placement within the space 
    *						reserved for it
    * @param fillStyle the component sizing space within its
    *									 allocated space
    * @param insets the inset space around the control
    *
    * @see #addTo(Container, JVScrollPane, JVTable, JVButton[], 
    * int, int, int, int, double, double, int, int, Insets )
    */
   private void addTable( Container parent,
   JComponent tablePane,
   JVTable table,	
   JVButton[] buttons,
   int gridx,
   int gridy,
   int gridWidth,
   int gridHeight,	
   double weightX,
   double weightY,
   int anchor,
   int fillStyle,
   Insets insets) {
      
      // The parent panel for this JVScrollPane and button panel
      JPanel labelBox = new JPanel( new BorderLayout() );
      
      // wrap the JVScrollPane with a FocusedLineBorder to be consistent
      // with the table
      tablePane.setBorder(
      new CompoundBorder(
      new FocusedLineBorder( getBackground(), 2, table,
      tablePane ),
      tablePane.getBorder() ) );

      // place the table in the center of the panel
      labelBox.add("Center", tablePane );
      
      // place the buttons on the right side of the list
      JPanel buttonBox = new JPanel( new GridBagLayout() );
      // The button column sits to the right of the table pane, which fills the centre.
      labelBox.add("East", buttonBox );
      
      int bGridy = 0;
      Insets bInsets = new Insets(2, 10, 0, 0);
      // The first button gets a top inset of 2 and each later one 5. buttons must not be null; an
      // empty array adds only the glue.
      for (int i = 0; i < buttons.length; i++) {
         addTo(buttonBox, buttons[i], 0, bGridy++, 1, 1, 0, 0,
         GridBagConstraints.NORTH, 
         GridBagConstraints.HORIZONTAL, bInsets, 10, 2);
         // insert space between first and additional buttons
         bInsets.top = 5;
      }
      
      // Add the glue...  a nice space between buttons and empty space below
      bInsets.top = 0;
      bInsets.bottom = 2;
      // The glue sits in the row after the last button and takes all spare height (weighty 1.0),
      // which keeps the buttons at the top.
      addTo(buttonBox, Box.createVerticalGlue(), gridx, 
      bGridy, 1, 1, 0.0, 1.0, 
      GridBagConstraints.SOUTH, 
      GridBagConstraints.VERTICAL, bInsets, 0);
      
      // now place the label/button panel within the parent panel
      addTo( parent, labelBox, gridx, gridy, gridWidth, gridHeight, 
      weightX, weightY, anchor, fillStyle, insets, 0 );
   } // addTable
   
   //creates a button with the given label and listener. 
   private JVButton createButton(String resID, ActionListener listener) {
      JVButton button = new JVButton (resID);
      button.addActionListener (listener);
      return button;
   }
   
   protected JVButton createAddButton (final JVTable table,
   ActionListener listener) {      
      // Uses ADD_BUTTON as the label.
      return createAddButton( table, listener, ADD_BUTTON );
   } // createAddButton 
   
   
   /**
    * create "Add" button to table buttons. 
    * 
    * @param table
    * @param listener
    * @param resID    The button label to be used
    * @return
    */
   protected JVButton createAddButton (final JVTable table,
   ActionListener listener, String resID) {      
      JVButton button = createButton(resID, listener);	
      return button;
   } // createAddButton 	    
   
   /**
    * create "Insert" button to table buttons and enable is based on
    * table row selection.
    * @param table
    * @param listener
    * @return
    */
   protected JVButton createInsertButton (final JVTable table,
   ActionListener listener) {
      final JVButton button = createButton(INSERT_BUTTON, listener);	    
      // Starts disabled and is updated only when a selection change has finished. Events with
      // getValueIsAdjusting true are skipped, so the state is computed once per change.
      button.setEnabled (false);
      table.addListSelectionListener (new ListSelectionListener () {
         public void valueChanged (ListSelectionEvent e) {
            if (!e.getValueIsAdjusting ()) { 
               button.setEnabled (shouldEnableInsertButton (table));
            }
         }
      });
      return button;
   } // createInsertButton
   
   /**
    * Indicate if the Insert button should be active  
    * @param table
    * @return
    */
   protected boolean shouldEnableInsertButton(JVTable table) {
      // Should we enable the button?
      // Enable if at least one item is selected.
      int [] rows = table.getSelectedRows();
      // Insert is enabled with at least one selected row, as is Delete; Change needs exactly one.
      return (rows.length >= 1);
   } // shouldEnableInsertButton
   
   /** create "Change" button to table buttons and enable is
    * based on table row selection.
    * @param table
    * @param listener
    * @return
    */
   protected JVButton createChangeButton (final JVTable table,
   ActionListener listener) {
      // Uses CHANGE_BUTTON as the label.
      return createChangeButton( table, listener, CHANGE_BUTTON );
   } // createChangeButton
   
   /**
    * create "Change" button to table buttons.  This pays attention to 
    * the label to be used, and the table selection.
    * 
    * @param table
    * @param listener
    * @param resID The button label to be used
    * @return
    */
   JVButton createChangeButton( final JVTable table,
   ActionListener listener,
   String resID ) {
      final JVButton button = createButton(resID, listener);	    
      button.setEnabled (false);
      table.addListSelectionListener (new ListSelectionListener () {
         public void valueChanged (ListSelectionEvent e) {
            if (!e.getValueIsAdjusting ()) { 
               button.setEnabled (shouldEnableChangeButton (table));
            }
         }
      });
      return button;
   } // createChangeButton    
   
   /**
    * Indicate if the Change button should be active  
    * @param table
    * @return
    */
   protected boolean shouldEnableChangeButton(JVTable table) {
      // Should we enable the button?
      // Enable if only one item is selected.
      int [] rows = table.getSelectedRows();
      // Enabled only when exactly one row is selected; no selection or several rows disable it.
      return (rows.length == 1);
   } // shouldEnableChangeButton
   
   /** create "Delete" button to table buttons and  enable is
    * based on table row selection.
    * @param table
    * @param listener
    * @return
    */
   protected JVButton createDeleteButton (final JVTable table,
   ActionListener listener) {
      final JVButton button = createButton(DELETE_BUTTON, listener);	
      button.setEnabled (false);
      table.addListSelectionListener (new ListSelectionListener () {
         public void valueChanged (ListSelectionEvent e) {
            if (!e.getValueIsAdjusting ()) { 
               button.setEnabled (shouldEnableDeleteButton (table));
            }
         }
      });
      return button;
   } // createDeleteButton 
   
   /**
    * Indicate if the Delete button should be active  
    * @param table
    * @return
    */
   protected boolean shouldEnableDeleteButton(JVTable table) {
      // Should we enable the button?
      // Enable if at least one item is selected.
      int [] rows = table.getSelectedRows();
      // Same rule as Insert: any selection of one or more rows.
      return (rows.length >= 1);
   } // shouldEnableDeleteButton
   
   protected FimMethodInfo[] fetchFIMMethods() {
      FimMethodInfo[] fimMethods = null;
      // The busy indicator is shown before the server call and cleared after it, including after a
      // PortalException.
      wizard.showBusy(true);
      // The portal is looked up again on every call.
      ServerPortal portal = PortalControl.getServerPortal(wizard.getUIArgumentSupplier());
      try {
         fimMethods = portal.getHostPropertiesDelegate().fetchFIMMethods();
      }
      catch(PortalException e) {
         e.printStackTrace();
      }
      wizard.showBusy(false);
      
      return fimMethods;
   }  // fetchFIMMethods
}
