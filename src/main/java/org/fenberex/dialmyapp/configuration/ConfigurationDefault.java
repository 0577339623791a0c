/*
 * Supplies fixed default answers for an IConfiguration: feature switches that are mostly constant
 * booleans, a per-app storage folder, the predefined JSON read from assets, a launcher icon id and
 * a user-agent prefix. The only mutable state is the link handler, which stays null until
 * setLinkHandler is called, so getLinkHandler gives a handler only after that setup.
 */
package org.fenberex.dialmyapp.configuration;

import android.content.Context;

import java.io.File;

import org.fenberex.dialmyapp.api.IConfiguration;
import org.fenberex.dialmyapp.api.IGCMManager;
import org.fenberex.dialmyapp.api.ILinkHandler;
import org.fenberex.dialmyapp.app.BaseApplication;
import org.fenberex.dialmyapp.util.StreamUtils;

import resources.Adapter;
import resources.Resources;

public class ConfigurationDefault implements IConfiguration {
	private static final String FILES_DIR_SUBDIR = "DialMyApp";

	private static final String PREDIFINED_JSON_PATH = "asset:///lib/predefined.json";
	
	private ILinkHandler linkHandler = null;
	
	@Override
	public boolean shouldFilterUserPhoneNumber() {
		// Reads the Adapter flag instead of returning a literal like the other switches.
		return Adapter.FILTER_USER_PHONE_NUMBER;
	}

	public boolean shouldCreateAccount() {
		return true;
	}

	@Override
	public boolean shouldDiscoverTelcelPhoneNumberOverWebPage() {
		return false;
	}

    @Override
    public boolean shouldShowHuaweiDialog() {
        return false;
    }

	public boolean shouldCreateContacts() {
		return true;
	}

	@Override
	public boolean shouldCreateShortcut() {
		return true;
	}
	
	@Override
	public int getDefaultDrawableId(Context context) {
		return Resources.dma_ic_launcher_lucy;
	}

	@Override
	public String getUserAgentStringPrefix(Context context) {
		// The prefix is the package name that BaseApplication reports for network use.
		return BaseApplication.getPackageForNetwork(context);
	}

	@Override
	public String getFilesDir(Context context) {
		// Builds the DialMyApp folder under the app files dir and creates it, with any missing
		// parents, when it does not exist yet; the absolute path is returned either way.
		File filesDir = new File(context.getFilesDir(),FILES_DIR_SUBDIR);
		
		if (!filesDir.exists())
			filesDir.mkdirs();
		
		return filesDir.getAbsolutePath();
	}
	
	@Override
	public String getPredefinedJsonContent(Context context) {
		// Opens lib/predefined.json from the app assets and returns its whole text as one string.
		return StreamUtils.getStreamContents(StreamUtils.openAsset(context,PREDIFINED_JSON_PATH));
	}
	
	public void setLinkHandler(ILinkHandler linkhandler) {
		linkHandler = linkhandler;
	}
	
	@Override
	public ILinkHandler getLinkHandler() {
		return linkHandler;
	}
	
	@Override
	public boolean shouldPlayFirstSoundDuringInterception() {
		return false;
	}

	@Override
	public boolean shouldPlaySecondSoundDuringInterception() {
		return true;
	}

	public IGCMManager getGCMManager() {
		return null;
	}

	@Override
	public boolean canRegisterPush() {
		return false;
	}

	@Override
	public boolean allowContactPermission() {
		return false;
	}

	@Override
	public String getPhonePermissionIntentAction() {
		return "";
	}

}
