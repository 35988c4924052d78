/*
 * Calls a callback repeatedly, with a fixed pause between calls, until the thread is interrupted.
 * Start, abort and end are logged through the test's stdout log adapter.
 */
package com.galnemex.tools.javatest;

public class AbstractJavaTestPeriodicThread extends Thread
{
	private final AbstractJavaTest abstractJavaTest;
	private final long intervalMillis;
	private final AbstractJavaTestPeriodicThreadInterface periodicThreadInterface;


	public AbstractJavaTestPeriodicThread(final AbstractJavaTest abstractJavaTest,
										  final long intervalMillis,
										  final AbstractJavaTestPeriodicThreadInterface periodicThreadInterface)
	{
		this.abstractJavaTest = abstractJavaTest;
		this.intervalMillis = intervalMillis;
		this.periodicThreadInterface = periodicThreadInterface;
	}




	@Override
	public void run()
	{
		this.abstractJavaTest.getStdoutLogAdapter().message(7, "Thread started");


		try
		{
			// Repeat always until aborted by InterruptedException
			while (Thread.currentThread().isInterrupted() == false)
			{
				// Exceptions from the callback are logged and swallowed, so one failing call does
				// not stop the later ones.
				try
				{
					try
					{
						this.periodicThreadInterface.onPeriodicInterval(this.abstractJavaTest);
					}
					catch(final Exception ex)
					{
						this.abstractJavaTest.getStdoutLogAdapter().message(9, "Implementation error in AbstractJavaTestPeriodicThreadInterface", ex);
					}


					// The pause starts after the callback returns, so the period is the callback's
					// run time plus intervalMillis; an interrupt during the sleep throws and ends
					// the loop through the catch below.
					Thread.sleep(this.intervalMillis);
				}
				catch(InterruptedException iex)
				{
					// Thread has been stopped by InterruptedException

					this.abstractJavaTest.getStdoutLogAdapter().message(7, "Thread aborted by InterruptedException");

					break;
				}
			}
		}
		finally
		{
			// Logged on every exit path, including a RuntimeException that escapes the loop.
			this.abstractJavaTest.getStdoutLogAdapter().message(7, "Thread terminated");
		}
	}
}
