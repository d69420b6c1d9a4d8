/*
 * Posted by ChangeWindowCallback to pass a ServerException from the cleanup delete to the owner's
 * commit callback.
 */
package vrts.nbu.admin.policymgmt;

import vrts.shared.server.ServerException;

class ChangeWindowFailureRunnable implements Runnable
{
	final ServerException sx;
	final ChangeWindowCallback owner;

	ChangeWindowFailureRunnable(ChangeWindowCallback owner, ServerException sx)
	{
		this.owner = owner;
		this.sx = sx;
	}

	public void run()
	{
		owner.commitCallback.failure( sx );
	}
}
