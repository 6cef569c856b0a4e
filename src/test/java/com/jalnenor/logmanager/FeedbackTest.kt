package com.jalnenor.logmanager

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import cn.com.jalnenor.neutal.MainActivity
import cn.com.jalnenor.testing.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.ApiServer
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress

class FeedbackTest : AppTest() {

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * type sets the text directly, with no keyboard.
     */
    private fun fill(text: String, contact: String) {
        type(R.id.et_feedback_text, text)
        type(R.id.et_feedback_phone, contact)
    }

    /** J40: from the Mine tab, an empty text is refused; text, contact and a picked picture reach the server. */
    @Test
    fun feedbackFromMineIsSent() {
        signIn()
        phone.launch()
        assertTrue(phone.await({ phone.front() is MainActivity }, 10000))
        click(cn.com.jalnenor.neutal.R.id.tv_mine)
        click(cn.com.jalnenor.module_user.R.id.cl_feedback)
        phone.run(300)
        val log = phone.front() as LogActivity

        // Tapped with empty text first: this must be refused with a toast.
        click(R.id.layout_submit)
        assertEquals(app.getString(R.string.input1), lastToast())

        fill("The camera drops off", "13800000000")
        click(R.id.layout_add_feedback)
        phone.run(300)
        // The picker intent names no component, so it lands in outside, as its last entry.
        val picker = phone.outside.last()
        assertEquals(Intent.ACTION_GET_CONTENT, picker.action)
        // The URI is registered below so that reading it returns the JPEG bytes.
        val uri = Uri.parse("content://com.android.providers.media.documents/document/image%3A7")
        // An 8 by 8 JPEG made in memory. Its byte length is compared with the uploaded file, so
        // the bytes must be sent unchanged.
        val jpeg = ByteArrayOutputStream().also {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }.toByteArray()
        shadowOf(app.contentResolver).registerInputStreamSupplier(uri) { jpeg.inputStream() }
        // No picker app exists, so the pick result is delivered by hand.
        shadowOf(log).receiveResult(picker, Activity.RESULT_OK, Intent().setData(uri))
        assertTrue(phone.await({ view<View>(R.id.photo_feed_recycler_view).visibility == View.VISIBLE }, 5000))

        click(R.id.layout_submit)
        // A successful send closes the feedback screen and returns to MainActivity.
        assertTrue(phone.await({ phone.front() is MainActivity }, 10000))
        assertEquals(app.getString(R.string.input7), lastToast())
        // single() requires exactly one feedback, so the refused first tap must have sent nothing.
        val sent = ApiServer.feedbacks().single()
        assertEquals("The camera drops off", sent.fields["feedbackContent"])
        assertEquals("13800000000", sent.fields["contactInfo"])
        assertEquals(listOf(jpeg.size), sent.files.map { it.size })
    }

    /** J40: when the feedback server answers with an error status, the failure is shown and the screen stays. */
    @Test
    fun refusedFeedbackKeepsScreen() {
        // Opened directly, with no sign-in.
        val log = phone.start(Intent(app, LogActivity::class.java))
        // The seeded server stops to free the feedback port. A server answering 500 to every
        // request then binds it.
        server.stop()
        val refusing = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), ApiServer.FEEDBACK_PORT), 0)
        // The body is read fully before answering so the client can finish sending. A length of -1
        // means no response body.
        refusing.createContext("/") { ex -> ex.requestBody.readAllBytes(); ex.sendResponseHeaders(500, -1); ex.close() }
        refusing.start()
        try {
            fill("The camera drops off", "13800000000")
            click(R.id.layout_submit)
            assertTrue(phone.await({ lastToast() == app.getString(R.string.input3) }, 10000))
            assertTrue(phone.front() === log && !log.isFinishing)
        } finally {
            // stop(0) closes at once. The seeded server is started again so the @After stop has a
            // server to stop.
            refusing.stop(0)
            server = ApiServer.start("stubs/standin/seed.json")
        }
    }
}
