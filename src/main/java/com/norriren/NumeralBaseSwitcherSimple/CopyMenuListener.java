package com.norriren.NumeralBaseSwitcherSimple;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 The ActionListener used by each text field's contextual menu "copy" item.
*/

final class CopyMenuListener implements ActionListener {
	/**
	 * Must be assigned before the menu item can fire. It is set right after construction.
	 */
	JTextField sourceField; // The text field that will be copied when this copy menu item is activated.
	private MainActivity activity;
	
	CopyMenuListener(MainActivity instance) {
		activity = instance;
	}

	public final void actionPerformed(ActionEvent e) {
		// With no selection, the whole field is selected first, so Copy takes the full value.
		if (sourceField.getSelectedText() == null || sourceField.getSelectedText().equals("")) { sourceField.selectAll(); }
		try {
			java.awt.datatransfer.StringSelection str = new java.awt.datatransfer.StringSelection(sourceField.getSelectedText());
	        	java.awt.datatransfer.Clipboard clipboard = java.awt.Toolkit.getDefaultToolkit().getSystemClipboard();
                	// The selection also serves as clipboard owner, so no separate owner object is
                	// kept.
                	clipboard.setContents(str, str);
		} catch (java.security.AccessControlException err) {
			// Raised when a security manager denies clipboard access. The message names the
			// permission that has to be granted.
			JOptionPane.showMessageDialog(MainActivity.getFrame(activity), "Numeral Base Switcher Simple doesn't have permission to use the clipboard.\n\npermission java.awt.AWTPermission \"accessClipboard\";", "Action Failed", JOptionPane.PLAIN_MESSAGE);
		}
	}
}
