package com.norriren.NumeralBaseSwitcherSimple;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 The ActionListener used by the (main frame's) "about" button.
*/

final class AboutButtonListener implements ActionListener {
	
	private MainActivity activity;
	
	AboutButtonListener(MainActivity instance) {
		activity = instance;
	}

	public final void actionPerformed(ActionEvent e) {
		// At most one visible About window exists. A closed one is disposed, so it is replaced
		// by a new instance rather than shown again.
		if ( MainActivity.getAboutDialog(activity) == null || !( MainActivity.getAboutDialog(activity).isDialogVisible() ) ) { // Open a new dialog, if no existing dialog is opened.
			MainActivity.setAboutDialog(activity, new AboutDialog(MainActivity.getFrame(activity)));
		} else if (MainActivity.getAboutDialog(activity).isDialogVisible()) { // Just focus this dialog's frame, if this dialog is already opened.
			MainActivity.getAboutDialog(activity).bringToFront();
		}
	}
}
