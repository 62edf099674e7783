/*
 * Declares the string parameter keys for the HTTP auth credential charset and for the target and
 * proxy scheme preferences.
 */
package unnamed;

@Deprecated
public interface HttpAuthParams {

    String CREDENTIAL_CHARSET = "http.auth.credential-charset";

    String TARGET_SCHEME_PREF = "http.auth.target-scheme-pref";

    String PROXY_SCHEME_PREF = "http.auth.proxy-scheme-pref";

}
