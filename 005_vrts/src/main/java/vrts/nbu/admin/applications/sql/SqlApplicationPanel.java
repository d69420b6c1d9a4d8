/*
 * Swing panel showing a table of the SQL application's child UI objects, one row per child, built
 * with SqlTableModel inside a JVMultiViewPane. A table action, such as activating a row, selects
 * the first selected row's object in the UI context under its parent node, which moves navigation
 * to that object.
 */
package vrts.nbu.admin.applications.sql;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVTable;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIContext;
import vrts.common.utilities.framework.UIObject;
import vrts.common.utilities.framework.UIParentNode;
import vrts.nbu.admin.applications.LocalizedConstants;

/**
 * Class : SqlApplicationPanel Description : This class describes the display of
 * the SQL Master Applications.
 */
public class SqlApplicationPanel extends JPanel implements LocalizedConstants {

    /**
     * Supplies the UIContext that the row-action handler uses to change the selection.
     */
    private UIArgumentSupplier m_UIArg;

    private JVMultiViewPane m_sqlAppJVTablePane = null;

    private JVTable m_sqlAppJVTable = null;

    private SqlTableModel m_sqlAppTableModel = null;

    /**
     * Method : SqlApplicationPanel
     *
     * @param arg
     * @param children
     */
    public SqlApplicationPanel(final UIArgumentSupplier arg, final UIObject[] children) {
        m_UIArg = arg;
        setLayout(new BorderLayout());

        // The model is built from the children array given at construction.
        m_sqlAppTableModel = new SqlTableModel(children);

        // If building the pane fails, the exception is printed and the panel stays empty;
        // m_sqlAppJVTable may then still be null.
        try {
            m_sqlAppJVTablePane = new JVMultiViewPane(m_sqlAppTableModel);
            m_sqlAppJVTable = m_sqlAppJVTablePane.getTable();
            m_sqlAppJVTable.addActionListener(createActionListener());
            m_sqlAppJVTablePane.setTableTitleText(CH_Sql_MS_SQL);
            add(m_sqlAppJVTablePane, BorderLayout.CENTER);
        } catch (Exception e) {
            System.out.println(e);
            e.printStackTrace();
        }

    }

    /**
     * Method : createActionListener
     *
     * @return ActionListener
     */
    private ActionListener createActionListener() {

        return new ActionListener() {

            @Override
            public void actionPerformed(final ActionEvent ae) {

                UIContext context = m_UIArg.getUIContext();
                // Only the first selected data-model row is used, and at least one row must be
                // selected. The row object must be a UIObject whose parent is a UIParentNode.
                UIObject selectedObject = (UIObject) m_sqlAppTableModel.getRowObject(m_sqlAppJVTable.getSelectedDataModelRows()[0]);
                context.select((UIParentNode) selectedObject.getParent(), selectedObject);
            }
        };

    }

}
