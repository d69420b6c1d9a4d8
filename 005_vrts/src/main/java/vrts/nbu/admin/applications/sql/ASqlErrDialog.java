/*
 * Lists the per-result errors of a SqlResultRecord in a table dialog, one row per result, with the
 * cells built by the subclass's makeRow. It is built the same way as ASqlAGStatusDialog: the Frame
 * and Dialog constructors both call one private constructor. That constructor creates and centers
 * the TableDialog, blocks drops, sets the help topic and adds the rows. makeRow is called during
 * construction, so subclass instance fields are still unset at that point.
 */
package vrts.nbu.admin.applications.sql;

import java.awt.Dialog;
import java.awt.Frame;

import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.TableDialog;
import vrts.nbu.admin.icache.applications.sql.dto.SqlResultRecord;

public abstract class ASqlErrDialog {

    private TableDialog m_dialog;

    protected ASqlErrDialog(final Frame parent, final String title, final String tableheader, final String rightText, final String helpID,
            final String[] columns, final SqlResultRecord rr) {
        this(null, parent, title, tableheader, rightText, helpID, columns, rr);
    }

    protected ASqlErrDialog(final Dialog parent, final String title, final String tableheader, final String rightText, final String helpID,
            final String[] columns, final SqlResultRecord rr) {

        this(parent, null, title, tableheader, rightText, helpID, columns, rr);

    }

    /**
     * One of dparent and fparent is null. A non-null dparent is used as the owner and anchor,
     * otherwise fparent is.
     */
    private ASqlErrDialog(final Dialog dparent, final Frame fparent, final String title, final String tableheader, final String rightText,
            final String helpID, final String[] columns, final SqlResultRecord rr) {

        if (dparent != null) {
            m_dialog = new TableDialog(dparent, title, null, rightText, columns, false, null, false, tableheader, false);
            m_dialog.setLocationRelativeTo(dparent);
        } else {
            m_dialog = new TableDialog(fparent, title, null, rightText, columns, false, null, false, tableheader, false);
            m_dialog.setLocationRelativeTo(fparent);
        }

        // Disallow drop onto the dialog
        m_dialog.setDropTarget(null);
        m_dialog.setHelpTopicInfo(new HelpTopicInfo("Main", helpID));

        int i = 0;
        for (SqlResultRecord.SqlResult result : rr.getSqlResult()) {
            String[] row = makeRow(i, result);
            // Results for which makeRow returns null add no row.
            if (row != null) {
                m_dialog.addRow(row);
            }
        }
    }

    public void show() {
        m_dialog.show();
    }

    protected abstract String[] makeRow(int row, SqlResultRecord.SqlResult result);

}
