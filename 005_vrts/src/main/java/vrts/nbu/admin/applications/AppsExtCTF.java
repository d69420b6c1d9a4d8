/*
 * Text field that calls setChanged on its paired password field on each typed key, so editing this
 * field clears that password and marks it changed.
 */
package vrts.nbu.admin.applications;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import vrts.common.utilities.CommonTextField;

public class AppsExtCTF extends CommonTextField
{
	private AppsExtJPWF m_expw;
	
	public AppsExtCTF(int size, AppsExtJPWF expw)
	{
		super(size);
		m_expw = expw;
		addKeyListener(
			new KeyAdapter()
			{
				public void keyTyped(KeyEvent e)
				{
					m_expw.setChanged();
				}
			});
	}
}
