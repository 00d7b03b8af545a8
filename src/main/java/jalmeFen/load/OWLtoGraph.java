package jalmeFen.load;

import com.clarkparsia.pellet.owlapiv3.PelletReasoner;
import com.clarkparsia.pellet.owlapiv3.PelletReasonerFactory;
import com.hp.hpl.jena.ontology.OntClass;
import com.hp.hpl.jena.ontology.OntDocumentManager;
import com.hp.hpl.jena.ontology.OntModel;
import com.hp.hpl.jena.ontology.OntModelSpec;
import com.hp.hpl.jena.ontology.OntProperty;
import com.hp.hpl.jena.ontology.OntResource;
import com.hp.hpl.jena.query.Query;
import com.hp.hpl.jena.query.QueryExecution;
import com.hp.hpl.jena.query.QueryExecutionFactory;
import com.hp.hpl.jena.query.QueryFactory;
import com.hp.hpl.jena.query.ResultSet;
import com.hp.hpl.jena.rdf.model.ModelFactory;
import com.hp.hpl.jena.rdf.model.Property;
import com.hp.hpl.jena.rdf.model.Resource;
import com.hp.hpl.jena.rdf.model.Statement;
import com.hp.hpl.jena.rdf.model.StmtIterator;
import com.hp.hpl.jena.util.FileManager;
import com.hp.hpl.jena.util.iterator.ExtendedIterator;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

import org.semanticweb.owlapi.apibinding.OWLManager;
import org.semanticweb.owlapi.model.AxiomType;
import org.semanticweb.owlapi.model.OWLAxiom;
import org.semanticweb.owlapi.model.OWLClass;
import org.semanticweb.owlapi.model.OWLClassExpression;
import org.semanticweb.owlapi.model.OWLDataFactory;
import org.semanticweb.owlapi.model.OWLEntity;
import org.semanticweb.owlapi.model.OWLOntology;
import org.semanticweb.owlapi.model.OWLOntologyCreationException;
import org.semanticweb.owlapi.model.OWLOntologyManager;
import org.semanticweb.owlapi.model.OWLSubClassOfAxiom;

import jalmeFen.graph.EdgeSets;
import jalmeFen.graph.Graph;

public class OWLtoGraph {

	private Graph m_graph;
	private OntModel m_model;
	
	// para ser utilizado na manipulacao da ontologia
	private OWLOntologyManager manager;
	
	private ArrayList<String> m_uselessType;
	// discard useless properties. We don't want to see XMLS items 
	private static final String m_uselessPrefix = "http://www.w3.org/2001/XMLSchema#";
	// owl:thing 
	private static final String uri_thing = "http://www.w3.org/2002/07/owl#Thing";
	
	public static final int OWL_API = 1;
	public static final int JENA = 2;
	
	/**
	 * @param p_OWLFile filename to read
	 * @param tipoApi JENA para usar a Jena, qualquer outro valor para usar a OWL API
	 */
	public OWLtoGraph(String p_OWLFile , int tipoApi) {
		// Any value other than JENA, including OWL_API, selects the OWL API path.
		if(tipoApi == JENA)
			createGraphForJena(p_OWLFile);
		else
			createGraphForOWLApi(p_OWLFile);
	}
	
	/**
	 * 
	 * @return grafo
	 */
	public Graph getGraph() {
		// Null when the OWL API path failed to load the file, since the exception is caught before
		// the graph is created.
		return m_graph;
	}

	
	/**
	 * Recebe o caminho do arquivo, e carrega a ontologia no manager para manipulacao
	 * @param temper caminho do arquivo da ontologia
	 * @return a ontologia carregada
	 * @throws OWLOntologyCreationException 
	 */
	
	public OWLOntology loadFile(String temper) throws OWLOntologyCreationException{
        // Each call replaces the manager field, so the graph keeps whichever manager loaded the
        // last ontology.
        File file = new File(temper);
        // Note
        // ====
        // We need to create an instance of OWLOntologyManager. This is the
        // top level object for working with OWL ontologies. Its job is to
        // coordinate the creation of OWLOntology objects. It also manages
        // various aspects of ontologies, for example, ontology IRI to physical
        // URI mapping, which ontologies are currently loaded etc. It also
        // provides a point for registering ontology factories - i.e. things
        // which create ontology objects from physical representations of
        // ontologies
        manager = OWLManager.createOWLOntologyManager();
		OWLOntology ont = manager.loadOntologyFromOntologyDocument(file);
		return ont;
	}
	
	
	private void createGraphForOWLApi(String pOWLFile) {
		
		try {
			
			// obtem a ontologia
			OWLOntology ont = loadFile(pOWLFile);
			
			// cria o grafo com os ontologyManager e OwlOntology para ser utulizado na manipulacao
			m_graph = new Graph();
			// The graph receives the same manager that loaded the ontology.
			m_graph.setOwlOntology(manager,ont);
			
			// salva as classes isoladas
			HashSet<OWLClass> temp = new HashSet<OWLClass>(); 
			
			
			// percorre as classes
			for (OWLClass clazz: ont.getClassesInSignature(true)){
		
				// adicionar classes isoladas no temp
				if(clazz.getSubClasses(ont).isEmpty() && clazz.getSuperClasses(ont).isEmpty()){
		
					// Isolated classes are only collected for the diagnostic print at the end and
					// get no special edges.
					temp.add(clazz);		
				}
				
				
				// adiciona os vertices
				m_graph.AddNode(clazz.getIRI().toURI());
				
			}
			
			
			// percorre os axiomas
			for (OWLAxiom owlAxiom: ont.getTBoxAxioms(true)) {

				
				// verifica se e um subClass
				if(owlAxiom.isOfType(AxiomType.SUBCLASS_OF)){
					
					// Only axioms whose nested expressions are exactly two named classes produce
					// an edge. Axioms with restrictions or other complex sides are skipped.
					Object[] classTemp = owlAxiom.getNestedClassExpressions().toArray();
					
					// se o axioma tiver tamanho dois e se os dois itens sejam Classes
					if(classTemp.length == 2 && 
					   ((OWLClassExpression)classTemp[0]).isClassExpressionLiteral() && 
					   ((OWLClassExpression)classTemp[1]).isClassExpressionLiteral()){
						
						
						// The edge runs from the superclass to the subclass, as owl:Thing's edges
						// do, and is labelled with the axiom type name.
						OWLSubClassOfAxiom subClassAxiom = (OWLSubClassOfAxiom) owlAxiom;
						m_graph.AddEdge(subClassAxiom.getSuperClass().asOWLClass().getIRI().toString(), 
								owlAxiom.getAxiomType().getName(),
								subClassAxiom.getSubClass().asOWLClass().getIRI().toString());
						
						
					}
					
				}
				// dominio de uma propriedade de objeto
				else if(owlAxiom.isOfType(AxiomType.OBJECT_PROPERTY_DOMAIN)){
					
					// The property stays null if the signature holds no object property. Every
					// other entity is treated as a domain class.
					String property = null;
					ArrayList<String> classes = new ArrayList<String>();
					for (OWLEntity owlEntity : owlAxiom.getSignature()) {
						// verifica se e uma propriedade
						if(owlEntity.isOWLObjectProperty())
							property = owlEntity.getIRI().toString();
						else 
							classes.add(owlEntity.getIRI().toString());
					}
					m_graph.AddPropertyEdge(classes, property, null);
					
				}
				// imagem (range) de uma propriedade de objeto
				else if(owlAxiom.isOfType(AxiomType.OBJECT_PROPERTY_RANGE)){
					
					String property = null;
					ArrayList<String> classes = new ArrayList<String>();
					for (OWLEntity owlEntity : owlAxiom.getSignature()) {
						// verifica se e uma propriedade
						if(owlEntity.isOWLObjectProperty())
							property = owlEntity.getIRI().toString();
						else 
							classes.add(owlEntity.getIRI().toString());
					}
					// Same split as the domain case, but the classes are passed as targets with no
					// sources.
					m_graph.AddPropertyEdge(null , property, classes);
					
				}
				// equivalencia entre as classes: A = B
				else if(owlAxiom.isOfType(AxiomType.EQUIVALENT_CLASSES)){
					
					//TODO verificar o ObjectUnionOf
					String property = null;
					
					// Parses the axiom's string form. For example, "EquivalentClasses(<A>
					// ObjectUnionOf(<B> <C>))" becomes "<A>" and "ObjectUnionOf(<B> <C>)". Other
					// expression kinds add no edge.
					String expressao = owlAxiom.toString();
					String[] frag = subString(expressao, "(", ")", true).split(" ", 2);
					
					// A = B
					if(frag[1].startsWith("ObjectIntersectionOf")){
						
						String source = subString(frag[0], "<", ">", false);
						// Only the first IRI inside the intersection becomes the target.
						String target = subString(frag[1], "<", ">", false);
						m_graph.AddEdge(source, owlAxiom.getAxiomType().getName(), target);	
					}
					// A = B Union C Union D ...
					else if(frag[1].startsWith("ObjectUnionOf")){
						
						String source = subString(frag[0], "<", ">", false);
						
						// Splitting on spaces yields "<B>" and "<C>". Nested expressions split
						// into fragments that fail the bracket test below.
						String[] targets = subString(frag[1], "(", ")", true).split(" ");
						for(String string : targets){
							// neste caso so sao considerados os IRIs entre < e >
							// ex.: A = ObjectUnionOf( <B> <C> )
							if(string.startsWith("<") && string.endsWith(">")){
								String target = subString(string, "<", ">", false);
								m_graph.AddEdge(source, owlAxiom.getAxiomType().getName(), target);	
							}						
						}						
					}
				}
				// disjuncao entre as classes Disjoint Classes: A, B, C, D... 
				//TODO verificar esta relacao
				else if(owlAxiom.isOfType(AxiomType.DISJOINT_CLASSES)){
				}
				
			}
			
			// relacionar classes sem relacionamento com Thing
			PelletReasoner reasoner = PelletReasonerFactory.getInstance().createReasoner(ont);
			OWLDataFactory factory = manager.getOWLDataFactory();
			
			// The true flag asks the reasoner for direct subclasses of owl:Thing only. Flattening
			// merges equivalent classes into one set.
			Set<OWLClass> set = reasoner.getSubClasses(factory.getOWLThing(), true).getFlattened();			
			reasoner.dispose();
			System.out.println(factory.getOWLThing());
			
			m_graph.relacionarThing(set);
			
			// apos relacionar a Thing eu seto o edgeIN e O edgeOUT
			m_graph.setEdgeIn(new EdgeSets());
			m_graph.setEdgeOut(new EdgeSets());
			
			// para verificar as classes sem ligacao
			System.out.println("classes sem rela\u00e7\u00e3o  "+  temp);
		}
		catch (OWLOntologyCreationException e) {
			// Load failures are only printed, and m_graph is left unset.
			e.printStackTrace();
		}	
	}
	
	/**
	 * Retorna o substring dado um parametro String
	 * @param str
	 * @param between1
	 * @param between2
	 * @param isLast
	 * @return retorno
	 */
	private String subString(String str, String between1, String between2, boolean isLast){
		
		// With isLast the last closing delimiter is used, so nested parentheses stay inside the
		// result. For example, "X(a(b))" gives "a(b)". Otherwise the first one is used, so "<A>
		// <B>" gives "A". A missing closing delimiter throws StringIndexOutOfBoundsException.
		String retorno = "";
		if(isLast)
			retorno = str.substring(str.indexOf(between1)+1, str.lastIndexOf(between2)) ;
		else
			retorno = str.substring(str.indexOf(between1)+1, str.indexOf(between2)) ;
		
		return retorno;
	}
	
	/**
	 * Cria o grafo a partir do arquivo usando a Jena
	 * @param p_OWLFile
	 */
	private void createGraphForJena(String p_OWLFile){
		
		// The order is required: the model must exist before normalizing, and normalizing links
		// every parentless named class to owl:Thing so that buildGraph can reach it from the root.
		load(p_OWLFile);
		OWLNormalize();
		
		// Must be filled before buildGraph, because storeEdges reads it for every class.
		m_uselessType = new ArrayList<String>();		
		m_uselessType.add("http://www.w3.org/2002/07/owl#Class");
		m_uselessType.add("http://www.w3.org/2000/01/rdf-schema#Class");
		
		// get rootClass
		OntClass rootClass = m_model.getOntClass(uri_thing);
		m_graph = new Graph();
		
		//passo o model da Jena para posteriormente cria as classes tendo como parametros a classe e o modelo.
		m_graph.setModel(m_model);
		// walk subclasses
		buildGraph(rootClass);
	}		
	
	
	
	/**
	 * Add owl:Thing as parent of OWL classes that have no parent class
	 */
	protected void OWLNormalize()
	{
	
		// find all OWL classes with no rdfs:subClassOf, i.e., no parents,
		// and are not blank node
		// that satisfy X type owl:Class. 
		String strQuery = 
				"PREFIX rdf: <http://www.w3.org/1999/02/22-rdf-syntax-ns#>" + 
		        "PREFIX rdfs: <http://www.w3.org/2000/01/rdf-schema#>" +
		        "PREFIX owl: <http://www.w3.org/2002/07/owl#>" +
		        "SELECT ?x" +
				"{?x rdf:type owl:Class .OPTIONAL { ?x rdfs:subClassOf ?y }" +
				"FILTER (!bound(?y))FILTER (!isBlank(?x))}";

		Query query = QueryFactory.create(strQuery);
		QueryExecution qexec = QueryExecutionFactory.create(query, m_model);
		ResultSet rs = qexec.execSelect();
		
		OntClass rootClass = m_model.getOntClass(uri_thing);
	    
	    Property subClassProp = m_model.getProperty("http://www.w3.org/2000/01/rdf-schema#subClassOf");
	    
	    // for each root classes, attach an artificial parent class
	    while (rs.hasNext()){
	    	// result should be a class  
	    	Resource resource = rs.nextSolution().getResource("x");
	    	
	    	// attach the new parent
	    	resource.addProperty(subClassProp, rootClass);
	    }
	    qexec.close();
		
	}

	
	
	/**
	 * Carrega o arquivo no modelo da Jena
	 * @param p_OWLFile
	 */
	private void load(String p_OWLFile){
		
		OntDocumentManager ontManager = new OntDocumentManager();		
		ontManager.setCacheModels(true);
		ontManager.setProcessImports(ontManager.getProcessImports());
		OntModelSpec ontSpec = new OntModelSpec(OntModelSpec.OWL_MEM);		
		ontSpec.setDocumentManager(ontManager);
		
		m_model = ModelFactory.createOntologyModel(ontSpec);
		
		// A null result means the file was not found by the file manager.
		InputStream in = FileManager.get().open(p_OWLFile);
				
		if (in == null)		
		  throw new IllegalArgumentException( "File: " + p_OWLFile + " not found");
					
		// read 
		m_model.read(in, "");
	}	
		
	/**
	 * Percorre as subclasses recursivamente e adiciona cada classe ao grafo
	 * @param p_currentClass
	 */
	private void buildGraph(OntClass p_currentClass){

		// walk subclass
		for (ExtendedIterator itClasses = p_currentClass.listSubClasses(true); itClasses.hasNext();) {
			
			// Post-order: subclasses are added before their parent. A class with several parents
			// is visited and added once per parent.
			buildGraph((OntClass) itClasses.next());
		}

		// move to the next class
		if (!p_currentClass.getURI().equals(uri_thing)){
			
			// 'Build' the graph
			m_graph.AddElement(p_currentClass, storeEdges(p_currentClass));
		}
	}	
	
	/**
	 * Monta a lista de arcos (nome, URI destino) do recurso
	 * @param p_resource
	 * @return lista de arcos
	 */
	private LinkedList<String []> storeEdges(OntResource p_resource){
		
		// Each entry is {predicate local name, target URI}.
		LinkedList<String []>  edgeList = new LinkedList<String[]>();

		// Vertex for this resource
		String sourceURI = p_resource.getURI();		
	
		// check if not useless type
		if (!m_uselessType.contains(sourceURI)){
			
			// List edges to nodes  
			for (StmtIterator itProperties = p_resource.listProperties(); itProperties.hasNext();) {		
				
				Statement property = itProperties.nextStatement();
			    		
				// Edge name
				String localName = property.getPredicate().getLocalName();		    			   					
	
				// if target node is not a blank 
				if (property.getObject().isResource()){
				    	
					// Vertex for target resource
			    	String targetURI = ((Resource) property.getObject()).getURI();    	
				    	
					// check for useless type
		    		if (!m_uselessType.contains(targetURI)){    	
		        		// Drops XML Schema datatypes and any target whose URI starts with the
		        		// owl:Thing URI.
		        		if ( targetURI!=null && !targetURI.startsWith(m_uselessPrefix) && !targetURI.startsWith(uri_thing)) {
		        			edgeList.add(new String[]{localName,targetURI});
		    	    	}	
		    		}
				}
			}
		}
		
		
		// algumas classes tem algumas properties, vamos pegar acrescentar no grafo.
		if(p_resource.isClass()) {
			
			OntClass ontClass = p_resource.asClass();
			
			// para pegar os vertices List Properties
			for (ExtendedIterator<OntProperty> properties = ontClass.listDeclaredProperties(); properties.hasNext();) {
				
				OntProperty ontProperty = properties.next();			
				// caso exista o range e o dominio
				if(ontProperty.hasRange(null) && ontProperty.hasDomain(null)) {
					
					// Only one domain and one range are used, even when the property declares
					// several.
					String source = ontProperty.getDomain().getURI();					
					String targetURI = ontProperty.getRange().getURI();
					String localName = ontProperty.getLocalName();
					
					// para adicionar o type so na classe que possui o property, sendo assim quando
					// passarem por outra classe voltaram parar aqui serao verificados novamente a condicao abaixo
					// isto evita que o arco type seja colocado em todas as classes
					if(sourceURI.equals(source) && !m_uselessType.contains(targetURI)){
						
				    	if ( targetURI!=null && !targetURI.startsWith(m_uselessPrefix) && source.equals(sourceURI)) {
				    		edgeList.add(new String[]{localName, targetURI});
				    	}	
					}
				}			
			}
			
		}
				
		return edgeList;
	}	
}
