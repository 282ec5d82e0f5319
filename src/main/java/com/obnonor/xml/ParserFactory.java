package com.obnonor.xml;

import com.obnonor.util.LogFactory;
import com.obnonor.util.Utils;

/** A factory for retreiving an implementation of the <code>Parser</code> interface <br>
 *
 *  This implements the Factory design pattern and provides a concrete parser
 *  implementation based on whats available at runtime.
 *
 *  @see Parser
 */
public class ParserFactory 
{
    private static final String PARSER_IMPL_CLASS = "com.obnonor.xml.XmlParser";

    private static Class s_parserClass = null;
    
    /** Returns an implementation of the <code>Parser</code> interface.
     *
     *  @return a concrete implementation of the <code>Parser</code> interface, <code>null</code> otherwise.
     */
	public static synchronized Parser getParser()
	{
		// The class is looked up once and cached; if it is not found the lookup is repeated on
		// each call.
		if ( s_parserClass == null )
			s_parserClass = Utils.getClass( PARSER_IMPL_CLASS );

		if ( s_parserClass == null )
			return null;
		else
        {
            try
            {            
			     // Each call returns a fresh parser instance, so callers do not share parser
			     // state.
			     return (Parser) s_parserClass.newInstance();
            }
            catch (IllegalAccessException ex)
            {
                LogFactory.getLog("ParserFactory").exception(ex);
            }
            catch (InstantiationException ex)
            {
                LogFactory.getLog("ParserFactory").exception(ex);
            }   
          
		}

		// Reached only when instantiation failed; callers receive null rather than an exception.
		return null;
	}
}
