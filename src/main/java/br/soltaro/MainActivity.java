package br.soltaro;

import com.facebook.react.ReactActivity;

/**
 * The React Native app's one screen; MainApplication's host gives it its React instance.
 */
public class MainActivity extends ReactActivity {

    @Override
    protected String getMainComponentName() {
        return "campus";
    }
}
