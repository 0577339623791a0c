/*
 * Shows a web page under a header whose title comes from navigation arguments. Back and close are
 * routed through the page history and the navigation controller. onCreateView builds the base
 * view, paints its background and copies the arguments into fields. configureHeader defers the
 * header setup with post, and onResume recolors the status bar each time the screen returns.
 */
package net.cyritro.campusdigitalservices.presentation.ui.termscondition

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.cyritro.campusdigitaluiresources.view.cdheader.CampusDigitalHeader
import header.HeaderListener
import net.cyritro.campusdigitalservices.R
import net.cyritro.campusdigitalservices.presentation.utils.setStatusBarWithColor
import webview.WebFragment

class ThanYouPageWebFragment : WebFragment() {
    private val args: ThanYouPageWebFragmentArgs by navArgs()
    private var url: String? = null
    private var title: String? = null

    override fun configureHeader() {

        // requireView throws if the view does not exist, and the posted block reads title when it
        // runs rather than when configureHeader is called.
        requireView().post {
            val headerView = requireView().findViewById<CampusDigitalHeader>(R.id.template_base_web_view_header)
            headerView.setupHeader(
                title.orEmpty(),
                object : HeaderListener {
                    override fun onClickBack() {
                        // Back steps through the page history first and leaves the screen only
                        // when webViewGoBack reports false.
                        if (!webViewGoBack()) {
                            findNavController().navigateUp()
                        }
                    }
                    // Close skips the page history and always leaves.
                    override fun onClickClose() {
                        findNavController().navigateUp()
                    }
                },
                null,
                true
            )
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        view.setBackgroundColor(
            ContextCompat.getColor(requireContext(), R.color.template_background_color)
        )
        url = args.argUrl
        title = args.argTitle
        return view
    }

    override fun onResume() {
        super.onResume()
        setStatusBarWithColor(resources.getColor(R.color.services_background_color, null), true)
    }
}
