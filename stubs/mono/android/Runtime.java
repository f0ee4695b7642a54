// Stand-in for the Mono for Android runtime's Runtime: binds each listed native method, through the JNI
// library built from stubs/monodroid.c, to one replaceable managed side.
package mono.android;

public class Runtime
{
	// Gets the managed type, the member (a handler, or ".ctor(signature)"), the Java instance and the arguments.
	public interface Managed
	{
		void receive (String type, String member, Object instance, Object[] args);
	}

	// By default the managed side prints one line a call.
	public static Managed managed = (type, member, instance, args) ->
		System.out.println (type + " " + member + " on " + instance + ": " + java.util.Arrays.deepToString (args));

	static {
		System.loadLibrary ("monodroid");
	}

	// One entry a line: native method name, JNI signature, handler getter, split by colons; an empty entry ends the list.
	public static void register (String managedType, Class<?> nativeClass, String methods)
	{
		for (String entry : methods.split ("\n")) {
			if (entry.isEmpty ())
				break;
			String[] parts = entry.split (":");
			bind (nativeClass, parts[0], parts[1], managedType, parts[2]);
		}
	}

	private static native void bind (Class<?> nativeClass, String name, String signature, String managedType, String handler);

	// Each bound method lands here, its int arguments boxed.
	static void call (String managedType, String handler, Object instance, Object[] args)
	{
		managed.receive (managedType, handler, instance, args);
	}
}
