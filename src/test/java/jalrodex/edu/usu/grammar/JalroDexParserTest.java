/*
 * Checks each parse error's message, whose positions are 1-based and counted after skipped
 * whitespace.
 */
package jalrodex.edu.usu.grammar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

public class JalroDexParserTest {

	private static void assertRejected(String query, String msg) {
		try {
			JalroDexParser.parse(query);
			fail("parsed: " + query);
		}
		catch (JalroDexParseException e) {
			assertEquals(msg, e.msg);
		}
	}

	@Test
	public void rejectsWhatTheGrammarDoesNotAllow() {
		// The placeholder text fails on its first word.
		assertRejected("Enter Morph query here...", "Expected MORPH but found \"Enter\" at character 1.");
		assertRejected("  ", "Expected MORPH but found the end of the query at character 3.");
		// An empty item before a comma is caught where the next name should start.
		assertRejected("MORPH a [ , b ]", "Expected an element name but found \",\" at character 11.");
		assertRejected("MORPH a [ b c ]", "Expected \",\" or \"]\" but found \"c\" at character 13.");
		assertRejected("MORPH a ]", "Expected the end of the query but found \"]\" at character 9.");
	}

}
