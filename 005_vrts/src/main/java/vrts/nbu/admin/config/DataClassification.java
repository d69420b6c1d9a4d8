/*
 * Shows data classifications in a rank-ordered table and lets the user add, rename and reorder
 * them, then sends pending edits to the server. The inner content provider talks to the server
 * delegate and receives fetched, added, updated and exception callbacks, each of which calls
 * refreshUI to rebuild the table and hand the list to pm. The dialog and the move buttons do not
 * save anything directly: they put edits into m_newDCList and m_changedDCList, and those lists go
 * out only when updateChangedProperties runs. The base panel's card layout shows the table
 * ("MAIN") when the provider holds a list, and the error text ("BLANK") when it does not.
 */
package vrts.nbu.admin.config;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.prefs.Preferences;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;

import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVTable;
import vrts.common.swing.VMultiViewModel;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseDialog;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.dataclassification.adapter.DataClassificationEvent;
import vrts.nbu.admin.icache.dataclassification.adapter.IDataClassificationDelegate;
import vrts.nbu.admin.icache.dataclassification.adapter.IDataClassificationModelListener;
import vrts.nbu.admin.icache.dataclassification.dto.DataClassificationInfo;
import vrts.nbu.admin.icache.dataclassification.dto.DataClassificationIterator;
import vrts.shared.NBUConstants;
import vrts.shared.utilities.DefaultLabelValidator;
import vrts.shared.utilities.SharedUtil;

/**
 * Config node for data classifications; the outer instance owns the pending-edit lists that the
 * inner provider, table model and dialog all read and change.
 */
public class DataClassification extends ConfigObject
		implements LocalizedConstants, HPConstants, NBUConstants {

	private CommonImageButton m_NewButton;

	private CommonImageButton m_ChangeButton;

	private CommonImageButton m_MoveUpButton;

	private CommonImageButton m_MoveDownButton;

	private CommonLabel m_ChangeRankLabel;

	private CommonLabel m_BubbleInfoLabel;

	private MultilineLabel m_ChangeRankInfoLabel;

	private MultilineLabel m_errorMsgLabel;

	private JVMultiViewPane m_DataClassificationTablePane;

	private JVTable m_DataClassificationTable;

	private DataClassificationTableModel m_DataClassificationTableModel;

	/**
	 * Row count at the last populate; the dialog pre-increments it to give each new classification
	 * the next rank, so it lands at the bottom of the table.
	 */
	private int m_MaxRank;

	private DataClassificationContentProvider m_contentProvider = null;

	/**
	 * Classifications created in the dialog and not yet sent; createNewDataClassification copies
	 * this list to the delegate and then clears it.
	 */
	private ArrayList m_newDCList = new ArrayList();

	/**
	 * Existing classifications that were renamed or reranked and are waiting for an update call;
	 * entries matching the server copy are pruned before sending.
	 */
	private ArrayList m_changedDCList = new ArrayList();

	/**
	 * Gate for rebuilding the table: refreshUI sets it, a successful populateData(iterator) clears
	 * it, and refreshPanel fetches only while it is true.
	 */
	boolean m_isRefresh = true;

	private static DataClassificationComparator s_DataClassificationComparator = new DataClassificationComparator();

	/**
	 * Counter for temporary IDs of unsaved classifications ("*1", "*2", ...), so isDuplicate can
	 * skip the row being edited even before the server assigns a GUID.
	 */
	private int m_GUID = 0;

	private JPanel m_BasePanel = null;

	/**
	 * Message of the last portal exception, shown on the BLANK card when no list could be loaded.
	 */
	private String m_errMessage = null;

	public DataClassification(HPD hpd) {
		super(hpd);
		m_contentProvider = new DataClassificationContentProvider();
	}

	String getDisplayName() {
		return SS_DataClassification;
	}

	ImageIcon getImageIcon() {
		ImageIcon ii = new ImageIcon(URL_GF_DataClassification);
		return ii;
	}

	/**
	 * The defaults button is always disabled for this node.
	 */
	protected void setBtnsState() {
		btn_defaults.setEnabled(false);
	}

	/**
	 * Detaches the provider from the delegate so server callbacks stop reaching this panel.
	 */
	protected void cleanUp() {
		m_contentProvider.deRegisterListener();
	}

	/**
	 * Builds two cards, one for the error message and one for the table with its buttons;
	 * populateData picks which one is visible.
	 */
	protected JPanel getMyDisplayComponent() {
		m_BasePanel = new JPanel();
		m_BasePanel.setLayout(new CardLayout());

		JPanel blankPanel = new JPanel(new GridBagLayout());
		m_errorMsgLabel = new MultilineLabel(m_errMessage);
		blankPanel.setBorder(new EmptyBorder(100, 100, 100, 0));
		GUIHelper.addTo(blankPanel, m_errorMsgLabel, 0, 0, 1, 1, 1.0, 1.0, 18,
				2, new Insets(5, 5, 5, 5), 0, 0);

		JPanel mainPanel = new JPanel(new GridBagLayout());
		JPanel dataClassificationTablePanel = createDataClassificationTablePanel();
		JPanel buttonPanel = createButtonPanel();
		JPanel bubblePanel = createBubbleInfoPanel();

		GUIHelper.addTo(mainPanel, dataClassificationTablePanel, 0, 0, 1, 1,
				1.0, 1.0, 12, 1, new Insets(5, 5, 5, 5), 0, 0);
		GUIHelper.addTo(mainPanel, buttonPanel, 0, 1, 1, 1, 1.0, 0.0, 12, 2,
				new Insets(5, 5, 5, 5), 0, 0);
		GUIHelper.addTo(mainPanel, bubblePanel, 0, 2, 1, 1, 1.0, 0.0, 12, 2,
				new Insets(5, 10, 10, 10), 0, 0);

		m_BasePanel.add(blankPanel, "BLANK");
		m_BasePanel.add(mainPanel, "MAIN");

		return m_BasePanel;
	}

	/**
	 * Blocking fetch from the server; the provider stores the result and passes it to pm, but the
	 * table is not repopulated here.
	 */
	protected void getTransferable() {
		
		m_contentProvider.fetchDataClassificationList(true, true);
	}

	/**
	 * Single-selection table with sorting, find and filter turned off, so row order always equals
	 * rank order and model row indexes match view rows.
	 */
	private JPanel createDataClassificationTablePanel() {
		JPanel dataClassificationTablePanel = new JPanel();
		dataClassificationTablePanel.setLayout(new GridBagLayout());

		// create the model and multiviewpane
		m_DataClassificationTableModel = new DataClassificationTableModel();
		m_DataClassificationTablePane = new JVMultiViewPane();

		// get the resulting table
		m_DataClassificationTable = m_DataClassificationTablePane.getTable();
		m_DataClassificationTable.setDataModel(m_DataClassificationTableModel);
		m_DataClassificationTable.setMultipleSelectionAllowed(false);
		// setup multiview pane
		m_DataClassificationTablePane.setSortable(false);
		// clear the table title text
		m_DataClassificationTablePane.setTableTitleText("", false);
		m_DataClassificationTable.autoAdjustColumnsToViewportSize();
		m_DataClassificationTablePane.getSortAction().setEnabled(false);
		m_DataClassificationTablePane.getColumnLayoutAction().setEnabled(true);
		m_DataClassificationTablePane.getFindAction().setEnabled(false);
		m_DataClassificationTablePane.getFilterAction().setEnabled(false);
		m_DataClassificationTablePane.getClearFilterAction().setEnabled(false);

		m_DataClassificationTable.addActionListener(new ActionListener() {

			// Activating a row (for example by double-click or Enter) opens the change dialog for
			// that row, the same as the Edit button.
			public void actionPerformed(ActionEvent e) {
				DataClassificationInfo selectedRowObject = null;
				DataClassificationDialog changeDataClassificationDialog = null;
				int[] selectedRows = m_DataClassificationTable
					.getSelectedDataModelRows();
				if (selectedRows != null && selectedRows.length == 1) {
					selectedRowObject = (DataClassificationInfo) m_DataClassificationTableModel
						.getRowObject(selectedRows[0]);
					changeDataClassificationDialog = new DataClassificationDialog(
						SS_ChangeDataClassification, selectedRowObject);
					changeDataClassificationDialog.setVisible(true);
				}
			}
		});

		m_DataClassificationTable
			.addListSelectionListener(new ListSelectionListener() {
				// Move Up is disabled on the first row and Move Down on the last. For example,
				// with 4 rows and row 3 selected, only Move Up and Edit are enabled.
				public void valueChanged(ListSelectionEvent event) {
					int[] selectedRows = m_DataClassificationTable
						.getSelectedDataModelRows();
					if (selectedRows != null && selectedRows.length == 1) {
						m_MoveUpButton.setEnabled(selectedRows[0] != 0);
						m_MoveDownButton
							.setEnabled(selectedRows[0] != (m_DataClassificationTableModel
								.getRowCount() - 1));
						m_ChangeButton.setEnabled(true);
					}
					else
						setButtonEnablement(false);

				}
			});

		GUIHelper.addTo(dataClassificationTablePanel,
			m_DataClassificationTablePane, 0, 0, 1, 1, 1.0, 1.0, 12, 1,
			new Insets(5, 5, 5, 5), 0, 0);
		// The focus border wraps the pane's existing border, so the table shows its focus state
		// without losing the pane's own border.
		FocusedLineBorder focusBorder = new FocusedLineBorder(
			dataClassificationTablePanel.getBackground(),
			m_DataClassificationTable, m_DataClassificationTablePane);
		m_DataClassificationTablePane.setBorder(new CompoundBorder(
			focusBorder, m_DataClassificationTablePane.getBorder()));

		return dataClassificationTablePanel;
	}

	private JPanel createBubbleInfoPanel() {
		JPanel bubblePanel = new JPanel();

		bubblePanel.setLayout(new GridBagLayout());
		bubblePanel.setBorder(BorderFactory.createLineBorder(Color.gray));
		m_BubbleInfoLabel = new CommonLabel(new ImageIcon(URL_GF_infobubble));
		m_ChangeRankInfoLabel = new MultilineLabel(LB_ChangeRankInfo);

		GUIHelper.addTo(bubblePanel, m_BubbleInfoLabel, 0, 0, 1, 1, .0, 0.0,
			12, 2, new Insets(5, 15, 5, 5), 0, 0);
		GUIHelper.addTo(bubblePanel, m_ChangeRankInfoLabel, 1, 0, 1, 1, 0.5,
			0.0, 18, 2, new Insets(5, 5, 5, 15), 0, 0);
		return bubblePanel;
	}

	private JPanel createButtonPanel() {
		JPanel buttonPanel = new JPanel();

		buttonPanel.setLayout(new GridBagLayout());
		m_NewButton = new CommonImageButton(BT_New);
		m_ChangeButton = new CommonImageButton(BT_Edit);

		// One listener serves both New and Edit; performNewChangeAction tells them apart by event
		// source.
		ActionListener newChangeAction = new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				performNewChangeAction(ae.getSource());
			}
		};

		m_NewButton.addActionListener(newChangeAction);
		m_ChangeButton.addActionListener(newChangeAction);

		m_MoveUpButton = new CommonImageButton(BT_Move_Up);
		m_MoveDownButton = new CommonImageButton(BT_Move_Down);

		// One listener serves both move buttons; performMoveUpDownAction tells them apart by
		// source.
		ActionListener moveListener = new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				performMoveUpDownAction(ae.getSource());
			}
		};

		m_MoveUpButton.addActionListener(moveListener);
		m_MoveDownButton.addActionListener(moveListener);
		m_ChangeRankLabel = new CommonLabel(LB_ChangeRank);

		GUIHelper.addTo(buttonPanel, m_NewButton, 2, 0, 1, 1, 0.5, 0.0, 12, 2,
			new Insets(5, 50, 5, 5), 0, 0);
		GUIHelper.addTo(buttonPanel, m_ChangeButton, 3, 0, 1, 1, 0.5, 0.0, 12,
			2, new Insets(5, 5, 5, 0), 0, 0);
		GUIHelper.addTo(buttonPanel, m_ChangeRankLabel, 0, 1, 1, 1, 0.5, 0.0,
			18, 2, new Insets(5, 5, 5, 5), 0, 0);
		GUIHelper.addTo(buttonPanel, m_MoveUpButton, 0, 2, 1, 1, 0.5, 0.0, 18,
			2, new Insets(5, 5, 5, 5), 0, 0);
		GUIHelper.addTo(buttonPanel, m_MoveDownButton, 1, 2, 1, 1, 0.5, 0.0,
			18, 2, new Insets(5, 5, 5, 50), 0, 0);

		return buttonPanel;
	}

	protected int getNodeID() {
		return 43;
	}

	/**
	 * Asynchronous fetch; dataClassificationListFetched or portalException later stops the
	 * animation and repopulates the table.
	 */
	protected void refreshPanel(boolean refreshAll) {
		if (refreshAll && m_isRefresh) {
			hpd.startAnimation();
			hpd.setStatusText(LBc_Loading_DC);
			// fetch asynchronously; the listener callbacks refresh the UI
			m_contentProvider.fetchDataClassificationList(true, false);
		}
	}

	/**
	 * A null iterator means no list has been received yet (for example, the first fetch failed),
	 * so the error card shows m_errMessage instead of the table.
	 */
	private void populateData() {
		if (m_isRefresh) {
			DataClassificationIterator dcIterator = m_contentProvider
				.getDataClassification();

			CardLayout cl = (CardLayout) (m_BasePanel.getLayout());
			if (dcIterator != null) {
				cl.show(m_BasePanel, "MAIN");
				populateData(dcIterator);
			}
			else {
				m_errorMsgLabel.setText(m_errMessage);
				cl.show(m_BasePanel, "BLANK");
			}
		}
	}

	/**
	 * Rows are clones of the provider's objects, so editing or moving table rows never changes the
	 * list that pm and haveDCAttributesChangedFromOriginal use as the server state.
	 */
	private void populateData(DataClassificationIterator iterator) {
		if (m_DataClassificationTable != null) {
			int selectedItems[] = m_DataClassificationTable
				.getSelectedDataModelRows();
			ArrayList dataClassificationInfo = new ArrayList(iterator.size());

			while (iterator.hasNext()) {
				DataClassificationInfo info = (DataClassificationInfo) iterator
					.nextDataClassificationInfo().clone();
				dataClassificationInfo.add(info);
			}

			m_DataClassificationTableModel.setData(dataClassificationInfo);
			// Only correct while ranks run 1..n without gaps, because new rows take ++m_MaxRank as
			// their rank.
			m_MaxRank = dataClassificationInfo.size();
			// The buttons are reset before the selection is restored; the previous selection is
			// kept, and row 0 is selected when there was none.
			setButtonEnablement(false);
			if (selectedItems != null && (selectedItems.length > 0))
				m_DataClassificationTable.setSelectedDataModelRows(selectedItems);
			else
				m_DataClassificationTable.setSelectedDataModelRows(new int[]{0});
			// Clearing the flag stops later refreshPanel calls from fetching again until a
			// provider callback sets it.
			m_isRefresh = false;
		}
	}

	private void setButtonEnablement(boolean enable) {
		m_MoveUpButton.setEnabled(enable);
		m_MoveDownButton.setEnabled(enable);
		m_ChangeButton.setEnabled(enable);
	}

	/**
	 * New passes a null row object, which puts the dialog in create mode; Edit passes the single
	 * selected row, or null when the selection is not exactly one row.
	 */
	private void performNewChangeAction(Object source) {
		String title = SS_NewDataClassification;
		DataClassificationInfo selectedRowObject = null;

		if (source == m_ChangeButton) {
			title = SS_ChangeDataClassification;
			int[] selectedRows = m_DataClassificationTable
				.getSelectedDataModelRows();
			if (selectedRows != null && selectedRows.length == 1) {
				selectedRowObject = (DataClassificationInfo) m_DataClassificationTableModel
					.getRowObject(selectedRows[0]);
			}
		}

		DataClassificationDialog newDataClassificationDialog = new DataClassificationDialog(
			title, selectedRowObject);
		newDataClassificationDialog.setVisible(true);
	}

	/**
	 * moveUp and moveDown return the index unchanged at the table edges. Otherwise both swapped
	 * rows have new ranks and both are recorded. Example: ranks 1,2,3 with index 2 selected, Move
	 * Up gives newIndex 1, and the rows now at 1 and 2 are passed to updateDCStructs.
	 */
	private void performMoveUpDownAction(Object source) {
		int newIndex = 0;
		int oldIndex = m_DataClassificationTable.getSelectedRow();

		if (source == m_MoveUpButton) {
			newIndex = m_DataClassificationTableModel.moveUp(oldIndex);
		}
		else if (source == m_MoveDownButton) {
			newIndex = m_DataClassificationTableModel.moveDown(oldIndex);
		}

		if (newIndex != oldIndex) {
			DataClassificationInfo newRowObject = (DataClassificationInfo) m_DataClassificationTableModel
				.getRowObject(newIndex);
			updateDCStructs(newRowObject);

			DataClassificationInfo oldRowObject = (DataClassificationInfo) m_DataClassificationTableModel
				.getRowObject(oldIndex);
			updateDCStructs(oldRowObject);

		}

		// The selection follows the moved row so repeated clicks keep moving the same
		// classification.
		if (newIndex >= 0)
			m_DataClassificationTable
				.setSelectedDataModelRows(new int[] { newIndex });
	}

	/**
	 * Matching uses DataClassificationInfo.equals. If a pending copy of the row already exists,
	 * only its rank is updated. Otherwise the table row object itself is queued, so later table
	 * edits to it are sent too.
	 */
	private void updateDCStructs(DataClassificationInfo changedInfo) {
		if (m_newDCList.contains(changedInfo)) {
			DataClassificationInfo oldInfo = (DataClassificationInfo) m_newDCList
				.get(m_newDCList.indexOf(changedInfo));
			oldInfo.setRank(changedInfo.getRank());
		}
		else if (m_changedDCList.contains(changedInfo)) {
			DataClassificationInfo oldInfo = (DataClassificationInfo) m_changedDCList
				.get(m_changedDCList.indexOf(changedInfo));
			oldInfo.setRank(changedInfo.getRank());
		}
		else
			m_changedDCList.add(changedInfo);
	}

	/**
	 * New classifications are always sent; changed ones are sent only if at least one still
	 * differs from the server copy.
	 */
	String updateChangedProperties() {
		if (m_newDCList.size() > 0)
			m_contentProvider.createNewDataClassification();

		if (m_changedDCList.size() > 0 && haveDCAttributesChangedFromOriginal())
			m_contentProvider.updateDataClassification();

		return null;
	}

	/**
	 * Compares each pending change with the provider's current list. Entries that match it (same
	 * rank, name and description ignoring case) are removed from m_changedDCList. The loop walks a
	 * clone so removal does not break the iterator. Example: renaming "Gold" to "gold" and back
	 * leaves nothing to send. Entries not found in the original list stay queued but do not set
	 * the result.
	 */
	private boolean haveDCAttributesChangedFromOriginal() {
		boolean isChanged = false;
		ArrayList originalDCList = (ArrayList) m_contentProvider
			.getDataClassification().getContainer();
		ArrayList newChangedDCList = (ArrayList) m_changedDCList.clone();
		Iterator it = newChangedDCList.iterator();

		while (it.hasNext()) {
			DataClassificationInfo dcInfo = (DataClassificationInfo) it.next();
			if (originalDCList.contains(dcInfo)) {
				DataClassificationInfo originalDCInfo = (DataClassificationInfo) originalDCList
					.get(originalDCList.indexOf(dcInfo));
				if (originalDCInfo.getName().equalsIgnoreCase(dcInfo.getName())
					&& originalDCInfo.getRank() == dcInfo.getRank()
					&& originalDCInfo.getDescription().equalsIgnoreCase(
						dcInfo.getDescription()))
					m_changedDCList.remove(dcInfo);
				else
					isChanged = true;
			}
		}

		return isChanged;
	}

	/**
	 * Checks the local table first, which includes unsaved rows, then does a blocking server
	 * fetch. The row whose GUID equals guiID is skipped in both passes; the local pass compares
	 * GUIDs ignoring case, the server pass exactly.
	 */
	public boolean isDuplicate(String label, String guiID)
			throws PortalException {

		boolean isDuplicate = false;

		try {
			int rowCount = m_DataClassificationTableModel.getRowCount();
			DataClassificationInfo dataClassificationInfo = null;
			// our local cache is most up to date
			for (int i = 0; i < rowCount; i++) {
				dataClassificationInfo = (DataClassificationInfo) m_DataClassificationTableModel
					.getRowObject(i);
				// Names compare case-insensitively, so "Gold" and "GOLD" count as duplicates.
				if (!(dataClassificationInfo.getGUID().equalsIgnoreCase(guiID))
					&& (dataClassificationInfo.getName().equalsIgnoreCase(label))) {
					isDuplicate = true;
					break;
				}
			}

			if (!isDuplicate) {
				ServerPortal serverPortal = HPDManager.getServerPortal();
				IDataClassificationDelegate dataClassificationDelegate = serverPortal
					.getDataClassificationDelegate();

				DataClassificationIterator dcIterator = dataClassificationDelegate
					.fetchDataClassificationList(true);
				DataClassificationInfo info;
				while (dcIterator.hasNext()) {
					info = dcIterator.nextDataClassificationInfo();
					if (!(guiID.equals(info.getGUID()))) {
						if (label.equalsIgnoreCase(info.getName())) {
							isDuplicate = true;
							break;
						}
					}
				}
			}
		}
		catch (PortalException e) {
			throw e;
		}

		return isDuplicate;
	}

	/*
	 * All communication to the server will go through this class.
	 */
	private class DataClassificationContentProvider implements
			IDataClassificationModelListener {
		/**
		 * Obtained from the server portal once at construction; the same delegate serves fetches,
		 * saves and listener registration.
		 */
		private IDataClassificationDelegate dataClassificationDelegate = null;

		/**
		 * Last list received from the server; a portal exception leaves it unchanged, so the error
		 * card appears only if no list was ever received.
		 */
		private DataClassificationIterator dcIterator = null;

		/**
		 * Registers this provider as the delegate's listener as soon as the panel is constructed;
		 * deRegisterListener undoes it.
		 */
		public DataClassificationContentProvider() {
			initialize();
		}

		private void initialize() {
			ServerPortal serverPortal = HPDManager.getServerPortal();
			dataClassificationDelegate = serverPortal
				.getDataClassificationDelegate();
			dataClassificationDelegate.addDCModelListener(this);
		}

		/**
		 * When inSync is false, the result comes back through dataClassificationListFetched. When
		 * true, the call blocks, stores the list and passes it to pm, and shows an error dialog on
		 * failure without touching the table.
		 */
		public void fetchDataClassificationList(boolean refreshFromServer, boolean inSync) {
			if (dataClassificationDelegate != null) {
				if (!inSync)
					dataClassificationDelegate.fetchDataClassificationList(
						refreshFromServer, this);
				else {
					try {
						dcIterator = dataClassificationDelegate.fetchDataClassificationList(refreshFromServer);
						pm.setDataClassification(dcIterator);
					} catch (PortalException e) {
						CommonBaseDialog
							.displayNBUErrorMessage(hpd, getNodeTitle(),  e.getStatusCode(),
								new String[] { e.getMessage() });
					}
				}

			}
		}

		/**
		 * The pending list is cloned before the clear, so emptying m_newDCList cannot change what
		 * the delegate saves.
		 */
		public void createNewDataClassification() {
			hpd.startAnimation();
			// get the latest m_newDCList before saving
			ArrayList newToSave = (ArrayList) m_newDCList.clone();
			dataClassificationDelegate.createNewDataClassification(
					new DataClassificationIterator(newToSave), this);
			m_newDCList.clear();
		}

		/**
		 * Cloned for the same reason as in createNewDataClassification, before m_changedDCList is
		 * cleared.
		 */
		public void updateDataClassification() {
			hpd.startAnimation();
			// get the latest m_changedDCList before saving
			ArrayList changedToSave = (ArrayList) m_changedDCList.clone();
			dataClassificationDelegate.updateDataClassification(
					new DataClassificationIterator(changedToSave), this);
			m_changedDCList.clear();
		}

		/**
		 * Each server callback replaces the cached list and rebuilds the table from it.
		 */
		public void dataClassificationListFetched(DataClassificationEvent event) {
			hpd.stopAnimation();
			hpd.setStatusText("");
			dcIterator = event.getDCListIterator();
			refreshUI();
		}

		public void dataClassificationAdded(DataClassificationEvent event) {
			hpd.stopAnimation();
			dcIterator = event.getDCListIterator();
			refreshUI();
		}

		public void dataClassificationUpdated(DataClassificationEvent event) {
			hpd.stopAnimation();
			dcIterator = event.getDCListIterator();
			refreshUI();
		}

		/**
		 * Stores the message before refreshUI, so the BLANK card can show it when there is no
		 * cached list.
		 */
		public void portalException(PortalExceptionEvent e) {
			hpd.stopAnimation();
			hpd.setStatusText("");
			m_errMessage = e.getPortalException().getMessage();
			CommonBaseDialog
				.displayNBUErrorMessage(hpd, getNodeTitle(), e.getPortalException().getStatusCode(),
					new String[] { m_errMessage });
			refreshUI();
		}

		/**
		 * Forces a rebuild even if the table was already populated, then shares the same list with
		 * pm.
		 */
		private void refreshUI() {
			m_isRefresh = true;
			populateData();
			pm.setDataClassification(dcIterator);
		}

		public void deRegisterListener() {
			if (dataClassificationDelegate != null) {
				dataClassificationDelegate.removeDCModelListener(this);
			}
		}

		/**
		 * Rewinds the iterator and sorts it by ascending rank before every read, so callers always
		 * start from the first and lowest-ranked entry.
		 */
		public DataClassificationIterator getDataClassification() {
			if (dcIterator != null) {
				dcIterator.reset();
				dcIterator.sort(s_DataClassificationComparator);
			}

			return dcIterator;
		}

	}

	/**
	 * Holds the table rows in rank order; moves swap both position and rank so the two stay in
	 * step.
	 */
	private class DataClassificationTableModel extends AbstractTableModel
			implements VMultiViewModel {

		private Preferences tableRootPrefs;

		private static final String EMPTY_STRING = "";

		private static final String COL_ORDER_DELIMITER = " ";

		/**
		 * Column identifiers used in the column-order preference; index order matches
		 * columnHeaders.
		 */
		private int[] columnIDs = new int[] { 0, 1, 2, 3 };

		private String columnHeaders[] = { LocalizedConstants.CH_Rank,
				LocalizedConstants.CH_Name, LocalizedConstants.CH_Description,
				LocalizedConstants.CH_ClassificationID };
		
		/**
		 * Written as the initial column order ("0 1 2 -1 ") when the user has no saved order.
		 */
		private int[] defaultColumns = new int[] { 0, 1, 2, -1};

		private ArrayList m_Data = new ArrayList(10);

		public DataClassificationTableModel() {
			super();
			// hard coded preferences
			saveDefaultColumnOrderPreferences(defaultColumns);
		}

		/**
		 * Opens the preference node (package node, then "JVTable", then this model's class name)
		 * on first use. It writes a column order only when none is stored, so a layout the user
		 * saved is never overwritten. Example: {0,1,2,-1} is stored as "0 1 2 -1 ".
		 */
		private void saveDefaultColumnOrderPreferences(int[] icolumns) {
			if (tableRootPrefs == null) {
				tableRootPrefs = Preferences.userNodeForPackage(getClass());
				// Models in the common package tree are rejected, so per-model preferences stay
				// outside that tree.
				if (tableRootPrefs.absolutePath().startsWith("/vrts/common")) // NON-NLS
					throw new IllegalArgumentException(
						"JVTable VTableModel implementation defined in /vrts/common or sub-directory, not allowed"); // NON-NLS

				tableRootPrefs = tableRootPrefs.node("JVTable"); // NON-NLS
				tableRootPrefs = tableRootPrefs.node(getModelIdentifier());
			}

			String value = tableRootPrefs.get("columnOrders", EMPTY_STRING); // NON-NLS
			if (value.equals(EMPTY_STRING)) {
				StringBuffer buffer = new StringBuffer(icolumns.length * 2);
				for (int i = 0; i < icolumns.length; i++) {
					buffer.append(icolumns[i]);
					buffer.append(COL_ORDER_DELIMITER);
				}
				tableRootPrefs.put("columnOrders", buffer.toString()); // NON-NLS
			}
		}

		/**
		 * Column 0 parses the value as an int and throws NumberFormatException on non-numeric
		 * text; the change is written into the shared row object.
		 */
		public void setValueAt(Object aValue, int row, int col) {
			DataClassificationInfo dataClassificationInfoRow = (DataClassificationInfo) m_Data
				.get(row);
			switch (col) {
			case 0:
				dataClassificationInfoRow.setRank(Integer.parseInt(aValue
					.toString()));
				break;
			case 1:
				dataClassificationInfoRow.setName(aValue.toString());
				break;
			case 2:
				dataClassificationInfoRow.setDescription(aValue.toString());
				break;
			case 3:
				dataClassificationInfoRow.setGUID(aValue.toString());
				break;
			default:
				break;
			}
			fireTableCellUpdated(row, col);
		}

		/**
		 * The list is stored by reference, so later moves and edits change the list that
		 * populateData built.
		 */
		public void setData(ArrayList dataClassificationInfo) {
			m_Data = dataClassificationInfo;
			// hard coded preferences
			saveDefaultColumnOrderPreferences(defaultColumns);
			fireTableDataChanged();
		}

		public int getColumnCount() {
			return columnIDs.length;
		}

		/**
		 * Every column is reported as String, matching getValueAt, which turns the rank into text.
		 */
		public Class getColumnClass(int col) {
			return String.class;
		}

		public String getColumnIdentifier(int column) {
			return String.valueOf(columnIDs[column]);
		}

		public String getColumnName(int column) {
			return columnHeaders[column];
		}

		public Object getValueAt(int row, int column) {
			DataClassificationInfo dataClassificationInfoRow = (DataClassificationInfo) m_Data
				.get(row);
			String strValue = null;
			switch (column) {
			case 0:
				strValue = String.valueOf(dataClassificationInfoRow.getRank());
				break;
			case 1:
				strValue = dataClassificationInfoRow.getName();
				break;
			case 2:
				strValue = dataClassificationInfoRow.getDescription();
				break;
			case 3:
				strValue = dataClassificationInfoRow.getGUID();
				break;
			default:
				strValue = EMPTY_STRING;
				break;
			}
			return strValue;
		}

		public String getModelIdentifier() {
			return DataClassificationTableModel.class.getName();
		}

		public int getRowCount() {
			return m_Data.size();
		}

		/**
		 * The GUID is the row key; unsaved rows use their temporary "*n" IDs.
		 */
		public Object getRowKey(int row) {
			return ((DataClassificationInfo) this.m_Data.get(row)).getGUID();
		}

		public Object getRowObject(int row) {
			return this.m_Data.get(row);
		}

		public void addRow(Object newRow) {
			m_Data.add(newRow);
			fireTableDataChanged();
		}

		/**
		 * Example: with 3 rows, index 2 stays 2 and nothing is swapped; index 0 becomes 1.
		 */
		public int moveDown(int oldIndex) {
			int newIndex = oldIndex;
			if (oldIndex < m_Data.size() - 1) {
				newIndex = oldIndex + 1;
				swapObjects(oldIndex, newIndex);
			}
			return newIndex;
		}

		public int moveUp(int oldIndex) {
			int newIndex = oldIndex;
			if (oldIndex > 0) {
				newIndex = oldIndex - 1;
				swapObjects(oldIndex, newIndex);
			}

			return newIndex;
		}

		/**
		 * Swapping ranks together with positions keeps the rank column ascending from top to
		 * bottom. Example: row 0 (rank 1) and row 1 (rank 2) swap places, and the row now at 0
		 * takes rank 1.
		 */
		private void swapObjects(int oldIndex, int newIndex) {
			DataClassificationInfo oldRow = (DataClassificationInfo) m_Data
				.get(oldIndex);
			DataClassificationInfo newRow = (DataClassificationInfo) m_Data
				.get(newIndex);
			int oldRank = oldRow.getRank();
			oldRow.setRank(newRow.getRank());
			newRow.setRank(oldRank);
			m_Data.set(newIndex, oldRow);
			m_Data.set(oldIndex, newRow);
			fireTableDataChanged();
		}

	}

	/**
	 * Modal dialog for creating or renaming a classification; it only updates the outer pending
	 * lists and the table, never the server.
	 */
	private class DataClassificationDialog extends BaseDialog {

		/**
		 * Prefix for temporary GUIDs, combined with the m_GUID counter.
		 */
		public static final String NEW_DC_INDICATOR = "*";  

		private CommonLabel nameLabel;

		private CommonLabel descriptionLabel;

		private CommonTextField nameTextField;

		private CommonTextField descriptionTextField;

		private DataClassificationInfo existingDCInfo;

		public DataClassificationDialog(String title) {
			this(title, null);
		}

		/**
		 * A null selectedRowObject selects create mode; otherwise the fields are prefilled and OK
		 * edits that row.
		 */
		public DataClassificationDialog(String title,
				DataClassificationInfo selectedRowObject) {
			super(hpd, title, true, null);
			existingDCInfo = selectedRowObject;
			addComponents();
			populateData();
		}

		private void addComponents() {
			setLayout(new BorderLayout());
			JPanel mainPanel = new JPanel(new GridBagLayout());

			nameLabel = new CommonLabel(LBc_DCName);
			nameTextField = new CommonTextField();
			nameLabel.setLabelFor(nameTextField);
			nameTextField.addValidator(new DefaultLabelValidator());
			// The name is limited to 128 characters and checked by the label validator; the
			// description has no length limit here.
			nameTextField.setMaximumLength(128);

			descriptionLabel = new CommonLabel(LBc_DCDescription);
			descriptionTextField = new CommonTextField();
			descriptionLabel.setLabelFor(descriptionTextField);
			descriptionTextField.setPreferredSize(new Dimension(350, 20));

			JPanel namePanel = new JPanel(new GridBagLayout());

			GUIHelper.addTo(namePanel, nameLabel, 0, 0, 1, 1, 0.5, 0.0, 18, 2,
				new Insets(5, 5, 5, 5), 0, 0);
			GUIHelper.addTo(namePanel, nameTextField, 0, 1, 1, 1, 1.0, 0.0,
				18, 2, new Insets(5, 5, 5, 5), 0, 0);
			GUIHelper.addTo(namePanel, descriptionLabel, 0, 2, 1, 1, 0.5, 0.0,
				18, 2, new Insets(5, 5, 5, 5), 0, 0);
			GUIHelper.addTo(namePanel, descriptionTextField, 0, 3, 1, 1, 1.0,
				0.0, 18, 2, new Insets(5, 5, 5, 5), 0, 0);

			GUIHelper.addTo(mainPanel, namePanel, 0, 0, 1, 1, 1.0, 1.0, 18, 1,
				new Insets(10, 5, 15, 5), 0, 0);
			GUIHelper.addTo(mainPanel, createButtonPanel(), 0, 1, 1, 1, 1.0,
				0.0, 12, 2, new Insets(15, 5, 10, 5), 0, 0);

			add(mainPanel, BorderLayout.CENTER);
			// Enter in a field triggers OK.
			getRootPane().setDefaultButton(getButton("OK"));

			// allow the name field to take focus
			nameTextField.setFocusable(true);
			setHelp();
			pack();

		}

		private void populateData() {
			if (existingDCInfo != null) {
				nameTextField.setText(existingDCInfo.getName());
				descriptionTextField.setText(existingDCInfo.getDescription());
			}
		}

		private void setHelp() {
			HelpTopicInfo helpTopicInfo = new HelpTopicInfo("Main",
				"HEIDD_DATA_CLASSIFICATION_NEWCHG"); // NON-NLS
			setHelpTopicInfo(helpTopicInfo);
		}

		/**
		 * The GUID is chosen before validation, so a failed attempt in create mode still uses up
		 * one counter value. Example: with m_GUID at 0, the first new entry gets "*1".
		 */
		protected void okButton_clicked() {
			String guiID = null;
			if (existingDCInfo != null)
				guiID = existingDCInfo.getGUID();
			else
				guiID = NEW_DC_INDICATOR + String.valueOf(++m_GUID);

			String newName = nameTextField.getText();
			String newDescription = descriptionTextField.getText();

			if (!isValidInput(guiID))
				return;

			// A new entry gets the next rank, is appended both to the pending list and to the
			// table, and becomes the selected row.
			if (existingDCInfo == null) {
				DataClassificationInfo dataClassificationInfo = new DataClassificationInfo(
					guiID, newName, newDescription, ++m_MaxRank);
				m_newDCList.add(dataClassificationInfo);
				m_DataClassificationTableModel.addRow(dataClassificationInfo);
				int newSelection = m_DataClassificationTableModel.getRowCount() - 1;
				m_DataClassificationTable
					.setSelectedDataModelRows(new int[] { newSelection });
			}
			else {
				// If a pending copy exists, it is updated in place. Otherwise a clone of the row
				// is queued, so the table row and the queued copy stay separate objects.
				if (m_newDCList.contains(existingDCInfo)) {
					DataClassificationInfo info = (DataClassificationInfo) m_newDCList
						.get(m_newDCList.indexOf(existingDCInfo));
					info.setName(newName);
					info.setDescription(newDescription);
				}
				else if (m_changedDCList.contains(existingDCInfo)) {
					DataClassificationInfo info = (DataClassificationInfo) m_changedDCList
						.get(m_changedDCList.indexOf(existingDCInfo));
					info.setName(newName);
					info.setDescription(newDescription);
				}
				else {
					DataClassificationInfo info = (DataClassificationInfo) existingDCInfo
						.clone();
					info.setName(newName);
					info.setDescription(newDescription);
					m_changedDCList.add(info);
				}

				// Relies on the selection still being the row the dialog opened for; setValueAt
				// then writes the new text into that table row.
				int[] existingRowIndex = m_DataClassificationTable
					.getSelectedDataModelRows();
				m_DataClassificationTableModel.setValueAt(newName,
					existingRowIndex[0], 1);
				m_DataClassificationTableModel.setValueAt(newDescription,
					existingRowIndex[0], 2);
			}

			dispose();
		}

		/**
		 * Shows a wait cursor while the checks run, since the duplicate check can call the server.
		 * Any failed check throws, and its message is shown with status 0; the finally block puts
		 * the previous cursor back in every case.
		 */
		private boolean isValidInput(String guiID) {
			String label = nameTextField.getText();
			boolean isValid = true;
			Window parentWindow = Util.getWindow(DataClassificationDialog.this);
			Cursor saveCursor = parentWindow.getCursor();
			parentWindow.setCursor(WAIT_CURSOR);
			try {
				// 1st check for blank to have a "special" ctrl error
				if (SharedUtil.isBlank(label)) {
					// A blank name is checked first so it gets its own message instead of a
					// duplicate error.
					throw new Exception(ERROR_Invalid_DCName);
				}

				// 2nd check "any" field value is not allowed
				if (label.equals(vrts.nbu.LocalizedConstants.ANY_STRING)) {
					throw new Exception(
						SharedUtil.format(ERROR_Any_DCName_Not_Allowed, label));
				}

				// 3rd check duplication of the label
				if (isDuplicate(label, guiID)) {
					throw new Exception(SharedUtil.format(
						ERROR_Duplicate_DCName, label));
				}
			}
			catch (Exception e) {
				isValid = false;
				CommonBaseDialog
					.displayNBUErrorMessage(hpd,
						DataClassificationDialog.this.getTitle(), 0, new String[] { e
							.getMessage() });
			}
			finally {
				if (saveCursor != null)
					parentWindow.setCursor(saveCursor);
			}
			return isValid;
		}
	}

	/**
	 * Orders by ascending rank, so rank 1 sorts before rank 2 and equal ranks compare as 0.
	 */
	private static class DataClassificationComparator implements Comparator {
		public int compare(Object o1, Object o2) {
			int rank1 = ((DataClassificationInfo) o1).getRank();
			int rank2 = ((DataClassificationInfo) o2).getRank();
			return (rank1 > rank2 ? 1 : (rank1 < rank2 ? -1 : 0));
		}
	}
}
