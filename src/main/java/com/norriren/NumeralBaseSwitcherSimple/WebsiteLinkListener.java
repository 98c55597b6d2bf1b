package com.norriren.NumeralBaseSwitcherSimple;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/**
 The ActionListener used by the website linked button on the "about" dialog.
*/

final class WebsiteLinkListener implements ActionListener {
	
	private AboutDialog aboutDialog;
	
	WebsiteLinkListener(AboutDialog instance) {
		aboutDialog = instance;
	}

	public final void actionPerformed(ActionEvent e) {
		try { // Attempt to use the java.awt.Desktop.browse() method to open the user's web browser.
			// NoClassDefFoundError means java.awt.Desktop is absent. Any Exception, such as
			// browsing being unsupported or an I/O failure, falls back to showing the address in a
			// dialog over the About window.
			java.awt.Desktop.getDesktop().browse(new java.net.URI("https://www.author.example/"));
		} catch (NoClassDefFoundError err) { // Show a dialog with the URL to be pasted into their web browser.
			JOptionPane.showMessageDialog(AboutDialog.getFrame(aboutDialog), "Visit my website at:\nhttps://www.author.example/", "author.example", JOptionPane.PLAIN_MESSAGE);
		} catch (Exception err) { // Show a dialog with the URL to be pasted into their web browser.
			JOptionPane.showMessageDialog(AboutDialog.getFrame(aboutDialog), "Visit my website at:\nhttps://www.author.example/", "author.example", JOptionPane.PLAIN_MESSAGE);
		}
	}
}
