package com.nortetix.mirror.model;

/**
 * The kind of a database for licensing: licence limits are kept per pair of kinds, named
 * "&lt;first&gt; to &lt;second&gt;" in this order (e.g. "fmServer to fmClient").
 */
public enum DatabaseClassification
{
    fmServer("FileMaker Server"),
    fmClient("FileMaker Pro/Go"),
    jdbc("SQL database"),
    salesforce("Salesforce"),
    imap("IMAP"),
    other("Other");

    private final String description;

    DatabaseClassification(String description)
    {
        this.description = description;
    }

    public String getDescription()
    {
        return description;
    }
}
