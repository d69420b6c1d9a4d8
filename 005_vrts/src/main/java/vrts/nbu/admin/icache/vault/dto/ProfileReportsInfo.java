package vrts.nbu.admin.icache.vault.dto;

import Veritas.NetBackup.Vault.OptionalReportSeq;
import Veritas.NetBackup.Vault.Report;
import Veritas.NetBackup.Vault.ReportsInfo;

import org.omg.CORBA.Any;

import vrts.shared.utilities.framework.BaseInfo;

/**
 * Class is a wrapper for the IDL structure ReportsInfo
 */
public class ProfileReportsInfo extends BaseInfo
{

    /**
     * The ReportsInfo object
     */
    private ReportsInfo rpts_info_ = null;
    
    /**
     * Array of ReportInfo objects
     */
    private ReportInfo[] reportInfo_ = null;

    /**
     * Constructor
     * @param rpts_info The ReportsInfo structure to use in the object
     */
    public ProfileReportsInfo(ReportsInfo rpts_info)
    {
        rpts_info_ = rpts_info;
    }


    /**
     * Constructor
     * @param useglobalrptsdist Use Global report distribution?
     * @param mode Inventory mode
     * @param attributes The attribute array
     * @param reportInfo Array of reportInfos 
     */
    public ProfileReportsInfo(boolean useglobalrptsdist, int mode, String attributes[], ReportInfo[] reportInfo)
    {
        Any[] extra_info = new Any[0];
        // attributes[0] and attributes[1] are passed in that order as the two strings after mode.
        // The report sequence is built before the structure.
        rpts_info_ = new ReportsInfo(mode, attributes[0], attributes[1],
                                         getReportSeq(useglobalrptsdist, reportInfo), extra_info);
        // Kept so getReportInfo returns the caller's array instead of rebuilding it.
        reportInfo_ = reportInfo;
    }


    /**
     * Get the ProfileReports element. 
     * Used to get exact data from wrapper class
     * @return The ReportsInfo object
     */
    public ReportsInfo getProfileReportsElement()
    {
        return rpts_info_;
    }


    /**
     * If the using the global distribution list
     * @return yes/no
     */
    public boolean useGlobalReportDist()
    {
        // An unset report sequence means the global distribution list is used.
        if (rpts_info_.rpt_seq.discriminator())
            return false;
        else
            return true;
    }


    /**
     * Get the vault inventory mode
     * @return vault inventory mode
     */
    public int getMode()
    {
        return rpts_info_.mode;
    }


    /**
     * Get the inventory/eject list section of the report
     * @return inventory/eject list section of the report
     */
    public String getIMFile()
    {
        return rpts_info_.im_file;
    }


    /**
     * Get the header of the report
     * @return header of report
     */
    public String getReportHeader()
    {
        return rpts_info_.header;
    }

    /**
     * Get the array of ReportInfo objects if useglobalrptsdist is false
     * @return array of ReportInfo objects
     */
    public ReportInfo[] getReportInfo()
    {
        if (reportInfo_ == null)
        {
            // rseq() is only valid when useGlobalReportDist is false. The result is built once and
            // cached.
            Report[] rpt = rpts_info_.rpt_seq.rseq();
            int len = rpt.length;
            reportInfo_ = new ReportInfo[len];
            for (int i = 0; i < len; i++)
            {
                reportInfo_[i] = new ReportInfo(rpt[i]);
            }
        }
        return reportInfo_;
    }


    /**
     * Return a unique key for this class
     * @return The unique key for this class
     */
    public String getKey()
    {
        return null;
    }


    ///// Private Methods ///////////////

    /**
     * Get the IDL information of optional report sequence.
     * @param useglobalrptsdist Whether it is use global report distribution list
     * @param reportInfo Array of ReportInfo objects 
     * @return optional report sequence IDL structure
     */
    private OptionalReportSeq getReportSeq(boolean useglobalrptsdist, ReportInfo[] reportInfo)
    {
        OptionalReportSeq rseq = new OptionalReportSeq();
        if (useglobalrptsdist)
        {
            // With global distribution the sequence stays unset and reportInfo is never read, so
            // it may be null.
            rseq.__default();
        }
        else 
        {
            // reportInfo must be non-null here. An empty array still sets the sequence, so
            // useGlobalReportDist then returns false.
            int len = reportInfo.length;
            Report[] report = new Report[len];
            for (int i = 0; i < len; i++)
            {
                report[i] = reportInfo[i].getReportElement();
            }
            rseq.rseq(report);
        }
        return rseq;
    }

}
