package com.jalnenor.repository.base

/**
 * Gives the repositories of one session: each class is instantiated on first request and then
 * shared within that session.
 */
class RepositoryProviders private constructor(private val session: Session) {

    @Suppress("UNCHECKED_CAST")
    @Throws(IllegalAccessException::class, InstantiationException::class)
    fun <T : BaseRepository> get(modelClass: Class<T>): T {
        // Locking on the session shares the lock with Session.clear, so a clear never interleaves
        // with a lookup or a create.
        synchronized(session) {
            // newInstance runs inside the lock, so a slow constructor holds up every other lookup
            // on this session.
            return session.repositories.getOrPut(modelClass.name) { modelClass.newInstance() } as T
        }
    }

    companion object {
        fun of(session: Session): RepositoryProviders = RepositoryProviders(session)
    }
}
