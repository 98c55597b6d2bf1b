package com.norriren.NumeralBaseSwitcherSimple;

import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 The ChangeListener used by the first base spinner on the main frame.
*/

final class FirstBaseSpinnerListener implements ChangeListener {
	private final JSpinner spinner;
	private final JTextField valueField, otherValueField;
	private MainActivity activity;
	
	FirstBaseSpinnerListener(MainActivity instance, JSpinner newSpinner, JTextField newField, JTextField newOtherField) {
		activity = instance;
		spinner = newSpinner;
		valueField = newField;
		otherValueField = newOtherField;
	}

	// Base change handler. Just passes the arguments to the method that will do the actual work.
	public final void stateChanged(ChangeEvent e) {
		// false selects base1. Arguments are passed in order: the first value field is rewritten,
		// and the second value field is the source read in base2.
		MainActivity.applyBaseChange(activity, spinner, false, valueField, otherValueField);
	}
}
