package com.obnonor.xml;

import java.util.Vector;

public class RootPaneHandler extends InstructionHandler implements NamespaceConstants
{
    /**
     * Tag names are interned because the checks below compare local names with ==, which assumes
     * the parser interns names.
     */
    private static final String includeTag = "include".intern();
    private static final String defsTag = "defs".intern();
    private static final String rootPaneTag = "rootPane".intern();
    private static final String protocolTag = "protocol".intern();
    private static final String dialogTags[] = {"dialog".intern(), "messageDialog".intern(), "window".intern(), "defs".intern() };

    /** Flag that controls whether or not the root pane exists in the document or not.
     */
    private boolean rootPaneMissing = false;

    /** Called prior to document loading, this method will check the document to see if it contains the root pane tag.
     */
    public synchronized void prepare( DocumentRegistry registry )
    {
        // Computed once per document under the object lock; dispatchElement later reads and clears
        // the flag without that lock.
        rootPaneMissing = isRootPaneMissing( registry );
    }

    public boolean dispatchElement( Element e, Element currentP,
                                    int elemIndex, ParseState state,
                                    DocumentRegistry registry, ParseContext parseContext,
                                    Vector fileOrder,
                                    boolean isContent ) throws ParserException
    {
        // Content of a calling instruction is never redirected.
        if( isContent )
            return true;

        if( isProtocolElement( e ) )
        {
            // A protocol element marks a reply that needs no root pane, so redirection is turned
            // off for the rest of the document.
            rootPaneMissing = false;
            return true;
        }

        // top level UI elements go below the root pane when it is missing; dialogs always do
        if( isRootLevel( currentP ) && !XmlNamespaces.isInstructionElement( e ) &&
            ( rootPaneMissing || isDialogTag( e ) ) )
        {
            // The element is parsed first, then moved under the root pane; false tells the caller
            // not to handle it again.
            forwardElement( e, parseContext, state, registry, fileOrder );

            try
            {
                // exitRootPane is called in finally so subclass hooks stay paired even when
                // attaching throws.
                enterRootPane();
                attachToRootPane( parseContext, registry.findDocument("ui"), e );
            }
            finally
            {
                exitRootPane();
            }

            return false;
        }
        return true;
    }

    protected void enterRootPane()
    {
    }

    protected void exitRootPane()
    {
    }

    private boolean isRootPaneMissing( DocumentRegistry registry )
    {
        Document doc = registry.findDocument("ui");
        if( doc == null )
            return false;

        Element re = doc.getRootElement();
        // A ui document with no root element has no root pane, so one will be needed.
        if( re == null ) // no root element yet, so there is no root pane either
            return true;

        for( int i=0; i < re.getChildren().size(); i++ )
        {
            Object o = re.getChildren().elementAt(i);
            if( o instanceof Element )
                if( isRootPaneElement( (Element)o ) )
                {
                    return false;
                }
        }
        return true;
    }

    private boolean isRootLevel( Element e )
    {
        // True when there is no parent element, or the parent is an instruction element that is
        // itself at top level.
        return !( e != null && ( !XmlNamespaces.isInstructionElement(e) || e.getParent() != null ) );
    }

    private boolean isDialogTag( Element e )
    {
        if( XmlNamespaces.isUiElement( e ) )
        {
            for( int j=0; j < dialogTags.length; j++ )
            {
                if( e.getLocalName() == dialogTags[j]  )
                    return true;
            }

            return false;
        }
        return false;
    }

    private boolean isRootPaneElement( Element e )
    {
        return e.getLocalName() == rootPaneTag && XmlNamespaces.isUiElement( e );
    }

    private boolean isProtocolElement( Element e )
    {
        return e.getLocalName() == protocolTag && ( e.getPrefix() == null && e.getNamespaceUri() == null );
    }

    private boolean isDefsElement( Element e )
    {
        return e.getLocalName() == defsTag && XmlNamespaces.isUiElement( e );
    }

    private boolean isIncludeElement( Element e )
    {
        // Namespace URIs are compared with ==, so this holds only when the parser hands out the
        // interned literal.
        return e.getLocalName() == includeTag && (e.getNamespaceUri() == "http://obnonor.com/xinclude" ||
                                                                             e.getNamespaceUri() == "http://openxal.org/core/xinclude");
    }

    private void attachToRootPane(ParseContext parseContext, Document doc, Element elem)
    {
        // without a root element there is nothing to attach to
        if( doc == null || doc.getRootElement() == null )
            return;
        Element uiElement = doc.getRootElement();
        Element rootPaneElement = null;
        boolean isAttachingRootPane = isRootPaneElement( elem );

        // Stops at the first root pane found among the ui root's direct children.
        for( int i=0; rootPaneElement == null && i < uiElement.getChildren().size(); i++ )
        {
            Object o = uiElement.getChildren().elementAt(i);
            if( o instanceof Element )
            {
                Element e = (Element)o;
                if( isRootPaneElement(e) )
                {
                    rootPaneElement = e;
                }
            }
        }
        // create a root pane if it has to be created.
        if( rootPaneElement == null && !isAttachingRootPane &&
            !isDefsElement( elem ) && !isIncludeElement( elem ) )
        {

            if( XmlNamespaces.isUiElement( elem ) ) // the element is a UI element
            {
                // if the element has a namespace, its ok to use the same namespace for the root pane element.
                if( elem.getNamespaceUri() != null )
                    rootPaneElement = uiElement.getOwnerDocument().createElement(rootPaneTag,elem.getNamespaceUri());
                else
                    rootPaneElement = uiElement.getOwnerDocument().createElement(rootPaneTag);
            }
            else
            {
                String uiNamespace = XmlNamespaces.getUiNamespace();

                // ui namespace is base, don't specify namespace for root pane.
                if( XmlNamespaces.BASE_UI_NAMESPACE.equals( uiNamespace ) )
                {
                    rootPaneElement = uiElement.getOwnerDocument().createElement("rootPane");
                }
                else
                {
                    // all other namespaces will assume its ok to use the one that is a simple element.
                    rootPaneElement = uiElement.getOwnerDocument().createElement("rootPane", "http://openxal.org/ui/java");
                }
            }

            // The new root pane gets a generated id and is appended after any existing children,
            // under the document's lock like the other DOM changes below.
            synchronized(doc.getDomSynchronizationObject())
            {
                rootPaneElement.setAttribute("id",parseContext.generateId());
                uiElement.appendChild(rootPaneElement);
            }

        }
        // DOM changes are made under the document's lock so they do not interleave with other DOM
        // updates.
        synchronized(doc.getDomSynchronizationObject())
        {
            if( isAttachingRootPane || isDefsElement( elem ) ||
                isIncludeElement( elem ) )
            {
                uiElement.appendChild(elem);
            }
            else
            {
                rootPaneElement.appendChild(elem);
            }
        }
    }
}
