/*
 * Holds static sign-in constants: two client keys, two client builders, the "profile" and "email"
 * scopes, and descriptors "SignIn.API" and "SignIn.INTERNAL_API", each built from one builder and
 * key. Static fields initialize in declaration order, so keys and builders must stay above the
 * descriptors.
 */
package unnamed;

import com.google.android.gms.common.api.Scope;

public final class SignInConstants {
    public static final l7.g<um2> CLIENT_KEY = new l7.g<>();
    public static final l7.g<um2> INTERNAL_CLIENT_KEY = new l7.g<>();
    public static final l7.a<um2, vm2> CLIENT_BUILDER = new g93();
    public static final l7.a<um2, Object> INTERNAL_CLIENT_BUILDER = new v93();
    public static final Scope SCOPE_PROFILE = new Scope("profile");
    public static final Scope SCOPE_EMAIL = new Scope("email");
    public static final l7<vm2> API = new l7<>("SignIn.API", SignInConstants.CLIENT_BUILDER, SignInConstants.CLIENT_KEY);
    public static final l7<Object> INTERNAL_API = new l7<>("SignIn.INTERNAL_API", SignInConstants.INTERNAL_CLIENT_BUILDER, SignInConstants.INTERNAL_CLIENT_KEY);
}
