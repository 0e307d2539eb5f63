/*
 * Base for service clients that take their account, scopes and client name from a ClientConfig and
 * pass adapted connection listeners up to ConnectionBase. The shorter constructor fills in the
 * shared ClientSupervisor and ApiAvailability instances before delegating to the longer one.
 * Scopes are fixed at construction: subclasses may narrow them through resolveScopes but cannot
 * add new ones, and the result is exposed through getScopes.
 */
package unnamed;

import android.accounts.Account;
import android.content.Context;
import android.os.IInterface;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Scope;

import java.util.Set;

public abstract class ScopedClient<T extends IInterface> extends ConnectionBase<T> implements ApiSpec.ConnectionCallbacks {
    public final Account account;
    public final Set<Scope> scopes;
    public final ClientConfig clientSettings;

    public ScopedClient(Context context, Looper looper, int i, ClientConfig clientSettings,
                        ConnectionCallbacksWrapper connectedListener, ConnectionFailedWrapper connectionFailedListener) {
        this(context, looper, ClientSupervisor.getInstance(context), ApiAvailability.getInstance(), i, clientSettings,
                ArgumentChecks.checkNotNull(connectedListener),
                ArgumentChecks.checkNotNull(connectionFailedListener));
    }

    public ScopedClient(Context context, Looper looper, ClientSupervisor supervisor, ApiAvailability availability, int i, ClientConfig clientSettings,
                        ConnectionCallbacksWrapper connectedListener,
                        ConnectionFailedWrapper connectionFailedListener) {
        super(context, looper, supervisor, availability, i, wrapConnectionCallbacks(connectedListener), wrapConnectionFailedListener(connectionFailedListener), clientSettings.getClientName());
        this.clientSettings = clientSettings;
        this.account = clientSettings.getAccount();
        // resolveScopes is called from this constructor, so a subclass override runs before that
        // subclass's own fields are initialized and must not rely on them.
        this.scopes = validateScopes(clientSettings.getScopes());
    }

    /**
     * Adapts the caller's listener to the ConnectionBase type; a null listener stays null instead
     * of being wrapped.
     */
    @Nullable
    public static ConnectionBase.ConnectionCallbacks wrapConnectionCallbacks(ConnectionCallbacksWrapper callbacks) {
        return callbacks == null ? null : new ConnectionCallbacksAdapter(callbacks);
    }

    @Nullable
    public static ConnectionBase.ConnectionFailedListener wrapConnectionFailedListener(ConnectionFailedWrapper wrapper) {
        return wrapper == null ? null : new ConnectionFailedAdapter(wrapper);
    }

    /**
     * Every scope returned by resolveScopes must already be in the requested set: with {A, B}
     * requested, resolving to {A} passes, while resolving to {A, C} throws IllegalStateException.
     * The resolved set is what gets stored.
     */
    public final Set<Scope> validateScopes(@NonNull Set<Scope> scopes) {
        Set<Scope> validatedScopes = this.resolveScopes(scopes);
        for (Scope scope : validatedScopes) {
            if (!scopes.contains(scope))
                throw new IllegalStateException("Expanding scopes is not permitted, use implied scopes instead");
        }
        return validatedScopes;
    }

    /**
     * By default the requested set is returned as is; subclasses override this to narrow it.
     */
    @NonNull
    public Set<Scope> resolveScopes(@NonNull Set<Scope> scopes) {
        return scopes;
    }

    @Override
    public int getRequiredVersion() {
        return super.getRequiredVersion();
    }

    @Override
    public final Account getAccount() {
        return this.account;
    }

    @Override
    public final Set<Scope> getScopes() {
        return this.scopes;
    }
}
