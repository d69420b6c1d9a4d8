/*
 * Password field that records whether its value was edited. setText resets the flag, while the
 * first key typed here or in a paired field clears the stored text and sets the flag.
 */
package vrts.nbu.admin.applications;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JPasswordField;

import vrts.common.utilities.CommonUIConstants;

public class AppsExtJPWF extends JPasswordField
{
	boolean m_hasChanged;
	
	public AppsExtJPWF()
	{
		addKeyListener(
			new KeyAdapter()
			{
				public void keyTyped(KeyEvent e)
				{
					setChanged();
				}
			});
	}

	public void setText(String pw)
	{
		m_hasChanged = false;
		super.setText(pw);
	}

	public void setEnabled(boolean b)
	{
		super.setEnabled(b);
		super.setBackground(b?
							CommonUIConstants.ACTIVE_TEXT_BACKGROUND
							:CommonUIConstants.INACTIVE_TEXT_BACKGROUND);
	}

	public void setInvalid()
	{
		// setText clears the flag, so the flag must be set after it.
		setText("");
		m_hasChanged = true;
	}

	public void setChanged()
	{
		// Only the first edit clears the text. Later keys leave the typed text alone until setText
		// is called again.
		if (!m_hasChanged)
		{
			setInvalid();
		}
	}

	public boolean hasChanged()
	{
		return m_hasChanged;
	}
}
