/*
 * Creates an object of a named class by loading it through this class's own loader and calling its
 * no-argument constructor.
 */
package unnamed;

public class ReflectiveLoader
	implements InstanceFactory
{

	public Object instantiate(String classname)
		throws ClassNotFoundException, IllegalAccessException, InstantiationException
	{
		return getClassLoader().loadClass(classname).newInstance();
	}

	// the class loader that loaded this class
	public ClassLoader getClassLoader()
	{
		return getClass().getClassLoader();
	}

}
