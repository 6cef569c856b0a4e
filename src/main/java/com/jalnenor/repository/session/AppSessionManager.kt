/*
 * Holds the single app session, created once and never reassigned.
 */
package com.jalnenor.repository.session

object AppSessionManager {

    val appSession = AppSession()
}
