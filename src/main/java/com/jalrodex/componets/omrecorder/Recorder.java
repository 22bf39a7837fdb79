package com.jalrodex.componets.omrecorder;

/**
 * Common interface for Recorder Implementations.
 *
 */
public interface Recorder {
	/**
	 * Listen for Silence while recording via {@link Recorder#startRecording()}
	 */
	public interface OnSilenceListener {

		/**
		 * Callback called while recording when silence detected
		 *
		 * @param silenceTime for silence period in millis seconds.
		 */
		void onSilence(long silenceTime);

	}

	/**
	 * Start recording
	 */
	void startRecording();

	/**
	 * Stop recording
	 */
	void stopRecording();

	/**
	 * Pause recording
	 */
	void pauseRecording();

	/**
	 * Resume Recording.
	 */
	void resumeRecording();
}
