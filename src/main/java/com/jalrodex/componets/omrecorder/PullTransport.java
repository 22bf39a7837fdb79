package com.jalrodex.componets.omrecorder;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A source that a Recorder pulls audio Data from.
 *
 */
public interface PullTransport {

	/**
	 * Pull Data into the given stream until {@link #stop()} is called; blocks while pulling.
	 *
	 * @param outputStream that the pulled Data is written into
	 */
	void start(OutputStream outputStream) throws IOException;

	/**
	 * Stop pulling Data.
	 */
	void stop();
}
