/*
 * Swing panel that lists problem logs of a chosen type from the last duration hours, refreshing
 * every fetchingInterval minutes. A checkbox toggles the shared no-job-ID filter and refetches the
 * data. Table actions and selection changes are re-broadcast to listeners registered on the panel.
 * When a model change arrives, the title is updated and the activity monitor's busy animation is
 * hidden.
 */
package vrts.nbu.admin.amtr2.nbdblogs;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagLayout;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;

import vrts.common.swing.JVCheckBox;
import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVTable;
import vrts.common.swing.table.CustomAlignedHeaderCellRenderer;
import vrts.common.utilities.TableSelectionListener;
import vrts.nbu.admin.amtr2.ActivityMonitor;
import vrts.shared.utilities.SharedUtil;

/**
 * NB 24 Hours Error Logs Panel. The panel will display Job log's on local
 * server or master server
 */
public class NbdbAllLogsPanel extends NbdbLogsPanel implements ActionListener, LocalizedConstants {

	private static final long serialVersionUID = 2758279354245385470L;
	private JVMultiViewPane multiViewPane = null;
	private JVTable jvTable = null;
	private Nb24HrDbLogsFetcher fetcher = null;
	/**
	 * Last non-zero execution time reported by the fetcher, in milliseconds, used by getDelayTime.
	 */
	private long lastExecutionTime;
	private ArrayList<ActionListener> actionListeners = new ArrayList<ActionListener>(5);
	private ArrayList<TableSelectionListener> selectionListeners = new ArrayList<TableSelectionListener>(5);
	protected ActivityMonitor activityMonitor;
	/**
	 * In minutes; it is converted to milliseconds wherever it is used.
	 */
	private long fetchingInterval = 15;
	private String type;
	private int duration;
	private JVCheckBox shwLogs;

	public NbdbAllLogsPanel(ActivityMonitor activityMonitor, Frame parent, String serverName, String type,
			int duration, long fetchingInterval) {
		super(serverName);
		
		this.activityMonitor = activityMonitor;
		this.fetchingInterval = fetchingInterval;
		this.type = type;
		this.duration = duration;
		initialize();
	}

	private void initialize() {

		multiViewPane = new JVMultiViewPane(getNbdbLogsDataModel());
		multiViewPane.setPreferredSize(new Dimension(0, 0));

		jvTable = multiViewPane.getTable();
		getNbdbLogsDataModel().setTable(jvTable);
		jvTable.setRowSelectionAllowed(true);
		jvTable.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				// Registered listeners are told first, and then the "selected" count in the title
				// is refreshed.
				forwardSelectionNotification();
				updateTitle();
			}
		});

		jvTable.addActionListener(this);
		jvTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

		JTableHeader header = jvTable.getTableHeader();
		TableCellRenderer renderer = header.getDefaultRenderer();
		header.setDefaultRenderer(new CustomAlignedHeaderCellRenderer(renderer, 3, SwingConstants.LEFT));

		JPanel headerPanel = new JPanel();
		headerPanel.setBorder(UIManager.getBorder("TableHeader.cellBorder"));
		headerPanel.setLayout(new GridBagLayout());
		shwLogs = new JVCheckBox(ONLY_SHOW_LOGS);
		// The item listener is added after this call, so the initial selection does not call
		// setbNoJobLogs.
		shwLogs.setSelected(true);
		shwLogs.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				// The busy animation shown here is hidden again in tableChanged once the reload
				// updates the model.
				activityMonitor.showBusyAnimation();
				// This static setter changes the filter for fetchers in general, not just this
				// panel's fetcher.
				NbdbLogFetcher.setbNoJobLogs(e.getStateChange()==ItemEvent.SELECTED);
				refreshData();
			}
		});
		
		add(shwLogs, BorderLayout.PAGE_START);
		add(multiViewPane, BorderLayout.CENTER);

	}

	public JVMultiViewPane getView() {
		return this.multiViewPane;
	}

	public Transferable getTransferable() {
		return this.multiViewPane.getTransferable();
	}

	private void updateTitle() {

		// For example, with 12 rows, duration 24 and 2 selected rows, the title becomes "12 Error
		// Logs for last 24 hours (2 selected)".
		String[] paramString = new String[3];
		paramString[0] = (nbdblogsDataModel.getRowCount() + "");
		paramString[1] = (this.duration + "");
		paramString[2] = (jvTable.getSelectedRows().length + "");
		multiViewPane.setTableTitleText(SharedUtil.format(ErrorDb_Info_Title, paramString));
	}

	public void actionPerformed(ActionEvent e) {
		for (int i = 0; i < this.actionListeners.size(); i++) {
			ActionListener listener = this.actionListeners.get(i);

			// The event is re-fired with this panel as its source. 1001 is
			// ActionEvent.ACTION_PERFORMED, and the table's action command is kept.
			listener.actionPerformed(new ActionEvent(this, 1001, e.getActionCommand()));
		}
	}

	public void addActionListener(ActionListener listener) {
		this.actionListeners.add(listener);
	}

	public void removeActionListener(ActionListener listener) {
		this.actionListeners.remove(listener);
	}

	public void addSelectionListener(TableSelectionListener listener) {
		this.selectionListeners.add(listener);
	}

	public void removeSelectionListener(TableSelectionListener listener) {
		this.selectionListeners.remove(listener);
	}

	private void forwardSelectionNotification() {
		for (int i = 0; i < this.selectionListeners.size(); i++) {
			TableSelectionListener listener = this.selectionListeners.get(i);

			listener.selectionChanged();
		}
	}

	public void tableChanged(TableModelEvent e) {
		updateTitle();
		this.activityMonitor.hideBusyAnimation();
	}

	public JVTable getTable() {
		return jvTable;
	}

	/**
	 * The existing fetcher receives only the new type; it keeps the duration it was built with.
	 * Fetchers created later by getNbdbLogFetcher use the new duration.
	 */
	public void setPreferences(String type, int duration, long fetchingInterval) {
		this.fetchingInterval = fetchingInterval;
		this.type = type;
		this.duration = duration;

		if (this.fetcher != null) {
			this.fetcher.setType(type);
		}
		refreshData();
	}

	public NbdbLogFetcher getNbdbLogFetcher() {
		fetcher = new Nb24HrDbLogsFetcher(getServerName(), nbdblogsDataModel, duration, type);
		return fetcher;
	}

	/**
	 * With a 15-minute interval (900,000 ms) and the last execution 300,000 ms ago, the delay is
	 * 600,000 ms. If more than 900,000 ms have passed, the delay is 0. An execution time of 0
	 * keeps the previous lastExecutionTime. With no fetcher yet, the delay is 0.
	 */
	public long getDelayTime() {
		long delay = 0;
		if (fetcher != null) {
			long startTime = System.currentTimeMillis();
			long executionTime = fetcher.getExecutionTime();

			lastExecutionTime = executionTime == 0 ? lastExecutionTime : executionTime;
			delay = startTime - lastExecutionTime;
			delay = (delay > (fetchingInterval * 60L * 1000L)) ? 0 : (fetchingInterval * 60L * 1000L) - delay;
		}
		return delay;
	}

	public void destroy() {
		super.destroy();
		// Clearing the fetcher makes getDelayTime return 0 afterwards.
		this.fetcher = null;
	}

	public long getIntervalTime() {
		return fetchingInterval * 60L * 1000L;
	}
}
