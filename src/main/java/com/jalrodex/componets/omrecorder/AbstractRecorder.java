/*
 * Records by running PullTransport.start on one background thread, which writes into a
 * FileOutputStream that startRecording opens on the caller's thread. Pausing only calls
 * pullTransport.stop, and resuming queues another start. The executor runs its tasks in the order
 * they are submitted, so the close that stopRecording queues runs only after a blocking start has
 * returned.
 */
package com.jalrodex.componets.omrecorder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Base Recorder that pulls Data from a {@link PullTransport} into a File on one background thread.
 *
 */
public abstract class AbstractRecorder implements Recorder {
	protected final PullTransport pullTransport;
	protected final File file;
	private final ExecutorService executorService = Executors.newSingleThreadExecutor();
	private OutputStream outputStream;

	protected AbstractRecorder(final PullTransport pullTransport, final File file) {
		this.pullTransport = pullTransport;
		this.file = file;
	}

	@Override
	public void startRecording() {
		try {
			// Creates or truncates the file; if it cannot be opened, the exception is rethrown
			// unchecked and nothing is queued.
			outputStream = new FileOutputStream(file);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		resumeRecording();
	}

	@Override
	public void stopRecording() {
		pauseRecording();
		executorService.execute(new Runnable() {
			@Override
			public void run() {
				try {
					outputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public void pauseRecording() {
		pullTransport.stop();
	}

	@Override
	public void resumeRecording() {
		executorService.execute(new Runnable() {
			@Override
			public void run() {
				try {
					pullTransport.start(outputStream);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		});
	}
}
