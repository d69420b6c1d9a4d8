/*
 * Carries an untyped data object and an int operation code; the two-argument constructor leaves
 * the operation at -1, which marks that no operation was supplied.
 */
package vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter;

import java.util.EventObject;

public class STSCredentialActionEvent extends EventObject
{
	private static final long serialVersionUID = 1L;
	Object data;
	
	public STSCredentialActionEvent(Object source, Object data)
	{
		super(source);
		this.data = data;
	}
	
	public Object getData(){ return data;}
	
	int operation = -1;
	public int getOperation(){ return operation;}
	
	public STSCredentialActionEvent(Object source, Object data, int op)
	{
		super(source);
		this.data = data;
		this.operation = op;
	}

}
