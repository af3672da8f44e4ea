/*
 * Home screen fragment that registers itself as the HomeViewModel navigator, sets the host's
 * toolbar title, shows the host's progress and requests rejected cases. Koin supplies the view
 * model and an OtherHihi instance. The host context is captured in onAttach and cast to
 * MvvmMainActivity, so under any other host the title and progress calls do nothing.
 */
package com.obraren.muthoot.mvvm.koin.ui.home

import android.content.Context
import android.os.Bundle

import com.base.BaseFragment
import com.obraren.muthoot.R
import com.obraren.muthoot.databinding.FragmentHomeBinding
import com.obraren.muthoot.mvvm.koin.ui.main.MvvmMainActivity
import com.obraren.muthoot.mvvm.koin.ui.other.OtherHihi

import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel

class TestHomeFragment : BaseFragment<FragmentHomeBinding, HomeViewModel?>(), HomeNavigator {
    /**
     * This field is set in onAttach, and reading it before attach throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mContext: Context
    private val homeViewModel: HomeViewModel by viewModel()
    private val otherHihi: OtherHihi by inject()

    override fun getBindingVariable(): Int = 1
    override fun getLayoutId(): Int  = R.layout.fragment_home
    override fun getViewModel(): HomeViewModel = homeViewModel

    /**
     * The navigator is assigned before getRejectedCase so that the view model's hideProgress
     * callbacks reach this fragment. The request sends "7" as type and "2" as userId.
     */
    override fun updateUI(savedInstanceState: Bundle?) {
        viewModel.navigator = this
        updateTitle()
        (mContext as? MvvmMainActivity)?.showProgress()
        viewModel.getRejectedCase("7","2")
    }

    override fun hideProgress() {
        (mContext as? MvvmMainActivity)?.hideProgress()
    }

    fun updateTitle() {
        val activity = mContext as? MvvmMainActivity
        if (activity != null) {
            activity.updateToolBarTitle(getString(R.string.applicant))
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    companion object {
        /**
         * Attaches an empty arguments Bundle, and this class reads no arguments from it.
         */
        fun newInstance(): TestHomeFragment {
            val args = Bundle()
            val fragment = TestHomeFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
