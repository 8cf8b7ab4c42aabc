/*
 * Shows the admin sign-in form and, when the login button is pressed, checks the typed name and
 * password against fixed pairs. The last typed values are read from a private preferences file in
 * onCreate and written back in onStop, so the fields are refilled on the next launch. A matching
 * admin pair opens the admin dashboard with a slide transition. A failed attempt turns both fields
 * red, plays an error sound, and marks the failing field with an error message and a shake.
 */
package dua.kalma.zu.com.new_design_2021.admin_login_panel;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import dua.kalma.zu.com.admin_new_dashboard.Admin_Dashboared_KalmaDua;
import dua.kalma.zu.com.kalmadua.R;

public class Login_Activity extends AppCompatActivity {

    /**
     * SETTINGS_LOGIN names the preferences file and the other two constants are its keys; onCreate
     * and onStop must use the same names or the saved text is not found.
     */
    public static final String SETTINGS_LOGIN="settingsLogin",ET_NAME="etName",ET_PASWORD="etPasword";
    private EditText etName,etPasword;
    Button login,feeDepartmentFemaleTeachers,feeDepartmentMaleTeachers,loginMale;
    final String TAG=getClass().getName();
    public TextView textZahrauni;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_);


        SharedPreferences settings=getSharedPreferences(SETTINGS_LOGIN,MODE_PRIVATE);
        etName=findViewById(R.id.etName);
        etPasword=findViewById(R.id.etPasword);
        // The empty-string default means the first launch shows blank fields.
        String name=settings.getString(ET_NAME,"");
        etName.setText(name);
        String pasword=settings.getString(ET_PASWORD,"");
        etPasword.setText(pasword);

        login=findViewById(R.id.login);

        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if(etName.getText().toString().equals("Feedepartment") && etPasword.getText().toString().equals("<fee-department-password>"))
                {
                    // Fee department credentials are accepted but open no screen
                }
                else if(etName.getText().toString().equals("KalmaDua891") && etPasword.getText().toString().equals("<admin-password>"))
                {
                    Intent intentLogin = new Intent(Login_Activity.this,Admin_Dashboared_KalmaDua.class);
                    startActivity(intentLogin);
                    overridePendingTransition(R.anim.anim_right_in,R.anim.anim_left_out);
                }
                else
                {
                    etName.setTextColor(Color.RED);
                    etPasword.setTextColor(Color.RED);
                    // A new player is created on each failed attempt, and it releases itself when
                    // its sound finishes.
                    final MediaPlayer mMediaPlayer=MediaPlayer.create(Login_Activity.this,R.raw.error);
                    mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mp.release();
                        }
                    });

                    String title=etName.getText().toString().trim();
                    String description=etPasword.getText().toString().trim();

                    // Only a blank field ends the check early. A non-blank name shows the username
                    // error and then falls through to the password check, so with both fields
                    // filled, both toasts and both field errors appear. For example, an empty name
                    // gives only the blank-name error, while name "abc" with an empty password
                    // gives the username error and then the blank-password error.
                    if (TextUtils.isEmpty(title)) {
                        etName.setError("This fields can't be blank");
                        etName.startAnimation(shakeError());
                        mMediaPlayer.start();
                        return;
                    }else {
                        Toast.makeText(Login_Activity.this, "Username error", Toast.LENGTH_LONG).show();
                        etName.setError("Username is incorrect");
                        etName.startAnimation(shakeError());
                        mMediaPlayer.start();
                    }
                    if (TextUtils.isEmpty(description)) {
                        etPasword.setError("This fields can't be blank");
                        etPasword.startAnimation(shakeError());
                        mMediaPlayer.start();
                        return;
                    }else {
                        Toast.makeText(Login_Activity.this, "Password error", Toast.LENGTH_LONG).show();
                        etPasword.setError("Password is incorrect");
                        etPasword.startAnimation(shakeError());
                        mMediaPlayer.start();
                    }
                }
            }
        });
    }
    /**
     * Animates from 0 to 10 pixels sideways; CycleInterpolator(7) turns this into seven swings
     * either side of the start within the 500 ms.
     */
    public TranslateAnimation shakeError() {
        TranslateAnimation shake = new TranslateAnimation(0, 10, 0, 0);
        shake.setDuration(500);
        shake.setInterpolator(new CycleInterpolator(7));
        return shake;
    }


    /**
     * Fades the name field in and out. The second setRepeatCount replaces INFINITE, so after the
     * first 50 ms fade it runs 5 more times, reversing direction each time.
     */
    public void Blinking(){
        Animation mAnimation = new AlphaAnimation(0, 1);
        mAnimation.setDuration(50);
        mAnimation.setStartOffset(20);
        mAnimation.setRepeatMode(Animation.REVERSE);
        mAnimation.setRepeatCount(Animation.INFINITE);
        mAnimation.setRepeatCount(5);

        etName.startAnimation(mAnimation);
    }

    @Override
    public void onStop() {
        super.onStop();

        // apply writes the preferences asynchronously, so onStop does not wait on storage.
        SharedPreferences settings = getSharedPreferences(SETTINGS_LOGIN, MODE_PRIVATE);
        settings.edit()
                .putString(ET_NAME,etName.getText().toString())
                .putString(ET_PASWORD,etPasword.getText().toString())
                .apply();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super.onBackPressed so that this slide is used for the exit transition.
        overridePendingTransition(R.anim.anim_right_in,R.anim.anim_left_out);
    }
}
