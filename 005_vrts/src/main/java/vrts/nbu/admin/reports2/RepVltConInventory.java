/*
 * Builds and parses a vault container inventory report as a table with one row per container and
 * media pair. getReportCommand assembles a vlteject or vltrun command from the query pane's
 * profile triplet, session and optional container ID. processResults walks the returned lines: a
 * container line sets the current container ID and return date, and each following MED line adds a
 * row that repeats that container beside its media details. A container with no MED lines gets one
 * row padded with nulls, and a TOTALS line sets the footer and ends parsing.
 */
package vrts.nbu.admin.reports2;

import java.util.Date;
import java.util.StringTokenizer;
import java.util.Vector;

import vrts.shared.server.ServerRequestPacket;
import vrts.shared.utilities.CollatableString;
import vrts.shared.utilities.SharedUtil;

public class RepVltConInventory
    extends ReportPaneTemplate
    implements ReportsConstants, LocalizedConstants {

    /**
     * Column lists taken from the data model on each processResults run; all six must grow
     * together so that index i in every list forms table row i.
     */
    private Vector columnVectors[];

    private static final String columnNames[] = {
			 CH_ContainerID, CH_ReturnDate, CH_MediaID, vrts.nbu.admin.LocalizedConstants.CH_Robot_number, CH_RequestedDate, CH_LastSID };
    
    /**
     * Parallel to columnNames; the two Date columns hold values converted from epoch seconds and
     * are drawn by dateRenderer.
     */
    private static final Class columnClasses[] = {
			 Object.class, Date.class , Object.class, Integer.class, Date.class, Integer.class };

    private static final int COL_ID_CH_ContainerID      = 0;
    private static final int COL_ID_CH_ReturnDate       = 1;
    private static final int COL_ID_CH_MediaID          = 2;
    private static final int COL_ID_CH_RobotNumber       = 3;
    private static final int COL_ID_CH_RequestedDate    = 4;
    private static final int COL_ID_CH_LastSID          = 5;

    /**
     * Current container, carried from its container line to each MED line that follows until the
     * next container line replaces it.
     */
    private CollatableString containerID;
    private Date returnDate;

    private VltDateTimeRenderer dateRenderer;

    // vault container inventory query object
    private VltQueryPane vltQueryPane;

    public RepVltConInventory(ReportsManager rm) {
        super(rm);
        who = "rpt2.RepVltConInventory -> ";

        setDataModel(new BasicReportModel(columnNames, columnClasses,
                        "RepVltConInventory"));
        dateRenderer = new VltDateTimeRenderer();
        // Both date columns share one renderer instance.
        setColumnRenderer(COL_ID_CH_ReturnDate,dateRenderer);
        setColumnRenderer(COL_ID_CH_RequestedDate,dateRenderer);
    }

    protected String getReportTitle() {return LB_ContainerInventory;}

    protected QueryPaneTemplate createQueryPane() {
        vltQueryPane = new VltQueryPane(this,reportsManager,getReportID());

        return vltQueryPane;
    }

    protected int getReportID() {return 23;}

    /**
     * For container "C1" the command ends in "-function report -command container_inv_ff:C1"; with
     * no container ID it ends in "container_inv_ff:" with nothing after the colon.
     */
    protected String getReportCommand() {
        StringBuffer sbCmd = new StringBuffer();


        // Local String read from the query pane; it hides the CollatableString field of the same
        // name inside this method.
        String containerID = ((VltQueryPane)qp).getContainerID();

		// Compatible releases run vlteject through the bpcd-exec bin path, while older ones run
		// vltrun from the target bin path; the arguments are otherwise the same.
		if(getIfReleaseVersionIsCompatible()) {
			String subcommand = "vlteject -profile ";
			sbCmd.append( reportsManager.getRDM().getNbBinPathForBpcdExecCmd()) 
					 .append(subcommand)
              .append(vltQueryPane.getRunTriplet())
              .append(" -dup_id ")
              .append(vltQueryPane.getRunSession())
              .append(" -function report -command container_inv_ff")
              .append(containerID != null ? ":" + containerID : ":");
		} else {
		
			String subcommand = "vltrun -profile ";
			sbCmd.append( reportsManager.getRDM().getTargetBinPath(false)) 
			     .append(subcommand)
                 .append(vltQueryPane.getRunTriplet())
                 .append(" -dup_id ")
                 .append(vltQueryPane.getRunSession())
                 .append(" -function report -command container_inv_ff")
                 .append(containerID != null ? ":" + containerID : ":");
		}
		
        return sbCmd.toString();
    }

    protected void processResults(ServerRequestPacket srp) {
        String[] data = srp.dataFromServer;

        // An empty reply or the no-report marker leaves the model untouched instead of clearing
        // it.
        if (data.length > 0) {
			if(!data[0].equals(LocalizedConstants.ERROR_No_Report_Available)) {
							
				dataModel.clearData();

				columnVectors = dataModel.getDataVector();

				debugPrint("Number of rows " + data.length);

				// True while the current container has not yet had a MED row, so it still needs a
				// padded row before another container or the totals replace it.
				boolean bDetailMustCome = false;

				for (int row = 0; row < data.length; row++) {
					if (data[row].length() > 0) {
						try {
							StringTokenizer st = new StringTokenizer(data[row]);

							String str = st.nextToken();

							// skip over column header
							if (str.equals("CONTAINER")) {
								continue;
							}

							// Flushes a container that had no media, then builds the footer from
							// the lines two and four after TOTALS; with TOTALS at index 10,
							// args[1] comes from data[12] and args[0] from data[14].
							if (str.equals("TOTALS")) {
								if(bDetailMustCome) {
									addPartialEntry();
								}
								// the first total fills the second format argument
								Object[] args = new Integer[2];
								args[1] = new Integer(data[row+=2]);
								args[0] = new Integer(data[row+=2]);
								setFooterText(SharedUtil.format(FMT_FTR_VltContainerInventory, args));
								return;
							}

							if (str.equals("MED")) {
								bDetailMustCome  = false;
								// Writes the container columns first so that this row's six
								// columns stay aligned.
								addHeaderValues();
								
								str = st.nextToken();
								CollatableString collStr = (CollatableString)
										nbObjectHash.get(str);
	
								if (collStr == null) {
									collStr = new CollatableString(str);
									nbObjectHash.put(str , collStr);
								}
								
								columnVectors[COL_ID_CH_MediaID].add(collStr);
								columnVectors[COL_ID_CH_RobotNumber].add(new Integer(st.nextToken()));
								// Seconds are multiplied by 1000 for Date, so 1000 becomes
								// 1,000,000 ms.
								columnVectors[COL_ID_CH_RequestedDate].add(new Date(Long.parseLong(st.nextToken()) * 1000));
								columnVectors[COL_ID_CH_LastSID].add(new Integer(st.nextToken()));
								
							} else {
								// Sequence CONT C1, CONT C2, MED M1 gives one padded row for C1,
								// then C2 beside M1.
								if(bDetailMustCome) {
									addPartialEntry();
								}
								bDetailMustCome = true;
								// The CONT keyword is optional; without it the first token is
								// already the container ID.
								if (str.equals("CONT")) {
									str = st.nextToken();
								}
								
								// Reuses one CollatableString per distinct text through
								// nbObjectHash.
								CollatableString collStr = (CollatableString)
										nbObjectHash.get(str);
	
								if (collStr == null) {
									collStr = new CollatableString(str);
									nbObjectHash.put(str , collStr);
								}
								
								containerID = collStr;
								returnDate = new Date(Long.parseLong(st.nextToken()) * 1000);
							}
						} catch (Exception e) {
							// A bad line is reported and skipped, and the loop continues with the
							// next line.
							handleParseException(e,data[Math.min(row, data.length - 1)]);
						}
					}
				}
	        }
		}
	}
	
	/**
	 * Adds a row holding only the current container, with nulls in the four media columns.
	 */
	private void addPartialEntry() {
		addHeaderValues();
		columnVectors[COL_ID_CH_MediaID].add(null);
		columnVectors[COL_ID_CH_RobotNumber].add(null);
		columnVectors[COL_ID_CH_RequestedDate].add(null);
		columnVectors[COL_ID_CH_LastSID].add(null);
	}
	
	private void addHeaderValues() {
		columnVectors[COL_ID_CH_ContainerID].add(containerID);
		columnVectors[COL_ID_CH_ReturnDate].add(returnDate);
	}
}
