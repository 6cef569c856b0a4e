package com.jalnenor.repository

import com.jalnenor.repository.base.BaseRepository
import com.jalnenor.repository.base.RepositoryProviders
import com.jalnenor.repository.repository.RepositoryFactory
import com.jalnenor.repository.session.AccountSessionManager
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test

class RepositoryTest {

    class Devices : BaseRepository()

    /** J43: a session hands out one repository per class; another account gets a new session and the old one is cleared. */
    @Test
    fun sessionsKeepTheirRepositories() {
        /**
         * With no account, the app session gives the same instance for a class on every call.
         */
        val shared = RepositoryFactory.createByAppSession(Devices::class.java)
        assertSame(shared, RepositoryFactory.createByAppSession(Devices::class.java))

        /**
         * Creating a session again with the same number keeps its repositories. A new number
         * replaces it and clears the old session's repositories.
         */
        AccountSessionManager.createNewSession("13800000000")
        val old = AccountSessionManager.accountSession
        val mine = RepositoryFactory.createByAccountSession(Devices::class.java)
        assertNotSame(shared, mine)
        AccountSessionManager.createNewSession("13800000000")
        assertSame(mine, RepositoryFactory.createByAccountSession(Devices::class.java))

        AccountSessionManager.createNewSession("13900000000")
        assertNotSame(mine, RepositoryFactory.createByAccountSession(Devices::class.java))
        assertNotSame(mine, RepositoryProviders.of(old).get(Devices::class.java))
    }
}
