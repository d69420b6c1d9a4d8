/*
 * Builds a TableDialog that reports per-entity results of an Oracle validate or register
 * operation. The constructor stores the report type, the parent and the result record, and then
 * showDialog does the work. It chooses the title, header, summary text and column set from the
 * report type, creates the dialog under whichever parent was given, adds one row per result entry
 * and centres it. Nothing appears until show is called. Only VALIDATE_REPORT gets the summary of
 * counts. INSTANCE_FAILURE_REPORT uses the instance columns, and any other value uses the group
 * columns.
 */
package vrts.nbu.admin.applications.oracle;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.TableDialog;
import vrts.nbu.admin.applications.LocalizedConstants;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleResultRecord;
import vrts.shared.utilities.SharedUtil;

public class OracleAppErrDialog implements LocalizedConstants, ActionListener, IOracleAppConstants{

    private TableDialog m_Dialog; 
    /**
     * This is the validation title; showDialog replaces it for both failure report types.
     */
    private String title = DLG_Validation_report;

    /**
     * The order here must match the five slots filled per row in showDialog, with the error
     * message last.
     */
    private String[]  instance_columnHeaders = {CH_Instance_Name, CH_Host, CH_OS_Type, CH_Oracle_Home, CH_Error_Details};
    private String[]  instancegrp_columnHeaders = {CH_Instance_Group, CH_Error_Details};
    /**
     * Compared against the report constants from IOracleAppConstants. Any value other than
     * VALIDATE_REPORT or INSTANCE_FAILURE_REPORT falls through to the group layout.
     */
    private int which_one;
    /**
     * Each constructor sets only one of fparent or dparent. showDialog tests fparent first and
     * otherwise uses dparent.
     */
    private Frame fparent;
    private OracleResultRecord oracleResults;
    private Dialog dparent ;

    /**
     * Builds and fills the dialog immediately but leaves it hidden until show().
     */
    public OracleAppErrDialog(int which_one, Frame parent, OracleResultRecord oracleResults) {
        this.which_one  = which_one;
        fparent = parent;
        this.oracleResults = oracleResults;
        showDialog(); 		
    }

    public OracleAppErrDialog(int which_one, Dialog parent, OracleResultRecord oracleResults) {
        this.which_one  = which_one;
        dparent = parent;		
        this.oracleResults = oracleResults;
        showDialog();
    }

    private void showDialog() {
        StringBuilder sb = new StringBuilder();
        String header = LB_Validate_Failure_Msg;
        String[] columnHeaders;

        // The summary is built by filling each localized pattern with one count, in the order
        // total, succeeded and failed. For example, counts of 3, 2 and 1 are appended in that
        // order after the completion message.
        if (which_one == VALIDATE_REPORT ) { 
            sb.append(LB_Validation_Complete_Msg);
            sb.append(SharedUtil.format(LB_Total_Selected_Instances_Msg, Long.valueOf(oracleResults.getTotalInstances())));
            sb.append(SharedUtil.format(LB_Validate_Success_Msg, Long.valueOf(oracleResults.getNoSuccessEntities())));
            sb.append(SharedUtil.format(LB_Validate_Failed_Msg, Long.valueOf(oracleResults.getNoFailedEntities())));            
            columnHeaders = instance_columnHeaders;            
        } else {
            // Both failure reports share the title and header
            title = DLG_Failure_report;
            header = LB_Operation_Failure_Msg;

            if ( which_one == INSTANCE_FAILURE_REPORT) {
                columnHeaders = instance_columnHeaders;
            } else {
                columnHeaders = instancegrp_columnHeaders;	
            }	
        }

        if (fparent != null) {
            m_Dialog = new TableDialog(fparent, title,
                    null, sb.toString(), columnHeaders, 
                    false, null, false, header, false); 
        } else {
            m_Dialog = new TableDialog(dparent, title,
                    null, sb.toString(), columnHeaders, 
                    false, null, false, header, false);
        }
        // Removes the dialog's drop target, so nothing can be dropped onto the report.
        m_Dialog.setDropTarget(null);
        setHelpID();


        // An empty result array leaves the table with no rows, so only the header and summary
        // show.
        OracleResultRecord.OracleResultSequence[] resultsSeq = oracleResults.getOracleResult();
        int len = resultsSeq.length;
        for ( int i = 0; i< len; i++ ) {
            // This test mirrors the column choice above, so each row has as many cells as there
            // are headers: five for instance reports and two for group reports.
            if ( which_one == VALIDATE_REPORT || which_one == INSTANCE_FAILURE_REPORT ) {

                String[] strErrorInfo = new String[5];
                strErrorInfo[0] = resultsSeq[i].getOracleInstanceInfo().getInstanceName();
                strErrorInfo[1] = resultsSeq[i].getOracleInstanceInfo().getHost();
                strErrorInfo[2] = resultsSeq[i].getOracleInstanceInfo().getOSTypeValue();
                strErrorInfo[3] = resultsSeq[i].getOracleInstanceInfo().getOracleHome();
                strErrorInfo[4] = resultsSeq[i].getLocalizedErrMsg();
                m_Dialog.addRow(strErrorInfo);
            } else {
                String[] strErrorInfo = new String[2];
                strErrorInfo[0] = resultsSeq[i].getOracleInstanceGroupsInfo().getGroupName();
                strErrorInfo[1] = resultsSeq[i].getLocalizedErrMsg();
                m_Dialog.addRow(strErrorInfo);
            }
        }

        // Centres the dialog on the same parent it was created under.
        if (fparent != null) {
            m_Dialog.setLocationRelativeTo(fparent);
        } else {
            m_Dialog.setLocationRelativeTo(dparent);
        }
    }

    private void setHelpID() { 
        // All report types point to the same validation-report help topic.
        HelpTopicInfo helpTopicInfo = new HelpTopicInfo("Main","HSIDD_APP_ORACLE_VALIDATION_REPORT");
        m_Dialog.setHelpTopicInfo(helpTopicInfo); 
    }

    /**
     * Disposes the wrapped dialog on any action event delivered to this object.
     */
    public void actionPerformed(ActionEvent e) {
        m_Dialog.dispose();
    }

    public void show() { 
        m_Dialog.show();
    }

    /**
     * Plain holder for the five fields of an instance error row, with only getters and setters.
     */
    public class OracleErrInfos {

        private String instanceName;
        private String host;
        private String osType;

        private String oracleHome;
        private String errDetails;

        public String getInstanceName() {
            return instanceName;
        }
        public void setInstanceName(String instanceName) {
            this.instanceName = instanceName;
        }
        public String getHost() {
            return host;
        }
        public void setHost(String host) {
            this.host = host;
        }

        public String getOsType() {
            return osType;
        }
        public void setOsType(String osType) {
            this.osType = osType;
        }

        public String getOracleHome() {
            return oracleHome;
        }
        public void setOracleHome(String oracleHome) {
            this.oracleHome = oracleHome;
        }
        public String getErrDetails() {
            return errDetails;
        }
        public void setErrDetails(String errDetails) {
            this.errDetails = errDetails;
        }

    }
}
