// Stand-in for the Confluence host API (not on Central): only the members that part 003_org calls.
package com.atlassian.event.api;

public interface EventPublisher {

    void publish(Object event);

    void register(Object listener);

    void unregister(Object listener);
}
