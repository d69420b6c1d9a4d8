package vrts.nbu.admin.icache.misc.dto;

import java.awt.Image;
import java.text.ParsePosition;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.nbu.LocalizedConstants;
import vrts.nbu.admin.icache.policy.parser.BpplinfoParser;
import vrts.shared.admin.NBUCommandOutputException;
import vrts.shared.utilities.SharedUtil;
import vrts.shared.utilities.framework.BaseInfo;

/**
 * <p>
 * This class is designed to hold Backup Selection data.
 * </p>
 */
public class BackupSelectionInfo extends BaseInfo
{
	/**
	 * <p>
	 * Create a new BackupSelectionInfo.
	 * </p>
	 * 
	 * @param selectionName
	 *            The selection name to associate with this object.
	 */
	public BackupSelectionInfo(String selectionName)
	{
		super();
		// Every constructor sets debugHeader_ itself.
		debugHeader_ = "ICACHE.BackupSelectionInfo-> "; //$NON-NLS-1$
		selectionName_ = selectionName;
	}

	/**
	 * <p>
	 * Create a new BackupSelectionInfo from the given output of
	 * <code>bpplinfo -policy x</code>.
	 * </p>
	 * 
	 * @param cmdlineOutput
	 *            A set of tokens representing the data to build a
	 *            BackupSelectionInfo from. Should be output of the form
	 *            <code>bpplinfo -policy x</code>
	 * @exception NBUCommandOutputException
	 *                Thrown if required keywords are not found in the given
	 *                set of tokens.
	 */
	BackupSelectionInfo(String[] cmdlineOutput) throws NBUCommandOutputException
	{
		// Package-private. A null start position means parsing begins at token 0.
		this(cmdlineOutput, null);
	}

	/**
	 * <p>
	 * Create a new BackupSelectionInfo.
	 * </p>
	 */
	public BackupSelectionInfo()
	{
		super();
		// selectionName_ stays null until setSelectionName is called, so getKey returns null.
		// equals then throws NullPointerException when this object is passed as the argument.
		debugHeader_ = "ICACHE.BackupSelectionInfo-> "; //$NON-NLS-1$
	}

	/**
	 * <p>
	 * Create a new BackupSelectionInfo from the given output of
	 * <code>bpplinfo -policy x</code>.
	 * </p>
	 * 
	 * @param cmdlineOutput
	 *            A set of tokens representing the data to build a
	 *            BackupSelectionInfo from. Should be output of the form
	 *            <code>bpplinfo -policy x</code>
	 * @param startIdx
	 *            The ParsePosition to start parsing at if not the begining of
	 *            the output. Can be null if we should start parsing at 0.
	 * @exception NBUCommandOutputException
	 *                Thrown if required keywords are not found in the given
	 *                set of tokens.
	 */
	public BackupSelectionInfo(String[] cmdlineOutput, ParsePosition startIdx)
			throws NBUCommandOutputException
	{
		super();
		debugHeader_ = "ICACHE.BackupSelectionInfo-> "; //$NON-NLS-1$
		BackupSelectionInfo parsed = BpplinfoParser.parseBackupSelection(cmdlineOutput, startIdx);
		selectionName_ = parsed.selectionName_;
	}

	/**
	 * <p>
	 * Accessor for selectionName property.
	 * </p>
	 * 
	 * @return String Value for selectionName property
	 */
	public String getSelectionName()
	{
		return selectionName_;
	}

	/**
	 * <p>
	 * Mutator for selectionName property.
	 * </p>
	 * 
	 * @param selectionName
	 *            new value for selectionName property.
	 */
	public void setSelectionName(String selectionName)
	{
		selectionName_ = selectionName;
	}

	/**
	 * <p>
	 * Returns the small icon, loading it on first use.
	 * </p>
	 */
	public Icon getSmallIcon()
	{
		// The icon is static, so one image is loaded on the first call and then shared by every
		// BackupSelectionInfo.
		if (smallIcon_ == null)
		{
			Image i = SharedUtil.getImage(LocalizedConstants.URL_Gs_File);
			smallIcon_ = new ImageIcon(i);
		}
		return smallIcon_;
	}

	/**
	 * <p>
	 * Returns the large icon, loading it on first use.
	 * </p>
	 */
	public Icon getLargeIcon()
	{
		if (largeIcon_ == null)
		{
			Image i = SharedUtil.getImage(LocalizedConstants.URL_Gl_File);
			largeIcon_ = new ImageIcon(i);
		}
		return largeIcon_;
	}

	/**
	 * <p>
	 * Create an exact copy of this object.
	 * </p>
	 */
	public Object clone()
	{
		// The static icons are not per-object state, so a copy shares them.
		return super.clone();
	}

	/**
	 * @see Object#toString
	 */
	public String toString()
	{
		return getClass().getName()
				+ "[" + "selectionName=" + selectionName_ + "]";//$NON-NLS-1$ //$NON-NLS-2$//$NON-NLS-3$//$NON-NLS-4$
	}

	/**
	 * <p>
	 * equals() method override implementation to allow for comparisons to be made between objects.
	 * </p>
	 */
	public boolean equals(Object info)
	{
		// Equality is a case-sensitive match on selectionName_ through getKey. A null name on the
		// argument throws NullPointerException instead of returning false.
		return info != null && info instanceof BackupSelectionInfo
				&& ((BackupSelectionInfo) info).getKey().equals(getKey());
	}

	/**
	 * <p>
	 * hashCode() override implementation so it matches equals behavior
	 * </p>
	 */
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		// A null key hashes to 31 (31 * 1 + 0); otherwise the result is 31 + name.hashCode(). This
		// keeps it consistent with equals.
		result = prime * result + ((getKey() == null) ? 0 : getKey().hashCode());
		return result;
	}

	/**
	 * @return The key for this BackupSelectionInfo obj.
	 */
	public String getKey()
	{
		return selectionName_;
	}

	// holds the selection name
	public String selectionName_;

	private static ImageIcon smallIcon_ = null;
	private static ImageIcon largeIcon_ = null;

} // end class BackupSelectionInfo
