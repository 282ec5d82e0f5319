/*
 * Base class for handlers called per element during parsing: subclasses implement dispatchElement,
 * may override the empty prepare and onDocumentLoaded hooks, and can call forwardElement to have
 * ParseContext parse an element.
 */
package com.obnonor.xml;

import java.util.Vector;

public abstract class InstructionHandler
{
	public abstract boolean dispatchElement( Element element, Element elementNamespaceFromWhichToResolve,
		int elemIndex, ParseState state, DocumentRegistry registry, ParseContext parseContext, Vector fileOrder,
	    boolean isContentOfCallingInstruction) throws ParserException;
		
    /** Called with the registry before a document is parsed.
     */
    public void prepare( DocumentRegistry registry ) {}
    public void onDocumentLoaded( Document doc, DocumentRegistry registry ) {}
   
   protected void forwardElement(Element elem, ParseContext pc, ParseState state, 
                               DocumentRegistry registry, Vector fileOrder) throws ParserException
    {
        // elem must be an ElementNode, or this cast throws ClassCastException.
        ParseContext.parseElement( pc, state, registry, fileOrder, false, (ElementNode)elem, false );
    }   
}
