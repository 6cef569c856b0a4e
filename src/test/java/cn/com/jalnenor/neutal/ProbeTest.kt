package cn.com.jalnenor.neutal

import cn.com.jalnenor.testing.AppTest
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import standin.ApiServer

class ProbeTest : AppTest() {

    /** J43: testHttp1 posts the raw body of the server's root; testHttp2 asks a code for "111" and posts the answer. */
    @Test
    fun probesPostTheServersAnswers() {
        // The model runs with no screen. await drives the looper so the value posted from the
        // network thread can arrive.
        val model = MainModel()
        model.testHttp1()
        assertTrue(phone.await({ model.singleLiveEvent.value == "stand-in cloud server\n" }, 10000))
        model.testHttp2()
        assertTrue(phone.await({ model.singleLiveEvent.value == "ok" }, 10000))
        assertNotNull(ApiServer.lastCode("111"))
    }
}
