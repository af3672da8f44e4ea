package com.obraren.muthoot.mvvm.koin.ui.main

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar

import androidx.appcompat.app.AppCompatActivity

import com.obraren.muthoot.mvvm.koin.ui.home.TestHomeFragment

/**
 * Host of TestHomeFragment. There is no layout file: the fragment goes into the window's content
 * frame and a centred progress spinner is laid over it while a request runs.
 */
class MvvmMainActivity : AppCompatActivity() {
    /**
     * Set in onCreate; a call to showProgress before that throws.
     */
    private lateinit var progressBar: ProgressBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        progressBar = ProgressBar(this)
        // Hidden until a request starts, so nothing shows at launch.
        progressBar.visibility = View.GONE
        // Goes into the content frame; Gravity.CENTER centres it there.
        addContentView(progressBar, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))

        // The content frame keeps its id across recreation, so a restored fragment finds it again.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(android.R.id.content, TestHomeFragment.newInstance())
                .commit()
        }
    }

    fun showProgress() {
        // The fragment's view is added to the same frame after the spinner, so without this it
        // would draw over it.
        progressBar.bringToFront()
        progressBar.visibility = View.VISIBLE
    }

    fun hideProgress() {
        progressBar.visibility = View.GONE
    }

    fun updateToolBarTitle(title: String) {
        setTitle(title)
        // Null when the theme gives no action bar; then only the window title changes.
        supportActionBar?.title = title
    }
}
