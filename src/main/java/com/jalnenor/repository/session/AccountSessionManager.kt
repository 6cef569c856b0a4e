/*
 * Keeps the current account session, starting as a visitor session.
 */
package com.jalnenor.repository.session

object AccountSessionManager {

    private const val VISITOR = "visitor"

    var accountSession =  AccountSession(VISITOR)

    /**
     * The same id keeps the existing session, while a different id clears the old one before
     * replacing it.
     */
    fun createNewSession(accountId : String){
        //clear cache
        if(accountSession.accountId != accountId){
            accountSession.clear()
            accountSession = AccountSession(accountId)
        }
    }
}
