/*
 * Shows an array of UIObject storages in a JVMultiViewPane table titled with the storage label.
 * When the table fires an action, the panel selects the chosen row's object under its parent,
 * through the UI context that the constructor's argument supplies. setChildren feeds the table
 * model, and the action listener reads rows back from that same model.
 */
package vrts.nbu.admin.sumgmt2;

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

public class StoragePanel extends JPanel {

	private UIArgumentSupplier m_UIArg = null;
	private UIObject[] m_Storages = null;
	private StorageTableModel m_StorageTableModel = null;
	private JVMultiViewPane m_StorageJVTablePane = null;
	private JVTable m_StorageJVTable = null;

	public StoragePanel(UIArgumentSupplier arg) {
		m_UIArg = arg;
		setLayout(new BorderLayout());
		m_StorageTableModel = new StorageTableModel();
		// If creating the pane or table fails, the exception is only printed and the fields keep
		// whatever values were set before the failure.
		try {
			m_StorageJVTablePane = new JVMultiViewPane(m_StorageTableModel);
			m_StorageJVTable = m_StorageJVTablePane.getTable();
			m_StorageJVTable.addActionListener(createActionListener());
		} catch (Exception ex) {
			System.out.println(ex);
			ex.printStackTrace();
		}

		m_StorageJVTablePane
				.setTableTitleText(vrts.nbu.admin.devicemgmt.LocalizedConstants.LB_STORAGE);

		add(m_StorageJVTablePane, BorderLayout.CENTER);
	}

	private ActionListener createActionListener() {
		ActionListener acl = new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				UIContext context = m_UIArg.getUIContext();
				// Uses only the first selected data-model row, so an action needs at least one row
				// to be selected.
				UIObject selectedObject = (UIObject) m_StorageTableModel
						.getRowObject(m_StorageJVTable
								.getSelectedDataModelRows()[0]);
				context.select((UIParentNode) selectedObject.getParent(),
						selectedObject);

			}
		};

		return acl;
	}

	public void setChildren(UIObject[] storages) {
		m_Storages = storages;
		// A null array leaves the table showing its previous data, even though the stored field
		// becomes null.
		if (storages != null) {
			m_StorageTableModel.setData(m_Storages);
		}
	}

}
