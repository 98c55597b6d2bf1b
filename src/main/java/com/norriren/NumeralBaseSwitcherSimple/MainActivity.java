package com.norriren.NumeralBaseSwitcherSimple;

import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;

public class MainActivity {
	
	private JFrame frame;
	
	private int base1 = 10, base2 = 16; // The initial settings for the two bases.
	private boolean firstSilenced = false, secondSilenced = false;
	private String firstValueText, secondValueText;
	private AboutDialog aboutDialog;
	
	/**
	 * Launches the application.
	 */
	public static void main(String[] args) {
	
		// First, set the application title for the system/window-manager (e.g. on OS X)
		try { // Hide the exception ("Error: access denied (java.util.PropertyPermission apple.awt.application.name write)") from OS's that don't allow this.
			// Set first, before the toolkit and look and feel below are touched. A restricted
			// security context rejects the write, and the app then keeps its default name.
			System.setProperty("apple.awt.application.name", "Numeral Base Switcher Simple");
		} catch (java.security.AccessControlException e) { }
		
		// Set the application title for the taskbar, Xlib, etc. (the toolkit's "awtAppClassName" field).
		try {
			// Only toolkits that declare this field accept the title. On others the lookup throws
			// and the catch below ignores it. This runs before any window is created.
			java.awt.Toolkit xToolkit = java.awt.Toolkit.getDefaultToolkit();
			java.lang.reflect.Field awtAppClassNameField = xToolkit.getClass().getDeclaredField("awtAppClassName");
			awtAppClassNameField.setAccessible(true);
			awtAppClassNameField.set(xToolkit, "Numeral Base Switcher Simple");
		} catch (Exception e) { }

		// Set the look and feel to the default system one.
		try { javax.swing.UIManager.setLookAndFeel(javax.swing.UIManager.getSystemLookAndFeelClassName()); } catch (Exception e) { }
		
		// Components are built on the event thread, after the look and feel above is in place.
		java.awt.EventQueue.invokeLater(new MainLauncher());
	}

	/**
	 * Create the application.
	 */
	public MainActivity() {
	
		// Create the main frame/window.
		frame = new JFrame();
		
		// Set the frame's icon.
		setWindowIcons(frame);
		
		// Set the title.
		frame.setTitle("Numeral Base Switcher Simple");

		// Set initial window location.
		frame.setLocation(100, 100);
		
		// Configure the frame.
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		// With no layout manager, every component below needs explicit bounds or it is not shown.
		frame.getContentPane().setLayout(null);
		frame.setResizable(false);
		
		/* Panel for the first base and value. */
		
		JPanel base1panel = new JPanel();
		base1panel.setBorder(BorderFactory.createTitledBorder("Number One"));
		base1panel.setBounds(6, 6, 531, 78);
		frame.getContentPane().add(base1panel);
		base1panel.setLayout(null);
		
		// Inside that panel:
		
		// - The first base's label (used to describe the corresponding spinner).
		JLabel base1Label = new JLabel("Base");
		base1Label.setHorizontalAlignment(SwingConstants.RIGHT);
		base1Label.setBounds(6, 34, 50, 16);
		base1panel.add(base1Label);
		
		// - The first base's spinner.
		final JSpinner spinner1 = new JSpinner();
		
		// - The corresponding value fields/boxes:
		final JTextField base1Field = new JTextField(); // The first value field/box
		// The starting texts must agree with base1, base2 and the spinner models: 255 in base 10
		// is "ff" in base 16.
		base1Field.setText("255");
		final JTextField base2Field = new JTextField(); // The second value field/box
		base2Field.setText("ff");
		
		// The range 2..36 is the radix range that Long.parseLong and Long.toString support.
		spinner1.setModel(new SpinnerNumberModel(10, 2, 36, 1)); // Set the first base spinner's initial value and range
		base1Label.setLabelFor(spinner1); // Associate the label with the spinner
		spinner1.setBounds(57, 29, 55, 26);
		base1panel.add(spinner1);
		
		// Attach the following action listener to the spinner (executed when this spinner's value is changed).
		spinner1.addChangeListener(new FirstBaseSpinnerListener(this, spinner1, base1Field, base2Field));
		
		// - The first base's value label (used to describe the corresponding value field/box).
		JLabel value1Label = new JLabel("Value");
		value1Label.setHorizontalAlignment(SwingConstants.RIGHT);
		value1Label.setBounds(118, 34, 61, 16);
		base1panel.add(value1Label);

		// - The first base's value field.
		value1Label.setLabelFor(base1Field); // Associate the label with the text field
		base1Field.setBounds(181, 29, 332, 26);
		base1panel.add(base1Field);
		
		try { // Attempt to create the related contextual menu item (not available on old Java versions).
			JPopupMenu popup = new JPopupMenu();
			JMenuItem copyItem = new JMenuItem("Copy");
			CopyMenuListener copyLstnr = new CopyMenuListener(this);
			copyLstnr.sourceField = base1Field;
			copyItem.addActionListener(copyLstnr);
			popup.add(copyItem);
			base1Field.setComponentPopupMenu(popup);
		} catch (NoSuchMethodError e) { } // Not available.
		
		// Stored before the caret listener is attached, so caret events that leave the starting
		// text unchanged do nothing.
		firstValueText = base1Field.getText(); // Set the initial value of the field.
		
		// Attach the following action listener to the text field (executed when the text field's contents/value is changed).
		base1Field.addCaretListener(new FirstValueCaretListener(this, base1Field, base2Field));

		
		/* Panel for the second base and value. */
		
		JPanel base2panel = new JPanel();
		base2panel.setBorder(BorderFactory.createTitledBorder("Number Two"));
		base2panel.setBounds(6, 96, 531, 78);
		frame.getContentPane().add(base2panel);
		base2panel.setLayout(null);
		
		// Inside that panel:
		
		// - The second base's label (used to describe the corresponding spinner).
		JLabel base2Label = new JLabel("Base");
		base2Label.setHorizontalAlignment(SwingConstants.RIGHT);
		base2Label.setBounds(6, 34, 50, 16);
		base2panel.add(base2Label);
		
		// - The second base's spinner.
		final JSpinner spinner2 = new JSpinner();
		
		spinner2.setModel(new SpinnerNumberModel(16, 2, 36, 1)); // Set the second base spinner's initial value and range
		base2Label.setLabelFor(spinner2); // Associate the label with the spinner
		spinner2.setBounds(57, 29, 55, 26);
		base2panel.add(spinner2);
		
		// Attach the following action listener to the spinner (executed when this spinner's value is changed).
		spinner2.addChangeListener(new SecondBaseSpinnerListener(this, spinner2, base2Field, base1Field));
		
		// - The second base's value label (used to describe the corresponding value field/box).
		JLabel value2Label = new JLabel("Value");
		value2Label.setHorizontalAlignment(SwingConstants.RIGHT);
		value2Label.setBounds(118, 34, 61, 16);
		base2panel.add(value2Label);

		// - The second base's value field/box.
		value2Label.setLabelFor(base2Field); // Associate the label with the text field
		base2Field.setBounds(181, 29, 332, 26);
		base2panel.add(base2Field);
		
		try { // Attempt to create the related contextual menu item (not available on old Java versions).
			JPopupMenu popup = new JPopupMenu();
			JMenuItem copyItem = new JMenuItem("Copy");
			CopyMenuListener copyLstnr = new CopyMenuListener(this);
			copyLstnr.sourceField = base2Field;
			copyItem.addActionListener(copyLstnr);
			popup.add(copyItem);
			base2Field.setComponentPopupMenu(popup);
		} catch (NoSuchMethodError e) { } // Not available.
		
		// Stored before the caret listener is attached, so caret events that leave the starting
		// text unchanged do nothing.
		secondValueText = base2Field.getText(); // Set the initial value of the field.
		
		// Attach the following action listener to the text field (executed when the text field's contents/value is changed).
		base2Field.addCaretListener(new SecondValueCaretListener(this, base2Field, base1Field));
		
		
		/* About button. */
		JButton aboutButton = new JButton("About");
		aboutButton.setBounds(420, 215, 117, 29);
		frame.getContentPane().add(aboutButton);

		// Below, attach the following action listener to this button (executed when this button is pressed).
		aboutButton.addActionListener(new AboutButtonListener(this));
		
		
		/* Reminder/info about bases and values. */
		final JLabel basesInfoLabel = new JLabel("Bases: an integer between 2 and 36.");
		basesInfoLabel.setBounds(6, 177, 531, 16);
		frame.getContentPane().add(basesInfoLabel);
		// The bound shown is Long.MAX_VALUE, the limit of the long that values are parsed into.
		JLabel valuesInfoLabel = new JLabel("Values: a +/- integer smaller than 9223372036854775807₁₀");
		valuesInfoLabel.setBounds(6, 197, 531, 16);
		frame.getContentPane().add(valuesInfoLabel);
		
		//Resize the window to fit the component sizes and location positions.
		try {
			// Content size from the bounds above: the panels end at 6+531 = 537, plus a 6 margin =
			// 543. The About button ends at 215+29 = 244, plus 6 = 250.
			frame.getContentPane().setPreferredSize(new Dimension(543, 250));
		frame.pack();
		} catch (NoSuchMethodError e) { // The preferred way, setPreferredSize(), is not available on old Java versions.
			// Use the old way to resize the window.
			frame.pack();
			// Without setPreferredSize, the frame is sized so that its inner area, after
			// subtracting the border insets, is 543x250.
			Insets insets = frame.getInsets();
			frame.setSize(insets.left+insets.right+543, insets.top+insets.bottom+250);
		}
	}
	
	/** Call this method to set the window icons (for the given frame) to the app's icons. */
	static void setWindowIcons(JFrame frame) {
		try { // Make sure this doesn't crash on old systems.
		
			java.awt.Toolkit toolkit = java.awt.Toolkit.getDefaultToolkit();
			java.util.List<java.awt.Image> imageList = new java.util.ArrayList<java.awt.Image>();

			// Several sizes are supplied so the platform can pick the best fit for title bars,
			// task switchers and docks.
			imageList.add(toolkit.createImage( java.lang.ClassLoader.getSystemResource( "images/icon128.png" ) ));
			imageList.add(toolkit.createImage( java.lang.ClassLoader.getSystemResource( "images/icon64.png" ) ));
			imageList.add(toolkit.createImage( java.lang.ClassLoader.getSystemResource( "images/icon48.png" ) ));
			imageList.add(toolkit.createImage( java.lang.ClassLoader.getSystemResource( "images/icon32.png" ) ));
			imageList.add(toolkit.createImage( java.lang.ClassLoader.getSystemResource( "images/icon24.png" ) ));
			imageList.add(toolkit.createImage( java.lang.ClassLoader.getSystemResource( "images/icon22.png" ) ));
			imageList.add(toolkit.createImage( java.lang.ClassLoader.getSystemResource( "images/icon16.png" ) ));

			// NoSuchMethodError is an Error, not an Exception, so it needs its own catch below.
			frame.setIconImages(imageList);
			
		} catch (Exception e) {
		} catch (NoSuchMethodError e) {
			// setIconImages() is not available on old Java versions; the default icon is kept.
		}
	}
	
	/* Listeners and such: */
	
	/** Handle base spinner events. Called (indirectly) by the individual base spinner change listeners. */
	static void applyBaseChange(MainActivity instance, JSpinner spnr, boolean isSecond, JTextField thisVal, JTextField otherVal) {
		// Get the spinner's value.
		double spnrVal = Double.parseDouble(String.valueOf(spnr.getValue()));
		
		// Make sure the value is a valid base. E.g. 5, not 5.5
		double newSpnrVal = Math.round(spnrVal); // Round it to the nearest integer.
		// Math.round turns a fractional spinner value into a whole base, e.g. 5.5 becomes 6.
		// Setting it fires this listener again with the whole value.
		if ( newSpnrVal != spnrVal ) {
			spnr.setValue(newSpnrVal); // This will cause the action listener to be called again, with newSpnrVal.
			spnrVal = newSpnrVal;
		}
		
		// Make sure the base is not too high or low.
		if ( newSpnrVal > 36 ) { // Must be 36 or lower.
			// Clamping keeps the base inside 2..36. Outside that range Long.parseLong throws, and
			// Long.toString falls back to base 10.
			spnr.setValue((double) 36);
			spnrVal = 36;
		} else if ( newSpnrVal < 2 ) { // Must be 2 or higher.
			spnr.setValue((double) 2);
			spnrVal = 2;
		}
	
		boolean error = false; // Used for error handling
		try {
			// Update the associated base variable, to store the new base for later use.
			if (isSecond)  instance.base2 = (int) spnrVal;
			else  instance.base1 = (int) spnrVal;
		} catch (Exception e) { error = true; } // Ignore, it shouldn't cause an error really...
		
		if (!error) {
			// Now display the proper value in the associated value field,
			// by converting the value from the other value field to this new base.
			error = false;
			// The other field's text is read in its own base and rewritten in this field's new
			// base. E.g. "255" in base 10 becomes "11111111" when this base changes to 2.
			int sourceBase = isSecond? instance.base1 : instance.base2; // The other value field's base.
			long numVal = 0;
			try {
				// An empty field, a lone sign, a digit invalid for the base, or a value beyond the
				// long range throws here. This field is then left as it was.
				numVal = Long.parseLong(otherVal.getText(), sourceBase);
			} catch (Exception e) { error = true; } // A get/convert error occured.
			if (!error) {
				// Set the new full value in its proper base.
				int targetBase;
				if (isSecond) {
					// Setting the flag before setText marks the edit as programmatic, so this
					// field's caret listener does not convert it back into the other field.
					// It is cleared after setText, so the next typed edit converts again.
					instance.secondSilenced = true;
					targetBase = instance.base2;
				} else {
					instance.firstSilenced = true;
					targetBase = instance.base1;
				}
				// Output uses lowercase digits and a leading "-" for negatives.
				thisVal.setText(Long.toString(numVal, targetBase));
				if (isSecond)  instance.secondSilenced = false;
				else  instance.firstSilenced = false;
			}
		}
	}
	
	// Accessor methods for the listener classes:
	
	static JFrame getFrame(MainActivity instance) {
		// These static accessors let the separate listener classes reach the private fields of an
		// instance.
		return instance.frame;
	}

	static String getFirstValueText(MainActivity instance) {
		return instance.firstValueText;
	}
	static boolean isFirstSilenced(MainActivity instance) {
		return instance.firstSilenced;
	}
	static int getBase1(MainActivity instance) {
		return instance.base1;
	}
	static void setSecondSilenced(MainActivity instance, boolean newVal) {
		instance.secondSilenced = newVal;
	}
	static int getBase2(MainActivity instance) {
		return instance.base2;
	}
	static void setFirstValueText(MainActivity instance, String newVal) {
		instance.firstValueText = newVal;
	}
	static String getSecondValueText(MainActivity instance) {
		return instance.secondValueText;
	}
	static boolean isSecondSilenced(MainActivity instance) {
		return instance.secondSilenced;
	}
	static void setFirstSilenced(MainActivity instance, boolean newVal) {
		instance.firstSilenced = newVal;
	}
	static void setSecondValueText(MainActivity instance, String newVal) {
		instance.secondValueText = newVal;
	}

	static AboutDialog getAboutDialog(MainActivity instance) {
		return instance.aboutDialog;
	}
	static void setAboutDialog(MainActivity instance, AboutDialog newVal) {
		instance.aboutDialog = newVal;
	}
}
