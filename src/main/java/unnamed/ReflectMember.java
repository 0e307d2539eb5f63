/*
 * Member signature that carries parameter types, parameter names and exception types. Type arrays
 * passed in as null are filled lazily through extractTypes and kept on the fields.
 */
package unnamed;

public abstract class ReflectMember extends MemberSignatureBase {
	public Class[] parameterTypes;
	public Class[] exceptionTypes;
	public String[] parameterNames;
	public ReflectMember(int modifiers, String name, Class declaringClass, Class[] parameterTypes, String[] parameterNames, Class[] exceptionTypes) {
		super(modifiers, name, declaringClass);
		this.parameterTypes = parameterTypes;
		this.parameterNames = parameterNames;
		this.exceptionTypes = exceptionTypes;
	}

    public Class[] getExceptionTypes() {
        if (exceptionTypes == null) {
            // The result is stored, so later calls skip extraction unless it came back null.
            exceptionTypes = extractTypes(5);
        }
        return exceptionTypes;
    }

    public Class[] getParameterTypes() {
        if (parameterTypes == null) {
            parameterTypes = extractTypes(3);
        }
        return parameterTypes;
    }
}
