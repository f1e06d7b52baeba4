/*
 * Builds an OpenHelper from a configuration supplied by the caller.
 */
package app.db;

import P2.OpenHelperConfiguration;

public interface OpenHelperFactory {
    OpenHelper create(OpenHelperConfiguration configuration);
}
