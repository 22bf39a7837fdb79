package com.jalrodex.componets.omrecorder;

/**
 * An Interface that represents an action that executes in a background thread.
 *
 */
interface ThreadAction {

	/**
	 * Execute an Action in an separate environment(does not interfere code flow,
	 * maybe a thread).
	 *
	 * @param runnable make sure that {@link Runnable#run()} gets called inside
	 *                 implementation.
	 */
	void execute(Runnable runnable);
}
