/*
 * Runs one of two vault incoming reports, chosen by the query pane's run report index: 0 gives the
 * pick list for the vault and 1 gives the distribution list for the library robot. Each report has
 * a media model and a container model. preRunReport installs the media model and its date
 * renderers, and getReportCommand names the matching report. processResults sends the reply to the
 * matching parser. If a media parser meets a CONTAINER header, it hands the whole reply to a
 * container parser that switches the pane to the container model and fills it. The parsers share
 * columnVectors, the current dataModel, and the containerID and returnDate fields.
 */
package vrts.nbu.admin.reports2;

import java.util.Date;
import java.util.StringTokenizer;
import java.util.Vector;

import vrts.shared.server.ServerRequestPacket;
import vrts.shared.utilities.CollatableString;
import vrts.shared.utilities.SharedUtil;

public class RepVltIncoming
    extends ReportPaneTemplate
    implements ReportsConstants, LocalizedConstants {

    /**
     * Index 0 media model columns; its COL_ID_1 constants give the positions, and the dates come
     * from epoch seconds.
     */
    private static final String colNamesPickListVault[] = {
        CH_MediaID, CH_Slot, CH_LastMNTDate, CH_LastSID,
        CH_RequestedDate, CH_Density, CH_ApplicationStatus };

    private static final Class colClassesPickListVault[] = {
        Object.class, Number.class, Date.class, Number.class,
        Date.class, Object.class, Object.class };

    /**
     * Index 0 container model: one row per container with its return date.
     */
    private static final String colNamesContPickListVault[] = {
        CH_ContainerID,CH_ReturnDate};
    
    private static final Class colClassesContPickListVault[] = {
        Object.class, Date.class };
        
    /**
     * Index 1 media model; the same fields as the vault model but with Slot first, addressed by
     * the COL_ID_2 constants.
     */
    private static final String colNamesDistListRobot[] = {
        CH_Slot, CH_MediaID, CH_LastMNTDate, CH_LastSID,
        CH_RequestedDate, CH_Density, CH_ApplicationStatus };

    private static final Class colClassesDistListRobot[] = {
        Number.class, Object.class, Date.class, Number.class,
        Date.class, Object.class, Object.class };

    /**
     * Index 1 container model, with one row per container and media pair; these columns match the
     * container inventory report's layout.
     */
    private static final String colNamesContDistListRobot[] = {
			 CH_ContainerID, CH_ReturnDate, 
			 CH_MediaID, vrts.nbu.admin.LocalizedConstants.CH_Robot_number, CH_RequestedDate, 
			 CH_LastSID
		};
    
    private static final Class colClassesContDistListRobot[] = {
			 Object.class, Date.class, Object.class, Number.class, Date.class, Number.class
		};

    private static final int COL_ID_1_CH_MediaID          = 0;
    private static final int COL_ID_1_CH_Slot             = 1;
    private static final int COL_ID_1_CH_LastMNTDate      = 2;
    private static final int COL_ID_1_CH_LastSID          = 3;
    private static final int COL_ID_1_CH_RequestedDate    = 4;
    private static final int COL_ID_1_CH_Density          = 5;
    private static final int COL_ID_1_CH_ApplicationStatus= 6;

    private static final int COL_ID_3_CH_ContainerID      = 0;
    private static final int COL_ID_3_CH_ReturnDate       = 1;


    private static final int COL_ID_2_CH_Slot             = 0;
    private static final int COL_ID_2_CH_MediaID          = 1;
    private static final int COL_ID_2_CH_LastMNTDate      = 2;
    private static final int COL_ID_2_CH_LastSID          = 3;
    private static final int COL_ID_2_CH_RequestedDate    = 4;
    private static final int COL_ID_2_CH_Density          = 5;
    private static final int COL_ID_2_CH_ApplicationStatus= 6;

    private static final int COL_ID_4_CH_ContainerID      = 0;
    private static final int COL_ID_4_CH_ReturnDate       = 1;
    private static final int COL_ID_4_CH_MediaID          = 2;
    private static final int COL_ID_4_CH_RobotNumber	  = 3;
    private static final int COL_ID_4_CH_RequestedDate    = 4;
    private static final int COL_ID_4_CH_LastSID          = 5;

    /**
     * Column lists of whichever model was most recently cleared by a parser; all columns of that
     * model must grow together to keep rows aligned.
     */
    private Vector columnVectors[];

    private BasicReportModel modelPickListVault;
    private BasicReportModel modelDistListRobot;
    
    private BasicReportModel modelContPickListVault;
    private BasicReportModel modelContDistListRobot;

    private VltDateTimeRenderer dateRenderer;
    
    /**
     * Container state carried from a container line to the MED lines after it in the robot
     * distribution container listing.
     */
    private CollatableString containerID;
    private Date returnDate;

    // vault incoming query object
    private VltQueryPane vltQueryPane;

    public RepVltIncoming(ReportsManager rm) {
        super(rm);
        who = "rpt2.RepVltIncoming -> ";
        // All four models are built once and reused, so switching reports only swaps which model
        // is installed.
        modelPickListVault =
            new BasicReportModel(colNamesPickListVault,
                                 colClassesPickListVault,
                                 "RepVltPickListVault");
        
		modelContPickListVault =
	            new BasicReportModel(colNamesContPickListVault,
	                                 colClassesContPickListVault,
	                                 "RepVltContPickListVault");
        
            
        modelDistListRobot =
            new BasicReportModel(colNamesDistListRobot,
                                 colClassesDistListRobot,
                                 "RepVltDistListRobot");
        
		modelContDistListRobot =
	            new BasicReportModel(colNamesContDistListRobot,
	                                 colClassesContDistListRobot,
	                                 "RepVltContDistListRobot");

        // The vault pick list model is shown until preRunReport picks a model for the run.
        setDataModel(modelPickListVault);

        // Renderers are assigned per model in preRunReport and in the container parsers, not here.
        dateRenderer = new VltDateTimeRenderer();
    }

    protected String getReportTitle() {
        String str = ((VltQueryPane)qp).getRunReportString();

        // Falls back to the vault pick list label when the query pane gives no run report string.
        return (str == null) ? LB_PickListVault : str;
    }

    protected QueryPaneTemplate createQueryPane() {
        vltQueryPane = new VltQueryPane(this,reportsManager,getReportID());
        return vltQueryPane;
    }

    /**
     * Sets the title and installs the media model for the chosen index, then puts the date
     * renderer on columns 2 and 4 of that model. An index other than 0 or 1 keeps the current
     * model. It always returns true.
     */
    protected boolean preRunReport() {
        setTableTitle(getReportTitle());
        switch(((VltQueryPane)qp).getRunReportIndex()) {
            case 0: // Picking vault incoming
                    setDataModel(modelPickListVault);
                    resetColumnRenderer();
                    setColumnRenderer(COL_ID_1_CH_LastMNTDate,dateRenderer);
                    setColumnRenderer(COL_ID_1_CH_RequestedDate, dateRenderer);
                    break;
            case 1: // Distribution library robot incoming
                    setDataModel(modelDistListRobot);
                    resetColumnRenderer();
                    setColumnRenderer(COL_ID_2_CH_LastMNTDate,dateRenderer);
                    setColumnRenderer(COL_ID_2_CH_RequestedDate, dateRenderer);
                    break;
        }

        return true;
    }

    // For Vault reports
    protected int getReportID() { return 21;}

    protected String getReportCommand() {
        StringBuffer sbCmd = new StringBuffer();

		String subcommand;
		boolean isReleaseVersionCompatible;

		// The returned release number is not stored; the compatibility check on the next line
		// decides the command form.
		reportsManager.getNBUReleaseNumber();
		isReleaseVersionCompatible = getIfReleaseVersionIsCompatible();

		// vlteject is launched through the bpcd-exec bin path and vltrun through the target bin
		// path; the profile, dup_id and function arguments are the same in both.
		if( isReleaseVersionCompatible) {
			subcommand = "vlteject -profile ";
			sbCmd.append( reportsManager.getRDM().getNbBinPathForBpcdExecCmd()) 
					 .append(subcommand)
            .append(vltQueryPane.getRunTriplet())
            .append(" -dup_id ")
            .append(vltQueryPane.getRunSession())
            .append(" -function report -command ");
		} else {
			subcommand = "vltrun -profile ";
			sbCmd.append( reportsManager.getRDM().getTargetBinPath(false)) 
				 .append(subcommand)
          .append(vltQueryPane.getRunTriplet())
          .append(" -dup_id ")
          .append(vltQueryPane.getRunSession())
          .append(" -function report -command ");
		}
		
		// Index 0 appends picking_vault_ff and index 1 appends dist_library_ff; any other index
		// leaves the command ending in "-command ".
		switch(vltQueryPane.getRunReportIndex()) {

            case 0: // Picking vault incoming
                sbCmd.append("picking_vault_ff");
                break;

            case 1: // Distribution library robot incoming
                sbCmd.append("dist_library_ff");
                break;
        }

        return sbCmd.toString();
    }

    protected void processResults(ServerRequestPacket srp) {
        // Uses the same run index that preRunReport and getReportCommand read, so model, command
        // and parser match.
        switch(vltQueryPane.getRunReportIndex()) {
            case 0: // Picking vault incoming
                    processPickListVault(srp);
                    break;
            
            case 1: // Distribution library robot incoming
        			processDistListRobot(srp);
        			break;
        }
    }

    /**
     * Each data line is slot, media ID, last mount seconds, last server ID, requested seconds,
     * density code and application status, in that order. An empty reply or the no-report marker
     * leaves the model as it was.
     */
    private void processPickListVault(ServerRequestPacket srp) {

        String[] data = srp.dataFromServer;

        if (data.length > 0) {
			if(!data[0].equals(LocalizedConstants.ERROR_No_Report_Available)) {
								
				dataModel.clearData();

				columnVectors = dataModel.getDataVector();

				debugPrint("Number of rows " + data.length);

				for (int row = 0; row < data.length; row++) {
					if (data[row].length() > 0) {
						try {
							StringTokenizer st = new StringTokenizer(data[row]);

							String str = st.nextToken();

							// container listing: reparse everything as containers
							if (str.equals("CONTAINER"))	{
								processContainerPickListVault(data);
								return;
							}
							if (str.equals("TOTALS")) {
								// The single count for the footer is parsed from the line two
								// after TOTALS, for example data[7] when TOTALS is at index 5.
								setFooterText(SharedUtil.format(FMT_FTR_VltIncoming,
									   new Integer(data[row +=2])));
								return;
							}

							// The first token is parsed as the slot number, so a non-numeric first
							// token goes to handleParseException and no column is appended for
							// that line.
							columnVectors[COL_ID_1_CH_Slot].add(new Integer(str));

							str = st.nextToken(); // Media ID
							// One CollatableString is reused per distinct media ID through
							// nbObjectHash.
							CollatableString collStr = (CollatableString)
									nbObjectHash.get(str);

							if (collStr == null) {
								collStr = new CollatableString(str);
								nbObjectHash.put(str , collStr);
							}
							columnVectors[COL_ID_1_CH_MediaID].add(collStr);

							// Last Mount Date
							columnVectors[COL_ID_1_CH_LastMNTDate].add(new Date(Long.parseLong(st.nextToken()) * 1000));

							// Last ServerID
							columnVectors[COL_ID_1_CH_LastSID].add(new Integer(st.nextToken()));

							// Requested Date
							columnVectors[COL_ID_1_CH_RequestedDate].add(new Date(Long.parseLong(st.nextToken()) * 1000));

							// Density
							columnVectors[COL_ID_1_CH_Density].add(ReportsManager.getDensity(st.nextToken()));

							// Application Status
							columnVectors[COL_ID_1_CH_ApplicationStatus].add(encodeAppStatus(st.nextToken()));
						} catch (Exception e) {
							// A bad line is reported and skipped, but columns filled before the
							// failing token keep their values.
							handleParseException(e,data[Math.min(row, data.length - 1)]);
						}
					}
				}
			}
		}
    }

    /**
     * Replaces the pick list model installed by preRunReport with the container model until the
     * next run installs the media model again. Each line gives a container ID followed by its
     * return date in epoch seconds.
     */
    private void processContainerPickListVault(String[] data) {
		
        setDataModel(modelContPickListVault);
        resetColumnRenderer();
        setColumnRenderer(COL_ID_3_CH_ReturnDate,dateRenderer);
        
        dataModel.clearData();

		columnVectors = dataModel.getDataVector();


		for (int row = 0; row < data.length; row++) {
			if (data[row].length() > 0) {
				try {
					StringTokenizer st = new StringTokenizer(data[row]);

					String str = st.nextToken();
					
					// The header line has already caused the switch to this parser, so here it is
					// only skipped.
					if (str.equals("CONTAINER")) {
						continue;
					}
					
					// Two totals follow, at offsets 2 and 4 from TOTALS; the line at offset 2
					// supplies args[1] and the line at offset 4 supplies args[0].
					if (str.equals("TOTALS")) {
						// the first total fills the second format argument
						Object[] args = new Integer[2];
						args[1] = new Integer(data[row+=2]);
						args[0] = new Integer(data[row+=2]);
						setFooterText(SharedUtil.format(FMT_FTR_VltContainerInventory, args));
							return;
					}
					
					CollatableString collStr = (CollatableString)
							nbObjectHash.get(str);

					if (collStr == null) {
						collStr = new CollatableString(str);
						nbObjectHash.put(str , collStr);
					}
					
					columnVectors[COL_ID_3_CH_ContainerID].add(collStr);
					// Seconds are multiplied by 1000 for Date, so 1700 becomes 1,700,000 ms.
					columnVectors[COL_ID_3_CH_ReturnDate].add(new Date(Long.parseLong(st.nextToken()) * 1000));
				} catch (Exception e) {
					handleParseException(e,data[Math.min(row, data.length - 1)]);
				}
			}
		}
    }
    
    /**
     * Same line layout and handling as processPickListVault, but the columns are written at
     * COL_ID_2 positions, where Slot is first.
     */
    private void processDistListRobot(ServerRequestPacket srp) {
        
        String[] data = srp.dataFromServer;

        if (data.length > 0) {
			if(!data[0].equals(LocalizedConstants.ERROR_No_Report_Available)) {

				dataModel.clearData();

				columnVectors = dataModel.getDataVector();

				debugPrint("Number of rows " + data.length);

				for (int row = 0; row < data.length; row++) {
					if (data[row].length() > 0) {
						try {
							StringTokenizer st = new StringTokenizer(data[row]);

							String str = st.nextToken();

							if (str.equals("CONTAINER")) {
								// Switches to the container parser, which rereads the reply from
								// the first line.
								processContainerDistListRobot(data);
								return;
							}
							if (str.equals("TOTALS")) {
								setFooterText(SharedUtil.format(FMT_FTR_VltIncoming,
									   new Integer(data[row+=2])));
								return;
							}

							// Slot
							columnVectors[COL_ID_2_CH_Slot].add(new Integer(str));

							str = st.nextToken(); // Media ID
							CollatableString collStr = (CollatableString)
									nbObjectHash.get(str);

							if (collStr == null) {
								collStr = new CollatableString(str);
								nbObjectHash.put(str , collStr);
							}
							columnVectors[COL_ID_2_CH_MediaID].add(collStr);

							// Last Mount Date
							columnVectors[COL_ID_2_CH_LastMNTDate].add(new Date(Long.parseLong(st.nextToken()) * 1000));

							// Last ServerID
							columnVectors[COL_ID_2_CH_LastSID].add(new Integer(st.nextToken()));

							// Requested Date
							columnVectors[COL_ID_2_CH_RequestedDate].add(new Date(Long.parseLong(st.nextToken()) * 1000));

							// Density
							columnVectors[COL_ID_2_CH_Density].add(ReportsManager.getDensity(st.nextToken()));

							// Application Status
							columnVectors[COL_ID_2_CH_ApplicationStatus].add(encodeAppStatus(st.nextToken()));
						} catch (Exception e) {
							handleParseException(e,data[Math.min(row, data.length - 1)]);
						}
					}
				}
			}
		}
    }
    
    /**
     * Switches to the per-media container model with date renderers on return and requested date.
     * Container lines set the current container and MED lines add full rows. A container with no
     * MED line becomes a padded row when the next container or TOTALS arrives.
     */
    private void processContainerDistListRobot(String[] data) {
		
        setDataModel(modelContDistListRobot);
        resetColumnRenderer();
        setColumnRenderer(COL_ID_4_CH_ReturnDate,dateRenderer);
        setColumnRenderer(COL_ID_4_CH_RequestedDate,dateRenderer);
        
        dataModel.clearData();

		columnVectors = dataModel.getDataVector();

		// True after a container line until a MED line consumes it; it marks a container that
		// still needs a padded row.
		boolean bDetailMustCome = false;

		for (int row = 0; row < data.length; row++) {
			if (data[row].length() > 0) {
				try {
					StringTokenizer st = new StringTokenizer(data[row]);

					String str = st.nextToken();
					
					if (str.equals("CONTAINER")) {
						continue;
					}
					
					if (str.equals("TOTALS")) {
						if (bDetailMustCome) {
							addPartialEntry();
						}
						
						// the first total fills the second format argument
						Object[] args = new Integer[2];
						args[1] = new Integer(data[row+=2]);
						args[0] = new Integer(data[row+=2]);
						setFooterText(SharedUtil.format(FMT_FTR_VltContainerInventory, args));
							return;
					}
					
					// A MED line carries media ID, robot number, requested date in seconds and
					// last server ID, and the container columns are written first so the row stays
					// aligned.
					if (str.equals("MED")) {
						bDetailMustCome = false;
						addHeaderValues();
						
						str = st.nextToken();
						CollatableString collStr = (CollatableString)
								nbObjectHash.get(str);

						if (collStr == null) {
							collStr = new CollatableString(str);
							nbObjectHash.put(str , collStr);
						}
						
						columnVectors[COL_ID_4_CH_MediaID].add(collStr);
						columnVectors[COL_ID_4_CH_RobotNumber].add(new Integer(st.nextToken()));
						columnVectors[COL_ID_4_CH_RequestedDate].add(new Date(Long.parseLong(st.nextToken()) * 1000));
						columnVectors[COL_ID_4_CH_LastSID].add(new Integer(st.nextToken()));
						
					} else {
						// For CONT A, CONT B, MED M, container A gets a null-padded row and B is
						// paired with M.
						if (bDetailMustCome) {
							addPartialEntry();
						}
						bDetailMustCome = true;
						// The CONT keyword is optional, so a bare container ID is accepted as
						// well.
						if (str.equals("CONT")) {
							str = st.nextToken();
						}
						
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
					handleParseException(e,data[Math.min(row, data.length - 1)]);
				}
			}
		}
    }
    
	/**
	 * Adds a row for the current container with all four media columns set to null.
	 */
	private void addPartialEntry() {
		addHeaderValues();
		columnVectors[COL_ID_4_CH_MediaID].add(null);
		columnVectors[COL_ID_4_CH_RobotNumber].add(null);
		columnVectors[COL_ID_4_CH_RequestedDate].add(null);
		columnVectors[COL_ID_4_CH_LastSID].add(null);
	}
    
	/**
	 * Appends the current container ID and return date; callers must then fill the four media
	 * columns to keep every column the same length.
	 */
	private void addHeaderValues() {
		columnVectors[COL_ID_4_CH_ContainerID].add(containerID);
		columnVectors[COL_ID_4_CH_ReturnDate].add(returnDate);
	}
    
}
