package unnamed;

/**
 *  <code>ContainerLifecycle</code> is an interface that flags objects as needing to participate
 *  (in a cooperative way) in the lifecycle of the container to which they are added or 
 *  removed.  It is important to note that this interface works only with containers that adhere
 *  to the protocol that has the behavior of the add() or remove() methods 
 *  consistent with how they are defined in java.awt.Container.
 */
public interface ContainerLifecycle
{
	/**
	* Objects that implement <code>ContainerLifecycle</code> will be notified via
	* this method. Objects are notified of this event when they are added to
	* a container that understands the contract and behavior of the <code>ContainerLifecycle</code>
	* interface.
	*/
	public void addedToContainer();

	/**
	* Objects that implement <code>ContainerLifecycle</code> will be notified via
	* this method. Objects are notified of this event when they are removed from
	* a container that understands the contract and behavior of the <code>ContainerLifecycle</code>
	* interface.
	*/
	public void removedFromContainer();

}
