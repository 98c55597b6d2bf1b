/*
 * Tests that start the program's Swing windows through MainActivity.main or MainLauncher, find
 * their components by walking the container tree, and then drive edits, spinner changes, clicks
 * and menu items on the event thread. After each step they check the shown text, the clipboard,
 * window placement and the dialogs. The helpers find the single visible frame for a title and find
 * components by exact class. closeWindows disposes every window after each test, so the next
 * test's frame lookup meets only its own windows.
 */
package com.norriren.NumeralBaseSwitcherSimple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Desktop;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Assume;
import org.junit.Test;

/**
 Drives the program's own windows, as MainActivity and MainLauncher build and join them.
 Every edit and click runs on the event thread, where Swing moves the caret and fires the caret listeners.
*/

public class MainActivityTest {

	/**
	 * Runs after every test; without it, frame() would find two windows with the same title and
	 * fail its one-window assertion.
	 */
	@After
	public void closeWindows() throws Exception {
		// Disposing (not closing) leaves the main frame's EXIT_ON_CLOSE alone.
		SwingUtilities.invokeAndWait(() -> { for (Window w : Window.getWindows()) w.dispose(); });
	}

	@Test
	public void startShowsBothPanelsAndTheIcons() throws Exception {
		MainActivity.main(new String[0]);
		SwingUtilities.invokeAndWait(() -> { }); // Runs after the MainLauncher queued by main.
		JFrame frame = frame("Numeral Base Switcher Simple");
		assertTrue(frame.isShowing());
		assertEquals("255", fields(frame).get(0).getText());
		assertEquals("ff", fields(frame).get(1).getText());
		assertEquals(10, spinners(frame).get(0).getValue());
		assertEquals(16, spinners(frame).get(1).getValue());
		// Icons must come largest first; wrapping each Image in an ImageIcon loads it fully, so
		// getIconWidth reports its real width.
		int[] sizes = { 128, 64, 48, 32, 24, 22, 16 };
		List<Image> icons = frame.getIconImages();
		assertEquals(sizes.length, icons.size());
		for (int i = 0; i < sizes.length; i++) assertEquals(sizes[i], new ImageIcon(icons.get(i)).getIconWidth());
	}

	@Test
	public void typingInEitherFieldShowsItInTheOtherBase() throws Exception {
		List<JTextField> fields = fields(launch());
		JTextField first = fields.get(0), second = fields.get(1);
		// The sign is kept and hex digits come out lower-case: -255 gives -ff.
		type(first, "-255");
		assertEquals("-ff", second.getText());
		type(second, "7f");
		assertEquals("127", first.getText());
		type(first, "12a"); // Not a base 10 number.
		// An unreadable value clears the other field rather than leaving the last good result.
		assertEquals("", second.getText());
		type(second, "10");
		assertEquals("16", first.getText());
		type(second, "");
		assertEquals("", first.getText());
	}

	@Test
	public void changingABaseRewritesThatPanelsValue() throws Exception {
		JFrame frame = launch();
		List<JTextField> fields = fields(frame);
		// 255 in base 2 is 11111111.
		spin(spinners(frame).get(0), 2);
		assertEquals("11111111", fields.get(0).getText());
		// ff is 255, which is 3*64 + 7*8 + 7, so 377 in base 8.
		spin(spinners(frame).get(1), 8);
		assertEquals("377", fields.get(1).getText());
	}

	@Test
	public void editsStillConvertAfterABaseChangeOrAnUnreadableValue() throws Exception {
		JFrame frame = launch();
		List<JTextField> fields = fields(frame);
		JTextField first = fields.get(0), second = fields.get(1);
		type(first, "1000");
		assertEquals("3e8", second.getText());
		// 1000 in base 11: 1000 = 8*121 + 2*11 + 10, giving 82a.
		spin(spinners(frame).get(0), 11);
		assertEquals("82a", first.getText());
		type(first, "10");
		// 10 in base 11 is 11, which is b in base 16.
		assertEquals("b", second.getText());
		type(second, "zz");
		assertEquals("", first.getText());
		type(first, "20");
		// 20 in base 11 is 22, which is 16 in hex.
		assertEquals("16", second.getText());
		// The other way round.
		spin(spinners(frame).get(1), 2);
		// The value 22 is rewritten as 10110 in base 2.
		assertEquals("10110", second.getText());
		type(second, "11");
		assertEquals("3", first.getText());
		type(first, "zz");
		assertEquals("", second.getText());
		type(second, "101");
		assertEquals("5", first.getText());
	}

	@Test
	public void copyTakesTheSelectionOrTheWholeValue() throws Exception {
		List<JTextField> fields = fields(launch());
		JTextField first = fields.get(0), second = fields.get(1);
		// The selection covers the first two characters of 255, so only 25 is copied.
		SwingUtilities.invokeAndWait(() -> { first.select(0, 2); copyItem(first).doClick(); });
		assertEquals("25", clipboard());
		// With nothing selected, copy takes the whole field.
		SwingUtilities.invokeAndWait(() -> copyItem(second).doClick());
		assertEquals("ff", clipboard());
	}

	@Test
	public void aboutOpensOneWindow() throws Exception {
		JFrame frame = launch();
		JButton about = button(frame, "About");
		click(about);
		JFrame dialog = frame("About");
		// The window is centred on the main frame, using integer halves of both widths and
		// heights.
		assertEquals(frame.getX() + frame.getWidth()/2 - dialog.getWidth()/2, dialog.getX());
		assertEquals(frame.getY() + frame.getHeight()/2 - dialog.getHeight()/2, dialog.getY());
		click(about); // Already open: the same window is brought to the front.
		assertSame(dialog, frame("About"));
		// Sends the same event as the title bar's close button.
		SwingUtilities.invokeAndWait(() -> dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING)));
		assertFalse(dialog.isVisible());
		click(about);
		// Once closed, the next click builds a fresh About window.
		assertNotSame(dialog, frame("About"));
	}

	@Test
	public void linksShowTheirAddressWhereJavaCannotBrowse() throws Exception {
		// Skipped where Java can open a browser, because the click would then browse and not show
		// a dialog.
		Assume.assumeFalse(Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE));
		click(button(launch(), "About"));
		JFrame about = frame("About");
		String[][] links = {
			{ "author.example", "https://www.author.example/" },
			{ "App Webpage", "https://www.author.example/apps/pg/numeral.html" },
			{ "Tips Jar Webpage", "https://www.author.example/tips" },
		};
		for (String[] link : links) {
			JButton button = button(about, link[0]);
			SwingUtilities.invokeLater(button::doClick); // The dialog is modal: its click returns once it is closed.
			JDialog dialog = null;
			// Polls at 50 ms steps, up to 600 times, for a wait of at most 30 seconds.
			for (int i = 0; i < 600 && dialog == null; i++) {
				for (Window w : Window.getWindows()) if (w instanceof JDialog && w.isShowing()) dialog = (JDialog) w;
				if (dialog == null) Thread.sleep(50);
			}
			assertNotNull("no dialog for " + link[0], dialog);
			// The dialog's option pane holds the shown message; it is found by exact class.
			String message = String.valueOf(((JOptionPane) all(dialog, JOptionPane.class).get(0)).getMessage());
			JDialog shown = dialog;
			// Hiding the modal dialog lets the queued click return, and a hidden dialog no longer
			// counts as showing in the next round's search.
			SwingUtilities.invokeAndWait(() -> shown.setVisible(false));
			assertTrue(message, message.endsWith("\n" + link[1]));
		}
	}

	// ----Helpers----

	private static JFrame launch() throws Exception {
		// invokeAndWait returns only after MainLauncher has run on the event thread, so the frame
		// already exists.
		SwingUtilities.invokeAndWait(new MainLauncher());
		return frame("Numeral Base Switcher Simple");
	}

	/** The one displayable frame with the given title. */
	private static JFrame frame(String title) {
		JFrame found = null;
		for (Frame f : Frame.getFrames()) {
			// A disposed frame is no longer displayable, so windows from earlier tests are passed
			// over.
			if (f.isDisplayable() && f.isVisible() && title.equals(f.getTitle())) {
				assertEquals("one " + title + " window", null, found);
				found = (JFrame) f;
			}
		}
		assertNotNull(title, found);
		return found;
	}

	/**
	 * Searches depth first in component order, so index 0 is the first match in the tree.
	 */
	private static List<Component> all(Container parent, Class<?> type) {
		List<Component> found = new ArrayList<Component>();
		for (Component c : parent.getComponents()) {
			// Exact class: a spinner's editor holds a JFormattedTextField, a JTextField too.
			if (c.getClass() == type) found.add(c);
			if (c instanceof Container) found.addAll(all((Container) c, type));
		}
		return found;
	}

	@SuppressWarnings("unchecked")
	private static List<JTextField> fields(JFrame frame) {
		// The cast goes through List<?> because a List<Component> cannot be cast straight to
		// List<JTextField>.
		return (List<JTextField>) (List<?>) all(frame.getContentPane(), JTextField.class);
	}

	@SuppressWarnings("unchecked")
	private static List<JSpinner> spinners(JFrame frame) {
		return (List<JSpinner>) (List<?>) all(frame.getContentPane(), JSpinner.class);
	}

	private static JButton button(JFrame frame, String text) {
		// Returns the first button in tree order whose text matches exactly.
		for (Component c : all(frame.getContentPane(), JButton.class)) if (text.equals(((JButton) c).getText())) return (JButton) c;
		throw new AssertionError("no button " + text);
	}

	private static JMenuItem copyItem(JTextField field) {
		// The copy item is the first entry of the field's popup menu.
		return (JMenuItem) field.getComponentPopupMenu().getComponent(0);
	}

	private static void type(JTextField field, String text) throws Exception {
		// Listeners fired by setText run on the event thread before invokeAndWait returns, so the
		// other field is already updated.
		SwingUtilities.invokeAndWait(() -> field.setText(text));
	}

	private static void spin(JSpinner spinner, int base) throws Exception {
		// The int is boxed to an Integer, which matches the values the spinners hold, as the start
		// test shows.
		SwingUtilities.invokeAndWait(() -> spinner.setValue(base));
	}

	private static void click(JButton button) throws Exception {
		SwingUtilities.invokeAndWait(button::doClick);
		// Robot creation throws where there is no screen.
		new Robot().waitForIdle(); // Lets the window system's late moves of a new window settle.
	}

	private static String clipboard() throws Exception {
		// Reads the system clipboard as plain text.
		return (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
	}
}
