/*
 * A session keyed by account id.
 */
package com.jalnenor.repository.session

import com.jalnenor.repository.base.Session

class AccountSession(val accountId: String) : Session()
