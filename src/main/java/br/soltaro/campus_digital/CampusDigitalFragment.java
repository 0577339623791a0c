/*
 * Shows a carousel banner inside a fragment and opens the content the banner asks for over the
 * whole screen. onViewCreated hands the carousel a listener. When the carousel asks to show
 * content, showFragment puts that fragment over the activity's content area and adds it to the
 * back stack. It stretches the fragment's content views to full size when their view is created,
 * then pushes them below the status bar once the transaction has run. Closing the content pops the
 * back stack and sets the status bar color back, while the other listener events are only logged.
 */
package br.soltaro.campus_digital;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;

import br.estacio.estaciomobile.R;

import net.cyritro.campusdigitalservices.domain.error.ShowServiceError;
import net.cyritro.campusdigitalservices.presentation.custom.carousel.CarouselBanner;
import net.cyritro.campusdigitalservices.templateinit.listener.BannerListener;
import net.cyritro.campusdigitalservices.templateinit.listener.CloseBannerContentListener;

public class CampusDigitalFragment extends Fragment {

    public final String tag = "~#CampusDigitalFragment";

    /**
     * Looks up the platform's status bar dimension by name at runtime; when it is not found,
     * getIdentifier gives 0 and the method returns 0, so callers then get a zero margin instead of
     * an error.
     */
    public int getStatusBarHeight(Context context) {
        int result = 0;

        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }

        return result;
    }

    /**
     * A null fragment does nothing. The lifecycle callback is registered before the transaction so
     * it sees the view being created. The false argument keeps it off fragments nested in child
     * fragment managers. executePendingTransactions then runs the replace at once, so
     * fragment.getView() is ready for the margin step that follows.
     */
    private void showFragment(Fragment fragment) {
        if (fragment != null) {
            FragmentManager fragmentManager = getParentFragmentManager();

            // Stretch the banner content views to fill the screen once their view exists.
            requireActivity().getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
                @Override
                public void onFragmentViewCreated(FragmentManager fm, Fragment f, View view, Bundle savedInstanceState) {
                    super.onFragmentViewCreated(fm, f, view, savedInstanceState);
                    // Only the view of the content shown here is stretched; views of other
                    // fragments pass through unchanged.
                    if (f == fragment) {
                        View termContent = view.findViewById(R.id.terms_content_fragment);
                        View webViewHeader = view.findViewById(R.id.template_base_web_view_header);

                        if (termContent != null) {
                            ViewGroup.LayoutParams layoutParams = termContent.getLayoutParams();
                            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                            termContent.setLayoutParams(layoutParams);
                        }

                        if (webViewHeader != null) {
                            ViewGroup.LayoutParams layoutParams = webViewHeader.getLayoutParams();
                            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                            webViewHeader.setLayoutParams(layoutParams);
                        }
                    }
                }

                @Override
                public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
                    // The callback goes with the content it stretches.
                    if (f == fragment) fm.unregisterFragmentLifecycleCallbacks(this);
                }
            }, false);

            // The replace goes into the activity's root content frame, so the content covers the
            // whole screen. The back stack entry is what popBackStack in the close listener
            // removes.
            fragmentManager.beginTransaction()
                    .replace(getContentViewCompat(), fragment)
                    .addToBackStack(null)
                    .commit();

            requireActivity().getSupportFragmentManager().executePendingTransactions();

            // The view is null if the fragment created none, and then no margin is set.
            View fragmentView = fragment.getView();
            if (fragmentView != null) {
                FragmentContainerView termsContentFragment = fragmentView.findViewById(R.id.terms_content_fragment);
                View webViewHeader = fragmentView.findViewById(R.id.template_base_web_view_header);

                if (termsContentFragment != null) {
                    // The cast expects the parent to give margin-capable layout params. With a 72
                    // px status bar, the content starts 72 px below the top edge while still
                    // filling the height.
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) termsContentFragment.getLayoutParams();

                    layoutParams.topMargin = this.getStatusBarHeight(getContext());
                    termsContentFragment.setLayoutParams(layoutParams);
                }

                if (webViewHeader != null) {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) webViewHeader.getLayoutParams();

                    layoutParams.topMargin = this.getStatusBarHeight(getContext());
                    webViewHeader.setLayoutParams(layoutParams);
                }
            }
        }
    }

    /**
     * The view passed in must contain R.id.carousel_banner, since build is called on the lookup
     * result without a null check.
     */
    public void initCarouselBanner(View view) {
        CarouselBanner carouselBanner = view.findViewById(R.id.carousel_banner);
        BannerListener bannerListener = new BannerListener() {
            @Override
            public void onShowBannerContent(Fragment fragment) {
                showFragment(fragment);
            }

            @Override
            public void onCancelRegister() {
                Log.d(tag, "Register canceled");
            }

            @Override
            public void onFinishedRegister() {
                Log.d(tag, "Register finished");
            }

            @Override
            public void onFailure(ShowServiceError showServiceError) {
                Log.d(tag, "Error to show banners");
            }

            @Override
            public void onTokenExpired() {
                Log.i(tag, "Access token expired");
            }
        };

        // build gets this fragment's lifecycle, so the carousel follows it. The close listener
        // pops the top back stack entry, which is the content that showFragment pushed, and sets
        // the status bar color to the app's background color.
        carouselBanner.build(this.getLifecycle(), bannerListener).setCloseBannerContentListener(new CloseBannerContentListener() {
            @Override
            public void onCloseBannerContent(Fragment fragment) {
                Log.d(tag, "close Content");
                requireActivity().getSupportFragmentManager().popBackStack();
                CampusDigitalFragment.this.getActivity().getWindow().setStatusBarColor(CampusDigitalFragment.this.getActivity().getColor(R.color.background_color));
            }
        });
    }

    /**
     * Returns the platform id of the activity's root content view, which is where banner content
     * is placed.
     */
    public static int getContentViewCompat() {
        return android.R.id.content;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        // The layout is inflated without being attached to container; the fragment manager adds
        // the returned view itself.
        return inflater.inflate(R.layout.carousel, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The carousel is wired only here, because initCarouselBanner looks it up inside the view
        // that was just created.
        initCarouselBanner(view);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
