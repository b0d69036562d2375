// Stand-in for the app's server, which can't be had: this is NOT the real backend, only a small
// local server that speaks the app's wire protocol for runs and tests.
package backend;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** One request the stand-in received, as the app sent it. */
public final class Record {
    /** Request path, e.g. "/module.php" or "/api/supplier/sendList". */
    public final String path;
    /** The "action" field for index.php/module.php; the path without leading '/' otherwise. */
    public final String action;
    /**
     * Decrypted request JSON for index.php/module.php (null if it could not be decrypted);
     * for plain endpoints the plain "json" form field if there is one, else null.
     */
    public final String json;
    /** Form and query parameters, URL-decoded (for encrypted requests: the raw cipher fields). */
    public final Map<String, String> params;
    /** False if an encrypted request failed decryption or signature check. */
    public final boolean verified;

    Record(String path, String action, String json, Map<String, String> params, boolean verified) {
        this.path = path;
        this.action = action;
        this.json = json;
        this.params = Collections.unmodifiableMap(new LinkedHashMap<String, String>(params));
        this.verified = verified;
    }

    /** A form/query parameter, or null. */
    public String param(String name) {
        return params.get(name);
    }

    @Override
    public String toString() {
        return action + " " + (json != null ? json : params.toString()) + (verified ? "" : " [rejected]");
    }
}
