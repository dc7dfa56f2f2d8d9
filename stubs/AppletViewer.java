// A stand-in for the applet host, which JDK 17 no longer has. It does only the host's part:
// it creates FlatQueryTester, calls init() and start(), and shows it in a frame that exits on close.
// Start it with: mvn -q compile && java -cp target/classes stubs/AppletViewer.java
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import jalrodex.edu.usu.applet.FlatQueryTester;

public class AppletViewer {

	public static void main(String[] args) throws Exception {
		FlatQueryTester applet = new FlatQueryTester();
		applet.init();
		applet.start();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				JFrame frame = new JFrame("FlatQueryTester");
				// Closing exits without calling stop() or destroy(), unlike the JDK appletviewer.
				frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
				frame.add(applet);
				frame.pack();
				frame.setVisible(true);
			}
		});
	}

}
