/*
 * Pairs a restore-from path with a restore-to path and sorts by the from path, through a collation
 * key built once in the constructor with the default-locale collator.
 */
package vrts.nbu.client.JBP;

import java.text.CollationKey;
import java.text.Collator;

import vrts.shared.utilities.SortKey;

public class AltPaths implements SortKey
{
	public String m_restoreFrom = null;
	public String m_restoreTo = null;
	private CollationKey m_colKey;
	private final static Collator m_collator = Collator.getInstance();
	
	public AltPaths(String from, String to)
	{
		super();
		m_restoreFrom = from;
		m_restoreTo = to;
		m_colKey = m_collator.getCollationKey(m_restoreFrom);
	}

	/**
	* getKey: returns the locale specific sort key
	*/
	public CollationKey getKey() {
		return m_colKey;
	}
	
}
