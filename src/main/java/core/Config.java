package core;

import selvelix.Ecad2007;
import selvelix.Globals;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ProcessingInstruction;
import org.xml.sax.SAXException;

/***
 * Wrapper Java pour la lecture des propriétés de l'application.
 * @see selvelix.Globals
 *
 */
public class Config {
	boolean b_valid = false;
	private String fileName;
	private File file;
	private InputStream inputStream;
	private DocumentBuilder builder;
	private Document xmlDocument;  // Le Document lui-même.
	private XPath xPath;
	private Element root;

	/**
	 * @param argv - argv[0]: fichier de configuration
    */
	public static void main(String argv[]) {
		Config dd = null;
		try {
			dd = new Config(argv[0]);
			Globals.println("nt = "+dd.getPropertyDouble("constants", "lambdaDL"));
			Globals.println("dir = "+dd.getPropertyString("properties", "dir", new String[] {"c2","plan"}));
			dd.setPropertyString("properties", "url", new String[] {"int"}, "33");
		} catch (IllegalArgumentException iaex) {
			Ecad2007.trace(iaex);
			iaex.printStackTrace(System.out);
		}
	}

	/**
	 * Crée une instance de Config à partir d'un fichier
	 * @param fileName - fichier de configuration
	 */
	public Config(String fileName) {
		this.fileName = fileName;
		this.file = new File(fileName);
		createDocument();
	}

	/**
	 * Crée une instance de Config à partir d'un fichier
	 * @param file - fichier de configuration
	 */
	public Config(File file) {
		this.file = file;
		if (file != null) {
			this.fileName = file.getAbsolutePath();
			createDocument();
		}
	}

	/**
	 * Crée une instance de Config à partir d'un flux
	 * @param inputStream
	 */
	public Config(InputStream inputStream) {
		this.inputStream = inputStream;
		if (inputStream != null) {
			createDocument();
		}
	}

	/**
	 * Reads from the stream first, then from fileName. If neither is set, it returns before
	 * anything is built, and b_valid stays false. Parse errors are only printed, so callers must
	 * check isValid().
	 */
	private void createDocument() {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(false);
		try {
			builder = factory.newDocumentBuilder();
			if (inputStream != null) {
				xmlDocument = builder.parse(inputStream);
			} else {
				if (fileName != null) {
					xmlDocument = builder.parse(new File(fileName));
				} else return;
			}
			// Normalize merges adjacent text nodes. getProperties relies on this, since it reads
			// only getFirstChild() as the whole value.
			xmlDocument.getDocumentElement().normalize();
			root = xmlDocument.getDocumentElement();
			xPath = XPathFactory.newInstance().newXPath();
			// Set last, so true means that root and xPath are both usable.
			b_valid = true;
		} catch (ParserConfigurationException pcex) {
			Globals.println("Config: Failed to create DOM document: " + pcex);
		} catch (SAXException saxex) {
			Globals.println("Config: Failed to read xml file: " + fileName);
		} catch (IOException ioex) {
			Globals.println("Config.createDocument: Failed to read xml file: " + ioex);
		}
	}

	// met a jour le fichier xml après chaque modification
	private boolean writeFile(String fileName) {
		try {
			TransformerFactory tf = TransformerFactory.newInstance();
			Transformer transformer = tf.newTransformer();
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			transformer.setOutputProperty(OutputKeys.METHOD, "xml");
			transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "no");
			transformer.setOutputProperty(OutputKeys.ENCODING, "ISO-8859-1");
			if (Globals.getStringValue(System.getProperty("debug")).equals("-6")) {
				NodeList nodelist = xmlDocument.getChildNodes();
				boolean b_xslt = false;
				for (int cter = 0; cter < nodelist.getLength(); cter++) {
					Node node = nodelist.item(cter);
					if (node.getNodeName().equals("xml-stylesheet")) {
						b_xslt = true;
						break;
					}
				}
				String fnr = fileName.substring(0, fileName.lastIndexOf("."));
				// Checked first so that repeated writes add the stylesheet instruction only once.
				if (!b_xslt) {
					ProcessingInstruction pi = xmlDocument.createProcessingInstruction("xml-stylesheet", "href=\""+fnr+".xsl\" type=\"text/xsl\"");
					xmlDocument.insertBefore(pi, root);
				}
				transformer.setOutputProperty(OutputKeys.DOCTYPE_SYSTEM, fnr+".dtd");
				transformer.transform(new DOMSource(xmlDocument), new StreamResult(fileName));
			} else {
				transformer.transform(new DOMSource(root), new StreamResult(fileName));
			}
			return true;
		} catch (TransformerConfigurationException tcex) {
			System.err.println("Failed to create transformer factory:" + tcex);
		} catch (TransformerException tex) {
			System.err.println("Failed to transform DOM tree:" + tex);
		}
		return false;
	}

	public boolean addPropertyString(String section, String key, String[] attributes, String value) {
		boolean b_res = false;
		NodeList nl = xmlDocument.getElementsByTagName(section);
		nl.item(0).getChildNodes();
		if (b_res) writeFile(fileName);
		return b_res;
	}

	/**
	 * Liste des ordres d'optimisation des paramètres
	 * @return un tableau contenant les ordres
	 */
	public int[] getIMFOrders() {
		int[] res={0,0,0};
		res[0] = getPropertyInt("properties", "liste", new String[] {"floor"});
		res[1] = getPropertyInt("properties", "liste", new String[] {"front"});
		res[2] = getPropertyInt("properties", "liste", new String[] {"roof"});
		return res;
	}

	/**
	 * Charge les propriétés d'une section d'informations (ex: "protections")
	 * @param section la section (ex: "protections")
	 * @param key la clé à utiliser pour récupérer les valeurs
	 * @return une map avec les propriétés
	 */
	public Map<String, String> getProperties(String section, String key) {
		Map<String, String> map = new HashMap<String, String>(20);
		NodeList nl = xmlDocument.getElementsByTagName(section);
		NodeList nlch = nl.item(0).getChildNodes();
		int ii;
		int jj;
		for (ii=0;ii<nlch.getLength();ii++) {
			Node node = nlch.item(ii);
			NamedNodeMap att = node.getAttributes();
			if (node.getChildNodes().getLength()>0) {
				if (node.getNodeName().equals(key)) {
					for (jj=0; jj<att.getLength(); jj++) {
						Node attnode = att.item(jj);
						map.put(attnode.getNodeValue(), node.getFirstChild().getNodeValue().trim().replaceAll("&#92;", "\\\\"));
					}
				}
			}
		}
		return map;
	}

	public Set<String> getValueListFromAttr(String[] keys, String attribute, QName xpathconstants) {
		Set<String> set = new TreeSet<String>();
		Set res = null;
		if (keys == null) return res;
		if (keys.length == 0) return res;
		byte[] buffer = new byte[1024];
		int read;
        try {
			while ((read = inputStream.read(buffer)) > 0) {
				System.out.println(read);
			}
		} catch (IOException e) {
		}
		return set;
    }

	/**
	 * Lit une valeur de type Double
	 * @param section la section
	 * @param key la clé
	 * @return un double
	 */
	public double getPropertyDouble(String section, String key) {
		return getPropertyDouble(section, key, null);
	}

	/**
	 * Lit une valeur de type Double
	 * @param section la section
	 * @param key la clé
	 * @param attributes la liste des valeurs d'attributs (nulle ou vide si aucun)
	 * @return un double
	 */
	public double getPropertyDouble(String section, String key, String[] attributes) {
		String[] keys = {section, key};
		Object object = getPropertyObject(keys, attributes, XPathConstants.NUMBER);
		return Globals.getDoubleValue(object);
	}

	/**
	 * Lit une valeur de type Double
	 * @param keys le tableau des clés de la propriété
	 * @param attr une map (attributs/valeur, valeur null si aucun)
	 * @return un double
	 */
	public double getPropertyDouble(String[] keys, Map<String, String> attr) {
		Object object = getPropertyObject(keys, attr, XPathConstants.NUMBER);
		return Globals.getDoubleValue(object);
	}

	/**
	 * Lit une valeur de type Int
	 * @param section la section
	 * @param key la clé
	 * @return un int
	 */
	public int getPropertyInt(String section, String key) {
		return getPropertyInt(section, key, null);
	}

	/**
	 * Lit une valeur de type Int
	 * @param section la section
	 * @param key la clé
	 * @return un int
	 */
	public int getPropertyInt(String section, String key, String[] attributes) {
		String[] keys = {section, key};
		Object object = getPropertyObject(keys, attributes, XPathConstants.NUMBER);
		return Globals.getIntValue(object);
	}

	/**
	 * Lit une valeur de type Int
	 * @param keys le tableau des clés de la propriété
	 * @param attr une map (attributs/valeur, valeur null si aucun)
	 * @return un int
	 */
	public int getPropertyInt(String[] keys, Map<String, String> attr) {
		Object object = getPropertyObject(keys, attr, XPathConstants.NUMBER);
		return Globals.getIntValue(object);
	}

	private Object getPropertyObject(String[] keys, Map<String, String> attr, QName xpathconstants) {
		Object res = null;
		if (keys == null) return res;
		if (keys.length == 0) return res;
		String expression = "//"+keys[0];
		for (int ii=1; ii<keys.length; ii++) {
			expression = expression+"/"+keys[ii];
		}
		if (attr != null) {
			Iterator<String> iterator = attr.keySet().iterator();
			while (iterator.hasNext()) {
				String key = iterator.next();
				String value = attr.get(key);
				expression = expression + "[@" + key + "=\'" + value + "\']";
			}
		}
		// Any other QName (NODE, NODESET, BOOLEAN) leaves the expression unwrapped and is
		// evaluated as is.
		if (xpathconstants.equals(XPathConstants.NUMBER)) {
			expression = "number("+expression+")";
		} else if (xpathconstants.equals(XPathConstants.STRING)) {
			expression = "string("+expression+")";
		}
		try {
			if (xPath == null) return null;
			XPathExpression xPathExpression = xPath.compile(expression);
			res = xPathExpression.evaluate(root, xpathconstants);
			System.out.println("core.Config.setPropertyString object: "+ res);
		} catch (XPathExpressionException xpeex) {
			System.out.println("core.Config.getPropertyObject XPathExpressionException: "+ xpeex.getMessage());
		}
		return res;
	}

	/**
	 * Builds "//k0/k1/..." and appends one "[@*='v']" predicate per value, each matched against
	 * any attribute. So {"properties","liste"} with {"floor"} gives
	 * "//properties/liste[@*='floor']". Values are pasted in raw, and a value holding a quote
	 * breaks the expression.
	 */
	private Object getPropertyObject(String[] keys, String[] a_values, QName xpathconstants) {
		Object res = null;
		if (keys == null) return res;
		if (keys.length == 0) return res;
		String expression = "//"+keys[0];
		for (int ii=1; ii<keys.length; ii++) {
			expression = expression+"/"+keys[ii];
		}
		if (a_values != null) {
			for (int ii=0; ii<a_values.length; ii++) {
				expression = expression+"[@*=\'"+a_values[ii]+"\']";
			}
		}
		// number(...) and string(...) reduce the node-set to its first match in document order. No
		// match yields NaN or "", not null; null comes back only on bad keys, compile failure or
		// an unparsed document.
		if (xpathconstants.equals(XPathConstants.NUMBER)) {
			expression = "number("+expression+")";
		} else if (xpathconstants.equals(XPathConstants.STRING)) {
			expression = "string("+expression+")";
		}
		try {
			// xPath is set only after a successful parse, so a Config that failed to load returns
			// null here instead of throwing.
			if (xPath == null) return null;
			XPathExpression xPathExpression = xPath.compile(expression);
			res = xPathExpression.evaluate(root, xpathconstants);
		} catch (XPathExpressionException xpeex) {
			System.out.println("core.Config.getPropertyObject XPathExpressionException: "+ xpeex.getMessage());
		}
		return res;
	}

	/**
	 * Map-keyed twin of the array overload. A missing node leaves the file untouched and returns
	 * false.
	 */
	private boolean setPropertyObject(String[] keys, Map<String, String> attr, Object value) {
		boolean b_res = false;
		if (keys == null) return b_res;
		if (keys.length == 0) return b_res;
		if (value == null) return b_res;
		String expression = "//"+keys[0];
		for (int ii=1; ii<keys.length; ii++) {
			expression = expression+"/"+keys[ii];
		}
		if (attr != null) {
			Iterator<String> iterator = attr.keySet().iterator();
			while (iterator.hasNext()) {
				String key = iterator.next();
				String val = attr.get(key);
				expression = expression + "[@" + key + "=\'" + val + "\']";
			}
		}
		try {
			if (xPath == null) return false;
			XPathExpression xPathExpression = xPath.compile(expression);
			Object node = xPathExpression.evaluate(root, XPathConstants.NODE);
			if (node != null) {
				((Node)node).setTextContent(value.toString());
				b_res = true; 
			}
		} catch (XPathExpressionException xpeex) {
			System.out.println("core.Config.getPropertyObject XPathExpressionException: "+ xpeex.getMessage());
		}
		if (b_res) b_res = writeFile(fileName);
		return b_res;
	}

	/**
	 * Writes only the first node the path selects. setTextContent replaces every child of that
	 * node with one text node. On success the whole document is written back to fileName at once,
	 * one write per call. Returns false if the node is missing or value is null, and then nothing
	 * is written.
	 */
	private boolean setPropertyObject(String[] keys, String[] a_values, Object value) {
		boolean b_res = false;
		if (keys == null) return b_res;
		if (keys.length == 0) return b_res;
		if (value == null) return b_res;
		String expression = "//"+keys[0];
		for (int ii=1; ii<keys.length; ii++) {
			expression = expression+"/"+keys[ii];
		}
		if (a_values != null) {
			for (int ii=0; ii<a_values.length; ii++) {
				expression = expression+"[@*=\'"+a_values[ii]+"\']";
			}
		}
		try {
			if (xPath == null) return false;
			XPathExpression xPathExpression = xPath.compile(expression);
			Object node = xPathExpression.evaluate(root, XPathConstants.NODE);
			if (node != null) {
				((Node)node).setTextContent(value.toString());
				b_res = true; 
			}
		} catch (XPathExpressionException xpeex) {
			System.out.println("core.Config.setPropertyObject XPathExpressionException: "+ xpeex.getMessage());
		}
		// fileName is null for the InputStream constructor, so a successful write there reaches
		// writeFile with null, which fails and gives false.
		if (b_res) b_res = writeFile(fileName);
		return b_res;
	}

	/**
	 * Lit une valeur de type String
	 * @param section la section
	 * @param key la clé
	 * @return la propriété sous forme de String
	 */
	public String getPropertyString(String section, String key) {
		return getPropertyString(section, key, null);
	}

	/**
	 * Lit une valeur de type String
	 * @param section la section
	 * @param key la clé
	 * @param attributes la liste des valeurs d'attributs (nulle ou vide si aucun)
	 * @return la propriété sous forme de String
	 */
	public String getPropertyString(String section, String key, String[] attributes) {
		// "" means either a missing node or an empty value; the two cannot be told apart.
		String res = "";
		String[] keys = {section, key};
		Object object = getPropertyObject(keys, attributes, XPathConstants.STRING);
		if(object!=null)
			res = (String)object;
		return res;
	}

	/**
	 * Lit une valeur de type String
	 * @param keys le tableau des clés de la propriété
	 * @param attr une map (attributs/valeur, valeur null si aucun)
	 * @return la propriété sous forme de String
	 */
	public String getPropertyString(String[] keys, Map<String, String> attr) {
		String res = "";
		Object object = getPropertyObject(keys, attr, XPathConstants.STRING);
		if(object!=null)
			res = (String)object;
		return res;
	}

	public boolean isValid() {
		return b_valid;
	}

	/**
	 * Remplace les propriétés d'une section d'informations (ex: "protections")
	 * @param section la section (ex: "protections")
	 * @param key la clé à utiliser pour récupérer les valeurs
	 * @param map la Map des données
	 */
	public boolean setProperties(String section, String key, Map<String, String> map) {
		Object[] keys = map.keySet().toArray();
		int res = 0;
		int dim = keys.length;
		for (int ii=0; ii<dim; ii++) {
			if (setPropertyString(section, key, new String[] {String.valueOf(keys[ii])}, map.get(keys[ii]))) {
				res++;
			}
		}
		if (res == dim) return true;
		return false;
	}

	/**
	 * Écrit une valeur de type Int dans un section du projet
	 * @param section la section
	 * @param key la clé
	 * @param value valeur à ajouter
	 * @return true si l'opération a réussie, false sinon
	 */
	public boolean setPropertyInt(String section, String key, int value) {
		return setPropertyInt(section, key, null, value);
	}

	/**
	 * Écrit une valeur de type Int dans un section du projet
	 * @param section la section
	 * @param key la clé
	 * @param attributes la liste des valeurs d'attributs (nulle ou vide si aucun)
	 * @param value valeur à ajouter
	 * @return true si l'opération a réussie, false sinon
	 */
	public boolean setPropertyInt(String section, String key, String[] attributes, int value) {
		String[] keys = {section, key};
		return setPropertyObject(keys, attributes, new Integer(value));
	}

	/**
	 * Écrit une valeur de type Int dans un section du projet
	 * @param keys le tableau des clés de la propriété
	 * @param attr une map (attributs/valeur, valeur null si aucun)
	 * @param value valeur à ajouter
	 * @return true si l'opération a réussie, false sinon
	 */
	public boolean setPropertyInt(String[] keys, Map<String, String> attr, int value) {
		return setPropertyObject(keys, attr, new Integer(value));
	}

	/**
	 * Écrit une valeur de type String dans un section du projet
	 * @param section la section
	 * @param key la clé
	 * @param value valeur à ajouter
	 * @return true si l'opération a réussie, false sinon
	 */
	public boolean setPropertyString(String section, String key, String value) {
		return setPropertyString(section, key, null, value);
	}

	/**
	 * Écrit une valeur de type String dans un section du projet
	 * @param section la section
	 * @param key la clé
	 * @param attributes la liste des valeurs d'attributs (nulle ou vide si aucun)
	 * @param value valeur à ajouter
	 */
	public boolean setPropertyString(String section, String key, String[] attributes, String value) {
		String[] keys = {section, key};
		return setPropertyObject(keys, attributes, value);
	}

}
