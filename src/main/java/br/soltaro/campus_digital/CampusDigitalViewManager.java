/*
 * Makes a native view for React Native that hosts the banner fragment and the service menu, driven
 * by commands from JavaScript. receiveCommand reads a view id and a JSON string, records the id as
 * current, and dispatches. initSdk starts the services from the JSON and, on success, stores them
 * and creates the banner fragment if that id is still current. showBanner creates the fragment
 * directly, showMenu pushes the services' menu over the activity content, and destroy stops layout
 * and removes the fragment. A per-frame Choreographer loop lays out the native children, because
 * React Native does not.
 */
package br.soltaro.campus_digital;

import android.app.Service;
import android.os.Bundle;
import android.util.Log;
import android.view.Choreographer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;

import br.estacio.estaciomobile.R;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactPropGroup;

import com.facebook.react.common.MapBuilder;

import java.util.Map;

import net.cyritro.campusdigitalservices.domain.error.GetServicesConfigurationError;
import net.cyritro.campusdigitalservices.presentation.ui.menu.MenuContainerFragment;
import net.cyritro.campusdigitalservices.presentation.ui.menu.ShowMenuListener;
import net.cyritro.campusdigitalservices.presentation.ui.menu.listener.CloseMenuListener;
import net.cyritro.campusdigitalservices.templateinit.CampusDigitalServiceListener;
import net.cyritro.campusdigitalservices.templateinit.CampusDigitalServices;
import net.cyritro.campusdigitalservices.templateinit.data.CampusDigitalServicesConfig;

public class CampusDigitalViewManager extends ViewGroupManager<FrameLayout> {

    public static final String REACT_CLASS = "CampusDigitalViewManager";

    /**
     * Application context; each fragment operation gets the current activity from it and casts it
     * to FragmentActivity.
     */
    ReactApplicationContext reactContext;

    /**
     * Static, so it is shared by every instance. Every command overwrites it, and initSdk's
     * success checks it. For example, initSdk for view 5 followed by any command for view 7 before
     * success gives 5 ≠ 7, so no fragment is created.
     */
    public static int currentViewId;
    /**
     * Last width and height received through setStyle, 0 when the style is absent.
     */
    private int propWidth;
    private int propHeight;

    /**
     * receiveCommand's switch dispatches on these values.
     */
    public final int COMMAND_SHOW_BANNER = 1;
    public final int COMMAND_INIT_SDK = 2;
    public final int COMMAND_SHOW_MENU = 3;
    public final int COMMAND_DESTROY = 4;

    /**
     * Null until an initSdk succeeds; showMenuFragment checks for that.
     */
    CampusDigitalServices campusdigitalservices;
    /**
     * Only the most recently created banner fragment; each createFragment overwrites it.
     */
    CampusDigitalFragment campusDigitalFragment;
    /**
     * The frame callback currently posted, or null when no layout loop is running.
     */
    Choreographer.FrameCallback layoutCallback;


    public static int getContentViewCompat() {
        return android.R.id.content;
    }



    public int getStatusBarHeight(ReactApplicationContext reactContext) {
        int result = 0;
        // Same lookup as in the fragment: 0 when the platform dimension is not found.
        int resourceId = reactContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = reactContext.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    private final String TAG = "~#CampusDigitalViewManager";

    public CampusDigitalViewManager(ReactApplicationContext context) {
        reactContext = context;
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    public FrameLayout createViewInstance(ThemedReactContext reactContext) {
        LayoutInflater inflater = (LayoutInflater) reactContext.getSystemService(Service.LAYOUT_INFLATER_SERVICE);
        return (FrameLayout) inflater.inflate(R.layout.carousel, null);
    }

    /**
     * Each direct child gets exact specs equal to the container's measured size and is placed at
     * the top-left corner. A 1080x600 container gives every child 1080x600 at (0,0), so the
     * children overlap.
     */
    public void manuallyLayoutChildren(ViewGroup container) {
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            child.measure(
                    View.MeasureSpec.makeMeasureSpec(container.getMeasuredWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(container.getMeasuredHeight(), View.MeasureSpec.EXACTLY));
            child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
        }
    }

    // Native children are not laid out by React Native, so they are measured and laid out on every
    // frame, by one loop that replaces the previous one and stops at destroy.
    public void setupLayout(ViewGroup container) {
        if (layoutCallback != null) Choreographer.getInstance().removeFrameCallback(layoutCallback);
        layoutCallback = new Choreographer.FrameCallback() {
            @Override
            public void doFrame(long frameTimeNanos) {
                manuallyLayoutChildren(container);
                // Tells global layout listeners that layout happened, as a normal layout pass
                // would.
                container.getViewTreeObserver().dispatchOnGlobalLayout();
                // Re-posting makes the callback run again on the next frame, until it is removed.
                Choreographer.getInstance().postFrameCallback(this);
            }
        };
        Choreographer.getInstance().postFrameCallback(layoutCallback);
    }


    @ReactPropGroup(names = {"width", "height"}, customType = "Style")
    public void setStyle(FrameLayout view, int index, Integer value) {
        // index follows the names order: 0 is width, 1 is height, and any other index is ignored.
        // A removed style is sent as null and resets the value to 0.
        if (index == 0) propWidth = value != null ? value : 0;
        if (index == 1) propHeight = value != null ? value : 0;
    }

    @Override
    public Map<String, Integer> getCommandsMap() {
        // Maps the names JavaScript uses to the int ids. receiveCommand parses the id with
        // Integer.parseInt, so a command must arrive as its number, where "3" means showMenu; a
        // name such as "showMenu" throws NumberFormatException.
        return MapBuilder.of(
                "showBanner", COMMAND_SHOW_BANNER,
                "initSdk", COMMAND_INIT_SDK,
                "showMenu", COMMAND_SHOW_MENU,
                "destroy", COMMAND_DESTROY
        );
    }

    /**
     * Does nothing until an initSdk succeeds, because campusdigitalservices is only assigned in its
     * onSuccess.
     */
    public void showMenuFragment() {
        if (campusdigitalservices == null) {
            Log.i(TAG, "showMenu before the services are initialised");
            return;
        }
        ShowMenuListener showMenuListener = new ShowMenuListener() {
            @Override
            public void onAccessDenied() {
                Log.i(TAG, "ShowMenuListener token invalid");
            }
        };

        CloseMenuListener closeMenuListener = new CloseMenuListener() {
            @Override
            public void onCloseMenu(Fragment fragment) {
                Log.d(TAG, "close menu");
                // Pops the back stack entry that the menu transaction below pushed, and sets the
                // status bar color to the app's background color.
                FragmentActivity fragmentActivity = (FragmentActivity) reactContext.getCurrentActivity();

                fragmentActivity.getWindow().setStatusBarColor(fragmentActivity.getColor(R.color.background_color));

                fragmentActivity.getSupportFragmentManager().popBackStack();
            }
        };

        // The services object builds the menu fragment and gets both listeners from here.
        final Fragment fragment = campusdigitalservices.showMenuFragment(showMenuListener, closeMenuListener);
        FragmentActivity fragmentActivity = (FragmentActivity) reactContext.getCurrentActivity();
        // Stretch the menu content to fill the screen once its view exists.
        fragmentActivity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View view, Bundle savedInstanceState) {
                super.onFragmentViewCreated(fm, f, view, savedInstanceState);
                // The match is by type, so any MenuContainerFragment whose view is created while
                // this callback is registered is stretched, not only this menu.
                if (f instanceof MenuContainerFragment) {
                    View menuContent = view.findViewById(R.id.menu_content_fragment);

                    if (menuContent != null) {
                        ViewGroup.LayoutParams layoutParams = menuContent.getLayoutParams();
                        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        menuContent.setLayoutParams(layoutParams);
                    }
                }
            }

            @Override
            public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
                // Each menu's callback goes with that menu.
                if (f == fragment) fm.unregisterFragmentLifecycleCallbacks(this);
            }
        }, false);

        // Same pattern as the banner content: replace the activity's root content and push a back
        // stack entry for the close listener to pop.
        fragmentActivity.getSupportFragmentManager().beginTransaction()
                .replace(getContentViewCompat(), fragment)
                .addToBackStack(null)
                .commit();

        // Runs the transaction now so fragment.getView() below returns the created view.
        fragmentActivity.getSupportFragmentManager().executePendingTransactions();

        View fragmentView = fragment.getView();
        if (fragmentView != null) {
            FragmentContainerView menuContentFragment = fragmentView.findViewById(R.id.menu_content_fragment);
            if (menuContentFragment != null) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) menuContentFragment.getLayoutParams();
                // Pushes the menu content below the status bar by its height in pixels.
                layoutParams.topMargin = this.getStatusBarHeight(reactContext);
                menuContentFragment.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * view must contain a view with viewId, since its parent is used without a null check. That
     * parent gets the layout loop. The fragment replaces whatever is in the viewId container and
     * is tagged with the id as text, for example "42". commit is asynchronous.
     */
    public void createFragment(FrameLayout view, int viewId) {
        ViewGroup parentView = (ViewGroup) view.findViewById(viewId).getParent();
        setupLayout(parentView);
        campusDigitalFragment = new CampusDigitalFragment();

        FragmentActivity fragmentActivity = (FragmentActivity) reactContext.getCurrentActivity();
        fragmentActivity.getSupportFragmentManager()
                .beginTransaction()
                .replace(viewId, campusDigitalFragment, String.valueOf(viewId))
                .commit();
    }

    /**
     * Removes only the most recently created fragment, because campusDigitalFragment is replaced
     * on every createFragment, and stops the layout loop. Before any fragment it does nothing.
     */
    public void destroyFragment() {
        if (layoutCallback != null) Choreographer.getInstance().removeFrameCallback(layoutCallback);
        layoutCallback = null;
        if (campusDigitalFragment == null) return;
        FragmentActivity fragmentActivity = (FragmentActivity) reactContext.getCurrentActivity();
        fragmentActivity.getSupportFragmentManager()
                .beginTransaction()
                .remove(campusDigitalFragment)
                .commit();
    }

    /**
     * Builds the config from the JSON string. viewId is captured so the success callback can
     * compare it with the static currentViewId, which may have changed while init was running.
     */
    public void initCampusDigitalServices(String json, FrameLayout view, int viewId) {
        CampusDigitalServicesConfig config = new CampusDigitalServicesConfig(json);

        CampusDigitalServiceListener campusDigitalServicesListener = new CampusDigitalServiceListener() {
            @Override
            public void onSuccess(CampusDigitalServices campusDigitalServices) {
                Log.i(TAG, "CampusDigitalServicesListener success");
                campusdigitalservices = campusDigitalServices;

                if (currentViewId == viewId) {
                    createFragment(view, viewId);
                }
            }

            @Override
            public void onFailure(GetServicesConfigurationError getServicesConfigurationError) {
                Log.i(TAG, "CampusDigitalServiceListener error");
            }
        };

        // Init is given the application context, and the result comes back only through the
        // listener.
        CampusDigitalServices.Companion.init(config, this.reactContext, campusDigitalServicesListener);
    }

    @Override
    public void receiveCommand(FrameLayout view, String commandId, ReadableArray args) {
        super.receiveCommand(view, commandId, args);

        // Every command reads its arguments the same way: index 0 is the view id and index 1 is
        // the JSON string, which only initSdk uses.
        int viewId = args.getInt(0);
        int commandIdInt = Integer.parseInt(commandId);
        String json = args.getString(1);

        // This is set before the dispatch, so any command, destroy included, makes its id current
        // and blocks fragment creation from a pending initSdk for another id.
        currentViewId = viewId;

        // Ids outside 1 to 4 do nothing here except update currentViewId.
        switch (commandIdInt) {
            case COMMAND_SHOW_BANNER:
                createFragment(view, viewId);
                break;
            case COMMAND_INIT_SDK:
                initCampusDigitalServices(json, view, viewId);
                break;
            case COMMAND_SHOW_MENU:
                showMenuFragment();
                break;
            case COMMAND_DESTROY:
                destroyFragment();
                break;
        }
    }
}
