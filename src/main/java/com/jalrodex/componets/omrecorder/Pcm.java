package com.jalrodex.componets.omrecorder;

import java.io.File;

/**
 * Pcm recorder.
 *
 */
final class Pcm extends AbstractRecorder {

	/**
	 * Create Pcm Recorder working via given Data-Pull that writes into given File.
	 *
	 * @param source that recorder gets Data from
	 * @param file   that recorder writes Data into
	 */
	public Pcm(final PullTransport source, final File file) {
		// Adds no behavior of its own; all recording behavior comes from AbstractRecorder.
		super(source, file);
	}
}
