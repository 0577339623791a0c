/*
 * Dispatches action names sent from the web layer to Android work: toasts, window titles and
 * icons, activity launches, link handling, SMS sending, package checks and stored preferences.
 * Each branch of execute either does its work and falls through to return nothing special, or
 * returns an ExecuteResult: UI_SYNC when UI work was asked for off the UI thread, ASYNC when the
 * answer comes later through callbackContext, SYNC when finished, and WRONG for unknown actions.
 * Later callbacks reach the caller through the stored callbackContext field and the SMS fields.
 * The openProfile path registers for EventBus profile events, and onEvent answers and unregisters.
 * The sendSms path may wait for onRequestPermissionResult before sending.
 */
package org.fenberex.dialmyapp.webview;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import profiles.CompanyProfile;

import messaging.MessageEvent;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaArgs;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.fenberex.dialmyapp.activities.MapsActivity;
import org.fenberex.dialmyapp.activities.NotificationActivity;
import org.fenberex.dialmyapp.activities.PopupActivity;
import org.fenberex.dialmyapp.activities.ViewChatActivity;
import org.fenberex.dialmyapp.activities.ViewProfileActivity;
import org.fenberex.dialmyapp.app.AppAwareActivity;
import org.fenberex.dialmyapp.app.BaseApplication;
import org.fenberex.dialmyapp.company.CompanyProfileManager;
import org.fenberex.dialmyapp.messages.MessageManager;
import org.fenberex.dialmyapp.util.HawkHelper;
import org.fenberex.dialmyapp.util.ITypedCallback;
import org.fenberex.dialmyapp.util.IconManager;
import org.fenberex.dialmyapp.util.SmsUtils;

import resources.ResourceIds;

public class UiPlugin extends PlatformPlugin {
    /**
     * Overwritten on every execute call; onEvent answers through whatever context was stored last,
     * so another call made before a profile event arrives takes over that answer.
     */
    public CallbackContext callbackContext;

    @Override
    public ExecuteResult execute(String action, CordovaArgs args, CallbackContext callbackContext, boolean onUiThread) throws JSONException {
        // Stored before dispatch so that onEvent can answer an openProfile request after execute
        // has returned.
        this.callbackContext = callbackContext;
        if ("makeToast".equals(action)) {
            // UI branches return UI_SYNC without doing anything when called off the UI thread;
            // their work runs only when onUiThread is true.
            if (!onUiThread)
                return ExecuteResult.UI_SYNC;
            // A second argument of true gives LENGTH_LONG, false gives LENGTH_SHORT.
            Toast.makeText(context, args.getString(0), args.getBoolean(1) ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
        }
        else if ("setWindowTitle".equals(action)) {
            if (!onUiThread)
                return ExecuteResult.UI_SYNC;
            String text = args.getString(0);
            cordova.getActivity().setTitle(text);
        }
        else if ("setWindowIcon".equals(action)) {
            String imageAPIPath = args.getString(0);
            // Only onSucceed is implemented, so the caller hears back only when the icon loads.
            // The action bar change is posted to the UI thread because the callback thread is not
            // known here.
            iconManager.getData(imageAPIPath, new ITypedCallback<Bitmap>() {

                @Override
                public void onSucceed(final Bitmap bitmap) {
                    cordova.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            cordova.getActivity().getSupportActionBar().setIcon(new BitmapDrawable(context.getResources(), bitmap));
                            callbackContext.success();
                        }
                    });
                }
            });
            // ASYNC because callbackContext.success is called later, from the icon callback.
            return ExecuteResult.ASYNC;
        }
        else if ("openNotification".equals(action)) {
            if (!onUiThread)
                return ExecuteResult.UI_SYNC;
            JSONObject message = args.optJSONObject(0);
            // The raw JSON message is wrapped in a MessageEvent together with messageManager
            // before the popup is shown.
            PopupActivity.show(companyProfileManager, new MessageEvent(messageManager, message));
        } else if ("openProfile".equals(action)) {
            if (!onUiThread)
                return ExecuteResult.UI_SYNC;
            // The isRegistered check keeps repeated openProfile calls from registering twice,
            // which EventBus rejects with an exception; onEvent unregisters after the first event.
            if (!EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().register(this);
            String clientId = args.optString(0);
            boolean add = args.optBoolean(1);
            boolean dial = args.optBoolean(2);
            // The opt getters fall back when an argument is missing: 0 for the int, false for the
            // booleans, and an empty string for the strings.
            int dialAction = args.optInt(3);
            String star = args.optString(4);
            ViewProfileActivity.show(companyProfileManager, clientId, add, dial, dialAction, star);
        } else if ("openChat".equals(action)) {
            if (!onUiThread)
                return ExecuteResult.UI_SYNC;
            String arg = args.optString(0);
            ViewChatActivity.show(companyProfileManager, arg);
        } else if ("openLink".equals(action)) {
            if (!onUiThread)
                return ExecuteResult.UI_SYNC;
            openLink(args);
        } else if ("showAppAbout".equals(action)) {
            if (!onUiThread)
                return ExecuteResult.UI_SYNC;
            ((AppAwareActivity)cordova.getActivity()).showAbout(args.optString(0), args.optString(1));
        } else if ("deviceReady".equals(action)) {
            //hide progress bar
            final ProgressBar bar = cordova.getActivity().findViewById(ResourceIds.progress1);
            // The progress bar may be absent from the current layout, in which case nothing is
            // hidden.
            if (bar!= null) {
                // Only posting the runnable is guarded; a failure inside run() is not caught here.
                try {
                    cordova.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            PlatformWebViewClient.hideLoading();
                            bar.setVisibility(View.GONE);
                        }
                    });
                } catch (Throwable t) {
                    BaseApplication.log("progressbar failed " + t.getMessage());
                }
            }
            return ExecuteResult.SYNC;
        } else if ("startActivity".equals(action)) {
            String intentAction = args.optJSONObject(0).optString("action");
            String className = args.optJSONObject(0).optString("class");
            // An ACTION_SEND intent goes to the overload that also takes callbackContext, so the
            // answer is sent later and ASYNC is returned.
            if (!TextUtils.isEmpty(intentAction) && intentAction.equals(Intent.ACTION_SEND)) {
                context.startActivity(args.optJSONObject(0), callbackContext);
                return ExecuteResult.ASYNC;
            } else if(!TextUtils.isEmpty(className) && className.equals(MapsActivity.class.getName())) {
                // MapsActivity is started first, then a non-exported receiver for
                // "ACTION_COORDINATES_SELECTED" is registered and holds callbackContext, so the
                // caller is answered when that broadcast arrives.
                context.startActivity(args.optJSONObject(0));

                UIPluginBroadcastReceiver broadcastReceiver = new UIPluginBroadcastReceiver(context, callbackContext);
                ContextCompat.registerReceiver(context, broadcastReceiver, new IntentFilter("ACTION_COORDINATES_SELECTED"), ContextCompat.RECEIVER_NOT_EXPORTED);
                return ExecuteResult.ASYNC;
            } else {
                // Any other intent description is started only on the UI thread.
                if (!onUiThread)
                    return ExecuteResult.UI_SYNC;
                context.startActivity(args.optJSONObject(0));
            }
        } else if ("debugEvent".equals(action)) {
            String debugEvent = args.optString(0);
            context.debugBroadcast(debugEvent);
            return ExecuteResult.SYNC;
        } else if ("addProfileToAddressBook".equals(action)) {
            // getString throws JSONException when the "profile" key is absent, and that exception
            // leaves execute.
            String  profileId = args.optJSONObject(0).getString("profile");

            if (profileId == null) {
                callbackContext.error(1);
                return ExecuteResult.ASYNC;
            }
            return ExecuteResult.ASYNC;
        } else if ("removeProfileFromAddressBook".equals(action)) {
            String  profileId = args.optJSONObject(0).getString("profile");

            JSONObject jsonObject = new JSONObject();

            jsonObject.put("action", "phone.profile.linkage");
            jsonObject.put("sub-action", "remove");
            jsonObject.put("profiles", new JSONArray().put(profileId));
            return ExecuteResult.ASYNC;
        }  else if ("sendSms".equals(action)) {
            // The SMS fields are saved on the plugin so that sendSmsMessage can use them again
            // after an asynchronous permission request.
            smsBody = args.optJSONObject(0).getString("body");
            smsTo = args.optJSONObject(0).getString("to");
            smsLocale = args.optJSONObject(0).getString("locale");
            // If SEND_SMS is already granted, the message is sent now. If not, the send waits for
            // onRequestPermissionResult.
            if (cordova.hasPermission(Manifest.permission.SEND_SMS)) {
                sendSmsMessage();
            } else {
                cordova.requestPermissions(this, SEND_SMS_PERMISSION,  new String[] {Manifest.permission.SEND_SMS});
            }
            return ExecuteResult.ASYNC;
        } else if ("checkPackageInstalled".equals(action)) {
            String  packageName = args.optJSONObject(0).getString("package");
            // The answer is the string "true" or "false", not a JSON boolean.
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(isPackageInstalled(context, packageName)) {
                        callbackContext.success("true");
                    } else {
                        callbackContext.success("false");
                    }
                }
            });
            return ExecuteResult.ASYNC;
        }
        else if ("getPackageName".equalsIgnoreCase(action)) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("packageName", BaseApplication.getPackageForNetwork(context));
            callbackContext.success(jsonObject);
            return ExecuteResult.SYNC;
        } else if ("getHawkPreference".equalsIgnoreCase(action)) {
            // The preference key is taken from the first argument.
            callbackContext.success(HawkHelper.getJson(args.optString(0), context));
            return ExecuteResult.SYNC;
        }  else if ("openWebView".equalsIgnoreCase(action)) {
            String url = args.getString(0);
            // An empty URL returns SYNC without opening anything.
            if(url == null || url.isEmpty()) {
                return ExecuteResult.SYNC;
            }
            Intent webViewIntent = SimpleWebViewActivity.createIntent(context, url);
            context.startActivity(webViewIntent);
            return ExecuteResult.SYNC;
        }
        // Reached only when no branch matched the action name.
        return ExecuteResult.WRONG;
    }

    /**
     * Arguments are url, isWebView, name, addAppIcon and override toggle, in that order. A
     * configured link handler with the toggle set takes priority. Otherwise isWebView opens the
     * URL with ACTION_VIEW, addAppIcon opens NotificationActivity, and the fallback loads the URL
     * in this plugin's webView.
     */
    public final void openLink(CordovaArgs args) {
        String arg = args.optString(0);
        boolean isWebView = args.optBoolean(1);
        String name = args.optString(2);
        boolean addAppIcon = args.optBoolean(3);
        final boolean externalLinkOverrideToggle = args.optBoolean(4);

        Intent i = null;

        // Both conditions are needed: with no handler configured, or with the toggle false, the
        // intent branches below are used.
        if (context.getConfiguration().getLinkHandler() != null && externalLinkOverrideToggle) {
            context.getConfiguration().getLinkHandler().handle(Uri.parse(arg));
        }
        else {

            if (isWebView) {
                i = new Intent(Intent.ACTION_VIEW, Uri.parse(arg));
            } else if (addAppIcon) {
                // The notification screen gets the URL as "url", the name as "title", and the
                // matching company icon URL as "icon" when a profile with that name exists.
                i = new Intent(context, NotificationActivity.class).putExtra("url", arg);
                if (name != null) {
                    i.putExtra("title", name);
                    final CompanyProfile cp = companyProfileManager.getProfileByName(name);
                    if (cp != null)
                        i.putExtra("icon", cp.getIconUrl());
                }
            } else {
                // An empty name skips the title and icon update, but the URL below is still
                // loaded.
                if(!TextUtils.isEmpty(name)) {
                    cordova.getActivity().getSupportActionBar().setTitle(name);
                    final CompanyProfile cp = companyProfileManager.getProfileByName(name);
                    if (cp != null) {
                        iconManager.getData(cp.getIconUrl(), new ITypedCallback<Bitmap>() {
                            @Override
                            public void onSucceed(final Bitmap bitmap) {
                                cordova.getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        cordova.getActivity().getSupportActionBar().setIcon(new BitmapDrawable(context.getResources(), bitmap));
                                    }
                                });
                            }
                        });
                    }
                }
                webView.loadUrl(arg);
            }

            // i stays null on the webView branch, so only the two intent branches start an
            // activity.
            if (i != null) {
                // setFlags replaces any flags already on the intent with FLAG_ACTIVITY_NEW_TASK
                // alone.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            }
        }
    }

    /**
     * Sends using the values saved by the most recent sendSms call.
     */
    public final void sendSmsMessage() {
        SmsUtils.sendSMS(context, smsTo, smsBody, smsLocale);
    }

    @Override
    public void onRequestPermissionResult(int requestCode, String[] permissions,
                                          int[] grantResults) throws JSONException
    {
        // A single denied entry cancels the send. For example, [GRANTED] sends and [DENIED]
        // returns. An empty array skips the loop and sends.
        for(int r:grantResults)
        {
            if(r == PackageManager.PERMISSION_DENIED)
            {
                return;
            }
        }
        sendSmsMessage();
    }

    @Subscribe(sticky = false)
    public void onEvent(ViewProfileActivity.ProfileEvent profileEvent) {
        try {
            BaseApplication.log("ProfileEvents received:" + profileEvent.getType());

            // SUCCESS answers success(1) and ERROR answers error(2). Any other type answers
            // nothing but still unregisters below.
            if (profileEvent.getType() == ViewProfileActivity.ProfileEvent.SUCCESS)
                callbackContext.success(1);
            if (profileEvent.getType() == ViewProfileActivity.ProfileEvent.ERROR)
                callbackContext.error(2);

            // Unregistering after the first event stops later profile events from reaching a
            // callbackContext that has already been used.
            EventBus.getDefault().unregister(this);
        } catch (Throwable e) {
            // Any throwable, including one from the callback calls, is only logged, so event
            // delivery continues.
            BaseApplication.log("exception in UiPlugin:" + e);
        }
    }

    /**
     * getApplicationInfo throws NameNotFoundException when the package is not installed; flags 0
     * asks for no extra data.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Empty strings until the first sendSms call fills them in.
     */
    public String smsBody = "", smsTo = "", smsLocale = "";
    /**
     * Request code passed to requestPermissions when SEND_SMS has not been granted yet.
     */
    private static final int SEND_SMS_PERMISSION = 127;

    /**
     * Used to look up profiles by name for icons and titles, and passed to the popup, profile and
     * chat screens.
     */
    public CompanyProfileManager companyProfileManager;
    public MessageManager messageManager;
    public IconManager iconManager;
}
