/*
 * Reads an XML file and maps the text of each CLOCLASS element's first LABEL to a count: its
 * LOCLASS descendants minus its LODATATYPEPROPERTY descendants. The root's NUMBER_LO and clo
 * attributes are read on demand, and lookups return 0 for labels not in the map. The constructor
 * parses the file once through init, which must run first so that document and values exist.
 */
package jalmeFen.load;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class MergerXML {
	
	private Document document;
	private Element root;
	private Map<String, Integer> values;
	
	public MergerXML(String path){
		init(path);
		// If parsing failed, document is null and getDocumentElement throws NullPointerException
		// here.
		this.root = document.getDocumentElement();
		NodeList listClass = root.getElementsByTagName("CLOCLASS");
		if(listClass==null)
			return;
		int size = listClass.getLength();
//		Percorrendo todas a classes da Ontologia
		for(int i=0;i<size;i++){
			Element cloClass = (Element) listClass.item(i);
			// getElementsByTagName searches all descendants, not just children; e.g. 5 LOCLASS and
			// 2 LODATATYPEPROPERTY elements give 3. Each CLOCLASS needs a LABEL, and when a label
			// repeats, the last count is kept.
			Element label = (Element) cloClass.getElementsByTagName("LABEL").item(0);
			int sizeClass = cloClass.getElementsByTagName("LOCLASS").getLength();
			if(cloClass.getElementsByTagName("LODATATYPEPROPERTY")!=null){
				int loClassData = cloClass.getElementsByTagName("LODATATYPEPROPERTY").getLength();
				sizeClass -= loClassData;
			}
			this.values.put(label.getTextContent(), sizeClass);
		}
	}
	
	public int getNumberLo() {
		// getAttribute returns an empty string when the attribute is absent, so parseInt then
		// throws NumberFormatException.
		return Integer.parseInt(root.getAttribute("NUMBER_LO"));
	}

	public String getNameLo() {
		return root.getAttribute("clo");
	}

	public int getValue(String className){
		int value = 0;
		if(values.containsKey(className))
			value = this.values.get(className);
		return value;
	}
	
	public boolean hasValue(String className){
		return values.containsKey(className);
	}

//	parser do arquivo
	private void init(String path){
		// The map is created before parsing so that it exists even when parsing fails; parse
		// errors are only printed.
		values = new HashMap<String, Integer>();
		DocumentBuilderFactory dbf = DocumentBuilderFactory
		.newInstance();
		try {
			// bloqueia entidades externas
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			// External DTDs are not loaded either, so parsing reads only the given file.
			dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			dbf.setExpandEntityReferences(false);
			DocumentBuilder db = dbf.newDocumentBuilder();
	        document = db.parse(new File(path));
	    } catch (ParserConfigurationException pce) {
	        pce.printStackTrace();
	    } catch (SAXException se) {
	        se.printStackTrace();
	    } catch (IOException ioe) {
	        ioe.printStackTrace();
	    } catch (Exception e) {
	    	e.printStackTrace();
	    }      
	}
	
	public static void main (String[] args){
		MergerXML teste = new MergerXML("C:/Users/user/Iniciação Cientifica/TesteSumarizado/CLO14-Education.24032009_110530(Frequency)/CLO14-Education.24032009_110530.xml");
		System.out.println(teste.getNumberLo());
		System.out.println(teste.getValue("person")+"  "+teste.getValue("professor"));
	}
}
