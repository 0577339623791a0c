package org.fenberex.dialmyapp.app;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.work.ForegroundInfo;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.net.URISyntaxException;

import org.json.JSONArray;
import org.fenberex.dialmyapp.company.BloomerManager;
import org.fenberex.dialmyapp.company.CompanyProfileManager;
import org.fenberex.dialmyapp.company.WellknownManager;
import org.fenberex.dialmyapp.userdata.ConfigurationDataManager;
import org.fenberex.dialmyapp.userdata.UserDataManager;

import res.Drawables;
import res.Strings;

/**
 * Reads an intent URI from the input data, maps its action to one profile or update handler, and
 * runs it. Unknown actions and missing input do nothing.
 */
public class ProcessPushDataWorker extends Worker {

    public ProcessPushDataWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public Result doWork() {
        try {
            // With no "intentString" key the work ends without doing anything.
            String intentUri = getInputData().getString("intentString");
            BaseApplication.i("ProcessPushDataWorker, intent=" + intentUri);

            if (intentUri != null) {
                // Uses the same URI_INTENT_SCHEME form the sender encoded. A malformed string
                // lands in the URISyntaxException branch below.
                Intent intent = Intent.parseUri(intentUri, Intent.URI_INTENT_SCHEME);
                BaseApplication application = InjectingRef.getApplicationInstance(getApplicationContext());

                if (application == null) {
                    BaseApplication.i("ApplicationInstance is NULL");
                }

                if (intent != null && intent.getAction() != null) {
                    String action = intent.getAction();
                    // -1 stays for any action not listed, and it matches no case in the dispatch
                    // switch.
                    int choice_action = -1;

                    // The indices follow no order, so keep this table and the dispatch switch
                    // below in step when adding an action.
                    switch(action) {
                        case "forceUpdateProfiles":
                            choice_action = 0;
                            break;
                        case "appConfigUpdateAction":
                            choice_action = 4;
                            break;
                        case "bloomerSendUpdateAction":
                            choice_action = 3;
                            break;
                        case "userDataSendUpdateAction":
                            choice_action = 1;
                            break;
                        case "wellKnownSendUpdateAction":
                            choice_action = 2;
                            break;
                    }

                    switch(choice_action) {
                        case 0:
                            forceUpdateProfiles(application, intent);
                            break;
                        case 1:
                            trySendUserDataUpdate(application);
                            break;
                        case 2:
                            trySendWellKnownUpdate(application);
                            break;
                        case 3:
                            trySendBloomerUpdate(application);
                            break;
                        case 4:
                            trySendAppConfigUpdate(application);
                            break;
                    }

                } else {
                    BaseApplication.i("Error: Intent is NOT ready!");
                }

            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        } catch (Exception e) {
            BaseApplication.e("cannot ProcessPushDataWorker "+e.getLocalizedMessage());
        }
        // The same result is returned on every path, including after a caught exception.
        return Result.success();
    }

    /**
     * The lookup may yield null, and then nothing is sent.
     */
    public final void trySendAppConfigUpdate(BaseApplication application) {
        BaseApplication.i("ProcessPushDataWorker: start appConfigTrySendUpdate");
        ConfigurationDataManager configurationDataManager = InjectingRef.getManager(application).get(ConfigurationDataManager.class);
        if (configurationDataManager != null)
            configurationDataManager.sendUpdate(true);
    }

    /**
     * Unlike the other managers, sendUpdate is called here without an argument.
     */
    public final void trySendBloomerUpdate(BaseApplication application) {
        BaseApplication.i("ProcessPushDataWorker: start bloomerManagerTrySendUpdate");
        BloomerManager bloomerManager = InjectingRef.getManager(application).get(BloomerManager.class);
        if (bloomerManager != null)
            bloomerManager.sendUpdate();
    }


    /**
     * Runs on the application executor, off the worker thread.
     */
    public static void updateProfiles(CompanyProfileManager companyProfileManager, JSONArray changeArray, boolean fullUpdate) {
        companyProfileManager.applyProfiles(changeArray, true, false, fullUpdate);
    }

    /**
     * Passes null in place of a list. This is used when the push names no specific profiles.
     */
    public static void checkAllProfiles(CompanyProfileManager companyProfileManager, boolean fullUpdate) {
        companyProfileManager.checkProfiles(null, fullUpdate);
    }

    /**
     * Both branches hand the work to application.execute, so the closing log line does not mean
     * profiles are already updated. "full" defaults to false.
     */
    public final void forceUpdateProfiles(BaseApplication application, Intent intent) {
        BaseApplication.i("ProcessPushDataWorker: start forceUpdateProfiles");

        final CompanyProfileManager companyProfileManager = application.get(CompanyProfileManager.class);
        boolean fullUpdate = intent.getBooleanExtra("full", false);

        // Check if an encoded array of profiles to update exists
        if (intent.hasExtra("profiles")) {
            final String encodedJSONString = intent.getStringExtra("profiles");
            // An empty "profiles" extra stops here and does not fall back to checking all
            // profiles.
            if (TextUtils.isEmpty(encodedJSONString)) {
                BaseApplication.i("ProcessPushDataWorker: profiles list to update is empty; stopping");
                return;
            }

            try {
                // A parse failure is only logged and nothing is scheduled. An empty array also
                // schedules nothing.
                final JSONArray changeArray = new JSONArray(encodedJSONString);
                BaseApplication.i("ProcessPushDataWorker: number of profiles to update -> " + changeArray.length());
                if (changeArray.length() > 0)
                    application.execute(() -> updateProfiles(companyProfileManager, changeArray, fullUpdate));
            } catch (Exception exception) {
                BaseApplication.i("ProcessPushDataWorker: errors in parsing profiles to update: " + exception.getLocalizedMessage());
            }
        } else {
            BaseApplication.i("ProcessPushDataWorker: no extras found for update specific profiles; Start checking all profiles!");
            application.execute(() -> checkAllProfiles(companyProfileManager, fullUpdate));
        }

        BaseApplication.i("ProcessPushDataWorker end forceUpdateProfiles");

    }

    @Override
    public ForegroundInfo getForegroundInfo() {
        Notification notification;
        Notification.Builder builder;
        // From Android O a builder takes a channel id. Earlier releases use the channel-less
        // constructor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String ringerChannel = "org.fenberex.dialmyapp.app.ringer_channel";
            builder = new Notification.Builder(getApplicationContext(), ringerChannel);
        } else {
            builder = new Notification.Builder(getApplicationContext());
        }

        notification = builder
                .setContentTitle(getApplicationContext().getString(Strings.updating))
                .setContentText("")
                .setSmallIcon(Drawables.dma_transparent_icon)
                .setWhen(System.currentTimeMillis())
                .build();
        // Id 91 differs from the id 1 used by StartActivityWorker, so the two foreground
        // notifications stay separate.
        return new ForegroundInfo(91, notification);
    }

    @Override
    public ListenableFuture<ForegroundInfo> getForegroundInfoAsync(){
        BaseApplication.i("ProcessPushDataWorker foreground info async");
        // Built synchronously and returned as an already completed future.
        return Futures.immediateFuture(getForegroundInfo());
    }


    /**
     * No update is sent when the manager lookup yields null.
     */
    public final void trySendUserDataUpdate(BaseApplication application) {
        BaseApplication.i("ProcessPushDataWorker: start userDataManagerTrySendUpdate");
        UserDataManager userDataManager = InjectingRef.getManager(application).get(UserDataManager.class);
        if (userDataManager != null)
            userDataManager.sendUpdate(true);
    }

    /**
     * No update is sent when the manager lookup yields null.
     */
    public final void trySendWellKnownUpdate(BaseApplication application) {
        BaseApplication.i("ProcessPushDataWorker: start wellKnownManagerTrySendUpdate");
        WellknownManager wellKnownManager = InjectingRef.getManager(application).get(WellknownManager.class);
        if (wellKnownManager != null)
            wellKnownManager.sendUpdate(true);
    }

}
