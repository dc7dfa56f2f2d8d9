/*
 * A tree of names built by merging: child() reuses a child of the same name, so repeated siblings
 * in the data or a query become one node and names never repeat among one node's children.
 * imageXML writes it back as indented XML with leaves self-closed.
 */
package jalrodex.edu.usu.applet;

import java.util.ArrayList;
import java.util.List;

/**
 * A tree of element names, one node per path, children in the order they were first seen. It is
 * the shape of the data and the shape of a query.
 */
public class Shape {

	public final String name;
	public final List<Shape> children = new ArrayList<Shape>();

	public Shape(String name) {
		this.name = name;
	}

	/**
	 * Returns the child with this name, adding it when there is none yet.
	 */
	public Shape child(String name) {
		// Linear search by name; children keep first-seen order.
		for (Shape child : children) {
			if (child.name.equals(name)) {
				return child;
			}
		}
		Shape child = new Shape(name);
		children.add(child);
		return child;
	}

	/**
	 * The shape as indented XML, one element a line.
	 */
	public String imageXML() {
		StringBuilder image = new StringBuilder();
		imageXML(image, "");
		return image.toString();
	}

	private void imageXML(StringBuilder image, String indent) {
		if (children.isEmpty()) {
			image.append(indent).append('<').append(name).append("/>\n");
			return;
		}
		image.append(indent).append('<').append(name).append(">\n");
		for (Shape child : children) {
			child.imageXML(image, indent + "  ");
		}
		image.append(indent).append("</").append(name).append(">\n");
	}

}
