/*
 * Holds the settings for the summary and its metrics with built-in defaults, and carregarVariaveis
 * overwrites some of them from an XML file. The closeness and stand weights are not read from the
 * file but derived as complements of the centrality and use-def weights, so each pair sums to 1.
 */
package jalmeFen.data;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class Parameters
{
  public double weightStand = 0.6;
  public double weightUseDef = 0.4;
  
  public boolean isCentralityWeight = false;
  public boolean isDegreeIn = true;
  public boolean isDegreeOut = true;

  public double weightCentrality = 0.5;
  /**
   * Not loaded from the file, so frequency adds nothing to relevance unless this is set in code.
   */
  public double weightFrequency = 0.0;
  public double weightCloseness = 0.5;

  public int sizeSummary = 21;

  public int maxNumberRelation = 10;

  public double plusRelevance = 0.0;
  public double maxRelevanceNode = 0.0;

  public double fMeasureParameter = 0.0;
  
  public boolean summaryType = true;
  
  /**
   * Declared before OUT_OWL_FILE because field initializers run in order; moved below it, the
   * default output path would contain null.
   */
  private String ontology = "portal";


  public String OWL_FILE = "owl-teste/RDF-clara/portal.rdf";
  public String XML_FILE;

  public String OUT_OWL_FILE = "owl-teste/experimento/resumo/Summary" + ontology + "3.owl";

  /**
   * Names of mandatory concepts that Centrality pins to centrality 1.0.
   */
  public String concepts[] = { "Computing-Technology" };
  
  public int getMaxNumberRelation()
  {
    return maxNumberRelation;
  }

  public void setMaxNumberRelation(int maxNumberRelation)
  {
    this.maxNumberRelation = maxNumberRelation;
  }

  /**
   * Each tag is read as the first element of that name anywhere under the root; a missing tag
   * makes item(0) null and throws NullPointerException, and a bad number throws
   * NumberFormatException.
   */
  public void carregarVariaveis(String pathXML)
  {
    Document document = carregarXML(pathXML);
    Element root = document.getDocumentElement();
    
    System.out.println(root.getElementsByTagName("SizeSummary").item(0).getTextContent());
    
    sizeSummary = Integer.parseInt(root.getElementsByTagName("SizeSummary").item(0).getTextContent());
    
    OWL_FILE = root.getElementsByTagName("OWL_FILE").item(0).getTextContent();
    
    OUT_OWL_FILE = root.getElementsByTagName("OUT_OWL_FILE").item(0).getTextContent();
    
    weightCentrality = Double.parseDouble(root.getElementsByTagName("WeightCentrality").item(0).getTextContent());
    
    isDegreeIn = Boolean.parseBoolean(root.getElementsByTagName("isDegreeIn").item(0).getTextContent());
    
    isDegreeOut = Boolean.parseBoolean(root.getElementsByTagName("isDegreeOut").item(0).getTextContent());
    
    weightUseDef = Double.parseDouble(root.getElementsByTagName("WeightUseDef").item(0).getTextContent());
    
    // Example: WeightCentrality 0.7 gives weightCloseness 0.3; WeightUseDef 0.4 gives weightStand
    // 0.6.
    weightCloseness = 1.0 - weightCentrality; 
    
    weightStand = 1.0 - weightUseDef;
        
    // The Concept elements inside MandatoryConcepts replace the defaults; an empty
    // MandatoryConcepts leaves a zero-length array, which Centrality skips.
    NodeList listClass = ((Element)root.getElementsByTagName("MandatoryConcepts").item(0)).getElementsByTagName("Concept");
    
    if(null != listClass)
    {
      int size = listClass.getLength();
      concepts = new String[size];
      for(int i = 0; i < size; i++)
      {
        concepts[i] = listClass.item(i).getTextContent();
      }
    }
  }

  /**
   * Returns null on any parse or configuration failure after printing the stack trace, so
   * carregarVariaveis then fails at getDocumentElement.
   */
  private Document carregarXML(String path)
  {
    DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
    DocumentBuilder db = null;
    Document document = null;
    try
    {
      // Do not resolve external entities or DTDs
      dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
      dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
      dbf.setExpandEntityReferences(false);
      db = dbf.newDocumentBuilder();
      document = db.parse(new File(path));
    }
    catch(ParserConfigurationException pce)
    {
      pce.printStackTrace();
    }
    catch(SAXException se)
    {
      se.printStackTrace();
    }
    catch(IOException ioe)
    {
      ioe.printStackTrace();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
    return document;
  }
}
