package com.jalnenor.repository.base

/**
 * Scope that keeps the repositories created for it (see RepositoryProviders) until clear().
 */
open class Session {

    /**
     * Keyed by repository class name, and read or changed only under this session's monitor.
     */
    internal val repositories = HashMap<String, BaseRepository>()

    /**
     * Drops the repositories of this session, so the next request creates new ones.
     */
    open fun clear() {
        synchronized(this) { repositories.clear() }
    }
}
