package com.nortetix.mirror.model;

/**
 * Whether a configuration syncs two servers or FileMaker clients with a server.
 */
public enum SyncType
{
    serverToServer, fmClientTofmServer
}
