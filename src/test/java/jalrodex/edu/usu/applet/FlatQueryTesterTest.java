/*
 * Drives FlatQueryTester through its private Swing fields, read by reflection, on the event
 * thread, and checks the output, shape, type and loss areas and which label is selected. Each test
 * makes a new applet, so nothing parsed in one test is seen in the next. The tests expect nothing
 * lost or copied to give the strong label, loss only narrowing, copies only widening, both weak,
 * and any error the type-error label.
 */
package jalrodex.edu.usu.applet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.lang.reflect.Field;

import javax.swing.AbstractButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;

import org.junit.Before;
import org.junit.Test;

/**
 * Each job of the applet as a user does it: fill the input areas, press the buttons, read the
 * areas and the radio buttons. Needs a display (xvfb-run -a mvn test).
 */
public class FlatQueryTesterTest {

	/**
	 * Two books, one with two authors, so queries can both drop and repeat elements.
	 */
	private static final String BIB = "<bib>\n"
			+ "  <book><title>T1</title><author>A</author><author>B</author></book>\n"
			+ "  <book><title>T2</title><author>C</author></book>\n"
			+ "</bib>";

	private static final String[] LABELS = { "stronglyTypedButton", "narrowingTypedButton",
			"wideningTypedButton", "weaklyTypedButton", "typeErrorButton" };

	private FlatQueryTester applet;

	@Before
	public void start() {
		applet = new FlatQueryTester();
		applet.init();
	}

	/**
	 * Field names must match FlatQueryTester's; a missing one fails the test with
	 * IllegalStateException.
	 */
	@SuppressWarnings("unchecked")
	private <T> T component(String name) {
		try {
			Field field = FlatQueryTester.class.getDeclaredField(name);
			field.setAccessible(true);
			return (T) field.get(applet);
		}
		catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	private String text(String area) {
		return this.<JTextArea>component(area).getText();
	}

	private void enter(String area, String text, String button) throws Exception {
		// invokeAndWait returns after doClick has run the button's listeners on the event thread,
		// so the areas are read after the handler finished.
		EventQueue.invokeAndWait(() -> {
			this.<JTextArea>component(area).setText(text);
			this.<AbstractButton>component(button).doClick();
		});
	}

	private void parse(String xml) throws Exception {
		enter("inputText", xml, "parseButton");
	}

	private void query(String query) throws Exception {
		enter("queryText", query, "submitQueryButton");
	}

	/** The one label that is selected, and no other. */
	private void assertLabel(String label) {
		for (String other : LABELS) {
			// The button name is the message, so a failure names the wrongly set label.
			assertEquals(other, other.equals(label), this.<AbstractButton>component(other).isSelected());
		}
	}

	@Test
	public void startShowsTheThreeTabs() {
		JTabbedPane tabs = component("tabs");
		assertEquals(3, tabs.getTabCount());
		assertEquals("Info Loss", tabs.getTitleAt(2));
	}

	@Test
	public void parseShowsTheDataShapeOrWhereTheXmlBreaks() throws Exception {
		parse(BIB);
		assertEquals("XML parsed successfully.  Ready to query.", text("outputBox"));
		// Both books merge into one book node, with children in first-seen order.
		assertEquals("<bib>\n  <book>\n    <title/>\n    <author/>\n  </book>\n</bib>\n", text("dataShapeText"));

		parse("<bib>\n<book></bib>");
		assertTrue(text("outputBox"), text("outputBox").startsWith("XML Parse error at line 2 column "));
		assertEquals("Error in parsing XML.", text("dataShapeText"));
		// The broken XML is not data: no query runs on what was parsed before it.
		query("MORPH bib [ book ]");
		assertLabel("typeErrorButton");
	}

	@Test
	public void queryOfTheDataShapeGivesTheDataAgainStronglyTyped() throws Exception {
		parse(BIB);
		query("morph bib [ book [ title, author ] ]");
		assertEquals("<bib>\n"
				+ "  <book>\n    <title>T1</title>\n    <author>A</author>\n    <author>B</author>\n  </book>\n"
				+ "  <book>\n    <title>T2</title>\n    <author>C</author>\n  </book>\n"
				+ "</bib>\n", text("outputBox"));
		// Same shape as the data, so nothing can be lost or copied.
		assertEquals(text("dataShapeText"), text("queryShapeText"));
		assertLabel("stronglyTypedButton");
		assertEquals("bib: bib\nbook: bib/book\ntitle: bib/book/title\nauthor: bib/book/author\n",
				text("typeInfoTextArea"));
		assertEquals("Nothing was lost.\nNothing was added.\n", text("infoLossTextArea"));
	}

	@Test
	public void lossAndCopiesPickTheLabel() throws Exception {
		parse(BIB);
		query("MORPH book [ title ]");
		assertEquals("<book>\n  <title>T1</title>\n</book>\n<book>\n  <title>T2</title>\n</book>\n", text("outputBox"));
		assertLabel("narrowingTypedButton");
		// MORPH book outputs books and titles only, so the one bib and all three authors are lost;
		// each book is output once.
		assertEquals("bib: 1 of 1 lost\nauthor: 3 of 3 lost\nNothing was added.\n", text("infoLossTextArea"));

		query("MORPH bib [ author [ title, book ] ]");
		assertLabel("wideningTypedButton");
		// Authors A and B both find book 1 and its title T1 as closest, so each of those is output
		// once extra.
		assertEquals("Nothing was lost.\nbook: 1 extra copies\ntitle: 1 extra copies\n", text("infoLossTextArea"));
		// The query's shape grows with its lines, so its scroll pane can show them all.
		JTextArea shape = component("queryShapeText");
		assertTrue(shape.getPreferredSize().height >= shape.getLineCount() * shape.getFontMetrics(shape.getFont()).getHeight());

		// The closest title is the one in the author's own book.
		query("MORPH author [ title ]");
		// T1 goes out twice and bib and the books not at all, so loss and copies together give the
		// weak label.
		assertEquals("<author>A\n  <title>T1</title>\n</author>\n<author>B\n  <title>T1</title>\n</author>\n"
				+ "<author>C\n  <title>T2</title>\n</author>\n", text("outputBox"));
		assertLabel("weaklyTypedButton");
	}

	@Test
	public void wordsOutsideTheVocabularyAreATypeError() throws Exception {
		// No parse has run in this new applet, so the vocabulary is empty and bib is unknown.
		query("MORPH bib");
		assertTrue(text("outputBox"), text("outputBox").contains("not in the vocabulary of the data: bib"));
		assertLabel("typeErrorButton");

		parse(BIB);
		query("MORPH author [ isbn ]");
		assertTrue(text("outputBox"), text("outputBox").contains("not in the vocabulary of the data: isbn"));
		// The type lines for each word still follow the error line, since they are reported before
		// the exception.
		assertEquals("Error in query, see Output box.\nauthor: bib/book/author\nisbn: not in the vocabulary of the data\n",
				text("typeInfoTextArea"));
		assertLabel("typeErrorButton");
	}

	@Test
	public void syntaxErrorIsShownInEveryArea() throws Exception {
		parse(BIB);
		// A good query first fills the areas, so the checks below see them overwritten by the
		// syntax error.
		query("MORPH author [ title ]");
		query("MORPH author [ title");
		assertEquals("There is an error in the syntax of the Morph query.\n"
				+ "Expected \",\" or \"]\" but found the end of the query at character 21.", text("outputBox"));
		assertEquals("Parse error in query, see Output box.", text("queryShapeText"));
		assertEquals("Parse error in query, see Output box.", text("infoLossTextArea"));
		assertLabel("typeErrorButton");
	}

}
