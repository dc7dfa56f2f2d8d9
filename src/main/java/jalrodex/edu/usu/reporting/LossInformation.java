/*
 * Static state shared by every run: report lines pile up until reportAndReset empties them, and
 * both flags hold the last successful query's result, false before any.
 */
package jalrodex.edu.usu.reporting;

/**
 * Gathers the lines that tell which data a query lost or copied. Each successful query sets both
 * flags: inclusive when every data element is output at least once, nonAdditive when none is output
 * more than once.
 */
public class LossInformation {

	public static boolean nonAdditive;
	public static boolean inclusive;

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
