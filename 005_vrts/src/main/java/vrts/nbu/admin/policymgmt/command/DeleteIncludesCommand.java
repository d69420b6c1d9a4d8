/*
 * Include-editing command whose operation flag is -delete by default, or -delete_instance once
 * instance deletion is requested.
 */
package vrts.nbu.admin.policymgmt.command;

public class DeleteIncludesCommand extends EditIncludesCommand
{
	private String operation = "-delete";

	public String getOperation()
	{
		return operation;
	}

	public void setDeleteInstanceOperation(boolean deleteInstance)
	{
		operation = (deleteInstance ? "-delete_instance" : "-delete");
	}
}
