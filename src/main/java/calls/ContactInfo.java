package calls;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.LinkedHashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.fenberex.dialmyapp.app.BaseApplication;
import org.fenberex.dialmyapp.phone.PhoneManager;
import org.fenberex.dialmyapp.util.ITypedCallback;

import settings.Defaults;

/**
 * Contact data gathered through PhoneManager and serialised under a sharing preference.
 */
public class ContactInfo {

    public String name = null;
    /**
     * Insertion-ordered, and duplicates collapse by phone and type, ignoring signature and source.
     */
    public final LinkedHashSet<PhoneNumber> phones = new LinkedHashSet<PhoneNumber>();
    public final LinkedHashSet<EmailAddress> emails = new LinkedHashSet<EmailAddress>();

    /**
     * name is set only when the callback fires, so it can still be null when toJson runs.
     */
    public ContactInfo(PhoneManager phoneManager) {
        phoneManager.loadContacts(phones, emails, new ITypedCallback<String>() {
            @Override
            public void onSucceed(String accountName) {
                name = accountName;
            }
        });
    }

    /**
     * The same number stored under two types yields one string here.
     */
    public Set<String> getPhoneNumbers() {
        final Set<String> result = new LinkedHashSet<String>();

        for (PhoneNumber x : phones) {
            result.add(x.getPhone());
        }

        return result;
    }

    /**
     * keepPrivate gates name and emails, while phones are always added when the preference allows.
     * On JSONException the partly filled object is still returned.
     */
    public JSONObject toJson(boolean keepPrivate, Context context) {
        final JSONObject container = new JSONObject();

        try {
            final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);

            final boolean sendPrivateInformation = sharedPreferences.getBoolean("DMA_SEND_PRIVATE_INFO", Defaults.SEND_PRIVATE_INFO);

            if (sendPrivateInformation) {

                BaseApplication.i("we send private information");

                if (keepPrivate && name != null) container.put("name", name);

                final JSONArray jsonEmails = new JSONArray();
                // The key is present even when keepPrivate is false, holding an empty array.
                container.put("emails", jsonEmails);

                if (keepPrivate) {
                    for (EmailAddress x : emails) {
                        jsonEmails.put(x.toJson());
                    }
                }

                final JSONArray jsonPhones = new JSONArray();
                container.put("phones", jsonPhones);

                for (PhoneNumber x : phones) {
                    jsonPhones.put(x.toJson());
                }
            } else {
                BaseApplication.i("we do not send private information");
            }

        }
        catch (JSONException e) {
        }

        BaseApplication.i(container.toString());

        return container;
    }
}
