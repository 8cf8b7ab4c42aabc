/*
 * Plain activity that shows the notification layout; it reads no intent data and holds no state.
 */
package dua.kalma.zu.com;

import android.app.Activity;
import android.os.Bundle;

import dua.kalma.zu.com.kalmadua.R;

public class NotificationView extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notification);
    }

}
