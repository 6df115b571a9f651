/*
 * Stand-in for the ADVANCE.AI liveness detection SDK (ai.advance.liveness.lib): the market the app
 * names at init.
 */
package ai.advance.liveness.lib;

public enum Market {
    /**
     * Only Indonesia here; the SDK's Market enum lists further countries.
     */
    Indonesia
}
