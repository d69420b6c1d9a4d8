/*
 * Holds snapshot resource rows as three parallel lists, one per column, and serves them to a
 * JTable as String columns indexed by COL_ARRAY_SN, COL_SOURCE and COL_SHAPSHOT_DEVS. Each mutator
 * changes all three lists at the same index and then fires fireTableDataChanged, so listeners get
 * whole-table refreshes only. setData parses the delimited string into rows, and getData writes
 * the rows back out. getData joins records with "&amp;", which setData undoes by splitting on "&"
 * and stripping "amp;".
 */
package vrts.nbu.admin;

import java.util.ArrayList;
import java.util.StringTokenizer;

import javax.swing.table.AbstractTableModel;

import vrts.shared.admin.FrozenImageLocalizedStrings;

public class FIMSnapRescTableModel extends AbstractTableModel implements FrozenImageLocalizedStrings {

	//===========================================================================================
	// MEMBERS
	//===========================================================================================

	private static final int COLUMN_COUNT = 3;
	public static final int COL_ARRAY_SN = 0;
	public static final int COL_SOURCE = 1;
	public static final int COL_SHAPSHOT_DEVS = 2;

	/**
	 * Stored form: records "arraySN##source;snapshotDevs" joined by "&amp;".
	 */
	public static final String ARRAYSN_DELIMITER = "##";
	private static final String SOURCE_DELIMITER = ";";
	/**
	 * Used only for splitting in setData; getData writes RECORD_DELIMITER_W between records
	 * instead.
	 */
	private static final String RECORD_DELIMITER = "&";
	private static final String RECORD_DELIMITER_W = "&amp;";

	/**
	 * The three lists stay the same length, and getRowCount takes its value from m_arraySN alone.
	 */
	private ArrayList m_arraySN = new ArrayList();
	private ArrayList m_source = new ArrayList();
	private ArrayList m_shapshotDevs = new ArrayList();

	private static final String[] COLUMN_NAMES = new String[] {
		HEADER_ARRAY_SN,
		HEADER_SOURCE,
		HEADER_SNAPSHOT_DEVS
	};

	//===========================================================================================
	// PUBLIC TABLEMODEL INTERFACE METHODS
	//===========================================================================================

	public int getRowCount() {return m_arraySN.size();}
	public int getColumnCount() {return COLUMN_COUNT;}

	public Object getValueAt(int row, int column) {
		switch (column) {
		case COL_ARRAY_SN: return m_arraySN.get(row);
		case COL_SOURCE: return m_source.get(row);
		case COL_SHAPSHOT_DEVS: return m_shapshotDevs.get(row);
		// Any column index other than 0, 1 or 2 yields null rather than an exception.
		default: return null;
		}
	}


	public Class getColumnClass(int columnIndex) {return String.class;}
	/**
	 * An index outside 0..2 throws ArrayIndexOutOfBoundsException.
	 */
	public String getColumnName(int columnIndex) {return COLUMN_NAMES[columnIndex];}

	//===========================================================================================
	// PUBLIC NON TABLEMODEL INTERFACE METHODS
	//===========================================================================================
	public void addRow(String arraySN, String source, String snapshotDevs) {
		m_arraySN.add(arraySN);
		m_source.add(source);
		m_shapshotDevs.add(snapshotDevs);

		fireTableDataChanged();
	}

	public void setRow(int row, String arraySN, String source, String snapshotDevs) {
		// An out-of-range row throws on the first set, before any list has changed, so the lists
		// stay aligned.
		m_arraySN.set(row, arraySN);
		m_source.set(row, source);
		m_shapshotDevs.set(row, snapshotDevs);

		fireTableDataChanged();
	}

	public void removeRow(int row) {
		// ArrayList.remove(int) shifts later rows up by one in each list alike.
		m_arraySN.remove(row);
		m_source.remove(row);
		m_shapshotDevs.remove(row);

		fireTableDataChanged();
	}

	public void removeAllRows() {
		m_arraySN.clear();
		m_source.clear();
		m_shapshotDevs.clear();
		fireTableDataChanged();
	}

	/** Set data into the table model parsing the data string
	 *
	 * @param parsableString records separated by "&", each as arraySN##source;snapshotDevs
	 */
	public void setData(String parsableString) {
		// Splitting on "&" leaves "amp;" at the start of each later record, which is stripped
		// below. Records lacking "##" or ";" are skipped. Source ends at the first ";", so
		// snapshot devices may contain more. Rows are appended to any existing ones. Example:
		// "A##s;d1&amp;B##t;d2" gives rows (A,s,d1) and (B,t,d2).
		StringTokenizer tokenizer = new StringTokenizer(parsableString, RECORD_DELIMITER);
		// StringTokenizer returns no empty tokens, so "&&" or a leading "&" yields no record.
		String record, arraySN, source, snapshotDev;
		int posArraySNDelim, posSourceDelim;
		while (tokenizer.hasMoreTokens()) {
			record = tokenizer.nextToken();
			if (record.startsWith("amp;"))
				record = record.substring(4);
			
			posArraySNDelim = record.indexOf(ARRAYSN_DELIMITER);
			if (posArraySNDelim == -1) continue;
			arraySN = record.substring(0, posArraySNDelim);
			record = record.substring(posArraySNDelim + ARRAYSN_DELIMITER.length());

			posSourceDelim = record.indexOf(SOURCE_DELIMITER);
			if (posSourceDelim == -1) continue;
			source = record.substring(0, posSourceDelim);

			snapshotDev = record.substring(posSourceDelim + SOURCE_DELIMITER.length());

			addRow(arraySN, source, snapshotDev);
		}
	}

	public String getData() {
		StringBuffer parsableString = new StringBuffer();

		// Example: rows (A,s,d1) and (B,t,d2) give "A##s;d1&amp;B##t;d2", and an empty model gives
		// "". Passing the result back through setData restores the rows if no field contains "&",
		// no array serial contains "##" and no source contains ";".
		for (int i=0; i<m_arraySN.size(); i++) {
			parsableString.append((String) m_arraySN.get(i));
			parsableString.append(ARRAYSN_DELIMITER);
			parsableString.append((String) m_source.get(i));
			parsableString.append(SOURCE_DELIMITER);
			parsableString.append((String) m_shapshotDevs.get(i));
			if (i < m_arraySN.size()-1)
				parsableString.append(RECORD_DELIMITER_W);
		}

		return parsableString.toString();
	}
}
