package vrts.nbu.admin.config;

import java.awt.Color;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.util.EventObject;

import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

import vrts.common.swing.JVTable;

/**
 * Table that displays the list of SLP parameters.
 * The class extends JVTable table.
 */
public class SLPParamsTable extends JVTable 
implements FocusListener {
    
    /**
     * Per-instance flag; only the very first editCellAt on this table gets the restart.
     */
    boolean firstTime = true;

    /** 
     * >> Precondition: The param model object must not be null
     * >> Postcondition : The constructor makes a call to its super class and then the class constructs itself.
     * @param <code>paramsModel</code> Table model that feeds to the table
     */
    SLPParamsTable(TableModel paramsModel) {
        
        super(paramsModel);
        
        // Set if table shows a horizontal and/or vertical line on grid.
        setShowHorizontalLines(false);
        setShowVerticalLines(false);
        
        getTableHeader().repaint();
        
        // The height of each/every row of the table.
        setRowHeight(20);
        
        // Set the background color of the table.
        setBackground(Color.lightGray);
        
        // Set whether it is OK for this table to do cell selection
        setCellSelectionEnabled(true);

        // Set whether this table supports column selection
        setColumnSelectionAllowed(false);

        // Set whether it is OK to do row selection.  
        setRowSelectionAllowed(true);
        
        // Set the reordering state of the header.
        getTableHeader().setReorderingAllowed(false);
        // A keystroke starts editing and hands focus to the cell editor.
        setSurrendersFocusOnKeystroke(true);
        
        // Set the resizing behavior of this table.
        setAutoResizeMode(AUTO_RESIZE_SUBSEQUENT_COLUMNS);
        
        // Determine which interval modes are allowed.
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        // The table listens to its own focus so entering it can start an edit.
        addFocusListener(this);
    }
    
    /**
     * Invoked when a component gains the keyboard focus.
     */
    public void focusGained(FocusEvent e) {
        int row = getSelectedRow();
        int column = getSelectedColumn();
        
        // Set the keyboard focus on a particular object in the table.
        if ((row < 0) && (column < 0)) {
            changeSelection(row, 1, false, false);
            if (column == 1)
                editCellAt(row,1);  // To make the editors active in the cell.
            else
                editCellAt(row,2);
        }
    }
    /**
     * Invoked when a component loses the keyboard focus.
     */
    public void focusLost(FocusEvent e) {
    }
    
    
    public boolean editCellAt(int row, int column, EventObject e)
    {
        // On the first call the editor is removed and the edit restarted; the result of the second
        // attempt is returned.
        boolean result = super.editCellAt(row, column, e);
        // the first edit is restarted once so the editor is set up properly
        if(firstTime)
        {
            firstTime = false;
            removeEditor();
            result = super.editCellAt(row, column, e);
        }
        return result;
    }
    
    /**
     * Returns false, when the key pressed is ENTER and the event is not being dealt in a
     * cell editor or an cell renderer of the slp params table. In all other cases, this method
     * forwards the key event to the superclass
     */
    public boolean processKeyBinding(KeyStroke ks, KeyEvent ke, int condition, boolean pressed)
    {
       // Returning false leaves Enter unhandled by the table, so outside an edit it goes on to
       // bindings of enclosing components instead of moving the row selection.
       if ( !( isEditing() ) && ( ke.getKeyCode() == KeyEvent.VK_ENTER ) )
           return( false );

       return( super.processKeyBinding( ks, ke, condition, pressed ) );
    }

} //SLP table class ends here
