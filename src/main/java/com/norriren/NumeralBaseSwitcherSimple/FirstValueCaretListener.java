package com.norriren.NumeralBaseSwitcherSimple;

import javax.swing.JTextField;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

/**
 The CaretListener used by the first value text field on the main frame.
*/

final class FirstValueCaretListener implements CaretListener {
	private final JTextField valueField, otherField;
	private MainActivity activity;
	
	FirstValueCaretListener(MainActivity instance, JTextField newField, JTextField newOtherField) {
		activity = instance;
		valueField = newField;
		otherField = newOtherField;
	}

	/** The value change handler. */
	public final void caretUpdate(CaretEvent e) {
		// Caret events fire on plain cursor moves and selections too. Comparing against the last
		// stored text makes only real edits count.
		String newText = valueField.getText(); // Get the text, now that it has been modified.
		if (!( newText.equals(MainActivity.getFirstValueText(activity)) )) { // Handle the change.
				// A set flag means the text was written by the other field's listener or a base
				// change. Converting it again would echo back into the other field.
				if (!MainActivity.isFirstSilenced(activity)) { // If this change wasn't caused by another value
				boolean error = false; // Keep track of any error that may occur.
				// Try to interpret the new content in this value's base.
				long numVal = 0L;
				try {
					// An empty field, a lone "-", a digit invalid for base1, or a value outside
					// the long range lands in the catch and blanks the other field.
					numVal = Long.parseLong(newText, MainActivity.getBase1(activity));
				} catch (Exception ex) { error = true; } // A parsing error occured.
				if (!error) {
					// Set the new full value in the other base.
					MainActivity.setSecondSilenced(activity, true);
					otherField.setText(Long.toString(numVal, MainActivity.getBase2(activity)));
					MainActivity.setSecondSilenced(activity, false);
				} else { // An error occured, so fill the other value field with blank text.
					MainActivity.setSecondSilenced(activity, true);
					otherField.setText("");
					MainActivity.setSecondSilenced(activity, false);
				}
			}
			// Recorded even when the flag suppressed conversion, so later caret moves over this
			// text are ignored.
			MainActivity.setFirstValueText(activity, newText); // Update the first-value-text variable for future checks.
		}
	}	
}
