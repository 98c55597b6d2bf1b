package com.norriren.NumeralBaseSwitcherSimple;

import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public final class AboutDialog {
	
	private JFrame owner;
	private JFrame frame;
	
	/** Create a new dialog. */
	public AboutDialog(JFrame parent) {
		// The owner is used only to center this window over it.
		owner = parent;
		
		// Configure and show the window.
		
		frame = new JFrame(); // Create the frame.
		
		// Set the frame's icon.
		MainActivity.setWindowIcons(frame);
		
		frame.setTitle("About"); // Set the title.
		frame.setResizable(false); // Disable resizing.
		// With no layout manager, every component below is placed by its setBounds call.
		frame.getContentPane().setLayout(null); // Disable the layout manager.
		
		/* About contents */
		JLabel nameLabel = new JLabel("Numeral Base Switcher Simple");
		nameLabel.setBounds(6, 6, 257, 16);
		frame.getContentPane().add(nameLabel);
		
		JLabel versionLabel = new JLabel("Verions 1.0");
		versionLabel.setBounds(6, 24, 257, 16);
		frame.getContentPane().add(versionLabel);
		
		JLabel copyrightLabel = new JLabel("© 2019 Example Author");
		copyrightLabel.setBounds(6, 43, 257, 16);
		frame.getContentPane().add(copyrightLabel);
		
		/* Linked website button */
		JButton linkButton = new JButton("author.example");
		linkButton.addActionListener(new WebsiteLinkListener(this));
		linkButton.setBounds(6, 66, 165, 29);
		frame.getContentPane().add(linkButton);
		
		/* Linked app page button */
		linkButton = new JButton("App Webpage");
		linkButton.addActionListener(new AppPageLinkListener(this));
		linkButton.setBounds(6, 96, 165, 29);
		frame.getContentPane().add(linkButton);
		
		/* Linked tips jar button */
		linkButton = new JButton("Tips Jar Webpage");
		linkButton.addActionListener(new TipsJarLinkListener(this));
		linkButton.setBounds(6, 126, 165, 29);
		frame.getContentPane().add(linkButton);
		
		/* Disclaimer text */
		JTextArea textArea = new JTextArea();
		textArea.setEditable(false); // Set it to read-only.
		//  Style it to match the other labels.
		textArea.setBackground(null); // Make the background of the label transparent.
		textArea.setFont(nameLabel.getFont());
		textArea.setWrapStyleWord(true);
		textArea.setLineWrap(true);
		// Disable dragging and focusing:
		try { // These methods may be missing on old Java versions.
			textArea.setDragEnabled(false);
			textArea.setFocusable(false);
		} catch (NoSuchMethodError e) { }
		textArea.setText("THE SOFTWARE IS PROVIDED \"AS IS\" AND THE AUTHOR DISCLAIMS ALL WARRANTIES WITH REGARD TO THIS SOFTWARE INCLUDING ALL IMPLIED WARRANTIES OF MERCHANTABILITY AND FITNESS. IN NO EVENT SHALL THE AUTHOR BE LIABLE FOR ANY SPECIAL, DIRECT, INDIRECT, OR CONSEQUENTIAL DAMAGES OR ANY DAMAGES WHATSOEVER RESULTING FROM LOSS OF USE, DATA OR PROFITS, WHETHER IN AN ACTION OF CONTRACT, NEGLIGENCE OR OTHER TORTIOUS ACTION, ARISING OUT OF OR IN CONNECTION WITH THE USE OR PERFORMANCE OF THIS SOFTWARE.");
		
		// Add a scroll pane for the label, for if the label is too small on high resolution screens.
		JScrollPane scrollPane = new JScrollPane(textArea);
		scrollPane.setBounds(6, 158, 358, 188);
		frame.getContentPane().add(scrollPane);
		
		//Resize the window to fit the component sizes and location positions.
		try {
			// Content size from the bounds above: the scroll pane ends at 6+358 = 364, plus 6 =
			// 370 wide, and at 158+188 = 346, plus 5 = 351 tall.
			frame.getContentPane().setPreferredSize(new Dimension(370, 351));
			frame.pack();
		} catch (NoSuchMethodError e) { // The preferred way, setPreferredSize(), is not available on old Java versions.
			// Use the old way to resize the window.
			frame.pack();
			Insets insets = frame.getInsets();
			frame.setSize(insets.left+insets.right+370, insets.top+insets.bottom+351);
		}
		
		// Scroll the text area to the top.
		textArea.select(0, 0);
		
		// Center the dialog position over the parent window.
		frame.setLocation(
			owner.getX() + (owner.getWidth()/2) - (frame.getWidth()/2),
			owner.getY() + (owner.getHeight()/2) - (frame.getHeight()/2)
		);
		
		// Closing disposes this JFrame, releasing its window, and makes isDialogVisible return false.
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.setVisible(true); // Show the finalized window.
	}
	
	// ----Methods used by the listener classes----
	
	final boolean isDialogVisible() {
		return frame.isVisible();
	}
	
	final void bringToFront() {
		frame.toFront();
	}
	
	static JFrame getFrame(AboutDialog instance) {
		return instance.frame;
	}
}
