/* Small working replacement for the update plugin's UpdateParser: turns the check response body into an Update. */
package org.lzh.framework.updatepluginlib.model;

public interface UpdateParser {
    Update a(String response);
}
