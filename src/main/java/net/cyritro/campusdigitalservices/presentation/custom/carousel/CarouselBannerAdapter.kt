/*
 * Binds campus banners into carousel item views: each view shows the banner's name, loads its
 * image with Glide, and sends image taps to the listener. At construction the adapter registers
 * itself with the owner's lifecycle. On ON_DESTROY it sets a flag and unregisters, and from then
 * on binding still sets the text and the click handler but starts no image load.
 */
package net.cyritro.campusdigitalservices.presentation.custom.carousel

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.target.Target
import net.cyritro.campusdigitalservices.data.model.advertisements.CampusDigitalBanner
import net.cyritro.campusdigitalservices.databinding.CampusServiceTemplateBannerItemBinding
import net.cyritro.campusdigitalservices.presentation.common.RVAdapterBaseHolder
import net.cyritro.campusdigitalservices.presentation.common.RecyclerViewAdapterBase
import net.cyritro.campusdigitalservices.presentation.utils.isActivityDestroyed

class CarouselBannerAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val listener: CarouselBanner.OnItemClickListener
) : RecyclerViewAdapterBase<CampusDigitalBanner, CampusServiceTemplateBannerItemBinding>(), LifecycleEventObserver {
    private var isViewDestroyed = false

    private fun onDestroy() {
        isViewDestroyed = true
        lifecycleOwner.lifecycle.removeObserver(this)
    }

    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_DESTROY -> onDestroy()
            else -> Unit
        }
    }

    /**
     * Returning false for every pair makes any comparison through these callbacks treat each
     * banner as a different item with changed content.
     */
    override var areItemsTheSame = { _: CampusDigitalBanner, _ : CampusDigitalBanner -> false }
    override var areContentsTheSame = { _: CampusDigitalBanner, _ : CampusDigitalBanner -> false }

    override fun onBindViewHolder(
        holder: RVAdapterBaseHolder<CampusServiceTemplateBannerItemBinding>,
        position: Int,
        binding: CampusServiceTemplateBannerItemBinding,
        bean: CampusDigitalBanner
    ) {

        binding.tvBannerName.text = bean.name

        // Loads are skipped once the owner is destroyed or the activity reports itself destroyed,
        // because Glide rejects requests tied to a destroyed activity.
        if (!holder.itemView.context.isActivityDestroyed() && !isViewDestroyed) {
            Glide.with(holder.itemView)
                .load(bean.imageUrl)
                .skipMemoryCache(true)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .format(DecodeFormat.PREFER_ARGB_8888)
                .into(binding.bannerImage)
        }

        // The listener is set again on every bind, so a recycled view reports the banner it
        // currently shows.
        binding.bannerImage.setOnClickListener {
            listener.onItemClick(bean)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RVAdapterBaseHolder<CampusServiceTemplateBannerItemBinding> {
        val binding = CampusServiceTemplateBannerItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return RVAdapterBaseHolder(binding)
    }

}
