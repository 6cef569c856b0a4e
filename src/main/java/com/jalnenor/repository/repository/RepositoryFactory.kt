/*
 * Builds repository instances by asking RepositoryProviders for one bound to either the app-wide
 * session or the current account session.
 */
package com.jalnenor.repository.repository

import com.jalnenor.repository.base.BaseRepository
import com.jalnenor.repository.base.RepositoryProviders
import com.jalnenor.repository.session.AccountSessionManager
import com.jalnenor.repository.session.AppSessionManager

object RepositoryFactory{

    @Throws(IllegalAccessException::class, InstantiationException::class)
    fun <T : BaseRepository> createByAppSession(modelClass: Class<T>): T {
        return RepositoryProviders.of(AppSessionManager.appSession).get(modelClass)
    }

    @Throws(IllegalAccessException::class, InstantiationException::class)
    fun <T : BaseRepository> createByAccountSession(modelClass: Class<T>): T {
        return RepositoryProviders.of(AccountSessionManager.accountSession).get(modelClass)
    }

}
