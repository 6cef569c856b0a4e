/*
 * The session shared across the whole app.
 */
package com.jalnenor.repository.session

import com.jalnenor.repository.base.Session

class AppSession : Session()
