/*
 * Supplies a three-column table of name, type and version for the embedded packages held by the
 * base model, one package per row, plus fixed identifiers for the model and for each column.
 */
package vrts.nbu.admin.bmr;

import vrts.nbu.admin.bmr.db.EmbeddedSrtPackage;

public class SrtSoftwareTableModel extends BMRBaseTableModel
{

    /**
     * The order here must match the COL_ indexes below, which both getValueAt and
     * getColumnIdentifier switch on.
     */
    private static final String[]       s_columnNames = { CH_Name, CH_Type,
                                                          CH_Version };
    private static final int COL_NAME                 = 0;
    private static final int COL_TYPE                 = 1;
    private static final int COL_VERSION              = 2;
    private static final String COL_IDF_NAME          = "BMRSrtSoftwareName";
    private static final String COL_IDF_TYPE          = "BMRSrtSoftwareType";
    private static final String COL_IDF_VERSION       = "BMRSrtSoftwareVersion";
    private static final String BMR_SRT_SOFTWARE_TABLE_MODEL_IDENTIFIER = "BMRSrtSoftwareTableModelIdentifier";

    public Object getValueAt(int row, int col)
    {
        // Each row is cast to EmbeddedSrtPackage, so the base model's m_label list must hold only
        // such packages.
        EmbeddedSrtPackage pkg = (EmbeddedSrtPackage) m_label.elementAt(row);
        switch (col)
        {
        case COL_NAME:
        {
            return (Object) pkg.getName();
        }
        case COL_TYPE:
        {
            // The type text depends on both the package kind and its version.
            return (Object) BMRConstants.getEmbeddedTypeString(pkg.getKind(),
                    pkg.getVersion());
        }
        case COL_VERSION:
        {
            return (Object) pkg.getVersion();
        }
        default:
            // Any column other than 0 to 2 yields null.
            return null;
        }
    }

    public int getColumnCount()
    {
        return s_columnNames.length;
    }

    public String getColumnName(int columnIndex)
    {
        // An index outside 0 to 2 throws ArrayIndexOutOfBoundsException here, whereas
        // getColumnIdentifier returns null for it.
        return s_columnNames[columnIndex];
    }

    public String getColumnIdentifier(int idx)
    {
        switch (idx)
        {
        case COL_NAME:
            return COL_IDF_NAME;
        case COL_TYPE:
            return COL_IDF_TYPE;
        case COL_VERSION:
            return COL_IDF_VERSION;
        default:
            return null;
        }
    }

    public String getModelIdentifier()
    {
        return BMR_SRT_SOFTWARE_TABLE_MODEL_IDENTIFIER;
    }
}
