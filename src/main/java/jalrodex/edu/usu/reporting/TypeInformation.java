/*
 * Static buffer: lines from successive queries accumulate until reportAndReset returns and clears
 * them, including the lines written before a type error is thrown.
 */
package jalrodex.edu.usu.reporting;

/**
 * Gathers the lines that tell which data types each word of a query stands for.
 */
public class TypeInformation {

	private static final StringBuilder report = new StringBuilder();

	public static void report(String line) {
		report.append(line).append('\n');
	}

	/**
	 * Returns the text gathered since the last call and empties it.
	 */
	public static String reportAndReset() {
		String text = report.toString();
		report.setLength(0);
		return text;
	}

}
