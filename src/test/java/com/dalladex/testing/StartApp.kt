/*
 * Runs the app from its launcher against the stub back end and polls the screen's texts until the
 * first screen holds steady with a catalogue concert and the onboarding close button on it. It
 * prints that screen, closes the onboarding through AppRun, prints again and saves an image of the
 * decor view. Under native graphics the image is a real draw into a bitmap. Otherwise paint walks
 * the view tree and redraws backgrounds, image frames and texts with AWT, recursing into groups
 * through clipped copies of the graphics.
 */
package com.dalladex.testing

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import com.dalladex.R
import java.awt.Color
import java.awt.Font
import java.awt.Graphics2D
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import org.json.JSONObject
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.config.ConfigurationRegistry

/**
 * The README's start command (`mvn -B test -Dtest=StartApp`): with the stub back end started, the app runs from its
 * launcher ([AppRun.start]) to MainActivity's first screen and waits for the stub catalogue's concerts on the
 * dashboard. It prints the texts on that screen; a user's tap closes the first start's onboarding overlay, and the
 * dashboard's texts are printed and its screenshot is written to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    /**
     * As a class rule the server is up and dch.backend is set before the test method calls
     * AppRun.start.
     */
    companion object {
        @ClassRule
        @JvmField
        val server = StubServer()
    }

    @Test
    fun start() {
        val main = AppRun.start()
        val root = main.window.decorView
        // The expected titles are read from stubs/server/catalogue.json, relative to the working
        // directory.
        val concerts = JSONObject(File("stubs/server/catalogue.json").readText()).getJSONArray("concerts")
        val titles = (0 until concerts.length()).map { concerts.getJSONObject(it).getString("title") }
        // The first screen is there once it shows a catalogue concert and the first start's onboarding overlay with its
        // close button (the overlay's controls come in after its opening animation), and has not changed for half a second.
        val close = "[" + main.getString(R.string.DCH_button_close) + "]"
        var last = emptyList<String>()
        var unchanged = 0
        AppRun.waitFor {
            val now = AppRun.screen(root).map { it.first }
            // unchanged counts consecutive polls with identical texts, and any change resets it to
            // 0; with one steady list, 25 is reached on the 26th poll.
            unchanged = if (now == last) unchanged + 1 else 0
            last = now
            unchanged >= 25 && now.any { it in titles } && close in now
        }
        // The fragment in mainContentContainer heads the printout by its simple class name; if
        // there is none, it prints "null".
        print("First screen", main.supportFragmentManager.findFragmentById(R.id.mainContentContainer), AppRun.screen(root))

        AppRun.closeOnboarding(main)
        print("Onboarding closed", main.supportFragmentManager.findFragmentById(R.id.mainContentContainer), AppRun.screen(root))
        val png = File("target/start-screen.png")
        // The graphics mode in force for this test decides whether views can really render into a
        // bitmap.
        if (ConfigurationRegistry.get(GraphicsMode.Mode::class.java) == GraphicsMode.Mode.NATIVE) {
            // The root must already be laid out, since createBitmap rejects a zero width or
            // height.
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            // PNG is lossless, so the quality argument of 100 does not change the output.
            png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        } else {
            // Robolectric's legacy graphics draw nothing: the screen's views are painted from their bounds, background
            // colours, images (grey frames) and texts.
            val image = BufferedImage(root.width, root.height, BufferedImage.TYPE_INT_RGB)
            paint(root, image.createGraphics())
            ImageIO.write(image, "png", png)
        }
        println("Screenshot (${root.width}x${root.height}): ${png.absolutePath}")
    }

    /**
     * Only the text of each pair is printed, and blank texts are dropped; the bounds serve paint
     * alone.
     */
    private fun print(title: String, screen: Any?, texts: List<Pair<String, Rect>>) {
        println("== $title: ${screen?.javaClass?.simpleName}")
        texts.filter { it.first.isNotBlank() }.forEach { println("  ${it.first}") }
    }

    private fun paint(view: View, g: Graphics2D) {
        // INVISIBLE and GONE views are skipped together with their whole subtree.
        if (view.visibility != View.VISIBLE) return
        val b = AppRun.bounds(view)
        (view.background as? ColorDrawable)?.let { g.color = Color(it.color, true); g.fillRect(b.left, b.top, b.width(), b.height()) }
        // RootForTest is tested before ViewGroup, so a Compose root is drawn from AppRun.screen's
        // texts in white at 14 and its child views are never walked.
        when (view) {
            is RootForTest -> AppRun.screen(view).forEach { (text, at) -> text(g, text, at, android.graphics.Color.WHITE, 14f) }
            is TextView -> text(g, view.text.toString(), b, view.currentTextColor, view.textSize)
            is ImageView -> { g.color = Color.GRAY; g.drawRect(b.left, b.top, b.width() - 1, b.height() - 1) }
            is ViewGroup -> {
                // A copy is clipped so the clip applies only to this group's children, while
                // siblings still paint with g; nested groups intersect their clips.
                val inside = g.create() as Graphics2D
                inside.clipRect(b.left, b.top, b.width(), b.height())
                (0 until view.childCount).forEach { paint(view.getChildAt(it), inside) }
            }
        }
    }

    private fun text(g: Graphics2D, text: String, at: Rect, color: Int, size: Float) {
        // The text size in pixels is truncated and clamped to 8..24: 42.0 gives 24 and 5.5 gives
        // 8.
        g.font = Font(Font.SANS_SERIF, Font.PLAIN, size.toInt().coerceIn(8, 24))
        g.color = Color(color, true)
        // drawString takes the baseline as y, so the ascent is added to put the tops of the glyphs
        // at at.top.
        g.drawString(text, at.left.toFloat(), at.top + g.fontMetrics.ascent.toFloat())
    }
}
