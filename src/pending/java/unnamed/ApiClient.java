/*
 * Binds an API definition to a context and a looper, and routes its tasks through a shared
 * ApiManager. The constructor checks its arguments, keeps the application context, derives an
 * ApiKey from the API and takes a client id from the manager. Every task passes through
 * enqueueTask, which prepares it and hands it to the manager with a method code.
 * createClientSettings derives the account and scopes from the options, and buildClient and
 * createSignInClient both build on those settings.
 */
package unnamed;

import android.accounts.Account;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.Collections;
import java.util.Set;

public class ApiClient<O extends ApiDefinition.Options> implements HasApiKey<O> {
    public final Context context;
    public final ApiDefinition<O> api;
    public final O options;
    public final Looper looper;
    public final ApiKey<O> apiKey;
    public final int clientId;
    public final ApiManager manager;

    /**
     * Uses method code 1, while enqueueBestEffort uses 0; the manager decides what each code
     * means.
     */
    public <A extends ApiDefinition.AnyClient, T extends ApiMethod<? extends ApiResult, A>> T executeTask(T task) {
        this.enqueueTask(1, task);
        return task;
    }

    public final ApiDefinition<O> getApi() {
        return this.api;
    }

    public Context getContext() {
        return this.context;
    }

    public final int getClientId() {
        return this.clientId;
    }

    public Looper getLooper() {
        return this.looper;
    }

    public final <A extends ApiDefinition.AnyClient, T extends ApiMethod<? extends ApiResult, A>> T enqueueTask(int method, T task) {
        // The task is prepared before the manager sees it, so it is ready by the time the manager
        // acts on it.
        task.prepare();
        this.manager.execute(this, method, task);
        return task;
    }

    public ApiClient(Context context, ApiDefinition<O> api, Looper looper) {
        super();
        ArgumentChecks.checkNotNull(context, "Null context is not permitted.");
        ArgumentChecks.checkNotNull(api, "Api must not be null.");
        ArgumentChecks.checkNotNull(looper, "Looper must not be null.");
        // Storing the application context keeps this client from holding a shorter-lived context,
        // and the manager lookup at 161 uses this same context.
        this.context = context.getApplicationContext();
        this.api = api;
        this.options = null;
        this.looper = looper;
        this.apiKey = ApiKey.of(this.api);
        new ApiClientWrapper<>(this);
        this.manager = ApiManager.getInstance(this.context);
        // Each client gets its id from the shared manager instead of choosing one itself.
        this.clientId = this.manager.nextClientId();
        new ExceptionMapper();
    }

    public ClientConfig.Builder createClientSettings() {
        ClientConfig.Builder builder = new ClientConfig.Builder();
        GoogleSignInAccount account;
        Object options = this.options;
        // The account is picked in this order: the sign-in account's account if the options supply
        // a non-null one, then a HasAccount's account, else null. Because the constructor sets
        // options to null, both instanceof checks fail, giving a null account.
        Account account2 = options instanceof ApiDefinition.Options.HasSignInAccount && (account = ((ApiDefinition.Options.HasSignInAccount)options).getSignInAccount()) != null ? account.getAccount() : (options instanceof ApiDefinition.Options.HasAccount ? ((ApiDefinition.Options.HasAccount)options).getAccount() : null);

        builder.setAccount(account2);
        options = this.options;
        // Scopes come only from a non-null sign-in account; otherwise the set is empty.
        Set<Scope> scopes = options instanceof ApiDefinition.Options.HasSignInAccount && (account = ((ApiDefinition.Options.HasSignInAccount)options).getSignInAccount()) != null ? account.H() : Collections.emptySet();
        builder.addScopes(scopes);
        // The class name is that of the application context stored at 155, not of the context
        // passed to the constructor.
        builder.setClientClassName(this.context.getClass().getName());
        builder.setPackageName(this.context.getPackageName());
        return builder;
    }

    public <A extends ApiDefinition.AnyClient, T extends ApiMethod<? extends ApiResult, A>> T enqueueBestEffort(T task) {
        this.enqueueTask(0, task);
        return task;
    }

    public ApiDefinition.Client buildClient(Looper looper, ApiManager.ClientConnection<O> listener) {
        ClientConfig settings = this.createClientSettings().build();
        // The same listener is passed for two consecutive parameters of buildClient.
        return this.api.getClientBuilder().buildClient(this.context, looper, settings, this.options, listener, listener);
    }

    @Override
    public ApiKey<O> getApiKey() {
        return this.apiKey;
    }

    public SignInCoordinator createSignInClient(Context context, Handler handler) {
        // Each call builds fresh settings from createClientSettings.
        return new SignInCoordinator(context, handler, this.createClientSettings().build());
    }
}
