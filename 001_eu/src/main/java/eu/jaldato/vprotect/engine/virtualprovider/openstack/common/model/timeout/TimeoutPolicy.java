package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.timeout;

/**
 * How often and how long to wait for an OpenStack resource: the number of tries and the wait
 * between them in milliseconds.
 */
public interface TimeoutPolicy {

    Integer getNumberOfTries();

    Long getWaitTimeOut();
}
