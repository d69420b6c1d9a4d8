/*
 * Builds the tape-written report. getReportCommand composes a bpimagelist -media command for the
 * query's start and end times, plus the media server if one was chosen. processResults splits each
 * returned line into whitespace tokens and appends one value to each per-column vector of the
 * BasicReportModel, keeping the vectors the same length row by row. CollatableStrings and
 * retention cells are reused through the nbObjectHash, hostsHash and retCellHash maps, so repeated
 * media IDs, hosts and retention levels share one object.
 */
package vrts.nbu.admin.reports2;

import java.util.Date;
import java.util.StringTokenizer;
import java.util.Vector;

import vrts.shared.server.ServerRequestPacket;
import vrts.shared.utilities.CollatableString;

public class RepTapeWritten extends TimeBasedReportTemplate
	implements ReportsConstants, LocalizedConstants
{

	// table data to display (columns and rows)
	private Vector[] columnVectors;

	// column definitions (headers, data classes, and column IDs)
	private static final String[] columnNames = { 
		CH_MediaID, 
		CH_LastWritten, 
		CH_Server, 
		CH_TimesWritten,
		CH_Kilobytes,
		CH_Retention_Period,
		CH_Hold };

	private static final Class[] columnClasses = {
		Object.class,
		Date.class,
		Object.class,
		Number.class,
		Number.class,
		RetPeriodCell.class,
		Object.class };

	/**
	 * Column indices follow the order of columnNames, which differs from the token order on each
	 * server line: the server comes second in a line but sits in column 2, after last written.
	 */
	private static final int COL_ID_CH_MediaID = 0;
	private static final int COL_ID_CH_LastWritten = 1;
	private static final int COL_ID_CH_Server = 2;
	private static final int COL_ID_CH_TimesWritten = 3;
	private static final int COL_ID_CH_Kilobytes = 4;
	private static final int COL_ID_CH_RetentionLevel = 5;
	private static final int COL_ID_CH_Hold = 6;


	public RepTapeWritten(ReportsManager rm)
	{
		super(rm);
		who = "rpt2.RepTapeWritten -> ";
        setDataModel(new BasicReportModel(columnNames, columnClasses, "RepTapeWritten"));
	}

	protected String getReportTitle()
	{
		return LB_TapeWritten;
	}

	protected QueryPaneTemplate createQueryPane()
	{
		return new StdQueryPane(this, reportsManager, getReportID());
	}

	protected int getReportID()
	{
		return 12;
	}

	protected String getReportCommand()
	{
		String strTmp;
		StringBuffer sbCmd = new StringBuffer();

		// The start and end times from the query pane are appended as they are, after -d and -e.
		sbCmd.append( "\"" ).append( reportsManager.getAdminCmdPath() ).append( "bpimagelist\" -media -l" ).
			append( " -X" ).append( " -d " + ((StdQueryPane)qp).getRunStartTime() ).append ( " -e " + ((StdQueryPane)qp).getRunEndTime() );

			strTmp = ((StdQueryPane)qp).getRunMediaServer();
			if ( strTmp != null )
				sbCmd.append( " -server ").append(strTmp);

		sbCmd.append( " -M ").append(reportsManager.getServerName());		

		return sbCmd.toString();
	}

	protected void processResults(ServerRequestPacket srp) {
		String[] data = srp.dataFromServer;
		// Same guard as the other text reports: with no lines, or only the no-report marker, the
		// old rows remain.
		if ( data.length > 0 && !data[0].equals(LocalizedConstants.ERROR_No_Report_Available) ) {
			dataModel.clearData();

			columnVectors = dataModel.getDataVector();

			debugPrint("Number of rows " + data.length );
			int[][] rlArr = reportsManager.getRDM().getRetenionLevels(false);
			
			for ( int row = 0; row < data.length; row++ ) {
				if ( data[row].length() > 0 ) {
					try {											
						String token;
                        CollatableString collStr;
						StringTokenizer st = new StringTokenizer(data[row]);												
						// Lines with fewer than 6 tokens are added to sbMessages as text rather
						// than parsed into a row.
						if ( st.countTokens() < 6 ) {
							sbMessages.append(data[row]).append("\n");
						} else {
							token = st.nextToken();
                            // Re-use CollatableStrings:
                            collStr = (CollatableString)nbObjectHash.get(token);
                            if (collStr == null) {
                                collStr = new CollatableString(token);
                                nbObjectHash.put(token, collStr);
                            }											
							columnVectors[COL_ID_CH_MediaID].add(collStr);

                            token = st.nextToken();
                            // Re-use CollatableStrings:
                            collStr = (CollatableString)hostsHash.get(token);
                            if (collStr == null) {
                                collStr = new CollatableString(token);
                                hostsHash.put(token, collStr);
                            }											
							columnVectors[COL_ID_CH_Server].add(collStr);

							// The token is in seconds, and Date needs milliseconds. For example,
							// 1000000000 becomes 1000000000000 ms.
							columnVectors[COL_ID_CH_LastWritten].add( new Date(Long.parseLong(st.nextToken() ) *1000));
							columnVectors[COL_ID_CH_TimesWritten].add( new Integer(st.nextToken()) );
							// Kilobytes are stored as a Long, so sizes beyond the int range still
							// parse.
							columnVectors[COL_ID_CH_Kilobytes].add( new Long(st.nextToken()) );

							// A level of -1 maps to RetPeriodCell(-2) without reading rlArr. Any
							// other level selects a row of rlArr and uses its entries 1 and 2.
							// Each level's cell is built once and then taken from retCellHash.
							int ii = Integer.parseInt(st.nextToken());
							Integer iiObj = new Integer(ii);
							RetPeriodCell retCell = (RetPeriodCell)retCellHash.get(iiObj);
							if (retCell == null) {
								if (ii == -1) {
									retCell = new RetPeriodCell(-2);
								} else {
							    	retCell = new RetPeriodCell(rlArr[ii][1], rlArr[ii][2]);
								}
								retCellHash.put(iiObj, retCell);
							}
							columnVectors[COL_ID_CH_RetentionLevel].add(retCell);

							// The hold token goes through ReportsManager.parseBoolean and is shown
							// as the shared yes or no string.
							columnVectors[COL_ID_CH_Hold].add( ReportsManager.parseBoolean(st.nextToken()) ? COLL_STR_YES : COLL_STR_NO );
						}
					}
					catch( Exception e ) {
						// A parse failure on one line is passed to handleParseException together
						// with that raw line, and the loop goes on to the next line.
						handleParseException(e, data[row]);
					}
				}   // end of if data[row].length > 0
			}   // end of for row < data.length
		}	// end of if data.length > 0
	}
}
