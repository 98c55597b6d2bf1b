package com.norriren.NumeralBaseSwitcherSimple;

/**
 This Runnable launches the main app.
*/

final class MainLauncher implements Runnable {

	/** Launch the app! */
	public final void run() {
		try {
			// Runs on the event thread. If construction throws, the exception is ignored and no
			// window appears.
			MainActivity.getFrame(new MainActivity()).setVisible(true);
		} catch (Exception e) {
		}
	}
}
