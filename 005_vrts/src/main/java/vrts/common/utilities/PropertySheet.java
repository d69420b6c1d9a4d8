/*
 * Lists an object's readable bean properties in a two-column, non-editable table of names and
 * values. Each showObject call clears the rows and fills them again through JavaBeans
 * introspection.
 */
package vrts.common.utilities;

import java.awt.BorderLayout;
import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * A read-only table of an object's properties: one row per readable bean property (name and
 * value).
 */
public class PropertySheet extends JPanel {

    private final DefaultTableModel model = new DefaultTableModel(new Object[] { "Property",
            "Value" }, 0) {
        public boolean isCellEditable(int row, int column) {
            return false;
        }
    };

    public PropertySheet() {
        super(new BorderLayout());
        add(new JScrollPane(new JTable(model)), BorderLayout.CENTER);
    }

    /** Shows the properties of the object. */
    public void showObject(Object object) {
        model.setRowCount(0);
        // A null object leaves the table empty.
        if (object == null) {
            return;
        }
        try {
            // Stopping the search at Object.class leaves out getClass, so the class itself never
            // shows as a row.
            BeanInfo info = Introspector.getBeanInfo(object.getClass(), Object.class);
            for (PropertyDescriptor pd : info.getPropertyDescriptors()) {
                Method read = pd.getReadMethod();
                if (read == null || read.getParameterCount() != 0) {
                    continue;
                }
                Object value;
                // A getter that throws is skipped, so one failing property does not stop the
                // others from being listed.
                try {
                    value = read.invoke(object);
                } catch (Exception e) {
                    continue;
                }
                model.addRow(new Object[] { pd.getDisplayName(), value });
            }
        } catch (java.beans.IntrospectionException e) {
            // When introspection fails, a single row with an empty name shows the object's text
            // instead.
            model.addRow(new Object[] { "", String.valueOf(object) });
        }
    }
}
