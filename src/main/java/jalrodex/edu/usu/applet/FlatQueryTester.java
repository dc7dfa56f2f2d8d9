/*
 * A Swing applet lets a user paste XML, parse it through a Morph object, then run a Morph query
 * against it and view the results across three tabs. init creates the single Morph and builds the
 * interface on the event dispatch thread. The "Parse XML" button calls parseInput, which passes
 * the input text to morph.parse and shows morph.dataShape. "Submit Query" calls submitQuery, which
 * passes the query text to morph.execute, shows morph.queryShape, reads the static flags on
 * LossInformation to pick one classification radio button, and fills the type and loss tabs from
 * the static reportAndReset methods. Both handlers work on the same Morph instance, so a query
 * goes to whatever instance the last parse call was made on.
 */
package jalrodex.edu.usu.applet;

import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.LayoutStyle;
import javax.swing.UIManager;

import org.xml.sax.SAXParseException;

import jalrodex.edu.usu.grammar.JalroDexParseException;
import jalrodex.edu.usu.reporting.LossInformation;
import jalrodex.edu.usu.reporting.TypeInformation;

@SuppressWarnings("serial")
public class FlatQueryTester extends JApplet {

	/**
	 * Created in init before the components are built, so it is already set by the time any button
	 * handler can run.
	 */
	Morph morph;

	// Variables declaration - do not modify
	private JLabel OutputLabel;
	private JLabel dataShapeLabel;
	private JTextArea dataShapeText;
	private JScrollPane dataShapeTextPanel;
	private JTabbedPane tabs;
	private JTextArea infoLossTextArea;
	private JLabel inputLabel;
	private JScrollPane inputPane;
	private JTextArea inputText;
	private JButton submitQueryButton;
	private JPanel queryAnalysisPanel;
	private JPanel queryPanel;
	private JPanel typeInfoPanel;
	private JPanel infoLossPanel;
	private JScrollPane queryScrollPane;
	private JScrollPane outputScrollPane;
	private JScrollPane queryShapeTextPanel;
	private JScrollPane typeInfoScrollPane;
	private JScrollPane infoLossScrollPane;
	/**
	 * These five radio buttons are not in a ButtonGroup; parseInput and submitQuery clear all
	 * five, then submitQuery selects at most one of them.
	 */
	private JRadioButton narrowingTypedButton;
	private JTextArea outputBox;
	private JButton parseButton;
	private JLabel queryAnalysisLabel;
	private JLabel queryLabel;
	private JLabel queryShapeLabel;
	private JTextArea queryShapeText;
	private JTextArea queryText;
	private JRadioButton stronglyTypedButton;
	private JRadioButton typeErrorButton;
	private JTextArea typeInfoTextArea;
	private JRadioButton weaklyTypedButton;
	private JRadioButton wideningTypedButton;

	// End of variables declaration

	public void init() {
		// morph is assigned before the interface is built, so a listener can never see it as null.
		// invokeAndWait builds the components on the event dispatch thread and blocks until that
		// work finishes, so init returns only after the layout exists.
		morph = new Morph();
		try{
			EventQueue.invokeAndWait(new Runnable() {
				public void run() {
					initComponents();
				}
			});
		}

		catch (Exception ex) {
			// Any failure here, including an exception thrown inside initComponents and reported
			// by invokeAndWait, is only printed. The applet then carries on with whatever
			// components were built before the failure.
			ex.printStackTrace();
		}

	}


	/**
	 * Creates every widget, wires the three button listeners and lays out the three tabs with
	 * GroupLayout. It touches Swing state directly, so it must run on the event dispatch thread,
	 * as init arranges.
	 */
	private void initComponents() {

		tabs = new JTabbedPane();
		queryPanel = new JPanel();
		inputLabel = new JLabel();
		inputPane = new JScrollPane();
		inputText = new JTextArea();
		queryLabel = new JLabel();
		queryScrollPane = new JScrollPane();
		queryText = new JTextArea();
		submitQueryButton = new JButton();
		OutputLabel = new JLabel();
		outputScrollPane = new JScrollPane();
		outputBox = new JTextArea();
		dataShapeLabel = new JLabel();
		queryShapeLabel = new JLabel();
		queryAnalysisPanel = new JPanel();
		queryAnalysisLabel = new JLabel();
		stronglyTypedButton = new JRadioButton();
		narrowingTypedButton = new JRadioButton();
		wideningTypedButton = new JRadioButton();
		typeErrorButton = new JRadioButton();
		weaklyTypedButton = new JRadioButton();
		parseButton = new JButton();
		dataShapeTextPanel = new JScrollPane();
		dataShapeText = new JTextArea();
		queryShapeTextPanel = new JScrollPane();
		queryShapeText = new JTextArea();
		typeInfoPanel = new JPanel();
		typeInfoScrollPane = new JScrollPane();
		typeInfoTextArea = new JTextArea();
		infoLossPanel = new JPanel();
		infoLossScrollPane = new JScrollPane();
		infoLossTextArea = new JTextArea();

		inputLabel.setFont(new Font("Tahoma", Font.BOLD, 11)); // NOI18N
		inputLabel.setText("XML input");

		inputText.setColumns(20);
		inputText.setRows(5);
		// The prompt is real text, not a placeholder hint: pressing "Parse XML" without replacing
		// it sends this exact string to morph.parse.
		inputText.setText("Enter XML input here...");
		inputPane.setViewportView(inputText);

		queryLabel.setFont(new Font("Tahoma", Font.BOLD, 11)); // NOI18N
		queryLabel.setText("Morph query");

		queryText.setColumns(5);
		queryText.setRows(5);
		// Same as the input prompt: submitting without editing sends "Enter Morph query here..."
		// to morph.execute as the query.
		queryText.setText("Enter Morph query here...");
		queryScrollPane.setViewportView(queryText);

		submitQueryButton.setText("Submit Query");
		submitQueryButton.setToolTipText("Press this button to submit the query.");
		// Each click runs submitQuery on the event dispatch thread, so a slow morph.execute
		// freezes the interface until it returns.
		submitQueryButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				submitQuery(evt);
			}
		});

		OutputLabel.setFont(new Font("Tahoma", Font.BOLD, 11));
		OutputLabel.setText("Output");

		// The button background colour and setEditable(false) mark this area as display only. Line
		// wrap keeps long error text, such as the stack traces built in the handlers, within the
		// visible width.
		outputBox.setBackground(UIManager.getDefaults().getColor("Button.background"));
		outputBox.setColumns(20);
		outputBox.setEditable(false);
		outputBox.setLineWrap(true);
		outputBox.setRows(5);
		outputBox.setToolTipText("Output of the query will arrive here.");
		outputScrollPane.setViewportView(outputBox);

		dataShapeLabel.setFont(new Font("Tahoma", Font.BOLD, 11));
		dataShapeLabel.setText("Data's shape");

		queryShapeLabel.setFont(new Font("Tahoma", Font.BOLD, 11));
		queryShapeLabel.setText("Query's shape");

		queryAnalysisLabel.setFont(new Font("Tahoma", Font.BOLD, 11));
		queryAnalysisLabel.setText("Information loss");

		stronglyTypedButton.setText("Strongly typed");
		// The handler it calls has an empty body, so clicking this button only toggles its own
		// selection.
		stronglyTypedButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				stronglyTypedButtonActionPerformed(evt);
			}
		});

		// The remaining four classification buttons have no listeners; their state changes only
		// through user clicks or the handlers below.
		narrowingTypedButton.setText("Weakly typed (narrowing only)");

		wideningTypedButton.setText("Weakly typed (widening only)");

		typeErrorButton.setText("Type error (word in query not in vocabulary)");

		weaklyTypedButton.setText("Weakly typed");

		// Lays the classification buttons out in two trailing-aligned rows: strongly, narrowing
		// and widening on the first row, then weakly and type error on the second. A stretchable
		// 186-pixel gap on the right absorbs any extra width.
		GroupLayout queryAnalysisPanelLayout = new GroupLayout(queryAnalysisPanel);
		queryAnalysisPanel.setLayout(queryAnalysisPanelLayout);
		queryAnalysisPanelLayout.setHorizontalGroup(
			queryAnalysisPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(queryAnalysisPanelLayout.createSequentialGroup()
				.addGroup(queryAnalysisPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(queryAnalysisLabel)
					.addGroup(queryAnalysisPanelLayout.createSequentialGroup()
						.addContainerGap()
						.addGroup(queryAnalysisPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
							.addGroup(queryAnalysisPanelLayout.createSequentialGroup()
								.addComponent(weaklyTypedButton)
								.addGap(39, 39, 39)
								.addComponent(typeErrorButton)
								.addGap(31, 31, 31))
							.addGroup(queryAnalysisPanelLayout.createSequentialGroup()
								.addComponent(stronglyTypedButton)
								.addGap(18, 18, 18)
								.addComponent(narrowingTypedButton)
								.addGap(18, 18, 18)
								.addComponent(wideningTypedButton)))))
				.addContainerGap(186, Short.MAX_VALUE))
		);
		queryAnalysisPanelLayout.setVerticalGroup(
			queryAnalysisPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(queryAnalysisPanelLayout.createSequentialGroup()
				.addComponent(queryAnalysisLabel)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(queryAnalysisPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(stronglyTypedButton)
					.addComponent(narrowingTypedButton)
					.addComponent(wideningTypedButton))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addGroup(queryAnalysisPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(weaklyTypedButton)
					.addComponent(typeErrorButton))
				.addContainerGap())
		);

		parseButton.setText("Parse XML");
		// Each click runs parseInput; parsing and querying are separate actions, so the user
		// triggers them one at a time.
		parseButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				parseInput(evt);
			}
		});

		dataShapeText.setBackground(UIManager.getDefaults().getColor("Button.background"));
		dataShapeText.setColumns(5);
		dataShapeText.setEditable(false);
		dataShapeText.setLineWrap(true);
		dataShapeText.setRows(5);
		dataShapeTextPanel.setViewportView(dataShapeText);

		queryShapeText.setBackground(UIManager.getDefaults().getColor("Button.background"));
		queryShapeText.setColumns(5);
		queryShapeText.setEditable(false);
		queryShapeText.setLineWrap(true);
		queryShapeText.setRows(5);
		// The minimum size lets the query-shape area shrink to a small box instead of forcing the
		// panel wider.
		queryShapeText.setMinimumSize(new Dimension(30, 22));
		queryShapeTextPanel.setViewportView(queryShapeText);

		// Two columns sit above the classification panel. On the left are the input label with the
		// parse button, the XML area, the query label with the submit button, and the query area.
		// On the right are the output label and box, with the data-shape and query-shape areas
		// side by side. The classification panel spans the full width at the bottom.
		GroupLayout queryPanelLayout = new GroupLayout(queryPanel);
		queryPanel.setLayout(queryPanelLayout);
		queryPanelLayout.setHorizontalGroup(
			queryPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(queryPanelLayout.createSequentialGroup()
				.addContainerGap()
				.addGroup(queryPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
					.addComponent(queryAnalysisPanel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addGroup(queryPanelLayout.createSequentialGroup()
						.addGroup(queryPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
							.addGroup(queryPanelLayout.createSequentialGroup()
								.addGroup(queryPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
									.addComponent(queryScrollPane, GroupLayout.DEFAULT_SIZE, 344, Short.MAX_VALUE)
									.addGroup(queryPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
										.addGroup(queryPanelLayout.createSequentialGroup()
											.addComponent(queryLabel)
											.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
											.addComponent(submitQueryButton))
										.addComponent(inputPane, GroupLayout.DEFAULT_SIZE, 344, Short.MAX_VALUE)))
									.addGap(18, 18, 18))
								.addGroup(queryPanelLayout.createSequentialGroup()
									.addComponent(inputLabel)
									.addGap(18, 18, 18)
									.addComponent(parseButton, GroupLayout.PREFERRED_SIZE, 96, GroupLayout.PREFERRED_SIZE)
									.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)))
						.addGroup(queryPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
							.addComponent(OutputLabel)
							.addComponent(outputScrollPane, GroupLayout.DEFAULT_SIZE, 303, Short.MAX_VALUE)
							.addGroup(queryPanelLayout.createSequentialGroup()
								.addGroup(queryPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
									.addComponent(dataShapeLabel)
									.addComponent(dataShapeTextPanel, GroupLayout.PREFERRED_SIZE, 139, GroupLayout.PREFERRED_SIZE))
								.addGap(18, 18, 18)
								.addGroup(queryPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
									.addComponent(queryShapeLabel)
									.addComponent(queryShapeTextPanel, GroupLayout.PREFERRED_SIZE, 146, GroupLayout.PREFERRED_SIZE))))))
				.addContainerGap())
		);
		queryPanelLayout.setVerticalGroup(
			queryPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(queryPanelLayout.createSequentialGroup()
				.addContainerGap()
				.addGroup(queryPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(inputLabel)
					.addComponent(OutputLabel)
					.addComponent(parseButton))
				.addGap(6, 6, 6)
				.addGroup(queryPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(outputScrollPane, GroupLayout.DEFAULT_SIZE, 222, Short.MAX_VALUE)
					.addComponent(inputPane, GroupLayout.PREFERRED_SIZE, 222, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(queryPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(queryLabel)
					.addComponent(submitQueryButton)
					.addComponent(dataShapeLabel)
					.addComponent(queryShapeLabel))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(queryPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(queryShapeTextPanel, GroupLayout.DEFAULT_SIZE, 138, Short.MAX_VALUE)
					.addComponent(dataShapeTextPanel, GroupLayout.DEFAULT_SIZE, 138, Short.MAX_VALUE)
					.addComponent(queryScrollPane, GroupLayout.PREFERRED_SIZE, 138, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(queryAnalysisPanel, GroupLayout.PREFERRED_SIZE, 59, GroupLayout.PREFERRED_SIZE)
				.addGap(22, 22, 22))
		);

		// The tabs are added in order Query, Type Info, Info Loss, which sets their indices 0, 1
		// and 2.
		tabs.addTab("Query", queryPanel);

		typeInfoTextArea.setBackground(UIManager.getDefaults().getColor("Button.background"));
		typeInfoTextArea.setColumns(20);
		typeInfoTextArea.setEditable(false);
		typeInfoTextArea.setLineWrap(true);
		typeInfoTextArea.setRows(5);
		typeInfoTextArea.setToolTipText("Output of the query will arrive here.");
		typeInfoScrollPane.setViewportView(typeInfoTextArea);

		// The type tab holds one scroll pane, inset by container gaps and stretching from a
		// default of 665 by 485.
		GroupLayout typeInfoPanelLayout = new GroupLayout(typeInfoPanel);
		typeInfoPanel.setLayout(typeInfoPanelLayout);
		typeInfoPanelLayout.setHorizontalGroup(
			typeInfoPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(typeInfoPanelLayout.createSequentialGroup()
				.addContainerGap()
				.addComponent(typeInfoScrollPane, GroupLayout.DEFAULT_SIZE, 665, Short.MAX_VALUE)
				.addContainerGap())
		);
		typeInfoPanelLayout.setVerticalGroup(
			typeInfoPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(typeInfoPanelLayout.createSequentialGroup()
				.addContainerGap()
				.addComponent(typeInfoScrollPane, GroupLayout.DEFAULT_SIZE, 485, Short.MAX_VALUE)
				.addContainerGap())
		);

		tabs.addTab("Type Info", typeInfoPanel);

		infoLossTextArea.setBackground(UIManager.getDefaults().getColor("Button.background"));
		infoLossTextArea.setColumns(20);
		infoLossTextArea.setEditable(false);
		infoLossTextArea.setLineWrap(true);
		infoLossTextArea.setRows(5);
		infoLossTextArea.setToolTipText("Output of the query will arrive here.");
		infoLossScrollPane.setViewportView(infoLossTextArea);

		GroupLayout infoLossPanelLayout = new GroupLayout(infoLossPanel);
		infoLossPanel.setLayout(infoLossPanelLayout);
		infoLossPanelLayout.setHorizontalGroup(
			infoLossPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(infoLossPanelLayout.createSequentialGroup()
				.addContainerGap()
				.addComponent(infoLossScrollPane, GroupLayout.DEFAULT_SIZE, 665, Short.MAX_VALUE)
				.addContainerGap())
		);
		infoLossPanelLayout.setVerticalGroup(
			infoLossPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(infoLossPanelLayout.createSequentialGroup()
				.addContainerGap()
				.addComponent(infoLossScrollPane, GroupLayout.DEFAULT_SIZE, 485, Short.MAX_VALUE)
				.addContainerGap())
		);

		tabs.addTab("Info Loss", infoLossPanel);

		// The tab pane is held at a preferred 690 by 535. Extra applet space goes to the trailing
		// gaps: horizontally it can stretch, and vertically it starts at 137 pixels and can also
		// stretch.
		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addComponent(tabs, GroupLayout.PREFERRED_SIZE, 690, GroupLayout.PREFERRED_SIZE)
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addComponent(tabs, GroupLayout.PREFERRED_SIZE, 535, GroupLayout.PREFERRED_SIZE)
				.addContainerGap(137, Short.MAX_VALUE))
		);
	}

	/**
	 * Clears all five classification buttons first, so a classification from an earlier query is
	 * not left showing beside newly parsed data.
	 */
	private void parseInput(ActionEvent evt) {
		try{
			stronglyTypedButton.setSelected(false);
			wideningTypedButton.setSelected(false);
			narrowingTypedButton.setSelected(false);
			weaklyTypedButton.setSelected(false);
			typeErrorButton.setSelected(false);

			// dataShape is read only after parse returns normally. If parse throws, control jumps
			// past this line and the data-shape area gets an error text instead.
			morph.parse(inputText.getText());			
			dataShapeText.setText(morph.dataShape.imageXML());
			outputBox.setText("XML parsed successfully.  Ready to query.");
		} catch (SAXParseException e) {
			outputBox.setText("XML Parse error at line " + e.getLineNumber() + " column " +
					e.getColumnNumber() +":" + e.getMessage());
			dataShapeText.setText("Error in parsing XML.");
		} 
		catch (Exception e) {
			// For any other failure, the exception text and every stack frame are joined with no
			// separator. The output box's line wrap is what keeps the result readable.
			String s = e.toString();
			for (StackTraceElement se: e.getStackTrace()) {
				s+= se.toString();
			}
			outputBox.setText(s);
			dataShapeText.setText("Error in parsing XML.");
		}
	}

	/**
	 * Empty, so the strongly-typed button's listener has no effect beyond the toggle Swing
	 * performs.
	 */
	private void stronglyTypedButtonActionPerformed(ActionEvent evt) {
	}

	/**
	 * Resets the classification buttons, runs the query, then fills the output box, the query
	 * shape, one classification button and both report tabs. Either catch block replaces those
	 * results with error text.
	 */
	private void submitQuery(ActionEvent evt) {
		try{
			stronglyTypedButton.setSelected(false);
			wideningTypedButton.setSelected(false);
			narrowingTypedButton.setSelected(false);
			weaklyTypedButton.setSelected(false);
			typeErrorButton.setSelected(false);

			// queryShape is read right after execute returns, so it reflects the query just run.
			// If execute throws, neither the output box nor the shape is updated here.
			outputBox.setText(morph.execute(queryText.getText()));
			queryShapeText.setText(morph.queryShape.imageXML());
			
			// The two static flags map to four buttons: nonAdditive and inclusive give strongly
			// typed, nonAdditive alone gives narrowing, inclusive alone gives widening, and
			// neither gives weakly typed. The type-error button is never chosen on this path.
			if(LossInformation.nonAdditive){
				if(LossInformation.inclusive){
					stronglyTypedButton.setSelected(true);
				}
				else{
					narrowingTypedButton.setSelected(true);
				}
			}
			else{
				if(LossInformation.inclusive){
					wideningTypedButton.setSelected(true);
				}
				else{
					weaklyTypedButton.setSelected(true);
				}
			}
			// Both flags are read by the selection above before either reportAndReset call runs.
			typeInfoTextArea.setText(TypeInformation.reportAndReset());

			infoLossTextArea.setText(LossInformation.reportAndReset());
		} 
		catch (JalroDexParseException e) {
			// A query syntax error replaces every area, so no tab keeps the previous query's text;
			// no report method is called on this path.
			outputBox.setText("There is an error in the syntax of the Morph query.\n" + e.msg);
			queryShapeText.setText("Parse error in query, see Output box.");
			typeInfoTextArea.setText("Parse error in query, see Output box.");
			infoLossTextArea.setText("Parse error in query, see Output box.");
			// After a syntax error, this is the only classification button left selected, since
			// all five were cleared at the start.
			typeErrorButton.setSelected(true);
		}
		catch (Exception e) {
			// Builds the same frame-by-frame text as parseInput for the output box.
			String s = e.toString();
			for (StackTraceElement se: e.getStackTrace()) {
				s+= se.toString();
			}
			outputBox.setText(s);
			queryShapeText.setText("Error in query, see Output box.");
			// Unlike the syntax-error path, this path calls both reportAndReset methods, so any
			// type and loss text gathered before the failure still appears under the error line.
			typeInfoTextArea.setText("Error in query, see Output box.\n" + TypeInformation.reportAndReset());
			infoLossTextArea.setText("Error in query, see Output box.\n" + LossInformation.reportAndReset());
			typeErrorButton.setSelected(true);
		}       
	}

}
