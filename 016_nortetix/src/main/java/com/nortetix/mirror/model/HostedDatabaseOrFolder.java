package com.nortetix.mirror.model;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The databases a server hosts, as a tree of folders: a folder has children, a database has a size.
 * Paths use '/' between folders.
 */
public class HostedDatabaseOrFolder implements Serializable
{
    private static final long serialVersionUID = 1L;

    private final String name;
    private final boolean folder;
    private long size;
    private final Map<String, HostedDatabaseOrFolder> children = new LinkedHashMap<>();

    private HostedDatabaseOrFolder(String name, boolean folder, long size)
    {
        this.name = name;
        this.folder = folder;
        this.size = size;
    }

    public static HostedDatabaseOrFolder createRoot(String name)
    {
        return new HostedDatabaseOrFolder(name, true, 0);
    }

    /** The folder at the path below this one, made where missing. */
    public HostedDatabaseOrFolder getOrCreate(String path)
    {
        HostedDatabaseOrFolder current = this;
        for (String part : path.split("/"))
        {
            if (part.isEmpty())
            {
                continue;
            }
            current = current.children.computeIfAbsent(part, p -> new HostedDatabaseOrFolder(p, true, 0));
        }
        return current;
    }

    /** Adds a database of the given size to this folder. */
    public HostedDatabaseOrFolder addChild(String databaseName, long size)
    {
        HostedDatabaseOrFolder child = new HostedDatabaseOrFolder(databaseName, false, size);
        children.put(databaseName, child);
        return child;
    }

    public String getName() { return name; }
    public boolean isFolder() { return folder; }
    public long getSize() { return size; }
    public java.util.Collection<HostedDatabaseOrFolder> getChildren() { return children.values(); }

    @Override
    public String toString()
    {
        return folder ? name + "/" + children.values() : name;
    }
}
