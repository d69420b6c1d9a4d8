/*
 * Renders cells of the preferred-network table. The base renderer runs first, then this code
 * overrides the text, the colour and the first-column icon from the row object's tri-state flag.
 */
package vrts.nbu.admin.config;

import java.awt.Color;
import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JTable;

import vrts.common.swing.JVTable;
import vrts.common.swing.table.DefaultVTableCellRenderer;
import vrts.common.swing.table.VTableEnhancedModel;

/**
 * The table cell renderer class for displaying the preferred networks.
 * Displays an icon and text in the first column and only text in the
 * other columns; tri-state rows are shown grayed.
 */
class PrefNetworkTableCellRenderer extends DefaultVTableCellRenderer {

   //The icons
   ImageIcon m_IconNormal;
   ImageIcon m_IconGray;

   /**
    * Constructor
    */
   public PrefNetworkTableCellRenderer(ImageIcon iconGray, ImageIcon iconNormal) {
      m_IconGray = iconGray;
      m_IconNormal = iconNormal;
   }

   public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                                                  boolean hasFocus, int row, int column) {
      if(value != null) {
         Component c = (super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column));
         JVTable jvtable = (JVTable)table;
         VTableEnhancedModel model = (VTableEnhancedModel)jvtable.getDataModel();
         // The view row is converted to the model row so that a sorted or filtered table still
         // reads the right row object. A result of -1 skips the colouring.
         int modelrow   = jvtable.convertRowIndexToTableModel(row);

         setForeground(table.getForeground());

         setOpaque(true);

         // In column 1 of a ResilientNetworkTableModel, the value "ON" shows the localized On
         // label and any other value shows Off.
         if (column == 1 && jvtable.getDataModel() instanceof ResilientNetworkTableModel)
             setText("ON".equals(value.toString()) ?
                     LocalizedConstants.LB_On :
                     LocalizedConstants.LB_Off);
         else
             setText(value.toString());

         if (modelrow != -1) {
             TriStateTableRowObject obj = (TriStateTableRowObject)model.getRowObject(modelrow);
             // Tri-state rows are drawn gray with the gray icon in column 0, and all other rows
             // are black with the normal icon.
             if (obj.isTriState())  {
                 setForeground(java.awt.Color.gray);
                 if (column == 0)
                      setIcon(m_IconGray);
             } else {
                 setForeground(java.awt.Color.black);
                 if (column == 0)
                      setIcon(m_IconNormal);
             }
         }

         return c;
      }

      return this;
   }
}
