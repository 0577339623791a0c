/*
 * Shows a horizontally paged banner carousel with one filling progress indicator per page, and
 * loads its banners through a view model scoped to this view's own ViewModelStore. Construction
 * only inflates the layout; build must then run to attach a Lifecycle, set the listener, create
 * the indicator animator, observe the view model's LiveData and start the requests. When banner
 * data arrives, setFilterWithCurrentList filters the shared list by the current filter and
 * initBanner either hides the view or joins, sorts and binds the banners. Autoplay runs on a
 * main-looper Handler that advances pages by fake-drag animation while a ValueAnimator fills the
 * current tab, and touches and lifecycle pause, resume and destroy stop or restart both.
 */
package net.cyritro.campusdigitalservices.presentation.custom.carousel

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import net.cyritro.campusdigitalservices.R
import net.cyritro.campusdigitalservices.data.manager.ServicesConfigurationManager
import net.cyritro.campusdigitalservices.data.model.advertisements.CampusDigitalBanner
import net.cyritro.campusdigitalservices.data.model.advertisements.CampusDigitalBannersList
import net.cyritro.campusdigitalservices.domain.error.GetBannersListError
import net.cyritro.campusdigitalservices.domain.error.GetUserSantanderBenefitsError
import net.cyritro.campusdigitalservices.presentation.ui.termscondition.EndProfileNavigationMode
import net.cyritro.campusdigitalservices.presentation.ui.termscondition.LegalTermsType
import net.cyritro.campusdigitalservices.presentation.ui.termscondition.TermsConditionNavigation
import net.cyritro.campusdigitalservices.templateinit.CampusDigitalServices
import net.cyritro.campusdigitalservices.templateinit.listener.BannerListener
import net.cyritro.campusdigitalservices.templateinit.listener.CloseBannerContentListener
import net.cyritro.campusdigitalservices.utils.UserObservable
import net.cyritro.campusdigitalservices.viewmodel.GetAdvertisementsViewModel
import provider.HttpClientProvider

/**
 * Being its own ViewModelStoreOwner scopes advertisementsViewModel to this view, and onDestroy
 * clears that store; as a LifecycleEventObserver it turns resume, pause and destroy into timer and
 * cleanup calls.
 */
class CarouselBanner : RelativeLayout, LifecycleEventObserver, ViewModelStoreOwner {

    private lateinit var viewPager: ViewPager2
    private lateinit var indicatorTabLayout: TabLayout
    /**
     * Stays null until initBanner first binds data, and startTimer refuses to autoplay while it is
     * null.
     */
    private var carouselBannerAdapter: CarouselBannerAdapter? = null
    /**
     * Set by build before any LiveData observer is registered, because the error and metrics
     * observers call onTokenExpired on it and the adapter click handler passes it on.
     */
    private lateinit var carouselBannerListener: BannerListener
    private var closeBannerContentListener: CloseBannerContentListener? = null
    private var carouselBannerVisibilityListener: CarouselBannerVisibilityListener? = null
    private var carouselBannerRequestStatusObserver: CarouselBannerRequestStatusObserver? = null

    /**
     * Created by initIndicatorAnimator during build; stopTimer and onPause check isInitialized,
     * but startIndicatorProgress uses it directly, so page selection before build cannot be
     * handled.
     */
    private lateinit var animatorIndicatorProgress: ValueAnimator

    /**
     * Wraps the Lifecycle passed to build; every LiveData observer and the adapter are bound to
     * it.
     */
    private lateinit var lifecycleOwner: LifecycleOwner
    private lateinit var mViewModelStore: ViewModelStore

    /**
     * Set once this instance observes its lifecycle, so a second build adds no second observer;
     * onDestroy resets it.
     */
    private var lifecycleObserverIsAdded: Boolean = false

    /**
     * Updated from the user benefits LiveData; it decides the join order in concatArrays, whether
     * filterBannerList keeps register banners, and whether empty lists hide the carousel.
     */
    private var userHasTerms: Boolean = false
    /**
     * initBanner binds the adapter only while this is true; setData sets it from whether the lists
     * are empty.
     */
    private var canVisible: Boolean = true

    /**
     * Mirrors the size of allCampusDigitalBannerListToShow as set in setData; moveCarousel wraps
     * at it, startTimer needs it above 1, and setIndicatorWidth divides the tab strip width by it.
     */
    private var bannerListSize = 0
    private var allCampusDigitalBannerListToShow: ArrayList<CampusDigitalBanner> = ArrayList()
    /**
     * Read by filterBannerList and concatArrays each time data is applied, so changing it alone
     * redraws nothing.
     */
    private var filter: BannerFilters = BannerFilters.ALL

    /**
     * Filled only while empty, so it keeps the register banners of the first list that initBanner
     * does not hide.
     */
    private var benefitsCampusDigitalBannerList: ArrayList<CampusDigitalBanner> = ArrayList()
    /**
     * Built on first access, which build triggers; ViewModelProvider(this) stores it in this
     * view's store, so later accesses get the same instance until onDestroy clears the store.
     */
    private val advertisementsViewModel: GetAdvertisementsViewModel by lazy {
        val client = HttpClientProvider.provideGetAdvertisementsHttpClient(null, context.applicationContext)
        val factory = GetAdvertisementsViewModel.AdvertisementsViewModelFactory(client)
        ViewModelProvider(this, factory).get(GetAdvertisementsViewModel::class.java)
    }

    /**
     * Read by startTimer on every start, but by initIndicatorAnimator only once inside build.
     */
    private var isAutoPlay = true
    /**
     * Dwell time in milliseconds, also the indicator fill duration; with the defaults, ticks after
     * the first come every 5000 + 300 = 5300 ms.
     */
    private var timeFixedBanner: Long = 5000L
    /**
     * Duration in milliseconds of the fake-drag slide between pages.
     */
    private var timeChangeBanner: Long = 300L

    /**
     * Bound to the main looper so ticks touch ViewPager2 and the animators on the UI thread.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * Each run moves one page and reschedules itself inside moveCarousel, so a single post keeps
     * autoplay going until stopTimer removes it.
     */
    private val runnable: Runnable = object : Runnable {
        override fun run() {
            try {
                moveCarousel(this)
            } catch (e: IllegalStateException) {
                // Retries once after ending any stuck fake drag; an exception from the retry is
                // not caught here.
                if (viewPager.isFakeDragging)
                    viewPager.endFakeDrag()
                moveCarousel(this)
            }
        }
    }

    /**
     * Fires for autoplay moves and user swipes alike: earlier tabs are shown full, the selected
     * tab and later tabs empty, then the selected tab starts filling again.
     */
    private val mOnPageChangeCallback: ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            setIndicatorProgressRange(position)
            startIndicatorProgress()
        }
    }

    /**
     * JvmOverloads produces the constructors used for inflation from XML; only the layout is set
     * up here, and build is still required.
     */
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
    ) : super(context, attrs, defStyle) {
        initView()
    }

    /**
     * When user info arrives after the banner list is loaded, the list is filtered again so order
     * and hiding follow the new terms state; before that, only userHasTerms is stored.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun liveUserInf() {
        advertisementsViewModel.liveUserSantanderBenefits.observe(lifecycleOwner) {
            userHasTerms = it.userSantanderBenefits.userHasTerms()

            if (advertisementsViewModel.isDataBannerListInitiated) {
                setFilterWithCurrentList(filter)
                carouselBannerAdapter?.notifyDataSetChanged()
            }
        }
    }

    private fun liveUserInfFailure() {
        // Any benefits error hides the carousel; only AccessDenied also reports an expired token.
        advertisementsViewModel.liveUserSantanderBenefitsError.observe(lifecycleOwner) {
            hideCarouselView()
            if (it is GetUserSantanderBenefitsError.AccessDenied) {
                carouselBannerListener.onTokenExpired()
            }
        }
    }

    private fun liveDataBannerList() {
        // The emitted value is not read: the list is taken again from BannerListObservers inside
        // setFilterWithCurrentList, after the request status observer hears the request finished.
        advertisementsViewModel.liveDataBannerListMediatorLiveData.observe(lifecycleOwner) {
            carouselBannerRequestStatusObserver?.onBannerRequestFinished()
            setFilterWithCurrentList(filter)
        }
    }

    private fun liveAdvertisementsFailure() {
        // Any banner list error hides the carousel; only AccessDenied also reports an expired
        // token.
        advertisementsViewModel.liveAdvertisementsError.observe(lifecycleOwner) {
            hideCarouselView()
            if (it is GetBannersListError.AccessDenied) {
                carouselBannerListener.onTokenExpired()
            }
        }
    }


    private fun liveSendBannerMetrics() {
        // Every emission, whatever its value, is reported as an expired token.
        advertisementsViewModel.liveSentBannerMetrics.observe(lifecycleOwner) {
            carouselBannerListener.onTokenExpired()
        }
    }

    private fun liveSendBannerGetAnalytics() {
        // Every emission, whatever its value, is reported as an expired token.
        advertisementsViewModel.liveSendBannerGetAnalytics.observe(lifecycleOwner) {
            carouselBannerListener.onTokenExpired()
        }
    }

    /**
     * forceRefresh is false from build and true from both refresh methods; the started callback
     * comes after the view model call returns.
     */
    private fun getAdvertisements(forceRefresh: Boolean) {
        advertisementsViewModel.getAdvertisements(
            forceRefresh,
            ServicesConfigurationManager.getReadInstance(context)
        )
        carouselBannerRequestStatusObserver?.onBannerRequestStarted()
    }

    /**
     * Runs from MIN_PROGRESS to MAX_PROGRESS over the dwell time, so a tab fills exactly while its
     * page stays; with autoplay off the duration is 0 and a started fill jumps straight to full.
     */
    private fun initIndicatorAnimator() {
        animatorIndicatorProgress = ValueAnimator.ofFloat(CarouselIndicatorProgress.MIN_PROGRESS, CarouselIndicatorProgress.MAX_PROGRESS)
        if (isAutoPlay) {
            animatorIndicatorProgress.duration = timeFixedBanner
        } else {
            animatorIndicatorProgress.duration = 0
        }
        animatorIndicatorProgress.interpolator = AccelerateDecelerateInterpolator()
    }

    private fun hideCarouselView() {
        // The listener hears GONE before the view changes, and the timer stops so a hidden
        // carousel posts no more ticks.
        carouselBannerVisibilityListener?.onVisibility(GONE)
        // Set here and in setData. visibleCarouselView does not reset it.
        canVisible = false
        visibility = GONE
        stopTimer()
    }

    private fun visibleCarouselView() {
        carouselBannerVisibilityListener?.onVisibility(VISIBLE)
        visibility = VISIBLE
    }

    private fun initAdapter() {
        // Created once, as initBanner checks for null; later lists only replace its data.
        carouselBannerAdapter = CarouselBannerAdapter(
            lifecycleOwner,
            object : OnItemClickListener {
                override fun onItemClick(campusDigitalBanner: CampusDigitalBanner) {
                    // Banners with an empty id or the id "custom_banner_id" open their content but
                    // send no metric.
                    if (campusDigitalBanner.bannerId.isNotEmpty() && campusDigitalBanner.bannerId != "custom_banner_id")
                        advertisementsViewModel.sendBannerMetric(campusDigitalBanner.bannerId)

                    TermsConditionNavigation.setEndProfileNavigationMode(
                        EndProfileNavigationMode.CLOSE_TERMS_CONDITION_CONTAINER
                    )

                    CampusDigitalServices.instance.showBannerContent(
                        campusDigitalBanner,
                        carouselBannerListener,
                        closeBannerContentListener
                    )
                }
            })

        viewPager.adapter = carouselBannerAdapter
        viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        // One tab per adapter item, each holding a CarouselIndicatorProgress;
        // setIndicatorProgressRange and startIndicatorProgress rely on that custom view type.
        TabLayoutMediator(
            indicatorTabLayout,
            viewPager
        ) { tab, _ -> tab.setCustomView(CarouselIndicatorProgress(context)) }.attach()
        viewPager.registerOnPageChangeCallback(mOnPageChangeCallback)
    }

    /**
     * Splits the strip width equally, for example 900 px over 3 banners gives 300 px per tab, and
     * gives each tab half the padding dimension on each side, so neighbours are a full dimension
     * apart; it assumes the TabLayout's first child is the LinearLayout holding the tabs.
     */
    private fun setIndicatorWidth(tabLayout: TabLayout) {
        val subtitleTabGroup = tabLayout.getChildAt(0) as LinearLayout
        val subtitleTabGroupSize = subtitleTabGroup.childCount

        for (i in 0 until subtitleTabGroupSize) {
            val tab: LinearLayout = subtitleTabGroup.getChildAt(i) as LinearLayout
            if (tab.width == 0)
                tab.measure(0, 0)
            val params = tab.layoutParams as LinearLayout.LayoutParams
            params.width = tabLayout.width / bannerListSize
            tab.layoutParams = params
            tab.invalidate()

            tab.setPadding(
                context.resources.getDimensionPixelOffset(R.dimen.carousel_ad_dotsIndicatorView_padding) / 2,
                0,
                context.resources.getDimensionPixelOffset(R.dimen.carousel_ad_dotsIndicatorView_padding) / 2,
                0
            )
        }
    }

    /**
     * The ViewModelStore is made here, before build, so the lazy view model finds a store on first
     * access.
     */
    private fun initView() {
        inflate(context, R.layout.campus_service_template_banner_slider, this)

        viewPager = findViewById(R.id.viewpager_carousel)
        indicatorTabLayout = findViewById(R.id.dotsIndicatorView)
        mViewModelStore = ViewModelStore()
    }

    /**
     * A press pauses autoplay and empties the current tab; release, cancel or outside restart the
     * dwell and the fill from zero. The event is always passed on, so paging and clicks still
     * work.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP, MotionEvent.ACTION_OUTSIDE -> startTimer()
            MotionEvent.ACTION_DOWN -> {
                stopTimer()
                setIndicatorProgressRange(viewPager.currentItem)
            }
            else -> {

            }
        }

        return super.dispatchTouchEvent(event)
    }

    /**
     * With 3 banners the order is 0, 1, 2, then a jump back to 0; the wrap uses
     * setSafelyCurrentItem without animation, every other step slides.
     */
    private fun moveCarousel(runnable: Runnable) {
        if (viewPager.isFakeDragging)
            viewPager.endFakeDrag()

        val currentItem = viewPager.currentItem

        if (currentItem == bannerListSize - 1) {
            setSafelyCurrentItem(viewPager, 0)
        } else {
            slowSpeedSetCurrentItem(viewPager, currentItem + 1)
        }
        // Waits for the dwell plus the slide time, so the next dwell starts once the slide ends.
        mHandler.postDelayed(runnable, timeFixedBanner + timeChangeBanner)
    }

    /**
     * cancel calls the tab listener, which empties the current tab; end then finishes the animator
     * with no tab attached.
     */
    private fun stopTimer() {
        if (::animatorIndicatorProgress.isInitialized) {
            animatorIndicatorProgress.cancel()
            // Without its tab, so that ending it does not fill the tab that cancel emptied.
            animatorIndicatorProgress.removeAllUpdateListeners()
            animatorIndicatorProgress.end()
        }
        viewPager.endFakeDrag()
        mHandler.removeCallbacks(runnable)
        // Also drops anything else posted to this handler, including a tick that moveCarousel has
        // just rescheduled.
        mHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Stopping first keeps only one tick pending when starts overlap, such as resume followed by a
     * touch release; fewer than two banners or no adapter only stops.
     */
    private fun startTimer() {
        if (isAutoPlay && carouselBannerAdapter != null && bannerListSize > 1) {
            stopTimer()
            setIndicatorProgressRange(viewPager.currentItem)
            startIndicatorProgress()
            // The first tick waits only timeFixedBanner because no slide comes before it; later
            // ticks add timeChangeBanner in moveCarousel.
            mHandler.postDelayed(runnable, timeFixedBanner)
        } else {
            stopTimer()
        }
    }

    /**
     * Slides by fake drag instead of setCurrentItem so the slide lasts timeChangeBanner;
     * ViewPager2 settles on the nearest page once the drag ends.
     */
    private fun slowSpeedSetCurrentItem(viewPager: ViewPager2, position: Int) {
        if (viewPager.isFakeDragging)
            viewPager.endFakeDrag()
        try {

            val interpolator = AccelerateDecelerateInterpolator()
            val pxToDrag = if (viewPager.orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
                // The distance is one page per step, for example 1080 px wide going from page 1 to
                // 2 gives 1080 px.
                viewPager.width * (position - viewPager.currentItem)
            } else {
                viewPager.height * (position - viewPager.currentItem)
            }

            var previousValue = 0

            val animator = ValueAnimator.ofInt(0, pxToDrag)

            animator.addUpdateListener { valueAnimator ->

                val currentValue = valueAnimator.animatedValue as Int
                // The animator reports the total so far, so only the change since the last frame
                // is dragged; frames at 0, 400 and 1080 drag 400 then 680.
                val currentPxToDrag = (currentValue - previousValue).toFloat()
                // ViewPager2 drags toward the next page for negative offsets in horizontal
                // left-to-right layouts, hence the sign flip.
                viewPager.fakeDragBy(-currentPxToDrag)
                previousValue = currentValue
            }
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // The fake drag opens when the animation starts and closes on end or cancel,
                    // so any finish of the animator leaves no drag open.
                    viewPager.beginFakeDrag()
                }

                override fun onAnimationEnd(animation: Animator) {
                    viewPager.endFakeDrag()
                }

                override fun onAnimationCancel(animation: Animator) {
                    viewPager.endFakeDrag()
                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            })
            animator.interpolator = interpolator
            animator.duration = timeChangeBanner
            animator.start()
        } catch (e: IllegalStateException) {
            // On failure the drag is closed and autoplay restarts from a full dwell instead of
            // stopping.
            viewPager.endFakeDrag()
            startTimer()
        }
    }

    /**
     * ViewPager2 throws IllegalStateException if the current item is changed during a fake drag,
     * so any drag is ended first; on failure autoplay restarts.
     */
    private fun setSafelyCurrentItem(viewPager: ViewPager2, position: Int) {
        if (viewPager.isFakeDragging)
            viewPager.endFakeDrag()
        try {
            viewPager.setCurrentItem(position, false)
        } catch (e: IllegalStateException) {
            viewPager.endFakeDrag()
            startTimer()
        }
    }

    /**
     * Rebuilds the list to show and its size; empty lists are only hidden when the user has terms,
     * so without terms register banners can still show.
     */
    private fun setData(
        userHasTerms: Boolean,
        santanderBenefitsBanner: ArrayList<CampusDigitalBanner>,
        entityBanners: ArrayList<CampusDigitalBanner>?,
        registerBanners: ArrayList<CampusDigitalBanner>?
    ) {
        // A null entity list makes this comparison false, so null never counts as empty: no
        // benefits banners, null entity banners and terms accepted still take the shown branch.
        if (santanderBenefitsBanner.size == 0 && entityBanners?.size == 0 && userHasTerms) {
            canVisible = false
            hideCarouselView()
        } else {
            canVisible = true
            visibleCarouselView()
            allCampusDigitalBannerListToShow =
                concatArrays(userHasTerms, santanderBenefitsBanner, entityBanners, registerBanners)

            bannerListSize = allCampusDigitalBannerListToShow.size
        }
    }

    private fun onResume() {
        startTimer()
    }

    /**
     * stopTimer has already ended the animator; the extra end changes nothing more.
     */
    private fun onPause() {
        stopTimer()
        if (::animatorIndicatorProgress.isInitialized) {
            animatorIndicatorProgress.end()
        }
    }

    private fun onDestroy() {
        stopTimer()
        if (::animatorIndicatorProgress.isInitialized) {
            animatorIndicatorProgress.end()
        }
        // Drops the callback that build registered under the same key.
        BannerListObservers.removeObserver(advertisementsViewModel.getSimpleClassName())

        // Clears the store made in initView, so the view model held there is released.
        viewModelStore.clear()

        lifecycleOwner.lifecycle.removeObserver(this)
        // Resetting the flag lets a later build add the observer again.
        lifecycleObserverIsAdded = false
    }

    /**
     * Sorts by position ascending into a new list and leaves the input as it is; sortedWith is
     * stable, so equal positions keep their input order.
     */
    private fun sortList(arrayList: ArrayList<CampusDigitalBanner>): ArrayList<CampusDigitalBanner> {
        return arrayList.sortedWith(compareBy { it.position })
            .mapTo(ArrayList()) { it }
    }

    private fun setIndicatorProgressRange(position: Int) {
        // With position 2 and 4 tabs, tabs 0 and 1 become full and tabs 2 and 3 empty; tabs
        // without a custom view are skipped.
        for (x in 0 until indicatorTabLayout.tabCount) {
            val tab = indicatorTabLayout.getTabAt(x)
            if (tab?.customView != null) {
                val tabView = indicatorTabLayout.getTabAt(x)?.customView as CarouselIndicatorProgress
                if (x < position) {
                    tabView.progress = CarouselIndicatorProgress.MAX_PROGRESS

                } else if (x >= position) {
                    tabView.progress = CarouselIndicatorProgress.MIN_PROGRESS
                }
            }
        }
    }

    private fun initIndicatorView() {
        indicatorTabLayout.visibility = VISIBLE
        // Posted so the widths are set after layout, when the TabLayout has a width to divide.
        indicatorTabLayout.post {
            setIndicatorWidth(indicatorTabLayout)
        }
    }

    private fun initBannerData() {
        // Each new list returns to page 0; a single banner hides the indicator as INVISIBLE,
        // keeping its space, and gets no autoplay.
        if (allCampusDigitalBannerListToShow.isNotEmpty() && allCampusDigitalBannerListToShow.size > 1) {
            initIndicatorView()
            setSafelyCurrentItem(viewPager, 0)
            startTimer()
        } else {
            stopTimer()
            indicatorTabLayout.visibility = INVISIBLE
        }
    }

    /**
     * Si el usuario tiene términos aceptados, se concatena primero la lista de "SanRegisterBanners" después la lista de "EntityBanners".
     * en otro caso, primero se concatena la de "Register" y después la de "entityBanners"
     * */
    private fun concatArrays(
        userHasTerms: Boolean,
        santanderAdvantagesBanner: ArrayList<CampusDigitalBanner>,
        entityBanners: ArrayList<CampusDigitalBanner>?,
        registerBanners: ArrayList<CampusDigitalBanner>?
    ): ArrayList<CampusDigitalBanner> {
        val bannerList: ArrayList<CampusDigitalBanner> = ArrayList()

        // With the feature flag off, only the sorted entity banners are shown, whatever the terms
        // or the filter.
        if (ServicesConfigurationManager.getReadInstance(context).isSantanderAdvantagesEnabled()) {

            if (userHasTerms) {
                // With terms accepted, register banners are left out; benefits banners come first,
                // then entity banners, each sorted on its own.
                bannerList.addAll(sortList(santanderAdvantagesBanner))
                if (entityBanners != null) {
                    bannerList.addAll(sortList(entityBanners))
                }
            } else {
                /**
                 * A la hora de apilar los banners en el caso de que se quiera ver lo que el usuario no tiene,
                 * tiene prioridad que aparezcan primero los banners de registro y después los de las entidad.
                 * **/
                if (filter == BannerFilters.ENTITY) {
                    // Both branches of the filter check add the same order; register banners keep
                    // the order they arrived in and only the entity banners are sorted.
                    if (registerBanners != null) {
                        bannerList.addAll(registerBanners)
                    }
                    if (entityBanners != null) {
                        bannerList.addAll(sortList(entityBanners))
                    }
                } else {

                    if (registerBanners != null) {
                        bannerList.addAll(registerBanners)
                    }

                    if (entityBanners != null) {
                        bannerList.addAll(sortList(entityBanners))
                    }
                }
            }
        } else {
            /** Cuando la funcionalidad de Campus Beneficios está desactivada, mostramos solo la lista de "EntityBanners" */

            if (entityBanners != null) {
                bannerList.addAll(sortList(entityBanners))
            }
        }

        return bannerList
    }

    private fun initBanner(bannerList: CampusDigitalBannersList) {
        // Nothing is bound while hidden; setData runs the same empty check again with the
        // null-aware sizes.
        if (bannerList.santanderBanners.size == 0 && bannerList.entityBanners.size == 0 && userHasTerms) {
            hideCarouselView()
        } else {
            if (benefitsCampusDigitalBannerList.isEmpty())
                benefitsCampusDigitalBannerList.addAll(bannerList.registerBanners)
            // Stopped before the new data is bound, so a tick pending from the old list cannot
            // move the new one.
            stopTimer()

            setData(
                userHasTerms,
                bannerList.santanderBanners,
                bannerList.entityBanners,
                bannerList.registerBanners
            )

            if (canVisible) {
                if (carouselBannerAdapter == null)
                    initAdapter()

                // The adapter gets a new list, and initBannerData then resets the page and
                // restarts autoplay.
                carouselBannerAdapter?.data = allCampusDigitalBannerListToShow
                initBannerData()
            }
        }
    }

    private fun filterBannerList(bannerList: CampusDigitalBannersList) =
        when (filter) {
            /**
             * En este caso que el filtro sea de todas las listas de banners, vamos a mostralas independiente de si
             * el usuario tiene los términos o no.
             * */
            BannerFilters.ALL -> {
                // The shared object itself is returned; every other branch builds a new list and
                // leaves the shared one unchanged.
                bannerList
            }

            /**
             * Al pedir que nos muestre únicamente entityBanners, vamos a mostrar primero los registerBanners sin términos
             * y después los entityBanners.
             * */
            BannerFilters.ENTITY -> {
                // With terms accepted the register slot is empty, so only entity banners remain;
                // the last slot is always empty.
                CampusDigitalBannersList(
                    if (userHasTerms) ArrayList() else bannerList.registerBanners,
                    bannerList.entityBanners,
                    ArrayList()
                )
            }

            /**
             * Si lo que queremos ver son únicamente beneficios financieros, tenemos que acceder a las dos listas de
             * banners, ya que en ambas tendremos los que sean financieros. Primero registerBanners y después santanderBanners.
             * En la sección de santanderBanners, solamente me quedo con los financieros.
             * */
            BannerFilters.FINANCIAL -> {
                // Only banners whose legalTermsType is Financial survive in both kept slots;
                // entity banners are dropped.
                CampusDigitalBannersList(
                    if (userHasTerms) ArrayList() else bannerList.registerBanners.filterTo(
                        ArrayList()
                    ) {
                        it.legalTermsType == LegalTermsType.Financial
                    },
                    ArrayList(),
                    bannerList.santanderBanners.filterTo(ArrayList()) {
                        it.legalTermsType == LegalTermsType.Financial
                    }
                )
            }

            /**
             * Si lo que queremos ver son únicamente los no financieros. En la sección de santanderBanners y en la
             * del 'registerBanners', me quedo solamente con los no financieros.
             * */
            BannerFilters.NO_FINANCIAL -> {
                // Same as the financial case with NoFinancial; a banner of any other type is
                // dropped from both slots.
                CampusDigitalBannersList(
                    if (userHasTerms) ArrayList() else bannerList.registerBanners.filterTo(
                        ArrayList()
                    ) {
                        it.legalTermsType == LegalTermsType.NoFinancial
                    },
                    ArrayList(),
                    bannerList.santanderBanners.filterTo(ArrayList()) {
                        it.legalTermsType == LegalTermsType.NoFinancial
                    }
                )
            }

            BannerFilters.CAMPUS_BENEFITS -> {
                // Copies both lists unfiltered and drops entity banners; the register slot is
                // still empty when terms are accepted.
                CampusDigitalBannersList(
                    if (userHasTerms) ArrayList() else ArrayList(bannerList.registerBanners),
                    ArrayList(),
                    ArrayList(bannerList.santanderBanners)
                )
            }
        }

    private fun startIndicatorProgress() {
        // Both listener sets are cleared so the animator drives only the tab for the current item.
        animatorIndicatorProgress.removeAllUpdateListeners()
        animatorIndicatorProgress.removeAllListeners()

        val tab = indicatorTabLayout.getTabAt(viewPager.currentItem)
        val tabIndicator = tab?.customView

        // With no indicator view on that tab the animator is not started, so no tab fills.
        if (tabIndicator is CarouselIndicatorProgress) {
            animatorIndicatorProgress.addUpdateListener {
                tabIndicator.progress = it.animatedValue as Float
            }
            animatorIndicatorProgress.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {}

                override fun onAnimationCancel(animation: Animator) {
                    // A cancel leaves the tab empty instead of at its last partial value.
                    tabIndicator.progress = CarouselIndicatorProgress.MIN_PROGRESS
                }

                override fun onAnimationRepeat(animation: Animator) {}
            })

            animatorIndicatorProgress.start()
        }
    }

    private fun setCarouselBannerListener(carouselBannerListener: BannerListener) {
        this.carouselBannerListener = carouselBannerListener
    }

    private fun setLifecycleRegistry(lifecycleRegistry: Lifecycle) {
        // The observer is added only when this instance's flag is false. lifecycleOwner is
        // replaced on every call.
        if (!lifecycleObserverIsAdded) {
            lifecycleRegistry.addObserver(this)
        }

        // The anonymous owner reports the Lifecycle passed in, so observers and the adapter follow
        // it whatever object owns it.
        lifecycleOwner = object : LifecycleOwner {
            override val lifecycle: Lifecycle
                get() = lifecycleRegistry
        }
        lifecycleObserverIsAdded = true
    }

    /**
     * Order matters: the owner must exist before observers and the adapter use it, and the
     * listener before any error can arrive; the animator is built from isAutoPlay and
     * timeFixedBanner as they stand now.
     */
    fun build(
        lifecycleRegistry: Lifecycle,
        bannerListener: BannerListener
    ): CarouselBanner {
        setLifecycleRegistry(lifecycleRegistry)
        setCarouselBannerListener(bannerListener)
        initIndicatorAnimator()
        liveUserInf()
        liveUserInfFailure()
        liveDataBannerList()
        liveAdvertisementsFailure()
        liveSendBannerMetrics()
        liveSendBannerGetAnalytics()

        advertisementsViewModel.getUserInf()
        // Registered under the view model's simple class name, the same key onDestroy removes.
        BannerListObservers.addObserver(advertisementsViewModel.getSimpleClassName()) {
            advertisementsViewModel.getAdvertisementsExisted()
        }
        getAdvertisements(false)

        return this
    }

    /**
     * Cuando se acepten nuevos términos pero no se haya hecho desde el carrusel y los mantenemos en pantalla,
     * estamos obligados a cambiar el filtro, de otra forma, podría estar mostrando beneficios financieros de
     * Campus Beneficios y acabamos de enviar al usuario sin términos aceptados.
     * */
    fun setFilterWithCurrentList(bannerFilters: BannerFilters) {
        // Synchronised on this instance; when no shared list exists yet only the filter is stored,
        // and the next list emission applies it.
        synchronized(this) {
            filter = bannerFilters
            if (BannerListObservers.getAllBannerList() != null) {
                val bannerList =
                    filterBannerList(BannerListObservers.getAllBannerList()!!)

                initBanner(bannerList)
                // Each successful call sends analytics for the filtered list, so every re-filter,
                // including those from user info, sends again.
                advertisementsViewModel.sendBannerGetAnalytics(bannerList)
            }
        }
    }

    fun refreshBannersCarouselAndFilterBy(bannerFilter: BannerFilters) {
        Log.d("CarouselBanner", "refreshBannersCarouselAndFilterBy: $bannerFilter")
        // The filter is stored before the forced request, so the list emission that follows
        // applies it.
        filter = bannerFilter
        getAdvertisements(true)
    }

    fun refreshBannersCarousel() {
        Log.d("CarouselBanner", "refreshBannersCarousel")
        getAdvertisements(true)
    }

    fun setAutoPlay(isAutoPlay: Boolean): CarouselBanner {
        this.isAutoPlay = isAutoPlay
        return this
    }

    fun setTimeFixedBanner(timeFixedBanner: Long): CarouselBanner {
        this.timeFixedBanner = timeFixedBanner
        return this
    }

    fun setTimeChangeBanner(timeChangeBanner: Long): CarouselBanner {
        this.timeChangeBanner = timeChangeBanner
        return this
    }

    fun setBannerFilters(bannerFilters: BannerFilters): CarouselBanner {
        // Only stores the filter; nothing is redrawn until the next data, unlike
        // setFilterWithCurrentList.
        filter = bannerFilters

        return this
    }

    fun setCloseBannerContentListener(closeBannerContentListener: CloseBannerContentListener): CarouselBanner {
        this.closeBannerContentListener = closeBannerContentListener
        return this
    }

    /**
     * Holds one observer; a later call replaces the earlier one.
     */
    fun addCarouselBannerRequestStatusObserver(carouselBannerRequestStatusObserver: CarouselBannerRequestStatusObserver): CarouselBanner {
        this.carouselBannerRequestStatusObserver = carouselBannerRequestStatusObserver
        return this
    }

    fun setCarouselBannerVisibilityListener(listener: CarouselBannerVisibilityListener): CarouselBanner {
        this.carouselBannerVisibilityListener = listener
        return this
    }

    override val viewModelStore: ViewModelStore
        get() = mViewModelStore

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Only resume, pause and destroy are acted on; every other event is ignored.
        when (event) {
            Lifecycle.Event.ON_RESUME -> run { onResume() }
            Lifecycle.Event.ON_PAUSE -> run { onPause() }
            Lifecycle.Event.ON_DESTROY -> run { onDestroy() }
            else -> {}
        }
    }

    /**
     * The default empty body lets an implementer skip the override.
     */
    interface OnItemClickListener {
        fun onItemClick(campusDigitalBanner: CampusDigitalBanner) {}
    }
}
