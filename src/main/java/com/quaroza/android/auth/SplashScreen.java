/*
 * Launch screen: a borderless window with a slowly panning background image and the logo. After a
 * short delay it opens HomeActivity when the stored login flag is set, or LoginActivity otherwise,
 * and finishes itself. onCreate must bind the views and get the shared-preference instance before
 * navigateByLoginState reads it.
 */
package com.quaroza.android.auth;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaroza.android.R;
import com.quaroza.android.helpers.MySharedPreference;
import com.quaroza.android.homeFeedsAndCases.HomeActivity;
import com.flaviofaria.kenburnsview.KenBurnsView;
import com.flaviofaria.kenburnsview.RandomTransitionGenerator;

public class SplashScreen extends AppCompatActivity {

    private final String tag = SplashScreen.class.getSimpleName();
    private MySharedPreference sharedPreference;

    @BindView(R.id.iv_logo_splash_screen)
    ImageView logo;
    @BindView(R.id.background_splash)
    KenBurnsView mKenBurns;

    private void animateLogo() {
        // With zero duration and no delay, the fade jumps straight to fully opaque; the logo is
        // then made visible.
        ObjectAnimator logoAlphaAnim = ObjectAnimator.ofFloat(logo, "alpha", 0f, 1f);
        logoAlphaAnim.setStartDelay(0);
        logoAlphaAnim.setDuration(0);
        logoAlphaAnim.start();
        logo.setVisibility(View.VISIBLE);
    }

    private void navigateByLoginState() {
        //if already logged in send to home Activity else to login activity
        Log.d(tag, "is logged in value is " + sharedPreference.isLoggedIn());

        // The logged-in path waits 1000 ms and the login path waits 300 ms.
        if (sharedPreference.isLoggedIn()) {
            Log.d(tag, "logged in true -- if condition");
            //start home Activity and finish current Activity
            Intent startHome = new Intent(this, HomeActivity.class);

            // Handler() posts to the looper of the thread that made it, here the main thread.
            // finish removes the splash so Back does not return to it.
            new Handler().postDelayed(() -> {
                startActivity(startHome);
                finish();
            }, 1000);

        } else {
            Log.d(tag, "logged in false - else condition");
            //else if not logged in send to login activity
            Intent startLogin = new Intent(this, LoginActivity.class);

            new Handler().postDelayed(() -> {
                startActivity(startLogin);
                finish();
            }, 300);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen decorations, so the
        // background fills the whole display.
        getWindow(). setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        setContentView(R.layout.activity_splash_screen);
        ButterKnife.bind(this);
        // Must be set before navigateByLoginState, which reads the login flag from it.
        sharedPreference = MySharedPreference.getInstance(this);
        AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
        // Each background pan lasts 4000 ms with accelerate-decelerate easing, and the generator
        // picks its own random targets.
        RandomTransitionGenerator generator = new RandomTransitionGenerator(4000, interpolator);
        mKenBurns.setTransitionGenerator(generator);
        animateLogo();
        navigateByLoginState();

    }
}
