/*
 * Stand-in for the app's backend (test sources only): one area of the backend (session, OSS, home, ...)
 * registers its handlers; list each area once in Backend.AREAS.
 */
package backend;

public interface Area {
    void register(Routes routes);
}
