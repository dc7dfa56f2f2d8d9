/*
 * Reads one token ahead: the constructor loads the first token, each rule checks the current token
 * and calls read() to move on. pattern() hangs every parsed name under its parent's Shape, so the
 * query shape is complete when parse returns.
 */
package jalrodex.edu.usu.grammar;

import jalrodex.edu.usu.applet.Shape;

/**
 * Recursive descent parser for Morph queries; it builds the query's shape as it parses.
 *
 * query   := MORPH pattern
 * pattern := name [ "[" pattern { "," pattern } "]" ]
 *
 * MORPH is a keyword in any case, a name is an XML element name, and whitespace is free.
 */
public class JalroDexParser {

	private final String query;
	// The current token runs from start to end; it is null at the end of the query.
	private String token;
	private int start;
	private int end;

	private JalroDexParser(String query) {
		this.query = query;
		read();
	}

	public static Shape parse(String query) throws JalroDexParseException {
		JalroDexParser parser = new JalroDexParser(query);
		if (!"MORPH".equalsIgnoreCase(parser.token)) {
			throw parser.expected("MORPH");
		}
		parser.read();
		Shape shape = parser.pattern(null);
		if (parser.token != null) {
			throw parser.expected("the end of the query");
		}
		return shape;
	}

	private Shape pattern(Shape parent) throws JalroDexParseException {
		if (token == null || !isNameStart(token.charAt(0))) {
			throw expected("an element name");
		}
		// Through parent.child, a name repeated under one parent merges into one node, so a [ b, b
		// ] gives a single b.
		Shape shape = parent == null ? new Shape(token) : parent.child(token);
		read();
		if ("[".equals(token)) {
			// The do-while demands a pattern after [ and after each comma, so a [ ] fails on ].
			do {
				read();
				pattern(shape);
			} while (",".equals(token));
			if (!"]".equals(token)) {
				throw expected("\",\" or \"]\"");
			}
			read();
		}
		return shape;
	}

	/**
	 * Moves to the next token: a name, or any other single character.
	 */
	private void read() {
		// Continues where the last token ended; the first call starts at 0.
		start = end;
		while (start < query.length() && Character.isWhitespace(query.charAt(start))) {
			start++;
		}
		end = start;
		if (end < query.length() && isNameStart(query.charAt(end))) {
			while (end < query.length() && isNamePart(query.charAt(end))) {
				end++;
			}
		}
		else if (end < query.length()) {
			end++;
		}
		token = end > start ? query.substring(start, end) : null;
	}

	private JalroDexParseException expected(String what) {
		String found = token == null ? "the end of the query" : "\"" + token + "\"";
		// start is 0-based and past any skipped whitespace, so for "  " the end of the query is
		// reported at character 3.
		return new JalroDexParseException("Expected " + what + " but found " + found + " at character "
				+ (start + 1) + ".");
	}

	private static boolean isNameStart(char c) {
		return Character.isLetter(c) || c == '_' || c == ':';
	}

	private static boolean isNamePart(char c) {
		return isNameStart(c) || Character.isDigit(c) || c == '-' || c == '.';
	}

}
