package com.norriren.NumeralBaseSwitcherSimple;

import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 The ChangeListener used by the second base spinner on the main frame.
*/

final class SecondBaseSpinnerListener implements ChangeListener {
	private final JSpinner spinner;
	private final JTextField valueField, otherValueField;
	private MainActivity activity;
	
	SecondBaseSpinnerListener(MainActivity instance, JSpinner newSpinner, JTextField newField, JTextField newOtherField) {
		activity = instance;
		spinner = newSpinner;
		valueField = newField;
		otherValueField = newOtherField;
	}

	// Base change handler. Just passes the arguments to the method that will do the actual work.
	public final void stateChanged(ChangeEvent e) {
		// true selects base2. Arguments are passed in order: the second value field is rewritten,
		// and the first value field is the source read in base1.
		MainActivity.applyBaseChange(activity, spinner, true, valueField, otherValueField);
	}
}
