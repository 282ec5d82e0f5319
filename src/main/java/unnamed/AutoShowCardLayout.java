package unnamed;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Container;

/**
 * This class extends <code>CardLayout</code> so that it remembers the card last requested through
 * <code>showCard</code> and displays it as soon as a component with that name is added
 * using <code>addLayoutComponent</code>.
 */
public class AutoShowCardLayout
   extends CardLayout
   implements CardSwitcher
{

	// name of the card that was last requested to be shown
	private String pendingCardName;
	// the container 
	private Container container;

	/**
	 * Sets the container whose cards are shown by <code>showCard</code>.
	 */
	public void setContainer(Container container)
	{
		// This must be set before showCard can succeed. Until then show receives null, and the
		// exception is swallowed.
		this.container = container;
	}
	
	public void showCard(String cardName)
	{
		
		// The name is recorded before trying show. A later add under this name then displays it
		// even if this attempt fails. It is never cleared, so re-adding that name shows it again.
		pendingCardName = cardName;
		try
		{
			show(container, cardName);
		}
		catch (Exception e)
		{
			// the card may not have been added yet; it is shown once it is added
		}
	}
	
	/**
	 * Adds the specified component to the layout, using the specified
	 * name as a key. Overridden from Java <code>CardLayout</code> class.
	 * @param name the name of the component
	 * @param component the component to be added.
	 * @see java.awt.Component
	 */
	public void addLayoutComponent(String name, Component component)
	{
		super.addLayoutComponent(name, component);
		// if this is the card that was requested to be shown, show it
		if (pendingCardName != null && name != null && name.equals(pendingCardName))
		{
			showCard(name);
		}
	}

}
