/*
 * Parses XML into a DOM document and a Shape tree of its names, then runs Morph queries on it. The
 * query becomes its own Shape, each of its names must occur in the data, and each element named by
 * the query's root is written out nested as the pattern says. Without an earlier successful parse
 * the data shape is null, so every query fails the type check before the document is read.
 * Per-element output counts feed the loss report and flags in LossInformation, and TypeInformation
 * gets one line per query word.
 */
package jalrodex.edu.usu.applet;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.xml.sax.InputSource;

import jalrodex.edu.usu.grammar.JalroDexParser;
import jalrodex.edu.usu.reporting.LossInformation;
import jalrodex.edu.usu.reporting.TypeInformation;

/**
 * Holds the parsed XML data and runs Morph queries on it: a query gives the data a new shape.
 */
public class Morph {

	Shape dataShape;
	Shape queryShape;
	private Document data;

	/**
	 * Parses the XML and keeps it as the data. Its shape is built from element names alone.
	 * XML that fails to parse leaves no data, as none was parsed before.
	 */
	public void parse(String xml) throws Exception {
		// Cleared before parsing so that, when the parser throws, no earlier document survives and
		// every later query is rejected by the type check.
		data = null;
		dataShape = null;
		Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new InputSource(new StringReader(xml)));
		Element root = document.getDocumentElement();
		Shape shape = new Shape(root.getTagName());
		addChildren(shape, root);
		data = document;
		dataShape = shape;
	}

	/**
	 * Recurses only into element children, skipping text and other nodes. Shape.child merges
	 * siblings of the same name, so the two books of a bib and their three authors become a single
	 * book node holding title and author.
	 */
	private static void addChildren(Shape shape, Element element) {
		for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node instanceof Element) {
				addChildren(shape.child(((Element) node).getTagName()), (Element) node);
			}
		}
	}

	/**
	 * Parses, type-checks and evaluates the query, fills both reports and returns the output.
	 */
	public String execute(String query) throws Exception {
		// A syntax error propagates from here before the type report is touched; a type error is
		// thrown only after typeCheck has reported every word.
		queryShape = JalroDexParser.parse(query);
		typeCheck();
		Map<Element, Integer> outputs = new IdentityHashMap<Element, Integer>();
		StringBuilder out = new StringBuilder();
		// Matches come from every depth in document order, so each element with the root's name
		// starts its own top-level output.
		NodeList matches = data.getElementsByTagName(queryShape.name);
		for (int i = 0; i < matches.getLength(); i++) {
			output((Element) matches.item(i), queryShape, "", out, outputs);
		}
		reportLoss(outputs);
		return out.toString();
	}

	/**
	 * Every word of the query must be an element name of the data; each is reported with the
	 * root-to-element paths it stands for.
	 */
	private void typeCheck() throws Exception {
		// Maps each data name to every root path it occurs at, e.g. author to bib/book/author for
		// a bib of books.
		Map<String, List<String>> vocabulary = new HashMap<String, List<String>>();
		if (dataShape != null) {
			addPaths(dataShape, dataShape.name, vocabulary);
		}
		Map<String, List<String>> words = new LinkedHashMap<String, List<String>>();
		addPaths(queryShape, queryShape.name, words);
		List<String> unknown = new ArrayList<String>();
		for (String word : words.keySet()) {
			if (vocabulary.containsKey(word)) {
				TypeInformation.report(word + ": " + String.join(", ", vocabulary.get(word)));
			}
			else {
				TypeInformation.report(word + ": not in the vocabulary of the data");
				unknown.add(word);
			}
		}
		if (!unknown.isEmpty()) {
			throw new Exception("Type error, not in the vocabulary of the data: " + String.join(", ", unknown));
		}
	}

	private static void addPaths(Shape shape, String path, Map<String, List<String>> paths) {
		paths.computeIfAbsent(shape.name, name -> new ArrayList<String>()).add(path);
		for (Shape child : shape.children) {
			addPaths(child, path + "/" + child.name, paths);
		}
	}

	/**
	 * Outputs the element with its own text, then for each child pattern the closest elements
	 * with the child's name.
	 */
	private static void output(Element element, Shape pattern, String indent, StringBuilder out,
			Map<Element, Integer> outputs) {
		outputs.merge(element, 1, Integer::sum);
		StringBuilder text = new StringBuilder();
		for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node instanceof Text) {
				text.append(node.getNodeValue());
			}
		}
		// Only the element's direct text nodes are gathered, not text of child elements; & is
		// replaced first so the entities added for < and > are not escaped again.
		String escaped = text.toString().trim().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
		out.append(indent).append('<').append(pattern.name);
		if (pattern.children.isEmpty()) {
			out.append(escaped.isEmpty() ? "/>\n" : ">" + escaped + "</" + pattern.name + ">\n");
			return;
		}
		// A non-leaf keeps its own text on the opening line, as in <author>A, and its children
		// follow on indented lines.
		out.append('>').append(escaped).append('\n');
		for (Shape child : pattern.children) {
			// The same data element may be found from several elements and is then output, and
			// counted, again.
			for (Element closest : closest(element, child.name)) {
				output(closest, child, indent + "  ", out, outputs);
			}
		}
		out.append(indent).append("</").append(pattern.name).append(">\n");
	}

	/**
	 * Goes up from the element, itself first, to the first one that is or holds an element with
	 * the name, and returns all such elements at or below it in document order.
	 */
	private static List<Element> closest(Element element, String name) {
		List<Element> found = new ArrayList<Element>();
		// Climbs until one level finds something or the node is no longer an Element; an empty
		// list outputs nothing for that pattern.
		for (Node node = element; found.isEmpty() && node instanceof Element; node = node.getParentNode()) {
			// getElementsByTagName lists only descendants, so the node itself is tested here: from
			// an author, book matches the author's own book.
			if (((Element) node).getTagName().equals(name)) {
				found.add((Element) node);
			}
			NodeList below = ((Element) node).getElementsByTagName(name);
			for (int i = 0; i < below.getLength(); i++) {
				found.add((Element) below.item(i));
			}
		}
		return found;
	}

	/**
	 * Counts how often each data element was output: none lost makes the query inclusive, none
	 * copied makes it non-additive.
	 */
	private void reportLoss(Map<Element, Integer> outputs) {
		// Per tag name, [0] counts elements never output and [1] all elements; tags appear in
		// document order of their first element.
		Map<String, int[]> lost = new LinkedHashMap<String, int[]>();
		Map<String, Integer> copied = new LinkedHashMap<String, Integer>();
		NodeList all = data.getElementsByTagName("*");
		for (int i = 0; i < all.getLength(); i++) {
			Element element = (Element) all.item(i);
			Integer times = outputs.get(element);
			int[] lostOfAll = lost.computeIfAbsent(element.getTagName(), name -> new int[2]);
			lostOfAll[1]++;
			if (times == null) {
				lostOfAll[0]++;
			}
			else if (times > 1) {
				copied.merge(element.getTagName(), times - 1, Integer::sum);
			}
		}
		// Both static flags are recomputed only on a successful query; a failing query leaves them
		// as they were.
		LossInformation.inclusive = true;
		for (Map.Entry<String, int[]> entry : lost.entrySet()) {
			if (entry.getValue()[0] > 0) {
				LossInformation.report(entry.getKey() + ": " + entry.getValue()[0] + " of " + entry.getValue()[1] + " lost");
				LossInformation.inclusive = false;
			}
		}
		if (LossInformation.inclusive) {
			LossInformation.report("Nothing was lost.");
		}
		for (Map.Entry<String, Integer> entry : copied.entrySet()) {
			LossInformation.report(entry.getKey() + ": " + entry.getValue() + " extra copies");
		}
		LossInformation.nonAdditive = copied.isEmpty();
		if (LossInformation.nonAdditive) {
			LossInformation.report("Nothing was added.");
		}
	}

}
