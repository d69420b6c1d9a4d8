/*
 * Runs a four-way outgoing-media report and turns the server's line-by-line reply into table rows
 * and a footer. The query pane's run-report index (0 to 3) picks three things: the table model and
 * date renderers in preRunReport, the command name in getReportCommand, and the parser in
 * processResults. That index must therefore not change between these calls. Each parser clears the
 * active model and tokenizes non-empty lines into per-column vectors. A line starting with
 * CONTAINER switches to the matching container model and re-parses the whole reply, and a TOTALS
 * line ends parsing and fills the footer.
 */
package vrts.nbu.admin.reports2;

import java.util.Date;
import java.util.StringTokenizer;
import java.util.Vector;

import vrts.shared.server.ServerRequestPacket;
import vrts.shared.utilities.CollatableString;
import vrts.shared.utilities.SharedUtil;

/**
 * Uses the CH_, LB_, FMT_ and ERROR_ constants unqualified through the implemented interfaces. The
 * fields qp, dataModel, reportsManager, nbObjectHash, hostsHash and who are inherited, since this
 * class does not declare them.
 */
public class RepVltOutgoing extends ReportPaneTemplate
     implements  ReportsConstants, LocalizedConstants
{
    /**
     * Headers for report index 0 with slot-based rows. The seven entries must keep the order the
     * COL_ID_1 indices use when the parser fills columnVectors, and must line up one for one with
     * colClassesPickListRobot.
     */
    private static final String[] colNamesPickListRobot = {  
        CH_MediaID,
        CH_Slot,
        CH_ExpirationDate,
        CH_Images,
        vrts.nbu.admin.LocalizedConstants.LB_Megabytes_Unit,
        CH_ApplicationStatus,
        CH_Ejected
    };

    /**
     * Column types for the pick list, matched by position to the names above: slot and image count
     * are Integer, expiration is a Date built from seconds, and megabytes is declared as Number
     * while the parser stores a Long.
     */
    private static final Class[] colClassesPickListRobot = {
        Object.class,
        Integer.class,
        Date.class,
        Integer.class,
        Number.class,
        Object.class,
        Object.class
    };

    /**
     * Container variant of the index 0 list: the second column holds the container ID instead of
     * the slot. It is used once processContainerPickListRobot takes over.
     */
    private static final String[] colNamesContPickListRobot = {  
        CH_MediaID,
        CH_ContainerID,
        CH_ExpirationDate,
        CH_Images,
        vrts.nbu.admin.LocalizedConstants.LB_Megabytes_Unit,
        CH_ApplicationStatus,
        CH_Ejected
    };

    /**
     * The container ID column is typed Object, unlike the Integer slot it replaces, because the
     * parser stores it as a CollatableString.
     */
    private static final Class[] colClassesContPickListRobot = {
        Object.class,
        Object.class,
        Date.class,
        Integer.class,
        Number.class,
        Object.class,
        Object.class
    };

    /**
     * Report index 1 puts the slot first and the media ID second, the reverse of the pick list,
     * matching the token order processDistListVault reads.
     */
    private static final String[] colNamesDistListVault = { 
        CH_Slot,
        CH_MediaID,
        CH_ExpirationDate,
        CH_Images,
        vrts.nbu.admin.LocalizedConstants.LB_Megabytes_Unit,
        CH_ApplicationStatus,
        CH_Ejected
    };

    /**
     * Integer comes first for the slot, which processDistListVault parses from the line's first
     * token.
     */
    private static final Class[] colClassesDistListVault = {
        Integer.class,
        Object.class,
        Date.class,
        Integer.class,
        Number.class,
        Object.class,
        Object.class
    };

    /**
     * The container distribution list has only two columns, container ID and return date, filled
     * by processContainerDistListVault from the first two tokens of each data line.
     */
    private static final String[] colNamesContDistListVault = {  
        CH_ContainerID,
        CH_ReturnDate
    };

    /**
     * The return date is a Date converted from a seconds value and shown with the shared date
     * renderer.
     */
    private static final Class[] colClassesContDistListVault = {
        Object.class,
        Date.class
    };

    /**
     * Report index 2 rows join seven media columns, taken from a buffered media line, with seven
     * image columns from an IMG line. A media line with no image gets nulls in the last seven.
     */
    private static final String[] colNamesDtlDistListVault = { 
        CH_Slot,
        CH_MediaID,
        CH_ExpirationDate,
        CH_Images,
        vrts.nbu.admin.LocalizedConstants.LB_Megabytes_Unit,
        CH_ApplicationStatus,
        CH_Ejected,
        CH_Client,
        CH_Policy,
        CH_Schedule,
        CH_Kilobytes,
        CH_BackupTime,
        CH_BackupID,
        CH_Partial
    };

    /**
     * Kilobytes is a Number holding a Long and backup time is a Date, both read from IMG lines.
     * Positions 0 to 6 repeat the index 1 types.
     */
    private static final Class[] colClassesDtlDistListVault = {
        Integer.class,
        Object.class,
        Date.class,
        Integer.class,
        Number.class,
        Object.class,
        Object.class,
        Object.class,
        Object.class,
        Object.class,
        Number.class,
        Date.class,
        Object.class,
        Object.class
    };

    /**
     * The container detailed list swaps the slot column for the container ID and keeps the other
     * thirteen columns in the same positions, so COL_ID_7 mirrors COL_ID_3.
     */
    private static final String[] colNamesContDtlDistListVault = { 
        CH_ContainerID,
        CH_MediaID,
        CH_ExpirationDate,
        CH_Images,
        vrts.nbu.admin.LocalizedConstants.LB_Megabytes_Unit,
        CH_ApplicationStatus,
        CH_Ejected,
        CH_Client,
        CH_Policy,
        CH_Schedule,
        CH_Kilobytes,
        CH_BackupTime,
        CH_BackupID,
        CH_Partial
    };

    /**
     * Same types as the slot-based detailed list except column 0, which holds a CollatableString
     * container ID.
     */
    private static final Class[] colClassesContDtlDistListVault = {
        Object.class,
        Object.class,
        Date.class,
        Integer.class,
        Number.class,
        Object.class,
        Object.class,
        Object.class,
        Object.class,
        Object.class,
        Number.class,
        Date.class,
        Object.class,
        Object.class
    };

    /**
     * The summary list for index 3 keeps the seven media columns but takes only client, policy,
     * schedule and backup time from each IMG line. Kilobytes, backup ID and partial are not
     * included.
     */
    private static final String[] colNamesSummDistListVault = { 
        CH_Slot,
        CH_MediaID,
        CH_ExpirationDate,
        CH_Images,
        vrts.nbu.admin.LocalizedConstants.LB_Megabytes_Unit,
        CH_ApplicationStatus,
        CH_Ejected,
        CH_Client,
        CH_Policy,
        CH_Schedule,
        CH_BackupTime
    };

    /**
     * Eleven types matching the summary headers. Backup time sits at index 10 here, not 11 as in
     * the detailed list.
     */
    private static final Class[] colClassesSummDistListVault = {
        Integer.class,
        Object.class,
        Date.class,
        Integer.class,
        Number.class,
        Object.class,
        Object.class,
        Object.class,
        Object.class,
        Object.class,
        Date.class
    };

    /**
     * Container summary list: container ID first, then the same ten columns as the slot-based
     * summary.
     */
    private static final String[] colNamesContSummDistListVault = { 
        CH_ContainerID,
        CH_MediaID,
        CH_ExpirationDate,
        CH_Images,
        vrts.nbu.admin.LocalizedConstants.LB_Megabytes_Unit,
        CH_ApplicationStatus,
        CH_Ejected,
        CH_Client,
        CH_Policy,
        CH_Schedule,
        CH_BackupTime
    };

    /**
     * Column 0 is Object for the container ID; the rest match colClassesSummDistListVault.
     */
    private static final Class[] colClassesContSummDistListVault = {
        Object.class,
        Object.class,
        Date.class,
        Integer.class,
        Number.class,
        Object.class,
        Object.class,
        Object.class,
        Object.class,
        Object.class,
        Date.class
    };

////////////////////////////////////////////////////
// 1 RepVltPickListRobot 
////////////////////////////////////////////////////
    private static final int COL_ID_1_CH_MediaID            = 0;
    /**
     * Group 1 serves run-report index 0. These indices address columnVectors and must follow the
     * order of colNamesPickListRobot.
     */
    private static final int COL_ID_1_CH_Slot               = 1;
    private static final int COL_ID_1_CH_ExpirationDate     = 2;
    private static final int COL_ID_1_CH_Images             = 3;
    private static final int COL_ID_1_CH_Megabytes          = 4;
    private static final int COL_ID_1_CH_ApplicationStatus  = 5;
    private static final int COL_ID_1_CH_Ejected            = 6;

////////////////////////////////////////////////////
// 5 RepVltContPickListRobot 
////////////////////////////////////////////////////
    private static final int COL_ID_5_CH_MediaID            = 0;
    /**
     * Group 5 is the container form of group 1; only position 1 differs, holding the container ID.
     */
    private static final int COL_ID_5_CH_ContainerID            = 1;
    private static final int COL_ID_5_CH_ExpirationDate     = 2;
    private static final int COL_ID_5_CH_Images             = 3;
    private static final int COL_ID_5_CH_Megabytes          = 4;
    private static final int COL_ID_5_CH_ApplicationStatus  = 5;
    private static final int COL_ID_5_CH_Ejected            = 6;

////////////////////////////////////////////////////
// 2 RepVltDistListVault 
////////////////////////////////////////////////////
    private static final int COL_ID_2_CH_Slot               = 0;
    /**
     * Group 2 serves index 1, with the slot at 0 and the media ID at 1.
     */
    private static final int COL_ID_2_CH_MediaID            = 1;
    private static final int COL_ID_2_CH_ExpirationDate     = 2;
    private static final int COL_ID_2_CH_Images             = 3;
    private static final int COL_ID_2_CH_Megabytes          = 4;
    private static final int COL_ID_2_CH_ApplicationStatus  = 5;
    private static final int COL_ID_2_CH_Ejected            = 6;

////////////////////////////////////////////////////
// 6 RepVltContDistListVault 
////////////////////////////////////////////////////
    private static final int COL_ID_6_CH_ContainerID        = 0;
    /**
     * Group 6 addresses the two-column container distribution model. Position 1 is the column that
     * receives the date renderer.
     */
    private static final int COL_ID_6_CH_ReturnDate         = 1;

////////////////////////////////////////////////////
// 3 RepVltDetailedDistListVault 
////////////////////////////////////////////////////
    private static final int COL_ID_3_CH_Slot               = 0;
    /**
     * Group 3 serves index 2. Positions 0 to 6 are filled by addHeaderValues(2) from the buffered
     * media fields.
     */
    private static final int COL_ID_3_CH_MediaID            = 1;
    private static final int COL_ID_3_CH_ExpirationDate     = 2;
    private static final int COL_ID_3_CH_Images             = 3;
    private static final int COL_ID_3_CH_Megabytes          = 4;
    private static final int COL_ID_3_CH_ApplicationStatus  = 5;
    private static final int COL_ID_3_CH_Ejected            = 6;
    /**
     * Positions 7 to 13 come from an IMG line, or are null when addPartialEntry(2) writes out a
     * media line that had no image.
     */
    private static final int COL_ID_3_CH_Client             = 7;
    private static final int COL_ID_3_CH_Policy             = 8;
    private static final int COL_ID_3_CH_Schedule           = 9;
    private static final int COL_ID_3_CH_Kilobytes          = 10;
    private static final int COL_ID_3_CH_BackupTime         = 11;
    private static final int COL_ID_3_CH_BackupID           = 12;
    private static final int COL_ID_3_CH_Partial            = 13;

////////////////////////////////////////////////////
// 7 RepVltContDetailedDistListVault 
////////////////////////////////////////////////////
    private static final int COL_ID_7_CH_ContainerID        = 0;
    /**
     * Group 7 is the container form of group 3. addContHeaderValues(2) fills positions 0 to 6, and
     * IMG lines or addContPartialEntry(2) fill 7 to 13.
     */
    private static final int COL_ID_7_CH_MediaID            = 1;
    private static final int COL_ID_7_CH_ExpirationDate     = 2;
    private static final int COL_ID_7_CH_Images             = 3;
    private static final int COL_ID_7_CH_Megabytes          = 4;
    private static final int COL_ID_7_CH_ApplicationStatus  = 5;
    private static final int COL_ID_7_CH_Ejected            = 6;
    private static final int COL_ID_7_CH_Client             = 7;
    private static final int COL_ID_7_CH_Policy             = 8;
    private static final int COL_ID_7_CH_Schedule           = 9;
    private static final int COL_ID_7_CH_Kilobytes          = 10;
    private static final int COL_ID_7_CH_BackupTime         = 11;
    private static final int COL_ID_7_CH_BackupID           = 12;
    private static final int COL_ID_7_CH_Partial            = 13;

////////////////////////////////////////////////////
// 4 RepVltSummaryDistListVault 
////////////////////////////////////////////////////
    private static final int COL_ID_4_CH_Slot               = 0;
    /**
     * Group 4 serves index 3. Its header part, 0 to 6, matches group 3, while its image part has
     * four columns ending at 10.
     */
    private static final int COL_ID_4_CH_MediaID            = 1;
    private static final int COL_ID_4_CH_ExpirationDate     = 2;
    private static final int COL_ID_4_CH_Images             = 3;
    private static final int COL_ID_4_CH_Megabytes          = 4;
    private static final int COL_ID_4_CH_ApplicationStatus  = 5;
    private static final int COL_ID_4_CH_Ejected            = 6;
    /**
     * Client through backup time come from an IMG line, or are set to null by addPartialEntry(3).
     */
    private static final int COL_ID_4_CH_Client             = 7;
    private static final int COL_ID_4_CH_Policy             = 8;
    private static final int COL_ID_4_CH_Schedule           = 9;
    private static final int COL_ID_4_CH_BackupTime         = 10;

////////////////////////////////////////////////////
// 8 RepVltContSummaryDistListVault 
////////////////////////////////////////////////////
    private static final int COL_ID_8_CH_ContainerID        = 0;
    /**
     * Group 8 is the container form of group 4, filled by addContHeaderValues(3) and
     * addContPartialEntry(3).
     */
    private static final int COL_ID_8_CH_MediaID            = 1;
    private static final int COL_ID_8_CH_ExpirationDate     = 2;
    private static final int COL_ID_8_CH_Images             = 3;
    private static final int COL_ID_8_CH_Megabytes          = 4;
    private static final int COL_ID_8_CH_ApplicationStatus  = 5;
    private static final int COL_ID_8_CH_Ejected            = 6;
    private static final int COL_ID_8_CH_Client             = 7;
    private static final int COL_ID_8_CH_Policy             = 8;
    private static final int COL_ID_8_CH_Schedule           = 9;
    private static final int COL_ID_8_CH_BackupTime         = 10;

////////////////////////////////////////////////////
// Non-static data members
////////////////////////////////////////////////////
    private Vector[] columnVectors;

    /**
     * One model per report and layout. preRunReport or a container parser installs one with
     * setDataModel, and columnVectors must be fetched again afterwards because the parsers write
     * into the vectors of whichever model is active.
     */
    private BasicReportModel modelPickListRobot;
    private BasicReportModel modelDistListVault;
    private BasicReportModel modelDtlDistListVault;
    private BasicReportModel modelSummDistListVault;
    private BasicReportModel modelContPickListRobot;
    private BasicReportModel modelContDistListVault;
    private BasicReportModel modelContDtlDistListVault;
    private BasicReportModel modelContSummDistListVault;

    /**
     * Buffered values from the latest media line in the detailed and summary parsers. They reach
     * the table only when an IMG line, the next media line or the TOTALS line arrives, and they
     * keep their values between runs until overwritten.
     */
    private Integer slot;
    private Integer images;
    private Long dataSize;
    private Date expirationDate;
    private CollatableString mediaID;
    private CollatableString containerID;
    private String appstatus;
    private String ejected;
    /**
     * One renderer instance is shared by every date column; each model switch attaches it again to
     * that model's date columns.
     */
    private VltDateTimeRenderer dateRenderer;
    /**
     * Typed reference so getReportCommand and the parsers can read the run triplet, session and
     * report index without casting qp.
     */
    private VltQueryPane vltQueryPane;
    /**
     * Release number, read in getReportCommand. When it is below 500000, the slot-based parsers
     * skip one extra token after the media ID. Because it starts at 500000, no token is skipped
     * until the first command has been built.
     */
    private int releaseNumber = 500000;

    /**
     * Builds all eight models up front, so switching reports later only swaps the model. The pick
     * list is shown until preRunReport picks another.
     */
    public RepVltOutgoing(ReportsManager rm) {
	super(rm);

	who = "rpt2.RepVltOutgoing -> ";

	modelPickListRobot = 
	   new BasicReportModel(colNamesPickListRobot,
				colClassesPickListRobot,
			        "RepVltPickListRobot");

	modelContPickListRobot = 
	   new BasicReportModel(colNamesContPickListRobot,
				colClassesContPickListRobot,
			        "RepVltContPickListRobot");

	modelDistListVault = 
	   new BasicReportModel(colNamesDistListVault,
				colClassesDistListVault,
			        "RepVltDistListVault");

	modelContDistListVault = 
	   new BasicReportModel(colNamesContDistListVault,
				colClassesContDistListVault,
			        "RepVltContDistListVault");

	modelDtlDistListVault = 
	   new BasicReportModel(colNamesDtlDistListVault,
				colClassesDtlDistListVault,
			        "RepVltDetailedDistListVault");

	modelContDtlDistListVault = 
	   new BasicReportModel(colNamesContDtlDistListVault,
				colClassesContDtlDistListVault,
			        "RepVltContDetailedDistListVault");

	modelSummDistListVault = 
	   new BasicReportModel(colNamesSummDistListVault,
				colClassesSummDistListVault,
			        "RepVltSummaryDistListVault");

	modelContSummDistListVault = 
	   new BasicReportModel(colNamesContSummDistListVault,
				colClassesContSummDistListVault,
			        "RepVltContSummaryDistListVault");

	// The pick list is the starting model, matching the label getReportTitle falls back to.
	setDataModel(modelPickListRobot);
        dateRenderer = new VltDateTimeRenderer();
    }


    /**
     * Uses the query pane's run-report string as the table title, and falls back to the pick-list
     * label when the pane returns null.
     */
    protected String getReportTitle() {
	String str = ((VltQueryPane)qp).getRunReportString();
	if(str == null) {
	    return LB_PickListRobot;
	}
	return str;
    }

    /**
     * Creates the query pane and keeps a typed reference for getReportCommand and processResults.
     */
    protected QueryPaneTemplate createQueryPane() {
        vltQueryPane = new VltQueryPane(this,
                                        reportsManager,
                                        getReportID());
	return vltQueryPane;
    }

    /**
     * Chooses the slot-based model for the selected index and attaches the date renderer to its
     * date columns, then returns true in every case. A container model may still replace this
     * choice later, if the reply contains CONTAINER lines.
     */
    protected boolean preRunReport() {
	setTableTitle(getReportTitle());
	switch(((VltQueryPane)qp).getRunReportIndex()) {
	case 0:	// Pick - Lib
	    setDataModel(modelPickListRobot);
	    resetColumnRenderer();
	    setColumnRenderer(COL_ID_1_CH_ExpirationDate, dateRenderer);
	    break;

	case 1:	// Dist - Vault
	    setDataModel(modelDistListVault);
	    resetColumnRenderer();
            setColumnRenderer(COL_ID_2_CH_ExpirationDate, dateRenderer);
	    break;

	case 2:	// Dtl - Dist
	    setDataModel(modelDtlDistListVault);
	    resetColumnRenderer();
            setColumnRenderer(COL_ID_3_CH_ExpirationDate, dateRenderer);
            setColumnRenderer(COL_ID_3_CH_BackupTime, dateRenderer);
	    break;

	case 3:	// Summ - Dist
	    setDataModel(modelSummDistListVault);
	    resetColumnRenderer();
            setColumnRenderer(COL_ID_4_CH_ExpirationDate, dateRenderer);
            setColumnRenderer(COL_ID_4_CH_BackupTime, dateRenderer);
	    break;

	// Any other index leaves the current model and renderers unchanged.
	default:
	    break;
        }
    
	return true;
    }

    /**
     * Fixed ID 20, also passed to the query pane when it is created.
     */
    protected int getReportID() {
	return 20;
    }

    /**
     * Assembles the server command from a bin path, a vlteject or vltrun subcommand with the
     * profile triplet, the session as -dup_id, the report function, and a command name chosen by
     * index. Example for a compatible release and index 2: path + "vlteject -profile " + triplet +
     * " -dup_id " + session + " -function report -command eject_detail_ff".
     */
    protected String getReportCommand() {
        StringBuffer sbCmd = new StringBuffer();
        boolean isReleaseVersionCompatible = 
            getIfReleaseVersionIsCompatible();
        // Stores the release number as a side effect so the parsers know whether to drop the extra
        // token. For that to hold, this method must run before processResults.
        releaseNumber = reportsManager.getNBUReleaseNumber();
        String subcommand;
        // A compatible release uses the bpcd exec bin path with vlteject; otherwise the target bin
        // path (argument false) is used with vltrun.
        if(isReleaseVersionCompatible) {
            subcommand = "vlteject -profile "; //$NON-NLS-1$
            sbCmd.append(reportsManager.getRDM().getNbBinPathForBpcdExecCmd())
                .append(subcommand)
                .append(vltQueryPane.getRunTriplet());
        } else { 
            subcommand = "vltrun -profile "; //$NON-NLS-1$
            sbCmd.append(reportsManager.getRDM().getTargetBinPath(false)).
                append(subcommand).
                append(vltQueryPane.getRunTriplet());
        }
        // Common tail shared by both subcommands.
        sbCmd.append(" -dup_id ") //$NON-NLS-1$
            .append(vltQueryPane.getRunSession())
            .append(" -function report -command "); //$NON-NLS-1$
	switch(vltQueryPane.getRunReportIndex()) {
	case 0:	// Pick - Lib
            sbCmd.append("picking_library_ff"); //$NON-NLS-1$
	    break;

	case 1:	// Dist - Vault
            sbCmd.append("dist_vault_ff"); //$NON-NLS-1$
	    break;

	case 2:	// Dtl - Dist
            sbCmd.append("eject_detail_ff"); //$NON-NLS-1$
	    break;

	case 3:	// Summ - Dist
            sbCmd.append("eject_detail_sum_ff"); //$NON-NLS-1$
	    break;

	// Any other index leaves the command ending in "-command " with no name after it.
	default:
	    break;
        }
        return sbCmd.toString();
    }
    

    /**
     * Sends the reply to the parser for the current index. The index is read again here, so a
     * value different from the one preRunReport saw would pair the parser with another report's
     * model.
     */
    protected void processResults(ServerRequestPacket srp) {
	switch(vltQueryPane.getRunReportIndex()) {
	case 0:	// Pick - Lib
	    processPickListRobot(srp);
	    break;

	case 1:	// Dist - Vault
	    processDistListVault(srp);
	    break;

	case 2:	// Dtl - Dist
	    processDtlDistListVault(srp);
	    break;

	case 3:	// Summ - Dist
	    processSummDistListVault(srp);
	    break;

	// Unknown indices leave the model and its rows untouched.
	default:
	    break;
        }
    }

    /**
     * Parses the index 0 reply. Each data line holds media ID, slot, an optional skipped token,
     * expiration seconds, images, megabytes, status and ejected. Example, for release 500000 or
     * later: "A1 3 1000000000 2 512 s e" adds a row with slot 3, expiration 1000000000000 ms, 2
     * images and 512 MB.
     */
    private void processPickListRobot(ServerRequestPacket srp){
	String[] data = srp.dataFromServer;

        // An empty reply returns before clearing, so the table keeps whatever rows it already had.
        if (data.length <= 0) {
            return;
        }

        // Only the first element is compared with the no-report marker; a match also returns
        // without clearing.
        if (data[0].equals(ERROR_No_Report_Available)){
	    return;
        }

	// Clears before fetching the vectors so the reference points at the now-empty columns of the
	// active model.
	dataModel.clearData();
	columnVectors = dataModel.getDataVector();

	debugPrint("Number of rows " + data.length);

        // The TOTALS branch advances i as well as the loop end does, so i is a shared cursor
        // rather than a plain line counter.
        int i = 0;
	while(i < data.length) {
	    // Empty lines are skipped. A line of only whitespace is not skipped, and its nextToken
	    // call throws into the catch below.
	    if(data[i].length() <= 0) {
		i++;
	        continue;
            }

	    try {
		StringTokenizer st = new StringTokenizer(data[i]);
		String str = st.nextToken();

                // The first CONTAINER line hands the whole reply, starting again at element 0, to
                // the container parser. Rows already added here stay in this slot-based model,
                // which is no longer the one shown.
                if(str.equals("CONTAINER")) { //$NON-NLS-1$
		    processContainerPickListRobot(data);
		    return;
		}

                // TOTALS ends the loop. The totals are not on this line but in the elements that
                // follow it.
                if(str.equals("TOTALS")) { //$NON-NLS-1$
// ==================================================
// Total Line
// ==================================================
                    Object[] args = new Object[6];
                    int offset = 0;
                    // Values sit at even offsets from the TOTALS element. If element i+5 starts
                    // with "Image", i+6 holds the extra count and every later value shifts by two.
                    // Without the label: args1=i+2, args0=i+4, args3=i+6, args2=i+8, args4=i+10.
                    // With it, args3, args2 and args4 come from i+8, i+10 and i+12.
                    if(data[i + 5].startsWith("Image")) { //$NON-NLS-1$
                        args[5] = new Integer(data[i + 6]);
                        offset = 2;
                    }
                    else {
                        args[5] = null;
                    }
                    // data[i += 2] moves the cursor before indexing, so on a short reply the
                    // exception is thrown with i already past the end.
                    args[1] = new Integer(data[i += 2]);
                    args[0] = new Long(data[i += 2]);
                    args[3] = new Integer(data[i += (2 + offset)]);
                    args[2] = new Long(data[i += 2]);
                    args[4] = new Integer(data[i += 2]);
                    // A null args[5] selects the footer format without the image-media count.
                    if(args[5] == null) {
		        setFooterText(SharedUtil.format(FMT_FTR_VltOutgoing, args));
                    }
                    else {
		        setFooterText(SharedUtil.format(
                            FMT_FTR_VltOutgoing_All_Media, args));
                    }
		    break;
                }

// ==================================================
// Data Row
// ==================================================
		CollatableString collStr = (CollatableString)nbObjectHash.get(str);
		// Looks up the media ID in nbObjectHash and stores a new CollatableString only on a miss,
		// so a repeated ID reuses one object across rows.
		if(collStr == null) {
		    collStr = new CollatableString(str);
		    nbObjectHash.put(str, collStr);
		} 
		columnVectors[COL_ID_1_CH_MediaID].add(collStr); 
                // The slot is the second token and must parse as an integer.
                columnVectors[COL_ID_1_CH_Slot].add(new Integer(st.nextToken()));
		// Releases below 500000 carry one extra token before the expiration time; it is read and
		// discarded.
		if(releaseNumber < 500000) {
		    st.nextToken();
		}
		// Expiration arrives in seconds and is multiplied by 1000 for Date's milliseconds:
		// 1000000000 becomes 1000000000000.
		columnVectors[COL_ID_1_CH_ExpirationDate].add(
                  new Date(Long.parseLong(st.nextToken())*1000));
		columnVectors[COL_ID_1_CH_Images].add(new Integer(st.nextToken()));
		columnVectors[COL_ID_1_CH_Megabytes].add(new Long(st.nextToken()));
                columnVectors[COL_ID_1_CH_ApplicationStatus].add(
                    encodeAppStatus(st.nextToken()));
                columnVectors[COL_ID_1_CH_Ejected].add(
                    encodeEjected(st.nextToken()));

	    } 
	    catch (Exception e) {
		// Any parse error is reported together with its line. Math.min keeps the index in range
		// when the TOTALS branch has moved i past the end, and parsing then continues with the
		// next element.
		handleParseException(e, data[Math.min(i, data.length - 1)]);
	    } 

	    i++;
        }
    }

    /**
     * Re-parses the reply in the container layout. It installs the container model with its date
     * renderer, clears it, and reads media ID, container ID, expiration seconds, images,
     * megabytes, status and ejected from each data line. Unlike the slot parser, it has no
     * release-dependent skipped token.
     */
    private void processContainerPickListRobot(String[] data) {
	setDataModel(modelContPickListRobot);
        setColumnRenderer(COL_ID_5_CH_ExpirationDate, dateRenderer);
	// The vectors are fetched again after the model swap; otherwise rows would land in the
	// slot-based model.
	dataModel.clearData();
	columnVectors = dataModel.getDataVector();
        String str;
        StringTokenizer st;
        CollatableString collStr;
        int i = 0;

	while(i < data.length) {
            if(data[i].length() <= 0) {
                i++;
                continue;
            }

	    try {
		st = new StringTokenizer(data[i]);
		str = st.nextToken();

                // CONTAINER lines, including the one that triggered this call, are stepped over.
                if(str.equals("CONTAINER")) { //$NON-NLS-1$
                    i++;
		    continue;
		}

                if(str.equals("TOTALS")) { //$NON-NLS-1$
// ==================================================
// Total Line
// ==================================================
                    Object[] args = new Object[7];
                    int offset = 0;
                    // Container totals carry seven values, and the "Image" label is checked at i+7
                    // with its count at i+8. args1, args2 and args0 come from i+2, i+4 and i+6.
                    // args4, args3 and args5 come from i+8, i+10 and i+12, or from i+10, i+12 and
                    // i+14 when the label is present.
                    if(data[i + 7].startsWith("Image")) { //$NON-NLS-1$
                        args[6] = new Integer(data[i + 8]);
                        offset = 2;
                    }
                    else {
                        args[6] = null;
                    }
                    args[1] = new Integer(data[i += 2]);
                    args[2] = new Integer(data[i += 2]);
                    args[0] = new Long(data[i += 2]);
                    args[4] = new Integer(data[i += (2 + offset)]);
                    args[3] = new Long(data[i += 2]);
                    args[5] = new Integer(data[i += 2]);
                    if(args[6] == null) {
		        setFooterText(SharedUtil.format(
                            FMT_FTR_VltContOutgoing, args));
                    }
                    else {
		        setFooterText(SharedUtil.format(
                            FMT_FTR_VltContOutgoing_All_Media, args));
                    }
		    break;
                }

// ==================================================
// Data Row
// ==================================================
		collStr = (CollatableString)nbObjectHash.get(str);
		// Media ID and container ID both go through the same nbObjectHash cache.
		if(collStr == null) {
		    collStr = new CollatableString(str);
		    nbObjectHash.put(str, collStr);
		} 
		columnVectors[COL_ID_5_CH_MediaID].add(collStr); 
                str = st.nextToken();
		collStr = (CollatableString)nbObjectHash.get(str);
		if(collStr == null) {
		    collStr = new CollatableString(str);
		    nbObjectHash.put(str, collStr);
		} 
                columnVectors[COL_ID_5_CH_ContainerID].add(collStr); 
		columnVectors[COL_ID_5_CH_ExpirationDate].add(
                  new Date(Long.parseLong(st.nextToken())*1000));
		columnVectors[COL_ID_5_CH_Images].add(new Integer(st.nextToken()));
		columnVectors[COL_ID_5_CH_Megabytes].add(new Long(st.nextToken()));
                columnVectors[COL_ID_5_CH_ApplicationStatus].add(
                    encodeAppStatus(st.nextToken()));
                columnVectors[COL_ID_5_CH_Ejected].add(
                    encodeEjected(st.nextToken()));

	    } 
	    catch (Exception e) {
		handleParseException(e, data[Math.min(i, data.length - 1)]);
	    }

	    i++;
        }
    }

    /**
     * Parses the index 1 reply, where the first token is the slot rather than the media ID. The
     * TOTALS layout and the CONTAINER hand-off follow processPickListRobot.
     */
    private void processDistListVault(ServerRequestPacket srp) {
	String[] data = srp.dataFromServer;

        if (data.length <= 0) {
            return;
        }

        if (data[0].equals(ERROR_No_Report_Available)){
	    return;
        }

	dataModel.clearData();
	columnVectors = dataModel.getDataVector();

	debugPrint("Number of rows " + data.length);

        int i = 0;
	while(i < data.length) {
	    if(data[i].length() <= 0) {
		i++;
	        continue;
            }

	    try {
		StringTokenizer st = new StringTokenizer(data[i]);
		String str = st.nextToken();

                if(str.equals("CONTAINER")) { //$NON-NLS-1$
		    processContainerDistListVault(data);
		    return;
		}

                if(str.equals("TOTALS")) { //$NON-NLS-1$
// ==================================================
// Total Line
// ==================================================
                    Object[] args = new Object[6];
                    int offset = 0;
                    if(data[i + 5].startsWith("Image")) { //$NON-NLS-1$
                        args[5] = new Integer(data[i + 6]);
                        offset = 2;
                    }
                    else {
                        args[5] = null;
                    }
                    args[1] = new Integer(data[i += 2]);
                    args[0] = new Long(data[i += 2]);
                    args[3] = new Integer(data[i += (2 + offset)]);
                    args[2] = new Long(data[i += 2]);
                    args[4] = new Integer(data[i += 2]);
                    if(args[5] == null) {
		        setFooterText(SharedUtil.format(FMT_FTR_VltOutgoing, args));
                    }
                    else {
		        setFooterText(SharedUtil.format(
                            FMT_FTR_VltOutgoing_All_Media, args));
                    }
		    break;
                }

// ==================================================
// Data Row
// ==================================================
		columnVectors[COL_ID_2_CH_Slot].add(new Integer(str)); 
                // The media ID is the second token; the slot was already parsed from the first
                // token held in str.
                str = st.nextToken();
		CollatableString collStr = (CollatableString)nbObjectHash.get(str);
		if(collStr == null) {
		    collStr = new CollatableString(str);
		    nbObjectHash.put(str, collStr);
		} 
		columnVectors[COL_ID_2_CH_MediaID].add(collStr); 
		// Same release-dependent skip as the pick list, here between the media ID and the
		// expiration time.
		if(releaseNumber < 500000) {
		    st.nextToken();
		}
		columnVectors[COL_ID_2_CH_ExpirationDate].add(
                  new Date(Long.parseLong(st.nextToken())*1000));
		columnVectors[COL_ID_2_CH_Images].add(new Integer(st.nextToken()));
		columnVectors[COL_ID_2_CH_Megabytes].add(new Long(st.nextToken()));
                columnVectors[COL_ID_2_CH_ApplicationStatus].add(
                    encodeAppStatus(st.nextToken()));
                columnVectors[COL_ID_2_CH_Ejected].add(
                    encodeEjected(st.nextToken()));

	    } 
	    catch (Exception e) {
		handleParseException(e, data[Math.min(i, data.length - 1)]);
	    } 

	    i++;
        }
    }

    /**
     * Parses the container distribution list, whose data lines carry a container ID and a return
     * time in seconds. Any further tokens on a line are not read.
     */
    private void processContainerDistListVault(String[] data) {
	setDataModel(modelContDistListVault);
        // Column 1 is the only date column here, so it alone gets the renderer.
        setColumnRenderer(COL_ID_6_CH_ReturnDate, dateRenderer);
	dataModel.clearData();
	columnVectors = dataModel.getDataVector();
        String str;
        StringTokenizer st;
        CollatableString collStr;
        int i = 0;

	while(i < data.length) {
            if(data[i].length() <= 0) {
                i++;
                continue;
            }

	    try {
		st = new StringTokenizer(data[i]);
		str = st.nextToken();

                if(str.equals("CONTAINER")) { //$NON-NLS-1$
                    i++;
		    continue;
		}

                if(str.equals("TOTALS")) { //$NON-NLS-1$
// ==================================================
// Total Line
// ==================================================
                    Object[] args = new Object[8];
                    int offset = 0;
                    // args[7] stays null unless a count follows the totals.
                    args[7] = null;
                    // The totals follow the layout of processContainerPickListRobot, with args0 to
                    // args6 at the same offsets.
                    if(data[i + 7].startsWith("Image")) { //$NON-NLS-1$
                        args[6] = new Integer(data[i + 8]);
                        offset = 2;
                    }
                    else {
                        args[6] = null;
                    }
                    args[1] = new Integer(data[i += 2]);
                    args[2] = new Integer(data[i += 2]);
                    args[0] = new Long(data[i += 2]);
                    args[4] = new Integer(data[i += (2 + offset)]);
                    args[3] = new Long(data[i += 2]);
                    args[5] = new Integer(data[i += 2]);
                    // Steps past args5, to i+14, or i+16 with the image label. If the reply has an
                    // element there, it is a count that selects one of two all-media formats, and
                    // the branch stops after setting the footer.
                    i += 2;
                    if(i < data.length) {
                        Integer cnt = new Integer(data[i]);
                        // A count of -1 selects the no-warning format and leaves args[7] null; any
                        // other count goes into args[7]. Example: a count of 4 uses
                        // FMT_FTR_VltContOutgoingWithWarningAllMedia with args[7] = 4.
                        if(cnt.intValue() == -1) {
		            setFooterText(
                               SharedUtil.format(
                               FMT_FTR_VltContOutgoingWithNoneWarningAllMedia, 
                               args));
                        }
                        else {
                            args[7] = cnt;
		            setFooterText(
                                SharedUtil.format(FMT_FTR_VltContOutgoingWithWarningAllMedia, args));
                        }
		        break;
                    }

                    // Reached only when no element follows the totals; the image-label check then
                    // picks the format, as in the other container parsers.
                    if(args[6] == null) {
		        setFooterText(SharedUtil.format(FMT_FTR_VltContOutgoing, args));
                    }
                    else {
		        setFooterText(SharedUtil.format(
                            FMT_FTR_VltContOutgoing_All_Media, args));
                    }
		    break;
                }

// ==================================================
// Data Row
// ==================================================
		collStr = (CollatableString)nbObjectHash.get(str);
		if(collStr == null) {
		    collStr = new CollatableString(str);
		    nbObjectHash.put(str, collStr);
		} 
		columnVectors[COL_ID_6_CH_ContainerID].add(collStr); 
		// The return time in seconds is converted to milliseconds for the Date.
		columnVectors[COL_ID_6_CH_ReturnDate].add(
                  new Date(Long.parseLong(st.nextToken())*1000));

	    } 
	    catch (Exception e) {
		handleParseException(e, data[Math.min(i, data.length - 1)]);
	    }

	    i++;
        }
    }

    /**
     * Parses the index 2 reply, in which a media line is followed by zero or more IMG lines. Media
     * lines are only buffered into fields. Rows are written by IMG lines, each repeating the
     * buffered media columns, or by addPartialEntry when a media line gets no IMG line.
     */
    private void processDtlDistListVault(ServerRequestPacket srp) {
	String[] data = srp.dataFromServer;

        if (data.length <= 0) {
            return;
        }

        if (data[0].equals(ERROR_No_Report_Available)){
	    return;
        }

	dataModel.clearData();
	columnVectors = dataModel.getDataVector();

	debugPrint("Number of rows " + data.length);

        int i = 0;
        // True while a buffered media line has not yet produced a row. It starts false, so the
        // first media line writes out nothing earlier.
        boolean bDetailMustCome = false;
	while(i < data.length) {
	    if(data[i].length() <= 0) {
		i++;
	        continue;
            }

	    try {
		StringTokenizer st = new StringTokenizer(data[i]);
		String str = st.nextToken();

                if(str.equals("CONTAINER")) { //$NON-NLS-1$
		    processContainerDtlDistListVault(data);
		    return;
		}

                if(str.equals("TOTALS")) { //$NON-NLS-1$
// ==================================================
// Total Line
// ==================================================
                    if(bDetailMustCome) {
                        addPartialEntry(2);
                    }
                    // Footer parsing matches processPickListRobot.
                    Object[] args = new Object[6];
                    int offset = 0;
                    if(data[i + 5].startsWith("Image")) { //$NON-NLS-1$
                        args[5] = new Integer(data[i + 6]);
                        offset = 2;
                    }
                    else {
                        args[5] = null;
                    }
                    args[1] = new Integer(data[i += 2]);
                    args[0] = new Long(data[i += 2]);
                    args[3] = new Integer(data[i += (2 + offset)]);
                    args[2] = new Long(data[i += 2]);
                    args[4] = new Integer(data[i += 2]);
                    if(args[5] == null) {
		        setFooterText(SharedUtil.format(FMT_FTR_VltOutgoing, args));
                    }
                    else {
		        setFooterText(SharedUtil.format(
                        FMT_FTR_VltOutgoing_All_Media, args));
                    }
		    break;
                }
                else if(str.equals("IMG")) { //$NON-NLS-1$
// ==================================================
// Data Part A
// ==================================================
                    bDetailMustCome = false;
		    // Copies the buffered media values into columns 0 to 6 before adding the image
		    // columns, so both halves land in the same row. An IMG line read before any media line
		    // copies whatever the fields still hold: values from an earlier media line, or null if
		    // none was ever read.
		    addHeaderValues(2);
                    str = st.nextToken();
		    // Client names use the separate hostsHash cache, while policy, schedule and partial
		    // share nbObjectHash.
		    CollatableString collStr = (CollatableString)hostsHash.get(str);
		    if(collStr == null) {
		        collStr = new CollatableString(str);
			hostsHash.put(str, collStr);
	            } 
		    columnVectors[COL_ID_3_CH_Client].add(collStr);
                    str = st.nextToken();
		    collStr = (CollatableString)nbObjectHash.get(str);
		    if(collStr == null) {
		        collStr = new CollatableString(str);
			nbObjectHash.put(str, collStr);
	            } 
		    columnVectors[COL_ID_3_CH_Policy].add(collStr);
                    str = st.nextToken();
		    collStr = (CollatableString)nbObjectHash.get(str);
		    if(collStr == null) {
		        collStr = new CollatableString(str);
			nbObjectHash.put(str, collStr);
	            } 
		    columnVectors[COL_ID_3_CH_Schedule].add(collStr);
		    columnVectors[COL_ID_3_CH_Kilobytes].add(new Long(st.nextToken()));
		    columnVectors[COL_ID_3_CH_BackupTime].add(
                        new Date(Long.parseLong(st.nextToken())*1000));
		    // The backup ID gets a new CollatableString for every row and bypasses both caches.
		    columnVectors[COL_ID_3_CH_BackupID].
                    add(new CollatableString(st.nextToken()));
                    str = st.nextToken();
		    collStr = (CollatableString)nbObjectHash.get(str);
		    if(collStr == null) {
		        collStr = new CollatableString(str);
			nbObjectHash.put(str, collStr);
	            } 
		    columnVectors[COL_ID_3_CH_Partial].add(collStr);
		} 
		else {
// ==================================================
// Data Part B
// ==================================================
                    if(bDetailMustCome) {
			// A second media line while the flag is still set means the earlier one had no IMG
			// line, so the earlier one is written as a partial row before its fields are
			// overwritten.
			addPartialEntry(2);
                    }
                    bDetailMustCome = true;

                    // For media lines the first token, already held in str, is the slot.
                    slot = new Integer(str);

		    str = st.nextToken();
		    CollatableString collStr = (CollatableString)nbObjectHash.get(str);
		    if(collStr == null) {
		        collStr = new CollatableString(str);
			nbObjectHash.put(str, collStr);
	            } 
		    mediaID = collStr;

		    // Same release-dependent skipped token as in the other slot-based parsers.
		    if(releaseNumber < 500000) {
			st.nextToken();
		    }
		    expirationDate = new Date(Long.parseLong(st.nextToken())*1000);
		    images = new Integer(st.nextToken());
		    dataSize = new Long(st.nextToken());
                    appstatus = encodeAppStatus(st.nextToken());
                    ejected = encodeEjected(st.nextToken());
		} 
	    } 
	    catch (Exception e) {
		handleParseException(e, data[Math.min(i, data.length - 1)]);
	    } 

	    i++;
        }
    }

    /**
     * Container form of the detailed parser. Media lines start with the container ID and then the
     * media ID, with no slot and no skipped token. IMG lines and the flag behave as in
     * processDtlDistListVault, but write through addContHeaderValues and addContPartialEntry.
     */
    private void processContainerDtlDistListVault(String[] data) {
	setDataModel(modelContDtlDistListVault);
        setColumnRenderer(COL_ID_7_CH_ExpirationDate, dateRenderer);
	dataModel.clearData();
	columnVectors = dataModel.getDataVector();
        String str;
        StringTokenizer st;
        int i = 0;
        // A new local flag starting false, so the slot parser's pending state is not carried into
        // the restart at element 0.
        boolean bDetailMustCome = false;

	while(i < data.length) {
            if(data[i].length() <= 0) {
                i++;
                continue;
            }

	    try {
		st = new StringTokenizer(data[i]);
		str = st.nextToken();

                if(str.equals("CONTAINER")) { //$NON-NLS-1$
                    i++;
		    continue;
		}

                if(str.equals("TOTALS")) { //$NON-NLS-1$
// ==================================================
// Total Line
// ==================================================
                    if(bDetailMustCome) {
                        // Writes out a media line still waiting for an image before the footer is
                        // set.
                        addContPartialEntry(2);
                    }
                    Object[] args = new Object[7];
                    int offset = 0;
                    if(data[i + 7].startsWith("Image")) { //$NON-NLS-1$
                        args[6] = new Integer(data[i + 8]);
                        offset = 2;
                    }
                    else {
                        args[6] = null;
                    }
                    args[1] = new Integer(data[i += 2]);
                    args[2] = new Integer(data[i += 2]);
                    args[0] = new Long(data[i += 2]);
                    args[4] = new Integer(data[i += (2 + offset)]);
                    args[3] = new Long(data[i += 2]);
                    args[5] = new Integer(data[i += 2]);
                    if(args[6] == null) {
		        setFooterText(SharedUtil.format(
                             FMT_FTR_VltContOutgoing, args));
                    }
                    else {
		        setFooterText(SharedUtil.format(
                             FMT_FTR_VltContOutgoing_All_Media, args));
                    }
		    break;
                }
                else if(str.equals("IMG")) { //$NON-NLS-1$
// ==================================================
// Data Part A
// ==================================================
                    bDetailMustCome = false;
		    // Fills columns 0 to 6 from containerID and the other buffered fields.
		    addContHeaderValues(2);
                    str = st.nextToken();
		    CollatableString collStr = (CollatableString)hostsHash.get(str);
		    if(collStr == null) {
		        collStr = new CollatableString(str);
			hostsHash.put(str, collStr);
	            } 
		    columnVectors[COL_ID_7_CH_Client].add(collStr);
                    str = st.nextToken();
		    collStr = (CollatableString)nbObjectHash.get(str);
		    if(collStr == null) {
		        collStr = new CollatableString(str);
			nbObjectHash.put(str, collStr);
	            } 
		    columnVectors[COL_ID_7_CH_Policy].add(collStr);
                    str = st.nextToken();
		    collStr = (CollatableString)nbObjectHash.get(str);
		    if(collStr == null) {
		        collStr = new CollatableString(str);
			nbObjectHash.put(str, collStr);
	            } 
		    columnVectors[COL_ID_7_CH_Schedule].add(collStr);
		    columnVectors[COL_ID_7_CH_Kilobytes].add(new Long(st.nextToken()));
		    columnVectors[COL_ID_7_CH_BackupTime].add(
                        new Date(Long.parseLong(st.nextToken())*1000));
		    columnVectors[COL_ID_7_CH_BackupID].
                    add(new CollatableString(st.nextToken()));
                    str = st.nextToken();
		    collStr = (CollatableString)nbObjectHash.get(str);
		    if(collStr == null) {
		        collStr = new CollatableString(str);
			nbObjectHash.put(str, collStr);
	            } 
		    columnVectors[COL_ID_7_CH_Partial].add(collStr);
		} 
		else {
// ==================================================
// Data Part B
// ==================================================
                    if(bDetailMustCome) {
			addContPartialEntry(2);
                    }
                    bDetailMustCome = true;

		    // The container ID is the first token, already held in str.
		    CollatableString collStr = (CollatableString)nbObjectHash.get(str);
		    if(collStr == null) {
		        collStr = new CollatableString(str);
			nbObjectHash.put(str, collStr);
	            } 
		    containerID = collStr;

		    str = st.nextToken();
		    collStr = (CollatableString)nbObjectHash.get(str);
		    if(collStr == null) {
		        collStr = new CollatableString(str);
			nbObjectHash.put(str, collStr);
	            } 
		    mediaID = collStr;
		    expirationDate = new Date(Long.parseLong(st.nextToken())*1000);
		    images = new Integer(st.nextToken());
		    dataSize = new Long(st.nextToken());
                    appstatus = encodeAppStatus(st.nextToken());
                    ejected = encodeEjected(st.nextToken());
		} 
	    } 
	    catch (Exception e) {
		handleParseException(e, data[Math.min(i, data.length - 1)]);
	    }

	    i++;
        }
    }

    /**
     * Index 3 parser, with the same pairing of media lines and IMG lines as
     * processDtlDistListVault. Each IMG line contributes only client, policy, schedule and backup
     * time.
     */
    private void processSummDistListVault(ServerRequestPacket srp) {
	String[] data = srp.dataFromServer;

        if (data.length <= 0) {
            return;
        }

        if (data[0].equals(ERROR_No_Report_Available)){
	    return;
        }

	dataModel.clearData();
	columnVectors = dataModel.getDataVector();

	debugPrint("Number of rows " + data.length);

        int i = 0;
        boolean bDetailMustCome = false;
	while(i < data.length) {
	    if(data[i].length() <= 0) {
		i++;
	        continue;
            }

	    try {
		StringTokenizer st = new StringTokenizer(data[i]);
		String str = st.nextToken();

                if(str.equals("CONTAINER")) { //$NON-NLS-1$
		    processContainerSummDistListVault(data);
		    return;
		}

                if(str.equals("TOTALS")) { //$NON-NLS-1$
// ==================================================
// Total Line
// ==================================================
                    if(bDetailMustCome) {
                        // Index 3 selects the COL_ID_4 columns inside addPartialEntry.
                        addPartialEntry(3);
                    }
                    Object[] args = new Object[6];
                    int offset = 0;
                    if(data[i + 5].startsWith("Image")) { //$NON-NLS-1$
                        args[5] = new Integer(data[i + 6]);
                        offset = 2;
                    }
                    else {
                        args[5] = null;
                    }
                    args[1] = new Integer(data[i += 2]);
                    args[0] = new Long(data[i += 2]);
                    args[3] = new Integer(data[i += (2 + offset)]);
                    args[2] = new Long(data[i += 2]);
                    args[4] = new Integer(data[i += 2]);
                    if(args[5] == null) {
		        setFooterText(SharedUtil.format(FMT_FTR_VltOutgoing, args));
                    }
                    else {
		        setFooterText(SharedUtil.format(
                           FMT_FTR_VltOutgoing_All_Media, args));
                    }
		    break;
                }
                else if(str.equals("IMG")) { //$NON-NLS-1$
// ==================================================
// Data Part A
// ==================================================
                    bDetailMustCome = false;
		    // addHeaderValues(3) writes the COL_ID_4 header columns.
		    addHeaderValues(3);
                    str = st.nextToken();
		    CollatableString collStr = (CollatableString)hostsHash.get(str);
		    if(collStr == null) {
		        collStr = new CollatableString(str);
			hostsHash.put(str, collStr);
	            } 
		    columnVectors[COL_ID_4_CH_Client].add(collStr);
                    str = st.nextToken();
		    collStr = (CollatableString)nbObjectHash.get(str);
		    if(collStr == null) {
		        collStr = new CollatableString(str);
			nbObjectHash.put(str, collStr);
	            } 
		    columnVectors[COL_ID_4_CH_Policy].add(collStr);
                    str = st.nextToken();
		    collStr = (CollatableString)nbObjectHash.get(str);
		    if(collStr == null) {
		        collStr = new CollatableString(str);
			nbObjectHash.put(str, collStr);
	            } 
		    columnVectors[COL_ID_4_CH_Schedule].add(collStr);
		    // In this reply, IMG lines are read as client, policy, schedule and then backup time,
		    // with no kilobytes token in between.
		    columnVectors[COL_ID_4_CH_BackupTime].add(
                        new Date(Long.parseLong(st.nextToken())*1000));
		} 
		else {
// ==================================================
// Data Part B
// ==================================================
                    if(bDetailMustCome) {
			addPartialEntry(3);
                    }
                    bDetailMustCome = true;

                    slot = new Integer(str);

		    str = st.nextToken();
		    CollatableString collStr = (CollatableString)nbObjectHash.get(str);
		    if(collStr == null) {
		        collStr = new CollatableString(str);
			nbObjectHash.put(str, collStr);
	            } 
		    mediaID = collStr;

		    if(releaseNumber < 500000) {
			st.nextToken();
		    }
		    expirationDate = new Date(Long.parseLong(st.nextToken())*1000);
		    images = new Integer(st.nextToken());
		    dataSize = new Long(st.nextToken());
                    appstatus = encodeAppStatus(st.nextToken());
                    ejected = encodeEjected(st.nextToken());
		} 
	    } 
	    catch (Exception e) {
		handleParseException(e, data[Math.min(i, data.length - 1)]);
	    } 

	    i++;
        }
    }

    /**
     * Container form of the summary parser: the container media-line layout combined with the
     * four-column IMG layout.
     */
    private void processContainerSummDistListVault(String[] data) {
	setDataModel(modelContSummDistListVault);
        setColumnRenderer(COL_ID_8_CH_ExpirationDate, dateRenderer);
	dataModel.clearData();
	columnVectors = dataModel.getDataVector();
        String str;
        StringTokenizer st;
        int i = 0;
        boolean bDetailMustCome = false;

	while(i < data.length) {
            if(data[i].length() <= 0) {
                i++;
                continue;
            }

	    try {
		st = new StringTokenizer(data[i]);
		str = st.nextToken();

                if(str.equals("CONTAINER")) { //$NON-NLS-1$
                    i++;
		    continue;
		}

                if(str.equals("TOTALS")) { //$NON-NLS-1$
// ==================================================
// Total Line
// ==================================================
                    if(bDetailMustCome) {
                        // Index 3 maps to the COL_ID_8 columns in addContPartialEntry.
                        addContPartialEntry(3);
                    }
                    Object[] args = new Object[7];
                    int offset = 0;
                    if(data[i + 7].startsWith("Image")) { //$NON-NLS-1$
                        args[6] = new Integer(data[i + 8]);
                        offset = 2;
                    }
                    else {
                        args[6] = null;
                    }
                    args[1] = new Integer(data[i += 2]);
                    args[2] = new Integer(data[i += 2]);
                    args[0] = new Long(data[i += 2]);
                    args[4] = new Integer(data[i += (2 + offset)]);
                    args[3] = new Long(data[i += 2]);
                    args[5] = new Integer(data[i += 2]);
                    if(args[6] == null) {
		        setFooterText(SharedUtil.format(
                           FMT_FTR_VltContOutgoing, args));
                    }
                    else {
		        setFooterText(SharedUtil.format(
                           FMT_FTR_VltContOutgoing_All_Media, args));
                    }
		    break;
                }
                else if(str.equals("IMG")) { //$NON-NLS-1$
// ==================================================
// Data Part A
// ==================================================
                    bDetailMustCome = false;
		    // Writes the container header columns before the four image columns.
		    addContHeaderValues(3);
                    str = st.nextToken();
		    CollatableString collStr = (CollatableString)hostsHash.get(str);
		    if(collStr == null) {
		        collStr = new CollatableString(str);
			hostsHash.put(str, collStr);
	            } 
		    columnVectors[COL_ID_8_CH_Client].add(collStr);
                    str = st.nextToken();
		    collStr = (CollatableString)nbObjectHash.get(str);
		    if(collStr == null) {
		        collStr = new CollatableString(str);
			nbObjectHash.put(str, collStr);
	            } 
		    columnVectors[COL_ID_8_CH_Policy].add(collStr);
                    str = st.nextToken();
		    collStr = (CollatableString)nbObjectHash.get(str);
		    if(collStr == null) {
		        collStr = new CollatableString(str);
			nbObjectHash.put(str, collStr);
	            } 
		    columnVectors[COL_ID_8_CH_Schedule].add(collStr);
		    // Backup time follows schedule directly, so four tokens follow the IMG tag.
		    columnVectors[COL_ID_8_CH_BackupTime].add(
                        new Date(Long.parseLong(st.nextToken())*1000));
		} 
		else {
// ==================================================
// Data Part B
// ==================================================
                    if(bDetailMustCome) {
			addContPartialEntry(3);
                    }
                    bDetailMustCome = true;

		    CollatableString collStr = (CollatableString)nbObjectHash.get(str);
		    if(collStr == null) {
		        collStr = new CollatableString(str);
			nbObjectHash.put(str, collStr);
	            } 
		    // The first token of a container media line is the container ID.
		    containerID = collStr;

		    str = st.nextToken();
		    collStr = (CollatableString)nbObjectHash.get(str);
		    if(collStr == null) {
		        collStr = new CollatableString(str);
			nbObjectHash.put(str, collStr);
	            } 
		    mediaID = collStr;
		    expirationDate = new Date(Long.parseLong(st.nextToken())*1000);
		    images = new Integer(st.nextToken());
		    dataSize = new Long(st.nextToken());
                    appstatus = encodeAppStatus(st.nextToken());
                    ejected = encodeEjected(st.nextToken());
		} 
	    } 
	    catch (Exception e) {
		handleParseException(e, data[Math.min(i, data.length - 1)]);
	    }

	    i++;
        }
    }

    /**
     * Writes a row for a media line that had no IMG line: the buffered media values, then null in
     * every image column. reportIndex is the run-report index, so 2 targets the COL_ID_3 columns
     * and 3 targets COL_ID_4; any other value adds nothing.
     */
    private void addPartialEntry(int reportIndex) {
	addHeaderValues(reportIndex);
        if(reportIndex == 2) {
            columnVectors[COL_ID_3_CH_Client].add(null);
            columnVectors[COL_ID_3_CH_Policy].add(null);
            columnVectors[COL_ID_3_CH_Schedule].add(null);
            columnVectors[COL_ID_3_CH_Kilobytes].add(null);
            columnVectors[COL_ID_3_CH_BackupTime].add(null);
            columnVectors[COL_ID_3_CH_BackupID].add(null);
            columnVectors[COL_ID_3_CH_Partial].add(null);
        }
        else if(reportIndex == 3) {
            columnVectors[COL_ID_4_CH_Client].add(null);
            columnVectors[COL_ID_4_CH_Policy].add(null);
            columnVectors[COL_ID_4_CH_Schedule].add(null);
            columnVectors[COL_ID_4_CH_BackupTime].add(null);
        }
    }

    /**
     * Appends the buffered slot, media ID, expiration, images, size, status and ejected values to
     * columns 0 to 6, as-is even when null. Every call must be followed by the matching image
     * columns so all column vectors keep the same length.
     */
    private void addHeaderValues(int reportIndex) {
        if(reportIndex == 2) {
            columnVectors[COL_ID_3_CH_Slot].add(slot);
            columnVectors[COL_ID_3_CH_MediaID].add(mediaID);
            columnVectors[COL_ID_3_CH_ExpirationDate].add(expirationDate);
            columnVectors[COL_ID_3_CH_Images].add(images);
            columnVectors[COL_ID_3_CH_Megabytes].add(dataSize);
            columnVectors[COL_ID_3_CH_ApplicationStatus].add(appstatus);
            columnVectors[COL_ID_3_CH_Ejected].add(ejected);
        }
        else if(reportIndex == 3) {
            columnVectors[COL_ID_4_CH_Slot].add(slot);
            columnVectors[COL_ID_4_CH_MediaID].add(mediaID);
            columnVectors[COL_ID_4_CH_ExpirationDate].add(expirationDate);
            columnVectors[COL_ID_4_CH_Images].add(images);
            columnVectors[COL_ID_4_CH_Megabytes].add(dataSize);
            columnVectors[COL_ID_4_CH_ApplicationStatus].add(appstatus);
            columnVectors[COL_ID_4_CH_Ejected].add(ejected);
	}
    }

    /**
     * Container counterpart of addPartialEntry, using the COL_ID_7 columns for 2 and COL_ID_8 for
     * 3.
     */
    private void addContPartialEntry(int reportIndex) {
	addContHeaderValues(reportIndex);
        if(reportIndex == 2) {
            columnVectors[COL_ID_7_CH_Client].add(null);
            columnVectors[COL_ID_7_CH_Policy].add(null);
            columnVectors[COL_ID_7_CH_Schedule].add(null);
            columnVectors[COL_ID_7_CH_Kilobytes].add(null);
            columnVectors[COL_ID_7_CH_BackupTime].add(null);
            columnVectors[COL_ID_7_CH_BackupID].add(null);
            columnVectors[COL_ID_7_CH_Partial].add(null);
        }
        else if(reportIndex == 3) {
            columnVectors[COL_ID_8_CH_Client].add(null);
            columnVectors[COL_ID_8_CH_Policy].add(null);
            columnVectors[COL_ID_8_CH_Schedule].add(null);
            columnVectors[COL_ID_8_CH_BackupTime].add(null);
        }
    }

    /**
     * Same as addHeaderValues, but puts containerID in column 0 where the slot would be.
     */
    private void addContHeaderValues(int reportIndex) {
        if(reportIndex == 2) {
            columnVectors[COL_ID_7_CH_ContainerID].add(containerID);
            columnVectors[COL_ID_7_CH_MediaID].add(mediaID);
            columnVectors[COL_ID_7_CH_ExpirationDate].add(expirationDate);
            columnVectors[COL_ID_7_CH_Images].add(images);
            columnVectors[COL_ID_7_CH_Megabytes].add(dataSize);
            columnVectors[COL_ID_7_CH_ApplicationStatus].add(appstatus);
            columnVectors[COL_ID_7_CH_Ejected].add(ejected);
        }
        else if(reportIndex == 3) {
            columnVectors[COL_ID_8_CH_ContainerID].add(containerID);
            columnVectors[COL_ID_8_CH_MediaID].add(mediaID);
            columnVectors[COL_ID_8_CH_ExpirationDate].add(expirationDate);
            columnVectors[COL_ID_8_CH_Images].add(images);
            columnVectors[COL_ID_8_CH_Megabytes].add(dataSize);
            columnVectors[COL_ID_8_CH_ApplicationStatus].add(appstatus);
            columnVectors[COL_ID_8_CH_Ejected].add(ejected);
	}
    }
}
