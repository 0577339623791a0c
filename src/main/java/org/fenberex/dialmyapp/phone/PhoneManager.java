package org.fenberex.dialmyapp.phone;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Set;

import calls.EmailAddress;
import calls.FinishCallReceiver;
import calls.IncomingCallReceiver;
import calls.PhoneNumber;

import org.fenberex.dialmyapp.app.ReceivingSubsystem;
import org.fenberex.dialmyapp.util.ITypedCallback;

/**
 * The device's phone: registers the call receivers (type 1, ringing calls; type 2, ended calls)
 * for phone state changes, and reads the user's own numbers and accounts.
 */
public class PhoneManager extends ReceivingSubsystem {
    public PhoneManager(Context context) {
        super(context, "PhoneManager");
    }

    @Override
    public void configureReceivers() {
        registerReceiver(TelephonyManager.ACTION_PHONE_STATE_CHANGED, new IncomingCallReceiver(this));
        registerReceiver(TelephonyManager.ACTION_PHONE_STATE_CHANGED, new FinishCallReceiver(this));
    }

    /**
     * Adds the device's line number and its accounts' e-mail addresses, and tells the callback the
     * first account's name.
     */
    public void loadContacts(Set<PhoneNumber> phones, Set<EmailAddress> emails, ITypedCallback<String> callback) {
        try {
            String line1 = application.getSystemService(TelephonyManager.class).getLine1Number();
            if (!TextUtils.isEmpty(line1))
                phones.add(new PhoneNumber(line1, "line1"));
        } catch (SecurityException ex) {
            e(ex);
        }
        Account[] accounts = AccountManager.get(application).getAccounts();
        for (Account account : accounts) {
            if (account.name.contains("@")) {
                EmailAddress email = new EmailAddress();
                email.email = account.name;
                email.type = account.type;
                emails.add(email);
            }
        }
        if (accounts.length > 0)
            callback.onSucceed(accounts[0].name);
    }
}
