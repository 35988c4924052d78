package com.prinorio.desktop.model;

/**
 * One portal account of the user: id, environment name, portal URL, authentication token and the
 * refresh interval of the user API.
 */
public class PortalAccount implements Comparable<PortalAccount> {

    private long id;
    private String name;
    private String url;
    private String authenticationToken;
    private double refreshInterval;


    public PortalAccount(long id, String name, String url, String authenticationToken, double refreshInterval) {
        this.id = id;
        this.name = name;
        this.url = url;
        this.authenticationToken = authenticationToken;
        this.refreshInterval = refreshInterval;
    }


    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAuthenticationToken() {
        return authenticationToken;
    }

    public void setAuthenticationToken(String authenticationToken) {
        this.authenticationToken = authenticationToken;
    }

    public double getRefreshInterval() {
        return refreshInterval;
    }

    public void setRefreshInterval(double refreshInterval) {
        this.refreshInterval = refreshInterval;
    }

    /**
     * Accounts are ordered by their id.
     */
    @Override
    public int compareTo(PortalAccount other) {
        return Long.compare(id, other.id);
    }

    /**
     * The environment name, as shown in the account selection boxes.
     */
    @Override
    public String toString() {
        return name;
    }
}
