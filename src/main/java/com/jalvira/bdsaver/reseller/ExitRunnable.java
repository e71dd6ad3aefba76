/*
 * Ends the whole process with status 0 when run, without the normal activity shutdown.
 */
package com.jalvira.bdsaver.reseller;

final class ExitRunnable
		implements Runnable
{
	@Override
	public void run()
	{
		System.exit(0);
	}
}
