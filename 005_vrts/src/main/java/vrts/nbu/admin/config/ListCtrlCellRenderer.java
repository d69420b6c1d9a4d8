/*
 * List cell renderer that marks ListTableEntry items by their count. Each entry is shown by its
 * item name. When the count differs from the property manager's host count, the entry is drawn
 * gray with the gray icon; otherwise it is black with the normal icon. Other values keep the
 * default rendering with the normal icon.
 */
package vrts.nbu.admin.config;

import java.awt.Color;
import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;

public class ListCtrlCellRenderer
    extends DefaultListCellRenderer
    implements LocalizedConstants {
    ImageIcon m_IconNormal;
    ImageIcon m_IconGray;
    PropertyManager pm;

    public ListCtrlCellRenderer( HPD hpd, ImageIcon iconNormal, ImageIcon iconGray) {
        super();
        pm = hpd.getPropertyManager();  
        m_IconNormal = iconNormal;
        m_IconGray = iconGray;
    }

    public Component getListCellRendererComponent( JList list, Object value,
        int index, boolean isSelected, boolean hasFocus) {

        ListTableEntry le = null;
        if( value instanceof ListTableEntry ) {
            le = (ListTableEntry)value;
            // The item name is substituted before the superclass call, so the label shows the name
            // rather than the entry's toString.
            value = le.getItemName();
        }
        JLabel label = (JLabel) super.getListCellRendererComponent( list, value, index, isSelected,
					       hasFocus);
        if (le != null) {
            if( le.getCount() != pm.getHostCount()) {
                label.setForeground( Color.gray );
                label.setIcon( m_IconGray );
            }
            else{
                label.setIcon( m_IconNormal );
                label.setForeground( Color.black );
            }
        }
        else
            label.setIcon( m_IconNormal );
        return label;
    }
}
