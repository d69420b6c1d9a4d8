/*
 * Carries one progress-file record: a raw date, a file name, and integer job type, status and id,
 * filled in through the constructor and plain setters. Three orderings sit side by side.
 * compareTo(Object) sorts by raw date. compareTo(Object, int) sorts a table column by the label
 * text the codes map to. equals matches on file name alone. toString and getKey both return the
 * file name, so the same string serves as display text and as row key.
 */
package vrts.nbu.admin.icache.bar.dto;

import java.util.Date;

import vrts.nbu.client.JBP.LocalizedConstants;
import vrts.shared.utilities.ComparableRowObject;

/**
 * This is a data class that contains information about the progress file.
 *
 *
 */
public class ProgressEntry implements ComparableRowObject, LocalizedConstants, Comparable
{
    // -------------------------------------------------------------------------
    //  Private Members
    // -------------------------------------------------------------------------

    private static final String[] jobTypeText = { LAB_BACKUP, LAB_ARCHIVE, LAB_RESTORE };

    /**
     * Six labels, indexed by status plus one, so only statuses -1 through 4 map to a label; any
     * other status falls back to LAB_UNKNOWN in the column sort.
     */
    private static final String[] jobStatusText = { LAB_INPROG, LAB_SUCCESS, LAB_PARTIAL, LAB_FAILED, LAB_SUSPENDED,
            LAB_INCOMPLETE };

    private String m_fileName;
    private Date m_rawDate;
    private int m_jobType;
    private int m_jobStatus;
    private int m_jobId;


    // -------------------------------------------------------------------------
    //  Constructors
    // -------------------------------------------------------------------------

    public ProgressEntry( Date rawDate, String fileName, int jobType, int jobStatus, int jobId )
    {
        // A null date or name is not stored, so that field keeps its default null; the date
        // ordering needs a date and the name-based equals needs a name.
        if( rawDate != null )
        {
            setRawDate( rawDate );
        }
        if( fileName != null )
        {
            setFileName( fileName );
        }

        setJobType( jobType );
        setJobStatus( jobStatus );
        setJobId( jobId );
    }


    @Override
	public String toString()
    {
        return getFileName();
    }


    // -------------------------------------------------------------------------
    //  ComparableRowObject Interface Methods
    // -------------------------------------------------------------------------

	public int compareTo( Object other, int column )
    {
        ProgressEntry otherPE = (ProgressEntry)other;

        String thisStr = LAB_UNKNOWN;
        String otherStr = LAB_UNKNOWN;

        // Column 0 compares job type labels, column 2 status labels and column 3 job ids; any
        // other column leaves both strings at LAB_UNKNOWN, so the entries compare equal.
        if( column == 0 )
        {
            // An out-of-range code throws inside the try and the exception is swallowed. If only
            // the other entry's code is bad, type 1 against type 7 compares LAB_ARCHIVE with
            // LAB_UNKNOWN.
            try
            {
                thisStr = jobTypeText[getJobType()];
                otherStr = jobTypeText[otherPE.getJobType()];
            }
            catch( Exception e )
            {
            }
        }
        else
        {
            if( column == 2 )
            {
                try
                {
                    // Status values start at -1 for "in progress", so they are
                    // offset by 1 to index the labels
                    thisStr = jobStatusText[getJobStatus() + 1];
                    otherStr = jobStatusText[otherPE.getJobStatus() + 1];
                }
                catch( Exception e )
                {
                }
            }
            else
            {
                if( column == 3 )
                {
                    try
                    {
                        // Ids are compared as text, so the order is lexicographic: id 10 sorts
                        // before id 9 because "1" precedes "9".
                        thisStr = Integer.toString( getJobId() );
                        otherStr = Integer.toString( otherPE.getJobId() );
                    }
                    catch( Exception e )
                    {
                    }
                }
            }
        }

        return thisStr.compareTo( otherStr );
    }




    @Override
	public int compareTo( Object other )
    {
        // Natural order is by raw date; the cast requires the argument to be another
        // ProgressEntry.
        return getRawDate().compareTo(((ProgressEntry)other).getRawDate() );
    }


    @Override
	public boolean equals( Object object )
    {
        // Only the file names take part; date, type, status and id are ignored.
        return getFileName().compareTo(((ProgressEntry)object).getFileName() ) == 0;
    }


    public String getKey()
    {
        return getFileName();
    }


    // -------------------------------------------------------------------------
    //  Public Accessors
    // -------------------------------------------------------------------------

    public void setFileName( String m_fileName )
    {
        this.m_fileName = m_fileName;
    }

    public String getFileName()
    {
        return m_fileName;
    }

    public void setJobStatus( int m_jobStatus )
    {
        this.m_jobStatus = m_jobStatus;
    }

    public void setJobId( int m_jobId )
    {
        this.m_jobId = m_jobId;
    }

    public int getJobStatus()
    {
        return m_jobStatus;
    }

    public void setJobType( int m_jobType )
    {
        this.m_jobType = m_jobType;
    }

    public int getJobType()
    {
        return m_jobType;
    }

    public void setRawDate( Date m_rawDate )
    {
        this.m_rawDate = m_rawDate;
    }

    public Date getRawDate()
    {
        return m_rawDate;
    }

    public int getJobId()
    {
        return m_jobId;
    }

}


// end class ProgressEntry
