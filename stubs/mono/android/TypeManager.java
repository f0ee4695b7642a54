// Stand-in for the Mono for Android runtime's TypeManager: hands each activation to Runtime's managed side.
package mono.android;

public class TypeManager
{
	// sig lists the managed constructor's parameter types, assembly-qualified, split by colons.
	public static void Activate (String typeName, String sig, Object instance, Object[] parameterList)
	{
		int count = sig.isEmpty () ? 0 : sig.split (":", -1).length;
		if (count != parameterList.length)
			throw new IllegalArgumentException (typeName + ": signature \"" + sig + "\" names " + count + " parameters, " + parameterList.length + " given");
		Runtime.managed.receive (typeName, ".ctor(" + sig + ")", instance, parameterList);
	}
}
