/*
 * Builds and reads the query inputs for vault reports, choosing its controls by the numeric report
 * ID it is given. Every layout has a profile (triplet) combo and a session combo. IDs 20–22 add a
 * report-type combo, 24 adds a start/end day range, 25 a days-ago spinner and 23 a container ID
 * field. Choosing a triplet fills the session list and report titles from the reports manager's
 * data manager, while refreshModels reloads the triplet list on a worker thread and applies it on
 * the event dispatch thread. validateInputs checks the selections, saveRunParameters copies them
 * into fields, and the getters and table header then read those saved values.
 */
package vrts.nbu.admin.reports2;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.StringTokenizer;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import vrts.common.utilities.AutoNumberSpinner;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.DefaultArrayComboBoxModel;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.TableLayout;
import vrts.shared.utilities.SharedUtil;

public class VltQueryPane extends QueryPaneTemplate implements ReportsConstants, LocalizedConstants
{

    /**
     * Report ID chosen by the caller. 20, 21 and 22 get a report-type combo, 23, 24 and 25 get
     * their own extra inputs, and 26 gets none. The triplet listener, validation and saving all
     * branch on it the same way.
     */
    private int reportID;

    // query panel UI components
    private LightComboBox lcTriplet, lcSession, lcReportType;
    /**
     * Created only for ID 24 (start/end) or 25 (days ago) and null otherwise, so each use sits
     * behind a reportID check; likewise lcReportType exists only for 20–22.
     */
    private AutoNumberSpinner ansStartDays, ansEndDays, ansDaysAgo;
    /**
     * Created only for ID 23.
     */
    private CommonTextField ctfContainerID;

    /**
     * Models are kept so their lists can be swapped in place with changeModel when a triplet is
     * chosen or the triplets are refreshed; reportTitleModel exists only for IDs 20–22.
     */
    private DefaultArrayComboBoxModel tripletsModel;
    private DefaultArrayComboBoxModel sessionsModel;
    private DefaultArrayComboBoxModel reportTitleModel;

    /**
     * Initial report-type entries for IDs 20, 21 and 22, shown until a triplet is picked and the
     * titles from the data manager replace them.
     */
    private static final String[] rptNamesOutgoing = { LB_PickListRobot, LB_DistListVault, LB_DetailDistListVault, LB_SummaryDistListVault };
    private static final String[] rptNamesIncoming = { LB_PickListVault, LB_DistListRobot };
    private static final String[] rptNamesInventory = {LB_VaultInventory, LB_OffsiteInventory, LB_AllMediaInventory};

    // temporarily save inputs selected
    private String triplet;
    /**
     * Report title to run: for 20–22 the saved combo text, for 24 and 26 a title taken straight
     * from the data manager (index 9 or 10) by the triplet listener.
     */
    private String reportTypeStr;
    private String containerID;
    /**
     * -1 until saveRunParameters runs, then the parsed session ID, or 0 if parsing fails;
     * getTableHeaderString leaves out the profile/session part while it is -1.
     */
    int sid     = -1;
    int reportTypeIndex;
    /**
     * -1 stands for a blank or never-saved value and keeps the matching part out of the table
     * header.
     */
    int startDays = -1;
    int endDays = -1;
    int daysAgo = -1;
    Date sidDate;

    // "constants"
    private double b = 2.0;
    private double p = -2.0;
    private double f = -1.0;
    private double full = 2.0;
    private double hs = 5.0;
    private double vs = 5.0;
    private double hg = 2.0;
    private double vg = 2.0;

    public VltQueryPane(RunnableReport rr, ReportsManager reportsManager, int rID)
    {
        super(rr, reportsManager);
        who = "rpt2.VltQueryPane -> ";
        reportID = rID;
        createUI();
    }

    /**
     * Lays out a three-column grid with the controls in the middle column: profile label and
     * triplet in rows 1 and 3, session label and combo in rows 5 and 7, and the report-specific
     * input in row 9. IDs 20–22 use two more rows, so the report-type label sits in row 9 and its
     * combo in row 11.
     */
    protected JPanel createInnerQueryPane()
    {
        debugPrint("creating QP for ID="+reportID);
        JPanel jpInnerQP;

        // create main content panel
        if (reportID == 24 || reportID == 25 || reportID == 23 || reportID == 26)
        {
            double[][] sizes = {{b, f, b}, {b, p, vg, p, vs, p, vg, p, vs, p, b}};
            jpInnerQP = new JPanel(new TableLayout(sizes));
        } else {
            double[][] sizes = {{b, f, b}, {b, p, vg, p, vs, p, vg, p, vs, p, vg, p, b}};
            jpInnerQP = new JPanel(new TableLayout(sizes));
        }

        // create triplets combo
        tripletsModel = new DefaultArrayComboBoxModel();
        lcTriplet = new LightComboBox(tripletsModel);
        lcTriplet.setEditable(true);
        // Runs on triplet changes: normalizes the text, reloads the sessions for it and replaces
        // the report titles, so the session and report-type lists follow the chosen triplet.
        lcTriplet.addActionListener(new ActionListener() {

			boolean bProcessing;

			public void actionPerformed(ActionEvent ae) {
				// Only selection changes are handled; other commands, such as comboBoxEdited from
				// the editable field, are ignored.
				if (!ae.getActionCommand().equals("comboBoxChanged"))
					return;

				String strTriplet = (String) lcTriplet.getSelectedItem();
				if (strTriplet == null)
					return;
				strTriplet = strTriplet.trim();

				if (strTriplet.length() > 0) {
					// Writes the normalized form back, so typed "a/b/c" shows as "a / b / c", and
					// a short name matching the end of a listed triplet shows the full entry.
					strTriplet = getInTripletForm(strTriplet);
					lcTriplet.setSelectedItem(strTriplet);

					String[] sessions = reportsManager.getRDM().getSessions(strTriplet);
					// A null result keeps the previous sessions. The count check below then
					// selects the last entry of whichever list is shown, or empties it when there
					// are none.
					if (sessions != null)
						sessionsModel.changeModel(sessions);

					int cnt = lcSession.getItemCount();
					if (cnt > 0)
						lcSession.setSelectedIndex(cnt - 1);
					else
						sessionsModel.changeModel(new String[0]);

					String[] reptitles = reportsManager.getRDM().getReportTitles(strTriplet);
					// With no titles the listener stops here, leaving the report-type list as it
					// was.
					if (reptitles == null || reptitles.length <= 0)
						return;

					// Titles are split by position: 0–3 go to ID 20, 4–5 to 21 and 6–8 to 22,
					// while the single titles 9 and 10 become the run report string for 24 and 26.
					// For example, for 21 the combo shows titles[4] and titles[5]. The array must
					// reach the highest index read for the ID.
					if (reportID == 20)
                    {
                        String[] rptTypes = new String[4];
                        rptTypes[0] = reptitles[0];
                        rptTypes[1] = reptitles[1];
                        rptTypes[2] = reptitles[2];
                        rptTypes[3] = reptitles[3];
                        reportTitleModel.changeModel(rptTypes);
                    }
                    else if (reportID == 21)
                    {
                        String[] rptTypes = new String[2];
                        rptTypes[0] = reptitles[4];
                        rptTypes[1] = reptitles[5];
                        reportTitleModel.changeModel(rptTypes);
                    } else if (reportID == 22) {
                        String rptTypes[] = new String[3];
                        rptTypes[0] = reptitles[6];
                        rptTypes[1] = reptitles[7];
                        rptTypes[2] = reptitles[8];
                        reportTitleModel.changeModel(rptTypes);
                    } else if (reportID == 24) {
                        reportTypeStr = reptitles[9];
                    } else if (reportID == 26)
                    {
                        reportTypeStr = reptitles[10];
                    }
                    // lcReportType exists only for IDs 20–22; the first title is preselected.
                    if (lcReportType != null) {
                        int cnt1 = lcReportType.getItemCount();
                        if (cnt1 > 0)
                            lcReportType.setSelectedIndex(0);
                    }

				}
			}

		});

        // set triplet preferred size
        Dimension prefSize = lcTriplet.getPreferredSize();
        // Fixes the width at 150 pixels while keeping the preferred height.
        prefSize.width = 150;
        lcTriplet.setPreferredSize(prefSize);
        lcTriplet.setUsingSteppedPopup(true);
        lcTriplet.addPopupMenuListener(new DropdownLoader(9));

        // add uiMgr components to inner query pane
        jpInnerQP.add(new CommonLabel(LBc_Profile), "1,1");
        jpInnerQP.add(lcTriplet, "1,3");

        // add session components to inner query pane
        sessionsModel = new DefaultArrayComboBoxModel();
        lcSession = new LightComboBox(sessionsModel);
        lcSession.setEditable(true);

        // set session preferred size
        prefSize = lcSession.getPreferredSize();
        prefSize.width = 150;
        lcSession.setPreferredSize(prefSize);
        lcSession.setUsingSteppedPopup(true);

        // add components to inner query pane
        jpInnerQP.add(new CommonLabel(LBc_SessionID), "1,5");
        jpInnerQP.add(lcSession, "1,7");

        if (reportID == 24){
            // add START/END DAYS components
            double[][] startEndSizes = { { p, hs, p, hs, p, hg, p }, { p, vg, p } };
            JPanel jpStartEndDays = new JPanel(new TableLayout(startEndSizes));

            ansStartDays = new AutoNumberSpinner(8,0,0,Short.MAX_VALUE);
            ansStartDays.setAllowBlank(true);
            ansEndDays = new AutoNumberSpinner(8,999,0,Short.MAX_VALUE);
            ansEndDays.setAllowBlank(true);

            jpStartEndDays.add(new CommonLabel(LBc_Period), "0,0");
            jpStartEndDays.add(ansStartDays,"0,2");
            jpStartEndDays.add(new CommonLabel(LB_to),"2,2");
            jpStartEndDays.add(ansEndDays,"4,2");
            jpStartEndDays.add(new CommonLabel(LB_DaysAgo),"6,2");
            jpInnerQP.add(jpStartEndDays,"1,9");
        }
        else if (reportID == 25){
            // add DAYS AGO component (skip images on media x or more days ago)
            double[][] daysAgoSizes = { { p, hg, p, f }, { p, vg, p } };
            JPanel jpDaysAgo = new JPanel(new TableLayout(daysAgoSizes));

            ansDaysAgo = new AutoNumberSpinner(8,999,0,Short.MAX_VALUE);
            ansDaysAgo.setAllowBlank(true);

            jpDaysAgo.add(new CommonLabel(LBc_SkipMedia), "0,0, 3,0");
            jpDaysAgo.add(ansDaysAgo,"0,2");
            jpDaysAgo.add(new CommonLabel(LB_DaysAgo),"2,2");
            jpInnerQP.add(jpDaysAgo,"1,9");

        }
        else if (reportID == 23){
            double[][] containerIDSizes = { { p, f }, { p, vg, p } };
            JPanel jpContainerID = new JPanel(new TableLayout(containerIDSizes));

            // Accepts at most 29 characters, limited to label characters.
            ctfContainerID = new CommonTextField(29);
            ctfContainerID.setMaximumLength(29);
            ctfContainerID.allowLabelCharsOnly(true);
            jpContainerID.add(new CommonLabel(LBc_ContainedID), "0,0");
            jpContainerID.add(ctfContainerID,"0,2");
            jpInnerQP.add(jpContainerID,"1,9");
        }
        else if (reportID == 26){
        }
        else
        {
            String[] rptTypes;
            // Fallback of one empty entry for an ID with no list of its own; validation rejects an
            // empty report type.
            rptTypes = new String[] { "" };
            if (reportID == 20)
                rptTypes = rptNamesOutgoing;
            else if (reportID == 21)
                rptTypes = rptNamesIncoming;
            else if (reportID == 22)
                rptTypes = rptNamesInventory;
            reportTitleModel = new DefaultArrayComboBoxModel();
            reportTitleModel.changeModel(rptTypes);
            lcReportType = new LightComboBox(reportTitleModel);

            prefSize = lcReportType.getPreferredSize();
            prefSize.width = 150;
            lcReportType.setPreferredSize(prefSize);
            lcReportType.setUsingSteppedPopup(true);

            jpInnerQP.add(new CommonLabel(LBc_Report_Type), "1,9");
            jpInnerQP.add(lcReportType, "1,11");

        }

        return jpInnerQP;
    }

    /**
     * Returns a spaced "x / y / z" string when the input has exactly three slash-separated parts;
     * StringTokenizer skips empty parts, so "a//b" counts as two. Otherwise it looks for a combo
     * entry whose trimmed text after its last slash equals the input, e.g. "c" matches "a / b /
     * c", and returns that entry. With no match the input comes back unchanged.
     */
    private String getInTripletForm(String strTriplet){
        StringTokenizer st = new StringTokenizer(strTriplet, "/");
        if (st.countTokens() == 3)
            return st.nextToken().trim() + " / " + st.nextToken().trim() + " / " + st.nextToken().trim();
        // this string, if not a triplet, may be abbreviated tplt: <exip>/<domid> or <domid>
        for (int idx = 0; idx < lcTriplet.getItemCount(); idx++)
        {
            String strItem = (String) lcTriplet.getItemAt(idx);
            int pos = strItem.lastIndexOf("/");
            if (pos == -1 || !(pos < strItem.length()))
                continue;
            String str = strItem.substring(pos + 1).trim();
            if (str.equals(strTriplet))
                return strItem;
        }
        return strTriplet;
    }


	/**
	 * Returns at once: the triplet list is fetched on a new thread, and the result reaches the
	 * combos later through refreshModelsActual and applyModels.
	 */
	public void refreshModels()
	{
		try
		{
			Runnable r = new Runnable() {
				public void run() {
					debugPrint("---calling refreshModels from popup:"
							+ Thread.currentThread()
							+ (SwingUtilities.isEventDispatchThread() ? " EVD thread"
									: " worker thread"));
					refreshModelsActual();
					debugPrint("---returned from refreshModels:"
							+ Thread.currentThread()
							+ (SwingUtilities.isEventDispatchThread() ? " EVD thread"
									: " worker thread"));
				}
			};
			new Thread(r).start();
		} catch (Exception e) {
		}

	}

	/**
	 * Fetches the triplets on the calling thread, then updates the models on the event dispatch
	 * thread.
	 */
	private void refreshModelsActual() {
		ReportsDataManager rdm = reportsManager.getRDM();
		final String[] allTriplets = rdm.getTriplets();
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				applyModels(allTriplets);
			}
		});
	}

	/**
	 * Runs on the event dispatch thread. It records the current selections and replaces the
	 * triplet list (a null list keeps the old one). It then reselects: with no earlier triplet the
	 * first entry is picked, otherwise the old triplet, session and report type are put back.
	 */
	private void applyModels(String[] allTriplets) {
		Object reportTypeItem = null;

		Object tripletItem = lcTriplet.getSelectedItem();
		Object sessionItem = lcSession.getSelectedItem();
		if (lcReportType != null)
			reportTypeItem = lcReportType.getSelectedItem();

		// reset the models with new items
		if (allTriplets != null)
			tripletsModel.changeModel(allTriplets);

		if (tripletItem == null) {
			if (lcTriplet.getItemCount() > 0)
				lcTriplet.setSelectedIndex(0);
		} else {
			// The triplet goes first because selecting it can run the triplet action listener,
			// which reloads sessions and resets the report type; restoring the session and report
			// type afterwards puts the earlier choices back over those defaults.
			lcTriplet.setSelectedItem(tripletItem);
			if (sessionItem != null)
				lcSession.setSelectedItem(sessionItem);
			if (reportTypeItem != null)
				lcReportType.setSelectedItem(reportTypeItem);
		}
	}

    /**
     * Checks only the profile, the session and, for 20–22, the report type; day and container
     * inputs are not checked.
     */
    public boolean validateInputs()
    {
        return validateProfileAndSession();
    }

    private boolean validateProfileAndSession()
    {
        String str = (String) lcTriplet.getSelectedItem();
        String str2 = (String) lcSession.getSelectedItem();

        if (str == null || str2 == null || str.trim().length() <= 0 || str2.trim().length() <= 0) {
            reportsManager.showMessage(JOptionPane.ERROR_MESSAGE, ERROR_Error_invalid_profile_session);
            return false;
        }

        // Session entries may carry a parenthesized suffix, e.g. "12 (note)" becomes "12". A "("
        // at position 0 is not stripped, so the parse below fails.
        int pos = str2.indexOf("(");
        if (pos > 0)
            str2 = str2.substring(0, pos).trim();

        try {
            int sessionid = Integer.parseInt(str2);
            // IDs below 1, including 0 and negatives, are rejected.
            if (sessionid < 1) {
                reportsManager.showMessage(JOptionPane.ERROR_MESSAGE, ERROR_Error_invalid_session_ID);
                return false;
            }
        } catch (NumberFormatException nfe) {
            reportsManager.showMessage(JOptionPane.ERROR_MESSAGE, ERROR_Error_invalid_session_ID);
            return false;
        }

        if (reportID == 20 || reportID == 21 || reportID == 22)
        {
            // This local name shadows the field; only the combo's current text is checked.
            String reportTypeStr = (String) lcReportType.getSelectedItem();
            if (reportTypeStr == null || reportTypeStr.equals(""))
            {
                reportsManager.showMessage(JOptionPane.ERROR_MESSAGE, ERROR_Error_invalid_report_type);
                return false;
            }
        }

        return true;
    }

    /**
     * Copies the current inputs into the fields that the getters and header read. It trims the
     * selected triplet and, for 20–22, the report type without a null check, relying on the
     * non-empty selections that validateProfileAndSession requires.
     */
    protected void saveRunParameters()
    {
        triplet = ((String)lcTriplet.getSelectedItem()).trim();
        StringTokenizer st = new StringTokenizer(triplet, "/");
        if (st.countTokens() == 3)
            triplet = st.nextToken().trim() + "/" + st.nextToken().trim() + "/" + st.nextToken().trim();
        try
        {
            String str = ((String) lcSession.getSelectedItem()).trim();
            int pos = str.indexOf("(");
            if (pos > 0)
                str = str.substring(0, pos).trim();
            sid = Integer.parseInt(str);
        }
        catch (Exception e)
        {
            // Any failure, including a null session, leaves sid at 0 rather than -1, so the header
            // still shows profile and session.
            sid = 0;
        }

        if (reportID == 20 || reportID == 21 || reportID == 22){
            reportTypeStr = ((String) lcReportType.getSelectedItem()).trim();
            reportTypeIndex = lcReportType.getSelectedIndex();
        }
        else if (reportID == 24){
            // A blank spinner saves -1, the same "not set" value the header skips.
            if (ansStartDays.isBlank())
                startDays = -1;
            else
                startDays = ansStartDays.getCurrentValue();

            if (ansEndDays.isBlank())
                endDays = -1;
            else
                endDays = ansEndDays.getCurrentValue();
        }
        else if (reportID == 25){
            if (ansDaysAgo.isBlank())
                daysAgo = -1;
            else
                daysAgo = ansDaysAgo.getCurrentValue();
        }
        else if (reportID == 23)
            containerID =  ctfContainerID.getText().trim();
    }

    /**
     * Builds the header only from saved values, so it reflects the last saveRunParameters call.
     * For example, ID 25 with daysAgo 30 gives the profile/session text followed by the
     * skipped-days text. Returns null when nothing was added, as before any save while triplet is
     * null and sid is -1.
     */
    protected String getTableHeaderString()
    {
        Object[] args;
        StringBuffer sb = new StringBuffer();

        args = new Object[] { triplet, new Integer(sid) };
        if (triplet != null && sid != -1)
            sb.append(SharedUtil.format(FMT_HDR_ProfileSession, args));

        if (reportID == 24){
            if (startDays != -1){
                args = new Object[] { new Integer(startDays) };
                sb.append(SharedUtil.format(FMT_HDR_StartDays, args));
            }
            if (endDays != -1){
                args = new Object[] { new Integer(endDays) };
                sb.append(SharedUtil.format(FMT_HDR_EndDays, args));
            }

        }
        else if (reportID == 25){
            if (daysAgo != -1){
                args = new Object[] { new Integer(daysAgo) };
                sb.append(SharedUtil.format(FMT_HDR_SkippedDays, args));
            }
        }
        else if (reportID == 23) {
            // An empty container ID is not null, so it is still formatted into the header.
            if (containerID != null){
                args = new Object[] { containerID };
                sb.append(SharedUtil.format(FMT_ContainerID, args));
            }
        }

        if (sb.length() > 0)
            return sb.toString();
        else
            return null;
    }

    public String getRunTriplet()
    {
        return triplet;
    }

    public int getRunSession()
    {
        return sid;
    }

    public String getRunReportString()
    {
        return reportTypeStr;
    }

    /**
     * Position of the chosen report-type entry, set only for IDs 20–22; otherwise it stays at the
     * int default of 0.
     */
    public int getRunReportIndex()
    {
        return reportTypeIndex;
    }


    public int getRunStartDays()
    {
        return startDays;
    }

    public int getRunEndDays()
    {
        return endDays;
    }

    public int getRunDaysAgo()
    {
        return daysAgo;
    }


    public String getContainerID()
    {
        return containerID;
    }


}
