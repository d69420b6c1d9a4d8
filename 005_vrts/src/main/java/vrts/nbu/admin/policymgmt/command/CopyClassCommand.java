/*
 * Builds its parent's command text and appends a -sameas option naming copiedClassName.
 */
package vrts.nbu.admin.policymgmt.command;

import vrts.shared.server.ServerRequest;

public class CopyClassCommand extends NewClassCommand
{
	public String copiedClassName;

	@Override
	public String buildactivateDeactivateBuilder(ServerRequest request)
	{
		return super.buildactivateDeactivateBuilder(request) + " -sameas " + copiedClassName;
	}
}
