/*
 * Holds two Vectors for an eject preview, the table data and the unique media ids, kept by
 * reference as given with no copying or checks; the setters replace either one.
 */
package vrts.nbu.admin.icache.vault.dto;

import java.util.Vector;

public class PreviewOutputParameter
{

    private Vector tableData;
    private Vector uniqueMediaIds;



    public Vector getTableData() {
        return tableData;
    }


    public void setTableData(Vector tableData) {
        this.tableData = tableData;
    }


    public Vector getUniqueMediaIds() {
        return uniqueMediaIds;
    }


    public void setUniqueMediaIds(Vector uniqueMediaIds) {
        this.uniqueMediaIds = uniqueMediaIds;
    }


    public PreviewOutputParameter (Vector tableData,Vector uniqueMediaIds)
    {
        super();
        this.tableData=tableData;
        this.uniqueMediaIds=uniqueMediaIds;
    }
}
