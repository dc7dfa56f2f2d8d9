/*
 * Keeps the text in the public msg field as well as the exception message, and the parser tests
 * compare msg.
 */
package jalrodex.edu.usu.grammar;

/**
 * A Morph query that does not follow the grammar; msg says what was expected, what was found and
 * where.
 */
@SuppressWarnings("serial")
public class JalroDexParseException extends Exception {

	public String msg;

	public JalroDexParseException(String msg) {
		super(msg);
		this.msg = msg;
	}

}
