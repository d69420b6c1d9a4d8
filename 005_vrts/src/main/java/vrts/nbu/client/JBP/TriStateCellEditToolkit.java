/*
 * Supplies a tri-state checkbox renderer and editor for JVTable cells and table headers that show
 * SelectableTableObject values. install creates one TriStateEditor. That editor's single
 * TriStateRenderer is both the column's renderer and the editing component, so a mouse press on
 * that component ends the edit and the table stores the editor's value. The editor accepts a mouse
 * edit only when the press falls on the icon box at the left of the cell. On header row -1 it sets
 * the object's selection state to 0 if it was 2, and to 2 otherwise, before rendering. The
 * renderer draws a composite icon, built from a state-indexed checkbox image and the object's own
 * image, beside the display name.
 */
package vrts.nbu.client.JBP;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.AbstractAction;
import javax.swing.AbstractCellEditor;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import vrts.common.swing.JVTable;
import vrts.common.swing.table.DefaultVTableCellRenderer;
import vrts.common.swing.table.TableMap;
import vrts.common.utilities.CommonUtil;
import vrts.common.utilities.CompositeIcon;
import vrts.common.utilities.SelectableTableObject;
import vrts.shared.utilities.Debug;

public class TriStateCellEditToolkit implements    TableCellRenderer, LocalizedConstants {

    /**
     * The one editor shared by install and by getTableCellRendererComponent. Each install call
     * replaces it, and the rendering path creates it on first use if install was never called.
     */
    private  TriStateEditor          editor_;
    private static final int         TRI_STATE_INSET = 3;
    /**
     * Row index that marks a header cell; JTable data rows start at 0, so -1 never names a data
     * row.
     */
    private static final int         HEADER_ROW = -1;
    protected int                    triStateIconSize = 10;

    public void install(JVTable table) {
        install( table, 0 );
    }

    /**
     * Registers the editor for every column whose class resolves to Object. The tri-state renderer
     * goes only on triStateColumn, and the space key is bound to ToggleAction for that same
     * column.
     */
    public void install(JVTable table, int triStateColumn) {
        editor_ = createTableCellEditor();
        table.setDefaultEditor(Object.class, editor_);
        table.setColumnCellRenderer(triStateColumn, editor_.renderer);
        table.bindSpaceKeyAction(new ToggleAction(triStateColumn));
    }

    /**
     * Header variant: the same editor instance supplies the header renderer and the column's cell
     * editor, so header rendering and body editing share the editor's value_ and its renderer.
     */
    public void install(JTableHeader header, int column ) {
        editor_ = createTableCellEditor();
        header.getColumnModel().getColumn( column ).setHeaderRenderer( 
                editor_.renderer );
        header.getColumnModel().getColumn( column ).setCellEditor( 
                editor_);
    }

    /**
     * Generic SPACE key toggle action.
     *
     */
    private class ToggleAction extends AbstractAction  {

        private final int triStateColumn_;

        ToggleAction(int triStateColumn) {
            triStateColumn_ = triStateColumn;
        }

        /**
         * Acts only when the event comes from a JVTable that has a data model and at least one
         * selected row.
         */
        public void actionPerformed(ActionEvent e) {

            Object source = e.getSource();
            if (!(source instanceof JVTable) ) return;

            JVTable table = (JVTable)source;
            TableModel    model = table.getDataModel();

            if (model == null) return;

            // ToggleAction uses the model column install was given.
            int triStateColumn = triStateColumn_;

            int[] selection = table.getSelectedRows();
            if (selection == null ||
                    selection.length <= 0) return;

            Object selectionValue = null;
            for (int i=0; i < selection.length; i++) {
                int row = selection[i];
                // Selection indexes are view rows and are mapped to model rows, but the column
                // index is used as given, with no view-to-model conversion.
                int modelRow = table.convertRowIndexToTableModel(row);
                // For each editable selected cell, the current value is passed back through
                // setValueAt, so any effect comes from the model's setValueAt. Rows the model
                // reports as not editable are skipped.
                if (model.isCellEditable( modelRow, triStateColumn )) {
                    selectionValue = model.getValueAt(modelRow, triStateColumn);
                    model.setValueAt(selectionValue,
                            modelRow, triStateColumn);
                }                    
            }
        }
    }

    /**
     * Cell editor whose component is its renderer's output. It keeps the last value it was given
     * in value_ and returns that from getCellEditorValue when editing stops.
     */
    public class TriStateEditor extends AbstractCellEditor
    implements TableCellEditor {

        private   static final int TRI_STATE_INSET = 3;
        protected int triStateIconSize = 10;
        protected int clickCountToStart = 1;
        protected Object            value_ = null;
        TriStateRenderer renderer = new TriStateRenderer();

        /**
         * Constructor for TriStateCellEditor
         */
        public TriStateEditor() {
            // Because the editing component is this renderer, a press on it during an edit reaches
            // this listener. Stopping the edit makes JTable read getCellEditorValue and write that
            // value to the model.
            renderer.addMouseListener(new MouseAdapter() {
                    /*
                     * A press on the rendered cell stops editing later on
                     * the event dispatch thread.
                     */
                    public void mousePressed(MouseEvent mce) {
                        CommonUtil.invokeLater(new Runnable() {
                                public void run() {
                                    fireEditingStopped();
                                }
                            }
                        );
                    }                                     
                }
            );
        }

        /**
         * To make tree selections independent of table selection, let the tristate
         * renderer handle everything about object's display.
         */
        public Component getTableCellEditorComponent(JTable table, Object value, 
                boolean isSelected, int row, int column) {
            value_ = value;
            if (value instanceof SelectableTableObject) {
                // Header cells toggle here as a side effect of asking for the component: a state
                // of 2 becomes 0 and any other state becomes 2. Data rows are left unchanged.
                if (row == HEADER_ROW)  {
                    if ( ((SelectableTableObject)value).getSelectionState() == 2) {
                        ((SelectableTableObject)value).setSelectionState(0);
                    } else {
                        ((SelectableTableObject)value).setSelectionState(2);
                    }
                }
            }
            // The editing component comes from the same renderer call used for ordinary rendering,
            // with hasFocus fixed at false.
            return renderer.getTableCellRendererComponent(
                    table, value, isSelected, false, row, column );

        }

        public Object getCellEditorValue() {
            // Returns the object this editor was last given.
            return value_;
        }

        public void setCellEditorValue(Object value) {
            value_ = value;
        }


        /**
         * Not just isCellEditable, this does something more.
         * Checks if this event is on checkbox or not?
         */
        public boolean isCellEditable(EventObject e) {
            // AbstractCellEditor accepts every event, and the check below narrows only mouse
            // events, so keyboard and programmatic edits stay allowed.
            boolean editable = super.isCellEditable(e);

            if (editable) {
                if (e instanceof MouseEvent) {
                    // A mouse event starts as not editable and stays so unless its source is a
                    // JTable and the point falls inside the icon box of the cell under it.
                    editable = false;
                    Point p = ((MouseEvent)e).getPoint();
                    Object source = e.getSource();
                    if ( source instanceof JTable ) {
                        JTable table = (JTable) source;
                        int row = table.rowAtPoint(p);
                        int col = table.columnAtPoint(p);
                        Rectangle r = table.getCellRect(row, col, false);
                        editable = isWithinTriStateBox(p, r);
                    }
                }
            }
            return editable;
        }

        /**
         * Checks whether the point lies on the icon, which starts after the
         * inset and is centered vertically in the cell.
         */
        boolean isWithinTriStateBox(Point mousePoint, Rectangle cellRect) {
            // Example: a cell at x 40, y 20, height 16 with a 10-pixel icon gives a box from x 43
            // to 52 and, since (16 - 10) / 2 is 3, from y 23 to 32. A press at (45, 25) is inside;
            // one at (53, 25) is not.
            int relativeX = mousePoint.x - cellRect.x - TRI_STATE_INSET;
            int relativeY = mousePoint.y - cellRect.y - 
                (cellRect.height-triStateIconSize)/2;
            return (relativeX >= 0 && relativeX < triStateIconSize &&
                    relativeY >= 0 && relativeY < triStateIconSize);
        }
    }



    /* ******************************************** */
    /*                          TriState Renderer   */
    /* ******************************************** */
    /**
     * Implementation of tristate icon renderer as a TableCellRenderer.
     * It takes the tristate icon and the image icon from the STO it
     * renders, stores them in a reusable composite icon and attaches
     * that icon to the label returned by the superclass.
     */
    public static class TriStateRenderer extends DefaultVTableCellRenderer implements
    vrts.nbu.LocalizedConstants
    {
        /**
         * Checkbox images for selectable and non-selectable objects, indexed by getSelectionState.
         * A state outside 0 to 2 throws ArrayIndexOutOfBoundsException when the cell is rendered.
         */
        protected static ImageIcon[]          selIcons = new ImageIcon[3];
        protected static ImageIcon[]          unselIcons = new ImageIcon[3];

        /**
         * One composite icon reused across calls, so each call sets its first slot again. The
         * label holds this same object, which the next render call changes.
         */
        CompositeIcon                         reusableIcon = new CompositeIcon();


        /**
         * The object from the most recent render call, exposed through getSTO. Values that are not
         * SelectableTableObject leave it unchanged.
         */
        SelectableTableObject                 sto_ = null;
        private Color selectionBackground     = null;
        private Color selectionForeground     = null;

        static {
            // If any ImageIcon construction throws, the exception is dropped and the remaining
            // slots stay null.
            try {
                selIcons[0] = new ImageIcon( URL_GF_UNMARK );
                selIcons[1] = new ImageIcon( URL_GF_PARTMARK );
                selIcons[2] = new ImageIcon( URL_GF_MARK );

                unselIcons[0] = new ImageIcon( URL_GF_NOSEL_UNMARK    );
                unselIcons[1] = new ImageIcon( URL_GF_NOSEL_PARTMARK );
                unselIcons[2] = new ImageIcon( URL_GF_NOSEL_MARK      );
            } catch (Exception exe) {
            }
        }

        public SelectableTableObject    getSTO() { return sto_; }


        public Component getTableCellRendererComponent(JTable table,
                Object      value,
                boolean     isSelected,
                boolean     hasFocus,
                int         row, 
                int         column)
        {
            Component        c      = super.getTableCellRendererComponent( 
                    table, value, isSelected, hasFocus, row, column);

            // Unselected cells get only the table foreground; their background stays whatever the
            // superclass call set.
            if (isSelected) {
                c.setForeground( table.getSelectionForeground() );
                c.setBackground( table.getSelectionBackground() );
            } else { 
                c.setForeground( table.getForeground()   );
            }

            if (value != null && value instanceof SelectableTableObject) {
                sto_ = (SelectableTableObject)value;
                setText( sto_.getDisplayName() );

                boolean showCheckBoxIcon = true;
                // For a RestoreFileObject of client type 40 that is not selectable, no checkbox is
                // drawn, and the first icon slot holds the object's image instead.
                if(value instanceof RestoreFileObject)
                {
                    if(((RestoreFileObject)value).getClientType() == 40)
                    {
                        //dont show marker and markee icon in case of col..
                        if(!sto_.isSelectable())
                               showCheckBoxIcon = false;        
                    }        
                }

                // Check box icon for the restore selector.
                if (showCheckBoxIcon) {
                    if ( sto_.isSelectable() ) {
                        reusableIcon.setFirstIcon (
                                selIcons[sto_.getSelectionState()]);
                    } else {
                        reusableIcon.setFirstIcon (
                                unselIcons[sto_.getSelectionState()]);
                    }
                } else {
                    reusableIcon.setFirstIcon( 
                            sto_.getImage() );
                }

                // Header cells get the DEFAULT_BACKGROUND2 background and a raised bevel border.
                // The icon is set here as well as after the font step below.
                if (row == -1) {
                    // Header row: only the tristate icon is drawn.
                    ((JLabel)c).setBackground(
                            DEFAULT_BACKGROUND2 );
                    Border  raisedBorder =
                        BorderFactory.createRaisedBevelBorder();
                    ((JLabel)c).setBorder(raisedBorder);
                    reusableIcon.setSecondIcon("");
                    ((JLabel)c).setIcon(reusableIcon);
                } else {
                    // In all other cases, we need a image icon into the guy..
                    if (showCheckBoxIcon)
                        reusableIcon.setSecondIcon(sto_.getImage());
                    else
                        reusableIcon.setSecondIcon("");
                }

                //Added to support expressive font for restore tree
                if( column == 0 && 
                        ((JLabel)c).getFont() != null && 
                        ((JLabel)c).getFont().canDisplayUpTo(sto_.getDisplayName()) != -1)
                {
                    // Reached for column 0 when the label's font cannot show the whole display
                    // name. Installed fonts are scanned in order, and the first one that can show
                    // all of it is chosen.
                    Font[] allfonts = GraphicsEnvironment.getLocalGraphicsEnvironment ().getAllFonts ();
                    int    i=-1;

                    for (int j = 0; j < allfonts.length; j++) 
                    {	
                        if(allfonts[j].canDisplayUpTo(sto_.getDisplayName()) == -1)
                        {
                            Debug.println("--------------------------------");							
                            Debug.println("Font number = " + j);							
                            Debug.println("Font found Name:" + allfonts[j].getFontName());							
                            Debug.println("Font found Size:" + allfonts[j].getSize());
                            Debug.println("Font found Size(getSize2D):" + allfonts[j].getSize2D());							
                            Debug.println("Font found Style:" + allfonts[j].getStyle());
                            Debug.println("--------------------------------");
                            i = j;
                            break;
                        }
                    }

                    // The chosen font is applied by name at plain style (0) and size 12. When no
                    // font fits, the label keeps its font and only a debug line is written.
                    if(i != -1 && allfonts[i] != null)
                    {
                        ((JLabel)c).setFont(new Font(allfonts[i].getFontName(),0,12));
                    }
                    else
                    	Debug.println("Matching font not found for " + sto_.getDisplayName());
                }

                ((JLabel)c).setIcon( reusableIcon );
            }

            // Values that are not SelectableTableObject are returned as the superclass drew them,
            // apart from the colours set above.
            return c;
        }
    }

    /**
     * Overriden by subclasses to provide custom editors & renderers
     */
    protected TriStateEditor createTableCellEditor() {
        // install and the rendering path both call this, so a subclass can return its own
        // TriStateEditor. The editor builds its renderer in a field initializer, not through
        // createTableCellRenderer.
        return new TriStateEditor();
    }

    /**
     * Overriden by subclasses to provide custom editors & renderers
     */
    protected TriStateRenderer  createTableCellRenderer() {
        return new TriStateRenderer();
    }

    /**
     * Renders the cell through the (lazily created) editor.
     */
    public Component getTableCellRendererComponent(JTable table, Object value,
            boolean isSelected, boolean hasFocus, int row, int column) {

        // Rendering goes through the editor's getTableCellEditorComponent, so a call with row -1
        // also applies the header state toggle, and hasFocus is not passed on.
        if (editor_ == null) {
            editor_ = createTableCellEditor();
        }

        return editor_.getTableCellEditorComponent(table, value, 
                isSelected, row, column);
    }


    /**
     * Finds the restore table model beneath any number of table map layers.
     */
    private RestoreTableModel    findRestoreTableModel(JTable table) {
        TableModel model = table.getModel();
        // Peels off TableMap wrappers until it reaches a RestoreTableModel or a model that is not
        // a TableMap. A null result means no RestoreTableModel lies in the chain.
        while(model instanceof TableMap &&
                !(model instanceof RestoreTableModel) ) {
            model = ((TableMap)model).getModel();
        }

        if (model instanceof RestoreTableModel) 
            return (RestoreTableModel) model;

        return null;
    }

}
