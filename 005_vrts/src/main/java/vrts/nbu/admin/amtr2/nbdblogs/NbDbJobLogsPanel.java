/*
 * Swing panel that lists the error-log entries of a single job in a table, with a header label
 * showing the server and row count. Each call to getNbdbLogFetcher creates a fetcher for the
 * current job ID. Model changes and selection changes both refresh the title. Activating a row
 * opens NbdbJobDetailsDialog, but only when exactly one row is selected.
 */
package vrts.nbu.admin.amtr2.nbdblogs;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;

import vrts.common.swing.JVLabel;
import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVTable;
import vrts.common.swing.table.CustomAlignedHeaderCellRenderer;
import vrts.shared.utilities.SharedUtil;

/**
 * Nb Error Logs Panel for Job. The panel will display Error database logs
 * related to given Job Id.
 */
public class NbDbJobLogsPanel extends NbdbLogsPanel implements ActionListener, LocalizedConstants {

	private static final long serialVersionUID = -2918138070804943127L;
	private int jobId;
	/**
	 * Owner frame for the details dialog; it may be null, as in main.
	 */
	private Frame parent;
	private JVTable jvTable = null;
	private NbJobDbLogFetcher fetcher = null;
	private JVLabel titleLabel;
	private JVMultiViewPane multiViewPane = null;

	public NbDbJobLogsPanel(Frame parent, String serverName, int jobId) {
		super(serverName);
		this.jobId = jobId;
		this.parent = parent;
		initialize();
	}

	/**
	 * Only fetchers created later by getNbdbLogFetcher pick up the new ID.
	 */
	public void setJobId(int jobId) {
		this.jobId = jobId;
	}

	private void initialize() {

		multiViewPane = new JVMultiViewPane(getNbdbLogsDataModel());
		// A zero preferred size keeps the table from dictating the panel size, so the BorderLayout
		// centre takes the remaining space.
		multiViewPane.setPreferredSize(new Dimension(0, 0));

		jvTable = multiViewPane.getTable();
		// The model is given the table it backs.
		getNbdbLogsDataModel().setTable(jvTable);
		jvTable.setRowSelectionAllowed(true);
		jvTable.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				updateTitle();
			}
		});

		jvTable.addActionListener(this);
		// Single selection matches actionPerformed, which only acts when exactly one row is
		// selected.
		jvTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		JTableHeader header = jvTable.getTableHeader();
		TableCellRenderer renderer = header.getDefaultRenderer();
		header.setDefaultRenderer(new CustomAlignedHeaderCellRenderer(renderer, 3, SwingConstants.LEFT));

		add(multiViewPane, BorderLayout.CENTER);

		JPanel headerPanel = new JPanel();
		headerPanel.setBorder(UIManager.getBorder("TableHeader.cellBorder"));
		headerPanel.setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();

		gbc.insets = new Insets(5, 5, 5, 0);
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.weightx = 0;
		// The label shows only the server name until the first updateTitle call.
		titleLabel = new JVLabel(getServerName());
		headerPanel.add(titleLabel, gbc);

		gbc.gridx = 1;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 1;
		// This empty label takes all extra width (weightx 1), which keeps the title pinned to the
		// left.
		headerPanel.add(new JVLabel(), gbc);

		add(headerPanel, BorderLayout.NORTH);
	}

	/**
	 * For example, with server "m1" and 5 rows, the title becomes "Error Logs on m1 Total: 5". The
	 * null check covers calls that arrive before initialize has built the label.
	 */
	private void updateTitle() {

		String title = SharedUtil.format(ErrorDb_JobDetails_HeaderTitle,
				new String[] { getServerName(), Integer.toString(getNbdbLogsDataModel().getRowCount()) });

		if (titleLabel != null)
			titleLabel.setText(title);
	}

	public void tableChanged(TableModelEvent e) {
		updateTitle();
	}

	public JVTable getTable() {
		return jvTable;
	}

	/**
	 * A new fetcher is created on each call, and it captures the jobId current at that moment.
	 */
	public NbdbLogFetcher getNbdbLogFetcher() {
		fetcher = new NbJobDbLogFetcher(getServerName(), jobId, getNbdbLogsDataModel());
		return fetcher;
	}

	/**
	 * Both delay and interval are zero here, unlike NbdbAllLogsPanel, which derives them from
	 * fetchingInterval.
	 */
	public long getDelayTime() {
		return 0;
	}

	public long getIntervalTime() {
		return 0;
	}

	public void actionPerformed(ActionEvent e) {
		NbdbLogsData[] selectedlogsData = getSelectedLogsData();
		if (selectedlogsData != null && selectedlogsData.length == 1) {
			NbdbJobDetailsDialog detailsDialog = new NbdbJobDetailsDialog(parent, selectedlogsData[0]);
			detailsDialog.setVisible(true);
		}
	}

	/**
	 * Standalone harness that shows the panel with no parent frame and job 12.
	 */
	static public void main(String[] args) {
		NbDbJobLogsPanel x = new NbDbJobLogsPanel(null, "System Logs Panel", 12);
		JFrame f = new JFrame();
		f.add(x);
		f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		f.pack();
		f.setVisible(true);
	}
}
