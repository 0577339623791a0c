package org.fenberex.dialmyapp.app;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import java.util.concurrent.atomic.AtomicInteger;

import org.fenberex.dialmyapp.netconnection.NetConnection;
import org.fenberex.dialmyapp.phone.PhoneUtils;
import org.fenberex.dialmyapp.services.SubsystemFinishedEvent;
import org.fenberex.dialmyapp.util.Actor;
import org.fenberex.dialmyapp.util.NetworkManager;

import org.greenrobot.eventbus.EventBus;

/**
 * Base for subsystems that push pending data. Connectivity changes, phone state changes, package
 * replacement and handleIntent all end in tryReport.
 */
public abstract class ReportingSubsystem extends DiscoverableSubsystem implements Runnable, Receiver {
    protected final String url;
    protected TelephonyManager telephonyManager;
    protected PhoneUtils phoneUtils;
    protected NetConnection netConnection;
    protected NetworkManager networkManager;
    private final Actor actor;

    private AtomicInteger retryCont = new AtomicInteger(0);
    private static final int INITIAL_DELAY = 2;
    private static final int MAX_TRIES = 5;

    public ReportingSubsystem(Context context, String name, String url) {
        super(context, name);
        netConnection = NetConnection.getInstance(application);
        this.url = url;
        actor = new Actor(application, "Actor@" + name);
    }

    public boolean checkNetConnection() {
        if (netConnection == null) {
            BaseApplication.i(String.format("@%s %s", name, "netConnection=null"));
            return false;
        }
        return true;
    }

    @Override
    public void configureReceivers() {
        super.configureReceivers();

        registerReceiver(ConnectivityManager.CONNECTIVITY_ACTION, this);
        registerReceiver(TelephonyManager.ACTION_PHONE_STATE_CHANGED, this);
    }

    @Override
    public void handleIntent(Intent intent) {
        i(".handleIntent()");
        tryReport();
    }

    /**
     * Return null when there is nothing to send. run() then finishes without calling doSend.
     */
    public abstract Object wantToSend();

    /**
     * Return true only when the data was delivered. A thrown exception counts as failure.
     */
    public abstract boolean doSend(Object data) throws Exception;

    @Override
    public void onPackageReplaced() {
        super.onPackageReplaced();

        tryReport();
    }

    @Override
    public void onReceive(ReceivingManager receivingManager, AppReceiver context, Intent intent) {
        tryReport();
    }

    /**
     * Whether data is null, sending fails or sending succeeds, a SubsystemFinishedEvent is created
     * under the same check.
     */
    @Override
    public final void run() {
        i("before get data");
        Object data = wantToSend();

        i("want to send");
        if (data == null) {
            i("data is null, exiting");
            if (EventBus.getDefault().hasSubscriberForEvent(SubsystemFinishedEvent.class)) {
                EventBus.getDefault().post(new SubsystemFinishedEvent(getName()));
            }
            return;
        }
        boolean success = false;

        try {
            i("Trying to send");
            // Any Throwable from the subclass is logged, and success stays false.
            success = doSend(data);
        } catch (Throwable thr) {
            e(thr);
        }

        if (!success) {

            if (EventBus.getDefault().hasSubscriberForEvent(SubsystemFinishedEvent.class)) {
                EventBus.getDefault().post(new SubsystemFinishedEvent(getName()));
            }
        } else {
            i("Successfully sent");
            // The retry counter is reset only after a successful send.
            retryCont.set(0);
            BaseApplication.i("send SubsystemFinishedEvent for name=" + getName());
            if (EventBus.getDefault().hasSubscriberForEvent(SubsystemFinishedEvent.class)) {
                EventBus.getDefault().post(new SubsystemFinishedEvent(getName()));
            }
        }
    }

    public void scheduleUpdateWhenNetworkNotAvailable() {
    }

    public void tryReport() {
        // Every trigger funnels through here, handing this subsystem to its own Actor.
        actor.execute(this);
    }
}
