/*
 * Builds the tape summary text report. It shows a single unnamed String column set up for text
 * display. getReportCommand assembles a bpmedialist command line from the query pane's owner,
 * volume pool and verbose choices plus the server name. processResults then copies the lines the
 * server returns into that one column.
 */
package vrts.nbu.admin.reports2;

import java.util.Vector;

import vrts.shared.server.ServerRequestPacket;

/**
 * The class implements a template for a text only report.
 */

public class RepTapeSummary extends ReportPaneTemplate
	implements ReportsConstants, LocalizedConstants
{

	// table data to display (columns and rows)
	private Vector[] columnVectors;

	// column definitions (headers, data classes, and column IDs)
    private static final String[] columnNames =  {   ""};
         
    private static final Class[] columnClasses = { String.class };
    
    private static final int COL_ID_OnlyColumn = 0;

	public RepTapeSummary(ReportsManager rm)
	{
		super(rm);
		who = "rpt2.RepTapeSummary -> ";
		setDataModel(new BasicReportModel(columnNames, columnClasses, "RepTapeSummary"));
		setForTextReport();
	}

	protected String getReportTitle()
	{
		return LB_TapeSummary;
	}

	protected QueryPaneTemplate createQueryPane()
	{
		return new StdQueryPane(this, reportsManager, getReportID());
	}

	protected int getReportID()
	{
		return 11;
	}

	protected String getReportCommand()
	{
		String strTmp;
                
		StringBuffer sbCmd = new StringBuffer();
        
        // The command path and program name are wrapped in quotes so that a path with spaces stays
        // one argument. For example, owner X, pool P and verbose off give "<path>bpmedialist" -q
        // -summary -owner X -p P -brief -M <server>.
        sbCmd.append("\"").append(reportsManager.getAdminCmdPath()).append(
            "bpmedialist\" -q -summary");
		
		// A null owner or pool leaves that option out entirely.
		strTmp = ((StdQueryPane)qp).getRunMediaOwner();
		if ( strTmp != null )
			sbCmd.append( " -owner ").append(strTmp);
		strTmp = ((StdQueryPane)qp).getRunVolumePool();
		if ( strTmp != null )
			sbCmd.append( " -p ").append(strTmp);
        // Exactly one of -v or -brief is always appended.
        if(((StdQueryPane)qp).getRunVerbose() ) 
        sbCmd.append( " -v");
        else 
        sbCmd.append( " -brief");
        
        sbCmd.append( " -M ").append(reportsManager.getServerName());
		return sbCmd.toString();
	}
        
        
    /**
    *  Fills the single text column with the lines returned by the server,
    *  skipping lines that start with "<".
    */
   protected void processResults(ServerRequestPacket srp) {
       
       String[] data = srp.dataFromServer;
       
        
       // The table is cleared and refilled only when at least one line came back and the first
       // line is not the no-report marker; otherwise the earlier rows stay on screen.
       if ( data.length > 0 && !data[0].equals(LocalizedConstants.ERROR_No_Report_Available) ) {
           dataModel.clearData();

           columnVectors = dataModel.getDataVector();

           debugPrint("Number of rows " + data.length );

           
           for ( int row = 0; row < data.length; row++ ) {           
                if ( data[row].startsWith( "<") )
                    continue;
               // Each kept line becomes one row of the only column.
               columnVectors[COL_ID_OnlyColumn].add( data[row] );
           }
       }
   }


}
