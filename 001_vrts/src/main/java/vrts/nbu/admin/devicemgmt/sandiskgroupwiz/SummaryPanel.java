/*
 * Builds a read-only, two-column table that summarizes the disk pool settings chosen earlier in
 * the wizard. createMainPanel must run before initialize, because it creates the table that
 * initialize fills. Each call to initialize takes the pool DTO and rebuilds the shared row list.
 * createOpenStorageDGSummary first appends the server, type and volume rows, then
 * fillDiskPoolDetails appends the remaining rows and hands the whole list to the model. The same
 * DTO is passed unchanged to the next panel.
 */
package vrts.nbu.admin.devicemgmt.sandiskgroupwiz;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.table.DefaultTableCellRenderer;

import vrts.common.swing.JVScrollPane;
import vrts.common.swing.JVTable;
import vrts.common.utilities.CommonFormattedWizard;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.DiskVolumeInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDGEditableProperties;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;
import vrts.shared.utilities.Debug;

/**
 * SummaryPanel class allows user to view the summary of the attributes being
 * set for the storage pool.
 */
public class SummaryPanel extends NBDGWizardPanel {
	/**
	 * Construct a SummaryPanel.
	 * 
	 * @param wizard
	 *            Formatted wizard that this panel exists in.
	 * @param wizardInfo
	 *            object containing all shared information in wizard panels.
	 */
	public SummaryPanel(final CommonFormattedWizard wizard,
			final NBDGWizardInfo wizardInfo) {
		this(wizard, wizardInfo, false);
	}

	/**
	 * Construct a SummaryPanel.
	 * 
	 * @param wizard
	 *            Formatted wizard that this panel exists in.
	 * @param wizardInfo
	 *            object containing all shared information in wizard panels.
	 * @param sharedPanel
	 *            whether or not this panel can appear in the wizard as the first
	 *            panel or not
	 */
	public SummaryPanel(final CommonFormattedWizard wizard,
			final NBDGWizardInfo wizardInfo, final boolean sharedPanel) {
		// Registers this panel as number 12. getPreviousPanel and getNextPanel place it between
		// panels 11 and 13, and it returns 11 whether or not it is shared.
		super(12, wizard, wizardInfo,
				LB_Summary, LB_NBDG_Wizard_Summary_SubHeader, sharedPanel);

	}

	/**
	 * Get the panel identifier of the next panel.
	 */
	public int getNextPanel() {
		return 13;
	}

	/**
	 * Get the panel identifier of the previous panel.
	 */
	public int getPreviousPanel() {
		return 11;
	}

	/**
	 * Get the argument to pass to the next panel.
	 */
	public Object getNextArgument() {
		// Returns the DTO that initialize stored, or null if initialize has not run yet.
		return m_nbdgDTO;
	}

	private DiskPoolSummaryTableModel m_tableModel;
	private JVTable tableView;
	private Object[] m_mediaServers;
	/**
	 * Rows in display order. Both row-building methods append to this list, so their call order in
	 * initialize fixes the order of the table rows.
	 */
	private ArrayList<DiskPoolSummaryInfo> data;
	NBDGEditableProperties m_nbdgDTO; // holds the dto passed in

	/**
	 * Expects an NBDGEditableProperties. Any other type throws ClassCastException before any rows
	 * are built.
	 */
	public void initialize(Object _obj) {
		m_nbdgDTO = (NBDGEditableProperties) _obj;

		// A fresh list on every call, so that returning to this panel does not repeat the rows
		// added last time.
		data = new ArrayList<DiskPoolSummaryInfo>();
		// Must run before fillDiskPoolDetails: it appends the first rows to data, and
		// fillDiskPoolDetails then appends the rest and calls setData.
		final DiskPoolSummaryTableModel m_tableModel = createOpenStorageDGSummary();
		fillDiskPoolDetails(m_tableModel);
		tableView.setModel(m_tableModel);

		// Draws the label column in bold. It reuses the table's own font name at a fixed size of
		// 13.
		DefaultTableCellRenderer renderer = new DefaultTableCellRenderer() {
			Font fontBold = new Font(tableView.getFont().getFontName(),
					Font.BOLD, 13);

			public Component getTableCellRendererComponent(JTable table,
					Object value, boolean isSelected, boolean hasFocus,
					int row, int column) {
				super.getTableCellRendererComponent(table, value,
						isSelected, hasFocus, row, column);
				setFont(fontBold);
				return this;
			}
		};
		// Column 0 holds the row labels, so only labels are bold and the values keep the default
		// font.
		tableView.getColumnModel().getColumn(0).setCellRenderer(renderer);
		tableView.adjustColumnWidthsToPreferredSize();
	}

	public HelpTopicInfo getHelpTopicInfo() {
		String helpSet = "Wizard";

		if (m_helpTopicInfo == null) {
			m_helpTopicInfo = new HelpTopicInfo(helpSet,
					"HSIDD_NBDG_SUMMARY_HELP");
		}

		return m_helpTopicInfo;
	}

	/**
	 * Create the main panel to be inserted into the standard format.
	 */
	protected Component createMainPanel() {
		JPanel panel = new JPanel(new GridBagLayout());
		GUIHelper.addTo(panel, createInnerPanel(), 0, 0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5,
						0, 0, 0), 1.0, 1.0);

		return panel;
	}

	private Component createInnerPanel() {
		JPanel panel = new JPanel(new GridBagLayout());
		JPanel textPanel = getTextPanel(LB_NBDG_Wizard_SummaryText); // summary
																		// panel
																		// text
		JPanel detailsPanel = getDetailsPanel(); // table of summary details

		GUIHelper.addTo(panel, textPanel, 0, 0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE, new Insets(0, 0, 0, 10), 1.0,
				0.0);

		GUIHelper.addTo(panel, detailsPanel, 0, 1, GridBagConstraints.NORTHWEST,
				GridBagConstraints.BOTH, new Insets(5, 0, 0, 5), 1.0, 1.0, 2, 1);

		return panel;
	}

	private JPanel getDetailsPanel() {
		JPanel panel = new JPanel(new GridBagLayout());

		// Tracks the viewport width only while the table is narrower than its parent. A narrow
		// table stretches to fill the view, and a wider one keeps its width so the horizontal
		// scroll bar can appear. Both overrides assume the table already has a parent.
		tableView = new JVTable() {
			public boolean getScrollableTracksViewportWidth() {
				return getSize().width < getParent().getSize().width ? true
						: false;
			}

			public void setSize(Dimension d) {
				// Widens any size smaller than the parent's width to that width, so the table
				// never leaves a gap to its right.
				if (d.width < getParent().getSize().width) {
					d.width = getParent().getSize().width;
				}
				super.setSize(d);
			}
		};

		// With no header and no selection, the table acts purely as a label/value display.
		tableView.setTableHeader(null);
		tableView.setRowSelectionAllowed(false);
		tableView.setColumnSelectionAllowed(false);
		tableView.setCellSelectionEnabled(false);
		tableView.setBackgroundAlternatingByRow(false);

		JVScrollPane scrollPane = new JVScrollPane(tableView);
		scrollPane
				.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
		scrollPane
				.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scrollPane.setPreferredSize(new Dimension(300, 300));

		GUIHelper.addTo(panel, scrollPane, 0, 0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 1.0, 0.0);

		return panel;
	}

	/**
	 * Initializes and loads the model
	 */
	private void fillDiskPoolDetails(final DiskPoolSummaryTableModel model) {

		try {
			DiskPoolSummaryInfo row1 = new DiskPoolSummaryInfo(LB_DiskGrpDetails,
					"");
			data.add(row1);
			DiskPoolSummaryInfo row2 = new DiskPoolSummaryInfo(LB_DiskGrpName,
					m_nbdgDTO.getName());
			data.add(row2);
			// The snapshot and replication rows appear only when all four tests pass: a single
			// storage server, a type other than AdvancedDisk, a type not starting with PureDisk,
			// and a selected server that is not cloud-enabled.
			if (!(getWizardInfo().isMultipleStorageServersAllowed())
					&& !getWizardInfo().getSelectedSTSType().equals(
							"AdvancedDisk")
					&& !getWizardInfo().getSelectedSTSType().startsWith(
							"PureDisk")&& !getWizardInfo().getSelectedOpenStorageServer().isCloudEnabled()) {

				DiskPoolSummaryInfo row3 = new DiskPoolSummaryInfo(
						LB_NBDG_Wizard_Configured_For_Snapshots,
						String.valueOf(getWizardInfo().isSnapshotEnabled()));
				data.add(row3);
				// The primary flag is read only from the first selected volume, so this needs a
				// non-empty volume list.
				if (getWizardInfo().isSnapshotEnabled()) {
					String primaryLabel = LB_NBDG_Wizard_Primary + ":";
					DiskPoolSummaryInfo row4 = new DiskPoolSummaryInfo(primaryLabel,
							String.valueOf(getWizardInfo().getSelectedDiskVolumeList()[0]
									.isPrimary()));
					data.add(row4);

				}
				String replicationLabel = LB_NBDG_Wizard_Replication + ":";
				DiskPoolSummaryInfo row5 = new DiskPoolSummaryInfo(replicationLabel,
						getReplication(getWizardInfo().getSelectedDiskVolumeList()[0]));
				data.add(row5);
			}

			// Water marks are listed only when snapshots are disabled.
			if (getWizardInfo().isSnapshotEnabled() == false) {
				DiskVolumeInfo[] volList = getWizardInfo().getSelectedDiskVolumeList();
				long usableSize = 0;
				long rawSize = 0;
				boolean isUnKnownCapacity = false;
				// The guard checks only for a null list and a null first element.
				if (volList != null && volList[0] != null) {
					for (int i = 0; i < volList.length; i++) {
						usableSize += volList[i].getUsableSize();
						rawSize += volList[i].getRawSize();
						// The loop stops at the first volume whose capacity is unknown. The flag
						// is therefore true exactly when at least one volume reports unknown
						// capacity.
						isUnKnownCapacity = volList[i].isUnKnownCapacity();
						if (isUnKnownCapacity) {
							break;
						}
					}
				}
				// For example, if any one of three volumes has unknown capacity, both water-mark
				// cells show "---" instead of the DTO's values.
				if (isUnKnownCapacity) {
					DiskPoolSummaryInfo row6 = new DiskPoolSummaryInfo(LB_NBDG_Wizard_HWaterMark,
							String.valueOf("---"));
					data.add(row6);
					DiskPoolSummaryInfo row7 = new DiskPoolSummaryInfo(LB_NBDG_Wizard_LWaterMark,
							String.valueOf("---"));
					data.add(row7);
				} else {
					DiskPoolSummaryInfo row6 = new DiskPoolSummaryInfo(LB_NBDG_Wizard_HWaterMark,
							String.valueOf(m_nbdgDTO.getHighWaterMark()));
					data.add(row6);
					DiskPoolSummaryInfo row7 = new DiskPoolSummaryInfo(LB_NBDG_Wizard_LWaterMark,
							String.valueOf(m_nbdgDTO.getLowWaterMark()));
					data.add(row7);
				}
			}

			DiskPoolSummaryInfo row8 = null;
			// A value of -1 means no limit. It is shown with the unlimited label rather than the
			// number.
			if (m_nbdgDTO.getMaxIOStreams() != -1) {
				row8 = new DiskPoolSummaryInfo(LB_NBDG_Wizard_MIOS,
						String.valueOf(m_nbdgDTO.getMaxIOStreams()));
			} else {
				row8 = new DiskPoolSummaryInfo(LB_NBDG_Wizard_MIOS,
						LB_MIOSUNLIMITED);
			}
			data.add(row8);
			DiskPoolSummaryInfo row9 = null;
			// A null comment is shown as an empty cell.
			if (m_nbdgDTO.getComment() == null) {
				row9 = new DiskPoolSummaryInfo(LB_NBDG_Wizard_Comments, "");
			} else {
				row9 = new DiskPoolSummaryInfo(LB_NBDG_Wizard_Comments,
						m_nbdgDTO.getComment());
			}
			data.add(row9);
			// This line is reached only if nothing above threw. Any exception, including one from
			// createOpenStorageDGSummary's rows, is only printed through Debug, and the model is
			// left without data.
			model.setData(data);

		} catch (Exception e) {
			Debug.println(e.getMessage());
		}

	}

	/**
	 * returns the String description of the Replication (None, Source,
	 * Destination, Source and Destination, Mirror) for the volume.
	 * 
	 * @return Replication
	 */
	public static String getReplication(DiskVolumeInfo dgVol) {

		// Builds the text in two parts: the replication role, then an optional mirror note
		// appended directly with no space before it. For example, a volume that is both source and
		// target and is a mirror but not independent gives the source-and-destination label
		// followed by "( " plus the mirror label and ")".
		StringBuffer buff = new StringBuffer();
		if (dgVol.isReplicationSource() && dgVol.isReplicationTarget()) {
			buff.append(vrts.nbu.LocalizedConstants.LB_ReplicationSourceDestination);
		} else if (dgVol.isReplicationSource()) {
			buff.append(vrts.nbu.LocalizedConstants.LB_ReplicationSource);
		} else if (dgVol.isReplicationTarget()) {
			buff.append(vrts.nbu.LocalizedConstants.LB_ReplicationDestination);
		} else {
			buff.append(vrts.nbu.LocalizedConstants.LB_None);
		}
		// Both flags set together give the combined independent-mirror note. If neither is set,
		// nothing is appended.
		if (dgVol.isMirror() && dgVol.isIndependentMirror()) {
			buff.append("( " + vrts.nbu.LocalizedConstants.LB_Mirror_Independent +  ")");
		} else if (dgVol.isMirror()) {
			buff.append("( " + vrts.nbu.LocalizedConstants.LB_Mirror + ")");
		} else if (dgVol.isIndependentMirror()) {
			buff.append("( " + vrts.nbu.LocalizedConstants.LB_Independent+ ")");
		}
		return buff.toString();
	}

	/**
	 * Initializes and loads the model
	 */
	private DiskPoolSummaryTableModel createOpenStorageDGSummary() {
		// The model starts empty. Rows go only into data, and they reach this model when
		// fillDiskPoolDetails calls setData.
		DiskPoolSummaryTableModel model = new DiskPoolSummaryTableModel();
		try {
			{
				DiskPoolSummaryInfo row1 = null;
				// With several servers, the names come from each StorageServerInfo's string form.
				// With a single server, getName is used.
				if (getWizardInfo().isMultipleStorageServersAllowed()) {
					StorageServerInfo[] storageServers = getWizardInfo()
							.getStorageServers();
					StringBuilder serverNames = new StringBuilder();
					// Joins the names with ", " and puts no separator after the last one. For
					// example, servers A, B and C give "A, B, C".
					for (int index = 0; index < storageServers.length; index++) {
						if (index == storageServers.length - 1) {
							serverNames.append(storageServers[index]);
						} else {
							serverNames.append(storageServers[index]).append(
									", ");
						}
					}
					row1 = new DiskPoolSummaryInfo(LBc_StorageServers,
							serverNames.toString());
				} else {
					row1 = new DiskPoolSummaryInfo(LBc_StorageServer,
							getWizardInfo().getSelectedOpenStorageServer()
									.getName());
				}
				data.add(row1);
			}
			{
				DiskPoolSummaryInfo row2 = new DiskPoolSummaryInfo(
						LBc_StorageServerType, getWizardInfo()
								.getSelectedSTSType());
				data.add(row2);
			}
			{
				DiskVolumeInfo[] volList = getWizardInfo()
						.getSelectedDiskVolumeList();
				StringBuilder volumns = new StringBuilder();

				// Volume names are joined the same way as the server names. This string is also
				// reused for the keys row below.
				for (int i = 0; i < volList.length; i++) {
					if (i == volList.length - 1) {
						volumns.append(volList[i].getName());
					} else {
						volumns.append(volList[i].getName()).append(", ");
					}
				}
				DiskPoolSummaryInfo row3 = new DiskPoolSummaryInfo(LBc_Volumes,
						volumns.toString());
				data.add(row3);

				// When a volume is set in the wizard info, two extra rows are added. The key-group
				// row prefixes each volume with the selected server's name: server s1 with volumes
				// v1 and v2 gives "s1:v1, s1:v2".
				if (getWizardInfo().getVolume() != null) {
					StringBuilder groups = new StringBuilder();

					for (int i = 0; i < volList.length; i++) {
						if (i == volList.length - 1) {
							groups.append(
									getWizardInfo()
											.getSelectedOpenStorageServer()
											.getName()).append(":").append(
									volList[i].getName());
						} else {
							groups.append(
									getWizardInfo()
											.getSelectedOpenStorageServer()
											.getName()).append(":").append(
									volList[i].getName()).append(", ");
						}
					}
					DiskPoolSummaryInfo row4 = new DiskPoolSummaryInfo(
							LB_NBDG_Wizard_KMSKeyGroups, groups.toString());
					data.add(row4);

					DiskPoolSummaryInfo row5 = new DiskPoolSummaryInfo(
							LB_NBDG_Wizard_KMSKeys, volumns.toString());
					data.add(row5);

				}

			}
		} catch (Exception e) {
			Debug.println(e.getMessage());
		}
		return model;
	}
}
