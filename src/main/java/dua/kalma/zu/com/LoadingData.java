/*
 * Application subclass that turns on Firebase Realtime Database disk persistence at process start,
 * before any database use.
 */
package dua.kalma.zu.com;

import android.app.Application;

import com.google.firebase.database.FirebaseDatabase;

public class LoadingData extends Application {
    @Override
    public void onCreate(){
        super.onCreate();
        FirebaseDatabase.getInstance().setPersistenceEnabled(true);

    }
}
